/*
 * A five-star rating widget: it maps the star count to a status text, posts each change on the
 * EventBus and converts between stars and a stored score. Views are looked up in onFinishInflate,
 * which then calls dispatchRatingBar to install the rating listener; setStarAppraiseConfig
 * reinstalls it with the new config. The title, custom-text and value methods dereference the
 * looked-up views, so they need inflation to have finished. getAppraiseValue and setAppraiseValue
 * read the style fields of the model, so it must be set before either is called.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentStarVo;
import com.nd.sdp.android.appraise.model.dto.StarPointAppraiseModel;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 五星评价布局
 *
 */
public class StarAppraiseLayout extends AppraiseLinearLayout {

    private TextView mTitleTv;
    private RatingBar mStarRb;
    private TextView mStarStatusTv;
    private TextView mStartStatusBottomTv;
    private String mTitleStr;

    /**
     * Status texts indexed by star count minus one, so one star shows entry 0 and five stars show
     * entry 4; setCustomDes can replace them with another five-entry array.
     */
    private String[] statusDesArray = new String[]{AppContextUtils.getContext().getString(R.string.apc_status_very_bad),
            AppContextUtils.getContext().getString(R.string.apc_status_bad),
            AppContextUtils.getContext().getString(R.string.apc_status_normal),
            AppContextUtils.getContext().getString(R.string.apc_status_very_good),
            AppContextUtils.getContext().getString(R.string.apc_status_excellent)};

    private ContentStarVo mContentStarVo;

    private StarPointAppraiseModel mStarPointAppraiseModel;

    /**
     * Starts with the defaults, which do not allow an empty rating and use an empty string as the
     * empty-rating text.
     */
    private StarAppraiseLayoutConfig mStarAppraiseConfig = new StarAppraiseLayoutConfig();

    public StarAppraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StarAppraiseLayout(Context context) {
        this(context, null);
    }

    public StarAppraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置配置参数
     * @param starAppraiseConfig
     */
    public void setStarAppraiseConfig(StarAppraiseLayoutConfig starAppraiseConfig) {

        // A null config is ignored and the current one is kept.
        if (starAppraiseConfig != null) {
            mStarAppraiseConfig = starAppraiseConfig;

            dispatchRatingBar();
        }
    }

    public void setStarPointAppraiseModel(StarPointAppraiseModel starPointAppraiseModel) {
        this.mStarPointAppraiseModel = starPointAppraiseModel;
    }

    public void setTitleStr(String titleStr) {
        mTitleStr = titleStr;
        mTitleTv.setText(titleStr);
    }

    public void showTitle(boolean showTitle) {
        mTitleTv.setVisibility(showTitle ? VISIBLE : GONE);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mStarRb = (RatingBar) findViewById(R.id.rb_star);
        mStarStatusTv = (TextView) findViewById(R.id.tv_star_status);
        mStartStatusBottomTv = (TextView) findViewById(R.id.tv_star_bottom_status);

        dispatchRatingBar();

    }

