/*
 * Upgrades the database schema and stored data step by step through versions 880 to 913, with one
 * nested BaseVersionConverter subclass per version, each built with its number and a release
 * label. createConverters returns the steps in ascending version order. Each step does its work in
 * doConvert, reading the shared connection, dialect and engine data store from converterProps,
 * which is this outer object. Steps add, drop or resize columns, create tables, run SQL built from
 * dialect-normalized table and field names, and rewrite JSON configuration rows one at a time,
 * including encrypting stored credentials. Some steps rely on earlier ones, such as 897 adding
 * templateCode before filling it.
 */
package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.ResultSetQueryResultIterator;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Attachment;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.DoorsDocumentDiff;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.IgnoredRepository;
import com.welvitro.ccollab.datamodel.LoginTicket;
import com.welvitro.ccollab.datamodel.LoginTicketSource;
import com.welvitro.ccollab.datamodel.ModuleLicenseStatistic;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.NotificationData;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectEvent;
import com.welvitro.ccollab.datamodel.ProjectParticipant;
import com.welvitro.ccollab.datamodel.ProjectReview;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteAccess;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemAutoPulling;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewChecklistEvent;
import com.welvitro.ccollab.datamodel.ReviewChecklistEventData;
import com.welvitro.ccollab.datamodel.ReviewChecklistItem;
import com.welvitro.ccollab.datamodel.ReviewChecklistItemData;
import com.welvitro.ccollab.datamodel.ReviewChecklists;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.ReviewTemplateChecklists;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.UserNotificationData;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptions;
import com.welvitro.ccollab.datamodel.sso.loginoptions.atlassian.AtlassianOauthConfig;
import com.welvitro.ccollab.datamodel.sso.loginoptions.github.GithubOauthConfig;
import com.welvitro.ccollab.datamodel.utils.EncryptUtils;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseDialectHypersonic;
import com.welvitro.database.IDatabaseDialect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the IConverterProps handed to every step, so all the steps below share one connection,
 * dialect and engine data store.
 */
public class DatabaseConverter13 extends BaseDatabaseConverter {

  /**
   * Release labels passed to the step constructors together with the numeric version; several
   * consecutive steps share one label, for example 884 to 886 all use RELEASE_VERSION_13_300.
   */
  private static final String RELEASE_VERSION_13_000 = "13.0.13000";
  private static final String RELEASE_VERSION_13_100 = "13.1.13100";
  private static final String RELEASE_VERSION_13_300 = "13.3.13300";
  private static final String RELEASE_VERSION_13_400 = "13.4.13400";
  private static final String RELEASE_VERSION_13_500 = "13.5.13500";
  private static final String RELEASE_VERSION_13_600 = "13.6.13600";
  private static final String RELEASE_VERSION_13_700 = "13.7.13700";
  private static final String RELEASE_VERSION_13_800 = "13.8.13800";
  private static final String RELEASE_VERSION_13_1000 = "13.10.131000";
  private static final String RELEASE_VERSION_13_1100 = "13.11.131100";
  private static final String RELEASE_VERSION_13_1200 = "13.12.131200";

  /**
   * Both arguments go straight to the base class, and the steps then reach them through
   * converterProps.
   */
  public DatabaseConverter13(DatabaseConnection databaseConnection, ICollaboratorStoredProcedures storedProcedure) {
    super(databaseConnection, storedProcedure);
  }

  @Override
  protected List<IDatabaseConverter> createConverters() {
    // One step per schema version, added in ascending order from 880 to 913 with no gaps; a new
    // step goes at the end with the next number, and each receives this object as its
    // IConverterProps.
    List<IDatabaseConverter> converters = new ArrayList<>();
      converters.add( new Version880Converter( this ) );
      converters.add( new Version881Converter( this ) );
      converters.add( new Version882Converter( this ) );
      converters.add( new Version883Converter( this ) );
      converters.add( new Version884Converter( this ) );
      converters.add( new Version885Converter( this ) );
      converters.add( new Version886Converter(this));
      converters.add( new Version887Converter( this ) );
      converters.add( new Version888Converter( this ) );
      converters.add( new Version889Converter( this ) );
      converters.add( new Version890Converter( this ) );
      converters.add( new Version891Converter( this ) );
      converters.add( new Version892Converter( this ) );
      converters.add( new Version893Converter( this ) );
      converters.add( new Version894Converter( this ) );
      converters.add( new Version895Converter( this ) );
      converters.add( new Version896Converter( this ) );
      converters.add( new Version897Converter( this ) );
      converters.add( new Version898Converter( this ) );
      converters.add( new Version899Converter( this ) );
      converters.add( new Version900Converter( this ) );
      converters.add( new Version901Converter( this ) );
      converters.add( new Version902Converter( this ) );
      converters.add( new Version903Converter( this ) );
      converters.add( new Version904Converter( this ) );
      converters.add( new Version905Converter( this ) );
      converters.add( new Version906Converter( this ) );
      converters.add( new Version907Converter( this ) );
      converters.add( new Version908Converter( this ) );
      converters.add( new Version909Converter( this ) );
      converters.add( new Version910Converter( this ) );
      converters.add( new Version911Converter( this ) );
      converters.add( new Version912Converter( this ) );
      converters.add( new Version913Converter( this ) );
    return converters;
  }

  /**
   * Replaces the single checklist reference stored on each review template with link tables that
   * can hold several checklists per template and per review, copying existing data before dropping
   * the old columns.
   */
  private static class Version880Converter extends BaseVersionConverter {
    Version880Converter(IConverterProps converterProps) {
      super(converterProps, 880, RELEASE_VERSION_13_000);
    }

    @Override
    protected void doConvert(Engine engine) {
      IEngineImplementationDataStore dataStore = converterProps.getEngineDataStore();
      DatabaseConnection connection = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();

      // Both link tables are created before any INSERT below, because the migration queries write
      // into them; the trailing 881 is passed to createNewTable as its version argument.
      DatabaseHelper.createNewTable(connection, dataStore, ReviewTemplateChecklists.class, true, 881);
      DatabaseHelper.createNewTable(connection, dataStore, ReviewChecklists.class, true, 881);

      // The new checklistId columns start at 0 for every existing row; the UPDATE statements
      // further down overwrite them only where a matching checklist is found.
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewChecklistItem.class.getSimpleName(),
          "checklistId", Integer.class, ReviewChecklistItemData.Validators.CHECKLIST_ID, 0);
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewChecklistEvent.class.getSimpleName(),
          "checklistId", Integer.class, ReviewChecklistEventData.Validators.CHECKLIST_ID, 0);

      // Each table name is normalized twice: getNormalizedTableName gives the name used in SQL,
      // and getNormalizedTableNameForFields gives the key that getNormalizedFieldName needs to
      // produce each column name for that dialect.
      final String reviewTemplateTable = dialect.getNormalizedTableName(ReviewTemplate.class.getSimpleName());
      final String templateTableForColumns = dialect.getNormalizedTableNameForFields(reviewTemplateTable);
      final String templateId = dialect.getNormalizedFieldName(templateTableForColumns, "id");
      final String templateChecklistId = dialect.getNormalizedFieldName(templateTableForColumns, "checklistId");
      final String templateChkLstMandatory = dialect.getNormalizedFieldName(templateTableForColumns, "isCLMandatory");
      final String reviewTable = dialect.getNormalizedTableName(Review.class.getSimpleName());
      final String reviewTableForColumns = dialect.getNormalizedTableNameForFields(reviewTable);
      final String reviewId = dialect.getNormalizedFieldName(reviewTableForColumns, "id");
      final String reviewTemplateId = dialect.getNormalizedFieldName(reviewTableForColumns, "customFieldTemplateId");
      final String checkListTable = dialect.getNormalizedTableName(Checklist.class.getSimpleName());
      final String checkListTableColumn = dialect.getNormalizedTableNameForFields(checkListTable);
      final String checkListId = dialect.getNormalizedFieldName(checkListTableColumn, "id");

      final String reviewChecklistItemTable = dialect.getNormalizedTableName(ReviewChecklistItem.class.getSimpleName());
      final String reviewChecklistItemTableForColumns = dialect.getNormalizedTableNameForFields(reviewChecklistItemTable);
      final String reviewChecklistItemChecklistId = dialect.getNormalizedFieldName(reviewChecklistItemTableForColumns, "checklistId");
      final String reviewChecklistItemReviewId = dialect.getNormalizedFieldName(reviewChecklistItemTableForColumns, "reviewId");

