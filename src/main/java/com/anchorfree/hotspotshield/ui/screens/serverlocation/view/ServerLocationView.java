/*
 * Callbacks the server location presenter uses to draw the world map and the selected country and
 * to show its dialogs.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.view;

import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.CountryGrid;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ServerLocationView extends MvpView {

    void renderMap(CountryGrid grid);

    void renderCountryGrid(String countryCode, CountryGrid grid);

    void init();

    void trackView();
}
