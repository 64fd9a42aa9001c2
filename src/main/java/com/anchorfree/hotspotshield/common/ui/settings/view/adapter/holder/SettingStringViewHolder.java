/*
 * Settings row with an editable text value. setSetting puts the setting's title into the input
 * layout's hint and its value into the field. When the field loses focus, the current text is
 * reported with the setting's key to the StringChangeListener. The keyboard's Done action only
 * hides the soft keyboard and does not report the text itself.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.ui.settings.view.model.ValueSetting;
import com.google.android.material.textfield.TextInputLayout;

import hssb.android.free.app.R;

public class SettingStringViewHolder extends BaseSettingViewHolder<ValueSetting<String>> {
    @BindView(R.id.settings_text)
    EditText editText;
    @BindView(R.id.settings_text_input_layout)
    TextInputLayout textInputLayout;

    public SettingStringViewHolder(final View itemView, final StringChangeListener listener) {
        super(itemView);

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning true marks Done as handled. Other actions return false so their
                // default handling still runs.
                return true;
            }
            return false;
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Every focus loss reports the text, even when it is unchanged.
            if (!hasFocus) {
                notifyChanged(listener, editText.getText().toString());
            }
        });
    }

    @Override
    public void setSetting(@NonNull ValueSetting<String> setting) {
        super.setSetting(setting);

        textInputLayout.setHint(setting.getTitle());
        // Setting the text in code does not fire the focus listener, so binding a row sends no
        // change.
        editText.setText(setting.getValue());
    }

    private void notifyChanged(StringChangeListener listener, String newValue) {
        listener.onSettingChanged(getSetting().getKey(), newValue);
    }

    public interface StringChangeListener {
        void onSettingChanged(String key, String newValue);
    }
}
