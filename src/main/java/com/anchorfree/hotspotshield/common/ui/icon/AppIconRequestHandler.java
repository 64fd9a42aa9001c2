/*
 * Serves installed apps' icons to Picasso for URIs with this handler's authority, taking the
 * package name from the last path segment. The icon is loaded through PackageManager and turned
 * into a Bitmap; when that fails, a lazily built bitmap of the system default app icon is returned
 * instead. Results are reported as loaded from disk.
 */
package com.anchorfree.hotspotshield.common.ui.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class AppIconRequestHandler extends RequestHandler {

    private static final String AUTHORITY = "hssb.android.free.app.appicon";

    private final Context context;

    /**
     * Volatile so the double-checked initialization in getDefaultIcon publishes a fully built
     * bitmap to other threads.
     */
    private volatile Bitmap defaultIconBitmap;

    public AppIconRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return AUTHORITY.equals(request.uri.getAuthority());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) {
        Drawable drawable = loadAppIcon(request.uri.getLastPathSegment());
        // A missing or unreadable package yields the default icon instead of an error.
        Bitmap bitmap = drawable != null ? drawableToBitmap(drawable) : getDefaultIcon();
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }

    private Drawable loadAppIcon(String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(pkg, 0).loadIcon(pm);
        } catch (Throwable e) {

            Log2.warning("AppIconRequestHandler", "Unable to load icon for:" + pkg, e);
            return null;
        }
    }

    private Bitmap getDefaultIcon() {
        Bitmap value = defaultIconBitmap;
        if (value == null) {
            synchronized (this) {
                value = defaultIconBitmap;
                if (value == null) {
                    Drawable drawable = AppCompatResources.getDrawable(context, android.R.drawable.sym_def_app_icon);
                    Preconditions.checkNotNull(drawable);
                    value = drawableToBitmap(drawable);
                    defaultIconBitmap = value;
                }
            }
        }
        return value;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is returned as is, with no copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Set bounds take priority over the intrinsic size; a non-positive size falls back to 1,
        // e.g. an intrinsic width of -1 gives a 1-pixel-wide bitmap.
        int width = !drawable.getBounds().isEmpty() ? drawable.getBounds().width() : drawable.getIntrinsicWidth();
        int height = !drawable.getBounds().isEmpty() ? drawable.getBounds().height() : drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are reset to the bitmap size so the whole drawable is drawn into it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
