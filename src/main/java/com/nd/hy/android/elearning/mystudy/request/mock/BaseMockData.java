/*
 * Loads canned responses from the app's assets: getMockString reads a named asset file as text,
 * and getMockData and getMockDataList parse that text with the shared ObjectMapperUtils mapper
 * into one object or a typed list. buildResult wraps a ready value in an Observable. Read and
 * parse failures are rethrown as a RuntimeException holding the IOException.
 */
package com.nd.hy.android.elearning.mystudy.request.mock;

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

    /**
     * defer postpones Observable.just until subscription, so each subscriber gets its own stream
     * that emits the same result object once and completes.
     */
    public static <T> Observable<T> buildResult(final T result) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return Observable.just(result);
            }
        });
    }

    public static <T> T getMockData(Context context, String fileName, Class<T> clazz) {
        String json = getMockString(context, fileName);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, clazz);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * constructCollectionType fixes clazz as the element type, so the list holds T instances
     * rather than generic maps.
     */
    public static <T> List<T> getMockDataList(Context context, String fileName, Class<T> clazz) {
        String json = getMockString(context, fileName);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json,
                    ObjectMapperUtils.getMapperInstance().getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The finally block closes the stream on success and on failure; input is still null there if
     * open throws.
     */
    public static String getMockString(Context context, String fileName) {
        InputStream input = null;
        try {
            input = context.getAssets().open(fileName);
            return IOUtils.readToString(input);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.silentlyClose(input);
        }
    }
}
