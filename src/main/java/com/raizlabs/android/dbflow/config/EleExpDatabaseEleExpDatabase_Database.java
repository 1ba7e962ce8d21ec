/*
 * Registers the EleExpDatabase SQLite schema with DBFlow. Twelve model classes are first bound to
 * this definition in the holder. Each one is then added to the model list, mapped from its table
 * name and given its adapter. The constant getters give DBFlow the database name and version 9,
 * and turn off foreign keys, consistency checks, backup and in-memory mode. No migrations are
 * registered, so an upgrade to version 9 runs none from this definition.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.ele.android.exp.data.db.EleExpDatabase;
import com.nd.ele.android.exp.data.model.AnswerInteractiveModeInfo;
import com.nd.ele.android.exp.data.model.AnswerInteractiveModeInfo_Adapter;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo_Adapter;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo_Adapter;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.Prepare_Adapter;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UploadTaskInfo_Adapter;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerBody_Adapter;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark_Adapter;
import com.nd.ele.android.exp.data.model.ability.SearchKeywordHistory;
import com.nd.ele.android.exp.data.model.ability.SearchKeywordHistory_Adapter;

/**
 * This is generated code. Please do not modify
 */
public final class EleExpDatabaseEleExpDatabase_Database extends DatabaseDefinition {
  /**
   * Each putDatabaseForTable call lets DBFlow find this definition from a model class, so the
   * model can be saved or queried through it.
   */
  public EleExpDatabaseEleExpDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(AttachmentUploadSessionInfo.class, this);
    holder.putDatabaseForTable(AnswerMarkInfo.class, this);
    holder.putDatabaseForTable(ExamLastTimeTipInfo.class, this);
    holder.putDatabaseForTable(UserAnswerBody.class, this);
    holder.putDatabaseForTable(UploadTaskInfo.class, this);
    holder.putDatabaseForTable(Prepare.class, this);
    // This SearchKeywordHistory is the com.nd.ele.android.exp.data.model.ability class. Other
    // databases register different classes with the same simple name, so their holder entries are
    // keyed apart.
    holder.putDatabaseForTable(SearchKeywordHistory.class, this);
    holder.putDatabaseForTable(ExamAttachmentLocalInfo.class, this);
    holder.putDatabaseForTable(ExamPassedTipInfo.class, this);
    holder.putDatabaseForTable(ExamFirstWrongTipInfo.class, this);
    holder.putDatabaseForTable(AnswerInteractiveModeInfo.class, this);
    holder.putDatabaseForTable(UserQuestionMark.class, this);

    // Each model needs four entries kept in step: the holder binding above, the models list, the
    // table-name map and the adapter map. A new table needs all four.
    models.add(AttachmentUploadSessionInfo.class);
    // The key is the SQLite table name exactly as written. Some tables use snake case, such as
    // attachment_upload_session_info, and others use the class name, such as AnswerMarkInfo.
    modelTableNames.put("attachment_upload_session_info", AttachmentUploadSessionInfo.class);
    // Each adapter is created once here and held in the map, so one instance serves every read and
    // write of that model in this database.
    modelAdapters.put(AttachmentUploadSessionInfo.class, new AttachmentUploadSessionInfo_Adapter(holder, this));

    models.add(AnswerMarkInfo.class);
    modelTableNames.put("AnswerMarkInfo", AnswerMarkInfo.class);
    modelAdapters.put(AnswerMarkInfo.class, new AnswerMarkInfo_Adapter(holder, this));

    models.add(ExamLastTimeTipInfo.class);
    modelTableNames.put("ExamLastTimeTipInfo", ExamLastTimeTipInfo.class);
    modelAdapters.put(ExamLastTimeTipInfo.class, new ExamLastTimeTipInfo_Adapter(holder, this));

    models.add(UserAnswerBody.class);
    modelTableNames.put("user_answer_body", UserAnswerBody.class);
    modelAdapters.put(UserAnswerBody.class, new UserAnswerBody_Adapter(holder, this));

    models.add(UploadTaskInfo.class);
    // UploadTaskInfo lives in table attachment_upload_task_info, not in a table named after the
    // class, so raw SQL must use this name.
    modelTableNames.put("attachment_upload_task_info", UploadTaskInfo.class);
    modelAdapters.put(UploadTaskInfo.class, new UploadTaskInfo_Adapter(holder, this));

    models.add(Prepare.class);
    modelTableNames.put("Prepare", Prepare.class);
    modelAdapters.put(Prepare.class, new Prepare_Adapter(holder, this));

    models.add(SearchKeywordHistory.class);
    modelTableNames.put("SearchKeywordHistory", SearchKeywordHistory.class);
    modelAdapters.put(SearchKeywordHistory.class, new SearchKeywordHistory_Adapter(holder, this));

    models.add(ExamAttachmentLocalInfo.class);
    // ExamAttachmentLocalInfo is stored as attachment_local_info, another table whose name differs
    // from its class.
    modelTableNames.put("attachment_local_info", ExamAttachmentLocalInfo.class);
    modelAdapters.put(ExamAttachmentLocalInfo.class, new ExamAttachmentLocalInfo_Adapter(holder, this));

    models.add(ExamPassedTipInfo.class);
    modelTableNames.put("ExamPassedTipInfo", ExamPassedTipInfo.class);
    modelAdapters.put(ExamPassedTipInfo.class, new ExamPassedTipInfo_Adapter(holder, this));

    models.add(ExamFirstWrongTipInfo.class);
    modelTableNames.put("ExamFirstWrongTipInfo", ExamFirstWrongTipInfo.class);
    modelAdapters.put(ExamFirstWrongTipInfo.class, new ExamFirstWrongTipInfo_Adapter(holder, this));

    models.add(AnswerInteractiveModeInfo.class);
    modelTableNames.put("AnswerInteractiveModeInfo", AnswerInteractiveModeInfo.class);
    modelAdapters.put(AnswerInteractiveModeInfo.class, new AnswerInteractiveModeInfo_Adapter(holder, this));

    models.add(UserQuestionMark.class);
    modelTableNames.put("user_question_mark", UserQuestionMark.class);
    modelAdapters.put(UserQuestionMark.class, new UserQuestionMark_Adapter(holder, this));

  }

  /**
   * Ties this definition to the EleExpDatabase class, which serves as the key when code asks
   * DBFlow for this database by class.
   */
  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleExpDatabase.class;
  }

  /**
   * With false, DBFlow does not turn on SQLite foreign key enforcement when it opens this
   * database.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * With false, DBFlow skips the integrity check it can run when opening the database.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * With false, DBFlow keeps no backup copy of the database file.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * With false, the data lives in a file on disk rather than in memory, so it survives process
   * restarts.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  /**
   * SQLite compares this number with the version stored in the file, and a higher value here
   * triggers an upgrade. Moving from 8 to 9, for example, runs no migrations from this definition
   * because none are registered.
   */
  @Override
  public final int getDatabaseVersion() {
    return 9;
  }

  /**
   * The database file is named from this string, so changing it would open a new, empty database
   * instead of the existing data.
   */
  @Override
  public final String getDatabaseName() {
    return "EleExpDatabase";
  }
}
