/*
 * Builds REST URLs for group operations, mostly on GroupFactory's base URL and on GroupDaoConfig's
 * recommend URL for interest groups. Each call sends its request through a new ClientResource and
 * maps the response to a model class or a map. A single lazily created instance is shared through
 * getInstance, and the class keeps no other mutable state, so calls need no particular order. Most
 * methods let GroupException reach the caller, but a few print, log and return null, so their
 * callers must null-check. Several fetchers post-process results, copying membership data onto
 * each Group or stamping the group id onto members, and the sync and recommendation queries clamp
 * their page size before sending.
 */
package nd.sdp.android.im.contact.group;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import nd.sdp.android.im.contact.group.dao.ClientResource;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.contact.group.http_post_param.ApplyGroupMemberCont;
import nd.sdp.android.im.contact.group.http_post_param.CreateGroupCont;
import nd.sdp.android.im.contact.group.http_post_param.JoinInterestGroupCont;
import nd.sdp.android.im.contact.group.http_post_param.UriDefCont;
import nd.sdp.android.im.contact.group.http_post_param.UriListCont;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupMemberSyn;
import nd.sdp.android.im.contact.group.model.GroupNode;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupSyn;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGetInterestGroupList;
import nd.sdp.android.im.contact.group.model.ResultGetRecomGroupList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupRequestList;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynInfoRev;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.contact.group.model.ResultSearchGroupList;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.group.model.SGroupSyncTime;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组网络请求类
 */
public final class GroupHttpCom {
	    /**
	     * Log tag passed to every LogProxy and GroupLogUtils call in this class.
	     */
	    private static final String TAG = "GroupHttpCom";

		/**
		 * Lazily created shared instance; only getInstance assigns it.
		 */
		private static GroupHttpCom INSTANCE = null;
		/**
		 * Synchronized so two threads racing on the first call cannot each build an instance;
		 * later calls take the lock and return the existing object.
		 */
		public static synchronized GroupHttpCom getInstance() {
			if(INSTANCE == null){
				INSTANCE = new GroupHttpCom();
			}				
			return INSTANCE;
		}
         
        /**
         * Private so getInstance is the only way to obtain an instance.
         */
        private GroupHttpCom(){
        } 

        /**
         * 网络获取群配置
         * @param uri
         * @return
         */

        GroupUserConf getGroupUserConf(String uri) {
            // replaceAll treats "_uri_" as a regex and uri as a replacement string, so a '$' or
            // backslash inside uri is read as a group reference rather than copied; the
            // substitution runs on the path literal before the base URL is prepended.
            String URL = GroupFactory.getBaseUrl()
    				+ "/entities/_uri_/configs".replaceAll("_uri_", uri);
    		
            ClientResource res = new ClientResource(URL);

    		// A GroupException is printed and logged with URL, message and code, then null is
    		// returned instead of rethrowing, so a null result means the config could not be
    		// fetched.
    		try {
    			return res.get(GroupUserConf.class);
    		} catch (GroupException e) {			
    			e.printStackTrace();
                LogProxy.e(TAG, "im-group-android:getGroupUserConf fail url = " + URL + ",error=" + e.getMessage()+", code="+e.getCode());
    		}
    		return null;
        }

        /**
         * 网络修改群配置
         * @param uri
         * @param userConf
         */
        void putGroupUserConf(String uri, GroupUserConf userConf)
    			throws GroupException {
    		// Same configs path as getGroupUserConf, but failures here are not caught and reach
    		// the caller.
    		String URL = GroupFactory.getBaseUrl()
    				+ "/entities/_uri_/configs".replaceAll("_uri_", uri);
    		ClientResource res = new ClientResource(URL);
    		// The response is read as a String and discarded; success is signalled only by the
    		// absence of an exception.
    		res.patch(userConf, String.class);
    	}
                
