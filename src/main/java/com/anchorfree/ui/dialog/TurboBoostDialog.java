/*
 * Shows a purchase dialog that animates a comparison of normal and turbo speeds, but only when
 * turbo beats normal by more than a configured percentage. onCreate reads the speeds and the two
 * SKU strings from the Intent that newIntent builds, and computes the gain with computeIncrease.
 * If the gain is not above the threshold, the activity finishes at once. Otherwise the variant
 * from TurboConfig decides whether showButtons runs immediately or waits for a start-button tap.
 * showButtons drives a long chain of animations, each step started from the previous step's end
 * listener or a delayed handler post, while onClick tracks events and launches purchases; the
 * speeds live in static fields that onDestroy zeroes.
 */
package com.anchorfree.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.anchorfree.ui.AFBillingActivity;
import com.anchorfree.ui.custom.ArcView;

import java.util.Locale;

import hssb.android.free.app.R;
import unnamed.AppUtils;
import unnamed.ArcAnimation;
import unnamed.DeviceUtils;
import unnamed.TurboConfig;

public class TurboBoostDialog extends AFBillingActivity implements View.OnClickListener
{
    /**
     * TAG is also the tracker category for every event here and the prefix of the name
     * getScreenName returns.
     */
    public static final String TAG = TurboBoostDialog.class.getSimpleName();

    /**
     * Percentage gain of turbo over normal from the latest onCreate. It is static so
     * getSpeedIncrease can read it without an instance, and onDestroy resets it to zero.
     */
    static float speedIncrease;
    /**
     * The speeds come from the launching Intent. They are static and shared by every instance,
     * read later by the animation callbacks in showButtons and zeroed in onDestroy.
     */
    static float normalSpeed;
    static float turboSpeed;
    /**
     * Percentage threshold copied from TurboConfig when the class is initialised.
     * isBoostWorthwhile compares against this copy, while onCreate reads config.threshold from the
     * instance it fetches at creation.
     */
    private static int threshold;
    /**
     * Fallback SKU strings, used when the Intent carries no btn_action_1 or btn_action_2 extra.
     */
    private static String defaultAction1;
    private static String defaultAction2;

    /**
     * The arcs animate strictly in order inside showButtons: baseline first, then normal, then
     * turbo.
     */
    private ArcView baselineArc, normalArc;
    ArcView turboArc;
    ImageView rocketImage;
    private TextView testText;
    /**
     * speedCounter is the single large number that counts up to each speed in turn; its value is
     * then handed off to normalSpeedView or turboSpeedView.
     */
    TextView speedCounter, speedCounterLabel;
    TextView normalSpeedLabel, turboSpeedLabel;
    TextView normalSpeedRateLabel, turboSpeedRateLabel, percentageView;
    TextView normalSpeedView, turboSpeedView;
    private Button startButton;

    /**
     * One AccelerateDecelerateInterpolator shared by all animations in showButtons. It is assigned
     * in onCreate only when the dialog stays open.
     */
    Interpolator interpolator;

    static
    {
        // Runs once per class load, so later reassignment of the TurboConfig singleton's fields
        // does not reach these static copies.
        TurboConfig config = TurboConfig.getInstance();
        threshold = config.threshold;

        defaultAction1 = config.defaultAction1;
        defaultAction2 = config.defaultAction2;
    }

    /**
     * Instance reference to TurboConfig, fetched at the start of onCreate; until then it is null,
     * which getScreenName checks.
     */
    TurboConfig config;

    @Override
    protected final boolean isDialog()
    {
        return true;
    }

    @Override
    protected final boolean shouldShowUpsell()
    {
        return false;
    }

    /**
     * No messages are processed here; within this class the inherited handler is only used to post
     * delayed runnables in showButtons.
     */
    @Override
    protected final void handleMessage(Message msg)
    {
    }

