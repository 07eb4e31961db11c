/*
 * What FrameBinding.java extends and reads, as data binding would generate them: the abstract
 * binding of a layout holding one ImageView, and the ids of the views that FrameBinding and
 * ListLayoutBindingImpl bind (R.id.frame_image, R.id.recycler_view).
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;

abstract class FrameBindingBase extends ViewDataBinding {
    protected FrameBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView frameImage) {
        super(bindingComponent, root, localFieldCount);
    }
}

final class ViewIds {
    static final int frameImage = R.id.frame_image;
    static final int recyclerView = R.id.recycler_view;
}
