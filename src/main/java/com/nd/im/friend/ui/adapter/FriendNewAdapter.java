/*
 * List adapter for friends, with alphabetic pinned section headers and text filtering. Each friend
 * is keyed by its simple name sequence, or by its user id when that is empty. setData turns those
 * keys into a section indexer, refresh copies, sorts by the same key and then calls setData, and
 * doFilter matches against the key. getView hosts a user-info group view in each row and starts an
 * async load of the chat level icon. Every load is tracked in one CompositeSubscription, so
 * recycled rows drop stale loads and clear() stops them all.
 */
package com.nd.im.friend.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.helper.UserInfoCfgParamBuilder;
import com.nd.im.friend.ui.util.FriendInnerUtil;
import com.nd.im.friend.ui.util.GlideUtils;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.common.widget.pinnedListView.StringArrayAlphabetIndexer;
import com.nd.module_im.group.util.GeneralListComparator;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FriendNewAdapter extends SearchablePinnedHeaderListViewAdapter<Friend> {
    /**
     * Section key for friends whose key does not start with a letter.
     */
    private static final String HASH_KEY = "#";
    private Context context;
    protected List<Friend> mContacts;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Fetched once when the adapter is built and shared by all rows.
     */
    private IGroupViewManager mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();

    public FriendNewAdapter(Context context) {
        this.context = context;
    }


    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex]).getName();
    }

    /**
     * setData keeps a reference to the list and builds the indexer in the list's order, so the
     * sections line up with the rows only if data is already sorted by the same key; refresh sorts
     * before it calls this.
     */
    public void setData(List<Friend> data) {
        mContacts = data;
        String[] contactNames = generateContactNames(data);
        StringArrayAlphabetIndexer indexer = new StringArrayAlphabetIndexer(contactNames, true);
        setSectionIndexer(indexer);
    }

    private String[] generateContactNames(List<Friend> contacts) {
        List<String> contactNames = new ArrayList<String>();
        if (null != contacts) {
            for (Friend c : contacts) {
                String pinyin = getPinYin(c);
                // A key such as zhangsan goes in as it is, while 123abc becomes #; the key must
                // not be empty, or charAt(0) throws.
                if (Character.isLetter(pinyin.charAt(0))) {
                    contactNames.add(pinyin);
                } else {
                    contactNames.add(HASH_KEY);
                }
            }
        }
        return contactNames.toArray(new String[contactNames.size()]);
    }

    private String getPinYin(Friend c) {
        // When this is empty, the user id is used as the key instead.
        String pinYin = c.getNameSimpleSequencer();
        if (TextUtils.isEmpty(pinYin))
            pinYin = c.getUserId();
        return pinYin;
    }

    public void refresh(List<Friend> data) {
        // mContacts may be the very list given to setData, so clear() and addAll() act on that
        // list; data is copied first, as it may be that list too.
        List<Friend> copy = new ArrayList<>(data);
        if (mContacts == null) mContacts = new ArrayList<>();
        mContacts.clear();
        mContacts.addAll(copy);
        // The sort runs in place on mContacts, and setData comes afterwards so the indexer matches
        // the new order.
        final GeneralListComparator comparator = new GeneralListComparator();
        Collections.sort(mContacts, new Comparator<Friend>() {

            @Override
            public int compare(Friend lhs, Friend rhs) {
                return comparator.compare(getPinYin(lhs), getPinYin(rhs));
            }
        });
        setData(mContacts);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Friend friend = getItem(position);
        View contentView;
        ViewHolder holder;
        UserInfoCfgParamBuilder userInfoBuilder = UserInfoCfgParamBuilder.defaultBuilder();
        // The first inflate builds the holder and the group view for this friend; a recycled view
        // only rebinds that group view to the new friend's id.
        if (convertView == null) {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.im_friend_list_item_userinfo, parent, false);
            holder.headerView = (TextView) contentView.findViewById(R.id.header_text);
            holder.chatLevelIcon = (ImageView) contentView.findViewById(R.id.chatLevelIcon);
            holder.containter = (FrameLayout) contentView.findViewById(R.id.container);
            IUserInfoGroupView viewGroup = mManager.getGroupView(context, "A01", StringUtils.getLong(friend.getUserId()), userInfoBuilder.build(), 0, null);
            holder.containter.addView(viewGroup.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.userInfoView = viewGroup;
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (ViewHolder) contentView.getTag();
            mManager.bindGroupView(holder.userInfoView,
                    "A01",
                    StringUtils.getLong(friend.getUserId()),
                    userInfoBuilder.build(), 0, null);
        }
        setChatLevelIcon(holder, friend);
        // The container's tag always holds the friend the row now shows.
        holder.containter.setTag(friend);
        bindSectionHeader(holder.headerView, null, position);
        return contentView;
    }

    private void setChatLevelIcon(final ViewHolder holder, Friend friend) {
        // Removing the row's earlier subscription from the composite also unsubscribes it, so a
        // recycled row cannot receive the previous friend's icon.
        if (null != holder.getChatLevelIconSub) {
            mCompositeSubscription.remove(holder.getChatLevelIconSub);
        }
        // The icon stays hidden until a load reports a non-empty value, and it stays hidden when
        // no intimacy function is available.
        holder.chatLevelIcon.setVisibility(View.GONE);
        IChatIntimacyFunction chatIntimacyFunction = FriendInnerUtil.getChatIntimacyFunction();
        if (null != chatIntimacyFunction) {
            holder.getChatLevelIconSub = chatIntimacyFunction.getChatLevelIcon(friend.getConvId())
                    .onBackpressureLatest()
                    .compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Subscriber<Pair<String, Boolean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, and the icon stays hidden.
                            Log.w("CsManager Utils", "get chat developing icon failed.", e);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Pair<String, Boolean> stringBooleanPair) {
                            // A null pair or an empty first value hides the icon; otherwise
                            // GlideUtils loads the first value into it.
                            if (stringBooleanPair == null || TextUtils.isEmpty(stringBooleanPair.first)) {
                                holder.chatLevelIcon.setVisibility(View.GONE);
                            } else {
                                holder.chatLevelIcon.setVisibility(View.VISIBLE);
                                GlideUtils.loadImage(holder.chatLevelIcon, stringBooleanPair.first);
                            }
                        }
                    });
            mCompositeSubscription.add(holder.getChatLevelIconSub);
        }
    }


    @Override
    public boolean doFilter(Friend item, CharSequence constraint) {
        // An empty constraint lets every friend through.
        if (TextUtils.isEmpty(constraint)) {
            return true;
        }
        String nickName = getPinYin(item);
        if (TextUtils.isEmpty(nickName)) {
            return false;
        } else {
            // Both sides are lowercased, so the key ZhangSan matches the constraint SAN, because
            // zhangsan contains san.
            nickName = nickName.toLowerCase(Locale.getDefault());
            String matchStr = constraint.toString().toLowerCase(Locale.getDefault());
            return nickName.contains(matchStr);
        }
    }

    @Override
    public List<Friend> getOriginalList() {
        // The list last set by setData or refresh; it is null before either is called.
        return mContacts;
    }

    public void clear() {
        // After this call, CompositeSubscription unsubscribes any subscription added to it at
        // once, so no more icons load; call it only when the list is finished.
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Caches each row's views, its group view and the icon load that is running for that row.
     */
    private static class ViewHolder {
        TextView headerView;
        FrameLayout containter;
        IUserInfoGroupView userInfoView;
        ImageView chatLevelIcon;
        Subscription getChatLevelIconSub;
    }
}
