/*
 * Binding type the step-counter screen is declared with: the 86 views StepCounterBinding passes
 * in, and 14 more names the screen reads: three of them name passed-in views (the storm row, the
 * step count and the double-gold label), the other 11 are views found here by id.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.cscc.expert.R;
import com.jallenia.walke.view.weight.LineChartView;

/**
 * Extends ViewDataBinding directly, unlike the fragment bindings built on NoExpressionBinding, and
 * holds 100 view fields in all. Being abstract, it is created only through a subclass constructor
 * that supplies the views.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
    /**
     * All 86 view fields from clPhone to tvWithdraw are final and assigned in declaration order
     * from the constructor parameters of the same names. The constructor does not look them up
     * itself.
     */
    @NonNull
    public final ConstraintLayout clPhone;

    @NonNull
    public final ConstraintLayout clPhoneTimer;

    @NonNull
    public final FrameLayout flH5;

    @NonNull
    public final FrameLayout flNewClockIn;

    @NonNull
    public final FrameLayout flTop1;

    @NonNull
    public final FrameLayout flTop2;

    @NonNull
    public final FrameLayout flTop3;

    @NonNull
    public final FrameLayout flTop4;

    @NonNull
    public final LinearLayout hscro;

    @NonNull
    public final ImageView ivBmi;

    @NonNull
    public final ImageView ivBmi003;

    @NonNull
    public final ImageView ivClock;

    @NonNull
    public final ImageView ivClock003;

    @NonNull
    public final ImageView ivCollectAir;

    @NonNull
    public final ImageView ivCollectFestival;

    @NonNull
    public final ImageView ivCollectOil;

    @NonNull
    public final ImageView ivCollectTemp;

    @NonNull
    public final ImageView ivDataDetail;

    @NonNull
    public final ImageView ivDoubleGoldAd;

    @NonNull
    public final ImageView ivLuckAd;

    @NonNull
    public final ImageView ivNewClock;

    @NonNull
    public final ImageView ivNewPhone;

    @NonNull
    public final ImageView ivNewVideo;

    @NonNull
    public final FrameLayout ivPhoneLottery;

    @NonNull
    public final ImageView ivPhoneLotteryAd;

    @NonNull
    public final ImageView ivRace;

    @NonNull
    public final ImageView ivRewardClockin;

    @NonNull
    public final ImageView ivRewardRace;

    @NonNull
    public final ImageView ivTemp;

    @NonNull
    public final ImageView ivTemp003;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView ivTopTurntable;

    /**
     * A Lottie animation view. The binding sets nothing on it, so starting or stopping playback is
     * left to whoever holds the binding.
     */
    @NonNull
    public final LottieAnimationView lavDoubleGold;

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final LinearLayout llCollect;

    @NonNull
    public final LinearLayout llLeftHot;

    @NonNull
    public final ShapeLinearLayout llMainHot;

    @NonNull
    public final ConstraintLayout llMainHot003;

    @NonNull
    public final LinearLayout llRightHot;

    @NonNull
    public final LinearLayout llSecondFunction;

    @NonNull
    public final LinearLayout llSecondFunction001;

    @NonNull
    public final LinearLayout llStepData;

    @NonNull
    public final LinearLayout llStepData004;

    @NonNull
    public final LinearLayout llStepNum;

    /**
     * The storm row. llStorm is assigned this same object, so a change made through either field,
     * such as visibility, shows on one view.
     */
    @NonNull
    public final LinearLayout boundLayout;

    @NonNull
    public final LinearLayout llStormCheck;

    @NonNull
    public final LinearLayout llTodayData;

    @NonNull
    public final LinearLayout llTodayData004;

    @NonNull
    public final LinearLayout llTopIcon;

    @NonNull
    public final LinearLayout llWeekData004;

    /**
     * Stored without an adapter or layout manager, since the binding sets neither. A RecyclerView
     * shows no items until both are attached.
     */
    @NonNull
    public final RecyclerView rcv004;

    @NonNull
    public final RelativeLayout rlEarnWay;

    @NonNull
    public final RelativeLayout rlFirst;

    @NonNull
    public final RelativeLayout rlTimer;

    @NonNull
    public final LineChartView scrollChartMain;

    @NonNull
    public final ScrollView scrollView;

    /**
     * seizeGoldItem1 to seizeGoldItem7 are typed only as View, so anything beyond View methods
     * needs a cast.
     */
    @NonNull
    public final View seizeGoldItem1;

    @NonNull
    public final View seizeGoldItem2;

    @NonNull
    public final View seizeGoldItem3;

    @NonNull
    public final View seizeGoldItem4;

    @NonNull
    public final View seizeGoldItem5;

    @NonNull
    public final View seizeGoldItem6;

    @NonNull
    public final View seizeGoldItem7;

    /**
     * A Space view, which draws nothing and only takes up room in the layout.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvDataDetail;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final ShapeTextView tvEarnWay;

    @NonNull
    public final TextView tvGetgold;

    @NonNull
    public final ImageView tvH5;

    /**
     * Shared with tvDoubleTip, which the constructor assigns from the same parameter.
     */
    @NonNull
    public final TextView tvStartDouble;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTips003;

    @NonNull
    public final TextView tvTodayHour;

    @NonNull
    public final TextView tvTodayHour004;

    @NonNull
    public final TextView tvTodayMin;

    @NonNull
    public final TextView tvTodayMin004;

    @NonNull
    public final TextView tvTodayStepCourse;

    @NonNull
    public final TextView tvTodayStepCourse004;

    /**
     * tvStepCount is assigned this same TextView, so text set through either field is the text
     * shown.
     */
    @NonNull
    public final TextView tvTodayStepNum;

    @NonNull
    public final TextView tvTodayStepPower;

    @NonNull
    public final TextView tvTodayStepPower004;

    @NonNull
    public final TextView tvTopGold1;

    @NonNull
    public final TextView tvTopGold2;

    @NonNull
    public final TextView tvTopGold3;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvWithdraw;

    /** The same view as boundLayout (slot 1). */
    @NonNull
    public final LinearLayout llStorm;

    /** The same view as tvTodayStepNum. */
    @NonNull
    public final TextView tvStepCount;

    /** The same view as tvStartDouble ("开启翻倍"). */
    @NonNull
    public final TextView tvDoubleTip;

    /**
     * The eleven fields from here to llTaskArea are not constructor parameters. The constructor
     * finds each one by id in the root's view tree after the passed views are stored.
     * tvDoubleCountdown and ivTopIcon are the only two typed narrower than View.
     */
    @NonNull
    public final TextView tvDoubleCountdown;

    /**
     * Typed View, so any view at cl_double_countdown fits the lookup without a type error.
     */
    @NonNull
    public final View clDoubleCountdown;

    /**
     * Found by iv_double_gold, separately from lavDoubleGold and ivDoubleGoldAd, which are passed
     * in. Nothing here decides which of them the screen shows.
     */
    @NonNull
    public final View ivDoubleGold;

    @NonNull
    public final ImageView ivTopIcon;

    /**
     * llFunction003 through llTaskArea are all plain View fields. Their lookups cannot fail on
     * type; they can only come back null.
     */
    @NonNull
    public final View llFunction003;

    @NonNull
    public final View llToolsDefault;

    @NonNull
    public final View llClockDefault;

    @NonNull
    public final View tvNewClockInTip;

    @NonNull
    public final View llStepSummary;

    /**
     * Found by its own id, separately from llStorm and llStormCheck, which come in as parameters;
     * it need not be the same view as either of them.
     */
    @NonNull
    public final View llStormArea;

    @NonNull
    public final View llTaskArea;

    /**
     * Parameter order is the contract with the subclass, which must pass the 86 views in exactly
     * this order. Runs of parameters share a type, such as the 14 ImageViews from ivBmi to
     * ivNewVideo, so a swapped pair would compile and bind the wrong view. _bindingComponent is
     * typed Object and goes straight to ViewDataBinding.
     */
    protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clPhone,
            ConstraintLayout clPhoneTimer,
            FrameLayout flH5,
            FrameLayout flNewClockIn,
            FrameLayout flTop1,
            FrameLayout flTop2,
            FrameLayout flTop3,
            FrameLayout flTop4,
            LinearLayout hscro,
            ImageView ivBmi,
            ImageView ivBmi003,
            ImageView ivClock,
            ImageView ivClock003,
            ImageView ivCollectAir,
            ImageView ivCollectFestival,
            ImageView ivCollectOil,
            ImageView ivCollectTemp,
            ImageView ivDataDetail,
            ImageView ivDoubleGoldAd,
            ImageView ivLuckAd,
            ImageView ivNewClock,
            ImageView ivNewPhone,
            ImageView ivNewVideo,
            FrameLayout ivPhoneLottery,
            ImageView ivPhoneLotteryAd,
            ImageView ivRace,
            ImageView ivRewardClockin,
            ImageView ivRewardRace,
            ImageView ivTemp,
            ImageView ivTemp003,
            ImageView ivTop,
            TextView ivTopTurntable,
            LottieAnimationView lavDoubleGold,
            LinearLayout llAdContent,
            LinearLayout llCollect,
            LinearLayout llLeftHot,
            ShapeLinearLayout llMainHot,
            ConstraintLayout llMainHot003,
            LinearLayout llRightHot,
            LinearLayout llSecondFunction,
            LinearLayout llSecondFunction001,
            LinearLayout llStepData,
            LinearLayout llStepData004,
            LinearLayout llStepNum,
            LinearLayout boundLayout,
            LinearLayout llStormCheck,
            LinearLayout llTodayData,
            LinearLayout llTodayData004,
            LinearLayout llTopIcon,
            LinearLayout llWeekData004,
            RecyclerView rcv004,
            RelativeLayout rlEarnWay,
            RelativeLayout rlFirst,
            RelativeLayout rlTimer,
            LineChartView scrollChartMain,
            ScrollView scrollView,
            View seizeGoldItem1,
            View seizeGoldItem2,
            View seizeGoldItem3,
            View seizeGoldItem4,
            View seizeGoldItem5,
            View seizeGoldItem6,
            View seizeGoldItem7,
            Space space,
            TextView tvDataDetail,
            TextView tvDownload,
            ShapeTextView tvEarnWay,
            TextView tvGetgold,
            ImageView tvH5,
            TextView tvStartDouble,
            TextView tvTimer,
            TextView tvTips003,
            TextView tvTodayHour,
            TextView tvTodayHour004,
            TextView tvTodayMin,
            TextView tvTodayMin004,
            TextView tvTodayStepCourse,
            TextView tvTodayStepCourse004,
            TextView tvTodayStepNum,
            TextView tvTodayStepPower,
            TextView tvTodayStepPower004,
            TextView tvTopGold1,
            TextView tvTopGold2,
            TextView tvTopGold3,
            TextView tvUnit,
            TextView tvWithdraw) {
        // Must be the first statement. ViewDataBinding keeps the root and the binding component,
        // and the local field count sizes its table of observed variables. Any call back into this
        // class from that constructor sees every field here still null.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain stores with no checks. A null argument stays null in its @NonNull field, and the
        // type of each view was already fixed by the cast in the subclass.
        this.clPhone = clPhone;
        this.clPhoneTimer = clPhoneTimer;
        this.flH5 = flH5;
        this.flNewClockIn = flNewClockIn;
        this.flTop1 = flTop1;
        this.flTop2 = flTop2;
        this.flTop3 = flTop3;
        this.flTop4 = flTop4;
        this.hscro = hscro;
        this.ivBmi = ivBmi;
        this.ivBmi003 = ivBmi003;
        this.ivClock = ivClock;
        this.ivClock003 = ivClock003;
        this.ivCollectAir = ivCollectAir;
        this.ivCollectFestival = ivCollectFestival;
        this.ivCollectOil = ivCollectOil;
        this.ivCollectTemp = ivCollectTemp;
        this.ivDataDetail = ivDataDetail;
        this.ivDoubleGoldAd = ivDoubleGoldAd;
        this.ivLuckAd = ivLuckAd;
        this.ivNewClock = ivNewClock;
        this.ivNewPhone = ivNewPhone;
        this.ivNewVideo = ivNewVideo;
        this.ivPhoneLottery = ivPhoneLottery;
        this.ivPhoneLotteryAd = ivPhoneLotteryAd;
        this.ivRace = ivRace;
        this.ivRewardClockin = ivRewardClockin;
        this.ivRewardRace = ivRewardRace;
        this.ivTemp = ivTemp;
        this.ivTemp003 = ivTemp003;
        this.ivTop = ivTop;
        this.ivTopTurntable = ivTopTurntable;
        this.lavDoubleGold = lavDoubleGold;
        this.llAdContent = llAdContent;
        this.llCollect = llCollect;
        this.llLeftHot = llLeftHot;
        this.llMainHot = llMainHot;
        this.llMainHot003 = llMainHot003;
        this.llRightHot = llRightHot;
        this.llSecondFunction = llSecondFunction;
        this.llSecondFunction001 = llSecondFunction001;
        this.llStepData = llStepData;
        this.llStepData004 = llStepData004;
        this.llStepNum = llStepNum;
        this.boundLayout = boundLayout;
        this.llStormCheck = llStormCheck;
        this.llTodayData = llTodayData;
        this.llTodayData004 = llTodayData004;
        this.llTopIcon = llTopIcon;
        this.llWeekData004 = llWeekData004;
        this.rcv004 = rcv004;
        this.rlEarnWay = rlEarnWay;
        this.rlFirst = rlFirst;
        this.rlTimer = rlTimer;
        this.scrollChartMain = scrollChartMain;
        this.scrollView = scrollView;
        this.seizeGoldItem1 = seizeGoldItem1;
        this.seizeGoldItem2 = seizeGoldItem2;
        this.seizeGoldItem3 = seizeGoldItem3;
        this.seizeGoldItem4 = seizeGoldItem4;
        this.seizeGoldItem5 = seizeGoldItem5;
        this.seizeGoldItem6 = seizeGoldItem6;
        this.seizeGoldItem7 = seizeGoldItem7;
        this.space = space;
        this.tvDataDetail = tvDataDetail;
        this.tvDownload = tvDownload;
        this.tvEarnWay = tvEarnWay;
        this.tvGetgold = tvGetgold;
        this.tvH5 = tvH5;
        this.tvStartDouble = tvStartDouble;
        this.tvTimer = tvTimer;
        this.tvTips003 = tvTips003;
        this.tvTodayHour = tvTodayHour;
        this.tvTodayHour004 = tvTodayHour004;
        this.tvTodayMin = tvTodayMin;
        this.tvTodayMin004 = tvTodayMin004;
        this.tvTodayStepCourse = tvTodayStepCourse;
        this.tvTodayStepCourse004 = tvTodayStepCourse004;
        this.tvTodayStepNum = tvTodayStepNum;
        this.tvTodayStepPower = tvTodayStepPower;
        this.tvTodayStepPower004 = tvTodayStepPower004;
        this.tvTopGold1 = tvTopGold1;
        this.tvTopGold2 = tvTopGold2;
        this.tvTopGold3 = tvTopGold3;
        this.tvUnit = tvUnit;
        this.tvWithdraw = tvWithdraw;
        // The three aliases reuse parameters already stored, so they need no lookup and always
        // point at the same views as boundLayout, tvTodayStepNum and tvStartDouble.
        this.llStorm = boundLayout;
        this.tvStepCount = tvTodayStepNum;
        this.tvDoubleTip = tvStartDouble;
        // The generic result of findViewById is cast to TextView here. A view of another type at
        // tv_double_countdown throws ClassCastException, and building the binding fails.
        this.tvDoubleCountdown = _root.findViewById(R.id.tv_double_countdown);
        // findViewById checks _root itself and then its descendants depth first. It returns null
        // when no view has the id, leaving the @NonNull field null. These lookups run once, so
        // views added to the tree later are not picked up.
        this.clDoubleCountdown = _root.findViewById(R.id.cl_double_countdown);
        this.ivDoubleGold = _root.findViewById(R.id.iv_double_gold);
        // The same cast rule as the countdown text applies, here with ImageView at iv_top_icon.
        this.ivTopIcon = _root.findViewById(R.id.iv_top_icon);
        this.llFunction003 = _root.findViewById(R.id.ll_function003);
        this.llToolsDefault = _root.findViewById(R.id.ll_tools_default);
        this.llClockDefault = _root.findViewById(R.id.ll_clock_default);
        this.tvNewClockInTip = _root.findViewById(R.id.tv_new_clock_in_tip);
        this.llStepSummary = _root.findViewById(R.id.ll_step_summary);
        this.llStormArea = _root.findViewById(R.id.ll_storm_area);
        // Duplicate ids are not detected: if two views share ll_task_area, the first one met in
        // the search is stored. This is the last step of the constructor.
        this.llTaskArea = _root.findViewById(R.id.ll_task_area);
    }
}
