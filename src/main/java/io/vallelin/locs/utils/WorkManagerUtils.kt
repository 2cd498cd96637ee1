/*
 * Helpers around WorkManager. They build input Data keyed by work type, name and tag requests,
 * construct EventEnforcer instances, and read futures under timeouts so that failures turn into
 * null. Requests other than the INIT event get the "xworkInfoTag" tag, and cancelAllValleLinWork
 * later queries that tag to find work to cancel. The future helpers block the calling thread for
 * up to the given timeout. cancelAllValleLinWork prunes, collects tagged work, cancels it once
 * past a size limit, clears worker prefs and prunes again.
 */
@file:JvmName("WorkManagerUtils")

package io.vallelin.locs.utils

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.common.util.concurrent.ListenableFuture

import io.vallelin.locs.initialize.AndroidValleLinImpl
import io.vallelin.locs.models.Duration
import io.vallelin.locs.models.IDuration
import io.vallelin.locs.work.event.InitWorkEvent
import io.vallelin.locs.work.event.WorkEvent
import io.vallelin.locs.work.workers.EventEnforcer
import io.vallelin.utils.logging.XLog

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * createInputData stores the work type under this key and provideWorkTypeString reads it back from
 * there.
 */
const val WORK_TYPE_KEY = "WorkTag"
const val EXTRA_WORK_SPEC_ID = "EXTRA_WORK_SPEC_ID"
const val BEACON_WORK_INFO_TAG = "bcnworkinfotag"
const val IS_TEST_KEY = "isTest"

val UNKNOWN_WORK_TYPE: Any? = null


/**
 * Produces Data with two entries, the work type and the test flag, e.g.
 * createInputData("SEND_CAPT") stores "SEND_CAPT" with isTest = false.
 */
fun createInputData(workType: String, isTest: Boolean = false): Data {
    return inputDataBuilder(workType)
        .putBoolean(IS_TEST_KEY, isTest)
        .build()
}

fun inputDataBuilder(workType: String): Data.Builder {
    return Data.Builder()
        .putString(WORK_TYPE_KEY, workType)
}

/**
 * Returns null when the Data holds no string under WORK_TYPE_KEY, for example Data that was not
 * built through inputDataBuilder.
 */
fun provideWorkTypeString(data: Data): String? {
    return data.getString(WORK_TYPE_KEY)
}


/* -----------------------------------------------------------
   ------------------------ Tags -----------------------------
   ----------------------------------------------------------- */

fun OneTimeWorkRequest.Builder.addTagIfNotInitialize(workTag: String): OneTimeWorkRequest.Builder {

    // INIT work stays untagged in both its bare form "INIT" and its prefixed form "one_time_INIT",
    // so the tag query in cancelAllValleLinWork does not pick it up.
    if (workTag != InitWorkEvent.INIT.name &&
        workTag != asOneTimeWorkType(InitWorkEvent.INIT.name)) {

        addTag("xworkInfoTag")
    }

    return this
}


fun PeriodicWorkRequest.Builder.addTagIfNotInitialize(workTag: String): PeriodicWorkRequest.Builder {

    // Same check as the one-time variant, with the prefixed form "periodic_INIT".
    if (workTag != InitWorkEvent.INIT.name &&
        workTag != asPeriodicWorkType(InitWorkEvent.INIT.name)) {

        addTag("xworkInfoTag")
    }

    return this
}


/* -----------------------------------------------------------
   ---------------------- Enforcers --------------------------
   ----------------------------------------------------------- */

fun provideCollectUnknownWithoutThreeCapturesEnforcer(
    context: Context,
    durationMillis: Long
): EventEnforcer {

    // All three enforcer providers share the SharedPreferences from
    // provideEnqueueOneTimeSharedPrefs and differ only in the event name and the duration passed
    // in.
    return EventEnforcer(
        enforcementWorkEvent = WorkEvent.COLLECT_UNKNOWN_WITHOUT_THREE_CAPTURES.name,
        sharedPreferences = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context),
        enforcementDuration = durationMillis
    )
}



fun provideFetchUmmEnforcer(
    context: Context,
    durationMillis: Long
): EventEnforcer {

    return EventEnforcer(
        enforcementWorkEvent = WorkEvent.FETCH_UMM.name,
        sharedPreferences = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context),
        enforcementDuration = durationMillis
    )
}


fun provideSendCapturesEnforcer(
    context: Context,
    durationMillis: Long
): EventEnforcer {

    return EventEnforcer(
        enforcementWorkEvent = WorkEvent.SEND_CAPT.name,
        sharedPreferences = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context),
        enforcementDuration = durationMillis
    )
}