      final String reviewChecklistEventTable = dialect.getNormalizedTableName(ReviewChecklistEvent.class.getSimpleName());
      final String reviewChecklistEventTableForColumns = dialect.getNormalizedTableNameForFields(reviewChecklistEventTable);
      final String reviewChecklistEventChecklistId = dialect.getNormalizedFieldName(reviewChecklistEventTableForColumns, "checklistId");
      final String reviewChecklistEventReviewId = dialect.getNormalizedFieldName(reviewChecklistEventTableForColumns, "reviewId");

      final String reviewTemplateChecklistsTable
          = dialect.getNormalizedTableName(ReviewTemplateChecklists.class.getSimpleName());
      final String reviewTemplateChecklistsTableForColumns
          = dialect.getNormalizedTableNameForFields(reviewTemplateChecklistsTable);
      final String reviewTemplateChecklistsIsMandatory
          = dialect.getNormalizedFieldName(reviewTemplateChecklistsTableForColumns, "isMandatory");
      final String reviewTemplateChecklistsIsDefault
          = dialect.getNormalizedFieldName(reviewTemplateChecklistsTableForColumns, "isDefault");
      final String reviewTemplateChecklistsChecklistId
          = dialect.getNormalizedFieldName(reviewTemplateChecklistsTableForColumns, "checklistId");
      final String reviewTemplateChecklistsReviewTemplateId
          = dialect.getNormalizedFieldName(reviewTemplateChecklistsTableForColumns, "reviewTemplateId");

      final String reviewChecklistsTable
          = dialect.getNormalizedTableName(ReviewChecklists.class.getSimpleName());
      final String reviewChecklistsTableForColumns
          = dialect.getNormalizedTableNameForFields(reviewChecklistsTable);
      final String reviewChecklistsChecklistId
          = dialect.getNormalizedFieldName(reviewChecklistsTableForColumns, "checklistId");
      final String reviewChecklistsReviewId
          = dialect.getNormalizedFieldName(reviewChecklistsTableForColumns, "reviewId");

      // Copies each template's checklist into ReviewTemplateChecklists, carrying isCLMandatory
      // into isMandatory and marking the row as default with 'Y'; templates with a null or
      // non-positive checklistId are skipped. For example, a template with id 4, checklistId 12
      // and isCLMandatory 'Y' yields the row (12, 4, 'Y', 'Y').
      String insertTemplateChecklistQuery
          = String.format("INSERT INTO %s (%s, %s, %s, %s) "
                  + " SELECT %s, %s, %s, %s FROM %s WHERE %s > 0 and %s is not null ",
              reviewTemplateChecklistsTable,
              reviewTemplateChecklistsChecklistId, reviewTemplateChecklistsReviewTemplateId,
              reviewTemplateChecklistsIsMandatory, reviewTemplateChecklistsIsDefault,
              templateChecklistId, templateId, templateChkLstMandatory, dialect.getStringConstant("Y"),
              reviewTemplateTable, templateChecklistId, templateChecklistId);
      // Must run before the column drops at the end, because this query reads checklistId and
      // isCLMandatory from the template table.
      DatabaseHelper.executeQueryIgnoreResult(connection, insertTemplateChecklistQuery);

      // Links every review to its template's checklist through customFieldTemplateId; continuing
      // the example, review 30 on template 4 yields the row (12, 30). Reviews whose template has
      // no positive checklistId get no row.
      String insertReviewChecklistQuery
          = "INSERT INTO " + reviewChecklistsTable
          + " (" + reviewChecklistsChecklistId + ", " + reviewChecklistsReviewId + ") "
          + "SELECT "
          + "t." + templateChecklistId + ", "
          + "r." + reviewId + " "
          + "FROM " + reviewTable + " r "
          + "INNER JOIN " + reviewTemplateTable + " t ON (r." + reviewTemplateId + " = t." + templateId + ") "
          + "WHERE t." + templateChecklistId + " > 0 and t." + templateChecklistId + " is not null ";
      DatabaseHelper.executeQueryIgnoreResult(connection, insertReviewChecklistQuery);

      // Sets each checklist item's checklistId from a correlated subquery that follows reviewId to
      // the review, its template and the Checklist row the template points at. The WHERE EXISTS
      // clause repeats the same subquery so that items with no such chain are left untouched;
      // without it the scalar subquery would return no row and set the column to NULL instead of
      // keeping 0.
      String updateReviewChecklistItemsQuery
          = "UPDATE " + reviewChecklistItemTable
          + " SET " + reviewChecklistItemTable + "." + reviewChecklistItemChecklistId
          + " = (" + " SELECT c." + checkListId + " "
          + "FROM " + reviewTable + " r  "
          + "INNER JOIN " + reviewTemplateTable + " t ON (t." + templateId + " = r." + reviewTemplateId + ") "
          + "INNER JOIN " + checkListTable + " c on (c." + checkListId + " = t." + templateChecklistId + ") "
          + "WHERE " + reviewChecklistItemTable + "." + reviewChecklistItemReviewId + " = r." + reviewId + ")"
          + " WHERE EXISTS ("
          + " SELECT c." + checkListId + " "
          + "FROM " + reviewTable + " r  "
          + "INNER JOIN " + reviewTemplateTable + " t ON (t." + templateId + " = r." + reviewTemplateId + ") "
          + "INNER JOIN " + checkListTable + " c on (c." + checkListId + " = t." + templateChecklistId + ") "
          + "WHERE " + reviewChecklistItemTable + "." + reviewChecklistItemReviewId + " = r." + reviewId + ")";
      DatabaseHelper.executeQueryIgnoreResult(connection, updateReviewChecklistItemsQuery);

      // Same correlated update as for the items, applied to checklist events through their
      // reviewId; unlike the ReviewChecklists insert, both updates also require the referenced row
      // to exist in the Checklist table.
      String updateReviewChecklistEventsQuery
          = "UPDATE " + reviewChecklistEventTable
          + " SET " + reviewChecklistEventTable + "." + reviewChecklistEventChecklistId
          + " = (" + " SELECT c." + checkListId + " "
          + "FROM " + reviewTable + " r  "
          + "INNER JOIN " + reviewTemplateTable + " t ON (t." + templateId + " = r." + reviewTemplateId + ") "
          + "INNER JOIN " + checkListTable + " c on (c." + checkListId + " = t." + templateChecklistId + ") "
          + "WHERE " + reviewChecklistEventTable + "." + reviewChecklistEventReviewId + " = r." + reviewId + ")"
          + " WHERE EXISTS ("
          + " SELECT c." + checkListId + " "
          + "FROM " + reviewTable + " r  "
          + "INNER JOIN " + reviewTemplateTable + " t ON (t." + templateId + " = r." + reviewTemplateId + ") "
          + "INNER JOIN " + checkListTable + " c on (c." + checkListId + " = t." + templateChecklistId + ") "
          + "WHERE " + reviewChecklistEventTable + "." + reviewChecklistEventReviewId + " = r." + reviewId + ")";
      DatabaseHelper.executeQueryIgnoreResult(connection, updateReviewChecklistEventsQuery);

