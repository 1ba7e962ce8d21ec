package com.velsavan.android.monet.core.load;

import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.LoadResult;

/**
 * 收集每次加载的结果（如用于统计）
 */
public interface LoadResultCollector {

    void onSuccess(LoadRequest request, LoadResult result);

    void onError(LoadRequest request, LoadException e);
}
