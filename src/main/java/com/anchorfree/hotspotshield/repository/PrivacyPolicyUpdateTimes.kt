/*
 * Holds the time window for showing a privacy policy update, both ends defaulting to zero, with
 * startTime and endTime as read-only aliases of showFrom and showUntil.
 */
package com.anchorfree.hotspotshield.repository

data class PrivacyPolicyUpdateTimes(
    val showFrom: Long = 0,
    val showUntil: Long = 0
) {
    val startTime: Long get() = showFrom
    val endTime: Long get() = showUntil

    companion object
}
