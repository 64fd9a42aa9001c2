/*
 * Renders text in a typeface loaded from the app's assets under "fonts/". Views built from XML
 * read the font file name from the fontFace attribute, while views built in code use the
 * font_roboto_regular string.
 */
package com.anchorfree.toolkit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import hssb.android.free.app.R;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);

        // With no attributes to read, the default font string resource is applied straight away.
        setFont(R.string.font_roboto_regular);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFontAttributes(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyFontAttributes(context, attrs);
    }

    private void applyFontAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
            String fontName = array.getString(R.styleable.FontTextView_fontFace);
            // A missing or empty fontFace attribute falls back to the default font string.
            if (TextUtils.isEmpty(fontName)) {
                fontName = context.getString(R.string.font_roboto_regular);
            }
            // The name is joined to the asset folder, so "A.ttf" loads "fonts/A.ttf".
            Typeface typeFace =  Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            setTypeface(typeFace);

            array.recycle();
        } catch (Throwable t) {

        }
    }

    /**
     * resId must name a string holding an asset file name; any failure is swallowed and keeps the
     * current typeface.
     */
    public void setFont(int resId) {
        try {
            Typeface typeFace =  Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(resId));
            setTypeface(typeFace);
        } catch (Throwable t) {

        }
    }


}
