/*
 * Defines one protocol-buffer message, PageEvent, that carries measurements for a page visit:
 * battery, enter, leave and load times, CPU and memory figures, and several page, network and user
 * strings. The static initializer builds the file descriptor from an embedded serialized form,
 * selects its first message type, and wraps it in a reflection accessor table that PageEvent and
 * its Builder share. Data enters through the Builder's setters and build, or through the
 * stream-parsing constructor, and leaves through writeTo and getSerializedSize. Each object keeps
 * a bit mask recording which of its eighteen fields were explicitly set. Only those fields are
 * serialized, compared and hashed.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Message;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;

import java.io.IOException;

/**
 * Holds only static state, which the static block below fills in once when the class initializes.
 */
public final class PageTraceProto
{
   /**
    * Package-private and not final, and nothing in the static block assigns it directly. The
    * descriptor lookup below needs it to be non-null once the build call returns, or
    * initialization fails with a NullPointerException.
    */
   static Descriptors.FileDescriptor fileDescriptor;
   /**
    * The PageEvent message type. PageEvent.hashCode and the Builder's getDescriptorForType both
    * read it.
    */
   private static final Descriptors.Descriptor descriptor;
   /**
    * Binds the message's fields to its has, get and set methods by name. The base classes use it
    * for reflective access such as getField and setField.
    */
   private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

