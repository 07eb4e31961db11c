/*
 * Binding of layout activity_splash: finds the views SplashBinding holds, with no variables or
 * binding expressions.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;

/**
 * Binding whose views are found once, in the constructor, by one walk of the inflated tree;
 * SplashBinding receives the ad container and the loading include.
 */
public class ActivitySplashBinding extends SplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots in the bindings array; slot 0 holds the root, so these ids take 1 and 2
        // and the array size passed below is 3.
        sViewsWithIds.put(R.id.splash_ad_container, 1);
        sViewsWithIds.put(R.id.progress_layout, 2);
    }

    @NonNull
    private final View mRootLayout;

    public ActivitySplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , new IncludeSplashLayoutLoadingBinding(bindingComponent, (View) bindings[2]));
        this.mRootLayout = (View) bindings[0];
        // Clears the layout tag mapBindings read; setRootTag then files this binding under a keyed
        // tag on the root, where DataBindingUtil.getBinding finds it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
