/*
 * Four string lists, each defaulting to empty, so any may be omitted.
 */
package io.vallelin.locs.state.data

data class SignalStates(
        val connected: List<String> = listOf(),
        val connectedAudio: List<String> = listOf(),
        val disconnected: List<String> = listOf(),
        val discovered: List<String> = listOf())
