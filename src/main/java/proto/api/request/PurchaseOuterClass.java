/*
 * Defines a protocol-buffer-lite message for a purchase request: device info and a payload, which
 * must both be present for the message to count as initialized, plus an optional purchase type,
 * credit card message, plan and vendor plan id. Purchase records which fields are set with one
 * presence bit each in bitField0_. Its mutators are private and reached only through Builder,
 * which copies the instance before every change. Serialization writes set fields in field-number
 * order, and parsing, merging, initialization checks and parser creation are all dispatched
 * through dynamicMethod, which the protobuf runtime calls. DEFAULT_INSTANCE is created once and
 * backs parsers, builders and the reset values of cleared strings.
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

import proto.api.CreditCardOuterClass.CreditCard;
import proto.api.DeviceInfoOuterClass.DeviceInfo;

/**
 * Holder for the Purchase message, its builder and its read-only interface; the private
 * constructor keeps it from being instantiated.
 */
public final class PurchaseOuterClass {
    private PurchaseOuterClass() {
    }

    /**
     * Immutable once built; every field has a getter that works whether or not the field is set,
     * and a has-method that reads the matching presence bit.
     */
    public static final class Purchase extends GeneratedMessageLite<Purchase, Purchase.Builder> implements PurchaseOrBuilder {
        /**
         * Field numbers shared with the wire format; each parse tag is the field number shifted
         * left three bits plus the wire type, e.g. 4 << 3 | 2 = 34 for this length-delimited
         * message field.
         */
        public static final int CREDIT_CARD_DATA_FIELD_NUMBER = 4;
        /**
         * Shared empty message assigned in the static block at the end of the class; it is made
         * immutable there, so parsing and building always start from a copy of it.
         */
        private static final Purchase DEFAULT_INSTANCE;
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        /**
         * Created lazily under double-checked locking in the GET_PARSER case; volatile ensures
         * other threads see a fully constructed parser.
         */
        private static volatile Parser<Purchase> PARSER = null;
        public static final int PAYLOAD_FIELD_NUMBER = 2;
        public static final int PLAN_FIELD_NUMBER = 5;
        public static final int PURCHASE_TYPE_FIELD_NUMBER = 3;
        public static final int VENDOR_PLAN_ID_FIELD_NUMBER = 6;
        /**
         * Presence bits: 1 device info, 2 payload, 4 purchase type, 8 credit card data, 16 plan,
         * 32 vendor plan id; writeTo, getSerializedSize and the has-methods all test these same
         * bits.
         */
        private int bitField0_;
        /**
         * Null until set or parsed; getCreditCardData substitutes the default instance so callers
         * never see null.
         */
        private CreditCard creditCardData_;
        private DeviceInfo deviceInfo_;
        /**
         * Cached result of the initialization check: -1 not yet computed, 0 missing required data,
         * 1 initialized.
         */
        private byte memoizedIsInitialized;
        /**
         * The string fields never hold null, because the constructor sets them to "" and every
         * setter rejects null.
         */
        private String payload_;
        /**
         * Stored as the raw enum number rather than a Type, so the parser can keep only numbers
         * that Type recognises; it starts at 1, the APP_STORE number.
         */
        private int purchaseType_;
        private String plan_;
        private String vendorPlanId_;

        /**
         * Mutable front end for Purchase; each setter copies the wrapped instance before
         * delegating to the message's private mutator, so messages already built from this builder
         * are never changed afterwards.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Purchase, Builder> implements PurchaseOrBuilder {
            private Builder() {
                // Begins by wrapping the immutable default instance; the first copyOnWrite swaps
                // in a private mutable copy before any field is written.
                super(Purchase.DEFAULT_INSTANCE);
            }

            public boolean hasDeviceInfo() {
                // Reads go straight to the current instance without copying, so a builder can be
                // inspected cheaply between setter calls.
                return this.instance.hasDeviceInfo();
            }

            public DeviceInfo getDeviceInfo() {
                return this.instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                // Must precede the mutation; otherwise the write would land on the shared default
                // instance or on a message this builder already returned.
                copyOnWrite();
                ((Purchase) this.instance).setDeviceInfo(value);
                return this;
            }

            /**
             * Builds the given builder at call time, so later changes to that builder do not reach
             * this message.
             */
            public Builder setDeviceInfo(DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                ((Purchase) this.instance).setDeviceInfo(builderForValue);
                return this;
            }

            /**
             * Combines the given device info with any already set, field by field, instead of
             * replacing it; see Purchase.mergeDeviceInfo for the rule.
             */
            public Builder mergeDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                ((Purchase) this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((Purchase) this.instance).clearDeviceInfo();
                return this;
            }

