package com.jallenia.walke

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.base.data.net.ApiClient
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.RewardServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start of the app, with Robolectric as its host: the stand-in reward server on a free port of this
 * machine, SplashActivity launched as the launcher would, and each activity that the app starts brought up
 * in turn, as the system would. Each screen's visible texts are printed and its picture saved under
 * target/screens/. The only tap is the person's consent on the privacy dialog of a first start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private val server = RewardServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun startsThroughSplashToMainScreen() {
        ApiClient.baseUrl = server.url()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity)
        val deadline = System.currentTimeMillis() + 60_000
        while (activity !is MainActivity && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is AlertDialog && dialog.isShowing) {
                show(dialog.window!!.decorView, "dialog")
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
            val next: Intent = shadowOf(activity).nextStartedActivity ?: continue
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
            show(activity)
        }
        assertTrue("reached $activity", activity is MainActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        show(activity)
    }

    private fun show(activity: Activity) = show(activity.window.decorView, activity.javaClass.simpleName)

    private fun show(root: View, name: String) {
        println("== $name ==")
        texts(root).forEach { println("  $it") }
        if (root.width == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
