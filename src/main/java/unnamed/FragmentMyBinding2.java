/*
 * Binding type the mine screen is declared with: the views of layout fragment_my that the
 * screen reads. The mapper builds FragmentMyBinding, which extends it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.walke.view.weight.CircleImageView;

/**
 * Abstract: instances come only from a subclass, which looks up the views and passes them to the
 * protected constructor.
 */
public abstract class FragmentMyBinding2 extends NoExpressionBinding {
    /**
     * Each field is final and set once in the constructor, so the references never change for the
     * life of the binding; the views themselves stay mutable.
     */
    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final LinearLayout llNotLogin;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvInviteCode;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvBeforeTotalIncome;

    @NonNull
    public final TextView tvBeforeJoinNum;

    @NonNull
    public final LinearLayout adContainer;

    /**
     * Typed as View, unlike its LinearLayout neighbours, so callers get only View methods unless
     * they cast.
     */
    @NonNull
    public final View llWithdraw;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final RecyclerView rvTools;

    /**
     * ivText, ivTemp, ivExchange and ivLength are plain View fields filled from slots 15 to 18.
     */
    @NonNull
    public final View ivText;

    @NonNull
    public final View ivTemp;

    @NonNull
    public final View ivExchange;

    @NonNull
    public final View ivLength;

    @NonNull
    public final View tvContact;

    @NonNull
    public final View ivWithdraw;

    @NonNull
    public final View tvFeedback;

    @NonNull
    public final View ivBanner;

    @NonNull
    public final View llShare;

    @NonNull
    public final TextView tvSlogan;

    /**
     * Parameters arrive in the order of slots 1 to 24 of layout fragment_my. _localFieldCount goes
     * straight to NoExpressionBinding, and FragmentMyBinding passes 0.
     */
    protected FragmentMyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLogin,
            ImageView ivSetting,
            CircleImageView ivHead,
            LinearLayout llNotLogin,
            LinearLayout llLogin,
            TextView tvUserName,
            TextView tvInviteCode,
            TextView tvCopy,
            TextView tvBeforeTotalIncome,
            TextView tvBeforeJoinNum,
            LinearLayout adContainer,
            View llWithdraw,
            LinearLayout ll,
            RecyclerView rvTools,
            View ivText,
            View ivTemp,
            View ivExchange,
            View ivLength,
            View tvContact,
            View ivWithdraw,
            View tvFeedback,
            View ivBanner,
            View llShare,
            TextView tvSlogan) {
        // The superclass constructor runs before any field here is assigned, so any code it calls
        // that reads these fields sees null.
        super(_bindingComponent, _root, _localFieldCount);
        // Stores the arguments unchecked: a null view passed in, for example from a slot
        // mapBindings left empty, ends up in a field marked @NonNull.
        this.tvLogin = tvLogin;
        this.ivSetting = ivSetting;
        this.ivHead = ivHead;
        this.llNotLogin = llNotLogin;
        this.llLogin = llLogin;
        this.tvUserName = tvUserName;
        this.tvInviteCode = tvInviteCode;
        this.tvCopy = tvCopy;
        this.tvBeforeTotalIncome = tvBeforeTotalIncome;
        this.tvBeforeJoinNum = tvBeforeJoinNum;
        this.adContainer = adContainer;
        this.llWithdraw = llWithdraw;
        this.ll = ll;
        this.rvTools = rvTools;
        this.ivText = ivText;
        this.ivTemp = ivTemp;
        this.ivExchange = ivExchange;
        this.ivLength = ivLength;
        this.tvContact = tvContact;
        this.ivWithdraw = ivWithdraw;
        this.tvFeedback = tvFeedback;
        this.ivBanner = ivBanner;
        this.llShare = llShare;
        this.tvSlogan = tvSlogan;
    }
}
