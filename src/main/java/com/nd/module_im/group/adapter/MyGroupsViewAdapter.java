/*
 * Backs a list of the user's groups that can show pinned alphabet section headers and can be
 * filtered by keyword. setData sorts the groups by their pinyin sequence, or by gid when that is
 * empty, and builds a section indexer from the same order, so list and indexer positions line up.
 * getView reuses a tagged holder and bindData fills it. The name, with its tag and level icon, is
 * built off the main thread and set on the main thread. Each row's name subscription sits in a
 * shared composite so detach can stop all of them at once.
 */
package com.nd.module_im.group.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.common.widget.pinnedListView.StringArrayAlphabetIndexer;
import com.nd.module_im.group.util.GeneralListComparator;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 针对PinnedHeader的adapter
 */
public class MyGroupsViewAdapter extends SearchablePinnedHeaderListViewAdapter<Group> {
    /**
     * Section label used for groups whose pinyin does not start with a letter.
     */
    private static final String HASH_KEY = "#";
    /**
     * Owned list that setData clears and refills; getOriginalList hands out this same instance.
     */
    private List<Group> mGroups = new ArrayList<Group>();
    //是否显示分组标头，因为这个listview可能不要分组功能
    protected boolean mShowSortHead;
    /**
     * Set true in the constructor. When false, setData keeps the caller's order and installs no
     * indexer.
     */
    protected boolean mSortByAlpha;
    /**
     * Optional extra listener: scroll callbacks go to the superclass first and then here.
     */
    private AbsListView.OnScrollListener mListener;
    /**
     * Holds every row's pending name load so detach can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Passed to GroupUtil when the name is built, to choose whether the group tag is shown.
     */
    private boolean isGroupTagIsVisibility = true;

    public MyGroupsViewAdapter(boolean showSortHead) {
        mShowSortHead = showSortHead;
        mSortByAlpha = true;
    }

