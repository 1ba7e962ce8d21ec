package com.nd.uc.auth2.impl.pwd;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.auth2.impl.Ticket;

public class PwdRequest {

    /** 登录密码*/
    @JsonProperty("password")
    private String password;

    /** sdp应用id*/
    @JsonProperty("sdp_app_id")
    private String sdpAppId;

    /** 依赖认证的ticket*/
    @JsonProperty("dependent_ticket")
    private Ticket dependentTicket;

    /**
     * 获取  登录密码
     * @return password
     */
    @JsonIgnore
    public String getPassword() {
        return this.password;
    }

    /**
     * 设置 登录密码
     * @param password 登录密码
     */
    @JsonIgnore
    public void setPassword( String password ) {
        this.password = password ;
    }

    /**
     * 获取  sdp应用id
     * @return sdpAppId
     */
    @JsonIgnore
    public String getSdpAppId() {
        return this.sdpAppId;
    }

    /**
     * 设置 sdp应用id
     * @param sdpAppId sdp应用id
     */
    @JsonIgnore
    public void setSdpAppId( String sdpAppId ) {
        this.sdpAppId = sdpAppId ;
    }

    /**
     * 获取  依赖认证的ticket
     * @return dependentTicket
     */
    @JsonIgnore
    public Ticket getDependentTicket() {
        return this.dependentTicket;
    }

    /**
     * 设置 依赖认证的ticket
     * @param dependentTicket 依赖认证的ticket
     */
    @JsonIgnore
    public void setDependentTicket( Ticket dependentTicket ) {
        this.dependentTicket = dependentTicket ;
    }
}
