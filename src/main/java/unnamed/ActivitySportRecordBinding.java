/*
 * Binding of layout activity_sport_record: typed references to the views its screen reads, with no
 * variables or binding expressions.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;
import com.jallenia.walke.view.weight.LineChartView;

/**
 * Binding that finds its six named views once, in the constructor; the screen reads and fills them
 * through these final fields.
 */
public class ActivitySportRecordBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, from back_button at 1 through
        // scroll_chart at 6, with slot 0 left for the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.distance_text, 2);
        sViewsWithIds.put(R.id.hours_text, 3);
        sViewsWithIds.put(R.id.minutes_text, 4);
        sViewsWithIds.put(R.id.calories_text, 5);
        sViewsWithIds.put(R.id.scroll_chart, 6);
    }

    @NonNull
    public final View backButton;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView hoursText;
    @NonNull
    public final TextView minutesText;
    @NonNull
    public final TextView caloriesText;
    @NonNull
    public final LineChartView scrollChart;

    @NonNull
    private final View mRootLayout;

    public ActivitySportRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySportRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields that ViewDataBinding watches for this binding.
        super(bindingComponent, root, 0);
        this.backButton = (View) bindings[1];
        this.distanceText = (TextView) bindings[2];
        this.hoursText = (TextView) bindings[3];
        this.minutesText = (TextView) bindings[4];
        this.caloriesText = (TextView) bindings[5];
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException; scroll_chart must be a LineChartView.
        this.scrollChart = (LineChartView) bindings[6];
        this.mRootLayout = (View) bindings[0];
        // Drops the layout tag that mapBindings matched; setRootTag then keeps this binding on the
        // root, and invalidateAll runs last, once every field is assigned.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
