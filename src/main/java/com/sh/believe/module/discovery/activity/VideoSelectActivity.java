/*
 * Lists the device's local videos in a four-column grid and, when one is tapped, opens the
 * trimming screen with that video's path and closes itself. initView binds the views and sets the
 * grid layout, and initData must run after it because it attaches the adapter to that
 * RecyclerView. initData subscribes to VideoUtil's video query, appends each batch to
 * mLocalVideoModels (the list given to the adapter) and then refreshes the grid. The back icon
 * only finishes the activity.
 */
package com.sh.believe.module.discovery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.adapter.VideoSelectAdapter;
import com.sh.believe.module.discovery.bean.LocalVideoModel;
import com.sh.believe.util.VideoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectActivity extends BaseActivity {
    @BindView(R.id.iv_activity_business_release_back)
    ImageView mIvBack;
    @BindView(R.id.ry_activity_video_select_video)
    RecyclerView mRySelectVideo;
    /**
     * Shared by the adapter and the click handler, so a clicked position indexes directly into
     * this list.
     */
    private List<LocalVideoModel> mLocalVideoModels = new ArrayList<>();

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mRySelectVideo.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void initData() {
        VideoSelectAdapter videoSelectAdapter = new VideoSelectAdapter(R.layout.item_video_select, mLocalVideoModels);
        mRySelectVideo.setAdapter(videoSelectAdapter);
        // The Disposable is handed to the base activity's subscribe method in onSubscribe.
        VideoUtil.getLocalVideoFiles(this).subscribe(new Observer<ArrayList<LocalVideoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscribe(d);
            }

            @Override
            public void onNext(ArrayList<LocalVideoModel> localVideoModels) {
                // Batches are appended, not swapped in, so each onNext adds to what is already
                // shown; notifyDataSetChanged then redraws the whole grid.
                mLocalVideoModels.addAll(localVideoModels);
                videoSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed query is only printed, so the grid stays as it was, empty if nothing
                // had arrived.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        videoSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String videoPath = mLocalVideoModels.get(position).getVideoPath();
                Intent intent = new Intent(VideoSelectActivity.this, TrimVideoActivity.class);
                intent.putExtra("videoPath", videoPath);
                startActivity(intent);
                // Finishing here means leaving the trimming screen does not return to this picker.
                finish();
            }
        });
    }

    @OnClick(R.id.iv_activity_business_release_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_select;
    }
}
