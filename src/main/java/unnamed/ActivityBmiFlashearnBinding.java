/*
 * Binding of layout activity_bmi_flashearn: the root view only, with no variables, fields or binding
 * expressions.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only the private root reference, so it adds no public view fields of its own.
 */
public class ActivityBmiFlashearnBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mRootLayout;

    /**
     * Java requires this() to come first, so mapBindings runs inside its argument list and its
     * array goes to the private constructor; the count 1 sizes that array for the root alone.
     */
    public ActivityBmiFlashearnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityBmiFlashearnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootLayout = (View) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
