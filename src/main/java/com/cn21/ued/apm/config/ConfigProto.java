package com.cn21.ued.apm.config;

import com.cn21.ued.a.M;
import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;
import com.cn21.ued.a.f;
import com.cn21.ued.a.h;

import java.io.IOException;
import java.io.InputStream;

public final class ConfigProto {
    // assigned by DescriptorAssigner while the file descriptor is built
    static M.g fileDescriptor;
    
    private static final M.O000000o_2 descriptor;
    private static final W.O00000o0 fieldAccessorTable;
    
    static {
        String[] descriptorData = {""};
        DescriptorAssigner assigner = new DescriptorAssigner();
        M.g.O000000o(descriptorData, new M.g[0], assigner);
        descriptor = (M.O000000o_2) ConfigProto.fileDescriptor.O0000O0o().get(0);
        fieldAccessorTable = new W.O00000o0(ConfigProto.descriptor, new String[]{
            "Code", "Msg", "Type", "", "UploadStrategy", "Key"
        });
    }
    
    public static final class ConfigResponse extends W implements O00Oo00o {
        public static final int CODE_FIELD_NUMBER                   = 1;
        public static final int MSG_FIELD_NUMBER                    = 2;
        public static final int TYPE_FIELD_NUMBER                   = 3;
        public static final int TEXT_FIELD_NUMBER                   = 4;
        public static final int UPLOAD_STRATEGY_FIELD_NUMBER        = 5;
        public static final int KEY_FIELD_NUMBER                    = 6;
        
        private static final  ConfigResponse DEFAULT_INSTANCE = new ConfigResponse();
        
        public static final O00Oo0o0<ConfigResponse> PARSER = new ResponseParser();
        
        private byte memoizedIsInitialized = -1;
        
        private int code;
        private volatile Object msg;
        private int type;
        private volatile Object text;
        private int uploadStrategy;
        private volatile Object key;
        
        private int bitField0; // one bit per field that has been set
        
        @Override
        protected final O00OOo0.O000000o_2 a(O000OOo.O00000Oo parent) {
            return new Builder(parent);
        }
        
        @Override
        public final O00OOo.O000000o_2 bQ() {
            return toBuilder();
        }
        
        @Override
        public final O00OOo0.O000000o_2 bR() {
            return toBuilder();
        }
        
        @Override
        public final O00OOo0.O000000o_2 bS() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        @Override
        public final O00OOo bT() {
            return DEFAULT_INSTANCE;
        }
        
        @Override
        public final O00OOo0 bU() {
            return DEFAULT_INSTANCE;
        }
        
        ConfigResponse(W.O000000o_2<?> builder, byte var) {
            super(builder);
        }
        
        private ConfigResponse() {
            code                = -1;
            msg                 = "";
            type                = -1;
            text                = "";
            uploadStrategy      = 0;
            key                 = "";
        }
        
        @Override
        public final O000Oo0 aG() {
            return this.po;
        }
        
