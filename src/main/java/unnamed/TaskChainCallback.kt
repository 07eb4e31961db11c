package unnamed

import com.jallenia.startover_lib.taskchain.TaskType

/** Callbacks of TaskNavigator into the fragment that hosts the start-up task chain. */
interface TaskChainCallback {
    /** Runs when every task of the chain is done. */
    fun startMainFlow()

    /** Runs one task; the host calls TaskNavigator.navigate with the same type when it is done. */
    fun handleTask(type: TaskType)
}
