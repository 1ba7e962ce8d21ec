/*
 * Backs a RecyclerView feed of mixed activity items. getItemViewType reads each IContent's dynamic
 * type, and for PendingMessageContent its operate type, to pick a VIEW_TYPE constant.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder routes to a
 * bind method that casts the item and fills avatar, name, time, text and pictures. When paging is
 * on and the list is non-empty, one footer row follows the data, drawn from mBottomState as
 * changed through setBottomState. Most taps pass the item's mobile address to the
 * DynamicOnClickListener, while course rows go through EleAppFactory, and all avatar loads share
 * the static initGildeTime signature.
 */
package com.nd.hy.android.elearning.dynamic.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.nd.hy.android.elearning.dynamic.plate.DynamicOnClickListener;
import com.nd.hy.android.elearning.dynamic.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.dynamic.util.CommonUtil;
import com.nd.hy.android.elearning.dynamic.util.GetUserUtils;
import com.nd.hy.android.elearning.dynamic.util.GlideCircleTransform;
import com.nd.hy.android.elearning.dynamic.util.MyImageGetter;
import com.nd.hy.android.elearning.dynamic.util.NinePhotoLayoutOnClickHelper;
import com.nd.hy.android.elearning.dynamic.util.TimeUtil;
import com.nd.hy.android.elearning.dynamic.util.UCManagerUtil;
import com.nd.hy.android.frame.EleAppFactory;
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
 * The adapter keeps a single list reference, dataList, and reads it directly on every count, type
 * and bind call, so any change to that list's contents or identity only reaches the screen through
 * a notify call.
 */
