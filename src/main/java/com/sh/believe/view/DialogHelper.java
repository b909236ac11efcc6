/*
 * Builds and shows the app's dialogs and pop-ups: the photo-picker entry sheet, message and tip
 * dialogs, a two-choice bottom sheet, a reward-amount chooser, the user-agreement prompt, a
 * generic two-button dialog, the payment pop-up, an emoticon preview and an emoticon-removal
 * confirm. Each method inflates or builds its own dialog, shows it, and hands the user's choice
 * back through the listener it was given, or acts directly by starting activities, writing
 * preferences, deleting files and posting EventBus events. The class holds no fields, so calls
 * share no state and need no order. Only showTipDialog is static, and it returns its dialog so the
 * caller can close it later.
 */
package com.sh.believe.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.entity.RewardMoney;
import com.sh.believe.listener.AmountListener;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.listener.SingEmoticonsListener;
import com.sh.believe.module.addressbook.bean.EmoticonsBeanChangeEvent;
import com.sh.believe.module.chat.adapter.EmoticonsAdapter;
import com.sh.believe.module.chat.adapter.SingleEmoticonsAdapter;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsDownloadFinishEvent;
import com.sh.believe.module.discovery.adapter.FriendLookPriceAdapter;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideEngine;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//弹窗内部封装
public class DialogHelper {
    // 弹出拍照对话框
    public void showCameraDialog(Context context, String takePhoto, String recordVideo, List<LocalMedia> localMediaList, final int maxImageNumber, final boolean isCropped, final int widthXAxes, final int widthYAxes, final int cutOutQuality) {
        // The sheet is built on the foreground activity, not on the passed context; with no
        // activity on top the method returns and nothing is shown. The gallery below still casts
        // the passed context to Activity, so callers must pass an Activity or the photo click
        // throws ClassCastException.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        //使用样式创建dialog
        final Dialog dialog = new Dialog(topActivity, R.style.photo_select_dialog);
        //获取Activity，作为inflater服务的上下文环境
        View view = LayoutInflater.from(topActivity).inflate(R.layout.dialog_photo_video_select, null);
        //拿到dialog中的布局控件
        TextView photoBtn = view.findViewById(R.id.tv_dialog_photo_video_select_take_photo);
        // Same layout as showBottomDialog: the first two rows carry the caller's labels and the
        // third row is hidden.
        TextView videoBtn = view.findViewById(R.id.tv_dialog_photo_video_select_record);
        TextView videoPreviewBtn = view.findViewById(R.id.tv_dialog_photo_video_select_view_video);
        photoBtn.setText(takePhoto);
        videoBtn.setText(recordVideo);
        //隐藏查看视频
        videoPreviewBtn.setVisibility(View.GONE);
        //把布局文件设置给dialog
        dialog.setContentView(view);
        //拿到这个窗体，在底部显示，弹出
        Window window = dialog.getWindow();
        // Bottom gravity plus MATCH_PARENT width gives a full-width sheet; with bottom gravity, y
        // = 20 lifts the window 20 pixels above the screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        //拿到布局参数
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.y = 20;
        //设置这些布局参数生效
        window.setAttributes(windowLayoutParams);
        // Showing before the listeners are attached is harmless, because they only fire on later
        // user clicks.
        dialog.show();
        //设置监听
        photoBtn.setOnClickListener(view1 -> {
            dialog.dismiss();
            // The sheet is closed, then the picker opens on the caller's activity, and its result
            // arrives in that activity's onActivityResult under PictureConfig.CHOOSE_REQUEST.
            // localMediaList is passed as the current selection so earlier picks show as checked.
            // The crop ratio is widthXAxes:widthYAxes, so 1 and 1 give a square crop when
            // isCropped is true.
            PictureSelector.create((Activity) context)
                    .openGallery(PictureMimeType.ofImage())//全部是PictureMimeType.ofAll()，视频是PictureMimeType.ofVideo()，图片是PictureMimeType.ofImage()，音频PictureMimeType.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                    .theme(R.style.picture_WeChat_style)//主题样式设置
                    .isWeChatStyle(true)// 微信风格
                    .maxSelectNum(maxImageNumber)// 最大图片选择数量,int类型
                    .minSelectNum(1)// 最小选择数量,int类型
                    .imageSpanCount(4)// 每行显示个数,int类型
                    .selectionMode(PictureConfig.SINGLE)//单选或多选，PictureConfig.SINGLE单选，PictureConfig.MULTIPLE多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(isCropped)// 是否裁剪
                    .withAspectRatio(widthXAxes, widthYAxes)// 裁剪比例
                    .compress(true)// 是否压缩,压缩后的图片，在 result 内
                    .cutOutQuality(cutOutQuality)// 裁剪输出质量
                    .synOrAsy(true)//同步或者异步，true同步
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif,true显示，false不显示
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形头像,false不是
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(localMediaList)// 已经选择好的图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        });

        // The second row only closes the sheet and starts nothing.
        videoBtn.setOnClickListener(view1 -> dialog.dismiss());
    }
    /**
     * @param context
     * @param title                 标题
     * @param msg                   消息
     * @param confirm               确定按钮
     * @param cancel                取消按钮
     * @param confirmButtonListener 确定按钮点击事件
     * @param cancelButtonListener  取消按钮点击事件
     */
    public void showMessageDialog(Context context, CharSequence title, CharSequence msg, CharSequence confirm, CharSequence cancel
            , QMUIDialogAction.ActionListener confirmButtonListener, QMUIDialogAction.ActionListener cancelButtonListener) {
        // title is converted with toString, so a null title throws here. The confirm action is
        // added before the cancel action. As showRemoveEmoDialog shows, an action listener closes
        // the dialog itself by calling dismiss on the dialog it receives.
        new QMUIDialog.MessageDialogBuilder(context)//构造一个 Builder 对象，可传入 Activity、Context 或 ContextWrapper
                .setTitle(title.toString())//设置标题
                .setMessage(msg)//设置信息
                .addAction(confirm, confirmButtonListener)//添加按钮
                .addAction(cancel, cancelButtonListener)
                .show();// 创建并显示 dialog
    }

    /**
     * 提示对话框，加载中对话框
     *
     * @param context
     * @param type    {@link QMUITipDialog}
     * @return the dialog shown, for the caller to dismiss
     */
    public static QMUITipDialog showTipDialog(Context context, int type) {
        // The type is a QMUITipDialog.Builder icon constant such as the loading or success icon.
        // The dialog is shown at once and returned, and the caller owns it and must dismiss it.
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(type)//WHITE loading,SUCCESS对号,FAIL错号,INFO信息,NOTHING无
                .create();
        tipDialog.show();
        return tipDialog;
    }

    /**
     * Same bottom sheet as showCameraDialog, but built on the given context, with both rows
     * reporting to dialogListener: the first row calls positiveListener and the second calls
     * negativeListener.
     */
    public void showBottomDialog(Context context, String label1, String label2, DialogListener dialogListener) {
        //使用样式创建dialog
        final Dialog dialog = new Dialog(context, R.style.photo_select_dialog);
        //获取Activity，作为inflater服务的上下文环境
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_video_select, null);
        //拿到dialog中的布局控件
        TextView photoBtn = view.findViewById(R.id.tv_dialog_photo_video_select_take_photo);
        TextView videoBtn = view.findViewById(R.id.tv_dialog_photo_video_select_record);
        TextView videoPreviewBtn = view.findViewById(R.id.tv_dialog_photo_video_select_view_video);
        photoBtn.setText(label1);
        videoBtn.setText(label2);
        //隐藏查看视频
        videoPreviewBtn.setVisibility(View.GONE);
        //设置监听
        photoBtn.setOnClickListener(view1 -> {
            dialog.dismiss();
            // The sheet is dismissed before the callback runs, so the callback already sees it
            // gone and can open something else.
            dialogListener.positiveListener();
        });

        videoBtn.setOnClickListener(view1 -> {
            dialog.dismiss();
            dialogListener.negativeListener();
        });
        //把布局文件设置给dialog
        dialog.setContentView(view);
        //拿到这个窗体，在底部显示，弹出
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //拿到布局参数
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.y = 20;
        //设置这些布局参数生效
        window.setAttributes(windowLayoutParams);
        dialog.show();
    }

    /**
     * A fixed dialog that the back key and outside taps cannot close; only the close icon or a
     * valid confirm dismisses it. isRed picks the preset list, the input length limit, the hint
     * and whether the 200 cap applies.
     */
    public void showRewardDialog(Context context, boolean isRed, String title, AmountListener amountListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend_look_price, null, false);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);//dialog初始化完成
        dialog.show();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView imgClose = view.findViewById(R.id.iv_close);
        imgClose.setOnClickListener(view1 -> {
            KeyboardUtils.hideSoftInput(view);
            dialog.dismiss();
        });
        EditText mEdtCustomPrice = view.findViewById(R.id.edt_custom_amount);
        RecyclerView mRyPrice = view.findViewById(R.id.ry_price);
        QMUIRoundButton mQbConfirm = view.findViewById(R.id.qb_confirm);

