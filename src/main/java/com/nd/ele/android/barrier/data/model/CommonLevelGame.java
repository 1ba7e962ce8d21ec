package com.nd.ele.android.barrier.data.model;

/**
 * Pairs a LevelGame with whether the user may start it and the progress needed to pass it. There
 * are no setters, so these values are fixed at construction.
 */
public class CommonLevelGame {
    private LevelGame levelGame;
    // current user can start this course level
    private boolean canStart;
    // the progress will pass this course level
    private int progressCondition;

    // common levelGame cannot get progress condition, just train levelGame
    public CommonLevelGame(LevelGame levelGame) {
        this.levelGame = levelGame;
        canStart = true;
    }

    /**
     * Use this constructor for train level games, where the progress condition is known.
     */
    public CommonLevelGame(LevelGame levelGame, boolean canStart, int progressCondition) {
        this.levelGame = levelGame;
        this.canStart = canStart;
        this.progressCondition = progressCondition;
    }

    public LevelGame getLevelGame() {
        return levelGame;
    }

    public boolean isCanStart() {
        return canStart;
    }

    public int getProgressCondition() {
        return progressCondition;
    }
}
