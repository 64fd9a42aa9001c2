/*
 * Defines the SD protocol-buffer lite message, which carries a device-info sub-message (field 1),
 * a requested-country string (field 2) and an additional-data string (field 3). Whether each field
 * is present is kept in bits 1, 2 and 4 of bitField0_, and serialization, size calculation,
 * merging and the initialization check all read those bits rather than the field values. Changes
 * go through Builder, which copies its working instance before each call to the message's private
 * setters. Parsing runs through dynamicMethod's MERGE_FROM_STREAM branch via a lazily created
 * shared parser, and a message counts as initialized only when fields 1 and 2 are set and the
 * device info is itself initialized.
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
 * Container class only; the private constructor keeps it from being instantiated.
 */
public final class SDOuterClass {
    private SDOuterClass() {
    }

    /**
     * Does nothing, because this message declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so callers can query either
     * without caring which they hold.
     */
    public interface SDOrBuilder extends MessageLiteOrBuilder {
        boolean hasDeviceInfo();

        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        boolean hasRequestedCountry();

        String getRequestedCountry();

        ByteString getRequestedCountryBytes();

        boolean hasAdditionalData();

        String getAdditionalData();

        ByteString getAdditionalDataBytes();
    }

    /**
     * Immutable once built or parsed; the private setters below are reached only through Builder
     * after copyOnWrite or while parsing into a new mutable instance.
     */
    public static final class SD extends GeneratedMessageLite<SD, SD.Builder> implements SDOrBuilder {
        /**
         * Presence bits: 1 for device info, 2 for requested country, 4 for additional data. A
         * string field set to "" still has its bit set, so presence is never inferred from the
         * value.
         */
        private int bitField0_;
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
        public static final int REQUESTED_COUNTRY_FIELD_NUMBER = 2;
        private String requestedCountry_ = "";
        private String additionalData_ = "";
        public static final int ADDITIONAL_DATA_FIELD_NUMBER = 3;
        private static final SD DEFAULT_INSTANCE = new SD();
        private static volatile Parser<SD> PARSER;
        /**
         * Cached initialization result: -1 not yet computed, 0 missing required data, 1 complete.
         */
        private byte memoizedIsInitialized = -1;

        private SD() {
        }

