/*
 * Defines a protobuf-lite message with one nested field, number 1, holding a DeviceInfo message,
 * together with its builder. The message keeps the field reference plus a presence bit. The
 * builder copies its instance before each change and forwards set, merge and clear calls to the
 * message's private mutators. Serialization writes field 1 only when the bit is set and then
 * appends unknown fields. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod,
 * which the static parse helpers reach through the protobuf runtime using the shared default
 * instance.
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

/**
 * Holder class only: the private constructor prevents instances, and the nested interface and
 * message types carry all the behaviour.
 */
public final class KochavaDataOuterClass {

    private KochavaDataOuterClass() {
    }

    /**
     * The message declares no extensions, so calling this leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface KochavaDataOrBuilder extends MessageLiteOrBuilder {
        boolean hasDeviceInfo();

        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();
    }

    public static final class KochavaData extends GeneratedMessageLite<KochavaData, KochavaData.Builder> implements KochavaDataOrBuilder {
        /**
         * Built once in the static block and frozen there; it serves as the parsing prototype, the
         * source of every new builder, and the non-null "true" marker returned by IS_INITIALIZED.
         */
        private static final KochavaData DEFAULT_INSTANCE;
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        /**
         * Created lazily under double-checked locking in GET_PARSER; volatile lets other threads
         * see the published reference.
         */
        private static volatile Parser<KochavaData> PARSER = null;
        /**
         * Bit 0 (value 1) records whether deviceInfo_ has been set; no other bits are read.
         */
        private int bitField0_;
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
        /**
         * Cached result of the initialization check: -1 not yet computed, 0 known incomplete, 1
         * known complete.
         */
        private byte memoizedIsInitialized = (byte) -1;

        private KochavaData() {
        }

        @Override // proto.api.request.KochavaDataOuterClass.KochavaDataOrBuilder
        public boolean hasDeviceInfo() {
            // Presence comes from the bit, not from a null test; setters and clearDeviceInfo
            // always change the bit and the reference together.
            return (this.bitField0_ & 1) == 1;
        }

        @Override // proto.api.request.KochavaDataOuterClass.KochavaDataOrBuilder
        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            // Never returns null: an unset field yields the default DeviceInfo, so callers must
            // use hasDeviceInfo to tell unset from empty.
            return this.deviceInfo_ == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            // A null value throws NullPointerException and leaves both the field and its bit
            // untouched.
            if (value != null) {
                this.deviceInfo_ = value;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            // The builder is built immediately, so later edits to builderForValue do not reach the
            // stored value.
            this.deviceInfo_ = builderForValue.build();
            this.bitField0_ |= 1;
        }

        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            DeviceInfoOuterClass.DeviceInfo deviceInfo = this.deviceInfo_;
            // With nothing stored, or only the default instance, the incoming value replaces it
            // outright; otherwise its set fields are merged over a copy of the current one, and
            // buildPartial skips the required-field check.
            if (deviceInfo == null || deviceInfo == DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = DeviceInfoOuterClass.DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearDeviceInfo() {
            // Clearing both the reference and the bit makes hasDeviceInfo false and the getter
            // fall back to the default instance.
            this.deviceInfo_ = null;
            this.bitField0_ &= ~1;
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // writeMessage emits the tag, a length prefix and then the nested body.
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getDeviceInfo());
            }
            // Unknown fields kept from parsing are written after the known field, so they survive
            // a parse-and-write round trip.
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size;
            // -1 means the size has not been computed yet; caching is sound because a built
            // message is not mutated further.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            if ((this.bitField0_ & 1) == 1) {
                // computeMessageSize counts the tag, the length varint and the body; a 20-byte
                // nested body gives 1 + 1 + 20 = 22.
                size = 0 + CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            } else {
                size = 0;
            }
            int totalSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype, and the
         * runtime fills a new instance through dynamicMethod.
         */
        public static KochavaData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static KochavaData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static KochavaData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static KochavaData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static KochavaData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static KochavaData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix ahead of the message bytes and reads only that many
         * bytes.
         */
        public static KochavaData parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static KochavaData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static KochavaData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static KochavaData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // toBuilder on the empty default instance yields a builder over an empty message.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(KochavaData prototype) {
            // Merging the prototype into a fresh builder leaves the prototype itself unchanged.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new KochavaData();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        // The runtime reads a non-null result as "initialized" and null as "not
                        // initialized".
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // The result is cached only when the runtime passes true in arg0.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // deviceInfo is treated as required: an unset field or an incomplete nested
                    // message both make this message uninitialized.
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!getDeviceInfo().isInitialized()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                case MAKE_IMMUTABLE:
                    // Nothing mutable needs freezing, because the only field holds a message
                    // rather than a collection.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    KochavaData other = (KochavaData) arg1;
                    // With the merge visitor, presence bits are ORed, so a field set on other
                    // becomes set here as well.
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input, which ends the loop through the
                            // done flag.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Field 1, length-delimited: the device info message
                                if (tag == 10) {
                                    // A repeated occurrence of field 1 is merged into the value
                                    // already read rather than replacing it: the earlier value
                                    // becomes a builder and the new one is merged over it, so set
                                    // fields from the later occurrence win.
                                    DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                                    if ((this.bitField0_ & 1) == 1) {
                                        subBuilder = this.deviceInfo_.toBuilder();
                                    }
                                    this.deviceInfo_ = input.readMessage(DeviceInfoOuterClass.DeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.deviceInfo_);
                                        this.deviceInfo_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                    continue;
                                } else if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            // Reached on end of input, or when parseUnknownField returns false for
                            // a tag it does not consume.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped in an unchecked one and carries the partly
                            // filled message, so the fields read so far stay attached to the
                            // error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // with the same text before being wrapped.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    // The return value is only a completion marker; the parsed data lives in this
                    // instance.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking ensures only one parser is ever created, even when
                    // threads race here.
                    if (PARSER == null) {
                        synchronized (KochavaData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<KochavaData>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // The default instance never has deviceInfo set, so its getter returns the default
            // DeviceInfo.
            KochavaData defaultInstance = new KochavaData();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static KochavaData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<KochavaData> parser() {
            // Goes through GET_PARSER, so the first call creates the shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wraps a message instance; read calls go straight to it, while each mutator first calls
         * copyOnWrite and then delegates to the message's private method of the same name.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<KochavaData, Builder> implements KochavaDataOrBuilder {
            private Builder() {
                super(KochavaData.DEFAULT_INSTANCE);
            }

            @Override // proto.api.request.KochavaDataOuterClass.KochavaDataOrBuilder
            public boolean hasDeviceInfo() {
                return ((KochavaData) this.instance).hasDeviceInfo();
            }

            @Override // proto.api.request.KochavaDataOuterClass.KochavaDataOrBuilder
            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return ((KochavaData) this.instance).getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                // copyOnWrite copies the instance when needed, so a message already returned by
                // build() is not changed by later builder calls.
                copyOnWrite();
                ((KochavaData) this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                ((KochavaData) this.instance).setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                ((KochavaData) this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((KochavaData) this.instance).clearDeviceInfo();
                return this;
            }
        }
    }
}
