/*
 * Turns the string map of a CMP message into a PlayData tagged MessageType.CMP. Every key is
 * optional. A key that is present is parsed or URL-decoded into its field, and a key that is
 * absent keeps the PlayData constructor default. Any parse failure aborts the whole conversion.
 */
package com.nd.hy.android.video.player.conver;

import com.nd.hy.android.video.player.exception.ConvertEventException;
import com.nd.hy.android.video.player.model.MessageType;
import com.nd.hy.android.video.player.model.PlayData;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.Map;

/**
 * 智慧母版转换
 */

public class CmpConverter {
    /**
     * A null map, or a numeric key with text such as scaleType="abc", throws inside the try.
     * Callers then see only ConvertEventException and get no partly filled PlayData.
     */
    public static PlayData convertMsgToEvent(Map<String, String> param) throws ConvertEventException{
        try{
            PlayData result = new PlayData();
            result.setMessageType(MessageType.CMP);
            if (param.containsKey("scaleType")){
                result.setScaleType(ScaleTypeConverter.convertIntScaleType(Integer.valueOf(param.get("scaleType"))));
            }
            if (param.containsKey("coverUrl")) {
                result.setCoverUrl(ProtocolUtils.URLDecoder(param.get("coverUrl")));
            }
            if (param.containsKey("title")) {
                result.setTitle(param.get("title"));
            }
            if (param.containsKey("videoUrl")) {
                result.setVideoUrl(ProtocolUtils.URLDecoder(param.get("videoUrl")));
            }
            if (param.containsKey("startPos")){
                result.setStartPos(Long.valueOf(param.get("startPos")));
            }
            if (param.containsKey("quality")) {
                result.setQuality(Quality.map(Integer.valueOf(param.get("quality"))));
            }
            // Boolean.valueOf never throws: only "true", in any letter case, gives true, so "1" or
            // "yes" sets debug to false.
            if (param.containsKey("debug")){
                result.setDebug(Boolean.valueOf(param.get("debug")));
            }
            return result;
        } catch (Exception e){
            throw new ConvertEventException();
        }
    }
}
