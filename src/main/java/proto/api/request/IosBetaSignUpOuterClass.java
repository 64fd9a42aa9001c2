/*
 * Defines a protobuf-lite request message with two fields: a nested device-info message (field 1)
 * and an email string (field 2). It also defines a builder and a read-only interface that both
 * types implement. Builder methods copy the wrapped instance when needed, then call the message's
 * private mutators, which update the field and its presence bit in bitField0_. writeTo and
 * getSerializedSize emit only fields whose bit is set. The MERGE_FROM_STREAM branch of
 * dynamicMethod reads the same tags back into the same fields and bits. A message counts as
 * initialized only when both fields are present and the device info is itself initialized.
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

import proto.api.DeviceInfoOuterClass.DeviceInfo;

/**
 * Has a private constructor and no instance state, so it only groups the message type and its
 * interface.
 */
public final class IosBetaSignUpOuterClass {
    private IosBetaSignUpOuterClass() {
    }

    /**
     * The body is empty because this message declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class IosBetaSignUp extends GeneratedMessageLite<IosBetaSignUp, IosBetaSignUp.Builder> implements IosBetaSignUpOrBuilder {
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        /**
         * Shared empty message that the parse methods, newBuilder and parser all start from; the
         * static block below makes it immutable.
         */
        private static final IosBetaSignUp DEFAULT_INSTANCE = new IosBetaSignUp();
        public static final int EMAIL_FIELD_NUMBER = 2;
        /**
         * Created lazily in the GET_PARSER branch; volatile makes the double-checked locking there
         * publish a fully built parser.
         */
        private static volatile Parser<IosBetaSignUp> PARSER;
        /**
         * Presence bits: 1 means deviceInfo_ was set and 2 means email_ was set, so a message with
         * both fields holds 3.
         */
        private int bitField0_;
        /**
         * Holds null while unset; getDeviceInfo substitutes the default instance so callers never
         * see null.
         */
        private DeviceInfo deviceInfo_;
        /**
         * Starts empty; only bit 2 tells an explicitly set empty email apart from an unset one.
         */
        private String email_ = "";
        /**
         * Cache for the IS_INITIALIZED branch: -1 means not yet computed, 0 means not initialized,
         * 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;

        private IosBetaSignUp() {
        }

        /**
         * Every mutator calls copyOnWrite first, so the wrapped instance is copied before it
         * changes whenever the library needs that, and messages already built from this builder
         * stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<IosBetaSignUp, Builder> implements IosBetaSignUpOrBuilder {
            private Builder() {
                // Begins wrapping the shared default instance; the first mutation replaces it with
                // a private copy instead of altering the default.
                super(IosBetaSignUp.DEFAULT_INSTANCE);
            }

            /**
             * Read-only accessors forward straight to the wrapped instance without copying it.
             */
            public boolean hasDeviceInfo() {
                return ((IosBetaSignUp) this.instance).hasDeviceInfo();
            }

            public DeviceInfo getDeviceInfo() {
                return ((IosBetaSignUp) this.instance).getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                ((IosBetaSignUp) this.instance).setDeviceInfo(value);
                return this;
            }

            /**
             * The passed builder is built at once, so later changes to builderForValue do not
             * reach this message.
             */
            public Builder setDeviceInfo(proto.api.DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                ((IosBetaSignUp) this.instance).setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                ((IosBetaSignUp) this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((IosBetaSignUp) this.instance).clearDeviceInfo();
                return this;
            }

            public boolean hasEmail() {
                return ((IosBetaSignUp) this.instance).hasEmail();
            }

            public String getEmail() {
                return ((IosBetaSignUp) this.instance).getEmail();
            }

            public ByteString getEmailBytes() {
                return ((IosBetaSignUp) this.instance).getEmailBytes();
            }

            public Builder setEmail(String value) {
                copyOnWrite();
                ((IosBetaSignUp) this.instance).setEmail(value);
                return this;
            }

            public Builder clearEmail() {
                copyOnWrite();
                ((IosBetaSignUp) this.instance).clearEmail();
                return this;
            }

            public Builder setEmailBytes(ByteString value) {
                copyOnWrite();
                ((IosBetaSignUp) this.instance).setEmailBytes(value);
                return this;
            }
        }

        /**
         * Tests the lowest presence bit; the field counts as set even when it equals the default
         * device info.
         */
        public boolean hasDeviceInfo() {
            return (this.bitField0_ & 1) == 1;
        }

