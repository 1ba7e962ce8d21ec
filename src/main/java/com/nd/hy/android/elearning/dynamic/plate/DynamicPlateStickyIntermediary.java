/*
 * Feeds a header/footer RecyclerView adapter with the rows of a feed of dynamic items, each an
 * IContent, plus one shared sticky header. setDatas stores the list. getItemCount and
 * getItemViewType sort each item by its dynamic type string, and pending messages also by their
 * operate type string. getViewHolder inflates one layout per type, and populateViewHolder
 * dispatches on the holder class to a bind method that reads dataList at the same position. An
 * empty list becomes a single placeholder row unless isShow is false, and the header's look
 * follows the flag fields and mTitle. Homework, notice, voting, punch-card and other-message rows
 * pass the item's mobile URL to the caller's DynamicOnClickListener, the guide row passes the
 * invite marker, and course rows route through EleAppFactory themselves.
 */
package com.nd.hy.android.elearning.dynamic.plate;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.elearning.dynamic.R;
import com.nd.hy.android.elearning.dynamic.constant.OperateType;
import com.nd.hy.android.elearning.dynamic.module.AlbumContent;
import com.nd.hy.android.elearning.dynamic.module.CommunityInfoContent;
import com.nd.hy.android.elearning.dynamic.module.CommunityMemberContent;
import com.nd.hy.android.elearning.dynamic.module.DynamicType;
import com.nd.hy.android.elearning.dynamic.module.IContent;
import com.nd.hy.android.elearning.dynamic.module.ImageListItem;
import com.nd.hy.android.elearning.dynamic.module.PendingMessageContent;
import com.nd.hy.android.elearning.dynamic.module.SimpleHomeworkContent;
import com.nd.hy.android.elearning.dynamic.module.WeiBoContent;
import com.nd.hy.android.elearning.dynamic.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.dynamic.util.CommonUtil;
import com.nd.hy.android.elearning.dynamic.util.FakeBoldSpan;
import com.nd.hy.android.elearning.dynamic.util.GetUserUtils;
import com.nd.hy.android.elearning.dynamic.util.GlideCircleTransform;
import com.nd.hy.android.elearning.dynamic.util.MyImageGetter;
import com.nd.hy.android.elearning.dynamic.util.NinePhotoLayoutOnClickHelper;
import com.nd.hy.android.elearning.dynamic.util.TimeUtil;
import com.nd.hy.android.elearning.dynamic.util.UCManagerUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.util.DisplayUtil;
import com.nd.hy.ele.stickly.recyclerview.util.StringUtil;
import com.nd.micro.blog.pictures.NinePhotoLayout;
import com.nd.micro.blog.pictures.module.AttachInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.velsavan.android.rt.RichTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements both intermediary interfaces with the same type arguments, so one instance can be
 * handed to either the sticky or the plain header/footer adapter. That adapter drives it through
 * setDatas, getItemCount, getItemViewType, getViewHolder, populateViewHolder and the header
 * callbacks near the end.
 */
public class DynamicPlateStickyIntermediary implements StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List>, NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List> {
    /**
     * Header id that judgeToday returns for every position, which makes getHeaderId constant so
     * all rows sit under one sticky header.
     */
    public static final long Today = 5621;
    public static final long NoToday = 5622;
    /**
     * View type codes shared by getItemViewType and the switch in getViewHolder. A new code must
     * differ from the others and from 50, which the empty placeholder takes before the switch is
     * reached.
     */
    private final int VIEW_TYPE_WELCOME_ITEM = 10, VIEW_TYPE_MICRO_BLOG_ITEM = 1, VIEW_TYPE_NOTICE_ITEM = 4,
            VIEW_TYPE_VOTING_ITEM = 3, VIEW_TYPE_UNKNOWN = 5, VIEW_TYPE_ALBUM_ITEM = 6, VIEW_TYPE_CHECKINCARD_ITEM = 8, VIEW_TYPE_SIMPLETIMETABLE_ITEM = 9
            , VIEW_TYPE_SCHOOL_COURSE_ITEM = 11, VIEW_E_SIMPLEHOMEWORK = 12;
    /**
     * Placeholder type. setDatas and getItemCount store it in mEmptyType for an empty list, and
     * getItemViewType then returns it for the single row without reading dataList.
     */
    private static final int REMPTY_VIEW_TYPE = 50;
    /**
     * Returned by getItemViewType for teacher welcome-guide items. It has the same value, 51, as
     * VIEW_TYPE_WELCOME_GUIDE_ITEM, which is how the guide case in getViewHolder picks those rows
     * up.
     */
    private static final int REMPTY_NULL_VIEW_TYPE = 51;
    /**
     * Must stay equal to REMPTY_NULL_VIEW_TYPE, because getItemViewType returns that constant for
     * guide items and this is the switch case that inflates the guide layout. VIEW_TYPE_PM_OTHER
     * catches pending messages whose operate type matches no other layout.
     */
    private final int VIEW_TYPE_WELCOME_GUIDE_ITEM = 51 /* 老师发布指引 */
            , VIEW_TYPE_PM_OTHER = 7;
    /**
     * Read by position in every bind method and in getItemViewType. setDatas stores the caller's
     * reference, so later changes to that list show up here, and getItemCount re-derives the empty
     * state on each call to keep up with them. Null yields zero rows.
     */
    private List<IContent> dataList;
    /**
     * bindDynamicView shows the join sentence for a community-member item only when its operate
     * type equals this value.
     */
    public static final int OPERATE_TYPE_JOIN = 1;
    /**
     * Used for Glide requests, string resources and user lookups. Layout inflation uses the parent
     * view's context instead.
     */
    Context mContext;
    String mRole;
    /**
     * Read in each header holder's constructor to choose between the class header block and the
     * today block.
     */
    boolean isClass;
    /**
     * Holds either 0 or REMPTY_VIEW_TYPE. getItemViewType short-circuits on the latter, so the
     * value must be current before types are asked for, which getItemCount ensures.
     */
    int mEmptyType = 0;
    /**
     * Header text. bindHeader draws it bold in both header labels, or clears both when it is
     * blank.
     */
    String mTitle;
    /**
     * When true, microblog rows hide the source line and show the signed-in user's display name in
     * the centered name view in place of the author name view.
     */
    private boolean isShouldHideFrom;
    /**
     * When false, an empty list produces no rows at all and the header is hidden; when true, the
     * list shows one placeholder row.
     */
    private boolean isShow = true;
    /**
     * Decides header visibility only in cases where bindHeader has not already hidden the header
     * for an empty list with isShow false.
     */
    private boolean isShowHead = true;
    /**
     * When false, bindHeader clears the sticky head's background; a true value sets nothing.
     */
    private boolean isHasBg = true;
    /**
     * Read by the welcome-guide bind to show or hide the invite text on each bind.
     */
    private boolean isShowInvite = true;

