/*
 * Defines the protobuf descriptor and message type for an event record with two int64 times and
 * five string fields, plus a builder that assembles it. The static block parses embedded
 * descriptor data through the protobuf runtime, which hands the result to an assigner callback.
 * The message descriptor and the reflection accessor table are then taken from that result. An
 * EventRecord comes either from the wire, through EventRecordParser and the stream constructor, or
 * from EventRecordBuilder.buildPartial. Both paths track which fields were set in bitField0_, and
 * serialization, size, equality and hashing look only at set fields.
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
 * 事件信息
 */
public final class EventProto {

	/**
	 * Written by the assigner while the static block runs, and null until then.
	 */
	static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor of the first message type in the file; reflection uses it, and it is the seed of
     * hashCode.
     */
    private static final Descriptors.Descriptor internal_static_hudp_log_metrics_EventRecord_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable;

    /**
     * Any call first triggers class initialization, so the static block has built the descriptor
     * before this returns.
     */
    public static Descriptors.FileDescriptor
        getDescriptor() {
      
      return fileDescriptor;
    }
    static {
      // Serialized descriptor passed unchanged to the protobuf runtime. The accessor table
      // reflects over it, so it must stay consistent with the tags and field numbers used when
      // parsing and writing below.
      String[] descriptorData = {
        "\012\013Event.proto\022\020hudp.log.metrics\"\332\001\012\013EventRecord\022 "
        + "\012\011startTime\030\001 \001(\003:\002-1R\011startTime\022\034\012\007endTime"
        + "\030\002 \001(\003:\002-1R\007endTime\022\023\012\003sid\030\003 \001(\011:\001-"
        + "R\003sid\022\033\012\007eventID\030\004 \001(\011:\001-R\007eventID\022\035\012"
        + "\010paraList\030\005 \001(\011:\001-R\010paraList\022\037\012\011dparaList\030"
        + "\006 \001(\011:\001-R\011dparaList\022\031\012\006userID\030\007 \001(\011:\001-"
        + "R\006userID"
    };
      // The assigner stores the built file descriptor in fileDescriptor.
      EventDescriptorAssigner assigner =
        new EventDescriptorAssigner();
      // No dependency files are passed. The assigner has to run inside this call, because the next
      // statement reads fileDescriptor.
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
        descriptorData, new Descriptors.FileDescriptor[0], assigner);
      // get(0) relies on EventRecord being the first message type the descriptor declares.
      internal_static_hudp_log_metrics_EventRecord_descriptor = fileDescriptor.getMessageTypes().get(0);
      // Pairs the descriptor's fields, in declaration order, with accessor name stems;
      // ensureFieldAccessorsInitialized binds the table to the message and builder classes later.
      internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
          internal_static_hudp_log_metrics_EventRecord_descriptor,
          new String[] { "StartTime", "EndTime", "" , "EventID" , "ParaList" , "DparaList" , "UserID"   });
    }

    /**
     * The record does not change after construction. Each string field holds either a String or
     * the raw ByteString read from the wire, and it is decoded only when first read.
     */
    public static final class EventRecord extends
    GeneratedMessageV3 implements
        MessageOrBuilder {

      // Presence bits: 0x01 startTime, 0x02 endTime, 0x04 category, 0x08 eventId,
      // 0x10 paraList, 0x20 dparaList, 0x40 userId.
      private int bitField0_;
      
    	/**
    	 * Used by buildPartial. Without this(), fields hold Java defaults until buildPartial
    	 * assigns all seven of them.
    	 */
    	private EventRecord(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * Sets the values a record reports for unset fields: -1 for both times and "-" for each
       * string. The default instance and the parsing constructor both start from here.
       */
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
      public final UnknownFieldSet
      getUnknownFields() {
      	return unknownFields;
      }
      
      /**
       * Reads tags until end of input or an end-group tag. Each tag is (fieldNumber << 3) |
       * wireType, so startTime arrives as 8 = (1<<3)|0, a varint, and category as 26 = (3<<3)|2,
       * length-delimited. Strings are kept as ByteString with no UTF-8 check. A field that appears
       * twice keeps the later value.
       */
      EventRecord(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the input keep -1 or "-".
        this();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which the first case turns into loop exit.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognized tags are kept in unknownFields so writeTo can emit them again;
                // false signals an end-group tag, which stops parsing.
                if (!parseUnknownField(input, unknownFields,
                                         extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField0_ |= 0x00000001;
                startTime = input.readInt64();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                endTime = input.readInt64();
                break;
              }
              case 26: {
                // The bytes are read before the presence bit is set, so a failed read leaves the
                // bit clear.
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000004;
                category = bs;
                break;
              }
              case 34: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000008;
                eventId = bs;
                break;
              }
              case 42: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000010;
                paraList = bs;
                break;
              }
              case 50: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000020;
                dparaList = bs;
                break;
              }
              case 58: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000040;
                userId = bs;
                break;
              }
              
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly filled record, so callers such as the builder's stream mergeFrom
          // can keep the fields read before the error.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          // Other I/O errors are wrapped, so this constructor throws only
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Runs on success and failure alike, so a partial record also carries the unknown fields
          // collected so far.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
   
      @Override
      protected final GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and the builder on first use; the
        // reflective GeneratedMessageV3 methods work through it.
        return EventProto.internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable
            .ensureFieldAccessorsInitialized(EventRecord.class, EventRecordBuilder.class);
      }
      
      /**
       * Holds a String or a ByteString. It is volatile so that a String cached by one thread is
       * seen whole by others.
       */
      private volatile Object category;
      public final boolean hasCategory() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * A String is returned as-is. A ByteString is decoded as UTF-8, and the String is cached
       * only when the bytes are valid UTF-8. Invalid bytes are decoded again on every call, and
       * the original bytes stay in place for writeTo.
       */
      private String   getCategory() {
        Object ref = category;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	ByteString bs = 
        			(ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            category = s;
          }
          return s;
        }
      }

      private volatile Object eventId;
      public final boolean hasEventId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Same lazy decoding and conditional caching as getCategory.
       */
      private String   getEventId() {
        Object ref = eventId;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	ByteString bs = 
        			(ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            eventId = s;
          }
          return s;
        }
      }

      private volatile Object paraList;
      public final boolean hasParaList() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Same lazy decoding and conditional caching as getCategory.
       */
      private String   getParaList() {
        Object ref = paraList;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	ByteString bs = 
        			(ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            paraList = s;
          }
          return s;
        }
      }

      private volatile Object dparaList;
      public final boolean hasDparaList() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Same lazy decoding and conditional caching as getCategory.
       */
      private String   getDparaList() {
        Object ref = dparaList;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	ByteString bs = 
        			(ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            dparaList = s;
          }
          return s;
        }
      }

      private volatile Object userId;
      public final boolean hasUserId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Same lazy decoding and conditional caching as getCategory.
       */
      private String   getUserId() {
        Object ref = userId;
        if (ref instanceof String) {
          return (String) ref;
        } else {
        	ByteString bs = 
        			(ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId = s;
          }
          return s;
        }
      }
      
      /**
       * Stays -1 when the field was absent; hasStartTime tells that apart from an explicit -1.
       */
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
      
      /**
       * -1 means not yet computed. The only value ever stored is 1, so isInitialized always
       * returns true.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

 
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes set fields in ascending field-number order, then the unknown fields. Unset fields
       * are skipped even though their getters report defaults, so a record with no bits set writes
       * only its unknown fields. writeString accepts either a String or a ByteString.
       */
      @Override
      public final void writeTo(CodedOutputStream output)
                          throws IOException { 
    	  if (((bitField0_ & 0x00000001) == 0x00000001)) {
              output.writeInt64(1, startTime);
            }
    	  if (((bitField0_ & 0x00000002) == 0x00000002)) {
              output.writeInt64(2, endTime);
            }
    	  if (((bitField0_ & 0x00000004) == 0x00000004)) {
              GeneratedMessageV3.writeString(output,
                3, category);
            }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
              GeneratedMessageV3.writeString(output,
                  4, eventId);
              }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
              GeneratedMessageV3.writeString(output,
                  5, paraList);
              }
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
              GeneratedMessageV3.writeString(output,
                  6, dparaList);
          }
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
              GeneratedMessageV3.writeString(output,
                  7, userId);
              }
   
          unknownFields.writeTo(output);
      }

      /**
       * -1 means not yet computed; the cached size stays valid because the record never changes. A
       * negative time costs 11 bytes, one tag byte plus a ten-byte varint, so a record with only
       * startTime = -1 set has size 11.
       */
      @Override
      public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt64Size(1, startTime);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt64Size(2, endTime);
          }
    	  if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += GeneratedMessageV3.computeStringSize(3, category);
          }
    	  if (((bitField0_ & 0x00000008) == 0x00000008)) {
              size += GeneratedMessageV3.computeStringSize(4 , eventId);
          }
    	  if (((bitField0_ & 0x00000010) == 0x00000010)) {
              size += GeneratedMessageV3.computeStringSize(5 , paraList);
          }
    	  if (((bitField0_ & 0x00000020) == 0x00000020)) {
              size += GeneratedMessageV3.computeStringSize(6 , dparaList);
          }
    	  if (((bitField0_ & 0x00000040) == 0x00000040)) {
              size += GeneratedMessageV3.computeStringSize(7 , userId);
          }
   
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Records are equal only when the same fields are set, the set values match and the unknown
       * fields match; an unset field's default value is ignored. Strings are compared through the
       * getters, so a decoded String and a ByteString with the same text compare equal.
       */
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
            unknownFields.equals(other.unknownFields);
        return result;
      }

      /**
       * 0 means the hash is not yet computed. The descriptor hash is mixed in first. Each set
       * field then adds its number with factor 37 and its value with factor 53, and unknown fields
       * are added last with factor 29, so the hash covers what equals compares. A hash that comes
       * out as 0 is recomputed on every call.
       */
      @Override
      public final int hashCode() {
        if (memoizedHashCode != 0) return memoizedHashCode;

        int hash = 41;
        hash = (19 * hash) + com.cn21.ued.apm.metrics2.EventProto.internal_static_hudp_log_metrics_EventRecord_descriptor.hashCode();
        if (hasStartTime()) {
          hash = (37 * hash) + 1;
          hash = (53 * hash) + Internal.hashLong(
              getStartTime());
        }
        if (hasEndTime()) {
          hash = (37 * hash) + 2;
          hash = (53 * hash) + Internal.hashLong(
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
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * Going through the default instance yields an empty builder with every presence bit clear.
       */
      public static EventRecordBuilder newBuilder() {
        return DEFAULT_INSTANCE.newBuilderForThis();
      }

 
      /**
       * The default instance has nothing to copy, so it gets a fresh builder. Any other record is
       * merged in, which carries over its set fields and unknown fields.
       */
      private EventRecordBuilder newBuilderForThis() {
          return this == DEFAULT_INSTANCE
              ? new EventRecordBuilder() : new EventRecordBuilder().mergeFrom(this);
        }

      public static EventRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }
      
      /**
       * Built with the no-argument constructor, so all fields hold defaults and no bit is set;
       * mergeFrom recognizes it by identity.
       */
      private static final EventRecord DEFAULT_INSTANCE;
  	  static {
    		DEFAULT_INSTANCE = new EventRecord();
  	  }

      /**
       * One shared parser instance; the builder's stream mergeFrom parses through it.
       */
      public static final Parser<EventRecord> PARSER = new EventRecordParser();
	
	  @Override
	  public final Parser<EventRecord> getParserForType() {
		    return PARSER;
		  }

      @Override
      protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new EventRecordBuilder(parent);
      }


      @Override
      public final Message.Builder toBuilder() {
        return newBuilderForThis();
      }

      @Override
      public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.newBuilderForThis();
      }
	
	      @Override
	      public final Message getDefaultInstanceForType() {
	      return DEFAULT_INSTANCE;
	     }
	    /**
	     * Mutable counterpart with the same seven fields and presence bits. A string field may
	     * hold a String from a setter or a ByteString copied from a parsed record.
	     */
	    public static final class EventRecordBuilder extends
	      GeneratedMessageV3.Builder implements MessageOrBuilder {

	      private EventRecordBuilder() {
	      }

	      private EventRecordBuilder(GeneratedMessageV3.BuilderParent parent) {
	        super(parent);
	      }
	    
	      @Override
	      public final
	          Descriptors.Descriptor
	          getDescriptorForType() {
	        return internal_static_hudp_log_metrics_EventRecord_descriptor;
	      }

	      @Override
	      protected final GeneratedMessageV3.FieldAccessorTable
	          internalGetFieldAccessorTable() {
	        return EventProto.internal_static_hudp_log_metrics_EventRecord_fieldAccessorTable
	        .ensureFieldAccessorsInitialized(EventRecord.class, EventRecordBuilder.class);
	      }



	      @Override
	      public final Message getDefaultInstanceForType() {
	        return EventRecord.getDefaultInstance();
	      }

	      @Override
	      public final GeneratedMessageV3.Builder clone() {
	        return (EventRecordBuilder) super.clone();
	      }















		/**
		 * EventRecord.isInitialized always returns true, so this never throws and gives the same
		 * result as buildPartial.
		 */
		public final EventRecord build() {
			EventRecord result = buildPartial();
	        if (!result.isInitialized()) {
	          throw newUninitializedMessageException(result);
	        }
	        return result;
	      }

	      /**
	       * Every value is copied whether or not its bit is set, so unset fields carry the
	       * builder's defaults, but only set bits reach the record. For example, after only
	       * setEndTime(5), the record has endTime 5 with bit 0x02 and startTime -1 with
	       * hasStartTime false. Strings are shared by reference; String and ByteString are both
	       * immutable.
	       */
	      public EventRecord buildPartial() {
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
	        onBuilt();
	        return result;
	      }

	      private EventRecordBuilder setFieldSilently(Descriptors.FieldDescriptor field,
	                                               Object value) {
	        return (EventRecordBuilder) super.setField(field, value);
	      }
	      private EventRecordBuilder clearFieldSilently(Descriptors.FieldDescriptor field, Object value) {
	        return (EventRecordBuilder) super.addRepeatedField(field, value);
	      }


			/**
			 * Records of this type take the field-by-field path; any other message goes through
			 * the superclass's reflective merge.
			 */
			public EventRecordBuilder mergeFrom(Message other) {
				if (other instanceof EventRecord) {
			        return mergeFrom((EventRecord)other);
			      } else {
			        super.mergeFrom(other);
			        return this;
			      }
			}

		    /**
		     * Each field set in other overwrites the builder's value and sets its bit, while
		     * fields unset in other leave the builder unchanged. Strings are copied raw, without
		     * decoding. The identity check skips the default instance, which has no fields set.
		     */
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
		    	// Unknown fields are merged rather than replaced, so those already in the builder
		    	// are kept.
		    	mergeUnknownFieldsInternal(other.unknownFields);
	        onChanged();
	        return this;
	      }

		  /**
		   * No field is required, so a builder can always be built.
		   */
		  @Override
		  public final boolean isInitialized() {
	        return true;
	      }

		  /**
		   * Parses a whole record and merges it. On a parse error, the finally block merges the
		   * partial record before the error leaves, so fields read before the failure stay in the
		   * builder.
		   */
		  public EventRecordBuilder mergeFrom(
		      CodedInputStream input,
		      ExtensionRegistryLite extensionRegistry)
		      throws IOException {
			  EventRecord parsedMessage = null;
		      try {
		        parsedMessage = EventRecord.PARSER.parsePartialFrom(input, extensionRegistry);
			      } catch (InvalidProtocolBufferException e) {
			          parsedMessage = (EventRecord) e.getUnfinishedMessage();
			      // Rethrows the underlying IOException when the stream itself failed, otherwise
			      // the parse error.
			      throw e.unwrapIOException();
			      } finally {
			        if (parsedMessage != null) {
			          mergeFrom(parsedMessage);
			        }
			     }
			   return this;
		  }
		  /**
		   * Presence bits for the builder, with the same layout as the record's bitField0_.
		   */
		  private int bitField0_;
	     
	      /**
	       * Defaults match the record's, so buildPartial gives unset fields the same values a
	       * parsed record has.
	       */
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
	      /**
	       * Rejects null, because writing, sizing and the getters expect a String or ByteString.
	       * Setting marks the field present, so even "-" is written once set.
	       */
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
	      /**
	       * Same null check and presence marking as setCategory.
	       */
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
	      /**
	       * Same null check and presence marking as setCategory.
	       */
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
	      /**
	       * Same null check and presence marking as setCategory.
	       */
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
	      /**
	       * Same null check and presence marking as setCategory.
	       */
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
	      
	      
	      /**
	       * Casts the superclass's builder result to EventRecordBuilder; mergeFrom(EventRecord)
	       * uses it to merge unknown fields.
	       */
	      private EventRecordBuilder mergeUnknownFieldsInternal(final UnknownFieldSet unknownFields) {
	        return (EventRecordBuilder) super.mergeUnknownFields(unknownFields);
	      }
	      private EventRecordBuilder setUnknownFieldsInternal(final UnknownFieldSet unknownFields) {
	        return (EventRecordBuilder) super.setUnknownFields(unknownFields);
	      }
      }
    }

}
