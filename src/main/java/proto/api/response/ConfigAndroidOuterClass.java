/*
 * Defines the protobuf-lite message types for an Android configuration response. The top-level
 * ConfigAndroid carries a purchase-failure URL, an optional nested AdsConfig, an optional
 * UpdateConfig, an ads JSON string and a repeated list of key-value experiments. Each message
 * keeps its values in private fields plus a has-bit word and exposes read accessors. It changes
 * only through a Builder, which copies the instance on write and then forwards to private setters.
 * Static parseFrom overloads hand input to the library, which calls each type's dynamicMethod to
 * read tags in a loop; writeTo and getSerializedSize walk the same has-bits in field-number order.
 * Required-field checks cascade from ConfigAndroid into AdsConfig and from there into each
 * AdAction.
 */
package proto.api.response;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

import proto.api.KeyValueOuterClass;

/**
 * Outer holder that only groups the message types and their OrBuilder read interfaces; it has no
 * fields or state of its own.
 */
public final class ConfigAndroidOuterClass {
    /**
     * Private so the holder is never instantiated; everything useful is a static nested type.
     */
    private ConfigAndroidOuterClass() {
    }

    /**
     * The body is empty because none of the messages here declare extensions, so there is nothing
     * to add to the registry; calling it is harmless and changes nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Field numbers are 1 purchaseFailureUrl (string), 2 adsConfig (message), 3 update (message),
     * 4 adsConfigJson (string) and 5 experiments (repeated message). The singular fields record
     * presence in bitField0_ bits 1, 2, 4 and 8 in that order. The repeated list has no bit; an
     * empty list simply writes nothing.
     */
    public static final class ConfigAndroid extends GeneratedMessageLite<ConfigAndroid, ConfigAndroid.Builder> implements ConfigAndroidOrBuilder {
        /**
         * These public field-number constants mirror the numbers used in writeTo and in the tag
         * checks of MERGE_FROM_STREAM. Editing a constant here does not change the wire format,
         * which those literal numbers fix.
         */
        public static final int ADS_CONFIG_FIELD_NUMBER = 2;
        public static final int ADS_CONFIG_JSON_FIELD_NUMBER = 4;
        public static final int EXPERIMENTS_FIELD_NUMBER = 5;
        /**
         * Shared, frozen, empty message created in the static block below. Every builder starts
         * from it, and it is what parseFrom uses as the prototype for new instances.
         */
        private static final ConfigAndroid DEFAULT_INSTANCE;
        public static final int PURCHASEFAILUREURL_FIELD_NUMBER = 1;
        /**
         * Created lazily in the GET_PARSER case under a class lock; volatile so the unlocked first
         * check there sees a fully constructed parser or null, never a half-built one.
         */
        private static volatile Parser<ConfigAndroid> PARSER = null;
        public static final int UPDATE_FIELD_NUMBER = 3;
        /**
         * Null until set, merged or parsed. getAdsConfig substitutes the default AdsConfig, so
         * callers must use hasAdsConfig to tell an absent block from an empty one.
         */
        private AdsConfig adsConfig_;
        /**
         * Presence bits: 1 purchaseFailureUrl, 2 adsConfig, 4 update, 8 adsConfigJson. Setters OR
         * a bit in and clear methods AND with its complement (for example -3 is ~2). writeTo and
         * getSerializedSize skip any field whose bit is off.
         */
        private int bitField0_;
        /**
         * Cache for the IS_INITIALIZED case: -1 means not yet computed, 0 means known incomplete,
         * 1 means known complete. It is only written when the check is asked to memoize.
         */
        private byte memoizedIsInitialized = -1;
        private String purchaseFailureUrl_ = "";
        private String adsConfigJson_ = "";
        private UpdateConfig update_;
        /**
         * Starts as the shared empty list, which reports itself unmodifiable. Every mutator first
         * calls ensureExperimentsIsMutable so that shared list is never written to.
         */
        private Internal.ProtobufList<KeyValueOuterClass.KeyValue> experiments_ = emptyProtobufList();

        /**
         * Three optional scalars: available (field 1, uint32), required (field 2, uint32) and url
         * (field 3, string), tracked by bits 1, 2 and 4. Nothing here is required, so its
         * IS_INITIALIZED case reports every instance complete.
         */
        public static final class UpdateConfig extends GeneratedMessageLite<UpdateConfig, UpdateConfig.Builder> implements UpdateConfigOrBuilder {
            public static final int AVAILABLE_FIELD_NUMBER = 1;
            private static final UpdateConfig DEFAULT_INSTANCE;
            public static final int REQUIRED_FIELD_NUMBER = 2;
            public static final int URL_FIELD_NUMBER = 3;
            /**
             * Lazily created in GET_PARSER; volatile for the same double-checked reason as the
             * outer PARSER.
             */
            private static volatile Parser<UpdateConfig> PARSER;
            private int available_;
            /**
             * Presence bits 1 available, 2 required, 4 url. This word is separate from the outer
             * message's bit word, so the same bit values mean different fields there.
             */
            private int bitField0_;
            private int required_;
            private String url_ = "";

            static {
                // Builds the default instance once and freezes it with makeImmutable. Builders
                // copy from it before any change, so it must never be mutated directly.
                UpdateConfig updateConfig = new UpdateConfig();
                DEFAULT_INSTANCE = updateConfig;
                updateConfig.makeImmutable();
            }

            /**
             * Private so instances come only from the default instance, a builder or the parser.
             */
            private UpdateConfig() {
            }

            /**
             * Returns the shared frozen instance. ConfigAndroid.getUpdate also hands it out when
             * no update is stored.
             */
            public static UpdateConfig getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Delegates to getParserForType, which reaches the GET_PARSER case, so every caller
             * shares the one lazily created parser.
             */
            public static Parser<UpdateConfig> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * Returns 0 when unset as well as when 0 was set; hasAvailable separates the two.
             */
            @Override
            public int getAvailable() {
                return this.available_;
            }

            @Override
            public int getRequired() {
                return this.required_;
            }

            /**
             * Returns the default instance's value when never set or after clearUrl; hasUrl tells
             * whether it was actually present.
             */
            @Override
            public String getUrl() {
                return this.url_;
            }

            /**
             * Encodes the stored string as UTF-8 on every call and caches no bytes, so repeated
             * calls repeat the encoding work.
             */
            @Override
            public ByteString getUrlBytes() {
                return ByteString.copyFromUtf8(this.url_);
            }

            /**
             * Tests bit 1. A stored 0 with the bit set still counts as present and is written to
             * the wire, which getAvailable alone cannot show.
             */
            @Override
            public boolean hasAvailable() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasRequired() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasUrl() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Mutable front for UpdateConfig. Getters read the current instance. Every mutator
             * first calls copyOnWrite so a message already returned by build is left unchanged,
             * then forwards to the message's private setter.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<UpdateConfig, UpdateConfig.Builder> implements UpdateConfigOrBuilder {
                private Builder() {
                    // Starts from the frozen default instance; the first copyOnWrite replaces it
                    // with a private copy before anything is written.
                    super(UpdateConfig.DEFAULT_INSTANCE);
                }

                /**
                 * Read methods do not call copyOnWrite, because they never change the instance.
                 */
                @Override
                public int getAvailable() {
                    return ((UpdateConfig) this.instance).getAvailable();
                }

                @Override
                public int getRequired() {
                    return ((UpdateConfig) this.instance).getRequired();
                }

                @Override
                public String getUrl() {
                    return ((UpdateConfig) this.instance).getUrl();
                }

                @Override
                public ByteString getUrlBytes() {
                    return ((UpdateConfig) this.instance).getUrlBytes();
                }

                @Override
                public boolean hasAvailable() {
                    return ((UpdateConfig) this.instance).hasAvailable();
                }

                @Override
                public boolean hasRequired() {
                    return ((UpdateConfig) this.instance).hasRequired();
                }

                @Override
                public boolean hasUrl() {
                    return ((UpdateConfig) this.instance).hasUrl();
                }

                /**
                 * Accepts any int. Because the wire type is uint32, a negative value is written as
                 * its unsigned 32-bit varint pattern and reads back as the same int.
                 */
                public UpdateConfig.Builder setAvailable(int i) {
                    copyOnWrite();
                    ((UpdateConfig) this.instance).setAvailable(i);
                    return this;
                }

                /**
                 * Clears bit 1 and resets the value to 0, so the field is no longer written at
                 * all.
                 */
                public UpdateConfig.Builder clearAvailable() {
                    copyOnWrite();
                    ((UpdateConfig) this.instance).clearAvailable();
                    return this;
                }

                public UpdateConfig.Builder setRequired(int i) {
                    copyOnWrite();
                    ((UpdateConfig) this.instance).setRequired(i);
                    return this;
                }

                public UpdateConfig.Builder clearRequired() {
                    copyOnWrite();
                    ((UpdateConfig) this.instance).clearRequired();
                    return this;
                }

                /**
                 * A null argument is rejected by the private setter with NullPointerException
                 * after copyOnWrite has already run, so the builder ends up with a fresh copy but
                 * no change.
                 */
                public UpdateConfig.Builder setUrl(String str) {
                    copyOnWrite();
                    ((UpdateConfig) this.instance).setUrl(str);
                    return this;
                }

                public UpdateConfig.Builder clearUrl() {
                    copyOnWrite();
                    ((UpdateConfig) this.instance).clearUrl();
                    return this;
                }

                /**
                 * The bytes are decoded as UTF-8 when stored, so the field always holds a String
                 * and getUrlBytes re-encodes it on demand.
                 */
                public UpdateConfig.Builder setUrlBytes(ByteString byteString) {
                    copyOnWrite();
                    ((UpdateConfig) this.instance).setUrlBytes(byteString);
                    return this;
                }
            }

