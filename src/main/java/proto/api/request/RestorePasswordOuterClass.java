/*
 * Defines the RestorePassword protobuf-lite message, which carries a DeviceInfo sub-message as
 * field 1 and an email string as field 2, plus its Builder and the read interface both share.
 * Presence of each field is tracked as a bit in bitField0_, and those bits decide what writeTo and
 * getSerializedSize emit and whether the message counts as initialized. The message's own setters
 * are private; callers change values only through Builder, which calls copyOnWrite before each
 * change. The static parseFrom overloads hand the input to the library together with
 * DEFAULT_INSTANCE, and the library fills a new instance through the MERGE_FROM_STREAM branch of
 * dynamicMethod.
 */
package proto.api.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import proto.api.DeviceInfoOuterClass;

public final class RestorePasswordOuterClass {
  private RestorePasswordOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code RestorePassword}
   */
  public static final class RestorePassword extends GeneratedMessageLite<RestorePassword, RestorePassword.Builder> implements RestorePasswordOrBuilder {

    /**
     * Shared empty message made immutable in the static block; it backs getDefaultInstance, the
     * parsers, new builders, and the IS_INITIALIZED result that means true.
     */
    private static final RestorePassword DEFAULT_INSTANCE;
    public static final int DEVICEINFO_FIELD_NUMBER = 1;

    static {
      DEFAULT_INSTANCE = new RestorePassword();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Presence bits: 0x1 means deviceInfo_ was set and 0x2 means email_ was set, so a value of 3
     * means both fields will be serialized.
     */
    private int bitField0_;
    /**
     * Stays null until set or parsed; getDeviceInfo returns the DeviceInfo default instance in
     * that case, so readers never see null.
     */
    private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
    public static final int EMAIL_FIELD_NUMBER = 2;

    /**
     * Cached result of the required-field check: -1 not yet computed, 0 missing something, 1
     * complete.
     */
    private byte memoizedIsInitialized = -1;
    private String email_ = "";

    private RestorePassword() {
    }

    @Override
    public boolean hasDeviceInfo() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
      // Returns the default DeviceInfo when the field is unset, so check hasDeviceInfo to tell an
      // absent value from an empty one.
      return deviceInfo_ == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : deviceInfo_;
    }

    private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      deviceInfo_ = value;
      bitField0_ |= 0x00000001;
    }

    /**
     * Calls build() on the given builder, which the library rejects with an exception if the
     * nested message lacks required fields; the presence bit is set only after that succeeds.
     */
    private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
      deviceInfo_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }

    private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
      // An existing non-default value is merged field by field with the new one, so fields set in
      // the old value and absent from the new one survive; an unset or default value is simply
      // replaced.
      if (deviceInfo_ != null &&
          deviceInfo_ != DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
        deviceInfo_ =
          DeviceInfoOuterClass.DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
      } else {
        deviceInfo_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearDeviceInfo() {
      deviceInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    @Override
    public boolean hasEmail() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public String getEmail() {
      return email_;
    }

    @Override
    public ByteString
        getEmailBytes() {
      // Encodes the string as UTF-8 on every call and returns a new ByteString each time.
      return ByteString.copyFromUtf8(email_);
    }

    private void setEmail(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      email_ = value;
    }

    private void clearEmail() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Puts back the default instance's email so the field matches an unset message once its
      // presence bit is cleared.
      email_ = getDefaultInstance().getEmail();
    }

    private void setEmailBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      // The bytes are decoded as UTF-8 when stored; the field keeps only the resulting String.
      email_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Only fields whose presence bit is set are written, so an unset field adds no bytes;
      // unknown fields kept from parsing are written after the known ones.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getDeviceInfo());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getEmail());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until first computed, so later calls return the cached total
      // without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, getDeviceInfo());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getEmail());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static RestorePassword parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RestorePassword parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RestorePassword parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RestorePassword parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RestorePassword parseFrom(InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RestorePassword parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RestorePassword parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RestorePassword parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RestorePassword parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RestorePassword parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RestorePassword prototype) {
      // Starts from the empty default and merges the prototype into it, so fields the prototype
      // has not set stay unset in the builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RestorePassword();
        }
        case IS_INITIALIZED: {
          // A non-null return means initialized and null means not; cached answers of 1 or 0 are
          // returned at once without rechecking.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The library passes whether this result may be cached; when it is false the checks
          // still run but memoizedIsInitialized is left unchanged.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Both fields are required here: a message without device info or without email is
          // reported as not initialized, and so is one whose nested DeviceInfo is missing required
          // fields.
          if (!hasDeviceInfo()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasEmail()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!getDeviceInfo().isInitialized()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RestorePassword other = (RestorePassword) arg1;
          // The visitor decides how each field pair is combined; when it is the merge visitor, the
          // OR below marks a field present if either message had it.
          deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
          email_ = visitor.visitString(
              hasEmail(), email_,
              other.hasEmail(), other.email_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // Tags combine the field number with the wire type, so 10 is field 1 (1 << 3 | 2,
              // length-delimited) and 18 is field 2 (2 << 3 | 2); a tag of 0 signals end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are kept in unknownFields so that writeTo emits them again;
                  // a false result, such as at an end-group tag, stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                  // When field 1 appears more than once in the input, the later occurrence is
                  // merged into the earlier value instead of replacing it.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = deviceInfo_.toBuilder();
                  }
                  deviceInfo_ = input.readMessage(DeviceInfoOuterClass.DeviceInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(deviceInfo_);
                    deviceInfo_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  email_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors leave dynamicMethod as unchecked exceptions that still carry the
              // partly filled message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Other I/O errors are turned into InvalidProtocolBufferException first, so callers
              // meet one kind of parse failure.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER field builds a single parser lazily even
          // when several threads ask for it at once.
          if (PARSER == null) {
            synchronized (RestorePassword.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<RestorePassword>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    public static RestorePassword getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<RestorePassword> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code RestorePassword}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RestorePassword, Builder> implements
        // @@protoc_insertion_point(builder_implements:RestorePassword)
          RestorePasswordOrBuilder {
      // Construct using RestorePasswordOuterClass.RestorePassword.newBuilder()
      private Builder() {
        // Starts out wrapping the shared DEFAULT_INSTANCE; copyOnWrite must run before any change
        // so that the shared message is not altered.
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasDeviceInfo() {
        return instance.hasDeviceInfo();
      }

      @Override
      public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
        return instance.getDeviceInfo();
      }

      public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
        // copyOnWrite makes sure instance is a private copy before the private setter changes it,
        // so messages already returned by build are not affected.
        copyOnWrite();
        instance.setDeviceInfo(value);
        return this;
      }

      public Builder setDeviceInfo(
          DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceInfo(builderForValue);
        return this;
      }

      /**
       * Merging follows the message's mergeDeviceInfo rules: a set, non-default value is combined
       * field by field, anything else is replaced.
       */
      public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
        copyOnWrite();
        instance.mergeDeviceInfo(value);
        return this;
      }

      public Builder clearDeviceInfo() {
        copyOnWrite();
        instance.clearDeviceInfo();
        return this;
      }

      @Override
      public boolean hasEmail() {
        return instance.hasEmail();
      }

      @Override
      public String getEmail() {
        return instance.getEmail();
      }

      @Override
      public ByteString
          getEmailBytes() {
        return instance.getEmailBytes();
      }

      /**
       * A null value is rejected with NullPointerException by the message setter, after
       * copyOnWrite has already run.
       */
      public Builder setEmail(
          String value) {
        copyOnWrite();
        instance.setEmail(value);
        return this;
      }

      public Builder clearEmail() {
        copyOnWrite();
        instance.clearEmail();
        return this;
      }

      public Builder setEmailBytes(
          ByteString value) {
        copyOnWrite();
        instance.setEmailBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RestorePassword)
    }

    // @@protoc_insertion_point(class_scope:RestorePassword)
    private static volatile Parser<RestorePassword> PARSER;
  }

  /**
   * Read-only accessors shared by the message and its Builder, so code that only reads can accept
   * either one.
   */
  public interface RestorePasswordOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RestorePassword)
      MessageLiteOrBuilder {

    boolean hasDeviceInfo();

    DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

    boolean hasEmail();

    String getEmail();

    ByteString
        getEmailBytes();
  }
}
