/*
 * Defines a protocol buffers lite message and its builder, holding a nested device-info message,
 * an unsigned 32-bit group number and two UTF-8 text fields. Each field has its own private slot,
 * and one bit mask records which fields were set. Serialization, size counting, parsing and
 * merging all read that mask, so unset fields are skipped on the wire. Callers create instances
 * through Builder, which copies before every change, or read them with parseFrom, which runs
 * dynamicMethod's stream-merge branch. A message counts as initialized only when field 1 is
 * present and is itself initialized.
 */
package proto.api.request;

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

import proto.api.DeviceInfoOuterClass;

/**
 * Serves only as a namespace for the message types; the private constructor keeps it from being
 * instantiated.
 */
public final class SignupMultiDeviceOuterClass
{
    private SignupMultiDeviceOuterClass()
    {
    }

    /**
     * Nothing is registered here, so calling it leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry)
    {
    }

    /**
     * Read-side view shared by the message and its Builder, so code that only inspects fields can
     * take either one. Each has method reports the presence bit, which is separate from whether
     * the getter returns a default.
     */
    public interface SignupMultiDeviceOrBuilder extends MessageLiteOrBuilder
    {
        boolean hasDeviceInfo();

        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        boolean hasDisplayGroupId();

        int getDisplayGroupId();

        boolean hasEmail();

        String getEmail();

        ByteString getEmailBytes();

        boolean hasPassword();

        String getPassword();

        ByteString getPasswordBytes();
    }

    /**
     * A message is not changed after it is built: its private setters are called only from
     * Builder, and only after copyOnWrite.
     */
    public static final class SignupMultiDevice extends GeneratedMessageLite<SignupMultiDevice, SignupMultiDevice.Builder>
            implements SignupMultiDeviceOrBuilder
    {
        /**
         * Presence mask with bit 1 for field 1, 2 for field 2, 4 for field 3 and 8 for field 4.
         * For example, after setting only email and password it holds 12, and hasDeviceInfo
         * reports false.
         */
        private int bitField0_;
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        /**
         * Null until set or parsed; getDeviceInfo substitutes the default instance so readers get
         * a message object rather than null.
         */
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;
        public static final int DISPLAY_GROUP_ID_FIELD_NUMBER = 2;
        /**
         * Stored as a signed Java int although it is written as uint32, so a wire value of
         * 4294967295 reads back as -1.
         */
        private int displayGroupId_;
        public static final int EMAIL_FIELD_NUMBER = 3;
        private String email_ = "";
        public static final int PASSWORD_FIELD_NUMBER = 4;
        private String password_ = "";
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means failed and
         * 1 means passed.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Shared, frozen empty instance that serves as the prototype for builders and parsers; it
         * is assigned in the static block.
         */
        private static final SignupMultiDevice DEFAULT_INSTANCE;
        /**
         * Created lazily in GET_PARSER; volatile so its double-checked locking publishes a fully
         * built parser to other threads.
         */
        private static volatile Parser<SignupMultiDevice> PARSER;

        private SignupMultiDevice()
        {
        }

        @Override
        public boolean hasDeviceInfo()
        {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo()
        {
            return this.deviceInfo_ == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        /**
         * Rejects null before touching any state, so a failed call leaves both the value and bit 1
         * unchanged.
         */
        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            else
            {
                this.deviceInfo_ = value;
                this.bitField0_ |= 1;
            }
        }

        /**
         * Calls build() on the sub-builder, which throws if that sub-message is not initialized,
         * before anything here is changed.
         */
        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue)
        {
            this.deviceInfo_ = builderForValue.build();
            this.bitField0_ |= 1;
        }

        /**
         * If a non-default value is already present, merges the incoming message over it, so
         * fields the incoming message sets take precedence. buildPartial is used so the merged
         * result may still lack required parts. Otherwise the incoming value replaces the slot;
         * either way bit 1 ends up set.
         */
        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value)
        {
            if (this.deviceInfo_ != null && this.deviceInfo_ != DeviceInfoOuterClass.DeviceInfo.getDefaultInstance())
            {
                this.deviceInfo_ = DeviceInfoOuterClass.DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
            else
            {
                this.deviceInfo_ = value;
            }

            this.bitField0_ |= 1;
        }

        private void clearDeviceInfo()
        {
            this.deviceInfo_ = null;
            // -2 has every bit set except the lowest, so this clears only the device-info bit; -3,
            // -5 and -9 below clear bits 2, 4 and 8 the same way.
            this.bitField0_ &= -2;
        }

        @Override
        public boolean hasDisplayGroupId()
        {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int getDisplayGroupId()
        {
            return this.displayGroupId_;
        }

        private void setDisplayGroupId(int value)
        {
            // No range check is made, so negative ints are accepted and later written as large
            // unsigned values.
            this.bitField0_ |= 2;
            this.displayGroupId_ = value;
        }

        private void clearDisplayGroupId()
        {
            this.bitField0_ &= -3;
            // Resets to 0 so a getter called without checking hasDisplayGroupId sees the default
            // rather than a stale value.
            this.displayGroupId_ = 0;
        }

        @Override
        public boolean hasEmail()
        {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getEmail()
        {
            return this.email_;
        }

        @Override
        public ByteString getEmailBytes()
        {
            // Encodes the string again on each call instead of caching bytes; an email of "abc"
            // yields a 3-byte ByteString.
            return ByteString.copyFromUtf8(this.email_);
        }

        private void setEmail(String value)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            else
            {
                this.bitField0_ |= 4;
                this.email_ = value;
            }
        }

        private void clearEmail()
        {
            this.bitField0_ &= -5;
            // Restores the default instance's value rather than null, so getEmail still returns a
            // String after clearing.
            this.email_ = getDefaultInstance().getEmail();
        }

        private void setEmailBytes(ByteString value)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            else
            {
                this.bitField0_ |= 4;
                // Decodes the bytes as UTF-8 into the same String slot that setEmail uses, so both
                // setters leave identical state for the same text.
                this.email_ = value.toStringUtf8();
            }
        }

        @Override
        public boolean hasPassword()
        {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public String getPassword()
        {
            return this.password_;
        }

        @Override
        public ByteString getPasswordBytes()
        {
            return ByteString.copyFromUtf8(this.password_);
        }

        private void setPassword(String value)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            else
            {
                this.bitField0_ |= 8;
                this.password_ = value;
            }
        }

        private void clearPassword()
        {
            this.bitField0_ &= -9;
            // Like clearEmail, this keeps the getter non-null by copying the default instance's
            // value.
            this.password_ = getDefaultInstance().getPassword();
        }

        private void setPasswordBytes(ByteString value)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            else
            {
                this.bitField0_ |= 8;
                this.password_ = value.toStringUtf8();
            }
        }

