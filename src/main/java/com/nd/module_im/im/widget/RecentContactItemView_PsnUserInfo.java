/*
 * Extends a recent-conversation list item. It fills a container with a user-info group view for
 * the contact, and lets the first loaded icon provider set up a ViewStub for the strong-remind
 * icon. setData binds the base data and then the icon. It fills the user info at once, or, when
 * getPauseObs() returns an observable, waits for a false emission from it. The group view is
 * created once and bound again on later fills. The container's tag records the contact id shown,
 * so the same id is not requested twice.
 */
package com.nd.module_im.im.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.nd.android.im.extend.im.recent_contact.IRecentItemViewIconProvider;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 最近联系人列表项 (带用户信息)
 */
public class RecentContactItemView_PsnUserInfo extends RecentContactItemView {

    private LinearLayout mLlUserInfoContainer;
    /**
     * Created on the first fill and reused for every later contact this item shows.
     */
    private IUserInfoGroupView mInfoGroupView;
    /**
     * The subscription to the pause observable. It is replaced on each setData and unsubscribed in
     * detach.
     */
    private Subscription mUserInfoLoadSub;
    protected ViewStub mStrongRemindIcon;

    /**
     * Loaded through the service loader in the constructor; only the first entry is ever used.
     */
    private List<IRecentItemViewIconProvider> providers;

    public RecentContactItemView_PsnUserInfo(View view) {
        super(view);
        mLlUserInfoContainer = (LinearLayout) view.findViewById(R.id.container);
        mStrongRemindIcon = (ViewStub) view.findViewById(R.id.vs_strong_remind_icon);
        providers = ServiceLoaderUtils.getFromServiceLoader(IRecentItemViewIconProvider.class);
    }

    @Override
    public void setData(final IRecentConversation contact) {
        super.setData(contact);
        initInjectIcon(contact);

        Observable pausedObs = getPauseObs();
        if (pausedObs != null) {
            // Dropping the earlier subscription stops a recycled item from filling in the contact
            // it showed before, because that subscriber captured the old contact.
            if(mUserInfoLoadSub != null) {
                mUserInfoLoadSub.unsubscribe();
            }

            mUserInfoLoadSub = pausedObs.compose(bindLifeCycleDestory()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean isPause) {
                    // Only a false value fills the container; a true value waits for a later
                    // false.
                    if (!isPause) {
                        setUserInfoContainer(contact);
                    }
                }
            });
        } else {
            setUserInfoContainer(contact);
        }
    }

    private void initInjectIcon(IRecentConversation conversation) {
        // Exceptions from the provider are caught and logged, so a failing icon provider does not
        // stop the item from binding.
        try {
            IConversation iConversation = conversation.getConversation();
            if (providers != null && providers.size() > 0) {
                providers.get(0).setData(mStrongRemindIcon, iConversation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMLogger.w("RecentContactItemView_PsnUserInfo", "initInjectIcon error:" + e.getMessage());
        }

    }

    /**
     * 设置用户信息
     *
     * @param contact 此项关联的联系人信息
     */
    private void setUserInfoContainer(IRecentConversation contact) {
        String id = contact.getContactId();
        // An empty contact id leaves both the container and its tag unchanged.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // The tag holds the last id bound. A second setData for the same contact returns here
        // without a new request.
        if (id.equals(mLlUserInfoContainer.getTag())) {
            return;
        }

        UserInfoCfgParamBuilder builder = UserInfoCfgParamBuilder.defaultBuilder();

        IGroupViewManager mananger = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder rbuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory().obtainGroupRequestBuilder();

        rbuilder.setDefaultViewType(1);
        rbuilder.setComponentId("A04");
        rbuilder.setUid(StringUtils.getLong(id));
        rbuilder.setExtraParam(builder.build());
        rbuilder.setContext(mLlUserInfoContainer.getContext());

        // 复用UserInfoView
        if (mInfoGroupView == null) {
            // The first fill builds the group view and adds it to the container at wrap-content
            // size.
            IUserInfoGroupView groupView = mananger.getGroupView(rbuilder);
            mLlUserInfoContainer.addView(groupView.getView(), LinearLayout.LayoutParams.WRAP_CONTENT,
                                         LinearLayout.LayoutParams.WRAP_CONTENT);
            mInfoGroupView = groupView;
        }
        else {
            // Later fills pass the kept view back through the builder, so the container never gets
            // a second child from this method.
            rbuilder.setRecycleUIV(mInfoGroupView);
            mananger.bindGroupView(rbuilder);
        }

        // The tag is written only after a request was made, so the early returns above keep the
        // previous id.
        mLlUserInfoContainer.setTag(id);
    }

    @Override
    public void detach() {
        super.detach();
        if (mUserInfoLoadSub != null) {
            mUserInfoLoadSub.unsubscribe();
        }

        // Releases the same first provider that initInjectIcon set up.
        if (providers != null && providers.size() > 0) {
            providers.get(0).release();
        }
    }
}
