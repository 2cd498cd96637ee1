package io.vallelin.networkmodule.data

/** The privacy policies an advertising id can opt in to. */
enum class PolicyType {
    GDPR,
    CCPA
}
