/*
 * Models a user account that Jackson maps from JSON. Known keys fill the uid, name and nickname
 * fields, and every unmatched key goes into additionalProperties through the any-setter; the
 * email, mobile and binding-flag accessors read and write that map. The organization and realm
 * extension maps are filled lazily, either from additionalProperties or, through checkDetail, by
 * copying from a User that the user DAO loads for the current uid and realm. Static helpers send
 * user-list and detail lookups to the user DAO, the detail cache or the in-memory cache manager,
 * depending on whether the realm is the default one. Nickname reads go through an optional static
 * proxy shared by every instance, and avatar calls go to a fresh UserAvatarDao keyed by this uid.
 */
package com.nd.smartcan.accountclient.core;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserAvatarDao;
import com.nd.smartcan.accountclient.dao.UserCacheDao;
import com.nd.smartcan.accountclient.utils.MapUtil;
import com.nd.smartcan.accountclient.utils.RealmUtil;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * <h1>用户对象</h1>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class User implements Serializable {


    /**
     * Tag for the Logger.d timing messages written by the nickname and lookup methods.
     */
    private final static String TAG = "User";

    /**
     * 全局昵称代理
     */
    @JsonIgnore
    private static UserNicknameProxy mUserNicknameProxy;

    /**
     * 版本号
     */
	private static final long serialVersionUID = -3991189812381604284L;
    /**
     * 用户UID
     */
    @JsonProperty("user_id")
    private long mUid;
    /**
     * 用户登陆名
     */
    @JsonProperty("user_name")
    private String mUserName;
    /**
     * 用户简短昵称
     */
    @JsonProperty("nick_name_short")
    private String mNickNameShort;
    /**
     * 用户完整昵称
     */
    @JsonProperty("nick_name_full")
    private String mNickNameFull;
    /**
     * 用户昵称
     */
    @JsonProperty("nick_name")
    private String mNickName;
    /**
     * 应用扩展信息 key 为 realmname.keyname
     */
    @JsonProperty("realm_exinfo")
    private Map<String, Object> mRealmExInfo = new HashMap<String, Object>();
    /**
     * 机构扩展信息 key 为 keyname
     */
    @JsonProperty("org_exinfo")
    private Map<String, Object> mOrgExInfo = new HashMap<String, Object>();
    /**
     * 所属组织结构
     */
    @JsonIgnore
    private OrgNode mOrgNode = new OrgNode();
    /**
     * 是否包含详细信息
     */
    @JsonIgnore
    private boolean mbHasDetail = false;
    /**
     * 领域名称
     */
    @JsonIgnore
    private String mRealm = "";
    
    /**
     * Holds every JSON key that no field binds. Jackson does not write it as a field;
     * getAdditionalProperties (the any-getter) writes its entries back as top-level keys, so
     * email, mobile and the binding flags stored here round-trip as plain keys.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    
    /**
     * 用户来源平台 
     */
    @JsonIgnore
    public String getSourcePlat() {
    	// Falls back to an empty string when "source_plat" is absent, so callers never need a null
    	// check for a missing key.
    	return MapHelper.getStringValueByKey(additionalProperties, "source_plat", "");
    }    
    
    /**
     * Stores the value in additionalProperties, so the any-getter serializes it as the top-level
     * key "source_plat".
     */
    @JsonIgnore
    public void setSourcePlat(String sourcePlat) {
    	if(additionalProperties != null) {
    		additionalProperties.put("source_plat", sourcePlat);
    	}
    }
    
    /**
     * 用户邮箱
     */
    @JsonIgnore
    public String getEmail() {
    	return MapHelper.getStringValueByKey(additionalProperties, "email", "");
    }
    
    /**
     * Jackson routes an incoming "email" key to this setter, which puts it into
     * additionalProperties. The getter is ignored, so the value is written back out only through
     * the any-getter.
     */
    @JsonProperty("email")
    public void setEmail(String email) {
    	if(additionalProperties != null) {
    		additionalProperties.put("email", email);
    	}
    }
       
    /**
     * 用户手机号
     */
    @JsonIgnore
    public String getMobile() {
    	return MapHelper.getStringValueByKey(additionalProperties, "mobile", "");
    }
    
    @JsonIgnore
    public void setMobile(String mobile) {
    	if(additionalProperties != null) {
    		additionalProperties.put("mobile", mobile);
    	}
    }
    
    /**
     * 是否绑定手机号
     */
    @JsonIgnore
    public int getIsbindMobile() {
    	// Reads the flag from additionalProperties and returns 0 when "isbind_mobile" is missing.
    	return MapHelper.getIntValueByKey(additionalProperties, "isbind_mobile", 0);
    } 
    
    @JsonIgnore
    public void setIsbindMobile(int isbindMobile) {
    	if(additionalProperties != null) {
    		additionalProperties.put("isbind_mobile", isbindMobile);
    	}
    }
    
    /**
     * 是否绑定邮箱
     */
    @JsonIgnore
    public int getIsbindEmail() {
    	// Reads "isbind_email" the same way, with 0 as the value for an absent key.
    	return MapHelper.getIntValueByKey(additionalProperties, "isbind_email", 0);
    }
    
    @JsonIgnore
    public void setIsbindEmail(int isbindEmail) {
    	if(additionalProperties != null) {
    		additionalProperties.put("isbind_email", isbindEmail);
    	}
    }
    
    /**
     * 空构造方法
     */
    public User() {

    }

    /**
     * 有参构造函数
     * @param uid 用户UID
     */
    public User(long uid) {
        // mbHasDetail stays false, so the first detail access (getOrgNode, or getUserExInfo while
        // org info is empty) loads data through the DAO for this uid.
        this.mUid = uid;
    }

    @JsonIgnore
    @Deprecated
    public void setOrgNode (OrgNode node) {
        this.mOrgNode = node;
    }

    @JsonIgnore
    @Deprecated
    public void setHasDetail (boolean hasDetail) {
        // Passing true makes checkDetail skip its DAO lookup, so the maps keep whatever they
        // already hold.
        this.mbHasDetail = hasDetail;
    }

    /**
     * 检查用户是否包含详细信息
     * @throws DaoException Dao异常对象
     */
    @JsonIgnore
    private void checkDetail() throws DaoException {
        // Loads at most once per realm. The default user DAO is asked first, and a DAO created
        // with false is tried only when the first returns null.
        if (!mbHasDetail) {
            User user = UCDaoFactory.getInstance().newUserDao().get(mUid, mRealm);
            if (user == null) {
                user = UCDaoFactory.getInstance().newUserDao(false).get(mUid, mRealm);
            }

            // If both lookups return null, mbHasDetail stays false, so the next call tries again.
            if (user != null) {
                this.mUserName = user.getUserName();
                // Copies the raw nickname through getUcNickName, so a value produced by the static
                // nickname proxy is never stored into mNickName.
                this.mNickName = user.getUcNickName();
                // A JSON null for org_exinfo or realm_exinfo leaves these fields null, so they are
                // recreated before the copy below.
                if (mOrgExInfo == null) {
                    mOrgExInfo = new HashMap<String, Object>();
                }
                
                if (mRealmExInfo == null) {
                    mRealmExInfo = new HashMap<String, Object>();
                }
                
                // Clear and putAll replace the contents but keep the same map objects, so maps
                // already returned by getRealmExInfo or getOrgExInfo see the loaded data.
                mRealmExInfo.clear();
                mRealmExInfo.putAll(user.mRealmExInfo);
                
                mOrgExInfo.clear();
                mOrgExInfo.putAll(user.mOrgExInfo);
                
                // Set only after both maps are copied, which marks the details as present for the
                // current mRealm.
                mbHasDetail = true;
            }
        }
    }

    /**
     * Object转为long
     * @param obj 数字对象
     * @return 转换后的long类型
     */
    @JsonIgnore
    private long objectToLong(Object obj) {
        // Parses through toString. For example "42" gives 42, while "42.0", "abc" or null (whose
        // toString call throws) all give 0.
        try {
            return Long.valueOf(obj.toString());
        } catch (Exception ex) {
            return ((long) 0);
        }
    }

    /**
     * 获取指定应用的机构和应用自定义信息，使用后续方法获取指定信息<br>
     * 注意：扩展机构信息与应用扩展信息的Key如果相冲，则会覆盖。
     * @param realm 领域名称
     * @return 当前用户的机构及扩展信息
     * @throws DaoException Dao异常对象
	 * @see com.nd.smartcan.accountclient.core.User#getUserExInfo()
     */
    @JsonIgnore
    @Deprecated
    public Map getUserExInfo(String realm) throws DaoException {
        // A different realm (compared null-safely) clears the loaded flag so the next checkDetail
        // reloads for that realm. The same realm keeps what is already loaded.
        if (!TextUtils.equals(this.mRealm, realm)) {
            this.mbHasDetail = false;
            this.mRealm = realm;
        }

        return getUserExInfo();
    }

    /**
     * 获取当前用户的机构及扩展信息<br>
     *     注意：扩展机构信息与应用扩展信息的Key如果相冲，则会覆盖。
     * @return 当前用户的机构及扩展信息<br>
	 * @see com.nd.smartcan.accountclient.core.User#getUserExInfo(String)
     * @throws DaoException Dao异常对象
     */
    @JsonIgnore
    @Deprecated
    public Map getUserExInfo() throws DaoException {
        // The DAO load runs only when org info is null or empty. When org info is already present,
        // the realm map held now is used as it stands.
        if ((mOrgExInfo == null) || mOrgExInfo.isEmpty()) {
            checkDetail();
        }
        // Realm entries go in first and org entries second, so on a key collision the org value
        // wins. The prefix handed to mapsReplaceFirstKeys is mRealm plus a dot, for example "app."
        // when mRealm is "app".
        final Map userExInfo = new HashMap();

        if (null != mRealmExInfo) {
            userExInfo.putAll(MapUtil.mapsReplaceFirstKeys(mRealmExInfo, mRealm+".", ""));
        }

        if (null != mOrgExInfo) {
            userExInfo.putAll(mOrgExInfo);
        }
        return userExInfo;
    }

    /**
     * 获取指定机构和应用自定义信息<br>
     *     注意：扩展机构信息与应用扩展信息的Key如果相冲，则会覆盖。
     * @param realm 领域名称
     * @param keys 指定信息键名数组
     * @return 具有指定键名的Map对象
     * @throws DaoException Dao异常对象
     */
    @JsonIgnore
    @Deprecated
    public Map getUserExInfo(String realm, String[] keys) throws DaoException {
        // The realm overload runs first, so it may switch realm and reload before the keys are
        // filtered.
        return getUserExInfo(getUserExInfo(realm), keys);
    }
    /**
     * 从指定Map中取出具有指定键名的信息
     * @param map     Map对象
     * @param keys 指定信息键名数组
     * @return 具有指定键名的Map对象
     * @throws DaoException Dao异常对象
     */
    @JsonIgnore
    @Deprecated
    public Map getUserExInfo(Map map, String[] keys) throws DaoException {
        // Keys missing from the map are skipped rather than stored as null. For example, map {a:1,
        // b:2} with keys ["a","c"] gives {a:1}.
        final Map<String, Object> taskExMap = new HashMap<String, Object>();
        for (int i=0;i<keys.length; i++) {
            final String key = keys[i];
            if (map.containsKey(key)) {
                taskExMap.put(key, map.get(key));
            }
        }
        return taskExMap;
    }

    /**
     * <p><strong>注意:</strong> 获取当前用户应用的自定义信息</p>
     * 为空时从附加属性中筛选领域信息填充
     * @return 返回当前用户应用的自定义信息
     */
    @JsonIgnore
    @Deprecated
    public synchronized Map<String, Object> getRealmExInfo() {
        // Fills from additionalProperties only while the map is empty, so once it has entries,
        // later additional properties are not reflected. The live map is returned, so edits by
        // callers change this user.
        if (mRealmExInfo == null)
            mRealmExInfo = new HashMap<String, Object>();
        
        if (mRealmExInfo.isEmpty()) {
        	// The filtering rule is MapUtil.mapsFilterRealm's, and its result is merged into the
        	// existing map object.
        	Map<String, Object> tmpMap = MapUtil.mapsFilterRealm(additionalProperties);
        	mRealmExInfo.putAll(tmpMap);

        }
        
        return mRealmExInfo;
    }


    /**
     * <p><strong>注意:</strong> 获取当前用户机构的自定义信息</p>
     * 为空时从附加属性中筛选以"org."开头的信息并去掉该前缀后填充
     * @return mOrgExInfo存储的自定义信息
     */
    @JsonIgnore
    @Deprecated
    public synchronized Map<String, Object> getOrgExInfo() {
    	
        if (mOrgExInfo == null)
            mOrgExInfo = new HashMap<String, Object>();
        
        if (mOrgExInfo.isEmpty()) {
        	// Keeps the entries MapUtil.mapsFilterOrg selects, then has the "org." prefix replaced
        	// with an empty string through mapsReplaceFirstKeys. The plain keys it leaves, such as
        	// node_id or org_id, are what getOrgNode and getOrganization look up.
        	mOrgExInfo.putAll(MapUtil.mapsReplaceFirstKeys(MapUtil.mapsFilterOrg(additionalProperties), "org.", ""));

        }
        
        return mOrgExInfo;
    }

    /**
     * <p><strong>注意:</strong> 获取当前用户机构的自定义信息</p>
     * @return 返回当前用户机构的自定义信息
     * @see com.nd.smartcan.accountclient.core.User#getOrgExInfo()
     */
    @JsonIgnore
    @Deprecated
    public Map<String, Object> getOrgExinfo() {
        // Alias that returns the same live map as getOrgExInfo.
        return getOrgExInfo();
    }
    
    /**
     * @return 返回当前用户应用的自定义信息
     * @see com.nd.smartcan.accountclient.core.User#getRealmExInfo()
     */
    @JsonIgnore
    @Deprecated
    public Map<String, Object> getRealmExinfo() {
        // Alias that returns the same live map as getRealmExInfo.
        return getRealmExInfo();
    }

    /**
     * 获取用户的机构节点
     * @return 机构节点信息
     * @throws DaoException Dao异常对象
     * @see com.nd.smartcan.accountclient.core.User#checkDetail()
     */
    @JsonIgnore
    @Deprecated
    public OrgNode getOrgNode() throws DaoException {
        // checkDetail runs first so org info may be loaded. The node is rebuilt from org info only
        // while the held node has no positive id.
        checkDetail();
        if (0 >= mOrgNode.getNodeId()) {
            // 未获取到节点 & 机构扩展信息不为空
            if ((mOrgExInfo != null) && !mOrgExInfo.isEmpty()) {
                if (mOrgExInfo.containsKey("node_id")) {
                    // Values that are unparsable or null become 0 through objectToLong, which
                    // stops the cache lookup below.
                    mOrgNode.setNodeId(objectToLong(mOrgExInfo.get("node_id")));
                }
                if (mOrgExInfo.containsKey("node_name")) {
                    mOrgNode.setNodeName(String.valueOf(mOrgExInfo.get("node_name")));
                }
                if (mOrgExInfo.containsKey("org_id")) {
                    mOrgNode.setOrgId(objectToLong(mOrgExInfo.get("org_id")));
                }
                if (mOrgExInfo.containsKey("node_full_name")) {
                    mOrgNode.setNodeFullName(String.valueOf(mOrgExInfo.get("node_full_name")));
                }
                // The cache is consulted only when both ids are at least 1. On a cache miss the
                // node built from the map values is kept.
                if ((1 <= mOrgNode.getNodeId()) && (1 <= mOrgNode.getOrgId())) {
                    final OrgNode cachedOrgNode = UCDaoFactory.getInstance().newOrgNodeDao()
                            .get(mOrgNode.getOrgId(), mOrgNode.getNodeId());
                    if (cachedOrgNode != null) {
                        // Replaces the held node object, so callers holding the earlier node do
                        // not see the cached one.
                        mOrgNode = cachedOrgNode;
                    }
                }
            }
        }

        return mOrgNode;
    }

    /**
     * 获取用户UID
     * @return 用户UID
     */
    @JsonIgnore
    public long getUid() {
        return mUid;
    }

    /**
     * 设置用户UID
     * @param uid 用户UID
     */
    @JsonIgnore
    public void setUid(long uid) {
        this.mUid = uid;
    }

    /**
     * 获取用户登录名
     * @return 用户登录名
     */
    @JsonIgnore
    public String getUserName() {
        return mUserName;
    }

    /**
     * 设置用户登录名
     * @param userName 用户登录名
     */
    @JsonIgnore
    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * 获取用户昵称<br>
     * <strong>注意:</strong>如果UserNicknameProxy不为空,使用UserNicknameProxy获取NickName<br>
     *如果UserNicknameProxy返回NickName没有则使用UC返回的用户NickName<br>
	 * @return 用户昵称
	 * @see com.nd.smartcan.accountclient.core.UserNicknameProxy#getNickName(User)
     */
    @JsonIgnore
    public String getNickName() {
        
        // The proxy is static and shared by every instance. An empty or null proxy result falls
        // back to the stored nickname, and the time the proxy took is logged.
        if (mUserNicknameProxy != null) {
            Logger.d(TAG, "getNickName start:" + mUserNicknameProxy.getClass().getName());
            long time1 = System.currentTimeMillis();
            String stringExtra = mUserNicknameProxy.getNickName(this);
            Logger.d(TAG, "getNickName end, time=" + (System.currentTimeMillis()-time1) + "ms");
            return TextUtils.isEmpty(stringExtra) ? mNickName : stringExtra;
        }
        return mNickName;
    }

    /**
     * 获取用户UCNickName<br>
     * 直接返回UC的昵称，不经过UserNicknameProxy
     * @return 用户昵称
     */
    @JsonIgnore
    public String getUcNickName() {
        // Bypasses the proxy; checkDetail relies on this to copy the stored nickname.
        return mNickName;
    }
    
    /**
     * <strong>注意:</strong>设置获取User的UserNicknameProxy<br>
     *                       接口UserNicknameProxy可以自定义获取NickName<br>
     *                        如果自定义getNickName()方法返回NickName没有则使用UC返回的用户NickName<br>
     * @param proxy UserNicknameProxy接口的对象
     */
    @JsonIgnore
    public static void setUserNicknameProxy(UserNicknameProxy proxy) {
        
        // Affects every User in the process at once; passing null turns the proxy off.
        mUserNicknameProxy = proxy;
    }
    
    /**
     * 设置用户昵称
     * @param nickName 用户昵称
     */
    @JsonIgnore
    public void setNickName(String nickName) {
    	mNickName = nickName;
    }

    /**
     * 获取用户nickNameFull
     * @return 用户昵称
     */
    @JsonIgnore
    public String getNickNameFull() {
        return mNickNameFull;
    }

    /**
     * 设置用户mNickNameFull
     * @param nickNameFull 用户昵称
     */
    @JsonIgnore
    public void setNickNameFull(String nickNameFull) {
        mNickNameFull = nickNameFull;
    }

    /**
     * 获取用户nickNameShort
     * @return 用户昵称
     */
    @JsonIgnore
    public String getNickNameShort() {
        return mNickNameShort;
    }

    /**
     * 设置用户mNickNameShort
     * @param nickNameShort 用户昵称
     */
    @JsonIgnore
    public void setNickNameShort(String nickNameShort) {
        mNickNameShort = nickNameShort;
    }

    /**
     * 检索机构ID
     * <ul>
     * <li>如果<strong>mOrgExInfo</strong>为空直接返回null;</li>
     * <li>如果<strong>mOrgExInfo</strong>键为<strong>org_name</strong>设置组织机构的名称</li>
     * <li>如果<strong>mOrgExInfo</strong>键为<strong>org_id</strong>设置组织机构的ID</li>
     * <li>返回用户所属组织机构信息</li>
     * </ul>
     * @return 用来组织机构信息
     */
    @JsonIgnore
    @Deprecated
    public Organization getOrganization() throws DaoException {
        // A null map returns null at once. An empty map skips both reads and relies on the
        // Organization defaults.
        if (mOrgExInfo == null) {
            return null;
        }
        final Organization org = new Organization();
        if (!mOrgExInfo.isEmpty()) {
            if (mOrgExInfo.containsKey("org_name")) {
                org.setOrgName(MapHelper.getStringValueByKey(mOrgExInfo, "org_name", ""));
            }

            if (mOrgExInfo.containsKey("org_id")) {
                org.setOrgId(MapHelper.getLongValueByKey(mOrgExInfo, "org_id", 0L));
            }
        }

        // The organization is returned only when its id ends up greater than zero; otherwise the
        // result is null, even if org_name was set.
        return ((org.getOrgId() > 0)) ? org : null;
    }

    /**
     * 
     * @param uids 用户UID列表
     * @param realm 指定领域
     * @return 返回指定领域用户信息
     * @throws DaoException Dao异常对象
     */
    @JsonIgnore
    public static List<User> getUserInfo(long[] uids, String realm) throws DaoException {
    	List<User> listUserInfo = null;
    	// A specific, non-default realm goes straight to the DAO with no cache update. An empty or
    	// default realm uses the fixed realm string below, and each result is pushed into
    	// UCUserCacheManager.
    	if(!TextUtils.isEmpty(realm) && !RealmUtil.equalsDefaultRealm(realm)) { //领域不为空且是某个具体的领域
    		listUserInfo = UCDaoFactory.getInstance().newUserDao().getUserInfo(uids, realm);
    	} else { //直接使用默认领域
    		listUserInfo = UCDaoFactory.getInstance().newUserDao().getUserInfo(uids, "uc.sdp.nd");
    		
    		// 同步更新用户缓存
            if(listUserInfo != null && !listUserInfo.isEmpty()) {
                for(User u : listUserInfo) {
                    // Keeps the in-memory user cache in step with the users just fetched for the
                    // default realm.
                    UCUserCacheManager.getInstance().updateUserInfo(u);
                }
            }
    	}    	
        return listUserInfo;
    }

    /**
     * 获取用户信息
     * @param uid 用户UID
     * @param realm 领域名称
     * @param online 是否是在线
     * @param listener 回调接口
     * @see com.nd.smartcan.accountclient.dao.UserDao#getUserInfo(long, String, boolean, IDataRetrieveListener)
     * 
     */
    @JsonIgnore
    @Deprecated
    public static void getUserInfo(long uid,String realm, boolean online,
    									IDataRetrieveListener<User> listener) {
        // 时间统计
        Logger.d(TAG, "getUserInfo start");
        long time1 = System.currentTimeMillis();
        // The user reaches listener instead of being returned, and the logged time covers only
        // this DAO call.
        UCDaoFactory.getInstance().newUserDao().getUserInfo(uid, realm, online, listener);
        Logger.d(TAG, "getUserInfo end, time=" + (System.currentTimeMillis() - time1) + "ms");
    }

    /**
     * From Db
     */
    @JsonIgnore
    @Deprecated
    public static User getUserInfoFromCache(long uid) {
        
        // 时间统计
        Logger.d(TAG, "getUserInfoFromCache start");
        long time1 = System.currentTimeMillis();
        // Reads through the cache manager's database lookup for this uid; the timing around it
        // covers only that lookup.
        User userInfoFromDB = UCUserCacheManager.getInstance().userInfoFromDBWithUid(uid);
        Logger.d(TAG, "getUserInfoFromCache end, time=" + (System.currentTimeMillis() - time1) + "ms");
        
        return userInfoFromDB;
    }

    /**
     * getUserInfoFromCache
     * @param uids 用户UID列表
     * @return 获取Cache的用户详细信息
     * 先从详细信息缓存加载并更新到内存缓存，再从内存缓存读取
     */
    @JsonIgnore
    @Deprecated
    public static List<User> getUserInfoDetailCacheList(long[] uids) {
        
        // 时间统计
        Logger.d(TAG, "getUserInfoFromCache start");
        long time1 = System.currentTimeMillis();
        
        // A null or empty uids array skips the detail-cache load, but the memory lookup below
        // still runs with the same array.
        if((uids != null) && (uids.length >= 1)) {
            final List<String> uidStrList = new ArrayList<String>();
            for(long id : uids) {
                // getDetailCacheList takes string ids, so each uid is converted, for example 1001
                // becomes "1001".
                uidStrList.add(String.valueOf(id));
            }
            
            final List<User> userDetailList = new UserCacheDao().getDetailCacheList(uidStrList);
            if((userDetailList != null) && !userDetailList.isEmpty()) {
                for(User u : userDetailList) {
                    // Each detail entry is pushed into memory before the memory read, so that read
                    // includes them.
                    UCUserCacheManager.getInstance().updateUserInfo(u);
                }
            }
        }
        
        // Returns whatever the memory cache holds for all requested uids, including ones the
        // detail cache did not have.
        final List<User> listUserInfo = UCUserCacheManager.getInstance().userInfoFromMemory(uids);
        Logger.d(TAG, "getUserInfoFromCache end, time=" + (System.currentTimeMillis() - time1) + "ms");
        
        return listUserInfo;
    }

    /**
     * @param uid 用户UID
     * @param realms 领域名称
     * @return 用户信息
     */
    @JsonIgnore
    @Deprecated
    public static User getUserDetailFromCache(long uid, String realms) {
    	
    	// 时间统计
    	Logger.d(TAG, "getUserDetailFromCache start");
    	long time1 = System.currentTimeMillis();
    	User userInfoFromMemoryWithUid;
    	// An empty or default realm reads through the cache manager's database lookup; any other
    	// realm asks the user DAO's detail cache for that realm.
    	if(TextUtils.isEmpty(realms) || RealmUtil.equalsDefaultRealm(realms)) {
    		userInfoFromMemoryWithUid = UCUserCacheManager.getInstance().userInfoFromDBWithUid(uid);
    	} else {  
    		userInfoFromMemoryWithUid = UCDaoFactory.getInstance().newUserDao().getUserDetailFromCache(uid, realms);
    	}
    	Logger.d(TAG, "getUserDetailFromCache end, time=" + (System.currentTimeMillis() - time1) + "ms");
    	
    	return userInfoFromMemoryWithUid;
    }

    /**
     * Jackson获取返回的匹配不到的key-value数据
     * @return 返回的匹配不到的key-value数据列表
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, and Jackson writes each of its entries as a top-level key beside
        // the annotated fields.
        return this.additionalProperties;
    }

    /**
     * Jackson返回的匹配不到的key-value数据
     * @param name 键名
     * @param value 键值
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each unbound key; a repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 附加属性扩展用户信息
     */
    @JsonIgnore
    @Deprecated 
    public void additionalPropertyToUserExInfo() { 
        // Null values are skipped. Keys starting with "org." go to the org map with every "org."
        // removed, for example "org.node_id" becomes "node_id". Keys starting with "_" are
        // dropped. All other keys go to the realm map with every "__" turned into a dot, for
        // example "app__level" becomes "app.level".
        if (additionalProperties != null) {
            if (mOrgExInfo == null) {
                mOrgExInfo = new HashMap<String, Object>();
            }
            if (mRealmExInfo == null) {
                mRealmExInfo = new HashMap<String, Object>();
            }
            for (String key : additionalProperties.keySet()) {
                if (additionalProperties.get(key) != null) {
	                if (key.startsWith("org.")) {
	                    mOrgExInfo.put(key.replace("org.", ""), additionalProperties.get(key));
	                } else if(!key.startsWith("_")) {
	                    mRealmExInfo.put(key.replace("__", "."), additionalProperties.get(key));
	                }
                } 
            }
        }
    }
    
    /**
     * 获取头像<br>
     * 内部调用了接口 {@link UserAvatarDao#getAvatar(long, String, int)} 获取头像
     * @param protocol 头像地址协议名
     * @param id 图片规格
     * @return 头像url字符串
     */
    @JsonIgnore
    public String getAvatar(String protocol, int id) {
        // Creates a new DAO per call and passes this user's uid with the requested protocol and
        // size id.
        return new UserAvatarDao().getAvatar(getUid(), protocol, id);
    }
    
    @JsonIgnore
    public String getAvatarInEnvProduct(String protocol, int id) {
    	// Same pattern as getAvatar, but it calls the DAO's getAvatarInEnvProduct with this uid.
    	return new UserAvatarDao().getAvatarInEnvProduct(getUid(), protocol, id); 
    }
    
    /**
     * 更新自己的头像
     * @param protocol 头像地址协议名
     * @param content 头像图片内容
     * @throws ResourceException Resource异常对象
     * @throws JSONException JSON解析异常
     * @see com.nd.smartcan.accountclient.dao.UserAvatarDao#setAvatar(long, byte[], String)
     */
    @JsonIgnore
    public String setAvatar(String protocol, byte[] content) throws ResourceException, JSONException {
        // The DAO takes content before protocol, the reverse of this method's parameters.
        return new UserAvatarDao().setAvatar(getUid(), content, protocol);
    }
}