        //每行3列
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mRyPrice.setLayoutManager(layoutManager);
        List<RewardMoney> mList = new ArrayList<>();
        // Red mode has three presets: i = 0 gives 0*5+1 = 1, i = 1 gives 5, i = 2 gives 10. The
        // custom field takes at most two characters, so at most 99, and the first preset starts
        // selected.
        if (isRed) {
            mEdtCustomPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            mEdtCustomPrice.setHint(context.getResources().getString(R.string.str_please_other_amount));
            for (int i = 0; i < 3; i++) {
                RewardMoney rewardMoney = new RewardMoney();
                if (i == 0) {
                    rewardMoney.setV(i * 5 + 1);
                    rewardMoney.setSelect(true);
                } else {
                    rewardMoney.setV(i * 5);
                    rewardMoney.setSelect(false);
                }
                mList.add(rewardMoney);
            }
        } else {
            mEdtCustomPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            mEdtCustomPrice.setHint(context.getResources().getString(R.string.str_custom_friend_look_price));
            // Other mode has six presets: i below 3 gives i*2+1, i.e. 1, 3, 5, and i from 3 on
            // gives i*2, i.e. 6, 8, 10. The custom field takes up to three characters and is
            // checked against 200 on confirm.
            for (int i = 0; i < 6; i++) {
                RewardMoney rewardMoney = new RewardMoney();
                if (i == 0) {
                    rewardMoney.setSelect(true);
                } else {
                    rewardMoney.setSelect(false);
                }
                if (i < 3) {
                    rewardMoney.setV(i * 2 + 1);
                } else {
                    rewardMoney.setV(i * 2);
                }
                mList.add(rewardMoney);
            }
        }

