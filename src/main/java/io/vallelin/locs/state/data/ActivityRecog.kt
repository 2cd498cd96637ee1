/*
 * Holds three integer activity and transition codes as one value.
 */
package io.vallelin.locs.state.data

data class ActivityRecog(
        val activity: Int,
        val transitionActivity: Int,
        val transitionType: Int)
