/*
 * Binding of layout fragment_lucky: typed references to the views its screen reads, with no
 * variables or binding expressions.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;
import com.jallenia.walke.view.weight.MyTextView;

public class FragmentLuckyBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to its slot in the bindings array. Slots run 1 to 7 because slot 0
        // is the root, so a new view needs the next free number and a larger count in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.tv_luck_people, 2);
        sViewsWithIds.put(R.id.iv_rule, 3);
        sViewsWithIds.put(R.id.tv_progress, 4);
        sViewsWithIds.put(R.id.pb_motion_process, 5);
        sViewsWithIds.put(R.id.tv_duihuan, 6);
        sViewsWithIds.put(R.id.luck, 7);
    }

    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final MyTextView tvLuckPeople;
    @NonNull
    public final ImageView ivRule;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final ProgressBar pbMotionProcess;
    @NonNull
    public final TextView tvDuihuan;
    @NonNull
    public final View luck;

    @NonNull
    private final View mRootLayout;

    public FragmentLuckyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids in the table. If a listed id is absent from the
        // layout, its slot stays null and the matching @NonNull field is null too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLuckyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scrollView = (ScrollView) bindings[1];
        // tvLuckPeople is cast to MyTextView, so a layout with another view type at that id fails
        // here with ClassCastException.
        this.tvLuckPeople = (MyTextView) bindings[2];
        this.ivRule = (ImageView) bindings[3];
        this.tvProgress = (TextView) bindings[4];
        this.pbMotionProcess = (ProgressBar) bindings[5];
        this.tvDuihuan = (TextView) bindings[6];
        this.luck = (View) bindings[7];
        this.mRootLayout = (View) bindings[0];
        // Clears the root's layout tag once it has been read. setRootTag then attaches this
        // binding to the root, and invalidateAll runs last, once every field is set.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
