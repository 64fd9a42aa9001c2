/*
 * Controller failure with a fixed message about sign-up flow restriction.
 */
package com.anchorfree.hotspotshield.vpn.exception;

public class NewSignUpFlowRestrictionException extends VpnControllerException {
    public NewSignUpFlowRestrictionException() {
        super("New sign up flow restriction");
    }
}