/* -----------------------------------------------------------
   ------------------------ Constraints ----------------------
   ----------------------------------------------------------- */

internal fun provideUnmeteredConstraints(): Constraints {
    // Work given these constraints runs only while the device is on an unmetered network.
    return Constraints.Builder()
        .setRequiredNetworkType(NetworkType.UNMETERED).build()
}

/* -----------------------------------------------------------
   ------------------------ Naming ---------------------------
   ----------------------------------------------------------- */

fun asOneTimeWorkType(name: String): String {
    // The prefix keeps one-time and periodic names for the same event distinct, e.g. "SEND_CAPT"
    // becomes "one_time_SEND_CAPT" here and "periodic_SEND_CAPT" below.
    return "one_time_$name"
}

fun asPeriodicWorkType(name: String): String {
    return "periodic_$name"
}

/* -----------------------------------------------------------
   ----------------------- Result ----------------------------
   ----------------------------------------------------------- */

fun provideResultSuccess(): ListenableWorker.Result {
    return ListenableWorker.Result.success()
}


fun provideResultFailure(): ListenableWorker.Result {
    return ListenableWorker.Result.failure()
}

/* -----------------------------------------------------------
   -------------------------- PeriodicWork -------------------
   ----------------------------------------------------------- */


fun uniquePeriodicWorkDoesNotExist(periodicUniqueWorkName: String): Boolean {
    // Uses the 20-second default timeout, and because any failure reads as "does not exist", a
    // timeout also makes this return true.
    return !doesUniquePeriodicWorkExist(periodicUniqueWorkName)
}

fun doesUniquePeriodicWorkExist(
    periodicWorkType: String,
    timeout: IDuration = Duration(20, TimeUnit.SECONDS)
): Boolean {

    // WorkManager.getInstance() throws if WorkManager is not set up; any failure counts as "does not exist"
    return try {
        WorkManager.getInstance()
            .getWorkInfosForUniqueWork(periodicWorkType)
            .get(timeout.duration, timeout.timeUnit)
            .isNotEmpty()

    } catch (throwable: Throwable) {
        XLog.Forest.w(throwable)
        false
    }
}


/* -----------------------------------------------------------
   -------------------------- Futures ------------------------
   ----------------------------------------------------------- */


internal fun <T> ListenableFuture<T>.getFutureResultSafely(
    duration: Long = 10,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): T? {
    // Only interruption, execution failure and timeout map to null; any other exception, such as a
    // cancellation, propagates to the caller.
    return try {
        this.get(duration, timeUnit)
    } catch (interruptedException: InterruptedException) {
        null
    } catch (executionException: ExecutionException) {
        null
    } catch (timeoutException: TimeoutException) {
        null
    }
}


/**
 * Unpacks the Duration so callers can pass time and unit as one value.
 */
internal fun <T> ListenableFuture<T>.getSafely(
    duration: Duration
): T? = getSafely(duration.duration, duration.timeUnit)

fun <T> ListenableFuture<T>.getSafely(
    duration: Long = 30,
    timeUnit: TimeUnit = TimeUnit.SECONDS

): T? {
    // Unlike getFutureResultSafely, this swallows every Throwable without logging, so null stands
    // for failure, timeout and a null result alike.
    return try {
        this.get(duration, timeUnit)
    } catch (throwable: Throwable) {
        null
    }
}


/* -----------------------------------------------------------
   ---------------------Operation-----------------------------
   ----------------------------------------------------------- */


fun Operation.getAndHandleSafely() {
    // Because result is a ListenableFuture, this resolves to the ListenableFuture overload and
    // waits up to its 10-second default, not the 30 seconds of the Operation overload.
    AndroidValleLinImpl.handleWorkManagerActionSafely { result.getFutureResultSafely() }
}






internal fun Operation.getSafely(
    duration: Long = 30,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): Operation.State.SUCCESS? {

    // A null result means the operation failed, timed out or was interrupted; a non-null value is
    // the SUCCESS state.
    return result.getSafely(duration, timeUnit)
}

/* -----------------------------------------------------------
   --------------------- getAndWait ---------------------------
   ----------------------------------------------------------- */

internal fun Operation.getFutureResultSafely(
    duration: Long = 30,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): Operation.State.SUCCESS? {

    // Same as getSafely, except that exceptions other than interruption, execution failure and
    // timeout, such as cancellation, propagate.
    return result.getFutureResultSafely(duration, timeUnit)
}



