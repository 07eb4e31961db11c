/*
 * Binding of layout activity_withdraw: typed references to the views its screen reads, with no
 * variables or binding expressions.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;

/**
 * Binding that exposes one view, tv_rule, found once in the constructor.
 */
public class ActivityWithdrawBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_rule takes slot 1 because slot 0 belongs to the root.
        sViewsWithIds.put(R.id.tv_rule, 1);
    }

    @NonNull
    public final View tvRule;

    @NonNull
    private final View mRootLayout;

    public ActivityWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: the root and tv_rule.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Typed only as View, so callers cast it themselves to use anything beyond View methods.
        this.tvRule = (View) bindings[1];
        this.mRootLayout = (View) bindings[0];
        // Clearing the layout tag comes before setRootTag, which keeps this binding on the root;
        // invalidateAll is called last.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
