/*
 * Holds the int identifiers of custom request fields, such as country, platform and version, as
 * constants on a source-retained annotation type.
 */
package com.anchorfree.hotspotshield.zendesk.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomFieldId {
    int COUNTRY = 22649304;
    int MOBILE_CARRIER = 25417646;
    int INQUIRY_TYPE = 22653224;
    int NETWORK_TYPE = 25417546;
    int PLATFORM = 22618164;
    int VIRTUAL_LOCATION = 24310976;
    int VERSION = 22816470;
}
