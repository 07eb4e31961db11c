/*
 * Binding of layout fragment_earn_gold: finds the views EarnGoldBinding holds, with no variables or
 * binding expressions.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cscc.expert.R;

/**
 * Finds all of its views in one walk of the layout tree during construction.
 */
public class FragmentEarnGoldBinding extends EarnGoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each layout id maps to its slot in the bindings array, and slots 1 to 16 feed the
        // EarnGoldBinding constructor in the same order. Adding a view means adding an entry here,
        // raising the count passed to mapBindings and adding a cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.total_gold_text, 2);
        sViewsWithIds.put(R.id.money_text, 3);
        sViewsWithIds.put(R.id.withdraw_icon, 4);
        sViewsWithIds.put(R.id.sign_layout, 5);
        sViewsWithIds.put(R.id.total_sign_day_text, 6);
        sViewsWithIds.put(R.id.sign_item1, 7);
        sViewsWithIds.put(R.id.sign_item2, 8);
        sViewsWithIds.put(R.id.sign_item3, 9);
        sViewsWithIds.put(R.id.sign_item4, 10);
        sViewsWithIds.put(R.id.sign_item5, 11);
        sViewsWithIds.put(R.id.sign_item6, 12);
        sViewsWithIds.put(R.id.sign_item7, 13);
        sViewsWithIds.put(R.id.ad_container, 14);
        sViewsWithIds.put(R.id.newbie_task_recycler, 15);
        sViewsWithIds.put(R.id.daily_task_recycler, 16);
    }

    @NonNull
    private final View mRootLayout;

    public FragmentEarnGoldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root's slot 0 plus the 16 ids mapped above, the highest of which is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentEarnGoldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction fails with a
        // ClassCastException. The 0 tells the base there are no observed local fields.
        super(bindingComponent, root, 0
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]
                , (LinearLayout) bindings[14]
                , (RecyclerView) bindings[15]
                , (RecyclerView) bindings[16]);
        // Slot 0 is the root. Its tag is cleared, then setRootTag(root) attaches this binding to
        // the root view, before invalidateAll requests the first binding pass.
        this.mRootLayout = (View) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
