/*
 * Defines two answer interaction modes, each carrying a fixed lowercase string that getName
 * returns.
 */
package com.nd.ele.android.exp.data.model;

/**
 * 答题的互动模式
 */

public enum AnswerInteractiveMode {

    ANSWER_INTERACTIVE_NORMAL("answer_interactive_normal"),
    ANSWER_INTERACTIVE_GAME("answer_interactive_game");


    AnswerInteractiveMode(String name) {
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }
}
