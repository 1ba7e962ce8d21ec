/*
 * Converts a MapScriptable parameter map into a PlayData tagged MessageType.EVENT. Unlike the CMP
 * path, values arrive as objects and are cast directly to Boolean, String, FragmentManager or
 * FrameLayout. Only videoData is parsed, as JSON, by VideoConverter. A missing key leaves the
 * PlayData default, while a value of the wrong type fails the whole conversion.
 */
package com.nd.hy.android.video.player.conver;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.video.player.exception.ConvertEventException;
import com.nd.hy.android.video.player.model.MessageType;
import com.nd.hy.android.video.player.model.PlayData;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class EventConverter {
    /**
     * A ClassCastException from a mistyped value is replaced by ConvertEventException. So is a
     * NullPointerException when miniScreen or debug maps to null and is unboxed for the boolean
     * setter.
     */
    public static PlayData convertParamToEvent(MapScriptable param) throws ConvertEventException{
        try {
            PlayData result = new PlayData();
            result.setMessageType(MessageType.EVENT);
            if (param.containsKey("videoData")){
                // The value is read through toString(), so it may be a JSON string or any object
                // whose text is a JSON array. Unparseable text yields an empty or partial list,
                // not an exception.
                result.setVideos(VideoConverter.convertJsonToVideos(param.get("videoData").toString()));
            }
            if (param.containsKey("docData")){
            }
            if (param.containsKey("questionData")){
            }
            if (param.containsKey("subtitleData")){
            }
            if (param.containsKey("scaleType")){
            }
            if (param.containsKey("miniScreen")){
                result.setMiniScreen((Boolean) param.get("miniScreen"));
            }
            if (param.containsKey("plugin_config")){
                result.setPluginConfig((String) param.get("plugin_config"));
            }
            if (param.containsKey("coverUrl")){
                result.setCoverUrl((String) param.get("coverUrl"));
            }
            if (param.containsKey("title")){
                result.setTitle((String) param.get("title"));
            }
            if (param.containsKey("debug")){
                result.setDebug((Boolean) param.get("debug"));
            }
            if (param.containsKey("fragmentManager")){
                result.setFragmentManager((FragmentManager) param.get("fragmentManager"));
            }
            if (param.containsKey("frameLayout")){
                result.setFrameLayout((FrameLayout) param.get("frameLayout"));
            }
            return result;
        } catch (Exception e){
            throw new ConvertEventException();
        }
    }
}
