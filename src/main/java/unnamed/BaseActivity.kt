/*
 * Base of every activity: inflates getLayoutId() through data binding, creates the view model
 * named by the type argument, then runs initVar, initView, initDataObserver and loadData in that
 * order. It also owns a main-thread Handler whose messages reach handleMessage, and the hooks into
 * the ad layer (splash ads, rewarded video, agreement page) that fragments reach by casting.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<VM : BaseViewModel<*>, B : ViewDataBinding> : AppCompatActivity(),
    Handler.Callback {

    lateinit var mDataBinding: B

    val binding: B get() = mDataBinding

    lateinit var viewModel: VM

    val handler: Handler = Handler(Looper.getMainLooper(), this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        viewModel = createViewModel(this)
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    abstract fun getLayoutId(): Int

    open fun initVar() {}

    abstract fun initView()

    abstract fun initDataObserver()

    /** Runs once after initView and initDataObserver. */
    open fun loadData() {}

    open fun isSwipeBackEnabled(): Boolean = true

    override fun handleMessage(msg: Message): Boolean = false

    fun adBridge(): SplashAdBridge = AdManager.adBridge(this)

    /** Plays a rewarded video, then runs onReward. */
    fun showRewardAd(onReward: () -> Unit) = AdManager.showRewardAd(this, onReward)

    /** Shows the agreement page, then runs onDone. */
    fun showPrivacyAgreement(agree: Boolean, onDone: () -> Unit) =
        AdManager.showPrivacyAgreement(this, agree, onDone)

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
