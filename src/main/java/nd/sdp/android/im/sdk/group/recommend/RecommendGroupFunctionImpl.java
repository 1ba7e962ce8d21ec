package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.recommend.dao.JoinRecommendGroupDao;
import rx.Observable;
import rx.Subscriber;

/**
 * 推荐群组接口实现，服务地址和上下文存在Configuration中
 */
public class RecommendGroupFunctionImpl implements IRecommendGroupFunction {

    @Override
    public void init(String baseUrl, Context context) {
        Configuration.getInstance().init(baseUrl, context);
    }

    @Override
    public void logout() {
        // Nothing is kept per user.
    }

    /**
     * The request runs on the subscribing thread.
     */
    @Override
    public Observable<Boolean> joinGroup(final long recommendId, final long memberId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    new JoinRecommendGroupDao(Configuration.getInstance().getBaseUrl(), recommendId).join(memberId);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (GroupException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
