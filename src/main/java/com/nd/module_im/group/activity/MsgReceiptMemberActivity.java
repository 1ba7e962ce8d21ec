/*
 * Shows, for one group message, which members have not read it and which have, on two tabs of a
 * pager. Setup builds the toolbar and a group observer that closes the screen when this group is
 * removed, then creates the two member views and the adapter, then resolves the group conversation
 * and calls fresh. fresh queries the receipt details off the main thread, splits the user ids by
 * read flag, and on the main thread writes the counts into the tab titles and the id lists into
 * the two views. The views call fresh again through RefreshCallback, and onDestroy drops the
 * observer, the query and the views.
 */
package com.nd.module_im.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.group.adapter.GroupsViewPagerAdapter;
import com.nd.module_im.group.views.MsgReadMemberView;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.conversation.ReceiptDetailInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class MsgReceiptMemberActivity extends BaseIMCompatActivity implements MsgReadMemberView.RefreshCallback {

    /**
     * Intent extra keys filled by start: msgId is read back as a long defaulting to 0, and groupId
     * is a string that must parse as a long.
     */
    public static final String PARAM_CONVERSATION_ID = "conversationId";
    public static final String PARAM_MSG_ID = "msgId";
    public static final String PARAM_AT_IDS = "atIds";
    public static final String PARAM_GROUP_ID = "groupId";

    private ViewPager mViewPager;
    private TabLayout mTablayout;

    private IConversation_GRP mConversation;
    private MsgReadMemberView mUnReadMemberView;
    private MsgReadMemberView mReadMemberView;
    private GroupsViewPagerAdapter mAdapter;
    /**
     * Current receipt query; while it is non-null and still subscribed, fresh starts no new one.
     */
    private Subscription mSubscription;

    /**
     * Group id parsed from the groupId extra, matched in onRemoveGroup and passed to both views
     * with their id lists.
     */
    private long mGid;
    private IGroupChangedObserver mObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initComponent finds the pager before initComponentValue gives it an
        // adapter, and initData runs last because fresh writes into the views and adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_msg_receipt_member);
        initComponent();
        initComponentValue();
        initData();
    }

    private void initComponentValue() {
        mUnReadMemberView = new MsgReadMemberView(this);
        mReadMemberView = new MsgReadMemberView(this);
        mUnReadMemberView.setCallback(this);
        mReadMemberView.setCallback(this);
        // The literal "groupId" equals PARAM_GROUP_ID; parseLong throws if the extra is not a
        // decimal number.
        mGid = Long.parseLong(getIntent().getStringExtra("groupId"));
        // Page 0 is the unread list and page 1 the read list, the same order as the titles set
        // below.
        mAdapter = new GroupsViewPagerAdapter(new View[]{mUnReadMemberView, mReadMemberView});
        mViewPager.setAdapter(mAdapter);
        // Both tabs show a count of 0 until the first query result arrives.
        mAdapter.setTitles(getString(R.string.group_member_unread_tab, 0), getString(R.string.group_member_read_tab, 0));
        // Tabs take their labels from the adapter titles, so this call must follow setTitles.
        mTablayout.setupWithViewPager(mViewPager);
    }

    private void initComponent() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle(R.string.receive_member_list_title);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.msg_receipt_viewpager);
        mTablayout = (TabLayout) findViewById(R.id.tabs);
        // Of all the callbacks, only onRemoveGroup does anything: it closes this screen when its
        // own group goes away.
        mObserver = new IGroupChangedObserver() {
            @Override
            public void onCreateGroup(Group group) {

            }

            @Override
            public void onAddGroup(Group group) {

            }

            @Override
            public void onRemoveGroup(long gid) {
                // Removal of any other group is ignored.
                if (gid == mGid) {
                    finish();
                }
            }

            @Override
            public void onGroupInfoChange(Group group, Map<String, Object> info) {

            }

            @Override
            public void onJoinGroupAccept(Group group) {

            }

            @Override
            public void onGroupListInit() {

            }

            @Override
            public void onGroupInitFailed(Throwable e) {

            }

            @Override
            public void onGroupLevelChanged(Group group) {

            }
        };
        // The anonymous observer holds a reference to this activity, so it is removed again in
        // onDestroy.
        _IMManager.instance.getMyGroups().addGroupChangedObserver(mObserver);
    }

    private void initData() {
        String cid = getIntent().getStringExtra(PARAM_CONVERSATION_ID);
        try {
            // A conversation of another kind fails the cast; the screen toasts, finishes and never
            // calls fresh.
            mConversation = (IConversation_GRP) _IMManager.instance.getConversation(cid);
        } catch (ClassCastException e) {
            e.printStackTrace();
            Toast.makeText(this, "conversation must be IConversation_GRP", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        fresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled, not only Home.
        return true;
    }

    /**
     * Opens this screen; msgId goes in as a long, while groupId goes in as a string.
     */
    public static void start(Context context,
                             String conversationId,
                             long msgId,
                             String[] atIds,
                             String groupId) {
        Intent intent = new Intent(context, MsgReceiptMemberActivity.class);
        intent.putExtra(PARAM_CONVERSATION_ID, conversationId);
        intent.putExtra(PARAM_MSG_ID, msgId);
        intent.putExtra(PARAM_AT_IDS, atIds);
        intent.putExtra(PARAM_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _IMManager.instance.getMyGroups().removeGroupChangedObserver(mObserver);
        // mSubscription stays null when initData finished early, so it is checked before
        // cancelling.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mUnReadMemberView.destroy();
        mReadMemberView.destroy();
    }

    @Override
    public void fresh() {
        // A refresh requested while a query is still running is dropped rather than queued.
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            // The query and the mapping below run before the switch to the main thread, which
            // comes only for the subscriber callbacks that touch views.
            mSubscription = mConversation.getReceiptDetailObservable(getIntent().getLongExtra(PARAM_MSG_ID, 0))
                    .map(new Func1<List<ReceiptDetailInfo>, GroupMemberListWithRead>() {
                        @Override
                        public GroupMemberListWithRead call(List<ReceiptDetailInfo> readUids) {
                            List<String> unReadUids = new ArrayList<>();
                            List<String> readedUids = new ArrayList<>();
                            // Each entry lands in exactly one list by its read flag; for entries
                            // a(read), b(unread), c(read) the result is read [a, c] and unread
                            // [b].
                            for (ReceiptDetailInfo uid : readUids) {
                                if (!uid.isRead()) {
                                    unReadUids.add(uid.getUid());
                                } else {
                                    readedUids.add(uid.getUid());
                                }
                            }

                            GroupMemberListWithRead g = new GroupMemberListWithRead();
                            g.readList = readedUids;
                            g.unreadList = unReadUids;
                            return g;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .subscribe(new Action1<GroupMemberListWithRead>() {
                        @Override
                        public void call(final GroupMemberListWithRead g) {
                            if (g == null) {
                                return;
                            }
                            // Titles are rebuilt with the new sizes, e.g. 2 unread and 5 read,
                            // then the tabs are rebuilt so their labels pick up the changed
                            // titles.
                            mAdapter.setTitles(
                                    getString(R.string.group_member_unread_tab, g.unreadList.size()),
                                    getString(R.string.group_member_read_tab, g.readList.size())
                            );
                            mAdapter.notifyDataSetChanged();
                            mTablayout.setupWithViewPager(mViewPager);
                            mUnReadMemberView.freshData(g.unreadList, mGid);
                            mReadMemberView.freshData(g.readList, mGid);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // On error the message is toasted and both views get stopFresh;
                            // freshData is not called, so their lists are left as they were.
                            Toast.makeText(MsgReceiptMemberActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            mUnReadMemberView.stopFresh();
                            mReadMemberView.stopFresh();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            // Ending the subscription on completion makes the isUnsubscribed check
                            // in fresh true, so the next refresh can start a new query.
                            mSubscription.unsubscribe();
                        }
                    });
        }
    }

    /**
     * Result of the mapping step: uids of readers and of non-readers.
     */
    private class GroupMemberListWithRead {
        List<String> readList;
        List<String> unreadList;
    }
}