            public boolean hasPayload() {
                return this.instance.hasPayload();
            }

            public String getPayload() {
                return this.instance.getPayload();
            }

            public ByteString getPayloadBytes() {
                return this.instance.getPayloadBytes();
            }

            public Builder setPayload(String value) {
                copyOnWrite();
                ((Purchase) this.instance).setPayload(value);
                return this;
            }

            public Builder clearPayload() {
                copyOnWrite();
                ((Purchase) this.instance).clearPayload();
                return this;
            }

            /**
             * Accepts raw bytes and stores them as a UTF-8 decoded string; a null argument throws
             * NullPointerException.
             */
            public Builder setPayloadBytes(ByteString value) {
                copyOnWrite();
                ((Purchase) this.instance).setPayloadBytes(value);
                return this;
            }

            public boolean hasPurchaseType() {
                return this.instance.hasPurchaseType();
            }

            public Type getPurchaseType() {
                return this.instance.getPurchaseType();
            }

            /**
             * Passing null throws NullPointerException; there is no way to store an enum number
             * outside Type through the builder.
             */
            public Builder setPurchaseType(Type value) {
                copyOnWrite();
                ((Purchase) this.instance).setPurchaseType(value);
                return this;
            }

            public Builder clearPurchaseType() {
                copyOnWrite();
                ((Purchase) this.instance).clearPurchaseType();
                return this;
            }

            public boolean hasCreditCardData() {
                return this.instance.hasCreditCardData();
            }

            public CreditCard getCreditCardData() {
                return this.instance.getCreditCardData();
            }

            public Builder setCreditCardData(CreditCard value) {
                copyOnWrite();
                ((Purchase) this.instance).setCreditCardData(value);
                return this;
            }

            public Builder setCreditCardData(CreditCard.Builder builderForValue) {
                copyOnWrite();
                ((Purchase) this.instance).setCreditCardData(builderForValue);
                return this;
            }

            /**
             * Same merge rule as mergeDeviceInfo, applied to the credit card message under
             * presence bit 8.
             */
            public Builder mergeCreditCardData(CreditCard value) {
                copyOnWrite();
                ((Purchase) this.instance).mergeCreditCardData(value);
                return this;
            }

            public Builder clearCreditCardData() {
                copyOnWrite();
                ((Purchase) this.instance).clearCreditCardData();
                return this;
            }

            public boolean hasPlan() {
                return this.instance.hasPlan();
            }

            public String getPlan() {
                return this.instance.getPlan();
            }

            public ByteString getPlanBytes() {
                return this.instance.getPlanBytes();
            }

            public Builder setPlan(String value) {
                copyOnWrite();
                ((Purchase) this.instance).setPlan(value);
                return this;
            }

            public Builder clearPlan() {
                copyOnWrite();
                ((Purchase) this.instance).clearPlan();
                return this;
            }

            public Builder setPlanBytes(ByteString value) {
                copyOnWrite();
                ((Purchase) this.instance).setPlanBytes(value);
                return this;
            }

            public boolean hasVendorPlanId() {
                return this.instance.hasVendorPlanId();
            }

            public String getVendorPlanId() {
                return this.instance.getVendorPlanId();
            }

            public ByteString getVendorPlanIdBytes() {
                return this.instance.getVendorPlanIdBytes();
            }

            public Builder setVendorPlanId(String value) {
                copyOnWrite();
                ((Purchase) this.instance).setVendorPlanId(value);
                return this;
            }

            public Builder clearVendorPlanId() {
                copyOnWrite();
                ((Purchase) this.instance).clearVendorPlanId();
                return this;
            }

            public Builder setVendorPlanIdBytes(ByteString value) {
                copyOnWrite();
                ((Purchase) this.instance).setVendorPlanIdBytes(value);
                return this;
            }
        }

        /**
         * Purchase kinds with their wire numbers 1 to 5; there is no zero entry, so a missing
         * field falls back to APP_STORE (1).
         */
        public enum Type implements Internal.EnumLite {
            APP_STORE(1),
            CREDIT_CARD(2),
            PAYPAL(3),
            GOOGLE_PLAY(4),
            WIN_STORE(5);
            
            public static final int APP_STORE_VALUE = 1;
            public static final int CREDIT_CARD_VALUE = 2;
            public static final int GOOGLE_PLAY_VALUE = 4;
            public static final int PAYPAL_VALUE = 3;
            public static final int WIN_STORE_VALUE = 5;
            /**
             * Lookup by number handed to the protobuf runtime through internalGetValueMap; it
             * simply delegates to forNumber.
             */
            private static final Internal.EnumLiteMap<Type> internalValueMap;
            private final int value;

