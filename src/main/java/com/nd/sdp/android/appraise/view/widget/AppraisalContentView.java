/*
 * Renders one appraisal entry: avatar and name, a relative time, star scores, label rows, icon
 * groups, text with a picture grid and audio, and praise, comment and more buttons. The
 * constructors inflate the layout, look up the child views and attach click handlers once.
 * updateData then binds an item and its template, walking the template's modes in order and
 * sending each to a binder by kind. Each binder first takes a value object cached on the item and
 * otherwise searches the item's raw data by the mode's id. Binders append to shared containers and
 * text views, so resetView clears them; without it, labels, icons and scores from an earlier
 * binding stay on screen. All clicks are forwarded to one OnClickActionListener using whichever
 * item and template were bound last.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.PictureExplorerActivity;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.constant.BundleKey;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.IconInfo;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentIconVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentLabelVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentStarVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.DateUtils;
import com.nd.sdp.android.appraise.utils.ServerTimeUtils;
import com.nd.sdp.android.appraise.utils.UcUserUtil;
import com.nd.sdp.android.appraise.utils.component.CmpUtils;
import com.nd.sdp.android.appraise.view.adapter.intermediary.AppraisalListIntermediaryHelper;
import com.nd.sdp.android.appraise.view.widget.rating.AbstractAppraisalRatingBar;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 评价内容视图
 */
public class AppraisalContentView extends RelativeLayout {
    protected static final String TAG = "AppraisalContentView";

    /**
     * Line limit used when the text is expanded; with Integer.MAX_VALUE the TextView is in effect
     * never cut off.
     */
    protected static final int MAX_CONTENT_LINE = Integer.MAX_VALUE;
    /**
     * Collapsed line count: used for setMaxLines, for clamping the text, and as the threshold
     * above which the expand toggle is shown.
     */
    protected static final int PICK_UP_CONTENT_LINE = 4;

    protected View mRootView;                 // 跟元素

    protected Context mContext;

    protected ImageView mIvAvatar;            //头像
    protected TextView mTvName;               //用户名
    protected AbstractAppraisalRatingBar mRbStarRating;         // 星级评价
    protected TextView mTvStartScore;         //评价内容
    protected TextView mTvStartScoreOther;    // 星级评价自定义内容
    protected TextView mTvAppraiseTime;       // 评价时间
    protected TextView mTvContent;            //评论
    protected TextView mTvAddContent;         // 评论追加
    protected TextView mTvShrink;             // 收起
    protected ViewGroup mLlLabel;             // 不分组标签
    protected RecyclerView mRvPicture;               // 图片列表

    protected LinearLayout mLlIcon;           // 分组标签
    protected TextView mTvIconTitle;          // 分组标签标题
    protected AutoLineLayout mLlIconValue;    // 分组标签值

    protected AudioPlayView mAudioPlayView;   // 音频点

    protected TextView mTvPraise;             // 顶
    protected ImageView mIvPraise;            // 点赞图标
    protected TextView mTvComment;            //评论
    protected TextView mTvMore;               // 更多

    /**
     * The bound item, template, container type and operation are stored here by updateData; click
     * handlers read them at click time, not at bind time.
     */
    protected AppraisalList.Item mAppraisalItem;
    protected AppraisalList.Tmp mAppraisalTmp;
    protected int mContainerType;
    protected Operation mOperation;
    /**
     * When true, showTextImageAudio skips the overflow check that reveals the toggle; set only
     * through setSpreadContent and not cleared by resetView.
     */
    protected boolean mIsSpreadContent;

    /**
     * Holds the "title: value" text of the star mode that filled the rating bar; showStarScore2
     * compares every star mode's text against it to route the text to the main or the secondary
     * score line.
     */
    protected String mStarScoreContent; // 评分对应的内容
    protected OnClickActionListener mOnClickActionListener;

    /**
     * onComment, onMoreClick and onContent pass the stored item and template as they are, so both
     * are null if clicked before the first successful updateData; the praise callbacks fire only
     * when an item is bound.
     */
    public interface OnClickActionListener{
        /**
         * 评论
         */
        void onComment(AppraisalList.Item item, AppraisalList.Tmp tmp);

        /**
         * 顶
         * @param appraisalId item.id
         * @param view 顶的item
         */
        void onPraise(String appraisalId, AppraisalContentView view);

        /**
         * 取消顶
         * @param appraisalId item.id
         * @param view 顶的item
         */
        void onUnPraise(String appraisalId, AppraisalContentView view);

        /**
         * 更多点击事件
         * @param item   当前点击item
         * @param tmp    当前点击item模板
         */
        void onMoreClick(AppraisalList.Item item, AppraisalList.Tmp tmp);

        /*
          * 点击整个评价内容区域
          * */
        void onContent(AppraisalList.Item item, AppraisalList.Tmp tmp);
    }


