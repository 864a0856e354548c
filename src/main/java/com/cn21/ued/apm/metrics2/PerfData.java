/*
 * Defines a protocol-buffer message, PerfRecord, whose fields are integer, long, double and string
 * values with presence tracking, plus the runtime descriptor machinery behind it. Records come
 * from the binary wire format through the stream constructor, or from a Builder whose setters set
 * presence bits and whose buildPartial copies values into a new record. writeTo and
 * getSerializedSize emit only fields whose presence bit is set, followed by preserved unknown
 * fields. The outer class's static block must build the file descriptor before the accessor table
 * and any reflective access can work. Absent fields read back as -1 or "-" rather than zero or
 * empty.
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
 * Holder for the message type and its shared static descriptor state; it has no instance members.
 */
public final class PerfData {

    /**
     * Immutable message value; every field is optional, and whether it is present is tracked
     * separately from its value.
     */
    public static final class PerfRecord extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Shared parser, returned by getParserForType and used by Builder.mergeFrom to decode a
         * record from a stream.
         */
        public static final Parser<PerfRecord> parser = new MetricParser();

        /**
         * Created in the static block with no presence bits set, so every has method returns false
         * while the getters return the -1 and "-" defaults.
         */
        private static final PerfRecord defaultInstance;

        // Presence bits, one per field in field-number order.
        private int bitField;
        /**
         * Numeric field values; when the matching presence bit is clear they keep the constructor
         * default of -1 and are not serialized.
         */
        private int battery;
        private int cpuCore;
        private int threadTimeCost;
        private int cpuBusy;
        private int timeCost;
        private long operaTime;
        private long timeStart;
        private long timeEnd;
        private double freeMemory;
        /**
         * Each string field holds either a String (set by a builder) or a ByteString (read from
         * the wire); the private getters replace a ByteString with its decoded String once it
         * proves to be valid UTF-8.
         */
        private volatile Object cpuRate;
        private volatile Object stack;
        private volatile Object extraText;
        private volatile Object processName;
        private volatile Object netType;
        private volatile Object userID;
        /**
         * Cache for isInitialized: -1 means not computed yet, 1 means initialized.
         */
        private byte memoizedIsInitialized;

        static {
            // Built with the no-argument constructor, so it has bitField 0 and the sentinel
            // defaults.
            defaultInstance = new PerfRecord();
        }

