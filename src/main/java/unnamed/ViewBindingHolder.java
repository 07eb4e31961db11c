/*
 * Binding type the activity_personal screen is declared with; it holds no views. The mapper builds
 * ActivityPersonalBinding, which extends it.
 */
package unnamed;

import android.view.View;


public abstract class ViewBindingHolder extends NoExpressionBinding {
    protected ViewBindingHolder(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