        ConfigResponse(final O0O0O0o input, final O000OO0o extendsionRegistry) throws Z{
            this();
            
            O000Oo0.O000000o_2 unknownBuilder = O000Oo0.O000000o();
            
            boolean done = false;
            try{
                while(done == false) {
                    int tag = input.O000000o();
                    switch(tag) {
                    case 0: 
                        done = true;
                        break;
                        
                    case 8:
                        bitField0 |= 0x00000001;
                        code = input.O00000oo();
                        break;
                        
                    case 18: 
                        f bs = input.O0000Ooo();
                        bitField0 |= 0x00000002;
                        msg = bs;
                        break;
                        
                    case 24:
                        bitField0 |= 0x00000004;
                        type = input.O00000oo();
                        break;
                        
                    case 34: 
                        f bt = input.O0000Ooo();
                        bitField0 |= 0x00000008;
                        text = bt;
                        break;
                        
                    case 40:
                        bitField0 |= 0x00000010;
                        uploadStrategy = input.O00000oo();
                        break;
                        
                    case 50:
                        f bk = input.O0000Ooo();
                        bitField0 |= 0x00000020;
                        key = bk;
                        break;
                        
                    default:
                        if ( !a(input, unknownBuilder, extendsionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }catch (final Z e) {
                throw e.f(this);
            }catch (final IOException e1) {
                throw new Z(e1).f(this);
            }finally{
                this.po = unknownBuilder.O000000o();
                op();
            }
        }
        
        @Override
        protected final W.O00000o0 aH() {
            return ConfigProto.fieldAccessorTable.O000000o(ConfigResponse.class, Builder.class);
        }
        
        public final boolean hasCode() {
            return (bitField0 & 0x00000001) == 1;
        }
        
        public final int getCode() {
            return code;
        }
        
        public final boolean hasMsg() {
            return (bitField0 & 0x00000002) == 2;
        }
        
        public final String getMsg() {
            Object ref = msg;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                f s = (f) ref;
                
                String ret = s.hz();
                if (s.hA()) {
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
        
        public final String getText() {
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                f s = (f) ref;
                
                String ret = s.hz();
                if (s.hA()) {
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
        
        public final String getKey() {
            Object ref = key;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                f s = (f) ref;
                String ret = s.hz();
                if (s.hA()) {
                    key = ret;
                }
                return ret;
            }
        }
        
        @Override
        public final boolean isInitialized() {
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
        public final void a(h output) throws IOException{
            if( (bitField0 & 0x00000001) == 1) {
                output.O00000Oo(1, code);
            }
            
            if( (bitField0 & 0x00000002) == 2){
                W.a(output, 2, msg);
            }
            
            if( (bitField0 & 0x00000004) == 4) {
                output.O00000Oo(3, type);
            }
            
            if( (bitField0 & 0x00000008) == 8){
                W.a(output, 4, text);
            }
            
            if( (bitField0 & 0x00000010) == 16) {
                output.O00000Oo(5, uploadStrategy);
            }
            
            if( (bitField0 & 0x00000020) == 32){
                W.a(output, 6, key);
            }
            
            po.a(output);
        }
        
        @Override
        public final int bL() {
            int ret = jr;
            
            if(ret != -1) {
                return ret;
            }
            
            ret = 0;
            if( (bitField0 & 0x00000001) == 1) {
                ret += h.O00000oO(1, code);
            }
            
            if( (bitField0 & 0x00000002) == 2){
                ret += W.a(2, msg);
            }
            
            if( (bitField0 & 0x00000004) == 4){
                ret += h.O00000oO(3, type);
            }
            
            if( (bitField0 & 0x00000008) == 8){
                ret += W.a(4, text);
            }
            
            if( (bitField0 & 0x00000010) == 16){
                ret += h.O00000oO(5, uploadStrategy);
            }
            
            if( (bitField0 & 0x00000020) == 32){
                ret += W.a(6, key);
            }
            
            ret += this.po.bL();
            jr = ret;
            
            return ret;
        }
        
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            
            if ( !(obj instanceof ConfigResponse)) {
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
            
            result = result && po.equals(right.po);
            return result;
        }
        
        @Override
        public final int hashCode() {
            int ret;
            
            if (js != 0) {
                return js;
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
            
            ret = (29 * ret) + this.po.hashCode();
            
            js = ret;
            return ret;
        }
        
        public static ConfigResponse parseFrom(InputStream input) throws IOException {
            return W.a(PARSER, input);
        }
        
        private Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeResponse(this);
        }
        
        public static ConfigResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        @Override
        public final O00Oo0o0<ConfigResponse> bP() {
            return PARSER;
        }
        
        public static final class Builder extends W.O000000o_2 implements O00Oo00o {
            private int bitField0;
            
            private int uploadStrategy;
            private int code = -1;
            private Object msg = "";
            private int type = -1;
            private Object text = "";
            private Object key = "";
            
            @Override
            public final O00OOo0.O000000o_2 b(O00OOo0 other) {
                return mergeFromInternal(other);
            }
            
            @Override
            public final O00OOo bT() {
                return ConfigResponse.getDefaultInstance();
            }
            
            @Override
            public final O00OOo0 bU() {
                return ConfigResponse.getDefaultInstance();
            }
            
            @Override
            public final W.O000000o_2 bZ() {
                return (Builder) super.bZ();
            }
            
            @Override
            public final O000OOo.O000000o_2 c(O00OOo0 other) {
                return mergeFromInternal(other);
            }
            
            @Override
            public final O00OOo.O000000o_2 c(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
            
            @Override
            public final O00OOo0.O000000o_2 c(M.f field, Object value) {
                return setFieldValue(field, value);
            }
            
            @Override
            public final O00OOo0.O000000o_2 c(final O000Oo0 unknownFields) {
                return setUnknownFieldsInternal(unknownFields);
            }
            
            @Override
            public final O00OOo ca() {
                return build();
            }
            
            @Override
            public final O00OOo0 cb() {
                return build();
            }
            
            @Override
            public final O00OOo0 cc() {
                return buildPartial();
            }
            
            @Override
            public final O000OOo.O000000o_2 d(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
            
            @Override
            public final W.O000000o_2 d(M.f field, Object value) {
                return setFieldValue(field, value);
            }
            
            @Override
            public final W.O000000o_2 d(final O000Oo0 unknownFields) {
                return setUnknownFieldsInternal(unknownFields);
            }
            
            @Override
            public final O00OOo0.O000000o_2 e(M.f field, Object value) {
                return addRepeatedFieldValue(field, value);
            }
            
            @Override
            public final W.O000000o_2 e(final O000Oo0 unknownFields) {
                return mergeUnknownFieldsInternal(unknownFields);
            }
            
            @Override
            public final W.O000000o_2 f(M.f field, Object value) {
                return addRepeatedFieldValue(field, value);
            }
            
            @Override
            protected final W.O00000o0 aH() {
                return ConfigProto.fieldAccessorTable.O000000o(ConfigResponse.class, Builder.class);
            }
            
            private Builder() {
            }
            
            private Builder(final O000OOo.O00000Oo parent) {
                super(parent);
            }
            
            @Override
            public final M.O000000o_2  bW() {
                return ConfigProto.descriptor;
            }
            
            private ConfigResponse build() {
                ConfigResponse result = buildPartial();
                
                if ( !result.isInitialized() ) {
                    throw p(result);
                }
                
                return result;
            }
            
            private ConfigResponse buildPartial() {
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
                or();
                
                return result;
            } // end of buildPartial
            

            private Builder setFieldValue(M.f field, Object value) {
                return (Builder) super.d(field, value);
            }
            
            private Builder addRepeatedFieldValue(M.f field, Object value) {
                return (Builder) super.f(field, value);
            }
            
            private Builder mergeFromInternal(O00OOo0 other) {
                if (other instanceof ConfigResponse) {
                    return mergeResponse( (ConfigResponse) other);
                }
                
                super.c(other);
                return this;
            }
            
            public final Builder mergeResponse(ConfigResponse other) {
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
                
                mergeUnknownFieldsInternal(other.po);
                onChanged();
                
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            private Builder mergeFromStream(O0O0O0o input, O000OO0o extensionRegistry) throws IOException{
                ConfigResponse parsedMessage = null;
                
                try{
                    parsedMessage = ConfigResponse.PARSER.a(input, extensionRegistry);
                }catch (Z e) {
                    parsedMessage = (ConfigResponse) e.oC();
                    throw e.oD();
                }finally{
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                
                return this;
            }
            
            private Builder setUnknownFieldsInternal(final O000Oo0 unknownFields) {
                return (Builder) super.d(unknownFields);
            }
            
            private Builder mergeUnknownFieldsInternal(final O000Oo0 unknownFields) {
                return (Builder) super.e(unknownFields);
            }
        } // end of Builder
    } // end of ConfigResponse
}
