/*
 * Maps IM action codes to RBAC "disable" resource codes and reports whether an action is allowed
 * for the component "com.nd.social.im". Each check asks RbacManager for the component's resources,
 * takes the first result, and allows the action unless the mapped disable code is present. The
 * singleton also holds the notice text that PermissionChecker and showToastInUIThread read. Every
 * path that lacks data (RBAC not enabled, no resources, unmapped action) answers true.
 */
package nd.sdp.android.im.permissionCheck;

import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Description : check user permission with RBAC <br>
 */
public class UserPermissionChecker {

    public static final String OP_ACTION_SEND_MESSAGE = "action.im.send.message";
    public static final String OP_ACTION_GROUP = "action.im.group";
    public static final String OP_ACTION_CREATE_GROUP = "action.im.group.create";
    public static final String OP_ACTION_PSP = "action.im.psp";
    /**
     * PSP and send-message map to the same disable code, so one RBAC resource turns off both
     * actions.
     */
    private static final String PSP_DISABLE_CODE = "im.not.send.message.function";
    private static final String SEND_MESSAGE_DISABLE_CODE = "im.not.send.message.function";
    private static final String GROUP_DISABLE_CODE = "im.close.group.function";
    private static final String GROUP_CREATE_DISABLE_CODE = "im.close.group.create.function";

    /**
     * Filled once in the private constructor and only read afterwards, in isAllowed.
     */
    private Map<String, String> mPermCodeMap = new HashMap<>();

    private UserPermissionChecker() {
        mPermCodeMap.put(OP_ACTION_SEND_MESSAGE, SEND_MESSAGE_DISABLE_CODE);
        mPermCodeMap.put(OP_ACTION_GROUP, GROUP_DISABLE_CODE);
        mPermCodeMap.put(OP_ACTION_CREATE_GROUP, GROUP_CREATE_DISABLE_CODE);
        mPermCodeMap.put(OP_ACTION_PSP, PSP_DISABLE_CODE);
    }

    private static UserPermissionChecker ourInstance = new UserPermissionChecker();

    public static UserPermissionChecker getInstance() {
        return ourInstance;
    }

    /**
     * Global notice text shared by every caller of the singleton; a later set overwrites it for
     * all of them.
     */
    private String mMessage = "";

    public void setNotifyMessage(String pMessage) {
        mMessage = pMessage;
    }

    public String getNotifyMessage() {
        return mMessage;
    }

    private static final String ComponentName = "com.nd.social.im";

    public Observable<Boolean> checkForMessagePermission() {
        return checkPermission(OP_ACTION_SEND_MESSAGE);
    }

    public Observable<Boolean> checkForGroupPermission() {
        return checkPermission(OP_ACTION_GROUP);
    }

    public Observable<Boolean> checkForCreateGroupPermission() {
        return checkPermission(OP_ACTION_CREATE_GROUP);
    }
    public Observable<Boolean> checkForPspPermission() {
        return checkPermission(OP_ACTION_PSP);
    }

    public Observable<Boolean> checkPermission(final String pActionCode) {

        // take(1) ends the stream after the first RbacResult, so every subscriber gets at most one
        // Boolean.
        return RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable(ComponentName)
                .take(1).map(resultFuncConverter(pActionCode));
    }

    public void showToastInUIThread() {
        // Emits a single item on the Android main thread so that the Toast is built there,
        // whatever thread the caller is on; errors are ignored.
        Observable.just(null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Toast.makeText(AppFactory.instance().getIApfApplication().getApplicationContext(),
                                UserPermissionChecker.getInstance().getNotifyMessage(),
                                Toast.LENGTH_LONG).show();

                    }
                });

    }


    private Func1<RbacResult, Boolean> resultFuncConverter(final String pActionCode) {
        return new Func1<RbacResult, Boolean>() {
            @Override
            public Boolean call(RbacResult result) {
                // If RBAC reports the feature as not enabled, no restriction applies and the
                // action is allowed.
                if (!RbacResult.isEnable(result.getResultCode())) {
                    return true;
                }

                return isAllowed(pActionCode, result);
            }
        };
    }

    /**
     * The resource set lists disable codes, so finding the code means denied. For example, with
     * OP_ACTION_GROUP and resources {"im.close.group.function"} the result is false, while
     * resources {"im.close.group.create.function"} give true.
     */
    private boolean isAllowed(String pAction, RbacResult pResult) {
        Set<String> codeSet = pResult.getResultResources();
        if (codeSet == null || codeSet.isEmpty()) {
            return true;
        }

        // An action code with no entry gives null, which TextUtils.isEmpty treats as empty, so
        // custom codes passed to checkPermission are always allowed.
        String permissionCode = mPermCodeMap.get(pAction);

        // 没有对应的权限码，放行
        if (TextUtils.isEmpty(permissionCode)) {
            return true;
        }
        // 元素是否存在在其中
        if (codeSet.contains(permissionCode)) {
            return false;
        }

        return true;
    }
}
