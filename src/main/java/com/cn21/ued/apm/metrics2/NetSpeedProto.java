package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000OOo0;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O0O00oO;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;
import com.cn21.ued.a.f;
import com.cn21.ued.a.h;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetSpeedProto {
    static com.cn21.ued.a.M.g fileDescriptor;
    private static final com.cn21.ued.a.M.O000000o_2 descriptor;
    private static final W.O00000o0 fieldAccessorTable;
    static {
        String[] descriptorData = {"",
                ""};
        // the assigner stores the built file descriptor in fileDescriptor
        NetSpeedDescriptorAssigner assigner = new NetSpeedDescriptorAssigner();
        com.cn21.ued.a.M.g.O000000o(descriptorData, new com.cn21.ued.a.M.g[0], assigner);
        descriptor = (com.cn21.ued.a.M.O000000o_2) fileDescriptor.O0000O0o().get(0);

        fieldAccessorTable = new W.O00000o0(descriptor,
                new String[]{"WifiUp", "WifiDown", "", "Down4G", "", "Down3G", "", "Down2G", "TotalUp", "TotalDown", "NetUpSpeed", "NetDownSpeed", "PackageName", "AppName"});

    }

    public static com.cn21.ued.a.M.g getFileDescriptor() {
        return fileDescriptor;
    }



    public static final class NetSpeedInfo extends W implements O00Oo00o {
        private static final NetSpeedInfo defaultInstance = new NetSpeedInfo();
        public static final O00Oo0o0<NetSpeedInfo> PARSER = new NetSpeedInfoParser();
        private int bitField0;
        private long wifiUp;
        private long wifiDown;
        private long up4G;
        private long down4G;
        private long up3G;
        private long down3G;
        private long up2G;
        private long down2G;
        private long totalUp;
        private long totalDown;
        private List<Double> netUpSpeeds;
        private List<Double> netDownSpeeds;
        private volatile Object packageName;
        private volatile Object appName;
        private byte memoizedIsInitialized;

        @Override
        protected final O00OOo0.O000000o_2 a(O000OOo.O00000Oo parent) {
            return new NetSpeedInfoBuilder(parent, (byte) 0);
        }

        NetSpeedInfo(W.O000000o_2 builder, byte b) {
            this(builder);
        }

        private NetSpeedInfo(W.O000000o_2<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }
        private NetSpeedInfo() {
            memoizedIsInitialized = -1;
            wifiUp = -1L;
            wifiDown = -1L;
            up4G = -1L;
            down4G = -1L;
            up3G = -1L;
            down3G = -1L;
            up2G = -1L;
            down2G = -1L;
            totalUp = -1L;
            totalDown = -1L;
            netUpSpeeds = Collections.emptyList();
            netDownSpeeds = Collections.emptyList();
            packageName = "-";
            appName = "-";
        }

        @Override
        public final O000Oo0 aG() {
            return po;
        }

        NetSpeedInfo(O0O0O0o input, O000OO0o extensionRegistry, byte b) throws Z {
            this(input, extensionRegistry);
        }

        private NetSpeedInfo(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
            this();
            O000Oo0.O000000o_2 unknownFields = O000Oo0.O000000o();
            int mutable_bitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.O000000o();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0 |= 1;
                            wifiUp = input.O00000oO();
                            break;
                        case 16:
                            bitField0 |= 2;
                            wifiDown = input.O00000oO();
                            break;
                        case 24:
                            bitField0 |= 4;
                            up4G = input.O00000oO();
                            break;
                        case 32:
                            bitField0 |= 8;
                            down4G = input.O00000oO();
                            break;
                        case 40:
                            bitField0 |= 16;
                            up3G = input.O00000oO();
                            break;
                        case 48:
                            bitField0 |= 32;
                            down3G = input.O00000oO();
                            break;
                        case 56:
                            bitField0 |= 64;
                            up2G = input.O00000oO();
                            break;
                        case 64:
                            bitField0 |= 128;
                            down2G = input.O00000oO();
                            break;
                        case 72:
                            bitField0 |= 256;
                            totalUp = input.O00000oO();
                            break;
                        case 80:
                            bitField0 |= 512;
                            totalDown = input.O00000oO();
                            break;
                        case 89: {
                            if ((mutable_bitField0 & 1024) != 1024) {
                                netUpSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 1024;
                            }
                            netUpSpeeds.add(Double.valueOf(input.O00000Oo()));
                            break;
                        }
                        case 90: {
                            int length = input.O00000o0(input.O0000oO());
                            if (((mutable_bitField0 & 1024) != 1024) && input.O0000oOO() > 0) {
                                netUpSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 1024;
                            }
                            while (input.O0000oOO() > 0) {
                                netUpSpeeds.add(Double.valueOf(input.O00000Oo()));
                            }
                            input.O00000o(length);
                            break;
                        }
                        case 97: {
                            if ((mutable_bitField0 & 2048) != 2048) {
                                netDownSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 2048;
                            }
                            netDownSpeeds.add(Double.valueOf(input.O00000Oo()));
                            break;
                        }
                        case 98: {
                            int length = input.O00000o0(input.O0000oO());
                            if (((mutable_bitField0 & 2048) != 2048) && input.O0000oOO() > 0) {
                                netDownSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 2048;
                            }
                            while (input.O0000oOO() > 0) {
                                netDownSpeeds.add(Double.valueOf(input.O00000Oo()));
                            }
                            input.O00000o(length);
                            break;
                        }
                        case 106: {
                            f bs = input.O0000Ooo();
                            bitField0 |= 1024;
                            packageName = bs;
                            break;
                        }
                        case 114: {
                            f bs = input.O0000Ooo();
                            bitField0 |= 2048;
                            appName = bs;
                            break;
                        }
                        default:
                            if (!a(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (Z e) {
                throw e.f(this);
            } catch (IOException e) {
                throw new Z(e).f(this);
            } finally {
                if ((mutable_bitField0 & 1024) == 1024)
                    netUpSpeeds = Collections.unmodifiableList(netUpSpeeds);
                if ((mutable_bitField0 & 2048) == 2048)
                    netDownSpeeds = Collections.unmodifiableList(netDownSpeeds);
                po = unknownFields.O000000o();
                op();
            }
        }

        @Override
        protected final W.O00000o0 aH() {
            return NetSpeedProto.fieldAccessorTable.O000000o(NetSpeedInfo.class, NetSpeedInfoBuilder.class);
        }

        public final boolean hasWifiUp() {
            return (bitField0 & 1) == 1;
        }
        public final long getWifiUp() {
            return wifiUp;
        }
        public final boolean hasWifiDown() {
            return (bitField0 & 2) == 2;
        }
        public final long getWifiDown() {
            return wifiDown;
        }
        public final boolean hasUp4G() {
            return (bitField0 & 4) == 4;
        }
        public final long getUp4G() {
            return up4G;
        }
        public final boolean hasDown4G() {
            return (bitField0 & 8) == 8;
        }
        public final long getDown4G() {
            return down4G;
        }
        public final boolean hasUp3G() {
            return (bitField0 & 16) == 16;
        }
        public final long getUp3G() {
            return up3G;
        }
        public final boolean hasDown3G() {
            return (bitField0 & 32) == 32;
        }
        public final long getDown3G() {
            return down3G;
        }
        public final boolean hasUp2G() {
            return (bitField0 & 64) == 64;
        }
        public final long getUp2G() {
            return up2G;
        }
        public final boolean hasDown2G() {
            return (bitField0 & 128) == 128;
        }
        public final long getDown2G() {
            return down2G;
        }
        public final boolean hasTotalUp() {
            return (bitField0 & 256) == 256;
        }
        public final long getTotalUp() {
            return totalUp;
        }
        public final boolean hasTotalDown() {
            return (bitField0 & 512) == 512;
        }
        public final long getTotalDown() {
            return totalDown;
        }
        public final boolean hasPackageName() {
            return (bitField0 & 1024) == 1024;
        }

        private String getPackageName() {
            Object ref = packageName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                f bs = (f)ref;
                String s = bs.hz();
                if (bs.hA()) {
                    packageName = s;
                }
                return s;
            }
        }

        public final boolean hasAppName() {
            return (bitField0 & 2048) == 2048;
        }

        private String getAppName() {
            Object ref = appName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                f bs = (f)ref;
                String s = bs.hz();
                if (bs.hA()) {
                    appName = s;
                }
                return s;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(h output) throws IOException {
            if ((bitField0 & 1) == 1) {
                output.O000000o(1, wifiUp);
            }
            if ((bitField0 & 2) == 2) {
                output.O000000o(2, wifiDown);
            }
            if ((bitField0 & 4) == 4) {
                output.O000000o(3, up4G);
            }
            if ((bitField0 & 8) == 8) {
                output.O000000o(4, down4G);
            }
            if ((bitField0 & 16) == 16) {
                output.O000000o(5, up3G);
            }
            if ((bitField0 & 32) == 32) {
                output.O000000o(6, down3G);
            }
            if ((bitField0 & 64) == 64) {
                output.O000000o(7, up2G);
            }
            if ((bitField0 & 128) == 128) {
                output.O000000o(8, down2G);
            }
            if ((bitField0 & 256) == 256) {
                output.O000000o(9, totalUp);
            }
            if ((bitField0 & 512) == 512) {
                output.O000000o(10, totalDown);
            }
            for (int i = 0; i < this.netUpSpeeds.size(); i++) {
                output.O000000o(11, (double)netUpSpeeds.get(i));
            }
            for (int i = 0; i < this.netDownSpeeds.size(); i++) {
                output.O000000o(12, (double)netDownSpeeds.get(i));
            }
            if ((bitField0 & 1024) == 1024) {
                W.a(output, 13, packageName);
            }
            if ((bitField0 & 2048) == 2048) {
                W.a(output, 14, appName);
            }
            po.a(output);
        }

        @Override
        public final int bL() {
            int size = jr;
            if (size != -1) return size;
            size = 0;
            if ((bitField0 & 1) == 1) {
                size += h.O00000o(1, wifiUp);
            }
            if ((bitField0 & 2) == 2) {
                size += h.O00000o(2, wifiDown);
            }
            if ((bitField0 & 4) == 4) {
                size += h.O00000o(3, up4G);
            }
            if ((bitField0 & 8) == 8) {
                size += h.O00000o(4, down4G);
            }
            if ((bitField0 & 16) == 16) {
                size += h.O00000o(5, up3G);
            }
            if ((bitField0 & 32) == 32) {
                size += h.O00000o(6, down3G);
            }
            if ((bitField0 & 64) == 64) {
                size += h.O00000o(7, up2G);
            }
            if ((bitField0 & 128) == 128) {
                size += h.O00000o(8, down2G);
            }
            if ((bitField0 & 256) == 256) {
                size += h.O00000o(9, totalUp);
            }
            if ((bitField0 & 512) == 512) {
                size += h.O00000o(10, totalDown);
            }
            size += netUpSpeeds.size() * 8;
            size += 1 * netUpSpeeds.size();
            size += netDownSpeeds.size() * 8;
            size += 1 * netDownSpeeds.size();
            if ((bitField0 & 1024) == 1024) {
                size += W.a(13, packageName);
            }
            if ((bitField0 & 2048) == 2048) {
                size += W.a(14, appName);
            }
            size += po.bL();
            jr = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NetSpeedInfo)) {
                return super.equals(obj);
            }
            NetSpeedInfo other = (NetSpeedInfo) obj;

            boolean result = true;
            result = result && (hasWifiUp() == other.hasWifiUp());
            if (hasWifiUp()) {
                result = result && (getWifiUp()
                        == other.getWifiUp());
            }
            result = result && (hasWifiDown() == other.hasWifiDown());
            if (hasWifiDown()) {
                result = result && (getWifiDown()
                        == other.getWifiDown());
            }
            result = result && (hasUp4G() == other.hasUp4G());
            if (hasUp4G()) {
                result = result && (getUp4G()
                        == other.getUp4G());
            }
            result = result && (hasDown4G() == other.hasDown4G());
            if (hasDown4G()) {
                result = result && (getDown4G()
                        == other.getDown4G());
            }
            result = result && (hasUp3G() == other.hasUp3G());
            if (hasUp3G()) {
                result = result && (getUp3G()
                        == other.getUp3G());
            }
            result = result && (hasDown3G() == other.hasDown3G());
            if (hasDown3G()) {
                result = result && (getDown3G()
                        == other.getDown3G());
            }
            result = result && (hasUp2G() == other.hasUp2G());
            if (hasUp2G()) {
                result = result && (getUp2G()
                        == other.getUp2G());
            }
            result = result && (hasDown2G() == other.hasDown2G());
            if (hasDown2G()) {
                result = result && (getDown2G()
                        == other.getDown2G());
            }
            result = result && (hasTotalUp() == other.hasTotalUp());
            if (hasTotalUp()) {
                result = result && (getTotalUp()
                        == other.getTotalUp());
            }
            result = result && (hasTotalDown() == other.hasTotalDown());
            if (hasTotalDown()) {
                result = result && (getTotalDown()
                        == other.getTotalDown());
            }
            result = result && netUpSpeeds
                    .equals(other.netUpSpeeds);
            result = result && netDownSpeeds
                    .equals(other.netDownSpeeds);
            result = result && (hasPackageName() == other.hasPackageName());
            if (hasPackageName()) {
                result = result && getPackageName()
                        .equals(other.getPackageName());
            }
            result = result && (hasAppName() == other.hasAppName());
            if (hasAppName()) {
                result = result && getAppName()
                        .equals(other.getAppName());
            }
            result = result && po.equals(other.po);
            return result;
        }

        @Override
        public final int hashCode() {
            if (js != 0) {
                return js;
            }
            int hash = NetSpeedProto.descriptor.hashCode() + 779;
            if (hasWifiUp()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getWifiUp());
            }
            if (hasWifiDown()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getWifiDown());
            }
            if (hasUp4G()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getUp4G());
            }
            if (hasDown4G()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getDown4G());
            }
            if (hasUp3G()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getUp3G());
            }
            if (hasDown3G()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getDown3G());
            }
            if (hasUp2G()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getUp2G());
            }
            if (hasDown2G()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getDown2G());
            }
            if (hasTotalUp()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getTotalUp());
            }
            if (hasTotalDown()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getTotalDown());
            }
            if (netUpSpeeds.size() > 0) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + netUpSpeeds.hashCode();
            }
            if (netDownSpeeds.size() > 0) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + netDownSpeeds.hashCode();
            }
            if (hasPackageName()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getPackageName().hashCode();
            }
            if (hasAppName()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getAppName().hashCode();
            }
            hash = (29 * hash) + po.hashCode();
            js = hash;
            return hash;
        }

        public static NetSpeedInfoBuilder newBuilder() {
            return defaultInstance.newBuilderInstance();
        }

        private NetSpeedInfoBuilder newBuilderInstance() {
            return this == defaultInstance ? new NetSpeedInfoBuilder((byte) 0) : new NetSpeedInfoBuilder((byte) 0).mergeFromNetSpeedInfo(this);
        }

        public static NetSpeedInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final O00Oo0o0<NetSpeedInfo> bP() {
            return PARSER;
        }

        @Override
        public final O00OOo.O000000o_2 bQ() {
            return newBuilderInstance();
        }

        @Override
        public final O00OOo0.O000000o_2 bR() {
            return newBuilderInstance();
        }

        @Override
        public final O00OOo0.O000000o_2 bS() {
            return defaultInstance.newBuilderInstance();
        }

        @Override
        public final O00OOo bT() {
            return defaultInstance;
        }

        @Override
        public final O00OOo0 bU() {
            return defaultInstance;
        }



        public static final class NetSpeedInfoBuilder extends W.O000000o_2 implements O00Oo00o {
            private int bitField0;
            private long wifiUp = -1L;
            private long wifiDown = -1L;
            private long up4G = -1L;
            private long down4G = -1L;
            private long up3G = -1L;
            private long down3G = -1L;
            private long up2G = -1L;
            private long down2G = -1L;
            private long totalUp = -1L;
            private long totalDown = -1L;
            private List<Double> netUpSpeeds = Collections.emptyList();
            private List<Double> netDownSpeeds = Collections.emptyList();
            private Object packageName = "-";
            private Object appName = "-";

            @Override
            public final O00OOo0.O000000o_2 b(O00OOo0 message) {
                return mergeFromMessage(message);
            }

            @Override
            public final O00OOo bT() {
                return NetSpeedInfo.getDefaultInstance();
            }

            @Override
            public final O00OOo0 bU() {
                return NetSpeedInfo.getDefaultInstance();
            }

            @Override
            public final W.O000000o_2 bZ() {
                return (NetSpeedInfoBuilder) super.bZ();
            }

            @Override
            public final O000OOo.O000000o_2 c(O00OOo0 message) {
                return mergeFromMessage(message);
            }

            @Override
            public final O00OOo.O000000o_2 c(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final O00OOo0.O000000o_2 c(com.cn21.ued.a.M.f field, Object value) {
                return setFieldValue(field, value);
            }

            @Override
            public final O00OOo0.O000000o_2 c(O000Oo0 unknownFields) {
                return setUnknownFieldSet(unknownFields);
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
            public final W.O000000o_2 d(com.cn21.ued.a.M.f field, Object value) {
                return setFieldValue(field, value);
            }

            @Override
            public final W.O000000o_2 d(O000Oo0 unknownFields) {
                return setUnknownFieldSet(unknownFields);
            }

            @Override
            public final O00OOo0.O000000o_2 e(com.cn21.ued.a.M.f field, Object value) {
                return addRepeatedFieldValue(field, value);
            }

            @Override
            public final W.O000000o_2 e(O000Oo0 unknownFields) {
                return mergeUnknownFieldSet(unknownFields);
            }

            @Override
            public final W.O000000o_2 f(com.cn21.ued.a.M.f field, Object value) {
                return addRepeatedFieldValue(field, value);
            }

            @Override
            protected final W.O00000o0 aH() {
                return NetSpeedProto.fieldAccessorTable.O000000o(NetSpeedInfo.class, NetSpeedInfoBuilder.class);
            }

            private NetSpeedInfoBuilder() {
            }

            NetSpeedInfoBuilder(byte b) {
                this();
            }

            NetSpeedInfoBuilder(O000OOo.O00000Oo parent, byte b) {
                this(parent);
            }

            private NetSpeedInfoBuilder(O000OOo.O00000Oo parent) {
                super(parent);
            }

            @Override
            public final com.cn21.ued.a.M.O000000o_2 bW() {
                return NetSpeedProto.descriptor;
            }

            public final NetSpeedInfo build() {
                NetSpeedInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw p(result);
            }

            private NetSpeedInfo buildPartial() {
                NetSpeedInfo result = new NetSpeedInfo(this, (byte) 0);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.wifiUp = wifiUp;
                if ((from_bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.wifiDown = wifiDown;
                if ((from_bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.up4G = up4G;
                if ((from_bitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }
                result.down4G = down4G;
                if ((from_bitField0 & 16) == 16) {
                    to_bitField0 |= 16;
                }
                result.up3G = up3G;
                if ((from_bitField0 & 32) == 32) {
                    to_bitField0 |= 32;
                }
                result.down3G = down3G;
                if ((from_bitField0 & 64) == 64) {
                    to_bitField0 |= 64;
                }
                result.up2G = up2G;
                if ((from_bitField0 & 128) == 128) {
                    to_bitField0 |= 128;
                }
                result.down2G = down2G;
                if ((from_bitField0 & 256) == 256) {
                    to_bitField0 |= 256;
                }
                result.totalUp = totalUp;
                if ((from_bitField0 & 512) == 512) {
                    to_bitField0 |= 512;
                }
                result.totalDown = totalDown;
                if ((bitField0 & 1024) == 1024) {
                    netUpSpeeds = Collections.unmodifiableList(netUpSpeeds);
                    bitField0 = (bitField0 & -1025);
                }
                result.netUpSpeeds = netUpSpeeds;
                if ((bitField0 & 2048) == 2048) {
                    netDownSpeeds = Collections.unmodifiableList(netDownSpeeds);
                    bitField0 = (bitField0 & -2049);
                }
                result.netDownSpeeds = netDownSpeeds;
                if ((from_bitField0 & 4096) == 4096) {
                    to_bitField0 |= 1024;
                }
                result.packageName = packageName;
                if ((from_bitField0 & 8192) == 8192) {
                    to_bitField0 |= 2048;
                }
                result.appName = appName;
                result.bitField0 = to_bitField0;
                or();
                return result;
            }

            private NetSpeedInfoBuilder setFieldValue(com.cn21.ued.a.M.f field, Object value) {
                return (NetSpeedInfoBuilder) super.d(field, value);
            }

            private NetSpeedInfoBuilder addRepeatedFieldValue(com.cn21.ued.a.M.f field, Object value) {
                return (NetSpeedInfoBuilder) super.f(field, value);
            }

            private NetSpeedInfoBuilder mergeFromMessage(O00OOo0 message) {
                if (message instanceof NetSpeedInfo) {
                    return mergeFromNetSpeedInfo((NetSpeedInfo) message);
                }
                super.c(message);
                return this;
            }

            public final NetSpeedInfoBuilder mergeFromNetSpeedInfo(NetSpeedInfo other) {
                if (other == NetSpeedInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasWifiUp()) {
                    setWifiUp(other.getWifiUp());
                }
                if (other.hasWifiDown()) {
                    setWifiDown(other.getWifiDown());
                }
                if (other.hasUp4G()) {
                    setUp4G(other.getUp4G());
                }
                if (other.hasDown4G()) {
                    setDown4G(other.getDown4G());
                }
                if (other.hasUp3G()) {
                    setUp3G(other.getUp3G());
                }
                if (other.hasDown3G()) {
                    setDown3G(other.getDown3G());
                }
                if (other.hasUp2G()) {
                    setUp2G(other.getUp2G());
                }
                if (other.hasDown2G()) {
                    setDown2G(other.getDown2G());
                }
                if (other.hasTotalUp()) {
                    setTotalUp(other.getTotalUp());
                }
                if (other.hasTotalDown()) {
                    setTotalDown(other.getTotalDown());
                }
                if (!other.netUpSpeeds.isEmpty()) {
                    if (netUpSpeeds.isEmpty()) {
                        netUpSpeeds = other.netUpSpeeds;
                        bitField0 = (bitField0 & -1025);
                    } else {
                        ensureNetUpSpeedsIsMutable();
                        netUpSpeeds.addAll(other.netUpSpeeds);
                    }
                    onChanged();
                }
                if (!other.netDownSpeeds.isEmpty()) {
                    if (netDownSpeeds.isEmpty()) {
                        netDownSpeeds = other.netDownSpeeds;
                        bitField0 = (bitField0 & -2049);
                    } else {
                        ensureNetDownSpeedsIsMutable();
                        netDownSpeeds.addAll(other.netDownSpeeds);
                    }
                    onChanged();
                }
                if (other.hasPackageName()) {
                    bitField0 |= 4096;
                    packageName = other.packageName;
                    onChanged();
                }
                if (other.hasAppName()) {
                    bitField0 |= 8192;
                    appName = other.appName;
                    onChanged();
                }
                mergeUnknownFieldSet(other.po);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private NetSpeedInfoBuilder mergeFromStream(final O0O0O0o input, final O000OO0o extensionRegistry) throws IOException {
                NetSpeedInfo parsedMessage = null;

                try {
                    parsedMessage = NetSpeedInfo.PARSER.a(input, extensionRegistry);
                } catch (Z e) {
                    parsedMessage = (NetSpeedInfo) e.oC();
                    throw e.oD();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromNetSpeedInfo(parsedMessage);
                    }
                }
                return this;
            }

            public final NetSpeedInfoBuilder setWifiUp(long value) {
                bitField0 |= 1;
                wifiUp = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setWifiDown(long value) {
                bitField0 |= 2;
                wifiDown = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setUp4G(long value) {
                bitField0 |= 4;
                up4G = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setDown4G(long value) {
                bitField0 |= 8;
                down4G = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setUp3G(long value) {
                bitField0 |= 16;
                up3G = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setDown3G(long value) {
                bitField0 |= 32;
                down3G = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setUp2G(long value) {
                bitField0 |= 64;
                up2G = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setDown2G(long value) {
                bitField0 |= 128;
                down2G = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setTotalUp(long value) {
                bitField0 |= 256;
                totalUp = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setTotalDown(long value) {
                bitField0 |= 512;
                totalDown = value;
                onChanged();
                return this;
            }

            private void ensureNetUpSpeedsIsMutable() {
                if ((bitField0 & 1024) != 1024) {
                    netUpSpeeds = new ArrayList<Double>(netUpSpeeds);
                    bitField0 |= 1024;
                }
            }

            public final NetSpeedInfoBuilder addAllNetUpSpeeds(Iterable<? extends Double> values) {
                ensureNetUpSpeedsIsMutable();
                O0O00oO.O000000o_2 .a(values, netUpSpeeds);
                onChanged();
                return this;
            }

            private void ensureNetDownSpeedsIsMutable() {
                if ((bitField0 & 2048) != 2048) {
                    netDownSpeeds = new ArrayList<Double>(netDownSpeeds);
                    bitField0 |= 2048;
                }
            }

            public final NetSpeedInfoBuilder addAllNetDownSpeeds(Iterable<? extends Double> values) {
                ensureNetDownSpeedsIsMutable();
                O0O00oO.O000000o_2 .a(values, netDownSpeeds);
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setPackageName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 4096;
                packageName = value;
                onChanged();
                return this;
            }

            public final NetSpeedInfoBuilder setAppName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 8192;
                appName = value;
                onChanged();
                return this;
            }

            private NetSpeedInfoBuilder setUnknownFieldSet(final O000Oo0 unknownFields) {
                return (NetSpeedInfoBuilder) super.d(unknownFields);
            }

            private NetSpeedInfoBuilder mergeUnknownFieldSet(final O000Oo0 unknownFields) {
                return (NetSpeedInfoBuilder) super.e(unknownFields);
            }

        }

    }

}
