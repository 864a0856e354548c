/*
 * Defines the HttpRecord protocol buffer message, a flat record of fourteen optional fields
 * holding lengths, timings, a URL, an HTTP method, header and error text, a status code and
 * further strings, along with its Builder. The static initializer turns serialized descriptor data
 * into a descriptor and a field accessor table, which the reflective protobuf operations use. Data
 * enters either through the Builder's setters and buildPartial or through the parsing constructor,
 * which reads tags from a CodedInputStream. It leaves through writeTo, whose presence checks and
 * field order match getSerializedSize. Each field's presence is one bit in bitField0_, running
 * from 1 for field 1 up to 8192 for field 14.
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

public final class HttpRecordProto {
    /**
     * Not final and not assigned anywhere in this class's own statements, yet the initializer
     * reads it right after the build call, so it must hold the built descriptor by then.
     */
    static Descriptors.FileDescriptor descriptor;
    /**
     * The HttpRecord message type taken from the file descriptor; getDescriptorForType and
     * hashCode both read it.
     */
    private static final Descriptors.Descriptor httpRecordDescriptor;
    /**
     * Maps field descriptors to reflective accessors; both the message and its Builder hand it out
     * through internalGetFieldAccessorTable.
     */
    private static final GeneratedMessageV3.FieldAccessorTable httpRecordFieldAccessorTable;

    // Build the file descriptor, then look up the HttpRecord message type in it.
    static {
        // Serialized descriptor bytes split across concatenated literals; the runtime parses them
        // as they stand, so any edit changes the message layout the rest of this class relies on.
        String[] descriptorData = {
        "\012\020HttpRecord.proto\022\020hudp.log.metrics\"\357\003\012\012HttpRecord\022"
        + "*\012\016httpBodyLength\030\001 \001(\005:\002-1R\016httpBodyLength\0222\012\022"
        + "responseBodyLength\030\002 \001(\005:\002-1R\022responseBodyLength\022 \012\011o"
        + "peraTime\030\003 \001(\003:\002-1R\011operaTime\022,\012\017timeOutInterval\030"
        + "\004 \001(\001:\002-1R\017timeOutInterval\022 \012\011totalTime\030\005 \001("
        + "\001:\002-1R\011totalTime\022\023\012\003url\030\006 \001(\011:\001-R\003url\022"
        + "!\012\012httpMethod\030\007 \001(\011:\001-R\012httpMethod\022)\012\016responseH"
        + "eader\030\010 \001(\011:\001-R\016responseHeader\022\027\012\005error\030\011 "
        + "\001(\011:\001-R\005error\022#\012\013contextType\030\012 \001(\011:\001-R\013co"
        + "ntextType\022!\012\012statusCode\030\013 \001(\011:\001-R\012statusCode\022\023"
        + "\012\003sid\030\014 \001(\011:\001-R\003sid\022\033\012\007netType\030\015 \001("
        + "\011:\001-R\007netType\022\031\012\006userID\030\016 \001(\011:\001-R\006userID"
    };
        HttpRecordDescriptorAssigner assigner = new HttpRecordDescriptorAssigner();
        // Builds the file descriptor with no dependency files; the built result goes to the
        // assigner object and is not returned here.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // Takes message type 0 from the static descriptor; if descriptor is still null at this
        // point, the NullPointerException becomes an ExceptionInInitializerError and the whole
        // class becomes unusable.
        httpRecordDescriptor = (Descriptors.Descriptor) descriptor.getMessageTypes().get(0);
        // The names are positional, one per field in field-number order; when
        // ensureFieldAccessorsInitialized runs, the table uses them to find the get, set and has
        // methods reflectively.
        httpRecordFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(httpRecordDescriptor, new String[]{"HttpBodyLength", "ResponseBodyLength", "OperaTime", "TimeOutInterval", "TotalTime", "Url", "HttpMethod", "ResponseHeader", "Error", "ContextType", "StatusCode", "", "NetType", "UserID"});
    }

    /**
     * Returns whatever the static descriptor field holds once class initialization has finished.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * An immutable HttpRecord value. Numeric fields are stored unboxed. String fields hold either
     * a String or the raw ByteString read from the wire, and each is decoded on first read.
     */
    public static final class HttpRecord extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Built by the no-argument constructor, so every field holds its default and no presence
         * bit is set; newBuilder, toBuilder and mergeFrom all compare against this exact instance.
         */
        private static final HttpRecord DEFAULT_INSTANCE = new HttpRecord();
        /**
         * The shared parser instance that getParserForType returns and that Builder.mergeFrom uses
         * for partial parsing.
         */
        public static final Parser<HttpRecord> PARSER = new HttpRecordParser();
        /**
         * Memoized result of isInitialized: -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized;
        /**
         * When the presence bit is clear, this keeps the -1 default; the bit, not the value,
         * decides whether the field is written.
         */
        private int httpBodyLength_;
        private int responseBodyLength_;
        private long operaTime_;
        private double timeOutInterval_;
        private double totalTime_;
        /**
         * Volatile, so a String cached by a getter on one thread is fully visible to readers on
         * another thread.
         */
        private volatile Object url_;
        private volatile Object httpMethod_;
        private volatile Object responseHeader_;
        private volatile Object error_;
        private volatile Object contextType_;
        private volatile Object statusCode_;
        private volatile Object extraInfo_;
        private volatile Object netType_;
        private volatile Object userId_;
        /**
         * One presence bit per field: bit value 1 for httpBodyLength up to 8192 for userId; the
         * parser, the setters, buildPartial, writeTo, getSerializedSize, equals and hashCode all
         * use the same mapping.
         */
        private int bitField0_;

        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, (byte) 0);
        }

        // Always false: the builders never force nested field builders.
        static boolean useFieldBuilders() {
            // The Builder constructors call this and discard the result.
            return false;
        }

        /**
         * Package-private entry used by Builder.buildPartial; the unused byte only gives the
         * constructor a distinct signature.
         */
        HttpRecord(GeneratedMessageV3.Builder builder, byte unused) {
            this(builder);
        }

        /**
         * Takes the unknown fields from the builder; buildPartial then copies every field value
         * and the presence bits, so the defaults set by the no-argument constructor are not needed
         * here.
         */
        private HttpRecord(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte)-1;
        }

        /**
         * Fills every field with its default: -1 for the numbers and "-" for the strings. The
         * default instance and the parsing constructor start from these values.
         */
        private HttpRecord() {
            this.memoizedIsInitialized = (byte)-1;
            this.httpBodyLength_ = -1;
            this.responseBodyLength_ = -1;
            this.operaTime_ = -1L;
            this.timeOutInterval_ = -1.0D;
            this.totalTime_ = -1.0D;
            this.url_ = "-";
            this.httpMethod_ = "-";
            this.responseHeader_ = "-";
            this.error_ = "-";
            this.contextType_ = "-";
            this.statusCode_ = "-";
            this.extraInfo_ = "-";
            this.netType_ = "-";
            this.userId_ = "-";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Returns the set built at the end of parsing, or the one carried over from the
            // builder.
            return this.unknownFields;
        }

        /**
         * Package-private entry into the parsing constructor; the unused byte only gives it a
         * distinct signature.
         */
        HttpRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * Reads tags until end of input or an end-group tag. Known field numbers set their
         * presence bit and value, and anything else goes into the unknown field set, so it is
         * written back out unchanged.
         */
        private HttpRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Starts from the defaults, so fields absent from the input read as -1 or "-" with
            // their presence bit clear.
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    // A tag is the field number shifted left by three, ORed with the wire type;
                    // readTag returns 0 at the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input is exhausted, so the loop ends normally.
                        case 0:
                            done = true;
                            break;
                        // 8 = (1 << 3) | 0: field 1 with varint wire type.
                        case 8:
                            this.bitField0_ |= 1;
                            this.httpBodyLength_ = input.readInt32();
                            break;
                        // 16 = (2 << 3) | 0: field 2 as a varint.
                        case 16:
                            this.bitField0_ |= 2;
                            this.responseBodyLength_ = input.readInt32();
                            break;
                        // 24 = (3 << 3) | 0: field 3, read as a 64-bit varint.
                        case 24:
                            this.bitField0_ |= 4;
                            this.operaTime_ = input.readInt64();
                            break;
                        // 33 = (4 << 3) | 1: field 4 with the 64-bit fixed wire type, which is how
                        // doubles are encoded.
                        case 33:
                            this.bitField0_ |= 8;
                            this.timeOutInterval_ = input.readDouble();
                            break;
                        // 41 = (5 << 3) | 1: field 5, another fixed 64-bit double.
                        case 41:
                            this.bitField0_ |= 16;
                            this.totalTime_ = input.readDouble();
                            break;
                        // 50 = (6 << 3) | 2: field 6 is length-delimited. It is stored as raw
                        // bytes, with no UTF-8 check here, and decoded only when getUrl is first
                        // called.
                        case 50:
                            ByteString urlBytes = input.readBytes();
                            this.bitField0_ |= 32;
                            this.url_ = urlBytes;
                            break;
                        case 58:
                            ByteString httpMethodBytes = input.readBytes();
                            this.bitField0_ |= 64;
                            this.httpMethod_ = httpMethodBytes;
                            break;
                        case 66:
                            ByteString responseHeaderBytes = input.readBytes();
                            this.bitField0_ |= 128;
                            this.responseHeader_ = responseHeaderBytes;
                            break;
                        case 74:
                            ByteString errorBytes = input.readBytes();
                            this.bitField0_ |= 256;
                            this.error_ = errorBytes;
                            break;
                        case 82:
                            ByteString contextTypeBytes = input.readBytes();
                            this.bitField0_ |= 512;
                            this.contextType_ = contextTypeBytes;
                            break;
                        case 90:
                            ByteString statusCodeBytes = input.readBytes();
                            this.bitField0_ |= 1024;
                            this.statusCode_ = statusCodeBytes;
                            break;
                        // 98 = (12 << 3) | 2: field 12, stored as raw bytes like the other
                        // strings.
                        case 98:
                            ByteString extraInfoBytes = input.readBytes();
                            this.bitField0_ |= 2048;
                            this.extraInfo_ = extraInfoBytes;
                            break;
                        case 106:
                            ByteString netTypeBytes = input.readBytes();
                            this.bitField0_ |= 4096;
                            this.netType_ = netTypeBytes;
                            break;
                        // 114 = (14 << 3) | 2: field 14, the last field this parser knows.
                        case 114:
                            ByteString userIdBytes = input.readBytes();
                            this.bitField0_ |= 8192;
                            this.userId_ = userIdBytes;
                            break;
                        default:
                            // parseUnknownField keeps the field and returns false only for an
                            // end-group tag, which ends this message's parse.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so that Builder.mergeFrom
                // can recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps any other I/O failure so that callers see only
                // InvalidProtocolBufferException, with the partial message attached.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so a partial message still carries every
                // unknown field read before the error.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The first call sets up the reflective accessors for both classes, and later calls
            // reuse them.
            return HttpRecordProto.httpRecordFieldAccessorTable.ensureFieldAccessorsInitialized(HttpRecord.class, Builder.class);
        }

        public final boolean hasHttpBodyLength() {
            // Bit 1 marks field 1; a value of -1 can come either from the input or from the
            // default, and only this bit tells the two apart.
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns -1 when the field was never set.
         */
        public final int getHttpBodyLength() {
            return this.httpBodyLength_;
        }

        /**
         * Presence of field 2 is bit 2.
         */
        public final boolean hasResponseBodyLength() {
            return (this.bitField0_ & 2) == 2;
        }

        public final int getResponseBodyLength() {
            return this.responseBodyLength_;
        }

        /**
         * Presence of field 3 is bit 4.
         */
        public final boolean hasOperaTime() {
            return (this.bitField0_ & 4) == 4;
        }

        public final long getOperaTime() {
            return this.operaTime_;
        }

        /**
         * Presence of field 4 is bit 8.
         */
        public final boolean hasTimeOutInterval() {
            return (this.bitField0_ & 8) == 8;
        }

        public final double getTimeOutInterval() {
            return this.timeOutInterval_;
        }

        /**
         * Presence of field 5 is bit 16.
         */
        public final boolean hasTotalTime() {
            return (this.bitField0_ & 16) == 16;
        }

        public final double getTotalTime() {
            return this.totalTime_;
        }

        /**
         * Presence of field 6 is bit 32, i.e. 1 << 5.
         */
        public final boolean hasUrl() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Returns a String set through the builder as it is. For wire bytes it decodes UTF-8 on
         * every call until the bytes prove valid, then replaces the field with the decoded String.
         */
        private String getUrl() {
            Object value = this.url_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    // Cached only when the bytes are valid UTF-8. Invalid bytes stay as a
                    // ByteString, so writeTo still emits the exact bytes received rather than the
                    // decoded text with replacement characters.
                    this.url_ = text;
                }

                return text;
            }
        }

        public final boolean hasHttpMethod() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Same lazy decode and caching rule as getUrl, applied to field 7.
         */
        private String getHttpMethod() {
            Object value = this.httpMethod_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.httpMethod_ = text;
                }

                return text;
            }
        }

        public final boolean hasResponseHeader() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * Same lazy decode for field 8; a large header value costs one decode until its cached
         * String is stored.
         */
        private String getResponseHeader() {
            Object value = this.responseHeader_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.responseHeader_ = text;
                }

                return text;
            }
        }

        public final boolean hasError() {
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * Field 9 text, decoded lazily with the same caching rule.
         */
        private String getError() {
            Object value = this.error_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.error_ = text;
                }

                return text;
            }
        }

        public final boolean hasContextType() {
            return (this.bitField0_ & 512) == 512;
        }

        /**
         * Field 10, decoded lazily; caching only replaces the stored object and changes no
         * observable value.
         */
        private String getContextType() {
            Object value = this.contextType_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.contextType_ = text;
                }

                return text;
            }
        }

        public final boolean hasStatusCode() {
            return (this.bitField0_ & 1024) == 1024;
        }

        /**
         * Field 11 is kept as text, not as a number, and is decoded lazily like the others.
         */
        private String getStatusCode() {
            Object value = this.statusCode_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.statusCode_ = text;
                }

                return text;
            }
        }

        public final boolean hasExtraInfo() {
            return (this.bitField0_ & 2048) == 2048;
        }

        /**
         * Field 12, presence bit 2048, decoded the same way.
         */
        private String getExtraInfo() {
            Object value = this.extraInfo_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.extraInfo_ = text;
                }

                return text;
            }
        }

        public final boolean hasNetType() {
            return (this.bitField0_ & 4096) == 4096;
        }

        /**
         * Field 13, presence bit 4096.
         */
        private String getNetType() {
            Object value = this.netType_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.netType_ = text;
                }

                return text;
            }
        }

        public final boolean hasUserId() {
            return (this.bitField0_ & 8192) == 8192;
        }

        /**
         * Field 14, presence bit 8192, the highest bit in use.
         */
        private String getUserId() {
            Object value = this.userId_;
            if (value instanceof String) {
                return (String)value;
            } else {
                ByteString bytes = (ByteString)value;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.userId_ = text;
                }

                return text;
            }
        }

        @Override
        public final boolean isInitialized() {
            // No field is checked here; state 0 is never stored, so this always ends up returning
            // true.
            byte state = this.memoizedIsInitialized;
            if (state == 1) {
                return true;
            } else if (state == 0) {
                return false;
            } else {
                // The first call stores 1, so later calls return from the memo.
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes only fields whose presence bit is set, in ascending field-number order.
            // Defaults that were never set, such as -1 or "-", are not written at all.
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.httpBodyLength_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.responseBodyLength_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeInt64(3, this.operaTime_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeDouble(4, this.timeOutInterval_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeDouble(5, this.totalTime_);
            }

            if ((this.bitField0_ & 32) == 32) {
                // writeString accepts either stored form: a String is encoded as UTF-8, while a
                // ByteString is written as the original bytes.
                GeneratedMessageV3.writeString(output, 6, this.url_);
            }

            if ((this.bitField0_ & 64) == 64) {
                GeneratedMessageV3.writeString(output, 7, this.httpMethod_);
            }

            if ((this.bitField0_ & 128) == 128) {
                GeneratedMessageV3.writeString(output, 8, this.responseHeader_);
            }

            if ((this.bitField0_ & 256) == 256) {
                GeneratedMessageV3.writeString(output, 9, this.error_);
            }

            if ((this.bitField0_ & 512) == 512) {
                GeneratedMessageV3.writeString(output, 10, this.contextType_);
            }

            if ((this.bitField0_ & 1024) == 1024) {
                GeneratedMessageV3.writeString(output, 11, this.statusCode_);
            }

            if ((this.bitField0_ & 2048) == 2048) {
                GeneratedMessageV3.writeString(output, 12, this.extraInfo_);
            }

            if ((this.bitField0_ & 4096) == 4096) {
                GeneratedMessageV3.writeString(output, 13, this.netType_);
            }

            if ((this.bitField0_ & 8192) == 8192) {
                GeneratedMessageV3.writeString(output, 14, this.userId_);
            }

            // Unknown fields go after every known field, so fields from a newer schema survive a
            // parse and rewrite.
            this.unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSize starts at -1 in the protobuf base class. The message is immutable, so
            // the first computed total is cached and reused.
            int size = this.memoizedSize;
            if (size == -1) {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // Negative int32 values are sign-extended to a 10-byte varint: a set value of
                    // -1 costs 1 tag byte + 10 = 11 bytes.
                    size += CodedOutputStream.computeInt32Size(1, this.httpBodyLength_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt32Size(2, this.responseBodyLength_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    // A set operaTime of -1 likewise costs 1 tag byte plus a 10-byte varint.
                    size += CodedOutputStream.computeInt64Size(3, this.operaTime_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    // Doubles are fixed width: 1 tag byte + 8 data bytes = 9, whatever the value.
                    size += CodedOutputStream.computeDoubleSize(4, this.timeOutInterval_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeDoubleSize(5, this.totalTime_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    // Counts the UTF-8 length whether the stored object is a String or a
                    // ByteString, and so agrees with what writeTo emits.
                    size += GeneratedMessageV3.computeStringSize(6, this.url_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += GeneratedMessageV3.computeStringSize(7, this.httpMethod_);
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += GeneratedMessageV3.computeStringSize(8, this.responseHeader_);
                }

                if ((this.bitField0_ & 256) == 256) {
                    size += GeneratedMessageV3.computeStringSize(9, this.error_);
                }

                if ((this.bitField0_ & 512) == 512) {
                    size += GeneratedMessageV3.computeStringSize(10, this.contextType_);
                }

                if ((this.bitField0_ & 1024) == 1024) {
                    size += GeneratedMessageV3.computeStringSize(11, this.statusCode_);
                }

                if ((this.bitField0_ & 2048) == 2048) {
                    size += GeneratedMessageV3.computeStringSize(12, this.extraInfo_);
                }

                if ((this.bitField0_ & 4096) == 4096) {
                    size += GeneratedMessageV3.computeStringSize(13, this.netType_);
                }

                if ((this.bitField0_ & 8192) == 8192) {
                    size += GeneratedMessageV3.computeStringSize(14, this.userId_);
                }

                // Adds the unknown fields, which writeTo appends last.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
            }

            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            // The same object is equal to itself without comparing any fields.
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HttpRecord)) {
                // Other message types fall back to the base class's comparison.
                return super.equals(obj);
            } else {
                HttpRecord other = (HttpRecord)obj;
                // Presence must match first, and the values are compared only when the field is
                // present, so an unset field's stored default never affects equality.
                boolean result = this.hasHttpBodyLength() == other.hasHttpBodyLength();
                if (this.hasHttpBodyLength()) {
                    result = result && this.getHttpBodyLength() == other.getHttpBodyLength();
                }

                result = result && this.hasResponseBodyLength() == other.hasResponseBodyLength();
                if (this.hasResponseBodyLength()) {
                    result = result && this.getResponseBodyLength() == other.getResponseBodyLength();
                }

                result = result && this.hasOperaTime() == other.hasOperaTime();
                if (this.hasOperaTime()) {
                    result = result && this.getOperaTime() == other.getOperaTime();
                }

                result = result && this.hasTimeOutInterval() == other.hasTimeOutInterval();
                if (this.hasTimeOutInterval()) {
                    // Bit comparison makes NaN equal to NaN and keeps 0.0 apart from -0.0;
                    // hashCode hashes the same bits.
                    result = result && Double.doubleToLongBits(this.getTimeOutInterval()) == Double.doubleToLongBits(other.getTimeOutInterval());
                }

                result = result && this.hasTotalTime() == other.hasTotalTime();
                if (this.hasTotalTime()) {
                    result = result && Double.doubleToLongBits(this.getTotalTime()) == Double.doubleToLongBits(other.getTotalTime());
                }

                result = result && this.hasUrl() == other.hasUrl();
                if (this.hasUrl()) {
                    // Both getters may decode bytes and cache the String, so equality is by
                    // decoded text, not by the stored form.
                    result = result && this.getUrl().equals(other.getUrl());
                }

                result = result && this.hasHttpMethod() == other.hasHttpMethod();
                if (this.hasHttpMethod()) {
                    result = result && this.getHttpMethod().equals(other.getHttpMethod());
                }

                result = result && this.hasResponseHeader() == other.hasResponseHeader();
                if (this.hasResponseHeader()) {
                    result = result && this.getResponseHeader().equals(other.getResponseHeader());
                }

                result = result && this.hasError() == other.hasError();
                if (this.hasError()) {
                    result = result && this.getError().equals(other.getError());
                }

                result = result && this.hasContextType() == other.hasContextType();
                if (this.hasContextType()) {
                    result = result && this.getContextType().equals(other.getContextType());
                }

                result = result && this.hasStatusCode() == other.hasStatusCode();
                if (this.hasStatusCode()) {
                    result = result && this.getStatusCode().equals(other.getStatusCode());
                }

                result = result && this.hasExtraInfo() == other.hasExtraInfo();
                if (this.hasExtraInfo()) {
                    result = result && this.getExtraInfo().equals(other.getExtraInfo());
                }

                result = result && this.hasNetType() == other.hasNetType();
                if (this.hasNetType()) {
                    result = result && this.getNetType().equals(other.getNetType());
                }

                result = result && this.hasUserId() == other.hasUserId();
                if (this.hasUserId()) {
                    result = result && this.getUserId().equals(other.getUserId());
                }

                // Unknown fields must also match for the records to be equal.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        @Override
        public final int hashCode() {
            // 0 means not computed; a hash that happens to come out as 0 is recomputed on every
            // call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                // Seeds the hash with the descriptor, so records of another type with the same
                // values still hash differently.
                int hash = 779 + HttpRecordProto.httpRecordDescriptor.hashCode();
                if (this.hasHttpBodyLength()) {
                    // Each present field mixes in its number, then its value: for field 1 set to
                    // 5, hash becomes (hash * 37 + 1) * 53 + 5. Absent fields add nothing, which
                    // matches equals.
                    hash = (hash * 37 + 1) * 53 + this.getHttpBodyLength();
                }

                if (this.hasResponseBodyLength()) {
                    hash = (hash * 37 + 2) * 53 + this.getResponseBodyLength();
                }

                if (this.hasOperaTime()) {
                    // Longs are folded to an int by Internal.hashLong before being mixed in.
                    hash = (hash * 37 + 3) * 53 + Internal.hashLong(this.getOperaTime());
                }

                if (this.hasTimeOutInterval()) {
                    hash = (hash * 37 + 4) * 53 + Internal.hashLong(Double.doubleToLongBits(this.getTimeOutInterval()));
                }

                if (this.hasTotalTime()) {
                    hash = (hash * 37 + 5) * 53 + Internal.hashLong(Double.doubleToLongBits(this.getTotalTime()));
                }

                if (this.hasUrl()) {
                    // Hashes the decoded String, matching equals, which compares decoded text.
                    hash = (hash * 37 + 6) * 53 + this.getUrl().hashCode();
                }

                if (this.hasHttpMethod()) {
                    hash = (hash * 37 + 7) * 53 + this.getHttpMethod().hashCode();
                }

                if (this.hasResponseHeader()) {
                    hash = (hash * 37 + 8) * 53 + this.getResponseHeader().hashCode();
                }

                if (this.hasError()) {
                    hash = (hash * 37 + 9) * 53 + this.getError().hashCode();
                }

                if (this.hasContextType()) {
                    hash = (hash * 37 + 10) * 53 + this.getContextType().hashCode();
                }

                if (this.hasStatusCode()) {
                    hash = (hash * 37 + 11) * 53 + this.getStatusCode().hashCode();
                }

                if (this.hasExtraInfo()) {
                    hash = (hash * 37 + 12) * 53 + this.getExtraInfo().hashCode();
                }

                if (this.hasNetType()) {
                    hash = (hash * 37 + 13) * 53 + this.getNetType().hashCode();
                }

                if (this.hasUserId()) {
                    hash = (hash * 37 + 14) * 53 + this.getUserId().hashCode();
                }

                // Unknown fields are mixed in last, matching the final check in equals.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }



        /**
         * Always starts from a fresh builder holding only defaults, because toBuilder
         * special-cases the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped; any other record
            // is copied field by field through mergeFrom.
            return this == DEFAULT_INSTANCE ? new Builder((byte) 0) : (new Builder((byte) 0)).mergeFrom(this);
        }

        @Override
        public final Message.Builder newBuilderForType() {
            // Ignores this record's contents and always returns an empty builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The shared record with every field at its default and no presence bits set.
         */
        public static HttpRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }


        @Override
        public final Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<HttpRecord> getParserForType() {
            return PARSER;
        }

        /**
         * A mutable accumulator for an HttpRecord. Setters set a presence bit and notify any
         * parent, and buildPartial copies the values and bits into a new immutable record.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            /**
             * Builder defaults mirror the message defaults, so unset fields in a built record read
             * the same as in a parsed one.
             */
            private int httpBodyLength_ = -1;
            private int responseBodyLength_ = -1;
            private long operaTime_ = -1L;
            private double timeOutInterval_ = -1.0D;
            private double totalTime_ = -1.0D;
            private Object url_ = "-";
            private Object httpMethod_ = "-";
            private Object responseHeader_ = "-";
            private Object error_ = "-";
            private Object contextType_ = "-";
            private Object statusCode_ = "-";
            private Object extraInfo_ = "-";
            private Object netType_ = "-";
            private Object userId_ = "-";
            /**
             * Presence bits in the same layout as HttpRecord.bitField0_; buildPartial copies them
             * across.
             */
            private int bitField0_;

            private Builder() {
                // The result is discarded; the call has no effect on this builder's state.
                HttpRecord.useFieldBuilders();
            }

            Builder(byte unused) {
                this();
            }

            Builder(GeneratedMessageV3.BuilderParent parent, byte unused) {
                this(parent);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                // Registers the parent, so that onChanged notifies it when this builder is
                // modified.
                super(parent);
                HttpRecord.useFieldBuilders();
            }



            @Override
            public final Message getDefaultInstanceForType() {
                // Returns the shared default record, not a record built from this builder.
                return HttpRecord.getDefaultInstance();
            }














            @Override
            public final GeneratedMessageV3.Builder clone() {
                // Delegates to the base class and narrows the result to this Builder type.
                return (Builder)super.clone();
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Shares the single accessor table with the message class.
                return HttpRecordProto.httpRecordFieldAccessorTable.ensureFieldAccessorsInitialized(HttpRecord.class, Builder.class);
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                // Reads the descriptor the class initializer looked up.
                return HttpRecordProto.httpRecordDescriptor;
            }

            public final HttpRecord build() {
                // buildPartial always yields a record whose isInitialized returns true, so this
                // returns the result and the exception branch is not reached.
                HttpRecord result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            @Override
            public final boolean isInitialized() {
                // Nothing is required, so any builder state can be built.
                return true;
            }

            public HttpRecord buildPartial() {
                // The new record takes the builder's unknown fields through the base constructor;
                // the loop below copies the values and presence bits.
                HttpRecord result = new HttpRecord(this, (byte)0);
                int fromBits = this.bitField0_;
                int toBits = 0;
                // Every value is copied whether or not its bit is set, but only set bits carry
                // over. An unset field therefore arrives with its default and a clear bit, and
                // writeTo skips it.
                if ((fromBits & 1) == 1) {
                    // A plain assignment is enough here because toBits is still 0; every later bit
                    // is ORed in.
                    toBits = 1;
                }

                result.httpBodyLength_ = this.httpBodyLength_;
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }

                result.responseBodyLength_ = this.responseBodyLength_;
                if ((fromBits & 4) == 4) {
                    toBits |= 4;
                }

                result.operaTime_ = this.operaTime_;
                if ((fromBits & 8) == 8) {
                    toBits |= 8;
                }

                result.timeOutInterval_ = this.timeOutInterval_;
                if ((fromBits & 16) == 16) {
                    toBits |= 16;
                }

                result.totalTime_ = this.totalTime_;
                if ((fromBits & 32) == 32) {
                    toBits |= 32;
                }

                // The stored object, String or ByteString, is shared rather than decoded, and both
                // are immutable.
                result.url_ = this.url_;
                if ((fromBits & 64) == 64) {
                    toBits |= 64;
                }

                result.httpMethod_ = this.httpMethod_;
                if ((fromBits & 128) == 128) {
                    toBits |= 128;
                }

                result.responseHeader_ = this.responseHeader_;
                if ((fromBits & 256) == 256) {
                    toBits |= 256;
                }

                result.error_ = this.error_;
                if ((fromBits & 512) == 512) {
                    toBits |= 512;
                }

                result.contextType_ = this.contextType_;
                if ((fromBits & 1024) == 1024) {
                    toBits |= 1024;
                }

                result.statusCode_ = this.statusCode_;
                if ((fromBits & 2048) == 2048) {
                    toBits |= 2048;
                }

                result.extraInfo_ = this.extraInfo_;
                if ((fromBits & 4096) == 4096) {
                    toBits |= 4096;
                }

                result.netType_ = this.netType_;
                if ((fromBits & 8192) == 8192) {
                    toBits |= 8192;
                }

                result.userId_ = this.userId_;
                // Stores the accumulated bits only after all values are copied.
                result.bitField0_ = toBits;
                // Tells the base class a record was built, so that later changes are again
                // reported to any parent builder.
                this.onBuilt();
                return result;
            }

            /**
             * Reflective setter through the field descriptor, narrowed to this Builder type.
             */
            private Builder setFieldValue(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.setField(field, value);
            }

            /**
             * Reflective add for repeated fields, narrowed to this Builder type.
             */
            private Builder addFieldValue(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * Takes the typed fast path for HttpRecord and otherwise falls back to the base
             * class's descriptor-based merge.
             */
            public Builder mergeFrom(final Message other) {
                if (other instanceof HttpRecord) {
                    return this.mergeFrom((HttpRecord)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(final HttpRecord other) {
                // Identity check only: merging the shared default instance changes nothing and
                // sends no change notification.
                if (other == HttpRecord.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasHttpBodyLength()) {
                        // Only fields present in other overwrite this builder; fields absent there
                        // keep their current values here.
                        this.setHttpBodyLength(other.getHttpBodyLength());
                    }

                    if (other.hasResponseBodyLength()) {
                        this.setResponseBodyLength(other.getResponseBodyLength());
                    }

                    if (other.hasOperaTime()) {
                        this.setOperaTime(other.getOperaTime());
                    }

                    if (other.hasTimeOutInterval()) {
                        this.setTimeOutInterval(other.getTimeOutInterval());
                    }

                    if (other.hasTotalTime()) {
                        this.setTotalTime(other.getTotalTime());
                    }

                    if (other.hasUrl()) {
                        // Copies the raw stored object instead of calling the getter, so no UTF-8
                        // decode happens during a merge.
                        this.bitField0_ |= 32;
                        this.url_ = other.url_;
                        this.onChanged();
                    }

                    if (other.hasHttpMethod()) {
                        this.bitField0_ |= 64;
                        this.httpMethod_ = other.httpMethod_;
                        this.onChanged();
                    }

                    if (other.hasResponseHeader()) {
                        this.bitField0_ |= 128;
                        this.responseHeader_ = other.responseHeader_;
                        this.onChanged();
                    }

                    if (other.hasError()) {
                        this.bitField0_ |= 256;
                        this.error_ = other.error_;
                        this.onChanged();
                    }

                    if (other.hasContextType()) {
                        this.bitField0_ |= 512;
                        this.contextType_ = other.contextType_;
                        this.onChanged();
                    }

                    if (other.hasStatusCode()) {
                        this.bitField0_ |= 1024;
                        this.statusCode_ = other.statusCode_;
                        this.onChanged();
                    }

                    if (other.hasExtraInfo()) {
                        this.bitField0_ |= 2048;
                        this.extraInfo_ = other.extraInfo_;
                        this.onChanged();
                    }

                    if (other.hasNetType()) {
                        this.bitField0_ |= 4096;
                        this.netType_ = other.netType_;
                        this.onChanged();
                    }

                    if (other.hasUserId()) {
                        this.bitField0_ |= 8192;
                        this.userId_ = other.userId_;
                        this.onChanged();
                    }

                    // Merges the unknown fields from other into this builder's set.
                    this.mergeUnknownFields(other.unknownFields);
                    // One more notification after the field copies, covering the merged unknown
                    // fields.
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Parses a whole record, then merges it field by field, so fields already present in
             * this builder are replaced only where the input sets them.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HttpRecord parsed = null;

                try {
                    parsed = HttpRecord.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the fields read before the failure from the exception the parsing
                    // constructor filled in.
                    parsed = (HttpRecord)e.getUnfinishedMessage();
                    // Rethrows the underlying IOException if there is one, otherwise the parse
                    // exception itself; the finally block still runs first.
                    throw e.unwrapIOException();
                } finally {
                    // Merges the partial record even when parsing failed, so the builder keeps
                    // every field read up to the error.
                    if (parsed != null) {
                        this.mergeFrom(parsed);
                    }

                }

                return this;
            }

            public final Builder setHttpBodyLength(int value) {
                // Any value is accepted, including -1; setting the bit means the value is
                // serialized even when it equals the default.
                this.bitField0_ |= 1;
                this.httpBodyLength_ = value;
                this.onChanged();
                return this;
            }

            public final Builder setResponseBodyLength(int value) {
                this.bitField0_ |= 2;
                this.responseBodyLength_ = value;
                this.onChanged();
                return this;
            }

            public final Builder setOperaTime(long value) {
                this.bitField0_ |= 4;
                this.operaTime_ = value;
                this.onChanged();
                return this;
            }

            public final Builder setTimeOutInterval(double value) {
                this.bitField0_ |= 8;
                this.timeOutInterval_ = value;
                this.onChanged();
                return this;
            }

            public final Builder setTotalTime(double value) {
                this.bitField0_ |= 16;
                this.totalTime_ = value;
                this.onChanged();
                return this;
            }

            public final Builder setUrl(String value) {
                // Rejects null before touching any state, so a failed call leaves the builder
                // unchanged.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.url_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final Builder setHttpMethod(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 64;
                    this.httpMethod_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final Builder setResponseHeader(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 128;
                    this.responseHeader_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Same null rule as setUrl, for field 9 and bit 256.
             */
            public final Builder setError(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 256;
                    this.error_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final Builder setContextType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 512;
                    this.contextType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final Builder setStatusCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1024;
                    this.statusCode_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final Builder setExtraInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2048;
                    this.extraInfo_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final Builder setNetType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4096;
                    this.netType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Same null rule as setUrl, for the last field, field 14, and bit 8192.
             */
            public final Builder setUserId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8192;
                    this.userId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Replaces, rather than merges, the builder's whole unknown field set, narrowed to
             * this Builder type.
             */
            private Builder replaceUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            /**
             * Merges the given fields into the existing set; the typed mergeFrom calls it with the
             * source record's unknown fields.
             */
            public Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

        }
    }
}
