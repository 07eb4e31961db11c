/*
 * Binds a small layout, a root FrameLayout holding one ImageView, with no variables or binding
 * expressions. mapBindings fills a two-slot array: slot 0 is the root, found by its tag, and slot
 * 1 is the view registered under ViewIds.frameImage, which is passed to FrameBindingBase.
 * mDirtyFlags is set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends FrameBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 must match the objArr[1] cast in the private constructor.
        sViewsWithIds.put(ViewIds.frameImage, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public FrameBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 2 is the array length: one slot for the root and one for the image.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private FrameBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0
                , (android.widget.ImageView) objArr[1]
        );
        // Slot 0 holds the root; its tag is cleared here, and setRootTag then ties the root to
        // this binding.
        this.mRootLayout = (android.widget.FrameLayout) objArr[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Starts with the dirty flag set to 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind only resets the flag, because no view values depend on variables.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
