/*
 * Defines a protocol buffer message on the protobuf lite runtime that carries a device record: a
 * platform enum, an int app version and eleven string fields. Four of them (platform, hash,
 * package name, app version) must be present for the message to count as initialized. DeviceInfo
 * holds the values plus a bit mask of which fields were set, and its Builder forwards every setter
 * to a DeviceInfo it owns after copyOnWrite. Serialization runs through writeTo and
 * getSerializedSize. Parsing runs through the static parseFrom overloads, which the runtime routes
 * into the MERGE_FROM_STREAM case of dynamicMethod. Required fields are checked only in the
 * IS_INITIALIZED case, never by the setters.
 */
package proto.api;

/**
 * Holder for the message type; it keeps no state of its own and only nests DeviceInfo and its read
 * interface.
 */
public final class  DeviceInfoOuterClass {
  /**
   * Private so the holder is never instantiated; everything useful is reached through static
   * members or nested types.
   */
  private DeviceInfoOuterClass() {}
  /**
   * The body is empty, so the registry passed in is left unchanged because no extensions are
   * declared here. Calling it any number of times has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both DeviceInfo and DeviceInfo.Builder, so code that only reads
   * fields can accept either one. A has-method reports whether a field was explicitly set, while
   * the matching getter still returns a default (empty string, 0 or IOS) when it was not. Callers
   * must use the has-methods to tell an unset field from one set to its default value.
   */
  public interface DeviceInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
     */
    boolean hasPlatform();
    /**
     * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
     */
    proto.api.DeviceInfoOuterClass.DeviceInfo.Platform getPlatform();

    /**
     * <code>required string hash = 2;</code>
     */
    boolean hasHash();
    /**
     * <code>required string hash = 2;</code>
     */
    String getHash();
    /**
     * <code>required string hash = 2;</code>
     */
    com.google.protobuf.ByteString
        getHashBytes();

    /**
     * <code>required string package_name = 3;</code>
     */
    boolean hasPackageName();
    /**
     * <code>required string package_name = 3;</code>
     */
    String getPackageName();
    /**
     * <code>required string package_name = 3;</code>
     */
    com.google.protobuf.ByteString
        getPackageNameBytes();

    /**
     * <code>required int32 app_version = 4;</code>
     */
    boolean hasAppVersion();
    /**
     * <code>required int32 app_version = 4;</code>
     */
    int getAppVersion();

    /**
     * <code>optional string model = 5;</code>
     */
    boolean hasModel();
    /**
     * <code>optional string model = 5;</code>
     */
    String getModel();
    /**
     * <code>optional string model = 5;</code>
     */
    com.google.protobuf.ByteString
        getModelBytes();

    /**
     * <code>optional string make = 6;</code>
     */
    boolean hasMake();
    /**
     * <code>optional string make = 6;</code>
     */
    String getMake();
    /**
     * <code>optional string make = 6;</code>
     */
    com.google.protobuf.ByteString
        getMakeBytes();

    /**
     * <code>optional string os_name = 7;</code>
     */
    boolean hasOsName();
    /**
     * <code>optional string os_name = 7;</code>
     */
    String getOsName();
    /**
     * <code>optional string os_name = 7;</code>
     */
    com.google.protobuf.ByteString
        getOsNameBytes();

    /**
     * <code>optional string language = 8;</code>
     */
    boolean hasLanguage();
    /**
     * <code>optional string language = 8;</code>
     */
    String getLanguage();
    /**
     * <code>optional string language = 8;</code>
     */
    com.google.protobuf.ByteString
        getLanguageBytes();

    /**
     * <code>optional string signature = 9;</code>
     */
    boolean hasSignature();
    /**
     * <code>optional string signature = 9;</code>
     */
    String getSignature();
    /**
     * <code>optional string signature = 9;</code>
     */
    com.google.protobuf.ByteString
        getSignatureBytes();

    /**
     * <code>optional string token = 10;</code>
     */
    boolean hasToken();
    /**
     * <code>optional string token = 10;</code>
     */
    String getToken();
    /**
     * <code>optional string token = 10;</code>
     */
    com.google.protobuf.ByteString
        getTokenBytes();

    /**
     * <code>optional string channel = 11;</code>
     */
    boolean hasChannel();
    /**
     * <code>optional string channel = 11;</code>
     */
    String getChannel();
    /**
     * <code>optional string channel = 11;</code>
     */
    com.google.protobuf.ByteString
        getChannelBytes();

    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    boolean hasBnProxyDeviceId();
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    String getBnProxyDeviceId();
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    com.google.protobuf.ByteString
        getBnProxyDeviceIdBytes();

