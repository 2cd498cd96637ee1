/*
 * Tags a JSON payload as a location, a named event, or one location paired with several events.
 * getSubtype supplies the lowercase tag used for serialization.
 */
package com.elnezo.cuebiqsdk.sdk2.models

import com.elnezo.cuebiqsdk.sdk2.models.serializer.JsonSerializable

import java.util.ArrayList

sealed class Category : JsonSerializable {
    data class Location(
        val coordinates: Coordinates,
        val accuracy : Float,
        val altitude : Double,
        val bearing : Float,
        val speed : Int
    ) : Category()

    data class Event(
        val name: String,
        val event1: String? = null,
        val event2: String? = null,
        val event3: String? = null,
        val event4: String? = null
    ) : Category()

    data class Both(
        val location: Location,
        val event: ArrayList<Event>
    ) : Category()

    override fun getSubtype(): String {
        /**
         * This when covers every sealed subclass, so adding a subclass forces a new tag here.
         */
        return when (this) {
            is Location -> "location"
            is Event -> "event"
            is Both -> "both"
        }
    }
}
