/*
 * Defines one protocol-buffer message type with 38 fields, numbered 1 to 38, each with its own
 * presence bit, plus the static descriptor plumbing that the library's reflection needs. The
 * static initializer builds the file descriptor from embedded serialized descriptor data, takes
 * its first message type, and creates the accessor table that PerfRecord and its builder
 * CrashRecord share. PerfRecord is the immutable record. Its parsing constructor reads wire tags
 * into typed fields, and two int words record which fields were present; writeTo and
 * getSerializedSize emit exactly those fields, followed by any unknown ones. CrashRecord collects
 * values through setters and merges, then buildPartial copies the values and their presence bits
 * into a new PerfRecord. String fields hold either a String or the raw bytes read from the wire,
 * and are decoded only when read.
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
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the descriptor of the first message type in the file and the reflection table shared by
 * PerfRecord and CrashRecord; the static initializer below fills both once, when the class is
 * first used.
 */
public final class PerfProto2 {

    /**
     * Package-visible and non-final, and nothing in this class assigns it, yet the static block
     * reads it right after internalBuildGeneratedFileFrom returns. It must therefore be populated
     * during that call, through the assigner that is passed in.
     */
    static Descriptors.FileDescriptor fileDescriptor;

    /**
     * PerfRecord.hashCode mixes this descriptor's hash into every record's hash, and CrashRecord
     * returns it from getDescriptorForType.
     */
    private static final Descriptors.Descriptor descriptor;

