/*
 * Contract HelpSectionPresenter drives, swapping progress, error and list states around each
 * section request.
 */
package com.anchorfree.hotspotshield.ui.screens.help.section.view;

import com.anchorfree.hotspotshield.zendesk.data.Section;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface SectionsView extends MvpView {

    void showSections(List<Section> categories);

    void showError();

    void hideError();

    void showProgress();

    void hideProgress();

}
