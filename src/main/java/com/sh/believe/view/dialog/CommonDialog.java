package com.sh.believe.view.dialog;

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
