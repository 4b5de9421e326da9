package com.welvitro.ccollab.datamodel;

import com.google.common.base.Splitter;
import com.welvitro.ccollab.datamodel.search.SearchManager;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemesManager;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.utils.Hashing;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public final class SystemGlobals implements IReviewSettings
{
	private static final Object UPGRADE_LOCK = new Object();
	
	private MetaDataObject globals;

	/**
	 * Default data setup... creating default roles, users, groups, SCMs, reports and templates.
	 */
	private static void insertDefaultData(Engine engine)
	{
		boolean unforcedCommentStatus = false;
		boolean forcedCommentStatus = true;
		boolean checklistModifiable = true;
		boolean reviewMaterialModifiable = true;
		boolean participantModifiable = true;
		boolean remoteModifiable = true;
		boolean allowConvert = false;
		boolean useSignature = false;
		boolean unfinishedReview = false;
		boolean finishedReview = true;
		boolean waitToFinishPhase = true;
		boolean dontWaitToFinishPhase = false;
		int minZero = 0, maxNinetyNine = 99, minOne = 1, maxOne = 1;
		int defectNone = 0;
		Role.DefectPrivilege fullOnOwnDefects = Role.DefectPrivilege.DELETE;
		Role.DefectPrivilege fullOnOtherDefects = Role.DefectPrivilege.DELETE;
		Role.DefectPrivilege none = Role.DefectPrivilege.NONE;

		String standardDef = "Standard";
		// This Standard "Moderator" role has a blank display name and 0..0 participants, so no
		// review can seat anyone in it.
		Role roleUnusedModerator = engine.roleCreate(standardDef, "Moderator",
				"", minZero, minZero, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, unforcedCommentStatus, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		roleUnusedModerator.setDisplayName("");
		roleUnusedModerator.save();
		
		engine.roleCreate(standardDef, "Author",
				"Developer responsible for the content being reviewed.",
				minOne, maxNinetyNine, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		engine.roleCreate(standardDef, "Reviewer",
				"Someone actively involved in reviewing the materials.",
				minOne, maxNinetyNine, forcedCommentStatus, forcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, unforcedCommentStatus, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		// An Observer needs no minimum count; passing remoteModifiable in the wait-to-finish slot
		// makes it true, the same as waitToFinishPhase.
		engine.roleCreate(standardDef, "Observer",
				"Someone participating but not necessarily passing accept/reject judgments.  " +
				"Will not hold up the review if all other participants are finished.",
				minZero, maxNinetyNine, forcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, unforcedCommentStatus, checklistModifiable, participantModifiable, remoteModifiable, remoteModifiable, useSignature,
				defectNone, unfinishedReview);

		String faganDef = "Formal Inspection";
		// The Formal Inspection roles each allow exactly one participant (1..1), unlike the
		// Standard roles' 1..99.
		engine.roleCreate(faganDef, "Moderator",
				"The Moderator controls the flow of the inspection and " +
				"ensures all are doing their jobs properly.",
				minOne, maxOne, forcedCommentStatus, forcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		engine.roleCreate(faganDef, "Author",
				"The Author is the originator of the inspection materials.",
				minOne, maxOne, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
	
		engine.roleCreate(faganDef, "Reader",
				"The Reader paraphrases and interprets the materials and " +
				"expresses his/her understanding of what has been done.",
				minOne, maxOne, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		engine.roleCreate(faganDef, "Tester",
				"The Tester considers testability, traceability, " +
				"requirements, standards, and external interactions.",
				minOne, maxOne, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		// Groups
		GroupDescription group = engine.groupCreate(Hashing.getGuid(), GroupDescription.GroupType.ALL_USERS);
		group.setTitle("All Users");
		group.setDescription("Built-in Group containing all Users");
		group.setReportingOnly(true);
		group.setActive(true);
		group.save();
		
		// Just the one user to start with
		User user = engine.userCreate("admin");
		user.setRealName("Administrator");
		user.setIsAdministrator(true);
		// The default admin account starts with password "admin", set in plain text and hashed by
		// the user record.
		user.setPasswordPlainText("admin");
		user.save();
		
		// SCMs
		Scm scmDefault = engine.scmCreate();
		scmDefault.setTitle("Default");
		scmDefault.setProvider(NoneSystem.INSTANCE.getToken());
		scmDefault.save();
		
		Scm scmExternal = engine.scmCreate();
		scmExternal.setTitle("External");
		scmExternal.setProvider("perforce");
		scmExternal.save();
		
		// Reports
		ReportCategory rcLists = engine.reportCategoryCreate("Lists", "Lists of key items", 1);
		engine.reportCategoryCreate("Detailed Reports", "Detailed information about particular reviews", 2);
		engine.reportCategoryCreate("Defects", "Reports about defect metrics", 3);
		engine.reportCategoryCreate("Metrics", "Overall review metrics", 4);
		
		ReportTemplate rtUserList =  engine.reportTemplateCreate(
				"User List",
				"List of users in the system and when they last accessed the server",
				rcLists, 
				"userlist.rptdesign", Boolean.FALSE);
		
		ReportTemplate rtReviewsByChangelist =  engine.reportTemplateCreate(
				"Reviews by Changelist",
				"List of reviews in the system, organized by SCM changelists present in the review",
				rcLists, 
				"reviewsbychangelist.rptdesign", Boolean.TRUE);
		
		engine.reportTemplateCreate(
				"Changes List", 
				"List of SCM changes in the system",
				rcLists, 
				"changeslist.rptdesign", Boolean.TRUE);

		// Report Filters
		String filterLike = "com.welvitro.ccollab.report.FilterLike";
		String filterInteger = "com.welvitro.ccollab.report.FilterInteger";
		engine.reportFilterCreate(rtUserList,                "User Login", filterLike, "", "UserLogin");
		engine.reportFilterCreate(rtUserList,                "User Full Name", filterLike, "", "UserFullname");
		engine.reportFilterCreate(rtReviewsByChangelist,     "Change List Author", filterLike, "", "ChangelistAuthor");
		// The integer filter gets "0" as its default value; the text filters default to "".
		engine.reportFilterCreate(rtReviewsByChangelist,     "Changelist ID", filterInteger, "0", "ChangelistId");
		
		// Review template
		engine.reviewTemplateCreate("Default", "The default template.", true, true);
		
		// Notification Templates
		NotificationTemplate.recreateDefaultNotificationTemplates(engine);
		
		////
		// Code highlighting
		final IHighlightingSchemasManager highlightingSchemasManager = engine.getHighlightingSchemasManager();
		highlightingSchemasManager.initBuiltInSchemas();

		// Themes
		final IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();
		webUIThemesManager.initBuiltInThemes();
		
		// Views are refreshed last so they see every default row created above.
		engine.refreshViews();

	}


	/**
	 * Special case of the data import necessary to bootstrap the server after installation.
	 * Reads the first-run data file from the system temp directory, creates the first
	 * administrator user and sets the company name from it, then removes the file.
	 */
	private static void doFirstRunDataImport(Engine engine)
	{
		if (engine == null){
			throw new IllegalArgumentException("Unable to do first run data import, we were given a null engine!");
		}

       	Log LOG = engine.getLog();
		
   		final String tempDirPath = SmartBearUtils.getSystemTempDir();
   		final File tempDir = new File(tempDirPath);
   		// A blank or unreadable temp dir ends the import quietly with only a warning; server start
   		// is not blocked.
   		if ( tempDirPath.equals("") || !tempDir.exists() || !tempDir.canRead()) {
   			LOG.warn("Can't read from temp dir!  Please check that '" + tempDirPath + "' exists and is writable.");
   			return;
		}
   		
        String ccInstallerDatPath = tempDirPath + File.separator + "cc_installer.dat";
        final File ccInstallerDat = new File(ccInstallerDatPath);
        
        if (!ccInstallerDat.exists() || !ccInstallerDat.canRead()) {
        	LOG.warn("The first-run data file '" + ccInstallerDatPath + "' does not exist or is not readable, skipping import.");
            return;
        }

        LOG.warn("Doing first-run data import from data file '" + ccInstallerDatPath + "'.");
        String initData = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(
            ccInstallerDat), StandardCharsets.UTF_8)))
        {
            initData = in.readLine();
            LOG.warn("first-run data read.");
        }
        catch (IOException ioe)
        {
            LOG.error("IO error processing cc_installer.dat: " + ioe.getMessage(), ioe);
        }

        // A read error or an empty file leaves initData null; mapping it to "" lets the
        // field-count check below reject it instead of the splitter failing on null.
        if (initData == null) initData = "";

    	//
    	// Six fields, split on |||:
    	// <user login>|||<password hash>|||<real name>|||<email>|||<phone>|||<company name>
    	//
    	Splitter pipeSplitter = Splitter.on("|||").trimResults();
    	// Fields are trimmed, so surrounding spaces never reach the user record; an empty field
    	// between separators is kept as "" and the count still matches.
    	List<String> initDataFields = pipeSplitter.splitToList(initData);

        // Anything but exactly six fields aborts the import and, because the delete sits inside
        // the else branch, leaves the data file in place for the next start. A missing or
        // unreadable line becomes "", which Splitter turns into one empty field and so also lands
        // here.
        if( initDataFields.size() != 6){
        	LOG.error("Unable to do first run data import, did not get expected data format; received "
        			+ initDataFields.size() + " fields");
        }else{
        	try{
        		// Sanity check; does the user exist already?
        		User shouldNotExist = engine.userByLogin(initDataFields.get(0));
				// The import never overwrites an existing account; if the login is already taken,
				// nothing is created and the company name is left unchanged, but the file is still
				// deleted below.
				if (shouldNotExist != null){
					LOG.error("Somehow the user to create from the first run data already exists?! Cancelling creation.");
				}else{
					// use engine to create new user
					User firstUser = engine.userCreate(initDataFields.get(0));
					firstUser.setIsAdministrator(true);
					// The second field is stored as an already hashed password through
					// setPasswordHash, not setPasswordPlainText, so the file must carry the hash
					// form the user record expects.
					firstUser.setPasswordHash( initDataFields.get(1) );
					firstUser.setRealName( initDataFields.get(2) );
					firstUser.setEmail( initDataFields.get(3) );
					firstUser.setPhone( initDataFields.get(4) );
					firstUser.save(true);
					firstUser.getEngine().getSystemGlobals().setCompanyName( initDataFields.get(5) );

					engine.saveAll();
				}
        	}catch(Exception e){
    			LOG.error("Unable to do first run data import: " + e.getMessage(), e );
        	}

        	// clean up that temp file
			try {
				// Runs after a six-field line whether or not the user was created, so the
				// bootstrap data is consumed at most once.
				Files.delete(ccInstallerDat.toPath());
			} catch (IOException e) {
				LOG.warn("Can't remove file " + ccInstallerDat, e);
			}
        }
	}
	 
	 
	private void onServerStart(boolean forced) throws IOException
	{
		Engine engine = getEngine();
		// The no-argument overload always passes false, so this body runs only when the stored
		// data version is exactly 932; any other version skips all setup below, including
		// metadata, triggers and license features.
		if (forced || getDataVersion(engine) == 932){
			
			//////
			///
			// All startups get this info
			//
			SystemGlobals.createSystemMetaData(engine);
			updateGlobals(engine);
			
			//////
			///
			// First run startup
			//
			if (globals.getInt("data-version", 0) == 0)
			{
				// Data version set to current version
				globals.setInt("data-version", 932);
				engine.saveAll();
			}
			
			// The GUID is only generated when blank, so an existing server keeps its identity
			// across restarts.
			if (StringUtils.isBlank(globals.getString("server-guid")))
			        globals.setString("server-guid", Hashing.getGuid());
			
			if (StringUtils.isBlank(globals.getString("newsticker-rss-url")))
			        globals.setString("newsticker-rss-url", "https://news.vendor.example/news/rss.php");

			Map<String, Integer> intFieldMap = new HashMap<>();
			intFieldMap.put("savings-report-people-per-review",					 /* default */2);
			intFieldMap.put("savings-report-defects-found-per-review",			 /* default */5);
			intFieldMap.put("savings-report-reviews-per-month",					 /* default */40);
			intFieldMap.put("savings-report-defect-discovery-rate-increase",		 /* default */30);
			
			Map<String, Double> stringFieldMap = new HashMap<>();
			stringFieldMap.put("savings-report-hours-spent-per-review-per-person", /* default */0.75);
			stringFieldMap.put("savings-report-hourly-labor-cost",				 /* default */50.0);
			stringFieldMap.put("savings-report-dev-defect-cost",					 /* default */25.0);
			stringFieldMap.put("savings-report-qa-defect-cost",					 /* default */200.0);
			stringFieldMap.put("savings-report-customer-defect-cost",				 /* default */3200.0);
			
			// An int setting reading -1 is treated as unset and gets its default; a stored 0 or
			// any other value is kept.
			for (Map.Entry<String, Integer> intFieldEntry : intFieldMap.entrySet())
				if (globals.getInt(intFieldEntry.getKey()) == -1) 
					globals.setInt(intFieldEntry.getKey(), intFieldEntry.getValue());
			
			// These doubles are stored as strings, for example 0.75 is written as "0.75", and only
			// when the stored string is blank.
			for (Map.Entry<String, Double> stringFieldEntry : stringFieldMap.entrySet())
				if (StringUtils.isBlank(globals.getString(stringFieldEntry.getKey())))
					globals.setString(stringFieldEntry.getKey(), Double.toString(stringFieldEntry.getValue()));

			User.createSystemMetaData(engine);
			Defect.createSystemMetaData(engine);
			Review.createSystemMetaData(engine);
			ReviewTemplate.createSystemMetaData(engine);
			Checklist.createSystemMetaData(engine);
			ReviewChecklistItem.createSystemMetaData(engine);
			ReviewCustomFieldProperties.createSystemMetaData(engine);
			SelectCustomFieldProperties.createSystemMetaData(engine);
			ScmConfigTemplate.createSystemMetaData(engine);
			SearchManager.createSystemMetaData(engine);


			// Comments stay allowed unless the system property is "true" in any case; the setting
			// is written only when it differs, to avoid a needless change on every start.
			boolean allowComments = !StringUtils.equalsIgnoreCase("true",
					System.getProperty("com.welvitro.server.disable.comments", "false"));
			if (allowComments != getAllowParticipantComments())
				setAllowParticipantComments(allowComments);


			NotificationTemplate.createDefaultNotificationTemplates(engine, false);
	
			// Make sure the large object store directories are there
			engine.getLargeObjectStore().initialize();
			engine.getLargeObjectStore().initializeErrorFile();
			
			// Saves and refreshes views before createTriggers, so triggers are built against the
			// metadata and views set up above.
			engine.saveAll();
			engine.refreshViews();
			
			createTriggers(engine);
			
			//////
			///
			// Apply the product features from the stored license code
			//
			LicenseCode code = LicenseManager.getStoredLicenseCode(engine);
			// With no stored license code, product features are left as they were and
			// onFeatureChanged is not called.
			if (null != code){
				Product.setFeatures(code.getProductFeatures());
				onFeatureChanged();
			}
		}
	}
	
	public void onServerStart() throws IOException {
		// Serializes server start with other holders of UPGRADE_LOCK; the lock is static, so two
		// SystemGlobals instances cannot run the setup below at the same time.
		synchronized (UPGRADE_LOCK)	{
			onServerStart(false);
		}
	}

}
