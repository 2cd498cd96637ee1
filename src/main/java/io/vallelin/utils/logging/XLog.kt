package io.vallelin.utils.logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's logger: messages and throwables go to every planted [Tree] (none by default).
 */
class XLog {

    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    /** Writes to logcat. */
    open class DebugTree : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag ?: "XLog", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    companion object Forest {

        private val trees = CopyOnWriteArrayList<Tree>()

        @JvmStatic fun plant(tree: Tree) {
            if (!trees.contains(tree)) trees.add(tree)
        }

        @JvmStatic fun log(priority: Int, message: String?, t: Throwable? = null) {
            trees.forEach { it.log(priority, null, message ?: t?.toString() ?: "", t) }
        }

        @JvmStatic fun w(t: Throwable?) = log(Log.WARN, null, t)

        @JvmStatic fun w(message: String?, throwable: Throwable? = null) = log(Log.WARN, message, throwable)

        @JvmStatic fun i(message: String?) = log(Log.INFO, message)

        @JvmStatic fun d(message: String?) = log(Log.DEBUG, message)

        @JvmStatic fun e(message: String?) = log(Log.ERROR, message)
    }
}
