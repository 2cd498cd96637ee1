package io.vallelin.locs.gdpr

interface OptPolicyCallback