/* -----------------------------------------------------------
   ----------------------- Cancel All WorkInfo ---------------
   ----------------------------------------------------------- */


internal fun workManagerIsInitialized() = try {
    // getInstance() throws when WorkManager has not been set up, so reaching the next line means
    // it is available.
    WorkManager.getInstance()
    true

} catch (throwable: Throwable) {
    false
}


internal fun workManagerIsNotInitialized() = !workManagerIsInitialized()

@Synchronized
fun initializeWorkManagerIfNeeded(context: Context) {
}




internal fun getAllWorkInfoForTags(
    workManager: WorkManager,
    tags: List<String>,
    duration: Duration
): List<WorkInfo> {
    val workInfoList = mutableListOf<WorkInfo>()

        // A tag whose query fails or times out adds nothing instead of aborting the collection,
        // and a work item carrying several of the tags appears once per tag.
        workInfoList.addAll(
            tags.map { tag ->
                workManager.getWorkInfosByTag(tag)
                    .getSafely(duration)
            }
            .filterNotNull()
            .flatMap { list -> list })
    return workInfoList
}


/**
 * @param subStringTagToExclude - if WorkInfo.tags contains subStringTagToExclude, it will not be cancelled. Only
 * relevant if the WorkInfoList.size() > workInfoListSizeMax
 *
 * Handle "It seems that you created one or more unique chains with ID SOME_ID greater than the allowed
 *  limit of 50. As a result of this, no WorkContinuation can have its work enqueued.
 *  Please prune unfinished work to avoid future issues."
 */
internal fun cancelAllValleLinWork(
    sharedPrefsHolder: SharedPrefsHolder,
    subStringTagToExclude: String? = null,
    workInfoListSizeMax: Int = 0,
    tagsToAdd: List<String> = emptyList(),
    duration: Duration
) {

    // Without an initialized WorkManager nothing is pruned, cancelled or cleared; only a warning
    // is logged.
    if (workManagerIsInitialized()) {

        val workInfoList = mutableListOf<WorkInfo>()
        val workManager = WorkManager.getInstance()


        // Blocking on the prune first removes eligible finished work, so it does not count toward
        // workInfoListSizeMax in the queries that follow.
        workManager.pruneWork().result.getSafely(duration)


        // Finds only work that carries xworkInfoTag, such as work tagged through
        // addTagIfNotInitialize; INIT work enters the list only if one of tagsToAdd matches it.
        val workInfo = workManager.getWorkInfosByTag("xworkInfoTag")
            .getSafely(duration)


        if (workInfo.isNullOrEmpty()) {

            XLog.Forest.e("WorkInfos are empty for our work info tag. If you recently installed, " +
                "this is expected. If not, this shouldn't happen.")

        } else {

            workInfoList.addAll(workInfo)
        }

        // Work that matches both xworkInfoTag and an added tag is listed twice, so it counts twice
        // in the size check and is cancelled twice.
        workInfoList.addAll(getAllWorkInfoForTags(workManager, tagsToAdd, duration))



        // The size check uses the full list before exclusions. For example, with
        // workInfoListSizeMax 50 and 60 entries, 5 of which have a tag containing
        // subStringTagToExclude, 55 are cancelled. With the default of 0, any non-empty list
        // triggers cancellation.
        if (workInfoList.size > workInfoListSizeMax) {


            // If requested, we don't want to cancel work that has this tag.
            if (subStringTagToExclude != null) {

                val workInfoToExclude = workInfoList.filter { workInfo ->
                    workInfo.tags.any { tag -> tag.contains(other = subStringTagToExclude) }
                }

                // removeAll drops every occurrence of each excluded entry, including duplicates
                // that came from several tags.
                workInfoList.removeAll(elements = workInfoToExclude)
            }


            workInfoList.forEach { workInfo ->
                workManager.cancelWorkById(workInfo.id).result.getSafely(duration)
            }


            // Worker prefs are cleared whenever the size check passes, even if exclusions left
            // nothing to cancel.
            sharedPrefsHolder.clearAllWorkerSharedPrefs()

        } else {

            // The logged size is that of the xworkInfoTag query alone, not of the combined list
            // that was compared against the maximum.
            XLog.Forest.d("There weren't any WorkInfo to cancel. " +
                    "workInfo.size = ${workInfo?.size}, " +
                    "workInfoListSizeMax = $workInfoListSizeMax, ")
        }


        // The second prune removes the work cancelled above, since cancelled work counts as
        // finished.
        workManager.pruneWork().result.getSafely(duration)


    } else {

        XLog.Forest.w("WorkManager is not initialized.")
    }
}
