/*
 * Helpers for mock data: read a named file from the app assets into a string, parse it with the
 * shared object mapper into one object or a typed list, and wrap a value as an Observable. Any
 * IOException while reading or parsing is rethrown as an unchecked RuntimeException, so callers
 * see one failure type.
 */
package com.nd.hy.ele.android.search.request.mock;

import android.content.Context;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class BaseMockData {
    protected Context mContext;

    public BaseMockData(Context context) {
        mContext = context;
    }

    public static <T> Observable<T> buildResult(final T data) {
        // defer builds a fresh just(data) for each subscriber, but data itself is fixed when
        // buildResult is called.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return Observable.just(data);
            }
        });
    }

    public static <T> T getMockData(Context context, String fileName, Class<T> cls) {
        String json = getMockString(context, fileName);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, cls);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> List<T> getMockDataList(Context context, String fileName, Class<T> cls) {
        String json = getMockString(context, fileName);
        try {
            // A plain Class cannot express List<T> because of erasure, so a collection type with
            // element class cls is built for the mapper.
            List<T> valueList = ObjectMapperUtils.getMapperInstance().readValue(json,
                    ObjectMapperUtils.getMapperInstance().getTypeFactory().constructCollectionType(List.class, cls));
            return valueList;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getMockString(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            return IOUtils.readToString(is);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.silentlyClose(is);
        }
    }
}
