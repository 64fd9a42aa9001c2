/*
 * Writes one file of each of three junk kinds to the shadow external storage and opens the
 * junk-files screen. It grants the storage permission the screen asks for by setting it on the
 * application and then delivering the result to the fragment. It reads each category's size from
 * the list rows, then presses clean, which must delete all three files.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.tools.interactor.CleanJunkFileInteractorTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen, so that each category row is laid out as a child of the list, which is where
 * sizeOf looks.
 */
@Config(qualifiers = "h1200dp")
public class JunkFilesTest extends AppTest {

    @Test
    public void asksForStorageThenFindsJunkByCategoryAndCleansIt() throws Exception {
        // Marked mounted so the external storage reads as available.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        // The byte counts are checked below as whole kilobytes: 3000 bytes must show as 3.0 KB,
        // which holds only if the screen divides by 1000 rather than 1024.
        File log = CleanJunkFileInteractorTest.write(new File(storage, "old/trace.log"), 3000);
        File apk = CleanJunkFileInteractorTest.write(new File(storage, "setup/game.apk"), 5000);
        File thumbnail = CleanJunkFileInteractorTest.write(new File(storage, "DCIM/.thumbnails/1.jpg"), 2000);

        MainActivity activity = launchHome();
        activity.showJunkFiles("test");
        assertTrue(waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment junk = activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
        // Granting on the application does not reach the screen by itself, so the result callback
        // is called on the fragment directly with the same permission.
        junk.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        ViewGroup list = activity.findViewById(R.id.files_list);
        // Waited on because the scan runs after the grant; the other sizes are read once this
        // first one is there.
        assertTrue(waitFor(() -> "3.0 KB".equals(sizeOf(list, "Log files"))));
        assertEquals("5.0 KB", sizeOf(list, "Obsolete APK files"));
        assertEquals("2.0 KB", sizeOf(list, "Thumbnails"));
        // No file was written under Downloads, so its row shows no size.
        assertEquals(null, sizeOf(list, "Downloads"));
        activity.findViewById(R.id.clean_junk_files_btn).performClick();
        // Deletion finishes after the click returns, so the files' absence is polled.
        assertTrue(waitFor(() -> !log.exists() && !apk.exists() && !thumbnail.exists()));
    }

    /** The size shown in the category's row, or null when the row shows none. */
    private static String sizeOf(ViewGroup list, String category) {
        // Only the list's current children are searched, so a row that is not laid out reads as
        // null, just like a row with no size.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.junk_category_label);
            if (label != null && category.contentEquals(label.getText())) {
                TextView size = row.findViewById(R.id.junk_category_size);
                return size == null || size.getVisibility() != View.VISIBLE ? null : size.getText().toString();
            }
        }
        return null;
    }
}
