/*
 * Share uploader for department groups; it differs from DefaultShareUploader only in the business
 * tag IM_DEPARTMENT_GROUP_SHARE.
 */
package nd.sdp.android.im.core.im.transmit;

/**
 * 部门群的上传器
 */
public class DepartmentShareUploader extends DefaultShareUploader {

    private static final String TAG = "DepartmentShareUploader";

    public DepartmentShareUploader(String cid) {
        super(cid);
    }

    @Override
    protected String getBiz() {
        return "IM_DEPARTMENT_GROUP_SHARE";
    }

}
