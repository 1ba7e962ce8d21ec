package com.nd.smartcan.appfactory.script.webkit.authorization;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * apf_http_auth 表的一行：某个服务器地址的 http 认证用户名和密码（加密后保存），以及保存时间
 */
@DatabaseTable(tableName = "apf_http_auth")
public class HttpAuthBean
{
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String host;

    @DatabaseField
    private String username;

    @DatabaseField
    private String password;

    /**
     * 保存时间（毫秒），超过有效期的记录不再使用
     */
    @DatabaseField
    private long time;

    public HttpAuthBean()
    {
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }
}
