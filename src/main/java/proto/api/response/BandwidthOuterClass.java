/*
 * Defines an immutable wire-format message and its builder. The message holds a response status,
 * an ordered list of key-value entries, two booleans, two unsigned 64-bit counts, two unsigned
 * 32-bit ints and a timestamp. One bit mask, bitField0_, records which singular fields are
 * present. The has-methods, writeTo, getSerializedSize and the merge and parse paths all read that
 * mask. Parsing enters through the parseFrom overloads and runs in the MERGE_FROM_STREAM case of
 * dynamicMethod, while changes go through Builder, which copies its working instance before
 * calling the message's private mutators. A message counts as initialized when responseStatus is
 * present and both it and every last24Hours entry report initialized.
 */
package proto.api.response;

/**
 * Outer holder with no state of its own; it serves as the namespace for the message, its read
 * interface and its builder, plus an extension hook that does nothing.
 */
public final class BandwidthOuterClass {
    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private BandwidthOuterClass() { }
    /**
     * No extensions are declared for these messages, so calling this leaves the registry
     * unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view shared by the message and its Builder, so code that only reads can accept
     * either one; has-methods report presence from the bit mask, while get-methods fall back to
     * zero, false or a default instance when a field is absent.
     */
    public interface BandwidthOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * responseStatus is the one singular field whose absence makes IS_INITIALIZED fail.
         */
        boolean hasResponseStatus();
        proto.api.ResponseStatusOuterClass.ResponseStatus getResponseStatus();

        /**
         * The repeated field has no has-method; an empty list is how absence shows, and the count
         * and indexed getter read that same list.
         */
        java.util.List<proto.api.KeyValueOuterClass.KeyValue>
        getLast24HoursList();
        proto.api.KeyValueOuterClass.KeyValue getLast24Hours(int index);
        int getLast24HoursCount();

        boolean hasIsCooldownFeatureEnabled();
        boolean getIsCooldownFeatureEnabled();

        boolean hasIsCooldownActive();
        boolean getIsCooldownActive();

        boolean hasSoftLimitBytes();
        long getSoftLimitBytes();

        boolean hasCooldownMinutes();
        int getCooldownMinutes();

        boolean hasCooldownStartTime();
        proto.api.TimestampOuterClass.Timestamp getCooldownStartTime();

        boolean hasDataAfterCooldownBytes();
        long getDataAfterCooldownBytes();

