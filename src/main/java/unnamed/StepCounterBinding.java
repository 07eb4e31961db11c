/*
 * Binds a large step-counter screen layout to typed view references, with no data variables or
 * binding expressions. A static table maps resource ids to slots in an 87-entry array that
 * ViewDataBinding.mapBindings fills from the inflated view tree. The private constructor casts
 * each slot and passes the views to the MainFragmentBinding constructor in a fixed order.
 * mDirtyFlags is the only mutable state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it, all under the instance lock.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.expert.R;

public class StepCounterBinding extends MainFragmentBinding {

    /**
     * No included layouts are declared, so mapBindings resolves every slot either from this id
     * table or from binding tags in the layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot index in the array returned by mapBindings, so every index here
     * must stay below the 87 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 0 and 1 are absent from this table, so those two views are located through their
        // binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seize_gold_item1, 2);
        sViewsWithIds.put(R.id.seize_gold_item2, 3);
        sViewsWithIds.put(R.id.seize_gold_item3, 4);
        sViewsWithIds.put(R.id.seize_gold_item4, 5);
        sViewsWithIds.put(R.id.seize_gold_item5, 6);
        sViewsWithIds.put(R.id.seize_gold_item6, 7);
        sViewsWithIds.put(R.id.seize_gold_item7, 8);
        // This id, like the one for tv_unit, comes from the com.jallenia.ad R class rather than the
        // app's own R, so that resource set must define it.
        sViewsWithIds.put(com.jallenia.ad.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.rl_first, 10);
        sViewsWithIds.put(R.id.iv_top, 11);
        sViewsWithIds.put(R.id.rl_earn_way, 12);
        sViewsWithIds.put(R.id.tv_earn_way, 13);
        sViewsWithIds.put(R.id.ll_step_num, 14);
        sViewsWithIds.put(R.id.tv_today_step_num, 15);
        sViewsWithIds.put(com.jallenia.ad.R.id.tv_unit, 16);
        sViewsWithIds.put(R.id.tv_getgold, 17);
        sViewsWithIds.put(R.id.tv_withdraw, 18);
        sViewsWithIds.put(R.id.tv_h5, 19);
        sViewsWithIds.put(R.id.fl_h5, 20);
        sViewsWithIds.put(R.id.fl_top_1, 21);
        sViewsWithIds.put(R.id.tv_top_gold1, 22);
        sViewsWithIds.put(R.id.fl_top_2, 23);
        sViewsWithIds.put(R.id.tv_top_gold2, 24);
        sViewsWithIds.put(R.id.fl_top_3, 25);
        sViewsWithIds.put(R.id.tv_top_gold3, 26);
        sViewsWithIds.put(R.id.ll_top_icon, 27);
        sViewsWithIds.put(R.id.cl_phone, 28);
        sViewsWithIds.put(R.id.lav_double_gold, 29);
        sViewsWithIds.put(R.id.iv_double_gold_ad, 30);
        sViewsWithIds.put(R.id.tv_start_double, 31);
        sViewsWithIds.put(R.id.cl_phone_timer, 32);
        sViewsWithIds.put(R.id.tv_download, 33);
        sViewsWithIds.put(R.id.iv_phone_lottery, 34);
        sViewsWithIds.put(R.id.iv_phone_lottery_ad, 35);
        sViewsWithIds.put(R.id.fl_top_4, 36);
        sViewsWithIds.put(R.id.iv_top_turntable, 37);
        sViewsWithIds.put(R.id.iv_race, 38);
        sViewsWithIds.put(R.id.hscro, 39);
        sViewsWithIds.put(R.id.ll_collect, 40);
        sViewsWithIds.put(R.id.iv_collect_oil, 41);
        sViewsWithIds.put(R.id.iv_collect_temp, 42);
        sViewsWithIds.put(R.id.iv_collect_air, 43);
        sViewsWithIds.put(R.id.iv_collect_festival, 44);
        sViewsWithIds.put(R.id.ll_ad_content, 45);
        sViewsWithIds.put(R.id.space, 46);
        sViewsWithIds.put(R.id.ll_main_hot, 47);
        sViewsWithIds.put(R.id.fl_new_clock_in, 48);
        sViewsWithIds.put(R.id.iv_new_video, 49);
        sViewsWithIds.put(R.id.ll_left_hot, 50);
        sViewsWithIds.put(R.id.iv_new_phone, 51);
        sViewsWithIds.put(R.id.iv_new_clock, 52);
        sViewsWithIds.put(R.id.iv_reward_clockin, 53);
        sViewsWithIds.put(R.id.ll_right_hot, 54);
        sViewsWithIds.put(R.id.iv_temp, 55);
        sViewsWithIds.put(R.id.iv_reward_race, 56);
        sViewsWithIds.put(R.id.ll_second_function, 57);
        sViewsWithIds.put(R.id.iv_clock, 58);
        sViewsWithIds.put(R.id.iv_bmi, 59);
        sViewsWithIds.put(R.id.ll_second_function_001, 60);
        sViewsWithIds.put(R.id.iv_luck_ad, 61);
        sViewsWithIds.put(R.id.ll_main_hot_003, 62);
        sViewsWithIds.put(R.id.tv_tips003, 63);
        sViewsWithIds.put(R.id.iv_temp003, 64);
        sViewsWithIds.put(R.id.iv_clock003, 65);
        sViewsWithIds.put(R.id.iv_bmi003, 66);
        sViewsWithIds.put(R.id.ll_storm_check, 67);
        sViewsWithIds.put(R.id.ll_step_data, 68);
        sViewsWithIds.put(R.id.ll_today_data, 69);
        sViewsWithIds.put(R.id.tv_data_detail, 70);
        sViewsWithIds.put(R.id.iv_data_detail, 71);
        sViewsWithIds.put(R.id.tv_today_step_course, 72);
        sViewsWithIds.put(R.id.tv_today_step_power, 73);
        sViewsWithIds.put(R.id.tv_today_hour, 74);
        sViewsWithIds.put(R.id.tv_today_min, 75);
        sViewsWithIds.put(R.id.scroll_chart_main, 76);
        sViewsWithIds.put(R.id.ll_today_data_004, 77);
        sViewsWithIds.put(R.id.ll_step_data_004, 78);
        sViewsWithIds.put(R.id.tv_today_step_course_004, 79);
        sViewsWithIds.put(R.id.tv_today_hour_004, 80);
        sViewsWithIds.put(R.id.tv_today_min_004, 81);
        sViewsWithIds.put(R.id.tv_today_step_power_004, 82);
        sViewsWithIds.put(R.id.ll_week_data_004, 83);
        sViewsWithIds.put(R.id.rcv_004, 84);
        sViewsWithIds.put(R.id.rl_timer, 85);
        sViewsWithIds.put(R.id.tv_timer, 86);
    }

    /**
     * Root ConstraintLayout taken from slot 0 and kept for the lifetime of the binding.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll call replaces it with
     * 1.
     */
    private long mDirtyFlags = -1L;

    /**
     * 87 is the array length, covering slots 0 through 86; the highest slot in the table is 86,
     * for tv_timer.
     */
    public StepCounterBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 87, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array filled by mapBindings, in which slot N holds the view registered under
     * index N.
     */
    private StepCounterBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Argument order must match the MainFragmentBinding constructor exactly, and each cast
        // must match the real view type. For example, R.id.scrollView is registered at 9 and
        // objArr[9] is cast to ScrollView; a wrong index or type would throw ClassCastException or
        // bind the wrong view. The 0 is the count of observable local fields, which fits
        // onFieldChange never tracking any.
        super(dataBindingComponent, view, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) objArr[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) objArr[32]
                , (android.widget.FrameLayout) objArr[20]
                , (android.widget.FrameLayout) objArr[48]
                , (android.widget.FrameLayout) objArr[21]
                , (android.widget.FrameLayout) objArr[23]
                , (android.widget.FrameLayout) objArr[25]
                , (android.widget.FrameLayout) objArr[36]
                , (android.widget.LinearLayout) objArr[39]
                , (android.widget.ImageView) objArr[59]
                , (android.widget.ImageView) objArr[66]
                , (android.widget.ImageView) objArr[58]
                , (android.widget.ImageView) objArr[65]
                , (android.widget.ImageView) objArr[43]
                , (android.widget.ImageView) objArr[44]
                , (android.widget.ImageView) objArr[41]
                , (android.widget.ImageView) objArr[42]
                , (android.widget.ImageView) objArr[71]
                , (android.widget.ImageView) objArr[30]
                , (android.widget.ImageView) objArr[61]
                , (android.widget.ImageView) objArr[52]
                , (android.widget.ImageView) objArr[51]
                , (android.widget.ImageView) objArr[49]
                , (android.widget.FrameLayout) objArr[34]
                , (android.widget.ImageView) objArr[35]
                , (android.widget.ImageView) objArr[38]
                , (android.widget.ImageView) objArr[53]
                , (android.widget.ImageView) objArr[56]
                , (android.widget.ImageView) objArr[55]
                , (android.widget.ImageView) objArr[64]
                , (android.widget.ImageView) objArr[11]
                , (android.widget.TextView) objArr[37]
                , (com.airbnb.lottie.LottieAnimationView) objArr[29]
                , (android.widget.LinearLayout) objArr[45]
                , (android.widget.LinearLayout) objArr[40]
                , (android.widget.LinearLayout) objArr[50]
                , (com.allen.library.shape.ShapeLinearLayout) objArr[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) objArr[62]
                , (android.widget.LinearLayout) objArr[54]
                , (android.widget.LinearLayout) objArr[57]
                , (android.widget.LinearLayout) objArr[60]
                , (android.widget.LinearLayout) objArr[68]
                , (android.widget.LinearLayout) objArr[78]
                , (android.widget.LinearLayout) objArr[14]
                , (android.widget.LinearLayout) objArr[1]
                , (android.widget.LinearLayout) objArr[67]
                , (android.widget.LinearLayout) objArr[69]
                , (android.widget.LinearLayout) objArr[77]
                , (android.widget.LinearLayout) objArr[27]
                , (android.widget.LinearLayout) objArr[83]
                , (androidx.recyclerview.widget.RecyclerView) objArr[84]
                , (android.widget.RelativeLayout) objArr[12]
                , (android.widget.RelativeLayout) objArr[10]
                , (android.widget.RelativeLayout) objArr[85]
                , (com.jallenia.walke.view.weight.LineChartView) objArr[76]
                , (android.widget.ScrollView) objArr[9]
                , (android.view.View) objArr[2]
                , (android.view.View) objArr[3]
                , (android.view.View) objArr[4]
                , (android.view.View) objArr[5]
                , (android.view.View) objArr[6]
                , (android.view.View) objArr[7]
                , (android.view.View) objArr[8]
                , (android.widget.Space) objArr[46]
                , (android.widget.TextView) objArr[70]
                , (android.widget.TextView) objArr[33]
                , (com.allen.library.shape.ShapeTextView) objArr[13]
                , (android.widget.TextView) objArr[17]
                , (android.widget.ImageView) objArr[19]
                , (android.widget.TextView) objArr[31]
                , (android.widget.TextView) objArr[86]
                , (android.widget.TextView) objArr[63]
                , (android.widget.TextView) objArr[74]
                , (android.widget.TextView) objArr[80]
                , (android.widget.TextView) objArr[75]
                , (android.widget.TextView) objArr[81]
                , (android.widget.TextView) objArr[72]
                , (android.widget.TextView) objArr[79]
                , (android.widget.TextView) objArr[15]
                , (android.widget.TextView) objArr[73]
                , (android.widget.TextView) objArr[82]
                , (android.widget.TextView) objArr[22]
                , (android.widget.TextView) objArr[24]
                , (android.widget.TextView) objArr[26]
                , (android.widget.TextView) objArr[16]
                , (android.widget.TextView) objArr[18]
        );
        // boundLayout is a superclass field set by the call above, so its tag can only be cleared
        // after super returns.
        this.boundLayout.setTag(null);
        // Slot 0 is the root, located by its binding tag; the tag is cleared once the view has
        // been mapped.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objArr[0];
        this.mRootLayout.setTag(null);
        // Attaches this binding to the root view so that binding lookups on that view return this
        // instance.
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this instance's lock, so this set cannot
        // interleave with the clear in executeBindings.
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses.
            mDirtyFlags = 1;
        }
        // Called outside the lock; it schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs, because the constructor
            // sets 1 and only executeBindings writes 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variable is not stored; the method returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag. No view is written, so the views keep whatever state the
        // layout and other code give them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
