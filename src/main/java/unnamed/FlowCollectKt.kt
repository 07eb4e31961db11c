/*
 * Runs flows to completion purely for their side effects, either inside a newly launched task or
 * inline.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// Starts collecting this flow in the given scope, ignoring the emitted values.
fun <T> Flow<out T>.launchIn(scope: CoroutineScope): Job {
    return scope.launch { this@launchIn.collect() }
}

// Collects the flow to completion, discarding every emitted value.
suspend fun collectFlow(flow: Flow<*>) {
    flow.collect()
}
