/*
 * Shows the current user's anchor header and a two-tab pager, and opens StartLiveActivity once
 * camera permission is granted. initData creates the permission helper and sends a details request
 * for the room id stored under room_id. The reply arrives in onSuccess, which fills the header
 * from the model's counts and from the user info stored on the device. lazyLoadData builds the
 * tabs on its own path, so the pager and the header are filled independently. The click handler
 * uses mRxPermissions, which only initData assigns, so initData must run before a tap on
 * tv_follow.
 */
package com.sh.believe.live.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.live.LiveConstant;
import com.sh.believe.live.StartLiveActivity;
import com.sh.believe.live.adapter.LivePagerAdapter;
import com.sh.believe.live.bean.LiveRoomDetailsModel;
import com.sh.believe.network.HttpResponsCommonCallback;
import com.sh.believe.network.live.LiveRoomRequst;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * 直播room
 */
public class LiveRoomFragment extends BaseFragment implements HttpResponsCommonCallback, View.OnClickListener {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ly_anchor_info)
    RelativeLayout ly_anchor_info;
    @BindView(R.id.iv_anchor)
    ImageView iv_anchor;
    @BindView(R.id.tv_anchor_name)
    TextView tv_anchor_name;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_anchor_id)
    TextView tv_anchor_id;
    @BindView(R.id.tv_live_notice)
    TextView tv_live_notice;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;

    /**
     * Assigned in initData; it stays null until then, and onClick would fail on it.
     */
    private RxPermissions mRxPermissions;
    /**
     * Tab titles by index, which must line up with the order of the fragments list.
     */
    private String[] titles = {"关注", "推荐"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoadData() {
        initTabLayout();
    }

    @Override
    public void initData(){
        // The helper is tied to the host activity, so this needs getActivity() to be non-null when
        // initData runs.
        mRxPermissions = new RxPermissions(getActivity());
        // The request is tagged with LIVE_ROOM_DETAILS so onSuccess can recognise its reply, and
        // this fragment is passed as the callback. If room_id is absent, SPUtils returns the
        // default passed here.
        LiveRoomRequst.liveRoomDetail(getActivity(), SPUtils.getInstance("believe_user_info").getString("room_id",""), true, LiveConstant.LIVE_ROOM_DETAILS, this);
    }

    /*初始化tablayout*/
    private void initTabLayout() {
        // Index 0 is paired with the first title and index 1 with the second, so adding a page
        // means adding a title at the same index.
        fragments.add(new MyConcernListFragment());
        fragments.add(new RecommendListFragment());
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        viewpager.setAdapter(new LivePagerAdapter(fragments, getChildFragmentManager()));
        // A limit of 1 keeps the neighbouring page alive on each side, so with two pages both stay
        // in memory.
        viewpager.setOffscreenPageLimit(1);
        // setupWithViewPager rebuilds the tab strip from the adapter's pages, which is why the
        // titles are set in the loop below, after this call.
        tablayout.setupWithViewPager(viewpager);

        for (int i = 0; i < titles.length; i++) {
            // getTabAt returns null past the last tab, so if titles outnumber the adapter's pages,
            // the setText below throws.
            TabLayout.Tab tab_text =tablayout.getTabAt(i);
            tab_text.setText(titles[i]);
        }
    }

    @Override
    public void onSuccess(Object response, String message, int requestCode) {
        // Only the details reply is handled here; replies with any other request code are ignored.
        if (requestCode == LiveConstant.LIVE_ROOM_DETAILS) {
            // The cast assumes the request layer delivered a LiveRoomDetailsModel for this request
            // code; any other type throws ClassCastException.
            LiveRoomDetailsModel model = (LiveRoomDetailsModel) response;
            String nickName="";
            String phone="";
            String profilePic="";
            //节点昵称
            nickName=UserInfoUtils.getMyselfNickName();
            //节点名称
            phone=UserInfoUtils.getMyselfNodename();
            // The name shown comes from the helper given both the nickname and the node name. The
            // header shows the current user, not a field of the model.
            nickName = UserInfoUtils.getNickNameOrNodeName(nickName,phone);
            profilePic= SPUtils.getInstance("believe_user_info").getString("profile_picture","");
            Glide.with(getActivity()).load("" + profilePic).apply(GlideUtils.getOptions()).into(iv_anchor);
            tv_anchor_name.setText(nickName);
            tv_anchor_id.setText("相信ID: "+UserInfoUtils.getMyselfNodecode());
            tv_live_notice.setText("" + model.getIntroduce());
            // The counts are ints, so prefixing them with "" only turns them into text. A count
            // the reply left unset shows as 0.
            tv_follow_num.setText("" + model.getConcerncount());
            tv_fans_num.setText("" + model.getFanscount());
            tv_like_num.setText("" + model.getLiveadmirecount());
        }
    }

    /**
     * Failures are ignored, so the header keeps whatever the layout shows until a later success.
     */
    @Override
    public void onFailure(String message, int requestCode) {

    }

    @OnClick({R.id.tv_follow})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_follow) {
            // RxPermissions emits true when CAMERA is granted and false otherwise. Only true opens
            // StartLiveActivity; a refusal shows a toast instead.
            mRxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                if (aBoolean) {
                    startActivity(new Intent(getActivity(), StartLiveActivity.class));
                } else {
                    ToastUtils.showShort("直播请先打开照相机权限");
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room;
    }
}
