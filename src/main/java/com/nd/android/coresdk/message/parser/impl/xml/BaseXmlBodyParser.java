package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.BaseXmlBody;
import com.nd.android.coresdk.message.parser.impl.BaseBodyParser;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

/**
 * Reads XML content into a new body of the type argument T (which needs a no-argument
 * constructor); null when the content is not XML.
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
            T xmlBody = mClass.newInstance();
            if (!xmlBody.decode(body)) {
                return null;
            }
            xmlBody.setContentType(mContentType);
            return xmlBody;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}
