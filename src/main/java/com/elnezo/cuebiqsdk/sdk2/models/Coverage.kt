/*
 * Coverage is either open with its regulation applicability, or closed until requestNextAt.
 */
package com.elnezo.cuebiqsdk.sdk2.models

import java.util.Date

sealed class Coverage {
    data class Open(val regulationApplicability: Regulation.Applicability) : Coverage()
    data class Closed(val requestNextAt: Date): Coverage()
}
