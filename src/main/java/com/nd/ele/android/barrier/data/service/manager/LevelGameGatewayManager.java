/*
 * Fetches a user's level-game result by passing the ids to the level-game gateway together with
 * the current user id.
 */
package com.nd.ele.android.barrier.data.service.manager;

import com.nd.ele.android.barrier.data.model.UserLevelResult;
import com.nd.ele.android.barrier.data.service.DataLayer;
import com.nd.ele.android.barrier.data.utils.UCManagerUtils;

import rx.Observable;

public class LevelGameGatewayManager extends BaseManager implements DataLayer.LevelGameGatewayService {

    /**
     * 获取用户闯关结果
     *
     * @param levelGameId     关卡ID
     * @param userLevelGameId 闯关ID
     * @return 返回结果
     */
    @Override
    public Observable<UserLevelResult> getUserLevelResult(String levelGameId, String userLevelGameId, Long userId) {
        // The gateway receives two user ids: the one from UCManagerUtils, which is 0 when it
        // cannot be parsed, and the userId argument.
        return getLevelGameGateway().getUserLevelResult(levelGameId,UCManagerUtils.getUserId(),userLevelGameId, userId);
    }
}
