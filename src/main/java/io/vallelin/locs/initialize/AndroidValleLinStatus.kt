package io.vallelin.locs.initialize

enum class AndroidValleLinStatus {
    INITIALIZATION_SUCCESSFUL,
    LOCATION_PERMISSION_MISSING,
    DATA_SENT_SUCCESSFUL,
    DATA_SENT_FAILURE,
    UNKNOWN_ERROR
}