        /**
         * 向网络创建群
         * @param groupName
         * @param introduction
         * @param policy
         * @param _uris
         * @return
         */
        GroupDetail createGroup(String groupName, String introduction,
                GroupJoinRequestPolicy policy, List<String> _uris, int type,
                int gMsgRecvPolicy, String roleTemplateID, String uuid)
                throws GroupException {
            // The request policy is read through policy.getValue(), here and again in the error
            // log, so policy must not be null.
            CreateGroupCont cont = new CreateGroupCont();
            cont.setIntroduction(introduction);
            cont.setGroupName(groupName);
            cont.setRequestPolicy(policy.getValue());
            cont.setTag(type);
            cont.setMembers(_uris);
            cont.setMsgPolicy(gMsgRecvPolicy);
            cont.setRoleTemplateID(roleTemplateID);
            String URL = GroupFactory.getBaseUrl() + "/groups";
            
            // The uuid query parameter is added only when non-empty; e.g. uuid "abc" gives
            // ".../groups?uuid=abc", while null or "" leaves ".../groups".
            if (!TextUtils.isEmpty(uuid)) {
            	URL += "?uuid=" + uuid;
            }
            ClientResource res = new ClientResource(URL);
            try {
            	return res.post(cont, GroupDetail.class);
            } catch (GroupException e) {
            	e.printStackTrace();
            	// Code 0 is logged as "blank" and a null message as "blank", so both fields are
            	// always filled; e.g. code 0 with message "timeout" logs code:blank,msg:timeout.
            	String code = null, msg = null;
            	if(e.getCode() == 0)
            		code = "blank";
            	else code = "" + e.getCode();
            	if(e.getMessage() != null)
            		msg = "" + e.getMessage();
            	else msg = "blank";
            	GroupLogUtils.e(TAG, String.format("CreateParam:{introduction:%s,name:%s,policy:%s,tag:%s},URL:%s,Exception:{code:%s,msg:%s}",
            			introduction, groupName, policy.getValue(), type, URL, code, msg));
            	// Rethrown after logging so the caller still receives the original failure.
            	throw e;
            }
        }
        
        
        /**
         * 向网络创建群 带扩展字段
         * @param groupName    群名
         * @param introduction   简介
         * @param _uris          成员的uri列表
         * @param gMsgRecvPolicy    群消息免打扰设置
         * @param extra             群扩展字段
         * @return                  群信息 
         * @throws Exception
         */
        GroupDetail createGroup(String groupName, String introduction,
                             List<String> _uris, int type,
                             int gMsgRecvPolicy, Map<String,Object> extra, String roleTemplateID, String uuid)
                     throws Exception {
                // Variant without a join request policy; the extra entries are merged into the
                // request body through addParam instead.
                CreateGroupCont cont = new CreateGroupCont();
                cont.setIntroduction(introduction);
                cont.setGroupName(groupName);
                cont.setTag(type);
                cont.setMembers(_uris);
                cont.setMsgPolicy(gMsgRecvPolicy);
                cont.setRoleTemplateID(roleTemplateID);
                cont.addParam(extra);
                String URL = GroupFactory.getBaseUrl() + "/groups";
                
            	if (!TextUtils.isEmpty(uuid)) {
            		URL += "?uuid=" + uuid;
            	}
               // No catch here, so any failure propagates unlogged; the method declares the
               // broader Exception.
               return new ClientResource(URL).post(cont, GroupDetail.class);
        }

        /**
         * 从网络获得Group基本信息
         * @param gid
         * @return
         */
        Map <String,Object> getGroupDetail(long gid) throws GroupException {
        	String URL = GroupFactory.getBaseUrl() + "/groups/_gid_".replaceAll("_gid_", String.valueOf(gid));
        	ClientResource res = new ClientResource(URL);
        	try {
        		// The response is read as a raw map instead of a model class.
        		Map <String, Object> result = res.get(Map.class);
        		Object obj = result.get("gid");
        		// A gid parsed as Integer is replaced with what StringUtils.getLong returns for
        		// its text, so callers get the converted long form; a gid of any other type is
        		// left as returned.
        		if(obj instanceof Integer) {
        			result.put("gid", StringUtils.getLong(obj.toString()));
        		}
                return result;
            } catch (GroupException e) {
            	e.printStackTrace();
            	// Same "blank" substitution as in createGroup, formatted with the default locale,
            	// then the exception is rethrown.
            	String code = null, msg = null;
            	if(e.getCode() == 0)
            		code = "blank";
            	else code = "" + e.getCode();
            	if(e.getMessage() != null)
            		msg = "" + e.getMessage();
            	else msg = "blank";
            	GroupLogUtils.e(TAG, String.format(Locale.getDefault(), "GetGroupDetailParam:{gid:%d},URL:%s,Exception:{code:%s,msg:%s}",
            			gid, URL, code, msg));
            	throw e;
            }
        }

        /**
         * 网络获取公告列表
         * @param gid
         * @return
         */
        ResultGetGroupNoticeList getGroupNoticeList(long gid, int offset, int limit) {
        	String URL = GroupFactory.getBaseUrl()
    				+ "/groups/_gid_/notices".replaceAll("_gid_", String.valueOf(gid));
        	// Paging is added when either value is positive, and both are always written together;
        	// e.g. offset 0 and limit 20 give "?$offset=0&$limit=20", while 0 and 0 leave the URL
        	// bare.
        	if (offset > 0 || limit > 0) {
        		URL += "?$offset=" + offset + "&$limit=" + limit;
        	}
        	
            ClientResource res = new ClientResource(URL);
            try {
            	return res.get(ResultGetGroupNoticeList.class);
            } catch(GroupException e) {
            	e.printStackTrace();
                LogProxy.e(TAG, "im-group-android:getGroupNoticeList fail url = " + URL + ",gid = " + gid
                        + ", error=" + e.getMessage()+", code="+e.getCode());
            }
            return null;
        }

