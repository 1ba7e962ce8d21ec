package nd.sdp.common.leaf.core.base;

/**
 * 请求结果回调(主线程)
 */
public interface ResultResponse<T> {

  void onSuccess(T result);

  void onError(ErrorMessage error);
}
