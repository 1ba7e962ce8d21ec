package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;
import com.nd.hy.android.lesson.data.model.SignPointData;

import java.util.List;

import rx.Observable;

public class MockAttendenceGateWayApi extends BaseMockData implements AttendenceGateWayApi {

    public MockAttendenceGateWayApi(Context mContext) {
        super(mContext);
    }

    @Override
    public Observable<List<SignPointData>> listByType(String id, boolean needSignInfo, boolean onlyValid) {
        return Observable.just(null);
    }
}
