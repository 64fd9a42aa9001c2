/*
 * Defines a protocol buffer lite message whose single field, number 1, holds an embedded
 * DeviceInfo message, along with its builder. Bit 0 of bitField0_ records whether the field is
 * present, so serialization writes the field only when that bit is set and then appends any
 * unknown fields kept from parsing. The static parse methods hand DEFAULT_INSTANCE to
 * GeneratedMessageLite, which drives dynamicMethod for creation, stream merging and initialization
 * checks. The Builder copies its instance before each change and forwards to the private mutators.
 * A message counts as initialized only when DeviceInfo is present and is itself initialized.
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

public final class WinStoreAuthOuterClass {
    private WinStoreAuthOuterClass() {
    }

    /**
     * The body is empty, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public interface WinStoreAuthOrBuilder extends MessageLiteOrBuilder {
        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        boolean hasDeviceInfo();
    }

    public static final class WinStoreAuth extends GeneratedMessageLite<WinStoreAuth, WinStoreAuth.Builder> implements WinStoreAuthOrBuilder {
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        private static final WinStoreAuth DEFAULT_INSTANCE;
        private static volatile Parser<WinStoreAuth> PARSER;
        /**
         * Bit 0 (value 1) is the presence flag for deviceInfo_, and hasDeviceInfo reads this bit
         * rather than testing the field for null.
         */
        private int bitField0_;
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
        /**
         * Caches the IS_INITIALIZED answer: -1 means not yet computed, 0 means not initialized and
         * 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;

        private WinStoreAuth() {
        }

        public boolean hasDeviceInfo() {
            return (this.bitField0_ & 1) == 1;
        }

        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            // Returns the shared empty DeviceInfo when the field is unset, so callers never get
            // null, and this does not set the presence bit.
            return this.deviceInfo_ == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            if (value != null) {
                this.deviceInfo_ = value;
                this.bitField0_ |= 1;
                return;
            }
            // Null is rejected, so a set field always holds a real message.
            throw new NullPointerException();
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            // The builder is converted with build(), so the value stored is a built message and
            // not the live builder.
            this.deviceInfo_ = (DeviceInfoOuterClass.DeviceInfo) builderForValue.build();
            this.bitField0_ |= 1;
        }

        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            // With no current value, or only the empty default, the incoming value is taken as is.
            // Otherwise the two are merged field by field, and buildPartial keeps the result
            // without checking required fields. For example, a current value with field A and an
            // incoming value with field B merge to a value with both.
            if (this.deviceInfo_ == null || this.deviceInfo_ == DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = (DeviceInfoOuterClass.DeviceInfo) ((DeviceInfoOuterClass.DeviceInfo.Builder) DeviceInfoOuterClass.DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
            // -2 is every bit except bit 0, so only the presence flag is cleared.
            this.bitField0_ &= -2;
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // This tests the presence bit and not the field, so a cleared field is not written.
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getDeviceInfo());
            }
            // Unknown fields kept from parsing are written back after the known field.
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 means the size has not been computed yet, and any other value is returned from
            // the cache.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // computeMessageSize counts the tag, the length prefix and the DeviceInfo body
                // together.
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static WinStoreAuth parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Every parseFrom overload parses with DEFAULT_INSTANCE as the prototype and throws
            // InvalidProtocolBufferException on malformed input. The library also checks
            // initialization, so input that lacks field 1 is rejected.
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WinStoreAuth parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WinStoreAuth parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WinStoreAuth parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WinStoreAuth parseFrom(InputStream input) throws IOException {
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WinStoreAuth parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WinStoreAuth parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix and then exactly that many bytes of message.
            return (WinStoreAuth) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WinStoreAuth parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WinStoreAuth) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WinStoreAuth parseFrom(CodedInputStream input) throws IOException {
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WinStoreAuth parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WinStoreAuth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the empty default, so the builder begins with no field set.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WinStoreAuth prototype) {
            // Copies every field set in prototype into a new builder.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WinStoreAuth();
                case IS_INITIALIZED:
                    // Non-null (DEFAULT_INSTANCE) stands for true and null for false.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 says whether the computed answer may be cached in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // A missing DeviceInfo makes the whole message uninitialized, so field 1 acts
                    // as required.
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (getDeviceInfo().isInitialized()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                case MAKE_IMMUTABLE:
                    // There are no repeated fields to freeze, so there is nothing to do.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WinStoreAuth other = (WinStoreAuth) arg1;
                    // The visitor decides how the two values combine. Presence bits are ORed only
                    // when merging, so the merged message reports the field if either side had it.
                    this.deviceInfo_ = (DeviceInfoOuterClass.DeviceInfo) visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag of 0 marks the end of input. For any other unrecognized tag,
                            // parseUnknownField stores it and continues, and a false return ends
                            // the loop.
                            if (tag != 0) {
                                // A tag is field number times 8 plus wire type, so field 1 with
                                // wire type 2 (length-delimited) gives 1*8+2 = 10.
                                if (tag == 10) {
                                    DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                                    // When field 1 appears again, the new copy is merged into the
                                    // existing value instead of replacing it, which follows
                                    // protobuf rules for embedded messages.
                                    if ((this.bitField0_ & 1) == 1) {
                                        subBuilder = (DeviceInfoOuterClass.DeviceInfo.Builder) this.deviceInfo_.toBuilder();
                                    }
                                    this.deviceInfo_ = (DeviceInfoOuterClass.DeviceInfo) input.readMessage(DeviceInfoOuterClass.DeviceInfo.parser(), extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.deviceInfo_);
                                        this.deviceInfo_ = (DeviceInfoOuterClass.DeviceInfo) subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                    continue;
                                } else if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so errors are wrapped
                            // with the partially parsed message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O failures are first turned into
                            // InvalidProtocolBufferException so they carry the unfinished message
                            // too.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // The parsed data lives in this instance, and the return value only signals
                    // completion.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER creates a single parser
                    // lazily, even when several threads race.
                    if (PARSER == null) {
                        synchronized (WinStoreAuth.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other method kind is not supported by this message.
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Creates the shared empty instance once and makes it immutable, so it can serve as
            // the prototype for parsing and builders.
            WinStoreAuth defaultInstance = new WinStoreAuth();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static WinStoreAuth getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WinStoreAuth> parser() {
            // Resolves through GET_PARSER, so it returns the lazily created shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Reads forward to the wrapped instance, and writes go through copyOnWrite before they
         * forward.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WinStoreAuth, Builder> implements WinStoreAuthOrBuilder {
            private Builder() {
                super(WinStoreAuth.DEFAULT_INSTANCE);
            }

            public boolean hasDeviceInfo() {
                return ((WinStoreAuth) this.instance).hasDeviceInfo();
            }

            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return ((WinStoreAuth) this.instance).getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                // Copying first keeps any message already built from this builder unchanged.
                copyOnWrite();
                ((WinStoreAuth) this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                ((WinStoreAuth) this.instance).setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                ((WinStoreAuth) this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((WinStoreAuth) this.instance).clearDeviceInfo();
                return this;
            }
        }
    }
}
