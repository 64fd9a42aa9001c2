/*
 * Copies a protobuf payment popup's URL, width, height, corner radius and type into a
 * ConfigPaymentPopup.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.ConfigPaymentPopup;
import com.anchorfree.eliteapi.data.PaymentPopupType;

import proto.api.response.ConfigOuterClass;

public class PaymentPopupMapper {
    public ConfigPaymentPopup mapPaymentPopup(ConfigOuterClass.Config.PaymentPopup paymentPopupPb) {
        // The popup type is matched by its numeric value, so PaymentPopupType must mirror the
        // protobuf enum numbering.
        return ConfigPaymentPopup.newBuilder()
                .setUrl(paymentPopupPb.getUrl())
                .setWidth(paymentPopupPb.getWidth())
                .setHeight(paymentPopupPb.getHeight())
                .setCornerRadius(paymentPopupPb.getCornersRadius())
                .setPaymentPopupType(PaymentPopupType.forNumber(paymentPopupPb.getType().getNumber()))
                .build();
    }
}
