/*
 * Defines the Lite protocol-buffer message Package with four optional fields (an Id enum, two
 * flags and an unsigned 64-bit number), plus its enum, read interface and builder. Each field's
 * presence is tracked by one bit in bitField0_, and the serializer, size calculator,
 * initialization check, merge visitor and stream parser all consult or set those bits. Instances
 * are built through Builder, which copies the message before each private setter runs. Parsing
 * goes through static parseFrom overloads, which hand DEFAULT_INSTANCE to the GeneratedMessageLite
 * helpers; those helpers then reach the per-operation switch in dynamicMethod.
 */
package proto.api;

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

public final class PackageOuterClass {
    private PackageOuterClass() {}

    /**
     * Package declares no extensions, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by Package and its Builder, so callers can query either one the same
     * way; each has-method reports presence separately from the getter's value.
     */
    public interface PackageOrBuilder extends MessageLiteOrBuilder {

        boolean hasId();

        Package.Id getId();

        boolean hasIsActive();

        boolean getIsActive();

        boolean hasExpirationDate();

        long getExpirationDate();

        boolean hasIsLifetime();

        boolean getIsLifetime();
    }

    public static final class Package extends GeneratedMessageLite<Package, Package.Builder> implements PackageOrBuilder {
        private Package() {
        }

        /**
         * Wire numbers for field 1. They are not contiguous and do not follow declaration order,
         * so use getNumber or forNumber and never ordinal().
         */
        public enum Id implements Internal.EnumLite {
            ELITE(1),
            DEDICATED(10),
            TURBO(11),
            TRIAL(15),
            ADS(13),
            VIRTUAL_LOCATION(12),
            FIVE_EXTRA_DEVICES(18),
            TRIALWARE(19),
            BUSINESS_MANAGER(20),
            BUSINESS_MEMBER(21);

            public static final int ELITE_VALUE = 1;
            public static final int DEDICATED_VALUE = 10;
            public static final int TURBO_VALUE = 11;
            public static final int TRIAL_VALUE = 15;
            public static final int ADS_VALUE = 13;
            public static final int VIRTUAL_LOCATION_VALUE = 12;
            public static final int FIVE_EXTRA_DEVICES_VALUE = 18;
            public static final int TRIALWARE_VALUE = 19;
            public static final int BUSINESS_MANAGER_VALUE = 20;
            public static final int BUSINESS_MEMBER_VALUE = 21;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static Id valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a wire number back to a constant and returns null for any number not listed,
             * for example 14 or 0. Callers treat null as an unrecognized value.
             */
            public static Id forNumber(int value) {
                switch (value) {
                    case 1: return ELITE;
                    case 10: return DEDICATED;
                    case 11: return TURBO;
                    case 12: return VIRTUAL_LOCATION;
                    case 13: return ADS;
                    case 15: return TRIAL;
                    case 18: return FIVE_EXTRA_DEVICES;
                    case 19: return TRIALWARE;
                    case 20: return BUSINESS_MANAGER;
                    case 21: return BUSINESS_MEMBER;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<Id> internalGetValueMap() {
                return internalValueMap;
            }
            /**
             * Lookup table handed to the protobuf runtime. It simply delegates to forNumber, so
             * both always agree.
             */
            private static final Internal.EnumLiteMap<Id> internalValueMap = new Internal.EnumLiteMap<Id>() {
                @Override
                public Id findValueByNumber(int number) { return Id.forNumber(number); }
            };

            private final int value;

            Id(int value) {
                this.value = value;
            }
        }

        /**
         * Presence bits: 0x1 marks id, 0x2 isActive, 0x4 expirationDate and 0x8 isLifetime. A
         * clear bit means the field is neither serialized nor reported by its has-method, whatever
         * the stored value is.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Starts at 1, the number of ELITE, so the default and cleared value matches getId's
         * fallback.
         */
        private int id_ = 1;
        public static final int IS_ACTIVE_FIELD_NUMBER = 2;
        private boolean isActive_;
        public static final int EXPIRATION_DATE_FIELD_NUMBER = 3;
        private long expirationDate_;
        public static final int IS_LIFETIME_FIELD_NUMBER = 4;
        private boolean isLifetime_;
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means missing id
         * and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public Id getId() {
            // id_ holds a raw number. If it ever fails to map to a constant, ELITE is returned
            // instead of null, so callers never see null.
            Id result = Id.forNumber(id_);
            return result == null ? Id.ELITE : result;
        }

        /**
         * Setting the presence bit before storing the number means hasId turns true even when the
         * value equals the default ELITE.
         */
        private void setId(Id value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            id_ = value.getNumber();
        }

        /**
         * Clears the presence bit and restores the default number 1, so a cleared message
         * serializes without field 1.
         */
        private void clearId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            id_ = 1;
        }

        @Override
        public boolean hasIsActive() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public boolean getIsActive() {
            return isActive_;
        }

        private void setIsActive(boolean value) {
            bitField0_ |= 0x00000002;
            isActive_ = value;
        }

        private void clearIsActive() {
            bitField0_ = (bitField0_ & ~0x00000002);
            isActive_ = false;
        }

        @Override
        public boolean hasExpirationDate() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public long getExpirationDate() {
            return expirationDate_;
        }

        /**
         * Stored as a signed Java long but written as uint64, so values above Long.MAX_VALUE
         * arrive here as negative numbers.
         */
        private void setExpirationDate(long value) {
            bitField0_ |= 0x00000004;
            expirationDate_ = value;
        }

        private void clearExpirationDate() {
            bitField0_ = (bitField0_ & ~0x00000004);
            expirationDate_ = 0L;
        }

        @Override
        public boolean hasIsLifetime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public boolean getIsLifetime() {
            return isLifetime_;
        }

