/*
 * Shows a tutorial overlay: a full-screen dimmed bitmap with a transparent oval cut where the
 * highlighted item sits, plus a text and a button placed beside that spot. The step code, the
 * hole's top-left corner, its size and the orientation come from the start extras. req_code 514,
 * 515 or 516 picks the texts, margins and hole size; any other code finishes the screen. The
 * button records which step was dismissed and closes the overlay. A granted permission on return
 * from another activity replays that click after 300 ms, and every close fades the overlay out.
 */
package com.anchorfree.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hssb.android.free.app.R;

import unnamed.AppUtils;
import unnamed.PermissionHelper;
import unnamed.Tracker;

public class ViewTutorialActivity extends AFBaseActivity implements View.OnClickListener {
    /**
     * Extended in onCreate with the step number, e.g. "ViewTutorialActivity_2" for req_code 515,
     * and used as the category of the button event.
     */
    public String tutorialTag = ViewTutorialActivity.class.getSimpleName();
    /**
     * Step code from the extras; 514 to 516 are handled, and onClick reports them as steps 1 to 3.
     */
    private int requestCode;
    private Point screenSize;
    private TextView textView, button;
    /**
     * Size in pixels of the oval hole. It stays 0 when the step code is not handled, which makes
     * the bitmap step close the screen.
     */
    private int highlightHeight;
    private int highlightWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // startIntent and startExtras come from the base activity; without a start intent nothing
        // is laid out and the screen closes at once.
        if(startIntent == null) {
            finish();
        } else {
            // The fade-in on entry pairs with the fade-out applied in finish().
            overridePendingTransition(R.anim.fade_in, 0);
            AppUtils.logIntent(startIntent);
            setContentView(R.layout.view_tutorial_activity);

            WindowManager wm = getWindowManager();
            Display display = wm.getDefaultDisplay();
            screenSize = new Point();
            // getSize fills in the display size in pixels, used for the overlay bitmap and the
            // bounds checks below.
            display.getSize(screenSize);

            requestCode = startExtras.getInt("req_code", -1);
            // The step number is req_code minus 513: 514 gives "_1" and 516 gives "_3". A missing
            // code of -1 gives "_-512" before the default case closes the screen.
            tutorialTag = tutorialTag.concat("_").concat(String.valueOf(requestCode-514+1));
            int x = startExtras.getInt("x", 0);
            int y = startExtras.getInt("y", 0);
            boolean landscape;
            // Locks the screen to the orientation given in the extras, with the sensor variants
            // allowing either rotation of it. The landscape flag also changes margins and hole
            // size below.
            if(startExtras.getInt("orientation", Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
              landscape = true;
            } else {
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
              landscape = false;
            }
            // Hole size in pixels, 315 when the extra is absent.
            int r = startExtras.getInt("size", 315);

            new StringBuilder("enter; ").append(requestCode).append(", r = ").append(r).append(", x = ").append(x);
    
            textView = (TextView) findViewById(R.id.view_tutorial_text);
            button = (TextView) findViewById(R.id.view_tutorial_btn);
            // lpt positions the text and lpb the button; each handled case keeps the button below
            // the text with a BELOW rule.
            RelativeLayout.LayoutParams lpt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Resources res = getResources();
            
            switch ( requestCode ){
              case 514:
              {
                highlightWidth = r;
                highlightHeight = r;

                textView.setText(getString(R.string.ui_view_tutorial_text_0));
                button.setText(getString(R.string.ui_view_tutorial_btn_0));
                // The text starts 80 dp from the left. Its top sits just under the hole (y + r) in
                // landscape, otherwise at a fixed 100 dp.
                lpt.setMargins(AppUtils.dpToPx(res, 80), landscape ? y+r : AppUtils.dpToPx(res, 100), AppUtils.dpToPx(res, 20), 0);
                lpb.setMargins(AppUtils.dpToPx(res, 80), AppUtils.dpToPx(res, 10), 0, 0);
                lpb.addRule(RelativeLayout.BELOW, R.id.view_tutorial_text);
                textView.setLayoutParams(lpt);
                button.setLayoutParams(lpb);
              }
              break;
              case 515:
              {
                highlightWidth = r;
                highlightHeight = r;

                textView.setText(getString(R.string.ui_view_tutorial_text_1));
                button.setText(getString(R.string.ui_view_tutorial_btn_1));
                // Text and button start at the hole's bottom-right corner: x 40, y 200 and r 315
                // put the text at left 355, top 515.
                lpt.setMargins(x+r, y+r, AppUtils.dpToPx(res, 20), 0);
                lpb.setMargins(x+r, AppUtils.dpToPx(res, 10), 0, 0);
                lpb.addRule(RelativeLayout.BELOW, R.id.view_tutorial_text);
                textView.setLayoutParams(lpt);
                button.setLayoutParams(lpb);
              }
              break;
              case 516:
              {
                // The hole for step 516 is a wide oval 1.8 times r high, so r 315 gives 567. In
                // landscape it runs from x to the right edge. In portrait it is centred with x on
                // each side, so a width of 1080 and x of 60 give 960.
                if(landscape) {
                  new StringBuilder("mSize.x = ").append(screenSize.x).append(", xPos = ").append(x);
                  highlightWidth = (screenSize.x - x);
                  highlightHeight = (int)(r*1.8);
                } else {
                  highlightWidth = screenSize.x - (x<<1);
                  highlightHeight = (int)(r*1.8);
                }
                textView.setText(getString(R.string.ui_view_tutorial_text_2));
                button.setText(getString(R.string.ui_view_tutorial_btn_2));
                // In landscape the text sits a third of the hole height below y, with a right
                // margin equal to the hole width. In portrait it uses fixed 100 dp top and 80 dp
                // right margins.
                lpt.setMargins(AppUtils.dpToPx(res, 20), landscape ? y+(highlightHeight/3) : AppUtils.dpToPx(res, 100), landscape ? highlightWidth : AppUtils.dpToPx(res, 80), 0);
                lpb.setMargins(AppUtils.dpToPx(res, 20), AppUtils.dpToPx(res, 10), 0, 0);
                lpb.addRule(RelativeLayout.BELOW, R.id.view_tutorial_text);
                textView.setLayoutParams(lpt);
                button.setLayoutParams(lpb);
              }
              break;
              default:
              {
                // finish() does not stop this method; the zero hole size left here leads to a
                // second finish() further down.
                finish();
              }
              break;
            }

            // A hole reaching past the bottom of the screen closes the screen. For example, y 1800
            // with height 567 on a 2200 px screen gives 2367.
            if((y + highlightHeight) > screenSize.y) {
              finish();
              return;
            }

            int w = screenSize.x;
            int h = screenSize.y;
            {
                new StringBuilder("enter; x=").append(x).append(", y=").append(y).append(", w=").append(w).append(", h=").append(h).append(", hw=").append(highlightWidth).append(", hh=").append(highlightHeight);
                Bitmap bmpResult = null;
                
                // Bitmap.createBitmap rejects sizes of zero or less, so any such size leaves
                // bmpResult null and the screen closes.
                if(w > 0 && h > 0 && highlightWidth > 0 && highlightHeight > 0) {
                    // Full-screen layer filled with the dimmed tutorial color; it becomes the
                    // ImageView content.
                    Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    int dimRequestColor = AppUtils.getColor(this, R.color.dimmed_bg_tutorial);
                    src.eraseColor(dimRequestColor);
                    src.setHasAlpha(true);
                    Canvas final_canvas = new Canvas(src);
                    // Opaque black rectangle the size of the hole; only its alpha matters in the
                    // compositing below.
                    Bitmap dest = Bitmap.createBitmap(highlightWidth, highlightHeight, Bitmap.Config.ARGB_8888);
                    
                    dest.eraseColor(0xFF000000);
                    dest.setHasAlpha(true);
                    int dw = dest.getWidth();
                    int dh = dest.getHeight();
                    Rect srcRect = new Rect(0, 0, dw, dh);
                    Rect destRect = srcRect;
                    new StringBuilder("enter; w=").append(dw).append(", h=").append(dh);
                    
                    // src2 gets an opaque anti-aliased oval filling the hole rectangle, on a
                    // transparent background.
                    Bitmap src2 = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(src2);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    c.drawARGB(0, 0, 0, 0);
                    c.drawOval(new RectF(srcRect), paint);

                    // cut the oval out of the opaque highlight area
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    // SRC_OUT keeps the rectangle only where the oval is absent, so src2 ends up
                    // opaque around the oval and transparent inside it.
                    c.drawBitmap(dest, srcRect, destRect, paint);
                    dest.recycle();

                    Paint final_paint = new Paint();
                    // DST_IN scales the dim layer by src2's alpha within the rectangle at (x, y).
                    // The dim stays around the oval and vanishes inside it; pixels outside the
                    // rectangle are untouched.
                    final_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    final_canvas.drawBitmap(src2, x, y, final_paint);
                    dest.recycle();
                    src2.recycle();
                    
                    bmpResult = src;
                }

                if(bmpResult != null) {
                  ((ImageView)findViewById(R.id.view_tutorial_bg)).setImageBitmap(bmpResult);
                } else {
                  finish();
                }
            }
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the fade-out replaces the default exit animation on every
        // close, including the closes from onCreate.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.view_tutorial_btn: {
                // analytics comes from the base activity and may be null; the screen closes either
                // way.
                if(analytics != null) {
                    // Reports the step as 1 to 3, the same number appended to tutorialTag.
                    final int w = (requestCode-514)+1;
                    Bundle b = new Bundle();
                    b.putString("action_category", "tutorial_app");
                    b.putString("action_detail", String.valueOf(w));
                    analytics.trackEvent(tutorialTag, "btn_tutorial_app", null, 0, b);
                }
                finish();
            }
            break;
            default: {}
        }
    }

    @Override
    protected void onActivityResult(int req, int res, Intent intent) {
        // Request and result codes are not checked; only the permission state decides. When it is
        // granted, the button click is replayed after 300 ms on the main thread, which tracks the
        // step and closes the overlay.
        final int s = req;
        new StringBuilder("enter; req=").append(s).append(", res=").append(res);
        if(PermissionHelper.isGranted(getApplicationContext())) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    onClick(button);
                }
            }, 300);
        }
    }

    @Override
    public final Tracker.TrackerOptions createAnalyticsConfig() {
        // Same options as the settings screen's tracker: custom dimensions, locale, package and
        // device info, under the current value of tutorialTag.
        Tracker.TrackerOptions.TrackerOptionsBuilder builder = new Tracker.TrackerOptions.TrackerOptionsBuilder(tutorialTag);
        builder.customDimensions = true;
        builder.includeLocale = true;
        builder.includePackageInfo = true;
        builder.includeDeviceInfo = true;
        return builder.build();
    }
}
