/*
 * Shows users near the device in a vertical list. Once the location permissions are granted, a
 * location fix is started. locationSuccess converts the fix with LocationUtils.gaoDeToBaidu,
 * stores the coordinates as strings and calls getPeopleNearby. That method sends them through
 * DiscoveryRequst.peopleNearby and adds the returned entries to mDataBeanList, the same list the
 * adapter was built on. Tapping an entry opens DetailsDataActivity with that entry's node id under
 * the "nodeid" extra. initData depends on the views that initView binds.
 */
package com.sh.believe.module.discovery.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.listener.LocationListener;
import com.sh.believe.module.discovery.adapter.PeopleNearbyAdapter;
import com.sh.believe.module.discovery.bean.PeopleNearbyModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.discovery.DiscoveryRequst;
import com.sh.believe.util.LocationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 附近的人
 */
public class PeopleNearbyActivity extends BaseActivity implements LocationListener {

    private static final String TAG = "PeopleNearbyActivity.this";

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.ry_fragment_people_nearby)
    RecyclerView ryFragmentPeopleNearby;

    private RxPermissions mRxPermissions;
    private LocationUtils locationUtils;

    /**
     * Kept as strings because they go straight into the request. They stay "0" until the first
     * location fix, and getPeopleNearby is only called after one arrives.
     */
    private String longitude = "0";
    private String latitude = "0";
    /**
     * Shared with the adapter, which is built on this same list, so adding to it and calling
     * notifyDataSetChanged is how results reach the screen.
     */
    private List<PeopleNearbyModel.DataBean> mDataBeanList = new ArrayList<>();

    private PeopleNearbyAdapter mPeopleNearbyAdapter;


    @Override
    public void initView() {
        // Binding must come first, because initTopBar and the layout manager call below use the
        // injected views.
        ButterKnife.bind(this);
        initTopBar();
        // 将item设置为线性布局
        ryFragmentPeopleNearby.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData() {
        mRxPermissions = new RxPermissions(this);
        //初始化定位工具类
        locationUtils = new LocationUtils(this, this);
        // A single boolean comes back for both permissions. Location starts only when it is true;
        // otherwise a toast is shown, no request is ever sent and the list stays empty.
        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                locationUtils.startLocation();
            } else {
                ToastUtils.showLong(this.getResources().getString(R.string.str_get_location_fail_please_check_permission));
            }
        });

        mPeopleNearbyAdapter = new PeopleNearbyAdapter(R.layout.item_people_nearby, mDataBeanList);
        ryFragmentPeopleNearby.setAdapter(mPeopleNearbyAdapter);

        mPeopleNearbyAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                // The node id is read from the clicked view's tag, not from mDataBeanList at
                // position. Any exception, such as a tag that is not a String, is printed and no
                // screen opens.
                String nodeId = (String) view.getTag();
                Intent intent = new Intent(PeopleNearbyActivity.this, DetailsDataActivity.class);
                intent.putExtra("nodeid", nodeId);
                PeopleNearbyActivity.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_people_nearby;
    }

    /**
     * 初始化导航栏
     */
    private void initTopBar() {
        mTopbar.setTitle(R.string.str_people_nearby);
        mTopbar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PeopleNearbyActivity.this.finish();
                    }
                });
    }

    /**
     * 附近的人
     */
    private void getPeopleNearby() {
        DiscoveryRequst.peopleNearby(this, longitude, latitude,
                new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object obj) throws Exception {
                        LogUtils.dTag(TAG, "requestSuccess");
                        PeopleNearbyModel peopleNearbyModel = (PeopleNearbyModel) obj;
                        // The empty placeholder is attached only once a response arrives, so
                        // nothing looks empty while location is still pending; requestFail never
                        // sets it.
                        mPeopleNearbyAdapter.setEmptyView(getEmptyView(R.drawable.nofriend_groupchat, getResources().getString(R.string.str_no_users_nearby)));
                        // A positive result code counts as success; otherwise the server's message
                        // is toasted and the list is left as it is.
                        if (peopleNearbyModel.getResult() > 0) {
                            List<PeopleNearbyModel.DataBean> data = peopleNearbyModel.getData();
                            if (data != null && data.size() > 0) {
                                // Entries are added to whatever the list already holds.
                                mDataBeanList.addAll(data);
                                mPeopleNearbyAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtils.showShort(peopleNearbyModel.getMessage());
                        }
                    }

                    @Override
                    public void requestFail(String errorMessage) throws Exception {
                        LogUtils.dTag(TAG, "requestFail");
                    }
                });
    }

    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
        LogUtils.dTag(TAG, "locationSuccess");
        // Index 0 of the converted pair is longitude and index 1 is latitude; each successful fix
        // triggers a new request with them.
        double[] rtnresults = LocationUtils.gaoDeToBaidu(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        longitude = rtnresults[0] + "";
        latitude = rtnresults[1] + "";
        getPeopleNearby();
    }

    @Override
    public void locationFail(AMapLocation aMapLocation) {
        // A failed fix is only logged, and no request is sent for it.
        LogUtils.eTag(TAG, "locationFail");
    }
}
