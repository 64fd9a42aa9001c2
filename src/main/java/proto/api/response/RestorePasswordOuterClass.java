/*
 * Defines a protobuf-lite message whose only field is an optional nested ResponseStatus at field
 * number 1, with its parsers, a Builder and a read-only interface. Whether the field is present is
 * tracked by bit 0 of bitField0_, and that bit, not a null check, decides whether the field is
 * serialized or treated as set when parsing again. Builders never mutate a shared message: each
 * setter calls copyOnWrite and then a private mutator on the message the builder holds. Parsing,
 * merging, the initialization check and parser creation all run through dynamicMethod, which the
 * protobuf runtime calls with an operation code.
 */
package proto.api.response;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import proto.api.ResponseStatusOuterClass;

public final class RestorePasswordOuterClass {
    private RestorePasswordOuterClass() {
    }

    /**
     * No extensions are declared for this message type, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class RestorePassword extends GeneratedMessageLite<RestorePassword, RestorePassword.Builder> implements RestorePasswordOrBuilder {
        public static final int RESPONSESTATUS_FIELD_NUMBER = 1;
        /**
         * Shared empty instance that every static parseFrom and newBuilder starts from, and that
         * getResponseStatus-style defaults are compared against.
         */
        private static final RestorePassword DEFAULT_INSTANCE = new RestorePassword();
        /**
         * Created lazily in GET_PARSER; volatile so the double-checked locking there publishes a
         * fully built parser to other threads.
         */
        private static volatile Parser<RestorePassword> PARSER = null;

        static {
            // Freezes the shared default so that code holding it cannot change it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Stays null until set or parsed; getters hide the null by returning ResponseStatus's
         * default instance.
         */
        private ResponseStatusOuterClass.ResponseStatus responseStatus_;
        private int bitField0_;
        /**
         * Cached result of the IS_INITIALIZED check: -1 not yet computed, 0 uninitialized, 1
         * initialized.
         */
        private byte memoizedIsInitialized = -1;

        private RestorePassword() {
        }

        @Override
        public boolean hasResponseStatus() {
            // Presence comes from the bit alone, so a field that was explicitly set to the default
            // instance still reports true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
            return responseStatus_ == null ? ResponseStatusOuterClass.ResponseStatus.getDefaultInstance() : responseStatus_;
        }

        /**
         * Rejects null up front, so the field and its presence bit are never left out of step.
         */
        private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
            if (value == null) {
                throw new NullPointerException();
            }
            responseStatus_ = value;
            bitField0_ |= 0x00000001;
        }

        private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
            responseStatus_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        /**
         * If nothing real is stored yet (null or the default), the incoming value simply replaces
         * it; otherwise the two are merged field by field, and buildPartial skips the
         * initialization check. Either way, the field ends up marked present.
         */
        private void mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
            if (responseStatus_ != null&&responseStatus_ != ResponseStatusOuterClass.ResponseStatus.getDefaultInstance()) {
                responseStatus_ = ResponseStatusOuterClass.ResponseStatus.newBuilder(responseStatus_).mergeFrom(value).buildPartial();
            } else {
                responseStatus_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        /**
         * Clearing both the reference and the bit makes hasResponseStatus false and
         * getResponseStatus return the default again.
         */
        private void clearResponseStatus() {
            responseStatus_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Field 1 is written only when its bit is set, followed by any unknown fields kept
            // from parsing, so those survive a parse and write round trip.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getResponseStatus());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet; any other value is returned
            // as is, without adding the field up again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, getResponseStatus());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands the work to the runtime, using the default instance as the
         * prototype, which ends up in the MERGE_FROM_STREAM case below.
         */
        public static RestorePassword parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RestorePassword parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RestorePassword parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RestorePassword parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RestorePassword parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RestorePassword parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static RestorePassword parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RestorePassword parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RestorePassword parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RestorePassword parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance reaches NEW_BUILDER below and yields an empty
            // builder.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RestorePassword prototype) {
            // Starts empty and merges the prototype in, so the builder holds a copy of the
            // prototype's fields.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RestorePassword();
                }
                case IS_INITIALIZED: {
                    // Uses the cached answer when there is one; a non-null return signals
                    // initialized, null signals not.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the runtime wants the result cached in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // The message counts as uninitialized unless ResponseStatus is present and is
                    // itself initialized.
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
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RestorePassword other = (RestorePassword) arg1;
                    // Combines the nested messages through the visitor; presence bits are OR-ed
                    // only for a merge, so a field set on either side stays set.
                    responseStatus_ = visitor.visitMessage(responseStatus_, other.responseStatus_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag packs the field number and the wire type: field 1 with wire
                            // type 2 (length-delimited) gives (1 << 3) | 2 = 10, and tag 0 marks
                            // the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    ResponseStatusOuterClass.ResponseStatus.Builder subBuilder = null;
                                    // When field 1 was already read earlier, the older value is
                                    // kept in a builder so that a repeated field 1 merges into it
                                    // instead of replacing it.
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
                                default: {
                                    // Unrecognized fields are kept in unknownFields; a false
                                    // return, such as for an end-group tag, ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed message is attached to the error before it is
                            // rethrown unchecked from dynamicMethod.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are wrapped as protocol errors so that both kinds
                            // of failure are reported the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // The stream case has no return of its own, so once its loop finishes, control
                // falls through to here and returns the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: a lock is taken only while no parser exists yet, and
                    // only one parser is ever stored.
                    if (PARSER == null) {
                        synchronized (RestorePassword.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for operation codes that no case above handles.
            throw new UnsupportedOperationException();
        }

        public static RestorePassword getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RestorePassword> parser() {
            // Goes through GET_PARSER, so it returns the same lazily created shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The builder wraps a message instance and reads from it directly; each mutator first
         * calls copyOnWrite so that any message built earlier from this builder stays unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RestorePassword, RestorePassword.Builder> implements RestorePasswordOrBuilder {
            private Builder() {
                // Starts from the shared default instance, which copyOnWrite replaces with a
                // private copy before the first change.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasResponseStatus() {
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

            public Builder setResponseStatus(ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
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
        }
    }

    /**
     * Read-only view shared by the message and its builder, so callers can inspect either one the
     * same way.
     */
    public interface RestorePasswordOrBuilder extends MessageLiteOrBuilder {
        boolean hasResponseStatus();

        ResponseStatusOuterClass.ResponseStatus getResponseStatus();
    }
}
