/*
 * Binding of layout include_splash_layout_loading: typed references to the views its screen reads, with no
 * variables or binding expressions.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;

public class IncludeSplashLayoutLoadingBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only progress_bar gets a slot, number 1; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
    }

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final View mRootLayout;

    public IncludeSplashLayoutLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the progress bar. If progress_bar is missing from the layout, slot
        // 1 stays null, and so does progressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeSplashLayoutLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast fails with ClassCastException when the view at progress_bar is not a
        // ProgressBar.
        this.progressBar = (ProgressBar) bindings[1];
        this.mRootLayout = (View) bindings[0];
        // Removes the layout tag from the root. setRootTag then ties this binding to the root
        // view, and invalidateAll follows once both fields are set.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
