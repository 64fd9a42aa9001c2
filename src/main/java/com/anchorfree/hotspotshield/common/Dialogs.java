package com.anchorfree.hotspotshield.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.AlertDialogBuilder;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogBuilder;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.VpnErrorDialogBuilder;

import hssb.android.free.app.R;

/**
 * Factories for the app's dialogs. Each tag passed to a builder names that dialog.
 */
public class Dialogs {

    /**
     * The open* methods ask MainActivity to show a dialog through an intent action. NEW_TASK
     * allows calling them from a non-activity context.
     */
    public static void openUpdateDialog(String source, Context context, boolean isUpdateRequired) {
        Log2.ignore(source);
        Intent intent = new Intent(context, MainActivity.class)
                .setAction("hssb.android.free.app.SHOW_UPDATE_DIALOG")
                .putExtra("Update required", isUpdateRequired)
                .putExtra("source", source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openNoNetworkDialog(String source, Context context) {
        Log2.ignore(source);
        Intent intent = new Intent(context, MainActivity.class)
                .setAction("hssb.android.free.app.SHOW_NO_NETWORK_DIALOG")
                .putExtra("source", source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openVpnErrorDialog(String source, Context context) {
        Log2.ignore(source);
        Intent intent = new Intent(context, MainActivity.class)
                .setAction("hssb.android.free.app.SHOW_VPN_ERROR_DIALOG")
                .putExtra("source", source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static DialogBuilder billingSuccessDialog() {
        return new AlertDialogBuilder("Billing_Success_Dialog")
                .setTitle(R.string.billing_completion_dialog_title)
                .setMessage(R.string.billing_completion_dialog_message)
                .setPositiveButton(R.string.done_dialog_message);
    }

    public static DialogBuilder updateDialog(Context context, String updateUrl, boolean isUpdateRequired) {
        Intent updateUrlIntent = null;
        // A URL that cannot be parsed is logged and treated as having no direct link.
        if (!StringUtils.isEmpty(updateUrl)) {
            try {
                Uri uri = Uri.parse(updateUrl);
                updateUrlIntent = IntentUtils.createViewIntent(uri);
            } catch (Exception e) {
                Log2.debug("Dialogs", e.getMessage(), e);
            }
        }
        boolean playStoreInstalled = IntentUtils.isPlayStoreInstalled(context);
        // At least one route must exist, either Play Store or a direct link. Otherwise this
        // throws.
        if (updateUrlIntent == null && !playStoreInstalled) {
            throw new IllegalStateException("No update options available");
        }

        @StringRes int title = isUpdateRequired
                ? R.string.dialog_update_title_required
                : R.string.dialog_update_title_available;

        @NonNull String text = isUpdateRequired
                ? context.getString(R.string.dialog_update_text_required, context.getString(R.string.app_name))
                : context.getString(R.string.dialog_update_text_available, context.getString(R.string.app_name));

        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder("Update_Dialog")
                .setTitle(title)
                .setMessage(text);

        // The positive button appears only when Play Store is installed. Its label changes when a
        // direct link is also offered.
        if (playStoreInstalled) {
            @StringRes int positiveCta = updateUrlIntent != null ? R.string.dialog_update_google_play : R.string.dialog_update_cta_update;
            alertDialogBuilder.setPositiveButton(positiveCta);
        }

        // A required update with no direct link gets no negative button, so the dialog offers no
        // way to dismiss it. With a link, the negative button opens it instead of cancelling.
        if (!isUpdateRequired || updateUrlIntent != null) {
            @StringRes int negativeCta = updateUrlIntent != null ? R.string.dialog_update_apk_link : R.string.dialog_update_cta_cancel;
            alertDialogBuilder.setNegativeButton(negativeCta);
        }
        if (updateUrlIntent != null) {
            alertDialogBuilder.getArguments().putString("update_url", updateUrl);
        }

        return alertDialogBuilder;
    }

    public static DialogBuilder timeSkewErrorDialog() {
        return new AlertDialogBuilder("Time_Skew_Error_Dialog")
                .setTitle(R.string.dialog_time_skew_title)
                .setMessage(R.string.dialog_time_skew_message)
                .setPositiveButton(R.string.dialog_cta_ok)
                .setNegativeButton(R.string.dialog_time_skew_open_settings);
    }

    public static DialogBuilder noNetworkDialog() {
        return new AlertDialogBuilder("No_Network_Dialog")
                .setTitle(R.string.dialog_no_network_title)
                .setMessage(R.string.dialog_no_network_text)
                .setPositiveButton(R.string.dialog_cta_ok)
                .setNegativeButton(R.string.dialog_no_network_cta_settings);
    }

    public static DialogBuilder vpnErrorDialog() {
        return new VpnErrorDialogBuilder();
    }

    public static DialogBuilder billingNotSupportedDialog() {
        return new AlertDialogBuilder("Billing_Not_Supported_Dialog")
                .setTitle(R.string.screen_purchase_error_dialog_title)
                .setMessage(R.string.screen_purchase_billing_does_not_support)
                .setPositiveButton(R.string.dialog_cta_ok);
    }

    public static DialogBuilder genericBillingErrorDialog() {
        return new AlertDialogBuilder("Generic_Billing_Error_Dialog")
                .setTitle(R.string.billing_general_error_title)
                .setMessage(R.string.billing_general_error_message)
                .setPositiveButton(R.string.billing_general_general_error_button);
    }

    public static DialogBuilder billingCvvInfoDialog() {
        return new AlertDialogBuilder("Billing_CVV_Info_Dialog")
                .setTitle(R.string.screen_credit_card_cvv_info_title)
                .setMessage(R.string.screen_credit_card_cvv_info_message)
                .setPositiveButton(R.string.done_dialog_message);
    }

    public static DialogBuilder quitDialog(Context context) {
        String text = context.getString(R.string.dialog_quit_text, context.getString(R.string.app_name));
        return new AlertDialogBuilder("Quit_Dialog")
                .setTitle(R.string.dialog_quit_title)
                .setMessage(text)
                .setPositiveButton(R.string.dialog_quit_cta_positive)
                .setNegativeButton(R.string.dialog_quit_cta_negative);
    }

    public static DialogBuilder reEngagementDealExpiredDialog() {
        return new AlertDialogBuilder("Re_Engagement_Deal_Expired_Dialog")
                .setMessage(R.string.re_engagement_deal_expired_dialog_text)
                .setPositiveButton(R.string.dialog_cta_ok);
    }

    /**
     * text must be a string resource id.
     */
    public static DialogBuilder requestPermissionDialog(int text) {
        return new AlertDialogBuilder("Request_Permission")
                .setTitle(R.string.dialog_request_permission_title)
                .setMessage(text)
                .setPositiveButton(R.string.dialog_request_permission_cta);
    }

    public static DialogBuilder secondTrialDialog() {
        return new AlertDialogBuilder("Second_Trial")
                .setTitle(R.string.dialog_second_opt_in_title)
                .setMessage(R.string.dialog_second_opt_in_text)
                .setPositiveButton(R.string.dialog_second_opt_in_cta);
    }

    public static DialogBuilder subscriptionOnHoldDialog() {
        return new AlertDialogBuilder("Subscription_On_Hold_Dialog")
                .setTitle(R.string.dialog_subscription_on_hold_title)
                .setMessage(R.string.dialog_subscription_on_hold_text)
                .setPositiveButton(R.string.dialog_subscription_on_hold_cta);
    }

    public static DialogBuilder serverLocationInfoDialog() {
        return new AlertDialogBuilder("Server_Location_Info_Dialog")
                .setTitle(R.string.screen_server_location_dialog_title)
                .setMessage(R.string.screen_server_location_dialog_text)
                .setPositiveButton(R.string.screen_server_location_dialog_got_it);
    }

    public static DialogBuilder serverLocationUpgradeDialog() {
        return new AlertDialogBuilder("Server_Location_Upgrade_Dialog")
                .setTitle(R.string.screen_server_location_dialog_title)
                .setMessage(R.string.screen_server_location_dialog_text)
                .setPositiveButton(R.string.screen_server_location_dialog_upgrade);
    }

    public static DialogBuilder autoProtectionDialog() {
        return new AlertDialogBuilder("Auto_Protection_Dialog")
                .setTitle(R.string.auto_protection_header)
                .setMessage(R.string.auto_protection_text)
                .setPositiveButton(R.string.screen_app_access_got_it);
    }

    public static DialogBuilder helpRequestErrorDialog() {
        return new AlertDialogBuilder("Help_Request_Error_Dialog")
                .setTitle(R.string.help_request_error_dialog_title)
                .setMessage(R.string.help_request_error_dialog_message)
                .setPositiveButton(R.string.dialog_cta_ok);
    }

    public static DialogBuilder errorDialog(String text) {
        return new AlertDialogBuilder("Error_Dialog")
                .setMessage(text)
                .setPositiveButton(R.string.dialog_cta_ok);
    }

    public static DialogBuilder rewardedCongratsDialog(String text) {
        return new AlertDialogBuilder("Rewarded_Congrats")
                .setTitle(R.string.time_wall_reward_dialog_title)
                .setMessage(text)
                .setPositiveButton(R.string.dialog_cta_ok);
    }

    public static DialogBuilder customDialog(String tag, @StringRes int title, @StringRes int text) {
        return new AlertDialogBuilder(tag)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.dialog_cta_ok);
    }
}
