/*
 * Abstract data-binding base that holds typed references to the views of one item layout: two
 * ShapeLinearLayout sections, an icon, several text views and a content frame. A subclass locates
 * the views and passes them in. The constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view in a final field, so the
 * references stay fixed for the binding's lifetime.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class HeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout headerLayout;

  @NonNull
  public final ShapeLinearLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView detailView;

  protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout headerLayout, ShapeLinearLayout footerLayout, ImageView iconView,
      TextView titleView, TextView subtitleView, FrameLayout contentFrame, TextView actionView,
      TextView valueView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentFrame = contentFrame;
    this.actionView = actionView;
    this.valueView = valueView;
    this.detailView = detailView;
  }
}
