/*
 * Holds the string keys for joining or leaving a channel, for loading a document and receiving its
 * callback, and for passing the document's local path.
 */
package com.torsavio.document;

public class DocumentConstants {

    //加入频道
    public static final String ILC_JOIN_CHANNEL = "ilc_join_channel";
    //离开频道
    public static final String ILC_LEAVE_CHANNEL = "ilc_leave_channel";
    //文档组件回调
    public static final String ILC_JUST_LOAD_DOCUMENT_CALLBACK = "ilc_just_load_document_callback";
    //文档地址
    public static final String DOCUMENT_LOCAL_PATH = "document_local_path";
    public static final String ILC_JUST_LOAD_DOCUMENT = "ilc_just_load_document";


}
