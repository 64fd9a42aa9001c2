/*
 * Maps the integer protocol codes 1 to 3 onto address layouts and returns null for any other code.
 */
package com.anchorfree.eliteapi.data;

public enum AddressFormat {
	LONG_FORM,
	SHORT_FORM,
	SHORT_FORM_WITH_ZIP;

	public static AddressFormat forNumber(int protoValue) {
		switch (protoValue) {
			case 1: return LONG_FORM;
			case 2: return SHORT_FORM;
			case 3: return SHORT_FORM_WITH_ZIP;
			default: return null;
		}
	}
}
