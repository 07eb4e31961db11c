/*
 * Binding of layout activity_personal: the root view only. It extends ViewBindingHolder, the binding type
 * its screen is declared with.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Its superclass constructor is called with the same bindingComponent, root and 0 as the other
 * bindings use.
 */
public class ActivityPersonalBinding extends ViewBindingHolder {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mRootLayout;

    /**
     * mapBindings is evaluated inside this() so the private constructor receives a finished array;
     * count 1 and a null id table give it the root only.
     */
    public ActivityPersonalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootLayout = (View) bindings[0];
        // Clearing the root's plain tag comes before setRootTag stores the binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
