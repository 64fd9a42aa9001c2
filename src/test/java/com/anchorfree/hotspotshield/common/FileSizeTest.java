/*
 * Pins how FileSize formats byte counts across units, using the application context for its
 * strings.
 */
package com.anchorfree.hotspotshield.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSizeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stepsUpAUnitAbove900AndChoosesTheDecimals() {
        assertEquals("900 B", FileSize.fromBytes(context, 900).getFormatted());
        // 950 bytes is above 900, so it is shown as 950 / 1000 = 0.95 KB: the units step by 1000,
        // not 1024.
        assertEquals("0.95 KB", FileSize.fromBytes(context, 950).getFormatted());
        assertEquals("1.50 MB", FileSize.fromBytes(context, 1_500_000).getFormatted());
        assertEquals("250 GB", FileSize.fromBytes(context, 250_000_000_000L).getFormatted());
    }

    @Test
    public void shortOptionKeepsOneDecimalBelowTenAndNoneAbove() {
        // With the short option, 1.5 MB keeps one decimal and 15 MB keeps none.
        assertEquals("1.5", FileSize.fromBytesWithOptions(context, 1_500_000, true).getNumber());
        assertEquals("15", FileSize.fromBytesWithOptions(context, 15_000_000, true).getNumber());
    }
}
