/*
 * A text button that, after start(), counts down for a configured number of seconds. While
 * counting it stays disabled and shows the seconds left. On finish or cancel() it is re-enabled
 * and shows its configured text again. The duration and idle text come from XML attributes in the
 * constructor. The single TimeCount timer is built once from that duration, so the duration is
 * fixed after construction.
 */
package com.sh.believe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sh.believe.R;

public class CountDownView extends AppCompatTextView {

    private TimeCount mTimeCount;
    private Context mContext;
    private int mCountdownTime = 60;//单位秒
    private String mCountDownText;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.buttonStyle);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs);
        init();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        // Attributes are read by raw index into the CountDownView styleable, 1 for seconds and 0
        // for text, so reordering that styleable changes what is read. Without the attribute, the
        // duration stays 60.
        mCountdownTime = typedArray.getInt(1, mCountdownTime);
        mCountDownText = typedArray.getString(0);
        typedArray.recycle();
    }

    private void init() {
        // Seconds become milliseconds: 60 gives 60000 ms, ticking every 1000 ms.
        mTimeCount = new TimeCount(mCountdownTime * 1000, 1000);
        setText(mCountDownText != null ? mCountDownText : "");
    }

    public void start() {
        mTimeCount.start();
    }

    /**
     * Unlike a plain timer cancel, this also restores the enabled state and idle text, since
     * onFinish will not run.
     */
    public void cancel() {
        mTimeCount.cancel();
        this.setEnabled(true);
        setText(mCountDownText != null ? mCountDownText : "");
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            CountDownView.this.setEnabled(true);
            setText(mCountDownText != null ? mCountDownText : "");

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            CountDownView.this.setEnabled(false);
            // Integer division truncates, so 59400 ms left shows 59s.
            setText("重新获取" + "(" + millisUntilFinished / 1000 + "s" + ")");
        }
    }
}
