/*
 * Supplies per-day festival text and color by combining caller-added custom entries with lunar
 * records from CalendarUtil. Custom text and colors sit in two maps keyed by the CalendarUtil
 * formatted date, and every lookup checks them first before falling back to the lunar record. Each
 * lunar lookup passes mLunarText along to CalendarUtil. Festival display starts on when
 * CalendarUtil.isZh() is true, and the highlight color defers to an attached base model when one
 * is set.
 */
package com.nd.sdp.android.common.ui.calendar2.model.festival;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.collection.ArrayMap;

import com.nd.sdp.android.common.ui.calendar2.R;
import com.nd.sdp.android.common.ui.calendar2.model.IBaseModel;
import com.nd.sdp.android.common.ui.calendar2.model.IFestivalModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

import java.util.Calendar;

/**
 * 中国农历的便利实现
 */
public class ChineseFestivalModel implements IFestivalModel {

    private boolean mShowFestival;
    private Context mContext;
    private int mColorDefault;

    /**
     * Text and color are separate maps so a date can have custom text but no custom color, falling
     * back to the lunar or default color.
     */
    private final ArrayMap<String, Integer> mDiyColors = new ArrayMap<>();
    private final ArrayMap<String, String> mDiyTexts = new ArrayMap<>();
    private final ArrayMap<String, LunarRecord> mLunarText = new ArrayMap<>();

    private int mColorHighlight;
    private IBaseModel mBaseModel;

    /**
     * Default and highlight colors are read from resources once here; setFestivalColor later
     * replaces the default.
     */
    public ChineseFestivalModel(Context context) {
        mShowFestival = CalendarUtil.isZh();
        mContext = context;
        mColorDefault = mContext.getResources().getColor(R.color.color4);
        mColorHighlight = mContext.getResources().getColor(R.color.general_button_bg_enable);
    }

    public ChineseFestivalModel setBaseModel(IBaseModel baseModel) {
        mBaseModel = baseModel;
        return this;
    }

    @Override
    public ChineseFestivalModel setShowFestival(boolean showFestival) {
        mShowFestival = showFestival;
        return this;
    }

    @Override
    public boolean isShowFestival() {
        return mShowFestival;
    }

    @Override
    public ChineseFestivalModel addFestival(Calendar calendar, String text) {
        addFestival(calendar, text, getHighlightColor());
        return this;
    }

    @Override
    public ChineseFestivalModel addFestival(Calendar calendar, String text, int color) {
        mDiyTexts.put(CalendarUtil.getFormatString(calendar), text);
        // A color of 0 removes any stored custom color, so getFestivalColor falls back to the
        // lunar highlight or default color for that date.
        if (color == 0) {
            mDiyColors.remove(CalendarUtil.getFormatString(calendar));
        } else {
            mDiyColors.put(CalendarUtil.getFormatString(calendar), color);
        }
        return this;
    }

    @Override
    public ChineseFestivalModel removeFestival(Calendar calendar) {
        mDiyTexts.remove(CalendarUtil.getFormatString(calendar));
        mDiyColors.remove(CalendarUtil.getFormatString(calendar));
        return this;
    }

    @Override
    public String getFestivalText(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // 获取自定义配置的文字
        String diyText = mDiyTexts.get(CalendarUtil.getFormatString(calendar));
        // An empty custom text counts as none, so the lunar text still shows.
        if (!TextUtils.isEmpty(diyText)) {
            return diyText;
        }
        // 内置农历节日
        LunarRecord record = getLunar(calendar);
        if (record != null) {
            return record.getProperText();
        }
        return null;
    }

    @Override
    public int getFestivalColor(Calendar calendar) {
        if (calendar == null) {
            return mColorDefault;
        }
        // 获取自定义配置的颜色
        if (mDiyColors.containsKey(CalendarUtil.getFormatString(calendar))) {
            // A stored custom color wins over any lunar color.
            return mDiyColors.get(CalendarUtil.getFormatString(calendar));
        }
        // 获取内置农历节日
        LunarRecord lunarRecord = getLunar(calendar);
        // Only records with a tradition or gregorian festival get the highlight; plain lunar days
        // keep the default color.
        if (lunarRecord != null && lunarRecord.isHighlightColor()) {
            return getHighlightColor();
        }
        return mColorDefault;
    }

    @Override
    public IFestivalModel setFestivalColor(@ColorInt int color) {
        mColorDefault = color;
        return this;
    }

    /**
     * Reads the base model on each call, so a highlight set on it later is still used; without a
     * base model the resource color applies.
     */
    public int getHighlightColor() {
        return mBaseModel != null ? mBaseModel.getHighlightColor() : mColorHighlight;
    }

    private LunarRecord getLunar(Calendar calendar) {
        return CalendarUtil.getLunar(calendar, mContext, mLunarText);
    }
}
