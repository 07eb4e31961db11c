/*
 * Immutable model of a path-based shape: its name, path shape, fill type, color, opacity, start
 * and end animatable values, optional dash start and end trims, and a hidden flag. All values are
 * set once in the constructor and read through getters. createContent builds the drawing content
 * node for this model by passing the drawable, the layer it belongs to, and the model itself, so
 * the node reads its settings from these getters.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

public class UwldJlg implements ContentModel {
    private final String name;
    /**
     * May be null, as the annotations on both dash fields declare; readers must handle a missing
     * trim.
     */
    @Nullable
    private final TrimValue dashStart;
    @Nullable
    private final TrimValue dashEnd;
    private final PathShape shape;
    private final ColorValue color;
    private final OpacityValue opacity;
    private final Path.FillType fillType;
    private final AnimatableValue startAnimatable;
    private final AnimatableValue endAnimatable;

    private final boolean hidden;

    public UwldJlg(String name, PathShape shape, Path.FillType fillType, ColorValue color, OpacityValue opacity,
                   AnimatableValue startAnimatable, AnimatableValue endAnimatable, TrimValue dashStart, TrimValue dashEnd, boolean hidden) {
        this.shape = shape;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.startAnimatable = startAnimatable;
        this.endAnimatable = endAnimatable;
        this.name = name;
        this.dashStart = dashStart;
        this.dashEnd = dashEnd;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue getStartAnimatable() {
        return startAnimatable;
    }

    public boolean isHidden() {
        return hidden;
    }

    public ColorValue getColor() {
        return color;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public PathShape getShape() {
        return shape;
    }

    public OpacityValue getOpacity() {
        return opacity;
    }

    public AnimatableValue getEndAnimatable() {
        return endAnimatable;
    }

    @Override
    public ContentNode createContent(com.airbnb.lottie.xRmLuzV drawable, DrawingLayer baseLayer) {
        // A new content node is created on every call. Callers that need a single node must keep
        // the one they receive.
        return new com.airbnb.lottie.animation.content.ID8(drawable, baseLayer, this);
    }
}
