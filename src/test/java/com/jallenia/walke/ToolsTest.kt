/*
 * Opens each tool screen from an entry on a tab, types into its fields, presses its buttons and
 * checks the texts it then shows. entry() clicks an entry on a freshly opened tab and keeps the
 * activity that started in tool. type(), press() and shown() all read tool, so entry() or a direct
 * follow(main) has to come first. Tools that fetch data, such as rates, translation, fuel prices
 * and web pages, are answered by RewardServer.
 */
package com.jallenia.walke

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.cscc.expert.R
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.AppSwitch
import unnamed.DeviceInfo

/** Each tool opened from its entry on the home or Mine tab, given input, shows what its name promises. */
class ToolsTest : TabScreenTest() {
    /**
     * lateinit: reading it before a tool is opened throws.
     */
    private lateinit var tool: Activity

    private fun entry(tab: Int, id: Int) {
        open(tab).findViewById<android.view.View>(id).performClick()
        tool = follow(main)
    }

    /**
     * Fields are taken in the depth-first order that views() walks and are paired with values by
     * position; extra fields keep their text and extra values are dropped.
     */
    private fun type(vararg values: String) =
        views(tool.window.decorView).filterIsInstance<EditText>().zip(values).forEach { (field, value) -> field.setText(value) }

    /**
     * single() fails unless exactly one Button's text equals the label.
     */
    private fun press(text: String) = views(tool.window.decorView).filterIsInstance<Button>().single { it.text == text }.performClick()

    private fun shown() = texts(tool)

    @Test
    fun bmi() {
        // Its only entry is the home tab's clock-in row: a channel-003 build with the remote clock-in switch on.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putString("CHANNEL", "003") }
        // Runs after the channel metadata is set, so the channel is in place when it initialises.
        DeviceInfo.init(app)
        // Set before open(0), so /config/app already serves the switch as on when the app asks.
        server.clockInSwitch = true
        open(0)
        waitUntil("the remote switches") { AppSwitch.isClockInEnabled() }
        // The row is checked on a MainActivity launched after the switch has arrived.
        main = launch(MainActivity::class.java)
        main.findViewById<android.view.View>(R.id.iv_bmi003).apply { assertTrue(isShown) }.performClick()
        tool = follow(main)
        type("170", "65")
        press("计算")
        // 65 kg over 1.70 m squared is 22.49, shown rounded to 22.5.
        assertTrue(shown().toString(), "BMI：22.5" in shown())
    }

    @Test
    fun loan() {
        val grid = open(3).findViewById<RecyclerView>(R.id.rv_tools)
        // find fails with the shown texts if no visible text matches; tap climbs to the nearest
        // clickable ancestor.
        tap(find(grid, "房贷计算"))
        tool = follow(main)
        type("100000", "4.9", "10")
        press("计算")
        // Equal monthly payments on 100000 at 4.9% a year over 10 years (120 months at 4.9%/12)
        // come to 1055.77.
        assertTrue(shown().toString(), "每月还款：1055.77元" in shown())
    }

    @Test
    fun exchangeRate() {
        entry(3, R.id.iv_exchange)
        press("换算")
        // The first press has no amount, and the rates may not have loaded yet, so either message
        // is accepted.
        assertTrue(shown().toString(), "请输入金额" in shown() || "汇率加载中" in shown())
        type("100")
        // The press is repeated on every poll because the rates arrive from the server later; 100
        // yuan at the server's 0.1389 USD per yuan gives 13.89.
        waitUntil("the rates") { press("换算"); shown().any { it.contains("USD：13.89") } }
    }

    @Test
    fun translate() {
        entry(3, R.id.iv_text)
        type("你好世界")
        press("翻译")
        // RewardServer translates word by word: 你好 and 世界 become hello and world, joined by a
        // space.
        waitUntil("the translation") { "hello world" in shown() }
        // Switches the direction with the page's only Spinner.
        views(tool.window.decorView).filterIsInstance<Spinner>().single().setSelection(1)
        type("I like apple")
        press("翻译")
        // From English the words map to 我, 喜欢 and 苹果, and the server joins Chinese words without
        // spaces.
        waitUntil("the translation") { "我喜欢苹果" in shown() }
    }

    @Test
    fun unitConverter() {
        entry(3, R.id.iv_temp)
        type("1.5")
        press("换算")
        // Both lines must be in one shown text: 1.5 kilometres is 1500 metres and 150000
        // centimetres.
        assertTrue(shown().toString(), shown().any { it.lines().containsAll(listOf("1500 米", "150000 厘米")) })
    }

    @Test
    fun whatToEat() {
        entry(3, R.id.iv_length)
        val before = shown()
        press("帮我选")
        // List minus removes every copy of the earlier texts, so the pick must be exactly one text
        // not on the screen before.
        assertEquals(1, (shown() - before.toSet()).size)
    }

    @Test
    fun fuelPrices() {
        entry(0, R.id.iv_collect_oil)
        // The server formats each price with two decimals, which the pattern requires.
        waitUntil("the prices") { shown().any { Regex("92号汽油：\\d+\\.\\d\\d").containsMatchIn(it) } }
    }

    @Test
    fun festivalsAndSolarTerms() {
        entry(0, R.id.iv_collect_festival)
        idle(500)
        // One line of a festival text must read exactly this, with two spaces.
        assertTrue(shown().toString(), shown().any { "春节  农历正月初一" in it.lines() })
        val grid = tool.findViewById<RecyclerView>(R.id.must_recycle_view)
        // 24 items, one for each solar term.
        assertEquals(24, grid.adapter!!.itemCount)
        assertTrue(shown().toString(), shown().containsAll(listOf("小寒\n1月5日前后", "立春\n2月4日前后")))
    }

    @Test
    fun webToolPage() {
        entry(0, R.id.iv_collect_air)
        val web = views(tool.window.decorView).filterIsInstance<android.webkit.WebView>().single()
        val url = shadowOf(web).lastLoadedUrl
        // The shadow WebView only records the URL it was asked to load, so the test fetches the
        // page from the server itself.
        assertTrue(url, url.startsWith(server.url()))
        val page = java.net.URL(url).readText()
        // The server's /h5 page for this tool carries this title.
        assertTrue(page, "空气质量" in page)
    }
}
