package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000OOo0;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;

import java.io.IOException;

public final class HttpRecordProto {
    static com.cn21.ued.a.M.g descriptor;
    private static final com.cn21.ued.a.M.O000000o_2 httpRecordDescriptor;
    private static final W.O00000o0 httpRecordFieldAccessorTable;

    // Build the file descriptor, then look up the HttpRecord message type in it.
    static {
        String[] descriptorData = {"", ".cn21.ued.apm.pbmodel.dataB\nHttpRecord"};
        HttpRecordDescriptorAssigner assigner = new HttpRecordDescriptorAssigner();
        com.cn21.ued.a.M.g.O000000o(descriptorData, new com.cn21.ued.a.M.g[0], assigner);
        httpRecordDescriptor = (com.cn21.ued.a.M.O000000o_2) descriptor.O0000O0o().get(0);
        httpRecordFieldAccessorTable = new W.O00000o0(httpRecordDescriptor, new String[]{"HttpBodyLength", "ResponseBodyLength", "OperaTime", "TimeOutInterval", "TotalTime", "Url", "HttpMethod", "ResponseHeader", "Error", "ContextType", "StatusCode", "", "NetType", "UserID"});
    }

    public static com.cn21.ued.a.M.g getDescriptor() {
        return descriptor;
    }

    public static final class HttpRecord extends W implements O00Oo00o {
        private static final HttpRecord DEFAULT_INSTANCE = new HttpRecord();
        public static final O00Oo0o0<HttpRecord> PARSER = new HttpRecordParser();
        private byte memoizedIsInitialized;
        private int httpBodyLength_;
        private int responseBodyLength_;
        private long operaTime_;
        private double timeOutInterval_;
        private double totalTime_;
        private volatile Object url_;
        private volatile Object httpMethod_;
        private volatile Object responseHeader_;
        private volatile Object error_;
        private volatile Object contextType_;
        private volatile Object statusCode_;
        private volatile Object extraInfo_;
        private volatile Object netType_;
        private volatile Object userId_;
        private int bitField0_;

        @Override
        protected final O00OOo0.O000000o_2 a(O000OOo.O00000Oo parent) {
            return new Builder(parent, (byte) 0);
        }

        // Always false: the builders never force nested field builders.
        static boolean useFieldBuilders() {
            return false;
        }

        HttpRecord(W.O000000o_2 builder, byte unused) {
            this(builder);
        }

        private HttpRecord(W.O000000o_2<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte)-1;
        }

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
        public final O000Oo0 aG() {
            return this.po;
        }

        HttpRecord(O0O0O0o input, O000OO0o extensionRegistry, byte unused) throws Z {
            this(input, extensionRegistry);
        }

