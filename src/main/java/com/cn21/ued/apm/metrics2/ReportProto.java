package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000OOo0;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O00OoOO0;
import com.cn21.ued.a.O0O00oO;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;

import java.util.List;

public final class ReportProto {
    
    static com.cn21.ued.a.M.g fileDescriptor;
    private final static com.cn21.ued.a.M.O000000o_2 reportDescriptor;
    private final static W.O00000o0
    internalFieldAccessorTable;
    
    static {
        String[] descriptorData = {
                "",
                "",
                "",
                ""
        };
        // Stores the built file descriptor in fileDescriptor.
        ReportDescriptorAssigner assigner = new ReportDescriptorAssigner();
        com.cn21.ued.a.M.g.O000000o(descriptorData,
                new com.cn21.ued.a.M.g[] {
                        PageTraceProto.getFileDescriptor(),
                        PerfProto.getDescriptor(),
                        MetricsProto.getDescriptor(),
                        TrafficProto.getDescriptor(),
                        SignalStatsProto.getDescriptor(),
                        HttpRecordProto.getDescriptor(),
                        EventProto.getDescriptor(),
                        PerfProto2.getDescriptor(),
                        PerfData.getFileDescriptor(),
                }, assigner);
        reportDescriptor =
                fileDescriptor.O0000O0o().get(0);
        internalFieldAccessorTable = new W.O00000o0(
                reportDescriptor,
                new String[] { "Behavior", "UserEvent", "Interaction", "UserTraffic", "Network", "HttpRecord", "CustomEvent", "AppException", "BlockCanary", "OSType", "ScreenSize", "Latitude", "Longitude", "TotalMemory", "Pid", "Imei", "Mac", "Apmid", "CreateTime", "AppChannel", "SDKVersion", "OSVersion", "AppVersion", "IMSI", "Brand", "DeviceName", "ScreenResolution", "Operator", "PhoneNum", "", "E189CnUserName", "", "" });
        PageTraceProto.getFileDescriptor();
        PerfProto.getDescriptor();
        MetricsProto.getDescriptor();
        TrafficProto.getDescriptor();
        SignalStatsProto.getDescriptor();
        HttpRecordProto.getDescriptor();
        EventProto.getDescriptor();
        PerfProto2.getDescriptor();
        PerfData.getFileDescriptor();
    }
    
    
    public final static class Report extends
            W implements
            O00Oo00o {
        // Use Report.newBuilder() to construct.
        private Report(W.O000000o_2 < ? > builder) {
            super(builder);
        }
        
        Report(W.O000000o_2 builder, byte b) {
            this(builder);
        }
        
        private Report() {
            behaviors_ = java.util.Collections.emptyList();
            userEvents_ = java.util.Collections.emptyList();
            interactions_ = java.util.Collections.emptyList();
            userTraffics_ = java.util.Collections.emptyList();
            networks_ = java.util.Collections.emptyList();
            httpRecords_ = java.util.Collections.emptyList();
            customEvents_ = java.util.Collections.emptyList();
            appExceptions_ = java.util.Collections.emptyList();
            blockCanaries_ = java.util.Collections.emptyList();
            osType_ = -1;
            screenSize_ = -1.0;
            latitude_ = 180.0;
            longitude_ = 360.0;
            totalMemory_ = -1.0;
            pid_ = "";
            imei_ = "";
            mAC_ = "";
            aPMID_ = "";
            createTime_ = -1L;
            appChannel_ = "";
            sdkVersion_ = "";
            osVersion_ = "";
            appVersion_ = "";
            iMSI_ = "";
            brand_ = "";
            deviceName_ = "";
            screenResolution_ = "";
            operator_ = "";
            phoneNum_ = "";
            reserved30_ = "-";
            e189CnUserName_ = "-";
            reserved32_ = "-";
            reserved33_ = "-";
        }
        
        @Override
        protected final O00OOo0.O000000o_2 a(
                O000OOo.O00000Oo parent) {
            return new Builder(parent);
        }
        
        @Override
        public final O00OOo.O000000o_2 bQ() {
            return toBuilderInternal();
        }
        
        @Override
        public final O00OOo0.O000000o_2 bR() {
            return toBuilderInternal();
        }
        
        @Override
        public final O00OOo0.O000000o_2 bS() {
            return DEFAULT_INSTANCE.toBuilderInternal();
        }
        
        @Override
        public final O00OOo bT() {
            return DEFAULT_INSTANCE;
        }
        
        @Override
        public final O00OOo0 bU() {
            return DEFAULT_INSTANCE;
        }
        
        // Field builders are only created eagerly when this returns true.
        static boolean alwaysUseFieldBuilders() {
            return false;
        }
        
        @Override
        public final O000Oo0
        aG() {
            return this.po;
        }
        
        Report(O0O0O0o input, O000OO0o extensionRegistry, byte b) throws Z {
            this(input, extensionRegistry);
        }
        
        // Reads fields until the end tag; unrecognised tags go to the unknown field set.
        private Report(
                O0O0O0o input,
                O000OO0o extensionRegistry)
                throws Z {
            this();
            int mutable_bitField0_ = 0;
            O000Oo0.O000000o_2 unknownFields =
                    O000Oo0.O000000o();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.O000000o();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!a(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                behaviors_ = new java.util.ArrayList<PageTraceProto.PageEvent>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            behaviors_.add(
                                    input.O000000o(PageTraceProto.PageEvent.PARSER, extensionRegistry));
                            break;
                        }
                        case 18: {
                            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                                userEvents_ = new java.util.ArrayList<PerfProto.PageSample>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            userEvents_.add(
                                    input.O000000o(PerfProto.PageSample.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                interactions_ = new java.util.ArrayList<MetricsProto.MetricsSample>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            interactions_.add(
                                    input.O000000o(MetricsProto.MetricsSample.PARSER, extensionRegistry));
                            break;
                        }
                        case 34: {
                            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                                userTraffics_ = new java.util.ArrayList<TrafficProto.TrafficRecord>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            userTraffics_.add(
                                    input.O000000o(TrafficProto.TrafficRecord.PARSER, extensionRegistry));
                            break;
                        }
                        case 42: {
                            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                                networks_ = new java.util.ArrayList<SignalStatsProto.Stats>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            networks_.add(
                                    input.O000000o(SignalStatsProto.Stats.PARSER, extensionRegistry));
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                                httpRecords_ = new java.util.ArrayList<HttpRecordProto.HttpRecord>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            httpRecords_.add(
                                    input.O000000o(HttpRecordProto.HttpRecord.PARSER, extensionRegistry));
                            break;
                        }
                        case 58: {
                            if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
                                customEvents_ = new java.util.ArrayList<EventProto.EventRecord>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            customEvents_.add(
                                    input.O000000o(EventProto.EventRecord.PARSER, extensionRegistry));
                            break;
                        }
                        case 66: {
                            if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                                appExceptions_ = new java.util.ArrayList<PerfProto2.PerfRecord>();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            appExceptions_.add(
                                    input.O000000o(PerfProto2.PerfRecord.PARSER, extensionRegistry));
                            break;
                        }
                        case 74: {
                            if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
                                blockCanaries_ = new java.util.ArrayList<PerfData.PerfRecord>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            blockCanaries_.add(
                                    input.O000000o(PerfData.PerfRecord.PARSER, extensionRegistry));
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000001;
                            osType_ = input.O00000oo();
                            break;
                        }
                        case 89: {
                            bitField0_ |= 0x00000002;
                            screenSize_ = input.O00000Oo();
                            break;
                        }
                        case 97: {
                            bitField0_ |= 0x00000004;
                            latitude_ = input.O00000Oo();
                            break;
                        }
                        case 105: {
                            bitField0_ |= 0x00000008;
                            longitude_ = input.O00000Oo();
                            break;
                        }
                        case 113: {
                            bitField0_ |= 0x00000010;
                            totalMemory_ = input.O00000Oo();
                            break;
                        }
                        case 122: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00000020;
                            pid_ = bs4;
                            break;
                        }
                        case 130: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00000040;
                            imei_ = bs4;
                            break;
                        }
                        case 138: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00000080;
                            mAC_ = bs4;
                            break;
                        }
                        case 146: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00000100;
                            aPMID_ = bs4;
                            break;
                        }
                        case 152: {
                            bitField0_ |= 0x00000200;
                            createTime_ = input.O00000oO();
                            break;
                        }
                        case 162: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00000400;
                            appChannel_ = bs4;
                            break;
                        }
                        case 170: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00000800;
                            sdkVersion_ = bs4;
                            break;
                        }
                        case 178: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00001000;
                            osVersion_ = bs4;
                            break;
                        }
                        case 186: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00002000;
                            appVersion_ = bs4;
                            break;
                        }
                        case 194: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00004000;
                            iMSI_ = bs4;
                            break;
                        }
                        case 202: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00008000;
                            brand_ = bs4;
                            break;
                        }
                        case 210: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00010000;
                            deviceName_ = bs4;
                            break;
                        }
                        case 218: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00020000;
                            screenResolution_ = bs4;
                            break;
                        }
                        case 226: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00040000;
                            operator_ = bs4;
                            break;
                        }
                        case 234: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00080000;
                            phoneNum_ = bs4;
                            break;
                        }
                        case 242: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00100000;
                            reserved30_ = bs4;
                            break;
                        }
                        case 250: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00200000;
                            e189CnUserName_ = bs4;
                            break;
                        }
                        case 258: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00400000;
                            reserved32_ = bs4;
                            break;
                        }
                        case 266: {
                            com.cn21.ued.a.f bs4 =
                                    input.O0000Ooo();
                            bitField0_ |= 0x00800000;
                            reserved33_ = bs4;
                            break;
                        }
                    }
                }
            } catch (Z e) {
                throw e.f(this);
            } catch (java.io.IOException e) {
                throw new Z(
                        e).f(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    behaviors_ = java.util.Collections.unmodifiableList(behaviors_);
                }
                if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                    userEvents_ = java.util.Collections.unmodifiableList(userEvents_);
                }
                if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                    interactions_ = java.util.Collections.unmodifiableList(interactions_);
                }
                if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                    userTraffics_ = java.util.Collections.unmodifiableList(userTraffics_);
                }
                if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                    networks_ = java.util.Collections.unmodifiableList(networks_);
                }
                if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
                    httpRecords_ = java.util.Collections.unmodifiableList(httpRecords_);
                }
                if ((mutable_bitField0_ & 0x00000040) == 0x00000040) {
                    customEvents_ = java.util.Collections.unmodifiableList(customEvents_);
                }
                if ((mutable_bitField0_ & 0x00000080) == 0x00000080) {
                    appExceptions_ = java.util.Collections.unmodifiableList(appExceptions_);
                }
                if ((mutable_bitField0_ & 0x00000100) == 0x00000100) {
                    blockCanaries_ = java.util.Collections.unmodifiableList(blockCanaries_);
                }
                this.po = unknownFields.O000000o();
                op();
            }
        }
        
        @Override
        protected final W.O00000o0
        aH() {
            return ReportProto.internalFieldAccessorTable.O000000o(
                    Report.class, Builder.class);
        }
        
        private int bitField0_;
        
        private List<PageTraceProto.PageEvent> behaviors_;

        private List<PerfProto.PageSample> userEvents_;

        private List<MetricsProto.MetricsSample> interactions_;

        private List<TrafficProto.TrafficRecord> userTraffics_;

        private List<SignalStatsProto.Stats> networks_;

        private List<HttpRecordProto.HttpRecord> httpRecords_;
        
        private List<EventProto.EventRecord> customEvents_;
        
        private List<PerfProto2.PerfRecord> appExceptions_;
        
        private List<PerfData.PerfRecord> blockCanaries_;
        
        private int osType_;
        public final boolean hasOsType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public final int
        getOsType() {
            return osType_;
        }
        
        private double screenSize_;
        public final boolean hasScreenSize() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public final double
        getScreenSize() {
            return screenSize_;
        }
        
        private double latitude_;
        public final boolean hasLatitude() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public final double
        getLatitude() {
            return latitude_;
        }
        
        private double longitude_;
        public final boolean hasLongitude() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public final double
        getLongitude() {
            return longitude_;
        }
        
        private double totalMemory_;
        public final boolean hasTotalMemory() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public final double
        getTotalMemory() {
            return totalMemory_;
        }
        
        private volatile Object
                pid_;
        public final boolean hasPid() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        private String getPid() {
            Object ref =
                    pid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    pid_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                imei_;
        public final boolean hasImei() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        private String getImei() {
            Object ref =
                    imei_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    imei_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                mAC_;
        public final boolean hasMac() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        private String getMac() {
            Object ref =
                    mAC_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    mAC_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                aPMID_;
        public final boolean hasApmid() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        private String getApmid() {
            Object ref =
                    aPMID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    aPMID_ =
                            s;
                }
                return s;
            }
        }
        
        private long createTime_;
        public final boolean hasCreateTime() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public final long
        getCreateTime() {
            return createTime_;
        }
        
        private volatile Object
                appChannel_;
        public final boolean hasAppChannel() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        private String getAppChannel() {
            Object ref =
                    appChannel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    appChannel_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                sdkVersion_;
        public final boolean hasSdkVersion() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        private String getSdkVersion() {
            Object ref =
                    sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    sdkVersion_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                osVersion_;
        public final boolean hasOsVersion() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        private String getOsVersion() {
            Object ref =
                    osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    osVersion_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                appVersion_;
        public final boolean hasAppVersion() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        private String getAppVersion() {
            Object ref =
                    appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    appVersion_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                iMSI_;
        public final boolean hasImsi() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        private String getImsi() {
            Object ref =
                    iMSI_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    iMSI_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                brand_;
        public final boolean hasBrand() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        private String getBrand() {
            Object ref =
                    brand_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    brand_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                deviceName_;
        public final boolean hasDeviceName() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        private String getDeviceName() {
            Object ref =
                    deviceName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    deviceName_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                screenResolution_;
        public final boolean hasScreenResolution() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        private String getScreenResolution() {
            Object ref =
                    screenResolution_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    screenResolution_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                operator_;
        public final boolean hasOperator() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }
        private String getOperator() {
            Object ref =
                    operator_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    operator_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                phoneNum_;
        public final boolean hasPhoneNum() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }
        private String getPhoneNum() {
            Object ref =
                    phoneNum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    phoneNum_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                reserved30_;
        public final boolean hasReserved30() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }
        private String getReserved30() {
            Object ref =
                    reserved30_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    reserved30_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                e189CnUserName_;
        public final boolean hasE189CnUserName() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }
        private String getE189CnUserName() {
            Object ref =
                    e189CnUserName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    e189CnUserName_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                reserved32_;
        public final boolean hasReserved32() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }
        private String getReserved32() {
            Object ref =
                    reserved32_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    reserved32_ =
                            s;
                }
                return s;
            }
        }
        
        private volatile Object
                reserved33_;
        public final boolean hasReserved33() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }
        private String getReserved33() {
            Object ref =
                    reserved33_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.cn21.ued.a.f bs4 =
                        (com.cn21.ued.a.f) ref;
                String s = bs4.hz();
                if (bs4.hA()) {
                    reserved33_ =
                            s;
                }
                return s;
            }
        }
        
        private byte memoizedIsInitialized = -1;
        
        @Override
        public final boolean
        isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public final void a(com.cn21.ued.a.h output)
                throws java.io.IOException {
            for (int i = 0; i < behaviors_.size(); i++) {
                output.O000000o(1, behaviors_.get(i));
            }
            for (int i = 0; i < userEvents_.size(); i++) {
                output.O000000o(2, userEvents_.get(i));
            }
            for (int i = 0; i < interactions_.size(); i++) {
                output.O000000o(3, interactions_.get(i));
            }
            for (int i = 0; i < userTraffics_.size(); i++) {
                output.O000000o(4, userTraffics_.get(i));
            }
            for (int i = 0; i < networks_.size(); i++) {
                output.O000000o(5, networks_.get(i));
            }
            for (int i = 0; i < httpRecords_.size(); i++) {
                output.O000000o(6, httpRecords_.get(i));
            }
            for (int i = 0; i < customEvents_.size(); i++) {
                output.O000000o(7, customEvents_.get(i));
            }
            for (int i = 0; i < appExceptions_.size(); i++) {
                output.O000000o(8, appExceptions_.get(i));
            }
            for (int i = 0; i < blockCanaries_.size(); i++) {
                output.O000000o(9, blockCanaries_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.O00000Oo(10, osType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.O000000o(11, screenSize_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.O000000o(12, latitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.O000000o(13, longitude_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.O000000o(14, totalMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                W.a(output, 15, pid_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                W.a(output, 16, imei_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                W.a(output, 17, mAC_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                W.a(output, 18, aPMID_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.O000000o(19, createTime_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                W.a(output, 20, appChannel_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                W.a(output, 21, sdkVersion_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                W.a(output, 22, osVersion_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                W.a(output, 23, appVersion_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                W.a(output, 24, iMSI_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                W.a(output, 25, brand_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                W.a(output, 26, deviceName_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                W.a(output, 27, screenResolution_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                W.a(output, 28, operator_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                W.a(output, 29, phoneNum_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                W.a(output, 30, reserved30_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                W.a(output, 31, e189CnUserName_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                W.a(output, 32, reserved32_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                W.a(output, 33, reserved33_);
            }
            this.po.a(output);
        }
        
        @Override
        public final int bL() {
            int size = jr;
            if (size != -1) return size;
            
            size = 0;
            for (int i = 0; i < behaviors_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(1, behaviors_.get(i));
            }
            for (int i = 0; i < userEvents_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(2, userEvents_.get(i));
            }
            for (int i = 0; i < interactions_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(3, interactions_.get(i));
            }
            for (int i = 0; i < userTraffics_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(4, userTraffics_.get(i));
            }
            for (int i = 0; i < networks_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(5, networks_.get(i));
            }
            for (int i = 0; i < httpRecords_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(6, httpRecords_.get(i));
            }
            for (int i = 0; i < customEvents_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(7, customEvents_.get(i));
            }
            for (int i = 0; i < appExceptions_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(8, appExceptions_.get(i));
            }
            for (int i = 0; i < blockCanaries_.size(); i++) {
                size += com.cn21.ued.a.h
                        .O00000o0(9, blockCanaries_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.cn21.ued.a.h
                        .O00000oO(10, osType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(11, screenSize_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(12, latitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(13, longitude_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.cn21.ued.a.h
                        .O00000Oo(14, totalMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += W.a(15, pid_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += W.a(16, imei_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += W.a(17, mAC_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += W.a(18, aPMID_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.cn21.ued.a.h
                        .O00000o(19, createTime_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += W.a(20, appChannel_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += W.a(21, sdkVersion_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += W.a(22, osVersion_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += W.a(23, appVersion_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += W.a(24, iMSI_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += W.a(25, brand_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += W.a(26, deviceName_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += W.a(27, screenResolution_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += W.a(28, operator_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += W.a(29, phoneNum_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += W.a(30, reserved30_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += W.a(31, e189CnUserName_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += W.a(32, reserved32_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += W.a(33, reserved33_);
            }
            jr = size = size + this.po.bL();
            return size;
        }
        
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Report)) {
                return super.equals(obj);
            }
            Report other = (Report) obj;

            boolean result = true;
            result = result && behaviors_
                    .equals(other.behaviors_);
            result = result && userEvents_
                    .equals(other.userEvents_);
            result = result && interactions_
                    .equals(other.interactions_);
            result = result && userTraffics_
                    .equals(other.userTraffics_);
            result = result && networks_
                    .equals(other.networks_);
            result = result && httpRecords_
                    .equals(other.httpRecords_);
            result = result && customEvents_
                    .equals(other.customEvents_);
            result = result && appExceptions_
                    .equals(other.appExceptions_);
            result = result && blockCanaries_
                    .equals(other.blockCanaries_);
            result = result && (hasOsType() == other.hasOsType());
            if (hasOsType()) {
                result = result && (getOsType()
                        == other.getOsType());
            }
            result = result && (hasScreenSize() == other.hasScreenSize());
            if (hasScreenSize()) {
                result = result
                        && (Double.doubleToLongBits(getScreenSize())
                        == Double.doubleToLongBits(other.getScreenSize()));
            }
            result = result && (hasLatitude() == other.hasLatitude());
            if (hasLatitude()) {
                result = result
                        && (Double.doubleToLongBits(getLatitude())
                        == Double.doubleToLongBits(other.getLatitude()));
            }
            result = result && (hasLongitude() == other.hasLongitude());
            if (hasLongitude()) {
                result = result
                        && (Double.doubleToLongBits(getLongitude())
                        == Double.doubleToLongBits(other.getLongitude()));
            }
            result = result && (hasTotalMemory() == other.hasTotalMemory());
            if (hasTotalMemory()) {
                result = result
                        && (Double.doubleToLongBits(getTotalMemory())
                        == Double.doubleToLongBits(other.getTotalMemory()));
            }
            result = result && (hasPid() == other.hasPid());
            if (hasPid()) {
                result = result && getPid()
                        .equals(other.getPid());
            }
            result = result && (hasImei() == other.hasImei());
            if (hasImei()) {
                result = result && getImei()
                        .equals(other.getImei());
            }
            result = result && (hasMac() == other.hasMac());
            if (hasMac()) {
                result = result && getMac()
                        .equals(other.getMac());
            }
            result = result && (hasApmid() == other.hasApmid());
            if (hasApmid()) {
                result = result && getApmid()
                        .equals(other.getApmid());
            }
            result = result && (hasCreateTime() == other.hasCreateTime());
            if (hasCreateTime()) {
                result = result && (getCreateTime()
                        == other.getCreateTime());
            }
            result = result && (hasAppChannel() == other.hasAppChannel());
            if (hasAppChannel()) {
                result = result && getAppChannel()
                        .equals(other.getAppChannel());
            }
            result = result && (hasSdkVersion() == other.hasSdkVersion());
            if (hasSdkVersion()) {
                result = result && getSdkVersion()
                        .equals(other.getSdkVersion());
            }
            result = result && (hasOsVersion() == other.hasOsVersion());
            if (hasOsVersion()) {
                result = result && getOsVersion()
                        .equals(other.getOsVersion());
            }
            result = result && (hasAppVersion() == other.hasAppVersion());
            if (hasAppVersion()) {
                result = result && getAppVersion()
                        .equals(other.getAppVersion());
            }
            result = result && (hasImsi() == other.hasImsi());
            if (hasImsi()) {
                result = result && getImsi()
                        .equals(other.getImsi());
            }
            result = result && (hasBrand() == other.hasBrand());
            if (hasBrand()) {
                result = result && getBrand()
                        .equals(other.getBrand());
            }
            result = result && (hasDeviceName() == other.hasDeviceName());
            if (hasDeviceName()) {
                result = result && getDeviceName()
                        .equals(other.getDeviceName());
            }
            result = result && (hasScreenResolution() == other.hasScreenResolution());
            if (hasScreenResolution()) {
                result = result && getScreenResolution()
                        .equals(other.getScreenResolution());
            }
            result = result && (hasOperator() == other.hasOperator());
            if (hasOperator()) {
                result = result && getOperator()
                        .equals(other.getOperator());
            }
            result = result && (hasPhoneNum() == other.hasPhoneNum());
            if (hasPhoneNum()) {
                result = result && getPhoneNum()
                        .equals(other.getPhoneNum());
            }
            result = result && (hasReserved30() == other.hasReserved30());
            if (hasReserved30()) {
                result = result && getReserved30()
                        .equals(other.getReserved30());
            }
            result = result && (hasE189CnUserName() == other.hasE189CnUserName());
            if (hasE189CnUserName()) {
                result = result && getE189CnUserName()
                        .equals(other.getE189CnUserName());
            }
            result = result && (hasReserved32() == other.hasReserved32());
            if (hasReserved32()) {
                result = result && getReserved32()
                        .equals(other.getReserved32());
            }
            result = result && (hasReserved33() == other.hasReserved33());
            if (hasReserved33()) {
                result = result && getReserved33()
                        .equals(other.getReserved33());
            }
            result = result && this.po.equals(other.po);
            return result;
        }
        
        @Override
        public final int hashCode() {
            if (js != 0) {
                return js;
            }
            int hash = 41;
            hash = (19 * hash)
                    + ReportProto.reportDescriptor.hashCode();
            if (behaviors_.size() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + behaviors_.hashCode();
            }
            if (userEvents_.size() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + userEvents_.hashCode();
            }
            if (interactions_.size() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + interactions_.hashCode();
            }
            if (userTraffics_.size() > 0) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + userTraffics_.hashCode();
            }
            if (networks_.size() > 0) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + networks_.hashCode();
            }
            if (httpRecords_.size() > 0) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + httpRecords_.hashCode();
            }
            if (customEvents_.size() > 0) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + customEvents_.hashCode();
            }
            if (appExceptions_.size() > 0) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + appExceptions_.hashCode();
            }
            if (blockCanaries_.size() > 0) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + blockCanaries_.hashCode();
            }
            if (hasOsType()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getOsType();
            }
            if (hasScreenSize()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getScreenSize()));
            }
            if (hasLatitude()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getLatitude()));
            }
            if (hasLongitude()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getLongitude()));
            }
            if (hasTotalMemory()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + O000OOo0.O000000o(
                        Double.doubleToLongBits(getTotalMemory()));
            }
            if (hasPid()) {
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getPid().hashCode();
            }
            if (hasImei()) {
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getImei().hashCode();
            }
            if (hasMac()) {
                hash = (37 * hash) + 17;
                hash = (53 * hash) + getMac().hashCode();
            }
            if (hasApmid()) {
                hash = (37 * hash) + 18;
                hash = (53 * hash) + getApmid().hashCode();
            }
            if (hasCreateTime()) {
                hash = (37 * hash) + 19;
                hash = (53 * hash) + O000OOo0.O000000o(
                        getCreateTime());
            }
            if (hasAppChannel()) {
                hash = (37 * hash) + 20;
                hash = (53 * hash) + getAppChannel().hashCode();
            }
            if (hasSdkVersion()) {
                hash = (37 * hash) + 21;
                hash = (53 * hash) + getSdkVersion().hashCode();
            }
            if (hasOsVersion()) {
                hash = (37 * hash) + 22;
                hash = (53 * hash) + getOsVersion().hashCode();
            }
            if (hasAppVersion()) {
                hash = (37 * hash) + 23;
                hash = (53 * hash) + getAppVersion().hashCode();
            }
            if (hasImsi()) {
                hash = (37 * hash) + 24;
                hash = (53 * hash) + getImsi().hashCode();
            }
            if (hasBrand()) {
                hash = (37 * hash) + 25;
                hash = (53 * hash) + getBrand().hashCode();
            }
            if (hasDeviceName()) {
                hash = (37 * hash) + 26;
                hash = (53 * hash) + getDeviceName().hashCode();
            }
            if (hasScreenResolution()) {
                hash = (37 * hash) + 27;
                hash = (53 * hash) + getScreenResolution().hashCode();
            }
            if (hasOperator()) {
                hash = (37 * hash) + 28;
                hash = (53 * hash) + getOperator().hashCode();
            }
            if (hasPhoneNum()) {
                hash = (37 * hash) + 29;
                hash = (53 * hash) + getPhoneNum().hashCode();
            }
            if (hasReserved30()) {
                hash = (37 * hash) + 30;
                hash = (53 * hash) + getReserved30().hashCode();
            }
            if (hasE189CnUserName()) {
                hash = (37 * hash) + 31;
                hash = (53 * hash) + getE189CnUserName().hashCode();
            }
            if (hasReserved32()) {
                hash = (37 * hash) + 32;
                hash = (53 * hash) + getReserved32().hashCode();
            }
            if (hasReserved33()) {
                hash = (37 * hash) + 33;
                hash = (53 * hash) + getReserved33().hashCode();
            }
            hash = (29 * hash) + this.po.hashCode();
            js = hash;
            return hash;
        }
        
        public static Report parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return W.a(PARSER, input);
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilderInternal();
        }
        
        private Builder toBuilderInternal() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }
        
        public final static class Builder extends
                W.O000000o_2 implements
                O00Oo00o {
            
            private int bitField0_;
            private int bitField1_;

            private O00OoOO0<
                    PageTraceProto.PageEvent, PageTraceProto.PageEvent.Builder, O00Oo00o> behaviorsBuilder_;
            private O00OoOO0<
                    PerfProto.PageSample, PerfProto.PageSample.Builder, O00Oo00o> userEventsBuilder_;
            private O00OoOO0<
                    MetricsProto.MetricsSample, MetricsProto.MetricsSample.Builder, O00Oo00o> interactionsBuilder_;
            private O00OoOO0<
                    TrafficProto.TrafficRecord, TrafficProto.TrafficRecord.TrafficRecordBuilder, O00Oo00o> userTrafficsBuilder_;
            private O00OoOO0<
                    SignalStatsProto.Stats, SignalStatsProto.Stats.Builder, O00Oo00o> networksBuilder_;
            private O00OoOO0<
                    HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, O00Oo00o> httpRecordsBuilder_;
            private O00OoOO0<
                    EventProto.EventRecord, EventProto.EventRecord.EventRecordBuilder, O00Oo00o> customEventsBuilder_;
            private O00OoOO0<
                    PerfProto2.PerfRecord, PerfProto2.PerfRecord.CrashRecord, O00Oo00o> appExceptionsBuilder_;
            private O00OoOO0<
                    PerfData.PerfRecord, PerfData.PerfRecord.Builder, O00Oo00o> blockCanariesBuilder_;

            private List<PageTraceProto.PageEvent> behaviors_ =
                    java.util.Collections.emptyList();
            private List<PerfProto.PageSample> userEvents_ =
                    java.util.Collections.emptyList();
            private List<MetricsProto.MetricsSample> interactions_ =
                    java.util.Collections.emptyList();
            private List<TrafficProto.TrafficRecord> userTraffics_ =
                    java.util.Collections.emptyList();
            private List<SignalStatsProto.Stats> networks_ =
                    java.util.Collections.emptyList();
            private List<HttpRecordProto.HttpRecord> httpRecords_ =
                    java.util.Collections.emptyList();
            private List<EventProto.EventRecord> customEvents_ =
                    java.util.Collections.emptyList();
            private List<PerfProto2.PerfRecord> appExceptions_ =
                    java.util.Collections.emptyList();
            private List<PerfData.PerfRecord> blockCanaries_ =
                    java.util.Collections.emptyList();

            private int osType_ = -1;
            private double screenSize_ = -1D;
            private double latitude_ = 180D;
            private double longitude_ = 360D;
            private double totalMemory_ = -1D;
            private Object
                    pid_ = "";
            private Object
                    imei_ = "";
            private Object
                    mAC_ = "";
            private Object
                    aPMID_ = "";
            private long createTime_ = -1L;
            private Object
                    appChannel_ = "";
            private Object
                    sdkVersion_ = "";
            private Object
                    osVersion_ = "";
            private Object
                    appVersion_ = "";
            private Object
                    iMSI_ = "";
            private Object
                    brand_ = "";
            private Object
                    deviceName_ = "";
            private Object
                    screenResolution_ = "";
            private Object
                    operator_ = "";
            private Object
                    phoneNum_ = "";
            private Object
                    reserved30_ = "-";
            private Object
                    e189CnUserName_ = "-";
            private Object
                    reserved32_ = "-";
            private Object
                    reserved33_ = "-";

            @Override
            public final O00OOo0.O000000o_2 b(O00OOo0 other) {
                return mergeFrom(other);
            }

            @Override
            public final O00OOo bT() {
                return Report.getDefaultInstance();
            }

            @Override
            public final O00OOo0 bU() {
                return Report.getDefaultInstance();
            }

            @Override
            public final W.O000000o_2 bZ() {
                return (Builder) super.bZ();
            }

            @Override
            public final O000OOo.O000000o_2 c(O00OOo0 other) {
                return mergeFrom(other);
            }

            @Override
            public final O00OOo.O000000o_2 c(
                    O0O0O0o input,
                    O000OO0o extensionRegistry)
                    throws java.io.IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final O00OOo0.O000000o_2 c(final com.cn21.ued.a.M.f field,
                                              final Object value) {
                return setField(field, value);
            }

            @Override
            public final O00OOo0.O000000o_2 c(
                    final O000Oo0 unknownFields) {
                return setUnknownFields(unknownFields);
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
            public final O000OOo.O000000o_2 d(
                    O0O0O0o input,
                    O000OO0o extensionRegistry)
                    throws java.io.IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final W.O000000o_2 d(final com.cn21.ued.a.M.f field,
                                        final Object value) {
                return setField(field, value);
            }

            @Override
            public final W.O000000o_2 d(
                    final O000Oo0 unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public final O00OOo0.O000000o_2 e(
                    final com.cn21.ued.a.M.f field,
                    final Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public final W.O000000o_2 e(
                    final O000Oo0 unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            @Override
            public final W.O000000o_2 f(
                    final com.cn21.ued.a.M.f field,
                    final Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            protected final W.O00000o0 aH() {
                return ReportProto.internalFieldAccessorTable.O000000o(
                        Report.class, Builder.class);
            }
            
            // Construct using ReportProto.Report.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            Builder(byte b) {
                this();
            }
            
            Builder(O000OOo.O00000Oo parent, byte b) {
                this(parent);
            }
            
            private Builder(
                    O000OOo.O00000Oo parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Report.alwaysUseFieldBuilders()) {
                    getBehaviorsFieldBuilder();
                    getUserEventsFieldBuilder();
                    getInteractionsFieldBuilder();
                    getUserTrafficsFieldBuilder();
                    getNetworksFieldBuilder();
                    getHttpRecordsFieldBuilder();
                    getCustomEventsFieldBuilder();
                    getAppExceptionsFieldBuilder();
                    getBlockCanariesFieldBuilder();
                }
            }

            @Override
            public final com.cn21.ued.a.M.O000000o_2
                    bW() {
                return ReportProto.reportDescriptor;
            }
            
            public final Report build() {
                Report result = buildPartial();
                if (!result.isInitialized()) {
                    throw p(result);
                }
                return result;
            }
            
            private Report buildPartial() {
                Report result = new Report(this);
                int from_bitField0_ = bitField0_;
                if (behaviorsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        behaviors_ = java.util.Collections.unmodifiableList(behaviors_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.behaviors_ = behaviors_;
                } else {
                    result.behaviors_ = behaviorsBuilder_.O00000oO();
                }
                if (userEventsBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        userEvents_ = java.util.Collections.unmodifiableList(userEvents_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.userEvents_ = userEvents_;
                } else {
                    result.userEvents_ = userEventsBuilder_.O00000oO();
                }
                if (interactionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        interactions_ = java.util.Collections.unmodifiableList(interactions_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.interactions_ = interactions_;
                } else {
                    result.interactions_ = interactionsBuilder_.O00000oO();
                }
                if (userTrafficsBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        userTraffics_ = java.util.Collections.unmodifiableList(userTraffics_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.userTraffics_ = userTraffics_;
                } else {
                    result.userTraffics_ = userTrafficsBuilder_.O00000oO();
                }
                if (networksBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        networks_ = java.util.Collections.unmodifiableList(networks_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.networks_ = networks_;
                } else {
                    result.networks_ = networksBuilder_.O00000oO();
                }
                if (httpRecordsBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                        httpRecords_ = java.util.Collections.unmodifiableList(httpRecords_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.httpRecords_ = httpRecords_;
                } else {
                    result.httpRecords_ = httpRecordsBuilder_.O00000oO();
                }
                if (customEventsBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                        customEvents_ = java.util.Collections.unmodifiableList(customEvents_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.customEvents_ = customEvents_;
                } else {
                    result.customEvents_ = customEventsBuilder_.O00000oO();
                }
                if (appExceptionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000080) == 0x00000080)) {
                        appExceptions_ = java.util.Collections.unmodifiableList(appExceptions_);
                        bitField0_ = (bitField0_ & ~0x00000080);
                    }
                    result.appExceptions_ = appExceptions_;
                } else {
                    result.appExceptions_ = appExceptionsBuilder_.O00000oO();
                }
                if (blockCanariesBuilder_ == null) {
                    if (((bitField0_ & 0x00000100) == 0x00000100)) {
                        blockCanaries_ = java.util.Collections.unmodifiableList(blockCanaries_);
                        bitField0_ = (bitField0_ & ~0x00000100);
                    }
                    result.blockCanaries_ = blockCanaries_;
                } else {
                    result.blockCanaries_ = blockCanariesBuilder_.O00000oO();
                }
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.osType_ = osType_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.screenSize_ = screenSize_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.latitude_ = latitude_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.longitude_ = longitude_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.totalMemory_ = totalMemory_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.pid_ = pid_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.imei_ = imei_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.mAC_ = mAC_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.aPMID_ = aPMID_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.createTime_ = createTime_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.appChannel_ = appChannel_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.sdkVersion_ = sdkVersion_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.osVersion_ = osVersion_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.appVersion_ = appVersion_;
                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.iMSI_ = iMSI_;
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.brand_ = brand_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.deviceName_ = deviceName_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.screenResolution_ = screenResolution_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.operator_ = operator_;
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.phoneNum_ = phoneNum_;
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.reserved30_ = reserved30_;
                if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.e189CnUserName_ = e189CnUserName_;
                if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.reserved32_ = reserved32_;
                from_bitField0_ = bitField1_;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.reserved33_ = reserved33_;
                result.bitField0_ = to_bitField0_;
                or();
                return result;
            }

            private Builder setField(final com.cn21.ued.a.M.f field,
                                     final Object value) {
                return (Builder) super.d(field, value);
            }
            
            private Builder addRepeatedField(
                    final com.cn21.ued.a.M.f field,
                    final Object value) {
                return (Builder) super.f(field, value);
            }
            
            private Builder mergeFrom(O00OOo0 other) {
                if (other instanceof Report) {
                    return mergeFrom((Report) other);
                }
                super.c(other);
                return this;
            }
            
            public final Builder mergeFrom(final Report other) {
                if (other == Report.getDefaultInstance())
                    return this;
                if (behaviorsBuilder_ == null) {
                    if (!other.behaviors_.isEmpty()) {
                        if (behaviors_.isEmpty()) {
                            behaviors_ = other.behaviors_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureBehaviorsIsMutable();
                            behaviors_.addAll(other.behaviors_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.behaviors_.isEmpty()) {
                        if (behaviorsBuilder_.O00000o()) {
                            behaviorsBuilder_.O00000Oo();
                            behaviorsBuilder_ = null;
                            behaviors_ = other.behaviors_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            behaviorsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getBehaviorsFieldBuilder() : null;
                        } else {
                            behaviorsBuilder_.O000000o(other.behaviors_);
                        }
                    }
                }
                if (userEventsBuilder_ == null) {
                    if (!other.userEvents_.isEmpty()) {
                        if (userEvents_.isEmpty()) {
                            userEvents_ = other.userEvents_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            if ((bitField0_ & 0x00000002) != 0x00000002) {
                                userEvents_ = new java.util.ArrayList<PerfProto.PageSample>(userEvents_);
                                bitField0_ |= 0x00000002;
                            }
                            userEvents_.addAll(other.userEvents_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.userEvents_.isEmpty()) {
                        if (userEventsBuilder_.O00000o()) {
                            userEventsBuilder_.O00000Oo();
                            userEventsBuilder_ = null;
                            userEvents_ = other.userEvents_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            userEventsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getUserEventsFieldBuilder() : null;
                        } else {
                            userEventsBuilder_.O000000o(other.userEvents_);
                        }
                    }
                }
                if (interactionsBuilder_ == null) {
                    if (!other.interactions_.isEmpty()) {
                        if (interactions_.isEmpty()) {
                            interactions_ = other.interactions_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            if ((bitField0_ & 0x00000004) != 0x00000004) {
                                interactions_ = new java.util.ArrayList<MetricsProto.MetricsSample>(interactions_);
                                bitField0_ |= 0x00000004;
                            }
                            interactions_.addAll(other.interactions_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.interactions_.isEmpty()) {
                        if (interactionsBuilder_.O00000o()) {
                            interactionsBuilder_.O00000Oo();
                            interactionsBuilder_ = null;
                            interactions_ = other.interactions_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            interactionsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getInteractionsFieldBuilder() : null;
                        } else {
                            interactionsBuilder_.O000000o(other.interactions_);
                        }
                    }
                }
                if (userTrafficsBuilder_ == null) {
                    if (!other.userTraffics_.isEmpty()) {
                        if (userTraffics_.isEmpty()) {
                            userTraffics_ = other.userTraffics_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureUserTrafficsIsMutable();
                            userTraffics_.addAll(other.userTraffics_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.userTraffics_.isEmpty()) {
                        if (userTrafficsBuilder_.O00000o()) {
                            userTrafficsBuilder_.O00000Oo();
                            userTrafficsBuilder_ = null;
                            userTraffics_ = other.userTraffics_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            userTrafficsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getUserTrafficsFieldBuilder() : null;
                        } else {
                            userTrafficsBuilder_.O000000o(other.userTraffics_);
                        }
                    }
                }
                if (networksBuilder_ == null) {
                    if (!other.networks_.isEmpty()) {
                        if (networks_.isEmpty()) {
                            networks_ = other.networks_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureNetworksIsMutable();
                            networks_.addAll(other.networks_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.networks_.isEmpty()) {
                        if (networksBuilder_.O00000o()) {
                            networksBuilder_.O00000Oo();
                            networksBuilder_ = null;
                            networks_ = other.networks_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            networksBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getNetworksFieldBuilder() : null;
                        } else {
                            networksBuilder_.O000000o(other.networks_);
                        }
                    }
                }
                if (httpRecordsBuilder_ == null) {
                    if (!other.httpRecords_.isEmpty()) {
                        if (httpRecords_.isEmpty()) {
                            httpRecords_ = other.httpRecords_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureHttpRecordsIsMutable();
                            httpRecords_.addAll(other.httpRecords_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.httpRecords_.isEmpty()) {
                        if (httpRecordsBuilder_.O00000o()) {
                            httpRecordsBuilder_.O00000Oo();
                            httpRecordsBuilder_ = null;
                            httpRecords_ = other.httpRecords_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            httpRecordsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getHttpRecordsFieldBuilder() : null;
                        } else {
                            httpRecordsBuilder_.O000000o(other.httpRecords_);
                        }
                    }
                }
                if (customEventsBuilder_ == null) {
                    if (!other.customEvents_.isEmpty()) {
                        if (customEvents_.isEmpty()) {
                            customEvents_ = other.customEvents_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                        } else {
                            ensureCustomEventsIsMutable();
                            customEvents_.addAll(other.customEvents_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.customEvents_.isEmpty()) {
                        if (customEventsBuilder_.O00000o()) {
                            customEventsBuilder_.O00000Oo();
                            customEventsBuilder_ = null;
                            customEvents_ = other.customEvents_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                            customEventsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getCustomEventsFieldBuilder() : null;
                        } else {
                            customEventsBuilder_.O000000o(other.customEvents_);
                        }
                    }
                }
                if (appExceptionsBuilder_ == null) {
                    if (!other.appExceptions_.isEmpty()) {
                        if (appExceptions_.isEmpty()) {
                            appExceptions_ = other.appExceptions_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                        } else {
                            if ((bitField0_ & 0x00000080) != 0x00000080) {
                                appExceptions_ = new java.util.ArrayList<PerfProto2.PerfRecord>(appExceptions_);
                                bitField0_ |= 0x00000080;
                            }
                            appExceptions_.addAll(other.appExceptions_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.appExceptions_.isEmpty()) {
                        if (appExceptionsBuilder_.O00000o()) {
                            appExceptionsBuilder_.O00000Oo();
                            appExceptionsBuilder_ = null;
                            appExceptions_ = other.appExceptions_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                            appExceptionsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getAppExceptionsFieldBuilder() : null;
                        } else {
                            appExceptionsBuilder_.O000000o(other.appExceptions_);
                        }
                    }
                }
                if (blockCanariesBuilder_ == null) {
                    if (!other.blockCanaries_.isEmpty()) {
                        if (blockCanaries_.isEmpty()) {
                            blockCanaries_ = other.blockCanaries_;
                            bitField0_ = (bitField0_ & ~0x00000100);
                        } else {
                            ensureBlockCanariesIsMutable();
                            blockCanaries_.addAll(other.blockCanaries_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.blockCanaries_.isEmpty()) {
                        if (blockCanariesBuilder_.O00000o()) {
                            blockCanariesBuilder_.O00000Oo();
                            blockCanariesBuilder_ = null;
                            blockCanaries_ = other.blockCanaries_;
                            bitField0_ = (bitField0_ & ~0x00000100);
                            blockCanariesBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getBlockCanariesFieldBuilder() : null;
                        } else {
                            blockCanariesBuilder_.O000000o(other.blockCanaries_);
                        }
                    }
                }
                if (other.hasOsType()) {
                    setOsType(other.getOsType());
                }
                if (other.hasScreenSize()) {
                    double screenSize = other.getScreenSize();
                    bitField0_ |= 0x00000400;
                    screenSize_ = screenSize;
                    onChanged();
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                if (other.hasLongitude()) {
                    setLongitude(other.getLongitude());
                }
                if (other.hasTotalMemory()) {
                    setTotalMemory(other.getTotalMemory());
                }
                if (other.hasPid()) {
                    bitField0_ |= 0x00004000;
                    pid_ = other.pid_;
                    onChanged();
                }
                if (other.hasImei()) {
                    bitField0_ |= 0x00008000;
                    imei_ = other.imei_;
                    onChanged();
                }
                if (other.hasMac()) {
                    bitField0_ |= 0x00010000;
                    mAC_ = other.mAC_;
                    onChanged();
                }
                if (other.hasApmid()) {
                    bitField0_ |= 0x00020000;
                    aPMID_ = other.aPMID_;
                    onChanged();
                }
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                if (other.hasAppChannel()) {
                    bitField0_ |= 0x00080000;
                    appChannel_ = other.appChannel_;
                    onChanged();
                }
                if (other.hasSdkVersion()) {
                    bitField0_ |= 0x00100000;
                    sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (other.hasOsVersion()) {
                    bitField0_ |= 0x00200000;
                    osVersion_ = other.osVersion_;
                    onChanged();
                }
                if (other.hasAppVersion()) {
                    bitField0_ |= 0x00400000;
                    appVersion_ = other.appVersion_;
                    onChanged();
                }
                if (other.hasImsi()) {
                    bitField0_ |= 0x00800000;
                    iMSI_ = other.iMSI_;
                    onChanged();
                }
                if (other.hasBrand()) {
                    bitField0_ |= 0x01000000;
                    brand_ = other.brand_;
                    onChanged();
                }
                if (other.hasDeviceName()) {
                    bitField0_ |= 0x02000000;
                    deviceName_ = other.deviceName_;
                    onChanged();
                }
                if (other.hasScreenResolution()) {
                    bitField0_ |= 0x04000000;
                    screenResolution_ = other.screenResolution_;
                    onChanged();
                }
                if (other.hasOperator()) {
                    bitField0_ |= 0x08000000;
                    operator_ = other.operator_;
                    onChanged();
                }
                if (other.hasPhoneNum()) {
                    bitField0_ |= 0x10000000;
                    phoneNum_ = other.phoneNum_;
                    onChanged();
                }
                if (other.hasReserved30()) {
                    bitField0_ |= 0x20000000;
                    reserved30_ = other.reserved30_;
                    onChanged();
                }
                if (other.hasE189CnUserName()) {
                    bitField0_ |= 0x40000000;
                    e189CnUserName_ = other.e189CnUserName_;
                    onChanged();
                }
                if (other.hasReserved32()) {
                    bitField0_ |= 0x80000000;
                    reserved32_ = other.reserved32_;
                    onChanged();
                }
                if (other.hasReserved33()) {
                    bitField1_ |= 0x00000001;
                    reserved33_ = other.reserved33_;
                    onChanged();
                }
                mergeUnknownFields(other.po);
                onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            private Builder mergeFrom(
                    O0O0O0o input,
                    O000OO0o extensionRegistry)
                    throws java.io.IOException {
                Report parsedMessage = null;
                try {
                    parsedMessage = PARSER.a(input, extensionRegistry);
                } catch (Z e) {
                    parsedMessage = (Report) e.oC();
                    throw e.oD();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureBehaviorsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    behaviors_ = new java.util.ArrayList<PageTraceProto.PageEvent>(behaviors_);
                    bitField0_ |= 0x00000001;
                }
            }
            
            public final Builder addAllBehaviors(
                    Iterable < ? extends PageTraceProto.PageEvent> values) {
                if (behaviorsBuilder_ == null) {
                    ensureBehaviorsIsMutable();
                    O0O00oO.O000000o_2.a(
                            values, behaviors_);
                    onChanged();
                } else {
                    behaviorsBuilder_.O000000o(values);
                }
                return this;
            }
            
            private O00OoOO0<
                    PageTraceProto.PageEvent, PageTraceProto.PageEvent.Builder, O00Oo00o>
            getBehaviorsFieldBuilder() {
                if (behaviorsBuilder_ == null) {
                    behaviorsBuilder_ =
                            new O00OoOO0<
                                    PageTraceProto.PageEvent, PageTraceProto.PageEvent.Builder, O00Oo00o>(
                                    behaviors_,
                                    ((bitField0_ & 0x00000001) == 0x00000001),
                                    ou(),
                                    os());
                    behaviors_ = null;
                }
                return behaviorsBuilder_;
            }
            
            private O00OoOO0<
                    PerfProto.PageSample, PerfProto.PageSample.Builder, O00Oo00o>
            getUserEventsFieldBuilder() {
                if (userEventsBuilder_ == null) {
                    userEventsBuilder_ =
                            new O00OoOO0<
                                    PerfProto.PageSample, PerfProto.PageSample.Builder, O00Oo00o>(
                                    userEvents_,
                                    ((bitField0_ & 0x00000002) == 0x00000002),
                                    ou(),
                                    os());
                    userEvents_ = null;
                }
                return userEventsBuilder_;
            }
            
            private O00OoOO0<
                    MetricsProto.MetricsSample, MetricsProto.MetricsSample.Builder, O00Oo00o>
            getInteractionsFieldBuilder() {
                if (interactionsBuilder_ == null) {
                    interactionsBuilder_ =
                            new O00OoOO0<
                                    MetricsProto.MetricsSample, MetricsProto.MetricsSample.Builder, O00Oo00o>(
                                    interactions_,
                                    ((bitField0_ & 0x00000004) == 0x00000004),
                                    ou(),
                                    os());
                    interactions_ = null;
                }
                return interactionsBuilder_;
            }

            private void ensureUserTrafficsIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    userTraffics_ = new java.util.ArrayList<TrafficProto.TrafficRecord>(userTraffics_);
                    bitField0_ |= 0x00000008;
                }
            }
            
            public final Builder addAllUserTraffics(
                    Iterable < ? extends TrafficProto.TrafficRecord> values) {
                if (userTrafficsBuilder_ == null) {
                    ensureUserTrafficsIsMutable();
                    O0O00oO.O000000o_2.a(
                            values, userTraffics_);
                    onChanged();
                } else {
                    userTrafficsBuilder_.O000000o(values);
                }
                return this;
            }
            
            private O00OoOO0<
                    TrafficProto.TrafficRecord, TrafficProto.TrafficRecord.TrafficRecordBuilder, O00Oo00o>
            getUserTrafficsFieldBuilder() {
                if (userTrafficsBuilder_ == null) {
                    userTrafficsBuilder_ =
                            new O00OoOO0<
                                    TrafficProto.TrafficRecord, TrafficProto.TrafficRecord.TrafficRecordBuilder, O00Oo00o>(
                                    userTraffics_,
                                    ((bitField0_ & 0x00000008) == 0x00000008),
                                    ou(),
                                    os());
                    userTraffics_ = null;
                }
                return userTrafficsBuilder_;
            }

            private void ensureNetworksIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    networks_ = new java.util.ArrayList<SignalStatsProto.Stats>(networks_);
                    bitField0_ |= 0x00000010;
                }
            }
            
            public final Builder addAllNetworks(
                    Iterable < ? extends SignalStatsProto.Stats> values) {
                if (networksBuilder_ == null) {
                    ensureNetworksIsMutable();
                    O0O00oO.O000000o_2.a(
                            values, networks_);
                    onChanged();
                } else {
                    networksBuilder_.O000000o(values);
                }
                return this;
            }
            
            private O00OoOO0<
                    SignalStatsProto.Stats, SignalStatsProto.Stats.Builder, O00Oo00o>
            getNetworksFieldBuilder() {
                if (networksBuilder_ == null) {
                    networksBuilder_ =
                            new O00OoOO0<
                                    SignalStatsProto.Stats, SignalStatsProto.Stats.Builder, O00Oo00o>(
                                    networks_,
                                    ((bitField0_ & 0x00000010) == 0x00000010),
                                    ou(),
                                    os());
                    networks_ = null;
                }
                return networksBuilder_;
            }

            private void ensureHttpRecordsIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    httpRecords_ = new java.util.ArrayList<HttpRecordProto.HttpRecord>(httpRecords_);
                    bitField0_ |= 0x00000020;
                }
            }
            
            public final Builder addAllHttpRecords(
                    Iterable < ? extends HttpRecordProto.HttpRecord> values) {
                if (httpRecordsBuilder_ == null) {
                    ensureHttpRecordsIsMutable();
                    O0O00oO.O000000o_2.a(
                            values, httpRecords_);
                    onChanged();
                } else {
                    httpRecordsBuilder_.O000000o(values);
                }
                return this;
            }
            
            private O00OoOO0<
                    HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, O00Oo00o>
            getHttpRecordsFieldBuilder() {
                if (httpRecordsBuilder_ == null) {
                    httpRecordsBuilder_ =
                            new O00OoOO0<
                                    HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, O00Oo00o>(
                                    httpRecords_,
                                    ((bitField0_ & 0x00000020) == 0x00000020),
                                    ou(),
                                    os());
                    httpRecords_ = null;
                }
                return httpRecordsBuilder_;
            }

            private void ensureCustomEventsIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    customEvents_ = new java.util.ArrayList<EventProto.EventRecord>(customEvents_);
                    bitField0_ |= 0x00000040;
                }
            }
            
            public final Builder addAllCustomEvents(
                    Iterable < ? extends EventProto.EventRecord> values) {
                if (customEventsBuilder_ == null) {
                    ensureCustomEventsIsMutable();
                    O0O00oO.O000000o_2.a(
                            values, customEvents_);
                    onChanged();
                } else {
                    customEventsBuilder_.O000000o(values);
                }
                return this;
            }
            
            private O00OoOO0<
                    EventProto.EventRecord, EventProto.EventRecord.EventRecordBuilder, O00Oo00o>
            getCustomEventsFieldBuilder() {
                if (customEventsBuilder_ == null) {
                    customEventsBuilder_ =
                            new O00OoOO0<
                                    EventProto.EventRecord, EventProto.EventRecord.EventRecordBuilder, O00Oo00o>(
                                    customEvents_,
                                    ((bitField0_ & 0x00000040) == 0x00000040),
                                    ou(),
                                    os());
                    customEvents_ = null;
                }
                return customEventsBuilder_;
            }
            
            private O00OoOO0<
                    PerfProto2.PerfRecord, PerfProto2.PerfRecord.CrashRecord, O00Oo00o>
            getAppExceptionsFieldBuilder() {
                if (appExceptionsBuilder_ == null) {
                    appExceptionsBuilder_ =
                            new O00OoOO0<
                                    PerfProto2.PerfRecord, PerfProto2.PerfRecord.CrashRecord, O00Oo00o>(
                                    appExceptions_,
                                    ((bitField0_ & 0x00000080) == 0x00000080),
                                    ou(),
                                    os());
                    appExceptions_ = null;
                }
                return appExceptionsBuilder_;
            }

            private void ensureBlockCanariesIsMutable() {
                if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                    blockCanaries_ = new java.util.ArrayList<PerfData.PerfRecord>(blockCanaries_);
                    bitField0_ |= 0x00000100;
                }
            }
            
            public final Builder addAllBlockCanaries(
                    Iterable < ? extends PerfData.PerfRecord> values) {
                if (blockCanariesBuilder_ == null) {
                    ensureBlockCanariesIsMutable();
                    O0O00oO.O000000o_2.a(
                            values, blockCanaries_);
                    onChanged();
                } else {
                    blockCanariesBuilder_.O000000o(values);
                }
                return this;
            }
            
            private O00OoOO0<
                    PerfData.PerfRecord, PerfData.PerfRecord.Builder, O00Oo00o>
            getBlockCanariesFieldBuilder() {
                if (blockCanariesBuilder_ == null) {
                    blockCanariesBuilder_ =
                            new O00OoOO0<
                                    PerfData.PerfRecord, PerfData.PerfRecord.Builder, O00Oo00o>(
                                    blockCanaries_,
                                    ((bitField0_ & 0x00000100) == 0x00000100),
                                    ou(),
                                    os());
                    blockCanaries_ = null;
                }
                return blockCanariesBuilder_;
            }

            public final Builder setOsType(int value) {
                bitField0_ |= 0x00000200;
                osType_ = value;
                onChanged();
                return this;
            }
            
            public final Builder setLatitude(double value) {
                bitField0_ |= 0x00000800;
                latitude_ = value;
                onChanged();
                return this;
            }
            
            public final Builder setLongitude(double value) {
                bitField0_ |= 0x00001000;
                longitude_ = value;
                onChanged();
                return this;
            }
            
            public final Builder setTotalMemory(double value) {
                bitField0_ |= 0x00002000;
                totalMemory_ = value;
                onChanged();
                return this;
            }

            public final Builder setPid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                pid_ = value;
                onChanged();
                return this;
            }

            public final Builder setImei(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                imei_ = value;
                onChanged();
                return this;
            }

            public final Builder setMac(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                mAC_ = value;
                onChanged();
                return this;
            }

            public final Builder setApmid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                aPMID_ = value;
                onChanged();
                return this;
            }

            public final Builder setCreateTime(long value) {
                bitField0_ |= 0x00040000;
                createTime_ = value;
                onChanged();
                return this;
            }

            public final Builder setAppChannel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                appChannel_ = value;
                onChanged();
                return this;
            }

            public final Builder setSdkVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                sdkVersion_ = value;
                onChanged();
                return this;
            }

            public final Builder setOsVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00200000;
                osVersion_ = value;
                onChanged();
                return this;
            }

            public final Builder setAppVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                appVersion_ = value;
                onChanged();
                return this;
            }

            public final Builder setImsi(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00800000;
                iMSI_ = value;
                onChanged();
                return this;
            }

            public final Builder setBrand(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                brand_ = value;
                onChanged();
                return this;
            }

            public final Builder setDeviceName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x02000000;
                deviceName_ = value;
                onChanged();
                return this;
            }

            public final Builder setScreenResolution(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                screenResolution_ = value;
                onChanged();
                return this;
            }

            public final Builder setOperator(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x08000000;
                operator_ = value;
                onChanged();
                return this;
            }

            public final Builder setPhoneNum(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000000;
                phoneNum_ = value;
                onChanged();
                return this;
            }

            public final Builder setReserved30(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                reserved30_ = value;
                onChanged();
                return this;
            }
            
            private Builder setUnknownFields(
                    final O000Oo0 unknownFields) {
                return (Builder) super.d(unknownFields);
            }
            
            private Builder mergeUnknownFields(
                    final O000Oo0 unknownFields) {
                return (Builder) super.e(unknownFields);
            }
        }
        
        private final static Report DEFAULT_INSTANCE;
        
        static {
            DEFAULT_INSTANCE = new Report();
        }
        
        public final static O00Oo0o0<Report>
                PARSER = new ReplyFactoryB();
        
        public final static Report getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        @Override
        public final O00Oo0o0<Report>
        bP() {
            return PARSER;
        }
        
    }
}
