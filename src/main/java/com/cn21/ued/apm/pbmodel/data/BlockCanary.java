package com.cn21.ued.apm.pbmodel.data;

public final class BlockCanary {

  public interface BlockCanaryInfoOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     * @return Whether the battery field is set.
     */
    boolean hasBattery();
    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     * @return The battery.
     */
    int getBattery();

    /**
     * <code>optional int32 cpuCore = 2 [default = -1];</code>
     * @return Whether the cpuCore field is set.
     */
    boolean hasCpuCore();
    /**
     * <code>optional int32 cpuCore = 2 [default = -1];</code>
     * @return The cpuCore.
     */
    int getCpuCore();

    /**
     * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
     * @return Whether the threadTimeCost field is set.
     */
    boolean hasThreadTimeCost();
    /**
     * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
     * @return The threadTimeCost.
     */
    int getThreadTimeCost();

    /**
     * <code>optional int32 cpuBusy = 4 [default = -1];</code>
     * @return Whether the cpuBusy field is set.
     */
    boolean hasCpuBusy();
    /**
     * <code>optional int32 cpuBusy = 4 [default = -1];</code>
     * @return The cpuBusy.
     */
    int getCpuBusy();

    /**
     * <code>optional int32 timeCost = 5 [default = -1];</code>
     * @return Whether the timeCost field is set.
     */
    boolean hasTimeCost();
    /**
     * <code>optional int32 timeCost = 5 [default = -1];</code>
     * @return The timeCost.
     */
    int getTimeCost();

    /**
     * <code>optional int64 operaTime = 6 [default = -1];</code>
     * @return Whether the operaTime field is set.
     */
    boolean hasOperaTime();
    /**
     * <code>optional int64 operaTime = 6 [default = -1];</code>
     * @return The operaTime.
     */
    long getOperaTime();

    /**
     * <code>optional int64 timeStart = 7 [default = -1];</code>
     * @return Whether the timeStart field is set.
     */
    boolean hasTimeStart();
    /**
     * <code>optional int64 timeStart = 7 [default = -1];</code>
     * @return The timeStart.
     */
    long getTimeStart();

    /**
     * <code>optional int64 timeEnd = 8 [default = -1];</code>
     * @return Whether the timeEnd field is set.
     */
    boolean hasTimeEnd();
    /**
     * <code>optional int64 timeEnd = 8 [default = -1];</code>
     * @return The timeEnd.
     */
    long getTimeEnd();

    /**
     * <code>optional double freeMemory = 9 [default = -1];</code>
     * @return Whether the freeMemory field is set.
     */
    boolean hasFreeMemory();
    /**
     * <code>optional double freeMemory = 9 [default = -1];</code>
     * @return The freeMemory.
     */
    double getFreeMemory();

    /**
     * <code>optional string cpuRate = 10 [default = "-"];</code>
     * @return Whether the cpuRate field is set.
     */
    boolean hasCpuRate();
    /**
     * <code>optional string cpuRate = 10 [default = "-"];</code>
     * @return The cpuRate.
     */
    String getCpuRate();
    /**
     * <code>optional string cpuRate = 10 [default = "-"];</code>
     * @return The bytes for cpuRate.
     */
    com.google.protobuf.ByteString
        getCpuRateBytes();

    /**
     * <code>optional string stack = 11 [default = "-"];</code>
     * @return Whether the stack field is set.
     */
    boolean hasStack();
    /**
     * <code>optional string stack = 11 [default = "-"];</code>
     * @return The stack.
     */
    String getStack();
    /**
     * <code>optional string stack = 11 [default = "-"];</code>
     * @return The bytes for stack.
     */
    com.google.protobuf.ByteString
        getStackBytes();

    /**
     * <code>optional string sid = 12 [default = "-"];</code>
     * @return Whether the sid field is set.
     */
    boolean hasSid();
    /**
     * <code>optional string sid = 12 [default = "-"];</code>
     * @return The sid.
     */
    String getSid();
    /**
     * <code>optional string sid = 12 [default = "-"];</code>
     * @return The bytes for sid.
     */
    com.google.protobuf.ByteString
        getSidBytes();

    /**
     * <code>optional string processName = 13 [default = "-"];</code>
     * @return Whether the processName field is set.
     */
    boolean hasProcessName();
    /**
     * <code>optional string processName = 13 [default = "-"];</code>
     * @return The processName.
     */
    String getProcessName();
    /**
     * <code>optional string processName = 13 [default = "-"];</code>
     * @return The bytes for processName.
     */
    com.google.protobuf.ByteString
        getProcessNameBytes();

    /**
     * <code>optional string netType = 14 [default = "-"];</code>
     * @return Whether the netType field is set.
     */
    boolean hasNetType();
    /**
     * <code>optional string netType = 14 [default = "-"];</code>
     * @return The netType.
     */
    String getNetType();
    /**
     * <code>optional string netType = 14 [default = "-"];</code>
     * @return The bytes for netType.
     */
    com.google.protobuf.ByteString
        getNetTypeBytes();

