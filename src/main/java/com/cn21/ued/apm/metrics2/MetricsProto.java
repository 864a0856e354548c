/*
 * Defines a protocol-buffers message holding one metrics sample of thirteen optional fields
 * (battery, four times, two memory and two CPU readings, five text fields), its builder, and the
 * descriptor both rely on. Incoming bytes go through the stream constructor tag by tag into the
 * fields, and one presence bit per field in bitField0_ is set. writeTo and getSerializedSize then
 * emit only fields whose bit is set. A Builder collects values and buildPartial copies them into a
 * new message, and mergeSample overlays set fields from another sample. The outer static blocks
 * must build the file descriptor before the message descriptor and accessor table are read from
 * it.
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
 * Outer holder class: it owns the file descriptor, the single message descriptor and the
 * reflection accessor table that MetricsSample and its Builder look up through
 * internalGetFieldAccessorTable and getDescriptorForType.
 */
public final class MetricsProto {

    /**
     * Immutable parsed or built sample. Each optional field has a backing value plus one bit in
     * bitField0_ that records presence. The value alone cannot tell an explicit -1 or "-" from an
     * absent field, so callers must check hasX() before trusting getX(). Text fields hold either a
     * String or a raw ByteString and are converted lazily.
     */
    public static final class MetricsSample extends
            GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Used only by Builder.buildPartial. It leaves the fields unset here because buildPartial
         * assigns every one of them, and the presence mask, right after construction.
         */
        private MetricsSample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the defaults that an absent field reports: -1 for every numeric field and "-" for
         * every text field. The DEFAULT_INSTANCE and the parsing constructor both start from these
         * values, and the Builder's field initialisers repeat them, so a change here must be made
         * there too.
         */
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
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses one message from a protobuf stream. Fields missing from the input keep the -1 or
         * "-" defaults from this(), and their presence bits stay clear. A field that appears twice
         * keeps its last value, because each case simply overwrites.
         */
        MetricsSample(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Collects fields with numbers this message does not declare, so they are kept and
            // written back out by writeTo instead of being dropped.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A protobuf tag is (field number << 3) | wire type, so the case labels below
                    // encode both. For example, 8 is field 1 with wire type 0 (varint), and 41 is
                    // field 5 with wire type 1 (fixed 64-bit).
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores any unrecognised tag in unknownFields. It
                            // returns false on an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tags 8, 16, 24 and 32 are varint fields 1 to 4. int32 and int64 values
                        // are read as plain two's-complement varints, so negative values such as
                        // the -1 default take ten bytes on the wire.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            battery_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            operaTime_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            beginLoadTime_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            endLoadTime_ = input.readInt64();
                            break;
                        }
                        // Tags 41, 49, 57 and 65 are fields 5 to 8 with wire type 1, read as
                        // eight-byte little-endian doubles.
                        case 41: {
                            bitField0_ |= 0x00000010;
                            processMemory_ = input.readDouble();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000020;
                            freeMemory_ = input.readDouble();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 0x00000040;
                            totalCPU_ = input.readDouble();
                            break;
                        }
                        case 65: {
                            bitField0_ |= 0x00000080;
                            processCPU_ = input.readDouble();
                            break;
                        }
                        case 74: {
                            // Tags 74, 82, 90, 98 and 106 are length-delimited fields 9 to 13. The
                            // bytes are stored undecoded, and the String getters decode them as
                            // UTF-8 on first use.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            extra_ = bs;
                            break;
                        }
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            pageMark_ = bs;
                            break;
                        }
                        case 90: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000400;
                            pageName_ = bs;
                            break;
                        }
                        case 98: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000800;
                            netType_ = bs;
                            break;
                        }
                        case 106: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00001000;
                            userId_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that callers such as
                // Builder.mergeFromStream can still recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps any other I/O failure in the protobuf exception type so that callers
                // handle a single exception type. It also carries the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so a partial message attached to an
                // exception still has a non-null unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reflection access resolves field names against the shared accessor table.
         * ensureFieldAccessorsInitialized binds it to these classes on first use.
         */
        @Override
        protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MetricsProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MetricsSample.class, Builder.class);
        }

        /**
         * Presence mask shared by every hasX, writeTo, getSerializedSize, equals and hashCode. Bit
         * n-1 (0x1, 0x2, up to 0x1000) belongs to field number n. For example, 0x00000100 marks
         * field 9.
         */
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
            // Presence comes only from the mask, because battery_ equals -1 whether it was absent
            // or explicitly sent as -1.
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

        /**
         * Holds either a String or a ByteString. It is volatile so that the String cached by
         * getExtra is published to other threads that read the same message.
         */
        private volatile Object extra_;

        public final boolean hasExtra() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Returns the String directly once decoded. Otherwise it decodes the ByteString as UTF-8
         * and caches the String only when the bytes are valid UTF-8. Invalid bytes are decoded
         * again on every call, and malformed sequences come back as replacement characters.
         */
        private String getExtra() {
            final Object ref = extra_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                // Keeping the ByteString for invalid input means writeTo still re-emits the exact
                // original bytes instead of the lossy decoded text.
                if (bs.isValidUtf8()) {
                    extra_ = s;
                }
                return s;
            }
        }

        /**
         * Same String-or-ByteString storage and lazy UTF-8 caching as extra_. Field 10, presence
         * bit 0x200.
         */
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
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pageMark_ = s;
                }
                return s;
            }
        }

        /**
         * Same String-or-ByteString storage as extra_. Field 11, presence bit 0x400.
         */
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
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pageName_ = s;
                }
                return s;
            }
        }

        /**
         * Same String-or-ByteString storage as extra_. Field 12, presence bit 0x800.
         */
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
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    netType_ = s;
                }
                return s;
            }
        }

        /**
         * Same String-or-ByteString storage as extra_. Field 13, presence bit 0x1000.
         */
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
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userId_ = s;
                }
                return s;
            }
        }

        /**
         * Tri-state cache: -1 means not yet checked, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Copies the field once so that a concurrent write cannot change the value between the
            // two checks.
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No field is required, so the check always succeeds and the result is stored as 1.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the fields in ascending field-number order and skips every field whose presence
         * bit is clear. An absent field therefore adds no bytes, even though its getter returns -1
         * or "-".
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, battery_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, operaTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, beginLoadTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, endLoadTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeDouble(5, processMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeDouble(6, freeMemory_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeDouble(7, totalCPU_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeDouble(8, processCPU_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                // writeString accepts the field's current form, String or ByteString, and avoids
                // decoding a ByteString that was never read.
                GeneratedMessageV3.writeString(output, 9, extra_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                GeneratedMessageV3.writeString(output, 10, pageMark_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                GeneratedMessageV3.writeString(output, 11, pageName_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                GeneratedMessageV3.writeString(output, 12, netType_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                GeneratedMessageV3.writeString(output, 13, userId_);
            }
            // Unknown fields kept from parsing are written last, after all declared fields.
            unknownFields.writeTo(output);
        }

        /**
         * Must count exactly the bytes that writeTo emits: the same fields, conditions and order.
         * Callers size buffers from this value.
         */
        @Override
        public final int getSerializedSize() {
            // memoizedSize holds -1 until first computed. This is sound because the message cannot
            // change after it is built.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each term is tag size plus value size. For battery_ = -1 that is 1 tag byte plus
                // 10 varint bytes, giving 11. For battery_ = 5 it is 1 + 1 = 2.
                size += CodedOutputStream.computeInt32Size(1, battery_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(2, operaTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt64Size(3, beginLoadTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt64Size(4, endLoadTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // A double always costs a 1-byte tag plus 8 bytes, giving 9, whatever its value.
                size += CodedOutputStream.computeDoubleSize(5, processMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeDoubleSize(6, freeMemory_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeDoubleSize(7, totalCPU_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeDoubleSize(8, processCPU_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                // Length-delimited size is tag plus length prefix plus UTF-8 byte count. For "-"
                // that is 1 + 1 + 1 = 3 bytes.
                size += GeneratedMessageV3.computeStringSize(9, extra_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += GeneratedMessageV3.computeStringSize(10, pageMark_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += GeneratedMessageV3.computeStringSize(11, pageName_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += GeneratedMessageV3.computeStringSize(12, netType_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += GeneratedMessageV3.computeStringSize(13, userId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two samples are equal only when every field has the same presence and, where present,
         * the same value, and their unknown fields match. Absent fields are not compared, so
         * differing backing values behind a clear bit do not matter.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MetricsSample)) {
                // A non-MetricsSample argument falls back to the inherited comparison rather than
                // returning false directly.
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
                // Doubles are compared by bit pattern, so NaN equals NaN, while 0.0 and -0.0 are
                // unequal. This matches how hashCode hashes them.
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
                // The getters decode lazily, so comparing text fields may convert and cache
                // ByteStrings into Strings on both messages.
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
            // Extra fields kept from parsing also take part, so two samples that differ only in
            // undeclared fields are unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Mixes in only present fields, each preceded by its field number, so equal messages under
         * equals give equal hashes.
         */
        @Override
        public final int hashCode() {
            // memoizedHashCode is 0 until computed. If a real hash happens to be 0 it is simply
            // recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the file descriptor's hash separates this message type from others with
            // the same field contents.
            hash = (19 * hash) + MetricsProto.descriptor.hashCode();
            if (hasBattery()) {
                // Adding the field number first keeps, say, battery 3 distinct from a different
                // field holding the same value.
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getBattery();
            }
            if (hasOperaTime()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Internal.hashLong(
                        getOperaTime());
            }
            if (hasBeginLoadTime()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + Internal.hashLong(
                        getBeginLoadTime());
            }
            if (hasEndLoadTmie()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + Internal.hashLong(
                        getEndLoadTmie());
            }
            if (hasProcessMemory()) {
                hash = (37 * hash) + 5;
                // Doubles are hashed through doubleToLongBits, which keeps them consistent with
                // the bit-pattern comparison in equals.
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getProcessMemory()));
            }
            if (hasFreeMemory()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasTotalCPU()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getTotalCPU()));
            }
            if (hasProcessCPU()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + Internal.hashLong(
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
            // Unknown fields are included because equals compares them too.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The default instance has nothing to copy, so it gets an empty builder. Any other sample
         * yields a builder pre-filled through mergeSample, which copies only the fields whose
         * presence bit is set.
         */
        private Builder newBuilderInstance() {
            return (this == DEFAULT_INSTANCE)
                    ? new Builder() : new Builder().mergeSample(this);
        }

        /**
         * Mutable accumulator for a MetricsSample. It keeps its own presence mask and field
         * values, starting from the same -1 and "-" defaults as the message. build or buildPartial
         * copies them into a new immutable message, and mergeSample and mergeFromStream overlay
         * values from existing samples.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder
                implements MessageOrBuilder {
            @Override
            protected final GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MetricsProto.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MetricsSample.class, Builder.class);
            }

            /**
             * Created through newBuilderInstance, which toBuilder and newBuilderForType call.
             */
            private Builder() {
            }

            /**
             * The parent is notified through onChanged when this builder is nested inside another
             * builder.
             */
            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public final Descriptors.Descriptor
            getDescriptorForType() {
                return MetricsProto.descriptor;
            }


            @Override
            public final Message getDefaultInstanceForType() {
                return MetricsSample.getDefaultInstance();
            }

            /**
             * The inherited clone copies the builder's state, so the copy can diverge from this
             * one.
             */
            @Override
            public final GeneratedMessageV3.Builder clone() {
                return (Builder) super.clone();
            }




            /**
             * isInitialized always returns true for this type, so the exception branch cannot
             * trigger and build behaves like buildPartial.
             */
            public MetricsSample build() {
                MetricsSample result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value unconditionally but sets a presence bit only for fields that were
             * set on the builder. An unset field thus carries the builder's default, such as -1 or
             * "-", with hasX() false.
             */
            public MetricsSample buildPartial() {
                MetricsSample result = new MetricsSample(this);
                // Builder bits and message bits use the same layout (bit n-1 for field n), so each
                // set bit is carried over unchanged.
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
                // String fields pass their String or ByteString reference through, and both types
                // are immutable, so sharing it is sound.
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
                // The mask is assigned last, after all values are in place.
                result.bitField0_ = to_bitField0_;
                // Lets the base builder record that a message was built from its current state.
                onBuilt();
                return result;
            }





            /**
             * Reflection-based setter that delegates to the base class, which resolves the field
             * through the accessor table.
             */
            private Builder setFieldValue(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return (Builder) super.setField(field, value);
            }

            /**
             * Delegates to the base reflection path. This message declares no repeated fields for
             * it to apply to.
             */
            private Builder addFieldValue(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }



            /**
             * Samples take the typed fast path. Any other Message goes through the generic
             * reflection merge in the base class.
             */
            private Builder mergeMessage(Message other) {
                if (other instanceof MetricsSample) {
                    return mergeSample((MetricsSample) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites this builder's value with the other sample's value for each field present
             * there. Fields absent in other stay untouched, and unknown fields are merged in as
             * well. Merging twice from the same sample gives the same result as merging once.
             */
            public final Builder mergeSample(
                    MetricsSample other) {
                // The default instance has no set fields and no unknown fields, so merging it
                // would change nothing. The reference check skips the work.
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
                    // Copies the stored reference rather than calling getExtra, so a ByteString
                    // that was never decoded stays undecoded.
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
                // Unknown fields from other are added to, not substituted for, those already on
                // this builder.
                mergeUnknownFieldsSafe(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field is required, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }



            /**
             * Parses a whole message and merges it into this builder. If parsing fails partway,
             * the fields read before the error are merged anyway through the finally block, and
             * the underlying IOException is then rethrown.
             */
            private Builder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MetricsSample parsedMessage = null;
                try {
                    // parsePartialFrom skips the initialization check, which makes no difference
                    // here since nothing is required.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the message attached by the stream constructor's catch blocks
                    // before rethrowing, so the finally block can merge it.
                    parsedMessage = (MetricsSample) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage stays null only if no message was attached, and then nothing
                    // is merged.
                    if (parsedMessage != null) {
                        mergeSample(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Presence mask for the builder, with the same bit layout as MetricsSample.bitField0_
             * so buildPartial can copy bits one to one.
             */
            private int bitField0_;

            /**
             * Numeric defaults of -1 match the private MetricsSample constructor, so unset fields
             * read the same on built and parsed messages.
             */
            private int battery_ = -1;

            private long operaTime_ = -1L;

            private long beginLoadTime_ = -1L;

            private long endLoadTime_ = -1L;

            private double processMemory_ = -1D;

            private double freeMemory_ = -1D;

            private double totalCPU_ = -1D;

            private double processCPU_ = -1D;

            /**
             * Text defaults of "-" match the private MetricsSample constructor. Like the message
             * fields, these may later hold a String or a ByteString.
             */
            private Object extra_ = "-";

            private Object pageMark_ = "-";

            private Object pageName_ = "-";

            private Object netType_ = "-";

            private Object userId_ = "-";




            /**
             * Replaces, rather than merges, the builder's unknown-field set and returns this
             * builder for chaining.
             */
            private Builder setUnknownFieldsSafe(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            /**
             * Combines the given unknown fields with those already held. mergeSample uses this
             * path.
             */
            private Builder mergeUnknownFieldsSafe(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Singleton holding every default with no presence bits set. mergeSample and
         * newBuilderInstance recognise it by reference.
         */
        private static final MetricsSample DEFAULT_INSTANCE;

        static {
            // Built with the no-argument constructor, so every field holds its -1 or "-" default
            // and bitField0_ is 0.
            DEFAULT_INSTANCE = new MetricsSample();
        }

        public static MetricsSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single shared parser. getParserForType returns it, and Builder.mergeFromStream calls its
         * parsePartialFrom.
         */
        public static final Parser<MetricsSample>
                PARSER = new MetricsSampleParser();

        /**
         * Creates a builder attached to a parent builder, for use when this message is nested
         * inside another builder.
         */
        @Override
        protected final Message.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }


        /**
         * Returns a builder pre-loaded with this sample's set fields, so editing it leaves this
         * message unchanged.
         */
        @Override
        public final Message.Builder toBuilder() {
            return newBuilderInstance();
        }

        /**
         * Calling through DEFAULT_INSTANCE always yields an empty builder.
         */
        @Override
        public final Message.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.newBuilderInstance();
        }


        @Override
        public final com.google.protobuf.Message
        getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final com.google.protobuf.Parser<MetricsSample>
        getParserForType() {
            return PARSER;
        }
    }


    /**
     * Assigned in the second static block from the first message type of the file descriptor.
     * hashCode and the Builder read it.
     */
    private static final Descriptors.Descriptor
            descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            fieldAccessorTable;

    /**
     * Returns the field that the first static block fills in. Before that block finishes, the
     * result is null.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }

    // Set by MetricsProtoDescriptorAssigner while the file descriptor is built.
    static Descriptors.FileDescriptor
            fileDescriptor;

    static {
        // Serialized file descriptor embedded as string data. It is passed as-is to the protobuf
        // runtime and must not be edited by hand.
        String[] names =
                {
        "\012\015Metrics.proto\022\020hudp.log.metrics\"\274\003\012\015MetricsSample\022"
        + "\034\012\007battery\030\001 \001(\005:\002-1R\007battery\022 \012\011operaTime"
        + "\030\002 \001(\003:\002-1R\011operaTime\022(\012\015beginLoadTime\030\003 \001("
        + "\003:\002-1R\015beginLoadTime\022$\012\013endLoadTmie\030\004 \001(\003:\002-1R"
        + "\013endLoadTmie\022(\012\015processMemory\030\005 \001(\001:\002-1R\015processMe"
        + "mory\022\"\012\012freeMemory\030\006 \001(\001:\002-1R\012freeMemory\022\036\012"
        + "\010totalCPU\030\007 \001(\001:\002-1R\010totalCPU\022\"\012\012processCPU\030"
        + "\010 \001(\001:\002-1R\012processCPU\022\023\012\003sid\030\011 \001(\011:\001-R"
        + "\003sid\022\035\012\010pageMark\030\012 \001(\011:\001-R\010pageMark\022\035\012"
        + "\010pageName\030\013 \001(\011:\001-R\010pageName\022\033\012\007netType\030\014"
        + " \001(\011:\001-R\007netType\022\031\012\006userID\030\015 \001(\011:\001-R\006u"
        + "serID"
    };
        MetricsProtoDescriptorAssigner assigner =
                new MetricsProtoDescriptorAssigner();
        // Builds the file descriptor from the embedded data with no dependency files. The assigner
        // callback receives the result.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                names, new Descriptors.FileDescriptor[] {}, assigner);
    }
    static {
        // Must run after the block above. If the order were swapped, getDescriptor() would return
        // null here and class initialization would fail.
        descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        // The accessor names are listed in field-number order, one per field, and the table
        // matches them to the descriptor's fields by position.
        fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(descriptor,
                new String[] { "Battery", "OperaTime", "BeginLoadTime", "EndLoadTmie", "ProcessMemory", "FreeMemory", "TotalCPU", "ProcessCPU", "", "PageMark", "PageName", "NetType", "UserID", });
    }
}
