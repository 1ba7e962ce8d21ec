/*
 * Registers the MyStudyDatabase schema with DBFlow at version 8018. Sixteen model classes are
 * bound to this definition in the holder, and five migrations are filed under the version numbers
 * at which they run. Each model is then added to the model list, the table-name map and the
 * adapter map. When an installed database is older than 8018, DBFlow walks each version above the
 * old one up to 8018 and runs any migration list stored for it. The remaining getters fix the name
 * and turn off foreign keys, consistency checks, backup and in-memory mode.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.elearning.mystudy.db.EleMyStudyDatabase;
import com.nd.hy.android.elearning.mystudy.db.Migration_3121_EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.db.Migration_362_EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.db.Migration_6010_MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.db.Migration_7010_MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.db.Migration_8011_MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb_Adapter;
import com.nd.hy.android.elearning.mystudy.module.MyStudySettingConfig;
import com.nd.hy.android.elearning.mystudy.module.MyStudySettingConfig_Adapter;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations_Adapter;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory;
import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory_Adapter;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult_Adapter;
import com.nd.hy.android.elearning.mystudy.module.VodPagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.VodPagerResultUserStudyUnitVo_Adapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class EleMyStudyDatabaseMyStudyDatabase_Database extends DatabaseDefinition {
  /**
   * Binding every model class first lets DBFlow find this definition from any of the sixteen
   * classes.
   */
  public EleMyStudyDatabaseMyStudyDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(EleMyStudyData.class, this);
    holder.putDatabaseForTable(EleModuleSettings.class, this);
    holder.putDatabaseForTable(MyStudySettingConfig.class, this);
    // This SearchKeywordHistory is the mystudy module class. Its table ele_search_keyword also
    // appears in the search database, but that table sits in a separate database file.
    holder.putDatabaseForTable(SearchKeywordHistory.class, this);
    holder.putDatabaseForTable(EleExamListInfo.class, this);
    holder.putDatabaseForTable(ResourceTypeVo.class, this);
    holder.putDatabaseForTable(StudyStatisticsVo.class, this);
    holder.putDatabaseForTable(EleStudyListInfo.class, this);
    holder.putDatabaseForTable(VodPagerResultUserStudyUnitVo.class, this);
    holder.putDatabaseForTable(PagerResultRegistrations.class, this);
    holder.putDatabaseForTable(HistoryDataDb.class, this);
    holder.putDatabaseForTable(EleChannelSetting.class, this);
    holder.putDatabaseForTable(PagerResultUserStudyUnitVo.class, this);
    holder.putDatabaseForTable(EleContinueStudyInfo.class, this);
    holder.putDatabaseForTable(UserTaskResult.class, this);
    holder.putDatabaseForTable(MyStudyStatusCountVo.class, this);

    // Keys of migrationMap are target versions. The list under 362 runs only when an upgrade
    // passes version 362: an upgrade from 300 to 8018 runs it, but one from 400 does not.
    List<Migration> migration362 = new ArrayList<>();
    // The map holds a reference to this same list, so the add below still lands in the stored
    // entry even though the list is put in first.
    migrationMap.put(362, migration362);
    migration362.add(new Migration_362_EleStudyListInfo(EleStudyListInfo.class));
    // The key 3122, not the number in the migration's class name, decides when this list runs. An
    // upgrade from 3121 to 8018 includes it.
    List<Migration> migration3122 = new ArrayList<>();
    migrationMap.put(3122, migration3122);
    migration3122.add(new Migration_3121_EleContinueStudyInfo(EleContinueStudyInfo.class));
    // Three migrations target MyStudyStatusCountVo, at 6010, 7010 and 8011. An upgrade from 6500
    // runs the 7010 and 8011 ones, in ascending version order.
    List<Migration> migration6010 = new ArrayList<>();
    migrationMap.put(6010, migration6010);
    migration6010.add(new Migration_6010_MyStudyStatusCountVo(MyStudyStatusCountVo.class));
    List<Migration> migration7010 = new ArrayList<>();
    migrationMap.put(7010, migration7010);
    migration7010.add(new Migration_7010_MyStudyStatusCountVo(MyStudyStatusCountVo.class));
    // 8011 is the highest key, below the current 8018, so upgrades starting at 8011 through 8017
    // run no migrations here.
    List<Migration> migration8011 = new ArrayList<>();
    migrationMap.put(8011, migration8011);
    migration8011.add(new Migration_8011_MyStudyStatusCountVo(MyStudyStatusCountVo.class));

    // As with every model below, the class goes into the models list, the table-name map and the
    // adapter map together.
    models.add(EleMyStudyData.class);
    modelTableNames.put("ele_study_data", EleMyStudyData.class);
    modelAdapters.put(EleMyStudyData.class, new EleMyStudyData_Adapter(holder, this));

    models.add(EleModuleSettings.class);
    modelTableNames.put("ele_module_setting", EleModuleSettings.class);
    modelAdapters.put(EleModuleSettings.class, new EleModuleSettings_Adapter(holder, this));

    models.add(MyStudySettingConfig.class);
    modelTableNames.put("MyStudySettingConfig", MyStudySettingConfig.class);
    modelAdapters.put(MyStudySettingConfig.class, new MyStudySettingConfig_Adapter(holder, this));

    models.add(SearchKeywordHistory.class);
    modelTableNames.put("ele_search_keyword", SearchKeywordHistory.class);
    modelAdapters.put(SearchKeywordHistory.class, new SearchKeywordHistory_Adapter(holder, this));

    models.add(EleExamListInfo.class);
    modelTableNames.put("ele_mystudy_myexam_list", EleExamListInfo.class);
    modelAdapters.put(EleExamListInfo.class, new EleExamListInfo_Adapter(holder, this));

    models.add(ResourceTypeVo.class);
    // This table name is in upper case, unlike most others here, and must be used as written in
    // raw SQL.
    modelTableNames.put("RESOURCE_TYPE_VO", ResourceTypeVo.class);
    modelAdapters.put(ResourceTypeVo.class, new ResourceTypeVo_Adapter(holder, this));

    models.add(StudyStatisticsVo.class);
    modelTableNames.put("study_statistics_vos", StudyStatisticsVo.class);
    modelAdapters.put(StudyStatisticsVo.class, new StudyStatisticsVo_Adapter(holder, this));

    models.add(EleStudyListInfo.class);
    // EleStudyListInfo is stored as learninglist. The migration at 362 is built for this same
    // class.
    modelTableNames.put("learninglist", EleStudyListInfo.class);
    modelAdapters.put(EleStudyListInfo.class, new EleStudyListInfo_Adapter(holder, this));

    models.add(VodPagerResultUserStudyUnitVo.class);
    modelTableNames.put("vod_pager_result_userstudy_unitvo", VodPagerResultUserStudyUnitVo.class);
    modelAdapters.put(VodPagerResultUserStudyUnitVo.class, new VodPagerResultUserStudyUnitVo_Adapter(holder, this));

    models.add(PagerResultRegistrations.class);
    modelTableNames.put("pager_result_registrations", PagerResultRegistrations.class);
    modelAdapters.put(PagerResultRegistrations.class, new PagerResultRegistrations_Adapter(holder, this));

    models.add(HistoryDataDb.class);
    modelTableNames.put("HistoryDataDb", HistoryDataDb.class);
    modelAdapters.put(HistoryDataDb.class, new HistoryDataDb_Adapter(holder, this));

    models.add(EleChannelSetting.class);
    modelTableNames.put("ele_channel_setting", EleChannelSetting.class);
    modelAdapters.put(EleChannelSetting.class, new EleChannelSetting_Adapter(holder, this));

    models.add(PagerResultUserStudyUnitVo.class);
    // The table name carries a _1 suffix that the class name lacks.
    modelTableNames.put("pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class);
    modelAdapters.put(PagerResultUserStudyUnitVo.class, new PagerResultUserStudyUnitVo_Adapter(holder, this));

    models.add(EleContinueStudyInfo.class);
    // This is the table for EleContinueStudyInfo, whose migration sits under key 3122.
    modelTableNames.put("ele_continue_study_info", EleContinueStudyInfo.class);
    modelAdapters.put(EleContinueStudyInfo.class, new EleContinueStudyInfo_Adapter(holder, this));

    models.add(UserTaskResult.class);
    modelTableNames.put("user_task_result", UserTaskResult.class);
    modelAdapters.put(UserTaskResult.class, new UserTaskResult_Adapter(holder, this));

    models.add(MyStudyStatusCountVo.class);
    // MyStudyStatusCountVo's table is the one reached by the three migrations at 6010, 7010 and
    // 8011.
    modelTableNames.put("my_study_status_count_vo", MyStudyStatusCountVo.class);
    modelAdapters.put(MyStudyStatusCountVo.class, new MyStudyStatusCountVo_Adapter(holder, this));

  }

  /**
   * Ties this definition to EleMyStudyDatabase, the class used as the key when code asks DBFlow
   * for this database by class.
   */
  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleMyStudyDatabase.class;
  }

  /**
   * With false, DBFlow does not enable SQLite foreign key enforcement for this database.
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
   * With false, no backup copy of the database file is kept.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * With false, the database is a file on disk and persists across restarts.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  /**
   * Raising this number above the stored one triggers an upgrade. Going from 7010 to 8018, for
   * example, runs only the list at 8011, since the versions from 7011 to 8018 have only that key.
   */
  @Override
  public final int getDatabaseVersion() {
    return 8018;
  }

  /**
   * The file is named from this string, so renaming it would leave existing data behind in the old
   * file.
   */
  @Override
  public final String getDatabaseName() {
    return "MyStudyDatabase";
  }
}
