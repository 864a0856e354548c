/*
 * Defines a protocol-buffer message that holds upload and download counters for several network
 * kinds, two lists of speed samples, and a package name and app name, together with its builder.
 * The static block builds the file descriptor from embedded serialized data, and the message
 * descriptor and reflection accessor table are derived from it before any reflective access. A
 * message comes either from the parsing constructor, which reads tagged fields from a
 * CodedInputStream, or from NetSpeedInfoBuilder.buildPartial, which copies the builder's values
 * and presence bits into a new instance. Serialization, size, equality and hashing use the
 * presence bits in bitField0, the two double lists and the unknown fields. A built message is not
 * changed afterwards, and the builder copies any list it may share before it mutates it.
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
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the descriptor state shared by NetSpeedInfo and its builder; the nested classes read these
 * static fields directly.
 */
public final class NetSpeedProto {
    /**
     * Left non-final and package-visible so it can be written while the descriptor is being built,
     * not by a plain assignment in the static block.
     */
    static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor of the NetSpeedInfo message type, used for reflection, the accessor table and as
     * the seed of hashCode.
     */
    private static final Descriptors.Descriptor descriptor;
    /**
     * Reflection table that maps descriptor fields to accessor methods; its accessors are resolved
     * lazily by ensureFieldAccessorsInitialized.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    static {
        // Serialized file descriptor in escaped string form; editing it by hand breaks descriptor
        // parsing, and its field numbers must agree with the tags used by the parsing constructor
        // and writeTo.
        String[] descriptorData = {
        "\012\016NetSpeed.proto\022\020hudp.log.metrics\"\254\003\012\014NetSpeedInfo\022"
        + "\032\012\006wifiUp\030\001 \001(\003:\002-1R\006wifiUp\022\036\012\010wifiDown"
        + "\030\002 \001(\003:\002-1R\010wifiDown\022\026\012\004up4G\030\003 \001(\003:"
        + "\002-1R\004up4G\022\032\012\006down4G\030\004 \001(\003:\002-1R\006down4G\022"
        + "\026\012\004up3G\030\005 \001(\003:\002-1R\004up3G\022\032\012\006down3G\030\006"
        + " \001(\003:\002-1R\006down3G\022\026\012\004up2G\030\007 \001(\003:\002-1R\004up"
        + "2G\022\032\012\006down2G\030\010 \001(\003:\002-1R\006down2G\022\034\012\007tota"
        + "lUp\030\011 \001(\003:\002-1R\007totalUp\022 \012\011totalDown\030\012 \001(\003"
        + ":\002-1R\011totalDown\022\036\012\012netUpSpeed\030\013 \003(\001R\012netUpSpeed"
        + "\022\"\012\014netDownSpeed\030\014 \003(\001R\014netDownSpeed\022#\012\013packag"
        + "eName\030\015 \001(\011:\001-R\013packageName\022\033\012\007appName\030\016 "
        + "\001(\011:\001-R\007appName"
    };
        // the assigner stores the built file descriptor in fileDescriptor
        NetSpeedDescriptorAssigner assigner = new NetSpeedDescriptorAssigner();
        // Builds the file descriptor with no dependency files; fileDescriptor is read on the next
        // line, so it must already be set when this call returns.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // Takes the first message type in the file, so this depends on NetSpeedInfo being declared
        // first in the descriptor data.
        descriptor = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);

        // The names are matched to descriptor fields in declaration order and used to locate
        // accessor methods by reflection the first time the table is initialized.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,
                new String[]{"WifiUp", "WifiDown", "", "Down4G", "", "Down3G", "", "Down2G", "TotalUp", "TotalDown", "NetUpSpeed", "NetDownSpeed", "PackageName", "AppName"});

    }

    /**
     * Returns the descriptor set up in the static block; it is only available after NetSpeedProto
     * has been initialized.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }



    /**
     * Immutable message whose scalar fields default to -1, whose string fields default to "-" and
     * whose lists default to empty; presence of each scalar and string field is tracked separately
     * from its value.
     */
    public static final class NetSpeedInfo extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Built by the no-argument constructor, so every value is at its default and no presence
         * bit is set.
         */
        private static final NetSpeedInfo defaultInstance = new NetSpeedInfo();
        /**
         * Shared parser; mergeFromStream parses through it.
         */
        public static final Parser<NetSpeedInfo> PARSER = new NetSpeedInfoParser();
        /**
         * Presence bits: 1, 2, 4 … 512 mark the ten long fields in field-number order (field n
         * uses bit 1 << (n-1)), 1024 marks packageName and 2048 marks appName; for example 5 means
         * wifiUp and up4G are present.
         */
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
        /**
         * Either Collections.emptyList() or an unmodifiable list after parsing or building, so a
         * message's lists are never changed after construction.
         */
        private List<Double> netUpSpeeds;
        private List<Double> netDownSpeeds;
        /**
         * Holds a String after a set or a decode, or the raw ByteString right after parsing;
         * volatile so a String cached by getPackageName is seen by other threads.
         */
        private volatile Object packageName;
        private volatile Object appName;
        /**
         * Memo for isInitialized: -1 not yet computed, 1 true, 0 false.
         */
        private byte memoizedIsInitialized;

