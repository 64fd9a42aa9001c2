/*
 * Defines a protocol-buffers lite message that carries one connection entry, plus four enums for
 * its enum fields. Callers fill it through Builder, whose setters copy the message on write and
 * then call the message's private setters, which store the value and turn on that field's presence
 * bit in bitField0_. Serialization computes getSerializedSize first, because that pass stores the
 * packed-list lengths that writeTo then uses as length prefixes. Parsing, merging, freezing and
 * the initialization check all go through the single dispatch method dynamicMethod. Enum numbers
 * the enums do not know are kept as unknown fields rather than stored in the typed fields.
 */
package com.anchorfree;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class ConnectStringMessage {
    /**
     * The private constructor keeps the outer class from being instantiated; it only groups the
     * nested message and enum types.
     */
    private ConnectStringMessage() {
    }

    /**
     * The body is empty, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Declares no methods of its own; both ConnectString and its Builder implement it, so either
     * can be passed where a read view of the message is wanted.
     */
    public interface ConnectStringOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Message with explicit field presence: each singular field has a bit in bitField0_, and the
     * two repeated long lists have no bit and count as present when non-empty. Six fields (name,
     * port, timeout, network_platform, protocol_type and priority) must be present for the
     * IS_INITIALIZED check to pass.
     */
    public static final class ConnectString extends GeneratedMessageLite<ConnectString, ConnectString.Builder> implements ConnectStringOrBuilder {
        /**
         * Created lazily under a lock in GET_PARSER; volatile makes sure the double-checked read
         * there sees a fully built parser.
         */
        private static volatile Parser<ConnectString> PARSER;
        /**
         * Shared empty template: builders start from it, and dynamicMethod returns it as a
         * non-null "true" marker from IS_INITIALIZED.
         */
        private static final ConnectString DEFAULT_INSTANCE = new ConnectString();
        /**
         * Presence mask, one bit per singular field in declaration order: name 1, port 2, timeout
         * 4, network_platform 8, protocol_type 16, priority 32, session_guid 64, retries 128,
         * label 256, network_id 512, network_type 1024, client_version 2048,
         * connectstring_provider 4096, network_zone 8192.
         */
        private int bitField0_;
        private String name_ = "";
        private int port_;
        private int timeout_;
        /**
         * Enum fields are stored as their wire numbers, not as enum objects, so parsing only
         * writes numbers that the matching forNumber accepts.
         */
        private int network_platform_;
        private int protocol_type_;
        private int priority_;
        private String session_guid_ = "";
        /**
         * Starts as the library's shared empty list; any write path must first swap in a mutable
         * copy.
         */
        private Internal.LongList timestamps_ = emptyLongList();
        // Byte length of the packed timestamps, used as their length prefix.
        private int timestamps_memoizedSerializedSize = -1;
        private int retries_;
        private String label_ = "";
        private String network_id_ = "";
        private int network_type_;
        private int client_version_;
        private Internal.LongList ids_ = emptyLongList();
        // Byte length of the packed ids, used as their length prefix.
        private int ids_memoizedSerializedSize = -1;
        private int connectstring_provider_;
        private String network_zone_ = "";
        /**
         * Three-state cache for IS_INITIALIZED: -1 not yet checked, 0 a required field was
         * missing, 1 all six required fields were present.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // Freezes the template's lists, so that the mutable-copy checks run before anything
            // can append to them.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private so that instances come only from the template, the parser or a builder.
         */
        private ConnectString() {
        }

        public boolean hasName() {
            // Tests only bit 1; an explicitly set empty string still counts as present, while the
            // default "" with the bit clear does not.
            return (this.bitField0_ & 1) == 1;
        }

        public String getName() {
            return this.name_;
        }

        private void setName(String value) {
            // The null check comes before any change, so a null argument throws and leaves both
            // the presence bit and the old value as they were.
            if (value != null) {
                this.bitField0_ = 1 | this.bitField0_;
                this.name_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasPort() {
            return (this.bitField0_ & 2) == 2;
        }

        private void setPort(int value) {
            this.bitField0_ = 2 | this.bitField0_;
            this.port_ = value;
        }

        public boolean hasTimeout() {
            return (this.bitField0_ & 4) == 4;
        }

        private void setTimeout(int value) {
            this.bitField0_ = 4 | this.bitField0_;
            this.timeout_ = value;
        }

        public boolean hasNetwork_platform() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Stores value.getNumber(), e.g. NetworkPlatform WINDOWS becomes 2, and throws before any
         * change on null.
         */
        private void setNetwork_platform(NetworkPlatform value) {
            if (value != null) {
                this.bitField0_ = 8 | this.bitField0_;
                this.network_platform_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasProtocol_type() {
            return (this.bitField0_ & 16) == 16;
        }

        private void setProtocol_type(Protocol value) {
            if (value != null) {
                this.bitField0_ = 16 | this.bitField0_;
                this.protocol_type_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasPriority() {
            return (this.bitField0_ & 32) == 32;
        }

        private void setPriority(int value) {
            this.bitField0_ = 32 | this.bitField0_;
            this.priority_ = value;
        }

        public boolean hasSession_guid() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getSession_guid() {
            return this.session_guid_;
        }

        private void setSession_guid(String value) {
            if (value != null) {
                this.bitField0_ = 64 | this.bitField0_;
                this.session_guid_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Returns the live backing list, not a copy; once the message has been made immutable the
         * list rejects changes.
         */
        public List<Long> getTimestampsList() {
            return this.timestamps_;
        }

        private void ensureTimestampsIsMutable() {
            // Copies the list only when the current one is frozen, so that repeated additions on a
            // list that is already mutable do not copy it again each time.
            if (!this.timestamps_.isModifiable()) {
                this.timestamps_ = GeneratedMessageLite.mutableCopy(this.timestamps_);
            }
        }

        /**
         * Appends to the existing entries instead of replacing them; calling it twice with two
         * values each leaves four.
         */
        private void addAllTimestamps(Iterable<? extends Long> values) {
            ensureTimestampsIsMutable();
            AbstractMessageLite.addAll(values, this.timestamps_);
        }

        public boolean hasRetries() {
            return (this.bitField0_ & 128) == 128;
        }

        private void setRetries(int value) {
            this.bitField0_ = 128 | this.bitField0_;
            this.retries_ = value;
        }

        public boolean hasLabel() {
            return (this.bitField0_ & 256) == 256;
        }

        public String getLabel() {
            return this.label_;
        }

        private void setLabel(String value) {
            if (value != null) {
                this.bitField0_ = 256 | this.bitField0_;
                this.label_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasNetwork_id() {
            return (this.bitField0_ & 512) == 512;
        }

        public String getNetwork_id() {
            return this.network_id_;
        }

        private void setNetwork_id(String value) {
            if (value != null) {
                this.bitField0_ = 512 | this.bitField0_;
                this.network_id_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasNetwork_type() {
            return (this.bitField0_ & 1024) == 1024;
        }

        private void setNetwork_type(NetworkType value) {
            if (value != null) {
                this.bitField0_ = 1024 | this.bitField0_;
                this.network_type_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasClient_version() {
            return (this.bitField0_ & 2048) == 2048;
        }

        private void setClient_version(int value) {
            this.bitField0_ = 2048 | this.bitField0_;
            this.client_version_ = value;
        }

        /**
         * Same live-list rule as getTimestampsList.
         */
        public List<Long> getIdsList() {
            return this.ids_;
        }

        private void ensureIdsIsMutable() {
            if (!this.ids_.isModifiable()) {
                this.ids_ = GeneratedMessageLite.mutableCopy(this.ids_);
            }
        }

        private void addAllIds(Iterable<? extends Long> values) {
            ensureIdsIsMutable();
            AbstractMessageLite.addAll(values, this.ids_);
        }

        public boolean hasConnectstring_provider() {
            return (this.bitField0_ & 4096) == 4096;
        }

        /**
         * Accepts only Provider2 constants, so the stored number is always 0 or 1 when the bit is
         * set through this path.
         */
        private void setConnectstring_provider(Provider2 value) {
            if (value != null) {
                this.bitField0_ = 4096 | this.bitField0_;
                this.connectstring_provider_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasNetwork_zone() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public String getNetwork_zone() {
            return this.network_zone_;
        }

        /**
         * Field 16 is the only field whose tag needs two varint bytes, which the library size and
         * write helpers account for.
         */
        private void setNetwork_zone(String value) {
            if (value != null) {
                this.bitField0_ = 8192 | this.bitField0_;
                this.network_zone_ = value;
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills timestamps_memoizedSerializedSize and ids_memoizedSerializedSize, which the
            // packed prefixes below read; without this call they could still hold -1 on the first
            // write.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                // The first argument of each write call is the field number; the helper derives
                // the tag from it and the wire type.
                output.writeString(1, getName());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(2, this.port_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt32(3, this.timeout_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeEnum(4, this.network_platform_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeEnum(5, this.protocol_type_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeUInt32(6, this.priority_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeString(7, getSession_guid());
            }
            // Byte 66 is the tag for field 8 with wire type 2, the length-delimited form: (8 << 3)
            // | 2. It is written only when the list is non-empty, so an empty list produces no
            // bytes at all.
            if (getTimestampsList().size() > 0) {
                output.writeUInt32NoTag(66);
                output.writeUInt32NoTag(this.timestamps_memoizedSerializedSize);
            }
            // Each value is written as a raw 8-byte fixed64 with no per-element tag, matching the
            // packed prefix just written.
            for (int i = 0; i < this.timestamps_.size(); i++) {
                output.writeFixed64NoTag(this.timestamps_.getLong(i));
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeUInt32(9, this.retries_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeString(10, getLabel());
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeString(11, getNetwork_id());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeEnum(12, this.network_type_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.writeUInt32(13, this.client_version_);
            }
            if (getIdsList().size() > 0) {
                // Byte 114 is (14 << 3) | 2, the packed length-delimited tag for field 14.
                output.writeUInt32NoTag(114);
                output.writeUInt32NoTag(this.ids_memoizedSerializedSize);
            }
            for (int j = 0; j < this.ids_.size(); j++) {
                output.writeFixed64NoTag(this.ids_.getLong(j));
            }
            if ((this.bitField0_ & 4096) == 4096) {
                output.writeEnum(15, this.connectstring_provider_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.writeString(16, getNetwork_zone());
            }
            // Re-emits whatever the parser could not map, including out-of-range enum numbers
            // stored by mergeVarintField.
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call; after that the cached total is
            // returned without recounting.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeUInt32Size(2, this.port_);
            }
            if ((this.bitField0_ & 4) == 4) {
                i2 += CodedOutputStream.computeUInt32Size(3, this.timeout_);
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeEnumSize(4, this.network_platform_);
            }
            if ((this.bitField0_ & 16) == 16) {
                i2 += CodedOutputStream.computeEnumSize(5, this.protocol_type_);
            }
            if ((this.bitField0_ & 32) == 32) {
                i2 += CodedOutputStream.computeUInt32Size(6, this.priority_);
            }
            if ((this.bitField0_ & 64) == 64) {
                i2 += CodedOutputStream.computeStringSize(7, getSession_guid());
            }
            // Each fixed64 takes exactly 8 bytes, so 3 timestamps give dataSize 24.
            int dataSize = getTimestampsList().size() * 8;
            int size = i2 + dataSize;
            if (!getTimestampsList().isEmpty()) {
                // Adds one byte for tag 66 and the varint length of dataSize; with 24 that is 1 +
                // 1, so three timestamps cost 26 bytes.
                size = size + 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            // Saved even when the list is empty (as 0), because writeTo uses this value as the
            // packed length prefix.
            this.timestamps_memoizedSerializedSize = dataSize;
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeUInt32Size(9, this.retries_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeStringSize(10, getLabel());
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeStringSize(11, getNetwork_id());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeEnumSize(12, this.network_type_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeUInt32Size(13, this.client_version_);
            }
            // Same packed sizing as timestamps: 2 ids give 16 data bytes plus one tag byte and one
            // length byte, 18 in all.
            int dataSize2 = getIdsList().size() * 8;
            int size2 = size + dataSize2;
            if (!getIdsList().isEmpty()) {
                size2 = size2 + 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize2);
            }
            this.ids_memoizedSerializedSize = dataSize2;
            if ((this.bitField0_ & 4096) == 4096) {
                size2 += CodedOutputStream.computeEnumSize(15, this.connectstring_provider_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size2 += CodedOutputStream.computeStringSize(16, getNetwork_zone());
            }
            // The unknown fields are included so the total matches exactly what writeTo emits.
            int serializedSize = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        public static Builder newBuilder() {
            // Starts a builder from the empty template; the builder copies it before the first
            // change.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean isInitialized = true;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConnectString();
                case IS_INITIALIZED:
                    // A cached 1 or 0 answers at once without rechecking the fields.
                    byte isInitialized2 = this.memoizedIsInitialized;
                    if (isInitialized2 == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized2 == 0) {
                        return null;
                    }
                    // The caller decides whether the result may be cached in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Stops at the first required field missing, checked in field order; the
                    // optional fields and the lists are not checked.
                    if (!hasName()) {
                        isInitialized = false;
                    } else if (!hasPort()) {
                        isInitialized = false;
                    } else if (!hasTimeout()) {
                        isInitialized = false;
                    } else if (!hasNetwork_platform()) {
                        isInitialized = false;
                    } else if (!hasProtocol_type()) {
                        isInitialized = false;
                    } else if (!hasPriority()) {
                        isInitialized = false;
                    }
                    if (shouldMemoize) {
                        // Caches 1 or 0 so later checks take the fast path above.
                        this.memoizedIsInitialized = isInitialized ? (byte) 1 : 0;
                    }
                    // The lite convention here is a non-null result for initialized and null for
                    // not.
                    if (isInitialized) {
                        return DEFAULT_INSTANCE;
                    }
                    return null;
                case MAKE_IMMUTABLE:
                    // Only the two lists need freezing; the strings and ints are immutable values
                    // already.
                    this.timestamps_.makeImmutable();
                    this.ids_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // The visitor decides, per field, which value to keep from this message and
                    // from other, using both presence flags.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ConnectString other = (ConnectString) arg1;
                    this.name_ = visitor.visitString(hasName(), this.name_, other.hasName(), other.name_);
                    this.port_ = visitor.visitInt(hasPort(), this.port_, other.hasPort(), other.port_);
                    this.timeout_ = visitor.visitInt(hasTimeout(), this.timeout_, other.hasTimeout(), other.timeout_);
                    this.network_platform_ = visitor.visitInt(hasNetwork_platform(), this.network_platform_, other.hasNetwork_platform(), other.network_platform_);
                    this.protocol_type_ = visitor.visitInt(hasProtocol_type(), this.protocol_type_, other.hasProtocol_type(), other.protocol_type_);
                    this.priority_ = visitor.visitInt(hasPriority(), this.priority_, other.hasPriority(), other.priority_);
                    this.session_guid_ = visitor.visitString(hasSession_guid(), this.session_guid_, other.hasSession_guid(), other.session_guid_);
                    // Lists are combined by the visitor with no presence flags, since they have no
                    // bit in bitField0_.
                    this.timestamps_ = visitor.visitLongList(this.timestamps_, other.timestamps_);
                    this.retries_ = visitor.visitInt(hasRetries(), this.retries_, other.hasRetries(), other.retries_);
                    this.label_ = visitor.visitString(hasLabel(), this.label_, other.hasLabel(), other.label_);
                    this.network_id_ = visitor.visitString(hasNetwork_id(), this.network_id_, other.hasNetwork_id(), other.network_id_);
                    this.network_type_ = visitor.visitInt(hasNetwork_type(), this.network_type_, other.hasNetwork_type(), other.network_type_);
                    this.client_version_ = visitor.visitInt(hasClient_version(), this.client_version_, other.hasClient_version(), other.client_version_);
                    this.ids_ = visitor.visitLongList(this.ids_, other.ids_);
                    this.connectstring_provider_ = visitor.visitInt(hasConnectstring_provider(), this.connectstring_provider_, other.hasConnectstring_provider(), other.connectstring_provider_);
                    this.network_zone_ = visitor.visitString(hasNetwork_zone(), this.network_zone_, other.hasNetwork_zone(), other.network_zone_);
                    // Only a merge ORs in the other message's presence bits; with any other
                    // visitor the bits are left as they were.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    // Reads tag after tag into this instance until end of input or an end-group
                    // tag; the typed fields are filled in place and the return value is not the
                    // parsed data.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is (field number << 3) | wire type, e.g. 10 means field 1
                            // with wire type 2, 16 means field 2 as a varint.
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 means the input is exhausted, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Field 1, length-delimited string; a repeated field 1 simply
                                // overwrites the earlier value.
                                case 10: {
                                    String value = input.readString();
                                    this.bitField0_ |= 1;
                                    this.name_ = value;
                                    break;
                                }
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.port_ = input.readUInt32();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.timeout_ = input.readUInt32();
                                    break;
                                // A number that NetworkPlatform does not know, e.g. 7, is not
                                // stored in network_platform_ and leaves its bit clear; it is kept
                                // as an unknown varint for field 4 and written back by writeTo.
                                case 32: {
                                    int value = input.readEnum();
                                    if (NetworkPlatform.forNumber(value) == null) {
                                        super.mergeVarintField(4, value);
                                    } else {
                                        this.bitField0_ |= 8;
                                        this.network_platform_ = value;
                                    }
                                    break;
                                }
                                case 40: {
                                    int value = input.readEnum();
                                    if (Protocol.forNumber(value) == null) {
                                        super.mergeVarintField(5, value);
                                    } else {
                                        this.bitField0_ |= 16;
                                        this.protocol_type_ = value;
                                    }
                                    break;
                                }
                                case 48:
                                    this.bitField0_ |= 32;
                                    this.priority_ = input.readUInt32();
                                    break;
                                case 58: {
                                    String value = input.readString();
                                    this.bitField0_ |= 64;
                                    this.session_guid_ = value;
                                    break;
                                }
                                // Tag 65 is field 8 with wire type 1, a single unpacked fixed64;
                                // accepting it lets the parser read both the packed and the
                                // unpacked encoding.
                                case 65:
                                    if (!this.timestamps_.isModifiable()) {
                                        this.timestamps_ = GeneratedMessageLite.mutableCopy(this.timestamps_);
                                    }
                                    this.timestamps_.addLong(input.readFixed64());
                                    break;
                                case 66: {
                                    // Packed form: a length prefix followed by fixed64 values.
                                    int byteLimit = input.readRawVarint32();
                                    int limit = input.pushLimit(byteLimit);
                                    // Preallocates once for the whole run: with 2 entries already
                                    // present and a 24-byte block, capacity becomes 2 + 24/8 = 5.
                                    if (!this.timestamps_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        int size = this.timestamps_.size();
                                        this.timestamps_ = this.timestamps_.mutableCopyWithCapacity(size + byteLimit / 8);
                                    }
                                    // pushLimit makes getBytesUntilLimit count down to the end of
                                    // this block, so the loop reads exactly byteLimit / 8 values.
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.timestamps_.addLong(input.readFixed64());
                                    }
                                    // Restores the outer limit so that the tags after the block
                                    // are read normally.
                                    input.popLimit(limit);
                                    break;
                                }
                                case 72:
                                    this.bitField0_ |= 128;
                                    this.retries_ = input.readUInt32();
                                    break;
                                case 82: {
                                    String value = input.readString();
                                    this.bitField0_ |= 256;
                                    this.label_ = value;
                                    break;
                                }
                                case 90: {
                                    String value = input.readString();
                                    this.bitField0_ |= 512;
                                    this.network_id_ = value;
                                    break;
                                }
                                case 96: {
                                    int value = input.readEnum();
                                    if (NetworkType.forNumber(value) == null) {
                                        super.mergeVarintField(12, value);
                                    } else {
                                        this.bitField0_ |= 1024;
                                        this.network_type_ = value;
                                    }
                                    break;
                                }
                                case 104:
                                    this.bitField0_ |= 2048;
                                    this.client_version_ = input.readUInt32();
                                    break;
                                // Tag 113 is (14 << 3) | 1, one unpacked fixed64 for ids.
                                case 113:
                                    if (!this.ids_.isModifiable()) {
                                        this.ids_ = GeneratedMessageLite.mutableCopy(this.ids_);
                                    }
                                    this.ids_.addLong(input.readFixed64());
                                    break;
                                case 114: {
                                    // Packed form: a length prefix followed by fixed64 values.
                                    int byteLimit = input.readRawVarint32();
                                    int limit = input.pushLimit(byteLimit);
                                    // Same preallocation as timestamps: existing size plus
                                    // byteLimit / 8.
                                    if (!this.ids_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        int size = this.ids_.size();
                                        this.ids_ = this.ids_.mutableCopyWithCapacity(size + byteLimit / 8);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.ids_.addLong(input.readFixed64());
                                    }
                                    input.popLimit(limit);
                                    break;
                                }
                                case 120: {
                                    int value = input.readEnum();
                                    // Numbers outside 0 and 1 are kept as unknown data for field
                                    // 15, not stored.
                                    if (Provider2.forNumber(value) == null) {
                                        super.mergeVarintField(15, value);
                                    } else {
                                        this.bitField0_ |= 4096;
                                        this.connectstring_provider_ = value;
                                    }
                                    break;
                                }
                                // Tag 130 is (16 << 3) | 2; its varint takes two bytes, which
                                // readTag decodes into this single value.
                                case 130: {
                                    String value = input.readString();
                                    this.bitField0_ |= 8192;
                                    this.network_zone_ = value;
                                    break;
                                }
                                default:
                                    // Unrecognized tags are kept in unknownFields; a false result,
                                    // as for an end-group tag, stops parsing.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            InvalidProtocolBufferException invalidProtocolBufferException = e;
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // travels as the cause of a RuntimeException, with the partly filled
                            // message attached.
                            throw new RuntimeException(invalidProtocolBufferException.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are turned into an InvalidProtocolBufferException
                            // carrying the same message, then wrapped the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Returned only as a non-null marker; the parsed values live in this instance.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized read avoids the lock once the
                    // parser exists, and the second read stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (ConnectString.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Wraps a private instance; every setter first calls copyOnWrite so that a message already
         * handed out by this builder is never changed by later calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ConnectString, Builder> implements ConnectStringOrBuilder {
            private Builder() {
                // Begins from the shared template; the first setter call replaces it with a
                // private copy before writing.
                super(ConnectString.DEFAULT_INSTANCE);
            }

            public Builder setName(String value) {
                // Copy first, then delegate: the private setter does the null check and sets the
                // presence bit.
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder setPort(int value) {
                copyOnWrite();
                instance.setPort(value);
                return this;
            }

            public Builder setTimeout(int value) {
                copyOnWrite();
                instance.setTimeout(value);
                return this;
            }

            public Builder setNetwork_platform(NetworkPlatform value) {
                copyOnWrite();
                instance.setNetwork_platform(value);
                return this;
            }

            public Builder setProtocol_type(Protocol value) {
                copyOnWrite();
                instance.setProtocol_type(value);
                return this;
            }

            public Builder setPriority(int value) {
                copyOnWrite();
                instance.setPriority(value);
                return this;
            }

            public Builder setSession_guid(String value) {
                copyOnWrite();
                instance.setSession_guid(value);
                return this;
            }

            public Builder addAllTimestamps(Iterable<? extends Long> values) {
                // Appends to the builder's copy; copyOnWrite runs before
                // ensureTimestampsIsMutable, so the template's frozen list is never touched.
                copyOnWrite();
                instance.addAllTimestamps(values);
                return this;
            }

            public Builder setRetries(int value) {
                copyOnWrite();
                instance.setRetries(value);
                return this;
            }

            public Builder setLabel(String value) {
                copyOnWrite();
                instance.setLabel(value);
                return this;
            }

            public Builder setNetwork_id(String value) {
                copyOnWrite();
                instance.setNetwork_id(value);
                return this;
            }

            public Builder setNetwork_type(NetworkType value) {
                copyOnWrite();
                instance.setNetwork_type(value);
                return this;
            }

            public Builder setClient_version(int value) {
                copyOnWrite();
                instance.setClient_version(value);
                return this;
            }

            public Builder addAllIds(Iterable<? extends Long> values) {
                // Same copy-then-append order as addAllTimestamps.
                copyOnWrite();
                instance.addAllIds(values);
                return this;
            }

            public Builder setConnectstring_provider(Provider2 value) {
                copyOnWrite();
                instance.setConnectstring_provider(value);
                return this;
            }

            public Builder setNetwork_zone(String value) {
                copyOnWrite();
                instance.setNetwork_zone(value);
                return this;
            }
        }

        /**
         * Enum for field 15 with wire numbers 0 and 1; the int constants mirror those numbers for
         * use where an int is needed.
         */
        public enum Provider2 implements Internal.EnumLite {
            HSS(0),
            COMSCORE(1);
            
            public static final int COMSCORE_VALUE = 1;
            public static final int HSS_VALUE = 0;
            /**
             * Lookup from a wire number to a constant, delegating to forNumber, so unknown numbers
             * map to null.
             */
            private static final Internal.EnumLiteMap<Provider2> internalValueMap = new Internal.EnumLiteMap<Provider2>() {
                @Override
                public Provider2 findValueByNumber(int number) {
                    return Provider2.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static Provider2 valueOf(int value2) {
                return forNumber(value2);
            }

            /**
             * Returns null instead of throwing for any number other than 0 or 1; the parser relies
             * on that null to route the value to unknown fields.
             */
            public static Provider2 forNumber(int value2) {
                if (value2 == 0) {
                    return HSS;
                }
                if (value2 != 1) {
                    return null;
                }
                return COMSCORE;
            }

            public static Internal.EnumLiteMap<Provider2> internalGetValueMap() {
                return internalValueMap;
            }

            private Provider2(int value2) {
                this.value = value2;
            }
        }

        /**
         * Enum for field 5 with wire numbers 0 through 4; the numbers, not the ordinals, go on the
         * wire.
         */
        public enum Protocol implements Internal.EnumLite {
            OVPN_UDP(0),
            OVPN_TCP(1),
            PROXY(2),
            IPSEC(3),
            HYDRA(4);
            
            public static final int HYDRA_VALUE = 4;
            public static final int IPSEC_VALUE = 3;
            public static final int OVPN_TCP_VALUE = 1;
            public static final int OVPN_UDP_VALUE = 0;
            public static final int PROXY_VALUE = 2;
            private static final Internal.EnumLiteMap<Protocol> internalValueMap = new Internal.EnumLiteMap<Protocol>() {
                @Override
                public Protocol findValueByNumber(int number) {
                    return Protocol.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static Protocol valueOf(int value2) {
                return forNumber(value2);
            }

            /**
             * Maps 0 to 4 to their constants and any other number, negative ones included, to
             * null.
             */
            public static Protocol forNumber(int value2) {
                if (value2 == 0) {
                    return OVPN_UDP;
                }
                if (value2 == 1) {
                    return OVPN_TCP;
                }
                if (value2 == 2) {
                    return PROXY;
                }
                if (value2 == 3) {
                    return IPSEC;
                }
                if (value2 != 4) {
                    return null;
                }
                return HYDRA;
            }

            public static Internal.EnumLiteMap<Protocol> internalGetValueMap() {
                return internalValueMap;
            }

            private Protocol(int value2) {
                this.value = value2;
            }
        }

        /**
         * Enum for field 4 with wire numbers 0 through 3.
         */
        public enum NetworkPlatform implements Internal.EnumLite {
            ANDROID(0),
            IPHONE(1),
            WINDOWS(2),
            MAC(3);
            
            public static final int ANDROID_VALUE = 0;
            public static final int IPHONE_VALUE = 1;
            public static final int MAC_VALUE = 3;
            public static final int WINDOWS_VALUE = 2;
            private static final Internal.EnumLiteMap<NetworkPlatform> internalValueMap = new Internal.EnumLiteMap<NetworkPlatform>() {
                @Override
                public NetworkPlatform findValueByNumber(int number) {
                    return NetworkPlatform.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static NetworkPlatform valueOf(int value2) {
                return forNumber(value2);
            }

            /**
             * Maps 0 to 3 to their constants; anything else gives null, which leaves
             * network_platform unset when parsing.
             */
            public static NetworkPlatform forNumber(int value2) {
                if (value2 == 0) {
                    return ANDROID;
                }
                if (value2 == 1) {
                    return IPHONE;
                }
                if (value2 == 2) {
                    return WINDOWS;
                }
                if (value2 != 3) {
                    return null;
                }
                return MAC;
            }

            public static Internal.EnumLiteMap<NetworkPlatform> internalGetValueMap() {
                return internalValueMap;
            }

            private NetworkPlatform(int value2) {
                this.value = value2;
            }
        }

        /**
         * Enum for field 12 with wire numbers 0 through 2.
         */
        public enum NetworkType implements Internal.EnumLite {
            WIFI(0),
            LAN(1),
            CELLULAR(2);
            
            public static final int CELLULAR_VALUE = 2;
            public static final int LAN_VALUE = 1;
            public static final int WIFI_VALUE = 0;
            private static final Internal.EnumLiteMap<NetworkType> internalValueMap = new Internal.EnumLiteMap<NetworkType>() {
                @Override
                public NetworkType findValueByNumber(int number) {
                    return NetworkType.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static NetworkType valueOf(int value2) {
                return forNumber(value2);
            }

            /**
             * Maps 0 to 2 to their constants and any other number to null, so a value such as 5 is
             * kept as an unknown field.
             */
            public static NetworkType forNumber(int value2) {
                if (value2 == 0) {
                    return WIFI;
                }
                if (value2 == 1) {
                    return LAN;
                }
                if (value2 != 2) {
                    return null;
                }
                return CELLULAR;
            }

            public static Internal.EnumLiteMap<NetworkType> internalGetValueMap() {
                return internalValueMap;
            }

            private NetworkType(int value2) {
                this.value = value2;
            }
        }
    }
}
