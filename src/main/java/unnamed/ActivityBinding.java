/*
 * Binding type the activity_guagua screen is declared with; it holds no views. The mapper builds
 * ActivityGuaguaBinding, which extends it.
 */
package unnamed;

import android.view.View;


public abstract class ActivityBinding extends NoExpressionBinding {
    protected ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
