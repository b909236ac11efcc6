/*
 * Displays the details of one authentication, either real-name or driving-licence, in a single
 * shared layout by relabelling the same text views. Callers choose the mode through one of the two
 * actionStart overloads. An int auth type (1 or 2) makes onResume fetch fresh data from mNetModel
 * each time the screen is shown. The Parcelable overload leaves the type at 0, and initView then
 * renders the passed object directly. Both render paths set the title, the labels, the holder
 * name, the number and the audit status text.
 */
package com.sh.believe.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.me.bean.AuthInfo;
import com.sh.believe.module.me.bean.DrivingLicenceInfo;
import com.sh.believe.module.me.bean.UserAuthInfo;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.normal.BaseResponse;

/**
 * 认证信息
 */
public class AuthenticationInfoActivity extends BaseActivity {
    /**
     * Bundle keys. The two overloads write different keys, and initView reads AUTH_TYPE with a
     * default of 0 to recognise the parcelable path.
     */
    private static final String PARCELABLE_VALUE = "parcelable_value";
    private static final String AUTH_TYPE = "auth_type";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_certificateName)
    TextView tvCertificateName;
    @BindView(R.id.tv_certificateType)
    TextView tvCertificateType;
    @BindView(R.id.tv_certificateNumberType)
    TextView tvCertificateNumberType;
    @BindView(R.id.tv_certificateNumber)
    TextView tvCertificateNumber;
    @BindView(R.id.tv_certificatePhoto)
    TextView tvCertificatePhoto;
    @BindView(R.id.tv_certificateAudit)
    TextView tvCertificateAudit;

    /**
     * 1是实名认证，2是驾驶执照认证
     */
    private int mAuthType;

    /**
     * Sends the record itself. No AUTH_TYPE is written, so the type reads as 0 and the record is
     * shown without a network call.
     */
    public static void actionStart(Context context, AuthInfo info) {
        Intent intent = new Intent(context, AuthenticationInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE_VALUE, info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends only the type (1 real-name, 2 driving licence). The screen then loads the record
     * itself in onResume.
     */
    public static void actionStart(Context context, int authType) {
        Intent intent = new Intent(context, AuthenticationInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AUTH_TYPE, authType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_info;
    }

    @Override
    public void initView() {
        titleBar.setOnTitleBarClickListener((view, location, action) -> {
            if (location == 2) {
                finish();
            }
        });

        // When the intent has no extras, mAuthType stays 0 and the screen neither shows nor
        // fetches anything.
        Bundle bundle = getIntent().getExtras();
        if (!ObjectUtils.isEmpty(bundle)) {
            mAuthType = bundle.getInt(AUTH_TYPE, 0);
            // Type 0 means the record arrived with the intent, so it is rendered here; onResume
            // does nothing for type 0.
            if (mAuthType == 0) {
                // The object stored by the AuthInfo overload is read back here as a UserAuthInfo.
                UserAuthInfo info = bundle.getParcelable(PARCELABLE_VALUE);
                showUserAuthInfo(info);
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initData reloads the record every time the screen
        // returns to the foreground.
        if (mAuthType == 1) {
            getUserAuthInfo();
        } else if (mAuthType == 2) {
            getDrivingLicenceAuthInfo();
        }
    }

    /**
     * 获取实名认证信息
     */
    private void getUserAuthInfo() {
        // On success the response data is rendered without checking response.isSuccess(), unlike
        // the driving-licence request. A failure shows its text as a short toast.
        mNetModel.getUserAuthInfo(this, true, new ModelCallback<BaseResponse<UserAuthInfo>>() {
            @Override
            public void onSuccess(BaseResponse<UserAuthInfo> response) {
                UserAuthInfo info = response.getData();
                showUserAuthInfo(info);
            }

            @Override
            public void onFailure(String text) {
                ToastUtils.showShort(text);
            }
        });
    }

    /**
     * 显示实名认证信息
     *
     * @param info 认证结果
     */
    private void showUserAuthInfo(UserAuthInfo info) {
        // Every label is reset because the layout is shared with the driving-licence view. The
        // title and type name real-name authentication, the certificate type is the ID card, and
        // the number label names the ID number.
        tvCertificatePhoto.setText(getString(R.string.authentication_info_certificate_photo_status));
        titleBar.getCenterTextView().setText(getString(R.string.authentication_info_user_title));
        tvType.setText(getString(R.string.authentication_info_auth_title));
        tvCertificateNumberType.setText(getString(R.string.authentication_info_certificate_number));
        tvCertificateType.setText(getString(R.string.authentication_info_IDCard));
        tvCertificateName.setText(info.getUsername());
        tvCertificateNumber.setText(info.getIdcardno());
        // Maps the status code to a string resource. A code not listed, for example 3, leaves the
        // audit label with whatever text it already had.
        switch (info.getStatus()) {
            case 0:
                tvCertificateAudit.setText(getString(R.string.authentication_status_0));
                break;
            case 1:
                tvCertificateAudit.setText(getString(R.string.authentication_status_1));
                break;
            case 2:
                tvCertificateAudit.setText(getString(R.string.authentication_status_2));
                break;
            case 4:
                tvCertificateAudit.setText(getString(R.string.authentication_status_4));
                break;
            case 5:
                tvCertificateAudit.setText(getString(R.string.authentication_status_5));
                break;
            case -2:
                tvCertificateAudit.setText(getString(R.string.authentication_status_x2));
                break;
            case -1:
                tvCertificateAudit.setText(getString(R.string.authentication_status_x1));
                break;
            default:
                break;
        }
    }

    /**
     * 获取驾驶执照认证信息
     */
    private void getDrivingLicenceAuthInfo() {
        // Only a response whose isSuccess() is true is rendered; otherwise onSuccess leaves the
        // screen unchanged.
        mNetModel.getDrivingLicenceAuthInfo(this, true,
                new ModelCallback<BaseResponse<DrivingLicenceInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<DrivingLicenceInfo> response) {
                        if (response.isSuccess()) {
                            DrivingLicenceInfo info = response.getData();
                            showDrivingLicenceInfo(info);
                        }
                    }

                    @Override
                    public void onFailure(String text) {
                        ToastUtils.showShort(text);
                    }
                });
    }

    /**
     * 显示驾驶执照认证信息
     *
     * @param info 认证结果
     */
    private void showDrivingLicenceInfo(DrivingLicenceInfo info) {
        // Uses the driving title for both the title bar and the type label, and the file number as
        // the certificate number. The audit label is always set to the status-1 text, whatever the
        // record holds.
        tvCertificatePhoto.setText(getString(R.string.authentication_info_certificate_photo_status));
        titleBar.getCenterTextView().setText(getString(R.string.authentication_info_driving_title));
        tvType.setText(getString(R.string.authentication_info_driving_title));
        tvCertificateNumberType.setText(getString(R.string.authentication_info_file_number));
        tvCertificateType.setText(getString(R.string.authentication_info_driving_licence));
        tvCertificateName.setText(info.getName());
        tvCertificateNumber.setText(info.getFileno());
        tvCertificateAudit.setText(getString(R.string.authentication_status_1));
    }
}
