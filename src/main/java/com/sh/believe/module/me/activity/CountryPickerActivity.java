/*
 * Builds a country or region list from a string array resource and hands the tapped entry back to
 * the caller as an activity result. initView creates the adapter over the countries list, and
 * initData fills that same list and then notifies the adapter, so initData depends on initView
 * having run first. A tap puts the name and dialing code into an Intent under the
 * LoginorRegisterActivity keys, sets RESULT_OK and closes the page.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.me.adapter.CountryAdapter;
import com.sh.believe.module.me.bean.CountryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择国家/地区：返回名称（intent_country_name）和不带 "+" 的电话区号（intent_country_code）
 */
public class CountryPickerActivity extends BaseActivity {

    private final List<CountryBean> countries = new ArrayList<>();
    private CountryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_picker;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            if (clickType == 2) {
                finish();
            }
        });
        RecyclerView rvCountry = findViewById(R.id.rv_country);
        rvCountry.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryAdapter(R.layout.item_country_picker, countries);
        rvCountry.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The adapter was built on this same list object, so an adapter position indexes it
            // directly.
            CountryBean bean = countries.get(position);
            Intent data = new Intent();
            data.putExtra(LoginorRegisterActivity.INTENT_COUNTTRY_NAME, bean.getName());
            data.putExtra(LoginorRegisterActivity.INTENT_COUNTRY_CODE, bean.getCode());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void initData() {
        Locale current = getResources().getConfiguration().locale;
        for (String item : getResources().getStringArray(R.array.s7_country_codes)) {
            // Each entry must contain a colon: parts[0] is the dialing code and parts[1] the
            // region code. For example, "886:TW" gives code "886", the drawable name flag_tw and a
            // name shown in the device's current locale. An entry without a colon throws here.
            String[] parts = item.split(":");
            String region = parts[1];
            // 国旗图片名为 flag_地区代码小写，缺图时为 0（不显示）
            int flag = getResources().getIdentifier("flag_" + region.toLowerCase(Locale.ROOT), "drawable", getPackageName());
            countries.add(new CountryBean(new Locale("", region).getDisplayCountry(current), parts[0], region, flag));
        }
        adapter.notifyDataSetChanged();
    }
}
