/*
 * Defines one protobuf message type, ConfigResponse, with three int32 fields and three string
 * fields, plus its Builder. The static block builds the file descriptor from serialized data, and
 * DescriptorAssigner stores it in fileDescriptor. The message descriptor and the reflection
 * accessor table are then taken from that descriptor. The parsing constructor, reached through
 * ResponseParser, records in bitField0 which fields were present, and writeTo, getSerializedSize,
 * equals and hashCode all consult those bits. Builder collects values and presence bits and copies
 * them into a new message in buildPartial.
 */
package com.cn21.ued.apm.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class ConfigProto {
    // assigned by DescriptorAssigner while the file descriptor is built
    static Descriptors.FileDescriptor fileDescriptor;
    
    /**
     * Set to the first message type of the built file. hashCode seeds from it and
     * Builder.getDescriptorForType returns it.
     */
    private static final Descriptors.Descriptor descriptor;
    /**
     * Reflection accessor table whose names are listed in field-number order. Accessors are
     * resolved lazily on first use through ensureFieldAccessorsInitialized.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    
    static {
        // Serialized descriptor in protobuf's escaped string form. It is read only by the runtime
        // call below.
        String[] descriptorData = {
        "\012\014Config.proto\022\020hudp.log.metrics\"\243\001\012\016ConfigResponse\022"
        + "\026\012\004code\030\001 \001(\005:\002-1R\004code\022\022\012\003msg\030\002 "
        + "\001(\011:\000R\003msg\022\026\012\004type\030\003 \001(\005:\002-1R\004type\022"
        + "\020\012\003sid\030\004 \001(\011R\003sid\022)\012\016uploadStrategy\030\005 "
        + "\001(\005:\0010R\016uploadStrategy\022\020\012\003key\030\006 \001(\011R\003key"
    };
        DescriptorAssigner assigner = new DescriptorAssigner();
        // The assigner callback fills ConfigProto.fileDescriptor during this call, so the next
        // statement must come after it or it would read null.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        descriptor = (Descriptors.Descriptor) ConfigProto.fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ConfigProto.descriptor, new String[]{
            "Code", "Msg", "Type", "", "UploadStrategy", "Key"
        });
    }
    
    /**
     * Immutable message holding the parsed fields. Getters return constructor defaults for absent
     * fields, and the has methods report actual presence.
     */
    public static final class ConfigResponse extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Field numbers mixed into hashCode. The parser's tags derive from them as number << 3
         * plus wire type.
         */
        public static final int CODE_FIELD_NUMBER                   = 1;
        public static final int MSG_FIELD_NUMBER                    = 2;
        public static final int TYPE_FIELD_NUMBER                   = 3;
        public static final int TEXT_FIELD_NUMBER                   = 4;
        public static final int UPLOAD_STRATEGY_FIELD_NUMBER        = 5;
        public static final int KEY_FIELD_NUMBER                    = 6;
        
        /**
         * Shared instance with no presence bits set. toBuilder and mergeResponse detect it by
         * identity.
         */
        private static final  ConfigResponse DEFAULT_INSTANCE = new ConfigResponse();
        
        /**
         * Used by parseFrom, getParserForType and Builder.mergeFromStream.
         */
        public static final Parser<ConfigResponse> PARSER = new ResponseParser();
        
        /**
         * Memo for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
         */
        private byte memoizedIsInitialized = -1;
        
        private int code;
        /**
         * Holds either a ByteString straight from parsing or a decoded String. It is volatile so a
         * cached String written by one thread is seen by others.
         */
        private volatile Object msg;
        private int type;
        private volatile Object text;
        private int uploadStrategy;
        private volatile Object key;
        
        /**
         * Bit order follows field order: 0x01 code, 0x02 msg, 0x04 type, 0x08 text, 0x10
         * uploadStrategy, 0x20 key.
         */
        private int bitField0; // one bit per field that has been set
        
        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }
        
        
        
        @Override
        public final Message.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        
        @Override
        public final Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * The byte argument only separates this overload from the others. Field values and
         * presence bits are assigned afterwards by buildPartial.
         */
        ConfigResponse(GeneratedMessageV3.Builder<?> builder, byte var) {
            super(builder);
        }
        
        /**
         * Defaults that getters return when a field is absent: code and type are -1,
         * uploadStrategy is 0.
         */
        private ConfigResponse() {
            code                = -1;
            msg                 = "";
            type                = -1;
            text                = "";
            uploadStrategy      = 0;
            key                 = "";
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        /**
         * Parsing constructor that reads tag/value pairs until end of input. Unrecognised tags are
         * collected rather than rejected.
         */
        ConfigResponse(final CodedInputStream input, final ExtensionRegistryLite extendsionRegistry) throws InvalidProtocolBufferException{
            // Starts from the defaults so that fields missing from the input keep them.
            this();
            
            UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();
            
            boolean done = false;
            try{
                while(done == false) {
                    // A tag is fieldNumber << 3 | wireType. For example, 8 is 1 << 3 | 0 (field 1
                    // as a varint) and 18 is 2 << 3 | 2 (field 2 length-delimited). readTag
                    // returns 0 at end of input.
                    int tag = input.readTag();
                    switch(tag) {
                    case 0: 
                        done = true;
                        break;
                        
                    case 8:
                        // If a field occurs more than once, the last value read wins.
                        bitField0 |= 0x00000001;
                        code = input.readInt32();
                        break;
                        
                    case 18: 
                        // Kept as raw bytes. Decoding to String is deferred to getMsg.
                        ByteString bs = input.readBytes();
                        bitField0 |= 0x00000002;
                        msg = bs;
                        break;
                        
                    case 24:
                        bitField0 |= 0x00000004;
                        type = input.readInt32();
                        break;
                        
                    case 34: 
                        ByteString bt = input.readBytes();
                        bitField0 |= 0x00000008;
                        text = bt;
                        break;
                        
                    case 40:
                        bitField0 |= 0x00000010;
                        uploadStrategy = input.readInt32();
                        break;
                        
                    case 50:
                        ByteString bk = input.readBytes();
                        bitField0 |= 0x00000020;
                        key = bk;
                        break;
                        
                    default:
                        // Any other tag, including a known field number with an unexpected wire
                        // type (10, for instance, is field 1 length-delimited), is stored in
                        // unknownBuilder. A false return, as for an end-group tag, stops the loop.
                        if ( !parseUnknownField(input, unknownBuilder, extendsionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }catch (final InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that callers can recover the fields read
                // before the error.
                throw e.setUnfinishedMessage(this);
            }catch (final IOException e1) {
                throw new InvalidProtocolBufferException(e1).setUnfinishedMessage(this);
            }finally{
                // Runs even when parsing fails, so the unfinished message attached to the
                // exception also carries its unknown fields.
                this.unknownFields = unknownBuilder.build();
                makeExtensionsImmutable();
            }
        }
        
        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ConfigProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigResponse.class, Builder.class);
        }
        
        public final boolean hasCode() {
            // Presence test on the field's bit, independent of the stored value.
            return (bitField0 & 0x00000001) == 1;
        }
        
        public final int getCode() {
            return code;
        }
        
        public final boolean hasMsg() {
            return (bitField0 & 0x00000002) == 2;
        }
        
        public final String getMsg() {
            // Converts lazily from ByteString to String on first access.
            Object ref = msg;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                
                String ret = s.toStringUtf8();
                // Caches the String only when the bytes are valid UTF-8. Otherwise the original
                // bytes stay stored, writeTo re-emits them unchanged, and each call decodes again
                // with invalid sequences replaced.
                if (s.isValidUtf8()) {
                    msg = ret;
                }
                return ret;
            }
        }
        
        public final boolean hasType() {
            return (bitField0 & 0x00000004) == 4;
        }
        
        public final int getType() {
            return type;
        }
        
        public final boolean hasText() {
            return (bitField0 & 0x00000008) == 8;
        }
        
        /**
         * Uses the same lazy decoding and caching rule as getMsg, applied to field 4.
         */
        public final String getText() {
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                
                String ret = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    text = ret;
                }
                return ret;
            }
        }
        
        public final boolean hasUploadStrategy() {
            return (bitField0 & 0x00000010) == 16;
        }
        
        public final int getUploadStrategy() {
            return uploadStrategy;
        }
        
        public final boolean hasKey() {
            return (bitField0 & 0x00000020) == 32;
        }
        
        /**
         * Uses the same lazy decoding and caching rule as getMsg, applied to field 6.
         */
        public final String getKey() {
            Object ref = key;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String ret = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    key = ret;
                }
                return ret;
            }
        }
        
        @Override
        public final boolean isInitialized() {
            // Nothing here ever stores 0, so after the first call the memo is 1 and every call
            // returns true.
            byte initialized = this.memoizedIsInitialized;
            
            if(initialized == 1) {
                return true;
            } else if(initialized == 0) {
                return false;
            }
            
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException{
            if( (bitField0 & 0x00000001) == 1) {
                output.writeInt32(1, code);
            }
            
            if( (bitField0 & 0x00000002) == 2){
                // writeString accepts either stored form, a String or a ByteString.
                GeneratedMessageV3.writeString(output, 2, msg);
            }
            
            if( (bitField0 & 0x00000004) == 4) {
                output.writeInt32(3, type);
            }
            
            if( (bitField0 & 0x00000008) == 8){
                GeneratedMessageV3.writeString(output, 4, text);
            }
            
            if( (bitField0 & 0x00000010) == 16) {
                output.writeInt32(5, uploadStrategy);
            }
            
            if( (bitField0 & 0x00000020) == 32){
                GeneratedMessageV3.writeString(output, 6, key);
            }
            
            unknownFields.writeTo(output);
        }
        
        @Override
        public final int getSerializedSize() {
            int ret = memoizedSize;
            
            if(ret != -1) {
                return ret;
            }
            
            ret = 0;
            if( (bitField0 & 0x00000001) == 1) {
                ret += CodedOutputStream.computeInt32Size(1, code);
            }
            
            if( (bitField0 & 0x00000002) == 2){
                ret += GeneratedMessageV3.computeStringSize(2, msg);
            }
            
            if( (bitField0 & 0x00000004) == 4){
                ret += CodedOutputStream.computeInt32Size(3, type);
            }
            
            if( (bitField0 & 0x00000008) == 8){
                ret += GeneratedMessageV3.computeStringSize(4, text);
            }
            
            if( (bitField0 & 0x00000010) == 16){
                ret += CodedOutputStream.computeInt32Size(5, uploadStrategy);
            }
            
            if( (bitField0 & 0x00000020) == 32){
                ret += GeneratedMessageV3.computeStringSize(6, key);
            }
            
            ret += this.unknownFields.getSerializedSize();
            memoizedSize = ret;
            
            return ret;
        }
        
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            
            if ( !(obj instanceof ConfigResponse)) {
                // Objects of other types fall back to the base class comparison.
                return super.equals(obj);
            }
            
            ConfigResponse right = (ConfigResponse) obj;
            
            boolean result = true;
            result = result && (hasCode() == right.hasCode());
            if (hasCode()) {
                result = result && (getCode() == right.getCode());
            }
            
            result = result && (hasMsg() == right.hasMsg());
            if (hasMsg()) {
                result = result && getMsg().equals(right.getMsg());
            }
            
            result = result && (hasType() == right.hasType());
            if (hasType()) {
                result = result && (getType() == right.getType());
            }
            
            result = result && (hasText() == right.hasText());
            if (hasText()) {
                result = result && getText().equals(right.getText());
            }
            
            result = result && (hasUploadStrategy() == right.hasUploadStrategy());
            if (hasUploadStrategy()) {
                result = result && (getUploadStrategy() == right.getUploadStrategy());
            }
            
            result = result && (hasKey() == right.hasKey());
            if (hasKey()) {
                result = result && getKey().equals(right.getKey());
            }
            
            // Unknown fields must also match for two messages to be equal.
            result = result && unknownFields.equals(right.unknownFields);
            return result;
        }
        
        @Override
        public final int hashCode() {
            int ret;
            
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            
            ret = 779 + ConfigProto.descriptor.hashCode();
            if (hasCode()) {
                ret = (37 * ret) + CODE_FIELD_NUMBER;
                ret = (53 * ret) + getCode();
            }
            
            if (hasMsg()) {
                ret = (37 * ret) + MSG_FIELD_NUMBER;
                ret = (53 * ret) + getMsg().hashCode();
            }
            
            if (hasType()) {
                ret = (37 * ret) + TYPE_FIELD_NUMBER;
                ret = (53 * ret) + getType();
            }
            
            if (hasText()) {
                ret = (37 * ret) + TEXT_FIELD_NUMBER;
                ret = (53 * ret) + getText().hashCode();
            }
            
            if (hasUploadStrategy()) {
                ret = (37 * ret) + UPLOAD_STRATEGY_FIELD_NUMBER;
                ret = (53 * ret) + getUploadStrategy();
            }
            
            if (hasKey()) {
                ret = (37 * ret) + KEY_FIELD_NUMBER;
                ret = (53 * ret) + getKey().hashCode();
            }            
            
            ret = (29 * ret) + this.unknownFields.hashCode();
            
            memoizedHashCode = ret;
            return ret;
        }
        
        public static ConfigResponse parseFrom(InputStream input) throws IOException {
            // Reads the stream as one whole message through PARSER.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        
        public Builder toBuilder() {
            // The default instance gets an empty Builder. Any other instance has its set fields
            // and unknown fields copied in through mergeResponse.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeResponse(this);
        }
        
        public static ConfigResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        @Override
        public final Parser<ConfigResponse> getParserForType() {
            return PARSER;
        }
        
        /**
         * Mutable mirror of ConfigResponse with the same defaults. Its bitField0 records which
         * fields were assigned, and buildPartial turns those bits into the message's presence
         * bits.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            private int bitField0;
            
            private int uploadStrategy;
            private int code = -1;
            private Object msg = "";
            private int type = -1;
            private Object text = "";
            private Object key = "";
            
            
            
            @Override
            public final Message getDefaultInstanceForType() {
                return ConfigResponse.getDefaultInstance();
            }
            
            @Override
            public final GeneratedMessageV3.Builder clone() {
                // Delegates to the base class clone and narrows the result to Builder.
                return (Builder) super.clone();
            }
            
            
            
            
            
            
            
            
            
            
            
            
            
            
            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ConfigProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigResponse.class, Builder.class);
            }
            
            private Builder() {
            }
            
            /**
             * The parent is informed through onChanged and onBuilt.
             */
            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }
            
            @Override
            public final Descriptors.Descriptor  getDescriptorForType() {
                return ConfigProto.descriptor;
            }
            
            public ConfigResponse build() {
                // ConfigResponse.isInitialized returns true for every instance, so build yields
                // the same message as buildPartial.
                ConfigResponse result = buildPartial();
                
                if ( !result.isInitialized() ) {
                    throw newUninitializedMessageException(result);
                }
                
                return result;
            }
            
            public ConfigResponse buildPartial() {
                // Values are copied whether or not their bit is set, so unset fields carry the
                // Builder's defaults. Only set fields get presence bits in the result.
                ConfigResponse result       = new ConfigResponse(this, (byte) 0);
                int usedBits                = this.bitField0;
                int bufIdx                  = 0;
                
                if ( (usedBits & 0x00000001) == 1) {
                    bufIdx |= 0x00000001;
                }
                result.code = this.code;
                
                if ( (usedBits & 0x00000002) == 2) {
                    bufIdx |= 0x00000002;
                }
                result.msg = this.msg;
                
                if ( (usedBits & 0x00000004) == 4) {
                    bufIdx |= 0x00000004;
                }
                result.type = this.type;
                
                if ( (usedBits & 0x00000008) == 8) {
                    bufIdx |= 0x00000008;
                }
                result.text = this.text;
                
                if ( (usedBits & 0x00000010) == 16) {
                    bufIdx |= 0x00000010;
                }
                result.uploadStrategy = this.uploadStrategy;
                
                if ( (usedBits & 0x00000020) == 32) {
                    bufIdx |= 0x00000020;
                }
                result.key = this.key;
                
                result.bitField0 = bufIdx;
                // Tells the base class that a message was built, which it uses for parent-builder
                // bookkeeping.
                onBuilt();
                
                return result;
            } // end of buildPartial
            

            private Builder setFieldValue(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }
            
            private Builder addRepeatedFieldValue(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            
            /**
             * ConfigResponse inputs take the field-by-field path in mergeResponse. Any other
             * Message is merged reflectively by the base class.
             */
            private Builder mergeFromInternal(Message other) {
                if (other instanceof ConfigResponse) {
                    return mergeResponse( (ConfigResponse) other);
                }
                
                super.mergeFrom(other);
                return this;
            }
            
            /**
             * Each field set in other overwrites this Builder's value and bit, while unset fields
             * leave the Builder unchanged. For example, a Builder with code 5 merged with a
             * message lacking code keeps 5. String fields are copied in their stored form without
             * decoding.
             */
            public final Builder mergeResponse(ConfigResponse other) {
                // The identity check skips the shared default instance, which has no presence bits
                // to contribute.
                if (other == ConfigResponse.getDefaultInstance()) {
                    return this;
                }
                
                if (other.hasCode()) {
                    bitField0 |= 0x00000001;
                    code = other.getCode();
                    onChanged();
                }
                
                if (other.hasMsg()) {
                    bitField0 |= 0x00000002;
                    msg = other.msg;
                    onChanged();
                }
                
                if (other.hasType() ) {
                    bitField0 |= 0x00000004;
                    type = other.getType();
                    onChanged();
                }
                
                if (other.hasText()) {
                    bitField0 |= 0x00000008;
                    text = other.text;
                    onChanged();
                }
                
                if (other.hasUploadStrategy() ) {
                    bitField0 |= 0x00000010;
                    uploadStrategy = other.getUploadStrategy();
                    onChanged();
                }
                
                if(other.hasKey() ) {
                    bitField0 |= 0x00000020;
                    key = other.key;
                    onChanged();
                }
                
                // Unknown fields are merged into the Builder's existing set rather than replacing
                // it.
                mergeUnknownFieldsInternal(other.unknownFields);
                onChanged();
                
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            /**
             * Parses a message from the stream and merges it into this Builder.
             */
            private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException{
                ConfigResponse parsedMessage = null;
                
                try{
                    parsedMessage = ConfigResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                }catch (InvalidProtocolBufferException e) {
                    // On a parse error, whatever was read before it is recovered, and any
                    // underlying IOException is rethrown in place of the protobuf wrapper.
                    parsedMessage = (ConfigResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }finally{
                    // Runs on both success and failure, so fields read before an error still end
                    // up in the Builder.
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                
                return this;
            }
            
            private Builder setUnknownFieldsInternal(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
            
            private Builder mergeUnknownFieldsInternal(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        } // end of Builder
    } // end of ConfigResponse
}
