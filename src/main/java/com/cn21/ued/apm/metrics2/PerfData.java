package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000OOo0;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;

import java.io.IOException;

public final class PerfData {

    public static final class PerfRecord extends W implements O00Oo00o {
        public static final O00Oo0o0<PerfRecord> parser = new MetricParser();

        private static final PerfRecord defaultInstance;

        // Presence bits, one per field in field-number order.
        private int bitField;
        private int battery;
        private int cpuCore;
        private int threadTimeCost;
        private int cpuBusy;
        private int timeCost;
        private long operaTime;
        private long timeStart;
        private long timeEnd;
        private double freeMemory;
        private volatile Object cpuRate;
        private volatile Object stack;
        private volatile Object extraText;
        private volatile Object processName;
        private volatile Object netType;
        private volatile Object userID;
        private byte memoizedIsInitialized;

        static {
            defaultInstance = new PerfRecord();
        }

        // Reads tag/value pairs until the end of input; tags not listed go to the unknown-field set.
        PerfRecord(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
            this();
            O000Oo0.O000000o_2 unknownFields = O000Oo0.O000000o();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.O000000o();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField |= 1;
                            battery = input.O00000oo();
                            break;
                        case 16:
                            bitField |= 2;
                            cpuCore = input.O00000oo();
                            break;
                        case 24:
                            bitField |= 4;
                            threadTimeCost = input.O00000oo();
                            break;
                        case 32:
                            bitField |= 8;
                            cpuBusy = input.O00000oo();
                            break;
                        case 40:
                            bitField |= 16;
                            timeCost = input.O00000oo();
                            break;
                        case 48:
                            bitField |= 32;
                            operaTime = input.O00000oO();
                            break;
                        case 56:
                            bitField |= 64;
                            timeStart = input.O00000oO();
                            break;
                        case 64:
                            bitField |= 128;
                            timeEnd = input.O00000oO();
                            break;
                        case 73:
                            bitField |= 256;
                            freeMemory = input.O00000Oo();
                            break;
                        case 82:
                            com.cn21.ued.a.f cpuRateBytes = input.O0000Ooo();
                            bitField |= 512;
                            cpuRate = cpuRateBytes;
                            break;
                        case 90:
                            com.cn21.ued.a.f stackBytes = input.O0000Ooo();
                            bitField |= 1024;
                            stack = stackBytes;
                            break;
                        case 98:
                            com.cn21.ued.a.f extraTextBytes = input.O0000Ooo();
                            bitField |= 2048;
                            extraText = extraTextBytes;
                            break;
                        case 106:
                            com.cn21.ued.a.f processNameBytes = input.O0000Ooo();
                            bitField |= 4096;
                            processName = processNameBytes;
                            break;
                        case 114:
                            com.cn21.ued.a.f netTypeBytes = input.O0000Ooo();
                            bitField |= 8192;
                            netType = netTypeBytes;
                            break;
                        case 122:
                            com.cn21.ued.a.f userIdBytes = input.O0000Ooo();
                            bitField |= 16384;
                            userID = userIdBytes;
                            break;
                        default:
                            if (a(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (Z e) {
                throw e.f(this);
            } catch (IOException e) {
                throw new Z(e).f(this);
            } finally {
                po = unknownFields.O000000o();
                op();
            }
        }

        private PerfRecord(W.O000000o_2<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        private PerfRecord() {
            memoizedIsInitialized = -1;
            battery = -1;
            cpuCore = -1;
            threadTimeCost = -1;
            cpuBusy = -1;
            timeCost = -1;
            operaTime = -1;
            timeStart = -1;
            timeEnd = -1;
            freeMemory = -1;
            cpuRate = "-";
            stack = "-";
            extraText = "-";
            processName = "-";
            netType = "-";
            userID = "-";
        }

        public static PerfRecord getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        protected final W.O00000o0 aH() {
            return PerfData.fieldAccessorTable.O000000o(PerfRecord.class, Builder.class);
        }

        @Override
        public final O00OOo bT() {
            return defaultInstance;
        }

        @Override
        public final O00OOo0 bU() {
            return defaultInstance;
        }

        @Override
        public final O00Oo0o0<PerfRecord> bP() {
            return parser;
        }

        @Override
        public final O000Oo0 aG() {
            return po;
        }

        public boolean hasCpuRate() {
            return (bitField & 512) == 512;
        }

        public boolean hasFreeMemory() {
            return (bitField & 256) == 256;
        }

        public boolean hasUserID() {
            return (bitField & 16384) == 16384;
        }

        public boolean hasBattery() {
            return (bitField & 1) == 1;
        }

        public boolean hasTimeCost() {
            return (bitField & 16) == 16;
        }

        public boolean hasStack() {
            return (bitField & 1024) == 1024;
        }

        public boolean hasCpuBusy() {
            return (bitField & 8) == 8;
        }

        public boolean hasCpuCore() {
            return (bitField & 2) == 2;
        }

        public boolean hasNetType() {
            return (bitField & 8192) == 8192;
        }

        public boolean hasTimeEnd() {
            return (bitField & 128) == 128;
        }

        public boolean hasExtraText() {
            return (bitField & 2048) == 2048;
        }

        public boolean hasTimeStart() {
            return (bitField & 64) == 64;
        }

        public boolean hasProcessName() {
            return (bitField & 4096) == 4096;
        }

        public boolean hasThreadTimeCost() {
            return (bitField & 4) == 4;
        }

        public boolean hasOperaTime() {
            return (bitField & 32) == 32;
        }

        private String getStack() {
            Object ref = stack;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
                stack = s;
            }
            return s;
        }

        public double getFreeMemory() {
            return freeMemory;
        }

        private String getProcessName() {
            Object ref = processName;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
                processName = s;
            }
            return s;
        }

        private String getUserID() {
            Object ref = userID;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
                userID = s;
            }
            return s;
        }

