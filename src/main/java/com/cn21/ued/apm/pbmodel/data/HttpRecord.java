package com.cn21.ued.apm.pbmodel.data;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HttpRecord {

	public interface HttpRecordInfoOrBuilder extends
			MessageOrBuilder {
		boolean hasHttpBodyLength();

		int getHttpBodyLength();

		boolean hasResponseBodyLength();

		int getResponseBodyLength();

		boolean hasOperaTime();

		long getOperaTime();

		boolean hasTimeOutInterval();

		double getTimeOutInterval();

		boolean hasTotalTime();

		double getTotalTime();

		boolean hasUrl();

		String getUrl();

		ByteString getUrlBytes();

		boolean hasHttpMethod();

		String getHttpMethod();

		ByteString getHttpMethodBytes();

		boolean hasResponseHeader();

		String getResponseHeader();

		ByteString getResponseHeaderBytes();

		boolean hasError();

		String getError();

		ByteString getErrorBytes();

		boolean hasContentType();

		String getContentType();

		ByteString getContentTypeBytes();

		boolean hasStatusCode();

		String getStatusCode();

		ByteString getStatusCodeBytes();

		boolean hasSid();

		String getSid();

		ByteString getSidBytes();

		boolean hasNetType();

		String getNetType();

		ByteString getNetTypeBytes();

		boolean hasUserID();

		String getUserID();

		ByteString getUserIDBytes();
	}

	/**
	 * Protobuf type {@code HttpRecordInfo}
	 */
	public static final class HttpRecordInfo extends
			GeneratedMessageV3 implements
			HttpRecordInfoOrBuilder {
		private static final long serialVersionUID = 0L;

		// Use HttpRecordInfo.newBuilder() to construct.
		private HttpRecordInfo(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private HttpRecordInfo() {
			httpBodyLength_ = -1;
			responseBodyLength_ = -1;
			operaTime_ = -1L;
			timeOutInterval_ = -1D;
			totalTime_ = -1D;
			url_ = "-";
			httpMethod_ = "-";
			responseHeader_ = "-";
			error_ = "-";
			contentType_ = "-";
			statusCode_ = "-";
			sid_ = "-";
			netType_ = "-";
			userID_ = "-";
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private HttpRecordInfo(
				CodedInputStream input,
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
					default: {
						if (!parseUnknownField(input,
								unknownFields, extensionRegistry,
								tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						httpBodyLength_ = input.readInt32();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						responseBodyLength_ = input.readInt32();
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						operaTime_ = input.readInt64();
						break;
					}
					case 33: {
						bitField0_ |= 0x00000008;
						timeOutInterval_ = input.readDouble();
						break;
					}
					case 41: {
						bitField0_ |= 0x00000010;
						totalTime_ = input.readDouble();
						break;
					}
					case 50: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000020;
						url_ = bs;
						break;
					}
					case 58: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000040;
						httpMethod_ = bs;
						break;
					}
					case 66: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000080;
						responseHeader_ = bs;
						break;
					}
					case 74: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000100;
						error_ = bs;
						break;
					}
					case 82: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000200;
						contentType_ = bs;
						break;
					}
					case 90: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000400;
						statusCode_ = bs;
						break;
					}
					case 98: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000800;
						sid_ = bs;
						break;
					}
					case 106: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00001000;
						netType_ = bs;
						break;
					}
					case 114: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00002000;
						userID_ = bs;
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e
						.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(
						e)
						.setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields
						.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return HttpRecord.httpRecordInfoDescriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return HttpRecord.httpRecordFieldAccessors
					.ensureFieldAccessorsInitialized(
							HttpRecord.HttpRecordInfo.class,
							HttpRecord.HttpRecordInfo.Builder.class);
		}

		private int bitField0_;
		public static final int HTTPBODYLENGTH_FIELD_NUMBER = 1;
		private int httpBodyLength_;

		/**
		 * <code>optional int32 httpBodyLength = 1 [default = -1];</code>
		 */
		public boolean hasHttpBodyLength() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional int32 httpBodyLength = 1 [default = -1];</code>
		 */
		public int getHttpBodyLength() {
			return httpBodyLength_;
		}

		public static final int RESPONSEBODYLENGTH_FIELD_NUMBER = 2;
		private int responseBodyLength_;

		/**
		 * <code>optional int32 responseBodyLength = 2 [default = -1];</code>
		 */
		public boolean hasResponseBodyLength() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional int32 responseBodyLength = 2 [default = -1];</code>
		 */
		public int getResponseBodyLength() {
			return responseBodyLength_;
		}

		public static final int OPERATIME_FIELD_NUMBER = 3;
		private long operaTime_;

		/**
		 * <code>optional int64 operaTime = 3 [default = -1];</code>
		 */
		public boolean hasOperaTime() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional int64 operaTime = 3 [default = -1];</code>
		 */
		public long getOperaTime() {
			return operaTime_;
		}

		public static final int TIMEOUTINTERVAL_FIELD_NUMBER = 4;
		private double timeOutInterval_;

		/**
		 * <code>optional double timeOutInterval = 4 [default = -1];</code>
		 */
		public boolean hasTimeOutInterval() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <code>optional double timeOutInterval = 4 [default = -1];</code>
		 */
		public double getTimeOutInterval() {
			return timeOutInterval_;
		}

		public static final int TOTALTIME_FIELD_NUMBER = 5;
		private double totalTime_;

		/**
		 * <code>optional double totalTime = 5 [default = -1];</code>
		 */
		public boolean hasTotalTime() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/**
		 * <code>optional double totalTime = 5 [default = -1];</code>
		 */
		public double getTotalTime() {
			return totalTime_;
		}

		public static final int URL_FIELD_NUMBER = 6;
		private volatile Object url_;

		/**
		 * <code>optional string url = 6 [default = "-"];</code>
		 */
		public boolean hasUrl() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		/**
		 * <code>optional string url = 6 [default = "-"];</code>
		 */
		public String getUrl() {
			Object ref = url_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					url_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string url = 6 [default = "-"];</code>
		 */
		public ByteString getUrlBytes() {
			Object ref = url_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				url_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int HTTPMETHOD_FIELD_NUMBER = 7;
		private volatile Object httpMethod_;

		/**
		 * <code>optional string httpMethod = 7 [default = "-"];</code>
		 */
		public boolean hasHttpMethod() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		/**
		 * <code>optional string httpMethod = 7 [default = "-"];</code>
		 */
		public String getHttpMethod() {
			Object ref = httpMethod_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					httpMethod_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string httpMethod = 7 [default = "-"];</code>
		 */
		public ByteString getHttpMethodBytes() {
			Object ref = httpMethod_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				httpMethod_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int RESPONSEHEADER_FIELD_NUMBER = 8;
		private volatile Object responseHeader_;

		/**
		 * <code>optional string responseHeader = 8 [default = "-"];</code>
		 */
		public boolean hasResponseHeader() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		/**
		 * <code>optional string responseHeader = 8 [default = "-"];</code>
		 */
		public String getResponseHeader() {
			Object ref = responseHeader_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					responseHeader_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string responseHeader = 8 [default = "-"];</code>
		 */
		public ByteString getResponseHeaderBytes() {
			Object ref = responseHeader_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				responseHeader_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int ERROR_FIELD_NUMBER = 9;
		private volatile Object error_;

		/**
		 * <code>optional string error = 9 [default = "-"];</code>
		 */
		public boolean hasError() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		/**
		 * <code>optional string error = 9 [default = "-"];</code>
		 */
		public String getError() {
			Object ref = error_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					error_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string error = 9 [default = "-"];</code>
		 */
		public ByteString getErrorBytes() {
			Object ref = error_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				error_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CONTENTTYPE_FIELD_NUMBER = 10;
		private volatile Object contentType_;

		/**
		 * <code>optional string contentType = 10 [default = "-"];</code>
		 */
		public boolean hasContentType() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		/**
		 * <code>optional string contentType = 10 [default = "-"];</code>
		 */
		public String getContentType() {
			Object ref = contentType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					contentType_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string contentType = 10 [default = "-"];</code>
		 */
		public ByteString getContentTypeBytes() {
			Object ref = contentType_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				contentType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int STATUSCODE_FIELD_NUMBER = 11;
		private volatile Object statusCode_;

		/**
		 * <code>optional string statusCode = 11 [default = "-"];</code>
		 */
		public boolean hasStatusCode() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		/**
		 * <code>optional string statusCode = 11 [default = "-"];</code>
		 */
		public String getStatusCode() {
			Object ref = statusCode_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					statusCode_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string statusCode = 11 [default = "-"];</code>
		 */
		public ByteString getStatusCodeBytes() {
			Object ref = statusCode_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				statusCode_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int SID_FIELD_NUMBER = 12;
		private volatile Object sid_;

		/**
		 * <code>optional string sid = 12 [default = "-"];</code>
		 */
		public boolean hasSid() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		/**
		 * <code>optional string sid = 12 [default = "-"];</code>
		 */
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

		/**
		 * <code>optional string sid = 12 [default = "-"];</code>
		 */
		public ByteString getSidBytes() {
			Object ref = sid_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				sid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int NETTYPE_FIELD_NUMBER = 13;
		private volatile Object netType_;

		/**
		 * <code>optional string netType = 13 [default = "-"];</code>
		 */
		public boolean hasNetType() {
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		/**
		 * <code>optional string netType = 13 [default = "-"];</code>
		 */
		public String getNetType() {
			Object ref = netType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					netType_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string netType = 13 [default = "-"];</code>
		 */
		public ByteString getNetTypeBytes() {
			Object ref = netType_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				netType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int USERID_FIELD_NUMBER = 14;
		private volatile Object userID_;

		/**
		 * <code>optional string userID = 14 [default = "-"];</code>
		 */
		public boolean hasUserID() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		/**
		 * <code>optional string userID = 14 [default = "-"];</code>
		 */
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

		/**
		 * <code>optional string userID = 14 [default = "-"];</code>
		 */
		public ByteString getUserIDBytes() {
			Object ref = userID_;
			if (ref instanceof String) {
				ByteString b = ByteString
						.copyFromUtf8((String) ref);
				userID_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, httpBodyLength_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, responseBodyLength_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt64(3, operaTime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeDouble(4, timeOutInterval_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeDouble(5, totalTime_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				GeneratedMessageV3
						.writeString(output, 6, url_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				GeneratedMessageV3.writeString(output, 7,
						httpMethod_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				GeneratedMessageV3.writeString(output, 8,
						responseHeader_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				GeneratedMessageV3.writeString(output, 9,
						error_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				GeneratedMessageV3.writeString(output, 10,
						contentType_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				GeneratedMessageV3.writeString(output, 11,
						statusCode_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				GeneratedMessageV3.writeString(output, 12,
						sid_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				GeneratedMessageV3.writeString(output, 13,
						netType_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				GeneratedMessageV3.writeString(output, 14,
						userID_);
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeInt32Size(1, httpBodyLength_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeInt32Size(2,
								responseBodyLength_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeInt64Size(3, operaTime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeDoubleSize(4, timeOutInterval_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeDoubleSize(5, totalTime_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += GeneratedMessageV3
						.computeStringSize(6, url_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += GeneratedMessageV3
						.computeStringSize(7, httpMethod_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += GeneratedMessageV3
						.computeStringSize(8, responseHeader_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += GeneratedMessageV3
						.computeStringSize(9, error_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += GeneratedMessageV3
						.computeStringSize(10, contentType_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += GeneratedMessageV3
						.computeStringSize(11, statusCode_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += GeneratedMessageV3
						.computeStringSize(12, sid_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += GeneratedMessageV3
						.computeStringSize(13, netType_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				size += GeneratedMessageV3
						.computeStringSize(14, userID_);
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
			if (!(obj instanceof HttpRecord.HttpRecordInfo)) {
				return super.equals(obj);
			}
			HttpRecord.HttpRecordInfo other = (HttpRecord.HttpRecordInfo) obj;

			boolean result = true;
			result = result && (hasHttpBodyLength() == other
					.hasHttpBodyLength());
			if (hasHttpBodyLength()) {
				result = result && (getHttpBodyLength() == other
						.getHttpBodyLength());
			}
			result = result
					&& (hasResponseBodyLength() == other
							.hasResponseBodyLength());
			if (hasResponseBodyLength()) {
				result = result
						&& (getResponseBodyLength() == other
								.getResponseBodyLength());
			}
			result = result
					&& (hasOperaTime() == other.hasOperaTime());
			if (hasOperaTime()) {
				result = result && (getOperaTime() == other
						.getOperaTime());
			}
			result = result
					&& (hasTimeOutInterval() == other
							.hasTimeOutInterval());
			if (hasTimeOutInterval()) {
				result = result
						&& (Double.doubleToLongBits(getTimeOutInterval()) == Double
								.doubleToLongBits(other
										.getTimeOutInterval()));
			}
			result = result
					&& (hasTotalTime() == other.hasTotalTime());
			if (hasTotalTime()) {
				result = result && (Double.doubleToLongBits(getTotalTime())
						== Double
								.doubleToLongBits(other
										.getTotalTime()));
			}
			result = result && (hasUrl() == other.hasUrl());
			if (hasUrl()) {
				result = result
						&& getUrl().equals(other.getUrl());
			}
			result = result
					&& (hasHttpMethod() == other
							.hasHttpMethod());
			if (hasHttpMethod()) {
				result = result
						&& getHttpMethod().equals(other
								.getHttpMethod());
			}
			result = result
					&& (hasResponseHeader() == other
							.hasResponseHeader());
			if (hasResponseHeader()) {
				result = result
						&& getResponseHeader().equals(other
								.getResponseHeader());
			}
			result = result
					&& (hasError() == other.hasError());
			if (hasError()) {
				result = result
						&& getError().equals(other.getError());
			}
			result = result
					&& (hasContentType() == other
							.hasContentType());
			if (hasContentType()) {
				result = result
						&& getContentType().equals(other
								.getContentType());
			}
			result = result
					&& (hasStatusCode() == other
							.hasStatusCode());
			if (hasStatusCode()) {
				result = result
						&& getStatusCode().equals(other
								.getStatusCode());
			}
			result = result && (hasSid() == other.hasSid());
			if (hasSid()) {
				result = result
						&& getSid().equals(other.getSid());
			}
			result = result
					&& (hasNetType() == other.hasNetType());
			if (hasNetType()) {
				result = result
						&& getNetType().equals(other
								.getNetType());
			}
			result = result
					&& (hasUserID() == other.hasUserID());
			if (hasUserID()) {
				result = result
						&& getUserID().equals(other
								.getUserID());
			}
			result = result && unknownFields
					.equals(other.unknownFields);
			return result;
		}

		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor()
					.hashCode();
			if (hasHttpBodyLength()) {
				hash = (37 * hash) + HTTPBODYLENGTH_FIELD_NUMBER;
				hash = (53 * hash) + getHttpBodyLength();
			}
			if (hasResponseBodyLength()) {
				hash = (37 * hash)
						+ RESPONSEBODYLENGTH_FIELD_NUMBER;
				hash = (53 * hash) + getResponseBodyLength();
			}
			if (hasOperaTime()) {
				hash = (37 * hash) + OPERATIME_FIELD_NUMBER;
				hash = (53 * hash)
						+ Internal
								.hashLong(getOperaTime());
			}
			if (hasTimeOutInterval()) {
				hash = (37 * hash)
						+ TIMEOUTINTERVAL_FIELD_NUMBER;
				hash = (53 * hash)
						+ Internal.hashLong(Double
								.doubleToLongBits(getTimeOutInterval()));
			}
			if (hasTotalTime()) {
				hash = (37 * hash) + TOTALTIME_FIELD_NUMBER;
				hash = (53 * hash)
						+ Internal
								.hashLong(Double
										.doubleToLongBits(getTotalTime()));
			}
			if (hasUrl()) {
				hash = (37 * hash) + URL_FIELD_NUMBER;
				hash = (53 * hash) + getUrl().hashCode();
			}
			if (hasHttpMethod()) {
				hash = (37 * hash)
						+ HTTPMETHOD_FIELD_NUMBER;
				hash = (53 * hash)
						+ getHttpMethod().hashCode();
			}
			if (hasResponseHeader()) {
				hash = (37 * hash)
						+ RESPONSEHEADER_FIELD_NUMBER;
				hash = (53 * hash)
						+ getResponseHeader().hashCode();
			}
			if (hasError()) {
				hash = (37 * hash) + ERROR_FIELD_NUMBER;
				hash = (53 * hash) + getError().hashCode();
			}
			if (hasContentType()) {
				hash = (37 * hash)
						+ CONTENTTYPE_FIELD_NUMBER;
				hash = (53 * hash)
						+ getContentType().hashCode();
			}
			if (hasStatusCode()) {
				hash = (37 * hash)
						+ STATUSCODE_FIELD_NUMBER;
				hash = (53 * hash)
						+ getStatusCode().hashCode();
			}
			if (hasSid()) {
				hash = (37 * hash) + SID_FIELD_NUMBER;
				hash = (53 * hash) + getSid().hashCode();
			}
			if (hasNetType()) {
				hash = (37 * hash) + NETTYPE_FIELD_NUMBER;
				hash = (53 * hash) + getNetType().hashCode();
			}
			if (hasUserID()) {
				hash = (37 * hash) + USERID_FIELD_NUMBER;
				hash = (53 * hash) + getUserID().hashCode();
			}
			hash = (29 * hash)
					+ unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				InputStream input)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(
					PARSER, input);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(
					PARSER, input, extensionRegistry);
		}

		public static HttpRecord.HttpRecordInfo parseDelimitedFrom(
				InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER,
							input);
		}

		public static HttpRecord.HttpRecordInfo parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER,
							input, extensionRegistry);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(
					PARSER, input);
		}

		public static HttpRecord.HttpRecordInfo parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(
					PARSER, input, extensionRegistry);
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(
				HttpRecord.HttpRecordInfo prototype) {
			return DEFAULT_INSTANCE.toBuilder()
					.mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE ? new Builder()
					: new Builder().mergeFrom(this);
		}

		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Protobuf type {@code HttpRecordInfo}
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder>
				implements
				HttpRecord.HttpRecordInfoOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return HttpRecord.httpRecordInfoDescriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return HttpRecord.httpRecordFieldAccessors
						.ensureFieldAccessorsInitialized(
								HttpRecord.HttpRecordInfo.class,
								HttpRecord.HttpRecordInfo.Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (HttpRecord.HttpRecordInfo.alwaysUseFieldBuilders) {
				}
			}

			public Builder clear() {
				super.clear();
				httpBodyLength_ = -1;
				bitField0_ = (bitField0_ & ~0x00000001);
				responseBodyLength_ = -1;
				bitField0_ = (bitField0_ & ~0x00000002);
				operaTime_ = -1L;
				bitField0_ = (bitField0_ & ~0x00000004);
				timeOutInterval_ = -1D;
				bitField0_ = (bitField0_ & ~0x00000008);
				totalTime_ = -1D;
				bitField0_ = (bitField0_ & ~0x00000010);
				url_ = "-";
				bitField0_ = (bitField0_ & ~0x00000020);
				httpMethod_ = "-";
				bitField0_ = (bitField0_ & ~0x00000040);
				responseHeader_ = "-";
				bitField0_ = (bitField0_ & ~0x00000080);
				error_ = "-";
				bitField0_ = (bitField0_ & ~0x00000100);
				contentType_ = "-";
				bitField0_ = (bitField0_ & ~0x00000200);
				statusCode_ = "-";
				bitField0_ = (bitField0_ & ~0x00000400);
				sid_ = "-";
				bitField0_ = (bitField0_ & ~0x00000800);
				netType_ = "-";
				bitField0_ = (bitField0_ & ~0x00001000);
				userID_ = "-";
				bitField0_ = (bitField0_ & ~0x00002000);
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return HttpRecord.httpRecordInfoDescriptor;
			}

			public HttpRecord.HttpRecordInfo getDefaultInstanceForType() {
				return HttpRecord.HttpRecordInfo
						.getDefaultInstance();
			}

			public HttpRecord.HttpRecordInfo build() {
				HttpRecord.HttpRecordInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public HttpRecord.HttpRecordInfo buildPartial() {
				HttpRecord.HttpRecordInfo result = new HttpRecord.HttpRecordInfo(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.httpBodyLength_ = httpBodyLength_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.responseBodyLength_ = responseBodyLength_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.operaTime_ = operaTime_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.timeOutInterval_ = timeOutInterval_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.totalTime_ = totalTime_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.url_ = url_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.httpMethod_ = httpMethod_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.responseHeader_ = responseHeader_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.error_ = error_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.contentType_ = contentType_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.statusCode_ = statusCode_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.sid_ = sid_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.netType_ = netType_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.userID_ = userID_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder clone() {
				return (Builder) super.clone();
			}

			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return (Builder) super.setField(field, value);
			}

			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return (Builder) super.clearField(field);
			}

			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return (Builder) super.clearOneof(oneof);
			}

			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return (Builder) super.setRepeatedField(
						field, index, value);
			}

			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return (Builder) super.addRepeatedField(
						field, value);
			}

			public Builder mergeFrom(
					Message other) {
				if (other instanceof HttpRecord.HttpRecordInfo) {
					return mergeFrom((HttpRecord.HttpRecordInfo) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(
					HttpRecord.HttpRecordInfo other) {
				if (other == HttpRecord.HttpRecordInfo
						.getDefaultInstance())
					return this;
				if (other.hasHttpBodyLength()) {
					setHttpBodyLength(other.getHttpBodyLength());
				}
				if (other.hasResponseBodyLength()) {
					setResponseBodyLength(other
							.getResponseBodyLength());
				}
				if (other.hasOperaTime()) {
					setOperaTime(other.getOperaTime());
				}
				if (other.hasTimeOutInterval()) {
					setTimeOutInterval(other
							.getTimeOutInterval());
				}
				if (other.hasTotalTime()) {
					setTotalTime(other.getTotalTime());
				}
				if (other.hasUrl()) {
					bitField0_ |= 0x00000020;
					url_ = other.url_;
					onChanged();
				}
				if (other.hasHttpMethod()) {
					bitField0_ |= 0x00000040;
					httpMethod_ = other.httpMethod_;
					onChanged();
				}
				if (other.hasResponseHeader()) {
					bitField0_ |= 0x00000080;
					responseHeader_ = other.responseHeader_;
					onChanged();
				}
				if (other.hasError()) {
					bitField0_ |= 0x00000100;
					error_ = other.error_;
					onChanged();
				}
				if (other.hasContentType()) {
					bitField0_ |= 0x00000200;
					contentType_ = other.contentType_;
					onChanged();
				}
				if (other.hasStatusCode()) {
					bitField0_ |= 0x00000400;
					statusCode_ = other.statusCode_;
					onChanged();
				}
				if (other.hasSid()) {
					bitField0_ |= 0x00000800;
					sid_ = other.sid_;
					onChanged();
				}
				if (other.hasNetType()) {
					bitField0_ |= 0x00001000;
					netType_ = other.netType_;
					onChanged();
				}
				if (other.hasUserID()) {
					bitField0_ |= 0x00002000;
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
				HttpRecord.HttpRecordInfo parsedMessage = null;
				try {
					parsedMessage = HttpRecord.HttpRecordInfo.PARSER
							.parsePartialFrom(input,
									extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (HttpRecord.HttpRecordInfo) e
							.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private int httpBodyLength_ = -1;

			/**
			 * <code>optional int32 httpBodyLength = 1 [default = -1];</code>
			 */
			public boolean hasHttpBodyLength() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional int32 httpBodyLength = 1 [default = -1];</code>
			 */
			public int getHttpBodyLength() {
				return httpBodyLength_;
			}

			/**
			 * <code>optional int32 httpBodyLength = 1 [default = -1];</code>
			 */
			public Builder setHttpBodyLength(int value) {
				bitField0_ |= 0x00000001;
				httpBodyLength_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional int32 httpBodyLength = 1 [default = -1];</code>
			 */
			public Builder clearHttpBodyLength() {
				bitField0_ = (bitField0_ & ~0x00000001);
				httpBodyLength_ = -1;
				onChanged();
				return this;
			}

			private int responseBodyLength_ = -1;

			/**
			 * <code>optional int32 responseBodyLength = 2 [default = -1];</code>
			 */
			public boolean hasResponseBodyLength() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional int32 responseBodyLength = 2 [default = -1];</code>
			 */
			public int getResponseBodyLength() {
				return responseBodyLength_;
			}

			/**
			 * <code>optional int32 responseBodyLength = 2 [default = -1];</code>
			 */
			public Builder setResponseBodyLength(int value) {
				bitField0_ |= 0x00000002;
				responseBodyLength_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional int32 responseBodyLength = 2 [default = -1];</code>
			 */
			public Builder clearResponseBodyLength() {
				bitField0_ = (bitField0_ & ~0x00000002);
				responseBodyLength_ = -1;
				onChanged();
				return this;
			}

			private long operaTime_ = -1L;

			/**
			 * <code>optional int64 operaTime = 3 [default = -1];</code>
			 */
			public boolean hasOperaTime() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional int64 operaTime = 3 [default = -1];</code>
			 */
			public long getOperaTime() {
				return operaTime_;
			}

			/**
			 * <code>optional int64 operaTime = 3 [default = -1];</code>
			 */
			public Builder setOperaTime(long value) {
				bitField0_ |= 0x00000004;
				operaTime_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional int64 operaTime = 3 [default = -1];</code>
			 */
			public Builder clearOperaTime() {
				bitField0_ = (bitField0_ & ~0x00000004);
				operaTime_ = -1L;
				onChanged();
				return this;
			}

			private double timeOutInterval_ = -1D;

			/**
			 * <code>optional double timeOutInterval = 4 [default = -1];</code>
			 */
			public boolean hasTimeOutInterval() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>optional double timeOutInterval = 4 [default = -1];</code>
			 */
			public double getTimeOutInterval() {
				return timeOutInterval_;
			}

			/**
			 * <code>optional double timeOutInterval = 4 [default = -1];</code>
			 */
			public Builder setTimeOutInterval(double value) {
				bitField0_ |= 0x00000008;
				timeOutInterval_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional double timeOutInterval = 4 [default = -1];</code>
			 */
			public Builder clearTimeOutInterval() {
				bitField0_ = (bitField0_ & ~0x00000008);
				timeOutInterval_ = -1D;
				onChanged();
				return this;
			}

			private double totalTime_ = -1D;

			/**
			 * <code>optional double totalTime = 5 [default = -1];</code>
			 */
			public boolean hasTotalTime() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			/**
			 * <code>optional double totalTime = 5 [default = -1];</code>
			 */
			public double getTotalTime() {
				return totalTime_;
			}

			/**
			 * <code>optional double totalTime = 5 [default = -1];</code>
			 */
			public Builder setTotalTime(double value) {
				bitField0_ |= 0x00000010;
				totalTime_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional double totalTime = 5 [default = -1];</code>
			 */
			public Builder clearTotalTime() {
				bitField0_ = (bitField0_ & ~0x00000010);
				totalTime_ = -1D;
				onChanged();
				return this;
			}

			private Object url_ = "-";

			/**
			 * <code>optional string url = 6 [default = "-"];</code>
			 */
			public boolean hasUrl() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			/**
			 * <code>optional string url = 6 [default = "-"];</code>
			 */
			public String getUrl() {
				Object ref = url_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						url_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string url = 6 [default = "-"];</code>
			 */
			public ByteString getUrlBytes() {
				Object ref = url_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					url_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string url = 6 [default = "-"];</code>
			 */
			public Builder setUrl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				url_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string url = 6 [default = "-"];</code>
			 */
			public Builder clearUrl() {
				bitField0_ = (bitField0_ & ~0x00000020);
				url_ = getDefaultInstance().getUrl();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string url = 6 [default = "-"];</code>
			 */
			public Builder setUrlBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				url_ = value;
				onChanged();
				return this;
			}

			private Object httpMethod_ = "-";

			/**
			 * <code>optional string httpMethod = 7 [default = "-"];</code>
			 */
			public boolean hasHttpMethod() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			/**
			 * <code>optional string httpMethod = 7 [default = "-"];</code>
			 */
			public String getHttpMethod() {
				Object ref = httpMethod_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						httpMethod_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string httpMethod = 7 [default = "-"];</code>
			 */
			public ByteString getHttpMethodBytes() {
				Object ref = httpMethod_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					httpMethod_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string httpMethod = 7 [default = "-"];</code>
			 */
			public Builder setHttpMethod(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				httpMethod_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string httpMethod = 7 [default = "-"];</code>
			 */
			public Builder clearHttpMethod() {
				bitField0_ = (bitField0_ & ~0x00000040);
				httpMethod_ = getDefaultInstance()
						.getHttpMethod();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string httpMethod = 7 [default = "-"];</code>
			 */
			public Builder setHttpMethodBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				httpMethod_ = value;
				onChanged();
				return this;
			}

			private Object responseHeader_ = "-";

			/**
			 * <code>optional string responseHeader = 8 [default = "-"];</code>
			 */
			public boolean hasResponseHeader() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			/**
			 * <code>optional string responseHeader = 8 [default = "-"];</code>
			 */
			public String getResponseHeader() {
				Object ref = responseHeader_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						responseHeader_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string responseHeader = 8 [default = "-"];</code>
			 */
			public ByteString getResponseHeaderBytes() {
				Object ref = responseHeader_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					responseHeader_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string responseHeader = 8 [default = "-"];</code>
			 */
			public Builder setResponseHeader(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				responseHeader_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string responseHeader = 8 [default = "-"];</code>
			 */
			public Builder clearResponseHeader() {
				bitField0_ = (bitField0_ & ~0x00000080);
				responseHeader_ = getDefaultInstance()
						.getResponseHeader();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string responseHeader = 8 [default = "-"];</code>
			 */
			public Builder setResponseHeaderBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				responseHeader_ = value;
				onChanged();
				return this;
			}

			private Object error_ = "-";

			/**
			 * <code>optional string error = 9 [default = "-"];</code>
			 */
			public boolean hasError() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			/**
			 * <code>optional string error = 9 [default = "-"];</code>
			 */
			public String getError() {
				Object ref = error_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						error_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string error = 9 [default = "-"];</code>
			 */
			public ByteString getErrorBytes() {
				Object ref = error_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					error_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string error = 9 [default = "-"];</code>
			 */
			public Builder setError(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				error_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string error = 9 [default = "-"];</code>
			 */
			public Builder clearError() {
				bitField0_ = (bitField0_ & ~0x00000100);
				error_ = getDefaultInstance().getError();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string error = 9 [default = "-"];</code>
			 */
			public Builder setErrorBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				error_ = value;
				onChanged();
				return this;
			}

			private Object contentType_ = "-";

			/**
			 * <code>optional string contentType = 10 [default = "-"];</code>
			 */
			public boolean hasContentType() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			/**
			 * <code>optional string contentType = 10 [default = "-"];</code>
			 */
			public String getContentType() {
				Object ref = contentType_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						contentType_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string contentType = 10 [default = "-"];</code>
			 */
			public ByteString getContentTypeBytes() {
				Object ref = contentType_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					contentType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string contentType = 10 [default = "-"];</code>
			 */
			public Builder setContentType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				contentType_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string contentType = 10 [default = "-"];</code>
			 */
			public Builder clearContentType() {
				bitField0_ = (bitField0_ & ~0x00000200);
				contentType_ = getDefaultInstance()
						.getContentType();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string contentType = 10 [default = "-"];</code>
			 */
			public Builder setContentTypeBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				contentType_ = value;
				onChanged();
				return this;
			}

			private Object statusCode_ = "-";

			/**
			 * <code>optional string statusCode = 11 [default = "-"];</code>
			 */
			public boolean hasStatusCode() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			/**
			 * <code>optional string statusCode = 11 [default = "-"];</code>
			 */
			public String getStatusCode() {
				Object ref = statusCode_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						statusCode_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string statusCode = 11 [default = "-"];</code>
			 */
			public ByteString getStatusCodeBytes() {
				Object ref = statusCode_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					statusCode_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string statusCode = 11 [default = "-"];</code>
			 */
			public Builder setStatusCode(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				statusCode_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string statusCode = 11 [default = "-"];</code>
			 */
			public Builder clearStatusCode() {
				bitField0_ = (bitField0_ & ~0x00000400);
				statusCode_ = getDefaultInstance()
						.getStatusCode();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string statusCode = 11 [default = "-"];</code>
			 */
			public Builder setStatusCodeBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				statusCode_ = value;
				onChanged();
				return this;
			}

			private Object sid_ = "-";

			/**
			 * <code>optional string sid = 12 [default = "-"];</code>
			 */
			public boolean hasSid() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			/**
			 * <code>optional string sid = 12 [default = "-"];</code>
			 */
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

			/**
			 * <code>optional string sid = 12 [default = "-"];</code>
			 */
			public ByteString getSidBytes() {
				Object ref = sid_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					sid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string sid = 12 [default = "-"];</code>
			 */
			public Builder setSid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000800;
				sid_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string sid = 12 [default = "-"];</code>
			 */
			public Builder clearSid() {
				bitField0_ = (bitField0_ & ~0x00000800);
				sid_ = getDefaultInstance().getSid();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string sid = 12 [default = "-"];</code>
			 */
			public Builder setSidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000800;
				sid_ = value;
				onChanged();
				return this;
			}

			private Object netType_ = "-";

			/**
			 * <code>optional string netType = 13 [default = "-"];</code>
			 */
			public boolean hasNetType() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			/**
			 * <code>optional string netType = 13 [default = "-"];</code>
			 */
			public String getNetType() {
				Object ref = netType_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						netType_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string netType = 13 [default = "-"];</code>
			 */
			public ByteString getNetTypeBytes() {
				Object ref = netType_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					netType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string netType = 13 [default = "-"];</code>
			 */
			public Builder setNetType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00001000;
				netType_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string netType = 13 [default = "-"];</code>
			 */
			public Builder clearNetType() {
				bitField0_ = (bitField0_ & ~0x00001000);
				netType_ = getDefaultInstance()
						.getNetType();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string netType = 13 [default = "-"];</code>
			 */
			public Builder setNetTypeBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00001000;
				netType_ = value;
				onChanged();
				return this;
			}

			private Object userID_ = "-";

			/**
			 * <code>optional string userID = 14 [default = "-"];</code>
			 */
			public boolean hasUserID() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			/**
			 * <code>optional string userID = 14 [default = "-"];</code>
			 */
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

			/**
			 * <code>optional string userID = 14 [default = "-"];</code>
			 */
			public ByteString getUserIDBytes() {
				Object ref = userID_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					userID_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * <code>optional string userID = 14 [default = "-"];</code>
			 */
			public Builder setUserID(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00002000;
				userID_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string userID = 14 [default = "-"];</code>
			 */
			public Builder clearUserID() {
				bitField0_ = (bitField0_ & ~0x00002000);
				userID_ = getDefaultInstance().getUserID();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string userID = 14 [default = "-"];</code>
			 */
			public Builder setUserIDBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00002000;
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

		private static final HttpRecord.HttpRecordInfo DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new HttpRecord.HttpRecordInfo();
		}

		public static HttpRecord.HttpRecordInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		@Deprecated
		public static final Parser<HttpRecordInfo> PARSER = new AbstractParser<HttpRecordInfo>() {
			public HttpRecord.HttpRecordInfo parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new HttpRecord.HttpRecordInfo(input,
						extensionRegistry);
			}
		};

		public static Parser<HttpRecordInfo> parser() {
			return PARSER;
		}

		@Override
		public Parser<HttpRecordInfo> getParserForType() {
			return PARSER;
		}

		public HttpRecord.HttpRecordInfo getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	private static final Descriptors.Descriptor httpRecordInfoDescriptor;
	private static final GeneratedMessageV3.FieldAccessorTable httpRecordFieldAccessors;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = { "\n\024HttpRecordInfo.proto\022\035com.cn21.ued.apm"
				+ ".pbmodel.data\"\321\002\n\016HttpRecordInfo\022\032\n\016ht"
				+ "tpBodyLength\030\001 \001(\005:\002-1\022\036\n\022responseB" + "odyLength\030\002 \001(\005:\002-1\022\025\n\toperaTime\030\003 \001(\003:"
				+ "\002-1\022\033\n\017timeOutInterval\030\004 \001(\001:\002-1\022\025\n\ttot", "alTime\030\005 \001(\001:\002-1\022\016\n\003url\030\006 \001(\t:\001-\022\025\n\nhttp"
				+ "Method\030\007 \001(\t:\001-\022\031\n\016responseHeader\030\010 \001(\t:" + "\001-\022\020\n\005error\030\t \001(\t:\001-\022\026\n\013contentType\030\n \001(" + "\t:\001-\022\025\n\nstatusCode\030\013 \001(\t:\001-\022\016\n\003sid\030\014 \001(\t"
				+ ":\001-\022\022\n\007netType\030\r \001(\t:\001-\022\021\n\006userID\030\016 \001(\t:"
				+ "\001-B+\n\035com.cn21.ued.apm.pbmodel.dataB\nHttpR" + "ecord" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {},
				assigner);
		httpRecordInfoDescriptor = getDescriptor()
				.getMessageTypes().get(0);
		httpRecordFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(
				httpRecordInfoDescriptor,
				new String[] { "HttpBodyLength", "ResponseBodyLength", "OperaTime",
						"TimeOutInterval", "TotalTime", "Url", "HttpMethod", "ResponseHeader",
						"Error", "ContentType", "StatusCode", "Sid", "NetType", "UserID", });
	}
}
