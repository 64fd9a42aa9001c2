/*
 * Declares the app-level object graph: a shared Gson, the country list parser built on that Gson,
 * the user account repository, the Zendesk client over a given OkHttp client, the database helper,
 * and the app list repository backed by that helper. All six provider methods are @Singleton, so
 * the component keeps one instance of each. The Lazy parameters defer creating EliteApi and
 * HssDatabase until the consumer first asks for them.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CountryListParser;
import com.anchorfree.hotspotshield.repository.GracePeriodManager;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.db.HssDatabase;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;
import com.anchorfree.hotspotshield.zendesk.ZendeskApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule2 {
    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    CountryListParser provideJsonHelper(Gson gson) {
        return new CountryListParser(gson);
    }

    @Provides
    @Singleton
    public UserAccountRepository provideVpnRepository(Lazy<EliteApi> lazy,
            AppPreferences appPreferences,
            GracePeriodManager gracePeriodManager,
            Gson gson,
            RetryHandler retryHandler,
            EventBus eventBus,
            AppSchedulers appSchedulers) {
        // The constructor takes Gson third and the grace period manager last, which differs from
        // this method's parameter order, so keep the arguments matched by type when editing.
        return new UserAccountRepository(lazy, appPreferences, gson, retryHandler, eventBus, gracePeriodManager,
                appSchedulers);
    }

    @Provides
    @Singleton
    public ZendeskApi provideZendeskApi(okhttp3.OkHttpClient httpClient) {
        return new ZendeskApi(httpClient);
    }

    @Provides
    @Singleton
    public AppListRepository provideAppListRepository(Lazy<HssDatabase> lazy, Application application) {
        return new AppListRepository(lazy, application);
    }

    @Provides
    @Singleton
    HssDatabase provideHssDatabase(Application application) {
        // OpenHelperManager.getHelper returns OrmLite's shared helper for HssDatabase, creating it
        // on first use.
        return OpenHelperManager.getHelper(application, HssDatabase.class);
    }
}
