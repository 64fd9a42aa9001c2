/*
 * A protobuf-lite request message holding an optional device-info submessage, an optional session
 * string and two optional enum fields, plus its Builder and a read-only interface that both
 * implement. Each field has its own presence bit in bitField0_: setters set the bit, clear methods
 * drop it and restore the default, and writeTo and getSerializedSize only emit fields whose bit is
 * set. Parsing goes through the static parseFrom overloads, which pass DEFAULT_INSTANCE to the
 * protobuf runtime. The runtime then calls dynamicMethod to create a mutable instance, fill it
 * from the stream and check that the required device info is present. Every Builder mutator calls
 * copyOnWrite before forwarding to the message's private mutator.
 */
package proto.api.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import proto.api.DeviceInfoOuterClass;
import proto.api.UpsellDataOuterClass;

public final class UpsellPurchaseOuterClass {
    private UpsellPurchaseOuterClass() {
    }

    /**
     * Does nothing because no extensions are declared in this holder class.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The message's mutators are all private, so outside code can change field values only through
     * Builder.
     */
    public static final class UpsellPurchase extends GeneratedMessageLite<UpsellPurchase, UpsellPurchase.Builder> implements UpsellPurchaseOrBuilder {
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        /**
         * Shared empty message that serves as the prototype for parsing, for newBuilder and for
         * Builder's starting instance; the static block at the end of the class makes it
         * immutable.
         */
        private static final UpsellPurchase DEFAULT_INSTANCE = new UpsellPurchase();
        public static final int OPTION_FIELD_NUMBER = 4;
        /**
         * Created lazily in the GET_PARSER branch of dynamicMethod using double-checked locking;
         * volatile makes the assignment visible to threads that skip the lock.
         */
        private static volatile Parser<UpsellPurchase> PARSER = null;
        public static final int UPSELL_SESSION_ID_FIELD_NUMBER = 2;
        public static final int UPSELL_TYPE_FIELD_NUMBER = 3;
        /**
         * Presence bits: 1 for deviceInfo_, 2 for upsellSessionId_, 4 for upsellType_, 8 for
         * option_. They are needed because a value alone can't show presence, e.g. option_ holds 1
         * both when never set and after setOption(SKIP).
         */
        private int bitField0_;
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
        /**
         * Cache for the IS_INITIALIZED check: -1 means not yet computed, 0 means the required
         * device info is missing or incomplete, and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Both enum fields store raw wire numbers, not constants, and the getters map them back; 1
         * is the initial and cleared value.
         */
        private int option_ = 1;
        private String upsellSessionId_ = "";
        private int upsellType_ = 1;

