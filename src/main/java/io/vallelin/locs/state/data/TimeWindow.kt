package io.vallelin.locs.state.data

data class TimeWindow(
        val startMillis: Long,
        val endMillis: Long)
