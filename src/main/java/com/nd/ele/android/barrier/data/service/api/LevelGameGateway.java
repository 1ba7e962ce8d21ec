package com.nd.ele.android.barrier.data.service.api;

import com.nd.ele.android.barrier.data.model.UserLevelResult;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * Level-game gateway (endpoint from BarrierDataConfig.getLevelGameGatewayUrl()).
 */
public interface LevelGameGateway {

    /**
     * 获取用户闯关结果
     */
    @GET("/v1/level_games/{level_game_id}/users/{account_id}/user_level_games/{user_level_game_id}/result")
    Observable<UserLevelResult> getUserLevelResult(@Path("level_game_id") String levelGameId,
                                                   @Path("account_id") long accountId,
                                                   @Path("user_level_game_id") String userLevelGameId,
                                                   @Query("user_id") Long userId);
}
