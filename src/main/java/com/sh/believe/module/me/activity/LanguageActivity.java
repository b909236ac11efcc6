/*
 * Shows a three-row list of interface languages, marks the one in use, and switches the app to a
 * tapped language. initView binds the views and configures the list, so it must run before
 * initData, which builds the rows and attaches the adapter to that list. Language codes are 1
 * English, 2 simplified and 3 traditional, but the rows are ordered simplified, traditional,
 * English, so a row's position differs from its code. A tap saves the new code and restarts the
 * app at MainActivity in a fresh task.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sh.believe.BaseActivity;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.module.me.adapter.LanguageAdapter;
import com.sh.believe.module.me.bean.LanguageModel;
import com.sh.believe.module.me.language.MultiLanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ry_language)
    RecyclerView mRyLanguage;

    private List<LanguageModel> languageModelList = new ArrayList<>();
    /**
     * Current language code (1, 2 or 3). A value of 0 from the store means no language has been
     * chosen yet.
     */
    private int selectedLanguage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvTitle.setText(getResources().getString(R.string.str_language));
        mRyLanguage.setLayoutManager(new LinearLayoutManager(this));
        mRyLanguage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mIvBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        selectedLanguage = MultiLanguageUtil.getInstance().getLanguageType();

        for (int i = 0; i < 3; i++) {
            //1 英语 2 简体语言 3 繁体语言
            LanguageModel languageModel = new LanguageModel();

            // With no stored choice, the code is inferred by matching the base-language string
            // against the three names. If none matches, the code stays 0 and no row is marked
            // selected. Once a match sets a non-zero code, later iterations skip this block.
            if(selectedLanguage == 0){
                if(getResources().getString(R.string.str_base_language).equals(getResources().getString(R.string.str_language_activity_chinese))){
                    selectedLanguage = 2;
                }else if(getResources().getString(R.string.str_base_language).equals(getResources().getString(R.string.str_language_activity_fanti))){
                    selectedLanguage = 3;
                }else if(getResources().getString(R.string.str_base_language).equals(getResources().getString(R.string.str_language_activity_english))){
                    selectedLanguage = 1;
                }
            }

            // Example: stored code 1 selects only row 2 (English), and code 2 selects only row 0.
            switch (i) {
                case 0:
                    languageModel.setLanguage(getResources().getString(R.string.str_language_activity_chinese));
                    if (selectedLanguage == 2) {
                        languageModel.setSelect(true);
                    } else {
                        languageModel.setSelect(false);
                    }
                    break;
                case 1:
                    if (selectedLanguage == 3) {
                        languageModel.setSelect(true);
                    } else {
                        languageModel.setSelect(false);
                    }
                    languageModel.setLanguage(getResources().getString(R.string.str_language_activity_fanti));
                    break;
                case 2:
                    if (selectedLanguage == 1) {
                        languageModel.setSelect(true);
                    } else {
                        languageModel.setSelect(false);
                    }
                    languageModel.setLanguage(getResources().getString(R.string.str_language_activity_english));
                    break;
            }
            languageModelList.add(languageModel);
        }


        LanguageAdapter languageAdapter = new LanguageAdapter(R.layout.item_language, languageModelList);
        mRyLanguage.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                changeSelect(position);
                // Maps the row back to a code: row 0 to code 2, row 1 to code 3, row 2 to code 1.
                if (position == 0) {
                    selectedLanguage = 2;
                } else if (position == 1) {
                    selectedLanguage = 3;
                } else {
                    selectedLanguage = 1;
                }
                // The refresh runs before setLanguage finishes the activity. The restart happens
                // even when the row that is already selected is tapped.
                languageAdapter.notifyDataSetChanged();
                LogUtils.e(selectedLanguage);
                setLanguage();
            }
        });
    }

    /**
     * Leaves exactly one row selected; a position outside the list clears every row.
     */
    private void changeSelect(int position) {

        for (int i = 0; i < languageModelList.size(); i++) {
            if (i == position) {
                languageModelList.get(i).setSelect(true);
            } else {
                languageModelList.get(i).setSelect(false);
            }
        }
    }

    private void setLanguage() {
        // The code is saved before the restart so the new activities pick up the chosen language.
        MultiLanguageUtil.getInstance().updateLanguage(selectedLanguage);
        Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
        // Together these flags clear every existing activity in the task, so no screen built with
        // the old language remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
