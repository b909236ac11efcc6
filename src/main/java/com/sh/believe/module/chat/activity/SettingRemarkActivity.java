/*
 * Shared edit screen with four modes chosen by the INTENT_TYPE extra: a friend remark, the user's
 * own nickname plus signature, a group name, or a group description. initData reads the mode once
 * into type and adapts the title, hint, length limits and prefilled text of the same EditText.
 * onViewClicked branches on that same type when the finish button is tapped. Group name and
 * description edits go straight back to the caller through setResult, while remark and nickname
 * edits first go through a server request and return RESULT_OK only after the server reports
 * success.
 */
package com.sh.believe.module.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.UserInfoUtils;

/**
 * 设置备注
 */

public class SettingRemarkActivity extends BaseActivity {
    /**
     * Log tag used when the remark update request fails.
     */
    private String TAG = "SettingRemarkActivity.class";

    /**
     * Extra key whose value selects the mode; the value is expected to be one of the constants
     * below, since initData and every finish branch compare against them.
     */
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_DETAILS_DATA_ACTIVITY = "intent_details_data_activity";
    public static final String INTENT_FRIEND_DATA_ACTIVITY = "intent_friend_data_activity";
    public static final String INTENT_PERSONAL_INFORMATION_ACTIVITY = "intent_personal_information_activity";
    public static final String INTENT_WEBACTIVITY = "intent_webactivity";
    /**
     * Extra carrying the existing remark, used to prefill the input in remark mode.
     */
    public static final String INTENT_REMARK = "intent_remark";
    /**
     * Extra carrying the friend's node code; read only in remark mode and sent with the update
     * request.
     */
    public static final String INTENT_NODE_CODE = "node_code";
    /**
     * Used twice: as a mode value of INTENT_TYPE and as the extra key that holds the current group
     * name.
     */
    public static final String INTENT_CHANGE_GROUP_NAME = "intent_change_group_name";

    /**
     * Same dual use as INTENT_CHANGE_GROUP_NAME, here for the group description.
     */
    public static final String INTENT_CHANGE_GROUP_DESCRIPTOR = "intent_change_group_descriptor";

