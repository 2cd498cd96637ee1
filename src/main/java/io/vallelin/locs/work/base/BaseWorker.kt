package io.vallelin.locs.work.base

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.vallelin.locs.common.utils.tryCatchThrowable
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.initialize.AndroidValleLinImpl
import io.vallelin.locs.utils.provideResultFailure
import io.vallelin.locs.utils.provideWorkTypeString

/**
 * [BaseWorker] used for providing common Worker initialization.
 *
 * @param context is a needed parameter for [Worker] subclass initialization.
 * @param workerParameters is a needed parameter for [Worker] subclass initialization.
 *
 * @property workerParameters is the [WorkerParameters] instance passed into the subclass
 * */

abstract class BaseWorker(context: Context,
                          val workerParameters: WorkerParameters) : Worker(context, workerParameters) {


    /**
     * Abstract function to be implemented for performing work specific to a designated subclass
     * of [BaseWorker].
     *
     * @return [ListenableWorker.Result]
     * */
    abstract fun doWorkForResult() : Result


    /**
     * Whether or not to perform work specific to a designated subclass of [BaseWorker].
     * */
    open fun shouldDoWorkForResult() = AndroidValleLinImpl.isEnabled(applicationContext)


    /**
     * Override of [Worker]'s doWork function.
     *
     * @return [ListenableWorker.Result]
     * */
    override fun doWork(): Result {
        // Runs before the enabled check, so it happens even when the worker is not permitted to do
        // work.
        EntityFinder.initIfNeeded(applicationContext)

        // Failure is the default, and it is what gets returned when work is disabled or
        // doWorkForResult throws.
        var result = provideResultFailure()

        if (shouldDoWorkForResult()) {
            // A throwable from doWorkForResult is caught here, so result keeps the failure default
            // instead of the worker crashing.
            tryCatchThrowable(priority = 7) {
                result = doWorkForResult()
            }
        } else {
            Log.i("AndroidValleLin", "Worker not permitted to run when " +
                    "AndroidValleLin is disabled.")
        }

        return result
    }


    /**
     * Inline function for converting a work type string to an enum of type [E].
     *
     * @return null if there is no work type or it matches no constant of [E].
     * */
    inline fun <reified E : Enum<E>> workTypeAsEnum(): E? {
        return try {
            // enumValueOf throws IllegalArgumentException when the string matches no constant name
            // exactly, including by case.
            workTypeAsString()?.let { enumValueOf<E>(it) }
        } catch (iae: IllegalArgumentException) {
            null
        }
    }


    /**
     * boolean representative of whether or not returned results should be marked as TEST data
     * or not.
     */
    fun isTest(): Boolean {
        // A missing "isTest" key reads as false, so work counts as real data by default.
        return workerParameters.inputData.getBoolean("isTest", false)
    }


    /**
     * Simple helper function inverting [isTest].
     * */
    fun isNotTest() = !isTest()


    /**
     * Returns the work type [String] from the input data, if it exists.
     * */
    fun workTypeAsString(): String? {
        return provideWorkTypeString(workerParameters.inputData)
    }
}