      // The old columns are dropped only after every query above has read them; running the drops
      // earlier would make those queries fail.
      DatabaseHelper.deleteColumnIfExists(connection, ReviewTemplate.class.getSimpleName(), "isCLMandatory");
      DatabaseHelper.deleteColumnIfExists(connection, ReviewTemplate.class.getSimpleName(), "checklistid");
      DatabaseHelper.deleteColumnIfExists(connection, Review.class.getSimpleName(), "checklistName");
    }
  }

  /**
   * Adds an index on RemoteSystemReviewRelation.reviewId; the last argument is the
   * table-and-column label passed along with the SQL.
   */
  private static class Version881Converter extends BaseVersionConverter {
    Version881Converter(IConverterProps converterProps) {
      super(converterProps, 881, RELEASE_VERSION_13_000);
    }

    @Override
    protected void doConvert(Engine engine) {
      DatabaseConnection connection = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();
      String remoteSystemReviewTable
          = dialect.getNormalizedTableName(RemoteSystemReviewRelation.class.getSimpleName());
      DatabaseHelper.quietExecuteAddIndex(connection,
          dialect.getSqlAddIndex(
              remoteSystemReviewTable, "reviewId"),
          "RemoteSystemReviewRelation.reviewId");
    }
  }

  /**
   * Adds the integer ref3Id column to ReviewEvent, defaulting existing rows to 0; its validator
   * allows values from 0 up to Integer.MAX_VALUE.
   */
  private static class Version882Converter extends BaseVersionConverter {
    Version882Converter(IConverterProps converterProps) {
      super(converterProps, 882, RELEASE_VERSION_13_100);
    }

    @Override
    protected void doConvert(Engine engine) {
      DatabaseConnection connection = converterProps.getConnection();
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, "ReviewEvent", "ref3Id",
          Integer.class, new DataValidator(0, Integer.MAX_VALUE, true), 0);
    }
  }

  /**
   * Adds pageconverterframework to the Version table, filling existing rows with the name of the
   * PageConverterFramework constant shown, within a 0 to 255 length range.
   */
  private static class Version883Converter extends BaseVersionConverter {
    Version883Converter(IConverterProps converterProps) {
      super(converterProps, 883, RELEASE_VERSION_13_100);
    }

    @Override
    protected void doConvert(Engine engine) {
      DatabaseConnection connection = converterProps.getConnection();
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, "Version", "pageconverterframework",
          String.class, new DataValidator(0, 255), SystemGlobals.PageConverterFramework.ASPOSE.name());
    }
  }

  /**
   * Gives users a createremotesystems flag and switches it on for administrators.
   */
  private static class Version884Converter extends BaseVersionConverter {

    Version884Converter(IConverterProps converterProps) {
      super(converterProps, 884, RELEASE_VERSION_13_300);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      IDatabaseDialect dialect = converterProps.getDialect();
      DatabaseConnection connection = converterProps.getConnection();
      // The column has to exist before the UPDATE below writes to it; it starts as 'N' for every
      // user.
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, "User", "createremotesystems", Character.class,
          new DataValidator(1, 1), 'N');
      String userTable = dialect.getNormalizedTableName(User.class.getSimpleName());
      String userTableForFields = dialect.getNormalizedTableNameForFields(User.class.getSimpleName());
      String createRemoteSystemsColumn = dialect.getNormalizedFieldName(userTableForFields, "createremotesystems");
      String adminColumn = dialect.getNormalizedFieldName(userTableForFields, "admin");
      // Copies the admin flag: a user with admin 'Y' gets createremotesystems 'Y', and everyone
      // else keeps the default 'N'.
      String updateQuery = "UPDATE " + userTable + " SET " + createRemoteSystemsColumn + "="
          + dialect.getStringConstant('Y') + " WHERE " + adminColumn + "=" + dialect.getStringConstant('Y');
      DatabaseHelper.executeQueryIgnoreResult(connection, updateQuery);
      collaboratorEngine.saveAll();
    }
  }

  /**
   * Removes the column indexes on ReviewEvent's ref1Id, ref2Id and ref3Id; ref3Id itself comes
   * from step 882, which runs earlier in the list.
   */
  private static class Version885Converter extends BaseVersionConverter {

    Version885Converter(IConverterProps converterProps) {
      super(converterProps, 885, RELEASE_VERSION_13_300);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      DatabaseConnection connection = converterProps.getConnection();
      DatabaseHelper.removeColumnIndex(connection, "ReviewEvent", "ref1Id");
      DatabaseHelper.removeColumnIndex(connection, "ReviewEvent", "ref2Id");
      DatabaseHelper.removeColumnIndex(connection, "ReviewEvent", "ref3Id");
    }
  }

  /**
   * Adds two single-character ReviewTemplate flags, isCommentsDuringRework and
   * isCommentsAfterDeadline, each set to Engine.CHAR_Y on existing templates.
   */
  private static class Version886Converter extends BaseVersionConverter {

    Version886Converter(IConverterProps converterProps) {
      super(converterProps, 886, RELEASE_VERSION_13_300);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      DatabaseConnection connection = converterProps.getConnection();
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(),
          "isCommentsDuringRework", Character.class, new DataValidator(1, 1), Engine.CHAR_Y);
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(),
          "isCommentsAfterDeadline", Character.class, new DataValidator(1, 1), Engine.CHAR_Y);
    }
  }

  /**
   * Changes the title column of RemoteSystemReviewRelation to a string column described by a 0 to
   * 2000 validator, using the dialect's modify-column SQL.
   */
  private static class Version887Converter extends BaseVersionConverter {

    Version887Converter(IConverterProps converterProps) {
      super(converterProps, 887, RELEASE_VERSION_13_400);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      DatabaseConnection connection = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();
      DataValidator validator = new DataValidator(0, 2000);
      String sqlQuery = dialect.getSqlModifyColumn(RemoteSystemReviewRelation.class.getSimpleName(),
          "title", String.class, validator);
      DatabaseHelper.executeQueryIgnoreResult(connection, sqlQuery);
    }
  }

  /**
   * Creates the UserNotification table from its data class, whose name is the entity class name
   * with "Data" appended.
   */
  private static class Version888Converter extends BaseVersionConverter {

    Version888Converter(IConverterProps converterProps) {
      super(converterProps, 888, RELEASE_VERSION_13_400);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      try {
        // Creates the table for user notifications
        collaboratorEngine.getImplData().createDataClass(UserNotification.class.getName() + "Data", 887);
      } catch (Exception e) {
        // Any failure is logged as fatal and rethrown as CollaboratorDatabaseException, so it
        // propagates to the caller of doConvert.
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Creates the RemoteSystemAutoPulling and IgnoredRepository tables in one step; if the first
   * call fails, the second is not attempted.
   */
  private static class Version889Converter extends BaseVersionConverter {

    Version889Converter(IConverterProps converterProps) {
      super(converterProps, 889, RELEASE_VERSION_13_400);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      try {
        // Creates tables for RemoteSystemAutoPulling and IgnoredRepository
        collaboratorEngine.getImplData().createDataClass(RemoteSystemAutoPulling.class.getName() + "Data", 889);
        collaboratorEngine.getImplData().createDataClass(IgnoredRepository.class.getName() + "Data", 889);
      } catch (Exception e) {
        // Logged as fatal and rethrown wrapped, as in the other table-creating steps.
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Resizes Notification.title using a validator with bounds 2 and 1024, through the dialect's
   * modify-column SQL.
   */
  private static class Version890Converter extends BaseVersionConverter {

    Version890Converter(IConverterProps converterProps) {
      super(converterProps, 890, RELEASE_VERSION_13_500);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      IDatabaseDialect dialect = converterProps.getDialect();
      DatabaseConnection connection = converterProps.getConnection();
      DataValidator validator = new DataValidator(2, 1024);
      String sqlQuery = dialect.getSqlModifyColumn(Notification.class.getSimpleName(),
          "title", String.class, validator);
      DatabaseHelper.executeQueryIgnoreResult(connection, sqlQuery);
    }
  }

  /**
   * Holds version 891 in the sequence without changing schema or data.
   */
  private static class Version891Converter extends BaseVersionConverter {

    Version891Converter(IConverterProps converterProps) {
      super(converterProps, 891, RELEASE_VERSION_13_500);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
    }
  }

  /**
   * Posts one feature announcement as a user notification to every active user, in a single INSERT
   * ... SELECT.
   */
  private static class Version892Converter extends BaseVersionConverter {

    Version892Converter(IConverterProps converterProps) {
      super(converterProps, 892, RELEASE_VERSION_13_600);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      DatabaseConnection conn = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();

      // User Notification
      String userNotification = UserNotification.class.getName();
      String userNotificationTable = dialect.getNormalizedTableName(userNotification);
      String userNotificationTableForFields = dialect.getNormalizedTableNameForFields(userNotification);
      // Field names are resolved against the UserNotification table and used unqualified in the
      // INSERT column list.
      String userId = dialect.getNormalizedFieldName(userNotificationTableForFields, "userId");
      String createdOn = dialect.getNormalizedFieldName(userNotificationTableForFields, "createdOn");
      String title = dialect.getNormalizedFieldName(userNotificationTableForFields, "title");
      String text = dialect.getNormalizedFieldName(userNotificationTableForFields, "text");
      String groupUUID = dialect.getNormalizedFieldName(userNotificationTableForFields, "groupUUID");
      String isRead = dialect.getNormalizedFieldName(userNotificationTableForFields, "isRead");
      String isDeleted = dialect.getNormalizedFieldName(userNotificationTableForFields, "isDeleted");
      String type = dialect.getNormalizedFieldName(userNotificationTableForFields, "type");
      String link = dialect.getNormalizedFieldName(userNotificationTableForFields, "link");
      String linkTitle = dialect.getNormalizedFieldName(userNotificationTableForFields, "linkTitle");
      String creatorId = dialect.getNormalizedFieldName(userNotificationTableForFields, "creatorId");

      // User
      String userName = User.class.getName();
      String userTable = dialect.getNormalizedTableName(userName);
      String userTableForFields = dialect.getNormalizedTableNameForFields(userName);
      String userIdData = dialect.getNormalizedFieldName(userTableForFields, "id");
      String userActiveData = dialect.getNormalizedFieldName(userTableForFields, "active");

      // Counts users whose active column equals 'Y'; the SELECT below reuses the same filter, so
      // the count equals the number of rows that would be inserted.
      StringBuilder userCountSqlSb = new StringBuilder();
      userCountSqlSb.append("SELECT COUNT(").append(userIdData).append(") FROM ")
          .append(userTable)
          .append(" WHERE ")
          .append(userActiveData)
          .append(" = ").append(dialect.getStringConstant("Y"));

      // The scalar result is read through Number, so whatever numeric type the driver returns is
      // narrowed to int.
      int userCount = ((Number) DatabaseHelper.executeQueryScalar(conn, userCountSqlSb.toString(), 0)).intValue();

      // Skips the step when there are no active users or more than 5000. With 120 active users,
      // 120 notifications are inserted; with 6000, none are, and only the log line records why.
      if (userCount == 0 || userCount > 5000) {
        log.info("Skip creating user notifications about new Simulink feature. Number of active users is " + userCount);
        return;
      }

      // Column list for the insert; its order must match the value list in the SELECT below, one
      // value per column.
      StringBuilder sqlSb = new StringBuilder();
      sqlSb.append("INSERT INTO ").append(userNotificationTable)
          .append(" (")
          .append(userId).append(", ")
          .append(createdOn).append(", ")
          .append(title).append(", ")
          .append(text).append(", ")
          .append(groupUUID).append(", ")
          .append(isRead).append(", ")
          .append(isDeleted).append(", ")
          .append(type).append(", ")
          .append(link).append(", ")
          .append(linkTitle).append(", ")
          .append(creatorId)
          .append(") ");

      // Per-user values: the user's id, the database's current time, fixed title, text, link and
      // link-title strings, an empty groupUUID, 'N' for isRead and isDeleted, type UNKNOWN, and
      // creatorId 0.
      sqlSb.append(" SELECT ")
          .append(userIdData).append(", ")
          .append(dialect.getDatetimeNow()).append(", ")
          .append(dialect.getStringConstant("NEW! Review Simulink Models")).append(", ")
          .append(dialect.getStringConstant("Make Simulink reviews part of your team's peer review process!")).append(", ")
          .append(dialect.getStringConstant("")).append(", ")
          .append(dialect.getStringConstant("N")).append(", ")
          .append(dialect.getStringConstant("N")).append(", ")
          .append(dialect.getStringConstant("UNKNOWN")).append(", ")
          .append(dialect.getStringConstant("https://www.vendor.example/product/collaborator/integrations/simulink/?utm_medium=product&utm_source=collaborator&utm_campaign=simulink")).append(", ")
          .append(dialect.getStringConstant("Learn More")).append(", ")
          .append(dialect.getIntegerConstant(0)).append(" ");

      // Reading from the User table makes the insert produce one row per active user.
      sqlSb.append(" FROM ").append(userTable)
          .append(" WHERE ")
          .append(userActiveData)
          .append(" = ").append(dialect.getStringConstant("Y"));

      DatabaseHelper.executeQueryIgnoreResult(conn, sqlSb.toString());
    }
  }

  /**
   * Creates the ModuleLicenseStatistic table from its data class.
   */
  private static class Version893Converter extends BaseVersionConverter {

    Version893Converter(IConverterProps converterProps) {
      super(converterProps, 893, RELEASE_VERSION_13_600);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      try {
        // Creates the table for module license statistics
        collaboratorEngine.getImplData().createDataClass(ModuleLicenseStatistic.class.getName() + "Data", 892);
      } catch (Exception e) {
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Adds the editCompletedReviews flag to User, 'N' for all existing users; errors are logged as
   * fatal and rethrown wrapped.
   */
  private static class Version894Converter extends BaseVersionConverter {

    Version894Converter(IConverterProps converterProps) {
      super(converterProps, 894, RELEASE_VERSION_13_600);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      try {
        DatabaseConnection conn = converterProps.getConnection();
        DatabaseHelper.addColumnIfNotAlreadyExists(conn, "User", "editCompletedReviews", Character.class, new DataValidator(1, 1), 'N');
      } catch (Exception e) {
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Adds reviewTemplateId to RemoteSystem, 0 for existing rows, with a validator from 0 to
   * Integer.MAX_VALUE.
   */
  private static class Version895Converter extends BaseVersionConverter {

    Version895Converter(IConverterProps converterProps) {
      super(converterProps, 895, RELEASE_VERSION_13_700);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      DatabaseConnection conn = converterProps.getConnection();
      DatabaseHelper.addColumnIfNotAlreadyExists(conn, "RemoteSystem", "reviewTemplateId", Integer.class,
          new DataValidator(0, Integer.MAX_VALUE, true), 0);
    }
  }

  /**
   * Clears defect references to conversations that no longer exist.
   */
  private static class Version896Converter extends BaseVersionConverter {

    Version896Converter(IConverterProps converterProps) {
      super(converterProps, 896, RELEASE_VERSION_13_700);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      DatabaseConnection conn = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();

      // defects
      String defectName = Defect.class.getName();
      String defectTable = dialect.getNormalizedTableName(defectName);
      String defectTableForFields = dialect.getNormalizedTableNameForFields(defectName);
      String conversationId = dialect.getNormalizedFieldName(defectTableForFields, "conversationId");

      // conversations
      String conversationName = Conversation.class.getName();
      String conversationTable = dialect.getNormalizedTableName(conversationName);
      String conversationTableForFields = dialect.getNormalizedTableNameForFields(conversationName);
      String id = dialect.getNormalizedFieldName(conversationTableForFields, "id");

      // Sets conversationId to 0 on every defect for which no Conversation row has that id; inside
      // the subquery the bare id column resolves to the conversation table. For example, a defect
      // pointing at conversation 77, with no conversation 77 present, is set to 0, while one
      // pointing at an existing conversation is left as it is.
      StringBuilder deleteQueryString = new StringBuilder();
      deleteQueryString.append("UPDATE ").append(defectTable)
          .append(" SET ")
          .append(conversationId).append(" = 0 ")
          .append("WHERE ")
          .append(" NOT EXISTS ")
          .append("(SELECT 1 ")
          .append(" FROM ").append(conversationTable)
          .append(" WHERE ")
          .append(defectTable).append(".").append(conversationId)
          .append(" = ")
          .append(id).append(")");

      DatabaseHelper.executeQueryIgnoreResult(conn, deleteQueryString.toString());
    }
  }

  /**
   * Converts the deadline inspection interval to hours, adds Notification.templateCode and fills
   * it for existing approaching-deadline notifications; the class is package-visible, not private.
   */
  static class Version897Converter extends BaseVersionConverter {

    Version897Converter(IConverterProps converterProps) {
      super(converterProps, 897, RELEASE_VERSION_13_700);
    }

    @Override
    protected void doConvert(Engine engine) {
      // Order matters: the column is added before setTemplateCodeForApproachingDeadline runs
      // UPDATE statements that write into it.
      increaseDeadlineInspectionCheckInterval(engine);
      addNotificationTemplateCodeColumn();
      setTemplateCodeForApproachingDeadline();
    }

    // Converts the interval from minutes to full hours, with a minimum of 6 hours
    private void increaseDeadlineInspectionCheckInterval(Engine engine) {
      int notificationPeriodMinutes = engine.getSystemGlobals().getDeadlineInspectionCheckInterval();
      // For example, 90 minutes becomes 1 hour and is raised to the minimum of 6, while 480
      // minutes becomes 8 hours and is stored as 8.
      int notificationPeriodHours = minutesToFullHours(notificationPeriodMinutes);
      if (notificationPeriodHours < 6) {
        engine.getSystemGlobals().setDeadlineInspectionCheckInterval(6);
      } else {
        engine.getSystemGlobals().setDeadlineInspectionCheckInterval(notificationPeriodHours);
      }
    }

    /**
     * Math.floorDiv rounds toward negative infinity, so 119 minutes gives 1 and -30 gives -1; the
     * caller replaces any result below 6 with 6.
     */
    private int minutesToFullHours(int minutes) {
      return Math.floorDiv(minutes, 60/*minutes in hour*/);
    }

    private void setTemplateCodeForApproachingDeadline() {
      // Runs one UPDATE per NotificationTemplateSelector constant, in declaration order; a
      // notification matched by more than one selector ends up with the code of the last one.
      for (NotificationTemplateSelector selector : NotificationTemplateSelector.values()) {
        updateTemplateCode(selector);
      }
    }

    private void updateTemplateCode(NotificationTemplateSelector selector) {
      // Each call fetches the connection and dialect from converterProps and executes the SQL
      // built by getUpdateTemplateCodeColumnQuery.
      DatabaseConnection conn = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();

      String query = getUpdateTemplateCodeColumnQuery(selector, dialect);

      DatabaseHelper.executeQueryIgnoreResult(conn, query);
    }

    /**
     * Builds the UPDATE for one selector from the dialect alone, without touching a connection, so
     * it can be called without a database.
     */
    static String getUpdateTemplateCodeColumnQuery(NotificationTemplateSelector selector, IDatabaseDialect dialect) {
      String notificationName = Notification.class.getSimpleName();
      String notificationTable = dialect.getNormalizedTableName(notificationName);
      String notificationTableForFields = dialect.getNormalizedTableNameForFields(notificationName);
      // Each column is qualified with the normalized table name, so it stays unambiguous next to
      // the review subquery in the same statement.
      String notificationTemplateCode = notificationTable + "." + dialect.getNormalizedFieldName(notificationTableForFields, "templateCode");
      String notificationTitle = notificationTable  + "." + dialect.getNormalizedFieldName(notificationTableForFields, "title");
      String notificationTextPlain = notificationTable + "." + dialect.getNormalizedFieldName(notificationTableForFields, "textPlain");
      String notificationReviewId = notificationTable  + "." + dialect.getNormalizedFieldName(notificationTableForFields, "reviewId");

      String reviewName = Review.class.getSimpleName();
      String reviewTable = dialect.getNormalizedTableName(reviewName);
      String reviewTableForColumns = dialect.getNormalizedTableNameForFields(reviewName);
      String reviewId = reviewTable + "." + dialect.getNormalizedFieldName(reviewTableForColumns, "id");
      String reviewPhaseId = reviewTable + "." + dialect.getNormalizedFieldName(reviewTableForColumns, "phaseId");

      // Subquery listing the ids of reviews whose phaseId is not among 5, 6 and 7;
      // getSqlInIntegers receives the column with NOT appended, so the dialect emits a NOT IN
      // test.
      String selectReviewId = "SELECT " + reviewId + " FROM " + reviewTable + " WHERE "
          + dialect.getSqlInIntegers(reviewPhaseId + " NOT",
          Arrays.asList(5, 6, 7));

      // Sets templateCode to the selector's template type code, written into the SQL as a number,
      // on notifications whose title and plain text match the selector's LIKE patterns and whose
      // reviewId is in the subquery above.
      return "UPDATE " + notificationTable + " SET "
          + notificationTemplateCode + " = " + selector.getTemplate().getTypeCode()
          + " WHERE " + notificationTitle + " LIKE " + dialect.getStringConstant(selector.getTitleSearchPattern())
          + " AND " + notificationTextPlain + " LIKE " + dialect.getStringConstant(selector.getMessageSearchPattern())
          + " AND " + dialect.getSqlInExpressions(notificationReviewId, Collections.singletonList(selectReviewId));
    }

    /**
     * Adds templateCode to Notification with 0 for existing rows; the table name passed here is
     * the fully qualified class name.
     */
    private void addNotificationTemplateCodeColumn() {
      DatabaseConnection conn = converterProps.getConnection();
      String tableRawName = Notification.class.getName();
      DatabaseHelper.addColumnIfNotAlreadyExists(conn, tableRawName, "templateCode",
          Integer.class, NotificationData.Validators.TEMPLATE_CODE, 0);
    }
  }

  /**
   * Pairs each approaching-deadline notification template type with LIKE patterns for the title
   * and plain text of notifications that match it, so step 897 can tag those notifications with
   * the template code.
   */
  enum NotificationTemplateSelector {

    /**
     * In these patterns % stands for any run of characters, so this constant's title pattern
     * matches a title such as "Review #5 is approaching the Deadline: tomorrow".
     */
    REVIEW_APPROACHING_DEADLINE_AUTHOR_FINISH_ANNOTATING(
        NotificationTemplate.TemplateType.REVIEW_APPROCHING_DEADLINE_AUTHOR_FINISH_ANNOTATING,
        Constants.IS_APPROACHING_THE_DEADLINE,
        "% is currently approaching the Deadline:% in the %phase and is waiting for you to begin the inspection.") ,
    REVIEW_APPROACHING_DEADLINE_AUTHOR_NOT_REWORKING(
        NotificationTemplate.TemplateType.REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING,
            Constants.IS_APPROACHING_THE_DEADLINE,
        "% has defects that you need to fix before the review can complete.  Please fix the issues, upload the fixes back to Review%") ,
    LIST_REVIEW_APPROACHING_DEADLINE_AUTHOR_NOT_REWORKING(
        NotificationTemplate.TemplateType.LIST_REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING,
            Constants.CURRENTLY_APPROACHING_THE_DEADLINE,
        "% has defects that need to be fixed by % and verified before the review can complete%"),
    REVIEW_APPROACHING_DEADLINE_REVIEWER_NOT_FINISHED(
        NotificationTemplate.TemplateType.REVIEW_APPROCHING_DEADLINE_REVIEWER_NOT_FINISHED,
            Constants.IS_APPROACHING_THE_DEADLINE,
        "% has not been completed and is approaching the Deadline:%  Your role of % means your approval is required before the review is complete.%"),
    LIST_REVIEW_APPROACHING_DEADLINE_REVIEWER_NOT_FINISHED(
        NotificationTemplate.TemplateType.LIST_REVIEW_APPROCHING_DEADLINE_REVIEWER_NOT_FINISHED,
            Constants.CURRENTLY_APPROACHING_THE_DEADLINE,
        "Review % is awaiting approval from % before it can be completed%");

    /**
     * Set once by the constructor; the setters below can replace them at run time.
     */
    private NotificationTemplate.TemplateType template;
    private String titleSearchPattern;
    private String messageSearchPattern;

    NotificationTemplateSelector(
        NotificationTemplate.TemplateType template, String titleSearchPattern, String messageSearchPattern)
    {
      this.template = template;
      this.titleSearchPattern = titleSearchPattern;
      this.messageSearchPattern = messageSearchPattern;
    }

    public NotificationTemplate.TemplateType getTemplate() {
      return template;
    }

    /**
     * Enum constants are single shared instances, so a setter call changes that constant for every
     * later user in the same JVM, including getUpdateTemplateCodeColumnQuery.
     */
    public void setTemplate(NotificationTemplate.TemplateType template) {
      this.template = template;
    }

    public String getTitleSearchPattern() {
      return titleSearchPattern;
    }

    public void setTitleSearchPattern(String titleSearchPattern) {
      this.titleSearchPattern = titleSearchPattern;
    }

    public String getMessageSearchPattern() {
      return messageSearchPattern;
    }

    public void setMessageSearchPattern(String messageSearchPattern) {
      this.messageSearchPattern = messageSearchPattern;
    }

    /**
     * Shared title patterns: the single-review selectors use the first form, and the two LIST_
     * selectors use the second, which contains "currently".
     */
    private static class Constants {
      private static final String IS_APPROACHING_THE_DEADLINE =
          "% is approaching the Deadline: %";
      private static final String CURRENTLY_APPROACHING_THE_DEADLINE =
          "% currently approaching the Deadline: %";
    }
  }

  /**
   * Rewrites the title and message of the notification template rows whose templateCode is 29.
   */
  static class Version898Converter extends BaseVersionConverter {

    Version898Converter(IConverterProps converterProps) {
      super(converterProps, 898, RELEASE_VERSION_13_700);
    }

    @Override
    protected void doConvert(Engine engine) {
      DatabaseConnection conn = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();

      // notificationtemplates
      String notificationTemplate = NotificationTemplate.class.getName();
      String notificationTemplateTable = dialect.getNormalizedTableName(notificationTemplate);
      String notificationTemplateTableForFields
          = dialect.getNormalizedTableNameForFields(notificationTemplate);
      String templateCode
          = dialect.getNormalizedFieldName(notificationTemplateTableForFields, "templateCode");
      String titleTemplate =
          dialect.getNormalizedFieldName(notificationTemplateTableForFields, "titleTemplate");
      String messageTemplate =
          dialect.getNormalizedFieldName(notificationTemplateTableForFields, "messageTemplate");

      // The ${...} placeholders are stored as literal text in the new templates; in the Java
      // source, \\n produces a backslash followed by n in the SQL string, not a newline character.
      String query =
          "UPDATE " + notificationTemplateTable + " SET "
              + titleTemplate + " = "
              + dialect.getStringConstant("Review #${review.id}: \"${review.title}\" is currently stalled waiting for ${actionUser.name}")
              + "," + messageTemplate + " = " + dialect.getStringConstant(
              "Review #${review.id} has defects that need to be fixed by ${actionUser.name} and verified before the review can complete.\\nCreated: ${review.datecreated} by ${review.creator.name}\\nDeadline: ${review.deadline}\\nWorkflow: ${review.workflow}\\nDefect Log: ${review.defectlog}\\n")
              + " WHERE " + templateCode + " = "
              + dialect.getIntegerConstant(29);

      DatabaseHelper.executeQueryIgnoreResult(conn, query);
    }
  }

  /**
   * Adds source and refreshToken columns to LoginTicket, both strings up to 64 characters;
   * existing tickets get the name of LoginTicketSource.COLLABORATOR and an empty refresh token.
   */
  private static class Version899Converter extends BaseVersionConverter {
    Version899Converter(IConverterProps converterProps) {
      super(converterProps, 899, RELEASE_VERSION_13_700);
    }

    @Override
    protected void doConvert(Engine collaboratorEngine) {
      final DatabaseConnection connection = converterProps.getConnection();
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, LoginTicket.class.getSimpleName(),
          "source", String.class, new DataValidator(0, 64), LoginTicketSource.COLLABORATOR.name());
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, LoginTicket.class.getSimpleName(),
          "refreshToken", String.class, new DataValidator(0, 64), "");
    }
  }

  /**
   * Adds isReopenReviewIfCommentAdded to ReviewTemplate, seeding existing templates from the
   * current global allowReopenReviews setting.
   */
  private static class Version900Converter extends BaseVersionConverter {
    Version900Converter(IConverterProps converterProps) {
      super(converterProps, 900, RELEASE_VERSION_13_700);
    }

    @Override
    protected void doConvert(Engine engine) {
      final DatabaseConnection connection = converterProps.getConnection();
      // With allowReopenReviews true, every existing template gets Engine.CHAR_Y; otherwise it
      // gets Engine.CHAR_N. The global value is read once, before the column exists.
      final char defaultValue = engine.getSystemGlobals().getAllowReopenReviews() ? Engine.CHAR_Y : Engine.CHAR_N;
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(),
          "isReopenReviewIfCommentAdded", Character.class, new DataValidator(1, 1), defaultValue);
    }
  }

  /**
   * Creates the RemoteAccess table and rebuilds LoginTicket.uid with a new validator, discarding
   * all existing login tickets.
   */
  private static class Version901Converter extends BaseVersionConverter {
    Version901Converter(IConverterProps converterProps) {
      super(converterProps, 901, RELEASE_VERSION_13_800);
    }

    @Override
    protected void doConvert(Engine engine) {
      final DatabaseConnection connection = converterProps.getConnection();
      final IEngineImplementationDataStore dataStore = converterProps.getEngineDataStore();
      final IDatabaseDialect dialect = converterProps.getDialect();

      DatabaseHelper.createNewTable(connection, dataStore, RemoteAccess.class, true, 902);

      final String loginTicketTable = LoginTicket.class.getSimpleName();
      final String columnName = "uid";
      // The rebuilt uid column is described by this validator, with bounds 0 and 1500 and a third
      // argument of 100.
      final DataValidator validator = new DataValidator(0, 1500, 100);

      // clear the table before recreating the uid column
      final String query = "TRUNCATE TABLE " + dialect.getNormalizedTableName(loginTicketTable);
      // TRUNCATE removes every LoginTicket row, so no existing ticket survives and none needs a
      // value when the column is added again with an empty default.
      DatabaseHelper.executeQueryIgnoreResult(connection, query);

      // On the Hypersonic dialect only, the uid index is removed first; this has to happen before
      // the column drop below.
      if (dialect instanceof DatabaseDialectHypersonic) {
        // remove index
        DatabaseHelper.removeColumnIndex(connection, loginTicketTable, columnName);
      }
      // drop column & add it again, so nothing remains of old column settings
      DatabaseHelper.deleteColumnIfExists(connection, loginTicketTable, columnName);
      // Re-added with the validator above and an empty string default.
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, loginTicketTable,
          columnName, String.class, validator, "");
    }
  }

  /**
   * Encrypts stored credentials in place: the apiToken or password inside each RemoteSystem JSON
   * config, every RemoteSystemAutoPulling password, and the client secrets in the remote login
   * options held by the system globals.
   */
  private static class Version902Converter extends BaseVersionConverter {

    Version902Converter(IConverterProps converterProps) {
      super(converterProps, 902, RELEASE_VERSION_13_800);
    }

    @Override
    protected void doConvert(Engine engine) {
      DatabaseConnection conn = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();

      // remotesystem
      String remoteSystemName = RemoteSystem.class.getSimpleName();
      String remoteSystemTable = dialect.getNormalizedTableName(remoteSystemName);
      String remoteSystemTableForFields= dialect.getNormalizedTableNameForFields(remoteSystemName);
      String id = dialect.getNormalizedFieldName(remoteSystemTableForFields, "id");
      String config = dialect.getNormalizedFieldName(remoteSystemTableForFields, "config");
      String token = dialect.getNormalizedFieldName(remoteSystemTableForFields, "token");

      // Reads every remote system's id, JSON config and token name; the token decides which
      // credential field is encrypted.
      String selectStatement =
          "SELECT " + id + ", " + config + ", " + token + " FROM " + remoteSystemTable;

      // String.format fills the first %s with the config and the second with the id, both turned
      // into SQL constants by the dialect.
      String updateStatementPattern =
          "UPDATE " + remoteSystemTable + " SET " + config + " = %s" + " WHERE " + id + " = %s";

      // get all remote system configs
      try (ResultSetQueryResultIterator iterator = DatabaseHelper.executeQuery(conn, 0, selectStatement)) {
        // Group 1 lazily captures everything from after the key's opening quote up to the next
        // quote, so for {"apiToken":"abc","x":1} it captures abc.
        Pattern apiTokenPattern = Pattern.compile("\"apiToken\":\"(.+?)\"(|})");
        Pattern passwordPattern = Pattern.compile("\"password\":\"(.+?)\"(|})");
        for (Object[] rs = iterator.read(); rs != null; rs = iterator.read()) {
          int systemId = ((Number) rs[0]).intValue();
          String jsonConfig = (String) rs[1];
          String token_ = (String) rs[2];
          // Rows lacking either a config or a token name are left unchanged and not written back.
          if (StringUtils.isEmpty(jsonConfig) || StringUtils.isEmpty(token_)) {
            continue;
          }
          // Rows with token GITHUB, GITHUB_POLLING, GITLAB, BITBUCKET or AZURE_GIT carry an
          // apiToken, and the else branch handles BITBUCKET_SERVER, TFS, JIRA and JIRA_LEGACY,
          // which carry a password. Any other token falls through with the config unchanged, but
          // the config is still written back.
          if (RemoteSystemToken.GITHUB.name().equals(token_) ||
              RemoteSystemToken.GITHUB_POLLING.name().equals(token_) ||
              RemoteSystemToken.GITLAB.name().equals(token_) ||
              RemoteSystemToken.BITBUCKET.name().equals(token_) ||
              RemoteSystemToken.AZURE_GIT.name().equals(token_)) {
            // encrypt the apiToken
            Matcher matcher = apiTokenPattern.matcher(jsonConfig);
            // Only the first apiToken occurrence in the config is found and encrypted.
            if (matcher.find() == true) {
              String oldValue = matcher.group(1);
              // An empty value in the text, as in "apiToken":"","x", makes the lazy group take the
              // quote and the comma, giving ",; that capture is skipped, like an empty one.
              if (StringUtils.isNotEmpty(oldValue) && !oldValue.equals("\",")) {
                String newValue = EncryptUtils.encryptUsingDES(oldValue);
                // replaceFirst rewrites the whole matched key and value, so abc in the example
                // becomes the output of encryptUsingDES("abc") between the same quotes.
                jsonConfig = matcher.replaceFirst("\"apiToken\":\"".concat(newValue).concat("\""));
              }
            }
          } else if (RemoteSystemToken.BITBUCKET_SERVER.name().equals(token_) ||
              RemoteSystemToken.TFS.name().equals(token_) ||
              RemoteSystemToken.JIRA.name().equals(token_) ||
              RemoteSystemToken.JIRA_LEGACY.name().equals(token_)) {
            // encrypt the password
            Matcher matcher = passwordPattern.matcher(jsonConfig);
            // Same matching and encryption as above, applied to the first password entry.
            if (matcher.find() == true) {
              String oldValue = matcher.group(1);
              if (StringUtils.isNotEmpty(oldValue) && !oldValue.equals("\",")) {
                String newValue = EncryptUtils.encryptUsingDES(oldValue);
                jsonConfig = matcher.replaceFirst("\"password\":\"".concat(newValue).concat("\""));
              }
            }
          }
          // Every row that passed the empty check is written back, whether or not its config
          // changed.
          String updateStatement = String.format(
              updateStatementPattern,
              dialect.getStringConstant(jsonConfig),
              dialect.getIntegerConstant(systemId));
          DatabaseHelper.executeQueryIgnoreResult(conn, updateStatement);
        }
      }

      // remotesystemautopulling
      String remoteSystemAutoPullingName = RemoteSystemAutoPulling.class.getSimpleName();
      String remoteSystemAutoPullingTable = dialect.getNormalizedTableName(remoteSystemAutoPullingName);
      String remoteSystemAutoPullingTableForFields= dialect.getNormalizedTableNameForFields(remoteSystemAutoPullingName);
      // id is reused for the auto-pulling table's key column; the remote system queries above have
      // already been built and run with the old value.
      id = dialect.getNormalizedFieldName(remoteSystemAutoPullingTableForFields, "id");
      String passwordAttr = dialect.getNormalizedFieldName(remoteSystemAutoPullingTableForFields, "password");

      selectStatement =
          "SELECT " + id + ", " + passwordAttr + " FROM " + remoteSystemAutoPullingTable;

      updateStatementPattern =
          "UPDATE " + remoteSystemAutoPullingTable + " SET " + passwordAttr + " = %s" + " WHERE " + id + " = %s";

      // get all remote system autopullings
      try (ResultSetQueryResultIterator iterator = DatabaseHelper.executeQuery(conn, 0, selectStatement)) {
        for (Object[] rs = iterator.read(); rs != null; rs = iterator.read()) {
          int systemId = ((Number) rs[0]).intValue();
          String password = (String) rs[1];
          // Empty or null passwords are skipped; every other value is encrypted as a whole, with
          // no JSON parsing involved.
          if (StringUtils.isEmpty(password)) {
            continue;
          }
          password = EncryptUtils.encryptUsingDES(password);
          String updateStatement = String.format(
              updateStatementPattern,
              dialect.getStringConstant(password),
              dialect.getIntegerConstant(systemId));
          DatabaseHelper.executeQueryIgnoreResult(conn, updateStatement);
        }
      }

      // encrypt ssoLoginOptions
      String loginOptionsJson = engine.getSystemGlobals().getRemoteLoginOptions();
      // Runs only when remote login options are stored. The JSON is parsed into
      // RemoteLoginOptions, both client secrets are replaced by their encrypted form, and the
      // re-serialized JSON is stored back.
      if (StringUtils.isNotEmpty(loginOptionsJson)) {
        try {
          RemoteLoginOptions options = JsonUtils.MAPPER.readValue(loginOptionsJson, RemoteLoginOptions.class);
          GithubOauthConfig github = options.getGithubOauthConfig();
          AtlassianOauthConfig atlassian = options.getAtlassianOauthConfig();
          // Both the GithubOauthConfig and the AtlassianOauthConfig secrets are encrypted; the
          // options are written back only after both have been set.
          github.setClientSecret(EncryptUtils.encryptUsingDES(github.getClientSecret()));
          atlassian.setClientSecret(EncryptUtils.encryptUsingDES(atlassian.getClientSecret()));
          engine.getSystemGlobals().setRemoteLoginOptions(JsonUtils.MAPPER.writeValueAsString(options));
        } catch (IOException e) {
          // Parse or write failures become a CollaboratorDatabaseException whose message includes
          // the stored JSON.
          throw new CollaboratorDatabaseException("Cannot construct remote login options from: " + loginOptionsJson, e);
        }
      }
    }
  }

  private static class Version903Converter extends BaseVersionConverter {

    Version903Converter(IConverterProps converterProps) {
      super(converterProps, 903, RELEASE_VERSION_13_800);
    }

    @Override
    protected void doConvert(Engine engine) {
      // Raises the minimum refresh interval to 30 when it is lower: 10 becomes 30, while 45 is
      // kept.
      int interval = engine.getSystemGlobals().getMinimumRefreshInterval();
      if (interval < 30) {
        engine.getSystemGlobals().setMinimumRefreshInterval(30);
      }
    }
  }

  /**
   * Renames autoMerge option values in RemoteSystem JSON configs per token type, mapping several
   * choices to "Do nothing", and adds "selectMergeType":true to configs that have a repoURI.
   */
  private static class Version904Converter extends BaseVersionConverter {

    Version904Converter(IConverterProps converterProps) {
      super(converterProps, 904, RELEASE_VERSION_13_1000);
    }

    @Override
    protected void doConvert(Engine engine) {
      DatabaseConnection conn = converterProps.getConnection();
      IDatabaseDialect dialect = converterProps.getDialect();

      // remotesystem
      String remoteSystemName = RemoteSystem.class.getSimpleName();
      String remoteSystemTable = dialect.getNormalizedTableName(remoteSystemName);
      String remoteSystemTableForFields= dialect.getNormalizedTableNameForFields(remoteSystemName);
      String id = dialect.getNormalizedFieldName(remoteSystemTableForFields, "id");
      String config = dialect.getNormalizedFieldName(remoteSystemTableForFields, "config");
      String token = dialect.getNormalizedFieldName(remoteSystemTableForFields, "token");

      String selectStatement =
          "SELECT " + id + ", " + config + ", " + token + " FROM " + remoteSystemTable;

      String updateStatementPattern =
          "UPDATE " + remoteSystemTable + " SET " + config + " = %s" + " WHERE " + id + " = %s";

      // get all remote system configs
      try (ResultSetQueryResultIterator iterator = DatabaseHelper.executeQuery(conn, 0, selectStatement)) {

        for (Object[] rs = iterator.read(); rs != null; rs = iterator.read()) {
          String jsonConfig;
          int systemId = ((Number) rs[0]).intValue();
          jsonConfig = (String) rs[1];
          String token_ = (String) rs[2];
          // Only an empty config is skipped here; a null token fails every branch, because
          // name().equals(null) is false, so only the selectMergeType step applies to it.
          if (StringUtils.isEmpty(jsonConfig)) {
            continue;
          }
          // Each pattern ends with the closing quote of the value, so "Close Pull Request" does
          // not match the longer "Close Pull Request and Delete Its Branch", and the order of
          // replacements within a chain does not matter.
          if (RemoteSystemToken.GITHUB.name().equals(token_)) {
            jsonConfig = jsonConfig
                    .replaceAll("\"autoMerge\":\"Merge Pull Request and Delete Its Branch\"",
                        "\"autoMerge\":\"Merge Pull Request, Delete Branch\"")
                    .replaceAll("\"autoMerge\":\"Close Pull Request\"", "\"autoMerge\":\"Do nothing\"")
                    .replaceAll("\"autoMerge\":\"Close Pull Request and Delete Its Branch\"",
                        "\"autoMerge\":\"Do nothing\"");

          } else if (RemoteSystemToken.GITLAB.name().equals(token_)) {
            // For GITLAB configs, the merge-and-delete label is shortened and "Close Merge
            // Request" becomes "Do nothing".
            jsonConfig = jsonConfig
                    .replaceAll("\"autoMerge\":\"Merge the Merge Request and Delete Source Branch\"",
                        "\"autoMerge\":\"Merge the Merge Request, Delete Branch\"")
                    .replaceAll("\"autoMerge\":\"Close Merge Request\"", "\"autoMerge\":\"Do nothing\"");

          } else if (RemoteSystemToken.BITBUCKET.name().equals(token_)) {
            // BITBUCKET configs keep the merge-and-close choice under its new label and map
            // declining to "Do nothing".
            jsonConfig = jsonConfig
                    .replaceAll("\"autoMerge\":\"Merge Pull Request and Close Its Branch\"",
                        "\"autoMerge\":\"Merge Pull Request, Close Branch\"")
                    .replaceAll("\"autoMerge\":\"Decline Pull Request\"", "\"autoMerge\":\"Do nothing\"");

          } else if (RemoteSystemToken.BITBUCKET_SERVER.name().equals(token_)) {
            // BITBUCKET_SERVER configs shorten the merge-and-delete label and map both decline and
            // close-and-delete to "Do nothing".
            jsonConfig = jsonConfig
                    .replaceAll("\"autoMerge\":\"Merge Pull Request and Delete Its Branch\"",
                        "\"autoMerge\":\"Merge Pull Request, Delete Branch\"")
                    .replaceAll("\"autoMerge\":\"Decline Pull Request\"", "\"autoMerge\":\"Do nothing\"")
                    .replaceAll("\"autoMerge\":\"Close Pull Request and Delete Its Branch\"",
                            "\"autoMerge\":\"Do nothing\"");


          } else if (RemoteSystemToken.AZURE_GIT.name().equals(token_)) {
            // AZURE_GIT configs map both abandon choices to "Do nothing" and turn both complete
            // choices into merge choices.
            jsonConfig = jsonConfig
                    .replaceAll("\"autoMerge\":\"Abandon Pull Request\"", "\"autoMerge\":\"Do nothing\"")
                    .replaceAll("\"autoMerge\":\"Abandon Pull Request and Delete Its Branch\"",
                            "\"autoMerge\":\"Do nothing\"")
                    .replaceAll("\"autoMerge\":\"Complete Pull Request\"", "\"autoMerge\":\"Merge Pull Request\"")
                    .replaceAll("\"autoMerge\":\"Complete Pull Request and Delete Its Branch\"",
                            "\"autoMerge\":\"Merge Pull Request, Delete Branch\"");
          }
          // The flag is inserted just before the last closing brace, so {"repoURI":"r"} becomes
          // {"repoURI":"r","selectMergeType":true}. The checks are plain substring tests, and a
          // config with no brace, where lastBrace is -1, is left alone.
          int lastBrace = jsonConfig.lastIndexOf('}');
          if (jsonConfig.contains("repoURI") && !jsonConfig.contains("selectMergeType") && lastBrace >= 0) {
            jsonConfig = jsonConfig.substring(0, lastBrace) + ",\"selectMergeType\":true" + jsonConfig.substring(lastBrace);
          }
          // Every non-empty config is written back, changed or not.
          String updateStatement = String.format(
                  updateStatementPattern,
                  dialect.getStringConstant(jsonConfig),
                  dialect.getIntegerConstant(systemId));
          DatabaseHelper.executeQueryIgnoreResult(conn, updateStatement);
        }
      }
    }
  }

  /**
   * Creates the PullRequestMerge table from its data class; failures are logged as fatal and
   * rethrown wrapped.
   */
  private static class Version905Converter extends BaseVersionConverter {

    Version905Converter(IConverterProps converterProps) {
      super(converterProps, 905, RELEASE_VERSION_13_1000);
    }

    @Override
    protected void doConvert(Engine engine) {
      try {
        engine.getImplData().createDataClass(PullRequestMerge.class.getName() + "Data", 905);
      }
      catch (Exception e) {
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Creates the Project, ProjectParticipant, ProjectEvent and ProjectReview tables in that order;
   * a failure stops at that table, and the remaining ones are not attempted.
   */
  private static class Version906Converter extends BaseVersionConverter {

    Version906Converter(IConverterProps converterProps) {
      super(converterProps, 906, RELEASE_VERSION_13_1000);
    }

    @Override
    protected void doConvert(Engine engine) {
      try {
        engine.getImplData().createDataClass(Project.class.getName() + "Data", 906);
        engine.getImplData().createDataClass(ProjectParticipant.class.getName() + "Data", 906);
        engine.getImplData().createDataClass(ProjectEvent.class.getName() + "Data", 906);
        engine.getImplData().createDataClass(ProjectReview.class.getName() + "Data", 906);
      }
      catch (Exception e) {
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Adds Defect.assigneeId, 0 for existing defects, using the indexed-id validator with since set
   * to 907.
   */
  private static class Version907Converter extends BaseVersionConverter {

    Version907Converter(IConverterProps converterProps) {
      super(converterProps, 907, RELEASE_VERSION_13_1000);
    }

    @Override
    protected void doConvert(Engine engine) {
      try {
        final DatabaseConnection connection = converterProps.getConnection();
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, Defect.class.getSimpleName(),
            "assigneeId", Integer.class, DataValidator.getIndexedId().setSince(907), 0);
      }
      catch (Exception e) {
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Adds the isAllowToAssignDefects flag to ReviewTemplate, Engine.CHAR_N on existing templates.
   */
  private static class Version908Converter extends BaseVersionConverter {

    Version908Converter(IConverterProps converterProps) {
      super(converterProps, 908, RELEASE_VERSION_13_1000);
    }

    @Override
    protected void doConvert(Engine engine) {
      final DatabaseConnection connection = converterProps.getConnection();
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(),
          "isAllowToAssignDefects", Character.class, new DataValidator(1, 1), Engine.CHAR_N);
    }
  }

  /**
   * Adds the reviewTitleTemplate and prReviewTitleTemplate string columns to ReviewTemplate, each
   * up to 1024 characters and empty on existing rows.
   */
  private static class Version909Converter extends BaseVersionConverter {

    Version909Converter(IConverterProps converterProps) {
      super(converterProps, 909, RELEASE_VERSION_13_1100);
    }

    @Override
    protected void doConvert(Engine engine) {
      final DatabaseConnection connection = converterProps.getConnection();
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(),
          "reviewTitleTemplate", String.class, new DataValidator(0, 1024), "");
      DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(),
          "prReviewTitleTemplate", String.class, new DataValidator(0, 1024), "");
    }
  }

  /**
   * Creates the DoorsDocumentDiff table from its data class; failures are logged as fatal and
   * rethrown wrapped.
   */
  private static class Version910Converter extends BaseVersionConverter {

    Version910Converter(IConverterProps converterProps) {
      super(converterProps, 910, RELEASE_VERSION_13_1200);
    }

    @Override
    protected void doConvert(Engine engine) {
      try {
        engine.getImplData().createDataClass(DoorsDocumentDiff.class.getName() + "Data", 910);
      }
      catch (Exception e) {
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Creates the Attachment table from its data class; failures are logged as fatal and rethrown
   * wrapped.
   */
  private static class Version911Converter extends BaseVersionConverter {

    Version911Converter(IConverterProps converterProps) {
      super(converterProps, 911, RELEASE_VERSION_13_1200);
    }

    @Override
    protected void doConvert(Engine engine) {
      try {
        engine.getImplData().createDataClass(Attachment.class.getName() + "Data", 911);
      }
      catch (Exception e) {
        log.fatal(e);
        throw new CollaboratorDatabaseException(e);
      }
    }
  }

  /**
   * Adds reviewId and templateCode to UserNotification, both 0 for existing notifications, using
   * the validators declared by UserNotificationData.
   */
  private static class Version912Converter extends BaseVersionConverter {

    Version912Converter(IConverterProps converterProps) {
      super(converterProps, 912, RELEASE_VERSION_13_1200);
    }

    @Override
    protected void doConvert(Engine engine) {
      DatabaseConnection conn = converterProps.getConnection();
      String tableRawName = UserNotification.class.getSimpleName();
      DatabaseHelper.addColumnIfNotAlreadyExists(conn, tableRawName, "reviewId",
          Integer.class, UserNotificationData.Validators.REVIEW_ID, 0);
      DatabaseHelper.addColumnIfNotAlreadyExists(conn, tableRawName, "templateCode",
          Integer.class, UserNotificationData.Validators.TEMPLATE_CODE, 0);
    }
  }

  /**
   * Runs fixConfig over every non-empty RemoteSystem JSON config and writes each result back; the
   * class is package-visible, like fixConfig.
   */
  static class Version913Converter extends BaseVersionConverter {

    Version913Converter(IConverterProps converterProps) {
      super(converterProps, 913, RELEASE_VERSION_13_1200);
    }

    @Override
    protected void doConvert(Engine engine) {
      final DatabaseConnection conn = converterProps.getConnection();
      final IDatabaseDialect dialect = converterProps.getDialect();

      // remotesystem
      final String remoteSystemName = RemoteSystem.class.getSimpleName();
      final String remoteSystemTable = dialect.getNormalizedTableName(remoteSystemName);
      final String remoteSystemTableForFields = dialect.getNormalizedTableNameForFields(remoteSystemName);
      final String id = dialect.getNormalizedFieldName(remoteSystemTableForFields, "id");
      final String config = dialect.getNormalizedFieldName(remoteSystemTableForFields, "config");

      // Unlike steps 902 and 904, this step does not read the token column, because fixConfig
      // treats every config the same way.
      final String selectStatement =
          "SELECT " + id + ", " + config + " FROM " + remoteSystemTable;

      final String updateStatementPattern =
          "UPDATE " + remoteSystemTable + " SET " + config + " = %s" + " WHERE " + id + " = %s";

      // get all remote system configs
      try (
          final ResultSetQueryResultIterator iterator = DatabaseHelper.executeQuery(conn, 0, selectStatement)) {

        for (Object[] rs = iterator.read(); rs != null; rs = iterator.read()) {
          String jsonConfig;
          final int systemId = ((Number) rs[0]).intValue();
          jsonConfig = (String) rs[1];
          if (StringUtils.isEmpty(jsonConfig)) {
            continue;
          }
          jsonConfig = fixConfig(jsonConfig);

          String updateStatement = String.format(
              updateStatementPattern,
              dialect.getStringConstant(jsonConfig),
              dialect.getIntegerConstant(systemId));
          DatabaseHelper.executeQueryIgnoreResult(conn, updateStatement);
        }
      }
    }

    /**
     * Blanks a password or apiToken whose stored value begins with the fixed marker text, then
     * rewrites each run of three consecutive quote characters anywhere in the config into two
     * quotes, a comma and a quote. replaceAll reads its first argument as a regular expression,
     * but none of the characters used here are special in one, so they match literally. The method
     * is static and works on a plain string without a database.
     */
    static String fixConfig(String config) {
      return config.replaceAll("\"password\":\"NO8hkXzps34=","\"password\":\"\"")
              .replaceAll("\"apiToken\":\"NO8hkXzps34=","\"apiToken\":\"\"")
              .replaceAll("\"\"\"","\"\",\"");
    }
  }
}
