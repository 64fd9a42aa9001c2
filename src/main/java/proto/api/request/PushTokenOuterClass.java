/*
 * Defines a protobuf lite message with three required fields: a nested device-info message, a
 * token string and a time-zone name string. The immutable PushToken holds the data, and its
 * Builder mutates a private copy of it through copyOnWrite. The data-path work runs through
 * dynamicMethod: the parseFrom and parseDelimitedFrom helpers hand bytes to the library, which
 * calls back into MERGE_FROM_STREAM to fill a fresh instance and into IS_INITIALIZED to check it.
 * Presence of each field is tracked in one bit mask that parsing, merging, serializing and the
 * initialization check all read.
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

public final class PushTokenOuterClass {
    /**
     * Private so the outer class only serves as a namespace for the message type and its accessor
     * interface.
     */
    private PushTokenOuterClass() {}

    /**
     * Has nothing to register, so calling it with any registry leaves the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so code can read the three
     * fields from either one without knowing which it holds.
     */
    public interface PushTokenOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        boolean hasDeviceInfo();

        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        /**
         * <code>required string token = 2;</code>
         */
        boolean hasToken();

        /**
         * <code>required string token = 2;</code>
         */
        String getToken();

        /**
         * <code>required string token = 2;</code>
         */
        ByteString getTokenBytes();

        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        boolean hasTzName();

        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        String getTzName();

        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        ByteString getTzNameBytes();
    }
    /**
     * Protobuf type {@code proto.api.request.PushToken}
     */
    public  static final class PushToken extends
            GeneratedMessageLite<
                    PushToken, PushToken.Builder> implements
            // @@protoc_insertion_point(message_implements:proto.api.request.PushToken)
            PushTokenOrBuilder {
        /**
         * Both strings start as the empty string, so getToken and getTzName never return null even
         * when their presence bit is clear. deviceInfo_ stays null until set, and getDeviceInfo
         * substitutes the nested type's default instance.
         */
        private PushToken() {
            token_ = "";
            tzName_ = "";
        }
        /**
         * Presence mask where bit 0x1 marks deviceInfo, 0x2 marks token and 0x4 marks tzName. For
         * example, a message with only a token set holds 0x2, and one with all three fields set
         * holds 0x7.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means a check
         * failed and 1 means all checks passed.
         */
        private byte memoizedIsInitialized = -1;
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        public boolean hasDeviceInfo() {
            // Reads the presence bit rather than testing deviceInfo_ for null, because the bit is
            // what writeTo and the initialization check rely on.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            // Never returns null. An unset field yields the shared default DeviceInfo, so callers
            // must use hasDeviceInfo to tell "absent" from "present but empty".
            return deviceInfo_ == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : deviceInfo_;
        }
        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            // Rejects null so the presence bit is never set for a missing value.
            if (value == null) {
                throw new NullPointerException();
            }
            deviceInfo_ = value;
            bitField0_ |= 0x00000001;
        }
        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        private void setDeviceInfo(
                DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            // Builds the nested builder immediately, so later changes to builderForValue do not
            // reach this message.
            deviceInfo_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }
        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            // Merges only when a real, non-default value is already stored. Otherwise the incoming
            // value simply replaces the field, because merging onto nothing or onto the default
            // gives the same result.
            if (deviceInfo_ != null &&
                    deviceInfo_ != DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                // Fields that are set in value overwrite or extend those of the current
                // deviceInfo_. buildPartial is used so a nested value that is still missing
                // required fields can be stored, leaving the required check to IS_INITIALIZED.
                deviceInfo_ =
                        DeviceInfoOuterClass.DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }
            // Marks the field present whichever branch ran.
            bitField0_ |= 0x00000001;
        }
        /**
         * <pre>
         * 运行设备信息
         * </pre>
         *
         * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
         */
        private void clearDeviceInfo() {  deviceInfo_ = null;
            // Clears only bit 0x1 and leaves the token and tzName bits untouched.
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        /**
         * Wire field number for token. Combined with wire type 2 (length-delimited), it gives the
         * tag byte 18 that the stream parser matches.
         */
        public static final int TOKEN_FIELD_NUMBER = 2;
        private String token_;
        /**
         * <code>required string token = 2;</code>
         */
        public boolean hasToken() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string token = 2;</code>
         */
        public String getToken() {
            return token_;
        }
        /**
         * <code>required string token = 2;</code>
         */
        public ByteString
        getTokenBytes() {
            // Encodes a new UTF-8 ByteString on each call instead of caching it, so repeated calls
            // do repeated work.
            return ByteString.copyFromUtf8(token_);
        }
        /**
         * <code>required string token = 2;</code>
         */
        private void setToken(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bit is set even for an empty string, so an explicitly set "" is still serialized
            // and still satisfies the required check.
            bitField0_ |= 0x00000002;
            token_ = value;
        }
        /**
         * <code>required string token = 2;</code>
         */
        private void clearToken() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default instance's value, which the constructor made the empty string.
            token_ = getDefaultInstance().getToken();
        }
        /**
         * <code>required string token = 2;</code>
         */
        private void setTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Stores the decoded text, so the bytes given are not kept. Any byte sequences that
            // are not valid UTF-8 are converted by toStringUtf8 instead of being rejected here.
            token_ = value.toStringUtf8();
        }

        /**
         * Wire field number for tz_name. Field 3 with wire type 2 gives the tag 26 (3 << 3 | 2)
         * that the parser switches on.
         */
        public static final int TZ_NAME_FIELD_NUMBER = 3;
        private String tzName_;
        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        public boolean hasTzName() {
            // Tests bit 0x4 of the shared presence mask.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        public String getTzName() {
            // Returns the empty string, not null, when the field was never set.
            return tzName_;
        }
        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        public ByteString
        getTzNameBytes() {
            // Like getTokenBytes, builds a new UTF-8 copy of the string on every call.
            return ByteString.copyFromUtf8(tzName_);
        }
        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        private void setTzName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets presence before storing; the order does not matter because this method runs on
            // a single builder-owned instance.
            bitField0_ |= 0x00000004;
            tzName_ = value;
        }
        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        private void clearTzName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Resets to the default's empty string, so a later hasTzName returns false while
            // getTzName returns "".
            tzName_ = getDefaultInstance().getTzName();
        }
        /**
         * <pre>
         * 时区名称
         * </pre>
         *
         * <code>required string tz_name = 3;</code>
         */
        private void setTzNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            // Decodes the bytes once and stores them as a String, matching how setTzName stores
            // its value.
            tzName_ = value.toStringUtf8();
        }

        /**
         * Emits present fields in ascending field-number order and skips absent ones, then appends
         * any unknown fields kept from parsing, so unrecognized data survives a parse-and-write
         * round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The test uses the raw bit instead of hasDeviceInfo, giving the same result.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getDeviceInfo());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getToken());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getTzName());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Computes the encoded length once and caches it in the library's memoizedSerializedSize,
         * where -1 means not yet computed. The cache is valid because a built message is not
         * mutated afterwards.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each term counts tag, length prefix and payload. For example, a token of "abc" adds
            // 1 tag byte, 1 length byte and 3 data bytes, which is 5.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getDeviceInfo());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getToken());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getTzName());
            }
            // Unknown fields kept from parsing count toward the size, so it matches the bytes
            // writeTo emits.
            size += unknownFields.getSerializedSize();
            // Stored before returning, so a later call returns at the early check without
            // recomputing.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parse overload passes DEFAULT_INSTANCE as the template to the library helper. The
         * helper builds a new instance through dynamicMethod, then rejects the result with
         * InvalidProtocolBufferException if any required field is absent.
         */
        public static PushToken parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static PushToken parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PushToken parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static PushToken parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PushToken parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static PushToken parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message bytes, so several messages can be read
         * one after another from one stream.
         */
        public static PushToken parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static PushToken parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static PushToken parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static PushToken parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the immutable default instance, so a new builder begins with no fields
         * present.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(PushToken prototype) {
            // Copies only the fields that are present in prototype onto a fresh builder. Absent
            // fields keep their defaults and leave their presence bits clear.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code proto.api.request.PushToken}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PushToken, Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.api.request.PushToken)
                PushTokenOrBuilder {
            // Construct using proto.api.request.PushTokenOuterClass.PushToken.newBuilder()
            private Builder() {
                // The library copies the default instance into a private mutable instance on the
                // first write, so the shared default is never changed.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 运行设备信息
             * </pre>
             *
             * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
             */
            public boolean hasDeviceInfo() {
                // Reads the builder's current instance directly, so it reflects every setter call
                // made so far.
                return instance.hasDeviceInfo();
            }
            /**
             * <pre>
             * 运行设备信息
             * </pre>
             *
             * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
             */
            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }
            /**
             * <pre>
             * 运行设备信息
             * </pre>
             *
             * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
             */
            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                // copyOnWrite runs before each mutation, so a message returned earlier by build()
                // keeps its values when this builder is changed later.
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }
            /**
             * <pre>
             * 运行设备信息
             * </pre>
             *
             * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
             */
            public Builder setDeviceInfo(
                    DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                // Delegates to the private setter, which builds the nested builder right away.
                copyOnWrite();
                instance.setDeviceInfo(builderForValue);
                return this;
            }
            /**
             * <pre>
             * 运行设备信息
             * </pre>
             *
             * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
             */
            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                // Uses the instance's merge rule: fields are combined with an existing non-default
                // value; otherwise value replaces the field.
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }
            /**
             * <pre>
             * 运行设备信息
             * </pre>
             *
             * <code>required .proto.api.DeviceInfo deviceInfo = 1;</code>
             */
            public Builder clearDeviceInfo() {
                // Clears the value and its presence bit; the other two fields keep their state.
                copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }

            /**
             * <code>required string token = 2;</code>
             */
            public boolean hasToken() {
                // Reports presence for the builder's working copy; build() relies on this same bit
                // when checking required fields.
                return instance.hasToken();
            }
            /**
             * <code>required string token = 2;</code>
             */
            public String getToken() {
                return instance.getToken();
            }
            /**
             * <code>required string token = 2;</code>
             */
            public ByteString
            getTokenBytes() {
                return instance.getTokenBytes();
            }
            /**
             * <code>required string token = 2;</code>
             */
            public Builder setToken(
                    String value) {
                // A null value causes the instance's setter to throw NullPointerException after
                // copyOnWrite has run, and the token is left unchanged.
                copyOnWrite();
                instance.setToken(value);
                return this;
            }
            /**
             * <code>required string token = 2;</code>
             */
            public Builder clearToken() {
                // After this call the builder can no longer build() successfully until a token is
                // set again, because the field is required.
                copyOnWrite();
                instance.clearToken();
                return this;
            }
            /**
             * <code>required string token = 2;</code>
             */
            public Builder setTokenBytes(
                    ByteString value) {
                // The bytes are decoded into a String on the working instance.
                copyOnWrite();
                instance.setTokenBytes(value);
                return this;
            }

            /**
             * <pre>
             * 时区名称
             * </pre>
             *
             * <code>required string tz_name = 3;</code>
             */
            public boolean hasTzName() {
                // Required-field presence for tz_name, checked third by IS_INITIALIZED.
                return instance.hasTzName();
            }
            /**
             * <pre>
             * 时区名称
             * </pre>
             *
             * <code>required string tz_name = 3;</code>
             */
            public String getTzName() {
                return instance.getTzName();
            }
            /**
             * <pre>
             * 时区名称
             * </pre>
             *
             * <code>required string tz_name = 3;</code>
             */
            public ByteString
            getTzNameBytes() {
                return instance.getTzNameBytes();
            }
            /**
             * <pre>
             * 时区名称
             * </pre>
             *
             * <code>required string tz_name = 3;</code>
             */
            public Builder setTzName(
                    String value) {
                // Sets the presence bit even for an empty name, so "" satisfies the required
                // check.
                copyOnWrite();
                instance.setTzName(value);
                return this;
            }
            /**
             * <pre>
             * 时区名称
             * </pre>
             *
             * <code>required string tz_name = 3;</code>
             */
            public Builder clearTzName() {
                // Resets the name to "" and clears bit 0x4.
                copyOnWrite();
                instance.clearTzName();
                return this;
            }
            /**
             * <pre>
             * 时区名称
             * </pre>
             *
             * <code>required string tz_name = 3;</code>
             */
            public Builder setTzNameBytes(
                    ByteString value) {
                // Goes through copyOnWrite like every other mutator, then decodes the bytes as
                // UTF-8.
                copyOnWrite();
                instance.setTzNameBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:proto.api.request.PushToken)
        }
        /**
         * Single dispatch point through which the lite library asks the message to create
         * instances and builders, check required fields, merge, parse and supply its parser.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PushToken();
                }
                case IS_INITIALIZED: {
                    // Returns a cached answer when one exists: a non-null DEFAULT_INSTANCE stands
                    // for true, and null stands for false.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 tells whether this result may be cached. The library passes false when
                    // it only needs a one-off answer, for example on a builder's instance that may
                    // still change.
                    boolean shouldMemoize = (Boolean) arg0;
                    // Fields are checked in the order deviceInfo, token, tzName. The first one
                    // missing ends the check with null.
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasToken()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTzName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // The nested message's own required fields must also be set, so a present but
                    // partial DeviceInfo still fails.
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
                // There are no repeated or map fields to freeze, so nothing needs to be done.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The visitor either merges other into this message or compares the two. For
                // deviceInfo_ it works from null-versus-value, while the strings pass their
                // presence bits.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PushToken other = (PushToken) arg1;
                    deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    token_ = visitor.visitString(hasToken(), token_,
                            other.hasToken(), other.token_);
                    tzName_ = visitor.visitString(hasTzName(), tzName_,
                            other.hasTzName(), other.tzName_);
                    // Only a merge makes the union of presence bits; a compare visitor leaves
                    // bitField0_ as it is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until the end of input (tag 0) or an end-group tag, for which
                    // parseUnknownField returns false. Unrecognized fields are kept as unknown
                    // fields.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // The position of the default label among the cases does not
                                // matter in Java; it only handles tags not listed below.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2. If the field was already
                                // read once, the new occurrence is merged onto the old value
                                // rather than replacing it.
                                case 10: {
                                    DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        // Captured before reading, because readMessage overwrites
                                        // deviceInfo_ with the newly parsed occurrence.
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
                                // Tag 18 is field 2 as a length-delimited string. A repeated
                                // occurrence overwrites the earlier one, so the last value wins.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    token_ = s;
                                    break;
                                }
                                // Tag 26 is field 3. Like token, the last occurrence in the input
                                // wins.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    tzName_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error in a RuntimeException that carries the partly filled
                            // message; the library's parse helpers unwrap it back into the checked
                            // exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException
                            // first, so callers get one kind of parse error.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Reached by MERGE_FROM_STREAM falling through after its loop ends, as well as by
                // direct requests, and returns the shared default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the volatile PARSER can be read without the lock,
                    // and the second null test inside the lock ensures only one parser is ever
                    // stored.
                    if (PARSER == null) {    synchronized (PushToken.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Any request this switch does not handle is refused.
            throw new UnsupportedOperationException();
        }

        // @@protoc_insertion_point(class_scope:proto.api.request.PushToken)
        private static final PushToken DEFAULT_INSTANCE;
        static {
            // Built once when the class loads. It is the template for every builder and parse, and
            // it is frozen so that none of them can alter it.
            DEFAULT_INSTANCE = new PushToken();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PushToken getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so a parser stored by one thread is seen fully built by others reading outside
         * the lock.
         */
        private static volatile Parser<PushToken> PARSER;

        public static Parser<PushToken> parser() {
            // Goes through the instance method, which asks dynamicMethod for the lazily created
            // PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
