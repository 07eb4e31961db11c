/*
 * Runs a scratch-card screen. initView binds and wires the views, builds the ticker text, starts
 * the ad and calls loadData. The presenter callback stores the bean in guaGuaData and posts
 * updateUi. updateUi shows the remaining count, picks the overlay message, fills the five prize
 * labels and starts a one-second Timer whose CountdownTask counts timeSlot down. Scratching asks
 * for a prize, marks fishNum + 1 cells, and pays out once both the prize and the end of the
 * scratch have arrived. guaGuaData, timer and countdownTask are shared with CountdownTask, and
 * updateUi needs guaGuaData to be filled first.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.walke.view.weight.GuaView
import com.jallenia.walke.view.weight.MyTextView
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.ActivityBinding
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdViewHelper
import unnamed.BaseViewModel
import unnamed.ClickUtils
import unnamed.FormatConfig
import unnamed.GuaGuaPresenter
import unnamed.PointCalculator
import unnamed.ToastUtil
import unnamed.UserIdGenerator
import unnamed.UserInfoManager
import unnamed.UserUtils

class GuaGuaActivity : AdLoader<BaseViewModel<*>, ActivityBinding>() {
    private var item5Layout: RelativeLayout? = null
    private var num1Text: TextView? = null
    private var item3Image: ImageView? = null
    private var item1Image: ImageView? = null
    private var item2Image: ImageView? = null
    private var num6Text: TextView? = null
    private var item5Image: ImageView? = null
    private var item6Image: ImageView? = null
    private var item6Layout: RelativeLayout? = null
    private var scrollView: ScrollView? = null
    private var item3Layout: RelativeLayout? = null
    private var item4Layout: RelativeLayout? = null
    private var goldText: TextView? = null
    private var countDownText: TextView? = null
    private var num3Text: TextView? = null
    private var num4Text: TextView? = null
    private var item2Layout: RelativeLayout? = null
    private var backImage: ImageView? = null
    private var numText: TextView? = null
    private var num5Text: TextView? = null
    private var guaView: GuaView? = null
    private var num2Text: TextView? = null
    private var item1Layout: RelativeLayout? = null
    private var luckPeopleText: MyTextView? = null
    private var countDownLayout: RelativeLayout? = null
    private var item4Image: ImageView? = null
    private var moneyText: TextView? = null
    private var ruleImage: ImageView? = null

    /**
     * The six cells in order 1 to 6. setupViews fills both lists, and setupCells relies on the
     * same index meaning the same cell in each.
     */
    private val itemLayouts: ArrayList<RelativeLayout?> = arrayListOf()
    private val itemImages: ArrayList<ImageView?> = arrayListOf()
    /**
     * Holds five labels in reverse order (num5Text first), so index i lines up with prizePoints[i]
     * in updateUi.
     */
    private val itemTexts: ArrayList<TextView?> = arrayListOf()
    private var luckText: String = ""
    internal var guaGuaData: GuaGuaBean? = null
    /**
     * Both arrays have five entries. setupCells draws random indexes 0 to 4 into cardImages, and
     * updateUi walks itemTexts by index into prizePoints.
     */
    private val prizePoints = arrayOf(2000, 1000, 600, 300, 100)
    private val cardImages = arrayOf(
        R.drawable.img_guagua_1, R.drawable.img_guagua_2,
        R.drawable.img_guagua_3, R.drawable.img_guagua_4,
        R.drawable.img_guagua_5
    )
    /**
     * Set at the start of initView. Any load or scratch call before that throws.
     */
    private lateinit var presenter: GuaGuaPresenter

    /**
     * The flag is passed straight to presenter.load. The callback replaces guaGuaData and posts
     * the refresh, so every redraw goes through the view's message queue.
     */
    internal fun loadData(showLoading: Boolean = true) {
        presenter.load(this, showLoading) {
            guaGuaData = it
            postUiUpdate()
        }
    }

    /**
     * Joins 21 winner lines with seven spaces between them. The i != 20 check leaves no separator
     * after the last one. The result is kept in luckText and shown in the marquee view.
     */
    private fun buildLuckText() {
        val sb = StringBuffer()
        for (i in 0 until 21) {
            sb.append(buildWinnerText())
            if (i != 20) {
                sb.append("       ")
            }
        }
        val s = sb.toString()
        luckText = s
        luckPeopleText?.text = s
    }

    /**
     * Needs guaGuaData to be non-null, since the !! below throws otherwise. guaView is reset first
     * so each refresh starts with a covered card.
     */
    private fun updateUi() {
        val data = guaGuaData
        guaView?.reset()

        // Both wordings show remainNumber. With null data the text reads "null" before the !!
        // below throws.
        if (UserUtils.hasVip()) {
            numText?.text = "剩余可刮次数：${data?.remainNumber}"
        } else {
            numText?.text = "今日剩余刮刮卡数：${data?.remainNumber}"
        }

        guaGuaData!!.let { bean ->
            when {
                bean.todayComplete -> {
                    countDownLayout?.visibility = View.VISIBLE
                    countDownText?.text = "明天再来刮卡吧！"
                }
                bean.timeSlot > 0 && bean.remainNumber == 0 -> {
                    countDownLayout?.visibility = View.VISIBLE
                    // Pads to two digits. For example, timeSlot 125 gives "02" and "05", shown as
                    // 02:05. Minutes are not capped, so 3600 gives 60:00.
                    val minute = (bean.timeSlot / 60).toString().let { if (it.length == 1) "0$it" else it }
                    val second = (bean.timeSlot % 60).toString().let { if (it.length == 1) "0$it" else it }
                    countDownText?.text = "$minute:${second}后可刮卡"
                }
                bean.remainNumber == 0 -> {
                    countDownText?.text = "看视频得3张刮刮卡"
                    countDownLayout?.visibility = View.VISIBLE
                }
                else -> countDownLayout?.visibility = View.GONE
            }
        }

        // Each label shows PointCalculator's result for the user's point, startDoublePoint and the
        // prize tier at the same index.
        for (i in itemTexts.indices) {
            itemTexts[i]?.text = PointCalculator.calculate(
                UserInfoManager.getUserInfo(this).point,
                UserInfoManager.getUserInfo(this).startDoublePoint,
                prizePoints[i]
            ).toString()
        }

        // Every refresh redraws all cells with random art and no fish.
        setupCells(0)

        // The timer == null guard keeps a single Timer running. CountdownTask clears timer once
        // timeSlot drops below zero, which lets a later update start a new one.
        if (!guaGuaData!!.todayComplete && guaGuaData!!.timeSlot >= 0 && timer == null) {
            countdownTask = CountdownTask(this)
            timer = Timer()
            timer?.schedule(countdownTask, 0, 1000)
        }
    }

    /**
     * Every cell gets random art and loses its selected state. Then fishCount distinct cells get
     * the fish image and are selected. fishCount must stay within 0 to 6, since the shuffle below
     * has only six slots.
     */
    private fun setupCells(fishCount: Int) {
        val random = Random()
        for (i in 0 until 6) {
            val randomIndex = random.nextInt(5)
            itemImages[i]?.setImageResource(cardImages[randomIndex])
            itemLayouts[i]?.isSelected = false
        }

        if (fishCount > 0) {
            // Pick fishCount distinct cells by a partial shuffle of the cell indices
            val indices = arrayOf(0, 1, 2, 3, 4, 5)
            val selected = ArrayList<Int>()
            // Each round draws from the first len slots and moves the pick to the end, so it is
            // never drawn again. For fishCount 2 with draws 1 and then 4: the array becomes
            // [0,5,2,3,4,1] and 1 is picked; then len is 5, slot 4 swaps with itself, and 4 is
            // picked.
            for (i in 0 until fishCount) {
                val len = 6 - i
                val idx = random.nextInt(len)
                val last = len - 1
                val lastValue = indices[last]
                indices[last] = indices[idx]
                indices[idx] = lastValue
                selected.add(indices[last])
            }
            for (i in 0 until 6) {
                if (selected.contains(i)) {
                    itemImages[i]?.setImageResource(R.drawable.img_guagua_fish)
                    itemLayouts[i]?.isSelected = true
                }
            }
        }
    }

    private var adLoaded = false
    /**
     * Cleared just before requestScratch so the next onResume skips one reload. onResume sets it
     * back to true.
     */
    private var needRefresh = true
    /**
     * Internal so CountdownTask can cancel and null both of these.
     */
    internal var countdownTask: TimerTask? = null

    internal var timer: Timer? = null

    private var adContainer: LinearLayout? = null
    private var adImage: ImageView? = null
    /**
     * On down, move and up, stops the ScrollView from taking the gesture, so dragging scratches
     * instead of scrolling. Returning false lets GuaView still handle the event itself.
     */
    private fun onGuaViewTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                scrollView!!.requestDisallowInterceptTouchEvent(true)
            }
        }
        guaView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        return false
    }

    /**
     * Called from the dialog's show listener so the window is stretched to fill the screen once it
     * exists.
     */
    private fun setFullScreen(dialog: Dialog, di: DialogInterface?) {
        val window: Window? = dialog.getWindow()
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    // -- View finder helpers --
    private fun bindViews() {
        numText = findViewById<TextView>(R.id.tv_num)
        moneyText = findViewById<TextView>(R.id.tv_my_money)
        goldText = findViewById<TextView>(R.id.tv_my_gold)
        scrollView = findViewById<ScrollView>(com.jallenia.ad.R.id.scrollView)
        luckPeopleText = findViewById<MyTextView>(R.id.tv_luck_people)
        item1Layout = findViewById<RelativeLayout>(R.id.rl_item_1)
        item1Image = findViewById<ImageView>(R.id.iv_item_1)
        item2Layout = findViewById<RelativeLayout>(R.id.rl_item_2)
        item2Image = findViewById<ImageView>(R.id.iv_item_2)
        item3Layout = findViewById<RelativeLayout>(R.id.rl_item_3)
        item3Image = findViewById<ImageView>(R.id.iv_item_3)
        item4Layout = findViewById<RelativeLayout>(R.id.rl_item_4)
        item4Image = findViewById<ImageView>(R.id.iv_item_4)
        item5Layout = findViewById<RelativeLayout>(R.id.rl_item_5)
        item5Image = findViewById<ImageView>(R.id.iv_item_5)
        item6Layout = findViewById<RelativeLayout>(R.id.rl_item_6)
        item6Image = findViewById<ImageView>(R.id.iv_item_6)
        num6Text = findViewById<TextView>(R.id.tv_6)
        num5Text = findViewById<TextView>(R.id.tv_5)
        num4Text = findViewById<TextView>(R.id.tv_4)
        num3Text = findViewById<TextView>(R.id.tv_3)
        num2Text = findViewById<TextView>(R.id.tv_2)
        num1Text = findViewById<TextView>(R.id.tv_1)
        guaView = findViewById<GuaView>(R.id.guagua_view)
        ruleImage = findViewById<ImageView>(R.id.im_rule)
        countDownText = findViewById<TextView>(R.id.tv_count_down)
        countDownLayout = findViewById<RelativeLayout>(R.id.rl_count_down)
        adContainer = findViewById<LinearLayout>(R.id.ll_ad_content)
        adImage = findViewById<ImageView>(R.id.iv_show_ad)
    }

    /**
     * The rule dialog closes through its button. Taps outside it do not close it.
     */
    private fun showRuleDialog() {
        val dialog = Dialog(this, R.style.NewADDialogStyle)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_guagua_rule, null)

        val btnButton = dialogView.findViewById<TextView>(R.id.tv_button)
        ClickUtils.setThrottledClick(btnButton) { dialog.dismiss() }

        dialog.setContentView(dialogView)
        dialog.setOnShowListener { di -> setFullScreen(dialog, di) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * With no container, hides the ad image, looks the container up again and returns without
     * loading. Otherwise shows both views and loads. A failed load calls showAd again. A ready ad
     * view replaces whatever the container held.
     */
    private fun showAd() {
        if (adContainer == null) {
            adImage!!.visibility = View.GONE
            adContainer = findViewById<LinearLayout>(R.id.ll_ad_content)
            return
        }
        if (adLoaded) return
        adImage!!.visibility = View.VISIBLE
        adContainer!!.visibility = View.VISIBLE
        loadAd(
            adContainer = adContainer,
            adId = "",
            loadMoreAd = false,
            listener = object : AdListener {
                override fun onAdLoadedFail() {
                    showAd()
                }

                override fun onAdLoaded(adView: View) {
                    adLoaded = true
                    adContainer?.removeAllViews()
                    AdViewHelper.prepare(adView)
                    adContainer?.addView(adView)
                    adContainer?.apply { AdViewHelper.show(this) }
                }
            }
        )
    }

    /**
     * Consumes every event but acts only on ACTION_DOWN. It reloads when there is no data yet,
     * shows a toast when the day is finished, and ignores the tap while a wait is running. With
     * zero cards it hides the overlay and asks for more: success replaces the state and redraws,
     * and an error reloads.
     */
    private fun onCountDownTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return true

        val data = guaGuaData
        if (data == null) {
            loadData(true)
            return true
        }

        if (data.todayComplete) {
            ToastUtil.show("明天再来刮卡吧！")
            return true
        }

        if (data.timeSlot > 0) return true

        if (data.remainNumber == 0) {
            countDownLayout?.visibility = View.GONE
            needRefresh = false

            presenter.requestScratch(
                activity = this,
                onSuccess = {
                    guaGuaData = it
                    postUiUpdate()
                },
                onError = {
                    loadData(true)
                }
            )
        }

        return true
    }

    /**
     * Posting through countDownText puts updateUi on the UI thread even when CountdownTask calls
     * this from the Timer thread. If countDownText is null, nothing runs.
     */
    internal fun postUiUpdate() {
        countDownText?.post {
            updateUi()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        adImage?.visibility = View.VISIBLE
        guaView?.setOnTouchListener { view, event -> onGuaViewTouch(view, event) }

        countDownLayout?.setOnTouchListener { view, event -> onCountDownTouch(view, event) }
        itemLayouts.clear()
        // The order here sets cell index 0 to 5 for setupCells.
        itemLayouts.addAll(
            listOf(
                item1Layout,
                item2Layout,
                item3Layout,
                item4Layout,
                item5Layout,
                item6Layout
            )
        )
        itemImages.clear()
        itemImages.addAll(
            listOf(
                item1Image,
                item2Image,
                item3Image,
                item4Image,
                item5Image,
                item6Image
            )
        )
        itemTexts.clear()
        // Reversed so num5Text pairs with 2000 and num1Text with 100.
        itemTexts.addAll(
            listOf(
                num5Text,
                num4Text,
                num3Text,
                num2Text,
                num1Text
            )
        )
        // Shows the raw point value, or a grouped one such as 12345 as 12,345.
        goldText?.apply {
            text = if (FormatConfig.isSimpleFormat()) {
                "${UserInfoManager.getUserInfo(this@GuaGuaActivity).point}"
            } else {
                DecimalFormat("#,###").format(UserInfoManager.getUserInfo(this@GuaGuaActivity).point)
            }
        }
        moneyText?.text = "${UserInfoManager.getUserInfo(this).money}"
        // The listener keeps per-card state. A payout needs both scratched and prize, whichever
        // arrives first.
        guaView?.setListener(
            object : GuaView.ScratchListener {
                private var scratched = false
                private var prize: GetGuaGuaBean? = null

                // Clears the last card's state and asks for a prize only once the day's state
                // has loaded, while the day is unfinished and cards remain. On success it stores
                // the prize, marks fishNum + 1 fish cells and tries to finish.
                override fun onStart() {
                    scratched = false
                    prize = null
                    val data = guaGuaData
                    if (data != null && !data.todayComplete && data.remainNumber > 0) {
                        presenter.requestPrize(
                            onSuccess = {
                                setPrize(it)
                                setupCells(it.fishNum + 1)
                                onScratchFinished()
                            }
                        )
                    }
                }

                // Both the prize callback and onScratchEnd call this, so it runs its body only on
                // the second arrival. It hides the scratch layer, pays the prize after 600 ms and
                // then reloads with false. At 1000 ms it re-covers the card and clears the fish.
                private fun onScratchFinished() {
                    if (!scratched || prize == null) return

                    guaView?.visibility = View.INVISIBLE
                    goldText?.postDelayed({
                        presenter.reward(
                            activity = this@GuaGuaActivity,
                            receivePoint = prize!!.receivePoint,
                            point = prize!!.point,
                            money = prize!!.money,
                            onSuccess = { loadData(false) }
                        )
                    }, 600)
                    goldText?.postDelayed({guaView?.reset()},1000)
                    goldText?.postDelayed({setupCells(0)},1000)
                }

                override fun onScratchEnd() {
                    scratched = true
                    onScratchFinished()
                }

                fun setPrize(bean: GetGuaGuaBean) {
                    prize = bean
                }
            }
        )
        ruleImage?.let { imageView ->
            ClickUtils.setThrottledClick(imageView) { showRuleDialog() }
        }
    }

    /**
     * Each call takes a new id from UserIdGenerator, so no two lines repeat the same id.
     */
    private fun buildWinnerText(): String {
        return "恭喜用户" + UserIdGenerator.nextId() + "获得1000元现金"
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_guagua
    }

    override fun initDataObserver() {
    }

    /**
     * The presenter is created before anything that loads. Views are bound before setupViews uses
     * them, and loadData comes last.
     */
    override fun initView() {
        presenter = GuaGuaPresenter()

        backImage = findViewById<ImageView>(R.id.iv_back)
        ClickUtils.setThrottledClick(backImage!!) { finish() }
        bindViews()
        setupViews()
        buildLuckText()
        showAd()
        loadData(true)
    }

    /**
     * Stops the task and the Timer so CountdownTask no longer posts updates for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownTask?.cancel()
        countdownTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * Reloads unless the scratch request cleared needRefresh, then resets it so only one resume is
     * skipped.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            loadData(true)
        }
        needRefresh = true
    }

}
