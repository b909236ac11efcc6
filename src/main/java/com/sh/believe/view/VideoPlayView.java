/*
 * A JzvdStd video player that keeps the bottom control bar and the videoFinish view hidden
 * throughout playback. Each overridden state, UI-change, gesture and player callback first runs
 * the JzvdStd behavior and then sets both views to GONE, so whatever the base call changed, the
 * two views end up hidden. Some callbacks also write a JZVD log line, and onTouch logs seek and
 * volume gestures when the finger lifts. Any new override that lets the base class change the UI
 * should end with the same two GONE calls, or the bar can reappear.
 */
package com.sh.believe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.zwx.JzvdStd;

import com.sh.believe.R;

public class VideoPlayView extends JzvdStd {
    public VideoPlayView( Context context ) {
        super(context);
    }

    public VideoPlayView( Context context, AttributeSet attributeSet ) {
        super(context, attributeSet);
    }

    @Override
    public void init( Context context ) {
        super.init(context);
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        // The base handler runs first, then the bar is hidden so that any change the base made to
        // it is undone.
        super.onTouch(v, event);
        bottomContainer.setVisibility(GONE);
        if (v.getId() == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:

                    // On finger release each set flag is only logged; both can be logged for one
                    // event because they are checked separately.
                    if (mChangePosition) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Log.i("JZVD", "Touch screen change volume");
                    }

                    break;
            }
        }
        // Returns false for every action, so this listener never reports the touch as consumed.
        return false;
    }

    @Override
    public void startVideo() {
        // After the base class starts playback, the bar and the finish view are hidden so the
        // player begins without them.
        super.startVideo();
        Log.i("JZVD", "startVideo");
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar ) {
        // When the user lets go of the seek bar thumb, the base seek runs and then both views are
        // hidden again.
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void gotoScreenFullscreen() {
        // Entering fullscreen, leaving it or switching automatically (the two methods below) each
        // hide both views after the base transition.
        super.gotoScreenFullscreen();
        Log.i("JZVD", "goto Fullscreen");
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i("JZVD", "quit Fullscreen");
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void autoFullscreen( float x ) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onClickUiToggle() {
        // A tap on the blank player area lets the base class toggle its controls, and then the bar
        // and the finish view are forced hidden again.
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onStateNormal() {
        // The state callbacks from normal through auto-complete each repeat the same two hides
        // after the base handler.
        super.onStateNormal();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void onStateError() {
        super.onStateError();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i("JZVD", "Auto complete");
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void changeUiToNormal() {
        // The UI-change callbacks for each state likewise hide both views after the base class has
        // set up its widgets.
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);

    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onInfo( int what, int extra ) {
        // Info and error callbacks from the player also end with both views hidden.
        super.onInfo(what, extra);
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }

    @Override
    public void onError( int what, int extra ) {
        super.onError(what, extra);
        bottomContainer.setVisibility(GONE);
        videoFinish.setVisibility(GONE);
    }
}
