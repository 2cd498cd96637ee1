package io.vallelin.locs.work.workers.constraint

/** A work event that runs only under a constraint (see [io.vallelin.locs.work.workers.WorkEventHolder]). */
interface ConstraintWorkerEvent
