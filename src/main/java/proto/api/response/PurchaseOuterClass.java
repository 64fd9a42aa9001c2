/*
 * Holds a purchase response as a protocol-buffers lite message with nine optional fields: a nested
 * response status, a processed flag, a nested user status, a token, a purchase status code, nested
 * upsell data, a transaction id, a numeric decline reason and a wlId string. Each field has its
 * own bit in bitField0_ that records whether it is present. Setters set that bit and clears reset
 * it, and writeTo and getSerializedSize emit only fields whose bit is on, in field-number order,
 * then any unknown fields. The static parseFrom methods hand DEFAULT_INSTANCE to
 * GeneratedMessageLite, which decodes the stream tag by tag through dynamicMethod's
 * MERGE_FROM_STREAM case. The message's own setters are private and are reached only through
 * Builder, which calls copyOnWrite before every change.
 */
package proto.api.response;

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

import proto.api.ResponseStatusOuterClass;
import proto.api.UpsellDataOuterClass;
import proto.api.UserStatusOuterClass;

/**
 * Serves only as a container for the nested message, enum and interface; the private constructor
 * means it is never instantiated.
 */
public final class PurchaseOuterClass {
    private PurchaseOuterClass() {
    }

    /**
     * No extensions are declared for these types, so this leaves the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code Purchase}
     */
    public static final class Purchase extends GeneratedMessageLite<Purchase, Purchase.Builder> implements PurchaseOrBuilder {
        /**
         * A field number combines with a wire type to form the tag that MERGE_FROM_STREAM switches
         * on, as number << 3 | type. For example, TOKEN_FIELD_NUMBER 4 with length-delimited type
         * 2 gives 4 << 3 | 2 = 34.
         */
        public static final int ALREADY_PROCESSED_FIELD_NUMBER = 2;
        public static final int DECLINE_REASON_FIELD_NUMBER = 8;
        public static final int PURCHASE_STATUS_FIELD_NUMBER = 5;
        public static final int RESPONSESTATUS_FIELD_NUMBER = 1;
        public static final int TOKEN_FIELD_NUMBER = 4;
        public static final int TRANSACTION_ID_FIELD_NUMBER = 7;
        public static final int UPSELL_DATA_FIELD_NUMBER = 6;
        public static final int USERSTATUS_FIELD_NUMBER = 3;
        public static final int WL_ID_FIELD_NUMBER = 9;
        /**
         * Shared immutable empty message. Builders start from it, parsers use it as a prototype,
         * and getters for unset nested messages fall back to the nested types' own defaults.
         */
        private static final Purchase DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER case. It is volatile so the double-checked locking
         * there publishes a fully built parser to other threads.
         */
        private static volatile Parser<Purchase> PARSER;
        private boolean alreadyProcessed_;
        /**
         * Presence bits. 1 is responseStatus, 2 alreadyProcessed, 4 userStatus, 8 token, 16
         * purchaseStatus, 32 upsellData, 64 transactionId, 128 declineReason and 256 wlId.
         * writeTo, getSerializedSize, the has methods and parsing all test these same masks, so a
         * new field needs the next free power of two (512) in every one of them.
         */
        private int bitField0_;
        private int declineReason_;
        private ResponseStatusOuterClass.ResponseStatus responseStatus_;
        private UpsellDataOuterClass.UpsellData upsellData_;
        private UserStatusOuterClass.UserStatus userStatus_;
        /**
         * Cache for the IS_INITIALIZED check: -1 means not yet computed, 0 means a required part
         * is missing, and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Starts at 1, the SUCCESS number, so an unset status reads as SUCCESS.
         * clearPurchaseStatus restores this same value.
         */
        private int purchaseStatus_ = 1;
        /**
         * String fields start empty rather than null. Their setters reject null, so the getters do
         * not return null through those paths.
         */
        private String token_ = "";
        private String transactionId_ = "";
        private String wlId_ = "";

        static {
            // The default instance is built once, when the class loads, before any parse or
            // builder call can use it.
            Purchase purchase = new Purchase();
            DEFAULT_INSTANCE = purchase;
            // Freezes the shared default so no caller can change it through this instance.
            purchase.makeImmutable();
        }

        /**
         * Instances are made only here, through the static initializer and the
         * NEW_MUTABLE_INSTANCE case.
         */
        private Purchase() {
        }

