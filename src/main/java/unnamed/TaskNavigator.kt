/*
 * Runs the start-up task list in order. Each task goes to the callback's handleTask, except the
 * interstitial, which the navigator shows itself; navigate(activity, type) marks the current task
 * done and moves on. After the last task the callback's startMainFlow runs.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.jallenia.startover_lib.taskchain.TaskType
import java.lang.ref.WeakReference

object TaskNavigator {
    private var tasks: List<TaskType> = emptyList()
    private var index = 0
    private var callback: WeakReference<TaskChainCallback>? = null

    fun init(activity: FragmentActivity, tasks: List<TaskType>, callback: TaskChainCallback) {
        this.tasks = ArrayList(tasks)
        this.callback = WeakReference(callback)
        index = 0
    }

    fun start(activity: FragmentActivity) {
        index = 0
        run(activity)
    }

    /** Ignores a type that is not the current task, so a task cannot advance the chain twice. */
    fun navigate(activity: FragmentActivity, finished: TaskType) {
        if (index >= tasks.size || tasks[index] != finished) return
        index++
        run(activity)
    }

    /** Drops the chain, for example when its host screen goes away. */
    fun release() {
        tasks = emptyList()
        index = 0
        callback = null
    }

    private fun run(activity: FragmentActivity) {
        if (activity.isFinishing) return
        val target = callback?.get() ?: return
        if (index >= tasks.size) {
            release()
            target.startMainFlow()
            return
        }
        val type = tasks[index]
        if (type == TaskType.INTERSTITIAL_1) {
            AdManager.showAd(activity) { navigate(activity, type) }
        } else {
            target.handleTask(type)
        }
    }
}