public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Placeholder token in a punch-card item's mobile address. bindCheckinCard replaces every
     * occurrence with role when role is non-empty, e.g. "a=${request.role}" with role "teacher"
     * becomes "a=teacher".
     */
    public static final String $_REQUEST_ROLE = "${request.role}";

    /**
     * View-type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; the values
     * only have to be distinct from one another, since they are never compared by size or used as
     * indexes.
     */
    private final int VIEW_TYPE_WELCOME_ITEM = 10;
    private final int VIEW_TYPE_MICRO_BLOG_ITEM = 1;
    private final int VIEW_TYPE_LOAD_MORE = 2;
    private final int VIEW_TYPE_VOTING_ITEM = 3;
    private final int VIEW_TYPE_NOTICE_ITEM = 4;
    private final int VIEW_TYPE_UNKNOWN = 5;
    private final int VIEW_TYPE_ALBUM_ITEM = 6;
    private final int VIEW_TYPE_CHECKINCARD_ITEM = 8;
    private final int VIEW_TYPE_SIMPLETIMETABLE_ITEM = 9;
    private final int VIEW_TYPE_SCHOOL_COURSE_ITEM = 11;
    private final int VIEW_E_SIMPLEHOMEWORK = 12;
    private final int VIEW_TYPE_PM_OTHER = 7;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows are read from this list by position; a null list counts as zero rows in getItemCount.
     */
    private List<IContent> dataList;
    private Context mContext;
    /**
     * When true, microblog rows hide the source line and the normal name view and show the current
     * user's display name in the vertically centred name view instead. It is read at bind time, so
     * rows already on screen change only when rebound.
     */
    private boolean isShouldHideFrom;
    /**
     * Receives taps on most row types together with the item's mobile address. Each click handler
     * checks it for null at tap time, so it may be set or replaced after rows are bound.
     */
    DynamicOnClickListener mDynamicOnClickListener;
    /**
     * Substituted for $_REQUEST_ROLE in punch-card addresses at tap time; when null or empty the
     * address is forwarded unchanged.
     */
    private String role;
    /**
     * Notified when the footer row is tapped; checked for null when the tap happens, not when the
     * footer is created.
     */
    private IOnBottomLoadMoreClick iOnBottomLoadMoreClick;
    /**
     * bottom 状态
     */
    private int mBottomState = 3;

    /**
     * Stores the given list itself, not a copy, so the caller and the adapter see the same
     * contents. The inflater is built once from the context and reused for every holder.
     */
    public DynamicAdapter(Context context, List<IContent> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public boolean isShouldHideFrom() {
        return isShouldHideFrom;
    }

    /**
     * Affects only rows bound after the call; rows already on screen need a notify call to pick up
     * the change.
     */
    public void setShouldHideFrom(boolean shouldHideFrom) {
        isShouldHideFrom = shouldHideFrom;
    }

    public void setDynamicOnClickListener(DynamicOnClickListener dynamicOnClickListener) {
        mDynamicOnClickListener = dynamicOnClickListener;
    }

    /**
     * Read on each punch-card tap, so a later call changes the address of rows already bound.
     */
    public void setRole(String role) {
        this.role = role;
    }

    public void setiOnBottomLoadMoreClick(IOnBottomLoadMoreClick iOnBottomLoadMoreClick) {
        this.iOnBottomLoadMoreClick = iOnBottomLoadMoreClick;
    }

    /**
     * Each layout is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself. Every holder looks up its child views once in its constructor, so the bind methods
     * only set values on them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_MICRO_BLOG_ITEM:
                return new DynamicViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_dynamic_item, parent, false));
            case VIEW_TYPE_LOAD_MORE:
                return new BottomLoadMoreHolder(mLayoutInflater.inflate(R.layout.el_dynamic_lv_bottom_loading_layout, parent, false));
            case VIEW_TYPE_VOTING_ITEM:
                return new VotingDynamicViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_voting_dynamic_item, parent, false));
            case VIEW_TYPE_NOTICE_ITEM:
                return new NoticeDynamicViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_notice_dynamic_item, parent, false));
            case VIEW_TYPE_ALBUM_ITEM:
                return new AlbumDynamicViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_album_dynamic_item, parent, false));
            case VIEW_TYPE_CHECKINCARD_ITEM:
                return new PunchCardViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_punch_card_dynamic_item, parent, false));

            case VIEW_TYPE_PM_OTHER:
                return new PMOtherDynamicViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_pm_other_dynamic_item, parent, false));
            case VIEW_TYPE_SIMPLETIMETABLE_ITEM:
                return new SimpletimetableViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_simpletimetable_dynamic_item, parent, false));
            case VIEW_TYPE_WELCOME_ITEM:
                return new WelcomeViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_welcome_dynamic_item, parent, false));
            case VIEW_TYPE_SCHOOL_COURSE_ITEM:
                return new CourseDynamicViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_course_dynamic_item, parent, false));
            case VIEW_E_SIMPLEHOMEWORK:
                return new SimpleHomeworkViewHolder(mLayoutInflater.inflate(R.layout.el_dynamic_simplehomework_dynamic_item, parent, false));
        }
        return null;
    }

    /**
     * Routes on holder.getItemViewType(), which RecyclerView took from getItemViewType when the
     * holder was created, so each cast matches the holder built for that type. Three unrelated
     * holder types share the overloaded name bindAlbum, and Java picks the overload from the
     * static type of the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MICRO_BLOG_ITEM:
                bindDynamicView((DynamicViewHolder) holder, position);
                break;
            case VIEW_TYPE_CHECKINCARD_ITEM:
                bindCheckinCard((PunchCardViewHolder) holder, position);
                break;
            case VIEW_TYPE_VOTING_ITEM:
                bindVotingView((VotingDynamicViewHolder) holder, position);
                break;
            case VIEW_TYPE_NOTICE_ITEM:
                bindNoticeView((NoticeDynamicViewHolder) holder, position);
                break;
            // The footer has no data item behind it; it is drawn only from mBottomState, so the
            // position is not used.
            case VIEW_TYPE_LOAD_MORE:
                ((BottomLoadMoreHolder) holder).bindView(mBottomState);
                break;
            case VIEW_TYPE_ALBUM_ITEM:
                bindAlbum((AlbumDynamicViewHolder) holder, position);
                break;
            case VIEW_TYPE_PM_OTHER:
                bindOther((PMOtherDynamicViewHolder) holder, position);
                break;
            case VIEW_TYPE_WELCOME_ITEM:
                bindAlbum((WelcomeViewHolder) holder, position);
                break;
            case VIEW_TYPE_SIMPLETIMETABLE_ITEM:
                bindAlbum((SimpletimetableViewHolder) holder, position);
                break;
            case VIEW_TYPE_SCHOOL_COURSE_ITEM:
                bindView((CourseDynamicViewHolder) holder, position);
                break;
            case VIEW_E_SIMPLEHOMEWORK:
                bindSimpleHomeworkView((SimpleHomeworkViewHolder) holder,position);
                break;
        }
    }

    /**
     * Fills a homework row: avatar, name, time and title from the item, a fixed type label, and
     * the content view hidden. The cast relies on items with the E_SIMPLEHOMEWORK dynamic type,
     * which getItemViewType maps to this row type, being SimpleHomeworkContent.
     */
    private void bindSimpleHomeworkView(SimpleHomeworkViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }

        final SimpleHomeworkContent pendingMessageContent = (SimpleHomeworkContent) content;
        // Loads the author's avatar with Glide, keyed by the shared initGildeTime signature so
        // changing that string forces fresh avatar fetches. The default avatar shows while
        // loading, and GlideCircleTransform gives the round crop.
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        String name = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), holder.mTvUserName, name);
        // The operate time comes as a string in one of two forms. Blank shows nothing; all digits,
        // e.g. "1500000000000", is parsed to a long and passed to the numeric overload of
        // formatDateToMdhm; anything else, e.g. text with '-' or ':', goes to the string overload.
        String operateTime = pendingMessageContent.getOperateTime();
        if (StringUtil.isBlank(operateTime)) {
            holder.mTvCreateTime.setText("");

        } else if (isNumeric(operateTime)) {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
        } else {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
        }
        holder.mTvTitle.setText(pendingMessageContent.getTitle());
        holder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_homework));
        // Homework rows in this adapter show no body text, so the content view is hidden on every
        // bind.
        holder.mTvConTent.setVisibility(View.GONE);

        // The address is forwarded without an empty check, so the listener can receive null or an
        // empty string for these rows.
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = pendingMessageContent.getMobilUrl();
                if (mDynamicOnClickListener != null) {
                    mDynamicOnClickListener.onClick(v, content);
                }
            }
        });

    }

    /**
     * Fills a community welcome row. Unlike the other binders it checks the item's class and
     * returns without touching the row if the item is not CommunityInfoContent. The item's title
     * goes into mTvUserName, which the holder maps to the layout's tv_title view.
     */
    private void bindAlbum(WelcomeViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }
        if (!(content instanceof CommunityInfoContent)) {
            return;
        }
        final CommunityInfoContent communityInfoContent = (CommunityInfoContent) content;
        holder.mTvConTent.setText(communityInfoContent.getContent());
        holder.mTvUserName.setText(communityInfoContent.getTitle());
        String operateTime = communityInfoContent.getOperateTime();
        if (StringUtil.isBlank(operateTime)) {
            holder.mTvCreateTime.setText("");

        } else if (isNumeric(operateTime)) {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(communityInfoContent.getOperateTime())));
        } else {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(communityInfoContent.getOperateTime()));
        }

    }

    /**
     * Fills a class-schedule row: a fixed content label, the author's avatar and name, the begin
     * time as the row time, and at most one picture. The cast relies on getItemViewType giving
     * this type only to PendingMessageContent with the SIMPLETIMETABLE operate type.
     */
    private void bindAlbum(SimpletimetableViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }

        final PendingMessageContent pendingMessageContent = (PendingMessageContent) content;
        holder.mTvConTent.setText(mContext.getString(R.string.el_dynamic_publish_class_schedule));

        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        // The user name is passed through as is, including when it is null.
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), holder.mTvUserName, pendingMessageContent.getUserName());
        // The begin time goes straight to the string overload of the formatter, without the blank
        // and digits checks used for operate times elsewhere.
        holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getBeginTime()));

        // Shows the item's single picture in the grid, or hides the grid when picUrl is blank.
        disposePicture(holder.nplItemPhotos, pendingMessageContent);
    }

    /**
     * Fills a punch-card row: author avatar, name and time, the title, a begin-to-end period line,
     * and fixed background and card images. The cast relies on getItemViewType giving this type
     * only to PendingMessageContent with the CHECKINCARD operate type.
     */
    private void bindCheckinCard(PunchCardViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = (PendingMessageContent) content;
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        String name = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), holder.mTvUserName, name);
        String operateTime = pendingMessageContent.getOperateTime();
        if (StringUtil.isBlank(operateTime)) {
            holder.mTvCreateTime.setText("");

        } else if (isNumeric(operateTime)) {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
        } else {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
        }
        holder.mTvTitle.setText(pendingMessageContent.getTitle());
        String beginTime = pendingMessageContent.getBeginTime();
        String endTime = pendingMessageContent.getEndTime();
        String australTime = "";
        String australTime2 = "";
        if (TextUtils.isEmpty(beginTime)) {
            australTime = "";
        } else if (isNumeric(beginTime)) {
            australTime = TimeUtil.formatDateToMd(Long.parseLong(beginTime));
        } else {
            australTime = TimeUtil.formatDateToMd(beginTime);
        }
        if (TextUtils.isEmpty(endTime)) {
            australTime2 = "";
        } else if (isNumeric(endTime)) {
            australTime2 = TimeUtil.formatDateToMd(Long.parseLong(endTime));
        } else {
            australTime2 = TimeUtil.formatDateToMd(endTime);
        }

        holder.mTvTime.setText(mContext.getString(R.string.el_dynamic_punch_card_time, australTime, australTime2));

        // Empty addresses are ignored. Otherwise the role placeholder is replaced before
        // forwarding, and because that happens on each tap, a role set after binding is still
        // used.
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = pendingMessageContent.getMobilUrl();
                if (!TextUtils.isEmpty(content)) {
                    if (!TextUtils.isEmpty(role)) {
                        content = content.replace($_REQUEST_ROLE, role);
                    }
                    if (mDynamicOnClickListener != null) {
                        mDynamicOnClickListener.onClick(v, content);
                    }
                }
            }
        });

        // The background and card picture are fixed drawables set on every bind, so a recycled
        // punch-card holder always shows them.
        holder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_punchcard);
        Glide.with(mContext)
                .load(R.drawable.el_dynamic_bg_punchcard_default)
                .placeholder(R.drawable.el_dynamic_bg_punchcard_default)
                .into(holder.mIVPunchcard);
    }

    /**
     * Fills a generic pending-message row, the fallback for any PendingMessageContent operate type
     * that no more specific row type matches; the body text is shown only when the item has
     * content.
     */
    private void bindOther(PMOtherDynamicViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }

        final PendingMessageContent pendingMessageContent = (PendingMessageContent) content;
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        String name = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), holder.mTvUserName, name);
        String operateTime = pendingMessageContent.getOperateTime();
        if (StringUtil.isBlank(operateTime)) {
            holder.mTvCreateTime.setText("");

        } else if (isNumeric(operateTime)) {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
        } else {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
        }
        holder.mTvTitle.setText(pendingMessageContent.getTitle());
        if (TextUtils.isEmpty(pendingMessageContent.getContent())) {
            holder.mTvConTent.setVisibility(View.GONE);
        } else {
            holder.mTvConTent.setVisibility(View.VISIBLE);
            // The content is HTML. Html.fromHtml turns it into styled text, with MyImageGetter
            // passed as the Html.ImageGetter that resolves image tags for this view; the tag
            // handler is null, so unknown tags get no custom handling.
            Spanned spanned = Html.fromHtml(pendingMessageContent.getContent(), new MyImageGetter(mContext, holder.mTvConTent), null);
            holder.mTvConTent.setText(spanned);
        }
        // Taps with an empty address do nothing; otherwise the address is forwarded as is, without
        // the role substitution used for punch cards.
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = pendingMessageContent.getMobilUrl();
                if (!TextUtils.isEmpty(content)) {
                    if (mDynamicOnClickListener != null) {
                        mDynamicOnClickListener.onClick(v, content);
                    }
                }
            }
        });

    }

    /**
     * Fills an album row: a line counting the album's images, the owner's avatar and name from the
     * uid, the album time, and the image grid.
     */
    private void bindAlbum(AlbumDynamicViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }

        final AlbumContent albumContent = (AlbumContent) content;
        // A null image list counts as 0; e.g. a list of three images fills the album content
        // string with "3".
        int size = albumContent.getImageList() == null ? 0 : albumContent.getImageList().size();
        holder.mTvConTent.setText(mContext.getString(R.string.el_dynamic_album_dynamic_content, String.valueOf(size)));

        // The avatar lookup parses the uid like the name lookup below, falling back to 0.
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(StringUtil.parseStringToLong(albumContent.getUid(), 0L), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        // The uid string is parsed to a long for the lookup, with 0 when it cannot be parsed. The
        // raw uid string goes where the other rows pass a user name, followed by a trailing true
        // flag.
        GetUserUtils.displayUser(mContext, StringUtil.parseStringToLong(albumContent.getUid(), 0L),
                holder.mTvUserName, albumContent.getUid(), true);
        holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(albumContent.getTime()));

        disposePicture(holder.nplItemPhotos, albumContent);
    }

    /**
     * Builds a one-entry picture list from the item's picUrl. A blank picUrl hides the grid and
     * returns before any data or delegate is set. Taps on the picture go to
     * NinePhotoLayoutOnClickHelper with the tapped position and the whole list.
     */
    private void disposePicture(NinePhotoLayout nplLayout, PendingMessageContent pendingMessageContent) {

        String picUrl = pendingMessageContent.getPicUrl();
        if (StringUtil.isBlank(pendingMessageContent.getPicUrl())) {
            nplLayout.setVisibility(View.GONE);
            return;
        } else {
            nplLayout.setVisibility(View.VISIBLE);
        }
        List<AttachInfo> pictureList = new ArrayList<>();
        AttachInfo info = new AttachInfo(pendingMessageContent.getPicUrl());
        pictureList.add(info);

        nplLayout.setData(pictureList);
        nplLayout.setDelegate(new NinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int position, List<AttachInfo> models) {
                NinePhotoLayoutOnClickHelper.onClickNinePhotoItem(ninePhotoLayout, view, position, models);
            }
        });
    }

    /**
     * Turns each album image into an AttachInfo. A null list hides the grid and returns; an empty
     * list also hides it, but still sets empty data and the tap delegate.
     */
    private void disposePicture(NinePhotoLayout nplLayout, AlbumContent albumContent) {
        List<ImageListItem> imageListItemList = albumContent.getImageList();
        if (imageListItemList == null) {
            nplLayout.setVisibility(View.GONE);
            return;
        }
        nplLayout.setVisibility(imageListItemList.size() > 0 ? View.VISIBLE : View.GONE);
        List<AttachInfo> pictureList = new ArrayList<>();
        for (ImageListItem movePicture : imageListItemList) {
            AttachInfo info = new AttachInfo(movePicture.getSrc() != null ? CsManager.getDownCsUrlByRangeDen(movePicture.getSrc().replace("dentry://", "")) : "");
            pictureList.add(info);
        }
        nplLayout.setData(pictureList);
        nplLayout.setDelegate(new NinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int position, List<AttachInfo> models) {
                NinePhotoLayoutOnClickHelper.onClickNinePhotoItem(ninePhotoLayout, view, position, models);
            }
        });
    }


    /**
     * 匹配是否是数字
     */
    public static boolean isNumeric(String str) {
        // Scans from the last character to the first and returns false at the first non-digit,
        // e.g. "12a" fails on 'a' at index 2, and "-5" fails on '-'. An empty string runs no
        // iterations and returns true, and null throws here, so every caller tests for blank or
        // empty first. A digit run too long for a long passes this check but makes the callers'
        // Long.parseLong throw NumberFormatException.
        int i = str.length();

        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills a vote, voting or questionnaire row: the common author fields, the title as body text,
     * and a type label, background and poster picked by operate type. The cast relies on
     * getItemViewType giving this type only to PendingMessageContent.
     */
    private void bindVotingView(VotingDynamicViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }

        final PendingMessageContent pendingMessageContent = (PendingMessageContent) content;
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        String name = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), holder.mTvUserName, name);
        String operateType = pendingMessageContent.getOperateType();
        String operateTime = pendingMessageContent.getOperateTime();
        if (StringUtil.isBlank(operateTime)) {
            holder.mTvCreateTime.setText("");

        } else if (isNumeric(operateTime)) {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
        } else {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
        }
        // The item's picture is loaded into the poster first. For each of the three operate types
        // below, a fixed drawable is then loaded into the same view, and Glide cancels the earlier
        // request on that target, so the fixed image is what stays.
        Glide.with(mContext)
                .load(pendingMessageContent.getPicUrl())
                .placeholder(R.drawable.el_dynamic_default_2)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvPoster);
        holder.mTvConTent.setText(pendingMessageContent.getTitle());
        if (OperateType.NEW_VOTE.getOperateType().equals(operateType)) {
            holder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_new_vote));
            holder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_new_vote);
            Glide.with(mContext)
                    .load(R.drawable.el_dynamic_new_vote_defalut)
                    .placeholder(R.drawable.el_dynamic_new_vote_defalut)
                    .into(holder.mIvPoster);
        } else if (OperateType.VOTING.getOperateType().equals(operateType)) {
            holder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_voting));
            holder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_voting);

            Glide.with(mContext)
                    .load(R.drawable.el_dynamic_voting_default)
                    .placeholder(R.drawable.el_dynamic_voting_default)
                    .into(holder.mIvPoster);
        } else if (OperateType.QUESTIONNAIRE.getOperateType().equalsIgnoreCase(operateType)) {
            holder.mTvType.setText(mContext.getString(R.string.el_dynamic_pulish_quetionnaire));
            holder.mRlContent.setBackgroundResource(R.drawable.el_dynamic_bg_qustionnaire);
            Glide.with(mContext)
                    .load(R.drawable.el_dynamic_bg_qustionnaire_default)
                    .placeholder(R.drawable.el_dynamic_bg_qustionnaire_default)
                    .into(holder.mIvPoster);
        }
        // Logs the address and forwards it only when it is non-empty.
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = pendingMessageContent.getMobilUrl();
                if (!TextUtils.isEmpty(content)) {
                    Ln.d("cmp:" + content);

                    if (mDynamicOnClickListener != null) {
                        mDynamicOnClickListener.onClick(v, content);
                    }
                }
            }
        });
    }

    /**
     * Fills a school-course row: author avatar, name and time, the title, a type label built from
     * the content type group name, and the poster picture.
     */
    private void bindView(CourseDynamicViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = (PendingMessageContent) content;
        String operateType = pendingMessageContent.getOperateType();
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        String name = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), holder.mTvUserName, name);
        String operateTime = pendingMessageContent.getOperateTime();
        if (StringUtil.isBlank(operateTime)) {
            holder.mTvCreateTime.setText("");

        } else if (isNumeric(operateTime)) {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
        } else {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
        }
        holder.mTvTitle.setText(pendingMessageContent.getTitle());
        // The formatted type label is shown in the type view.
        String type = String.format(mContext.getString(R.string.el_dynamic_publis_course), pendingMessageContent.getContentTypGroupName());
        holder.mTvType.setText(type);
        // The poster is made visible on every bind and loaded from picUrl, with a default image
        // while loading or when no picture loads.
        holder.mIvPoster.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(pendingMessageContent.getPicUrl())
                .placeholder(R.drawable.ele_dynamic_img_default_1).into(holder.mIvPoster);
        // Reads getMobileUrl, not the getMobilUrl used by the other rows. If the map
        // CommonUtil.parseParam builds from the address has a non-blank "sdp-biz-type" entry, that
        // value becomes the TenantInfo passed with the address to goRoutePage, and the handler
        // returns. In every other case, an empty address included, goPage opens the address with
        // this context. The DynamicOnClickListener is not used for these rows.
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = pendingMessageContent.getMobileUrl();
                if (!TextUtils.isEmpty(url)) {
                    Map<String, String> map = CommonUtil.parseParam(url);
                    if (map != null && map.size() >= 0) {
                        String bizType = map.get("sdp-biz-type");
                        if (!StringUtil.isBlank(bizType)) {
                            TenantInfo info = new TenantInfo(bizType, "", "");
                            EleAppFactory.getInstance().goRoutePage(url, info);
                            return;
                        }

                    }

                }
                EleAppFactory.getInstance().goPage(mContext, url);

            }
        });
    }

    /**
     * Fills a notice, activity or news row: author fields, the title, optional HTML body text, a
     * type label and, for activities only, a poster. The cast relies on getItemViewType giving
     * this type only to PendingMessageContent.
     */
    private void bindNoticeView(NoticeDynamicViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (content == null) {
            return;
        }
        final PendingMessageContent pendingMessageContent = (PendingMessageContent) content;
        String operateType = pendingMessageContent.getOperateType();
        Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(pendingMessageContent.getUserId(), "", 160))
                .signature(new StringSignature(initGildeTime))
                .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(holder.mIvUserPortrait);
        String name = pendingMessageContent.getUserName();
        GetUserUtils.displayUser(mContext, pendingMessageContent.getUserId(), holder.mTvUserName, name);
        String operateTime = pendingMessageContent.getOperateTime();
        if (StringUtil.isBlank(operateTime)) {
            holder.mTvCreateTime.setText("");

        } else if (isNumeric(operateTime)) {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(Long.parseLong(pendingMessageContent.getOperateTime())));
        } else {
            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(pendingMessageContent.getOperateTime()));
        }
        holder.mTvTitle.setText(pendingMessageContent.getTitle());
        if (TextUtils.isEmpty(pendingMessageContent.getContent())) {
            holder.mTvConTent.setVisibility(View.GONE);
        } else {
            holder.mTvConTent.setVisibility(View.VISIBLE);
            Spanned spanned = Html.fromHtml(pendingMessageContent.getContent(), new MyImageGetter(mContext, holder.mTvConTent), null);
            holder.mTvConTent.setText(spanned);
        }


        // Notice and news rows hide the poster, while activity rows show it and load picUrl. Each
        // branch sets the poster's visibility itself because a holder can be recycled from another
        // of these three kinds.
        if (OperateType.NOTICE.getOperateType().equals(operateType)) {
            holder.mIvPoster.setVisibility(View.GONE);
            holder.mTvType.setText(mContext.getString(R.string.el_dynamic_publish_notice));
        } else if (OperateType.ACTIVITY_2.getOperateType().equals(operateType)) {
            holder.mTvType.setText(mContext.getString(R.string.el_dynamic_publis_acitivity));
            holder.mIvPoster.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(pendingMessageContent.getPicUrl())
                    .placeholder(R.drawable.el_dynamic_default_2)
                    .into(holder.mIvPoster);
        } else if (OperateType.NEWS.getOperateType().equals(operateType)) {
            holder.mIvPoster.setVisibility(View.GONE);
            holder.mTvType.setText(mContext.getString(R.string.el_dynamic_pulish_news));
        }

        // Taps with an empty address do nothing; otherwise the address goes to the listener
        // unchanged.
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = pendingMessageContent.getMobilUrl();
                if (!TextUtils.isEmpty(content)) {
                    if (mDynamicOnClickListener != null) {
                        mDynamicOnClickListener.onClick(v, content);
                    }
                }
            }
        });
    }


    /**
     * Fills the shared layout used by community-member and microblog items. Each branch sets the
     * visibility of all six toggled views, so a holder recycled from the other kind ends up with
     * the right set.
     */
    private void bindDynamicView(DynamicViewHolder holder, int position) {
        IContent content = dataList.get(position);
        if (DynamicType.COMMUNITY_MEMBER.getType().equals(content.getDynamicType())) {
            CommunityMemberContent communityMemberContent = (CommunityMemberContent) content;

            // Only a join operation (OPERATE_TYPE_JOIN, value 1) gets the sentence with join time
            // and community name; other operate types hide that line, leaving just avatar and
            // name.
            if (communityMemberContent.getOperateType() == OPERATE_TYPE_JOIN) {
                holder.mTvMemberDynamicContent.setVisibility(View.VISIBLE);
                holder.mTvMemberDynamicContent.setText(mContext.getString(R.string.el_dynamic_join, TimeUtil.formatDateToMdhm(communityMemberContent.getTime()), communityMemberContent.getCommunityName()));
                Ln.d(holder.mTvMemberDynamicContent.getText().toString());
            } else {
                holder.mTvMemberDynamicContent.setVisibility(View.GONE);
            }

            holder.mTvFrom.setVisibility(View.GONE);
            holder.mTvUserNameInverticalCernter.setVisibility(View.GONE);
            holder.mTvConTent.setVisibility(View.GONE);
            holder.mTvCreateTime.setVisibility(View.GONE);
            holder.mTvUserName.setVisibility(View.VISIBLE);
            holder.mTvUserName.setText(communityMemberContent.getUserName());

            Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(communityMemberContent.getUid(), "", 160))
                    .signature(new StringSignature(initGildeTime))
                    .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .into(holder.mIvUserPortrait);
        } else if (DynamicType.MICROBLOG.getType().equals(content.getDynamicType())) {
            final WeiBoContent weiBoContent = (WeiBoContent) content;
            // With the source hidden, the centred name view shows UCManagerUtil.getDisplayName()
            // for the current user rather than the post's author, and the normal name view is
            // hidden.
            if (isShouldHideFrom()) {
                holder.mTvFrom.setVisibility(View.GONE);
                holder.mTvUserNameInverticalCernter.setText(UCManagerUtil.getDisplayName());
                holder.mTvUserNameInverticalCernter.setVisibility(View.VISIBLE);
                holder.mTvUserName.setVisibility(View.GONE);
            } else {
                holder.mTvFrom.setVisibility(View.VISIBLE);
                holder.mTvUserNameInverticalCernter.setVisibility(View.GONE);
                holder.mTvUserName.setVisibility(View.VISIBLE);
            }
            holder.mTvMemberDynamicContent.setVisibility(View.GONE);

            String displayName = weiBoContent.getDisplayName();
            GetUserUtils.displayUser(mContext, weiBoContent.getUid(), holder.mTvUserName, displayName);
            // A non-blank article takes priority over content. The chosen text goes through
            // EmotionManager.decode with the content view's text size for both emoticon
            // dimensions, so emoticons scale with the font, and the result is cast to
            // SpannableString. If both are blank, the raw content is set as is.
            if (StringUtil.isBlank(weiBoContent.getArticle())) {
                if (!StringUtil.isBlank(weiBoContent.getContent())) {
                    SpannableString sps = (SpannableString) EmotionManager.getInstance().decode(weiBoContent.getContent(), (int) holder.mTvConTent.getTextSize(), (int) holder.mTvConTent.getTextSize());
                    holder.mTvConTent.setText(sps);
                } else {
                    holder.mTvConTent.setText(weiBoContent.getContent());
                }
            } else {
                SpannableString sps = (SpannableString) EmotionManager.getInstance().decode(weiBoContent.getArticle(), (int) holder.mTvConTent.getTextSize(), (int) holder.mTvConTent.getTextSize());
                holder.mTvConTent.setText(sps);
            }
            holder.mTvCreateTime.setVisibility(View.VISIBLE);
            holder.mTvConTent.setVisibility(View.VISIBLE);
            // The source line is filled on every bind, whether or not it is currently visible.
            holder.mTvFrom.setText(mContext.getString(R.string.el_dynamic_dynamic_from, weiBoContent.getSource()));

            holder.mTvCreateTime.setText(TimeUtil.formatDateToMdhm(weiBoContent.getTime()));

            Glide.with(mContext).load(UCManager.getInstance().getAvatarWithUid(weiBoContent.getUid(), "", 160))
                    .signature(new StringSignature(initGildeTime))
                    .placeholder(R.drawable.el_dynamic_icon_avatar_default)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .into(holder.mIvUserPortrait);
        }

    }


    /**
     * Looks up a user by id off the main thread and writes that user's display name into tvName on
     * the main thread.
     */
    private void getUserDisplayName(final TextView tvName, final long userId) {
        Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    // getUserById declares DaoException, so the call is wrapped to pass the
                    // failure on to onError. The work runs on SchedulerFactory's I/O scheduler
                    // chosen below, and the result is observed on the Android main thread before
                    // the view is touched.
                    User user = UCManager.getInstance().getUserById(userId, "");
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        tvName.setText(UCManagerUtil.getDisplayName(user));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so tvName keeps whatever text it had before.
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    /**
     * An empty or null list gives 0 even with paging on, so a footer never appears on its own.
     * Otherwise paging adds one row: e.g. 5 items with isCanPage true gives 6, and position 5,
     * equal to the list size, becomes the footer in getItemViewType.
     */
    @Override
    public int getItemCount() {

        int count = dataList == null ? 0 : dataList.size();

        if (count == 0) {
            return count;
        }

        if (isCanPage) {
            return count+1;
        }
        return count;

    }

    /**
     * Whether getItemCount adds the footer row; changing it through setCanPage does not notify, so
     * the caller must refresh the list itself.
     */
    private boolean isCanPage = false;

    public void setCanPage(boolean canPage) {
        isCanPage = canPage;
    }

    /**
     * Replaces the list and redraws every row, since RecyclerView has no finer change information.
     */
    public void setDataList(List<IContent> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * Swaps the list without telling RecyclerView, so the caller must send a notify call
     * afterwards for rows to be rebuilt from the new list.
     */
    public void setDataListOnly(List<IContent> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it need a notify call to
     * reach the screen.
     */
    public List<IContent> getDataList() {
        return dataList;
    }

    /**
     * A position equal to the list size is the footer, which exists only when getItemCount added
     * it. Other items are classified in this order: microblog and community-member share one
     * layout, then community info and simple homework by dynamic type, then any
     * PendingMessageContent by operate type with PM-other as its fallback, then album, else
     * unknown. Because the first matching test wins, reordering these checks changes the row type
     * of items that pass more than one.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == dataList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        }

        String dynamicType = dataList.get(position).getDynamicType();
        if (DynamicType.MICROBLOG.getType().equals(dynamicType) || DynamicType.COMMUNITY_MEMBER.getType().equals(dynamicType)) {
            return VIEW_TYPE_MICRO_BLOG_ITEM;
        } else if (DynamicType.COMMUNITY_INFO.getType().equals(dynamicType)) {
            return VIEW_TYPE_WELCOME_ITEM;
        } else if (DynamicType.E_SIMPLEHOMEWORK.getType().equals(dynamicType)) {
            return VIEW_E_SIMPLEHOMEWORK;
        } else if (dataList.get(position) instanceof PendingMessageContent) {
            PendingMessageContent content = (PendingMessageContent) dataList.get(position);
            // E.g. a PendingMessageContent whose operate type equals OperateType.NEWS's value gets
            // the notice layout, and bindNoticeView then labels it as news and hides the poster.
            if (OperateType.NOTICE.getOperateType().equals(content.getOperateType()) ||
                    OperateType.ACTIVITY_2.getOperateType().equals(content.getOperateType()) ||
                    OperateType.NEWS.getOperateType().equals(content.getOperateType())) {
                return VIEW_TYPE_NOTICE_ITEM;
            } else if (OperateType.NEW_VOTE.getOperateType().equals(content.getOperateType()) ||
                    OperateType.VOTING.getOperateType().equals(content.getOperateType()) ||
                    OperateType.QUESTIONNAIRE.getOperateType().equals(content.getOperateType())) {
                return VIEW_TYPE_VOTING_ITEM;
            } else if (OperateType.CHECKINCARD.getOperateType().equals(content.getOperateType())) {
                return VIEW_TYPE_CHECKINCARD_ITEM;
            } else if (OperateType.SIMPLETIMETABLE.getOperateType().equals(content.getOperateType())) {
                return VIEW_TYPE_SIMPLETIMETABLE_ITEM;
            } else if (OperateType.SCHOOL_COURSE.getOperateType().equals(content.getOperateType())) {
                return VIEW_TYPE_SCHOOL_COURSE_ITEM;
            } else {
                return VIEW_TYPE_PM_OTHER;
            }
        } else if (DynamicType.ALBUM.getType().equals(dynamicType) || DynamicType.E_SIMPLEHOMEWORK.getType().equals(dynamicType)) {
            return VIEW_TYPE_ALBUM_ITEM;
        } else {
            return VIEW_TYPE_UNKNOWN;
        }
    }

    /**
     * Returns the footer state last stored by setBottomState, 3 until it is first changed.
     */
    public int getLoadState() {
        return mBottomState;
    }

    /**
     * Repeating the current state does nothing, so the footer is not redrawn needlessly. Otherwise
     * the new state is stored and the last adapter position is refreshed; that row is the footer
     * when paging is on and the list is non-empty, and the last data item when paging is off.
     */
    public void setBottomState(int state) {
        if (mBottomState == state) {
            return;
        }
        mBottomState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Callback set through setiOnBottomLoadMoreClick and fired when the footer's bottom layout is
     * tapped.
     */
    public interface IOnBottomLoadMoreClick {
        void onBottomLoadMoreClick();
    }

    /**
     * Holder for the shared microblog and community-member layout. It has two name views, the
     * normal one and mTvUserNameInverticalCernter, and bindDynamicView shows one of them or the
     * other.
     */
    class DynamicViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvUserName;
        private TextView mTvFrom;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private TextView mTvConTent;
        private TextView mTvMemberDynamicContent;
        private TextView mTvUserNameInverticalCernter;


        public DynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvFrom = (TextView) itemView.findViewById(R.id.tv_from);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvMemberDynamicContent = (TextView) itemView.findViewById(R.id.tv_member_dynamic_content);
            mTvUserNameInverticalCernter = (TextView) itemView.findViewById(R.id.tv_user_name_ver);
        }
    }


    /**
     * Holder for vote rows; mIvPoster is the layout's iv_voting_logo view, and mRlContent takes
     * the per-type background.
     */
    class VotingDynamicViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private TextView mTvConTent;
        private ImageView mIvPoster;
        private TextView mTvType;
        private RelativeLayout mRlContent;
        private RelativeLayout mRlRoot;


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
     * Holder for generic pending-message rows; the content view is the layout's RichTextView and
     * receives the text built from HTML.
     */
    class PMOtherDynamicViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private RichTextView mTvConTent;
        private TextView mTvTitle;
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
     * Holder for class-schedule rows, with a NinePhotoLayout for the single picture.
     */
    class SimpletimetableViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private TextView mTvConTent;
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
     * Holder for community welcome rows, with no avatar view; mTvUserName is bound to the layout's
     * tv_title, so bindAlbum's title lands there.
     */
    class WelcomeViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private TextView mTvConTent;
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
     * Holder for album rows; nplItemPhotos shows the album's images through disposePicture.
     */
    class AlbumDynamicViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private TextView mTvConTent;
        private NinePhotoLayout nplItemPhotos;


        public AlbumDynamicViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mIvUserPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            mTvConTent = (TextView) itemView.findViewById(R.id.tv_content);
            nplItemPhotos = (NinePhotoLayout) itemView.findViewById(R.id.npl_item_photos);

        }
    }

    /**
     * Footer holder. As an inner class it reads the adapter's iOnBottomLoadMoreClick, and the tap
     * listener is attached once when the holder is created.
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            mBottomView = (LinearLayout) itemView.findViewById(R.id.ll_bottom_load_more);
            setListener(mBottomView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_processbar);
            stateTv = (TextView) itemView.findViewById(R.id.state);
        }

        // 0: loading, 1: load failed, 2: no more data, 3: hidden
        public void bindView(int bottomState) {
            System.out.println("bottomState---" + bottomState);
            // State 3 uses INVISIBLE rather than GONE, so the footer keeps its height while
            // showing nothing. A value outside 0 to 3 falls to default and leaves the views as the
            // previous bind set them.
            switch (bottomState) {
                case 2:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.el_dynamic_listview_no_more_data);
                    break;
                case 3:
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;

                case 1:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.el_dynamic_listview_loadfail);
                    break;
                case 0:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.el_dynamic_ten_loading);
                    break;
                default:
                    break;
            }
        }

        /**
         * The listener looks up iOnBottomLoadMoreClick on each tap, so a callback set after the
         * footer exists is still reached, and a null callback makes the tap do nothing.
         */
        private void setListener(LinearLayout llBottomLoadMore) {
            llBottomLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnBottomLoadMoreClick != null) {
                        iOnBottomLoadMoreClick.onBottomLoadMoreClick();
                    }
                }
            });
        }
    }


    /**
     * Holder for notice, activity and news rows; the content view is a RichTextView for HTML text,
     * and mIvPoster is shown only for activities.
     */
    class NoticeDynamicViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private RichTextView mTvConTent;
        private TextView mTvTitle;
        private ImageView mIvPoster;
        private TextView mTvType;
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
     * Holder for school-course rows, with a poster view that bindView always makes visible.
     */
    class CourseDynamicViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private TextView mTvTitle;
        private ImageView mIvPoster;
        private TextView mTvType;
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
     * Holder for homework rows; bindSimpleHomeworkView fills the avatar, name, time, title and
     * type views and hides the content view.
     */
    class SimpleHomeworkViewHolder extends RecyclerView.ViewHolder {
        private View mVdivider;
        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private ImageView mIvUserPortrait;
        private RichTextView mTvConTent;
        private TextView mTvTitle;
        private ImageView mIvPoster;
        private TextView mTvType;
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
     * Holder for punch-card rows; mIVPunchcard is bound to an iv_voting_logo id inside the
     * punch-card layout and always receives the fixed card image.
     */
    class PunchCardViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvUserPortrait;
        private TextView mTvUserName;
        private TextView mTvCreateTime;
        private TextView mTvTitle;
        private TextView mTvTime;
        private RelativeLayout mRlContent;
        private ImageView mIVPunchcard;
        private RelativeLayout mRlRoot;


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
     * Operate type value for a member joining a community, compared against
     * CommunityMemberContent.getOperateType in bindDynamicView.
     */
    public static final int OPERATE_TYPE_JOIN = 1;

    /**
     * Used as the Glide signature by every avatar load in every instance of this adapter. Glide
     * makes the signature part of its cache key, so assigning a new string makes later avatar
     * loads skip images cached under the old value.
     */
    public static String initGildeTime = "1";//此处以1为初始值

}
