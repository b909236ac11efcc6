/*
 * Shows the signed-in user's own profile (avatar, nickname, node code, masked phone and a binding
 * status) and lets the user change it. Cached values from the believe_user_info preferences fill
 * the screen in initData. The binding status is fetched from the server on the first resume and
 * again after returning from the binding web page. Changing the avatar runs this chain: picker
 * result, base64 upload, profile edit with the returned URL, then cache update, image reload and
 * an EventBus notice. A nickname change comes back from SettingRemarkActivity and is cached and
 * broadcast the same way.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.bean.OpenUserInfo;
import com.sh.believe.module.chat.activity.SettingRemarkActivity;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.UploadFileBean;
import com.sh.believe.module.me.bean.UserInfoEvent;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.HideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.UrlUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的个人信息界面
 */

public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.qv_head)
    QMUIRadiusImageView mQvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_node_code)
    TextView mTvNodeCode;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_nickname)
    RelativeLayout mRlNickname;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ue)
    TextView mTvUe;
    private RxPermissions mRxPermissions;
    private DialogHelper mDialogHelper;
    /**
     * Holds the last picker result and is handed to the camera dialog as the current selection;
     * onActivityResult replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String TAG = "PersonalInformationActivity.class";
    /**
     * Request code for the nickname screen; it shares onActivityResult's switch with
     * PictureConfig.CHOOSE_REQUEST, so the two must differ.
     */
    private static final int INTENT_SETTING_REMARK = 102;
    /**
     * Set to true once the server returns binding data.
     */
    private boolean mBindUe;
    /**
     * Starts true so the first onResume fetches the binding info. It is cleared after each fetch
     * and raised again when the binding page is opened.
     */
    private boolean needGetBindUEInfo = true;
    /**
     * Read from the cached preferences in initData and sent with the binding query.
     */
    private String nodeCode;
    /**
     * Decoded from base64 app config in initData; an empty value turns the binding-label tap into
     * a no-op.
     */
    private String bindUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personalinformation;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        mQvHead.setCircle(Constant.isCircleHead);
        mTvTitle.setText(getResources().getString(R.string.str_personal_information));

    }

    @Override
    public void initData() {
        mRxPermissions = new RxPermissions(this);
        mDialogHelper = new DialogHelper();
        // Falls back to an empty string when no picture has been cached.
        String headUrl = SPUtils.getInstance("believe_user_info").getString("profile_picture", "");
        String nodeName = UserInfoUtils.getMyselfNickName();
        Glide.with(this).load(headUrl).apply(GlideUtils.getOptions()).into(mQvHead);
        mTvNickname.setText(nodeName);
        mTvNodeCode.setText(UserInfoUtils.getMyselfNodecode());
        nodeCode = SPUtils.getInstance("believe_user_info").getString("node_code");
        // The configured value is stored base64-encoded, so it is decoded to text here; the
        // dynamic-URL form is logged.
        bindUrl = new String(EncodeUtils.base64Decode(AppConfig.getConfigBindueurl()));
        LogUtils.eTag("url", UrlUtils.getDynamicUrl(bindUrl));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching only when the flag is set keeps ordinary resumes, such as returning from the
        // phone screen, from re-querying. The flag is cleared right after the request is sent, not
        // when the reply arrives.
        if (needGetBindUEInfo) {
            getYGPCNUEUserInfo(nodeCode, 0);
            needGetBindUEInfo = false;
        }
        // Read on every resume so a number changed on the contact screen shows up on return;
        // HideUtils masks it before display.
        String phone = SPUtils.getInstance("believe_user_info").getString("mobile_no", "");
        mTvPhone.setText(HideUtils.hidePhoneNum(phone));
    }

    @OnClick({R.id.iv_back, R.id.rl_head, R.id.rl_nickname, R.id.rl_phone, R.id.tv_ue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //  更换头像
            case R.id.rl_head:
                settingHead();
                break;
            case R.id.rl_nickname:
                Intent intent = new Intent(this, SettingRemarkActivity.class);
                // The type extra tells SettingRemarkActivity which screen started it; the result
                // comes back under INTENT_SETTING_REMARK.
                intent.putExtra("type", "intent_personal_information_activity");
                startActivityForResult(intent, INTENT_SETTING_REMARK);
                break;
            case R.id.rl_phone:
                startActivity(new Intent(this, ContactInformationActivity.class));
                break;
            case R.id.tv_ue:
                // Raised before leaving so the binding state is re-queried when this screen
                // resumes after the web page.
                needGetBindUEInfo = true;
                toWebActivity();
                break;
            default:
                break;
        }


    }

    private void toWebActivity() {
        // With no configured URL the tap does nothing; otherwise the URL is passed through
        // UrlUtils.getDynamicUrl each time it is opened.
        if (!ObjectUtils.isEmpty(bindUrl)) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("intent_to_web_activity_url", UrlUtils.getDynamicUrl(bindUrl));
            startActivity(intent);
        }
    }

    /***
     * 更换头像退出相册或者拍照
     */
    private void settingHead() {
        //拍照 或从相册选取
        mDialogHelper.showCameraDialog(this, getResources().getString(R.string.str_take_photo_or_album),
                getResources().getString(R.string.str_cancel), selectList, 1, true,
                1, 1, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  返回成功时处理
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results reach this switch, so cancelling the picker or the nickname
            // screen changes nothing.
            switch (requestCode) {
                // 选择图片返回
                case PictureConfig.CHOOSE_REQUEST:
                    //  获取多张
                    selectList = PictureSelector.obtainMultipleResult(data);
                    //  取第一张选择的图片
                    LocalMedia localMedia = selectList.get(0);
                    //  拿到上传图片
                    String headUrl = "";
                    // Uses the compressed file when the picker compressed the image, otherwise the
                    // cropped file; only the first selected item is used.
                    if (localMedia.isCompressed()) {
                        //  图片进行过电子压缩
                        headUrl = localMedia.getCompressPath();
                    } else {
                        // 图片没有进行过电子压缩
                        headUrl = localMedia.getCutPath();
                    }
                    //显示加载框
                    showLoading(getResources().getString(R.string.str_dialog_loading));
                    /**请求上传图片接口**/
                    BusinessCircleRequest.upLoadFile(this,
                            PhotoUtils.imageToBase64(headUrl), ImageUtils.getImageType(headUrl).getValue(),
                            new HttpRequestCallback() {
                                // A result above zero means the file was stored, and its full URL
                                // is then written into the profile with a second request. A result
                                // of zero or below ends here with the server message shown and the
                                // dialog dismissed.
                                @Override
                                public void requestSuccess(Object response) throws Exception {
                                    UploadFileBean uploadFileBean = (UploadFileBean) response;
                                    if (uploadFileBean.getResult() > 0) {
                                        String fullurl = uploadFileBean.getData().getFullurl();
                                        /**请求的编辑用户资料接口**/
                                        UserRequest.editUserinfo(PersonalInformationActivity.this, 3, fullurl,
                                                "", new HttpRequestCallback() {
                                                    @Override
                                                    public void requestSuccess(Object response) throws Exception {
                                                        dissmissDialog();
                                                        FailorSuccessModel model = (FailorSuccessModel) response;
                                                        // Only a successful edit updates the cached picture,
                                                        // reloads the avatar and posts a change_photo event
                                                        // carrying the new URL; the server message is shown
                                                        // either way.
                                                        if (model.getResult() > 0) {
                                                            SPUtils.getInstance("believe_user_info").put("profile_picture", fullurl);
                                                            Glide.with(PersonalInformationActivity.this).load(fullurl).apply(GlideUtils.getOptions()).into(mQvHead);
                                                            //通知其它页面头像已更改
                                                            UserInfoEvent userInfoEvent = new UserInfoEvent();
                                                            userInfoEvent.setType("change_photo");
                                                            userInfoEvent.setInfo(fullurl);
                                                            EventBus.getDefault().post(userInfoEvent);
                                                        }
                                                        ToastUtils.showShort(model.getMessage());
                                                    }

                                                    @Override
                                                    public void requestFail(String error) throws Exception {
                                                        // A failed edit dismisses the dialog and only logs,
                                                        // leaving the cached picture and the shown avatar
                                                        // unchanged.
                                                        dissmissDialog();
                                                        LogUtils.eTag(TAG, error);
                                                    }
                                                });
                                    } else {
                                        dissmissDialog();
                                        //  上传失败
                                        ToastUtils.showShort(uploadFileBean.getMessage());
                                    }
                                }

                                @Override
                                public void requestFail(String error) throws Exception {
                                    dissmissDialog();
                                    LogUtils.eTag(TAG, error);
                                }
                            });
                    break;
                case INTENT_SETTING_REMARK:
                    // Both extras are cached as returned. A change_nodename event then carries the
                    // new nickname to other screens before the label here is updated.
                    String nickName = data.getStringExtra("nickName");
                    String Signature = data.getStringExtra("signature");
                    SPUtils.getInstance("believe_user_info").put("nick_name", nickName);
                    SPUtils.getInstance("believe_user_info").put("user_signature", Signature);
                    UserInfoEvent userInfoEvent = new UserInfoEvent();
                    userInfoEvent.setType("change_nodename");
                    userInfoEvent.setInfo(nickName);
                    EventBus.getDefault().post(userInfoEvent);
                    mTvNickname.setText(nickName);
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取社区成员信息
     *
     * @param nodeCode
     */
    private void getYGPCNUEUserInfo(String nodeCode, final int pageNo) {
        // The loading dialog opened here is dismissed in both callbacks; pageNo is passed through
        // to the request unchanged, and onResume always sends 0.
        showLoading("");
        UserRequest.getOpenUserInfo(this, nodeCode, pageNo, new HttpRequestCallback() {

            @Override
            public void requestSuccess(Object response) throws Exception {
                dissmissDialog();
                OpenUserInfo openUserInfo = (OpenUserInfo) response;
                // A result of -5 shows the bind prompt. Any other result shows the returned node
                // code when data is present, and leaves the label as it was when data is empty.
                if (openUserInfo.getResult() == -5) {  //未绑定
                    mTvUe.setText(getString(R.string.str_go_bind));
                } else {
                    if (!ObjectUtils.isEmpty(openUserInfo.getData())) {
                        mBindUe = true;
                        mTvUe.setText(openUserInfo.getData().getNodecode());
                    }
                }
            }

            @Override
            public void requestFail(String error) throws Exception {
                dissmissDialog();
            }
        });
    }
}
