/*
 * Defines the Report protocol buffer message and its Builder: nine repeated record lists (fields 1
 * to 9) and twenty-four optional device and app scalars (fields 10 to 33). The outer class's
 * static block builds the file descriptor from an embedded serialized descriptor and its
 * dependency files, then derives the message descriptor and the reflective field accessor table
 * that Report and Builder both look up. Data enters through the parsing constructor, which reads
 * tags from a CodedInputStream, or through Builder setters and merges; buildPartial then copies
 * builder state into an immutable Report. Report serializes with writeTo and getSerializedSize and
 * memoizes its size, hash code and initialization check. Each scalar's presence lives in bit masks
 * whose layout differs between Builder and Report, and buildPartial remaps one layout onto the
 * other.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * Holder for the descriptor objects of the Report file and for the Report message class itself.
 * Everything static here is set once, during class initialization, by the static block below, and
 * the nested Report and Builder only read it afterwards.
 */
public final class ReportProto {
    
    /**
     * Package-visible and not final because the assigner handed to internalBuildGeneratedFileFrom
     * writes it from inside that call. It must hold a value before the line that reads
     * getMessageTypes from it, so the assignment cannot be moved after that line.
     */
    static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor of the single message type this file contributes; Report.hashCode mixes its hash
     * into every hash code and Builder.getDescriptorForType returns it.
     */
    private final static Descriptors.Descriptor reportDescriptor;
    /**
     * Table mapping descriptor fields to reflective accessors on Report and Builder; both classes
     * bind it lazily through ensureFieldAccessorsInitialized the first time reflection is used.
     */
    private final static GeneratedMessageV3.FieldAccessorTable
    internalFieldAccessorTable;
    
