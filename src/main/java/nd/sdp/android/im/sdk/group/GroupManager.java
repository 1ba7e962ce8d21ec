package nd.sdp.android.im.sdk.group;

import android.content.Context;

import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.recommend.IRecommendGroupFunction;
import nd.sdp.android.im.sdk.group.recommend.RecommendGroupFunctionImpl;

import rx.Observable;
import rx.Subscriber;

public class GroupManager {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static GroupManager ourInstance = new GroupManager();

    private IRecommendGroupFunction mRecommendFunc = null;

    public static GroupManager getInstance() {
        return ourInstance;
    }

    private GroupManager() {
    }

    /**
     * 建议在应用程序启动时执行的初始化函数
     *
     * @param context 上下文对象
     */
    public void init(Context context) {
        getRecommendFunction().init(GroupFactory.getRecommendBaseUrl(), context);
    }

    /**
     * 获取推荐群组接口类
     *
     * @return 推荐群组接口类
     */
    public IRecommendGroupFunction getRecommendFunction() {
        // Built on first use without synchronization; init, logout and outside callers all share
        // this one instance.
        if (mRecommendFunc == null) {
            mRecommendFunc = new RecommendGroupFunctionImpl();
        }
        return mRecommendFunc;
    }

    /**
     * 用户登出
     *
     */
    public void logout() {
        GroupConfig.getInstance().logout();

        // 登出推荐群组接口
        getRecommendFunction().logout();
    }

    /**
     * 跳转到群共享
     *
     * @param gid 群 id
     */
    public void goToGroupShare(long gid) {
        String groupShareUri = "cmp://com.nd.sdp.component.groupshareplug-in/groupshare?";
        // The gid is appended as the only parameter, e.g. gid 42 adds gid=42 to the groupshare
        // uri.
        groupShareUri = groupShareUri + "gid=" + gid;
        EventProxy.goPage(GroupCore.getContext(), groupShareUri);
    }

    public void goToGroupShare(long gid, String pageTitle) {
        String groupShareUri = "cmp://com.nd.sdp.component.groupshareplug-in/groupshare?";
        // The title is added as a page_title parameter after the gid.
        groupShareUri = groupShareUri + "gid=" + gid + "&&page_title=" + pageTitle;
        EventProxy.goPage(GroupCore.getContext(), groupShareUri);
    }

    public void goToGroupShareSpecificDir(long bizId, long dirEntityId) {
        String shareUri = "cmp://com.nd.sdp.component.groupshareplug-in/jump_to_specific_dir?";
        // Both ids become parameters, e.g. bizId 7 and dirEntityId 9 add bizId=7&entityId=9.
        shareUri = shareUri + "bizId=" + bizId + "&entityId=" + dirEntityId;
        EventProxy.goPage(GroupCore.getContext(), shareUri);
    }

    /**
     * 根据标签来获取群
     * @param pTag 群标签
     * @return 群列表
     */
    public Observable<List<Group>> getGroupsByTag(final GroupTag pTag) {
        // Nothing runs until subscription, and no scheduler is set, so the database query runs on
        // the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<List<Group>>() {
            //在call()方法中调用接口方法，获得返回值，并回调给观察者
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    List<Group> list = MyGroupsProxy.getInstance().getGroupByTagDb(pTag);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
