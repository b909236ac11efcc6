// Stand-in for the RongCloud IM SDK (io.rong.imkit): one tab of the emoticon panel in RongExtension.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IEmoticonTab {
    Drawable obtainTabDrawable(Context context);

    View obtainTabPager(Context context);

    void onTableSelected(int index);
}
