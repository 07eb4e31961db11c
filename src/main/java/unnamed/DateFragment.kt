/*
 * Shows today's date and lets the user type a day count to see the date that many days ago or
 * ahead. initView first replaces the default pattern with any non-empty "timePattern" argument and
 * then calls bindViews. bindViews fills all three result views with the current date and attaches
 * a watcher to each input. The watchers hold a reference to the fragment so they can read its
 * current pattern and, on bad input, reset their result view through updateTime. The pattern must
 * be set before bindViews runs, because the first displayed text is formatted with it.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.cscc.expert.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFragment : BaseFragment<BaseViewModel<*>>() {

    /**
     * Default SimpleDateFormat pattern; the "E" part adds the day-of-week name.
     */
    private var pattern = "公元 yyyy-MM-dd E"

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        // view is nullable, so every lookup and use below is null-safe, and a missing view is
        // simply skipped.
        val showTimeView = view?.findViewById<TextView>(R.id.timeView)
        val pastDaysInputView = view?.findViewById<TextView>(R.id.past_days)
        val pastDaysResultView = view?.findViewById<TextView>(R.id.past_days_result)
        val futureDaysInputView = view?.findViewById<TextView>(R.id.future_days)
        val futureDaysResultView = view?.findViewById<TextView>(R.id.future_days_result)
        // All three displays start at the current date before the user types anything.
        showTimeView?.apply {
            updateTime(this)
        }
        pastDaysResultView?.apply {
            updateTime(this)
        }
        futureDaysResultView?.apply {
            updateTime(this)
        }
        pastDaysInputView?.apply {
            // The nested watcher class can reach the fragment's private pattern and updateTime
            // through this reference.
            addTextChangedListener(PastDateWatcher(pastDaysResultView,this@DateFragment, this))

        }
        futureDaysInputView?.apply {
            addTextChangedListener(FutureDateWatcher(futureDaysResultView,this@DateFragment, this))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTime(view: TextView) {
        // Builds a new formatter on each call, so a change to pattern takes effect on the next
        // update.
        val sDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        view.text = sDateFormat.format(System.currentTimeMillis())
    }

    override fun initView() {
        // An absent or empty "timePattern" keeps the default pattern.
        arguments?.apply {
            val timePattern = getString("timePattern") ?: ""
            if(timePattern.isNotEmpty()){
                pattern = timePattern
            }
        }
        bindViews()
    }

    override fun observeData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_date
    }

    class PastDateWatcher(private val resultView: TextView?,private val fragment: DateFragment, private val inputView: TextView): TextWatcher{
        override fun afterTextChanged(editable: Editable?) {
            // isDigitsOnly rejects signs and spaces, so only non-negative whole day counts that
            // fit in a Long get past this check. For example, "3" subtracts
            // 3 * 86,400,000 = 259,200,000 ms from now.
            if (editable != null && editable.toString().isNotEmpty() && TextUtils.isDigitsOnly(editable) && editable.toString().toLongOrNull() != null) {
                val time = System.currentTimeMillis() - editable.toString().toLong()*24* 60*60*1000
                resultView?.text = SimpleDateFormat(fragment.pattern, Locale.getDefault()).format(Date(time))
            } else {
                // Empty, non-numeric or too long input resets the view to today. When resultView
                // is null, the text goes into a new TextView that is never shown.
                fragment.updateTime(if (resultView == null) TextView(inputView.context) else resultView)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    class FutureDateWatcher(private val resultView: TextView?,private val fragment: DateFragment, private val inputView: TextView): TextWatcher{
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null && editable.toString().isNotEmpty() && TextUtils.isDigitsOnly(editable.toString()) && editable.toString().toLongOrNull() != null) {
                // Same as the past watcher, but adds the days instead, so "2" shows the date
                // 172,800,000 ms from now.
                val time = System.currentTimeMillis() + editable.toString().toLong()*24*60*60*1000
                resultView?.text = SimpleDateFormat(fragment.pattern, Locale.getDefault()).format(Date(time))
            } else {
                fragment.updateTime(if (resultView == null ) TextView(inputView.context) else resultView)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }


    /**
     * The arguments are read in initView, and each one is stored only when it is non-null.
     */
    companion object {
        fun newInstance(@LayoutRes layoutResID: Int? = null, pattern: String? = null): DateFragment {
            val fragment = DateFragment()
            val args = Bundle()
            layoutResID?.let { args.putInt("layoutResID", it) }
            pattern?.let { args.putString("timePattern", it) }
            fragment.arguments = args
            return fragment
        }
    }
}
