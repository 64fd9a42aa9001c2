/*
 * Defines the Signin request message, which holds a device-info sub-message plus login and
 * password strings, with protobuf-lite serialization, parsing and a message/builder split. Each
 * field's presence is one bit in bitField0_, and setters raise it, clears drop it, and writeTo,
 * getSerializedSize and the initialization check all read it. Callers change values through
 * Builder, which copies its backing instance before each change and forwards to the private
 * mutators. Parsing runs from the static parseFrom overloads into dynamicMethod's
 * MERGE_FROM_STREAM case, and DEFAULT_INSTANCE seeds both parsers and builders.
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
 * Holder type only; the private constructor keeps it from being instantiated.
 */
public final class SigninOuterClass {
    private SigninOuterClass() {}

    /**
     * No extensions are declared for these messages, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    /**
     * Read-only view shared by the message and its Builder, so code can inspect either one without
     * knowing which it holds.
     */
    public interface SigninOrBuilder extends MessageLiteOrBuilder {
        boolean hasDeviceInfo();

        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        boolean hasLogin();

        String getLogin();

        /**
         * <code>required string login = 2;</code>
         */
        ByteString getLoginBytes();

        boolean hasPassword();

        String getPassword();

        ByteString getPasswordBytes();
    }

    /**
     * Every mutator is private, so outside this class a message changes only through Builder or
     * parsing.
     */
    public static final class Signin extends GeneratedMessageLite<Signin, Signin.Builder>
            implements SigninOrBuilder {
        /**
         * Private, so instances come only from the static default, builders, parsing or the
         * NEW_MUTABLE_INSTANCE case.
         */
        private Signin() {}

        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        /**
         * Null until set or parsed; getDeviceInfo hides that by returning the sub-message's
         * default instance.
         */
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;

        /**
         * True only when bit 0x1 is set by setDeviceInfo, mergeDeviceInfo or parsing, so a default
         * value read through getDeviceInfo does not by itself mean the field is present.
         */
        public boolean hasDeviceInfo() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            return deviceInfo_ == null
                    ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()
                    : deviceInfo_;
        }

