/*
 * The contract through which the country-selector presenter drives the screen: list data, the
 * current selection, messages, the upgrade dialog and closing. CountrySelectorFragment implements
 * it.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view;

import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryListItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface CountrySelectorView extends MvpView {
    void showMessage(String message);

    void showUpgradeDialog(String currentCountry);

    void showCountries(List<CountryListItem> listItems, String selectedCode);

    void setSelectedCode(String code);

    void closeScreen();

    void hideLoading();

    String getViewName();
}
