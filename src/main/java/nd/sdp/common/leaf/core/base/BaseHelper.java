/*
 * Turns any failure into an ErrorMessage with a status, code and localized text, and can also wrap
 * a failure into a LeafException that carries that message.
 */
package nd.sdp.common.leaf.core.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import nd.sdp.common.leaf.core.R;
import nd.sdp.common.leaf.core.util.NetworkUtil;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Base 助手类
 */
public class BaseHelper {

  /**
   * 获取错误信息
   */
  public static ErrorMessage getErrorMessage(Context context, Throwable e) {
    // An already-wrapped failure returns its stored message unchanged.
    if (e instanceof LeafException) {
      return ((LeafException) e).message;
    }
    ErrorMessage error = new ErrorMessage();
    // Network availability is checked before the exception type, so when offline even a timeout or
    // HTTP error is reported as status 0 with the no-connection text.
    if (!NetworkUtil.hasNetwork(context)) {
      error.status = 0;
      error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_NO_NETWORK_CONNECTION);
    } else if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      error.status = httpException.code();
      Response<?> response = httpException.response();
      try {
        // The error body is parsed as an ErrorMessage; Gson yields null for an empty body, and
        // then the fresh object holding only the status is kept.
        ErrorMessage parsed = new Gson().fromJson(response.errorBody().string(), ErrorMessage.class);
        if (parsed != null) {
          error = parsed;
        }
        // Set again after the replacement so the HTTP code overrides any status found in the
        // parsed body.
        error.status = httpException.code();
      } catch (IOException ex) {
        // Reading the body failed, so code names the exception and the status set above is kept.
        error.code = IOException.class.getSimpleName();
        error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_CONTENT_LENGTH);
      } catch (ClassCastException | JsonSyntaxException ex) {
        // The body was not valid ErrorMessage JSON, so code becomes the exception's simple name
        // and the text follows the status. For example, 404 gives the no-server-resource string,
        // while an unlisted code such as 418 gives the generic parse-failure text.
        error.code = ex.getClass().getSimpleName();
        switch (httpException.code()) {
          case 400: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_BAD_REQUEST);
            break;
          }
          case 401: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_UNAUTHORIZED);
            break;
          }
          case 403: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_REQUEST_DENIED);
            break;
          }
          case 404: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_NO_SERVER_RESOURCE);
            break;
          }
          case 405: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_NOT_ACCEPTABLE);
            break;
          }
          case 415: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_UNSUPPORTED_MEDIA_TYPE);
            break;
          }
          case 429: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_REQUEST_RATE_LIMITED);
            break;
          }
          case 500: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_SERVER_INTERNAL);
            break;
          }
          case 502: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_BAD_GATEWAY);
            break;
          }
          case 503: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_SERVICE_UNAVAILABLE);
            break;
          }
          default: {
            error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_PARSE_SERVER_MESSAGE);
            break;
          }
        }
      }
    } else if (e instanceof SocketTimeoutException) {
      error.code = SocketTimeoutException.class.getSimpleName();
      error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_REQUEST_TIMEOUT);
    } else {
      // Any other failure uses its own message, or a generic text when that message is empty; code
      // stays unset.
      if (!TextUtils.isEmpty(e.getMessage())) {
        error.msg = e.getMessage();
      } else {
        error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_UNKNOWN_EXCEPTION);
      }
    }
    return error;
  }

  /**
   * Ensures a LeafException: one already wrapped passes through, and anything else is wrapped with
   * its ErrorMessage, so nothing is wrapped twice.
   */
  static Throwable getThrowable(Context context, Throwable e) {
    if (e instanceof LeafException) {
      return e;
    } else {
      ErrorMessage error = getErrorMessage(context, e);
      return new LeafException(e, error);
    }
  }
}
