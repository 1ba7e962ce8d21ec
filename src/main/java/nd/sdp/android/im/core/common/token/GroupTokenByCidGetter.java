/*
 * Obtains a group-file token keyed by conversation id by handing a JSON request to a key-value
 * provider registered by a group-share plug-in and parsing the string it returns into a TokenInfo.
 * genRequestJson builds the request from the constructor's fields, getGroupShareToken performs the
 * lookup, and TokenConverter does the parsing. getToken wraps these steps in an Observable that
 * errors with TokenException unless a non-empty token comes back, while getTokenSync returns
 * whatever the converter produced, or null.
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
 * 群组文件token获取器(使用cid)
 */
public class GroupTokenByCidGetter implements ITokenGetter {


    private static final String TAG = "GroupTokenGetter";
    /**
     * 群组会话ID
     */
    private String mCid;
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
     * @param cid     会话ID
     * @param type    请求类型
     * @param path    请求路径
     * @param dentry_id 文件id
     * @param params  请求参数
     */
    public GroupTokenByCidGetter(String cid, String type, String path,
                           String dentry_id, String params) {
        // cid and type are required because both are written into every request; path, dentry id
        // and params may be empty.
        if (TextUtils.isEmpty(cid)) {
            throw new IllegalArgumentException("cid is null");
        }

        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("type empty");
        }

        mCid = cid;
        mType = type;
        mPath = path;
        mParams = params;
        mDentryId = dentry_id;
    }

    @Override
    public Observable<TokenInfo> getToken() {
        // The first stage builds the request JSON at subscription time, so a JSONException reaches
        // the subscriber through onError rather than being thrown to the caller of getToken.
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
                                        // No scheduler is set here, so the provider lookup runs on
                                        // the subscribing thread unless the caller adds one.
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

                                        // Outcome order: a non-empty token succeeds even if
                                        // errorInfo is also set; otherwise a non-empty errorInfo
                                        // becomes the error message, and a TokenInfo with neither
                                        // falls through to a generic TokenException.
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
        // Unlike getToken, this returns the parsed TokenInfo without checking its token or
        // errorInfo fields, so callers must inspect them; an empty provider reply or a JSON build
        // failure returns null.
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
        LogProxy.d("GroupTokenByCidGetter", "getGroupShareToken");
        // A missing provider is reported as an empty string, which both callers treat the same as
        // an empty reply.
        IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TokenTakerByCid");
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
        // Example: cid "c1", type "upload", dentry id "d9", empty path and params give
        // {"cid":"c1","type":"upload","dentry_id":"d9"}. Path and params are added only when
        // non-empty, and a null dentry id drops its key, since JSONObject.put with a null value
        // removes the mapping.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cid", mCid);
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
