/*
 * Creates an empty instance of the subclass's body type and stores the raw text and content type
 * on it, with no further parsing.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.parser.impl.BaseBodyParser;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

public class BaseTextBodyParser<T extends BaseBody> extends BaseBodyParser<T> {
    private Class<T> mClass;

    public BaseTextBodyParser(String contentType){
        super(contentType);
    }

    @Override
    public T parseBody(String body){
        if (mClass == null) {
            // Resolved from the runtime subclass on the first call and cached for later calls.
            mClass = ReflectUtils.getTypicalClass(getClass());
        }
        BaseBody baseBody = null;
        try {
            // This needs an accessible no-argument constructor; on failure the stack trace is
            // printed and null is returned.
            baseBody = mClass.newInstance();
            baseBody.setContent(body);
            baseBody.setContentType(mContentType);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) baseBody;
    }
}
