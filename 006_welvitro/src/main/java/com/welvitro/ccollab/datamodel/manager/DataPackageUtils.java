/*
 * Writes an Engine's data into a data package and loads such a package back. dumpEverything and
 * dumpReview open a DataPackageWriter and write system properties, the extra files, optional web
 * server files and engine info, in that order. They then hand the writer to one of three
 * TableWriterVisitor subclasses, whose visit methods decide table by table whether rows are
 * written whole, filtered by a criteria map, given as a precomputed object array, or skipped; file
 * content follows as large objects named by MD5 strings. With cleanData, a DataCleaner is set on
 * the writer first and rewrites personal string fields and large-object lines into MD5 hashes or
 * replacement names. loadEverything walks a package with a visitor that buffers rows per table,
 * imports them in batches, stores missing large objects and copies web server entries below the
 * webserver's parent directory.
 */
package com.welvitro.ccollab.datamodel.manager;

import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.ChangelistData;
import com.welvitro.ccollab.datamodel.CommentData;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.DefectData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.FileMetrics;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.IgnoredRepositoryData;
import com.welvitro.ccollab.datamodel.LabeledLocation;
import com.welvitro.ccollab.datamodel.LoginTicket;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataValueStringBigData;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.NotificationData;
import com.welvitro.ccollab.datamodel.ProjectData;
import com.welvitro.ccollab.datamodel.PullRequestMergeData;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemAutoPullingData;
import com.welvitro.ccollab.datamodel.RemoteSystemData;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelationData;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewData;
import com.welvitro.ccollab.datamodel.ScmConfigData;
import com.welvitro.ccollab.datamodel.ScmData;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserData;
import com.welvitro.ccollab.datamodel.UserNotificationData;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.io.MultiEncodingReader;
import com.welvitro.io.SimpleLineReader;
import com.welvitro.license.LicenseType;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Utilities for dumping and restoring data using the DataPackageWriter.
 */
@SuppressWarnings("unchecked")
public final class DataPackageUtils
{
	/**
	 * This dumps ALL configuration data and review data.
	 * 
	 * @param additionalData extra files to write into the package
	 * @param progress can be used to display the progress to the user
	 * @param cleanData if true, personal data is obfuscated
	 * @param engine source of data to be dumped
	 * @param output the stream where the output datapackage will be written
	 * @param configurationOnly if false, also dumps all review data
	 * @param includeFiles if false, does not dump the file content
	 * @throws IOException 
	 */
	public static void dumpEverything(OutputStream output, Engine engine, Iterable<? extends DataPackageWriter.IDataExporter> additionalData,
			boolean configurationOnly, boolean includeFiles, boolean cleanData, IProgressMonitor progress) throws IOException
	{
		// Progress units are 10 for engine info, 1000 for table rows and, with includeFiles, 1000
		// more for large-object content, matching the SubProgressMonitor shares handed out below.
		progress.beginTask("Dumping everything", 1010 + (includeFiles?1000:0));
		DataPackageWriter dumper = new DataPackageWriter(output);
		// The cleaner is set before any write call below, so it is in place for everything this
		// method writes.
		if (cleanData)
		{
			dumper.setDataModifier(new DataCleaner(engine));
		}
		dumper.writeSystemProperties();
		dumper.writeFiles(additionalData);
		if (includeFiles)
		{
			// Passes null where dumpReview passes its list of reviews.
			dumper.writeWebServerFiles(null);
		}
		dumper.writeEngineInfo(engine, new SubProgressMonitor(progress, 10));
		
		// configurationOnly takes precedence: the configuration writer has no writeData step, so
		// includeFiles then only controls the web server files above.
		if(configurationOnly)
		{
			WriteConfigurationData writer = new WriteConfigurationData(dumper, engine, new SubProgressMonitor(progress, 1000));
			writer.write();
		}
		else
		{
			WriteAllTableData writer = new WriteAllTableData(dumper, engine, new SubProgressMonitor(progress, 1000));
			writer.write();
			// Large objects are written after all tables, and only in the full dump with
			// includeFiles set.
			if (includeFiles)
			{
				writer.writeData(new SubProgressMonitor(progress, 1000));
			}
		}
		
		// The package writer is closed before the progress is marked finished.
		dumper.close();
		progress.done();
	}

	/**
	 * simply extracts all rows from all tables without any filtering
	 */
	public static class WriteAllTableData extends DataPackageWriter.TableWriterVisitor
	{
		/**
		 * Every visit method in this class passes null criteria to writeTable, so each table is
		 * written with all of its rows.
		 */
		public WriteAllTableData(DataPackageWriter writer, Engine engine, IProgressMonitor progress)
		{
			super(writer, engine, progress);
		}

		@Override
		public void visitActivity(Class clazz)
		{
			writeTable(clazz, null);
		}

