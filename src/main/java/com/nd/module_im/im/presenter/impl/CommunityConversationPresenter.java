/*
 * Builds the folded list of department-group conversations and keeps a view's list in step with
 * it. Each time the SDK's conversation observable emits, work on the network scheduler reads the
 * department groups, finds or creates a conversation for each group, wraps it as a
 * recent-conversation item and sorts the items. On the main thread the result is diffed against
 * the view's current list, and the diff together with the new list goes to updateList. The
 * subscription is held in a composite so that quit can drop it.
 */
package com.nd.module_im.im.presenter.impl;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class CommunityConversationPresenter implements IFoldedConversationPresenter {

    private static final String TAG = "CommunityConversation";
    private IView mView;
    private Subscription mGetCommunitySub;
    /**
     * Holds the load subscription so quit can clear it; clear leaves the composite usable for a
     * later load.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private RecentConversationFactory mRecentConversationFactory;

    public CommunityConversationPresenter(IView view) {
        mView = view;
        mRecentConversationFactory = RecentConversationFactory.getInstance();
    }

    @Override
    public void init() {}

    @Override
    public void quit() {
        mCompositeSubscription.clear();
    }

    @Override
    public void getFoldedConversations() {
        // A load that is still subscribed is left running, so repeated calls do not stack
        // subscriptions. After quit the old subscription reads as unsubscribed, so the next call
        // starts a new load.
        if (mGetCommunitySub != null && !mGetCommunitySub.isUnsubscribed()) {
            return;
        }

        mGetCommunitySub = _IMManager.instance.getObservableConversations()
                .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                    @Override
                    public List<IRecentConversation> call(List<IConversation> conversationList) {
                        List<IRecentConversation> recentConversationVMS = new ArrayList<>();
                        List<Group> groups = null;
                        // A failure reading the groups yields no list, so the view keeps what it
                        // currently shows.
                        try {
                            groups = GroupUtil.getDepartGroupsInfo(true).groups;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }

                        // No groups yields an empty list rather than null, so the view is cleared
                        // instead of left unchanged.
                        if (groups == null || groups.isEmpty()) {
                            return recentConversationVMS;
                        }

                        for (Group group : groups) {
                            String convid = group.getConvid();
                            // A group whose conversation is not cached yet gets one built from the
                            // core conversation info, using that info's conversation type and the
                            // group id as the chat target. If the info is missing, the group is
                            // logged and skipped.
                            IConversation conversation = _IMManager.instance.getConversation(convid);
                            if (conversation == null) {
                                ConversationInfo conversationInfo = IMCoreApiCom.getConversationInfo(convid);
                                if (conversationInfo != null) {
                                    EntityGroupType egType = EntityGroupType.getType(conversationInfo.getConv_type());
                                    conversation = _IMManager.instance.createConversation(convid, group.getGid() + "", egType, MessageEntity.GROUP_MEMBER);
                                } else {
                                    Logger.e(TAG, "get department entity group failed");
                                }
                            }

                            if (conversation == null) {
                                continue;
                            }
                            try {
                                // An item the factory cannot build is dropped, while the rest
                                // still appear.
                                recentConversationVMS.add(mRecentConversationFactory.create(conversation));
                            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                e.printStackTrace();
                            }
                        }

                        // The items are sorted by their natural order, and the diff later compares
                        // this sorted list against the view's list.
                        Collections.sort(recentConversationVMS);
                        return recentConversationVMS;
                    }
                })
                .filter(new Func1<List<IRecentConversation>, Boolean>() {
                    @Override
                    public Boolean call(List<IRecentConversation> list) {
                        // Drops the null returned when reading groups fails, so nothing reaches
                        // the diff or the view.
                        return list != null;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RxDiffUtil.diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
                    @Override
                    public List<IRecentConversation> getList() {
                        // The diff step comes after observeOn and so runs on the main thread,
                        // taking the old list from the view at the moment the new one arrives.
                        return mView.getList();
                    }
                }))
                .subscribe(new Action1<Pair<DiffUtil.DiffResult, List<IRecentConversation>>>() {
                    @Override
                    public void call(Pair<DiffUtil.DiffResult, List<IRecentConversation>> pair) {
                        mView.updateList(pair);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed. The subscription then ends, so the next call to
                        // getFoldedConversations starts a new load.
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(mGetCommunitySub);
    }
}
