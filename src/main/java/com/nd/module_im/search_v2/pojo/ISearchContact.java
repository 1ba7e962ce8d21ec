/*
 * Contract for a searchable contact row: an avatar, plus a main title and a subtitle delivered as
 * observables.
 */
package com.nd.module_im.search_v2.pojo;

import android.widget.ImageView;

import rx.Observable;

public interface ISearchContact {

    void setAvatar(ImageView imageView);

    /** 用于显示的依据value的内容 **/
    Observable<CharSequence> getMainTitleObs();

    /** 用于显示匹配的属性内容 **/
    Observable<CharSequence> getSubTitleObs();


}
