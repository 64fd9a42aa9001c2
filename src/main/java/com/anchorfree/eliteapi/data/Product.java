/*
 * Holds one purchasable offer as Gson reads or writes it as JSON: identifiers, kind, billing
 * period, price strings, old-price and discount strings, opt-in trial terms, display flags, screen
 * names and an unparsed custom-params string. In code, instances come from ProductBuilder, whose
 * mutable fields the private constructor copies one by one into final fields. equals and hashCode
 * both cover all thirty fields, so two products built from the same values compare and hash alike.
 * toString prints every field, while only some fields have getters.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {
    /**
     * Gson writes the value name and also accepts each alternate when reading, so both "batch_id"
     * and "batchId" fill batchId below. id, type, order, currency, title, description and screens
     * accept only their single key.
     */
    @SerializedName(value = "id")
    private final String id;
    @SerializedName(value = "batch_id", alternate = "batchId")
    private final int batchId;
    @SerializedName(value = "vendor_id", alternate = "vendorId")
    private final int vendorId;
    @SerializedName(value = "type")
    private final ProductType type;
    @SerializedName(value = "order")
    private final int order;
    @SerializedName(value = "payment_type", alternate = "paymentType")
    private final PaymentType paymentType;
    @SerializedName(value = "vendor_plan_id", alternate = "vendorPlanId")
    private final int vendorPlanId;
    @SerializedName(value = "duration_unit", alternate = "durationUnit")
    private final SubscriptionPeriod durationUnit;
    @SerializedName(value = "duration_units_num", alternate = "durationUnitsNum")
    private final int durationUnitsNum;
    @SerializedName(value = "currency")
    private final String currency;
    /**
     * Prices, percentages and old prices stay strings; nothing here parses them, so equals
     * compares them as text and "9.99" differs from "9.990".
     */
    @SerializedName(value = "price_total", alternate = "priceTotal")
    private final String priceTotal;
    @SerializedName(value = "price_per_month", alternate = "pricePerMonth")
    private final String pricePerMonth;
    @SerializedName(value = "price_total_raw", alternate = "priceTotalRaw")
    private final String priceTotalRaw;
    @SerializedName(value = "price_per_month_raw", alternate = "pricePerMonthRaw")
    private final String pricePerMonthRaw;
    @SerializedName(value = "save_percent", alternate = "savePercent")
    private final String savePercent;
    @SerializedName(value = "discount_percent", alternate = "discountPercent")
    private final String discountPercent;
    @SerializedName(value = "old_price_total", alternate = "oldPriceTotal")
    private final String oldPriceTotal;
    @SerializedName(value = "old_price_per_month", alternate = "oldPricePerMonth")
    private final String oldPricePerMonth;
    @SerializedName(value = "old_price_total_raw", alternate = "oldPriceTotalRaw")
    private final String oldPriceTotalRaw;
    @SerializedName(value = "old_price_per_month_raw", alternate = "oldPricePerMonthRaw")
    private final String oldPricePerMonthRaw;
    @SerializedName(value = "title")
    private final String title;
    @SerializedName(value = "description")
    private final String description;
    /**
     * Boxed rather than primitive, so an absent value stays null and is kept apart from false;
     * equals treats null as equal only to null.
     */
    @SerializedName(value = "is_optin_trial", alternate = "isOptinTrial")
    private final Boolean isOptinTrial;
    @SerializedName(value = "optin_trial_duration_unit", alternate = "optinTrialDurationUnit")
    private final SubscriptionPeriod optinTrialDurationUnit;
    /**
     * Also boxed, so a missing trial length is null rather than 0 and hashes as 0 through the null
     * check in hashCode.
     */
    @SerializedName(value = "optin_trial_duration_units_num", alternate = "optinTrialDurationUnitsNum")
    private final Integer optinTrialDurationUnitsNum;
    /**
     * Primitive flags default to false when the builder never sets them, and equals cannot tell
     * unset from explicitly false.
     */
    @SerializedName(value = "is_most_popular", alternate = "isMostPopular")
    private final boolean isMostPopular;
    @SerializedName(value = "is_best_price", alternate = "isBestPrice")
    private final boolean isBestPrice;
    @SerializedName(value = "link_to_web", alternate = "linkToWeb")
    private final String linkToWeb;
    /**
     * Holds the same list object that was passed to ProductBuilder.setScreens. Later changes to
     * that list therefore show through getScreens and change equals and hashCode results.
     */
    @SerializedName(value = "screens")
    private final List<String> screens;
    /**
     * Kept as one raw string; nothing in this class parses it, so two differently formatted but
     * equivalent JSON texts compare unequal.
     */
    @SerializedName(value = "json_custom_params", alternate = "jsonCustomParams")
    private final String jsonCustomParams;

    /**
     * Copies each builder field as is, with no defaults and no checks, unlike User and
     * UpdateConfig. Fields the caller never set end up null, 0 or false.
     */
    private Product(ProductBuilder builder) {
        id = builder.id;
        batchId = builder.batchId;
        vendorId = builder.vendorId;
        type = builder.type;
        order = builder.order;
        paymentType = builder.paymentType;
        vendorPlanId = builder.vendorPlanId;
        durationUnit = builder.durationUnit;
        durationUnitsNum = builder.durationUnitsNum;
        currency = builder.currency;
        priceTotal = builder.priceTotal;
        pricePerMonth = builder.pricePerMonth;
        priceTotalRaw = builder.priceTotalRaw;
        pricePerMonthRaw = builder.pricePerMonthRaw;
        savePercent = builder.savePercent;
        discountPercent = builder.discountPercent;
        oldPriceTotal = builder.oldPriceTotal;
        oldPricePerMonth = builder.oldPricePerMonth;
        oldPriceTotalRaw = builder.oldPriceTotalRaw;
        oldPricePerMonthRaw = builder.oldPricePerMonthRaw;
        title = builder.title;
        description = builder.description;
        isOptinTrial = builder.isOptinTrial;
        optinTrialDurationUnit = builder.optinTrialDurationUnit;
        optinTrialDurationUnitsNum = builder.optinTrialDurationUnitsNum;
        isMostPopular = builder.isMostPopular;
        isBestPrice = builder.isBestPrice;
        linkToWeb = builder.linkToWeb;
        screens = builder.screens;
        jsonCustomParams = builder.jsonCustomParams;
    }

    /**
     * Returns a fresh, empty builder each time, so builders are never shared between calls.
     */
    public static ProductBuilder newBuilder() {
        return new ProductBuilder();
    }

    /**
     * Requires an object of exactly the same class, so a subclass instance never equals a Product.
     * Primitives are checked first, then references. id and screens are dereferenced on this
     * object without a null check, so they must be set before equals is called.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;

        if (batchId != product.batchId) return false;
        if (vendorId != product.vendorId) return false;
        if (order != product.order) return false;
        if (vendorPlanId != product.vendorPlanId) return false;
        if (durationUnitsNum != product.durationUnitsNum) return false;
        if (isMostPopular != product.isMostPopular) return false;
        if (isBestPrice != product.isBestPrice) return false;
        if (!id.equals(product.id)) return false;
        // Enum constants are singletons, so comparing with != is enough and also handles null on
        // either side.
        if (type != product.type) return false;
        if (paymentType != product.paymentType) return false;
        if (durationUnit != product.durationUnit) return false;
        // Null-safe pattern: two nulls are equal, while a null and a value are not.
        if (currency != null ? !currency.equals(product.currency) : product.currency != null)
            return false;
        if (priceTotal != null ? !priceTotal.equals(product.priceTotal) : product.priceTotal != null) return false;
        if (pricePerMonth != null ? !pricePerMonth.equals(product.pricePerMonth) : product.pricePerMonth != null)
            return false;
        if (priceTotalRaw != null ? !priceTotalRaw.equals(product.priceTotalRaw) : product.priceTotalRaw != null)
            return false;
        if (pricePerMonthRaw != null ? !pricePerMonthRaw.equals(product.pricePerMonthRaw) : product.pricePerMonthRaw != null)
            return false;
        if (savePercent != null ? !savePercent.equals(product.savePercent) : product.savePercent != null)
            return false;
        if (discountPercent != null ? !discountPercent.equals(product.discountPercent) : product.discountPercent != null)
            return false;
        if (oldPriceTotal != null ? !oldPriceTotal.equals(product.oldPriceTotal) : product.oldPriceTotal != null)
            return false;
        if (oldPricePerMonth != null ? !oldPricePerMonth.equals(product.oldPricePerMonth) : product.oldPricePerMonth != null)
            return false;
        if (oldPriceTotalRaw != null ? !oldPriceTotalRaw.equals(product.oldPriceTotalRaw) : product.oldPriceTotalRaw != null)
            return false;
        if (oldPricePerMonthRaw != null ? !oldPricePerMonthRaw.equals(product.oldPricePerMonthRaw) : product.oldPricePerMonthRaw != null)
            return false;
        if (title != null ? !title.equals(product.title) : product.title != null) return false;
        if (description != null ? !description.equals(product.description) : product.description != null)
            return false;
        if (isOptinTrial != null ? !isOptinTrial.equals(product.isOptinTrial) : product.isOptinTrial != null)
            return false;
        if (optinTrialDurationUnit != product.optinTrialDurationUnit) return false;
        if (optinTrialDurationUnitsNum != null ? !optinTrialDurationUnitsNum.equals(product.optinTrialDurationUnitsNum) : product.optinTrialDurationUnitsNum != null)
            return false;

        if (linkToWeb != null ? !linkToWeb.equals(product.linkToWeb) : product.linkToWeb != null)
            return false;
        // List.equals needs the same elements in the same order, so ["a","b"] and ["b","a"]
        // differ.
        if (!screens.equals(product.screens)) return false;

        return jsonCustomParams != null ? jsonCustomParams.equals(product.jsonCustomParams) : product.jsonCustomParams == null;

    }

    /**
     * Folds the same fields equals checks, multiplying by 31 at each step, so equal products get
     * equal codes. id, type, paymentType and screens are hashed without a null check and must be
     * set. For example, id "a" gives 97, and then batchId 2 gives 31*97+2 = 3009 before vendorId
     * is folded in.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + batchId;
        result = 31 * result + vendorId;
        result = 31 * result + type.hashCode();
        result = 31 * result + order;
        result = 31 * result + paymentType.hashCode();
        result = 31 * result + vendorPlanId;
        // Unlike type and paymentType above, durationUnit is hashed null-safely, contributing 0
        // when absent.
        result = 31 * result + (durationUnit != null ? durationUnit.hashCode() : 0);
        result = 31 * result + durationUnitsNum;
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (priceTotal != null ? priceTotal.hashCode() : 0);
        result = 31 * result + (pricePerMonth != null ? pricePerMonth.hashCode() : 0);
        result = 31 * result + (priceTotalRaw != null ? priceTotalRaw.hashCode() : 0);
        result = 31 * result + (pricePerMonthRaw != null ? pricePerMonthRaw.hashCode() : 0);
        result = 31 * result + (savePercent != null ? savePercent.hashCode() : 0);
        result = 31 * result + (discountPercent != null ? discountPercent.hashCode() : 0);
        result = 31 * result + (oldPriceTotal != null ? oldPriceTotal.hashCode() : 0);
        result = 31 * result + (oldPricePerMonth != null ? oldPricePerMonth.hashCode() : 0);
        result = 31 * result + (oldPriceTotalRaw != null ? oldPriceTotalRaw.hashCode() : 0);
        result = 31 * result + (oldPricePerMonthRaw != null ? oldPricePerMonthRaw.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (isOptinTrial != null ? isOptinTrial.hashCode() : 0);
        result = 31 * result + (optinTrialDurationUnit != null ? optinTrialDurationUnit.hashCode() : 0);
        result = 31 * result + (optinTrialDurationUnitsNum != null ? optinTrialDurationUnitsNum.hashCode() : 0);
        // Booleans contribute 1 for true and 0 for false, matching the primitive comparison in
        // equals.
        result = 31 * result + (isMostPopular ? 1 : 0);
        result = 31 * result + (isBestPrice ? 1 : 0);
        result = 31 * result + (linkToWeb != null ? linkToWeb.hashCode() : 0);
        result = 31 * result + screens.hashCode();
        result = 31 * result + (jsonCustomParams != null ? jsonCustomParams.hashCode() : 0);
        return result;
    }

    /**
     * Getters cover only id, vendorId, duration, currency, raw total price, title, trial fields
     * and screens. The other fields surface in this class only through toString, equals and
     * hashCode.
     */
    public String getId() {
        return id;
    }

    public int getVendorId() {
        return vendorId;
    }

    public SubscriptionPeriod getDurationUnit() {
        return durationUnit;
    }

    public int getDurationUnitsNum() {
        return durationUnitsNum;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPriceTotalRaw() {
        return priceTotalRaw;
    }

    public String getTitle() {
        return title;
    }

    /**
     * May return null when the trial flag was absent, so unboxing it directly in a condition
     * throws NullPointerException.
     */
    public Boolean getIsOptinTrial() {
        return isOptinTrial;
    }

    public SubscriptionPeriod getOptinTrialDurationUnit() {
        return optinTrialDurationUnit;
    }

    public Integer getOptinTrialDurationUnitsNum() {
        return optinTrialDurationUnitsNum;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this product's equality and
     * hash.
     */
    public List<String> getScreens() {
        return screens;
    }

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null' and an empty string
     * as ''.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", batchId=" + batchId +
                ", vendorId=" + vendorId +
                ", type=" + type +
                ", order=" + order +
                ", paymentType=" + paymentType +
                ", vendorPlanId=" + vendorPlanId +
                ", durationUnit=" + durationUnit +
                ", durationUnitsNum=" + durationUnitsNum +
                ", currency='" + currency + '\'' +
                ", priceTotal='" + priceTotal + '\'' +
                ", pricePerMonth='" + pricePerMonth + '\'' +
                ", priceTotalRaw='" + priceTotalRaw + '\'' +
                ", pricePerMonthRaw='" + pricePerMonthRaw + '\'' +
                ", savePercent='" + savePercent + '\'' +
                ", discountPercent='" + discountPercent + '\'' +
                ", oldPriceTotal='" + oldPriceTotal + '\'' +
                ", oldPricePerMonth='" + oldPricePerMonth + '\'' +
                ", oldPriceTotalRaw='" + oldPriceTotalRaw + '\'' +
                ", oldPricePerMonthRaw='" + oldPricePerMonthRaw + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", isOptinTrial=" + isOptinTrial +
                ", optinTrialDurationUnit=" + optinTrialDurationUnit +
                ", optinTrialDurationUnitsNum=" + optinTrialDurationUnitsNum +
                ", isMostPopular=" + isMostPopular +
                ", isBestPrice=" + isBestPrice +
                ", linkToWeb='" + linkToWeb + '\'' +
                ", screens=" + screens +
                ", jsonCustomParams='" + jsonCustomParams + '\'' +
                '}';
    }

    /**
     * Mutable collector for Product values. Each setter returns this for chaining, and build can
     * be called more than once, each time making a new Product from the current values. Apart from
     * the screens list, later setter calls do not affect products already built.
     */
    public static final class ProductBuilder {
        private String id;
        private int batchId;
        private int vendorId;
        private ProductType type;
        private int order;
        private PaymentType paymentType;
        private int vendorPlanId;
        private SubscriptionPeriod durationUnit;
        private int durationUnitsNum;
        private String currency;
        private String priceTotal;
        private String pricePerMonth;
        private String priceTotalRaw;
        private String pricePerMonthRaw;
        private String savePercent;
        private String discountPercent;
        private String oldPriceTotal;
        private String oldPricePerMonth;
        private String oldPriceTotalRaw;
        private String oldPricePerMonthRaw;
        private String title;
        private String description;
        private Boolean isOptinTrial;
        private SubscriptionPeriod optinTrialDurationUnit;
        private Integer optinTrialDurationUnitsNum;
        private boolean isMostPopular;
        private boolean isBestPrice;
        private String linkToWeb;
        private List<String> screens;
        private String jsonCustomParams;

        /**
         * Private, so callers obtain builders only through Product.newBuilder.
         */
        private ProductBuilder() {
        }

        public ProductBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ProductBuilder setBatchId(int batchId) {
            this.batchId = batchId;
            return this;
        }

        public ProductBuilder setVendorId(int vendorId) {
            this.vendorId = vendorId;
            return this;
        }

        public ProductBuilder setType(ProductType type) {
            this.type = type;
            return this;
        }

        public ProductBuilder setOrder(int order) {
            this.order = order;
            return this;
        }

        public ProductBuilder setPaymentType(PaymentType paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public ProductBuilder setVendorPlanId(int vendorPlanId) {
            this.vendorPlanId = vendorPlanId;
            return this;
        }

        public ProductBuilder setDurationUnit(SubscriptionPeriod durationUnit) {
            this.durationUnit = durationUnit;
            return this;
        }

        public ProductBuilder setDurationUnitsNum(int durationUnitsNum) {
            this.durationUnitsNum = durationUnitsNum;
            return this;
        }

        public ProductBuilder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public ProductBuilder setPriceTotal(String priceTotal) {
            this.priceTotal = priceTotal;
            return this;
        }

        public ProductBuilder setPricePerMonth(String pricePerMonth) {
            this.pricePerMonth = pricePerMonth;
            return this;
        }

        public ProductBuilder setPriceTotalRaw(String priceTotalRaw) {
            this.priceTotalRaw = priceTotalRaw;
            return this;
        }

        public ProductBuilder setPricePerMonthRaw(String pricePerMonthRaw) {
            this.pricePerMonthRaw = pricePerMonthRaw;
            return this;
        }

        public ProductBuilder setSavePercent(String savePercent) {
            this.savePercent = savePercent;
            return this;
        }

        public ProductBuilder setDiscountPercent(String discountPercent) {
            this.discountPercent = discountPercent;
            return this;
        }

        public ProductBuilder setOldPriceTotal(String oldPriceTotal) {
            this.oldPriceTotal = oldPriceTotal;
            return this;
        }

        public ProductBuilder setOldPricePerMonth(String oldPricePerMonth) {
            this.oldPricePerMonth = oldPricePerMonth;
            return this;
        }

        public ProductBuilder setOldPriceTotalRaw(String oldPriceTotalRaw) {
            this.oldPriceTotalRaw = oldPriceTotalRaw;
            return this;
        }

        public ProductBuilder setOldPricePerMonthRaw(String oldPricePerMonthRaw) {
            this.oldPricePerMonthRaw = oldPricePerMonthRaw;
            return this;
        }

        public ProductBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ProductBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ProductBuilder setIsOptinTrial(Boolean isOptinTrial) {
            this.isOptinTrial = isOptinTrial;
            return this;
        }

        public ProductBuilder setOptinTrialDurationUnit(SubscriptionPeriod optinTrialDurationUnit) {
            this.optinTrialDurationUnit = optinTrialDurationUnit;
            return this;
        }

        public ProductBuilder setOptinTrialDurationUnitsNum(Integer optinTrialDurationUnitsNum) {
            this.optinTrialDurationUnitsNum = optinTrialDurationUnitsNum;
            return this;
        }

        public ProductBuilder setIsMostPopular(boolean isMostPopular) {
            this.isMostPopular = isMostPopular;
            return this;
        }

        public ProductBuilder setIsBestPrice(boolean isBestPrice) {
            this.isBestPrice = isBestPrice;
            return this;
        }

        public ProductBuilder setLinkToWeb(String linkToWeb) {
            this.linkToWeb = linkToWeb;
            return this;
        }

        /**
         * Stores the reference without copying, so the built Product shares this list with the
         * caller.
         */
        public ProductBuilder setScreens(List<String> screens) {
            this.screens = screens;
            return this;
        }

        public ProductBuilder setJsonCustomParams(String jsonCustomParams) {
            this.jsonCustomParams = jsonCustomParams;
            return this;
        }

        /**
         * Performs no validation; id, type, paymentType or screens left unset stay null and later
         * trip equals or hashCode.
         */
        public Product build() {
            return new Product(this);
        }
    }
}