    static {
        // Serialized descriptor of the file, kept as octal-escaped string pieces that are joined
        // and parsed at class load. The field numbers, wire types and default values used by the
        // parser, writeTo and the constructors below have to agree with it, so it must change only
        // together with that code.
        String[] descriptorData = {
        "\012\014Report.proto\022\020hudp.log.metrics\032\017PageTrace.proto\032\020PerfS"
        + "ample.proto\032\015Metrics.proto\032\015Traffic.proto\032\021SignalStats.proto"
        + "\032\020HttpRecord.proto\032\013Event.proto\032\013Crash.proto\032\021BlockCanar"
        + "y.proto\"\251\012\012\006Report\0227\012\010behavior\030\001 \003(\0132\033.hudp"
        + ".log.metrics.PageEventR\010behavior\022:\012\011userEvent\030\002 \003(\0132\034"
        + ".hudp.log.metrics.PageSampleR\011userEvent\022A\012\013interaction\030\003 \003("
        + "\0132\037.hudp.log.metrics.MetricsSampleR\013interaction\022A\012\013userTraffic"
        + "\030\004 \003(\0132\037.hudp.log.metrics.TrafficRecordR\013userTraffic\0221\012"
        + "\007network\030\005 \003(\0132\027.hudp.log.metrics.StatsR\007network\022<\012"
        + "\012httpRecord\030\006 \003(\0132\034.hudp.log.metrics.HttpRecordR\012httpRecord"
        + "\022?\012\013customEvent\030\007 \003(\0132\035.hudp.log.metrics.EventRecordR"
        + "\013customEvent\022A\012\014appException\030\010 \003(\0132\035.hudp.log.metrics"
        + ".CrashRecordR\014appException\022E\012\013blockCanary\030\011 \003(\0132#.hudp.l"
        + "og.metrics.BlockCanaryRecordR\013blockCanary\022\032\012\006oSType\030\012 \001("
        + "\005:\002-1R\006oSType\022\"\012\012screenSize\030\013 \001(\001:\002-1R\012scre"
        + "enSize\022\037\012\010latitude\030\014 \001(\001:\003180R\010latitude\022!\012"
        + "\011longitude\030\015 \001(\001:\003360R\011longitude\022$\012\013totalMemory"
        + "\030\016 \001(\001:\002-1R\013totalMemory\022\022\012\003pid\030\017 \001(\011:"
        + "\000R\003pid\022\024\012\004imei\030\020 \001(\011:\000R\004imei\022\022\012\003"
        + "mac\030\021 \001(\011:\000R\003mac\022\026\012\005apmid\030\022 \001(\011:\000R"
        + "\005apmid\022\"\012\012createTime\030\023 \001(\003:\002-1R\012createTime\022 "
        + "\012\012appChannel\030\024 \001(\011:\000R\012appChannel\022 \012\012sDKVersion"
        + "\030\025 \001(\011:\000R\012sDKVersion\022\036\012\011oSVersion\030\026 \001("
        + "\011:\000R\011oSVersion\022 \012\012appVersion\030\027 \001(\011:\000R\012appVer"
        + "sion\022\024\012\004iMSI\030\030 \001(\011:\000R\004iMSI\022\026\012\005brand"
        + "\030\031 \001(\011:\000R\005brand\022 \012\012deviceName\030\032 \001(\011:\000R"
        + "\012deviceName\022,\012\020screenResolution\030\033 \001(\011:\000R\020screenRes"
        + "olution\022\034\012\010operator\030\034 \001(\011:\000R\010operator\022\034\012"
        + "\010phoneNum\030\035 \001(\011:\000R\010phoneNum\022\023\012\003sid\030\036 \001"
        + "(\011:\001-R\003sid\022)\012\016e189CnUserName\030\037 \001(\011:\001-R\016e189C"
        + "nUserName\022!\012\012reserved32\030  \001(\011:\001-R\012reserved32\022!\012"
        + "\012reserved33\030! \001(\011:\001-R\012reserved33"
    };
        // Stores the built file descriptor in fileDescriptor.
        ReportDescriptorAssigner assigner = new ReportDescriptorAssigner();
        // Parses descriptorData and resolves its imports against the nine dependency descriptors;
        // calling each getter also forces that dependency class to initialize first. The array
        // order is the order in which imports are matched, so adding or removing an import means
        // editing this array to match.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        PageTraceProto.getFileDescriptor(),
                        PerfProto.getDescriptor(),
                        MetricsProto.getDescriptor(),
                        TrafficProto.getDescriptor(),
                        SignalStatsProto.getDescriptor(),
                        HttpRecordProto.getDescriptor(),
                        EventProto.getDescriptor(),
                        PerfProto2.getDescriptor(),
                        PerfData.getDescriptor(),
                }, assigner);
        // Index 0 is the only message type read from this file; it is taken after the assigner has
        // filled fileDescriptor, otherwise this line would throw a NullPointerException.
        reportDescriptor =
                fileDescriptor.getMessageTypes().get(0);
        // The names follow field numbers 1 to 33 in order, so the twenty-fourth entry "IMSI"
        // belongs to field 24 and the empty strings sit in the slots of fields 30, 32 and 33.
        // Reordering entries would bind reflective access to the wrong field.
        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                reportDescriptor,
                new String[] { "Behavior", "UserEvent", "Interaction", "UserTraffic", "Network", "HttpRecord", "CustomEvent", "AppException", "BlockCanary", "OSType", "ScreenSize", "Latitude", "Longitude", "TotalMemory", "Pid", "Imei", "Mac", "Apmid", "CreateTime", "AppChannel", "SDKVersion", "OSVersion", "AppVersion", "IMSI", "Brand", "DeviceName", "ScreenResolution", "Operator", "PhoneNum", "", "E189CnUserName", "", "" });
        // Results are discarded; each dependency class was already initialized when the dependency
        // array above was built, so these calls only return descriptors that exist by now.
        PageTraceProto.getFileDescriptor();
        PerfProto.getDescriptor();
        MetricsProto.getDescriptor();
        TrafficProto.getDescriptor();
        SignalStatsProto.getDescriptor();
        HttpRecordProto.getDescriptor();
        EventProto.getDescriptor();
        PerfProto2.getDescriptor();
        PerfData.getDescriptor();
    }
    
    
    /**
     * Immutable message holding the parsed or built report. Repeated fields are unmodifiable
     * lists, scalars are plain fields guarded by presence bits in bitField0_, and string fields
     * hold either a String or raw UTF-8 bytes until first read.
     */
    public final static class Report extends
            GeneratedMessageV3 implements
            MessageOrBuilder {
        // Use Report.newBuilder() to construct.
        private Report(GeneratedMessageV3.Builder < ? > builder) {
            // The superclass takes the builder's unknown fields and parent; the actual field
            // values are copied in afterwards by Builder.buildPartial, which writes this object's
            // private fields directly.
            super(builder);
        }
        
        /**
         * The byte argument only gives this constructor a distinct signature; the value is ignored
         * and construction is the same as the private builder constructor.
         */
        Report(GeneratedMessageV3.Builder builder, byte b) {
            this(builder);
        }
        
        /**
         * Sets every field to its declared default. Used for DEFAULT_INSTANCE and as the first
         * step of the parsing constructor, so any field absent from the input keeps exactly these
         * values.
         */
        private Report() {
            // Collections.emptyList is shared and immutable; the parsing constructor swaps in a
            // new ArrayList on the first element of a field, so an input without that field
            // allocates nothing.
            behaviors_ = java.util.Collections.emptyList();
            userEvents_ = java.util.Collections.emptyList();
            interactions_ = java.util.Collections.emptyList();
            userTraffics_ = java.util.Collections.emptyList();
            networks_ = java.util.Collections.emptyList();
            httpRecords_ = java.util.Collections.emptyList();
            customEvents_ = java.util.Collections.emptyList();
            appExceptions_ = java.util.Collections.emptyList();
            blockCanaries_ = java.util.Collections.emptyList();
            // Numeric defaults are sentinels rather than zero: an unset osType reads as -1,
            // latitude as 180.0 and longitude as 360.0, and the matching has method reports false.
            osType_ = -1;
            screenSize_ = -1.0;
            latitude_ = 180.0;
            longitude_ = 360.0;
            totalMemory_ = -1.0;
            // Most string fields default to the empty string, while fields 30 to 33 default to
            // "-"; the Builder uses the same defaults so a freshly built Report equals
            // DEFAULT_INSTANCE.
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
        
        /**
         * Creates a builder attached to a parent so that nested builder edits notify that parent
         * through onChanged.
         */
        @Override
        protected final Message.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }
        
        
        /**
         * Returns a builder pre-filled with this message's fields; for DEFAULT_INSTANCE it is
         * simply an empty builder.
         */
        @Override
        public final Message.Builder toBuilder() {
            return toBuilderInternal();
        }
        
        /**
         * Always starts from DEFAULT_INSTANCE, so the returned builder is empty regardless of this
         * message's contents.
         */
        @Override
        public final Message.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilderInternal();
        }
        
        
        /**
         * The shared default instance, with empty lists and no presence bits set.
         */
        @Override
        public final Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
        // Field builders are only created eagerly when this returns true.
        static boolean alwaysUseFieldBuilders() {
            // Returning false makes maybeForceBuilderInitialization do nothing and makes mergeFrom
            // leave each list's field builder null after it adopts another message's list.
            return false;
        }
        
        /**
         * Holds tags the parser did not recognise, kept so that writeTo emits them again and
         * equals and hashCode take them into account.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        
        /**
         * The byte argument only distinguishes this signature; parsing is delegated unchanged to
         * the private stream constructor.
         */
        Report(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }
        
        // Reads fields until the end tag; unrecognised tags go to the unknown field set.
        private Report(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are applied first, so a field missing from the input keeps its default and
            // its presence bit stays clear.
            this();
            // Local mask of which repeated lists were replaced by a fresh ArrayList during this
            // parse, using bit 0x1 for field 1 up to 0x100 for field 9; the finally block freezes
            // only those lists.
            int mutable_bitField0_ = 0;
            // Collects unrecognised fields while parsing; it is built into this.unknownFields in
            // the finally block, also after a failure.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A protocol buffer tag is the field number shifted left by three, ORed with
                    // the wire type; for example field 1 with wire type 2 gives 8 | 2 = 10.
                    // readTag returns 0 at the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input is exhausted, which ends a top-level message.
                        case 0:
                            done = true;
                            break;
                        // Unknown tags are stored in unknownFields; parseUnknownField returns
                        // false on an end-group tag, which also ends this message. Java matches a
                        // switch by case value, so this default's position above the other cases
                        // does not change which tags reach it.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (behavior) as a length-delimited message. The first
                        // occurrence replaces the shared empty list with an ArrayList and sets bit
                        // 0x1 in the local mask, so later occurrences append to the same list.
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                behaviors_ = new java.util.ArrayList<PageTraceProto.PageEvent>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Each occurrence of the tag adds one element in input order; repeated
                            // fields are never overwritten, so two occurrences give a list of two.
                            behaviors_.add(
                                    input.readMessage(PageTraceProto.PageEvent.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 18 is field 2 (2 << 3 | 2), read as PerfProto.PageSample elements
                        // into userEvents_, with local bit 0x2.
                        case 18: {
                            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                                userEvents_ = new java.util.ArrayList<PerfProto.PageSample>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            userEvents_.add(
                                    input.readMessage(PerfProto.PageSample.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 26 is field 3 (3 << 3 | 2), read as MetricsProto.MetricsSample
                        // elements into interactions_, with local bit 0x4.
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                interactions_ = new java.util.ArrayList<MetricsProto.MetricsSample>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            interactions_.add(
                                    input.readMessage(MetricsProto.MetricsSample.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 34 is field 4 (4 << 3 | 2), read as TrafficProto.TrafficRecord
                        // elements into userTraffics_, with local bit 0x8.
                        case 34: {
                            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                                userTraffics_ = new java.util.ArrayList<TrafficProto.TrafficRecord>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            userTraffics_.add(
                                    input.readMessage(TrafficProto.TrafficRecord.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 42 is field 5 (5 << 3 | 2), read as SignalStatsProto.Stats elements
                        // into networks_, with local bit 0x10.
                        case 42: {
                            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                                networks_ = new java.util.ArrayList<SignalStatsProto.Stats>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            networks_.add(
                                    input.readMessage(SignalStatsProto.Stats.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 50 is field 6 (6 << 3 | 2), read as HttpRecordProto.HttpRecord
                        // elements into httpRecords_, with local bit 0x20.
                        case 50: {
                            if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                                httpRecords_ = new java.util.ArrayList<HttpRecordProto.HttpRecord>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            httpRecords_.add(
                                    input.readMessage(HttpRecordProto.HttpRecord.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 58 is field 7 (7 << 3 | 2), read as EventProto.EventRecord elements
                        // into customEvents_, with local bit 0x40.
                        case 58: {
                            if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
                                customEvents_ = new java.util.ArrayList<EventProto.EventRecord>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            customEvents_.add(
                                    input.readMessage(EventProto.EventRecord.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 66 is field 8 (8 << 3 | 2); elements are parsed with
                        // PerfProto2.PerfRecord.PARSER into appExceptions_, with local bit 0x80.
                        case 66: {
                            if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                                appExceptions_ = new java.util.ArrayList<PerfProto2.PerfRecord>();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            appExceptions_.add(
                                    input.readMessage(PerfProto2.PerfRecord.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 74 is field 9 (9 << 3 | 2); this case uses the lowercase parser
                        // field of PerfData.PerfRecord, and the list uses local bit 0x100.
                        case 74: {
                            if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
                                blockCanaries_ = new java.util.ArrayList<PerfData.PerfRecord>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            blockCanaries_.add(
                                    input.readMessage(PerfData.PerfRecord.parser, extensionRegistry));
                            break;
                        }
                        // Tag 80 is field 10 (10 << 3 | 0, a varint). Scalars set their presence
                        // bit in bitField0_ directly; if the tag appears twice the later value
                        // wins because the field is simply reassigned.
                        case 80: {
                            bitField0_ |= 0x00000001;
                            osType_ = input.readInt32();
                            break;
                        }
                        // Tag 89 is field 11 with wire type 1 (11 << 3 | 1 = 89), a fixed
                        // eight-byte double.
                        case 89: {
                            bitField0_ |= 0x00000002;
                            screenSize_ = input.readDouble();
                            break;
                        }
                        // Tag 97 is field 12 (12 << 3 | 1), a fixed eight-byte double stored in
                        // latitude_ with bit 0x4.
                        case 97: {
                            bitField0_ |= 0x00000004;
                            latitude_ = input.readDouble();
                            break;
                        }
                        // Tag 105 is field 13 (13 << 3 | 1), a fixed eight-byte double stored in
                        // longitude_ with bit 0x8.
                        case 105: {
                            bitField0_ |= 0x00000008;
                            longitude_ = input.readDouble();
                            break;
                        }
                        // Tag 113 is field 14 (14 << 3 | 1), a fixed eight-byte double stored in
                        // totalMemory_ with bit 0x10.
                        case 113: {
                            bitField0_ |= 0x00000010;
                            totalMemory_ = input.readDouble();
                            break;
                        }
                        // Tag 122 is field 15 (15 << 3 | 2). The raw bytes are stored without a
                        // UTF-8 check; decoding is deferred to the getter, so invalid UTF-8 does
                        // not fail the parse.
                        case 122: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00000020;
                            pid_ = bs4;
                            break;
                        }
                        // Tag 130 is field 16 (16 << 3 | 2 = 130); tags of 128 or more occupy two
                        // varint bytes on the wire, but readTag already returns the decoded number
                        // compared here.
                        case 130: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00000040;
                            imei_ = bs4;
                            break;
                        }
                        // Tag 138 is field 17 (17 << 3 | 2), raw bytes stored in mAC_ with bit
                        // 0x80.
                        case 138: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00000080;
                            mAC_ = bs4;
                            break;
                        }
                        // Tag 146 is field 18 (18 << 3 | 2), raw bytes stored in aPMID_ with bit
                        // 0x100.
                        case 146: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00000100;
                            aPMID_ = bs4;
                            break;
                        }
                        // Tag 152 is field 19 (19 << 3 | 0), a varint read as a signed 64-bit
                        // value into createTime_ with bit 0x200.
                        case 152: {
                            bitField0_ |= 0x00000200;
                            createTime_ = input.readInt64();
                            break;
                        }
                        // Tag 162 is field 20 (20 << 3 | 2), raw bytes stored in appChannel_ with
                        // bit 0x400.
                        case 162: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00000400;
                            appChannel_ = bs4;
                            break;
                        }
                        // Tag 170 is field 21 (21 << 3 | 2), raw bytes stored in sdkVersion_ with
                        // bit 0x800.
                        case 170: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00000800;
                            sdkVersion_ = bs4;
                            break;
                        }
                        // Tag 178 is field 22 (22 << 3 | 2), raw bytes stored in osVersion_ with
                        // bit 0x1000.
                        case 178: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00001000;
                            osVersion_ = bs4;
                            break;
                        }
                        // Tag 186 is field 23 (23 << 3 | 2), raw bytes stored in appVersion_ with
                        // bit 0x2000.
                        case 186: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00002000;
                            appVersion_ = bs4;
                            break;
                        }
                        // Tag 194 is field 24 (24 << 3 | 2), raw bytes stored in iMSI_ with bit
                        // 0x4000.
                        case 194: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00004000;
                            iMSI_ = bs4;
                            break;
                        }
                        // Tag 202 is field 25 (25 << 3 | 2), raw bytes stored in brand_ with bit
                        // 0x8000.
                        case 202: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00008000;
                            brand_ = bs4;
                            break;
                        }
                        // Tag 210 is field 26 (26 << 3 | 2), raw bytes stored in deviceName_ with
                        // bit 0x10000.
                        case 210: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00010000;
                            deviceName_ = bs4;
                            break;
                        }
                        // Tag 218 is field 27 (27 << 3 | 2), raw bytes stored in screenResolution_
                        // with bit 0x20000.
                        case 218: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00020000;
                            screenResolution_ = bs4;
                            break;
                        }
                        // Tag 226 is field 28 (28 << 3 | 2), raw bytes stored in operator_ with
                        // bit 0x40000.
                        case 226: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00040000;
                            operator_ = bs4;
                            break;
                        }
                        // Tag 234 is field 29 (29 << 3 | 2), raw bytes stored in phoneNum_ with
                        // bit 0x80000.
                        case 234: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00080000;
                            phoneNum_ = bs4;
                            break;
                        }
                        // Tag 242 is field 30 (30 << 3 | 2), raw bytes stored in reserved30_ with
                        // bit 0x100000; reading it replaces the "-" default.
                        case 242: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00100000;
                            reserved30_ = bs4;
                            break;
                        }
                        // Tag 250 is field 31 (31 << 3 | 2), raw bytes stored in e189CnUserName_
                        // with bit 0x200000.
                        case 250: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00200000;
                            e189CnUserName_ = bs4;
                            break;
                        }
                        // Tag 258 is field 32 (32 << 3 | 2), raw bytes stored in reserved32_ with
                        // bit 0x400000.
                        case 258: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00400000;
                            reserved32_ = bs4;
                            break;
                        }
                        // Tag 266 is field 33 (33 << 3 | 2), raw bytes stored in reserved33_ with
                        // bit 0x800000, the highest bit bitField0_ uses in Report.
                        case 266: {
                            ByteString bs4 =
                                    input.readBytes();
                            bitField0_ |= 0x00800000;
                            reserved33_ = bs4;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled object to the exception so a caller such as
                // Builder.mergeFrom can still merge what was read before the failure; the finally
                // block runs first and freezes its lists.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped so callers only have to handle
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. Only lists replaced during this parse are
                // wrapped as unmodifiable; untouched ones are still the shared immutable empty
                // list, so wrapping them would only add an extra wrapper.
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
                // Unknown fields are built here so that even an unfinished message handed out with
                // an exception has a consistent unknownFields value.
                this.unknownFields = unknownFields.build();
                // Completes the immutable state of the parsed message after all fields are
                // assigned.
                makeExtensionsImmutable();
            }
        }
        
        /**
         * Binds the shared accessor table to Report and Builder on first reflective use; later
         * calls return the already-bound table.
         */
        @Override
        protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ReportProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(
                    Report.class, Builder.class);
        }
        
        /**
         * Presence bits for the scalar fields only: bit n belongs to field n + 10, so 0x1 is
         * osType (field 10) and 0x800000 is reserved33 (field 33). Repeated fields have no bit; an
         * empty list stands for absence.
         */
        private int bitField0_;
        
        /**
         * Field 1 elements in wire order; always an unmodifiable or shared empty list once the
         * message is constructed, so callers cannot change a built Report through it.
         */
        private List<PageTraceProto.PageEvent> behaviors_;

        /**
         * Field 2 elements, parsed with PerfProto.PageSample.PARSER.
         */
        private List<PerfProto.PageSample> userEvents_;

        /**
         * Field 3 elements, parsed with MetricsProto.MetricsSample.PARSER.
         */
        private List<MetricsProto.MetricsSample> interactions_;

        /**
         * Field 4 elements, parsed with TrafficProto.TrafficRecord.PARSER.
         */
        private List<TrafficProto.TrafficRecord> userTraffics_;

        /**
         * Field 5 elements, parsed with SignalStatsProto.Stats.PARSER.
         */
        private List<SignalStatsProto.Stats> networks_;

        /**
         * Field 6 elements, parsed with HttpRecordProto.HttpRecord.PARSER.
         */
        private List<HttpRecordProto.HttpRecord> httpRecords_;
        
        /**
         * Field 7 elements, parsed with EventProto.EventRecord.PARSER.
         */
        private List<EventProto.EventRecord> customEvents_;
        
        /**
         * Field 8 elements, of type PerfProto2.PerfRecord.
         */
        private List<PerfProto2.PerfRecord> appExceptions_;
        
        /**
         * Field 9 elements, of type PerfData.PerfRecord.
         */
        private List<PerfData.PerfRecord> blockCanaries_;
        
        /**
         * Field 10; holds -1 until set by the parser or copied from a builder.
         */
        private int osType_;
        /**
         * True only if tag 80 was parsed or the builder had bit 0x200 set at build time; a value
         * equal to the default -1 still counts as present.
         */
        public final boolean hasOsType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Returns the stored value whether or not it is present; check hasOsType to tell an
         * explicit -1 from the default.
         */
        public final int
        getOsType() {
            return osType_;
        }
        
        /**
         * Field 11, default -1.0, presence bit 0x2, set in the builder through bit 0x400.
         */
        private double screenSize_;
        public final boolean hasScreenSize() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public final double
        getScreenSize() {
            return screenSize_;
        }
        
        /**
         * Field 12, default 180.0, presence bit 0x4, builder bit 0x800.
         */
        private double latitude_;
        public final boolean hasLatitude() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public final double
        getLatitude() {
            return latitude_;
        }
        
        /**
         * Field 13, default 360.0, presence bit 0x8, builder bit 0x1000.
         */
        private double longitude_;
        public final boolean hasLongitude() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public final double
        getLongitude() {
            return longitude_;
        }
        
        /**
         * Field 14, default -1.0, presence bit 0x10, builder bit 0x2000.
         */
        private double totalMemory_;
        public final boolean hasTotalMemory() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public final double
        getTotalMemory() {
            return totalMemory_;
        }
        
        /**
         * Holds either a String (set from a builder or after a successful decode) or a ByteString
         * (straight from the parser). volatile makes the cached String written by the getter
         * visible to other threads reading the field.
         */
        private volatile Object
                pid_;
        /**
         * Bit 0x20 comes from parser tag 122 or from builder bit 0x4000.
         */
        public final boolean hasPid() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * Decodes lazily: a String is returned as is; a ByteString is decoded as UTF-8 on each
         * call until the bytes are valid UTF-8, after which the decoded String replaces the bytes
         * so later calls skip the decoding.
         */
        private String getPid() {
            Object ref =
                    pid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                // Invalid bytes are not cached, so the field keeps the original bytes and writeTo
                // re-emits them unchanged instead of a lossy decoded copy.
                if (bs4.isValidUtf8()) {
                    pid_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 16, String or ByteString like pid_; presence bit 0x40, builder bit 0x8000.
         */
        private volatile Object
                imei_;
        public final boolean hasImei() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * Same lazy UTF-8 decode and cache as getPid, applied to imei_.
         */
        private String getImei() {
            Object ref =
                    imei_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    imei_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 17, String or ByteString; presence bit 0x80, builder bit 0x10000.
         */
        private volatile Object
                mAC_;
        public final boolean hasMac() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * Same lazy decode as getPid; the cache write happens only for valid UTF-8.
         */
        private String getMac() {
            Object ref =
                    mAC_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    mAC_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 18, String or ByteString; presence bit 0x100, builder bit 0x20000.
         */
        private volatile Object
                aPMID_;
        public final boolean hasApmid() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * Same lazy decode as getPid, applied to aPMID_.
         */
        private String getApmid() {
            Object ref =
                    aPMID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    aPMID_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 19, default -1, presence bit 0x200, builder bit 0x40000.
         */
        private long createTime_;
        public final boolean hasCreateTime() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public final long
        getCreateTime() {
            return createTime_;
        }
        
        /**
         * Field 20, String or ByteString; presence bit 0x400, builder bit 0x80000.
         */
        private volatile Object
                appChannel_;
        public final boolean hasAppChannel() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * Same lazy decode as getPid, applied to appChannel_.
         */
        private String getAppChannel() {
            Object ref =
                    appChannel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    appChannel_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 21, String or ByteString; presence bit 0x800, builder bit 0x100000.
         */
        private volatile Object
                sdkVersion_;
        public final boolean hasSdkVersion() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * Same lazy decode as getPid, applied to sdkVersion_.
         */
        private String getSdkVersion() {
            Object ref =
                    sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    sdkVersion_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 22, String or ByteString; presence bit 0x1000, builder bit 0x200000.
         */
        private volatile Object
                osVersion_;
        public final boolean hasOsVersion() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        /**
         * Same lazy decode as getPid, applied to osVersion_.
         */
        private String getOsVersion() {
            Object ref =
                    osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    osVersion_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 23, String or ByteString; presence bit 0x2000, builder bit 0x400000.
         */
        private volatile Object
                appVersion_;
        public final boolean hasAppVersion() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        /**
         * Same lazy decode as getPid, applied to appVersion_.
         */
        private String getAppVersion() {
            Object ref =
                    appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    appVersion_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 24, String or ByteString; presence bit 0x4000, builder bit 0x800000.
         */
        private volatile Object
                iMSI_;
        public final boolean hasImsi() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        /**
         * Same lazy decode as getPid, applied to iMSI_.
         */
        private String getImsi() {
            Object ref =
                    iMSI_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    iMSI_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 25, String or ByteString; presence bit 0x8000, builder bit 0x1000000.
         */
        private volatile Object
                brand_;
        public final boolean hasBrand() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        /**
         * Same lazy decode as getPid, applied to brand_.
         */
        private String getBrand() {
            Object ref =
                    brand_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    brand_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 26, String or ByteString; presence bit 0x10000, builder bit 0x2000000.
         */
        private volatile Object
                deviceName_;
        public final boolean hasDeviceName() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        /**
         * Same lazy decode as getPid, applied to deviceName_.
         */
        private String getDeviceName() {
            Object ref =
                    deviceName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    deviceName_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 27, String or ByteString; presence bit 0x20000, builder bit 0x4000000.
         */
        private volatile Object
                screenResolution_;
        public final boolean hasScreenResolution() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        /**
         * Same lazy decode as getPid, applied to screenResolution_.
         */
        private String getScreenResolution() {
            Object ref =
                    screenResolution_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    screenResolution_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 28, String or ByteString; presence bit 0x40000, builder bit 0x8000000.
         */
        private volatile Object
                operator_;
        public final boolean hasOperator() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }
        /**
         * Same lazy decode as getPid, applied to operator_.
         */
        private String getOperator() {
            Object ref =
                    operator_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    operator_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 29, String or ByteString; presence bit 0x80000, builder bit 0x10000000.
         */
        private volatile Object
                phoneNum_;
        public final boolean hasPhoneNum() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }
        /**
         * Same lazy decode as getPid, applied to phoneNum_.
         */
        private String getPhoneNum() {
            Object ref =
                    phoneNum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    phoneNum_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 30, default "-"; presence bit 0x100000, builder bit 0x20000000.
         */
        private volatile Object
                reserved30_;
        public final boolean hasReserved30() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }
        /**
         * Same lazy decode as getPid; returns "-" when the field was never set.
         */
        private String getReserved30() {
            Object ref =
                    reserved30_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    reserved30_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 31, default "-"; presence bit 0x200000, builder bit 0x40000000.
         */
        private volatile Object
                e189CnUserName_;
        public final boolean hasE189CnUserName() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }
        /**
         * Same lazy decode as getPid, applied to e189CnUserName_.
         */
        private String getE189CnUserName() {
            Object ref =
                    e189CnUserName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    e189CnUserName_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 32, default "-"; presence bit 0x400000, builder bit 0x80000000, the sign bit of
         * the builder's int mask.
         */
        private volatile Object
                reserved32_;
        public final boolean hasReserved32() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }
        /**
         * Same lazy decode as getPid, applied to reserved32_.
         */
        private String getReserved32() {
            Object ref =
                    reserved32_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    reserved32_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Field 33, default "-"; presence bit 0x800000 here, but in the Builder it lives in
         * bitField1_ bit 0x1 because bitField0_ has no bits left.
         */
        private volatile Object
                reserved33_;
        public final boolean hasReserved33() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }
        /**
         * Same lazy decode as getPid, applied to reserved33_.
         */
        private String getReserved33() {
            Object ref =
                    reserved33_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs4 =
                        (ByteString) ref;
                String s = bs4.toStringUtf8();
                if (bs4.isValidUtf8()) {
                    reserved33_ =
                            s;
                }
                return s;
            }
        }
        
        /**
         * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
         */
        private byte memoizedIsInitialized = -1;
        
        /**
         * No field is checked before the cache is set to 1, and nothing in this class ever stores
         * 0, so this returns true on every call; Builder.build therefore never throws for this
         * message.
         */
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
        
        /**
         * Writes repeated fields 1 to 9 first, then the present scalars in field-number order,
         * then unknown fields, giving a deterministic byte layout for equal messages.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Every element gets its own tag and length prefix; an empty list contributes no
            // bytes.
            for (int i = 0; i < behaviors_.size(); i++) {
                output.writeMessage(1, behaviors_.get(i));
            }
            for (int i = 0; i < userEvents_.size(); i++) {
                output.writeMessage(2, userEvents_.get(i));
            }
            for (int i = 0; i < interactions_.size(); i++) {
                output.writeMessage(3, interactions_.get(i));
            }
            for (int i = 0; i < userTraffics_.size(); i++) {
                output.writeMessage(4, userTraffics_.get(i));
            }
            for (int i = 0; i < networks_.size(); i++) {
                output.writeMessage(5, networks_.get(i));
            }
            for (int i = 0; i < httpRecords_.size(); i++) {
                output.writeMessage(6, httpRecords_.get(i));
            }
            for (int i = 0; i < customEvents_.size(); i++) {
                output.writeMessage(7, customEvents_.get(i));
            }
            for (int i = 0; i < appExceptions_.size(); i++) {
                output.writeMessage(8, appExceptions_.get(i));
            }
            for (int i = 0; i < blockCanaries_.size(); i++) {
                output.writeMessage(9, blockCanaries_.get(i));
            }
            // A scalar is written whenever its bit is set, even if it equals the default; for
            // example an explicitly set osType of -1 costs 11 bytes, one tag byte plus ten for a
            // sign-extended negative varint.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(10, osType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(11, screenSize_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(12, latitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(13, longitude_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeDouble(14, totalMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // writeString accepts the stored String or ByteString, so bytes that never passed
                // the UTF-8 check are written back unchanged.
                GeneratedMessageV3.writeString(output, 15, pid_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                GeneratedMessageV3.writeString(output, 16, imei_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                GeneratedMessageV3.writeString(output, 17, mAC_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                GeneratedMessageV3.writeString(output, 18, aPMID_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt64(19, createTime_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                GeneratedMessageV3.writeString(output, 20, appChannel_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                GeneratedMessageV3.writeString(output, 21, sdkVersion_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                GeneratedMessageV3.writeString(output, 22, osVersion_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                GeneratedMessageV3.writeString(output, 23, appVersion_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                GeneratedMessageV3.writeString(output, 24, iMSI_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                GeneratedMessageV3.writeString(output, 25, brand_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                GeneratedMessageV3.writeString(output, 26, deviceName_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                GeneratedMessageV3.writeString(output, 27, screenResolution_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                GeneratedMessageV3.writeString(output, 28, operator_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                GeneratedMessageV3.writeString(output, 29, phoneNum_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                GeneratedMessageV3.writeString(output, 30, reserved30_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                GeneratedMessageV3.writeString(output, 31, e189CnUserName_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                GeneratedMessageV3.writeString(output, 32, reserved32_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                GeneratedMessageV3.writeString(output, 33, reserved33_);
            }
            // Unknown fields from parsing are emitted last so the round trip keeps data this class
            // does not understand.
            this.unknownFields.writeTo(output);
        }
        
        /**
         * Must sum exactly what writeTo emits, field for field, since the result is used to size
         * buffers and length prefixes; any change to writeTo needs the matching change here.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            // memoizedSize of -1 means not computed yet; a built message never changes, so the
            // first result stays valid.
            if (size != -1) return size;
            
            size = 0;
            for (int i = 0; i < behaviors_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, behaviors_.get(i));
            }
            for (int i = 0; i < userEvents_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, userEvents_.get(i));
            }
            for (int i = 0; i < interactions_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, interactions_.get(i));
            }
            for (int i = 0; i < userTraffics_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, userTraffics_.get(i));
            }
            for (int i = 0; i < networks_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, networks_.get(i));
            }
            for (int i = 0; i < httpRecords_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, httpRecords_.get(i));
            }
            for (int i = 0; i < customEvents_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, customEvents_.get(i));
            }
            for (int i = 0; i < appExceptions_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(8, appExceptions_.get(i));
            }
            for (int i = 0; i < blockCanaries_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(9, blockCanaries_.get(i));
            }
            // For example a present screenSize adds computeDoubleSize(11, x), which is one tag
            // byte plus eight value bytes, 9 in total.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(10, osType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeDoubleSize(11, screenSize_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeDoubleSize(12, latitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeDoubleSize(13, longitude_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeDoubleSize(14, totalMemory_);
            }
            // For field 15 the tag fits in one byte, so the string "abc" adds 1 + 1 + 3 = 5 bytes;
            // from field 16 on the tag takes two bytes.
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += GeneratedMessageV3.computeStringSize(15, pid_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += GeneratedMessageV3.computeStringSize(16, imei_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += GeneratedMessageV3.computeStringSize(17, mAC_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += GeneratedMessageV3.computeStringSize(18, aPMID_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeInt64Size(19, createTime_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += GeneratedMessageV3.computeStringSize(20, appChannel_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += GeneratedMessageV3.computeStringSize(21, sdkVersion_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += GeneratedMessageV3.computeStringSize(22, osVersion_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += GeneratedMessageV3.computeStringSize(23, appVersion_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += GeneratedMessageV3.computeStringSize(24, iMSI_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += GeneratedMessageV3.computeStringSize(25, brand_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += GeneratedMessageV3.computeStringSize(26, deviceName_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += GeneratedMessageV3.computeStringSize(27, screenResolution_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += GeneratedMessageV3.computeStringSize(28, operator_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += GeneratedMessageV3.computeStringSize(29, phoneNum_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += GeneratedMessageV3.computeStringSize(30, reserved30_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += GeneratedMessageV3.computeStringSize(31, e189CnUserName_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += GeneratedMessageV3.computeStringSize(32, reserved32_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += GeneratedMessageV3.computeStringSize(33, reserved33_);
            }
            // Unknown fields are included before the value is cached, matching the final write in
            // writeTo.
            memoizedSize = size = size + this.unknownFields.getSerializedSize();
            return size;
        }
        
        /**
         * Two reports are equal when their lists match element by element in order, the same
         * scalars are present with equal values, and the unknown fields match. Values of absent
         * scalars are ignored.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Report)) {
                // Other message types fall back to the superclass comparison, which compares
                // through descriptors and field values.
                return super.equals(obj);
            }
            Report other = (Report) obj;

            boolean result = true;
            // The && chain stops evaluating further comparisons once one fails; order in each list
            // matters, so [a, b] differs from [b, a].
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
            // Presence must match first: an explicitly set -1 is not equal to an unset field even
            // though both read as -1.
            result = result && (hasOsType() == other.hasOsType());
            if (hasOsType()) {
                result = result && (getOsType()
                        == other.getOsType());
            }
            result = result && (hasScreenSize() == other.hasScreenSize());
            if (hasScreenSize()) {
                // Comparing the raw bit patterns makes NaN equal to NaN and treats 0.0 and -0.0 as
                // different, unlike the == operator.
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
                // Comparison goes through the getters, so a String on one side equals the same
                // text held as bytes on the other; the call may also cache the decoded String.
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
            // Unknown fields count too, so two reports differing only in unrecognised data are
            // unequal.
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
        
        /**
         * Builds the hash from the descriptor and from each non-empty list and present scalar,
         * mixing in the field number before the value so the same value in different fields hashes
         * differently.
         */
        @Override
        public final int hashCode() {
            // 0 means not computed; a message whose hash really comes out as 0 is simply
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // For the default instance the result is 29 * (19 * 41 + descriptor hash) +
            // unknown-field hash, since no list is non-empty and no bit is set.
            int hash = 41;
            hash = (19 * hash)
                    + ReportProto.reportDescriptor.hashCode();
            // Empty lists are skipped, matching equals, where an empty list equals the other
            // side's empty list.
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
            // For example with osType present and value 5: hash becomes 37 * hash + 10, then 53 *
            // that + 5; int overflow simply wraps.
            if (hasOsType()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getOsType();
            }
            if (hasScreenSize()) {
                hash = (37 * hash) + 11;
                // The double goes through its bit pattern so that values equal under equals also
                // hash equally.
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getScreenSize()));
            }
            if (hasLatitude()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getLatitude()));
            }
            if (hasLongitude()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getLongitude()));
            }
            if (hasTotalMemory()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getTotalMemory()));
            }
            // Uses the decoded String's hash, so String and byte forms of the same text give the
            // same hash, consistent with equals.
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
                hash = (53 * hash) + Internal.hashLong(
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
            // Unknown fields are mixed in last, consistent with equals comparing them.
            hash = (29 * hash) + this.unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        
        /**
         * Parses a whole stream through PARSER; parseWithIOException rethrows the underlying
         * IOException instead of the protocol buffer wrapper.
         */
        public static Report parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        
        /**
         * Returns a new, empty builder each time.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilderInternal();
        }
        
        /**
         * The default instance has nothing to copy, so it skips the merge; any other message is
         * copied field by field through mergeFrom.
         */
        private Builder toBuilderInternal() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }
        
        /**
         * Mutable counterpart of Report. Lists are copy-on-write, scalars carry presence bits, and
         * buildPartial hands the current state to a new Report, after which the builder copies a
         * list before changing it again.
         */
        public final static class Builder extends
                GeneratedMessageV3.Builder implements
                MessageOrBuilder {
            
            /**
             * Builder layout: bits 0x1 to 0x100 mean the list of field 1 to 9 is a private
             * ArrayList the builder may mutate; bits 0x200 to 0x80000000 are presence bits for
             * fields 10 to 32, bit n + 9 for Report bit n.
             */
            private int bitField0_;
            /**
             * Only bit 0x1 is used, as the presence bit of field 33 (reserved33), because
             * bitField0_ has no free bits left.
             */
            private int bitField1_;

            /**
             * Each field builder stays null until its get method creates it; while null the plain
             * list field is the storage.
             */
            private RepeatedFieldBuilderV3<
                    PageTraceProto.PageEvent, PageTraceProto.PageEvent.Builder, MessageOrBuilder> behaviorsBuilder_;
            private RepeatedFieldBuilderV3<
                    PerfProto.PageSample, PerfProto.PageSample.Builder, MessageOrBuilder> userEventsBuilder_;
            private RepeatedFieldBuilderV3<
                    MetricsProto.MetricsSample, MetricsProto.MetricsSample.Builder, MessageOrBuilder> interactionsBuilder_;
            private RepeatedFieldBuilderV3<
                    TrafficProto.TrafficRecord, TrafficProto.TrafficRecord.TrafficRecordBuilder, MessageOrBuilder> userTrafficsBuilder_;
            private RepeatedFieldBuilderV3<
                    SignalStatsProto.Stats, SignalStatsProto.Stats.Builder, MessageOrBuilder> networksBuilder_;
            private RepeatedFieldBuilderV3<
                    HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, MessageOrBuilder> httpRecordsBuilder_;
            private RepeatedFieldBuilderV3<
                    EventProto.EventRecord, EventProto.EventRecord.EventRecordBuilder, MessageOrBuilder> customEventsBuilder_;
            private RepeatedFieldBuilderV3<
                    PerfProto2.PerfRecord, PerfProto2.PerfRecord.CrashRecord, MessageOrBuilder> appExceptionsBuilder_;
            private RepeatedFieldBuilderV3<
                    PerfData.PerfRecord, PerfData.PerfRecord.Builder, MessageOrBuilder> blockCanariesBuilder_;

            /**
             * Starts as the shared immutable empty list; the matching mutability bit is clear, so
             * the first addition copies it into an ArrayList.
             */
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

            /**
             * Scalar defaults repeat those of Report's no-argument constructor so a builder built
             * without changes equals the default instance.
             */
            private int osType_ = -1;
            private double screenSize_ = -1D;
            private double latitude_ = 180D;
            private double longitude_ = 360D;
            private double totalMemory_ = -1D;
            /**
             * Like Report, string fields are Object so they can hold a String from a setter or a
             * ByteString copied raw from a parsed message by mergeFrom.
             */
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
            /**
             * Fields 30 to 33 default to "-", matching Report.
             */
            private Object
                    reserved30_ = "-";
            private Object
                    e189CnUserName_ = "-";
            private Object
                    reserved32_ = "-";
            private Object
                    reserved33_ = "-";



            /**
             * The prototype for this builder's type is Report's shared default instance.
             */
            @Override
            public final Message getDefaultInstanceForType() {
                return Report.getDefaultInstance();
            }

            /**
             * Delegates to the superclass copy and narrows the type; callers get a Builder with
             * the same field values.
             */
            @Override
            public final GeneratedMessageV3.Builder clone() {
                return (Builder) super.clone();
            }














            /**
             * Same shared table as Report.internalGetFieldAccessorTable, so reflective setField
             * and addRepeatedField operate on this builder.
             */
            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ReportProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(
                        Report.class, Builder.class);
            }
            
            // Construct using ReportProto.Report.newBuilder()
            private Builder() {
                // With alwaysUseFieldBuilders returning false this leaves all field builders null.
                maybeForceBuilderInitialization();
            }
            
            /**
             * The byte argument only distinguishes the signature; it is ignored.
             */
            Builder(byte b) {
                this();
            }
            
            /**
             * Forwards to the parent-attached constructor, ignoring the byte argument.
             */
            Builder(GeneratedMessageV3.BuilderParent parent, byte b) {
                this(parent);
            }
            
            /**
             * The parent is notified through onChanged whenever this builder is modified.
             */
            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Creates every list's field builder up front only when alwaysUseFieldBuilders returns
             * true.
             */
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

            /**
             * The message descriptor taken from index 0 of the file descriptor in ReportProto's
             * static block.
             */
            @Override
            public final Descriptors.Descriptor
                    getDescriptorForType() {
                return ReportProto.reportDescriptor;
            }
            
            /**
             * Same as buildPartial plus the initialization check; since Report.isInitialized
             * returns true, the exception path is not taken.
             */
            public final Report build() {
                Report result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            /**
             * Copies the builder state into a new Report. Lists are shared with the result after
             * being made unmodifiable, and scalar presence bits are remapped from the builder
             * layout to the message layout.
             */
            public Report buildPartial() {
                Report result = new Report(this);
                // Snapshot taken before the list steps below clear mutability bits; the scalar
                // section reads presence from this copy.
                int from_bitField0_ = bitField0_;
                if (behaviorsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        // The list becomes read-only and the builder gives up its mutability bit,
                        // so a later add in this builder copies the list first and the built
                        // Report never changes underneath its holder.
                        behaviors_ = java.util.Collections.unmodifiableList(behaviors_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.behaviors_ = behaviors_;
                } else {
                    // When a field builder exists it produces the immutable list itself.
                    result.behaviors_ = behaviorsBuilder_.build();
                }
                if (userEventsBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        userEvents_ = java.util.Collections.unmodifiableList(userEvents_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.userEvents_ = userEvents_;
                } else {
                    result.userEvents_ = userEventsBuilder_.build();
                }
                if (interactionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        interactions_ = java.util.Collections.unmodifiableList(interactions_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.interactions_ = interactions_;
                } else {
                    result.interactions_ = interactionsBuilder_.build();
                }
                if (userTrafficsBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        userTraffics_ = java.util.Collections.unmodifiableList(userTraffics_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.userTraffics_ = userTraffics_;
                } else {
                    result.userTraffics_ = userTrafficsBuilder_.build();
                }
                if (networksBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        networks_ = java.util.Collections.unmodifiableList(networks_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.networks_ = networks_;
                } else {
                    result.networks_ = networksBuilder_.build();
                }
                if (httpRecordsBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                        httpRecords_ = java.util.Collections.unmodifiableList(httpRecords_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.httpRecords_ = httpRecords_;
                } else {
                    result.httpRecords_ = httpRecordsBuilder_.build();
                }
                if (customEventsBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                        customEvents_ = java.util.Collections.unmodifiableList(customEvents_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.customEvents_ = customEvents_;
                } else {
                    result.customEvents_ = customEventsBuilder_.build();
                }
                if (appExceptionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000080) == 0x00000080)) {
                        appExceptions_ = java.util.Collections.unmodifiableList(appExceptions_);
                        bitField0_ = (bitField0_ & ~0x00000080);
                    }
                    result.appExceptions_ = appExceptions_;
                } else {
                    result.appExceptions_ = appExceptionsBuilder_.build();
                }
                if (blockCanariesBuilder_ == null) {
                    if (((bitField0_ & 0x00000100) == 0x00000100)) {
                        blockCanaries_ = java.util.Collections.unmodifiableList(blockCanaries_);
                        bitField0_ = (bitField0_ & ~0x00000100);
                    }
                    result.blockCanaries_ = blockCanaries_;
                } else {
                    result.blockCanaries_ = blockCanariesBuilder_.build();
                }
                // Builder bit n + 9 maps to Report bit n; scalar values are copied even when not
                // present, so the result carries the builder's default values as well.
                int to_bitField0_ = 0;
                // Example: setOsType sets builder bit 0x200 (bit 9), which becomes Report bit 0x1
                // (bit 0), so hasOsType on the result is true.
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
                // The raw Object is shared, so a ByteString copied into the builder by mergeFrom
                // reaches the result without being decoded.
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
                // Example: setBrand sets builder bit 0x01000000 (bit 24), which becomes Report bit
                // 0x00008000 (bit 15).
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
                // 0x80000000 is the sign bit of an int; the masked value is compared with the same
                // negative literal, so the test still works.
                if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.reserved32_ = reserved32_;
                // Reuses the snapshot variable for the second builder mask; only its bit 0x1
                // matters, mapping reserved33 to Report bit 0x800000.
                from_bitField0_ = bitField1_;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.reserved33_ = reserved33_;
                // The result's presence mask is assigned once after all fields are copied.
                result.bitField0_ = to_bitField0_;
                // Marks the builder as built so later changes notify the parent again.
                onBuilt();
                return result;
            }

            /**
             * Reflective setter through the accessor table, narrowed to return this Builder.
             */
            public Builder setField(final Descriptors.FieldDescriptor field,
                                     final Object value) {
                return (Builder) super.setField(field, value);
            }
            
            /**
             * Reflective append to a repeated field through the accessor table, narrowed to return
             * this Builder.
             */
            public Builder addRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            
            /**
             * Reports take the field-by-field merge below; any other message goes through the
             * superclass's descriptor-based merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof Report) {
                    return mergeFrom((Report) other);
                }
                super.mergeFrom(other);
                return this;
            }
            
            /**
             * Appends the other report's list elements to this builder's lists and overwrites each
             * scalar that is present in the other report; scalars absent there keep their current
             * value here.
             */
            public final Builder mergeFrom(final Report other) {
                // Identity comparison: merging the default instance is a no-op.
                if (other == Report.getDefaultInstance())
                    return this;
                // If this builder's list is empty, the other's unmodifiable list is adopted as is
                // without copying, and the mutability bit is cleared so a later add copies it
                // first.
                if (behaviorsBuilder_ == null) {
                    if (!other.behaviors_.isEmpty()) {
                        if (behaviors_.isEmpty()) {
                            behaviors_ = other.behaviors_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // A non-empty list is made private first, then the other's elements
                            // are appended after the existing ones.
                            ensureBehaviorsIsMutable();
                            behaviors_.addAll(other.behaviors_);
                        }
                        // Notifies the parent only when something was actually merged into this
                        // list.
                        onChanged();
                    }
                } else {
                    // With a field builder present, an empty one is dropped and replaced by the
                    // adopted list; otherwise the other's messages are appended through the field
                    // builder.
                    if (!other.behaviors_.isEmpty()) {
                        if (behaviorsBuilder_.isEmpty()) {
                            behaviorsBuilder_.dispose();
                            behaviorsBuilder_ = null;
                            behaviors_ = other.behaviors_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            behaviorsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getBehaviorsFieldBuilder() : null;
                        } else {
                            behaviorsBuilder_.addAllMessages(other.behaviors_);
                        }
                    }
                }
                if (userEventsBuilder_ == null) {
                    if (!other.userEvents_.isEmpty()) {
                        if (userEvents_.isEmpty()) {
                            userEvents_ = other.userEvents_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            // Same copy-on-write step as ensureBehaviorsIsMutable, written in
                            // place for userEvents_ with bit 0x2.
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
                        if (userEventsBuilder_.isEmpty()) {
                            userEventsBuilder_.dispose();
                            userEventsBuilder_ = null;
                            userEvents_ = other.userEvents_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            userEventsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getUserEventsFieldBuilder() : null;
                        } else {
                            userEventsBuilder_.addAllMessages(other.userEvents_);
                        }
                    }
                }
                if (interactionsBuilder_ == null) {
                    if (!other.interactions_.isEmpty()) {
                        if (interactions_.isEmpty()) {
                            interactions_ = other.interactions_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            // Same copy-on-write step, written in place for interactions_ with bit
                            // 0x4.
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
                        if (interactionsBuilder_.isEmpty()) {
                            interactionsBuilder_.dispose();
                            interactionsBuilder_ = null;
                            interactions_ = other.interactions_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            interactionsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getInteractionsFieldBuilder() : null;
                        } else {
                            interactionsBuilder_.addAllMessages(other.interactions_);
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
                        if (userTrafficsBuilder_.isEmpty()) {
                            userTrafficsBuilder_.dispose();
                            userTrafficsBuilder_ = null;
                            userTraffics_ = other.userTraffics_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            userTrafficsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getUserTrafficsFieldBuilder() : null;
                        } else {
                            userTrafficsBuilder_.addAllMessages(other.userTraffics_);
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
                        if (networksBuilder_.isEmpty()) {
                            networksBuilder_.dispose();
                            networksBuilder_ = null;
                            networks_ = other.networks_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            networksBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getNetworksFieldBuilder() : null;
                        } else {
                            networksBuilder_.addAllMessages(other.networks_);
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
                        if (httpRecordsBuilder_.isEmpty()) {
                            httpRecordsBuilder_.dispose();
                            httpRecordsBuilder_ = null;
                            httpRecords_ = other.httpRecords_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            httpRecordsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getHttpRecordsFieldBuilder() : null;
                        } else {
                            httpRecordsBuilder_.addAllMessages(other.httpRecords_);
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
                        if (customEventsBuilder_.isEmpty()) {
                            customEventsBuilder_.dispose();
                            customEventsBuilder_ = null;
                            customEvents_ = other.customEvents_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                            customEventsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getCustomEventsFieldBuilder() : null;
                        } else {
                            customEventsBuilder_.addAllMessages(other.customEvents_);
                        }
                    }
                }
                if (appExceptionsBuilder_ == null) {
                    if (!other.appExceptions_.isEmpty()) {
                        if (appExceptions_.isEmpty()) {
                            appExceptions_ = other.appExceptions_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                        } else {
                            // Same copy-on-write step, written in place for appExceptions_ with
                            // bit 0x80.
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
                        if (appExceptionsBuilder_.isEmpty()) {
                            appExceptionsBuilder_.dispose();
                            appExceptionsBuilder_ = null;
                            appExceptions_ = other.appExceptions_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                            appExceptionsBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getAppExceptionsFieldBuilder() : null;
                        } else {
                            appExceptionsBuilder_.addAllMessages(other.appExceptions_);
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
                        if (blockCanariesBuilder_.isEmpty()) {
                            blockCanariesBuilder_.dispose();
                            blockCanariesBuilder_ = null;
                            blockCanaries_ = other.blockCanaries_;
                            bitField0_ = (bitField0_ & ~0x00000100);
                            blockCanariesBuilder_ =
                                    Report.alwaysUseFieldBuilders() ? getBlockCanariesFieldBuilder() : null;
                        } else {
                            blockCanariesBuilder_.addAllMessages(other.blockCanaries_);
                        }
                    }
                }
                // Scalars present in the other report overwrite this builder's values; the setters
                // also set the builder-layout presence bits.
                if (other.hasOsType()) {
                    setOsType(other.getOsType());
                }
                // Equivalent to a screenSize setter: sets builder bit 0x400 and the value
                // directly.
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
                // The raw Object is copied, String or ByteString, so no UTF-8 decoding happens
                // during a merge.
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
                    // Builder bit 0x80000000 marks reserved32 present; this is the last bit of
                    // bitField0_.
                    bitField0_ |= 0x80000000;
                    reserved32_ = other.reserved32_;
                    onChanged();
                }
                if (other.hasReserved33()) {
                    // reserved33 is tracked in bitField1_ bit 0x1, which buildPartial maps to
                    // Report bit 0x800000.
                    bitField1_ |= 0x00000001;
                    reserved33_ = other.reserved33_;
                    onChanged();
                }
                // Unknown fields of the other report are merged in, so they survive into the next
                // build.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            
            /**
             * The builder never blocks build on missing fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            /**
             * Parses a Report from the stream and merges it into this builder. On a parse failure
             * the partly read message is still merged in the finally block before the exception
             * leaves.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Report parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message was set by the parsing constructor, so its fields
                    // read before the error are available here.
                    parsedMessage = (Report) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the failure came from I/O rather
                    // than malformed data.
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage stays null only if no message object could be obtained at all,
                    // in which case nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write: while bit 0x1 is clear the list may be the shared empty list or one
             * shared with a built Report or another message, so it is copied into a private
             * ArrayList before any change.
             */
            private void ensureBehaviorsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    behaviors_ = new java.util.ArrayList<PageTraceProto.PageEvent>(behaviors_);
                    bitField0_ |= 0x00000001;
                }
            }
            
            /**
             * Appends all values in iteration order to field 1, through the plain list or, when
             * one exists, the field builder.
             */
            public final Builder addAllBehaviors(
                    Iterable < ? extends PageTraceProto.PageEvent> values) {
                if (behaviorsBuilder_ == null) {
                    ensureBehaviorsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, behaviors_);
                    onChanged();
                } else {
                    behaviorsBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            /**
             * Creates the field builder on first use, handing it the current list together with
             * whether the builder already owns it, so it knows whether the list must be copied
             * before mutation.
             */
            private RepeatedFieldBuilderV3<
                    PageTraceProto.PageEvent, PageTraceProto.PageEvent.Builder, MessageOrBuilder>
            getBehaviorsFieldBuilder() {
                if (behaviorsBuilder_ == null) {
                    behaviorsBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    PageTraceProto.PageEvent, PageTraceProto.PageEvent.Builder, MessageOrBuilder>(
                                    behaviors_,
                                    ((bitField0_ & 0x00000001) == 0x00000001),
                                    getParentForChildren(),
                                    isClean());
                    // After the hand-over the field builder is the only storage; the plain list is
                    // cleared so the two cannot diverge.
                    behaviors_ = null;
                }
                return behaviorsBuilder_;
            }
            
            private RepeatedFieldBuilderV3<
                    PerfProto.PageSample, PerfProto.PageSample.Builder, MessageOrBuilder>
            getUserEventsFieldBuilder() {
                // Same hand-over as getBehaviorsFieldBuilder for field 2, using ownership bit 0x2.
                if (userEventsBuilder_ == null) {
                    userEventsBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    PerfProto.PageSample, PerfProto.PageSample.Builder, MessageOrBuilder>(
                                    userEvents_,
                                    ((bitField0_ & 0x00000002) == 0x00000002),
                                    getParentForChildren(),
                                    isClean());
                    userEvents_ = null;
                }
                return userEventsBuilder_;
            }
            
            private RepeatedFieldBuilderV3<
                    MetricsProto.MetricsSample, MetricsProto.MetricsSample.Builder, MessageOrBuilder>
            getInteractionsFieldBuilder() {
                // Same hand-over for field 3, using ownership bit 0x4.
                if (interactionsBuilder_ == null) {
                    interactionsBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    MetricsProto.MetricsSample, MetricsProto.MetricsSample.Builder, MessageOrBuilder>(
                                    interactions_,
                                    ((bitField0_ & 0x00000004) == 0x00000004),
                                    getParentForChildren(),
                                    isClean());
                    interactions_ = null;
                }
                return interactionsBuilder_;
            }

            /**
             * Copy-on-write for userTraffics_ keyed on bit 0x8, as in ensureBehaviorsIsMutable.
             */
            private void ensureUserTrafficsIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    userTraffics_ = new java.util.ArrayList<TrafficProto.TrafficRecord>(userTraffics_);
                    bitField0_ |= 0x00000008;
                }
            }
            
            /**
             * Appends values to field 4 through the plain list or the field builder.
             */
            public final Builder addAllUserTraffics(
                    Iterable < ? extends TrafficProto.TrafficRecord> values) {
                if (userTrafficsBuilder_ == null) {
                    ensureUserTrafficsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, userTraffics_);
                    onChanged();
                } else {
                    userTrafficsBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            private RepeatedFieldBuilderV3<
                    TrafficProto.TrafficRecord, TrafficProto.TrafficRecord.TrafficRecordBuilder, MessageOrBuilder>
            getUserTrafficsFieldBuilder() {
                // Same hand-over for field 4, using ownership bit 0x8.
                if (userTrafficsBuilder_ == null) {
                    userTrafficsBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    TrafficProto.TrafficRecord, TrafficProto.TrafficRecord.TrafficRecordBuilder, MessageOrBuilder>(
                                    userTraffics_,
                                    ((bitField0_ & 0x00000008) == 0x00000008),
                                    getParentForChildren(),
                                    isClean());
                    userTraffics_ = null;
                }
                return userTrafficsBuilder_;
            }

            /**
             * Copy-on-write for networks_ keyed on bit 0x10.
             */
            private void ensureNetworksIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    networks_ = new java.util.ArrayList<SignalStatsProto.Stats>(networks_);
                    bitField0_ |= 0x00000010;
                }
            }
            
            /**
             * Appends values to field 5 through the plain list or the field builder.
             */
            public final Builder addAllNetworks(
                    Iterable < ? extends SignalStatsProto.Stats> values) {
                if (networksBuilder_ == null) {
                    ensureNetworksIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, networks_);
                    onChanged();
                } else {
                    networksBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            private RepeatedFieldBuilderV3<
                    SignalStatsProto.Stats, SignalStatsProto.Stats.Builder, MessageOrBuilder>
            getNetworksFieldBuilder() {
                // Same hand-over for field 5, using ownership bit 0x10.
                if (networksBuilder_ == null) {
                    networksBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    SignalStatsProto.Stats, SignalStatsProto.Stats.Builder, MessageOrBuilder>(
                                    networks_,
                                    ((bitField0_ & 0x00000010) == 0x00000010),
                                    getParentForChildren(),
                                    isClean());
                    networks_ = null;
                }
                return networksBuilder_;
            }

            /**
             * Copy-on-write for httpRecords_ keyed on bit 0x20.
             */
            private void ensureHttpRecordsIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    httpRecords_ = new java.util.ArrayList<HttpRecordProto.HttpRecord>(httpRecords_);
                    bitField0_ |= 0x00000020;
                }
            }
            
            /**
             * Appends values to field 6 through the plain list or the field builder.
             */
            public final Builder addAllHttpRecords(
                    Iterable < ? extends HttpRecordProto.HttpRecord> values) {
                if (httpRecordsBuilder_ == null) {
                    ensureHttpRecordsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, httpRecords_);
                    onChanged();
                } else {
                    httpRecordsBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            private RepeatedFieldBuilderV3<
                    HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, MessageOrBuilder>
            getHttpRecordsFieldBuilder() {
                // Same hand-over for field 6, using ownership bit 0x20.
                if (httpRecordsBuilder_ == null) {
                    httpRecordsBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, MessageOrBuilder>(
                                    httpRecords_,
                                    ((bitField0_ & 0x00000020) == 0x00000020),
                                    getParentForChildren(),
                                    isClean());
                    httpRecords_ = null;
                }
                return httpRecordsBuilder_;
            }

            /**
             * Copy-on-write for customEvents_ keyed on bit 0x40.
             */
            private void ensureCustomEventsIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    customEvents_ = new java.util.ArrayList<EventProto.EventRecord>(customEvents_);
                    bitField0_ |= 0x00000040;
                }
            }
            
            /**
             * Appends values to field 7 through the plain list or the field builder.
             */
            public final Builder addAllCustomEvents(
                    Iterable < ? extends EventProto.EventRecord> values) {
                if (customEventsBuilder_ == null) {
                    ensureCustomEventsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, customEvents_);
                    onChanged();
                } else {
                    customEventsBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            private RepeatedFieldBuilderV3<
                    EventProto.EventRecord, EventProto.EventRecord.EventRecordBuilder, MessageOrBuilder>
            getCustomEventsFieldBuilder() {
                // Same hand-over for field 7, using ownership bit 0x40.
                if (customEventsBuilder_ == null) {
                    customEventsBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    EventProto.EventRecord, EventProto.EventRecord.EventRecordBuilder, MessageOrBuilder>(
                                    customEvents_,
                                    ((bitField0_ & 0x00000040) == 0x00000040),
                                    getParentForChildren(),
                                    isClean());
                    customEvents_ = null;
                }
                return customEventsBuilder_;
            }
            
            private RepeatedFieldBuilderV3<
                    PerfProto2.PerfRecord, PerfProto2.PerfRecord.CrashRecord, MessageOrBuilder>
            getAppExceptionsFieldBuilder() {
                // Same hand-over for field 8, using ownership bit 0x80.
                if (appExceptionsBuilder_ == null) {
                    appExceptionsBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    PerfProto2.PerfRecord, PerfProto2.PerfRecord.CrashRecord, MessageOrBuilder>(
                                    appExceptions_,
                                    ((bitField0_ & 0x00000080) == 0x00000080),
                                    getParentForChildren(),
                                    isClean());
                    appExceptions_ = null;
                }
                return appExceptionsBuilder_;
            }

            /**
             * Copy-on-write for blockCanaries_ keyed on bit 0x100.
             */
            private void ensureBlockCanariesIsMutable() {
                if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                    blockCanaries_ = new java.util.ArrayList<PerfData.PerfRecord>(blockCanaries_);
                    bitField0_ |= 0x00000100;
                }
            }
            
            /**
             * Appends values to field 9 through the plain list or the field builder.
             */
            public final Builder addAllBlockCanaries(
                    Iterable < ? extends PerfData.PerfRecord> values) {
                if (blockCanariesBuilder_ == null) {
                    ensureBlockCanariesIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, blockCanaries_);
                    onChanged();
                } else {
                    blockCanariesBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            private RepeatedFieldBuilderV3<
                    PerfData.PerfRecord, PerfData.PerfRecord.Builder, MessageOrBuilder>
            getBlockCanariesFieldBuilder() {
                // Same hand-over for field 9, using ownership bit 0x100.
                if (blockCanariesBuilder_ == null) {
                    blockCanariesBuilder_ =
                            new RepeatedFieldBuilderV3<
                                    PerfData.PerfRecord, PerfData.PerfRecord.Builder, MessageOrBuilder>(
                                    blockCanaries_,
                                    ((bitField0_ & 0x00000100) == 0x00000100),
                                    getParentForChildren(),
                                    isClean());
                    blockCanaries_ = null;
                }
                return blockCanariesBuilder_;
            }

            /**
             * Marks field 10 present with builder bit 0x200, even for the default -1, so writeTo
             * of the built message emits it.
             */
            public final Builder setOsType(int value) {
                bitField0_ |= 0x00000200;
                osType_ = value;
                onChanged();
                return this;
            }
            
            /**
             * Marks field 12 present with builder bit 0x800; the value is stored without any range
             * check.
             */
            public final Builder setLatitude(double value) {
                bitField0_ |= 0x00000800;
                latitude_ = value;
                onChanged();
                return this;
            }
            
            /**
             * Marks field 13 present with builder bit 0x1000; the value is stored without any
             * range check.
             */
            public final Builder setLongitude(double value) {
                bitField0_ |= 0x00001000;
                longitude_ = value;
                onChanged();
                return this;
            }
            
            /**
             * Marks field 14 present with builder bit 0x2000.
             */
            public final Builder setTotalMemory(double value) {
                bitField0_ |= 0x00002000;
                totalMemory_ = value;
                onChanged();
                return this;
            }

            /**
             * Rejects null before touching any state, so a failed call leaves the builder
             * unchanged; otherwise sets builder bit 0x4000 for field 15.
             */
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

            /**
             * Null is rejected; sets builder bit 0x8000 for field 16.
             */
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

            /**
             * Null is rejected; sets builder bit 0x10000 for field 17.
             */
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

            /**
             * Null is rejected; sets builder bit 0x20000 for field 18.
             */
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

            /**
             * Marks field 19 present with builder bit 0x40000.
             */
            public final Builder setCreateTime(long value) {
                bitField0_ |= 0x00040000;
                createTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Null is rejected; sets builder bit 0x80000 for field 20.
             */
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

            /**
             * Null is rejected; sets builder bit 0x100000 for field 21.
             */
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

            /**
             * Null is rejected; sets builder bit 0x200000 for field 22.
             */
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

            /**
             * Null is rejected; sets builder bit 0x400000 for field 23.
             */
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

            /**
             * Null is rejected; sets builder bit 0x800000 for field 24.
             */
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

            /**
             * Null is rejected; sets builder bit 0x1000000 for field 25.
             */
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

            /**
             * Null is rejected; sets builder bit 0x2000000 for field 26.
             */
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

            /**
             * Null is rejected; sets builder bit 0x4000000 for field 27.
             */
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

            /**
             * Null is rejected; sets builder bit 0x8000000 for field 28.
             */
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

            /**
             * Null is rejected; sets builder bit 0x10000000 for field 29.
             */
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

            /**
             * Null is rejected; sets builder bit 0x20000000 for field 30, replacing the "-"
             * default.
             */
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
            
            /**
             * Replaces the whole unknown-field set; narrowed to return this Builder.
             */
            public Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
            
            /**
             * Merges unknown fields into the existing set; mergeFrom(Report) calls this for the
             * other report's unknown fields.
             */
            public Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
        
        /**
         * Shared empty prototype; mergeFrom and toBuilderInternal compare against it by identity.
         */
        private final static Report DEFAULT_INSTANCE;
        
        static {
            // Runs once when Report is initialized and uses the no-argument constructor, so the
            // instance holds only defaults and no presence bits.
            DEFAULT_INSTANCE = new Report();
        }
        
        /**
         * Static initializers run in textual order, so this parser is created after
         * DEFAULT_INSTANCE; parseFrom and Builder.mergeFrom both read through it.
         */
        public final static Parser<Report>
                PARSER = new ReportParser();
        
        /**
         * Returns the same instance on every call, which is what the identity checks in mergeFrom
         * rely on.
         */
        public final static Report getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * The same parser instance that parseFrom and Builder.mergeFrom use.
         */
        @Override
        public final Parser<Report>
        getParserForType() {
            return PARSER;
        }
        
    }
}