    /**
     * Example: with use_split true and config.variant 1, the name is TurboBoostDialog_1. Without
     * the flag, or before onCreate sets config, it is TurboBoostDialog_0. Unlike onCreate's
     * switch, a debug source alone does not change the name.
     */
    @Override
    public final String getScreenName()
    {
        if (extras.getBoolean("use_split", false) && null != config)
        {
            return TAG.concat("_").concat(String.valueOf(config.variant));
        }

        return TAG.concat("_0");
    }

    /**
     * Returns the percentage by which turbo exceeds normal. Example: normal 4 and turbo 6 give (6
     * - 4) / 4 * 100 = 50. A turbo below normal gives a negative value, and a normal of zero or
     * less gives 0 instead of dividing by it.
     */
    private static float computeIncrease(float normal, float turbo)
    {
        final float increase;

        new StringBuilder("a = ").append(normal).append(", b = ").append(turbo);

        if (normal > 0)
        {
            increase = (turbo - normal) / normal * 100.0f;
        }
        else
        {
            increase = 0.0F;
        }
        return increase;
    }

    /**
     * Returns false regardless of config, as does isLegacyVariant below.
     */
    public static boolean isVariantEnabled()
    {
        return false;
    }

    public static boolean isLegacyVariant()
    {
        return false;
    }

    /**
     * Lets callers check, before building the Intent, whether onCreate would keep the dialog open;
     * it uses the same computeIncrease test but against the static threshold copy. Example: normal
     * 4 and turbo 6 give 50, which is true for a threshold of 30 and false for 50, since the
     * comparison is strict.
     */
    public static boolean isBoostWorthwhile(float normal, float turbo)
    {
        final float increase = computeIncrease(normal, turbo);

        new StringBuilder("a = ").append(normal).append(", b = ").append(turbo).append(", c = ").append(increase).append(", d = ").append(threshold);

        return increase > threshold;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Assigned ahead of super.onCreate, so config is already non-null if an override such as
        // getScreenName is invoked during the base class setup.
        config = TurboConfig.getInstance();

        super.onCreate(savedInstanceState);

        {
            setContentView(R.layout.view_dialog_turbo_boost);

            // Missing extras default to 0. A normal speed of 0 makes computeIncrease return 0,
            // which fails any threshold of zero or more and closes the dialog.
            normalSpeed = extras.getFloat("normal_speed", 0);
            turboSpeed = extras.getFloat("turbo_speed", 0);

            // SKU strings for the two purchase buttons, falling back to the static defaults taken
            // from TurboConfig.
            final String action1 = extras.getString("btn_action_1", defaultAction1);
            final String action2 = extras.getString("btn_action_2", defaultAction2);
            speedIncrease = computeIncrease(normalSpeed, turboSpeed);

            // Only a gain strictly above the instance threshold keeps the dialog; otherwise the
            // else branch finishes it before any view is wired up.
            if (speedIncrease > config.threshold)
            {
                // Both SKUs are registered with the inherited skus collection before either button
                // can be pressed.
                skus.add(action1);
                skus.add(action2);

                interpolator = new AccelerateDecelerateInterpolator();

                baselineArc = (ArcView) findViewById(R.id.view_dialog_turbo_arc_baseline);
                normalArc = (ArcView) findViewById(R.id.view_dialog_turbo_arc_normal);
                turboArc = (ArcView) findViewById(R.id.view_dialog_turbo_arc_turbo);
                rocketImage = (ImageView) findViewById(R.id.view_dialog_turbo_rocket_image);
                speedCounter = (TextView) findViewById(R.id.view_dialog_turbo_speed_counter);
                speedCounterLabel = (TextView) findViewById(R.id.view_dialog_turbo_speed_counter_label);
                normalSpeedLabel = (TextView) findViewById(R.id.view_dialog_turbo_normal_speed_label);
                turboSpeedLabel = (TextView) findViewById(R.id.view_dialog_turbo_turbo_speed_label);
                normalSpeedView = (TextView) findViewById(R.id.view_dialog_turbo_normal_speed);
                turboSpeedView = (TextView) findViewById(R.id.view_dialog_turbo_turbo_speed);
                testText = (TextView) findViewById(R.id.view_dialog_turbo_test_text_0);
                startButton = (Button) findViewById(R.id.view_dialog_turbo_btn_start_anim);
                normalSpeedRateLabel = (TextView) findViewById(R.id.view_dialog_turbo_normal_speed_rate_label);
                turboSpeedRateLabel = (TextView) findViewById(R.id.view_dialog_turbo_turbo_speed_rate_label);
                percentageView = (TextView) findViewById(R.id.view_dialog_turbo_percentage);

                // Each purchase button carries its SKU as its tag; onClick reads it back with
                // String.valueOf(view.getTag()).
                findViewById(R.id.view_dialog_turbo_btn_1).setTag(action1);
                findViewById(R.id.view_dialog_turbo_btn_2).setTag(action2);

                // Values below 10 get one decimal and larger values none, so 7.46 shows as 7.5 and
                // 12.6 as 13. Locale.US keeps a dot as the decimal separator whatever the device
                // locale, and the counters in showButtons use the same rule.
                normalSpeedView.setText(String.format(Locale.US, normalSpeed < 10 ? "%.1f" : "%.0f", normalSpeed));
                turboSpeedView.setText(String.format(Locale.US, turboSpeed < 10 ? "%.1f" : "%.0f", turboSpeed));

                // The split variant only applies when split testing is on or in debug builds
                switch (extras.getBoolean("use_split", false) || "debug".equals(source) ? config.variant : 0)
                {
                    // Variant 1 first shows a test text and a start button, animates the baseline
                    // arc and fades the rocket in. It then waits for the start button, whose click
                    // runs showButtons.
                    case 1:
                        testText.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.VISIBLE);
                        baselineArc.startAnimation(new ArcAnimation(baselineArc, 300.0f, 1));
                        ObjectAnimator.ofFloat(rocketImage, "alpha", 0.0f, 1.0f).setDuration(300).start();
                        break;
                    // Variant 0, also used when neither the split flag nor a debug source applies,
                    // starts the reveal at once. Any other variant value matches neither case and
                    // leaves the layout as inflated.
                    case 0:
                        showButtons();
                        break;
                }
            }
            else
            {
                new StringBuilder("too slow; n = ").append(normalSpeed).append(", t = ").append(turboSpeed);

                // When the boost is too small, the dialog closes before the user sees it.
                finish();
            }
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Zeroing the shared statics makes getSpeedIncrease return 0 once this dialog has been
        // destroyed.
        normalSpeed = 0.0f;
        turboSpeed = 0.0f;
        speedIncrease = 0.0f;
    }

