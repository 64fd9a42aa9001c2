/*
 * Holds a protocol-buffer-lite message describing an upsell offer: a `Type` enum plus session,
 * currency, lifetime flag, duration in months and four price strings. Callers build an instance
 * through `UpsellData.Builder`, or parse one from bytes or streams through the static `parseFrom`
 * overloads. Either way, `dynamicMethod` is the single entry point the protobuf runtime calls to
 * create, merge, parse and look up the parser. Each field's presence is tracked in one shared bit
 * mask, `bitField0_`. That mask decides what `writeTo` emits and what `getSerializedSize` counts,
 * so setters, clearers, the stream parser and the merge visitor must all keep it in step with the
 * field values.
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

/**
 * Outer holder for the message class, its builder, its enum and the read-only interface they
 * share; the private constructor keeps it from being instantiated.
 */
public final class UpsellDataOuterClass {
    private UpsellDataOuterClass() {
    }

    /**
     * The body is empty, so the registry passed in is left unchanged; no extensions are declared
     * for this message.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Immutable-from-outside message: every mutator is private and reached only through `Builder`,
     * which copies the instance before writing. Absent fields read as their defaults (`SPEED`,
     * empty string, `false`, 0), so callers must use the `has` methods to tell "unset" from "set
     * to the default".
     */
    public static final class UpsellData extends GeneratedMessageLite<UpsellData, UpsellData.Builder> implements UpsellDataOrBuilder {
        /**
         * Field numbers fixed on the wire; each is combined with a wire type to form the tags
         * matched in the parse switch (field number × 8 + wire type) and passed to the write and
         * size calls.
         */
        public static final int CURRENCY_FIELD_NUMBER = 3;
        public static final int DURATION_MONTHS_FIELD_NUMBER = 5;
        public static final int IS_LIFETIME_FIELD_NUMBER = 4;
        public static final int PRICE_FORMATTED_FIELD_NUMBER = 7;
        public static final int PRICE_PER_MONTH_FORMATTED_FIELD_NUMBER = 9;
        public static final int PRICE_PER_MONTH_RAW_FIELD_NUMBER = 8;
        public static final int PRICE_RAW_FIELD_NUMBER = 6;
        public static final int SESSION_ID_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Shared template that every parse and every new builder starts from; it is frozen in the
         * static block below, so it must never be mutated directly.
         */
        private static final UpsellData DEFAULT_INSTANCE = new UpsellData();
        /**
         * Built lazily on the first `GET_PARSER` request; `volatile` makes the double-checked
         * locking in `dynamicMethod` publish a fully constructed parser to other threads.
         */
        private static volatile Parser<UpsellData> PARSER;
        /**
         * Presence mask with one bit per field: 1 type, 2 sessionId, 4 currency, 8 isLifetime, 16
         * durationMonths, 32 priceRaw, 64 priceFormatted, 128 pricePerMonthRaw, 256
         * pricePerMonthFormatted.
         */
        private int bitField0_;
        private int durationMonths_;
        private boolean isLifetime_;
        /**
         * Starts at 1 rather than 0 so that the unset value already maps to `SPEED`, the same
         * fallback `getType` returns and the value `clearType` restores.
         */
        private int type_ = 1;
        private String sessionId_ = "";
        private String currency_ = "";
        private String priceRaw_ = "";
        private String priceFormatted_ = "";
        private String pricePerMonthRaw_ = "";
        private String pricePerMonthFormatted_ = "";

        static {
            // Freezes the template so that builders and parsers copy it instead of writing into
            // it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UpsellData() {
        }

