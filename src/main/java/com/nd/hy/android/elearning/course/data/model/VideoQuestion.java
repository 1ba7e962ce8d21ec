package com.nd.hy.android.elearning.course.data.model;

/**
 * A question read from JSON by Jackson (the lesson data's VideoQuestion, with its QuestionSubItemsEntity).
 */
public class VideoQuestion extends com.nd.hy.android.lesson.data.model.VideoQuestion {
}
