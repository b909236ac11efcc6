/*
 * Lets the user create, edit or delete a shipping address. The province, city and district come
 * from a three-level picker filled from a bundled JSON file. When launched with an AddressInfo and
 * no request code of 3000, initView fills the form and the saved region ids, and save edits that
 * address. Otherwise save creates a new one. Text watchers copy the three text fields into the
 * m-prefixed strings, and the switch sets mIsDefault. The picker callback sets the region ids.
 * commitSave checks these fields, then sends a create or edit request through mNetModel.
 */
package com.sh.believe.module.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.entity.AddressInfo;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.picker.CityBean;
import com.sh.believe.picker.DistrictBean;
import com.sh.believe.picker.GetJsonDataUtil;
import com.sh.believe.picker.ProvinceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AddAddressActivity extends BaseActivity {
    /**
     * Intent extra key for the request code. actionStartResult sets it, and initView reads it into
     * code.
     */
    public static final String REQUEST_CODE = "request_code";

    /**
     * Bundle key under which actionStart puts the AddressInfo to edit.
     */
    private static final String ADDRESS_VALUE = "addressInfo";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.sc_setDefault)
    SwitchCompat scSetDefault;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * The address being edited; it stays null in create mode, and commitSave uses that to choose
     * between create and edit.
     */
    private AddressInfo mAddressInfo;

    /**
     * Province list parsed from province.json and given to the picker as its first level.
     */
    private ArrayList<ProvinceBean> mProvinceBeanArrayList = new ArrayList<ProvinceBean>();
    /**
     * Cities per province; index i holds the city list of province i.
     */
    private ArrayList<ArrayList<CityBean>> mCityBeanArrayList;
    /**
     * Districts per city; index [i][j] holds the district list of city j in province i.
     */
    private ArrayList<ArrayList<ArrayList<DistrictBean>>> mDistrictBeanArrayList;
    /**
     * Region ids sent to the server; 0 for mProvinceId means no region has been chosen yet.
     */
    private int mProvinceId;
    private int mCityId;
    private int mRegionId;
    /**
     * Server id of the edited address, used by both editAddress and deleteAddress.
     */
    private int mConsigneeId;
    /**
     * 1 when the switch is on and 0 when it is off; it is sent as the default flag.
     */
    private int mIsDefault;

    /**
     * Latest text of the three inputs, kept current by MultiEditTextListening and checked by
     * commitSave.
     */
    private String mUserName;
    private String mMobile;
    private String mAddrDetail;

    /**
     * Last picker positions, passed back to setSelectOptions so reopening the picker starts on the
     * previous choice; they start at 0.
     */
    private int mSelectProvince;
    private int mSelectCity;
    private int mSelectDistrict;

    /**
     * Region names split from the saved address in edit mode.
     */
    private String defaultProvince;
    private String defaultCity;
    private String defaultDistrict;

    /**
     * Puts info in the extras with no request code, so code defaults to 1 and initView opens in
     * edit mode.
     */
    public static void actionStart(Context context, AddressInfo info) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ADDRESS_VALUE, info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * startActivityForResult
     *
     * @param context
     * @param requestcode
     */
    public static void actionStartResult(Context context, int requestcode) {
        // The same value is both the extra and the request code; context must be an Activity for
        // the cast below.
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra(REQUEST_CODE, requestcode);
        ((Activity) context).startActivityForResult(intent, requestcode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * Request code from the intent, defaulting to 1; 3000 means the caller waits for a result
     * after a create.
     */
    private int code = 1;

    @Override
    public void initView() {
        titleBar.setOnTitleBarClickListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // Parsed before any picker can open, because showPickerView reads the three lists.
        initJsonData(AddAddressActivity.this);
        //记录多个editText的输入
        MultiEditTextListening(etConsignee);
        // Watchers are added before initView calls setText, so the pre-filled text also reaches
        // mUserName, mMobile and mAddrDetail.
        MultiEditTextListening(etPhone);
        MultiEditTextListening(etDetail);
        // Set before setChecked below, so checking the switch for a default address also sets
        // mIsDefault to 1.
        scSetDefault.setOnCheckedChangeListener((buttonView, isChecked) -> mIsDefault = isChecked ? 1 : 0);
        Bundle bundle = this.getIntent().getExtras();
        // The extras bundle also holds this request code, so code 3000 is excluded to keep that
        // launch in create mode.
        code = this.getIntent().getIntExtra(REQUEST_CODE, 1);
        if (!ObjectUtils.isEmpty(bundle) && code != 3000) {
            mAddressInfo = bundle.getParcelable(ADDRESS_VALUE);
            // In this branch the bundle must hold an AddressInfo under ADDRESS_VALUE.
            mConsigneeId = mAddressInfo.getConsigneeid();
            etConsignee.setText(mAddressInfo.getName());
            etPhone.setText(mAddressInfo.getPhone());
            etDetail.setText(mAddressInfo.getAddress());
            scSetDefault.setChecked(mAddressInfo.getIsdefault() == 1 ? true : false);
            // The combined region text must have at least three whitespace-separated parts, in
            // province, city, district order; for example "A B C" gives A, B and C.
            String[] split = mAddressInfo.getPcraddress().split("\\s+");
            defaultProvince = split[0];
            defaultCity = split[1];
            defaultDistrict = split[2];
            tvProvince.setText(defaultProvince);
            tvCity.setText(defaultCity);
            tvArea.setText(defaultDistrict);
            mProvinceId = mAddressInfo.getProvinceid();
            mCityId = mAddressInfo.getCityid();
            mRegionId = mAddressInfo.getRegionid();
            // Only edit mode shows delete and the edit title.
            tvDelete.setVisibility(View.VISIBLE);
            titleBar.getCenterTextView().setText(getString(R.string.address_edit));
        }
    }

    /**
     * All three region labels open the same three-level picker.
     */
    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.tv_save, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
            case R.id.tv_city:
            case R.id.tv_area:
                showPickerView();
                break;
            case R.id.tv_save:
                commitSave();
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 解析省市区Json数据
     *
     * @param context
     */
    public void initJsonData(Context context) {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        //读取province.json文件数据
        String JsonData = getJsonDataUtil.getJson(this, "province.json");
        // TypeToken keeps the generic element type so Gson builds ProvinceBean objects and not
        // plain maps.
        Type type = new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType();
        Gson gson = new Gson();
        mProvinceBeanArrayList = gson.fromJson(JsonData, type);
        // If the file is missing or empty, the nested lists stay null.
        if (mProvinceBeanArrayList == null || mProvinceBeanArrayList.isEmpty()) {
            return;
        }
        // Builds the lists in province order so their indices match the picker positions. For
        // example, province 0 with two cities gives mCityBeanArrayList.get(0) two entries and
        // mDistrictBeanArrayList.get(0) two district lists.
        mCityBeanArrayList = new ArrayList<>(mProvinceBeanArrayList.size());
        mDistrictBeanArrayList = new ArrayList<>(mProvinceBeanArrayList.size());
        for (int i = 0; i < mProvinceBeanArrayList.size(); i++) {
            //遍历省份
            ArrayList<CityBean> mCityList = mProvinceBeanArrayList.get(i).getCityList();
            mCityBeanArrayList.add(mCityList);
            //遍历该省份的所有城市
            ArrayList<ArrayList<DistrictBean>> districtList = new ArrayList<>(mCityList.size());
            for (int city = 0; city < mCityList.size(); city++) {
                // The CityBean's getCityList returns its districts, which become the third picker
                // level.
                ArrayList<DistrictBean> disDistrictBeanList = mCityList.get(city).getCityList();
                districtList.add(disDistrictBeanList);
            }
            mDistrictBeanArrayList.add(districtList);
        }
    }

    /**
     * Each check shows its own hint and stops at the first missing value, in the order name,
     * phone, detail, region. The entered text is not trimmed.
     */
    private void commitSave() {
        if (ObjectUtils.isEmpty(mUserName)) {
            ToastUtils.showShort(getString(R.string.address_consignee_hint));
            return;
        }
        if (ObjectUtils.isEmpty(mMobile)) {
            ToastUtils.showShort(getString(R.string.address_phone_hint));
            return;
        }
        if (ObjectUtils.isEmpty(mAddrDetail)) {
            ToastUtils.showShort(getString(R.string.address_detail_hint));
            return;
        }
        // Only the province id is checked; a picker selection sets city and district along with
        // it.
        if (mProvinceId == 0) {
            ToastUtils.showShort(getString(R.string.address_area_hint));
            return;
        }
        if (ObjectUtils.isEmpty(mAddressInfo)) {
            createAddress();
        } else {
            editAddress();
        }
    }

    private void createAddress() {
        // On failure the screen stays open with the input intact, so the user can retry.
        mNetModel.createAddress(this, true, mProvinceId, mCityId, mRegionId, mAddrDetail,
                mUserName, mMobile, mIsDefault, new ModelCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort(response.getMessage());
                        // Only a caller that used request code 3000 is sent RESULT_OK before the
                        // screen closes.
                        if (code == 3000)
                            setResult(RESULT_OK, null);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    private void editAddress() {
        // Uses mConsigneeId from the passed AddressInfo together with the current form values.
        mNetModel.editAddress(this, true, mConsigneeId, mProvinceId, mCityId, mRegionId, mAddrDetail,
                mUserName, mMobile, mIsDefault, new ModelCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort(response.getMessage());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    private void deleteAddress() {
        // Reached only from the delete label, which is visible only in edit mode, so mConsigneeId
        // is the edited address.
        mNetModel.deleteAddress(this, true, mConsigneeId, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(response.getMessage());
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    private void showPickerView() {// 弹出选择器
        // A new picker is built on each tap; the callback gets one index per level into the three
        // parallel lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddAddressActivity.this,
                (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    this.mSelectProvince = options1;
                    this.mSelectCity = option2;
                    this.mSelectDistrict = options3;
                    // The same indices address all three lists, and this only works because
                    // initJsonData built them in matching order.
                    ProvinceBean provinceBean = mProvinceBeanArrayList.get(options1);
                    CityBean cityBean = mCityBeanArrayList.get(options1).get(option2);
                    DistrictBean districtBean = mDistrictBeanArrayList.get(options1).get(option2).get(options3);
                    if (provinceBean != null) {
                        LogUtils.d(provinceBean.getName() + " " + provinceBean.getId() + "\n");
                        // Ids are stored as strings in the JSON and parsed to ints for the
                        // request.
                        mProvinceId = Integer.parseInt(provinceBean.getId());
                        tvProvince.setText(provinceBean.getName());
                    }
                    if (cityBean != null) {
                        LogUtils.d(cityBean.getName() + " " + cityBean.getId() + "\n");
                        mCityId = Integer.parseInt(cityBean.getId());
                        tvCity.setText(cityBean.getName());
                    }
                    if (districtBean != null) {
                        LogUtils.d(districtBean.getName() + " " + districtBean.getId() + "\n");
                        mRegionId = Integer.parseInt(districtBean.getId());
                        tvArea.setText(districtBean.getName());
                    }
                }).setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setContentTextSize(15)
                .setDividerColor(Color.WHITE)
                .setSelectOptions(mSelectProvince, mSelectCity, mSelectDistrict)//设置默认选中项
                .setTextColorCenter(Color.BLACK)
                .build();
        // The three lists must have the nested shape that initJsonData builds.
        pvOptions.setPicker(mProvinceBeanArrayList, mCityBeanArrayList, mDistrictBeanArrayList);
        pvOptions.show();
    }

    /**
     * 动态监听多个editext
     *
     * @param editText
     */
    private void MultiEditTextListening(final EditText editText) {
        // Only afterTextChanged does any work; it stores the whole current text after each edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The view id chooses which field gets the text; an EditText with any other id is
                // ignored.
                switch (editText.getId()) {
                    case R.id.et_consignee:
                        mUserName = s.toString();
                        break;
                    case R.id.et_phone:
                        mMobile = s.toString();
                        break;
                    case R.id.et_detail:
                        mAddrDetail = s.toString();
                        break;
                }
            }
        });
    }
}