        /**
         * Decodes a whole buffer as one message starting from the default instance; malformed
         * input raises `InvalidProtocolBufferException`, and fields absent from the bytes keep
         * their defaults with their presence bits unset.
         */
        public static UpsellData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the plain overload; the registry is forwarded to the runtime, though this
         * message declares no extensions for it to resolve.
         */
        public static UpsellData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpsellData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpsellData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message, so the stream must hold nothing after
         * the message; use `parseDelimitedFrom` when several messages share one stream.
         */
        public static UpsellData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpsellData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes and reads only that many, which
         * lets a caller read consecutive messages from one stream.
         */
        public static UpsellData parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UpsellData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpsellData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpsellData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a fresh builder over a copy of the default instance, so changes never reach
         * `DEFAULT_INSTANCE`.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the defaults and then merges the prototype; only fields whose presence bit
         * is set in the prototype are copied, and their bits are carried over by the merge
         * visitor.
         */
        public static Builder newBuilder(UpsellData prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static UpsellData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Delegates to `dynamicMethod(GET_PARSER)`, which creates the shared parser on first use.
         */
        public static Parser<UpsellData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Checks bit 1 of the mask; true only after `setType` or after a parsed tag 8 whose value
         * is a known enum number.
         */
        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Maps the stored number back to the enum; any number `forNumber` does not know yields
         * `SPEED`. For example, a stored 2 returns `DEVICE`, while a stored 7 returns `SPEED`.
         */
        public Type getType() {
            Type result = Type.forNumber(this.type_);
            return result == null ? Type.SPEED : result;
        }

        /**
         * Stores the enum's number rather than the enum itself, matching how parsing and the
         * visitor handle `type_`; null is rejected before the mask or the field changes.
         */
        private void setType(Type value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.type_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * `-2` is every bit except bit 0, so `bitField0_ & -2` clears only the type flag: for
         * example, a mask of 0b111 becomes 0b110.
         */
        private void clearType() {
            this.bitField0_ &= -2;
            this.type_ = 1;
        }

        public boolean hasSessionId() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getSessionId() {
            return this.sessionId_;
        }

        /**
         * Encodes the string to UTF-8 on each call, producing a new `ByteString` every time;
         * nothing is cached.
         */
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(this.sessionId_);
        }

        private void setSessionId(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.sessionId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * `-3` clears bit 2 only, and the value is reset to the default instance's value, the
         * empty string.
         */
        private void clearSessionId() {
            this.bitField0_ &= -3;
            this.sessionId_ = getDefaultInstance().getSessionId();
        }

        /**
         * Decodes the bytes as UTF-8 and marks the field present; bytes that are not valid UTF-8
         * are decoded by `toStringUtf8` with replacement characters rather than rejected.
         */
        private void setSessionIdBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.sessionId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasCurrency() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getCurrency() {
            return this.currency_;
        }

        public ByteString getCurrencyBytes() {
            return ByteString.copyFromUtf8(this.currency_);
        }

        private void setCurrency(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.currency_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearCurrency() {
            this.bitField0_ &= -5;
            this.currency_ = getDefaultInstance().getCurrency();
        }

        private void setCurrencyBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.currency_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasIsLifetime() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean getIsLifetime() {
            return this.isLifetime_;
        }

        /**
         * Setting `false` still raises bit 8, so `hasIsLifetime` becomes true and `writeTo` emits
         * an explicit `false`; only `clearIsLifetime` makes the field absent again.
         */
        private void setIsLifetime(boolean value) {
            this.bitField0_ |= 8;
            this.isLifetime_ = value;
        }

        private void clearIsLifetime() {
            this.bitField0_ &= -9;
            this.isLifetime_ = false;
        }

        public boolean hasDurationMonths() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getDurationMonths() {
            return this.durationMonths_;
        }

        /**
         * Any int is accepted. Because `writeTo` sends it as uint32, a negative value such as -1
         * goes on the wire as 4294967295 in five bytes, and `readUInt32` turns it back into -1.
         */
        private void setDurationMonths(int value) {
            this.bitField0_ |= 16;
            this.durationMonths_ = value;
        }

        private void clearDurationMonths() {
            this.bitField0_ &= -17;
            this.durationMonths_ = 0;
        }

        public boolean hasPriceRaw() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getPriceRaw() {
            return this.priceRaw_;
        }

        public ByteString getPriceRawBytes() {
            return ByteString.copyFromUtf8(this.priceRaw_);
        }

        private void setPriceRaw(String value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.priceRaw_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPriceRaw() {
            this.bitField0_ &= -33;
            this.priceRaw_ = getDefaultInstance().getPriceRaw();
        }

        private void setPriceRawBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.priceRaw_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasPriceFormatted() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getPriceFormatted() {
            return this.priceFormatted_;
        }

        public ByteString getPriceFormattedBytes() {
            return ByteString.copyFromUtf8(this.priceFormatted_);
        }

        private void setPriceFormatted(String value) {
            if (value != null) {
                this.bitField0_ |= 64;
                this.priceFormatted_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPriceFormatted() {
            this.bitField0_ &= -65;
            this.priceFormatted_ = getDefaultInstance().getPriceFormatted();
        }

        private void setPriceFormattedBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 64;
                this.priceFormatted_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasPricePerMonthRaw() {
            return (this.bitField0_ & 128) == 128;
        }

        public String getPricePerMonthRaw() {
            return this.pricePerMonthRaw_;
        }

        public ByteString getPricePerMonthRawBytes() {
            return ByteString.copyFromUtf8(this.pricePerMonthRaw_);
        }

        private void setPricePerMonthRaw(String value) {
            if (value != null) {
                this.bitField0_ |= 128;
                this.pricePerMonthRaw_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPricePerMonthRaw() {
            this.bitField0_ &= -129;
            this.pricePerMonthRaw_ = getDefaultInstance().getPricePerMonthRaw();
        }

        private void setPricePerMonthRawBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 128;
                this.pricePerMonthRaw_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public boolean hasPricePerMonthFormatted() {
            return (this.bitField0_ & 256) == 256;
        }

        public String getPricePerMonthFormatted() {
            return this.pricePerMonthFormatted_;
        }

        public ByteString getPricePerMonthFormattedBytes() {
            return ByteString.copyFromUtf8(this.pricePerMonthFormatted_);
        }

        private void setPricePerMonthFormatted(String value) {
            if (value != null) {
                this.bitField0_ |= 256;
                this.pricePerMonthFormatted_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPricePerMonthFormatted() {
            this.bitField0_ &= -257;
            this.pricePerMonthFormatted_ = getDefaultInstance().getPricePerMonthFormatted();
        }

        private void setPricePerMonthFormattedBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 256;
                this.pricePerMonthFormatted_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Writes only the fields whose presence bit is set, in ascending field-number order, and
         * then appends any unknown fields kept from parsing. The bytes written must add up to
         * `getSerializedSize`, so any change here needs the same change there.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getSessionId());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, getCurrency());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBool(4, this.isLifetime_);
            }
            if ((this.bitField0_ & 16) == 16) {
                // Unsigned varint encoding: values from 0 to 127 take one byte after the tag, and
                // negative ints take five.
                output.writeUInt32(5, this.durationMonths_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, getPriceRaw());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeString(7, getPriceFormatted());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeString(8, getPricePerMonthRaw());
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeString(9, getPricePerMonthFormatted());
            }
            // Unknown fields are written last. An unrecognised `type` number that was kept while
            // parsing therefore comes out after field 9 rather than in its original position.
            this.unknownFields.writeTo(output);
        }

        /**
         * The size is computed once and cached in `memoizedSerializedSize`, where -1 means "not
         * yet computed"; later calls return the cached number without looking at the fields again.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Each term counts tag plus payload. For example, `SPEED` costs 1 tag byte plus 1
                // value byte, 2 in all, and a session id "abc" costs 1 tag + 1 length + 3 bytes, 5
                // in all.
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getSessionId());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getCurrency());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBoolSize(4, this.isLifetime_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeUInt32Size(5, this.durationMonths_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeStringSize(6, getPriceRaw());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeStringSize(7, getPriceFormatted());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeStringSize(8, getPricePerMonthRaw());
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeStringSize(9, getPricePerMonthFormatted());
            }
            // Unknown fields are counted too, because `writeTo` emits them.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Single dispatch point through which the protobuf-lite runtime asks for instances,
         * builders, merging, parsing and the parser; any operation not listed throws
         * `UnsupportedOperationException`.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UpsellData();
                // Any non-null result means initialized; no field is checked here, so every
                // instance passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Lets one visitor drive merging and other field-by-field comparisons. Each call
                // gets both presence flags and both values, and the visitor decides which value to
                // keep.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    UpsellData other = (UpsellData) arg1;
                    this.type_ = visitor.visitInt(hasType(), this.type_, other.hasType(), other.type_);
                    this.sessionId_ = visitor.visitString(hasSessionId(), this.sessionId_, other.hasSessionId(), other.sessionId_);
                    this.currency_ = visitor.visitString(hasCurrency(), this.currency_, other.hasCurrency(), other.currency_);
                    this.isLifetime_ = visitor.visitBoolean(hasIsLifetime(), this.isLifetime_, other.hasIsLifetime(), other.isLifetime_);
                    this.durationMonths_ = visitor.visitInt(hasDurationMonths(), this.durationMonths_, other.hasDurationMonths(), other.durationMonths_);
                    this.priceRaw_ = visitor.visitString(hasPriceRaw(), this.priceRaw_, other.hasPriceRaw(), other.priceRaw_);
                    this.priceFormatted_ = visitor.visitString(hasPriceFormatted(), this.priceFormatted_, other.hasPriceFormatted(), other.priceFormatted_);
                    this.pricePerMonthRaw_ = visitor.visitString(hasPricePerMonthRaw(), this.pricePerMonthRaw_, other.hasPricePerMonthRaw(), other.pricePerMonthRaw_);
                    this.pricePerMonthFormatted_ = visitor.visitString(hasPricePerMonthFormatted(), this.pricePerMonthFormatted_, other.hasPricePerMonthFormatted(), other.pricePerMonthFormatted_);
                    // Presence bits are combined only when merging, so any field set in `other`
                    // becomes present here; other visitors leave the mask untouched.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Reads tag/value pairs into this instance until the end of input or an end-group
                // tag. A repeated field number overwrites the earlier value, so the last
                // occurrence wins.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is field number × 8 + wire type. For example, 18 = 2 × 8 +
                            // 2 is `sessionId` as a length-delimited string, and 8 = 1 × 8 + 0 is
                            // `type` as a varint.
                            int tag = input.readTag();
                            switch (tag) {
                                // A zero tag means the input is exhausted, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    int rawValue = input.readEnum();
                                    // Unknown enum numbers are kept as unknown varint fields
                                    if (Type.forNumber(rawValue) == null) {
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        this.bitField0_ |= 1;
                                        this.type_ = rawValue;
                                    }
                                    break;
                                case 18:
                                    String sessionId = input.readString();
                                    this.bitField0_ |= 2;
                                    this.sessionId_ = sessionId;
                                    break;
                                case 26:
                                    String currency = input.readString();
                                    this.bitField0_ |= 4;
                                    this.currency_ = currency;
                                    break;
                                // 32 = 4 × 8 + 0, a varint boolean for `isLifetime`; the bit is
                                // set before the read, but a failing read aborts the whole parse.
                                case 32:
                                    this.bitField0_ |= 8;
                                    this.isLifetime_ = input.readBool();
                                    break;
                                case 40:
                                    this.bitField0_ |= 16;
                                    this.durationMonths_ = input.readUInt32();
                                    break;
                                case 50:
                                    String priceRaw = input.readString();
                                    this.bitField0_ |= 32;
                                    this.priceRaw_ = priceRaw;
                                    break;
                                case 58:
                                    String priceFormatted = input.readString();
                                    this.bitField0_ |= 64;
                                    this.priceFormatted_ = priceFormatted;
                                    break;
                                case 66:
                                    String pricePerMonthRaw = input.readString();
                                    this.bitField0_ |= 128;
                                    this.pricePerMonthRaw_ = pricePerMonthRaw;
                                    break;
                                case 74:
                                    String pricePerMonthFormatted = input.readString();
                                    this.bitField0_ |= 256;
                                    this.pricePerMonthFormatted_ = pricePerMonthFormatted;
                                    break;
                                // Unrecognised tags are kept in `unknownFields` so they survive a
                                // later `writeTo`; a false return, such as on an end-group tag,
                                // stops the loop.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The parse error is wrapped in an unchecked exception so it can leave
                            // `dynamicMethod`. `setUnfinishedMessage` attaches this partly filled
                            // instance, so a caller can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the unsynchronized first check avoids the lock once the
                // parser exists, and the second check inside the lock stops two threads from each
                // creating one.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (UpsellData.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Mutable front end over a message instance; each getter reads straight from `instance`,
         * and each setter and clearer returns the builder so calls can be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UpsellData, Builder> implements UpsellDataOrBuilder {
            private Builder() {
                super(UpsellData.DEFAULT_INSTANCE);
            }

            public boolean hasType() {
                return ((UpsellData) this.instance).hasType();
            }

            public Type getType() {
                return ((UpsellData) this.instance).getType();
            }

            public Builder setType(Type value) {
                // `copyOnWrite` runs before every mutation so that a message already produced from
                // this builder, or the shared default, is not changed by later edits.
                copyOnWrite();
                ((UpsellData) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((UpsellData) this.instance).clearType();
                return this;
            }

            public boolean hasSessionId() {
                return ((UpsellData) this.instance).hasSessionId();
            }

            public String getSessionId() {
                return ((UpsellData) this.instance).getSessionId();
            }

            public ByteString getSessionIdBytes() {
                return ((UpsellData) this.instance).getSessionIdBytes();
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                ((UpsellData) this.instance).setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                ((UpsellData) this.instance).clearSessionId();
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                ((UpsellData) this.instance).setSessionIdBytes(value);
                return this;
            }

            public boolean hasCurrency() {
                return ((UpsellData) this.instance).hasCurrency();
            }

            public String getCurrency() {
                return ((UpsellData) this.instance).getCurrency();
            }

            public ByteString getCurrencyBytes() {
                return ((UpsellData) this.instance).getCurrencyBytes();
            }

            public Builder setCurrency(String value) {
                copyOnWrite();
                ((UpsellData) this.instance).setCurrency(value);
                return this;
            }

            public Builder clearCurrency() {
                copyOnWrite();
                ((UpsellData) this.instance).clearCurrency();
                return this;
            }

            public Builder setCurrencyBytes(ByteString value) {
                copyOnWrite();
                ((UpsellData) this.instance).setCurrencyBytes(value);
                return this;
            }

            public boolean hasIsLifetime() {
                return ((UpsellData) this.instance).hasIsLifetime();
            }

            public boolean getIsLifetime() {
                return ((UpsellData) this.instance).getIsLifetime();
            }

            public Builder setIsLifetime(boolean value) {
                copyOnWrite();
                ((UpsellData) this.instance).setIsLifetime(value);
                return this;
            }

            public Builder clearIsLifetime() {
                copyOnWrite();
                ((UpsellData) this.instance).clearIsLifetime();
                return this;
            }

            public boolean hasDurationMonths() {
                return ((UpsellData) this.instance).hasDurationMonths();
            }

            public int getDurationMonths() {
                return ((UpsellData) this.instance).getDurationMonths();
            }

            public Builder setDurationMonths(int value) {
                copyOnWrite();
                ((UpsellData) this.instance).setDurationMonths(value);
                return this;
            }

            public Builder clearDurationMonths() {
                copyOnWrite();
                ((UpsellData) this.instance).clearDurationMonths();
                return this;
            }

            public boolean hasPriceRaw() {
                return ((UpsellData) this.instance).hasPriceRaw();
            }

            public String getPriceRaw() {
                return ((UpsellData) this.instance).getPriceRaw();
            }

            public ByteString getPriceRawBytes() {
                return ((UpsellData) this.instance).getPriceRawBytes();
            }

            public Builder setPriceRaw(String value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPriceRaw(value);
                return this;
            }

            public Builder clearPriceRaw() {
                copyOnWrite();
                ((UpsellData) this.instance).clearPriceRaw();
                return this;
            }

            public Builder setPriceRawBytes(ByteString value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPriceRawBytes(value);
                return this;
            }

            public boolean hasPriceFormatted() {
                return ((UpsellData) this.instance).hasPriceFormatted();
            }

            public String getPriceFormatted() {
                return ((UpsellData) this.instance).getPriceFormatted();
            }

            public ByteString getPriceFormattedBytes() {
                return ((UpsellData) this.instance).getPriceFormattedBytes();
            }

            public Builder setPriceFormatted(String value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPriceFormatted(value);
                return this;
            }

            public Builder clearPriceFormatted() {
                copyOnWrite();
                ((UpsellData) this.instance).clearPriceFormatted();
                return this;
            }

            public Builder setPriceFormattedBytes(ByteString value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPriceFormattedBytes(value);
                return this;
            }

            public boolean hasPricePerMonthRaw() {
                return ((UpsellData) this.instance).hasPricePerMonthRaw();
            }

            public String getPricePerMonthRaw() {
                return ((UpsellData) this.instance).getPricePerMonthRaw();
            }

            public ByteString getPricePerMonthRawBytes() {
                return ((UpsellData) this.instance).getPricePerMonthRawBytes();
            }

            public Builder setPricePerMonthRaw(String value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPricePerMonthRaw(value);
                return this;
            }

            public Builder clearPricePerMonthRaw() {
                copyOnWrite();
                ((UpsellData) this.instance).clearPricePerMonthRaw();
                return this;
            }

            public Builder setPricePerMonthRawBytes(ByteString value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPricePerMonthRawBytes(value);
                return this;
            }

            public boolean hasPricePerMonthFormatted() {
                return ((UpsellData) this.instance).hasPricePerMonthFormatted();
            }

            public String getPricePerMonthFormatted() {
                return ((UpsellData) this.instance).getPricePerMonthFormatted();
            }

            public ByteString getPricePerMonthFormattedBytes() {
                return ((UpsellData) this.instance).getPricePerMonthFormattedBytes();
            }

            public Builder setPricePerMonthFormatted(String value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPricePerMonthFormatted(value);
                return this;
            }

            public Builder clearPricePerMonthFormatted() {
                copyOnWrite();
                ((UpsellData) this.instance).clearPricePerMonthFormatted();
                return this;
            }

            public Builder setPricePerMonthFormattedBytes(ByteString value) {
                copyOnWrite();
                ((UpsellData) this.instance).setPricePerMonthFormattedBytes(value);
                return this;
            }
        }

        /**
         * Kinds of upsell carried in field 1; its numbers, not its ordinal positions, are what is
         * stored in `type_` and sent on the wire.
         */
        public enum Type implements Internal.EnumLite {
            SPEED(1),
            DEVICE(2),
            TIME(3);
            
            public static final int DEVICE_VALUE = 2;
            public static final int SPEED_VALUE = 1;
            public static final int TIME_VALUE = 3;
            /**
             * Number-to-enum lookup handed to the runtime; it simply delegates to `forNumber`, so
             * unknown numbers map to null.
             */
            private static final Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                public Type findValueByNumber(int number) {
                    return Type.forNumber(number);
                }
            };
            private final int value;

            private Type(int value2) {
                this.value = value2;
            }

            /**
             * Kept only as a deprecated alias of `forNumber`, with the same null result for
             * unknown numbers.
             */
            @Deprecated
            public static Type valueOf(int value2) {
                return forNumber(value2);
            }

            /**
             * Returns null for every number other than 1, 2 and 3 (0 and 4, for example). Parsing
             * relies on that null to divert unknown values into the unknown fields.
             */
            public static Type forNumber(int value2) {
                if (value2 == 1) {
                    return SPEED;
                }
                if (value2 == 2) {
                    return DEVICE;
                }
                if (value2 != 3) {
                    return null;
                }
                return TIME;
            }

            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }
        }
    }

    /**
     * Read-only view implemented by both `UpsellData` and its `Builder`, so code that only reads
     * fields can accept either.
     */
    public interface UpsellDataOrBuilder extends MessageLiteOrBuilder {
        String getCurrency();

        ByteString getCurrencyBytes();

        int getDurationMonths();

        boolean getIsLifetime();

        String getPriceFormatted();

        ByteString getPriceFormattedBytes();

        String getPricePerMonthFormatted();

        ByteString getPricePerMonthFormattedBytes();

        String getPricePerMonthRaw();

        ByteString getPricePerMonthRawBytes();

        String getPriceRaw();

        ByteString getPriceRawBytes();

        String getSessionId();

        ByteString getSessionIdBytes();

        UpsellData.Type getType();

        boolean hasCurrency();

        boolean hasDurationMonths();

        boolean hasIsLifetime();

        boolean hasPriceFormatted();

        boolean hasPricePerMonthFormatted();

        boolean hasPricePerMonthRaw();

        boolean hasPriceRaw();

        boolean hasSessionId();

        boolean hasType();
    }
}