		@Override
		public void visitAttachment(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitAppState(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitAssignment(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitChangelist(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitChecklist(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitChecklistItem(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitComment(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitConversation(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitDefect(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitDiffEl(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitDiffPair(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitExternalLink(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitFileMetrics(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitFunFact(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitHighlighting(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGitHubRelation(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupDescription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupGroups(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupAncestry(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupTemplates(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupUsers(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupAdmins(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitIgnoredRepository(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitJiraAssignment(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitJoinReviewChangelist(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitLabeledLocation(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitLexemePattern(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitLoginTicket(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitLicenseCountReached(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataDescription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataSelectItem(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataValueCharacter(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataValueDate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataValueInteger(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataValueString(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataValueStringBig(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitNotification(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitNotificationTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitPageCoordinate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitProject(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitProjectEvent(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitProjectParticipant(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitProjectReview(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitPullRequestMerge(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitSpreadsheetCell(Class clazz)
		{
			writeTable(clazz, null);
		}

		@Override
		public void visitRemoteUserMapping(Class clazz) {
			writeTable(clazz, null);
		}

		@Override
		public void visitReportCategory(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReportFilter(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReportTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReview(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewChecklistItem(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewChecklistEvent(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewEvent(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewTemplateChecklists(Class clazz)
		{
			writeTable(clazz, null);
		}

		@Override
		public void visitReviewChecklists(Class clazz) {
			writeTable(clazz, null);
		}

		@Override
		public void visitRemoteSystemReviewTemplateRelation(Class clazz) {
			writeTable(clazz, null);
		}

		@Override
		public void visitRemoteLoginAccessRestriction(Class clazz) {
			writeTable(clazz, null);
		}

		@Override
		public void visitRole(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitScm(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitScmConfig(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitSubscription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitTodo(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitUser(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitUserNotification(Class clazz)
		{
			writeTable(clazz, null);
		}

		@Override
		public void visitSimulinkLicenseUsage(Class clazz) {
			writeTable(clazz, null);
		}

		@Override
		public void visitDoorsDocumentDiff(Class clazz) {
			writeTable(clazz, null);
		}

		@Override
		public void visitUserVersionAction(Class clazz)
		{
			writeTable(clazz, null);
		}

		@Override
		public void visitUserVersionState(Class clazz)
		{
			writeTable(clazz, null);
		}


		@Override
		public void visitRemoteSystem(Class clazz)
		{
			writeTable(clazz, null);
		}

		@Override
		public void visitRemoteSystemAutoPulling(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitVersion(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitWebUITheme(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitWebUIThemePart(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitWebUIThemePartInfo(Class clazz)
		{
			writeTable(clazz, null);
		}
		/**
		 * Asks the stored procedures for the distinct MD5 names of all version and attachment
		 * content, with both filters null, and writes each name as a large object. Each object
		 * gets 100 units, so 3 objects make a 300-unit task; an empty list returns before
		 * beginTask is called.
		 */
		public void writeData(IProgressMonitor progress) throws IOException
		{
			List<String> lobList = engine.getImplData().getStoredProcedures().getUniqueMd5ForVersionsAndAttachments(null, null);
			if (lobList.isEmpty())
			{
				return;
			}
			progress.beginTask("Downloading file content", 100*lobList.size());
			for(String lobName : lobList)
			{
				// A fresh SubProgressMonitor per object takes exactly its 100-unit share, and
				// done() consumes that share even if writeLargeObject reports less.
				IProgressMonitor subtask = new SubProgressMonitor(progress, 100);
				writer.writeLargeObject(engine, lobName, subtask);
				subtask.done();
			}
			progress.done();
		}

	}

	/**
	 * Dumps configuration only: the constructor precomputes the metadata filters, empty visit
	 * methods leave a table out, and the remaining visits write their tables whole or filter
	 * metadata values.
	 */
	private static class WriteConfigurationData extends DataPackageWriter.TableWriterVisitor
	{

		/**
		 * Holds only the id 0, so only global metadata values reach the package.
		 */
		private final Integer[] metaDataTargetIds;

		/**
		 * Ids of the metadata descriptions in the "TemplateCustomFields" category; an empty
		 * category yields an empty array.
		 */
		private final Integer[] metaDataFieldIds;

		public WriteConfigurationData(DataPackageWriter writer, Engine engine, IProgressMonitor progress)
		{
			super(writer, engine, progress);
			Set<Integer> fieldIds = new HashSet<Integer>();
			for( MetaDataDescription field : engine.metaDataDescriptionsForCategory("TemplateCustomFields"))
			{
				fieldIds.add( field.getId());
			}
			metaDataFieldIds = fieldIds.toArray(ArrayUtils.EMPTY_INTEGER_OBJECT_ARRAY);
			
			metaDataTargetIds = new Integer[] { 0 };  // global values are "targeted" at zero
		}

		/**
		 * Review content tables such as activity, comments, defects, changelists and versions get
		 * empty visits here, while checklists, groups, templates, roles, SCM setups, users, remote
		 * systems and themes are written whole.
		 */
		@Override
		public void visitActivity(Class clazz)
		{
		}

		@Override
		public void visitAttachment(Class clazz)
		{
		}

		@Override
		public void visitAppState(Class clazz)
		{
		}
		
		@Override
		public void visitAssignment(Class clazz)
		{
		}
		
		@Override
		public void visitChangelist(Class clazz)
		{
		}
		
		@Override
		public void visitChecklist(Class clazz)
		{
			writeTable(clazz, null);
		}
		
		@Override
		public void visitChecklistItem(Class clazz)
		{
			writeTable(clazz, null);
		}
		
		@Override
		public void visitComment(Class clazz)
		{
		}
		
		@Override
		public void visitConversation(Class clazz)
		{
		}
		
		@Override
		public void visitDefect(Class clazz)
		{
		}
		
		@Override
		public void visitDiffEl(Class clazz)
		{
		}
		
		@Override
		public void visitDiffPair(Class clazz)
		{
		}
		
		@Override
		public void visitExternalLink(Class clazz)
		{
			writeTable(clazz, null);
		}
		
		@Override
		public void visitFileMetrics(Class clazz)
		{
		}
		
		@Override
		public void visitFunFact(Class clazz)
		{
		}
		
		@Override
		public void visitHighlighting(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGitHubRelation(Class clazz)
		{
		}
		@Override
		public void visitGroupDescription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupGroups(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupAncestry(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupTemplates(Class clazz)
		{
		}
		@Override
		public void visitGroupUsers(Class clazz)
		{
		}
		@Override
		public void visitGroupAdmins(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitIgnoredRepository(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitJiraAssignment(Class clazz)
		{
		}
		@Override
		public void visitJoinReviewChangelist(Class clazz)
		{
		}
		@Override
		public void visitLabeledLocation(Class clazz)
		{
		}
		@Override
		public void visitLexemePattern(Class clazz)
		{
			writeTable(clazz, null);
		}
		
		@Override
		public void visitLicenseCountReached(Class clazz)
		{
		}
		@Override
		public void visitLoginTicket(Class clazz)
		{
		}
		@Override
		public void visitMetaDataDescription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataSelectItem(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataValueCharacter(Class clazz)
		{
			// Character, date, string and big string values are limited to target id 0.
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitMetaDataValueDate(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitMetaDataValueInteger(Class clazz)
		{
			// Integer values alone also get the template custom field ids as an extra filter
			// argument.
			writeMetaDataValue(clazz, metaDataTargetIds, metaDataFieldIds);
		}
		@Override
		public void visitMetaDataValueString(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitMetaDataValueStringBig(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitNotification(Class clazz)
		{
		}
		@Override
		public void visitNotificationTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitPageCoordinate(Class clazz)
		{
		}
		@Override
		public void visitProject(Class clazz)
		{
		}
		@Override
		public void visitProjectEvent(Class clazz)
		{
		}
		@Override
		public void visitProjectParticipant(Class clazz)
		{
		}
		@Override
		public void visitProjectReview(Class clazz)
		{
		}
		@Override
		public void visitPullRequestMerge(Class clazz)
		{
		}
		@Override
		public void visitSpreadsheetCell(Class clazz)
		{
		}
		@Override
		public void visitRemoteUserMapping(Class clazz)
		{
		}
		@Override
		public void visitReportCategory(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReportFilter(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReportTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReview(Class clazz)
		{
		}
		@Override
		public void visitReviewChecklistEvent(Class clazz)
		{
		}
		@Override
		public void visitReviewChecklistItem(Class clazz)
		{
		}
		@Override
		public void visitReviewEvent(Class clazz)
		{
		}
		@Override
		public void visitReviewTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewTemplateChecklists(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewChecklists(Class clazz)
		{
		}
		@Override
		public void visitRemoteSystemReviewTemplateRelation(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitRemoteLoginAccessRestriction(Class clazz)
		{
		}
		@Override
		public void visitRole(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitScm(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitScmConfig(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitSubscription(Class clazz)
		{
		}
		@Override
		public void visitTodo(Class clazz)
		{
		}
		@Override
		public void visitUser(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitUserNotification(Class clazz)
		{
		}

		@Override
		public void visitSimulinkLicenseUsage(Class clazz) {
		}

		@Override
		public void visitDoorsDocumentDiff(Class clazz) {
		}

		@Override
		public void visitUserVersionAction(Class clazz)
		{
		}

		@Override
		public void visitUserVersionState(Class clazz)
		{
		}

		@Override
		public void visitRemoteSystem(Class clazz)
		{
			writeTable(clazz, null);
		}

		@Override
		public void visitRemoteSystemAutoPulling(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitVersion(Class clazz)
		{
		}
		@Override
		public void visitWebUITheme(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitWebUIThemePart(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitWebUIThemePartInfo(Class clazz)
		{
			writeTable(clazz, null);
		}
	}
	
	/**
	 * Dumps the specified reviews and all data related to it.
	 * 
	 * @param additionalData extra files to write into the package
	 * @param progress can be used to display the progress to the user
	 * @param cleanData if true, personal data is obfuscated
	 * @param engine source of data to be dumped
	 * @param output the stream where the output datapackage will be written
	 * @param reviews list of reviews to dump
	 * @param includeFileContent if false, does not dump the file content
	 * @throws IOException 
	 */
	public static void dumpReview(OutputStream output, Iterable<? extends DataPackageWriter.IDataExporter> additionalData,
			Engine engine, List<Review> reviews, boolean includeFileContent, boolean cleanData, IProgressMonitor progress) throws IOException
	{
		// A single review is named by its display text in the task title; any other count, zero
		// included, uses a generic word.
		String displayText = reviews.size() == 1 ? reviews.get(0).getDisplayText(false) : "reviews ";
		// 2010 units are 10 for engine info, 1000 for table rows and 1000 for file content; the
		// last share is handed out only with includeFileContent.
		progress.beginTask("Dumping " + displayText, 2010);
		DataPackageWriter dumper = new DataPackageWriter(output);
		if (cleanData)
		{
			dumper.setDataModifier(new DataCleaner(engine));
		}
		dumper.writeSystemProperties();
		dumper.writeFiles(additionalData);
		if (includeFileContent)
		{
			// Web server files are requested for these reviews only when file content is included.
			dumper.writeWebServerFiles(reviews);
		}
		dumper.writeEngineInfo(engine, new SubProgressMonitor(progress, 10));
		
		// The constructor already walks the reviews, changelists and versions, so that work runs
		// before any progress is reported.
		WriteReviewTableData reviewWriter = new WriteReviewTableData(dumper, engine, reviews, new SubProgressMonitor(progress, 1000));
		reviewWriter.write();
		if (includeFileContent)
		{
			reviewWriter.writeData(new SubProgressMonitor(progress, 1000));
		}
		dumper.close();
		progress.done();
	}

	/**
	 * Dumps the rows tied to a list of reviews. The constructor precomputes the versions,
	 * changelists, ids and criteria maps that the visit methods filter on, so it must run
	 * completely before write is called.
	 */
	private static class WriteReviewTableData extends DataPackageWriter.TableWriterVisitor
	{
		private final List<Review> reviews;
		/**
		 * Matches rows whose reviewId is in reviewIds; shared by every table keyed by review.
		 */
		private final Map<String, Object> standardCriteria;
		/**
		 * Matches rows whose versionId is one of the collected versions.
		 */
		private final Map<String, Object> standardVersionCriteria;
		/**
		 * Matches rows whose projectId is a project of the dumped reviews.
		 */
		private final Map<String, Object> standardProjectCriteria;
		private final Integer[] metaDataTargetIds;
		private final Integer[] metaDataFieldIds;
		/**
		 * Versions of the uploaded changelists plus each one's previous version, without
		 * duplicates and in no defined order.
		 */
		private final Version[] versions;
		/**
		 * Written as a fixed object array by visitChangelist instead of through a query.
		 */
		private final Changelist[] changelists;
		/**
		 * Participants of all reviews in list order; a user taking part in two reviews appears
		 * twice.
		 */
		private List<User> users;
		private List<Integer> projectIds;
		private List<Integer> reviewIds;

		public WriteReviewTableData(DataPackageWriter writer, Engine engine, List<Review> reviews, IProgressMonitor progress)
		{
			super(writer, engine, progress);
			this.reviews = reviews;
			
			List<Changelist> uploadedChangelists = new ArrayList<Changelist>();
			List<Defect> defects = new ArrayList<Defect>();
			users = new ArrayList<User>();
			projectIds = new ArrayList<Integer>();
			reviewIds = new ArrayList<Integer>(reviews.size());
			// One pass over the reviews gathers changelists, defects, participants and ids; a
			// review without a project adds no project id.
			for(Review review : reviews)
			{
				uploadedChangelists.addAll(review.getChangelists(false));
				defects.addAll(review.getDefects());
				users.addAll(review.getParticipants());
				reviewIds.add(review.getId());
				if (review.getProject() != null)
				{
					projectIds.add(review.getProject().getId());
				}
			}
			
			// collect the versions and their previous versions without duplicates
			HashSet<Version> set = new HashSet<Version>(uploadedChangelists.size()*50*2);
			// The set above is sized for about 50 versions per changelist, doubled, so 3
			// changelists give an initial capacity of 300.
			for(Changelist changelist : uploadedChangelists)
			{
				List<Version> chVersions = changelist.getVersions();
				for(Version changelistVersion : chVersions)
				{
					// A predecessor is added even when its own changelist is not part of the
					// reviews.
					Version prev = changelistVersion.getPreviousVersion();
					set.add(changelistVersion);
					if (prev != null)
					{
						set.add(prev);
					}
				}
			}
			versions = set.toArray(new Version[set.size()]);
			
			HashSet<Changelist> set1 = new HashSet<Changelist>(versions.length/2);	// there can be only one changelist per version (not the other way around)
			// Changelists come from the version set and not from uploadedChangelists, so a
			// changelist that owns only a previous version is exported as well.
			for(Version version : versions)
			{
				set1.add(version.getChangelist());
			}				
			changelists = set1.toArray(new Changelist[set1.size()]);
			standardCriteria = new HashMap<String, Object>();
			standardCriteria.put("reviewId-in", reviewIds);
			
			standardVersionCriteria = new HashMap<String, Object>();
			// Version ids are collected once here; reviews without versions leave an empty list.
			standardVersionCriteria.put("versionId-in", Arrays.stream(versions).map(EngineObjectBase::getId).collect(Collectors.toList()));
			
			standardProjectCriteria = new HashMap<String, Object>();
			standardProjectCriteria.put("projectId-in", projectIds);

			// Metadata is kept when it targets a review, a participant, a defect, or id 0, which
			// is used for global values; the integer values of the template custom fields are kept
			// for every template, as the templates are exported whole.
			HashSet<Integer> set2 = new HashSet<Integer>(users.size() + defects.size() + 10);
			set2.add(0);	// global values are "targeted" at zero
			for( Review review : reviews)
			{
				set2.add(review.getId());
			}
			for( User user : users)
			{
				set2.add(user.getId());
			}
			for( Defect defect : defects)
			{
				set2.add(defect.getId());
			}
			
			// Ids repeated across reviews, such as a participant in several reviews, collapse in
			// the set before conversion.
			metaDataTargetIds = set2.toArray(new Integer[set2.size()]);

			// Field ids are gathered exactly as in WriteConfigurationData.
			Set<Integer> fieldIds = new HashSet<Integer>();
			for( MetaDataDescription field : engine.metaDataDescriptionsForCategory("TemplateCustomFields"))
			{
				fieldIds.add( field.getId());
			}
			metaDataFieldIds = fieldIds.toArray(ArrayUtils.EMPTY_INTEGER_OBJECT_ARRAY);
		}

		/**
		 * Tables keyed by review use standardCriteria, so only rows of the listed reviews are
		 * written.
		 */
		@Override
		public void visitActivity(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}

		@Override
		public void visitAttachment(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		
		@Override
		public void visitAppState(Class clazz)
		{
			// no need
		}
		@Override
		public void visitAssignment(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitChangelist(Class clazz)
		{
			// Rows come from the precomputed changelists array rather than a query.
			writeTable(changelists);
		}
		@Override
		public void visitChecklist(Class clazz)
		{
			// Configuration-like tables are written whole, as in the configuration dump.
			writeTable(clazz, null);
		}
		@Override
		public void visitChecklistItem(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitComment(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitConversation(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitDefect(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitDiffEl(Class clazz)
		{
			// no-op
		}
		@Override
		public void visitDiffPair(Class clazz)
		{
			// no-op
		}
		@Override
		public void visitExternalLink(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitFileMetrics(Class clazz)
		{
			// A linked set drops metrics shared by several versions and keeps version order;
			// versions without metrics are skipped.
			Set<FileMetrics> metrics = Sets.newLinkedHashSetWithExpectedSize(versions.length);
			for( Version v : versions)
			{
				FileMetrics m = v.getMetrics();
				if(m != null)
				{
					metrics.add(m);
				}
			}
			writeTable(metrics.toArray(FileMetrics.EMPTY_ARRAY));
		}
		@Override
		public void visitFunFact(Class clazz)
		{
			// no need
		}
		@Override
		public void visitHighlighting(Class clazz)
		{
			// no-op
		}
		@Override
		public void visitGitHubRelation(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitGroupDescription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupGroups(Class clazz)
		{
			writeTable(clazz, null);
		}
		
		@Override
		public void visitGroupAncestry(Class clazz)
		{
			writeTable(clazz, null);
		}
		
		@Override
		public void visitGroupUsers(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitGroupTemplates(Class clazz)
		{
			writeTable(clazz, null);
		}
		
		@Override
		public void visitGroupAdmins(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitIgnoredRepository(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitJiraAssignment(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitJoinReviewChangelist(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitLabeledLocation(Class clazz)
		{
			// Labeled locations are loaded version by version and concatenated without duplicate
			// removal.
			ArrayList<LabeledLocation> labeledlocs = new ArrayList<LabeledLocation>();
			for( Version v : versions)
			{
				List<LabeledLocation> labeledlocFromVersions = v.loadLabeledLocation();
				for( LabeledLocation loc : labeledlocFromVersions)
				{
					labeledlocs.add(loc);
				}
			}
			writeTable(labeledlocs.toArray(new LabeledLocation[0]));
		}
		@Override
		public void visitLexemePattern(Class clazz)
		{
			// no-op
		}
		@Override
		public void visitLoginTicket(Class clazz)
		{
			// no-op
		}
		@Override
		public void visitLicenseCountReached(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataDescription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataSelectItem(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitMetaDataValueCharacter(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitMetaDataValueDate(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitMetaDataValueInteger(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds, metaDataFieldIds);
		}
		@Override
		public void visitMetaDataValueString(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitMetaDataValueStringBig(Class clazz)
		{
			writeMetaDataValue(clazz, metaDataTargetIds);
		}
		@Override
		public void visitNotification(Class clazz)
		{
			// Sized for about 50 notifications per participant; the linked set removes rows
			// returned by more than one query.
			Set<Notification> set = Sets.newLinkedHashSetWithExpectedSize(users.size()*50);
			// One criteria map is reused: reviewId is overwritten per review and userId per
			// participant, so each query filters on exactly one pair.
			HashMap criteria = new HashMap();
			for( Review review : reviews)
			{
				criteria.put("reviewId", review.getId());
				for(User user : review.getParticipants())
				{					
					criteria.put("userId", user.getId());
					// Each query runs through the engine the review itself belongs to.
					set.addAll(review.getEngine().queryObjectsSimple(clazz, criteria, 1000));
				}
			}
			writeTable(set.toArray(new Notification[set.size()]));
		}
		@Override
		public void visitNotificationTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitPageCoordinate(Class clazz)
		{
			writeTable(clazz, standardVersionCriteria);
		}
		@Override
		public void visitProject(Class clazz)
		{
			// Projects are matched on their own id, hence "id-in" instead of "projectId-in".
			writeTable(clazz, Collections.singletonMap("id-in", projectIds));
		}
		@Override
		public void visitProjectEvent(Class clazz)
		{
			// Project events, participants and project reviews follow the projects of the dumped
			// reviews.
			writeTable(clazz, standardProjectCriteria);
		}
		@Override
		public void visitProjectParticipant(Class clazz)
		{
			writeTable(clazz, standardProjectCriteria);
		}
		@Override
		public void visitProjectReview(Class clazz)
		{
			writeTable(clazz, standardProjectCriteria);
		}
		@Override
		public void visitPullRequestMerge(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitSpreadsheetCell(Class clazz)
		{
			// Spreadsheet cells, like page coordinates, are selected through the collected version
			// ids.
			writeTable(clazz, standardVersionCriteria);
		}
		@Override
		public void visitRemoteUserMapping(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReportCategory(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReportFilter(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReportTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReview(Class clazz)
		{
			HashMap criteria = new HashMap();
			// Reviews are matched on their own id, so only the listed reviews are written.
			criteria.put("id-in", reviewIds);
			writeTable(clazz, criteria);
		}
		@Override
		public void visitReviewChecklistEvent(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitReviewChecklistItem(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitReviewEvent(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitReviewTemplate(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewTemplateChecklists(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitReviewChecklists(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitRemoteSystemReviewTemplateRelation(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitRemoteLoginAccessRestriction(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitRole(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitScm(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitScmConfig(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitSubscription(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitTodo(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}
		@Override
		public void visitUser(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitUserNotification(Class clazz)
		{
			Map criteria = new HashMap();
			// Rows are limited to the participants' ids; ids of users in several reviews stay
			// repeated in the list.
			criteria.put("userId-in", users.stream().map(EngineObjectBase::getId).collect(Collectors.toList()));
			writeTable(clazz, criteria);
		}

		@Override
		public void visitSimulinkLicenseUsage(Class clazz) {
			Map criteria = new HashMap();
			criteria.put("userId-in", users.stream().map(EngineObjectBase::getId).collect(Collectors.toList()));
			writeTable(clazz, criteria);
		}

		@Override
		public void visitDoorsDocumentDiff(Class clazz) {
			writeTable(clazz, null);
		}

		@Override
		public void visitUserVersionAction(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}

		@Override
		public void visitUserVersionState(Class clazz)
		{
			writeTable(clazz, standardCriteria);
		}

		@Override
		public void visitRemoteSystem(Class clazz)
		{
			// can contain username and password
			writeTable(clazz, null);
		}

		@Override
		public void visitRemoteSystemAutoPulling(Class clazz)
		{
			// can contain username and password
			writeTable(clazz, null);
		}

		@Override
		public void visitVersion(Class clazz)
		{
			// Rows come from the precomputed versions array, predecessors included.
			writeTable(versions);
		}
		@Override
		public void visitWebUITheme(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitWebUIThemePart(Class clazz)
		{
			writeTable(clazz, null);
		}
		@Override
		public void visitWebUIThemePartInfo(Class clazz)
		{
			writeTable(clazz, null);
		}
		/**
		 * Restricts the content lookup to reviewIds and the collected version ids, so only these
		 * reviews' attachments and versions are written, 100 progress units each; nothing is
		 * written when the list is empty.
		 */
		public void writeData(IProgressMonitor progress) throws IOException
		{
            List<Integer> versionIds = Arrays.stream(versions).map(EngineObjectBase::getId).collect(Collectors.toList());
			List<String> md5List = engine.getImplData().getStoredProcedures().getUniqueMd5ForVersionsAndAttachments(reviewIds, versionIds);
			if (md5List.isEmpty())
			{
				return;
			}
			progress.beginTask("Uploading file content", 100*md5List.size());
			for(String lob : md5List)
			{
				IProgressMonitor subtask = new SubProgressMonitor(progress, 100);
				writer.writeLargeObject(engine, lob, subtask);
				subtask.done();
			}
			progress.done();
		}
	}
	/** Loads table data, large objects and webserver files from a data package; other entries are skipped. */
	public static void loadEverything(InputStream input, Engine engine, IProgressMonitor progress) throws IOException
	{
		// Hands an anonymous visitor to visitDataPackage, which calls it entry by entry; rows are
		// buffered per table and imported in batches.
		DataPackageWriter.visitDataPackage(new DataPackageVisitorAdapter()
		{
			// The batch size is read from a system property, with 500 passed as the fallback
			// value.
			private final int NUM_ROWS_TO_INSERT = NumberUtils.parseInteger(System.getProperty("com.welvitro.collab.datamodel.manager.rows.to.buffer"), 500);

			// Generic entries are logged with their size and not read.
			@Override
			public void visitEntry(String fileName, long bytes, InputStream input, IProgressMonitor progress) throws IOException
			{
				// skipping all files
				engine.getLog().info("Skipping entry (" + bytes + " bytes): " + fileName);
			}

			@Override
			public void visitTableDataRow(String tableName, Map rowData)
			{
				// A full buffer is imported before the new row is added: with 500 rows per batch,
				// a table of 1234 rows is imported as 500 at row 501, 500 at row 1001 and the last
				// 234 at visitTableEnd.
				if (tableData.size() >= NUM_ROWS_TO_INSERT)
				{
					insertTableData(tableName);
				}
				tableData.add(new HashMap(rowData));	// copy the map, since it may be modified in-place.
			}

			@Override
			public void visitTableEnd(String tableName)
			{
				// Imports the remainder of the table; a table with no buffered rows imports
				// nothing.
				if (tableData.size() > 0)
				{
					insertTableData(tableName);
				}
			}

			@Override
			public void visitLargeObject(String lobName, InputStream input) throws IOException
			{
				engine.getLog().info("large object: " + lobName);
				try
				{
					ILargeObjectStore largeObjectStore = engine.getLargeObjectStore();
					// Objects already in the store are not overwritten; the finally block closes
					// the stream in both cases.
					if(largeObjectStore.exists(lobName))
					{
						engine.getLog().info("skipping large object " + lobName + " because it already exists in content-cache");
					}
					else
					{
						largeObjectStore.save(lobName, input, new NullProgressMonitor());
					}
				}
				finally
				{
					input.close();
				}
			}

			@Override
			public void visitWebserverDir(String fileName, InputStream data) throws IOException
			{
				// Names resolve against the webserver's parent directory; when that is null, both
				// the name and the check resolve against the working directory.
				File baseDir = SystemGlobals.getWebserver().getParentFile();
				File file = new File(baseDir, fileName);
				// A name such as "../x" whose canonical path leaves the base directory is rejected
				// before any byte is written.
				if (!isInsideDirectory(baseDir != null ? baseDir : new File(""), file))
				{
					throw new IOException("Webserver entry is outside of the target folder: " + fileName);
				}
				FileUtils.copyInputStreamToFile(data, file);
			}

			// Looks up the data class from the table name, imports the buffered rows, flushes the
			// engine's data layer, then empties the shared buffer for the next batch or table.
			private void insertTableData(String tableName)
			{
				engine.importData(Engine.getDataObjectClass(tableName), tableData);
				engine.getImplData().flush();
				tableData.clear();
			}
			// Instance initializers run in textual order, so this field must stay below
			// NUM_ROWS_TO_INSERT, which sizes it.
			private final ArrayList<Map<?, ?> > tableData = new ArrayList<Map<?, ?>>(NUM_ROWS_TO_INSERT);
		}, input, progress);
	}

	/**
	 * Rewrites exported rows and large objects in place: each string field is matched by "<data
	 * class name>.<column>" against the sets below, and each large object is hashed line by line.
	 */
	static class DataCleaner implements DataPackageWriter.IExportDataModifier
	{
		/**
		 * Maps users' real names and logins, and changelist authors, to replacement names.
		 */
		private final HashMap<String, String> userReplacementValues = new HashMap<String, String>();
		/**
		 * License list values read when the cleaner is built; big metadata strings equal to one of
		 * them are not hashed.
		 */
		private final Set<String> licenseListValues = new HashSet<String>();
		
		private static final Set<String> FIELDS_TO_REPLACE_WITH_MD5 = Stream.of(
				ChangelistData.class.getName() + ".comment",
				CommentData.class.getName() + ".text",
				DefectData.class.getName() + ".text",
				NotificationData.class.getName() + ".textPlain",
				UserNotificationData.class.getName() + ".title",
				UserNotificationData.class.getName() + ".text",
				UserNotificationData.class.getName() + ".linkTitle",
				ReviewData.class.getName() + ".title",
				ProjectData.class.getName() + ".title",
				ProjectData.class.getName() + ".description",
				UserData.class.getName() + ".lastName",
				UserData.class.getName() + ".department",
				UserData.class.getName() + ".firstName",
				UserData.class.getName() + ".title",
				IgnoredRepositoryData.class.getName() + ".repo",
				PullRequestMergeData.class.getName() + ".mergeTitle",
				PullRequestMergeData.class.getName() + ".mergeMessage",
				PullRequestMergeData.class.getName() + ".squashTitle",
				PullRequestMergeData.class.getName() + ".squashMessage",
				RemoteSystemAutoPullingData.class.getName() + ".username",
				RemoteSystemAutoPullingData.class.getName() + ".host",
				RemoteSystemData.class.getName() + ".title",
				RemoteSystemReviewRelationData.class.getName() + ".title",
				RemoteSystemReviewRelationData.class.getName() + ".ref"
		).collect(Collectors.toSet());
		
		/**
		 * Replaced through userReplacementValues; a value with no mapping is left unchanged.
		 */
		private static final Set<String> FIELDS_TO_REPLACE_WITH_NEW_VALUES = Stream.of(
				UserData.class.getName() + ".name",
				UserData.class.getName() + ".login",
				ChangelistData.class.getName() + ".author",
				LoginTicket.class.getName() + ".username"
		).collect(Collectors.toSet());
		
		/**
		 * String values in these fields are set to the empty string.
		 */
		private static final Set<String> FIELDS_TO_REPLACE_WITH_EMPTY_VALUE = Stream.of(
				UserData.class.getName() + ".email",
				UserData.class.getName() + ".initials",
				UserData.class.getName() + ".phone"
		).collect(Collectors.toSet());
		
		/**
		 * String values in these fields are set to the constant Hashing.MD5_EMPTY.
		 */
		private static final Set<String> FIELDS_TO_REPLACE_WITH_EMPTY_HASH = Stream.of(
				UserData.class.getName() + ".password",
				RemoteSystemAutoPullingData.class.getName() + ".password"
		).collect(Collectors.toSet());
		
		/**
		 * Checked first, so these columns keep their values whatever the later sets hold.
		 */
		private static final Set<String> FIELDS_TO_IGNORE = Stream.of(
				ScmConfigData.class.getName() + ".provider",
				ScmData.class.getName() + ".provider"
		).collect(Collectors.toSet());

		public DataCleaner(Engine engine)
		{
			// Three license lists are recorded; equal values collapse and a null value is stored
			// as one entry, since HashSet accepts null.
			licenseListValues.add(engine.getSystemGlobals().getLicenseList());
			licenseListValues.add(engine.getSystemGlobals().getModuleLicenseList(LicenseType.SIMULINK));
			licenseListValues.add(engine.getSystemGlobals().getModuleLicenseList(LicenseType.DOORS));
			
			// Each user maps the real name to "User <id>" and the login to "user<id>", so id 7
			// gives "User 7" and "user7"; if two users share a real name, the later one wins.
			List<User> users = engine.usersFind(999999);
			for (User user : users)
			{
				int id = user.getId();
				userReplacementValues.put(user.getRealName(), "User " + id);
				userReplacementValues.put(user.getLogin(), "user" + id);
			}
			// Every changelist author that is not yet a key, being neither a known real name nor a
			// login, gets "scmuser-1", "scmuser-2" and so on in iteration order; an author seen
			// again keeps its first number.
			Iterator<Map<String, Object>> changelistIter = engine.getObjectDataIterator(Engine.getDataObjectClass("com.welvitro.ccollab.datamodel.ChangelistData"), new HashMap<String,Object>());			
			int id = 1;
			while (changelistIter.hasNext())
			{
				Map<String, Object> changelistData = changelistIter.next();
				String username =(String) changelistData.get("author");
				if (!userReplacementValues.containsKey(username))
				{
					userReplacementValues.put(username, "scmuser-" + (id++));
				}
			}
		}

		@Override
		public void updateRowData(String tableName, Map<String, Object> data) throws IOException
		{
			Iterator<Map.Entry<String, Object>> iter = data.entrySet().iterator();
			while(iter.hasNext())
			{
				Map.Entry<String, Object> pair = iter.next();
				String key = pair.getKey();
				String fieldName = tableName + "." + key;
				if(FIELDS_TO_IGNORE.contains(fieldName))
				{
					continue;
				}
				Object value = data.get(key);
				if(value instanceof String)
				{
					if (FIELDS_TO_REPLACE_WITH_MD5.contains(fieldName))
					{
						setObfuscatedValue(pair, value);
						continue;
					}
					// An unmapped name falls through to the later checks, none of which match
					// these fields, so it is kept as is.
					if (FIELDS_TO_REPLACE_WITH_NEW_VALUES.contains(fieldName))
					{
						if (userReplacementValues.containsKey(value))
						{
							pair.setValue(userReplacementValues.get(value));
							continue;
						}
					}
					if(FIELDS_TO_REPLACE_WITH_EMPTY_VALUE.contains(fieldName))
					{
						pair.setValue("");
						continue;
					}
					if(FIELDS_TO_REPLACE_WITH_EMPTY_HASH.contains(fieldName))
					{
						pair.setValue(Hashing.MD5_EMPTY);
						continue;
					}
					
					if (fieldName.equals(RemoteSystemData.class.getName() + ".config"))
					{
						Object token = data.entrySet().stream()
								.filter(e -> e.getKey().equals("token"))
								.map(entry -> entry.getValue())
								.findFirst()
								.orElse(null);
						
						RemoteSystemConfig config = RemoteSystem.getRemoteSystemConfig((String) token, (String) value);
						if (config != null)
						{
							config.setPass(Hashing.MD5_EMPTY);
							config.obfuscate();
							pair.setValue(config.toJson());
						}
						continue;
					}
					
					// Only an exact match to a recorded license list is kept; every other big
					// string value is hashed.
					if(fieldName.equals(MetaDataValueStringBigData.class.getName() + ".value"))
					{
						// license lists are kept readable
						if(licenseListValues.contains(value))
						{
							continue;	
						}
						setObfuscatedValue(pair, value);
						continue;
					}
				}
			}
		}

		@Override
		public boolean writeLargeObject(InputStream input, OutputStream output) throws IOException
		{
			// every large object is treated as text and obfuscated line by line
			SimpleLineReader reader = new SimpleLineReader(new MultiEncodingReader(input));
			Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8);
			String line;
			while((line = (String) ((ITypedInputStream) reader).read()) != null)
			{
				writer.write(getObfuscatedLine(line));
			}
			writer.flush();
			return true;
		}

	}

	/**
	 * Scans back from the end past every '\n' and '\r', hashes the rest and re-appends the break.
	 * For "abc\r\n", lastChar stops at index 2, so the MD5 of "abc" is followed by "\r\n"; a line
	 * of only breaks hashes the empty string and keeps all of them.
	 */
	public static String getObfuscatedLine(String line)
	{
		int lastChar = line.length()-1;
		for(; lastChar >= 0; --lastChar)
		{
			char ch = line.charAt(lastChar);
			if ( ch != '\n' && ch != '\r')
			{
				break;
			}
		}
		return Hashing.getMD5Ascii(Strings.substringClamped(line, 0, lastChar+1)) + Strings.substringClamped(line, lastChar+1);
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links, and requires the base path
	 * plus a separator as prefix: with base "/srv/web", "/srv/web/a.txt" passes, but
	 * "/srv/webx/a.txt" and the base itself fail.
	 */
	private static boolean isInsideDirectory(File baseDir, File file) throws IOException
	{
		String basePath = baseDir.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}

	/**
	 * Writes the hashed form of a String value back into the row through the entry.
	 */
	private static void setObfuscatedValue(Map.Entry pair, Object value)
	{
		pair.setValue(obfuscate((String)value));
	}

	/**
	 * Prefixes a fixed label to the MD5 text of the value; equal inputs give equal outputs, so
	 * rows that shared a value still match after cleaning.
	 */
	public static String obfuscate(String value)
	{
		return "obfuscated: " + Hashing.getMD5Ascii(value);
	}

}