    /**
     * Handles the dimmed background, the variant 1 start button and the two purchase buttons.
     * Every tracked event carries the clicked view's tag as sku when that tag has text.
     */
    @Override
    public void onClick(View view)
    {
        final Bundle data = new Bundle();
        // For the purchase buttons this is the SKU set as the tag in onCreate.
        final String sku = String.valueOf(view.getTag());

        String action = null;

        if (AppUtils.hasText(sku))
        {
            data.putString("sku", sku);
        }

        {
            switch (view.getId())
            {
                // Tapping the dimmed backdrop closes the dialog without tracking anything.
                case R.id.dimmed_bg:
                    finish();
                    break;
                // Variant 1's start button fades out the teaser views, rocket included, then runs
                // the same reveal that variant 0 starts immediately.
                case R.id.view_dialog_turbo_btn_start_anim:
                    tracker.trackEvent(TAG, "start_animation", null, 0, data);

                    ObjectAnimator.ofFloat(testText, "alpha", 0.4f, 0.0f).setDuration(300).start();
                    ObjectAnimator.ofFloat(startButton, "alpha", 1.0f, 0.0f).setDuration(300).start();
                    ObjectAnimator.ofFloat(rocketImage, "alpha", 1.0f, 0.0f).setDuration(300).start();

                    showButtons();
                    break;
                // There is no break here: button 1 sets its action label and falls through into
                // button 2's handling, where the null check keeps that label. Only button 2 ends
                // up with btn_buy_turbo_2.
                case R.id.view_dialog_turbo_btn_1:
                    action = "btn_buy_turbo_1";
                case R.id.view_dialog_turbo_btn_2:
                    action = action == null ? "btn_buy_turbo_2" : action;

                    data.putString("source", source);
                    data.putString("action_category", "turbo");
                    // The cast holds for both buttons because Button extends TextView; the
                    // button's visible label is sent with the event.
                    data.putString("text", ((TextView) view).getText().toString());

                    tracker.trackEvent(TAG, action, null, 0, data);

                    // Starts the purchase of the tagged SKU, passing whether DeviceUtils reports
                    // the application context as ready.
                    purchaseWithDebounce(sku, source, DeviceUtils.isReady(getApplicationContext()));
                    break;
            }
        }
    }

