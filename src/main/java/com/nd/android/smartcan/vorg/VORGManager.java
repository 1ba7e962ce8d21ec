/*
 * Keeps one lazily created manager that binds UC account calls to one virtual organization.
 * Initialising it stores the organization name or id, binds the VORG base URL for the current UC
 * environment, installs a VORG UC manager proxy, and registers a handler that adds a "vorg" header
 * to outgoing requests. The organization id is looked up by name on first demand and cached until
 * the name changes. Directory lookups each create a new cache DAO and delegate to it, while
 * validToken and setLoginOnVORG tie the current user's MAC token and the login flow to the VORG
 * service.
 */
package com.nd.android.smartcan.vorg;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.smartcan.vorg.dao.OrgNodeCacheDao;
import com.nd.android.smartcan.vorg.dao.OrganizationCacheDao;
import com.nd.android.smartcan.vorg.dao.UserCacheDao;
import com.nd.android.smartcan.vorg.proxy.impl.UCManagerProxyVORGImpl;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.Login;
import com.nd.smartcan.accountclient.UCEnv;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class VORGManager {

	private final static String TAG = "VORGManager";
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static VORGManager mManager;
    
    private String mVORGName;
    /**
     * -1 marks the id as unresolved; getVOrganizationId performs a lookup for any negative value.
     */
    private long mVOrganizationId = -1;
    
    /**
     * Serialises the lazy id lookup so concurrent first callers issue a single query.
     */
    private Object mLockVOrganizationId = new Object();
    
    public static VORGManager getInstance(){
        if (mManager == null){
            synchronized (VORGManager.class) {
                if (mManager == null){
                    mManager = new VORGManager();
                }
            }
        }
        return mManager;
    }
    
	private BeforeSendHandler mBeforeHandler = new BeforeSendHandler() {
		
		@Override
		public void handle(IRequestDelegate delegate) throws ResourceException {
			// Runs on every request sent through SecurityDelegate once initVORGManager(long) has
			// registered it, and adds the header only when a name is set.
			if (!TextUtils.isEmpty(mVORGName)) {
			    delegate.setRequestHead("vorg", mVORGName);
			}
		}
	};
    
    /**
     * 建议调用{@link VORGManager#initVORGManager(String)}方法
     * 
     * @param vOrgName
     * @param fieldId
     */
    @Deprecated
	public void initVORGManager(String vOrgName, long fieldId) {
		Logger.i(TAG, "initVORGManager");
        initVORGManager(vOrgName);
	}
    
    
	/**
	 * 初始化方法
	 * 
	 * @param vOrgName 虚拟组织名
	 */
	public void initVORGManager(String vOrgName) {
	    Logger.i(TAG, "initVORGManager");
        // An empty name only logs a warning; initialisation still continues with it.
        if (TextUtils.isEmpty(vOrgName)){
            Logger.w(TAG, "initVORGManager，虚拟组织名不可为空");
        }
        
        // Only a different name clears the cached id. For example, init("a") followed by a lookup
        // caches 42, init("a") keeps 42, and init("b") resets the id to -1 so the next
        // getVOrganizationId queries again.
        if (!TextUtils.equals(vOrgName, mVORGName)) {
            mVORGName = vOrgName;
            mVOrganizationId = -1;
        }
        
        // Passes the current id, possibly -1, so the long overload performs the environment, proxy
        // and handler setup.
        initVORGManager(mVOrganizationId);
	}
	
	/**
	 * @param organizationId
	 * @param fieldId
	 */
	@Deprecated
    public void initVORGManager(long organizationId, long fieldId) {
        Logger.i(TAG, "initVORGManager");
        initVORGManager(organizationId);
    }
	
	public void initVORGManager(long vOrgId) {
	    Logger.i(TAG, "initVORGManager");
	    mVOrganizationId = vOrgId;
        setEnv(UCManager.getInstance().getEnv());
        UCManager.getInstance().setUCManagerProxy(new UCManagerProxyVORGImpl());
        SecurityDelegate.getInstance().addBeforeSendHandler(mBeforeHandler);
    }
	
	public void setBaseUrl(String url) {
	    // After binding, request URLs containing the "${UCVORGBaseUrl}" placeholder resolve to
	    // this url.
	    GlobalHttpConfig.bindArgument(VORGConstant.HTTP_CONFIG_KEY_UC_VORG_BASE_URL, url);
	}
	
	public void setEnv(UCEnv env) {
	    Logger.i(TAG, "setEn=" + env);
	    setBaseUrl(VORGConstant.getUcVORGServerUrl(env) + VORGConstant.UC_VORG_VERSION);
	}
	
	public long getVOrganizationId() throws DaoException {	    
	    // A lookup that returns -1 leaves the id negative, so the next call queries again. A
	    // DaoException propagates and leaves the cached value unchanged.
	    if (mVOrganizationId < 0) {
	        synchronized (mLockVOrganizationId) {
	            if (mVOrganizationId < 0) {
	                mVOrganizationId = getVOrganizationId(mVORGName);
	            }
	        }
	    }
	    return mVOrganizationId;
	}
	
	public  long getVOrganizationId(String vOrgName) throws DaoException {
		Logger.d(TAG, "获取虚拟组织ID");
		// Queries the main UC service through "${UCBaseUrl}", not the VORG host, matching the
		// organization by its name.
		ClientResource cr = new ClientResource("${UCBaseUrl}organizations/actions/query");
		cr.addField("org_name", vOrgName);
		try {
			Organization vOrg = cr.post(Organization.class);
			// A null response and a missing organization both yield -1, which is logged but
			// returned rather than thrown.
			long vOrgId = (vOrg != null) ? vOrg.getOrgId() : -1;
			if (vOrgId == -1) {
				Logger.e(TAG, "没有找到虚拟组织，请确认配置是否正确。");
			}
			return vOrgId;
		} catch (ResourceException e) {
			UcExceptionReporterHelper.reportException(cr.getTraceId() ,e);
			Logger.e(TAG, "获取虚拟组织ID出错，请确认配置是否正确：" + e.getMessage());
			throw new DaoException(e);
		}
	}
	
	public  List<Organization> getSubOrganization(long orgID, int offset, int limit) throws DaoException {
        OrganizationCacheDao orgDao = new OrganizationCacheDao();
        return orgDao.getSubOrganizations(orgID, offset, limit);
	}
	
	public  List<Organization> searchOrganizations(String keyword, int offset, int limit) throws DaoException {
	    OrganizationCacheDao orgDao = new OrganizationCacheDao();
	    return orgDao.searchSubOrganizations(keyword, offset, limit);
	}
	
	/**
	 * @param uid
	 * @param fields String : 查询字段
	 * @throws DaoException
	 * @return User
	 */
    public  User getUserById(long uid, String fields, boolean isForceLoad) throws DaoException {
        UserCacheDao userDao = new UserCacheDao();
        return userDao.get(uid, fields, isForceLoad);
    }
	/**
	 * @param uid
	 * @param fields String : 查询字段
	 * @throws DaoException
	 * @return User
	 */
    public  User getUserById(long uid, String fields) throws DaoException {
	    // Defaults to using the cache rather than forcing a reload.
	    return getUserById( uid,  fields, false);
    }
	
    public  List<OrgNode> getSubOrgNodes(long orgId, long parentId, int page, int pagesize) throws DaoException {
	    OrgNodeCacheDao noderDao = new OrgNodeCacheDao();
	    return noderDao.list(orgId, parentId, page, pagesize);
	}
	
	/**
	 * @param orgId 组织ID
	 * @param nodeId 节点ID
	 * @param offset 开始偏移量
	 * @param limit 每次获取数量
	 * @throws DaoException
	 * @return List<User> - 用户列表<br>
	 */
	public  List<User> getSubUsers(long orgId, long nodeId, int offset, int limit) throws DaoException {
        UserCacheDao userDao = new UserCacheDao();
        return userDao.list(orgId, nodeId, offset, limit);
	}
	
	public  long getCurrentUid() {	    
	    // Returns 0 when there is no current user or that user has no User object.
	    return  UCManager.getInstance().getCurrentUser() != null ? 
                UCManager.getInstance().getCurrentUser().getUser() != null ? UCManager.getInstance().getCurrentUser().getUser().getUid() : 0 : 0;
	}
	
    public  String getVORGName() {
        return mVORGName;
    }
    
    public  Organization getOrganization(long orgId) throws DaoException {
        OrganizationCacheDao orgDao = new OrganizationCacheDao();
        return orgDao.get(orgId);
    }
    
    /**
	 * 验证Token是否有效
	 * @return boolean
	 */
	public  boolean validToken() {
		CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
		boolean valid = false;
		// Without a current user and MAC token, no request is made and the result is false.
		if (currentUser != null && UCManager.getInstance().getCurrentUser().getMacToken() != null) {
			String validUrl = VORGConstant.HTTP_CONFIG_VALUE_UC_VORG_BASE_URL 
					+ "virtual_organizations/${v_org_id}/tokens/" 
					+ UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken() + "/actions/valid";
			ClientResource clientResource = new ClientResource(validUrl);

			try {
				// Binding the id may trigger the lazy organization lookup. A DaoException from
				// that lookup is caught below and leaves the result false.
				clientResource.bindArgument("v_org_id", getVOrganizationId());
				String fullUrl = clientResource.getURI();
				//获取host
	            Uri uri = Uri.parse(fullUrl);
				String host = uri.getAuthority();
				//获取path
	            int vorgIndex=fullUrl.indexOf(VORGConstant.UC_VORG_VERSION);
	            // Starts one character before the version, so the path keeps its leading slash:
	            // ".../v0.1/virtual_organizations/42/tokens/T/actions/valid" gives
	            // "/v0.1/virtual_organizations/42/tokens/T/actions/valid".
	            String path=fullUrl.substring(vorgIndex-1);
				//app层组json
				String macContent = SecurityDelegate.getInstance().calculateMACContent(
							1, host, path, false);
				// The MAC content is JSON text, and a missing "nonce" or "mac" key throws
				// JSONException, which results in false.
				JSONObject json = new JSONObject(macContent);
				String nonce = json.getString("nonce");
				String macStr = json.getString("mac");
				NdUc.getIAuthenticationManager()
						.validToken(macStr, nonce, UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken(), host, path, "POST");
				// Reached only when the SDK call returns without throwing.
				valid = true;
			} catch (JSONException e) {
				Logger.w(TAG, "validToken:" + e.getMessage());
			} catch (DaoException e) {
				Logger.w(TAG, "validToken:" + e.getMessage());
			} catch (NdUcSdkException e) {
				// SDK rejection is only printed, and the method returns false.
				e.printStackTrace();
			}
		}

		return valid;
	}
	
	public  void setLoginOnVORG(boolean setLogin){
	    Login login = null;
	    // When false, null is passed instead of a LoginImpl for this tag.
	    if(setLogin){
	        login = new LoginImpl();
	    }
	    UCManager.getInstance().setLogin(TAG, login);
	}
	
	public  User setCurrentNode(long orgId, long nodeId) throws DaoException {
        UserCacheDao userDao = new UserCacheDao();
        // Uses getCurrentUid, so the uid is 0 when nobody is logged in.
        return userDao.setCurrentNode(getCurrentUid(), orgId, nodeId);
    }
	
	public long getUserAmount() throws DaoException{
	    OrgNodeCacheDao nodeDao = new OrgNodeCacheDao();
	    return nodeDao.getUserAmount(0L, 0L);
	}
	
	@Deprecated
	public  void setCurrentUid(long uid) {}

	public Organization getVOrganization() throws DaoException {
        Logger.d(TAG, "获取虚拟组织");
        // Building the URL may first trigger the lazy id lookup, and that lookup's DaoException
        // propagates directly.
        ClientResource cr = new ClientResource(VORGConstant.HTTP_CONFIG_VALUE_UC_VORG_BASE_URL + "virtual_organizations/" + getVOrganizationId());
        try {
            return cr.get(Organization.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId() ,e);
            Logger.e(TAG, "获取虚拟组织出错，请确认配置是否正确：" + e.getMessage());
            // Reports with the trace id and wraps the failure in the same way as the name lookup.
            throw new DaoException(e);
        }
    }
}
