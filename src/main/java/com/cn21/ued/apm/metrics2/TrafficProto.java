package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000OOo0;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O00OoOO0;
import com.cn21.ued.a.O0O00oO;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrafficProto {
    static com.cn21.ued.a.M.g fileDescriptor;
    private static final com.cn21.ued.a.M.O000000o_2 descriptor;
    private static final W.O00000o0 fieldAccessorTable;

    public static com.cn21.ued.a.M.g getDescriptor() {
        return fileDescriptor;
    }

    static {
        // DescriptorAssigner stores the built file descriptor in fileDescriptor.
        com.cn21.ued.a.M.g.O000000o(new String[]{""}, new com.cn21.ued.a.M.g[]{NetSpeedProto.getDescriptor()}, new DescriptorAssigner());
        descriptor = (com.cn21.ued.a.M.O000000o_2) fileDescriptor.O0000O0o().get(0);
        fieldAccessorTable = new W.O00000o0(descriptor, new String[]{"AppTraffic", "StartTime", "EndTime", "OperaTime", "", "UserID"});
        NetSpeedProto.getDescriptor();
    }

    public static final class TrafficRecord extends W implements O00Oo00o {
        public static final O00Oo0o0<TrafficRecord> PARSER = new TrafficRecordParser();
        private static final TrafficRecord defaultInstance = new TrafficRecord();
        private int bitField0;
        private List<NetSpeedProto.NetSpeedInfo> appTraffic;
        private long startTime;
        private long endTime;
        private long operaTime;
        private volatile Object extraInfo;
        private volatile Object userID;
        private byte memoizedIsInitialized = -1;

        static boolean alwaysUseFieldBuilders() {
            return false;
        }

        TrafficRecord(W.O000000o_2 builder, byte unused) {
            this(builder);
        }

        private TrafficRecord(W.O000000o_2<?> builder) {
            super(builder);
        }

        private TrafficRecord() {
            appTraffic = Collections.emptyList();
            startTime = -1L;
            endTime = -1L;
            operaTime = -1L;
            extraInfo = "-";
            userID = "-";
        }

        TrafficRecord(O0O0O0o input, O000OO0o extensionRegistry, byte unused) throws Z {
            this(input, extensionRegistry);
        }

        private TrafficRecord(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
            this();
            O000Oo0.O000000o_2 unknownFields = O000Oo0.O000000o();
            boolean done = false;
            int mutableBits = 0;
            try {
                while (!done) {
                    int tag = input.O000000o();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if ((mutableBits & 1) != 1) {
                                appTraffic = new ArrayList<>();
                                mutableBits |= 1;
                            }
                            appTraffic.add(input.O000000o(NetSpeedProto.NetSpeedInfo.PARSER, extensionRegistry));
                            break;
                        case 16:
                            bitField0 |= 1;
                            startTime = input.O00000oO();
                            break;
                        case 24:
                            bitField0 |= 2;
                            endTime = input.O00000oO();
                            break;
                        case 32:
                            bitField0 |= 4;
                            operaTime = input.O00000oO();
                            break;
                        case 42: {
                            com.cn21.ued.a.f bytes = input.O0000Ooo();
                            bitField0 |= 8;
                            extraInfo = bytes;
                            break;
                        }
                        case 50: {
                            com.cn21.ued.a.f bytes = input.O0000Ooo();
                            bitField0 |= 16;
                            userID = bytes;
                            break;
                        }
                        default:
                            if (!a(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (Z e) {
                throw e.f(this);
            } catch (IOException e) {
                throw new Z(e).f(this);
            } finally {
                if ((mutableBits & 1) == 1) {
                    appTraffic = Collections.unmodifiableList(appTraffic);
                }
                po = unknownFields.O000000o();
                op();
            }
        }

        @Override
        public final O000Oo0 aG() {
            return po;
        }

        @Override
        protected final W.O00000o0 aH() {
            return TrafficProto.fieldAccessorTable.O000000o(TrafficRecord.class, TrafficRecordBuilder.class);
        }

        public final boolean hasStartTime() {
            return (bitField0 & 1) == 1;
        }

        public final long getStartTime() {
            return startTime;
        }

        public final boolean hasEndTime() {
            return (bitField0 & 2) == 2;
        }

        public final long getEndTime() {
            return endTime;
        }

        public final boolean hasOperaTime() {
            return (bitField0 & 4) == 4;
        }

        public final long getOperaTime() {
            return operaTime;
        }

        public final boolean hasExtraInfo() {
            return (bitField0 & 8) == 8;
        }

        private String getExtraInfo() {
            Object value = extraInfo;
            if (value instanceof String) {
                return (String) value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f) value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    extraInfo = text;
                }

                return text;
            }
        }

        public final boolean hasUserID() {
            return (bitField0 & 16) == 16;
        }

        private String getUserID() {
            Object value = userID;
            if (value instanceof String) {
                return (String) value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f) value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    userID = text;
                }

                return text;
            }
        }

        @Override
        public final boolean isInitialized() {
            boolean initialized = true;
            byte memoized = memoizedIsInitialized;
            if (memoized != 1) {
                if (memoized == 0) {
                    initialized = false;
                } else {
                    memoizedIsInitialized = 1;
                }
            }
            return initialized;
        }

        @Override
        public final void a(com.cn21.ued.a.h output) throws IOException {
            for (int i = 0; i < appTraffic.size(); ++i) {
                output.O000000o(1, appTraffic.get(i));
            }

            if ((bitField0 & 1) == 1) {
                output.O000000o(2, startTime);
            }

            if ((bitField0 & 2) == 2) {
                output.O000000o(3, endTime);
            }

            if ((bitField0 & 4) == 4) {
                output.O000000o(4, operaTime);
            }

            if ((bitField0 & 8) == 8) {
                W.a(output, 5, extraInfo);
            }

            if ((bitField0 & 16) == 16) {
                W.a(output, 6, userID);
            }

            po.a(output);
        }

        @Override
        public final int bL() {
            int size = jr;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                for (int i = 0; i < appTraffic.size(); ++i) {
                    size += com.cn21.ued.a.h.O00000o0(1, appTraffic.get(i));
                }

                if ((bitField0 & 1) == 1) {
                    size += com.cn21.ued.a.h.O00000o(2, startTime);
                }

                if ((bitField0 & 2) == 2) {
                    size += com.cn21.ued.a.h.O00000o(3, endTime);
                }

                if ((bitField0 & 4) == 4) {
                    size += com.cn21.ued.a.h.O00000o(4, operaTime);
                }

                if ((bitField0 & 8) == 8) {
                    size += W.a(5, extraInfo);
                }

                if ((bitField0 & 16) == 16) {
                    size += W.a(6, userID);
                }

                int total = size + po.bL();
                jr = total;
                return total;
            }
        }

        @Override
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof TrafficRecord)) {
                return super.equals(other);
            } else {
                TrafficRecord that = (TrafficRecord) other;
                boolean result = appTraffic.equals(that.appTraffic) && hasStartTime() == that.hasStartTime();
                if (hasStartTime()) {
                    result = result && startTime == that.startTime;
                }

                result = result && hasEndTime() == that.hasEndTime();
                if (hasEndTime()) {
                    result = result && endTime == that.endTime;
                }

                result = result && hasOperaTime() == that.hasOperaTime();
                if (hasOperaTime()) {
                    result = result && operaTime == that.operaTime;
                }

                result = result && hasExtraInfo() == that.hasExtraInfo();
                if (hasExtraInfo()) {
                    result = result && getExtraInfo().equals(that.getExtraInfo());
                }

                result = result && hasUserID() == that.hasUserID();
                if (hasUserID()) {
                    result = result && getUserID().equals(that.getUserID());
                }

                return result && po.equals(that.po);
            }
        }

        @Override
        public final int hashCode() {
            int hash = js;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779 + descriptor.hashCode();
                if (appTraffic.size() > 0) {
                    hash = (hash * 37 + 1) * 53 + appTraffic.hashCode();
                }

                int next = hash;
                if (hasStartTime()) {
                    next = (hash * 37 + 2) * 53 + O000OOo0.O000000o(startTime);
                }

                hash = next;
                if (hasEndTime()) {
                    hash = (next * 37 + 3) * 53 + O000OOo0.O000000o(endTime);
                }

                next = hash;
                if (hasOperaTime()) {
                    next = (hash * 37 + 4) * 53 + O000OOo0.O000000o(operaTime);
                }

                hash = next;
                if (hasExtraInfo()) {
                    hash = (next * 37 + 5) * 53 + getExtraInfo().hashCode();
                }

                next = hash;
                if (hasUserID()) {
                    next = (hash * 37 + 6) * 53 + getUserID().hashCode();
                }

                hash = (next * 29 + po.hashCode());
                js = hash;
                return hash;
            }
        }

        public static TrafficRecordBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        @Override
        public final O00OOo.O000000o_2 bQ() {
            return this.toBuilder();
        }

        @Override
        public final O00OOo0.O000000o_2 bR() {
            return this.toBuilder();
        }

        @Override
        public final O00OOo0.O000000o_2 bS() {
            return defaultInstance.toBuilder();
        }

        @Override
        public final O00OOo bT() {
            return defaultInstance;
        }

        @Override
        public final O00OOo0 bU() {
            return defaultInstance;
        }

        private TrafficRecordBuilder toBuilder() {
            TrafficRecordBuilder builder;
            if (this == defaultInstance) {
                builder = new TrafficRecordBuilder((byte) 0);
            } else {
                builder = (new TrafficRecordBuilder((byte) 0)).mergeRecord(this);
            }

            return builder;
        }

        public static TrafficRecord getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final O00Oo0o0<TrafficRecord> bP() {
            return PARSER;
        }

        @Override
        protected final O00OOo0.O000000o_2 a(O000OOo.O00000Oo parent) {
            return new TrafficRecordBuilder(parent, (byte) 0);
        }

        public static final class TrafficRecordBuilder extends W.O000000o_2 implements O00Oo00o {
            private int bitField0;
            private List<NetSpeedProto.NetSpeedInfo> appTraffic;
            private O00OoOO0<NetSpeedProto.NetSpeedInfo, NetSpeedProto.NetSpeedInfo.NetSpeedInfoBuilder, O00Oo00o> appTrafficBuilder;
            private long startTime;
            private long endTime;
            private long operaTime;
            private Object extraInfo;
            private Object userID;


            @Override
            public final com.cn21.ued.a.M.O000000o_2 bW() {
                return TrafficProto.descriptor;
            }

            @Override
            protected final W.O00000o0 aH() {
                return TrafficProto.fieldAccessorTable.O000000o(TrafficRecord.class, TrafficRecordBuilder.class);
            }

            private TrafficRecordBuilder() {
                this.appTraffic = Collections.emptyList();
                this.startTime = -1L;
                this.endTime = -1L;
                this.operaTime = -1L;
                this.extraInfo = "-";
                this.userID = "-";
                this.maybeForceBuilderInitialization();
            }

            TrafficRecordBuilder(byte unused) {
                this();
            }

            TrafficRecordBuilder(O000OOo.O00000Oo parent, byte unused) {
                this(parent);
            }

            private TrafficRecordBuilder(O000OOo.O00000Oo parent) {
                super(parent);
                this.appTraffic = Collections.emptyList();
                this.startTime = -1L;
                this.endTime = -1L;
                this.operaTime = -1L;
                this.extraInfo = "-";
                this.userID = "-";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (TrafficRecord.alwaysUseFieldBuilders()) {
                    this.getAppTrafficFieldBuilder();
                }

            }

            public final TrafficRecord build() {
                TrafficRecord record = this.buildPartial();
                if (!record.isInitialized()) {
                    throw p(record);
                } else {
                    return record;
                }
            }

            private TrafficRecord buildPartial() {
                TrafficRecord record = new TrafficRecord(this, (byte) 0);
                int fromBits = bitField0;
                int toBits;
                if (appTrafficBuilder == null) {
                    if ((bitField0 & 1) == 1) {
                        appTraffic = Collections.unmodifiableList(appTraffic);
                        bitField0 &= -2;
                    }

                    record.appTraffic = appTraffic;
                } else {
                    record.appTraffic = appTrafficBuilder.O00000oO();
                }

                // Builder bits are one position higher than the message bits; bit 0 marks the mutable list.
                toBits = 0;
                if ((fromBits & 2) == 2) {
                    toBits = 1;
                }

                record.startTime = startTime;
                int nextBits = toBits;
                if ((fromBits & 4) == 4) {
                    nextBits = toBits | 2;
                }

                record.endTime = endTime;
                toBits = nextBits;
                if ((fromBits & 8) == 8) {
                    toBits = nextBits | 4;
                }

                record.operaTime = operaTime;
                nextBits = toBits;
                if ((fromBits & 16) == 16) {
                    nextBits = toBits | 8;
                }

                record.extraInfo = extraInfo;
                toBits = nextBits;
                if ((fromBits & 32) == 32) {
                    toBits = nextBits | 16;
                }

                record.userID = userID;
                record.bitField0 = toBits;
                this.or();
                return record;
            }

            private TrafficRecordBuilder setFieldInternal(com.cn21.ued.a.M.f field, Object value) {
                return (TrafficRecordBuilder) super.d(field, value);
            }

            private TrafficRecordBuilder clearFieldInternal(com.cn21.ued.a.M.f field, Object value) {
                return (TrafficRecordBuilder) super.f(field, value);
            }

            private TrafficRecordBuilder mergeFromMessage(O00OOo0 other) {
                if (other instanceof TrafficRecord) {
                    return this.mergeRecord((TrafficRecord) other);
                }
                super.c(other);
                return this;
            }

            public final TrafficRecordBuilder mergeRecord(TrafficRecord other) {
                TrafficRecordBuilder result = this;
                if (other != TrafficRecord.getDefaultInstance()) {
                    if (appTrafficBuilder == null) {
                        if (!other.appTraffic.isEmpty()) {
                            if (appTraffic.isEmpty()) {
                                appTraffic = other.appTraffic;
                                bitField0 &= -2;
                            } else {
                                this.ensureAppTrafficIsMutable();
                                appTraffic.addAll(other.appTraffic);
                            }

                            result = this;
                            this.onChanged();
                        }
                    } else if (!other.appTraffic.isEmpty()) {
                        if (appTrafficBuilder.O00000o()) {
                            appTrafficBuilder.O00000Oo();
                            appTrafficBuilder = null;
                            appTraffic = other.appTraffic;
                            bitField0 &= -2;
                            O00OoOO0<NetSpeedProto.NetSpeedInfo, NetSpeedProto.NetSpeedInfo.NetSpeedInfoBuilder, O00Oo00o> fieldBuilder;
                            if (TrafficRecord.alwaysUseFieldBuilders()) {
                                fieldBuilder = this.getAppTrafficFieldBuilder();
                            } else {
                                fieldBuilder = null;
                            }

                            appTrafficBuilder = fieldBuilder;
                            result = this;
                        } else {
                            appTrafficBuilder.O000000o(other.appTraffic);
                            result = this;
                        }
                    }

                    if (other.hasStartTime()) {
                        result.setStartTime(other.getStartTime());
                    }

                    if (other.hasEndTime()) {
                        result.setEndTime(other.getEndTime());
                    }

                    if (other.hasOperaTime()) {
                        result.setOperaTime(other.getOperaTime());
                    }

                    if (other.hasExtraInfo()) {
                        result.bitField0 |= 16;
                        result.extraInfo = other.extraInfo;
                        this.onChanged();
                    }

                    if (other.hasUserID()) {
                        result.bitField0 |= 32;
                        result.userID = other.userID;
                        this.onChanged();
                    }

                    this.setUnknownFieldsInternal(other.po);
                    this.onChanged();
                }

                return result;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private TrafficRecordBuilder parseRecord(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                TrafficRecord partial = null;

                TrafficRecord parsed;
                try {
                    parsed = TrafficRecord.PARSER.a(input, extensionRegistry);
                } catch (Z e) {
                    partial = (TrafficRecord) e.oC();
                    throw e.oD();
                } finally {
                    if (partial != null) {
                        this.mergeRecord(partial);
                    }

                }

                if (parsed != null) {
                    this.mergeRecord(parsed);
                }

                return this;
            }

            private void ensureAppTrafficIsMutable() {
                if ((bitField0 & 1) != 1) {
                    appTraffic = new ArrayList<>(appTraffic);
                    bitField0 |= 1;
                }

            }

            public final TrafficRecordBuilder addAllAppTraffic(Iterable<? extends NetSpeedProto.NetSpeedInfo> values) {
                if (appTrafficBuilder == null) {
                    this.ensureAppTrafficIsMutable();
                    O0O00oO.O000000o_2.a(values, appTraffic);
                    this.onChanged();
                } else {
                    appTrafficBuilder.O000000o(values);
                }

                return this;
            }

            private O00OoOO0<NetSpeedProto.NetSpeedInfo, NetSpeedProto.NetSpeedInfo.NetSpeedInfoBuilder, O00Oo00o> getAppTrafficFieldBuilder() {
                if (appTrafficBuilder == null) {
                    appTrafficBuilder = new O00OoOO0<>(appTraffic, (bitField0 & 1) == 1, this.ou(), this.os());
                    appTraffic = null;
                }

                return appTrafficBuilder;
            }

            public final TrafficRecordBuilder setStartTime(long value) {
                bitField0 |= 2;
                startTime = value;
                this.onChanged();
                return this;
            }

            public final TrafficRecordBuilder setEndTime(long value) {
                bitField0 |= 4;
                endTime = value;
                this.onChanged();
                return this;
            }

            public final TrafficRecordBuilder setOperaTime(long value) {
                bitField0 |= 8;
                operaTime = value;
                this.onChanged();
                return this;
            }

            public final TrafficRecordBuilder setExtraInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0 |= 16;
                    extraInfo = value;
                    this.onChanged();
                    return this;
                }
            }

            public final TrafficRecordBuilder setUserID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0 |= 32;
                    userID = value;
                    this.onChanged();
                    return this;
                }
            }

            private TrafficRecordBuilder mergeUnknownFieldsInternal(O000Oo0 unknownFields) {
                return (TrafficRecordBuilder) super.d(unknownFields);
            }

            private TrafficRecordBuilder setUnknownFieldsInternal(O000Oo0 unknownFields) {
                return (TrafficRecordBuilder) super.e(unknownFields);
            }

            @Override
            public final O00OOo bT() {
                return TrafficRecord.getDefaultInstance();
            }

            @Override
            public final O00OOo0 bU() {
                return TrafficRecord.getDefaultInstance();
            }

            @Override
            public final O00OOo ca() {
                return this.build();
            }

            @Override
            public final O00OOo0 cb() {
                return this.build();
            }

            @Override
            public final O00OOo0 cc() {
                return this.buildPartial();
            }

            @Override
            public final W.O000000o_2 bZ() {
                return (TrafficRecordBuilder) super.bZ();
            }

            @Override
            public final W.O000000o_2 d(O000Oo0 unknownFields) {
                return this.mergeUnknownFieldsInternal(unknownFields);
            }

            @Override
            public final O00OOo.O000000o_2 c(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return this.parseRecord(input, extensionRegistry);
            }

            @Override
            public final O00OOo0.O000000o_2 c(O000Oo0 unknownFields) {
                return this.mergeUnknownFieldsInternal(unknownFields);
            }

            @Override
            public final O000OOo.O000000o_2 c(O00OOo0 other) {
                return this.mergeFromMessage(other);
            }

            @Override
            public final O000OOo.O000000o_2 d(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return this.parseRecord(input, extensionRegistry);
            }

            @Override
            public final O00OOo0.O000000o_2 b(O00OOo0 other) {
                return this.mergeFromMessage(other);
            }

            @Override
            public final O00OOo0.O000000o_2 c(com.cn21.ued.a.M.f field, Object value) {
                return this.setFieldInternal(field, value);
            }

            @Override
            public final O00OOo0.O000000o_2 e(com.cn21.ued.a.M.f field, Object value) {
                return this.clearFieldInternal(field, value);
            }

            @Override
            public final W.O000000o_2 e(O000Oo0 unknownFields) {
                return this.setUnknownFieldsInternal(unknownFields);
            }

            @Override
            public final W.O000000o_2 d(com.cn21.ued.a.M.f field, Object value) {
                return this.setFieldInternal(field, value);
            }

            @Override
            public final W.O000000o_2 f(com.cn21.ued.a.M.f field, Object value) {
                return this.clearFieldInternal(field, value);
            }
        }
    }
}