    /**
     * Static Glide signature used on every avatar load. The signature is part of Glide's cache
     * key, so changing this string makes later avatar requests from every instance miss the cache
     * and fetch again.
     */
    public static String initGildeTime = "1";
    public static final String $_REQUEST_ROLE = "${request.role}";
    public void setShowHead(boolean isShowHead) {
        this.isShowHead = isShowHead;
    }

    /**
     * The listener receives the clicked view and a URL from homework, notice, voting, punch-card
     * and other-message rows, plus ON_INVITE_BTN_CLICK from the guide row. While it is null those
     * taps do nothing; course rows never use it.
     */
    public void setDynamicOnClickListener(DynamicOnClickListener dynamicOnClickListener) {
        mDynamicOnClickListener = dynamicOnClickListener;
    }

    DynamicOnClickListener mDynamicOnClickListener;

    public void setHasBg(boolean hasBg) {
        isHasBg = hasBg;
    }

    /**
     * Passed in place of a URL when the guide row's invite text is tapped, so the listener can
     * tell that tap apart from item clicks.
     */
    public static final String ON_INVITE_BTN_CLICK = "cmp://invite";
    public void setShowInvite(boolean showInvite) {
        isShowInvite = showInvite;
    }


    /**
     * Takes effect when the header is next bound, since bindHeader reads mTitle each time.
     */
    public void setTitle(String title){
        this.mTitle=title;
    }

    public boolean isShouldHideFrom() {
        return isShouldHideFrom;
    }

    public void setShouldHideFrom(boolean shouldHideFrom) {
        isShouldHideFrom = shouldHideFrom;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    /**
     * Only stores the value; no method shown here reads mRole.
     */
    public void setRole(String role){
        this.mRole = role;
    }


    /**
     * Leaves isClass false, sticky headers enabled through the field initializer, and
     * stickyMarginTop at 0.
     */
    public DynamicPlateStickyIntermediary(Context context,String role) {
        mContext = context;
        mRole = role;
    }
    /**
     * The isStickyEnable initializer runs before this body even though it is declared below, so
     * the argument given here is the value that remains.
     */
    public DynamicPlateStickyIntermediary(Context context,String role,boolean isClass,boolean isStickyEnable) {
        mContext = context;
        mRole = role;
        this.isClass =isClass;
        this.isStickyEnable =isStickyEnable;
    }
    private boolean isStickyEnable = true;

    /**
     * Only constructor that sets stickyMarginTop, which the sticky adapter reads through
     * stickyMarginTop().
     */
    public DynamicPlateStickyIntermediary(Context context,String role,boolean isClass,boolean isStickyEnable,int stickyMarginTop) {
        mContext = context;
        mRole = role;
        this.isClass =isClass;
        this.isStickyEnable =isStickyEnable;
        this.stickyMarginTop = stickyMarginTop;
    }

    /**
     * Stores the list and marks it empty only when it is non-null and of size 0. A null list
     * leaves mEmptyType at 0 and getItemCount returns 0, so no placeholder appears. For example,
     * three items give 0 and an empty list gives 50.
     */
    @Override
    public void setDatas(List data) {
        try {
            dataList = data;
            if (dataList != null && dataList.size() == 0) {
                mEmptyType = REMPTY_VIEW_TYPE;
            } else {
                mEmptyType = 0;
            }
        }catch (Exception e){
           Ln.d("data 数据转化"+e.getMessage());
        }
    }

    /**
     * Builds a holder for a code produced by getItemViewType. The empty placeholder is checked
     * before the switch, then each content code inflates its own layout, with attachToRoot false
     * because the RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == REMPTY_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_no_dynamic_view_list, parent, false);
            return new EmptyViewHolder(view);
        }
        switch (viewType) {
            case VIEW_TYPE_MICRO_BLOG_ITEM:
                View rootViewMicro = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_dynamic_item, parent, false);
                return new DynamicViewHolder(rootViewMicro);
            case VIEW_TYPE_NOTICE_ITEM:
                View rootViewNotice = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_notice_dynamic_item, parent, false);
                return new NoticeDynamicViewHolder(rootViewNotice);
            case VIEW_TYPE_VOTING_ITEM:
                View rootViewVote = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_voting_dynamic_item, parent, false);
                return new VotingDynamicViewHolder(rootViewVote);
            case VIEW_TYPE_ALBUM_ITEM:
                View rootViewAlbum = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_album_dynamic_item, parent, false);
                return new AlbumDynamicViewHolder(rootViewAlbum);
            case VIEW_TYPE_PM_OTHER:
                View rootViewOther = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_pm_other_dynamic_item, parent, false);
                return new PMOtherDynamicViewHolder(rootViewOther);
            case VIEW_TYPE_CHECKINCARD_ITEM:
                View rootViewCheckCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_punch_card_dynamic_item, parent, false);
                return new PunchCardViewHolder(rootViewCheckCard);
            case VIEW_TYPE_SIMPLETIMETABLE_ITEM:
                View rootViewTimetable = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_simpletimetable_dynamic_item, parent, false);
                return new SimpletimetableViewHolder(rootViewTimetable);
            case VIEW_TYPE_WELCOME_ITEM:
                View rootViewWelcome = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_welcome_dynamic_item, parent, false);
                return new WelcomeViewHolder(rootViewWelcome);
            case VIEW_TYPE_SCHOOL_COURSE_ITEM:
                View courseDynamicViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_course_dynamic_item, parent, false);
                return new CourseDynamicViewHolder(courseDynamicViewHolder);
            case VIEW_TYPE_WELCOME_GUIDE_ITEM:
                View welcomeGuideViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_album_welcome_dynamic_item, parent, false);
                return new WelcomeGuideViewHolder(welcomeGuideViewHolder);
            case VIEW_E_SIMPLEHOMEWORK:
                View simpleHomeworkViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_simplehomework_dynamic_item, parent, false);
                return new SimpleHomeworkViewHolder(simpleHomeworkViewHolder);
        }

        return null;
    }

    /**
     * Dispatches on the holder's class, which getViewHolder chose from the view type, so each
     * holder reaches exactly one bind method. The holder classes are unrelated, so the order of
     * the checks does not change the result, and an EmptyViewHolder matches no branch and keeps
     * its inflated layout.
     */
    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Setting the holder's own layout params back on it changes no value but makes the view
        // request a new layout pass.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        holder.itemView.setLayoutParams(layoutParams);
        if (holder instanceof DynamicViewHolder) {
            bindDynamicView(((DynamicViewHolder) holder), position);
        } else if (holder instanceof NoticeDynamicViewHolder) {
            bindNoticeView(((NoticeDynamicViewHolder) holder), position);
        } else if (holder instanceof VotingDynamicViewHolder) {
            bindVotingView(((VotingDynamicViewHolder) holder), position);
        } else if (holder instanceof AlbumDynamicViewHolder) {
            bindAlbum(((AlbumDynamicViewHolder) holder), position);
        } else if (holder instanceof PMOtherDynamicViewHolder) {
            bindOther(((PMOtherDynamicViewHolder) holder), position);
        } else if (holder instanceof PunchCardViewHolder) {
            bindCheckinCard(((PunchCardViewHolder) holder), position);
        } else if (holder instanceof SimpletimetableViewHolder) {
            bindAlbum(((SimpletimetableViewHolder) holder), position);
        } else if (holder instanceof WelcomeViewHolder) {
            bindAlbum(((WelcomeViewHolder) holder), position);
        } else if (holder instanceof CourseDynamicViewHolder) {
            bindView(((CourseDynamicViewHolder) holder), position);
        } else if (holder instanceof WelcomeGuideViewHolder) {
            bindView(((WelcomeGuideViewHolder) holder), position);
        }else if (holder instanceof SimpleHomeworkViewHolder) {
            bindSimpleHomeworkView(((SimpleHomeworkViewHolder) holder), position);
        }
    }

