/*
 * Turns numeric status codes into short readable labels for tracking. The table is a static
 * SparseArray filled by the initializer block of an anonymous subclass, so it is built once when
 * the class loads, and describeError looks a code up in it.
 */
package com.anchorfree.hotspotshield.tracking;

import android.util.SparseArray;

public class ErrorDescriptions {

	private static final SparseArray<String> errorNames = new SparseArray<String>() {
		{
			// success
			put(0, "No error");

			put(155, "Keep alive");
			put(156, "Network lost");
			put(159, "Connection timeout");
			put(160, "Last state was empty");
			put(161, "VPN permissions");
			put(162, "No network");
			put(164, "Protect FD failed");
			put(165, "TUN failed");
			put(166, "Hydra VPN in wrong state");
            put(172, "API exception");

			// Hydra Errors
            put(180, "HDR Bad configuration");
            put(181, "HDR Broken");
            put(182, "HDR Connection error");
            put(183, "HDR Internal");
            put(185, "HDR Can't send");
            put(190, "HDR Switch");
            put(191, "HDR BW");
            put(192, "HDR Abuse");
            put(193, "HDR MLW");
            put(194, "HDR Misc");

			// Bypass Errors
			put(300, "Bypass OK");
			put(301, "Bypass fail");

			put(173, "Server unreachable");
			put(175, "No servers found");
			put(174, "Failed to create profile");


			put(101, "Empty list");
			put(102, "Mobile data off");
			put(103, "No IPv4");

			put(176, "Walled garden");
		}
	};

	/**
	 * For example 162 gives "162, No network", while a code with no entry, such as 170, gives just
	 * "Unknown error" without the number.
	 */
	public static String describeError(int errorCode) {
		String name = errorNames.get(errorCode);
		return name == null ? "Unknown error" : errorCode + ", " + name;
	}
}