        private UpsellPurchase() {
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public boolean hasDeviceInfo() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            DeviceInfoOuterClass.DeviceInfo deviceInfo = this.deviceInfo_;
            // When the field is unset this returns the default instance rather than null, so
            // chained getters are safe; use hasDeviceInfo to tell the two cases apart.
            return deviceInfo == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : deviceInfo;
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            // The null check comes before any assignment, so a rejected call leaves both the field
            // and its presence bit as they were.
            if (value != null) {
                this.deviceInfo_ = value;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            // Builds the value immediately and stores the result; unlike the message overload,
            // this one has no explicit null check.
            this.deviceInfo_ = builderForValue.build();
            this.bitField0_ |= 1;
        }

        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            DeviceInfoOuterClass.DeviceInfo deviceInfo = this.deviceInfo_;
            // With no current value, or only the shared default, the argument is stored as is.
            // Otherwise the two are combined through a builder seeded with the current value, and
            // fields set in the argument override. buildPartial skips the required-field check.
            if (deviceInfo == null || deviceInfo == DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = DeviceInfoOuterClass.DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
            // -2 is ~1, so only bit 1 is cleared; for example 0b1011 becomes 0b1010, and the other
            // presence bits are untouched.
            this.bitField0_ &= -2;
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public boolean hasUpsellSessionId() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public String getUpsellSessionId() {
            return this.upsellSessionId_;
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public ByteString getUpsellSessionIdBytes() {
            // Encodes the stored String to UTF-8 on every call; the result isn't cached.
            return ByteString.copyFromUtf8(this.upsellSessionId_);
        }

        private void setUpsellSessionId(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.upsellSessionId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearUpsellSessionId() {
            this.bitField0_ &= -3;
            // Restores the default instance's value, which is the empty-string initializer, so the
            // getter never returns null.
            this.upsellSessionId_ = getDefaultInstance().getUpsellSessionId();
        }

        private void setUpsellSessionIdBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                // Decodes the bytes as UTF-8 and stores only the resulting String.
                this.upsellSessionId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public boolean hasUpsellType() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public UpsellDataOuterClass.UpsellData.Type getUpsellType() {
            UpsellDataOuterClass.UpsellData.Type result = UpsellDataOuterClass.UpsellData.Type.forNumber(this.upsellType_);
            // forNumber returns null for numbers the enum doesn't know, and SPEED is used in that
            // case.
            return result == null ? UpsellDataOuterClass.UpsellData.Type.SPEED : result;
        }

        private void setUpsellType(UpsellDataOuterClass.UpsellData.Type value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.upsellType_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearUpsellType() {
            this.bitField0_ &= -5;
            // Resets to 1, the same value as the field initializer, so a cleared message matches a
            // fresh one.
            this.upsellType_ = 1;
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public boolean hasOption() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
        public Option getOption() {
            Option result = Option.forNumber(this.option_);
            // 1 maps to SKIP and 2 to BUY; any other stored number also reads as SKIP.
            return result == null ? Option.SKIP : result;
        }

        private void setOption(Option value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.option_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearOption() {
            this.bitField0_ &= -9;
            this.option_ = 1;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getUpsellSessionId());
            }
            if ((this.bitField0_ & 4) == 4) {
                // Writes the raw stored number, not the getter's mapped constant.
                output.writeEnum(3, this.upsellType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeEnum(4, this.option_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // This is the first term, so it assigns rather than adds.
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getUpsellSessionId());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeEnumSize(3, this.upsellType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeEnumSize(4, this.option_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * All parseFrom overloads hand the input to the runtime with DEFAULT_INSTANCE as the
         * prototype; the runtime then drives MERGE_FROM_STREAM and IS_INITIALIZED in
         * dynamicMethod.
         */
        public static UpsellPurchase parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpsellPurchase parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpsellPurchase parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpsellPurchase parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpsellPurchase parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpsellPurchase parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix before the message bytes, so several messages can be read
         * one after another from the same stream.
         */
        public static UpsellPurchase parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UpsellPurchase parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpsellPurchase parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpsellPurchase parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the empty default and merges in the prototype, which copies each field it
         * has set together with its presence bit.
         */
        public static Builder newBuilder(UpsellPurchase prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Getters read the wrapped instance directly. Every mutator first calls copyOnWrite and
         * then forwards to the message's private mutator, returning this so calls can be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UpsellPurchase, Builder> implements UpsellPurchaseOrBuilder {
            private Builder() {
                super(UpsellPurchase.DEFAULT_INSTANCE);
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public boolean hasDeviceInfo() {
                return this.instance.hasDeviceInfo();
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return this.instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                ((UpsellPurchase) this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                ((UpsellPurchase) this.instance).setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                ((UpsellPurchase) this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((UpsellPurchase) this.instance).clearDeviceInfo();
                return this;
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public boolean hasUpsellSessionId() {
                return this.instance.hasUpsellSessionId();
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public String getUpsellSessionId() {
                return this.instance.getUpsellSessionId();
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public ByteString getUpsellSessionIdBytes() {
                return this.instance.getUpsellSessionIdBytes();
            }

            public Builder setUpsellSessionId(String value) {
                copyOnWrite();
                ((UpsellPurchase) this.instance).setUpsellSessionId(value);
                return this;
            }

            public Builder clearUpsellSessionId() {
                copyOnWrite();
                ((UpsellPurchase) this.instance).clearUpsellSessionId();
                return this;
            }

            public Builder setUpsellSessionIdBytes(ByteString value) {
                copyOnWrite();
                ((UpsellPurchase) this.instance).setUpsellSessionIdBytes(value);
                return this;
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public boolean hasUpsellType() {
                return this.instance.hasUpsellType();
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public UpsellDataOuterClass.UpsellData.Type getUpsellType() {
                return this.instance.getUpsellType();
            }

            public Builder setUpsellType(UpsellDataOuterClass.UpsellData.Type value) {
                copyOnWrite();
                ((UpsellPurchase) this.instance).setUpsellType(value);
                return this;
            }

            public Builder clearUpsellType() {
                copyOnWrite();
                ((UpsellPurchase) this.instance).clearUpsellType();
                return this;
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public boolean hasOption() {
                return this.instance.hasOption();
            }

            @Override // proto.api.request.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder
            public Option getOption() {
                return this.instance.getOption();
            }

            public Builder setOption(Option value) {
                copyOnWrite();
                ((UpsellPurchase) this.instance).setOption(value);
                return this;
            }

            public Builder clearOption() {
                copyOnWrite();
                ((UpsellPurchase) this.instance).clearOption();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UpsellPurchase();
                case IS_INITIALIZED:
                    // A non-null result means initialized and null means not, so DEFAULT_INSTANCE
                    // is returned only as a non-null marker. A cached 1 or 0 answers straight
                    // away.
                    byte b = this.memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    // arg0 says whether the outcome may be cached in memoizedIsInitialized;
                    // without it the answer is computed again on every call.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Device info is the only required field: it must be present, and it must
                    // itself report as initialized.
                    if (!hasDeviceInfo()) {
                        if (!shouldMemoize) {
                            return null;
                        }
                        this.memoizedIsInitialized = 0;
                        return null;
                    } else if (!getDeviceInfo().isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        }
                        this.memoizedIsInitialized = 0;
                        return null;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                case MAKE_IMMUTABLE:
                    // Returns without doing anything; this message has no repeated or map fields
                    // that would need freezing.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Copies or merges other into this field by field, as the visitor decides. The
                    // message field is passed without presence flags, while the scalar fields pass
                    // both sides' has-bits.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    UpsellPurchase other = (UpsellPurchase) arg1;
                    this.deviceInfo_ = (DeviceInfoOuterClass.DeviceInfo) visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.upsellSessionId_ = visitor.visitString(hasUpsellSessionId(), this.upsellSessionId_, other.hasUpsellSessionId(), other.upsellSessionId_);
                    this.upsellType_ = visitor.visitInt(hasUpsellType(), this.upsellType_, other.hasUpsellType(), other.upsellType_);
                    this.option_ = visitor.visitInt(hasOption(), this.option_, other.hasOption(), other.option_);
                    // Only for a merge are the presence bits ORed in, so any field set in other
                    // becomes present here too.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by 3, ORed with the wire
                            // type. So 10 is field 1 length-delimited, 18 is field 2
                            // length-delimited, 24 is field 3 varint and 32 is field 4 varint; 0
                            // means end of input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                                    // If field 1 already arrived earlier in the stream, the new
                                    // occurrence is merged into the old one instead of replacing
                                    // it.
                                    if ((this.bitField0_ & 1) == 1) {
                                        subBuilder = this.deviceInfo_.toBuilder();
                                    }
                                    this.deviceInfo_ = input.readMessage(DeviceInfoOuterClass.DeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.deviceInfo_);
                                        this.deviceInfo_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                } else if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.upsellSessionId_ = s;
                                } else if (tag == 24) {
                                    int rawValue = input.readEnum();
                                    // An unknown enum number is kept as an unknown varint field
                                    // and its presence bit stays clear. For example, 7 read for
                                    // field 3 leaves hasUpsellType false and the getter at its
                                    // default, and writeTo re-emits 7 from unknownFields.
                                    if (UpsellDataOuterClass.UpsellData.Type.forNumber(rawValue) == null) {
                                        super.mergeVarintField(3, rawValue);
                                    } else {
                                        this.bitField0_ |= 4;
                                        this.upsellType_ = rawValue;
                                    }
                                } else if (tag == 32) {
                                    int rawValue2 = input.readEnum();
                                    if (Option.forNumber(rawValue2) == null) {
                                        super.mergeVarintField(4, rawValue2);
                                    } else {
                                        this.bitField0_ |= 8;
                                        this.option_ = rawValue2;
                                    }
                                } else if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures leave this method as unchecked exceptions that carry
                            // the partly filled message through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException with the same message, so callers see
                            // one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // After the loop it falls through to the final return, which returns
                    // DEFAULT_INSTANCE.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (UpsellPurchase.class) {
                            // The second check inside the lock stops two threads that both saw
                            // null from each creating a parser.
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any method kind not handled above is rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static UpsellPurchase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UpsellPurchase> parser() {
            // Gets the shared parser through the GET_PARSER branch, so it is created lazily on
            // first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The wire numbers start at 1 with no zero constant, so the field initializer value 1
         * reads as SKIP.
         */
        public enum Option implements Internal.EnumLite {
            SKIP(1),
            BUY(2);

            public static final int BUY_VALUE = 2;
            public static final int SKIP_VALUE = 1;
            /**
             * Lets the runtime map wire numbers to constants; it simply delegates to forNumber.
             */
            private static final Internal.EnumLiteMap<Option> internalValueMap = new Internal.EnumLiteMap<Option>() {
                @Override
                public Option findValueByNumber(int number) {
                    return Option.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static Option valueOf(int value2) {
                return forNumber(value2);
            }

            public static Option forNumber(int value2) {
                // Only 1 and 2 are known; any other number returns null, which the getter and the
                // stream parser treat as unknown.
                if (value2 == 1) {
                    return SKIP;
                }
                if (value2 != 2) {
                    return null;
                }
                return BUY;
            }

            public static Internal.EnumLiteMap<Option> internalGetValueMap() {
                return internalValueMap;
            }

            private Option(int value2) {
                this.value = value2;
            }
        }

        static {
            // Runs during class initialization after DEFAULT_INSTANCE is assigned, freezing the
            // shared default before any builder or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Shared read-only view implemented by both the message and its Builder, so code can read
     * fields from either without knowing which one it has.
     */
    public interface UpsellPurchaseOrBuilder extends MessageLiteOrBuilder {
        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        UpsellPurchase.Option getOption();

        String getUpsellSessionId();

        ByteString getUpsellSessionIdBytes();

        UpsellDataOuterClass.UpsellData.Type getUpsellType();

        boolean hasDeviceInfo();

        boolean hasOption();

        boolean hasUpsellSessionId();

        boolean hasUpsellType();
    }
}
