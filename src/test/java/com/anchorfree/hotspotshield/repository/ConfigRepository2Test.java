/*
 * Checks the config repository and the persistent file cache under it. The first test reads the
 * available subscriptions from the test API backend, then waits for the cache file named by
 * cacheKey(null) in the Config cache directory. The second writes files with set modification
 * times straight into that directory and asks the cache for them with and without a maximum age.
 */
package com.anchorfree.hotspotshield.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.repository.vpnconfig.PersistentCache;
import com.anchorfree.hotspotshield.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's config comes from the API and is cached for a day. The cache cipher's stand-in decodes
 * nothing, so every cached read misses and the day-long reuse can't be seen through the repository:
 * the age rule is checked on the cache itself.
 */
public class ConfigRepository2Test extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void configIsFetchedFromTheApiAndStored() {
        ConfigRepository2 config = HssApp.from(app).getAppComponent().getConfigRepository();

        // The timeout turns a stream that never emits into a failure rather than a hang.
        assertEquals("elite_1m", config.getAvailableSubscriptions()
                .timeout(10, TimeUnit.SECONDS).blockingFirst().get(0).getId());
        assertTrue(waitFor(() -> new File(app.getCacheDir(), "Config/" + config.cacheKey(null)).exists()));
    }

    @Test
    public void entriesOlderThanTheirAgeAreSkippedUnread() throws Exception {
        PersistentCache cache = new PersistentCache(app, "Config");
        File dir = new File(app.getCacheDir(), "Config");
        dir.mkdirs();
        // A file 23 hours old is within the one-day age below and one 25 hours old is past it, so
        // getIfNotExpired returns only the first.
        File fresh = write(new File(dir, "fresh"), System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23));
        File stale = write(new File(dir, "stale"), System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25));
        long day = TimeUnit.DAYS.toMillis(1);

        assertEquals(fresh.getName(), cache.getIfNotExpired("fresh", day).blockingGet().getName());
        // A stale entry and a missing one both give an empty Maybe, so the caller can't tell them
        // apart.
        assertTrue(cache.getIfNotExpired("stale", day).isEmpty().blockingGet());
        assertTrue(cache.getIfNotExpired("missing", day).isEmpty().blockingGet());
        // Without an age, as the fallback after a failed fetch reads it, the old entry is there.
        assertEquals(stale.getName(), cache.get("stale").blockingGet().getName());
    }

    /**
     * Writes one byte so the file exists, then sets its modification time. The assert matters
     * because setLastModified reports failure by returning false.
     */
    private static File write(File file, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