    /**
     * Returns the gain computed by the latest onCreate, or 0 before any onCreate has run and after
     * onDestroy.
     */
    public static float getSpeedIncrease()
    {
        return speedIncrease;
    }

    /**
     * Reveals the purchase buttons and plays the speed comparison. The steps run strictly in
     * sequence: baseline arc, a 900 ms pause, the normal count-up and arc, the fly-in of the
     * normal value, the turbo count-up and arc, the fly-in of the turbo value, and finally the
     * percentage, news text and rocket. Each step starts from the previous step's end callback or
     * handler post, so dropping one listener cuts off everything after it.
     */
    private void showButtons()
    {
        // The button row slides up for 300 ms alongside the arc chain; the end of this slide only
        // fires a tracking action.
        final Animation slideUpAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up);

        slideUpAnim.setDuration(300);
        slideUpAnim.setInterpolator(interpolator);
        slideUpAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                final Bundle data = new Bundle();

                // Records that the purchase buttons were shown, tagged with the current config
                // variant.
                data.putString("action_category", "turbo");
                data.putString("reason", "animation_finished");
                data.putString("reason_detail", "variant_" + config.variant);
                tracker.trackAction(TAG, "android_action", "show_purchase_buttons_turbo", null, 0, data);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        // The row is made visible in the same step that starts its slide, so it is drawn from the
        // animation's first frame.
        final View view = findViewById(R.id.view_dialog_turbo_button_ll);
        view.startAnimation(slideUpAnim);
        view.setVisibility(View.VISIBLE);

        // This baseline arc animation is the trigger for the whole speed sequence below.
        final ArcAnimation anim = new ArcAnimation(baselineArc, 300, 1);

        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Only variant 0 fades the counter label in here; variant 1 skips this fade.
                if (0 == config.variant)
                {
                    ObjectAnimator.ofFloat(speedCounterLabel, "alpha", 0.0f, 1.0f).setDuration(300).start();
                }

                ObjectAnimator.ofFloat(normalSpeedLabel, "alpha", 0.0f, 1.0f).setDuration(300).start();
                // The turbo label only reaches half opacity at this point and goes to full opacity
                // when the turbo count starts.
                ObjectAnimator.ofFloat(turboSpeedLabel, "alpha", 0.0f, 0.5f).setDuration(300).start();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The counter shows the normal speed in the text_menu_version colour and
                        // later the turbo speed in text_connected.
                        speedCounter.setTextColor(AppUtils.getColor(TurboBoostDialog.this, R.color.text_menu_version));
                        ObjectAnimator.ofFloat(speedCounter, "alpha", 0.0f, 1.0f).setDuration(150).start();

                        // Counts from 0 to the normal speed over 1200 ms, formatting each frame
                        // with the same below-10 rule as the static texts, for example 3.14 as 3.1
                        // and 42.7 as 43.
                        final ValueAnimator normalCounterAnimator = ValueAnimator.ofFloat(0.0f, normalSpeed);

