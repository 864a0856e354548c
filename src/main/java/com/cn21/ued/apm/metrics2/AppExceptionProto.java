package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O000OOo;
import com.cn21.ued.a.O000Oo0;
import com.cn21.ued.a.O00OOo0;
import com.cn21.ued.a.O00Oo00o;
import com.cn21.ued.a.O00Oo0o0;
import com.cn21.ued.a.O00OoOO0;
import com.cn21.ued.a.O0O00oO;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.W;
import com.cn21.ued.a.Z;
import com.cn21.ued.apm.metrics2.PerfProto2.PerfRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppExceptionProto {

  public static final class AppException extends
      W implements
      O00Oo00o {
    // Use AppException.newBuilder() to construct.
    private AppException(W.O000000o_2<?> builder) {
      super(builder);
    }
    private AppException() {
      items = Collections.emptyList();
    }

    @Override
    public final O000Oo0 aG() {
      return po;
    }
    private AppException(
        O0O0O0o input,
        O000OO0o extensionRegistry)
        throws Z {
      this();
      int mutable_bitField0_ = 0;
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
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = new ArrayList<PerfRecord>();
                mutable_bitField0_ |= 0x00000001;
              }
              items.add(
                  input.O000000o(PerfRecord.PARSER, extensionRegistry));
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
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          items = Collections.unmodifiableList(items);
        }
        po = unknownFields.O000000o();
        op();
      }
    }

    // Package-level entry used by AppExceptionParser.
    AppException(
        O0O0O0o input,
        O000OO0o extensionRegistry,
        byte unused)
        throws Z {
      this(input, extensionRegistry);
    }

    @Override
    protected final W.O00000o0
        aH() {
      return AppExceptionProto.internalFieldAccessorTable
          .O000000o(
              AppException.class, Builder.class);
    }

    public static final int ITEMS_FIELD_NUMBER = 1;
    private List<PerfRecord> items;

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
      for (int i = 0; i < items.size(); i++) {
        output.O000000o(1, items.get(i));
      }
      po.a(output);
    }

    @Override
    public final int bL() {
      int size = jr;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < items.size(); i++) {
        size += com.cn21.ued.a.h
          .O00000o0(1, items.get(i));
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
      if (!(obj instanceof AppException)) {
        return super.equals(obj);
      }
      AppException other = (AppException) obj;

      boolean result = true;
      result = result && items
          .equals(other.items);
      result = result && po.equals(other.po);
      return result;
    }

    @Override
    public final int hashCode() {
      if (js != 0) return js;
      int hash = 41;
      hash = (19 * hash) + AppExceptionProto.descriptor.hashCode();
      if (items.size() > 0) {
        hash = (37 * hash) + ITEMS_FIELD_NUMBER;
        hash = (53 * hash) + items.hashCode();
      }
      hash = (29 * hash) + po.hashCode();
      js = hash;
      return hash;
    }

    @Override
    public final Builder bS() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    private Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected final Builder a(
        O000OOo.O00000Oo parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static final class Builder extends
        W.O000000o_2<Builder> implements
        O00Oo00o {
      @Override
      public final com.cn21.ued.a.M.O000000o_2
          bW() {
        return AppExceptionProto.descriptor;
      }

      @Override
      protected final W.O00000o0
          aH() {
        return AppExceptionProto.internalFieldAccessorTable
            .O000000o(
                AppException.class, Builder.class);
      }

      // Construct using AppExceptionProto.AppException.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          O000OOo.O00000Oo parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (AppException.alwaysUseFieldBuilders()) {
          getItemsFieldBuilder();
        }
      }
      @Override
      public final Builder bZ() {
        return (Builder) super.bZ();
      }

      @Override
      public final AppException bT() {
        return AppException.getDefaultInstance();
      }

      @Override
      public final AppException bU() {
        return AppException.getDefaultInstance();
      }

      @Override
      public final AppException ca() {
        return build();
      }

      @Override
      public final AppException cb() {
        return build();
      }

      @Override
      public final AppException cc() {
        return buildPartial();
      }

      public final AppException build() {
        AppException result = buildPartial();
        if (!result.isInitialized()) {
          throw p(result);
        }
        return result;
      }

      private AppException buildPartial() {
        AppException result = new AppException(this);
        int from_bitField0_ = bitField0_;
        if (itemsBuilder == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            items = Collections
                .unmodifiableList(items);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.items = items;
        } else {
          result.items = itemsBuilder.O00000oO();
        }
        or();
        return result;
      }

      @Override
      public final Builder c(
          com.cn21.ued.a.M.f field,
          Object value) {
        return setField(field, value);
      }
      @Override
      public final Builder d(
          com.cn21.ued.a.M.f field,
          Object value) {
        return setField(field, value);
      }
      @Override
      public final Builder e(
          com.cn21.ued.a.M.f field,
          Object value) {
        return addRepeatedField(field, value);
      }
      @Override
      public final Builder f(
          com.cn21.ued.a.M.f field,
          Object value) {
        return addRepeatedField(field, value);
      }
      private Builder setField(
          com.cn21.ued.a.M.f field,
          Object value) {
        return (Builder) super.d(field, value);
      }
      private Builder addRepeatedField(
          com.cn21.ued.a.M.f field,
          Object value) {
        return (Builder) super.f(field, value);
      }
      @Override
      public final Builder b(O00OOo0 other) {
        return mergeFrom(other);
      }
      @Override
      public final Builder c(O00OOo0 other) {
        return mergeFrom(other);
      }
      private Builder mergeFrom(O00OOo0 other) {
        if (other instanceof AppException) {
          return mergeFrom((AppException)other);
        } else {
          super.c(other);
          return this;
        }
      }

      public final Builder mergeFrom(AppException other) {
        if (other == AppException.getDefaultInstance()) return this;
        if (itemsBuilder == null) {
          if (!other.items.isEmpty()) {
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
            if (itemsBuilder.O00000o()) {
              itemsBuilder.O00000Oo();
              itemsBuilder = null;
              items = other.items;
              bitField0_ = (bitField0_ & ~0x00000001);
              itemsBuilder = 
                AppException.alwaysUseFieldBuilders() ?
                         getItemsFieldBuilder() : null;
            } else {
              itemsBuilder.O000000o(other.items);
            }
          }
        }
        mergeUnknownFields(other.po);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public final Builder c(
          O0O0O0o input,
          O000OO0o extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final Builder d(
          O0O0O0o input,
          O000OO0o extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      private Builder mergeFrom(
          O0O0O0o input,
          O000OO0o extensionRegistry)
          throws IOException {
        AppException parsedMessage = null;
        try {
          parsedMessage = AppException.PARSER.a(input, extensionRegistry);
        } catch (Z e) {
          parsedMessage = (AppException) e.oC();
          throw e.oD();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private List<PerfRecord> items = Collections.emptyList();
      private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          items = new ArrayList<PerfRecord>(items);
          bitField0_ |= 0x00000001;
         }
      }

      private O00OoOO0<
          PerfRecord, PerfRecord.Builder, O00Oo00o> itemsBuilder;

      public final Builder addAllItems(
          Iterable<? extends PerfRecord> values) {
        if (itemsBuilder == null) {
          ensureItemsIsMutable();
          O0O00oO.O000000o_2
              .a(values, items);
          onChanged();
        } else {
          itemsBuilder.O000000o(values);
        }
        return this;
      }
      private O00OoOO0<
          PerfRecord, PerfRecord.Builder, O00Oo00o> 
          getItemsFieldBuilder() {
        if (itemsBuilder == null) {
          itemsBuilder = new O00OoOO0<
              PerfRecord, PerfRecord.Builder, 
              O00Oo00o>(
                  items,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  ou(),
                  os());
          items = null;
        }
        return itemsBuilder;
      }
      @Override
      public final Builder c(
          O000Oo0 unknownFields) {
        return setUnknownFields(unknownFields);
      }

      @Override
      public final Builder d(
          O000Oo0 unknownFields) {
        return setUnknownFields(unknownFields);
      }

      @Override
      public final Builder e(
          O000Oo0 unknownFields) {
        return mergeUnknownFields(unknownFields);
      }

      private Builder setUnknownFields(
          O000Oo0 unknownFields) {
        return (Builder) super.d(unknownFields);
      }

      private Builder mergeUnknownFields(
          O000Oo0 unknownFields) {
        return (Builder) super.e(unknownFields);
      }
    }

    private static final AppException DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AppException();
    }

    public static AppException getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final O00Oo0o0<AppException>
        PARSER = new AppExceptionParser();

    @Override
    public final O00Oo0o0<AppException> bP() {
      return PARSER;
    }

    @Override
    public final AppException bT() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final AppException bU() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final Builder bR() {
      return toBuilder();
    }

    @Override
    public final Builder bQ() {
      return toBuilder();
    }

    // Field builders are never created eagerly.
    static boolean alwaysUseFieldBuilders() {
      return false;
    }

  }

  private static final com.cn21.ued.a.M.O000000o_2
    descriptor;
  private static final W.O00000o0
    internalFieldAccessorTable;
  static com.cn21.ued.a.M.g
      fileDescriptor;
  static {
    String[] descriptorData = {
      ""
    };
    AppExceptionDescriptorAssigner assigner = new AppExceptionDescriptorAssigner();
    com.cn21.ued.a.M.g.O000000o(
      descriptorData, new com.cn21.ued.a.M.g[] {
        PerfProto2.getDescriptor()
      }, assigner);
    descriptor = fileDescriptor.O0000O0o().get(0);
    internalFieldAccessorTable = new W.O00000o0(descriptor, new String[] { "AppException", });
    PerfProto2.getDescriptor();
  }
}
