/*
 * Top-level showToast passes its message straight to ToastUtil.show.
 */
package unnamed

fun showToast(msg: String?) = ToastUtil.show(msg)
