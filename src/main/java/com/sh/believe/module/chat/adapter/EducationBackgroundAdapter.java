/*
 * Shows each education entry as one line joining school name and education level.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.DaRenInfoSelfBean;

import java.util.List;

public class EducationBackgroundAdapter extends BaseQuickAdapter<DaRenInfoSelfBean.DataBean.EduBean, BaseViewHolder> {

    public EducationBackgroundAdapter(int layoutResId, @Nullable List<DaRenInfoSelfBean.DataBean.EduBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaRenInfoSelfBean.DataBean.EduBean item) {
        // A school "X" with level "Y" shows as "X·Y". Null parts appear as the text "null" through
        // string concatenation.
        helper.setText(R.id.tv_education_background, item.getSchoolname() + "·" + item.getEducation());
    }
}
