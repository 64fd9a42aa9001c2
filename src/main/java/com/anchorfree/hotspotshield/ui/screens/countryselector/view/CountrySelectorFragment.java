/*
 * Shows the server-location list screen: a RecyclerView of mode and country rows under a toolbar,
 * driven by a CountrySelectorPresenter that comes from a Dagger component. setupFragment builds
 * the component and createPresenter reads the presenter from it. onCreate creates the adapter and
 * subscribes to the upgrade dialog's result, and onViewCreated wires the list and toolbar before
 * asking the presenter to load countries. The presenter pushes data back through showCountries and
 * setSelectedCode, and row taps arrive in onCountrySelected, which logs a tracking event and
 * forwards the code to the presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.screens.countryselector.di.CountrySelectorComponent;
import com.anchorfree.hotspotshield.ui.screens.countryselector.di.DaggerCountrySelectorComponent;
import com.anchorfree.hotspotshield.ui.screens.countryselector.presenter.CountrySelectorPresenter;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryListItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.CountryListAdapter;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.CountryListAdapter.OnCountryClickListener;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class CountrySelectorFragment extends BaseMvpFragment implements CountrySelectorView, OnCountryClickListener {

    /**
     * Set by CountrySelectorFragment_ViewBinding and nulled by its unbind, so these views are
     * usable only between those two calls.
     */
    @BindView(R.id.countries_list)
    RecyclerView countriesListView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate, before any view exists; onViewCreated attaches this same instance to
     * the list, and the decoration predicates query it by position.
     */
    private CountryListAdapter adapter;
    /**
     * Built in setupFragment; providePresenter reads it, so setupFragment has to run before the
     * presenter is requested.
     */
    private CountrySelectorComponent component;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // With component still null this throws NullPointerException, so it depends on
        // setupFragment having run first.
        return providePresenter();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();
        Preconditions.checkNotNull(context);
        // The fragment itself is the click listener, so row taps reach onCountrySelected.
        adapter = new CountryListAdapter(context, this);
        // Upgrade in the upgrade dialog that this screen shows opens the purchase screen; home's
        // ServerLocationLayout, which handles it there, is not attached while this screen shows.
        addDisposable(getMainActivity().getDialogManager()
                .observeDialogResult("Server_Location_Upgrade_Dialog")
                .filter(result -> result.getButton() == DialogResult.DialogButton.POSITIVE)
                .subscribe(result -> getMainActivity().openUpgradeScreen(getScreenName())));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_country_select, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A vertical linear list; the adapter is kept in a field, so a recreated view gets the
        // same adapter again.
        countriesListView.setLayoutManager(new LinearLayoutManager(getContext()));
        countriesListView.setAdapter(adapter);
        // Decorations and toolbar are set up before the presenter is asked for countries, so the
        // list is fully configured when data arrives.
        setupCountriesList();
        setupToolbar();

        ((CountrySelectorPresenter) getPresenter()).loadCountries();
    }

    /**
     * Adds a thin separator and a drop shadow as two decorations; one predicate needs isSectionEnd
     * false and the other needs it true, so both never draw under the same row.
     */
    private void setupCountriesList() {
        final Context context = getContext();
        Preconditions.checkNotNull(context);
        Drawable defaultDivider = AppCompatResources.getDrawable(context, R.drawable.list_item_separator);
        Drawable shadowDivider = AppCompatResources.getDrawable(context, R.drawable.drop_down_shadow);
        countriesListView.addItemDecoration(new DividerItemDecoration(defaultDivider, this::shouldDrawSeparator));
        countriesListView.addItemDecoration(new DividerItemDecoration(shadowDivider, this::shouldDrawShadow));
    }

    /**
     * Example with rows header, country A, country B, header, country C, footer: position 1 gets a
     * separator, position 2 gets none because a header follows it, and position 0 gets none
     * because it is a header.
     */
    private boolean shouldDrawSeparator(int position) {
        boolean isSectionEnd = adapter.isSectionEnd(position);
        int itemViewType = adapter.getItemViewType(position);
        // no separator after headers (0) or the footer (3)
        return !isSectionEnd && itemViewType != 0 && itemViewType != 3;
    }

    /**
     * In the same example positions 2 and 4 get a shadow because a header and the footer follow
     * them, while position 5 is the footer itself and gets none.
     */
    private boolean shouldDrawShadow(int position) {
        // shadow at the end of a section, except on the footer (3)
        return adapter.isSectionEnd(position) && adapter.getItemViewType(position) != 3;
    }

    /**
     * Icon, title and title colour are set in code; tapping the navigation icon goes through
     * onCloseClicked.
     */
    private void setupToolbar() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        toolbar.setNavigationIcon(R.drawable.ic_close_dark_grey_24dp);
        toolbar.setTitle(R.string.screen_vl_server_location);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onCloseClicked);
    }

    /**
     * Logs a btn_close click event, then hands the back action to the presenter instead of popping
     * the back stack here.
     */
    private void onCloseClicked(View v) {
        getTracker().trackEvent(new ButtonClickEvent("btn_close"));
        ((CountrySelectorPresenter) getPresenter()).onBackPressed();
    }

    /**
     * Builds the per-screen Dagger component from the app component; createPresenter and
     * providePresenter depend on it.
     */
    @Override
    protected void setupFragment() {
        component = DaggerCountrySelectorComponent.builder()
                                                  .appComponent(getAppComponent())
                                                  .build();
    }

    @Override
    public void closeScreen() {
        // getFragmentManager returns null when the fragment is not attached, so a late call does
        // nothing instead of throwing.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }

    @Override
    public void showMessage(String message) {
        getMainActivity().showMessage(message);
    }

    @Override
    public void showUpgradeDialog(String currentCountry) {
        // The positive button of this dialog is handled by the subscription made in onCreate,
        // which opens the purchase screen.
        getMainActivity().getDialogManager().showDialog(Dialogs.serverLocationUpgradeDialog());
    }

    @NonNull
    public CountrySelectorPresenter providePresenter() {
        return component.presenter();
    }

    @Override
    public void showCountries(List<CountryListItem> countries, String selectedCode) {
        // The adapter stores the selection, replaces its rows, appends a footer and redraws in one
        // step.
        adapter.setCountries(countries, selectedCode);
    }

    @Override
    public void setSelectedCode(String selectedCode) {
        // The adapter's setSelectedCode does not redraw by itself, so notifyDataSetChanged follows
        // to update every radio button.
        adapter.setSelectedCode(selectedCode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCountrySelected(String code) {
        // For code "de" the event carries detail "vl_de" and vl name "de"; it is tracked before
        // the presenter acts on the selection.
        ButtonClickEvent event = new ButtonClickEvent("btn_vl_list")
                .setCategory("main")
                .setDetail("vl_" + code)
                .setVlName(code);
        getTracker().trackEvent(event);
        ((CountrySelectorPresenter) presenter).onCountrySelected(code);
    }

    @Override
    public void hideLoading() {
        //no-op
    }

    @Override
    public String getScreenName() {
        // Also passed to openUpgradeScreen as the source screen when the upgrade dialog's positive
        // button is pressed.
        return CountrySelectorFragment.class.getSimpleName();
    }

    @Override
    public String getViewName() {
        return CountrySelectorFragment.class.getSimpleName();
    }
}
