package com.jallenia.walke

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start of the app, with Robolectric as its host: the stand-in reward server on a free port of this
 * machine, SplashActivity launched as the launcher would, and each activity that the app starts brought up
 * in turn, as the system would. Each screen's visible texts are printed and its picture saved under
 * target/screens/. The only tap is the person's consent on the privacy dialog of a first start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {
    @Test
    fun startsThroughSplashToMainScreen() {
        var activity: Activity = launch(SplashActivity::class.java)
        show(activity)
        waitUntil("the main screen") {
            val dialog = latestDialog()
            if (dialog is AlertDialog) {
                show(dialog.window!!.decorView, "dialog")
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
            if (shadowOf(activity).peekNextStartedActivity() != null) activity = follow(activity).also { show(it) }
            activity is MainActivity
        }
        idle(2000)
        show(activity)
        assertTrue(texts(activity).containsAll(listOf("走路", "赚金币", "抽奖", "我的")))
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

}
