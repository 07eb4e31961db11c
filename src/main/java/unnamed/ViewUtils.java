/*
 * Static helpers for collections and views: an empty test that treats null as empty, and a search
 * for a TextView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;

public class ViewUtils {
    /**
     * 判断集合内容是否为空
     *
     * @param c 集合
     * @return true 集合为空，false 集合有数据
     */
    public static <V> boolean isEmpty(Collection<V> c) {
        return (c == null || (c.size() == 0));
    }

    public static TextView findTextView(View v) {
        if (v instanceof TextView) {
            return (TextView)v;
        } else {
            // Descends only through the first child at each level. A null view, an empty
            // ViewGroup, or a first child that is neither type gives null.
            return v instanceof ViewGroup ? findTextView(((ViewGroup)v).getChildAt(0)) : null;
        }
    }
}
