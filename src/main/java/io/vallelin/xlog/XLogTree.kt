/*
 * A logging tree that routes each call to XLogger's LogRepository. Throwables at or above the
 * configured priority are saved as non-fatal failed transactions. Short messages are logged in one
 * call, and longer ones are printed in newline-split chunks of at most 4000 characters.
 */
package io.vallelin.xlog

import io.vallelin.utils.logging.XLog
import io.vallelin.xlog.data.LogRepository

class XLogTree: XLog.DebugTree() {

    companion object {
        private const val MAX_LOG_LENGTH = 4_000
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        /**
         * Throwables at or above the configured minimum priority are saved as failed transactions.
         */
        t?.let {

            if (priority >= XLogger.get().configSettings.saveCaughtMinPriority) {

                XLogger.getOrNull()?.logRepository?.endFailedTransaction(
                        throwable           =   it,
                        fatal               =   false,
                        xlogException       =   false,
                        logPriority         =   priority)
            }

        }

        /**
         * Whereby [message] is shorter than [MAX_LOG_LENGTH].
         */
        if (message.length < MAX_LOG_LENGTH) {
            // Short messages keep the throwable attached; the chunked path below passes only tag
            // and text.
            XLogger.getOrNull()?.logRepository?.log(priority, tag ?: "", message, t)
            return
        }

        /**
         * Split message over multiple lines
         */
        var i = 0
        val length = message.length

        while (i < length) {

            // Each line is cut into pieces of at most 4000 characters; for example, a
            // 9000-character line prints 0–4000, 4000–8000 and 8000–9000.
            var newLine = message.indexOf('\n', i)
            newLine = if (newLine != -1) newLine else length

            do {
                val end = Math.min(newLine, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)

                /**
                 * Each chunk is printed through [LogRepository.printLn].
                 */
                XLogger.getOrNull()?.logRepository?.printLn(priority, tag, part)

                i = end
            } while (i < newLine)

            // Steps past the newline character, which is never printed.
            ++i

        }

    }

}
