/*
 * Converts protocol codes 1 to 5 into the periods DAY through LIFETIME in declaration order; any
 * other code gives null.
 */
package com.anchorfree.eliteapi.data;

public enum SubscriptionPeriod {
	DAY,
	WEEK,
	MONTH,
	YEAR,
	LIFETIME;

	public static SubscriptionPeriod forNumber(int protoValue) {
		switch (protoValue) {
			case 1: return DAY;
			case 2: return WEEK;
			case 3: return MONTH;
			case 4: return YEAR;
			case 5: return LIFETIME;
			default: return null;
		}
	}
}