        boolean hasTestGroupId();
        int getTestGroupId();
    }
    /**
     * Its mutators are all private and are reached only through Builder after copyOnWrite, or
     * through parsing in dynamicMethod, which fills a fresh instance.
     */
    public  static final class Bandwidth extends
            com.google.protobuf.GeneratedMessageLite<
                    Bandwidth, Bandwidth.Builder> implements
            BandwidthOrBuilder {
        private Bandwidth() {
        }
        /**
         * Presence bits for the eight singular fields: 0x01 responseStatus, 0x02
         * isCooldownFeatureEnabled, 0x04 isCooldownActive, 0x08 softLimitBytes, 0x10
         * cooldownMinutes, 0x20 cooldownStartTime, 0x40 dataAfterCooldownBytes and 0x80
         * testGroupId; the repeated last24Hours field has no bit.
         */
        private int bitField0_;
        /**
         * Cached outcome of the IS_INITIALIZED check: -1 means not yet computed, 0 means known
         * uninitialized and 1 means known initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field numbers are the identifiers used on the wire, so changing one breaks exchange with
         * any peer that still uses the old number.
         */
        public static final int RESPONSESTATUS_FIELD_NUMBER = 1;
        /**
         * Null means unset; readers get the default instance instead.
         */
        private proto.api.ResponseStatusOuterClass.ResponseStatus responseStatus_;
        public boolean hasResponseStatus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public proto.api.ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
            // Never returns null, because an unset field yields the shared default instance; use
            // hasResponseStatus to tell an absent status from an empty one.
            return responseStatus_ == null ? proto.api.ResponseStatusOuterClass.ResponseStatus.getDefaultInstance() : responseStatus_;
        }
        /**
         * Rejecting null up front ensures the presence bit is never set while the field is null.
         */
        private void setResponseStatus(proto.api.ResponseStatusOuterClass.ResponseStatus value) {
            if (value == null) {
                throw new NullPointerException();
            }
            responseStatus_ = value;
            bitField0_ |= 0x00000001;
        }
        private void setResponseStatus(
                proto.api.ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
            // build() on the nested builder throws if that message is not initialized, and a null
            // builder throws NullPointerException; in both cases the throw happens before the bit
            // is set.
            responseStatus_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }
        /**
         * Merges rather than replaces. If a non-default status is already held, the incoming
         * value's set fields overwrite the matching ones and its repeated fields append, through a
         * builder and buildPartial, which skips the required-field check; otherwise value is
         * adopted as it stands.
         */
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeResponseStatus(proto.api.ResponseStatusOuterClass.ResponseStatus value) {
            // Identity comparison against the shared empty default, which counts as nothing to
            // merge into; the annotation silences the warning about comparing references.
            if (responseStatus_ != null &&
                    responseStatus_ != proto.api.ResponseStatusOuterClass.ResponseStatus.getDefaultInstance()) {
                responseStatus_ =
                        proto.api.ResponseStatusOuterClass.ResponseStatus.newBuilder(responseStatus_).mergeFrom(value).buildPartial();
            } else {
                responseStatus_ = value;
            }
            bitField0_ |= 0x00000001;
        }
        /**
         * Nulling the field and dropping bit 0x01 sends the getter back to returning the default
         * instance.
         */
        private void clearResponseStatus() {  responseStatus_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int LAST_24_HOURS_FIELD_NUMBER = 2;
        /**
         * Starts as the shared empty list, which cannot be modified; the first mutation swaps in a
         * private copy through ensureLast24HoursIsMutable.
         */
        private com.google.protobuf.Internal.ProtobufList<proto.api.KeyValueOuterClass.KeyValue> last24Hours_ = emptyProtobufList();
        public java.util.List<proto.api.KeyValueOuterClass.KeyValue> getLast24HoursList() {
            // Returns the internal list itself; after MAKE_IMMUTABLE this list rejects changes,
            // and Builder wraps it as unmodifiable before handing it out.
            return last24Hours_;
        }
        public java.util.List<? extends proto.api.KeyValueOuterClass.KeyValueOrBuilder>
        getLast24HoursOrBuilderList() {
            return last24Hours_;
        }
        public int getLast24HoursCount() {
            return last24Hours_.size();
        }
        public proto.api.KeyValueOuterClass.KeyValue getLast24Hours(int index) {
            // Throws IndexOutOfBoundsException for any index outside 0 to count minus 1.
            return last24Hours_.get(index);
        }
        public proto.api.KeyValueOuterClass.KeyValueOrBuilder getLast24HoursOrBuilder(
                int index) {
            return last24Hours_.get(index);
        }
        /**
         * Copy on first write: a frozen or shared list is replaced by a modifiable copy, so every
         * list mutator below calls this first, or its change would hit the frozen list and throw.
         */
        private void ensureLast24HoursIsMutable() {
            com.google.protobuf.Internal.ProtobufList<proto.api.KeyValueOuterClass.KeyValue> tmp = last24Hours_;
            if (!tmp.isModifiable()) {
                last24Hours_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setLast24Hours(
                int index, proto.api.KeyValueOuterClass.KeyValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLast24HoursIsMutable();
            // set replaces an existing element, so index must be below the current count.
            last24Hours_.set(index, value);
        }
        private void setLast24Hours(
                int index, proto.api.KeyValueOuterClass.KeyValue.Builder builderForValue) {
            ensureLast24HoursIsMutable();
            last24Hours_.set(index, builderForValue.build());
        }
        private void addLast24Hours(proto.api.KeyValueOuterClass.KeyValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLast24HoursIsMutable();
            last24Hours_.add(value);
        }
        private void addLast24Hours(
                int index, proto.api.KeyValueOuterClass.KeyValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLast24HoursIsMutable();
            // Inserts at index and shifts later entries up; an index equal to the count appends.
            last24Hours_.add(index, value);
        }
        private void addLast24Hours(
                proto.api.KeyValueOuterClass.KeyValue.Builder builderForValue) {
            ensureLast24HoursIsMutable();
            last24Hours_.add(builderForValue.build());
        }
        private void addLast24Hours(
                int index, proto.api.KeyValueOuterClass.KeyValue.Builder builderForValue) {
            ensureLast24HoursIsMutable();
            last24Hours_.add(index, builderForValue.build());
        }
        private void addAllLast24Hours(
                Iterable<? extends proto.api.KeyValueOuterClass.KeyValue> values) {
            ensureLast24HoursIsMutable();
            // Appends in iteration order after any entries already present.
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, last24Hours_);
        }
        /**
         * Swaps in the shared empty list instead of clearing in place, so a list instance that may
         * be shared is left untouched.
         */
        private void clearLast24Hours() {
            last24Hours_ = emptyProtobufList();
        }
        private void removeLast24Hours(int index) {
            ensureLast24HoursIsMutable();
            // Removes by position; later entries shift down by one.
            last24Hours_.remove(index);
        }

        public static final int IS_COOLDOWN_FEATURE_ENABLED_FIELD_NUMBER = 3;
        /**
         * Primitive fields hold false or zero when unset, so only the bit in bitField0_ tells an
         * explicit false apart from an absent field.
         */
        private boolean isCooldownFeatureEnabled_;
        public boolean hasIsCooldownFeatureEnabled() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public boolean getIsCooldownFeatureEnabled() {
            return isCooldownFeatureEnabled_;
        }
        private void setIsCooldownFeatureEnabled(boolean value) {
            bitField0_ |= 0x00000002;
            isCooldownFeatureEnabled_ = value;
        }
        private void clearIsCooldownFeatureEnabled() {
            bitField0_ = (bitField0_ & ~0x00000002);
            isCooldownFeatureEnabled_ = false;
        }

        public static final int IS_COOLDOWN_ACTIVE_FIELD_NUMBER = 4;
        private boolean isCooldownActive_;
        public boolean hasIsCooldownActive() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public boolean getIsCooldownActive() {
            return isCooldownActive_;
        }
        private void setIsCooldownActive(boolean value) {
            bitField0_ |= 0x00000004;
            isCooldownActive_ = value;
        }
        private void clearIsCooldownActive() {
            bitField0_ = (bitField0_ & ~0x00000004);
            isCooldownActive_ = false;
        }

        public static final int SOFT_LIMIT_BYTES_FIELD_NUMBER = 5;
        /**
         * Sent as uint64 on the wire but stored in a signed long, so wire values from 2^63 upward
         * read back negative; for example, 2^63 appears as Long.MIN_VALUE.
         */
        private long softLimitBytes_;
        public boolean hasSoftLimitBytes() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getSoftLimitBytes() {
            return softLimitBytes_;
        }
        private void setSoftLimitBytes(long value) {
            bitField0_ |= 0x00000008;
            softLimitBytes_ = value;
        }
        private void clearSoftLimitBytes() {
            bitField0_ = (bitField0_ & ~0x00000008);
            softLimitBytes_ = 0L;
        }

        public static final int COOLDOWN_MINUTES_FIELD_NUMBER = 6;
        /**
         * Sent as uint32 but stored in a signed int, so wire values from 2^31 upward read back
         * negative.
         */
        private int cooldownMinutes_;
        public boolean hasCooldownMinutes() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getCooldownMinutes() {
            return cooldownMinutes_;
        }
        private void setCooldownMinutes(int value) {
            bitField0_ |= 0x00000010;
            cooldownMinutes_ = value;
        }
        private void clearCooldownMinutes() {
            bitField0_ = (bitField0_ & ~0x00000010);
            cooldownMinutes_ = 0;
        }

        public static final int COOLDOWN_START_TIME_FIELD_NUMBER = 7;
        /**
         * Uses the same null-means-unset scheme as responseStatus_, guarded by bit 0x20.
         */
        private proto.api.TimestampOuterClass.Timestamp cooldownStartTime_;
        public boolean hasCooldownStartTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public proto.api.TimestampOuterClass.Timestamp getCooldownStartTime() {
            return cooldownStartTime_ == null ? proto.api.TimestampOuterClass.Timestamp.getDefaultInstance() : cooldownStartTime_;
        }
        private void setCooldownStartTime(proto.api.TimestampOuterClass.Timestamp value) {
            if (value == null) {
                throw new NullPointerException();
            }
            cooldownStartTime_ = value;
            bitField0_ |= 0x00000020;
        }
        private void setCooldownStartTime(
                proto.api.TimestampOuterClass.Timestamp.Builder builderForValue) {
            cooldownStartTime_ = builderForValue.build();
            bitField0_ |= 0x00000020;
        }
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeCooldownStartTime(proto.api.TimestampOuterClass.Timestamp value) {
            if (cooldownStartTime_ != null &&
                    cooldownStartTime_ != proto.api.TimestampOuterClass.Timestamp.getDefaultInstance()) {
                cooldownStartTime_ =
                        proto.api.TimestampOuterClass.Timestamp.newBuilder(cooldownStartTime_).mergeFrom(value).buildPartial();
            } else {
                cooldownStartTime_ = value;
            }
            bitField0_ |= 0x00000020;
        }
        private void clearCooldownStartTime() {  cooldownStartTime_ = null;
            bitField0_ = (bitField0_ & ~0x00000020);
        }

        public static final int DATA_AFTER_COOLDOWN_BYTES_FIELD_NUMBER = 8;
        private long dataAfterCooldownBytes_;
        public boolean hasDataAfterCooldownBytes() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public long getDataAfterCooldownBytes() {
            return dataAfterCooldownBytes_;
        }
        private void setDataAfterCooldownBytes(long value) {
            bitField0_ |= 0x00000040;
            dataAfterCooldownBytes_ = value;
        }
        private void clearDataAfterCooldownBytes() {
            bitField0_ = (bitField0_ & ~0x00000040);
            dataAfterCooldownBytes_ = 0L;
        }

        public static final int TEST_GROUP_ID_FIELD_NUMBER = 9;
        /**
         * Also a uint32 on the wire, with the same signed-storage caveat as cooldownMinutes_.
         */
        private int testGroupId_;
        public boolean hasTestGroupId() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getTestGroupId() {
            return testGroupId_;
        }
        private void setTestGroupId(int value) {
            bitField0_ |= 0x00000080;
            testGroupId_ = value;
        }
        private void clearTestGroupId() {
            bitField0_ = (bitField0_ & ~0x00000080);
            testGroupId_ = 0;
        }

        /**
         * Writes only the present fields, in ascending field-number order, then any unknown fields
         * kept from parsing, so unrecognised data survives a read-write round trip.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getResponseStatus());
            }
            // Entries are not packed: three list entries produce three separate field-2 records,
            // each length-prefixed.
            for (int i = 0; i < last24Hours_.size(); i++) {
                output.writeMessage(2, last24Hours_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(3, isCooldownFeatureEnabled_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(4, isCooldownActive_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // writeUInt64 emits the long's bit pattern as an unsigned varint, so a negative
                // stored value takes the full 10 bytes.
                output.writeUInt64(5, softLimitBytes_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(6, cooldownMinutes_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(7, getCooldownStartTime());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeUInt64(8, dataAfterCooldownBytes_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeUInt32(9, testGroupId_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * The size is computed once and cached in memoizedSerializedSize, where -1 means not yet
         * computed, so any field change after the first call would leave a stale size.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each present field adds its tag plus its value. For example, softLimitBytes of 300
            // costs 1 tag byte (tag 40) plus 2 varint bytes, which is 3, and each boolean field
            // costs 2 bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getResponseStatus());
            }
            // Each entry costs one tag byte, a varint holding its length and the entry's own
            // serialized size.
            for (int i = 0; i < last24Hours_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, last24Hours_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(3, isCooldownFeatureEnabled_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(4, isCooldownActive_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(5, softLimitBytes_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(6, cooldownMinutes_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, getCooldownStartTime());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(8, dataAfterCooldownBytes_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(9, testGroupId_);
            }
            // Unknown fields are counted as well, so the total matches exactly what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype. The
         * library fills a new instance through MERGE_FROM_STREAM and throws
         * InvalidProtocolBufferException when the bytes are malformed or the required
         * responseStatus is missing.
         */
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed down to nested readMessage calls; with no extensions declared
         * here, it only matters for the nested types.
         */
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * The delimited form reads a varint length prefix before the message, which lets several
         * messages sit back to back in one stream.
         */
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * The CodedInputStream overloads let a caller reuse a stream that is already open.
         */
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static proto.api.response.BandwidthOuterClass.Bandwidth parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the immutable default instance; the builder's first write copies it.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges prototype through the VISIT case with the merge visitor, so its present fields
         * are copied and its presence bits are ORed in.
         */
        public static Builder newBuilder(proto.api.response.BandwidthOuterClass.Bandwidth prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end: each setter calls copyOnWrite before forwarding to the message's
         * private mutator, so a message already returned by build() is not altered by later
         * builder calls, while getters read the current instance directly.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        proto.api.response.BandwidthOuterClass.Bandwidth, Builder> implements
                proto.api.response.BandwidthOuterClass.BandwidthOrBuilder {
            private Builder() {
                // The library uses the default instance as the prototype for this builder's
                // working copy.
                super(DEFAULT_INSTANCE);
            }


            public boolean hasResponseStatus() {
                return instance.hasResponseStatus();
            }
            public proto.api.ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
                return instance.getResponseStatus();
            }
            public Builder setResponseStatus(proto.api.ResponseStatusOuterClass.ResponseStatus value) {
                copyOnWrite();
                // If the private setter throws NullPointerException, copyOnWrite has already run
                // but no field was changed.
                instance.setResponseStatus(value);
                return this;
            }
            public Builder setResponseStatus(
                    proto.api.ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
                copyOnWrite();
                instance.setResponseStatus(builderForValue);
                return this;
            }
            public Builder mergeResponseStatus(proto.api.ResponseStatusOuterClass.ResponseStatus value) {
                copyOnWrite();
                instance.mergeResponseStatus(value);
                return this;
            }
            public Builder clearResponseStatus() {  copyOnWrite();
                instance.clearResponseStatus();
                return this;
            }

            public java.util.List<proto.api.KeyValueOuterClass.KeyValue> getLast24HoursList() {
                // Wrapped as read-only so callers cannot change the instance's list without going
                // through copyOnWrite.
                return java.util.Collections.unmodifiableList(
                        instance.getLast24HoursList());
            }
            public int getLast24HoursCount() {
                return instance.getLast24HoursCount();
            }
            public proto.api.KeyValueOuterClass.KeyValue getLast24Hours(int index) {
                return instance.getLast24Hours(index);
            }
            public Builder setLast24Hours(
                    int index, proto.api.KeyValueOuterClass.KeyValue value) {
                copyOnWrite();
                instance.setLast24Hours(index, value);
                return this;
            }
            public Builder setLast24Hours(
                    int index, proto.api.KeyValueOuterClass.KeyValue.Builder builderForValue) {
                copyOnWrite();
                instance.setLast24Hours(index, builderForValue);
                return this;
            }
            public Builder addLast24Hours(proto.api.KeyValueOuterClass.KeyValue value) {
                copyOnWrite();
                instance.addLast24Hours(value);
                return this;
            }
            public Builder addLast24Hours(
                    int index, proto.api.KeyValueOuterClass.KeyValue value) {
                copyOnWrite();
                instance.addLast24Hours(index, value);
                return this;
            }
            public Builder addLast24Hours(
                    proto.api.KeyValueOuterClass.KeyValue.Builder builderForValue) {
                copyOnWrite();
                instance.addLast24Hours(builderForValue);
                return this;
            }
            public Builder addLast24Hours(
                    int index, proto.api.KeyValueOuterClass.KeyValue.Builder builderForValue) {
                copyOnWrite();
                instance.addLast24Hours(index, builderForValue);
                return this;
            }
            public Builder addAllLast24Hours(
                    Iterable<? extends proto.api.KeyValueOuterClass.KeyValue> values) {
                copyOnWrite();
                // Adds to the existing entries; call clearLast24Hours first to replace the whole
                // list.
                instance.addAllLast24Hours(values);
                return this;
            }
            public Builder clearLast24Hours() {
                copyOnWrite();
                instance.clearLast24Hours();
                return this;
            }
            public Builder removeLast24Hours(int index) {
                copyOnWrite();
                instance.removeLast24Hours(index);
                // The index refers to the current list, and the entries after it shift down by
                // one.
                return this;
            }

            public boolean hasIsCooldownFeatureEnabled() {
                return instance.hasIsCooldownFeatureEnabled();
            }
            public boolean getIsCooldownFeatureEnabled() {
                return instance.getIsCooldownFeatureEnabled();
            }
            public Builder setIsCooldownFeatureEnabled(boolean value) {
                copyOnWrite();
                instance.setIsCooldownFeatureEnabled(value);
                return this;
            }
            public Builder clearIsCooldownFeatureEnabled() {  copyOnWrite();
                instance.clearIsCooldownFeatureEnabled();
                return this;
            }

            public boolean hasIsCooldownActive() {
                return instance.hasIsCooldownActive();
            }
            public boolean getIsCooldownActive() {
                return instance.getIsCooldownActive();
            }
            public Builder setIsCooldownActive(boolean value) {
                copyOnWrite();
                instance.setIsCooldownActive(value);
                return this;
            }
            public Builder clearIsCooldownActive() {  copyOnWrite();
                instance.clearIsCooldownActive();
                return this;
            }

            public boolean hasSoftLimitBytes() {
                return instance.hasSoftLimitBytes();
            }
            public long getSoftLimitBytes() {
                return instance.getSoftLimitBytes();
            }
            /**
             * Any long is accepted; a negative value goes on the wire as a large unsigned number
             * taking 10 bytes.
             */
            public Builder setSoftLimitBytes(long value) {
                copyOnWrite();
                instance.setSoftLimitBytes(value);
                return this;
            }
            public Builder clearSoftLimitBytes() {  copyOnWrite();
                instance.clearSoftLimitBytes();
                return this;
            }

            public boolean hasCooldownMinutes() {
                return instance.hasCooldownMinutes();
            }
            public int getCooldownMinutes() {
                return instance.getCooldownMinutes();
            }
            /**
             * Any int is accepted; a negative value is sent as unsigned 32-bit and costs 5 bytes
             * after the tag.
             */
            public Builder setCooldownMinutes(int value) {
                copyOnWrite();
                instance.setCooldownMinutes(value);
                return this;
            }
            public Builder clearCooldownMinutes() {  copyOnWrite();
                instance.clearCooldownMinutes();
                return this;
            }

            public boolean hasCooldownStartTime() {
                return instance.hasCooldownStartTime();
            }
            public proto.api.TimestampOuterClass.Timestamp getCooldownStartTime() {
                return instance.getCooldownStartTime();
            }
            /**
             * Replaces any existing timestamp as a whole; mergeCooldownStartTime combines field by
             * field instead.
             */
            public Builder setCooldownStartTime(proto.api.TimestampOuterClass.Timestamp value) {
                copyOnWrite();
                instance.setCooldownStartTime(value);
                return this;
            }
            public Builder setCooldownStartTime(
                    proto.api.TimestampOuterClass.Timestamp.Builder builderForValue) {
                copyOnWrite();
                instance.setCooldownStartTime(builderForValue);
                return this;
            }
            public Builder mergeCooldownStartTime(proto.api.TimestampOuterClass.Timestamp value) {
                copyOnWrite();
                instance.mergeCooldownStartTime(value);
                return this;
            }
            public Builder clearCooldownStartTime() {  copyOnWrite();
                instance.clearCooldownStartTime();
                return this;
            }

            public boolean hasDataAfterCooldownBytes() {
                return instance.hasDataAfterCooldownBytes();
            }
            public long getDataAfterCooldownBytes() {
                return instance.getDataAfterCooldownBytes();
            }
            public Builder setDataAfterCooldownBytes(long value) {
                copyOnWrite();
                instance.setDataAfterCooldownBytes(value);
                return this;
            }
            public Builder clearDataAfterCooldownBytes() {  copyOnWrite();
                instance.clearDataAfterCooldownBytes();
                return this;
            }

            public boolean hasTestGroupId() {
                return instance.hasTestGroupId();
            }
            public int getTestGroupId() {
                return instance.getTestGroupId();
            }
            public Builder setTestGroupId(int value) {
                copyOnWrite();
                instance.setTestGroupId(value);
                return this;
            }
            public Builder clearTestGroupId() {  copyOnWrite();
                instance.clearTestGroupId();
                return this;
            }

        }
        /**
         * The single dispatch point the library calls for lifecycle work: new instances and
         * builders, the initialization check, freezing, visiting, stream parsing and parser
         * lookup; any other MethodToInvoke value ends in UnsupportedOperationException.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Returns an empty message whose list is still the shared empty list; builders and
                // parsers fill this copy.
                case NEW_MUTABLE_INSTANCE: {
                    return new proto.api.response.BandwidthOuterClass.Bandwidth();
                }
                case IS_INITIALIZED: {
                    // Answers through the return value: DEFAULT_INSTANCE marks initialized and
                    // null marks not initialized, and a cached 1 or 0 skips the checks below.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether to cache; when it is false, the answer is computed every
                    // time and memoizedIsInitialized is left alone.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // A message with, say, only softLimitBytes set fails here and returns null.
                    if (!hasResponseStatus()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (!getResponseStatus().isInitialized()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    // Every list entry must also report initialized; an empty list passes.
                    for (int i = 0; i < getLast24HoursCount(); i++) {
                        if(!getLast24Hours(i).isInitialized()) {
                            if (shouldMemoize) memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so that later writes throw; singular fields need no
                    // freezing because their setters are private.
                    last24Hours_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Walks every field, passing this message's value and other's value, and keeps
                    // what the visitor returns; the library uses this both for merging and for
                    // comparison.
                    Visitor visitor = (Visitor) arg0;
                    proto.api.response.BandwidthOuterClass.Bandwidth other = (proto.api.response.BandwidthOuterClass.Bandwidth) arg1;
                    // Message fields take no separate presence flag; null stands for absent.
                    responseStatus_ = visitor.visitMessage(responseStatus_, other.responseStatus_);
                    last24Hours_= visitor.visitList(last24Hours_, other.last24Hours_);
                    isCooldownFeatureEnabled_ = visitor.visitBoolean(
                            hasIsCooldownFeatureEnabled(), isCooldownFeatureEnabled_,
                            other.hasIsCooldownFeatureEnabled(), other.isCooldownFeatureEnabled_);
                    isCooldownActive_ = visitor.visitBoolean(
                            hasIsCooldownActive(), isCooldownActive_,
                            other.hasIsCooldownActive(), other.isCooldownActive_);
                    softLimitBytes_ = visitor.visitLong(
                            hasSoftLimitBytes(), softLimitBytes_,
                            other.hasSoftLimitBytes(), other.softLimitBytes_);
                    cooldownMinutes_ = visitor.visitInt(
                            hasCooldownMinutes(), cooldownMinutes_,
                            other.hasCooldownMinutes(), other.cooldownMinutes_);
                    cooldownStartTime_ = visitor.visitMessage(cooldownStartTime_, other.cooldownStartTime_);
                    dataAfterCooldownBytes_ = visitor.visitLong(
                            hasDataAfterCooldownBytes(), dataAfterCooldownBytes_,
                            other.hasDataAfterCooldownBytes(), other.dataAfterCooldownBytes_);
                    testGroupId_ = visitor.visitInt(
                            hasTestGroupId(), testGroupId_,
                            other.hasTestGroupId(), other.testGroupId_);
                    // Only a merge turns on the presence bits from other. For example, this with
                    // 0x01 and other with 0x08 end with 0x09; other visitors leave the bits as
                    // they were.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    // Reads tag after tag until the end of input or an end-group tag that
                    // parseUnknownField declines.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the message.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised fields are stored so writeTo can emit them
                                    // again; a false return marks an end-group tag, which ends
                                    // this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 shifted left three bits, ORed with wire type 2
                                // for length-delimited: (1 << 3) | 2.
                                case 10: {
                                    proto.api.ResponseStatusOuterClass.ResponseStatus.Builder subBuilder = null;
                                    // A second occurrence of field 1 is merged into the earlier
                                    // value rather than replacing it, matching the rule for
                                    // singular messages.
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = responseStatus_.toBuilder();
                                    }
                                    responseStatus_ = input.readMessage(proto.api.ResponseStatusOuterClass.ResponseStatus.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(responseStatus_);
                                        responseStatus_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                // Tag 18 is (2 << 3) | 2; each occurrence appends one entry, so
                                // the list keeps stream order.
                                case 18: {
                                    if (!last24Hours_.isModifiable()) {
                                        last24Hours_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(last24Hours_);
                                    }
                                    last24Hours_.add(
                                            input.readMessage(proto.api.KeyValueOuterClass.KeyValue.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 24 is (3 << 3) | 0, a varint; a later occurrence of the
                                // field overwrites an earlier one.
                                case 24: {
                                    bitField0_ |= 0x00000002;
                                    isCooldownFeatureEnabled_ = input.readBool();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000004;
                                    isCooldownActive_ = input.readBool();
                                    break;
                                }
                                // Tag 40 is (5 << 3) | 0; readUInt64 returns the raw 64 bits as a
                                // signed long.
                                case 40: {
                                    bitField0_ |= 0x00000008;
                                    softLimitBytes_ = input.readUInt64();
                                    break;
                                }
                                case 48: {
                                    bitField0_ |= 0x00000010;
                                    cooldownMinutes_ = input.readUInt32();
                                    break;
                                }
                                // Tag 58 is (7 << 3) | 2; a repeated occurrence merges into the
                                // earlier timestamp, the same way field 1 does.
                                case 58: {
                                    proto.api.TimestampOuterClass.Timestamp.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                        subBuilder = cooldownStartTime_.toBuilder();
                                    }
                                    cooldownStartTime_ = input.readMessage(proto.api.TimestampOuterClass.Timestamp.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(cooldownStartTime_);
                                        cooldownStartTime_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                                // Tag 64 is (8 << 3) | 0, read as the raw 64 bits.
                                case 64: {
                                    bitField0_ |= 0x00000040;
                                    dataAfterCooldownBytes_ = input.readUInt64();
                                    break;
                                }
                                // Tag 72 is (9 << 3) | 0, read as 32 unsigned bits into a signed
                                // int.
                                case 72: {
                                    bitField0_ |= 0x00000080;
                                    testGroupId_ = input.readUInt32();
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Wrapped in an unchecked exception because dynamicMethod declares
                            // none; the partly filled message is attached to the cause.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Plain I/O failures become InvalidProtocolBufferException with the
                            // same text and the partial message attached, then are wrapped the
                            // same way.
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // When the read loop ends, control falls through into this case and returns
                // DEFAULT_INSTANCE; the parsed data lives in this instance, not in the return
                // value.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on a volatile field, so concurrent first calls create
                    // only one parser.
                    if (PARSER == null) {    synchronized (proto.api.response.BandwidthOuterClass.Bandwidth.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * The shared empty, immutable message: prototype for builders and parsers, and the value
         * getDefaultInstance returns.
         */
        private static final proto.api.response.BandwidthOuterClass.Bandwidth DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Bandwidth();
            // Frozen right away so its shared empty list cannot be changed through any holder of
            // the default.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static proto.api.response.BandwidthOuterClass.Bandwidth getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Bandwidth> PARSER;

        /**
         * Goes through getParserForType, which reaches the GET_PARSER case and its lazily created
         * parser.
         */
        public static com.google.protobuf.Parser<Bandwidth> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
