/*
 * Builds a segmented slider from three layers: a row of labels, a drawn tick scale behind, and a
 * seek bar whose progress runs 0 to 1200 with one stop per data entry. setData must run before
 * setSelectedData, because it fills the stop list that the selection looks up. While the user
 * drags, the progress snaps to the nearest stop. When the drag ends, the bar jumps to that stop
 * and the listener gets the entry at the same index.
 */
package com.nd.appfont.component.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.sdp.android.appfont.R;
import com.nd.sdp.android.common.res.FontPref;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义分段SeekBar
 */
public class SectionSeekBar extends LinearLayout {

    /**
     * Stops are spread over this range by integer division, so the last stop is forced to exactly
     * this value.
     */
    private static final int MAX_PROGRESS = 1200;
    /**
     * Entries with this style value show their name as the label; every other level shows a letter
     * drawn in that level's size.
     */
    private final int STYLE_STANDARD = FontPref.getStyleResArray(null)[1];


    /**
     * 上面文字容器
     */
    private LinearLayout mTextContainer;
    /**
     * 下面背景层容器
     */
    private LinearLayout mBgContainer;

    /**
     * Last snapped stop; the drag callbacks and setSelectedData share it, and it starts at 0.
     */
    private int reAdjustProgress = 0;   // 重调整后的值

    private SeekBar mSeekBar;

    private Context mContext;

    /**
     * 选择观察者
     */
    private OnSelectChangeListener mListener;

    /**
     * 分段数据
     */
    private ArrayList<SectionData> mData = new ArrayList<SectionData>();

    /**
     * 各分段对应的进度值
     */
    private ArrayList<Integer> mSections = new ArrayList<Integer>();


    public SectionSeekBar(Context context) {
        super(context);
        initView(context);

    }

    public SectionSeekBar(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.font_section_seek_bar, this);

