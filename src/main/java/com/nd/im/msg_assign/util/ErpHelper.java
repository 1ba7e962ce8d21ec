package com.nd.im.msg_assign.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.im.msg_assign.R;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ErpHelper {

    /**
     * Holds one attachment's name, MD5 and size; size is an int, so callers clamp long sizes to
     * Integer.MAX_VALUE before building one.
     */
    public static class Attachment {
        public String name;//文件名称
        public String md5; //文件MD5
        public int size;//文件大小

        public Attachment(String name, String md5, int size) {
            this.name = name;
            this.md5 = md5;
            this.size = size;
        }
    }

    /**
     * 判断和ERP相关的组件是否可用
     */
    public static boolean isERPAvaiable() {
        return isComponentAvailable("com.nd.erp.todo");
    }

    public static boolean isComponentAvailable(String pkg) {
        // A null or empty package name counts as unavailable without asking AppFactory.
        if(TextUtils.isEmpty(pkg)){
            return false;
        }

        return AppFactory.instance().getIApfComponent().componentExist(pkg, false);
    }

    /**
     * 从文件、图片、语音、视频消息中取出附件信息
     */
    public static Attachment getFromMsg(ISDPMessage msg) {
        // Only these four message types yield a file; any other type, or a null file, returns
        // null, which startAssign(ctx, msg) treats as failure.
        ISDPFile sdpFile = null;
        if (msg instanceof IFileMessage) {//原始 文件消息
            sdpFile = ((IFileMessage) msg).getFile();
        } else if (msg instanceof IPictureMessage) {//图片消息
            sdpFile = ((IPictureMessage) msg).getOriPicture();
        } else if (msg instanceof IAudioMessage) {//语音消息
            sdpFile = ((IAudioMessage) msg).getAudioFile();
        } else if (msg instanceof IVideoMessage) {//视频消息
            sdpFile = ((IVideoMessage) msg).getVideoFile();
        }

        if (sdpFile == null)
            return null;

        // A file size above 2147483647 becomes Integer.MAX_VALUE instead of wrapping to a negative
        // int.
        return new Attachment(sdpFile.getName(), sdpFile.getMd5(), (int) Math.min(sdpFile.getFilesize(), Integer.MAX_VALUE));
    }

    private static String convAttachments2String(List<Attachment> attas) {
        // A null or empty list gives null, so startAssign leaves out the taskFiles parameter.
        if (attas != null && !attas.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Attachment atta : attas) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("name", atta.name);
                    obj.put("md5", atta.md5);
                    obj.put("size", atta.size);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(obj);
            }
            return array.toString();
        }
        return null;
    }

    private static String convExecutorIds2String(List<String> ids) {
        // Joins with commas, e.g. ["7", "9"] gives "7,9"; removing the trailing comma needs at
        // least one id, hence the empty check.
        if (ids != null && !ids.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                sb.append(id).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return null;
    }

    private static void appendParam(StringBuilder outStr, String key, String value) {
        if (TextUtils.isEmpty(value)) return;

        // The first parameter gets '?' and later ones '&', e.g. title then executorUids gives
        // "?title=a&executorUids=7"; this works because param is a builder separate from the URI
        // base.
        if (TextUtils.isEmpty(outStr)) {
            outStr.append("?");
        } else {
            outStr.append("&");
        }
        outStr.append(key).append("=").append(value);
    }

    private static int getAllAttachmentSize(List<Attachment> attas) {
        // Sums in a long so several large sizes cannot overflow, e.g. two sizes of 1500000000
        // total 3000000000, returned as 2147483647, which still exceeds the limit in startAssign.
        long size = 0;
        if (attas != null && !attas.isEmpty()) {
            for (Attachment atta : attas) {
                size += atta.size;
            }
        }
        return (int) Math.min(size, Integer.MAX_VALUE);
    }

    /**
     * 解析富文本中的附件
     */
    public static List<Attachment> getAttachmentFromRich(Context ctx, IRichMessage richMsg) {
        // ctx is not used.
        return getRichSpan(richMsg.getRawMessage());
    }

    private static List<Attachment> getRichSpan(String content) {
        List<Attachment> attachments = new ArrayList<>();

        try {
            // Only the direct children of the body's first element are scanned. Any failure, such
            // as null content or an empty body, is caught below, and the attachments found so far
            // are returned, possibly none.
            String format = content.replaceAll("&#x0D;", "<br>");
            Document doc = Jsoup.parse(format);
            Element body = doc.body();
            Element p = body.child(0);
            Elements eles = p.children();
            int size = eles.size();
            for (int i = 0; i < size; i++) {
                Element temp = eles.get(i);
                String tagName = temp.tagName();
                if ("img".equals(tagName)) {
                    //取附件
                    String md5 = temp.attr("md5");
                    // A missing or non-numeric size attribute leaves the size at 0.
                    long tmpSize = 0;
                    try {
                        tmpSize = Long.parseLong(temp.attr("size"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The name is the md5 plus an extension that defaults to jpg, e.g. md5="ab12"
                    // size="2048" mime="png" gives "ab12.png" with size 2048.
                    String mime = "jpg";
                    try {
                        String mimeAttr = temp.attr("mime");
                        if (!TextUtils.isEmpty(mimeAttr)) {
                            mime = mimeAttr;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    Attachment attachment = new Attachment(md5 + "." + mime, md5, (int) Math.min(tmpSize, Integer.MAX_VALUE));
                    attachments.add(attachment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachments;
    }

    /**
     * 启动消息分派
     */
    public static boolean startAssign(Context ctx, ISDPMessage msg) {
        // In a group the executor is the current user; otherwise it is the other party's URI from
        // the conversation.
        String code = MessageUtils.isGroupMessage(msg) ? UCProxy.getCurrentUserId() + "" : _IMManager.instance.getConversation(msg.getConversationId()).getChatterURI();

        List<String> executorIds = new ArrayList<>();
        executorIds.add( code );

        String title = null;
        String taskDesc = null;
        List<Attachment> attas = null;
        // Rich messages give attachments and text, text messages only text, and the file types a
        // single attachment with no title; title and taskDesc always get the same text.
        if(msg instanceof IRichMessage) {
            attas = ErpHelper.getAttachmentFromRich(ctx, (IRichMessage) msg);
            title = MessageUtils.rich2Text(msg);
            taskDesc = title;
        }else if(msg instanceof ITextMessage){
            title = MessageUtils.rich2Text(msg);
            taskDesc = title;
        }else {
            Attachment atta = ErpHelper.getFromMsg(msg);
            if (atta == null){
                Logger.e("MenuItemAssign", "what fuck attach is null"+msg.toString());
                return false;
            }else {
                attas = new ArrayList<>();
                attas.add(atta);
            }
        }

        return startAssign(ctx, title, taskDesc, executorIds, attas);
    }

    /**
     * @param title      主题
     * @param taskDesc   内容（纯文本）
     * @param executorIds 执行人
     * @param atta   附件
     */
    public static boolean startAssign(Context ctx, String title, String taskDesc, List<String> executorIds, List<Attachment> atta) {
        // Every limit is checked before navigation, so false means a toast was shown and no page
        // opened.
        String taskFiles = convAttachments2String(atta);
        String executorUids = convExecutorIds2String(executorIds);

        StringBuilder uri = new StringBuilder();
        uri.append("cmp://com.nd.erp.todo/createAffair");

        StringBuilder param = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            // Lengths are String.length() values: a title over 150 or a description over 10000 is
            // rejected.
            if(title.length() > 150){
                ToastUtils.toast(ctx, R.string.im_msg_assign_title_length_out_limit);
                return false;
            }
            // Title, description and file JSON are URL-encoded; executor ids are appended as they
            // are.
            appendParam(param, "title", URLEncoder.encode(title));
        }
        if (!TextUtils.isEmpty(taskDesc)) {
            if(taskDesc.length()> 10000){
                ToastUtils.toast(ctx, R.string.im_msg_assign_content_length_out_limit);
                return false;
            }
            appendParam(param, "taskDesc", URLEncoder.encode(taskDesc));
        }
        if (!TextUtils.isEmpty(executorUids)) {
            appendParam(param, "executorUids", executorUids);
        }
        if (!TextUtils.isEmpty(taskFiles)) {
            // The limit applies to the sum from getAllAttachmentSize; 20971520 is 20 × 1024 ×
            // 1024.
            if(getAllAttachmentSize(atta) > 20971520){
                ToastUtils.toast(ctx, R.string.im_msg_assign_all_file_size_out_limit);
                return false;
            }
            appendParam(param, "taskFiles", URLEncoder.encode(taskFiles));
        }

        // With no parameters the bare createAffair path is opened.
        uri.append(param);

        AppFactory.instance().getIApfPage().goPage(ctx, uri.toString());
        return true;
    }

    public static boolean isSupportMsg(ISDPMessage msg) {
        // Matches the types startAssign(ctx, msg) handles, though a file-type message with no file
        // still fails there.
        return msg instanceof ITextMessage
                || msg instanceof IRichMessage
                || msg instanceof IFileMessage
                || msg instanceof IPictureMessage
                || msg instanceof IAudioMessage
                || msg instanceof IVideoMessage
                ;
    }
}
