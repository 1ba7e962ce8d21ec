package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

import rx.Observable;

/**
 * 推荐群组接口
 */
public interface IRecommendGroupFunction {
    /**
     * 初始化
     *
     * @param baseUrl 推荐群服务地址
     * @param context 上下文
     */
    void init(String baseUrl, Context context);

    /**
     * 用户登出
     */
    void logout();

    /**
     * 加入被推荐的群
     *
     * @param recommendId 被推荐的群id
     * @param memberId    推荐人（作为请求体的rid）
     * @return 加入成功时发出true，失败时onError
     */
    Observable<Boolean> joinGroup(long recommendId, long memberId);
}
