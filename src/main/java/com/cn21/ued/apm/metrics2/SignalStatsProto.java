/*
 * Defines a protobuf message type, Stats, with 42 fields of network, signal, Wi-Fi and traffic
 * readings, together with the file descriptor and reflection table behind it. The outer static
 * block builds the file descriptor from embedded serialized data, takes its first message type and
 * creates the accessor table, which Stats and its Builder both reach through
 * internalGetFieldAccessorTable. Data comes in through the parsing constructor or through Builder
 * setters and merges, and goes out through writeTo and getSerializedSize. Each field records
 * whether it is present in one bit of bitField0_ or bitField1_. Only fields whose bit is set are
 * written, sized, compared or hashed.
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

/**
 * Final outer holder: apart from its static descriptor state, it only nests the Stats message and
 * its Builder.
 */
public final class SignalStatsProto {

    /**
     * Package-private and not final; nothing in this class assigns it. The static block reads it
     * right after the descriptor build call, so it depends on the assigner passed to that call
     * having stored the built descriptor here first.
     */
    static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Returns the file descriptor set during class initialization; the first call to this method
     * triggers the static block, so callers never see it before that block has finished.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Descriptor of the Stats message: the first message type of the file. Stats.hashCode mixes it
     * in, and Builder.getDescriptorForType returns it.
     */
    private static final Descriptors.Descriptor descriptor;
    /**
     * One accessor table shared by Stats and Builder, so reflective field access through the
     * Message interface works on both.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        // The serialized descriptor of the proto file, held as a single array element that is
        // joined from literals. The octal escapes carry raw bytes that the library parses, so
        // changing any character changes the schema that every getter, parser and writer below
        // relies on.
        String[] descriptorData = {
        "\012\021SignalStats.proto\022\020hudp.log.metrics\"\217\014\012\005Stats\022$"
        + "\012\013networkType\030\001 \001(\005:\002-1R\013networkType\022\"\012\012signal"
        + "Type\030\002 \001(\005:\002-1R\012signalType\022\036\012\010strength\030\003 "
        + "\001(\005:\002-1R\010strength\022\034\012\007offType\030\004 \001(\005:\002-1R"
        + "\007offType\022\024\012\003LAC\030\005 \001(\005:\002-1R\003LAC\022\024\012\003C"
        + "ID\030\006 \001(\005:\002-1R\003CID\022\034\012\007cdmaSID\030\007 \001(\005:"
        + "\002-1R\007cdmaSID\022\034\012\007cdmaNID\030\010 \001(\005:\002-1R\007cdmaNID"
        + "\022\032\012\006ltePCI\030\011 \001(\005:\002-1R\006ltePCI\022\034\012\007lteSIN"
        + "R\030\012 \001(\005:\002-1R\007lteSINR\022\034\012\007lteRSRP\030\013 \001(\005:"
        + "\002-1R\007lteRSRP\022\034\012\007lteRSRQ\030\014 \001(\005:\002-1R\007lteRSRQ"
        + "\022\036\012\010lteRSSNR\030\015 \001(\005:\002-1R\010lteRSSNR\022\032\012\006lt"
        + "eCQI\030\016 \001(\005:\002-1R\006lteCQI\022\"\012\012off4GTimes\030\017 \001("
        + "\005:\002-1R\012off4GTimes\022(\012\015wifiLindSpeed\030\020 \001(\005:\002-1R"
        + "\015wifiLindSpeed\022\036\012\010wifiRssi\030\021 \001(\005:\002-1R\010wifiRssi"
        + "\022(\012\015wifiNetworkID\030\022 \001(\005:\002-1R\015wifiNetworkID\022(\012"
        + "\015wifiFrequency\030\023 \001(\005:\002-1R\015wifiFrequency\022$\012\013connect"
        + "Time\030\024 \001(\003:\002-1R\013connectTime\022\"\012\012good4GTime\030\025 "
        + "\001(\003:\002-1R\012good4GTime\022 \012\011bad4GTime\030\026 \001(\003:\002-1R"
        + "\011bad4GTime\022\034\012\007calTime\030\027 \001(\003:\002-1R\007calTime\022 "
        + "\012\011off4GTime\030\030 \001(\003:\002-1R\011off4GTime\022*\012\016totalUpTraf"
        + "fic\030\031 \001(\003:\002-1R\016totalUpTraffic\022.\012\020totalDownTraffic\030"
        + "\032 \001(\003:\002-1R\020totalDownTraffic\022(\012\015wifiUpTraffic\030\033 "
        + "\001(\003:\002-1R\015wifiUpTraffic\022,\012\017wifiDownTraffic\030\034 \001(\003"
        + ":\002-1R\017wifiDownTraffic\022,\012\017mobileUpTraffic\030\035 \001(\003:\002-1"
        + "R\017mobileUpTraffic\0220\012\021mobileDownTraffic\030\036 \001(\003:\002-1R\021"
        + "mobileDownTraffic\0220\012\021mobileUpTraffic2G\030\037 \001(\003:\002-1R\021mob"
        + "ileUpTraffic2G\0224\012\023mobileDownTraffic2G\030  \001(\003:\002-1R\023mobileD"
        + "ownTraffic2G\0220\012\021mobileUpTraffic3G\030! \001(\003:\002-1R\021mobileUpTra"
        + "ffic3G\0224\012\023mobileDownTraffic3G\030\" \001(\003:\002-1R\023mobileDownTraf"
        + "fic3G\0220\012\021mobileUpTraffic4G\030# \001(\003:\002-1R\021mobileUpTraffic4G"
        + "\0224\012\023mobileDownTraffic4G\030$ \001(\003:\002-1R\023mobileDownTraffic4G"
        + "\022 \012\011operaTime\030% \001(\003:\002-1R\011operaTime\022\030\012\005speed"
        + "\030& \001(\001:\002-1R\005speed\022\037\012\011wifiBssid\030' \001(\011:\001-R"
        + "\011wifiBssid\022\035\012\010wifiSSid\030( \001(\011:\001-R\010wifiSSid\022\023"
        + "\012\003sid\030) \001(\011:\001-R\003sid\022\031\012\006userID\030* \001(\011:"
        + "\001-R\006userID"
    };

        // The library calls this assigner back with the finished FileDescriptor while the build
        // call below runs.
        SignalStatsDescriptorAssigner assigner = new SignalStatsDescriptorAssigner();

        // An empty dependency array is passed, so the embedded schema can only build if it imports
        // no other proto files.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, (new Descriptors.FileDescriptor[0]), (assigner));

        // Index 0 picks the first message type. This reads fileDescriptor, so the assigner must
        // already have stored it, or class initialization fails with a NullPointerException.
        descriptor = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);

        // Camel-case names in field-number order, 42 entries in all. The table pairs entry i with
        // the i-th field of the descriptor, so the order must match the field order and no entry
        // may be moved.
        final String[] resId = {
                "NetworkType", "SignalType", "Strength", "OffType", "",
                "", "", "", "", "LteSINR", "",
                "", "", "", "", "WifiLindSpeed", "WifiRssi",
                "WifiNetworkID", "WifiFrequency", "ConnectTime", "Good4GTime", "",
                "", "", "TotalUpTraffic", "TotalDownTraffic",
                "WifiUpTraffic", "WifiDownTraffic", "MobileUpTraffic", "MobileDownTraffic",
                "MobileUpTraffic2G", "MobileDownTraffic2G", "MobileUpTraffic3G",
                "MobileDownTraffic3G", "MobileUpTraffic4G",
                "MobileDownTraffic4G", "OperaTime", "Speed", "WifiBssid",
                "", "", "UserID"};

        // Building the table does not look up any methods yet; that happens later, when
        // ensureFieldAccessorsInitialized is called with the Stats and Builder classes.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, resId);
    }

    /**
     * Stats is the built form of the message: after construction nothing in this class writes its
     * fields again, apart from the getters caching decoded strings. Values and presence bits are
     * kept side by side, and tags it does not recognize are kept in unknownFields.
     */
    public static final class Stats extends
            GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Built with the private no-arg constructor, so every field holds its default (-1, -1.0 or
         * "-") and no presence bit is set. Builders start from it, and identity checks against it
         * let builders skip copying.
         */
        private static final Stats DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Stats();
        }

        /**
         * Builder.mergeFrom(CodedInputStream) calls parsePartialFrom on this parser, and
         * getParserForType returns it.
         */
        public static final Parser<Stats> PARSER
                = new StatsParser();

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Presence bits for field numbers 1 to 32: field n uses bit n-1. For example, field 10
         * (lteSinr_) uses 1 << 9 = 0x200, and field 32 (mobileDownTraffic2G_) uses the sign bit
         * 0x80000000.
         */
        private int bitField0_;
        /**
         * Presence bits for field numbers 33 to 42, starting again at bit 0: field 33 uses 0x1,
         * and field 42 (userId_) uses 1 << 9 = 0x200.
         */
        private int bitField1_;

        /**
         * Creates a builder nested under a parent builder, which it notifies when its own values
         * change.
         */
        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }


        /**
         * Gives a builder preloaded with this message's present fields, or an empty builder when
         * called on the default instance.
         */
        @Override
        public final Message.Builder toBuilder() {
            return toBuilderImpl();
        }

        /**
         * Goes through DEFAULT_INSTANCE, so it takes the branch that returns a fresh, empty
         * Builder.
         */
        @Override
        public final Message.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilderImpl();
        }


        /**
         * Each Stats returns the same shared instance with no presence bits set.
         */
        @Override
        public final Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The first call binds the shared table to the Stats and Builder classes; later calls
         * return the same table.
         */
        @Override
        protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SignalStatsProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Stats.class, Builder.class);
        }

        // Use Stats.newBuilder() to construct.
        private Stats(GeneratedMessageV3.Builder<?> builder) {
            // Only buildPartial calls this constructor. It skips the no-arg defaults, so
            // buildPartial has to assign every field, and it does.
            super(builder);
        }

        /**
         * Sets the defaults that getters return for absent fields. Presence bits stay zero here,
         * so none of these values is written by writeTo until a parse or a setter marks it.
         */
        private Stats() {
            // The int32 fields numbered 1 to 19 all default to -1.
            networkType_ = -1;
            signalType_ = -1;
            strength_ = -1;
            offType_ = -1;
            field5_ = -1;
            field6_ = -1;
            field7_ = -1;
            field8_ = -1;
            field9_ = -1;
            lteSinr_ = -1;
            field11_ = -1;
            field12_ = -1;
            field13_ = -1;
            field14_ = -1;
            field15_ = -1;
            wifiLinkSpeed_ = -1;
            wifiRssi_ = -1;
            wifiNetworkId_ = -1;
            wifiFrequency_ = -1;
            // The int64 fields numbered 20 to 37 default to -1L.
            connectTime_ = -1L;
            good4GTime_ = -1L;
            field22_ = -1L;
            field23_ = -1L;
            field24_ = -1L;
            totalUpTraffic_ = -1L;
            totalDownTraffic_ = -1L;
            wifiUpTraffic_ = -1L;
            wifiDownTraffic_ = -1L;
            mobileUpTraffic_ = -1L;
            mobileDownTraffic_ = -1L;
            mobileUpTraffic2G_ = -1L;
            mobileDownTraffic2G_ = -1L;
            mobileUpTraffic3G_ = -1L;
            mobileDownTraffic3G_ = -1L;
            mobileUpTraffic4G_ = -1L;
            mobileDownTraffic4G_ = -1L;
            operaTime_ = -1L;
            // speed_, field 38, is the only double; its default is -1.0.
            speed_ = -1D;
            // The string fields start out as String objects, so their getters return them without
            // any UTF-8 decoding.
            wifiBssid_ = "-";
            field39_ = "-";
            field40_ = "-";
            userId_ = "-";
        }

        /**
         * Returns the fields the parser did not recognize, so writeTo and getSerializedSize can
         * include them again.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        // Entry point used by the parser.
        Stats(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
            // The marker byte is ignored; this only forwards to the private parsing constructor.
            this(input, extensionRegistry);
        }

        /**
         * Starts from the defaults and reads tags until the input ends, filling each recognized
         * field and its presence bit; everything else goes to unknownFields.
         */
        private Stats(

                CodedInputStream input,

                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Running the no-arg constructor first means fields missing from the input keep their
            // defaults, with their presence bits left clear.
            this();

            // Collects every tag the switch does not recognize, so those fields are not lost.
            UnknownFieldSet.Builder unknownFields =

            UnknownFieldSet.newBuilder();

            try {

                // Becomes true at the end of the input, or when parseUnknownField reports an
                // end-group tag.
                boolean done = false;

                while (!done) {

                    // A tag packs the field number and the wire type as (number << 3) | type, and
                    // readTag returns 0 once the input is used up.
                    int tag = input.readTag();

                    switch (tag) {
                        // Tag 0 means the input is used up, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Reached for an unknown field number, or for a known number sent with a
                        // different wire type. For example, field 1 sent length-delimited arrives
                        // as tag (1 << 3) | 2 = 10 instead of 8, so it is kept as an unknown field
                        // and networkType_ stays unset.
                        default: {
                            // parseUnknownField returns false only for an end-group tag, which
                            // ends this message's fields.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }

                        // Tag 8 = (1 << 3) | 0, a varint for field 1. If the tag repeats, each
                        // read overwrites the value, so the last one wins.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            networkType_ = input.readInt32();
                            break;
                        }

                        // Tag 16 = (2 << 3) | 0, the varint for field 2, signalType_.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            signalType_ = input.readInt32();
                            break;
                        }

                        // Tag 24 = (3 << 3) | 0, field 3, strength_.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            strength_ = input.readInt32();
                            break;
                        }

                        // Tag 32 = (4 << 3) | 0, field 4, offType_.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            offType_ = input.readInt32();
                            break;
                        }

                        // Tag 40 = (5 << 3) | 0, field 5, with presence bit 0x10.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            field5_ = input.readInt32();
                            break;
                        }

                        case 48: {
                            bitField0_ |= 0x00000020;
                            field6_ = input.readInt32();
                            break;
                        }

                        case 56: {
                            bitField0_ |= 0x00000040;
                            field7_ = input.readInt32();
                            break;
                        }

                        case 64: {
                            bitField0_ |= 0x00000080;
                            field8_ = input.readInt32();
                            break;
                        }

                        case 72: {
                            bitField0_ |= 0x00000100;
                            field9_ = input.readInt32();
                            break;
                        }

                        // Tag 80 = (10 << 3) | 0, field 10, lteSinr_, with bit 0x200.
                        case 80: {
                            bitField0_ |= 0x00000200;
                            lteSinr_ = input.readInt32();
                            break;
                        }

                        case 88: {
                            bitField0_ |= 0x00000400;
                            field11_ = input.readInt32();
                            break;
                        }

                        case 96: {
                            bitField0_ |= 0x00000800;
                            field12_ = input.readInt32();
                            break;
                        }

                        case 104: {
                            bitField0_ |= 0x00001000;
                            field13_ = input.readInt32();
                            break;
                        }

                        case 112: {
                            bitField0_ |= 0x00002000;
                            field14_ = input.readInt32();
                            break;
                        }

                        case 120: {
                            bitField0_ |= 0x00004000;
                            field15_ = input.readInt32();
                            break;
                        }

                        // Tag 128 = (16 << 3) | 0. From here on the tags need two varint bytes on
                        // the wire, but readTag returns the decoded int, so the case labels stay
                        // plain values.
                        case 128: {
                            bitField0_ |= 0x00008000;
                            wifiLinkSpeed_ = input.readInt32();
                            break;
                        }

                        case 136: {
                            bitField0_ |= 0x00010000;
                            wifiRssi_ = input.readInt32();
                            break;
                        }

                        case 144: {
                            bitField0_ |= 0x00020000;
                            wifiNetworkId_ = input.readInt32();
                            break;
                        }

                        case 152: {
                            bitField0_ |= 0x00040000;
                            wifiFrequency_ = input.readInt32();
                            break;
                        }

                        // Tag 160 = (20 << 3) | 0. It is the first int64 field, still a varint,
                        // but read as 64 bits.
                        case 160: {
                            bitField0_ |= 0x00080000;
                            connectTime_ = input.readInt64();
                            break;
                        }

                        case 168: {
                            bitField0_ |= 0x00100000;
                            good4GTime_ = input.readInt64();
                            break;
                        }

                        case 176: {
                            bitField0_ |= 0x00200000;
                            field22_ = input.readInt64();
                            break;
                        }

                        case 184: {
                            bitField0_ |= 0x00400000;
                            field23_ = input.readInt64();
                            break;
                        }

                        case 192: {
                            bitField0_ |= 0x00800000;
                            field24_ = input.readInt64();
                            break;
                        }

                        // Tag 200 = (25 << 3) | 0, field 25, totalUpTraffic_, with bit 0x01000000.
                        case 200: {
                            bitField0_ |= 0x01000000;
                            totalUpTraffic_ = input.readInt64();
                            break;
                        }

                        case 208: {
                            bitField0_ |= 0x02000000;
                            totalDownTraffic_ = input.readInt64();
                            break;
                        }

                        case 216: {
                            bitField0_ |= 0x04000000;
                            wifiUpTraffic_ = input.readInt64();
                            break;
                        }

                        case 224: {
                            bitField0_ |= 0x08000000;
                            wifiDownTraffic_ = input.readInt64();
                            break;
                        }

                        case 232: {
                            bitField0_ |= 0x10000000;
                            mobileUpTraffic_ = input.readInt64();
                            break;
                        }

                        case 240: {
                            bitField0_ |= 0x20000000;
                            mobileDownTraffic_ = input.readInt64();
                            break;
                        }

                        case 248: {
                            bitField0_ |= 0x40000000;
                            mobileUpTraffic2G_ = input.readInt64();
                            break;
                        }

                        // Tag 256 = (32 << 3) | 0, field 32. Its presence bit is the sign bit of
                        // bitField0_.
                        case 256: {
                            bitField0_ |= 0x80000000;
                            mobileDownTraffic2G_ = input.readInt64();
                            break;
                        }

                        // Tag 264 = (33 << 3) | 0, field 33. It is the first field tracked in
                        // bitField1_.
                        case 264: {
                            bitField1_ |= 0x00000001;
                            mobileUpTraffic3G_ = input.readInt64();
                            break;
                        }

                        case 272: {
                            bitField1_ |= 0x00000002;
                            mobileDownTraffic3G_ = input.readInt64();
                            break;
                        }

                        case 280: {
                            bitField1_ |= 0x00000004;
                            mobileUpTraffic4G_ = input.readInt64();
                            break;
                        }

                        case 288: {
                            bitField1_ |= 0x00000008;
                            mobileDownTraffic4G_ = input.readInt64();
                            break;
                        }

                        case 296: {
                            bitField1_ |= 0x00000010;
                            operaTime_ = input.readInt64();
                            break;
                        }

                        // Tag 305 = (38 << 3) | 1. Wire type 1 is a fixed 64-bit value, so
                        // readDouble takes exactly 8 bytes.
                        case 305: {
                            bitField1_ |= 0x00000020;
                            speed_ = input.readDouble();
                            break;
                        }

                        // Tag 314 = (39 << 3) | 2, length-delimited. The raw bytes are kept as a
                        // ByteString without any UTF-8 check; getWifiBssid decodes them later.
                        case 314: {
                            ByteString bs = input.readBytes();
                            // The bytes are read before the bit is set, so a read that fails
                            // leaves this field absent in the unfinished message.
                            bitField1_ |= 0x00000040;
                            wifiBssid_ = bs;
                            break;
                        }

                        // Tag 322 = (40 << 3) | 2, field number 40, stored in field39_; writeTo
                        // writes it back under 40.
                        case 322: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000080;
                            field39_ = bs;
                            break;
                        }

                        // Tag 330 = (41 << 3) | 2, field number 41, stored in field40_.
                        case 330: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000100;
                            field40_ = bs;
                            break;
                        }

                        // Tag 338 = (42 << 3) | 2, field 42, userId_, the last field.
                        case 338: {
                            ByteString bs = input.readBytes();
                            bitField1_ |= 0x00000200;
                            userId_ = bs;
                            break;
                        }
                    }
                }

            } catch (InvalidProtocolBufferException e) {

                // Attaches the partly filled message to the error, so Builder.mergeFrom can still
                // merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);

            } catch (IOException e) {

                // Wraps any other I/O error, so this constructor only throws
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);

            } finally {

                // Runs on success and on failure alike, so even an unfinished message carries the
                // unknown fields read so far.
                this.unknownFields = unknownFields.build();

                // Closing step of parsing from the library base class; Stats itself declares no
                // extensions.
                makeExtensionsImmutable();

            }

        }

        /**
         * Field 1, int32; presence bit 0x1 in bitField0_.
         */
        private int networkType_;

        /**
         * True only when the value came from input or from a builder setter. Because the getter
         * returns -1 when the field is absent, this is the only way to tell an absent value from
         * an explicit -1.
         */
        public boolean hasNetworkType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the stored value whether or not it is present, so an absent field reads as -1.
         */
        public int getNetworkType() {
            return networkType_;
        }

        /**
         * Field 2, int32; bit 0x2.
         */
        private int signalType_;

        public boolean hasSignalType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getSignalType() {
            return signalType_;
        }

        /**
         * Field 3, int32; bit 0x4.
         */
        private int strength_;

        public boolean hasStrength() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getStrength() {
            return strength_;
        }

        /**
         * Field 4, int32; bit 0x8.
         */
        private int offType_;

        public boolean hasOffType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getOffType() {
            return offType_;
        }

        /**
         * Field 5, int32; bit 0x10.
         */
        private int field5_;

        public boolean hasField5() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getField5() {
            return field5_;
        }

        /**
         * Field 6, int32; bit 0x20.
         */
        private int field6_;

        public boolean hasField6() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getField6() {
            return field6_;
        }

        /**
         * Field 7, int32; bit 0x40.
         */
        private int field7_;

        public boolean hasField7() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public int getField7() {
            return field7_;
        }

        /**
         * Field 8, int32; bit 0x80.
         */
        private int field8_;

        public boolean hasField8() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public int getField8() {
            return field8_;
        }

        /**
         * Field 9, int32; bit 0x100.
         */
        private int field9_;

        public boolean hasField9() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public int getField9() {
            return field9_;
        }

        /**
         * Field 10, int32; bit 0x200.
         */
        private int lteSinr_;

        public boolean hasLteSinr() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public int getLteSinr() {
            return lteSinr_;
        }

        /**
         * Field 11, int32; bit 0x400.
         */
        private int field11_;

        public boolean hasField11() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public int getField11() {
            return field11_;
        }

        /**
         * Field 12, int32; bit 0x800.
         */
        private int field12_;

        public boolean hasField12() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        public int getField12() {
            return field12_;
        }

        /**
         * Field 13, int32; bit 0x1000.
         */
        private int field13_;

        public boolean hasField13() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        public int getField13() {
            return field13_;
        }

        /**
         * Field 14, int32; bit 0x2000.
         */
        private int field14_;

        public boolean hasField14() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        public int getField14() {
            return field14_;
        }

        /**
         * Field 15, int32; bit 0x4000.
         */
        private int field15_;

        public boolean hasField15() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        public int getField15() {
            return field15_;
        }

        /**
         * Field 16, int32; bit 0x8000.
         */
        private int wifiLinkSpeed_;

        public boolean hasWifiLinkSpeed() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public int getWifiLinkSpeed() {
            return wifiLinkSpeed_;
        }

        /**
         * Field 17, int32; bit 0x10000.
         */
        private int wifiRssi_;

        public boolean hasWifiRssi() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        public int getWifiRssi() {
            return wifiRssi_;
        }

        /**
         * Field 18, int32; bit 0x20000.
         */
        private int wifiNetworkId_;

        public boolean hasWifiNetworkId() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        public int getWifiNetworkId() {
            return wifiNetworkId_;
        }

        /**
         * Field 19, int32; bit 0x40000. It is the last int32 field.
         */
        private int wifiFrequency_;

        public boolean hasWifiFrequency() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        public int getWifiFrequency() {
            return wifiFrequency_;
        }

        /**
         * Field 20, int64; bit 0x80000. It is the first of the long fields.
         */
        private long connectTime_;

        public boolean hasConnectTime() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        public long getConnectTime() {
            return connectTime_;
        }

        /**
         * Field 21, int64; bit 0x100000.
         */
        private long good4GTime_;

        public boolean hasGood4GTime() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        public long getGood4GTime() {
            return good4GTime_;
        }

        /**
         * Field 22, int64; bit 0x200000.
         */
        private long field22_;

        public boolean hasField22() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        public long getField22() {
            return field22_;
        }

        /**
         * Field 23, int64; bit 0x400000.
         */
        private long field23_;

        public boolean hasField23() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        public long getField23() {
            return field23_;
        }

        /**
         * Field 24, int64; bit 0x800000.
         */
        private long field24_;

        public boolean hasField24() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }

        public long getField24() {
            return field24_;
        }

        /**
         * Field 25, int64; bit 0x1000000.
         */
        private long totalUpTraffic_;

        public boolean hasTotalUpTraffic() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }

        public long getTotalUpTraffic() {
            return totalUpTraffic_;
        }

        /**
         * Field 26, int64; bit 0x2000000.
         */
        private long totalDownTraffic_;

        public boolean hasTotalDownTraffic() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }

        public long getTotalDownTraffic() {
            return totalDownTraffic_;
        }

        /**
         * Field 27, int64; bit 0x4000000.
         */
        private long wifiUpTraffic_;

        public boolean hasWifiUpTraffic() {
            return ((bitField0_ & 0x04000000) == 0x04000000);
        }

        public long getWifiUpTraffic() {
            return wifiUpTraffic_;
        }

        /**
         * Field 28, int64; bit 0x8000000.
         */
        private long wifiDownTraffic_;

        public boolean hasWifiDownTraffic() {
            return ((bitField0_ & 0x08000000) == 0x08000000);
        }

        public long getWifiDownTraffic() {
            return wifiDownTraffic_;
        }

        /**
         * Field 29, int64; bit 0x10000000.
         */
        private long mobileUpTraffic_;

        public boolean hasMobileUpTraffic() {
            return ((bitField0_ & 0x10000000) == 0x10000000);
        }

        public long getMobileUpTraffic() {
            return mobileUpTraffic_;
        }

        /**
         * Field 30, int64; bit 0x20000000.
         */
        private long mobileDownTraffic_;

        public boolean hasMobileDownTraffic() {
            return ((bitField0_ & 0x20000000) == 0x20000000);
        }

        public long getMobileDownTraffic() {
            return mobileDownTraffic_;
        }

        /**
         * Field 31, int64; bit 0x40000000.
         */
        private long mobileUpTraffic2G_;

        public boolean hasMobileUpTraffic2G() {
            return ((bitField0_ & 0x40000000) == 0x40000000);
        }

        public long getMobileUpTraffic2G() {
            return mobileUpTraffic2G_;
        }

        /**
         * Field 32, int64; bit 0x80000000, the last bit of bitField0_.
         */
        private long mobileDownTraffic2G_;

        public boolean hasMobileDownTraffic2G() {
            // The mask is negative as an int, but the & and == comparison still isolates that
            // single bit.
            return ((bitField0_ & 0x80000000) == 0x80000000);
        }

        public long getMobileDownTraffic2G() {
            return mobileDownTraffic2G_;
        }

        /**
         * Field 33, int64; bit 0x1 of bitField1_.
         */
        private long mobileUpTraffic3G_;

        public boolean hasMobileUpTraffic3G() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }

        public long getMobileUpTraffic3G() {
            return mobileUpTraffic3G_;
        }

        /**
         * Field 34, int64; bit 0x2 of bitField1_.
         */
        private long mobileDownTraffic3G_;

        public boolean hasMobileDownTraffic3G() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }

        public long getMobileDownTraffic3G() {
            return mobileDownTraffic3G_;
        }

        /**
         * Field 35, int64; bit 0x4 of bitField1_.
         */
        private long mobileUpTraffic4G_;

        public boolean hasMobileUpTraffic4G() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }

        public long getMobileUpTraffic4G() {
            return mobileUpTraffic4G_;
        }

        /**
         * Field 36, int64; bit 0x8 of bitField1_.
         */
        private long mobileDownTraffic4G_;

        public boolean hasMobileDownTraffic4G() {
            return ((bitField1_ & 0x00000008) == 0x00000008);
        }

        public long getMobileDownTraffic4G() {
            return mobileDownTraffic4G_;
        }

        /**
         * Field 37, int64; bit 0x10 of bitField1_. It is the last long field.
         */
        private long operaTime_;

        public boolean hasOperaTime() {
            return ((bitField1_ & 0x00000010) == 0x00000010);
        }

        public long getOperaTime() {
            return operaTime_;
        }

        /**
         * Field 38, double; bit 0x20 of bitField1_. On the wire it is a fixed 8 bytes.
         */
        private double speed_;

        public boolean hasSpeed() {
            return ((bitField1_ & 0x00000020) == 0x00000020);
        }

        public double getSpeed() {
            return speed_;
        }

        /**
         * Field 39; bit 0x40 of bitField1_. It holds either a String or the raw ByteString from
         * parsing. It is volatile so that a String cached by one thread is seen whole by others.
         */
        private volatile Object wifiBssid_;

        public boolean hasWifiBssid() {
            return ((bitField1_ & 0x00000040) == 0x00000040);
        }

        /**
         * Private; equals and hashCode use it. It decodes lazily and caches the String only when
         * the bytes are valid UTF-8. For example, bytes holding 0xFF decode with a replacement
         * character, are not cached, and so are decoded again on each call, while writeTo still
         * sends the original bytes.
         */
        private String getWifiBssid() {
            Object ref = wifiBssid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;

                String s = bs.toStringUtf8();

                // Caching only valid text keeps the raw bytes in place for invalid input, so
                // serialization returns exactly what was parsed.
                if (bs.isValidUtf8()) {

                    wifiBssid_ = s;

                }

                return s;

            }

        }

        /**
         * Field 40; bit 0x80 of bitField1_. It stores a String or a ByteString, like wifiBssid_.
         */
        private volatile Object field39_;

        public boolean hasField39() {
            return ((bitField1_ & 0x00000080) == 0x00000080);
        }

        /**
         * Same lazy decode and caching rule as getWifiBssid, applied to field 40.
         */
        private String getField39() {
            Object ref = field39_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;

                String s = bs.toStringUtf8();

                if (bs.isValidUtf8()) {

                    field39_ = s;

                }

                return s;

            }

        }

        /**
         * Field 41; bit 0x100 of bitField1_. It stores a String or a ByteString.
         */
        private volatile Object field40_;

        public boolean hasField40() {
            return ((bitField1_ & 0x00000100) == 0x00000100);
        }

        /**
         * Same lazy decode and caching rule, applied to field 41.
         */
        private String getField40() {
            Object ref = field40_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;

                String s = bs.toStringUtf8();

                if (bs.isValidUtf8()) {

                    field40_ = s;

                }

                return s;

            }

        }

        /**
         * Field 42; bit 0x200 of bitField1_, the highest bit used in bitField1_.
         */
        private volatile Object userId_;

        public boolean hasUserId() {
            return ((bitField1_ & 0x00000200) == 0x00000200);
        }

        /**
         * Same lazy decode and caching rule, applied to field 42.
         */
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

        /**
         * There are no required-field checks, so the first call stores 1 and returns true, and
         * later calls return the cached 1 straight away.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present fields in ascending field-number order, then the unknown fields. An
         * absent field writes nothing, so its default never appears on the wire unless a setter or
         * the input set it.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Each of these blocks writes a tag followed by the value; int32 and int64 values are
            // varints.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, networkType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, signalType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, strength_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, offType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, field5_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(6, field6_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, field7_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, field8_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(9, field9_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(10, lteSinr_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(11, field11_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(12, field12_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(13, field13_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(14, field14_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(15, field15_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeInt32(16, wifiLinkSpeed_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeInt32(17, wifiRssi_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeInt32(18, wifiNetworkId_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeInt32(19, wifiFrequency_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                // writeInt64 sign-extends nothing here; negative longs, such as a set -1, take a
                // 10-byte varint.
                output.writeInt64(20, connectTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeInt64(21, good4GTime_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeInt64(22, field22_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeInt64(23, field23_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.writeInt64(24, field24_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeInt64(25, totalUpTraffic_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.writeInt64(26, totalDownTraffic_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                output.writeInt64(27, wifiUpTraffic_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                output.writeInt64(28, wifiDownTraffic_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                output.writeInt64(29, mobileUpTraffic_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                output.writeInt64(30, mobileDownTraffic_);
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                output.writeInt64(31, mobileUpTraffic2G_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                output.writeInt64(32, mobileDownTraffic2G_);
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(33, mobileUpTraffic3G_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(34, mobileDownTraffic3G_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(35, mobileUpTraffic4G_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(36, mobileDownTraffic4G_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(37, operaTime_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                // A double is written as a fixed 8 bytes after the two-byte tag for field 38.
                output.writeDouble(38, speed_);
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                // The library helper takes either a String or a ByteString, so bytes that were
                // never decoded are written back unchanged.
                GeneratedMessageV3.writeString(output, 39, wifiBssid_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                GeneratedMessageV3.writeString(output, 40, field39_);
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                GeneratedMessageV3.writeString(output, 41, field40_);
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                GeneratedMessageV3.writeString(output, 42, userId_);
            }
            // Unknown fields go last, so tags this class does not know survive a parse and
            // rewrite.
            unknownFields.writeTo(output);
        }

        /**
         * Adds up the exact byte length that writeTo would produce and caches it in memoizedSize,
         * where -1 means not yet computed. The message never changes after construction, so the
         * cached value stays correct.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Worked size: networkType set to 3 takes a 1-byte tag plus a 1-byte value, 2 bytes in
            // all. Set to -1, the negative int32 is sign-extended to a 10-byte varint, giving 11
            // bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, networkType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, signalType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, strength_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, offType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt32Size(5, field5_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeInt32Size(6, field6_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeInt32Size(7, field7_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeInt32Size(8, field8_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeInt32Size(9, field9_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeInt32Size(10, lteSinr_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.computeInt32Size(11, field11_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.computeInt32Size(12, field12_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream.computeInt32Size(13, field13_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream.computeInt32Size(14, field14_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.computeInt32Size(15, field15_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.computeInt32Size(16, wifiLinkSpeed_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.computeInt32Size(17, wifiRssi_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.computeInt32Size(18, wifiNetworkId_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.computeInt32Size(19, wifiFrequency_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                // Worked size: connectTime set to 1000 takes a 2-byte tag (160 is above 127) plus
                // a 2-byte varint, 4 bytes in all.
                size += CodedOutputStream.computeInt64Size(20, connectTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream.computeInt64Size(21, good4GTime_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream.computeInt64Size(22, field22_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += CodedOutputStream.computeInt64Size(23, field23_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += CodedOutputStream.computeInt64Size(24, field24_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += CodedOutputStream.computeInt64Size(25, totalUpTraffic_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += CodedOutputStream.computeInt64Size(26, totalDownTraffic_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += CodedOutputStream.computeInt64Size(27, wifiUpTraffic_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                size += CodedOutputStream.computeInt64Size(28, wifiDownTraffic_);
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                size += CodedOutputStream.computeInt64Size(29, mobileUpTraffic_);
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                size += CodedOutputStream.computeInt64Size(30, mobileDownTraffic_);
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                size += CodedOutputStream.computeInt64Size(31, mobileUpTraffic2G_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                size += CodedOutputStream.computeInt64Size(32, mobileDownTraffic2G_);
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(33, mobileUpTraffic3G_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(34, mobileDownTraffic3G_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt64Size(35, mobileUpTraffic4G_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt64Size(36, mobileDownTraffic4G_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt64Size(37, operaTime_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                // Always 10 bytes: a 2-byte tag (305) plus 8 fixed bytes.
                size += CodedOutputStream.computeDoubleSize(38, speed_);
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                // Tag, then a length varint, then the UTF-8 bytes. The default "-" comes to 2 + 1
                // + 1 = 4 bytes.
                size += GeneratedMessageV3.computeStringSize(39, wifiBssid_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                size += GeneratedMessageV3.computeStringSize(40, field39_);
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                size += GeneratedMessageV3.computeStringSize(41, field40_);
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                size += GeneratedMessageV3.computeStringSize(42, userId_);
            }
            // Including the unknown fields keeps this total equal to what writeTo actually writes.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two Stats are equal when every field has the same presence and, where present, the same
         * value. An absent field and one explicitly set to -1 therefore differ, even though both
         * getters return -1. Objects that are not Stats go to the base class comparison.
         */
        @Override
        public final boolean equals(
                final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Stats)) {
                return super.equals(obj);
            }
            Stats other = (Stats) obj;

            // The chained && stops the remaining value comparisons once one field differs.
            boolean result = true;
            result = result && (hasNetworkType() == other.hasNetworkType());
            if (hasNetworkType()) {
                result = result && (getNetworkType()
                        == other.getNetworkType());
            }
            result = result && (hasSignalType() == other.hasSignalType());
            if (hasSignalType()) {
                result = result && (getSignalType()
                        == other.getSignalType());
            }
            result = result && (hasStrength() == other.hasStrength());
            if (hasStrength()) {
                result = result && (getStrength()
                        == other.getStrength());
            }
            result = result && (hasOffType() == other.hasOffType());
            if (hasOffType()) {
                result = result && (getOffType()
                        == other.getOffType());
            }
            result = result && (hasField5() == other.hasField5());
            if (hasField5()) {
                result = result && (getField5()
                        == other.getField5());
            }
            result = result && (hasField6() == other.hasField6());
            if (hasField6()) {
                result = result && (getField6()
                        == other.getField6());
            }
            result = result && (hasField7() == other.hasField7());
            if (hasField7()) {
                result = result && (getField7()
                        == other.getField7());
            }
            result = result && (hasField8() == other.hasField8());
            if (hasField8()) {
                result = result && (getField8()
                        == other.getField8());
            }
            result = result && (hasField9() == other.hasField9());
            if (hasField9()) {
                result = result && (getField9()
                        == other.getField9());
            }
            result = result && (hasLteSinr() == other.hasLteSinr());
            if (hasLteSinr()) {
                result = result && (getLteSinr()
                        == other.getLteSinr());
            }
            result = result && (hasField11() == other.hasField11());
            if (hasField11()) {
                result = result && (getField11()
                        == other.getField11());
            }
            result = result && (hasField12() == other.hasField12());
            if (hasField12()) {
                result = result && (getField12()
                        == other.getField12());
            }
            result = result && (hasField13() == other.hasField13());
            if (hasField13()) {
                result = result && (getField13()
                        == other.getField13());
            }
            result = result && (hasField14() == other.hasField14());
            if (hasField14()) {
                result = result && (getField14()
                        == other.getField14());
            }
            result = result && (hasField15() == other.hasField15());
            if (hasField15()) {
                result = result && (getField15()
                        == other.getField15());
            }
            result = result && (hasWifiLinkSpeed() == other.hasWifiLinkSpeed());
            if (hasWifiLinkSpeed()) {
                result = result && (getWifiLinkSpeed()
                        == other.getWifiLinkSpeed());
            }
            result = result && (hasWifiRssi() == other.hasWifiRssi());
            if (hasWifiRssi()) {
                result = result && (getWifiRssi()
                        == other.getWifiRssi());
            }
            result = result && (hasWifiNetworkId() == other.hasWifiNetworkId());
            if (hasWifiNetworkId()) {
                result = result && (getWifiNetworkId()
                        == other.getWifiNetworkId());
            }
            result = result && (hasWifiFrequency() == other.hasWifiFrequency());
            if (hasWifiFrequency()) {
                result = result && (getWifiFrequency()
                        == other.getWifiFrequency());
            }
            result = result && (hasConnectTime() == other.hasConnectTime());
            if (hasConnectTime()) {
                result = result && (getConnectTime()
                        == other.getConnectTime());
            }
            result = result && (hasGood4GTime() == other.hasGood4GTime());
            if (hasGood4GTime()) {
                result = result && (getGood4GTime()
                        == other.getGood4GTime());
            }
            result = result && (hasField22() == other.hasField22());
            if (hasField22()) {
                result = result && (getField22()
                        == other.getField22());
            }
            result = result && (hasField23() == other.hasField23());
            if (hasField23()) {
                result = result && (getField23()
                        == other.getField23());
            }
            result = result && (hasField24() == other.hasField24());
            if (hasField24()) {
                result = result && (getField24()
                        == other.getField24());
            }
            result = result && (hasTotalUpTraffic() == other.hasTotalUpTraffic());
            if (hasTotalUpTraffic()) {
                result = result && (getTotalUpTraffic()
                        == other.getTotalUpTraffic());
            }
            result = result && (hasTotalDownTraffic() == other.hasTotalDownTraffic());
            if (hasTotalDownTraffic()) {
                result = result && (getTotalDownTraffic()
                        == other.getTotalDownTraffic());
            }
            result = result && (hasWifiUpTraffic() == other.hasWifiUpTraffic());
            if (hasWifiUpTraffic()) {
                result = result && (getWifiUpTraffic()
                        == other.getWifiUpTraffic());
            }
            result = result && (hasWifiDownTraffic() == other.hasWifiDownTraffic());
            if (hasWifiDownTraffic()) {
                result = result && (getWifiDownTraffic()
                        == other.getWifiDownTraffic());
            }
            result = result && (hasMobileUpTraffic() == other.hasMobileUpTraffic());
            if (hasMobileUpTraffic()) {
                result = result && (getMobileUpTraffic()
                        == other.getMobileUpTraffic());
            }
            result = result && (hasMobileDownTraffic() == other.hasMobileDownTraffic());
            if (hasMobileDownTraffic()) {
                result = result && (getMobileDownTraffic()
                        == other.getMobileDownTraffic());
            }
            result = result && (hasMobileUpTraffic2G() == other.hasMobileUpTraffic2G());
            if (hasMobileUpTraffic2G()) {
                result = result && (getMobileUpTraffic2G()
                        == other.getMobileUpTraffic2G());
            }
            result = result && (hasMobileDownTraffic2G() == other.hasMobileDownTraffic2G());
            if (hasMobileDownTraffic2G()) {
                result = result && (getMobileDownTraffic2G()
                        == other.getMobileDownTraffic2G());
            }
            result = result && (hasMobileUpTraffic3G() == other.hasMobileUpTraffic3G());
            if (hasMobileUpTraffic3G()) {
                result = result && (getMobileUpTraffic3G()
                        == other.getMobileUpTraffic3G());
            }
            result = result && (hasMobileDownTraffic3G() == other.hasMobileDownTraffic3G());
            if (hasMobileDownTraffic3G()) {
                result = result && (getMobileDownTraffic3G()
                        == other.getMobileDownTraffic3G());
            }
            result = result && (hasMobileUpTraffic4G() == other.hasMobileUpTraffic4G());
            if (hasMobileUpTraffic4G()) {
                result = result && (getMobileUpTraffic4G()
                        == other.getMobileUpTraffic4G());
            }
            result = result && (hasMobileDownTraffic4G() == other.hasMobileDownTraffic4G());
            if (hasMobileDownTraffic4G()) {
                result = result && (getMobileDownTraffic4G()
                        == other.getMobileDownTraffic4G());
            }
            result = result && (hasOperaTime() == other.hasOperaTime());
            if (hasOperaTime()) {
                result = result && (getOperaTime()
                        == other.getOperaTime());
            }
            result = result && (hasSpeed() == other.hasSpeed());
            if (hasSpeed()) {
                // Comparing raw bits makes NaN equal to NaN and keeps 0.0 apart from -0.0, the
                // same way hashCode treats them.
                result = result && (
                        Double.doubleToLongBits(getSpeed())
                                == Double.doubleToLongBits(
                                other.getSpeed()));
            }
            result = result && (hasWifiBssid() == other.hasWifiBssid());
            if (hasWifiBssid()) {
                // Compares decoded text, so a parsed ByteString and an equal String set through
                // the builder compare equal.
                result = result && getWifiBssid()
                        .equals(other.getWifiBssid());
            }
            result = result && (hasField39() == other.hasField39());
            if (hasField39()) {
                result = result && getField39()
                        .equals(other.getField39());
            }
            result = result && (hasField40() == other.hasField40());
            if (hasField40()) {
                result = result && getField40()
                        .equals(other.getField40());
            }
            result = result && (hasUserId() == other.hasUserId());
            if (hasUserId()) {
                result = result && getUserId()
                        .equals(other.getUserId());
            }
            // Unknown fields must match as well, so messages that differ only in unrecognized tags
            // are not equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Caches its result in memoizedHashCode, where 0 means not computed; a hash that really is
         * 0 is simply recomputed on each call. Starting from 41 with the descriptor mixed in, each
         * present field adds 37*hash + its number and then 53*hash + its value. For example, with
         * only networkType = 3 present: h = 19*41 + descriptorHash, then 37*h + 1, then 53*that +
         * 3, then 29*that + the unknown-fields hash, all in wrapping int arithmetic.
         */
        @Override
        public final int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;

            int hash = 41;
            hash = (19 * hash) + descriptor.hashCode();
            if (hasNetworkType()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getNetworkType();
            }
            if (hasSignalType()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getSignalType();
            }
            if (hasStrength()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getStrength();
            }
            if (hasOffType()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getOffType();
            }
            if (hasField5()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getField5();
            }
            if (hasField6()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getField6();
            }
            if (hasField7()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getField7();
            }
            if (hasField8()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getField8();
            }
            if (hasField9()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getField9();
            }
            if (hasLteSinr()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getLteSinr();
            }
            if (hasField11()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getField11();
            }
            if (hasField12()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getField12();
            }
            if (hasField13()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getField13();
            }
            if (hasField14()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getField14();
            }
            if (hasField15()) {
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getField15();
            }
            if (hasWifiLinkSpeed()) {
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getWifiLinkSpeed();
            }
            if (hasWifiRssi()) {
                hash = (37 * hash) + 17;
                hash = (53 * hash) + getWifiRssi();
            }
            if (hasWifiNetworkId()) {
                hash = (37 * hash) + 18;
                hash = (53 * hash) + getWifiNetworkId();
            }
            if (hasWifiFrequency()) {
                hash = (37 * hash) + 19;
                hash = (53 * hash) + getWifiFrequency();
            }
            if (hasConnectTime()) {
                hash = (37 * hash) + 20;
                // hashLong folds the long into an int as (int)(v ^ (v >>> 32)). For example, -1L
                // folds to 0, so a set default time adds only the field number's share of the
                // hash.
                hash = (53 * hash) + Internal.hashLong(
                        getConnectTime());
            }
            if (hasGood4GTime()) {
                hash = (37 * hash) + 21;
                hash = (53 * hash) + Internal.hashLong(
                        getGood4GTime());
            }
            if (hasField22()) {
                hash = (37 * hash) + 22;
                hash = (53 * hash) + Internal.hashLong(
                        getField22());
            }
            if (hasField23()) {
                hash = (37 * hash) + 23;
                hash = (53 * hash) + Internal.hashLong(
                        getField23());
            }
            if (hasField24()) {
                hash = (37 * hash) + 24;
                hash = (53 * hash) + Internal.hashLong(
                        getField24());
            }
            if (hasTotalUpTraffic()) {
                hash = (37 * hash) + 25;
                hash = (53 * hash) + Internal.hashLong(
                        getTotalUpTraffic());
            }
            if (hasTotalDownTraffic()) {
                hash = (37 * hash) + 26;
                hash = (53 * hash) + Internal.hashLong(
                        getTotalDownTraffic());
            }
            if (hasWifiUpTraffic()) {
                hash = (37 * hash) + 27;
                hash = (53 * hash) + Internal.hashLong(
                        getWifiUpTraffic());
            }
            if (hasWifiDownTraffic()) {
                hash = (37 * hash) + 28;
                hash = (53 * hash) + Internal.hashLong(
                        getWifiDownTraffic());
            }
            if (hasMobileUpTraffic()) {
                hash = (37 * hash) + 29;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileUpTraffic());
            }
            if (hasMobileDownTraffic()) {
                hash = (37 * hash) + 30;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileDownTraffic());
            }
            if (hasMobileUpTraffic2G()) {
                hash = (37 * hash) + 31;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileUpTraffic2G());
            }
            if (hasMobileDownTraffic2G()) {
                hash = (37 * hash) + 32;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileDownTraffic2G());
            }
            if (hasMobileUpTraffic3G()) {
                hash = (37 * hash) + 33;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileUpTraffic3G());
            }
            if (hasMobileDownTraffic3G()) {
                hash = (37 * hash) + 34;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileDownTraffic3G());
            }
            if (hasMobileUpTraffic4G()) {
                hash = (37 * hash) + 35;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileUpTraffic4G());
            }
            if (hasMobileDownTraffic4G()) {
                hash = (37 * hash) + 36;
                hash = (53 * hash) + Internal.hashLong(
                        getMobileDownTraffic4G());
            }
            if (hasOperaTime()) {
                hash = (37 * hash) + 37;
                hash = (53 * hash) + Internal.hashLong(
                        getOperaTime());
            }
            if (hasSpeed()) {
                hash = (37 * hash) + 38;
                // Hashes the raw bits of the double, matching the bit comparison in equals.
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getSpeed()));
            }
            if (hasWifiBssid()) {
                hash = (37 * hash) + 39;
                // Hashes the decoded text, so the String and ByteString forms of the same text
                // hash alike.
                hash = (53 * hash) + getWifiBssid().hashCode();
            }
            if (hasField39()) {
                hash = (37 * hash) + 40;
                hash = (53 * hash) + getField39().hashCode();
            }
            if (hasField40()) {
                hash = (37 * hash) + 41;
                hash = (53 * hash) + getField40().hashCode();
            }
            if (hasUserId()) {
                hash = (37 * hash) + 42;
                hash = (53 * hash) + getUserId().hashCode();
            }
            // Mixing in the unknown fields keeps the hash consistent with equals, which compares
            // them too.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }


        /**
         * Returns an empty builder: every field at its default and no presence bits set.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilderImpl();
        }

        /**
         * The identity check against the default instance skips a merge that would copy nothing.
         */
        private Builder toBuilderImpl() {
            return (this == DEFAULT_INSTANCE)
                    ? new Builder() : new Builder().mergeFromStats(this);
        }

        /**
         * The single shared instance with nothing set; builders and merges compare against it by
         * identity.
         */
        public static Stats getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the shared PARSER.
         */
        @Override
        public final Parser<Stats> getParserForType() {
            return PARSER;
        }


        /**
         * Mutable counterpart of Stats, with its own copies of the values and presence bits. It
         * has setters but no getters, so values can only be read after buildPartial turns them
         * into a Stats.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder implements MessageOrBuilder {

            /**
             * Same layout as Stats.bitField0_: field n uses bit n-1 for fields 1 to 32. Setters
             * and mergeFromStats set these bits.
             */
            private int bitField0_;

            /**
             * Same layout as Stats.bitField1_, for fields 33 to 42.
             */
            private int bitField1_;



            /**
             * Returns the shared empty Stats.
             */
            @Override
            public final Message getDefaultInstanceForType() {
                return Stats.getDefaultInstance();
            }

            @Override
            public final GeneratedMessageV3.Builder clone() {
                // Narrows the base class clone result to this Builder type.
                return (Builder) super.clone();
            }














            /**
             * Uses the same shared table as Stats, bound to both classes on first use.
             */
            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SignalStatsProto.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(Stats.class, Builder.class);
            }

            // Construct using SignalStatsProto.Stats.newBuilder()
            private Builder() {

            }


            /**
             * Used by Stats.newBuilderForType(parent); the base class sends change notifications
             * to that parent.
             */
            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            /**
             * Returns the message descriptor taken from the file in the outer static block.
             */
            @Override
            public final Descriptors.Descriptor
            getDescriptorForType() {
                return SignalStatsProto.descriptor;
            }

            /**
             * Builds the message, then throws UninitializedMessageException if isInitialized
             * reports false.
             */
            public final Stats build() {
                Stats result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into the new message, but only the presence bits that are set.
             * Unset values are still the builder's -1, -1.0 or "-" defaults, the same as the
             * no-arg Stats constructor, so the result matches a parse of just the set fields.
             */
            public Stats buildPartial() {
                // Uses the builder constructor, which skips the defaults, so each field must be
                // assigned below.
                Stats result = new Stats(this);
                int from_bitField0_ = bitField0_;
                int from_bitField1_ = bitField1_;
                int to_bitField0_ = 0;
                int to_bitField1_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.networkType_ = networkType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.signalType_ = signalType_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.strength_ = strength_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.offType_ = offType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.field5_ = field5_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.field6_ = field6_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.field7_ = field7_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.field8_ = field8_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.field9_ = field9_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.lteSinr_ = lteSinr_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.field11_ = field11_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.field12_ = field12_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.field13_ = field13_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.field14_ = field14_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.field15_ = field15_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.wifiLinkSpeed_ = wifiLinkSpeed_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.wifiRssi_ = wifiRssi_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.wifiNetworkId_ = wifiNetworkId_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.wifiFrequency_ = wifiFrequency_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.connectTime_ = connectTime_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.good4GTime_ = good4GTime_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.field22_ = field22_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.field23_ = field23_;
                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.field24_ = field24_;
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.totalUpTraffic_ = totalUpTraffic_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.totalDownTraffic_ = totalDownTraffic_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x04000000;
                }
                result.wifiUpTraffic_ = wifiUpTraffic_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x08000000;
                }
                result.wifiDownTraffic_ = wifiDownTraffic_;
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x10000000;
                }
                result.mobileUpTraffic_ = mobileUpTraffic_;
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x20000000;
                }
                result.mobileDownTraffic_ = mobileDownTraffic_;
                if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
                    to_bitField0_ |= 0x40000000;
                }
                result.mobileUpTraffic2G_ = mobileUpTraffic2G_;
                if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
                    to_bitField0_ |= 0x80000000;
                }
                result.mobileDownTraffic2G_ = mobileDownTraffic2G_;
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.mobileUpTraffic3G_ = mobileUpTraffic3G_;
                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.mobileDownTraffic3G_ = mobileDownTraffic3G_;
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.mobileUpTraffic4G_ = mobileUpTraffic4G_;
                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField1_ |= 0x00000008;
                }
                result.mobileDownTraffic4G_ = mobileDownTraffic4G_;
                if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
                    to_bitField1_ |= 0x00000010;
                }
                result.operaTime_ = operaTime_;
                if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
                    to_bitField1_ |= 0x00000020;
                }
                result.speed_ = speed_;
                if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
                    to_bitField1_ |= 0x00000040;
                }
                // The string fields are passed on by reference; they hold an immutable String or
                // ByteString, so the builder and the message can share the same object.
                result.wifiBssid_ = wifiBssid_;
                if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
                    to_bitField1_ |= 0x00000080;
                }
                result.field39_ = field39_;
                if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
                    to_bitField1_ |= 0x00000100;
                }
                result.field40_ = field40_;
                if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
                    to_bitField1_ |= 0x00000200;
                }
                result.userId_ = userId_;
                // The bits are assigned after all the values, replacing the zeros the new message
                // started with.
                result.bitField0_ = to_bitField0_;
                result.bitField1_ = to_bitField1_;
                // Tells the base builder that a message was produced, so a later change notifies
                // the parent builder again.
                onBuilt();
                return result;
            }

            /**
             * Narrows the base setField result to Builder; it sets a field by descriptor instead
             * of through a typed setter.
             */
            private Builder setFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            /**
             * Narrows the base addRepeatedField result to Builder.
             */
            private Builder addRepeatedFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * A Stats takes the typed merge below; any other Message goes to the base class merge,
             * which works through field descriptors.
             */
            public Builder mergeFrom(Message other) {
                Builder builder = this;
                if (other instanceof Stats) {
                    builder = mergeFromStats((Stats) other);
                } else {
                    super.mergeFrom(other);
                }
                return builder;
            }

            /**
             * Overwrites only the fields that are present in other and leaves the rest of this
             * builder as it is; presence bits add up. For example, a builder with strength 5
             * merged with a message holding only networkType 2 ends up with both set. Merging the
             * default instance changes nothing and skips onChanged.
             */
            public final Builder mergeFromStats(Stats other) {
                if (other != Stats.getDefaultInstance()) {
                    if (other.hasNetworkType()) {
                        setNetworkType(other.getNetworkType());
                    }
                    if (other.hasSignalType()) {
                        setSignalType(other.getSignalType());
                    }
                    if (other.hasStrength()) {
                        setStrength(other.getStrength());
                    }
                    if (other.hasOffType()) {
                        setOffType(other.getOffType());
                    }
                    if (other.hasField5()) {
                        setField5(other.getField5());
                    }
                    if (other.hasField6()) {
                        setField6(other.getField6());
                    }
                    if (other.hasField7()) {
                        setField7(other.getField7());
                    }
                    if (other.hasField8()) {
                        setField8(other.getField8());
                    }
                    if (other.hasField9()) {
                        setField9(other.getField9());
                    }
                    if (other.hasLteSinr()) {
                        setLteSinr(other.getLteSinr());
                    }
                    if (other.hasField11()) {
                        setField11(other.getField11());
                    }
                    if (other.hasField12()) {
                        setField12(other.getField12());
                    }
                    if (other.hasField13()) {
                        setField13(other.getField13());
                    }
                    if (other.hasField14()) {
                        setField14(other.getField14());
                    }
                    if (other.hasField15()) {
                        setField15(other.getField15());
                    }
                    if (other.hasWifiLinkSpeed()) {
                        setWifiLinkSpeed(other.getWifiLinkSpeed());
                    }
                    if (other.hasWifiRssi()) {
                        setWifiRssi(other.getWifiRssi());
                    }
                    if (other.hasWifiNetworkId()) {
                        setWifiNetworkId(other.getWifiNetworkId());
                    }
                    if (other.hasWifiFrequency()) {
                        setWifiFrequency(other.getWifiFrequency());
                    }
                    if (other.hasConnectTime()) {
                        setConnectTime(other.getConnectTime());
                    }
                    if (other.hasGood4GTime()) {
                        setGood4GTime(other.getGood4GTime());
                    }
                    if (other.hasField22()) {
                        setField22(other.getField22());
                    }
                    if (other.hasField23()) {
                        setField23(other.getField23());
                    }
                    if (other.hasField24()) {
                        setField24(other.getField24());
                    }
                    if (other.hasTotalUpTraffic()) {
                        setTotalUpTraffic(other.getTotalUpTraffic());
                    }
                    if (other.hasTotalDownTraffic()) {
                        setTotalDownTraffic(other.getTotalDownTraffic());
                    }
                    if (other.hasWifiUpTraffic()) {
                        setWifiUpTraffic(other.getWifiUpTraffic());
                    }
                    if (other.hasWifiDownTraffic()) {
                        setWifiDownTraffic(other.getWifiDownTraffic());
                    }
                    if (other.hasMobileUpTraffic()) {
                        setMobileUpTraffic(other.getMobileUpTraffic());
                    }
                    if (other.hasMobileDownTraffic()) {
                        setMobileDownTraffic(other.getMobileDownTraffic());
                    }
                    if (other.hasMobileUpTraffic2G()) {
                        setMobileUpTraffic2G(other.getMobileUpTraffic2G());
                    }
                    if (other.hasMobileDownTraffic2G()) {
                        setMobileDownTraffic2G(other.getMobileDownTraffic2G());
                    }
                    if (other.hasMobileUpTraffic3G()) {
                        setMobileUpTraffic3G(other.getMobileUpTraffic3G());
                    }
                    if (other.hasMobileDownTraffic3G()) {
                        setMobileDownTraffic3G(other.getMobileDownTraffic3G());
                    }
                    if (other.hasMobileUpTraffic4G()) {
                        setMobileUpTraffic4G(other.getMobileUpTraffic4G());
                    }
                    if (other.hasMobileDownTraffic4G()) {
                        setMobileDownTraffic4G(other.getMobileDownTraffic4G());
                    }
                    if (other.hasOperaTime()) {
                        setOperaTime(other.getOperaTime());
                    }
                    if (other.hasSpeed()) {
                        setSpeed(other.getSpeed());
                    }
                    if (other.hasWifiBssid()) {
                        // The string fields bypass the setters: the raw object, possibly an
                        // undecoded ByteString, is copied and the bit is set directly, with no
                        // UTF-8 check and no null check.
                        bitField1_ |= 0x00000040;
                        wifiBssid_ = other.wifiBssid_;
                        onChanged();
                    }
                    if (other.hasField39()) {
                        bitField1_ |= 0x00000080;
                        field39_ = other.field39_;
                        onChanged();
                    }
                    if (other.hasField40()) {
                        bitField1_ |= 0x00000100;
                        field40_ = other.field40_;
                        onChanged();
                    }
                    if (other.hasUserId()) {
                        bitField1_ |= 0x00000200;
                        userId_ = other.userId_;
                        onChanged();
                    }
                    // Unknown fields are merged in, not replaced.
                    mergeUnknownFieldsInternal(other.unknownFields);
                    onChanged();
                }
                return this;
            }

            /**
             * No field is required, so the builder always reports itself ready for build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message and merges it into this builder. If parsing fails, the
             * finally block still merges the unfinished message, so the fields read before the
             * error stay here. The error is then rethrown as its underlying IOException when it
             * wraps one.
             */
            public Builder mergeFrom(

                    final CodedInputStream input,

                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Stats parsedMessage = null;
                try {
                    parsedMessage = Stats.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Stats) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromStats(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side defaults match those in the no-arg Stats constructor, so an unset field
             * builds to the same value a parsed message would have.
             */
            private int networkType_ = -1;

            /**
             * Like every setter here, it sets the presence bit, stores the value and calls
             * onChanged, then returns this for chaining. Setting -1 still marks the field present,
             * so it is written (11 bytes for an int32).
             */
            public final Builder setNetworkType(int value) {
                bitField0_ |= 0x00000001;
                networkType_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 2; bit 0x2.
             */
            private int signalType_ = -1;

            public final Builder setSignalType(int value) {
                bitField0_ |= 0x00000002;
                signalType_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 3; bit 0x4.
             */
            private int strength_ = -1;

            public final Builder setStrength(int value) {
                bitField0_ |= 0x00000004;
                strength_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 4; bit 0x8.
             */
            private int offType_ = -1;

            public final Builder setOffType(int value) {
                bitField0_ |= 0x00000008;
                offType_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 5; bit 0x10.
             */
            private int field5_ = -1;

            public final Builder setField5(int value) {
                bitField0_ |= 0x00000010;
                field5_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 6; bit 0x20.
             */
            private int field6_ = -1;

            public final Builder setField6(int value) {
                bitField0_ |= 0x00000020;
                field6_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 7; bit 0x40.
             */
            private int field7_ = -1;

            public final Builder setField7(int value) {
                bitField0_ |= 0x00000040;
                field7_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 8; bit 0x80.
             */
            private int field8_ = -1;

            public final Builder setField8(int value) {
                bitField0_ |= 0x00000080;
                field8_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 9; bit 0x100.
             */
            private int field9_ = -1;

            public final Builder setField9(int value) {
                bitField0_ |= 0x00000100;
                field9_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 10; bit 0x200.
             */
            private int lteSinr_ = -1;

            public final Builder setLteSinr(int value) {
                bitField0_ |= 0x00000200;
                lteSinr_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 11; bit 0x400.
             */
            private int field11_ = -1;

            public final Builder setField11(int value) {
                bitField0_ |= 0x00000400;
                field11_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 12; bit 0x800.
             */
            private int field12_ = -1;

            public final Builder setField12(int value) {
                bitField0_ |= 0x00000800;
                field12_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 13; bit 0x1000.
             */
            private int field13_ = -1;

            public final Builder setField13(int value) {
                bitField0_ |= 0x00001000;
                field13_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 14; bit 0x2000.
             */
            private int field14_ = -1;

            public final Builder setField14(int value) {
                bitField0_ |= 0x00002000;
                field14_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 15; bit 0x4000.
             */
            private int field15_ = -1;

            public final Builder setField15(int value) {
                bitField0_ |= 0x00004000;
                field15_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 16; bit 0x8000.
             */
            private int wifiLinkSpeed_ = -1;

            public final Builder setWifiLinkSpeed(int value) {
                bitField0_ |= 0x00008000;
                wifiLinkSpeed_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 17; bit 0x10000.
             */
            private int wifiRssi_ = -1;

            public final Builder setWifiRssi(int value) {
                bitField0_ |= 0x00010000;
                wifiRssi_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 18; bit 0x20000.
             */
            private int wifiNetworkId_ = -1;

            public final Builder setWifiNetworkId(int value) {
                bitField0_ |= 0x00020000;
                wifiNetworkId_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 19; bit 0x40000.
             */
            private int wifiFrequency_ = -1;

            public final Builder setWifiFrequency(int value) {
                bitField0_ |= 0x00040000;
                wifiFrequency_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 20, long; bit 0x80000.
             */
            private long connectTime_ = -1L;

            public final Builder setConnectTime(long value) {
                bitField0_ |= 0x00080000;
                connectTime_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 21, long; bit 0x100000.
             */
            private long good4GTime_ = -1L;

            public final Builder setGood4GTime(long value) {
                bitField0_ |= 0x00100000;
                good4GTime_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 22, long; bit 0x200000.
             */
            private long field22_ = -1L;

            public final Builder setField22(long value) {
                bitField0_ |= 0x00200000;
                field22_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 23, long; bit 0x400000.
             */
            private long field23_ = -1L;

            public final Builder setField23(long value) {
                bitField0_ |= 0x00400000;
                field23_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 24, long; bit 0x800000.
             */
            private long field24_ = -1L;

            public final Builder setField24(long value) {
                bitField0_ |= 0x00800000;
                field24_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 25, long; bit 0x1000000.
             */
            private long totalUpTraffic_ = -1L;

            public final Builder setTotalUpTraffic(long value) {
                bitField0_ |= 0x01000000;
                totalUpTraffic_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 26, long; bit 0x2000000.
             */
            private long totalDownTraffic_ = -1L;

            public final Builder setTotalDownTraffic(long value) {
                bitField0_ |= 0x02000000;
                totalDownTraffic_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 27, long; bit 0x4000000.
             */
            private long wifiUpTraffic_ = -1L;

            public final Builder setWifiUpTraffic(long value) {
                bitField0_ |= 0x04000000;
                wifiUpTraffic_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 28, long; bit 0x8000000.
             */
            private long wifiDownTraffic_ = -1L;

            public final Builder setWifiDownTraffic(long value) {
                bitField0_ |= 0x08000000;
                wifiDownTraffic_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 29, long; bit 0x10000000.
             */
            private long mobileUpTraffic_ = -1L;

            public final Builder setMobileUpTraffic(long value) {
                bitField0_ |= 0x10000000;
                mobileUpTraffic_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 30, long; bit 0x20000000.
             */
            private long mobileDownTraffic_ = -1L;

            public final Builder setMobileDownTraffic(long value) {
                bitField0_ |= 0x20000000;
                mobileDownTraffic_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 31, long; bit 0x40000000.
             */
            private long mobileUpTraffic2G_ = -1L;

            public final Builder setMobileUpTraffic2G(long value) {
                bitField0_ |= 0x40000000;
                mobileUpTraffic2G_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 32, long; bit 0x80000000, the last bit of bitField0_.
             */
            private long mobileDownTraffic2G_ = -1L;

            public final Builder setMobileDownTraffic2G(long value) {
                bitField0_ |= 0x80000000;
                mobileDownTraffic2G_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 33, long; bit 0x1, the first bit of bitField1_.
             */
            private long mobileUpTraffic3G_ = -1L;

            public final Builder setMobileUpTraffic3G(long value) {
                bitField1_ |= 0x00000001;
                mobileUpTraffic3G_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 34, long; bit 0x2 of bitField1_.
             */
            private long mobileDownTraffic3G_ = -1L;

            public final Builder setMobileDownTraffic3G(long value) {
                bitField1_ |= 0x00000002;
                mobileDownTraffic3G_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 35, long; bit 0x4 of bitField1_.
             */
            private long mobileUpTraffic4G_ = -1L;

            public final Builder setMobileUpTraffic4G(long value) {
                bitField1_ |= 0x00000004;
                mobileUpTraffic4G_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 36, long; bit 0x8 of bitField1_.
             */
            private long mobileDownTraffic4G_ = -1L;

            public final Builder setMobileDownTraffic4G(long value) {
                bitField1_ |= 0x00000008;
                mobileDownTraffic4G_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 37, long; bit 0x10 of bitField1_.
             */
            private long operaTime_ = -1L;

            public final Builder setOperaTime(long value) {
                bitField1_ |= 0x00000010;
                operaTime_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 38, double; bit 0x20 of bitField1_.
             */
            private double speed_ = -1D;

            public final Builder setSpeed(double value) {
                bitField1_ |= 0x00000020;
                speed_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 39; bit 0x40 of bitField1_. It is declared Object because mergeFromStats can
             * store a raw ByteString here.
             */
            private Object wifiBssid_ = "-";

            public final Builder setWifiBssid(
                    String value) {
                // Rejects null before touching the bit or the value, so a failed call leaves the
                // builder unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000040;
                wifiBssid_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 40; bit 0x80 of bitField1_. It holds a String from setField39 or a ByteString
             * from a merge.
             */
            private Object field39_ = "-";

            public final Builder setField39(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000080;
                field39_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 41; bit 0x100 of bitField1_.
             */
            private Object field40_ = "-";

            public final Builder setField40(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000100;
                field40_ = value;
                onChanged();
                return this;

            }
            /**
             * Field 42; bit 0x200 of bitField1_.
             */
            private Object userId_ = "-";

            public final Builder setUserId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000200;
                userId_ = value;
                onChanged();
                return this;

            }

            /**
             * Narrows the base setUnknownFields result to Builder; it replaces the unknown fields
             * rather than merging them.
             */
            private Builder setUnknownFieldsInternal(
                    final UnknownFieldSet unknownFields) {

                return (Builder) super.setUnknownFields(unknownFields);

            }

            /**
             * Narrows the base mergeUnknownFields result to Builder; mergeFromStats uses it to add
             * another message's unknown fields.
             */
            private Builder mergeUnknownFieldsInternal(
                    final UnknownFieldSet unknownFields) {

                return (Builder) super.mergeUnknownFields(unknownFields);

            }
        }
    }
}
