/*
 * Runs after a group share upload finishes and registers the uploaded Dentry with the group by
 * firing a synchronous app event. Any non-zero return code becomes a ProxyException.
 */
package nd.sdp.android.im.group_upload.groupFile;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

public class RegisterGroupFile implements IDoAfterTransmit<Dentry>{

    private static final String TAG = "RegisterGroupFile";
    private static final int SUCCESS = 0;

    private final String mGid;



    /**
     * A null gid is rejected here rather than later, when the event fires.
     */
    public RegisterGroupFile(String gid){
        if (gid == null){
            throw new IllegalArgumentException("group id can't be null");
        }
        mGid = gid;
    }

    @Override
    public String doAfterTransmit(Dentry pResult) throws Exception {
        LogProxy.w(TAG, "im-group-android:doAfterTransmit");
        // The event carries the dentry, the group id, a parent id from getParentId, is_secret 0
        // and is_override 1.
        MapScriptable params = new MapScriptable();
        params.put("dentry",pResult);
        params.put("gid",mGid);
        params.put("parent_id",getParentId());
        params.put("is_secret",0);
        params.put("is_override",1);

        MapScriptable[] results = AppFactory.instance().triggerEventSync(LifeCycleProxy.getContext(),
                "group_share_event_register_file", params);
        // Only the first result is read; a null or empty result array counts as failure.
        if (results == null || results.length <= 0){
            throw new ProxyException("register group share file exception happens");
        }
        MapScriptable result = results[0];
        int retCode = (int) result.get("retCode");
        String retMsg = (String) result.get("retMsg");
        if (retCode != SUCCESS){
            // On failure, an exception stored under the key exception is wrapped; if none is
            // present, retMsg becomes the message.
            Exception e = (Exception) result.get("exception");
            if (e != null){
                throw new ProxyException(e);
            } else {
                LogProxy.e(TAG, "im-group-android:fuck exception is null");
                throw new ProxyException(retMsg);
            }

        }
        return "";
    }

    /**
     * Returns 0 here; subclasses can override it to supply another parent id.
     */
    protected long getParentId(){
        return 0;
    }



}