   static {
      // The serialized .proto file, split into string pieces that are concatenated. The build call
      // parses it with an empty dependency array.
      String[] descriptorData = {
        "\012\017PageTrace.proto\022\020hudp.log.metrics\"\337\004\012\011PageEvent\022"
        + "\034\012\007battery\030\001 \001(\005:\002-1R\007battery\022 \012\011enterTime"
        + "\030\002 \001(\003:\002-1R\011enterTime\022 \012\011leaveTime\030\003 \001(\003:"
        + "\002-1R\011leaveTime\022(\012\015beginLoadTime\030\004 \001(\003:\002-1R\015begi"
        + "nLoadTime\022$\012\013endLoadTmie\030\005 \001(\003:\002-1R\013endLoadTmie\022 "
        + "\012\011operaTime\030\006 \001(\003:\002-1R\011operaTime\022\036\012\010totalCPU"
        + "\030\007 \001(\001:\002-1R\010totalCPU\022\"\012\012processCPU\030\010 \001(\001"
        + ":\002-1R\012processCPU\022(\012\015processMemory\030\011 \001(\001:\002-1R\015pr"
        + "ocessMemory\022\"\012\012freeMemory\030\012 \001(\001:\002-1R\012freeMemory\022"
        + "\035\012\010pageMark\030\013 \001(\011:\001-R\010pageMark\022\035\012\010pageNam"
        + "e\030\014 \001(\011:\001-R\010pageName\022#\012\013prePageMark\030\015 \001(\011"
        + ":\001-R\013prePageMark\022#\012\013prePageName\030\016 \001(\011:\001-R\013prePa"
        + "geName\022\023\012\003sid\030\017 \001(\011:\001-R\003sid\022\033\012\007netType"
        + "\030\020 \001(\011:\001-R\007netType\022\031\012\006userID\030\021 \001(\011:"
        + "\001-R\006userID\022\027\012\005tagXY\030\022 \001(\011:\001-R\005tagXY"
    };
      // The assigner stores the built descriptor in fileDescriptor
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
        descriptorData, new Descriptors.FileDescriptor[] {
        }, new SessionDescriptorAssigner());
      // Index 0 selects the first message type declared in the file. This line must run after the
      // build call, because getFileDescriptor only returns what that call stored.
      descriptor = PageTraceProto.getFileDescriptor().getMessageTypes().get(0);
      // The name array is positional: entry i is paired with field i of the descriptor, and that
      // name is used to find accessors such as getBattery and hasBattery by reflection. Reordering
      // or removing an entry would bind fields to the wrong methods.
      fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        PageTraceProto.descriptor,
        new String[] { "Battery", "EnterTime", "LeaveTime", "BeginLoadTime", "EndLoadTmie", "OperaTime", "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory", "PageMark", "PageName", "PrePageMark", "PrePageName", "", "NetType", "UserID", "TagXY" });
   }

   /**
    * Returns the descriptor stored during static initialization. Any caller from another class
    * triggers that initialization before reading.
    */
   public static Descriptors.FileDescriptor getFileDescriptor()
   {
      return PageTraceProto.fileDescriptor;
   }

   /**
    * A message object is not changed after it is returned by its constructors or by
    * Builder.buildPartial. The one exception is the string getters, which replace undecoded wire
    * bytes with a cached String.
    */
   public static final class PageEvent extends com.google.protobuf.GeneratedMessageV3
     implements com.google.protobuf.MessageOrBuilder
   {
      /**
       * Shared instance with sentinel values and no presence bits. The builder factory and the
       * merge method compare against it by reference to skip useless work.
       */
      private static final com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent defaultInstance = new com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent();

      /**
       * Returned by getParserForType. Builder.mergeFrom(CodedInputStream, ...) also calls its
       * parsePartialFrom.
       */
      public static final com.google.protobuf.Parser<com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent> PARSER = new SessionParser();
      /**
       * Presence mask with one bit per field in field-number order, so field n uses bit 1 << (n -
       * 1). For example, netType is field 16 and uses 1 << 15 = 0x8000, and tagXY is field 18 and
       * uses 0x20000.
       */
      private int bitField0_;
      /**
       * Absent numeric fields hold -1 or -1.0, and the getters return that value. Callers must use
       * the has methods to tell an explicit -1 from a missing field.
       */
      private int battery;
      private long enterTime;
      private long leaveTime;
      private long beginLoadTime;
      private long endLoadTime;
      private long operaTime;
      private double totalCPU;
      private double processCPU;
      private double processMemory;
      private double freeMemory;
      /**
       * Each string field holds either a String or a ByteString taken straight from the wire. The
       * field is volatile so that a String cached by one getter call is visible to other threads
       * reading the same message.
       */
      private volatile Object pageMark;
      private volatile Object pageName;
      private volatile Object prePageMark;
      private volatile Object prePageName;
      private volatile Object text;
      private volatile Object netType;
      private volatile Object userId;
      private volatile Object tagXY;
      /**
       * -1 means not yet computed and 1 means initialized. isInitialized stores its answer here.
       */
      private byte memoizedIsInitialized;

      /**
       * Leaves every field at its Java default. Builder.buildPartial overwrites every field and
       * the presence mask right after this call.
       */
      private PageEvent(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         memoizedIsInitialized = -1;
      }

      /**
       * Uses the same sentinels the Builder starts with, so an empty built message and the default
       * instance hold identical values. The parsing constructor inherits these values for any
       * field missing from its input.
       */
      private PageEvent() {
         memoizedIsInitialized = -1;
         battery = -1;
         enterTime = -1L;
         leaveTime = -1L;
         beginLoadTime = -1L;
         endLoadTime = -1L;
         operaTime = -1L;
         totalCPU = -1.0;
         processCPU = -1.0;
         processMemory = -1.0;
         freeMemory = -1.0;
         pageMark = "-";
         pageName = "-";
         prePageMark = "-";
         prePageName = "-";
         text = "-";
         netType = "-";
         userId = "-";
         tagXY = "-";
      }

      /**
       * Holds wire fields whose tags matched no case in the parsing constructor. writeTo emits
       * them again after the known fields.
       */
      @Override
      public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
         return unknownFields;
      }

      /**
       * Builds a message directly from wire bytes. Each tag is (field number << 3) | wire type,
       * where varints use type 0, doubles type 1 and strings type 2. So field 1 gives 8, field 7
       * gives 7*8+1 = 57, and field 11 gives 11*8+2 = 90. When a tag appears twice, the later
       * value overwrites the earlier one.
       */
      PageEvent(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
         // Starts from the sentinel values, so a field absent from the input keeps -1 or "-" with
         // its presence bit clear.
         this();
         UnknownFieldSet.Builder unknownFields =
           UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            // Reads tag by tag until the input ends
            while (!done) {
               // readTag returns 0 at the end of input, which ends the loop through case 0.
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  // Field 1 is read as a varint int32. Each numeric case below follows the same
                  // pattern with its own bit and reader.
                  case 8:
                     bitField0_ |= 0x1;
                     battery = input.readInt32();
                     break;
                  case 16:
                     bitField0_ |= 0x2;
                     enterTime = input.readInt64();
                     break;
                  case 24:
                     bitField0_ |= 0x4;
                     leaveTime = input.readInt64();
                     break;
                  case 32:
                     bitField0_ |= 0x8;
                     beginLoadTime = input.readInt64();
                     break;
                  case 40:
                     bitField0_ |= 0x10;
                     endLoadTime = input.readInt64();
                     break;
                  case 48:
                     bitField0_ |= 0x20;
                     operaTime = input.readInt64();
                     break;
                  // Tag 57 is field 7 with wire type 1, so readDouble consumes exactly eight
                  // bytes. Fields 8 to 10 use tags 65, 73 and 81 in the same way.
                  case 57:
                     bitField0_ |= 0x40;
                     totalCPU = input.readDouble();
                     break;
                  case 65:
                     bitField0_ |= 0x80;
                     processCPU = input.readDouble();
                     break;
                  case 73:
                     bitField0_ |= 0x100;
                     processMemory = input.readDouble();
                     break;
                  case 81:
                     bitField0_ |= 0x200;
                     freeMemory = input.readDouble();
                     break;
                  case 90: {
                     // The raw bytes are stored without UTF-8 decoding, so malformed text does not
                     // stop parsing. getPageMark decodes them on first access.
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x400;
                     pageMark = bs;
                     break;
                  }
                  case 98: {
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x800;
                     pageName = bs;
                     break;
                  }
                  case 106: {
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x1000;
                     prePageMark = bs;
                     break;
                  }
                  case 114: {
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x2000;
                     prePageName = bs;
                     break;
                  }
                  case 122: {
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x4000;
                     text = bs;
                     break;
                  }
                  // Field 16 needs a two-byte tag varint, because 16*8+2 = 130 exceeds the 127
                  // that one varint byte can hold.
                  case 130: {
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x8000;
                     netType = bs;
                     break;
                  }
                  case 138: {
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x10000;
                     userId = bs;
                     break;
                  }
                  case 146: {
                     ByteString bs = input.readBytes();
                     bitField0_ |= 0x20000;
                     tagXY = bs;
                     break;
                  }
                  // Other tags are kept in unknownFields. parseUnknownField returns false on an
                  // end-group tag, which also ends the message.
                  default:
                     if (!parseUnknownField(input, unknownFields,
                       extensionRegistry, tag)) {
                        done = true;
                     }
                     break;
               }
            }
         } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches this partly filled object, so a caller can recover the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
         } catch (java.io.IOException e) {
            // Wraps any other I/O error into the same exception type and still attaches the
            // partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            // Runs on success and failure alike, so even an unfinished message attached to an
            // exception carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
         }
      }

      /**
       * GeneratedMessageV3's reflective methods call this. ensureFieldAccessorsInitialized binds
       * the names to this class and its Builder on the first call and returns the same table
       * afterwards.
       */
      @Override
      protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return com.cn21.ued.apm.metrics2.PageTraceProto.fieldAccessorTable
           .ensureFieldAccessorsInitialized(
           com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.class,
           com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.Builder.class);
      }

      /**
       * Each presence test reads one bit of bitField0_. The value getters ignore that bit and
       * return the stored value or its sentinel.
       */
      public final boolean hasBattery() {
         return (bitField0_ & 0x1) == 0x1;
      }

      public final int getBattery() {
         return battery;
      }

      public final boolean hasEnterTime() {
         return (bitField0_ & 0x2) == 0x2;
      }

      public final long getEnterTime() {
         return enterTime;
      }

      public final boolean hasLeaveTime() {
         return (bitField0_ & 0x4) == 0x4;
      }

      public final long getLeaveTime() {
         return leaveTime;
      }

      public final boolean hasBeginLoadTime() {
         return (bitField0_ & 0x8) == 0x8;
      }

      public final long getBeginLoadTime() {
         return beginLoadTime;
      }

      public final boolean hasEndLoadTime() {
         return (bitField0_ & 0x10) == 0x10;
      }

      public final long getEndLoadTime() {
         return endLoadTime;
      }

      public final boolean hasOperaTime() {
         return (bitField0_ & 0x20) == 0x20;
      }

      public final long getOperaTime() {
         return operaTime;
      }

      public final boolean hasTotalCPU() {
         return (bitField0_ & 0x40) == 0x40;
      }

      public final double getTotalCPU() {
         return totalCPU;
      }

      public final boolean hasProcessCPU() {
         return (bitField0_ & 0x80) == 0x80;
      }

      public final double getProcessCPU() {
         return processCPU;
      }

      public final boolean hasProcessMemory() {
         return (bitField0_ & 0x100) == 0x100;
      }

      public final double getProcessMemory() {
         return processMemory;
      }

      public final boolean hasFreeMemory() {
         return (bitField0_ & 0x200) == 0x200;
      }

      public final double getFreeMemory() {
         return freeMemory;
      }

      public final boolean hasPageMark() {
         return (bitField0_ & 0x400) == 0x400;
      }

      /**
       * Decodes lazily. When the field still holds wire bytes, they are converted to a String,
       * which replaces the field only if the bytes are valid UTF-8. Invalid bytes are decoded
       * again on every call, with malformed sequences replaced, and the raw bytes stay intact for
       * writeTo.
       */
      public final String getPageMark() {
         java.lang.Object ref = pageMark;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               pageMark = s;
            }
            return s;
         }
      }

      public final boolean hasPageName() {
         return (bitField0_ & 0x800) == 0x800;
      }

      /**
       * Uses the same lazy decoding and conditional caching as getPageMark.
       */
      public final String getPageName() {
         java.lang.Object ref = pageName;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               pageName = s;
            }
            return s;
         }
      }

      public final boolean hasPrePageMark() {
         return (bitField0_ & 0x1000) == 0x1000;
      }

      public final String getPrePageMark() {
         java.lang.Object ref = prePageMark;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               prePageMark = s;
            }
            return s;
         }
      }

      public final boolean hasPrePageName() {
         return (bitField0_ & 0x2000) == 0x2000;
      }

      public final String getPrePageName() {
         java.lang.Object ref = prePageName;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               prePageName = s;
            }
            return s;
         }
      }

      public final boolean hasText() {
         return (bitField0_ & 0x4000) == 0x4000;
      }

      public final String getText() {
         java.lang.Object ref = text;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               text = s;
            }
            return s;
         }
      }

      public final boolean hasNetType() {
         return (bitField0_ & 0x8000) == 0x8000;
      }

      public final String getNetType() {
         java.lang.Object ref = netType;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               netType = s;
            }
            return s;
         }
      }

      public final boolean hasUserId() {
         return (bitField0_ & 0x10000) == 0x10000;
      }

      /**
       * Uses the same lazy decoding as the other string getters. A userId read from the wire stays
       * a ByteString until its first valid decode.
       */
      public final String getUserId() {
         java.lang.Object ref = userId;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               userId = s;
            }
            return s;
         }
      }

      public final boolean hasTagXY() {
         return (bitField0_ & 0x20000) == 0x20000;
      }

      public final String getTagXY() {
         java.lang.Object ref = tagXY;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               tagXY = s;
            }
            return s;
         }
      }

      /**
       * Examines no field, so after the first call the cached value 1 makes every later call
       * return true at once.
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
       * Writes only fields whose presence bit is set, in ascending field number, followed by the
       * unknown fields. Its output must match getSerializedSize exactly, because callers use that
       * size to allocate the output before writing.
       */
      @Override
      public final void writeTo(CodedOutputStream output)
        throws java.io.IOException {
         // These field numbers must match the tags the parsing constructor expects; for example,
         // 16 here pairs with tag 130 there.
         if ((bitField0_ & 0x1) == 0x1) {
            output.writeInt32(1, battery);
         }
         if ((bitField0_ & 0x2) == 0x2) {
            output.writeInt64(2, enterTime);
         }
         if ((bitField0_ & 0x4) == 0x4) {
            output.writeInt64(3, leaveTime);
         }
         if ((bitField0_ & 0x8) == 0x8) {
            output.writeInt64(4, beginLoadTime);
         }
         if ((bitField0_ & 0x10) == 0x10) {
            output.writeInt64(5, endLoadTime);
         }
         if ((bitField0_ & 0x20) == 0x20) {
            output.writeInt64(6, operaTime);
         }
         if ((bitField0_ & 0x40) == 0x40) {
            output.writeDouble(7, totalCPU);
         }
         if ((bitField0_ & 0x80) == 0x80) {
            output.writeDouble(8, processCPU);
         }
         if ((bitField0_ & 0x100) == 0x100) {
            output.writeDouble(9, processMemory);
         }
         if ((bitField0_ & 0x200) == 0x200) {
            output.writeDouble(10, freeMemory);
         }
         if ((bitField0_ & 0x400) == 0x400) {
            // writeString accepts either a String or a still-undecoded ByteString, so bytes kept
            // from parsing are written back unchanged.
            GeneratedMessageV3.writeString(
              output, 11, pageMark);
         }
         if ((bitField0_ & 0x800) == 0x800) {
            GeneratedMessageV3.writeString(
              output, 12, pageName);
         }
         if ((bitField0_ & 0x1000) == 0x1000) {
            GeneratedMessageV3.writeString(
              output, 13, prePageMark);
         }
         if ((bitField0_ & 0x2000) == 0x2000) {
            GeneratedMessageV3.writeString(
              output, 14, prePageName);
         }
         if ((bitField0_ & 0x4000) == 0x4000) {
            GeneratedMessageV3.writeString(
              output, 15, text);
         }
         if ((bitField0_ & 0x8000) == 0x8000) {
            GeneratedMessageV3.writeString(
              output, 16, netType);
         }
         if ((bitField0_ & 0x10000) == 0x10000) {
            GeneratedMessageV3.writeString(
              output, 17, userId);
         }
         if ((bitField0_ & 0x20000) == 0x20000) {
            GeneratedMessageV3.writeString(
              output, 18, tagXY);
         }
         // Unknown fields come last, so bytes this class could not interpret survive a
         // parse-and-write round trip.
         unknownFields.writeTo(output);
      }

      /**
       * Computed once and cached in memoizedSize, where -1 means not yet computed. The cached
       * value stays valid because a built message's presence bits and values do not change. The
       * getters' String caching does not change the size either, since only valid UTF-8 is cached.
       */
      @Override
      public final int getSerializedSize() {
         int size = memoizedSize;
         if (size != -1) {
            return size;
         }

         size = 0;
         if ((bitField0_ & 0x1) == 0x1) {
            // Size is the tag plus the varint. A battery of 5 costs 1 + 1 = 2 bytes, while an
            // explicitly set -1 is sign-extended to ten varint bytes and costs 11.
            size += CodedOutputStream.computeInt32Size(
                1, battery);
         }
         if ((bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt64Size(
                2, enterTime);
         }
         if ((bitField0_ & 0x4) == 0x4) {
            size += CodedOutputStream.computeInt64Size(
                3, leaveTime);
         }
         if ((bitField0_ & 0x8) == 0x8) {
            size += CodedOutputStream.computeInt64Size(
                4, beginLoadTime);
         }
         if ((bitField0_ & 0x10) == 0x10) {
            size += CodedOutputStream.computeInt64Size(
                5, endLoadTime);
         }
         if ((bitField0_ & 0x20) == 0x20) {
            size += CodedOutputStream.computeInt64Size(
                6, operaTime);
         }
         if ((bitField0_ & 0x40) == 0x40) {
            // A double always costs the tag plus eight bytes, so field 7 takes 1 + 8 = 9 bytes
            // whatever its value.
            size += CodedOutputStream.computeDoubleSize(
                7, totalCPU);
         }
         if ((bitField0_ & 0x80) == 0x80) {
            size += CodedOutputStream.computeDoubleSize(
                8, processCPU);
         }
         if ((bitField0_ & 0x100) == 0x100) {
            size += CodedOutputStream.computeDoubleSize(
                9, processMemory);
         }
         if ((bitField0_ & 0x200) == 0x200) {
            size += CodedOutputStream.computeDoubleSize(
                10, freeMemory);
         }
         if ((bitField0_ & 0x400) == 0x400) {
            size += GeneratedMessageV3.computeStringSize(
              11, pageMark);
         }
         if ((bitField0_ & 0x800) == 0x800) {
            size += GeneratedMessageV3.computeStringSize(
              12, pageName);
         }
         if ((bitField0_ & 0x1000) == 0x1000) {
            size += GeneratedMessageV3.computeStringSize(
              13, prePageMark);
         }
         if ((bitField0_ & 0x2000) == 0x2000) {
            size += GeneratedMessageV3.computeStringSize(
              14, prePageName);
         }
         if ((bitField0_ & 0x4000) == 0x4000) {
            size += GeneratedMessageV3.computeStringSize(
              15, text);
         }
         if ((bitField0_ & 0x8000) == 0x8000) {
            // Fields numbered 16 and above need a two-byte tag. A netType of "-" therefore costs 2
            // + 1 length byte + 1 data byte = 4 bytes.
            size += GeneratedMessageV3.computeStringSize(
              16, netType);
         }
         if ((bitField0_ & 0x10000) == 0x10000) {
            size += GeneratedMessageV3.computeStringSize(
              17, userId);
         }
         if ((bitField0_ & 0x20000) == 0x20000) {
            size += GeneratedMessageV3.computeStringSize(
              18, tagXY);
         }
         // Counts the unknown fields because writeTo emits them after the known fields.
         size += unknownFields.getSerializedSize();
         // Stored only after the full sum, so another thread sees either -1 and recomputes, or the
         // final size.
         memoizedSize = size;
         return size;
      }

      /**
       * Starts from the default instance, which gives an empty Builder with every presence bit
       * clear.
       */
      public static Builder newBuilder() {
         return defaultInstance.createBuilder();
      }

      /**
       * Copies into a fresh Builder only the fields present in the prototype, plus its unknown
       * fields.
       */
      public static Builder newBuilder(com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent prototype) {
         return defaultInstance.createBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance has nothing set, so a plain new Builder is equivalent to merging it
       * and avoids the copy.
       */
      private Builder createBuilder() {
         return this == defaultInstance ?
           new Builder() :
           new Builder().mergeFrom(this);
      }

      /**
       * Creates a Builder tied to a parent builder, so the parent is told through onChanged when
       * this one changes.
       */
      @Override
      protected final Message.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
         Builder builder =
           new Builder(parent);
         return builder;
      }

      /**
       * Returns the shared instance that holds the sentinels and has no fields present.
       */
      public static com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent getDefaultInstance() {
         return defaultInstance;
      }

      @Override
      public final com.google.protobuf.Parser<com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent> getParserForType() {
         return PARSER;
      }


      @Override
      public final Message getDefaultInstanceForType() {
         return defaultInstance;
      }


      /**
       * Starts from this message's present fields, or from an empty Builder for the default
       * instance.
       */
      @Override
      public final Message.Builder toBuilder() {
         return createBuilder();
      }

      /**
       * Returns an empty Builder regardless of this message's contents. toBuilder is the variant
       * that starts from them.
       */
      @Override
      public final Message.Builder newBuilderForType() {
         return defaultInstance.createBuilder();
      }

      /**
       * Two messages are equal when the same fields are present with equal values and their
       * unknown fields match. A field absent from both is not compared by value. So two messages
       * both holding -1 differ when only one set that field explicitly. Objects of other types
       * fall through to super.equals.
       */
      @Override
      public final boolean equals(final java.lang.Object obj) {
         if (obj == this) {
            return true;
         }
         if (!(obj instanceof com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent)) {
            return super.equals(obj);
         }
         com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent other = (com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent) obj;

         boolean result = true;
         result = result && (hasBattery() == other.hasBattery());
         // The value is compared only when the field is present. The line above already made
         // result false if the presence of the two messages differs.
         if (hasBattery()) {
            result = result && (getBattery()
              == other.getBattery());
         }
         result = result && (hasEnterTime() == other.hasEnterTime());
         if (hasEnterTime()) {
            result = result && (getEnterTime()
              == other.getEnterTime());
         }
         result = result && (hasLeaveTime() == other.hasLeaveTime());
         if (hasLeaveTime()) {
            result = result && (getLeaveTime()
              == other.getLeaveTime());
         }
         result = result && (hasBeginLoadTime() == other.hasBeginLoadTime());
         if (hasBeginLoadTime()) {
            result = result && (getBeginLoadTime()
              == other.getBeginLoadTime());
         }
         result = result && (hasEndLoadTime() == other.hasEndLoadTime());
         if (hasEndLoadTime()) {
            result = result && (getEndLoadTime()
              == other.getEndLoadTime());
         }
         result = result && (hasOperaTime() == other.hasOperaTime());
         if (hasOperaTime()) {
            result = result && (getOperaTime()
              == other.getOperaTime());
         }
         result = result && (hasTotalCPU() == other.hasTotalCPU());
         if (hasTotalCPU()) {
            // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ.
            // This keeps equals consistent with hashCode, which hashes the same bits.
            result = result && (Double.doubleToLongBits(getTotalCPU())
              == Double.doubleToLongBits(
              other.getTotalCPU()));
         }
         result = result && (hasProcessCPU() == other.hasProcessCPU());
         if (hasProcessCPU()) {
            result = result && (Double.doubleToLongBits(getProcessCPU())
              == Double.doubleToLongBits(
              other.getProcessCPU()));
         }
         result = result && (hasProcessMemory() == other.hasProcessMemory());
         if (hasProcessMemory()) {
            result = result && (Double.doubleToLongBits(getProcessMemory())
              == Double.doubleToLongBits(
              other.getProcessMemory()));
         }
         result = result && (hasFreeMemory() == other.hasFreeMemory());
         if (hasFreeMemory()) {
            result = result && (Double.doubleToLongBits(getFreeMemory())
              == Double.doubleToLongBits(
              other.getFreeMemory()));
         }
         result = result && (hasPageMark() == other.hasPageMark());
         if (hasPageMark()) {
            // Compares decoded text, so a ByteString and a String that decode to the same
            // characters are treated as equal.
            result = result && getPageMark()
              .equals(other.getPageMark());
         }
         result = result && (hasPageName() == other.hasPageName());
         if (hasPageName()) {
            result = result && getPageName()
              .equals(other.getPageName());
         }
         result = result && (hasPrePageMark() == other.hasPrePageMark());
         if (hasPrePageMark()) {
            result = result && getPrePageMark()
              .equals(other.getPrePageMark());
         }
         result = result && (hasPrePageName() == other.hasPrePageName());
         if (hasPrePageName()) {
            result = result && getPrePageName()
              .equals(other.getPrePageName());
         }
         result = result && (hasText() == other.hasText());
         if (hasText()) {
            result = result && getText()
              .equals(other.getText());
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
         result = result && (hasTagXY() == other.hasTagXY());
         if (hasTagXY()) {
            result = result && getTagXY()
              .equals(other.getTagXY());
         }
         result = result && unknownFields.equals(other.unknownFields);
         return result;
      }

      /**
       * Cached in memoizedHashCode, where 0 means not computed, so a hash that happens to be 0 is
       * recomputed on each call. Each present field mixes in its number, times 37, and its value,
       * times 53. Presence therefore affects the result just as it does in equals.
       */
      @Override
      public final int hashCode() {
         if (memoizedHashCode != 0) {
            return memoizedHashCode;
         }
         int hash = 41;
         // Seeds the hash with the message type, so identical values in a different message type
         // give a different starting point.
         hash = (19 * hash) + descriptor.hashCode();
         if (hasBattery()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getBattery();
         }
         if (hasEnterTime()) {
            hash = (37 * hash) + 2;
            // Internal.hashLong folds the 64-bit value into an int by XOR-ing its upper and lower
            // halves.
            hash = (53 * hash) + Internal.hashLong(
              getEnterTime());
         }
         if (hasLeaveTime()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Internal.hashLong(
              getLeaveTime());
         }
         if (hasBeginLoadTime()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Internal.hashLong(
              getBeginLoadTime());
         }
         if (hasEndLoadTime()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Internal.hashLong(
              getEndLoadTime());
         }
         if (hasOperaTime()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + Internal.hashLong(
              getOperaTime());
         }
         if (hasTotalCPU()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getTotalCPU()));
         }
         if (hasProcessCPU()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getProcessCPU()));
         }
         if (hasProcessMemory()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getProcessMemory()));
         }
         if (hasFreeMemory()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getFreeMemory()));
         }
         if (hasPageMark()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getPageMark().hashCode();
         }
         if (hasPageName()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getPageName().hashCode();
         }
         if (hasPrePageMark()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getPrePageMark().hashCode();
         }
         if (hasPrePageName()) {
            hash = (37 * hash) + 14;
            hash = (53 * hash) + getPrePageName().hashCode();
         }
         if (hasText()) {
            hash = (37 * hash) + 15;
            hash = (53 * hash) + getText().hashCode();
         }
         if (hasNetType()) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + getNetType().hashCode();
         }
         if (hasUserId()) {
            hash = (37 * hash) + 17;
            hash = (53 * hash) + getUserId().hashCode();
         }
         if (hasTagXY()) {
            hash = (37 * hash) + 18;
            hash = (53 * hash) + getTagXY().hashCode();
         }
         hash = (29 * hash) + unknownFields.hashCode();
         memoizedHashCode = hash;
         return hash;
      }

      /**
       * A mutable staging area in which each setter records a value and its presence bit. build
       * and buildPartial copy both into a new PageEvent, so the Builder can be changed and built
       * again afterwards.
       */
      public static final class Builder extends GeneratedMessageV3.Builder
        implements com.google.protobuf.MessageOrBuilder
      {
         /**
          * Presence mask with the same bit layout as PageEvent.bitField0_. buildPartial carries it
          * across.
          */
         private int bitField0;
         /**
          * Starts at the same sentinels as the message's no-argument constructor, so a field never
          * set builds to -1 or "-" with its bit clear.
          */
         private int battery = -1;
         private long enterTime = -1L;
         private long leaveTime = -1L;
         private long beginLoadTime = -1L;
         private long endLoadTime = -1L;
         private long operaTime = -1L;
         private double totalCPU = -1.0;
         private double processCPU = -1.0;
         private double processMemory = -1.0;
         private double freeMemory = -1.0;
         /**
          * Holds a String from a setter, or a ByteString copied unchanged from a merged message.
          */
         private Object pageMark = "-";
         private Object pageName = "-";
         private Object prePageMark = "-";
         private Object prePageName = "-";
         private Object text = "-";
         private Object netType = "-";
         private Object userId = "-";
         private Object tagXY = "-";

         /**
          * Returns the same shared table as the message. The base Builder's reflective setField
          * and getField paths go through it.
          */
         @Override
         protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return com.cn21.ued.apm.metrics2.PageTraceProto.fieldAccessorTable
              .ensureFieldAccessorsInitialized(
com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.class,
              com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.Builder.class);
         }

         // Construct using com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.newBuilder()
         private Builder() {
         }

         /**
          * Used by newBuilderForType(parent) when this builder is nested inside another builder.
          */
         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         /**
          * The base clone builds a partial message and merges it into a new Builder. The cast only
          * narrows the result type.
          */
         @Override
         public final GeneratedMessageV3.Builder clone() {
            return (Builder) super.clone();
         }

         /**
          * Returns the message type shared with PageEvent, so reflective operations resolve fields
          * against it.
          */
         @Override
         public final Descriptors.Descriptor getDescriptorForType() {
            return com.cn21.ued.apm.metrics2.PageTraceProto.descriptor;
         }


         /**
          * The base Builder uses this, for instance in clone, to obtain a fresh builder of the
          * same type.
          */
         @Override
         public final Message getDefaultInstanceForType() {
            return com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.getDefaultInstance();
         }

         /**
          * Runs buildPartial, then throws the exception produced by
          * newUninitializedMessageException if the result reports itself uninitialized.
          */
         public final com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent build() {
            com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent result = buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            }
            return result;
         }




         /**
          * Copies every value, set or not, into a new PageEvent, so unset fields carry the
          * Builder's sentinels. to_bitField0_ reproduces only the bits that were set, so the built
          * message reports presence exactly as the Builder recorded it.
          */
         public com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent buildPartial() {
            com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent result = new com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent(this);
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 0x1) == 0x1) {
               to_bitField0_ |= 0x1;
            }
            result.battery = battery;
            if ((from_bitField0_ & 0x2) == 0x2) {
               to_bitField0_ |= 0x2;
            }
            result.enterTime = enterTime;
            if ((from_bitField0_ & 0x4) == 0x4) {
               to_bitField0_ |= 0x4;
            }
            result.leaveTime = leaveTime;
            if ((from_bitField0_ & 0x8) == 0x8) {
               to_bitField0_ |= 0x8;
            }
            result.beginLoadTime = beginLoadTime;
            if ((from_bitField0_ & 0x10) == 0x10) {
               to_bitField0_ |= 0x10;
            }
            result.endLoadTime = endLoadTime;
            if ((from_bitField0_ & 0x20) == 0x20) {
               to_bitField0_ |= 0x20;
            }
            result.operaTime = operaTime;
            if ((from_bitField0_ & 0x40) == 0x40) {
               to_bitField0_ |= 0x40;
            }
            result.totalCPU = totalCPU;
            if ((from_bitField0_ & 0x80) == 0x80) {
               to_bitField0_ |= 0x80;
            }
            result.processCPU = processCPU;
            if ((from_bitField0_ & 0x100) == 0x100) {
               to_bitField0_ |= 0x100;
            }
            result.processMemory = processMemory;
            if ((from_bitField0_ & 0x200) == 0x200) {
               to_bitField0_ |= 0x200;
            }
            result.freeMemory = freeMemory;
            if ((from_bitField0_ & 0x400) == 0x400) {
               to_bitField0_ |= 0x400;
            }
            result.pageMark = pageMark;
            if ((from_bitField0_ & 0x800) == 0x800) {
               to_bitField0_ |= 0x800;
            }
            result.pageName = pageName;
            if ((from_bitField0_ & 0x1000) == 0x1000) {
               to_bitField0_ |= 0x1000;
            }
            result.prePageMark = prePageMark;
            if ((from_bitField0_ & 0x2000) == 0x2000) {
               to_bitField0_ |= 0x2000;
            }
            result.prePageName = prePageName;
            if ((from_bitField0_ & 0x4000) == 0x4000) {
               to_bitField0_ |= 0x4000;
            }
            result.text = text;
            if ((from_bitField0_ & 0x8000) == 0x8000) {
               to_bitField0_ |= 0x8000;
            }
            result.netType = netType;
            if ((from_bitField0_ & 0x10000) == 0x10000) {
               to_bitField0_ |= 0x10000;
            }
            result.userId = userId;
            if ((from_bitField0_ & 0x20000) == 0x20000) {
               to_bitField0_ |= 0x20000;
            }
            result.tagXY = tagXY;
            // Assigned after all the values, so the result's mask reflects exactly the bits tested
            // above.
            result.bitField0_ = to_bitField0_;
            // Lets the base Builder mark itself clean toward any parent it reports changes to.
            onBuilt();
            return result;
         }

         /**
          * Dispatches to the typed merge when given a PageEvent. Any other message is handed to
          * the base implementation, which merges it by descriptor.
          */
         public Builder mergeFrom(final com.google.protobuf.Message other) {
            if (other instanceof com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent) {
               return mergeFrom((com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Overwrites only the fields present in other, and fields absent there keep this
          * Builder's values. Merging the default instance returns at once because it has no bits
          * set.
          */
         public final Builder mergeFrom(com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent other) {
            if (other == com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.getDefaultInstance()) return this;
            if (other.hasBattery()) {
               setBattery(other.getBattery());
            }
            if (other.hasEnterTime()) {
               setEnterTime(other.getEnterTime());
            }
            if (other.hasLeaveTime()) {
               setLeaveTime(other.getLeaveTime());
            }
            if (other.hasBeginLoadTime()) {
               setBeginLoadTime(other.getBeginLoadTime());
            }
            if (other.hasEndLoadTime()) {
               setEndLoadTime(other.getEndLoadTime());
            }
            if (other.hasOperaTime()) {
               setOperaTime(other.getOperaTime());
            }
            if (other.hasTotalCPU()) {
               setTotalCPU(other.getTotalCPU());
            }
            if (other.hasProcessCPU()) {
               setProcessCPU(other.getProcessCPU());
            }
            if (other.hasProcessMemory()) {
               setProcessMemory(other.getProcessMemory());
            }
            if (other.hasFreeMemory()) {
               setFreeMemory(other.getFreeMemory());
            }
            if (other.hasPageMark()) {
               // String fields are copied as raw objects, so a ByteString that other has not yet
               // decoded stays undecoded. This skips the decoding that going through getPageMark
               // and setPageMark would perform.
               bitField0 |= 0x400;
               pageMark = other.pageMark;
               onChanged();
            }
            if (other.hasPageName()) {
               bitField0 |= 0x800;
               pageName = other.pageName;
               onChanged();
            }
            if (other.hasPrePageMark()) {
               bitField0 |= 0x1000;
               prePageMark = other.prePageMark;
               onChanged();
            }
            if (other.hasPrePageName()) {
               bitField0 |= 0x2000;
               prePageName = other.prePageName;
               onChanged();
            }
            if (other.hasText()) {
               bitField0 |= 0x4000;
               text = other.text;
               onChanged();
            }
            if (other.hasNetType()) {
               bitField0 |= 0x8000;
               netType = other.netType;
               onChanged();
            }
            if (other.hasUserId()) {
               bitField0 |= 0x10000;
               userId = other.userId;
               onChanged();
            }
            if (other.hasTagXY()) {
               bitField0 |= 0x20000;
               tagXY = other.tagXY;
               onChanged();
            }
            // Merges other's unknown fields into this Builder's set rather than replacing that
            // set.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
         }

         /**
          * Returns true without examining any field.
          */
         @Override
         public final boolean isInitialized() {
            return true;
         }

         /**
          * Parses a whole PageEvent from the stream and merges it into this Builder. The merge
          * happens in the finally block, so on a parse error the fields read so far are still
          * merged before the exception escapes.
          */
         public Builder mergeFrom(
           com.google.protobuf.CodedInputStream input,
           com.google.protobuf.ExtensionRegistryLite extensionRegistry)
           throws java.io.IOException {
            com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent parsedMessage = null;
            try {
               parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
               // Recovers the partial message attached by the parsing constructor.
               // unwrapIOException then rethrows the original IOException when one caused the
               // failure.
               parsedMessage = (com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent) e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
               }
            }
            return this;
         }

         /**
          * Each numeric setter marks presence, so setting a field to its sentinel -1 still makes
          * it present and serialized.
          */
         public final Builder setBattery(int value) {
            bitField0 |= 0x1;
            battery = value;
            // Notifies any parent builder that this builder's content changed.
            onChanged();
            return this;
         }

         public final Builder setEnterTime(long value) {
            bitField0 |= 0x2;
            enterTime = value;
            onChanged();
            return this;
         }

         public final Builder setLeaveTime(long value) {
            bitField0 |= 0x4;
            leaveTime = value;
            onChanged();
            return this;
         }

         public final Builder setBeginLoadTime(long value) {
            bitField0 |= 0x8;
            beginLoadTime = value;
            onChanged();
            return this;
         }

         public final Builder setEndLoadTime(long value) {
            bitField0 |= 0x10;
            endLoadTime = value;
            onChanged();
            return this;
         }

         public final Builder setOperaTime(long value) {
            bitField0 |= 0x20;
            operaTime = value;
            onChanged();
            return this;
         }

         /**
          * Stores any double, including NaN, which equals and hashCode treat as equal to itself.
          */
         public final Builder setTotalCPU(double value) {
            bitField0 |= 0x40;
            totalCPU = value;
            onChanged();
            return this;
         }

         public final Builder setProcessCPU(double value) {
            bitField0 |= 0x80;
            processCPU = value;
            onChanged();
            return this;
         }

         public final Builder setProcessMemory(double value) {
            bitField0 |= 0x100;
            processMemory = value;
            onChanged();
            return this;
         }

         public final Builder setFreeMemory(double value) {
            bitField0 |= 0x200;
            freeMemory = value;
            onChanged();
            return this;
         }

         public final Builder setPageMark(
           String value) {
            // Null is rejected before the presence bit is touched, so a failed call leaves the
            // Builder unchanged.
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x400;
            pageMark = value;
            onChanged();
            return this;
         }

         public final Builder setPageName(
           String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x800;
            pageName = value;
            onChanged();
            return this;
         }

         public final Builder setPrePageMark(
           String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x1000;
            prePageMark = value;
            onChanged();
            return this;
         }

         public final Builder setPrePageName(
           String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x2000;
            prePageName = value;
            onChanged();
            return this;
         }

         public final Builder setText(
           String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x4000;
            text = value;
            onChanged();
            return this;
         }

         public final Builder setNetType(
           String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x8000;
            netType = value;
            onChanged();
            return this;
         }

         public final Builder setUserId(
           String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x10000;
            userId = value;
            onChanged();
            return this;
         }

         public final Builder setTagXY(
           String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x20000;
            tagXY = value;
            onChanged();
            return this;
         }












         /**
          * The overrides from here on only narrow the return type to Builder, so chained calls
          * keep the concrete type. The work happens in the base class.
          */
         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
         }

         public Builder setUnknownFields(UnknownFieldSet fields) {
            return (Builder) super.setUnknownFields(fields);
         }

         public Builder mergeUnknownFields(UnknownFieldSet fields) {
            return (Builder) super.mergeUnknownFields(fields);
         }

      }

   }

}