        /**
         * Rejects null up front; the field and its presence bit change only after the check
         * passes.
         */
        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceInfo_ = value;
            bitField0_ |= 0x00000001;
        }

        /**
         * Stores the result of builderForValue.build() taken at call time and raises bit 0x1.
         */
        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            deviceInfo_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        /**
         * When a real sub-message is already held, value is merged into it field by field, with
         * value's set fields winning. When the field is null or still the shared default, value
         * simply replaces it. Either way the presence bit is set.
         */
        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            if (deviceInfo_ != null
                    && deviceInfo_ != DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                deviceInfo_ = DeviceInfoOuterClass.DeviceInfo.newBuilder(deviceInfo_)
                        .mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        /**
         * Puts the reference back to null so getDeviceInfo returns the default again, and clears
         * bit 0x1.
         */
        private void clearDeviceInfo() {
            deviceInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int LOGIN_FIELD_NUMBER = 2;
        /**
         * Starts empty; hasLogin, not the string's content, tells whether a login was set.
         */
        private String login_ = "";

        public boolean hasLogin() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getLogin() {
            return login_;
        }

        /**
         * Encodes the string to UTF-8 on every call, returning a new ByteString each time.
         */
        public ByteString getLoginBytes() {
            return ByteString.copyFromUtf8(login_);
        }

        /**
         * Both the presence bit and the value change only after the null check, so a failed call
         * leaves the message as it was.
         */
        private void setLogin(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            login_ = value;
        }

        /**
         * Restores the default instance's value and clears bit 0x2, so writeTo and
         * getSerializedSize skip field 2 afterwards.
         */
        private void clearLogin() {
            bitField0_ = (bitField0_ & ~0x00000002);
            login_ = getDefaultInstance().getLogin();
        }

        /**
         * Decodes the bytes as UTF-8 into the stored String after the null check, and raises bit
         * 0x2.
         */
        private void setLoginBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            login_ = value.toStringUtf8();
        }

        public static final int PASSWORD_FIELD_NUMBER = 3;
        /**
         * Same presence rules as login, using bit 0x4 and field 3.
         */
        private String password_ = "";

        public boolean hasPassword() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getPassword() {
            return password_;
        }

        public ByteString getPasswordBytes() {
            return ByteString.copyFromUtf8(password_);
        }

        private void setPassword(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            password_ = value;
        }

        /**
         * Same pattern as clearLogin, for bit 0x4 and field 3.
         */
        private void clearPassword() {
            bitField0_ = (bitField0_ & ~0x00000004);
            password_ = getDefaultInstance().getPassword();
        }

        private void setPasswordBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            password_ = value.toStringUtf8();
        }

        /**
         * Writes only the fields whose presence bit is set, in field-number order 1, 2, 3. It then
         * writes any unknown fields kept from parsing, so they survive a round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getDeviceInfo());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getLogin());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getPassword());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field, so a change to which fields writeTo emits must be
         * repeated here, or the memoized size will disagree with the bytes written.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A value of -1 marks the size as not yet computed. Once stored, it is reused on every
            // later call. For example, with only login set to "ab" the size is 4: one tag byte,
            // one length byte and two bytes of text.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getLogin());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getPassword());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the base class as the prototype, and
         * the bytes are then read by the MERGE_FROM_STREAM case below.
         */
        public static Signin parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Signin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Signin parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Signin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Signin parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Signin parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, so several
         * messages can sit back to back in one stream.
         */
        public static Signin parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Signin parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Signin parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Signin parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from an empty copy of the default instance.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies every set field of prototype into a fresh builder through mergeFrom.
         */
        public static Builder newBuilder(Signin prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps a private Signin instance. Each setter calls copyOnWrite first, so a message
         * already returned from build() is not changed by later builder calls, then forwards to
         * the instance's private mutator.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Signin, Builder>
                implements SigninOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue);
                return this;
            }

            /**
             * Follows the message's merge rule: it merges into an existing non-default device info
             * and otherwise replaces it.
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

            public boolean hasLogin() {
                return instance.hasLogin();
            }

            public String getLogin() {
                return instance.getLogin();
            }

            public ByteString getLoginBytes() {
                return instance.getLoginBytes();
            }

            public Builder setLogin(String value) {
                copyOnWrite();
                instance.setLogin(value);
                return this;
            }

            public Builder clearLogin() {
                copyOnWrite();
                instance.clearLogin();
                return this;
            }

            public Builder setLoginBytes(ByteString value) {
                copyOnWrite();
                instance.setLoginBytes(value);
                return this;
            }

            public boolean hasPassword() {
                return instance.hasPassword();
            }

            public String getPassword() {
                return instance.getPassword();
            }

            public ByteString getPasswordBytes() {
                return instance.getPasswordBytes();
            }

            public Builder setPassword(String value) {
                copyOnWrite();
                instance.setPassword(value);
                return this;
            }

            public Builder clearPassword() {
                copyOnWrite();
                instance.clearPassword();
                return this;
            }

            public Builder setPasswordBytes(ByteString value) {
                copyOnWrite();
                instance.setPasswordBytes(value);
                return this;
            }
        }

        /**
         * Single dispatch point the protobuf-lite base class calls for creation, validation,
         * merging, parsing and parser lookup. arg0 and arg1 mean different things in each case.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Signin();
                }
                // Cached result, where 1 means known complete, 0 known incomplete and -1 not yet
                // checked. A non-null return signals a complete message and null signals missing
                // required data.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether to cache the answer. Checks run in order: device info,
                    // login, password, then the nested device info's own requirements, and the
                    // first failure returns null.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasLogin()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPassword()) {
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
                // No case-specific work is done here; the message holds no repeated fields or maps
                // to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // arg1 is the other message. visitMessage and visitString choose the value for
                // each field from this or other, and the string visits also receive both
                // has-flags.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Signin other = (Signin) arg1;
                    deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    login_ = visitor.visitString(hasLogin(), login_, other.hasLogin(), other.login_);
                    password_ =
                            visitor.visitString(
                                    hasPassword(), password_, other.hasPassword(), other.password_);
                    // Only a merge adopts the other message's presence bits, and OR-ing keeps the
                    // bits already set here. For example, 0x1 here merged with 0x6 from other
                    // gives 0x7.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Loops over tags until end of input (tag 0) or until parseUnknownField reports
                // the end of the message. Each tag is the field number shifted left by three plus
                // the wire type: 10 is 1<<3|2, 18 is 2<<3|2 and 26 is 3<<3|2, all
                // length-delimited.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                                // A second occurrence of field 1 is merged into the one already
                                // read rather than replacing it, as the protobuf wire format
                                // specifies for embedded messages.
                                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                    subBuilder = deviceInfo_.toBuilder();
                                }
                                deviceInfo_ =
                                        input.readMessage(
                                                DeviceInfoOuterClass.DeviceInfo.parser(),
                                                extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(deviceInfo_);
                                    deviceInfo_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                            } else if (tag == 18) {
                                // A repeated login or password tag simply overwrites the earlier
                                // value, so the last one wins.
                                String s = input.readString();
                                bitField0_ |= 0x00000002;
                                login_ = s;
                            } else if (tag == 26) {
                                String s = input.readString();
                                bitField0_ |= 0x00000004;
                                password_ = s;
                            } else {
                                // Other tags are kept in unknownFields so writeTo can emit them
                                // again. A false return stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as RuntimeException carrying this partly filled
                            // message. Plain IOExceptions are first wrapped as
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazily creates one shared parser with double-checked locking. PARSER is
                // volatile, so a thread that sees it non-null also sees it fully built.
                case GET_PARSER: {
                    Parser<Signin> parser = PARSER;
                    if (parser == null) {
                        synchronized (Signin.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached for any MethodToInvoke value without its own case.
            throw new UnsupportedOperationException();
        }

        /**
         * Presence bits are 0x1 for device info, 0x2 for login and 0x4 for password; no other bits
         * are used.
         */
        private int bitField0_;
        /**
         * Holds -1 (unchecked), 0 (incomplete) or 1 (complete), and only the IS_INITIALIZED case
         * writes it, when asked to memoize.
         */
        private byte memoizedIsInitialized = -1;
        private static final Signin DEFAULT_INSTANCE;

        static {
            // Built once at class load and frozen, then shared as the prototype for builders and
            // parsers and as the empty-value fallback.
            DEFAULT_INSTANCE = new Signin();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Signin getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Signin> PARSER;

        /**
         * Returns the same lazily created parser that the GET_PARSER case stores in PARSER.
         */
        public static Parser<Signin> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
