/*
 * Keeps the running totals behind the PK title bar and pushes them to the view. start copies the
 * defender's per-question marks and the question total from the config, so it must run before any
 * update. A challenger update adds its mark's score and, for a correct answer, raises a pass count
 * that is shown as a percentage. A defender update looks up the stored mark for a position and
 * does the same, except that its bar shows what remains.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.hy.android.commons.util.language.SerialSparseArray;

class PkTitleBarPresenter implements PkTitleBarContract.Presenter {

    public static final String TAG = "PkTitleBarFragment";

    private final PkTitleBarContract.View mView;
    private final PkTitleBarConfig mPkTitleBarConfig;

    private SerialSparseArray<QuestionMarkInfo> mDefenderQuestionMarkInfos;

    private int mDefenderTotalScore;
    private int mDefenderPassQuestionCount;

    private int mChallengeTotalScore;
    private int mChallengePassQuestionCount;

    private int mQuestionTotalCount;


    public PkTitleBarPresenter(PkTitleBarContract.View view, PkTitleBarConfig pkTitleBarConfig) {
        mView = view;

        mPkTitleBarConfig = pkTitleBarConfig;
    }

    @Override
    public void start() {
        mDefenderQuestionMarkInfos = mPkTitleBarConfig.getDefenderQuestionMarkInfos();
        mQuestionTotalCount = mPkTitleBarConfig.getQuestionTotalCount();
    }

    @Override
    public void updateChallengeScoreAndPassRate(QuestionMarkInfo questionMarkInfo) {
        ExpLog.d("PkTitleBarFragment#updateChallengeScoreAndPassRate()", questionMarkInfo.toString());
        //更新挑战者的分数
        mChallengeTotalScore += questionMarkInfo.getScore();
        // Shows the sum of every score received so far, not only this question's.
        mView.setChallengeScore(mChallengeTotalScore);

        //更新答题进度（状态2为答对）
        if (questionMarkInfo.getStatus() == 2) {
            mChallengePassQuestionCount++;

            //保护性处理
            if (mChallengePassQuestionCount > mQuestionTotalCount) {
                // Clamping keeps the computed progress from exceeding 100. For example, 11 correct
                // against a total of 10 is reset to 10, which gives 100.
                ExpLog.e(TAG, "mChallengePassQuestionCount > mQuestionTotalCount is error");
                mChallengePassQuestionCount = mQuestionTotalCount;
            }

            // The float casts avoid integer division: 3 correct of 10 gives 3/10*100 = 30 rather
            // than 0.
            int progress = (int) ((float) mChallengePassQuestionCount / (float) mQuestionTotalCount * 100);
            mView.setChallengeProgress(progress);
        }
    }

    @Override
    public void updateDefenderScoreAndPassRate(int position) {
        // Positions are zero-based, so with 10 questions only positions 0 to 9 pass.
        if (position >= mQuestionTotalCount) {
            ExpLog.e("PkTitleBarFragment#updateDefenderScoreAndPassRate()", "quizPosition is invalid");
            return;
        }

        if (mDefenderQuestionMarkInfos == null) {
            ExpLog.e("PkTitleBarFragment#updateDefenderScoreAndPassRate()", "defenderQuestionMarkInfos is null");
            return;
        }

        // A position with no stored defender mark is skipped and leaves the totals unchanged.
        QuestionMarkInfo questionMarkInfo = mDefenderQuestionMarkInfos.get(position);
        if (questionMarkInfo == null) {
            ExpLog.d("PkTitleBarFragment#updateDefenderScoreAndPassRate()", "defenderQuestionMarkInfo is null");
            return;
        }

        ExpLog.d("PkTitleBarFragment#updateDefenderScoreAndPassRate()", questionMarkInfo.toString());

        //更新防守者的分数
        mDefenderTotalScore += questionMarkInfo.getScore();
        mView.setDefenderScore(mDefenderTotalScore);

        //更新答题进度（状态2为答对）
        if (questionMarkInfo.getStatus() == 2) {
            mDefenderPassQuestionCount++;
            // The defender bar is inverted: 3 correct of 10 gives 100 - 30 = 70, and the value
            // falls as correct answers rise.
            int progress = 100 - (int) ((float) mDefenderPassQuestionCount / (float) mQuestionTotalCount * 100);

            mView.setDefenderProgress(progress);
        }
    }

    @Override
    public void unSubscribe() {
    }
}
