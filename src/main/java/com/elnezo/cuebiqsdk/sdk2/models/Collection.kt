/*
 * Two singleton states that mark collection as enabled or disabled.
 */
package com.elnezo.cuebiqsdk.sdk2.models

sealed class Collection {
    object Enabled : Collection()
    object Disabled : Collection()
}
