package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.systemupdate.SystemUpdates;
import com.welvitro.database.DatabaseDialectMySQL;
import com.welvitro.database.IHasDatabaseConnection;
import com.welvitro.utils.Hashing;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * Holds the system-wide settings, read from and written to the "System" metadata category, and the
 * static entry point that brings the database to data version 932.
 */
public final class SystemGlobals implements IReviewSettings
{
    /** The current version of the database for the deployed software. */
    private static final AtomicInteger currentDataVersion = new AtomicInteger(0);

    /**
     * The object that is used to lock everything relating to the upgrade process.  It prevents multiple upgrades from running at one time.
     */
    private static final Object UPGRADE_LOCK = new Object();

    /**
     * Who is allowed to hide/unhide files in a review.
     */
    public enum HideFilesAllowedRole implements IDropDownItem {
            AUTHORS("Authors"),
            PARTICIPANTS("Participants"),
            NOBODY("Nobody");

        private String name;

        HideFilesAllowedRole(String name) { this.name = name; }

        public String getName() { return name; }

        /**
         * The stored value is the constant name, which is what getByString reads back. Renaming a
         * constant would stop older stored values from matching.
         */
        @Override public String getValue() { return toString(); }

            @Override
            public String getDisplayName() {
                return getName();
            }

            @Override
            public String getHelpText() {
                return null;
            }

        /**
         * Matches the constant name, such as "NOBODY", ignoring case, not the display text.
         * "Nobody" matches, but any other text, including null, returns null rather than throwing.
         */
        public static HideFilesAllowedRole getByString(String s) {
            for (HideFilesAllowedRole p : values())
                if (p.name().equalsIgnoreCase(s))
                    return p;
            return null;
        }
    }

    /**
     * At what phase can files in a review be hidden.
     */
    public enum HideFilesAllowedPhase implements IDropDownItem {
            PLANNING("Planning only"),
            PLANNING_AND_ANNOTATING("Planning and Annotating"),
            ANYTIME("At any time");

        private String name;

        HideFilesAllowedPhase(String name) { this.name = name; }

        public String getName() { return name; }

        /**
         * The stored value is the constant name, which is what getByString reads back. Renaming a
         * constant would stop older stored values from matching.
         */
        @Override public String getValue() { return toString(); }

            @Override
            public String getDisplayName() {
                return getName();
            }

            @Override
            public String getHelpText() {
                return null;
            }

        /**
         * Matches the constant name, such as "PLANNING_AND_ANNOTATING", ignoring case. The display
         * text "Planning only" does not match and returns null, as does null.
         */
        public static HideFilesAllowedPhase getByString(String s) {
            for (HideFilesAllowedPhase p : values())
                if (p.name().equalsIgnoreCase(s))
                    return p;
            return null;
        }
    }


    /**
     * Specifies who is allowed to hide and unhide files within a review.
     * @return who is allowed to hide and unhide files.
     */
    public HideFilesAllowedRole getHideFilesAllowedRole() {
        // AUTHORS is the constant handed to getEnum for this setting.
        return globals.getEnum(HideFilesAllowedRole.AUTHORS);
    }

    /**
     * Specifies who is allowed to hide and unhide files within a review.
     *
     * @param hideFilesAllowedRole who is allowed to hide and unhide files within a review.
     */
    public void setHideFilesAllowedRole(HideFilesAllowedRole hideFilesAllowedRole) {
        globals.setEnum(hideFilesAllowedRole);
    }

    /**
     * Specifies in what phase it is allowed to hide and unhide files within a review.
     * @return what phase is it allowed in to hide and unhide files.
     */
    public HideFilesAllowedPhase getHideFilesAllowedPhase() { return globals.getEnum(HideFilesAllowedPhase.PLANNING); }

    /**
     * Specifies in what phase it is allowed to hide and unhide files within a review.
     *
     * @param hideFilesAllowedPhase  in what phase it is allowed to hide and unhide files within a review.
     */
    public void setHideFilesAllowedPhase(HideFilesAllowedPhase hideFilesAllowedPhase) {
        globals.setEnum(hideFilesAllowedPhase);
    }


    private MetaDataObject globals;

    /**
     * Each instance reads the "System" category once, when it is constructed.
     */
    SystemGlobals(Engine engine) {
        updateGlobals(engine);
    }

    private void updateGlobals(Engine engine) {
        globals = MetaDataObject.createFromCategory(engine, "System", null);
    }