        @Override
        public boolean hasDeviceInfo() {
            // Tests only the presence bit; deviceInfo_ may be null while this is false.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            DeviceInfoOuterClass.DeviceInfo deviceInfo = this.deviceInfo_;
            // Never returns null: an unset field reads as the DeviceInfo default instance, so
            // callers can chain getters without null checks.
            return deviceInfo == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : deviceInfo;
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo deviceInfo) {
            if (deviceInfo != null) {
                this.deviceInfo_ = deviceInfo;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builder) {
            this.deviceInfo_ = builder.build();
            this.bitField0_ |= 1;
        }

        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo deviceInfo) {
            DeviceInfoOuterClass.DeviceInfo deviceInfo2 = this.deviceInfo_;
            // When nothing meaningful is stored yet, the incoming message is taken as is instead
            // of being merged into an empty one.
            if (deviceInfo2 == null || deviceInfo2 == DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = deviceInfo;
            } else {
                // Field-wise merge: fields set in the argument overwrite the stored ones and
                // repeated fields are appended; buildPartial skips the required-field check.
                this.deviceInfo_ = DeviceInfoOuterClass.DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(deviceInfo).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
            // -2 is every bit except bit value 1, so only the device-info presence bit is cleared
            // and the other two are kept.
            this.bitField0_ &= -2;
        }

        @Override
        public boolean hasRequestedCountry() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getRequestedCountry() {
            return this.requestedCountry_;
        }

        @Override
        public ByteString getRequestedCountryBytes() {
            // Encodes the String anew on every call, so each call returns a fresh ByteString.
            return ByteString.copyFromUtf8(this.requestedCountry_);
        }

        private void setRequestedCountry(String requestedCountry) {
            if (requestedCountry != null) {
                this.bitField0_ |= 2;
                this.requestedCountry_ = requestedCountry;
                return;
            }
            throw new NullPointerException();
        }

        private void clearRequestedCountry() {
            this.bitField0_ &= -3;
            // -3 clears only bit value 2; the value is reset from the default instance, which is
            // "".
            this.requestedCountry_ = getDefaultInstance().getRequestedCountry();
        }

        private void setRequestedCountryBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.requestedCountry_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasAdditionalData() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getAdditionalData() {
            return this.additionalData_;
        }

        @Override
        public ByteString getAdditionalDataBytes() {
            return ByteString.copyFromUtf8(this.additionalData_);
        }

        private void setAdditionalData(String additionalData) {
            if (additionalData != null) {
                this.bitField0_ |= 4;
                this.additionalData_ = additionalData;
                return;
            }
            throw new NullPointerException();
        }

        private void clearAdditionalData() {
            this.bitField0_ &= -5;
            this.additionalData_ = getDefaultInstance().getAdditionalData();
        }

        private void setAdditionalDataBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.additionalData_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields in field-number order, each only if its presence bit is set; for
            // example, a requested country set to "" still emits tag 18 and a zero length, 2 bytes
            // in all.
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getRequestedCountry());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, getAdditionalData());
            }
            // Unrecognized fields kept from parsing are written back after the known fields so
            // they survive a round trip.
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 means not yet computed; the cached size is valid because the message does not
            // change after it is built.
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Counts the 1-byte tag, the varint length prefix and the nested message's own
                // size.
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getRequestedCountry());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getAdditionalData());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * The library's parseFrom checks the result through IS_INITIALIZED, so input without field
         * 1 or field 2 fails with InvalidProtocolBufferException.
         */
        public static SD parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SD parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SD parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SD parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SD parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SD parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes, so several SD messages
         * can be read one after another from one stream.
         */
        public static SD parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SD parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SD parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SD parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SD prototype) {
            // Starts from an empty builder and merges the prototype into it, so the new builder
            // holds a copy of the prototype's set fields and their presence bits.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SD();
                case IS_INITIALIZED:
                    // Uses the cached answer when there is one; a non-null return means
                    // initialized and null means not.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // The caller decides whether this check may be cached; only then is
                    // memoizedIsInitialized written.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Required checks in order: device info present, requested country present,
                    // then the nested device info initialized; additional data is optional and
                    // never checked.
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasRequestedCountry()) {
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
                    // This message has no fields of its own that need freezing.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SD other = (SD) arg1;
                    // Merges or copies each field from other through the visitor; the presence
                    // bits are merged separately below.
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.requestedCountry_ = visitor.visitString(hasRequestedCountry(), this.requestedCountry_, other.hasRequestedCountry(), other.requestedCountry_);
                    this.additionalData_ = visitor.visitString(hasAdditionalData(), this.additionalData_, other.hasAdditionalData(), other.additionalData_);
                    // Presence bits are ORed only for a merge, so merged fields set in either
                    // message stay marked as present.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads fields until end of input or an unparseable unknown field
                    while (!done) {
                        try {
                            // A tag of 0 means the end of the input or of the enclosing
                            // length-delimited block.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2); when device
                                // info is already set, the new occurrence is merged into the old
                                // one rather than replacing it.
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
                            } else if (tag == 18) {
                                // Tag 18 is field 2 with wire type 2 ((2 << 3) | 2); a later
                                // occurrence replaces an earlier one.
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.requestedCountry_ = s;
                            } else if (tag == 26) {
                                // Tag 26 is field 3 with wire type 2 ((3 << 3) | 2), again last
                                // value wins.
                                String s2 = input.readString();
                                this.bitField0_ |= 4;
                                this.additionalData_ = s2;
                            } else if (!parseUnknownField(tag, input)) {
                                // parseUnknownField stores other fields for re-serialization and
                                // returns false on an end-group tag, which ends this loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The checked exception is wrapped in a RuntimeException because
                            // dynamicMethod cannot throw it; the partly filled message is attached
                            // to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O failures are turned into InvalidProtocolBufferException
                            // first, so callers see a single exception type carrying the
                            // unfinished message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser, and at most one parser is ever
                    // stored.
                    if (PARSER == null) {
                        synchronized (SD.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after a stream merge and for GET_DEFAULT_INSTANCE; both callers get the
            // shared default instance.
            return DEFAULT_INSTANCE;
        }

        public static SD getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SD> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Freezes the shared default instance once at class load, before any builder or parser
            // uses it as a template.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable front end for SD: it holds a working instance and forwards each getter to it,
         * and each setter forwards after copyOnWrite.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SD, Builder> implements SDOrBuilder {
            private Builder() {
                super(SD.DEFAULT_INSTANCE);
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public boolean hasDeviceInfo() {
                return ((SD) this.instance).hasDeviceInfo();
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return ((SD) this.instance).getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                // copyOnWrite makes the builder work on its own copy, so messages already returned
                // by build() are not changed by later setter calls.
                copyOnWrite();
                ((SD) this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                ((SD) this.instance).setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                ((SD) this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((SD) this.instance).clearDeviceInfo();
                return this;
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public boolean hasRequestedCountry() {
                return ((SD) this.instance).hasRequestedCountry();
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public String getRequestedCountry() {
                return ((SD) this.instance).getRequestedCountry();
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public ByteString getRequestedCountryBytes() {
                return ((SD) this.instance).getRequestedCountryBytes();
            }

            public Builder setRequestedCountry(String value) {
                copyOnWrite();
                ((SD) this.instance).setRequestedCountry(value);
                return this;
            }

            public Builder clearRequestedCountry() {
                copyOnWrite();
                ((SD) this.instance).clearRequestedCountry();
                return this;
            }

            public Builder setRequestedCountryBytes(ByteString value) {
                copyOnWrite();
                ((SD) this.instance).setRequestedCountryBytes(value);
                return this;
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public boolean hasAdditionalData() {
                return ((SD) this.instance).hasAdditionalData();
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public String getAdditionalData() {
                return ((SD) this.instance).getAdditionalData();
            }

            @Override // proto.api.request.SDOuterClass.SDOrBuilder
            public ByteString getAdditionalDataBytes() {
                return ((SD) this.instance).getAdditionalDataBytes();
            }

            public Builder setAdditionalData(String value) {
                copyOnWrite();
                ((SD) this.instance).setAdditionalData(value);
                return this;
            }

            public Builder clearAdditionalData() {
                copyOnWrite();
                ((SD) this.instance).clearAdditionalData();
                return this;
            }

            public Builder setAdditionalDataBytes(ByteString value) {
                copyOnWrite();
                ((SD) this.instance).setAdditionalDataBytes(value);
                return this;
            }
        }
    }
}