    /**
     * Maps descriptor fields to accessor methods for the library's reflective API; it is bound to
     * the concrete message and builder classes lazily by internalGetFieldAccessorTable, not here.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            internalFieldAccessorTable;

    static {
        // Serialized descriptor of the file, written as escaped bytes split across string pieces.
        // Its field numbers and types must agree with the parsing switch, writeTo and the
        // presence-bit layout below, or reflective access and wire handling will disagree.
        String[] descriptorData = {
        "\012\013Crash.proto\022\020hudp.log.metrics\"\235\011\012\013CrashRecord\022\034"
        + "\012\007battery\030\001 \001(\005:\002-1R\007battery\022\034\012\011operaTime"
        + "\030\002 \001(\003R\011operaTime\022\032\012\010totalCPU\030\003 \001(\001R\010t"
        + "otalCPU\022\036\012\012processCPU\030\004 \001(\001R\012processCPU\022$\012\015p"
        + "rocessMemory\030\005 \001(\001R\015processMemory\022\036\012\012freeMemory\030"
        + "\006 \001(\001R\012freeMemory\022!\012\012stackTrace\030\007 \001(\011:\001-R"
        + "\012stackTrace\022%\012\014exceptionMsg\030\010 \001(\011:\001-R\014exceptionMsg"
        + "\022'\012\015exceptionType\030\011 \001(\011:\001-R\015exceptionType\022\035\012"
        + "\010pageMark\030\012 \001(\011:\001-R\010pageMark\022\035\012\010pageName\030"
        + "\013 \001(\011:\001-R\010pageName\022\023\012\003sid\030\014 \001(\011:\001-R"
        + "\003sid\022\033\012\007netType\030\015 \001(\011:\001-R\007netType\022\031\012"
        + "\006userID\030\016 \001(\011:\001-R\006userID\022\032\012\006oSType\030\017 \001"
        + "(\005:\002-1R\006oSType\022\036\012\012screenSize\030\020 \001(\001R\012screenSi"
        + "ze\022\032\012\010latitude\030\021 \001(\001R\010latitude\022\034\012\011longitu"
        + "de\030\022 \001(\001R\011longitude\022 \012\013totalMemory\030\023 \001(\001R"
        + "\013totalMemory\022 \012\012appChannel\030\024 \001(\011:\000R\012appChannel\022"
        + " \012\012sDKVersion\030\025 \001(\011:\000R\012sDKVersion\022\036\012\011oSVersi"
        + "on\030\026 \001(\011:\000R\011oSVersion\022 \012\012appVersion\030\027 \001(\011"
        + ":\000R\012appVersion\022\024\012\004iMSI\030\030 \001(\011:\000R\004iMSI\022\026"
        + "\012\005brand\030\031 \001(\011:\000R\005brand\022 \012\012deviceName\030\032 "
        + "\001(\011:\000R\012deviceName\022,\012\020screenResolution\030\033 \001(\011:"
        + "\000R\020screenResolution\022\034\012\010operator\030\034 \001(\011:\000R\010ope"
        + "rator\022\034\012\010phoneNum\030\035 \001(\011:\000R\010phoneNum\022\022\012"
        + "\003pid\030\036 \001(\011:\000R\003pid\022\024\012\004imei\030\037 \001(\011:"
        + "\000R\004imei\022\022\012\003mac\030  \001(\011:\000R\003mac\022\026\012\005apmi"
        + "d\030! \001(\011:\000R\005apmid\022\"\012\012createTime\030\" \001(\003:\002-1R"
        + "\012createTime\022\033\012\007field35\030# \001(\011:\001-R\007field35\022)\012"
        + "\016e189CnUserName\030$ \001(\011:\001-R\016e189CnUserName\022\033\012\007field3"
        + "7\030% \001(\011:\001-R\007field37\022\033\012\007field38\030& \001(\011:\001-R"
        + "\007field38"
    };
        // Callback handed to the library's descriptor builder; the line after the build reads
        // fileDescriptor, so the callback must have stored the built descriptor by then.
        ProtoDescriptorAssigner assigner = new ProtoDescriptorAssigner();
        // An empty dependency array is passed, so the descriptor data can only use types defined
        // within itself.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // getMessageTypes lists types in declaration order, so this is the first type declared in
        // the descriptor data, and every table below is keyed to it.
        descriptor = ((Descriptors.Descriptor)(fileDescriptor.getMessageTypes().get(0)));
        // The library pairs these camel-case names with the descriptor's fields by position, so
        // the array needs one entry per field in field order. When the table is first initialized,
        // the library derives the accessor method names it looks up from these entries.
        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,new String[]{"Battery","OperaTime","TotalCPU","ProcessCPU","ProcessMemory","FreeMemory","StackTrace","ExceptionMsg","ExceptionType","PageMark","PageName","","NetType","UserID","OSType","ScreenSize","Latitude","Longitude","TotalMemory","AppChannel","SDKVersion","OSVersion","AppVersion","IMSI","Brand","DeviceName","ScreenResolution","Operator","PhoneNum","Pid","Imei","Mac","Apmid","CreateTime","","E189CnUserName","","",});
    }

    /**
     * Reading this triggers the static initializer if it has not run, so the caller sees the
     * descriptor built there.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Immutable record with 38 fields. Each field has a presence bit in one of two int words, a
     * default that its getter returns when the field is absent, and, for string fields, storage
     * that is decoded lazily. Records come from the parsing constructor, from
     * CrashRecord.buildPartial, or as the shared default instance.
     */
    public static final class PerfRecord extends
            GeneratedMessageV3 implements MessageOrBuilder {

        /**
         * Used by CrashRecord.buildPartial, which then overwrites every field and both presence
         * words directly; the base constructor takes the builder's unknown fields.
         */
        private PerfRecord(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the values that getters return for absent fields. Both presence words are left at
         * Java's default of 0, so a record made only by this constructor reports every has method
         * as false. The default instance and the parsing constructor both start from this state.
         */
        private PerfRecord() {
            battery_ = -1;
            operaTime_ = (long) -1;
            totalCpu_ = (double) -1;
            processCpu_ = (double) -1;
            processMemory_ = (double) -1;
            freeMemory_ = (double) -1;
            stackTrace_ = "-";
            exceptionMsg_ = "-";
            exceptionType_ = "-";
            pageMark_ = "-";
            pageName_ = "-";
            field12_ = "-";
            netType_ = "-";
            userId_ = "-";
            osType_ = -1;
            screenSize_ = (double) -1;
            // Latitude and longitude use 180 and 360 instead of the -1 used by the other numeric
            // fields; the builder's initializers repeat the same two numbers, so unset builder
            // values match these defaults.
            latitude_ = (double) 180;
            longitude_ = (double) 360;
            totalMemory_ = (double) -1;
            // From appChannel through apmid the string default is the empty string rather than
            // "-", and the builder's initializers follow the same split.
            appChannel_ = "";
            sdkVersion_ = "";
            osVersion_ = "";
            appVersion_ = "";
            imsi_ = "";
            brand_ = "";
            deviceName_ = "";
            screenResolution_ = "";
            operator_ = "";
            phoneNum_ = "";
            pid_ = "";
            imei_ = "";
            mac_ = "";
            apmid_ = "";
            createTime_ = -1L;
            field35_ = "-";
            e189CnUserName_ = "-";
            field37_ = "-";
            field38_ = "-";
        }

        /**
         * Holds the tags that had no case in the parsing switch; writeTo appends them unchanged,
         * so unrecognized data survives a parse-and-write round trip.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        // Package-visible entry point for the parser.
        PerfRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
            // The byte parameter only gives this constructor a signature distinct from the private
            // two-argument one; its value is never read.
            this(input, extensionRegistry);
        }

        /**
         * Starts from the defaults and then, for each tag read, sets the matching presence bit and
         * value. Fields absent on the wire therefore keep their defaults and stay reported as
         * absent, and a field that appears twice keeps the value read last.
         */
        private PerfRecord(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Collects tags this switch does not recognize. It is built in the finally block, so
            // even a failed parse leaves these fields on the unfinished record.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                // The loop ends only when readTag reports end of input or parseUnknownField
                // reports an end-group tag; both set done.
                while (!done) {
                    // A tag packs the field number and wire type as (number << 3) | type, so field
                    // 1 as a varint is 1*8+0 = 8, and field 3 as a fixed 64-bit double is 3*8+1 =
                    // 25.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 once the input is exhausted, which ends the record
                        // normally rather than as an error.
                        case 0:
                            done = true;
                            break;
                        // Java matches case labels exactly whatever their order, so only tags
                        // without a numbered case land here, even though this label comes first. A
                        // false return from parseUnknownField means an end-group tag was consumed,
                        // so the record stops there.
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            battery_ = input.readInt32();
                            break;
                        }
                        // Field 2 is a varint int64: 2*8+0 = 16.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            operaTime_ = input.readInt64();
                            break;
                        }
                        // Fields 3 to 6 are doubles with wire type 1, giving tags 25, 33, 41 and
                        // 49 in steps of 8.
                        case 25: {
                            bitField0_ |= 0x00000004;
                            totalCpu_ = input.readDouble();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000008;
                            processCpu_ = input.readDouble();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000010;
                            processMemory_ = input.readDouble();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000020;
                            freeMemory_ = input.readDouble();
                            break;
                        }
                        // Length-delimited fields use wire type 2; field 7 gives 7*8+2 = 58. The
                        // raw bytes are stored without any UTF-8 check and the getters decode them
                        // on first use, so malformed text does not fail the parse.
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            stackTrace_ = bs;
                            break;
                        }
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            exceptionMsg_ = bs;
                            break;
                        }
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            exceptionType_ = bs;
                            break;
                        }
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            pageMark_ = bs;
                            break;
                        }
                        case 90: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000400;
                            pageName_ = bs;
                            break;
                        }
                        case 98: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000800;
                            field12_ = bs;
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
                            userId_ = bs;
                            break;
                        }
                        // Field 15 is a varint int32: 15*8+0 = 120.
                        case 120: {
                            bitField0_ |= 0x00004000;
                            osType_ = input.readInt32();
                            break;
                        }
                        // From field 16 on, the tag value exceeds 127 and takes two varint bytes
                        // on the wire: field 16 as a double is 16*8+1 = 129.
                        case 129: {
                            bitField0_ |= 0x00008000;
                            screenSize_ = input.readDouble();
                            break;
                        }
                        case 137: {
                            bitField0_ |= 0x00010000;
                            latitude_ = input.readDouble();
                            break;
                        }
                        case 145: {
                            bitField0_ |= 0x00020000;
                            longitude_ = input.readDouble();
                            break;
                        }
                        case 153: {
                            bitField0_ |= 0x00040000;
                            totalMemory_ = input.readDouble();
                            break;
                        }
                        // Field 20 is length-delimited: 20*8+2 = 162; the string fields that
                        // follow step by 8 up to field 32 at 258.
                        case 162: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00080000;
                            appChannel_ = bs;
                            break;
                        }
                        case 170: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00100000;
                            sdkVersion_ = bs;
                            break;
                        }
                        case 178: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00200000;
                            osVersion_ = bs;
                            break;
                        }
                        case 186: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00400000;
                            appVersion_ = bs;
                            break;
                        }
                        case 194: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00800000;
                            imsi_ = bs;
                            break;
                        }
                        case 202: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x01000000;
                            brand_ = bs;
                            break;
                        }
                        case 210: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x02000000;
                            deviceName_ = bs;
                            break;
                        }
                        case 218: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x04000000;
                            screenResolution_ = bs;
                            break;
                        }
                        case 226: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x08000000;
                            operator_ = bs;
                            break;
                        }
                        case 234: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x10000000;
                            phoneNum_ = bs;
                            break;
                        }
                        case 242: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x20000000;
                            pid_ = bs;
                            break;
                        }
                        case 250: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x40000000;
                            imei_ = bs;
                            break;
                        }
                        case 258: {
                            ByteString bs = input.readBytes();
                            // Field 32 takes the top bit of the first presence word, 0x80000000,
                            // which is Integer.MIN_VALUE as an int; the OR here and the later mask
                            // tests compare bit patterns, so the sign does not matter.
                            bitField0_ |= 0x80000000;
                            mac_ = bs;
                            break;
                        }
                        case 266: {
                            ByteString bs = input.readBytes();
                            // Fields 33 to 38 do not fit in the first word, so their bits start
                            // over at bit 0 of the second word: field 33 is 0x01 and field 38 is
                            // 0x20.
                            bitField1_ |= 0x00000001;
                            apmid_ = bs;
                            break;
                        }
                        // Field 34 is a varint int64: 34*8+0 = 272.
                        case 272: {
                            bitField1_ |= 0x00000002;
                            createTime_ = input.readInt64();
                            break;
                        }
                        case 282: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000004;
                            field35_ = bs;
                            break;
                        }
                        case 290: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000008;
                            e189CnUserName_ = bs;
                            break;
                        }
                        case 298: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000010;
                            field37_ = bs;
                            break;
                        }
                        // Field 38 is length-delimited: 38*8+2 = 306, the highest tag this switch
                        // handles.
                        case 306: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000020;
                            field38_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled record, so a caller such as the builder's stream
                // merge can recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped, so callers of this constructor handle one
                // checked exception type that still carries the partial record.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so both the returned record and any record
                // attached to an exception have their unknown-field set built.
                this.unknownFields = unknownFields.build();
                // Library hook called after the loop, once no more fields will be written to this
                // record.
                makeExtensionsImmutable();
            }
        }

        /**
         * Binds the shared table to this class and its builder on the first call; later calls get
         * the already-initialized table. The base class's reflective methods, such as getField, go
         * through it.
         */
        @Override
        protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PerfProto2.internalFieldAccessorTable
                    .ensureFieldAccessorsInitialized(PerfRecord.class, CrashRecord.class);
        }

        /**
         * Shared parser used by parseFrom, getParserForType and the builder's stream merge.
         */
        public static final Parser<PerfRecord> PARSER =
                new TrafficBuilderParser();

        /**
         * Presence bits for fields 1 to 32, where field n uses bit n-1: battery (field 1) is 0x1
         * and pid (field 30) is 0x20000000. Only the parsing constructor and buildPartial write
         * it.
         */
        private int bitField0_;
        /**
         * Presence bits for fields 33 to 38 in the low six bits; no code here sets any higher bit.
         */
        private int bitField1_;
        /**
         * Each volatile Object string field holds either a String or the raw ByteString read from
         * the wire. A getter swaps in the decoded String only when the bytes are valid UTF-8, and
         * volatile makes that swap visible to other threads reading the same record.
         */
        private volatile Object apmid_;

        private volatile Object appChannel_;

        private volatile Object appVersion_;

        private int battery_;

        private volatile Object brand_;

        private long createTime_;

        private volatile Object deviceName_;

        private volatile Object e189CnUserName_;

        private volatile Object exceptionMsg_;

        private volatile Object exceptionType_;

        private volatile Object field12_;

        private volatile Object field35_;

        private volatile Object field37_;

        private volatile Object field38_;

        private double freeMemory_;

        private volatile Object imei_;

        private volatile Object imsi_;

        private double latitude_;

        private double longitude_;

        private volatile Object mac_;

        private volatile Object netType_;

        private long operaTime_;

        private volatile Object operator_;

        private int osType_;

        private volatile Object osVersion_;

        private volatile Object pageMark_;

        private volatile Object pageName_;

        private volatile Object phoneNum_;

        private volatile Object pid_;

        private double processCpu_;

        private double processMemory_;

        private volatile Object screenResolution_;

        private double screenSize_;

        private volatile Object sdkVersion_;

        private volatile Object stackTrace_;

        private double totalCpu_;

        private double totalMemory_;

        private volatile Object userId_;

        /**
         * Cache for isInitialized, where -1 means not yet checked and 1 means checked and true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Mutable builder for PerfRecord. It keeps its own copy of every value plus two presence
         * words laid out exactly like the record's. Setters and merges set bits and call
         * onChanged, and buildPartial snapshots the whole state into a new record.
         */
        public static final class CrashRecord extends
                GeneratedMessageV3.Builder
                implements MessageOrBuilder {


            /**
             * Builder without a parent; newBuilder, toBuilder and newBuilderForType all create
             * builders this way.
             */
            private CrashRecord() {
            }

            /**
             * Builder with a parent, so onChanged reports changes to that parent;
             * PerfRecord.newBuilderForType(parent) creates it.
             */
            private CrashRecord(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }



            /**
             * Returns the shared default record, not anything built from this builder's state.
             */
            @Override
            public final Message getDefaultInstanceForType() {
                return PerfRecord.getDefaultInstance();
            }

            /**
             * The base clone produces its copy through the default record's builder factory, which
             * returns a CrashRecord, so the cast holds.
             */
            @Override
            public final GeneratedMessageV3.Builder clone() {
                return (CrashRecord) super.clone();
            }














            /**
             * Same shared table as the record's; whichever side calls first performs the binding,
             * and both bind the same pair of classes.
             */
            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PerfProto2.internalFieldAccessorTable
                        .ensureFieldAccessorsInitialized(PerfRecord.class, CrashRecord.class);
            }

            /**
             * Reads the outer class's static field, which triggers the outer static initializer if
             * it has not yet run.
             */
            @Override
            public final Descriptors.Descriptor
            getDescriptorForType() {
                return PerfProto2.descriptor;
            }

            /**
             * PerfRecord.isInitialized returns true in every case, so this never throws and
             * returns the same record that buildPartial produced.
             */
            public final PerfRecord build() {
                PerfRecord result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new record unconditionally, but carries a presence bit
             * over only when it is set here; the bits, not the values, decide what the record
             * reports and serializes. For example, after only setBattery(5), from_bitField0_ is
             * 0x1, so to_bitField0_ becomes 0x1 and battery_ is 5, while every other field copies
             * its default with its bit left clear.
             */
            public PerfRecord buildPartial() {
                PerfRecord result = new PerfRecord(this);
                // Local copies of the builder's words; the result's words are assigned once at the
                // end, after all values are in place.
                int from_bitField0_ = bitField0_;
                int from_bitField1_ = bitField1_;
                int to_bitField0_ = 0;
                int to_bitField1_=0;

                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copied outside the if because an unset builder field still holds its default,
                // since only setters and merges change values and both set the bit, so copying it
                // changes nothing the record reports.
                result.battery_ = battery_;

                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.operaTime_ = operaTime_;

                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.totalCpu_ = totalCpu_;

                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.processCpu_ = processCpu_;

                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.processMemory_ = processMemory_;

                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.freeMemory_ = freeMemory_;

                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                // String fields are handed over by reference; String and ByteString are immutable,
                // so the builder and the record can share the same object.
                result.stackTrace_ = stackTrace_;

                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.exceptionMsg_ = exceptionMsg_;

                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.exceptionType_ = exceptionType_;

                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.pageMark_ = pageMark_;

                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.pageName_ = pageName_;

                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.field12_ = field12_;

                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.netType_ = netType_;

                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.userId_ = userId_;

                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.osType_ = osType_;

                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.screenSize_ = screenSize_;

                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.latitude_ = latitude_;

                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.longitude_ = longitude_;

                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.totalMemory_ = totalMemory_;

                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.appChannel_ = appChannel_;

                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.sdkVersion_ = sdkVersion_;

                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.osVersion_ = osVersion_;

                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.appVersion_ = appVersion_;

                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.imsi_ = imsi_;

                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.brand_ = brand_;

                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.deviceName_ = deviceName_;

                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x04000000;
                }
                result.screenResolution_ = screenResolution_;

                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x08000000;
                }
                result.operator_ = operator_;

                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x10000000;
                }
                result.phoneNum_ = phoneNum_;

                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x20000000;
                }
                result.pid_ = pid_;

                if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
                    to_bitField0_ |= 0x40000000;
                }
                result.imei_ = imei_;

                // Field 32's mask is the negative int 0x80000000, and comparing the masked word
                // with that same constant still tests the bit correctly.
                if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
                    to_bitField0_ |= 0x80000000;
                }
                result.mac_ = mac_;

                // The second word starts here, with bit 0x1 standing for field 33.
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.apmid_ = apmid_;

                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.createTime_ = createTime_;

                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.field35_ = field35_;

                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField1_ |= 0x00000008;
                }
                result.e189CnUserName_ = e189CnUserName_;

                if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
                    to_bitField1_ |= 0x00000010;
                }
                result.field37_ = field37_;

                if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
                    to_bitField1_ |= 0x00000020;
                }
                result.field38_ = field38_;


                // Both words are written after all values are in place, so they show exactly the
                // bits this builder had when the call began.
                result.bitField0_ = to_bitField0_;
                result.bitField1_ = to_bitField1_;

                // Base-builder hook run after a record is produced from this builder, so that
                // later changes notify any parent again.
                onBuilt();
                return result;
            }


            /**
             * Delegates to the base builder's reflective setter and only narrows the return type,
             * so calls can chain on CrashRecord.
             */
            public CrashRecord setField(Descriptors.FieldDescriptor field,
                                                    Object value) {
                return (CrashRecord) super.setField(field, value);
            }

            /**
             * The same narrowing for the base builder's reflective add method.
             */
            public CrashRecord addRepeatedField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (CrashRecord) super.addRepeatedField(field, value);
            }


            /**
             * A PerfRecord takes the field-by-field path below; any other message type goes to the
             * base class's reflective merge.
             */
            public CrashRecord mergeFrom(Message other) {
                if (other instanceof PerfRecord) {
                    return mergeFrom((PerfRecord) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites only the fields the other record has set and leaves this builder's other
             * fields and bits alone. Merging a record with battery 7 into a builder that holds
             * battery 3 and osType 2 leaves battery 7 and osType 2. Unknown fields are merged into
             * the builder's existing set rather than replacing it.
             */
            public final CrashRecord mergeFrom(PerfRecord other) {
                // The default record has no presence bits set, so merging it would change no
                // field; returning early also skips onChanged.
                if (other == getDefaultInstance()) {
                    return this;
                }

                if (other.hasBattery()) {
                    setBattery(other.getBattery());
                }
                if (other.hasOperaTime()) {
                    setOperaTime(other.getOperaTime());
                }
                if (other.hasTotalCpu()) {
                    setTotalCpu(other.getTotalCpu());
                }
                if (other.hasProcessCpu()) {
                    setProcessCpu(other.getProcessCpu());
                }
                if (other.hasProcessMemory()) {
                    setProcessMemory(other.getProcessMemory());
                }
                if (other.hasFreeMemory()) {
                    setFreeMemory(other.getFreeMemory());
                }
                // String fields are copied as the stored object, String or ByteString, so a merge
                // does no UTF-8 decoding and keeps invalid bytes intact.
                if (other.hasStackTrace()) {
                    bitField0_ |= 0x00000040;
                    stackTrace_ = other.stackTrace_;
                    onChanged();
                }
                if (other.hasExceptionMsg()) {
                    bitField0_ |= 0x00000080;
                    exceptionMsg_ = other.exceptionMsg_;
                    onChanged();
                }
                if (other.hasExceptionType()) {
                    bitField0_ |= 0x00000100;
                    exceptionType_ = other.exceptionType_;
                    onChanged();
                }
                if (other.hasPageMark()) {
                    bitField0_ |= 0x00000200;
                    pageMark_ = other.pageMark_;
                    onChanged();
                }
                if (other.hasPageName()) {
                    bitField0_ |= 0x00000400;
                    pageName_ = other.pageName_;
                    onChanged();
                }
                if (other.hasField12()) {
                    bitField0_ |= 0x00000800;
                    field12_ = other.field12_;
                    onChanged();
                }
                if (other.hasNetType()) {
                    bitField0_ |= 0x00001000;
                    netType_ = other.netType_;
                    onChanged();
                }
                if (other.hasUserId()) {
                    bitField0_ |= 0x00002000;
                    userId_ = other.userId_;
                    onChanged();
                }
                // Numeric fields go through the public setters, which set the same bit, store the
                // value and call onChanged.
                if (other.hasOsType()) {
                    setOsType(other.getOsType());
                }
                if (other.hasScreenSize()) {
                    // This builder has no setScreenSize, so the setter's three steps are written
                    // out inline.
                    double value = other.getScreenSize();
                    bitField0_ |= 0x00008000;
                    screenSize_ = value;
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
                    imsi_ = other.imsi_;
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
                if (other.hasPid()) {
                    bitField0_ |= 0x20000000;
                    pid_ = other.pid_;
                    onChanged();
                }
                if (other.hasImei()) {
                    bitField0_ |= 0x40000000;
                    imei_ = other.imei_;
                    onChanged();
                }
                if (other.hasMac()) {
                    bitField0_ |= 0x80000000;
                    mac_ = other.mac_;
                    onChanged();
                }
                if (other.hasApmid()) {
                    bitField1_ |= 0x00000001;
                    apmid_ = other.apmid_;
                    onChanged();
                }
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                if (other.hasField35()) {
                    bitField1_ |= 0x00000004;
                    field35_ = other.field35_;
                    onChanged();
                }
                if (other.hasE189CnUserName()) {
                    bitField1_ |= 0x00000008;
                    e189CnUserName_ = other.e189CnUserName_;
                    onChanged();
                }
                if (other.hasField37()) {
                    bitField1_ |= 0x00000010;
                    field37_ = other.field37_;
                    onChanged();
                }
                if (other.hasField38()) {
                    bitField1_ |= 0x00000020;
                    field38_ = other.field38_;
                    onChanged();
                }
                // Unknown fields from the other record are added to the ones this builder already
                // holds, not substituted for them.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Returns true whatever the builder holds, so build accepts a builder with no field
             * set.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one record from the stream and merges it in. If parsing fails, the partial
             * record attached to the exception is still merged in the finally block before the
             * error propagates. The builder therefore keeps every field read before the failure.
             */
            public CrashRecord mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PerfRecord parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The cast matches the parsing constructor, which attaches the PerfRecord it
                    // was filling.
                    parsedMessage = (PerfRecord) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse error
                    // wraps one, and otherwise the parse error itself.
                    throw e.unwrapIOException();
                } finally {
                    // Null when the parse threw without attaching a partial record; then nothing
                    // is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same layout as PerfRecord.bitField0_: bit n-1 for field n, fields 1 to 32.
             */
            private int bitField0_;

            /**
             * Same layout as PerfRecord.bitField1_: bit 0 for field 33 through bit 5 for field 38.
             */
            private int bitField1_;

            /**
             * Each builder field starts at the same default as the record's, so an unset value
             * copied by buildPartial equals what the record's getter would return for an absent
             * field.
             */
            private int battery_ = -1;

            /**
             * Each setter marks the field present, stores the value, calls onChanged so any parent
             * builder is notified, and returns this for chaining; setting a value equal to the
             * default still marks it present.
             */
            public final CrashRecord setBattery(int value) {
                bitField0_ |= 0x00000001;
                battery_ = value;
                onChanged();
                return this;
            }


            private long operaTime_ = -1L;

            public final CrashRecord setOperaTime(long value) {
                bitField0_ |= 0x00000002;
                operaTime_ = value;
                onChanged();
                return this;
            }


            private double totalCpu_ = -1D;

            public final CrashRecord setTotalCpu(double value) {
                bitField0_ |= 0x00000004;
                totalCpu_ = value;
                onChanged();
                return this;
            }


            private double processCpu_ = -1D;

            public final CrashRecord setProcessCpu(double value) {
                bitField0_ |= 0x00000008;
                processCpu_ = value;
                onChanged();
                return this;
            }


            private double processMemory_ = -1D;

            public final CrashRecord setProcessMemory(double value) {
                bitField0_ |= 0x00000010;
                processMemory_ = value;
                onChanged();
                return this;
            }


            private double freeMemory_ = -1D;

            public final CrashRecord setFreeMemory(double value) {
                bitField0_ |= 0x00000020;
                freeMemory_ = value;
                onChanged();
                return this;
            }


            /**
             * Starts at "-" like the record's default; after a merge it may hold the raw
             * ByteString copied from a parsed record instead of a String.
             */
            private Object stackTrace_ = "-";

            /**
             * Rejects null up front; a null stored here would otherwise fail only later, at the
             * toStringUtf8 call in a getter.
             */
            public final CrashRecord setStackTrace(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                stackTrace_ = value;
                onChanged();
                return this;
            }


            private Object exceptionMsg_ = "-";

            public final CrashRecord setExceptionMsg(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                exceptionMsg_ = value;
                onChanged();
                return this;
            }


            private Object exceptionType_ = "-";

            public final CrashRecord setExceptionType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                exceptionType_ = value;
                onChanged();
                return this;
            }


            private Object pageMark_ = "-";

            public final CrashRecord setPageMark(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                pageMark_ = value;
                onChanged();
                return this;
            }


            private Object pageName_ = "-";

            public final CrashRecord setPageName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                pageName_ = value;
                onChanged();
                return this;
            }


            private Object field12_ = "-";

            public final CrashRecord setField12(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                field12_ = value;
                onChanged();
                return this;
            }


            private Object netType_ = "-";

            public final CrashRecord setNetType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                netType_ = value;
                onChanged();
                return this;
            }


            private Object userId_ = "-";

            public final CrashRecord setUserId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                userId_ = value;
                onChanged();
                return this;
            }


            /**
             * Starts at -1, the record's default for osType.
             */
            private int osType_ = -1;

            public final CrashRecord setOsType(int value) {
                bitField0_ |= 0x00004000;
                osType_ = value;
                onChanged();
                return this;
            }


            /**
             * No setter exists for this field in the builder; mergeFrom(PerfRecord) writes it
             * directly.
             */
            private double screenSize_ = -1D;


            /**
             * Matches the record's latitude default of 180, and the next field matches its
             * longitude default of 360.
             */
            private double latitude_ = 180D;

            public final CrashRecord setLatitude(double value) {
                bitField0_ |= 0x00010000;
                latitude_ = value;
                onChanged();
                return this;
            }


            private double longitude_ = 360D;

            public final CrashRecord setLongitude(double value) {
                bitField0_ |= 0x00020000;
                longitude_ = value;
                onChanged();
                return this;
            }


            private double totalMemory_ = -1D;

            public final CrashRecord setTotalMemory(double value) {
                bitField0_ |= 0x00040000;
                totalMemory_ = value;
                onChanged();
                return this;
            }


            /**
             * From here through apmid the builder's string defaults are empty, mirroring the
             * record's constructor.
             */
            private Object appChannel_ = "";

            public final CrashRecord setAppChannel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                appChannel_ = value;
                onChanged();
                return this;
            }

            private Object sdkVersion_ = "";

            public final CrashRecord setSdkVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                sdkVersion_ = value;
                onChanged();
                return this;
            }


            private Object osVersion_ = "";

            public final CrashRecord setOsVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00200000;
                osVersion_ = value;
                onChanged();
                return this;
            }


            private Object appVersion_ = "";

            public final CrashRecord setAppVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                appVersion_ = value;
                onChanged();
                return this;
            }


            private Object imsi_ = "";

            public final CrashRecord setImsi(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00800000;
                imsi_ = value;
                onChanged();
                return this;
            }


            private Object brand_ = "";

            public final CrashRecord setBrand(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                brand_ = value;
                onChanged();
                return this;
            }


            private Object deviceName_ = "";

            public final CrashRecord setDeviceName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x02000000;
                deviceName_ = value;
                onChanged();
                return this;
            }


            private Object screenResolution_ = "";

            public final CrashRecord setScreenResolution(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                screenResolution_ = value;
                onChanged();
                return this;
            }


            private Object operator_ = "";


            /**
             * Returns a stored String as is. A ByteString copied in by mergeFrom is decoded, and
             * the decoded text replaces it only when the bytes are valid UTF-8, so invalid bytes
             * stay intact for a later build.
             */
            public final String getOperator() {
                Object ref = operator_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        operator_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Storing a String here replaces any ByteString left by a merge, and later reads
             * return it without decoding.
             */
            public final CrashRecord setOperator(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x08000000;
                operator_ = value;
                onChanged();
                return this;
            }


            private Object phoneNum_ = "";

            public final CrashRecord setPhoneNum(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000000;
                phoneNum_ = value;
                onChanged();
                return this;
            }


            private Object pid_ = "";

            public final CrashRecord setPid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                pid_ = value;
                onChanged();
                return this;
            }


            private Object imei_ = "";

            public final CrashRecord setImei(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40000000;
                imei_ = value;
                onChanged();
                return this;
            }


            private Object mac_ = "";

            public final CrashRecord setMac(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80000000;
                mac_ = value;
                onChanged();
                return this;
            }


            private Object apmid_ = "";


            /**
             * Same lazy decode and conditional caching as getOperator, for the apmid field.
             */
            public final String getApmid() {
                Object ref = apmid_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        apmid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Sets bit 0x1 of the second word, since apmid is field 33.
             */
            public final CrashRecord setApmid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000001;
                apmid_ = value;
                onChanged();
                return this;
            }


            /**
             * Starts at -1L, the record's default for createTime; setCreateTime marks bit 0x2 of
             * the second word.
             */
            private long createTime_ = -1L;

            public final CrashRecord setCreateTime(long value) {
                bitField1_ |= 0x00000002;
                createTime_ = value;
                onChanged();
                return this;
            }

            private Object field35_ = "-";

            /**
             * Sets bit 0x4 of the second word, as field 35.
             */
            public final CrashRecord setField35(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000004;
                field35_ = value;
                onChanged();
                return this;
            }

            /**
             * Within this builder these last three fields are assigned only by
             * mergeFrom(PerfRecord); buildPartial still copies them together with their bits.
             */
            private Object e189CnUserName_ = "-";

            private Object field37_ = "-";

            private Object field38_ = "-";

            /**
             * Only narrows the base method's return type, so calls can chain on CrashRecord.
             */
            public CrashRecord setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (CrashRecord) super.setUnknownFields(unknownFields);
            }

            /**
             * Only narrows the return type; the base method merges the given set into the
             * builder's existing unknown fields.
             */
            public CrashRecord mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (CrashRecord) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Every new builder comes from the default record, which createBuilder turns into an empty
         * CrashRecord.
         */
        public static CrashRecord newBuilder() {
            return defaultInstance.createBuilder();
        }

        /**
         * For the default record a fresh builder already matches, so the merge is skipped. For any
         * other record the builder is pre-filled with exactly the fields that record has set.
         */
        private CrashRecord createBuilder() {
            return this == defaultInstance ?
                    new CrashRecord() : new CrashRecord().mergeFrom(this);
        }

        /**
         * Shared empty record; the builder's mergeFrom compares against it by identity to skip
         * no-op merges.
         */
        private static final PerfRecord defaultInstance = new PerfRecord();

        public static PerfRecord getDefaultInstance() {
            return defaultInstance;
        }


        /**
         * Returns a builder pre-filled with this record's set fields; it shares only immutable
         * values, so changes made through it never affect this record.
         */
        @Override
        public final Message.Builder toBuilder() {
            return createBuilder();
        }

        /**
         * Returns an empty builder whichever record it is called on, because it always asks the
         * default record.
         */
        @Override
        public final Message.Builder newBuilderForType() {
            return defaultInstance.createBuilder();
        }


        @Override
        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Each has method tests its field's presence bit, and the matching getter returns the
         * stored value, which is the default whenever the bit is clear.
         */
        public final boolean hasBattery() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final int getBattery() {
            return battery_;
        }

        public final boolean hasOperaTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final long getOperaTime() {
            return operaTime_;
        }

        public final boolean hasTotalCpu() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final double getTotalCpu() {
            return totalCpu_;
        }

        public final boolean hasProcessCpu() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public final double getProcessCpu() {
            return processCpu_;
        }

        public final boolean hasProcessMemory() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public final double getProcessMemory() {
            return processMemory_;
        }

        public final boolean hasFreeMemory() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public final double getFreeMemory() {
            return freeMemory_;
        }

        public final boolean hasStackTrace() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * A stored String is returned as is; stored bytes are decoded, and the result replaces
         * them only if they are valid UTF-8, so later calls skip decoding. Invalid bytes are kept
         * and decoded again on every call, with toStringUtf8 substituting replacement characters
         * for the bad sequences.
         */
        private String getStackTrace() {
            Object ref = stackTrace_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    // Caching only valid text means re-encoding the String yields the same bytes,
                    // so a memoized size and hash stay correct after the swap.
                    stackTrace_ = s;
                }
                return s;
            }
        }

        public final boolean hasExceptionMsg() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * Same decode-and-cache steps as getStackTrace; it is private, so only equals and hashCode
         * call it.
         */
        private String getExceptionMsg() {
            Object ref = exceptionMsg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    exceptionMsg_ = s;
                }
                return s;
            }
        }

        public final boolean hasExceptionType() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        private String getExceptionType() {
            Object ref = exceptionType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    exceptionType_ = s;
                }
                return s;
            }
        }

        public final boolean hasPageMark() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        private String getPageMark() {
            Object ref = pageMark_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pageMark_ = s;
                }
                return s;
            }
        }

        public final boolean hasPageName() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        /**
         * Same decode-and-cache steps; invalid bytes are never replaced, so writeTo sends them
         * back out unchanged.
         */
        private String getPageName() {
            Object ref = pageName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pageName_ = s;
                }
                return s;
            }
        }

        public final boolean hasField12() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        private String getField12() {
            Object ref = field12_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    field12_ = s;
                }
                return s;
            }
        }

        public final boolean hasNetType() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        private String getNetType() {
            Object ref = netType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    netType_ = s;
                }
                return s;
            }
        }

        public final boolean hasUserId() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        private String getUserId() {
            Object ref = userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userId_ = s;
                }
                return s;
            }
        }

        public final boolean hasOsType() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        public final int getOsType() {
            return osType_;
        }

        public final boolean hasScreenSize() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public final double getScreenSize() {
            return screenSize_;
        }

        public final boolean hasLatitude() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        public final double getLatitude() {
            return latitude_;
        }

        public final boolean hasLongitude() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        public final double getLongitude() {
            return longitude_;
        }

        public final boolean hasTotalMemory() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        public final double getTotalMemory() {
            return totalMemory_;
        }

        public final boolean hasAppChannel() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        /**
         * Same decode-and-cache steps; an absent field returns the empty-string default set by the
         * constructor.
         */
        private String getAppChannel() {
            Object ref = appChannel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appChannel_ = s;
                }
                return s;
            }
        }

        public final boolean hasSdkVersion() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        private String getSdkVersion() {
            Object ref = sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sdkVersion_ = s;
                }
                return s;
            }
        }

        public final boolean hasOsVersion() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        private String getOsVersion() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    osVersion_ = s;
                }
                return s;
            }
        }

        public final boolean hasAppVersion() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        private String getAppVersion() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appVersion_ = s;
                }
                return s;
            }
        }

        public final boolean hasImsi() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }

        private String getImsi() {
            Object ref = imsi_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imsi_ = s;
                }
                return s;
            }
        }

        public final boolean hasBrand() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }

        private String getBrand() {
            Object ref = brand_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    brand_ = s;
                }
                return s;
            }
        }

        public final boolean hasDeviceName() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }

        private String getDeviceName() {
            Object ref = deviceName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    deviceName_ = s;
                }
                return s;
            }
        }

        public final boolean hasScreenResolution() {
            return ((bitField0_ & 0x04000000) == 0x04000000);
        }

        private String getScreenResolution() {
            Object ref = screenResolution_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    screenResolution_ = s;
                }
                return s;
            }
        }

        public final boolean hasOperator() {
            return ((bitField0_ & 0x08000000) == 0x08000000);
        }

        /**
         * Same steps as the builder's getOperator, applied to the record's own field.
         */
        private String getOperator() {
            Object ref = operator_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    operator_ = s;
                }
                return s;
            }
        }

        public final boolean hasPhoneNum() {
            return ((bitField0_ & 0x10000000) == 0x10000000);
        }

        private String getPhoneNum() {
            Object ref = phoneNum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    phoneNum_ = s;
                }
                return s;
            }
        }

        public final boolean hasPid() {
            return ((bitField0_ & 0x20000000) == 0x20000000);
        }

        private String getPid() {
            Object ref = pid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pid_ = s;
                }
                return s;
            }
        }

        public final boolean hasImei() {
            return ((bitField0_ & 0x40000000) == 0x40000000);
        }

        private String getImei() {
            Object ref = imei_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imei_ = s;
                }
                return s;
            }
        }

        /**
         * Field 32's bit is the sign bit of the word, and comparing the masked value with the same
         * negative constant still tests it correctly.
         */
        public final boolean hasMac() {
            return ((bitField0_ & 0x80000000) == 0x80000000);
        }

        private String getMac() {
            Object ref = mac_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mac_ = s;
                }
                return s;
            }
        }

        /**
         * Fields 33 onward read the second presence word, with apmid at bit 0x1.
         */
        public final boolean hasApmid() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }

        private String getApmid() {
            Object ref = apmid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    apmid_ = s;
                }
                return s;
            }
        }

        public final boolean hasCreateTime() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns -1 when createTime is absent, the default set by the constructor.
         */
        public final long getCreateTime() {
            return createTime_;
        }

        public final boolean hasField35() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }

        private String getField35() {
            Object ref = field35_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    field35_ = s;
                }
                return s;
            }
        }

        public final boolean hasE189CnUserName() {
            return ((bitField1_ & 0x00000008) == 0x00000008);
        }

        /**
         * Same decode-and-cache steps; an absent field returns the "-" default.
         */
        private String getE189CnUserName() {
            Object ref = e189CnUserName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    e189CnUserName_ = s;
                }
                return s;
            }
        }

        public final boolean hasField37() {
            return ((bitField1_ & 0x00000010) == 0x00000010);
        }

        private String getField37() {
            Object ref = field37_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    field37_ = s;
                }
                return s;
            }
        }

        public final boolean hasField38() {
            return ((bitField1_ & 0x00000020) == 0x00000020);
        }

        private String getField38() {
            Object ref = field38_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    field38_ = s;
                }
                return s;
            }
        }

        /**
         * Nothing here ever stores 0, so the first call records 1 and every call returns true; the
         * cache only skips repeating that step.
         */
        @Override
        public final boolean isInitialized() {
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
         * Writes the set fields in ascending field-number order, then the unknown fields. Only the
         * presence bits decide what is written, so a field explicitly set to its default is still
         * emitted while an unset one is omitted. The checks here must match getSerializedSize
         * field for field.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {

            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A negative int32 such as the default -1 is sign-extended to 64 bits and takes
                // ten varint bytes.
                output.writeInt32(1, battery_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, operaTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(3, totalCpu_);

            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(4, processCpu_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeDouble(5, processMemory_);

            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeDouble(6, freeMemory_);

            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                // writeString accepts either a String or a ByteString, so fields still holding the
                // raw parsed bytes are written back without re-encoding.
                GeneratedMessageV3.writeString(output, 7, stackTrace_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                GeneratedMessageV3.writeString(output, 8, exceptionMsg_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                GeneratedMessageV3.writeString(output, 9, exceptionType_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                GeneratedMessageV3.writeString(output, 10, pageMark_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                GeneratedMessageV3.writeString(output, 11, pageName_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                GeneratedMessageV3.writeString(output, 12, field12_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                GeneratedMessageV3.writeString(output, 13, netType_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                GeneratedMessageV3.writeString(output, 14, userId_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(15, osType_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeDouble(16, screenSize_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeDouble(17, latitude_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeDouble(18, longitude_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeDouble(19, totalMemory_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                GeneratedMessageV3.writeString(output, 20, appChannel_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                GeneratedMessageV3.writeString(output, 21, sdkVersion_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                GeneratedMessageV3.writeString(output, 22, osVersion_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                GeneratedMessageV3.writeString(output, 23, appVersion_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                GeneratedMessageV3.writeString(output, 24, imsi_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                GeneratedMessageV3.writeString(output, 25, brand_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                GeneratedMessageV3.writeString(output, 26, deviceName_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                GeneratedMessageV3.writeString(output, 27, screenResolution_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                GeneratedMessageV3.writeString(output, 28, operator_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                GeneratedMessageV3.writeString(output, 29, phoneNum_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                GeneratedMessageV3.writeString(output, 30, pid_);
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                GeneratedMessageV3.writeString(output, 31, imei_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                GeneratedMessageV3.writeString(output, 32, mac_);
            }
            // From field 33 on, presence is read from the second word.
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                GeneratedMessageV3.writeString(output, 33, apmid_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(34, createTime_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                GeneratedMessageV3.writeString(output, 35, field35_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                GeneratedMessageV3.writeString(output, 36, e189CnUserName_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                GeneratedMessageV3.writeString(output, 37, field37_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                GeneratedMessageV3.writeString(output, 38, field38_);
            }
            // Unknown fields follow all known ones in the output.
            unknownFields.writeTo(output);
        }

        /**
         * Creates a builder attached to a parent, so the base class's nested-builder support gets
         * change notifications.
         */
        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new CrashRecord(parent);
        }

        /**
         * Caches the byte count in memoizedSize, where -1 means not yet computed. The cache stays
         * valid because a built record's presence bits never change and its string swaps keep the
         * same bytes.
         */
        @Override
        public final int getSerializedSize() {

            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For the default battery of -1 this is 1 tag byte plus 10 value bytes, 11 in all.
                size += CodedOutputStream.computeInt32Size(1, battery_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(2, operaTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Doubles are fixed width: 1 tag byte plus 8 value bytes makes 9 for field 3.
                size += CodedOutputStream.computeDoubleSize(3, totalCpu_);

            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeDoubleSize(4, processCpu_);

            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeDoubleSize(5, processMemory_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeDoubleSize(6, freeMemory_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                // For the default "-" this is 1 tag byte, 1 length byte and 1 data byte, 3 in all;
                // String and ByteString are both accepted.
                size += GeneratedMessageV3.computeStringSize(7, stackTrace_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += GeneratedMessageV3.computeStringSize(8, exceptionMsg_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += GeneratedMessageV3.computeStringSize(9, exceptionType_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += GeneratedMessageV3.computeStringSize(10, pageMark_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += GeneratedMessageV3.computeStringSize(11, pageName_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += GeneratedMessageV3.computeStringSize(12, field12_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += GeneratedMessageV3.computeStringSize(13, netType_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += GeneratedMessageV3.computeStringSize(14, userId_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.computeInt32Size(15, osType_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // Field 16 has a two-byte tag, so a double here costs 10 bytes rather than 9.
                size += CodedOutputStream.computeDoubleSize(16, screenSize_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.computeDoubleSize(17, latitude_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.computeDoubleSize(18, longitude_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.computeDoubleSize(19, totalMemory_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += GeneratedMessageV3.computeStringSize(20, appChannel_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += GeneratedMessageV3.computeStringSize(21, sdkVersion_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += GeneratedMessageV3.computeStringSize(22, osVersion_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += GeneratedMessageV3.computeStringSize(23, appVersion_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += GeneratedMessageV3.computeStringSize(24, imsi_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += GeneratedMessageV3.computeStringSize(25, brand_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += GeneratedMessageV3.computeStringSize(26, deviceName_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += GeneratedMessageV3.computeStringSize(27, screenResolution_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                size += GeneratedMessageV3.computeStringSize(28, operator_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                size += GeneratedMessageV3.computeStringSize(29, phoneNum_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                size += GeneratedMessageV3.computeStringSize(30, pid_);
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                size += GeneratedMessageV3.computeStringSize(31, imei_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                size += GeneratedMessageV3.computeStringSize(32, mac_);
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += GeneratedMessageV3.computeStringSize(33, apmid_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(34, createTime_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += GeneratedMessageV3.computeStringSize(35, field35_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += GeneratedMessageV3.computeStringSize(36, e189CnUserName_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += GeneratedMessageV3.computeStringSize(37, field37_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                size += GeneratedMessageV3.computeStringSize(38, field38_);
            }
            // Counts the unknown fields too, because writeTo emits them.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }


        /**
         * Two records are equal when every field has the same presence and, where present, the
         * same value, and their unknown fields match. A record with battery unset and one with
         * battery explicitly set to -1 are therefore unequal, even though getBattery returns -1
         * for both.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerfRecord)) {
                // Any object that is not a PerfRecord is left to the base class's comparison.
                return super.equals(obj);
            }
            PerfRecord other = (PerfRecord) obj;

            // Each step is ANDed into result, so after the first mismatch the remaining value
            // comparisons are skipped by && short-circuiting.
            boolean result = true;
            result = result && (hasBattery() == other.hasBattery());
            if (hasBattery()) {
                result = result && (getBattery()
                        == other.getBattery());
            }
            result = result && (hasOperaTime() == other.hasOperaTime());
            if (hasOperaTime()) {
                result = result && (getOperaTime() == other.getOperaTime());
            }
            result = result && (hasTotalCpu() == other.hasTotalCpu());
            if (hasTotalCpu()) {
                // Doubles are compared by bit pattern, so NaN equals NaN and 0.0 differs from
                // -0.0, unlike ==.
                result = result && (Double.doubleToLongBits(getTotalCpu()) == Double.doubleToLongBits(other.getTotalCpu()));
            }
            result = result && (hasProcessCpu() == other.hasProcessCpu());
            if (hasProcessCpu()) {
                result = result && (Double.doubleToLongBits(getProcessCpu()) == Double.doubleToLongBits(other.getProcessCpu()));
            }
            result = result && (hasProcessMemory() == other.hasProcessMemory());
            if (hasProcessMemory()) {
                result = result && (Double.doubleToLongBits(getProcessMemory()) == Double.doubleToLongBits(other.getProcessMemory()));
            }
            result = result && (hasFreeMemory() == other.hasFreeMemory());
            if (hasFreeMemory()) {
                result = result && (Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory()));
            }
            result = result && (hasStackTrace() == other.hasStackTrace());
            if (hasStackTrace()) {
                // Strings are compared as decoded text, so a field holding a String and one
                // holding its valid UTF-8 bytes compare equal.
                result = result && getStackTrace()
                        .equals(other.getStackTrace());
            }
            result = result && (hasExceptionMsg() == other.hasExceptionMsg());
            if (hasExceptionMsg()) {
                result = result && getExceptionMsg()
                        .equals(other.getExceptionMsg());
            }
            result = result && (hasExceptionType() == other.hasExceptionType());
            if (hasExceptionType()) {
                result = result && getExceptionType()
                        .equals(other.getExceptionType());
            }
            result = result && (hasPageMark() == other.hasPageMark());
            if (hasPageMark()) {
                result = result && getPageMark()
                        .equals(other.getPageMark());
            }
            result = result && (hasPageName() == other.hasPageName());
            if (hasPageName()) {
                result = result && getPageName()
                        .equals(other.getPageName());
            }
            result = result && (hasField12() == other.hasField12());
            if (hasField12()) {
                result = result && getField12()
                        .equals(other.getField12());
            }
            result = result && (hasNetType() == other.hasNetType());
            if (hasNetType()) {
                result = result && getNetType()
                        .equals(other.getNetType());
            }
            result = result && (hasUserId() == other.hasUserId());
            if (hasUserId()) {
                result = result && getUserId()
                        .equals(other.getUserId());
            }
            result = result && (hasOsType() == other.hasOsType());
            if (hasOsType()) {
                result = result && (getOsType()
                        == other.getOsType());
            }
            result = result && (hasScreenSize() == other.hasScreenSize());
            if (hasScreenSize()) {
                result = result && (Double.doubleToLongBits(getScreenSize()) == Double.doubleToLongBits(other.getScreenSize()));
            }
            result = result && (hasLatitude() == other.hasLatitude());
            if (hasLatitude()) {
                result = result && (Double.doubleToLongBits(getLatitude()) == Double.doubleToLongBits(other.getLatitude()));
            }
            result = result && (hasLongitude() == other.hasLongitude());
            if (hasLongitude()) {
                result = result && (Double.doubleToLongBits(getLongitude()) == Double.doubleToLongBits(other.getLongitude()));
            }
            result = result && (hasTotalMemory() == other.hasTotalMemory());
            if (hasTotalMemory()) {
                result = result && (Double.doubleToLongBits(getTotalMemory()) == Double.doubleToLongBits(other.getTotalMemory()));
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
                // createTime is a long compared with ==, since only doubles need the bit-pattern
                // treatment.
                result = result && (getCreateTime() == other.getCreateTime());
            }
            result = result && (hasField35() == other.hasField35());
            if (hasField35()) {
                result = result && getField35()
                        .equals(other.getField35());
            }
            result = result && (hasE189CnUserName() == other.hasE189CnUserName());
            if (hasE189CnUserName()) {
                result = result && getE189CnUserName()
                        .equals(other.getE189CnUserName());
            }
            result = result && (hasField37() == other.hasField37());
            if (hasField37()) {
                result = result && getField37()
                        .equals(other.getField37());
            }
            result = result && (hasField38() == other.hasField38());
            if (hasField38()) {
                result = result && getField38()
                        .equals(other.getField38());
            }
            // Unknown fields take part, so two records differing only in unrecognized tags are
            // unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Starts from the descriptor's hash, then for each present field multiplies by 37 and adds
         * the field number, and multiplies by 53 and adds the value's hash. Absent fields
         * contribute nothing, which keeps the result consistent with equals. The result is cached
         * in memoizedHashCode, where 0 means not yet computed, so a hash that happens to be 0 is
         * recomputed on every call.
         */
        @Override
        public final int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + PerfProto2.descriptor.hashCode();
            if (hasBattery()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getBattery();
            }
            if (hasOperaTime()) {
                hash = (37 * hash) + 2;
                // Internal.hashLong folds a long as (int) (v ^ (v >>> 32)); for example,
                // 0x0000000100000001 gives 0x0000000100000000, whose low 32 bits are 0.
                hash = (53 * hash) + Internal.hashLong(getOperaTime());
            }
            if (hasTotalCpu()) {
                hash = (37 * hash) + 3;
                // Doubles hash through their bit pattern, consistent with equals comparing
                // doubleToLongBits.
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getTotalCpu()));
            }
            if (hasProcessCpu()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getProcessCpu()));
            }
            if (hasProcessMemory()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getProcessMemory()));
            }
            if (hasFreeMemory()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasStackTrace()) {
                hash = (37 * hash) + 7;
                // Hashes the decoded String, consistent with equals comparing decoded text.
                hash = (53 * hash) + getStackTrace().hashCode();
            }
            if (hasExceptionMsg()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getExceptionMsg().hashCode();
            }
            if (hasExceptionType()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getExceptionType().hashCode();
            }
            if (hasPageMark()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getPageMark().hashCode();
            }
            if (hasPageName()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getPageName().hashCode();
            }
            if (hasField12()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getField12().hashCode();
            }
            if (hasNetType()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getNetType().hashCode();
            }
            if (hasUserId()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getUserId().hashCode();
            }
            if (hasOsType()) {
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getOsType();
            }
            if (hasScreenSize()) {
                hash = (37 * hash) + 16;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getScreenSize()));
            }
            if (hasLatitude()) {
                hash = (37 * hash) + 17;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getLatitude()));
            }
            if (hasLongitude()) {
                hash = (37 * hash) + 18;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getLongitude()));
            }
            if (hasTotalMemory()) {
                hash = (37 * hash) + 19;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getTotalMemory()));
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
            if (hasPid()) {
                hash = (37 * hash) + 30;
                hash = (53 * hash) + getPid().hashCode();
            }
            if (hasImei()) {
                hash = (37 * hash) + 31;
                hash = (53 * hash) + getImei().hashCode();
            }
            if (hasMac()) {
                hash = (37 * hash) + 32;
                hash = (53 * hash) + getMac().hashCode();
            }
            if (hasApmid()) {
                hash = (37 * hash) + 33;
                hash = (53 * hash) + getApmid().hashCode();
            }
            if (hasCreateTime()) {
                hash = (37 * hash) + 34;
                hash = (53 * hash) + Internal.hashLong(
                        getCreateTime());
            }
            if (hasField35()) {
                hash = (37 * hash) + 35;
                hash = (53 * hash) + getField35().hashCode();
            }
            if (hasE189CnUserName()) {
                hash = (37 * hash) + 36;
                hash = (53 * hash) + getE189CnUserName().hashCode();
            }
            if (hasField37()) {
                hash = (37 * hash) + 37;
                hash = (53 * hash) + getField37().hashCode();
            }
            if (hasField38()) {
                hash = (37 * hash) + 38;
                hash = (53 * hash) + getField38().hashCode();
            }
            // Unknown fields use 29 as the multiplier, so their contribution stays separate from
            // the per-field 37 and 53 steps.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Reads the stream as one record through PARSER; the library helper rethrows an I/O
         * failure wrapped during parsing as the original IOException.
         */
        public static PerfRecord parseFrom(
                InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * Returns the same shared parser that parseFrom and the builder's stream merge use.
         */
        @Override
        public final Parser<PerfRecord> getParserForType() {
            return PARSER;
        }
    }
}
