/*
 * Contract for one row in the search results: it draws an avatar and a subtitle into given views,
 * supplies its main title as an observable, reports its match kind, and gives a key that
 * identifies the entry.
 */
package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.search_v2.utils.MatchTypes;

import java.io.Serializable;

import rx.Observable;

/**
 * Results must be serializable and comparable with each other, so lists of results can be passed
 * around and sorted.
 */
public interface SearchResult extends Serializable, Comparable<SearchResult> {

    void setAvatar(ImageView imageView);

    void setSubTitle(TextView textView);

    Observable<CharSequence> getMainTitleObservable(Context context);

    MatchTypes getMatchTypes();

    /**
     * 用于区分相同
     *
     * @return
     */
    String getKey();

}
