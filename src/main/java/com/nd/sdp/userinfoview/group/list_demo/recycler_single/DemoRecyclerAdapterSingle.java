/*
 * Shows a fixed list of demo user ids in a RecyclerView, and each row holds four user-info views
 * from an IUserInfoViewManager plus a caption. onCreateViewHolder inflates the row and keeps its
 * text view and four containers in a VH. The first time a holder is bound, onBindViewHolder
 * creates the views through the manager. Each later bind, when the holder is recycled for another
 * position, only rebinds the views it already has. The row count and each row's uid both come from
 * Const.sUIDS, so they stay in step.
 */
package com.nd.sdp.userinfoview.group.list_demo.recycler_single;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.list_demo.Const;
import com.nd.sdp.userinfoview.group.list_demo.DemoInstance;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.UserInfoView;

import java.util.List;

public class DemoRecyclerAdapterSingle extends RecyclerView.Adapter<DemoRecyclerAdapterSingle.VH> {
    static class VH extends RecyclerView.ViewHolder {
        /**
         * Null until the holder's first bind. After that it holds the four views already attached
         * to the containers, and they are reused for every later position.
         */
        private List<UserInfoView> mUserInfoViews;
        private final TextView mTextView;
        private final FrameLayout mContainer1;
        private final FrameLayout mContainer2;
        private final FrameLayout mContainer3;
        private final FrameLayout mContainer4;

        VH(View itemView, TextView textView, FrameLayout container1, FrameLayout container2, FrameLayout container3, FrameLayout container4) {
            super(itemView);
            mTextView = textView;
            mContainer1 = container1;
            mContainer2 = container2;
            mContainer3 = container3;
            mContainer4 = container4;
        }
    }


    /**
     * Set once by the constructor and used both to create the row views and to rebind them.
     */
    private final IUserInfoViewManager mManager;

    DemoRecyclerAdapterSingle(IUserInfoViewManager manager) {
        mManager = manager;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_info_view_group_demo_item_single, parent, false);
        TextView textView = itemView.findViewById(R.id.tv);
        FrameLayout container1 = itemView.findViewById(R.id.container1);
        FrameLayout container2 = itemView.findViewById(R.id.container2);
        FrameLayout container3 = itemView.findViewById(R.id.container3);
        FrameLayout container4 = itemView.findViewById(R.id.container4);
        return new VH(itemView, textView, container1, container2, container3, container4);
    }

    @Override
    public void onBindViewHolder(DemoRecyclerAdapterSingle.VH holder, int position) {
        // The position indexes Const.sUIDS directly, which is valid because getItemCount returns
        // that array's length.
        long uid = Const.sUIDS[position];
        Context context = holder.mContainer1.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        String componentId = DemoInstance.instance().getTemplateId();
        // A null list marks a fresh holder, whose views are created and attached once. Otherwise
        // the views are already inside the containers and only need rebinding.
        boolean create = holder.mUserInfoViews == null;
        if (create) {
            // Asks for 4 views in one call, and the code below reads indexes 0 to 3, so the
            // returned list must hold at least four entries.
            List<UserInfoView> list = mManager.getUserInfoView(componentId, uid, Const.getExtraParams(componentId), 4, inflater);
            holder.mContainer1.addView(list.get(0).getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mContainer2.addView(list.get(1).getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mContainer3.addView(list.get(2).getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mContainer4.addView(list.get(3).getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Stored only after all four views are attached, which is what sends the next bind of
            // this holder down the rebind branch.
            holder.mUserInfoViews = list;
        }
        if (!create) {
            // Points the existing views at the new uid instead of inflating new ones.
            mManager.bindUserInfoView(componentId, uid, Const.getExtraParams(componentId), holder.mUserInfoViews);
        }
        holder.mTextView.setText(Const.getText(position));
        // Even positions (0, 2, 4, ...) get the shaded drawable. Odd positions get an explicit
        // null so that a holder recycled from an even position loses its shading.
        holder.itemView.setBackgroundDrawable(
                position % 2 == 0 ? context.getResources().getDrawable(R.drawable.user_info_view_group_demo_bg_even_item) : null);
    }

    @Override
    public int getItemCount() {
        return Const.sUIDS.length;
    }
}
