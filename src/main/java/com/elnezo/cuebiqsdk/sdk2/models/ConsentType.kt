/*
 * Models how consent is obtained: all-or-nothing, or an accepted or refused choice made
 * independently or coming from the publisher.
 */
package com.elnezo.cuebiqsdk.sdk2.models

sealed class ConsentType {
    object AllOrNothing: ConsentType()
    data class Independent(val consentChoice: ConsentChoice): ConsentType()
    data class FromPublisher(val consentChoice: ConsentChoice): ConsentType()

    enum class ConsentChoice {
        ACCEPTED, REFUSED
    }
}
