/*
 * Fills horizontal video cards with a duration text, praise and view counts and a Glide-loaded
 * cover image. Three of each card's child views forward clicks to whoever listens for item-child
 * clicks. The inner task can read a video's length in the background and write it into a TextView,
 * using the same mm:ss formatter.
 */
package com.sh.believe.module.chat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.DaRenInfoSelfBean;
import com.sh.believe.util.AudioAndvideoUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class DarenVideoIntroductionAdapter extends BaseQuickAdapter<DaRenInfoSelfBean.DataBean.VideoaddressBean, BaseViewHolder> {
    /**
     * One formatter is shared by all rows and by GetVideoAsyncTask. SimpleDateFormat keeps
     * internal state, so each use should stay on a single thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    int videoTime;

    public DarenVideoIntroductionAdapter(int layoutResId, @Nullable List<DaRenInfoSelfBean.DataBean.VideoaddressBean> data) {
        super(layoutResId, data);
        // durations are formatted as elapsed time, so the device time zone must not shift them
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void convert(BaseViewHolder helper, DaRenInfoSelfBean.DataBean.VideoaddressBean item) {
        TextView tv_video_player_duration = helper.getView(R.id.tv_video_player_duration);
        // getDuration is in seconds and is scaled to milliseconds. For example, 75 becomes 75000
        // ms, which formats as "01:15".
        tv_video_player_duration.setText("" + format.format(item.getDuration() * 1000));
        TextView tv_video_player_praise = helper.getView(R.id.tv_video_player_praise);
        tv_video_player_praise.setText(String.valueOf(item.getPraisenum()));
        TextView tv_video_player_number = helper.getView(R.id.tv_video_player_number);
        tv_video_player_number.setText(String.valueOf(item.getBrowsenum()));
        final ImageView imageView = helper.getView(R.id.video_image);
        Glide.with(mContext).load(item.getImageurl()).into(imageView);
        // Player, view-count and praise taps all go to the OnItemChildClickListener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.daren_home_video_introduction_image_player);
        helper.addOnClickListener(R.id.image_video_player_number);
        helper.addOnClickListener(R.id.image_video_player_praise);
    }

    /**
     * Holds the context only weakly, so a pending task does not keep it reachable. The target
     * TextView must be set through setTextView before the result arrives, or the result is
     * dropped.
     */
    class GetVideoAsyncTask extends AsyncTask<String, Integer, String> {
        TextView textView;
        private final WeakReference<Context> darenHomeActivityWeakReference;

        GetVideoAsyncTask(Context context) {
            darenHomeActivityWeakReference = new WeakReference<Context>(context);
        }

        @Override
        protected String doInBackground(String... videoUrl) {
            // Runs off the main thread. The first URL argument is the one measured.
            String videoTime = AudioAndvideoUtils.getVideoTime(videoUrl[0]);
            return videoTime;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
            return;
        }

        @Override
        protected void onPostExecute(String videoSec) {
            super.onPostExecute(videoSec);
            if (textView != null) {
                // The result must be integer text, because Integer.parseInt throws
                // NumberFormatException otherwise. The number is formatted directly as
                // milliseconds.
                textView.setText("" + format.format(Integer.parseInt(videoSec)));
            }
            this.cancel(true);
        }
    }
}
