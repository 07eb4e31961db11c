/*
 * Binding of layout fragment_my: finds the views FragmentMyBinding2 holds, with no variables or
 * binding expressions.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cscc.expert.R;
import com.jallenia.walke.view.weight.CircleImageView;

/**
 * Holds no view fields of its own beyond the root. Each view found here is handed up the
 * constructor chain and stored in the public fields of FragmentMyBinding2.
 */
public class FragmentMyBinding extends FragmentMyBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 24 are positions in the bindings array. They must match the index each
        // cast in the private constructor reads; for example, tv_login at 1 goes to tvLogin, the
        // first view parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_login, 1);
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.ll_not_login, 4);
        sViewsWithIds.put(R.id.ll_login, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.tv_invite_code, 7);
        sViewsWithIds.put(R.id.tv_copy, 8);
        sViewsWithIds.put(R.id.tv_before_total_income, 9);
        sViewsWithIds.put(R.id.tv_before_join_num, 10);
        sViewsWithIds.put(R.id.ad_container, 11);
        sViewsWithIds.put(R.id.ll_withdraw, 12);
        sViewsWithIds.put(R.id.ll, 13);
        sViewsWithIds.put(R.id.rv_tools, 14);
        sViewsWithIds.put(R.id.iv_text, 15);
        sViewsWithIds.put(R.id.iv_temp, 16);
        sViewsWithIds.put(R.id.iv_exchange, 17);
        sViewsWithIds.put(R.id.iv_length, 18);
        sViewsWithIds.put(R.id.tv_contact, 19);
        sViewsWithIds.put(R.id.iv_withdraw, 20);
        sViewsWithIds.put(R.id.tv_feedback, 21);
        sViewsWithIds.put(R.id.iv_banner, 22);
        sViewsWithIds.put(R.id.ll_share, 23);
        sViewsWithIds.put(R.id.tv_slogan, 24);
    }

    @NonNull
    private final View mRootLayout;

    public FragmentMyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: slot 0 for the root and 24 for the ids above. mapBindings leaves a slot null
        // when the layout lacks its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentMyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in argument order before the superclass constructor, so a layout view of
        // another type fails with ClassCastException before any field is set. The argument order
        // must match the parameter order of FragmentMyBinding2 exactly, because neighbouring
        // parameters share types and a swap would still compile.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[11]
                , (View) bindings[12]
                , (LinearLayout) bindings[13]
                , (RecyclerView) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (View) bindings[17]
                , (View) bindings[18]
                , (View) bindings[19]
                , (View) bindings[20]
                , (View) bindings[21]
                , (View) bindings[22]
                , (View) bindings[23]
                , (TextView) bindings[24]);
        this.mRootLayout = (View) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on the root, and
        // invalidateAll is called only after every field exists.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
