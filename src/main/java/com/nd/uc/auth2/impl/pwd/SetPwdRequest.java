package com.nd.uc.auth2.impl.pwd;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.auth2.impl.Ticket;

public class SetPwdRequest {

    /** 二次验证密码*/
    @JsonProperty("password")
    private String password;

    /** 依赖认证的ticket*/
    @JsonProperty("dependent_ticket")
    private Ticket dependentTicket;

    /**
     * 设置 二次验证密码
     * @param password 二次验证密码
     */
    @JsonIgnore
    public void setPassword( String password ) {
        this.password = password ;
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
