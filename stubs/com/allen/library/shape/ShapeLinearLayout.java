/*
 * Stand-in for com.allen.library.shape.ShapeLinearLayout of the SuperTextView library, which is not
 * served here: a plain LinearLayout (no shape attributes).
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