    /**
     * mContext must be set before initView, which reads it for the RTL check, and initEvent must
     * follow initView because it attaches listeners to the views found there.
     */
    public AppraisalContentView(Context context) {
        super(context);
        mContext = context;
        initView();
        initEvent();
    }

    /**
     * Same order as the one-argument constructor; attrs only go to the superclass.
     */
    public AppraisalContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initEvent();
    }

    /**
     * Subclasses may return another layout, but it must contain every id looked up in initView,
     * since resetView and the listeners call methods on those views without null checks.
     */
    protected int getLayout() {
        return R.layout.apc_view_appraisal_content;
    }

    private void initView() {
        // With a non-null root, inflate attaches the layout as children of this view and returns
        // the root, so mRootView is this widget itself and its click listener covers the whole
        // entry.
        mRootView = LayoutInflater.from(getContext()).inflate(getLayout(), this);
        mIvAvatar = findView(R.id.iv_avatar);
        mTvName = findView(R.id.tv_name);
        mRbStarRating = findView(R.id.rb_star);
        mTvStartScore = findView(R.id.tv_star_score);
        mTvStartScoreOther = findView(R.id.tv_star_score_other);
        mTvAppraiseTime = findView(R.id.tv_appraise_time);
        mTvContent = findView(R.id.tv_content);
        mTvAddContent = findView(R.id.tv_add_content);
        mTvShrink = findView(R.id.tv_shrink);
        mRvPicture = findView(R.id.rv_picture);
        mLlLabel = findView(R.id.ll_label);
        mLlIcon = findView(R.id.ll_icon);
        mTvIconTitle = findView(R.id.tv_icon_title);
        mLlIconValue = findView(R.id.ll_icon_value);
        mAudioPlayView = findView(R.id.audio_view);
        mTvPraise = findView(R.id.tv_praise);
        mIvPraise = findView(R.id.iv_praise);
        mTvComment = findView(R.id.tv_comment);
        mTvMore = findView(R.id.tv_more);

        // The icon container is mirrored in RTL; showAllIcon mirrors each child back, so the order
        // flips while each icon still reads normally.
        if (CommonUtils.isRTL(mContext)) {
            mLlIconValue.setRotationY(180);
        }
        resetView();

        // The downgrade check hides the action buttons right away; setPraiseStatue,
        // setCommentStatue and setMoreStatue repeat it on every bind.
        if (ConfigData.getInstance().isDowngradeLimit()) {
            mIvPraise.setVisibility(GONE);
            mTvPraise.setVisibility(GONE);
            mTvComment.setVisibility(GONE);
            mTvMore.setVisibility(GONE);
        }
    }

    /**
     * Clears score texts and mStarScoreContent, puts the text back to collapsed lines with the
     * "all" toggle label, removes added label and icon views and hides every optional section.
     * Name, avatar, time and the action buttons are not touched because updateData sets them on
     * every bind.
     */
    public void resetView() {
        mTvStartScore.setText(null);
        mTvStartScoreOther.setText(null);
        mStarScoreContent = null;
        mTvContent.setMaxLines(PICK_UP_CONTENT_LINE);
        mTvShrink.setText(R.string.apc_content_all);
        mTvIconTitle.setText(null);
        mLlIconValue.removeAllViews();

        resetLabelLayout();

        mRbStarRating.setVisibility(GONE);
        mTvStartScore.setVisibility(GONE);
        mTvStartScoreOther.setVisibility(GONE);
        mTvContent.setVisibility(GONE);
        mTvShrink.setVisibility(GONE);
        mTvAddContent.setVisibility(GONE);
        mRvPicture.setVisibility(GONE);
        mLlLabel.setVisibility(GONE);
        mLlIcon.setVisibility(GONE);
        mAudioPlayView.setVisibility(GONE);
    }

    /**
     * Kept separate so a subclass with a different label container can clear it its own way.
     */
    protected void resetLabelLayout() {
        mLlLabel.removeAllViews();
    }

    /**
     * Runs once per instance; handlers read the fields when clicked, so they follow each later
     * rebinding.
     */
    protected void initEvent() {
        bindAvatarClick();
        bindUserNameClick();
        mTvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onContent(mAppraisalItem, mAppraisalTmp);
                }
            }
        });
        // mRootView is this widget, so a click anywhere not handled by a child reports onContent,
        // the same as a click on the text.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onContent(mAppraisalItem, mAppraisalTmp);
                }
            }
        });

        mTvPraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAppraisalItem != null && mOnClickActionListener != null) {
                    // The selected state of mTvPraise stands for "praised"; setPraiseStatue and
                    // updatePraiseState set it. This handler only reports the request and changes
                    // neither the count nor the state.
                    if (mTvPraise.isSelected()) { // 取消赞
                        mOnClickActionListener.onUnPraise(mAppraisalItem.getId(), AppraisalContentView.this);
                    } else { // 点赞
                        mOnClickActionListener.onPraise(mAppraisalItem.getId(), AppraisalContentView.this);
                    }
                }
            }
        });
        // The icon uses the same decision as the text, read from mTvPraise's selected state, so
        // both buttons always send the same callback.
        mIvPraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAppraisalItem != null && mOnClickActionListener != null) {
                    if (mTvPraise.isSelected()) { // 取消赞
                        mOnClickActionListener.onUnPraise(mAppraisalItem.getId(), AppraisalContentView.this);
                    } else { // 点赞
                        mOnClickActionListener.onPraise(mAppraisalItem.getId(), AppraisalContentView.this);
                    }
                }
            }
        });

        bindCommentClick();

        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onMoreClick(mAppraisalItem, mAppraisalTmp);
                }
            }
        });
    }

    /**
     * Opens the user's home page only for named authors; clicks on an anonymous entry's avatar do
     * nothing.
     */
    protected void bindAvatarClick() {
        mIvAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 头像点击
                if (mAppraisalItem != null && !mAppraisalItem.isAnonymous()) {
                    CmpUtils.goPblHomePage(mContext, mAppraisalItem.getUserId());
                }
            }
        });
    }

    /**
     * Same rule as the avatar: anonymous entries ignore name clicks.
     */
    protected void bindUserNameClick() {
        mTvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAppraisalItem != null && !mAppraisalItem.isAnonymous()) {
                    CmpUtils.goPblHomePage(mContext, mAppraisalItem.getUserId());
                }
            }
        });
    }

    /**
     * Protected so a subclass can route comment clicks differently.
     */
    protected void bindCommentClick() {
        mTvComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onComment(mAppraisalItem, mAppraisalTmp);
                }
            }
        });
    }

    /**
     * A null item is logged and ignored, leaving the earlier binding in place. The user, time,
     * additional text and action buttons are shown even when the template is null; only mode
     * binding needs it.
     */
    public void updateData(int containerType
            , AppraisalList.Item appraisalItem
            , AppraisalList.Tmp tmp
            , Operation operation) {
        if (appraisalItem == null) {
            Log.e(TAG, "appraisalItem is null.");
            return;
        }
        mContainerType = containerType;
        mAppraisalItem = appraisalItem;
        mAppraisalTmp = tmp;
        mOperation = operation;
        // Each of these rewrites its views in full, except showAddAppraisal, which only ever shows
        // its line and so depends on resetView to hide it again.
        showUserInfo(mAppraisalItem);
        showAppraisalTime(mAppraisalItem);
        showAddAppraisal(mAppraisalItem.getAdditional());
        setPraiseStatue();
        setCommentStatue();
        setMoreStatue();

        if (tmp == null) {
            Log.e(TAG, "appraisalTmp is null.");
            return;
        }
        List<ModeItem> modelItems = tmp.getModes();

        // Modes are bound in list order, so order decides which star mode takes the rating bar.
        // Null modes and kinds other than 1 to 4 are skipped, and several modes of one kind each
        // add their own output.
        if (modelItems != null) {
            for (int i = 0; i < modelItems.size(); i++) {
                ModeItem modeItem = modelItems.get(i);
                if (modeItem != null) {
                    int kind = modeItem.getKind();
                    switch (kind) {
                        case 1: // 星级评分
                            bindAppraisalTmpModeItemStar(appraisalItem, modeItem);
                            break;
                        case 2: // 评价标签
                            bindAppraisalTmpModeItemLabel(appraisalItem, modeItem);
                            break;
                        case 3: // 自定义图标评价
                            bindAppraisalTmpModeItemIcon(appraisalItem, modeItem);
                            break;
                        case 4: // 文字+图片+语音
                            bindAppraisalTmpModeTeletext(appraisalItem, modeItem);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected void bindAppraisalTmpModeItemStar(AppraisalList.Item appraisalItem, ModeItem modeItem) {
        if (appraisalItem == null || modeItem == null) {
            return;
        }

        String title = modeItem.getTitle();

        boolean error = true;
        ContentStarVo starContents = null;
        if (appraisalItem.hasDataVo(BundleKey.CONTENT_STAR_VO)) {
            Object dataVo = appraisalItem.getDataVo(BundleKey.CONTENT_STAR_VO);
            if (dataVo instanceof ContentStarVo) {
                starContents = (ContentStarVo) dataVo;
                error = false;
            }
        }
        if (error) {
            starContents = AppraisalDataUtils.findContent(appraisalItem.getData(), modeItem.getId(), ContentStarVo.class);
        }
        if (starContents != null) {
            // The mode title, a colon and a space, then the value; this string is what gets
            // displayed and compared.
            String content = title + ": " + (starContents.getVal());
            ModeItem.ModeStar modeStar = modeItem.getModeStar();
            // Only the first star mode flagged isStar takes the rating bar, because the bar is
            // then visible and the check fails for later modes; that first mode's text is kept in
            // mStarScoreContent.
            if (modeStar != null && modeStar.isStar()
                    && mRbStarRating.getVisibility() == GONE) { // simpleRate 展示rate

                mRbStarRating.setVisibility(VISIBLE);
                float val = starContents.getVal();
                mRbStarRating.setRating(val);
                mStarScoreContent = content;
            }
            // Called for every star mode. Example: modes "Overall: 5" (isStar), "Speed: 3",
            // "Taste: 4". The first sets the bar and the main line to "Overall: 5"; the second
            // rewrites the main line and sets the secondary line to "Speed: 3"; the third makes it
            // "Speed: 3\nTaste: 4".
            showStarScore2(mStarScoreContent, content);
        }
    }

    /**
     * Takes the cached ContentLabelVo if present, otherwise searches the item's data by mode id;
     * each label mode adds one text row.
     */
    protected void bindAppraisalTmpModeItemLabel(AppraisalList.Item appraisalItem, ModeItem modeItem) {
        if (appraisalItem == null || modeItem == null)
            return;
        String title = modeItem.getTitle();

        boolean error = true;
        ContentLabelVo labels = null;
        if (appraisalItem.hasDataVo(BundleKey.CONTENT_LABEL_VO)) {
            Object dataVo = appraisalItem.getDataVo(BundleKey.CONTENT_LABEL_VO);
            if (dataVo instanceof ContentLabelVo) {
                labels = (ContentLabelVo) dataVo;
                error = false;
            }
        }

        if (error)
            labels = AppraisalDataUtils.findContent(appraisalItem.getData(), modeItem.getId(), ContentLabelVo.class);

        // Reading getData().size() here requires the item's data list to be non-null even when a
        // cached label object is used.
        Log.i(TAG, "updateData :: title-->" + title
                + ", id-->" + modeItem.getId()
                + ", data.size-->" + appraisalItem.getData().size());
        if (labels != null) {
            Log.i(TAG, "updateData :: title-->" + title
                    + ", ModeItem.LABEL-->" + labels.getLabels().size());
            // A found object adds a row even when its label list is empty; the row then holds only
            // the title.
            showAllLabel(title, labels.getLabels());
        }
    }

    @SuppressWarnings("unchecked")
    protected void bindAppraisalTmpModeItemIcon(AppraisalList.Item appraisalItem, ModeItem modeItem) {
        if (appraisalItem == null || modeItem == null)
            return;
        String title = modeItem.getTitle();

        boolean error = true;
        List<ContentIconVo> icons = null;
        if (appraisalItem.hasDataVo(BundleKey.CONTENT_ICON_VO)) {
            Object dataVo = appraisalItem.getDataVo(BundleKey.CONTENT_ICON_VO);
            if (dataVo instanceof List) {
                icons = (List<ContentIconVo>) dataVo;
                error = false;
            }
        }
        if (error) {
            icons = AppraisalDataUtils.findContentList(appraisalItem.getData(), modeItem.getId(), ContentIconVo.class);
        }


        if (icons != null && !icons.isEmpty()) {
            // The title line is rewritten by each icon mode, so with several icon modes the last
            // title shows while icons from all of them collect in the one container.
            title += ":";
            mTvIconTitle.setText(title);
            // The selected entries and the mode's icon settings give the name and URL pairs that
            // become one icon view each.
            List<IconInfo> iconInfos = AppraisalDataUtils.findIconUrls(icons, modeItem.getModeIcon());
            if (iconInfos != null) {
                for (IconInfo icon : iconInfos) {
                    String name = icon.getName();
                    String iconUrl = icon.getUrl();
                    showAllIcon(name, iconUrl);
                }

            }
        }
    }

    /**
     * 绑定 文字+图文+语音
     *
     * @param appraisalItem
     * @param modeItem
     */
    @SuppressWarnings("unchecked")
    protected void bindAppraisalTmpModeTeletext(AppraisalList.Item appraisalItem, ModeItem modeItem) {
        if (appraisalItem == null || modeItem == null) {
            return;
        }
        ContentTeletextVo teletextVo = null;
        boolean error = true;
        // Takes a cached ContentTeletextVo if present, otherwise searches by mode id; whether the
        // picture grid shows comes from the item's hasPicture flag, not from this object.
        if (appraisalItem.hasDataVo(BundleKey.CONTENT_TELETEXT_VO)) {
            Object dataVo = appraisalItem.getDataVo(BundleKey.CONTENT_TELETEXT_VO);
            if (dataVo instanceof ContentTeletextVo) {
                teletextVo = (ContentTeletextVo) dataVo;
                error = false;
            }
        }

        if (error) {
            teletextVo = AppraisalDataUtils.findContent(appraisalItem.getData(), modeItem.getId(),
                    ContentTeletextVo.class);
        }
        if (teletextVo != null) {
            showTextImageAudio(appraisalItem.hasPicture(), teletextVo);
        }
    }

    /**
     * The praise buttons show only without the downgrade limit, with both item and operation set,
     * and when the operation allows praise for this author and container type. Count text: 0 shows
     * the "praise" label, 3 shows "3".
     */
    protected void setPraiseStatue() {
        if (ConfigData.getInstance().isDowngradeLimit()) {
            mIvPraise.setVisibility(GONE);
            mTvPraise.setVisibility(GONE);
            return;
        }
        if (mAppraisalItem != null && mOperation != null) {
            if (!mOperation.isPraiseAble(mAppraisalItem.getUserId(), mContainerType)) {
                mTvPraise.setVisibility(GONE);
                mIvPraise.setVisibility(GONE);
                return;
            }

            int praisedTimes = mAppraisalItem.getPraiseTimes();

            if (praisedTimes > 0) {
                mTvPraise.setText(String.valueOf(praisedTimes));
            } else {
                mTvPraise.setText(R.string.apc_praise);
            }

            // Both the text's selected state and the icon image come from the item's praised flag,
            // keeping the two in step.
            mTvPraise.setSelected(mAppraisalItem.isPraised());

            mTvPraise.setVisibility(VISIBLE);
            mIvPraise.setVisibility(VISIBLE);
            mIvPraise.setImageResource(mAppraisalItem.isPraised() ? R.drawable.apc_ic_praise_pressed : R.drawable.apc_ic_praise_normal);

        } else {
            mTvPraise.setVisibility(GONE);
            mIvPraise.setVisibility(GONE);
        }


    }

    /**
     * The comment button shows only when the operation allows comments for this author and
     * container type; setCommentTimes fills in its text first.
     */
    protected void setCommentStatue() {

        if (ConfigData.getInstance().isDowngradeLimit()) {
            mTvComment.setVisibility(GONE);
            return;
        }

        if (mAppraisalItem != null && mOperation != null) {
            if (mOperation.isCommentAble(mAppraisalItem.getUserId(), mContainerType)) {
                setCommentTimes(mAppraisalItem.getCommentTimes());
                mTvComment.setVisibility(VISIBLE);
            } else {
                mTvComment.setVisibility(GONE);
            }
        } else {
            mTvComment.setVisibility(GONE);
        }
    }

    /**
     * For the signed-in user's own entry, "more" shows if edit, delete or add-on is allowed; for
     * anyone else's entry, or with no item, it shows only if a complaint is allowed in this
     * container type.
     */
    protected void setMoreStatue() {

        if (ConfigData.getInstance().isDowngradeLimit()) {
            mTvMore.setVisibility(GONE);
            return;
        }

        if (mAppraisalItem != null &&
                UCManagerUtil.getUserId().equals(mAppraisalItem.getUserId())) {
            if (mOperation != null && (mOperation.isModifyAble() || mOperation.isDeleteAble() || mOperation.isAdditionalAble())) {
                mTvMore.setVisibility(VISIBLE);
            } else {
                mTvMore.setVisibility(GONE);
            }
        } else { // 不是当前用户
            if (mOperation != null && mOperation.isComplaintAble(mContainerType)) {
                mTvMore.setVisibility(VISIBLE);
            } else {
                mTvMore.setVisibility(GONE);
            }
        }
    }

    /**
     * Updates locally by one from the stored count and writes the new count and flag back to the
     * item, so a later rebind shows the same numbers. Example: count 1, unpraise gives 0, which
     * shows the "praise" label and the normal icon.
     */
    public void updatePraiseState(boolean isPraised) {
        if (mAppraisalItem == null) {
            return;
        }
        int praisedTimes = mAppraisalItem.getPraiseTimes();
        if (isPraised) {
            praisedTimes++;
        } else {
            praisedTimes--;
        }
        String text = praisedTimes <= 0 ? getString(R.string.apc_praise)
                : String.valueOf(praisedTimes);

        mAppraisalItem.setPraiseTimes(praisedTimes);
        mAppraisalItem.setIsPraised(isPraised);


        mTvPraise.setSelected(isPraised);
        mTvPraise.setText(text);

        mIvPraise.setImageResource(isPraised ? R.drawable.apc_ic_praise_pressed :
                R.drawable.apc_ic_praise_normal);
    }

    /**
     * Ignored until an item is bound. Stores the count on the item and shows it, or the "comment"
     * label for zero or less.
     */
    public void setCommentTimes(int commentTimes) {
        if (mAppraisalItem == null) {
            return;
        }
        String text = commentTimes <= 0 ? getString(R.string.apc_comment)
                : String.valueOf(commentTimes);
        mAppraisalItem.setCommentTimes(commentTimes);
        mTvComment.setText(text);
    }

    /**
     * Expanded mode hides the toggle and removes the line limit. showTextImageAudio reads the flag
     * during binding, so the value set before updateData decides whether the overflow check runs.
     */
    public void setSpreadContent(boolean isSpread) {
        mIsSpreadContent = isSpread;
        mTvShrink.setVisibility(isSpread ? GONE : VISIBLE);
        mTvContent.setMaxLines(mIsSpreadContent ? MAX_CONTENT_LINE : PICK_UP_CONTENT_LINE);
    }

    /**
     * Anonymous entries get the default avatar and the anonymous label; otherwise the avatar is
     * loaded by user id and the name filled in.
     */
    protected void showUserInfo(AppraisalList.Item item) {
        if (item.isAnonymous()) {
            mIvAvatar.setImageResource(R.drawable.apc_ic_avatar_defaut);
            mTvName.setText(getString(R.string.apc_anonymous));
        } else {
            NDAvatarLoader.with(mContext)
                    .uid(item.getUserId())
                    .forceSize(-1)
                    .into(mIvAvatar);

            bindAppraisalUserName(item);
        }

    }

    /**
     * Uses the name on the item when it is non-empty; otherwise the user id is parsed as a long
     * for a lookup that fills mTvName, so a non-numeric id throws NumberFormatException here.
     */
    protected void bindAppraisalUserName(AppraisalList.Item item) {
        if (!TextUtils.isEmpty(item.getUserName())) {
            mTvName.setText(item.getUserName());
        } else {
            UcUserUtil.setUserNameById(mContext, Long.parseLong(item.getUserId()), mTvName);
        }
    }

    /**
     * "Now" is the server's current time, not the device clock, and the creation time is parsed as
     * a timestamp string before both go to the relative-time formatter.
     */
    protected void showAppraisalTime(AppraisalList.Item item) {
        Date localTime = new Date(ServerTimeUtils.getCurrentServerTime(getContext()));
        Date createDate = DateUtils.stringToDate(item.getCreateTime(), DateUtils.TIME_STAMP);
        String time = DateUtils.getMicroBlogTime(mContext, localTime, createDate);
        mTvAppraiseTime.setText(time);
    }

    /**
     * 显示评分
     *
     * @param starContent
     * @param scoreContent
     */
    protected void showStarScore(String starContent, String scoreContent) {
        String srcContent = mTvStartScore.getText().toString();

        String score;
        if (scoreContent.equals(starContent)) {
            score = scoreContent + (!TextUtils.isEmpty(srcContent) ? ("   " + srcContent) : srcContent);
        } else {
            score = (!TextUtils.isEmpty(srcContent) ? (srcContent + "   ") : srcContent) + scoreContent;
        }

        if (!TextUtils.isEmpty(starContent)) {
            SpannableString spannableString = new SpannableString(score);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.apc_star_text));
            spannableString.setSpan(colorSpan, 0, starContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStartScore.setText(spannableString);
        } else {
            mTvStartScore.setText(score);
        }
        if (mTvStartScore.getVisibility() != VISIBLE) {
            mTvStartScore.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示评分item
     *
     * @param starContent
     * @param scoreContent
     */
    protected void showStarScore2(String starContent, String scoreContent) {
        String srcContent = mTvStartScoreOther.getText().toString();
        String scoreContent2 = "";
        // scoreContent is never null from the star binder, but starContent is null when no mode
        // took the rating bar; then every mode's text goes to the secondary line, one per line.
        if (!scoreContent.equals(starContent)) {
            scoreContent2 = (!TextUtils.isEmpty(srcContent) ? (srcContent + "\n") : srcContent) + scoreContent;
        }

        // The main line is replaced, not appended, and colored in full, so rebinding the same
        // starContent leaves it unchanged.
        if (!TextUtils.isEmpty(starContent)) {
            SpannableString spannableString = new SpannableString(starContent);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.apc_star_text));
            spannableString.setSpan(colorSpan, 0, starContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStartScore.setText(spannableString);
            if (mTvStartScore.getVisibility() != VISIBLE) {
                mTvStartScore.setVisibility(VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(scoreContent2)) {
            mTvStartScoreOther.setText(scoreContent2);
            if (mTvStartScoreOther.getVisibility() != VISIBLE) {
                mTvStartScoreOther.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 显示所有标签
     *
     * @param modeTitle
     * @param labels
     */
    protected void showAllLabel(String modeTitle, List<ContentLabelVo.Label> labels) {
        // The container becomes visible with its first row; rows keep being added until
        // resetLabelLayout clears them.
        View label = getLabelTextView(modeTitle, labels);
        if (label != null) {
            if (mLlLabel.getVisibility() != VISIBLE) {
                mLlLabel.setVisibility(VISIBLE);
            }
            mLlLabel.addView(label);
        }
    }

    /**
     * Builds "Title: a, b, c" with only "Title: " colored. Example: labels ["Kind", "Fast"] under
     * "Staff" give "Staff: Kind, Fast". Inflating with a null parent means the layout's own
     * layout_ attributes are not applied.
     */
    protected View getLabelTextView(String modeTitle, List<ContentLabelVo.Label> labels) {
        if (labels == null)
            return null;
        TextView labelTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.apc_view_appraisal_label, null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            ContentLabelVo.Label label = labels.get(i);
            sb.append(label.getName());
            if (i != labels.size() - 1) {
                sb.append(", ");
            }
        }
        String key = modeTitle + ": ";
        String content = key + sb;
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.apc_color4));
        spannableString.setSpan(colorSpan, 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelTextView.setText(spannableString);
        return labelTextView;
    }

    /**
     * 显示icon
     *
     * @param iconName
     * @param iconUrl
     */
    protected void showAllIcon(String iconName, String iconUrl) {
        // Each icon is mirrored back in RTL to undo the container's flip, and the group is shown
        // when its first icon arrives.
        View labelIcon = getIconView(iconName, iconUrl);
        if (labelIcon != null) {
            labelIcon.setRotationY(CommonUtils.isRTL(mContext) ? 180 : 0);

            if (mLlIcon.getVisibility() != VISIBLE) {
                mLlIcon.setVisibility(VISIBLE);
            }
            mLlIconValue.addView(labelIcon);
        }
    }

    /**
     * 显示文本，图片，语音
     *
     * @param modeItem
     */
    protected void showTextImageAudio(boolean hasPicture, final ContentTeletextVo modeItem) {

        if (modeItem == null) {
            mTvContent.setVisibility(GONE);
            mTvShrink.setVisibility(GONE);
            mAudioPlayView.setVisibility(GONE);
            mRvPicture.setVisibility(GONE);
            return;
        }

        // 内容
        final String content = modeItem.getContent();
        // The listener keeps this binding's content, so each rebinding replaces it to keep the
        // toggle showing the current text.
        mTvShrink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String all = mContext.getString(R.string.apc_content_all);
                if (all.equals(mTvShrink.getText())) {
                    mTvShrink.setText(R.string.apc_content_pack_up);
                    mTvContent.setMaxLines(MAX_CONTENT_LINE);
                    mTvContent.setEllipsize(null);
                    mTvContent.setText(content);
                } else {
                    mTvShrink.setText(R.string.apc_content_all);
                    mTvContent.setMaxLines(PICK_UP_CONTENT_LINE);
                    mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                    mTvContent.setText(AppraisalListIntermediaryHelper.
                            clampContentMaxLine(content, PICK_UP_CONTENT_LINE));
                }
            }
        });
        // Hidden first; it becomes visible below only when the text is found to overflow four
        // lines.
        mTvShrink.setVisibility(GONE);

        if (!TextUtils.isEmpty(content)) {
            // 评论内容
            mTvContent.setEllipsize(TextUtils.TruncateAt.END);
            mTvContent.setMaxLines(PICK_UP_CONTENT_LINE);
            mTvContent.setVisibility(VISIBLE);
            mTvContent.setText(AppraisalListIntermediaryHelper.
                    clampContentMaxLine(content, PICK_UP_CONTENT_LINE));

            // 是否有全文
            if (!mIsSpreadContent) {
                // If the helper reports more lines than the limit (and not -1), the toggle shows
                // at once; otherwise a one-shot layout listener checks whether the last shown line
                // was ellipsized, which catches long lines that wrap. Example: six explicit lines
                // give 6 > 4 and show the toggle.
                int maxLine = AppraisalListIntermediaryHelper.getContentLineBreak(content);
                if (maxLine != -1 && maxLine > PICK_UP_CONTENT_LINE) {
                    mTvShrink.setVisibility(VISIBLE);
                } else {
                    mTvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Layout mContentLayout = mTvContent.getLayout();
                            if (null != mContentLayout) {
                                // getLayout is null before the text is laid out and a laid-out
                                // text can have zero lines, so both cases leave the toggle hidden.
                                int lineCount = mContentLayout.getLineCount();
                                if (lineCount > 0) {
                                    if (mContentLayout.getEllipsisCount(lineCount - 1) > 0) {
                                        mTvShrink.setText(R.string.apc_content_all);
                                        mTvShrink.setVisibility(VISIBLE);
                                    }
                                }
                            }
                            mTvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                }
            }
        } else {
            mTvContent.setVisibility(GONE);
        }

        List<ContentTeletextVo.Attr> attrs = modeItem.getAttrs();

        //音频
        ContentTeletextVo.Attr audioAttrs = AppraisalDataUtils.findAudioAttrs(attrs);
        // Audio shows only when an audio attribute with a non-empty URL exists; its URL and
        // duration are set before the player state is refreshed.
        if (audioAttrs == null || TextUtils.isEmpty(audioAttrs.getUrl())) {
            mAudioPlayView.setVisibility(GONE);
        } else {
            mAudioPlayView.setVisibility(VISIBLE);
            mAudioPlayView.setAudioUrl(audioAttrs.getUrl());
            mAudioPlayView.setDuration(audioAttrs.getDuration());
            mAudioPlayView.setAudioPlayViewState();
        }


        //图片
        if (hasPicture) {
            mRvPicture.setVisibility(VISIBLE);
            List<String> images = AppraisalDataUtils.findImageUrls(attrs);
            // Three columns with vertical scrolling turned off, so the grid does not scroll by
            // itself. A new layout manager and adapter are made on each binding.
            GridLayoutManager gm = new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvPicture.setLayoutManager(gm);
            PictureAdapter pictureAdapter = new PictureAdapter(getContext(), images);
            mRvPicture.setAdapter(pictureAdapter);
        } else {
            mRvPicture.setVisibility(GONE);
        }

    }

    /**
     * Empty content returns without hiding the line. Otherwise shows the localized "additional"
     * key, a full-width colon, then the text, with only the key colored.
     */
    public void showAddAppraisal(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (mTvAddContent.getVisibility() != VISIBLE) {
            mTvAddContent.setVisibility(VISIBLE);
        }
        String key = getString(R.string.apc_add_appraisal);
        content = key + "：" + content;
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.apc_color4));
        spannableString.setSpan(colorSpan, 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAddContent.setText(spannableString);
    }

    /**
     * 获取Icon的view
     *
     * @param iconName
     * @param iconUrl
     * @return
     */
    public View getIconView(String iconName, String iconUrl) {
        View iconView = LayoutInflater.from(mContext).inflate(R.layout.apc_view_appraisal_icon, null);
        TextView nameTv = (TextView) iconView.findViewById(R.id.tv_name);
        ImageView iconIv = (ImageView) iconView.findViewById(R.id.iv_icon);
        nameTv.setText(iconName);
        Glide.with(mContext).load(iconUrl).into(iconIv);
        return iconView;
    }

    public void setOnClickActionListener(OnClickActionListener listener) {
        mOnClickActionListener = listener;
    }

    /**
     * Uses Resources.getColor(int), which ignores the theme.
     */
    protected int getColor(@ColorRes int idRes) {
        return getContext().getResources().getColor(idRes);
    }

    protected String getString(@StringRes int idRes) {
        return mContext.getString(idRes);
    }


    /**
     * Shows the image URLs as fixed-size squares; a null list gives zero items, and a click opens
     * the picture viewer at the clicked image.
     */
    protected class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
        protected List<String> mImageUrl;
        protected Context mContext;

        public PictureAdapter(Context context, List<String> imageUrl) {
            mContext = context;
            mImageUrl = imageUrl;
        }

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a square of the picture-size dimension with top and right padding,
            // which spaces the grid cells apart.
            ImageView view = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_size),
                    mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_size)
            );
            view.setPadding(0
                    , mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_padding)
                    , mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_padding), 0);
            view.setLayoutParams(layoutParams);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, int position) {
            // The same placeholder is used while loading and on error.
            String url = mImageUrl.get(position);
            Glide.with(mContext).load(url)
                    .placeholder(R.drawable.apc_ic_image_loading)
                    .error(R.drawable.apc_ic_image_loading)
                    .into(holder.mIvPicture);
            // The position is stored on the view so the click handler set once in the holder can
            // find which picture was clicked after the holder is reused.
            holder.mIvPicture.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mImageUrl == null ? 0 : mImageUrl.size();
        }

        protected class PictureViewHolder extends RecyclerView.ViewHolder {
            protected ImageView mIvPicture;

            PictureViewHolder(View itemView) {
                super(itemView);
                mIvPicture = (ImageView) itemView;
                mIvPicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without an Integer tag the viewer opens at the first picture, and it
                        // opens only when the list is an ArrayList, the type the viewer's launch
                        // method takes.
                        int position = 0;
                        Object tag = view.getTag();
                        if (tag instanceof Integer) {
                            position = (int) tag;
                        }
                        if (mImageUrl instanceof ArrayList) {
                            PictureExplorerActivity.launch(mContext, (ArrayList<String>) mImageUrl, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Null until the first updateData with a non-null item.
     */
    public AppraisalList.Item getAppraisalItem() {
        return mAppraisalItem;
    }

    /**
     * The result is cast unchecked to whatever type the caller assigns it to, so a wrong view type
     * fails with ClassCastException at that assignment; before inflation it returns null.
     */
    @SuppressWarnings({"UnusedDeclaration", "unchecked"})
    protected <T> T findView(@IdRes int id) {
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }
}
