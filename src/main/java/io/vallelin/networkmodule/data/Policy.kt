package io.vallelin.networkmodule.data

/** The opt-in choice registered for an advertising id. */
data class Policy(val consented: Boolean,
                  val policyTypes: Set<PolicyType> = emptySet())
