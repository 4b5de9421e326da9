package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.datamodel.DiffEl;
import com.welvitro.ccollab.datamodel.DiffPair;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.collections.Triplet;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings({"JpaQlInspection", "JpaQlInspectionForQueriesInSources"})
public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer  implements ICollaboratorStoredProcedures {

    protected Engine engine;

    private static final Log log = LogFactory.getLog( AbstractCollaboratorStoredProcedures.class );


    // Runs only during the 528 to 529 upgrade and touches only the System binary-file-patterns-big
    // setting.
    @Override
    public void upgradeDatabaseVersion528ToVersion529() {
        // Removed *.pdf from our hard coded binary file patterns.
        String binaryFilePatterns = (String)MetaDataTablesHelper.executeMetaDataQueryScalar( connection, "System", "binary-file-patterns-big", "metadatavaluestringbig", null );
        // A missing or blank setting is left alone, so a database that never stored binary-file
        // patterns gets no row written here.
        if ( StringUtils.isNotBlank( binaryFilePatterns ) ) {
            String newBinaryFilePatterns = SystemGlobals.removePattern( binaryFilePatterns, ',', "*.pdf" );
            // The value is written back only when removing "*.pdf" actually changed it, so running
            // this step a second time writes nothing.
            if ( !binaryFilePatterns.equals( newBinaryFilePatterns ) ) {
                MetaDataTablesHelper.updateMetaDataValueString( connection, "System", "binary-file-patterns-big", "metadatavaluestringbig", newBinaryFilePatterns );
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void upgradeDatabaseVersion529ToVersion530() {
        // The column is added only if it is missing, so running this step again is harmless. It
        // takes exactly one character, and existing groups get 'Y'.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "GroupDescription", "active", Character.class, new DataValidator(1, 1), 'Y');
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion530ToVersion531() {
        // The NotificationTemplate table has to exist before the inserts below run, so this call
        // must stay first.
        DatabaseHelper.createNewTable(connection, engine.getImplData(), NotificationTemplate.class, true, 531);

        // Each entry holds a template code (A), a title template (B) and a message template (C).
        // The codes run 1 to 37 with none repeated; a repeated code would add a second row for
        // that code. The ${...} placeholders are stored as plain text, and nothing here expands
        // them.
        List<Triplet<Integer, String, String>> templateData = Arrays.asList(
                //1
                Triplet.of((Integer) 1,
                        "Review #${review.id} complete",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //2
                Triplet.of((Integer) 2,
                        "Review #${review.id} complete and contains unread messages",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "Thank you for participating.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //3
                Triplet.of((Integer) 3,
                        "Resume inspection on Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //4
                Triplet.of((Integer) 4,
                        "Review #${review.id} cancelled",
                        "Review #${review.id}: \"${review.title}\" has been cancelled by ${actor.name}.  No further activity can take place.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //5
                Triplet.of((Integer) 5,
                        "New files in Review #${review.id}",
                        "New files have been uploaded to Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //6
                Triplet.of((Integer) 6,
                        "New files in Review #${review.id}",
                        "New files have been uploaded to Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //7
                Triplet.of((Integer) 7,
                        "Review #${review.id} complete and contains unread messages",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //8
                Triplet.of((Integer) 8,
                        "Conversation initiated in Review #${review.id}",
                        "${actor.name} has commented in Review #${review.id}: \"${review.title}\".  ${user.name} is invited back to review and respond.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //9
                Triplet.of(    (Integer) 9,
                        "Review #${review.id} is ready for rework.",
                        "Review #${review.id}: \"${review.title}\", completed the inspection phase with defects.  ${review.creator.name} will need to rework the defects.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //10
                Triplet.of(    (Integer) 10,
                        "Review #${review.id}: \"${review.title}\" needs your attention.",
                        "Review #${review.id} is stalled because everyone is waiting for each other or has said they are done, so you are being reactivated to help resolve this issue.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //11
                Triplet.of(    (Integer) 11,
                        "Review #${review.id} complete and contains unread messages; Awaiting checkin.",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "${review.creator.name} needs to commit the changes to version control and take a look at the unread messages."),
                //12
                Triplet.of((Integer) 12,
                        "Review #${review.id}: \"${review.title}\" is currently stalled waiting for ${user.name}",
                        "Review #${review.id} is awaiting approval from ${user.name} before it can be completed.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //13
                Triplet.of(    (Integer) 13,
                        "Review #${review.id} complete and contains unread messages",
                        "Review #${review.id}: \"${review.title}\" is complete and there are messages that have not been read.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //14
                Triplet.of(    (Integer) 14,
                        "Start inspection on new Review #${review.id}",
                        "You are a ${role.title} for new Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //15
                Triplet.of(    (Integer) 15,
                        "Review #${review.id} complete; Awaiting checkin.",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "${review.creator.name} needs to commit the changes to version control.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //16
                Triplet.of(  (Integer) 16,
                        "Start inspection on Review #${review.id}",
                        "${actor.name} has added you as ${role.title} in Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //17
                Triplet.of(   (Integer) 17,
                        "Respond to new chat in Review #${review.id}",
                        "${actor.name} has commented in Review #${review.id}: \"${review.title}\".  You will need to read the comments and respond if appropriate.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //18
                Triplet.of((Integer) 18,
                        "Review #${review.id} is in rework.",
                        "The author is reworking defects found in Review #${review.id}: \"${review.title}\".  You will be notified when you need to review the rework.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //19
                Triplet.of((Integer) 19,
                        "Review #${review.id} complete",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "Thank you for participating.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //20
                Triplet.of(   (Integer) 20,
                        "Resume inspection on Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase.  Users should begin reviewing the author''s proposed fixes.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //21
                Triplet.of(  (Integer) 21,
                        "New Review #${review.id} inspection underway",
                        "Review #${review.id}: \"${review.title}\" is beginning the inspection phase.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //22
                Triplet.of(   (Integer) 22,
                        "No longer a participant in Review #${review.id}",
                        "${actor.name} has removed you from Review #${review.id}: \"${review.title}\".\n\n" +
                        "You are no longer part of this review.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //23
                Triplet.of(   (Integer) 23,
                        "Review #${review.id} moved to ${review.phase}",
                        "Review #${review.id}: \"${review.title}\" has been moved back to the ${review.phase} phase by ${actor.name}.\n" +
                        "${review.creator.name} will need to finish planning the review so the inspection can continue.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //24
                Triplet.of(   (Integer) 24,
                        "Respond to comments on Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //25
                Triplet.of(   (Integer) 25,
                        "Review Complete and Contains Unread Messages; Submit changes from Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "You can now commit these changes to version control.\n" +
                        "You need to take a look at the unread messages before committing.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //26
                Triplet.of(   (Integer) 26,
                        "Review Complete; Submit changes from Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "You can now commit these changes to version control.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //27
                Triplet.of(   (Integer) 27,
                        "Review #${review.id} complete",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //28
                Triplet.of(   (Integer) 28,
                        "All reviewers finished with Review #${review.id}: \"${review.title}\"",
                        "All reviewers have marked Review #${review.id} complete.  The review will be complete when the author(s) mark the review complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //29
                Triplet.of(   (Integer) 29,
                        "Review #${review.id}: \"${review.title}\" is currently stalled waiting for ${user.name}",
                        "Review #${review.id} has defects that need to be fixed by ${user.name} and verified before the review can complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //30
                Triplet.of(  (Integer) 30,
                        "Review #${review.id}: \"${review.title}\" needs your attention.",
                        "Review #${review.id} has defects that you need to fix before the review can complete.  Please fix the issues, upload the fixes back to Review #${review.id}, and move the review to verification phase so it can complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //31
                Triplet.of(   (Integer) 31,
                        "Review #${review.id}: \"${review.title}\" needs your attention",
                        "Review #${review.id} has not been completed and needs your attention.  Your role of ${role.title} means your approval is required before the review is complete.\n\n" +
                        "Please visit Review #${review.id} as soon as you can.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //32
                Triplet.of(   (Integer) 32,
                        "Review #${review.id} cancelled ",
                        "Review #${review.id}: \"${review.title}\" has been cancelled by ${actor.name}.  No further activity can take place.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //33
                Triplet.of(  (Integer) 33,
                        "Role in Review #${review.id} has changed to ${role.title}",
                        "${actor.name} has changed your role to ${role.title} in Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //34
                Triplet.of(  (Integer) 34,
                        "All reviewers finished with Review #${review.id}: \"${review.title}\"",
                        "All reviewers have marked Review #${review.id} complete.  You must also mark the review complete for it to be finished.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //35
                Triplet.of((Integer) 35,
                        "Continue Planning Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" has been moved back to the ${review.phase} phase by ${actor.name}.\n" +
                        "You need to finish planning the review so the inspection can continue.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //36
                Triplet.of(  (Integer) 36,
                        "Rework defects in Review #${review.id}",
                        "You need to rework defects found in Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //37
                Triplet.of( (Integer) 37,
                        "Poke sent by ${actor.name} about Review #${review.id}: \"${review.title}\"",
                        "Review #${review.id}: \"${review.title}\" requires your attention - ${actor.name} sent you a poke.")
        );

        IDatabaseDialect dialect = connection.getDialect();

        // Table and column names go through the dialect so the generated SQL matches how each
        // database stores identifier names. Column names are looked up against the table name
        // returned for fields, not the plain table name.
        String notifTemplateTableName = dialect.getNormalizedTableName("NotificationTemplate");
        String tableForFields = dialect.getNormalizedTableNameForFields("NotificationTemplate");

        String templateIdColName = dialect.getNormalizedFieldName(tableForFields, "id");
        String templateCodeColName = dialect.getNormalizedFieldName(tableForFields, "templateCode");
        String titleTemplateColName = dialect.getNormalizedFieldName(tableForFields, "titleTemplate");
        String messageTemplateColName = dialect.getNormalizedFieldName(tableForFields, "messageTemplate");

        // Each template is inserted in its own statement. If one insert fails, the rows inserted
        // before it are not removed by this method, and the error is rethrown so the upgrade stops
        // at version 530.
        for (Triplet<Integer, String, String> item : templateData) {
            try {
                // The id column is left out of the column list, so its value is not supplied by
                // this insert; its name is passed separately to executeInsertStatement. The code,
                // title and message go in as SQL literals built by the dialect, not pasted in raw.
                // This matters because several titles and messages contain double quotes and line
                // breaks.
                String sql = Strings.substitute("INSERT INTO {0} ({1}, {2}, {3})\nVALUES ({4}, {5}, {6})",
                        new String[] {
                                notifTemplateTableName,
                                templateCodeColName,
                                titleTemplateColName,
                                messageTemplateColName,
                                dialect.getIntegerConstant(item.getA()),
                                dialect.getStringConstant(item.getB()),
                                dialect.getStringConstant(item.getC())
                        });

                // Each insert goes through the same connection as the table creation above.
                connection.executeInsertStatement(notifTemplateTableName, templateIdColName, sql, false);
            } catch (SQLException e) {
                // The failure is logged as fatal before it is wrapped, so the log keeps the
                // original SQLException alongside the version pair that failed.
                log.fatal("Failure upgrading from database version 530 to 531", e);
                throw new CollaboratorDatabaseException(e);
            }
        }
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion531ToVersion532(){
        // The new pages column accepts 0 up to Integer.MAX_VALUE and defaults to 0, so existing
        // filemetrics rows read 0 pages. The validator is marked as introduced in 532.
        DataValidator validator = new DataValidator( 0, Integer.MAX_VALUE ).setSince(532);
        DatabaseHelper.addColumnIfNotAlreadyExists( connection, "filemetrics", "pages", Integer.class, validator, 0 );
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion532ToVersion533() {
        IDatabaseDialect dialect = connection.getDialect();
        // These are matched against the filename column exactly, so a stored name that differs in
        // any way from these literals is not deleted.
        final String OBSOLETE_JASPER_REPORT_FILENAMES[] = { "reviewlist.jasper", "defectlist.jasper", "review_detail.jasper",
                                                      "defectsbyuser.jasper", "metricsbyreview.jasper", "metricsbydefectseverity.jasper",
                                                      "metricsbydefecttype.jasper" };

        // Each obsolete filename gets its own DELETE. A filename with no matching row just deletes
        // nothing, and the count of zero is logged.
        for (String jasperReport : OBSOLETE_JASPER_REPORT_FILENAMES) {
            // DELETE FROM {0} WHERE {0}.{1}={2}
            String sql = Strings.substitute("DELETE FROM {0} WHERE {0}.{1}={2}", new String[] {
                    dialect.getNormalizedTableName("reporttemplate"),
                    dialect.getNormalizedFieldName("reporttemplate", "filename"),
                    dialect.getStringConstant(jasperReport)
            });

            // The number of affected rows is used only for the log line below.
            int rowsAffected = DatabaseHelper.executeQueryIgnoreResult(connection, sql);

            log.info("Deleting obsolete Jasper report: " + jasperReport + ": rows=" + rowsAffected);
        }
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion533ToVersion534() {
        IDatabaseDialect dialect = connection.getDialect();

        // DELETE FROM reportfilter WHERE reporttemplateid NOT IN (SELECT id FROM reporttemplate)
        String sql = Strings.substitute("DELETE FROM {0} WHERE {1} NOT IN ( SELECT {2} FROM {3} )", new String[] {
                dialect.getNormalizedTableName("reportfilter"),
                dialect.getNormalizedFieldName("reportfilter", "reporttemplateid"),
                dialect.getNormalizedFieldName("reporttemplate", "id"),
                dialect.getNormalizedTableName("reporttemplate"),
        });

        // A reportfilter row is kept only if its reporttemplateid matches an id present in
        // reporttemplate when the statement runs.
        int rowsAffected = DatabaseHelper.executeQueryIgnoreResult(connection, sql);

        log.info("Cleaning up obsolete report filters: rows=" + rowsAffected);
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion534ToVersion535() {
        IDatabaseDialect dialect = connection.getDialect();

        // Column names for this table are built as the table prefix plus a suffix, such as
        // "_startDate". The same pattern is used for reportFilter in the 537 to 538 step.
        String sqlStartDate = dialect.getNormalizedTableNameForFields("activity") + "_startDate";
        String sqlStartSecs = dialect.getNormalizedTableNameForFields("activity") + "_startSecs";
        // The dialect supplies the SQL expression that turns Unix seconds into a date-time,
        // because each database spells this conversion differently.
        String sqlSecsToDate = dialect.getSqlConvertUnixSecondsToDateTime(sqlStartSecs);

        // Only rows whose start date is earlier than 2000-01-01 UTC are rewritten, and they take
        // their date from startSecs. Rows dated on or after that day keep their stored date.
        // Because the new value comes only from startSecs, running the statement again produces
        // the same values.
        String sql = Strings.substitute("UPDATE {0} SET {1} = {2} WHERE {1} < {3}", new String[] {
                dialect.getNormalizedTableName("activity"),
                sqlStartDate,
                sqlSecsToDate,
                dialect.getDateConstant(UtcDateUtils.UTC(new UtcDateUtils.Year(2000), 1, 1))
        });

        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion535ToVersion536() {
        // The validator limits attachFromServer to exactly one character and marks it as
        // introduced in 536.
        @SuppressWarnings({"unchecked"})
        DataValidator validator = new DataValidator(1, 1).setSince(536);
        // The column is added first with a default of 'N', and the UPDATE below then sets it to
        // 'Y'. Every scmconfig row that exists during this upgrade ends up 'Y', and rows added
        // later get the 'N' default. The update needs the column, so the two steps cannot be
        // swapped.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmconfig", "attachFromServer", Character.class, validator, 'N');

        IDatabaseDialect dialect = connection.getDialect();
        // The plain table name is used in the UPDATE itself, while the field-prefix form is used
        // only to look up the column name.
        String scmConfigTable = dialect.getNormalizedTableName("scmconfig");
        String scmConfigTableForFields = dialect.getNormalizedTableNameForFields("scmconfig");
        String attachFromServerField = dialect.getNormalizedFieldName(scmConfigTableForFields, "attachFromServer");

        // UPDATE scmconfig SET attachFromServer = 'Y'
        String sql = Strings.substitute("UPDATE {0} SET {1} = {2}", new String[] {
                scmConfigTable,
                attachFromServerField,
                dialect.getStringConstant('Y')
        });

        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    @Override
    public void upgradeDatabaseVersion536ToVersion537()  {
        IEngineImplementationDataStore dataStore = engine.getImplData();
        // Both diff tables are created before purgeDiffs runs, so that call can rely on them
        // existing.
        DatabaseHelper.createNewTable(connection, dataStore, DiffPair.class, false, 537);
        DatabaseHelper.createNewTable(connection, dataStore, DiffEl.class, false, 537);
        purgeDiffs(20000);

    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion537ToVersion538() {
        IDatabaseDialect dialect = connection.getDialect();
        String reportFilterTable = dialect.getNormalizedTableName("reportFilter");
        String reportFilterTableFields = dialect.getNormalizedTableNameForFields("reportFilter");
        // UPDATE REPORTFILTER SET REPORTFILTER.REPORTFILTER_DEFAULTVALUE='', REPORTFILTER.REPORTFILTER_CLASSNAME='com.welvitro.ccollab.report.FilterString' WHERE REPORTFILTER.REPORTFILTER_PARAMETERNAME='ChangelistId';
        String constantFieldDefaultValue = dialect.getStringConstant("");
        String constantFilterString = dialect.getStringConstant("com.welvitro.ccollab.report.FilterString");
        String constantChangelistId = dialect.getStringConstant("ChangelistId");
        // The column names are the table prefix plus a suffix, for example
        // "<prefix>_defaultvalue". The WHERE clause limits the change to filters whose parameter
        // name is ChangelistId, which get an empty default value and the FilterString class name.
        String sql = Strings.substitute("UPDATE {0} SET {0}.{1}_defaultvalue={2}, {0}.{1}_classname={3} WHERE {0}.{1}_parametername={4}", new String[] {
                reportFilterTable,
                reportFilterTableFields,
                constantFieldDefaultValue,
                constantFilterString,
                constantChangelistId
        });
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }
}
