/*
 * Holds one portal's search settings: hint text, default keyword, on/off flags and suggestion
 * items, read from JSON and passed between components in a Parcel. It also wraps the stored search
 * history for its portal code. appendHistoryObservable, getHistoryObservable and
 * deleteHistoryObservable each return a cold Observable that, when subscribed, reads or writes
 * through PortalSearchHistoryOperator under the given user uri. equals and hashCode cover all
 * eight fields, and the manager relies on them to decide whether a server copy replaces the cached
 * one.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.android.common.search_widget.sdk.sharepref.PortalSearchHistoryOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 该类代表一个应用业务的实体。
 * 包含的应用的名称、提示文字、历史数据、即时搜索的地址等基本信息
 * 对该类的操作，具体参考 mPortalCode字段的注释
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchPortal implements Parcelable {
    private final static String TAG = "SearchPortal";

    /**
     * 关键字提醒 开启
     */
    public final static int KEYWORD_STATUS_OPEN = 1;
    /**
     * * 关键字提醒 关闭
     */
    public final static int KEYWORD_STATUS_CLOSE = 0;

    /**
     * 历史查询 开启
     */
    public final static int HISTORY_STATUS_OPEN = 1;
    /**
     * * 历史查询 关闭
     */
    public final static int HISTORY_STATUS_CLOSE = 0;

    /**
     * 即时搜索 有数据
     */
    public final static int SUGGEST_STATUS_HAS = 1;
    /**
     * * 即时搜索 无数据
     */
    public final static int SUGGEST_STATUS_NONE = 0;

    /**
     * 应用唯一标识
     * 操作SearchPortal数据的所有Key
     */
    @JsonProperty("portal_code")
    private String mPortalCode;

    /**
     * 关键字提醒
     */
    @JsonProperty("keyword_desc")
    private String mKeywordDesc;

    /**
     * 预搜索关键字
     */
    @JsonProperty("keyword")
    private String mKeywordDefault;
    /**
     * 关键字提醒状态
     */
    @JsonProperty("keyword_status")
    private int mKeywordStatus;

    /**
     * 搜索历史记录状态
     */
    @JsonProperty("history_status")
    private int mHistoryStatus;
    /**
     * 即时查询
     */
    @JsonProperty("suggest_status")
    private int mSuggestStatus;

    /**
     * 预留字段
     */
    @JsonProperty("source_items")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mSourceItems;

    /**
     * 即时搜索项
     */
    @JsonProperty("suggest_items")
    @JsonDeserialize(contentAs = SuggestItem.class)
    private List<SuggestItem> mSuggestItems;

    /**
     * The lists are stored as given, without copying.
     */
    public SearchPortal(String portalCode, String keywordDesc, String keywordDefault, int keywordStatus,
            int historyStatus, int suggestStatus, List<String> sourceItems, List<SuggestItem> suggestItems) {
        this.mPortalCode = portalCode;
        this.mKeywordDesc = keywordDesc;
        this.mKeywordDefault = keywordDefault;
        this.mKeywordStatus = keywordStatus;
        this.mHistoryStatus = historyStatus;
        this.mSuggestStatus = suggestStatus;
        this.mSourceItems = sourceItems;
        this.mSuggestItems = suggestItems;
    }

    /**
     * All three flags stay 0 and the lists stay null; the manager uses this constructor for its
     * default portal after turning history on.
     */
    public SearchPortal(String portalCode) {
        mPortalCode = portalCode;
    }

    /**
     * Used by Jackson and by clone, which then fill the fields directly.
     */
    public SearchPortal() {
    }

    public static final Creator<SearchPortal> CREATOR = new Creator<SearchPortal>() {
        @Override
        public SearchPortal createFromParcel(Parcel in) {
            return new SearchPortal(in);
        }

        @Override
        public SearchPortal[] newArray(int size) {
            return new SearchPortal[size];
        }
    };


    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value. The suggestion list always comes back non-null.
     */
    protected SearchPortal(Parcel in) {
        mPortalCode = in.readString();
        mKeywordDesc = in.readString();
        mKeywordDefault = in.readString();
        mKeywordStatus = in.readInt();
        mHistoryStatus = in.readInt();
        mSuggestStatus = in.readInt();
        mSourceItems = in.createStringArrayList();
        mSuggestItems = new ArrayList<>();
        in.readList(mSuggestItems, SuggestItem.class.getClassLoader());
    }

    @JsonIgnore
    public String getPortalCode() {
        return mPortalCode;
    }

    @JsonIgnore
    public String getKeywordDesc() {
        // Returns a trimmed value and never null: null or empty gives "", and "  tip " gives
        // "tip".
        return TextUtils.isEmpty(mKeywordDesc) ? "" : mKeywordDesc.trim();
    }

    @JsonIgnore
    public String getKeywordDefault() {
        // Trimmed the same way as getKeywordDesc, so callers never receive null.
        return TextUtils.isEmpty(mKeywordDefault) ? "" : mKeywordDefault.trim();
    }

    @JsonIgnore
    public int getKeywordStatus() {
        return mKeywordStatus;
    }

    public void setKeywordStatus(int keywordStatus) {
        this.mKeywordStatus = keywordStatus;
    }

    @JsonIgnore
    public int getHistoryStatus() {
        return mHistoryStatus;
    }

    public void setHistoryStatus(int historyStatus) {
        this.mHistoryStatus = historyStatus;
    }

    @JsonIgnore
    public int getSuggestStatus() {
        return mSuggestStatus;
    }

    public void setSuggestStatus(int suggestStatus) {
        this.mSuggestStatus = suggestStatus;
    }

    @JsonIgnore
    public List<String> getSourceItems() {
        return mSourceItems;
    }

    public void setSourceItems(List<String> sourceItems) {
        this.mSourceItems = sourceItems;
    }

    @JsonIgnore
    public List<SuggestItem> getSuggestItems() {
        // 过滤
        List<SuggestItem> tempSuggestItems = new ArrayList<>();
        if (mSuggestItems != null) {
            for (SuggestItem item : mSuggestItems) {
                if (!TextUtils.isEmpty(item.getKeyword()) && !TextUtils.isEmpty(item.getKeyword().trim())) {
                    tempSuggestItems.add(item);
                }
            }
        }
        return tempSuggestItems;
    }

    public void setSuggestItems(List<SuggestItem> suggestItems) {
        this.mSuggestItems = suggestItems;
    }

    @JsonIgnore
    public Observable<SearchHistorys> appendHistoryObservable(final Context context, final String uri,
            final SearchHistory history) {

        return Observable.create(new Observable.OnSubscribe<SearchHistorys>() {

            @Override
            public void call(Subscriber<? super SearchHistorys> subscriber) {
                // This check runs before the try, so a bad argument skips the logging and the
                // explicit onError below.
                if (context == null || TextUtils.isEmpty(uri) || history == null) {
                    throw new IllegalArgumentException("historys or historys.searchHistories is null");
                }

                try {
                    SearchHistorys histories = null;
                    // A failed read is logged and treated as no history, so the new keyword is
                    // still saved in a fresh list.
                    try {
                        histories = PortalSearchHistoryOperator.getSearchHistory(context, uri, mPortalCode);
                    } catch (Exception e) {
                        Log.w(TAG, "get search history error.", e);
                    }

                    if (histories == null) {
                        histories = new SearchHistorys();
                        histories.searchHistories = new ArrayList<>();
                    }

                    // 同一关键字只保留一条，替换为最新的记录
                    histories.searchHistories.remove(history);
                    // remove relies on equals comparing keywords only, so an older entry with the
                    // same keyword is gone before this append. For example, "cat" at time 5
                    // followed by "cat" at time 9 leaves one entry, at time 9.
                    histories.searchHistories.add(history);

                    // The list is sorted only after this call, so the list passed to
                    // saveSearchHistory still has the new entry last.
                    PortalSearchHistoryOperator.saveSearchHistory(context, uri, mPortalCode, histories);

                    // Sorts newest first for display, following SearchHistory.compareTo.
                    Collections.sort(histories.searchHistories);

                    subscriber.onNext(histories);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.w(TAG, "save search history error.", e);
                    subscriber.onError(e);
                }
            }
        });
    }

    @JsonIgnore
    public Observable<SearchHistorys> getHistoryObservable(final Context context, final String uri) {
        return Observable.create(new Observable.OnSubscribe<SearchHistorys>() {

            @Override
            public void call(Subscriber<? super SearchHistorys> subscriber) {
                if (context == null || TextUtils.isEmpty(uri)) {
                    throw new IllegalArgumentException("context or uri is null");
                }

                SearchHistorys histories = null;
                try {
                    histories = PortalSearchHistoryOperator.getSearchHistory(context, uri, mPortalCode);
                } catch (Exception e) {
                    Log.w(TAG, "get search history error.", e);
                }

                // A missing or unreadable history becomes an empty list, so this Observable emits
                // a non-null list and never signals onError for a read failure.
                if (histories == null) {
                    histories = new SearchHistorys();
                    histories.searchHistories = new ArrayList<>();
                }

                Collections.sort(histories.searchHistories);

                subscriber.onNext(histories);
                subscriber.onCompleted();
            }
        });
    }

    @JsonIgnore
    public Observable<Boolean> deleteHistoryObservable(final Context context, final String uri) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (context == null || TextUtils.isEmpty(uri)) {
                    throw new IllegalArgumentException("context or uri is null");
                }

                try {
                    // Emits true once the delete call returns; any exception goes to onError
                    // instead, so false is never emitted.
                    PortalSearchHistoryOperator.deleteSearchHistory(context, uri, mPortalCode);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.w(TAG, "delete search history error.", e);
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchPortal portal = (SearchPortal) o;

        if (mKeywordStatus != portal.mKeywordStatus) {
            return false;
        }

        if (mHistoryStatus != portal.mHistoryStatus) {
            return false;
        }

        if (mSuggestStatus != portal.mSuggestStatus) {
            return false;
        }

        if (mPortalCode != null ? !mPortalCode.equals(portal.mPortalCode) : portal.mPortalCode != null) {
            return false;
        }

        if (mKeywordDesc != null ? !mKeywordDesc.equals(portal.mKeywordDesc) : portal.mKeywordDesc != null) {
            return false;
        }

        if (mKeywordDefault != null ? !mKeywordDefault.equals(portal.mKeywordDefault)
                : portal.mKeywordDefault != null) {
            return false;
        }

        if (mSourceItems != null ? !mSourceItems.equals(portal.mSourceItems) : portal.mSourceItems != null) {
            return false;
        }

        return !(mSuggestItems != null ? !mSuggestItems.equals(portal.mSuggestItems) : portal.mSuggestItems != null);

    }

    @Override
    public int hashCode() {
        int result = mPortalCode != null ? mPortalCode.hashCode() : 0;
        result = 31 * result + (mKeywordDesc != null ? mKeywordDesc.hashCode() : 0);
        result = 31 * result + (mKeywordDefault != null ? mKeywordDefault.hashCode() : 0);
        result = 31 * result + mKeywordStatus;
        result = 31 * result + mHistoryStatus;
        result = 31 * result + mSuggestStatus;
        result = 31 * result + (mSourceItems != null ? mSourceItems.hashCode() : 0);
        result = 31 * result + (mSuggestItems != null ? mSuggestItems.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPortalCode);
        dest.writeString(mKeywordDesc);
        dest.writeString(mKeywordDefault);
        dest.writeInt(mKeywordStatus);
        dest.writeInt(mHistoryStatus);
        dest.writeInt(mSuggestStatus);
        dest.writeStringList(mSourceItems);
        dest.writeList(mSuggestItems);
    }

    @Override
    public SearchPortal clone() {
        SearchPortal portal = new SearchPortal();
        portal.mPortalCode = mPortalCode;
        portal.mKeywordDefault = mKeywordDefault;
        portal.mKeywordDesc = mKeywordDesc;
        portal.mKeywordStatus = mKeywordStatus;
        portal.mHistoryStatus = mHistoryStatus;
        portal.mSuggestStatus = mSuggestStatus;

        portal.mSourceItems = new ArrayList<>();
        if (mSourceItems != null) {
            portal.mSourceItems.addAll(mSourceItems);
        }

        portal.mSuggestItems = new ArrayList<>();
        if (mSuggestItems != null) {
            portal.mSuggestItems.addAll(mSuggestItems);
        }

        return portal;
    }

}
