package io.vallelin.locs.work.event

/**
 * When read through workTypeAsEnum, renaming a constant changes which strings parse.
 */
enum class InitWorkEvent {
  INIT, SHUTDOWN
}
