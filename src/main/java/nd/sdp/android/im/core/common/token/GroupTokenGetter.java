/*
 * Obtains a group-file token for a numeric group id: a JSON request built from the constructor's
 * fields is passed to the key-value provider of a group-share plug-in, and the returned string is
 * parsed into a TokenInfo. It mirrors the cid-based getter step for step, differing in the gid
 * field and the provider key. getToken emits the TokenInfo only when its token is non-empty and
 * otherwise errors with TokenException; getTokenSync hands back the parsed result or null.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 群组文件token获取器(SDP相关token请求)
 */
public class GroupTokenGetter implements ITokenGetter {


    private static final String TAG = "GroupTokenGetter";
    /**
     * 群组id
     */
    private long mGid;
    /**
     * 请求类型
     */
    private String mType;

    /**
     * 请求路径
     */
    private String mPath;

    /**
     * 请求参数
     */
    private String mParams;

    /**
     * 文件或文件夹的id
     */
    private String mDentryId;

    /**
     * 构造函数
     *
     * @param gid     群组ID
     * @param type    请求类型
     * @param path   请求路径
     * @param dentry_id 文件id
     * @param params  请求参数
     */
    public GroupTokenGetter(long gid, String type, String path,
                     String dentry_id, String params) {
        // Zero and negative ids are rejected up front, and type must be non-empty, because both
        // are sent in every request.
        if (gid <= 0) {
            throw new IllegalArgumentException("gid <= 0");
        }

        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("type empty");
        }

        mGid = gid;
        mType = type;
        mPath = path;
        mParams = params;
        mDentryId = dentry_id;
    }

    @Override
    public Observable<TokenInfo> getToken() {
        // Building the JSON inside Observable.create defers the work to subscription, so nothing
        // runs until someone subscribes and a JSONException arrives through onError.
        return Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            String request_json = genRequestJson();
                            subscriber.onNext(request_json);
                            subscriber.onCompleted();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                })
                .flatMap(new Func1<String, Observable<TokenInfo>>() {
                    @Override
                    public Observable<TokenInfo> call(final String request_json) {
                        return Observable
                                .create(new Observable.OnSubscribe<TokenInfo>() {
                                    @Override
                                    public void call(Subscriber<? super TokenInfo> subscriber) {
                                        // A null or empty provider reply fails at once; a reply
                                        // that does not parse fails as a null TokenInfo.
                                        String group_share_token = getGroupShareToken(request_json);
                                        if (TextUtils.isEmpty(group_share_token)) {
                                            subscriber.onError(
                                                    new TokenException("group share token json empty"));
                                            return;
                                        }

                                        TokenInfo tokenInfo = TokenConverter.jsonToTokenInfo(group_share_token);
                                        if (tokenInfo == null) {
                                            subscriber.onError(new TokenException("group share token null"));
                                            return;
                                        }

                                        // The token field wins over errorInfo: only when the token
                                        // is empty is errorInfo used as the error message, and
                                        // when both are empty a generic TokenException is emitted.
                                        if (!TextUtils.isEmpty(tokenInfo.token)) {
                                            subscriber.onNext(tokenInfo);
                                            subscriber.onCompleted();
                                            return;
                                        }

                                        if (!TextUtils.isEmpty(tokenInfo.errorInfo)) {
                                            subscriber.onError(new TokenException(tokenInfo.errorInfo));
                                            return;
                                        }

                                        subscriber.onError(new TokenException("group share token filed empty"));
                                    }
                                });
                    }
                });
    }

    @Override
    public TokenInfo getTokenSync() {

        // No field checks happen here, so a TokenInfo carrying only errorInfo is returned as is;
        // null means no reply, an unparsable reply, or a failed JSON build.
        try {
            String request_json = genRequestJson();
            String group_share_token = getGroupShareToken(request_json);
            if (TextUtils.isEmpty(group_share_token)) {
                return null;
            }

            return TokenConverter.jsonToTokenInfo(group_share_token);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从外部插件中获取token
     *
     * @param request_json 请求参数
     * @return 获取结果
     */
    private String getGroupShareToken(String request_json) {
        LogProxy.d("gshare", "getGroupShareToken");
        // The provider is looked up on every call, so when the plug-in is absent an empty string
        // comes back and the callers' empty checks take over.
        IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TokenTaker");
        if (kvDataProvider == null) {
            return "";
        }

        return  kvDataProvider.getString(request_json);
    }

    /**
     * 生成请求参数列表
     *
     * @return 请求参数JSON
     */
    private String genRequestJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Example: gid 42, type "download", dentry id "abc", no path or params give
        // {"gid":42,"type":"download","dentry_id":"abc"}; gid is written as a JSON number, path
        // and params only when non-empty.
        jsonObject.put("gid", mGid);
        jsonObject.put("type", mType);
        jsonObject.put("dentry_id", mDentryId);
        if (!TextUtils.isEmpty(mPath)) {
            jsonObject.put("path", mPath);
        }

        if (!TextUtils.isEmpty(mParams)) {
            jsonObject.put("params", mParams);
        }
        return jsonObject.toString();
    }
}