        private HttpRecord(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
            this();
            O000Oo0.O000000o_2 unknownFields = O000Oo0.O000000o();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.O000000o();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.httpBodyLength_ = input.O00000oo();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.responseBodyLength_ = input.O00000oo();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.operaTime_ = input.O00000oO();
                            break;
                        case 33:
                            this.bitField0_ |= 8;
                            this.timeOutInterval_ = input.O00000Oo();
                            break;
                        case 41:
                            this.bitField0_ |= 16;
                            this.totalTime_ = input.O00000Oo();
                            break;
                        case 50:
                            com.cn21.ued.a.f urlBytes = input.O0000Ooo();
                            this.bitField0_ |= 32;
                            this.url_ = urlBytes;
                            break;
                        case 58:
                            com.cn21.ued.a.f httpMethodBytes = input.O0000Ooo();
                            this.bitField0_ |= 64;
                            this.httpMethod_ = httpMethodBytes;
                            break;
                        case 66:
                            com.cn21.ued.a.f responseHeaderBytes = input.O0000Ooo();
                            this.bitField0_ |= 128;
                            this.responseHeader_ = responseHeaderBytes;
                            break;
                        case 74:
                            com.cn21.ued.a.f errorBytes = input.O0000Ooo();
                            this.bitField0_ |= 256;
                            this.error_ = errorBytes;
                            break;
                        case 82:
                            com.cn21.ued.a.f contextTypeBytes = input.O0000Ooo();
                            this.bitField0_ |= 512;
                            this.contextType_ = contextTypeBytes;
                            break;
                        case 90:
                            com.cn21.ued.a.f statusCodeBytes = input.O0000Ooo();
                            this.bitField0_ |= 1024;
                            this.statusCode_ = statusCodeBytes;
                            break;
                        case 98:
                            com.cn21.ued.a.f extraInfoBytes = input.O0000Ooo();
                            this.bitField0_ |= 2048;
                            this.extraInfo_ = extraInfoBytes;
                            break;
                        case 106:
                            com.cn21.ued.a.f netTypeBytes = input.O0000Ooo();
                            this.bitField0_ |= 4096;
                            this.netType_ = netTypeBytes;
                            break;
                        case 114:
                            com.cn21.ued.a.f userIdBytes = input.O0000Ooo();
                            this.bitField0_ |= 8192;
                            this.userId_ = userIdBytes;
                            break;
                        default:
                            if (!this.a(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (Z e) {
                throw e.f(this);
            } catch (IOException e) {
                throw (new Z(e)).f(this);
            } finally {
                this.po = unknownFields.O000000o();
                this.op();
            }
        }

        @Override
        protected final W.O00000o0 aH() {
            return HttpRecordProto.httpRecordFieldAccessorTable.O000000o(HttpRecord.class, Builder.class);
        }

        public final boolean hasHttpBodyLength() {
            return (this.bitField0_ & 1) == 1;
        }

        public final int getHttpBodyLength() {
            return this.httpBodyLength_;
        }

        public final boolean hasResponseBodyLength() {
            return (this.bitField0_ & 2) == 2;
        }

        public final int getResponseBodyLength() {
            return this.responseBodyLength_;
        }

        public final boolean hasOperaTime() {
            return (this.bitField0_ & 4) == 4;
        }

        public final long getOperaTime() {
            return this.operaTime_;
        }

        public final boolean hasTimeOutInterval() {
            return (this.bitField0_ & 8) == 8;
        }

        public final double getTimeOutInterval() {
            return this.timeOutInterval_;
        }

        public final boolean hasTotalTime() {
            return (this.bitField0_ & 16) == 16;
        }

        public final double getTotalTime() {
            return this.totalTime_;
        }

        public final boolean hasUrl() {
            return (this.bitField0_ & 32) == 32;
        }

        private String getUrl() {
            Object value = this.url_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.url_ = text;
                }

                return text;
            }
        }

        public final boolean hasHttpMethod() {
            return (this.bitField0_ & 64) == 64;
        }

        private String getHttpMethod() {
            Object value = this.httpMethod_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.httpMethod_ = text;
                }

