/*
 * Defines the PageSample protocol-buffer message, which holds one performance sample: a collection
 * time, four CPU and memory doubles and six strings, where each value is present only when its bit
 * in bitField_ is set. Bytes come in through the CodedInputStream constructor, reached via PARSER
 * or Builder.mergeFrom, and go out through writeTo and getSerializedSize. Builder gathers values
 * by merging and produces an immutable message in buildPartial. The outer class's static block
 * builds the file descriptor and the shared fieldAccessorTable, which the message and its Builder
 * both use for reflective access.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * UED性能指标数据传输对象
 */
public final class PerfProto {

    // 页面时点指标
    public static final class PageSample extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Every field starts at -1 or "-" with no has-bit set, so these values are what the
         * getters return for fields the input never carried.
         */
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

        /**
         * The superclass keeps the builder's unknown fields; buildPartial then copies each value
         * and the has-bits in itself.
         */
        private PageSample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        // Reads the fields from the input; fields that are not recognised are kept as unknown fields.
        PageSample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Runs the no-argument constructor first so that fields missing from the input keep
            // their -1 or "-" defaults.
            this();
            // Collects fields whose tags match no case below, so they survive a parse-and-write
            // round trip through writeTo.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is (field number << 3) | wire type, and readTag returns 0 at end of
                    // input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint), stored as a long.
                        case 8:
                            bitField_ |= 0x00000001;
                            operaTime_ = input.readInt64();
                            break;
                        // Tags 17, 25, 33 and 41 are fields 2 to 5 with wire type 1, a fixed
                        // eight-byte double.
                        case 17:
                            bitField_ |= 0x00000002;
                            totalCpu_ = input.readDouble();
                            break;
                        case 25:
                            bitField_ |= 0x00000004;
                            processCpu_ = input.readDouble();
                            break;
                        case 33:
                            bitField_ |= 0x00000008;
                            processMemory_ = input.readDouble();
                            break;
                        case 41:
                            bitField_ |= 0x00000010;
                            freeMemory_ = input.readDouble();
                            break;
                        // Tags 50 through 90 are fields 6 to 11 with wire type 2
                        // (length-delimited); the bytes are stored raw and only decoded as UTF-8
                        // later, by the get*String helpers.
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField_ |= 0x00000020;
                            pageMark_ = bs;
                            break;
                        }
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField_ |= 0x00000040;
                            pageName_ = bs;
                            break;
                        }
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField_ |= 0x00000080;
                            netType_ = bs;
                            break;
                        }
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField_ |= 0x00000100;
                            userId_ = bs;
                            break;
                        }
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField_ |= 0x00000200;
                            tagXy_ = bs;
                            break;
                        }
                        case 90: {
                            ByteString bs = input.readBytes();
                            bitField_ |= 0x00000400;
                            extraInfo_ = bs;
                            break;
                        }
                        default:
                            // parseUnknownField stores the field in unknownFields and returns
                            // false only on an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far, so a caller such as Builder.mergeFrom can still
                // recover them from the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even an unfinished message carries the
                // unknown fields gathered before the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared instance with every has-bit clear; toBuilder and Builder.mergeFrom recognise it
         * by identity and skip merging it.
         */
        private static final PageSample defaultInstance = new PageSample();
        public static final Parser<PageSample> PARSER = new PageSampleParser();
        public static PageSample getDefaultInstance() {
          return defaultInstance;
        }

        // Field builders are never forced for this message.
        static boolean alwaysUseFieldBuilders() {
          return false;
        }

        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
          // Builder with a parent, used when this message is edited as part of an enclosing
          // builder.
          return new Builder(parent);
        }



        @Override
        public final Message.Builder newBuilderForType() {
          // Because toBuilder special-cases the default instance, this always yields a fresh empty
          // Builder.
          return defaultInstance.toBuilder();
        }


        @Override
        public final Message getDefaultInstanceForType() {
          return defaultInstance;
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
          return this.unknownFields;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
          // Binds the reflective accessors to PageSample and Builder on first use; later calls
          // return the table already set up.
          return fieldAccessorTable.ensureFieldAccessorsInitialized(PageSample.class, Builder.class);
        }

        /**
         * -1 means not yet checked; isInitialized stores 1 on its first call.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * One presence bit per field in field-number order: 0x1 is field 1 (operaTime) up to 0x400
         * for field 11 (extraInfo).
         */
        private int bitField_;
        // 指标采集时间
        private long operaTime_;
        public boolean hasOperaTime() {
          // True only when the input or a merge actually supplied the field, even if the value
          // equals the -1 default.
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
        /**
         * Like pageMark_, these fields hold either a ByteString straight from parsing or a String
         * once decoded; writeTo and mergeFrom accept either form.
         */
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
        /**
         * Decodes the raw bytes as UTF-8 and caches the String back into the field only when the
         * bytes are valid, so invalid input is decoded again on every call, with malformed
         * sequences replaced.
         */
        private
        String getPageMarkString() {
          Object ref = pageMark_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              pageMark_ = s;
            }
            return s;
          }
        }
        /**
         * Same lazy decode-and-cache steps as getPageMarkString, for pageName_.
         */
        private
        String getPageNameString() {
          Object ref = pageName_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              pageName_ = s;
            }
            return s;
          }
        }
        /**
         * Same lazy decode-and-cache steps, for netType_.
         */
        private
        String getNetTypeString() {
          Object ref = netType_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              netType_ = s;
            }
            return s;
          }
        }
        /**
         * Same lazy decode-and-cache steps, for userId_.
         */
        private
        String getUserIdString() {
          Object ref = userId_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              userId_ = s;
            }
            return s;
          }
        }
        /**
         * Same lazy decode-and-cache steps, for tagXy_.
         */
        private
        String getTagXyString() {
            Object ref = tagXy_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    tagXy_ = s;
                }
                return s;
            }
        }
        /**
         * Same lazy decode-and-cache steps, for extraInfo_.
         */
        private
        String getExtraInfoString() {
            Object ref = extraInfo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extraInfo_ = s;
                }
                return s;
            }
        }

        @Override
        public final boolean isInitialized() {
          // A cached 1 answers at once, which skips the check on later calls.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) {
            return true;
          }
          if (isInitialized == 0) {
            return false;
          }

          // The code has no required field to check, so the first call stores and returns true.
          memoizedIsInitialized = 1;
          return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                            throws IOException {
          // Writes only the fields whose has-bit is set, in field-number order 1 to 11, so unset
          // fields cost no bytes.
          if (((bitField_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, operaTime_);
          }
          if (((bitField_ & 0x00000002) == 0x00000002)) {
            output.writeDouble(2, totalCpu_);
          }
          if (((bitField_ & 0x00000004) == 0x00000004)) {
            output.writeDouble(3, processCpu_);
          }
          if (((bitField_ & 0x00000008) == 0x00000008)) {
            output.writeDouble(4, processMemory_);
          }
          if (((bitField_ & 0x00000010) == 0x00000010)) {
            output.writeDouble(5, freeMemory_);
          }
          if (((bitField_ & 0x00000020) == 0x00000020)) {
            // writeString accepts the field whether it still holds a ByteString or has been
            // decoded to a String.
            GeneratedMessageV3.writeString(output, 6, pageMark_);
          }
          if (((bitField_ & 0x00000040) == 0x00000040)) {
            GeneratedMessageV3.writeString(output, 7, pageName_);
          }
          if (((bitField_ & 0x00000080) == 0x00000080)) {
            GeneratedMessageV3.writeString(output, 8, netType_);
          }
          if (((bitField_ & 0x00000100) == 0x00000100)) {
            GeneratedMessageV3.writeString(output, 9, userId_);
          }
          if (((bitField_ & 0x00000200) == 0x00000200)) {
            GeneratedMessageV3.writeString(output, 10, tagXy_);
          }
          if (((bitField_ & 0x00000400) == 0x00000400)) {
            GeneratedMessageV3.writeString(output, 11, extraInfo_);
          }
          // Unknown fields kept from parsing are appended after the known ones.
          unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
          // memoizedSize starts at -1 in the protobuf base class; any other value is a size
          // already computed, which stays valid because fields are not reassigned after building.
          int size = memoizedSize;
          if (size != -1) return size;

          size = 0;
          if (((bitField_ & 0x00000001) == 0x00000001)) {
            // For example, operaTime 5 takes 2 bytes (one tag byte plus one varint byte), but the
            // default -1 takes 11, because a negative int64 always encodes as a ten-byte varint.
            size += CodedOutputStream.computeInt64Size(1, operaTime_);
          }
          if (((bitField_ & 0x00000002) == 0x00000002)) {
            // Each double costs 9 bytes: one tag byte plus eight fixed bytes.
            size += CodedOutputStream.computeDoubleSize(2, totalCpu_);
          }
          if (((bitField_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeDoubleSize(3, processCpu_);
          }
          if (((bitField_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeDoubleSize(4, processMemory_);
          }
          if (((bitField_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeDoubleSize(5, freeMemory_);
          }
          if (((bitField_ & 0x00000020) == 0x00000020)) {
            // A string costs tag plus length prefix plus UTF-8 bytes, so "-" in field 6 takes 3
            // bytes.
            size += GeneratedMessageV3.computeStringSize(6, pageMark_);
          }
          if (((bitField_ & 0x00000040) == 0x00000040)) {
            size += GeneratedMessageV3.computeStringSize(7, pageName_);
          }
          if (((bitField_ & 0x00000080) == 0x00000080)) {
            size += GeneratedMessageV3.computeStringSize(8, netType_);
          }
          if (((bitField_ & 0x00000100) == 0x00000100)) {
            size += GeneratedMessageV3.computeStringSize(9, userId_);
          }
          if (((bitField_ & 0x00000200) == 0x00000200)) {
            size += GeneratedMessageV3.computeStringSize(10, tagXy_);
          }
          if (((bitField_ & 0x00000400) == 0x00000400)) {
              size += GeneratedMessageV3.computeStringSize(11, extraInfo_);
          }
          // Adds the unknown fields so the total matches exactly what writeTo emits.
          size += unknownFields.getSerializedSize();
          memoizedSize = size;
          return size;
        }

        @Override
        public boolean equals(final Object obj) {
          // Identity shortcut; it also makes a message equal to itself when a double holds NaN.
          if (obj == this) {
           return true;
          }
          if (!(obj instanceof PageSample)) {
            // For a non-PageSample argument the protobuf base class decides the result.
            return super.equals(obj);
          }
          PageSample other = (PageSample) obj;

          boolean result = true;
          // Presence must match first, so an unset field never equals a set field, even one
          // holding the same default value.
          result = result && (hasOperaTime() == other.hasOperaTime());
          if (hasOperaTime()) {
            result = result && (getOperaTime()
                == other.getOperaTime());
          }
          result = result && (hasTotalCpu() == other.hasTotalCpu());
          if (hasTotalCpu()) {
            // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0
            // differ, which keeps equals consistent with hashCode.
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
            // Compares decoded text, so a ByteString field and a String field with the same
            // content are equal.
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
          // Unknown fields must also match, so two messages differing only in unrecognised data
          // are not equal.
          result = result && unknownFields.equals(other.unknownFields);
          return result;
        }

        @Override
        public int hashCode() {
          // 0 marks a hash not yet computed, so a hash that happens to compute to 0 is recomputed
          // on every call.
          if (memoizedHashCode != 0) {
            return memoizedHashCode;
          }
          // Seeds with the message descriptor's hash, then folds in each set field as (37*hash +
          // field number) followed by (53*hash + value hash).
          int hash = 41;
          hash = (19 * hash) + messageDescriptor.hashCode();
          if (hasOperaTime()) {
            // Mixing in the field number makes equal values in different fields hash differently,
            // for example operaTime 2 versus totalCpu 2.0.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + Internal.hashLong(
                getOperaTime());
          }
          if (hasTotalCpu()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getTotalCpu()));
          }
          if (hasProcessCpu()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getProcessCpu()));
          }
          if (hasProcessMemory()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getProcessMemory()));
          }
          if (hasFreeMemory()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getFreeMemory()));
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
          // Unset fields contribute nothing, which matches equals ignoring values whose has-bit is
          // clear.
          hash = (29 * hash) + unknownFields.hashCode();
          memoizedHashCode = hash;
          return hash;
        }

        public Builder toBuilder() {
          // A non-default message is copied into a new Builder through mergeFrom, which carries
          // over only the fields with has-bits set.
          return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final Parser<PageSample> getParserForType() {
          // Returns the same PARSER that Builder.mergeFrom uses through parsePartialFrom.
          return PARSER;
        }

        /**
         * Collects field values and has-bits before buildPartial turns them into an immutable
         * PageSample; in the code here, values and bits enter only through the mergeFrom
         * overloads.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder
                implements MessageOrBuilder {
          /**
           * Uses the same bit layout as the message's bitField_, so buildPartial can copy each bit
           * unchanged.
           */
          private int bitField_;
          /**
           * Defaults repeat the message's no-argument constructor, so a field that is never merged
           * reads as -1 or "-" in the built message.
           */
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
            // Calls alwaysUseFieldBuilders only for consistency; since it returns false, nothing
            // is forced.
            maybeForceBuilderInitialization();
          }

          private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            PageSample.alwaysUseFieldBuilders();
          }



          @Override
          public final Message getDefaultInstanceForType() {
            return PageSample.getDefaultInstance();
          }

          @Override
          public final GeneratedMessageV3.Builder clone() {
            // Delegates to the protobuf base clone and casts the result to Builder.
            return (Builder) super.clone();
          }














          @Override
          protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Uses the same shared table as the message, keyed by both classes.
            return fieldAccessorTable.ensureFieldAccessorsInitialized(PageSample.class, Builder.class);
          }

          @Override
          public final Descriptors.Descriptor
          getDescriptorForType() {
            return messageDescriptor;
          }

          public PageSample build() {
            // Builds without checks first, then rejects the result only if isInitialized returns
            // false.
            PageSample result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public PageSample buildPartial() {
            // The constructor taking a builder passes unknown fields to the superclass; the loop
            // below sets everything else.
            PageSample result = new PageSample(this);
            // Each value is copied whether or not its bit is set, but only set bits carry over;
            // builder bits 0x21 give a message where only operaTime and pageMark are present.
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

            // Bits are assigned after all values, so the message reports presence exactly as the
            // builder tracked it.
            result.bitField_ = to_bitField_;
            // Tells the protobuf base class the builder has produced a message, so a parent
            // builder stops listening for changes.
            onBuilt();
            return result;
          }

          public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            // Delegates to the reflective setter and only narrows the return type to Builder.
            return (Builder) super.setField(field, value);
          }

          public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
          }

          public Builder mergeFrom(Message other) {
            // A PageSample is merged field by field; any other Message goes through the protobuf
            // base's generic reflective merge.
            if (other instanceof PageSample) {
              return mergeFrom((PageSample)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public final Builder mergeFrom(PageSample other) {
            // The default instance has no fields set, so merging it would change nothing.
            if (other == PageSample.getDefaultInstance()) return this;
            // Overwrites only fields present in other; fields absent there keep the builder's
            // current value and bit.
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
              // Copies the raw Object, String or ByteString alike, so no decoding happens during a
              // merge.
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
            // Unknown fields are combined with the builder's own rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
          }

          @Override
          public final boolean isInitialized() {
            // The builder reports itself initialized in every state, matching the message's check.
            return true;
          }

          public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
              // Parses into a separate message first, so the builder is touched only by merging
              // what was read.
              PageSample parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              // On a parse error, keeps whatever fields were read before the failure.
              parsedMessage = (PageSample) e.getUnfinishedMessage();
              // Rethrows the underlying IOException when the parse error wrapped one, otherwise
              // the parse error itself.
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                // Runs on success and on failure, so a truncated input still merges its readable
                // fields into the builder before the exception leaves.
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Delegates to the protobuf base and only narrows the return type.
            return (Builder) super.setUnknownFields(unknownFields);
          }

          public Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
          }
        }
    }

    /**
     * Returns the descriptor built by the static block below; it is the source of
     * messageDescriptor.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
      return descriptor;
    }
    // Set by the descriptor assigner while the file descriptor is built.
    static Descriptors.FileDescriptor
            descriptor;
    /**
     * First message type of the file descriptor; equals, hashCode and getDescriptorForType all use
     * it.
     */
    private static final Descriptors.Descriptor
    messageDescriptor;
    /**
     * Shared by PageSample and its Builder for reflective field access.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    static {
        // Serialized file descriptor in the form the protobuf runtime expects; it is passed
        // unchanged to internalBuildGeneratedFileFrom.
        String[] descriptorData = {
        "\012\020PerfSample.proto\022\020hudp.log.metrics\"\344\002\012\012PageSample\022"
        + " \012\011operaTime\030\001 \001(\003:\002-1R\011operaTime\022\036\012\010totalCP"
        + "U\030\002 \001(\001:\002-1R\010totalCPU\022\"\012\012processCPU\030\003 \001("
        + "\001:\002-1R\012processCPU\022(\012\015processMemory\030\004 \001(\001:\002-1R"
        + "\015processMemory\022\"\012\012freeMemory\030\005 \001(\001:\002-1R\012freeMemor"
        + "y\022\035\012\010pageMark\030\006 \001(\011:\001-R\010pageMark\022\035\012\010pa"
        + "geName\030\007 \001(\011:\001-R\010pageName\022\023\012\003sid\030\010 \001(\011"
        + ":\001-R\003sid\022\033\012\007netType\030\011 \001(\011:\001-R\007netType\022"
        + "\031\012\006userID\030\012 \001(\011:\001-R\006userID\022\027\012\005tagXY\030"
        + "\013 \001(\011:\001-R\005tagXY"
    };
        PerfProtoDescriptorAssigner internalAssigner = new PerfProtoDescriptorAssigner();
        // The empty array means the file depends on no other descriptors; the assigner receives
        // the built FileDescriptor and stores it in descriptor.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
                }, internalAssigner);
        // Needs descriptor to have been assigned by the call above, so this line has to come after
        // internalBuildGeneratedFileFrom.
        messageDescriptor = getDescriptor().getMessageTypes().get(0);
        // The names listed here are matched to the descriptor's fields by position, and each name
        // is used to find the accessor methods on the message and Builder.
        fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                messageDescriptor,
                new String[] { "OperaTime", "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory", "PageMark", "PageName", "", "NetType",  "UserID", "TagXY"});
    }
}
