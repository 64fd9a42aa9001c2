/*
 * Defines a protocol-buffer lite message reporting the outcome of an upsell purchase. It holds a
 * required response status, an optional user status, an optional purchase-status enum that reads
 * as PURCHASED when unset, optional next-upsell data and an optional transaction id string. Each
 * field value sits beside one presence bit in a shared bitmask; the message's mutators are private
 * and are reached through the nested Builder, which calls copyOnWrite before each change.
 * Serialization emits only fields whose bit is set, then any unknown fields. Parsing, the
 * required-field check, merging and parser creation all run through the single dynamicMethod
 * switch that the lite runtime calls.
 */
package proto.api.response;

import proto.api.ResponseStatusOuterClass;
import proto.api.UpsellDataOuterClass;
import proto.api.UserStatusOuterClass;

public final class UpsellPurchaseOuterClass {
  private UpsellPurchaseOuterClass() {}
  /**
   * The body is empty, so calling this leaves the registry unchanged; no extensions are declared
   * here to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Immutable once built: the field setters below are private, and outside code changes values
   * only through a Builder.
   */
  public  static final class UpsellPurchase extends
      com.google.protobuf.GeneratedMessageLite<
          UpsellPurchase, UpsellPurchase.Builder> implements
      UpsellPurchaseOrBuilder {
    private UpsellPurchase() {
    }
    /**
     * Presence bits, one per field: 0x01 responseStatus, 0x02 userStatus, 0x04 purchaseStatus,
     * 0x08 nextUpsellData, 0x10 transactionId. The has* methods, writeTo and getSerializedSize all
     * read this mask, so a field whose bit is clear is never serialized, even if its backing value
     * is non-default.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check in the IS_INITIALIZED case: -1 means not yet
     * computed, 0 means a required field is missing, 1 means the check passed.
     */
    private byte memoizedIsInitialized = -1;
    public static final int RESPONSESTATUS_FIELD_NUMBER = 1;
    /**
     * Stays null until set or parsed; readers go through getResponseStatus, which substitutes the
     * default instance.
     */
    private ResponseStatusOuterClass.ResponseStatus responseStatus_;
    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    public boolean hasResponseStatus() {
      // For example, with bitField0_ = 0x05 the mask 0x01 leaves 0x01, so this returns true; with
      // 0x04 it leaves 0 and returns false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
      // Never returns null, so callers can chain reads; use hasResponseStatus to tell an unset
      // field from one set to the default value.
      return responseStatus_ == null ? ResponseStatusOuterClass.ResponseStatus.getDefaultInstance() : responseStatus_;
    }
    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
      // Null is rejected here; clearResponseStatus is the way to unset the field.
      if (value == null) {
        throw new NullPointerException();
      }
      responseStatus_ = value;
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    private void setResponseStatus(
        ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
      // The builder is built at this moment, so later changes to that builder do not reach this
      // message.
      responseStatus_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    private void mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
      // When a non-default value is already stored, the incoming message's set fields are merged
      // into a copy of it; otherwise the incoming value simply replaces it. buildPartial is used
      // so the merge result is not rejected for missing required fields.
      if (responseStatus_ != null &&
          responseStatus_ != ResponseStatusOuterClass.ResponseStatus.getDefaultInstance()) {
        responseStatus_ =
          ResponseStatusOuterClass.ResponseStatus.newBuilder(responseStatus_).mergeFrom(value).buildPartial();
      } else {
        responseStatus_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    private void clearResponseStatus() {
      // Nulling the reference and dropping bit 0x01 together make hasResponseStatus false and
      // getResponseStatus return the default instance again.
      responseStatus_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int USERSTATUS_FIELD_NUMBER = 2;
    private UserStatusOuterClass.UserStatus userStatus_;
    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    public boolean hasUserStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    public UserStatusOuterClass.UserStatus getUserStatus() {
      // Same fallback as getResponseStatus: an unset field reads as the default instance, never
      // null.
      return userStatus_ == null ? UserStatusOuterClass.UserStatus.getDefaultInstance() : userStatus_;
    }
    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    private void setUserStatus(UserStatusOuterClass.UserStatus value) {
      if (value == null) {
        throw new NullPointerException();
      }
      userStatus_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    private void setUserStatus(
        UserStatusOuterClass.UserStatus.Builder builderForValue) {
      userStatus_ = builderForValue.build();
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    private void mergeUserStatus(UserStatusOuterClass.UserStatus value) {
      // Same merge rule as mergeResponseStatus: a non-default stored value absorbs the incoming
      // fields, otherwise it is replaced.
      if (userStatus_ != null &&
          userStatus_ != UserStatusOuterClass.UserStatus.getDefaultInstance()) {
        userStatus_ =
          UserStatusOuterClass.UserStatus.newBuilder(userStatus_).mergeFrom(value).buildPartial();
      } else {
        userStatus_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    private void clearUserStatus() {
      userStatus_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int PURCHASE_STATUS_FIELD_NUMBER = 3;
    /**
     * Starts at 1, the number of PURCHASED, so an unset field reads as PURCHASED while
     * hasPurchaseStatus stays false.
     */
    private int purchaseStatus_ = 1;
    /**
     * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
     */
    public boolean hasPurchaseStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
     */
    public PurchaseStatus getPurchaseStatus() {
      // forNumber returns null for any number other than 1, 2 or 3; in that case the getter falls
      // back to PURCHASED rather than returning null.
      PurchaseStatus result = PurchaseStatus.forNumber(purchaseStatus_);
      return result == null ? PurchaseStatus.PURCHASED : result;
    }
    /**
     * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
     */
    private void setPurchaseStatus(PurchaseStatus value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Only the enum's number is stored, not the enum object, so writeTo can emit it directly as
      // a varint.
      bitField0_ |= 0x00000004;
      purchaseStatus_ = value.getNumber();
    }
    /**
     * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
     */
    private void clearPurchaseStatus() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resetting to 1 keeps the cleared reading equal to PURCHASED, matching the initial value.
      purchaseStatus_ = 1;
    }

    public static final int NEXT_UPSELL_DATA_FIELD_NUMBER = 4;
    private UpsellDataOuterClass.UpsellData nextUpsellData_;
    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    public boolean hasNextUpsellData() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    public UpsellDataOuterClass.UpsellData getNextUpsellData() {
      return nextUpsellData_ == null ? UpsellDataOuterClass.UpsellData.getDefaultInstance() : nextUpsellData_;
    }
    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    private void setNextUpsellData(UpsellDataOuterClass.UpsellData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      nextUpsellData_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    private void setNextUpsellData(
        UpsellDataOuterClass.UpsellData.Builder builderForValue) {
      nextUpsellData_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    private void mergeNextUpsellData(UpsellDataOuterClass.UpsellData value) {
      if (nextUpsellData_ != null &&
          nextUpsellData_ != UpsellDataOuterClass.UpsellData.getDefaultInstance()) {
        nextUpsellData_ =
          UpsellDataOuterClass.UpsellData.newBuilder(nextUpsellData_).mergeFrom(value).buildPartial();
      } else {
        nextUpsellData_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    private void clearNextUpsellData() {
      nextUpsellData_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int TRANSACTION_ID_FIELD_NUMBER = 5;
    /**
     * Starts as the empty string rather than null, so getTransactionId never returns null.
     */
    private java.lang.String transactionId_ = "";
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    public boolean hasTransactionId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    public java.lang.String getTransactionId() {
      // Returns the stored string as is; an unset field and one set to an empty string read the
      // same, so hasTransactionId is needed to tell them apart.
      return transactionId_;
    }
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    public com.google.protobuf.ByteString
        getTransactionIdBytes() {
      // Encodes the string to UTF-8 on every call, producing a new ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(transactionId_);
    }
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    private void setTransactionId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      transactionId_ = value;
    }
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    private void clearTransactionId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Restores the value held by the shared default instance, whose transaction id is never set.
      transactionId_ = getDefaultInstance().getTransactionId();
    }
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    private void setTransactionIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      // The bytes are decoded as UTF-8 and only the resulting string is kept.
      transactionId_ = value.toStringUtf8();
    }

    /**
     * Fields are written in ascending field-number order and only when their presence bit is set;
     * unknown fields kept from parsing are appended last so they survive a parse-then-write round
     * trip.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getResponseStatus());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, getUserStatus());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // The stored enum number is written as a varint; getPurchaseStatus is not used here, so no
        // fallback to PURCHASED applies.
        output.writeEnum(3, purchaseStatus_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, getNextUpsellData());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getTransactionId());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // A cached value other than -1 was computed by an earlier call and is returned without
      // recounting.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // The count mirrors writeTo field by field, so the two must be changed together or buffers
      // sized from this value will not match what is written.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getResponseStatus());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getUserStatus());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, purchaseStatus_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getNextUpsellData());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getTransactionId());
      }
      // Unknown fields count toward the size because writeTo emits them too.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload delegates to the lite runtime with DEFAULT_INSTANCE as the
     * prototype; the runtime then checks required fields and throws InvalidProtocolBufferException
     * when responseStatus is absent.
     */
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages written one after another on a
     * single stream can be read back one at a time.
     */
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the empty default instance; every field begins unset.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase prototype) {
      // Copies only the fields set in the prototype, since mergeFrom skips those whose presence
      // bit is clear.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a mutable instance of the message; each mutator below calls copyOnWrite before
     * changing it, so a message already returned from build is not altered by later builder calls.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase, Builder> implements
        proto.api.response.UpsellPurchaseOuterClass.UpsellPurchaseOrBuilder {
      // Construct using proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase.newBuilder()
      private Builder() {
        // The builder begins as a copy of the default instance, so no fields are set.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required .proto.ResponseStatus responseStatus = 1;</code>
       */
      public boolean hasResponseStatus() {
        // Reads go straight to the current instance and need no copy.
        return instance.hasResponseStatus();
      }
      /**
       * <code>required .proto.ResponseStatus responseStatus = 1;</code>
       */
      public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
        return instance.getResponseStatus();
      }
      /**
       * <code>required .proto.ResponseStatus responseStatus = 1;</code>
       */
      public Builder setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
        // copyOnWrite must come before the change; mutating the shared instance directly would
        // also change any message previously built from this builder.
        copyOnWrite();
        instance.setResponseStatus(value);
        return this;
      }
      /**
       * <code>required .proto.ResponseStatus responseStatus = 1;</code>
       */
      public  Builder setResponseStatus(
          ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
        copyOnWrite();
        instance.setResponseStatus(builderForValue);
        return this;
      }
      /**
       * <code>required .proto.ResponseStatus responseStatus = 1;</code>
       */
      public  Builder mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
        // Follows the message's merge rule: an existing non-default value absorbs the incoming
        // fields, otherwise it is replaced.
        copyOnWrite();
        instance.mergeResponseStatus(value);
        return this;
      }
      /**
       * <code>required .proto.ResponseStatus responseStatus = 1;</code>
       */
      public  Builder clearResponseStatus() {
        copyOnWrite();
        instance.clearResponseStatus();
        return this;
      }

      /**
       * <code>optional .proto.UserStatus userStatus = 2;</code>
       */
      public boolean hasUserStatus() {
        return instance.hasUserStatus();
      }
      /**
       * <code>optional .proto.UserStatus userStatus = 2;</code>
       */
      public UserStatusOuterClass.UserStatus getUserStatus() {
        return instance.getUserStatus();
      }
      /**
       * <code>optional .proto.UserStatus userStatus = 2;</code>
       */
      public Builder setUserStatus(UserStatusOuterClass.UserStatus value) {
        copyOnWrite();
        instance.setUserStatus(value);
        return this;
      }
      /**
       * <code>optional .proto.UserStatus userStatus = 2;</code>
       */
      public  Builder setUserStatus(
          UserStatusOuterClass.UserStatus.Builder builderForValue) {
        copyOnWrite();
        instance.setUserStatus(builderForValue);
        return this;
      }
      /**
       * <code>optional .proto.UserStatus userStatus = 2;</code>
       */
      public  Builder mergeUserStatus(UserStatusOuterClass.UserStatus value) {
        copyOnWrite();
        instance.mergeUserStatus(value);
        return this;
      }
      /**
       * <code>optional .proto.UserStatus userStatus = 2;</code>
       */
      public  Builder clearUserStatus() {
        copyOnWrite();
        instance.clearUserStatus();
        return this;
      }

      /**
       * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
       */
      public boolean hasPurchaseStatus() {
        return instance.hasPurchaseStatus();
      }
      /**
       * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
       */
      public PurchaseStatus getPurchaseStatus() {
        return instance.getPurchaseStatus();
      }
      /**
       * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
       */
      public Builder setPurchaseStatus(PurchaseStatus value) {
        // A null value still triggers copyOnWrite and then throws NullPointerException from the
        // message setter.
        copyOnWrite();
        instance.setPurchaseStatus(value);
        return this;
      }
      /**
       * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
       */
      public  Builder clearPurchaseStatus() {
        copyOnWrite();
        instance.clearPurchaseStatus();
        return this;
      }

      /**
       * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
       */
      public boolean hasNextUpsellData() {
        return instance.hasNextUpsellData();
      }
      /**
       * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
       */
      public UpsellDataOuterClass.UpsellData getNextUpsellData() {
        return instance.getNextUpsellData();
      }
      /**
       * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
       */
      public Builder setNextUpsellData(UpsellDataOuterClass.UpsellData value) {
        copyOnWrite();
        instance.setNextUpsellData(value);
        return this;
      }
      /**
       * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
       */
      public  Builder setNextUpsellData(
          UpsellDataOuterClass.UpsellData.Builder builderForValue) {
        copyOnWrite();
        instance.setNextUpsellData(builderForValue);
        return this;
      }
      /**
       * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
       */
      public  Builder mergeNextUpsellData(UpsellDataOuterClass.UpsellData value) {
        copyOnWrite();
        instance.mergeNextUpsellData(value);
        return this;
      }
      /**
       * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
       */
      public  Builder clearNextUpsellData() {
        copyOnWrite();
        instance.clearNextUpsellData();
        return this;
      }

      /**
       * <code>optional string transaction_id = 5;</code>
       */
      public boolean hasTransactionId() {
        return instance.hasTransactionId();
      }
      /**
       * <code>optional string transaction_id = 5;</code>
       */
      public java.lang.String getTransactionId() {
        return instance.getTransactionId();
      }
      /**
       * <code>optional string transaction_id = 5;</code>
       */
      public com.google.protobuf.ByteString
          getTransactionIdBytes() {
        return instance.getTransactionIdBytes();
      }
      /**
       * <code>optional string transaction_id = 5;</code>
       */
      public Builder setTransactionId(
          java.lang.String value) {
        copyOnWrite();
        // The null check in the message setter throws before the presence bit or the string is
        // changed.
        instance.setTransactionId(value);
        return this;
      }
      /**
       * <code>optional string transaction_id = 5;</code>
       */
      public Builder clearTransactionId() {
        copyOnWrite();
        instance.clearTransactionId();
        return this;
      }
      /**
       * <code>optional string transaction_id = 5;</code>
       */
      public Builder setTransactionIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTransactionIdBytes(value);
        return this;
      }
    }
    /**
     * Single entry point through which the lite runtime asks the message to create instances,
     * check required fields, merge, parse and supply its parser; arg0 and arg1 mean different
     * things in each case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase();
        }
        case IS_INITIALIZED: {
          // A cached 1 returns DEFAULT_INSTANCE as a non-null marker for initialized; a cached 0
          // returns null for not initialized, skipping the checks below.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 tells whether the outcome may be cached in memoizedIsInitialized.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // responseStatus is the one required field here, so its absence alone marks the message
          // uninitialized.
          if (!hasResponseStatus()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // A present responseStatus must itself have all its required fields set.
          if (!getResponseStatus().isInitialized()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // userStatus is optional, so it is checked only when its presence bit is set.
          if (hasUserStatus()) {
            if (!getUserStatus().isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // This case returns null without doing any work.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Applies a visitor field by field against another message; arg0 is the visitor and arg1
        // the other message.
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase other = (proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase) arg1;
          responseStatus_ = visitor.visitMessage(responseStatus_, other.responseStatus_);
          userStatus_ = visitor.visitMessage(userStatus_, other.userStatus_);
          // The enum and string fields pass presence flags to the visitor, because their stored
          // values alone cannot show whether they were set.
          purchaseStatus_ = visitor.visitInt(hasPurchaseStatus(), purchaseStatus_,
              other.hasPurchaseStatus(), other.purchaseStatus_);
          nextUpsellData_ = visitor.visitMessage(nextUpsellData_, other.nextUpsellData_);
          transactionId_ = visitor.visitString(hasTransactionId(), transactionId_,
              other.hasTransactionId(), other.transactionId_);
          // Only when merging are the other message's presence bits ORed in, so fields the other
          // message had set become set here as well.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until the input ends; each tag is the field number shifted left by three,
        // ORed with the wire type.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the end of the input.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognised tags are kept in unknownFields; a false return, as for an
                  // end-group tag, stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // 10 is (1 << 3) | 2: field 1 with length-delimited wire type.
                case 10: {
                  ResponseStatusOuterClass.ResponseStatus.Builder subBuilder = null;
                  // If responseStatus was already read, the new occurrence is merged into the
                  // earlier one rather than replacing it.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = responseStatus_.toBuilder();
                  }
                  responseStatus_ = input.readMessage(ResponseStatusOuterClass.ResponseStatus.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(responseStatus_);
                    responseStatus_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
                // 18 is (2 << 3) | 2: field 2, length-delimited.
                case 18: {
                  UserStatusOuterClass.UserStatus.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    subBuilder = userStatus_.toBuilder();
                  }
                  userStatus_ = input.readMessage(UserStatusOuterClass.UserStatus.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(userStatus_);
                    userStatus_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                // 24 is (3 << 3) | 0: field 3 as a varint.
                case 24: {
                  int rawValue = input.readEnum();
                  // A number outside 1 to 3, such as 7, is stored as an unknown varint for field
                  // 3; purchaseStatus_ and its presence bit are left unchanged.
                  if (PurchaseStatus.forNumber(rawValue) == null) {
                    super.mergeVarintField(3, rawValue);
                  } else {
                    bitField0_ |= 0x00000004;
                    purchaseStatus_ = rawValue;
                  }
                  break;
                }
                // 34 is (4 << 3) | 2: field 4, length-delimited; repeat occurrences merge the same
                // way as field 1.
                case 34: {
                  UpsellDataOuterClass.UpsellData.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = nextUpsellData_.toBuilder();
                  }
                  nextUpsellData_ = input.readMessage(UpsellDataOuterClass.UpsellData.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(nextUpsellData_);
                    nextUpsellData_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                // 42 is (5 << 3) | 2: field 5 as a string; a later occurrence replaces the earlier
                // value.
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  transactionId_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The checked exception is wrapped in a RuntimeException so it can leave this method,
            // with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are first converted to InvalidProtocolBufferException so callers
            // see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // A stream merge that completes normally has no return of its own and falls through into
        // this case, returning DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class, with the volatile PARSER field, creates the
          // parser at most once even when threads race.
          if (PARSER == null) {    synchronized (proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above ends here.
      throw new UnsupportedOperationException();
    }

    /**
     * Wire numbers 1 to 3; PURCHASED is the value reported for an unset purchase_status.
     */
    public enum PurchaseStatus
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>PURCHASED = 1;</code>
       */
      PURCHASED(1),
      /**
       * <code>SKIPPED = 2;</code>
       */
      SKIPPED(2),
      /**
       * <code>ERROR = 3;</code>
       */
      ERROR(3),
      ;

      /**
       * <code>PURCHASED = 1;</code>
       */
      public static final int PURCHASED_VALUE = 1;
      /**
       * <code>SKIPPED = 2;</code>
       */
      public static final int SKIPPED_VALUE = 2;
      /**
       * <code>ERROR = 3;</code>
       */
      public static final int ERROR_VALUE = 3;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static PurchaseStatus valueOf(int value) {
        // Kept only for older callers; it gives exactly the same result as forNumber.
        return forNumber(value);
      }

      /**
       * Maps a wire number back to its constant, for example 2 gives SKIPPED; any other number
       * gives null rather than throwing, which lets callers treat it as unknown.
       */
      public static PurchaseStatus forNumber(int value) {
        switch (value) {
          case 1: return PURCHASED;
          case 2: return SKIPPED;
          case 3: return ERROR;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<PurchaseStatus>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup used by the lite runtime to turn wire numbers into constants; it shares forNumber's
       * rule of returning null for unknown numbers.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PurchaseStatus> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PurchaseStatus>() {
              @java.lang.Override
              public PurchaseStatus findValueByNumber(int number) {
                return PurchaseStatus.forNumber(number);
              }
            };


      private final int value;

      private PurchaseStatus(int value) {
        this.value = value;
      }
    }

    /**
     * Shared empty prototype used by parseFrom, newBuilder, the parser and the getters' fallbacks.
     */
    private static final proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UpsellPurchase();
      // Made immutable before any use, since every builder and parse starts from this one shared
      // object.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static proto.api.response.UpsellPurchaseOuterClass.UpsellPurchase getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile so a parser set by one thread in the GET_PARSER case is seen fully built by others.
     */
    private static volatile com.google.protobuf.Parser<UpsellPurchase> PARSER;

    public static com.google.protobuf.Parser<UpsellPurchase> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER case and its lazy creation.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads fields
   * can accept either.
   */
  public interface UpsellPurchaseOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    boolean hasResponseStatus();
    /**
     * <code>required .proto.ResponseStatus responseStatus = 1;</code>
     */
    ResponseStatusOuterClass.ResponseStatus getResponseStatus();

    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    boolean hasUserStatus();
    /**
     * <code>optional .proto.UserStatus userStatus = 2;</code>
     */
    UserStatusOuterClass.UserStatus getUserStatus();

    /**
     * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
     */
    boolean hasPurchaseStatus();
    /**
     * <code>optional .proto.response.UpsellPurchase.PurchaseStatus purchase_status = 3 [default = PURCHASED];</code>
     */
    UpsellPurchase.PurchaseStatus getPurchaseStatus();

    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    boolean hasNextUpsellData();
    /**
     * <code>optional .proto.UpsellData next_upsell_data = 4;</code>
     */
    UpsellDataOuterClass.UpsellData getNextUpsellData();

    /**
     * <code>optional string transaction_id = 5;</code>
     */
    boolean hasTransactionId();
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    java.lang.String getTransactionId();
    /**
     * <code>optional string transaction_id = 5;</code>
     */
    com.google.protobuf.ByteString
        getTransactionIdBytes();
  }
}
