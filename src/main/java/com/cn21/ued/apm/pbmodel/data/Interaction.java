package com.cn21.ued.apm.pbmodel.data;

import com.google.protobuf.AbstractParser;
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

public final class Interaction {
  public interface InteractionInfoOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     */
    boolean hasBattery();
    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     */
    int getBattery();

    /**
     * <code>optional int64 operaTime = 2 [default = -1];</code>
     */
    boolean hasOperaTime();
    /**
     * <code>optional int64 operaTime = 2 [default = -1];</code>
     */
    long getOperaTime();

    /**
     * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
     */
    boolean hasBeginLoadTime();
    /**
     * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
     */
    long getBeginLoadTime();

    /**
     * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
     */
    boolean hasEndLoadTmie();
    /**
     * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
     */
    long getEndLoadTmie();

    /**
     * <code>optional double processMemory = 5 [default = -1];</code>
     */
    boolean hasProcessMemory();
    /**
     * <code>optional double processMemory = 5 [default = -1];</code>
     */
    double getProcessMemory();

    /**
     * <code>optional double freeMemory = 6 [default = -1];</code>
     */
    boolean hasFreeMemory();
    /**
     * <code>optional double freeMemory = 6 [default = -1];</code>
     */
    double getFreeMemory();

    /**
     * <code>optional double totalCPU = 7 [default = -1];</code>
     */
    boolean hasTotalCPU();
    /**
     * <code>optional double totalCPU = 7 [default = -1];</code>
     */
    double getTotalCPU();

    /**
     * <code>optional double processCPU = 8 [default = -1];</code>
     */
    boolean hasProcessCPU();
    /**
     * <code>optional double processCPU = 8 [default = -1];</code>
     */
    double getProcessCPU();

    /**
     * <code>optional string sid = 9 [default = "-"];</code>
     */
    boolean hasSid();
    /**
     * <code>optional string sid = 9 [default = "-"];</code>
     */
    String getSid();
    /**
     * <code>optional string sid = 9 [default = "-"];</code>
     */
    com.google.protobuf.ByteString
        getSidBytes();

    /**
     * <code>optional string pageMark = 10 [default = "-"];</code>
     */
    boolean hasPageMark();
    /**
     * <code>optional string pageMark = 10 [default = "-"];</code>
     */
    String getPageMark();
    /**
     * <code>optional string pageMark = 10 [default = "-"];</code>
     */
    com.google.protobuf.ByteString
        getPageMarkBytes();

    /**
     * <code>optional string pageName = 11 [default = "-"];</code>
     */
    boolean hasPageName();
    /**
     * <code>optional string pageName = 11 [default = "-"];</code>
     */
    String getPageName();
    /**
     * <code>optional string pageName = 11 [default = "-"];</code>
     */
    com.google.protobuf.ByteString
        getPageNameBytes();

    /**
     * <code>optional string netType = 12 [default = "-"];</code>
     */
    boolean hasNetType();
    /**
     * <code>optional string netType = 12 [default = "-"];</code>
     */
    String getNetType();
    /**
     * <code>optional string netType = 12 [default = "-"];</code>
     */
    com.google.protobuf.ByteString
        getNetTypeBytes();

    /**
     * <code>optional string userID = 13 [default = "-"];</code>
     */
    boolean hasUserID();
    /**
     * <code>optional string userID = 13 [default = "-"];</code>
     */
    String getUserID();
    /**
     * <code>optional string userID = 13 [default = "-"];</code>
     */
    com.google.protobuf.ByteString
        getUserIDBytes();

    /**
     * <code>optional string prePageMark = 14 [default = "-"];</code>
     */
    boolean hasPrePageMark();
    /**
     * <code>optional string prePageMark = 14 [default = "-"];</code>
     */
    String getPrePageMark();
    /**
     * <code>optional string prePageMark = 14 [default = "-"];</code>
     */
    com.google.protobuf.ByteString
        getPrePageMarkBytes();

