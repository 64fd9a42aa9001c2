/*
 * Implements the ButterKnife Unbinder for the survey fragment. The constructor finds every bound
 * view in the inflated layout by id, assigns it to the fragment's fields, and gives each of the
 * five option circles a debouncing click listener that forwards to onSocialSelected. It keeps its
 * own reference to each circle so that unbind can detach those listeners after nulling the
 * fragment's fields. The constructor must run before the fragment reads any bound field, and
 * unbind works only once.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SurveyOptInFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null here marks the bindings as cleared.
     */
    private SurveyOptInFragment target;
    /**
     * The circles are kept here so unbind can remove their click listeners after the fragment's
     * own fields are nulled.
     */
    private View socialBgClickTarget;
    private View privacyBgClickTarget;
    private View torrentingBgClickTarget;
    private View streamingBgClickTarget;
    private View gamingBgClickTarget;

    /**
     * Must run on the UI thread; source is the inflated layout root and every lookup is required,
     * so a missing id fails construction with an exception that uses the given description.
     */
    @UiThread
    public SurveyOptInFragment_ViewBinding(final SurveyOptInFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        View view;
        // The description names both the field and the click method, for the error raised if this
        // id is absent.
        view = Utils.findRequiredView(source, hssb.android.free.app.R.id.survey_social_media_circle_bg_view, "field 'socialBgView' and method 'onSocialSelected'");
        target.socialBgView = view;
        socialBgClickTarget = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before passing the tapped
        // view to onSocialSelected, whose id picks the option.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSocialSelected(v);
            }
        });
        target.socialImageView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_social_media_image_view, "field 'socialImageView'", ImageView.class);
        target.socialTextView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_social_media_text_view, "field 'socialTextView'", TextView.class);
        view = Utils.findRequiredView(source, hssb.android.free.app.R.id.survey_privacy_circle_bg_view, "field 'privacyBgView' and method 'onSocialSelected'");
        target.privacyBgView = view;
        privacyBgClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSocialSelected(v);
            }
        });
        target.privacyImageView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_privacy_image_view, "field 'privacyImageView'", ImageView.class);
        target.privacyTextView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_privacy_text_view, "field 'privacyTextView'", TextView.class);
        view = Utils.findRequiredView(source, hssb.android.free.app.R.id.survey_speed_circle_bg_view, "field 'torrentingBgView' and method 'onSocialSelected'");
        target.torrentingBgView = view;
        torrentingBgClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSocialSelected(v);
            }
        });
        target.torrentingImageView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_speed_image_view, "field 'torrentingImageView'", ImageView.class);
        target.torrentingTextView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_speed_text_view, "field 'torrentingTextView'", TextView.class);
        view = Utils.findRequiredView(source, hssb.android.free.app.R.id.survey_streaming_circle_bg_view, "field 'streamingBgView' and method 'onSocialSelected'");
        target.streamingBgView = view;
        streamingBgClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSocialSelected(v);
            }
        });
        target.streamingImageView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_streaming_image_view, "field 'streamingImageView'", ImageView.class);
        target.streamingTextView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_streaming_text_view, "field 'streamingTextView'", TextView.class);
        view = Utils.findRequiredView(source, hssb.android.free.app.R.id.survey_gaming_circle_bg_view, "field 'gamingBgView' and method 'onSocialSelected'");
        target.gamingBgView = view;
        gamingBgClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSocialSelected(v);
            }
        });
        target.gamingImageView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_gaming_image_view, "field 'gamingImageView'", ImageView.class);
        target.gamingTextView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_gaming_text_view, "field 'gamingTextView'", TextView.class);
        // Bound last; showOptionsWhenLaidOut depends on this field turning null after unbind.
        target.surveyOptionsGroup = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.survey_options, "field 'surveyOptionsGroup'", Group.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException; clearing it next
        // makes any later call fail the same way.
        SurveyOptInFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields releases the views and lets the fragment's null check on
        // surveyOptionsGroup detect a destroyed view.
        target.scrollView = null;
        target.socialBgView = null;
        target.socialImageView = null;
        target.socialTextView = null;
        target.privacyBgView = null;
        target.privacyImageView = null;
        target.privacyTextView = null;
        target.torrentingBgView = null;
        target.torrentingImageView = null;
        target.torrentingTextView = null;
        target.streamingBgView = null;
        target.streamingImageView = null;
        target.streamingTextView = null;
        target.gamingBgView = null;
        target.gamingImageView = null;
        target.gamingTextView = null;
        target.surveyOptionsGroup = null;

        // Listeners are removed through the locally kept circle references, because the fragment's
        // copies were nulled above; this cuts the click path back into the fragment.
        socialBgClickTarget.setOnClickListener(null);
        socialBgClickTarget = null;
        privacyBgClickTarget.setOnClickListener(null);
        privacyBgClickTarget = null;
        torrentingBgClickTarget.setOnClickListener(null);
        torrentingBgClickTarget = null;
        streamingBgClickTarget.setOnClickListener(null);
        streamingBgClickTarget = null;
        gamingBgClickTarget.setOnClickListener(null);
        gamingBgClickTarget = null;
    }
}
