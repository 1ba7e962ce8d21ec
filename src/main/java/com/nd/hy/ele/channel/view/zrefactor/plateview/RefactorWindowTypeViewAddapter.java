/*
 * Binds a list of WindowData items into RecyclerView cards. Each card is one inflated view that
 * holds two sections: a single-column row layout and a grid/horizontal card layout. The adapter
 * fills one section and hides the other. Callers configure the adapter through the setters before
 * binding, and onBindViewHolder reads those fields on every bind. Each bind derives three display
 * strings (course duration or course count, participant count, and price) and lays them out. Each
 * click resolves a target URL, passes it to the OnGoPageClickListener or opens it through
 * GoPageUtils, then records the click through CloudAtlasUtils.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.template.util.CsUtils;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.WindowData;
import com.nd.hy.ele.channel.util.CloudAtlasUtils;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.wighet.RoundImageViewRadius;

import java.util.List;

/**
 * 内容：首页窗口化Adapter
 */

public class RefactorWindowTypeViewAddapter extends RecyclerView.Adapter<RefactorWindowTypeViewAddapter.ViewHolder> {
    /**
     * Passed as the source-type argument of OnGoPageClickListener.GoPage when a card is clicked.
     */
    public static final String WindowType = "WindowType";
    private Context mActivity;
    private List<WindowData> mWindowDataList;
    //是不是横向滚动的模式
    private boolean isHorizontal;
    //是不是单列的模式
    private boolean isSingle;
    //默认是两列
    private int colums;

    /**
     * Set by setTitle and read only as the second argument of the click-tracking call.
     */
    private String mTitle;

    /**
     * When this is null, clicks fall back to GoPageUtils and open the URL only if it is not blank.
     */
    OnGoPageClickListener mOnGoPageClickListener;
    //打点用
    private String mChannelId;
    /**
     * Together with mChannelId, this is used only for CloudAtlasUtils.clickRecommend. Both stay
     * null when the single-argument constructor is used.
     */
    private String mChannelTitle;
    /**
     * Read only in horizontal mode by setmLlNumPriceInvisible. True keeps the number/price row's
     * space (INVISIBLE); false collapses it (GONE).
     */
    private boolean isShowWidth;

    public RefactorWindowTypeViewAddapter(Context activity, OnGoPageClickListener onGoPageClickListener, String channelId, String channelTitle) {
        mActivity = activity;
        mOnGoPageClickListener = onGoPageClickListener;
        mChannelId = channelId;
        mChannelTitle = channelTitle;
    }

    /**
     * Leaves the listener and channel fields null, so clicks navigate through GoPageUtils and
     * tracking gets null channel values.
     */
    public RefactorWindowTypeViewAddapter(Context activity) {
        mActivity = activity;
    }

    public void setTitle(String channelTitle) {
        mTitle = channelTitle;
    }

    public void setShowWidth(boolean isShowWidth) {
        this.isShowWidth = isShowWidth;
    }


