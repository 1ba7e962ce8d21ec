/*
 * Holds rules for building a paper, as Jackson reads them: a title, question bank ids and paper
 * ids, hard percentages, and a tree of part strategies. Each part lists question strategies, and
 * each of those may list knowledge strategies with their own question numbers. Every class here
 * has getters only, so values come solely from JSON and any missing list is null.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PaperStrategy implements Serializable {

	@JsonProperty("title")
	private String title;
	@JsonProperty("paper_part_strategies")
	private List<PaperPartStrategiesItem> paperPartStrategies;
	@JsonProperty("hard_percentages")
	private List<HardPercentagesItem> hardPercentages;
	@JsonProperty("question_bank_ids")
	private List<String> questionBankIds;
	@JsonProperty("paper_ids")
	private List<String> paperIds;




	public List<HardPercentagesItem> getHardPercentages() {
		return hardPercentages;
	}
	public List<PaperPartStrategiesItem> getPaperPartStrategies() {
		return paperPartStrategies;
	}

	public List<String> getQuestionBankIds() {
		return questionBankIds;
	}

	public List<String> getPaperIds() {
		return paperIds;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * One level and its percentage, both ints; a missing key reads as 0.
	 */
	public static class HardPercentagesItem implements Serializable{

		@JsonProperty("level")
		private int level;

		@JsonProperty("percentage")
		private int percentage;

		public int getLevel() {
			return level;
		}

		public int getPercentage() {
			return percentage;
		}
	}

	/**
	 * A paper section: a title, a float score and the question strategies that fill it.
	 */
	public static class PaperPartStrategiesItem implements Serializable{

		@JsonProperty("title")
		private String title;

		@JsonProperty("score")
		private float score;

		@JsonProperty("question_strategies")
		private List<QuestionStrategiesItem> questionStrategies;

		public float getScore() {
			return score;
		}

		public List<QuestionStrategiesItem> getQuestionStrategies() {
			return questionStrategies;
		}

        public String getTitle() {
            return title;
        }
    }

	/**
	 * A question type code, a float score, a question_number count and optional knowledge
	 * strategies that give counts per knowledge id.
	 */
	public static class QuestionStrategiesItem implements Serializable{

		@JsonProperty("question_type")
		private int questionType;
		@JsonProperty("score")
		private float score;
		@JsonProperty("knowledge_strategies")
		private List<KnowledgeStrategiesItem> knowledgeStrategies;
		@JsonProperty("question_number")
		private int questionNumber;

		public float getScore() {
			return score;
		}

		public int getQuestionType() {
			return questionType;
		}

		public List<KnowledgeStrategiesItem> getKnowledgeStrategies() {
			return knowledgeStrategies;
		}

		public int getQuestionNumber() {
			return questionNumber;
		}
	}


	/**
	 * A knowledge id paired with its own question count.
	 */
	public static class KnowledgeStrategiesItem implements Serializable{

		@JsonProperty("question_number")
		private int questionNumber;

		@JsonProperty("knowledge_id")
		private String knowledgeId;

		public String getKnowledgeId() {
			return knowledgeId;
		}

		public int getQuestionNumber() {
			return questionNumber;
		}
	}
}
