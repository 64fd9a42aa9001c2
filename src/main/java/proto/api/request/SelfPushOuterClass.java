/*
 * Defines the SelfPush protocol buffer message, which carries a nested DeviceInfo, a message id,
 * title, body, action, action parameters and a silent flag, plus a Builder to create it and an
 * interface for reading it. Callers change values only through the Builder: each Builder mutator
 * calls copyOnWrite and then a private setter on the wrapped instance, and that setter records
 * presence in bitField0_. writeTo and getSerializedSize emit only the fields whose presence bits
 * are set. Every static parseFrom goes through GeneratedMessageLite, which calls back into
 * dynamicMethod to make a fresh instance, fill it in the MERGE_FROM_STREAM loop and check required
 * fields in the IS_INITIALIZED branch.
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

import proto.api.DeviceInfoOuterClass;

/**
 * Holds the SelfPush message type and its read interface; the holder itself keeps no state.
 */
public final class SelfPushOuterClass {
    /**
     * The private constructor stops anyone from creating the holder, since every member is static.
     */
    private SelfPushOuterClass() {
    }

    /**
     * Adds nothing to the registry, because no extensions are declared alongside SelfPush.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }


    /**
     * Code outside this class cannot change a SelfPush: every setter is private and is reached
     * only through Builder, and presence of each field lives in one bit of bitField0_.
     */
    public static final class SelfPush extends GeneratedMessageLite<SelfPush, SelfPush.Builder> implements SelfPushOrBuilder {
        private SelfPush() {
        }

        /**
         * Maps each bit to one field: 1 deviceInfo, 2 messageId, 4 title, 8 body, 16 action, 32
         * actionParams, 64 silent. For example, a message with only messageId and silent set holds
         * 2 | 64 = 66.
         */
        private int bitField0_;
        /**
         * Caches the required-field check: -1 means not yet computed, 0 means a required field is
         * missing, 1 means complete. Only the IS_INITIALIZED branch writes it, and only when asked
         * to memoize.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Each field number sets the tag used on the wire as number << 3 | wire type; for field 1
         * with the length-delimited type 2 that gives the 10 matched in MERGE_FROM_STREAM.
         */
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        /**
         * Stays null until set or parsed; getDeviceInfo hides the null from readers.
         */
        private proto.api.DeviceInfoOuterClass.DeviceInfo deviceInfo_;

        @Override
        public boolean hasDeviceInfo() {
            // Presence comes from bit 1 rather than a null test, so an explicitly set DeviceInfo
            // that equals the default still counts as present.
            return ((bitField0_ & 1) == 1);
        }

        @Override
        public proto.api.DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            // Falls back to the shared default DeviceInfo when the field is unset, so callers
            // never receive null; use hasDeviceInfo to tell unset apart from a default value.
            return deviceInfo_ == null ? proto.api.DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : deviceInfo_;
        }

        /**
         * Rejecting null keeps the rule that bit 1 set means deviceInfo_ is non-null, which
         * MERGE_FROM_STREAM depends on when it calls deviceInfo_.toBuilder().
         */
        private void setDeviceInfo(proto.api.DeviceInfoOuterClass.DeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceInfo_ = value;
            bitField0_ |= 1;
        }

        /**
         * Stores the result of builderForValue.build() taken at call time; a null builder fails
         * with NullPointerException on that call.
         */
        private void setDeviceInfo(
                proto.api.DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            deviceInfo_ = builderForValue.build();
            bitField0_ |= 1;
        }

        /**
         * If a real value is already held, value's fields are merged over it through a DeviceInfo
         * builder; buildPartial skips the required-field check, so the merged result may be
         * incomplete. Otherwise value simply replaces the field.
         */
        private void mergeDeviceInfo(proto.api.DeviceInfoOuterClass.DeviceInfo value) {
            if (deviceInfo_ != null &&
                    deviceInfo_ != proto.api.DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                deviceInfo_ =
                        proto.api.DeviceInfoOuterClass.DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }
            bitField0_ |= 1;
        }

