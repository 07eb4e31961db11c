/*
 * Runs flows to completion purely for their side effects, either inside a newly launched task or
 * inline.
 */
package unnamed

// Starts collecting this flow in the given scope, ignoring the emitted values.
fun <T> AsyncFlow<out T>.launchIn(scope: TaskScope): TaskHandle {
    return TaskLaunchers.launch(scope) { FlowOperators.collect(this@launchIn) }
}

// Collects the flow to completion, discarding every emitted value.
suspend fun collectFlow(flow: AsyncFlow<*>) {
    flow.collect(DiscardingCollector.instance)
}
