/*
 * Lists the app public service accounts returned by RongIM and opens a conversation with one when
 * its row is tapped. initView binds the views and sets up a vertical list with dividers, and
 * initData uses that bound list, so it relies on initView having run first. initData builds the
 * adapter over mProfileModels, which is filled by the asynchronous list callback and read by the
 * row click handler. The callback keeps only APP_PUBLIC_SERVICE entries, turns each into a
 * PublicServiceProfileModel and refreshes the adapter once. The back button finishes the page and
 * the search icon opens SearchActivity.
 */
package com.sh.believe.module.addressbook.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.adapter.PublicServiceProfileAdapter;
import com.sh.believe.module.addressbook.bean.PublicServiceProfileModel;
import com.sh.believe.module.chat.activity.SearchActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.PublicServiceProfileList;

import java.util.ArrayList;
import java.util.List;

public class PublicServiceActivity extends BaseActivity {

    @BindView(R.id.ry_public)
    RecyclerView mRyPublic;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_search_public)
    ImageView mIvSearchPublic;

    private PublicServiceProfileAdapter mProfileAdapter;
    /**
     * Rows shown by the adapter, which is built over this list; only the fetch callback adds to it
     * and the click handler reads it by position.
     */
    private List<PublicServiceProfileModel> mProfileModels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_public;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        // Without a layout manager the RecyclerView lays out no rows at all.
        mRyPublic.setLayoutManager(new LinearLayoutManager(this));
        mRyPublic.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        mProfileAdapter = new PublicServiceProfileAdapter(R.layout.item_address_book, mProfileModels);
        mRyPublic.setAdapter(mProfileAdapter);
        // Shown while mProfileModels is empty, before the fetch returns or when it yields no
        // matching entries.
        mProfileAdapter.setEmptyView(getEmptyView(R.drawable.norecord,getResources().getString(R.string.str_no_data)));
        mProfileAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position indexes mProfileModels directly; the stored conversation type,
            // id and nickname become the conversation's type, target and title.
            PublicServiceProfileModel profileModel = mProfileModels.get(position);
            RongIM.getInstance().startConversation(PublicServiceActivity.this,
                    profileModel.getPublicServiceType(), profileModel.getUserId(), profileModel.getNickname());
        });
        // The result arrives asynchronously. On error nothing is added and the empty view shows the error.
        RongIM.getInstance().getPublicServiceList(new RongIMClient.ResultCallback<PublicServiceProfileList>() {
            @Override
            public void onSuccess(PublicServiceProfileList profileList) {
                // A null result changes nothing, so the empty view stays up just as if no entries
                // matched.
                if (profileList != null) {
                    ArrayList<PublicServiceProfile> profiles = profileList.getPublicServiceData();
                    for (PublicServiceProfile profile : profiles) {
                        if (profile != null) {
                            // Entries of any other conversation type are skipped; for example, a
                            // result of three profiles with one of another type gives two rows.
                            if (profile.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
                                PublicServiceProfileModel model = new PublicServiceProfileModel();
                                // The profile's target id is stored as both the user id and the
                                // public service id, and the click handler uses it as the
                                // conversation target.
                                model.setUserId(profile.getTargetId());
                                model.setNickname(profile.getName());
                                model.setPortrait(profile.getPortraitUri().toString());
                                model.setPublicServiceId(profile.getTargetId());
                                model.setPublicServiceType(profile.getConversationType());
                                model.setGlobal(profile.isGlobal());
                                model.setFollowed(profile.isFollow());
                                mProfileModels.add(model);
                            }
                        }
                    }
                    // Refreshing once after the loop redraws the list a single time, however many
                    // models were added.
                    mProfileAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Replaces the default "no data" empty view with one that carries the error
                // message from RongIM.
                mProfileAdapter.setEmptyView(getEmptyView(R.drawable.norecord, errorCode.getMessage()));
            }
        });
    }


    @OnClick({R.id.tv_back, R.id.iv_search_public})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view; only the two ids named in @OnClick reach this
        // method.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_search_public:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
                break;
        }
    }
}