        mTextContainer = (LinearLayout) findViewById(R.id.ll_section_seekbar_text);
        mBgContainer = (LinearLayout) findViewById(R.id.ll_section_seekbar_bg);
        mSeekBar = (SeekBar) findViewById(R.id.sb_section_seekbar);


    }

    /**
     * 设置选择观察者
     * @param observer
     */
    public void setOnSelectedChangeListener(OnSelectChangeListener observer) {
        mListener = observer;
    }

    /**
     * 设置分段
     */
    public void setData(List<SectionData> data) {

        // Replaces any earlier data and views, so calling this again rebuilds the whole bar.
        mData.clear();
        if (data != null) {
            this.mData.addAll(data);
        }
        mTextContainer.removeAllViews();
        mBgContainer.removeAllViews();

        int len = mData.size();
        // Fewer than two entries leave the containers empty and the stops and listener untouched,
        // because the stop spacing divides by len - 1.
        if (len < 2) {
            return;
        }
        mSeekBar.setMax(MAX_PROGRESS);

        mSections.clear();
        // Example: five entries give a spacing of 300 and stops 0, 300, 600, 900, 1200; eight
        // entries give a spacing of 171, so the next-to-last stop is 1026 and the last is set to
        // 1200.
        int section = MAX_PROGRESS / (len - 1);

        for (int i = 0; i < len; i++) {
            SectionData sectionData = mData.get(i);
            // 文本
            if (sectionData != null) {
                final TextView textTV = new TextView(mContext);
                textTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textTV.setFocusableInTouchMode(true);
                textTV.setSingleLine();
                LinearLayout.LayoutParams lp = (LayoutParams) textTV.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.weight = 1;
                textTV.setLayoutParams(lp);
                textTV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                if (sectionData.mValue == STYLE_STANDARD) {
                    textTV.setText(sectionData.mName);
                } else {
                    textTV.setText("A");
                }
                int textSize = FontPref.getSizeByLevel(mContext, sectionData.mValue,
                        R.styleable.FontSize_font_medium);
                textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mTextContainer.setGravity(Gravity.BOTTOM);
                mTextContainer.addView(textTV);
                mTextContainer.setWeightSum(len);
            }
            if (i != (len - 1)){
                mSections.add(i, section * i);
            }else{
                mSections.add(i, MAX_PROGRESS);
            }
        }

        // 背景
        int textPadding = getResources().getDisplayMetrics().widthPixels / (len * 2);
        mSeekBar.setPadding(textPadding, 0, textPadding, 0);
        mBgContainer.setPadding(textPadding, 0, textPadding, 0);
        SectionSeekBarBgDrawable bgDrawable = new SectionSeekBarBgDrawable(mContext, len - 1);

        mBgContainer.addView(bgDrawable);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the thumb to the stop chosen during the drag; a touch without any movement
                // reuses the previous stop.
                seekBar.setProgress(reAdjustProgress);
                if (mListener != null) {
                    int index = mSections.indexOf(reAdjustProgress);
                    if (index >= 0 && index < mData.size()) {
                        mListener.onSelectChanged(mData.get(index));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code, as in setSelectedData, skips snapping.
                if (!fromUser){
                    return;
                }
                // 吸附到最近的分段
                for (int i = 0; i < mSections.size(); i++){
                    // Ties go to the right-hand stop. Example with stops 0, 300, 600: progress 440
                    // is 140 from 300 and 160 from 600, so it snaps to 300, while 450 is equally
                    // far from both and snaps to 600. The last-index check runs before the pair
                    // check, which keeps i + 1 inside the list.
                    if ((i == 0) && (progress <= mSections.get(i))){
                        reAdjustProgress = mSections.get(i);
                    } else if ((i == (mSections.size() - 1)) && (progress >= mSections.get(i))){
                        reAdjustProgress = mSections.get(i);
                    } else if ((progress >= mSections.get(i)) && (progress < mSections.get(i + 1))){
                        int leftDis = progress - mSections.get(i);
                        int rightDis = mSections.get(i + 1) - progress;
                        if (leftDis < rightDis){
                            reAdjustProgress = mSections.get(i);
                        } else {
                            reAdjustProgress = mSections.get(i + 1);
                        }
                    }
                }
            }
        });

    }

    /**
     * 设置选择的值
     */
    public void setSelectedData(int selectedData) {
        // If several entries hold the value, the last one wins; if none does, the bar keeps the
        // previous stop, which is 0 at first.
        for (int i = 0; i < mData.size(); i++){
            SectionData sectionData = mData.get(i);
            if (sectionData.mValue == selectedData){
                if (i >= 0 && i < mSections.size()){
                    reAdjustProgress = mSections.get(i);
                }
            }
        }

        mSeekBar.setProgress(reAdjustProgress);
    }

    /**
     * GC操作
     */
    public void release() {
        // Drag callbacks still run after this but reach no listener; setData needs the context, so
        // it must not be called afterwards.
        mListener = null;
        mContext = null;
    }

    /******************************interface**************/

    public interface OnSelectChangeListener {
        /**
         * 选择改变监听
         */
        void onSelectChanged(SectionData sectionData);

    }

    
    /********************************bean******************/
    public static class SectionData {
        public String mName;
        /**
         * Style value passed back to the listener and matched by setSelectedData.
         */
        public int    mValue;

        public SectionData(String name, int value) {
            mName = name;
            mValue = value;
        }
    }

    /******************************inner class**************/
    public static class SectionSeekBarBgDrawable extends View {

        private Paint       mPaint;
        private int         mCount;

        /**
         * count is the number of intervals, which is one less than the number of ticks drawn.
         */
        public SectionSeekBarBgDrawable(Context context, int count) {
            super(context);
            //初始化画笔
            mCount = count;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //设置颜色
            int mColor = getResources().getColor(R.color.font_chat_black);
            mPaint.setColor(mColor);

            //设置线宽
            float mLineStrokeWidth = 1.5f;
            mPaint.setStrokeWidth(mLineStrokeWidth);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            //平均分的数量
            int  disNum;

            // Example: width 864 and four intervals give ticks at x 1, 217, 433 and 649 plus one
            // at 862. Each tick spans the middle half of the height and crosses a horizontal line
            // at mid height.
            disNum = width/mCount;
            //竖线样式
            for (int i = 0; i < mCount; i++){
                canvas.drawLine(disNum * i + 1, 3 * height / 4f,
                        disNum * i + 1, height / 4f, mPaint);
            }
            canvas.drawLine(width - 2, 3 * height / 4f,
                    width - 2, height / 4f, mPaint);

            //横线样式
            canvas.drawLine(0, height / 2f,
                    width - 1, height / 2f, mPaint);
            canvas.restore();

        }
    }

}