        /**
         * 网络获取群列表
         * @param uri
         * @param offset
         * @param limit
         * @return
         * @throws GroupException
         */
        ResultGetGroupList getGroupList(String uri, int offset, int limit)
                throws GroupException {

            // Precedence matters: replaceAll runs on the path literal alone, then the base URL is
            // prepended, then the literal replace calls fill offset and limit across the whole
            // string; e.g. uri "u1", offset 0, limit 50 yields base +
            // "/entities/u1/groups?$offset=0&$limit=50".
            String URL = (GroupFactory.getBaseUrl()
                    + "/entities/_uri_/groups?$offset=_offset_&$limit=_limit_".replaceAll("_uri_", uri)).replace("_offset_", String.valueOf(offset))
                            .replace("_limit_", String.valueOf(limit));
            
            ClientResource res = new ClientResource(URL);
            return res.get(ResultGetGroupList.class);
        }

        /**
         * 网络获取群详细信息
         * @param uri
         * @param gid
         * @return
         */
        Group getGroup(String uri, long gid) throws Exception {
        	// gid is substituted before uri, so the inserted uri text is never searched for
        	// "_gid_".
        	String URL = GroupFactory.getBaseUrl()
    				+ "/entities/_uri_/groups/_gid_".replaceAll("_gid_", String.valueOf(gid)).replaceAll("_uri_", uri);

            ClientResource res = new ClientResource(URL);
            try {
	            // GroupNode wraps the group together with the caller's membership data; grade,
	            // role id and message config are copied onto the Group so the returned object
	            // carries this member's view.
	            GroupNode groupNode = res.get(GroupNode.class);
	            Group g = groupNode.getGroup_info();
                g.grade = groupNode.getMember_grade();
                g.setRoleID(groupNode.getMember_role_id());

                g.setGroupMessageConfig(groupNode.getGroupMessageConfig());
                return g;
            } catch (GroupException e) {
            	e.printStackTrace();
                LogProxy.e(TAG, "im-group-android:getGroup fail url = " + URL + ",gid = " + gid
                        + ", error=" + e.getMessage()+", code="+e.getCode());
                //这里需要抛出去的
                throw e;
            }
        }


        /**
         * 网络根据groupId获取群用户列表
         * @param groupId
         */
        ResultGetGroupMemberList getGroupMemberList(long groupId, int offset,
                int limit) throws GroupException {

              	String URL = 
            	    		GroupFactory.getBaseUrl()+"/groups/_gid_/members".replaceAll("_gid_", String.valueOf(groupId));
            	// Same rule as getGroupNoticeList: either value positive adds both parameters.
            	if (offset > 0 || limit > 0) {
            		URL += "?$offset=" + offset + "&$limit=" + limit;
            	}
            	ClientResource res = new ClientResource(URL);

                ResultGetGroupMemberList result = res
                        .get(ResultGetGroupMemberList.class);
                // createIds receives the group id the caller passed in, not one read from the
                // response.
                result.createIds(groupId);
                return result;
        }

        /**
         * 网络获取群成员信息
         * @param gid
         * @param uri
         * @return
         */
        Map getGroupMemberDetail(long gid, String uri){
        	// Both gid and uri are placed into the path; a failure is logged and null is returned.
        	String URL = GroupFactory.getBaseUrl()
    				+ "/groups/_gid_/members/_uri_".replaceAll(
    						"_gid_", String.valueOf(gid)).replaceAll("_uri_",
    						uri);
        	ClientResource res = new ClientResource(URL);
        	try {
        		return res.get(Map.class);
            } catch (GroupException e) {
            	e.printStackTrace();
                LogProxy.e(TAG, "im-group-android:getGroupMemberDetail fail url = " + URL + ",gid = " + gid
                        + ", error=" + e.getMessage()+", code="+e.getCode());
            }
        	return null;
        }