        public DeviceInfo getDeviceInfo() {
            return this.deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        /**
         * Rejects null before touching any state, so a failed call leaves the message unchanged.
         */
        private void setDeviceInfo(DeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deviceInfo_ = value;
            this.bitField0_ |= 1;
        }

        /**
         * Calling build here means a null builderForValue raises a NullPointerException before the
         * presence bit is set.
         */
        private void setDeviceInfo(proto.api.DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            this.deviceInfo_ = builderForValue.build();
            this.bitField0_ |= 1;
        }

        /**
         * If nothing or only the default is stored, value is taken as is. Otherwise value's fields
         * are merged over a copy of the stored one, and buildPartial skips the initialization
         * check. Either way the presence bit ends up set.
         */
        private void mergeDeviceInfo(DeviceInfo value) {
            if (this.deviceInfo_ == null || this.deviceInfo_ == DeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
            // -2 is the complement of 1, so only the device-info bit is cleared and the email bit
            // is kept.
            this.bitField0_ &= -2;
        }

        public boolean hasEmail() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getEmail() {
            return this.email_;
        }

        /**
         * Encodes the current string as UTF-8 into a new ByteString on every call.
         */
        public ByteString getEmailBytes() {
            return ByteString.copyFromUtf8(this.email_);
        }

        private void setEmail(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.email_ = value;
        }

        private void clearEmail() {
            // -3 is the complement of 2, clearing only the email bit; the value is reset to the
            // default instance's email.
            this.bitField0_ &= -3;
            this.email_ = getDefaultInstance().getEmail();
        }

        private void setEmailBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            // The bytes are decoded as UTF-8 into the stored String; the presence bit is set
            // whatever the content.
            this.email_ = value.toStringUtf8();
        }

        /**
         * Writes present fields in field-number order, then any unknown fields kept from parsing,
         * so bytes the parser did not understand survive a round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getEmail());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 means not yet computed. After the first call the size is cached, which assumes
            // the message does not change afterwards.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // With both fields set, the size is the device-info message size plus the email
                // string size, each counting its own tag and length prefix.
                size = 0 + CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getEmail());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload parses against DEFAULT_INSTANCE, differing only in input source
         * and whether an extension registry is supplied.
         */
        public static IosBetaSignUp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IosBetaSignUp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IosBetaSignUp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IosBetaSignUp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IosBetaSignUp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IosBetaSignUp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix before the message body, so several messages can be read in
         * turn from one stream.
         */
        public static IosBetaSignUp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IosBetaSignUp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IosBetaSignUp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IosBetaSignUp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges prototype into it, which also copies prototype's
         * presence bits.
         */
        public static Builder newBuilder(IosBetaSignUp prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * The library dispatches operations through this method by the MethodToInvoke selector.
         * Branches that break instead of returning fall through to the final return of
         * DEFAULT_INSTANCE.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new IosBetaSignUp();
                case IS_INITIALIZED:
                    boolean shouldMemoize;
                    byte isInitialized = this.memoizedIsInitialized;
                    // A non-null result means initialized and null means not, so a cached 1
                    // returns DEFAULT_INSTANCE and a cached 0 returns null.
                    if (isInitialized == (byte) 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == (byte) 0) {
                        return null;
                    }
                    // arg0 says whether this answer may be stored in memoizedIsInitialized.
                    shouldMemoize = (Boolean) arg0;
                    // The checks run in order: a missing device info fails first, then a missing
                    // email. Only then is the nested message's own initialization consulted.
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (!hasEmail()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (getDeviceInfo().isInitialized()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 1;
                        }
                        return DEFAULT_INSTANCE;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    }
                // No action is taken here; the message has no repeated or map fields to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    IosBetaSignUp other = (IosBetaSignUp) arg1;
                    // The visitor decides how the two device-info values combine; the library
                    // supplies a different visitor for merge and for equality.
                    this.deviceInfo_ = (DeviceInfo) visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.email_ = visitor.visitString(hasEmail(), this.email_, other.hasEmail(), other.email_);
                    // Presence bits are OR-ed only when merging, so after a merge a field counts
                    // as present if either side had it.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    com.google.protobuf.CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            DeviceInfo.Builder builder;
                            // A tag is the field number shifted left by 3, OR-ed with the wire
                            // type. 10 is field 1 as a length-delimited value, 18 is field 2 the
                            // same way, and 0 marks end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // A second occurrence of field 1 is merged into the existing
                                    // device info instead of replacing it, as protobuf requires
                                    // for embedded messages.
                                    if ((this.bitField0_ & 1) == 1) {
                                        builder = this.deviceInfo_.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    this.deviceInfo_ = input.readMessage(DeviceInfo.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.deviceInfo_);
                                        this.deviceInfo_ = builder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                    break;
                                case 18:
                                    // Each later occurrence of field 2 overwrites the email, so
                                    // the last value in the input wins.
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.email_ = s;
                                    break;
                                default:
                                    // Unknown tags are stored for re-serialization; a false
                                    // result, such as for an end-group tag, stops the loop.
                                    if (parseUnknownField(tag, input)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse failures are
                            // wrapped with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // Breaks out of the switch so the trailing return supplies DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking creates the parser at most once even when several
                    // threads ask for it at the same time.
                    if (PARSER == null) {
                        synchronized (IosBetaSignUp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Must run after DEFAULT_INSTANCE is assigned above; it freezes the shared default
            // before any builder or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static IosBetaSignUp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IosBetaSignUp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by the message and its builder, so code can read either one without
     * knowing which it holds.
     */
    public interface IosBetaSignUpOrBuilder extends MessageLiteOrBuilder {
        DeviceInfo getDeviceInfo();

        String getEmail();

        ByteString getEmailBytes();

        boolean hasDeviceInfo();

        boolean hasEmail();
    }
}
