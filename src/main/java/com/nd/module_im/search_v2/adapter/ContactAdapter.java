/*
 * Shows a list with a fixed set of header items first, followed by the contact rows. Each header
 * gets its own negative view type, which encodes its index, so onCreateViewHolder can ask the
 * matching header item for its view. Contacts share view type 0 and bind through ContactHolder.
 * Both input lists are copied into the adapter's own lists when it is built.
 */
package com.nd.module_im.search_v2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.pojo.IContact;
import com.nd.module_im.search_v2.pojo.IContactHeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助分享，联系人Adapter
 */
public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * Filled only in the constructor, from copies of the given lists, so later changes to the
     * caller's lists don't show here.
     */
    private List<IContact> mContacts = new ArrayList<>();
    private List<IContactHeaderItem> mHeaderItems = new ArrayList<>();

    public ContactAdapter(List<IContactHeaderItem> headerItems, List<IContact> contacts) {
        if (contacts != null) {
            mContacts.addAll(contacts);
        }
        if (headerItems != null) {
            mHeaderItems.addAll(headerItems);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancels the holder's pending name lookup when its row leaves the screen.
        if (holder instanceof ContactHolder) {
            ((ContactHolder) holder).onDetach();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderItems.size()) {
            // Header position p maps to view type -(p+1): position 0 is -1 and position 1 is -2.
            // This keeps every header distinct from the contact type 0.
            return -position - 1;//header item布局负责
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType < 0) {
            // Reverses the encoding: view type -2 gives index 1.
            IContactHeaderItem headerItem = mHeaderItems.get(-viewType - 1);
            holder = new ContactHeaderHolder(headerItem.createHeaderView(parent));
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_list_item_vertical, parent, false);
            holder = new ContactHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactHolder) {
            // Shifts past the headers, so with 2 headers, position 5 binds contact index 3. Header
            // holders aren't bound here.
            position -= mHeaderItems.size();
            IContact contact = mContacts.get(position);
            ((ContactHolder) holder).setData(contact);
        }

    }

    @Override
    public int getItemCount() {
        return mHeaderItems.size() + mContacts.size();
    }
}