    /**
     * Mode read in initData and read again by onViewClicked and settingRemark to pick their
     * branch.
     */
    private String type;
    /**
     * Friend identifier; it stays null in every mode other than remark.
     */
    private String nodecode;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.edt_remark)
    EditText mEdtRemark;
    @BindView(R.id.qb_finish)
    QMUIRoundButton mQbFinish;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.edt_signature)
    EditText mEdtSignature;
    @BindView(R.id.ll_signature)
    LinearLayout mLlSignature;

    @Override
    public void initView() {
        // Fills the @BindView fields and attaches onViewClicked to the back icon and the finish
        // button.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);
        // Remark mode, reached from either the details screen or the friend screen: input capped
        // at 16 characters and prefilled with the remark passed in INTENT_REMARK.
        if (type.equals(INTENT_DETAILS_DATA_ACTIVITY) || type.equals(INTENT_FRIEND_DATA_ACTIVITY)) {
            nodecode = getIntent().getStringExtra(INTENT_NODE_CODE);
            mTvTitle.setText(getResources().getString(R.string.str_setting_remarks));
            mEdtRemark.setHint(getResources().getString(R.string.str_please_input_remark));
            mEdtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            mEdtRemark.setText(getIntent().getStringExtra(INTENT_REMARK));
        } else if (type.equals(INTENT_PERSONAL_INFORMATION_ACTIVITY) || type.equals(INTENT_WEBACTIVITY)) {
            mTvNickname.setVisibility(View.VISIBLE);
            mLlSignature.setVisibility(View.VISIBLE);
            mTvTitle.setText(getResources().getString(R.string.str_setting_nickname_and_signature));
            mEdtRemark.setHint(getResources().getString(R.string.str_setting_nickname_hint));
            mEdtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

            String myselfNickName = UserInfoUtils.getMyselfNickName();
            mEdtRemark.setText(myselfNickName);
            // Moves the cursor after the prefilled nickname only when one exists.
            if (ObjectUtils.isNotEmpty(myselfNickName))
                mEdtRemark.setSelection(mEdtRemark.getText().length());

            // The hint is wrapped in a 14dp AbsoluteSizeSpan (the true flag means dip), so it
            // renders at that size whatever the EditText's own text size is.
            SpannableString ss = new SpannableString(getResources().getString(R.string.str_setting_signature_hint));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEdtSignature.setHint(new SpannedString(ss));
            String myselfSignature = UserInfoUtils.getMyselfSignature();
            mEdtSignature.setText(myselfSignature);
            // Puts the cursor at the end of the prefilled signature; the signature is then limited
            // to one line and 10 characters.
            mEdtSignature.setSelection(myselfSignature.length());
            mEdtSignature.setMaxLines(1);
            mEdtSignature.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        } else if (type.equals(INTENT_CHANGE_GROUP_NAME)) {
            mTvTitle.setText(getResources().getString(R.string.str_setting_group_name));
            mEdtRemark.setHint(getResources().getString(R.string.str_please_input_group_name));
            // The group name is capped at 10 characters, and the signature row is hidden.
            mEdtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            mEdtRemark.setText(getIntent().getStringExtra(INTENT_CHANGE_GROUP_NAME));
            mLlSignature.setVisibility(View.GONE);
        } else if (type.equals(INTENT_CHANGE_GROUP_DESCRIPTOR)) {
            mTvTitle.setText(getResources().getString(R.string.str_setting_group_descriptor));
            mEdtRemark.setHint(getResources().getString(R.string.str_please_input_group_descriptor));
            // Prefilled from the extra keyed by the same constant that names the mode.
            mEdtRemark.setText(getIntent().getStringExtra(INTENT_CHANGE_GROUP_DESCRIPTOR));
            mLlSignature.setVisibility(View.GONE);
        }
        // Puts the cursor at the end of whatever text the chosen branch set; with no prefill the
        // position is 0.
        mEdtRemark.setSelection(mEdtRemark.getText().toString().length());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_remark;
    }

    /**
     * Back closes the screen with no result. Finish either returns the group edit directly or
     * hands off to settingRemark for the modes that need the server.
     */
    @OnClick({R.id.iv_back, R.id.qb_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_finish:
                if (type.equals(INTENT_CHANGE_GROUP_NAME)) {
                    Intent intent = new Intent();
                    // The caller reads the trimmed group name from the "changeGroupName" extra;
                    // this mode does no length or emptiness check.
                    intent.putExtra("changeGroupName", mEdtRemark.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (type.equals(INTENT_CHANGE_GROUP_DESCRIPTOR)) {
                    Intent intent = new Intent();
                    // Same for the description, under the "changeGroupDescriptor" extra.
                    intent.putExtra("changeGroupDescriptor", mEdtRemark.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    settingRemark();
                }
                break;
        }
    }

    /**
     * Validates the trimmed input for the current mode, shows a loading dialog, sends the matching
     * update request and, on success, returns the new values to the caller. A failed validation
     * only shows a toast and keeps the screen open.
     */
    private void settingRemark() {
        final String remark = mEdtRemark.getText().toString().trim();
        if (type.equals(INTENT_DETAILS_DATA_ACTIVITY) || type.equals(INTENT_FRIEND_DATA_ACTIVITY)) {//注释、备注
            // A remark may be empty and is then sent as an empty string, but a non-empty one needs
            // at least 2 characters: "A" is rejected, "AB" is sent.
            if (!TextUtils.isEmpty(remark)) {
                if (remark.length() < 2) {
                    ToastUtils.showShort(getResources().getString(R.string.str_remark_least_two_char));
                    return;
                }
            }
            showLoading("");
            ChatRequst.updateMyFriendInfo(this, nodecode, 1, remark, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object object) throws Exception {
                    // The dialog is dismissed before the result is checked, so it closes for both
                    // outcomes; only a result of exactly 1 counts as success, and any other value
                    // shows the server message.
                    dissmissDialog();
                    FailorSuccessModel data = (FailorSuccessModel) object;
                    if (data.getResult() == 1) {
                        Intent intent = new Intent();
                        // The trimmed remark goes back to the caller under the "remark" extra.
                        intent.putExtra("remark", remark);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(data.getMessage());
                    }
                }

                @Override
                public void requestFail(String msg) throws Exception {
                    dissmissDialog();
                    // Failures are only logged; the screen stays open with the input intact.
                    LogUtils.dTag(TAG, msg);
                }
            });

        } else {//昵称与签名
            // The nickname is required and needs at least 2 characters; the signature is optional,
            // but if given it also needs at least 2.
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.showShort(getResources().getString(R.string.str_nickname_not_empty));
                return;
            } else if (remark.length() < 2) {
                ToastUtils.showShort(getResources().getString(R.string.str_nodename_least_two_char));
                return;
            }
            final String signature = mEdtSignature.getText().toString().trim();
            if (!TextUtils.isEmpty(signature)) {
                if (signature.length() < 2) {
                    ToastUtils.showShort(getResources().getString(R.string.str_signature_least_two_char));
                    return;
                }
            }
            showLoading("");
            UserRequest.updateUserNickAndSign(this, remark, signature, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object object) throws Exception {
                    dissmissDialog();
                    FailorSuccessModel failorSuccessModel = (FailorSuccessModel) object;
                    // Here any positive result counts as success, unlike the remark branch, which
                    // needs exactly 1.
                    if (failorSuccessModel.getResult() > 0) {
                        Intent intent = new Intent();
                        // Both trimmed values go back under the "nickName" and "signature" extras.
                        intent.putExtra("nickName", remark);
                        intent.putExtra("signature", signature);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(failorSuccessModel.getMessage());
                    }
                }

                @Override
                public void requestFail(String msg) throws Exception {
                    // The dialog closes with no message shown or logged, and the screen stays
                    // open.
                    dissmissDialog();
                }
            });
        }
    }
}
