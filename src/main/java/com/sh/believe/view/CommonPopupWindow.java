/*
 * A PopupWindow whose content, size, animation, outside-touch behaviour and background dimming are
 * set on a Builder and applied in create(). When the level is below 1, showing the popup dims the
 * host Activity's window to that alpha and dismiss restores full opacity, so both show overrides
 * and dismiss keep the window state in step.
 */
package com.sh.believe.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built through Builder. The content view is handed to ViewInterface.getChildView
 * before the popup is shown. A WRAP_CONTENT size is measured at create(), so getWidth() and
 * getHeight() give pixels that callers can use to place the popup.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Used only to reach the host Activity's window for dimming.
     */
    private final Context mContext;
    /**
     * Copied from the Builder in create; 1.0f means the window alpha is never touched.
     */
    private float mBackGroundLevel = 1.0f;

    private CommonPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 设置所在窗口的透明度，1.0f 为不变暗
     */
    private void setWindowAlpha(float alpha) {
        // A non-Activity context has no window to dim, so the level is ignored.
        if (!(mContext instanceof Activity)) return;
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha is reset only when this popup changed it, so a popup without dimming leaves the
        // window as it was.
        if (mBackGroundLevel != 1.0f) setWindowAlpha(1.0f);
    }

    private void dimBackground() {
        if (mBackGroundLevel != 1.0f) setWindowAlpha(mBackGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Dimming follows the super call, so it applies only once the popup is shown.
        dimBackground();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimBackground();
    }

    /**
     * 弹窗内容视图回调，layoutResId 为 setView 传入的布局
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no style was chosen, so create leaves the PopupWindow default.
         */
        private int mAnimationStyle = -1;
        private float mBackGroundLevel = 1.0f;
        private boolean mOutsideTouchable = true;
        private ViewInterface mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * @param level 0.0f (黑) 到 1.0f (不变暗)
         */
        public Builder setBackGroundLevel(float level) {
            mBackGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            mListener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // setView must come first; a layout id of 0 makes inflate throw.
            CommonPopupWindow popupWindow = new CommonPopupWindow(mContext);
            // Inflated with no parent, so the root's own layout_width and layout_height are
            // dropped; the size comes from setWidthAndHeight or the measure below.
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            popupWindow.setContentView(view);
            // Callers fill and hide children here, so the size is measured afterwards.
            if (mListener != null) mListener.getChildView(view, mLayoutResId);
            int width = mWidth;
            int height = mHeight;
            // UNSPECIFIED specs measure the natural size, e.g. WRAP_CONTENT width with a fixed 300
            // px height measures for the width only and keeps 300.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                if (width == ViewGroup.LayoutParams.WRAP_CONTENT) width = view.getMeasuredWidth();
                if (height == ViewGroup.LayoutParams.WRAP_CONTENT) height = view.getMeasuredHeight();
            }
            // MATCH_PARENT and exact pixel sizes pass through unchanged.
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            if (mAnimationStyle != -1) popupWindow.setAnimationStyle(mAnimationStyle);
            popupWindow.mBackGroundLevel = mBackGroundLevel;
            // A background is needed for outside touches and the back key to dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            return popupWindow;
        }
    }
}
