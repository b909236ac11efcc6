package com.sh.believe.view.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * General dialog: the caller gives the layout and binds its views in the listener.
 */
public class CommonDialog extends BaseDialog {

    private int mLayoutId;
    private ViewListener mListener;

    public void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    public void setConvertListener(ViewListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept when the screen is made again (a rotation), so the layout and the listener stay.
        setRetainInstance(true);
    }

    @Override
    protected int intLayoutId() {
        return mLayoutId;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog dialog) {
        if (mListener != null) {
            mListener.bindView(holder, dialog);
        }
    }
}
