/*
 * Maps numeric question-type codes to enum constants, each with a display label taken from a
 * string resource. Each label is obtained by calling AppContextUtil.getString once, while the enum
 * class is initialized, and is stored in the name field; getName returns that stored string and
 * never fetches it again. fromCode turns a code into a constant by scanning all constants, and it
 * falls back to UNKNOW for any code not listed. The codes fall into four groups: -1, 10 to 50, 201
 * to 234, and 401 to 455.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.wq.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Every constant's arguments are evaluated during class initialization. If any getString call
 * throws, the JVM raises ExceptionInInitializerError, and later uses of the enum fail with
 * NoClassDefFoundError.
 */
public enum QuestionType {

    /**
     * This is the fallback that fromCode returns when no constant matches; its own code, -1, also
     * resolves to it.
     */
    UNKNOW(-1, AppContextUtil.getString(R.string.ele_exp_wq_question_type_unknow)),
    /**
     * Several constants share a string resource, so their labels are equal even though their codes
     * differ. The pairs are single choice (10 and 201), multiple choice (15 and 202), completion
     * (20 and 209), judgment (30 and 203) and matching (40 and 205). A label is therefore not a
     * unique key; use the code.
     */
    CLOUD_SINGLE_CHOICE(10, AppContextUtil.getString(R.string.ele_exp_wq_question_type_single_choice)),
    CLOUD_MULTIPLE_CHOICE(15, AppContextUtil.getString(R.string.ele_exp_wq_question_type_multiple_choice)),
    CLOUD_INDEFINITE_CHOICE(18, AppContextUtil.getString(R.string.ele_exp_wq_question_indefinite_choice)),
    CLOUD_COMPLETION(20, AppContextUtil.getString(R.string.ele_exp_wq_question_type_completion)),
    CLOUD_SUBJECTIVITY(25, AppContextUtil.getString(R.string.ele_exp_wq_question_type_subjectivite)),
    CLOUD_JUDGMENT(30, AppContextUtil.getString(R.string.ele_exp_wq_question_type_judgment)),
    CLOUD_MATCHING(40, AppContextUtil.getString(R.string.ele_exp_wq_question_type_matching)),
    CLOUD_COMPLEX(50, AppContextUtil.getString(R.string.ele_exp_wq_question_type_complex)),
    /**
     * Codes 201 to 234 run without gaps, with one constant per value.
     */
    SINGLE_CHOICE(201, AppContextUtil.getString(R.string.ele_exp_wq_question_type_single_choice)),
    MULTIPLE_CHOICE(202, AppContextUtil.getString(R.string.ele_exp_wq_question_type_multiple_choice)),
    JUDGMENT(203, AppContextUtil.getString(R.string.ele_exp_wq_question_type_judgment)),
    SEQUENCING_QUESTION(204, AppContextUtil.getString(R.string.ele_exp_wq_question_type_sequencing)),
    MATCHING(205, AppContextUtil.getString(R.string.ele_exp_wq_question_type_matching)),
    ESSAY_QUESTION(206, AppContextUtil.getString(R.string.ele_exp_wq_question_type_essay_question)),
    PUZZLE_QUESTION(207, AppContextUtil.getString(R.string.ele_exp_wq_question_type_puzzle)),
    COMPOSITE_QUESTION(208, AppContextUtil.getString(R.string.ele_exp_wq_question_type_composite)),
    COMPLETION(209, AppContextUtil.getString(R.string.ele_exp_wq_question_type_completion)),
    HANDWRITE_QUESTION(210, AppContextUtil.getString(R.string.ele_exp_wq_question_type_handwriting)),
    ESSAY(211, AppContextUtil.getString(R.string.ele_exp_wq_question_type_essay)),
    WYSIWYG_TEXT(212, AppContextUtil.getString(R.string.ele_exp_wq_question_type_wysiwyg_text)),
    READING(213, AppContextUtil.getString(R.string.ele_exp_wq_question_type_reading)),
    EXPERIMENT_AND_INQUIRY(214, AppContextUtil.getString(R.string.ele_exp_wq_question_type_experiment_inquiry)),
    TABLE_QUESTION(215, AppContextUtil.getString(R.string.ele_exp_wq_question_type_table)),
    MULTI_GAP_FILLING(216, AppContextUtil.getString(R.string.ele_exp_wq_question_type_multi_gap_filling)),
    TEXT_CHOICE(217, AppContextUtil.getString(R.string.ele_exp_wq_question_type_text_choice)),
    COMPREHENSIVE_LEARNING(218, AppContextUtil.getString(R.string.ele_exp_wq_question_type_comprehensive_learning)),
    APPLICATION(219,AppContextUtil.getString(R.string.ele_exp_wq_question_type_application)),
    CALCULATION(220,AppContextUtil.getString(R.string.ele_exp_wq_question_type_calculation)),
    EXPLAIN(221,AppContextUtil.getString(R.string.ele_exp_wq_question_type_explain)),
    READING_COMPREHENSION(222,AppContextUtil.getString(R.string.ele_exp_wq_question_type_reading_comprehension)),
    PROOF(223,AppContextUtil.getString(R.string.ele_exp_wq_question_type_proof)),
    INFERENCE(224,AppContextUtil.getString(R.string.ele_exp_wq_question_type_inference)),
    VOTE(225,AppContextUtil.getString(R.string.ele_exp_wq_question_type_vote)),
    APPLICATION_BASE(226, AppContextUtil.getString(R.string.ele_exp_wq_question_type_application_base)),
    PROOF_BASE(227, AppContextUtil.getString(R.string.ele_exp_wq_question_type_proof_base)),
    CALCULATION_BASE(228, AppContextUtil.getString(R.string.ele_exp_wq_question_type_calculation_base)),
    EXPLAIN_BASE(229, AppContextUtil.getString(R.string.ele_exp_wq_question_type_explain_base)),
    READING_BASE(230, AppContextUtil.getString(R.string.ele_exp_wq_question_type_reading_base)),
    READING_COMPREHENSION_BASE(231, AppContextUtil.getString(R.string.ele_exp_wq_question_type_reading_comprehension_base)),
    SUBJECTIVE_BASE(232, AppContextUtil.getString(R.string.ele_exp_wq_question_type_subjectivite_base)),
    SUBJECTIVE_DIRECTIVE(233, AppContextUtil.getString(R.string.ele_exp_wq_question_type_subjectivite_directive)),
    NEW_COMPOSITE_QUESTION(234, AppContextUtil.getString(R.string.ele_exp_wq_question_type_new_composite)),
    /**
     * Codes 401 to 455 also run without gaps.
     */
    LINKUP(401, AppContextUtil.getString(R.string.ele_exp_wq_question_type_linkup)),
    ND_ORDER(402, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_order)),
    ND_TABLE(403, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_table)),
    H5_GAME(404, AppContextUtil.getString(R.string.ele_exp_wq_question_type_h5_game)),
    NATIVE_GAME(405, AppContextUtil.getString(R.string.ele_exp_wq_question_type_native_game)),
    ND_WORDPUZZLE(406, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_wordpuzzle)),
    ND_MEMORYCARD(407, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_memorycard)),
    ND_COUNT(408, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_count)),
    ND_COMPARE(409, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_compare)),
    ND_GUESSWORD(410, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_guessword)),
    ND_MAGICBOX(411, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_magicbox)),
    ND_MULTIPLICATION(412, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_multiplication)),
    ND_CHEMICALEQUATION(413, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_chemicalequation)),
    ND_TEXTCHOOSE(414, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_textchoose)),
    ND_CATEGORY(415, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_category)),
    ND_FRACTION(416, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_fraction)),
    ND_LABLE(417, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_lable)),
    ND_POINTLINE(418, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_pointline)),
    ND_LOGIC(419, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_logic)),
    ND_BINGO(420, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_bingo)),
    ND_CHOOSEWORD(421, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_chooseword)),
    ND_CROSSWORD(422, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_crossword)),
    ND_SEQUENCEFILL(423, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_sequencefill)),
    ND_IMAGEMARK(424, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_imagemark)),
    ND_HIGHLIGHTMARK(425, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_highlightmark)),
    ND_PROBABILITYCARD(426, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_probability_card)),
    ND_CATCHBALL(427, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_catch_ball)),
    ND_SPEECHEVALUATING(428, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_speech_evaluating)),
    ND_BALANCE(429, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_balance)),
    ND_PLANTING(430, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_planting)),
    ND_CLOCK(431, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_clock)),
    ND_LEGO(432, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_lego)),
    ND_SENTENCE_EVALUATING(433, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_sentence_evaluating)),
    ND_SENTENCE_EVALUAT(434, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_sentence_evaluat)),
    ND_GRAPHICSCUTTING(435, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_graphic_scutting)),
    /**
     * Codes 436 to 441 repeat the *_BASE names of codes 226 to 231 with a _V2 suffix and have
     * their own string resources. fromCode treats each code as a separate constant.
     */
    APPLICATION_BASE_V2(436, AppContextUtil.getString(R.string.ele_exp_wq_question_type_application_base_v2)),
    PROOF_BASE_V2(437, AppContextUtil.getString(R.string.ele_exp_wq_question_type_proof_base_v2)),
    CALCULATION_BASE_V2(438, AppContextUtil.getString(R.string.ele_exp_wq_question_type_calculation_base_v2)),
    EXPLAIN_BASE_V2(439, AppContextUtil.getString(R.string.ele_exp_wq_question_type_explain_base_v2)),
    READING_BASE_V2(440, AppContextUtil.getString(R.string.ele_exp_wq_question_type_reading_base_v2)),
    READING_COMPREHENSION_BASE_V2(441, AppContextUtil.getString(R.string.ele_exp_wq_question_type_reading_comprehension_base_v2)),
    ND_PUZZLE(442, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_puzzle)),
    ND_SECTION_EVALUATING(443, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_section_evaluating)),
    ND_ABACUS(444, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_abacus)),
    ND_HANDWRITE_QUESTION(445, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_handwrite)),
    COMIC_DIALOGUE(446, AppContextUtil.getString(R.string.ele_exp_wq_question_type_comic_dialogue)),
    ND_MATHAXIS(447, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_mathaxis)),
    ND_COUNTER(448, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_counter)),
    ND_MAKEWORD(449, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_makeword)),
    ND_MARK_POINT(450, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_mark_point)),
    ND_SPELLPOEM(451, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_spell_poem)),
    ND_INTERVAL_PROBLEM(452, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_interval_problem)),
    ND_MINDJET(453, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_mindjet)),
    ND_OPEN_SHAPE_TOOL(454, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_open_shape_tool)),
    ND_CHINESE_CHARACTER_DICTATION(455, AppContextUtil.getString(R.string.ele_exp_wq_question_type_nd_chinese_character_dictation));

    /**
     * This is the value fromCode compares against; every constant above has a distinct code.
     */
    private int code;
    /**
     * This private field is separate from Enum.name(). name() returns the constant's identifier,
     * such as SINGLE_CHOICE, while getName returns this resource label.
     */
    private String name;

    private QuestionType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;

    }

    /**
     * Returns the string stored at class initialization rather than a fresh lookup of the
     * resource.
     */
    public String getName() {
        return name;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument. For example, fromCode(208) gives COMPOSITE_QUESTION, and fromCode(300) falls
     * through to UNKNOW. If two constants ever shared a code, the one declared first would win.
     */
    public static QuestionType fromCode(int code) {
        // values() returns a new copy of the constant array on each call, so every lookup
        // allocates an array and takes time proportional to the number of constants.
        final QuestionType[] array = QuestionType.values();
        for (QuestionType questionType : array) {
            if (questionType.code == code) {
                return questionType;
            }
        }
        // Reached for any code not listed, including gaps such as 100 or 235 to 400, so this
        // method never returns null.
        return UNKNOW;
    }
}
