/*
 * Binding of layout activity_main: typed references to the views its screen reads, with no
 * variables or binding expressions.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cscc.expert.R;

/**
 * Exposes tabContainer and viewPager, both filled once from the mapped array.
 */
public class ActivityMainBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is reserved for
        // the root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_container, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    /**
     * Typed LinearLayout, so the cast in the constructor fails if the view with id tab_container
     * has another type.
     */
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    private final View mRootLayout;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 covers the root plus the two ids in the table; a larger slot number in the table
        // would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabContainer = (LinearLayout) bindings[1];
        this.viewPager = (ViewPager2) bindings[2];
        this.mRootLayout = (View) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
