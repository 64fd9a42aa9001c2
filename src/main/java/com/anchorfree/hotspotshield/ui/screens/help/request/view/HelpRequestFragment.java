/*
 * Hosts the help request form and relays between its widgets and HelpRequestPresenter. The send
 * menu item passes the request type from the fragment arguments and the three text fields to the
 * presenter. The presenter calls back into the HelpRequestView methods here to show the country,
 * field errors, progress or an error dialog, or to close the screen. Tapping the country field
 * opens a country picker; the presenter receives chosen countries as CountryWasSelectedEvent from
 * the event bus, not through this class. onResume asks the presenter to show any error dialog that
 * was deferred.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.view.CountryPickerDialogFragment;
import com.anchorfree.hotspotshield.ui.screens.help.di.DaggerHelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.di.HelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpRequestPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class HelpRequestFragment extends BaseMvpFragment
        implements HelpRequestView {

    @BindView(R.id.help_toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_view)
    View progressView;
    @BindView(R.id.user_email_edit_text)
    EditText userEmail;
    @BindView(R.id.user_email_text_input_layout)
    TextInputLayout userEmailTextInputLayout;
    @BindView(R.id.subject_edit_text)
    EditText subjectEditTest;
    @BindView(R.id.subject_text_input_layout)
    TextInputLayout subjectTextInputLayout;
    @BindView(R.id.description_edit_text)
    EditText messageEditText;
    @BindView(R.id.description_text_input_layout)
    TextInputLayout messageTextInputLayout;
    @BindView(R.id.country_text_view)
    TextView countryTextView;
    @BindView(R.id.country_text_input_layout)
    TextInputLayout countryTextInputLayout;

    /**
     * providePresenter dereferences this field, so setupFragment must have run before
     * createPresenter is called.
     */
    private HelpComponent helpComponent;

    @Override
    protected void setupFragment() {
        helpComponent = DaggerHelpComponent.builder()
                .initialize(getAppComponent())
                .build();

    }

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_request, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast relies on createPresenter returning the HelpRequestPresenter from
        // providePresenter.
        HelpRequestPresenter presenter = (HelpRequestPresenter) getPresenter();
        // After resume the fragment state is no longer saved, so an error that onSendError
        // deferred can be shown now.
        presenter.showPendingError();
    }

    private void setupToolbar() {
        Context context = getContext();
        // Fails fast when the fragment is detached, because ContextCompat.getColor needs a
        // context.
        Preconditions.checkNotNull(context);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.help_request_fragment_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
        toolbar.inflateMenu(R.menu.help_create_request);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);
        toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
    }

    private void onNavigateUpClicked(View view) {
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    private boolean onMenuItemClicked(MenuItem menuItem) {
        // Unknown items return false so they are reported as not handled.
        boolean consumed = true;

        switch (menuItem.getItemId()) {
            case R.id.menu_help_send_request:
                sendRequest();
                break;

            default:
                consumed = false;
        }

        return consumed;
    }

    private void sendRequest() {
        String requestType = getRequestType();
        // The request type must arrive in the arguments under help_request_form_type; without it,
        // sending throws instead of submitting a request with no type.
        if (requestType == null) {
            throw new IllegalStateException("requestType is null");
        }
        ((HelpRequestPresenter) getPresenter())
                .sendRequest(requestType,
                        userEmail.getText().toString(),
                        subjectEditTest.getText().toString(),
                        messageEditText.getText().toString());
    }

    private String getRequestType() {
        String requestType = null;
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments and a missing key both give null, which sendRequest rejects.
            requestType = args.getString("help_request_form_type", null);
        }

        return requestType;
    }

    @OnClick(R.id.country_text_view)
    public void onCountryTextViewClicked() {
        CountryPickerDialogFragment dialog = new CountryPickerDialogFragment();
        FragmentManager fragmentManager = getFragmentManager();
        // Without a fragment manager, e.g. when detached, the tap is ignored.
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "Country_Picker_Dialog");
        }
    }

    public HelpRequestPresenter providePresenter() {
        return helpComponent.getRequestPresenter();
    }

    @Override
    public void showCountry(String countryName) {
        countryTextView.setText(countryName);
    }

    @Override
    public void showCountryNotSelectedError() {
        countryTextInputLayout.setError(getString(R.string.help_request_country_was_not_selected_error));
    }

    @Override
    public void showInvalidEmailError() {
        userEmailTextInputLayout.setError(getString(R.string.help_request_invalid_email));
    }

    @Override
    public void showSubjectEmptyError() {
        subjectTextInputLayout.setError(getString(R.string.help_request_required_field_is_empty_error));
    }

    @Override
    public void showMessageEmptyError() {
        messageTextInputLayout.setError(getString(R.string.help_request_required_field_is_empty_error));
    }

    @Override
    public void clearErrors() {
        countryTextInputLayout.setError(null);

        userEmailTextInputLayout.setError(null);
        subjectTextInputLayout.setError(null);
        messageTextInputLayout.setError(null);
    }

    @Override
    public void closeScreen() {
        hideSoftInput();

        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager == null) {
            throw new NullPointerException("FragmentManager is NULL");
        }

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on this manager's back stack,
        // not just this form.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showHelpRequestErrorDialog() {
        // This can throw FragmentStateLossException; the presenter catches it and defers the
        // dialog.
        getDialogPresenter().showDialog(Dialogs.helpRequestErrorDialog());
    }

    private void hideSoftInput() {
        // Any failure while hiding the keyboard, including a null context when detached, is
        // swallowed so that closing the screen still goes ahead.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public String getScreenName() {
        return "HelpRequestFragment";
    }
}
