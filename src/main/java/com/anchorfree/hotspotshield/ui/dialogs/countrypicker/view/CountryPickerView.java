/*
 * View contract the presenter drives: showCountries receives the sorted list, and dismiss closes
 * the picker once a country is chosen.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.view;

import com.anchorfree.hotspotshield.repository.CountryInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface CountryPickerView extends MvpView {

    void showCountries(List<CountryInfo> countries);

    void dismiss();

}
