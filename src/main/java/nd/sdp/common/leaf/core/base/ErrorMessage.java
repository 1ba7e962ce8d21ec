package nd.sdp.common.leaf.core.base;

import com.google.gson.annotations.SerializedName;

/**
 * 请求错误信息: 服务端的错误体(code, message), 或本地判断的错误(无网络, 超时 ...)
 */
public class ErrorMessage {

  /**
   * HTTP 状态码, 无网络时为 0
   */
  public int status;

  /**
   * 错误码
   */
  @SerializedName("code")
  public String code;

  /**
   * 错误描述
   */
  @SerializedName(value = "message", alternate = {"msg"})
  public String msg;

  public int getStatus() {
    return status;
  }

  public String getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }
}