        /**
         * 网络修改群详细信息
         * @param groupId
         * @param param
         * @return
         */
        Map<String,Object> patchGroupInfo(long groupId, Map<String,Object> param) throws GroupException
        {
            /**
             * 设置群信息
    Url: /groups/_gid_

    Http Method：PATCH

    Parameters:
    项目	类型		Description
    gid	int	群号，对应URL中的_gid_
     */
        	String URL = 
    	GroupFactory.getBaseUrl()+"/groups/_gid_".replaceAll("_gid_", String.valueOf(groupId));
            // The param map is sent unchanged as the PATCH body and the response body comes back
            // as a map; errors propagate.
            ClientResource res = new ClientResource(URL);
            return res.patch(param, Map.class);
        }

        /**
         * 向网络添加公告
         * 
         * @param groupId
         * @param notice
         * @return
         */
        GroupNotice postGroupNotice(long groupId, PostGroupNotice notice)
                throws GroupException {
            String URL = GroupFactory.getBaseUrl() + "/groups/_gid_/notices".replaceAll("_gid_", String.valueOf(groupId));
            ClientResource res = new ClientResource(URL);
            // The response is parsed as the created GroupNotice.
            return res.post(notice, GroupNotice.class);
        }

        /**
         * 向网络修改公告
         * @param groupId
         * @param notify_ID
         */
        void modifyGroupNotice(long groupId, long notify_ID,PostGroupNotice notice) throws GroupException {
        	String URL = 
        	    GroupFactory.getBaseUrl() + "/groups/_gid_/notices/_nid_".replaceAll("_gid_", String.valueOf(groupId)).replaceAll("_nid_",
        	        String.valueOf(notify_ID));
        	ClientResource res = new ClientResource(URL);
        	// The PATCH response is parsed as GroupNotice but discarded; only an exception signals
        	// failure.
        	res.patch(notice, GroupNotice.class);
          }
        
        /**
        * 向网络删除公告
        * @param groupId
        * @param nid
        * @return
        */
        GroupNotice deleteGroupNotice(long groupId, long nid, PostGroupNotice notice) throws GroupException {
        	String URL = 
        	    GroupFactory.getBaseUrl() + "/groups/_gid_/notices/_nid_".replaceAll("_gid_", String.valueOf(groupId)).replaceAll("_nid_",
        	        String.valueOf(nid));
        	ClientResource res = new ClientResource(URL);
        	// The DELETE response is parsed as PostGroupNotice, the same type used for posting
        	// notices.
        	PostGroupNotice delNot = res.delete(PostGroupNotice.class);
        	
        	// The returned notice is newly built and carries only the content copied from the
        	// deleted notice's text; its other fields stay at their defaults.
        	GroupNotice notify = new GroupNotice();
        	notify.setContent(delNot.getNotice());
        	return notify;
        }

        /**
         * 网络将群转让给某个成员
         * @param groupId
         * @param uri
         */
        void transferGroup(long groupId, String uri) throws GroupException {
  
            // The new owner's uri is wrapped in UriDefCont and sent as the PUT body.
            UriDefCont uriCont = new UriDefCont();
            uriCont.setUri(uri); 
            String URL = GroupFactory.getBaseUrl() + 
            		"/groups/_gid_/owner".replaceAll("_gid_", String.valueOf(groupId));
            ClientResource res = new ClientResource(URL);
            res.put(uriCont);
        }

        /**
         * 网络删除群操作
         * @param gid
         */
        void dissolveGroup(long gid) throws GroupException {
            String URL = GroupFactory.getBaseUrl() + "/groups/_gid_".replaceAll("_gid_", String.valueOf(gid));
        	ClientResource res = new ClientResource(URL);
        	// DELETE on the group resource itself; errors propagate to the caller.
        	res.delete();
        }
        
        /**
         * 网络群审批
         * @param uri
         * @param gid
         * @param cont
         * @return
         */
        boolean approveGroup(String uri, long gid, PatchGroupApproveCont cont)
                throws GroupException {
            
              /**
              * Patch /groups/_gid_/requests/_uri_
              * 群审批

            Parameters: 
            Parameter	类型	Description
            gid	Int	群号，对应URL中的_gid_
            reqid	String	申请用户uri，对应URL中的_uri_
            allow	boolean	可选，审批结果，为true表示群主允许用户加入。默认值为flase
             */
            String URL = GroupFactory.getBaseUrl() + "/groups/_gid_/requests/_uri_".replaceAll("_gid_", String.valueOf(gid)).replaceAll("_uri_", uri);
         	// gid is substituted first, then the applicant's uri.
         	ClientResource res = new ClientResource(URL);
            res.patch(cont);
            // true is returned only after the PATCH returns without throwing; failure throws, so
            // false is never returned.
            return true;
        }