            /**
             * The lite runtime calls this single entry point for per-type work: creating instances
             * and builders, checking required fields, freezing, merging through a visitor, reading
             * from a stream and supplying the parser. Cases that break out of the switch end at
             * the final return of DEFAULT_INSTANCE.
             */
            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new UpdateConfig();
                    // No field is required here, so the check never fails. A non-null return means
                    // complete and null would mean incomplete, so returning DEFAULT_INSTANCE is
                    // simply the "yes" answer.
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Nothing needs freezing, because the type has no repeated fields.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    // Applies a visitor field by field, with this as the receiver and arg1 as the
                    // other message. Under the merge visitor, a field the other message has wins;
                    // otherwise this message keeps its own value.
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        UpdateConfig updateConfig = (UpdateConfig) arg1;
                        this.available_ = visitor.visitInt(hasAvailable(), this.available_, updateConfig.hasAvailable(), updateConfig.available_);
                        this.required_ = visitor.visitInt(hasRequired(), this.required_, updateConfig.hasRequired(), updateConfig.required_);
                        this.url_ = visitor.visitString(hasUrl(), this.url_, updateConfig.hasUrl(), updateConfig.url_);
                        // Has-bits are OR-ed only for a merge, because other visitors such as
                        // equality comparison must not change this instance. After a merge, a
                        // field counts as present if either side had it.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= updateConfig.bitField0_;
                        }
                        return this;
                    // Reads tags until 0, the end of input, or until parseUnknownField refuses
                    // one. Each tag is field number times 8 plus wire type: 8 is field 1 varint,
                    // 16 field 2 varint, and 26 field 3 length-delimited (3 * 8 + 2). A later
                    // occurrence of a field overwrites an earlier one.
                    case MERGE_FROM_STREAM:
                        CodedInputStream codedInputStream = (CodedInputStream) arg0;
                        boolean done = false;
                        // Reads fields until the end of input or a tag that cannot be skipped.
                        while (!done) {
                            try {
                                int readTag = codedInputStream.readTag();
                                if (readTag == 0) {
                                    done = true;
                                } else if (readTag == 8) {
                                    this.bitField0_ |= 1;
                                    this.available_ = codedInputStream.readUInt32();
                                } else if (readTag == 16) {
                                    this.bitField0_ |= 2;
                                    this.required_ = codedInputStream.readUInt32();
                                } else if (readTag == 26) {
                                    // The string is read before the bit is set, so a failing read
                                    // leaves hasUrl unchanged for the partial message attached to
                                    // the exception.
                                    String readString = codedInputStream.readString();
                                    this.bitField0_ |= 4;
                                    this.url_ = readString;
                                } else if (!parseUnknownField(readTag, codedInputStream)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                // Plain I/O failures are first turned into
                                // InvalidProtocolBufferException carrying the same message, so
                                // callers unwrap a single exception type.
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    case GET_DEFAULT_INSTANCE:
                        break;
                    // Double-checked locking. The unlocked null test keeps later calls cheap, and
                    // the locked test stops two racing threads from each creating a parser.
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (UpdateConfig.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                // Reached after MERGE_FROM_STREAM finishes and for GET_DEFAULT_INSTANCE. Both take
                // the shared default as their answer.
                return DEFAULT_INSTANCE;
            }

            /**
             * Gives a builder whose instance is the empty default; the first change copies it.
             */
            public static UpdateConfig.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Starts from the empty default and merges the given message in, so the builder holds
             * exactly the fields that message had set. The argument itself is not modified.
             */
            public static UpdateConfig.Builder newBuilder(UpdateConfig updateConfig) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(updateConfig);
            }

            /**
             * Expects a varint length prefix before the message bytes and consumes only that many
             * bytes, so several messages can follow each other on one stream.
             */
            public static UpdateConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static UpdateConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            /**
             * Every parseFrom overload passes the input to the library with the default instance
             * as prototype. The library runs MERGE_FROM_STREAM on a new mutable instance and then
             * rejects a result that fails IS_INITIALIZED.
             */
            public static UpdateConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static UpdateConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
            }

            public static UpdateConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static UpdateConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
            }

