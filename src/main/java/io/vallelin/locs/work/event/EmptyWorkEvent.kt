package io.vallelin.locs.work.event

/**
 * When read through workTypeAsEnum, the constant name must equal the work type string.
 */
enum class EmptyWorkEvent {
  EMPTY
}
