package com.cn21.ued.apm.pbmodel.data;

import com.cn21.ued.apm.pbmodel.data.AppException.AppExceptionInfo;
import com.cn21.ued.apm.pbmodel.data.AppException.AppExceptionInfoOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.util.List;

public final class AppExceptionList {
    private static final Descriptors.Descriptor                                                 infoDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable              fieldAccessorTable;
    private static Descriptors.FileDescriptor                                                   descriptor;

    public static final class AppExceptionListInfo extends com.google.protobuf.GeneratedMessageV3
                                                  implements AppExceptionListInfoOrBuilder {
        private static final long                                    serialVersionUID           = 0L;

        // Use AppExceptionListInfo.newBuilder() to construct.
        private AppExceptionListInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AppExceptionListInfo(){
            appException_ = java.util.Collections.emptyList();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AppExceptionListInfo(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                                   throws InvalidProtocolBufferException{
            this();
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                appException_ = new java.util.ArrayList<AppExceptionInfo>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            appException_.add(input.readMessage(AppExceptionInfo.PARSER, extensionRegistry));
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    appException_ = java.util.Collections.unmodifiableList(appException_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return infoDescriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return fieldAccessorTable.ensureFieldAccessorsInitialized(AppExceptionListInfo.class,
                                                                      Builder.class);
        }

        public static final int                                APPEXCEPTION_FIELD_NUMBER = 1;
        private java.util.List<AppExceptionInfo>           appException_;

        @Override
        public List<AppExceptionInfo> getAppExceptionList() {
            return this.appException_;
        }

        @Override
        public List<? extends AppExceptionInfoOrBuilder> getAppExceptionOrBuilderList() {
            return this.appException_;
        }

        @Override
        public int getAppExceptionCount() {
            return this.appException_.size();
        }

        @Override
        public AppExceptionInfo getAppException(int index) {
            return this.appException_.get(index);
        }

        @Override
        public AppExceptionInfoOrBuilder getAppExceptionOrBuilder(int index) {
            return this.appException_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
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

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            for (int i = 0; i < this.appException_.size(); i++) {
                output.writeMessage(1, this.appException_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < this.appException_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.appException_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AppExceptionListInfo)) {
                return super.equals(obj);
            }
            AppExceptionListInfo other = (AppExceptionListInfo) obj;

            boolean result = true;
            result = result && getAppExceptionList().equals(other.getAppExceptionList());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getAppExceptionCount() > 0) {
                hash = (hash * 37) + APPEXCEPTION_FIELD_NUMBER;
                hash = (hash * 53) + getAppExceptionList().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static AppExceptionListInfo parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException{
            return PARSER.parseFrom(data);
        }

        public static AppExceptionListInfo parseFrom(java.nio.ByteBuffer data,
                                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                                 throws InvalidProtocolBufferException{
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppExceptionListInfo parseFrom(ByteString data) throws InvalidProtocolBufferException{
            return PARSER.parseFrom(data);
        }

        public static AppExceptionListInfo parseFrom(ByteString data,
                                                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                         throws InvalidProtocolBufferException{
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppExceptionListInfo parseFrom(byte[] data) throws InvalidProtocolBufferException{
            return PARSER.parseFrom(data);
        }

        public static AppExceptionListInfo parseFrom(byte[] data,
                                                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                         throws InvalidProtocolBufferException{
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppExceptionListInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AppExceptionListInfo parseFrom(java.io.InputStream input,
                                                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                         throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppExceptionListInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AppExceptionListInfo parseDelimitedFrom(java.io.InputStream input,
                                                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                         throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppExceptionListInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AppExceptionListInfo parseFrom(CodedInputStream input,
                                                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                         throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final AppExceptionListInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Protobuf type {@code com.cn21.ued.apm.pbmodel.data.AppExceptionListInfo}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<AppExceptionListInfo.Builder>
                                          implements AppExceptionListInfoOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return infoDescriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return fieldAccessorTable.ensureFieldAccessorsInitialized(AppExceptionListInfo.class,
                                                                          Builder.class);
            }

            private Builder(){
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent){
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getAppExceptionFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if(this.appExceptionBuilder_ == null){
                    this.appException_ = java.util.Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                }else{
                    this.appExceptionBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AppExceptionList.infoDescriptor;
            }

            @Override
            public AppExceptionListInfo getDefaultInstanceForType() {
                return AppExceptionListInfo.getDefaultInstance();
            }

            @Override
            public AppExceptionListInfo build() {
                AppExceptionListInfo result = buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }

                return result;
            }

            @Override
            public AppExceptionListInfo buildPartial() {
                AppExceptionListInfo result = new AppExceptionListInfo(this);
                int from_bitField0_ = this.bitField0_;

                if(this.appExceptionBuilder_==null){
                    if( (this.bitField0_ & 0x0000001) == 0x0000001){
                        this.appException_ = java.util.Collections.unmodifiableList(this.appException_);
                        this.bitField0_ = (this.bitField0_ & ~0x0000001);
                    }
                    result.appException_ = this.appException_;
                }else{
                    result.appException_ = this.appExceptionBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if(other instanceof AppExceptionListInfo) {
                    return mergeFrom((AppExceptionListInfo)other);
                }else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(AppExceptionListInfo other) {
                if(other == AppExceptionListInfo.getDefaultInstance()) return this;
                if(this.appExceptionBuilder_ == null){
                    if(!other.appException_.isEmpty()){
                        if(this.appException_.isEmpty()){
                            this.appException_ = other.appException_;
                            this.bitField0_ = (this.bitField0_ & ~0x0000001);
                        }else{
                            this.ensureAppExceptionIsMutable();
                            this.appException_.addAll(other.appException_);
                        }
                        this.onChanged();
                    }
                }else{
                    if(!other.appException_.isEmpty()){
                        if(this.appExceptionBuilder_.isEmpty()){
                            this.appExceptionBuilder_.dispose();
                            this.appExceptionBuilder_ = null;
                            this.appException_ = other.appException_;
                            this.bitField0_ = (this.bitField0_ & ~0x0000001);
                            this.appExceptionBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders
                                    ? getAppExceptionFieldBuilder():null;
                        } else{
                            this.appExceptionBuilder_.addAllMessages(other.appException_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                                       throws java.io.IOException {
                AppExceptionListInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AppExceptionListInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private java.util.List<AppExceptionInfo> appException_  = java.util.Collections.emptyList();
            private void ensureAppExceptionIsMutable() {
                if((this.bitField0_ & 0x00000001) != 0x00000001){
                    this.appException_ = new java.util.ArrayList<AppExceptionInfo>(this.appException_);
                    this.bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<AppExceptionInfo, AppExceptionInfo.Builder,
                                           AppExceptionInfoOrBuilder> appExceptionBuilder_;

            @Override
            public java.util.List<AppExceptionInfo> getAppExceptionList() {
                if(this.appExceptionBuilder_ == null){
                    return java.util.Collections.unmodifiableList(this.appException_);
                }else{
                    return this.appExceptionBuilder_.getMessageList();
                }
            }

            @Override
            public int getAppExceptionCount() {
                if(this.appExceptionBuilder_ == null){
                    return this.appException_.size();
                }else{
                    return this.appExceptionBuilder_.getCount();
                }
            }

            @Override
            public AppExceptionInfo getAppException(int index) {
                if(this.appExceptionBuilder_ == null){
                    return this.appException_.get(index);
                }else{
                    return this.appExceptionBuilder_.getMessage(index);
                }
            }

            public Builder setAppException(int index,AppExceptionInfo value) {
                if(this.appExceptionBuilder_ == null){
                    if(value == null) throw new NullPointerException();
                    this.ensureAppExceptionIsMutable();
                    this.appException_.set(index, value);
                    this.onChanged();
                }else {
                    this.appExceptionBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setAppException(int index,AppExceptionInfo.Builder builderValue) {
                if(this.appExceptionBuilder_ == null){
                    this.ensureAppExceptionIsMutable();
                    this.appException_.set(index, builderValue.build());
                    this.onChanged();
                }else{
                    this.appExceptionBuilder_.setMessage(index, builderValue.build());
                }
                return this;
            }

            public Builder addAppException(AppExceptionInfo value) {
                if(this.appExceptionBuilder_ == null){
                    if(value == null) throw new NullPointerException();
                    this.ensureAppExceptionIsMutable();
                    this.appException_.add(value);
                    this.onChanged();
                }else {
                    this.appExceptionBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addAppException(int index,AppExceptionInfo value) {
                if(this.appExceptionBuilder_ == null){
                    if(value == null) throw new NullPointerException();
                    this.ensureAppExceptionIsMutable();
                    this.appException_.add(index, value);
                    this.onChanged();
                }else{
                    this.appExceptionBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addAppException(AppExceptionInfo.Builder builderValue) {
                if(this.appExceptionBuilder_ == null){
                    this.ensureAppExceptionIsMutable();
                    this.appException_.add(builderValue.build());
                    this.onChanged();
                }else{
                    this.appExceptionBuilder_.addMessage(builderValue.build());
                }
                return this;
            }

            public Builder addAppException(int index,AppExceptionInfo.Builder builderValue) {
                if(this.appExceptionBuilder_ == null){
                    this.ensureAppExceptionIsMutable();
                    this.appException_.add(index, builderValue.build());
                    this.onChanged();
                }else{
                    this.appExceptionBuilder_.addMessage(index, builderValue.build());
                }
                return this;
            }

            public Builder addAllAppException(
                    Iterable<? extends AppExceptionInfo> values) {
                if(this.appExceptionBuilder_ == null){
                    this.ensureAppExceptionIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.appException_);
                    this.onChanged();
                }else{
                    this.appExceptionBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearAppException() {
                if(this.appExceptionBuilder_ == null){
                    this.appException_ = java.util.Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    this.onChanged();
                }else{
                    this.appExceptionBuilder_.clear();
                }
                return this;
            }

            public Builder removeAppException(int index) {
                if(this.appExceptionBuilder_ == null){
                    this.ensureAppExceptionIsMutable();
                    this.appException_.remove(index);
                    this.onChanged();
                } else{
                    this.appExceptionBuilder_.remove(index);
                }
                return this;
            }

            public AppExceptionInfo.Builder getAppExceptionBuilder(int index) {
                return getAppExceptionFieldBuilder().getBuilder(index);
            }

            @Override
            public AppExceptionInfoOrBuilder getAppExceptionOrBuilder(int index) {
                if(this.appExceptionBuilder_ == null){
                    return this.appException_.get(index);
                }else{
                    return this.appExceptionBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends AppExceptionInfoOrBuilder> getAppExceptionOrBuilderList() {
                if(this.appExceptionBuilder_ != null){
                    return this.appExceptionBuilder_.getMessageOrBuilderList();
                }else{
                    return java.util.Collections.unmodifiableList(this.appException_);
                }
            }

            public AppExceptionInfo.Builder addAppExceptionBuilder() {
                return getAppExceptionFieldBuilder().addBuilder(AppExceptionInfo.getDefaultInstance());
            }

            public AppExceptionInfo.Builder addAppExceptionBuilder(int index) {
                return getAppExceptionFieldBuilder().addBuilder(index, AppExceptionInfo.getDefaultInstance());
            }

            public java.util.List<AppExceptionInfo.Builder> getAppExceptionBuilderList() {
                return getAppExceptionFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<AppExceptionInfo, AppExceptionInfo.Builder,
                                           AppExceptionInfoOrBuilder> getAppExceptionFieldBuilder() {
                if (this.appExceptionBuilder_ == null) {
                    this.appExceptionBuilder_ = new RepeatedFieldBuilderV3<AppExceptionInfo, AppExceptionInfo.Builder,
                                                                           AppExceptionInfoOrBuilder>(this.appException_,
                                                                                                      (bitField0_ & 0x00000001)==1,
                                                                                                      getParentForChildren(),
                                                                                                      isClean());
                    this.appException_ = null;
                }
                return this.appExceptionBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        private static final AppExceptionListInfo                       DEFAULT_INSTANCE;
        @Deprecated
        public static final com.google.protobuf.Parser<AppExceptionListInfo>
                                                                                 PARSER;

        public static AppExceptionListInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppExceptionListInfo> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<AppExceptionListInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public AppExceptionListInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new AppExceptionListInfo();
            PARSER = new com.google.protobuf.AbstractParser<AppExceptionListInfo>() {

                @Override
                public AppExceptionListInfo parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                             com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                                                                     throws InvalidProtocolBufferException{
                    return new AppExceptionListInfo(input, extensionRegistry);
                }
            };
        }
    }

    public static interface AppExceptionListInfoOrBuilder
                                                        extends com.google.protobuf.MessageOrBuilder{
        List<AppExceptionInfo> getAppExceptionList();

        AppExceptionInfo getAppException(int index);

        int getAppExceptionCount();

        List<? extends AppExceptionInfoOrBuilder> getAppExceptionOrBuilderList();

        AppExceptionInfoOrBuilder getAppExceptionOrBuilder(int index);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\032"
                                   + "AppExceptionListInfo.proto\022\035com.cn21.ued.apm.pbmodel.data\032\026AppExceptionInfo.proto\"]\n"
                                   + "\024AppExceptionListInfo\022E\n\fappException\030\001 \003(\013"
                                   + "2/.com.cn21.ued.apm.pbmodel.data.AppExceptionInfoB1\n" + "\035com.cn21.ued.apm.pbmodel.data"
                                   + "B\020AppExceptionList"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
        {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                AppExceptionList.descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[] { AppException.getDescriptor() },
                                                      assigner);
        infoDescriptor = AppExceptionList.getDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(infoDescriptor,
                                                                                           new String[] {
                                                                                                         "AppException", });
        AppException.getDescriptor();
    }
}
