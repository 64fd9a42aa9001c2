/*
 * Immutable description of a subscription plan: its id and title, a total Price, a plan length, an
 * optional trial length, a vendor id, and a flag marking a store-sourced price. Building from a
 * Product requires a currency and a title, turns the raw price string into micros, and falls back
 * to DAY units with no trial when data is missing. getPaymentMethod derives a payment method from
 * the vendor id each time it is called. Parceling writes enums by ordinal, so writer and reader
 * need the same SubscriptionPeriod constant order.
 */
package com.anchorfree.hotspotshield.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.eliteapi.data.Product;
import com.anchorfree.eliteapi.data.SubscriptionPeriod;

import org.solovyev.android.checkout.Sku;

/**
 * Parcelable plan description. It comes from the backend through fromProduct, or from a Play Store
 * copy through withSku.
 */
public class SubscriptionPlan implements Parcelable {
    public static final Creator<SubscriptionPlan> CREATOR = new Creator<SubscriptionPlan>() {
        @Override
        public SubscriptionPlan createFromParcel(Parcel source) {
            return new SubscriptionPlan(source);
        }

        @Override
        public SubscriptionPlan[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    };

    private final String id;
    private final String title;
    /**
     * Price in micros; in a withSku copy it holds the SKU's amount and currency.
     */
    private final Price totalPrice;
    /**
     * Count of planDurationUnit units.
     */
    private final int planDuration;
    private final SubscriptionPeriod planDurationUnit;
    /**
     * Zero means no trial; see hasTrial.
     */
    private final int trialDuration;
    private final SubscriptionPeriod trialDurationUnit;
    /**
     * Matched against SubscriptionPlanRepository id lists by getPaymentMethod.
     */
    private final int vendorId;
    private final boolean playStorePrice;

    public SubscriptionPlan(String id, String title, Price totalPrice,
                            int planDuration, SubscriptionPeriod planDurationUnit,
                            int trialDuration, SubscriptionPeriod trialDurationUnit, int vendorId) {
        this(id, title, totalPrice, planDuration, planDurationUnit,
                trialDuration, trialDurationUnit, vendorId, false);
    }

    /**
     * playStorePrice is set only by withSku; the public constructor passes false.
     */
    private SubscriptionPlan(String id, String title, Price totalPrice,
                            int planDuration, SubscriptionPeriod planDurationUnit,
                            int trialDuration, SubscriptionPeriod trialDurationUnit,
                            int vendorId, boolean playStorePrice) {
        this.id = id;
        this.title = title;
        this.totalPrice = totalPrice;
        this.planDuration = planDuration;
        this.planDurationUnit = planDurationUnit;
        this.trialDuration = trialDuration;
        this.trialDurationUnit = trialDurationUnit;
        this.vendorId = vendorId;
        this.playStorePrice = playStorePrice;
    }

    @SuppressWarnings("unused")
    private SubscriptionPlan(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Enums come back by ordinal
        // index, so an ordinal outside the current constants throws
        // ArrayIndexOutOfBoundsException.
        id = in.readString();
        title = in.readString();
        // The nested Price is rebuilt with Price's class loader from what writeParcelable stored.
        totalPrice = in.readParcelable(Price.class.getClassLoader());
        planDuration = in.readInt();
        planDurationUnit = SubscriptionPeriod.values()[in.readInt()];
        trialDuration = in.readInt();
        trialDurationUnit = SubscriptionPeriod.values()[in.readInt()];
        vendorId = in.readInt();
        // Any nonzero int is true, matching the 1 or 0 written.
        playStorePrice = in.readInt() != 0;
    }

    /**
     * A null currency throws a bare IllegalArgumentException before the try. Any later failure,
     * such as a null title or an unparsable or null price string, is wrapped in an
     * IllegalArgumentException whose message includes the product.
     */
    static SubscriptionPlan fromProduct(Product product) {
        String currencyCode = product.getCurrency();
        if (currencyCode == null) {
            throw new IllegalArgumentException();
        }

        try {
            float rawPrice = Float.parseFloat(product.getPriceTotalRaw());
            // Parsed as a float, then scaled and truncated toward zero by the cast; for example,
            // "4.99" gives 4990000 micros.
            long priceMicros = (long) (rawPrice * 1_000_000f);
            return build(product, new Price(priceMicros, currencyCode));
        } catch (Throwable e) {
            throw new IllegalArgumentException("Error by parsing product:" + product, e);
        }
    }

    /**
     * Title must be non-null, while a missing duration unit becomes DAY. The trial stays 0 DAY
     * unless the product is an opt-in trial with both a trial count and a trial unit present.
     */
    private static SubscriptionPlan build(Product product, Price price) {
        String id = product.getId();
        String title = product.getTitle();
        if (title == null) {
            throw new IllegalArgumentException();
        }
        SubscriptionPeriod durationUnit = product.getDurationUnit() == null
                ? SubscriptionPeriod.DAY
                : product.getDurationUnit();

        int trialDurationUnitsNum = 0;
        SubscriptionPeriod trialDurationUnit = SubscriptionPeriod.DAY;
        // Null-safe check of the boxed flag: a null or false opt-in leaves the trial at zero. For
        // example, opt-in true with count 7 but a null unit still gives no trial.
        if (product.getIsOptinTrial() != null && product.getIsOptinTrial()) {
            if (product.getOptinTrialDurationUnitsNum() != null
                    && product.getOptinTrialDurationUnit() != null) {
                trialDurationUnitsNum = product.getOptinTrialDurationUnitsNum();
                trialDurationUnit = product.getOptinTrialDurationUnit();
            }
        }
        return new SubscriptionPlan(id, title, price,
                product.getDurationUnitsNum(), durationUnit,
                trialDurationUnitsNum, trialDurationUnit, product.getVendorId());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public int getVendorId() {
        return vendorId;
    }

    /**
     * Computed on each call rather than stored, and -1 when the vendor id is in none of the lists.
     */
    public int getPaymentMethod() {
        return findPaymentMethod(vendorId);
    }

    public int getPlanDuration() {
        return planDuration;
    }

    public SubscriptionPeriod getPlanDurationUnit() {
        return planDurationUnit;
    }

    public int getTrialDuration() {
        return trialDuration;
    }

    /**
     * Any positive count counts as a trial regardless of unit.
     */
    public boolean hasTrial() {
        return trialDuration > 0;
    }

    public SubscriptionPeriod getTrialDurationUnit() {
        return trialDurationUnit;
    }

    public boolean isPlayStorePrice() {
        return playStorePrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubscriptionPlan that = (SubscriptionPlan) o;

        // Compares every field, including the store-price flag, so a plan built by fromProduct
        // never equals its withSku copy. id, title, totalPrice and both units must be non-null
        // here and in hashCode.
        if (planDuration != that.planDuration) return false;
        if (trialDuration != that.trialDuration) return false;
        if (vendorId != that.vendorId) return false;
        if (playStorePrice != that.playStorePrice) return false;
        if (!id.equals(that.id)) return false;
        if (!title.equals(that.title)) return false;
        if (!totalPrice.equals(that.totalPrice)) return false;
        if (planDurationUnit != that.planDurationUnit) return false;
        return trialDurationUnit == that.trialDurationUnit;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Enum hash codes are identity-based, so the value can
        // differ between runs but stays consistent within one.
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + totalPrice.hashCode();
        result = 31 * result + planDuration;
        result = 31 * result + planDurationUnit.hashCode();
        result = 31 * result + trialDuration;
        result = 31 * result + trialDurationUnit.hashCode();
        result = 31 * result + vendorId;
        result = 31 * result + (playStorePrice ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubscriptionPlan{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", totalPrice=" + totalPrice +
                ", planDuration=" + planDuration +
                ", planDurationUnit=" + planDurationUnit +
                ", trialDuration=" + trialDuration +
                ", trialDurationUnit=" + trialDurationUnit +
                ", vendorId=" + vendorId +
                ", playStorePrice=" + playStorePrice +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        // Price writes itself through its own writeToParcel, and the Parcel constructor reads it
        // back with readParcelable.
        dest.writeParcelable(totalPrice, flags);
        dest.writeInt(planDuration);
        // ordinal() is called on both units, so they must be non-null; build always supplies DAY
        // as a fallback.
        dest.writeInt(planDurationUnit.ordinal());
        dest.writeInt(trialDuration);
        dest.writeInt(trialDurationUnit.ordinal());
        dest.writeInt(vendorId);
        dest.writeInt(playStorePrice ? 1 : 0);
    }

    /**
     * Checks payment methods in the order 2, 0, 1 and returns the first whose id list contains the
     * vendor id, or -1 if none does. An id present in both the 0 and 2 lists therefore maps to 2.
     */
    private static int findPaymentMethod(int vendorId) {
        for (int paymentMethod : new int[]{2, 0, 1}) {
            if (SubscriptionPlanRepository.getPlanTypeIds(paymentMethod).contains(vendorId)) {
                return paymentMethod;
            }
        }
        return -1;
    }


    /**
     * Keeps every field except the price, which comes from the SKU's detailed price, and marks the
     * copy as store-priced. The SKU amount goes straight into Price as micros.
     */
    SubscriptionPlan withSku(Sku storeInfo) {
        Price price = new Price(storeInfo.detailedPrice.amount, storeInfo.detailedPrice.currency);
        return new SubscriptionPlan(getId(), getTitle(), price,
                getPlanDuration(), getPlanDurationUnit(),
                getTrialDuration(), getTrialDurationUnit(), getVendorId(), true);
    }

}
