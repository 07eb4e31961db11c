/*
 * Views shared by the tool screens, built in code: a titled column, put into the root of the
 * screen's layout when one is given, or shown on its own.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.JsonElement
import com.jallenia.base.data.net.ApiClient
import com.jallenia.base.data.net.Result
import unnamed.ToastUtil

/**
 * Builds a padded vertical column headed by the title inside a ScrollView and sets it as the
 * content view. It returns the column, so later input, label, button and choice calls stack below
 * the title in the order they are made.
 */
internal fun Activity.toolPage(layoutId: Int?, title: String): LinearLayout {
    val column = LinearLayout(this)
    column.orientation = LinearLayout.VERTICAL
    // 16 dp in pixels; at density 2.0 this is 32.
    val padding = (16 * resources.displayMetrics.density).toInt()
    column.setPadding(padding, padding, padding, padding)
    column.addView(TextView(this).apply {
        text = title
        textSize = 20f
    })
    val page = ScrollView(this)
    page.addView(column)
    // The layout is inflated without a parent. With no layout id, or a layout whose root is not a
    // ViewGroup, the scroll view is shown alone.
    val root = layoutId?.let { layoutInflater.inflate(it, null) } as? ViewGroup
    if (root != null) {
        root.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(root)
    } else {
        setContentView(page)
    }
    return column
}

/**
 * Defaults to a decimal number keyboard; callers pass another InputType for text.
 */
internal fun LinearLayout.input(
    hint: String,
    type: Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
): EditText {
    val view = EditText(context)
    view.hint = hint
    view.inputType = type
    addView(view)
    return view
}

internal fun LinearLayout.button(text: String, onClick: () -> Unit): Button {
    val view = Button(context)
    view.text = text
    view.setOnClickListener { onClick() }
    addView(view)
    return view
}

internal fun LinearLayout.label(): TextView {
    val view = TextView(context)
    view.textSize = 16f
    addView(view)
    return view
}

/**
 * The spinner starts at position 0, and its positions match the indexes of items, so callers can
 * use the position to index their own lists.
 */
internal fun LinearLayout.choice(items: List<String>): Spinner {
    val view = Spinner(context)
    view.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items)
    addView(view)
    return view
}

/**
 * Returns null for empty or non-numeric text; surrounding spaces are ignored.
 */
internal fun EditText.number(): Double? = text.toString().trim().toDoubleOrNull()

/**
 * Extra key shared by startTool when writing and by layoutId when reading.
 */
private const val LAYOUT_ID = "layoutId"

/**
 * fill runs after the layout extra is put, so it can add its own extras.
 */
internal fun startTool(context: Context, screen: Class<*>, layoutId: Int?, fill: Intent.() -> Unit = {}) {
    val intent = Intent(context, screen)
    layoutId?.let { intent.putExtra(LAYOUT_ID, it) }
    intent.fill()
    // Starting an activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * hasExtra tells a missing extra apart from a stored 0, so screens opened without a layout get
 * null.
 */
internal fun Intent.layoutId(): Int? = if (hasExtra(LAYOUT_ID)) getIntExtra(LAYOUT_ID, 0) else null

/** Posts to the server; [onData] gets the answer's data, a refusal or a failure is toasted. */
internal fun request(path: String, params: Map<String, Any?>, onData: (JsonElement?) -> Unit) {
    // enqueue calls back on the main thread, so onData may touch views directly.
    ApiClient.enqueue(path, params) { result ->
        when (result) {
            is Result.Success -> onData(result.data)
            is Result.Error -> ToastUtil.show(result.msg)
            // Null means execute threw, for example when the server gave no answer.
            null -> ToastUtil.show("网络异常，请稍后再试")
        }
    }
}
