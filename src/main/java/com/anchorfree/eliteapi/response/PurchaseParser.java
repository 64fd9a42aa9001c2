/*
 * Decodes a protobuf purchase response into a PurchaseResult. It checks the response status, maps
 * the user status and wraps it with the returned token in a User. It then adds the
 * already-processed flag, purchase status and transaction id.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.PurchaseOuterClass;

public class PurchaseParser implements ResponseParser<PurchaseResult> {

    private final UserStatusMapper userStatusMapper = new UserStatusMapper();

    @Override
    public PurchaseResult parse(byte[] data) throws EliteException {
        return parsePurchase(data);
    }

    public PurchaseResult parsePurchase(byte[] in) throws EliteException {
        PurchaseOuterClass.Purchase purchase;
        try {
            // Only decoding sits inside the try, so the status check and mapping below throw their
            // own exceptions unwrapped.
            purchase = PurchaseOuterClass.Purchase.parseFrom(in);
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, in);
        }

        // A server-reported error throws here, before any User or PurchaseResult is built.
        ResponseValidator.statusChecker.throwIfHasError(purchase.getResponseStatus());

        UserStatus userStatus = userStatusMapper.mapUserStatus(purchase.getUserStatus());

        // The purchase response carries a fresh token, which is bundled with the mapped status
        // just like the sign-in result.
        User user = User.newBuilder()
                .setToken(purchase.getToken())
                .setUserStatus(userStatus)
                .build();

        return PurchaseResult.newBuilder()
                .setAlreadyProcessed(purchase.getAlreadyProcessed())
                .setPurchaseStatus(PurchaseStatus.forNumber(purchase.getPurchaseStatus().getNumber()))
                .setTransactionId(purchase.getTransactionId())
                .setUser(user)
                .build();
    }
}
