/*
 * Jackson model of the conversation record returned by createP2pConversation. It carries gid,
 * conversation id, type, members and archived state, and ignores unknown JSON fields. getMember
 * resolves the peer from `members` using IMSDKGlobalVariable.getCurrentUri().
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class P2PConversationInfo {
	@JsonProperty("gid")
	private long gid;

	@JsonProperty("conv_id")
	private String convid = "";
	
	@JsonProperty("conv_type")
	private int conv_type;
	
	@JsonProperty("members")
	private List<String> members;
	
	@JsonProperty("archived")
	private String archived;
	
	public String getConvid() {
		return convid;
	}
	
	/**
	 *  此方法只供会话消息解析，不适用调用
	 *  推荐使用 getMember1、getMember2
	 * @return 从members里解析 返回第一个不是自己uri 的值
	 */
	public String getMember() {
		// Unlike ConversationInfo.getMember, fewer than two members already yields null, so a
		// one-entry list returns nothing.
		if(members == null || members.size() < 2) {
			return null;
		}
		String member1 = members.get(0);
		if(member1 == null) {
			return null;
		}
		String member = null;
		// For example, ["a","b"] with current "a" gives "b". With any other current URI it gives
		// "a".
		if(member1.equals(IMSDKGlobalVariable.getCurrentUri())) {
			member = members.get(1);
		} else {
			member = member1;
		}
		return member;
	}

	@Override
	public String toString() {
		return "P2PConversationInfo{" + "gid=" + gid + ", convid='" + convid + '\'' + ", conv_type=" + conv_type + ", members=" + getMembers() + ", archived='" + archived + '\'' + '}';
	}
	
	/**
	 * Renders as "[a,b,]", with a trailing comma; a null list gives null.
	 */
	private String getMembers() {
		if(members == null) {
			return null;
		}
		StringBuilder stringBuilder = new StringBuilder("[");
		for(String uri : members) {
			stringBuilder.append(uri).append(",");
		}
		stringBuilder.append("]");
		
		return stringBuilder.toString();
	}
	
}
