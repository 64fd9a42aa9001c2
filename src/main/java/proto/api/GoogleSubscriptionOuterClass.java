/*
 * Holds an immutable message with five optional fields (two unsigned 32-bit integers, two nested
 * Timestamp messages and one string) on the protobuf lite runtime, plus a read-only interface
 * shared with its Builder. One bit mask records which fields are present. The setters and the
 * stream parser set those bits, the clear methods reset them, and writeTo and getSerializedSize
 * read them so only present fields are written. Parsing starts from the static parse methods,
 * which pass the default instance to the runtime, and the runtime then calls dynamicMethod to
 * create and fill a mutable instance. Later edits go through Builder, which forwards to the
 * private setters.
 */
package proto.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class GoogleSubscriptionOuterClass {
  /**
   * Only a holder for the nested types, so the private constructor keeps it from being
   * instantiated.
   */
  private GoogleSubscriptionOuterClass() {}

  /**
   * Leaves the registry unchanged because nothing in this file declares extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only accessors implemented by both the message and its Builder, so code that only reads
   * fields can accept either one.
   */
  public interface GoogleSubscriptionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:api.GoogleSubscription)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint32 status = 1;</code>
     */
    boolean hasStatus();
    /**
     * <code>optional uint32 status = 1;</code>
     */
    int getStatus();

    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    boolean hasCreatedAt();
    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    TimestampOuterClass.Timestamp getCreatedAt();

    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    boolean hasUpdatedAt();
    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    TimestampOuterClass.Timestamp getUpdatedAt();

    /**
     * <code>optional string product_id = 4;</code>
     */
    boolean hasProductId();
    /**
     * <code>optional string product_id = 4;</code>
     */
    String getProductId();
    /**
     * <code>optional string product_id = 4;</code>
     */
    ByteString
        getProductIdBytes();

    /**
     * <code>optional uint32 product_batch_id = 5;</code>
     */
    boolean hasProductBatchId();
    /**
     * <code>optional uint32 product_batch_id = 5;</code>
     */
    int getProductBatchId();
  }
  /**
   * Protobuf type {@code api.GoogleSubscription}
   */
  public  static final class GoogleSubscription extends
      com.google.protobuf.GeneratedMessageLite<
          GoogleSubscription, GoogleSubscription.Builder> implements
      // @@protoc_insertion_point(message_implements:api.GoogleSubscription)
      GoogleSubscriptionOrBuilder {
    /**
     * productId_ starts as the empty string so getProductId never returns null on a fresh
     * instance. The numeric fields start at 0 and the Timestamps at null, which their getters map
     * to the default Timestamp.
     */
    private GoogleSubscription() {
      productId_ = "";
    }
    /**
     * Presence bits: 0x01 status, 0x02 createdAt, 0x04 updatedAt, 0x08 product_id, 0x10
     * product_batch_id. For example, 0x0B means status, createdAt and product_id are set and the
     * other two are not.
     */
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * <code>optional uint32 status = 1;</code>
     */
    public boolean hasStatus() {
      // Presence is needed because getStatus returns 0 both for an unset field and for an explicit
      // 0.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 status = 1;</code>
     */
    public int getStatus() {
      // The uint32 is held in a signed int, so values above 2147483647 read as negative. For
      // example, 4294967295 comes back as -1.
      return status_;
    }
    /**
     * <code>optional uint32 status = 1;</code>
     */
    private void setStatus(int value) {
      // Setting the bit marks the field present even when value is 0, so writeTo still emits it.
      bitField0_ |= 0x00000001;
      status_ = value;
    }
    /**
     * <code>optional uint32 status = 1;</code>
     */
    private void clearStatus() {
      // ANDing with the complement drops only this bit, e.g. 0x0B & ~0x01 gives 0x0A. The value
      // goes back to 0 so getStatus matches an unset field.
      bitField0_ = (bitField0_ & ~0x00000001);
      status_ = 0;
    }

    public static final int CREATED_AT_FIELD_NUMBER = 2;
    private TimestampOuterClass.Timestamp createdAt_;
    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    public boolean hasCreatedAt() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    public TimestampOuterClass.Timestamp getCreatedAt() {
      // An unset or cleared field yields the shared default Timestamp instead of null, so
      // hasCreatedAt is the only way to tell unset from default.
      return createdAt_ == null ? TimestampOuterClass.Timestamp.getDefaultInstance() : createdAt_;
    }
    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    private void setCreatedAt(TimestampOuterClass.Timestamp value) {
      // Rejecting null means createdAt_ becomes null only through clearCreatedAt, so a set bit
      // always comes with a non-null value, which the stream parser relies on.
      if (value == null) {
        throw new NullPointerException();
      }
      createdAt_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    private void setCreatedAt(
        TimestampOuterClass.Timestamp.Builder builderForValue) {
      // The builder is built at this point, so later edits to builderForValue do not reach this
      // field. A null builder throws NullPointerException on this call.
      createdAt_ = builderForValue.build();
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    private void mergeCreatedAt(TimestampOuterClass.Timestamp value) {
      // Merges field by field only into a real stored value. The identity check against the
      // default Timestamp treats the default like null, and in that case value simply replaces it.
      if (createdAt_ != null &&
          createdAt_ != TimestampOuterClass.Timestamp.getDefaultInstance()) {
        createdAt_ =
          TimestampOuterClass.Timestamp.newBuilder(createdAt_).mergeFrom(value).buildPartial();
      } else {
        createdAt_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .api.Timestamp createdAt = 2;</code>
     */
    private void clearCreatedAt() {  createdAt_ = null;
      // Null plus a cleared bit returns the field to the unset state, which getCreatedAt reports
      // as the default Timestamp.
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int UPDATED_AT_FIELD_NUMBER = 3;
    private TimestampOuterClass.Timestamp updatedAt_;
    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    public boolean hasUpdatedAt() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    public TimestampOuterClass.Timestamp getUpdatedAt() {
      // Same unset handling as createdAt: the default Timestamp stands in for null.
      return updatedAt_ == null ? TimestampOuterClass.Timestamp.getDefaultInstance() : updatedAt_;
    }
    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    private void setUpdatedAt(TimestampOuterClass.Timestamp value) {
      // Keeps the same invariant as createdAt: a set 0x04 bit always comes with a non-null
      // updatedAt_.
      if (value == null) {
        throw new NullPointerException();
      }
      updatedAt_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    private void setUpdatedAt(
        TimestampOuterClass.Timestamp.Builder builderForValue) {
      updatedAt_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    private void mergeUpdatedAt(TimestampOuterClass.Timestamp value) {
      // Same rule as mergeCreatedAt: merge into a stored non-default value, otherwise replace it.
      if (updatedAt_ != null &&
          updatedAt_ != TimestampOuterClass.Timestamp.getDefaultInstance()) {
        updatedAt_ =
          TimestampOuterClass.Timestamp.newBuilder(updatedAt_).mergeFrom(value).buildPartial();
      } else {
        updatedAt_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .api.Timestamp updatedAt = 3;</code>
     */
    private void clearUpdatedAt() {  updatedAt_ = null;
      // After this, getUpdatedAt returns the default Timestamp and writeTo skips field 3.
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int PRODUCT_ID_FIELD_NUMBER = 4;
    private String productId_;
    /**
     * <code>optional string product_id = 4;</code>
     */
    public boolean hasProductId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string product_id = 4;</code>
     */
    public String getProductId() {
      // Returns the empty string when unset, so use hasProductId to tell unset from an explicit
      // empty value.
      return productId_;
    }
    /**
     * <code>optional string product_id = 4;</code>
     */
    public ByteString
        getProductIdBytes() {
      // Encodes to UTF-8 on every call and builds a new ByteString each time. Nothing is cached.
      return ByteString.copyFromUtf8(productId_);
    }
    /**
     * <code>optional string product_id = 4;</code>
     */
    private void setProductId(
        String value) {
      // Null is rejected before the bit is set, so a failed call leaves presence unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      productId_ = value;
    }
    /**
     * <code>optional string product_id = 4;</code>
     */
    private void clearProductId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Resets to the default instance's value, which its constructor set to the empty string.
      productId_ = getDefaultInstance().getProductId();
    }
    /**
     * <code>optional string product_id = 4;</code>
     */
    private void setProductIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      // The bytes are decoded as UTF-8 and stored as a String, and getProductIdBytes encodes them
      // again on demand.
      productId_ = value.toStringUtf8();
    }

    public static final int PRODUCT_BATCH_ID_FIELD_NUMBER = 5;
    private int productBatchId_;
    /**
     * <code>optional uint32 product_batch_id = 5;</code>
     */
    public boolean hasProductBatchId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint32 product_batch_id = 5;</code>
     */
    public int getProductBatchId() {
      // Like status, a uint32 held in an int, so large values read as negative.
      return productBatchId_;
    }
    /**
     * <code>optional uint32 product_batch_id = 5;</code>
     */
    private void setProductBatchId(int value) {
      bitField0_ |= 0x00000010;
      // The bit is set before the value, as with status, so an explicit 0 is still serialized.
      productBatchId_ = value;
    }
    /**
     * <code>optional uint32 product_batch_id = 5;</code>
     */
    private void clearProductBatchId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      productBatchId_ = 0;
    }

    /**
     * Writes present fields in ascending field-number order and then any unknown fields kept from
     * parsing, so unrecognized data survives a parse and write round trip.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, status_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Uses the getter, but a set 0x02 bit already implies createdAt_ is non-null.
        output.writeMessage(2, getCreatedAt());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, getUpdatedAt());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getProductId());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(5, productBatchId_);
      }
      // unknownFields holds bytes that MERGE_FROM_STREAM did not recognize.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The size is cached after the first computation, and -1 means it has not been computed yet.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Tag byte plus varint value. For example, status 300 takes 1 tag byte plus 2 varint
        // bytes, 3 in all.
        size += CodedOutputStream
          .computeUInt32Size(1, status_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, getCreatedAt());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, getUpdatedAt());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Tag byte, then the length as a varint, then the UTF-8 bytes. For example, "abc" takes 1
        // + 1 + 3 = 5 bytes.
        size += CodedOutputStream
          .computeStringSize(4, getProductId());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeUInt32Size(5, productBatchId_);
      }
      // Unknown fields count toward the size because writeTo emits them too.
      size += unknownFields.getSerializedSize();
      // Stored so later calls return straight away from the check above.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the template, and malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static GoogleSubscription parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GoogleSubscription parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GoogleSubscription parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GoogleSubscription parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GoogleSubscription parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GoogleSubscription parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes as one message.
     */
    public static GoogleSubscription parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GoogleSubscription parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The stream overloads read from the current position of a CodedInputStream the caller already
     * holds.
     */
    public static GoogleSubscription parseFrom(
        CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GoogleSubscription parseFrom(
        CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the default instance, so every field begins unset.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GoogleSubscription prototype) {
      // Copies in every present field of prototype through the Builder's merge.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Single entry point the lite runtime calls for creation, merging, parsing and parser
      // lookup, selected by method.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh mutable instance whose productId_ is already the empty string.
          return new GoogleSubscription();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // With no repeated or map fields, there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor decides each field's new value from this message and other.
          Visitor visitor = (Visitor) arg0;
          GoogleSubscription other = (GoogleSubscription) arg1;
          // Both sides' presence is passed, so during a merge other's status wins only when other
          // has it set.
          status_ = visitor.visitInt(
        hasStatus(), status_,
        other.hasStatus(), other.status_);
          // Message fields carry no presence flag here, so the visitor goes by null references.
          createdAt_ = (TimestampOuterClass.Timestamp) visitor.visitMessage(
              createdAt_, other.createdAt_);
          updatedAt_ = (TimestampOuterClass.Timestamp) visitor.visitMessage(
              updatedAt_, other.updatedAt_);
          productId_ = visitor.visitString(
        hasProductId(), productId_,
        other.hasProductId(), other.productId_);
          productBatchId_ = visitor.visitInt(
        hasProductBatchId(), productBatchId_,
        other.hasProductBatchId(), other.productBatchId_);
          // The presence bits are ORed in only for the merge visitor, which is compared by
          // identity with its singleton. For example, 0x01 | 0x0C gives 0x0D.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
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
              // readTag returns 0 at end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are kept in unknownFields, and a false result stops the
                  // loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 shifted left three bits with wire type 0 (varint): 1 << 3 | 0.
                case 8: {
                  bitField0_ |= 0x00000001;
                  status_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2. If field 2
                // appears twice, the second copy is merged into the first instead of replacing it.
                case 18: {
                  TimestampOuterClass.Timestamp.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    // The bit is checked instead of null because a set bit guarantees createdAt_
                    // is non-null.
                    subBuilder = createdAt_.toBuilder();
                  }
                  createdAt_ = input.readMessage(TimestampOuterClass.Timestamp.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(createdAt_);
                    createdAt_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                // Tag 26 is field 3 with wire type 2: 3 << 3 | 2. Repeated occurrences merge as
                // for createdAt.
                case 26: {
                  TimestampOuterClass.Timestamp.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = updatedAt_.toBuilder();
                  }
                  updatedAt_ = input.readMessage(TimestampOuterClass.Timestamp.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(updatedAt_);
                    updatedAt_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // Tag 34 is field 4 with wire type 2: 4 << 3 | 2. readString decodes the bytes as
                // UTF-8.
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  productId_ = s;
                  break;
                }
                // Tag 40 is field 5 with wire type 0: 5 << 3 | 0.
                case 40: {
                  bitField0_ |= 0x00000010;
                  productBatchId_ = input.readUInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Attaches this partly filled message to the exception before wrapping it, so
              // whatever was read before the failure can be inspected.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O errors are turned into InvalidProtocolBufferException so callers see one
              // exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return, so after its loop control falls into this case and
        // returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the lock is taken only while PARSER is still null, and the
          // second check stops two threads from each creating one.
          if (PARSER == null) {    synchronized (GoogleSubscription.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<GoogleSubscription>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any method value not handled above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:api.GoogleSubscription)
    private static final GoogleSubscription DEFAULT_INSTANCE;
    static {
      // The shared default is created once when the class loads and frozen straight after.
      DEFAULT_INSTANCE = new GoogleSubscription();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GoogleSubscription getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile lets threads see a PARSER set under the lock without taking the lock themselves.
     */
    private static volatile Parser<GoogleSubscription> PARSER;

    public static Parser<GoogleSubscription> parser() {
      // Delegates to the runtime, which ends up in the GET_PARSER case above.
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code api.GoogleSubscription}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GoogleSubscription, Builder> implements
        // @@protoc_insertion_point(builder_implements:api.GoogleSubscription)
        GoogleSubscriptionOrBuilder {
      /**
       * Wraps DEFAULT_INSTANCE first, and the copyOnWrite calls below replace it with a copy
       * before any change.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 status = 1;</code>
       */
      public boolean hasStatus() {
        return instance.hasStatus();
      }
      /**
       * <code>optional uint32 status = 1;</code>
       */
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>optional uint32 status = 1;</code>
       */
      public Builder setStatus(int value) {
        // Copies the wrapped message before changing it, so a message returned earlier by build is
        // not altered by later builder calls.
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>optional uint32 status = 1;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>optional .api.Timestamp createdAt = 2;</code>
       */
      public boolean hasCreatedAt() {
        return instance.hasCreatedAt();
      }
      /**
       * <code>optional .api.Timestamp createdAt = 2;</code>
       */
      public TimestampOuterClass.Timestamp getCreatedAt() {
        return instance.getCreatedAt();
      }
      /**
       * <code>optional .api.Timestamp createdAt = 2;</code>
       */
      public Builder setCreatedAt(TimestampOuterClass.Timestamp value) {
        copyOnWrite();
        // Passes null on to the message setter, which throws NullPointerException.
        instance.setCreatedAt(value);
        return this;
        }
      /**
       * <code>optional .api.Timestamp createdAt = 2;</code>
       */
      public Builder setCreatedAt(
          TimestampOuterClass.Timestamp.Builder builderForValue) {
        copyOnWrite();
        // The builder argument is built inside the message setter, so later changes to it do not
        // affect this Builder.
        instance.setCreatedAt(builderForValue);
        return this;
      }
      /**
       * <code>optional .api.Timestamp createdAt = 2;</code>
       */
      public Builder mergeCreatedAt(TimestampOuterClass.Timestamp value) {
        copyOnWrite();
        // Merges into a copy, following the stored-value rules of mergeCreatedAt.
        instance.mergeCreatedAt(value);
        return this;
      }
      /**
       * <code>optional .api.Timestamp createdAt = 2;</code>
       */
      public Builder clearCreatedAt() {  copyOnWrite();
        instance.clearCreatedAt();
        return this;
      }

      /**
       * <code>optional .api.Timestamp updatedAt = 3;</code>
       */
      public boolean hasUpdatedAt() {
        return instance.hasUpdatedAt();
      }
      /**
       * <code>optional .api.Timestamp updatedAt = 3;</code>
       */
      public TimestampOuterClass.Timestamp getUpdatedAt() {
        return instance.getUpdatedAt();
      }
      /**
       * <code>optional .api.Timestamp updatedAt = 3;</code>
       */
      public Builder setUpdatedAt(TimestampOuterClass.Timestamp value) {
        copyOnWrite();
        instance.setUpdatedAt(value);
        return this;
        }
      /**
       * <code>optional .api.Timestamp updatedAt = 3;</code>
       */
      public Builder setUpdatedAt(
          TimestampOuterClass.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setUpdatedAt(builderForValue);
        return this;
      }
      /**
       * <code>optional .api.Timestamp updatedAt = 3;</code>
       */
      public Builder mergeUpdatedAt(TimestampOuterClass.Timestamp value) {
        copyOnWrite();
        instance.mergeUpdatedAt(value);
        return this;
      }
      /**
       * <code>optional .api.Timestamp updatedAt = 3;</code>
       */
      public Builder clearUpdatedAt() {  copyOnWrite();
        instance.clearUpdatedAt();
        return this;
      }

      /**
       * <code>optional string product_id = 4;</code>
       */
      public boolean hasProductId() {
        return instance.hasProductId();
      }
      /**
       * <code>optional string product_id = 4;</code>
       */
      public String getProductId() {
        return instance.getProductId();
      }
      /**
       * <code>optional string product_id = 4;</code>
       */
      public ByteString
          getProductIdBytes() {
        // Encodes again on each call, like the message method it forwards to.
        return instance.getProductIdBytes();
      }
      /**
       * <code>optional string product_id = 4;</code>
       */
      public Builder setProductId(
          String value) {
        copyOnWrite();
        // A null value throws NullPointerException from the message setter after the copy has been
        // made.
        instance.setProductId(value);
        return this;
      }
      /**
       * <code>optional string product_id = 4;</code>
       */
      public Builder clearProductId() {
        copyOnWrite();
        instance.clearProductId();
        return this;
      }
      /**
       * <code>optional string product_id = 4;</code>
       */
      public Builder setProductIdBytes(
          ByteString value) {
        copyOnWrite();
        // The bytes are decoded to a String once here, and reads then return that String.
        instance.setProductIdBytes(value);
        return this;
      }

      /**
       * <code>optional uint32 product_batch_id = 5;</code>
       */
      public boolean hasProductBatchId() {
        return instance.hasProductBatchId();
      }
      /**
       * <code>optional uint32 product_batch_id = 5;</code>
       */
      public int getProductBatchId() {
        return instance.getProductBatchId();
      }
      /**
       * <code>optional uint32 product_batch_id = 5;</code>
       */
      public Builder setProductBatchId(int value) {
        copyOnWrite();
        // Stores the int as given, so a uint32 above 2147483647 has to be passed as its negative
        // int form, e.g. -1 for 4294967295.
        instance.setProductBatchId(value);
        return this;
      }
      /**
       * <code>optional uint32 product_batch_id = 5;</code>
       */
      public Builder clearProductBatchId() {
        copyOnWrite();
        // Clears the 0x10 bit, so build produces a message whose writeTo skips field 5.
        instance.clearProductBatchId();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:api.GoogleSubscription)
    }

  }


  // @@protoc_insertion_point(outer_class_scope)
}
