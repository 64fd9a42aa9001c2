/*
 * Holds one protocol buffer lite message with two required strings, a repeated list of Package
 * messages, three required uint32 values and one optional uint32. A Builder starts from the shared
 * immutable default, copies it before its first change, and then calls the message's private
 * setters; each setter also sets a presence bit in bitField0_. writeTo and getSerializedSize emit
 * only the fields whose bits are set, plus any packages and unknown fields. Parsing, merging,
 * freezing and the required-field check all go through the one dispatcher, dynamicMethod, which
 * the protobuf lite runtime calls with a method kind.
 */
package proto.api;

/**
 * Outer holder class that only nests the message type and its read interface; its private
 * constructor means it is never instantiated.
 */
public final class ClientCacheOuterClass {
  private ClientCacheOuterClass() {
  }
  /**
   * The body is empty, so passing a registry here leaves it unchanged; no extensions are declared
   * for this message.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads fields can
   * accept either one without building first.
   */
  public interface ClientCacheOrBuilder extends
      // @@protoc_insertion_point(interface_extends:proto.api.ClientCache)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string token = 1;</code>
     */
    boolean hasToken();
    /**
     * <code>required string token = 1;</code>
     */
    java.lang.String getToken();
    /**
     * <code>required string token = 1;</code>
     */
    com.google.protobuf.ByteString
        getTokenBytes();

    /**
     * <code>required string hash = 2;</code>
     */
    boolean hasHash();
    /**
     * <code>required string hash = 2;</code>
     */
    java.lang.String getHash();
    /**
     * <code>required string hash = 2;</code>
     */
    com.google.protobuf.ByteString
        getHashBytes();

    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    java.util.List<PackageOuterClass.Package>
        getPackagesList();
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    PackageOuterClass.Package getPackages(int index);
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    int getPackagesCount();

    /**
     * <code>required uint32 platform = 4;</code>
     */
    boolean hasPlatform();
    /**
     * <code>required uint32 platform = 4;</code>
     */
    int getPlatform();

    /**
     * <code>required uint32 time_updated = 5;</code>
     */
    boolean hasTimeUpdated();
    /**
     * <code>required uint32 time_updated = 5;</code>
     */
    int getTimeUpdated();

    /**
     * <code>required uint32 time_expires = 6;</code>
     */
    boolean hasTimeExpires();
    /**
     * <code>required uint32 time_expires = 6;</code>
     */
    int getTimeExpires();