        /**
         * 网络向群中添加成员
         * @param gid
         * @param uris
         * @return
         */
        ResultGroupInvite inviteGroup(long gid,String...uris)
        	throws GroupException
        {
            /**
             * 6. 2 邀请用户加入群
    Url: /groups/_gid_/invitees

    Http Method：POST

    Parameters:
    Parameter	类型	Description
    gid	int	群号，对应URL中的_gid_
    POST Body:
    {
        "uris":[uri,uri…]
    }
             */
        	String URL = 
        	    GroupFactory.getBaseUrl() + "/groups/_gid_/invitees".replaceAll("_gid_", String.valueOf(gid));
        	// The body is built from the varargs, so calling with no uris posts an empty list.
        	UriListCont uriList = new UriListCont();

    	    for(String u : uris){
                uriList.addUid(u);
            }
    	    ClientResource res = new ClientResource(URL);
    	    try {
    	    	return res.post(uriList, ResultGroupInvite.class);
    	    } catch (GroupException e) {
    	    	e.printStackTrace();
    	    	String code = null, msg = null;
            	if(e.getCode() == 0)
            		code = "blank";
            	else code = "" + e.getCode();
            	if(e.getMessage() != null)
            		msg = "" + e.getMessage();
            	else msg = "blank";
            	// Uris are appended back to back with no separator; e.g. "a" and "b" log
            	// "InviteMemberParam:ab,URL:...".
            	StringBuilder member = new StringBuilder();
            	member.append("InviteMemberParam:");
                for(String u : uris){
                	member.append(u);
                }
            	member.append(String.format(",URL:%s,Exception:{code:%s,msg:%s}",
            			URL, code, msg));
            	// Logging is wrapped in its own try so a failure while logging cannot replace the
            	// GroupException rethrown below.
            	try {
            		GroupLogUtils.e(TAG, member.toString());
            	} catch (Exception e1) {
            		e1.printStackTrace();
            	}
            	throw e;
    	    }
        }

        /**
         * 网络修改群成员信息
         * @param gid
         * @param uid
         * @param user_conf
         * @return
         */
        boolean modGroupMemberInfo(long gid, String uid,  Map <String, Object>  user_conf)
        		throws GroupException{
            
            // The user_conf map is sent as the PATCH body to this member's path.
            String URL = GroupFactory.getBaseUrl() + "/groups/_gid_/members/_uid_".replaceAll("_gid_", String.valueOf(gid)).replaceAll("_uid_",
            		String.valueOf(uid));
        	ClientResource res = new ClientResource(URL);
        	res.patch(user_conf);
            
            // Reached only when the PATCH did not throw, so the result is always true.
            return true;
        }
        
        /**
         * 批量修改群内昵称
         * @param gid
         * @param param
         */
		public void batchModGroupMemberInfo(String gid, BatchModifyGroupNickParam param) throws GroupException {
			
			// Batch endpoint keyed by the string gid; the nickname changes travel in param as the
			// PATCH body.
			String URL = GroupFactory.getBaseUrl() + "/groups/_gid_/members/actions/batch_update".replaceAll("_gid_", String.valueOf(gid));
			ClientResource res = new ClientResource(URL);
			
			res.patch(param);
			
		}

        /**
         * 网络从群中移除成员
         * @param gid
         * @param uri
         */
        void removeGroupMember(long gid, String uri)
                throws GroupException {
        	// DELETE on the group's member resource; userQuitGroup removes membership from the
        	// user entity's side instead.
        	String URL = 
        	        GroupFactory.getBaseUrl() + "/groups/_gid_/members/_uri_".replaceAll("_gid_", String.valueOf(gid)).replaceAll("_uri_",
        	            String.valueOf(uri));
        	ClientResource res = new ClientResource(URL);

        	res.delete();    
        }

        /**
         * 网络添助理
         * @param gid
         * @param uris
         */
        void addGroupAdmin(long gid, String... uris) throws GroupException {

            // Uris are added to the list returned by getUris, so that list must accept additions;
            // inviteGroup goes through addUid instead.
            UriListCont uriList = new UriListCont();
            for (String uri : uris) {
                uriList.getUris().add(uri);
            }
            String URL = GroupFactory.getBaseUrl() + "/groups/_gid_/admins".replaceAll("_gid_", String.valueOf(gid));
            ClientResource res = new ClientResource(URL);
            // The response is read as a String and discarded.
            res.post(uriList, String.class);
        }

        /**
         * 网络取消助理
         * /groups/_gid_/admins/_uid_
    Http Method：DELETE

    Parameters:
    Parameter	类型	Description
    gid	int	群号，对应URL中的_gid_
    uid	String	群成员，对应URL中的_uid_
         * @param gid
         * @param uid
         */
     
