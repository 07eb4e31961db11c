package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** Callback of PointPresenter into the earn-gold page. */
interface EarnGoldView {
    /** null means the load failed. */
    fun onEarnGoldLoaded(earnGoldBean: EarnGoldBean?)
}
