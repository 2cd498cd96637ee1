/*
 * Records whether a regulation applies and whether consent was shown, using an enum for
 * applicability and a closed two-case hierarchy for consent.
 */
package com.elnezo.cuebiqsdk.sdk2.models

import java.util.Date

data class Regulation (
        val applicability: Applicability,
        val consentShown: ConsentShown
) {
        enum class Applicability {
                APPLICABLE,
                NOT_APPLICABLE
        }

        sealed class ConsentShown {
                object NeverShown : ConsentShown()

                /**
                 * Captures the consent that was shown: its type, the time, the displayed text, and
                 * a sent flag.
                 */
                data class Shown(
                        val consentType: ConsentType,
                        val at: Date,
                        val text: String,
                        val sent: Boolean
                ) : ConsentShown()
        }
}
