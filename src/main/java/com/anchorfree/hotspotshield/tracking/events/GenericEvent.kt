/*
 * Carries any event name with its parameters and adapts them for two analytics back ends.
 * fromBundle copies every key of an Android Bundle into EventParams, and a null bundle gives empty
 * params. For connection_start and connection_end, toCustomEvent builds an Answers CustomEvent
 * with reason, error and error_code. toBundle keeps only those three strings for connection_start.
 * Other names fall back to the TrackingEvent base behaviour.
 */
package com.anchorfree.hotspotshield.tracking.events

import android.os.Bundle
import com.anchorfree.hotspotshield.tracking.EventParams
import com.crashlytics.android.answers.CustomEvent

data class GenericEvent(private val eventName: String,
                        private val eventParams: EventParams) : TrackingEvent() {

    companion object {

        @JvmStatic
        fun fromBundle(eventName: String, customEventSource: Bundle?): GenericEvent {
            val set = customEventSource?.keySet()
            val params = EventParams()
            set?.forEach { params.put(it, customEventSource?.get(it)) }
            return GenericEvent(eventName, params)
        }
    }

    override fun getName(): String {
        return eventName
    }

    override fun toParams(): EventParams {
        return eventParams
    }

    override fun toCustomEvent(): CustomEvent {
        return when (eventName) {
            "connection_start", "connection_end" -> CustomEvent(eventName).apply {
                putCustomAttribute("reason", eventParams.getStringValue("reason"))
                putCustomAttribute("error", eventParams.getStringValue("error"))
                putCustomAttribute("error_code", eventParams.getStringValue("error_code"))

                // If reading or parsing duration throws, for example on a non-numeric string,
                // runCatching swallows it and the event is built without a duration attribute.
                runCatching {
                    val duration = eventParams.getStringValue("duration")
                    putCustomAttribute("duration", duration.toLong())
                }
            }
            else -> super.toCustomEvent()
        }
    }

    override fun toBundle(): Bundle {
        return when (eventName) {
            "connection_start" -> {
                Bundle().apply {
                    putString("reason", eventParams.getStringValue("reason"))
                    putString("error", eventParams.getStringValue("error"))
                    putString("error_code", eventParams.getStringValue("error_code"))
                }
            }
            else -> super.toBundle()
        }
    }
}
