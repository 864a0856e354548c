package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000OOo0;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;

import java.io.IOException;

public final class PageTraceProto
{
   static com.cn21.ued.a.M.g fileDescriptor;
   private static final com.cn21.ued.a.M.O000000o_2 descriptor;
   private static final com.cn21.ued.a.W.O00000o0 fieldAccessorTable;

   static {
      String[] descriptorData = {
         "",
         ""
      };
      // The assigner stores the built descriptor in fileDescriptor
      com.cn21.ued.a.M.g.O000000o(
        descriptorData, new com.cn21.ued.a.M.g[] {
        }, new SessionDescriptorAssigner());
      descriptor = PageTraceProto.getFileDescriptor().O0000O0o().get(0);
      fieldAccessorTable = new com.cn21.ued.a.W.O00000o0(
        PageTraceProto.descriptor,
        new String[] { "Battery", "EnterTime", "LeaveTime", "BeginLoadTime", "EndLoadTmie", "OperaTime", "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory", "PageMark", "PageName", "PrePageMark", "PrePageName", "", "NetType", "UserID", "TagXY" });
   }

   public static com.cn21.ued.a.M.g getFileDescriptor()
   {
      return PageTraceProto.fileDescriptor;
   }

   public static final class PageEvent extends com.cn21.ued.a.W
     implements com.cn21.ued.a.O00Oo00o
   {
      private static final com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent defaultInstance = new com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent();

      public static final com.cn21.ued.a.O00Oo0o0<com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent> PARSER = new SessionParser();
      private int bitField0_;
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
      private volatile Object pageMark;
      private volatile Object pageName;
      private volatile Object prePageMark;
      private volatile Object prePageName;
      private volatile Object text;
      private volatile Object netType;
      private volatile Object userId;
      private volatile Object tagXY;
      private byte memoizedIsInitialized;

      private PageEvent(com.cn21.ued.a.W.O000000o_2<?> builder) {
         super(builder);
         memoizedIsInitialized = -1;
      }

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

      @Override
      public final com.cn21.ued.a.O000Oo0 aG() {
         return po;
      }

      private PageEvent(
        com.cn21.ued.a.O0O0O0o input,
        com.cn21.ued.a.O000OO0o extensionRegistry)
        throws com.cn21.ued.a.Z {
         this();
         com.cn21.ued.a.O000Oo0.O000000o_2 unknownFields =
           com.cn21.ued.a.O000Oo0.O000000o();
         try {
            boolean done = false;
            // Reads tag by tag until the input ends
            while (!done) {
               int tag = input.O000000o();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     bitField0_ |= 0x1;
                     battery = input.O00000oo();
                     break;
                  case 16:
                     bitField0_ |= 0x2;
                     enterTime = input.O00000oO();
                     break;
                  case 24:
                     bitField0_ |= 0x4;
                     leaveTime = input.O00000oO();
                     break;
                  case 32:
                     bitField0_ |= 0x8;
                     beginLoadTime = input.O00000oO();
                     break;
                  case 40:
                     bitField0_ |= 0x10;
                     endLoadTime = input.O00000oO();
                     break;
                  case 48:
                     bitField0_ |= 0x20;
                     operaTime = input.O00000oO();
                     break;
                  case 57:
                     bitField0_ |= 0x40;
                     totalCPU = input.O00000Oo();
                     break;
                  case 65:
                     bitField0_ |= 0x80;
                     processCPU = input.O00000Oo();
                     break;
                  case 73:
                     bitField0_ |= 0x100;
                     processMemory = input.O00000Oo();
                     break;
                  case 81:
                     bitField0_ |= 0x200;
                     freeMemory = input.O00000Oo();
                     break;
                  case 90: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x400;
                     pageMark = bs;
                     break;
                  }
                  case 98: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x800;
                     pageName = bs;
                     break;
                  }
                  case 106: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x1000;
                     prePageMark = bs;
                     break;
                  }
                  case 114: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x2000;
                     prePageName = bs;
                     break;
                  }
                  case 122: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x4000;
                     text = bs;
                     break;
                  }
                  case 130: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x8000;
                     netType = bs;
                     break;
                  }
                  case 138: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x10000;
                     userId = bs;
                     break;
                  }
                  case 146: {
                     com.cn21.ued.a.f bs = input.O0000Ooo();
                     bitField0_ |= 0x20000;
                     tagXY = bs;
                     break;
                  }
                  default:
                     if (!a(input, unknownFields,
                       extensionRegistry, tag)) {
                        done = true;
                     }
                     break;
               }
            }
         } catch (com.cn21.ued.a.Z e) {
            throw e.f(this);
         } catch (java.io.IOException e) {
            throw new com.cn21.ued.a.Z(e).f(this);
         } finally {
            po = unknownFields.O000000o();
            op();
         }
      }

      @Override
      protected final com.cn21.ued.a.W.O00000o0 aH() {
         return com.cn21.ued.apm.metrics2.PageTraceProto.fieldAccessorTable
           .O000000o(
           com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.class,
           com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.Builder.class);
      }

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

      private String getPageMark() {
         java.lang.Object ref = pageMark;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
               pageMark = s;
            }
            return s;
         }
      }

      public final boolean hasPageName() {
         return (bitField0_ & 0x800) == 0x800;
      }

      private String getPageName() {
         java.lang.Object ref = pageName;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
               pageName = s;
            }
            return s;
         }
      }

      public final boolean hasPrePageMark() {
         return (bitField0_ & 0x1000) == 0x1000;
      }

      private String getPrePageMark() {
         java.lang.Object ref = prePageMark;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
               prePageMark = s;
            }
            return s;
         }
      }

      public final boolean hasPrePageName() {
         return (bitField0_ & 0x2000) == 0x2000;
      }

      private String getPrePageName() {
         java.lang.Object ref = prePageName;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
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
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
               text = s;
            }
            return s;
         }
      }

      public final boolean hasNetType() {
         return (bitField0_ & 0x8000) == 0x8000;
      }

      private String getNetType() {
         java.lang.Object ref = netType;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
               netType = s;
            }
            return s;
         }
      }

      public final boolean hasUserId() {
         return (bitField0_ & 0x10000) == 0x10000;
      }

      private String getUserId() {
         java.lang.Object ref = userId;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
               userId = s;
            }
            return s;
         }
      }

      public final boolean hasTagXY() {
         return (bitField0_ & 0x20000) == 0x20000;
      }

      private String getTagXY() {
         java.lang.Object ref = tagXY;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            com.cn21.ued.a.f bs = (com.cn21.ued.a.f) ref;
            String s = bs.hz();
            if (bs.hA()) {
               tagXY = s;
            }
            return s;
         }
      }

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

      @Override
      public final void a(com.cn21.ued.a.h output)
        throws java.io.IOException {
         if ((bitField0_ & 0x1) == 0x1) {
            output.O00000Oo(1, battery);
         }
         if ((bitField0_ & 0x2) == 0x2) {
            output.O000000o(2, enterTime);
         }
         if ((bitField0_ & 0x4) == 0x4) {
            output.O000000o(3, leaveTime);
         }
         if ((bitField0_ & 0x8) == 0x8) {
            output.O000000o(4, beginLoadTime);
         }
         if ((bitField0_ & 0x10) == 0x10) {
            output.O000000o(5, endLoadTime);
         }
         if ((bitField0_ & 0x20) == 0x20) {
            output.O000000o(6, operaTime);
         }
         if ((bitField0_ & 0x40) == 0x40) {
            output.O000000o(7, totalCPU);
         }
         if ((bitField0_ & 0x80) == 0x80) {
            output.O000000o(8, processCPU);
         }
         if ((bitField0_ & 0x100) == 0x100) {
            output.O000000o(9, processMemory);
         }
         if ((bitField0_ & 0x200) == 0x200) {
            output.O000000o(10, freeMemory);
         }
         if ((bitField0_ & 0x400) == 0x400) {
            com.cn21.ued.a.W.a(
              output, 11, pageMark);
         }
         if ((bitField0_ & 0x800) == 0x800) {
            com.cn21.ued.a.W.a(
              output, 12, pageName);
         }
         if ((bitField0_ & 0x1000) == 0x1000) {
            com.cn21.ued.a.W.a(
              output, 13, prePageMark);
         }
         if ((bitField0_ & 0x2000) == 0x2000) {
            com.cn21.ued.a.W.a(
              output, 14, prePageName);
         }
         if ((bitField0_ & 0x4000) == 0x4000) {
            com.cn21.ued.a.W.a(
              output, 15, text);
         }
         if ((bitField0_ & 0x8000) == 0x8000) {
            com.cn21.ued.a.W.a(
              output, 16, netType);
         }
         if ((bitField0_ & 0x10000) == 0x10000) {
            com.cn21.ued.a.W.a(
              output, 17, userId);
         }
         if ((bitField0_ & 0x20000) == 0x20000) {
            com.cn21.ued.a.W.a(
              output, 18, tagXY);
         }
         po.a(output);
      }

      @Override
      public final int bL() {
         int size = jr;
         if (size != -1) {
            return size;
         }

         size = 0;
         if ((bitField0_ & 0x1) == 0x1) {
            size += com.cn21.ued.a.h
              .O00000oO(
                1, battery);
         }
         if ((bitField0_ & 0x2) == 0x2) {
            size += com.cn21.ued.a.h
              .O00000o(
                2, enterTime);
         }
         if ((bitField0_ & 0x4) == 0x4) {
            size += com.cn21.ued.a.h
              .O00000o(
                3, leaveTime);
         }
         if ((bitField0_ & 0x8) == 0x8) {
            size += com.cn21.ued.a.h
              .O00000o(
                4, beginLoadTime);
         }
         if ((bitField0_ & 0x10) == 0x10) {
            size += com.cn21.ued.a.h
              .O00000o(
                5, endLoadTime);
         }
         if ((bitField0_ & 0x20) == 0x20) {
            size += com.cn21.ued.a.h
              .O00000o(
                6, operaTime);
         }
         if ((bitField0_ & 0x40) == 0x40) {
            size += com.cn21.ued.a.h
              .O00000Oo(
                7, totalCPU);
         }
         if ((bitField0_ & 0x80) == 0x80) {
            size += com.cn21.ued.a.h
              .O00000Oo(
                8, processCPU);
         }
         if ((bitField0_ & 0x100) == 0x100) {
            size += com.cn21.ued.a.h
              .O00000Oo(
                9, processMemory);
         }
         if ((bitField0_ & 0x200) == 0x200) {
            size += com.cn21.ued.a.h
              .O00000Oo(
                10, freeMemory);
         }
         if ((bitField0_ & 0x400) == 0x400) {
            size += com.cn21.ued.a.W.a(
              11, pageMark);
         }
         if ((bitField0_ & 0x800) == 0x800) {
            size += com.cn21.ued.a.W.a(
              12, pageName);
         }
         if ((bitField0_ & 0x1000) == 0x1000) {
            size += com.cn21.ued.a.W.a(
              13, prePageMark);
         }
         if ((bitField0_ & 0x2000) == 0x2000) {
            size += com.cn21.ued.a.W.a(
              14, prePageName);
         }
         if ((bitField0_ & 0x4000) == 0x4000) {
            size += com.cn21.ued.a.W.a(
              15, text);
         }
         if ((bitField0_ & 0x8000) == 0x8000) {
            size += com.cn21.ued.a.W.a(
              16, netType);
         }
         if ((bitField0_ & 0x10000) == 0x10000) {
            size += com.cn21.ued.a.W.a(
              17, userId);
         }
         if ((bitField0_ & 0x20000) == 0x20000) {
            size += com.cn21.ued.a.W.a(
              18, tagXY);
         }
         size += po.bL();
         jr = size;
         return size;
      }

      public static Builder newBuilder() {
         return defaultInstance.createBuilder();
      }

      public static Builder newBuilder(com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent prototype) {
         return defaultInstance.createBuilder().mergeFrom(prototype);
      }

      private Builder createBuilder() {
         return this == defaultInstance ?
           new Builder() :
           new Builder().mergeFrom(this);
      }

      @Override
      protected final O00OOo0.O000000o_2 a(
        com.cn21.ued.a.O000OOo.O00000Oo parent) {
         Builder builder =
           new Builder(parent);
         return builder;
      }

      public static com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent getDefaultInstance() {
         return defaultInstance;
      }

      @Override
      public final com.cn21.ued.a.O00Oo0o0<com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent> bP() {
         return PARSER;
      }

      @Override
      public final O00OOo bT() {
         return defaultInstance;
      }

      @Override
      public final O00OOo0 bU() {
         return defaultInstance;
      }

      @Override
      public final O00OOo.O000000o_2 bQ() {
         return createBuilder();
      }

      @Override
      public final O00OOo0.O000000o_2 bR() {
         return createBuilder();
      }

      @Override
      public final O00OOo0.O000000o_2 bS() {
         return defaultInstance.createBuilder();
      }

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
         result = result && po.equals(other.po);
         return result;
      }

      @Override
      public final int hashCode() {
         if (js != 0) {
            return js;
         }
         int hash = 41;
         hash = (19 * hash) + descriptor.hashCode();
         if (hasBattery()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getBattery();
         }
         if (hasEnterTime()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + O000OOo0.O000000o(
              getEnterTime());
         }
         if (hasLeaveTime()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + O000OOo0.O000000o(
              getLeaveTime());
         }
         if (hasBeginLoadTime()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + O000OOo0.O000000o(
              getBeginLoadTime());
         }
         if (hasEndLoadTime()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + O000OOo0.O000000o(
              getEndLoadTime());
         }
         if (hasOperaTime()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + O000OOo0.O000000o(
              getOperaTime());
         }
         if (hasTotalCPU()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + O000OOo0.O000000o(
              Double.doubleToLongBits(getTotalCPU()));
         }
         if (hasProcessCPU()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + O000OOo0.O000000o(
              Double.doubleToLongBits(getProcessCPU()));
         }
         if (hasProcessMemory()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + O000OOo0.O000000o(
              Double.doubleToLongBits(getProcessMemory()));
         }
         if (hasFreeMemory()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + O000OOo0.O000000o(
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
         hash = (29 * hash) + po.hashCode();
         js = hash;
         return hash;
      }

      public static final class Builder extends com.cn21.ued.a.W.O000000o_2
        implements com.cn21.ued.a.O00Oo00o
      {
         private int bitField0;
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
         private Object pageMark = "-";
         private Object pageName = "-";
         private Object prePageMark = "-";
         private Object prePageName = "-";
         private Object text = "-";
         private Object netType = "-";
         private Object userId = "-";
         private Object tagXY = "-";

         @Override
         protected final com.cn21.ued.a.W.O00000o0 aH() {
            return com.cn21.ued.apm.metrics2.PageTraceProto.fieldAccessorTable
              .O000000o(com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.class,
              com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.Builder.class);
         }

         // Construct using com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.newBuilder()
         private Builder() {
         }

         private Builder(com.cn21.ued.a.O000OOo.O00000Oo parent) {
            super(parent);
         }

         @Override
         public final W.O000000o_2 bZ() {
            return (Builder) super.bZ();
         }

         @Override
         public final com.cn21.ued.a.M.O000000o_2 bW() {
            return com.cn21.ued.apm.metrics2.PageTraceProto.descriptor;
         }

         @Override
         public final O00OOo bT() {
            return com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.getDefaultInstance();
         }

         @Override
         public final O00OOo0 bU() {
            return com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent.getDefaultInstance();
         }

         public final com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent build() {
            com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent result = buildPartial();
            if (!result.isInitialized()) {
               throw p(result);
            }
            return result;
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

         private com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent buildPartial() {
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
            result.bitField0_ = to_bitField0_;
            or();
            return result;
         }

         private Builder mergeFrom(final com.cn21.ued.a.O00OOo0 other) {
            if (other instanceof com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent) {
               return mergeFrom((com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent)other);
            } else {
               super.c(other);
               return this;
            }
         }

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
            mergeUnknownFields(other.po);
            onChanged();
            return this;
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         private Builder mergeFrom(
           com.cn21.ued.a.O0O0O0o input,
           com.cn21.ued.a.O000OO0o extensionRegistry)
           throws java.io.IOException {
            com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent parsedMessage = null;
            try {
               parsedMessage = PARSER.a(input, extensionRegistry);
            } catch (com.cn21.ued.a.Z e) {
               parsedMessage = (com.cn21.ued.apm.metrics2.PageTraceProto.PageEvent) e.oC();
               throw e.oD();
            } finally {
               if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
               }
            }
            return this;
         }

         public final Builder setBattery(int value) {
            bitField0 |= 0x1;
            battery = value;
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

         @Override
         public final O00OOo0.O000000o_2 b(O00OOo0 other) {
            return mergeFrom(other);
         }

         @Override
         public final O000OOo.O000000o_2 c(O00OOo0 other) {
            return mergeFrom(other);
         }

         @Override
         public final O00OOo.O000000o_2 c(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
            return mergeFrom(input, extensionRegistry);
         }

         @Override
         public final O00OOo0.O000000o_2 c(com.cn21.ued.a.M.f field, Object value) {
            return setField(field, value);
         }

         @Override
         public final O00OOo0.O000000o_2 c(O000Oo0 fields) {
            return setUnknownFields(fields);
         }

         @Override
         public final O000OOo.O000000o_2 d(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
            return mergeFrom(input, extensionRegistry);
         }

         @Override
         public final W.O000000o_2 d(com.cn21.ued.a.M.f field, Object value) {
            return setField(field, value);
         }

         @Override
         public final W.O000000o_2 d(O000Oo0 fields) {
            return setUnknownFields(fields);
         }

         @Override
         public final O00OOo0.O000000o_2 e(com.cn21.ued.a.M.f field, Object value) {
            return addRepeatedField(field, value);
         }

         @Override
         public final W.O000000o_2 e(O000Oo0 fields) {
            return mergeUnknownFields(fields);
         }

         @Override
         public final W.O000000o_2 f(com.cn21.ued.a.M.f field, Object value) {
            return addRepeatedField(field, value);
         }

         private Builder setField(com.cn21.ued.a.M.f field, Object value) {
            return (Builder) super.d(field, value);
         }

         private Builder addRepeatedField(com.cn21.ued.a.M.f field, Object value) {
            return (Builder) super.f(field, value);
         }

         private Builder setUnknownFields(O000Oo0 fields) {
            return (Builder) super.d(fields);
         }

         private Builder mergeUnknownFields(O000Oo0 fields) {
            return (Builder) super.e(fields);
         }

      }

   }

}
