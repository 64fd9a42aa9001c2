/*
 * Shows a survey screen with five use-case options that appear through staggered circular reveals;
 * a tap on one swaps the scroll view's content for a result scene that offers a trial, sign-in or
 * close. After the view is created, a 300 ms delayed post makes the options group visible and, on
 * its next pre-draw, starts the reveal animators built for each option from its background circle,
 * icon and label. A tap on a circle is tracked, then showSelectionResult inflates the result
 * layout, fills it for that option and moves to it with shared transition names. The presenter
 * comes from the component built in setupFragment. showCloseButton and hideCloseButton only set a
 * flag that the result scene reads when it is built, and back-key releases and the result buttons
 * go to the presenter along with tracking events.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.clicks.SafeClickListener;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.billing.BaseBillingView;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.screens.optin.di.OptInComponent;
import com.anchorfree.hotspotshield.ui.screens.optin.di.OptInComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.optin.presenter.OptInPresenter;
import androidx.transition.AutoTransition;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class SurveyOptInFragment extends BaseBillingView<SurveyOptInView, OptInPresenter> implements SurveyOptInView {

    /**
     * Used as the log tag, as the screen name on tracking events, as the key passed to hideDialog
     * and as the value getScreenName returns.
     */
    private static final String SCREEN_NAME = "SurveyOptInFragment";

    @BindView(R.id.scrollView) ScrollView scrollView;

    @BindView(R.id.survey_social_media_circle_bg_view) View socialBgView;
    @BindView(R.id.survey_social_media_image_view) ImageView socialImageView;
    @BindView(R.id.survey_social_media_text_view) TextView socialTextView;

    @BindView(R.id.survey_privacy_circle_bg_view) View privacyBgView;
    @BindView(R.id.survey_privacy_image_view) ImageView privacyImageView;
    @BindView(R.id.survey_privacy_text_view) TextView privacyTextView;

    @BindView(R.id.survey_speed_circle_bg_view) View torrentingBgView;
    @BindView(R.id.survey_speed_image_view) ImageView torrentingImageView;
    @BindView(R.id.survey_speed_text_view) TextView torrentingTextView;

    @BindView(R.id.survey_streaming_circle_bg_view) View streamingBgView;
    @BindView(R.id.survey_streaming_image_view) ImageView streamingImageView;
    @BindView(R.id.survey_streaming_text_view) TextView streamingTextView;

    @BindView(R.id.survey_gaming_circle_bg_view) View gamingBgView;
    @BindView(R.id.survey_gaming_image_view) ImageView gamingImageView;
    @BindView(R.id.survey_gaming_text_view) TextView gamingTextView;

    /**
     * Wraps the five options and stays hidden until the delayed post from onViewCreated makes it
     * visible.
     */
    @BindView(R.id.survey_options) Group surveyOptionsGroup;

    /**
     * Defaults to false, so the result's close button is invisible unless showCloseButton ran
     * before an option was tapped; a later change does not touch a result scene already built.
     */
    private boolean closeButtonVisible;

    /**
     * Assigned in setupFragment; createOptInPresenter dereferences it, so it must be set before
     * the presenter is created.
     */
    private OptInComponent component;

    @Nullable
    @Override
    public OptInPresenter createPresenter() {
        return createOptInPresenter();
    }

    public OptInPresenter createOptInPresenter() {
        return component.getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_survay_opt_in, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The options appear 300 ms after view creation; the posted callback can outlive the view,
        // which is why showOptionsWhenLaidOut checks the group for null.
        surveyOptionsGroup.postDelayed(this::showOptionsWhenLaidOut, 300);

        // The root view has to be focusable and focused to get key events through its
        // OnKeyListener, which is how the back key is caught here.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> handleKeyEvent(v, keyCode, event));
    }

    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        // Only the back key's release is handled: it is consumed and treated as continue, while
        // the press and every other key return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            presenter.onContinueClicked();
            return true;
        } else {
            return false;
        }
    }

    private void showOptionsWhenLaidOut() {
        // Unbinding nulls the bound views, so a post that fires after the view is destroyed does
        // nothing.
        if (surveyOptionsGroup == null) {
            return;
        }
        surveyOptionsGroup.setVisibility(View.VISIBLE);
        // Pre-draw comes after layout, so the circles have real widths and heights for the reveal
        // centers and radius.
        surveyOptionsGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                playEntranceAnimations();
                surveyOptionsGroup.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this frame, so the options are not drawn once fully
                // visible before the animators hide them; removing the listener first keeps the
                // entrance from replaying on later frames.
                return false;
            }
        });
    }

    private void playEntranceAnimations() {
        List<Animator> animations = new ArrayList<>(5);
        int animationsDelay = 0;

        animations.add(createRevealAnimator(privacyBgView, privacyImageView, privacyTextView));
        animations.add(createRevealAnimator(torrentingBgView, torrentingImageView, torrentingTextView));
        animations.add(createRevealAnimator(streamingBgView, streamingImageView, streamingTextView));
        animations.add(createRevealAnimator(gamingBgView, gamingImageView, gamingTextView));
        animations.add(createRevealAnimator(socialBgView, socialImageView, socialTextView));

        // Start delays go up by 100 ms in list order: privacy 0, torrenting 100, streaming 200,
        // gaming 300, social 400, so with the 500 ms duration the last reveal ends at 900 ms.
        for (Animator animation : animations) {
            animation.setStartDelay(animationsDelay);
            animationsDelay += 100;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        // AnimatorSet.setDuration applies 500 ms to every child, including the animators nested in
        // each option's set, overriding their own durations.
        animatorSet.setDuration(500L);
        animatorSet.start();
    }

    /**
     * Expects the background circle first and then the views revealed with it, and returns a set
     * that plays one animator per view together. The radius is the circle's larger side: a 120 x
     * 100 circle gives center (60, 50) and radius 120, which reaches past its corners about 78 px
     * away.
     */
    private Animator createRevealAnimator(@NonNull View... views) {
        final View bg = views[0];
        final int centerX = bg.getWidth() / 2;
        final int centerY = bg.getHeight() / 2;
        float minRadius = 0f;
        float maxRadius = Math.max(bg.getWidth(), bg.getHeight());

        List<Animator> animators = new ArrayList<>(views.length);

        for (final View view : views) {
            Animator anim;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reveal every view from the center of the background circle
                int x = centerX - (view.getLeft() - bg.getLeft());
                // getLeft and getTop are parent-relative, so subtracting a view's offset from the
                // circle moves the circle's center into that view's own coordinates; an icon 30 px
                // right of the circle's left edge gets x = 60 - 30 = 30.
                int y = centerY - (view.getTop() - bg.getTop());
                anim = ViewAnimationUtils.createCircularReveal(view, x, y, minRadius, maxRadius);
            } else {
                anim = ObjectAnimator.ofFloat(bg, View.ALPHA, 1.0f);
            }
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log2.debug(SCREEN_NAME, "onAnimationStart");
                    view.setVisibility(View.VISIBLE);
                }
            });
            animators.add(anim);
            // Hidden now and made visible in onAnimationStart, so each option stays hidden through
            // its start delay.
            view.setVisibility(View.INVISIBLE);
        }

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * Bound to all five option circles; the tapped view's id picks both the tracking action name
     * and the result content.
     */
    @OnClick({
            R.id.survey_social_media_circle_bg_view,
            R.id.survey_privacy_circle_bg_view,
            R.id.survey_speed_circle_bg_view,
            R.id.survey_streaming_circle_bg_view,
            R.id.survey_gaming_circle_bg_view
    })
    void onSocialSelected(View view) {
        int selectedId = view.getId();
        getTracker().trackEvent(new ButtonClickEvent(buttonActionName(selectedId)));
        showSelectionResult(selectedId);
    }

    /**
     * Maps each option circle id to its tracking action name; any other id throws
     * IllegalArgumentException, as the switch in showSelectionResult also does.
     */
    private String buttonActionName(int id) {
        switch (id) {
            case R.id.survey_social_media_circle_bg_view:
                return "btn_use_case_social_media";
            case R.id.survey_privacy_circle_bg_view:
                return "btn_use_case_privacy";
            case R.id.survey_speed_circle_bg_view:
                return "btn_use_case_speed";
            case R.id.survey_streaming_circle_bg_view:
                return "btn_use_case_stream";
            case R.id.survey_gaming_circle_bg_view:
                return "btn_use_case_gaming";
            default:
                throw new IllegalArgumentException("Unknown button id:" + id);
        }
    }

    private void showSelectionResult(@IdRes int id) {
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the fade-out, the name-targeted
        // transition, the bounds change and the fade-in all run at the same time over 200 ms.
        TransitionSet transition = new TransitionSet();
        // The "image_view" and "text_view" target names must match the transition names set
        // below.
        transition.setOrdering(0)
                .addTransition(new Fade(Fade.OUT).setDuration(200L))
                .addTransition(new AutoTransition().setOrdering(0).addTarget("image_view").addTarget("text_view").setDuration(200L))
                .addTransition(new ChangeBounds().setDuration(200L))
                .addTransition(new Fade(Fade.IN).setDuration(200L));

        // Inflated with scrollView only for layout params and not attached; the Scene below puts
        // it in place of scrollView's current content.
        final View root = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_survay_opt_in_selection_result, scrollView, false);

        final ImageView imageView = root.findViewById(R.id.image_view);
        final TextView titleTextView = root.findViewById(R.id.title_text_view);
        final TextView textView = root.findViewById(R.id.text_view);
        final TextView footerTextView = root.findViewById(R.id.footerTextView);
        final String footerText = getString(R.string.screen_optin_footer);
        root.findViewById(R.id.opt_in_1_cta).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onStartTrialClicked();
            }
        });
        root.findViewById(R.id.opt_in_1_sign_in_btn).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onSignInClicked();
            }
        });

        final View closeView = root.findViewById(R.id.opt_in_1_close_btn);
        // INVISIBLE keeps the close button's space in the layout; the flag is read only here, when
        // the scene is built.
        closeView.setVisibility(closeButtonVisible ? View.VISIBLE : View.INVISIBLE);
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onCloseClicked();
            }
        });

        // fromHtml turns the footer string's markup into styled text, and LinkMovementMethod makes
        // any links in it respond to taps.
        footerTextView.setText(Html.fromHtml(footerText));
        footerTextView.setMovementMethod(LinkMovementMethod.getInstance());

        final ImageView selectedImageView;
        final TextView selectedTextView;
        // Picks the tapped option's icon and label as the transition sources and fills the result
        // with that option's image, title and subtitle; the cases match the ids in
        // buttonActionName.
        switch (id) {
            case R.id.survey_social_media_circle_bg_view:
                selectedImageView = socialImageView;
                selectedTextView = socialTextView;
                imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.survey_opt_in_social_media_270));
                titleTextView.setText(R.string.survey_result_social_media_title);
                textView.setText(R.string.survey_result_social_media_subtitle);
                break;
            case R.id.survey_privacy_circle_bg_view:
                selectedImageView = privacyImageView;
                selectedTextView = privacyTextView;
                imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.survey_opt_in_anonymous_270));
                titleTextView.setText(R.string.survey_result_privacy_title);
                textView.setText(R.string.survey_result_privacy_subtitle);
                break;
            case R.id.survey_speed_circle_bg_view:
                selectedImageView = torrentingImageView;
                selectedTextView = torrentingTextView;
                imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.survey_opt_in_speed_270));
                titleTextView.setText(R.string.survey_result_torrenting_title);
                textView.setText(R.string.survey_result_torrenting_subtitle);
                break;
            case R.id.survey_streaming_circle_bg_view:
                selectedImageView = streamingImageView;
                selectedTextView = streamingTextView;
                imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.survey_opt_in_streaming_270));
                titleTextView.setText(R.string.survey_result_streaming_title);
                textView.setText(R.string.survey_result_streaming_subtitle);
                break;
            case R.id.survey_gaming_circle_bg_view:
                selectedImageView = gamingImageView;
                selectedTextView = gamingTextView;
                imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.survey_opt_in_gaming_270));
                titleTextView.setText(R.string.survey_result_gaming_title);
                textView.setText(R.string.survey_result_gaming_subtitle);
                break;
            default:
                throw new IllegalArgumentException("Unknown button id:" + id);
        }

        // Shared transition names link the selected option to the result screen
        ViewCompat.setTransitionName(imageView, "image_view");
        // Scene transitions pair views that have equal names in the old and new content, so the
        // tapped option's icon animates into the result image and its label into the subtitle
        // text.
        ViewCompat.setTransitionName(selectedImageView, "image_view");
        ViewCompat.setTransitionName(titleTextView, "text_view");
        ViewCompat.setTransitionName(selectedTextView, "text_view");

        // Replaces scrollView's children with root and runs the transition set, so the option
        // views leave the hierarchy.
        TransitionManager.go(new Scene(scrollView, root), transition);

        // Records the result scene as its own view event, under a name separate from this
        // screen's.
        getTracker().trackEvent(new UiViewEvent("SurveyOptInSelectionResultFragment", SCREEN_NAME));
    }

    @Override
    protected void setupFragment() {
        // Builds the injection component from a billing module bound to this fragment and the
        // app-wide component; the presenter is later read from it.
        component = OptInComponentImpl.builder()
                .billingModule(new FragmentBillingModule(this, this))
                .appModule(HssApp.from(getContext()).getAppComponent())
                .build();
    }

    /**
     * Tracks the sign-in tap with this screen's name, then calls the presenter's onCancel.
     */
    public void onSignInClicked() {
        final ButtonClickEvent event = new ButtonClickEvent("btn_sign_in");
        event.setScreenName(SCREEN_NAME);
        getTracker().trackEvent(event);
        presenter.onCancel();
    }

    /**
     * Tracks the start-trial tap with this screen's name, then asks the presenter to start the
     * trial.
     */
    public void onStartTrialClicked() {
        final ButtonClickEvent event = new ButtonClickEvent("btn_start_trial");
        event.setScreenName(SCREEN_NAME);
        getTracker().trackEvent(event);
        presenter.startTrial();
    }

    @Override
    public void onCloseClicked() {
        presenter.onResume();
        final ButtonClickEvent event = new ButtonClickEvent("btn_close");
        event.setScreenName(SCREEN_NAME);
        getTracker().trackEvent(event);

        // getFragmentManager returns null while the fragment is not attached, and then the pop is
        // skipped; otherwise the top back-stack entry is popped.
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void showProgress() {
        // Progress is shown by the hosting main activity, not by this fragment's views.
        getMainActivity().showProgress();
    }

    @Override
    public void showNextScreen() {
        getDialogPresenter().showDialog(Dialogs.billingNotSupportedDialog());
    }

    @Override
    public void hideCloseButton() {
        // Only records the choice; it takes effect when the next result scene is built.
        this.closeButtonVisible = false;
    }

    @Override
    public void showCloseButton() {
        this.closeButtonVisible = true;
    }

    @Override
    public void hideDialog() {
        getMainActivity().hideDialog(SCREEN_NAME);
    }

    @Override
    public void goToHomeScreen() {
        // ACTION_MAIN with CATEGORY_HOME opens the device's home screen and sends the app to the
        // background.
        startActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME));
    }

    @Override
    public String getScreenName() {
        return SCREEN_NAME;
    }
}