    /**
     * Only implementations backed by a database connection are checked; other stores pass straight
     * through.
     */
    private static void checkLegacyConditions(Engine engine) throws SQLException {
        if (engine.getImplData() instanceof IHasDatabaseConnection) {
            IHasDatabaseConnection dbImpl = (IHasDatabaseConnection) engine.getImplData();
            // a "site" table on MySQL marks a 1.0 database
            if (dbImpl.getDatabaseConnection().getDialect() instanceof DatabaseDialectMySQL
                    && dbImpl.getDatabaseConnection().tableExists("site")) {
                throw new IllegalStateException("Upgrading from Code Collaborator 1.0 to 1.2 directly is not supported.  First upgrade to Code Collaborator 1.1.");
            }
        }
    }

    /**
     * Brings the database to data version 932 and returns true when the stored version changed.
     * The whole run holds UPGRADE_LOCK, so two calls in one JVM never upgrade at the same time;
     * the second call reads the version the first one left behind. Any exception leaves the
     * version at the last step that was saved.
     */
    static boolean upgradeSystem(Engine engine, boolean fromScratch) throws Exception {
        boolean isVersionChanged;

        // when you add a new data version, make sure to add it to the switch below.

        synchronized(UPGRADE_LOCK) {
            ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
            int initialDataVersion = getDataVersion(engine);
            int currentDataVersion = initialDataVersion;
            final Log log = engine.getLog();

            // A version below 1 means there is no usable data yet. fromScratch forces a rebuild
            // even over an existing database.
            if ((currentDataVersion < 1) || fromScratch) {
                // we'll just initialize the database from scratch
                if ((fromScratch) && (currentDataVersion > 0)) {
                    log.info(String.format("Recreating an existing database of the version %d.", currentDataVersion));
                } else {
                    log.info(String.format("Initializing a new database of the version %d.", 932));
                }
                // This runs before initializeDataStore so the check sees the tables that were
                // there before initialization.
                checkLegacyConditions(engine);
                engine.getImplData().initializeDataStore();
                // This is given the version read before initialization, which is 0 for a new
                // database, not 932.
                storedProcedures.createComplexIndexes(currentDataVersion);
                // Set before the settings and default data are written, so isVersionChanged
                // compares against 932. Rebuilding a database that is already at 932 therefore
                // leaves isVersionChanged false and skips the first-run import.
                currentDataVersion = 932;
                engine.getSystemGlobals().onServerStart(true);
                insertDefaultData(engine);
                // Records the newest system-update version, so a fresh database does not re-run
                // system updates meant for older data.
                engine.getSystemGlobals().setSystemVersion(SystemUpdates.getLastSystemVersion());
                engine.purgeCaches(true); // forget any cached data
                log.info("Database initialization complete.");
            } else {
                log.info("Upgrading database from " + currentDataVersion + " to 932");

                // no point in continuing if we're trying to upgrade a version that is too recent.
                if (currentDataVersion > 932) {
                    throw new IllegalStateException(MessageFormat.format(
                            "Database Too Recent: This version of {0} ({1}) expects database format {2} or below, however the current database format is {3}.\n\n" +
                            "Possible cause: You downgraded your {0} server or you are pointing to the wrong database.\n\n" +
                            "Possible fix: Upgrade to a newer version of {0}.", Product.current.getProductName(), Product.current.getProductVersion(), 932, currentDataVersion));
                }

                // step through the legacy upgrades one version at a time.
                currentDataVersion = performLegacyDatabaseUpgrade(engine, currentDataVersion);
                //Once we've finished the series of upgrades we call the database stored procedures to apply all the patches needed.
                currentDataVersion = storedProcedures.upgradeDatabase(currentDataVersion);

                // database check after database version correctly updated:
                if (currentDataVersion != 932) {
                    throw new IllegalStateException("Unknown database version: " + currentDataVersion);
                }
                log.info("Database version now " + currentDataVersion + ". Database upgrade complete.");

                // forget cached data and reload the settings after the upgrade
                engine.purgeCaches(true);
                // Settings are reloaded only after the caches are purged, so they are not read
                // from cached data written before the upgrade.
                engine.getSystemGlobals().onServerStart(true);
            }

            //If the version changed, run the first-run data import.
            isVersionChanged = initialDataVersion != currentDataVersion;

            // This runs for both new and upgraded databases, but only when the version number
            // actually moved.
            if (isVersionChanged) {
                doFirstRunDataImport(engine);
                engine.purgeCaches(true); // forget any data that might have been created between the start of the method and the import.
            }
        }
        return isVersionChanged;
    }

