/*
 * Binds three kinds of earn-gold task rows into one multi-type list: newbie tasks, daily tasks and
 * daily sports check-ins, chosen in convert by the item's runtime class. Each binder reads the
 * shared user info to show the reward, picks icon and texts by item.type, hides rows of unknown
 * type and wires a click that calls presenter endpoints. Success callbacks change the item itself
 * (status, completeNumber, isComplete, access) and then call showTask, so the next binding works
 * from that new state. Sports rows run a one-second countdown posted on the button view, and the
 * invite reward depends on the inviteRewardReady flag that callers set before binding.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.expert.R
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.ShareData
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.wxapi.WechatLoginHelper

/**
 * activity serves both as the Intent context and as the host passed to every presenter call;
 * showTask is the hook every successful request ends with, and setWXLogin is called only when user
 * info reports bindWechat as 0.
 */
class EarnGoldTaskAdapter(
    val activity: Activity,
    private val layoutResId: Int,
    val presenter: PointPresenter,
    val showTask: () -> Unit,
    val setWXLogin: () -> Unit
) :
    BaseMultiItemAdapter<Any, BaseViewHolder>(layoutResId, ArrayList()) {
    /**
     * 是否可以领取 "每日任务(邀请赚金币)"
     */
    private var inviteRewardReady: Boolean = false;

    fun isInviteRewardReady(): Boolean {
        return this.inviteRewardReady;
    }

    /**
     * Must be set before the daily list is bound: showDayTask reads the flag only while binding,
     * and a successful invite claim clears it again.
     */
    fun setInviteRewardReady(ready:Boolean){
        this.inviteRewardReady = ready;
    }

    /**
     * Items matching none of the three classes leave the holder untouched, so a reused view keeps
     * whatever an earlier binding put into it.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (item) {
            is EarnGoldBean.NewbieTaskList -> {
                showNewBieTask(holder, item)
            }
            is EarnGoldBean.PointDailyTaskList -> {
                showDayTask(holder, item)
            }
            is EarnGoldBean.SportsClockInList -> {
                showSportsClockIn(holder, item)
            }
        }
    }

    /**
     * One tick of the sports countdown takes a second off the item's own timeSlot and re-renders,
     * which schedules the next tick while time remains. Because the time lives in the item, a
     * rebinding resumes from the remaining value, not from intervalSeconds.
     */
    private fun countdown(
        item: EarnGoldBean.SportsClockInList,
        tvButton: TextView,
        rlDoSportButton: View,
        ivAd: ImageView
    ) {
        item.timeSlot -= 1
        start(item, tvButton, rlDoSportButton, ivAd)
    }


    /**
     * Shows the remaining timeSlot as mm:ss and, while it is above zero, posts countdown one
     * second later; at zero or below it switches to the claim state. Example: timeSlot 75 gives
     * minutes "1" and seconds "15", padded to "01:15"; 5 gives "00:05". Minutes are not capped, so
     * 6000 shows "100:00".
     */
    private fun start(
        sportsClockInList: EarnGoldBean.SportsClockInList,
        tvReceiveReward: TextView,//按钮
        rlDoSportButton: View,//背景
        ivAd: ImageView
    ) {
        val residueTime = sportsClockInList.timeSlot
        var minutes = (residueTime / 60).toString()
        var seconds = (residueTime % 60).toString()
        if (minutes.length == 1) {
            minutes = "0$minutes";
        }
        if (seconds.length == 1) {
            seconds = "0$seconds";
        }

        if (residueTime > 0) {
            rlDoSportButton.setBackgroundResource(R.drawable.bg_earn_gold_green_do_sport_button)
            tvReceiveReward.text = "${minutes}:$seconds"
            tvReceiveReward.setTextColor(Color.WHITE);
            // 取消上一次的倒计时，避免重复计时
            var lastRunnable = tvReceiveReward.getTag(R.id.gift_act_banner_view_tag)
            // The runnable kept under this view tag is the pending tick from the previous call or
            // binding. Removing it keeps one chain per view; without this, each rebind would add a
            // chain, and the time would drop by several seconds per real second.
            if (lastRunnable != null && lastRunnable is Runnable) {
                tvReceiveReward.removeCallbacks(lastRunnable)
            }
            var runnable = Runnable {
                countdown(
                    sportsClockInList,
                    tvReceiveReward,
                    rlDoSportButton,
                    ivAd
                )
            }
            // Stored before posting, so that the next call on this same view can find and cancel
            // it.
            tvReceiveReward.setTag(R.id.gift_act_banner_view_tag, runnable)
            tvReceiveReward.postDelayed(runnable, 1000)
        } else {
            // Setting status 2 is what lets the click handler in showSportsClockIn send the claim
            // request. This method makes the ad icon visible only in this state.
            sportsClockInList.status = 2;
            tvReceiveReward.text = "立即领取"
            ButtonUtil.enableButton(tvReceiveReward)
            ivAd.visibility = View.VISIBLE;
            tvReceiveReward.setTextColor(Color.parseColor("#912B2B"));
            rlDoSportButton.setBackgroundResource(R.drawable.bg_earn_gold_white_do_sport_button)
        }
    }

    /**
     * 每日运动打卡
     */
    @SuppressLint("SetTextI18n")
    private fun showSportsClockIn(holder: BaseViewHolder, item: EarnGoldBean.SportsClockInList) {
        val ivTaskIcon = holder.getView<ImageView>(R.id.iv_item_earn_task)
        val ivAd = holder.getView<ImageView>(R.id.iv_ad)
        val tvItemEarnNameTask = holder.getView<TextView>(R.id.tv_item_earn_name_task)
        val tvTaskGoldNum = holder.getView<TextView>(R.id.tv_task_gold_num)
        val tvTaskGold2Num = holder.getView<TextView>(R.id.tv_task_gold2_num)
        val tvItemEarnIllustrateTask =
            holder.getView<TextView>(R.id.tv_item_earn_illustrate_task)
        val tvItemEarnBut =
            holder.getView<TextView>(R.id.but_earn_gold_ok)
        //进度条
        val pbBar = holder.getView<ProgressBar>(R.id.pb_motion_process)
        //进度值
        val tvMotionProcess = holder.getView<TextView>(R.id.tv_motion_process)
        //icon直接那面的金额
        val tvItemEarnGold2Task = holder.getView<LinearLayout>(R.id.tv_item_earn_gold2_task)
        //卡片背景
        val llRoot = holder.getView<LinearLayout>(R.id.ll_root)

        tvItemEarnIllustrateTask.visibility = View.VISIBLE
        holder.getView<View>(R.id.tv_item_earn_gold_task)
            .visibility = View.GONE
        holder.getView<View>(R.id.ll_item_earn_gold2_task_process)
            .visibility = View.VISIBLE




        // The reward text comes from PointCalculator, fed the user's point and startDoublePoint
        // plus the task's point. On a finished task it goes into tv_task_gold2_num, otherwise into
        // tv_task_gold_num, so each binding refreshes only one of the two.
        var str_add_gold =
            "+" + PointCalculator.calculate(
                UserInfoManager.getUserInfo(AppUtils.getContext()).point,
                UserInfoManager.getUserInfo(AppUtils.getContext()).startDoublePoint,
                item.point
            )
        // 显示任务的积分
        if (item.completeNumber == item.total) {
            tvTaskGold2Num.text = str_add_gold

        } else {
            tvTaskGoldNum.text = str_add_gold
        }

        //进度
        pbBar.max = item.total
        pbBar.progress = item.completeNumber
        tvMotionProcess.text =
            "${item.completeNumber}/${item.total}" //0/3

        // Visibility is reset first because a reused holder may have been hidden by an unknown
        // type. Types 1 to 4 choose their name by package name, type 5 has one name, and any other
        // type hides the row.
        holder.itemView.visibility = View.VISIBLE
        when (item.type) {
            1 -> {
                // 平板支撑
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_basketball)

                // The package-name check swaps only the displayed sport name; icon, description
                // and background are the same for both names.
                if (context.getPackageName()
                        .equals("com.day.walker")
                ) {
                    tvItemEarnNameTask.setText("仰卧起坐")
                } else {
                    tvItemEarnNameTask.setText("平板支撑")
                }
                tvItemEarnIllustrateTask.setText("坚持1分钟，促进血液循环")
                llRoot.setBackgroundResource(R.drawable.ic_plank)
            }
            2 -> {
                //走路 / 散步
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_swim)
                if (context.getPackageName()
                        .equals("com.day.walker")
                ) {
                    tvItemEarnNameTask.text = "走路"
                } else {
                    tvItemEarnNameTask.text = "散步"
                }

                tvItemEarnIllustrateTask.text = "饭后百步走，提神醒脑"
                llRoot.setBackgroundResource(R.drawable.ic_walk_road)
            }
            3 -> {
                //跑步  /兵乓球 name
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_pingpang)
                if (context.getPackageName()
                        .equals("com.day.walker")
                ) {
                    tvItemEarnNameTask.setText("跑步")
                } else {
                    tvItemEarnNameTask.setText("打乒乓球")
                }

                tvItemEarnIllustrateTask.text = "工作之余动一动，缓解压力"
                llRoot.setBackgroundResource(R.drawable.ic_pingpong)
            }
            4 -> {
                //游泳 /羽毛球 name
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_badminton)
                if (context.getPackageName()
                        .equals("com.day.walker")
                ) {
                    tvItemEarnNameTask.setText("游泳")
                } else {
                    tvItemEarnNameTask.setText("打羽毛球")
                }
                tvItemEarnIllustrateTask.text = "坚持运动出汗，强身健体"
                llRoot.setBackgroundResource(R.drawable.ic_badminton)
            }
            5 -> {
                // 喝水任务
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_water)
                tvItemEarnNameTask.text = "喝水"
                tvItemEarnIllustrateTask.text = "每天8杯水，多喝多健康"
                llRoot.setBackgroundResource(R.drawable.ic_drink_water)
            }
            else -> {
                holder.itemView.visibility = View.GONE
            }
        }

        // A reused view may still run the countdown of the item it showed before; status 1
        // starts it again below for this item.
        (tvItemEarnBut.getTag(R.id.gift_act_banner_view_tag) as? Runnable)?.let { tvItemEarnBut.removeCallbacks(it) }
        // 已完成全部次数
        if (item.completeNumber >= item.total) {
            //不能点击
            ButtonUtil.disableButton(tvItemEarnBut)
            tvItemEarnBut.text = "已完成";
        } else {
            // Below the total, status drives the label: 0 idle, 1 counting down, 2 ready to claim.
            // The button is disabled in every case; clicks are taken by the
            // tv_item_earn_gold2_task layout instead.
            when (item.status) {
                0 -> {
                    ButtonUtil.disableButton(tvItemEarnBut)
                    tvItemEarnBut.text = "做运动";
                }
                1 -> {

                    ButtonUtil.disableButton(tvItemEarnBut)
                    // start replaces the label with the countdown and later switches it to the
                    // claim text on its own.
                    start(item, tvItemEarnBut, tvItemEarnGold2Task, ivAd)
                }
                2 -> {
                    ButtonUtil.disableButton(tvItemEarnBut)
                    tvItemEarnBut.text = "立即领取";
                }
            }

            // The listener is only set while tasks remain, and it re-checks the counts at click
            // time because the item may have changed after binding.
            tvItemEarnGold2Task.setOnClick {
                if (item.completeNumber == item.total)
                    return@setOnClick

                when (item.status) {
                    0 -> {
                        val mapParams = hashMapOf<String, String>();
                        mapParams.put("type", item.type.toString());
                        // On success the item enters status 1 with timeSlot set to intervalSeconds
                        // before showTask is called; a rebinding with status 1 then starts the
                        // countdown from that value.
                        presenter.startRequest(activity, "/point/startSportPoint", mapParams) {
                            item.status = 1
                            item.timeSlot = item.intervalSeconds
                            showTask.invoke()
                        }
                    }
                    // While the countdown runs, clicks are ignored.
                    1 -> {

                    }
                    2 -> {
                        val mapParams = hashMapOf<String, String>();
                        mapParams.put("type", item.type.toString());
                        //领取奖励
                        presenter.receive(
                            activity,
                            "/point/receiveSportPoint",
                            mapParams,
                            true
                        ) {
                            // After a claim the task returns to idle and gains one completion. For
                            // example, 2 of 3 becomes 3 of 3, and the next binding shows the row
                            // as finished with the button labelled as done.
                            item.status = 0
                            item.completeNumber = item.completeNumber+1
                            showTask.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * 新手任务
     */
    @SuppressLint("SetTextI18n")
    private fun showNewBieTask(holder: BaseViewHolder, item: EarnGoldBean.NewbieTaskList) {
        val ivTaskIcon = holder.getView<ImageView>(R.id.iv_item_earn_task)
        val tvItemEarnNameTask = holder.getView<TextView>(R.id.tv_item_earn_name_task);
        val tvTaskGoldNum = holder.getView<TextView>(R.id.tv_task_gold_num);
        val tvTaskGold2Num = holder.getView<TextView>(R.id.tv_task_gold2_num);
        val tvItemEarnBut = holder.getView<TextView>(R.id.but_earn_gold_ok);
        //任务描述
        val tvItemEarnIllustrateTask =
            holder.getView<TextView>(R.id.tv_item_earn_illustrate_task);
        tvItemEarnIllustrateTask.visibility = View.VISIBLE;

        //默认禁用状态
        tvItemEarnBut.setTextColor(context.getResources().getColor(com.jallenia.ad.R.color.white))
        // Every binding starts with a disabled button and white text; only the isComplete == 1
        // block at the end enables it and restyles it as a claim button.
        ButtonUtil.disableButton(tvItemEarnBut)

        var str_add_gold = "+" + PointCalculator.calculate(
            UserInfoManager.getUserInfo(AppUtils.getContext()).point,
            UserInfoManager.getUserInfo(AppUtils.getContext()).startDoublePoint,
            item.point
        );
        // Both reward views get the same text here, unlike the sports and daily rows, which fill
        // only one.
        tvTaskGoldNum.text = str_add_gold
        tvTaskGold2Num.text = str_add_gold;
        holder.itemView.visibility = View.VISIBLE
        // isComplete is read as 0 for not done and 1 for claimable, and is set to -1 locally after
        // a successful claim.
        when (item.type) {
            NewbieTaskType.BIND_WECHAT.type -> {//绑定微信
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_wechat)
                tvItemEarnNameTask.text = "绑定微信号"
                tvItemEarnIllustrateTask.text = "绑定微信，福利领不停"
                tvItemEarnBut.text = "去绑定";
                //设置点击监听
                tvItemEarnBut.setOnClick {
                    // The WeChat task ignores isComplete when choosing its branch and asks user
                    // info instead: an unbound account starts the login flow, a bound one sends
                    // the claim.
                    if (UserInfoManager.getUserInfo(AppUtils.getContext()).bindWechat == 0) {
                        //微信登录
                        setWXLogin.invoke();
                    } else {
                        presenter.receive(
                            activity,
                            "/point/receiveBindWechatPoint"
                        ) {
                            item.isComplete = -1;
                            showTask.invoke();
                        }
                    }
                }
            }
            NewbieTaskType.BIND_MOBILE.type -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_phone)
                tvItemEarnNameTask.text = "绑定手机号"
                tvItemEarnIllustrateTask.text = "安全保障，赚得更安心"
                tvItemEarnBut.text = "去绑定";
                tvItemEarnBut.setOnClick {
                    // 0 opens the phone binding screen with from set to 1; any other value sends
                    // the claim request.
                    if (item.isComplete == 0) {
                        //跳转到手机号绑定的页面
                        val intent = Intent(activity, PhoneLoginActivity::class.java)
                        intent.putExtra("from", 1);
                        activity.startActivity(intent);
                    } else {
                        presenter.receive(
                            activity,
                            "/point/receiveBindMobilePoint"
                        ) {
                            item.isComplete = -1;
                            showTask.invoke();
                        }
                    }
                }
            }
            NewbieTaskType.FIRST_WITHDRAWAL.type -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_wall)
                tvItemEarnNameTask.text = "首次提现"
                tvItemEarnIllustrateTask.text = "首次提现送大量金币"
                tvItemEarnBut.text = "去提现";

                tvItemEarnBut.setOnClick {
                    // 0 opens the withdraw screen; any other value sends the claim request.
                    if (item.isComplete == 0) {
                        val intent = Intent(activity, WithDrawActivity::class.java)
                        activity.startActivity(intent);
                    } else {
                        presenter.receive(
                            activity,
                            "/point/receiveWithdrawPoint"
                        ) {
                            item.isComplete = -1;
                            showTask.invoke();
                        }
                    }
                }
            }

            NewbieTaskType.INVITATION_CODE.type -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_code)
                tvItemEarnNameTask.setText("填写邀请码");
                tvItemEarnIllustrateTask.setText("填入邀请人的邀请码得奖励");
                tvItemEarnBut.text = "去填写";
                tvItemEarnBut.setOnClick {
                    // Only the not-done state opens the invite dialog; in any other state the
                    // click does nothing.
                    if (item.isComplete == 0) {
                        ServiceHelper.showInviteDialog(activity, callback = { dialog, inviteCode ->
                            if (inviteCode ==
                                UserInfoManager.getUserInfo(AppUtils.getContext()).inviteCode
                            ) {
                                // Entering the user's own code shows a toast and returns without
                                // closing the dialog, so the user can enter another code.
                                showToast("不能填自己的邀请码")
                                return@showInviteDialog;
                            }

                            val params = hashMapOf<String, String>();
                            params.put("inviteCode", inviteCode);
                            presenter.receive(
                                activity,
                                "/point/receiveBindParentPoint",
                                params
                            ) {
                                // The dialog closes only after the server accepts the code.
                                dialog.dismiss();
                                item.isComplete = -1;
                                showTask.invoke();
                            }
                        })

                    }
                }
            }
            else -> {
                holder.itemView.visibility = View.GONE
            }
        }

        // 任务已完成，可领取奖励
        if (item.isComplete == 1) {
            // This runs after the type branch, so it overrides the default label and disabled
            // state for any claimable task, including rows hidden as unknown types.
            tvItemEarnBut.text = "立即领取";
            tvItemEarnBut.setTextColor(Color.parseColor("#ffffff"))
            tvItemEarnBut.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
            ButtonUtil.enableButton(tvItemEarnBut)

        }

    }


    /**
     * 每日任务
     */
    @SuppressLint("SetTextI18n")
    private fun showDayTask(holder: BaseViewHolder, item: EarnGoldBean.PointDailyTaskList) {
        //icon
        val ivTaskIcon: ImageView = holder.getView<ImageView>(R.id.iv_item_earn_task)
        val tvItemEarnNameTask: TextView =
            holder.getView<TextView>(R.id.tv_item_earn_name_task)

        //勾+金额
        val tvTaskGoldNum: TextView =
            holder.getView<TextView>(R.id.tv_task_gold_num)
        //没钩+金额
        val tvTaskGold2Num: TextView = holder.getView<TextView>(R.id.tv_task_gold2_num)
        //没钩+金额 钩选
        val tvReceive: TextView =
            holder.getView<TextView>(R.id.but_earn_gold_ok)

        //任务描述
        val tvItemEarnIllustrateTask =
            holder.getView<TextView>(R.id.tv_item_earn_illustrate_task)
        val tvItemEarnGold2Task = holder.getView<LinearLayout>(R.id.tv_item_earn_gold2_task)

        // 进度条
        val pbBar = holder.getView<ProgressBar>(R.id.pb_motion_process)
        val tvMotionProcess = holder.getView<TextView>(R.id.tv_motion_process)


        // Same reward calculation as the other rows; a finished task writes into
        // tv_task_gold2_num, otherwise into tv_task_gold_num.
        var str_add_gold = "+" + PointCalculator.calculate(
            UserInfoManager.getUserInfo(AppUtils.getContext()).point,
            UserInfoManager.getUserInfo(AppUtils.getContext()).startDoublePoint,
            item.point
        );

        // 显示任务的积分
        if (item.completeNumber == item.total) {
            tvTaskGold2Num.text = str_add_gold
        } else {
            tvTaskGoldNum.text = str_add_gold
        }

        holder.itemView.visibility = View.VISIBLE
        // Only type 3 is displayed; any other type hides the row.
        when (item.type) {
            //3是好友提现金币
            3 -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_friend)
                tvItemEarnNameTask.text = "邀请赚金币"
                //描述
                tvItemEarnIllustrateTask.text = "好友填写您的邀请码并提现"

                // 如果可以领取，就显示领取按钮
                if (inviteRewardReady) {
                    // Setting access to 1 here is what switches the click below from sharing to
                    // claiming, so inviteRewardReady must be set before this binding runs.
                    ButtonUtil.enableButton(tvReceive)
                    item.access = 1
                    tvReceive.text = "立即领取"
                    tvReceive.setTextColor(Color.parseColor("#ffffff"))
                    tvItemEarnGold2Task.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
                } else {
                    // 不可领取，显示去邀请
                    ButtonUtil.disableButton(tvReceive)
                    // Both states use the same background; only label, text color and enabled
                    // state differ.
                    tvReceive.text = "去邀请"
                    tvReceive.setTextColor(context.getResources().getColor(com.jallenia.ad.R.color.white))
                    tvItemEarnGold2Task.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
                }
            }
            else -> {
                holder.itemView.visibility = View.GONE
            }
        }
        //进度
        pbBar.max = item.total;
        pbBar.progress = item.completeNumber;
        tvMotionProcess.text =
            "${item.completeNumber}/${item.total}"; //0/3


        //领取奖励
        tvReceive.setOnClick {
            when (item.type) {
                // Type 2 claims a video reward only while completions remain and timeSlot has run
                // out; each success adds one completion locally before showTask.
                2 -> {
                    // 看视频得金
                    if (item.completeNumber < item.total) {
                        if (item.timeSlot <= 0) {
                            //领取看视频的奖励
                            presenter.receive(
                                activity,
                                "/point/receiveVideoPoint",
                                hideLoading = true
                            ) {
                                //刷新列表
                                item.completeNumber = item.completeNumber + 1
                                showTask.invoke()
                            }

                        }
                    }
                }


                3 -> {
                    //邀请赚金币
                    if (item.access == 1) {
                        // A successful claim clears both item.access and the adapter flag, so the
                        // next binding shows the invite state again.
                        presenter.receive(
                            activity,
                            "/point/receiveOtherWithdrawPoint",
                            hideLoading = true
                        ) {
                            item.access = 0
                            inviteRewardReady = false;
                            showTask.invoke()
                        }
                    } else {
                        //去邀请 就是分享
                        //点击分享微信分享
                        val loginHelper = WechatLoginHelper()
                        // Share payload: empty image URL, fixed description, a title built around
                        // the app_name string resource, and a link from AppUrlProvider for this
                        // app's package name.
                        val bean = ShareData().apply {
                            img_url = ""
                            description = "每天走几步就能挣钱，健康收益两不误"
                            title =
                                "我在${AppUtils.getContext().getString(com.qq.e.R.string.app_name)}" + "App每天挣几十，你也一起来赚零花钱吧!"
                            url = AppUrlProvider.getAppUrl(AppUtils.getContext().packageName)
                        }
                        loginHelper.share(false, bean)
                    }
                }
            }


        }


    }

}
