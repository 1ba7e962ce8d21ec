/*
 * Feeds a ListView with one row per entry of Const.sUIDS, each row holding a user-info group view
 * built from the shared request factory. Every getView call fills a GroupRequestBuilder with the
 * template id, uid, extra params and the default nickname and avatar settings from the
 * constructor. A new row then inflates the layout and asks the manager for a new group view, while
 * a recycled row hands its stored group view back to the manager to rebind. Even positions attach
 * a one-line insert TextView and odd ones attach none. The VH holder kept in the row's tag carries
 * the views from the first path to the second.
 */
package com.nd.sdp.userinfoview.group.list_demo.list_group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.group.list_demo.Const;
import com.nd.sdp.userinfoview.group.list_demo.DemoInstance;
import com.nd.sdp.userinfoview.group.list_demo.GroupViewMeasureListener;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

class DemoAdapter extends BaseAdapter {

    /**
     * Creates group views for new rows and rebinds the stored ones for recycled rows.
     */
    private final IGroupViewManager mManager;
    /**
     * One listener instance goes into every row's request, so all rows report their measurements
     * to the same object.
     */
    GroupViewMeasureListener mListener;
    private IGroupRequestFactory mIGroupRequestFactory;

    /**
     * The default-value arguments are kept as plain fields and read again on each getView call.
     */
    DemoAdapter(IGroupViewManager manager, String name, String fg, String bg,
                String nameSize, int mask, int avatarSize, int viewType, int insertWidth) {
        mManager = manager;
        this.mViewType = viewType;
        this.mName = name;
        this.mNameSize = nameSize;
        this.mFg = fg;
        this.mBg = bg;
        this.mAvatarSize = avatarSize;
        this.mMask = mask;
        this.mInsertViewWidth = insertWidth;

        // Row requests get their builders from the factory of the shared Dagger component.
        mIGroupRequestFactory = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory();
        mListener = new GroupViewMeasureListener();
    }

    String mName;
    String mNameSize;
    String mFg;
    String mBg;
    int mAvatarSize;
    int mMask;
    int mViewType;
    int mInsertViewWidth;

    @Override
    public int getCount() {
        return Const.sUIDS.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object; the uid is exposed through
        // getItemId instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return Const.sUIDS[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        long uid = Const.sUIDS[position];

        String templateId = DemoInstance.instance().getTemplateId();

        // The request is rebuilt on every call, for new and recycled rows alike, because both
        // getGroupView and bindGroupView take the builder.
        GroupRequestBuilder builder = mIGroupRequestFactory.obtainGroupRequestBuilder();
        builder.setComponentId(templateId);
        builder.setUid(uid);
        builder.setExtraParam(Const.getExtraParams(templateId));
        builder.setContext(context);
        builder.setWidth(0);
        builder.setGroupViewMeasureListener(mListener);
        builder.setDefaultViewType(mViewType);
        // defaultNickName
        DefaultNicknameBuilder defaultNicknameBuilder = mIGroupRequestFactory.obtainNameBuilder();
        defaultNicknameBuilder.setNickname(mName);
        defaultNicknameBuilder.setFontColor(mFg);
        defaultNicknameBuilder.setFontSize(mNameSize);
        defaultNicknameBuilder.setBgColor(mBg);

        // default Avatar
        DefaultAvatarBuilder defaultAvatarBuilder = mIGroupRequestFactory.obtainAvatarBuilder();
        defaultAvatarBuilder.setMask(mMask);
        defaultAvatarBuilder.setSize(mAvatarSize);

        // view type 6 uses both defaults, 4 only the nickname, 2 only the avatar
        if (mViewType == 6 || mViewType == 4) {
            builder.setDefaultNicknameBuilder(defaultNicknameBuilder);
        }

        if (mViewType == 6 || mViewType == 2) {
            builder.setDefaultAvatarBuilder(defaultAvatarBuilder);
        }

        final VH vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_info_view_group_demo_item, parent, false);
            TextView tv = convertView.findViewById(R.id.tv);
            TextView tv2 = convertView.findViewById(R.id.tv2);
            FrameLayout container = convertView.findViewById(R.id.container);

            // The insert view is built for every new row, odd ones included, so the holder always
            // has one to reuse if the row is later recycled at an even position.
            TextView insertView = new TextView(context);
            insertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            insertView.setMaxLines(1);
            insertView.setEllipsize(TextUtils.TruncateAt.END);
            insertView.setBackgroundColor(context.getResources().getColor(R.color.color3));
            insertView.setText(Const.getText(position));

            IUserInfoGroupView groupView;
            // Example: position 4 gets the insert view with mInsertViewWidth, and position 5 gets
            // none.
            if (position % 2 == 0) {
                builder.setInsertView(insertView);
                builder.setInsertViewWidth(mInsertViewWidth);
                groupView = mManager.getGroupView(builder);
            } else {
                builder.setInsertView(null);
                groupView = mManager.getGroupView(builder);
            }

            // The group view is added to the container only here; recycled rows keep it and only
            // rebind its data.
            container.addView(groupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vh = new VH(tv, tv2, insertView, groupView);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
            if (position % 2 == 0) {
                // The stored group view is handed to the manager through setRecycleUIV, and
                // bindGroupView rebinds it with this position's uid.
                builder.setRecycleUIV(vh.mUserInfoGroupView);
                builder.setInsertView(vh.mInsertView);
                builder.setInsertViewWidth(mInsertViewWidth);
                mManager.bindGroupView(builder);
            } else {
                builder.setRecycleUIV(vh.mUserInfoGroupView);
                // Odd positions pass null for the insert view, matching the new-row path.
                builder.setInsertView(null);
                mManager.bindGroupView(builder);
            }

            // A recycled row still shows the text of its previous position, so the text is
            // refreshed here; new rows set it at creation.
            vh.mInsertView.setText(Const.getText(position));
        }
        // The content description mirrors the current text, so both paths leave it in step with
        // what is shown.
        vh.mInsertView.setContentDescription(vh.mInsertView.getText());
        vh.mTextView.setText(position + "");
        // Example: uid 100 at position 3 shows "3" in the first text view and "100-3" in the
        // second.
        vh.mTextView2.setText(uid + "-" + position);
        return convertView;
    }

    /**
     * Holds a row's views in its tag so a recycled row can be rebound without findViewById or a
     * new group view.
     */
    private static class VH {
        private final TextView mTextView;
        private final TextView mTextView2;
        private final TextView mInsertView;
        private final IUserInfoGroupView mUserInfoGroupView;

        public VH(TextView textView, TextView tv2, TextView insertView, IUserInfoGroupView groupView) {
            mTextView = textView;
            mTextView2 = tv2;
            mInsertView = insertView;
            mUserInfoGroupView = groupView;
        }
    }
}
