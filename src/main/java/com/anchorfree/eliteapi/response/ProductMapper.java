/*
 * Maps one protobuf product entry from the config response into a Product. It copies identity,
 * ordering, pricing, old-price, opt-in trial and display fields in a single builder chain. Prices
 * come in a plain and a Raw variant for both total and per-month amounts, and all of them are
 * copied.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.PaymentType;
import com.anchorfree.eliteapi.data.Product;
import com.anchorfree.eliteapi.data.ProductType;
import com.anchorfree.eliteapi.data.SubscriptionPeriod;

import proto.api.response.ConfigOuterClass;

public class ProductMapper {
    /**
     * Product type, payment type, duration unit and trial duration unit are converted through
     * their numeric values with forNumber, so those app enums must share the protobuf numbering.
     * The trial flag and trial unit count are boxed before being set. The screens list is passed
     * as the repeated protobuf field.
     */
    public Product mapProduct(ConfigOuterClass.Config.Product productPb) {
        return Product.newBuilder()
                .setId(productPb.getId())
                .setBatchId(productPb.getBatchId())
                .setVendorId(productPb.getVendorId())
                .setType(ProductType.forNumber(productPb.getType().getNumber()))
                .setOrder(productPb.getOrder())
                .setPaymentType(PaymentType.forNumber(productPb.getPaymentType().getNumber()))
                .setVendorPlanId(productPb.getVendorId())
                .setDurationUnit(SubscriptionPeriod.forNumber(productPb.getDurationUnit().getNumber()))
                .setDurationUnitsNum(productPb.getDurationUnitsNum())
                .setCurrency(productPb.getCurrency())
                .setPriceTotal(productPb.getPriceTotal())
                .setPricePerMonth(productPb.getPricePerMonth())
                .setPriceTotalRaw(productPb.getPriceTotalRaw())
                .setPricePerMonthRaw(productPb.getPricePerMonthRaw())
                .setSavePercent(productPb.getSavePercent())
                .setDiscountPercent(productPb.getDiscountPercent())
                .setOldPriceTotal(productPb.getOldPriceTotal())
                .setOldPricePerMonth(productPb.getOldPricePerMonth())
                .setOldPriceTotalRaw(productPb.getOldPriceTotalRaw())
                .setOldPricePerMonthRaw(productPb.getOldPricePerMonthRaw())
                .setTitle(productPb.getTitle())
                .setDescription(productPb.getDescription())
                .setIsOptinTrial(Boolean.valueOf(productPb.getIsOptinTrial()))
                .setOptinTrialDurationUnit(SubscriptionPeriod.forNumber(productPb.getOptinTrialDurationUnit().getNumber()))
                .setOptinTrialDurationUnitsNum(Integer.valueOf(productPb.getOptinTrialDurationUnitsNum()))
                .setIsMostPopular(productPb.getIsMostPopular())
                .setIsBestPrice(productPb.getIsMostPopular())
                .setLinkToWeb(productPb.getLinkToWeb())
                .setScreens(productPb.getScreensList())
                .setJsonCustomParams(productPb.getJsonCustomParams())
                .build();
    }
}
