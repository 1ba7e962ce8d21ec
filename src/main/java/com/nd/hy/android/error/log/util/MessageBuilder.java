/*
 * Static factories that create the error, resource and request message models and fill their
 * public fields from the arguments, deriving a few fields along the way.
 */
package com.nd.hy.android.error.log.util;

import android.content.Context;

import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.ErrorType;
import com.nd.hy.android.error.log.model.RequestMessage;
import com.nd.hy.android.error.log.model.ResourceMessage;
import com.nd.hy.android.error.log.model.ResourceType;

/**
 * <p>借鉴build方法</p>
 */
public class MessageBuilder {

    public static ErrorMessage buildErrorMessage(Context context, ErrorType errorType, String cause) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.errorType = errorType;
        errorMessage.cause = cause;
        // The description and code come from the ErrorType itself, with the type passed back into
        // its own methods; the context is used only for the description.
        errorMessage.message = errorType.getDescription(context, errorType);
        errorMessage.code = errorType.getCode(errorType);
        return errorMessage;
    }

    public static ResourceMessage buildResourceMessage(ResourceType type, String name, String resId,String url) {
        ResourceMessage resourceMessage = new ResourceMessage();
        resourceMessage.name = name;
        resourceMessage.resId = resId;
        resourceMessage.type = type.getTypeName(type);
        resourceMessage.url = url;
        // The format is derived from the URL by FromatUtil, so it depends on the url argument
        // rather than on the resource type.
        resourceMessage.format = FromatUtil.getFormat(url);
        return resourceMessage;
    }

    public static RequestMessage buildRequestMessage(String requestUrl,String ip, String responseCode,String responseBody) {
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.request = requestUrl;
        requestMessage.ip = ip;
        // The response code argument is stored in the responseHeader field.
        requestMessage.responseHeader = responseCode;
        requestMessage.responseBody = responseBody;
        return requestMessage;
    }

}
