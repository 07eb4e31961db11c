/*
 * What ListLayoutBindingImpl.java extends, as data binding would generate it: the abstract binding
 * of a layout holding one RecyclerView.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract class DataBindingBase extends ViewDataBinding {
    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
    }
}