    /**
     * Runs the in-code upgrade steps, starting at dataVersion, and returns the version reached.
     * After each step the version is raised by one, stored and saved, so a failure part way
     * through resumes at the first step that did not finish. A version with no case, such as 0,
     * any of 43 to 499, 561 to 599, or 840 and above, is returned unchanged for the stored
     * procedures to handle.
     */
    private static int performLegacyDatabaseUpgrade(Engine engine, int dataVersion) throws Exception {
        int currentDataVersion = dataVersion;
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        while (currentDataVersion < 932){
            engine.getLog().info("Database version now " + currentDataVersion + "; continuing towards 932");
            // some versions have no database changes; the version number is still advanced.
            switch (currentDataVersion) {
                // Versions 1 and 5 have no data change, but the version still moves up by one
                // after the switch.
                case 1:
                case 5:
                    break;
                case 2:
                    storedProcedures.upgradeDatabaseVersion2ToVersion3();
                    break;
                case 3:
                    storedProcedures.upgradeDatabaseVersion3ToVersion4(engine);
                    break;
                case 4:
                    storedProcedures.upgradeDatabaseVersion4ToVersion5();
                    break;
                case 6:
                    storedProcedures.upgradeDatabaseVersion6ToVersion7();
                    break;
                case 7:
                    storedProcedures.upgradeDatabaseVersion7ToVersion8();
                    break;
                case 8:
                    storedProcedures.upgradeDatabaseVersion8ToVersion9();
                    break;
                case 9:
                    // The class is created at the version being reached. For example, from 9 the
                    // classes are created at 10.
                    engine.getImplData().createDataClass(DiffElData.class.getName(), currentDataVersion + 1);
                    engine.getImplData().createDataClass(DiffPairData.class.getName(), currentDataVersion + 1);
                    break;
                case 10:
                    DataModelUtils.delete(engine.metaDataDescriptionsForCategory("AdminTriggerFields"));
                    break;
                case 11: // review templates
                    engine.getImplData().createDataClass(ReviewTemplateData.class.getName(), currentDataVersion + 1);
                    storedProcedures.upgradeDatabaseVersion11ToVersion12();
                    break;
                case 12: // update Fagan role text
                {
                    // The Default template is created before the Fagan roles are renamed to Formal
                    // Inspection.
                    engine.reviewTemplateCreate("Default", "The default template.", true, true);
                    // Only roles in the "Fagan" template are touched here; roles with any other
                    // system name keep their text.
                    List<Role> faganRoles = engine.rolesFind("Fagan", false);
                    for (Role role : faganRoles) {
                        String sysName = role.getSystemName();
                        if ("Author".equals(sysName)) {
                            role.setDescription("The Author is the originator of the inspection materials.");
                        } else if ("Moderator".equals(sysName)) {
                            role.setDescription("The Moderator controls the flow of the inspection and ensures all are doing their jobs properly.");
                        } else if ("Reader".equals(sysName)) {
                            role.setDescription("The Reader paraphrases and interprets the materials and expresses his/her understanding of what has been done.");
                        } else if ("Tester".equals(sysName)) {
                            role.setDescription("The Tester considers testability, traceability, requirements, standards, and external interactions.");
                        }
                        role.setDescription(role.getDisplayName());
                    }
                    // The rename happens after the descriptions are set, so the roles are still
                    // found under "Fagan" above.
                    engine.roleTemplateRename("Fagan", "Formal Inspection");
                    break;
                }
                case 13:
                    storedProcedures.upgradeDatabaseVersion13ToVersion14();
                    break;
                case 14: // remove defect fields from review templates
                    ReviewTemplate.purgeDefectFieldsFromReviewTemplates(engine);
                    break;
                case 15:
                    storedProcedures.upgradeDatabaseVersion15ToVersion16();
                    break;
                case 16:
                    storedProcedures.upgradeDatabaseVersion16ToVersion17();
                    break;
                case 17:
                    storedProcedures.upgradeDatabaseVersion17ToVersion18();
                    break;
                case 18:
                    storedProcedures.upgradeDatabaseVersion18ToVersion19();
                    break;
                case 19:
                    storedProcedures.upgradeDatabaseVersion19ToVersion20();
                    break;
                case 20:
                    storedProcedures.upgradeDatabaseVersion20ToVersion21();
                    break;
                case 21:
                    engine.getImplData().createDataClass(FunFactData.class.getName(), currentDataVersion + 1);
                    break;
                case 22:
                    engine.getImplData().createDataClass(SubscriptionData.class.getName(), currentDataVersion + 1);
                    break;
                case 23:
                    storedProcedures.upgradeDatabaseVersion23ToVersion24();
                    break;
                case 24:
                    storedProcedures.upgradeDatabaseVersion24ToVersion25();
                    break;
                case 25:
                    storedProcedures.upgradeDatabaseVersion25ToVersion26();
                    break;
                case 26: // give every user without one a GUID
                    storedProcedures.upgradeDatabaseVersion26ToVersion27();
                    // The total count is passed as the limit so that every user comes back in one
                    // call, not just a first page.
                    int numUsersInSystem = engine.usersNumTotal();
                    List<User> users = engine.usersFind(numUsersInSystem);
                    for (User u: users) {
                        // Users who already have a non-blank GUID keep it; only null, empty or
                        // whitespace values are replaced.
                        if (StringUtils.isBlank(u.getGuid()))
                            u.setGuid(Hashing.getGuid());
                    }
                    break;
                case 27:
                    storedProcedures.upgradeDatabaseVersion27ToVersion28();
                    break;
                case 28:
                    storedProcedures.upgradeDatabaseVersion28ToVersion29();
                    break;
                case 29:
                    storedProcedures.upgradeDatabaseVersion29ToVersion30();
                    break;
                case 30:
                    storedProcedures.upgradeDatabaseVersion30ToVersion31();
                    break;
                case 31:
                    storedProcedures.upgradeDatabaseVersion31ToVersion32();
                    break;
                case 32:
                    storedProcedures.upgradeDatabaseVersion32ToVersion33();
                    break;
                case 33:
                    storedProcedures.upgradeDatabaseVersion33ToVersion34();
                    break;
                case 34:
                    storedProcedures.upgradeDatabaseVersion34ToVersion35();
                    break;
                case 35:
                    storedProcedures.upgradeDatabaseVersion35ToVersion36();
                    break;
                case 36:
                    storedProcedures.upgradeDatabaseVersion36ToVersion37();
                    break;
                case 37:
                    storedProcedures.upgradeDatabaseVersion37ToVersion38();
                    break;
                case 38:
                    storedProcedures.upgradeDatabaseVersion38ToVersion39();
                    break;
                case 39:
                    storedProcedures.upgradeDatabaseVersion39ToVersion40();
                    break;
                case 40:
                    storedProcedures.upgradeDatabaseVersion40ToVersion41();
                    break;
                case 41:
                    storedProcedures.upgradeDatabaseVersion41ToVersion42();
                    break;
                case 42:
                    engine.getLog().info("Skipping database numbers to 5.0 database versions");
                    // skip numbers to the next version range.
                    currentDataVersion = 499;
                    break;
                case 500:
                    storedProcedures.upgradeDatabaseVersion500ToVersion501();
                    break;
                case 501:
                    storedProcedures.upgradeDatabaseVersion501ToVersion502();
                    break;
                case 502:
                    storedProcedures.upgradeDatabaseVersion502ToVersion503();
                    break;
                case 503:
                    storedProcedures.upgradeDatabaseVersion503ToVersion504();
                    break;
                case 504:
                    storedProcedures.upgradeDatabaseVersion504ToVersion505();
                    break;
                case 505:
                    storedProcedures.upgradeDatabaseVersion505ToVersion506();
                    break;
                case 506:
                    storedProcedures.upgradeDatabaseVersion506ToVersion507();
                    break;
                case 507:
                    storedProcedures.upgradeDatabaseVersion507ToVersion508();
                    break;
                case 508:
                    storedProcedures.upgradeDatabaseVersion508ToVersion509();
                    break;
                case 509:
                    storedProcedures.upgradeDatabaseVersion509ToVersion510();
                    break;
                case 510:
                    storedProcedures.upgradeDatabaseVersion510ToVersion511();
                    break;
                case 511:
                    storedProcedures.upgradeDatabaseVersion511ToVersion512();
                    break;
                case 512:
                    storedProcedures.upgradeDatabaseVersion512ToVersion513();
                    break;
                case 513:
                    storedProcedures.upgradeDatabaseVersion513ToVersion514();
                    break;
                case 514:
                    storedProcedures.upgradeDatabaseVersion514ToVersion515();
                    break;
                case 515:
                    storedProcedures.upgradeDatabaseVersion515ToVersion516();
                    break;
                case 516:
                    storedProcedures.upgradeDatabaseVersion516ToVersion517();
                    break;
                case 517:
                    storedProcedures.upgradeDatabaseVersion517ToVersion518();
                    break;
                case 518:
                    storedProcedures.upgradeDatabaseVersion518ToVersion519();
                    break;
                case 519:
                    storedProcedures.upgradeDatabaseVersion519ToVersion520();
                    break;
                case 520:
                    storedProcedures.upgradeDatabaseVersion520ToVersion521();
                    break;
                case 521:
                    storedProcedures.upgradeDatabaseVersion521ToVersion522();
                    break;
                case 522:
                    storedProcedures.upgradeDatabaseVersion522ToVersion523();
                    break;
                case 523:
                    storedProcedures.upgradeDatabaseVersion523ToVersion524();
                    break;
                case 524:
                    storedProcedures.upgradeDatabaseVersion524ToVersion525();
                    break;
                case 525:
                    storedProcedures.upgradeDatabaseVersion525ToVersion526();
                    break;
                case 526:
                    storedProcedures.upgradeDatabaseVersion526ToVersion527();
                    break;
                case 527:
                    storedProcedures.upgradeDatabaseVersion527ToVersion528();
                    break;
                case 528:
                    storedProcedures.upgradeDatabaseVersion528ToVersion529();
                    break;
                case 529:
                    storedProcedures.upgradeDatabaseVersion529ToVersion530();
                    break;
                case 530:
                    storedProcedures.upgradeDatabaseVersion530ToVersion531();
                    break;
                case 531:
                    storedProcedures.upgradeDatabaseVersion531ToVersion532();
                    break;
                case 532:
                    storedProcedures.upgradeDatabaseVersion532ToVersion533();
                    break;
                case 533:
                    storedProcedures.upgradeDatabaseVersion533ToVersion534();
                    break;
                case 534:
                    storedProcedures.upgradeDatabaseVersion534ToVersion535();
                    break;
                case 535:
                    storedProcedures.upgradeDatabaseVersion535ToVersion536();
                    break;
                case 536:
                    storedProcedures.upgradeDatabaseVersion536ToVersion537();
                    break;
                case 537:
                    storedProcedures.upgradeDatabaseVersion537ToVersion538();
                    break;
                case 538:
                    storedProcedures.upgradeDatabaseVersion538ToVersion539();
                    break;
                case 539:
                    storedProcedures.upgradeDatabaseVersion539ToVersion540();
                    break;
                case 540:
                case 541:
                case 542:
                case 543:
                case 544:
                case 545:
                case 546:
                case 547:
                case 548:
                case 549:
                case 550:
                case 551:
                case 552:
                case 553:
                case 554:
                case 555:
                case 556:
                case 557:
                case 558:
                case 559:
                case 560:
                    // Every version from 540 to 560 jumps the same way. 599 plus the increment
                    // gives 600.
                    engine.getLog().info("Skipping database numbers to 6.0 database versions");
                    currentDataVersion = 599;
                    break;
                case 600:
                    storedProcedures.upgradeDatabaseVersion600ToVersion601();
                    break;
                case 601:
                    storedProcedures.upgradeDatabaseVersion601ToVersion602();
                    break;
                case 602:
                    storedProcedures.upgradeDatabaseVersion602ToVersion603();
                    break;
                case 603:
                    storedProcedures.upgradeDatabaseVersion603ToVersion604();
                    break;
                case 604:
                    storedProcedures.upgradeDatabaseVersion604ToVersion605();
                    break;
                case 605:
                    storedProcedures.upgradeDatabaseVersion605ToVersion606();
                    break;
                case 606:
                    storedProcedures.upgradeDatabaseVersion606ToVersion607();
                    break;
                case 607:
                    storedProcedures.upgradeDatabaseVersion607ToVersion608();
                    break;
                case 608:
                    storedProcedures.upgradeDatabaseVersion608ToVersion609();
                    break;
                case 609:
                    storedProcedures.upgradeDatabaseVersion609ToVersion610();
                    break;
                case 610:
                    storedProcedures.upgradeDatabaseVersion610ToVersion611();
                    break;
                case 611:
                    storedProcedures.upgradeDatabaseVersion611ToVersion612();
                    break;
                case 612:
                    storedProcedures.upgradeDatabaseVersion612ToVersion613();
                    break;
                case 613:
                    storedProcedures.upgradeDatabaseVersion613ToVersion614();
                    break;
                case 614:
                    engine.getLog().info("Skipping database numbers to 7.2 database versions");
                    // After the increment this becomes 720, the first case of the next range.
                    currentDataVersion = 719;
                    break;
                case 720: // 7.2 offset.
                    storedProcedures.upgradeDatabaseVersion720ToVersion721();
                    break;
                case 721:
                    storedProcedures.upgradeDatabaseVersion721ToVersion722();
                    break;
                case 722:
                    storedProcedures.upgradeDatabaseVersion722ToVersion723();
                    break;
                case 723:
                    storedProcedures.upgradeDatabaseVersion723ToVersion724();
                    break;
                case 724:
                    storedProcedures.upgradeDatabaseVersion724ToVersion725();
                    break;
                case 725:
                    storedProcedures.upgradeDatabaseVersion725ToVersion726();
                    break;
                case 726:
                    storedProcedures.upgradeDatabaseVersion726ToVersion727();
                    break;
                case 727:
                    engine.getLog().info("Skipping database numbers to 8.1 database versions");
                    // After the increment this becomes 810, the first case of the next range.
                    currentDataVersion = 809;
                    break;
                case 810: // 8.1 offset.
                    storedProcedures.upgradeDatabaseVersion810ToVersion811();
                    break;
                case 811:
                    storedProcedures.upgradeDatabaseVersion811ToVersion812();
                    break;
                case 812:
                    storedProcedures.upgradeDatabaseVersion812ToVersion813();
                    break;
                case 813:
                    storedProcedures.upgradeDatabaseVersion813ToVersion814();
                    break;
                case 814:
                    storedProcedures.upgradeDatabaseVersion814ToVersion815();
                    break;
                case 815:
                    storedProcedures.upgradeDatabaseVersion815ToVersion816();
                    break;
                case 816:
                    storedProcedures.upgradeDatabaseVersion816ToVersion817();
                    break;
                case 817:
                    storedProcedures.upgradeDatabaseVersion817ToVersion818();
                    break;
                case 818:
                    storedProcedures.upgradeDatabaseVersion818ToVersion819();
                    break;
                case 819:
                    storedProcedures.upgradeDatabaseVersion819ToVersion820();
                    break;
                case 820:
                    storedProcedures.upgradeDatabaseVersion820ToVersion821();
                    break;
                case 821:
                    storedProcedures.upgradeDatabaseVersion821ToVersion822();
                    break;
                case 822:
                    storedProcedures.upgradeDatabaseVersion822ToVersion823();
                    break;
                case 823:
                    storedProcedures.upgradeDatabaseVersion823ToVersion824();
                    break;
                case 824:
                    storedProcedures.upgradeDatabaseVersion824ToVersion825();
                    break;
                case 825:
                    storedProcedures.upgradeDatabaseVersion825ToVersion826();
                    break;
                case 826:
                    storedProcedures.upgradeDatabaseVersion826ToVersion827();
                    break;
                case 827:
                    storedProcedures.upgradeDatabaseVersion827ToVersion828();
                    break;
                case 828:
                    storedProcedures.upgradeDatabaseVersion828ToVersion829();
                    break;
                case 829:
                    storedProcedures.upgradeDatabaseVersion829ToVersion830();
                    break;
                case 830:
                    storedProcedures.upgradeDatabaseVersion830ToVersion831();
                    break;
                case 831:
                    storedProcedures.upgradeDatabaseVersion831ToVersion832();
                    break;
                case 832:
                    storedProcedures.upgradeDatabaseVersion832ToVersion833();
                    break;
                case 833:
                    storedProcedures.upgradeDatabaseVersion833ToVersion834();
                    break;
                case 834:
                    storedProcedures.upgradeDatabaseVersion834ToVersion835();
                    break;
                case 835:
                    storedProcedures.upgradeDatabaseVersion835ToVersion836();
                    break;
                case 836:
                    storedProcedures.upgradeDatabaseVersion836ToVersion837();
                    break;
                case 837:
                    storedProcedures.upgradeDatabaseVersion837ToVersion838();
                    break;
                case 838:
                    storedProcedures.upgradeDatabaseVersion838ToVersion839();
                    break;
                case 839:
                    storedProcedures.upgradeDatabaseVersion839ToVersion840();
                    break;
                default:
                    // later versions are upgraded by the stored procedures.
                    return currentDataVersion;
            }
            // This runs after every case that breaks out of the switch, including the range jumps,
            // which is why those jumps set one below their target.
            currentDataVersion++;
            setDataVersion(engine, currentDataVersion);
            // save before going on to the next version.
            engine.saveAll();
        }
        return currentDataVersion;
    }

}