        /**
         * Nulling the field and dropping bit 1 together make getDeviceInfo return the default
         * again and make writeTo skip field 1.
         */
        private void clearDeviceInfo() {
            deviceInfo_ = null;
            bitField0_ = (bitField0_ & ~1);
        }

        public static final int MESSAGE_ID_FIELD_NUMBER = 2;
        /**
         * Starts as the empty string, and the setters reject null, so getMessageId never returns
         * null.
         */
        private java.lang.String messageId_ = "";

        @Override
        public boolean hasMessageId() {
            // Bit 2 separates an explicitly set empty id from an unset one; only a set bit makes
            // writeTo emit field 2.
            return ((bitField0_ & 2) == 2);
        }

        @Override
        public java.lang.String getMessageId() {
            return messageId_;
        }

        @Override
        public ByteString getMessageIdBytes() {
            // Encodes the stored String as UTF-8 on every call; no byte form is cached.
            return ByteString.copyFromUtf8(messageId_);
        }

        /**
         * A null value throws before any state changes, so the presence bit is never set for a
         * null id.
         */
        private void setMessageId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 2;
            messageId_ = value;
        }

        /**
         * Resets the text to the default instance's value, which is the empty string from the
         * field initializer, and clears bit 2 so serialization omits it.
         */
        private void clearMessageId() {
            bitField0_ = (bitField0_ & ~2);
            messageId_ = getDefaultInstance().getMessageId();
        }

        /**
         * Decodes the bytes as UTF-8 and keeps only the resulting String, so getMessageIdBytes
         * later re-encodes it instead of returning this ByteString.
         */
        private void setMessageIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 2;
            messageId_ = value.toStringUtf8();
        }

        /**
         * Field 3 with wire type 2 gives tag 26 on the wire.
         */
        public static final int TITLE_FIELD_NUMBER = 3;
                
        private java.lang.String title_ = "";

        @Override
        public boolean hasTitle() {
            // Bit 4 marks title as present; IS_INITIALIZED treats it as required.
            return ((bitField0_ & 4) == 4);
        }

        @Override
        public java.lang.String getTitle() {
            return title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        private void setTitle(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 4;
            title_ = value;
        }

        /**
         * Clears bit 4 and restores the empty string taken from the default instance.
         */
        private void clearTitle() {
            bitField0_ = (bitField0_ & ~4);
            title_ = getDefaultInstance().getTitle();
        }

        /**
         * Stores the UTF-8 decoding of value; null is rejected before bit 4 is set.
         */
        private void setTitleBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 4;
            title_ = value.toStringUtf8();
        }

        /**
         * Field 4 with wire type 2 gives tag 34.
         */
        public static final int BODY_FIELD_NUMBER = 4;
                
        private java.lang.String body_ = "";

        @Override
        public boolean hasBody() {
            // Bit 8 marks body as present and is one of the required bits checked in
            // IS_INITIALIZED.
            return ((bitField0_ & 8) == 8);
        }

        @Override
        public java.lang.String getBody() {
            return body_;
        }

        @Override
        public ByteString getBodyBytes() {
            return ByteString.copyFromUtf8(body_);
        }

        private void setBody(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 8;
            body_ = value;
        }

        /**
         * Clears bit 8 and restores the empty string from the default instance.
         */
        private void clearBody() {
            bitField0_ = (bitField0_ & ~8);
            body_ = getDefaultInstance().getBody();
        }

        private void setBodyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 8;
            body_ = value.toStringUtf8();
        }

        /**
         * Field 5 with wire type 2 gives tag 42.
         */
        public static final int ACTION_FIELD_NUMBER = 5;
        private java.lang.String action_ = "";

        @Override
        public boolean hasAction() {
            // Bit 16 marks action as present and is required by IS_INITIALIZED.
            return ((bitField0_ & 16) == 16);
        }

        @Override
        public java.lang.String getAction() {
            return action_;
        }

        @Override
        public ByteString getActionBytes() {
            return ByteString.copyFromUtf8(action_);
        }

        private void setAction(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 16;
            action_ = value;
        }

        /**
         * Clears bit 16 and resets action_ to the default instance's empty string.
         */
        private void clearAction() {
            bitField0_ = (bitField0_ & ~16);
            action_ = getDefaultInstance().getAction();
        }

        private void setActionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 16;
            action_ = value.toStringUtf8();
        }

        /**
         * Field 6 with wire type 2 gives tag 50.
         */
        public static final int ACTION_PARAMS_FIELD_NUMBER = 6;
        private java.lang.String actionParams_ = "";

        @Override
        public boolean hasActionParams() {
            // Bit 32 marks actionParams as present; unlike the other text fields it is not among
            // the bits IS_INITIALIZED checks, so a message may lack it and still pass.
            return ((bitField0_ & 32) == 32);
        }

        @Override
        public java.lang.String getActionParams() {
            return actionParams_;
        }

        @Override
        public ByteString getActionParamsBytes() {
            return ByteString.copyFromUtf8(actionParams_);
        }

        private void setActionParams(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 32;
            actionParams_ = value;
        }

        /**
         * Clears bit 32 and resets the text to the empty string.
         */
        private void clearActionParams() {
            bitField0_ = (bitField0_ & ~32);
            actionParams_ = getDefaultInstance().getActionParams();
        }

        private void setActionParamsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 32;
            actionParams_ = value.toStringUtf8();
        }

        /**
         * Field 7 uses the varint wire type 0, so its tag is 7 << 3 = 56.
         */
        public static final int SILENT_FIELD_NUMBER = 7;
                
        /**
         * Defaults to false; only bit 64 tells an explicit false apart from an unset flag, and
         * IS_INITIALIZED requires that bit.
         */
        private boolean silent_;
        @Override
        public boolean hasSilent() {
            return ((bitField0_ & 64) == 64);
        }

        @Override
        public boolean getSilent() {
            return silent_;
        }

        /**
         * Setting false still sets bit 64, so the flag is written and counts as present.
         */
        private void setSilent(boolean value) {
            bitField0_ |= 64;
            silent_ = value;
        }

        /**
         * Drops bit 64 and restores false, which makes the message fail IS_INITIALIZED until
         * silent is set again.
         */
        private void clearSilent() {
            bitField0_ = (bitField0_ & ~64);
            silent_ = false;
        }

        /**
         * Writes set fields in ascending field-number order, each guarded by its presence bit,
         * then appends unknownFields kept from parsing so fields this class does not know survive
         * a parse and re-serialize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 1) == 1)) {
                // getDeviceInfo is used instead of the raw field, so a non-null message is always
                // passed to writeMessage.
                output.writeMessage(1, getDeviceInfo());
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeString(2, getMessageId());
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeString(3, getTitle());
            }
            if (((bitField0_ & 8) == 8)) {
                output.writeString(4, getBody());
            }
            if (((bitField0_ & 16) == 16)) {
                output.writeString(5, getAction());
            }
            if (((bitField0_ & 32) == 32)) {
                output.writeString(6, getActionParams());
            }
            if (((bitField0_ & 64) == 64)) {
                // A set flag costs two bytes on the wire: tag 56 and one byte for the value.
                output.writeBool(7, silent_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Computes the encoded length once and caches it in memoizedSerializedSize, with -1
         * meaning not yet computed. For example, a title of "Hi" adds 1 tag byte, 1 length byte
         * and 2 text bytes, so 4 bytes, and a set silent flag adds 2.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getDeviceInfo());
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream.computeStringSize(2, getMessageId());
            }
            if (((bitField0_ & 4) == 4)) {
                size += CodedOutputStream.computeStringSize(3, getTitle());
            }
            if (((bitField0_ & 8) == 8)) {
                size += CodedOutputStream.computeStringSize(4, getBody());
            }
            if (((bitField0_ & 16) == 16)) {
                size += CodedOutputStream.computeStringSize(5, getAction());
            }
            if (((bitField0_ & 32) == 32)) {
                size += CodedOutputStream.computeStringSize(6, getActionParams());
            }
            if (((bitField0_ & 64) == 64)) {
                size += CodedOutputStream
                        .computeBoolSize(7, silent_);
            }
            // Unknown fields are counted so that the size matches exactly what writeTo produces.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which builds a
         * new instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and then
         * checks required fields, so input missing, for example, title fails with
         * InvalidProtocolBufferException.
         */
        public static SelfPush parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SelfPush parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SelfPush parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SelfPush parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SelfPush parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SelfPush parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several SelfPush
         * messages can follow one another on one stream.
         */
        public static SelfPush parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SelfPush parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SelfPush parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SelfPush parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the shared empty instance; the Builder copies it on its first change, so
         * DEFAULT_INSTANCE itself is never changed.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's set fields into a new builder by merging, so fields unset in
         * prototype stay unset.
         */
        public static Builder newBuilder(SelfPush prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The library calls this single dispatcher with a MethodToInvoke to create instances,
         * check required fields, merge, parse and fetch the parser; any other request reaches the
         * UnsupportedOperationException at the end.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Returns a fresh instance with all fields unset, used as the target for
                    // parsing and for builder copies.
                    return new SelfPush();
                }
                case IS_INITIALIZED: {
                    // Uses the cached answer when there is one; a non-null DEFAULT_INSTANCE means
                    // complete and null means incomplete.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 says whether to cache the outcome in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Required presence is checked in this order: deviceInfo, messageId, title,
                    // body, action, silent. The first missing bit returns null; for instance a
                    // message with everything but silent fails at the sixth check and caches 0 if
                    // memoizing.
                    if (!hasDeviceInfo()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasMessageId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTitle()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasBody()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasAction()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSilent()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Runs only after hasDeviceInfo passed, so it checks the nested message
                    // actually stored, not the default fallback.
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
                // No list or map fields exist here, so there is nothing to freeze and the branch
                // returns null.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Combines each field of this message with the same field of other through the
                    // visitor; deviceInfo_ is passed without presence flags, so its null state
                    // stands for absence.
                    Visitor visitor = (Visitor) arg0;
                    SelfPush other = (SelfPush) arg1;
                    deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    messageId_ = visitor.visitString(
                            hasMessageId(), messageId_,
                            other.hasMessageId(), other.messageId_);
                    title_ = visitor.visitString(
                            hasTitle(), title_,
                            other.hasTitle(), other.title_);
                    body_ = visitor.visitString(
                            hasBody(), body_,
                            other.hasBody(), other.body_);
                    action_ = visitor.visitString(
                            hasAction(), action_,
                            other.hasAction(), other.action_);
                    actionParams_ = visitor.visitString(
                            hasActionParams(), actionParams_,
                            other.hasActionParams(), other.actionParams_);
                    silent_ = visitor.visitBoolean(
                            hasSilent(), silent_,
                            other.hasSilent(), other.silent_);
                    // Only the merge visitor ORs the presence bits, so a field set in other
                    // becomes set here. For example, bits 2 in this and 64 in other give 66.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until the end of input, filling fields and presence bits as each
                    // tag arrives.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag of 0 means the input or its current length limit is exhausted,
                            // which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with the length-delimited type. If a
                                // DeviceInfo is already present, the new occurrence is merged into
                                // it rather than replacing it, following the protobuf rule for
                                // repeated embedded messages.
                                case 10: {
                                    DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                                    if (((bitField0_ & 1) == 1)) {
                                        subBuilder = deviceInfo_.toBuilder();
                                    }
                                    deviceInfo_ = input.readMessage(proto.api.DeviceInfoOuterClass.DeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(deviceInfo_);
                                        deviceInfo_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 1;
                                    break;
                                }
                                // For the text fields tags 18, 26, 34, 42 and 50, a later
                                // occurrence overwrites an earlier one and sets the matching bit.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 2;
                                    messageId_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 4;
                                    title_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 8;
                                    body_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 16;
                                    action_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 32;
                                    actionParams_ = s;
                                    break;
                                }
                                // Tag 56 is field 7 with the varint type and is read as a boolean.
                                case 56: {
                                    bitField0_ |= 64;
                                    silent_ = input.readBool();
                                    break;
                                }
                                // Unrecognized tags are kept in unknownFields by
                                // parseUnknownField; a false return, as for an end-group tag,
                                // stops the loop.
                                default: {
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Parse errors are rethrown unchecked, carrying this partly filled
                            // message through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is turned into InvalidProtocolBufferException
                            // with the same text first, so the wrapper always holds the one
                            // protobuf exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls through: parsing ends by returning the default instance.
                }
                // Serves direct requests for the shared empty instance, and is also the value the
                // parse branch ends with.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking creates the parser at most once; PARSER being volatile
                // lets other threads see it fully built.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (SelfPush.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<SelfPush>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * The shared empty message with every field unset; parseFrom, newBuilder,
         * getDefaultInstance and the clear methods' default text all rely on it.
         */
        private static final SelfPush DEFAULT_INSTANCE;

        static {
            SelfPush defaultInstance = new SelfPush();
            // Marked immutable before it is published so that shared uses of this instance cannot
            // change it.
            defaultInstance.makeImmutable();
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static SelfPush getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily by the GET_PARSER branch; volatile is needed for its double-checked
         * locking.
         */
        private static volatile Parser<SelfPush> PARSER;

        /**
         * Goes through getParserForType, which reaches the GET_PARSER branch of dynamicMethod.
         */
        public static Parser<SelfPush> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wraps one SelfPush in instance; each mutator calls copyOnWrite before changing it, so
         * the builder works on its own copy, and reads delegate directly without copying.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SelfPush, Builder> implements SelfPushOrBuilder {
            private Builder() {
                // Begins on DEFAULT_INSTANCE; the first mutator replaces it with a private copy
                // before changing anything.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            @Override
            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            /**
             * A null value still triggers copyOnWrite before the private setter throws
             * NullPointerException.
             */
            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                ((SelfPush) instance).setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(
                    DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                ((SelfPush) instance).setDeviceInfo(builderForValue);
                return this;
            }

            /**
             * Uses the same merge rule as the message's own mergeDeviceInfo: fields are merged
             * into an existing non-default value, otherwise value replaces it.
             */
            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                ((SelfPush) instance).mergeDeviceInfo(value);
                return this;
            }

            /**
             * After clearing, getDeviceInfo on this builder returns the default DeviceInfo.
             */
            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((SelfPush) instance).clearDeviceInfo();
                return this;
            }

            @Override
            public boolean hasMessageId() {
                return instance.hasMessageId();
            }

            @Override
            public java.lang.String getMessageId() {
                return instance.getMessageId();
            }

            @Override
            public ByteString getMessageIdBytes() {
                return instance.getMessageIdBytes();
            }

            public Builder setMessageId(
                    java.lang.String value) {
                copyOnWrite();
                ((SelfPush) instance).setMessageId(value);
                return this;
            }

            public Builder clearMessageId() {
                copyOnWrite();
                ((SelfPush) instance).clearMessageId();
                return this;
            }

            public Builder setMessageIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((SelfPush) instance).setMessageIdBytes(value);
                return this;
            }

            @Override
            public boolean hasTitle() {
                return instance.hasTitle();
            }

            @Override
            public java.lang.String getTitle() {
                return instance.getTitle();
            }

            @Override
            public ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            public Builder setTitle(
                    java.lang.String value) {
                copyOnWrite();
                ((SelfPush) instance).setTitle(value);
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                ((SelfPush) instance).clearTitle();
                return this;
            }

            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                ((SelfPush) instance).setTitleBytes(value);
                return this;
            }

            @Override
            public boolean hasBody() {
                return instance.hasBody();
            }

            @Override
            public java.lang.String getBody() {
                return instance.getBody();
            }

            @Override
            public ByteString getBodyBytes() {
                return instance.getBodyBytes();
            }

            public Builder setBody(
                    java.lang.String value) {
                copyOnWrite();
                ((SelfPush) instance).setBody(value);
                return this;
            }

            public Builder clearBody() {
                copyOnWrite();
                ((SelfPush) instance).clearBody();
                return this;
            }

            public Builder setBodyBytes(
                    ByteString value) {
                copyOnWrite();
                ((SelfPush) instance).setBodyBytes(value);
                return this;
            }

            @Override
            public boolean hasAction() {
                return instance.hasAction();
            }

            @Override
            public java.lang.String getAction() {
                return instance.getAction();
            }

            @Override
            public ByteString getActionBytes() {
                return instance.getActionBytes();
            }

            public Builder setAction(
                    java.lang.String value) {
                copyOnWrite();
                ((SelfPush) instance).setAction(value);
                return this;
            }

            public Builder clearAction() {
                copyOnWrite();
                ((SelfPush) instance).clearAction();
                return this;
            }

            public Builder setActionBytes(
                    ByteString value) {
                copyOnWrite();
                ((SelfPush) instance).setActionBytes(value);
                return this;
            }

            @Override
            public boolean hasActionParams() {
                return instance.hasActionParams();
            }

            @Override
            public java.lang.String getActionParams() {
                return instance.getActionParams();
            }

            @Override
            public ByteString getActionParamsBytes() {
                return instance.getActionParamsBytes();
            }

            public Builder setActionParams(
                    java.lang.String value) {
                copyOnWrite();
                ((SelfPush) instance).setActionParams(value);
                return this;
            }

            public Builder clearActionParams() {
                copyOnWrite();
                ((SelfPush) instance).clearActionParams();
                return this;
            }

            public Builder setActionParamsBytes(
                    ByteString value) {
                copyOnWrite();
                ((SelfPush) instance).setActionParamsBytes(value);
                return this;
            }

            @Override
            public boolean hasSilent() {
                return instance.hasSilent();
            }

            @Override
            public boolean getSilent() {
                return instance.getSilent();
            }
            
            /**
             * Setting false still marks silent present, which IS_INITIALIZED requires.
             */
            public Builder setSilent(boolean value) {
                copyOnWrite();
                ((SelfPush) instance).setSilent(value);
                return this;
            }

            public Builder clearSilent() {
                copyOnWrite();
                ((SelfPush) instance).clearSilent();
                return this;
            }
        }
    }


    /**
     * Read-only surface shared by SelfPush and its Builder, so code can read fields from either
     * one without knowing which it has.
     */
    public interface SelfPushOrBuilder extends MessageLiteOrBuilder {
        /**
         * Each has method reports the presence bit; the matching getter returns a default when the
         * bit is clear: the default DeviceInfo, the empty string, or false for silent.
         */
        boolean hasDeviceInfo();

        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        boolean hasMessageId();

        java.lang.String getMessageId();

        ByteString getMessageIdBytes();

        boolean hasTitle();

        java.lang.String getTitle();

        ByteString getTitleBytes();

        boolean hasBody();

        java.lang.String getBody();

        ByteString getBodyBytes();

        boolean hasAction();

        java.lang.String getAction();

        ByteString getActionBytes();

        boolean hasActionParams();

        java.lang.String getActionParams();

        ByteString getActionParamsBytes();
        
        boolean hasSilent();

        boolean getSilent();
    }
}
