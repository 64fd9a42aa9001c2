/*
 * Holds a protocol-buffers lite message with two optional fields: a nested response status and a
 * link status drawn from a five-value enum. Presence of each field is tracked by its own bit in
 * bitField0_, and writeTo and getSerializedSize only emit fields whose bit is set. The message's
 * mutators are private, so callers change values only through Builder, which copies the instance
 * before every change. Parsing runs through the static parseFrom overloads into the library, which
 * calls back into dynamicMethod to create a fresh instance and fill it from the stream.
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

/**
 * Outer holder class with a private constructor so it is never instantiated; it only scopes the
 * message type.
 */
public final class BNLinkOuterClass {
    private BNLinkOuterClass() {
    }

    /**
     * The message declares no extensions, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can query either one without
     * caring which it has.
     */
    public interface BNLinkOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasResponseStatus();

        ResponseStatusOuterClass.ResponseStatus getResponseStatus();

        boolean hasLinkStatus();

        BNLink.LinkStatus getLinkStatus();
    }

    public static final class BNLink extends
            GeneratedMessageLite<
                    BNLink, BNLink.Builder> implements
            BNLinkOrBuilder {
        /**
         * Shared immutable empty message that every parse, builder and getDefaultInstance call
         * starts from.
         */
        private static final BNLink DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new BNLink();
            // Frozen before any caller can see it, so the shared default can't be mutated through
            // a Builder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final int RESPONSESTATUS_FIELD_NUMBER = 1;
        /**
         * Presence bits: 0x1 marks responseStatus_ as set and 0x2 marks linkStatus_; values are
         * meaningless to readers when their bit is clear.
         */
        private int bitField0_;
        private ResponseStatusOuterClass.ResponseStatus responseStatus_;
        public static final int LINK_STATUS_FIELD_NUMBER = 2;
        private int linkStatus_;
        /**
         * Caches the IS_INITIALIZED answer: -1 not yet checked, 0 missing a required part, 1
         * complete.
         */
        private byte memoizedIsInitialized = -1;

        private BNLink() {
            // Starts at 202, the ACCEPTED number, so an unset link status reads as the enum's
            // first value.
            linkStatus_ = 202;
        }

        @Override
        public boolean hasResponseStatus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
            // Never returns null: an absent or cleared status yields the library's empty
            // ResponseStatus instead.
            return responseStatus_ == null ? ResponseStatusOuterClass.ResponseStatus.getDefaultInstance() : responseStatus_;
        }

        private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
            if (value == null) {
                throw new NullPointerException();
            }
            responseStatus_ = value;
            bitField0_ |= 0x00000001;
        }

        /**
         * build() on the nested builder throws if that status is missing required fields, so only
         * complete values get stored this way.
         */
        private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
            responseStatus_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        /**
         * Merges field by field only when a real value is already stored; if the current value is
         * null or the shared default it is simply replaced, avoiding a needless copy of an empty
         * message.
         */
        private void mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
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
         * Resets to null rather than the default instance; getResponseStatus still hides the null
         * from callers.
         */
        private void clearResponseStatus() {
            responseStatus_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        @Override
        public boolean hasLinkStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public LinkStatus getLinkStatus() {
            // forNumber returns null for any number outside the five constants; the ACCEPTED
            // fallback keeps the getter from ever returning null.
            LinkStatus result = LinkStatus.forNumber(linkStatus_);
            return result == null ? LinkStatus.ACCEPTED : result;
        }

        /**
         * The bit is set before the number is stored, but both happen in one call, so readers
         * through the Builder never see them out of step.
         */
        private void setLinkStatus(LinkStatus value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            linkStatus_ = value.getNumber();
        }

        private void clearLinkStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores 202, matching the constructor, so a cleared message compares like a fresh
            // one.
            linkStatus_ = 202;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getResponseStatus());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, linkStatus_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the cached size is reused on later calls because the
            // message no longer changes once built.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getResponseStatus());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Example: with only LOCKED set, this adds 1 byte for tag 16 plus 2 varint bytes
                // for 423, which needs 9 bits, so the total is 3 bytes.
                size += CodedOutputStream
                        .computeEnumSize(2, linkStatus_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static BNLink parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BNLink parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BNLink parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BNLink parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BNLink parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BNLink parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BNLink parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first, then exactly that many bytes as one BNLink, so
            // several messages can share one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BNLink parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BNLink parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BNLink parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // toBuilder on the shared default gives a Builder whose first change copies the
            // default, leaving the default itself untouched.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BNLink prototype) {
            // Merging into a copy of the empty default means the result holds exactly the
            // prototype's set fields.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each mutator calls copyOnWrite first, so the builder works on its own copy and messages
         * already built from it are not altered; each returns this for chaining.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BNLink, Builder> implements
                BNLinkOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasResponseStatus() {
                // Reads pass straight to the wrapped instance, so they reflect every change made
                // so far on this builder.
                return instance.hasResponseStatus();
            }

            @Override
            public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
                return instance.getResponseStatus();
            }

            public Builder setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
                copyOnWrite();
                instance.setResponseStatus(value);
                return this;
            }

            public Builder setResponseStatus(
                    ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
                copyOnWrite();
                instance.setResponseStatus(builderForValue);
                return this;
            }

            public Builder mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
                copyOnWrite();
                instance.mergeResponseStatus(value);
                return this;
            }

            public Builder clearResponseStatus() {
                copyOnWrite();
                instance.clearResponseStatus();
                return this;
            }

            @Override
            public boolean hasLinkStatus() {
                return instance.hasLinkStatus();
            }

            @Override
            public LinkStatus getLinkStatus() {
                return instance.getLinkStatus();
            }

            public Builder setLinkStatus(LinkStatus value) {
                copyOnWrite();
                instance.setLinkStatus(value);
                return this;
            }

            public Builder clearLinkStatus() {
                copyOnWrite();
                instance.clearLinkStatus();
                return this;
            }
        }

        /**
         * Single entry point the protobuf lite runtime uses for creating, checking, merging,
         * parsing and freezing this message type, selected by the MethodToInvoke value.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BNLink();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // Non-null (the default instance) signals true and null signals false, as the
                    // runtime expects for this query.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // When arg0 is false the answer is computed but not cached, so a later call
                    // checks again.
                    boolean shouldMemoize = ((Boolean) arg0);
                    // Treats the response status as required: a message without it, or whose
                    // nested status is itself incomplete, is reported as not initialized.
                    if (!hasResponseStatus()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!getResponseStatus().isInitialized()) {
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
                // Nothing to freeze: the message has no repeated or map fields, only plain values.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BNLink other = (BNLink) arg1;
                    // The visitor decides per field whether to keep this value or take other's,
                    // using each side's presence bit for the link status.
                    responseStatus_ = visitor.visitMessage(responseStatus_, other.responseStatus_);
                    linkStatus_ = visitor.visitInt(hasLinkStatus(), linkStatus_,
                            other.hasLinkStatus(), other.linkStatus_);
                    // Presence bits are only combined when merging; other visitors, such as
                    // equality checks, leave bitField0_ unchanged.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at end of input or at the end of a length-limited
                            // sub-stream, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Order of cases in a Java switch does not affect matching, so
                                // this branch still only handles tags other than 0, 10 and 16; it
                                // stores them as unknown fields and stops when parseUnknownField
                                // reports an end-group tag.
                                default: {
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // field 1, length-delimited: the response status message
                                case 10: {
                                    ResponseStatusOuterClass.ResponseStatus.Builder subBuilder = null;
                                    // If the field already appeared earlier in the stream, the new
                                    // occurrence is merged into the old one rather than replacing
                                    // it, as the wire format requires for repeated nested
                                    // messages.
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = responseStatus_.toBuilder();
                                    }
                                    responseStatus_ = input.readMessage(
                                            ResponseStatusOuterClass.ResponseStatus.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(responseStatus_);
                                        responseStatus_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                // field 2, varint: the link status; unknown values are kept as unknown fields
                                case 16: {
                                    int rawValue = input.readEnum();
                                    if (LinkStatus.forNumber(rawValue) == null) {
                                        super.mergeVarintField(
                                                2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        linkStatus_ = rawValue;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are carried out as RuntimeException wrapping a protocol
                        // exception that holds the partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are converted into the same protocol exception type so
                        // callers see one failure kind.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parse branch has no return of its own and falls through to here after the
                // loop ends, returning the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER creates the shared parser once
                    // even when several threads ask at the same time.
                    if (PARSER == null) {
                        synchronized (BNLink.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value not handled above.
            throw new UnsupportedOperationException();
        }

        public static BNLink getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so a parser published by one thread is fully visible to others reading it
         * outside the lock.
         */
        private static volatile Parser<BNLink> PARSER;

        public static Parser<BNLink> parser() {
            // Goes through the runtime, which asks dynamicMethod for GET_PARSER and so reaches the
            // lazily created PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wire numbers are the constants given to each value, not their declaration order, so
         * getNumber and forNumber must map between them explicitly.
         */
        public enum LinkStatus
                implements Internal.EnumLite {
            /**
             * <code>ACCEPTED = 202;</code>
             */
            ACCEPTED(202),
            /**
             * <code>NO_CONTENT = 204;</code>
             */
            NO_CONTENT(204),
            /**
             * <code>BAD_REQUEST = 400;</code>
             */
            BAD_REQUEST(400),
            /**
             * <code>CONFLICT = 409;</code>
             */
            CONFLICT(409),
            /**
             * <code>LOCKED = 423;</code>
             */
            LOCKED(423),
            ;

            /**
             * <code>ACCEPTED = 202;</code>
             */
            public static final int ACCEPTED_VALUE = 202;
            /**
             * <code>NO_CONTENT = 204;</code>
             */
            public static final int NO_CONTENT_VALUE = 204;
            /**
             * <code>BAD_REQUEST = 400;</code>
             */
            public static final int BAD_REQUEST_VALUE = 400;
            /**
             * <code>CONFLICT = 409;</code>
             */
            public static final int CONFLICT_VALUE = 409;
            /**
             * <code>LOCKED = 423;</code>
             */
            public static final int LOCKED_VALUE = 423;


            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static LinkStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a wire number back to its constant; any other number yields null, which the
             * getter and the parser each handle in their own way.
             */
            public static LinkStatus forNumber(int value) {
                switch (value) {
                    case 202:
                        return ACCEPTED;
                    case 204:
                        return NO_CONTENT;
                    case 400:
                        return BAD_REQUEST;
                    case 409:
                        return CONFLICT;
                    case 423:
                        return LOCKED;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<LinkStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Lookup the runtime uses to turn numbers into constants; it delegates to forNumber so
             * both stay in agreement.
             */
            private static final Internal.EnumLiteMap<
                    LinkStatus> internalValueMap =
                    new Internal.EnumLiteMap<LinkStatus>() {
                        @Override
                        public LinkStatus findValueByNumber(int number) {
                            return LinkStatus.forNumber(number);
                        }
                    };

            /**
             * The wire number for this constant, fixed at construction and returned by getNumber.
             */
            private final int value;

            private LinkStatus(int value) {
                this.value = value;
            }
        }
    }
}
