/*
 * Enumerates business types. Each pairs a lowercase wire identifier, returned by getBizType, with
 * a Chinese display name.
 */
package com.nd.pad.iclassroom.write.support.model;

/**
 * 业务类型
 */
public enum BizType {
    WritePad("write_pad", "手写题"),
    CompositionPad("composition_pad", "作文题"),
    MultiplePad("multiple_pad", "复合题"),
    CompoundPad("compound_pad", "新版本复合题（上面向下兼容）"),
    CompoundNewPad("compound_new_pad", "新复合题（表现形式和阅读理解一样）"),
    StudentCommentPad("student_comment_pad", "生生互评"),
    MakewordPad("makeword_pad", "组词题"),
    ReadingComprehensionPad("readingcomprehension_pad", "阅读理解"),
    Subject("subject", "主观题"),;

    private String bizType;
    private String name;

    private BizType(String bizType, String name) {
        this.bizType = bizType;
        this.name = name;
    }

    /**
     * Returns the snake_case code, e.g. write_pad for WritePad, not the constant's name.
     */
    public String getBizType() {
        return bizType;
    }

    public String getName() {
        return name;
    }
}
