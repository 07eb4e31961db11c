package unnamed;

import androidx.annotation.Nullable;

import com.jallenia.base.data.bean.EarnGoldBean;
import com.jallenia.base.data.bean.RandomDataBean;

/**
 * View contract of the home tab. StepMainFragment implements it; MainPresenter and
 * BaseTaskChainFragment call it. The four default methods are the names the task chain uses for
 * the same roles.
 */
public interface StepUpdateListener {
    int getAppIcon();

    String getAppName();

    void onRandomDataUpdated(int tabIndex, RandomDataBean bean);

    void onStormProgressChanged(int progress);

    void onEarnGold(EarnGoldBean bean);

    void refreshTopGoldViews();

    void startCountdown(int seconds);

    default void setPoint(int leftSeconds) {
        startCountdown(leftSeconds);
    }

    default void setContinuity(int continuity) {
        onStormProgressChanged(continuity);
    }

    default void showSign(@Nullable EarnGoldBean bean) {
        if (bean != null) onEarnGold(bean);
    }

    default void refreshUser() {
        refreshTopGoldViews();
    }
}
