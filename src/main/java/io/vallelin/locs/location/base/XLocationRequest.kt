package io.vallelin.locs.location.base

/** [priority] follows the fused location priorities: 100 high accuracy, 102 balanced, 104 low power, 105 passive. */
data class XLocationRequest(
        val interval: Long,
        val smallestDisplacement: Float,
        val priority: Int)