    /**
     * <p>老师端发布指引 </p>
     *
     * @param mViewHolder
     * @param position
     */
    private void bindView(WelcomeGuideViewHolder mViewHolder, int position) {
        // A null element returns before any view is touched, so the invite text keeps whatever
        // visibility the recycled holder last had.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        // Visibility is set in both directions on every bind because a holder is reused across
        // positions.
        if (isShowInvite) {
            mViewHolder.mTvInvite.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mTvInvite.setVisibility(View.GONE);
        }
    }

    /**
     * <p>课程发布 </p>
     *
     * @param mViewHolder
     * @param position
     */
    private void bindView(CourseDynamicViewHolder mViewHolder, int position) {
        // Casts to PendingMessageContent, the type getItemViewType required before choosing the
        // course layout. It then binds the avatar, name, time, title, a type line naming the
        // content group, and the poster.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = ((PendingMessageContent) pcontent);
        pendingMessageContent.getOperateType();

        // Loads the avatar for the user id at size 160, with an empty second argument, drawn
        // circular. The default avatar shows while loading, and the signature ties the cache entry
        // to initGildeTime.
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        String userName = pendingMessageContent.getUserName();

        // GetUserUtils.displayUser fills the name view for this user id, with the item's own user
        // name passed as the fallback text.
        GetUserUtils.displayUser(mContext,pendingMessageContent.getUserId(),mViewHolder.mTvUserName,userName);
        String operateTime = pendingMessageContent.getOperateTime();
        // A blank time clears the text, which matters because a recycled holder would otherwise
        // keep the previous row's time. An all-digit value such as 1500 goes through
        // Long.parseLong to the numeric formatter. Any other value, such as 10:30, goes to the
        // string formatter.
        if (!StringUtil.isBlank(operateTime)) {
            if (isNumeric(operateTime)) {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
            }else {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
            }
        }else{
            mViewHolder.mTvCreateTime.setText("");
        }
        mViewHolder.mTvTitle.setText(pendingMessageContent.getTitle());
        // The content group name is inserted into the el_dynamic_publis_course format string to
        // form the type line.
        String typeS=String.format(mContext.getString(R.string.el_dynamic_publis_course),pendingMessageContent.getContentTypGroupName());
        mViewHolder.mTvType.setText(typeS);
        // Visibility is reset on every bind, so the course layout always shows a poster, with
        // ele_dynamic_img_default_1 while the picture loads.
        mViewHolder.mIvPoster.setVisibility(View.VISIBLE);

        /** 课程 */
        Glide.with(mContext).load(pendingMessageContent.getPicUrl()).placeholder(R.drawable.ele_dynamic_img_default_1).into(mViewHolder.mIvPoster);

        // Course taps do not go to mDynamicOnClickListener. The mobile URL is split into query
        // parameters. If sdp-biz-type is present and not blank, a TenantInfo built from it is
        // passed with the URL to goRoutePage. All other cases, including an empty URL or a null
        // parameter map, fall to goPage with the context.
        mViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url =pendingMessageContent.getMobileUrl();
                if(!TextUtils.isEmpty(url)) {
                    Map<String, String> map = CommonUtil.parseParam(url);
                    if (map != null && map.size() >= 0) {
                        String bizType = map.get("sdp-biz-type");
                        if(!StringUtil.isBlank(bizType)) {
                            TenantInfo tenantInfo = new TenantInfo(map.get("sdp-biz-type"), "", "");
                            EleAppFactory.getInstance().goRoutePage(url, tenantInfo);
                        }else{
                            EleAppFactory.getInstance().goPage(mContext, url);
                        }
                    }else{
                        EleAppFactory.getInstance().goPage(mContext, url);
                    }
                }else{
                    EleAppFactory.getInstance().goPage(mContext, url);
                }
            }
        });
    }

    /*** 圈子信息 **/
    private void bindAlbum(WelcomeViewHolder mViewHolder, int position) {
        // Community info row: shows the content, puts the title into the view bound to tv_title,
        // and formats the operate time as in the other rows. An element that is not a
        // CommunityInfoContent leaves the holder unchanged.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        if (pcontent instanceof CommunityInfoContent) {
            CommunityInfoContent communityInfoContent = (CommunityInfoContent) pcontent;
            mViewHolder.mTvConTent.setText(communityInfoContent.getContent());
            mViewHolder.mTvUserName.setText(communityInfoContent.getTitle());
            String operateTime = communityInfoContent.getOperateTime();
            if (!StringUtil.isBlank(operateTime)) {
                if (isNumeric(operateTime)) {
                    mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(communityInfoContent.getOperateTime())));
                }else {
                    mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(communityInfoContent.getOperateTime()));
                }
            }else{
                mViewHolder.mTvCreateTime.setText("");
            }
        }
    }

    /*** 老师发布课程表 **/
    private void bindAlbum(SimpletimetableViewHolder mViewHolder, int position) {
        // Timetable row: shows fixed publish-schedule text, the author avatar and name, and the
        // begin time to the minute. disposePicture then adds the item's single picture, or hides
        // the grid when the picture URL is blank.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = ((PendingMessageContent) pcontent);
        mViewHolder.mTvConTent.setText(mContext.getString(R.string.el_dynamic_publish_class_schedule));
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        String userName = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), mViewHolder.mTvUserName, userName);
       mViewHolder.mTvCreateTime.setText( TimeUtil.formatDateToMdhm(pendingMessageContent.getBeginTime()));
        disposePicture(mViewHolder.nplItemPhotos, pendingMessageContent);
    }


    /*** 手机端动态 **/
    private void bindDynamicView(DynamicViewHolder mViewHolder, int position) {
        // Branches on the dynamic type string. getItemViewType sends only community-member and
        // microblog items to this layout, so one of the two branches runs.
        final IContent pcontent = dataList.get(position);
        if (DynamicType.COMMUNITY_MEMBER.getType().equals(pcontent.getDynamicType())) {
            final CommunityMemberContent ccontent = ((CommunityMemberContent) pcontent);
            // Only a join operation gets a sentence, built from the formatted time and the
            // community name; other operations hide the line.
            if (ccontent.getOperateType() == OPERATE_TYPE_JOIN) {
                mViewHolder.mTvMemberDynamicContent.setVisibility(View.VISIBLE);
                mViewHolder.mTvMemberDynamicContent.setText(mContext.getString(R.string.el_dynamic_join, TimeUtil.formatDateToMdhm(ccontent.getTime()),ccontent.getCommunityName()));
                Ln.d(mViewHolder.mTvMemberDynamicContent.getText().toString());

            } else {
                mViewHolder.mTvMemberDynamicContent.setVisibility(View.GONE);
            }
            // A member row shows only the avatar, the name and the optional join line, and hides
            // the views a microblog row uses. The microblog branch restores each of them, since
            // the same holder may later be rebound to either kind.
            mViewHolder.mTvFrom.setVisibility(View.GONE);
            mViewHolder.mTvUserNameInverticalCernter.setVisibility(View.GONE);
            mViewHolder.mTvConTent.setVisibility(View.GONE);
            mViewHolder.mTvCreateTime.setVisibility(View.GONE);
            mViewHolder.mTvUserName.setVisibility(View.VISIBLE);
            mViewHolder.mTvUserName.setText(ccontent.getUserName());
            Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(ccontent.getUid(), "", 160))
                    .signature(new StringSignature(initGildeTime))
                    .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                    .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        } else if (DynamicType.MICROBLOG.getType().equals(pcontent.getDynamicType())) {
            final WeiBoContent ccontent = ((WeiBoContent) pcontent);
            // In hide-from mode the signed-in user's display name goes into the vertically
            // centered name view, and the normal name and source views are hidden; otherwise the
            // reverse applies.
            if (isShouldHideFrom()) {
                mViewHolder.mTvFrom.setVisibility(View.GONE);
                mViewHolder.mTvUserNameInverticalCernter.setText(UCManagerUtil.getDisplayName());
                mViewHolder.mTvUserNameInverticalCernter.setVisibility(View.VISIBLE);
                mViewHolder.mTvUserName.setVisibility(View.GONE);
            } else {
                mViewHolder.mTvFrom.setVisibility(View.VISIBLE);
                mViewHolder.mTvUserNameInverticalCernter.setVisibility(View.GONE);
                mViewHolder.mTvUserName.setVisibility(View.VISIBLE);
            }
            mViewHolder.mTvMemberDynamicContent.setVisibility(View.GONE);
            String displayName =ccontent.getDisplayName();
            // Called in both modes, so the normal name view is filled even while it is hidden.
            GetUserUtils.displayUser(mContext,ccontent.getUid(),mViewHolder.mTvUserName,displayName);
            // Text choice: a non-blank article is shown; otherwise a non-blank content is shown.
            // Either one is run through EmotionManager so emotion codes become images sized to the
            // text size in both dimensions. When article and content are both blank, the raw
            // content is set as plain text.
            if (StringUtil.isBlank(ccontent.getArticle())) {
                if(!StringUtil.isBlank(ccontent.getContent())) {
                    SpannableString spannableString = (SpannableString) EmotionManager.getInstance().decode(ccontent.getContent(), (int) mViewHolder.mTvConTent.getTextSize(), (int) mViewHolder.mTvConTent.getTextSize());
                    mViewHolder.mTvConTent.setText(spannableString);
                }else{
                    mViewHolder.mTvConTent.setText(ccontent.getContent());
                }
            } else {
                SpannableString spannableString = (SpannableString) EmotionManager.getInstance().decode(ccontent.getArticle(), (int) mViewHolder.mTvConTent.getTextSize(), (int) mViewHolder.mTvConTent.getTextSize());
                mViewHolder.mTvConTent.setText(spannableString);
            }
            // Re-shown here because a member row bound earlier to this holder hid them.
            mViewHolder.mTvCreateTime.setVisibility(View.VISIBLE);
            mViewHolder.mTvConTent.setVisibility(View.VISIBLE);
            // Source line built from the el_dynamic_dynamic_from format and the item's source. It
            // is set even in hide-from mode, where the view is hidden.
            mViewHolder.mTvFrom.setText(mContext.getString(R.string.el_dynamic_dynamic_from, ccontent.getSource()));
            mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(ccontent.getTime()));
            Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(ccontent.getUid(), "", 160))
                    .signature(new StringSignature(initGildeTime))
                    .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                    .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        }
    }

    /**
     * 简单作业
     * mViewHolder
     * @param position
     */
    private void bindSimpleHomeworkView(SimpleHomeworkViewHolder mViewHolder, int position){
        // Homework row: binds the avatar, name, time, title and a fixed publish-homework type
        // line, and hides the content view on every bind.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final SimpleHomeworkContent  pendingMessageContent = (SimpleHomeworkContent) pcontent;
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        String userName = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext,pendingMessageContent.getUserId(),mViewHolder.mTvUserName,userName);
        String operateTime = pendingMessageContent.getOperateTime();
        if (!StringUtil.isBlank(operateTime)) {
            if (isNumeric(operateTime)) {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
            }else {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
            }
        }else{
            mViewHolder.mTvCreateTime.setText("");
        }

        mViewHolder.mTvTitle.setText(pendingMessageContent.getTitle());
        mViewHolder.mTvConTent.setVisibility(View.GONE);
        mViewHolder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_homework));

        // The tap reads the URL from the captured item and forwards it with the view to
        // mDynamicOnClickListener if one is set. Each bind replaces the listener, so a recycled
        // holder forwards the new item's URL.
        mViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = pendingMessageContent.getMobilUrl();
                if(mDynamicOnClickListener!=null){
                    mDynamicOnClickListener.onClick(v,url);
                }
            }
        });
    }

    /**
     * 通知、活动、新闻公告
     *
     * @param mViewHolder
     * @param position
     */
    private void bindNoticeView(NoticeDynamicViewHolder mViewHolder, int position) {
        // Notice, activity and news items share this layout; the operate type selects the type
        // line and whether a poster shows.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = ((PendingMessageContent) pcontent);
        String operateType = pendingMessageContent.getOperateType();

        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        String userName = pendingMessageContent.getUserName();

        GetUserUtils.displayUser(mContext,pendingMessageContent.getUserId(),mViewHolder.mTvUserName,userName);
        String operateTime = pendingMessageContent.getOperateTime();
        if (!StringUtil.isBlank(operateTime)) {
            if (isNumeric(operateTime)) {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
            }else {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
            }
        }else{
            mViewHolder.mTvCreateTime.setText("");
        }
        mViewHolder.mTvTitle.setText(pendingMessageContent.getTitle());

        // Content is HTML. Empty content hides the view. Otherwise a single trailing newline is
        // dropped, so content ending in two newlines still ends in one, and the rest is parsed.
        if (TextUtils.isEmpty(pendingMessageContent.getContent()) ) {
            mViewHolder.mTvConTent.setVisibility(View.GONE);
        } else {
            mViewHolder.mTvConTent.setVisibility(View.VISIBLE);
            String contentHtml = pendingMessageContent.getContent();
            if(!StringUtil.isBlank(contentHtml)&&contentHtml.endsWith("\n")) {
                contentHtml = contentHtml.substring(0, contentHtml.length() - 1);
            }
            // Html.fromHtml asks MyImageGetter, built with the target view, for a drawable for
            // each img tag; no tag handler is passed.
            Spanned span = Html.fromHtml(contentHtml, new MyImageGetter(mContext, mViewHolder.mTvConTent), null);
            mViewHolder.mTvConTent.setText(span);
        }

        // Only activities show a poster, loaded from the item's picture URL; notices and news hide
        // it. getItemViewType routes only these three operate types to this layout.
        if (OperateType.NOTICE.getOperateType().equals(operateType)) {
            mViewHolder.mIvPoster.setVisibility(View.GONE);
            mViewHolder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_notice));
        } else if(OperateType.ACTIVITY_2.getOperateType().equals(operateType)){
            mViewHolder.mTvType.setText(mContext.getString(R.string.el_dynamic_publis_acitivity));
            mViewHolder.mIvPoster.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(pendingMessageContent.getPicUrl()).placeholder(R.drawable.el_dynamic_default_2).into(mViewHolder.mIvPoster);
        }
        else if(OperateType.NEWS.getOperateType().equals(operateType)){
            mViewHolder.mIvPoster.setVisibility(View.GONE);
            mViewHolder.mTvType.setText(mContext.getString(R.string.el_dynamic_pulish_news));
        }

        mViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = pendingMessageContent.getMobilUrl();
                if(mDynamicOnClickListener!=null){
                    mDynamicOnClickListener.onClick(v,url);
                }
            }
        });
    }

    /**
     * 投票、问卷、新投票
     *
     * @param mViewHolder
     * @param position
     */
    private void bindVotingView(VotingDynamicViewHolder mViewHolder, int position) {
        // Voting row: binds the avatar, name and time, and puts the title into the content view.
        // The operate type then picks the type line, background and logo.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = ((PendingMessageContent) pcontent);

        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        String userName = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext,pendingMessageContent.getUserId(),mViewHolder.mTvUserName,userName);
        String operateType = pendingMessageContent.getOperateType();
        String operateTime = pendingMessageContent.getOperateTime();
        if (!StringUtil.isBlank(operateTime)) {
            if (isNumeric(operateTime)) {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
            }else {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
            }
        }else{
            mViewHolder.mTvCreateTime.setText("");
        }
        // This picture-URL load into the poster is followed, for each of the three operate types
        // routed here, by a load of a fixed drawable into the same view. Glide replaces a pending
        // request when a new one targets the same ImageView, so the fixed drawable is what
        // remains.
        Glide.with(mContext).load(pendingMessageContent.getPicUrl()).placeholder(R.drawable.el_dynamic_default_2).bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvPoster);

        mViewHolder.mTvConTent.setText(pendingMessageContent.getTitle());

        // Each routed operate type sets its own type line, content background and logo, so a
        // recycled holder never keeps another type's background.
        if (OperateType.NEW_VOTE.getOperateType().equals(operateType)) {
            mViewHolder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_new_vote));
            mViewHolder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_new_vote);
            Glide.with(mContext).load(R.drawable.el_dynamic_new_vote_defalut).placeholder(R.drawable.el_dynamic_new_vote_defalut).into(mViewHolder.mIvPoster);
        } else if (OperateType.VOTING.getOperateType().equals(operateType)){
            mViewHolder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_voting));
            mViewHolder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_voting);
            Glide.with(mContext).load(R.drawable.el_dynamic_voting_default).placeholder(R.drawable.el_dynamic_voting_default).into(mViewHolder.mIvPoster);
        }else if (OperateType.QUESTIONNAIRE.getOperateType().equalsIgnoreCase(operateType)){
            mViewHolder.mTvType.setText(mContext.getString(R.string.el_dynamic_pulish_quetionnaire));
            mViewHolder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_qustionnaire);
            Glide.with(mContext).load(R.drawable.el_dynamic_bg_qustionnaire_default).placeholder(R.drawable.el_dynamic_bg_qustionnaire_default).into(mViewHolder.mIvPoster);
        }

        mViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = pendingMessageContent.getMobilUrl();
                if(mDynamicOnClickListener!=null){
                    mDynamicOnClickListener.onClick(v,url);
                }
            }
        });
    }

    /**
     * 其他待办消息
     *
     * @param mViewHolder
     * @param position
     */
    private void bindOther(PMOtherDynamicViewHolder mViewHolder, int position) {
        // Fallback for pending messages with an unrecognized operate type. It binds the avatar,
        // name, time, title and HTML content in the same way as bindNoticeView, with no type line
        // or poster.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = ((PendingMessageContent) pcontent);
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        String userName = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext,pendingMessageContent.getUserId(),mViewHolder.mTvUserName,userName);
        String operateTime = pendingMessageContent.getOperateTime();
        if (!StringUtil.isBlank(operateTime)) {
            if (isNumeric(operateTime)) {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
            }else {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
            }
        }else{
            mViewHolder.mTvCreateTime.setText("");
        }
        mViewHolder.mTvTitle.setText(pendingMessageContent.getTitle());

        if (TextUtils.isEmpty(pendingMessageContent.getContent())) {
            mViewHolder.mTvConTent.setVisibility(View.GONE);
        } else {
            mViewHolder.mTvConTent.setVisibility(View.VISIBLE);
            String contentHtml = pendingMessageContent.getContent();
            if(!StringUtil.isBlank(contentHtml)&&contentHtml.endsWith("\n")) {
                contentHtml = contentHtml.substring(0, contentHtml.length() - 1);
            }
            Spanned span = Html.fromHtml(contentHtml, new MyImageGetter(mContext, mViewHolder.mTvConTent), null);
            mViewHolder.mTvConTent.setText(span);
        }
        mViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = pendingMessageContent.getMobilUrl();
                if(mDynamicOnClickListener!=null){
                    mDynamicOnClickListener.onClick(v,url);
                }
            }
        });
    }

    /**
     * 打卡
     *
     * @param mViewHolder
     * @param position
     */
    private void bindCheckinCard(PunchCardViewHolder mViewHolder, int position) {
        // Punch-card row: binds the avatar, name, time and title, a begin-to-end period line, a
        // click listener, and a fixed background and logo.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = ((PendingMessageContent) pcontent);
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);
        String userName = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext,pendingMessageContent.getUserId(),mViewHolder.mTvUserName,userName);
        String operateTime = pendingMessageContent.getOperateTime();
        if (!StringUtil.isBlank(operateTime)) {
            if (isNumeric(operateTime)) {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
            }else {
                mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
            }
        }else{
            mViewHolder.mTvCreateTime.setText("");
        }
        mViewHolder.mTvTitle.setText(pendingMessageContent.getTitle());
        // The period fills el_dynamic_punch_card_time with begin and end formatted to month and
        // day. A missing side becomes an empty string, so an all-digit begin with an empty end
        // gives the begin date followed by nothing.
        String beginTime = pendingMessageContent.getBeginTime();
        String endTime = pendingMessageContent.getEndTime();
        String beginTimeStr = "";
        String endTimeStr = "";
        if(TextUtils.isEmpty(beginTime)){
            beginTimeStr = "";
        }else if(isNumeric(beginTime)){
            beginTimeStr = TimeUtil.formatDateToMd(Long.parseLong(beginTime));
        }else{
            beginTimeStr = TimeUtil.formatDateToMd(beginTime);
        }
        if(!TextUtils.isEmpty(endTime)){
            if(isNumeric(endTime)){
                endTimeStr = TimeUtil.formatDateToMd(Long.parseLong(endTime));
            }else{
                endTimeStr = TimeUtil.formatDateToMd(endTime);
            }
        }
        mViewHolder.mTvTime.setText(mContext.getString(R.string.el_dynamic_punch_card_time,beginTimeStr,endTimeStr));

        mViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = pendingMessageContent.getMobilUrl();
                if(mDynamicOnClickListener!=null){
                    mDynamicOnClickListener.onClick(v,url);
                }
            }
        });
        // The background and logo are fixed drawables set on every bind, after the click listener.
        mViewHolder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_punchcard);
        Glide.with(mContext).load(R.drawable.el_dynamic_bg_punchcard_default).placeholder(R.drawable.el_dynamic_bg_punchcard_default).into(mViewHolder.mIVPunchcard);
    }


    /**
     * 圈子相册
     *
     * @param mViewHolder
     * @param position
     */
    private void bindAlbum(AlbumDynamicViewHolder mViewHolder, int position) {
        // Album row: binds the image count, the author avatar and name from the string uid, the
        // time, and a grid of the album's images.
        final IContent pcontent = dataList.get(position);
        if (pcontent == null) {
            return;
        }
        final AlbumContent albumContent = ((AlbumContent) pcontent);
        // A null image list counts as 0. Three items give 3, which is inserted into the
        // el_dynamic_album_dynamic_content format.
        int imageSize = 0;
        if(albumContent.getImageList()!=null)
            imageSize = albumContent.getImageList().size();
        mViewHolder.mTvConTent.setText(mContext.getString(R.string.el_dynamic_album_dynamic_content, String.valueOf(imageSize)));
        // The uid is held as a string, so it is parsed to a long for the avatar lookup. The name
        // call below uses parseStringToLong with 0 as its default and passes the uid string as the
        // fallback text.
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(Long.parseLong(albumContent.getUid()), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mViewHolder.mIvUserPortrait);

        GetUserUtils.displayUser(mContext,StringUtil.parseStringToLong(albumContent.getUid(),0L),mViewHolder.mTvUserName,albumContent.getUid()+"",true);
        mViewHolder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(albumContent.getTime()));
        disposePicture(mViewHolder.nplItemPhotos, albumContent);
    }

    /**
     * 图片处理
     *
     * @param pendingMessageContent
     */
    private void disposePicture(final NinePhotoLayout npl, final PendingMessageContent pendingMessageContent) {

        // Single-picture version: a blank picture URL hides the grid. Otherwise the grid gets a
        // one-element list holding that URL, and a tap hands the position and list to
        // NinePhotoLayoutOnClickHelper.
        String url = pendingMessageContent.getPicUrl();
        if (StringUtil.isBlank(pendingMessageContent.getPicUrl())) {
            npl.setVisibility(View.GONE);
        } else {
            npl.setVisibility(View.VISIBLE);

            List<AttachInfo> infos = new ArrayList<>();
            AttachInfo ai = new AttachInfo(pendingMessageContent.getPicUrl());
            infos.add(ai);
            npl.setData(infos);
            npl.setDelegate(new NinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int position, List<AttachInfo> models) {
                    NinePhotoLayoutOnClickHelper.onClickNinePhotoItem(ninePhotoLayout, view, position, models);
                    // ninePhotoLayout 点击的那个图片的控件
                    //view 点击的那个图片的控件
                    //position  点击图片在集合里的下标
                    //models 数据集合
                }
            });
        }
    }

    /**
     * 图片处理
     *
     * @param albumContent
     */
    private void disposePicture(NinePhotoLayout npl, final AlbumContent albumContent) {
        List<ImageListItem> list = albumContent.getImageList();
        // A null list hides the layout and returns before data are set. An empty list hides the
        // layout and hands it an empty list.
        if (list == null) {
            npl.setVisibility(View.GONE);
            return;
        }
        npl.setVisibility(list.size()>0? View.VISIBLE:View.GONE);
        List<AttachInfo> infos = new ArrayList<>();
        AttachInfo ai;
        for (ImageListItem item : list) {
            String url = "";
            if(item.getSrc()!=null)
                url = CsManager.getDownCsUrlByRangeDen(item.getSrc().replace("dentry://", ""));
            ai = new AttachInfo(url);
            infos.add(ai);
        }
        npl.setData(infos);
        // The delegate passes the tapped grid, view, index and the full list to
        // NinePhotoLayoutOnClickHelper.
        npl.setDelegate(new NinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int position, List<AttachInfo> models) {
                NinePhotoLayoutOnClickHelper.onClickNinePhotoItem(ninePhotoLayout, view, position, models);
                // ninePhotoLayout 点击的那个图片的控件
                //view 点击的那个图片的控件
                //position  点击图片在集合里的下标
                //models 数据集合
            }
        });

    }

    /**
     * 异步获取用户并显示名称
     *
     * @param tvName
     * @param userId
     */
    private void getUserDisplayName(final TextView tvName, final long userId) {
        // Looks up the user by id when subscribed, emitting the user and then completing. A
        // DaoException goes to onError, whose handler only logs the message and leaves the text
        // unchanged.
        Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    subscriber.onNext(UCManager.getInstance().getUserById(userId, ""));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        tvName.setText(UCManagerUtil.getDisplayName(user));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Ln.d(e.getMessage());
                    }
                });
    }

    /**
     * Caches the views found once in the layout so that binding avoids repeated lookups. The same
     * holder serves both microblog and community-member rows.
     */
    class DynamicViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName, mTvFrom, mTvCreateTime, mTvConTent, mTvMemberDynamicContent, mTvUserNameInverticalCernter;
        private ImageView mIvUserPortrait;
        private RelativeLayout mRlRoot;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvFrom = (TextView) itemView.findViewById(R.id.tv_from);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvMemberDynamicContent = (TextView) itemView.findViewById(R.id.tv_member_dynamic_content);
            mTvUserNameInverticalCernter = (TextView) itemView.findViewById(R.id.tv_user_name_ver);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * Placeholder holder with no fields. populateViewHolder matches none of its branches, so the
     * inflated no-dynamic layout shows as it is.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * mIVPunchcard is found by the id iv_voting_logo in the punch-card layout, and mRlContent is
     * the block whose background bindCheckinCard sets.
     */
    class PunchCardViewHolder extends RecyclerView.ViewHolder {

        private View mVdivider;
        private ImageView mIvUserPortrait;
        private TextView mTvUserName, mTvCreateTime,mTvTitle,mTvTime;
        private RelativeLayout mRlContent,mRlRoot;
        private ImageView mIVPunchcard;

        public PunchCardViewHolder(View itemView) {
            super(itemView);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mRlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            mIVPunchcard = (ImageView) itemView.findViewById(R.id.iv_voting_logo);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * mIvPoster is bound to iv_voting_logo, and mRlContent is the block whose background
     * bindVotingView sets per operate type.
     */
    class VotingDynamicViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvConTent, mTvType;
        private ImageView mIvUserPortrait, mIvPoster;
        private RelativeLayout mRlContent,mRlRoot;

        public VotingDynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (TextView) itemView.findViewById(R.id.tv_content);
            mIvPoster = (ImageView) itemView.findViewById(R.id.iv_voting_logo);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mRlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * The content view is a RichTextView and receives the Spanned parsed from HTML in
     * bindNoticeView. mIvPoster is shown only for activities.
     */
    class NoticeDynamicViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvTitle, mTvType;
        private RichTextView mTvConTent;
        private ImageView mIvUserPortrait, mIvPoster;
        private RelativeLayout mRlRoot;

        public NoticeDynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (RichTextView) itemView.findViewById(R.id.tv_content);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mIvPoster = (ImageView) itemView.findViewById(R.id.iv_poster);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * nplItemPhotos is the picture grid that the album version of disposePicture fills from the
     * image list.
     */
    class AlbumDynamicViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvConTent;
        private ImageView mIvUserPortrait;
        private NinePhotoLayout nplItemPhotos;
        private RelativeLayout mRlRoot;

        public AlbumDynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (TextView) itemView.findViewById(R.id.tv_content);
            nplItemPhotos = (NinePhotoLayout) itemView.findViewById(R.id.npl_item_photos);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * mTvUserName is bound to tv_title; the community-info bind writes the item title there.
     */
    class WelcomeViewHolder extends RecyclerView.ViewHolder {

        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvConTent;
        private RelativeLayout mRlRoot;


        public WelcomeViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_title);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mTvConTent = (TextView) itemView.findViewById(R.id.tv_content);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * The content view is a RichTextView for the HTML content that bindOther parses; there is no
     * type line or poster.
     */
    class PMOtherDynamicViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvTitle;
        private RichTextView mTvConTent;
        private ImageView mIvUserPortrait;
        private RelativeLayout mRlRoot;

        public PMOtherDynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (RichTextView) itemView.findViewById(R.id.tv_content);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * nplItemPhotos receives at most one picture, from the pending message's picture URL.
     */
    class SimpletimetableViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvConTent;
        private ImageView mIvUserPortrait;
        private NinePhotoLayout nplItemPhotos;
        private RelativeLayout mRlRoot;

        public SimpletimetableViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (TextView) itemView.findViewById(R.id.tv_content);
            nplItemPhotos = (NinePhotoLayout) itemView.findViewById(R.id.npl_item_photos);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * 老师发布指引
     */
    class WelcomeGuideViewHolder extends RecyclerView.ViewHolder {

        TextView mTvInvite;

        /**
         * The invite listener is attached once, here, and reads mDynamicOnClickListener at tap
         * time, so a listener set after holders exist still receives ON_INVITE_BTN_CLICK.
         */
        public WelcomeGuideViewHolder(final View itemView) {
            super(itemView);
            mTvInvite = (TextView) itemView.findViewById(R.id.tv_invite);
            mTvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDynamicOnClickListener != null) {
                        mDynamicOnClickListener.onClick(v, ON_INVITE_BTN_CLICK);
                    }
                }
            });
        }
    }

    /**
     * 课程发布
     */
    class CourseDynamicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Has no content view; bindView fills the title, type line and poster along with the
         * author fields.
         */
        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvTitle, mTvType;
        private ImageView mIvUserPortrait, mIvPoster;
        private RelativeLayout mRlRoot;

        public CourseDynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mIvPoster = (ImageView) itemView.findViewById(R.id.iv_poster);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * 简单作业
     */
    class SimpleHomeworkViewHolder extends RecyclerView.ViewHolder {
        /**
         * bindSimpleHomeworkView hides mTvConTent on every bind and fills the type line with fixed
         * homework text.
         */
        private View mVdivider;
        private TextView mTvUserName, mTvCreateTime, mTvType,mTvTitle;
        private RichTextView mTvConTent;
        private ImageView mIvUserPortrait, mIvPoster;
        private RelativeLayout mRlRoot;

        public SimpleHomeworkViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (RichTextView) itemView.findViewById(R.id.tv_content);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mIvPoster = (ImageView) itemView.findViewById(R.id.iv_poster);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * Scans from the last character to the first and stops at the first non-digit, so 12a4 fails
     * at a and 1234 passes. An empty string passes because the loop never runs, which is why each
     * caller checks for blank or empty first. A sign or decimal point fails, so -5 takes the
     * string formatter.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Order matters. The empty check comes first and never reads dataList. The dynamic-type string
     * checks come before the PendingMessageContent test, so those types keep their layouts
     * whatever the element's class. Pending messages then split by operate type, with
     * VIEW_TYPE_PM_OTHER for any unmatched one, and album types are checked last. For example, a
     * pending message with the CHECKINCARD operate type returns 8.
     */
    @Override
    public int getItemViewType(int position) {
        if (mEmptyType == REMPTY_VIEW_TYPE) {
            return REMPTY_VIEW_TYPE;
        }
        final IContent pcontent = dataList.get(position);
        String type = pcontent.getDynamicType();
        if (DynamicType.MICROBLOG.getType().equals(type) || DynamicType.COMMUNITY_MEMBER.getType().equals(type))
            return VIEW_TYPE_MICRO_BLOG_ITEM;
        else if (DynamicType.COMMUNITY_INFO.getType().equals(type)) {
            return VIEW_TYPE_WELCOME_ITEM;
        } else if (DynamicType.WELCOME_GUIDE_FOR_TEACHER.getType().equals(type)) {//发布指引
            return REMPTY_NULL_VIEW_TYPE;
        } else if (DynamicType.E_SIMPLEHOMEWORK.getType().equals(type)) {
            return VIEW_E_SIMPLEHOMEWORK;
        } else if (pcontent instanceof PendingMessageContent) {
            PendingMessageContent pendingMessageContent = ((PendingMessageContent) dataList.get(position));
            String operateType = pendingMessageContent.getOperateType();
            // Notice, activity and news share one layout; vote, new vote and questionnaire share
            // another, and their bind methods tell the cases apart again.
            if (OperateType.NOTICE.getOperateType().equals(operateType) || OperateType.ACTIVITY_2.getOperateType().equals(operateType) || OperateType.NEWS.getOperateType().equals(operateType)) {
                return VIEW_TYPE_NOTICE_ITEM;
            } else if (OperateType.NEW_VOTE.getOperateType().equals(operateType) || OperateType.VOTING.getOperateType().equals(operateType) || OperateType.QUESTIONNAIRE.getOperateType().equals(operateType)) {
                return VIEW_TYPE_VOTING_ITEM;
            } else if (OperateType.CHECKINCARD.getOperateType().equals(operateType)) {
                return VIEW_TYPE_CHECKINCARD_ITEM;
            } else if (OperateType.SIMPLETIMETABLE.getOperateType().equals(operateType)) {
                return VIEW_TYPE_SIMPLETIMETABLE_ITEM;
            }else if (OperateType.SCHOOL_COURSE.getOperateType().equals(operateType)) {
                return VIEW_TYPE_SCHOOL_COURSE_ITEM;
            } else {
                return VIEW_TYPE_PM_OTHER;
            }
        } else if (DynamicType.ALBUM.getType().equals(type) || DynamicType.ALBUM_BATCH_ADD_PHOTO.getType().equals(type)) {
            return VIEW_TYPE_ALBUM_ITEM;
        }

        return VIEW_TYPE_UNKNOWN;
    }

    /**
     * Recomputes mEmptyType because the stored list may have changed since setDatas. A null list
     * gives 0.
     */
    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        if (dataList.size() == 0) {
            mEmptyType = REMPTY_VIEW_TYPE;
        } else {
            mEmptyType = 0;
        }
        // An empty list gives one placeholder row, or none when isShow is false; otherwise the
        // count is the size, so 5 items give 5.
        if(dataList.size() == 0 && !isShow){
            return 0;
        }
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    /**
     * Returns null for an empty list, so the placeholder row yields no item.
     */
    @Override
    public IContent getItem(int position) {
        if (dataList.size() == 0) {
            return null;
        }
        return dataList.get(position);

    }

    /**
     * Nothing is released when a holder is recycled; the next bind overwrites its state.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Fixed at construction: true unless a constructor taking the flag was passed false.
     */
    @Override
    public boolean isStickyEnable() {
        return isStickyEnable;
    }

    private int stickyMarginTop;

    @Override
    public int stickyMarginTop() {
        return stickyMarginTop;
    }


    @Override
    public void beforeNotifyDataSetChanged() {
    }

    /**
     * Every position maps to Today through judgeToday, so the sticky adapter sees one group and
     * one header.
     */
    @Override
    public long getHeaderId(int position) {

        return judgeToday(position);

    }
    /**
     * Ignores the position and returns Today for every row.
     */
    public long judgeToday(int position) {
        return Today;
    }

    /**
     * The header id is ignored, and every header uses the same layout. The ViewHeaderHolder
     * constructor then picks which block of it shows, based on isClass.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_dynamic_item_header, parent, false);
        return new ViewHeaderHolder(rootView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHeaderHolder) {
            bindHeader((ViewHeaderHolder) holder, position);
        }
    }

    /**
     * Header state comes from the flags, not the position. The background is cleared when isHasBg
     * is false; the header is hidden when isShow is false and the list is empty, and otherwise
     * follows isShowHead. The title is then drawn bold in both labels.
     */
    public void bindHeader(ViewHeaderHolder mViewHolder, int position) {

        if (!isHasBg) {
            mViewHolder.mLlStickyHead.setBackground(null);
        }

        if (!isShow && dataList != null && dataList.size() == 0) {//没有信息展示的时候
            mViewHolder.mLlStickyHead.setVisibility(View.GONE);
        } else {

            if (isShowHead) {
                mViewHolder.mLlStickyHead.setVisibility(View.VISIBLE);

            } else {
                mViewHolder.mLlStickyHead.setVisibility(View.GONE);

            }

        }
        if(!StringUtil.isBlank(mTitle)){
            SpannableStringBuilder ss = new SpannableStringBuilder(mTitle);
            // FakeBoldSpan covers the whole title; the exclusive-exclusive flag means text
            // inserted at either end would not take the span.
            ss.setSpan(new FakeBoldSpan(), 0, mTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mViewHolder.mTvTip.setText(ss);
            mViewHolder.mTvTag.setText(ss);
        }else{
            mViewHolder.mTvTip.setText("");
            mViewHolder.mTvTag.setText("");
        }

    }

    /**
     * isClass is read once, in the constructor. Class mode shows the root head block and hides the
     * today block; otherwise the reverse applies.
     */
    class ViewHeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlStickyHead;
        LinearLayout mLlToday;
        TextView mTvTip,
                mTvTag;
        LinearLayout mLlRootHead;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            mLlStickyHead = (LinearLayout) itemView.findViewById(R.id.ll_sticky_head);
            mLlToday = (LinearLayout) itemView.findViewById(R.id.ll_today);
            mTvTip = (TextView) itemView.findViewById(R.id.tv_tip);
            mLlRootHead = (LinearLayout) itemView.findViewById(R.id.ll_root_head);
            mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            if(isClass){
                mLlToday.setVisibility(View.GONE);
                mLlRootHead.setVisibility(View.VISIBLE);
            }else {
                mLlToday.setVisibility(View.VISIBLE);
                mLlRootHead.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 复位 头部距离
     *
     * @param view
     */
    private void restMargin(View view) {
        // Gives a RecyclerView child 15dp left and right margins and 15dp padding on every side
        // except the bottom. The cast requires the view to already carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(15);
        params.rightMargin = DisplayUtil.dip2px(15);
        view.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(15), DisplayUtil.dip2px(15), 0);
        view.setLayoutParams(params);
    }
}
