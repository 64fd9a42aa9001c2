/*
 * Checked exception, with no message or cause, that ProductsLoader emits when neither product type
 * is supported.
 */
package com.anchorfree.hotspotshield.billing;

public class BillingNotSupportedException extends Exception {
  public BillingNotSupportedException() {
    super();
  }
}