        void cancelGroupAdmin(long gid, String uid) throws GroupException {
        	// DELETE on the admin entry for uid removes that member's admin role.
        	String URL = GroupFactory.getBaseUrl() + "/groups/_gid_/admins/_uid_".replaceAll("_gid_", String.valueOf(gid)).replaceAll("_uid_", String.valueOf(uid));
        	ClientResource res = new ClientResource(URL);
            res.delete();
        }

        /**
         * 网络退出群
         * @param gid
         * @param uri
         * @return
         */
        boolean userQuitGroup(long gid, String uri) throws GroupException {

            /**
             * URL: /entities/_uri_/groups/_gid_ Http Method: DELETE Parameters.
             * 退出群
            Parameters: 
            Parameter	类型	Description
            uri	String	uri，对应URL中的_uri_
            gid	int	群号，对应URL中的_gid_
             */
           String URL = 
                GroupFactory.getBaseUrl() + "/entities/_uri_/groups/_gid_".replaceAll("_gid_", String.valueOf(gid)).replaceAll("_uri_",
                    String.valueOf(uri));
             // The path starts from the user entity rather than the group; true is returned only
             // if the DELETE does not throw.
             ClientResource res = new ClientResource(URL);
            res.delete();
            return true;
        }
        
        
        /**
         * 用户群组搜索
         * @param cate
         * @param key
         * @param start
         * @param size
         * @return
         */
        ResultSearchGroupList userSearchGroup(int cate,String key,int start,int size){
        	String URL = "";
        	URL = GroupFactory.getBaseUrl() + "/api/groups";
        	// A non-empty key wins: it is encoded with Uri.encode and cateid is dropped, otherwise
        	// the category id is sent. One of the two always opens the query with '?', so later
        	// parameters can start with '&'; e.g. key "", cate 3, start 10, size 0 gives
        	// "/api/groups?cateid=3&start=10".
        	if(TextUtils.isEmpty(key))
        		URL+="?cateid="+cate;
        	else
        		URL+="?key="+Uri.encode(key);
        	if(start!=0)
        		URL+="&start="+start;
        	if(size>0)
        		URL+="&size="+size;
        	ClientResource res = new ClientResource(URL);
        	try {
				return res.get(ResultSearchGroupList.class);
			} catch (GroupException e) {

				// The failure is only printed, and null is returned.
				e.printStackTrace();
			}
        	return null;
        }

        /**
         * 申请进群，返回类型
         * @param gid
         * @param note
         * @return
         */
        public <T extends ResultUserReq> T userJoinGroupReq(long gid, String note,Class<T> clazz)
                throws GroupException {

              String URL = GroupFactory.getBaseUrl()
                      + "/groups/_gid_/requests".replaceAll("_gid_", String.valueOf(gid));
                 ClientResource res = new ClientResource(URL);
    		// The note is wrapped as the POST body, and the response is read into the subtype the
    		// caller passes as clazz.
    		ApplyGroupMemberCont cont = new ApplyGroupMemberCont();
    		cont.setNote(note);
    		return res.post(cont,clazz);
    	}
        
        /**
         * 申请加入感兴趣的群
         * @param gid
         * @param id
         * @param clazz
         * @return
         * @throws GroupException
         */
        <T extends ResultUserReq> T userJoinInterestGroupReq(long gid, long id, Class<T> clazz) throws GroupException {

            // Uses GroupDaoConfig's recommend URL as the base, not GroupFactory's.
            String URL = GroupDaoConfig.getGroupRecommendUrl() + "/groups/_gid_/actions/join".replaceAll("_gid_", String.valueOf(gid));
            ClientResource res = new ClientResource(URL);
            // A positive id is carried in the body; zero or a negative id posts a null body
            // instead.
            if (id > 0) {
                return res.post(new JoinInterestGroupCont(id), clazz);
            }
            
            return res.post(null, clazz);
        }
        
        /**
         * 用户同意群邀请 群邀请
         * @param gid
         * @param content
         * @return
         */
		boolean userConfirmGroupInvitees(long gid,
				UserConfirmGroupInviteesCont content) throws GroupException {
        	String URL = GroupFactory.getBaseUrl() + "/groups/_gid_/invitees".replaceAll("_gid_", String.valueOf(gid));
        	ClientResource res = new ClientResource(URL);
        	// The confirmation content is the PATCH body; true follows only when it does not
        	// throw.
        	res.patch(content);
        	return true;
		}