    /**
     * <code>optional string wl_id = 13;</code>
     */
    boolean hasWlId();
    /**
     * <code>optional string wl_id = 13;</code>
     */
    String getWlId();
    /**
     * <code>optional string wl_id = 13;</code>
     */
    com.google.protobuf.ByteString
        getWlIdBytes();
  }
  /**
   * Protobuf type {@code proto.api.DeviceInfo}
   */
  public static final class DeviceInfo extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceInfo, DeviceInfo.Builder> implements
      DeviceInfoOrBuilder {
    /**
     * Sets the values that getters return for unset fields: platform number 1 (IOS) and empty
     * strings, so string getters never return null. appVersion_ keeps Java's default 0, and
     * bitField0_ starts at 0, marking every field absent. This constructor also builds
     * DEFAULT_INSTANCE, whose empty strings the clear methods copy back.
     */
    private DeviceInfo() {
      platform_ = 1;
      hash_ = "";
      packageName_ = "";
      model_ = "";
      make_ = "";
      osName_ = "";
      language_ = "";
      signature_ = "";
      token_ = "";
      channel_ = "";
      bnProxyDeviceId_ = "";
      wlId_ = "";
    }
    /**
     * Protobuf enum {@code proto.api.DeviceInfo.Platform}
     */
    public enum Platform
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>IOS = 1;</code>
       */
      IOS(1),
      /**
       * <code>ANDROID = 2;</code>
       */
      ANDROID(2),
      /**
       * Carries wire number 3. The number in parentheses, not the constant's position, is what
       * goes on the wire.
       */
      WINDOWS(3),
      /**
       * <code>MAC = 4;</code>
       */
      MAC(4),
      /**
       * Wire number 5. forNumber must list the same number, or the parser would treat this value
       * as unknown.
       */
      EXTENSION_CHROME(5),
      /**
       * <code>OPEN_WRT = 6;</code>
       */
      OPEN_WRT(6),
      /**
       * Wire number 7, the highest. Any larger number read from the wire makes forNumber return
       * null.
       */
      EXTENSION_FFOX(7),
      /**
       * Ends the constant list. Ordinal and wire number differ by one here, e.g. IOS has ordinal 0
       * but number 1, so ordinal() cannot stand in for getNumber().
       */
      ;

      /**
       * <code>IOS = 1;</code>
       */
      public static final int IOS_VALUE = 1;
      /**
       * <code>ANDROID = 2;</code>
       */
      public static final int ANDROID_VALUE = 2;
      /**
       * Compile-time int copies of the wire numbers, usable as switch case labels. They must stay
       * equal to the numbers passed to the constants above.
       */
      public static final int WINDOWS_VALUE = 3;
      /**
       * <code>MAC = 4;</code>
       */
      public static final int MAC_VALUE = 4;
      public static final int EXTENSION_CHROME_VALUE = 5;
      /**
       * <code>OPEN_WRT = 6;</code>
       */
      public static final int OPEN_WRT_VALUE = 6;
      public static final int EXTENSION_FFOX_VALUE = 7;


      /**
       * Returns the wire number stored at construction, e.g. MAC gives 4. setPlatform stores this
       * number rather than the enum itself.
       */
      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Platform valueOf(int value) {
        // Forwards to forNumber and returns exactly what it does, including null for numbers with
        // no constant.
        return forNumber(value);
      }

      /**
       * Maps a wire number back to a constant. Numbers 1 to 7 map one to one. Anything else,
       * including 0 and negatives, falls to the default branch and gives null. The parse loop
       * relies on that null to route unknown platform values into the unknown-field set.
       */
      public static Platform forNumber(int value) {
        switch (value) {
          case 1: return IOS;
          case 2: return ANDROID;
          case 3: return WINDOWS;
          case 4: return MAC;
          case 5: return EXTENSION_CHROME;
          case 6: return OPEN_WRT;
          case 7: return EXTENSION_FFOX;
          // Returns null rather than throwing, so getPlatform and the parse loop can each choose
          // their own fallback.
          default: return null;
        }
      }

      /**
       * Exposes the number-to-constant lookup through the runtime's EnumLiteMap interface.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<Platform>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * A single shared lookup object with no state. It only forwards to forNumber, so adding a
       * constant needs a new case there and nothing here.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Platform> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Platform>() {
              @Override
              public Platform findValueByNumber(int number) {
                return Platform.forNumber(number);
              }
            };

      /**
       * Wire number of the constant, fixed when the constant is created.
       */
      private final int value;

      private Platform(int value) {
        this.value = value;
      }
    }

    /**
     * Presence bits, one per field: bit n-1 marks field number n as set. They run from 0x00000001
     * for platform up to 0x00001000 (1 << 12) for wl_id. The has-methods, writeTo,
     * getSerializedSize and IS_INITIALIZED all read this mask; setters OR a bit in and clear
     * methods mask it out.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 not yet computed, 0 missing a required field,
     * 1 all required fields present. Only IS_INITIALIZED writes it, and only when its caller
     * allows memoization.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field number of platform. It matches the 1 used in writeTo and getSerializedSize, and the
     * parse tag 8, which is 1 << 3 with varint wire type 0.
     */
    public static final int PLATFORM_FIELD_NUMBER = 1;
    /**
     * Stores the enum's wire number rather than the enum, so writeEnum and visitInt can use it
     * directly.
     */
    private int platform_;
    /**
     * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
     */
    @Override
    public boolean hasPlatform() {
      // True only after setPlatform, a merge from a message with platform set, or a parse that
      // read a known platform number. clearPlatform turns it off again.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
     */
    @Override
    public proto.api.DeviceInfoOuterClass.DeviceInfo.Platform getPlatform() {
      // Converts the stored number back to a constant.
      proto.api.DeviceInfoOuterClass.DeviceInfo.Platform result = proto.api.DeviceInfoOuterClass.DeviceInfo.Platform.forNumber(platform_);
      // Falls back to IOS when the stored number has no constant, so this getter never returns
      // null.
      return result == null ? proto.api.DeviceInfoOuterClass.DeviceInfo.Platform.IOS : result;
    }
    /**
     * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
     */
    private void setPlatform(proto.api.DeviceInfoOuterClass.DeviceInfo.Platform value) {
      // Rejects null before touching any state, so a failed call leaves both the bit and the value
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      // Presence is marked first; platform_ then takes the number, e.g. WINDOWS stores 3.
      bitField0_ |= 0x00000001;
      platform_ = value.getNumber();
    }
    /**
     * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
     */
    private void clearPlatform() {
      // Clears presence and restores number 1, the constructor default, so getPlatform reports IOS
      // afterwards while hasPlatform is false.
      bitField0_ = (bitField0_ & ~0x00000001);
      platform_ = 1;
    }

    /**
     * Field number 2. On the wire its tag is 18: 2 << 3 plus wire type 2 for length-delimited
     * data.
     */
    public static final int HASH_FIELD_NUMBER = 2;
    private String hash_;
    /**
     * <code>required string hash = 2;</code>
     */
    @Override
    public boolean hasHash() {
      // Tests bit 0x00000002. An empty string set through setHash still counts as present, unlike
      // an unset field that only reads as empty.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string hash = 2;</code>
     */
    @Override
    public String getHash() {
      // Returns the stored String as is. It is never null, because the constructor, the setters,
      // the clear method and the parser all store non-null values.
      return hash_;
    }
    /**
     * <code>required string hash = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getHashBytes() {
      // Encodes the String to UTF-8 on every call rather than caching bytes, so each call builds a
      // new ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(hash_);
    }
    /**
     * <code>required string hash = 2;</code>
     */
    private void setHash(
        String value) {
      // Null is refused with NullPointerException before the presence bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  // Presence is set even for an empty string, so writeTo will emit field 2 with length 0.
  bitField0_ |= 0x00000002;
      hash_ = value;
    }
    /**
     * <code>required string hash = 2;</code>
     */
    private void clearHash() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // After the bit is cleared, the value is reset to the default instance's hash, the empty
      // string set by the constructor.
      hash_ = getDefaultInstance().getHash();
    }
    /**
     * <code>required string hash = 2;</code>
     */
    private void setHashBytes(
        com.google.protobuf.ByteString value) {
      // Same null rule as setHash.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      // Only the decoded String is kept, so a later getHashBytes re-encodes it instead of
      // returning this ByteString.
      hash_ = value.toStringUtf8();
    }

    /**
     * Field number 3, tag 26 (3 << 3 | 2). Like hash it is required: a message without it fails
     * IS_INITIALIZED, although writeTo would still serialize the other fields.
     */
    public static final int PACKAGE_NAME_FIELD_NUMBER = 3;
    private String packageName_;
    /**
     * <code>required string package_name = 3;</code>
     */
    @Override
    public boolean hasPackageName() {
      // Tests bit 0x00000004 = 1 << 2, one position below the field number, as with the other
      // fields.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string package_name = 3;</code>
     */
    @Override
    public String getPackageName() {
      return packageName_;
    }
    /**
     * <code>required string package_name = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getPackageNameBytes() {
      // Re-encodes on each call, like the other bytes getters.
      return com.google.protobuf.ByteString.copyFromUtf8(packageName_);
    }
    /**
     * <code>required string package_name = 3;</code>
     */
    private void setPackageName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The bit is set only after the null check passes, so a rejected call does not mark the field
  // present.
  bitField0_ |= 0x00000004;
      packageName_ = value;
    }
    /**
     * <code>required string package_name = 3;</code>
     */
    private void clearPackageName() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Falls back to the empty string held by DEFAULT_INSTANCE.
      packageName_ = getDefaultInstance().getPackageName();
    }
    /**
     * <code>required string package_name = 3;</code>
     */
    private void setPackageNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      // Decoded once to a String; the ByteString itself is not kept.
      packageName_ = value.toStringUtf8();
    }

    /**
     * Field number 4, tag 32 (4 << 3 with varint wire type 0); the only plain integer field.
     */
    public static final int APP_VERSION_FIELD_NUMBER = 4;
    /**
     * Holds Java's default 0 until set. 0 is also a legal value, so only hasAppVersion tells the
     * two apart.
     */
    private int appVersion_;
    /**
     * <code>required int32 app_version = 4;</code>
     */
    @Override
    public boolean hasAppVersion() {
      // Tests bit 0x00000008 = 1 << 3.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required int32 app_version = 4;</code>
     */
    @Override
    public int getAppVersion() {
      return appVersion_;
    }
    /**
     * <code>required int32 app_version = 4;</code>
     */
    private void setAppVersion(int value) {
      // No null check is needed for an int. Any value, negative included, marks the field present.
      bitField0_ |= 0x00000008;
      appVersion_ = value;
    }
    /**
     * <code>required int32 app_version = 4;</code>
     */
    private void clearAppVersion() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Back to 0, the same value an unset field reads as.
      appVersion_ = 0;
    }

    /**
     * Field number 5, tag 42. From here on the fields are optional, so IS_INITIALIZED ignores
     * them.
     */
    public static final int MODEL_FIELD_NUMBER = 5;
    private String model_;
    /**
     * <code>optional string model = 5;</code>
     */
    @Override
    public boolean hasModel() {
      // Tests bit 0x00000010 = 1 << 4.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string model = 5;</code>
     */
    @Override
    public String getModel() {
      return model_;
    }
    /**
     * <code>optional string model = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getModelBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(model_);
    }
    /**
     * <code>optional string model = 5;</code>
     */
    private void setModel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Presence is set even when the value is empty.
  bitField0_ |= 0x00000010;
      model_ = value;
    }
    /**
     * <code>optional string model = 5;</code>
     */
    private void clearModel() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Resets to the empty string from the default instance.
      model_ = getDefaultInstance().getModel();
    }
    /**
     * <code>optional string model = 5;</code>
     */
    private void setModelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      // Stores the decoded String; the bytes are not retained.
      model_ = value.toStringUtf8();
    }

    /**
     * Field number 6, tag 50 (6 << 3 | 2).
     */
    public static final int MAKE_FIELD_NUMBER = 6;
    private String make_;
    /**
     * <code>optional string make = 6;</code>
     */
    @Override
    public boolean hasMake() {
      // Tests bit 0x00000020 = 1 << 5.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string make = 6;</code>
     */
    @Override
    public String getMake() {
      return make_;
    }
    /**
     * <code>optional string make = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getMakeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(make_);
    }
    /**
     * <code>optional string make = 6;</code>
     */
    private void setMake(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      // Presence bit 0x00000020 was set just above, so writeTo will include this field.
      make_ = value;
    }
    /**
     * <code>optional string make = 6;</code>
     */
    private void clearMake() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Restores the empty default after clearing the bit, so writeTo skips the field.
      make_ = getDefaultInstance().getMake();
    }
    /**
     * <code>optional string make = 6;</code>
     */
    private void setMakeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      make_ = value.toStringUtf8();
    }

    /**
     * Field number 7, tag 58 (7 << 3 | 2).
     */
    public static final int OS_NAME_FIELD_NUMBER = 7;
    private String osName_;
    /**
     * <code>optional string os_name = 7;</code>
     */
    @Override
    public boolean hasOsName() {
      // Tests bit 0x00000040 = 1 << 6.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string os_name = 7;</code>
     */
    @Override
    public String getOsName() {
      return osName_;
    }
    /**
     * <code>optional string os_name = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getOsNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(osName_);
    }
    /**
     * <code>optional string os_name = 7;</code>
     */
    private void setOsName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Marks field 7 present only after the null check succeeds.
  bitField0_ |= 0x00000040;
      osName_ = value;
    }
    /**
     * <code>optional string os_name = 7;</code>
     */
    private void clearOsName() {
      bitField0_ = (bitField0_ & ~0x00000040);
      // Empty default from DEFAULT_INSTANCE.
      osName_ = getDefaultInstance().getOsName();
    }
    /**
     * <code>optional string os_name = 7;</code>
     */
    private void setOsNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      osName_ = value.toStringUtf8();
    }

    /**
     * Field number 8, tag 66 (8 << 3 | 2).
     */
    public static final int LANGUAGE_FIELD_NUMBER = 8;
    private String language_;
    /**
     * <code>optional string language = 8;</code>
     */
    @Override
    public boolean hasLanguage() {
      // Tests bit 0x00000080 = 1 << 7, the highest bit of the low byte.
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string language = 8;</code>
     */
    @Override
    public String getLanguage() {
      return language_;
    }
    /**
     * <code>optional string language = 8;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getLanguageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(language_);
    }
    /**
     * <code>optional string language = 8;</code>
     */
    private void setLanguage(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Marks field 8 present; an empty string still counts.
  bitField0_ |= 0x00000080;
      language_ = value;
    }
    /**
     * <code>optional string language = 8;</code>
     */
    private void clearLanguage() {
      bitField0_ = (bitField0_ & ~0x00000080);
      // Empty default, with presence cleared first.
      language_ = getDefaultInstance().getLanguage();
    }
    /**
     * <code>optional string language = 8;</code>
     */
    private void setLanguageBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
      language_ = value.toStringUtf8();
    }

    /**
     * Field number 9, tag 74 (9 << 3 | 2).
     */
    public static final int SIGNATURE_FIELD_NUMBER = 9;
    private String signature_;
    /**
     * <code>optional string signature = 9;</code>
     */
    @Override
    public boolean hasSignature() {
      // Tests bit 0x00000100 = 1 << 8, the first mask above one byte but still inside the single
      // int bitField0_.
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string signature = 9;</code>
     */
    @Override
    public String getSignature() {
      return signature_;
    }
    /**
     * <code>optional string signature = 9;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getSignatureBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(signature_);
    }
    /**
     * <code>optional string signature = 9;</code>
     */
    private void setSignature(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Marks field 9 present after the null check.
  bitField0_ |= 0x00000100;
      signature_ = value;
    }
    /**
     * <code>optional string signature = 9;</code>
     */
    private void clearSignature() {
      bitField0_ = (bitField0_ & ~0x00000100);
      // Empty default from DEFAULT_INSTANCE.
      signature_ = getDefaultInstance().getSignature();
    }
    /**
     * <code>optional string signature = 9;</code>
     */
    private void setSignatureBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
      signature_ = value.toStringUtf8();
    }

    /**
     * Field number 10, tag 82 (10 << 3 | 2 = 80 + 2).
     */
    public static final int TOKEN_FIELD_NUMBER = 10;
    private String token_;
    /**
     * <code>optional string token = 10;</code>
     */
    @Override
    public boolean hasToken() {
      // Tests bit 0x00000200 = 1 << 9.
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string token = 10;</code>
     */
    @Override
    public String getToken() {
      return token_;
    }
    /**
     * <code>optional string token = 10;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
    /**
     * <code>optional string token = 10;</code>
     */
    private void setToken(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Marks field 10 present after the null check.
  bitField0_ |= 0x00000200;
      token_ = value;
    }
    /**
     * <code>optional string token = 10;</code>
     */
    private void clearToken() {
      bitField0_ = (bitField0_ & ~0x00000200);
      // Empty default, presence cleared.
      token_ = getDefaultInstance().getToken();
    }
    /**
     * <code>optional string token = 10;</code>
     */
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
      token_ = value.toStringUtf8();
    }

    /**
     * Field number 11, tag 90 (11 << 3 | 2).
     */
    public static final int CHANNEL_FIELD_NUMBER = 11;
    private String channel_;
    /**
     * <code>optional string channel = 11;</code>
     */
    @Override
    public boolean hasChannel() {
      // Tests bit 0x00000400 = 1 << 10.
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string channel = 11;</code>
     */
    @Override
    public String getChannel() {
      return channel_;
    }
    /**
     * <code>optional string channel = 11;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(channel_);
    }
    /**
     * <code>optional string channel = 11;</code>
     */
    private void setChannel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Marks field 11 present after the null check.
  bitField0_ |= 0x00000400;
      channel_ = value;
    }
    /**
     * <code>optional string channel = 11;</code>
     */
    private void clearChannel() {
      bitField0_ = (bitField0_ & ~0x00000400);
      // Empty default, presence cleared.
      channel_ = getDefaultInstance().getChannel();
    }
    /**
     * <code>optional string channel = 11;</code>
     */
    private void setChannelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
      channel_ = value.toStringUtf8();
    }

    /**
     * Field number 12, tag 98 (12 << 3 | 2 = 96 + 2).
     */
    public static final int BN_PROXY_DEVICE_ID_FIELD_NUMBER = 12;
    private String bnProxyDeviceId_;
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    @Override
    public boolean hasBnProxyDeviceId() {
      // Tests bit 0x00000800 = 1 << 11.
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    @Override
    public String getBnProxyDeviceId() {
      return bnProxyDeviceId_;
    }
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getBnProxyDeviceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(bnProxyDeviceId_);
    }
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    private void setBnProxyDeviceId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Marks field 12 present after the null check.
  bitField0_ |= 0x00000800;
      bnProxyDeviceId_ = value;
    }
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    private void clearBnProxyDeviceId() {
      bitField0_ = (bitField0_ & ~0x00000800);
      // Empty default, presence cleared.
      bnProxyDeviceId_ = getDefaultInstance().getBnProxyDeviceId();
    }
    /**
     * <code>optional string bn_proxy_device_id = 12;</code>
     */
    private void setBnProxyDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
      bnProxyDeviceId_ = value.toStringUtf8();
    }

    /**
     * Field number 13, tag 106 (13 << 3 | 2 = 104 + 2).
     */
    public static final int WL_ID_FIELD_NUMBER = 13;
    private String wlId_;
    /**
     * <code>optional string wl_id = 13;</code>
     */
    @Override
    public boolean hasWlId() {
      // Tests bit 0x00001000 = 1 << 12, the last bit used. That leaves 19 free bits in bitField0_
      // for more fields.
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string wl_id = 13;</code>
     */
    @Override
    public String getWlId() {
      return wlId_;
    }
    /**
     * <code>optional string wl_id = 13;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getWlIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(wlId_);
    }
    /**
     * <code>optional string wl_id = 13;</code>
     */
    private void setWlId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Marks field 13 present after the null check.
  bitField0_ |= 0x00001000;
      wlId_ = value;
    }
    /**
     * <code>optional string wl_id = 13;</code>
     */
    private void clearWlId() {
      bitField0_ = (bitField0_ & ~0x00001000);
      // Empty default, presence cleared.
      wlId_ = getDefaultInstance().getWlId();
    }
    /**
     * <code>optional string wl_id = 13;</code>
     */
    private void setWlIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
      wlId_ = value.toStringUtf8();
    }

    /**
     * Writes only fields whose presence bit is set, in ascending field number, then any unknown
     * fields kept from parsing. No required-field check happens here, so a message missing hash
     * still serializes, and the gap shows only through the initialization check. The bytes written
     * must match the total from getSerializedSize, which tests the same bits.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writes the stored number, so ANDROID goes out as tag 8 followed by varint 2.
        output.writeEnum(1, platform_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // The getter returns hash_ directly; writeString adds a length prefix and the UTF-8 bytes.
        output.writeString(2, getHash());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getPackageName());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // writeInt32 encodes a negative value as a ten-byte varint, so a negative app version
        // costs more space than a small positive one.
        output.writeInt32(4, appVersion_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getModel());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getMake());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeString(7, getOsName());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeString(8, getLanguage());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeString(9, getSignature());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeString(10, getToken());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeString(11, getChannel());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeString(12, getBnProxyDeviceId());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        // Field 13 is last because fields are written in ascending number order.
        output.writeString(13, getWlId());
      }
      // Unknown fields, such as an unrecognized platform number, are written back last so they
      // survive a parse-and-write round trip.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded length once and caches it in memoizedSerializedSize. Example: platform
     * ANDROID plus hash "abc" gives 2 bytes for the enum (tag and value) and 5 for the string
     * (tag, length and three bytes), so 7 before any unknown fields.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks a size not yet computed; any other value is returned without recomputing.
      if (size != -1) return size;

      size = 0;
      // Each test here mirrors one in writeTo. A field counted here but not written, or the
      // reverse, would make the size disagree with the bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, platform_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getHash());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getPackageName());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // computeInt32Size follows the same rule as writeInt32, so a negative value counts as a
        // ten-byte varint plus its tag.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, appVersion_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getModel());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getMake());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getOsName());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getLanguage());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getSignature());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getToken());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getChannel());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getBnProxyDeviceId());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getWlId());
      }
      // Unknown fields are counted because writeTo emits them too.
      size += unknownFields.getSerializedSize();
      // Stored so the next call returns through the check above.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one complete message from bytes through the runtime, which drives the
     * MERGE_FROM_STREAM case below. If a required field is missing after parsing, the runtime
     * throws InvalidProtocolBufferException.
     */
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Same as above. The registry is accepted, but no extensions are declared for this message.
     */
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array form with the same required-field rule.
     */
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the end of the stream, so the stream must hold exactly one message;
     * parseDelimitedFrom reads one of several.
     */
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can share
     * one stream. Returns null when the stream is already at its end.
     */
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * Delimited form with a registry, which has no extensions to match here.
     */
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream, under the same required-field rule.
     */
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static proto.api.DeviceInfoOuterClass.DeviceInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from DEFAULT_INSTANCE. The builder copies it before the first write, so the shared
     * default is never changed.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts like newBuilder() and then merges prototype: fields present in prototype are copied,
     * and their presence bits are set.
     */
    public static Builder newBuilder(proto.api.DeviceInfoOuterClass.DeviceInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code proto.api.DeviceInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          proto.api.DeviceInfoOuterClass.DeviceInfo, Builder>
        implements
        proto.api.DeviceInfoOuterClass.DeviceInfoOrBuilder {
      // Construct using proto.api.DeviceInfoOuterClass.DeviceInfo.newBuilder()
      private Builder() {
        // Hands the default instance to the runtime base, which keeps it as the starting instance
        // until copyOnWrite replaces it.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
       */
      @Override
      public boolean hasPlatform() {
        // Reads come straight from the builder's current instance, with no copy.
        return instance.hasPlatform();
      }
      /**
       * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
       */
      @Override
      public proto.api.DeviceInfoOuterClass.DeviceInfo.Platform getPlatform() {
        // Returns IOS for an unset or unknown platform, as the message getter does.
        return instance.getPlatform();
      }
      /**
       * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
       */
      public Builder setPlatform(proto.api.DeviceInfoOuterClass.DeviceInfo.Platform value) {
        // Gives the builder its own instance before any change, so a message already returned by
        // build() or the default instance is not altered.
        copyOnWrite();
        // A null value makes the instance setter throw after copyOnWrite has run. The copy holds
        // the same values as before, so the builder's contents stay unchanged.
        instance.setPlatform(value);
        // Returns the builder so calls can be chained.
        return this;
      }
      /**
       * <code>required .proto.api.DeviceInfo.Platform platform = 1;</code>
       */
      public Builder clearPlatform() {
        copyOnWrite();
        // Clears the platform on the builder's own copy, leaving earlier built messages alone.
        instance.clearPlatform();
        return this;
      }

      /**
       * <code>required string hash = 2;</code>
       */
      @Override
      public boolean hasHash() {
        return instance.hasHash();
      }
      /**
       * <code>required string hash = 2;</code>
       */
      @Override
      public String getHash() {
        return instance.getHash();
      }
      /**
       * <code>required string hash = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getHashBytes() {
        return instance.getHashBytes();
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public Builder setHash(
          String value) {
        copyOnWrite();
        // Throws NullPointerException for null, as the message setter does.
        instance.setHash(value);
        return this;
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public Builder clearHash() {
        copyOnWrite();
        // Restores the empty hash and drops presence on the builder's own copy.
        instance.clearHash();
        return this;
      }
      /**
       * <code>required string hash = 2;</code>
       */
      public Builder setHashBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Stores the decoded String; the ByteString is not kept.
        instance.setHashBytes(value);
        return this;
      }

      /**
       * <code>required string package_name = 3;</code>
       */
      @Override
      public boolean hasPackageName() {
        return instance.hasPackageName();
      }
      /**
       * <code>required string package_name = 3;</code>
       */
      @Override
      public String getPackageName() {
        return instance.getPackageName();
      }
      /**
       * <code>required string package_name = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getPackageNameBytes() {
        return instance.getPackageNameBytes();
      }
      /**
       * <code>required string package_name = 3;</code>
       */
      public Builder setPackageName(
          String value) {
        copyOnWrite();
        // Required field: build() needs this set, along with platform, hash and app version.
        instance.setPackageName(value);
        return this;
      }
      /**
       * <code>required string package_name = 3;</code>
       */
      public Builder clearPackageName() {
        copyOnWrite();
        instance.clearPackageName();
        return this;
      }
      /**
       * <code>required string package_name = 3;</code>
       */
      public Builder setPackageNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPackageNameBytes(value);
        return this;
      }

      /**
       * <code>required int32 app_version = 4;</code>
       */
      @Override
      public boolean hasAppVersion() {
        return instance.hasAppVersion();
      }
      /**
       * <code>required int32 app_version = 4;</code>
       */
      @Override
      public int getAppVersion() {
        return instance.getAppVersion();
      }
      /**
       * <code>required int32 app_version = 4;</code>
       */
      public Builder setAppVersion(int value) {
        copyOnWrite();
        // Any int is accepted; presence is set even for 0.
        instance.setAppVersion(value);
        return this;
      }
      /**
       * <code>required int32 app_version = 4;</code>
       */
      public Builder clearAppVersion() {
        copyOnWrite();
        // Back to 0 and absent, which makes a later build() fail its required check.
        instance.clearAppVersion();
        return this;
      }

      /**
       * <code>optional string model = 5;</code>
       */
      @Override
      public boolean hasModel() {
        return instance.hasModel();
      }
      /**
       * <code>optional string model = 5;</code>
       */
      @Override
      public String getModel() {
        return instance.getModel();
      }
      /**
       * <code>optional string model = 5;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getModelBytes() {
        return instance.getModelBytes();
      }
      /**
       * <code>optional string model = 5;</code>
       */
      public Builder setModel(
          String value) {
        copyOnWrite();
        // Optional; leaving it unset does not affect the initialization check.
        instance.setModel(value);
        return this;
      }
      /**
       * <code>optional string model = 5;</code>
       */
      public Builder clearModel() {
        copyOnWrite();
        instance.clearModel();
        return this;
      }
      /**
       * <code>optional string model = 5;</code>
       */
      public Builder setModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setModelBytes(value);
        return this;
      }

      /**
       * <code>optional string make = 6;</code>
       */
      @Override
      public boolean hasMake() {
        return instance.hasMake();
      }
      /**
       * <code>optional string make = 6;</code>
       */
      @Override
      public String getMake() {
        return instance.getMake();
      }
      /**
       * <code>optional string make = 6;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getMakeBytes() {
        return instance.getMakeBytes();
      }
      /**
       * <code>optional string make = 6;</code>
       */
      public Builder setMake(
          String value) {
        copyOnWrite();
        // Null throws; an empty string is stored and marked present.
        instance.setMake(value);
        return this;
      }
      /**
       * <code>optional string make = 6;</code>
       */
      public Builder clearMake() {
        copyOnWrite();
        instance.clearMake();
        return this;
      }
      /**
       * <code>optional string make = 6;</code>
       */
      public Builder setMakeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMakeBytes(value);
        return this;
      }

      /**
       * <code>optional string os_name = 7;</code>
       */
      @Override
      public boolean hasOsName() {
        return instance.hasOsName();
      }
      /**
       * <code>optional string os_name = 7;</code>
       */
      @Override
      public String getOsName() {
        return instance.getOsName();
      }
      /**
       * <code>optional string os_name = 7;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getOsNameBytes() {
        return instance.getOsNameBytes();
      }
      /**
       * <code>optional string os_name = 7;</code>
       */
      public Builder setOsName(
          String value) {
        copyOnWrite();
        // Same copy-then-write sequence as the other setters.
        instance.setOsName(value);
        return this;
      }
      /**
       * <code>optional string os_name = 7;</code>
       */
      public Builder clearOsName() {
        copyOnWrite();
        instance.clearOsName();
        return this;
      }
      /**
       * <code>optional string os_name = 7;</code>
       */
      public Builder setOsNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOsNameBytes(value);
        return this;
      }

      /**
       * <code>optional string language = 8;</code>
       */
      @Override
      public boolean hasLanguage() {
        return instance.hasLanguage();
      }
      /**
       * <code>optional string language = 8;</code>
       */
      @Override
      public String getLanguage() {
        return instance.getLanguage();
      }
      /**
       * <code>optional string language = 8;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getLanguageBytes() {
        return instance.getLanguageBytes();
      }
      /**
       * <code>optional string language = 8;</code>
       */
      public Builder setLanguage(
          String value) {
        copyOnWrite();
        // Null throws; presence is set otherwise.
        instance.setLanguage(value);
        return this;
      }
      /**
       * <code>optional string language = 8;</code>
       */
      public Builder clearLanguage() {
        copyOnWrite();
        instance.clearLanguage();
        return this;
      }
      /**
       * <code>optional string language = 8;</code>
       */
      public Builder setLanguageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLanguageBytes(value);
        return this;
      }

      /**
       * <code>optional string signature = 9;</code>
       */
      @Override
      public boolean hasSignature() {
        return instance.hasSignature();
      }
      /**
       * <code>optional string signature = 9;</code>
       */
      @Override
      public String getSignature() {
        return instance.getSignature();
      }
      /**
       * <code>optional string signature = 9;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getSignatureBytes() {
        return instance.getSignatureBytes();
      }
      /**
       * <code>optional string signature = 9;</code>
       */
      public Builder setSignature(
          String value) {
        copyOnWrite();
        // Null throws; presence is set otherwise.
        instance.setSignature(value);
        return this;
      }
      /**
       * <code>optional string signature = 9;</code>
       */
      public Builder clearSignature() {
        copyOnWrite();
        instance.clearSignature();
        return this;
      }
      /**
       * <code>optional string signature = 9;</code>
       */
      public Builder setSignatureBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSignatureBytes(value);
        return this;
      }

      /**
       * <code>optional string token = 10;</code>
       */
      @Override
      public boolean hasToken() {
        return instance.hasToken();
      }
      /**
       * <code>optional string token = 10;</code>
       */
      @Override
      public String getToken() {
        return instance.getToken();
      }
      /**
       * <code>optional string token = 10;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * <code>optional string token = 10;</code>
       */
      public Builder setToken(
          String value) {
        copyOnWrite();
        // Null throws; presence is set otherwise.
        instance.setToken(value);
        return this;
      }
      /**
       * <code>optional string token = 10;</code>
       */
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      /**
       * <code>optional string token = 10;</code>
       */
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      /**
       * <code>optional string channel = 11;</code>
       */
      @Override
      public boolean hasChannel() {
        return instance.hasChannel();
      }
      /**
       * <code>optional string channel = 11;</code>
       */
      @Override
      public String getChannel() {
        return instance.getChannel();
      }
      /**
       * <code>optional string channel = 11;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getChannelBytes() {
        return instance.getChannelBytes();
      }
      /**
       * <code>optional string channel = 11;</code>
       */
      public Builder setChannel(
          String value) {
        copyOnWrite();
        // Null throws; presence is set otherwise.
        instance.setChannel(value);
        return this;
      }
      /**
       * <code>optional string channel = 11;</code>
       */
      public Builder clearChannel() {
        copyOnWrite();
        instance.clearChannel();
        return this;
      }
      /**
       * <code>optional string channel = 11;</code>
       */
      public Builder setChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChannelBytes(value);
        return this;
      }

      /**
       * <code>optional string bn_proxy_device_id = 12;</code>
       */
      @Override
      public boolean hasBnProxyDeviceId() {
        return instance.hasBnProxyDeviceId();
      }
      /**
       * <code>optional string bn_proxy_device_id = 12;</code>
       */
      @Override
      public String getBnProxyDeviceId() {
        return instance.getBnProxyDeviceId();
      }
      /**
       * <code>optional string bn_proxy_device_id = 12;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getBnProxyDeviceIdBytes() {
        return instance.getBnProxyDeviceIdBytes();
      }
      /**
       * <code>optional string bn_proxy_device_id = 12;</code>
       */
      public Builder setBnProxyDeviceId(
          String value) {
        copyOnWrite();
        // Null throws; presence is set otherwise.
        instance.setBnProxyDeviceId(value);
        return this;
      }
      /**
       * <code>optional string bn_proxy_device_id = 12;</code>
       */
      public Builder clearBnProxyDeviceId() {
        copyOnWrite();
        instance.clearBnProxyDeviceId();
        return this;
      }
      /**
       * <code>optional string bn_proxy_device_id = 12;</code>
       */
      public Builder setBnProxyDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBnProxyDeviceIdBytes(value);
        return this;
      }

      /**
       * <code>optional string wl_id = 13;</code>
       */
      @Override
      public boolean hasWlId() {
        return instance.hasWlId();
      }
      /**
       * <code>optional string wl_id = 13;</code>
       */
      @Override
      public String getWlId() {
        return instance.getWlId();
      }
      /**
       * <code>optional string wl_id = 13;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getWlIdBytes() {
        return instance.getWlIdBytes();
      }
      /**
       * <code>optional string wl_id = 13;</code>
       */
      public Builder setWlId(
          String value) {
        copyOnWrite();
        // Null throws; presence is set otherwise.
        instance.setWlId(value);
        return this;
      }
      /**
       * <code>optional string wl_id = 13;</code>
       */
      public Builder clearWlId() {
        copyOnWrite();
        instance.clearWlId();
        return this;
      }
      /**
       * <code>optional string wl_id = 13;</code>
       */
      public Builder setWlIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Decoded to a String on the builder's own copy.
        instance.setWlIdBytes(value);
        return this;
      }
    }
    /**
     * Single dispatch point the lite runtime calls to create instances and builders, check
     * initialization, freeze, merge, parse and fetch the parser. The meaning of the returned
     * Object depends on the operation. Any operation without a case here throws
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with constructor defaults and no presence bits, used as the mutable
          // target for builders and parses.
          return new proto.api.DeviceInfoOuterClass.DeviceInfo();
        }
        // Answers through nullness: DEFAULT_INSTANCE means initialized, null means a required
        // field is missing.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached 1 or 0 short-circuits the four field checks.
          if (isInitialized == 1) {
            return DEFAULT_INSTANCE;
          }
          if (isInitialized == 0) {
            return null;
          }

          // arg0 is a Boolean that tells whether the answer may be cached in
          // memoizedIsInitialized.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Required fields are checked in field-number order: platform, hash, package name, then
          // app version. The first missing one ends the check. None of the nine optional fields is
          // tested.
          if (!hasPlatform()) {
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
          if (!hasPackageName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasAppVersion()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Reached only when all four required bits are set.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: every field is an int or a String, and there are no repeated or map
        // fields.
        case MAKE_IMMUTABLE: {
          return null;
        }
        // Builder whose starting instance is DEFAULT_INSTANCE.
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Walks all thirteen fields with the given visitor against other. For a merge, a field
          // present in other replaces this one's value, and an absent one leaves it as it was.
          // Other visitors make the same calls to compare or combine values instead.
          Visitor visitor = (Visitor) arg0;
          proto.api.DeviceInfoOuterClass.DeviceInfo other = (proto.api.DeviceInfoOuterClass.DeviceInfo) arg1;
          // platform_ travels as its wire number through visitInt, like app_version.
          platform_ = visitor.visitInt(hasPlatform(), platform_,
              other.hasPlatform(), other.platform_);
          hash_ = visitor.visitString(hasHash(), hash_,
              other.hasHash(), other.hash_);
          packageName_ = visitor.visitString(hasPackageName(), packageName_,
              other.hasPackageName(), other.packageName_);
          appVersion_ = visitor.visitInt(hasAppVersion(), appVersion_,
              other.hasAppVersion(), other.appVersion_);
          model_ = visitor.visitString(hasModel(), model_,
              other.hasModel(), other.model_);
          make_ = visitor.visitString(hasMake(), make_,
              other.hasMake(), other.make_);
          osName_ = visitor.visitString(hasOsName(), osName_,
              other.hasOsName(), other.osName_);
          language_ = visitor.visitString(hasLanguage(), language_,
              other.hasLanguage(), other.language_);
          signature_ = visitor.visitString(hasSignature(), signature_,
              other.hasSignature(), other.signature_);
          token_ = visitor.visitString(hasToken(), token_,
              other.hasToken(), other.token_);
          channel_ = visitor.visitString(hasChannel(), channel_,
              other.hasChannel(), other.channel_);
          bnProxyDeviceId_ = visitor.visitString(hasBnProxyDeviceId(), bnProxyDeviceId_,
              other.hasBnProxyDeviceId(), other.bnProxyDeviceId_);
          wlId_ = visitor.visitString(hasWlId(), wlId_,
              other.hasWlId(), other.wlId_);
          // Presence bits are merged only for the merge visitor, so other visits leave this
          // message's bits unchanged.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // OR keeps fields already present here and adds those present in other; example: 0x3 |
            // 0x8 gives 0xB, meaning platform, hash and app version.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until the end of input (tag 0) or until parseUnknownField says to stop. Each
        // tag is field number << 3 | wire type, so field 1 arrives as 8 and field 13 as 106. A
        // repeated field number overwrites the earlier value, so the last occurrence wins.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input.
                case 0:
                  done = true;
                  break;
                // Unmatched tags, including a known field number with an unexpected wire type, are
                // kept as unknown fields. A false return ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  // The raw number is read first, so an unknown value never lands in platform_.
                  int rawValue = input.readEnum();
                      if (proto.api.DeviceInfoOuterClass.DeviceInfo.Platform.forNumber(rawValue) == null) {
                    // An unknown platform number, e.g. 8, goes to the unknown-field set as field
                    // 1, and writeTo writes it back. It does not turn hasPlatform on, so a message
                    // whose only platform is such a value fails the required check.
                    super.mergeVarintField(1, rawValue);
                  } else {
                    // A known number sets presence and replaces any earlier platform.
                    bitField0_ |= 0x00000001;
                    platform_ = rawValue;
                  }
                  break;
                }
                case 18: {
                  // readString decodes the length-delimited bytes as UTF-8.
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  hash_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  packageName_ = s;
                  break;
                }
                case 32: {
                  // The presence bit is set before reading. If readInt32 throws, the exception
                  // path below still reports this message as unfinished.
                  bitField0_ |= 0x00000008;
                  appVersion_ = input.readInt32();
                  break;
                }
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  model_ = s;
                  break;
                }
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  make_ = s;
                  break;
                }
                case 58: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  osName_ = s;
                  break;
                }
                case 66: {
                  String s = input.readString();
                  bitField0_ |= 0x00000080;
                  language_ = s;
                  break;
                }
                case 74: {
                  String s = input.readString();
                  bitField0_ |= 0x00000100;
                  signature_ = s;
                  break;
                }
                case 82: {
                  String s = input.readString();
                  bitField0_ |= 0x00000200;
                  token_ = s;
                  break;
                }
                case 90: {
                  String s = input.readString();
                  bitField0_ |= 0x00000400;
                  channel_ = s;
                  break;
                }
                case 98: {
                  String s = input.readString();
                  bitField0_ |= 0x00000800;
                  bnProxyDeviceId_ = s;
                  break;
                }
                case 106: {
                  String s = input.readString();
                  bitField0_ |= 0x00001000;
                  wlId_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception and wraps it in
            // RuntimeException, because dynamicMethod declares no checked exceptions; the runtime
            // unwraps it for parseFrom callers.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors become InvalidProtocolBufferException with the same message, so
            // callers see a single exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own. When its loop ends, control falls through to
        // this case, which returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation. The volatile PARSER is read without a lock and checked
          // again under the class lock, so only one parser is stored even when threads race.
          if (PARSER == null) {    synchronized (DeviceInfoOuterClass.DeviceInfo.class) {
              if (PARSER == null) {
                // The parser builds messages by asking DEFAULT_INSTANCE for new mutable instances.
                PARSER = new DefaultInstanceBasedParser<DeviceInfoOuterClass.DeviceInfo>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke constant without a case above.
      throw new UnsupportedOperationException();
    }


    /**
     * Shared immutable instance. It is the prototype for builders, the source of default string
     * values and the value returned by getDefaultInstance.
     */
    private static final DeviceInfoOuterClass.DeviceInfo DEFAULT_INSTANCE;
    static {
      // Created in the static initializer, so it exists before any builder or parse uses it.
      DEFAULT_INSTANCE = new DeviceInfoOuterClass.DeviceInfo();
      // Frozen once here. Builders never write to it, because copyOnWrite copies it first.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DeviceInfoOuterClass.DeviceInfo getDefaultInstance() {
      // Returns the same instance every time, with no field present.
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily in GET_PARSER; volatile so a parser published by one thread is fully visible
     * to others.
     */
    private static volatile com.google.protobuf.Parser<DeviceInfoOuterClass.DeviceInfo> PARSER;

    public static com.google.protobuf.Parser<DeviceInfoOuterClass.DeviceInfo> parser() {
      // Goes through the default instance, which reaches the GET_PARSER case and its lazy
      // creation.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
