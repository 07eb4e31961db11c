/*
 * Base of the tab fragments: inflates getLayoutId() through data binding and, once the view
 * exists, calls initView, initData, initObservers, onLoadData and loadData in that order. The
 * first onResume calls onLazyInit and every onPause calls onPageHidden. The fragment is a
 * coroutine scope on the main thread, cancelled in onDestroy; runTask and the task-chain requests
 * serve BaseTaskChainFragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseBindingFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(),
    CoroutineScope by MainScope() {

    lateinit var mDataBinding: DB

    val binding: DB get() = mDataBinding

    private var resumedOnce = false

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}

    open fun initObservers() {}

    open fun onLoadData() {}

    open fun loadData() {}

    /** Runs on the first onResume, when the page is first shown. */
    open fun onLazyInit() {}

    /** Runs on every onPause, when the page leaves the screen. */
    open fun onPageHidden() {}

    open fun isImmersive(): Boolean = false

    open fun shouldImmerse(): Boolean = isImmersive()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initObservers()
        onLoadData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (!resumedOnce) {
            resumedOnce = true
            onLazyInit()
        }
    }

    override fun onPause() {
        super.onPause()
        onPageHidden()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /** Runs block and hands its result to onSuccess; anything either throws goes to onError. */
    suspend fun <T> runTask(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit
    ) {
        try {
            onSuccess(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }

    /** Sign-in data is ready. */
    open fun onSignInit() {}

    /** Loading the sign-in data failed. */
    open fun onSignInitError() {}

    /** The sign-in failed. */
    open fun signError() {
        AppUtils.errorToast()
    }
}