        private void setIsLifetime(boolean value) {
            bitField0_ |= 0x00000008;
            isLifetime_ = value;
        }

        private void clearIsLifetime() {
            bitField0_ = (bitField0_ & ~0x00000008);
            isLifetime_ = false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, this.id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, this.isActive_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt64(3, this.expirationDate_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBool(4, this.isLifetime_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call; afterwards the cached total is
            // returned without recounting.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Example: id TURBO (11) costs one tag byte plus one varint byte, so 2 bytes.
                size += CodedOutputStream.computeEnumSize(1, this.id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBoolSize(2, this.isActive_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeUInt64Size(3, this.expirationDate_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBoolSize(4, this.isLifetime_);
            }
            size += this.unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom overloads hand DEFAULT_INSTANCE to the GeneratedMessageLite helpers, which
         * parse through dynamicMethod's MERGE_FROM_STREAM case.
         */
        public static Package parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Package parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Package parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Package parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Package parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Package parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can follow one another on the same stream.
         */
        public static Package parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Package parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Package parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Package parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the immutable default instance. The builder copies it before the first
         * change, so the shared default is never modified.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Package prototype) {
            // Copies every field that is present in the prototype onto a fresh builder, using the
            // merge path in VISIT.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Getters read straight from the wrapped instance. Each setter or clearer first calls
         * copyOnWrite, so a message already returned by build() is not altered by later builder
         * calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Package, Builder> implements PackageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasId() {
                return instance.hasId();
            }

            @Override
            public Id getId() {
                return instance.getId();
            }

            public Builder setId(Id value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            @Override
            public boolean hasIsActive() {
                return instance.hasIsActive();
            }

            @Override
            public boolean getIsActive() {
                return instance.getIsActive();
            }

            public Builder setIsActive(boolean value) {
                copyOnWrite();
                instance.setIsActive(value);
                return this;
            }

            public Builder clearIsActive() {
                copyOnWrite();
                instance.clearIsActive();
                return this;
            }

            @Override
            public boolean hasExpirationDate() {
                return instance.hasExpirationDate();
            }

            @Override
            public long getExpirationDate() {
                return instance.getExpirationDate();
            }

            public Builder setExpirationDate(long value) {
                copyOnWrite();
                instance.setExpirationDate(value);
                return this;
            }

            public Builder clearExpirationDate() {
                copyOnWrite();
                instance.clearExpirationDate();
                return this;
            }

            @Override
            public boolean hasIsLifetime() {
                return instance.hasIsLifetime();
            }

            @Override
            public boolean getIsLifetime() {
                return instance.getIsLifetime();
            }

            public Builder setIsLifetime(boolean value) {
                copyOnWrite();
                instance.setIsLifetime(value);
                return this;
            }

            public Builder clearIsLifetime() {
                copyOnWrite();
                instance.clearIsLifetime();
                return this;
            }
        }

        /**
         * Single entry point the Lite runtime calls for each operation; every case not handled
         * below ends in UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Package();
                }
                // id is the only field treated as required: a message is initialized exactly when
                // bit 0x1 is set.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The runtime passes whether the answer may be cached; when it is false the
                    // check runs again on every call.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasId()) {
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
                // No repeated or nested fields exist, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each visitInt/visitBoolean/visitLong call chooses between this value and other's
                // value based on both presence flags. The choice depends on which visitor is
                // passed in, for example merging or comparing.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Package other = (Package) arg1;
                    id_ = visitor.visitInt(hasId(), id_,
                            other.hasId(), other.id_);
                    isActive_ = visitor.visitBoolean(hasIsActive(), isActive_,
                            other.hasIsActive(), other.isActive_);
                    expirationDate_ = visitor.visitLong(hasExpirationDate(), expirationDate_,
                            other.hasExpirationDate(), other.expirationDate_);
                    isLifetime_ = visitor.visitBoolean(hasIsLifetime(), isLifetime_,
                            other.hasIsLifetime(), other.isLifetime_);
                    // Only a merge adds other's presence bits; afterwards a field counts as
                    // present if either side had it.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the end of input (tag 0) or an end-group tag, merging each
                // known field into this instance.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.readTag();
                            // Each tag is fieldNumber shifted left by 3, OR-ed with the wire type.
                            // All four fields are varints (type 0), so field 1 gives 8, field 2
                            // gives 16, field 3 gives 24 and field 4 gives 32.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // An unrecognized number, for example 14, is kept in unknown
                                    // fields rather than in id_, so hasId stays false but the
                                    // value still survives re-serialization.
                                    if (Id.forNumber(rawValue) == null) {
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000001;
                                        id_ = rawValue;
                                    }
                                    break;
                                }
                                // A later occurrence of the same tag overwrites the earlier value,
                                // so the last one in the stream wins.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    isActive_ = input.readBool();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    expirationDate_ = input.readUInt64();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    isLifetime_ = input.readBool();
                                    break;
                                }
                                // Fields with other numbers are stored as unknown fields. A false
                                // result means an end-group tag, which also stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps parse errors in an unchecked exception carrying the partly filled
                        // message, because dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first converted to InvalidProtocolBufferException
                        // so callers see the same exception type either way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: merging returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the volatile PARSER field creates the parser once,
                // even when several threads ask at the same time.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Package.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Package>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Shared immutable template: it is the prototype for new builders and parsers, and is
         * returned for IS_INITIALIZED success and after merging.
         */
        private static final Package DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Package();
            // Frozen before any use, so builders and parsers must copy it before writing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Package getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily in the GET_PARSER case; volatile so other threads see the fully
         * constructed parser.
         */
        private static volatile Parser<Package> PARSER;

        /**
         * Obtains the parser through the runtime, which reaches the GET_PARSER case above.
         */
        public static Parser<Package> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