                return text;
            }
        }

        public final boolean hasResponseHeader() {
            return (this.bitField0_ & 128) == 128;
        }

        private String getResponseHeader() {
            Object value = this.responseHeader_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.responseHeader_ = text;
                }

                return text;
            }
        }

        public final boolean hasError() {
            return (this.bitField0_ & 256) == 256;
        }

        private String getError() {
            Object value = this.error_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.error_ = text;
                }

                return text;
            }
        }

        public final boolean hasContextType() {
            return (this.bitField0_ & 512) == 512;
        }

        private String getContextType() {
            Object value = this.contextType_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.contextType_ = text;
                }

                return text;
            }
        }

        public final boolean hasStatusCode() {
            return (this.bitField0_ & 1024) == 1024;
        }

        private String getStatusCode() {
            Object value = this.statusCode_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.statusCode_ = text;
                }

                return text;
            }
        }

        public final boolean hasExtraInfo() {
            return (this.bitField0_ & 2048) == 2048;
        }

        private String getExtraInfo() {
            Object value = this.extraInfo_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.extraInfo_ = text;
                }

                return text;
            }
        }

        public final boolean hasNetType() {
            return (this.bitField0_ & 4096) == 4096;
        }

        private String getNetType() {
            Object value = this.netType_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.netType_ = text;
                }

                return text;
            }
        }

        public final boolean hasUserId() {
            return (this.bitField0_ & 8192) == 8192;
        }

        private String getUserId() {
            Object value = this.userId_;
            if (value instanceof String) {
                return (String)value;
            } else {
                com.cn21.ued.a.f bytes = (com.cn21.ued.a.f)value;
                String text = bytes.hz();
                if (bytes.hA()) {
                    this.userId_ = text;
                }

                return text;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte state = this.memoizedIsInitialized;
            if (state == 1) {
                return true;
            } else if (state == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public final void a(com.cn21.ued.a.h output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.O00000Oo(1, this.httpBodyLength_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.O00000Oo(2, this.responseBodyLength_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.O000000o(3, this.operaTime_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.O000000o(4, this.timeOutInterval_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.O000000o(5, this.totalTime_);
            }

            if ((this.bitField0_ & 32) == 32) {
                W.a(output, 6, this.url_);
            }

            if ((this.bitField0_ & 64) == 64) {
                W.a(output, 7, this.httpMethod_);
            }

            if ((this.bitField0_ & 128) == 128) {
                W.a(output, 8, this.responseHeader_);
            }

            if ((this.bitField0_ & 256) == 256) {
                W.a(output, 9, this.error_);
            }

            if ((this.bitField0_ & 512) == 512) {
                W.a(output, 10, this.contextType_);
            }

            if ((this.bitField0_ & 1024) == 1024) {
                W.a(output, 11, this.statusCode_);
            }

            if ((this.bitField0_ & 2048) == 2048) {
                W.a(output, 12, this.extraInfo_);
            }

            if ((this.bitField0_ & 4096) == 4096) {
                W.a(output, 13, this.netType_);
            }

            if ((this.bitField0_ & 8192) == 8192) {
                W.a(output, 14, this.userId_);
            }

            this.po.a(output);
        }

        @Override
        public final int bL() {
            int size = this.jr;
            if (size == -1) {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += com.cn21.ued.a.h.O00000oO(1, this.httpBodyLength_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += com.cn21.ued.a.h.O00000oO(2, this.responseBodyLength_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += com.cn21.ued.a.h.O00000o(3, this.operaTime_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += com.cn21.ued.a.h.O00000Oo(4, this.timeOutInterval_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += com.cn21.ued.a.h.O00000Oo(5, this.totalTime_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += W.a(6, this.url_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += W.a(7, this.httpMethod_);
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += W.a(8, this.responseHeader_);
                }

                if ((this.bitField0_ & 256) == 256) {
                    size += W.a(9, this.error_);
                }

                if ((this.bitField0_ & 512) == 512) {
                    size += W.a(10, this.contextType_);
                }

                if ((this.bitField0_ & 1024) == 1024) {
                    size += W.a(11, this.statusCode_);
                }

                if ((this.bitField0_ & 2048) == 2048) {
                    size += W.a(12, this.extraInfo_);
                }

                if ((this.bitField0_ & 4096) == 4096) {
                    size += W.a(13, this.netType_);
                }

                if ((this.bitField0_ & 8192) == 8192) {
                    size += W.a(14, this.userId_);
                }

                size += this.po.bL();
                this.jr = size;
            }

            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HttpRecord)) {
                return super.equals(obj);
            } else {
                HttpRecord other = (HttpRecord)obj;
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
                    result = result && Double.doubleToLongBits(this.getTimeOutInterval()) == Double.doubleToLongBits(other.getTimeOutInterval());
                }

                result = result && this.hasTotalTime() == other.hasTotalTime();
                if (this.hasTotalTime()) {
                    result = result && Double.doubleToLongBits(this.getTotalTime()) == Double.doubleToLongBits(other.getTotalTime());
                }

                result = result && this.hasUrl() == other.hasUrl();
                if (this.hasUrl()) {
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

                result = result && this.po.equals(other.po);
                return result;
            }
        }

        @Override
        public final int hashCode() {
            if (this.js != 0) {
                return this.js;
            } else {
                int hash = 779 + HttpRecordProto.httpRecordDescriptor.hashCode();
                if (this.hasHttpBodyLength()) {
                    hash = (hash * 37 + 1) * 53 + this.getHttpBodyLength();
                }

                if (this.hasResponseBodyLength()) {
                    hash = (hash * 37 + 2) * 53 + this.getResponseBodyLength();
                }

                if (this.hasOperaTime()) {
                    hash = (hash * 37 + 3) * 53 + O000OOo0.O000000o(this.getOperaTime());
                }

                if (this.hasTimeOutInterval()) {
                    hash = (hash * 37 + 4) * 53 + O000OOo0.O000000o(Double.doubleToLongBits(this.getTimeOutInterval()));
                }

                if (this.hasTotalTime()) {
                    hash = (hash * 37 + 5) * 53 + O000OOo0.O000000o(Double.doubleToLongBits(this.getTotalTime()));
                }

                if (this.hasUrl()) {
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

                hash = hash * 29 + this.po.hashCode();
                this.js = hash;
                return hash;
            }
        }

        @Override
        public final O00OOo.O000000o_2 bQ() {
            return this.toBuilder();
        }

        @Override
        public final O00OOo0.O000000o_2 bR() {
            return this.toBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        private Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder((byte) 0) : (new Builder((byte) 0)).mergeFrom(this);
        }

        @Override
        public final O00OOo0.O000000o_2 bS() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HttpRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final O00OOo bT() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final O00OOo0 bU() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final O00Oo0o0<HttpRecord> bP() {
            return PARSER;
        }

        public static final class Builder extends W.O000000o_2 implements O00Oo00o {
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
            private int bitField0_;

            private Builder() {
                HttpRecord.useFieldBuilders();
            }

            Builder(byte unused) {
                this();
            }

            Builder(O000OOo.O00000Oo parent, byte unused) {
                this(parent);
            }

            private Builder(O000OOo.O00000Oo parent) {
                super(parent);
                HttpRecord.useFieldBuilders();
            }

            @Override
            public final O00OOo0.O000000o_2 b(O00OOo0 other) {
                return this.mergeFrom(other);
            }

            @Override
            public final O00OOo bT() {
                return HttpRecord.getDefaultInstance();
            }

            @Override
            public final O00OOo0 bU() {
                return HttpRecord.getDefaultInstance();
            }

            @Override
            public final O000OOo.O000000o_2 c(O00OOo0 other) {
                return this.mergeFrom(other);
            }

            @Override
            public final O00OOo.O000000o_2 c(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return this.mergeFrom(input, extensionRegistry);
            }

            @Override
            public final O00OOo0.O000000o_2 c(com.cn21.ued.a.M.f field, Object value) {
                return this.setFieldValue(field, value);
            }

            @Override
            public final O00OOo0.O000000o_2 c(O000Oo0 unknownFields) {
                return this.replaceUnknownFields(unknownFields);
            }

            @Override
            public final O00OOo ca() {
                return this.build();
            }

            @Override
            public final O00OOo0 cb() {
                return this.build();
            }

            @Override
            public final O00OOo0 cc() {
                return this.buildPartial();
            }

            @Override
            public final O000OOo.O000000o_2 d(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return this.mergeFrom(input, extensionRegistry);
            }

            @Override
            public final W.O000000o_2 d(com.cn21.ued.a.M.f field, Object value) {
                return this.setFieldValue(field, value);
            }

            @Override
            public final W.O000000o_2 d(O000Oo0 unknownFields) {
                return this.replaceUnknownFields(unknownFields);
            }

            @Override
            public final O00OOo0.O000000o_2 e(com.cn21.ued.a.M.f field, Object value) {
                return this.addFieldValue(field, value);
            }

            @Override
            public final W.O000000o_2 e(O000Oo0 unknownFields) {
                return this.mergeUnknownFields(unknownFields);
            }

            @Override
            public final W.O000000o_2 f(com.cn21.ued.a.M.f field, Object value) {
                return this.addFieldValue(field, value);
            }

            @Override
            public final W.O000000o_2 bZ() {
                return (Builder)super.bZ();
            }

            @Override
            protected final W.O00000o0 aH() {
                return HttpRecordProto.httpRecordFieldAccessorTable.O000000o(HttpRecord.class, Builder.class);
            }

            @Override
            public final com.cn21.ued.a.M.O000000o_2 bW() {
                return HttpRecordProto.httpRecordDescriptor;
            }

            public final HttpRecord build() {
                HttpRecord result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw p(result);
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private HttpRecord buildPartial() {
                HttpRecord result = new HttpRecord(this, (byte)0);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) == 1) {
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
                result.bitField0_ = toBits;
                this.or();
                return result;
            }

            private Builder setFieldValue(final com.cn21.ued.a.M.f field, final Object value) {
                return (Builder)super.d(field, value);
            }

            private Builder addFieldValue(final com.cn21.ued.a.M.f field, final Object value) {
                return (Builder)super.f(field, value);
            }

            private Builder mergeFrom(final O00OOo0 other) {
                if (other instanceof HttpRecord) {
                    return this.mergeFrom((HttpRecord)other);
                } else {
                    super.c(other);
                    return this;
                }
            }

            public final Builder mergeFrom(final HttpRecord other) {
                if (other == HttpRecord.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasHttpBodyLength()) {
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

                    this.mergeUnknownFields(other.po);
                    this.onChanged();
                    return this;
                }
            }

            private Builder mergeFrom(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                HttpRecord parsed = null;

                try {
                    parsed = HttpRecord.PARSER.a(input, extensionRegistry);
                } catch (Z e) {
                    parsed = (HttpRecord)e.oC();
                    throw e.oD();
                } finally {
                    if (parsed != null) {
                        this.mergeFrom(parsed);
                    }

                }

                return this;
            }

            public final Builder setHttpBodyLength(int value) {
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

            private Builder replaceUnknownFields(final O000Oo0 unknownFields) {
                return (Builder)super.d(unknownFields);
            }

            private Builder mergeUnknownFields(final O000Oo0 unknownFields) {
                return (Builder)super.e(unknownFields);
            }

        }
    }
}
