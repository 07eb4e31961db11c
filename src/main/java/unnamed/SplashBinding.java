/*
 * Binding type the splash screen is declared with: the views of layout activity_splash that the
 * screen reads. The mapper builds ActivitySplashBinding, which extends it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class SplashBinding extends NoExpressionBinding {
    @NonNull
    public final FrameLayout splashAdContainer;

    @NonNull
    public final IncludeSplashLayoutLoadingBinding progressLayout;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout splashAdContainer,
            IncludeSplashLayoutLoadingBinding progressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashAdContainer = splashAdContainer;
        this.progressLayout = progressLayout;
    }
}
