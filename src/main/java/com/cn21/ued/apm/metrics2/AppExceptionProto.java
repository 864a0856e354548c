/*
 * Defines a protobuf message, AppException, whose only declared field is a repeated list of
 * PerfRecord messages under field number 1, plus its Builder and the static descriptor setup both
 * rely on. When the class loads, the static block rebuilds the file descriptor from serialized
 * data, with PerfProto2's descriptor as a dependency. The assigner callback writes the result into
 * fileDescriptor, and the message descriptor and field accessor table are then taken from it.
 * Bytes come in through PARSER, which runs the tag-reading constructor.
 * Builder.mergeFrom(CodedInputStream) also goes through PARSER and then merges the result.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.cn21.ued.apm.metrics2.PerfProto2.PerfRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppExceptionProto {

  /**
   * Immutable after construction: tags the parser does not recognise are kept in unknownFields and
   * written back out by writeTo.
   */
  public static final class AppException extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    // Use AppException.newBuilder() to construct.
    private AppException(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the start of every parse; items begins as the shared
     * immutable empty list, so an empty message allocates no list.
     */
    private AppException() {
      items = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }
    private AppException(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Bit 0x1 records that items has been replaced with a fresh ArrayList during this parse; the
      // shared empty list from this() must never be added to.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which the case below turns into the end of the
          // loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised fields are copied into unknownFields; a false return, as on an
              // end-group tag, stops the loop.
              if (!parseUnknownField(input, unknownFields,
                                         extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field number 1 shifted left by three, combined with wire type 2
            // (length-delimited): (1 << 3) | 2 = 10.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = new ArrayList<PerfRecord>();
                mutable_bitField0_ |= 0x00000001;
              }
              items.add(
                  input.readMessage(PerfRecord.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly built message lets callers such as Builder.mergeFrom keep the items
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on both success and failure, so the list is frozen and
        // unknownFields built even for the unfinished message carried by an exception.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          items = Collections.unmodifiableList(items);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    // Package-level entry used by AppExceptionParser.
    AppException(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry,
        byte unused)
        throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
    }

    @Override
    protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AppExceptionProto.internalFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AppException.class, Builder.class);
    }

    public static final int ITEMS_FIELD_NUMBER = 1;
    private List<PerfRecord> items;

    /**
     * -1 means not yet computed, 1 true and 0 false; no field is required, so the first call
     * always stores and returns true.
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

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Each item is written as a length-delimited field 1 in list order, followed by the unknown
      // fields, matching the sum computed in getSerializedSize.
      for (int i = 0; i < items.size(); i++) {
        output.writeMessage(1, items.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      // memoizedSize starts at -1; caching is possible because the fields never change after
      // construction.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < items.size(); i++) {
        size += CodedOutputStream.computeMessageSize(1, items.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AppException)) {
        // Objects that are not AppException fall back to the superclass comparison.
        return super.equals(obj);
      }
      AppException other = (AppException) obj;

      boolean result = true;
      result = result && items
          .equals(other.items);
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public final int hashCode() {
      // 0 stands for "not computed", so a hash that comes out as exactly 0 is recomputed on each
      // call.
      if (memoizedHashCode != 0) return memoizedHashCode;
      int hash = 41;
      hash = (19 * hash) + AppExceptionProto.descriptor.hashCode();
      // An empty list adds nothing to the hash, so every message with no items and equal unknown
      // fields hashes alike, as equals requires.
      if (items.size() > 0) {
        hash = (37 * hash) + ITEMS_FIELD_NUMBER;
        hash = (53 * hash) + items.hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public final Builder newBuilderForType() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public Builder toBuilder() {
      // The default instance yields a fresh empty builder without a merge step.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected final Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Keeps items either as a plain list, where bit 0x1 of bitField0_ marks a private mutable
     * copy, or inside itemsBuilder once getItemsFieldBuilder has run; exactly one of the two is
     * non-null.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {
      @Override
      public final Descriptors.Descriptor
          getDescriptorForType() {
        return AppExceptionProto.descriptor;
      }

      @Override
      protected final GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AppExceptionProto.internalFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AppException.class, Builder.class);
      }

      // Construct using AppExceptionProto.AppException.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // alwaysUseFieldBuilders returns false here, so the nested builder is created only on
        // demand.
        if (AppException.alwaysUseFieldBuilders()) {
          getItemsFieldBuilder();
        }
      }
      @Override
      public final Builder clone() {
        return (Builder) super.clone();
      }


      @Override
      public final AppException getDefaultInstanceForType() {
        return AppException.getDefaultInstance();
      }




      public final AppException build() {
        // AppException.isInitialized always returns true, so build returns the same message as
        // buildPartial.
        AppException result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public AppException buildPartial() {
        AppException result = new AppException(this);
        int from_bitField0_ = bitField0_;
        if (itemsBuilder == null) {
          // The owned list is frozen and the bit cleared because the result now shares it; the
          // next edit on this builder copies it instead of changing the built message.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            items = Collections
                .unmodifiableList(items);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.items = items;
        } else {
          result.items = itemsBuilder.build();
        }
        onBuilt();
        return result;
      }

      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        if (other instanceof AppException) {
          return mergeFrom((AppException)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Builder mergeFrom(AppException other) {
        // Identity check: merging the shared default instance changes nothing.
        if (other == AppException.getDefaultInstance()) return this;
        if (itemsBuilder == null) {
          if (!other.items.isEmpty()) {
            // An empty builder adopts the other message's immutable list without copying; clearing
            // the bit makes the next edit copy it first.
            if (items.isEmpty()) {
              items = other.items;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureItemsIsMutable();
              items.addAll(other.items);
            }
            onChanged();
          }
        } else {
          if (!other.items.isEmpty()) {
            // An empty nested builder is discarded and replaced by the other list; it is recreated
            // only when alwaysUseFieldBuilders is true, which it is not here, so it stays null.
            if (itemsBuilder.isEmpty()) {
              itemsBuilder.dispose();
              itemsBuilder = null;
              items = other.items;
              bitField0_ = (bitField0_ & ~0x00000001);
              itemsBuilder = 
                AppException.alwaysUseFieldBuilders() ?
                         getItemsFieldBuilder() : null;
            } else {
              itemsBuilder.addAllMessages(other.items);
            }
          }
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }



      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppException parsedMessage = null;
        try {
          parsedMessage = AppException.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the items read before the failure are still merged by the finally
          // block, and the underlying I/O error is rethrown when there is one.
          parsedMessage = (AppException) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means items is an ArrayList owned by this builder that may be changed in
       * place.
       */
      private int bitField0_;

      private List<PerfRecord> items = Collections.emptyList();
      /**
       * Copy-on-write: for example, after mergeFrom adopts another message's list of two items,
       * the first add copies those two into a new ArrayList before adding.
       */
      private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          items = new ArrayList<PerfRecord>(items);
          bitField0_ |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          PerfRecord, PerfRecord.Builder, MessageOrBuilder> itemsBuilder;

      public final Builder addAllItems(
          Iterable<? extends PerfRecord> values) {
        if (itemsBuilder == null) {
          ensureItemsIsMutable();
          AbstractMessageLite.Builder.addAll(values, items);
          onChanged();
        } else {
          itemsBuilder.addAllMessages(values);
        }
        return this;
      }
      /**
       * Moves the list into a RepeatedFieldBuilderV3 and sets items to null, so every later edit
       * must go through itemsBuilder. The bit tells the new builder whether the list it receives
       * is already its own to change.
       */
      private RepeatedFieldBuilderV3<
          PerfRecord, PerfRecord.Builder, MessageOrBuilder> 
          getItemsFieldBuilder() {
        if (itemsBuilder == null) {
          itemsBuilder = new RepeatedFieldBuilderV3<
              PerfRecord, PerfRecord.Builder, 
              MessageOrBuilder>(
                  items,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          items = null;
        }
        return itemsBuilder;
      }



      public Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      public Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty message; toBuilder and Builder.mergeFrom compare against it by identity.
     */
    private static final AppException DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AppException();
    }

    public static AppException getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Parser<AppException>
        PARSER = new AppExceptionParser();

    @Override
    public final Parser<AppException> getParserForType() {
      return PARSER;
    }


    @Override
    public final AppException getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }



    // Field builders are never created eagerly.
    static boolean alwaysUseFieldBuilders() {
      return false;
    }

  }

  /**
   * Set once in the static block below, after fileDescriptor has been filled in.
   */
  private static final Descriptors.Descriptor
    descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internalFieldAccessorTable;
  static Descriptors.FileDescriptor
      fileDescriptor;
  static {
    // Serialized descriptor of the generated file, kept as string literals and handed to protobuf
    // to rebuild at class load.
    String[] descriptorData = {
        "\012\022AppException.proto\022\020hudp.log.metrics\032\013Crash.proto\"Q\012\014"
        + "AppException\022A\012\014appException\030\001 \003(\0132\035.hudp.log.metrics.Cr"
        + "ashRecordR\014appException"
    };
    AppExceptionDescriptorAssigner assigner = new AppExceptionDescriptorAssigner();
    // This call resolves the listed dependency and then calls the assigner, which sets
    // fileDescriptor. The next line depends on that having happened.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      descriptorData, new Descriptors.FileDescriptor[] {
        PerfProto2.getDescriptor()
      }, assigner);
    descriptor = fileDescriptor.getMessageTypes().get(0);
    // The accessor table maps the given camel-case field names to accessor methods;
    // ensureFieldAccessorsInitialized binds them lazily to AppException and Builder.
    internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[] { "AppException", });
    PerfProto2.getDescriptor();
  }
}
