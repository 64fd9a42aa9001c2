/*
 * Product kinds; forNumber maps codes 1 to 4 onto the four constants in order and returns null for
 * any other code, for example 0 or 5.
 */
package com.anchorfree.eliteapi.data;

public enum ProductType {
    ELITE,
    SPEED,
    EXTRA_5_DEVICES,
    TURBO;

    public static ProductType forNumber(int value) {
        switch (value) {
            case 1:
                return ELITE;
            case 2:
                return SPEED;
            case 3:
                return EXTRA_5_DEVICES;
            case 4:
                return TURBO;
            default:
                return null;
        }
    }
}
