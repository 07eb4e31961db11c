/*
 * Hooks the AppBarLayout children of a CoordinatorLayout so a callback hears whether the bar is
 * fully expanded or fully collapsed. Any other view type is ignored. Nested scrolling of the
 * kernel's refresh layout is disabled before the children are scanned. Each call adds a new
 * listener to every AppBarLayout it finds, so calling twice reports every change twice.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class ScrollListenerAttacher {

    /**
     * Reports start and end offset states of every AppBarLayout child of a CoordinatorLayout.
     */
    public static void attachOffsetListener(View view, RefreshKernel kernel, final CoordinatorLayoutListener scrollCallback){
        try {
            if (view instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                final int childCount = ((ViewGroup) view).getChildCount();
                // Scans children from last to first; every AppBarLayout found gets a listener, not
                // just the first.
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if(child instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // Offsets run from 0 down to minus the total scroll range. With a
                                // range of 300, offset 0 gives start true and offset -300 gives
                                // end true; values in between give both false.
                                boolean isStart = verticalOffset >= 0;
                                boolean isEnd = (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;
                                scrollCallback.onCoordinatorUpdate(isStart, isEnd);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure is printed and swallowed. Listeners added before the failure stay
            // attached, and nested scrolling stays disabled.
            e.printStackTrace();
        }
    }
}
