/*
 * Contract for contacts shown in search. Each contact exposes a type constant, an id, a way to
 * draw its avatar into an ImageView, and its display name as an observable, so names can arrive or
 * update after the row is bound.
 */
package com.nd.module_im.search_v2.pojo;

import android.widget.ImageView;

import rx.Observable;

public interface IContact {

    /**
     * These values are what Contact_Base stores as its type: person 0, group 1, file assistant 2.
     */
    int CONTACT_TYPE_PERSON = 0;
    int CONTACT_TYPE_GROUP = 1;
    int CONTACT_TYPE_FILE_ASSISTANT = 2;

    /**
     * 获取 Contact 类型
     * @return
     */
    int getType();

    /**
     * 获取 id
     * @return
     */
    String getId();

    /**
     * Loads the contact's avatar directly into the given view.
     */
    void setAvatar(ImageView imageView);

    /**
     * 获取显示名称
     *
     * @return
     */
    Observable<CharSequence> getNameObs();

}
