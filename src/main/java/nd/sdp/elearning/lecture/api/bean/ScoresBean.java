/*
 * Holds a float score and a long score_number read from JSON. Both are primitives, so absent keys
 * read as 0.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ScoresBean implements Serializable {
    @JsonProperty("score")
    private float score;
    @JsonProperty("score_number")
    private long scoreNumber;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getScoreNumber() {
        return scoreNumber;
    }

    public void setScoreNumber(long scoreNumber) {
        this.scoreNumber = scoreNumber;
    }
}
