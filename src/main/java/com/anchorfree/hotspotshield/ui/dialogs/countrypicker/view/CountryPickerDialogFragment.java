/*
 * Shows the countries in an AlertDialog with a search box, acting as the view for
 * CountryPickerPresenter. setupDialog builds the component that providePresenter reads.
 * onCreateDialog inflates the layout through createView, which also starts the country load.
 * Adapter row clicks go back to the presenter, which posts the choice and dismisses this dialog,
 * and every edit of the search text narrows the list.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.mvp.BaseDialogFragment;
import com.anchorfree.hotspotshield.repository.CountryInfo;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.di.CountryPickerComponent;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.di.DaggerCountryPickerComponent;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter.CountryPickerPresenter;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.view.adapter.CountryAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class CountryPickerDialogFragment extends BaseDialogFragment
        implements CountryPickerView {

    @BindView(R.id.country_code_picker_search)
    EditText searchEditTest;

    @BindView(R.id.country_picker_list)
    RecyclerView countriesList;

    private CountryAdapter countryAdapter;
    /**
     * Set in setupDialog and read by providePresenter, so it is null until setupDialog has run.
     */
    private CountryPickerComponent component;


    @Override
    public MvpPresenter createPresenter() {
        // providePresenter dereferences component, so calling this before setupDialog throws
        // NullPointerException.
        return providePresenter();
    }

    public static AlertDialog createDialog(Context context, View view) {
        return new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    public View createView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_dialog_country_picker, null);
        // Called directly with a null saved state, so the view-created path, including
        // loadCountries, runs for this inflated layout. searchEditTest and countriesList are used
        // right afterwards and must be bound by then.
        this.onViewCreated(view, null);
        // showCountries and filterCountries both ignore calls while countryAdapter is still null.
        countryAdapter = new CountryAdapter(context, this::selectCountry);
        countriesList.setLayoutManager(new LinearLayoutManager(getContext()));
        countriesList.setAdapter(countryAdapter);
        addListSeparator(view);

        Drawable iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_search_black_24dp);
        searchEditTest.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        searchEditTest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters with the full current text after each edit, so deleting characters
                // widens the list again.
                filterCountries(s.toString());
            }
        });
        return view;
    }

    /**
     * Row clicks arrive here from the adapter. The presenter posts a CountryWasSelectedEvent and
     * then calls dismiss on this fragment.
     */
    private void selectCountry(CountryInfo country) {
        ((CountryPickerPresenter) getPresenterInstance()).selectCountry(country, this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // Fails fast without a context, because both the inflater and the dialog builder need one.
        Preconditions.checkNotNull(context);
        return createDialog(context, createView(context));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs the base handling first, then asks the presenter to load countries; createView also
        // reaches this method.
        super.onViewCreated(view, savedInstanceState);
        ((CountryPickerPresenter) getPresenterInstance()).loadCountries();
    }

    private void filterCountries(String query) {
        if (countryAdapter != null) {
            countryAdapter.setFilter(query);
        }
    }

    @Override
    protected void setupDialog() {
        component = DaggerCountryPickerComponent.builder()
                .setAppComponent(getAppComponent())
                .build();
    }

    private static boolean shouldDrawSeparator(int position) {
        // Returns true for every position, so the decoration draws a separator for each row.
        return true;
    }

    private void addListSeparator(View view) {
        Drawable dividerDrawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.list_item_separator_simple);
        countriesList.addItemDecoration(new DividerItemDecoration(dividerDrawable, CountryPickerDialogFragment::shouldDrawSeparator));
    }

    public CountryPickerPresenter providePresenter() {
        return component.getPresenter();
    }

    @Override
    public void showCountries(List<CountryInfo> countries) {
        if (countryAdapter != null) {
            countryAdapter.setCountries(countries);
        }
    }

    @Override
    public String getDialogName() {
        return "CountryPickerDialogFragment";
    }
}
