package com.cn21.ued.apm.pbmodel.response;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ServerResponse {
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    private static final Descriptors.Descriptor messageDescriptor;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0014ServerResponse.proto\u0012!com.google.apm.pbmodel.response\"\u0086\u0001\n\u0015ServerResponseMessage\u0012\u0010\n\u0004code\u0018\u0001 \u0001(\u0005:\u0002-1\u0012\u000e\n\u0003msg\u0018\u0002 \u0001(\t:\u0001N\u0012\u0010\n\u0004type\u0018\u0003 \u0001(\u0005:\u0002-1\u0012\u000e\n\u0003sid\u0018\u0004 \u0001(\t:\u0001N\u0012\u0019\n\u000euploadStrategy\u0018\u0005 \u0001(\u0005:\u00010\u0012\u000e\n\u0003key\u0018\u0006 \u0001(\t:\u0001NB3\n!com.cn21.ued.apm.pbmodel.responseB\u000eServerResponse"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        messageDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"Code", "Msg", "Type", "Sid", "UploadStrategy", "Key"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static interface ServerResponseMessageOrBuilder extends MessageOrBuilder {
        int getCode();

        String getKey();

        ByteString getKeyBytes();

        String getMsg();

        ByteString getMsgBytes();

        String getSid();

        ByteString getSidBytes();

        int getType();

        int getUploadStrategy();

        boolean hasCode();

        boolean hasKey();

        boolean hasMsg();

        boolean hasSid();

        boolean hasType();

        boolean hasUploadStrategy();
    }

    public static final class ServerResponseMessage extends GeneratedMessageV3 implements ServerResponseMessageOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int KEY_FIELD_NUMBER = 6;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int SID_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 3;
        public static final int UPLOADSTRATEGY_FIELD_NUMBER = 5;
        @Deprecated
        public static final Parser<ServerResponseMessage> PARSER = new AbstractParser<ServerResponseMessage>() {
            public ServerResponseMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ServerResponseMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final ServerResponseMessage DEFAULT_INSTANCE = new ServerResponseMessage();
        private int bitField0_;
        private int code_;
        private volatile Object key_;
        private volatile Object msg_;
        private byte memoizedIsInitialized = -1;
        private volatile Object sid_;
        private int type_;
        private int uploadStrategy_;

        private ServerResponseMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ServerResponseMessage() {
            this.code_ = -1;
            this.msg_ = "N";
            this.type_ = -1;
            this.sid_ = "N";
            this.uploadStrategy_ = 0;
            this.key_ = "N";
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ServerResponseMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.code_ = input.readInt32();
                                break;
                            case 18:
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 2;
                                this.msg_ = bs;
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.type_ = input.readInt32();
                                break;
                            case 34:
                                ByteString bs2 = input.readBytes();
                                this.bitField0_ |= 8;
                                this.sid_ = bs2;
                                break;
                            case 40:
                                this.bitField0_ |= 16;
                                this.uploadStrategy_ = input.readInt32();
                                break;
                            case 50:
                                ByteString bs3 = input.readBytes();
                                this.bitField0_ |= 32;
                                this.key_ = bs3;
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return messageDescriptor;
        }

        public static ServerResponseMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerResponseMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerResponseMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerResponseMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerResponseMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerResponseMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ServerResponseMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ServerResponseMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ServerResponseMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ServerResponseMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ServerResponseMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServerResponseMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ServerResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServerResponseMessage> parser() {
            return PARSER;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return fieldAccessorTable.ensureFieldAccessorsInitialized(ServerResponseMessage.class, Builder.class);
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getMsg() {
            Object ref = this.msg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.msg_ = s;
            }
            return s;
        }

        public ByteString getMsgBytes() {
            Object ref = this.msg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b2 = ByteString.copyFromUtf8((String) ref);
            this.msg_ = b2;
            return b2;
        }

        public boolean hasType() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasSid() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getSid() {
            Object ref = this.sid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.sid_ = s;
            }
            return s;
        }

        public ByteString getSidBytes() {
            Object ref = this.sid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b2 = ByteString.copyFromUtf8((String) ref);
            this.sid_ = b2;
            return b2;
        }

        public boolean hasUploadStrategy() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getUploadStrategy() {
            return this.uploadStrategy_;
        }

        public boolean hasKey() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getKey() {
            Object ref = this.key_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.key_ = s;
            }
            return s;
        }

        public ByteString getKeyBytes() {
            Object ref = this.key_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b2 = ByteString.copyFromUtf8((String) ref);
            this.key_ = b2;
            return b2;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                GeneratedMessageV3.writeString(output, 2, this.msg_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.type_);
            }
            if ((this.bitField0_ & 8) == 8) {
                GeneratedMessageV3.writeString(output, 4, this.sid_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.uploadStrategy_);
            }
            if ((this.bitField0_ & 32) == 32) {
                GeneratedMessageV3.writeString(output, 6, this.key_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.msg_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeInt32Size(3, this.type_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += GeneratedMessageV3.computeStringSize(4, this.sid_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeInt32Size(5, this.uploadStrategy_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += GeneratedMessageV3.computeStringSize(6, this.key_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            boolean equals;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ServerResponseMessage)) {
                return super.equals(obj);
            }
            ServerResponseMessage other = (ServerResponseMessage) obj;
            boolean result = hasCode() == other.hasCode();
            if (hasCode()) {
                result = result && getCode() == other.getCode();
            }
            boolean result2 = result && hasMsg() == other.hasMsg();
            if (hasMsg()) {
                result2 = result2 && getMsg().equals(other.getMsg());
            }
            boolean result3 = result2 && hasType() == other.hasType();
            if (hasType()) {
                result3 = result3 && getType() == other.getType();
            }
            boolean result4 = result3 && hasSid() == other.hasSid();
            if (hasSid()) {
                result4 = result4 && getSid().equals(other.getSid());
            }
            boolean result5 = result4 && hasUploadStrategy() == other.hasUploadStrategy();
            if (hasUploadStrategy()) {
                result5 = result5 && getUploadStrategy() == other.getUploadStrategy();
            }
            boolean result6 = result5 && hasKey() == other.hasKey();
            if (hasKey()) {
                result6 = result6 && getKey().equals(other.getKey());
            }
            if (!result6 || !this.unknownFields.equals(other.unknownFields)) {
                equals = false;
            } else {
                equals = true;
            }
            return equals;
        }

        public int hashCode() {
            int hash;
            int hash2 = this.memoizedHashCode;
            if (hash2 != 0) {
                return hash2;
            }
            int hash3 = getDescriptor().hashCode() + 779;
            if (hasCode()) {
                hash3 = (((hash3 * 37) + 1) * 53) + getCode();
            }
            if (hasMsg()) {
                hash3 = (((hash3 * 37) + 2) * 53) + getMsg().hashCode();
            }
            if (hasType()) {
                hash3 = (((hash3 * 37) + 3) * 53) + getType();
            }
            if (hasSid()) {
                hash3 = (((hash3 * 37) + 4) * 53) + getSid().hashCode();
            }
            if (hasUploadStrategy()) {
                hash3 = (((hash3 * 37) + 5) * 53) + getUploadStrategy();
            }
            if (hasKey()) {
                hash = (((hash3 * 37) + 6) * 53) + getKey().hashCode();
            } else {
                hash = hash3;
            }
            int result2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result2;
            return result2;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public ServerResponseMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ServerResponseMessage> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServerResponseMessageOrBuilder {
            private int bitField0_;
            private int code_;
            private Object key_;
            private Object msg_;
            private Object sid_;
            private int type_;
            private int uploadStrategy_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ServerResponse.messageDescriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ServerResponse.fieldAccessorTable.ensureFieldAccessorsInitialized(ServerResponseMessage.class, Builder.class);
            }

            private Builder() {
                this.code_ = -1;
                this.msg_ = "N";
                this.type_ = -1;
                this.sid_ = "N";
                this.key_ = "N";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.code_ = -1;
                this.msg_ = "N";
                this.type_ = -1;
                this.sid_ = "N";
                this.key_ = "N";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ServerResponseMessage.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.code_ = -1;
                this.bitField0_ &= -2;
                this.msg_ = "N";
                this.bitField0_ &= -3;
                this.type_ = -1;
                this.bitField0_ &= -5;
                this.sid_ = "N";
                this.bitField0_ &= -9;
                this.uploadStrategy_ = 0;
                this.bitField0_ &= -17;
                this.key_ = "N";
                this.bitField0_ &= -33;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ServerResponse.messageDescriptor;
            }

            public ServerResponseMessage getDefaultInstanceForType() {
                return ServerResponseMessage.getDefaultInstance();
            }

            public ServerResponseMessage build() {
                ServerResponseMessage result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ServerResponseMessage buildPartial() {
                ServerResponseMessage result = new ServerResponseMessage(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.code_ = this.code_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.msg_ = this.msg_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.sid_ = this.sid_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.uploadStrategy_ = this.uploadStrategy_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.key_ = this.key_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ServerResponseMessage) {
                    return mergeFrom((ServerResponseMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ServerResponseMessage other) {
                if (other != ServerResponseMessage.getDefaultInstance()) {
                    if (other.hasCode()) {
                        setCode(other.getCode());
                    }
                    if (other.hasMsg()) {
                        this.bitField0_ |= 2;
                        this.msg_ = other.msg_;
                        onChanged();
                    }
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    if (other.hasSid()) {
                        this.bitField0_ |= 8;
                        this.sid_ = other.sid_;
                        onChanged();
                    }
                    if (other.hasUploadStrategy()) {
                        setUploadStrategy(other.getUploadStrategy());
                    }
                    if (other.hasKey()) {
                        this.bitField0_ |= 32;
                        this.key_ = other.key_;
                        onChanged();
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ServerResponseMessage parsedMessage = null;
                try {
                    try {
                        ServerResponseMessage parsedMessage2 = ServerResponseMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage2 != null) {
                            mergeFrom(parsedMessage2);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ServerResponseMessage) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            public boolean hasCode() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getCode() {
                return this.code_;
            }

            public Builder setCode(int value) {
                this.bitField0_ |= 1;
                this.code_ = value;
                onChanged();
                return this;
            }

            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = -1;
                onChanged();
                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getMsg() {
                Object ref = this.msg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.msg_ = s;
                }
                return s;
            }

            public ByteString getMsgBytes() {
                Object ref = this.msg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b2 = ByteString.copyFromUtf8((String) ref);
                this.msg_ = b2;
                return b2;
            }

            public Builder setMsg(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = ServerResponseMessage.getDefaultInstance().getMsg();
                onChanged();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasType() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.bitField0_ |= 4;
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -5;
                this.type_ = -1;
                onChanged();
                return this;
            }

            public boolean hasSid() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getSid() {
                Object ref = this.sid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.sid_ = s;
                }
                return s;
            }

            public ByteString getSidBytes() {
                Object ref = this.sid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b2 = ByteString.copyFromUtf8((String) ref);
                this.sid_ = b2;
                return b2;
            }

            public Builder setSid(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.sid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSid() {
                this.bitField0_ &= -9;
                this.sid_ = ServerResponseMessage.getDefaultInstance().getSid();
                onChanged();
                return this;
            }

            public Builder setSidBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.sid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasUploadStrategy() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getUploadStrategy() {
                return this.uploadStrategy_;
            }

            public Builder setUploadStrategy(int value) {
                this.bitField0_ |= 16;
                this.uploadStrategy_ = value;
                onChanged();
                return this;
            }

            public Builder clearUploadStrategy() {
                this.bitField0_ &= -17;
                this.uploadStrategy_ = 0;
                onChanged();
                return this;
            }

            public boolean hasKey() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getKey() {
                Object ref = this.key_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.key_ = s;
                }
                return s;
            }

            public ByteString getKeyBytes() {
                Object ref = this.key_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b2 = ByteString.copyFromUtf8((String) ref);
                this.key_ = b2;
                return b2;
            }

            public Builder setKey(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.key_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearKey() {
                this.bitField0_ &= -33;
                this.key_ = ServerResponseMessage.getDefaultInstance().getKey();
                onChanged();
                return this;
            }

            public Builder setKeyBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.key_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
