/*
 * Wraps an existing View through BaseViewWrapper and adds no behaviour; the lint suppression
 * covers its nonstandard constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class SimpleViewWrapper extends BaseViewWrapper implements ViewCallback {
    public SimpleViewWrapper(View view) {
        super(view);
    }
}
