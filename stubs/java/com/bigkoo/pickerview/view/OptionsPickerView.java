/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's callers:
 * a bottom dialog with up to three linked option columns (NumberPickers; an item shows its toString()).
 * "确定" hands the chosen indexes to the OnOptionsSelectListener; changing a column refills the ones
 * after it from the nested lists.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

/**
 * Builds a Dialog at the bottom of the screen with a cancel and confirm bar above three
 * NumberPicker columns. setPicker fills each column from the nested lists, and turning column 0 or
 * 1 refills the columns after it at index 0. The library draws its own wheel instead, which
 * applies text colour and size on every version. Here they apply only from API 29, where
 * NumberPicker gains those setters. A column with no items shows one blank, disabled entry, and
 * confirm reports index 0 for it.
 */
public class OptionsPickerView {
    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout title = new LinearLayout(builder.context);
        title.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> mDialog.dismiss());
        View space = new View(builder.context);
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mBuilder.listener != null) {
                mBuilder.listener.onOptionsSelect(selected(0), selected(1), selected(2), v);
            }
        });
        title.addView(cancel);
        title.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        title.addView(submit);
        root.addView(title);
        View line = new View(builder.context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(builder.context);
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(builder.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        builder.context.getResources().getDisplayMetrics()));
            }
            final int column = i;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (column == 0) {
                    fillColumn(1, 0);
                }
                if (column <= 1) {
                    fillColumn(2, 0);
                }
            });
            mWheels[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text) {
        TextView tv = new TextView(mBuilder.context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF057DFF);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mBuilder.context.getResources().getDisplayMetrics());
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        return tv;
    }

    /** 三级联动数据：options2.get(i) 是第 i 个一级项的二级列表，options3.get(i).get(j) 同理 */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        fillColumn(0, mBuilder.option1);
        fillColumn(1, mBuilder.option2);
        fillColumn(2, mBuilder.option3);
    }

    /** 当前列的数据，依赖前面列的选中项 */
    private List<?> columnItems(int column) {
        int o1 = selected(0), o2 = selected(1);
        if (column == 0) {
            return mOptions1;
        } else if (column == 1) {
            return mOptions2 != null && o1 < mOptions2.size() ? mOptions2.get(o1) : null;
        } else {
            List<? extends List<?>> cities = mOptions3 != null && o1 < mOptions3.size() ? mOptions3.get(o1) : null;
            return cities != null && o2 < cities.size() ? cities.get(o2) : null;
        }
    }

    private void fillColumn(int column, int select) {
        NumberPicker picker = mWheels[column];
        List<?> items = columnItems(column);
        if (items == null) {
            items = Collections.emptyList();
        }
        String[] values = new String[Math.max(1, items.size())];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(select, values.length - 1)));
        picker.setEnabled(!items.isEmpty());
        picker.setVisibility(column == 0 || mOptions2 != null && column == 1 || mOptions3 != null ? View.VISIBLE : View.GONE);
    }

    private int selected(int column) {
        return mWheels[column].getValue();
    }

    public void show() {
        mDialog.show();
    }
}