        /**
         * 获取加群申请列表，分页
         * @param gid
         * @param offset
         * @param limit
         * @return
         */
		ResultGroupRequestList getGroupJoinRequestListByPage(long gid,
				int offset, int limit) {
        	StringBuilder sb = new StringBuilder();
        	sb.append(GroupFactory.getBaseUrl());
        	sb.append("/groups/_gid_/requests".replaceAll("_gid_", String.valueOf(gid)));
        	// Paging is added only when both values are positive and uses keys without '$'; e.g.
        	// offset 0 and limit 20 leave the URL with no paging parameters.
        	if (offset > 0 && limit > 0) {
        		sb.append("?offset=").append(offset).append("&limit=").append(limit);
        	}
        	ClientResource res = new ClientResource(sb.toString());
        	try {
        		return res.get(ResultGroupRequestList.class);
        	} catch (GroupException e) {
        		// The failure is printed and null is returned.
        		e.printStackTrace();
        	}
        	return null;
		}

        /**
         * 查询群组信息
         * @param gno
         * @return
         */
		ResultSearchGroupList searchGroup(long gno) throws GroupException {
			// Looks up by group number as a query parameter; failures propagate.
			String URL = GroupFactory.getBaseUrl() + "/groups?gno=" + gno;
			return new ClientResource(URL).get(ResultSearchGroupList.class);
		}
		
		/**
		 * 修改群消息接收方式，不发送网络请求，始终返回false
		 * @param groupId
		 * @param userId
		 * @param messageConfig
		 * @return
		 */
		 boolean netModGroupMessageConfig(long groupId, String userId, GroupMessageConfig messageConfig) {
             // Returns false without sending anything; none of the parameters are read.
             return false;
          }

    	/**
    	 * Posts a null body to obtain the group file-sharing session; a GroupException is printed
    	 * and null is returned.
    	 */
    	public GroupFileSession getGroupsContentSession(long gid) {
    		String URL = GroupFactory.getBaseUrl()+"/groups/"+gid + "/sessions/gshare";
    		ClientResource res = new ClientResource(URL);
    		GroupFileSession session = null;
            try {
                session = res.post(null, GroupFileSession.class);
            } catch (GroupException e) {
                e.printStackTrace();
            }
    		return session;
    	}
    	
    	/**
    	 * 获取群头像上传的session信息
    	 * @param gid
    	 * @return
    	 */
    	public GroupFileSession getGroupsAvatarSession(long gid) throws GroupException {
            // Same null-body POST as getGroupsContentSession, but for the avatar session, and
            // errors propagate.
            String URL = GroupFactory.getBaseUrl()+"/groups/"+gid + "/sessions/avatar";
            ClientResource res = new ClientResource(URL);
            return res.post(null, GroupFileSession.class);
    	}
    	