            public static UpdateConfig parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static UpdateConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static UpdateConfig parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
            }

            public static UpdateConfig parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
            }

            /**
             * Sets bit 1 along with the value, so hasAvailable turns true even for 0.
             */
            private void setAvailable(int i) {
                this.bitField0_ |= 1;
                this.available_ = i;
            }

            private void clearAvailable() {
                // -2 is ~1 in two's complement, so the AND drops only bit 1. The value returns to
                // 0 so getAvailable matches an unset field.
                this.bitField0_ &= -2;
                this.available_ = 0;
            }

            private void setRequired(int i) {
                this.bitField0_ |= 2;
                this.required_ = i;
            }

            private void clearRequired() {
                // -3 is ~2, so only the required bit is cleared; available and url keep their
                // state.
                this.bitField0_ &= -3;
                this.required_ = 0;
            }

            /**
             * The null check comes first, so a failed call leaves both the bit and the value as
             * they were.
             */
            private void setUrl(String str) {
                if (str != null) {
                    this.bitField0_ |= 4;
                    this.url_ = str;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearUrl() {
                // -5 is ~4, dropping the url bit. The value is reset from the default instance so
                // getUrl reads the same as on a fresh message.
                this.bitField0_ &= -5;
                this.url_ = getDefaultInstance().getUrl();
            }

            /**
             * Same rules as setUrl, but takes UTF-8 bytes and stores them decoded.
             */
            private void setUrlBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 4;
                    this.url_ = byteString.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Emits only fields whose bit is set, in order 1, 2, 3, then any unknown fields kept
             * from parsing. The number of bytes written must match getSerializedSize, so a change
             * to one needs the same change in the other.
             */
            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) == 1) {
                    codedOutputStream.writeUInt32(1, this.available_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    codedOutputStream.writeUInt32(2, this.required_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    codedOutputStream.writeString(3, getUrl());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            /**
             * Sums the same fields writeTo emits and caches the total in memoizedSerializedSize,
             * where -1 means not computed. For example, available 1, required 0 and url "x", all
             * set, give 2 + 2 + 3 = 7 bytes: a tag byte plus a one-byte varint for each number,
             * and tag, length and one character for the string.
             */
            @Override
            public int getSerializedSize() {
                int i = this.memoizedSerializedSize;
                // The cache is never cleared here. It stays correct because changes go through a
                // builder that copies the instance first.
                if (i != -1) {
                    return i;
                }
                int i2 = 0;
                if ((this.bitField0_ & 1) == 1) {
                    i2 = CodedOutputStream.computeUInt32Size(1, this.available_) + 0;
                }
                if ((this.bitField0_ & 2) == 2) {
                    i2 += CodedOutputStream.computeUInt32Size(2, this.required_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    i2 += CodedOutputStream.computeStringSize(3, getUrl());
                }
                // Unknown fields kept from parsing are counted too, matching what writeTo emits
                // again.
                int serializedSize = i2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = serializedSize;
                return serializedSize;
            }
        }

        /**
         * Read-only view implemented by both UpdateConfig and its Builder, so code can read either
         * one without building first.
         */
        public interface UpdateConfigOrBuilder extends MessageLiteOrBuilder {
            int getAvailable();

            int getRequired();

            String getUrl();

            ByteString getUrlBytes();

            boolean hasAvailable();

            boolean hasRequired();

            boolean hasUrl();
        }

        static {
            // Creates and freezes the top-level default instance. MAKE_IMMUTABLE freezes its
            // experiments list, so the shared default cannot gain entries.
            ConfigAndroid configAndroid = new ConfigAndroid();
            DEFAULT_INSTANCE = configAndroid;
            configAndroid.makeImmutable();
        }

        /**
         * Private; instances come from the default instance, a builder, or the parser through
         * NEW_MUTABLE_INSTANCE.
         */
        private ConfigAndroid() {
        }

        public static ConfigAndroid getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shares the lazily created parser from GET_PARSER; it is the same object that parseFrom
         * uses through the default instance.
         */
        public static Parser<ConfigAndroid> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Never returns null. With nothing stored it returns the shared default AdsConfig, whose
         * fields are all unset, so reading fields through it gives zeros and default strings.
         */
        @Override
        public AdsConfig getAdsConfig() {
            AdsConfig adsConfig = this.adsConfig_;
            return adsConfig == null ? AdsConfig.getDefaultInstance() : adsConfig;
        }

        @Override
        public String getAdsConfigJson() {
            return this.adsConfigJson_;
        }

        /**
         * Re-encodes the stored string as UTF-8 on every call.
         */
        @Override
        public ByteString getAdsConfigJsonBytes() {
            return ByteString.copyFromUtf8(this.adsConfigJson_);
        }

        /**
         * The index must lie from 0 to count minus 1; outside that range the list throws
         * IndexOutOfBoundsException.
         */
        @Override
        public KeyValueOuterClass.KeyValue getExperiments(int i) {
            return this.experiments_.get(i);
        }

        @Override
        public int getExperimentsCount() {
            return this.experiments_.size();
        }

        /**
         * Returns the backing list itself. On a built message MAKE_IMMUTABLE has frozen it, so
         * attempts to modify it through this reference fail.
         */
        @Override
        public List<KeyValueOuterClass.KeyValue> getExperimentsList() {
            return this.experiments_;
        }

        /**
         * Same backing list, typed as the read-only OrBuilder view of each entry.
         */
        public List<? extends KeyValueOuterClass.KeyValueOrBuilder> getExperimentsOrBuilderList() {
            return this.experiments_;
        }

        public KeyValueOuterClass.KeyValueOrBuilder getExperimentsOrBuilder(int i) {
            return this.experiments_.get(i);
        }

        @Override
        public String getPurchaseFailureUrl() {
            return this.purchaseFailureUrl_;
        }

        @Override
        public ByteString getPurchaseFailureUrlBytes() {
            return ByteString.copyFromUtf8(this.purchaseFailureUrl_);
        }

        /**
         * Like getAdsConfig, substitutes UpdateConfig's default when nothing is stored, so
         * hasUpdate is the only way to see absence.
         */
        @Override
        public UpdateConfig getUpdate() {
            UpdateConfig updateConfig = this.update_;
            return updateConfig == null ? UpdateConfig.getDefaultInstance() : updateConfig;
        }

        /**
         * Bit 2 is set by setAdsConfig, mergeAdsConfig and parsing, and cleared only by
         * clearAdsConfig.
         */
        @Override
        public boolean hasAdsConfig() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasAdsConfigJson() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasPurchaseFailureUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasUpdate() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Stores the given message by reference and sets bit 2. Null is rejected before anything
         * changes.
         */
        private void setAdsConfig(AdsConfig adsConfig) {
            if (adsConfig != null) {
                this.adsConfig_ = adsConfig;
                this.bitField0_ |= 2;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Replaces the entry at index i after making the list mutable. An index outside the
         * current size throws, and the list length never changes here.
         */
        private void setExperiments(int i, KeyValueOuterClass.KeyValue keyValue) {
            if (keyValue != null) {
                ensureExperimentsIsMutable();
                this.experiments_.set(i, keyValue);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Mutable front for ConfigAndroid, built on copy-on-write like the nested builders. Each
         * mutator calls copyOnWrite, then delegates to the private method of the same name on the
         * instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ConfigAndroid, ConfigAndroid.Builder> implements ConfigAndroidOrBuilder {
            private Builder() {
                super(ConfigAndroid.DEFAULT_INSTANCE);
            }

            /**
             * Returns the stored AdsConfig or its default, never null, just like the message
             * getter.
             */
            @Override
            public AdsConfig getAdsConfig() {
                return ((ConfigAndroid) this.instance).getAdsConfig();
            }

            @Override
            public String getAdsConfigJson() {
                return ((ConfigAndroid) this.instance).getAdsConfigJson();
            }

            @Override
            public ByteString getAdsConfigJsonBytes() {
                return ((ConfigAndroid) this.instance).getAdsConfigJsonBytes();
            }

            @Override
            public KeyValueOuterClass.KeyValue getExperiments(int i) {
                return ((ConfigAndroid) this.instance).getExperiments(i);
            }

            @Override
            public int getExperimentsCount() {
                return ((ConfigAndroid) this.instance).getExperimentsCount();
            }

            /**
             * Wrapped as unmodifiable because the instance's list may be the mutable copy made by
             * an earlier add. Changes must go through the builder methods so copyOnWrite runs
             * first.
             */
            @Override
            public List<KeyValueOuterClass.KeyValue> getExperimentsList() {
                return Collections.unmodifiableList(((ConfigAndroid) this.instance).getExperimentsList());
            }

            @Override
            public String getPurchaseFailureUrl() {
                return ((ConfigAndroid) this.instance).getPurchaseFailureUrl();
            }

            @Override
            public ByteString getPurchaseFailureUrlBytes() {
                return ((ConfigAndroid) this.instance).getPurchaseFailureUrlBytes();
            }

            @Override
            public UpdateConfig getUpdate() {
                return ((ConfigAndroid) this.instance).getUpdate();
            }

            @Override
            public boolean hasAdsConfig() {
                return ((ConfigAndroid) this.instance).hasAdsConfig();
            }

            @Override
            public boolean hasAdsConfigJson() {
                return ((ConfigAndroid) this.instance).hasAdsConfigJson();
            }

            @Override
            public boolean hasPurchaseFailureUrl() {
                return ((ConfigAndroid) this.instance).hasPurchaseFailureUrl();
            }

            @Override
            public boolean hasUpdate() {
                return ((ConfigAndroid) this.instance).hasUpdate();
            }

            /**
             * Null throws NullPointerException from the private setter; the copy made by
             * copyOnWrite stays in place, unchanged.
             */
            public ConfigAndroid.Builder setPurchaseFailureUrl(String str) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setPurchaseFailureUrl(str);
                return this;
            }

            /**
             * Drops bit 1 and restores the default value, so the field is left out of the output.
             */
            public ConfigAndroid.Builder clearPurchaseFailureUrl() {
                copyOnWrite();
                ((ConfigAndroid) this.instance).clearPurchaseFailureUrl();
                return this;
            }

            /**
             * Takes UTF-8 bytes; they are decoded once and kept as a String.
             */
            public ConfigAndroid.Builder setPurchaseFailureUrlBytes(ByteString byteString) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setPurchaseFailureUrlBytes(byteString);
                return this;
            }

            /**
             * Replaces any stored AdsConfig outright. Use mergeAdsConfig to combine with what is
             * already there.
             */
            public ConfigAndroid.Builder setAdsConfig(AdsConfig adsConfig) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setAdsConfig(adsConfig);
                return this;
            }

            /**
             * Combines the argument with the stored AdsConfig instead of replacing it; the private
             * mergeAdsConfig explains the rules.
             */
            public ConfigAndroid.Builder mergeAdsConfig(AdsConfig adsConfig) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).mergeAdsConfig(adsConfig);
                return this;
            }

            /**
             * After this, getAdsConfig returns the default AdsConfig and hasAdsConfig is false.
             */
            public ConfigAndroid.Builder clearAdsConfig() {
                copyOnWrite();
                ((ConfigAndroid) this.instance).clearAdsConfig();
                return this;
            }

            /**
             * Replaces the stored UpdateConfig by reference and marks field 3 present.
             */
            public ConfigAndroid.Builder setUpdate(UpdateConfig updateConfig) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setUpdate(updateConfig);
                return this;
            }

            /**
             * Merges into an existing UpdateConfig field by field; fields the argument lacks keep
             * their stored values.
             */
            public ConfigAndroid.Builder mergeUpdate(UpdateConfig updateConfig) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).mergeUpdate(updateConfig);
                return this;
            }

            /**
             * Drops the stored UpdateConfig and bit 4; getUpdate then returns the default.
             */
            public ConfigAndroid.Builder clearUpdate() {
                copyOnWrite();
                ((ConfigAndroid) this.instance).clearUpdate();
                return this;
            }

            /**
             * Sets field 4. The string is stored and sent as given, with no parsing or validation
             * of its content.
             */
            public ConfigAndroid.Builder setAdsConfigJson(String str) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setAdsConfigJson(str);
                return this;
            }

            public ConfigAndroid.Builder clearAdsConfigJson() {
                copyOnWrite();
                ((ConfigAndroid) this.instance).clearAdsConfigJson();
                return this;
            }

            public ConfigAndroid.Builder setAdsConfigJsonBytes(ByteString byteString) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setAdsConfigJsonBytes(byteString);
                return this;
            }

            /**
             * Replaces one existing entry. To grow the list, use addExperiments.
             */
            public ConfigAndroid.Builder setExperiments(int i, KeyValueOuterClass.KeyValue keyValue) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setExperiments(i, keyValue);
                return this;
            }

            /**
             * Appends at the end. Null is rejected after copyOnWrite.
             */
            public ConfigAndroid.Builder addExperiments(KeyValueOuterClass.KeyValue keyValue) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).addExperiments(keyValue);
                return this;
            }

            /**
             * Inserts at index i and shifts later entries up. i may equal the current size to
             * append, but larger values throw.
             */
            public ConfigAndroid.Builder addExperiments(int i, KeyValueOuterClass.KeyValue keyValue) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).addExperiments(i, keyValue);
                return this;
            }

            /**
             * Appends every element of the iterable in iteration order.
             */
            public ConfigAndroid.Builder addAllExperiments(Iterable<? extends KeyValueOuterClass.KeyValue> iterable) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).addAllExperiments(iterable);
                return this;
            }

            /**
             * Replaces the list with the shared empty list rather than removing entries one by
             * one.
             */
            public ConfigAndroid.Builder clearExperiments() {
                copyOnWrite();
                ((ConfigAndroid) this.instance).clearExperiments();
                return this;
            }

            /**
             * Removes the entry at i, and later entries shift down by one.
             */
            public ConfigAndroid.Builder removeExperiments(int i) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).removeExperiments(i);
                return this;
            }

            /**
             * Builds the given builder at call time, so later changes to that builder are not seen
             * here; build rejects an entry the library reports as not initialized.
             */
            public ConfigAndroid.Builder addExperiments(KeyValueOuterClass.KeyValue.Builder builder) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).addExperiments(builder);
                return this;
            }

            /**
             * Inserts the built entry at index i, with the same index rules as the message-taking
             * overload.
             */
            public ConfigAndroid.Builder addExperiments(int i, KeyValueOuterClass.KeyValue.Builder builder) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).addExperiments(i, builder);
                return this;
            }

            /**
             * Builds the entry and replaces the one at index i.
             */
            public ConfigAndroid.Builder setExperiments(int i, KeyValueOuterClass.KeyValue.Builder builder) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setExperiments(i, builder);
                return this;
            }

            /**
             * UpdateConfig has no required fields, so building it here never fails for that
             * reason.
             */
            public ConfigAndroid.Builder setUpdate(UpdateConfig.Builder builder) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setUpdate(builder);
                return this;
            }

            /**
             * Calls build on the nested builder, which throws if AdsConfig's required adsInterval,
             * latitude or longtitude is missing or any of its events is incomplete. To store an
             * incomplete block, pass a message from buildPartial to setAdsConfig instead.
             */
            public ConfigAndroid.Builder setAdsConfig(AdsConfig.Builder builder) {
                copyOnWrite();
                ((ConfigAndroid) this.instance).setAdsConfig(builder);
                return this;
            }
        }

        /**
         * -2 is ~1, so only the purchaseFailureUrl bit is dropped. The value is reset from the
         * default instance.
         */
        private void clearPurchaseFailureUrl() {
            this.bitField0_ &= -2;
            this.purchaseFailureUrl_ = getDefaultInstance().getPurchaseFailureUrl();
        }

        /**
         * The null check runs before the bit is set, so a rejected call changes nothing.
         */
        private void setPurchaseFailureUrl(String str) {
            if (str != null) {
                this.bitField0_ |= 1;
                this.purchaseFailureUrl_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Decodes the UTF-8 bytes into the stored String and marks field 1 present.
         */
        private void setPurchaseFailureUrlBytes(ByteString byteString) {
            if (byteString != null) {
                this.bitField0_ |= 1;
                this.purchaseFailureUrl_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Drops the reference and bit 2 (-3 is ~2), after which getAdsConfig falls back to the
         * default.
         */
        private void clearAdsConfig() {
            this.adsConfig_ = null;
            this.bitField0_ &= -3;
        }

        /**
         * When nothing real is stored yet, either null or the shared default, the argument is
         * taken as it is. Otherwise the stored block is copied into a builder and the argument
         * merged on top: set scalars win and events are appended. buildPartial then accepts a
         * result that is still incomplete. For example, stored adsInterval 30 and latitude 1.0,
         * merged with an argument holding only latitude 2.0, gives adsInterval 30 and latitude
         * 2.0.
         */
        private void mergeAdsConfig(AdsConfig adsConfig) {
            AdsConfig currentAdsConfig = this.adsConfig_;
            if (currentAdsConfig == null || currentAdsConfig == AdsConfig.getDefaultInstance()) {
                this.adsConfig_ = adsConfig;
            } else {
                this.adsConfig_ = AdsConfig.newBuilder(this.adsConfig_).mergeFrom(adsConfig).buildPartial();
            }
            // The bit is set in both branches, so the field counts as present after any merge.
            this.bitField0_ |= 2;
        }

        /**
         * Same pattern as setAdsConfig, using bit 4 for field 3.
         */
        private void setUpdate(UpdateConfig updateConfig) {
            if (updateConfig != null) {
                this.update_ = updateConfig;
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        private void clearUpdate() {
            this.update_ = null;
            this.bitField0_ &= -5;
        }

        /**
         * Same two branches as mergeAdsConfig. Taking the argument directly when nothing is stored
         * avoids a needless copy of the empty default.
         */
        private void mergeUpdate(UpdateConfig updateConfig) {
            UpdateConfig currentUpdate = this.update_;
            if (currentUpdate == null || currentUpdate == UpdateConfig.getDefaultInstance()) {
                this.update_ = updateConfig;
            } else {
                this.update_ = UpdateConfig.newBuilder(this.update_).mergeFrom(updateConfig).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        /**
         * -9 is ~8, dropping only the adsConfigJson bit.
         */
        private void clearAdsConfigJson() {
            this.bitField0_ &= -9;
            this.adsConfigJson_ = getDefaultInstance().getAdsConfigJson();
        }

        /**
         * The null check comes first; bit 8 and the value change together.
         */
        private void setAdsConfigJson(String str) {
            if (str != null) {
                this.bitField0_ |= 8;
                this.adsConfigJson_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setAdsConfigJsonBytes(ByteString byteString) {
            if (byteString != null) {
                this.bitField0_ |= 8;
                this.adsConfigJson_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Copy on first write for the repeated field. The shared empty list and lists frozen by
         * MAKE_IMMUTABLE report unmodifiable, so they are swapped for a mutable copy holding the
         * same entries before any add, set or remove.
         */
        private void ensureExperimentsIsMutable() {
            Internal.ProtobufList<KeyValueOuterClass.KeyValue> protobufList = this.experiments_;
            if (!protobufList.isModifiable()) {
                this.experiments_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        /**
         * Null is rejected before the list is copied, so a failed call leaves the list object
         * unchanged.
         */
        private void addExperiments(KeyValueOuterClass.KeyValue keyValue) {
            if (keyValue != null) {
                ensureExperimentsIsMutable();
                this.experiments_.add(keyValue);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Index rules are those of List.add(int, E): 0 to size inclusive, so index size appends.
         */
        private void addExperiments(int i, KeyValueOuterClass.KeyValue keyValue) {
            if (keyValue != null) {
                ensureExperimentsIsMutable();
                this.experiments_.add(i, keyValue);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Makes the list mutable, then lets the library helper append every element in iteration
         * order.
         */
        private void addAllExperiments(Iterable<? extends KeyValueOuterClass.KeyValue> iterable) {
            ensureExperimentsIsMutable();
            AbstractMessageLite.addAll(iterable, this.experiments_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place. This also works when the
         * current list is the frozen one, which could not be cleared.
         */
        private void clearExperiments() {
            this.experiments_ = emptyProtobufList();
        }

        /**
         * The list must be made mutable first, because a frozen list would reject the removal.
         */
        private void removeExperiments(int i) {
            ensureExperimentsIsMutable();
            this.experiments_.remove(i);
        }

        /**
         * Builds the entry when called, so the stored KeyValue is a snapshot of the builder at
         * that moment.
         */
        private void addExperiments(KeyValueOuterClass.KeyValue.Builder builder) {
            ensureExperimentsIsMutable();
            this.experiments_.add(builder.build());
        }

        private void addExperiments(int i, KeyValueOuterClass.KeyValue.Builder builder) {
            ensureExperimentsIsMutable();
            this.experiments_.add(i, builder.build());
        }

        private void setExperiments(int i, KeyValueOuterClass.KeyValue.Builder builder) {
            ensureExperimentsIsMutable();
            this.experiments_.set(i, builder.build());
        }

        /**
         * Builds and stores the UpdateConfig and sets bit 4. There is no null check, so a null
         * builder fails on the build call.
         */
        private void setUpdate(UpdateConfig.Builder builder) {
            this.update_ = builder.build();
            this.bitField0_ |= 4;
        }

        /**
         * Builds the AdsConfig, which throws for missing required fields, then stores it and sets
         * bit 2.
         */
        private void setAdsConfig(AdsConfig.Builder builder) {
            this.adsConfig_ = builder.build();
            this.bitField0_ |= 2;
        }

        /**
         * Writes fields 1 to 5 in number order: strings with writeString, nested messages
         * length-delimited, and each experiment as its own field-5 entry. The unknown fields kept
         * from parsing come last.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeString(1, getPurchaseFailureUrl());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeMessage(2, getAdsConfig());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeMessage(3, getUpdate());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeString(4, getAdsConfigJson());
            }
            // Repeated entries are written one after another in list order, each with its own tag;
            // an empty list writes nothing.
            for (int i = 0; i < this.experiments_.size(); i++) {
                codedOutputStream.writeMessage(5, this.experiments_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Mirrors writeTo and caches the sum. computeMessageSize counts the tag, the length varint
         * and the nested message's own size, so a nested size must be final before the outer size
         * is cached.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeStringSize(1, getPurchaseFailureUrl());
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeMessageSize(2, getAdsConfig());
            }
            if ((this.bitField0_ & 4) == 4) {
                i2 += CodedOutputStream.computeMessageSize(3, getUpdate());
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeStringSize(4, getAdsConfigJson());
            }
            // Each experiment adds its own tag, length and body; for n entries the loop adds n
            // separate message sizes.
            for (int i3 = 0; i3 < this.experiments_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(5, this.experiments_.get(i3));
            }
            // Unknown fields are added last, matching their position in writeTo.
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Nested ads settings: adsInterval (field 1, uint32), latitude (field 2, double),
         * longtitude (field 3, double), eventsList (field 4, repeated AdAction) and
         * webviewUnsageUri (field 5, string). Its IS_INITIALIZED check requires the first three
         * fields and needs every AdAction in the list to pass its own check.
         */
        public static final class AdsConfig extends GeneratedMessageLite<AdsConfig, AdsConfig.Builder> implements AdsConfigOrBuilder {
            /**
             * Field-number constants for this type; the literals in MERGE_FROM_STREAM and writeTo
             * are what actually define the wire layout.
             */
            public static final int ADS_INTERVAL_FIELD_NUMBER = 1;
            private static final AdsConfig DEFAULT_INSTANCE;
            public static final int EVENTS_LIST_FIELD_NUMBER = 4;
            public static final int LATITUDE_FIELD_NUMBER = 2;
            public static final int LONGTITUDE_FIELD_NUMBER = 3;
            private static volatile Parser<AdsConfig> PARSER = null;
            public static final int WEBVIEW_UNSAGE_URI_FIELD_NUMBER = 5;
            private int adsInterval_;
            /**
             * Bits 1 adsInterval, 2 latitude, 4 longtitude, 8 webviewUnsageUri. The list carries
             * no bit and is tracked by its size.
             */
            private int bitField0_;
            /**
             * Stored as 64-bit doubles and sent as fixed eight-byte values, so their encoded size
             * never depends on the value.
             */
            private double latitude_;
            private double longtitude_;
            private byte memoizedIsInitialized = -1;
            /**
             * Starts as the shared empty list; ensureEventsListIsMutable copies it before the
             * first change.
             */
            private Internal.ProtobufList<AdAction> eventsList_ = emptyProtobufList();
            private String webviewUnsageUri_ = "";

            /**
             * One ad event rule: placementType (field 1, enum), provider (field 3, uint32; no
             * field 2 is handled), placementId (field 4, string), log (field 5, string) and
             * appList (field 6, repeated string). Its IS_INITIALIZED check requires all four
             * singular fields.
             */
            public static final class AdAction extends GeneratedMessageLite<AdAction, AdAction.Builder> implements AdActionOrBuilder {
                public static final int APP_LIST_FIELD_NUMBER = 6;
                private static final AdAction DEFAULT_INSTANCE;
                public static final int LOG_FIELD_NUMBER = 5;
                private static volatile Parser<AdAction> PARSER = null;
                public static final int PLACEMENT_ID_FIELD_NUMBER = 4;
                public static final int PLACEMENT_TYPE_FIELD_NUMBER = 1;
                public static final int PROVIDER_FIELD_NUMBER = 3;
                /**
                 * Bits 1 placementType, 2 provider, 4 placementId, 8 log. The appList has no bit.
                 */
                private int bitField0_;
                private int provider_;
                private byte memoizedIsInitialized = -1;
                /**
                 * Holds the enum's wire number. It starts at 8, which forNumber maps to CONNECTED,
                 * so an unset field still reads as CONNECTED.
                 */
                private int placementType_ = 8;
                private String placementId_ = "";
                private String log_ = "";
                /**
                 * Starts as the shared empty list. It is copied to a mutable list on the first
                 * add, set or parsed entry.
                 */
                private Internal.ProtobufList<String> appList_ = GeneratedMessageLite.emptyProtobufList();

                /**
                 * Maps fixed wire numbers to named constants. The numbers have gaps, so forNumber
                 * tests each case instead of indexing an array.
                 */
                public enum PlacementType implements Internal.EnumLite {
                    CONNECTED(8),
                    MANUAL_CONNECT_ATTEMPT(13),
                    MANUAL_DISCONNECT_ATTEMPT(14),
                    APP_FOREGROUND(16),
                    LOCK_SCREEN(30),
                    CHARGE_SCREEN(31);

                    /**
                     * Constant int forms of the same numbers, usable where an int is needed, such
                     * as in switch labels.
                     */
                    public static final int APP_FOREGROUND_VALUE = 16;
                    public static final int CHARGE_SCREEN_VALUE = 31;
                    public static final int CONNECTED_VALUE = 8;
                    public static final int LOCK_SCREEN_VALUE = 30;
                    public static final int MANUAL_CONNECT_ATTEMPT_VALUE = 13;
                    public static final int MANUAL_DISCONNECT_ATTEMPT_VALUE = 14;
                    /**
                     * Lookup object the library uses to turn numbers into constants; it only
                     * delegates to forNumber.
                     */
                    private static final Internal.EnumLiteMap<PlacementType> internalValueMap = new ValueMap();
                    private final int value;

                    /**
                     * Returns the wire number given at construction, which is the same number
                     * setPlacementType stores.
                     */
                    @Override
                    public final int getNumber() {
                        return this.value;
                    }

                    /**
                     * Alias of forNumber, including its null result for numbers it does not know.
                     */
                    @Deprecated
                    public static PlacementType valueOf(int i) {
                        return forNumber(i);
                    }

                    static class ValueMap implements Internal.EnumLiteMap<PlacementType> {
                        ValueMap() {
                        }

                        @Override
                        public PlacementType findValueByNumber(int i) {
                            return PlacementType.forNumber(i);
                        }
                    }

                    /**
                     * Returns null for any number other than 8, 13, 14, 16, 30 and 31; for
                     * example, 15 gives null. The parser relies on that null to send such a value
                     * to unknown fields instead of the typed field.
                     */
                    public static PlacementType forNumber(int i) {
                        if (i == 8) {
                            return CONNECTED;
                        }
                        if (i == 13) {
                            return MANUAL_CONNECT_ATTEMPT;
                        }
                        if (i == 14) {
                            return MANUAL_DISCONNECT_ATTEMPT;
                        }
                        if (i == 16) {
                            return APP_FOREGROUND;
                        }
                        if (i == 30) {
                            return LOCK_SCREEN;
                        }
                        if (i != 31) {
                            return null;
                        }
                        return CHARGE_SCREEN;
                    }

                    /**
                     * Exposes the shared ValueMap instance; every call returns the same object.
                     */
                    public static Internal.EnumLiteMap<PlacementType> internalGetValueMap() {
                        return internalValueMap;
                    }

                    private PlacementType(int i) {
                        this.value = i;
                    }
                }

                static {
                    // Creates and freezes the default AdAction; MAKE_IMMUTABLE freezes its empty
                    // appList as well.
                    AdAction adAction = new AdAction();
                    DEFAULT_INSTANCE = adAction;
                    adAction.makeImmutable();
                }

                private AdAction() {
                }

                /**
                 * Shared frozen instance, also the starting point of every AdAction builder.
                 */
                public static AdAction getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                /**
                 * Shares the parser created in this type's GET_PARSER case; AdsConfig uses it to
                 * read each field-4 entry.
                 */
                public static Parser<AdAction> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }

                /**
                 * Index rules follow the backing list: 0 to count minus 1.
                 */
                @Override
                public String getAppList(int i) {
                    return this.appList_.get(i);
                }

                /**
                 * Encodes only the chosen entry as UTF-8, on every call.
                 */
                @Override
                public ByteString getAppListBytes(int i) {
                    return ByteString.copyFromUtf8(this.appList_.get(i));
                }

                @Override
                public int getAppListCount() {
                    return this.appList_.size();
                }

                /**
                 * Returns the backing list; it is frozen on a built message, so changes must go
                 * through the builder.
                 */
                @Override
                public List<String> getAppListList() {
                    return this.appList_;
                }

                @Override
                public String getLog() {
                    return this.log_;
                }

                @Override
                public ByteString getLogBytes() {
                    return ByteString.copyFromUtf8(this.log_);
                }

                @Override
                public String getPlacementId() {
                    return this.placementId_;
                }

                @Override
                public ByteString getPlacementIdBytes() {
                    return ByteString.copyFromUtf8(this.placementId_);
                }

                /**
                 * Turns the stored number back into a constant and falls back to CONNECTED when
                 * forNumber finds none, so it never returns null.
                 */
                @Override
                public PlacementType getPlacementType() {
                    PlacementType forNumber = PlacementType.forNumber(this.placementType_);
                    return forNumber == null ? PlacementType.CONNECTED : forNumber;
                }

                @Override
                public int getProvider() {
                    return this.provider_;
                }

                @Override
                public boolean hasLog() {
                    return (this.bitField0_ & 8) == 8;
                }

                @Override
                public boolean hasPlacementId() {
                    return (this.bitField0_ & 4) == 4;
                }

                /**
                 * Stays false when parsing met an unknown enum number, because that number went to
                 * unknown fields and the bit was not set.
                 */
                @Override
                public boolean hasPlacementType() {
                    return (this.bitField0_ & 1) == 1;
                }

                @Override
                public boolean hasProvider() {
                    return (this.bitField0_ & 2) == 2;
                }

                /**
                 * Mutable front for AdAction, built on the same copy-on-write scheme: read methods
                 * look at the current instance, and each mutator copies it first and then
                 * forwards.
                 */
                public static final class Builder extends GeneratedMessageLite.Builder<AdAction, AdAction.Builder> implements AdActionOrBuilder {
                    private Builder() {
                        super(AdAction.DEFAULT_INSTANCE);
                    }

                    @Override
                    public String getAppList(int i) {
                        return ((AdAction) this.instance).getAppList(i);
                    }

                    @Override
                    public ByteString getAppListBytes(int i) {
                        return ((AdAction) this.instance).getAppListBytes(i);
                    }

                    @Override
                    public int getAppListCount() {
                        return ((AdAction) this.instance).getAppListCount();
                    }

                    /**
                     * Wrapped as unmodifiable so callers cannot bypass copyOnWrite by editing the
                     * instance's list.
                     */
                    @Override
                    public List<String> getAppListList() {
                        return Collections.unmodifiableList(((AdAction) this.instance).getAppListList());
                    }

                    @Override
                    public String getLog() {
                        return ((AdAction) this.instance).getLog();
                    }

                    @Override
                    public ByteString getLogBytes() {
                        return ((AdAction) this.instance).getLogBytes();
                    }

                    @Override
                    public String getPlacementId() {
                        return ((AdAction) this.instance).getPlacementId();
                    }

                    @Override
                    public ByteString getPlacementIdBytes() {
                        return ((AdAction) this.instance).getPlacementIdBytes();
                    }

                    @Override
                    public PlacementType getPlacementType() {
                        return ((AdAction) this.instance).getPlacementType();
                    }

                    @Override
                    public int getProvider() {
                        return ((AdAction) this.instance).getProvider();
                    }

                    @Override
                    public boolean hasLog() {
                        return ((AdAction) this.instance).hasLog();
                    }

                    @Override
                    public boolean hasPlacementId() {
                        return ((AdAction) this.instance).hasPlacementId();
                    }

                    @Override
                    public boolean hasPlacementType() {
                        return ((AdAction) this.instance).hasPlacementType();
                    }

                    @Override
                    public boolean hasProvider() {
                        return ((AdAction) this.instance).hasProvider();
                    }

                    /**
                     * Null is rejected with NullPointerException; a constant is stored as its wire
                     * number.
                     */
                    public AdAction.Builder setPlacementType(PlacementType placementType) {
                        copyOnWrite();
                        ((AdAction) this.instance).setPlacementType(placementType);
                        return this;
                    }

                    /**
                     * Resets to CONNECTED's number and drops the bit, so the field is no longer
                     * written.
                     */
                    public AdAction.Builder clearPlacementType() {
                        copyOnWrite();
                        ((AdAction) this.instance).clearPlacementType();
                        return this;
                    }

                    /**
                     * Accepts any int; it is sent as an unsigned 32-bit varint under field 3.
                     */
                    public AdAction.Builder setProvider(int i) {
                        copyOnWrite();
                        ((AdAction) this.instance).setProvider(i);
                        return this;
                    }

                    public AdAction.Builder clearProvider() {
                        copyOnWrite();
                        ((AdAction) this.instance).clearProvider();
                        return this;
                    }

                    /**
                     * Null is rejected; the string is stored as given.
                     */
                    public AdAction.Builder setPlacementId(String str) {
                        copyOnWrite();
                        ((AdAction) this.instance).setPlacementId(str);
                        return this;
                    }

                    public AdAction.Builder clearPlacementId() {
                        copyOnWrite();
                        ((AdAction) this.instance).clearPlacementId();
                        return this;
                    }

                    public AdAction.Builder setPlacementIdBytes(ByteString byteString) {
                        copyOnWrite();
                        ((AdAction) this.instance).setPlacementIdBytes(byteString);
                        return this;
                    }

                    /**
                     * Sets field 5 and its bit. IS_INITIALIZED requires this field even though the
                     * value is free text.
                     */
                    public AdAction.Builder setLog(String str) {
                        copyOnWrite();
                        ((AdAction) this.instance).setLog(str);
                        return this;
                    }

                    public AdAction.Builder clearLog() {
                        copyOnWrite();
                        ((AdAction) this.instance).clearLog();
                        return this;
                    }

                    public AdAction.Builder setLogBytes(ByteString byteString) {
                        copyOnWrite();
                        ((AdAction) this.instance).setLogBytes(byteString);
                        return this;
                    }

                    /**
                     * Replaces an existing entry at i; it cannot grow the list.
                     */
                    public AdAction.Builder setAppList(int i, String str) {
                        copyOnWrite();
                        ((AdAction) this.instance).setAppList(i, str);
                        return this;
                    }

                    /**
                     * Appends one string; null is rejected before the list is touched.
                     */
                    public AdAction.Builder addAppList(String str) {
                        copyOnWrite();
                        ((AdAction) this.instance).addAppList(str);
                        return this;
                    }

                    /**
                     * Appends every string in iteration order after the list has been made
                     * mutable.
                     */
                    public AdAction.Builder addAllAppList(Iterable<String> iterable) {
                        copyOnWrite();
                        ((AdAction) this.instance).addAllAppList(iterable);
                        return this;
                    }

                    /**
                     * Replaces the list with the shared empty list.
                     */
                    public AdAction.Builder clearAppList() {
                        copyOnWrite();
                        ((AdAction) this.instance).clearAppList();
                        return this;
                    }

                    /**
                     * Decodes the bytes as UTF-8 and appends the result.
                     */
                    public AdAction.Builder addAppListBytes(ByteString byteString) {
                        copyOnWrite();
                        ((AdAction) this.instance).addAppListBytes(byteString);
                        return this;
                    }
                }

                /**
                 * Same dispatch role as in the other types. This one also has real required-field
                 * checks and freezes a repeated field.
                 */
                @Override
                protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new AdAction();
                        // Returns the cached answer when memoizedIsInitialized is 0 or 1.
                        // Otherwise it checks placementType, provider, placementId and log in that
                        // order and stops at the first one missing. arg0 says whether to store the
                        // answer; only then is the cache written, so a non-memoizing check leaves
                        // -1 in place.
                        case IS_INITIALIZED:
                            byte isInitialized = this.memoizedIsInitialized;
                            if (isInitialized == 1) {
                                return DEFAULT_INSTANCE;
                            }
                            if (isInitialized == 0) {
                                return null;
                            }
                            boolean booleanValue = (Boolean) arg0;
                            if (!hasPlacementType()) {
                                if (booleanValue) {
                                    this.memoizedIsInitialized = 0;
                                }
                                return null;
                            } else if (!hasProvider()) {
                                if (booleanValue) {
                                    this.memoizedIsInitialized = 0;
                                }
                                return null;
                            } else if (!hasPlacementId()) {
                                if (booleanValue) {
                                    this.memoizedIsInitialized = 0;
                                }
                                return null;
                            } else if (!hasLog()) {
                                if (booleanValue) {
                                    this.memoizedIsInitialized = 0;
                                }
                                return null;
                            } else {
                                if (booleanValue) {
                                    this.memoizedIsInitialized = 1;
                                }
                                return DEFAULT_INSTANCE;
                            }
                        // Freezes appList so a built message's list rejects changes. Builders then
                        // copy it through ensureAppListIsMutable before writing.
                        case MAKE_IMMUTABLE:
                            this.appList_.makeImmutable();
                            return null;
                        case NEW_BUILDER:
                            return new Builder();
                        // Merges or compares field by field; under the merge visitor, a scalar or
                        // string the other side has wins.
                        case VISIT:
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                            AdAction adAction = (AdAction) arg1;
                            this.placementType_ = visitor.visitInt(hasPlacementType(), this.placementType_, adAction.hasPlacementType(), adAction.placementType_);
                            this.provider_ = visitor.visitInt(hasProvider(), this.provider_, adAction.hasProvider(), adAction.provider_);
                            this.placementId_ = visitor.visitString(hasPlacementId(), this.placementId_, adAction.hasPlacementId(), adAction.placementId_);
                            this.log_ = visitor.visitString(hasLog(), this.log_, adAction.hasLog(), adAction.log_);
                            // For a merge, visitList appends the other message's entries after
                            // this one's instead of replacing them.
                            this.appList_ = visitor.visitList(this.appList_, adAction.appList_);
                            // Has-bits are combined only for a merge, so other visitors leave this
                            // instance's presence state alone.
                            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                                this.bitField0_ |= adAction.bitField0_;
                            }
                            return this;
                        // Tags: 8 is field 1 varint, 24 field 3 varint, and 34, 42 and 50 are
                        // fields 4, 5 and 6, length-delimited. No branch handles field 2, so such
                        // a tag goes to parseUnknownField like any other.
                        case MERGE_FROM_STREAM:
                            CodedInputStream codedInputStream = (CodedInputStream) arg0;
                            boolean done = false;
                            while (!done) {
                                try {
                                    int readTag = codedInputStream.readTag();
                                    if (readTag == 0) {
                                        done = true;
                                    } else if (readTag == 8) {
                                        int readEnum = codedInputStream.readEnum();
                                        // Unknown enum numbers are kept as unknown fields.
                                        if (PlacementType.forNumber(readEnum) == null) {
                                            // The has-bit stays off, so hasPlacementType reports
                                            // false and the message fails IS_INITIALIZED unless a
                                            // known value arrives later in the same input.
                                            super.mergeVarintField(1, readEnum);
                                        } else {
                                            // Only numbers that forNumber recognizes reach the
                                            // typed field, which keeps getPlacementType's fallback
                                            // to CONNECTED limited to the unset case.
                                            this.bitField0_ |= 1;
                                            this.placementType_ = readEnum;
                                        }
                                    } else if (readTag == 24) {
                                        this.bitField0_ |= 2;
                                        this.provider_ = codedInputStream.readUInt32();
                                    } else if (readTag == 34) {
                                        String readString = codedInputStream.readString();
                                        this.bitField0_ |= 4;
                                        this.placementId_ = readString;
                                    } else if (readTag == 42) {
                                        String readString2 = codedInputStream.readString();
                                        this.bitField0_ |= 8;
                                        this.log_ = readString2;
                                    } else if (readTag == 50) {
                                        // Each field-6 tag adds one string. The list is swapped
                                        // for a mutable copy on the first add if it is still the
                                        // shared empty or a frozen list.
                                        String readString3 = codedInputStream.readString();
                                        if (!this.appList_.isModifiable()) {
                                            Internal.ProtobufList<String> protobufList = this.appList_;
                                            this.appList_ = GeneratedMessageLite.mutableCopy(protobufList);
                                        }
                                        this.appList_.add(readString3);
                                    } else if (!parseUnknownField(readTag, codedInputStream)) {
                                        done = true;
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e2) {
                                    throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                                }
                            }
                            break;
                        case GET_DEFAULT_INSTANCE:
                            break;
                        // Double-checked locking on AdAction.class. It is separate from the locks
                        // of the other types, so parsers of different types never wait on each
                        // other.
                        case GET_PARSER:
                            if (PARSER == null) {
                                synchronized (AdAction.class) {
                                    if (PARSER == null) {
                                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    }
                                }
                            }
                            return PARSER;
                        default:
                            throw new UnsupportedOperationException();
                    }
                    return DEFAULT_INSTANCE;
                }

                /**
                 * Uses the shared empty list, which works whether or not the current list is
                 * frozen.
                 */
                private void clearAppList() {
                    this.appList_ = GeneratedMessageLite.emptyProtobufList();
                }

                private void addAllAppList(Iterable<String> iterable) {
                    ensureAppListIsMutable();
                    AbstractMessageLite.addAll(iterable, this.appList_);
                }

                /**
                 * Replaces an unmodifiable list with a mutable copy of the same strings; a list
                 * that is already mutable is left as it is.
                 */
                private void ensureAppListIsMutable() {
                    Internal.ProtobufList<String> protobufList = this.appList_;
                    if (!protobufList.isModifiable()) {
                        this.appList_ = GeneratedMessageLite.mutableCopy(protobufList);
                    }
                }

                /**
                 * The builder starts on the frozen default and copies it before the first change.
                 */
                public static AdAction.Builder newBuilder() {
                    return DEFAULT_INSTANCE.toBuilder();
                }

                /**
                 * Starts empty and merges the argument in, so the builder holds its set fields and
                 * a copy of its appList entries.
                 */
                public static AdAction.Builder newBuilder(AdAction adAction) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(adAction);
                }

                /**
                 * The null check comes before ensureAppListIsMutable, so a null argument leaves
                 * the list object untouched.
                 */
                private void addAppListBytes(ByteString byteString) {
                    if (byteString != null) {
                        ensureAppListIsMutable();
                        this.appList_.add(byteString.toStringUtf8());
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * Reads a varint length prefix and then exactly that many bytes as one AdAction.
                 */
                public static AdAction parseDelimitedFrom(InputStream inputStream) throws IOException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
                }

                /**
                 * Resets to 8, CONNECTED's number, which matches the field's initial value, and
                 * drops bit 1 through -2 (~1).
                 */
                private void clearPlacementType() {
                    this.bitField0_ &= -2;
                    this.placementType_ = 8;
                }

                public static AdAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
                }

                /**
                 * These overloads share the library path: a new instance is filled by
                 * MERGE_FROM_STREAM, and the library then checks IS_INITIALIZED, so input missing
                 * a required field is rejected.
                 */
                public static AdAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
                }

                public static AdAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
                }

                public static AdAction parseFrom(CodedInputStream codedInputStream) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
                }

                public static AdAction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
                }

                public static AdAction parseFrom(InputStream inputStream) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
                }

                public static AdAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
                }

                public static AdAction parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
                }

                public static AdAction parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
                }

                /**
                 * Stores getNumber of the constant, so only numbers forNumber knows can enter
                 * through this path.
                 */
                private void setPlacementType(PlacementType placementType) {
                    if (placementType != null) {
                        this.bitField0_ |= 1;
                        this.placementType_ = placementType.getNumber();
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * -3 is ~2, clearing only the provider bit; the value returns to 0.
                 */
                private void clearProvider() {
                    this.bitField0_ &= -3;
                    this.provider_ = 0;
                }

                private void setProvider(int i) {
                    this.bitField0_ |= 2;
                    this.provider_ = i;
                }

                /**
                 * -5 is ~4; the value is reset from the default instance.
                 */
                private void clearPlacementId() {
                    this.bitField0_ &= -5;
                    this.placementId_ = getDefaultInstance().getPlacementId();
                }

                private void setPlacementId(String str) {
                    if (str != null) {
                        this.bitField0_ |= 4;
                        this.placementId_ = str;
                        return;
                    }
                    throw new NullPointerException();
                }

                private void setPlacementIdBytes(ByteString byteString) {
                    if (byteString != null) {
                        this.bitField0_ |= 4;
                        this.placementId_ = byteString.toStringUtf8();
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * -9 is ~8; the value is reset from the default instance.
                 */
                private void clearLog() {
                    this.bitField0_ &= -9;
                    this.log_ = getDefaultInstance().getLog();
                }

                private void setLog(String str) {
                    if (str != null) {
                        this.bitField0_ |= 8;
                        this.log_ = str;
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * Replaces entry i after the null check and the mutable copy. An index outside the
                 * list throws.
                 */
                private void setAppList(int i, String str) {
                    if (str != null) {
                        ensureAppListIsMutable();
                        this.appList_.set(i, str);
                        return;
                    }
                    throw new NullPointerException();
                }

                private void addAppList(String str) {
                    if (str != null) {
                        ensureAppListIsMutable();
                        this.appList_.add(str);
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * Decodes the bytes as UTF-8 and sets bit 8, the same as setLog.
                 */
                private void setLogBytes(ByteString byteString) {
                    if (byteString != null) {
                        this.bitField0_ |= 8;
                        this.log_ = byteString.toStringUtf8();
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * Field 1 is written with writeEnum, and provider goes out under field 3, matching
                 * parsing. Each appList entry becomes its own field-6 string, empty entries
                 * included.
                 */
                @Override
                public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                    if ((this.bitField0_ & 1) == 1) {
                        codedOutputStream.writeEnum(1, this.placementType_);
                    }
                    if ((this.bitField0_ & 2) == 2) {
                        codedOutputStream.writeUInt32(3, this.provider_);
                    }
                    if ((this.bitField0_ & 4) == 4) {
                        codedOutputStream.writeString(4, getPlacementId());
                    }
                    if ((this.bitField0_ & 8) == 8) {
                        codedOutputStream.writeString(5, getLog());
                    }
                    for (int i = 0; i < this.appList_.size(); i++) {
                        codedOutputStream.writeString(6, this.appList_.get(i));
                    }
                    this.unknownFields.writeTo(codedOutputStream);
                }

                /**
                 * appList strings are sized without tags in the loop, and one byte per entry is
                 * added afterward for the tags, since the field-6 tag 50 fits in a single varint
                 * byte. For appList "ab" and "c", the loop gives (1 + 2) + (1 + 1) = 5, the tags
                 * add 2, and the list costs 7 bytes.
                 */
                @Override
                public int getSerializedSize() {
                    int i = this.memoizedSerializedSize;
                    if (i != -1) {
                        return i;
                    }
                    int i2 = 0;
                    if ((this.bitField0_ & 1) == 1) {
                        i2 = 0 + CodedOutputStream.computeEnumSize(1, this.placementType_);
                    }
                    if ((this.bitField0_ & 2) == 2) {
                        i2 += CodedOutputStream.computeUInt32Size(3, this.provider_);
                    }
                    if ((this.bitField0_ & 4) == 4) {
                        i2 += CodedOutputStream.computeStringSize(4, getPlacementId());
                    }
                    if ((this.bitField0_ & 8) == 8) {
                        i2 += CodedOutputStream.computeStringSize(5, getLog());
                    }
                    int i3 = 0;
                    for (int i4 = 0; i4 < this.appList_.size(); i4++) {
                        i3 += CodedOutputStream.computeStringSizeNoTag(this.appList_.get(i4));
                    }
                    // getAppListList returns the same list the loop walked, so the tag count
                    // matches the number of sized entries.
                    int size = i2 + i3 + (getAppListList().size() * 1) + this.unknownFields.getSerializedSize();
                    this.memoizedSerializedSize = size;
                    return size;
                }
            }

            /**
             * Read-only view shared by AdAction and its Builder.
             */
            public interface AdActionOrBuilder extends MessageLiteOrBuilder {
                String getAppList(int i);

                ByteString getAppListBytes(int i);

                int getAppListCount();

                List<String> getAppListList();

                String getLog();

                ByteString getLogBytes();

                String getPlacementId();

                ByteString getPlacementIdBytes();

                AdAction.PlacementType getPlacementType();

                int getProvider();

                boolean hasLog();

                boolean hasPlacementId();

                boolean hasPlacementType();

                boolean hasProvider();
            }

            static {
                // Creates and freezes the default AdsConfig, including its empty events list.
                AdsConfig adsConfig = new AdsConfig();
                DEFAULT_INSTANCE = adsConfig;
                adsConfig.makeImmutable();
            }

            private AdsConfig() {
            }

            /**
             * Returned by ConfigAndroid.getAdsConfig when no block is stored; all its fields read
             * as unset.
             */
            public static AdsConfig getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Shares the parser created in this type's GET_PARSER case; ConfigAndroid uses it for
             * field 2.
             */
            public static Parser<AdsConfig> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * Reads 0 when unset; IS_INITIALIZED still treats the unset case as incomplete.
             */
            @Override
            public int getAdsInterval() {
                return this.adsInterval_;
            }

            /**
             * Index rules follow the backing list.
             */
            @Override
            public AdAction getEventsList(int i) {
                return this.eventsList_.get(i);
            }

            @Override
            public int getEventsListCount() {
                return this.eventsList_.size();
            }

            /**
             * Returns the backing list, which MAKE_IMMUTABLE freezes on built messages.
             */
            @Override
            public List<AdAction> getEventsListList() {
                return this.eventsList_;
            }

            /**
             * Same list, typed as the OrBuilder view of each entry.
             */
            public List<? extends AdActionOrBuilder> getEventsListOrBuilderList() {
                return this.eventsList_;
            }

            public AdActionOrBuilder getEventsListOrBuilder(int i) {
                return this.eventsList_.get(i);
            }

            /**
             * Returns 0.0 when unset; hasLatitude distinguishes that from a stored 0.0.
             */
            @Override
            public double getLatitude() {
                return this.latitude_;
            }

            @Override
            public double getLongtitude() {
                return this.longtitude_;
            }

            @Override
            public String getWebviewUnsageUri() {
                return this.webviewUnsageUri_;
            }

            /**
             * Encodes the stored string as UTF-8 on every call.
             */
            @Override
            public ByteString getWebviewUnsageUriBytes() {
                return ByteString.copyFromUtf8(this.webviewUnsageUri_);
            }

            @Override
            public boolean hasAdsInterval() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasLatitude() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasLongtitude() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasWebviewUnsageUri() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Mutable front for AdsConfig; copyOnWrite runs before every change, as in the other
             * builders.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<AdsConfig, AdsConfig.Builder> implements AdsConfigOrBuilder {
                private Builder() {
                    super(AdsConfig.DEFAULT_INSTANCE);
                }

                @Override
                public int getAdsInterval() {
                    return ((AdsConfig) this.instance).getAdsInterval();
                }

                @Override
                public AdAction getEventsList(int i) {
                    return ((AdsConfig) this.instance).getEventsList(i);
                }

                @Override
                public int getEventsListCount() {
                    return ((AdsConfig) this.instance).getEventsListCount();
                }

                /**
                 * Wrapped as unmodifiable so changes must go through the builder's event methods.
                 */
                @Override
                public List<AdAction> getEventsListList() {
                    return Collections.unmodifiableList(((AdsConfig) this.instance).getEventsListList());
                }

                @Override
                public double getLatitude() {
                    return ((AdsConfig) this.instance).getLatitude();
                }

                @Override
                public double getLongtitude() {
                    return ((AdsConfig) this.instance).getLongtitude();
                }

                @Override
                public String getWebviewUnsageUri() {
                    return ((AdsConfig) this.instance).getWebviewUnsageUri();
                }

                @Override
                public ByteString getWebviewUnsageUriBytes() {
                    return ((AdsConfig) this.instance).getWebviewUnsageUriBytes();
                }

                @Override
                public boolean hasAdsInterval() {
                    return ((AdsConfig) this.instance).hasAdsInterval();
                }

                @Override
                public boolean hasLatitude() {
                    return ((AdsConfig) this.instance).hasLatitude();
                }

                @Override
                public boolean hasLongtitude() {
                    return ((AdsConfig) this.instance).hasLongtitude();
                }

                @Override
                public boolean hasWebviewUnsageUri() {
                    return ((AdsConfig) this.instance).hasWebviewUnsageUri();
                }

                /**
                 * Sets field 1 and its bit. Any int is accepted and sent as an unsigned 32-bit
                 * varint.
                 */
                public AdsConfig.Builder setAdsInterval(int i) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).setAdsInterval(i);
                    return this;
                }

                public AdsConfig.Builder clearAdsInterval() {
                    copyOnWrite();
                    ((AdsConfig) this.instance).clearAdsInterval();
                    return this;
                }

                /**
                 * Stores any double, NaN and infinities included, and sets bit 2; no range check
                 * is made.
                 */
                public AdsConfig.Builder setLatitude(double value) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).setLatitude(value);
                    return this;
                }

                public AdsConfig.Builder clearLatitude() {
                    copyOnWrite();
                    ((AdsConfig) this.instance).clearLatitude();
                    return this;
                }

                /**
                 * Same as setLatitude, but for field 3 and bit 4.
                 */
                public AdsConfig.Builder setLongtitude(double value) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).setLongtitude(value);
                    return this;
                }

                public AdsConfig.Builder clearLongtitude() {
                    copyOnWrite();
                    ((AdsConfig) this.instance).clearLongtitude();
                    return this;
                }

                /**
                 * Replaces an existing event at index i; null is rejected.
                 */
                public AdsConfig.Builder setEventsList(int i, AdAction action) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).setEventsList(i, action);
                    return this;
                }

                /**
                 * Appends an already built AdAction by reference.
                 */
                public AdsConfig.Builder addEventsList(AdAction action) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).addEventsList(action);
                    return this;
                }

                public AdsConfig.Builder addEventsList(int i, AdAction action) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).addEventsList(i, action);
                    return this;
                }

                /**
                 * Appends every action in iteration order.
                 */
                public AdsConfig.Builder addAllEventsList(Iterable<? extends AdAction> iterable) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).addAllEventsList(iterable);
                    return this;
                }

                /**
                 * Swaps in the shared empty list.
                 */
                public AdsConfig.Builder clearEventsList() {
                    copyOnWrite();
                    ((AdsConfig) this.instance).clearEventsList();
                    return this;
                }

                /**
                 * Removes the event at i and shifts later ones down.
                 */
                public AdsConfig.Builder removeEventsList(int i) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).removeEventsList(i);
                    return this;
                }

                /**
                 * Calls build on the AdAction builder, which throws if any of its four required
                 * fields is missing.
                 */
                public AdsConfig.Builder addEventsList(AdAction.Builder builder) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).addEventsList(builder);
                    return this;
                }

                public AdsConfig.Builder addEventsList(int i, AdAction.Builder builder) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).addEventsList(i, builder);
                    return this;
                }

                public AdsConfig.Builder setEventsList(int i, AdAction.Builder builder) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).setEventsList(i, builder);
                    return this;
                }

                /**
                 * Sets field 5 and bit 8; null is rejected.
                 */
                public AdsConfig.Builder setWebviewUnsageUri(String str) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).setWebviewUnsageUri(str);
                    return this;
                }

                public AdsConfig.Builder clearWebviewUnsageUri() {
                    copyOnWrite();
                    ((AdsConfig) this.instance).clearWebviewUnsageUri();
                    return this;
                }

                public AdsConfig.Builder setWebviewUnsageUriBytes(ByteString byteString) {
                    copyOnWrite();
                    ((AdsConfig) this.instance).setWebviewUnsageUriBytes(byteString);
                    return this;
                }
            }

            /**
             * Dispatch entry for AdsConfig. The stream case also uses arg1 as the extension
             * registry passed down to nested reads.
             */
            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new AdsConfig();
                    // Checks adsInterval, latitude and longtitude in that order, then asks each
                    // AdAction in the list, which may answer from its own cache. The first failure
                    // ends the check, and the result is cached only when arg0 is true.
                    case IS_INITIALIZED:
                        byte isInitialized = this.memoizedIsInitialized;
                        if (isInitialized == 1) {
                            return DEFAULT_INSTANCE;
                        }
                        if (isInitialized == 0) {
                            return null;
                        }
                        boolean booleanValue = (Boolean) arg0;
                        if (!hasAdsInterval()) {
                            if (booleanValue) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        } else if (!hasLatitude()) {
                            if (booleanValue) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        } else if (!hasLongtitude()) {
                            if (booleanValue) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        } else {
                            // Walks the events in list order and stops at the first incomplete
                            // one, so a long list is not fully scanned once a failure is found.
                            for (int i2 = 0; i2 < getEventsListCount(); i2++) {
                                if (!getEventsList(i2).isInitialized()) {
                                    if (booleanValue) {
                                        this.memoizedIsInitialized = 0;
                                    }
                                    return null;
                                }
                            }
                            if (booleanValue) {
                                this.memoizedIsInitialized = 1;
                            }
                            return DEFAULT_INSTANCE;
                        }
                    // Freezes the events list; each AdAction was frozen when it was built or
                    // parsed.
                    case MAKE_IMMUTABLE:
                        this.eventsList_.makeImmutable();
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    // Scalars use has-bits as elsewhere. The events list is visited in field
                    // order, and under a merge the other message's actions are appended.
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        AdsConfig adsConfig = (AdsConfig) arg1;
                        this.adsInterval_ = visitor.visitInt(hasAdsInterval(), this.adsInterval_, adsConfig.hasAdsInterval(), adsConfig.adsInterval_);
                        this.latitude_ = visitor.visitDouble(hasLatitude(), this.latitude_, adsConfig.hasLatitude(), adsConfig.latitude_);
                        this.longtitude_ = visitor.visitDouble(hasLongtitude(), this.longtitude_, adsConfig.hasLongtitude(), adsConfig.longtitude_);
                        this.eventsList_ = visitor.visitList(this.eventsList_, adsConfig.eventsList_);
                        this.webviewUnsageUri_ = visitor.visitString(hasWebviewUnsageUri(), this.webviewUnsageUri_, adsConfig.hasWebviewUnsageUri(), adsConfig.webviewUnsageUri_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= adsConfig.bitField0_;
                        }
                        return this;
                    // Tag 8 is field 1 varint. Tags 17 and 25 are fields 2 and 3 with wire type 1,
                    // each read as an eight-byte double. Tags 34 and 42 are fields 4 and 5,
                    // length-delimited.
                    case MERGE_FROM_STREAM:
                        CodedInputStream codedInputStream = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int readTag = codedInputStream.readTag();
                                if (readTag == 0) {
                                    done = true;
                                } else if (readTag == 8) {
                                    this.bitField0_ |= 1;
                                    this.adsInterval_ = codedInputStream.readUInt32();
                                } else if (readTag == 17) {
                                    this.bitField0_ |= 2;
                                    this.latitude_ = codedInputStream.readDouble();
                                } else if (readTag == 25) {
                                    this.bitField0_ |= 4;
                                    this.longtitude_ = codedInputStream.readDouble();
                                } else if (readTag == 34) {
                                    if (!this.eventsList_.isModifiable()) {
                                        Internal.ProtobufList<AdAction> protobufList = this.eventsList_;
                                        this.eventsList_ = GeneratedMessageLite.mutableCopy(protobufList);
                                    }
                                    // Each field-4 entry is parsed as a separate AdAction and
                                    // appended; repeated entries are not merged with each other.
                                    this.eventsList_.add(codedInputStream.readMessage(AdAction.parser(), extensionRegistry));
                                } else if (readTag == 42) {
                                    String readString = codedInputStream.readString();
                                    this.bitField0_ |= 8;
                                    this.webviewUnsageUri_ = readString;
                                } else if (!parseUnknownField(readTag, codedInputStream)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        // Double-checked creation of the AdsConfig parser under its own class
                        // lock.
                        if (PARSER == null) {
                            synchronized (AdsConfig.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            /**
             * The builder starts on the frozen default and copies it on the first change.
             */
            public static AdsConfig.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Starts empty and merges the argument in, copying its set fields and appending its
             * events.
             */
            public static AdsConfig.Builder newBuilder(AdsConfig adsConfig) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(adsConfig);
            }

            /**
             * Reads a varint length prefix and then one AdsConfig of exactly that length.
             */
            public static AdsConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            /**
             * -2 is ~1, dropping only the adsInterval bit; the value returns to 0.
             */
            private void clearAdsInterval() {
                this.bitField0_ &= -2;
                this.adsInterval_ = 0;
            }

            public static AdsConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            /**
             * These overloads pass the input to the library, which fills a new instance and then
             * rejects it if IS_INITIALIZED fails, for example when latitude is absent.
             */
            public static AdsConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static AdsConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
            }

            public static AdsConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static AdsConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
            }

            public static AdsConfig parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static AdsConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static AdsConfig parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
            }

            public static AdsConfig parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
            }

            private void setAdsInterval(int i) {
                this.bitField0_ |= 1;
                this.adsInterval_ = i;
            }

            /**
             * -3 is ~2; the value returns to 0.0.
             */
            private void clearLatitude() {
                this.bitField0_ &= -3;
                this.latitude_ = 0.0d;
            }

            private void setLatitude(double value) {
                this.bitField0_ |= 2;
                this.latitude_ = value;
            }

            /**
             * -5 is ~4; the value returns to 0.0.
             */
            private void clearLongtitude() {
                this.bitField0_ &= -5;
                this.longtitude_ = 0.0d;
            }

            private void setLongtitude(double value) {
                this.bitField0_ |= 4;
                this.longtitude_ = value;
            }

            /**
             * The null check comes before the mutable copy, so a rejected call leaves the list
             * object as it was.
             */
            private void setEventsList(int i, AdAction action) {
                if (action != null) {
                    ensureEventsListIsMutable();
                    this.eventsList_.set(i, action);
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Replaces an unmodifiable list with a mutable copy of the same actions; a list that
             * is already mutable is reused.
             */
            private void ensureEventsListIsMutable() {
                Internal.ProtobufList<AdAction> protobufList = this.eventsList_;
                if (!protobufList.isModifiable()) {
                    this.eventsList_ = GeneratedMessageLite.mutableCopy(protobufList);
                }
            }

            /**
             * Appends by reference after the null check.
             */
            private void addEventsList(AdAction action) {
                if (action != null) {
                    ensureEventsListIsMutable();
                    this.eventsList_.add(action);
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Index rules are those of List.add(int, E): from 0 up to the current size.
             */
            private void addEventsList(int i, AdAction action) {
                if (action != null) {
                    ensureEventsListIsMutable();
                    this.eventsList_.add(i, action);
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Makes the list mutable, then appends every action through the library helper.
             */
            private void addAllEventsList(Iterable<? extends AdAction> iterable) {
                ensureEventsListIsMutable();
                AbstractMessageLite.addAll(iterable, this.eventsList_);
            }

            /**
             * Replacing the list, instead of clearing it, also works when the current one is
             * frozen.
             */
            private void clearEventsList() {
                this.eventsList_ = emptyProtobufList();
            }

            /**
             * Removes the entry at i and shifts later entries down; an index outside the list
             * throws.
             */
            private void removeEventsList(int i) {
                ensureEventsListIsMutable();
                this.eventsList_.remove(i);
            }

            /**
             * -9 is ~8, dropping only the uri bit; the value is reset from the default instance.
             */
            private void clearWebviewUnsageUri() {
                this.bitField0_ &= -9;
                this.webviewUnsageUri_ = getDefaultInstance().getWebviewUnsageUri();
            }

            private void setWebviewUnsageUri(String str) {
                if (str != null) {
                    this.bitField0_ |= 8;
                    this.webviewUnsageUri_ = str;
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the action when called; later edits to that builder do not reach the list.
             */
            private void addEventsList(AdAction.Builder builder) {
                ensureEventsListIsMutable();
                this.eventsList_.add(builder.build());
            }

            private void addEventsList(int i, AdAction.Builder builder) {
                ensureEventsListIsMutable();
                this.eventsList_.add(i, builder.build());
            }

            /**
             * Builds the action and replaces the entry at index i.
             */
            private void setEventsList(int i, AdAction.Builder builder) {
                ensureEventsListIsMutable();
                this.eventsList_.set(i, builder.build());
            }

            /**
             * Decodes the bytes as UTF-8 and sets bit 8.
             */
            private void setWebviewUnsageUriBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 8;
                    this.webviewUnsageUri_ = byteString.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Writes in the order 1, 2, 3, then every field-4 event, then field 5, following
             * field-number order. Parsers accept fields in any order, but a fixed order keeps
             * output byte-for-byte stable.
             */
            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) == 1) {
                    codedOutputStream.writeUInt32(1, this.adsInterval_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    codedOutputStream.writeDouble(2, this.latitude_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    codedOutputStream.writeDouble(3, this.longtitude_);
                }
                for (int i = 0; i < this.eventsList_.size(); i++) {
                    codedOutputStream.writeMessage(4, this.eventsList_.get(i));
                }
                if ((this.bitField0_ & 8) == 8) {
                    codedOutputStream.writeString(5, getWebviewUnsageUri());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            /**
             * Each double counts 9 bytes: one tag byte and eight value bytes. For example,
             * adsInterval 60 with both coordinates set, no events and no uri gives 2 + 9 + 9 = 20
             * bytes.
             */
            @Override
            public int getSerializedSize() {
                int i = this.memoizedSerializedSize;
                if (i != -1) {
                    return i;
                }
                int i2 = 0;
                if ((this.bitField0_ & 1) == 1) {
                    i2 = 0 + CodedOutputStream.computeUInt32Size(1, this.adsInterval_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    i2 += CodedOutputStream.computeDoubleSize(2, this.latitude_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    i2 += CodedOutputStream.computeDoubleSize(3, this.longtitude_);
                }
                // Each event adds its tag, length varint and the AdAction's own cached size.
                for (int i3 = 0; i3 < this.eventsList_.size(); i3++) {
                    i2 += CodedOutputStream.computeMessageSize(4, this.eventsList_.get(i3));
                }
                if ((this.bitField0_ & 8) == 8) {
                    i2 += CodedOutputStream.computeStringSize(5, getWebviewUnsageUri());
                }
                int serializedSize = i2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = serializedSize;
                return serializedSize;
            }
        }

        /**
         * Read-only view shared by AdsConfig and its Builder.
         */
        public interface AdsConfigOrBuilder extends MessageLiteOrBuilder {
            int getAdsInterval();

            AdsConfig.AdAction getEventsList(int i);

            int getEventsListCount();

            List<AdsConfig.AdAction> getEventsListList();

            double getLatitude();

            double getLongtitude();

            String getWebviewUnsageUri();

            ByteString getWebviewUnsageUriBytes();

            boolean hasAdsInterval();

            boolean hasLatitude();

            boolean hasLongtitude();

            boolean hasWebviewUnsageUri();
        }

        /**
         * Returns a builder on the frozen default, which is copied on the first change.
         */
        public static ConfigAndroid.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the given message in; the argument is left unchanged.
         */
        public static ConfigAndroid.Builder newBuilder(ConfigAndroid configAndroid) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(configAndroid);
        }

        /**
         * Reads a varint length prefix, then one ConfigAndroid of exactly that length.
         */
        public static ConfigAndroid parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Parses a complete message. The library rejects the result if IS_INITIALIZED fails, which
         * can only come from a present but incomplete adsConfig or an experiment entry.
         */
        public static ConfigAndroid parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ConfigAndroid parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ConfigAndroid parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ConfigAndroid parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ConfigAndroid parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static ConfigAndroid parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static ConfigAndroid parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ConfigAndroid parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        /**
         * Delimited read that also passes the extension registry down to nested message reads.
         */
        public static ConfigAndroid parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        /**
         * Dispatch entry for the top-level message; the stream case reads every field, including
         * the nested messages and the experiments list.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConfigAndroid();
                // No top-level field is required. An absent adsConfig is accepted, a present one
                // must pass its own check, and every experiment entry must report itself
                // initialized; the first failure ends the check.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean booleanValue = (Boolean) arg0;
                    // Short-circuit: when hasAdsConfig is false, the nested check is skipped, so
                    // the default AdsConfig with its required fields unset does not fail the outer
                    // message.
                    if (!hasAdsConfig() || getAdsConfig().isInitialized()) {
                        for (int i2 = 0; i2 < getExperimentsCount(); i2++) {
                            if (!getExperiments(i2).isInitialized()) {
                                if (booleanValue) {
                                    this.memoizedIsInitialized = 0;
                                }
                                return null;
                            }
                        }
                        if (booleanValue) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    // Reached only when a present adsConfig fails its own check.
                    if (booleanValue) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                case MAKE_IMMUTABLE:
                    // Freezes only the experiments list; nested messages were frozen when they
                    // were built or parsed.
                    this.experiments_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Strings use has-bits as in the nested types. Nested messages go through
                // visitMessage, which under a merge combines both sides when both are present
                // instead of replacing one. The experiments list is appended.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ConfigAndroid configAndroid = (ConfigAndroid) arg1;
                    this.purchaseFailureUrl_ = visitor.visitString(hasPurchaseFailureUrl(), this.purchaseFailureUrl_, configAndroid.hasPurchaseFailureUrl(), configAndroid.purchaseFailureUrl_);
                    this.adsConfig_ = visitor.visitMessage(this.adsConfig_, configAndroid.adsConfig_);
                    this.update_ = visitor.visitMessage(this.update_, configAndroid.update_);
                    this.adsConfigJson_ = visitor.visitString(hasAdsConfigJson(), this.adsConfigJson_, configAndroid.hasAdsConfigJson(), configAndroid.adsConfigJson_);
                    this.experiments_ = visitor.visitList(this.experiments_, configAndroid.experiments_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= configAndroid.bitField0_;
                    }
                    return this;
                // Tags 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited (field times
                // 8 plus 2). arg1 carries the extension registry for the nested reads.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                String readString = codedInputStream.readString();
                                this.bitField0_ |= 1;
                                this.purchaseFailureUrl_ = readString;
                            } else if (readTag == 18) {
                                AdsConfig.Builder adsConfigBuilder;
                                // A repeated occurrence of the message is merged into the earlier one.
                                if ((this.bitField0_ & 2) == 2) {
                                    // Copies the earlier block into a builder before the new bytes
                                    // are read, because the next step overwrites the field.
                                    adsConfigBuilder = this.adsConfig_.toBuilder();
                                } else {
                                    adsConfigBuilder = null;
                                }
                                // Parses only this occurrence's bytes into a fresh AdsConfig; the
                                // merge below then lays it over the earlier one.
                                this.adsConfig_ = codedInputStream.readMessage(AdsConfig.parser(), extensionRegistry);
                                if (adsConfigBuilder != null) {
                                    adsConfigBuilder.mergeFrom(this.adsConfig_);
                                    // buildPartial keeps the merged result even if required fields
                                    // are still missing. The library checks completeness once,
                                    // after the whole input is read.
                                    this.adsConfig_ = adsConfigBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (readTag == 26) {
                                UpdateConfig.Builder updateBuilder;
                                // Same merge-on-repeat handling as for adsConfig, using bit 4 and
                                // the UpdateConfig parser.
                                if ((this.bitField0_ & 4) == 4) {
                                    updateBuilder = this.update_.toBuilder();
                                } else {
                                    updateBuilder = null;
                                }
                                this.update_ = codedInputStream.readMessage(UpdateConfig.parser(), extensionRegistry);
                                if (updateBuilder != null) {
                                    updateBuilder.mergeFrom(this.update_);
                                    this.update_ = updateBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            } else if (readTag == 34) {
                                String readString2 = codedInputStream.readString();
                                this.bitField0_ |= 8;
                                this.adsConfigJson_ = readString2;
                            } else if (readTag == 42) {
                                // The list is made mutable on the first field-5 entry; later
                                // entries reuse the same mutable list.
                                if (!this.experiments_.isModifiable()) {
                                    Internal.ProtobufList<KeyValueOuterClass.KeyValue> protobufList = this.experiments_;
                                    this.experiments_ = GeneratedMessageLite.mutableCopy(protobufList);
                                }
                                // Each field-5 occurrence becomes one new KeyValue appended at the
                                // end, in input order.
                                this.experiments_.add(codedInputStream.readMessage(KeyValueOuterClass.KeyValue.parser(), extensionRegistry));
                            } else if (!parseUnknownField(readTag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked creation of the top-level parser under ConfigAndroid.class.
                    if (PARSER == null) {
                        synchronized (ConfigAndroid.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read-only view shared by ConfigAndroid and its Builder, so code can read either one without
     * building first.
     */
    public interface ConfigAndroidOrBuilder extends MessageLiteOrBuilder {
        ConfigAndroid.AdsConfig getAdsConfig();

        String getAdsConfigJson();

        ByteString getAdsConfigJsonBytes();

        KeyValueOuterClass.KeyValue getExperiments(int i);

        int getExperimentsCount();

        List<KeyValueOuterClass.KeyValue> getExperimentsList();

        String getPurchaseFailureUrl();

        ByteString getPurchaseFailureUrlBytes();

        ConfigAndroid.UpdateConfig getUpdate();

        boolean hasAdsConfig();

        boolean hasAdsConfigJson();

        boolean hasPurchaseFailureUrl();

        boolean hasUpdate();
    }
}
