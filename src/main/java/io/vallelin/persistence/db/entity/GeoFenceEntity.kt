package io.vallelin.persistence.db.entity

data class GeoFenceEntity @JvmOverloads constructor(

        var requestId: String = "",
        var transitions: List<Int> = emptyList(),
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var radius: Float = 0F,
        var notificationResponsiveness: Int = -1,
        var expirationDuration: Long = -1L,
        var loiteringDelay: Int = -1
)
