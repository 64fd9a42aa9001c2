/*
 * Drives the server location screen. It parses a raw text resource into a grid of cell strings,
 * turns that grid into CountryGrid dot lists, and pushes them to the attached view. Once a view is
 * attached, it renders the whole map, keeps the latest user status, and for each selected-country
 * emission builds and renders the grid for that country alone. Work is subscribed on the IO
 * scheduler, results arrive on the main scheduler, and each subscription goes to addDisposable.
 * The stored status decides which dialog the view shows when clearDisposables is called.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.presenter;

import android.content.res.Resources;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.ServerLocationView;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.CountryGrid;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.GridCell;
import com.anchorfree.hotspotshield.vpn.VpnController;

import hssb.android.free.app.R;

import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServerLocationPresenter extends BasePresenter<ServerLocationView> {

    private final UserAccountRepository userRepository;
    private final VpnController vpnManager;
    private final Single<String[][]> worldMap;
    private final AppSchedulers schedulers;

    /**
     * Stays null until the status stream first emits, and is only written from the main scheduler.
     */
    private UserStatus userStatus;

    @Inject
    ServerLocationPresenter(VpnController vpnManager, UserAccountRepository userRepository, Resources resources, AppSchedulers schedulers) {
        this.vpnManager = vpnManager;
        this.userRepository = userRepository;
        // The resource is read only once, on the first subscription. cache() then replays the
        // parsed grid to the full-map load and to every later country selection.
        this.worldMap = Single.just(resources).map(this::loadWorldMap).cache();
        this.schedulers = schedulers;
    }

    @Override
    public void attachView(ServerLocationView view) {
        super.attachView(view);
        // The three subscriptions are independent. The full map and the country grid go to
        // separate view methods, so they may arrive in either order.
        loadMapGrid();
        subscribeUserStatus();
        subscribeSelectedCountry();
    }

    private static CountryGrid buildGrid(String[][] grid) {
        return buildGridFiltered(grid, null);
    }

    private void loadMapGrid() {
        addDisposable(worldMap.map(ServerLocationPresenter::buildGrid)
                .observeOn(schedulers.getMainScheduler())
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(this::renderMap));
    }

    private void renderMap(CountryGrid countryGrid) {
        ServerLocationView serverLocationView = getView();
        if (serverLocationView != null) {
            serverLocationView.renderMap(countryGrid);
        }
    }

    /**
     * A null filter keeps every non-empty cell; otherwise only cells equal to the filter are kept.
     * Width is the longest row and height is the row count. For rows {"", "AA"} and {"AA", "BB",
     * "BB"} with filter "BB", the result is cells (1,1) and (2,1), width 3, height 2.
     */
    private static CountryGrid buildGridFiltered(String[][] grid, String countryFilter) {
        List<GridCell> dotsForBounds = new ArrayList<>();
        int maxWidth = 0;
        int maxHeight = grid.length;
        for (int y = 0; y < grid.length; y++) {
            String[] row = grid[y];
            maxWidth = Math.max(row.length, maxWidth);
            for (int x = 0; x < row.length; x++) {
                if (countryFilter == null ? !row[x].isEmpty() : countryFilter.equals(row[x])) {
                    dotsForBounds.add(new GridCell(x, y));
                }
            }
        }
        return new CountryGrid(dotsForBounds, maxWidth, maxHeight);
    }

    // Each line is a row of two-character cells; ".." marks an empty cell.
    private String[][] loadWorldMap(Resources resources) throws IOException {
        InputStream is = resources.openRawResource(R.raw.worldmap);
        List<String[]> grid = new ArrayList<>(64);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each cell takes two characters, and an odd trailing character is dropped. A
                // five-character line yields two cells, and "..AB" becomes {"", "AB"}.
                int size = line.length() >> 1;
                String[] row = new String[size];
                for (int i = 0; i < size; i++) {
                    row[i] = line.substring(0, 2);
                    if ("..".equals(row[i])) {
                        row[i] = "";
                    }
                    // Consumes the line two characters at a time, so the next cell always starts
                    // at index 0.
                    line = line.substring(2, line.length());
                }
                grid.add(row);
            }
        }
        return grid.toArray(new String[grid.size()][]);
    }


    private void subscribeUserStatus() {
        addDisposable(userRepository.getUserStatusStream()
                .observeOn(schedulers.getMainScheduler())
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(this::setUserStatus, ServerLocationPresenter::logUserStatusError));
    }

    private void subscribeSelectedCountry() {
        addDisposable(vpnManager.observeSelectedCountry()
                .observeOn(schedulers.getMainScheduler())
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(this::onCountrySelected, e -> logSelectedCountryError(e)));
    }

    private static void logSelectedCountryError(Throwable e) {
        Log2.verbose("ServerLocationPresenter", "Error by observing selected country", e);
    }

    private void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    private static void logUserStatusError(Throwable throwable) {
        Log2.verbose("ServerLocationPresenter", "Error by requesting user status", throwable);
    }

    private void onCountrySelected(String countryCode) {
        // Builds nothing when no view is attached. Each later emission adds another disposable.
        if (getView() == null) {
            return;
        }
        addDisposable(worldMap.map(grid -> buildCountryGrid(countryCode, grid))
                .observeOn(schedulers.getMainScheduler())
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(grid -> this.showCountryGrid(countryCode, grid)));
    }

    private static CountryGrid buildCountryGrid(String countryCode, String[][] grid) {
        return buildGridFiltered(grid, countryCode);
    }

    private void showCountryGrid(String countryCode, CountryGrid grid) {
        renderCountryGrid(countryCode, grid);
    }

    private void renderCountryGrid(String countryCode, CountryGrid grid) {
        ServerLocationView view = getView();
        if (view != null) {
            view.renderCountryGrid(countryCode, grid);
        }
    }

    private boolean isEliteUser() {
        // Counts as not elite until a status has arrived, and also when the status says not elite.
        return userStatus != null && userStatus.isElite();
    }

    public void clearDisposables() {
        ServerLocationView serverLocationView = getView();
        if (serverLocationView == null) {
            return;
        }

        // Elite users get the view's init() and all others get trackView(). Nothing happens while
        // no view is attached.
        if (isEliteUser()) {
            serverLocationView.init();
        } else {
            serverLocationView.trackView();
        }
    }

}
