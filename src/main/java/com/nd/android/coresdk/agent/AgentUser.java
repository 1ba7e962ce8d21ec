/*
 * Record for one agent user, filled by Jackson from the server's JSON and stored by the ORM in the
 * AgentUser table, keyed by uri. Unknown JSON fields are skipped. Locale and localUpdateTime are
 * never read from JSON; the requester in this package stamps them, so later start-ups can tell
 * whether a stored row is stale.
 */
package com.nd.android.coresdk.agent;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * The index on uri is created only after the table itself has been created.
 */
@Table(name = AgentUser.TABLE_NAME, execAfterTableCreated = "CREATE INDEX index_agent_user ON " + AgentUser.TABLE_NAME + " (uri)")
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentUser {
	public static final String TABLE_NAME = "AgentUser";
	@Id
	@NotNull
	@JsonProperty("uri")
	@Column(column = "uri")
	private String uri;
	@JsonProperty("agent")
	@Column(column = "agent")
	private String agent;
	@JsonProperty("agentuser")
	@Column(column = "agentuser")
	private String agentuser;
	@JsonProperty("cachename")
	@Column(column = "cachename")
	private String cachename;
	@JsonProperty("url")
	@Column(column = "url")
	private String mUrl;
	@JsonIgnore
	@Column(column = "locale")
	private String mLocale;
	/**
	 * Defaults to 0, so a row that was never stamped always counts as older than the seven-day
	 * refresh period and is fetched again during initialisation.
	 */
	@JsonIgnore
	@Column(column = "localUpdateTime")
	private long mLocalUpdateTime = 0;
	public String getUri() {
		return uri;
	}

	public String getAgent() {
		return agent;
	}

	public String getAgentuser() {
		return agentuser;
	}

	public String getCachename() {
		return cachename;
	}

	public String getUrl() {
		return mUrl;
	}


	/**
	 * Package-private, like the locale accessors, so only code in this package sets these local
	 * bookkeeping fields.
	 */
	void setLocalUpdateTime(long val){
		mLocalUpdateTime = val;
	}

	public long getLocalUpdateTime(){
		return mLocalUpdateTime;
	}

	String getLocale(){
		return mLocale;
	}

	void setLocale(String val){
		mLocale = val;
	}
	
	public void setUri(String val){
		uri = val;
	}
	
	public void setAgent(String val){
		agent = val;
	}
	
	public void setAgentuser(String val){
		agentuser = val;
	}

	@Override
	public String toString() {
		return "AgentUser:uri:" + uri + ",agent:" + agent + ",agentUser:" + agentuser + ",cacheName:" + cachename
				+ ",url:" + mUrl + ",localUpdateTime:" + mLocalUpdateTime;
	}
}
