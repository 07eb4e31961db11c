/*
 * Withdraw screen: the amounts the account may withdraw (refreshing the cached balance with
 * them), a withdrawal the server kept pending, and the gold balance for the dialog.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject

class WithdrawPresenter {
    val withdrawMoneyList = MutableLiveData<ArrayList<String>>()

    fun refresh() {
        callApi<JsonObject>("/withdraw/info") { data ->
            withdrawMoneyList.value = ArrayList(data.getAsJsonArray("moneyList").map { it.asString })
        }
    }

    /** Submits a withdrawal the server reported as pending; null means there is none. */
    fun submitWithdraw(data: Any?) {
        val money = (data as? JsonObject)?.get("money")?.asString ?: return
        CertificationDialog.submit(money) { refresh() }
    }

    fun getGoldAmount(): Int = UserInfoManager.getUserInfo(Utils.app).point
}
