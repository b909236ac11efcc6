/*
 * A video player view that keeps the inherited back button hidden in every playback state it
 * overrides. From the preparing state onward it shows a finish control that closes the host
 * activity. The host must pass that activity through setActivity before the control can be used.
 */
package com.sh.believe.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.zwx.JzvdStd;

public class DarenHomeVideoPlayView extends JzvdStd {

    public DarenHomeVideoPlayView(Context context) {
        super(context);
    }

    public DarenHomeVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Activity mActivity;

    @Override
    public void init(Context context) {
        super.init(context);

        // mActivity is only set by setActivity, so a click before that call dereferences null.
        videoFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.mActivity =activity;
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Each state override hides backButton after the superclass call, because the superclass
        // state handling runs first.
        backButton.setVisibility(GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        backButton.setVisibility(GONE);
        // Only the preparing state makes the finish control visible, and no override here hides it
        // again.
        videoFinish.setVisibility(VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        backButton.setVisibility(GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        backButton.setVisibility(GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        backButton.setVisibility(GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        backButton.setVisibility(GONE);
    }
}
