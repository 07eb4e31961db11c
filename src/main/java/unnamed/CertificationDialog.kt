/*
 * Withdrawal confirmation dialog: shows the given layout with the amount and the gold balance and,
 * on confirmation, applies for the withdrawal of the selected amount (or of the amount of the
 * record being retried). Its companion asks the server for a pending withdrawal and for the newest
 * withdrawal record; those callbacks get the outcome, the server's message and the data.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonElement
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.net.ApiClient
import com.jallenia.base.data.net.Result

class CertificationDialog(private val hostContext: Context, private val layoutId: Int) : DialogFragment() {
    /** The system's form, for a dialog it restores after the screen was recreated. */
    constructor() : this(Utils.app, 0)

    private var selectedMoneyProvider: () -> String? = { null }
    private var withdrawMoneyProvider: () -> String? = { null }
    private var withdrawBeanProvider: () -> WithdrawLogBean? = { null }
    private var goldProvider: () -> Int = { 0 }
    private var scheduleRefreshAction: (() -> Unit)? = null

    fun setSelectedMoneyProvider(provider: () -> String?) { selectedMoneyProvider = provider }

    fun setWithdrawMoneyProvider(provider: () -> String?) { withdrawMoneyProvider = provider }

    fun setWithdrawBeanProvider(provider: () -> WithdrawLogBean?) { withdrawBeanProvider = provider }

    fun setGoldProvider(provider: () -> Int) { goldProvider = provider }

    fun setScheduleRefreshAction(action: () -> Unit) { scheduleRefreshAction = action }

    /** A restored dialog has lost its screen's providers, so it closes; the withdraw button opens it again. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val money = (if (withdrawBeanProvider() != null) withdrawMoneyProvider() else null) ?: selectedMoneyProvider() ?: ""
        return AlertDialog.Builder(hostContext)
            .setTitle("提现${money}元")
            .setMessage("当前金币：${goldProvider()}")
            .setView(layoutId)
            .setNegativeButton("取消", null)
            .setPositiveButton("确认提现") { _, _ ->
                if (money.isNotEmpty()) submit(money) { scheduleRefreshAction?.invoke() }
            }
            .create()
    }

    companion object {
        fun submit(money: String, onDone: () -> Unit) {
            callApi<JsonElement?>("/withdraw/apply", mapOf("money" to money)) {
                ToastUtil.show("提现申请已提交")
                onDone()
            }
        }

        fun requestSubmit(callback: (success: Boolean, msg: String?, data: Any?) -> Unit) {
            ApiClient.enqueue("/withdraw/pending") { result ->
                when (result) {
                    is Result.Success -> callback(true, null, result.data)
                    is Result.Error -> callback(false, result.msg, null)
                    null -> callback(false, "网络异常，请稍后再试", null)
                }
            }
        }

        fun queryWithdrawLog(callback: (success: Boolean, msg: String?, bean: WithdrawLogBean?) -> Unit) {
            ApiClient.enqueue("/withdraw/log") { result ->
                when (result) {
                    is Result.Success -> callback(true, null, ApiClient.gson.fromJson(result.data, WithdrawLogBean::class.java))
                    is Result.Error -> callback(false, result.msg, null)
                    null -> callback(false, "网络异常，请稍后再试", null)
                }
            }
        }
    }
}
