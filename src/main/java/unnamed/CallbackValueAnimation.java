/*
 * Animation with an empty keyframe list whose value comes entirely from a ValueCalculator.
 * computeValue passes frame 0 as both start and end frame and the stored start value as both start
 * and end value. The linear keyframe progress is passed for all three progress arguments.
 * setProgress only stores the progress, and listeners are notified only while a calculator is set.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * 没有关键帧的值动画。
 */
public class CallbackValueAnimation<K, A> extends BaseAnimation<K, A> {
    private final A tempStartValue;
    private final EmptyKeyframeList<A> DUMMY_KEYFRAMES = new EmptyKeyframeList<>();

    public CallbackValueAnimation(ValueCalculator<A> valueCalculator) {
        // Passes null as the start value, so the calculator receives null for both value
        // arguments.
        this(valueCalculator, null);
    }

    @Override
    public A computeValue() {
        return valueCalculator.getValue(
                0,
                0,
                tempStartValue,
                tempStartValue,
                getLinearCurrentKeyframeProgress(),
                getLinearCurrentKeyframeProgress(),
                getLinearCurrentKeyframeProgress()
        );
    }

    @Override
    A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
        return computeValue();
    }

    @Override
    float getStartProgress() {
        // Fixed at 1 instead of being derived from keyframes, since the keyframe list is empty.
        return 1;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void notifyValueChanged() {
        // 只有在设置值计算器时才调用监听器。
        if (valueCalculator != null) {
            super.notifyValueChanged();
        }
    }

    public CallbackValueAnimation(ValueCalculator<A> valueCalculator, @Nullable A startValue) {
        // The empty list is created first, then the calculator is installed. The start value is
        // stored last and never changes afterwards.
        super(Collections.<Keyframe<K>>emptyList());
        setValueCalculator(valueCalculator);
        this.tempStartValue = startValue;
    }
}