    /**
     * Does nothing for a null group or a null holder.
     */
    private void bindData(MyGroupsViewHolder holder, final Group group, int position) {
        if (group == null || holder == null) {
            return;
        }

        holder.groupHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AvatarManger.instance.clickAvatar(EntityGroupType.GROUP, String.valueOf(group.getGid()), view.getContext());
            }
        });

        // Cancels the load started for the group this row showed before. Without this, a late
        // result could write the old group's name into the reused row, and the composite would
        // grow with each rebind.
        if (holder.mNameSub != null) {
            holder.mNameSub.unsubscribe();
            mCompositeSubscription.remove(holder.mNameSub);
        }

        // combineLatest emits only after both sources have emitted, joining the tagged name and
        // the level icon into one text. It emits again for each later icon value. The sources are
        // subscribed on the network scheduler, and the text is set on the main thread.
        holder.mNameSub = Observable.combineLatest(
                Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        subscriber.onNext(GroupUtil.getGroupNameWithTag(group, isGroupTagIsVisibility));
                        subscriber.onCompleted();
                    }
                }),
                GroupUtil.getGroupLevelIconSpannableString(holder.groupName.getContext().getApplicationContext(),
                        String.valueOf(group.getGid()), 20, Math.round(holder.groupName.getTextSize()), false),
                new Func2<CharSequence, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence charSequence, CharSequence charSequence2) {
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        sb.append(charSequence);
                        sb.append(charSequence2);
                        return sb;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On any failure the row falls back to the bare group name, with no tag or
                        // icon.
                        holder.groupName.setText(group.getGroupName());
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        holder.groupName.setText(charSequence);
                    }
                });

        mCompositeSubscription.add(holder.mNameSub);

        // With headers on, the superclass fills the header for this position; otherwise the header
        // area is hidden.
        if (mShowSortHead) {
            bindSectionHeader(holder.headerView, null, position);
        } else {
            holder.headerContainer.setVisibility(View.GONE);
        }

        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP,
                String.valueOf(group.getGid()), holder.groupHeadImage, true);
        holder.groupHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventAspect.triggerEvent("IM_group_home", "群组设置");
                AvatarManger.instance.clickAvatar(EntityGroupType.GROUP, "" + group.getGid(), view.getContext());
            }
        });
    }

    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        // Assumes the sections came from the StringArrayAlphabetIndexer installed in setData; any
        // other section object would fail the cast.
        StringArrayAlphabetIndexer.AlphaBetSection section = (StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex];
        return section.getName();
    }

    @Override
    public boolean doFilter(Group data, CharSequence keyword) {
        // An empty keyword keeps every group.
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }

        // Matches a case-insensitive substring of the pinyin or the gid fallback. With pinyin
        // "zhangsanqun", keyword "San" passes and keyword "li" fails.
        String data2Pinyin = getPinYin(data);
        if (TextUtils.isEmpty(data2Pinyin)) {
            return false;
        } else if (!data2Pinyin.toLowerCase(Locale.getDefault()).contains(keyword.toString().toLowerCase(Locale.getDefault()))) {
            return false;
        }

        return true;
    }

    @Override
    public List<Group> getOriginalList() {
        return mGroups;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views with no holder tag, or a tag of another type, are inflated again so the cast below
        // cannot fail.
        if (convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof MyGroupsViewHolder)) {
            convertView = StyleUtils
                    .getThemeInflater(parent.getContext(), R.style.im_chat_IMModuleTheme)
                    .inflate(R.layout.im_chat_groups_list_item, parent, false);
            convertView.setTag(new MyGroupsViewHolder(convertView));
        }

        MyGroupsViewHolder holder = (MyGroupsViewHolder) convertView.getTag();

        // Positions past the list return the view unbound.
        if (mGroups == null || position >= mGroups.size()) {
            return convertView;
        }
        Group curItem = mGroups.get(position);
        bindData(holder, curItem, position);

        return convertView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mListener = listener;
    }

    public void setGroupTagIsVisibility(boolean groupTagIsVisibility) {
        isGroupTagIsVisibility = groupTagIsVisibility;
    }

    /**
     * Clears first, so a null or empty input empties the list and still refreshes it.
     */
    public void setData(List<Group> groups) {
        mGroups.clear();
        if (groups == null || groups.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        if (!mSortByAlpha) {
            mGroups.addAll(groups);
            notifyDataSetChanged();
            return;
        }

        final GeneralListComparator<String> comparator = new GeneralListComparator<String>();
        // Sorts the caller's list in place before copying it, so the caller also sees the new
        // order.
        Collections.sort(groups, new Comparator<Group>() {
            @Override
            public int compare(Group group1, Group group2) {
                String group1Pinyin = getPinYin(group1);
                String group2Pinyin = getPinYin(group2);
                return comparator.compare(group1Pinyin, group2Pinyin);
            }
        });

        mGroups.addAll(groups);

        // The labels follow the sorted order, so entry i of the indexer describes entry i of
        // mGroups.
        String[] pinyinArr = generateGroupNames(groups);
        SectionIndexer indexer = new StringArrayAlphabetIndexer(pinyinArr, true);
        setSectionIndexer(indexer);
        notifyDataSetChanged();
    }

    /**
     * Falls back to the gid when the full sequencer is empty, so sorting, filtering and indexing
     * always work on a non-empty string.
     */
    public String getPinYin(Group group) {
        String pinyin = group.getFullSequencer();
        if (TextUtils.isEmpty(pinyin)) {
            pinyin = group.getGid() + "";
        }
        return pinyin;
    }

    private String[] generateGroupNames(List<Group> groups) {
        ArrayList<String> groupNames = new ArrayList<String>();
        for (Group group : groups) {
            String pinyin = getPinYin(group);
            // charAt(0) cannot fail because getPinYin never returns an empty string. A pinyin
            // "beijingqun" stays as its own label, while a gid fallback such as "8801" becomes
            // "#".
            if (Character.isLetter(pinyin.charAt(0)))
                groupNames.add(pinyin);
            else
                groupNames.add(HASH_KEY);
        }
        return groupNames.toArray(new String[groupNames.size()]);
    }

    @Override
    public Group getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (mGroups == null || position >= mGroups.size()) {
            return null;
        }
        return mGroups.get(position);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (mListener != null) {
            mListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (mListener != null) {
            mListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Call this when the list goes away. It unsubscribes every pending name load so none writes
     * into dead views, and the composite stays usable afterwards.
     */
    public void detach() {
        mCompositeSubscription.clear();
    }

    /**
     * Looks up the row's views once per inflated layout. mNameSub is the name load currently tied
     * to this row.
     */
    private static class MyGroupsViewHolder {
        ImageView groupHeadImage;
        TextView groupName;
        TextView headerView;
        FrameLayout headerContainer;
        Subscription mNameSub;

        public MyGroupsViewHolder(View parent) {
            //初始化UI
            groupHeadImage = (ImageView) parent.findViewById(R.id.group_head_image);
            groupName = (TextView) parent.findViewById(R.id.group_name);
            headerView = (TextView) parent.findViewById(R.id.header_text);
            headerContainer = (FrameLayout) parent.findViewById(R.id.fl_pinned_header);
        }
    }
}
