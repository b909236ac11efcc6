package com.sh.believe.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog base: inflates the layout given by the subclass, hands its children to convertView
 * through a ViewHolder, and shows itself centred at 80% of the screen width.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * @return 弹窗的布局文件id
     */
    protected abstract int intLayoutId();

    /**
     * 绑定弹窗内容
     */
    protected abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * 弹窗内容绑定回调
     */
    public interface ViewListener {
        void bindView(ViewHolder holder, BaseDialog dialog);
    }

    /**
     * Same callback under the name convertView; it is a ViewListener so that setConvertListener
     * takes both kinds and plain lambdas.
     */
    public interface CoCustomerListener extends ViewListener {
        void convertView(ViewHolder holder, BaseDialog dialog);

        @Override
        default void bindView(ViewHolder holder, BaseDialog dialog) {
            convertView(holder, dialog);
        }
    }
}
