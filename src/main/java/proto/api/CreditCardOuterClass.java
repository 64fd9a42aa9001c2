/*
 * Defines two protocol buffer lite messages, a card record and the billing address nested inside
 * it, on top of the GeneratedMessageLite runtime. Each message keeps its fields in private members
 * plus one int bit mask whose bits mark which fields were set. The has methods read those bits,
 * and writeTo and getSerializedSize handle only fields whose bit is on, in field number order.
 * Changes go through each message's Builder, which copies its backing instance before a write and
 * then calls the message's private setters. Parsing, merging, builder creation and parser lookup
 * reach the runtime through dynamicMethod, with a shared immutable default instance as the
 * prototype for every parse and every new builder.
 */
package proto.api;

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

/**
 * Holder class only: the private constructor prevents instances, so callers use it only through
 * its static nested types.
 */
public final class CreditCardOuterClass {
	private CreditCardOuterClass() {}

	public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

	/**
	 * Read side of a card, shared by CreditCard and its Builder, so code that only reads can take
	 * either one. For each string field, the plain getter returns the Java string and the Bytes
	 * getter returns its UTF-8 encoding. The has methods report whether a field was set, which a
	 * getter cannot show, because an unset field reads as its default.
	 */
	public interface CreditCardOrBuilder extends MessageLiteOrBuilder {
		boolean hasEmail();
		String getEmail();
		ByteString getEmailBytes();

		boolean hasHolderName();
		String getHolderName();
		ByteString getHolderNameBytes();

		boolean hasNumber();
		String getNumber();
		ByteString getNumberBytes();

		boolean hasCvn();
		String getCvn();
		ByteString getCvnBytes();

		boolean hasExpirationMonth();
		int getExpirationMonth();

		boolean hasExpirationYear();
		int getExpirationYear();

		boolean hasBillingAddress();
		CreditCard.Address getBillingAddress();

		boolean hasFirstName();
		String getFirstName();
		ByteString getFirstNameBytes();

		boolean hasLastName();
		String getLastName();
		ByteString getLastNameBytes();
	}

	/**
	 * Message with nine fields numbered one to nine. Field seven holds a nested Address, fields
	 * five and six are unsigned 32-bit integers on the wire, and the rest are strings.
	 */
	public static final class CreditCard extends GeneratedMessageLite<CreditCard, CreditCard.Builder> implements CreditCardOrBuilder {
		/**
		 * Nested message with five string fields numbered one to five. It is laid out like the
		 * outer message: one bit per field in bitField0_, and private setters reached only through
		 * Address.Builder.
		 */
		public static final class Address extends GeneratedMessageLite<Address, Address.Builder> implements AddressOrBuilder {
			/**
			 * Mutable front for an Address. Each getter reads the builder's current instance. Each
			 * setter first calls copyOnWrite, so a message already returned by build keeps its
			 * values, then forwards to the message's private setter and returns this for chaining.
			 */
			public static final class Builder extends GeneratedMessageLite.Builder<Address, Address.Builder> implements AddressOrBuilder {
				private Builder() {
					super(Address.DEFAULT_INSTANCE);
				}

				@Override
				public boolean hasCountry() {
					return instance.hasCountry();
				}

				@Override
				public String getCountry() {
					return instance.getCountry();
				}

				@Override
				public ByteString getCountryBytes() {
					return instance.getCountryBytes();
				}

				/**
				 * A null value throws NullPointerException from the message setter. The message is
				 * unchanged, because the setter checks for null before touching the bit or the
				 * field.
				 */
				public Builder setCountry(String value) {
					copyOnWrite();
					instance.setCountry(value);
					return this;
				}

				public Builder clearCountry() {
					copyOnWrite();
					instance.clearCountry();
					return this;
				}

				/**
				 * The bytes are decoded as UTF-8 and only the resulting string is kept; a later
				 * getCountryBytes encodes that string again rather than returning this ByteString.
				 */
				public Builder setCountryBytes(ByteString value) {
					copyOnWrite();
					instance.setCountryBytes(value);
					return this;
				}

				/**
				 * State, city, address and zip below repeat the country pattern, each tied to its
				 * own presence bit in the message.
				 */
				@Override
				public boolean hasState() {
					return instance.hasState();
				}

				@Override
				public String getState() {
					return instance.getState();
				}

				@Override
				public ByteString getStateBytes() {
					return instance.getStateBytes();
				}

				public Builder setState(String value) {
					copyOnWrite();
					instance.setState(value);
					return this;
				}

				public Builder clearState() {
					copyOnWrite();
					instance.clearState();
					return this;
				}

				public Builder setStateBytes(ByteString value) {
					copyOnWrite();
					instance.setStateBytes(value);
					return this;
				}

				@Override
				public boolean hasCity() {
					return instance.hasCity();
				}

				@Override
				public String getCity() {
					return instance.getCity();
				}

				@Override
				public ByteString getCityBytes() {
					return instance.getCityBytes();
				}

				public Builder setCity(String value) {
					copyOnWrite();
					instance.setCity(value);
					return this;
				}

				public Builder clearCity() {
					copyOnWrite();
					instance.clearCity();
					return this;
				}

