/*
 * A RecyclerView adapter with one item per uid in Const.sUIDS. Each bind builds a fresh
 * GroupRequestBuilder from the factory with the template id, uid, extra params, insert view width,
 * view type and a toast on avatar click, and adds default avatar or nickname builders depending on
 * the view type. On a holder's first bind the manager creates a group view, and a single-line
 * TextView serves as the insert view. Both are stored in the holder, and the group view is added
 * to its container. Later binds hand the stored pair back to bindGroupView. All display settings
 * come from the constructor and stay fixed for the adapter's life.
 */
package com.nd.sdp.userinfoview.group.list_demo.recycler_group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.userinfoview.group.AvatarClickListener;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.group.list_demo.Const;
import com.nd.sdp.userinfoview.group.list_demo.DemoInstance;
import com.nd.sdp.userinfoview.group.list_demo.DemoUtil;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

/**
 * RecyclerView适配器，展示Item复用的场景。
 */
public class DemoRecyclerAdapter extends RecyclerView.Adapter<DemoRecyclerAdapter.RecyclerViewHolder> {

    private final IGroupViewManager mManager;
    private Context mContext;
    private final String mTemplateId;
    /**
     * Prefix of each default nickname.
     */
    String mName;
    String mNameSize;
    String mFg;
    String mBg;
    int mAvatarSize;
    int mMask;
    private IGroupRequestFactory mIGroupRequestFactory;
    /**
     * Chooses the default parts: 6 adds avatar and nickname, 2 only the avatar, 4 only the
     * nickname, and any other value neither.
     */
    int mViewType;
    int mInsertViewWidth;

    DemoRecyclerAdapter(Context context, IGroupViewManager manager, String name, String fg, String bg, String nameSize, int mask, int avatarSize, int viewType, int insertViewWidth) {
        mContext = context;
        mManager = manager;
        mViewType = viewType;

        mName = name;
        mNameSize = nameSize;
        mFg = fg;
        mBg = bg;
        mAvatarSize = avatarSize;
        mMask = mask;
        mInsertViewWidth = insertViewWidth;

        // Fetched once here, while each bind obtains new builders from it.
        mIGroupRequestFactory = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory();
        // Captured once, so every bind of this adapter uses the same template id.
        mTemplateId = DemoInstance.instance().getTemplateId();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.user_info_view_group_demo_item, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        long uid = Const.sUIDS[position];

        GroupRequestBuilder builder = mIGroupRequestFactory.obtainGroupRequestBuilder();
        builder.setComponentId(mTemplateId);
        builder.setUid(uid);
        builder.setExtraParam(Const.getExtraParams(mTemplateId));
        builder.setContext(mContext);
        builder.setWidth(0);
        builder.setInsertViewWidth(mInsertViewWidth);
        builder.setDefaultViewType(mViewType);
        builder.setAvatarClickListener(new AvatarClickListener() {
            @Override public void onAvatarClick(long uid) {
                DemoUtil.showToast(mContext, "avatar click uid = " + uid);
            }
        });

        // view types 6 and 2 carry a default avatar
        if (mViewType == 6 || mViewType == 2) {
            DefaultAvatarBuilder defaultAvatarBuilder = mIGroupRequestFactory.obtainAvatarBuilder();
            defaultAvatarBuilder.setMask(mMask);
            defaultAvatarBuilder.setSize(mAvatarSize);

            builder.setDefaultAvatarBuilder(defaultAvatarBuilder);
        }

        // view types 6 and 4 carry a default nickname
        if (mViewType == 6 || mViewType == 4) {
            DefaultNicknameBuilder defaultNicknameBuilder = mIGroupRequestFactory.obtainNameBuilder();
            // For a name "A" and uid 100 the default nickname is "Adnn100".
            defaultNicknameBuilder.setNickname(mName+"dnn"+uid);
            defaultNicknameBuilder.setFontColor(mFg);
            defaultNicknameBuilder.setFontSize(mNameSize);
            defaultNicknameBuilder.setBgColor(mBg);

            builder.setDefaultNicknameBuilder(defaultNicknameBuilder);
        }

        //如果是第一次创建
        if (holder.mIUserInfoGroupView == null) {
            // Made only once per holder and reused on later binds through the stored reference.
            TextView insertView = new TextView(mContext);
            insertView.setMaxLines(1);
            insertView.setEllipsize(TextUtils.TruncateAt.END);
            insertView.setBackgroundColor(mContext.getResources().getColor(R.color.color19));
            ViewGroup.LayoutParams lpLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            insertView.setLayoutParams(lpLayout);
            builder.setInsertView(insertView);
            builder.setInsertViewWidth(mInsertViewWidth);

            IUserInfoGroupView groupView = mManager.getGroupView(builder);
            holder.setIUserInfoGroupView(groupView, insertView);

            // The container gets a group view only on this path, so across rebinds it holds
            // exactly the one created here.
            holder.mContainer.addView(groupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // With position 3 and uid 100 this shows "3-100", while a later rebind shows "bind-…"
            // with the new values, which tells which path ran.
            holder.mInsertView.setText(position+"-"+ uid);
        } else { //复用的情况
            // The rebind path takes the context from the holder's container instead of the
            // adapter's context.
            builder.setContext(holder.mContainer.getContext());
            builder.setRecycleUIV(holder.mIUserInfoGroupView);
            builder.setInsertView(holder.mInsertView);
            builder.setInsertViewWidth(mInsertViewWidth);

            mManager.bindGroupView(builder);
            holder.mInsertView.setText("bind-"+position + "-" + uid);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DemoUtil.showToast(v.getContext(), "recycle item click");
            }
        });

        // Both branches have set mIUserInfoGroupView by this point, so this call is reached with a
        // non-null group view.
        holder.mIUserInfoGroupView.setGroupViewAccessibility(true);
        holder.mTextView.setText(Const.getText(position));
        // Copied after the text is set on either branch, so the description matches the label now
        // shown.
        holder.mInsertView.setContentDescription((holder.mInsertView.getText()));
    }

    @Override public int getItemCount() {
        return Const.sUIDS.length;
    }

    /**
     * mIUserInfoGroupView and mInsertView stay null until the first bind and are then set
     * together.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        IUserInfoGroupView mIUserInfoGroupView;
        TextView mInsertView;
        FrameLayout mContainer;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv);
            FrameLayout container = (FrameLayout) itemView.findViewById(R.id.container);

            mContainer = container;
        }

        void setIUserInfoGroupView(IUserInfoGroupView IUserInfoGroupView, TextView insertView) {
            mIUserInfoGroupView = IUserInfoGroupView;
            mInsertView = insertView;
        }
    }
}
