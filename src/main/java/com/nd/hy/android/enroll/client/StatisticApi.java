package com.nd.hy.android.enroll.client;

import com.nd.hy.android.enroll.model.ResultAreaInfo;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * 地区(省市区)接口
 */
public interface StatisticApi {

    /**
     * 取一级地区列表
     *
     * @param levelType  地区级别
     * @param provinceId 省ID(取市时)
     * @param cityId     市ID(取区县时)
     * @param areaType   地区类型
     * @param isDefault  是否只取默认
     * @param offset     分页起点
     * @param limit      分页大小
     */
    @GET("/v1/areas")
    Observable<ResultAreaInfo> getAreas(@Query("level_type") int levelType, @Query("province_id") Integer provinceId,
                                        @Query("city_id") Integer cityId, @Query("area_type") int areaType,
                                        @Query("is_default") int isDefault, @Query("offset") int offset,
                                        @Query("limit") int limit);
}