            static {
                internalValueMap = new Internal.EnumLiteMap<Type>() {
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
            }

            public final int getNumber() {
                return this.value;
            }

            /**
             * Kept for callers that use the older name; behaves exactly like forNumber, including
             * returning null for unknown numbers.
             */
            @Deprecated
            public static Type valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null for any number outside 1 to 5, e.g. 0 or 6; getPurchaseType and the
             * stream parser both rely on that null to detect unknown values.
             */
            public static Type forNumber(int value) {
                switch (value) {
                    case 1:
                        return APP_STORE;
                    case 2:
                        return CREDIT_CARD;
                    case 3:
                        return PAYPAL;
                    case 4:
                        return GOOGLE_PLAY;
                    case 5:
                        return WIN_STORE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            private Type(int value) {
                this.value = value;
            }
        }

        public boolean hasDeviceInfo() {
            // Presence is tracked separately from the field, so a set-then-cleared field reports
            // false even though deviceInfo_ went back to null.
            return (this.bitField0_ & 1) == 1;
        }

        public DeviceInfo getDeviceInfo() {
            // Never returns null: an unset field yields the shared empty DeviceInfo instead.
            return this.deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        /**
         * Only Builder calls this, after copyOnWrite; null is rejected so presence bit 1 never
         * goes with a null value.
         */
        private void setDeviceInfo(DeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deviceInfo_ = value;
            this.bitField0_ |= 1;
        }

        private void setDeviceInfo(DeviceInfo.Builder builderForValue) {
            // Unlike the value overload, no explicit null check; a null builder fails with
            // NullPointerException when build is called.
            this.deviceInfo_ = builderForValue.build();
            this.bitField0_ |= 1;
        }

        private void mergeDeviceInfo(DeviceInfo value) {
            // If nothing real is stored yet, the incoming value is taken as is; otherwise a
            // builder seeded with the current value merges the new one, so set fields of value
            // override and unset ones keep the old data.
            if (this.deviceInfo_ == null || this.deviceInfo_ == DeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
            // -2 is every bit except 1, so only the device-info presence bit is cleared.
            this.bitField0_ &= -2;
        }

        public boolean hasPayload() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getPayload() {
            return this.payload_;
        }

        public ByteString getPayloadBytes() {
            // Encodes the stored string to UTF-8 on every call, producing a new ByteString each
            // time.
            return ByteString.copyFromUtf8(this.payload_);
        }

        private void setPayload(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.payload_ = value;
        }

        private void clearPayload() {
            this.bitField0_ &= -3;
            // Resets to the default instance's payload, which the constructor sets to "", after
            // clearing bit 2 (mask -3).
            this.payload_ = getDefaultInstance().getPayload();
        }

        private void setPayloadBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            // Decodes the bytes as UTF-8 before storing, so payload_ always holds a String
            // whichever setter was used.
            this.payload_ = value.toStringUtf8();
        }

        public boolean hasPurchaseType() {
            return (this.bitField0_ & 4) == 4;
        }

        public Type getPurchaseType() {
            // An unknown stored number maps to null in forNumber and is reported as APP_STORE, so
            // callers always get a valid Type.
            Type result = Type.forNumber(this.purchaseType_);
            return result == null ? Type.APP_STORE : result;
        }

        private void setPurchaseType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 4;
            // Stores the enum's number, e.g. GOOGLE_PLAY becomes 4, which is what writeTo sends
            // after tag 24.
            this.purchaseType_ = value.getNumber();
        }

        private void clearPurchaseType() {
            this.bitField0_ &= -5;
            // Returns to 1, the same number the constructor uses, while clearing presence bit 4
            // (mask -5).
            this.purchaseType_ = 1;
        }

        public boolean hasCreditCardData() {
            return (this.bitField0_ & 8) == 8;
        }

        public CreditCard getCreditCardData() {
            return this.creditCardData_ == null ? CreditCard.getDefaultInstance() : this.creditCardData_;
        }

        private void setCreditCardData(CreditCard value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.creditCardData_ = value;
            this.bitField0_ |= 8;
        }

        private void setCreditCardData(CreditCard.Builder builderForValue) {
            this.creditCardData_ = builderForValue.build();
            this.bitField0_ |= 8;
        }

        private void mergeCreditCardData(CreditCard value) {
            // Same rule as mergeDeviceInfo: replace when empty or default, otherwise merge through
            // a CreditCard builder and build without requiring the result to be initialized.
            if (this.creditCardData_ == null || this.creditCardData_ == CreditCard.getDefaultInstance()) {
                this.creditCardData_ = value;
            } else {
                this.creditCardData_ = CreditCard.newBuilder(this.creditCardData_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 8;
        }

        private void clearCreditCardData() {
            this.creditCardData_ = null;
            // -9 clears only presence bit 8.
            this.bitField0_ &= -9;
        }

        public boolean hasPlan() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getPlan() {
            return this.plan_;
        }

        public ByteString getPlanBytes() {
            return ByteString.copyFromUtf8(this.plan_);
        }

        private void setPlan(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 16;
            this.plan_ = value;
        }

        private void clearPlan() {
            // -17 clears only bit 16; the plan goes back to the default instance's "".
            this.bitField0_ &= -17;
            this.plan_ = getDefaultInstance().getPlan();
        }

        private void setPlanBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 16;
            this.plan_ = value.toStringUtf8();
        }

        public boolean hasVendorPlanId() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getVendorPlanId() {
            return this.vendorPlanId_;
        }

        public ByteString getVendorPlanIdBytes() {
            return ByteString.copyFromUtf8(this.vendorPlanId_);
        }

        private void setVendorPlanId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 32;
            this.vendorPlanId_ = value;
        }

        private void clearVendorPlanId() {
            // -33 clears only bit 32, leaving the other five presence bits as they were.
            this.bitField0_ &= -33;
            this.vendorPlanId_ = getDefaultInstance().getVendorPlanId();
        }

        private void setVendorPlanIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 32;
            this.vendorPlanId_ = value.toStringUtf8();
        }

        /**
         * Private so instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or parsing;
         * the initialization state starts as -1, meaning not yet checked.
         */
        private Purchase() {
            this.memoizedIsInitialized = (byte) -1;
            this.payload_ = "";
            this.purchaseType_ = 1;
            this.plan_ = "";
            this.vendorPlanId_ = "";
        }

        /**
         * Writes only fields whose presence bit is set, in ascending field-number order, so an
         * empty message produces no bytes apart from any stored unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getPayload());
            }
            if ((this.bitField0_ & 4) == 4) {
                // Writes the raw stored number rather than going through getPurchaseType, so the
                // exact value set or parsed is sent.
                output.writeEnum(3, this.purchaseType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeMessage(4, getCreditCardData());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, getPlan());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, getVendorPlanId());
            }
            // Bytes the parser could not map to a known field, including unrecognised
            // purchase-type numbers, are written back out unchanged.
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 means not yet computed; after the first call the total is cached in
            // memoizedSerializedSize and returned directly.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Each term counts tag, length prefix and body; e.g. a payload of "abc" costs 1
                // tag byte + 1 length byte + 3 = 5, and GOOGLE_PLAY costs 1 tag byte + 1 varint
                // byte = 2.
                size = 0 + CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getPayload());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeEnumSize(3, this.purchaseType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(4, getCreditCardData());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeStringSize(5, getPlan());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeStringSize(6, getVendorPlanId());
            }
            // Unknown fields are counted too, matching what writeTo emits.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Purchase parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // All parseFrom overloads decode into a fresh copy of DEFAULT_INSTANCE through the
            // MERGE_FROM_STREAM case below; the runtime throws InvalidProtocolBufferException when
            // the result fails the IS_INITIALIZED check.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Purchase parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Purchase parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Purchase parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Purchase parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Purchase parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Purchase parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can be read one after another from one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Purchase parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Purchase parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Purchase parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the empty default instance; nothing is copied until the first setter
            // calls copyOnWrite.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Purchase prototype) {
            // Copies prototype's set fields into a new builder through the VISIT case using the
            // merge visitor.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single entry point through which the protobuf runtime performs every per-message
         * operation; the arguments mean different things per case, as the casts in each branch
         * show.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case IS_INITIALIZED: {
                    // A non-null result means the message is initialized
                    byte isInitialized = this.memoizedIsInitialized;
                    // A cached 1 returns at once; returning DEFAULT_INSTANCE is just a non-null
                    // marker.
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // The caller decides whether the result may be cached; when false, the check
                    // runs without touching memoizedIsInitialized.
                    boolean shouldMemoize = (Boolean) arg0;
                    // Device info and payload are the only fields whose absence makes the message
                    // uninitialized; the other four may be left unset.
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPayload()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Also requires the nested DeviceInfo to pass its own check, so a missing
                    // field inside it fails this message too; the credit card message is not
                    // checked.
                    if (!getDeviceInfo().isInitialized()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Purchase other = (Purchase) arg1;
                    // Message fields merge via the visitor; string and enum fields pass both
                    // presence flags so the visitor can choose which side wins.
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.payload_ = visitor.visitString(hasPayload(), this.payload_, other.hasPayload(), other.payload_);
                    this.purchaseType_ = visitor.visitInt(hasPurchaseType(), this.purchaseType_, other.hasPurchaseType(), other.purchaseType_);
                    this.creditCardData_ = visitor.visitMessage(this.creditCardData_, other.creditCardData_);
                    this.plan_ = visitor.visitString(hasPlan(), this.plan_, other.hasPlan(), other.plan_);
                    this.vendorPlanId_ = visitor.visitString(hasVendorPlanId(), this.vendorPlanId_, other.hasVendorPlanId(), other.vendorPlanId_);
                    // Presence bits are combined only for a merge; other visitors leave bitField0_
                    // as it was.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Loops until tag 0, which marks end of input, or until parseUnknownField
                    // reports an end-group tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // A repeated occurrence of field 1 is merged into the earlier
                                    // value rather than replacing it, matching protobuf rules for
                                    // embedded messages.
                                    DeviceInfo.Builder builder = (this.bitField0_ & 1) == 1 ? this.deviceInfo_.toBuilder() : null;
                                    this.deviceInfo_ = input.readMessage(DeviceInfo.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.deviceInfo_);
                                        this.deviceInfo_ = builder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                    break;
                                case 18:
                                    // For string fields a later occurrence simply replaces the
                                    // earlier one, e.g. two field-2 entries leave the second
                                    // payload.
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.payload_ = s;
                                    break;
                                case 24:
                                    int rawValue = input.readEnum();
                                    // A number outside Type goes into unknown fields via
                                    // mergeVarintField and leaves presence bit 4 and purchaseType_
                                    // unchanged; e.g. 9 is kept for re-serialization while
                                    // getPurchaseType still answers from the old value.
                                    if (Type.forNumber(rawValue) == null) {
                                        super.mergeVarintField(3, rawValue);
                                        break;
                                    } else {
                                        this.bitField0_ |= 4;
                                        this.purchaseType_ = rawValue;
                                        break;
                                    }
                                case 34:
                                    CreditCard.Builder subBuilder = (this.bitField0_ & 8) == 8 ? this.creditCardData_.toBuilder() : null;
                                    this.creditCardData_ = input.readMessage(CreditCard.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.creditCardData_);
                                        this.creditCardData_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 8;
                                    break;
                                case 42:
                                    String s2 = input.readString();
                                    this.bitField0_ |= 16;
                                    this.plan_ = s2;
                                    break;
                                case 50:
                                    String s3 = input.readString();
                                    this.bitField0_ |= 32;
                                    this.vendorPlanId_ = s3;
                                    break;
                                default:
                                    // Unrecognised fields are stored in unknown fields for
                                    // round-tripping; false signals an end-group tag and stops the
                                    // loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                        break;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e2) {
                            // Checked exceptions cannot leave dynamicMethod, so they are wrapped;
                            // the partly filled message is attached so callers can inspect what
                            // was read before the failure.
                            throw new RuntimeException(e2.setUnfinishedMessage(this));
                        } catch (IOException e3) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e3.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check avoids the lock once PARSER
                    // exists, and the second check inside stops two threads from both creating
                    // one.
                    if (PARSER == null) {
                        synchronized (Purchase.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case NEW_MUTABLE_INSTANCE:
                    // Fresh empty message that the runtime fills when building or parsing.
                    return new Purchase();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    // No repeated or map fields exist here, so there is nothing extra to freeze.
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after the MERGE_FROM_STREAM branch breaks; the other cases return or
            // throw directly.
            return DEFAULT_INSTANCE;
        }

        public static Purchase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Purchase> parser() {
            // Returns the lazily created parser from the GET_PARSER case.
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Runs once at class load; makeImmutable marks it so builders must copy before
            // writing.
            DEFAULT_INSTANCE = new Purchase();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read-only view shared by Purchase and Builder, so code can read either one without knowing
     * which it holds.
     */
    public interface PurchaseOrBuilder extends MessageLiteOrBuilder {
        CreditCard getCreditCardData();

        DeviceInfo getDeviceInfo();

        String getPayload();

        ByteString getPayloadBytes();

        String getPlan();

        ByteString getPlanBytes();

        Purchase.Type getPurchaseType();

        String getVendorPlanId();

        ByteString getVendorPlanIdBytes();

        boolean hasCreditCardData();

        boolean hasDeviceInfo();

        boolean hasPayload();

        boolean hasPlan();

        boolean hasPurchaseType();

        boolean hasVendorPlanId();
    }

    /**
     * Does nothing: no extensions are declared for this message.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
