package io.vallelin.locs.state.base

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

interface TaskContract<T> {

    fun provideRequestTask(): Task<T>

    fun provideRemovalTask(): Task<T>

    /** Blocks (off the main thread) until [task] completes or [timeout] millis pass. */
    fun awaitTask(task: Task<T>, timeout: Long, onSuccess: () -> Unit, onError: (Throwable?) -> Unit) {
        try {
            Tasks.await(task, timeout, TimeUnit.MILLISECONDS)
            onSuccess()
        } catch (e: ExecutionException) {
            onError(e.cause)
        } catch (throwable: Throwable) {
            onError(throwable)
        }
    }
}
