/*
 * Turns a subscription length, given as a count and a period unit, into localized display text
 * from the injected context's resources. formatDuration picks a plurals resource for the unit and
 * lets the platform choose the quantity form. formatTrialTitle fills a per-unit string with the
 * count. LIFETIME ignores the count in both methods, and an unlisted unit throws
 * IllegalArgumentException.
 */
package com.anchorfree.hotspotshield.billing;

import android.content.Context;

import com.anchorfree.eliteapi.data.SubscriptionPeriod;

import hssb.android.free.app.R;

import javax.inject.Inject;

public class DurationTextFormatter {

    private final Context context;

    @Inject
    DurationTextFormatter(Context context) {
        this.context = context;
    }

    /**
     * A null unit fails in the switch itself with a NullPointerException, before the default
     * branch is reached.
     */
    public String formatDuration(int duration, SubscriptionPeriod unit) {
        switch (unit) {
            case DAY:
                return formatPlural(R.plurals.day_plurals, duration);
            case WEEK:
                return formatPlural(R.plurals.week_plurals, duration);
            case MONTH:
                return formatPlural(R.plurals.month_plurals, duration);
            case YEAR:
                return formatPlural(R.plurals.year_plurals, duration);
            case LIFETIME:
                return context.getString(R.string.lifetime_duration);
            default:
                throw new IllegalArgumentException("Unknown duration unit:" + unit);
        }
    }

    /**
     * The count is used twice: as the quantity that selects the locale's plural form, and as the
     * string for the first format argument. For example, 3 with month_plurals picks the form for 3
     * and substitutes "3".
     */
    private String formatPlural(int pluralsRes, int duration) {
        return context.getResources().getQuantityString(
                pluralsRes, duration, String.valueOf(duration)
        );
    }

    /**
     * Unlike formatPlural, the count goes in as an int format argument and no plural form is
     * chosen, so each title string holds one wording for every count.
     */
    public String formatTrialTitle(int duration, SubscriptionPeriod unit) {
        switch (unit) {
            case DAY:
                return context.getString(R.string.day_trial_title, duration);
            case WEEK:
                return context.getString(R.string.week_trial_title, duration);
            case MONTH:
                return context.getString(R.string.month_trial_title, duration);
            case YEAR:
                return context.getString(R.string.year_trial_title, duration);
            case LIFETIME:
                return context.getString(R.string.lifetime_duration);
            default:
                throw new IllegalArgumentException("Unknown duration unit:" + unit);
        }
    }
}
