/*
 * Declares what an uploadable item must provide: a local source URI, a CS session stream, a
 * numeric scope and a dentry ID that can be read and set. CSScope maps the scope integer to a
 * name.
 */
package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;

import rx.Observable;

/**
 * 需要向CS服务器上传文件的类应该实现此接口
 */

public interface Uploadable extends Storable {

    public Uri getLocalUri();

    public Observable<UploadProgress> getUploadObservable(Context context);

    public Observable<CSSession> getUploadSessionObservable();

    /**
     * Returns a raw int; CSScope.getType turns it into an enum value.
     */
    public int getScope();

    public String getDentryID();

    public void setDentryID(String dentryId);

    /**
     * Private is 0 and Public is 1.
     */
    public static enum CSScope {
        Private(0),
        Public(1);

        private int mValue = 0;

        private CSScope(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * Scans every constant for a matching value and returns null for any unknown value, such
         * as 2.
         */
        public static CSScope getType(int value) {
            CSScope[] scopes = values();
            int count = scopes.length;

            for (int i = 0; i < count; ++i) {
                CSScope s = scopes[i];
                if (s.mValue == value) {
                    return s;
                }
            }

            return null;
        }
    }
}
