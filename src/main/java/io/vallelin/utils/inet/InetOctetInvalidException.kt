/*
 * Wraps one of three Error constants in an internal exception whose message text is fixed per
 * constant, so the thrower only picks a reason.
 */
package io.vallelin.utils.inet

internal class InetOctetInvalidException(val error: Error) : Exception() {

    enum class Error {

        MAX_HEX_DIGITS {
            override val errorMessage: String
                get() = "Too many hex digits per group"
        },

        NUMBER_FORMAT {
            override val errorMessage: String
                get() = "Invalid number format"
        },

        OUTSIDE_SHORT_BOUNDS {
            override val errorMessage: String
                get() = "Octet Int was below 0 or exceeded Short bounds"
        };

        abstract val errorMessage: String
    }

    private val errorMessage: String = error.errorMessage

    override val message: String?
        get() = errorMessage

    /**
     * Returns the same unlocalized text as message.
     */
    override fun getLocalizedMessage(): String
        = error.errorMessage
}
