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

/**
 * UED性能指标数据传输对象
 */
public final class PerfProto {

    // 页面时点指标
    public static final class PageSample extends W implements O00Oo00o {
        private PageSample() {
            operaTime_ = -1L;
            totalCpu_ = -1;
            processCpu_ = -1;
            processMemory_ = -1;
            freeMemory_ = -1;
            pageMark_ = "-";
            pageName_ = "-";
            netType_ = "-";
            userId_ = "-";
            tagXy_ = "-";
            extraInfo_ = "-";
        }

        private PageSample(W.O000000o_2<?> builder) {
            super(builder);
        }

        // Reads the fields from the input; fields that are not recognised are kept as unknown fields.
        PageSample(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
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
                            bitField_ |= 0x00000001;
                            operaTime_ = input.O00000oO();
                            break;
                        case 17:
                            bitField_ |= 0x00000002;
                            totalCpu_ = input.O00000Oo();
                            break;
                        case 25:
                            bitField_ |= 0x00000004;
                            processCpu_ = input.O00000Oo();
                            break;
                        case 33:
                            bitField_ |= 0x00000008;
                            processMemory_ = input.O00000Oo();
                            break;
                        case 41:
                            bitField_ |= 0x00000010;
                            freeMemory_ = input.O00000Oo();
                            break;
                        case 50: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField_ |= 0x00000020;
                            pageMark_ = bs;
                            break;
                        }
                        case 58: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField_ |= 0x00000040;
                            pageName_ = bs;
                            break;
                        }
                        case 66: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField_ |= 0x00000080;
                            netType_ = bs;
                            break;
                        }
                        case 74: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField_ |= 0x00000100;
                            userId_ = bs;
                            break;
                        }
                        case 82: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField_ |= 0x00000200;
                            tagXy_ = bs;
                            break;
                        }
                        case 90: {
                            com.cn21.ued.a.f bs = input.O0000Ooo();
                            bitField_ |= 0x00000400;
                            extraInfo_ = bs;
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
                this.po = unknownFields.O000000o();
                op();
            }
        }

        private static final PageSample defaultInstance = new PageSample();
        public static final O00Oo0o0<PageSample> PARSER = new PageSampleParser();
        public static PageSample getDefaultInstance() {
          return defaultInstance;
        }

        // Field builders are never forced for this message.
        static boolean alwaysUseFieldBuilders() {
          return false;
        }

        @Override
        protected final O00OOo0.O000000o_2 a(O000OOo.O00000Oo parent) {
          return new Builder(parent);
        }

        @Override
        public final O00OOo.O000000o_2 bQ() {
          return toBuilder();
        }

        @Override
        public final O00OOo0.O000000o_2 bR() {
          return toBuilder();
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

        @Override
        public final com.cn21.ued.a.O000Oo0 aG() {
          return this.po;
        }

        @Override
        protected final W.O00000o0
        aH() {
          return fieldAccessorTable.O000000o(PageSample.class, Builder.class);
        }

        private byte memoizedIsInitialized = -1;
        private int bitField_;
        // 指标采集时间
        private long operaTime_;
        public boolean hasOperaTime() {
          return ((bitField_ & 0x00000001) == 0x00000001);
        }
        public long getOperaTime() {
          return operaTime_;
        }

        // 手机CPU总利用率
        private double totalCpu_;
        /**
         * <code>optional double TotalCPU = 2;</code>
         */
        public boolean hasTotalCpu() {
          return ((bitField_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional double TotalCPU = 2;</code>
         */
        public double getTotalCpu() {
          return totalCpu_;
        }

        // 进程CPU总利用率
        private double processCpu_;
        /**
         * <code>optional double ProcessCPU = 3;</code>
         */
        public boolean hasProcessCpu() {
          return ((bitField_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional double ProcessCPU = 3;</code>
         */
        public double getProcessCpu() {
          return processCpu_;
        }

        // 进程物理内存
        private double processMemory_;
        /**
         * <code>optional double ProcessMemory = 4;</code>
         */
        public boolean hasProcessMemory() {
          return ((bitField_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional double ProcessMemory = 4;</code>
         */
        public double getProcessMemory() {
          return processMemory_;
        }

        // 剩余物理内存
        private double freeMemory_;
        /**
         * <code>optional double FreeMemory = 5;</code>
         */
        public boolean hasFreeMemory() {
          return ((bitField_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional double FreeMemory = 5;</code>
         */
        public double getFreeMemory() {
          return freeMemory_;
        }

        // 页面Mark
        private volatile Object pageMark_;
        public boolean hasPageMark() {
          return ((bitField_ & 0x00000020) == 0x00000020);
        }
        private volatile Object pageName_;
        public boolean hasPageName() {
          return ((bitField_ & 0x00000040) == 0x00000040);
        }
        private volatile Object netType_;
        public boolean hasNetType() {
          return ((bitField_ & 0x00000080) == 0x00000080);
        }
        private volatile Object userId_;
        public boolean hasUserId() {
          return ((bitField_ & 0x00000100) == 0x00000100);
        }
        private volatile Object tagXy_;
        public boolean hasTagXy() {
            return ((bitField_ & 0x00000200) == 0x00000200);
        }

        private volatile Object extraInfo_;
        public boolean hasExtraInfo() {
            return ((bitField_ & 0x00000400) == 0x00000400);
        }
        private
        String getPageMarkString() {
          Object ref = pageMark_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            com.cn21.ued.a.f bs =
                    (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
              pageMark_ = s;
            }
            return s;
          }
        }
        private
        String getPageNameString() {
          Object ref = pageName_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            com.cn21.ued.a.f bs =
                    (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
              pageName_ = s;
            }
            return s;
          }
        }
        private
        String getNetTypeString() {
          Object ref = netType_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            com.cn21.ued.a.f bs =
                    (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
              netType_ = s;
            }
            return s;
          }
        }
        private
        String getUserIdString() {
          Object ref = userId_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            com.cn21.ued.a.f bs =
                    (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
              userId_ = s;
            }
            return s;
          }
        }
        private
        String getTagXyString() {
            Object ref = tagXy_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs =
                        (com.cn21.ued.a.f) ref;
                String s = bs.hz();
                if (bs.hA()) {
                    tagXy_ = s;
                }
                return s;
            }
        }
        private
        String getExtraInfoString() {
            Object ref = extraInfo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs =
                        (com.cn21.ued.a.f) ref;
                String s = bs.hz();
                if (bs.hA()) {
                    extraInfo_ = s;
                }
                return s;
            }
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
        public final void a(com.cn21.ued.a.h output)
                            throws IOException {
          if (((bitField_ & 0x00000001) == 0x00000001)) {
            output.O000000o(1, operaTime_);
          }
          if (((bitField_ & 0x00000002) == 0x00000002)) {
            output.O000000o(2, totalCpu_);
          }
          if (((bitField_ & 0x00000004) == 0x00000004)) {
            output.O000000o(3, processCpu_);
          }
          if (((bitField_ & 0x00000008) == 0x00000008)) {
            output.O000000o(4, processMemory_);
          }
          if (((bitField_ & 0x00000010) == 0x00000010)) {
            output.O000000o(5, freeMemory_);
          }
          if (((bitField_ & 0x00000020) == 0x00000020)) {
            W.a(output, 6, pageMark_);
          }
          if (((bitField_ & 0x00000040) == 0x00000040)) {
            W.a(output, 7, pageName_);
          }
          if (((bitField_ & 0x00000080) == 0x00000080)) {
            W.a(output, 8, netType_);
          }
          if (((bitField_ & 0x00000100) == 0x00000100)) {
            W.a(output, 9, userId_);
          }
          if (((bitField_ & 0x00000200) == 0x00000200)) {
            W.a(output, 10, tagXy_);
          }
          if (((bitField_ & 0x00000400) == 0x00000400)) {
            W.a(output, 11, extraInfo_);
          }
          po.a(output);
        }

        @Override
        public final int bL() {
          int size = jr;
          if (size != -1) return size;

          size = 0;
          if (((bitField_ & 0x00000001) == 0x00000001)) {
            size += com.cn21.ued.a.h.O00000o(1, operaTime_);
          }
          if (((bitField_ & 0x00000002) == 0x00000002)) {
            size += com.cn21.ued.a.h.O00000Oo(2, totalCpu_);
          }
          if (((bitField_ & 0x00000004) == 0x00000004)) {
            size += com.cn21.ued.a.h.O00000Oo(3, processCpu_);
          }
          if (((bitField_ & 0x00000008) == 0x00000008)) {
            size += com.cn21.ued.a.h.O00000Oo(4, processMemory_);
          }
          if (((bitField_ & 0x00000010) == 0x00000010)) {
            size += com.cn21.ued.a.h.O00000Oo(5, freeMemory_);
          }
          if (((bitField_ & 0x00000020) == 0x00000020)) {
            size += W.a(6, pageMark_);
          }
          if (((bitField_ & 0x00000040) == 0x00000040)) {
            size += W.a(7, pageName_);
          }
          if (((bitField_ & 0x00000080) == 0x00000080)) {
            size += W.a(8, netType_);
          }
          if (((bitField_ & 0x00000100) == 0x00000100)) {
            size += W.a(9, userId_);
          }
          if (((bitField_ & 0x00000200) == 0x00000200)) {
            size += W.a(10, tagXy_);
          }
          if (((bitField_ & 0x00000400) == 0x00000400)) {
              size += W.a(11, extraInfo_);
          }
          size += po.bL();
          jr = size;
          return size;
        }

        @Override
        public boolean equals(final Object obj) {
          if (obj == this) {
           return true;
          }
          if (!(obj instanceof PageSample)) {
            return super.equals(obj);
          }
          PageSample other = (PageSample) obj;

          boolean result = true;
          result = result && (hasOperaTime() == other.hasOperaTime());
          if (hasOperaTime()) {
            result = result && (getOperaTime()
                == other.getOperaTime());
          }
          result = result && (hasTotalCpu() == other.hasTotalCpu());
          if (hasTotalCpu()) {
            result = result && (Double.doubleToLongBits(getTotalCpu()) == Double.doubleToLongBits(other.getTotalCpu()));
          }
          result = result && (hasProcessCpu() == other.hasProcessCpu());
          if (hasProcessCpu()) {
            result = result && (Double.doubleToLongBits(getProcessCpu()) == Double.doubleToLongBits(other.getProcessCpu()));
          }
          result = result && (hasProcessMemory() == other.hasProcessMemory());
          if (hasProcessMemory()) {
            result = result && (Double.doubleToLongBits(getProcessMemory()) == Double.doubleToLongBits(other.getProcessMemory()));
          }
          result = result && (hasFreeMemory() == other.hasFreeMemory());
          if (hasFreeMemory()) {
            result = result && (Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory()));
          }
          result = result && (hasPageMark() == other.hasPageMark());
          if (hasPageMark()) {
            result = result && getPageMarkString().equals(other.getPageMarkString());
          }
          result = result && (hasPageName() == other.hasPageName());
          if (hasPageName()) {
            result = result && getPageNameString().equals(other.getPageNameString());
          }
          result = result && (hasNetType() == other.hasNetType());
          if (hasNetType()) {
            result = result && getNetTypeString().equals(other.getNetTypeString());
          }
          result = result && (hasUserId() == other.hasUserId());
          if (hasUserId()) {
            result = result && getUserIdString().equals(other.getUserIdString());
          }
          result = result && (hasTagXy() == other.hasTagXy());
          if (hasTagXy()) {
            result = result && getTagXyString().equals(other.getTagXyString());
          }
          result = result && (hasExtraInfo() == other.hasExtraInfo());
          if (hasExtraInfo()) {
            result = result && getExtraInfoString().equals(other.getExtraInfoString());
          }
          result = result && po.equals(other.po);
          return result;
        }

        @Override
        public int hashCode() {
          if (js != 0) {
            return js;
          }
          int hash = 41;
          hash = (19 * hash) + messageDescriptor.hashCode();
          if (hasOperaTime()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + O000OOo0.O000000o(
                getOperaTime());
          }
          if (hasTotalCpu()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + O000OOo0.O000000o(Double.doubleToLongBits(getTotalCpu()));
          }
          if (hasProcessCpu()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + O000OOo0.O000000o(Double.doubleToLongBits(getProcessCpu()));
          }
          if (hasProcessMemory()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + O000OOo0.O000000o(Double.doubleToLongBits(getProcessMemory()));
          }
          if (hasFreeMemory()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + O000OOo0.O000000o(Double.doubleToLongBits(getFreeMemory()));
          }
          if (hasPageMark()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getPageMarkString().hashCode();
          }
          if (hasPageName()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getPageNameString().hashCode();
          }
          if (hasNetType()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getNetTypeString().hashCode();
          }
          if (hasUserId()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + getUserIdString().hashCode();
          }
          if (hasTagXy()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + getTagXyString().hashCode();
          }
          if (hasExtraInfo()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getExtraInfoString().hashCode();
          }
          hash = (29 * hash) + po.hashCode();
          js = hash;
          return hash;
        }

        private Builder toBuilder() {
          return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final O00Oo0o0<PageSample> bP() {
          return PARSER;
        }

        public static final class Builder extends
                W.O000000o_2
                implements O00Oo00o {
          private int bitField_;
          private long operaTime_ = -1L;
          private double totalCpu_ = -1.0;
          private double processCpu_ = -1.0;
          private double processMemory_ = -1.0;
          private double freeMemory_ = -1.0;
          private Object pageMark_ = "-";
          private Object pageName_ = "-";
          private Object netType_ = "-";
          private Object userId_ = "-";
          private Object tagXy_ = "-";
          private Object extraInfo_ = "-";

          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(O000OOo.O00000Oo parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            PageSample.alwaysUseFieldBuilders();
          }

          @Override
          public final O00OOo0.O000000o_2 b(O00OOo0 other) {
            return mergeFrom(other);
          }

          @Override
          public final O00OOo bT() {
            return PageSample.getDefaultInstance();
          }

          @Override
          public final O00OOo0 bU() {
            return PageSample.getDefaultInstance();
          }

          @Override
          public final W.O000000o_2 bZ() {
            return (Builder) super.bZ();
          }

          @Override
          public final O000OOo.O000000o_2 c(O00OOo0 other) {
            return mergeFrom(other);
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

          @Override
          protected final W.O00000o0 aH() {
            return fieldAccessorTable.O000000o(PageSample.class, Builder.class);
          }

          @Override
          public final com.cn21.ued.a.M.O000000o_2
          bW() {
            return messageDescriptor;
          }

          private PageSample build() {
            PageSample result = buildPartial();
            if (!result.isInitialized()) {
              throw p(result);
            }
            return result;
          }

          private PageSample buildPartial() {
            PageSample result = new PageSample(this);
            int from_bitField_ = bitField_;
            int to_bitField_ = 0;
            if (((from_bitField_ & 0x00000001) == 0x00000001)) {
              to_bitField_ |= 0x00000001;
            }
            result.operaTime_ = operaTime_;
            if (((from_bitField_ & 0x00000002) == 0x00000002)) {
              to_bitField_ |= 0x00000002;
            }
            result.totalCpu_ = totalCpu_;
            if (((from_bitField_ & 0x00000004) == 0x00000004)) {
              to_bitField_ |= 0x00000004;
            }
            result.processCpu_ = processCpu_;
            if (((from_bitField_ & 0x00000008) == 0x00000008)) {
              to_bitField_ |= 0x00000008;
            }
            result.processMemory_ = processMemory_;
            if (((from_bitField_ & 0x00000010) == 0x00000010)) {
              to_bitField_ |= 0x00000010;
            }
            result.freeMemory_ = freeMemory_;
            if (((from_bitField_ & 0x00000020) == 0x00000020)) {
              to_bitField_ |= 0x00000020;
            }
            result.pageMark_ = pageMark_;
            if (((from_bitField_ & 0x00000040) == 0x00000040)) {
              to_bitField_ |= 0x00000040;
            }
            result.pageName_ = pageName_;
            if (((from_bitField_ & 0x00000080) == 0x00000080)) {
              to_bitField_ |= 0x00000080;
            }
            result.netType_ = netType_;
            if (((from_bitField_ & 0x00000100) == 0x00000100)) {
              to_bitField_ |= 0x00000100;
            }
            result.userId_ = userId_;
            if (((from_bitField_ & 0x00000200) == 0x00000200)) {
              to_bitField_ |= 0x00000200;
            }
            result.tagXy_ = tagXy_;
            if (((from_bitField_ & 0x00000400) == 0x00000400)) {
                to_bitField_ |= 0x00000400;
            }
            result.extraInfo_ = extraInfo_;

            result.bitField_ = to_bitField_;
            or();
            return result;
          }

          private Builder setField(com.cn21.ued.a.M.f field, Object value) {
            return (Builder) super.d(field, value);
          }

          private Builder addRepeatedField(com.cn21.ued.a.M.f field, Object value) {
            return (Builder) super.f(field, value);
          }

          private Builder mergeFrom(O00OOo0 other) {
            if (other instanceof PageSample) {
              return mergeFrom((PageSample)other);
            } else {
              super.c(other);
              return this;
            }
          }

          public final Builder mergeFrom(PageSample other) {
            if (other == PageSample.getDefaultInstance()) return this;
            if (other.hasOperaTime()) {
              bitField_ |= 0x00000001;
              operaTime_ = other.getOperaTime();
              onChanged();
            }
            if (other.hasTotalCpu()) {
              bitField_ |= 0x00000002;
              totalCpu_ = other.getTotalCpu();
              onChanged();
            }
            if (other.hasProcessCpu()) {
              bitField_ |= 0x00000004;
              processCpu_ = other.getProcessCpu();
              onChanged();
            }
            if (other.hasProcessMemory()) {
              bitField_ |= 0x00000008;
              processMemory_ = other.getProcessMemory();
              onChanged();
            }
            if (other.hasFreeMemory()) {
              bitField_ |= 0x00000010;
              freeMemory_ = other.getFreeMemory();
              onChanged();
            }
            if (other.hasPageMark()) {
              bitField_ |= 0x00000020;
              pageMark_ = other.pageMark_;
              onChanged();
            }
            if (other.hasPageName()) {
              bitField_ |= 0x00000040;
              pageName_ = other.pageName_;
              onChanged();
            }
            if (other.hasNetType()) {
              bitField_ |= 0x00000080;
              netType_ = other.netType_;
              onChanged();
            }
            if (other.hasUserId()) {
              bitField_ |= 0x00000100;
              userId_ = other.userId_;
              onChanged();
            }
            if (other.hasTagXy()) {
                bitField_ |= 0x00000200;
                tagXy_ = other.tagXy_;
                onChanged();
            }
            if (other.hasExtraInfo()) {
                bitField_ |= 0x00000400;
                extraInfo_ = other.extraInfo_;
                onChanged();
            }
            this.mergeUnknownFields(other.po);
            onChanged();
            return this;
          }

          @Override
          public final boolean isInitialized() {
            return true;
          }

          private Builder mergeFrom(
              O0O0O0o input,
              O000OO0o extensionRegistry)
              throws IOException {
              PageSample parsedMessage = null;
            try {
              parsedMessage = PARSER.a(input, extensionRegistry);
            } catch (Z e) {
              parsedMessage = (PageSample) e.oC();
              throw e.oD();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          private Builder setUnknownFields(O000Oo0 unknownFields) {
            return (Builder) super.d(unknownFields);
          }

          private Builder mergeUnknownFields(O000Oo0 unknownFields) {
            return (Builder) super.e(unknownFields);
          }
        }
    }

    public static com.cn21.ued.a.M.g
    getDescriptor() {
      return descriptor;
    }
    // Set by the descriptor assigner while the file descriptor is built.
    static com.cn21.ued.a.M.g
            descriptor;
    private static final com.cn21.ued.a.M.O000000o_2
    messageDescriptor;
    private static final
    W.O00000o0 fieldAccessorTable;
    static {
        String[] descriptorData = {
                ""
        };
        PerfProtoDescriptorAssigner internalAssigner = new PerfProtoDescriptorAssigner();
        com.cn21.ued.a.M.g
                .O000000o(descriptorData, new com.cn21.ued.a.M.g[] {
                }, internalAssigner);
        messageDescriptor = getDescriptor().O0000O0o().get(0);
        fieldAccessorTable = new
                W.O00000o0(
                messageDescriptor,
                new String[] { "OperaTime", "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory", "PageMark", "PageName", "", "NetType",  "UserID", "TagXY"});
    }
}
