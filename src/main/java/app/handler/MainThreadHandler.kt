/*
 * Builds one asynchronous Handler on the main looper when the class loads, and keeps null if
 * building it throws. On API 28 and above, createHandler calls createAsync through reflection.
 * Below that, it uses the (Looper, Callback, boolean) constructor, and falls back to a plain
 * Handler when that constructor does not exist.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import result.FailureResult
import work.model.RemoteDelayHelper

abstract class MainThreadHandler private constructor() {
    companion object {
        /**
         * Any Throwable is turned into a failure result and then mapped to null, so class loading
         * does not fail.
         */
        private val mainThreadHandler: AsyncHandler? = try { AsyncHandler(
            createHandler(android.os.Looper.getMainLooper()) as Handler
        ) } catch (e: Throwable) { RemoteDelayHelper.failure(e) }.let { (if (it is FailureResult) null else it) as AsyncHandler? }

        @Volatile
        private var choreographer: Choreographer? =  null

        /** Creates an asynchronous handler for [looper], falling back to a plain one. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun createHandler(looper: Looper): Handler { return if (Build.VERSION.SDK_INT >= 28) {
            // No fallback applies here, so a reflection error propagates to the caller.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else { try {
            // The final true asks for async messages. Only NoSuchMethodException leads to the
            // plain Handler; other reflection errors propagate.
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE).newInstance(looper, null as Handler.Callback?, true) as Handler
        } catch (e: NoSuchMethodException) { Handler(looper) } } }
    }
}
