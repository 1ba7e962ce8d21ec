/*
 * Builds a picture message from forwarded JSON by trying several sources in order. The first is a
 * smiley id with dimensions. The second is an md5 or local path with dimensions and mime. The
 * third is an existing local file. The last is downloading "src" and building from the saved copy.
 * Each attempt that fails or throws falls through to the next one. md5, src, local_path and smiley
 * come from the nested "image" object, while width, height, mime and filename come from the top
 * level.
 */
package com.nd.module_im.im.forward.impl;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.nd.android.file.BaseProviderHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * create图片消息
 */
public class ForwardMsgCreator_Picture extends ForwardMsgCreator_Base {
    @Override
    public ISDPMessage createMessage(JSONObject jsonObject) {
        if (!jsonObject.has("image")){
            Logger.w("ForwardMsgCreator_Picture", "createTextMessage fail : file is empty");
            return null;
        }

        JSONObject imageObj = jsonObject.optJSONObject("image");

        String md5 = imageObj.optString("md5");
        String src = imageObj.optString("src");
        String localPath = imageObj.optString("local_path");
        String smiley = imageObj.optString("smiley");
        String mime = jsonObject.optString("mime");
        int width = jsonObject.optInt("width");
        int height = jsonObject.optInt("height") ;
        String name = jsonObject.optString("filename");
        // A smiley needs positive width and height. It is sent as a JSON string of its id, size
        // and mime through the same picture factory.
        if (!textIsEmpty(smiley) && width > 0 && height > 0) {
            JSONObject smileyObj = new JSONObject();
            try {
                smileyObj.put("SMILEY_ID", smiley);
                smileyObj.put("WIDTH", width );
                smileyObj.put("HEIGHT", height) ;
                smileyObj.put("SIZE", 0);//命令规范没有定义size
                smileyObj.put("MIME", mime );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                return MessageFactory.createPictureMessage(smileyObj.toString()).create();//smiley和图片都是PICTURE类型
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ForwardMsgCreator_Picture", "createPictureMessage fail : " + smileyObj.toString());
            }
        }

        // The md5 route also needs a non-empty mime, unlike the smiley route above.
        if ((!textIsEmpty(md5) || !textIsEmpty(localPath))
                && width > 0 && height > 0 && !textIsEmpty(mime)) {

            if(textIsEmpty(name)){
                name = UUID.randomUUID() +".jpg";
            }
            if(textIsEmpty(localPath)){
                // Reassigning localPath to the md5 here also affects the file-exists check below,
                // which then tests a path equal to the md5.
                localPath = md5;
            }

            MessagePictureInfo pictureMessagePacket = null;
            try {
                pictureMessagePacket = new MessagePictureInfo();
                pictureMessagePacket.md5 = md5;
                pictureMessagePacket.name = name;
                // Size is fixed at 0 because the forwarded data carries no image size.
                pictureMessagePacket.size = 0;//命令规范没有定义size
                pictureMessagePacket.width = width;
                pictureMessagePacket.height = height;
                pictureMessagePacket.mime = mime;
                pictureMessagePacket.path = localPath;
                return MessageFactory.createPictureMessageByMd5(pictureMessagePacket).create();
            } catch (IMException e) {
                e.printStackTrace();
                Logger.e("ForwardMsgCreator_Picture", "createPictureMessage fail : " + e.getMessage());
            }
        }

        if (!textIsEmpty(localPath) && (new File(localPath).exists())) {
            try {
                return MessageFactory.createPictureMessage(localPath).create();
            } catch (IMException e) {
                e.printStackTrace();
            }
        }

        // Downloading is the last resort, reached only when every earlier attempt returned
        // nothing.
        if(!textIsEmpty(src)) {

            try {
                File picFile = getPicFile(src);
                if (picFile == null) {
                    return null;
                } else {
                    return MessageFactory.createPictureMessage(picFile.getAbsolutePath()).create();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        Logger.e("ForwardMsgCreator_Picture", "createPictureMessage fail : Parameter is invalid");

        return null;
    }

    /**
     * Downloads the image at url through Glide, copies it into the app's downloads directory, and
     * returns the copy only if its length matches the download. Errors and a mismatch return null.
     */
    private File getPicFile(String url){
        // Glide is bound to the current activity context, so this needs an activity to be in the
        // foreground.
        Context context = AppFactory.instance().getCurrentActivityContext();

        try {
            // 以原始尺寸下载图片
            File dowloadFile =  Glide.with(context)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            // Naming the file by the url's hash makes repeated forwards of one url overwrite the
            // same file.
            File savedFile = new File(BaseProviderHelper.getAppStoreFile(context, Environment.DIRECTORY_DOWNLOADS), url.hashCode()+".jpg");

            copy(dowloadFile, savedFile);
            // copy swallows its own errors, so comparing lengths is the only way a partial copy is
            // caught here.
            if (!savedFile.exists() || savedFile.length() != dowloadFile.length()) {
                return null;
            }
            return savedFile;
        } catch (ExecutionException e) {

            e.printStackTrace();
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies src into dst through a 1 KB buffer, printing any error instead of throwing it, and
     * closes both streams in finally.
     */
    public static void copy(File src, File dst) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inStream.read(buffer)) > 0)
                outStream.write(buffer, 0, count);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
                if (outStream != null)
                    outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
