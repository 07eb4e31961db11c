/*
 * Binding of layout activity_choose_login: typed references to the views its screen reads, with no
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

/**
 * Exposes tvTitle, tvAgreement and ivAgreement, each set once from the mapped array.
 */
public class ActivityChooseLoginBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id gets a slot in the array mapBindings returns; slot 0 is kept for the root,
        // so tv_title is 1, tv_agreement 2 and iv_agreement 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_agreement, 2);
        sViewsWithIds.put(R.id.iv_agreement, 3);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAgreement;
    /**
     * Typed as plain View, so only View methods reach it without a cast.
     */
    @NonNull
    public final View ivAgreement;

    @NonNull
    private final View mRootLayout;

    public ActivityChooseLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 4 is the root plus the three ids, and it must exceed the largest slot in the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityChooseLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvAgreement = (TextView) bindings[2];
        // The cast to View accepts any view type that carries the id iv_agreement.
        this.ivAgreement = (View) bindings[3];
        this.mRootLayout = (View) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