    /**
     * The listener writes to whichever status view is showing: the top one by default, or the
     * bottom one once setCustomDes has accepted custom texts.
     */
    protected TextView getAvailableStarStatusText() {
        return mStarStatusTv.getVisibility() == VISIBLE ? mStarStatusTv : mStartStatusBottomTv;
    }
    protected void dispatchRatingBar() {
        // The listener is detached first so that the reset to zero below does not fire it and post
        // a change event.
        mStarRb.setOnRatingBarChangeListener(null);

        if (mStarAppraiseConfig.allowRateNone) {
            mStarRb.setRating(0);
            String textNone = mStarAppraiseConfig.textWhenRateNone;
            if (mStarStatusTv != null) {
                mStarStatusTv.setText(textNone);
            }

            if (mStartStatusBottomTv != null) {
                mStartStatusBottomTv.setText(textNone);
            }
        }

        mStarRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Half stars are truncated, so a rating of 3.5 shows the three-star text and posts
                // 3.
                int starCount = (int) rating;


                TextView availiableStarStatusText = getAvailableStarStatusText();
                switch (starCount) {
                    case 1:
                        availiableStarStatusText.setText(statusDesArray[0]);
                        break;
                    case 2:
                        availiableStarStatusText.setText(statusDesArray[1]);
                        break;
                    case 3:
                        availiableStarStatusText.setText(statusDesArray[2]);
                        break;
                    case 4:
                        availiableStarStatusText.setText(statusDesArray[3]);
                        break;
                    case 5:
                        availiableStarStatusText.setText(statusDesArray[4]);
                        break;
                    case 0:

                        // When an empty rating is not allowed, the bar is pushed back to one star.
                        // That setRating call re-enters this listener with 1, which posts in place of 0.
                        if (mStarAppraiseConfig.allowRateNone) {
                            availiableStarStatusText.setText(mStarAppraiseConfig.textWhenRateNone);
                        } else {
                            mStarRb.setRating(1);
                            return;
                        }

                        break;
                    default:
                        // Any other count clears the text but still posts the event.
                        availiableStarStatusText.setText("");
                        break;
                }

                // Every handled count posts its whole-star value under the key "rating", including
                // 0 when an empty rating is allowed.
                Map<String, Integer> map = new HashMap<>();
                map.put("rating", starCount);
                EventBus.postEvent("appraise_start_appraise_change", map);

            }
        });
    }

    /**
     * 获取评价的值
     *
     * @return
     */
    public float getAppraiseValue() {

        // The stored score depends on the model: style 1 returns the raw stars; otherwise
        // scoringStyle 2 doubles them, so 3.5 stars give 7.0.
        float rating = mStarRb.getRating();

        if (mStarPointAppraiseModel.style == 1) {
            return rating;
        }

        if (mStarPointAppraiseModel.scoringStyle == 2) {
            rating *= 2;
        }

        return rating;
    }

    /**
     * 设置自定义描述
     *
     * @param statusDesArray
     */
    public void setCustomDes(String[] statusDesArray) {
        // Only an array of exactly five texts is accepted; anything else keeps the current texts
        // and shows the top status view instead.
        if (statusDesArray == null || statusDesArray.length != 5) {
            mStarStatusTv.setVisibility(VISIBLE);
            mStartStatusBottomTv.setVisibility(GONE);

        } else {
            this.statusDesArray = statusDesArray;
            mStarStatusTv.setVisibility(GONE);
            mStartStatusBottomTv.setVisibility(VISIBLE);

            if (mStarAppraiseConfig.allowRateNone) {
                mStartStatusBottomTv.setText(mStarAppraiseConfig.textWhenRateNone);
            } else {
                // Without empty ratings, the bottom text starts on the five-star entry.
                mStartStatusBottomTv.setText(statusDesArray[4]);
            }
        }


    }

    /**
     * 设置评价值
     */
    public void setAppraiseValue(int value) {

        // Inverse of getAppraiseValue: with scoringStyle 2 a value of 7 becomes 3.5 stars; for
        // scoringStyle values other than 1 or 2 the bar is left unchanged.
        if (mStarPointAppraiseModel.style == 1) {
            mStarRb.setRating(value);
            return;
        }

        // 半星
        if (mStarPointAppraiseModel.scoringStyle == 1) {
            mStarRb.setRating(value);
        } else if (mStarPointAppraiseModel.scoringStyle == 2) {
            mStarRb.setRating(value / 2f);
        }
    }

    public ContentStarVo getContentStarVo() {
        return mContentStarVo;
    }

    public void setContentStarVo(ContentStarVo contentStarVo) {
        mContentStarVo = contentStarVo;
    }

    /**
     * 评价配置
     */
    public static class StarAppraiseLayoutConfig {
        /**
         * 是否允许不评分
         */
        public boolean allowRateNone;

        /**
         * 未评分时显示文字
         */
        public String textWhenRateNone;

        public StarAppraiseLayoutConfig(){
            allowRateNone = false;
            textWhenRateNone = "";
        }
    }

}