        // Reads tag/value pairs until the end of input; tags not listed go to the unknown-field set.
        PerfRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Delegating first fills in the -1 and "-" defaults, so fields missing from the input
            // keep those values with their presence bits clear.
            this();
            // Collects tags this switch does not handle, so they survive a later writeTo
            // unchanged.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as (number << 3) | type; a return
                    // of 0 means the input has ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8; the other
                        // numeric cases follow the same rule, with field n at 8n.
                        case 8:
                            bitField |= 1;
                            battery = input.readInt32();
                            break;
                        case 16:
                            bitField |= 2;
                            cpuCore = input.readInt32();
                            break;
                        case 24:
                            bitField |= 4;
                            threadTimeCost = input.readInt32();
                            break;
                        case 32:
                            bitField |= 8;
                            cpuBusy = input.readInt32();
                            break;
                        case 40:
                            bitField |= 16;
                            timeCost = input.readInt32();
                            break;
                        case 48:
                            bitField |= 32;
                            operaTime = input.readInt64();
                            break;
                        case 56:
                            bitField |= 64;
                            timeStart = input.readInt64();
                            break;
                        case 64:
                            bitField |= 128;
                            timeEnd = input.readInt64();
                            break;
                        // Field 9 is a double and uses wire type 1 (fixed 64-bit), hence 9 << 3 |
                        // 1 = 73 rather than 72.
                        case 73:
                            bitField |= 256;
                            freeMemory = input.readDouble();
                            break;
                        // String fields use wire type 2 (length-delimited): field 10 gives 10 << 3
                        // | 2 = 82. The raw bytes are kept and decoded only when a getter needs
                        // them.
                        case 82:
                            ByteString cpuRateBytes = input.readBytes();
                            bitField |= 512;
                            cpuRate = cpuRateBytes;
                            break;
                        case 90:
                            ByteString stackBytes = input.readBytes();
                            bitField |= 1024;
                            stack = stackBytes;
                            break;
                        case 98:
                            ByteString extraTextBytes = input.readBytes();
                            bitField |= 2048;
                            extraText = extraTextBytes;
                            break;
                        case 106:
                            ByteString processNameBytes = input.readBytes();
                            bitField |= 4096;
                            processName = processNameBytes;
                            break;
                        case 114:
                            ByteString netTypeBytes = input.readBytes();
                            bitField |= 8192;
                            netType = netTypeBytes;
                            break;
                        case 122:
                            ByteString userIdBytes = input.readBytes();
                            bitField |= 16384;
                            userID = userIdBytes;
                            break;
                        default:
                            // parseUnknownField stores the field and returns true; a false return,
                            // such as for an end-group tag, ends parsing.
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled record rides on the exception so callers such as
                // Builder.mergeFrom can still merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so that callers see only
                // InvalidProtocolBufferException, again carrying the partial record.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even a partial record has a non-null
                // unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Used by buildPartial, which assigns every field value and the presence bits right after
         * this returns.
         */
        private PerfRecord(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        /**
         * Sets the sentinel defaults, -1 for numbers and "-" for strings, that getters return when
         * a field was never set.
         */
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

        /**
         * Shared empty record; newBuilder and mergeRecord compare against it by identity.
         */
        public static PerfRecord getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the reflective accessor table to this class and its Builder on first use;
            // later calls reuse the bound table.
            return PerfData.fieldAccessorTable.ensureFieldAccessorsInitialized(PerfRecord.class, Builder.class);
        }


        @Override
        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final Parser<PerfRecord> getParserForType() {
            return parser;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Holds tags the parser did not recognize, or the set a builder supplied.
            return unknownFields;
        }

        /**
         * Field n uses presence bit 1 << (n - 1); cpuRate is field 10, so its bit is 512. A record
         * with battery and cpuRate set has bitField 1 | 512 = 513.
         */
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

