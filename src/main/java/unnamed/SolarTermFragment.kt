/*
 * Shows solar terms in a vertical staggered grid whose span count comes from the fragment
 * arguments. BaseFragment drives the calls: initView sets up the RecyclerView, loadData asks the
 * view model to load, and observeData passes each emitted list to the adapter. newInstance is the
 * way to build the fragment, because it fills the argument Bundle that initView reads.
 */
package unnamed

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cscc.expert.R

class SolarTermFragment : BaseFragment<SolarTermViewModel>() {

    private lateinit var recycleView: RecyclerView

    /**
     * The spacings are read from resources lazily, on first use in initView, when the fragment is
     * attached.
     */
    private val edgeSpacing: Int by lazy{
        resources.getDimension(R.dimen.divider_edge_spacing).toInt()
    }
    private val itemSpacing: Int by lazy{
        resources.getDimension(R.dimen.divider_item_spacing).toInt()
    }
    private val adapter: SolarTermAdapter by lazy{
        SolarTermAdapter()
    }

    override fun initView() {
        recycleView = requireView().findViewById(R.id.must_recycle_view)
        // Stays 3 only when there are no arguments at all, because newInstance always stores
        // SPAN_COUNT.
        var spanCount: Int = 3
        arguments?.let {
            spanCount = it.getInt("SPAN_COUNT")
        }
        recycleView.layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
        recycleView.addItemDecoration(SpacingDecoration(edgeSpacing, itemSpacing, ContextCompat.getColor(requireContext(), R.color.divider)))
        recycleView.adapter = adapter
    }

    override fun loadData() {
        viewModel.load()
    }

    override fun observeData() {
        // Uses the fragment as lifecycle owner, so updates stop once it is destroyed.
        viewModel.solarTerms.observe(this, Observer{
            adapter.setData(it)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_solar_term
    }

    companion object {
        /**
         * The layout id goes into the Bundle only when it is non-null, while the span count is
         * always stored.
         */
        fun newInstance(@LayoutRes layoutResID: Int? = null, spanCount: Int = 3): SolarTermFragment {
            val fragment = SolarTermFragment()
            val args = Bundle()
            args.putInt("SPAN_COUNT", spanCount)
            layoutResID?.let {
                args.putInt("layoutResID", layoutResID)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
