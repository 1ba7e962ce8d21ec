package com.nd.sdp.android.proxylayer.msgProxy;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.db.FriendDbUtils;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagAdd;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupCreated;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The IM core finds the processor of a system message's command in the proxy layer's service list
 * (Provider_ISysMsgProcessProxy, loaded by name): friend, friend group (tag) and group messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SysMsgProcessProxyTest extends AppTestSupport {

    private Object mBack;
    private final List<String> mChanges = new ArrayList<>();
    private final IFriendGroupChangedObserver mObserver = new IFriendGroupChangedObserver() {
        @Override
        public void onInitFriendGroup() {
        }

        @Override
        public void onAddFriendGroup(FriendGroup friendGroup) {
            mChanges.add("add " + friendGroup.getFriendGroupId() + " " + friendGroup.getFriendGroupName());
        }

        @Override
        public void onRemoveFriendGroup(long groupId) {
            mChanges.add("remove " + groupId);
        }

        @Override
        public void onRenameFriendGroup(FriendGroup friendGroup) {
            mChanges.add("rename " + friendGroup.getFriendGroupId() + " " + friendGroup.getFriendGroupName());
        }
    };

    @Before
    public void signedInWithTheBackSchedulerInPlace() throws Exception {
        signInAs(1001L);
        FriendDbUtils.getInstance().destroy();
        mBack = backScheduler(Schedulers.immediate());
        MyFriendsImpl.getInstance().addFriendGroupChangedObserver(mObserver);
    }

    @After
    public void putBack() throws Exception {
        MyFriendsImpl.getInstance().removeFriendGroupChangedObserver(mObserver);
        backScheduler(mBack);
        FriendDbUtils.getInstance().destroy();
        dropSignIn();
    }

    private static Object backScheduler(Object scheduler) throws Exception {
        Field back = ImComExecutor.class.getDeclaredField("mBackScheduler");
        back.setAccessible(true);
        Object old = back.get(ImComExecutor.getInstance());
        back.set(ImComExecutor.getInstance(), scheduler);
        return old;
    }

    private static void process(String command, String content) {
        ISysMsgProcessProxy processor = SysMsgProcessorProxy.getProxy(command);
        processor.setContent(content);
        processor.procBusiness();
        idle();
    }

    @Test
    public void aFriendGroupMessageReachesItsProcessorWhichKeepsTheGroupAndTellsTheObservers() throws Exception {
        assertTrue(SysMsgProcessorProxy.getProxy("NTF_TAG_ADD") instanceof SMPFriendTagAdd);
        assertTrue(SysMsgProcessorProxy.getProxy(SMPGroupCreated.Command) instanceof SMPGroupCreated);

        process("NTF_TAG_ADD", "{\"tag\":{\"tag_id\":5,\"title\":\"Team\"}}");
        assertEquals("Team", MyFriendsImpl.getInstance().getFriendGroupList().get(0).getFriendGroupName());
        process("NTF_TAG_EDIT", "{\"tag\":{\"tag_id\":5,\"title\":\"Crew\"}}");
        process("NTF_TAG_DELETE", "{\"tag\":{\"tag_id\":5}}");
        assertEquals("[add 5 Team, rename 5 Crew, remove 5]", mChanges.toString());
    }

    @Test
    public void aMessageWithoutItsGroupChangesNothing() {
        process("NTF_TAG_ADD", "{}");
        assertEquals("[]", mChanges.toString());
        assertNull(SysMsgProcessorProxy.getProxy("NTF_NOBODY_KNOWS"));
    }
}
