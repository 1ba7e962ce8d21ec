/*
 * Base for the extra data attached to a learning unit, holding up to two payloads either as typed
 * objects or as JSON strings. The typed data, the view type and the view model are each computed
 * on first request and then cached in fields. Subclasses supply genViewModel and parseExtraData,
 * and may override genViewType. The shared Jackson mapper ignores JSON properties that have no
 * matching bean field.
 */
package com.nd.sdp.android.learning.card.model;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.view.template.vm.TempViewModel;

public abstract class LearningExtra<T1, T2> implements ILearningExtra<T1, T2> {
    protected static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    protected T1 mFirstData;
    protected T2 mSecondData;
    protected String mFirstJson;
    protected String mSecondJson;
    protected TempViewModel mViewModel;

    /**
     * VIEW_TYPE_UNKNOWN doubles as the "not computed yet" marker, so when genViewType returns it,
     * it is computed again on every call.
     */
    private int mViewType = LearningUnit.VIEW_TYPE_UNKNOWN;

    public LearningExtra(T1 data, T2... others) {
        mFirstData = data;
        // Only the first vararg is kept; any further ones are ignored.
        if (others != null && others.length > 0) {
            mSecondData = others[0];
        } else {
            mSecondData = null;
        }
    }

    public LearningExtra(String jsonString, String... others) {
        mFirstJson = jsonString;
        if (others != null && others.length != 0) {
            mSecondJson = others[0];
        }
    }

    @Override
    public int getViewType() {
        if (mViewType == LearningUnit.VIEW_TYPE_UNKNOWN) {
            mViewType = genViewType();
        }
        return mViewType;
    }

    @Override
    public TempViewModel getViewModel(Context context, LearningUnit learningUnit) {
        // Cached after the first call, so later calls with another context or unit get the same
        // model back; a null result is not cached and is retried.
        if (mViewModel == null) {
            mViewModel = genViewModel(context, learningUnit);
        }

        return mViewModel;
    }

    protected int genViewType() {
        return LearningUnit.VIEW_TYPE_UNKNOWN;
    }

    protected abstract TempViewModel genViewModel(Context context, LearningUnit unit);

    @Override
    public T1 getData() {
        // A null parse result is not cached, so parsing is retried on each call; when the object
        // constructor was used, the JSON field is null and that null is what gets parsed.
        if (mFirstData == null) {
            mFirstData = parseExtraData(mFirstJson, 0);
        }
        return mFirstData;
    }

    @Override
    public T2 getSecondData() {
        if (mSecondData == null) {
            mSecondData = parseExtraData(mSecondJson, 1);
        }
        return mSecondData;
    }

    protected abstract <T> T parseExtraData(String extraString, int index);

    public boolean isEmpty(String obj) {
        // Whitespace-only strings count as empty, e.g. "  " trims to length 0.
        return obj == null || obj.trim().length() == 0;
    }
}
