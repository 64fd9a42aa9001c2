/*
 * Defines a lite protocol-buffer message, UserStatus, that carries a list of package ids, a list
 * of package records, a login, two device counts, an anonymity flag, a trial time range and three
 * per-platform parameter messages, together with the nested AndroidParams, IosParams and
 * WindowsParams messages. Callers create values through the nested Builder classes. Their setters
 * call copyOnWrite and then the message's private mutators, and both sides share getters through
 * the OrBuilder interfaces. Serialization runs through writeTo and getSerializedSize, which read
 * the bitField0_ presence bits and cache the size. Parsing passes the static DEFAULT_INSTANCE to
 * GeneratedMessageLite, which calls dynamicMethod for new instances, stream merging, freezing and
 * parser creation.
 */
package proto.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Serves only as a namespace for the message types. The private constructor keeps it from being
 * instantiated.
 */
public final class UserStatusOuterClass {
    private UserStatusOuterClass() {
    }

    /**
     * Accepts a registry so it fits the library's registration hook, but adds nothing to it
     * because no extensions are declared here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by UserStatus and its Builder, so code can read either one without
     * caring which it holds. The overloads differ: getPackagesList(int) returns a package id from
     * field 1, while the no-argument getPackagesList() returns the Package messages of field 2, so
     * the two read different fields despite the shared name.
     */
    public interface UserStatusOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        java.util.List<proto.api.PackageOuterClass.Package.Id> getPackagesListList();

        int getPackagesListCount();

        proto.api.PackageOuterClass.Package.Id getPackagesList(int i);

        java.util.List<proto.api.PackageOuterClass.Package> getPackagesList();

        proto.api.PackageOuterClass.Package getPackages(int i);

        int getPackagesCount();

        /**
         * Each has-method reports the presence bit of its field, which lets a caller tell an
         * explicitly set zero, false or empty value apart from one that was never set; the paired
         * getter returns the default when the bit is clear.
         */
        boolean hasLogin();

        String getLogin();

        ByteString getLoginBytes();

        boolean hasDevicesMax();

        int getDevicesMax();

        boolean hasDevicesUsed();

        int getDevicesUsed();

        boolean hasIsAnonymous();

        boolean getIsAnonymous();

        boolean hasTrialPeriod();

        /**
         * Getters for message-typed fields return that type's default instance instead of null
         * when nothing has been stored.
         */
        proto.api.TimeRangeOuterClass.TimeRange getTrialPeriod();

        boolean hasAndroidParams();

        proto.api.UserStatusOuterClass.UserStatus.AndroidParams getAndroidParams();

        boolean hasIosParams();

        proto.api.UserStatusOuterClass.UserStatus.IosParams getIosParams();

        boolean hasWindowsParams();