        FriendLookPriceAdapter mAdapter = new FriendLookPriceAdapter(R.layout.item_recharge_num, mList);
        mRyPrice.setAdapter(mAdapter);

        // Typing a custom amount clears every preset selection, so confirm then uses the typed
        // value alone.
        mEdtCustomPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check matters because the item-click handler clears focus before it
                // empties the field; without this check, that emptying would wipe the preset the
                // user just chose.
                if (mEdtCustomPrice.hasFocus()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入内容不得以0开始
                String edt = s.toString();
                // Removes one leading zero when the text is longer than one character: "05"
                // becomes "5". The replace fires this watcher again, so "005" goes to "05" and
                // then to "5". A lone "0" stays and is rejected on confirm.
                if (s.toString().length() > 1 && edt.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });
        // Tapping the field gives it focus, so the hasFocus check in onTextChanged passes while
        // the user types.
        mEdtCustomPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdtCustomPrice.requestFocus();
            }
        });
        // Clearing focus first stops the setText("") below from deselecting presets through the
        // watcher. The preset value is reported at once with false, meaning chosen but not
        // confirmed, and then only the tapped item is marked selected.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mEdtCustomPrice.clearFocus();
            KeyboardUtils.hideSoftInput(view);
            String amount;
            amount = mList.get(position).getV() + "";
            mEdtCustomPrice.setText("");
            amountListener.getAmount(amount, false);
            for (int i = 0; i < mList.size(); i++) {
                if (i == position) {
                    mList.get(i).setSelect(true);
                } else {
                    mList.get(i).setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        // amount starts at "1" and is replaced by the value of the selected preset; isCan records
        // whether any preset is selected at all.
        mQbConfirm.setOnClickListener(view1 -> {
            String customPrice = mEdtCustomPrice.getText().toString();
            String amount = "1";
            boolean isCan = false;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    amount = mList.get(i).getV() + "";
                    isCan = true;
                }
            }
            // Rejects the confirm when the field is empty and no preset is selected, or when the
            // typed text parses to 0. Example: an empty field with preset 5 selected passes and
            // sends "5".
            if ((TextUtils.isEmpty(customPrice) && !isCan || (!TextUtils.isEmpty(customPrice) && Integer.parseInt(customPrice) == 0))) {
                ToastUtils.showShort(context.getResources().getString(R.string.str_friend_look_price_not_empty));
                return;
            }
            // Only the non-red mode caps custom input: "250" is rejected, "200" passes. Red mode
            // is bounded only by its two-character limit.
            if (!isRed) {
                if (!TextUtils.isEmpty(customPrice) && Integer.parseInt(customPrice) > 200) {
                    ToastUtils.showShort(context.getResources().getString(R.string.str_friend_look_price_maximum));
                    return;
                }
            }
            // A typed amount overrides any preset; the final amount is reported with true and then
            // the dialog closes.
            if (!TextUtils.isEmpty(customPrice)) amount = customPrice;
            KeyboardUtils.hideSoftInput(view);
            amountListener.getAmount(amount, true);
            dialog.dismiss();
        });
    }

    /***
     * 显示注册时的协议，点击书名号内的协议名跳转到web
     * @param activity
     * @param url
     * @param isUpdate true 说明是协议更新，false默认注册的时候
     */
    public void showRegisterProtocol(Activity activity, String url, boolean isUpdate) {
        // A fixed, centered agreement dialog that the back key and outside taps cannot close.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reigster_protocol, null, false);
        final Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);//dialog初始化完成
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width is three quarters of the screen: a 1080-pixel-wide screen gives 1080*3/4 = 810
        // pixels.
        int screenWidth = ScreenUtils.getScreenWidth();
        layoutParams.width = screenWidth * 3 / 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView tvContentOne = view.findViewById(R.id.tv_content_one);
        TextView tvContentTwo = view.findViewById(R.id.tv_content_two);
        TextView tvDisagree = view.findViewById(R.id.tv_disagree);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        String contentOne;
        String contentTwo;
        // isUpdate picks the text pair and the disagree label; the agree label is the same string
        // in both modes.
        if (isUpdate) {//说明是协议更新
            contentOne = activity.getResources().getString(R.string.str_register_protocol_update_one);
            contentTwo = activity.getResources().getString(R.string.str_register_protocol_update_two);
            tvDisagree.setText(activity.getResources().getString(R.string.protocol_disargee_exit_app));
            tvAgree.setText(activity.getResources().getString(R.string.str_item_friend_or_group_confirm_message_agree));
        } else {
            contentOne = activity.getResources().getString(R.string.str_register_protocol_one);
            contentTwo = activity.getResources().getString(R.string.str_register_protocol_two);
            tvDisagree.setText(activity.getResources().getString(R.string.str_disargee));
            tvAgree.setText(activity.getResources().getString(R.string.str_item_friend_or_group_confirm_message_agree));
        }
        tvContentOne.setText(contentOne);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(contentTwo);
        //设置部分文字点击事件，普通协议文件和隐私协议文件都是使用这里
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.actionStart(activity, url);
            }
        };
        // The span runs from the first 《 up to and including the first 》 after it, because the end
        // index is exclusive and gets +1, so contentTwo must contain both marks in that order.
        // Only that first bracketed name becomes a link.
        style.setSpan(clickableSpan, contentTwo.indexOf("《"), contentTwo.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2ea2fa")), contentTwo.indexOf("《"), contentTwo.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvContentTwo.setMovementMethod(LinkMovementMethod.getInstance());
        tvContentTwo.setText(style);
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In update mode, declining sends the task to the background and leaves the dialog
                // in place; moveTaskToBack(false) only does this when the activity is the root of
                // its task.
                if (isUpdate) {
                    activity.moveTaskToBack(false);
                } else {
                    // At registration, declining closes the dialog, asks for storage permissions
                    // and logs out only if they are granted. The cast requires the activity to be
                    // an AppCompatActivity.
                    dialog.dismiss();
                    //存储及读写权限
                    RxPermissions rxPermissions = new RxPermissions((AppCompatActivity) activity);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    UserInfoUtils.exitLogin(activity);
                                }
                            }, throwable -> {
                                // A failed permission request is only logged, so the user stays on
                                // the current screen.
                                LogUtils.eTag("MainActivity", throwable.getMessage());
                            });
                }
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUpdate) {
                    // Accepting an update stores false under the agreement-update key in
                    // believe_general_info.
                    dialog.dismiss();
                    SPUtils.getInstance("believe_general_info").put("sp_is_show_agreement_update_dialog", false);
                    // On first open this only records that the app has been opened and leaves the
                    // user on the current screen. Otherwise it opens MainActivity for a logged-in
                    // user or LoginorRegisterActivity for a guest, and finishes the current
                    // activity.
                    if (UserInfoUtils.isFirstOpen()) {
                        //首次打开，记录已打开过APP
                        SPUtils.getInstance("believe_other_info").put("whether_first_open", false);
                    } else {
                        if (UserInfoUtils.isLogin()) {
                            Intent mainIntent = new Intent(activity, MainActivity.class);
                            activity.startActivity(mainIntent);
                            activity.finish();
                        } else {
                            //没有登陆跳到登录注册页面
                            Intent intent = new Intent(activity, LoginorRegisterActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                } else {
                    //请求服务端记录已同意协议
                    UserRequest.setAgreeAgreement(activity, new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object o) throws Exception {
                            dialog.dismiss();
                        }

                        @Override
                        public void requestFail(String o) throws Exception {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the agreement dialog, this one is not made non-cancelable, so the back key can close
     * it without calling either listener method. The close icon also dismisses without a callback.
     */
    public void showCommonDialog(Activity activity, String title, String content, String leftButton, String rightButton, DialogListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_more_than_thousand, null, false);
        final Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        int screenWidth = ScreenUtils.getScreenWidth();
        layoutParams.width = screenWidth * 3 / 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();

        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView imgClose = view.findViewById(R.id.iv_close);
        TextView tvContent = view.findViewById(R.id.tv_content);
        QMUIRoundButton confirmSend = view.findViewById(R.id.qb_confirm_send);
        QMUIRoundButton sendTip = view.findViewById(R.id.qb_send_not_tip);
        tvTitle.setText(title);
        tvContent.setText(content);
        confirmSend.setText(leftButton);
        sendTip.setText(rightButton);
        imgClose.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        // The left button reports positiveListener and the right button reports negativeListener;
        // each dismisses the dialog first.
        confirmSend.setOnClickListener(view1 -> {
            dialog.dismiss();
            listener.positiveListener();
        });
        sendTip.setOnClickListener(view1 -> {
            dialog.dismiss();
            listener.negativeListener();
        });
    }

    /**
     * 显示支付pop
     *
     * @param activity
     * @param rootView
     * @param amount
     * @param currency    余额
     * @param payListener
     */
    public void showPayPop(Context activity, View rootView, String amount, String currency, BasePayPop.PayEnterPassWordListener payListener) {

        // The shown amount gets a "V" suffix, e.g. "12" displays as "12V", the pay type is fixed
        // to "SV", and currency fills the balance line.
        SimplePayPopWindow simplePayPopWindow = new SimplePayPopWindow(activity);
        simplePayPopWindow.setTvPayValue(amount + "V");
        simplePayPopWindow.setTvPayType("SV");
        simplePayPopWindow.setTvBalance(currency);

        // The wrapper forwards cancel and the finished password to the caller's listener
        // unchanged.
        simplePayPopWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
            @Override
            public void onCancel() {
                payListener.onCancel();
            }

            @Override
            public void onInputFinished(String psd) {
                payListener.onInputFinished(psd);
            }
        });
        // rootView only anchors the pop-up to its window; the pop-up sits at the window's bottom
        // with no offset.
        simplePayPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示表情的预览界面
     *
     * @param context
     * @param emoticonsBean
     * @param singEmoticonsListener            点击按钮回调：已下载则移除，需付费则购买，免费直接下载
     */
    public void showEmoticonsSingleDialog(Context context, EmoticonsBean emoticonsBean, SingEmoticonsListener singEmoticonsListener) {
        // Same fixed, centered setup as the agreement dialog, but four fifths of the screen wide:
        // 1080 pixels gives 864.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_emoji_single_preview, null, false);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);//dialog初始化完成
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        int screenWidth = ScreenUtils.getScreenWidth();
        layoutParams.width = screenWidth * 4 / 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
        ImageView imgClose = view.findViewById(R.id.iv_close);
        ImageView imgEmoticons = view.findViewById(R.id.iv_emoticons);
        TextView tvEmoticonName = view.findViewById(R.id.tv_emoticon_name);
        TextView tvEmoticonSize = view.findViewById(R.id.tv_emoticon_size);
        TextView tvSendPrice = view.findViewById(R.id.tv_send_price);
        TextView tvDownLoad = view.findViewById(R.id.tv_download);

        // Whether a file exists at this per-id path decides the button's mode.
        String path = UserInfoUtils.getMyCollectEmoticonsFilePath(context, String.valueOf(emoticonsBean.getId()));
        //获取表情付费单位
        String singleEmoticonpayunit = AppConfig.getConfigEmoticonpayunit();
        // The price line formats the unit from AppConfig into the emoticons_send_price string.
        tvSendPrice.setText(String.format(context.getResources().getString(R.string.emoticons_send_price), singleEmoticonpayunit));

        //tvDownLoad文字是下载或移除，判据是否已在磁盘中和是否需要付费
        int isDownload = emoticonsBean.getIsdownload();
        // The price text must parse as a number, or parseDouble throws before the dialog is filled
        // in.
        double price = Double.parseDouble(emoticonsBean.getPrice());
        boolean isRemove = FileUtils.isFileExists(path);
        // There are three button modes: a file on disk gives Remove in gray. With no file, a price
        // is shown when getIsdownload() is 0 and the price is not 0, and Download is shown
        // otherwise. Example: not downloaded and price "2" shows "2V".
        if (isRemove) {//已存在，显示移除
            tvDownLoad.setText(context.getResources().getString(R.string.str_remove_emoticon));
            tvDownLoad.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_gray_bold_radius2));
            tvDownLoad.setTextColor(Color.parseColor("#999999"));
        } else {
            tvDownLoad.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_radius2));
            if (isDownload == 0 && price != 0) {//显示价格
                tvDownLoad.setText(DoubleUtil.subZeroAndDot(emoticonsBean.getPrice()) + "V");
            } else {//显示下载
                tvDownLoad.setText(context.getResources().getString(R.string.str_download));
            }
        }

        // isRemove, isDownload and price are read when the dialog opens, so the click acts on that
        // state even if the file changes meanwhile. The dialog closes, then exactly one of remove,
        // buy or download is called.
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (isRemove) {
                    singEmoticonsListener.removeSingleEmo();
                } else {
                    if (isDownload == 0 && price != 0) {//需要付费下载的
                        singEmoticonsListener.buySingleEmo();
                    } else {//直接去下载
                        singEmoticonsListener.downSingleEmo();
                    }
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The preview image loads from the bean's URL with the shared option set from GlideUtils.
        Glide.with(context)
                .load(emoticonsBean.getUrl())
                .apply(GlideUtils.getOtherOption())
                .into(imgEmoticons);
        tvEmoticonName.setText(emoticonsBean.getName());
        // filesize is a byte count in text and must parse as a long. Dividing by 1048576
        // (1024*1024) gives megabytes, with 2 passed as the scale: 3145728 bytes shows as 3.0.
        double size = DoubleUtil.div(Long.parseLong(emoticonsBean.getFilesize()), 1048576.0, 2);
        tvEmoticonSize.setText(String.format(context.getResources().getString(R.string.str_emoticons_size), String.valueOf(size)));
    }

    /**
     * 移除已下载的表情
     * @param activity
     * @param singleEmoticonsAdapter
     * @param emoticonsAdapter
     * @param emoticonsPath
     * @param isSingle true是单张,false是文件夹
     * @param position 需要刷新的条目位置
     * @param emoticonsBean 被移除的表情包或单个表情
     */
    public void showRemoveEmoDialog(Context activity, SingleEmoticonsAdapter singleEmoticonsAdapter, EmoticonsAdapter emoticonsAdapter, String emoticonsPath, boolean isSingle, int position, EmoticonsBean emoticonsBean) {
        // Cancel is added first and confirm second; cancel only closes. On confirm the path is
        // deleted, and only a successful delete refreshes the adapter row at position and posts
        // the events. A failed delete shows a toast and posts nothing.
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(activity.getResources().getString(R.string.str_remove_emoticons))
                .setMessage(activity.getResources().getString(R.string.str_whether_remove_emoticons))
                .addAction(activity.getResources().getString(R.string.str_cancel), (dialog, index) -> {
                    //取消
                    dialog.dismiss();
                }).addAction(activity.getResources().getString(R.string.str_confirm), (dialog, index) -> {
            //确定
            dialog.dismiss();
            EmoticonsDownloadFinishEvent emoticonsDownloadFinishEvent = new EmoticonsDownloadFinishEvent();
            emoticonsDownloadFinishEvent.setEmoticonsPath(emoticonsPath);
            int id = emoticonsBean.getId();
            // A single emoticon refreshes singleEmoticonsAdapter and sends
            // EmoticonsBeanChangeEvent with true and a finish event marked single; either adapter
            // may be null, in which case no row is refreshed.
            if (isSingle) {//单张图片
                if (FileUtils.delete(emoticonsPath)) {
                    if (singleEmoticonsAdapter != null) {
                        singleEmoticonsAdapter.notifyItemChanged(position);
                    }
                    emoticonsDownloadFinishEvent.setEmoSingle(true);
                    EventBus.getDefault().post(new EmoticonsBeanChangeEvent(id, true));
                    EventBus.getDefault().post(emoticonsDownloadFinishEvent);
                } else {
                    ToastUtils.showShort(activity.getResources().getString(R.string.str_remove_fail));
                }
            } else {//整个文件夹
                // A whole folder refreshes emoticonsAdapter and sends EmoticonsBeanChangeEvent
                // with false and a finish event marked not single and removed; both events carry
                // the deleted path and the bean's id.
                if (FileUtils.delete(emoticonsPath)) {
                    if (emoticonsAdapter != null) {
                        emoticonsAdapter.notifyItemChanged(position);
                    }
                    emoticonsDownloadFinishEvent.setEmoSingle(false);
                    emoticonsDownloadFinishEvent.setRemove(true);
                    EventBus.getDefault().post(new EmoticonsBeanChangeEvent(id, false));
                    EventBus.getDefault().post(emoticonsDownloadFinishEvent);
                } else {
                    ToastUtils.showShort(activity.getResources().getString(R.string.str_remove_fail));
                }
            }

        }).show();
    }

}
