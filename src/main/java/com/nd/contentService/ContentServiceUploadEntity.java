/*
 * Public-field description of one upload or download: local file or its MD5, dentry id, URL, name,
 * size, share type, scope and expiry defaults, plus JSON info and meta. ContentService reads file,
 * fileMd5, url and dentryId from it.
 */
package com.nd.contentService;

import java.io.File;

import org.json.JSONObject;

public class ContentServiceUploadEntity {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SHARE  = 1;
    
    public static final int SCOPE = 1;
    public static final int EXPIREDAYS = 0;
    
    public int uploadType = TYPE_NORMAL;
    
    public File file = null;
    
    public String session;
    
    public String path;
    public String dentryId;
    public int size;
    public int scope = SCOPE;
    public int expiredays = EXPIREDAYS;
    
    public String fileName;
    public String fileMd5;
    
    public boolean isNeedFlashSend = true;
    
    public String url;
    
    public JSONObject infoJson;
    
    public JSONObject metaJson;

}