        /**
         * Returns the cached String directly; otherwise it decodes the ByteString and caches the
         * result only if the bytes are valid UTF-8, so malformed input is decoded again on each
         * call. The other private string getters work the same way.
         */
        private String getStack() {
            Object ref = stack;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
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
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                processName = s;
            }
            return s;
        }

        private String getUserID() {
            Object ref = userID;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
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

        /**
         * Used only by equals and hashCode here, so comparing two parsed records may convert their
         * cpuRate bytes into a cached String.
         */
        private String getCpuRate() {
            Object ref = cpuRate;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                cpuRate = s;
            }
            return s;
        }

        private String getExtraText() {
            Object ref = extraText;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                extraText = s;
            }
            return s;
        }

        private String getNetType() {
            Object ref = netType;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                netType = s;
            }
            return s;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the first call caches 1 and returns true; later calls read
            // the cache.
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
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, and only those with presence
            // bits set. For example, bitField 513 writes field 1 and then field 10.
            if ((bitField & 1) == 1) {
                output.writeInt32(1, battery);
            }
            if ((bitField & 2) == 2) {
                output.writeInt32(2, cpuCore);
            }
            if ((bitField & 4) == 4) {
                output.writeInt32(3, threadTimeCost);
            }
            if ((bitField & 8) == 8) {
                output.writeInt32(4, cpuBusy);
            }
            if ((bitField & 16) == 16) {
                output.writeInt32(5, timeCost);
            }
            if ((bitField & 32) == 32) {
                output.writeInt64(6, operaTime);
            }
            if ((bitField & 64) == 64) {
                output.writeInt64(7, timeStart);
            }
            if ((bitField & 128) == 128) {
                output.writeInt64(8, timeEnd);
            }
            if ((bitField & 256) == 256) {
                output.writeDouble(9, freeMemory);
            }
            if ((bitField & 512) == 512) {
                // writeString accepts either representation the field may hold, String or
                // ByteString.
                writeString(output, 10, cpuRate);
            }
            if ((bitField & 1024) == 1024) {
                writeString(output, 11, stack);
            }
            if ((bitField & 2048) == 2048) {
                writeString(output, 12, extraText);
            }
            if ((bitField & 4096) == 4096) {
                writeString(output, 13, processName);
            }
            if ((bitField & 8192) == 8192) {
                writeString(output, 14, netType);
            }
            if ((bitField & 16384) == 16384) {
                writeString(output, 15, userID);
            }
            // Unknown fields are written last, so round-tripping keeps data from fields this class
            // does not know.
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSize starts at -1 in the protobuf base class; the record is immutable, so
            // the first computed size is reused.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField & 1) == 1) {
                // Each size counts the tag and the value. battery = 5 costs 1 tag byte plus 1
                // varint byte = 2, while battery = -1 costs 1 + 10 = 11, because negative int32
                // values are sign-extended to 64-bit varints.
                size = 0 + CodedOutputStream.computeInt32Size(1, battery);
            }
            if ((bitField & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, cpuCore);
            }
            if ((bitField & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, threadTimeCost);
            }
            if ((bitField & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, cpuBusy);
            }
            if ((bitField & 16) == 16) {
                size += CodedOutputStream.computeInt32Size(5, timeCost);
            }
            if ((bitField & 32) == 32) {
                size += CodedOutputStream.computeInt64Size(6, operaTime);
            }
            if ((bitField & 64) == 64) {
                size += CodedOutputStream.computeInt64Size(7, timeStart);
            }
            if ((bitField & 128) == 128) {
                size += CodedOutputStream.computeInt64Size(8, timeEnd);
            }
            if ((bitField & 256) == 256) {
                size += CodedOutputStream.computeDoubleSize(9, freeMemory);
            }
            if ((bitField & 512) == 512) {
                size += computeStringSize(10, cpuRate);
            }
            if ((bitField & 1024) == 1024) {
                size += computeStringSize(11, stack);
            }
            if ((bitField & 2048) == 2048) {
                size += computeStringSize(12, extraText);
            }
            if ((bitField & 4096) == 4096) {
                size += computeStringSize(13, processName);
            }
            if ((bitField & 8192) == 8192) {
                size += computeStringSize(14, netType);
            }
            if ((bitField & 16384) == 16384) {
                size += computeStringSize(15, userID);
            }
            // Must match what writeTo emits, unknown fields included, or length-prefixed framing
            // would break.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(Object obj) {
            // Identity check avoids the field walk for the same record.
            if (obj == this) {
                return true;
            }
            // Other message types fall back to the base class's reflective, descriptor-based
            // comparison.
            if (!(obj instanceof PerfRecord)) {
                return super.equals(obj);
            }
            PerfRecord other = (PerfRecord) obj;
            // For each field, presence must match first, and values are compared only when
            // present; an absent field equals another absent field whatever its stored default.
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
                // Compares bit patterns, so NaN equals NaN but 0.0 and -0.0 differ, which keeps
                // equals consistent with hashCode's use of the same bits.
                result = (result && Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory())) & true;
            }
            result = (result && hasCpuRate() == other.hasCpuRate()) & true;
            if (hasCpuRate()) {
                // Goes through the getters so that a String on one side and a ByteString on the
                // other compare by decoded text.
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
            // Records with equal known fields still differ if their preserved unknown fields
            // differ.
            return result && unknownFields.equals(other.unknownFields);
        }

        @Override
        public final int hashCode() {
            // memoizedHashCode starts at 0, so 0 means not computed; the record is immutable, so
            // the cached value stays valid.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seeds the hash with the message descriptor, so records of other message types with
            // the same field values are unlikely to collide.
            int hash = PerfData.descriptor.hashCode() + 779;
            if (hasBattery()) {
                // Mixes in the field number and then the value, using only present fields,
                // matching equals. With the seed h and battery = 5: ((h * 37 + 1) * 53) + 5.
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
                // long values are folded to an int with Internal.hashLong before mixing.
                hash = (((hash * 37) + 6) * 53) + Internal.hashLong(getOperaTime());
            }
            if (hasTimeStart()) {
                hash = (((hash * 37) + 7) * 53) + Internal.hashLong(getTimeStart());
            }
            if (hasTimeEnd()) {
                hash = (((hash * 37) + 8) * 53) + Internal.hashLong(getTimeEnd());
            }
            if (hasFreeMemory()) {
                // Uses the same bit pattern that equals compares, so equal records hash equally.
                hash = (((hash * 37) + 9) * 53) + Internal.hashLong(Double.doubleToLongBits(getFreeMemory()));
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
            // Unknown fields are mixed in last, as equals also compares them.
            int hash2 = (hash * 29) + unknownFields.hashCode();
            memoizedHashCode = hash2;
            return hash2;
        }

        public static Builder newBuilder() {
            // Calling this on the default instance gives an empty Builder with no presence bits
            // set.
            return defaultInstance.newBuilderInternal();
        }

        // A builder pre-filled with this record's values (empty for the default instance).
        private Builder newBuilderInternal() {
            return this == defaultInstance ? new Builder() : new Builder().mergeRecord(this);
        }


        @Override
        public final Message.Builder toBuilder() {
            // Returns a Builder that starts from this record's present fields and unknown fields.
            return newBuilderInternal();
        }

        @Override
        public final Message.Builder newBuilderForType() {
            return defaultInstance.newBuilderInternal();
        }

        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Builder attached to a parent builder, so the parent is notified through onChanged
            // when this one is edited.
            return new Builder(parent);
        }

        /**
         * Mutable counterpart of PerfRecord with its own copies of every field and presence bit;
         * build or buildPartial produces a new immutable record each time.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

            /**
             * Same bit layout as PerfRecord's presence bits: field n uses bit 1 << (n - 1).
             */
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

            /**
             * Holds a String from a setter or the raw String or ByteString copied from a record by
             * mergeRecord.
             */
            private Object cpuRate;

            private Object stack;

            private Object extraText;

            private Object processName;

            private Object netType;

            private Object userID;

            /**
             * Same sentinel defaults as the record, so unset fields pass -1 and "-" into the built
             * record.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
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
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PerfData.fieldAccessorTable.ensureFieldAccessorsInitialized(PerfRecord.class, Builder.class);
            }

            /**
             * Used by newBuilderInternal for standalone builders with no parent to notify.
             */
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
            public final GeneratedMessageV3.Builder clone() {
                // The base clone already returns a copy of this concrete type, so the cast only
                // narrows the declared type.
                return (Builder) super.clone();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                // Static descriptor built in the outer class's static block; it must exist before
                // this is called.
                return PerfData.descriptor;
            }


            @Override
            public final Message getDefaultInstanceForType() {
                return PerfRecord.getDefaultInstance();
            }















            /**
             * The overrides below only narrow the return type to Builder so calls can be chained;
             * the work is done by the base class.
             */
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public final PerfRecord build() {
                // The record built here always reports itself initialized, so the exception branch
                // is not reached by the code shown.
                PerfRecord result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PerfRecord buildPartial() {
                // Every value is copied whether or not its bit is set, so unset fields carry the
                // builder's -1 and "-" defaults into the record.
                PerfRecord result = new PerfRecord(this);
                int from_bitField = bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    // The first check assigns, and later checks OR in their bits; only bits set in
                    // the builder carry over.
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
                // String fields are copied as-is, String or ByteString, so no conversion happens
                // at build time.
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
                // Presence bits are assigned after all values, giving the record the same set of
                // present fields as this builder.
                result.bitField = to_bitField;
                // Notifies the base builder that a message was built from it.
                onBuilt();
                return result;
            }

            // Whatever was parsed before a failure is still merged in.
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PerfRecord parsedMessage = null;
                try {
                    // Parses a complete record from the stream through the shared parser before
                    // merging it into this builder.
                    parsedMessage = PerfRecord.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partly read record that the stream constructor attached to the
                    // exception, so the finally block can merge it.
                    parsedMessage = (PerfRecord) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException if this one wraps it; otherwise it
                    // rethrows the parse error itself.
                    throw e.unwrapIOException();
                } finally {
                    // Null only when the parser threw without attaching a partial record.
                    if (parsedMessage != null) {
                        mergeRecord(parsedMessage);
                    }
                }
                return this;
            }

            public Builder mergeFrom(Message other) {
                // Records of this class merge field by field; any other message goes through the
                // base class's reflective merge.
                if (other instanceof PerfRecord) {
                    return mergeRecord((PerfRecord) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeRecord(PerfRecord other) {
                // The default instance has no presence bits and no unknown fields, so merging it
                // changes nothing.
                if (other == PerfRecord.getDefaultInstance()) {
                    return this;
                }
                // Only present fields overwrite this builder, and a present value replaces the
                // existing one; for example, merging a record with only timeCost set leaves every
                // other field as it was.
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
                    // String fields are copied in their stored form rather than through the
                    // getters, avoiding a UTF-8 decode during the merge.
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
                // Unknown fields are merged into the existing set, not replaced.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder is always ready to build.
                return true;
            }

            public Builder setBattery(int value) {
                // Each setter sets the field's presence bit so writeTo and equals treat it as
                // present, even when the value equals the -1 default.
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
                // A null string is rejected before any state changes, leaving the bit and the old
                // value as they were.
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

    /**
     * Descriptor of the single message type, taken from the built file descriptor.
     */
    private static final Descriptors.Descriptor descriptor;

    // Assigned through MetricDescriptorAssigner while the descriptor data is built.
    static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Maps each field, in field-number order, to the accessor name stem used to bind reflective
     * getters and setters.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        // Serialized file descriptor, split into concatenated literals and handed unchanged to the
        // protobuf runtime.
        String[] descriptorData = new String[]{
        "\012\021BlockCanary.proto\022\020hudp.log.metrics\"\347\003\012\021BlockCanaryRe"
        + "cord\022\034\012\007battery\030\001 \001(\005:\002-1R\007battery\022\034\012\007"
        + "cpuCore\030\002 \001(\005:\002-1R\007cpuCore\022*\012\016threadTimeCost\030\003 "
        + "\001(\005:\002-1R\016threadTimeCost\022\034\012\007cpuBusy\030\004 \001(\005:"
        + "\002-1R\007cpuBusy\022\036\012\010timeCost\030\005 \001(\005:\002-1R\010timeCost"
        + "\022 \012\011operaTime\030\006 \001(\003:\002-1R\011operaTime\022 \012\011timeSt"
        + "art\030\007 \001(\003:\002-1R\011timeStart\022\034\012\007timeEnd\030\010 \001("
        + "\003:\002-1R\007timeEnd\022\"\012\012freeMemory\030\011 \001(\001:\002-1R\012fre"
        + "eMemory\022\033\012\007cpuRate\030\012 \001(\011:\001-R\007cpuRate\022\027\012"
        + "\005stack\030\013 \001(\011:\001-R\005stack\022\023\012\003sid\030\014 \001(\011"
        + ":\001-R\003sid\022#\012\013processName\030\015 \001(\011:\001-R\013processName"
        + "\022\033\012\007netType\030\016 \001(\011:\001-R\007netType\022\031\012\006userI"
        + "D\030\017 \001(\011:\001-R\006userID"
    };
        // Must run first: it builds the file descriptor with no dependencies, and fileDescriptor
        // stays null until the assigner stores the result.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], new MetricDescriptorAssigner());
        // Relies on the call above having set fileDescriptor; index 0 is the only message type
        // used here.
        descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        // Creating the table does no binding; binding to the classes happens later in
        // ensureFieldAccessorsInitialized.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Battery", "CpuCore", "ThreadTimeCost", "CpuBusy", "TimeCost", "OperaTime", "TimeStart", "TimeEnd", "FreeMemory", "CpuRate", "Stack", "", "ProcessName", "NetType", "UserID"});
    }

    /**
     * Returns null if called before the static block has finished building the descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }
}
