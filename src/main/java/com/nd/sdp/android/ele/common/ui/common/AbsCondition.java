/*
 * Holds one filter condition: its parameter key, its checked flag, and text colors and a title
 * size that load lazily from resources when unset. Subclasses build the result in getResult. reset
 * unchecks the condition and reports whether that changed the result.
 */
package com.nd.sdp.android.ele.common.ui.common;

import android.content.Context;
import android.widget.Checkable;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;

/**
 * 筛选条件，筛选条件集合
 */
public abstract class AbsCondition implements Checkable {
    private String mKey;// 参数名称
    /**
     * -1 marks a value as unset; the matching getter then loads the default color.
     */
    private int mTextColorSelected = -1; // 选中颜色
    private int mTextColorNormal = -1; // 正常颜色
    private int mTextColorSubTitle = -1; // 二级目录颜色
    private int mTextSizeTitle = -1;
    private boolean mIsChecked;

    /**
     * 参数名称
     */
    public String getKey() {
        return mKey;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public AbsCondition setKey(String key) {
        this.mKey = key;
        return this;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        this.mIsChecked = checked;
    }

    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * @return 参数是否发生变化
     */
    public boolean reset() {
        // The result is read both before and after unchecking, so any change that getResult
        // derives from the checked flag is detected.
        AbsResult oldResult = getResult();

        if (mIsChecked) {
            mIsChecked = false;
        }

        AbsResult newResult = getResult();
        // The two checks cover null on either side: a non-null old result that differs gives true,
        // a null old with a non-null new gives true, and two nulls give false.
        if (oldResult != null && !oldResult.equals(newResult)) {
            return true;
        }
        if (newResult != null && !newResult.equals(oldResult)) {
            return true;
        }
        return false;
    }

    public int getTextColorSelected(Context context) {
        // With a null context an unset color stays -1 and nothing is cached.
        if (mTextColorSelected == -1 && context != null) {
            mTextColorSelected = context.getResources().getColor(R.color.com_nd_sort_filter_common_text_selected);
        }
        return mTextColorSelected;
    }

    public void setTextColorSelected(int textColorChecked) {
        this.mTextColorSelected = textColorChecked;
    }

    public int getTextColorNormal(Context context) {
        if (mTextColorNormal == -1 && context != null) {
            mTextColorNormal = context.getResources().getColor(R.color.com_nd_sort_filter_common_text_normal);
        }
        return mTextColorNormal;
    }

    public void setTextColorNormal(int textColorNormal) {
        this.mTextColorNormal = textColorNormal;
    }

    public int getTextColorSubTitle(Context context) {
        if (mTextColorSubTitle == -1 && context != null) {
            mTextColorSubTitle = context.getResources().getColor(R.color.com_nd_sort_filter_common_sub_title_text);
        }
        return mTextColorSubTitle;
    }

    public void setTextColorSubTitle(int textColorNormal) {
        this.mTextColorSubTitle = textColorNormal;
    }

    public int getTextSizeTitle(Context context) {
        if (-1 == mTextSizeTitle && null != context) {
            // The default title size is 14 dp in pixels, e.g. 28 px at a density of 2.
            mTextSizeTitle = ResourceUtils.dpToPx(context, 14);
        }
        return mTextSizeTitle;
    }

    public void setTextSizeTitle(int size) {
        mTextSizeTitle = size;
    }

    public abstract AbsResult getResult();


}
