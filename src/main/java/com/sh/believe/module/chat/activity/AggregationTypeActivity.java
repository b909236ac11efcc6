/*
 * Shows a screen whose title depends on the `type` query parameter of the URI that started the
 * activity, with a back button that closes it. `initView` binds the views, and `initData` maps the
 * parameter to a title string resource. The keys `group`, `private`, `discussion` and `system`
 * each get their own title. Any other value, or no parameter at all, gets the default title.
 */
package com.sh.believe.module.chat.activity;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sh.believe.BaseFragmentActivity;
import com.sh.believe.R;

public class AggregationTypeActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    public void initView() {
        // Fills the `@BindView` fields, so this must have run before `initData` writes to
        // `mTvTitle`.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Uri uri = getIntent().getData();
        /**
         * 聚合类型：group、private、discussion、system，其余为默认聚合
         */
        String type_key = uri.getQueryParameter("type");
        // Turning a missing parameter into an empty string keeps the `equals` chain below from
        // failing on null, and sends that case to the default title.
        if (type_key == null) type_key = "";

        // The keys are compared case-sensitively. For example, `?type=private` takes the private
        // branch, but `?type=Private` falls through to the default title.
        if (type_key.equals("group")) {
            mTvTitle.setText(getResources().getString(R.string.str_pxin_aggregation_type_activity_jh_group));

        }else if(type_key.equals("private")){
            mTvTitle.setText(getResources().getString(R.string.str_pxin_aggregation_type_activity_jh_private));

        }else if(type_key.equals("discussion")){
            mTvTitle.setText(getResources().getString(R.string.str_pxin_aggregation_type_activity_jh_tlz));

        }else if(type_key.equals("system")){
            mTvTitle.setText(getResources().getString(R.string.str_item_friend_or_group_notification_message_system));

        }else {
            mTvTitle.setText(getResources().getString(R.string.str_pxin_aggregation_type_activity_jh));

        }


    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aggregation_type;
    }
}