        /**
         * @return Whether the responseStatus field is set.
         */
        @Override
        public boolean hasResponseStatus() {
            // Presence comes from bit 1, not from a null check on responseStatus_.
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * @return The responseStatus.
         */
        @Override
        public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
            // An unset field yields the nested type's default instance instead of null, so chained
            // getters do not fail. Use hasResponseStatus to tell "unset" apart from "set to an
            // empty message".
            ResponseStatusOuterClass.ResponseStatus responseStatus = this.responseStatus_;
            return responseStatus == null ? ResponseStatusOuterClass.ResponseStatus.getDefaultInstance() : responseStatus;
        }

        /**
         * A null argument throws before any state changes, so the field and its presence bit stay
         * as they were.
         */
        private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
            if (value != null) {
                this.responseStatus_ = value;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The builder is built at this point, so later changes to builderForValue do not reach
         * this message.
         */
        private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
            this.responseStatus_ = builderForValue.build();
            this.bitField0_ |= 1;
        }

        /**
         * If nothing is stored yet, or the stored object is the shared default (compared by
         * identity), the incoming value is adopted as is. Otherwise value's set fields are laid
         * over the current ones and buildPartial skips the required-field check. Either way the
         * presence bit ends up on.
         */
        private void mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
            if (this.responseStatus_ == null || this.responseStatus_ == ResponseStatusOuterClass.ResponseStatus.getDefaultInstance()) {
                this.responseStatus_ = value;
            } else {
                this.responseStatus_ = ResponseStatusOuterClass.ResponseStatus.newBuilder(this.responseStatus_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearResponseStatus() {
            this.responseStatus_ = null;
            // -2 is ~1, so only the responseStatus bit is cleared and every other presence bit is
            // kept.
            this.bitField0_ &= -2;
        }

        /**
         * @return Whether the alreadyProcessed field is set.
         */
        @Override
        public boolean hasAlreadyProcessed() {
            // Bit 2 tells a false that was set explicitly apart from the unset default false.
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * @return The alreadyProcessed.
         */
        @Override
        public boolean getAlreadyProcessed() {
            return this.alreadyProcessed_;
        }

        private void setAlreadyProcessed(boolean value) {
            // The bit is set even when value is false, so an explicit false is still written by
            // writeTo.
            this.bitField0_ |= 2;
            this.alreadyProcessed_ = value;
        }

        private void clearAlreadyProcessed() {
            // -3 is ~2. Clearing both the bit and the value makes the message equal to one where
            // the field was never set.
            this.bitField0_ &= -3;
            this.alreadyProcessed_ = false;
        }

        /**
         * @return Whether the userStatus field is set.
         */
        @Override
        public boolean hasUserStatus() {
            // Bit 4 is presence for the optional nested userStatus.
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * @return The userStatus.
         */
        @Override
        public UserStatusOuterClass.UserStatus getUserStatus() {
            // Same fallback as getResponseStatus: null storage yields the UserStatus default
            // instance.
            UserStatusOuterClass.UserStatus userStatus = this.userStatus_;
            return userStatus == null ? UserStatusOuterClass.UserStatus.getDefaultInstance() : userStatus;
        }

        private void setUserStatus(UserStatusOuterClass.UserStatus value) {
            if (value != null) {
                this.userStatus_ = value;
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        private void setUserStatus(UserStatusOuterClass.UserStatus.Builder builderForValue) {
            this.userStatus_ = builderForValue.build();
            this.bitField0_ |= 4;
        }

        /**
         * Same merge rule as mergeResponseStatus, applied to userStatus with bit 4.
         */
        private void mergeUserStatus(UserStatusOuterClass.UserStatus value) {
            if (this.userStatus_ == null || this.userStatus_ == UserStatusOuterClass.UserStatus.getDefaultInstance()) {
                this.userStatus_ = value;
            } else {
                this.userStatus_ = UserStatusOuterClass.UserStatus.newBuilder(this.userStatus_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void clearUserStatus() {
            this.userStatus_ = null;
            // -5 is ~4, so only the userStatus bit is cleared.
            this.bitField0_ &= -5;
        }

        /**
         * @return Whether the token field is set.
         */
        @Override
        public boolean hasToken() {
            // Bit 8 separates an explicitly empty token from an unset one, which both read as "".
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * @return The token.
         */
        @Override
        public String getToken() {
            return this.token_;
        }

        /**
         * @return The bytes for token.
         */
        @Override
        public ByteString getTokenBytes() {
            // The string is encoded to UTF-8 afresh on each call; nothing is cached.
            return ByteString.copyFromUtf8(this.token_);
        }

        private void setToken(String value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.token_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearToken() {
            this.bitField0_ &= -9;
            // Takes the default instance's token, which is the empty string its field starts with.
            this.token_ = getDefaultInstance().getToken();
        }

        private void setTokenBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 8;
                // The bytes are decoded as UTF-8 once here and stored as a String.
                this.token_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * @return Whether the purchaseStatus field is set.
         */
        @Override
        public boolean hasPurchaseStatus() {
            // Bit 16 is presence; without it getPurchaseStatus still reports the stored number (1,
            // SUCCESS, by default).
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * @return The purchaseStatus.
         */
        @Override
        public PurchaseStatus getPurchaseStatus() {
            // forNumber returns null for numbers outside 1 to 15. In that case SUCCESS is returned
            // instead of null, so callers always receive a constant.
            PurchaseStatus result = PurchaseStatus.forNumber(this.purchaseStatus_);
            return result == null ? PurchaseStatus.SUCCESS : result;
        }

        private void setPurchaseStatus(PurchaseStatus value) {
            if (value != null) {
                this.bitField0_ |= 16;
                // The wire number is stored, not the constant, so writeTo and getSerializedSize
                // can pass it straight to the enum encoder.
                this.purchaseStatus_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearPurchaseStatus() {
            this.bitField0_ &= -17;
            // 1 is SUCCESS's number, matching the field's starting value.
            this.purchaseStatus_ = 1;
        }

        /**
         * @return Whether the upsellData field is set.
         */
        @Override
        public boolean hasUpsellData() {
            // Bit 32 is presence for upsellData.
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * @return The upsellData.
         */
        @Override
        public UpsellDataOuterClass.UpsellData getUpsellData() {
            // Null storage yields UpsellData's default instance.
            UpsellDataOuterClass.UpsellData upsellData = this.upsellData_;
            return upsellData == null ? UpsellDataOuterClass.UpsellData.getDefaultInstance() : upsellData;
        }

        private void setUpsellData(UpsellDataOuterClass.UpsellData value) {
            if (value != null) {
                this.upsellData_ = value;
                this.bitField0_ |= 32;
                return;
            }
            throw new NullPointerException();
        }

        private void setUpsellData(UpsellDataOuterClass.UpsellData.Builder builderForValue) {
            this.upsellData_ = builderForValue.build();
            this.bitField0_ |= 32;
        }

        /**
         * Same merge rule as mergeResponseStatus, applied to upsellData with bit 32.
         */
        private void mergeUpsellData(UpsellDataOuterClass.UpsellData value) {
            if (this.upsellData_ == null || this.upsellData_ == UpsellDataOuterClass.UpsellData.getDefaultInstance()) {
                this.upsellData_ = value;
            } else {
                this.upsellData_ = UpsellDataOuterClass.UpsellData.newBuilder(this.upsellData_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 32;
        }

        private void clearUpsellData() {
            this.upsellData_ = null;
            // -33 is ~32, so only the upsellData bit is cleared.
            this.bitField0_ &= -33;
        }

        /**
         * @return Whether the transactionId field is set.
         */
        @Override
        public boolean hasTransactionId() {
            // Bit 64 is presence for transactionId.
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * @return The transactionId.
         */
        @Override
        public String getTransactionId() {
            return this.transactionId_;
        }

        /**
         * @return The bytes for transactionId.
         */
        @Override
        public ByteString getTransactionIdBytes() {
            return ByteString.copyFromUtf8(this.transactionId_);
        }

        private void setTransactionId(String value) {
            if (value != null) {
                this.bitField0_ |= 64;
                this.transactionId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransactionId() {
            this.bitField0_ &= -65;
            // Resets to the default instance's value, the empty string.
            this.transactionId_ = getDefaultInstance().getTransactionId();
        }

        private void setTransactionIdBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 64;
                this.transactionId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * @return Whether the declineReason field is set.
         */
        @Override
        public boolean hasDeclineReason() {
            // Bit 128 is presence, needed because 0 is both the default and a value that can be
            // set.
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * @return The declineReason.
         */
        @Override
        public int getDeclineReason() {
            // Carried on the wire as an unsigned 32-bit varint. A negative int such as -1 is
            // written as 4294967295 in five bytes and reads back through readUInt32 as -1.
            return this.declineReason_;
        }

        private void setDeclineReason(int value) {
            this.bitField0_ |= 128;
            this.declineReason_ = value;
        }

        private void clearDeclineReason() {
            this.bitField0_ &= -129;
            // Clearing restores 0 together with dropping bit 128.
            this.declineReason_ = 0;
        }

        /**
         * @return Whether the wlId field is set.
         */
        @Override
        public boolean hasWlId() {
            // Bit 256 is presence for wlId.
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * @return The wlId.
         */
        @Override
        public String getWlId() {
            return this.wlId_;
        }

        /**
         * @return The bytes for wlId.
         */
        @Override
        public ByteString getWlIdBytes() {
            return ByteString.copyFromUtf8(this.wlId_);
        }

        private void setWlId(String value) {
            if (value != null) {
                this.bitField0_ |= 256;
                this.wlId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearWlId() {
            this.bitField0_ &= -257;
            // Resets to the default instance's wlId, the empty string.
            this.wlId_ = getDefaultInstance().getWlId();
        }

        private void setWlIdBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 256;
                this.wlId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, each only if its presence bit is
            // on. A field that was set to its default value is therefore still emitted.
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getResponseStatus());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBool(2, this.alreadyProcessed_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, getUserStatus());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, getToken());
            }
            if ((this.bitField0_ & 16) == 16) {
                // The raw stored number is written, not getPurchaseStatus(), so no SUCCESS
                // fallback is applied on output.
                output.writeEnum(5, this.purchaseStatus_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeMessage(6, getUpsellData());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeString(7, getTransactionId());
            }
            if ((this.bitField0_ & 128) == 128) {
                // Written with the UInt32 encoder, matching the readUInt32 in the parsing loop for
                // tag 64.
                output.writeUInt32(8, this.declineReason_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeString(9, getWlId());
            }
            // Unknown fields go last. They include enum numbers for field 5 that parsing could not
            // map, so those survive a parse-and-write round trip.
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first call computes it. Later calls return
            // the cached total without walking the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // The field checks mirror writeTo exactly, so the computed size matches the bytes
                // writeTo produces.
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getResponseStatus());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBoolSize(2, this.alreadyProcessed_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeMessageSize(3, getUserStatus());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getToken());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeEnumSize(5, this.purchaseStatus_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeMessageSize(6, getUpsellData());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeStringSize(7, getTransactionId());
            }
            if ((this.bitField0_ & 128) == 128) {
                // For example, a declineReason of 3 costs one tag byte plus one value byte, 2 in
                // all. A negative value costs 1 plus 5.
                size2 += CodedOutputStream.computeUInt32Size(8, this.declineReason_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeStringSize(9, getWlId());
            }
            // The unknown-field bytes are added so the total also covers what writeTo appends
            // after the known fields.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Each parseFrom overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
         * prototype. Malformed bytes raise InvalidProtocolBufferException, and the library also
         * rejects a result that fails IS_INITIALIZED, such as one with no responseStatus.
         */
        public static Purchase parseFrom(ByteString data) throws InvalidProtocolBufferException {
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

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from a single stream.
         */
        public static Purchase parseDelimitedFrom(InputStream input) throws IOException {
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
            // The builder wraps the frozen default; copyOnWrite makes a mutable copy on the first
            // setter call.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Purchase prototype) {
            // Lays prototype's set fields over an empty builder, giving a builder that starts as a
            // copy of prototype.
            return ((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Purchase();
                case IS_INITIALIZED: {
                    // A non-null result (DEFAULT_INSTANCE) means initialized and null means not. A
                    // cached 1 or 0 answers without re-checking the nested messages.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 says whether the answer may be cached. For example, an instance lacking
                    // responseStatus stores 0 only when shouldMemoize is true.
                    boolean shouldMemoize = (Boolean) arg0;
                    // responseStatus is required; userStatus must be complete when present
                    if (!hasResponseStatus() || !getResponseStatus().isInitialized()
                            || (hasUserStatus() && !getUserStatus().isInitialized())) {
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
                case MAKE_IMMUTABLE:
                    // No repeated or map fields exist here, so there is nothing extra to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    // Visits every field with both sides' presence flags. The visitor chosen by
                    // the library decides whether this merges other into this or compares the two.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Purchase other = (Purchase) arg1;
                    // Nested messages have no presence bit passed in; the visitor judges them by
                    // their stored references.
                    this.responseStatus_ = visitor.visitMessage(this.responseStatus_, other.responseStatus_);
                    this.alreadyProcessed_ = visitor.visitBoolean(hasAlreadyProcessed(), this.alreadyProcessed_,
                            other.hasAlreadyProcessed(), other.alreadyProcessed_);
                    this.userStatus_ = visitor.visitMessage(this.userStatus_, other.userStatus_);
                    this.token_ = visitor.visitString(hasToken(), this.token_, other.hasToken(), other.token_);
                    this.purchaseStatus_ = visitor.visitInt(hasPurchaseStatus(), this.purchaseStatus_,
                            other.hasPurchaseStatus(), other.purchaseStatus_);
                    this.upsellData_ = visitor.visitMessage(this.upsellData_, other.upsellData_);
                    this.transactionId_ = visitor.visitString(hasTransactionId(), this.transactionId_,
                            other.hasTransactionId(), other.transactionId_);
                    this.declineReason_ = visitor.visitInt(hasDeclineReason(), this.declineReason_,
                            other.hasDeclineReason(), other.declineReason_);
                    this.wlId_ = visitor.visitString(hasWlId(), this.wlId_, other.hasWlId(), other.wlId_);
                    // Only the merge visitor ORs the presence bits. For example, this = 1
                    // (responseStatus) and other = 8 (token) gives 9, so both fields count as
                    // present afterward.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until readTag returns 0 at the end of input, or until
                    // parseUnknownField reports a tag that ends the message.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 = 1 << 3 | 2, field 1 sent length-delimited.
                                case 10: {
                                    ResponseStatusOuterClass.ResponseStatus.Builder subBuilder = null;
                                    // A nested message that appears twice is merged, not replaced.
                                    // The earlier copy is kept in subBuilder, and the newly read
                                    // one is laid over it so that fields missing from the second
                                    // occurrence survive.
                                    if ((this.bitField0_ & 1) == 1) {
                                        subBuilder = this.responseStatus_.toBuilder();
                                    }
                                    this.responseStatus_ = input.readMessage(ResponseStatusOuterClass.ResponseStatus.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.responseStatus_);
                                        this.responseStatus_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                    break;
                                }
                                // 16 = 2 << 3 | 0, field 2 sent as a varint.
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.alreadyProcessed_ = input.readBool();
                                    break;
                                // 26 = 3 << 3 | 2; repeated occurrences merge the same way as
                                // field 1.
                                case 26: {
                                    UserStatusOuterClass.UserStatus.Builder subBuilder = null;
                                    if ((this.bitField0_ & 4) == 4) {
                                        subBuilder = this.userStatus_.toBuilder();
                                    }
                                    this.userStatus_ = input.readMessage(UserStatusOuterClass.UserStatus.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.userStatus_);
                                        this.userStatus_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 4;
                                    break;
                                }
                                // 34 = 4 << 3 | 2. A later occurrence of a string field simply
                                // overwrites the earlier one.
                                case 34: {
                                    String value = input.readString();
                                    this.bitField0_ |= 8;
                                    this.token_ = value;
                                    break;
                                }
                                // 40 = 5 << 3 | 0. A number with no PurchaseStatus constant, such
                                // as 16, goes to unknown fields and bit 16 stays off.
                                // getPurchaseStatus then reports SUCCESS, while writeTo still
                                // re-emits 16 from the unknown fields.
                                case 40: {
                                    int rawValue = input.readEnum();
                                    if (PurchaseStatus.forNumber(rawValue) == null) {
                                        // unrecognized enum numbers are kept as unknown fields
                                        super.mergeVarintField(5, rawValue);
                                    } else {
                                        this.bitField0_ |= 16;
                                        this.purchaseStatus_ = rawValue;
                                    }
                                    break;
                                }
                                // 50 = 6 << 3 | 2; repeated occurrences merge the same way as
                                // field 1.
                                case 50: {
                                    UpsellDataOuterClass.UpsellData.Builder subBuilder = null;
                                    if ((this.bitField0_ & 32) == 32) {
                                        subBuilder = this.upsellData_.toBuilder();
                                    }
                                    this.upsellData_ = input.readMessage(UpsellDataOuterClass.UpsellData.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.upsellData_);
                                        this.upsellData_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 32;
                                    break;
                                }
                                // 58 = 7 << 3 | 2.
                                case 58: {
                                    String value = input.readString();
                                    this.bitField0_ |= 64;
                                    this.transactionId_ = value;
                                    break;
                                }
                                // 64 = 8 << 3 | 0, a varint read as unsigned 32-bit.
                                case 64:
                                    this.bitField0_ |= 128;
                                    this.declineReason_ = input.readUInt32();
                                    break;
                                // 74 = 9 << 3 | 2.
                                case 74: {
                                    String value = input.readString();
                                    this.bitField0_ |= 256;
                                    this.wlId_ = value;
                                    break;
                                }
                                default:
                                    // Unrecognized tags are kept as unknown fields. A false return
                                    // stops the loop, which happens when the tag ends the
                                    // enclosing group.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse failures are
                            // wrapped in a RuntimeException carrying the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain I/O failure is converted to InvalidProtocolBufferException
                            // with the same message text before being wrapped, so callers see one
                            // exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Breaks out of the switch to the shared return of DEFAULT_INSTANCE.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test skips the lock once PARSER
                    // exists, and the second test inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (Purchase.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any MethodToInvoke constant not handled above is rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Purchase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Purchase> parser() {
            // Goes through the GET_PARSER case, so it returns the same lazily created shared
            // parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf enum {@code Purchase.PurchaseStatus}
         */
        public enum PurchaseStatus implements Internal.EnumLite {
            /**
             * Wire numbers run from 1 to 15 with no gaps and no 0, so 0 is not a valid status.
             */
            SUCCESS(1),
            DECLINE(2),
            DECLINE_SECOND_OPTIN(3),
            ADDRESS_REQUESTED(4),
            ERROR(5),
            NO_PLAN(6),
            PLAN_NOT_FOUND(7),
            NO_CC_DATA(8),
            BAD_EMAIL(9),
            BAD_CC_NUM(10),
            BAD_CC_CVN(11),
            BAD_CC_HOLDER_NAME(12),
            BAD_CC_EXP_YEAR(13),
            BAD_CC_EXP_MONTH(14),
            RESTRICTED_COUNTRY(15);
            
            /**
             * Compile-time constants equal to each constant's number, usable in switch labels and
             * comparisons against raw ints.
             */
            public static final int ADDRESS_REQUESTED_VALUE = 4;
            public static final int BAD_CC_CVN_VALUE = 11;
            public static final int BAD_CC_EXP_MONTH_VALUE = 14;
            public static final int BAD_CC_EXP_YEAR_VALUE = 13;
            public static final int BAD_CC_HOLDER_NAME_VALUE = 12;
            public static final int BAD_CC_NUM_VALUE = 10;
            public static final int BAD_EMAIL_VALUE = 9;
            public static final int DECLINE_SECOND_OPTIN_VALUE = 3;
            public static final int DECLINE_VALUE = 2;
            public static final int ERROR_VALUE = 5;
            public static final int NO_CC_DATA_VALUE = 8;
            public static final int NO_PLAN_VALUE = 6;
            public static final int PLAN_NOT_FOUND_VALUE = 7;
            public static final int RESTRICTED_COUNTRY_VALUE = 15;
            public static final int SUCCESS_VALUE = 1;
            /**
             * Lookup object the library uses to map numbers to constants; it delegates to
             * forNumber, so both agree on which numbers are known.
             */
            private static final Internal.EnumLiteMap<PurchaseStatus> internalValueMap = new Internal.EnumLiteMap<PurchaseStatus>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public PurchaseStatus findValueByNumber(int number) {
                    return PurchaseStatus.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static PurchaseStatus valueOf(int number) {
                return forNumber(number);
            }

            /**
             * Returns null for any number outside 1 to 15, for example 0 or 16. The parsing loop
             * relies on that null to route unknown numbers to unknown fields.
             */
            public static PurchaseStatus forNumber(int number) {
                switch (number) {
                    case 1:
                        return SUCCESS;
                    case 2:
                        return DECLINE;
                    case 3:
                        return DECLINE_SECOND_OPTIN;
                    case 4:
                        return ADDRESS_REQUESTED;
                    case 5:
                        return ERROR;
                    case 6:
                        return NO_PLAN;
                    case 7:
                        return PLAN_NOT_FOUND;
                    case 8:
                        return NO_CC_DATA;
                    case 9:
                        return BAD_EMAIL;
                    case 10:
                        return BAD_CC_NUM;
                    case 11:
                        return BAD_CC_CVN;
                    case 12:
                        return BAD_CC_HOLDER_NAME;
                    case 13:
                        return BAD_CC_EXP_YEAR;
                    case 14:
                        return BAD_CC_EXP_MONTH;
                    case 15:
                        return RESTRICTED_COUNTRY;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<PurchaseStatus> internalGetValueMap() {
                return internalValueMap;
            }

            private PurchaseStatus(int number) {
                this.value = number;
            }
        }

        /**
         * Protobuf type {@code Purchase}
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Purchase, Builder> implements PurchaseOrBuilder {
            /**
             * Starts by wrapping the shared default; the first mutating call replaces it with a
             * private mutable copy.
             */
            private Builder() {
                super(Purchase.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasResponseStatus() {
                // Read methods go straight to the current instance and make no copy.
                return this.instance.hasResponseStatus();
            }

            @Override
            public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
                return this.instance.getResponseStatus();
            }

            public Builder setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
                // copyOnWrite must come before the private setter, or the write could land on an
                // instance that is shared or already returned by build.
                copyOnWrite();
                ((Purchase)this.instance).setResponseStatus(value);
                return this;
            }

            public Builder setResponseStatus(ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
                copyOnWrite();
                ((Purchase)this.instance).setResponseStatus(builderForValue);
                return this;
            }

            public Builder mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
                copyOnWrite();
                ((Purchase)this.instance).mergeResponseStatus(value);
                return this;
            }

            public Builder clearResponseStatus() {
                copyOnWrite();
                ((Purchase)this.instance).clearResponseStatus();
                return this;
            }

            @Override
            public boolean hasAlreadyProcessed() {
                return this.instance.hasAlreadyProcessed();
            }

            @Override
            public boolean getAlreadyProcessed() {
                return this.instance.getAlreadyProcessed();
            }

            public Builder setAlreadyProcessed(boolean value) {
                copyOnWrite();
                ((Purchase)this.instance).setAlreadyProcessed(value);
                return this;
            }

            public Builder clearAlreadyProcessed() {
                copyOnWrite();
                ((Purchase)this.instance).clearAlreadyProcessed();
                return this;
            }

            @Override
            public boolean hasUserStatus() {
                return this.instance.hasUserStatus();
            }

            @Override
            public UserStatusOuterClass.UserStatus getUserStatus() {
                return this.instance.getUserStatus();
            }

            public Builder setUserStatus(UserStatusOuterClass.UserStatus value) {
                copyOnWrite();
                ((Purchase)this.instance).setUserStatus(value);
                return this;
            }

            public Builder setUserStatus(UserStatusOuterClass.UserStatus.Builder builderForValue) {
                copyOnWrite();
                ((Purchase)this.instance).setUserStatus(builderForValue);
                return this;
            }

            public Builder mergeUserStatus(UserStatusOuterClass.UserStatus value) {
                copyOnWrite();
                ((Purchase)this.instance).mergeUserStatus(value);
                return this;
            }

            public Builder clearUserStatus() {
                copyOnWrite();
                ((Purchase)this.instance).clearUserStatus();
                return this;
            }

            @Override
            public boolean hasToken() {
                return this.instance.hasToken();
            }

            @Override
            public String getToken() {
                return this.instance.getToken();
            }

            @Override
            public ByteString getTokenBytes() {
                return this.instance.getTokenBytes();
            }

            public Builder setToken(String value) {
                copyOnWrite();
                ((Purchase)this.instance).setToken(value);
                return this;
            }

            public Builder clearToken() {
                copyOnWrite();
                ((Purchase)this.instance).clearToken();
                return this;
            }

            public Builder setTokenBytes(ByteString value) {
                copyOnWrite();
                ((Purchase)this.instance).setTokenBytes(value);
                return this;
            }

            @Override
            public boolean hasPurchaseStatus() {
                return this.instance.hasPurchaseStatus();
            }

            @Override
            public PurchaseStatus getPurchaseStatus() {
                return this.instance.getPurchaseStatus();
            }

            public Builder setPurchaseStatus(PurchaseStatus value) {
                copyOnWrite();
                ((Purchase)this.instance).setPurchaseStatus(value);
                return this;
            }

            public Builder clearPurchaseStatus() {
                copyOnWrite();
                ((Purchase)this.instance).clearPurchaseStatus();
                return this;
            }

            @Override
            public boolean hasUpsellData() {
                return this.instance.hasUpsellData();
            }

            @Override
            public UpsellDataOuterClass.UpsellData getUpsellData() {
                return this.instance.getUpsellData();
            }

            public Builder setUpsellData(UpsellDataOuterClass.UpsellData value) {
                copyOnWrite();
                ((Purchase)this.instance).setUpsellData(value);
                return this;
            }

            public Builder setUpsellData(UpsellDataOuterClass.UpsellData.Builder builderForValue) {
                copyOnWrite();
                ((Purchase)this.instance).setUpsellData(builderForValue);
                return this;
            }

            public Builder mergeUpsellData(UpsellDataOuterClass.UpsellData value) {
                copyOnWrite();
                ((Purchase)this.instance).mergeUpsellData(value);
                return this;
            }

            public Builder clearUpsellData() {
                copyOnWrite();
                ((Purchase)this.instance).clearUpsellData();
                return this;
            }

            @Override
            public boolean hasTransactionId() {
                return this.instance.hasTransactionId();
            }

            @Override
            public String getTransactionId() {
                return this.instance.getTransactionId();
            }

            @Override
            public ByteString getTransactionIdBytes() {
                return this.instance.getTransactionIdBytes();
            }

            public Builder setTransactionId(String value) {
                copyOnWrite();
                ((Purchase)this.instance).setTransactionId(value);
                return this;
            }

            public Builder clearTransactionId() {
                copyOnWrite();
                ((Purchase)this.instance).clearTransactionId();
                return this;
            }

            public Builder setTransactionIdBytes(ByteString value) {
                copyOnWrite();
                ((Purchase)this.instance).setTransactionIdBytes(value);
                return this;
            }

            @Override
            public boolean hasDeclineReason() {
                return this.instance.hasDeclineReason();
            }

            @Override
            public int getDeclineReason() {
                return this.instance.getDeclineReason();
            }

            public Builder setDeclineReason(int value) {
                copyOnWrite();
                ((Purchase)this.instance).setDeclineReason(value);
                return this;
            }

            public Builder clearDeclineReason() {
                copyOnWrite();
                ((Purchase)this.instance).clearDeclineReason();
                return this;
            }

            @Override
            public boolean hasWlId() {
                return this.instance.hasWlId();
            }

            @Override
            public String getWlId() {
                return this.instance.getWlId();
            }

            @Override
            public ByteString getWlIdBytes() {
                return this.instance.getWlIdBytes();
            }

            public Builder setWlId(String value) {
                copyOnWrite();
                ((Purchase)this.instance).setWlId(value);
                return this;
            }

            public Builder clearWlId() {
                copyOnWrite();
                ((Purchase)this.instance).clearWlId();
                return this;
            }

            public Builder setWlIdBytes(ByteString value) {
                copyOnWrite();
                ((Purchase)this.instance).setWlIdBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by Purchase and its Builder, so code can inspect either one through
     * the same has and get methods.
     */
    public interface PurchaseOrBuilder extends MessageLiteOrBuilder {
        boolean getAlreadyProcessed();

        int getDeclineReason();

        Purchase.PurchaseStatus getPurchaseStatus();

        ResponseStatusOuterClass.ResponseStatus getResponseStatus();

        String getToken();

        ByteString getTokenBytes();

        String getTransactionId();

        ByteString getTransactionIdBytes();

        UpsellDataOuterClass.UpsellData getUpsellData();

        UserStatusOuterClass.UserStatus getUserStatus();

        String getWlId();

        ByteString getWlIdBytes();

        boolean hasAlreadyProcessed();

        boolean hasDeclineReason();

        boolean hasPurchaseStatus();

        boolean hasResponseStatus();

        boolean hasToken();

        boolean hasTransactionId();

        boolean hasUpsellData();

        boolean hasUserStatus();

        boolean hasWlId();
    }
}
