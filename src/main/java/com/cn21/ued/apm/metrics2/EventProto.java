package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000OOo0;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;

import java.io.IOException;

/**
 * 事件信息
 */
public final class EventProto {

	static com.cn21.ued.a.M.g fileDescriptor;
    private static final com.cn21.ued.a.M.O000000o_2 internal_static_hudp_log_metrics_EventRecord_descriptor;
    private static final W.O00000o0
      internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable;

    public static com.cn21.ued.a.M.g
        getDescriptor() {
      
      return fileDescriptor;
    }
    static {
      String[] descriptorData = {
        ""
      };
      // The assigner stores the built file descriptor in fileDescriptor.
      EventDescriptorAssigner2 assigner =
        new EventDescriptorAssigner2();
      com.cn21.ued.a.M.g.O000000o(
        descriptorData, new com.cn21.ued.a.M.g[0], assigner);
      internal_static_hudp_log_metrics_EventRecord_descriptor = fileDescriptor.O0000O0o().get(0);
      internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable = new
        W.O00000o0(
          internal_static_hudp_log_metrics_EventRecord_descriptor,
          new String[] { "StartTime", "EndTime", "" , "EventID" , "ParaList" , "DparaList" , "UserID"   });
    }

    public static final class EventRecord extends
    W implements
        O00Oo00o {

      // Presence bits: 0x01 startTime, 0x02 endTime, 0x04 category, 0x08 eventId,
      // 0x10 paraList, 0x20 dparaList, 0x40 userId.
      private int bitField0_;
      
    	private EventRecord(W.O000000o_2<?> builder) {
        super(builder);
      }
      private EventRecord() {

    	  startTime= -1;
    	  endTime= -1;
    	  category= "-";
    	  eventId= "-";
    	  paraList= "-";
    	  dparaList= "-"; 
    	  userId= "-";
      }
      @Override
      public final O000Oo0
      aG() {
      	return po;
      }
      
      EventRecord(
          O0O0O0o input,
          O000OO0o extensionRegistry)
          throws Z {
        this();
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
              case 8: {
                bitField0_ |= 0x00000001;
                startTime = input.O00000oO();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                endTime = input.O00000oO();
                break;
              }
              case 26: {
                com.cn21.ued.a.f bs = input.O0000Ooo();
                bitField0_ |= 0x00000004;
                category = bs;
                break;
              }
              case 34: {
                com.cn21.ued.a.f bs = input.O0000Ooo();
                bitField0_ |= 0x00000008;
                eventId = bs;
                break;
              }
              case 42: {
                com.cn21.ued.a.f bs = input.O0000Ooo();
                bitField0_ |= 0x00000010;
                paraList = bs;
                break;
              }
              case 50: {
                com.cn21.ued.a.f bs = input.O0000Ooo();
                bitField0_ |= 0x00000020;
                dparaList = bs;
                break;
              }
              case 58: {
                com.cn21.ued.a.f bs = input.O0000Ooo();
                bitField0_ |= 0x00000040;
                userId = bs;
                break;
              }
              
            }
          }
        } catch (Z e) {
          throw e.f(this);
        } catch (IOException e) {
          throw new Z(
              e).f(this);
        } finally {
          po = unknownFields.O000000o();
          op();
        }
      }
   
      @Override
      protected final W.O00000o0
          aH() {
        return EventProto.internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable
            .O000000o(EventRecord.class, EventRecordBuilder.class);
      }
      
      private volatile Object category;
      public final boolean hasCategory() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      private String   getCategory() {
        Object ref = category;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	com.cn21.ued.a.f bs = 
        			(com.cn21.ued.a.f) ref;
          String s = bs.hz();
          if (bs.hA()) {
            category = s;
          }
          return s;
        }
      }

      private volatile Object eventId;
      public final boolean hasEventId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      private String   getEventId() {
        Object ref = eventId;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	com.cn21.ued.a.f bs = 
        			(com.cn21.ued.a.f) ref;
          String s = bs.hz();
          if (bs.hA()) {
            eventId = s;
          }
          return s;
        }
      }

      private volatile Object paraList;
      public final boolean hasParaList() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      private String   getParaList() {
        Object ref = paraList;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	com.cn21.ued.a.f bs = 
        			(com.cn21.ued.a.f) ref;
          String s = bs.hz();
          if (bs.hA()) {
            paraList = s;
          }
          return s;
        }
      }

      private volatile Object dparaList;
      public final boolean hasDparaList() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      private String   getDparaList() {
        Object ref = dparaList;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	com.cn21.ued.a.f bs = 
        			(com.cn21.ued.a.f) ref;
          String s = bs.hz();
          if (bs.hA()) {
            dparaList = s;
          }
          return s;
        }
      }

      private volatile Object userId;
      public final boolean hasUserId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      private String   getUserId() {
        Object ref = userId;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	com.cn21.ued.a.f bs = 
        			(com.cn21.ued.a.f) ref;
          String s = bs.hz();
          if (bs.hA()) {
            userId = s;
          }
          return s;
        }
      }
      
      private long startTime;
      public final boolean hasStartTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public final long getStartTime() {
        return startTime;
      }

      private long endTime;
      public final boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public final long getEndTime() {
        return endTime;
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
      public final void a(com.cn21.ued.a.h output)
                          throws IOException { 
    	  if (((bitField0_ & 0x00000001) == 0x00000001)) {
              output.O000000o(1, startTime);
            }
    	  if (((bitField0_ & 0x00000002) == 0x00000002)) {
              output.O000000o(2, endTime);
            }
    	  if (((bitField0_ & 0x00000004) == 0x00000004)) {
              W.a(output,
                3, category);
            }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
              W.a(output,
                  4, eventId);
              }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
              W.a(output,
                  5, paraList);
              }
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
              W.a(output,
                  6, dparaList);
          }
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
              W.a(output,
                  7, userId);
              }
   
          po.a(output);
      }

      @Override
      public final int bL() {
        int size = jr;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.cn21.ued.a.h
            	      .O00000o(1, startTime);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.cn21.ued.a.h
              .O00000o(2, endTime);
          }
    	  if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += W.a(3, category);
          }
    	  if (((bitField0_ & 0x00000008) == 0x00000008)) {
              size += W.a(4 , eventId);
          }
    	  if (((bitField0_ & 0x00000010) == 0x00000010)) {
              size += W.a(5 , paraList);
          }
    	  if (((bitField0_ & 0x00000020) == 0x00000020)) {
              size += W.a(6 , dparaList);
          }
    	  if (((bitField0_ & 0x00000040) == 0x00000040)) {
              size += W.a(7 , userId);
          }
   
        size += po.bL();
        jr = size;
        return size;
      }

      @Override
      public final boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof EventRecord)) {
          return super.equals(obj);
        }
        EventRecord other = (EventRecord) obj;

        boolean result = true;
        result = result && (hasStartTime() == other.hasStartTime());
        if (hasStartTime()) {
          result = result && (getStartTime()
              == other.getStartTime());
        }
        result = result && (hasEndTime() == other.hasEndTime());
        if (hasEndTime()) {
          result = result && (getEndTime()
              == other.getEndTime());
        }
        result = result && (hasCategory() == other.hasCategory());
        if (hasCategory()) {
          result = result && getCategory()
              .equals(other.getCategory());
        }
        result = result && (hasEventId() == other.hasEventId());
        if (hasEventId()) {
          result = result && getEventId()
              .equals(other.getEventId());
        }
        result = result && (hasParaList() == other.hasParaList());
        if (hasParaList()) {
          result = result && getParaList()
              .equals(other.getParaList());
        }
        result = result && (hasDparaList() == other.hasDparaList());
        if (hasDparaList()) {
          result = result && getDparaList()
              .equals(other.getDparaList());
        }
        result = result && (hasUserId() == other.hasUserId());
        if (hasUserId()) {
          result = result && getUserId()
              .equals(other.getUserId());
        }
        result = result &&
            po.equals(other.po);
        return result;
      }

      @Override
      public final int hashCode() {
        if (js != 0) return js;

        int hash = 41;
        hash = (19 * hash) + com.cn21.ued.apm.metrics2.EventProto.internal_static_hudp_log_metrics_EventRecord_descriptor.hashCode();
        if (hasStartTime()) {
          hash = (37 * hash) + 1;
          hash = (53 * hash) + O000OOo0.O000000o(
              getStartTime());
        }
        if (hasEndTime()) {
          hash = (37 * hash) + 2;
          hash = (53 * hash) + O000OOo0.O000000o(
              getEndTime());
        }
        if (hasCategory()) {
          hash = (37 * hash) + 3;
          hash = (53 * hash) + getCategory().hashCode();
        }
        if (hasEventId()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getEventId().hashCode();
        }
        if (hasParaList()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getParaList().hashCode();
        }
        if (hasDparaList()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getDparaList().hashCode();
        }
        if (hasUserId()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getUserId().hashCode();
        }
        hash = (29 * hash) + po.hashCode();
        js = hash;
        return hash;
      }

      public static EventRecordBuilder newBuilder() {
        return DEFAULT_INSTANCE.newBuilderForThis();
      }

 
      private EventRecordBuilder newBuilderForThis() {
          return this == DEFAULT_INSTANCE
              ? new EventRecordBuilder() : new EventRecordBuilder().mergeFrom(this);
        }

      public static EventRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }
      
      private static final EventRecord DEFAULT_INSTANCE;
  	  static {
    		DEFAULT_INSTANCE = new EventRecord();
  	  }

      public static final O00Oo0o0<EventRecord> PARSER = new EventRecordParser();
	
	  @Override
	  public final O00Oo0o0<EventRecord> bP() {
		    return PARSER;
		  }

      @Override
      protected final O00OOo0.O000000o_2 a(O000OOo.O00000Oo parent) {
        return new EventRecordBuilder(parent);
      }

      @Override
      public final O00OOo.O000000o_2 bQ() {
        return newBuilderForThis();
      }

      @Override
      public final O00OOo0.O000000o_2 bR() {
        return newBuilderForThis();
      }

      @Override
      public final O00OOo0.O000000o_2 bS() {
        return DEFAULT_INSTANCE.newBuilderForThis();
      }
	
      @Override
      public final O00OOo bT() {
	    	return DEFAULT_INSTANCE;
	    }
	      @Override
	      public final O00OOo0 bU() {
	      return DEFAULT_INSTANCE;
	     }
	    public static final class EventRecordBuilder extends
	      W.O000000o_2 implements O00Oo00o {

	      private EventRecordBuilder() {
	      }

	      private EventRecordBuilder(O000OOo.O00000Oo parent) {
	        super(parent);
	      }
	    
	      @Override
	      public final
	          com.cn21.ued.a.M.O000000o_2
	          bW() {
	        return internal_static_hudp_log_metrics_EventRecord_descriptor;
	      }

	      @Override
	      protected final W.O00000o0
	          aH() {
	        return EventProto.internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable
	        .O000000o(EventRecord.class, EventRecordBuilder.class);
	      }

	      @Override
	      public final O00OOo0.O000000o_2 b(O00OOo0 other) {
	        return mergeFrom(other);
	      }

	      @Override
	      public final O00OOo bT() {
	        return EventRecord.getDefaultInstance();
	      }

	      @Override
	      public final O00OOo0 bU() {
	        return EventRecord.getDefaultInstance();
	      }

	      @Override
	      public final W.O000000o_2 bZ() {
	        return (EventRecordBuilder) super.bZ();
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
	        return setFieldSilently(field, value);
	      }

	      @Override
	      public final O00OOo0.O000000o_2 c(O000Oo0 unknownFields) {
	        return mergeUnknownFieldsInternal(unknownFields);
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
	      public final O000OOo.O000000o_2 d(O0O0O0o input, O000OO0o extensionRegistry) throws IOException {
	        return mergeFrom(input, extensionRegistry);
	      }

	      @Override
	      public final W.O000000o_2 d(com.cn21.ued.a.M.f field, Object value) {
	        return setFieldSilently(field, value);
	      }

	      @Override
	      public final W.O000000o_2 d(O000Oo0 unknownFields) {
	        return mergeUnknownFieldsInternal(unknownFields);
	      }

	      @Override
	      public final O00OOo0.O000000o_2 e(com.cn21.ued.a.M.f field, Object value) {
	        return clearFieldSilently(field, value);
	      }

	      @Override
	      public final W.O000000o_2 e(O000Oo0 unknownFields) {
	        return setUnknownFieldsInternal(unknownFields);
	      }

	      @Override
	      public final W.O000000o_2 f(com.cn21.ued.a.M.f field, Object value) {
	        return clearFieldSilently(field, value);
	      }


		public final EventRecord build() {
			EventRecord result = buildPartial();
	        if (!result.isInitialized()) {
	          throw p(result);
	        }
	        return result;
	      }

	      private EventRecord buildPartial() {
	    	  EventRecord result = new EventRecord(this);
	        int from_bitField0_ = bitField0_;
	        int to_bitField0_ = 0;
	        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	          to_bitField0_ |= 0x00000001;
	        }
	        result.startTime = startTime;
	        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	          to_bitField0_ |= 0x00000002;
	        }
	        result.endTime = endTime;
	        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
	          to_bitField0_ |= 0x00000004;
	        }
	        result.category = category;
	        
	        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
		          to_bitField0_ |= 0x00000008;
		        }
		        result.eventId = eventId;
		        
		        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
			          to_bitField0_ |= 0x00000010;
			        }
			        result.paraList = paraList;
			        
			    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
				          to_bitField0_ |= 0x00000020;
				        }
				    result.dparaList = dparaList;
			    
			    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
				          to_bitField0_ |= 0x00000040;
				     }
				result.userId = userId;
			        
	        result.bitField0_ = to_bitField0_;
	        or();
	        return result;
	      }

	      private EventRecordBuilder setFieldSilently(com.cn21.ued.a.M.f field,
	                                               Object value) {
	        return (EventRecordBuilder) super.d(field, value);
	      }
	      private EventRecordBuilder clearFieldSilently(com.cn21.ued.a.M.f field, Object value) {
	        return (EventRecordBuilder) super.f(field, value);
	      }


			private EventRecordBuilder mergeFrom(O00OOo0 other) {
				if (other instanceof EventRecord) {
			        return mergeFrom((EventRecord)other);
			      } else {
			        super.c(other);
			        return this;
			      }
			}

		    public final EventRecordBuilder mergeFrom(EventRecord other) {
		        if (other == EventRecord.getDefaultInstance()) return this;
		        if (other.hasStartTime()) {
		          setStartTime(other.getStartTime());
		        }
		        if (other.hasEndTime()) {
			          setEndTime(other.getEndTime());
			    }
		        if (other.hasCategory()) {
		          bitField0_ |= 0x00000004;
		          category = other.category;
		          onChanged();
		        }
		        if (other.hasEventId()) {
			          bitField0_ |= 0x00000008;
			          eventId = other.eventId;
			          onChanged();
			        }
		        
		        if (other.hasParaList()) {
			          bitField0_ |= 0x00000010;
			          paraList = other.paraList;
			          onChanged();
			        }
		        if (other.hasDparaList()) {
			          bitField0_ |= 0x00000020;
			          dparaList = other.dparaList;
			          onChanged();
			        }
		        if (other.hasUserId()) {
			          bitField0_ |= 0x00000040;
			          userId = other.userId;
			          onChanged();
			    }
		    	setUnknownFieldsInternal(other.po);
	        onChanged();
	        return this;
	      }

		  @Override
		  public final boolean isInitialized() {
	        return true;
	      }

		  private EventRecordBuilder mergeFrom(
		      O0O0O0o input,
		      O000OO0o extensionRegistry)
		      throws IOException {
			  EventRecord parsedMessage = null;
		      try {
		        parsedMessage = EventRecord.PARSER.a(input, extensionRegistry);
			      } catch (Z e) {
			          parsedMessage = (EventRecord) e.oC();
			      throw e.oD();
			      } finally {
			        if (parsedMessage != null) {
			          mergeFrom(parsedMessage);
			        }
			     }
			   return this;
		  }
		  private int bitField0_;
	     
	      private long startTime = -1L;
	      public final EventRecordBuilder setStartTime(long value) {
	        bitField0_ |= 0x00000001;
	        startTime = value;
	        onChanged();
	        return this;
	      }
	      
	      private long endTime = -1L;
	      public final EventRecordBuilder setEndTime(long value) {
	        bitField0_ |= 0x00000002;
	        endTime = value;
	        onChanged();
	        return this;
	      }

	      private Object category = "-";
	      public final EventRecordBuilder setCategory(
	    		  String   value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000004;
	        category = value;
	        onChanged();
	        return this;
	      }
	     
	      //eventId
	      
	      private Object eventId = "-";
	      public final EventRecordBuilder setEventId(
	    		  String   value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000008;
	        eventId = value;
	        onChanged();
	        return this;
	      }
	    //ParaList
	      
	      private Object paraList = "-";
	      public final EventRecordBuilder setParaList(
	    		  String   value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000010;
	        paraList = value;
	        onChanged();
	        return this;
	      }  
	      //DParaList
	      private Object dparaList = "-";
	      public final EventRecordBuilder setDparaList(
	    		  String   value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000020;
	        dparaList = value;
	        onChanged();
	        return this;
	      }  

	      //userId
	      private Object userId = "-";
	      public final EventRecordBuilder setUserId(
	    		  String   value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000040;
	        userId = value;
	        onChanged();
	        return this;
	      }  
	      
	      
	      private EventRecordBuilder mergeUnknownFieldsInternal(final O000Oo0 unknownFields) {
	        return (EventRecordBuilder) super.d(unknownFields);
	      }
	      private EventRecordBuilder setUnknownFieldsInternal(final O000Oo0 unknownFields) {
	        return (EventRecordBuilder) super.e(unknownFields);
	      }
      }
    }

}
