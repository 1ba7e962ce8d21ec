package com.nd.ele.android.exp.wq.utils;

import android.content.Context;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.utils.CmpUtils;

import java.util.HashMap;
import java.util.Map;

public class NoteUtil {

    public static final String EVENT_RECEIVE_NOTE_CONTENT = "event_receive_note_content";

    /**
     * Prefixes the id, so "42" becomes "wrongquestion:42"; a null id yields "wrongquestion:null"
     * because StringBuffer appends null as text.
     */
    public static String getTargetId(String targetId) {
        StringBuffer sb = new StringBuffer("wrongquestion:");
        sb.append(targetId);
        return sb.toString();
    }

    /**
     * cmp启动添加笔记界面
     *
     * @param context    上下文
     * @param targetId errorId
     */
    public static void cmpLaunchAddNote(Context context, String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("target_id", getTargetId(targetId));
        params.put("trigger_event_name", EVENT_RECEIVE_NOTE_CONTENT);
        params.put("other_data", targetId);

        String uri = CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.ele-note/add_note", params);

        ExpGoPageHelper.goPage(context, uri);
    }

    /**
     * Editing names the note by its own id rather than by a prefixed target id; errorId is only
     * carried as other_data.
     */
    public static void cmpLaunchEditNote(Context context, String noteId, String errorId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", noteId);
        params.put("trigger_event_name", EVENT_RECEIVE_NOTE_CONTENT);
        params.put("other_data", errorId);

        String uri = CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.ele-note/edit_note", params);

        ExpGoPageHelper.goPage(context, uri);
    }

}
