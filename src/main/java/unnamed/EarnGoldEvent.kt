package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** Carries a fresh earn-gold bean to the earn-gold page. */
class EarnGoldEvent {
    var bean: EarnGoldBean? = null
}