                        normalCounterAnimator.setDuration(1200);
                        normalCounterAnimator.setInterpolator(interpolator);
                        normalCounterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator)
                            {
                                // The animated Float is read back through its string form to get a
                                // primitive float.
                                final float v = Float.valueOf(normalCounterAnimator.getAnimatedValue().toString());
                                final String text = String.format(Locale.US, v < 10 ? "%.1f" : "%.0f", v);

                                speedCounter.setText(text);
                            }
                        });

                        // The normal arc animates with a target of 120; the turbo arc's target
                        // further down is scaled from this same 120.
                        final ArcAnimation normalArcAnimation = new ArcAnimation(normalArc, 120.0f, 1500);

                        normalArcAnimation.setAnimationListener(new Animation.AnimationListener()
                        {
                            @Override
                            public void onAnimationStart(Animation animation)
                            {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                // 300 ms after the normal arc ends, the counter's value is handed
                                // over to normalSpeedView.
                                handler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                // Screen positions of the counter and of the target view. One
                                // array is reused for both reads, so p0 is captured before the
                                // second call overwrites it.
                                final int[] location = new int[2];

                                speedCounter.getLocationOnScreen(location);

                                new StringBuilder("\nl0 = ").append(location[0]).append(", l1 = ").append(location[1]).append("\nw = ").append(speedCounter.getWidth()).append(", h = ").append(speedCounter.getHeight());

                                final ViewLocation p0 = new ViewLocation(location[0], location[1], speedCounter.getTextSize());

                                normalSpeedView.getLocationOnScreen(location);

                                new StringBuilder("\nl0 = ").append(location[0]).append(", l1 = ").append(location[1]).append("\nw = ").append(normalSpeedView.getWidth()).append(", h = ").append(normalSpeedView.getHeight());

                                // The end size is 24 dp converted to pixels, while the start size
                                // is the counter's current text size in pixels.
                                final ViewLocation p1 = new ViewLocation(location[0], location[1], AppUtils.dpToPx(getResources(), 24));

                                new StringBuilder("sx = ").append(p0.x).append(", sy = ").append(p0.y).append(", st = ").append(p0.textSize)
                                        .append(", ex = ").append(p1.x).append(", ey = ").append(p1.y).append(", et = ").append(p1.textSize);

                                // The real value view appears and the counter vanishes in the same
                                // frame, so a single number seems to move.
                                normalSpeedView.setVisibility(View.VISIBLE);
                                speedCounter.setAlpha(0.0f);

                                // The view starts offset by the distance from its own position
                                // back to the counter and ends at zero offset. Example: a counter
                                // at (100, 400) and a view at (40, 600) give a start offset of
                                // (60, -200), so the view first draws over the counter and then
                                // slides into place.
                                final TranslateAnimation normalSpeedMoveAnimator = new TranslateAnimation(p0.x - p1.x, 0.0f, p0.y - p1.y, 0.0f);

                                normalSpeedMoveAnimator.setDuration(300);
                                // Keeps the final transform once the 300 ms are over, leaving the
                                // view at its own position.
                                normalSpeedMoveAnimator.setFillAfter(true);
                                normalSpeedMoveAnimator.setInterpolator(interpolator);
                                normalSpeedMoveAnimator.setAnimationListener(new Animation.AnimationListener()
                                {
                                    @Override
                                    public void onAnimationStart(Animation animation)
                                    {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation)
                                    {
                                        // After the move, the normal rate label fades to half
                                        // opacity; 300 ms after that fade ends, the turbo half of
                                        // the sequence begins.
                                        final ObjectAnimator animator = ObjectAnimator.ofFloat(normalSpeedRateLabel, "alpha", 0.0f, 0.5f);

                                        animator.setDuration(300);
                                        animator.addListener(new Animator.AnimatorListener()
                                        {
                                            @Override
                                            public void onAnimationStart(Animator animation)
                                            {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation)
                                            {
                                                handler.postDelayed(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                // The same counter is reused for the turbo speed,
                                                // now in the text_connected colour.
                                                speedCounter.setTextColor(AppUtils.getColor(TurboBoostDialog.this, R.color.text_connected));
                                                ObjectAnimator.ofFloat(speedCounter, "alpha", 0.0f, 1.0f).setDuration(150).start();
                                                ObjectAnimator.ofFloat(turboSpeedLabel, "alpha", 0.5f, 1.0f).setDuration(300).start();

                                                final ValueAnimator turboCounterAnimator = ValueAnimator.ofFloat(0.0f, turboSpeed);

                                                turboCounterAnimator.setDuration(1200);
                                                turboCounterAnimator.setInterpolator(interpolator);
                                                turboCounterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                                                {
                                                    @Override
                                                    public void onAnimationUpdate(ValueAnimator valueAnimator)
                                                    {
                                                        final float v = Float.valueOf(turboCounterAnimator.getAnimatedValue().toString());
                                                        final String text = String.format(Locale.US, v < 10 ? "%.1f" : "%.0f", v);

                                                        speedCounter.setText(text);
                                                    }
                                                });

                                                // Scales the turbo arc against the normal arc's 120.
                                                // Example: normal 5 and turbo 10 give 240, while
                                                // normal 5 and turbo 20 give 480, which the next
                                                // line caps at 300.
                                                final float tempIncrease = 120.0f * turboSpeed / normalSpeed;

                                                final ArcAnimation turboArcAnimation = new ArcAnimation(turboArc, tempIncrease > 300.0f ? 300.0f : tempIncrease, 1500);

                                                turboArcAnimation.setAnimationListener(new Animation.AnimationListener()
                                                {
                                                    @Override
                                                    public void onAnimationStart(Animation animation)
                                                    {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation)
                                                    {
                                                        // Mirrors the normal hand-off: 300 ms after the
                                                        // turbo arc ends, the counter's value flies into
                                                        // turboSpeedView while its text shrinks to 24 dp.
                                                        handler.postDelayed(new Runnable()
                                                        {
                                                            @Override
                                                            public void run()
                                                            {
                                                        final int[] location = new int[2];

                                                        speedCounter.getLocationOnScreen(location);

                                                        new StringBuilder("\nl0 = ").append(location[0]).append(", l1 = ").append(location[1]).append("\nw = ").append(speedCounter.getWidth()).append(", h = ").append(speedCounter.getHeight());

                                                        final ViewLocation p0 = new ViewLocation(location[0], location[1], speedCounter.getTextSize());

                                                        turboSpeedView.getLocationOnScreen(location);

                                                        new StringBuilder("\nl0 = ").append(location[0]).append(", l1 = ").append(location[1]).append("\nw = ").append(turboSpeedView.getWidth()).append(", h = ").append(turboSpeedView.getHeight());

                                                        final ViewLocation p1 = new ViewLocation(location[0], location[1], AppUtils.dpToPx(getResources(), 24));

                                                        new StringBuilder("sx = ").append(p0.x).append(", sy = ").append(p0.y).append(", st = ").append(p0.textSize)
                                                                .append(", ex = ").append(p1.x).append(", ey = ").append(p1.y).append(", et = ").append(p1.textSize);

                                                        turboSpeedView.setVisibility(View.VISIBLE);
                                                        speedCounter.setAlpha(0.0f);

                                                        final TranslateAnimation turboSpeedMoveAnimator = new TranslateAnimation(p0.x - p1.x, 0.0f, p0.y - p1.y, 0.0f);

                                                        turboSpeedMoveAnimator.setDuration(300);
                                                        turboSpeedMoveAnimator.setFillAfter(true);
                                                        turboSpeedMoveAnimator.setInterpolator(interpolator);
                                                        turboSpeedMoveAnimator.setAnimationListener(new Animation.AnimationListener()
                                                        {
                                                            @Override
                                                            public void onAnimationStart(Animation animation)
                                                            {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation)
                                                            {
                                                                // The turbo rate label fades to half opacity; 300 ms
                                                                // after it finishes, the final summary replaces the
                                                                // comparison.
                                                                final ObjectAnimator animator = ObjectAnimator.ofFloat(turboSpeedRateLabel, "alpha", 0.0f, 0.5f);

                                                                animator.setDuration(300);
                                                                animator.addListener(new Animator.AnimatorListener()
                                                                {
                                                                    @Override
                                                                    public void onAnimationStart(Animator animation)
                                                                    {

                                                                    }

                                                                    @Override
                                                                    public void onAnimationEnd(Animator animation)
                                                                    {
                                                                        handler.postDelayed(new Runnable()
                                                                        {
                                                                            @Override
                                                                            public void run()
                                                                            {
                                                                        // Fades out the labels, both speed values and both
                                                                        // rate labels to clear the area for the summary.
                                                                        ObjectAnimator.ofFloat(speedCounterLabel, "alpha", 1.0f, 0.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(normalSpeedLabel, "alpha", 1.0f, 0.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(normalSpeedView, "alpha", 1.0f, 0.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(turboSpeedView, "alpha", 1.0f, 0.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(normalSpeedLabel, "alpha", 1.0f, 0.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(turboSpeedLabel, "alpha", 1.0f, 0.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(normalSpeedRateLabel, "alpha", 0.5f, 0.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(turboSpeedRateLabel, "alpha", 0.5f, 0.0f).setDuration(300).start();

                                                                        new StringBuilder("% increase = ").append(speedIncrease);

                                                                        final TextView newsText = (TextView) findViewById(R.id.view_dialog_turbo_news_text);
                                                                        // The cast truncates toward zero, so a gain of 49.9
                                                                        // shows as +49%.
                                                                        final int increase = (int) speedIncrease;
                                                                        final Spannable spannable = new SpannableString("+".concat(String.valueOf(increase)).concat("%"));

                                                                        // Halves the size of the leading + and the trailing
                                                                        // %. Example: a gain of 50 gives +50% with only the
                                                                        // digits at full size.
                                                                        spannable.setSpan(new RelativeSizeSpan(0.5f), 0, 1, 0);
                                                                        spannable.setSpan(new RelativeSizeSpan(0.5f), spannable.length() - 1, spannable.length(), 0);

                                                                        percentageView.setText(spannable);

                                                                        // The text between the two '#' markers gets highlighted
                                                                        final String temp = getString(R.string.ui_dialog_turbo_text);
                                                                        // Relies on the string holding exactly two '#'
                                                                        // markers. Example: ab#cd#e has markers at 2 and 5,
                                                                        // so start is 2 and end is 4; removing both gives
                                                                        // abcde, and the span covers cd. end is one lower
                                                                        // because the first marker no longer comes before
                                                                        // it.
                                                                        final int start = temp.indexOf("#");
                                                                        final int end = temp.lastIndexOf("#") - 1;
                                                                        final Spannable newsTextSpannable = new SpannableString(temp.replaceAll("#", ""));

                                                                        newsTextSpannable.setSpan(new ForegroundColorSpan(AppUtils.getColor(TurboBoostDialog.this, R.color.text_connected)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                        newsText.setText(newsTextSpannable);

                                                                        ObjectAnimator.ofFloat(percentageView, "alpha", 0.0f, 1.0f).setDuration(300).start();
                                                                        ObjectAnimator.ofFloat(newsText, "alpha", 0.0f, 1.0f).setDuration(300).start();

                                                                        // The rocket starts displaced by the vertical
                                                                        // distance between percentageView and itself. It
                                                                        // therefore travels from the percentage's height to
                                                                        // its own position while fading in.
                                                                        final TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, percentageView.getY() - rocketImage.getY(), 0.0f);

                                                                        anim.setDuration(300);
                                                                        anim.setFillAfter(true);
                                                                        anim.setInterpolator(interpolator);

                                                                        final ObjectAnimator rocketAlphaAnimator = ObjectAnimator.ofFloat(rocketImage, "alpha", 0.0f, 1.0f);

                                                                        rocketAlphaAnimator.setDuration(300);
                                                                        rocketAlphaAnimator.setInterpolator(interpolator);
                                                                        rocketAlphaAnimator.start();
                                                                        rocketImage.startAnimation(anim);
                                                                            }
                                                                        }, 300);
                                                                    }

                                                                    @Override
                                                                    public void onAnimationCancel(Animator animation)
                                                                    {

                                                                    }

                                                                    @Override
                                                                    public void onAnimationRepeat(Animator animation)
                                                                    {

                                                                    }
                                                                });

                                                                animator.start();
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation)
                                                            {

                                                            }
                                                        });

                                                        // Animates the text size from the counter's pixel
                                                        // size to 24 dp in pixels. setTextSize(float) takes
                                                        // scaled-pixel units, so each frame's value is
                                                        // converted with pxToDp first.
                                                        final ValueAnimator sizeAnimator = ValueAnimator.ofFloat(p0.textSize, p1.textSize);

                                                        sizeAnimator.setDuration(300);
                                                        sizeAnimator.setInterpolator(interpolator);
                                                        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                                                        {
                                                            @Override
                                                            public void onAnimationUpdate(ValueAnimator valueAnimator)
                                                            {
                                                                final float v = (Float) valueAnimator.getAnimatedValue();

                                                                turboSpeedView.setTextSize(AppUtils.pxToDp(getResources(), v));
                                                            }
                                                        });

                                                        sizeAnimator.start();

                                                        turboSpeedView.startAnimation(turboSpeedMoveAnimator);
                                                            }
                                                        }, 300);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation)
                                                    {

                                                    }
                                                });

                                                // The arc and the counter start together so the arc
                                                // and the number grow side by side; the arc's end
                                                // listener, not the counter, drives the next step.
                                                turboArc.startAnimation(turboArcAnimation);
                                                turboCounterAnimator.start();
                                                    }
                                                }, 300);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation)
                                            {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation)
                                            {

                                            }
                                        });

                                        animator.start();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation)
                                    {

                                    }
                                });

                                final ValueAnimator sizeAnimator = ValueAnimator.ofFloat(p0.textSize, p1.textSize);

                                sizeAnimator.setDuration(300);
                                sizeAnimator.setInterpolator(interpolator);
                                sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                                {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator)
                                    {
                                        final float v = (Float) valueAnimator.getAnimatedValue();

                                        normalSpeedView.setTextSize(AppUtils.pxToDp(getResources(), v));
                                    }
                                });

                                sizeAnimator.start();

                                // The move starts just after the size animator, so both run over
                                // the same 300 ms.
                                normalSpeedView.startAnimation(normalSpeedMoveAnimator);
                                    }
                                }, 300);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation)
                            {

                            }
                        });

                        // The normal arc and its counter start together; only the arc's end
                        // callback continues the chain.
                        normalArc.startAnimation(normalArcAnimation);
                        normalCounterAnimator.start();
                    }
                }, 900);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        // Starts the chain: none of the nested steps above run until this baseline animation ends.
        baselineArc.startAnimation(anim);
    }

    /**
     * Holds a pair of screen coordinates plus a text size in pixels, captured as the start and end
     * points of each value fly-in.
     */
    final class ViewLocation
    {
        float x, y, textSize;

        public ViewLocation(float px, float py, float textSize)
        {
            x = px;
            y = py;

            this.textSize = textSize;
        }
    }

    /**
     * Builds the Intent that onCreate expects: both speeds, the config's default SKUs as
     * btn_action_1 and btn_action_2, and the source. setFlags replaces any other flags with
     * FLAG_ACTIVITY_NEW_TASK, which allows starting it from a non-Activity Context. It sets no
     * use_split extra, so onCreate's switch uses variant 0 unless source is debug.
     */
    public static Intent newIntent(final Context context, final float normal, final float turbo, final String source)
    {
        final TurboConfig config = TurboConfig.getInstance();
        final String action1 = config.defaultAction1;
        final String action2 = config.defaultAction2;

        new StringBuilder("a = ").append(normal).append(", b = ").append(turbo).append(", c = ").append(source).append(", d = ").append(action1).append(", e = ").append(action2);

        return new Intent(context, TurboBoostDialog.class).putExtra("normal_speed", normal).putExtra("turbo_speed", turbo)
                .putExtra("btn_action_1", action1).putExtra("btn_action_2", action2).putExtra("source", source).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