        /**
         * Writes only the fields whose presence bit is set, in ascending field number. It then
         * appends the unrecognized fields kept from parsing, so they survive a read-then-write
         * round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException
        {
            if ((this.bitField0_ & 1) == 1)
            {
                output.writeMessage(1, this.getDeviceInfo());
            }

            if ((this.bitField0_ & 2) == 2)
            {
                // Encoded as an unsigned varint, so a negative value such as -1 takes five bytes.
                output.writeUInt32(2, this.displayGroupId_);
            }

            if ((this.bitField0_ & 4) == 4)
            {
                output.writeString(3, this.getEmail());
            }

            if ((this.bitField0_ & 8) == 8)
            {
                output.writeString(4, this.getPassword());
            }

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize()
        {
            // The cache stays valid because a built message is not changed afterwards; -1 marks it
            // as not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1)
            {
                return size;
            }
            else
            {
                size = 0;
                if ((this.bitField0_ & 1) == 1)
                {
                    // Each term counts the tag, and for fields 1, 3 and 4 also the length prefix.
                    // For example, field 3 holding a 5-byte string adds 1 tag byte plus 1 length
                    // byte plus 5, which is 7.
                    size = 0 + CodedOutputStream.computeMessageSize(1, this.getDeviceInfo());
                }

                if ((this.bitField0_ & 2) == 2)
                {
                    size += CodedOutputStream.computeUInt32Size(2, this.displayGroupId_);
                }

                if ((this.bitField0_ & 4) == 4)
                {
                    size += CodedOutputStream.computeStringSize(3, this.getEmail());
                }

                if ((this.bitField0_ & 8) == 8)
                {
                    size += CodedOutputStream.computeStringSize(4, this.getPassword());
                }

                // These sections must match writeTo exactly, because this total is used as the
                // length prefix when the message is nested in another.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype. The library then
         * fills a new instance through MERGE_FROM_STREAM and rejects a result whose required field
         * 1 is missing or incomplete.
         */
        public static SignupMultiDevice parseFrom(ByteString data) throws InvalidProtocolBufferException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SignupMultiDevice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignupMultiDevice parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SignupMultiDevice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignupMultiDevice parseFrom(InputStream input) throws IOException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SignupMultiDevice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes, so several messages can be read
         * back to back from one stream.
         */
        public static SignupMultiDevice parseDelimitedFrom(InputStream input) throws IOException
        {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SignupMultiDevice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SignupMultiDevice parseFrom(CodedInputStream input) throws IOException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SignupMultiDevice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder()
        {
            // Starts from the empty default instance; the first setter call makes the private
            // working copy.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SignupMultiDevice prototype)
        {
            // Copies every field set in prototype into a fresh builder by merging it over the
            // empty default.
            return ((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single dispatch point that the base class calls for instance creation, the
         * initialization check, merging, stream parsing and parser lookup.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
        {
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    // Raw mutable instance that the library fills during parsing or copies into on
                    // copyOnWrite.
                    return new SignupMultiDevice();
                case IS_INITIALIZED:
                    // The result is non-null (DEFAULT_INSTANCE) for true and null for false. A
                    // cached answer is returned before any checking is done.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1)
                    {
                        return DEFAULT_INSTANCE;
                    }

                    if (isInitialized == 0)
                    {
                        return null;
                    }

                    // arg0 tells whether to store the outcome. Field 1 is the only required field,
                    // so it is the only one checked.
                    boolean shouldMemoize = (Boolean)arg0;
                    if (!this.hasDeviceInfo())
                    {
                        if (shouldMemoize)
                        {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    // Also checks the nested message, so a device-info that is present but
                    // incomplete makes this message fail too.
                    if (!this.getDeviceInfo().isInitialized())
                    {
                        if (shouldMemoize)
                        {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    if (shouldMemoize)
                    {
                        this.memoizedIsInitialized = 1;
                    }

                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing needs freezing, since every field holds a single value and there are
                    // no lists.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    SignupMultiDevice other = (SignupMultiDevice)arg1;
                    // The visitor decides each result from both instances. Field 1 is judged by
                    // its two object references; the other fields pass their presence bits along
                    // with their values.
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.displayGroupId_ = visitor.visitInt(this.hasDisplayGroupId(), this.displayGroupId_, other.hasDisplayGroupId(), other.displayGroupId_);
                    this.email_ = visitor.visitString(this.hasEmail(), this.email_, other.hasEmail(), other.email_);
                    this.password_ = visitor.visitString(this.hasPassword(), this.password_, other.hasPassword(), other.password_);
                    // Only a merge ORs in the other mask, so a field set in either message ends up
                    // marked present; other visitors leave the mask as it is.
                    if (visitor == MergeFromVisitor.INSTANCE)
                    {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    // The outer loop runs once: the inner loop reads until done, then the method
                    // returns.
                    while (true)
                    {
                        while (!done)
                        {
                            try
                            {
                                // Tag is (field number << 3) | wire type.
                                int tag = input.readTag();
                                DeviceInfoOuterClass.DeviceInfo.Builder subBuilder;
                                // Worked tags: 10 is field 1 as length-delimited, 16 is field 2 as
                                // a varint, 26 is field 3 and 34 is field 4, both
                                // length-delimited. A known field number with another wire type,
                                // such as 18, falls to default and is kept as an unknown field.
                                switch (tag)
                                {
                                    case 0:
                                        // A zero tag means the input has ended.
                                        done = true;
                                        break;
                                    case 10:
                                        subBuilder = null;
                                        // When field 1 was already read, the earlier value is kept
                                        // and the new one merged into it, so repeated occurrences
                                        // of field 1 combine rather than replace each other.
                                        if ((this.bitField0_ & 1) == 1)
                                        {
                                            subBuilder = this.deviceInfo_.toBuilder();
                                        }

                                        this.deviceInfo_ = input.readMessage(DeviceInfoOuterClass.DeviceInfo.parser(), extensionRegistry);
                                        if (subBuilder != null)
                                        {
                                            subBuilder.mergeFrom(this.deviceInfo_);
                                            this.deviceInfo_ = subBuilder.buildPartial();
                                        }

                                        this.bitField0_ |= 1;
                                        break;
                                    case 16:
                                        this.bitField0_ |= 2;
                                        // Scalar and string fields are simply overwritten, so the
                                        // last occurrence in the input wins.
                                        this.displayGroupId_ = input.readUInt32();
                                        break;
                                    case 26:
                                        String email = input.readString();
                                        this.bitField0_ |= 4;
                                        this.email_ = email;
                                        break;
                                    case 34:
                                        String password = input.readString();
                                        this.bitField0_ |= 8;
                                        this.password_ = password;
                                        break;
                                    default:
                                        // Unrecognized fields are stored for writeTo. A false
                                        // return means an end-group tag, which ends the loop.
                                        if (!this.parseUnknownField(tag, input))
                                        {
                                            done = true;
                                        }
                                }
                            }
                            catch (InvalidProtocolBufferException e)
                            {
                                // Attaches the partly filled message, and wraps the exception
                                // unchecked so it can leave dynamicMethod, which declares no
                                // checked exceptions.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            }
                            catch (IOException e)
                            {
                                // Converts a plain I/O failure into the same form, keeping its
                                // message text.
                                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                            }
                        }

                        return DEFAULT_INSTANCE;
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the volatile read avoids locking once the parser
                    // exists, and the second check inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null)
                    {
                        synchronized (SignupMultiDevice.class)
                        {
                            if (PARSER == null)
                            {
                                PARSER = new DefaultInstanceBasedParser<SignupMultiDevice>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    break;
            }

            throw new UnsupportedOperationException();
        }

        public static SignupMultiDevice getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SignupMultiDevice> parser()
        {
            // Returns the parser that GET_PARSER creates and caches.
            return DEFAULT_INSTANCE.getParserForType();
        }

        static
        {
            // Built and frozen at class load, before any builder or parser can use it.
            DEFAULT_INSTANCE = new SignupMultiDevice();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Holds a working instance. Every mutator calls copyOnWrite first, so messages already
         * returned by build() are not changed by later edits. Getters read the working instance
         * directly, without copying.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SignupMultiDevice, SignupMultiDevice.Builder>
                implements SignupMultiDeviceOrBuilder
        {
            private Builder()
            {
                // Begins with the shared default instance; the copy is deferred until the first
                // write.
                super(SignupMultiDevice.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasDeviceInfo()
            {
                return this.instance.hasDeviceInfo();
            }

            @Override
            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo()
            {
                return this.instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value)
            {
                // Each setter then delegates to the message's private method of the same name,
                // including its null check, and returns this so calls can be chained.
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.Builder builderForValue)
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value)
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo()
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).clearDeviceInfo();
                return this;
            }

            @Override
            public boolean hasDisplayGroupId()
            {
                return this.instance.hasDisplayGroupId();
            }

            @Override
            public int getDisplayGroupId()
            {
                return this.instance.getDisplayGroupId();
            }

            public Builder setDisplayGroupId(int value)
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).setDisplayGroupId(value);
                return this;
            }

            public Builder clearDisplayGroupId()
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).clearDisplayGroupId();
                return this;
            }

            @Override
            public boolean hasEmail()
            {
                return this.instance.hasEmail();
            }

            @Override
            public String getEmail()
            {
                return this.instance.getEmail();
            }

            @Override
            public ByteString getEmailBytes()
            {
                return this.instance.getEmailBytes();
            }

            public Builder setEmail(String value)
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).setEmail(value);
                // Returning this lets email and password be set in one chained expression before
                // build().
                return this;
            }

            public Builder clearEmail()
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).clearEmail();
                return this;
            }

            public Builder setEmailBytes(ByteString value)
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).setEmailBytes(value);
                return this;
            }

            @Override
            public boolean hasPassword()
            {
                return this.instance.hasPassword();
            }

            @Override
            public String getPassword()
            {
                return this.instance.getPassword();
            }

            @Override
            public ByteString getPasswordBytes()
            {
                return this.instance.getPasswordBytes();
            }

            public Builder setPassword(String value)
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).setPassword(value);
                return this;
            }

            public Builder clearPassword()
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).clearPassword();
                return this;
            }

            public Builder setPasswordBytes(ByteString value)
            {
                this.copyOnWrite();
                ((SignupMultiDevice)this.instance).setPasswordBytes(value);
                return this;
            }
        }
    }
}
