/*
 * Defines a protobuf message, proto.api.request.Status, that carries one required embedded
 * DeviceInfo as field 1, and records whether it is present in bit 0 of bitField0_. Callers change
 * values through Builder, which calls copyOnWrite and then the message's private setters, so a
 * message that has already been built is never altered. The static parseFrom overloads pass
 * DEFAULT_INSTANCE to the protobuf library, which drives dynamicMethod: it asks for a new mutable
 * instance, fills it through MERGE_FROM_STREAM, then checks IS_INITIALIZED. writeTo and
 * getSerializedSize write or measure field 1 only when its bit is set, followed by any preserved
 * unknown fields.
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

public final class StatusOuterClass {
  /**
   * This class only holds nested types, so the private constructor keeps it from being
   * instantiated.
   */
  private StatusOuterClass() {}
  /**
   * The body is empty because this file declares no extensions to register.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface StatusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:proto.api.request.Status)
      MessageLiteOrBuilder {

    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    boolean hasDeviceInfo();
    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    DeviceInfoOuterClass.DeviceInfo getDeviceInfo();
  }
  /**
   * Protobuf type {@code proto.api.request.Status}
   */
  public  static final class Status extends
      GeneratedMessageLite<
          Status, Status.Builder> implements
      // @@protoc_insertion_point(message_implements:proto.api.request.Status)
      StatusOrBuilder {
    /**
     * Instances come only from DEFAULT_INSTANCE, from NEW_MUTABLE_INSTANCE during parsing, or
     * through Builder.
     */
    private Status() {
    }
    /**
     * Only bit 0x1 is used, and it means deviceInfo was explicitly set or parsed.
     */
    private int bitField0_;
    public static final int DEVICEINFO_FIELD_NUMBER = 1;
    /**
     * This stays null until it is set; getDeviceInfo substitutes the default instance so that
     * readers never see null.
     */
    private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
    /**
     * -1 means not yet computed, 0 means a required field is missing, and 1 means complete;
     * IS_INITIALIZED fills it in.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    @java.lang.Override
    public boolean hasDeviceInfo() {
      // Presence comes from the bit and not from a null check, so a field set to an empty
      // DeviceInfo still reports true.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    @java.lang.Override
    public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
      return deviceInfo_ == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : deviceInfo_;
    }
    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
      // Rejecting null keeps the presence bit from being set while no value is stored.
      if (value == null) {
        throw new NullPointerException();
      }
      deviceInfo_ = value;
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    private void setDeviceInfo(
        DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
      // The builder is built at this point, so later changes to builderForValue do not reach this
      // message.
      deviceInfo_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
      // The existing value and the new one are merged field by field only when a real value is
      // already stored; otherwise value simply replaces the null or default reference.
      if (deviceInfo_ != null &&
          deviceInfo_ != DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
        deviceInfo_ =
          DeviceInfoOuterClass.DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
      } else {
        deviceInfo_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
     */
    private void clearDeviceInfo() {  deviceInfo_ = null;
      // Both the reference and the bit are cleared, so hasDeviceInfo returns false and writeTo
      // skips field 1.
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Unknown fields kept from parsing are written after the known field, so a message that is
      // read and rewritten keeps data this schema does not name.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getDeviceInfo());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet; after the first call the cached total is
      // returned without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The computed size covers the tag, the length prefix and the encoded DeviceInfo body.
        size += CodedOutputStream
          .computeMessageSize(1, getDeviceInfo());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload delegates to the library with DEFAULT_INSTANCE as the prototype, and
     * the library rejects input whose required deviceInfo is missing by throwing
     * InvalidProtocolBufferException.
     */
    public static Status parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Status parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Status parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Status parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Status parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Status parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length and then parse exactly that many bytes, which
     * allows several messages to be read one after another from one stream.
     */
    public static Status parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Status parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Status parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Status parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // A new builder starts from the immutable default instance; its first mutation copies that
      // instance.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Status prototype) {
      // The prototype is merged into a fresh builder, so the builder shares no mutable state with
      // prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code proto.api.request.Status}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Status, Builder> implements
        // @@protoc_insertion_point(builder_implements:proto.api.request.Status)
        StatusOrBuilder {
      // Construct using proto.api.request.StatusOuterClass.Status.newBuilder()
      private Builder() {
        // Builder wraps the shared default instance until copyOnWrite replaces it with a private
        // mutable copy.
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasDeviceInfo() {
        return instance.hasDeviceInfo();
      }
      @java.lang.Override
      public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
        return instance.getDeviceInfo();
      }
      public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
        // copyOnWrite must run before each change, because instance may be a message that was
        // already returned by build.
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

      // @@protoc_insertion_point(builder_scope:proto.api.request.Status)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // The library calls this single dispatcher for creation, validation, merging, parsing and
      // parser lookup.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Status();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A non-null result means initialized and null means not initialized; the memo byte
          // avoids checking the nested message again.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 tells the method whether it may cache the answer in memoizedIsInitialized.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasDeviceInfo()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // The field being present is not enough, because DeviceInfo's own required fields must
          // also be set.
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
          // The only field holds an immutable message, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Status other = (Status) arg1;
          deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Presence bits are combined only when merging; for example, if this message has bits
            // 0 and other has bits 1, the result is 1, which marks deviceInfo as present.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns (fieldNumber << 3) | wireType; for field 1, which is
              // length-delimited (wire type 2), that is (1 << 3) | 2 = 10.
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized fields are kept in unknownFields, and a false result, such as on
                  // an end-group tag, stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                  // When field 1 appears more than once in the input, the later copy is merged
                  // into the earlier one rather than replacing it, as the protobuf wire rules
                  // require for embedded messages.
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
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Checked exceptions are wrapped in RuntimeException because dynamicMethod declares
            // none, and setUnfinishedMessage attaches the partly parsed message to the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A successful stream merge has no return of its own and falls through to this case, which
        // returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking creates at most one parser even when several threads race here
          // first.
          if (PARSER == null) {    synchronized (Status.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // This is reached for any MethodToInvoke value that none of the cases above handle.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:proto.api.request.Status)
    private static final Status DEFAULT_INSTANCE;
    static {
      // The default instance is frozen and shared by getters, builders and parsers, so it must
      // never be mutated.
      DEFAULT_INSTANCE = new Status();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Status getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile makes a PARSER written inside the synchronized block visible to threads that read
     * it without taking the lock.
     */
    private static volatile Parser<Status> PARSER;

    public static Parser<Status> parser() {
      // parser() goes through the GET_PARSER case, which creates the shared parser lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}
