/*
 * Shows the media chosen for a post, plus a trailing add tile while fewer than selectMax items are
 * chosen. Tapping the add tile calls onAddPicClickListener. Picture tiles load the cropped,
 * compressed or original path with Glide, show a delete button once showDelIcon has been called,
 * remove their own entry on delete and report taps to OnItemClickListener. setList shares the
 * caller's list without notifying, so the caller refreshes the adapter after setting or changing
 * it.
 */
package com.sh.believe.module.discovery.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.sh.believe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list reaches this size the add tile disappears.
     */
    private int selectMax = 9;
    private Context context;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private LayoutInflater mInflater;
    private boolean isShowDel = false;
    private String TAG = GridImageAdapter.class.getSimpleName();


    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object, so deletions made here also change the caller's list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With 3 of 9 chosen there are 4 rows: pictures at 0 to 2 and the add tile at 3. With 9 of
        // 9 there is no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is the row whose position equals the list size, one past the last picture.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder decides what it shows.
        View view = mInflater.inflate(R.layout.item_business_release, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        View itemView = viewHolder.itemView;

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

        // Four square tiles share the screen width minus 39dp. On a 1080px screen at 3x density,
        // 39dp is 117px and (1080 - 117) / 4 = 240px.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(39)) / 4;
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(39)) / 4;

        itemView.setLayoutParams(layoutParams);


        //显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.ic_release_photo);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE, so the delete area keeps its space in the add tile.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            //先判断是否显示删除按钮
            if (isShowDel) {
                // Once showDelIcon has been called, every picture tile shows its delete button.
                viewHolder.ll_del.setVisibility(View.VISIBLE);
            }
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because earlier removals shift rows. It
                    // is NO_POSITION while a layout update is pending.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds every row from index onward so each one picks up its new
                        // position.
                        notifyItemRangeChanged(index, list.size());

                    }
                }
            });
            LocalMedia media = list.get(position);

            // A null item or an empty path leaves the tile without a freshly loaded image.
            if (media == null
                    || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int mimeType = media.getChooseModel();
            final String path;
            // Cropped but not compressed uses the cut path. Compressed, with or without a crop,
            // uses the compress path. Anything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            Log.i(TAG, "原图地址::" + media.getPath());
            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }

            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Logs the size in whole kilobytes by integer division, so a 1500-byte file logs
                // "1k".
                Log.i(TAG, "压缩后文件大小::" + (new File(media.getCompressPath())).length() / 1024 + "k");
            }

            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }

            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The duration label shows for video mime types; audio picked through the chooser also
            // shows it, with the audio icon.
            viewHolder.tv_duration.setVisibility(PictureMimeType.eqVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                viewHolder.tv_duration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                viewHolder.tv_duration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            viewHolder.tv_duration.setText(DateUtils.formatDurationTime(duration));
            // On Android Q and above, an untouched pick is loaded as a parsed Uri. Cropped or
            // compressed results are loaded as plain file path strings.
            Glide.with(viewHolder.itemView.getContext())
                    .load(SdkVersionUtils.checkedAndroid_Q()
                            && !media.isCut()
                            && !media.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.mImg);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Only attached when a listener was set before binding; the adapter position is
                // read at click time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
            tv_duration = view.findViewById(R.id.tv_duration);
        }
    }


    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 监听item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 显示删除按钮
     */
    public void showDelIcon() {
        isShowDel = true;
    }

    /**
     * 监听添加图片item点击事件
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
