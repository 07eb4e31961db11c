/*
 * Binding of layout activity_phone_login: typed references to the views its screen reads, with no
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
 * Exposes cbAgree and tvAgreement; cbAgree is typed as plain View, so only View methods are
 * available on it without a cast.
 */
public class ActivityPhoneLoginBinding extends NoExpressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 and 2 of the array mapBindings returns; slot 0 stays for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_agree, 1);
        sViewsWithIds.put(R.id.tv_agreement, 2);
    }

    @NonNull
    public final View cbAgree;
    @NonNull
    public final TextView tvAgreement;

    @NonNull
    private final View mRootLayout;

    public ActivityPhoneLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 is the root plus the two mapped ids; it must cover the largest slot in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cbAgree = (View) bindings[1];
        // The cast requires the view with id tv_agreement to be a TextView.
        this.tvAgreement = (TextView) bindings[2];
        this.mRootLayout = (View) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
