/*
 * Hosts the home screen: it inflates one layout, binds its views by id, and changes them when the
 * presenter calls the HomeScreenView methods. Those calls slide the app bar and promo area in and
 * out, and the connection layout is kept informed through its top and bottom insets. Other calls
 * show the time-wall panel, attach or detach panels inside connectionButtonContainer, lock and
 * unlock the navigation drawer, and fade the screen colors. The panelExpanded flag is shared by
 * the expand and collapse methods so that each one acts only on a real change. The connected
 * Lottie animation is loaded once and cached, then played each time getConnectionStateObservable
 * is subscribed. setupFragment must run before createPresenter, because getHomePresenter reads
 * screenComponent directly.
 */
package com.anchorfree.hotspotshield.ui.screens.home.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.AnimationAdapter;
import com.anchorfree.hotspotshield.common.CancelAwareAnimatorListener;
import com.anchorfree.hotspotshield.common.DimensionUtils;
import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tools.Duration;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.dialogs.appaccess.view.AppAccessFragment;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.screens.connection.di.ConnectionComponent;
import com.anchorfree.hotspotshield.ui.screens.connection.view.ConnectionLayout;
import com.anchorfree.hotspotshield.ui.screens.home.di.HomeSubcomponent;
import com.anchorfree.hotspotshield.ui.screens.home.presenter.HomeScreenPresenter;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.ServerLocationLayout;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class HomeScreenFragment extends BaseMvpFragment implements HomeScreenView {
    /**
     * Used as the log tag, and passed as the caller tag to the IntentUtils calls that open
     * settings screens.
     */
    private static final String TAG = "HomeScreenFragment";

    /**
     * Null until setupFragment runs; after that it keeps the first component it was given.
     */
    private HomeSubcomponent screenComponent;

    /**
     * Created once by loadConnectedAnimation and never reset, so views recreated later reuse the
     * same cached composition.
     */
    private Single<LottieComposition> connectionAnimation;
    /**
     * Set true when the panel expands and false when it collapses or the view is destroyed; the
     * expand and collapse methods return early when it already holds their target value.
     */
    private boolean panelExpanded = false;

    @BindView(R.id.timed_offer_banner)
    View timedOfferBanner;

    @BindView(R.id.re_engagement_banner)
    View reEngagementBanner;

    @BindView(R.id.upgrade_to_elite_banner)
    View upgradeToEliteBanner;

    @BindView(R.id.promo_banner_placement)
    View promoBannerPlacement;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Its image is placed by a matrix in centerOuterCircleImage, and playOuterCircleAnimation
     * shows and plays it.
     */
    @BindView(R.id.connected_outer_circle)
    LottieAnimationView connectedOuterCircle;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.app_bar_container)
    View appBarContainer;

    @BindView(R.id.toolbar_badge)
    TextView toolbarBadge;

    @BindView(R.id.toolbar_business_badge)
    View toolbarBusinessBadge;

    /**
     * Hidden, shown, detached from connectionButtonContainer and asked to show or hide its map,
     * depending on which view method runs.
     */
    @BindView(R.id.selected_server_location_container)
    ServerLocationLayout selectedServerLocationContainer;

    /**
     * Detached from connectionButtonContainer by showDisconnectDialog and put back by showHelp at
     * the index from getUserToolsIndex.
     */
    @BindView(R.id.user_tools_panel_container)
    View userToolsPanelContainer;

    @BindView(R.id.connection_button_container)
    ViewGroup connectionButtonContainer;

    @BindView(R.id.time_wall_container)
    View timeWall;

    @BindView(R.id.time_wall_upgrade_now_btn)
    Button upgradeNowButton;

    @BindView(R.id.time_wall_text)
    TextView timeWallText;

    @BindView(R.id.time_wall_timer)
    TextView timeWallTimer;

    @BindView(R.id.time_wall_progress)
    ProgressBar timeWallProgress;

    @BindView(R.id.main_footer_tos)
    TextView termsOfService;

    @BindView(R.id.selected_apps_list_container)
    View selectedAppsListContainer;

    @BindView(R.id.main_scroll_view)
    NestedScrollView scrollView;

    /**
     * Receives a top inset equal to the time-wall height while that panel shows, and a bottom
     * inset equal to the promo padding height.
     */
    @BindView(R.id.connect_btn_container)
    ConnectionLayout connectionLayout;

    /**
     * The layout height of this view is the single source of the connection layout's bottom inset;
     * it is set to 78 dp or 24 dp.
     */
    @BindView(R.id.upgrade_to_elite_banner_padding)
    View promoBannerPadding;

    @BindView(R.id.re_engagement_banner_title)
    TextView reEngagementBannerTitle;

    @BindView(R.id.re_engagement_banner_expiration_time)
    TextView reEngagementBannerExpirationTime;

    /**
     * onTimedOfferBannerClicked reads the tag stored under timed_offer_expiration_tag on this
     * view.
     */
    @BindView(R.id.offer_count_down_text_view)
    TextView timedOfferCountDown;

    @BindView(R.id.upgrade_to_elite_text_view)
    TextView upgradeToEliteTextView;

    @Override
    public MvpPresenter createPresenter() {
        // getHomePresenter reads screenComponent without initializing it, so setupFragment has to
        // have run before this call.
        return getHomePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AppCompatResources lets vector drawables load on older platform levels too.
        Drawable expirationTimerDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.expiration);
        // Puts the icon at the start (left) of the text and sizes it to its intrinsic bounds.
        timedOfferCountDown.setCompoundDrawablesWithIntrinsicBounds(expirationTimerDrawable, null, null, null);

        Drawable upgradeDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_star_white);
        upgradeToEliteTextView.setCompoundDrawablesWithIntrinsicBounds(upgradeDrawable, null, null, null);

        final DialogPresenter dialogPresenter = getDialogPresenter();
        // Each result from the dialog with this tag opens the system Wi-Fi settings, whatever the
        // result holds; the subscription is handed to addDisposable.
        addDisposable(
            dialogPresenter.observeResults("No_Network_Dialog")
                .subscribe(this::logNoNetwork)
        );
        // Any result from the time-skew dialog opens the system date settings.
        addDisposable(
            dialogPresenter.observeResults("Time_Skew_Error_Dialog")
                .subscribe(this::logTimeSkew)
        );

        // The layout listener is added here, before the composition is set, so the image is
        // centered from its first layout onward.
        setupOuterCircle();

        // Starts the load early so the composition is usually ready by the time the connected
        // animation has to play.
        loadConnectedAnimation();

        // The toggle, registered as a drawer listener, keeps the navigation icon in step with the
        // drawer's slide state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getMainActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Replaces the toggle's own click handling with onMenuButtonClicked, so each tap is
        // tracked and the lock mode is respected.
        toolbar.setNavigationOnClickListener(this::onMenuButtonClicked);
        // Called after the listener is added so the icon matches the drawer's current open or
        // closed state.
        toggle.syncState();

        // Seeds the bottom inset from the padding height set in the layout XML;
        // setTimedOfferVisible and setEliteBannerVisible update it later.
        connectionLayout.setBottomInset(promoBannerPadding.getLayoutParams().height);
    }

    /**
     * The result is ignored; the throws clause matches the consumer the subscription expects.
     */
    private void logNoNetwork(DialogResult res) throws Exception {
            IntentUtils.openWifiSettings(TAG, getContext());
    }

    private void logTimeSkew(DialogResult res) throws Exception {
            IntentUtils.openDateSettings(TAG, getContext());
    }

    /**
     * Tracks the tap and then toggles the start drawer. For example, after lockDrawer the mode is
     * LOCKED_CLOSED, so a hidden drawer stays closed. A visible drawer in LOCKED_OPEN mode skips
     * the close branch and falls into openDrawer.
     */
    private void onMenuButtonClicked(View view) {
        getTracker().trackEvent(new ButtonClickEvent("btn_menu"));
        if (drawerLayout.isEnabled()) {
            int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
            if (drawerLayout.isDrawerVisible(GravityCompat.START)
                && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                // drawer is open, so we'll close it
                drawerLayout.closeDrawer(GravityCompat.START);

            } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                // otherwise open it, unless it is locked closed
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag means that on a recreated view the first expand call takes effect,
        // while collapse calls are ignored until then.
        panelExpanded = false;
    }

    private void setupOuterCircle() {
        // Allows the view to use a drawing cache.
        connectedOuterCircle.setWillNotCacheDrawing(false);
        // Recenters on every layout change, because the translation depends on the view's current
        // width and height.
        connectedOuterCircle.addOnLayoutChangeListener((v, left, top, right, bottom,
                                                        oldLeft, oldTop, oldRight, oldBottom) ->
            centerOuterCircleImage(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        );

    }

    /**
     * Centers the drawable by translation, without scaling. For example, a 300 px wide view
     * holding a 200 px drawable gives imgLeft = round(100 * 0.5) = 50. The top is centered the
     * same way and then shifted down by connection_outer_circle_offset. The old bounds are not
     * used. The image matrix only affects drawing when the view's scale type is MATRIX.
     */
    private void centerOuterCircleImage(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
        ImageView img = (ImageView) v;

        Drawable drawable = connectedOuterCircle.getDrawable();
        // No drawable exists before a composition is set, so layouts before that point leave the
        // image unpositioned.
        if (drawable != null) {

            float outerCircleOffset = getResources().getDimension(R.dimen.connection_outer_circle_offset);

            int imgLeft = Math.round((connectedOuterCircle.getWidth() - drawable.getIntrinsicWidth()) * 0.5f);
            int imgTop = Math.round((connectedOuterCircle.getHeight() - drawable.getIntrinsicHeight()) * 0.5f
                    + outerCircleOffset);

            Matrix m = new Matrix();
            m.setTranslate(imgLeft, imgTop);
            img.setImageMatrix(m);
        }
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void loadConnectedAnimation() {
        // The load runs at most once per fragment instance, because the field survives
        // onDestroyView.
        if (connectionAnimation == null) {
            connectionAnimation = loadLottieComposition(getContext(), R.raw.lottie_04_connected_outer_circle);
            // The bare subscribe starts the load right away and fills the cache, so later
            // subscribers get the stored composition.
            connectionAnimation.subscribe();
        }
    }

    /**
     * This wraps Lottie's asynchronous raw-resource load in a single-value stream. Success goes to
     * the result listener and failure goes to the error path. Setup runs on a background
     * scheduler, results arrive on the main thread, and the final cache() caches the outcome for
     * replay.
     */
    private Single<LottieComposition> loadLottieComposition(final Context context, final int resId) {
        return Single.create((SingleOnSubscribe<LottieComposition>) e -> {
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromRawRes(context, resId)
                .addListener(e::onSuccess)
                .addFailureListener(e::onError);
            e.setCancellable(() -> {
                task.addListener(e::onSuccess);
                task.addFailureListener(e::onError);
            });
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
    }

    @Override
    protected void setupFragment() {
        // Lazy: the home component comes from the activity component, so the fragment must be
        // attached to the main activity when this runs.
        if (screenComponent == null) {
            screenComponent = getMainActivity().getActivityComponent()
                    .getHomeComponent();
        }
    }

    /**
     * Ensures the component exists before it is used, unlike getHomePresenter.
     */
    private HomeSubcomponent getComponent() {
        setupFragment();
        return screenComponent;
    }

    public void lockDrawer() {
        // Null check because the views may not be bound yet when the presenter calls this.
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void unlockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public ConnectionComponent getConnectionComponent() {
        return getComponent().connectionComponent();
    }

    /**
     * Relies on setupFragment having already set screenComponent.
     */
    public HomeScreenPresenter getHomePresenter() {
        return screenComponent.homeScreenComponent();
    }

    @Override
    public void setTimeWallVisible(boolean visible) {
        // The HTML terms text is parsed and set only the first time the panel is shown, while the
        // view is still empty; later calls reuse it.
        if (visible && termsOfService.getText().length() == 0) {
            termsOfService.setText(Html.fromHtml(getString(R.string.screen_connection_accept_tos)));
            // LinkMovementMethod makes the links in the parsed HTML clickable.
            termsOfService.setMovementMethod(LinkMovementMethod.getInstance());
        }
        termsOfService.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // While the time wall shows, the location container is GONE, which
            // setConnectionEnabled and setUserToolsVisible leave untouched because they only
            // switch between VISIBLE and INVISIBLE.
            selectedServerLocationContainer.setVisibility(View.GONE);
        } else {
            selectedServerLocationContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRateDialog() {
        // Detaches the location view from connectionButtonContainer whenever it has any parent;
        // showHelp then falls back to index 1 for the tools panel.
        if (selectedServerLocationContainer.getParent() != null) {
            connectionButtonContainer.removeView(selectedServerLocationContainer);
        }
    }

    @Override
    public void showHelp() {
        // Re-adds the panel only when it is detached, since adding a view that already has a
        // parent throws IllegalStateException.
        if (userToolsPanelContainer.getParent() == null) {
            connectionButtonContainer.addView(userToolsPanelContainer, getUserToolsIndex());
        }
    }

    /**
     * Returns the index of the location view, so the tools panel is inserted just before it. For
     * example, with children [button, location, apps] the loop stops at i = 1. If the location
     * view is not a child, the result stays 1.
     */
    private int getUserToolsIndex() {
        int userToolsIndex = 1;

        // position of the server location container, or 1 if it is missing
        for (int i = 0; i < connectionButtonContainer.getChildCount(); i++) {
            if(connectionButtonContainer.getChildAt(i) == selectedServerLocationContainer) {
                userToolsIndex = i;
                break;
            }
        }

        return userToolsIndex;
    }

    @OnClick
    public void onUpgradeNowButtonClicked() {
        // The source string is both the event detail and the argument to openUpgrade, so the
        // upgrade screen knows the tap came from the time-wall panel.
        ButtonClickEvent event = new ButtonClickEvent("btn_upgrade", "TimeWallPanel");
        getTracker().trackEvent(event);
        getMainActivity().openUpgrade("TimeWallPanel");
    }

    @Override
    public void showTimeWallTimer(Duration remaining, int percent) {
        Log2.debug(TAG, "showTimeWallTimer(" + remaining + ", " + percent + ")");
        // Order matters: the panel is made visible, which adjusts the inset, then restyled, then
        // filled with the new values.
        showTimeWallLayout();
        styleTimeWallRemaining();
        updateTimeWallTimer(remaining, percent);
    }

    @Override
    public void showCoolDownTime(Duration remaining, int percent) {
        Log2.debug(TAG, "showCoolDownTime(" + remaining + ", " + percent + ")");
        showTimeWallLayout();
        styleTimeWallCoolDown();
        updateTimeWallTimer(remaining, percent);
    }

    void updateTimeWallTimer(Duration duration, int percent) {
        // Locale.US keeps ASCII digits and zero padding. For example, 3 minutes and 7 seconds
        // prints "03:07"; minute values above 99 simply print more digits.
        timeWallTimer.setText(String.format(Locale.US, "%02d:%02d", duration.getMins(), duration.getSecs()));
        // percent is passed straight to the progress bar, so it is read against the bar's max.
        timeWallProgress.setProgress(percent);
    }

    @Override
    public void showUpgradeScreen() {
        Log2.debug(TAG, "hideTimeWallPanel");
        // Acts only when the panel is not already GONE, so the top inset is cleared once per hide.
        if (timeWall.getVisibility() != View.GONE) {
            connectionLayout.setTopInset(0);
            timeWall.setVisibility(View.GONE);
        }
    }

    private void showTimeWallLayout() {
        // The inset is added only on the GONE-to-VISIBLE change, which pairs with
        // showUpgradeScreen setting it back to 0.
        if (timeWall.getVisibility() == View.GONE) {
            // The dimension is in pixels; it is rounded because setTopInset takes an int.
            int timeWallDimension = Math.round(getResources().getDimension(R.dimen.time_wall_panel_height));
            connectionLayout.setTopInset(timeWallDimension);
        }
        timeWall.setVisibility(View.VISIBLE);
    }

    /**
     * Remaining-time style: light body text, a blue button and progress bar, and the panel
     * background color.
     */
    private void styleTimeWallRemaining() {
        int colorPrimary = ContextCompat.getColor(getContext(), R.color.hss_blue);
        timeWallText.setText(getContext().getText(R.string.time_wall_left_of_free_data));
        timeWallText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light_body));
        upgradeNowButton.setTextColor(colorPrimary);
        timeWall.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.time_wall_panel_background));
        tintTimeWallProgress(colorPrimary);
    }

    /**
     * Cool-down style: white text, button and progress on a red background.
     */
    private void styleTimeWallCoolDown() {
        int colorWhite = ContextCompat.getColor(getContext(), android.R.color.white);
        timeWallText.setText(getContext().getText(R.string.time_wall_until_free_data));
        timeWallText.setTextColor(colorWhite);
        upgradeNowButton.setTextColor(colorWhite);
        timeWall.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hss_red));
        tintTimeWallProgress(colorWhite);
    }

    private void tintTimeWallProgress(int progressColor) {
        // On API 21 and above, a tint list is used. Its single empty state set matches every
        // state, so the color applies whatever state the bar is in.
        if (Build.VERSION.SDK_INT >= 21) {
            timeWallProgress.setProgressTintList(new ColorStateList(
                    new int[][]{
                        new int[]{}
                    },
                    new int[]{
                        progressColor
                    }
            ));
        } else {
            // Older platforms have no progress tint, so the progress drawable is recolored with an
            // SRC_IN filter that keeps its shape and replaces its color.
            timeWallProgress.getProgressDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public Completable getConnectionStateObservable() {

        // defer reads connectionAnimation when someone subscribes, not when this method is called.
        // Each subscription plays the animation once the cached composition is available, without
        // loading it again.
        return Completable.defer(() ->
                    connectionAnimation.flatMapCompletable(this::playOuterCircleAnimation)
                );
    }

    private CompletableSource playOuterCircleAnimation(LottieComposition composition) throws Exception {
        // Completes when the Lottie animation ends. Disposing before then hides the view and
        // removes the listener, so listeners do not pile up over repeated plays.
        return Completable.create((CompletableOnSubscribe) emitter -> {

            CancelAwareAnimatorListener animationListener = new CancelAwareAnimatorListener() {
                @Override
                public void onEnd(Animator animation) {
                    emitter.onComplete();
                }
            };

            // The listener is attached before playAnimation so the end of a short animation cannot
            // be missed.
            connectedOuterCircle.addAnimatorListener(animationListener);
            connectedOuterCircle.setVisibility(View.VISIBLE);
            connectedOuterCircle.setComposition(composition);
            connectedOuterCircle.playAnimation();

            emitter.setCancellable(() -> {
                connectedOuterCircle.setVisibility(View.INVISIBLE);
                connectedOuterCircle.removeAnimatorListener(animationListener);
            });
        });
    }

    /**
     * With true, the app bar slides up and the promo area slides down, each by its own height over
     * 300 ms, and only if currently VISIBLE. With false, both are hidden at once. In both cases
     * the location view is hidden and the drawer locked closed.
     */
    @Override
    public void setConnectionEnabled(boolean enabled) {
        if (enabled) {
            // hide if visible
            if (appBarContainer.getVisibility() == View.VISIBLE) {
                // Ending at minus the bar's height moves it fully above its own top edge.
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -appBarContainer.getHeight());

                animation.setDuration(300);
                animation.setAnimationListener(new AnimationAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (appBarContainer != null) {
                            appBarContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (appBarContainer != null) {
                            appBarContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                // A view animation does not change visibility, so the final INVISIBLE state is set
                // first. onAnimationStart makes the bar visible while it slides, and
                // onAnimationEnd hides it again.
                appBarContainer.setVisibility(View.INVISIBLE);
                appBarContainer.startAnimation(animation);
            }
            if (promoBannerPlacement.getVisibility() == View.VISIBLE) {
                // A positive end offset equal to the height slides the promo area fully below its
                // own bottom edge.
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, promoBannerPlacement.getHeight());
                animation.setDuration(300);
                animation.setAnimationListener(new AnimationAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (promoBannerPlacement != null) {
                            promoBannerPlacement.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (promoBannerPlacement != null) {
                            promoBannerPlacement.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                promoBannerPlacement.setVisibility(View.INVISIBLE);
                promoBannerPlacement.startAnimation(animation);
            }
        } else {
            appBarContainer.setVisibility(View.INVISIBLE);
            if (promoBannerPlacement.getVisibility() == View.VISIBLE) {
                promoBannerPlacement.setVisibility(View.INVISIBLE);
            }
        }
        // Only VISIBLE is turned into INVISIBLE, so a GONE set by setTimeWallVisible stays GONE.
        if (selectedServerLocationContainer.getVisibility() == View.VISIBLE) {
            selectedServerLocationContainer.setVisibility(View.INVISIBLE);
        }
        lockDrawer();
    }

    /**
     * Reverses setConnectionEnabled: views that are INVISIBLE slide back from their off-screen
     * offset to 0 over 300 ms. No end listener is needed because VISIBLE is their final state.
     */
    @Override
    public void setUserToolsVisible(boolean visible) {
        if (visible) {
            // show if it's hidden
            if (appBarContainer.getVisibility() == View.INVISIBLE) {
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -appBarContainer.getHeight(), 0.0f);
                animation.setDuration(300);
                animation.setAnimationListener(new AnimationAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (toolbar != null) {
                            appBarContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });

                appBarContainer.startAnimation(animation);
            }
            if (promoBannerPlacement.getVisibility() == View.INVISIBLE) {
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, promoBannerPlacement.getHeight(), 0.0f);
                animation.setDuration(300);
                animation.setAnimationListener(new AnimationAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (promoBannerPlacement != null) {
                            promoBannerPlacement.setVisibility(View.VISIBLE);
                        }
                    }
                });

                promoBannerPlacement.startAnimation(animation);
            }
        } else {
            appBarContainer.setVisibility(View.VISIBLE);
            if (promoBannerPlacement.getVisibility() == View.INVISIBLE) {
                promoBannerPlacement.setVisibility(View.VISIBLE);
            }
        }

        // Only INVISIBLE is restored, so a location view hidden as GONE by the time wall stays
        // hidden.
        if (selectedServerLocationContainer.getVisibility() == View.INVISIBLE) {
            selectedServerLocationContainer.setVisibility(View.VISIBLE);
        }
        unlockDrawer();
    }

    @Override
    public void showDisconnectDialog() {
        // Detaches the tools panel if it has a parent; showHelp is the call that reattaches it.
        if (userToolsPanelContainer.getParent() != null) {
            connectionButtonContainer.removeView(userToolsPanelContainer);
        }
    }

    @Override
    public void showLoadingState() {
        getMainActivity().showSubscriptionOnHold();
    }

    @OnClick
    void onUpgradeToEliteBannerClicked() {
        // The class's simple name serves as the source tag for both tracking and the upgrade
        // screen.
        ButtonClickEvent event = new ButtonClickEvent("btn_upgrade", HomeScreenFragment.class.getSimpleName());
        getTracker().trackEvent(event);
        getMainActivity().openUpgrade(HomeScreenFragment.class.getSimpleName());
    }

    @OnClick
    void onReEngagementBuyButtonClicked() {
        ButtonClickEvent event = new ButtonClickEvent("btn_re_engagement_discount_buy", HomeScreenFragment.class.getSimpleName());
        getTracker().trackEvent(event);
        getMainActivity().openUpgrade(HomeScreenFragment.class.getSimpleName());
    }

    @OnClick
    void onTimedOfferBannerClicked() {
        ButtonClickEvent event = new ButtonClickEvent("btn_timed_trial_offer_buy", HomeScreenFragment.class.getSimpleName());
        // The tag must be set before a click, because toString is called on it directly.
        event.setDetail(timedOfferCountDown.getTag(R.id.timed_offer_expiration_tag).toString());
        getTracker().trackEvent(event);
        getMainActivity().openUpgrade(HomeScreenFragment.class.getSimpleName());
    }

    @OnClick
    public void helpClicked() {
        getMainActivity().showHelpSections(HomeScreenFragment.class.getSimpleName());
        getTracker().trackEvent(new ButtonClickEvent("btn_help", HomeScreenFragment.class.getSimpleName()));
    }

    @OnClick
    public void tosClicked() {
        // The terms URL comes from app preferences reached through the application component.
        String termOfServiceUrl = HssApp.from(getContext().getApplicationContext())
                .getAppComponent().getAppPreferences().getTosUrl();
        getMainActivity().openUrl(termOfServiceUrl, HomeScreenFragment.class.getSimpleName());
        ButtonClickEvent event = new ButtonClickEvent("btn_tos").setCategory(HomeScreenFragment.class.getSimpleName());
        getTracker().trackEvent(event);
    }

    @Override
    public void setSelectedLocation(String serverLocation) {
        // Always opens the app access dialog with opened set to false, passing the location as its
        // source argument.
        openAppAccessDialog(serverLocation, false);
    }

    public void openAppAccessDialog(String serverLocation, boolean opened) {
        // The child fragment fades in over drawer_layout, and a fade-out plays when it leaves or
        // is popped. No animation plays for the screen coming back on pop. Adding it to the back
        // stack lets Back remove it.
        BaseMvpFragment appAccessFragment = AppAccessFragment.newInstance(opened);
        appAccessFragment.setSourceArgument(serverLocation);
        Preconditions.requireNonNull(getChildFragmentManager())
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, R.anim.fade_out)
                .add(R.id.drawer_layout, appAccessFragment)
                .addToBackStack(null)
                .commit();
    }

    private boolean isDrawerOpen() {
        // Null-safe, and only the start drawer is checked.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Collapses the expanded panel and does nothing unless panelExpanded is true. visible only
     * decides whether the 800 ms combined bounds, fade and slide transition runs. The map, the
     * tools panel and the apps list are then hidden, and the connection layout switches to offset
     * margins.
     */
    @Override
    public void setPromoBannerVisible(boolean visible) {
        if (!panelExpanded) {
            return;
        }
        if (visible) {
            TransitionSet transitionSet = new TransitionSet();
            ChangeBounds transition = new ChangeBounds();
            transition.setInterpolator(new AccelerateInterpolator());
            transitionSet
                    .setOrdering(TransitionSet.ORDERING_TOGETHER).setDuration(800).addTransition(transition)
                    .addTransition(new Fade())
                    .addTransition(new Slide());
            // The delayed transition must begin before the views change so it captures their start
            // state.
            TransitionManager.beginDelayedTransition(scrollView, transitionSet);
        }
        connectionLayout.requestLayout();
        selectedServerLocationContainer.hideMap();
        userToolsPanelContainer.setVisibility(View.GONE);
        selectedAppsListContainer.setVisibility(View.GONE);
        if (connectionLayout != null) {
            connectionLayout.setOffsetMargins();
        }
        panelExpanded = false;
    }

    /**
     * Mirror of the collapse: it runs only while collapsed, shows the map, the tools panel and the
     * apps list, switches to padding margins and sets panelExpanded. A decelerating interpolator
     * is used here, where the collapse uses an accelerating one.
     */
    @Override
    public void setReEngagementBannerVisible(boolean visible) {
        if (panelExpanded) {
            return;
        }
        if (visible) {
            TransitionSet transitionSet = new TransitionSet();
            ChangeBounds transition = new ChangeBounds();
            transition.setInterpolator(new DecelerateInterpolator());
            transitionSet
                    .setOrdering(TransitionSet.ORDERING_TOGETHER).setDuration(800).addTransition(transition)
                    .addTransition(new Fade())
                    .addTransition(new Slide());
            TransitionManager.beginDelayedTransition(scrollView, transitionSet);
        }
        connectionLayout.requestLayout();
        selectedServerLocationContainer.showMap();
        userToolsPanelContainer.setVisibility(View.VISIBLE);
        selectedAppsListContainer.setVisibility(View.VISIBLE);
        if (connectionLayout != null) {
            connectionLayout.setPaddingMargins();
        }
        panelExpanded = true;
    }

    @Override
    public void setTimedOfferVisible(boolean visible) {
        // The promo area and its padding change together. The padding height, 78 dp when the promo
        // shows and 24 dp otherwise, is converted to pixels and then passed on as the bottom
        // inset.
        promoBannerPlacement.setVisibility(visible ? View.VISIBLE : View.GONE);
        promoBannerPadding.getLayoutParams().height =
            DimensionUtils.dpToPx(getResources(), visible ? 78f : 24f);
        connectionLayout.setBottomInset(promoBannerPadding.getLayoutParams().height);

    }

    @Override
    public void emitLifecycle(int discountRes) {
        // Shows only the re-engagement banner of the three, with a title built from the discount
        // string resource.
        upgradeToEliteBanner.setVisibility(View.GONE);
        timedOfferBanner.setVisibility(View.GONE);
        reEngagementBanner.setVisibility(View.VISIBLE);
        reEngagementBannerTitle.setText(getString(R.string.re_engagement_upgrade_to_get_x_off, getString(discountRes)));
    }

    @Override
    public void showTimeWallTime(int hh, int mm, int ss) {
        // Values are inserted without zero padding; for example, 1, 5 and 9 become "1", "5" and
        // "9" in the label format.
        reEngagementBannerExpirationTime.setText(
                getString(R.string.re_engagement_expiration_label_format,
                        String.valueOf(hh),
                        String.valueOf(mm),
                        String.valueOf(ss))
        );
    }

    @Override
    public void hideLoadingState() {
        // Hiding the re-engagement banner can free the slot for the upgrade banner, so the
        // visibility rule is checked again.
        reEngagementBanner.setVisibility(View.GONE);
        updateUpgradeBannerVisibility();
    }

    void updateUpgradeBannerVisibility() {
        // The upgrade banner shows only when neither the re-engagement nor the timed-offer banner
        // is VISIBLE; for example, with both GONE it becomes VISIBLE.
        this.upgradeToEliteBanner.setVisibility(
                reEngagementBanner.getVisibility() != View.VISIBLE && this.timedOfferBanner.getVisibility() != View.VISIBLE
                        ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public void showServerLocation(String locationName, int locationColorRes, boolean animated) {
        if (animated) {
            androidx.transition.TransitionManager.beginDelayedTransition(drawerLayout);
        }
        toolbarBadge.setVisibility(!locationName.isEmpty() ? View.VISIBLE : View.GONE);
        toolbarBusinessBadge.setVisibility(View.GONE);

        toolbarBadge.setText(locationName);
        int color = ContextCompat.getColor(getContext(), locationColorRes);
        toolbarBadge.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        animateBackgroundColor(false);
    }

    @Override
    public void setEliteBannerVisible(boolean visible) {
        // Switches to the business look: the business badge replaces the location badge, the promo
        // area is removed and its padding reset to 24 dp. visible decides whether the colors fade
        // over 1300 ms or are set at once.
        if (visible) {
            androidx.transition.TransitionManager.beginDelayedTransition(scrollView);
        }
        toolbarBusinessBadge.setVisibility(View.VISIBLE);
        toolbarBadge.setVisibility(View.GONE);

        promoBannerPlacement.setVisibility(View.GONE);
        promoBannerPadding.getLayoutParams().height = DimensionUtils.dpToPx(getResources(), 24f);
        connectionLayout.setBottomInset(promoBannerPadding.getLayoutParams().height);

        if (visible) {
            animateBackgroundColor(true);
        } else {
            int eliteBackground = ContextCompat.getColor(getContext(), R.color.bg_business);
            Window window = getMainActivity().getWindow();
            drawerLayout.setBackgroundColor(eliteBackground);
            toolbar.setBackgroundColor(eliteBackground);
            // The status and navigation bar colors can be set only from API 21.
            if (window != null && Build.VERSION.SDK_INT >= 21) {
                window.setNavigationBarColor(eliteBackground);
                window.setStatusBarColor(eliteBackground);
            }
        }
    }

    private void animateBackgroundColor(boolean elite) {
        // The drawer background must be a ColorDrawable for this cast. The current color is read
        // back so the fade starts from what is on screen.
        int colorFrom = ((ColorDrawable) drawerLayout.getBackground()).getColor();
        int colorTo = ContextCompat.getColor(getContext(), elite ? R.color.bg_business : R.color.bg_primary);

        // When the color is already the target, no animator starts.
        if (colorFrom != colorTo) {
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            Window window = null;
            // The window is fetched only where its bar colors can be set.
            if (Build.VERSION.SDK_INT >= 21) {
                window = getMainActivity().getWindow();
            }
            // Copied into an effectively final local so the listener lambda can capture it.
            Window finalWindow = window;
            colorAnimation.setDuration(1300);
            colorAnimation.addUpdateListener(valueAnimator ->
                    applyAnimatedBackground(finalWindow, colorTo, valueAnimator)
            );
            colorAnimation.start();
        }
    }

    private void applyAnimatedBackground(Window finalWindow, int colorTo, ValueAnimator valueAnimator) {
        // On each frame the drawer and toolbar get the interpolated color, while the status and
        // navigation bars are set straight to the target color.
        Integer overlayColor = (Integer) valueAnimator.getAnimatedValue();
        drawerLayout.setBackgroundColor(overlayColor);
        toolbar.setBackgroundColor(overlayColor);
        if (finalWindow != null && Build.VERSION.SDK_INT >= 21) {
            finalWindow.setNavigationBarColor(colorTo);
            finalWindow.setStatusBarColor(colorTo);
        }
    }

    @Override
    public String getScreenName() {
        // Fixed name for this screen, matching TAG.
        return "HomeScreenFragment";
    }
}
