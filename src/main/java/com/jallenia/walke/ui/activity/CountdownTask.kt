/*
 * Runs once a second on the Timer thread. While timeSlot is non-negative, it posts a redraw and
 * decrements timeSlot. Once timeSlot is below zero, it cancels and clears the timer and task and
 * reloads the data.
 */
package com.jallenia.walke.ui.activity

import java.util.TimerTask

class CountdownTask(private val activity: GuaGuaActivity) : TimerTask() {
    override fun run() {
        activity.guaGuaData?.let { data ->
            if (data.timeSlot >= 0) {
                activity.postUiUpdate()
                activity.guaGuaData!!.timeSlot--
            } else {
                activity.timer?.cancel()
                activity.timer = null
                activity.countdownTask?.cancel()
                activity.countdownTask = null
                activity.loadData(true)
            }
        }
    }
}
