/*
 * Places department group share uploads under a directory read from a key-value provider. It
 * reuses the whole upload flow of GroupShareUploader and changes only the business tag and the
 * remote path.
 */
package nd.sdp.android.im.group_upload.groupFile;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentShareUploader extends GroupShareUploader {

    private static final String TAG = "DepartmentShareUploader";

    @Override
    public String getBiz() {
        return "IM_DEPARTMENT_GROUP_SHARE";
    }

    @Override
    protected String getRemotePath(IUploadFile file, String gid) throws ProxyException {
        // The provider is asked with the group id, and its string answer is parsed as JSON. A
        // missing provider ends the upload with a ProxyException before any task is built.
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TenantInfoTaker");
        if (provider == null) {
            throw new ProxyException("con't get data provider from com.nd.sdp.component.groupshareplug-in.TenantInfoTaker");
        }
        LogProxy.w(TAG,"getRemotePath: " + provider);
        String result = provider.getString(gid);
        try {
            JSONObject json = new JSONObject(result);

            Object suffixPath = json.opt("csDir");

            return suffixPath + file.getName();
        } catch (JSONException e) {
            throw new ProxyException(e);
        }
    }
}
