/*
 * Declares a closeable CoroutineDispatcher subtype whose companion key safely casts any
 * CoroutineDispatcher to it.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

abstract class ExecutorCoroutineDispatcher : CoroutineDispatcher(), Closeable {
    @OptIn(ExperimentalStdlibApi::class)
    companion object : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorCoroutineDispatcher>(CoroutineDispatcher, { it as? ExecutorCoroutineDispatcher })
}