    /**
     * <code>optional string prePageName = 15 [default = "-"];</code>
     */
    boolean hasPrePageName();
    /**
     * <code>optional string prePageName = 15 [default = "-"];</code>
     */
    String getPrePageName();
    /**
     * <code>optional string prePageName = 15 [default = "-"];</code>
     */
    com.google.protobuf.ByteString
        getPrePageNameBytes();
  }
  public static final class InteractionInfo extends
      GeneratedMessageV3 implements
      InteractionInfoOrBuilder {
    // Use InteractionInfo.newBuilder() to construct.
    private InteractionInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private InteractionInfo() {
      battery_ = -1;
      operaTime_ = -1L;
      beginLoadTime_ = -1L;
      endLoadTmie_ = -1L;
      processMemory_ = -1D;
      freeMemory_ = -1D;
      totalCPU_ = -1D;
      processCPU_ = -1D;
      sid_ = "-";
      pageMark_ = "-";
      pageName_ = "-";
      netType_ = "-";
      userID_ = "-";
      prePageMark_ = "-";
      prePageName_ = "-";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    private InteractionInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              battery_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              operaTime_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              beginLoadTime_ = input.readInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              endLoadTmie_ = input.readInt64();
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
            case 57: {
              bitField0_ |= 0x00000040;
              totalCPU_ = input.readDouble();
              break;
            }
            case 65: {
              bitField0_ |= 0x00000080;
              processCPU_ = input.readDouble();
              break;
            }
            case 74: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              sid_ = bs;
              break;
            }
            case 82: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              pageMark_ = bs;
              break;
            }
            case 90: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              pageName_ = bs;
              break;
            }
            case 98: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              netType_ = bs;
              break;
            }
            case 106: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              userID_ = bs;
              break;
            }
            case 114: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              prePageMark_ = bs;
              break;
            }
            case 122: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00004000;
              prePageName_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Interaction.interactionInfoDescriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Interaction.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              InteractionInfo.class, Builder.class);
    }

    private int bitField0_;
    public static final int BATTERY_FIELD_NUMBER = 1;
    private int battery_;
    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     */
    public boolean hasBattery() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     */
    public int getBattery() {
      return battery_;
    }

    public static final int OPERATIME_FIELD_NUMBER = 2;
    private long operaTime_;
    /**
     * <code>optional int64 operaTime = 2 [default = -1];</code>
     */
    public boolean hasOperaTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int64 operaTime = 2 [default = -1];</code>
     */
    public long getOperaTime() {
      return operaTime_;
    }

    public static final int BEGINLOADTIME_FIELD_NUMBER = 3;
    private long beginLoadTime_;
    /**
     * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
     */
    public boolean hasBeginLoadTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
     */
    public long getBeginLoadTime() {
      return beginLoadTime_;
    }

    public static final int ENDLOADTMIE_FIELD_NUMBER = 4;
    private long endLoadTmie_;
    /**
     * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
     */
    public boolean hasEndLoadTmie() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
     */
    public long getEndLoadTmie() {
      return endLoadTmie_;
    }

    public static final int PROCESSMEMORY_FIELD_NUMBER = 5;
    private double processMemory_;
    /**
     * <code>optional double processMemory = 5 [default = -1];</code>
     */
    public boolean hasProcessMemory() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional double processMemory = 5 [default = -1];</code>
     */
    public double getProcessMemory() {
      return processMemory_;
    }

    public static final int FREEMEMORY_FIELD_NUMBER = 6;
    private double freeMemory_;
    /**
     * <code>optional double freeMemory = 6 [default = -1];</code>
     */
    public boolean hasFreeMemory() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional double freeMemory = 6 [default = -1];</code>
     */
    public double getFreeMemory() {
      return freeMemory_;
    }

    public static final int TOTALCPU_FIELD_NUMBER = 7;
    private double totalCPU_;
    /**
     * <code>optional double totalCPU = 7 [default = -1];</code>
     */
    public boolean hasTotalCPU() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional double totalCPU = 7 [default = -1];</code>
     */
    public double getTotalCPU() {
      return totalCPU_;
    }

    public static final int PROCESSCPU_FIELD_NUMBER = 8;
    private double processCPU_;
    /**
     * <code>optional double processCPU = 8 [default = -1];</code>
     */
    public boolean hasProcessCPU() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional double processCPU = 8 [default = -1];</code>
     */
    public double getProcessCPU() {
      return processCPU_;
    }

    public static final int SID_FIELD_NUMBER = 9;
    private volatile Object sid_;
    /**
     * <code>optional string sid = 9 [default = "-"];</code>
     */
    public boolean hasSid() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string sid = 9 [default = "-"];</code>
     */
    public String getSid() {
      Object ref = sid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string sid = 9 [default = "-"];</code>
     */
    public com.google.protobuf.ByteString
        getSidBytes() {
      Object ref = sid_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        sid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PAGEMARK_FIELD_NUMBER = 10;
    private volatile Object pageMark_;
    /**
     * <code>optional string pageMark = 10 [default = "-"];</code>
     */
    public boolean hasPageMark() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string pageMark = 10 [default = "-"];</code>
     */
    public String getPageMark() {
      Object ref = pageMark_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pageMark_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pageMark = 10 [default = "-"];</code>
     */
    public com.google.protobuf.ByteString
        getPageMarkBytes() {
      Object ref = pageMark_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        pageMark_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PAGENAME_FIELD_NUMBER = 11;
    private volatile Object pageName_;
    /**
     * <code>optional string pageName = 11 [default = "-"];</code>
     */
    public boolean hasPageName() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string pageName = 11 [default = "-"];</code>
     */
    public String getPageName() {
      Object ref = pageName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pageName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pageName = 11 [default = "-"];</code>
     */
    public com.google.protobuf.ByteString
        getPageNameBytes() {
      Object ref = pageName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        pageName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int NETTYPE_FIELD_NUMBER = 12;
    private volatile Object netType_;
    /**
     * <code>optional string netType = 12 [default = "-"];</code>
     */
    public boolean hasNetType() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string netType = 12 [default = "-"];</code>
     */
    public String getNetType() {
      Object ref = netType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          netType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string netType = 12 [default = "-"];</code>
     */
    public com.google.protobuf.ByteString
        getNetTypeBytes() {
      Object ref = netType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        netType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int USERID_FIELD_NUMBER = 13;
    private volatile Object userID_;
    /**
     * <code>optional string userID = 13 [default = "-"];</code>
     */
    public boolean hasUserID() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string userID = 13 [default = "-"];</code>
     */
    public String getUserID() {
      Object ref = userID_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userID_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string userID = 13 [default = "-"];</code>
     */
    public com.google.protobuf.ByteString
        getUserIDBytes() {
      Object ref = userID_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        userID_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PREPAGEMARK_FIELD_NUMBER = 14;
    private volatile Object prePageMark_;
    /**
     * <code>optional string prePageMark = 14 [default = "-"];</code>
     */
    public boolean hasPrePageMark() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string prePageMark = 14 [default = "-"];</code>
     */
    public String getPrePageMark() {
      Object ref = prePageMark_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          prePageMark_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string prePageMark = 14 [default = "-"];</code>
     */
    public com.google.protobuf.ByteString
        getPrePageMarkBytes() {
      Object ref = prePageMark_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        prePageMark_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PREPAGENAME_FIELD_NUMBER = 15;
    private volatile Object prePageName_;
    /**
     * <code>optional string prePageName = 15 [default = "-"];</code>
     */
    public boolean hasPrePageName() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional string prePageName = 15 [default = "-"];</code>
     */
    public String getPrePageName() {
      Object ref = prePageName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          prePageName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string prePageName = 15 [default = "-"];</code>
     */
    public com.google.protobuf.ByteString
        getPrePageNameBytes() {
      Object ref = prePageName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        prePageName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, battery_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, operaTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, beginLoadTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, endLoadTmie_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeDouble(5, processMemory_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeDouble(6, freeMemory_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeDouble(7, totalCPU_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeDouble(8, processCPU_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        GeneratedMessageV3.writeString(output, 9, sid_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        GeneratedMessageV3.writeString(output, 10, pageMark_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        GeneratedMessageV3.writeString(output, 11, pageName_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        GeneratedMessageV3.writeString(output, 12, netType_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        GeneratedMessageV3.writeString(output, 13, userID_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        GeneratedMessageV3.writeString(output, 14, prePageMark_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        GeneratedMessageV3.writeString(output, 15, prePageName_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, battery_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, operaTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, beginLoadTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, endLoadTmie_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeDoubleSize(5, processMemory_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeDoubleSize(6, freeMemory_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeDoubleSize(7, totalCPU_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeDoubleSize(8, processCPU_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += GeneratedMessageV3.computeStringSize(9, sid_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += GeneratedMessageV3.computeStringSize(10, pageMark_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += GeneratedMessageV3.computeStringSize(11, pageName_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += GeneratedMessageV3.computeStringSize(12, netType_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += GeneratedMessageV3.computeStringSize(13, userID_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += GeneratedMessageV3.computeStringSize(14, prePageMark_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += GeneratedMessageV3.computeStringSize(15, prePageName_);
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
      if (!(obj instanceof InteractionInfo)) {
        return super.equals(obj);
      }
      InteractionInfo other = (InteractionInfo) obj;

      boolean result = true;
      result = result && (hasBattery() == other.hasBattery());
      if (hasBattery()) {
        result = result && (getBattery()
            == other.getBattery());
      }
      result = result && (hasOperaTime() == other.hasOperaTime());
      if (hasOperaTime()) {
        result = result && (getOperaTime()
            == other.getOperaTime());
      }
      result = result && (hasBeginLoadTime() == other.hasBeginLoadTime());
      if (hasBeginLoadTime()) {
        result = result && (getBeginLoadTime()
            == other.getBeginLoadTime());
      }
      result = result && (hasEndLoadTmie() == other.hasEndLoadTmie());
      if (hasEndLoadTmie()) {
        result = result && (getEndLoadTmie()
            == other.getEndLoadTmie());
      }
      result = result && (hasProcessMemory() == other.hasProcessMemory());
      if (hasProcessMemory()) {
        result = result && (
            Double.doubleToLongBits(getProcessMemory())
            == Double.doubleToLongBits(
                other.getProcessMemory()));
      }
      result = result && (hasFreeMemory() == other.hasFreeMemory());
      if (hasFreeMemory()) {
        result = result && (
            Double.doubleToLongBits(getFreeMemory())
            == Double.doubleToLongBits(
                other.getFreeMemory()));
      }
      result = result && (hasTotalCPU() == other.hasTotalCPU());
      if (hasTotalCPU()) {
        result = result && (
            Double.doubleToLongBits(getTotalCPU())
            == Double.doubleToLongBits(
                other.getTotalCPU()));
      }
      result = result && (hasProcessCPU() == other.hasProcessCPU());
      if (hasProcessCPU()) {
        result = result && (
            Double.doubleToLongBits(getProcessCPU())
            == Double.doubleToLongBits(
                other.getProcessCPU()));
      }
      result = result && (hasSid() == other.hasSid());
      if (hasSid()) {
        result = result && getSid()
            .equals(other.getSid());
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
      result = result && (hasNetType() == other.hasNetType());
      if (hasNetType()) {
        result = result && getNetType()
            .equals(other.getNetType());
      }
      result = result && (hasUserID() == other.hasUserID());
      if (hasUserID()) {
        result = result && getUserID()
            .equals(other.getUserID());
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
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBattery()) {
        hash = (37 * hash) + BATTERY_FIELD_NUMBER;
        hash = (53 * hash) + getBattery();
      }
      if (hasOperaTime()) {
        hash = (37 * hash) + OPERATIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getOperaTime());
      }
      if (hasBeginLoadTime()) {
        hash = (37 * hash) + BEGINLOADTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getBeginLoadTime());
      }
      if (hasEndLoadTmie()) {
        hash = (37 * hash) + ENDLOADTMIE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getEndLoadTmie());
      }
      if (hasProcessMemory()) {
        hash = (37 * hash) + PROCESSMEMORY_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getProcessMemory()));
      }
      if (hasFreeMemory()) {
        hash = (37 * hash) + FREEMEMORY_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getFreeMemory()));
      }
      if (hasTotalCPU()) {
        hash = (37 * hash) + TOTALCPU_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getTotalCPU()));
      }
      if (hasProcessCPU()) {
        hash = (37 * hash) + PROCESSCPU_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getProcessCPU()));
      }
      if (hasSid()) {
        hash = (37 * hash) + SID_FIELD_NUMBER;
        hash = (53 * hash) + getSid().hashCode();
      }
      if (hasPageMark()) {
        hash = (37 * hash) + PAGEMARK_FIELD_NUMBER;
        hash = (53 * hash) + getPageMark().hashCode();
      }
      if (hasPageName()) {
        hash = (37 * hash) + PAGENAME_FIELD_NUMBER;
        hash = (53 * hash) + getPageName().hashCode();
      }
      if (hasNetType()) {
        hash = (37 * hash) + NETTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getNetType().hashCode();
      }
      if (hasUserID()) {
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserID().hashCode();
      }
      if (hasPrePageMark()) {
        hash = (37 * hash) + PREPAGEMARK_FIELD_NUMBER;
        hash = (53 * hash) + getPrePageMark().hashCode();
      }
      if (hasPrePageName()) {
        hash = (37 * hash) + PREPAGENAME_FIELD_NUMBER;
        hash = (53 * hash) + getPrePageName().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static InteractionInfo parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static InteractionInfo parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static InteractionInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static InteractionInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static InteractionInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static InteractionInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static InteractionInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static InteractionInfo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static InteractionInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static InteractionInfo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static InteractionInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static InteractionInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(InteractionInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        InteractionInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Interaction.interactionInfoDescriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Interaction.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                InteractionInfo.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        super.clear();
        battery_ = -1;
        bitField0_ = (bitField0_ & ~0x00000001);
        operaTime_ = -1L;
        bitField0_ = (bitField0_ & ~0x00000002);
        beginLoadTime_ = -1L;
        bitField0_ = (bitField0_ & ~0x00000004);
        endLoadTmie_ = -1L;
        bitField0_ = (bitField0_ & ~0x00000008);
        processMemory_ = -1D;
        bitField0_ = (bitField0_ & ~0x00000010);
        freeMemory_ = -1D;
        bitField0_ = (bitField0_ & ~0x00000020);
        totalCPU_ = -1D;
        bitField0_ = (bitField0_ & ~0x00000040);
        processCPU_ = -1D;
        bitField0_ = (bitField0_ & ~0x00000080);
        sid_ = "-";
        bitField0_ = (bitField0_ & ~0x00000100);
        pageMark_ = "-";
        bitField0_ = (bitField0_ & ~0x00000200);
        pageName_ = "-";
        bitField0_ = (bitField0_ & ~0x00000400);
        netType_ = "-";
        bitField0_ = (bitField0_ & ~0x00000800);
        userID_ = "-";
        bitField0_ = (bitField0_ & ~0x00001000);
        prePageMark_ = "-";
        bitField0_ = (bitField0_ & ~0x00002000);
        prePageName_ = "-";
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Interaction.interactionInfoDescriptor;
      }

      public InteractionInfo getDefaultInstanceForType() {
        return InteractionInfo.getDefaultInstance();
      }

      public InteractionInfo build() {
        InteractionInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public InteractionInfo buildPartial() {
        InteractionInfo result = new InteractionInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.battery_ = battery_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.operaTime_ = operaTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.beginLoadTime_ = beginLoadTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.endLoadTmie_ = endLoadTmie_;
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
        result.totalCPU_ = totalCPU_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.processCPU_ = processCPU_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.sid_ = sid_;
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
        result.netType_ = netType_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.userID_ = userID_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.prePageMark_ = prePageMark_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.prePageName_ = prePageName_;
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
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        if (other instanceof InteractionInfo) {
          return mergeFrom((InteractionInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(InteractionInfo other) {
        if (other == InteractionInfo.getDefaultInstance()) return this;
        if (other.hasBattery()) {
          setBattery(other.getBattery());
        }
        if (other.hasOperaTime()) {
          setOperaTime(other.getOperaTime());
        }
        if (other.hasBeginLoadTime()) {
          setBeginLoadTime(other.getBeginLoadTime());
        }
        if (other.hasEndLoadTmie()) {
          setEndLoadTmie(other.getEndLoadTmie());
        }
        if (other.hasProcessMemory()) {
          setProcessMemory(other.getProcessMemory());
        }
        if (other.hasFreeMemory()) {
          setFreeMemory(other.getFreeMemory());
        }
        if (other.hasTotalCPU()) {
          setTotalCPU(other.getTotalCPU());
        }
        if (other.hasProcessCPU()) {
          setProcessCPU(other.getProcessCPU());
        }
        if (other.hasSid()) {
          bitField0_ |= 0x00000100;
          sid_ = other.sid_;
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
        if (other.hasNetType()) {
          bitField0_ |= 0x00000800;
          netType_ = other.netType_;
          onChanged();
        }
        if (other.hasUserID()) {
          bitField0_ |= 0x00001000;
          userID_ = other.userID_;
          onChanged();
        }
        if (other.hasPrePageMark()) {
          bitField0_ |= 0x00002000;
          prePageMark_ = other.prePageMark_;
          onChanged();
        }
        if (other.hasPrePageName()) {
          bitField0_ |= 0x00004000;
          prePageName_ = other.prePageName_;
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
          throws java.io.IOException {
        InteractionInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (InteractionInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int battery_ = -1;
      /**
       * <code>optional int32 battery = 1 [default = -1];</code>
       */
      public boolean hasBattery() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int32 battery = 1 [default = -1];</code>
       */
      public int getBattery() {
        return battery_;
      }
      /**
       * <code>optional int32 battery = 1 [default = -1];</code>
       */
      public Builder setBattery(int value) {
        bitField0_ |= 0x00000001;
        battery_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 battery = 1 [default = -1];</code>
       */
      public Builder clearBattery() {
        bitField0_ = (bitField0_ & ~0x00000001);
        battery_ = -1;
        onChanged();
        return this;
      }

      private long operaTime_ = -1L;
      /**
       * <code>optional int64 operaTime = 2 [default = -1];</code>
       */
      public boolean hasOperaTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int64 operaTime = 2 [default = -1];</code>
       */
      public long getOperaTime() {
        return operaTime_;
      }
      /**
       * <code>optional int64 operaTime = 2 [default = -1];</code>
       */
      public Builder setOperaTime(long value) {
        bitField0_ |= 0x00000002;
        operaTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 operaTime = 2 [default = -1];</code>
       */
      public Builder clearOperaTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        operaTime_ = -1L;
        onChanged();
        return this;
      }

      private long beginLoadTime_ = -1L;
      /**
       * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
       */
      public boolean hasBeginLoadTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
       */
      public long getBeginLoadTime() {
        return beginLoadTime_;
      }
      /**
       * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
       */
      public Builder setBeginLoadTime(long value) {
        bitField0_ |= 0x00000004;
        beginLoadTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 beginLoadTime = 3 [default = -1];</code>
       */
      public Builder clearBeginLoadTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        beginLoadTime_ = -1L;
        onChanged();
        return this;
      }

      private long endLoadTmie_ = -1L;
      /**
       * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
       */
      public boolean hasEndLoadTmie() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
       */
      public long getEndLoadTmie() {
        return endLoadTmie_;
      }
      /**
       * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
       */
      public Builder setEndLoadTmie(long value) {
        bitField0_ |= 0x00000008;
        endLoadTmie_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 endLoadTmie = 4 [default = -1];</code>
       */
      public Builder clearEndLoadTmie() {
        bitField0_ = (bitField0_ & ~0x00000008);
        endLoadTmie_ = -1L;
        onChanged();
        return this;
      }

      private double processMemory_ = -1D;
      /**
       * <code>optional double processMemory = 5 [default = -1];</code>
       */
      public boolean hasProcessMemory() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional double processMemory = 5 [default = -1];</code>
       */
      public double getProcessMemory() {
        return processMemory_;
      }
      /**
       * <code>optional double processMemory = 5 [default = -1];</code>
       */
      public Builder setProcessMemory(double value) {
        bitField0_ |= 0x00000010;
        processMemory_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double processMemory = 5 [default = -1];</code>
       */
      public Builder clearProcessMemory() {
        bitField0_ = (bitField0_ & ~0x00000010);
        processMemory_ = -1D;
        onChanged();
        return this;
      }

      private double freeMemory_ = -1D;
      /**
       * <code>optional double freeMemory = 6 [default = -1];</code>
       */
      public boolean hasFreeMemory() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional double freeMemory = 6 [default = -1];</code>
       */
      public double getFreeMemory() {
        return freeMemory_;
      }
      /**
       * <code>optional double freeMemory = 6 [default = -1];</code>
       */
      public Builder setFreeMemory(double value) {
        bitField0_ |= 0x00000020;
        freeMemory_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double freeMemory = 6 [default = -1];</code>
       */
      public Builder clearFreeMemory() {
        bitField0_ = (bitField0_ & ~0x00000020);
        freeMemory_ = -1D;
        onChanged();
        return this;
      }

      private double totalCPU_ = -1D;
      /**
       * <code>optional double totalCPU = 7 [default = -1];</code>
       */
      public boolean hasTotalCPU() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional double totalCPU = 7 [default = -1];</code>
       */
      public double getTotalCPU() {
        return totalCPU_;
      }
      /**
       * <code>optional double totalCPU = 7 [default = -1];</code>
       */
      public Builder setTotalCPU(double value) {
        bitField0_ |= 0x00000040;
        totalCPU_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double totalCPU = 7 [default = -1];</code>
       */
      public Builder clearTotalCPU() {
        bitField0_ = (bitField0_ & ~0x00000040);
        totalCPU_ = -1D;
        onChanged();
        return this;
      }

      private double processCPU_ = -1D;
      /**
       * <code>optional double processCPU = 8 [default = -1];</code>
       */
      public boolean hasProcessCPU() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional double processCPU = 8 [default = -1];</code>
       */
      public double getProcessCPU() {
        return processCPU_;
      }
      /**
       * <code>optional double processCPU = 8 [default = -1];</code>
       */
      public Builder setProcessCPU(double value) {
        bitField0_ |= 0x00000080;
        processCPU_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double processCPU = 8 [default = -1];</code>
       */
      public Builder clearProcessCPU() {
        bitField0_ = (bitField0_ & ~0x00000080);
        processCPU_ = -1D;
        onChanged();
        return this;
      }

      private Object sid_ = "-";
      /**
       * <code>optional string sid = 9 [default = "-"];</code>
       */
      public boolean hasSid() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string sid = 9 [default = "-"];</code>
       */
      public String getSid() {
        Object ref = sid_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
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
       * <code>optional string sid = 9 [default = "-"];</code>
       */
      public com.google.protobuf.ByteString
          getSidBytes() {
        Object ref = sid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          sid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string sid = 9 [default = "-"];</code>
       */
      public Builder setSid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        sid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string sid = 9 [default = "-"];</code>
       */
      public Builder clearSid() {
        bitField0_ = (bitField0_ & ~0x00000100);
        sid_ = getDefaultInstance().getSid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string sid = 9 [default = "-"];</code>
       */
      public Builder setSidBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        sid_ = value;
        onChanged();
        return this;
      }

      private Object pageMark_ = "-";
      /**
       * <code>optional string pageMark = 10 [default = "-"];</code>
       */
      public boolean hasPageMark() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional string pageMark = 10 [default = "-"];</code>
       */
      public String getPageMark() {
        Object ref = pageMark_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            pageMark_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string pageMark = 10 [default = "-"];</code>
       */
      public com.google.protobuf.ByteString
          getPageMarkBytes() {
        Object ref = pageMark_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          pageMark_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string pageMark = 10 [default = "-"];</code>
       */
      public Builder setPageMark(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        pageMark_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string pageMark = 10 [default = "-"];</code>
       */
      public Builder clearPageMark() {
        bitField0_ = (bitField0_ & ~0x00000200);
        pageMark_ = getDefaultInstance().getPageMark();
        onChanged();
        return this;
      }
      /**
       * <code>optional string pageMark = 10 [default = "-"];</code>
       */
      public Builder setPageMarkBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        pageMark_ = value;
        onChanged();
        return this;
      }

      private Object pageName_ = "-";
      /**
       * <code>optional string pageName = 11 [default = "-"];</code>
       */
      public boolean hasPageName() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional string pageName = 11 [default = "-"];</code>
       */
      public String getPageName() {
        Object ref = pageName_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            pageName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string pageName = 11 [default = "-"];</code>
       */
      public com.google.protobuf.ByteString
          getPageNameBytes() {
        Object ref = pageName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          pageName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string pageName = 11 [default = "-"];</code>
       */
      public Builder setPageName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        pageName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string pageName = 11 [default = "-"];</code>
       */
      public Builder clearPageName() {
        bitField0_ = (bitField0_ & ~0x00000400);
        pageName_ = getDefaultInstance().getPageName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string pageName = 11 [default = "-"];</code>
       */
      public Builder setPageNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        pageName_ = value;
        onChanged();
        return this;
      }

      private Object netType_ = "-";
      /**
       * <code>optional string netType = 12 [default = "-"];</code>
       */
      public boolean hasNetType() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional string netType = 12 [default = "-"];</code>
       */
      public String getNetType() {
        Object ref = netType_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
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
       * <code>optional string netType = 12 [default = "-"];</code>
       */
      public com.google.protobuf.ByteString
          getNetTypeBytes() {
        Object ref = netType_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          netType_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string netType = 12 [default = "-"];</code>
       */
      public Builder setNetType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        netType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string netType = 12 [default = "-"];</code>
       */
      public Builder clearNetType() {
        bitField0_ = (bitField0_ & ~0x00000800);
        netType_ = getDefaultInstance().getNetType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string netType = 12 [default = "-"];</code>
       */
      public Builder setNetTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        netType_ = value;
        onChanged();
        return this;
      }

      private Object userID_ = "-";
      /**
       * <code>optional string userID = 13 [default = "-"];</code>
       */
      public boolean hasUserID() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional string userID = 13 [default = "-"];</code>
       */
      public String getUserID() {
        Object ref = userID_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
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
       * <code>optional string userID = 13 [default = "-"];</code>
       */
      public com.google.protobuf.ByteString
          getUserIDBytes() {
        Object ref = userID_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          userID_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string userID = 13 [default = "-"];</code>
       */
      public Builder setUserID(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        userID_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string userID = 13 [default = "-"];</code>
       */
      public Builder clearUserID() {
        bitField0_ = (bitField0_ & ~0x00001000);
        userID_ = getDefaultInstance().getUserID();
        onChanged();
        return this;
      }
      /**
       * <code>optional string userID = 13 [default = "-"];</code>
       */
      public Builder setUserIDBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        userID_ = value;
        onChanged();
        return this;
      }

      private Object prePageMark_ = "-";
      /**
       * <code>optional string prePageMark = 14 [default = "-"];</code>
       */
      public boolean hasPrePageMark() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional string prePageMark = 14 [default = "-"];</code>
       */
      public String getPrePageMark() {
        Object ref = prePageMark_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            prePageMark_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string prePageMark = 14 [default = "-"];</code>
       */
      public com.google.protobuf.ByteString
          getPrePageMarkBytes() {
        Object ref = prePageMark_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          prePageMark_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string prePageMark = 14 [default = "-"];</code>
       */
      public Builder setPrePageMark(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        prePageMark_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string prePageMark = 14 [default = "-"];</code>
       */
      public Builder clearPrePageMark() {
        bitField0_ = (bitField0_ & ~0x00002000);
        prePageMark_ = getDefaultInstance().getPrePageMark();
        onChanged();
        return this;
      }
      /**
       * <code>optional string prePageMark = 14 [default = "-"];</code>
       */
      public Builder setPrePageMarkBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        prePageMark_ = value;
        onChanged();
        return this;
      }

      private Object prePageName_ = "-";
      /**
       * <code>optional string prePageName = 15 [default = "-"];</code>
       */
      public boolean hasPrePageName() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>optional string prePageName = 15 [default = "-"];</code>
       */
      public String getPrePageName() {
        Object ref = prePageName_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            prePageName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string prePageName = 15 [default = "-"];</code>
       */
      public com.google.protobuf.ByteString
          getPrePageNameBytes() {
        Object ref = prePageName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          prePageName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string prePageName = 15 [default = "-"];</code>
       */
      public Builder setPrePageName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        prePageName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string prePageName = 15 [default = "-"];</code>
       */
      public Builder clearPrePageName() {
        bitField0_ = (bitField0_ & ~0x00004000);
        prePageName_ = getDefaultInstance().getPrePageName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string prePageName = 15 [default = "-"];</code>
       */
      public Builder setPrePageNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        prePageName_ = value;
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

    private static final InteractionInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new InteractionInfo();
    }

    public static InteractionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<InteractionInfo>
        PARSER = new AbstractParser<InteractionInfo>() {
      public InteractionInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new InteractionInfo(input, extensionRegistry);
      }
    };

    public static Parser<InteractionInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<InteractionInfo> getParserForType() {
      return PARSER;
    }

    public InteractionInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final Descriptors.Descriptor
    interactionInfoDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\025InteractionInfo.proto\022\035com.cn21.ued.ap" +
      "m.pbmodel.data\"\343\002\n\017InteractionInfo\022\023\n\007ba" +
      "ttery\030\001 \001(\005:\002-1\022\025\n\toperaTime\030\002 \001(\003:\002-1\022\031" +
      "\n\rbeginLoadTime\030\003 \001(\003:\002-1\022\027\n\013endLoadTmie" +
      "\030\004 \001(\003:\002-1\022\031\n\rprocessMemory\030\005 \001(\001:\002-1\022\026" +
      "\n\nfreeMemory\030\006 \001(\001:\002-1\022\024\n\010totalCPU\030\007 \001(\001" +
      ":\002-1\022\026\n\nprocessCPU\030\010 \001(\001:\002-1\022\016\n\003sid\030\t \001(" +
      "\t:\001-\022\023\n\010pageMark\030\n \001(\t:\001-\022\023\n\010pageName\030\013 " +
      "\001(\t:\001-\022\022\n\007netType\030\014 \001(\t:\001-\022\021\n\006userID\030\r \001" +
      "(\t:\001-\022\026\n\013prePageMark\030\016 \001(\t:\001-\022\026\n\013prePage" +
      "Name\030\017 \001(\t:\001-B,\n\035com.cn21.ued.apm.pbmode" +
      "l.dataB\013Interaction"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(
          Descriptors.FileDescriptor root) {
        descriptor = root;
        return null;
      }
    };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    interactionInfoDescriptor =
      getDescriptor().getMessageTypes().get(0);
    fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        interactionInfoDescriptor,
        new String[] { "Battery", "OperaTime", "BeginLoadTime", "EndLoadTmie", "ProcessMemory", "FreeMemory", "TotalCPU", "ProcessCPU", "Sid", "PageMark", "PageName", "NetType", "UserID", "PrePageMark", "PrePageName", });
  }
}
