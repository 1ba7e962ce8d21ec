package com.nd.uc.auth2.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ticket {

    /** 会话id*/
    @JsonProperty("session_id")
    private String sessionId;

    /** 验证票据*/
    @JsonProperty("ticket")
    private String ticket;

    /**
     * 获取  会话id
     * @return sessionId
     */
    @JsonIgnore
    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * 设置 会话id
     * @param sessionId 会话id
     */
    @JsonIgnore
    public void setSessionId( String sessionId ) {
        this.sessionId = sessionId ;
    }

    /**
     * 获取  验证票据
     * @return ticket
     */
    @JsonIgnore
    public String getTicket() {
        return this.ticket;
    }

    /**
     * 设置 验证票据
     * @param ticket 验证票据
     */
    @JsonIgnore
    public void setTicket( String ticket ) {
        this.ticket = ticket ;
    }
}