    /**
     * <code>optional string userID = 15 [default = "-"];</code>
     * @return Whether the userID field is set.
     */
    boolean hasUserID();
    /**
     * <code>optional string userID = 15 [default = "-"];</code>
     * @return The userID.
     */
    String getUserID();
    /**
     * <code>optional string userID = 15 [default = "-"];</code>
     * @return The bytes for userID.
     */
    com.google.protobuf.ByteString
        getUserIDBytes();
  }
  /**
   * Protobuf type {@code com.cn21.ued.apm.pbmodel.data.BlockCanaryInfo}
   */
  public  static final class BlockCanaryInfo extends
      com.google.protobuf.GeneratedMessageV3 implements
      BlockCanaryInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use BlockCanaryInfo.newBuilder() to construct.
    private BlockCanaryInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private BlockCanaryInfo() {
      battery_ = -1;
      cpuCore_ = -1;
      threadTimeCost_ = -1;
      cpuBusy_ = -1;
      timeCost_ = -1;
      operaTime_ = -1L;
      timeStart_ = -1L;
      timeEnd_ = -1L;
      freeMemory_ = -1D;
      cpuRate_ = "-";
      stack_ = "-";
      sid_ = "-";
      processName_ = "-";
      netType_ = "-";
      userID_ = "-";
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private BlockCanaryInfo(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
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
              cpuCore_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              threadTimeCost_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              cpuBusy_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              timeCost_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              operaTime_ = input.readInt64();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              timeStart_ = input.readInt64();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              timeEnd_ = input.readInt64();
              break;
            }
            case 73: {
              bitField0_ |= 0x00000100;
              freeMemory_ = input.readDouble();
              break;
            }
            case 82: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              cpuRate_ = bs;
              break;
            }
            case 90: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              stack_ = bs;
              break;
            }
            case 98: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              sid_ = bs;
              break;
            }
            case 106: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              processName_ = bs;
              break;
            }
            case 114: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              netType_ = bs;
              break;
            }
            case 122: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00004000;
              userID_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return BlockCanary.blockCanaryInfoDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return BlockCanary.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BlockCanaryInfo.class, Builder.class);
    }

    private int bitField0_;
    public static final int BATTERY_FIELD_NUMBER = 1;
    private int battery_;
    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     * @return Whether the battery field is set.
     */
    @Override
    public boolean hasBattery() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 battery = 1 [default = -1];</code>
     * @return The battery.
     */
    @Override
    public int getBattery() {
      return battery_;
    }

    public static final int CPUCORE_FIELD_NUMBER = 2;
    private int cpuCore_;
    /**
     * <code>optional int32 cpuCore = 2 [default = -1];</code>
     * @return Whether the cpuCore field is set.
     */
    @Override
    public boolean hasCpuCore() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 cpuCore = 2 [default = -1];</code>
     * @return The cpuCore.
     */
    @Override
    public int getCpuCore() {
      return cpuCore_;
    }

    public static final int THREADTIMECOST_FIELD_NUMBER = 3;
    private int threadTimeCost_;
    /**
     * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
     * @return Whether the threadTimeCost field is set.
     */
    @Override
    public boolean hasThreadTimeCost() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
     * @return The threadTimeCost.
     */
    @Override
    public int getThreadTimeCost() {
      return threadTimeCost_;
    }

    public static final int CPUBUSY_FIELD_NUMBER = 4;
    private int cpuBusy_;
    /**
     * <code>optional int32 cpuBusy = 4 [default = -1];</code>
     * @return Whether the cpuBusy field is set.
     */
    @Override
    public boolean hasCpuBusy() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 cpuBusy = 4 [default = -1];</code>
     * @return The cpuBusy.
     */
    @Override
    public int getCpuBusy() {
      return cpuBusy_;
    }

    public static final int TIMECOST_FIELD_NUMBER = 5;
    private int timeCost_;
    /**
     * <code>optional int32 timeCost = 5 [default = -1];</code>
     * @return Whether the timeCost field is set.
     */
    @Override
    public boolean hasTimeCost() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 timeCost = 5 [default = -1];</code>
     * @return The timeCost.
     */
    @Override
    public int getTimeCost() {
      return timeCost_;
    }

    public static final int OPERATIME_FIELD_NUMBER = 6;
    private long operaTime_;
    /**
     * <code>optional int64 operaTime = 6 [default = -1];</code>
     * @return Whether the operaTime field is set.
     */
    @Override
    public boolean hasOperaTime() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 operaTime = 6 [default = -1];</code>
     * @return The operaTime.
     */
    @Override
    public long getOperaTime() {
      return operaTime_;
    }

    public static final int TIMESTART_FIELD_NUMBER = 7;
    private long timeStart_;
    /**
     * <code>optional int64 timeStart = 7 [default = -1];</code>
     * @return Whether the timeStart field is set.
     */
    @Override
    public boolean hasTimeStart() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int64 timeStart = 7 [default = -1];</code>
     * @return The timeStart.
     */
    @Override
    public long getTimeStart() {
      return timeStart_;
    }

    public static final int TIMEEND_FIELD_NUMBER = 8;
    private long timeEnd_;
    /**
     * <code>optional int64 timeEnd = 8 [default = -1];</code>
     * @return Whether the timeEnd field is set.
     */
    @Override
    public boolean hasTimeEnd() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int64 timeEnd = 8 [default = -1];</code>
     * @return The timeEnd.
     */
    @Override
    public long getTimeEnd() {
      return timeEnd_;
    }

    public static final int FREEMEMORY_FIELD_NUMBER = 9;
    private double freeMemory_;
    /**
     * <code>optional double freeMemory = 9 [default = -1];</code>
     * @return Whether the freeMemory field is set.
     */
    @Override
    public boolean hasFreeMemory() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional double freeMemory = 9 [default = -1];</code>
     * @return The freeMemory.
     */
    @Override
    public double getFreeMemory() {
      return freeMemory_;
    }

    public static final int CPURATE_FIELD_NUMBER = 10;
    @SuppressWarnings("serial")
    private volatile Object cpuRate_;
    /**
     * <code>optional string cpuRate = 10 [default = "-"];</code>
     * @return Whether the cpuRate field is set.
     */
    @Override
    public boolean hasCpuRate() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string cpuRate = 10 [default = "-"];</code>
     * @return The cpuRate.
     */
    @Override
    public String getCpuRate() {
      Object ref = cpuRate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          cpuRate_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string cpuRate = 10 [default = "-"];</code>
     * @return The bytes for cpuRate.
     */
    @Override
    public com.google.protobuf.ByteString
        getCpuRateBytes() {
      Object ref = cpuRate_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        cpuRate_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int STACK_FIELD_NUMBER = 11;
    @SuppressWarnings("serial")
    private volatile Object stack_;
    /**
     * <code>optional string stack = 11 [default = "-"];</code>
     * @return Whether the stack field is set.
     */
    @Override
    public boolean hasStack() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string stack = 11 [default = "-"];</code>
     * @return The stack.
     */
    @Override
    public String getStack() {
      Object ref = stack_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stack_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string stack = 11 [default = "-"];</code>
     * @return The bytes for stack.
     */
    @Override
    public com.google.protobuf.ByteString
        getStackBytes() {
      Object ref = stack_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        stack_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SID_FIELD_NUMBER = 12;
    @SuppressWarnings("serial")
    private volatile Object sid_;
    /**
     * <code>optional string sid = 12 [default = "-"];</code>
     * @return Whether the sid field is set.
     */
    @Override
    public boolean hasSid() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string sid = 12 [default = "-"];</code>
     * @return The sid.
     */
    @Override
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
     * <code>optional string sid = 12 [default = "-"];</code>
     * @return The bytes for sid.
     */
    @Override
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

    public static final int PROCESSNAME_FIELD_NUMBER = 13;
    @SuppressWarnings("serial")
    private volatile Object processName_;
    /**
     * <code>optional string processName = 13 [default = "-"];</code>
     * @return Whether the processName field is set.
     */
    @Override
    public boolean hasProcessName() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string processName = 13 [default = "-"];</code>
     * @return The processName.
     */
    @Override
    public String getProcessName() {
      Object ref = processName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          processName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string processName = 13 [default = "-"];</code>
     * @return The bytes for processName.
     */
    @Override
    public com.google.protobuf.ByteString
        getProcessNameBytes() {
      Object ref = processName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        processName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int NETTYPE_FIELD_NUMBER = 14;
    @SuppressWarnings("serial")
    private volatile Object netType_;
    /**
     * <code>optional string netType = 14 [default = "-"];</code>
     * @return Whether the netType field is set.
     */
    @Override
    public boolean hasNetType() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string netType = 14 [default = "-"];</code>
     * @return The netType.
     */
    @Override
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
     * <code>optional string netType = 14 [default = "-"];</code>
     * @return The bytes for netType.
     */
    @Override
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

    public static final int USERID_FIELD_NUMBER = 15;
    @SuppressWarnings("serial")
    private volatile Object userID_;
    /**
     * <code>optional string userID = 15 [default = "-"];</code>
     * @return Whether the userID field is set.
     */
    @Override
    public boolean hasUserID() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional string userID = 15 [default = "-"];</code>
     * @return The userID.
     */
    @Override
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
     * <code>optional string userID = 15 [default = "-"];</code>
     * @return The bytes for userID.
     */
    @Override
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

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, battery_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, cpuCore_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, threadTimeCost_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, cpuBusy_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, timeCost_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, operaTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, timeStart_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(8, timeEnd_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeDouble(9, freeMemory_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 10, cpuRate_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 11, stack_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 12, sid_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 13, processName_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 14, netType_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 15, userID_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, battery_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, cpuCore_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, threadTimeCost_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, cpuBusy_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, timeCost_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, operaTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, timeStart_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, timeEnd_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(9, freeMemory_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(10, cpuRate_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, stack_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(12, sid_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(13, processName_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(14, netType_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(15, userID_);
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
      if (!(obj instanceof BlockCanaryInfo)) {
        return super.equals(obj);
      }
      BlockCanaryInfo other = (BlockCanaryInfo) obj;

      if (hasBattery() != other.hasBattery()) return false;
      if (hasBattery()) {
        if (getBattery()
            != other.getBattery()) return false;
      }
      if (hasCpuCore() != other.hasCpuCore()) return false;
      if (hasCpuCore()) {
        if (getCpuCore()
            != other.getCpuCore()) return false;
      }
      if (hasThreadTimeCost() != other.hasThreadTimeCost()) return false;
      if (hasThreadTimeCost()) {
        if (getThreadTimeCost()
            != other.getThreadTimeCost()) return false;
      }
      if (hasCpuBusy() != other.hasCpuBusy()) return false;
      if (hasCpuBusy()) {
        if (getCpuBusy()
            != other.getCpuBusy()) return false;
      }
      if (hasTimeCost() != other.hasTimeCost()) return false;
      if (hasTimeCost()) {
        if (getTimeCost()
            != other.getTimeCost()) return false;
      }
      if (hasOperaTime() != other.hasOperaTime()) return false;
      if (hasOperaTime()) {
        if (getOperaTime()
            != other.getOperaTime()) return false;
      }
      if (hasTimeStart() != other.hasTimeStart()) return false;
      if (hasTimeStart()) {
        if (getTimeStart()
            != other.getTimeStart()) return false;
      }
      if (hasTimeEnd() != other.hasTimeEnd()) return false;
      if (hasTimeEnd()) {
        if (getTimeEnd()
            != other.getTimeEnd()) return false;
      }
      if (hasFreeMemory() != other.hasFreeMemory()) return false;
      if (hasFreeMemory()) {
        if (Double.doubleToLongBits(getFreeMemory())
            != Double.doubleToLongBits(
                other.getFreeMemory())) return false;
      }
      if (hasCpuRate() != other.hasCpuRate()) return false;
      if (hasCpuRate()) {
        if (!getCpuRate()
            .equals(other.getCpuRate())) return false;
      }
      if (hasStack() != other.hasStack()) return false;
      if (hasStack()) {
        if (!getStack()
            .equals(other.getStack())) return false;
      }
      if (hasSid() != other.hasSid()) return false;
      if (hasSid()) {
        if (!getSid()
            .equals(other.getSid())) return false;
      }
      if (hasProcessName() != other.hasProcessName()) return false;
      if (hasProcessName()) {
        if (!getProcessName()
            .equals(other.getProcessName())) return false;
      }
      if (hasNetType() != other.hasNetType()) return false;
      if (hasNetType()) {
        if (!getNetType()
            .equals(other.getNetType())) return false;
      }
      if (hasUserID() != other.hasUserID()) return false;
      if (hasUserID()) {
        if (!getUserID()
            .equals(other.getUserID())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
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
      if (hasCpuCore()) {
        hash = (37 * hash) + CPUCORE_FIELD_NUMBER;
        hash = (53 * hash) + getCpuCore();
      }
      if (hasThreadTimeCost()) {
        hash = (37 * hash) + THREADTIMECOST_FIELD_NUMBER;
        hash = (53 * hash) + getThreadTimeCost();
      }
      if (hasCpuBusy()) {
        hash = (37 * hash) + CPUBUSY_FIELD_NUMBER;
        hash = (53 * hash) + getCpuBusy();
      }
      if (hasTimeCost()) {
        hash = (37 * hash) + TIMECOST_FIELD_NUMBER;
        hash = (53 * hash) + getTimeCost();
      }
      if (hasOperaTime()) {
        hash = (37 * hash) + OPERATIME_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getOperaTime());
      }
      if (hasTimeStart()) {
        hash = (37 * hash) + TIMESTART_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getTimeStart());
      }
      if (hasTimeEnd()) {
        hash = (37 * hash) + TIMEEND_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getTimeEnd());
      }
      if (hasFreeMemory()) {
        hash = (37 * hash) + FREEMEMORY_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            Double.doubleToLongBits(getFreeMemory()));
      }
      if (hasCpuRate()) {
        hash = (37 * hash) + CPURATE_FIELD_NUMBER;
        hash = (53 * hash) + getCpuRate().hashCode();
      }
      if (hasStack()) {
        hash = (37 * hash) + STACK_FIELD_NUMBER;
        hash = (53 * hash) + getStack().hashCode();
      }
      if (hasSid()) {
        hash = (37 * hash) + SID_FIELD_NUMBER;
        hash = (53 * hash) + getSid().hashCode();
      }
      if (hasProcessName()) {
        hash = (37 * hash) + PROCESSNAME_FIELD_NUMBER;
        hash = (53 * hash) + getProcessName().hashCode();
      }
      if (hasNetType()) {
        hash = (37 * hash) + NETTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getNetType().hashCode();
      }
      if (hasUserID()) {
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserID().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static BlockCanaryInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BlockCanaryInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BlockCanaryInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BlockCanaryInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BlockCanaryInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BlockCanaryInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BlockCanaryInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static BlockCanaryInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static BlockCanaryInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static BlockCanaryInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BlockCanaryInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static BlockCanaryInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BlockCanaryInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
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
    /**
     * Protobuf type {@code com.cn21.ued.apm.pbmodel.data.BlockCanaryInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        BlockCanaryInfoOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return BlockCanary.blockCanaryInfoDescriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return BlockCanary.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                BlockCanaryInfo.class, Builder.class);
      }

      // Construct using com.cn21.ued.apm.pbmodel.data.BlockCanary.BlockCanaryInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (BlockCanaryInfo.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        battery_ = -1;
        cpuCore_ = -1;
        threadTimeCost_ = -1;
        cpuBusy_ = -1;
        timeCost_ = -1;
        operaTime_ = -1L;
        timeStart_ = -1L;
        timeEnd_ = -1L;
        freeMemory_ = -1D;
        cpuRate_ = "-";
        stack_ = "-";
        sid_ = "-";
        processName_ = "-";
        netType_ = "-";
        userID_ = "-";
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return BlockCanary.blockCanaryInfoDescriptor;
      }

      @Override
      public BlockCanaryInfo getDefaultInstanceForType() {
        return BlockCanaryInfo.getDefaultInstance();
      }

      @Override
      public BlockCanaryInfo build() {
        BlockCanaryInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public BlockCanaryInfo buildPartial() {
        BlockCanaryInfo result = new BlockCanaryInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.battery_ = battery_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.cpuCore_ = cpuCore_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.threadTimeCost_ = threadTimeCost_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.cpuBusy_ = cpuBusy_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.timeCost_ = timeCost_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.operaTime_ = operaTime_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.timeStart_ = timeStart_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.timeEnd_ = timeEnd_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.freeMemory_ = freeMemory_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.cpuRate_ = cpuRate_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.stack_ = stack_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.sid_ = sid_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.processName_ = processName_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.netType_ = netType_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.userID_ = userID_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof BlockCanaryInfo) {
          return mergeFrom((BlockCanaryInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(BlockCanaryInfo other) {
        if (other == BlockCanaryInfo.getDefaultInstance()) return this;
        if (other.hasBattery()) {
          setBattery(other.getBattery());
        }
        if (other.hasCpuCore()) {
          setCpuCore(other.getCpuCore());
        }
        if (other.hasThreadTimeCost()) {
          setThreadTimeCost(other.getThreadTimeCost());
        }
        if (other.hasCpuBusy()) {
          setCpuBusy(other.getCpuBusy());
        }
        if (other.hasTimeCost()) {
          setTimeCost(other.getTimeCost());
        }
        if (other.hasOperaTime()) {
          setOperaTime(other.getOperaTime());
        }
        if (other.hasTimeStart()) {
          setTimeStart(other.getTimeStart());
        }
        if (other.hasTimeEnd()) {
          setTimeEnd(other.getTimeEnd());
        }
        if (other.hasFreeMemory()) {
          setFreeMemory(other.getFreeMemory());
        }
        if (other.hasCpuRate()) {
          cpuRate_ = other.cpuRate_;
          bitField0_ |= 0x00000200;
          onChanged();
        }
        if (other.hasStack()) {
          stack_ = other.stack_;
          bitField0_ |= 0x00000400;
          onChanged();
        }
        if (other.hasSid()) {
          sid_ = other.sid_;
          bitField0_ |= 0x00000800;
          onChanged();
        }
        if (other.hasProcessName()) {
          processName_ = other.processName_;
          bitField0_ |= 0x00001000;
          onChanged();
        }
        if (other.hasNetType()) {
          netType_ = other.netType_;
          bitField0_ |= 0x00002000;
          onChanged();
        }
        if (other.hasUserID()) {
          userID_ = other.userID_;
          bitField0_ |= 0x00004000;
          onChanged();
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        BlockCanaryInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (BlockCanaryInfo) e.getUnfinishedMessage();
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
       * @return Whether the battery field is set.
       */
      @Override
      public boolean hasBattery() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int32 battery = 1 [default = -1];</code>
       * @return The battery.
       */
      @Override
      public int getBattery() {
        return battery_;
      }
      /**
       * <code>optional int32 battery = 1 [default = -1];</code>
       * @param value The battery to set.
       * @return This builder for chaining.
       */
      public Builder setBattery(int value) {

        battery_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 battery = 1 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearBattery() {
        bitField0_ = (bitField0_ & ~0x00000001);
        battery_ = -1;
        onChanged();
        return this;
      }

      private int cpuCore_ = -1;
      /**
       * <code>optional int32 cpuCore = 2 [default = -1];</code>
       * @return Whether the cpuCore field is set.
       */
      @Override
      public boolean hasCpuCore() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 cpuCore = 2 [default = -1];</code>
       * @return The cpuCore.
       */
      @Override
      public int getCpuCore() {
        return cpuCore_;
      }
      /**
       * <code>optional int32 cpuCore = 2 [default = -1];</code>
       * @param value The cpuCore to set.
       * @return This builder for chaining.
       */
      public Builder setCpuCore(int value) {

        cpuCore_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 cpuCore = 2 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearCpuCore() {
        bitField0_ = (bitField0_ & ~0x00000002);
        cpuCore_ = -1;
        onChanged();
        return this;
      }

      private int threadTimeCost_ = -1;
      /**
       * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
       * @return Whether the threadTimeCost field is set.
       */
      @Override
      public boolean hasThreadTimeCost() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
       * @return The threadTimeCost.
       */
      @Override
      public int getThreadTimeCost() {
        return threadTimeCost_;
      }
      /**
       * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
       * @param value The threadTimeCost to set.
       * @return This builder for chaining.
       */
      public Builder setThreadTimeCost(int value) {

        threadTimeCost_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 threadTimeCost = 3 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearThreadTimeCost() {
        bitField0_ = (bitField0_ & ~0x00000004);
        threadTimeCost_ = -1;
        onChanged();
        return this;
      }

      private int cpuBusy_ = -1;
      /**
       * <code>optional int32 cpuBusy = 4 [default = -1];</code>
       * @return Whether the cpuBusy field is set.
       */
      @Override
      public boolean hasCpuBusy() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 cpuBusy = 4 [default = -1];</code>
       * @return The cpuBusy.
       */
      @Override
      public int getCpuBusy() {
        return cpuBusy_;
      }
      /**
       * <code>optional int32 cpuBusy = 4 [default = -1];</code>
       * @param value The cpuBusy to set.
       * @return This builder for chaining.
       */
      public Builder setCpuBusy(int value) {

        cpuBusy_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 cpuBusy = 4 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearCpuBusy() {
        bitField0_ = (bitField0_ & ~0x00000008);
        cpuBusy_ = -1;
        onChanged();
        return this;
      }

      private int timeCost_ = -1;
      /**
       * <code>optional int32 timeCost = 5 [default = -1];</code>
       * @return Whether the timeCost field is set.
       */
      @Override
      public boolean hasTimeCost() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int32 timeCost = 5 [default = -1];</code>
       * @return The timeCost.
       */
      @Override
      public int getTimeCost() {
        return timeCost_;
      }
      /**
       * <code>optional int32 timeCost = 5 [default = -1];</code>
       * @param value The timeCost to set.
       * @return This builder for chaining.
       */
      public Builder setTimeCost(int value) {

        timeCost_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 timeCost = 5 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearTimeCost() {
        bitField0_ = (bitField0_ & ~0x00000010);
        timeCost_ = -1;
        onChanged();
        return this;
      }

      private long operaTime_ = -1L;
      /**
       * <code>optional int64 operaTime = 6 [default = -1];</code>
       * @return Whether the operaTime field is set.
       */
      @Override
      public boolean hasOperaTime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 operaTime = 6 [default = -1];</code>
       * @return The operaTime.
       */
      @Override
      public long getOperaTime() {
        return operaTime_;
      }
      /**
       * <code>optional int64 operaTime = 6 [default = -1];</code>
       * @param value The operaTime to set.
       * @return This builder for chaining.
       */
      public Builder setOperaTime(long value) {

        operaTime_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 operaTime = 6 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearOperaTime() {
        bitField0_ = (bitField0_ & ~0x00000020);
        operaTime_ = -1L;
        onChanged();
        return this;
      }

      private long timeStart_ = -1L;
      /**
       * <code>optional int64 timeStart = 7 [default = -1];</code>
       * @return Whether the timeStart field is set.
       */
      @Override
      public boolean hasTimeStart() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional int64 timeStart = 7 [default = -1];</code>
       * @return The timeStart.
       */
      @Override
      public long getTimeStart() {
        return timeStart_;
      }
      /**
       * <code>optional int64 timeStart = 7 [default = -1];</code>
       * @param value The timeStart to set.
       * @return This builder for chaining.
       */
      public Builder setTimeStart(long value) {

        timeStart_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 timeStart = 7 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearTimeStart() {
        bitField0_ = (bitField0_ & ~0x00000040);
        timeStart_ = -1L;
        onChanged();
        return this;
      }

      private long timeEnd_ = -1L;
      /**
       * <code>optional int64 timeEnd = 8 [default = -1];</code>
       * @return Whether the timeEnd field is set.
       */
      @Override
      public boolean hasTimeEnd() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int64 timeEnd = 8 [default = -1];</code>
       * @return The timeEnd.
       */
      @Override
      public long getTimeEnd() {
        return timeEnd_;
      }
      /**
       * <code>optional int64 timeEnd = 8 [default = -1];</code>
       * @param value The timeEnd to set.
       * @return This builder for chaining.
       */
      public Builder setTimeEnd(long value) {

        timeEnd_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 timeEnd = 8 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearTimeEnd() {
        bitField0_ = (bitField0_ & ~0x00000080);
        timeEnd_ = -1L;
        onChanged();
        return this;
      }

      private double freeMemory_ = -1D;
      /**
       * <code>optional double freeMemory = 9 [default = -1];</code>
       * @return Whether the freeMemory field is set.
       */
      @Override
      public boolean hasFreeMemory() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional double freeMemory = 9 [default = -1];</code>
       * @return The freeMemory.
       */
      @Override
      public double getFreeMemory() {
        return freeMemory_;
      }
      /**
       * <code>optional double freeMemory = 9 [default = -1];</code>
       * @param value The freeMemory to set.
       * @return This builder for chaining.
       */
      public Builder setFreeMemory(double value) {

        freeMemory_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>optional double freeMemory = 9 [default = -1];</code>
       * @return This builder for chaining.
       */
      public Builder clearFreeMemory() {
        bitField0_ = (bitField0_ & ~0x00000100);
        freeMemory_ = -1D;
        onChanged();
        return this;
      }

      private Object cpuRate_ = "-";
      /**
       * <code>optional string cpuRate = 10 [default = "-"];</code>
       * @return Whether the cpuRate field is set.
       */
      public boolean hasCpuRate() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional string cpuRate = 10 [default = "-"];</code>
       * @return The cpuRate.
       */
      public String getCpuRate() {
        Object ref = cpuRate_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            cpuRate_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string cpuRate = 10 [default = "-"];</code>
       * @return The bytes for cpuRate.
       */
      public com.google.protobuf.ByteString
          getCpuRateBytes() {
        Object ref = cpuRate_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          cpuRate_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string cpuRate = 10 [default = "-"];</code>
       * @param value The cpuRate to set.
       * @return This builder for chaining.
       */
      public Builder setCpuRate(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  cpuRate_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      /**
       * <code>optional string cpuRate = 10 [default = "-"];</code>
       * @return This builder for chaining.
       */
      public Builder clearCpuRate() {
        cpuRate_ = getDefaultInstance().getCpuRate();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
        return this;
      }
      /**
       * <code>optional string cpuRate = 10 [default = "-"];</code>
       * @param value The bytes for cpuRate to set.
       * @return This builder for chaining.
       */
      public Builder setCpuRateBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  cpuRate_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }

      private Object stack_ = "-";
      /**
       * <code>optional string stack = 11 [default = "-"];</code>
       * @return Whether the stack field is set.
       */
      public boolean hasStack() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional string stack = 11 [default = "-"];</code>
       * @return The stack.
       */
      public String getStack() {
        Object ref = stack_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            stack_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string stack = 11 [default = "-"];</code>
       * @return The bytes for stack.
       */
      public com.google.protobuf.ByteString
          getStackBytes() {
        Object ref = stack_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          stack_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string stack = 11 [default = "-"];</code>
       * @param value The stack to set.
       * @return This builder for chaining.
       */
      public Builder setStack(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  stack_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>optional string stack = 11 [default = "-"];</code>
       * @return This builder for chaining.
       */
      public Builder clearStack() {
        stack_ = getDefaultInstance().getStack();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }
      /**
       * <code>optional string stack = 11 [default = "-"];</code>
       * @param value The bytes for stack to set.
       * @return This builder for chaining.
       */
      public Builder setStackBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  stack_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }

      private Object sid_ = "-";
      /**
       * <code>optional string sid = 12 [default = "-"];</code>
       * @return Whether the sid field is set.
       */
      public boolean hasSid() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional string sid = 12 [default = "-"];</code>
       * @return The sid.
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
       * <code>optional string sid = 12 [default = "-"];</code>
       * @return The bytes for sid.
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
       * <code>optional string sid = 12 [default = "-"];</code>
       * @param value The sid to set.
       * @return This builder for chaining.
       */
      public Builder setSid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  sid_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      /**
       * <code>optional string sid = 12 [default = "-"];</code>
       * @return This builder for chaining.
       */
      public Builder clearSid() {
        sid_ = getDefaultInstance().getSid();
        bitField0_ = (bitField0_ & ~0x00000800);
        onChanged();
        return this;
      }
      /**
       * <code>optional string sid = 12 [default = "-"];</code>
       * @param value The bytes for sid to set.
       * @return This builder for chaining.
       */
      public Builder setSidBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  sid_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }

      private Object processName_ = "-";
      /**
       * <code>optional string processName = 13 [default = "-"];</code>
       * @return Whether the processName field is set.
       */
      public boolean hasProcessName() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional string processName = 13 [default = "-"];</code>
       * @return The processName.
       */
      public String getProcessName() {
        Object ref = processName_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            processName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string processName = 13 [default = "-"];</code>
       * @return The bytes for processName.
       */
      public com.google.protobuf.ByteString
          getProcessNameBytes() {
        Object ref = processName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          processName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string processName = 13 [default = "-"];</code>
       * @param value The processName to set.
       * @return This builder for chaining.
       */
      public Builder setProcessName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  processName_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       * <code>optional string processName = 13 [default = "-"];</code>
       * @return This builder for chaining.
       */
      public Builder clearProcessName() {
        processName_ = getDefaultInstance().getProcessName();
        bitField0_ = (bitField0_ & ~0x00001000);
        onChanged();
        return this;
      }
      /**
       * <code>optional string processName = 13 [default = "-"];</code>
       * @param value The bytes for processName to set.
       * @return This builder for chaining.
       */
      public Builder setProcessNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  processName_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }

      private Object netType_ = "-";
      /**
       * <code>optional string netType = 14 [default = "-"];</code>
       * @return Whether the netType field is set.
       */
      public boolean hasNetType() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional string netType = 14 [default = "-"];</code>
       * @return The netType.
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
       * <code>optional string netType = 14 [default = "-"];</code>
       * @return The bytes for netType.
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
       * <code>optional string netType = 14 [default = "-"];</code>
       * @param value The netType to set.
       * @return This builder for chaining.
       */
      public Builder setNetType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  netType_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <code>optional string netType = 14 [default = "-"];</code>
       * @return This builder for chaining.
       */
      public Builder clearNetType() {
        netType_ = getDefaultInstance().getNetType();
        bitField0_ = (bitField0_ & ~0x00002000);
        onChanged();
        return this;
      }
      /**
       * <code>optional string netType = 14 [default = "-"];</code>
       * @param value The bytes for netType to set.
       * @return This builder for chaining.
       */
      public Builder setNetTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  netType_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }

      private Object userID_ = "-";
      /**
       * <code>optional string userID = 15 [default = "-"];</code>
       * @return Whether the userID field is set.
       */
      public boolean hasUserID() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>optional string userID = 15 [default = "-"];</code>
       * @return The userID.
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
       * <code>optional string userID = 15 [default = "-"];</code>
       * @return The bytes for userID.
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
       * <code>optional string userID = 15 [default = "-"];</code>
       * @param value The userID to set.
       * @return This builder for chaining.
       */
      public Builder setUserID(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  userID_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       * <code>optional string userID = 15 [default = "-"];</code>
       * @return This builder for chaining.
       */
      public Builder clearUserID() {
        userID_ = getDefaultInstance().getUserID();
        bitField0_ = (bitField0_ & ~0x00004000);
        onChanged();
        return this;
      }
      /**
       * <code>optional string userID = 15 [default = "-"];</code>
       * @param value The bytes for userID to set.
       * @return This builder for chaining.
       */
      public Builder setUserIDBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  userID_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    private static final BlockCanaryInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new BlockCanaryInfo();
    }

    public static BlockCanaryInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final com.google.protobuf.Parser<BlockCanaryInfo>
        PARSER = new com.google.protobuf.AbstractParser<BlockCanaryInfo>() {
      @Override
      public BlockCanaryInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new BlockCanaryInfo(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<BlockCanaryInfo> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<BlockCanaryInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public BlockCanaryInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final com.google.protobuf.Descriptors.Descriptor
    blockCanaryInfoDescriptor;
  private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\025BlockCanaryInfo.proto\022\035com.cn21.ued.ap" +
      "m.pbmodel.data\"\322\002\n\017BlockCanaryInfo\022\023\n\007ba" +
      "ttery\030\001 \001(\005:\002-1\022\023\n\007cpuCore\030\002 \001(\005:\002-1\022\032\n\016" +
      "threadTimeCost\030\003 \001(\005:\002-1\022\023\n\007cpuBusy\030\004 \001(" +
      "\005:\002-1\022\024\n\010timeCost\030\005 \001(\005:\002-1\022\025\n\toperaTime" +
      "\030\006 \001(\003:\002-1\022\025\n\ttimeStart\030\007 \001(\003:\002-1\022\023\n\007tim" +
      "eEnd\030\010 \001(\003:\002-1\022\026\n\nfreeMemory\030\t \001(\001:\002-1\022\022" +
      "\n\007cpuRate\030\n \001(\t:\001-\022\020\n\005stack\030\013 \001(\t:\001-\022\016\n\003" +
      "sid\030\014 \001(\t:\001-\022\026\n\013processName\030\r \001(\t:\001-\022\022\n\007" +
      "netType\030\016 \001(\t:\001-\022\021\n\006userID\030\017 \001(\t:\001-B,\n\035c" +
      "om.cn21.ued.apm.pbmodel.dataB\013BlockCanar" +
      "y"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    blockCanaryInfoDescriptor =
      getDescriptor().getMessageTypes().get(0);
    fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        blockCanaryInfoDescriptor,
        new String[] { "Battery", "CpuCore", "ThreadTimeCost", "CpuBusy", "TimeCost", "OperaTime", "TimeStart", "TimeEnd", "FreeMemory", "CpuRate", "Stack", "Sid", "ProcessName", "NetType", "UserID", });
  }

}