    /**
     * <code>optional uint32 time_first_use = 7;</code>
     */
    boolean hasTimeFirstUse();
    /**
     * <code>optional uint32 time_first_use = 7;</code>
     */
    int getTimeFirstUse();
  }
  /**
   * Protobuf type {@code proto.api.ClientCache}
   */
  public  static final class ClientCache extends
      com.google.protobuf.GeneratedMessageLite<
          ClientCache, ClientCache.Builder> implements
      // @@protoc_insertion_point(message_implements:proto.api.ClientCache)
      ClientCacheOrBuilder {
    /**
     * Starts the strings as "" and the list as the shared empty protobuf list, so getters on a
     * fresh instance return empty values rather than null.
     */
    private ClientCache() {
      token_ = "";
      hash_ = "";
      packages_ = emptyProtobufList();
    }
    /**
     * Presence bits: 0x01 token, 0x02 hash, 0x04 platform, 0x08 timeUpdated, 0x10 timeExpires,
     * 0x20 timeFirstUse; packages has no bit and is present when its list is non-empty.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 means not yet computed, 0 means a required
     * field was missing, 1 means all were present; the IS_INITIALIZED case reads and writes it.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field numbers match the wire tags used in parsing, since a tag is (number << 3) | wireType;
     * token, for example, is (1 << 3) | 2 = 10.
     */
    public static final int TOKEN_FIELD_NUMBER = 1;
    private java.lang.String token_;
    /**
     * <code>required string token = 1;</code>
     */
    public boolean hasToken() {
      // Checks only the presence bit, not the value; with bitField0_ = 0x05 both token and
      // platform report present, even if token was set to "".
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string token = 1;</code>
     */
    public java.lang.String getToken() {
      return token_;
    }
    /**
     * <code>required string token = 1;</code>
     */
    public com.google.protobuf.ByteString
        getTokenBytes() {
      // Encodes the string to UTF-8 on each call, so every call builds a new ByteString instead of
      // returning a cached one.
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
    /**
     * <code>required string token = 1;</code>
     */
    private void setToken(
        java.lang.String value) {
      // The null check runs before the bit is set, so a rejected call leaves both the bit and the
      // old value as they were.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      token_ = value;
    }
    /**
     * <code>required string token = 1;</code>
     */
    private void clearToken() {
      // Clears the bit first and then restores the default value "", so hasToken turns false and
      // getToken never returns a stale string.
      bitField0_ = (bitField0_ & ~0x00000001);
      token_ = getDefaultInstance().getToken();
    }
    /**
     * <code>required string token = 1;</code>
     */
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      // Stores the decoded text rather than the bytes, so getTokenBytes later re-encodes from this
      // string.
      token_ = value.toStringUtf8();
    }

    public static final int HASH_FIELD_NUMBER = 2;
    private java.lang.String hash_;
    /**
     * <code>required string hash = 2;</code>
     */
    public boolean hasHash() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string hash = 2;</code>
     */
    public java.lang.String getHash() {
      return hash_;
    }
    /**
     * <code>required string hash = 2;</code>
     */
    public com.google.protobuf.ByteString
        getHashBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(hash_);
    }
    /**
     * <code>required string hash = 2;</code>
     */
    private void setHash(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      hash_ = value;
    }
    /**
     * <code>required string hash = 2;</code>
     */
    private void clearHash() {
      // Same pattern as clearToken: drop bit 0x02 and restore the default empty string.
      bitField0_ = (bitField0_ & ~0x00000002);
      hash_ = getDefaultInstance().getHash();
    }
    /**
     * <code>required string hash = 2;</code>
     */
    private void setHashBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      hash_ = value.toStringUtf8();
    }

    public static final int PACKAGES_FIELD_NUMBER = 3;
    /**
     * May hold the shared empty list or a list frozen by makeImmutable, so every change goes
     * through ensurePackagesIsMutable first.
     */
    private com.google.protobuf.Internal.ProtobufList<PackageOuterClass.Package> packages_;
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    public java.util.List<PackageOuterClass.Package> getPackagesList() {
      // Returns the internal list itself with no copy; the Builder wraps it in an unmodifiable
      // view before handing it out.
      return packages_;
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    public java.util.List<? extends PackageOuterClass.PackageOrBuilder>
        getPackagesOrBuilderList() {
      return packages_;
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    public int getPackagesCount() {
      return packages_.size();
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    public PackageOuterClass.Package getPackages(int index) {
      // Uses list indexing, so an index outside 0..count-1 throws IndexOutOfBoundsException.
      return packages_.get(index);
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    public PackageOuterClass.PackageOrBuilder getPackagesOrBuilder(
        int index) {
      return packages_.get(index);
    }
    /**
     * Swaps in a mutable copy only when the current list refuses changes, so the shared empty list
     * and frozen lists are never altered in place.
     */
    private void ensurePackagesIsMutable() {
      if (!packages_.isModifiable()) {
        packages_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(packages_);
       }
    }

    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void setPackages(
        int index, PackageOuterClass.Package value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePackagesIsMutable();
      packages_.set(index, value);
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void setPackages(
        int index, PackageOuterClass.Package.Builder builderForValue) {
      // There is no explicit null check on the builder here; a null builder fails with
      // NullPointerException when build() is called on it.
      ensurePackagesIsMutable();
      packages_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void addPackages(PackageOuterClass.Package value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePackagesIsMutable();
      packages_.add(value);
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void addPackages(
        int index, PackageOuterClass.Package value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePackagesIsMutable();
      packages_.add(index, value);
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void addPackages(
        PackageOuterClass.Package.Builder builderForValue) {
      ensurePackagesIsMutable();
      packages_.add(builderForValue.build());
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void addPackages(
        int index, PackageOuterClass.Package.Builder builderForValue) {
      ensurePackagesIsMutable();
      packages_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void addAllPackages(
        java.lang.Iterable<? extends PackageOuterClass.Package> values) {
      // Makes the list mutable before the library appends each element of values in iteration
      // order.
      ensurePackagesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, packages_);
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void clearPackages() {
      // Replaces the list with the shared empty list instead of clearing it in place, so no
      // mutable copy is needed and any frozen list is left alone.
      packages_ = emptyProtobufList();
    }
    /**
     * <code>repeated .proto.api.Package packages = 3;</code>
     */
    private void removePackages(int index) {
      ensurePackagesIsMutable();
      // remove shifts later elements down by one; for example, removing index 0 from [a, b] leaves
      // [b].
      packages_.remove(index);
    }

    public static final int PLATFORM_FIELD_NUMBER = 4;
    private int platform_;
    /**
     * <code>required uint32 platform = 4;</code>
     */
    public boolean hasPlatform() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 platform = 4;</code>
     */
    public int getPlatform() {
      return platform_;
    }
    /**
     * <code>required uint32 platform = 4;</code>
     */
    private void setPlatform(int value) {
      // uint32 is stored in a Java int without a range check, so a wire value of 4294967295 reads
      // back from getPlatform as -1.
      bitField0_ |= 0x00000004;
      platform_ = value;
    }
    /**
     * <code>required uint32 platform = 4;</code>
     */
    private void clearPlatform() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resets the value to 0 and drops the bit; an explicitly set 0 keeps its bit and is still
      // written by writeTo, while a cleared one is not.
      platform_ = 0;
    }

    public static final int TIME_UPDATED_FIELD_NUMBER = 5;
    private int timeUpdated_;
    /**
     * <code>required uint32 time_updated = 5;</code>
     */
    public boolean hasTimeUpdated() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required uint32 time_updated = 5;</code>
     */
    public int getTimeUpdated() {
      return timeUpdated_;
    }
    /**
     * <code>required uint32 time_updated = 5;</code>
     */
    private void setTimeUpdated(int value) {
      bitField0_ |= 0x00000008;
      timeUpdated_ = value;
    }
    /**
     * <code>required uint32 time_updated = 5;</code>
     */
    private void clearTimeUpdated() {
      bitField0_ = (bitField0_ & ~0x00000008);
      timeUpdated_ = 0;
    }

    public static final int TIME_EXPIRES_FIELD_NUMBER = 6;
    private int timeExpires_;
    /**
     * <code>required uint32 time_expires = 6;</code>
     */
    public boolean hasTimeExpires() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required uint32 time_expires = 6;</code>
     */
    public int getTimeExpires() {
      return timeExpires_;
    }
    /**
     * <code>required uint32 time_expires = 6;</code>
     */
    private void setTimeExpires(int value) {
      bitField0_ |= 0x00000010;
      timeExpires_ = value;
    }
    /**
     * <code>required uint32 time_expires = 6;</code>
     */
    private void clearTimeExpires() {
      bitField0_ = (bitField0_ & ~0x00000010);
      timeExpires_ = 0;
    }

    public static final int TIME_FIRST_USE_FIELD_NUMBER = 7;
    private int timeFirstUse_;
    /**
     * <code>optional uint32 time_first_use = 7;</code>
     */
    public boolean hasTimeFirstUse() {
      // This is the only single-value field marked optional, and the IS_INITIALIZED case does not
      // check its bit.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional uint32 time_first_use = 7;</code>
     */
    public int getTimeFirstUse() {
      return timeFirstUse_;
    }
    /**
     * <code>optional uint32 time_first_use = 7;</code>
     */
    private void setTimeFirstUse(int value) {
      bitField0_ |= 0x00000020;
      timeFirstUse_ = value;
    }
    /**
     * <code>optional uint32 time_first_use = 7;</code>
     */
    private void clearTimeFirstUse() {
      bitField0_ = (bitField0_ & ~0x00000020);
      timeFirstUse_ = 0;
    }

    /**
     * Writes the set fields in field-number order, emitting each package as its own
     * length-delimited entry under field 3, and finishes with the unknown fields kept from
     * parsing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getToken());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getHash());
      }
      // An empty list writes nothing, and duplicate packages are written once for each occurrence.
      for (int i = 0; i < packages_.size(); i++) {
        output.writeMessage(3, packages_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(4, platform_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(5, timeUpdated_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(6, timeExpires_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt32(7, timeFirstUse_);
      }
      // Re-emits fields that parsing did not recognise, so a parse-then-write round trip keeps
      // them.
      unknownFields.writeTo(output);
    }

    /**
     * The branches here must match writeTo one for one, or the reported size will disagree with
     * the bytes written.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks that the size has not been computed; the setters here do not reset the cache, so
      // a cached size is only reliable once the instance stops changing.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For token "ab" this adds 1 tag byte, 1 length byte and 2 data bytes, giving 4.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getToken());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getHash());
      }
      for (int i = 0; i < packages_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, packages_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Varint size depends on the value: platform 300 needs 1 tag byte plus 2 varint bytes,
        // giving 3, and a negative int such as -1 needs 1 plus 5.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, platform_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, timeUpdated_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, timeExpires_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, timeFirstUse_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload delegates to the lite runtime with DEFAULT_INSTANCE as the
     * prototype; the runtime throws InvalidProtocolBufferException if a required field is missing
     * after parsing.
     */
    public static ClientCache parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ClientCache parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ClientCache parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ClientCache parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ClientCache parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ClientCache parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can be read back to back from one stream; the runtime returns null when the stream
     * is already at its end.
     */
    public static ClientCache parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ClientCache parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ClientCache parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ClientCache parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // toBuilder goes through the NEW_BUILDER case, so the builder starts out pointing at the
      // shared default rather than at a copy.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ClientCache prototype) {
      // Merging into the default copies every field set in prototype and appends its packages to
      // the empty list.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code proto.api.ClientCache}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ClientCache, Builder> implements
        // @@protoc_insertion_point(builder_implements:proto.api.ClientCache)
        ClientCacheOuterClass.ClientCacheOrBuilder {
      // Construct using ClientCacheOuterClass.ClientCache.newBuilder()
      private Builder() {
        // The builder shares DEFAULT_INSTANCE until its first change; copyOnWrite then gives it a
        // private copy to edit.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string token = 1;</code>
       */
      public boolean hasToken() {
        return instance.hasToken();
      }
      /**
       * <code>required string token = 1;</code>
       */
      public java.lang.String getToken() {
        return instance.getToken();
      }
      /**
       * <code>required string token = 1;</code>
       */
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * <code>required string token = 1;</code>
       */
      public Builder setToken(
          java.lang.String value) {
        // copyOnWrite has to run before the private setter, or the setter would change the shared
        // default or a message that build() has already returned.
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      /**
       * <code>required string token = 1;</code>
       */
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      /**
       * <code>required string token = 1;</code>
       */
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      /**
       * <code>required string hash = 2;</code>
       */
      public boolean hasHash() {
        return instance.hasHash();
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public java.lang.String getHash() {
        return instance.getHash();
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public com.google.protobuf.ByteString
          getHashBytes() {
        return instance.getHashBytes();
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public Builder setHash(
          java.lang.String value) {
        copyOnWrite();
        instance.setHash(value);
        return this;
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public Builder clearHash() {
        copyOnWrite();
        instance.clearHash();
        return this;
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public Builder setHashBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setHashBytes(value);
        return this;
      }

      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public java.util.List<PackageOuterClass.Package> getPackagesList() {
        // The wrapper stops callers from changing the list directly, which would skip copyOnWrite
        // and could alter a built message.
        return java.util.Collections.unmodifiableList(
            instance.getPackagesList());
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public int getPackagesCount() {
        return instance.getPackagesCount();
      }/**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public PackageOuterClass.Package getPackages(int index) {
        // Reads straight from the current instance, so no copy is made for reads.
        return instance.getPackages(index);
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder setPackages(
          int index, PackageOuterClass.Package value) {
        copyOnWrite();
        // Null and index errors come from the message's private setPackages after the copy has
        // already been made.
        instance.setPackages(index, value);
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder setPackages(
          int index, PackageOuterClass.Package.Builder builderForValue) {
        copyOnWrite();
        instance.setPackages(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder addPackages(PackageOuterClass.Package value) {
        copyOnWrite();
        instance.addPackages(value);
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder addPackages(
          int index, PackageOuterClass.Package value) {
        copyOnWrite();
        instance.addPackages(index, value);
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder addPackages(
          PackageOuterClass.Package.Builder builderForValue) {
        copyOnWrite();
        instance.addPackages(builderForValue);
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder addPackages(
          int index, PackageOuterClass.Package.Builder builderForValue) {
        copyOnWrite();
        instance.addPackages(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder addAllPackages(
          java.lang.Iterable<? extends PackageOuterClass.Package> values) {
        copyOnWrite();
        // Passes the iterable through unchanged; the elements are appended in iteration order.
        instance.addAllPackages(values);
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder clearPackages() {
        copyOnWrite();
        // The builder's copy gets the shared empty list, so earlier built messages keep their own
        // packages.
        instance.clearPackages();
        return this;
      }
      /**
       * <code>repeated .proto.api.Package packages = 3;</code>
       */
      public Builder removePackages(int index) {
        copyOnWrite();
        instance.removePackages(index);
        return this;
      }

      /**
       * <code>required uint32 platform = 4;</code>
       */
      public boolean hasPlatform() {
        return instance.hasPlatform();
      }
      /**
       * <code>required uint32 platform = 4;</code>
       */
      public int getPlatform() {
        return instance.getPlatform();
      }
      /**
       * <code>required uint32 platform = 4;</code>
       */
      public Builder setPlatform(int value) {
        copyOnWrite();
        // Same copy-then-set order as every other setter; the value is stored as given, with no
        // uint32 range check.
        instance.setPlatform(value);
        return this;
      }
      /**
       * <code>required uint32 platform = 4;</code>
       */
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }

      /**
       * <code>required uint32 time_updated = 5;</code>
       */
      public boolean hasTimeUpdated() {
        return instance.hasTimeUpdated();
      }
      /**
       * <code>required uint32 time_updated = 5;</code>
       */
      public int getTimeUpdated() {
        return instance.getTimeUpdated();
      }
      /**
       * <code>required uint32 time_updated = 5;</code>
       */
      public Builder setTimeUpdated(int value) {
        copyOnWrite();
        instance.setTimeUpdated(value);
        return this;
      }
      /**
       * <code>required uint32 time_updated = 5;</code>
       */
      public Builder clearTimeUpdated() {
        copyOnWrite();
        instance.clearTimeUpdated();
        return this;
      }

      /**
       * <code>required uint32 time_expires = 6;</code>
       */
      public boolean hasTimeExpires() {
        return instance.hasTimeExpires();
      }
      /**
       * <code>required uint32 time_expires = 6;</code>
       */
      public int getTimeExpires() {
        return instance.getTimeExpires();
      }
      /**
       * <code>required uint32 time_expires = 6;</code>
       */
      public Builder setTimeExpires(int value) {
        copyOnWrite();
        instance.setTimeExpires(value);
        return this;
      }
      /**
       * <code>required uint32 time_expires = 6;</code>
       */
      public Builder clearTimeExpires() {
        copyOnWrite();
        instance.clearTimeExpires();
        return this;
      }

      /**
       * <code>optional uint32 time_first_use = 7;</code>
       */
      public boolean hasTimeFirstUse() {
        return instance.hasTimeFirstUse();
      }
      /**
       * <code>optional uint32 time_first_use = 7;</code>
       */
      public int getTimeFirstUse() {
        return instance.getTimeFirstUse();
      }
      /**
       * <code>optional uint32 time_first_use = 7;</code>
       */
      public Builder setTimeFirstUse(int value) {
        copyOnWrite();
        // Sets bit 0x20, so the optional field is written from then on even when the value is 0.
        instance.setTimeFirstUse(value);
        return this;
      }
      /**
       * <code>optional uint32 time_first_use = 7;</code>
       */
      public Builder clearTimeFirstUse() {
        copyOnWrite();
        instance.clearTimeFirstUse();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:proto.api.ClientCache)
    }
    /**
     * Central dispatcher the lite runtime calls by method kind; arg0 and arg1 mean different
     * things in each case.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ClientCache();
        }
        // Answers with DEFAULT_INSTANCE for complete and null for incomplete; arg0 is a Boolean
        // saying whether to store the answer in memoizedIsInitialized.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A stored answer returns at once without rechecking any field.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Required scalars are checked in field order: token, hash, platform, timeUpdated,
          // timeExpires; the first one missing ends the check.
          if (!hasToken()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasHash()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasPlatform()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasTimeUpdated()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasTimeExpires()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each nested package must also be complete; one incomplete package makes this whole
          // message incomplete, even when all of its own fields are set.
          for (int i = 0; i < getPackagesCount(); i++) {
            if (!getPackages(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Only the list needs freezing, because the strings and ints are immutable values.
        case MAKE_IMMUTABLE: {
          packages_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Combines this message with other field by field; under the merge visitor a field that
        // other has replaces ours, and the packages lists are joined by the visitor.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ClientCache other = (ClientCache) arg1;
          token_ = visitor.visitString(
              hasToken(), token_,
              other.hasToken(), other.token_);
          hash_ = visitor.visitString(
              hasHash(), hash_,
              other.hasHash(), other.hash_);
          packages_ = visitor.visitList(packages_, other.packages_);
          platform_ = visitor.visitInt(
              hasPlatform(), platform_,
              other.hasPlatform(), other.platform_);
          timeUpdated_ = visitor.visitInt(
              hasTimeUpdated(), timeUpdated_,
              other.hasTimeUpdated(), other.timeUpdated_);
          timeExpires_ = visitor.visitInt(
              hasTimeExpires(), timeExpires_,
              other.hasTimeExpires(), other.timeExpires_);
          timeFirstUse_ = visitor.visitInt(
              hasTimeFirstUse(), timeFirstUse_,
              other.hasTimeFirstUse(), other.timeFirstUse_);
          // Only a merge adds other's presence bits; for example ours 0x01 and other's 0x06 give
          // 0x07. Under any other visitor the bits stay as they are.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until tag 0 or until parseUnknownField reports the end; if a scalar tag
        // appears twice, the later value wins, and each packages entry is appended.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag is (fieldNumber << 3) | wireType: 10, 18 and 26 are fields 1-3 as
              // length-delimited, and 32, 40, 48 and 56 are fields 4-7 as varints.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Listing default first does not change matching; any tag not listed below,
                // including a known field sent with another wire type such as 34, is kept as an
                // unknown field.
                default: {
                  // When parseUnknownField returns false, reading stops, as it does for tag 0.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  java.lang.String s = input.readString();
                  // The bit is set only after readString returns, so a failed read leaves token
                  // marked absent.
                  bitField0_ |= 0x00000001;
                  token_ = s;
                  break;
                }
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  hash_ = s;
                  break;
                }
                case 26: {
                  // The list may still be the shared empty list, so it is copied before the first
                  // append.
                  if (!packages_.isModifiable()) {
                    packages_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(packages_);
                  }
                  packages_.add(
                      input.readMessage(PackageOuterClass.Package.parser(), extensionRegistry));
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000004;
                  // readUInt32 returns the raw 32 bits as an int, so large values arrive negative,
                  // as they do in setPlatform.
                  platform_ = input.readUInt32();
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000008;
                  timeUpdated_ = input.readUInt32();
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000010;
                  timeExpires_ = input.readUInt32();
                  break;
                }
                case 56: {
                  bitField0_ |= 0x00000020;
                  timeFirstUse_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the failure in an unchecked exception and attaches this partly filled message,
            // so a caller can see the fields read before the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is turned into an InvalidProtocolBufferException with the same
            // message, so callers see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A successful stream merge has no return of its own and falls through to here; the parsed
        // data stays in this instance, and DEFAULT_INSTANCE is returned.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the unlocked check avoids locking once the parser
          // exists, and the check inside the class lock keeps two threads from both creating one.
          if (PARSER == null) {    synchronized (ClientCache.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ClientCache>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        // Any method kind not handled above, such as one added by a later runtime, raises
        // UnsupportedOperationException instead of returning a wrong value.
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:proto.api.ClientCache)
    private static final ClientCache DEFAULT_INSTANCE;
    static {
      // The shared default is built once at class load and then frozen, so ensurePackagesIsMutable
      // copies its list instead of changing it.
      DEFAULT_INSTANCE = new ClientCache();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every field is unset here: both strings "", all ints 0, an empty list and no presence bits,
     * so it fails the required-field check.
     */
    public static ClientCache getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile makes a parser published by the locked block in GET_PARSER fully visible to threads
     * that skip the lock.
     */
    private static volatile com.google.protobuf.Parser<ClientCache> PARSER;

    public static com.google.protobuf.Parser<ClientCache> parser() {
      // Reaches the GET_PARSER case through the runtime, so the first call creates the shared
      // parser and later calls reuse it.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }



}
