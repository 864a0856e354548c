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

public final class MetricsProto {

    public static final class MetricsSample extends
            W implements O00Oo00o {
        private MetricsSample(W.O000000o_2<?> builder) {
            super(builder);
        }

        private MetricsSample() {
            battery_ = -1;
            operaTime_ = -1L;
            beginLoadTime_ = -1L;
            endLoadTime_ = -1L;
            processMemory_ = -1D;
            freeMemory_ = -1D;
            totalCPU_ = -1D;
            processCPU_ = -1D;
            extra_ = "-";
            pageMark_ = "-";
            pageName_ = "-";
            netType_ = "-";
            userId_ = "-";
        }

        @Override
        public final O000Oo0 aG() {
            return this.po;
        }

        private MetricsSample(
                O0O0O0o input,
                O000OO0o extensionRegistry)
                throws Z {
            this();
            O000Oo0.O000000o_2 unknownFields =
                    O000Oo0.O000000o();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.O000000o();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!a(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            battery_ = input.O00000oo();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            operaTime_ = input.O00000oO();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            beginLoadTime_ = input.O00000oO();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            endLoadTime_ = input.O00000oO();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000010;
                            processMemory_ = input.O00000Oo();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000020;
                            freeMemory_ = input.O00000Oo();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 0x00000040;
                            totalCPU_ = input.O00000Oo();
                            break;
                        }
                        case 65: {
                            bitField0_ |= 0x00000080;
                            processCPU_ = input.O00000Oo();
                            break;
                        }
                        case 74: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField0_ |= 0x00000100;
                            extra_ = bs;
                            break;
                        }
                        case 82: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField0_ |= 0x00000200;
                            pageMark_ = bs;
                            break;
                        }
                        case 90: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField0_ |= 0x00000400;
                            pageName_ = bs;
                            break;
                        }
                        case 98: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField0_ |= 0x00000800;
                            netType_ = bs;
                            break;
                        }
                        case 106: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField0_ |= 0x00001000;
                            userId_ = bs;
                            break;
                        }
                    }
                }
            } catch (Z e) {
                throw e.f(this);
            } catch (IOException e) {
                throw new Z(
                        e).f(this);
            } finally {
                this.po = unknownFields.O000000o();
                op();
            }
        }

        @Override
        protected final W.O00000o0
        aH() {
            return MetricsProto.fieldAccessorTable
                    .O000000o(
                            MetricsSample.class, Builder.class);
        }

        private int bitField0_;
        private int battery_;

        /**
         * <pre>
         * 电量
         * </pre>
         *
         * <code>optional int32 Battery = 1;</code>
         */
        public final boolean hasBattery() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         * 电量
         * </pre>
         *
         * <code>optional int32 Battery = 1;</code>
         */
        public final int getBattery() {
            return battery_;
        }

        private long operaTime_;

        /**
         * <code>optional int64 OperaTime = 2;</code>
         */
        public final boolean hasOperaTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional int64 OperaTime = 2;</code>
         */
        public final long getOperaTime() {
            return operaTime_;
        }

        private long beginLoadTime_;

        /**
         * <pre>
         * 开始加载时间
         * </pre>
         *
         * <code>optional int64 BeginLoadTime = 3;</code>
         */
        public final boolean hasBeginLoadTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <pre>
         * 开始加载时间
         * </pre>
         *
         * <code>optional int64 BeginLoadTime = 3;</code>
         */
        public final long getBeginLoadTime() {
            return beginLoadTime_;
        }

        private long endLoadTime_;

        /**
         * <pre>
         * 结束加载时间
         * </pre>
         *
         * <code>optional int64 EndLoadTmie = 4;</code>
         */
        public final boolean hasEndLoadTmie() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <pre>
         * 结束加载时间
         * </pre>
         *
         * <code>optional int64 EndLoadTmie = 4;</code>
         */
        public final long getEndLoadTmie() {
            return endLoadTime_;
        }

        private double processMemory_;

        /**
         * <code>optional double ProcessMemory = 5;</code>
         */
        public final boolean hasProcessMemory() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional double ProcessMemory = 5;</code>
         */
        public final double getProcessMemory() {
            return processMemory_;
        }

        private double freeMemory_;

        /**
         * <code>optional double FreeMemory = 6;</code>
         */
        public final boolean hasFreeMemory() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional double FreeMemory = 6;</code>
         */
        public final double getFreeMemory() {
            return freeMemory_;
        }

        private double totalCPU_;

        /**
         * <code>optional double TotalCPU = 7;</code>
         */
        public final boolean hasTotalCPU() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional double TotalCPU = 7;</code>
         */
        public final double getTotalCPU() {
            return totalCPU_;
        }

        private double processCPU_;

        /**
         * <code>optional double ProcessCPU = 8;</code>
         */
        public final boolean hasProcessCPU() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional double ProcessCPU = 8;</code>
         */
        public final double getProcessCPU() {
            return processCPU_;
        }

        private volatile Object extra_;

        public final boolean hasExtra() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        private String getExtra() {
            final Object ref = extra_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.cn21.ued.a.f bs =
                        (com.cn21.ued.a.f) ref;
                final String s = bs.hz();
                if (bs.hA()) {
                    extra_ = s;
                }
                return s;
            }
        }

        private volatile Object pageMark_;

        /**
         * <pre>
         * 页面标识
         * </pre>
         *
         * <code>optional string PageMark = 10;</code>
         */
        public final boolean hasPageMark() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * <pre>
         * 页面标识
         * </pre>
         *
         * <code>optional string PageMark = 10;</code>
         */
        private String getPageMark() {
            final Object ref = pageMark_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.cn21.ued.a.f bs =
                        (com.cn21.ued.a.f) ref;
                final String s = bs.hz();
                if (bs.hA()) {
                    pageMark_ = s;
                }
                return s;
            }
        }

        private volatile Object pageName_;

        /**
         * <pre>
         * 通用页面名
         * </pre>
         *
         * <code>optional string PageName = 11;</code>
         */
        public final boolean hasPageName() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        /**
         * <pre>
         * 通用页面名
         * </pre>
         *
         * <code>optional string PageName = 11;</code>
         */
        private String getPageName() {
            final Object ref = pageName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.cn21.ued.a.f bs =
                        (com.cn21.ued.a.f) ref;
                final String s = bs.hz();
                if (bs.hA()) {
                    pageName_ = s;
                }
                return s;
            }
        }

        private volatile Object netType_;

        /**
         * <pre>
         * 网络类型
         * </pre>
         *
         * <code>optional string NetType = 12;</code>
         */
        public final boolean hasNetType() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        /**
         * <pre>
         * 网络类型
         * </pre>
         *
         * <code>optional string NetType = 12;</code>
         */
        private String getNetType() {
            final Object ref = netType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.cn21.ued.a.f bs =
                        (com.cn21.ued.a.f) ref;
                final String s = bs.hz();
                if (bs.hA()) {
                    netType_ = s;
                }
                return s;
            }
        }

        private volatile Object userId_;

        /**
         * <pre>
         * 用户标识
         * </pre>
         *
         * <code>optional string UserID = 13;</code>
         */
        public final boolean hasUserId() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        /**
         * <pre>
         * 用户标识
         * </pre>
         *
         * <code>optional string UserID = 13;</code>
         */
        private String getUserId() {
            final Object ref = userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.cn21.ued.a.f bs =
                        (com.cn21.ued.a.f) ref;
                final String s = bs.hz();
                if (bs.hA()) {
                    userId_ = s;
                }
                return s;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(com.cn21.ued.a.h output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.O00000Oo(1, battery_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.O000000o(2, operaTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.O000000o(3, beginLoadTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.O000000o(4, endLoadTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.O000000o(5, processMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.O000000o(6, freeMemory_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.O000000o(7, totalCPU_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.O000000o(8, processCPU_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                W.a(output, 9, extra_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                W.a(output, 10, pageMark_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                W.a(output, 11, pageName_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                W.a(output, 12, netType_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                W.a(output, 13, userId_);
            }
            po.a(output);
        }

        @Override
        public final int bL() {
            int size = jr;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.cn21.ued.a.h
                        .O00000oO(1, battery_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.cn21.ued.a.h
                        .O00000o(2, operaTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.cn21.ued.a.h
                        .O00000o(3, beginLoadTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.cn21.ued.a.h
                        .O00000o(4, endLoadTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(5, processMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(6, freeMemory_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(7, totalCPU_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(8, processCPU_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += W.a(9, extra_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += W.a(10, pageMark_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += W.a(11, pageName_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += W.a(12, netType_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += W.a(13, userId_);
            }
            size += po.bL();
            jr = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MetricsSample)) {
                return super.equals(obj);
            }
            MetricsSample other = (MetricsSample) obj;

            boolean result = true;
            result = result && (hasBattery() == other.hasBattery());
            if (hasBattery()) {
                result = result && (getBattery()
                        == other.getBattery());
            }
            result = result && (hasOperaTime() == other.hasOperaTime());
            if (hasOperaTime()) {
                result = result && (getOperaTime()
                        == other.getOperaTime());
            }
            result = result && (hasBeginLoadTime() == other.hasBeginLoadTime());
            if (hasBeginLoadTime()) {
                result = result && (getBeginLoadTime()
                        == other.getBeginLoadTime());
            }
            result = result && (hasEndLoadTmie() == other.hasEndLoadTmie());
            if (hasEndLoadTmie()) {
                result = result && (getEndLoadTmie()
                        == other.getEndLoadTmie());
            }
            result = result && (hasProcessMemory() == other.hasProcessMemory());
            if (hasProcessMemory()) {
                result = result && (Double.doubleToLongBits(getProcessMemory())
                        == Double.doubleToLongBits(other.getProcessMemory()));
            }
            result = result && (hasFreeMemory() == other.hasFreeMemory());
            if (hasFreeMemory()) {
                result = result && (Double.doubleToLongBits(getFreeMemory())
                        == Double.doubleToLongBits(other.getFreeMemory()));
            }
            result = result && (hasTotalCPU() == other.hasTotalCPU());
            if (hasTotalCPU()) {
                result = result && (Double.doubleToLongBits(getTotalCPU())
                        == Double.doubleToLongBits(other.getTotalCPU()));
            }
            result = result && (hasProcessCPU() == other.hasProcessCPU());
            if (hasProcessCPU()) {
                result = result && (Double.doubleToLongBits(getProcessCPU())
                        == Double.doubleToLongBits(other.getProcessCPU()));
            }
            result = result && (hasExtra() == other.hasExtra());
            if (hasExtra()) {
                result = result && getExtra()
                        .equals(other.getExtra());
            }
            result = result && (hasPageMark() == other.hasPageMark());
            if (hasPageMark()) {
                result = result && getPageMark()
                        .equals(other.getPageMark());
            }
            result = result && (hasPageName() == other.hasPageName());
            if (hasPageName()) {
                result = result && getPageName()
                        .equals(other.getPageName());
            }
            result = result && (hasNetType() == other.hasNetType());
            if (hasNetType()) {
                result = result && getNetType()
                        .equals(other.getNetType());
            }
            result = result && (hasUserId() == other.hasUserId());
            if (hasUserId()) {
                result = result && getUserId()
                        .equals(other.getUserId());
            }
            result = result && po.equals(other.po);
            return result;
        }

        @Override
        public final int hashCode() {
            if (js != 0) {
                return js;
            }
            int hash = 41;
            hash = (19 * hash) + MetricsProto.descriptor.hashCode();
            if (hasBattery()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getBattery();
            }
            if (hasOperaTime()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getOperaTime());
            }
            if (hasBeginLoadTime()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getBeginLoadTime());
            }
            if (hasEndLoadTmie()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getEndLoadTmie());
            }
            if (hasProcessMemory()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getProcessMemory()));
            }
            if (hasFreeMemory()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasTotalCPU()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getTotalCPU()));
            }
            if (hasProcessCPU()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getProcessCPU()));
            }
            if (hasExtra()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getExtra().hashCode();
            }
            if (hasPageMark()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getPageMark().hashCode();
            }
            if (hasPageName()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getPageName().hashCode();
            }
            if (hasNetType()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getNetType().hashCode();
            }
            if (hasUserId()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getUserId().hashCode();
            }
            hash = (29 * hash) + po.hashCode();
            js = hash;
            return hash;
        }

        private Builder newBuilderInstance() {
            return (this == DEFAULT_INSTANCE)
                    ? new Builder() : new Builder().mergeSample(this);
        }

        public static final class Builder extends
                W.O000000o_2
                implements O00Oo00o {
            @Override
            protected final W.O00000o0
            aH() {
                return MetricsProto.fieldAccessorTable
                        .O000000o(
                                MetricsSample.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(
                    O000OOo.O00000Oo parent) {
                super(parent);
            }

            @Override
            public final com.cn21.ued.a.M.O000000o_2
            bW() {
                return MetricsProto.descriptor;
            }

            @Override
            public final O00OOo bT() {
                return MetricsSample.getDefaultInstance();
            }

            @Override
            public final O00OOo0 bU() {
                return MetricsSample.getDefaultInstance();
            }

            @Override
            public final W.O000000o_2 bZ() {
                return (Builder) super.bZ();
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

            private MetricsSample build() {
                MetricsSample result = buildPartial();
                if (!result.isInitialized()) {
                    throw p(result);
                }
                return result;
            }

            private MetricsSample buildPartial() {
                MetricsSample result = new MetricsSample(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.battery_ = battery_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.operaTime_ = operaTime_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.beginLoadTime_ = beginLoadTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.endLoadTime_ = endLoadTime_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.processMemory_ = processMemory_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.freeMemory_ = freeMemory_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.totalCPU_ = totalCPU_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.processCPU_ = processCPU_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.extra_ = extra_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.pageMark_ = pageMark_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.pageName_ = pageName_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.netType_ = netType_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                or();
                return result;
            }

            @Override
            public final O00OOo0.O000000o_2 c(
                    com.cn21.ued.a.M.f field,
                    Object value) {
                return setFieldValue(field, value);
            }

            @Override
            public final W.O000000o_2 d(
                    com.cn21.ued.a.M.f field,
                    Object value) {
                return setFieldValue(field, value);
            }

            @Override
            public final O00OOo0.O000000o_2 e(
                    com.cn21.ued.a.M.f field,
                    Object value) {
                return addFieldValue(field, value);
            }

            @Override
            public final W.O000000o_2 f(
                    com.cn21.ued.a.M.f field,
                    Object value) {
                return addFieldValue(field, value);
            }

            private Builder setFieldValue(
                    final com.cn21.ued.a.M.f field,
                    final Object value) {
                return (Builder) super.d(field, value);
            }

            private Builder addFieldValue(
                    com.cn21.ued.a.M.f field,
                    Object value) {
                return (Builder) super.f(field, value);
            }

            @Override
            public final O00OOo0.O000000o_2 b(O00OOo0 other) {
                return mergeMessage(other);
            }

            @Override
            public final O000OOo.O000000o_2 c(O00OOo0 other) {
                return mergeMessage(other);
            }

            private Builder mergeMessage(O00OOo0 other) {
                if (other instanceof MetricsSample) {
                    return mergeSample((MetricsSample) other);
                } else {
                    super.c(other);
                    return this;
                }
            }

            public final Builder mergeSample(
                    MetricsSample other) {
                if (other == MetricsSample.getDefaultInstance()) return this;
                if (other.hasBattery()) {
                    bitField0_ |= 0x00000001;
                    battery_ = other.getBattery();
                    onChanged();
                }
                if (other.hasOperaTime()) {
                    bitField0_ |= 0x00000002;
                    operaTime_ = other.getOperaTime();
                    onChanged();
                }
                if (other.hasBeginLoadTime()) {
                    bitField0_ |= 0x00000004;
                    beginLoadTime_ = other.getBeginLoadTime();
                    onChanged();
                }
                if (other.hasEndLoadTmie()) {
                    bitField0_ |= 0x00000008;
                    endLoadTime_ = other.getEndLoadTmie();
                    onChanged();
                }
                if (other.hasProcessMemory()) {
                    bitField0_ |= 0x00000010;
                    processMemory_ = other.getProcessMemory();
                    onChanged();
                }
                if (other.hasFreeMemory()) {
                    bitField0_ |= 0x00000020;
                    freeMemory_ = other.getFreeMemory();
                    onChanged();
                }
                if (other.hasTotalCPU()) {
                    bitField0_ |= 0x00000040;
                    totalCPU_ = other.getTotalCPU();
                    onChanged();
                }
                if (other.hasProcessCPU()) {
                    bitField0_ |= 0x00000080;
                    processCPU_ = other.getProcessCPU();
                    onChanged();
                }
                if (other.hasExtra()) {
                    bitField0_ |= 0x00000100;
                    extra_ = other.extra_;
                    onChanged();
                }
                if (other.hasPageMark()) {
                    bitField0_ |= 0x00000200;
                    pageMark_ = other.pageMark_;
                    onChanged();
                }
                if (other.hasPageName()) {
                    bitField0_ |= 0x00000400;
                    pageName_ = other.pageName_;
                    onChanged();
                }
                if (other.hasNetType()) {
                    bitField0_ |= 0x00000800;
                    netType_ = other.netType_;
                    onChanged();
                }
                if (other.hasUserId()) {
                    bitField0_ |= 0x00001000;
                    userId_ = other.userId_;
                    onChanged();
                }
                replaceUnknownFieldsSafe(other.po);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final O00OOo.O000000o_2 c(
                    O0O0O0o input,
                    O000OO0o extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final O000OOo.O000000o_2 d(
                    O0O0O0o input,
                    O000OO0o extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            private Builder mergeFromStream(
                    O0O0O0o input,
                    O000OO0o extensionRegistry)
                    throws IOException {
                MetricsSample parsedMessage = null;
                try {
                    parsedMessage = PARSER.a(input, extensionRegistry);
                } catch (Z e) {
                    parsedMessage = (MetricsSample) e.oC();
                    throw e.oD();
                } finally {
                    if (parsedMessage != null) {
                        mergeSample(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int battery_ = -1;

            private long operaTime_ = -1L;

            private long beginLoadTime_ = -1L;

            private long endLoadTime_ = -1L;

            private double processMemory_ = -1D;

            private double freeMemory_ = -1D;

            private double totalCPU_ = -1D;

            private double processCPU_ = -1D;

            private Object extra_ = "-";

            private Object pageMark_ = "-";

            private Object pageName_ = "-";

            private Object netType_ = "-";

            private Object userId_ = "-";

            @Override
            public final O00OOo0.O000000o_2 c(
                    O000Oo0 unknownFields) {
                return setUnknownFieldsSafe(unknownFields);
            }

            @Override
            public final W.O000000o_2 d(
                    O000Oo0 unknownFields) {
                return setUnknownFieldsSafe(unknownFields);
            }

            @Override
            public final W.O000000o_2 e(
                    O000Oo0 unknownFields) {
                return replaceUnknownFieldsSafe(unknownFields);
            }

            private Builder setUnknownFieldsSafe(
                    final O000Oo0 unknownFields) {
                return (Builder) super.d(unknownFields);
            }

            private Builder replaceUnknownFieldsSafe(
                    final O000Oo0 unknownFields) {
                return (Builder) super.e(unknownFields);
            }
        }

        private static final MetricsSample DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new MetricsSample();
        }

        public static MetricsSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final O00Oo0o0<MetricsSample>
                PARSER = new MetricsSampleParser();

        @Override
        protected final O00OOo0.O000000o_2 a(
                O000OOo.O00000Oo parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public final O00OOo.O000000o_2 bQ() {
            return newBuilderInstance();
        }

        @Override
        public final com.cn21.ued.a.O00OOo0.O000000o_2 bR() {
            return newBuilderInstance();
        }

        @Override
        public final com.cn21.ued.a.O00OOo0.O000000o_2 bS() {
            return DEFAULT_INSTANCE.newBuilderInstance();
        }

        @Override
        public final com.cn21.ued.a.O00OOo bT() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final com.cn21.ued.a.O00OOo0
        bU() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final com.cn21.ued.a.O00Oo0o0<MetricsSample>
        bP() {
            return PARSER;
        }
    }


    private static final com.cn21.ued.a.M.O000000o_2
            descriptor;
    private static final W.O00000o0
            fieldAccessorTable;

    public static com.cn21.ued.a.M.g
    getDescriptor() {
        return fileDescriptor;
    }

    // Set by ThirdDescriptorAssigner while the file descriptor is built.
    static com.cn21.ued.a.M.g
            fileDescriptor;

    static {
        String[] names =
                {"",
                        "nteraction"};
        ThirdDescriptorAssigner assigner =
                new ThirdDescriptorAssigner();
        com.cn21.ued.a.M.g.O000000o(
                names, new com.cn21.ued.a.M.g[] {}, assigner);
    }
    static {
        descriptor = (com.cn21.ued.a.M.O000000o_2) getDescriptor().O0000O0o().get(0);
        fieldAccessorTable = new
                W.O00000o0(descriptor,
                new String[] { "Battery", "OperaTime", "BeginLoadTime", "EndLoadTmie", "ProcessMemory", "FreeMemory", "TotalCPU", "ProcessCPU", "", "PageMark", "PageName", "NetType", "UserID", });
    }
}
