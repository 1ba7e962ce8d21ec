/*
 * Shows a searchable list of organisation users split into alphabetical sections, each row with an
 * avatar, a display name and a section header. refresh sorts the incoming users by their short
 * nickname, and setData stores them and builds the section indexer from those same keys before the
 * list is redrawn. The short nickname, or the uid as text when it is empty, is the one key used
 * for sorting, for section headers and for search filtering, so the three agree.
 */
package com.nd.module_im.friend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.SortUtil;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.common.widget.pinnedListView.StringArrayAlphabetIndexer;
import com.nd.module_im.group.util.GeneralListComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class CloudUserAdapter extends SearchablePinnedHeaderListViewAdapter<IUser> {
    /**
     * Used to inflate row layouts in getView.
     */
    private Context                                mContext;
    /**
     * Null until the first setData or refresh call.
     */
    private                               List<IUser> mUsers;

    public CloudUserAdapter(Context context){
        mContext = context;
    }

    /**
     * Builds one key per user in list order, so section positions map back to rows by index; the
     * indexer expects the list to be sorted already, which refresh does before calling here.
     */
    public void setData(List<IUser> cloudUsers) {
        mUsers = cloudUsers;
        String[] sections = generateContactNames(cloudUsers);
        setSectionIndexer(new StringArrayAlphabetIndexer(sections, true));
    }

    /**
     * 根据IUser列表生成对应的名称数组
     */
    private String[] generateContactNames(List<IUser> cloudUsers) {
        // A null list produces an empty key array rather than an exception.
        final List<String> names = new ArrayList<>();
        if (cloudUsers != null) {
            for (IUser cloudUser : cloudUsers) {
                names.add(getPinYin(cloudUser));
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * Falls back to the uid converted to text when the short nickname is null or empty, so a user
     * without a nickname still gets a key.
     */
    private String getPinYin(IUser user){
        //返回昵称
        String pinYin = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getNickNameShort(user);
        if(TextUtils.isEmpty(pinYin)){
            pinYin = "" + user.getUid();
        }
        return pinYin;
    }

    /**
     * Sorts the given list in place by its key, then passes that list to setData, which stores it
     * as the held list and rebuilds the sections before the redraw.
     */
    public void refresh(List<IUser> users) {
        if(mUsers != null){
            mUsers.clear();
            mUsers.addAll(users);
        }else{
            mUsers = users;
        }

        final GeneralListComparator comparator = new GeneralListComparator();

        // SortUtil takes a less-than predicate, which here is true only when the comparator
        // returns a negative value, meaning left sorts before right.
        SortUtil.sort(users, new SortUtil.ICompare(){
            @Override
            public boolean compare(Object left, Object right) {
                IUser leftCloudUser = (IUser)left;
                IUser rightCloudUser = (IUser)right;
                String leftName = getPinYin(leftCloudUser);
                String rightName = getPinYin(rightCloudUser);
                int nResult = comparator.compare(leftName, rightName);
                return nResult < 0;
            }
        });

        setData(users);
        notifyDataSetChanged();
    }

    @Override
    public boolean doFilter(IUser item, CharSequence constraint) {
        // An empty or null query matches every user.
        if (TextUtils.isEmpty(constraint)) {
            return true;
        }
        String pinYin = getPinYin(item);
        if(TextUtils.isEmpty(pinYin)){
            return false;
        }
        // Case-insensitive substring match in the default locale; for example, the query "ZH"
        // matches the key "zhangsan".
        return pinYin.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()));
    }

    @Override
    public List<IUser> getOriginalList() {
        // Returns the held list itself, not a copy.
        return mUsers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_cloud_user_item, parent, false);
            holder.friendProfileCircularContactView = (ImageView) convertView.findViewById(R.id.user_item_img_face);
            holder.userName = (TextView) convertView.findViewById(R.id.user_item_tx_name);
            holder.headerView = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //返回数据
        IUser user= getItem(position);
        // The displayed name can differ from the short-name key used for sorting and search.
        String userName = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);

        // Tags the row's user on the friendView child, so code that holds that view can read which
        // user it shows.
        convertView.findViewById(R.id.friendView).setTag(user);
        holder.userName.setText(userName);
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, user.getUid() + "",
                holder.friendProfileCircularContactView,true);

        // Fills the header text for this position from the indexer built in setData.
        bindSectionHeader(holder.headerView, null, position);
        return convertView;
    }

    /**
     * Holds a row's child views in the row's tag so getView avoids repeated lookups.
     */
    private static class ViewHolder {
        public ImageView friendProfileCircularContactView;
        TextView headerView;
        TextView userName;
    }
}
