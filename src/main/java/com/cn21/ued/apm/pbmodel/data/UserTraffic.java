package com.cn21.ued.apm.pbmodel.data;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public final class UserTraffic {

    // ========================================
    public interface UserTrafficInfoOrBuilder extends MessageOrBuilder {

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        java.util.List<AppTraffic.AppTrafficInfo> getAppTrafficList();

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        AppTraffic.AppTrafficInfo getAppTraffic(int index);

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        int getAppTrafficCount();

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        java.util.List<? extends AppTraffic.AppTrafficInfoOrBuilder> getAppTrafficOrBuilderList();

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        AppTraffic.AppTrafficInfoOrBuilder getAppTrafficOrBuilder(int index);

        /**
         * <code>optional int64 startTime = 2 [default = -1];</code>
         */
        boolean hasStartTime();

        /**
         * <code>optional int64 startTime = 2 [default = -1];</code>
         */
        long getStartTime();

        /**
         * <code>optional int64 endTime = 3 [default = -1];</code>
         */
        boolean hasEndTime();

        /**
         * <code>optional int64 endTime = 3 [default = -1];</code>
         */
        long getEndTime();

        /**
         * <code>optional int64 operaTime = 4 [default = -1];</code>
         */
        boolean hasOperaTime();

        /**
         * <code>optional int64 operaTime = 4 [default = -1];</code>
         */
        long getOperaTime();

        /**
         * <code>optional string sid = 5 [default = "-"];</code>
         */
        boolean hasSid();

        /**
         * <code>optional string sid = 5 [default = "-"];</code>
         */
        String getSid();

        /**
         * <code>optional string sid = 5 [default = "-"];</code>
         */
        ByteString
        getSidBytes();

        /**
         * <code>optional string userID = 6 [default = "-"];</code>
         */
        boolean hasUserID();

        /**
         * <code>optional string userID = 6 [default = "-"];</code>
         */
        String getUserID();

        /**
         * <code>optional string userID = 6 [default = "-"];</code>
         */
        ByteString
        getUserIDBytes();
    }

    /**
     * Protobuf type {@code com.cn21.ued.apm.pbmodel.data.UserTrafficInfo}
     */
    public static final class UserTrafficInfo extends GeneratedMessageV3 implements UserTrafficInfoOrBuilder {

        // Use UserTrafficInfo.newBuilder() to construct.
        private UserTrafficInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private UserTrafficInfo() {
            appTraffic_ = Collections.emptyList();
            startTime_ = -1L;
            endTime_ = -1L;
            operaTime_ = -1L;
            sid_ = "-";
            userID_ = "-";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private UserTrafficInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                appTraffic_ = new ArrayList<AppTraffic.AppTrafficInfo>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            appTraffic_.add(
                                    input.readMessage(AppTraffic.AppTrafficInfo.PARSER, extensionRegistry));
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000001;
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            endTime_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            operaTime_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            sid_ = bs;
                            break;
                        }
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            userID_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    appTraffic_ = Collections.unmodifiableList(appTraffic_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return UserTraffic.trafficInfoDescriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return UserTraffic.fieldAccessors
                    .ensureFieldAccessorsInitialized(
                            UserTrafficInfo.class, UserTrafficInfo.Builder.class);
        }

        private int bitField0_;
        public static final int APPTRAFFIC_FIELD_NUMBER = 1;
        private List<AppTraffic.AppTrafficInfo> appTraffic_;

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        public List<AppTraffic.AppTrafficInfo> getAppTrafficList() {
            return appTraffic_;
        }

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        public List<? extends AppTraffic.AppTrafficInfoOrBuilder>
        getAppTrafficOrBuilderList() {
            return appTraffic_;
        }

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        public int getAppTrafficCount() {
            return appTraffic_.size();
        }

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        public AppTraffic.AppTrafficInfo getAppTraffic(int index) {
            return appTraffic_.get(index);
        }

        /**
         * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
         */
        public AppTraffic.AppTrafficInfoOrBuilder getAppTrafficOrBuilder(
                int index) {
            return appTraffic_.get(index);
        }

        public static final int STARTTIME_FIELD_NUMBER = 2;
        private long startTime_;

        /**
         * <code>optional int64 startTime = 2 [default = -1];</code>
         */
        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional int64 startTime = 2 [default = -1];</code>
         */
        public long getStartTime() {
            return startTime_;
        }

        public static final int ENDTIME_FIELD_NUMBER = 3;
        private long endTime_;

        /**
         * <code>optional int64 endTime = 3 [default = -1];</code>
         */
        public boolean hasEndTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional int64 endTime = 3 [default = -1];</code>
         */
        public long getEndTime() {
            return endTime_;
        }

        public static final int OPERATIME_FIELD_NUMBER = 4;
        private long operaTime_;

        /**
         * <code>optional int64 operaTime = 4 [default = -1];</code>
         */
        public boolean hasOperaTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional int64 operaTime = 4 [default = -1];</code>
         */
        public long getOperaTime() {
            return operaTime_;
        }

        public static final int SID_FIELD_NUMBER = 5;
        private volatile Object sid_;

        /**
         * <code>optional string sid = 5 [default = "-"];</code>
         */
        public boolean hasSid() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string sid = 5 [default = "-"];</code>
         */
        public String getSid() {
            final Object ref = sid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sid_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string sid = 5 [default = "-"];</code>
         */
        public ByteString
        getSidBytes() {
            final Object ref = sid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                sid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int USERID_FIELD_NUMBER = 6;
        private volatile Object userID_;

        /**
         * <code>optional string userID = 6 [default = "-"];</code>
         */
        public boolean hasUserID() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string userID = 6 [default = "-"];</code>
         */
        public String getUserID() {
            final Object ref = userID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userID_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string userID = 6 [default = "-"];</code>
         */
        public ByteString
        getUserIDBytes() {
            final Object ref = userID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                userID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < appTraffic_.size(); i++) {
                output.writeMessage(1, appTraffic_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(2, startTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(3, endTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(4, operaTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                GeneratedMessageV3.writeString(output, 5, sid_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                GeneratedMessageV3.writeString(output, 6, userID_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < appTraffic_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, appTraffic_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(2, startTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(3, endTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(4, operaTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += GeneratedMessageV3.computeStringSize(5, sid_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += GeneratedMessageV3.computeStringSize(6, userID_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserTrafficInfo)) {
                return super.equals(obj);
            }
            UserTrafficInfo other = (UserTrafficInfo) obj;

            boolean result = true;
            result = result && getAppTrafficList()
                    .equals(other.getAppTrafficList());
            result = result && (hasStartTime() == other.hasStartTime());
            if (hasStartTime()) {
                result = result && (getStartTime()
                        == other.getStartTime());
            }
            result = result && (hasEndTime() == other.hasEndTime());
            if (hasEndTime()) {
                result = result && (getEndTime()
                        == other.getEndTime());
            }
            result = result && (hasOperaTime() == other.hasOperaTime());
            if (hasOperaTime()) {
                result = result && (getOperaTime()
                        == other.getOperaTime());
            }
            result = result && (hasSid() == other.hasSid());
            if (hasSid()) {
                result = result && getSid()
                        .equals(other.getSid());
            }
            result = result && (hasUserID() == other.hasUserID());
            if (hasUserID()) {
                result = result && getUserID()
                        .equals(other.getUserID());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getAppTrafficCount() > 0) {
                hash = (37 * hash) + APPTRAFFIC_FIELD_NUMBER;
                hash = (53 * hash) + getAppTrafficList().hashCode();
            }
            if (hasStartTime()) {
                hash = (37 * hash) + STARTTIME_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getStartTime());
            }
            if (hasEndTime()) {
                hash = (37 * hash) + ENDTIME_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getEndTime());
            }
            if (hasOperaTime()) {
                hash = (37 * hash) + OPERATIME_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getOperaTime());
            }
            if (hasSid()) {
                hash = (37 * hash) + SID_FIELD_NUMBER;
                hash = (53 * hash) + getSid().hashCode();
            }
            if (hasUserID()) {
                hash = (37 * hash) + USERID_FIELD_NUMBER;
                hash = (53 * hash) + getUserID().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static UserTrafficInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserTrafficInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserTrafficInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserTrafficInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserTrafficInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserTrafficInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserTrafficInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static UserTrafficInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserTrafficInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static UserTrafficInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserTrafficInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static UserTrafficInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserTrafficInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.cn21.ued.apm.pbmodel.data.UserTrafficInfo}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements UserTrafficInfoOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                return UserTraffic.trafficInfoDescriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return UserTraffic.fieldAccessors
                        .ensureFieldAccessorsInitialized(
                                UserTrafficInfo.class, UserTrafficInfo.Builder.class);
            }

            // Construct using UserTraffic.UserTrafficInfo.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserTrafficInfo.alwaysUseFieldBuilders) {
                    getAppTrafficFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (appTrafficBuilder_ == null) {
                    appTraffic_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    appTrafficBuilder_.clear();
                }
                startTime_ = -1L;
                bitField0_ = (bitField0_ & ~0x00000002);
                endTime_ = -1L;
                bitField0_ = (bitField0_ & ~0x00000004);
                operaTime_ = -1L;
                bitField0_ = (bitField0_ & ~0x00000008);
                sid_ = "-";
                bitField0_ = (bitField0_ & ~0x00000010);
                userID_ = "-";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return UserTraffic.trafficInfoDescriptor;
            }

            public UserTrafficInfo getDefaultInstanceForType() {
                return UserTrafficInfo.getDefaultInstance();
            }

            public UserTrafficInfo build() {
                UserTrafficInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserTrafficInfo buildPartial() {
                UserTrafficInfo result = new UserTrafficInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (appTrafficBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        appTraffic_ = Collections.unmodifiableList(appTraffic_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.appTraffic_ = appTraffic_;
                } else {
                    result.appTraffic_ = appTrafficBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.endTime_ = endTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.operaTime_ = operaTime_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.sid_ = sid_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.userID_ = userID_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UserTrafficInfo) {
                    return mergeFrom((UserTrafficInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(UserTrafficInfo other) {
                if (other == UserTrafficInfo.getDefaultInstance()) return this;
                if (appTrafficBuilder_ == null) {
                    if (!other.appTraffic_.isEmpty()) {
                        if (appTraffic_.isEmpty()) {
                            appTraffic_ = other.appTraffic_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureAppTrafficIsMutable();
                            appTraffic_.addAll(other.appTraffic_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.appTraffic_.isEmpty()) {
                        if (appTrafficBuilder_.isEmpty()) {
                            appTrafficBuilder_.dispose();
                            appTrafficBuilder_ = null;
                            appTraffic_ = other.appTraffic_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            appTrafficBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getAppTrafficFieldBuilder() : null;
                        } else {
                            appTrafficBuilder_.addAllMessages(other.appTraffic_);
                        }
                    }
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasOperaTime()) {
                    setOperaTime(other.getOperaTime());
                }
                if (other.hasSid()) {
                    bitField0_ |= 0x00000010;
                    sid_ = other.sid_;
                    onChanged();
                }
                if (other.hasUserID()) {
                    bitField0_ |= 0x00000020;
                    userID_ = other.userID_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UserTrafficInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserTrafficInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            private List<AppTraffic.AppTrafficInfo> appTraffic_ = Collections.emptyList();

            private void ensureAppTrafficIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    appTraffic_ = new ArrayList<AppTraffic.AppTrafficInfo>(appTraffic_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    AppTraffic.AppTrafficInfo, AppTraffic.AppTrafficInfo.Builder, AppTraffic.AppTrafficInfoOrBuilder> appTrafficBuilder_;

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public List<AppTraffic.AppTrafficInfo> getAppTrafficList() {
                if (appTrafficBuilder_ == null) {
                    return Collections.unmodifiableList(appTraffic_);
                } else {
                    return appTrafficBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public int getAppTrafficCount() {
                if (appTrafficBuilder_ == null) {
                    return appTraffic_.size();
                } else {
                    return appTrafficBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public AppTraffic.AppTrafficInfo getAppTraffic(int index) {
                if (appTrafficBuilder_ == null) {
                    return appTraffic_.get(index);
                } else {
                    return appTrafficBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder setAppTraffic(
                    int index, AppTraffic.AppTrafficInfo value) {
                if (appTrafficBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAppTrafficIsMutable();
                    appTraffic_.set(index, value);
                    onChanged();
                } else {
                    appTrafficBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder setAppTraffic(
                    int index, AppTraffic.AppTrafficInfo.Builder builderForValue) {
                if (appTrafficBuilder_ == null) {
                    ensureAppTrafficIsMutable();
                    appTraffic_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    appTrafficBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder addAppTraffic(AppTraffic.AppTrafficInfo value) {
                if (appTrafficBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAppTrafficIsMutable();
                    appTraffic_.add(value);
                    onChanged();
                } else {
                    appTrafficBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder addAppTraffic(
                    int index, AppTraffic.AppTrafficInfo value) {
                if (appTrafficBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAppTrafficIsMutable();
                    appTraffic_.add(index, value);
                    onChanged();
                } else {
                    appTrafficBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder addAppTraffic(
                    AppTraffic.AppTrafficInfo.Builder builderForValue) {
                if (appTrafficBuilder_ == null) {
                    ensureAppTrafficIsMutable();
                    appTraffic_.add(builderForValue.build());
                    onChanged();
                } else {
                    appTrafficBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder addAppTraffic(
                    int index, AppTraffic.AppTrafficInfo.Builder builderForValue) {
                if (appTrafficBuilder_ == null) {
                    ensureAppTrafficIsMutable();
                    appTraffic_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    appTrafficBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder addAllAppTraffic(
                    Iterable<? extends AppTraffic.AppTrafficInfo> values) {
                if (appTrafficBuilder_ == null) {
                    ensureAppTrafficIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, appTraffic_);
                    onChanged();
                } else {
                    appTrafficBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder clearAppTraffic() {
                if (appTrafficBuilder_ == null) {
                    appTraffic_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    appTrafficBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public Builder removeAppTraffic(int index) {
                if (appTrafficBuilder_ == null) {
                    ensureAppTrafficIsMutable();
                    appTraffic_.remove(index);
                    onChanged();
                } else {
                    appTrafficBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public AppTraffic.AppTrafficInfo.Builder getAppTrafficBuilder(
                    int index) {
                return getAppTrafficFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public AppTraffic.AppTrafficInfoOrBuilder getAppTrafficOrBuilder(
                    int index) {
                if (appTrafficBuilder_ == null) {
                    return appTraffic_.get(index);
                } else {
                    return appTrafficBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public List<? extends AppTraffic.AppTrafficInfoOrBuilder>
            getAppTrafficOrBuilderList() {
                if (appTrafficBuilder_ != null) {
                    return appTrafficBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(appTraffic_);
                }
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public AppTraffic.AppTrafficInfo.Builder addAppTrafficBuilder() {
                return getAppTrafficFieldBuilder().addBuilder(
                        AppTraffic.AppTrafficInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public AppTraffic.AppTrafficInfo.Builder addAppTrafficBuilder(
                    int index) {
                return getAppTrafficFieldBuilder().addBuilder(
                        index, AppTraffic.AppTrafficInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .com.cn21.ued.apm.pbmodel.data.AppTrafficInfo appTraffic = 1;</code>
             */
            public List<AppTraffic.AppTrafficInfo.Builder>
            getAppTrafficBuilderList() {
                return getAppTrafficFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    AppTraffic.AppTrafficInfo, AppTraffic.AppTrafficInfo.Builder, AppTraffic.AppTrafficInfoOrBuilder>
            getAppTrafficFieldBuilder() {
                if (appTrafficBuilder_ == null) {
                    appTrafficBuilder_ = new RepeatedFieldBuilderV3<AppTraffic.AppTrafficInfo, AppTraffic.AppTrafficInfo.Builder, AppTraffic.AppTrafficInfoOrBuilder>(
                            appTraffic_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    appTraffic_ = null;
                }
                return appTrafficBuilder_;
            }

            private long startTime_ = -1L;

            /**
             * <code>optional int64 startTime = 2 [default = -1];</code>
             */
            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional int64 startTime = 2 [default = -1];</code>
             */
            public long getStartTime() {
                return startTime_;
            }

            /**
             * <code>optional int64 startTime = 2 [default = -1];</code>
             */
            public Builder setStartTime(long value) {
                bitField0_ |= 0x00000002;
                startTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 startTime = 2 [default = -1];</code>
             */
            public Builder clearStartTime() {
                bitField0_ = (bitField0_ & ~0x00000002);
                startTime_ = -1L;
                onChanged();
                return this;
            }

            private long endTime_ = -1L;

            /**
             * <code>optional int64 endTime = 3 [default = -1];</code>
             */
            public boolean hasEndTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional int64 endTime = 3 [default = -1];</code>
             */
            public long getEndTime() {
                return endTime_;
            }

            /**
             * <code>optional int64 endTime = 3 [default = -1];</code>
             */
            public Builder setEndTime(long value) {
                bitField0_ |= 0x00000004;
                endTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 endTime = 3 [default = -1];</code>
             */
            public Builder clearEndTime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                endTime_ = -1L;
                onChanged();
                return this;
            }

            private long operaTime_ = -1L;

            /**
             * <code>optional int64 operaTime = 4 [default = -1];</code>
             */
            public boolean hasOperaTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional int64 operaTime = 4 [default = -1];</code>
             */
            public long getOperaTime() {
                return operaTime_;
            }

            /**
             * <code>optional int64 operaTime = 4 [default = -1];</code>
             */
            public Builder setOperaTime(long value) {
                bitField0_ |= 0x00000008;
                operaTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 operaTime = 4 [default = -1];</code>
             */
            public Builder clearOperaTime() {
                bitField0_ = (bitField0_ & ~0x00000008);
                operaTime_ = -1L;
                onChanged();
                return this;
            }

            private Object sid_ = "-";

            /**
             * <code>optional string sid = 5 [default = "-"];</code>
             */
            public boolean hasSid() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional string sid = 5 [default = "-"];</code>
             */
            public String getSid() {
                final Object ref = sid_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string sid = 5 [default = "-"];</code>
             */
            public ByteString
            getSidBytes() {
                final Object ref = sid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    sid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string sid = 5 [default = "-"];</code>
             */
            public Builder setSid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                sid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string sid = 5 [default = "-"];</code>
             */
            public Builder clearSid() {
                bitField0_ = (bitField0_ & ~0x00000010);
                sid_ = getDefaultInstance().getSid();
                onChanged();
                return this;
            }

            /**
             * <code>optional string sid = 5 [default = "-"];</code>
             */
            public Builder setSidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                sid_ = value;
                onChanged();
                return this;
            }

            private Object userID_ = "-";

            /**
             * <code>optional string userID = 6 [default = "-"];</code>
             */
            public boolean hasUserID() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>optional string userID = 6 [default = "-"];</code>
             */
            public String getUserID() {
                final Object ref = userID_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        userID_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string userID = 6 [default = "-"];</code>
             */
            public ByteString
            getUserIDBytes() {
                final Object ref = userID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    userID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string userID = 6 [default = "-"];</code>
             */
            public Builder setUserID(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                userID_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string userID = 6 [default = "-"];</code>
             */
            public Builder clearUserID() {
                bitField0_ = (bitField0_ & ~0x00000020);
                userID_ = getDefaultInstance().getUserID();
                onChanged();
                return this;
            }

            /**
             * <code>optional string userID = 6 [default = "-"];</code>
             */
            public Builder setUserIDBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                userID_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final UserTrafficInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new UserTrafficInfo();
        }

        public static UserTrafficInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<UserTrafficInfo>
                PARSER = new AbstractParser<UserTrafficInfo>() {
            public UserTrafficInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserTrafficInfo(input, extensionRegistry);
            }
        };

        public static Parser<UserTrafficInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<UserTrafficInfo> getParserForType() {
            return PARSER;
        }

        public UserTrafficInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final long serialVersionUID = 0L;
    }

    // ========================================
    // Static variables
    private static final Descriptors.Descriptor
            trafficInfoDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            fieldAccessors;

    // ========================================
    // Descriptor initialization logic
    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {
                "\n\025UserTrafficInfo.proto\022\035com.cn21.ued.apm." +
                        "pbmodel.data\032\024AppTrafficInfo.proto\"\272\001\n\017Us" +
                        "erTrafficInfo\022A\n\nappTraffic\030\001 \003(\0132-.com.c" +
                        "n21.ued.apm.pbmodel.data.AppTrafficInfo" +
                        "\022\025\n\tstartTime\030\002 \001(\003:\002-1\022\023\n\007endTime\030\003 \001(\003" +
                        ":\002-1\022\025\n\toperaTime\030\004 \001(\003:\002-1\022\016\n\003sid\030\005 \001(\t" +
                        ":\001-\022\021\n\006userID\030\006 \001(\t:\001-B,\n\035com.cn21.ued.a" +
                        "pm.pbmodel.dataB\013UserTraffic"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                AppTraffic.getDescriptor(),
                        }, assigner);
        trafficInfoDescriptor =
                getDescriptor().getMessageTypes().get(0);
        fieldAccessors = new GeneratedMessageV3.FieldAccessorTable(
                trafficInfoDescriptor,
                new String[]{"AppTraffic", "StartTime", "EndTime", "OperaTime", "Sid", "UserID",});
        AppTraffic.getDescriptor();
    }
}