				public Builder setCityBytes(ByteString value) {
					copyOnWrite();
					instance.setCityBytes(value);
					return this;
				}

				@Override
				public boolean hasAddress() {
					return instance.hasAddress();
				}

				@Override
				public String getAddress() {
					return instance.getAddress();
				}

				@Override
				public ByteString getAddressBytes() {
					return instance.getAddressBytes();
				}

				public Builder setAddress(String value) {
					copyOnWrite();
					instance.setAddress(value);
					return this;
				}

				public Builder clearAddress() {
					copyOnWrite();
					instance.clearAddress();
					return this;
				}

				public Builder setAddressBytes(ByteString value) {
					copyOnWrite();
					instance.setAddressBytes(value);
					return this;
				}

				@Override
				public boolean hasZip() {
					return instance.hasZip();
				}

				@Override
				public String getZip() {
					return instance.getZip();
				}

				@Override
				public ByteString getZipBytes() {
					return instance.getZipBytes();
				}

				public Builder setZip(String value) {
					copyOnWrite();
					instance.setZip(value);
					return this;
				}

				public Builder clearZip() {
					copyOnWrite();
					instance.clearZip();
					return this;
				}

				public Builder setZipBytes(ByteString value) {
					copyOnWrite();
					instance.setZipBytes(value);
					return this;
				}
			}

			/**
			 * Shared empty Address, made immutable by the static block further down. It backs
			 * getDefaultInstance, every parse and every new builder, and getBillingAddress returns
			 * it when a card holds no address.
			 */
			private static final Address DEFAULT_INSTANCE = new Address();
			/**
			 * Presence bits: 0x01 country, 0x02 state, 0x04 city, 0x08 address, 0x10 zip. A set
			 * bit means the field was assigned, even if assigned its default value, and only
			 * fields with a set bit are serialized.
			 */
			private int bitField0_;
			/**
			 * Field numbers on the wire. Each parse tag below is the number shifted left three
			 * bits, ORed with wire type 2 for length-delimited strings, so field 1 gives tag 10
			 * and field 5 gives tag 42.
			 */
			public static final int COUNTRY_FIELD_NUMBER = 1;
			private String country_ = "";
			public static final int STATE_FIELD_NUMBER = 2;
			private String state_ = "";
			public static final int CITY_FIELD_NUMBER = 3;
			private String city_ = "";
			public static final int ADDRESS_FIELD_NUMBER = 4;
			private String address_ = "";
			public static final int ZIP_FIELD_NUMBER = 5;
			private String zip_ = "";
			/**
			 * Created on first use by GET_PARSER under a lock. It is volatile so that a thread
			 * seeing a non-null value also sees a fully constructed parser.
			 */
			private static volatile Parser<Address> PARSER;

			private Address() {}

			@Override
			public boolean hasCountry() {
				// Tests bit 0x01; each other has method tests its own bit the same way.
				return (bitField0_ & 0x00000001) == 0x00000001;
			}

			@Override
			public String getCountry() {
				return country_;
			}

			@Override
			public ByteString getCountryBytes() {
				// Encodes a fresh ByteString from the string on each call; no encoded copy is
				// cached.
				return ByteString.copyFromUtf8(country_);
			}

			private void setCountry(String value) {
				// The null check runs first, so the failure shows at the call rather than later,
				// when writeTo or getSerializedSize reads the field.
				if (value == null) {
					throw new NullPointerException();
				}
				// The bit and the value are both written only after the null check passes, so a
				// rejected call leaves the message as it was.
				bitField0_ |= 0x00000001;
				country_ = value;
			}

			private void clearCountry() {
				// Clearing drops the bit and restores the default instance's value, so hasCountry
				// turns false and getCountry reads the same as in a new message.
				bitField0_ &= ~0x00000001;
				country_ = getDefaultInstance().getCountry();
			}

			private void setCountryBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				country_ = value.toStringUtf8();
			}

			@Override
			public boolean hasState() {
				return (bitField0_ & 0x00000002) == 0x00000002;
			}

			@Override
			public String getState() {
				return state_;
			}

			@Override
			public ByteString getStateBytes() {
				return ByteString.copyFromUtf8(state_);
			}

			private void setState(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				state_ = value;
			}

			private void clearState() {
				bitField0_ &= ~0x00000002;
				state_ = getDefaultInstance().getState();
			}

			private void setStateBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				state_ = value.toStringUtf8();
			}

			@Override
			public boolean hasCity() {
				return (bitField0_ & 0x00000004) == 0x00000004;
			}

			@Override
			public String getCity() {
				return city_;
			}

			@Override
			public ByteString getCityBytes() {
				return ByteString.copyFromUtf8(city_);
			}

			private void setCity(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				city_ = value;
			}

			private void clearCity() {
				bitField0_ &= ~0x00000004;
				city_ = getDefaultInstance().getCity();
			}

