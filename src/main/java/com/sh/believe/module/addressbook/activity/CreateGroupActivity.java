/*
 * Collects a group name, an optional description and an optional picture, then creates the group
 * on the server and opens its chat. A watcher on the name field styles the confirm button and sets
 * whether it can be clicked. createGroup checks the trimmed name again, then sends it with the
 * picture held in base64Url. Tapping the picture opens a take-photo-or-album dialog. The chosen
 * image comes back in onActivityResult, where it is encoded into base64Url, uploaded and shown
 * only after the upload succeeds. When creation succeeds, the returned group is saved locally, its
 * chat is started and this screen closes.
 */
package com.sh.believe.module.addressbook.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.module.chat.bean.GroupCommonModel;
import com.sh.believe.module.discovery.bean.UploadFileBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.view.DialogHelper;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.edt_group_name)
    EditText mEdtGroupName;
    @BindView(R.id.edt_group_description)
    EditText mEdtGroupDescription;
    @BindView(R.id.qv_group_head)
    QMUIRadiusImageView mQvGroupHead;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private String TAG = "CreateGroupActivity.class";
    private DialogHelper mDialogHelper;
    /**
     * Passed to the picker dialog and replaced by the picker's results in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Stays empty until a picture is chosen; createGroup sends whatever it holds, so a group made
     * without a picture sends an empty string.
     */
    private String base64Url = "";

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        mTvTitle.setText(getResources().getString(R.string.str_create_default_group));
        //设置圆形头像
        mQvGroupHead.setCircle(Constant.isCircleHead);
        // Must come after ButterKnife.bind, since setting a click listener makes a view clickable
        // again; this keeps confirm inert until a name is typed.
        mBtnConfirm.setClickable(false);
        mEdtGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The raw text is tested without trimming, so typing only spaces makes confirm
                // clickable; createGroup then trims it to empty and shows the toast.
                if (TextUtils.isEmpty(charSequence)) {
                    mBtnConfirm.setClickable(false);
                    mBtnConfirm.setTextColor(ContextCompat.getColor(CreateGroupActivity.this, android.R.color.black));
                    mBtnConfirm.setBackgroundColor(ContextCompat.getColor(CreateGroupActivity.this, R.color.believe_background_or_split_module));
                } else {
                    mBtnConfirm.setClickable(true);
                    mBtnConfirm.setTextColor(ContextCompat.getColor(CreateGroupActivity.this, android.R.color.white));
                    mBtnConfirm.setBackgroundColor(ContextCompat.getColor(CreateGroupActivity.this, R.color.main_theme_color));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    public void initData() {
        mDialogHelper = new DialogHelper();
    }

    @OnClick({R.id.iv_back, R.id.qv_group_head, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qv_group_head:
                uploadGroupPhoto();
                break;
            case R.id.btn_confirm:
                createGroup();
                break;
        }
    }

    /**
     * 上传建群头像
     */
    private void uploadGroupPhoto() {
        // The picked or taken image is delivered back through onActivityResult with the picture
        // request code.
        mDialogHelper.showCameraDialog(this, getResources().getString(R.string.str_take_photo_or_album), getResources().getString(R.string.str_cancel), selectList, 1, true, 1, 1, 10);
    }

    /**
     * 创建群组
     */
    private void createGroup() {
        String groupName = mEdtGroupName.getText().toString().trim();
        String groupDescription = mEdtGroupDescription.getText().toString().trim();
        // After trimming, "  " becomes empty and the request is never sent.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showShort(getResources().getString(R.string.str_group_name_not_empty));
            return;
        }
        // Both callbacks below close this loading dialog before doing anything else.
        showLoading("");
        ChatRequst.createGroup(this, groupName, groupDescription, base64Url, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                dissmissDialog();
                GroupCommonModel model = (GroupCommonModel) data;
                // A result above zero counts as success; otherwise the server message is shown and
                // the screen stays open.
                if (model.getResult() > 0) {
                    // insertOrReplace overwrites any stored group with the same key, so a repeated
                    // id updates the record instead of failing.
                    DBManager.getInstance(CreateGroupActivity.this).getDaoSession().getGroupInfoDataDao().insertOrReplace(model.getData());
                    String id = model.getData().getId();
                    String groupname = model.getData().getGroupname();
                    //建群成功后进入群聊
                    RongIM.getInstance().startGroupChat(CreateGroupActivity.this, id + "", groupname);
                    finish();
                } else {
                    ToastUtils.showShort(model.getMessage());
                }
            }

            @Override
            public void requestFail(String message) throws Exception {
                dissmissDialog();
                // A failed request is only logged, so the user sees the loading dialog close with
                // no message.
                LogUtils.dTag(TAG, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and any earlier picture and base64Url are kept.
        if (resultCode == RESULT_OK) {
            // 188：图片选择请求码
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used.
                LocalMedia localMedia = selectList.get(0);
                String compressPath = "";
                // Uses the compressed file when the picker compressed it; otherwise it uses the
                // cropped file.
                if (localMedia.isCompressed()) {//压缩
                    compressPath = localMedia.getCompressPath();
                } else {//裁剪
                    compressPath = localMedia.getCutPath();
                }
                // Assigned before the upload, so base64Url keeps this picture for createGroup even
                // when the upload below fails.
                base64Url = PhotoUtils.imageToBase64(compressPath);
                showLoading(getResources().getString(R.string.str_dialog_loading));
                // An effectively final copy that the upload callback can capture, since
                // compressPath is reassigned above.
                String finalComprssPath = compressPath;
                // The image type is read from the same file that was encoded, so the upload's type
                // matches its data.
                BusinessCircleRequest.upLoadFile(this, base64Url, ImageUtils.getImageType(compressPath).getValue(), new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object data) throws Exception {
                        UploadFileBean bean = (UploadFileBean) data;
                        dissmissDialog();
                        // The picture goes to the group with createGroup (base64Url); my own
                        // business-circle background stays as it is.
                        if (bean.getResult() > 0) {
                            // The local file is shown only after the upload succeeds.
                            Glide.with(CreateGroupActivity.this).load(finalComprssPath).into(mQvGroupHead);
                        } else {
                            // On a rejected upload the server message is shown and the header
                            // keeps its previous image.
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void requestFail(String message) throws Exception {
                        // A network failure is only logged; the header image is left unchanged.
                        dissmissDialog();
                        LogUtils.eTag(TAG, message);
                    }
                });
            }
        }
    }
}
