/*
 * A ListView adapter with one row per entry of Const.sUIDS, where each row shows a text label and
 * four user info views for that row's uid. A new row inflates its layout, asks the manager for
 * four views in one call, places one in each of four FrameLayouts and keeps them in a VH tag. A
 * recycled row reads that tag and has the manager bind the same four views to the new uid, so no
 * further views are created.
 */
package com.nd.sdp.userinfoview.group.list_demo.list_single;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.list_demo.Const;
import com.nd.sdp.userinfoview.group.list_demo.DemoInstance;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.UserInfoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoAdapterSingle extends BaseAdapter {

    public static final Map<String, String> params = new HashMap<>();

    private static final String TAG = "DemoAdapterSingle";
    private final IUserInfoViewManager mManager;

    public DemoAdapterSingle(IUserInfoViewManager manager) {
        mManager = manager;
    }

    @Override
    public int getCount() {
        return Const.sUIDS.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself, boxed as an Integer, is returned as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The uid at the position serves as the row id.
        return Const.sUIDS[position];
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Context context = parent.getContext();
        long uid = Const.sUIDS[position];
        // Read on every call, so both the create and the bind paths use the value current at that
        // moment.
        String templateId = DemoInstance.instance().getTemplateId();

        if (view == null) {
            Log.d(TAG, "getView: create " + position + ", uid=" + uid);

            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.user_info_view_group_demo_item_single, parent, false);
            TextView textView = (TextView) view.findViewById(R.id.tv);
            FrameLayout container1 = (FrameLayout) view.findViewById(R.id.container1);
            FrameLayout container2 = (FrameLayout) view.findViewById(R.id.container2);
            FrameLayout container3 = (FrameLayout) view.findViewById(R.id.container3);
            FrameLayout container4 = (FrameLayout) view.findViewById(R.id.container4);

            textView.setText(Const.getText(position));

            // Four views are requested because the next lines read indices 0 to 3, so the returned
            // list must hold at least four.
            List<UserInfoView> userInfoViews = mManager.getUserInfoView(templateId, uid, Const.getExtraParams(templateId), 4, inflater);
            VH vh = new VH(textView, userInfoViews);
            container1.addView(userInfoViews.get(0).getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container2.addView(userInfoViews.get(1).getView(),  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container3.addView(userInfoViews.get(2).getView(),  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container4.addView(userInfoViews.get(3).getView(),  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bind branch casts this tag back to VH, so every view this adapter returns
            // carries it.
            view.setTag(vh);

        } else {
            Log.d(TAG, "getView: bind " + position+", uid="+uid);

            VH tag = (VH) view.getTag();
            // Rebinding the stored views keeps the ones already attached to the four containers
            // instead of creating more.
            mManager.bindUserInfoView(templateId, uid, Const.getExtraParams(templateId), tag.mUserInfoViews);
            tag.mTextView.setText(Const.getText(position));
        }
        return view;
    }

    /**
     * Holds the label and the four views made for a row so that later binds can reach them.
     */
    public static class VH {
        private final TextView mTextView;
        private final List<UserInfoView> mUserInfoViews;

        public VH(TextView textView, List<UserInfoView> userInfoViews) {
            mTextView = textView;
            mUserInfoViews = userInfoViews;
        }
    }
}
