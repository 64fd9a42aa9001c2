/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" so the app goes on. */
package com.google.android.gms.ads.mediation;

import java.util.Date;
import java.util.Set;

public interface MediationAdRequest {
    int GENDER_MALE = 1;
    int GENDER_FEMALE = 2;

    Set<String> getKeywords();

    Date getBirthday();

    int getGender();
}
