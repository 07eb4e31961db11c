/*
 * Shows the race rules screen from its layout and observes no data; initView only wires the back
 * button to close the activity.
 */
package com.jallenia.walke.ui.activity

import android.widget.ImageView

import com.cscc.expert.R

import unnamed.ActivityRaceRuleBinding
import unnamed.AdLoader
import unnamed.BaseViewModel

class RaceRuleActivity: AdLoader<BaseViewModel<*>, ActivityRaceRuleBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_race_rule

    override fun initDataObserver() {

    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

}
