/*
 * Maps protocol code 1 to POPUP and code 2 to PAGE; any other code gives null.
 */
package com.anchorfree.eliteapi.data;

public enum PaymentPopupType {
	POPUP,
	PAGE;

	public static PaymentPopupType forNumber(int protoValue) {
		switch (protoValue) {
			case 1:
				return POPUP;
			case 2:
				return PAGE;
			default:
				return null;
		}
	}
}
