/*
 * Keeps at most one Lottie-animated loading dialog open through the shared loadingDialog field.
 * showLoading builds and shows the dialog and stores it, and dismissLoading closes it and clears
 * the field. Calls must pair, because while a dialog is held every further showLoading returns
 * null without showing anything.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.cscc.expert.R

object LoadingDialogHelper {
    private var loadingDialog: Dialog? = null

    /**
     * Returns null both when a dialog is already held and when building or showing throws, so a
     * null result does not mean nothing is on screen.
     */
    fun showLoading(context: Context?, message: String?): Dialog? {
        // If a loading dialog is already held, return null
        if (loadingDialog != null) {
            return null  
        }
        try {
            // Inflate the custom layout
            val layout = LayoutInflater.from(context).inflate(R.layout.dialog_loading2, null)
            val linearLayout = layout.findViewById<LinearLayout>(R.id.loadingLayout)
            val loadingText = layout.findViewById<TextView>(R.id.loadingText)
            val lottieAnimationView = layout.findViewById<LottieAnimationView>(R.id.loadingAnimation)

            // Set Lottie animation
            lottieAnimationView.setAnimation("loading1.json")
            lottieAnimationView.repeatCount = LottieDrawable.INFINITE
            lottieAnimationView.setRenderMode(RenderMode.AUTOMATIC)
            lottieAnimationView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            lottieAnimationView.playAnimation()
            loadingText.text = message

            // Create the dialog
            val dialogInstance = Dialog(context!!, R.style.LoadingDialogTheme)
            dialogInstance.setCancelable(true)
            dialogInstance.setCanceledOnTouchOutside(false)
            dialogInstance.setContentView(linearLayout, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

            // Configure Dialog properties
            val window = dialogInstance.window
            val params = window?.attributes
            params?.width = LinearLayout.LayoutParams.MATCH_PARENT
            params?.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window?.setGravity(Gravity.CENTER)
            window?.attributes = params
            window?.setWindowAnimations(R.style.LoadingDialogAnimation)

            dialogInstance.show()
            // The dialog is stored only after show succeeds, so a failed attempt leaves the field
            // null and a later call can try again.
            loadingDialog = dialogInstance
            return dialogInstance
        } catch (e: Exception) {
            return null
        }
    }

    fun dismissLoading() {
        try {
            // If the loading dialog is showing, dismiss it
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.toString()
        } finally {
            // The field is cleared even when dismiss throws or the dialog was not showing, so the
            // next showLoading is not blocked.
            loadingDialog = null
        }
    }
}