			private void setCityBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				city_ = value.toStringUtf8();
			}

			@Override
			public boolean hasAddress() {
				return (bitField0_ & 0x00000008) == 0x00000008;
			}

			@Override
			public String getAddress() {
				return address_;
			}

			@Override
			public ByteString getAddressBytes() {
				return ByteString.copyFromUtf8(address_);
			}

			private void setAddress(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				address_ = value;
			}

			private void clearAddress() {
				bitField0_ &= ~0x00000008;
				address_ = getDefaultInstance().getAddress();
			}

			private void setAddressBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				address_ = value.toStringUtf8();
			}

			@Override
			public boolean hasZip() {
				return (bitField0_ & 0x00000010) == 0x00000010;
			}

			@Override
			public String getZip() {
				return zip_;
			}

			@Override
			public ByteString getZipBytes() {
				return ByteString.copyFromUtf8(zip_);
			}

			private void setZip(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				zip_ = value;
			}

			private void clearZip() {
				bitField0_ &= ~0x00000010;
				zip_ = getDefaultInstance().getZip();
			}

			private void setZipBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				zip_ = value.toStringUtf8();
			}

			@Override
			public void writeTo(CodedOutputStream output) throws IOException {
				if ((bitField0_ & 0x00000001) == 0x00000001) {
					// writeString emits the tag, a length varint and the UTF-8 bytes; with country
					// set to "US" that is byte 10, byte 2, then the two letters.
					output.writeString(1, getCountry());
				}
				if ((bitField0_ & 0x00000002) == 0x00000002) {
					output.writeString(2, getState());
				}
				if ((bitField0_ & 0x00000004) == 0x00000004) {
					output.writeString(3, getCity());
				}
				if ((bitField0_ & 0x00000008) == 0x00000008) {
					output.writeString(4, getAddress());
				}
				if ((bitField0_ & 0x00000010) == 0x00000010) {
					output.writeString(5, getZip());
				}
				unknownFields.writeTo(output);
			}

			@Override
			public int getSerializedSize() {
				// memoizedSerializedSize holds -1 until the first computation. Any other value is
				// returned at once; otherwise the sum below is stored for later calls.
				int size = memoizedSerializedSize;
				if (size != -1) {
					return size;
				}
				size = 0;
				if ((bitField0_ & 0x00000001) == 0x00000001) {
					// Worked size: country "US" costs one tag byte, one length byte and two data
					// bytes, 4 in all. An unset field adds nothing.
					size += CodedOutputStream.computeStringSize(1, getCountry());
				}
				if ((bitField0_ & 0x00000002) == 0x00000002) {
					size += CodedOutputStream.computeStringSize(2, getState());
				}
				if ((bitField0_ & 0x00000004) == 0x00000004) {
					size += CodedOutputStream.computeStringSize(3, getCity());
				}
				if ((bitField0_ & 0x00000008) == 0x00000008) {
					size += CodedOutputStream.computeStringSize(4, getAddress());
				}
				if ((bitField0_ & 0x00000010) == 0x00000010) {
					size += CodedOutputStream.computeStringSize(5, getZip());
				}
				// Unknown fields are counted so that the size matches exactly what writeTo emits.
				size += unknownFields.getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			/**
			 * Every parse overload hands the default instance to the runtime, which makes a fresh
			 * mutable Address through dynamicMethod and fills it via MERGE_FROM_STREAM. Malformed
			 * input surfaces as InvalidProtocolBufferException.
			 */
			public static Address parseFrom(ByteString data) throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
			}

			public static Address parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
			}

			public static Address parseFrom(byte[] data) throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
			}

			public static Address parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
			}

			public static Address parseFrom(InputStream input) throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
			}

			public static Address parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
			}

			/**
			 * Reads a varint length prefix first and then parses only that many bytes, so several
			 * messages can be read back to back from one stream.
			 */
			public static Address parseDelimitedFrom(InputStream input) throws IOException {
				return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
			}

			public static Address parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
			}

			public static Address parseFrom(CodedInputStream input) throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
			}

			public static Address parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
			}

			/**
			 * Returns a builder with no fields set.
			 */
			public static Builder newBuilder() {
				return DEFAULT_INSTANCE.toBuilder();
			}

			/**
			 * Returns a builder preloaded from prototype. The merge copies only the fields whose
			 * has bit is on in prototype.
			 */
			public static Builder newBuilder(Address prototype) {
				return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
			}

			@Override
			protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
				switch (method) {
					case NEW_MUTABLE_INSTANCE: {
						return new Address();
					}
					// No field is checked here; returning a non-null value tells the runtime the
					// message counts as initialized.
					case IS_INITIALIZED: {
						return DEFAULT_INSTANCE;
					}
					// There is nothing to freeze, since every field is an immutable String, so
					// making the message immutable needs no work here.
					case MAKE_IMMUTABLE: {
						return null;
					}
					case NEW_BUILDER: {
						return new Builder();
					}
					// The visitor chooses, per field and using both messages' has bits, which
					// value ends up in this message, and its result replaces the field.
					case VISIT: {
						Visitor visitor = (Visitor) arg0;
						Address other = (Address) arg1;
						country_ = visitor.visitString(hasCountry(), country_, other.hasCountry(), other.country_);
						state_ = visitor.visitString(hasState(), state_, other.hasState(), other.state_);
						city_ = visitor.visitString(hasCity(), city_, other.hasCity(), other.city_);
						address_ = visitor.visitString(hasAddress(), address_, other.hasAddress(), other.address_);
						zip_ = visitor.visitString(hasZip(), zip_, other.hasZip(), other.zip_);
						// Has bits are ORed in only when merging, so after a merge, any field set
						// in either message reports as set.
						if (visitor == MergeFromVisitor.INSTANCE) {
							bitField0_ |= other.bitField0_;
						}
						return this;
					}
					// Reads tags until the end of input, or until parseUnknownField says to stop,
					// filling this instance in place. A field that appears twice keeps its last
					// value, because each case simply overwrites.
					case MERGE_FROM_STREAM: {
						CodedInputStream input = (CodedInputStream) arg0;
						ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
						boolean done = false;
						while (!done) {
							try {
								// readTag returns 0 at the end of input, and that case ends the
								// loop.
								int tag = input.readTag();
								switch (tag) {
									case 0: {
										done = true;
										break;
									}
									// Unrecognized tags go to parseUnknownField, which keeps them
									// in unknownFields; a false result, such as at an end-group
									// tag, stops the loop. Java matches case labels by value, so
									// the position of default before the numbered cases does not
									// matter.
									default: {
										if (!parseUnknownField(tag, input)) {
											done = true;
										}
										break;
									}
									// Tag 10 is field 1 with wire type 2: (1 << 3) | 2. A tag with
									// the right field number but a different wire type does not
									// match and falls to default.
									case 10: {
										String s = input.readString();
										bitField0_ |= 0x00000001;
										country_ = s;
										break;
									}
									case 18: {
										String s = input.readString();
										bitField0_ |= 0x00000002;
										state_ = s;
										break;
									}
									case 26: {
										String s = input.readString();
										bitField0_ |= 0x00000004;
										city_ = s;
										break;
									}
									case 34: {
										String s = input.readString();
										bitField0_ |= 0x00000008;
										address_ = s;
										break;
									}
									case 42: {
										String s = input.readString();
										bitField0_ |= 0x00000010;
										zip_ = s;
										break;
									}
								}
							} catch (InvalidProtocolBufferException e) {
								// dynamicMethod declares no checked exceptions, so parse errors
								// leave wrapped in a RuntimeException, with this partly filled
								// message attached to the inner exception.
								throw new RuntimeException(e.setUnfinishedMessage(this));
							} catch (IOException e) {
								// Other I/O errors are first turned into
								// InvalidProtocolBufferException, then wrapped the same way.
								throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
							}
						}
					}
					// The stream case above has no return, so after its loop ends, control falls
					// through to here and the call returns the default instance; the parsed values
					// stay in this.
					case GET_DEFAULT_INSTANCE: {
						return DEFAULT_INSTANCE;
					}
					case GET_PARSER: {
						// Double-checked locking: the outer test skips the lock once the parser
						// exists, and the inner test stops two racing threads from each creating a
						// parser.
						if (PARSER == null) { synchronized (Address.class) { if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<Address>(DEFAULT_INSTANCE);
						}}}
						return PARSER;
					}
				}
				// Reached for any operation the switch does not list.
				throw new UnsupportedOperationException();
			}
			static {
				// Freezes the shared default. This block must follow the DEFAULT_INSTANCE
				// initializer, because static initializers run in text order and the field would
				// still be null before it.
				DEFAULT_INSTANCE.makeImmutable();
			}

			public static Address getDefaultInstance() {
				return DEFAULT_INSTANCE;
			}

			public static Parser<Address> parser() {
				// Goes through GET_PARSER, so it returns the single lazily created parser.
				return DEFAULT_INSTANCE.getParserForType();
			}
		}

		/**
		 * Read side of an Address, shared by the message and its builder.
		 */
		public interface AddressOrBuilder extends MessageLiteOrBuilder {
			boolean hasCountry();
			String getCountry();
			ByteString getCountryBytes();

			boolean hasState();
			String getState();
			ByteString getStateBytes();

			boolean hasCity();
			String getCity();
			ByteString getCityBytes();

			boolean hasAddress();
			String getAddress();
			ByteString getAddressBytes();

			boolean hasZip();
			String getZip();
			ByteString getZipBytes();
		}

		/**
		 * Mutable front for a card, working like Address.Builder. Reads go to the current
		 * instance; writes call copyOnWrite, then the message's private setter, and return this.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<CreditCard, CreditCard.Builder> implements CreditCardOrBuilder {
			private Builder() {
				super(CreditCard.DEFAULT_INSTANCE);
			}

			@Override
			public boolean hasEmail() {
				return instance.hasEmail();
			}

			@Override
			public String getEmail() {
				return instance.getEmail();
			}

			@Override
			public ByteString getEmailBytes() {
				return instance.getEmailBytes();
			}

			public Builder setEmail(String value) {
				copyOnWrite();
				instance.setEmail(value);
				return this;
			}

			public Builder clearEmail() {
				copyOnWrite();
				instance.clearEmail();
				return this;
			}

			public Builder setEmailBytes(ByteString value) {
				copyOnWrite();
				instance.setEmailBytes(value);
				return this;
			}

			@Override
			public boolean hasHolderName() {
				return instance.hasHolderName();
			}

			@Override
			public String getHolderName() {
				return instance.getHolderName();
			}

			@Override
			public ByteString getHolderNameBytes() {
				return instance.getHolderNameBytes();
			}

			public Builder setHolderName(String value) {
				copyOnWrite();
				instance.setHolderName(value);
				return this;
			}

			public Builder clearHolderName() {
				copyOnWrite();
				instance.clearHolderName();
				return this;
			}

			public Builder setHolderNameBytes(ByteString value) {
				copyOnWrite();
				instance.setHolderNameBytes(value);
				return this;
			}

			@Override
			public boolean hasNumber() {
				return instance.hasNumber();
			}

			@Override
			public String getNumber() {
				return instance.getNumber();
			}

			@Override
			public ByteString getNumberBytes() {
				return instance.getNumberBytes();
			}

			public Builder setNumber(String value) {
				copyOnWrite();
				instance.setNumber(value);
				return this;
			}

			public Builder clearNumber() {
				copyOnWrite();
				instance.clearNumber();
				return this;
			}

			public Builder setNumberBytes(ByteString value) {
				copyOnWrite();
				instance.setNumberBytes(value);
				return this;
			}

			@Override
			public boolean hasCvn() {
				return instance.hasCvn();
			}

			@Override
			public String getCvn() {
				return instance.getCvn();
			}

			@Override
			public ByteString getCvnBytes() {
				return instance.getCvnBytes();
			}

			public Builder setCvn(String value) {
				copyOnWrite();
				instance.setCvn(value);
				return this;
			}

			public Builder clearCvn() {
				copyOnWrite();
				instance.clearCvn();
				return this;
			}

			public Builder setCvnBytes(ByteString value) {
				copyOnWrite();
				instance.setCvnBytes(value);
				return this;
			}

			@Override
			public boolean hasExpirationMonth() {
				return instance.hasExpirationMonth();
			}

			@Override
			public int getExpirationMonth() {
				return instance.getExpirationMonth();
			}

			/**
			 * Takes any int with no range check. A negative value is later written as its unsigned
			 * 32-bit form and takes five bytes on the wire.
			 */
			public Builder setExpirationMonth(int value) {
				copyOnWrite();
				instance.setExpirationMonth(value);
				return this;
			}

			public Builder clearExpirationMonth() {
				copyOnWrite();
				instance.clearExpirationMonth();
				return this;
			}

			@Override
			public boolean hasExpirationYear() {
				return instance.hasExpirationYear();
			}

			@Override
			public int getExpirationYear() {
				return instance.getExpirationYear();
			}

			public Builder setExpirationYear(int value) {
				copyOnWrite();
				instance.setExpirationYear(value);
				return this;
			}

			public Builder clearExpirationYear() {
				copyOnWrite();
				instance.clearExpirationYear();
				return this;
			}

			@Override
			public boolean hasBillingAddress() {
				return instance.hasBillingAddress();
			}

			@Override
			public Address getBillingAddress() {
				return instance.getBillingAddress();
			}

			/**
			 * The message stores the given Address object itself, not a copy, and rejects null.
			 */
			public Builder setBillingAddress(Address value) {
				copyOnWrite();
				instance.setBillingAddress(value);
				return this;
			}

			/**
			 * Builds the nested builder once, at call time; later changes to that builder do not
			 * reach this card.
			 */
			public Builder setBillingAddress(Address.Builder builder) {
				copyOnWrite();
				instance.setBillingAddress(builder);
				return this;
			}

			/**
			 * Combines the given address field by field with any address already held; the rules
			 * are in the message's mergeBillingAddress.
			 */
			public Builder mergeBillingAddress(Address value) {
				copyOnWrite();
				instance.mergeBillingAddress(value);
				return this;
			}

			public Builder clearBillingAddress() {
				copyOnWrite();
				instance.clearBillingAddress();
				return this;
			}

			@Override
			public boolean hasFirstName() {
				return instance.hasFirstName();
			}

			@Override
			public String getFirstName() {
				return instance.getFirstName();
			}

			@Override
			public ByteString getFirstNameBytes() {
				return instance.getFirstNameBytes();
			}

			public Builder setFirstName(String value) {
				copyOnWrite();
				instance.setFirstName(value);
				return this;
			}

			public Builder clearFirstName() {
				copyOnWrite();
				instance.clearFirstName();
				return this;
			}

			public Builder setFirstNameBytes(ByteString value) {
				copyOnWrite();
				instance.setFirstNameBytes(value);
				return this;
			}

			@Override
			public boolean hasLastName() {
				return instance.hasLastName();
			}

			@Override
			public String getLastName() {
				return instance.getLastName();
			}

			@Override
			public ByteString getLastNameBytes() {
				return instance.getLastNameBytes();
			}

			public Builder setLastName(String value) {
				copyOnWrite();
				instance.setLastName(value);
				return this;
			}

			public Builder clearLastName() {
				copyOnWrite();
				instance.clearLastName();
				return this;
			}

			public Builder setLastNameBytes(ByteString value) {
				copyOnWrite();
				instance.setLastNameBytes(value);
				return this;
			}
		}

		/**
		 * Shared empty card, made immutable by the static block below and used as the prototype
		 * for parsing and for new builders.
		 */
		private static final CreditCard DEFAULT_INSTANCE = new CreditCard();
		/**
		 * Presence bits in field number order: 0x01 email, 0x02 holder name, 0x04 number, 0x08
		 * cvn, 0x10 month, 0x20 year, 0x40 billing address, 0x80 first name, 0x100 last name.
		 */
		private int bitField0_;
		public static final int EMAIL_FIELD_NUMBER = 1;
		private String email_ = "";
		public static final int HOLDER_NAME_FIELD_NUMBER = 2;
		private String holderName_ = "";
		public static final int NUMBER_FIELD_NUMBER = 3;
		private String number_ = "";
		public static final int CVN_FIELD_NUMBER = 4;
		private String cvn_ = "";
		public static final int EXPIRATION_MONTH_FIELD_NUMBER = 5;
		private int expirationMonth_;
		public static final int EXPIRATION_YEAR_FIELD_NUMBER = 6;
		private int expirationYear_;
		public static final int BILLING_ADDRESS_FIELD_NUMBER = 7;
		/**
		 * Null until an address is set or parsed, and null again after clearBillingAddress.
		 * getBillingAddress hides the null by returning Address's default instance.
		 */
		private Address billingAddress_;
		public static final int FIRST_NAME_FIELD_NUMBER = 8;
		private String firstName_ = "";
		public static final int LAST_NAME_FIELD_NUMBER = 9;
		private String lastName_ = "";
		private static volatile Parser<CreditCard> PARSER;

		private CreditCard() {}

		@Override
		public boolean hasEmail() {
			return (bitField0_ & 0x00000001) == 0x00000001;
		}

		@Override
		public String getEmail() {
			return email_;
		}

		@Override
		public ByteString getEmailBytes() {
			return ByteString.copyFromUtf8(email_);
		}

		private void setEmail(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000001;
			email_ = value;
		}

		private void clearEmail() {
			bitField0_ &= ~0x00000001;
			email_ = getDefaultInstance().getEmail();
		}

		private void setEmailBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000001;
			email_ = value.toStringUtf8();
		}

		@Override
		public boolean hasHolderName() {
			return (bitField0_ & 0x00000002) == 0x00000002;
		}

		@Override
		public String getHolderName() {
			return holderName_;
		}

		@Override
		public ByteString getHolderNameBytes() {
			return ByteString.copyFromUtf8(holderName_);
		}

		private void setHolderName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			holderName_ = value;
		}

		private void clearHolderName() {
			bitField0_ &= ~0x00000002;
			holderName_ = getDefaultInstance().getHolderName();
		}

		private void setHolderNameBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			holderName_ = value.toStringUtf8();
		}

		@Override
		public boolean hasNumber() {
			return (bitField0_ & 0x00000004) == 0x00000004;
		}

		@Override
		public String getNumber() {
			return number_;
		}

		@Override
		public ByteString getNumberBytes() {
			return ByteString.copyFromUtf8(number_);
		}

		private void setNumber(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			number_ = value;
		}

		private void clearNumber() {
			bitField0_ &= ~0x00000004;
			number_ = getDefaultInstance().getNumber();
		}

		private void setNumberBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			number_ = value.toStringUtf8();
		}

		@Override
		public boolean hasCvn() {
			return (bitField0_ & 0x00000008) == 0x00000008;
		}

		@Override
		public String getCvn() {
			return cvn_;
		}

		@Override
		public ByteString getCvnBytes() {
			return ByteString.copyFromUtf8(cvn_);
		}

		private void setCvn(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000008;
			cvn_ = value;
		}

		private void clearCvn() {
			bitField0_ &= ~0x00000008;
			cvn_ = getDefaultInstance().getCvn();
		}

		private void setCvnBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000008;
			cvn_ = value.toStringUtf8();
		}

		@Override
		public boolean hasExpirationMonth() {
			return (bitField0_ & 0x00000010) == 0x00000010;
		}

		@Override
		public int getExpirationMonth() {
			return expirationMonth_;
		}

		/**
		 * An int needs no null check. Clearing resets the value to 0 and drops bit 0x10, so
		 * hasExpirationMonth can tell an explicit 0 from no value.
		 */
		private void setExpirationMonth(int value) {
			bitField0_ |= 0x00000010;
			expirationMonth_ = value;
		}

		private void clearExpirationMonth() {
			bitField0_ &= ~0x00000010;
			expirationMonth_ = 0;
		}

		@Override
		public boolean hasExpirationYear() {
			return (bitField0_ & 0x00000020) == 0x00000020;
		}

		@Override
		public int getExpirationYear() {
			return expirationYear_;
		}

		private void setExpirationYear(int value) {
			bitField0_ |= 0x00000020;
			expirationYear_ = value;
		}

		private void clearExpirationYear() {
			bitField0_ &= ~0x00000020;
			expirationYear_ = 0;
		}

		@Override
		public boolean hasBillingAddress() {
			return (bitField0_ & 0x00000040) == 0x00000040;
		}

		@Override
		public Address getBillingAddress() {
			// This getter never returns null, so callers can chain getters on the result. Use
			// hasBillingAddress to tell an absent address from an empty one.
			return billingAddress_ == null ? Address.getDefaultInstance() : billingAddress_;
		}

		private void setBillingAddress(Address value) {
			if (value == null) {
				throw new NullPointerException();
			}
			billingAddress_ = value;
			bitField0_ |= 0x00000040;
		}

		private void setBillingAddress(Address.Builder builder) {
			billingAddress_ = builder.build();
			bitField0_ |= 0x00000040;
		}

		/**
		 * If an address other than the default is held, value is merged into a copy of it: fields
		 * set in value win and the others stay. Otherwise value is stored as it is. Example: a
		 * held city A and zip Z, merged with city B, gives city B and zip Z.
		 */
		private void mergeBillingAddress(Address value) {
			if (billingAddress_ != null && billingAddress_ != Address.getDefaultInstance()) {
				// Address.newBuilder(billingAddress_) starts from a copy, so the object stored
				// earlier is not changed by the merge.
				billingAddress_ = Address.newBuilder(billingAddress_).mergeFrom(value).buildPartial();
			} else {
				billingAddress_ = value;
			}
			bitField0_ |= 0x00000040;
		}

		/**
		 * Drops the reference instead of storing the default, which matches the null handling in
		 * getBillingAddress and mergeBillingAddress.
		 */
		private void clearBillingAddress() {
			billingAddress_ = null;
			bitField0_ &= ~0x00000040;
		}

		@Override
		public boolean hasFirstName() {
			return (bitField0_ & 0x00000080) == 0x00000080;
		}

		@Override
		public String getFirstName() {
			return firstName_;
		}

		@Override
		public ByteString getFirstNameBytes() {
			return ByteString.copyFromUtf8(firstName_);
		}

		private void setFirstName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000080;
			firstName_ = value;
		}

		private void clearFirstName() {
			bitField0_ &= ~0x00000080;
			firstName_ = getDefaultInstance().getFirstName();
		}

		private void setFirstNameBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000080;
			firstName_ = value.toStringUtf8();
		}

		@Override
		public boolean hasLastName() {
			return (bitField0_ & 0x00000100) == 0x00000100;
		}

		@Override
		public String getLastName() {
			return lastName_;
		}

		@Override
		public ByteString getLastNameBytes() {
			return ByteString.copyFromUtf8(lastName_);
		}

		private void setLastName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000100;
			lastName_ = value;
		}

		private void clearLastName() {
			bitField0_ &= ~0x00000100;
			lastName_ = getDefaultInstance().getLastName();
		}

		private void setLastNameBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000100;
			lastName_ = value.toStringUtf8();
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			if ((bitField0_ & 0x00000001) == 0x00000001) {
				output.writeString(1, getEmail());
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) {
				output.writeString(2, getHolderName());
			}
			if ((bitField0_ & 0x00000004) == 0x00000004) {
				output.writeString(3, getNumber());
			}
			if ((bitField0_ & 0x00000008) == 0x00000008) {
				output.writeString(4, getCvn());
			}
			if ((bitField0_ & 0x00000010) == 0x00000010) {
				// Worked example: month 12 is tag byte 40 plus one value byte, 2 bytes in all.
				output.writeUInt32(5, expirationMonth_);
			}
			if ((bitField0_ & 0x00000020) == 0x00000020) {
				output.writeUInt32(6, expirationYear_);
			}
			if ((bitField0_ & 0x00000040) == 0x00000040) {
				// writeMessage writes tag 58, then the address's serialized size as a length, then
				// its fields; that size comes from Address.getSerializedSize and its cache.
				output.writeMessage(7, getBillingAddress());
			}
			if ((bitField0_ & 0x00000080) == 0x00000080) {
				output.writeString(8, getFirstName());
			}
			if ((bitField0_ & 0x00000100) == 0x00000100) {
				output.writeString(9, getLastName());
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// Cached as in Address. The nested address adds its own size, plus its tag and length
			// prefix, through computeMessageSize.
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) {
				size += CodedOutputStream.computeStringSize(1, getEmail());
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) {
				size += CodedOutputStream.computeStringSize(2, getHolderName());
			}
			if ((bitField0_ & 0x00000004) == 0x00000004) {
				size += CodedOutputStream.computeStringSize(3, getNumber());
			}
			if ((bitField0_ & 0x00000008) == 0x00000008) {
				size += CodedOutputStream.computeStringSize(4, getCvn());
			}
			if ((bitField0_ & 0x00000010) == 0x00000010) {
				size += CodedOutputStream.computeUInt32Size(5, expirationMonth_);
			}
			if ((bitField0_ & 0x00000020) == 0x00000020) {
				// Example: a value of 300 needs a two-byte varint, so the field costs 3 bytes with
				// its tag.
				size += CodedOutputStream.computeUInt32Size(6, expirationYear_);
			}
			if ((bitField0_ & 0x00000040) == 0x00000040) {
				size += CodedOutputStream.computeMessageSize(7, getBillingAddress());
			}
			if ((bitField0_ & 0x00000080) == 0x00000080) {
				size += CodedOutputStream.computeStringSize(8, getFirstName());
			}
			if ((bitField0_ & 0x00000100) == 0x00000100) {
				size += CodedOutputStream.computeStringSize(9, getLastName());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each overload parses with the default card as prototype, the same way as the Address
		 * overloads.
		 */
		public static CreditCard parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static CreditCard parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static CreditCard parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static CreditCard parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static CreditCard parseFrom(InputStream input) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static CreditCard parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static CreditCard parseDelimitedFrom(InputStream input) throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static CreditCard parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static CreditCard parseFrom(CodedInputStream input) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static CreditCard parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(CreditCard prototype) {
			// The prototype's fields are merged in, including its billing address, which goes
			// through the visitor's message handling.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Same operations as Address.dynamicMethod, with the int fields visited through visitInt
		 * and the address through visitMessage.
		 */
		@Override
		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new CreditCard();
				}
				case IS_INITIALIZED: {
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
					CreditCard other = (CreditCard) arg1;
					email_ = visitor.visitString(hasEmail(), email_, other.hasEmail(), other.email_);
					holderName_ = visitor.visitString(hasHolderName(), holderName_, other.hasHolderName(), other.holderName_);
					number_ = visitor.visitString(hasNumber(), number_, other.hasNumber(), other.number_);
					cvn_ = visitor.visitString(hasCvn(), cvn_, other.hasCvn(), other.cvn_);
					expirationMonth_ = visitor.visitInt(hasExpirationMonth(), expirationMonth_, other.hasExpirationMonth(), other.expirationMonth_);
					expirationYear_ = visitor.visitInt(hasExpirationYear(), expirationYear_, other.hasExpirationYear(), other.expirationYear_);
					// The address is visited without has bits: the visitor receives both
					// references and, when merging, combines them as messages.
					billingAddress_ = visitor.visitMessage(billingAddress_, other.billingAddress_);
					firstName_ = visitor.visitString(hasFirstName(), firstName_, other.hasFirstName(), other.firstName_);
					lastName_ = visitor.visitString(hasLastName(), lastName_, other.hasLastName(), other.lastName_);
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
							int tag = input.readTag();
							switch (tag) {
								case 0: {
									done = true;
									break;
								}
								default: {
									if (!parseUnknownField(tag, input)) {
										done = true;
									}
									break;
								}
								case 10: {
									String s = input.readString();
									bitField0_ |= 0x00000001;
									email_ = s;
									break;
								}
								case 18: {
									String s = input.readString();
									bitField0_ |= 0x00000002;
									holderName_ = s;
									break;
								}
								case 26: {
									String s = input.readString();
									bitField0_ |= 0x00000004;
									number_ = s;
									break;
								}
								case 34: {
									String s = input.readString();
									bitField0_ |= 0x00000008;
									cvn_ = s;
									break;
								}
								// Tag 40 is field 5 with wire type 0, a varint. readUInt32 returns
								// the raw 32 bits, so an unsigned value above the int range reads
								// back as a negative int.
								case 40: {
									bitField0_ |= 0x00000010;
									expirationMonth_ = input.readUInt32();
									break;
								}
								case 48: {
									bitField0_ |= 0x00000020;
									expirationYear_ = input.readUInt32();
									break;
								}
								// Tag 58 is field 7, length-delimited. When an address is already
								// held, the newly read one is merged into it, so two occurrences
								// of field 7 combine field by field rather than the last replacing
								// the first.
								case 58: {
									Address.Builder builder = null;
									if ((bitField0_ & 0x00000040) == 0x00000040) {
										// The builder is taken from the held address before the
										// parse below overwrites billingAddress_.
										builder = billingAddress_.toBuilder();
									}
									billingAddress_ = input.readMessage(Address.parser(), extensionRegistry);
									if (builder != null) {
										builder.mergeFrom(billingAddress_);
										// buildPartial returns the merged address without running
										// the initialization check.
										billingAddress_ = builder.buildPartial();
									}
									bitField0_ |= 0x00000040;
									break;
								}
								case 66: {
									String s = input.readString();
									bitField0_ |= 0x00000080;
									firstName_ = s;
									break;
								}
								case 74: {
									String s = input.readString();
									bitField0_ |= 0x00000100;
									lastName_ = s;
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
						}
					}
				}
				// The stream case falls through to here once its loop ends, so parsing returns the
				// default instance while the data stays in this.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Same double-checked lazy creation as the Address parser.
					if (PARSER == null) { synchronized (CreditCard.class) { if (PARSER == null) {
						PARSER = new DefaultInstanceBasedParser<CreditCard>(DEFAULT_INSTANCE);
					}}}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}
		static {
			// Must stay after the DEFAULT_INSTANCE initializer, since static initializers run in
			// text order.
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static CreditCard getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<CreditCard> parser() {
			// Returns the single parser created through GET_PARSER.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
}
