package com.cn21.ued.apm.pbmodel.data;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CustomEvent {

	public static interface CustomEventInfoOrBuilder extends MessageOrBuilder {

		boolean hasStartTime();

		long getStartTime();

		boolean hasEndTime();

		long getEndTime();

		boolean hasSid();

		String getSid();

		ByteString getSidBytes();

		boolean hasEventID();

		String getEventID();

		ByteString getEventIDBytes();

		boolean hasParaList();

		String getParaList();

		ByteString getParaListBytes();

		boolean hasDparaList();

		String getDparaList();

		ByteString getDparaListBytes();

		boolean hasUserID();

		String getUserID();

		ByteString getUserIDBytes();
	}

	public static final class CustomEventInfo extends
			GeneratedMessageV3 implements CustomEventInfoOrBuilder {
		private static final long serialVersionUID = 0L;

		private CustomEventInfo(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private CustomEventInfo() {
			startTime_ = -1L;
			endTime_ = -1L;
			sid_ = "-";
			eventID_ = "-";
			paraList_ = "-";
			dparaList_ = "-";
			userID_ = "-";
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private CustomEventInfo(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default:
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					case 8:
						bitField0_ |= 0x00000001;
						startTime_ = input.readInt64();
						break;
					case 16:
						bitField0_ |= 0x00000002;
						endTime_ = input.readInt64();
						break;
					case 26:
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000004;
						sid_ = bs;
						break;
					case 34:
						ByteString bs1 = input.readBytes();
						bitField0_ |= 0x00000008;
						eventID_ = bs1;
						break;
					case 42:
						ByteString bs2 = input.readBytes();
						bitField0_ |= 0x00000010;
						paraList_ = bs2;
						break;
					case 50:
						ByteString bs3 = input.readBytes();
						bitField0_ |= 0x00000020;
						dparaList_ = bs3;
						break;
					case 58:
						ByteString bs4 = input.readBytes();
						bitField0_ |= 0x00000040;
						userID_ = bs4;
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e)
						.setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return CustomEvent.messageDescriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CustomEvent.fieldAccessorTable.ensureFieldAccessorsInitialized(
					CustomEventInfo.class, Builder.class);
		}

		private int bitField0_;
		public static final int STARTTIME_FIELD_NUMBER = 1;
		private long startTime_;

		public boolean hasStartTime() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public long getStartTime() {
			return startTime_;
		}

		public static final int ENDTIME_FIELD_NUMBER = 2;
		private long endTime_;

		public boolean hasEndTime() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public long getEndTime() {
			return endTime_;
		}

		public static final int SID_FIELD_NUMBER = 3;
		private volatile Object sid_;

		public boolean hasSid() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public String getSid() {
			Object ref = sid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					sid_ = s;
				}
				return s;
			}
		}

		public ByteString getSidBytes() {
			Object ref = sid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				sid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int EVENTID_FIELD_NUMBER = 4;
		private volatile Object eventID_;

		public boolean hasEventID() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public String getEventID() {
			Object ref = eventID_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					eventID_ = s;
				}
				return s;
			}
		}

		public ByteString getEventIDBytes() {
			Object ref = eventID_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				eventID_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PARALIST_FIELD_NUMBER = 5;
		private volatile Object paraList_;

		public boolean hasParaList() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public String getParaList() {
			Object ref = paraList_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					paraList_ = s;
				}
				return s;
			}
		}

		public ByteString getParaListBytes() {
			Object ref = paraList_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				paraList_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int DPARALIST_FIELD_NUMBER = 6;
		private volatile Object dparaList_;

		public boolean hasDparaList() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public String getDparaList() {
			Object ref = dparaList_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					dparaList_ = s;
				}
				return s;
			}
		}

		public ByteString getDparaListBytes() {
			Object ref = dparaList_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				dparaList_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int USERID_FIELD_NUMBER = 7;
		private volatile Object userID_;

		public boolean hasUserID() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public String getUserID() {
			Object ref = userID_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					userID_ = s;
				}
				return s;
			}
		}

		public ByteString getUserIDBytes() {
			Object ref = userID_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				userID_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt64(1, startTime_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt64(2, endTime_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				GeneratedMessageV3.writeString(output, 3, sid_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				GeneratedMessageV3.writeString(output, 4, eventID_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				GeneratedMessageV3.writeString(output, 5, paraList_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				GeneratedMessageV3.writeString(output, 6, dparaList_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				GeneratedMessageV3.writeString(output, 7, userID_);
			}
			unknownFields.writeTo(output);
		}

		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt64Size(1, startTime_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt64Size(2, endTime_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += GeneratedMessageV3.computeStringSize(3, sid_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += GeneratedMessageV3.computeStringSize(4, eventID_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += GeneratedMessageV3.computeStringSize(5, paraList_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += GeneratedMessageV3.computeStringSize(6, dparaList_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += GeneratedMessageV3.computeStringSize(7, userID_);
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
			if (!(obj instanceof CustomEventInfo)) {
				return super.equals(obj);
			}
			CustomEventInfo other = (CustomEventInfo) obj;

			boolean result = true;
			result = result && (hasStartTime() == other.hasStartTime());
			if (hasStartTime()) {
				result = result && (getStartTime() == other.getStartTime());
			}
			result = result && (hasEndTime() == other.hasEndTime());
			if (hasEndTime()) {
				result = result && (getEndTime() == other.getEndTime());
			}
			result = result && (hasSid() == other.hasSid());
			if (hasSid()) {
				result = result && getSid().equals(other.getSid());
			}
			result = result && (hasEventID() == other.hasEventID());
			if (hasEventID()) {
				result = result && getEventID().equals(other.getEventID());
			}
			result = result && (hasParaList() == other.hasParaList());
			if (hasParaList()) {
				result = result && getParaList().equals(other.getParaList());
			}
			result = result && (hasDparaList() == other.hasDparaList());
			if (hasDparaList()) {
				result = result && getDparaList().equals(other.getDparaList());
			}
			result = result && (hasUserID() == other.hasUserID());
			if (hasUserID()) {
				result = result && getUserID().equals(other.getUserID());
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
			if (hasStartTime()) {
				hash = (37 * hash) + 1;
				hash = (53 * hash) + Internal.hashLong(getStartTime());
			}
			if (hasEndTime()) {
				hash = (37 * hash) + 2;
				hash = (53 * hash) + Internal.hashLong(getEndTime());
			}
			if (hasSid()) {
				hash = (37 * hash) + 3;
				hash = (53 * hash) + getSid().hashCode();
			}
			if (hasEventID()) {
				hash = (37 * hash) + 4;
				hash = (53 * hash) + getEventID().hashCode();
			}
			if (hasParaList()) {
				hash = (37 * hash) + 5;
				hash = (53 * hash) + getParaList().hashCode();
			}
			if (hasDparaList()) {
				hash = (37 * hash) + 6;
				hash = (53 * hash) + getDparaList().hashCode();
			}
			if (hasUserID()) {
				hash = (37 * hash) + 7;
				hash = (53 * hash) + getUserID().hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static CustomEventInfo parseFrom(
				final ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static CustomEventInfo parseFrom(
				final ByteBuffer data,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		
		public static CustomEventInfo parseFrom(final ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static CustomEventInfo parseFrom(
				final ByteString data,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		
		public static CustomEventInfo parseFrom(final byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static CustomEventInfo parseFrom(
				final byte[] data,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		public static CustomEventInfo parseFrom(
				final InputStream input)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static CustomEventInfo parseFrom(
				final InputStream input,
				final ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		
		
		public static CustomEventInfo parseDelimitedFrom(final InputStream input) throws java.io.IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}
		public static CustomEventInfo parseDelimitedFrom(
				final InputStream input,
				final ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		
		public static CustomEventInfo parseFrom(
				final CodedInputStream input)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		
		public static CustomEventInfo parseFrom(
				final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		
		public Builder newBuilderForType() {
			return newBuilder();
		}
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(CustomEventInfo prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE ? new Builder() : new Builder()
					.mergeFrom(this);
		}

		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder>
				implements CustomEventInfoOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return CustomEvent.messageDescriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return CustomEvent.fieldAccessorTable
						.ensureFieldAccessorsInitialized(CustomEventInfo.class,
								Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (CustomEventInfo.alwaysUseFieldBuilders) {
				}
			}

			public Builder clear() {
				super.clear();
				startTime_ = -1L;
				bitField0_ = (bitField0_ & ~0x00000001);
				endTime_ = -1L;
				bitField0_ = (bitField0_ & ~0x00000002);
				sid_ = "-";
				bitField0_ = (bitField0_ & ~0x00000004);
				eventID_ = "-";
				bitField0_ = (bitField0_ & ~0x00000008);
				paraList_ = "-";
				bitField0_ = (bitField0_ & ~0x00000010);
				dparaList_ = "-";
				bitField0_ = (bitField0_ & ~0x00000020);
				userID_ = "-";
				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return CustomEvent.messageDescriptor;
			}

			public CustomEventInfo getDefaultInstanceForType() {
				return CustomEventInfo.getDefaultInstance();
			}

			public CustomEventInfo build() {
				CustomEventInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public CustomEventInfo buildPartial() {
				CustomEventInfo result = new CustomEventInfo(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.startTime_ = startTime_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.endTime_ = endTime_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.sid_ = sid_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.eventID_ = eventID_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.paraList_ = paraList_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.dparaList_ = dparaList_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.userID_ = userID_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder clone() {
				return (Builder) super.clone();
			}

			public Builder setField(Descriptors.FieldDescriptor field,
					Object value) {
				return (Builder) super.setField(field, value);
			}

			public Builder clearField(Descriptors.FieldDescriptor field) {
				return (Builder) super.clearField(field);
			}

			public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
				return (Builder) super.clearOneof(oneof);
			}

			public Builder setRepeatedField(Descriptors.FieldDescriptor field,
					int index, Object value) {
				return (Builder) super.setRepeatedField(field, index, value);
			}

			public Builder addRepeatedField(Descriptors.FieldDescriptor field,
					Object value) {
				return (Builder) super.addRepeatedField(field, value);
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof CustomEventInfo) {
					return mergeFrom((CustomEventInfo) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(CustomEventInfo other) {
				if (other == CustomEventInfo.getDefaultInstance())
					return this;
				if (other.hasStartTime()) {
					setStartTime(other.getStartTime());
				}
				if (other.hasEndTime()) {
					setEndTime(other.getEndTime());
				}
				if (other.hasSid()) {
					bitField0_ |= 0x00000004;
					sid_ = other.sid_;
					onChanged();
				}
				if (other.hasEventID()) {
					bitField0_ |= 0x00000008;
					eventID_ = other.eventID_;
					onChanged();
				}
				if (other.hasParaList()) {
					bitField0_ |= 0x00000010;
					paraList_ = other.paraList_;
					onChanged();
				}
				if (other.hasDparaList()) {
					bitField0_ |= 0x00000020;
					dparaList_ = other.dparaList_;
					onChanged();
				}
				if (other.hasUserID()) {
					bitField0_ |= 0x00000040;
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
					throws java.io.IOException {
				CustomEventInfo parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (CustomEventInfo) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private long startTime_ = -1L;

			public boolean hasStartTime() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getStartTime() {
				return startTime_;
			}

			public Builder setStartTime(long value) {
				bitField0_ |= 0x00000001;
				startTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearStartTime() {
				bitField0_ = (bitField0_ & ~0x00000001);
				startTime_ = -1L;
				onChanged();
				return this;
			}

			private long endTime_ = -1L;

			public boolean hasEndTime() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public long getEndTime() {
				return endTime_;
			}

			public Builder setEndTime(long value) {
				bitField0_ |= 0x00000002;
				endTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearEndTime() {
				bitField0_ = (bitField0_ & ~0x00000002);
				endTime_ = -1L;
				onChanged();
				return this;
			}

			private Object sid_ = "-";

			public boolean hasSid() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public String getSid() {
				Object ref = sid_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						sid_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getSidBytes() {
				Object ref = sid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					sid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setSid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				sid_ = value;
				onChanged();
				return this;
			}

			public Builder clearSid() {
				bitField0_ = (bitField0_ & ~0x00000004);
				sid_ = getDefaultInstance().getSid();
				onChanged();
				return this;
			}

			public Builder setSidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				sid_ = value;
				onChanged();
				return this;
			}

			private Object eventID_ = "-";

			public boolean hasEventID() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public String getEventID() {
				Object ref = eventID_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						eventID_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getEventIDBytes() {
				Object ref = eventID_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					eventID_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setEventID(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				eventID_ = value;
				onChanged();
				return this;
			}

			public Builder clearEventID() {
				bitField0_ = (bitField0_ & ~0x00000008);
				eventID_ = getDefaultInstance().getEventID();
				onChanged();
				return this;
			}

			public Builder setEventIDBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				eventID_ = value;
				onChanged();
				return this;
			}

			private Object paraList_ = "-";

			public boolean hasParaList() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public String getParaList() {
				Object ref = paraList_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						paraList_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getParaListBytes() {
				Object ref = paraList_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					paraList_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setParaList(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				paraList_ = value;
				onChanged();
				return this;
			}

			public Builder clearParaList() {
				bitField0_ = (bitField0_ & ~0x00000010);
				paraList_ = getDefaultInstance().getParaList();
				onChanged();
				return this;
			}

			public Builder setParaListBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				paraList_ = value;
				onChanged();
				return this;
			}

			private Object dparaList_ = "-";

			public boolean hasDparaList() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			public String getDparaList() {
				Object ref = dparaList_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						dparaList_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getDparaListBytes() {
				Object ref = dparaList_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					dparaList_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setDparaList(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				dparaList_ = value;
				onChanged();
				return this;
			}

			public Builder clearDparaList() {
				bitField0_ = (bitField0_ & ~0x00000020);
				dparaList_ = getDefaultInstance().getDparaList();
				onChanged();
				return this;
			}

			public Builder setDparaListBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				dparaList_ = value;
				onChanged();
				return this;
			}

			private Object userID_ = "-";

			public boolean hasUserID() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			public String getUserID() {
				Object ref = userID_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						userID_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getUserIDBytes() {
				Object ref = userID_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					userID_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setUserID(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				userID_ = value;
				onChanged();
				return this;
			}

			public Builder clearUserID() {
				bitField0_ = (bitField0_ & ~0x00000040);
				userID_ = getDefaultInstance().getUserID();
				onChanged();
				return this;
			}

			public Builder setUserIDBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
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

		private static final CustomEventInfo DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new CustomEventInfo();
		}

		public static CustomEventInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		@Deprecated
		public static final Parser<CustomEventInfo> PARSER =
				new AbstractParser<CustomEventInfo>() {
			public CustomEventInfo parsePartialFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new CustomEventInfo(input, extensionRegistry);
				}
			};

		public static Parser<CustomEventInfo> parser() {
			return PARSER;
		}

		public Parser<CustomEventInfo> getParserForType() {
			return PARSER;
		}

		public CustomEventInfo getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	private static final Descriptors.Descriptor messageDescriptor;
	private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

	private static Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = {
			"\n\025CustomEventInfo.proto\022\035com.cn21.ued.ap"
					+ "m.pbmodel.data\"\237\001\n\017CustomEventInfo\022\025\n\tst"
					+ "artTime\030\001 \001(\003:\002-1\022\023\n\007endTime\030\002 \001(\003:\002-1\022"
					+ "\016\n\003sid\030\003 \001(\t:\001-\022\022\n\007eventID\030\004 \001(\t:\001-\022\023\n\bp"
					+ "araList\030\005 \001(\t:\001-\022\024\n\tdparaList\030\006 \001(\t:\001-\022\021"
					+ "\n\006userID\030\007 \001(\t:\001-B,\n\035com.cn21.ued.apm.pbm"
					+ "odel.dataB\013CustomEvent"
		};
		
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
						Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {}, assigner);
		messageDescriptor = getDescriptor().getMessageTypes().get(0);
		fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, 
				new String[] { "StartTime", "EndTime", "Sid", "EventID", "ParaList", "DparaList", "UserID", });
	}

public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
