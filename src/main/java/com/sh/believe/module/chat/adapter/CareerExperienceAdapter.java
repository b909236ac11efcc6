/*
 * Shows each occupation as a "start - end" month range plus a "company·position" line. Both times
 * are parsed with the full date-time pattern and reformatted as year.month. An end time later than
 * the current moment is shown as the "right now" string instead of a date.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.DaRenInfoSelfBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CareerExperienceAdapter extends BaseQuickAdapter<DaRenInfoSelfBean.DataBean.OccupationBean, BaseViewHolder> {

    public CareerExperienceAdapter(int layoutResId, @Nullable List<DaRenInfoSelfBean.DataBean.OccupationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaRenInfoSelfBean.DataBean.OccupationBean item) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM");
        Date d1 = null;
        Date d2 = null;
        String fromTime = item.getFromtime();
        String endTime = item.getEndtime();
        // The end time is also taken as milliseconds so it can be compared against the current
        // time.
        long endTimeMills = TimeUtils.string2Millis(endTime);
        long nowMills = TimeUtils.getNowMills();
        String endTimeStr;
        try {
            d1 = format.parse(fromTime);
            d2 = format.parse(endTime);
            // For example, an end time a year from now shows "2019.03 - " followed by the
            // right-now text rather than a future month.
            if (endTimeMills > nowMills) {
                endTimeStr = mContext.getResources().getString(R.string.str_right_now);
            } else {
                endTimeStr = format1.format(d2);
            }
            String dateStr = format1.format(d1);

            helper.setText(R.id.tv_time, dateStr + " - " + endTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        helper.setText(R.id.tv_career, item.getCompany() + "·" + item.getPosition());
    }
}
