/*
 * Turns a string into the enum constant of that exact name, or null.
 */
package io.vallelin.btparsing.ble.util

inline fun <reified E: Enum<E>> String?.asEnumValueOf(): E?
        = if(this == null) null else try { enumValueOf<E>(this) } catch (e: IllegalArgumentException) { null }
