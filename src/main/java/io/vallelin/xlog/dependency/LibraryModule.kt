/*
 * Declares a key string that is visible only inside this file.
 */
package io.vallelin.xlog.dependency

private const val PREFERENCES_KEY = "key:xlog_preferences"
