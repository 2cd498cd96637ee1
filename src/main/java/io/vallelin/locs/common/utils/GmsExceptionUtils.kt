/*
 * Builds an uncaught-exception handler that wraps the earlier default handler. It drops one Google
 * Play services failure, matched by its top stack frame and message, on the main thread, or on any
 * thread when asked. Every other exception reaches the earlier handler.
 */
package io.vallelin.locs.common.utils

@Deprecated("we don't use this anymore")
object GmsExceptionUtils{

    fun isGMSException(throwable: Throwable?): Boolean{
        return throwable?.stackTrace?.firstOrNull().toString().contains(COM_GOOGLE_ANDROID_GMS) &&
                throwable?.message?.contains(RESULTS_HAVE_ALREADY_BEEN_SET) == true
    }

    @Volatile
    private var cachedHandler: Thread.UncaughtExceptionHandler? = null

    fun handleGMSException(handleOnAnyThread: Boolean = false){
        try {
            //Always set already cached handler
            if (cachedHandler != null)
                // Because the handler is cached, the handleOnAnyThread flag only matters when it
                // is first created; later calls reuse it whatever they pass.
                Thread.setDefaultUncaughtExceptionHandler(getInstance(handleOnAnyThread))

        } catch (throwable: Throwable){
            throwable.printStackTrace()
        }
    }

    private fun getInstance(catchOnMainThread: Boolean): Thread.UncaughtExceptionHandler{
        // Double-checked locking on the volatile field stops concurrent callers from building two
        // handlers.
        return cachedHandler ?: synchronized(this) {
            cachedHandler ?: getUncaughtExceptionHandler(handleOnAnyThread = catchOnMainThread).also {
                cachedHandler = it
            }
        }
    }

    private fun getUncaughtExceptionHandler(
            rootHandler: Thread.UncaughtExceptionHandler?  = Thread.getDefaultUncaughtExceptionHandler(),
            handleOnAnyThread: Boolean = false): Thread.UncaughtExceptionHandler {

        return Thread.UncaughtExceptionHandler { thread, ex ->

            if (!isGMSException(ex)) {

                rootHandler?.uncaughtException(thread, ex)
            } else { // GMS Exception

                // Swallow it when handling on any thread or on the main thread
                if (!(handleOnAnyThread || thread.isMainThread())) {

                    rootHandler?.uncaughtException(thread, ex)
                }
            }
        }
    }


}
