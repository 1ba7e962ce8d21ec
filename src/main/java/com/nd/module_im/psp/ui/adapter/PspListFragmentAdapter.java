/*
 * List adapter for public accounts with pinned alphabetical section headers and text filtering.
 * refresh sorts the list by a key taken from each account: its full-name sequence, or its psp id
 * when that is empty. setData then builds a StringArrayAlphabetIndexer from the same keys in list
 * order, so sections line up with rows. getView reuses a ViewHolder, and showData fills in the
 * name, cancelled state, auth badge, avatar and section header. doFilter matches the filter text
 * against the same key, ignoring case.
 */
package com.nd.module_im.psp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.common.widget.pinnedListView.StringArrayAlphabetIndexer;
import com.nd.module_im.group.util.GeneralListComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class PspListFragmentAdapter extends SearchablePinnedHeaderListViewAdapter<OfficialAccountDetail> {


    /**
     * Also returned as the original list for filtering; refresh sorts it in place, so the caller's
     * list is reordered too.
     */
    protected List<OfficialAccountDetail> mContacts;

    private Context context;

     /**
      * Child views looked up once per row and kept as that row's tag.
      */
     private static class ViewHolder {
         public ImageView friendProfileCircularContactView;
         TextView name;
         TextView headerView;
         public ImageView publicImage;
         TextView dismissed;
    }

    public PspListFragmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence getSectionTitle(int section) {
        // The cast needs the sections to come from the StringArrayAlphabetIndexer that setData
        // installs.
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[section]).getName();
    }

    /**
     * One key per account in list order; a null list gives an empty array.
     */
    private String[] generateContactNames(List<OfficialAccountDetail> contacts) {
        List<String> nameList = new ArrayList<>();
        if (contacts != null) {
            for (OfficialAccountDetail data : contacts) {
                    nameList.add(getPinYin(data));
            }
        }
        return nameList.toArray(new String[nameList.size()]);
    }

    /**
     * The indexer gets keys in the list's own order and does no sorting here; refresh sorts before
     * calling this.
     */
    public void setData(List<OfficialAccountDetail> contacts) {
        this.mContacts = contacts;
        String[] names = generateContactNames(contacts);

        StringArrayAlphabetIndexer indexer = new StringArrayAlphabetIndexer(names, true);
        setSectionIndexer(indexer);
    }

    /**
     * For example, an empty name sequence with psp id 1024 gives the key "1024".
     */
    private String getPinYin(OfficialAccountDetail pspInfo) {
        String pinyin = pspInfo.getNameFullSequencer();

        if (TextUtils.isEmpty(pinyin)){
            return (pspInfo.getPsp_id() + "");
        } else {
            return pinyin;
        }
    }

    /**
     * Sorting and indexing use the same getPinYin keys, so the header positions match the sorted
     * rows.
     */
    public void refresh(List<OfficialAccountDetail> pspinfos) {
        this.mContacts = pspinfos;
        final GeneralListComparator comparator = new GeneralListComparator();

        //对备选列表重新排序
        Collections.sort(this.mContacts, new Comparator<OfficialAccountDetail>() {
            @Override
            public int compare(OfficialAccountDetail lhs, OfficialAccountDetail rhs) {
                return comparator.compare(getPinYin(lhs), getPinYin(rhs));
            }
        });

        setData(mContacts);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.im_psp_psplist_psp_item, parent, false);
            mHolder.friendProfileCircularContactView = (ImageView) convertView.findViewById(R.id.user_item_img_face);
            mHolder.name = (TextView) convertView.findViewById(R.id.user_item_tx_name);
            mHolder.headerView = (TextView) convertView.findViewById(R.id.header_text);
            mHolder.publicImage = (ImageView) convertView.findViewById(R.id.psp_auth_public);
            mHolder.dismissed = (TextView) convertView.findViewById(R.id.user_item_tx_description);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // getItem comes from the base adapter, so positions follow whatever list it currently
        // exposes.
        final OfficialAccountDetail pspinfo = getItem(position);
        showData(pspinfo, mHolder, position);

        return convertView;
    }

    public void showData(final OfficialAccountDetail pspinfo, ViewHolder mHolder, int position) {
        // An account with no name shows its id in opaque black and never shows the cancelled
        // label.
        if (TextUtils.isEmpty(pspinfo.getPsp_name())) {
            mHolder.name.setText(pspinfo.getPsp_id() + "");
            mHolder.name.setTextColor(0xFF000000);
            mHolder.dismissed.setVisibility(View.GONE);
        } else {
            // A CANCELLED status greys the name and shows the dismissed label; putting the literal
            // first means a null status simply counts as not cancelled.
            if("CANCELLED".equals(pspinfo.getStatus())) {
                mHolder.name.setTextColor(0xFFBABABA);
                mHolder.dismissed.setVisibility(View.VISIBLE);
            } else {
                mHolder.name.setTextColor(0xFF000000);
                mHolder.dismissed.setVisibility(View.GONE);
            }
            mHolder.name.setText(pspinfo.getPsp_name());
        }
        mHolder.name.setVisibility(View.VISIBLE);
        // The auth badge appears only when is_auth is exactly 1; any other value hides it.
        if (pspinfo.getIs_auth() == 1){
            mHolder.publicImage.setVisibility(View.VISIBLE);
        } else {
            mHolder.publicImage.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null uri into the text "null" instead of passing null on.
        AvatarManger.instance.displayAvatar(MessageEntity.PUBLIC_NUMBER,pspinfo.getUri() + "",mHolder.friendProfileCircularContactView,true);
        // The listener is set again on every bind so that a reused row opens the avatar of the
        // account it now shows.
        mHolder.friendProfileCircularContactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(MessageEntity.PUBLIC_NUMBER,pspinfo.getUri() + "",v.getContext());
            }
        });

        // 设定分组头部是否显示
        bindSectionHeader(mHolder.headerView, null, position);
    }

    @Override
    public boolean doFilter(OfficialAccountDetail original, CharSequence filterStr) {
        // An empty filter matches every account.
        if (TextUtils.isEmpty(filterStr)) {
            return true;
        }
        String pinyin = getPinYin(original);
        if (TextUtils.isEmpty(pinyin)) {
            return false;
        }
        // Substring match with case ignored: the filter "Ab" matches the key "xabc".
        if (!pinyin.toLowerCase(Locale.getDefault()).contains(filterStr.toString().toLowerCase(Locale.getDefault()))) {
            return false;
        }
        return true;
    }

    @Override
    public List<OfficialAccountDetail> getOriginalList() {
        return mContacts;
    }
}
