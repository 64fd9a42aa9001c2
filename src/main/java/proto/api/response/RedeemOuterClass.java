/*
 * Holds a protocol buffer lite message with two nested message fields: a required response status
 * (field 1) and an optional user status (field 2). Field presence is kept in bitField0_, and the
 * message's private setters, mergers and clearers are reached only through Builder, which calls
 * copyOnWrite before each change. Static parseFrom overloads pass DEFAULT_INSTANCE to the library,
 * which calls dynamicMethod to create an empty instance, fill it through MERGE_FROM_STREAM and
 * check IS_INITIALIZED. writeTo and getSerializedSize emit only the fields whose presence bit is
 * set, followed by any unknown fields kept from parsing.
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
import proto.api.UserStatusOuterClass;

public final class RedeemOuterClass {
	/**
	 * The private constructor means this class only groups the message type and its read
	 * interface; it is never instantiated.
	 */
	private RedeemOuterClass() {}
	/**
	 * Redeem and its Builder both implement this read-only view, so callers can read fields from
	 * either one.
	 */
	public interface RedeemOrBuilder extends MessageLiteOrBuilder {
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		boolean hasResponseStatus();
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		ResponseStatusOuterClass.ResponseStatus getResponseStatus();

		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		boolean hasUserStatus();
		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		UserStatusOuterClass.UserStatus getUserStatus();
	}
	/**
	 * Protobuf type {@code Redeem}
	 */
	public static final class Redeem extends
			GeneratedMessageLite<Redeem, Redeem.Builder> implements
			RedeemOrBuilder {
		/**
		 * Instances come only from the static DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case and
		 * builders.
		 */
		private Redeem() {
		}
		/**
		 * Bit 0x1 marks responseStatus_ as present and bit 0x2 marks userStatus_. The getters
		 * ignore these bits and fall back to the default instance when the field is null, so after
		 * a clear, hasResponseStatus() is false and getResponseStatus() still returns a non-null
		 * default.
		 */
		private int bitField0_;
		public static final int RESPONSESTATUS_FIELD_NUMBER = 1;
		private ResponseStatusOuterClass.ResponseStatus responseStatus_;
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		public boolean hasResponseStatus() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
			// Never returns null: an unset field yields the shared default ResponseStatus.
			return responseStatus_ == null ? ResponseStatusOuterClass.ResponseStatus
					.getDefaultInstance() : responseStatus_;
		}
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		private void setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
			// Null is rejected before the presence bit is set, so this path never marks a null
			// field as present.
			if (value == null) {
				throw new NullPointerException();
			}
			responseStatus_ = value;
			bitField0_ |= 0x00000001;
		}
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		private void setResponseStatus(
				ResponseStatusOuterClass.ResponseStatus.Builder builderForValue) {
			// Uses build() rather than buildPartial(), so the library's initialization check
			// applies to the sub-message here.
			responseStatus_ = builderForValue.build();
			bitField0_ |= 0x00000001;
		}
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		private void mergeResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
			// When a real value already exists, the two values are combined field by field: fields
			// set in value override, and the others are kept. If the current value is null or the
			// shared default, value simply replaces it.
			if (responseStatus_ != null
					&& responseStatus_ != ResponseStatusOuterClass.ResponseStatus
					.getDefaultInstance()) {
				responseStatus_ = ResponseStatusOuterClass.ResponseStatus
						.newBuilder(responseStatus_).mergeFrom(value).buildPartial();
			} else {
				responseStatus_ = value;
			}
			bitField0_ |= 0x00000001;
		}
		/**
		 * <code>required .ResponseStatus responseStatus = 1;</code>
		 */
		private void clearResponseStatus() {
			// Both the reference and the bit are reset, so the getter falls back to the default
			// and writeTo skips field 1.
			responseStatus_ = null;
			bitField0_ = (bitField0_ & ~0x00000001);
		}
		public static final int USERSTATUS_FIELD_NUMBER = 2;
		private UserStatusOuterClass.UserStatus userStatus_;
		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		public boolean hasUserStatus() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		public UserStatusOuterClass.UserStatus getUserStatus() {
			return userStatus_ == null ? UserStatusOuterClass.UserStatus.getDefaultInstance()
					: userStatus_;
		}
		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		private void setUserStatus(UserStatusOuterClass.UserStatus value) {
			if (value == null) {
				throw new NullPointerException();
			}
			userStatus_ = value;
			bitField0_ |= 0x00000002;
		}
		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		private void setUserStatus(UserStatusOuterClass.UserStatus.Builder builderForValue) {
			userStatus_ = builderForValue.build();
			bitField0_ |= 0x00000002;
		}
		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		private void mergeUserStatus(UserStatusOuterClass.UserStatus value) {
			if (userStatus_ != null && userStatus_ != UserStatusOuterClass.UserStatus
					.getDefaultInstance()) {
				userStatus_ = UserStatusOuterClass.UserStatus.newBuilder(userStatus_)
						.mergeFrom(value).buildPartial();
			} else {
				userStatus_ = value;
			}
			bitField0_ |= 0x00000002;
		}
		/**
		 * <code>optional .UserStatus userStatus = 2;</code>
		 */
		private void clearUserStatus() {
			userStatus_ = null;
			bitField0_ = (bitField0_ & ~0x00000002);
		}
		/**
		 * Cached result of the IS_INITIALIZED check: -1 means not computed yet, 0 means not
		 * initialized, and 1 means initialized.
		 */
		private byte memoizedIsInitialized = -1;
		public void writeTo(CodedOutputStream output) throws IOException {
			// Fields are written in field-number order. Field 1 as a length-delimited message gets
			// tag byte 10, which is (1 << 3) | 2.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeMessage(1, getResponseStatus());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeMessage(2, getUserStatus());
			}
			// Unknown fields kept during parsing are written back, so a parse and rewrite round
			// trip keeps them.
			unknownFields.writeTo(output);
		}
		public int getSerializedSize() {
			// -1 means the size is not computed yet. Caching is possible because a built message
			// is not changed afterwards: builders copy before they mutate.
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeMessageSize(1, getResponseStatus());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeMessageSize(2, getUserStatus());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}
		public static Redeem parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Each parseFrom overload delegates to the library helper with DEFAULT_INSTANCE as the
			// prototype. The helpers reject input that lacks the required responseStatus by
			// throwing InvalidProtocolBufferException.
			return parseFrom(DEFAULT_INSTANCE, data);
		}
		public static Redeem parseFrom(ByteString data,
		                               ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static Redeem parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}
		public static Redeem parseFrom(byte[] data,
		                               ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static Redeem parseFrom(InputStream input) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}
		public static Redeem parseFrom(InputStream input,
		                               ExtensionRegistryLite extensionRegistry) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Expects a varint length prefix before the message bytes, so several messages can share
		 * one stream.
		 */
		public static Redeem parseDelimitedFrom(InputStream input) throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static Redeem parseDelimitedFrom(InputStream input,
		                                        ExtensionRegistryLite extensionRegistry) throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static Redeem parseFrom(CodedInputStream input) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}
		public static Redeem parseFrom(CodedInputStream input,
		                               ExtensionRegistryLite extensionRegistry) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Turning the default instance into a builder gives an empty Builder, which is the
			// NEW_BUILDER case below.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(Redeem prototype) {
			// Starts empty and merges the prototype's set fields, presence bits and unknown fields
			// into it.
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Single dispatch point that the library calls for instance creation, validation, merging,
		 * parsing and parser lookup.
		 */
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new Redeem();
				}
				case IS_INITIALIZED: {
					// A non-null return (DEFAULT_INSTANCE) means "initialized" and null means "not
					// initialized"; a cached 1 or 0 answers without rechecking.
					byte isInitialized = memoizedIsInitialized;
					if (isInitialized == 1)
						return DEFAULT_INSTANCE;
					if (isInitialized == 0)
						return null;

					// arg0 decides whether this answer is stored in memoizedIsInitialized.
					boolean shouldMemoize = ((Boolean) arg0).booleanValue();
					// A missing required field makes the whole message uninitialized, whatever its
					// other contents are.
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
					// The optional field is checked only when present; an absent userStatus never
					// makes the message fail.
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
					// There are no repeated or map fields to freeze, so there is nothing to do.
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				// Used for merging and for comparison. Only the merge visitor ORs in the other
				// message's presence bits, so fields set in other become present here; for
				// example, 0x1 | 0x2 gives 0x3.
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					Redeem other = (Redeem) arg1;
					responseStatus_ = visitor.visitMessage(responseStatus_,
							other.responseStatus_);
					userStatus_ = visitor.visitMessage(userStatus_, other.userStatus_);
					if (visitor == GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream) arg0;
					ExtensionRegistryLite extensionRegistry
							= (ExtensionRegistryLite) arg1;
					try {
						boolean done = false;
						while (!done) {
							// readTag returns 0 at the end of input, which ends the loop.
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									// Unrecognized tags are stored in unknownFields. A false
									// result, such as on an end-group tag, stops parsing.
									if (!parseUnknownField(tag, input)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1 with wire type 2, the length-delimited type:
								// (1 << 3) | 2.
								case 10: {
									ResponseStatusOuterClass.ResponseStatus.Builder
											subBuilder = null;
									// If field 1 has already appeared, the new occurrence is
									// merged into the existing value instead of replacing it, as
									// protobuf requires for repeated embedded-message fields.
									if (((bitField0_ & 0x00000001) == 0x00000001)) {
										subBuilder = responseStatus_.toBuilder();
									}
									responseStatus_ = input.readMessage(
											ResponseStatusOuterClass.ResponseStatus.parser(),
											extensionRegistry);
									if (subBuilder != null) {
										subBuilder.mergeFrom(responseStatus_);
										responseStatus_ = subBuilder.buildPartial();
									}
									bitField0_ |= 0x00000001;
									break;
								}
								// Tag 18 is field 2 with wire type 2: (2 << 3) | 2.
								case 18: {
									UserStatusOuterClass.UserStatus.Builder subBuilder = null;
									if (((bitField0_ & 0x00000002) == 0x00000002)) {
										subBuilder = userStatus_.toBuilder();
									}
									userStatus_ = input.readMessage(UserStatusOuterClass.UserStatus
											.parser(), extensionRegistry);
									if (subBuilder != null) {
										subBuilder.mergeFrom(userStatus_);
										userStatus_ = subBuilder.buildPartial();
									}
									bitField0_ |= 0x00000002;
									break;
								}
							}
						}
					} catch (InvalidProtocolBufferException e) {
						// The partly filled message is attached, and the error is wrapped because
						// dynamicMethod cannot throw checked exceptions. The library's parse
						// helpers unwrap it back into InvalidProtocolBufferException.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e) {
						// Other I/O errors are turned into InvalidProtocolBufferException with the
						// same message, so callers see one exception type.
						throw new RuntimeException(new InvalidProtocolBufferException(e
								.getMessage()).setUnfinishedMessage(this));
					}
				}
				// MERGE_FROM_STREAM has no break or return, so a finished parse falls through to
				// here and returns DEFAULT_INSTANCE.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Double-checked locking on the volatile PARSER creates exactly one parser,
					// even when several threads ask at once.
					if (PARSER == null) {
						synchronized (Redeem.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser(
										DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			// Any method kind not handled above is unsupported.
			throw new UnsupportedOperationException();
		}

		/**
		 * Protobuf type {@code Redeem}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<Redeem, Builder> implements
				RedeemOrBuilder {
			// Construct using proto.api.response.RedeemOuterClass.Redeem.newBuilder()
			private Builder() {
				// Starts out sharing the immutable default instance. copyOnWrite replaces it with
				// a private mutable copy before the first change.
				super(DEFAULT_INSTANCE);
			}

			public boolean hasResponseStatus() {
				return instance.hasResponseStatus();
			}
			public ResponseStatusOuterClass.ResponseStatus getResponseStatus() {
				return instance.getResponseStatus();
			}
			public Builder setResponseStatus(ResponseStatusOuterClass.ResponseStatus value) {
				// Copying first keeps any message already returned by build() from being changed
				// through this builder.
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

			public boolean hasUserStatus() {
				return instance.hasUserStatus();
			}
			public UserStatusOuterClass.UserStatus getUserStatus() {
				return instance.getUserStatus();
			}
			public Builder setUserStatus(UserStatusOuterClass.UserStatus value) {
				copyOnWrite();
				instance.setUserStatus(value);
				return this;
			}
			public Builder setUserStatus(
					UserStatusOuterClass.UserStatus.Builder builderForValue) {
				copyOnWrite();
				instance.setUserStatus(builderForValue);
				return this;
			}
			public Builder mergeUserStatus(UserStatusOuterClass.UserStatus value) {
				copyOnWrite();
				instance.mergeUserStatus(value);
				return this;
			}
			public Builder clearUserStatus() {
				copyOnWrite();
				instance.clearUserStatus();
				return this;
			}

			// @@protoc_insertion_point(builder_scope:Redeem)
		}
		/**
		 * The shared empty, immutable message serves as the prototype for parsing and for creating
		 * builders.
		 */
		@SuppressWarnings("unchecked")
		private final static Redeem DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new Redeem();
			// Freezes the default instance, so changes through builders can never alter this
			// shared object.
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static Redeem getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<Redeem> PARSER;
		public static Parser<Redeem> parser() {
			// Returns the lazily created parser from the GET_PARSER case.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	/**
	 * This type declares no extensions, so nothing is registered.
	 */
	public static void registerAllExtensions(
			ExtensionRegistryLite registry) {
	}

	// @@protoc_insertion_point(outer_class_scope)
}