        proto.api.UserStatusOuterClass.UserStatus.WindowsParams getWindowsParams();
    }

    /**
     * Message object that holds the decoded fields. Its public surface is read-only, and every
     * change goes through private methods reached either from Builder or from stream parsing in
     * dynamicMethod.
     */
    public static final class UserStatus extends com.google.protobuf.GeneratedMessageLite<UserStatus, UserStatus.Builder> implements UserStatusOrBuilder {
        private UserStatus() {
        }

        /**
         * Presence bits for the eight singular fields: 0x01 login, 0x02 devicesMax, 0x04
         * devicesUsed, 0x08 isAnonymous, 0x10 trialPeriod, 0x20 androidParams, 0x40 iosParams,
         * 0x80 windowsParams. The repeated fields 1 and 2 have no bit, and their presence is
         * simply a non-empty list.
         */
        private int bitField0_;
        /**
         * Cached result of the IS_INITIALIZED check: -1 means not yet computed, 0 means a check
         * found an incomplete package, and 1 means a check passed. It is stored only when the
         * caller asks for memoization.
         */
        private byte memoizedIsInitialized = -1;

        // Unknown enum numbers are reported as ELITE.
        private static final com.google.protobuf.Internal.ListAdapter.Converter<java.lang.Integer, proto.api.PackageOuterClass.Package.Id> packagesList_converter_ =
                new com.google.protobuf.Internal.ListAdapter.Converter<java.lang.Integer, proto.api.PackageOuterClass.Package.Id>() {
                    // Called for each element on every read through getPackagesListList or
                    // getPackagesList(int). No converted value is cached, so repeated reads repeat
                    // the lookup.
                    public proto.api.PackageOuterClass.Package.Id convert(java.lang.Integer from) {
                        proto.api.PackageOuterClass.Package.Id result = proto.api.PackageOuterClass.Package.Id.forNumber(from);
                        return result == null ? proto.api.PackageOuterClass.Package.Id.ELITE : result;
                    }
                };

        public static final int PACKAGES_LIST_FIELD_NUMBER = 1;
        /**
         * Field 1 is kept as raw enum numbers in a primitive int list, not as enum objects, and
         * reads convert them on demand. The list starts as the shared empty list, which cannot be
         * modified, so every writer goes through ensurePackagesListIsMutable first.
         */
        private com.google.protobuf.Internal.IntList packagesList_ = emptyIntList();

        /**
         * Returns a new adapter view over packagesList_, not a copy. It reflects later changes to
         * that same list object and converts each element as it is read.
         */
        public java.util.List<proto.api.PackageOuterClass.Package.Id> getPackagesListList() {
            return new com.google.protobuf.Internal.ListAdapter<Integer, proto.api.PackageOuterClass.Package.Id>(packagesList_, packagesList_converter_);
        }

        public int getPackagesListCount() {
            return packagesList_.size();
        }

        /**
         * Reads the stored number at index and maps it through the converter. An index outside
         * 0..size-1 fails in the underlying list.
         */
        public proto.api.PackageOuterClass.Package.Id getPackagesList(int index) {
            return packagesList_converter_.convert(packagesList_.getInt(index));
        }

        /**
         * Lists become unmodifiable once MAKE_IMMUTABLE runs, and the initial empty list is shared
         * between instances. Any write therefore first swaps in a mutable copy. Without this step,
         * setInt or addInt would fail on a frozen list or change a list that another message still
         * references.
         */
        private void ensurePackagesListIsMutable() {
            if (!packagesList_.isModifiable()) {
                packagesList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(packagesList_);
            }
        }

        /**
         * Stores the enum's wire number rather than the enum object, which matches how parsing and
         * writeTo treat the list. A null value throws before the list is copied, so the field is
         * left untouched.
         */
        private void setPackagesList(
                int index, proto.api.PackageOuterClass.Package.Id value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePackagesListIsMutable();
            packagesList_.setInt(index, value.getNumber());
        }

        private void addPackagesList(proto.api.PackageOuterClass.Package.Id value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePackagesListIsMutable();
            packagesList_.addInt(value.getNumber());
        }

        /**
         * Appends each value's wire number in iteration order, after making the list mutable once
         * for the whole batch.
         */
        private void addAllPackagesList(
                java.lang.Iterable<? extends proto.api.PackageOuterClass.Package.Id> values) {
            ensurePackagesListIsMutable();
            for (proto.api.PackageOuterClass.Package.Id value : values) {
                packagesList_.addInt(value.getNumber());
            }
        }

        /**
         * Replaces the list with the shared empty list instead of clearing it in place, so a list
         * still referenced by another message is unaffected. The next write copies it again
         * through ensurePackagesListIsMutable.
         */
        private void clearPackagesList() {
            packagesList_ = emptyIntList();
        }

        public static final int PACKAGES_FIELD_NUMBER = 2;
        /**
         * Field 2 is a list of nested Package messages. Like packagesList_, it starts as the
         * shared empty list and is copied before its first change.
         */
        private com.google.protobuf.Internal.ProtobufList<proto.api.PackageOuterClass.Package> packages_ = emptyProtobufList();

        /**
         * Returns the internal list itself. On a built message that list has been frozen by
         * MAKE_IMMUTABLE, and the Builder wraps it in an unmodifiable view before handing it out.
         */
        public java.util.List<proto.api.PackageOuterClass.Package> getPackagesList() {
            return packages_;
        }

        /**
         * Returns the same list as getPackagesList, typed through the PackageOrBuilder interface.
         */
        public java.util.List<? extends proto.api.PackageOuterClass.PackageOrBuilder>
        getPackagesOrBuilderList() {
            return packages_;
        }

        public int getPackagesCount() {
            return packages_.size();
        }

        public proto.api.PackageOuterClass.Package getPackages(int index) {
            return packages_.get(index);
        }

        public proto.api.PackageOuterClass.PackageOrBuilder getPackagesOrBuilder(
                int index) {
            return packages_.get(index);
        }

        /**
         * Applies the same copy-before-write rule as ensurePackagesListIsMutable, here for the
         * Package list.
         */
        private void ensurePackagesIsMutable() {
            if (!packages_.isModifiable()) {
                packages_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(packages_);
            }
        }

        /**
         * Replaces the element at index. A null value throws before any copy is made, and an index
         * outside the list fails in the list's set call.
         */
        private void setPackages(
                int index, proto.api.PackageOuterClass.Package value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePackagesIsMutable();
            packages_.set(index, value);
        }

        /**
         * Builds the nested message at once, so later edits to builderForValue do not reach this
         * list. A null builder throws NullPointerException from the build call.
         */
        private void setPackages(
                int index, proto.api.PackageOuterClass.Package.Builder builderForValue) {
            ensurePackagesIsMutable();
            packages_.set(index, builderForValue.build());
        }

        /**
         * Appends a Package message after rejecting null, which keeps the list free of null
         * entries when values arrive this way.
         */
        private void addPackages(proto.api.PackageOuterClass.Package value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePackagesIsMutable();
            packages_.add(value);
        }

        /**
         * Inserts at index and shifts later elements right, following List.add(int, E). An index
         * equal to the size appends at the end.
         */
        private void addPackages(
                int index, proto.api.PackageOuterClass.Package value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePackagesIsMutable();
            packages_.add(index, value);
        }

        /**
         * Appends the result of building the given builder at the time of the call.
         */
        private void addPackages(
                proto.api.PackageOuterClass.Package.Builder builderForValue) {
            ensurePackagesIsMutable();
            packages_.add(builderForValue.build());
        }

        private void addPackages(
                int index, proto.api.PackageOuterClass.Package.Builder builderForValue) {
            ensurePackagesIsMutable();
            packages_.add(index, builderForValue.build());
        }

        /**
         * Delegates to AbstractMessageLite.addAll to append the elements of values to packages_,
         * once the list has been made mutable.
         */
        private void addAllPackages(
                java.lang.Iterable<? extends proto.api.PackageOuterClass.Package> values) {
            ensurePackagesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, packages_);
        }

        /**
         * Swaps in the shared empty list rather than emptying the current list, for the same
         * reason as clearPackagesList.
         */
        private void clearPackages() {
            packages_ = emptyProtobufList();
        }

        /**
         * Removes the element at index and shifts later ones left. The index must be in 0..size-1.
         */
        private void removePackages(int index) {
            ensurePackagesIsMutable();
            packages_.remove(index);
        }

        public static final int LOGIN_FIELD_NUMBER = 3;
        /**
         * Field 3 is kept as a Java String. getLoginBytes encodes it to UTF-8 on each call instead
         * of keeping a byte form.
         */
        private java.lang.String login_ = "";
        /**
         * Tests bit 0x01. For example, bitField0_ = 0x05 means login and devicesUsed are set, so
         * this returns true.
         */
        public boolean hasLogin() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public java.lang.String getLogin() {
            return login_;
        }

        /**
         * Builds a new ByteString from the UTF-8 form of login_ on each call. Nothing is cached,
         * so each call copies the string's bytes again.
         */
        public ByteString getLoginBytes() {
            return ByteString.copyFromUtf8(login_);
        }

        /**
         * Sets the presence bit before storing. An empty string still counts as present, and
         * writeTo will emit field 3 for it.
         */
        private void setLogin(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            login_ = value;
        }

        /**
         * Clears bit 0x01 through the mask ~0x01 and restores the default instance's login. After
         * this, hasLogin returns false and writeTo skips field 3.
         */
        private void clearLogin() {
            bitField0_ = (bitField0_ & ~0x00000001);
            login_ = getDefaultInstance().getLogin();
        }

        /**
         * Decodes the bytes as UTF-8 through toStringUtf8 and keeps only the resulting String.
         * getLoginBytes therefore re-encodes rather than returning the ByteString given here.
         */
        private void setLoginBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            login_ = value.toStringUtf8();
        }

        public static final int DEVICES_MAX_FIELD_NUMBER = 4;
        /**
         * Field 4 is held in a Java int but read and written as uint32. Values above
         * Integer.MAX_VALUE on the wire appear as negative numbers here.
         */
        private int devicesMax_;
        public boolean hasDevicesMax() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getDevicesMax() {
            return devicesMax_;
        }

        /**
         * A negative int is accepted and written as uint32. For example, -1 is encoded as
         * 4294967295 in five varint bytes and reads back as -1.
         */
        private void setDevicesMax(int value) {
            bitField0_ |= 0x00000002;
            devicesMax_ = value;
        }

        /**
         * Clears bit 0x02 and resets the stored value to zero, so the getter and the presence
         * check agree on an unset field.
         */
        private void clearDevicesMax() {
            bitField0_ = (bitField0_ & ~0x00000002);
            devicesMax_ = 0;
        }

        public static final int DEVICES_USED_FIELD_NUMBER = 5;
        /**
         * Field 5 uses the same uint32 handling as devicesMax_. The shown code enforces no
         * relation between the two counts.
         */
        private int devicesUsed_;
        public boolean hasDevicesUsed() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getDevicesUsed() {
            return devicesUsed_;
        }

        /**
         * Marks bit 0x04 and stores the value. Zero is still written when the bit is set.
         */
        private void setDevicesUsed(int value) {
            bitField0_ |= 0x00000004;
            devicesUsed_ = value;
        }

        private void clearDevicesUsed() {
            bitField0_ = (bitField0_ & ~0x00000004);
            devicesUsed_ = 0;
        }

        public static final int IS_ANONYMOUS_FIELD_NUMBER = 6;
        /**
         * Field 6. With bit 0x08 clear, getIsAnonymous returns false, the same as an explicit
         * false, so only hasIsAnonymous can tell the two apart.
         */
        private boolean isAnonymous_;
        public boolean hasIsAnonymous() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public boolean getIsAnonymous() {
            return isAnonymous_;
        }

        private void setIsAnonymous(boolean value) {
            bitField0_ |= 0x00000008;
            isAnonymous_ = value;
        }

        private void clearIsAnonymous() {
            bitField0_ = (bitField0_ & ~0x00000008);
            isAnonymous_ = false;
        }

        public static final int TRIAL_PERIOD_FIELD_NUMBER = 7;
        /**
         * Field 7 is null until it is set or parsed. getTrialPeriod hides the null behind the
         * TimeRange default instance.
         */
        private proto.api.TimeRangeOuterClass.TimeRange trialPeriod_;
        public boolean hasTrialPeriod() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public proto.api.TimeRangeOuterClass.TimeRange getTrialPeriod() {
            return trialPeriod_ == null ? proto.api.TimeRangeOuterClass.TimeRange.getDefaultInstance() : trialPeriod_;
        }

        /**
         * Keeps the given message by reference and marks bit 0x10. A null value throws before
         * either happens.
         */
        private void setTrialPeriod(proto.api.TimeRangeOuterClass.TimeRange value) {
            if (value == null) {
                throw new NullPointerException();
            }
            trialPeriod_ = value;
            bitField0_ |= 0x00000010;
        }

        /**
         * Calls build on the builder now, so later edits to that builder are not seen by this
         * message.
         */
        private void setTrialPeriod(
                proto.api.TimeRangeOuterClass.TimeRange.Builder builderForValue) {
            trialPeriod_ = builderForValue.build();
            bitField0_ |= 0x00000010;
        }

        /**
         * When a non-default range is already held, merges the set fields of value over it through
         * a TimeRange builder and buildPartial, which skips the required-field check. Otherwise
         * value replaces the field outright. The default comparison is by reference, so a
         * separately built empty TimeRange held here is merged into rather than replaced. The
         * presence bit is set in both branches.
         */
        private void mergeTrialPeriod(proto.api.TimeRangeOuterClass.TimeRange value) {
            if (trialPeriod_ != null &&
                    trialPeriod_ != proto.api.TimeRangeOuterClass.TimeRange.getDefaultInstance()) {
                trialPeriod_ =
                        proto.api.TimeRangeOuterClass.TimeRange.newBuilder(trialPeriod_).mergeFrom(value).buildPartial();
            } else {
                trialPeriod_ = value;
            }
            bitField0_ |= 0x00000010;
        }

        /**
         * Resets the reference to null rather than to the default instance. getTrialPeriod then
         * returns the default again, and the next mergeTrialPeriod takes its value as is.
         */
        private void clearTrialPeriod() {
            trialPeriod_ = null;
            bitField0_ = (bitField0_ & ~0x00000010);
        }

        public static final int ANDROID_PARAMS_FIELD_NUMBER = 8;
        /**
         * Field 8 holds the nested AndroidParams message. It follows the same null-as-default, set
         * and merge rules as trialPeriod_.
         */
        private proto.api.UserStatusOuterClass.UserStatus.AndroidParams androidParams_;
        public boolean hasAndroidParams() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public proto.api.UserStatusOuterClass.UserStatus.AndroidParams getAndroidParams() {
            return androidParams_ == null ? proto.api.UserStatusOuterClass.UserStatus.AndroidParams.getDefaultInstance() : androidParams_;
        }

        private void setAndroidParams(proto.api.UserStatusOuterClass.UserStatus.AndroidParams value) {
            if (value == null) {
                throw new NullPointerException();
            }
            androidParams_ = value;
            bitField0_ |= 0x00000020;
        }

        private void setAndroidParams(
                proto.api.UserStatusOuterClass.UserStatus.AndroidParams.Builder builderForValue) {
            androidParams_ = builderForValue.build();
            bitField0_ |= 0x00000020;
        }

        /**
         * Merging AndroidParams concatenates subscription lists, because that message has only a
         * repeated field. For example, merging a value with one subscription into a held value
         * with two leaves three.
         */
        private void mergeAndroidParams(proto.api.UserStatusOuterClass.UserStatus.AndroidParams value) {
            if (androidParams_ != null &&
                    androidParams_ != proto.api.UserStatusOuterClass.UserStatus.AndroidParams.getDefaultInstance()) {
                androidParams_ =
                        proto.api.UserStatusOuterClass.UserStatus.AndroidParams.newBuilder(androidParams_).mergeFrom(value).buildPartial();
            } else {
                androidParams_ = value;
            }
            bitField0_ |= 0x00000020;
        }

        /**
         * Drops the reference to null and clears bit 0x20, so writeTo no longer emits field 8.
         */
        private void clearAndroidParams() {
            androidParams_ = null;
            bitField0_ = (bitField0_ & ~0x00000020);
        }

        public static final int IOS_PARAMS_FIELD_NUMBER = 9;
        /**
         * Field 9. IosParams declares no fields, so setting or merging it only changes the unknown
         * data it carries and sets bit 0x40. With the bit set, writeTo emits field 9 even when the
         * message is empty.
         */
        private proto.api.UserStatusOuterClass.UserStatus.IosParams iosParams_;
        public boolean hasIosParams() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public proto.api.UserStatusOuterClass.UserStatus.IosParams getIosParams() {
            return iosParams_ == null ? proto.api.UserStatusOuterClass.UserStatus.IosParams.getDefaultInstance() : iosParams_;
        }

        private void setIosParams(proto.api.UserStatusOuterClass.UserStatus.IosParams value) {
            if (value == null) {
                throw new NullPointerException();
            }
            iosParams_ = value;
            bitField0_ |= 0x00000040;
        }

        private void setIosParams(
                proto.api.UserStatusOuterClass.UserStatus.IosParams.Builder builderForValue) {
            iosParams_ = builderForValue.build();
            bitField0_ |= 0x00000040;
        }

        /**
         * Follows the same merge-or-replace choice as mergeTrialPeriod. With no declared fields, a
         * merge can only combine unknown data.
         */
        private void mergeIosParams(proto.api.UserStatusOuterClass.UserStatus.IosParams value) {
            if (iosParams_ != null &&
                    iosParams_ != proto.api.UserStatusOuterClass.UserStatus.IosParams.getDefaultInstance()) {
                iosParams_ =
                        proto.api.UserStatusOuterClass.UserStatus.IosParams.newBuilder(iosParams_).mergeFrom(value).buildPartial();
            } else {
                iosParams_ = value;
            }
            bitField0_ |= 0x00000040;
        }

        private void clearIosParams() {
            iosParams_ = null;
            bitField0_ = (bitField0_ & ~0x00000040);
        }

        public static final int WINDOWS_PARAMS_FIELD_NUMBER = 10;
        /**
         * Field 10 holds WindowsParams, which, like IosParams, declares no fields. Its bit 0x80
         * alone decides whether field 10 is written.
         */
        private proto.api.UserStatusOuterClass.UserStatus.WindowsParams windowsParams_;
        public boolean hasWindowsParams() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public proto.api.UserStatusOuterClass.UserStatus.WindowsParams getWindowsParams() {
            return windowsParams_ == null ? proto.api.UserStatusOuterClass.UserStatus.WindowsParams.getDefaultInstance() : windowsParams_;
        }

        private void setWindowsParams(proto.api.UserStatusOuterClass.UserStatus.WindowsParams value) {
            if (value == null) {
                throw new NullPointerException();
            }
            windowsParams_ = value;
            bitField0_ |= 0x00000080;
        }

        private void setWindowsParams(
                proto.api.UserStatusOuterClass.UserStatus.WindowsParams.Builder builderForValue) {
            windowsParams_ = builderForValue.build();
            bitField0_ |= 0x00000080;
        }

        /**
         * Follows the same merge-or-replace choice as the other message fields and sets bit 0x80
         * in both branches.
         */
        private void mergeWindowsParams(proto.api.UserStatusOuterClass.UserStatus.WindowsParams value) {
            if (windowsParams_ != null &&
                    windowsParams_ != proto.api.UserStatusOuterClass.UserStatus.WindowsParams.getDefaultInstance()) {
                windowsParams_ =
                        proto.api.UserStatusOuterClass.UserStatus.WindowsParams.newBuilder(windowsParams_).mergeFrom(value).buildPartial();
            } else {
                windowsParams_ = value;
            }
            bitField0_ |= 0x00000080;
        }

        private void clearWindowsParams() {
            windowsParams_ = null;
            bitField0_ = (bitField0_ & ~0x00000080);
        }

        /**
         * Writes fields in ascending number order: the repeated fields first, then each singular
         * field only when its presence bit is set, and finally any unknown fields kept from
         * parsing. Field 1 goes out unpacked, with one tag per element, which is what
         * getSerializedSize counts. Unknown fields include enum numbers that parsing rejected for
         * field 1, so those survive a round trip, though they are written after the known fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            for (int i = 0; i < packagesList_.size(); i++) {
                output.writeEnum(1, packagesList_.getInt(i));
            }
            for (int i = 0; i < packages_.size(); i++) {
                output.writeMessage(2, packages_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(3, getLogin());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(4, devicesMax_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(5, devicesUsed_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBool(6, isAnonymous_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(7, getTrialPeriod());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(8, getAndroidParams());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(9, getIosParams());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeMessage(10, getWindowsParams());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Returns the cached size when memoizedSerializedSize is not -1, the marker for a size
         * that has not yet been computed. Otherwise computes the size and stores it before
         * returning.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                // Field 1 is sized as the sum of each value's varint length plus one tag byte per
                // element. For values [3, 300], the data takes 1 + 2 = 3 bytes and the tags add 2,
                // giving 5.
                int dataSize = 0;
                for (int i = 0; i < packagesList_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeEnumSizeNoTag(packagesList_.getInt(i));
                }
                size += dataSize;
                // The 1 is the length of tag 8 (field 1, varint). Field numbers up to 15 fit their
                // tag in one byte, so this holds only while the field keeps that number.
                size += 1 * packagesList_.size();
            }
            // Each nested Package adds its tag, a length prefix and its own serialized size, which
            // computeMessageSize sums.
            for (int i = 0; i < packages_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, packages_.get(i));
            }
            // The singular fields repeat the presence checks in writeTo. If either side changes,
            // the other must change with it, or the reported size will not match the bytes
            // written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getLogin());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(4, devicesMax_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(5, devicesUsed_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(6, isAnonymous_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, getTrialPeriod());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(8, getAndroidParams());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(9, getIosParams());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(10, getWindowsParams());
            }
            // Unknown fields are counted too, matching the last step of writeTo.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE to GeneratedMessageLite, which creates a
         * new instance through dynamicMethod and fills it from the input. Malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(
                ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed down to nested readMessage calls. This file declares no
         * extensions of its own.
         */
        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(
                ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream until it ends. Stream read failures surface as IOException.
         */
        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then a message of exactly that many bytes, so
         * several messages can follow one another in a single stream.
         */
        public static proto.api.UserStatusOuterClass.UserStatus parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static proto.api.UserStatusOuterClass.UserStatus parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the coded stream's current position until readTag returns 0.
         */
        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static proto.api.UserStatusOuterClass.UserStatus parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder from the default instance. The cast holds because NEW_BUILDER in
         * dynamicMethod returns this Builder type.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the fields of prototype into a new builder through mergeFrom, so prototype itself
         * is not changed.
         */
        public static Builder newBuilder(proto.api.UserStatusOuterClass.UserStatus prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for UserStatus. Each setter calls copyOnWrite, then the matching private
         * method on instance, and returns this so calls can be chained. Getters read instance
         * directly.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                proto.api.UserStatusOuterClass.UserStatus, Builder> implements proto.api.UserStatusOuterClass.UserStatusOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Returns an adapter over the builder's current list. Unlike the no-argument
             * getPackagesList, it is not wrapped in Collections.unmodifiableList.
             */
            public java.util.List<proto.api.PackageOuterClass.Package.Id> getPackagesListList() {
                return instance.getPackagesListList();
            }

            public int getPackagesListCount() {
                return instance.getPackagesListCount();
            }

            public proto.api.PackageOuterClass.Package.Id getPackagesList(int index) {
                return instance.getPackagesList(index);
            }

            /**
             * copyOnWrite must come first. It gives the builder its own instance, so messages
             * already produced by build() keep their values when the builder changes afterward.
             */
            public Builder setPackagesList(
                    int index, proto.api.PackageOuterClass.Package.Id value) {
                copyOnWrite();
                instance.setPackagesList(index, value);
                return this;
            }

            public Builder addPackagesList(proto.api.PackageOuterClass.Package.Id value) {
                copyOnWrite();
                instance.addPackagesList(value);
                return this;
            }

            public Builder addAllPackagesList(
                    java.lang.Iterable<? extends proto.api.PackageOuterClass.Package.Id> values) {
                copyOnWrite();
                instance.addAllPackagesList(values);
                return this;
            }

            /**
             * Resets field 1 on the builder's private copy only, so earlier built messages still
             * hold their ids.
             */
            public Builder clearPackagesList() {
                copyOnWrite();
                instance.clearPackagesList();
                return this;
            }

            /**
             * Wraps the live list so callers cannot add to it directly and bypass copyOnWrite. The
             * view still reflects later builder changes.
             */
            public java.util.List<proto.api.PackageOuterClass.Package> getPackagesList() {
                return java.util.Collections.unmodifiableList(
                        instance.getPackagesList());
            }

            public int getPackagesCount() {
                return instance.getPackagesCount();
            }

            public proto.api.PackageOuterClass.Package getPackages(int index) {
                return instance.getPackages(index);
            }

            /**
             * Replaces the Package at index on the builder's own copy. Null and out-of-range
             * handling come from the message's private setPackages.
             */
            public Builder setPackages(
                    int index, proto.api.PackageOuterClass.Package value) {
                copyOnWrite();
                instance.setPackages(index, value);
                return this;
            }

            public Builder setPackages(
                    int index, proto.api.PackageOuterClass.Package.Builder builderForValue) {
                copyOnWrite();
                instance.setPackages(index, builderForValue);
                return this;
            }

            /**
             * Appends a Package after copyOnWrite. A null value throws from the message's setter
             * once the copy has been made, leaving the list unchanged.
             */
            public Builder addPackages(proto.api.PackageOuterClass.Package value) {
                copyOnWrite();
                instance.addPackages(value);
                return this;
            }

            public Builder addPackages(
                    int index, proto.api.PackageOuterClass.Package value) {
                copyOnWrite();
                instance.addPackages(index, value);
                return this;
            }

            public Builder addPackages(
                    proto.api.PackageOuterClass.Package.Builder builderForValue) {
                copyOnWrite();
                instance.addPackages(builderForValue);
                return this;
            }

            public Builder addPackages(
                    int index, proto.api.PackageOuterClass.Package.Builder builderForValue) {
                copyOnWrite();
                instance.addPackages(index, builderForValue);
                return this;
            }

            /**
             * Appends every element of values in one call, after a single copyOnWrite.
             */
            public Builder addAllPackages(
                    java.lang.Iterable<? extends proto.api.PackageOuterClass.Package> values) {
                copyOnWrite();
                instance.addAllPackages(values);
                return this;
            }

            public Builder clearPackages() {
                copyOnWrite();
                instance.clearPackages();
                return this;
            }

            /**
             * Removes the Package at index. The message's private method copies the list first if
             * it is frozen.
             */
            public Builder removePackages(int index) {
                copyOnWrite();
                instance.removePackages(index);
                return this;
            }


            public boolean hasLogin() {
                return instance.hasLogin();
            }

            public java.lang.String getLogin() {
                return instance.getLogin();
            }

            public ByteString getLoginBytes() {
                return instance.getLoginBytes();
            }

            /**
             * A null value throws NullPointerException from the message's setter after copyOnWrite
             * has already run, leaving login unchanged.
             */
            public Builder setLogin(
                    java.lang.String value) {
                copyOnWrite();
                instance.setLogin(value);
                return this;
            }

            public Builder clearLogin() {
                copyOnWrite();
                instance.clearLogin();
                return this;
            }

            /**
             * Stores the UTF-8 decoding of the bytes as the login and marks it present.
             */
            public Builder setLoginBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLoginBytes(value);
                return this;
            }


            public boolean hasDevicesMax() {
                return instance.hasDevicesMax();
            }

            public int getDevicesMax() {
                return instance.getDevicesMax();
            }

            /**
             * Any int is accepted, including negatives, which are written as large uint32 values.
             */
            public Builder setDevicesMax(int value) {
                copyOnWrite();
                instance.setDevicesMax(value);
                return this;
            }

            /**
             * Clears bit 0x02, so writeTo drops field 4 from the next built message.
             */
            public Builder clearDevicesMax() {
                copyOnWrite();
                instance.clearDevicesMax();
                return this;
            }


            public boolean hasDevicesUsed() {
                return instance.hasDevicesUsed();
            }

            public int getDevicesUsed() {
                return instance.getDevicesUsed();
            }

            /**
             * Sets devicesUsed and its presence bit. The shown code does not compare it with
             * devicesMax.
             */
            public Builder setDevicesUsed(int value) {
                copyOnWrite();
                instance.setDevicesUsed(value);
                return this;
            }

            public Builder clearDevicesUsed() {
                copyOnWrite();
                instance.clearDevicesUsed();
                return this;
            }


            public boolean hasIsAnonymous() {
                return instance.hasIsAnonymous();
            }

            public boolean getIsAnonymous() {
                return instance.getIsAnonymous();
            }

            /**
             * Setting false still marks the field present, so writeTo emits field 6 with value
             * false.
             */
            public Builder setIsAnonymous(boolean value) {
                copyOnWrite();
                instance.setIsAnonymous(value);
                return this;
            }

            public Builder clearIsAnonymous() {
                copyOnWrite();
                instance.clearIsAnonymous();
                return this;
            }


            public boolean hasTrialPeriod() {
                return instance.hasTrialPeriod();
            }

            public proto.api.TimeRangeOuterClass.TimeRange getTrialPeriod() {
                return instance.getTrialPeriod();
            }

            /**
             * Replaces any held trial range with value. Use mergeTrialPeriod to keep fields that
             * value leaves unset.
             */
            public Builder setTrialPeriod(proto.api.TimeRangeOuterClass.TimeRange value) {
                copyOnWrite();
                instance.setTrialPeriod(value);
                return this;
            }

            public Builder setTrialPeriod(
                    proto.api.TimeRangeOuterClass.TimeRange.Builder builderForValue) {
                copyOnWrite();
                instance.setTrialPeriod(builderForValue);
                return this;
            }

            /**
             * Merges into the held range, or adopts value when none is held, and marks the field
             * present.
             */
            public Builder mergeTrialPeriod(proto.api.TimeRangeOuterClass.TimeRange value) {
                copyOnWrite();
                instance.mergeTrialPeriod(value);
                return this;
            }

            /**
             * Clears field 7 so hasTrialPeriod returns false and getTrialPeriod returns the
             * default range.
             */
            public Builder clearTrialPeriod() {
                copyOnWrite();
                instance.clearTrialPeriod();
                return this;
            }


            public boolean hasAndroidParams() {
                return instance.hasAndroidParams();
            }

            public proto.api.UserStatusOuterClass.UserStatus.AndroidParams getAndroidParams() {
                return instance.getAndroidParams();
            }

            /**
             * Replaces the whole AndroidParams, including its subscription list, instead of adding
             * to it.
             */
            public Builder setAndroidParams(proto.api.UserStatusOuterClass.UserStatus.AndroidParams value) {
                copyOnWrite();
                instance.setAndroidParams(value);
                return this;
            }

            public Builder setAndroidParams(
                    proto.api.UserStatusOuterClass.UserStatus.AndroidParams.Builder builderForValue) {
                copyOnWrite();
                instance.setAndroidParams(builderForValue);
                return this;
            }

            /**
             * Appends the subscriptions of value to the held AndroidParams when one is present, as
             * described at the message's mergeAndroidParams.
             */
            public Builder mergeAndroidParams(proto.api.UserStatusOuterClass.UserStatus.AndroidParams value) {
                copyOnWrite();
                instance.mergeAndroidParams(value);
                return this;
            }

            public Builder clearAndroidParams() {
                copyOnWrite();
                instance.clearAndroidParams();
                return this;
            }


            public boolean hasIosParams() {
                return instance.hasIosParams();
            }

            public proto.api.UserStatusOuterClass.UserStatus.IosParams getIosParams() {
                return instance.getIosParams();
            }

            /**
             * Stores IosParams and sets bit 0x40. An empty value still causes field 9 to be
             * written.
             */
            public Builder setIosParams(proto.api.UserStatusOuterClass.UserStatus.IosParams value) {
                copyOnWrite();
                instance.setIosParams(value);
                return this;
            }

            public Builder setIosParams(
                    proto.api.UserStatusOuterClass.UserStatus.IosParams.Builder builderForValue) {
                copyOnWrite();
                instance.setIosParams(builderForValue);
                return this;
            }

            /**
             * Merges value into the held IosParams or adopts it, then marks the field present.
             */
            public Builder mergeIosParams(proto.api.UserStatusOuterClass.UserStatus.IosParams value) {
                copyOnWrite();
                instance.mergeIosParams(value);
                return this;
            }

            public Builder clearIosParams() {
                copyOnWrite();
                instance.clearIosParams();
                return this;
            }


            public boolean hasWindowsParams() {
                return instance.hasWindowsParams();
            }

            public proto.api.UserStatusOuterClass.UserStatus.WindowsParams getWindowsParams() {
                return instance.getWindowsParams();
            }

            /**
             * Stores WindowsParams and sets bit 0x80, so field 10 is written even when empty.
             */
            public Builder setWindowsParams(proto.api.UserStatusOuterClass.UserStatus.WindowsParams value) {
                copyOnWrite();
                instance.setWindowsParams(value);
                return this;
            }

            public Builder setWindowsParams(
                    proto.api.UserStatusOuterClass.UserStatus.WindowsParams.Builder builderForValue) {
                copyOnWrite();
                instance.setWindowsParams(builderForValue);
                return this;
            }

            /**
             * Merges value into the held WindowsParams or adopts it, then marks the field present.
             */
            public Builder mergeWindowsParams(proto.api.UserStatusOuterClass.UserStatus.WindowsParams value) {
                copyOnWrite();
                instance.mergeWindowsParams(value);
                return this;
            }

            public Builder clearWindowsParams() {
                copyOnWrite();
                instance.clearWindowsParams();
                return this;
            }
        }

        /**
         * Nested message with a single repeated field: a list of GoogleSubscription messages under
         * field 1. It uses the same layout as UserStatus, with private mutators, a
         * copy-before-write list, a delegating Builder and a dynamicMethod for parsing and
         * merging.
         */
        public static final class AndroidParams extends com.google.protobuf.GeneratedMessageLite<
                AndroidParams, AndroidParams.Builder> implements AndroidParamsOrBuilder {
            private AndroidParams() {
            }

            public static final int SUBSCRIPTIONS_FIELD_NUMBER = 1;
            /**
             * Starts as the shared empty list. Writers must go through
             * ensureSubscriptionsIsMutable so the shared or frozen list is never changed in place.
             */
            private com.google.protobuf.Internal.ProtobufList<proto.api.GoogleSubscriptionOuterClass.GoogleSubscription> subscriptions_ = emptyProtobufList();

            /**
             * Returns the internal list. It is frozen once the message is built, and the Builder
             * hands out an unmodifiable view of it.
             */
            public java.util.List<proto.api.GoogleSubscriptionOuterClass.GoogleSubscription> getSubscriptionsList() {
                return subscriptions_;
            }

            public java.util.List<? extends proto.api.GoogleSubscriptionOuterClass.GoogleSubscriptionOrBuilder>
            getSubscriptionsOrBuilderList() {
                return subscriptions_;
            }

            public int getSubscriptionsCount() {
                return subscriptions_.size();
            }

            public proto.api.GoogleSubscriptionOuterClass.GoogleSubscription getSubscriptions(int index) {
                return subscriptions_.get(index);
            }

            public proto.api.GoogleSubscriptionOuterClass.GoogleSubscriptionOrBuilder getSubscriptionsOrBuilder(
                    int index) {
                return subscriptions_.get(index);
            }

            /**
             * Copies the list before the first write when it is the shared empty list or has been
             * frozen by MAKE_IMMUTABLE.
             */
            private void ensureSubscriptionsIsMutable() {
                if (!subscriptions_.isModifiable()) {
                    subscriptions_ =
                            com.google.protobuf.GeneratedMessageLite.mutableCopy(subscriptions_);
                }
            }

            /**
             * Rejects null before copying, so a failed call leaves the list as it was.
             */
            private void setSubscriptions(
                    int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubscriptionsIsMutable();
                subscriptions_.set(index, value);
            }

            /**
             * Builds the subscription at once. Later edits to builderForValue do not reach the
             * list.
             */
            private void setSubscriptions(
                    int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription.Builder builderForValue) {
                ensureSubscriptionsIsMutable();
                subscriptions_.set(index, builderForValue.build());
            }

            private void addSubscriptions(proto.api.GoogleSubscriptionOuterClass.GoogleSubscription value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubscriptionsIsMutable();
                subscriptions_.add(value);
            }

            /**
             * Inserts at index and shifts later elements right. An index equal to the size
             * appends.
             */
            private void addSubscriptions(
                    int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubscriptionsIsMutable();
                subscriptions_.add(index, value);
            }

            private void addSubscriptions(
                    proto.api.GoogleSubscriptionOuterClass.GoogleSubscription.Builder builderForValue) {
                ensureSubscriptionsIsMutable();
                subscriptions_.add(builderForValue.build());
            }

            private void addSubscriptions(
                    int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription.Builder builderForValue) {
                ensureSubscriptionsIsMutable();
                subscriptions_.add(index, builderForValue.build());
            }

            /**
             * Delegates to AbstractMessageLite.addAll once the list is mutable.
             */
            private void addAllSubscriptions(
                    java.lang.Iterable<? extends proto.api.GoogleSubscriptionOuterClass.GoogleSubscription> values) {
                ensureSubscriptionsIsMutable();
                com.google.protobuf.AbstractMessageLite.addAll(
                        values, subscriptions_);
            }

            /**
             * Swaps in the shared empty list instead of clearing in place, so messages sharing the
             * old list are unaffected.
             */
            private void clearSubscriptions() {
                subscriptions_ = emptyProtobufList();
            }

            /**
             * Removes the subscription at index. The index must be in 0..size-1.
             */
            private void removeSubscriptions(int index) {
                ensureSubscriptionsIsMutable();
                subscriptions_.remove(index);
            }

            /**
             * Writes each subscription as a length-prefixed field 1, then the unknown fields. An
             * empty message with no unknown data writes zero bytes.
             */
            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
                for (int i = 0; i < subscriptions_.size(); i++) {
                    output.writeMessage(1, subscriptions_.get(i));
                }
                unknownFields.writeTo(output);
            }

            /**
             * Computes the size and caches it in memoizedSerializedSize, with -1 meaning not yet
             * computed. For two subscriptions of 10 and 20 bytes, each adds one tag byte and one
             * length byte, giving 12 + 22 = 34, plus unknown fields.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                for (int i = 0; i < subscriptions_.size(); i++) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeMessageSize(1, subscriptions_.get(i));
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Each overload passes DEFAULT_INSTANCE to GeneratedMessageLite, which reaches
             * MERGE_FROM_STREAM in dynamicMethod below.
             */
            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(
                    ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(
                    ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then exactly that many bytes as one AndroidParams.
             */
            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseDelimitedFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Creates a builder from the empty default instance. The cast relies on NEW_BUILDER
             * returning this Builder.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Starts from the default and merges prototype in, so subscriptions are copied into
             * the builder's list and prototype is not changed.
             */
            public static Builder newBuilder(proto.api.UserStatusOuterClass.UserStatus.AndroidParams prototype) {
                return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Delegating builder. Each change calls copyOnWrite first, so messages already built
             * from it keep their subscription lists.
             */
            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                    proto.api.UserStatusOuterClass.UserStatus.AndroidParams, Builder> implements proto.api.UserStatusOuterClass.UserStatus.AndroidParamsOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * Wraps the live list as unmodifiable so callers cannot bypass copyOnWrite by
                 * adding to it directly.
                 */
                public java.util.List<proto.api.GoogleSubscriptionOuterClass.GoogleSubscription> getSubscriptionsList() {
                    return java.util.Collections.unmodifiableList(
                            instance.getSubscriptionsList());
                }

                public int getSubscriptionsCount() {
                    return instance.getSubscriptionsCount();
                }

                public proto.api.GoogleSubscriptionOuterClass.GoogleSubscription getSubscriptions(int index) {
                    return instance.getSubscriptions(index);
                }

                /**
                 * Replaces the subscription at index on the builder's own copy. A null value
                 * throws after the copy has been made.
                 */
                public Builder setSubscriptions(
                        int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription value) {
                    copyOnWrite();
                    instance.setSubscriptions(index, value);
                    return this;
                }

                public Builder setSubscriptions(
                        int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription.Builder builderForValue) {
                    copyOnWrite();
                    instance.setSubscriptions(index, builderForValue);
                    return this;
                }

                /**
                 * Appends one subscription after copyOnWrite. The message's private method rejects
                 * null.
                 */
                public Builder addSubscriptions(proto.api.GoogleSubscriptionOuterClass.GoogleSubscription value) {
                    copyOnWrite();
                    instance.addSubscriptions(value);
                    return this;
                }

                public Builder addSubscriptions(
                        int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription value) {
                    copyOnWrite();
                    instance.addSubscriptions(index, value);
                    return this;
                }

                public Builder addSubscriptions(
                        proto.api.GoogleSubscriptionOuterClass.GoogleSubscription.Builder builderForValue) {
                    copyOnWrite();
                    instance.addSubscriptions(builderForValue);
                    return this;
                }

                public Builder addSubscriptions(
                        int index, proto.api.GoogleSubscriptionOuterClass.GoogleSubscription.Builder builderForValue) {
                    copyOnWrite();
                    instance.addSubscriptions(index, builderForValue);
                    return this;
                }

                /**
                 * Appends all of values after a single copyOnWrite.
                 */
                public Builder addAllSubscriptions(
                        java.lang.Iterable<? extends proto.api.GoogleSubscriptionOuterClass.GoogleSubscription> values) {
                    copyOnWrite();
                    instance.addAllSubscriptions(values);
                    return this;
                }

                /**
                 * Resets the builder's list to the shared empty list.
                 */
                public Builder clearSubscriptions() {
                    copyOnWrite();
                    instance.clearSubscriptions();
                    return this;
                }

                /**
                 * Removes the subscription at index on the builder's own copy.
                 */
                public Builder removeSubscriptions(int index) {
                    copyOnWrite();
                    instance.removeSubscriptions(index);
                    return this;
                }
            }

            /**
             * Single entry point through which GeneratedMessageLite asks this type for its
             * lifecycle operations. The method argument selects one, and arg0 and arg1 carry the
             * inputs that operation needs.
             */
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new proto.api.UserStatusOuterClass.UserStatus.AndroidParams();
                    }
                    // A non-null result means initialized. This type returns DEFAULT_INSTANCE in
                    // every case, as it has no fields to check.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // Freezes the subscription list so a built message cannot change. Later writes
                    // go through ensureSubscriptionsIsMutable, which copies.
                    case MAKE_IMMUTABLE: {
                        subscriptions_.makeImmutable();
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    // Hands both subscription lists to the visitor, which decides how other's list
                    // combines with this one. There are no presence bits to combine here.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        proto.api.UserStatusOuterClass.UserStatus.AndroidParams other = (proto.api.UserStatusOuterClass.UserStatus.AndroidParams) arg1;
                        subscriptions_ = visitor.visitList(subscriptions_, other.subscriptions_);
                        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                                .INSTANCE) {
                        }
                        return this;
                    }
                    // Reads tags until readTag returns 0 at the end of the input or of a length
                    // limit. Tag 10 is field 1 with wire type 2 (1 << 3 | 2), one length-prefixed
                    // subscription, and each occurrence appends. Any other tag is kept as unknown
                    // data, and the loop stops when parseUnknownField returns false.
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                                (com.google.protobuf.ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 10: {
                                        if (!subscriptions_.isModifiable()) {
                                            subscriptions_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(subscriptions_);
                                        }
                                        subscriptions_.add(
                                                input.readMessage(proto.api.GoogleSubscriptionOuterClass.GoogleSubscription.parser(), extensionRegistry));
                                        break;
                                    }
                                    default: {
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // as a RuntimeException wrapping an InvalidProtocolBufferException
                            // that carries this partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Other I/O failures are first turned into
                            // InvalidProtocolBufferException with the same message text, so
                            // callers find one exception type inside the wrapper.
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // fall through
                    case GET_DEFAULT_INSTANCE: {
                        // Also reached by falling out of a finished stream merge, so a successful
                        // merge returns DEFAULT_INSTANCE rather than this.
                        return DEFAULT_INSTANCE;
                    }
                    // Creates the parser lazily with double-checked locking. Reading the volatile
                    // PARSER skips the lock once a parser is set, and the second read inside the
                    // lock keeps two threads from each installing one.
                    case GET_PARSER: {
                        com.google.protobuf.Parser<proto.api.UserStatusOuterClass.UserStatus.AndroidParams> parser = PARSER;
                        if (parser == null) {
                            synchronized (proto.api.UserStatusOuterClass.UserStatus.AndroidParams.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<proto.api.UserStatusOuterClass.UserStatus.AndroidParams>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                }
                // Reached only for an operation value that has no case above.
                throw new UnsupportedOperationException();
            }


            /**
             * Shared empty AndroidParams, frozen in the static block. It is the fallback for
             * getAndroidParams, the starting point for builders, and the template the parser
             * creates instances from.
             */
            private static final proto.api.UserStatusOuterClass.UserStatus.AndroidParams DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new AndroidParams();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static proto.api.UserStatusOuterClass.UserStatus.AndroidParams getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<AndroidParams> PARSER;

            /**
             * Goes through getParserForType on the default instance, which lands in the GET_PARSER
             * case and reuses the cached parser after the first call.
             */
            public static com.google.protobuf.Parser<AndroidParams> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read view of AndroidParams shared by the message and its builder, covering only the
         * subscription list.
         */
        public interface AndroidParamsOrBuilder extends
                com.google.protobuf.MessageLiteOrBuilder {

            java.util.List<proto.api.GoogleSubscriptionOuterClass.GoogleSubscription>
            getSubscriptionsList();

            proto.api.GoogleSubscriptionOuterClass.GoogleSubscription getSubscriptions(int index);

            int getSubscriptionsCount();
        }

        /**
         * Message with no declared fields. An instance carries only unknown fields kept from
         * parsing, and writeTo writes back exactly those.
         */
        public static final class IosParams extends com.google.protobuf.GeneratedMessageLite<
                IosParams, IosParams.Builder> implements IosParamsOrBuilder {
            private IosParams() {
            }

            /**
             * Writes nothing but the unknown data, so an instance built without parsing serializes
             * to zero bytes.
             */
            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
                unknownFields.writeTo(output);
            }

            /**
             * The size is just the unknown data, 0 for a freshly built instance. The enclosing
             * UserStatus still writes a one-byte tag and a zero length for it when bit 0x40 is
             * set, 2 bytes in all.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses through DEFAULT_INSTANCE. Every field in the input ends up as unknown data on
             * the result.
             */
            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(
                    ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(
                    ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseDelimitedFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Creates a builder from the empty default instance.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(proto.api.UserStatusOuterClass.UserStatus.IosParams prototype) {
                return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Has no setters of its own. Only the inherited builder methods, such as merging,
             * apply.
             */
            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                    proto.api.UserStatusOuterClass.UserStatus.IosParams, Builder> implements proto.api.UserStatusOuterClass.UserStatus.IosParamsOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }
            }

            /**
             * Handles the same lifecycle operations as the AndroidParams version, with the
             * field-specific steps left out because this message has none.
             */
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new proto.api.UserStatusOuterClass.UserStatus.IosParams();
                    }
                    // No fields to check, so a non-null result, meaning initialized, is returned
                    // every time.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // There are no lists to freeze, so making this message immutable needs no work
                    // here.
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    // There are no declared fields to visit, so this returns the instance without
                    // changing any field.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        proto.api.UserStatusOuterClass.UserStatus.IosParams other = (proto.api.UserStatusOuterClass.UserStatus.IosParams) arg1;
                        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                                .INSTANCE) {
                        }
                        return this;
                    }
                    // Every tag other than 0 is passed to parseUnknownField, so IosParams keeps
                    // and later rewrites whatever fields the input holds.
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                                (com.google.protobuf.ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Wraps parse errors in RuntimeException, carrying this partial
                            // message, because dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // fall through
                    case GET_DEFAULT_INSTANCE: {
                        // Reached both directly and after a completed stream merge, which
                        // therefore returns DEFAULT_INSTANCE.
                        return DEFAULT_INSTANCE;
                    }
                    // Lazily creates and caches the parser under the class lock, rechecking PARSER
                    // inside the lock so only one parser is installed.
                    case GET_PARSER: {
                        com.google.protobuf.Parser<proto.api.UserStatusOuterClass.UserStatus.IosParams> parser = PARSER;
                        if (parser == null) {
                            synchronized (proto.api.UserStatusOuterClass.UserStatus.IosParams.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<proto.api.UserStatusOuterClass.UserStatus.IosParams>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }


            /**
             * Frozen empty IosParams, returned by getIosParams when the field is null and used as
             * the parse and builder template.
             */
            private static final proto.api.UserStatusOuterClass.UserStatus.IosParams DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new IosParams();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static proto.api.UserStatusOuterClass.UserStatus.IosParams getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<IosParams> PARSER;

            public static com.google.protobuf.Parser<IosParams> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public interface IosParamsOrBuilder extends
                com.google.protobuf.MessageLiteOrBuilder {
        }

        /**
         * Message with no declared fields, built like IosParams. It carries only unknown fields
         * kept from parsing.
         */
        public static final class WindowsParams extends com.google.protobuf.GeneratedMessageLite<
                WindowsParams, WindowsParams.Builder> implements WindowsParamsOrBuilder {
            private WindowsParams() {
            }

            /**
             * Writes only the unknown data, so a built instance with none serializes to zero
             * bytes.
             */
            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
                unknownFields.writeTo(output);
            }

            /**
             * The size is the unknown data alone, cached after the first call. Inside UserStatus a
             * present empty instance still costs 2 bytes: tag 82 and a zero length.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses through DEFAULT_INSTANCE. All input fields become unknown data on the result.
             */
            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(
                    ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(
                    ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseDelimitedFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Creates a builder from the empty default instance.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(proto.api.UserStatusOuterClass.UserStatus.WindowsParams prototype) {
                return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Has no setters of its own, as the message has no fields.
             */
            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                    proto.api.UserStatusOuterClass.UserStatus.WindowsParams, Builder> implements proto.api.UserStatusOuterClass.UserStatus.WindowsParamsOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }
            }

            /**
             * Handles the same lifecycle operations as the IosParams version. No case touches a
             * declared field.
             */
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new proto.api.UserStatusOuterClass.UserStatus.WindowsParams();
                    }
                    // No fields to check, so this returns a non-null result, meaning initialized,
                    // every time.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    // No declared fields to visit, so no field of this instance changes.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        proto.api.UserStatusOuterClass.UserStatus.WindowsParams other = (proto.api.UserStatusOuterClass.UserStatus.WindowsParams) arg1;
                        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                                .INSTANCE) {
                        }
                        return this;
                    }
                    // Reads until tag 0 and keeps every other tag as unknown data, stopping early
                    // if parseUnknownField returns false.
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                                (com.google.protobuf.ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Wraps parse errors as unchecked exceptions that carry this partial
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // fall through
                    case GET_DEFAULT_INSTANCE: {
                        // Also reached after a completed stream merge.
                        return DEFAULT_INSTANCE;
                    }
                    // Lazily creates and caches the parser, using the volatile field and a recheck
                    // under the class lock.
                    case GET_PARSER: {
                        com.google.protobuf.Parser<proto.api.UserStatusOuterClass.UserStatus.WindowsParams> parser = PARSER;
                        if (parser == null) {
                            synchronized (proto.api.UserStatusOuterClass.UserStatus.WindowsParams.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<proto.api.UserStatusOuterClass.UserStatus.WindowsParams>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }


            /**
             * Frozen empty WindowsParams, returned by getWindowsParams when the field is null.
             */
            private static final proto.api.UserStatusOuterClass.UserStatus.WindowsParams DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new WindowsParams();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static proto.api.UserStatusOuterClass.UserStatus.WindowsParams getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<WindowsParams> PARSER;

            public static com.google.protobuf.Parser<WindowsParams> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read view of WindowsParams. It declares nothing beyond the base interface because the
         * message has no fields.
         */
        public interface WindowsParamsOrBuilder extends
                com.google.protobuf.MessageLiteOrBuilder {
        }

        /**
         * Lifecycle dispatcher for UserStatus, called by GeneratedMessageLite for instance
         * creation, initialization checks, freezing, building, visiting, stream merging and parser
         * lookup.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserStatus();
                }
                // Uses memoizedIsInitialized once a result is known. Otherwise it checks each
                // Package in field 2, the only nested messages consulted here, and returns null at
                // the first incomplete one. For example, with three packages where the second is
                // incomplete, it returns null at i = 1 and stores 0 when arg0 asks for
                // memoization.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0);
                    for (int i = 0; i < getPackagesCount(); i++) {
                        if (!getPackages(i).isInitialized()) {
                            if (shouldMemoize) memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // Freezes both repeated lists. The singular message fields are not touched here,
                // and they are replaced rather than changed in place by the setters above.
                case MAKE_IMMUTABLE: {
                    packagesList_.makeImmutable();
                    packages_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines each field with other's through the visitor. Scalar fields pass both
                // presence flags so the visitor can choose by presence. For a merge, the presence
                // bits are then ORed: 0x01 here and 0x06 in other give 0x07.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserStatus other = (UserStatus) arg1;
                    packagesList_ = visitor.visitIntList(packagesList_, other.packagesList_);
                    packages_ = visitor.visitList(packages_, other.packages_);
                    login_ = visitor.visitString(hasLogin(), login_, other.hasLogin(), other.login_);
                    devicesMax_ = visitor.visitInt(hasDevicesMax(), devicesMax_, other.hasDevicesMax(), other.devicesMax_);
                    devicesUsed_ = visitor.visitInt(hasDevicesUsed(), devicesUsed_, other.hasDevicesUsed(), other.devicesUsed_);
                    isAnonymous_ = visitor.visitBoolean(hasIsAnonymous(), isAnonymous_, other.hasIsAnonymous(), other.isAnonymous_);
                    trialPeriod_ = (proto.api.TimeRangeOuterClass.TimeRange) visitor.visitMessage(trialPeriod_, other.trialPeriod_);
                    androidParams_ = (proto.api.UserStatusOuterClass.UserStatus.AndroidParams) visitor.visitMessage(androidParams_, other.androidParams_);
                    iosParams_ = (proto.api.UserStatusOuterClass.UserStatus.IosParams) visitor.visitMessage(iosParams_, other.iosParams_);
                    windowsParams_ = (proto.api.UserStatusOuterClass.UserStatus.WindowsParams) visitor.visitMessage(windowsParams_, other.windowsParams_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until readTag returns 0 at the end of input. Each tag is the field
                // number shifted left by 3 plus the wire type, so 26 is field 3 as
                // length-delimited (3 << 3 | 2) and 32 is field 4 as varint (4 << 3 | 0).
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Field 1 unpacked, one enum per tag. Numbers that forNumber does
                                // not recognize are not added to the list. They are kept as
                                // unknown varint field 1, so writeTo emits them again.
                                case 8: {
                                    if (!packagesList_.isModifiable()) {
                                        packagesList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(packagesList_);
                                    }
                                    int rawValue = input.readEnum();
                                    if (proto.api.PackageOuterClass.Package.Id.forNumber(rawValue) == null) {
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        packagesList_.addInt(rawValue);
                                    }
                                    break;
                                }
                                // Field 1 packed: one length prefix followed by varints. pushLimit
                                // bounds reading to that length and popLimit restores the outer
                                // limit. For length 3 holding the varints 1 and 300, the loop
                                // reads two values and stops when no bytes remain, routing each to
                                // the list or to unknown data by forNumber.
                                case 10: {
                                    if (!packagesList_.isModifiable()) {
                                        packagesList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(packagesList_);
                                    }
                                    int length = input.readRawVarint32();
                                    int oldLimit = input.pushLimit(length);
                                    while (input.getBytesUntilLimit() > 0) {
                                        int rawValue = input.readEnum();
                                        if (proto.api.PackageOuterClass.Package.Id.forNumber(rawValue) == null) {
                                            super.mergeVarintField(1, rawValue);
                                        } else {
                                            packagesList_.addInt(rawValue);
                                        }
                                    }
                                    input.popLimit(oldLimit);
                                    break;
                                }
                                // Field 2: each occurrence is one length-prefixed Package appended
                                // to the list, with the list copied first if it is frozen.
                                case 18: {
                                    if (!packages_.isModifiable()) {
                                        packages_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(packages_);
                                    }
                                    packages_.add(
                                            input.readMessage(proto.api.PackageOuterClass.Package.parser(), extensionRegistry));
                                    break;
                                }
                                // For singular scalars the last occurrence wins. The presence bit
                                // is set even when the string is empty.
                                case 26: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    login_ = s;
                                    break;
                                }
                                // Reads field 4 as uint32 into an int and marks bit 0x02.
                                case 32: {
                                    bitField0_ |= 0x00000002;
                                    devicesMax_ = input.readUInt32();
                                    break;
                                }
                                // Reads field 5 as uint32 and marks bit 0x04. A later occurrence
                                // overwrites an earlier one.
                                case 40: {
                                    bitField0_ |= 0x00000004;
                                    devicesUsed_ = input.readUInt32();
                                    break;
                                }
                                // Reads field 6 and marks bit 0x08, so a decoded false still
                                // counts as present.
                                case 48: {
                                    bitField0_ |= 0x00000008;
                                    isAnonymous_ = input.readBool();
                                    break;
                                }
                                // If field 7 was already read, the new occurrence is merged into
                                // the earlier one instead of replacing it. The old value becomes a
                                // builder before reading, and the new value is then merged over it
                                // with buildPartial, which skips the required-field check.
                                case 58: {
                                    proto.api.TimeRangeOuterClass.TimeRange.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                        subBuilder = trialPeriod_.toBuilder();
                                    }
                                    trialPeriod_ = input.readMessage(proto.api.TimeRangeOuterClass.TimeRange.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(trialPeriod_);
                                        trialPeriod_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                // Applies the same merge-on-repeat rule as field 7. Because
                                // merging AndroidParams appends subscriptions, two occurrences
                                // holding one subscription each yield a list of two.
                                case 66: {
                                    proto.api.UserStatusOuterClass.UserStatus.AndroidParams.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                        subBuilder = androidParams_.toBuilder();
                                    }
                                    androidParams_ = input.readMessage(proto.api.UserStatusOuterClass.UserStatus.AndroidParams.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(androidParams_);
                                        androidParams_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                                // Field 9. A repeat merges the two IosParams, which only combines
                                // their unknown data.
                                case 74: {
                                    proto.api.UserStatusOuterClass.UserStatus.IosParams.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                        subBuilder = iosParams_.toBuilder();
                                    }
                                    iosParams_ = input.readMessage(proto.api.UserStatusOuterClass.UserStatus.IosParams.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(iosParams_);
                                        iosParams_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000040;
                                    break;
                                }
                                // Field 10. A repeat merges into the earlier WindowsParams, and
                                // bit 0x80 is set either way.
                                case 82: {
                                    proto.api.UserStatusOuterClass.UserStatus.WindowsParams.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000080) == 0x00000080)) {
                                        subBuilder = windowsParams_.toBuilder();
                                    }
                                    windowsParams_ = input.readMessage(proto.api.UserStatusOuterClass.UserStatus.WindowsParams.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(windowsParams_);
                                        windowsParams_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000080;
                                    break;
                                }
                                // Unrecognized tags are kept as unknown fields and rewritten by
                                // writeTo. The loop ends if parseUnknownField returns false.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave as a
                        // RuntimeException wrapping the protocol error, with this partly filled
                        // UserStatus attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are converted to InvalidProtocolBufferException with
                        // the same message first, giving callers one exception type inside the
                        // wrapper.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Also reached by falling out of a finished stream merge, so a successful
                    // merge returns DEFAULT_INSTANCE rather than this.
                    return DEFAULT_INSTANCE;
                }
                // Lazily creates one shared parser based on DEFAULT_INSTANCE. The volatile read
                // skips the lock once PARSER is set, and the recheck inside the lock keeps two
                // threads from each installing one.
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserStatus>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached only for an operation value that has no case above.
            throw new UnsupportedOperationException();
        }


        /**
         * Frozen empty UserStatus created once in the static block. Its lists are made immutable
         * there, which is why every mutator copies before writing.
         */
        private static final UserStatus DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new UserStatus();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the shared empty message, on which every has-method returns false and every list
         * is empty.
         */
        public static UserStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserStatus> PARSER;

        /**
         * Goes through getParserForType on the default instance, which reaches GET_PARSER and
         * reuses the cached parser after the first call.
         */
        public static com.google.protobuf.Parser<UserStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
