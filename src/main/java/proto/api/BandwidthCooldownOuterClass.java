/*
 * Defines a protobuf-lite message with five optional fields, plus its Builder and a read-only
 * interface that both of them implement. Presence of each field is kept as one bit in bitField0_,
 * so a field set to false or 0 still counts as present. The message's setters are private and are
 * reached only through the Builder, which calls copyOnWrite before each change. dynamicMethod is
 * how the protobuf runtime asks the class to create instances and builders, merge, compare and
 * parse. writeTo and getSerializedSize emit only fields whose presence bit is set.
 */
package proto.api;

/**
 * Holder class only; the private constructor prevents instances.
 */
public final class BandwidthCooldownOuterClass {
  private BandwidthCooldownOuterClass() {}
  /**
   * No extensions are declared here, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code BandwidthCooldown}
   */
  public  static final class BandwidthCooldown extends
      com.google.protobuf.GeneratedMessageLite<
          BandwidthCooldown, BandwidthCooldown.Builder> implements
      BandwidthCooldownOrBuilder {
    /**
     * Instances come from newBuilder, the parse methods, or the NEW_MUTABLE_INSTANCE case of
     * dynamicMethod.
     */
    private BandwidthCooldown() {
    }
    /**
     * Presence bits: 0x1 field 1, 0x2 field 2, 0x4 field 3, 0x8 field 4, 0x10 field 5. A clear
     * method resets only its own bit.
     */
    private int bitField0_;
    public static final int IS_COOLDOWN_FEATURE_ENABLED_FIELD_NUMBER = 1;
    private boolean isCooldownFeatureEnabled_;
    /**
     * <code>optional bool is_cooldown_feature_enabled = 1;</code>
     */
    public boolean hasIsCooldownFeatureEnabled() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional bool is_cooldown_feature_enabled = 1;</code>
     */
    public boolean getIsCooldownFeatureEnabled() {
      // Returns false when the field is unset, so use hasIsCooldownFeatureEnabled to tell unset
      // from an explicit false.
      return isCooldownFeatureEnabled_;
    }
    /**
     * <code>optional bool is_cooldown_feature_enabled = 1;</code>
     */
    private void setIsCooldownFeatureEnabled(boolean value) {
      // The bit is set together with the value, so setting false still makes the field present and
      // serialized.
      bitField0_ |= 0x00000001;
      isCooldownFeatureEnabled_ = value;
    }
    /**
     * <code>optional bool is_cooldown_feature_enabled = 1;</code>
     */
    private void clearIsCooldownFeatureEnabled() {
      // Clearing resets both the bit and the value, so getters return the default afterwards.
      bitField0_ = (bitField0_ & ~0x00000001);
      isCooldownFeatureEnabled_ = false;
    }

    public static final int IS_COOLDOWN_ACTIVE_FIELD_NUMBER = 2;
    private boolean isCooldownActive_;
    /**
     * <code>optional bool is_cooldown_active = 2;</code>
     */
    public boolean hasIsCooldownActive() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bool is_cooldown_active = 2;</code>
     */
    public boolean getIsCooldownActive() {
      return isCooldownActive_;
    }
    /**
     * <code>optional bool is_cooldown_active = 2;</code>
     */
    private void setIsCooldownActive(boolean value) {
      bitField0_ |= 0x00000002;
      isCooldownActive_ = value;
    }
    /**
     * <code>optional bool is_cooldown_active = 2;</code>
     */
    private void clearIsCooldownActive() {
      bitField0_ = (bitField0_ & ~0x00000002);
      isCooldownActive_ = false;
    }

    public static final int COOLDOWN_MINUTES_FIELD_NUMBER = 3;
    /**
     * A uint32 held in a Java int: wire values above 2147483647 read back negative, e.g.
     * 4294967295 becomes -1.
     */
    private int cooldownMinutes_;
    /**
     * <code>optional uint32 cooldown_minutes = 3;</code>
     */
    public boolean hasCooldownMinutes() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 cooldown_minutes = 3;</code>
     */
    public int getCooldownMinutes() {
      return cooldownMinutes_;
    }
    /**
     * <code>optional uint32 cooldown_minutes = 3;</code>
     */
    private void setCooldownMinutes(int value) {
      bitField0_ |= 0x00000004;
      cooldownMinutes_ = value;
    }
    /**
     * <code>optional uint32 cooldown_minutes = 3;</code>
     */
    private void clearCooldownMinutes() {
      bitField0_ = (bitField0_ & ~0x00000004);
      cooldownMinutes_ = 0;
    }

    public static final int COOLDOWN_START_TIME_FIELD_NUMBER = 4;
    /**
     * null means unset or cleared; the getter substitutes the default Timestamp.
     */
    private TimestampOuterClass.Timestamp cooldownStartTime_;
    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    public boolean hasCooldownStartTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    public TimestampOuterClass.Timestamp getCooldownStartTime() {
      // Never returns null, so callers can chain calls on the result even when the field is
      // absent.
      return cooldownStartTime_ == null ? TimestampOuterClass.Timestamp.getDefaultInstance() : cooldownStartTime_;
    }
    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    private void setCooldownStartTime(TimestampOuterClass.Timestamp value) {
      // The message reference is stored as given, so null is rejected here rather than failing
      // later during serialization.
      if (value == null) {
        throw new NullPointerException();
      }
      cooldownStartTime_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    private void setCooldownStartTime(
        TimestampOuterClass.Timestamp.Builder builderForValue) {
      // The builder is built at this moment; later changes to builderForValue do not reach this
      // field.
      cooldownStartTime_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    private void mergeCooldownStartTime(TimestampOuterClass.Timestamp value) {
      // When a non-default value is already present, the two are merged field by field through a
      // Timestamp builder. Otherwise value simply replaces it. buildPartial skips the
      // initialization check.
      if (cooldownStartTime_ != null &&
          cooldownStartTime_ != TimestampOuterClass.Timestamp.getDefaultInstance()) {
        cooldownStartTime_ =
          TimestampOuterClass.Timestamp.newBuilder(cooldownStartTime_).mergeFrom(value).buildPartial();
      } else {
        cooldownStartTime_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    private void clearCooldownStartTime() {  cooldownStartTime_ = null;
      // Nulling the reference and clearing bit 0x8 together restore the unset state that
      // getCooldownStartTime reports as the default instance.
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int DATA_AFTER_COOLDOWN_BYTES_FIELD_NUMBER = 5;
    /**
     * A uint64 held in a Java long: values at or above 2^63 read back negative.
     */
    private long dataAfterCooldownBytes_;
    /**
     * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
     */
    public boolean hasDataAfterCooldownBytes() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
     */
    public long getDataAfterCooldownBytes() {
      return dataAfterCooldownBytes_;
    }
    /**
     * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
     */
    private void setDataAfterCooldownBytes(long value) {
      bitField0_ |= 0x00000010;
      dataAfterCooldownBytes_ = value;
    }
    /**
     * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
     */
    private void clearDataAfterCooldownBytes() {
      bitField0_ = (bitField0_ & ~0x00000010);
      dataAfterCooldownBytes_ = 0L;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field-number order, each only when its presence bit is
      // set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(1, isCooldownFeatureEnabled_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, isCooldownActive_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, cooldownMinutes_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, getCooldownStartTime());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt64(5, dataAfterCooldownBytes_);
      }
      // Unrecognized fields kept from parsing are written back, so a parse and re-serialize round
      // trip keeps them.
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // -1 means not yet computed. The cached size stays valid because setters run only on a
      // builder's private copy, never on a message already handed out.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, isCooldownFeatureEnabled_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, isCooldownActive_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, cooldownMinutes_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getCooldownStartTime());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(5, dataAfterCooldownBytes_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static BandwidthCooldown parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse overload delegates to the runtime with DEFAULT_INSTANCE as the prototype; the
      // runtime reads the fields through the MERGE_FROM_STREAM case of dynamicMethod.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BandwidthCooldown parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BandwidthCooldown parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BandwidthCooldown parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BandwidthCooldown parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BandwidthCooldown parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BandwidthCooldown parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Expects a varint length prefix before the message bytes, unlike parseFrom, which reads to
      // the end of its input.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BandwidthCooldown parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BandwidthCooldown parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BandwidthCooldown parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // A fresh builder starts from the empty default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BandwidthCooldown prototype) {
      // Copies every present field of prototype into the new builder through the VISIT merge path.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code BandwidthCooldown}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          BandwidthCooldown, Builder> implements
        BandwidthCooldownOrBuilder {
      // Construct using BandwidthCooldown.newBuilder()
      private Builder() {
        // The base builder keeps a working instance that starts as DEFAULT_INSTANCE; copyOnWrite
        // replaces it with a private copy before the first change, so the shared default and
        // messages already built stay unchanged.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional bool is_cooldown_feature_enabled = 1;</code>
       */
      public boolean hasIsCooldownFeatureEnabled() {
        // Reads go straight to the working instance and need no copy.
        return instance.hasIsCooldownFeatureEnabled();
      }
      /**
       * <code>optional bool is_cooldown_feature_enabled = 1;</code>
       */
      public boolean getIsCooldownFeatureEnabled() {
        return instance.getIsCooldownFeatureEnabled();
      }
      /**
       * <code>optional bool is_cooldown_feature_enabled = 1;</code>
       */
      public Builder setIsCooldownFeatureEnabled(boolean value) {
        // copyOnWrite must come before each change, or the change would land in DEFAULT_INSTANCE
        // or in a message already returned by build.
        copyOnWrite();
        instance.setIsCooldownFeatureEnabled(value);
        return this;
      }
      /**
       * <code>optional bool is_cooldown_feature_enabled = 1;</code>
       */
      public Builder clearIsCooldownFeatureEnabled() {
        copyOnWrite();
        instance.clearIsCooldownFeatureEnabled();
        return this;
      }

      /**
       * <code>optional bool is_cooldown_active = 2;</code>
       */
      public boolean hasIsCooldownActive() {
        return instance.hasIsCooldownActive();
      }
      /**
       * <code>optional bool is_cooldown_active = 2;</code>
       */
      public boolean getIsCooldownActive() {
        return instance.getIsCooldownActive();
      }
      /**
       * <code>optional bool is_cooldown_active = 2;</code>
       */
      public Builder setIsCooldownActive(boolean value) {
        copyOnWrite();
        instance.setIsCooldownActive(value);
        return this;
      }
      /**
       * <code>optional bool is_cooldown_active = 2;</code>
       */
      public Builder clearIsCooldownActive() {
        copyOnWrite();
        instance.clearIsCooldownActive();
        return this;
      }

      /**
       * <code>optional uint32 cooldown_minutes = 3;</code>
       */
      public boolean hasCooldownMinutes() {
        return instance.hasCooldownMinutes();
      }
      /**
       * <code>optional uint32 cooldown_minutes = 3;</code>
       */
      public int getCooldownMinutes() {
        return instance.getCooldownMinutes();
      }
      /**
       * <code>optional uint32 cooldown_minutes = 3;</code>
       */
      public Builder setCooldownMinutes(int value) {
        copyOnWrite();
        // Stored as given; a negative int is written on the wire as its unsigned 32-bit value.
        instance.setCooldownMinutes(value);
        return this;
      }
      /**
       * <code>optional uint32 cooldown_minutes = 3;</code>
       */
      public Builder clearCooldownMinutes() {
        copyOnWrite();
        instance.clearCooldownMinutes();
        return this;
      }

      /**
       * <code>optional .Timestamp cooldown_start_time = 4;</code>
       */
      public boolean hasCooldownStartTime() {
        return instance.hasCooldownStartTime();
      }
      /**
       * <code>optional .Timestamp cooldown_start_time = 4;</code>
       */
      public TimestampOuterClass.Timestamp getCooldownStartTime() {
        return instance.getCooldownStartTime();
      }
      /**
       * <code>optional .Timestamp cooldown_start_time = 4;</code>
       */
      public Builder setCooldownStartTime(TimestampOuterClass.Timestamp value) {
        copyOnWrite();
        // A null value makes the instance setter throw NullPointerException, so the builder's
        // state is left unchanged.
        instance.setCooldownStartTime(value);
        return this;
        }
      /**
       * <code>optional .Timestamp cooldown_start_time = 4;</code>
       */
      public Builder setCooldownStartTime(
          TimestampOuterClass.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setCooldownStartTime(builderForValue);
        return this;
      }
      /**
       * <code>optional .Timestamp cooldown_start_time = 4;</code>
       */
      public Builder mergeCooldownStartTime(TimestampOuterClass.Timestamp value) {
        copyOnWrite();
        // Merging into an unset or default field just stores value; otherwise the existing
        // timestamp's fields are overlaid with those set in value.
        instance.mergeCooldownStartTime(value);
        return this;
      }
      /**
       * <code>optional .Timestamp cooldown_start_time = 4;</code>
       */
      public Builder clearCooldownStartTime() {  copyOnWrite();
        instance.clearCooldownStartTime();
        return this;
      }

      /**
       * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
       */
      public boolean hasDataAfterCooldownBytes() {
        return instance.hasDataAfterCooldownBytes();
      }
      /**
       * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
       */
      public long getDataAfterCooldownBytes() {
        return instance.getDataAfterCooldownBytes();
      }
      /**
       * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
       */
      public Builder setDataAfterCooldownBytes(long value) {
        copyOnWrite();
        // Stored as given; a negative long is written on the wire as its unsigned 64-bit value.
        instance.setDataAfterCooldownBytes(value);
        return this;
      }
      /**
       * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
       */
      public Builder clearDataAfterCooldownBytes() {
        copyOnWrite();
        instance.clearDataAfterCooldownBytes();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Each runtime operation arrives as a MethodToInvoke constant; any constant without a case
      // reaches the throw at the end.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BandwidthCooldown();
        }
        case IS_INITIALIZED: {
          // Returning a non-null object reports the message as initialized; with no required
          // fields it is always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields to freeze, so there is nothing to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The runtime uses the visitor for equality, hashing and merging; it receives presence
          // and value from both messages for each scalar field.
          Visitor visitor = (Visitor) arg0;
          BandwidthCooldown other = (BandwidthCooldown) arg1;
          isCooldownFeatureEnabled_ = visitor.visitBoolean(
              hasIsCooldownFeatureEnabled(), isCooldownFeatureEnabled_,
              other.hasIsCooldownFeatureEnabled(), other.isCooldownFeatureEnabled_);
          isCooldownActive_ = visitor.visitBoolean(
              hasIsCooldownActive(), isCooldownActive_,
              other.hasIsCooldownActive(), other.isCooldownActive_);
          cooldownMinutes_ = visitor.visitInt(
              hasCooldownMinutes(), cooldownMinutes_,
              other.hasCooldownMinutes(), other.cooldownMinutes_);
          // The message field is visited by reference; a merging visitor combines the two
          // timestamps.
          cooldownStartTime_ = visitor.visitMessage(cooldownStartTime_, other.cooldownStartTime_);
          dataAfterCooldownBytes_ = visitor.visitLong(
              hasDataAfterCooldownBytes(), dataAfterCooldownBytes_,
              other.hasDataAfterCooldownBytes(), other.dataAfterCooldownBytes_);
          // Only a merge ORs in the other message's presence bits, so fields present in other
          // become present here too.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag is (field number << 3) | wire type: 8, 16, 24 and 40 are varint fields 1, 2,
              // 3 and 5, and 34 is length-delimited field 4. A tag of 0 means end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are kept for writeTo. A false return, as for an end-group tag,
                  // stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  bitField0_ |= 0x00000001;
                  isCooldownFeatureEnabled_ = input.readBool();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  isCooldownActive_ = input.readBool();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  cooldownMinutes_ = input.readUInt32();
                  break;
                }
                case 34: {
                  TimestampOuterClass.Timestamp.Builder subBuilder = null;
                  // A second occurrence of field 4 on the wire is merged into the value already
                  // read rather than replacing it.
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = cooldownStartTime_.toBuilder();
                  }
                  cooldownStartTime_ = input.readMessage(TimestampOuterClass.Timestamp.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(cooldownStartTime_);
                    cooldownStartTime_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000010;
                  dataAfterCooldownBytes_ = input.readUInt64();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors are rethrown as unchecked exceptions, with this partially filled
            // message attached to the inner exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // The stream case has no break, so after parsing, control falls into this case and returns
        // DEFAULT_INSTANCE; the fallthrough warning is suppressed above.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: PARSER is volatile, and the second check under the lock
          // keeps two threads from each creating a parser.
          if (PARSER == null) {    synchronized (BandwidthCooldown.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<BandwidthCooldown>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke value without a case above.
      throw new UnsupportedOperationException();
    }


    private static final BandwidthCooldown DEFAULT_INSTANCE;
    static {
      // Made immutable at class load, so it can be shared as the empty message and as the starting
      // point of every new builder.
      DEFAULT_INSTANCE = new BandwidthCooldown();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static BandwidthCooldown getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BandwidthCooldown> PARSER;

    public static com.google.protobuf.Parser<BandwidthCooldown> parser() {
      // Calls back into dynamicMethod with GET_PARSER, which creates the parser lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by the message and its Builder, so code that only reads can accept
   * either.
   */
  public interface BandwidthCooldownOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional bool is_cooldown_feature_enabled = 1;</code>
     */
    boolean hasIsCooldownFeatureEnabled();
    /**
     * <code>optional bool is_cooldown_feature_enabled = 1;</code>
     */
    boolean getIsCooldownFeatureEnabled();

    /**
     * <code>optional bool is_cooldown_active = 2;</code>
     */
    boolean hasIsCooldownActive();
    /**
     * <code>optional bool is_cooldown_active = 2;</code>
     */
    boolean getIsCooldownActive();

    /**
     * <code>optional uint32 cooldown_minutes = 3;</code>
     */
    boolean hasCooldownMinutes();
    /**
     * <code>optional uint32 cooldown_minutes = 3;</code>
     */
    int getCooldownMinutes();

    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    boolean hasCooldownStartTime();
    /**
     * <code>optional .Timestamp cooldown_start_time = 4;</code>
     */
    TimestampOuterClass.Timestamp getCooldownStartTime();

    /**
     * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
     */
    boolean hasDataAfterCooldownBytes();
    /**
     * <code>optional uint64 data_after_cooldown_bytes = 5;</code>
     */
    long getDataAfterCooldownBytes();
  }
}
