/*
 * Maps a two-letter country code to a flag drawable for the country list, and falls back to a
 * globe icon for any code it does not list. The code is logged at verbose level and then matched
 * by an exact, case-sensitive string switch, so only uppercase codes find a flag.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.presenter;

import com.anchorfree.hotspotshield.common.log.Log2;

import hssb.android.free.app.R;

/**
 * Holds no state, so one instance can be shared; the presenter keeps a single one for all list
 * rows.
 */
@SuppressWarnings("WeakerAccess")
class CountryFlagMapper {

    /**
     * Returns a drawable resource id, because every path ends in a return: either a matching flag
     * or the globe default. For example, "DE" returns R.drawable.flag_de, while "de" or "XX"
     * returns R.drawable.ic_globe. A null code is logged first and then makes the switch throw
     * NullPointerException, since switching on a String calls hashCode on it.
     */
    int getFlagResource(String countryCode) {

        // Logged before the lookup, so every requested code shows up in verbose logs whether or
        // not it has a flag.
        Log2.verbose("CountriesFlags", countryCode);

        // Case order does not matter, since Java matches String cases by equality and a repeated
        // label would not compile, so each code maps to exactly one drawable. To add a country,
        // add a case and a drawable that follows the flag_ plus lowercase code pattern used by
        // every case here.
        switch (countryCode) {
            // Keys are uppercase ISO 3166-1 alpha-2 codes, the same strings the presenter passes
            // to Locale to get the display name.
            case "DZ":
                return R.drawable.flag_dz;
            case "AD":
                return R.drawable.flag_ad;
            case "EG":
                return R.drawable.flag_eg;
            case "AT":
                return R.drawable.flag_at;
            case "AU":
                return R.drawable.flag_au;
            case "AZ":
                return R.drawable.flag_az;
            case "AL":
                return R.drawable.flag_al;
            case "AM":
                return R.drawable.flag_am;
            case "BE":
                return R.drawable.flag_be;
            case "BG":
                return R.drawable.flag_bg;
            case "BA":
                return R.drawable.flag_ba;
            // The key is "GB", not "UK", so a caller passing "UK" gets the globe.
            case "GB":
                return R.drawable.flag_gb;
            case "HU":
                return R.drawable.flag_hu;
            case "VE":
                return R.drawable.flag_ve;
            case "GT":
                return R.drawable.flag_gt;
            case "DE":
                return R.drawable.flag_de;
            case "HK":
                return R.drawable.flag_hk;
            case "GR":
                return R.drawable.flag_gr;
            case "DK":
                return R.drawable.flag_dk;
            case "EE":
                return R.drawable.flag_ee;
            case "ES":
                return R.drawable.flag_es;
            case "CA":
                return R.drawable.flag_ca;
            case "LI":
                return R.drawable.flag_li;
            case "KZ":
                return R.drawable.flag_kz;
            case "LK":
                return R.drawable.flag_lk;
            case "LT":
                return R.drawable.flag_lt;
            case "LU":
                return R.drawable.flag_lu;
            case "LV":
                return R.drawable.flag_lv;
            case "ZA":
                return R.drawable.flag_za;
            case "MO":
                return R.drawable.flag_mo;
            case "MK":
                return R.drawable.flag_mk;
            case "MY":
                return R.drawable.flag_my;
            case "MT":
                return R.drawable.flag_mt;
            case "BR":
                return R.drawable.flag_br;
            case "MC":
                return R.drawable.flag_mc;
            case "MX":
                return R.drawable.flag_mx;
            case "ID":
                return R.drawable.flag_id;
            // Only the exact code "US" matches; a region-style string such as "en_US" falls
            // through to the default.
            case "US":
                return R.drawable.flag_us;
            case "MM":
                return R.drawable.flag_mm;
            case "MN":
                return R.drawable.flag_mn;
            case "NL":
                return R.drawable.flag_nl;
            case "NO":
                return R.drawable.flag_no;
            case "NZ":
                return R.drawable.flag_nz;
            case "PA":
                return R.drawable.flag_pa;
            case "KH":
                return R.drawable.flag_kh;
            case "IS":
                return R.drawable.flag_is;
            case "CN":
                return R.drawable.flag_cn;
            case "IE":
                return R.drawable.flag_ie;
            case "IL":
                return R.drawable.flag_il;
            case "IM":
                return R.drawable.flag_im;
            case "IN":
                return R.drawable.flag_in;
            case "IT":
                return R.drawable.flag_it;
            case "CO":
                return R.drawable.flag_co;
            case "CY":
                return R.drawable.flag_cy;
            case "KE":
                return R.drawable.flag_ke;
            case "KG":
                return R.drawable.flag_kg;
            case "RS":
                return R.drawable.flag_rs;
            case "RO":
                return R.drawable.flag_ro;
            case "PE":
                return R.drawable.flag_pe;
            case "PL":
                return R.drawable.flag_pl;
            case "PT":
                return R.drawable.flag_pt;
            case "RU":
                return R.drawable.flag_ru;
            case "CR":
                return R.drawable.flag_cr;
            case "SG":
                return R.drawable.flag_sg;
            case "SK":
                return R.drawable.flag_sk;
            case "SI":
                return R.drawable.flag_si;
            case "MD":
                return R.drawable.flag_md;
            case "TH":
                return R.drawable.flag_th;
            case "TW":
                return R.drawable.flag_tw;
            case "TR":
                return R.drawable.flag_tr;
            case "UZ":
                return R.drawable.flag_uz;
            case "UY":
                return R.drawable.flag_uy;
            case "UA":
                return R.drawable.flag_ua;
            case "FI":
                return R.drawable.flag_fi;
            case "FR":
                return R.drawable.flag_fr;
            case "HR":
                return R.drawable.flag_hr;
            case "ME":
                return R.drawable.flag_me;
            case "CZ":
                return R.drawable.flag_cz;
            case "CL":
                return R.drawable.flag_cl;
            case "CH":
                return R.drawable.flag_ch;
            case "SE":
                return R.drawable.flag_se;
            case "EC":
                return R.drawable.flag_ec;
            case "JP":
                return R.drawable.flag_jp;
            case "BD":
                return R.drawable.flag_bd;
            case "NP":
                return R.drawable.flag_np;
            case "BS":
                return R.drawable.flag_bs;
            case "VN":
                return R.drawable.flag_vn;
            case "KR":
                return R.drawable.flag_kr;
            case "BY":
                return R.drawable.flag_by;
            case "BT":
                return R.drawable.flag_bt;
            case "PH":
                return R.drawable.flag_ph;
            case "PK":
                return R.drawable.flag_pk;
            case "AR":
                return R.drawable.flag_ar;
            case "BN":
                return R.drawable.flag_bn;
            case "GE":
                return R.drawable.flag_ge;
            case "LA":
                return R.drawable.flag_la;
            // Reached by any code without a case here, including lowercase or malformed codes and
            // mode names such as "optimal" if one were passed in, so the caller always gets a
            // usable drawable id.
            default:
                return R.drawable.ic_globe;
        }
    }
}
