/*
 * Holds the protobuf descriptor and a hand-shaped message and builder for a record with a repeated
 * list of NetSpeedProto.NetSpeedInfo entries, three int64 times and two string fields. Class
 * initialization builds the file descriptor from an embedded serialized form, with NetSpeedProto's
 * descriptor as a dependency, and then takes the message descriptor and reflection table from it.
 * A TrafficRecord comes either from TrafficRecordParser, which drives the stream constructor, or
 * from TrafficRecordBuilder.buildPartial, which copies the builder's fields and remaps its
 * presence bits. Each optional field's presence lives in a bit mask, and only present fields are
 * serialized, compared and hashed.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrafficProto {
    /**
     * Package-private so DescriptorAssigner can assign it during the static initializer below;
     * every other member reads it only after that.
     */
    static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // DescriptorAssigner stores the built file descriptor in fileDescriptor.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\012\015Traffic.proto\022\020hudp.log.metrics\032\016NetSpeed.proto\"\341\001"
        + "\012\015TrafficRecord\022>\012\012appTraffic\030\001 \003(\0132\036.hudp.log.met"
        + "rics.NetSpeedInfoR\012appTraffic\022 \012\011startTime\030\002 \001(\003:\002-1R"
        + "\011startTime\022\034\012\007endTime\030\003 \001(\003:\002-1R\007endTime\022 "
        + "\012\011operaTime\030\004 \001(\003:\002-1R\011operaTime\022\023\012\003sid\030"
        + "\005 \001(\011:\001-R\003sid\022\031\012\006userID\030\006 \001(\011:\001-R\006u"
        + "serID"}, new Descriptors.FileDescriptor[]{NetSpeedProto.getFileDescriptor()}, new DescriptorAssigner());
        // Must run after the build call above, since fileDescriptor is still null until the
        // assigner runs; takes the first message type declared in the built file.
        descriptor = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);
        // The names are matched, in declaration order, to reflective getter and setter methods
        // once ensureFieldAccessorsInitialized binds this table to the two classes.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"AppTraffic", "StartTime", "EndTime", "OperaTime", "", "UserID"});
        NetSpeedProto.getFileDescriptor();
    }

    /**
     * Read side of the record; the only code shown here that assigns its fields is its own
     * constructors and TrafficRecordBuilder.buildPartial.
     */
    public static final class TrafficRecord extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Shared parser that hands each stream to the package-private stream constructor below.
         */
        public static final Parser<TrafficRecord> PARSER = new TrafficRecordParser();
        /**
         * Built by the no-arg constructor during class initialization: empty list, times of -1,
         * strings of "-", and no presence bits set.
         */
        private static final TrafficRecord defaultInstance = new TrafficRecord();
        /**
         * Presence mask: 1 startTime, 2 endTime, 4 operaTime, 8 extraInfo, 16 userID. The list has
         * no bit; an empty list means absent.
         */
        private int bitField0;
        private List<NetSpeedProto.NetSpeedInfo> appTraffic;
        private long startTime;
        private long endTime;
        private long operaTime;
        /**
         * Holds either a String or the raw ByteString read from the wire; the private getter swaps
         * in the decoded String lazily.
         */
        private volatile Object extraInfo;
        private volatile Object userID;
        /**
         * -1 means not yet computed; isInitialized replaces it with 1.
         */
        private byte memoizedIsInitialized = -1;

        static boolean alwaysUseFieldBuilders() {
            return false;
        }

        /**
         * The byte is ignored; this package-private overload lets TrafficRecordBuilder reach the
         * private builder constructor.
         */
        TrafficRecord(GeneratedMessageV3.Builder builder, byte unused) {
            this(builder);
        }

        private TrafficRecord(GeneratedMessageV3.Builder<?> builder) {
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

        /**
         * The byte is ignored; this overload gives TrafficRecordParser access to the private
         * stream constructor.
         */
        TrafficRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        private TrafficRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Starting from the defaults means any field missing from the stream keeps -1 or "-"
            // with its presence bit clear.
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 0 records that appTraffic was replaced by a fresh ArrayList, so the finally
            // block knows to wrap it.
            int mutableBits = 0;
            try {
                while (!done) {
                    // A tag is (field number << 3) | wire type, so 10 is field 1 length-delimited,
                    // 16 is field 2 varint and 42 is field 5 length-delimited; 0 means end of
                    // input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // Only the first list element swaps the shared empty default for a new
                            // ArrayList; later elements append to it.
                            if ((mutableBits & 1) != 1) {
                                appTraffic = new ArrayList<>();
                                mutableBits |= 1;
                            }
                            appTraffic.add(input.readMessage(NetSpeedProto.NetSpeedInfo.PARSER, extensionRegistry));
                            break;
                        case 16:
                            bitField0 |= 1;
                            startTime = input.readInt64();
                            break;
                        case 24:
                            bitField0 |= 2;
                            endTime = input.readInt64();
                            break;
                        case 32:
                            bitField0 |= 4;
                            operaTime = input.readInt64();
                            break;
                        case 42: {
                            // Strings are kept as raw bytes here and decoded to UTF-8 only when a
                            // getter first asks for them.
                            ByteString bytes = input.readBytes();
                            bitField0 |= 8;
                            extraInfo = bytes;
                            break;
                        }
                        case 50: {
                            ByteString bytes = input.readBytes();
                            bitField0 |= 16;
                            userID = bytes;
                            break;
                        }
                        default:
                            // Unrecognised tags are kept in unknownFields; a false return (an
                            // end-group tag) stops parsing.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-built record lets a caller such as parseRecord recover what
                // was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so a partial record still gets an unmodifiable
                // list and its unknown fields.
                if ((mutableBits & 1) == 1) {
                    appTraffic = Collections.unmodifiableList(appTraffic);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrafficProto.fieldAccessorTable.ensureFieldAccessorsInitialized(TrafficRecord.class, TrafficRecordBuilder.class);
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

        /**
         * Returns the cached String when present; otherwise decodes the bytes and caches the
         * result only if they were valid UTF-8, so invalid bytes are decoded again on each call.
         */
        private String getExtraInfo() {
            Object value = extraInfo;
            if (value instanceof String) {
                return (String) value;
            } else {
                ByteString bytes = (ByteString) value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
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
                ByteString bytes = (ByteString) value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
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
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fields go out in field-number order; list entries are written even when no scalar is
            // present.
            for (int i = 0; i < appTraffic.size(); ++i) {
                output.writeMessage(1, appTraffic.get(i));
            }

            // Absent fields are skipped, so a default -1 is written only after it was explicitly
            // set or parsed.
            if ((bitField0 & 1) == 1) {
                output.writeInt64(2, startTime);
            }

            if ((bitField0 & 2) == 2) {
                output.writeInt64(3, endTime);
            }

            if ((bitField0 & 4) == 4) {
                output.writeInt64(4, operaTime);
            }

            if ((bitField0 & 8) == 8) {
                GeneratedMessageV3.writeString(output, 5, extraInfo);
            }

            if ((bitField0 & 16) == 16) {
                GeneratedMessageV3.writeString(output, 6, userID);
            }

            // Written last so unrecognised fields from a parsed stream survive a round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSize of -1 means not computed; the total is cached because the record does
            // not change afterwards.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                for (int i = 0; i < appTraffic.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, appTraffic.get(i));
                }

                if ((bitField0 & 1) == 1) {
                    // Example: startTime 5 costs 2 bytes (one tag byte, one varint byte), while -1
                    // costs 11, because a negative int64 varint always takes ten bytes.
                    size += CodedOutputStream.computeInt64Size(2, startTime);
                }

                if ((bitField0 & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(3, endTime);
                }

                if ((bitField0 & 4) == 4) {
                    size += CodedOutputStream.computeInt64Size(4, operaTime);
                }

                if ((bitField0 & 8) == 8) {
                    size += GeneratedMessageV3.computeStringSize(5, extraInfo);
                }

                if ((bitField0 & 16) == 16) {
                    size += GeneratedMessageV3.computeStringSize(6, userID);
                }

                int total = size + unknownFields.getSerializedSize();
                memoizedSize = total;
                return total;
            }
        }

        @Override
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof TrafficRecord)) {
                // Non-TrafficRecord arguments fall back to the superclass comparison.
                return super.equals(other);
            } else {
                TrafficRecord that = (TrafficRecord) other;
                // For each optional field, presence must match first; values are compared only
                // when both sides have the field.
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
                    // Uses the getter so a ByteString on one side and a String on the other
                    // compare by decoded text.
                    result = result && getExtraInfo().equals(that.getExtraInfo());
                }

                result = result && hasUserID() == that.hasUserID();
                if (hasUserID()) {
                    result = result && getUserID().equals(that.getUserID());
                }

                return result && unknownFields.equals(that.unknownFields);
            }
        }

        @Override
        public final int hashCode() {
            // 0 marks an uncomputed hash, so a record whose hash really is 0 recomputes it on
            // every call.
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                // Each present field mixes in as (hash * 37 + fieldNumber) * 53 + valueHash;
                // example: with only startTime 5 set, the result before unknown fields is ((779 +
                // d) * 37 + 2) * 53 + 5, where d is the descriptor hash.
                hash = 779 + descriptor.hashCode();
                if (appTraffic.size() > 0) {
                    hash = (hash * 37 + 1) * 53 + appTraffic.hashCode();
                }

                int next = hash;
                if (hasStartTime()) {
                    next = (hash * 37 + 2) * 53 + Internal.hashLong(startTime);
                }

                hash = next;
                if (hasEndTime()) {
                    hash = (next * 37 + 3) * 53 + Internal.hashLong(endTime);
                }

                next = hash;
                if (hasOperaTime()) {
                    next = (hash * 37 + 4) * 53 + Internal.hashLong(operaTime);
                }

                hash = next;
                if (hasExtraInfo()) {
                    hash = (next * 37 + 5) * 53 + getExtraInfo().hashCode();
                }

                next = hash;
                if (hasUserID()) {
                    next = (hash * 37 + 6) * 53 + getUserID().hashCode();
                }

                hash = (next * 29 + unknownFields.hashCode());
                memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Starts from the default instance, so the new builder holds only defaults.
         */
        public static TrafficRecordBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }



        @Override
        public final Message.Builder newBuilderForType() {
            return defaultInstance.toBuilder();
        }


        @Override
        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        public TrafficRecordBuilder toBuilder() {
            TrafficRecordBuilder builder;
            // The default instance has nothing to copy, so a fresh builder is enough; any other
            // record is merged into one.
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
        public final Parser<TrafficRecord> getParserForType() {
            return PARSER;
        }

        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Builder tied to a parent builder, used when this record is edited as a nested field.
            return new TrafficRecordBuilder(parent, (byte) 0);
        }

        /**
         * Mutable counterpart that keeps its own copy of every field; buildPartial copies them
         * into a new TrafficRecord.
         */
        public static final class TrafficRecordBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            /**
             * Presence mask shifted one bit up from the record's: 1 list mutable, 2 startTime, 4
             * endTime, 8 operaTime, 16 extraInfo, 32 userID.
             */
            private int bitField0;
            private List<NetSpeedProto.NetSpeedInfo> appTraffic;
            /**
             * Once created, it takes over the list and appTraffic becomes null; list methods check
             * it before touching appTraffic.
             */
            private RepeatedFieldBuilderV3<NetSpeedProto.NetSpeedInfo, NetSpeedProto.NetSpeedInfo.NetSpeedInfoBuilder, MessageOrBuilder> appTrafficBuilder;
            private long startTime;
            private long endTime;
            private long operaTime;
            private Object extraInfo;
            private Object userID;


            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return TrafficProto.descriptor;
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrafficProto.fieldAccessorTable.ensureFieldAccessorsInitialized(TrafficRecord.class, TrafficRecordBuilder.class);
            }

            /**
             * Same defaults as the record's no-arg constructor, with all presence bits clear.
             */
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

            TrafficRecordBuilder(GeneratedMessageV3.BuilderParent parent, byte unused) {
                this(parent);
            }

            private TrafficRecordBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.appTraffic = Collections.emptyList();
                this.startTime = -1L;
                this.endTime = -1L;
                this.operaTime = -1L;
                this.extraInfo = "-";
                this.userID = "-";
                this.maybeForceBuilderInitialization();
            }

            /**
             * Creates the list builder up front only when alwaysUseFieldBuilders returns true,
             * which as written it does not.
             */
            private void maybeForceBuilderInitialization() {
                if (TrafficRecord.alwaysUseFieldBuilders()) {
                    this.getAppTrafficFieldBuilder();
                }

            }

            public final TrafficRecord build() {
                TrafficRecord record = this.buildPartial();
                if (!record.isInitialized()) {
                    throw newUninitializedMessageException(record);
                } else {
                    return record;
                }
            }

            /**
             * Copies fields without the initialization check that build() adds.
             */
            public TrafficRecord buildPartial() {
                TrafficRecord record = new TrafficRecord(this, (byte) 0);
                int fromBits = bitField0;
                int toBits;
                if (appTrafficBuilder == null) {
                    // Freezing the list and clearing bit 0 means the next add in this builder
                    // copies it, rather than changing the list the built record now shares.
                    if ((bitField0 & 1) == 1) {
                        appTraffic = Collections.unmodifiableList(appTraffic);
                        bitField0 &= -2;
                    }

                    record.appTraffic = appTraffic;
                } else {
                    // With a field builder in use, the list comes from that builder.
                    record.appTraffic = appTrafficBuilder.build();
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
                // Example: builder bits 38 (startTime 2, endTime 4, userID 32) become record bits
                // 1 | 2 | 16 = 19.
                record.bitField0 = toBits;
                this.onBuilt();
                return record;
            }

            /**
             * Reflective set through the base builder, cast back to this type for chaining.
             */
            private TrafficRecordBuilder setFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (TrafficRecordBuilder) super.setField(field, value);
            }

            private TrafficRecordBuilder clearFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (TrafficRecordBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Same-type records take the field-by-field path; any other Message goes to the base
             * builder's reflective merge.
             */
            private TrafficRecordBuilder mergeFromMessage(Message other) {
                if (other instanceof TrafficRecord) {
                    return this.mergeRecord((TrafficRecord) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Appends other's list entries and overwrites each scalar or string that other has
             * present; fields absent in other are left unchanged.
             */
            public final TrafficRecordBuilder mergeRecord(TrafficRecord other) {
                TrafficRecordBuilder result = this;
                // Merging the default instance is a no-op.
                if (other != TrafficRecord.getDefaultInstance()) {
                    if (appTrafficBuilder == null) {
                        if (!other.appTraffic.isEmpty()) {
                            // When this list is empty, other's list is shared instead of copied;
                            // clearing bit 0 makes a later add copy it first.
                            if (appTraffic.isEmpty()) {
                                appTraffic = other.appTraffic;
                                bitField0 &= -2;
                            } else {
                                // Otherwise copy-on-write, then append, so other's list is never
                                // modified.
                                this.ensureAppTrafficIsMutable();
                                appTraffic.addAll(other.appTraffic);
                            }

                            result = this;
                            this.onChanged();
                        }
                    } else if (!other.appTraffic.isEmpty()) {
                        // An empty list builder is dropped and replaced by other's list, falling
                        // back to the plain list path.
                        if (appTrafficBuilder.isEmpty()) {
                            appTrafficBuilder.dispose();
                            appTrafficBuilder = null;
                            appTraffic = other.appTraffic;
                            bitField0 &= -2;
                            RepeatedFieldBuilderV3<NetSpeedProto.NetSpeedInfo, NetSpeedProto.NetSpeedInfo.NetSpeedInfoBuilder, MessageOrBuilder> fieldBuilder;
                            if (TrafficRecord.alwaysUseFieldBuilders()) {
                                fieldBuilder = this.getAppTrafficFieldBuilder();
                            } else {
                                fieldBuilder = null;
                            }

                            appTrafficBuilder = fieldBuilder;
                            result = this;
                        } else {
                            appTrafficBuilder.addAllMessages(other.appTraffic);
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

                    // Copies the raw value, which may still be an undecoded ByteString, and sets
                    // builder bit 16, which is record bit 8.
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

                    // Unknown fields from both sides are combined.
                    this.mergeUnknownFieldsInternal(other.unknownFields);
                    this.onChanged();
                }

                return result;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole record and merges it in; on failure the part read before the error is
             * still merged, then the underlying IOException is rethrown.
             */
            private TrafficRecordBuilder parseRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TrafficRecord partial = null;

                TrafficRecord parsed;
                try {
                    parsed = TrafficRecord.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Captured so the finally block can merge the partial data before the
                    // exception leaves.
                    partial = (TrafficRecord) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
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

            /**
             * Copy-on-write: replaces a shared or default list with a private ArrayList once,
             * marked by bit 0.
             */
            private void ensureAppTrafficIsMutable() {
                if ((bitField0 & 1) != 1) {
                    appTraffic = new ArrayList<>(appTraffic);
                    bitField0 |= 1;
                }

            }

            /**
             * Appends to the plain list after making it private, or hands the values to the field
             * builder when one exists.
             */
            public final TrafficRecordBuilder addAllAppTraffic(Iterable<? extends NetSpeedProto.NetSpeedInfo> values) {
                if (appTrafficBuilder == null) {
                    this.ensureAppTrafficIsMutable();
                    AbstractMessageLite.Builder.addAll(values, appTraffic);
                    this.onChanged();
                } else {
                    appTrafficBuilder.addAllMessages(values);
                }

                return this;
            }

            private RepeatedFieldBuilderV3<NetSpeedProto.NetSpeedInfo, NetSpeedProto.NetSpeedInfo.NetSpeedInfoBuilder, MessageOrBuilder> getAppTrafficFieldBuilder() {
                if (appTrafficBuilder == null) {
                    // Passes bit 0 so the field builder knows whether it owns the list; from here
                    // on appTraffic is null and all list access goes through the field builder.
                    appTrafficBuilder = new RepeatedFieldBuilderV3<>(appTraffic, (bitField0 & 1) == 1, getParentForChildren(), isClean());
                    appTraffic = null;
                }

                return appTrafficBuilder;
            }

            /**
             * Sets builder bit 2, which buildPartial maps to record bit 1.
             */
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

            /**
             * Rejects null; sets builder bit 16, which becomes record bit 8.
             */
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

            /**
             * Rejects null; sets builder bit 32, which becomes record bit 16.
             */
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

            /**
             * Typed wrapper over the base merge, used by mergeRecord.
             */
            private TrafficRecordBuilder mergeUnknownFieldsInternal(UnknownFieldSet unknownFields) {
                return (TrafficRecordBuilder) super.mergeUnknownFields(unknownFields);
            }

            private TrafficRecordBuilder setUnknownFieldsInternal(UnknownFieldSet unknownFields) {
                return (TrafficRecordBuilder) super.setUnknownFields(unknownFields);
            }


            @Override
            public final Message getDefaultInstanceForType() {
                return TrafficRecord.getDefaultInstance();
            }




            @Override
            public final GeneratedMessageV3.Builder clone() {
                return (TrafficRecordBuilder) super.clone();
            }











        }
    }
}
