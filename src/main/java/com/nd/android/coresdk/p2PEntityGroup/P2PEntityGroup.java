/*
 * Jackson model for one item of the /group_p2p response, read by P2PEntityGroupCom through
 * P2PEntityGroupInfo. It exposes public fields plus setters and getters. getMember returns
 * whichever of member1 and member2 is not the current URI. mRequestConversationId has no
 * @JsonProperty and is set through its setter.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated
public class P2PEntityGroup {

	@JsonProperty("gid")
	public long gid;
	@JsonProperty("convid")
	public String convid = "";
	@JsonProperty("member1")
	public String member1 = "";
	@JsonProperty("member2")
	public String member2 = "";
	
	@JsonProperty("ctime")
	public long ctime;
	
	private String mRequestConversationId;

	public P2PEntityGroup() {

	}

	public void setGid(long gid) {
		this.gid = gid;
	}

	public void setConvid(String convid) {
		this.convid = convid;
	}

	public void setMember1(String member1) {
		this.member1 = member1;
	}

	public void setMember2(String member2) {
		this.member2 = member2;
	}


	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public long getGid() {
		return gid;
	}

	public long getCtime() {
		return ctime;
	}


	public String getConvid() {
		return convid;
	}
	
	public String getMember() {
		String member = null;
		// If either member is null or empty, the result is null.
		if(TextUtils.isEmpty(member1) || TextUtils.isEmpty(member2)) {
			member = null;
		} else if(member1.equals(IMSDKGlobalVariable.getCurrentUri())) {
			member = member2;
		} else {
			member = member1;
		}
		return member;
	}

	public String getMember1() {
		return member1;
	}

	public String getMember2() {
		return member2;
	}
	
	public String getRequestConversationId() {
		return mRequestConversationId;
	}

	public void setRequestConversationId(String requestConversationId) {
		this.mRequestConversationId = requestConversationId;
	}
	
	@Override
	public String toString() {
		return "P2PEntityGroup{" + "gid=" + gid + ", convid='" + convid + '\'' + ", member1='" + member1 + '\'' + ", member2='"
		        + member2 + '\'' + ", ctime=" + ctime + ", mRequestConversationId='" + mRequestConversationId + '\'' + '}';
	}

}
