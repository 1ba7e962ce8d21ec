/*
 * Shows a full-screen, frameless dialog that renders a question's analysis inside an
 * ExerciseWeaverContainer. showDialog creates the fragment with a serialized Config argument,
 * which is restored into mConfig. afterCreate then binds the header view, makes a tap on it
 * dismiss the dialog, and creates the container inside fl_container. The content itself arrives
 * later through the "particle_load_quiz" event. That event's data is serialized to JSON and handed
 * to the container, together with the question URL when the config carries one.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.data.ParticleAnalyseData;
import com.nd.ele.android.exp.core.utils.SdpFontHelper;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverContainer;

import java.io.Serializable;

public class ParticleAnalyseDialogFragment extends BaseCoreDialogFragment {

	private static final String CONFIG = "config";
	public static final String TAG = "ParticleAnalyseDialogFragment";

	private View mViewHeader;


	@Restore(CONFIG)
	private Config mConfig;

	private ExerciseWeaverContainer mExerciseWeaverContainer;

	/**
	 * The fragment is built inside the IDialogBuilder callback and shown under TAG through
	 * DialogUtils.safeShowDialogFragment; the config travels as a serializable argument, so it
	 * must stay Serializable.
	 */
	public static void showDialog(FragmentManager fm, final Config config) {
		DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
			@Override
			public DialogFragment build() {
				DialogFragment fragment = new ParticleAnalyseDialogFragment();
				return FragmentBuilder.create(fragment)
						.putSerializable(CONFIG, config)
						.build();
			}
		}, TAG);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ele_exp_core_dialog_particle_analyse;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set in onCreate, before the dialog window is created, for the
		// frameless full-screen theme to apply.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EleExpComFullDialog);
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// Order matters: initListener dereferences mViewHeader, which initView assigns, and the
		// event handler stays a no-op until initParticle has created the container.
		initView();
		initListener();
		initParticle();


	}

	private void initView() {
		mViewHeader = findView(R.id.view_header);
	}

	private void initListener() {

		mViewHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	private void initParticle() {
		FrameLayout flContainer = (FrameLayout) findView(R.id.fl_container);

		FontSize fontSize = new FontSize();
		// Uses the same SdpFontHelper font diff as the analysis and answer views built by the
		// adapter in this package.
		fontSize.diff = SdpFontHelper.getParticleFontDiff();

		mExerciseWeaverContainer = new ExerciseWeaverContainer(getActivity(), flContainer,fontSize);
	}

	/**
	 * Events that arrive before the container exists are dropped. A config with a non-empty
	 * question URL uses the two-argument loadAnalysis. A null config, or a URL that is null or
	 * empty, falls back to the one-argument form.
	 */
	@ReceiveEvents(name = "particle_load_quiz")
	private void loadQuestion(ParticleAnalyseData analyseData) {
		ExpLog.d(TAG, "loadQuestion");
		if (mExerciseWeaverContainer == null) {
			return;
		}

		String analysisJsonData = ObjectMapperWrapperUtils.writeValueAsString(analyseData);
		ExpLog.d(TAG, "analysisJsonData=" + analysisJsonData);
		if (mConfig != null && !TextUtils.isEmpty(mConfig.getQuestionUrl())) {
			mExerciseWeaverContainer.loadAnalysis(analysisJsonData, mConfig.getQuestionUrl());
		} else {
			mExerciseWeaverContainer.loadAnalysis(analysisJsonData);
		}

	}


	/**
	 * Serializable so it can be stored in the fragment arguments; its fields can only be filled
	 * through Builder, since Config has no setters.
	 */
	public static class Config implements Serializable {
		private String mQuestionId;

		private int mQuizPosition;

		private String mQuestionUrl;



		public String getQuestionId() {
			return mQuestionId;
		}

		public int getQuizPosition() {
			return mQuizPosition;
		}


		public String getQuestionUrl() {
			return mQuestionUrl;
		}

		public static class Builder {
			private String mQuestionId;

			private int mQuizPosition;

			private String mQuestionUrl;

			public Builder setQuestionId(String questionId) {
				this.mQuestionId = questionId;
				return this;
			}



			public Builder setQuestionUrl(String questionUrl) {
				this.mQuestionUrl = questionUrl;
				return this;
			}


			public Builder setQuizPosition(int quizPosition) {
				this.mQuizPosition = quizPosition;
				return this;
			}

			/**
			 * Copies the builder values into a new Config; anything never set keeps its default,
			 * so the strings are null and the position is 0.
			 */
			public Config build(){
				Config config = new Config();
				config.mQuestionId = mQuestionId;
				config.mQuizPosition = mQuizPosition;
				config.mQuestionUrl = mQuestionUrl;
				return config;
			}
		}

	}
}
