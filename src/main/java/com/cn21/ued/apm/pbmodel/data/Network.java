package com.cn21.ued.apm.pbmodel.data;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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

import java.nio.ByteBuffer;

public final class Network {
  public interface NetworkInfoOrBuilder extends
      MessageOrBuilder {

    
    boolean hasNetworkType();
    int getNetworkType();

    
    boolean hasSignalType();
    int getSignalType();

    
    boolean hasStrength();
    int getStrength();

    
    boolean hasOffType();
    int getOffType();

    
    boolean hasLAC();
    int getLAC();

    
    boolean hasCID();
    int getCID();

    
    boolean hasCdmaSID();
    int getCdmaSID();

    
    boolean hasCdmaNID();
    int getCdmaNID();

    
    boolean hasLtePCI();
    int getLtePCI();

    
    boolean hasLteSINR();
    int getLteSINR();

    
    boolean hasLteRSRP();
    int getLteRSRP();

    
    boolean hasLteRSRQ();
    int getLteRSRQ();

    
    boolean hasLteRSSNR();
    int getLteRSSNR();

    
    boolean hasLteCQI();
    int getLteCQI();

    
    boolean hasOff4GTimes();
    int getOff4GTimes();

    
    boolean hasWifiLindSpeed();
    int getWifiLindSpeed();

    
    boolean hasWifiRssi();
    int getWifiRssi();

    
    boolean hasWifiNetworkID();
    int getWifiNetworkID();

    
    boolean hasWifiFrequency();
    int getWifiFrequency();

    
    boolean hasConnectTime();
    long getConnectTime();

    
    boolean hasGood4GTime();
    long getGood4GTime();

    
    boolean hasBad4GTime();
    long getBad4GTime();

    
    boolean hasCalTime();
    long getCalTime();

    
    boolean hasOff4GTime();
    long getOff4GTime();

    
    boolean hasTotalUpTraffic();
    long getTotalUpTraffic();

    
    boolean hasTotalDownTraffic();
    long getTotalDownTraffic();

    
    boolean hasWifiUpTraffic();
    long getWifiUpTraffic();

    
    boolean hasWifiDownTraffic();
    long getWifiDownTraffic();

    
    boolean hasMobileUpTraffic();
    long getMobileUpTraffic();

    
    boolean hasMobileDownTraffic();
    long getMobileDownTraffic();

    
    boolean hasMobileUpTraffic2G();
    long getMobileUpTraffic2G();

    
    boolean hasMobileDownTraffic2G();
    long getMobileDownTraffic2G();

    
    boolean hasMobileUpTraffic3G();
    long getMobileUpTraffic3G();

    
    boolean hasMobileDownTraffic3G();
    long getMobileDownTraffic3G();

    
    boolean hasMobileUpTraffic4G();
    long getMobileUpTraffic4G();

    
    boolean hasMobileDownTraffic4G();
    long getMobileDownTraffic4G();

    
    boolean hasOperaTime();
    long getOperaTime();

    
    boolean hasSpeed();
    double getSpeed();

    
    boolean hasWifiBssid();
    String getWifiBssid();
    ByteString
        getWifiBssidBytes();

    
    boolean hasWifiSSid();
    String getWifiSSid();
    ByteString
        getWifiSSidBytes();

    
    boolean hasSid();
    String getSid();
    ByteString
        getSidBytes();

    
    boolean hasUserID();
    String getUserID();
    ByteString
        getUserIDBytes();
  }
  
  public static final class NetworkInfo extends
      GeneratedMessageV3 implements
      NetworkInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    
    private NetworkInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private NetworkInfo() {
      networkType_ = -1;
      signalType_ = -1;
      strength_ = -1;
      offType_ = -1;
      lac_ = -1;
      cid_ = -1;
      cdmaSID_ = -1;
      cdmaNID_ = -1;
      ltePCI_ = -1;
      lteSINR_ = -1;
      lteRSRP_ = -1;
      lteRSRQ_ = -1;
      lteRSSNR_ = -1;
      lteCQI_ = -1;
      off4GTimes_ = -1;
      wifiLindSpeed_ = -1;
      wifiRssi_ = -1;
      wifiNetworkID_ = -1;
      wifiFrequency_ = -1;
      connectTime_ = -1L;
      good4GTime_ = -1L;
      bad4GTime_ = -1L;
      calTime_ = -1L;
      off4GTime_ = -1L;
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
      speed_ = -1D;
      wifiBssid_ = "-";
      wifiSSid_ = "-";
      sid_ = "-";
      userID_ = "-";
    }
    
