package io.vallelin.locs.work.settings

/** Settings of the work enqueued at start-up. */
class StartupWorkSettings
