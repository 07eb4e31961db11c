/*
 * Binding type the earn-gold screen is declared with: the views of layout fragment_earn_gold that the
 * screen reads. The mapper builds FragmentEarnGoldBinding, which extends it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so an instance only comes from a subclass that finds the views. The fields are final
 * and assigned once in the constructor, so each keeps pointing at the same view object for the
 * binding's life.
 */
public abstract class EarnGoldBinding extends NoExpressionBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView totalGoldText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final View withdrawIcon;

    @NonNull
    public final LinearLayout signLayout;

    @NonNull
    public final TextView totalSignDayText;

    /**
     * signItem1 through signItem7 share the plain View type with withdrawIcon. The compiler cannot
     * tell them apart, so their order here and in the constructor decides which layout view each
     * field holds.
     */
    @NonNull
    public final View signItem1;

    @NonNull
    public final View signItem2;

    @NonNull
    public final View signItem3;

    @NonNull
    public final View signItem4;

    @NonNull
    public final View signItem5;

    @NonNull
    public final View signItem6;

    @NonNull
    public final View signItem7;

    @NonNull
    public final LinearLayout adContainer;

    /**
     * newbieTaskRecycler and dailyTaskRecycler have the same type, so swapping them in the
     * subclass's call would still compile but fill the wrong list.
     */
    @NonNull
    public final RecyclerView newbieTaskRecycler;

    @NonNull
    public final RecyclerView dailyTaskRecycler;

    /**
     * _localFieldCount is passed straight to the base, and the subclass gives 0. The views arrive
     * in the order the subclass reads its bindings slots 1 to 16.
     */
    protected EarnGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NestedScrollView scrollView,
            TextView totalGoldText,
            TextView moneyText,
            View withdrawIcon,
            LinearLayout signLayout,
            TextView totalSignDayText,
            View signItem1,
            View signItem2,
            View signItem3,
            View signItem4,
            View signItem5,
            View signItem6,
            View signItem7,
            LinearLayout adContainer,
            RecyclerView newbieTaskRecycler,
            RecyclerView dailyTaskRecycler) {
        // The base constructor runs first, as Java requires, before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.totalGoldText = totalGoldText;
        this.moneyText = moneyText;
        this.withdrawIcon = withdrawIcon;
        this.signLayout = signLayout;
        this.totalSignDayText = totalSignDayText;
        this.signItem1 = signItem1;
        this.signItem2 = signItem2;
        this.signItem3 = signItem3;
        this.signItem4 = signItem4;
        this.signItem5 = signItem5;
        this.signItem6 = signItem6;
        this.signItem7 = signItem7;
        this.adContainer = adContainer;
        this.newbieTaskRecycler = newbieTaskRecycler;
        this.dailyTaskRecycler = dailyTaskRecycler;
    }
}
