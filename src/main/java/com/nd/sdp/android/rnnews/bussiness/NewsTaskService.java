/*
 * Fetches a favorite record off the main thread: getCollectionInfo starts an AsyncTask on a shared
 * pool, which looks the id up under the news namespace and passes the result to the callback on
 * the main thread, with success meaning a non-null record.
 */
package com.nd.sdp.android.rnnews.bussiness;

import android.os.AsyncTask;

import com.nd.sdp.android.rnnews.common.NewsConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.CollectUtils;

public class NewsTaskService {
    /**
     * A cached pool lets several lookups run at once instead of queuing on AsyncTask's default
     * serial executor.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static final String KEY_COLLECTION_ID = "fav_id";
    private static final String KEY_RESULT = "result";

    public static void getCollectionInfo(String favId, OnFavoriteInfoResult result) {
        GetFavoriteInfoTask task = new GetFavoriteInfoTask(result);
        task.executeOnExecutor(executor, favId);
    }

    public interface OnFavoriteInfoResult {
        void onFavoriteInfo(CollectUtils.FavoriteInfo favoriteInfo, boolean isSuccess);
    }

    static class GetFavoriteInfoTask extends AsyncTask<String, Void, CollectUtils.FavoriteInfo> {
        private OnFavoriteInfoResult result;

        public GetFavoriteInfoTask(OnFavoriteInfoResult result) {
            this.result = result;
        }

        @Override
        protected CollectUtils.FavoriteInfo doInBackground(String... params) {
            // Anything but exactly one id yields null, which is reported as failure.
            if (params != null && params.length == 1) {
                return CollectUtils.getFavoriteInfo(NewsConfig.KEY_NAMESPACE, params[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(CollectUtils.FavoriteInfo collectionInfo) {
            super.onPostExecute(collectionInfo);
            // The callback must be non-null, since it is called on failure too.
            result.onFavoriteInfo(collectionInfo, collectionInfo != null);
        }
    }
}
