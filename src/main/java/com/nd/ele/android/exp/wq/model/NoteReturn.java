package com.nd.ele.android.exp.wq.model;

import java.io.Serializable;

/**
 * 笔记组件回传的笔记：wrongQuestionId 为打开笔记时带过去的 other_data，content 为空表示笔记已删除
 */
public class NoteReturn implements Serializable {

    private String wrongQuestionId;
    private String noteId;
    private String content;

    public NoteReturn(String wrongQuestionId, String noteId, String content) {
        this.wrongQuestionId = wrongQuestionId;
        this.noteId = noteId;
        this.content = content;
    }

    public String getWrongQuestionId() {
        return wrongQuestionId;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getContent() {
        return content;
    }
}
