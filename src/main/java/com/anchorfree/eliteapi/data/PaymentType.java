/*
 * Two payment kinds; forNumber maps code 1 to ONE_TIME, 2 to SUBSCRIPTION, and any other code to
 * null.
 */
package com.anchorfree.eliteapi.data;

public enum PaymentType {
    ONE_TIME,
    SUBSCRIPTION;

    public static PaymentType forNumber(int value) {
        switch (value) {
            case 1:
                return ONE_TIME;
            case 2:
                return SUBSCRIPTION;
            default:
                return null;
        }
    }
}