    	/**
    	 * 获取群头像上传的token信息
    	 * @param gid
    	 * @return
    	 * @throws GroupException
    	 */
    	public TokenInfo getGroupsAvatarToken(long gid, String type, String params) throws GroupException {
    		String URL = GroupFactory.getBaseUrl()+"/groups/"+gid + "/upload_token/avatar";
    		ClientResource res = new ClientResource(URL);
    		// The body is a JSON object holding type and params, posted as its string form; if a
    		// put fails it is printed and whatever was already added is sent.
    		JSONObject object = new JSONObject();
    		
    		try {
				object.put("type", type);
				object.put("params", params);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		return res.post(object.toString(), TokenInfo.class);
    	}
    	
    	/**
    	 * 根据keyword进行查询
    	 * @param key
    	 * @return
    	 * @throws GroupException
    	 */
    	ResultSearchGroupList searchGroupByKeyword(String key, int offset, int limit) throws GroupException {
    		// The keyword is encoded so spaces and reserved characters survive; offset and limit
    		// are always appended, even when zero.
    		key = Uri.encode(key);
    		String URL =  GroupFactory.getBaseUrl() + "/groups?keyword=" + key;
    		URL += "&$offset="+offset+"&$limit="+limit;
    		return new ClientResource(URL).get(ResultSearchGroupList.class);
        }

    	/**
    	 * 群同步接口
    	 */
    	
    	SGroupSyncTime getListSyncTime(String uri) throws GroupException {
            // uri is concatenated into the path as given, so it must already be path-safe.
            String URL = GroupFactory.getBaseUrl() + "/entities/"+ uri;
            return new ClientResource(URL).get(SGroupSyncTime.class);
    	}
    	
    	ResultGroupSynRev getGroupSynRev(String uri) throws GroupException {
            // Fetches the revision of the user's group list from the sync path; uri is appended as
            // given.
            String URL = GroupFactory.getBaseUrl()+"/sync/entities/"+uri;
            return new ClientResource(URL).get(ResultGroupSynRev.class);
    	}
    	
    	/**
    	 * 获取群变更
    	 * @param uri
    	 * @param rev
    	 * @param limit
    	 * @return
    	 * @throws GroupException
    	 */
    	ResultGroupSyn getGroupSyn(String uri, long rev, long limit) throws GroupException {
    		// limit is clamped to 50..100; e.g. 10 becomes 50, 80 stays, 500 becomes 100.
    		if(limit < 50) limit = 50;
    		if(limit > 100) limit = 100;
            String URL = GroupFactory.getBaseUrl()+"/sync/entities/"+uri+"/groups?rev="+rev+"&$limit="+limit;
            ClientResource res = new ClientResource(URL);
    		ResultGroupSyn resGroupSyn = res.get(ResultGroupSyn.class);
            // Each node's Group gets the member grade, role id and message config as in getGroup,
            // modifying the objects inside the returned result; entries with null info are
            // skipped.
            if(resGroupSyn != null && resGroupSyn.groupSyns != null){
                for(GroupSyn syn : resGroupSyn.groupSyns){
                    GroupNode node = syn.info;
                    if(node==null)continue;
                    Group g = node.getGroup_info();
                    g.grade = node.getMember_grade();
                    g.setRoleID(node.getMember_role_id());
                    g.setGroupMessageConfig(node.getGroupMessageConfig()); 
                }
                	
            }
    		// The warning log records the requested rev and either the number of changes or
    		// "null".
    		LogProxy.w(TAG, "im-group-android:getGroupSyn = " + rev +
    				"-" + (resGroupSyn == null || resGroupSyn.groupSyns == null ? "null" : resGroupSyn.groupSyns.size()));
    		return resGroupSyn;
    	}
    	
    	/**
    	 * 获取群信息的版本号
    	 * @param uri
    	 * @return
    	 * @throws GroupException
    	 */
    	ResultGroupSynInfoRev getGroupInfoRev(String uri) throws GroupException {
    		// Fetches the groups' revision info; uri is appended to the path as given.
    		String URL = GroupFactory.getBaseUrl()+ "/sync/groups/" + uri;
    		return new ClientResource(URL).get(ResultGroupSynInfoRev.class);
    	}
    	
    	/**
    	 * 获取群成员的变更
    	 * @param gid
    	 * @param rev
    	 * @param limit
    	 * @return
    	 * @throws GroupException
    	 */
        ResultGroupMemberSyn getGroupMemberSyn(long gid, long rev, long limit)
                throws GroupException {

            // Same 50..100 clamp as getGroupSyn; e.g. 0 becomes 50.
            if(limit < 50) limit = 50;
            if(limit > 100) limit = 100;
            String URL = GroupFactory.getBaseUrl() +
                    "/sync/groups/" +
                    gid +
                    "/members?rev=" + rev +
                    "&$limit=" + limit;
            ClientResource res = new ClientResource(URL);

            ResultGroupMemberSyn resGroupMemberSyn = res
                    .get(ResultGroupMemberSyn.class);
            // Each non-null member gets the gid passed in before createId runs, so createId sees
            // the group id already set.
            if (resGroupMemberSyn != null
                    && resGroupMemberSyn.groupMemberSyns != null)
                for (GroupMemberSyn syn : resGroupMemberSyn.groupMemberSyns) {
                    GroupMember member = syn.info;
                    if (member == null)
                        continue;
                    member.gid = gid;
                    member.createId();
                }
    		
            return resGroupMemberSyn;
    	}
    	
        public ResultGetRecomGroupList getRecomGroupList(long offset, long limit)
                throws GroupException {

            // limit is clamped to 20..100; the two ranges cannot overlap, so the order of the
            // checks does not matter; e.g. 5 becomes 20 and 150 becomes 100, while offset is
            // passed unchanged.
            if (limit > 100) {
                limit = 100;
            }
            if (limit < 20) {
                limit = 20;
            }

            String URL = GroupFactory.getBaseUrl() + "/recom/groups?$offset=" + offset + "&$limit=" + limit;
          return new ClientResource(URL).get(ResultGetRecomGroupList.class);
        }
        
    	/**
    	 * 获取推荐感兴趣的群列表
    	 * @param offset
    	 * @param limit
    	 * @return
    	 * @throws GroupException
    	 */
        public ResultGetInterestGroupList getInterestGroupList(long offset, long limit) throws GroupException {

            // Same 20..100 clamp as getRecomGroupList.
            if (limit > 100) {
                limit = 100;
            }
            if (limit < 20) {
                limit = 20;
            }

            // Built on the recommend URL from GroupDaoConfig, like userJoinInterestGroupReq.
            String URL = GroupDaoConfig.getGroupRecommendUrl() + "/groups/interest?$offset=" + offset + "&$limit=" + limit;
            return new ClientResource(URL).get(ResultGetInterestGroupList.class);
        }

}