    @java.lang.Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private NetworkInfo(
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
              networkType_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              signalType_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              strength_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              offType_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              lac_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              cid_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              cdmaSID_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              cdmaNID_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              ltePCI_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              lteSINR_ = input.readInt32();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              lteRSRP_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              lteRSRQ_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              lteRSSNR_ = input.readInt32();
              break;
            }
            case 112: {
              bitField0_ |= 0x00002000;
              lteCQI_ = input.readInt32();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              off4GTimes_ = input.readInt32();
              break;
            }
            case 128: {
              bitField0_ |= 0x00008000;
              wifiLindSpeed_ = input.readInt32();
              break;
            }
            case 136: {
              bitField0_ |= 0x00010000;
              wifiRssi_ = input.readInt32();
              break;
            }
            case 144: {
              bitField0_ |= 0x00020000;
              wifiNetworkID_ = input.readInt32();
              break;
            }
            case 152: {
              bitField0_ |= 0x00040000;
              wifiFrequency_ = input.readInt32();
              break;
            }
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
              bad4GTime_ = input.readInt64();
              break;
            }
            case 184: {
              bitField0_ |= 0x00400000;
              calTime_ = input.readInt64();
              break;
            }
            case 192: {
              bitField0_ |= 0x00800000;
              off4GTime_ = input.readInt64();
              break;
            }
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
            case 256: {
              bitField0_ |= 0x80000000;
              mobileDownTraffic2G_ = input.readInt64();
              break;
            }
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
            case 305: {
              bitField1_ |= 0x00000020;
              speed_ = input.readDouble();
              break;
            }
            case 314: {
              ByteString bs = input.readBytes();
              bitField1_ |= 0x00000040;
              wifiBssid_ = bs;
              break;
            }
            case 322: {
              ByteString bs = input.readBytes();
              bitField1_ |= 0x00000080;
              wifiSSid_ = bs;
              break;
            }
            case 330: {
              ByteString bs = input.readBytes();
              bitField1_ |= 0x00000100;
              sid_ = bs;
              break;
            }
            case 338: {
              ByteString bs = input.readBytes();
              bitField1_ |= 0x00000200;
              userID_ = bs;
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
      return Network.messageDescriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Network.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NetworkInfo.class, Builder.class);
    }

    private int bitField0_;
    private int bitField1_;
    public static final int NETWORKTYPE_FIELD_NUMBER = 1;
    private int networkType_;
    
    public boolean hasNetworkType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getNetworkType() {
      return networkType_;
    }

    public static final int SIGNALTYPE_FIELD_NUMBER = 2;
    private int signalType_;
    
    public boolean hasSignalType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public int getSignalType() {
      return signalType_;
    }

    public static final int STRENGTH_FIELD_NUMBER = 3;
    private int strength_;
    
    public boolean hasStrength() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public int getStrength() {
      return strength_;
    }

    public static final int OFFTYPE_FIELD_NUMBER = 4;
    private int offType_;
    
    public boolean hasOffType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public int getOffType() {
      return offType_;
    }

    public static final int LAC_FIELD_NUMBER = 5;
    private int lac_;
    
    public boolean hasLAC() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    public int getLAC() {
      return lac_;
    }

    public static final int CID_FIELD_NUMBER = 6;
    private int cid_;
    
    public boolean hasCID() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    
    public int getCID() {
      return cid_;
    }

    public static final int CDMASID_FIELD_NUMBER = 7;
    private int cdmaSID_;
    
    public boolean hasCdmaSID() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    
    public int getCdmaSID() {
      return cdmaSID_;
    }

    public static final int CDMANID_FIELD_NUMBER = 8;
    private int cdmaNID_;
    
    public boolean hasCdmaNID() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    
    public int getCdmaNID() {
      return cdmaNID_;
    }

    public static final int LTEPCI_FIELD_NUMBER = 9;
    private int ltePCI_;
    
    public boolean hasLtePCI() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    
    public int getLtePCI() {
      return ltePCI_;
    }

    public static final int LTESINR_FIELD_NUMBER = 10;
    private int lteSINR_;
    
    public boolean hasLteSINR() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    
    public int getLteSINR() {
      return lteSINR_;
    }

    public static final int LTERSRP_FIELD_NUMBER = 11;
    private int lteRSRP_;
    
    public boolean hasLteRSRP() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    
    public int getLteRSRP() {
      return lteRSRP_;
    }

    public static final int LTERSRQ_FIELD_NUMBER = 12;
    private int lteRSRQ_;
    
    public boolean hasLteRSRQ() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    
    public int getLteRSRQ() {
      return lteRSRQ_;
    }

    public static final int LTERSSNR_FIELD_NUMBER = 13;
    private int lteRSSNR_;
    
    public boolean hasLteRSSNR() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    
    public int getLteRSSNR() {
      return lteRSSNR_;
    }

    public static final int LTECQI_FIELD_NUMBER = 14;
    private int lteCQI_;
    
    public boolean hasLteCQI() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    
    public int getLteCQI() {
      return lteCQI_;
    }

    public static final int OFF4GTIMES_FIELD_NUMBER = 15;
    private int off4GTimes_;
    
    public boolean hasOff4GTimes() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    
    public int getOff4GTimes() {
      return off4GTimes_;
    }

    public static final int WIFILINDSPEED_FIELD_NUMBER = 16;
    private int wifiLindSpeed_;
    
    public boolean hasWifiLindSpeed() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    
    public int getWifiLindSpeed() {
      return wifiLindSpeed_;
    }

    public static final int WIFIRSSI_FIELD_NUMBER = 17;
    private int wifiRssi_;
    
    public boolean hasWifiRssi() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    
    public int getWifiRssi() {
      return wifiRssi_;
    }

    public static final int WIFINETWORKID_FIELD_NUMBER = 18;
    private int wifiNetworkID_;
    
    public boolean hasWifiNetworkID() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    
    public int getWifiNetworkID() {
      return wifiNetworkID_;
    }

    public static final int WIFIFREQUENCY_FIELD_NUMBER = 19;
    private int wifiFrequency_;
    
    public boolean hasWifiFrequency() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    
    public int getWifiFrequency() {
      return wifiFrequency_;
    }

    public static final int CONNECTTIME_FIELD_NUMBER = 20;
    private long connectTime_;
    
    public boolean hasConnectTime() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    
    public long getConnectTime() {
      return connectTime_;
    }

    public static final int GOOD4GTIME_FIELD_NUMBER = 21;
    private long good4GTime_;
    
    public boolean hasGood4GTime() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    
    public long getGood4GTime() {
      return good4GTime_;
    }

    public static final int BAD4GTIME_FIELD_NUMBER = 22;
    private long bad4GTime_;
    
    public boolean hasBad4GTime() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    
    public long getBad4GTime() {
      return bad4GTime_;
    }

    public static final int CALTIME_FIELD_NUMBER = 23;
    private long calTime_;
    
    public boolean hasCalTime() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    
    public long getCalTime() {
      return calTime_;
    }

    public static final int OFF4GTIME_FIELD_NUMBER = 24;
    private long off4GTime_;
    
    public boolean hasOff4GTime() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    
    public long getOff4GTime() {
      return off4GTime_;
    }

    public static final int TOTALUPTRAFFIC_FIELD_NUMBER = 25;
    private long totalUpTraffic_;
    
    public boolean hasTotalUpTraffic() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    
    public long getTotalUpTraffic() {
      return totalUpTraffic_;
    }

    public static final int TOTALDOWNTRAFFIC_FIELD_NUMBER = 26;
    private long totalDownTraffic_;
    
    public boolean hasTotalDownTraffic() {
      return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    
    public long getTotalDownTraffic() {
      return totalDownTraffic_;
    }

    public static final int WIFIUPTRAFFIC_FIELD_NUMBER = 27;
    private long wifiUpTraffic_;
    
    public boolean hasWifiUpTraffic() {
      return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    
    public long getWifiUpTraffic() {
      return wifiUpTraffic_;
    }

    public static final int WIFIDOWNTRAFFIC_FIELD_NUMBER = 28;
    private long wifiDownTraffic_;
    
    public boolean hasWifiDownTraffic() {
      return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    
    public long getWifiDownTraffic() {
      return wifiDownTraffic_;
    }

    public static final int MOBILEUPTRAFFIC_FIELD_NUMBER = 29;
    private long mobileUpTraffic_;
    
    public boolean hasMobileUpTraffic() {
      return ((bitField0_ & 0x10000000) == 0x10000000);
    }
    
    public long getMobileUpTraffic() {
      return mobileUpTraffic_;
    }

    public static final int MOBILEDOWNTRAFFIC_FIELD_NUMBER = 30;
    private long mobileDownTraffic_;
    
    public boolean hasMobileDownTraffic() {
      return ((bitField0_ & 0x20000000) == 0x20000000);
    }
    
    public long getMobileDownTraffic() {
      return mobileDownTraffic_;
    }

    public static final int MOBILEUPTRAFFIC2G_FIELD_NUMBER = 31;
    private long mobileUpTraffic2G_;
    
    public boolean hasMobileUpTraffic2G() {
      return ((bitField0_ & 0x40000000) == 0x40000000);
    }
    
    public long getMobileUpTraffic2G() {
      return mobileUpTraffic2G_;
    }

    public static final int MOBILEDOWNTRAFFIC2G_FIELD_NUMBER = 32;
    private long mobileDownTraffic2G_;
    
    public boolean hasMobileDownTraffic2G() {
      return ((bitField0_ & 0x80000000) == 0x80000000);
    }
    
    public long getMobileDownTraffic2G() {
      return mobileDownTraffic2G_;
    }

    public static final int MOBILEUPTRAFFIC3G_FIELD_NUMBER = 33;
    private long mobileUpTraffic3G_;
    
    public boolean hasMobileUpTraffic3G() {
      return ((bitField1_ & 0x00000001) == 0x00000001);
    }
    
    public long getMobileUpTraffic3G() {
      return mobileUpTraffic3G_;
    }

    public static final int MOBILEDOWNTRAFFIC3G_FIELD_NUMBER = 34;
    private long mobileDownTraffic3G_;
    
    public boolean hasMobileDownTraffic3G() {
      return ((bitField1_ & 0x00000002) == 0x00000002);
    }
    
    public long getMobileDownTraffic3G() {
      return mobileDownTraffic3G_;
    }

    public static final int MOBILEUPTRAFFIC4G_FIELD_NUMBER = 35;
    private long mobileUpTraffic4G_;
    
    public boolean hasMobileUpTraffic4G() {
      return ((bitField1_ & 0x00000004) == 0x00000004);
    }
    
    public long getMobileUpTraffic4G() {
      return mobileUpTraffic4G_;
    }

    public static final int MOBILEDOWNTRAFFIC4G_FIELD_NUMBER = 36;
    private long mobileDownTraffic4G_;
    
    public boolean hasMobileDownTraffic4G() {
      return ((bitField1_ & 0x00000008) == 0x00000008);
    }
    
    public long getMobileDownTraffic4G() {
      return mobileDownTraffic4G_;
    }

    public static final int OPERATIME_FIELD_NUMBER = 37;
    private long operaTime_;
    
    public boolean hasOperaTime() {
      return ((bitField1_ & 0x00000010) == 0x00000010);
    }
    
    public long getOperaTime() {
      return operaTime_;
    }

    public static final int SPEED_FIELD_NUMBER = 38;
    private double speed_;
    
    public boolean hasSpeed() {
      return ((bitField1_ & 0x00000020) == 0x00000020);
    }
    
    public double getSpeed() {
      return speed_;
    }

    public static final int WIFIBSSID_FIELD_NUMBER = 39;
    private volatile Object wifiBssid_;
    
    public boolean hasWifiBssid() {
      return ((bitField1_ & 0x00000040) == 0x00000040);
    }
    
    public String getWifiBssid() {
      Object ref = wifiBssid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          wifiBssid_ = s;
        }
        return s;
      }
    }
    
    public ByteString
        getWifiBssidBytes() {
      Object ref = wifiBssid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        wifiBssid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIFISSID_FIELD_NUMBER = 40;
    private volatile Object wifiSSid_;
    
    public boolean hasWifiSSid() {
      return ((bitField1_ & 0x00000080) == 0x00000080);
    }
    
    public String getWifiSSid() {
      Object ref = wifiSSid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          wifiSSid_ = s;
        }
        return s;
      }
    }
    
    public ByteString
        getWifiSSidBytes() {
      Object ref = wifiSSid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        wifiSSid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SID_FIELD_NUMBER = 41;
    private volatile Object sid_;
    
    public boolean hasSid() {
      return ((bitField1_ & 0x00000100) == 0x00000100);
    }
    
    public String getSid() {
      Object ref = sid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sid_ = s;
        }
        return s;
      }
    }
    
    public ByteString
        getSidBytes() {
      Object ref = sid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERID_FIELD_NUMBER = 42;
    private volatile Object userID_;
    
    public boolean hasUserID() {
      return ((bitField1_ & 0x00000200) == 0x00000200);
    }
    
    public String getUserID() {
      Object ref = userID_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userID_ = s;
        }
        return s;
      }
    }
    
    public ByteString
        getUserIDBytes() {
      Object ref = userID_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        userID_ = b;
        return b;
      } else {
        return (ByteString) ref;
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
        output.writeInt32(5, lac_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, cid_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, cdmaSID_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, cdmaNID_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, ltePCI_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, lteSINR_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, lteRSRP_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, lteRSRQ_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, lteRSSNR_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(14, lteCQI_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(15, off4GTimes_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeInt32(16, wifiLindSpeed_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeInt32(17, wifiRssi_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt32(18, wifiNetworkID_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeInt32(19, wifiFrequency_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeInt64(20, connectTime_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeInt64(21, good4GTime_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeInt64(22, bad4GTime_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeInt64(23, calTime_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeInt64(24, off4GTime_);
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
        output.writeDouble(38, speed_);
      }
      if (((bitField1_ & 0x00000040) == 0x00000040)) {
        GeneratedMessageV3.writeString(output, 39, wifiBssid_);
      }
      if (((bitField1_ & 0x00000080) == 0x00000080)) {
        GeneratedMessageV3.writeString(output, 40, wifiSSid_);
      }
      if (((bitField1_ & 0x00000100) == 0x00000100)) {
        GeneratedMessageV3.writeString(output, 41, sid_);
      }
      if (((bitField1_ & 0x00000200) == 0x00000200)) {
        GeneratedMessageV3.writeString(output, 42, userID_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, networkType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, signalType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, strength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, offType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, lac_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, cid_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, cdmaSID_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, cdmaNID_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, ltePCI_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(10, lteSINR_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt32Size(11, lteRSRP_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(12, lteRSRQ_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt32Size(13, lteRSSNR_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt32Size(14, lteCQI_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeInt32Size(15, off4GTimes_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeInt32Size(16, wifiLindSpeed_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeInt32Size(17, wifiRssi_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeInt32Size(18, wifiNetworkID_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += CodedOutputStream
          .computeInt32Size(19, wifiFrequency_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += CodedOutputStream
          .computeInt64Size(20, connectTime_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += CodedOutputStream
          .computeInt64Size(21, good4GTime_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += CodedOutputStream
          .computeInt64Size(22, bad4GTime_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += CodedOutputStream
          .computeInt64Size(23, calTime_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += CodedOutputStream
          .computeInt64Size(24, off4GTime_);
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += CodedOutputStream
          .computeInt64Size(25, totalUpTraffic_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        size += CodedOutputStream
          .computeInt64Size(26, totalDownTraffic_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        size += CodedOutputStream
          .computeInt64Size(27, wifiUpTraffic_);
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        size += CodedOutputStream
          .computeInt64Size(28, wifiDownTraffic_);
      }
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        size += CodedOutputStream
          .computeInt64Size(29, mobileUpTraffic_);
      }
      if (((bitField0_ & 0x20000000) == 0x20000000)) {
        size += CodedOutputStream
          .computeInt64Size(30, mobileDownTraffic_);
      }
      if (((bitField0_ & 0x40000000) == 0x40000000)) {
        size += CodedOutputStream
          .computeInt64Size(31, mobileUpTraffic2G_);
      }
      if (((bitField0_ & 0x80000000) == 0x80000000)) {
        size += CodedOutputStream
          .computeInt64Size(32, mobileDownTraffic2G_);
      }
      if (((bitField1_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(33, mobileUpTraffic3G_);
      }
      if (((bitField1_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(34, mobileDownTraffic3G_);
      }
      if (((bitField1_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(35, mobileUpTraffic4G_);
      }
      if (((bitField1_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(36, mobileDownTraffic4G_);
      }
      if (((bitField1_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(37, operaTime_);
      }
      if (((bitField1_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeDoubleSize(38, speed_);
      }
      if (((bitField1_ & 0x00000040) == 0x00000040)) {
        size += GeneratedMessageV3.computeStringSize(39, wifiBssid_);
      }
      if (((bitField1_ & 0x00000080) == 0x00000080)) {
        size += GeneratedMessageV3.computeStringSize(40, wifiSSid_);
      }
      if (((bitField1_ & 0x00000100) == 0x00000100)) {
        size += GeneratedMessageV3.computeStringSize(41, sid_);
      }
      if (((bitField1_ & 0x00000200) == 0x00000200)) {
        size += GeneratedMessageV3.computeStringSize(42, userID_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof NetworkInfo)) {
        return super.equals(obj);
      }
      NetworkInfo other = (NetworkInfo) obj;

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
      result = result && (hasLAC() == other.hasLAC());
      if (hasLAC()) {
        result = result && (getLAC()
            == other.getLAC());
      }
      result = result && (hasCID() == other.hasCID());
      if (hasCID()) {
        result = result && (getCID()
            == other.getCID());
      }
      result = result && (hasCdmaSID() == other.hasCdmaSID());
      if (hasCdmaSID()) {
        result = result && (getCdmaSID()
            == other.getCdmaSID());
      }
      result = result && (hasCdmaNID() == other.hasCdmaNID());
      if (hasCdmaNID()) {
        result = result && (getCdmaNID()
            == other.getCdmaNID());
      }
      result = result && (hasLtePCI() == other.hasLtePCI());
      if (hasLtePCI()) {
        result = result && (getLtePCI()
            == other.getLtePCI());
      }
      result = result && (hasLteSINR() == other.hasLteSINR());
      if (hasLteSINR()) {
        result = result && (getLteSINR()
            == other.getLteSINR());
      }
      result = result && (hasLteRSRP() == other.hasLteRSRP());
      if (hasLteRSRP()) {
        result = result && (getLteRSRP()
            == other.getLteRSRP());
      }
      result = result && (hasLteRSRQ() == other.hasLteRSRQ());
      if (hasLteRSRQ()) {
        result = result && (getLteRSRQ()
            == other.getLteRSRQ());
      }
      result = result && (hasLteRSSNR() == other.hasLteRSSNR());
      if (hasLteRSSNR()) {
        result = result && (getLteRSSNR()
            == other.getLteRSSNR());
      }
      result = result && (hasLteCQI() == other.hasLteCQI());
      if (hasLteCQI()) {
        result = result && (getLteCQI()
            == other.getLteCQI());
      }
      result = result && (hasOff4GTimes() == other.hasOff4GTimes());
      if (hasOff4GTimes()) {
        result = result && (getOff4GTimes()
            == other.getOff4GTimes());
      }
      result = result && (hasWifiLindSpeed() == other.hasWifiLindSpeed());
      if (hasWifiLindSpeed()) {
        result = result && (getWifiLindSpeed()
            == other.getWifiLindSpeed());
      }
      result = result && (hasWifiRssi() == other.hasWifiRssi());
      if (hasWifiRssi()) {
        result = result && (getWifiRssi()
            == other.getWifiRssi());
      }
      result = result && (hasWifiNetworkID() == other.hasWifiNetworkID());
      if (hasWifiNetworkID()) {
        result = result && (getWifiNetworkID()
            == other.getWifiNetworkID());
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
      result = result && (hasBad4GTime() == other.hasBad4GTime());
      if (hasBad4GTime()) {
        result = result && (getBad4GTime()
            == other.getBad4GTime());
      }
      result = result && (hasCalTime() == other.hasCalTime());
      if (hasCalTime()) {
        result = result && (getCalTime()
            == other.getCalTime());
      }
      result = result && (hasOff4GTime() == other.hasOff4GTime());
      if (hasOff4GTime()) {
        result = result && (getOff4GTime()
            == other.getOff4GTime());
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
        result = result && (
            Double.doubleToLongBits(getSpeed())
            == Double.doubleToLongBits(
                other.getSpeed()));
      }
      result = result && (hasWifiBssid() == other.hasWifiBssid());
      if (hasWifiBssid()) {
        result = result && getWifiBssid()
            .equals(other.getWifiBssid());
      }
      result = result && (hasWifiSSid() == other.hasWifiSSid());
      if (hasWifiSSid()) {
        result = result && getWifiSSid()
            .equals(other.getWifiSSid());
      }
      result = result && (hasSid() == other.hasSid());
      if (hasSid()) {
        result = result && getSid()
            .equals(other.getSid());
      }
      result = result && (hasUserID() == other.hasUserID());
      if (hasUserID()) {
        result = result && getUserID()
            .equals(other.getUserID());
      }
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasNetworkType()) {
        hash = (37 * hash) + NETWORKTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getNetworkType();
      }
      if (hasSignalType()) {
        hash = (37 * hash) + SIGNALTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getSignalType();
      }
      if (hasStrength()) {
        hash = (37 * hash) + STRENGTH_FIELD_NUMBER;
        hash = (53 * hash) + getStrength();
      }
      if (hasOffType()) {
        hash = (37 * hash) + OFFTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getOffType();
      }
      if (hasLAC()) {
        hash = (37 * hash) + LAC_FIELD_NUMBER;
        hash = (53 * hash) + getLAC();
      }
      if (hasCID()) {
        hash = (37 * hash) + CID_FIELD_NUMBER;
        hash = (53 * hash) + getCID();
      }
      if (hasCdmaSID()) {
        hash = (37 * hash) + CDMASID_FIELD_NUMBER;
        hash = (53 * hash) + getCdmaSID();
      }
      if (hasCdmaNID()) {
        hash = (37 * hash) + CDMANID_FIELD_NUMBER;
        hash = (53 * hash) + getCdmaNID();
      }
      if (hasLtePCI()) {
        hash = (37 * hash) + LTEPCI_FIELD_NUMBER;
        hash = (53 * hash) + getLtePCI();
      }
      if (hasLteSINR()) {
        hash = (37 * hash) + LTESINR_FIELD_NUMBER;
        hash = (53 * hash) + getLteSINR();
      }
      if (hasLteRSRP()) {
        hash = (37 * hash) + LTERSRP_FIELD_NUMBER;
        hash = (53 * hash) + getLteRSRP();
      }
      if (hasLteRSRQ()) {
        hash = (37 * hash) + LTERSRQ_FIELD_NUMBER;
        hash = (53 * hash) + getLteRSRQ();
      }
      if (hasLteRSSNR()) {
        hash = (37 * hash) + LTERSSNR_FIELD_NUMBER;
        hash = (53 * hash) + getLteRSSNR();
      }
      if (hasLteCQI()) {
        hash = (37 * hash) + LTECQI_FIELD_NUMBER;
        hash = (53 * hash) + getLteCQI();
      }
      if (hasOff4GTimes()) {
        hash = (37 * hash) + OFF4GTIMES_FIELD_NUMBER;
        hash = (53 * hash) + getOff4GTimes();
      }
      if (hasWifiLindSpeed()) {
        hash = (37 * hash) + WIFILINDSPEED_FIELD_NUMBER;
        hash = (53 * hash) + getWifiLindSpeed();
      }
      if (hasWifiRssi()) {
        hash = (37 * hash) + WIFIRSSI_FIELD_NUMBER;
        hash = (53 * hash) + getWifiRssi();
      }
      if (hasWifiNetworkID()) {
        hash = (37 * hash) + WIFINETWORKID_FIELD_NUMBER;
        hash = (53 * hash) + getWifiNetworkID();
      }
      if (hasWifiFrequency()) {
        hash = (37 * hash) + WIFIFREQUENCY_FIELD_NUMBER;
        hash = (53 * hash) + getWifiFrequency();
      }
      if (hasConnectTime()) {
        hash = (37 * hash) + CONNECTTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getConnectTime());
      }
      if (hasGood4GTime()) {
        hash = (37 * hash) + GOOD4GTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getGood4GTime());
      }
      if (hasBad4GTime()) {
        hash = (37 * hash) + BAD4GTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getBad4GTime());
      }
      if (hasCalTime()) {
        hash = (37 * hash) + CALTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getCalTime());
      }
      if (hasOff4GTime()) {
        hash = (37 * hash) + OFF4GTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getOff4GTime());
      }
      if (hasTotalUpTraffic()) {
        hash = (37 * hash) + TOTALUPTRAFFIC_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getTotalUpTraffic());
      }
      if (hasTotalDownTraffic()) {
        hash = (37 * hash) + TOTALDOWNTRAFFIC_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getTotalDownTraffic());
      }
      if (hasWifiUpTraffic()) {
        hash = (37 * hash) + WIFIUPTRAFFIC_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getWifiUpTraffic());
      }
      if (hasWifiDownTraffic()) {
        hash = (37 * hash) + WIFIDOWNTRAFFIC_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getWifiDownTraffic());
      }
      if (hasMobileUpTraffic()) {
        hash = (37 * hash) + MOBILEUPTRAFFIC_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileUpTraffic());
      }
      if (hasMobileDownTraffic()) {
        hash = (37 * hash) + MOBILEDOWNTRAFFIC_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileDownTraffic());
      }
      if (hasMobileUpTraffic2G()) {
        hash = (37 * hash) + MOBILEUPTRAFFIC2G_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileUpTraffic2G());
      }
      if (hasMobileDownTraffic2G()) {
        hash = (37 * hash) + MOBILEDOWNTRAFFIC2G_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileDownTraffic2G());
      }
      if (hasMobileUpTraffic3G()) {
        hash = (37 * hash) + MOBILEUPTRAFFIC3G_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileUpTraffic3G());
      }
      if (hasMobileDownTraffic3G()) {
        hash = (37 * hash) + MOBILEDOWNTRAFFIC3G_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileDownTraffic3G());
      }
      if (hasMobileUpTraffic4G()) {
        hash = (37 * hash) + MOBILEUPTRAFFIC4G_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileUpTraffic4G());
      }
      if (hasMobileDownTraffic4G()) {
        hash = (37 * hash) + MOBILEDOWNTRAFFIC4G_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getMobileDownTraffic4G());
      }
      if (hasOperaTime()) {
        hash = (37 * hash) + OPERATIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getOperaTime());
      }
      if (hasSpeed()) {
        hash = (37 * hash) + SPEED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getSpeed()));
      }
      if (hasWifiBssid()) {
        hash = (37 * hash) + WIFIBSSID_FIELD_NUMBER;
        hash = (53 * hash) + getWifiBssid().hashCode();
      }
      if (hasWifiSSid()) {
        hash = (37 * hash) + WIFISSID_FIELD_NUMBER;
        hash = (53 * hash) + getWifiSSid().hashCode();
      }
      if (hasSid()) {
        hash = (37 * hash) + SID_FIELD_NUMBER;
        hash = (53 * hash) + getSid().hashCode();
      }
      if (hasUserID()) {
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserID().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static NetworkInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NetworkInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NetworkInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NetworkInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NetworkInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NetworkInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NetworkInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static NetworkInfo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static NetworkInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static NetworkInfo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static NetworkInfo parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static NetworkInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NetworkInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        NetworkInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Network.messageDescriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Network.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NetworkInfo.class, Builder.class);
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
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        super.clear();
        networkType_ = -1;
        bitField0_ = (bitField0_ & ~0x00000001);
        signalType_ = -1;
        bitField0_ = (bitField0_ & ~0x00000002);
        strength_ = -1;
        bitField0_ = (bitField0_ & ~0x00000004);
        offType_ = -1;
        bitField0_ = (bitField0_ & ~0x00000008);
        lac_ = -1;
        bitField0_ = (bitField0_ & ~0x00000010);
        cid_ = -1;
        bitField0_ = (bitField0_ & ~0x00000020);
        cdmaSID_ = -1;
        bitField0_ = (bitField0_ & ~0x00000040);
        cdmaNID_ = -1;
        bitField0_ = (bitField0_ & ~0x00000080);
        ltePCI_ = -1;
        bitField0_ = (bitField0_ & ~0x00000100);
        lteSINR_ = -1;
        bitField0_ = (bitField0_ & ~0x00000200);
        lteRSRP_ = -1;
        bitField0_ = (bitField0_ & ~0x00000400);
        lteRSRQ_ = -1;
        bitField0_ = (bitField0_ & ~0x00000800);
        lteRSSNR_ = -1;
        bitField0_ = (bitField0_ & ~0x00001000);
        lteCQI_ = -1;
        bitField0_ = (bitField0_ & ~0x00002000);
        off4GTimes_ = -1;
        bitField0_ = (bitField0_ & ~0x00004000);
        wifiLindSpeed_ = -1;
        bitField0_ = (bitField0_ & ~0x00008000);
        wifiRssi_ = -1;
        bitField0_ = (bitField0_ & ~0x00010000);
        wifiNetworkID_ = -1;
        bitField0_ = (bitField0_ & ~0x00020000);
        wifiFrequency_ = -1;
        bitField0_ = (bitField0_ & ~0x00040000);
        connectTime_ = -1L;
        bitField0_ = (bitField0_ & ~0x00080000);
        good4GTime_ = -1L;
        bitField0_ = (bitField0_ & ~0x00100000);
        bad4GTime_ = -1L;
        bitField0_ = (bitField0_ & ~0x00200000);
        calTime_ = -1L;
        bitField0_ = (bitField0_ & ~0x00400000);
        off4GTime_ = -1L;
        bitField0_ = (bitField0_ & ~0x00800000);
        totalUpTraffic_ = -1L;
        bitField0_ = (bitField0_ & ~0x01000000);
        totalDownTraffic_ = -1L;
        bitField0_ = (bitField0_ & ~0x02000000);
        wifiUpTraffic_ = -1L;
        bitField0_ = (bitField0_ & ~0x04000000);
        wifiDownTraffic_ = -1L;
        bitField0_ = (bitField0_ & ~0x08000000);
        mobileUpTraffic_ = -1L;
        bitField0_ = (bitField0_ & ~0x10000000);
        mobileDownTraffic_ = -1L;
        bitField0_ = (bitField0_ & ~0x20000000);
        mobileUpTraffic2G_ = -1L;
        bitField0_ = (bitField0_ & ~0x40000000);
        mobileDownTraffic2G_ = -1L;
        bitField0_ = (bitField0_ & ~0x80000000);
        mobileUpTraffic3G_ = -1L;
        bitField1_ = (bitField1_ & ~0x00000001);
        mobileDownTraffic3G_ = -1L;
        bitField1_ = (bitField1_ & ~0x00000002);
        mobileUpTraffic4G_ = -1L;
        bitField1_ = (bitField1_ & ~0x00000004);
        mobileDownTraffic4G_ = -1L;
        bitField1_ = (bitField1_ & ~0x00000008);
        operaTime_ = -1L;
        bitField1_ = (bitField1_ & ~0x00000010);
        speed_ = -1D;
        bitField1_ = (bitField1_ & ~0x00000020);
        wifiBssid_ = "-";
        bitField1_ = (bitField1_ & ~0x00000040);
        wifiSSid_ = "-";
        bitField1_ = (bitField1_ & ~0x00000080);
        sid_ = "-";
        bitField1_ = (bitField1_ & ~0x00000100);
        userID_ = "-";
        bitField1_ = (bitField1_ & ~0x00000200);
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Network.messageDescriptor;
      }

      public NetworkInfo getDefaultInstanceForType() {
        return NetworkInfo.getDefaultInstance();
      }

      public NetworkInfo build() {
        NetworkInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public NetworkInfo buildPartial() {
        NetworkInfo result = new NetworkInfo(this);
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
        result.lac_ = lac_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.cid_ = cid_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.cdmaSID_ = cdmaSID_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.cdmaNID_ = cdmaNID_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.ltePCI_ = ltePCI_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.lteSINR_ = lteSINR_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.lteRSRP_ = lteRSRP_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.lteRSRQ_ = lteRSRQ_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.lteRSSNR_ = lteRSSNR_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.lteCQI_ = lteCQI_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.off4GTimes_ = off4GTimes_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.wifiLindSpeed_ = wifiLindSpeed_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.wifiRssi_ = wifiRssi_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.wifiNetworkID_ = wifiNetworkID_;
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
        result.bad4GTime_ = bad4GTime_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.calTime_ = calTime_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.off4GTime_ = off4GTime_;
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
        result.wifiBssid_ = wifiBssid_;
        if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
          to_bitField1_ |= 0x00000080;
        }
        result.wifiSSid_ = wifiSSid_;
        if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
          to_bitField1_ |= 0x00000100;
        }
        result.sid_ = sid_;
        if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
          to_bitField1_ |= 0x00000200;
        }
        result.userID_ = userID_;
        result.bitField0_ = to_bitField0_;
        result.bitField1_ = to_bitField1_;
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
        if (other instanceof NetworkInfo) {
          return mergeFrom((NetworkInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(NetworkInfo other) {
        if (other == NetworkInfo.getDefaultInstance()) return this;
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
        if (other.hasLAC()) {
          setLAC(other.getLAC());
        }
        if (other.hasCID()) {
          setCID(other.getCID());
        }
        if (other.hasCdmaSID()) {
          setCdmaSID(other.getCdmaSID());
        }
        if (other.hasCdmaNID()) {
          setCdmaNID(other.getCdmaNID());
        }
        if (other.hasLtePCI()) {
          setLtePCI(other.getLtePCI());
        }
        if (other.hasLteSINR()) {
          setLteSINR(other.getLteSINR());
        }
        if (other.hasLteRSRP()) {
          setLteRSRP(other.getLteRSRP());
        }
        if (other.hasLteRSRQ()) {
          setLteRSRQ(other.getLteRSRQ());
        }
        if (other.hasLteRSSNR()) {
          setLteRSSNR(other.getLteRSSNR());
        }
        if (other.hasLteCQI()) {
          setLteCQI(other.getLteCQI());
        }
        if (other.hasOff4GTimes()) {
          setOff4GTimes(other.getOff4GTimes());
        }
        if (other.hasWifiLindSpeed()) {
          setWifiLindSpeed(other.getWifiLindSpeed());
        }
        if (other.hasWifiRssi()) {
          setWifiRssi(other.getWifiRssi());
        }
        if (other.hasWifiNetworkID()) {
          setWifiNetworkID(other.getWifiNetworkID());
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
        if (other.hasBad4GTime()) {
          setBad4GTime(other.getBad4GTime());
        }
        if (other.hasCalTime()) {
          setCalTime(other.getCalTime());
        }
        if (other.hasOff4GTime()) {
          setOff4GTime(other.getOff4GTime());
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
          bitField1_ |= 0x00000040;
          wifiBssid_ = other.wifiBssid_;
          onChanged();
        }
        if (other.hasWifiSSid()) {
          bitField1_ |= 0x00000080;
          wifiSSid_ = other.wifiSSid_;
          onChanged();
        }
        if (other.hasSid()) {
          bitField1_ |= 0x00000100;
          sid_ = other.sid_;
          onChanged();
        }
        if (other.hasUserID()) {
          bitField1_ |= 0x00000200;
          userID_ = other.userID_;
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
        NetworkInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (NetworkInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      private int bitField1_;

      private int networkType_ = -1;
      
      public boolean hasNetworkType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getNetworkType() {
        return networkType_;
      }
      
      public Builder setNetworkType(int value) {
        bitField0_ |= 0x00000001;
        networkType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearNetworkType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        networkType_ = -1;
        onChanged();
        return this;
      }

      private int signalType_ = -1;
      
      public boolean hasSignalType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public int getSignalType() {
        return signalType_;
      }
      
      public Builder setSignalType(int value) {
        bitField0_ |= 0x00000002;
        signalType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSignalType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        signalType_ = -1;
        onChanged();
        return this;
      }

      private int strength_ = -1;
      
      public boolean hasStrength() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public int getStrength() {
        return strength_;
      }
      
      public Builder setStrength(int value) {
        bitField0_ |= 0x00000004;
        strength_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearStrength() {
        bitField0_ = (bitField0_ & ~0x00000004);
        strength_ = -1;
        onChanged();
        return this;
      }

      private int offType_ = -1;
      
      public boolean hasOffType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public int getOffType() {
        return offType_;
      }
      
      public Builder setOffType(int value) {
        bitField0_ |= 0x00000008;
        offType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOffType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        offType_ = -1;
        onChanged();
        return this;
      }

      private int lac_ = -1;
      
      public boolean hasLAC() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      public int getLAC() {
        return lac_;
      }
      
      public Builder setLAC(int value) {
        bitField0_ |= 0x00000010;
        lac_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLAC() {
        bitField0_ = (bitField0_ & ~0x00000010);
        lac_ = -1;
        onChanged();
        return this;
      }

      private int cid_ = -1;
      
      public boolean hasCID() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      
      public int getCID() {
        return cid_;
      }
      
      public Builder setCID(int value) {
        bitField0_ |= 0x00000020;
        cid_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCID() {
        bitField0_ = (bitField0_ & ~0x00000020);
        cid_ = -1;
        onChanged();
        return this;
      }

      private int cdmaSID_ = -1;
      
      public boolean hasCdmaSID() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      
      public int getCdmaSID() {
        return cdmaSID_;
      }
      
      public Builder setCdmaSID(int value) {
        bitField0_ |= 0x00000040;
        cdmaSID_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCdmaSID() {
        bitField0_ = (bitField0_ & ~0x00000040);
        cdmaSID_ = -1;
        onChanged();
        return this;
      }

      private int cdmaNID_ = -1;
      
      public boolean hasCdmaNID() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      
      public int getCdmaNID() {
        return cdmaNID_;
      }
      
      public Builder setCdmaNID(int value) {
        bitField0_ |= 0x00000080;
        cdmaNID_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCdmaNID() {
        bitField0_ = (bitField0_ & ~0x00000080);
        cdmaNID_ = -1;
        onChanged();
        return this;
      }

      private int ltePCI_ = -1;
      
      public boolean hasLtePCI() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      
      public int getLtePCI() {
        return ltePCI_;
      }
      
      public Builder setLtePCI(int value) {
        bitField0_ |= 0x00000100;
        ltePCI_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLtePCI() {
        bitField0_ = (bitField0_ & ~0x00000100);
        ltePCI_ = -1;
        onChanged();
        return this;
      }

      private int lteSINR_ = -1;
      
      public boolean hasLteSINR() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      
      public int getLteSINR() {
        return lteSINR_;
      }
      
      public Builder setLteSINR(int value) {
        bitField0_ |= 0x00000200;
        lteSINR_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLteSINR() {
        bitField0_ = (bitField0_ & ~0x00000200);
        lteSINR_ = -1;
        onChanged();
        return this;
      }

      private int lteRSRP_ = -1;
      
      public boolean hasLteRSRP() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      
      public int getLteRSRP() {
        return lteRSRP_;
      }
      
      public Builder setLteRSRP(int value) {
        bitField0_ |= 0x00000400;
        lteRSRP_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLteRSRP() {
        bitField0_ = (bitField0_ & ~0x00000400);
        lteRSRP_ = -1;
        onChanged();
        return this;
      }

      private int lteRSRQ_ = -1;
      
      public boolean hasLteRSRQ() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      
      public int getLteRSRQ() {
        return lteRSRQ_;
      }
      
      public Builder setLteRSRQ(int value) {
        bitField0_ |= 0x00000800;
        lteRSRQ_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLteRSRQ() {
        bitField0_ = (bitField0_ & ~0x00000800);
        lteRSRQ_ = -1;
        onChanged();
        return this;
      }

      private int lteRSSNR_ = -1;
      
      public boolean hasLteRSSNR() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      
      public int getLteRSSNR() {
        return lteRSSNR_;
      }
      
      public Builder setLteRSSNR(int value) {
        bitField0_ |= 0x00001000;
        lteRSSNR_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLteRSSNR() {
        bitField0_ = (bitField0_ & ~0x00001000);
        lteRSSNR_ = -1;
        onChanged();
        return this;
      }

      private int lteCQI_ = -1;
      
      public boolean hasLteCQI() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      
      public int getLteCQI() {
        return lteCQI_;
      }
      
      public Builder setLteCQI(int value) {
        bitField0_ |= 0x00002000;
        lteCQI_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearLteCQI() {
        bitField0_ = (bitField0_ & ~0x00002000);
        lteCQI_ = -1;
        onChanged();
        return this;
      }

      private int off4GTimes_ = -1;
      
      public boolean hasOff4GTimes() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      
      public int getOff4GTimes() {
        return off4GTimes_;
      }
      
      public Builder setOff4GTimes(int value) {
        bitField0_ |= 0x00004000;
        off4GTimes_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOff4GTimes() {
        bitField0_ = (bitField0_ & ~0x00004000);
        off4GTimes_ = -1;
        onChanged();
        return this;
      }

      private int wifiLindSpeed_ = -1;
      
      public boolean hasWifiLindSpeed() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      
      public int getWifiLindSpeed() {
        return wifiLindSpeed_;
      }
      
      public Builder setWifiLindSpeed(int value) {
        bitField0_ |= 0x00008000;
        wifiLindSpeed_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiLindSpeed() {
        bitField0_ = (bitField0_ & ~0x00008000);
        wifiLindSpeed_ = -1;
        onChanged();
        return this;
      }

      private int wifiRssi_ = -1;
      
      public boolean hasWifiRssi() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      
      public int getWifiRssi() {
        return wifiRssi_;
      }
      
      public Builder setWifiRssi(int value) {
        bitField0_ |= 0x00010000;
        wifiRssi_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiRssi() {
        bitField0_ = (bitField0_ & ~0x00010000);
        wifiRssi_ = -1;
        onChanged();
        return this;
      }

      private int wifiNetworkID_ = -1;
      
      public boolean hasWifiNetworkID() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      
      public int getWifiNetworkID() {
        return wifiNetworkID_;
      }
      
      public Builder setWifiNetworkID(int value) {
        bitField0_ |= 0x00020000;
        wifiNetworkID_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiNetworkID() {
        bitField0_ = (bitField0_ & ~0x00020000);
        wifiNetworkID_ = -1;
        onChanged();
        return this;
      }

      private int wifiFrequency_ = -1;
      
      public boolean hasWifiFrequency() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      
      public int getWifiFrequency() {
        return wifiFrequency_;
      }
      
      public Builder setWifiFrequency(int value) {
        bitField0_ |= 0x00040000;
        wifiFrequency_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiFrequency() {
        bitField0_ = (bitField0_ & ~0x00040000);
        wifiFrequency_ = -1;
        onChanged();
        return this;
      }

      private long connectTime_ = -1L;
      
      public boolean hasConnectTime() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      
      public long getConnectTime() {
        return connectTime_;
      }
      
      public Builder setConnectTime(long value) {
        bitField0_ |= 0x00080000;
        connectTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearConnectTime() {
        bitField0_ = (bitField0_ & ~0x00080000);
        connectTime_ = -1L;
        onChanged();
        return this;
      }

      private long good4GTime_ = -1L;
      
      public boolean hasGood4GTime() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      
      public long getGood4GTime() {
        return good4GTime_;
      }
      
      public Builder setGood4GTime(long value) {
        bitField0_ |= 0x00100000;
        good4GTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearGood4GTime() {
        bitField0_ = (bitField0_ & ~0x00100000);
        good4GTime_ = -1L;
        onChanged();
        return this;
      }

      private long bad4GTime_ = -1L;
      
      public boolean hasBad4GTime() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      
      public long getBad4GTime() {
        return bad4GTime_;
      }
      
      public Builder setBad4GTime(long value) {
        bitField0_ |= 0x00200000;
        bad4GTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearBad4GTime() {
        bitField0_ = (bitField0_ & ~0x00200000);
        bad4GTime_ = -1L;
        onChanged();
        return this;
      }

      private long calTime_ = -1L;
      
      public boolean hasCalTime() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      
      public long getCalTime() {
        return calTime_;
      }
      
      public Builder setCalTime(long value) {
        bitField0_ |= 0x00400000;
        calTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCalTime() {
        bitField0_ = (bitField0_ & ~0x00400000);
        calTime_ = -1L;
        onChanged();
        return this;
      }

      private long off4GTime_ = -1L;
      
      public boolean hasOff4GTime() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      
      public long getOff4GTime() {
        return off4GTime_;
      }
      
      public Builder setOff4GTime(long value) {
        bitField0_ |= 0x00800000;
        off4GTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOff4GTime() {
        bitField0_ = (bitField0_ & ~0x00800000);
        off4GTime_ = -1L;
        onChanged();
        return this;
      }

      private long totalUpTraffic_ = -1L;
      
      public boolean hasTotalUpTraffic() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
      
      public long getTotalUpTraffic() {
        return totalUpTraffic_;
      }
      
      public Builder setTotalUpTraffic(long value) {
        bitField0_ |= 0x01000000;
        totalUpTraffic_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTotalUpTraffic() {
        bitField0_ = (bitField0_ & ~0x01000000);
        totalUpTraffic_ = -1L;
        onChanged();
        return this;
      }

      private long totalDownTraffic_ = -1L;
      
      public boolean hasTotalDownTraffic() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
      }
      
      public long getTotalDownTraffic() {
        return totalDownTraffic_;
      }
      
      public Builder setTotalDownTraffic(long value) {
        bitField0_ |= 0x02000000;
        totalDownTraffic_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTotalDownTraffic() {
        bitField0_ = (bitField0_ & ~0x02000000);
        totalDownTraffic_ = -1L;
        onChanged();
        return this;
      }

      private long wifiUpTraffic_ = -1L;
      
      public boolean hasWifiUpTraffic() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      
      public long getWifiUpTraffic() {
        return wifiUpTraffic_;
      }
      
      public Builder setWifiUpTraffic(long value) {
        bitField0_ |= 0x04000000;
        wifiUpTraffic_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiUpTraffic() {
        bitField0_ = (bitField0_ & ~0x04000000);
        wifiUpTraffic_ = -1L;
        onChanged();
        return this;
      }

      private long wifiDownTraffic_ = -1L;
      
      public boolean hasWifiDownTraffic() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
      }
      
      public long getWifiDownTraffic() {
        return wifiDownTraffic_;
      }
      
      public Builder setWifiDownTraffic(long value) {
        bitField0_ |= 0x08000000;
        wifiDownTraffic_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiDownTraffic() {
        bitField0_ = (bitField0_ & ~0x08000000);
        wifiDownTraffic_ = -1L;
        onChanged();
        return this;
      }

      private long mobileUpTraffic_ = -1L;
      
      public boolean hasMobileUpTraffic() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
      }
      
      public long getMobileUpTraffic() {
        return mobileUpTraffic_;
      }
      
      public Builder setMobileUpTraffic(long value) {
        bitField0_ |= 0x10000000;
        mobileUpTraffic_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileUpTraffic() {
        bitField0_ = (bitField0_ & ~0x10000000);
        mobileUpTraffic_ = -1L;
        onChanged();
        return this;
      }

      private long mobileDownTraffic_ = -1L;
      
      public boolean hasMobileDownTraffic() {
        return ((bitField0_ & 0x20000000) == 0x20000000);
      }
      
      public long getMobileDownTraffic() {
        return mobileDownTraffic_;
      }
      
      public Builder setMobileDownTraffic(long value) {
        bitField0_ |= 0x20000000;
        mobileDownTraffic_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileDownTraffic() {
        bitField0_ = (bitField0_ & ~0x20000000);
        mobileDownTraffic_ = -1L;
        onChanged();
        return this;
      }

      private long mobileUpTraffic2G_ = -1L;
      
      public boolean hasMobileUpTraffic2G() {
        return ((bitField0_ & 0x40000000) == 0x40000000);
      }
      
      public long getMobileUpTraffic2G() {
        return mobileUpTraffic2G_;
      }
      
      public Builder setMobileUpTraffic2G(long value) {
        bitField0_ |= 0x40000000;
        mobileUpTraffic2G_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileUpTraffic2G() {
        bitField0_ = (bitField0_ & ~0x40000000);
        mobileUpTraffic2G_ = -1L;
        onChanged();
        return this;
      }

      private long mobileDownTraffic2G_ = -1L;
      
      public boolean hasMobileDownTraffic2G() {
        return ((bitField0_ & 0x80000000) == 0x80000000);
      }
      
      public long getMobileDownTraffic2G() {
        return mobileDownTraffic2G_;
      }
      
      public Builder setMobileDownTraffic2G(long value) {
        bitField0_ |= 0x80000000;
        mobileDownTraffic2G_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileDownTraffic2G() {
        bitField0_ = (bitField0_ & ~0x80000000);
        mobileDownTraffic2G_ = -1L;
        onChanged();
        return this;
      }

      private long mobileUpTraffic3G_ = -1L;
      
      public boolean hasMobileUpTraffic3G() {
        return ((bitField1_ & 0x00000001) == 0x00000001);
      }
      
      public long getMobileUpTraffic3G() {
        return mobileUpTraffic3G_;
      }
      
      public Builder setMobileUpTraffic3G(long value) {
        bitField1_ |= 0x00000001;
        mobileUpTraffic3G_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileUpTraffic3G() {
        bitField1_ = (bitField1_ & ~0x00000001);
        mobileUpTraffic3G_ = -1L;
        onChanged();
        return this;
      }

      private long mobileDownTraffic3G_ = -1L;
      
      public boolean hasMobileDownTraffic3G() {
        return ((bitField1_ & 0x00000002) == 0x00000002);
      }
      
      public long getMobileDownTraffic3G() {
        return mobileDownTraffic3G_;
      }
      
      public Builder setMobileDownTraffic3G(long value) {
        bitField1_ |= 0x00000002;
        mobileDownTraffic3G_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileDownTraffic3G() {
        bitField1_ = (bitField1_ & ~0x00000002);
        mobileDownTraffic3G_ = -1L;
        onChanged();
        return this;
      }

      private long mobileUpTraffic4G_ = -1L;
      
      public boolean hasMobileUpTraffic4G() {
        return ((bitField1_ & 0x00000004) == 0x00000004);
      }
      
      public long getMobileUpTraffic4G() {
        return mobileUpTraffic4G_;
      }
      
      public Builder setMobileUpTraffic4G(long value) {
        bitField1_ |= 0x00000004;
        mobileUpTraffic4G_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileUpTraffic4G() {
        bitField1_ = (bitField1_ & ~0x00000004);
        mobileUpTraffic4G_ = -1L;
        onChanged();
        return this;
      }

      private long mobileDownTraffic4G_ = -1L;
      
      public boolean hasMobileDownTraffic4G() {
        return ((bitField1_ & 0x00000008) == 0x00000008);
      }
      
      public long getMobileDownTraffic4G() {
        return mobileDownTraffic4G_;
      }
      
      public Builder setMobileDownTraffic4G(long value) {
        bitField1_ |= 0x00000008;
        mobileDownTraffic4G_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobileDownTraffic4G() {
        bitField1_ = (bitField1_ & ~0x00000008);
        mobileDownTraffic4G_ = -1L;
        onChanged();
        return this;
      }

      private long operaTime_ = -1L;
      
      public boolean hasOperaTime() {
        return ((bitField1_ & 0x00000010) == 0x00000010);
      }
      
      public long getOperaTime() {
        return operaTime_;
      }
      
      public Builder setOperaTime(long value) {
        bitField1_ |= 0x00000010;
        operaTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOperaTime() {
        bitField1_ = (bitField1_ & ~0x00000010);
        operaTime_ = -1L;
        onChanged();
        return this;
      }

      private double speed_ = -1D;
      
      public boolean hasSpeed() {
        return ((bitField1_ & 0x00000020) == 0x00000020);
      }
      
      public double getSpeed() {
        return speed_;
      }
      
      public Builder setSpeed(double value) {
        bitField1_ |= 0x00000020;
        speed_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSpeed() {
        bitField1_ = (bitField1_ & ~0x00000020);
        speed_ = -1D;
        onChanged();
        return this;
      }

      private Object wifiBssid_ = "-";
      
      public boolean hasWifiBssid() {
        return ((bitField1_ & 0x00000040) == 0x00000040);
      }
      
      public String getWifiBssid() {
        Object ref = wifiBssid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            wifiBssid_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getWifiBssidBytes() {
        Object ref = wifiBssid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          wifiBssid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setWifiBssid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000040;
        wifiBssid_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiBssid() {
        bitField1_ = (bitField1_ & ~0x00000040);
        wifiBssid_ = getDefaultInstance().getWifiBssid();
        onChanged();
        return this;
      }
      
      public Builder setWifiBssidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000040;
        wifiBssid_ = value;
        onChanged();
        return this;
      }

      private Object wifiSSid_ = "-";
      
      public boolean hasWifiSSid() {
        return ((bitField1_ & 0x00000080) == 0x00000080);
      }
      
      public String getWifiSSid() {
        Object ref = wifiSSid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            wifiSSid_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getWifiSSidBytes() {
        Object ref = wifiSSid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          wifiSSid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setWifiSSid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000080;
        wifiSSid_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearWifiSSid() {
        bitField1_ = (bitField1_ & ~0x00000080);
        wifiSSid_ = getDefaultInstance().getWifiSSid();
        onChanged();
        return this;
      }
      
      public Builder setWifiSSidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000080;
        wifiSSid_ = value;
        onChanged();
        return this;
      }

      private Object sid_ = "-";
      
      public boolean hasSid() {
        return ((bitField1_ & 0x00000100) == 0x00000100);
      }
      
      public String getSid() {
        Object ref = sid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            sid_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getSidBytes() {
        Object ref = sid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setSid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000100;
        sid_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSid() {
        bitField1_ = (bitField1_ & ~0x00000100);
        sid_ = getDefaultInstance().getSid();
        onChanged();
        return this;
      }
      
      public Builder setSidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000100;
        sid_ = value;
        onChanged();
        return this;
      }

      private Object userID_ = "-";
      
      public boolean hasUserID() {
        return ((bitField1_ & 0x00000200) == 0x00000200);
      }
      
      public String getUserID() {
        Object ref = userID_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userID_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getUserIDBytes() {
        Object ref = userID_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          userID_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setUserID(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000200;
        userID_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearUserID() {
        bitField1_ = (bitField1_ & ~0x00000200);
        userID_ = getDefaultInstance().getUserID();
        onChanged();
        return this;
      }
      
      public Builder setUserIDBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000200;
        userID_ = value;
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

    
    private static final NetworkInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new NetworkInfo();
    }

    public static NetworkInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<NetworkInfo>
        PARSER = new AbstractParser<NetworkInfo>() {
      public NetworkInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new NetworkInfo(input, extensionRegistry);
      }
    };

    public static Parser<NetworkInfo> parser() {
      return PARSER;
    }

    @java.lang.Override
    public Parser<NetworkInfo> getParserForType() {
      return PARSER;
    }

    public NetworkInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final Descriptors.Descriptor
    messageDescriptor;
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
      "\n\021NetworkInfo.proto\022\035com.cn21.ued.apm.pbm" +
      "odel.data\"\213\010\n\013NetworkInfo\022\027\n\013networkType" +
      "\030\001 \001(\005:\002-1\022\026\n\nsignalType\030\002 \001(\005:\002-1\022\024\n\010s" +
      "trength\030\003 \001(\005:\002-1\022\023\n\007offType\030\004 \001(\005:\002-1\022\017" +
      "\n\003LAC\030\005 \001(\005:\002-1\022\017\n\003CID\030\006 \001(\005:\002-1\022\023\n\007cdmaS" +
      "ID\030\007 \001(\005:\002-1\022\023\n\007cdmaNID\030\010 \001(\005:\002-1\022\022\n\006ltePC" +
      "I\030\t \001(\005:\002-1\022\023\n\007lteSINR\030\n \001(\005:\002-1\022\023\n\007lteRS" +
      "RP\030\013 \001(\005:\002-1\022\023\n\007lteRSRQ\030\014 \001(\005:\002-1\022\024\n\010lteRS" +
      "SNR\030\r \001(\005:\002-1\022\022\n\006lteCQI\030\016 \001(\005:\002-1\022\026\n\noff" +
      "4GTimes\030\017 \001(\005:\002-1\022\031\n\rwifiLindSpeed\030\020 \001(\005:" +
      "\002-1\022\024\n\010wifiRssi\030\021 \001(\005:\002-1\022\031\n\rwifiNetworkI",
      "D\030\022 \001(\005:\002-1\022\031\n\rwifiFrequency\030\023 \001(\005:\002-1\022\027" +
      "\n\013connectTime\030\024 \001(\003:\002-1\022\026\n\ngood4GTime\030\025 " +
      "\001(\003:\002-1\022\025\n\tbad4GTime\030\026 \001(\003:\002-1\022\023\n\007calTim" +
      "e\030\027 \001(\003:\002-1\022\025\n\toff4GTime\030\030 \001(\003:\002-1\022\032\n\016to" +
      "talUpTraffic\030\031 \001(\003:\002-1\022\034\n\020totalDownTraf" +
      "fic\030\032 \001(\003:\002-1\022\031\n\rwifiUpTraffic\030\033 \001(\003:\002-1" +
      "\022\033\n\017wifiDownTraffic\030\034 \001(\003:\002-1\022\033\n\017mobileU" +
      "pTraffic\030\035 \001(\003:\002-1\022\035\n\021mobileDownTraffic\030\036" +
      " \001(\003:\002-1\022\035\n\021mobileUpTraffic2G\030\037 \001(\003:\002-1\022" +
      "\037\n\023mobileDownTraffic2G\030  \001(\003:\002-1\022\035\n\021mobi",
      "leUpTraffic3G\030! \001(\003:\002-1\022\037\n\023mobileDownTra" +
      "ffic3G\030\" \001(\003:\002-1\022\035\n\021mobileUpTraffic4G\030# " +
      "\001(\003:\002-1\022\037\n\023mobileDownTraffic4G\030$ \001(\003:\002-1" +
      "\022\025\n\toperaTime\030% \001(\003:\002-1\022\021\n\005speed\030& \001(\001:\002" +
      "-1\022\024\n\twifiBssid\030\' \001(\t:\001-\022\023\n\010wifiSSid\030( \001" +
      "(\t:\001-\022\016\n\003sid\030) \001(\t:\001-\022\021\n\006userID\030* \001(\t:\001" +
      "-B(\n\035com.cn21.ued.apm.pbmodel.dataB\007Netwo" +
      "rk"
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
    messageDescriptor =
      getDescriptor().      getMessageTypes().get(0);
    fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        messageDescriptor,
        new String[] { "NetworkType", "SignalType", "Strength", "OffType", "LAC", "CID", "CdmaSID", "CdmaNID", "LtePCI", "LteSINR", "LteRSRP", "LteRSRQ", "LteRSSNR", "LteCQI", "Off4GTimes", "WifiLindSpeed", "WifiRssi", "WifiNetworkID", "WifiFrequency", "ConnectTime", "Good4GTime", "Bad4GTime", "CalTime", "Off4GTime", "TotalUpTraffic", "TotalDownTraffic", "WifiUpTraffic", "WifiDownTraffic", "MobileUpTraffic", "MobileDownTraffic", "MobileUpTraffic2G", "MobileDownTraffic2G", "MobileUpTraffic3G", "MobileDownTraffic3G", "MobileUpTraffic4G", "MobileDownTraffic4G", "OperaTime", "Speed", "WifiBssid", "WifiSSid", "Sid", "UserID", });
  }
}
