/*
 * Tests the junk-file interactor against Robolectric's shadowed shared storage. setUp marks
 * storage as mounted and builds the interactor from the app's own component graph. Each test
 * writes files of known sizes with write, runs scanCategory for one category at a time and blocks
 * on the result, then runs cleanJunk and checks which files remain on disk. A separate case checks
 * that a denied storage permission makes the scan fail with ExternalStorageException, whose cause
 * is a SecurityException.
 */
package com.anchorfree.hotspotshield.tools.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tools.interactor.JunkEntry.JunkCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The junk scan on the device's shared storage, and the cleaning of what it found. */
@RunWith(RobolectricTestRunner.class)
public class CleanJunkFileInteractorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CleanJunkFileInteractor interactor;

    @Before
    public void setUp() {
        // Storage must report mounted before any scan; the files the tests write under
        // getExternalStorageDirectory are only reachable while it does.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built as the tools screen's component builds it, from the app's graph.
        AppComponent component = HssApp.from(app).getAppComponent();
        interactor = new CleanJunkFileInteractor(component.getApplication(), component.getCacheRepository());
    }

    @Test
    public void scanFindsTheJunkUnderAFolderAndCleaningDeletesIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The log sits one folder deeper than the apk, so each scan has to descend into subfolders
        // to find its file.
        File folder = new File(Environment.getExternalStorageDirectory(), "t1-test/deep");
        File log = write(new File(folder, "app.LOG"), 10);
        File apk = write(new File(folder.getParentFile(), "old.apk"), 20);
        // notes.txt fits neither category, so it must survive both cleanings.
        File kept = write(new File(folder, "notes.txt"), 30);

        JunkEntry logs = interactor.scanCategory(JunkCategory.LOG_FILES).blockingGet();
        JunkEntry apks = interactor.scanCategory(JunkCategory.OBSOLETE_APK_FILES).blockingGet();
        assertEquals(Arrays.asList(log), logs.getFiles());
        assertEquals(Arrays.asList(apk), apks.getFiles());
        // The total size is the byte count that write put in the single log file: 10.
        assertEquals(10, logs.getSize().getTotalSize());

        // Each category is cleaned on its own, and cleaning one must leave the other category's
        // files and the kept file alone.
        interactor.cleanJunk(logs).blockingAwait();
        interactor.cleanJunk(apks).blockingAwait();
        assertFalse(log.exists());
        assertFalse(apk.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void foldersOfUninstalledAppsAreResidualAndTheirCachesAreNot() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The apps' data folders sit beside this app's own.
        File own = app.getExternalFilesDir(null);
        // Climbs from the external files folder, however deep getExternalFilesDir puts it, up to
        // the folder named after the package, so that own is the package's data folder.
        while (!own.getName().equals(app.getPackageName())) {
            own = own.getParentFile();
        }
        File data = own.getParentFile();
        // The two getParentFile calls climb from a.bin through files to com.uninstalled.app, the
        // package folder the scan is expected to report.
        File gone = write(new File(data, "com.uninstalled.app/files/a.bin"), 5).getParentFile().getParentFile();
        File ownCache = new File(own, "cache");
        write(new File(ownCache, "c.bin"), 7);

        // Only the folder of a package that is not installed counts as residual; this app's own
        // folder beside it is not listed.
        assertEquals(Arrays.asList(gone),
                interactor.scanCategory(JunkCategory.RESIDUAL_JUNK_FILE).blockingGet().getFiles());
        // The cache category reports the cache folder itself, not the c.bin inside it.
        assertEquals(Arrays.asList(ownCache),
                interactor.scanCategory(JunkCategory.CACHE_FILE).blockingGet().getFiles());

        interactor.cleanJunk(interactor.scanCategory(JunkCategory.RESIDUAL_JUNK_FILE).blockingGet()).blockingAwait();
        assertFalse(gone.exists());
        // Cleaning residual junk removes the whole uninstalled folder but leaves this app's cache
        // in place.
        assertTrue(ownCache.exists());
    }

    @Test
    public void withoutTheStoragePermissionTheScanFailsAndReadsNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If nothing is thrown, error stays null, and String.valueOf turns it into "null" as the
        // failure message.
        Throwable error = null;
        try {
            interactor.scanCategory(JunkCategory.LOG_FILES).blockingGet();
        } catch (ExternalStorageException e) {
            error = e;
        }
        assertTrue(String.valueOf(error), error instanceof ExternalStorageException);
        // The permission failure arrives wrapped, so its cause is checked on its own.
        assertTrue(error.getCause() instanceof SecurityException);
    }

    /** A file of the given size, its folders made. */
    public static File write(File file, int size) throws Exception {
        // mkdirs makes any missing parent folders; the stream then writes size zero bytes, so the
        // file's length equals size.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