        public long getOperaTime() {
            return operaTime;
        }

        public int getCpuBusy() {
            return cpuBusy;
        }

        public long getTimeStart() {
            return timeStart;
        }

        public int getCpuCore() {
            return cpuCore;
        }

        public int getThreadTimeCost() {
            return threadTimeCost;
        }

        public int getBattery() {
            return battery;
        }

        public int getTimeCost() {
            return timeCost;
        }

        public long getTimeEnd() {
            return timeEnd;
        }

        private String getCpuRate() {
            Object ref = cpuRate;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
                cpuRate = s;
            }
            return s;
        }

        private String getExtraText() {
            Object ref = extraText;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
                extraText = s;
            }
            return s;
        }

        private String getNetType() {
            Object ref = netType;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
                netType = s;
            }
            return s;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(com.cn21.ued.a.h output) throws IOException {
            if ((bitField & 1) == 1) {
                output.O00000Oo(1, battery);
            }
            if ((bitField & 2) == 2) {
                output.O00000Oo(2, cpuCore);
            }
            if ((bitField & 4) == 4) {
                output.O00000Oo(3, threadTimeCost);
            }
            if ((bitField & 8) == 8) {
                output.O00000Oo(4, cpuBusy);
            }
            if ((bitField & 16) == 16) {
                output.O00000Oo(5, timeCost);
            }
            if ((bitField & 32) == 32) {
                output.O000000o(6, operaTime);
            }
            if ((bitField & 64) == 64) {
                output.O000000o(7, timeStart);
            }
            if ((bitField & 128) == 128) {
                output.O000000o(8, timeEnd);
            }
            if ((bitField & 256) == 256) {
                output.O000000o(9, freeMemory);
            }
            if ((bitField & 512) == 512) {
                a(output, 10, cpuRate);
            }
            if ((bitField & 1024) == 1024) {
                a(output, 11, stack);
            }
            if ((bitField & 2048) == 2048) {
                a(output, 12, extraText);
            }
            if ((bitField & 4096) == 4096) {
                a(output, 13, processName);
            }
            if ((bitField & 8192) == 8192) {
                a(output, 14, netType);
            }
            if ((bitField & 16384) == 16384) {
                a(output, 15, userID);
            }
            po.a(output);
        }

        @Override
        public final int bL() {
            int size = jr;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField & 1) == 1) {
                size = 0 + com.cn21.ued.a.h.O00000oO(1, battery);
            }
            if ((bitField & 2) == 2) {
                size += com.cn21.ued.a.h.O00000oO(2, cpuCore);
            }
            if ((bitField & 4) == 4) {
                size += com.cn21.ued.a.h.O00000oO(3, threadTimeCost);
            }
            if ((bitField & 8) == 8) {
                size += com.cn21.ued.a.h.O00000oO(4, cpuBusy);
            }
            if ((bitField & 16) == 16) {
                size += com.cn21.ued.a.h.O00000oO(5, timeCost);
            }
            if ((bitField & 32) == 32) {
                size += com.cn21.ued.a.h.O00000o(6, operaTime);
            }
            if ((bitField & 64) == 64) {
                size += com.cn21.ued.a.h.O00000o(7, timeStart);
            }
            if ((bitField & 128) == 128) {
                size += com.cn21.ued.a.h.O00000o(8, timeEnd);
            }
            if ((bitField & 256) == 256) {
                size += com.cn21.ued.a.h.O00000Oo(9, freeMemory);
            }
            if ((bitField & 512) == 512) {
                size += a(10, cpuRate);
            }
            if ((bitField & 1024) == 1024) {
                size += a(11, stack);
            }
            if ((bitField & 2048) == 2048) {
                size += a(12, extraText);
            }
            if ((bitField & 4096) == 4096) {
                size += a(13, processName);
            }
            if ((bitField & 8192) == 8192) {
                size += a(14, netType);
            }
            if ((bitField & 16384) == 16384) {
                size += a(15, userID);
            }
            size += po.bL();
            jr = size;
            return size;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerfRecord)) {
                return super.equals(obj);
            }
            PerfRecord other = (PerfRecord) obj;
            boolean result = hasBattery() == other.hasBattery();
            if (hasBattery()) {
                result = (result && getBattery() == other.getBattery()) & true;
            }
            result = (result && hasCpuCore() == other.hasCpuCore()) & true;
            if (hasCpuCore()) {
                result = (result && getCpuCore() == other.getCpuCore()) & true;
            }
            result = (result && hasThreadTimeCost() == other.hasThreadTimeCost()) & true;
            if (hasThreadTimeCost()) {
                result = (result && getThreadTimeCost() == other.getThreadTimeCost()) & true;
            }
            result = (result && hasCpuBusy() == other.hasCpuBusy()) & true;
            if (hasCpuBusy()) {
                result = (result && getCpuBusy() == other.getCpuBusy()) & true;
            }
            result = (result && hasTimeCost() == other.hasTimeCost()) & true;
            if (hasTimeCost()) {
                result = (result && getTimeCost() == other.getTimeCost()) & true;
            }
            result = (result && hasOperaTime() == other.hasOperaTime()) & true;
            if (hasOperaTime()) {
                result = (result && getOperaTime() == other.getOperaTime()) & true;
            }
            result = (result && hasTimeStart() == other.hasTimeStart()) & true;
            if (hasTimeStart()) {
                result = (result && getTimeStart() == other.getTimeStart()) & true;
            }
            result = (result && hasTimeEnd() == other.hasTimeEnd()) & true;
            if (hasTimeEnd()) {
                result = (result && getTimeEnd() == other.getTimeEnd()) & true;
            }
            result = (result && hasFreeMemory() == other.hasFreeMemory()) & true;
            if (hasFreeMemory()) {
                result = (result && Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory())) & true;
            }
            result = (result && hasCpuRate() == other.hasCpuRate()) & true;
            if (hasCpuRate()) {
                result = (result && getCpuRate().equals(other.getCpuRate())) & true;
            }
            result = (result && hasStack() == other.hasStack()) & true;
            if (hasStack()) {
                result = (result && getStack().equals(other.getStack())) & true;
            }
            result = (result && hasExtraText() == other.hasExtraText()) & true;
            if (hasExtraText()) {
                result = (result && getExtraText().equals(other.getExtraText())) & true;
            }
            result = (result && hasProcessName() == other.hasProcessName()) & true;
            if (hasProcessName()) {
                result = (result && getProcessName().equals(other.getProcessName())) & true;
            }
            result = (result && hasNetType() == other.hasNetType()) & true;
            if (hasNetType()) {
                result = (result && getNetType().equals(other.getNetType())) & true;
            }
            result = (result && hasUserID() == other.hasUserID()) & true;
            if (hasUserID()) {
                result = (result && getUserID().equals(other.getUserID())) & true;
            }
            return result && po.equals(other.po);
        }

        @Override
        public final int hashCode() {
            if (js != 0) {
                return js;
            }
            int hash = PerfData.descriptor.hashCode() + 779;
            if (hasBattery()) {
                hash = (((hash * 37) + 1) * 53) + getBattery();
            }
            if (hasCpuCore()) {
                hash = (((hash * 37) + 2) * 53) + getCpuCore();
            }
            if (hasThreadTimeCost()) {
                hash = (((hash * 37) + 3) * 53) + getThreadTimeCost();
            }
            if (hasCpuBusy()) {
                hash = (((hash * 37) + 4) * 53) + getCpuBusy();
            }
            if (hasTimeCost()) {
                hash = (((hash * 37) + 5) * 53) + getTimeCost();
            }
            if (hasOperaTime()) {
                hash = (((hash * 37) + 6) * 53) + O000OOo0.O000000o(getOperaTime());
            }
            if (hasTimeStart()) {
                hash = (((hash * 37) + 7) * 53) + O000OOo0.O000000o(getTimeStart());
            }
            if (hasTimeEnd()) {
                hash = (((hash * 37) + 8) * 53) + O000OOo0.O000000o(getTimeEnd());
            }
            if (hasFreeMemory()) {
                hash = (((hash * 37) + 9) * 53) + O000OOo0.O000000o(Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasCpuRate()) {
                hash = (((hash * 37) + 10) * 53) + getCpuRate().hashCode();
            }
            if (hasStack()) {
                hash = (((hash * 37) + 11) * 53) + getStack().hashCode();
            }
            if (hasExtraText()) {
                hash = (((hash * 37) + 12) * 53) + getExtraText().hashCode();
            }
            if (hasProcessName()) {
                hash = (((hash * 37) + 13) * 53) + getProcessName().hashCode();
            }
            if (hasNetType()) {
                hash = (((hash * 37) + 14) * 53) + getNetType().hashCode();
            }
            if (hasUserID()) {
                hash = (((hash * 37) + 15) * 53) + getUserID().hashCode();
            }
            int hash2 = (hash * 29) + po.hashCode();
            js = hash2;
            return hash2;
        }

        public static Builder newBuilder() {
            return defaultInstance.newBuilderInternal();
        }

        // A builder pre-filled with this record's values (empty for the default instance).
        private Builder newBuilderInternal() {
            return this == defaultInstance ? new Builder() : new Builder().mergeRecord(this);
        }

        @Override
        public final O00OOo.O000000o_2 bQ() {
            return newBuilderInternal();
        }

        @Override
        public final O00OOo0.O000000o_2 bR() {
            return newBuilderInternal();
        }

        @Override
        public final O00OOo0.O000000o_2 bS() {
            return defaultInstance.newBuilderInternal();
        }

        @Override
        protected final O00OOo0.O000000o_2 a(O000OOo.O00000Oo parent) {
            return new Builder(parent);
        }

        public static final class Builder extends W.O000000o_2 implements O00Oo00o {

            private int bitField;

            private int battery;

            private int cpuCore;

            private int threadTimeCost;

            private int cpuBusy;

            private int timeCost;

            private long operaTime;

            private long timeStart;

            private long timeEnd;

            private double freeMemory;

            private Object cpuRate;

            private Object stack;

            private Object extraText;

            private Object processName;

            private Object netType;

            private Object userID;

            private Builder(O000OOo.O00000Oo parent) {
                super(parent);
                battery = -1;
                cpuCore = -1;
                threadTimeCost = -1;
                cpuBusy = -1;
                timeCost = -1;
                operaTime = -1;
                timeStart = -1;
                timeEnd = -1;
                freeMemory = -1;
                cpuRate = "-";
                stack = "-";
                extraText = "-";
                processName = "-";
                netType = "-";
                userID = "-";
            }

            @Override
            protected final W.O00000o0 aH() {
                return PerfData.fieldAccessorTable.O000000o(PerfRecord.class, Builder.class);
            }

            private Builder() {
                battery = -1;
                cpuCore = -1;
                threadTimeCost = -1;
                cpuBusy = -1;
                timeCost = -1;
                operaTime = -1;
                timeStart = -1;
                timeEnd = -1;
                freeMemory = -1;
                cpuRate = "-";
                stack = "-";
                extraText = "-";
                processName = "-";
                netType = "-";
                userID = "-";
            }

            @Override
            public final W.O000000o_2 bZ() {
                return (Builder) super.bZ();
            }

            @Override
            public final com.cn21.ued.a.M.O000000o_2 bW() {
                return PerfData.descriptor;
            }

            @Override
            public final O00OOo bT() {
                return PerfRecord.getDefaultInstance();
            }

            @Override
            public final O00OOo0 bU() {
                return PerfRecord.getDefaultInstance();
            }

            @Override
            public final O00OOo0.O000000o_2 b(O00OOo0 other) {
                return mergeFromInternal(other);
            }

            @Override
            public final O000OOo.O000000o_2 c(O00OOo0 other) {
                return mergeFromInternal(other);
            }

            @Override
            public final O00OOo.O000000o_2 c(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final O00OOo0.O000000o_2 c(com.cn21.ued.a.M.f field, Object value) {
                return setField(field, value);
            }

            @Override
            public final O00OOo0.O000000o_2 c(O000Oo0 unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public final O00OOo ca() {
                return build();
            }

            @Override
            public final O00OOo0 cb() {
                return build();
            }

            @Override
            public final O00OOo0 cc() {
                return buildPartial();
            }

            @Override
            public final O000OOo.O000000o_2 d(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final W.O000000o_2 d(com.cn21.ued.a.M.f field, Object value) {
                return setField(field, value);
            }

            @Override
            public final W.O000000o_2 d(O000Oo0 unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public final O00OOo0.O000000o_2 e(com.cn21.ued.a.M.f field, Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public final W.O000000o_2 e(O000Oo0 unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            @Override
            public final W.O000000o_2 f(com.cn21.ued.a.M.f field, Object value) {
                return addRepeatedField(field, value);
            }

            private Builder setField(com.cn21.ued.a.M.f field, Object value) {
                return (Builder) super.d(field, value);
            }

            private Builder addRepeatedField(com.cn21.ued.a.M.f field, Object value) {
                return (Builder) super.f(field, value);
            }

            private Builder setUnknownFields(O000Oo0 unknownFields) {
                return (Builder) super.d(unknownFields);
            }

            private Builder mergeUnknownFields(O000Oo0 unknownFields) {
                return (Builder) super.e(unknownFields);
            }

            public final PerfRecord build() {
                PerfRecord result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw p(result);
            }

            private PerfRecord buildPartial() {
                PerfRecord result = new PerfRecord(this);
                int from_bitField = bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.battery = battery;
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.cpuCore = cpuCore;
                if ((from_bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.threadTimeCost = threadTimeCost;
                if ((from_bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.cpuBusy = cpuBusy;
                if ((from_bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.timeCost = timeCost;
                if ((from_bitField & 32) == 32) {
                    to_bitField |= 32;
                }
                result.operaTime = operaTime;
                if ((from_bitField & 64) == 64) {
                    to_bitField |= 64;
                }
                result.timeStart = timeStart;
                if ((from_bitField & 128) == 128) {
                    to_bitField |= 128;
                }
                result.timeEnd = timeEnd;
                if ((from_bitField & 256) == 256) {
                    to_bitField |= 256;
                }
                result.freeMemory = freeMemory;
                if ((from_bitField & 512) == 512) {
                    to_bitField |= 512;
                }
                result.cpuRate = cpuRate;
                if ((from_bitField & 1024) == 1024) {
                    to_bitField |= 1024;
                }
                result.stack = stack;
                if ((from_bitField & 2048) == 2048) {
                    to_bitField |= 2048;
                }
                result.extraText = extraText;
                if ((from_bitField & 4096) == 4096) {
                    to_bitField |= 4096;
                }
                result.processName = processName;
                if ((from_bitField & 8192) == 8192) {
                    to_bitField |= 8192;
                }
                result.netType = netType;
                if ((from_bitField & 16384) == 16384) {
                    to_bitField |= 16384;
                }
                result.userID = userID;
                result.bitField = to_bitField;
                or();
                return result;
            }

            // Whatever was parsed before a failure is still merged in.
            private Builder mergeFrom(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                PerfRecord parsedMessage = null;
                try {
                    parsedMessage = PerfRecord.parser.a(input, extensionRegistry);
                } catch (Z e) {
                    parsedMessage = (PerfRecord) e.oC();
                    throw e.oD();
                } finally {
                    if (parsedMessage != null) {
                        mergeRecord(parsedMessage);
                    }
                }
                return this;
            }

            private Builder mergeFromInternal(O00OOo0 other) {
                if (other instanceof PerfRecord) {
                    return mergeRecord((PerfRecord) other);
                }
                super.c(other);
                return this;
            }

            public Builder mergeRecord(PerfRecord other) {
                if (other == PerfRecord.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBattery()) {
                    setBattery(other.getBattery());
                }
                if (other.hasCpuCore()) {
                    setCpuCore(other.getCpuCore());
                }
                if (other.hasThreadTimeCost()) {
                    setThreadTimeCost(other.getThreadTimeCost());
                }
                if (other.hasCpuBusy()) {
                    setCpuBusy(other.getCpuBusy());
                }
                if (other.hasTimeCost()) {
                    setTimeCost(other.getTimeCost());
                }
                if (other.hasOperaTime()) {
                    setOperaTime(other.getOperaTime());
                }
                if (other.hasTimeStart()) {
                    setTimeStart(other.getTimeStart());
                }
                if (other.hasTimeEnd()) {
                    setTimeEnd(other.getTimeEnd());
                }
                if (other.hasFreeMemory()) {
                    setFreeMemory(other.getFreeMemory());
                }
                if (other.hasCpuRate()) {
                    bitField |= 512;
                    cpuRate = other.cpuRate;
                    onChanged();
                }
                if (other.hasStack()) {
                    bitField |= 1024;
                    stack = other.stack;
                    onChanged();
                }
                if (other.hasExtraText()) {
                    bitField |= 2048;
                    extraText = other.extraText;
                    onChanged();
                }
                if (other.hasProcessName()) {
                    bitField |= 4096;
                    processName = other.processName;
                    onChanged();
                }
                if (other.hasNetType()) {
                    bitField |= 8192;
                    netType = other.netType;
                    onChanged();
                }
                if (other.hasUserID()) {
                    bitField |= 16384;
                    userID = other.userID;
                    onChanged();
                }
                mergeUnknownFields(other.po);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setBattery(int value) {
                bitField |= 1;
                battery = value;
                onChanged();
                return this;
            }

            public Builder setTimeCost(int value) {
                bitField |= 16;
                timeCost = value;
                onChanged();
                return this;
            }

            public Builder setCpuBusy(int value) {
                bitField |= 8;
                cpuBusy = value;
                onChanged();
                return this;
            }

            public Builder setCpuCore(int value) {
                bitField |= 2;
                cpuCore = value;
                onChanged();
                return this;
            }

            public Builder setThreadTimeCost(int value) {
                bitField |= 4;
                threadTimeCost = value;
                onChanged();
                return this;
            }

            public Builder setOperaTime(long value) {
                bitField |= 32;
                operaTime = value;
                onChanged();
                return this;
            }

            public Builder setTimeStart(long value) {
                bitField |= 64;
                timeStart = value;
                onChanged();
                return this;
            }

            public Builder setTimeEnd(long value) {
                bitField |= 128;
                timeEnd = value;
                onChanged();
                return this;
            }

            public Builder setFreeMemory(double value) {
                bitField |= 256;
                freeMemory = value;
                onChanged();
                return this;
            }

            public Builder setCpuRate(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 512;
                cpuRate = value;
                onChanged();
                return this;
            }

            public Builder setStack(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 1024;
                stack = value;
                onChanged();
                return this;
            }

            public Builder setExtraText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 2048;
                extraText = value;
                onChanged();
                return this;
            }

            public Builder setProcessName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 4096;
                processName = value;
                onChanged();
                return this;
            }

            public Builder setNetType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 8192;
                netType = value;
                onChanged();
                return this;
            }

            public Builder setUserID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 16384;
                userID = value;
                onChanged();
                return this;
            }
        }
    }

    private static final com.cn21.ued.a.M.O000000o_2 descriptor;

    // Assigned through MetricDescriptorAssigner while the descriptor data is built.
    static com.cn21.ued.a.M.g fileDescriptor;

    private static final W.O00000o0 fieldAccessorTable;

    static {
        String[] descriptorData = new String[]{"", ""};
        com.cn21.ued.a.M.g.O000000o(descriptorData, new com.cn21.ued.a.M.g[0], new MetricDescriptorAssigner());
        descriptor = (com.cn21.ued.a.M.O000000o_2) getDescriptor().O0000O0o().get(0);
        fieldAccessorTable = new W.O00000o0(descriptor, new String[]{"Battery", "CpuCore", "ThreadTimeCost", "CpuBusy", "TimeCost", "OperaTime", "TimeStart", "TimeEnd", "FreeMemory", "CpuRate", "Stack", "", "ProcessName", "NetType", "UserID"});
    }

    public static com.cn21.ued.a.M.g getDescriptor() {
        return fileDescriptor;
    }
}
