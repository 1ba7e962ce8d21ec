package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.BaseXmlBody;
import com.nd.android.coresdk.message.parser.impl.BaseBodyParser;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.lang.reflect.Constructor;

/**
 * Reads XML content into a new body of the type argument T (which needs a no-argument
 * constructor, private or not); null when the content is not XML.
 */
public class BaseXmlBodyParser<T extends BaseXmlBody> extends BaseBodyParser<T> {
    private Class<T> mClass;

    public BaseXmlBodyParser(String contentType) {
        super(contentType);
    }

    @Override
    public T parseBody(String body) {
        if (mClass == null) {
            mClass = ReflectUtils.getTypicalClass(getClass());
        }
        try {
            // Bodies may keep their no-argument constructor private.
            Constructor<T> constructor = mClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T xmlBody = constructor.newInstance();
            if (!xmlBody.decode(body)) {
                return null;
            }
            xmlBody.setContentType(mContentType);
            return xmlBody;
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
