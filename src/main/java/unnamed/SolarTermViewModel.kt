package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** One of the 24 solar terms and the day it usually falls on. */
data class SolarTerm(val name: String, val date: String)

/** The 24 solar terms of the year, from a local table. */
class SolarTermViewModel : BaseViewModel<SolarTerm>() {

    private val terms = MutableLiveData<List<SolarTerm>>()
    val solarTerms: LiveData<List<SolarTerm>> get() = terms

    fun load() {
        terms.value = listOf(
            "小寒" to "1月5日", "大寒" to "1月20日", "立春" to "2月4日", "雨水" to "2月19日",
            "惊蛰" to "3月5日", "春分" to "3月20日", "清明" to "4月4日", "谷雨" to "4月20日",
            "立夏" to "5月5日", "小满" to "5月21日", "芒种" to "6月5日", "夏至" to "6月21日",
            "小暑" to "7月7日", "大暑" to "7月22日", "立秋" to "8月7日", "处暑" to "8月23日",
            "白露" to "9月7日", "秋分" to "9月23日", "寒露" to "10月8日", "霜降" to "10月23日",
            "立冬" to "11月7日", "小雪" to "11月22日", "大雪" to "12月7日", "冬至" to "12月22日"
        ).map { (name, date) -> SolarTerm(name, date + "前后") }
    }
}