    /**
     * Stores the list reference as given and does not notify the RecyclerView; the caller must
     * trigger a refresh itself.
     */
    public void setData(List<WindowData> list) {
        mWindowDataList = list;
    }


    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    /**
     * The single-column layout is used only when this is exactly 1 and the adapter is not
     * horizontal. During grid binding, values of 0 or below are treated as 2.
     */
    public void setColums(int columns) {
        this.colums = columns;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_zrefactor_window_type_item_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     *此方法判断的是双列的时候，两个都不是直播或者双列的时候
     * 是不是隐藏时间和价格的位置
     * @param position
     * @return
     */
    public boolean isGridShowWidth(int position) {
        // Pairs grid items by index. An even position checks its right neighbour and an odd
        // position checks its left one. It returns true only when that neighbour shows both price
        // and time/number, for example position 2 checks item 3 and position 3 checks item 2. The
        // last even item with no neighbour gives false.
        if (mWindowDataList != null && mWindowDataList.size() > 0) {
            if (position % 2 == 0) {
                if (mWindowDataList.size() > position + 1) {
                    WindowData windowData = mWindowDataList.get(position + 1);
                    if (ChannelUtil.isShowPrice(windowData) && ChannelUtil.isShowTimeAndnum(windowData)) {
                        return true;
                    }
                }
            } else {
                // An odd position is always at least 1, so position - 1 is a valid index here.
                WindowData windowData = mWindowDataList.get(position - 1);
                if (ChannelUtil.isShowPrice(windowData) && ChannelUtil.isShowTimeAndnum(windowData)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 此方法是在双列和横向的时候，单个item隐藏时间和价格的位置
     * @param ll
     * @param position
     */
    public void setmLlNumPriceInvisible(View ll, int position) {
        // INVISIBLE keeps the row's height so cards in the same row line up; GONE removes the
        // space entirely.
        if (isHorizontal) {
            //横向模式
            if (isShowWidth) {
                //横向的时候，因为如果这行的列都是资讯直播，因为高度的问题，所以才占位置
                ll.setVisibility(View.INVISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
        } else {
            //网格模式2列2列的情况，单独占用两列的高度
            if (isGridShowWidth(position)){
                //网格模式下，只有两个item都不是直播和资讯的时候，在右面的item才参与占位，其余情况都不占位置
                ll.setVisibility(View.INVISIBLE);
            }else {
                ll.setVisibility(View.GONE);
            }
        }
    }

    //这样设计主要是防止双列的时候，有可能右边的出现为空，左边的出现影响了样式
    public void setViewValue(TextView mTvTime, TextView mTvNum1, TextView mTvPrice,
                             LinearLayout ll_normal, LinearLayout ll_only_num_price) {
        // When the price text is blank, nothing changes and both rows keep their current
        // visibility. For example, price "Free" with blank time shows only ll_only_num_price.
        if (!StringUtil.isBlank(mTvPrice.getText())) {
            if (StringUtil.isBlank(mTvTime.getText()) || StringUtil.isBlank(mTvNum1.getText())) {
                //时间或人数为空，价格不为空，只显示这个ll_only_num_price
                ll_normal.setVisibility(View.INVISIBLE);
                ll_only_num_price.setVisibility(View.VISIBLE);
            } else {
                //正常效果，时间人数价格都不为空
                ll_normal.setVisibility(View.VISIBLE);
                ll_only_num_price.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * For blank content, willset is applied as the visibility and the old text is not cleared. A
     * recycled view therefore keeps its previous text while hidden.
     */
    private void showLabelText(TextView textView, CharSequence content, int willset) {
        if (!StringUtil.isBlank(content)) {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(willset);
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty or missing list ends binding, leaving the recycled views unchanged.
        if (holder == null || mWindowDataList == null || mWindowDataList.size() == 0) {
            return;
        }
        final WindowData mWindowData = mWindowDataList.get(position);
        if (mWindowData == null) {
            return;
        }
        //进行赋值
        String title = mWindowData.getTitle();//标题
        String cTagName = mWindowData.getcTagName();//tab标签;
        String unitCount = "";
        String period = "";
        String courseTimeCount = "";
        // Lecturer types show a course count built from extra.unitCount. All other types show a
        // duration built from the period.
        if ("lecturer".equalsIgnoreCase(mWindowData.getType()) || "lecturer_new".equalsIgnoreCase(mWindowData.getType())) {
            unitCount = mWindowData.getExtra() != null ? mWindowData.getExtra().getUnitCount() : "";
            unitCount = StringUtil.subZeroAndDot(unitCount);
            if (!StringUtil.isBlank(unitCount)) {
                courseTimeCount = String.format(mActivity.getString(R.string.el_channel_course_format), unitCount);
            } else {
                courseTimeCount = "";
            }

        } else {
            period = mWindowData.getExtra() != null ? mWindowData.getExtra().getPeriod() : "";
            // A blank period falls back to extra.totalPeriod, and a missing extra yields an empty
            // string either way.
            period = StringUtil.isBlank(period) ? (mWindowData.getExtra() != null ? mWindowData.getExtra().getTotalPeriod() : "") : period;
            period = StringUtil.subZeroAndDot(period);
            if (!StringUtil.isBlank(period)) {
                courseTimeCount = String.format(mActivity.getString(R.string.el_channel_time_format), period);
            } else {
                courseTimeCount = "";
            }
        }
        String peopleParticipateCount = "";
        //参与人
        if (mWindowData.getUserCount() != null) {
            peopleParticipateCount = "" + mWindowData.getUserCount();
            peopleParticipateCount = String.format(mActivity.getString(R.string.el_channel_people_format), peopleParticipateCount);
        } else {
            peopleParticipateCount = "";
        }
        String priceCount = "";
        boolean isHaveFreePrice = false;
        boolean isFree = false;
        //价格
        try {
            // A free commodity sets both flags. A priced commodity with display text sets only
            // isHaveFreePrice, so that flag means "some price text exists". If a getter throws,
            // the exception is logged and both flags stay false.
            WindowData.Commodity commodity = mWindowData.getCommodity();
            if (commodity != null) {
                if (commodity.isFree()) {
                    priceCount = mActivity.getString(R.string.el_channel_free);
                    isFree =true;
                    isHaveFreePrice = true;
                } else if (!StringUtil.isBlank(commodity.getDisplayAmount())) {
                    priceCount = commodity.getDisplayAmount();
                    isHaveFreePrice = true;
                } else {
                    priceCount = "";
                }
            } else {
                priceCount = "";
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }

        // The default colums of 0 fails this test, so items fall through to the grid branch.
        if (colums == 1 && !isHorizontal) {
            //------这里为单列的时候的赋值-----
            holder.mRlRoot1.setVisibility(View.VISIBLE);
            holder.mLlRoot.setVisibility(View.GONE);
            Glide.with(mActivity).load(CsUtils.getCsScaleUrl(mWindowData.getCoverUrl())).placeholder(R.drawable.el_channel_bg_book).into(holder.mImage01);
            holder.mLabel01.setText(title);
            showLabelText(holder.mLabel10, cTagName, View.GONE);
            holder.mLabel02.setText(mWindowData.getDescription());  //描述的文字
            //设置价格
            showLabelText(holder.mLabel05, priceCount, View.GONE);

            // isFree always comes with isHaveFreePrice, so this test amounts to "no price text".
            if (!isHaveFreePrice && !isFree) {
                //无价格的情况
                if (!StringUtil.isBlank(peopleParticipateCount) && !StringUtil.isBlank(courseTimeCount)) {
                    //显示人数
                    showLabelText(holder.mLabel03, peopleParticipateCount, View.GONE);
                    //显示时间
                    showLabelText(holder.mLabel04, courseTimeCount, View.GONE);
                } else if (!StringUtil.isBlank(peopleParticipateCount)) {
                    // With only a participant count, the count takes the mLabel04 slot and
                    // mLabel03 is hidden.
                    showLabelText(holder.mLabel04, peopleParticipateCount, View.GONE);
                    holder.mLabel03.setVisibility(View.GONE);
                } else {
                    // Here courseTimeCount may also be blank, and then showLabelText hides
                    // mLabel04 as well.
                    showLabelText(holder.mLabel04, courseTimeCount, View.GONE);
                    holder.mLabel03.setVisibility(View.GONE);

                }
                holder.mLabel02.setVisibility(View.VISIBLE);
                //隐藏有价格时用的两个标签
                holder.mLabel032.setVisibility(View.GONE);
                holder.mLabel042.setVisibility(View.GONE);
            } else {
                //有价格的情况
                showLabelText(holder.mLabel032, peopleParticipateCount, View.GONE);
                // mLabel032 and mLabel042 are the pair used when a price is present.
                showLabelText(holder.mLabel042, courseTimeCount, View.GONE);
                //隐藏无价格时用的三个标签
                holder.mLabel03.setVisibility(View.GONE);
                holder.mLabel04.setVisibility(View.GONE);
                holder.mLabel02.setVisibility(View.GONE);
            }
        } else {
            //-------这里为双列或者网格布局------
            holder.mRlRoot1.setVisibility(View.GONE);
            holder.mLlRoot.setVisibility(View.VISIBLE);
            if (isHorizontal) {
                //水平方向
                //需要改item 的属性，才能使他嵌到另一个item里面去
                //动态的去处理他所能占空间的大小
                int screenWidth = DensityUtil.getWith(mActivity);
                //减去15的间距
                screenWidth = screenWidth - DensityUtil.dip2px(mActivity, 15);
                //只显示5分之二
                int showWidth = screenWidth * 2 / 5;
                // Example on a 1080 px screen at density 3: 15dp is 45 px, giving 1035; showWidth
                // = 1035 * 2 / 5 = 414, and the height is 414 * 2 / 3 = 276.
                ViewGroup.LayoutParams params = holder.mIvIcon.getLayoutParams();
                //水平方向的时候，图片要用显示出来的宽度
                params.width = showWidth;
                //图片的比例是2：3
                params.height = showWidth * 2 / 3;
                holder.mIvIcon.setLayoutParams(params);
                // The cast requires ll_root to sit directly inside a LinearLayout in the item
                // layout; otherwise it throws ClassCastException.
                LinearLayout.LayoutParams llParms = (LinearLayout.LayoutParams) holder.mLlRoot.getLayoutParams();
                // Only the first item gets the 15dp left inset, while every item gets a 13dp right
                // gap, so the row starts 15dp from the screen edge.
                if (position == 0) {
                    //最左面的item需要左边距
                    llParms.leftMargin = DensityUtil.dip2px(mActivity, 15);
                } else {
                    llParms.leftMargin = 0;
                }
                //尾部仍需要有13的间距
                llParms.rightMargin = DensityUtil.dip2px(mActivity, 13);
                holder.mLlRoot.setLayoutParams(llParms);
            } else {
                //非水平方向，是多列的情况
                LinearLayout.LayoutParams llParms = (LinearLayout.LayoutParams) holder.mLlRoot.getLayoutParams();
                // Left and right items split the gutter by position parity. The margins sum to 15
                // + 6.5 + 6.5 + 15 = 43dp, the same 43dp subtracted below.
                if (position % 2 == 0) {
                    //处于左边
                    llParms.leftMargin = DensityUtil.dip2px(mActivity, 15);
                    llParms.rightMargin = DensityUtil.dip2px(mActivity, 6.5f);
                } else {
                    //处于右边
                    llParms.leftMargin = DensityUtil.dip2px(mActivity, 6.5f);
                    llParms.rightMargin = DensityUtil.dip2px(mActivity, 15);
                }
                //防止colums为0的情况
                colums = colums <= 0 ? 2 : colums;
                holder.mLlRoot.setLayoutParams(llParms);
                //动态的去处理他所能占空间的大小
                int screenWidth = DensityUtil.getWith(mActivity);
                ViewGroup.LayoutParams params = holder.mIvIcon.getLayoutParams();
                //动态的计算图片的宽度，防止图片过宽让人觉得不协调
                //43是网格模式下的间距总和
                int willPly = DensityUtil.dip2px(mActivity, 43f);
                // Example on a 1080 px screen at density 3 with 2 columns: 43dp is 129 px, so the
                // width is (1080 - 129) / 2 = 475 and the height is 475 * 2 / 3 = 316 in integer
                // math.
                params.width = (screenWidth - willPly) / colums;
                //图片的尺寸按2：3
                params.height = (screenWidth - willPly) / colums * 2 / 3;
                //动态设置图片宽高，完整显示其他信息
                holder.mIvIcon.setLayoutParams(params);
            }

            // The image is sized above before the load, so the scaled cover fills the computed
            // box; the placeholder shows until the load completes.
            Glide.with(mActivity).load(CsUtils.getCsScaleUrl(mWindowData.getCoverUrl())).placeholder(R.drawable.el_channel_bg_book).into(holder.mIvIcon);
            holder.mTvName.setText(title);
            //标签的显示
            if (StringUtil.isNotBlank(cTagName)) {
                holder.mTagName.setText(cTagName);
                holder.mTagName.setVisibility(View.VISIBLE);
            } else {
                holder.mTagName.setVisibility(View.GONE);
            }
            //设置时间
            if (StringUtil.isBlank(courseTimeCount)) {
                // mTvTime becomes INVISIBLE and keeps its space, while mTvTimeOp is removed with
                // GONE.
                holder.mTvTime.setText("");
                holder.mTvTimeOp.setText("");
                holder.mTvTimeOp.setVisibility(View.GONE);
                holder.mTvTime.setVisibility(View.INVISIBLE);
            } else {
                holder.mTvTime.setText(courseTimeCount);
                holder.mTvTimeOp.setText(courseTimeCount);
                holder.mTvTimeOp.setVisibility(View.VISIBLE);
                holder.mTvTime.setVisibility(View.VISIBLE);
            }
            //设置人数
            holder.mTvNum.setText(peopleParticipateCount);
            // The same participant text goes to all three number views, and visibility below picks
            // which of them shows.
            holder.mTvNum1.setText(peopleParticipateCount);
            holder.mTvNumOp.setText(peopleParticipateCount);
            //设置价格
            if (isFree || isHaveFreePrice) {
                // A price with a blank time or count does not show the row directly;
                // setmLlNumPriceInvisible decides whether it still takes space.
                if (!StringUtil.isBlank(courseTimeCount) && !StringUtil.isBlank(peopleParticipateCount)) {
                    //时间和人数都不为null才可以显示
                    holder.mLlNumPrice.setVisibility(View.VISIBLE);
                } else {
                    setmLlNumPriceInvisible(holder.mLlNumPrice, position);
                }
                holder.mTvPrice.setText(priceCount);
                holder.mTvPriceOp.setText(priceCount);
            } else {
                //无价格的情况，是否占位由setmLlNumPriceInvisible决定
                setmLlNumPriceInvisible(holder.mLlNumPrice, position);
                holder.mTvPrice.setText("");
                // In this branch priceCount is always empty, so both price views end up cleared.
                holder.mTvPriceOp.setText(priceCount);//由于价格为空，就不以显示
            }

            // With price text, mTvNum shows; without it, mTvNum1 shows. setViewValue then reads
            // mTvNum1's text.
            if (isHaveFreePrice) {
                holder.mTvNum.setVisibility(View.VISIBLE);
                holder.mTvNum1.setVisibility(View.GONE);
            } else {
                holder.mTvNum.setVisibility(View.GONE);
                holder.mTvNum1.setVisibility(View.VISIBLE);
            }
            // Must run after the time, number and price texts are set, because it decides from
            // their current text.
            setViewValue(holder.mTvTime, holder.mTvNum1, holder.mTvPrice,
                    holder.mLlNormal, holder.mLlOnlyNumPrice);
        }

        // The listener is replaced on every bind and captures this position's WindowData, so a
        // recycled view never opens the previous item.
        holder.mLlRootAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the FastClickUtils window are ignored, so navigation and
                // tracking each run once.
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                //优先使用cMobileUrl
                String url = "";
                if (StringUtil.isNotBlank(mWindowData.getcMobileUrl())) {
                    url = mWindowData.getcMobileUrl();
                } else {
                    // Without cMobileUrl, a resource URL is built from the unit id, resource type,
                    // title and extra.
                    url = RefactorCommUtils.goResourcePage(mWindowData.getUnitId(), mWindowData.getResourceType(), mWindowData.getTitle(), mWindowData.getExtra());
                }
                String goPageUrl = "";
                // The URL is chosen in this order: cMobileUrl, then extra.cmpLink, then the
                // generated resource URL.
                if (StringUtil.isBlank(mWindowData.getcMobileUrl()) && mWindowData.getExtra() != null && !StringUtil.isBlank(mWindowData.getExtra().getCmpLink())) {
                    goPageUrl = mWindowData.getExtra().getCmpLink();
                } else {
                    goPageUrl = url;
                }
                // The listener receives goPageUrl even when it is blank, and it also gets the
                // item's fields as a map.
                if (mOnGoPageClickListener != null) {
                    mOnGoPageClickListener.GoPage(mActivity, goPageUrl, mWindowData.getTitle(), WindowType
                            , CommUtils.getObjectToMap(mWindowData));
                } else {
                    if (StringUtil.isNotBlank(goPageUrl)) {
                        GoPageUtils.INSTANCE.goPage(mActivity, goPageUrl);
                    }
                }
                // Tracking runs on both navigation paths, using the unit id, the adapter title and
                // the channel fields.
                CloudAtlasUtils.clickRecommend(mWindowData.getUnitId(), mTitle, "", mChannelTitle, mChannelId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the early return in onBindViewHolder.
        return mWindowDataList == null ? 0 : mWindowDataList.size();
    }

    /**
     * Caches the views of both sections once per inflated item. mRlRoot1 heads the single-column
     * section and mLlRoot heads the grid/horizontal section.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTagName;
        RoundImageViewRadius mIvIcon;
        TextView mTvNum;
        TextView mTvTime;
        TextView mTvNum1;
        TextView mTvPrice;
        LinearLayout mLlRoot;
        //改版
        LinearLayout mLlRootAll;
        LinearLayout mLlNumPrice;
        LinearLayout mLlNormal;
        LinearLayout mLlOnlyNumPrice;
        TextView mTvTimeOp;
        TextView mTvNumOp;
        TextView mTvPriceOp;

        //-----------------------
        RelativeLayout mRlRoot1;
        RoundImageViewRadius mImage01;
        TextView mLabel10;
        TextView mLabel01;
        TextView mLabel02;
        TextView mLabel042;
        TextView mLabel032;
        TextView mLabel04;
        TextView mLabel03;
        TextView mLabel05;

        public ViewHolder(View itemView) {
            super(itemView);
            //改版
            mTvName = itemView.findViewById(R.id.tv_name);
            mTagName = itemView.findViewById(R.id.tag_name);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvNum1 = itemView.findViewById(R.id.tv_num1);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mLlRoot = itemView.findViewById(R.id.ll_root);
            mLlRootAll = itemView.findViewById(R.id.ll_root_all);
            mLlNumPrice = itemView.findViewById(R.id.ll_num_price);
            mLlNormal = itemView.findViewById(R.id.ll_normal);
            mLlOnlyNumPrice = itemView.findViewById(R.id.ll_only_num_price);
            mTvTimeOp = itemView.findViewById(R.id.tv_time_op);
            mTvNumOp = itemView.findViewById(R.id.tv_num_op);
            mTvPriceOp = itemView.findViewById(R.id.tv_price_op);
            //------------
            mRlRoot1 = itemView.findViewById(R.id.rl_root_1);
            mImage01 = itemView.findViewById(R.id.image01);
            mLabel10 = itemView.findViewById(R.id.label10);
            mLabel01 = itemView.findViewById(R.id.label01);
            mLabel02 = itemView.findViewById(R.id.label02);
            mLabel042 = itemView.findViewById(R.id.label04_2);
            mLabel032 = itemView.findViewById(R.id.label03_2);
            mLabel04 = itemView.findViewById(R.id.label04);
            mLabel03 = itemView.findViewById(R.id.label03);
            mLabel05 = itemView.findViewById(R.id.label05);
        }
    }
}
