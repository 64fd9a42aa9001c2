package com.anchorfree.hotspotshield.repository.db.applist;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Queries wrapped as deferred Singles, so the database work runs on subscription.
 */
public class AppDao extends BaseDaoImpl<App, String> {

    public AppDao(ConnectionSource connectionSource)
            throws SQLException {
        super(connectionSource, App.class);
    }

    public Single<List<App>> observeInstalledApps() {
        return Single.b(this::queryInstalledApps);
    }

    private List queryInstalledApps() throws Exception {
        QueryBuilder<App, String> query = queryBuilder();
        query.where().eq("isInstalled", true);
        query.orderBy("appLabel", true);
        return query.query();
    }

    public Single<List<App>> observeAllApps() {
        return Single.b(this::queryAllApps);
    }

    private List queryAllApps() throws Exception {
        return queryBuilder().orderBy("appLabel", true)
                .query();
    }

    public Single<List<App>> observeSelectedApps() {
        return Single.b(this::querySelectedApps);
    }

    /**
     * Only apps both selected and still installed count as selected.
     */
    private List querySelectedApps() throws Exception {
        QueryBuilder<App, String> query = queryBuilder();
        query.where().eq("isSelected", true)
                .and()
                .eq("isInstalled", true);
        query.orderBy("appLabel", true);
        return query.query();
    }

    public Maybe<App> findApp(String packageName) {
        // An empty result completes the Maybe with no value.
        return Maybe.a(() -> queryAppByPackage(packageName));
    }

    private App queryAppByPackage(String packageName) throws Exception {
        QueryBuilder<App, String> query = queryBuilder();
        query.where().eq("appPackage", packageName);
        return query.queryForFirst();
    }

    public Single<List<String>> observeSelectedPackageNames() {
        return observeSelectedApps().a(AppDao::packageNamesOf);
    }

    private static SingleSource packageNamesOf(List list) throws Exception {
        return Observable.a(list)
                .h(App::getAppPackage)
                .t();
    }

    /**
     * Updates the isInstalled flag of every stored app from the given list
     * and then adds the given apps that are not stored yet
     *
     * @param installed installed apps to sync with DB
     * @return completable that completes when the sync is done
     */
    public Completable syncInstalled(List<App> installed) {
        // Set of the given package names for membership tests.
        Set<String> packages = Observable.a(installed).h(App::getAppPackage)
                .t().e(HashSet::new).b();

        // Updates every stored row first, marking it installed only if it appears in the list, and
        // only then creates rows for packages not yet stored; existing rows keep their selection.
        return observeAllApps().c(Observable::a)
                .a(app -> markInstalled(packages, app))
                .a(this::update)
                .k()
                .a(Observable.a(installed)
                        .a(this::createIfNotExists)
                        .k());
    }

    private static void markInstalled(Set packages, App app) throws Exception {
        app.setInstalled(packages.contains(app.getAppPackage()));
    }
}