        /**
         * Creates a builder attached to a parent builder, so changes to it are reported to that
         * parent.
         */
        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new NetSpeedInfoBuilder(parent, (byte) 0);
        }

        /**
         * The byte argument is ignored and only selects this package-visible overload.
         */
        NetSpeedInfo(GeneratedMessageV3.Builder builder, byte b) {
            this(builder);
        }

        /**
         * Leaves values at Java defaults; buildPartial then assigns every field and the presence
         * bits.
         */
        private NetSpeedInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }
        /**
         * Sets the same defaults as the builder's field initializers, so a field that was never
         * set reads the same from a message as from a builder.
         */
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

        /**
         * Returns the unknown fields kept by parsing or carried over from the builder.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Package-visible entry point for parsing; the byte argument only selects the overload.
         */
        NetSpeedInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * Starts from the defaults through this(), so fields missing from the input read as -1,
         * "-" or an empty list, with their presence bits clear.
         */
        private NetSpeedInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // Local record of which lists were replaced by a fresh ArrayList during this parse;
            // its bits 1024 and 2048 are unrelated to the name bits of bitField0.
            int mutable_bitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by three OR the wire type; readTag
                    // returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint; the cases up to 80 follow the same rule,
                        // field n giving tag 8n, and each sets that field's presence bit.
                        case 8:
                            bitField0 |= 1;
                            wifiUp = input.readInt64();
                            break;
                        case 16:
                            bitField0 |= 2;
                            wifiDown = input.readInt64();
                            break;
                        case 24:
                            bitField0 |= 4;
                            up4G = input.readInt64();
                            break;
                        case 32:
                            bitField0 |= 8;
                            down4G = input.readInt64();
                            break;
                        case 40:
                            bitField0 |= 16;
                            up3G = input.readInt64();
                            break;
                        case 48:
                            bitField0 |= 32;
                            down3G = input.readInt64();
                            break;
                        case 56:
                            bitField0 |= 64;
                            up2G = input.readInt64();
                            break;
                        case 64:
                            bitField0 |= 128;
                            down2G = input.readInt64();
                            break;
                        case 72:
                            bitField0 |= 256;
                            totalUp = input.readInt64();
                            break;
                        case 80:
                            bitField0 |= 512;
                            totalDown = input.readInt64();
                            break;
                        // Tag 89 is field 11 with wire type 1, a single unpacked double; the first
                        // element swaps the shared empty list for an ArrayList.
                        case 89: {
                            if ((mutable_bitField0 & 1024) != 1024) {
                                netUpSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 1024;
                            }
                            netUpSpeeds.add(Double.valueOf(input.readDouble()));
                            break;
                        }
                        // Tag 90 is field 11 in packed form: pushLimit bounds reading to the
                        // payload, so the loop reads length / 8 doubles, two for a 16-byte
                        // payload, and popLimit restores the outer limit. An empty payload
                        // allocates nothing and leaves the list as it was.
                        case 90: {
                            int length = input.pushLimit(input.readRawVarint32());
                            if (((mutable_bitField0 & 1024) != 1024) && input.getBytesUntilLimit() > 0) {
                                netUpSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 1024;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                netUpSpeeds.add(Double.valueOf(input.readDouble()));
                            }
                            input.popLimit(length);
                            break;
                        }
                        // Tag 97 is field 12 as one unpacked double, handled like tag 89.
                        case 97: {
                            if ((mutable_bitField0 & 2048) != 2048) {
                                netDownSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 2048;
                            }
                            netDownSpeeds.add(Double.valueOf(input.readDouble()));
                            break;
                        }
                        // Tag 98 is field 12 in packed form, handled like tag 90.
                        case 98: {
                            int length = input.pushLimit(input.readRawVarint32());
                            if (((mutable_bitField0 & 2048) != 2048) && input.getBytesUntilLimit() > 0) {
                                netDownSpeeds = new ArrayList<Double>();
                                mutable_bitField0 |= 2048;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                netDownSpeeds.add(Double.valueOf(input.readDouble()));
                            }
                            input.popLimit(length);
                            break;
                        }
                        // Tag 106 is field 13, length-delimited; the bytes are kept as a
                        // ByteString and UTF-8 decoding is put off until getPackageName.
                        case 106: {
                            ByteString bs = input.readBytes();
                            bitField0 |= 1024;
                            packageName = bs;
                            break;
                        }
                        // Tag 114 is field 14, kept as raw bytes like packageName.
                        case 114: {
                            ByteString bs = input.readBytes();
                            bitField0 |= 2048;
                            appName = bs;
                            break;
                        }
                        // Unrecognized tags are kept in unknownFields so they are written back by
                        // writeTo; a false return means an end-group tag, which stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as mergeFromStream can still
                // merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Turns a plain I/O error into the protocol exception type so callers handle a
                // single exception type.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0 & 1024) == 1024)
                    netUpSpeeds = Collections.unmodifiableList(netUpSpeeds);
                if ((mutable_bitField0 & 2048) == 2048)
                    netDownSpeeds = Collections.unmodifiableList(netDownSpeeds);
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared accessor table, resolving its reflective accessors on first use.
         */
        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return NetSpeedProto.fieldAccessorTable.ensureFieldAccessorsInitialized(NetSpeedInfo.class, NetSpeedInfoBuilder.class);
        }

        /**
         * Each has/get pair reads one presence bit and one value; a get returns the stored value
         * even when has is false, which is -1 for a field that was never set.
         */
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
        /**
         * Bit 1024 here is the message's bit for packageName; the builder uses bit 4096 for the
         * same field.
         */
        public final boolean hasPackageName() {
            return (bitField0 & 1024) == 1024;
        }

        /**
         * Decodes bytes to a String on demand and caches the String only when the bytes are valid
         * UTF-8, so invalid bytes stay as raw bytes for writeTo and are decoded again on each
         * call.
         */
        private String getPackageName() {
            Object ref = packageName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    packageName = s;
                }
                return s;
            }
        }

        /**
         * Bit 2048 marks appName in the message; the builder uses bit 8192.
         */
        public final boolean hasAppName() {
            return (bitField0 & 2048) == 2048;
        }

        /**
         * Same lazy decode and caching rule as getPackageName, applied to appName.
         */
        private String getAppName() {
            Object ref = appName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appName = s;
                }
                return s;
            }
        }

        /**
         * The message has no required fields, so the first call stores 1 and every later call
         * returns true from the memo.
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
         * Writes fields in field-number order and only those whose presence bit is set; the lists
         * are written unpacked, one tag per element, and unknown fields come last, so a
         * parse-and-write round trip keeps them.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0 & 1) == 1) {
                output.writeInt64(1, wifiUp);
            }
            if ((bitField0 & 2) == 2) {
                output.writeInt64(2, wifiDown);
            }
            if ((bitField0 & 4) == 4) {
                output.writeInt64(3, up4G);
            }
            if ((bitField0 & 8) == 8) {
                output.writeInt64(4, down4G);
            }
            if ((bitField0 & 16) == 16) {
                output.writeInt64(5, up3G);
            }
            if ((bitField0 & 32) == 32) {
                output.writeInt64(6, down3G);
            }
            if ((bitField0 & 64) == 64) {
                output.writeInt64(7, up2G);
            }
            if ((bitField0 & 128) == 128) {
                output.writeInt64(8, down2G);
            }
            if ((bitField0 & 256) == 256) {
                output.writeInt64(9, totalUp);
            }
            if ((bitField0 & 512) == 512) {
                output.writeInt64(10, totalDown);
            }
            // Each boxed Double is unboxed and written with field number 11.
            for (int i = 0; i < this.netUpSpeeds.size(); i++) {
                output.writeDouble(11, (double)netUpSpeeds.get(i));
            }
            for (int i = 0; i < this.netDownSpeeds.size(); i++) {
                output.writeDouble(12, (double)netDownSpeeds.get(i));
            }
            if ((bitField0 & 1024) == 1024) {
                // writeString accepts the field in either its String or ByteString form.
                GeneratedMessageV3.writeString(output, 13, packageName);
            }
            if ((bitField0 & 2048) == 2048) {
                GeneratedMessageV3.writeString(output, 14, appName);
            }
            unknownFields.writeTo(output);
        }

        /**
         * memoizedSize is -1 until the first computation; caching works because the message does
         * not change after construction.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;
            size = 0;
            if ((bitField0 & 1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, wifiUp);
            }
            if ((bitField0 & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, wifiDown);
            }
            if ((bitField0 & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, up4G);
            }
            if ((bitField0 & 8) == 8) {
                size += CodedOutputStream.computeInt64Size(4, down4G);
            }
            if ((bitField0 & 16) == 16) {
                size += CodedOutputStream.computeInt64Size(5, up3G);
            }
            if ((bitField0 & 32) == 32) {
                size += CodedOutputStream.computeInt64Size(6, down3G);
            }
            if ((bitField0 & 64) == 64) {
                size += CodedOutputStream.computeInt64Size(7, up2G);
            }
            if ((bitField0 & 128) == 128) {
                size += CodedOutputStream.computeInt64Size(8, down2G);
            }
            if ((bitField0 & 256) == 256) {
                size += CodedOutputStream.computeInt64Size(9, totalUp);
            }
            if ((bitField0 & 512) == 512) {
                size += CodedOutputStream.computeInt64Size(10, totalDown);
            }
            // Each unpacked double costs 8 bytes plus a 1-byte tag, since tags 89 and 97 fit in
            // one varint byte; for example 3 up and 2 down samples add 27 + 18 = 45 bytes. This
            // must stay in step with the unpacked form used by writeTo.
            size += netUpSpeeds.size() * 8;
            size += 1 * netUpSpeeds.size();
            size += netDownSpeeds.size() * 8;
            size += 1 * netDownSpeeds.size();
            if ((bitField0 & 1024) == 1024) {
                size += GeneratedMessageV3.computeStringSize(13, packageName);
            }
            if ((bitField0 & 2048) == 2048) {
                size += GeneratedMessageV3.computeStringSize(14, appName);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares presence bits, then values only for present fields, then the lists and unknown
         * fields.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NetSpeedInfo)) {
                // Another message type falls back to the superclass comparison.
                return super.equals(obj);
            }
            NetSpeedInfo other = (NetSpeedInfo) obj;

            boolean result = true;
            // Presence must match first; values are compared only when present, so two unset
            // fields are equal whatever they store.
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
            // Lists are compared element by element and in order with Double.equals, so NaN equals
            // NaN while 0.0 and -0.0 differ.
            result = result && netUpSpeeds
                    .equals(other.netUpSpeeds);
            result = result && netDownSpeeds
                    .equals(other.netDownSpeeds);
            result = result && (hasPackageName() == other.hasPackageName());
            if (hasPackageName()) {
                // Both sides are decoded to Strings, so a String form and a ByteString form with
                // the same text compare equal.
                result = result && getPackageName()
                        .equals(other.getPackageName());
            }
            result = result && (hasAppName() == other.hasAppName());
            if (hasAppName()) {
                result = result && getAppName()
                        .equals(other.getAppName());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * The cached hash uses 0 to mean not computed, so a message whose real hash is 0 is hashed
         * again on every call.
         */
        @Override
        public final int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seeds the hash with the descriptor so messages of other types with the same values
            // tend to hash differently.
            int hash = NetSpeedProto.descriptor.hashCode() + 779;
            if (hasWifiUp()) {
                // Mixes in the field number before the value so the same value in different fields
                // gives different hashes.
                hash = (37 * hash) + 1;
                hash = (53 * hash) + Internal.hashLong(
                        getWifiUp());
            }
            if (hasWifiDown()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Internal.hashLong(
                        getWifiDown());
            }
            if (hasUp4G()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + Internal.hashLong(
                        getUp4G());
            }
            if (hasDown4G()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + Internal.hashLong(
                        getDown4G());
            }
            if (hasUp3G()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + Internal.hashLong(
                        getUp3G());
            }
            if (hasDown3G()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + Internal.hashLong(
                        getDown3G());
            }
            if (hasUp2G()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + Internal.hashLong(
                        getUp2G());
            }
            if (hasDown2G()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + Internal.hashLong(
                        getDown2G());
            }
            if (hasTotalUp()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + Internal.hashLong(
                        getTotalUp());
            }
            if (hasTotalDown()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + Internal.hashLong(
                        getTotalDown());
            }
            // Empty lists add nothing, which matches equals, where any two empty lists are equal.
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
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Starts from the default instance, so the returned builder has no presence bits set.
         */
        public static NetSpeedInfoBuilder newBuilder() {
            return defaultInstance.newBuilderInstance();
        }

        /**
         * The default instance gets a fresh builder directly; any other instance is copied into a
         * new builder through mergeFromNetSpeedInfo.
         */
        private NetSpeedInfoBuilder newBuilderInstance() {
            return this == defaultInstance ? new NetSpeedInfoBuilder((byte) 0) : new NetSpeedInfoBuilder((byte) 0).mergeFromNetSpeedInfo(this);
        }

        public static NetSpeedInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final Parser<NetSpeedInfo> getParserForType() {
            return PARSER;
        }


        /**
         * Returns a builder preloaded with this message's present fields, lists and unknown
         * fields.
         */
        @Override
        public final Message.Builder toBuilder() {
            return newBuilderInstance();
        }

        @Override
        public final Message.Builder newBuilderForType() {
            return defaultInstance.newBuilderInstance();
        }


        @Override
        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }



        /**
         * Mutable builder. Bits 1 to 512 of bitField0 mark the long fields as in the message, 1024
         * and 2048 mean the builder owns a mutable ArrayList for netUpSpeeds and netDownSpeeds,
         * and 4096 and 8192 mark packageName and appName as set.
         */
        public static final class NetSpeedInfoBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            private int bitField0;
            /**
             * Initial values match the message defaults, so fields never set build as -1 and "-".
             */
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
            /**
             * Both lists start as the shared immutable empty list and are copied into an ArrayList
             * before the first add.
             */
            private List<Double> netUpSpeeds = Collections.emptyList();
            private List<Double> netDownSpeeds = Collections.emptyList();
            private Object packageName = "-";
            private Object appName = "-";



            @Override
            public final Message getDefaultInstanceForType() {
                return NetSpeedInfo.getDefaultInstance();
            }

            /**
             * Copies the builder through the superclass clone and narrows the result type.
             */
            @Override
            public final GeneratedMessageV3.Builder clone() {
                return (NetSpeedInfoBuilder) super.clone();
            }














            /**
             * Same lazily initialized table as the message uses, so reflective access on builder
             * and message stays consistent.
             */
            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return NetSpeedProto.fieldAccessorTable.ensureFieldAccessorsInitialized(NetSpeedInfo.class, NetSpeedInfoBuilder.class);
            }

            private NetSpeedInfoBuilder() {
            }

            NetSpeedInfoBuilder(byte b) {
                this();
            }

            /**
             * Attaches the builder to a parent so onChanged can notify it.
             */
            NetSpeedInfoBuilder(GeneratedMessageV3.BuilderParent parent, byte b) {
                this(parent);
            }

            private NetSpeedInfoBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return NetSpeedProto.descriptor;
            }

            /**
             * Builds and checks initialization; NetSpeedInfo.isInitialized returns true here, so
             * the result is returned.
             */
            public final NetSpeedInfo build() {
                NetSpeedInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Translates builder presence bits to message bits: the ten long bits copy one-to-one,
             * 4096 becomes 1024 and 8192 becomes 2048; for example builder bits 1 | 4096 become
             * message bits 1 | 1024.
             */
            public NetSpeedInfo buildPartial() {
                NetSpeedInfo result = new NetSpeedInfo(this, (byte) 0);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                // Values are copied whether or not they are present, so unset fields carry their
                // -1 default into the message.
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
                // Freezes the list and drops the ownership bit so the list now shared with the
                // result is never changed by this builder; the next add copies it first.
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
                // Bit 4096 in the builder becomes bit 1024 in the message, because the builder
                // uses 1024 for list ownership.
                if ((from_bitField0 & 4096) == 4096) {
                    to_bitField0 |= 1024;
                }
                result.packageName = packageName;
                if ((from_bitField0 & 8192) == 8192) {
                    to_bitField0 |= 2048;
                }
                result.appName = appName;
                // Presence bits are set last, after every value has been copied.
                result.bitField0 = to_bitField0;
                // Tells the Builder base class that a message was built from this builder.
                onBuilt();
                return result;
            }

            /**
             * Reflective set through the superclass, narrowed to this builder type.
             */
            private NetSpeedInfoBuilder setFieldValue(Descriptors.FieldDescriptor field, Object value) {
                return (NetSpeedInfoBuilder) super.setField(field, value);
            }

            private NetSpeedInfoBuilder addRepeatedFieldValue(Descriptors.FieldDescriptor field, Object value) {
                return (NetSpeedInfoBuilder) super.addRepeatedField(field, value);
            }

            /**
             * A NetSpeedInfo is merged field by field; any other message goes through the
             * superclass's reflective merge.
             */
            private NetSpeedInfoBuilder mergeFromMessage(Message message) {
                if (message instanceof NetSpeedInfo) {
                    return mergeFromNetSpeedInfo((NetSpeedInfo) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * Present scalar and string fields in other overwrite this builder's values, list
             * elements are appended, and unknown fields are merged; merging the default instance
             * changes nothing.
             */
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
                // If this list is empty it adopts other's list, which is never modified, and
                // clears the ownership bit so a later add copies it; otherwise it copies and
                // appends, so [1.0] merged with [2.0, 3.0] gives [1.0, 2.0, 3.0].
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
                // Copies other's String or ByteString reference as is, without decoding it.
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
                // Unknown fields are combined with those already in the builder, not replaced.
                mergeUnknownFieldSet(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No required fields, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Whatever was parsed is merged in the finally block even when parsing fails, and the
             * exception is then rethrown with any wrapped IOException unwrapped.
             */
            private NetSpeedInfoBuilder mergeFromStream(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                NetSpeedInfo parsedMessage = null;

                try {
                    parsedMessage = NetSpeedInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NetSpeedInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromNetSpeedInfo(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Each setter sets the field's presence bit, stores the value and calls onChanged so
             * an attached parent is notified.
             */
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

            /**
             * Replaces a possibly shared list with a private ArrayList copy once; later calls see
             * the ownership bit and do nothing.
             */
            private void ensureNetUpSpeedsIsMutable() {
                if ((bitField0 & 1024) != 1024) {
                    netUpSpeeds = new ArrayList<Double>(netUpSpeeds);
                    bitField0 |= 1024;
                }
            }

            /**
             * Makes the list private first so adding does not change a list shared with a built
             * message or another builder.
             */
            public final NetSpeedInfoBuilder addAllNetUpSpeeds(Iterable<? extends Double> values) {
                ensureNetUpSpeedsIsMutable();
                AbstractMessageLite.Builder.addAll(values, netUpSpeeds);
                onChanged();
                return this;
            }

            private void ensureNetDownSpeedsIsMutable() {
                if ((bitField0 & 2048) != 2048) {
                    netDownSpeeds = new ArrayList<Double>(netDownSpeeds);
                    bitField0 |= 2048;
                }
            }

            /**
             * Makes netDownSpeeds private before appending, like addAllNetUpSpeeds.
             */
            public final NetSpeedInfoBuilder addAllNetDownSpeeds(Iterable<? extends Double> values) {
                ensureNetDownSpeedsIsMutable();
                AbstractMessageLite.Builder.addAll(values, netDownSpeeds);
                onChanged();
                return this;
            }

            /**
             * A null name is rejected with NullPointerException; the value is stored as a String,
             * so no decoding is needed later.
             */
            public final NetSpeedInfoBuilder setPackageName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 4096;
                packageName = value;
                onChanged();
                return this;
            }

            /**
             * Same null check and storage rule as setPackageName, using bit 8192.
             */
            public final NetSpeedInfoBuilder setAppName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 8192;
                appName = value;
                onChanged();
                return this;
            }

            /**
             * Replaces all unknown fields through the superclass, narrowed to this builder type.
             */
            private NetSpeedInfoBuilder setUnknownFieldSet(final UnknownFieldSet unknownFields) {
                return (NetSpeedInfoBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * Combines the given unknown fields with the existing ones through the superclass.
             */
            private NetSpeedInfoBuilder mergeUnknownFieldSet(final UnknownFieldSet unknownFields) {
                return (NetSpeedInfoBuilder) super.mergeUnknownFields(unknownFields);
            }

        }

    }

}
