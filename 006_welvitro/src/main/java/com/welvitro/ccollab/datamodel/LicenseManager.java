/*
 * Enforces and maintains the server's license state: it decides whether a user may sign in or use
 * an integration module, stores new license code lists entered by an administrator or fetched from
 * a remote license server, and builds the license summaries shown to administrators. Login and
 * module checks read the current code through getStoredLicenseCode and getStoredModuleLicenseCode,
 * which keep a per-process cache for up to an hour. Each path that stores a new code clears that
 * cache, so the next read decodes fresh data. Remote fetches build a query URL from server and
 * admin details, parse the XML reply with a SAX handler, and pass the returned code list to the
 * same setters used for manual entry. Most methods report failure by returning an error string,
 * and return null on success, rather than throwing.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Joiner;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.license.ActiveUserInfo;
import com.welvitro.ccollab.datamodel.license.AdminLicenseUsageInfo;
import com.welvitro.ccollab.datamodel.license.CollaboratorLicenseInfo;
import com.welvitro.ccollab.datamodel.license.ModuleActiveUser;
import com.welvitro.ccollab.datamodel.license.ModuleFixedLicenseTracker;
import com.welvitro.ccollab.datamodel.license.ModuleFloatingLicenseTracker;
import com.welvitro.ccollab.datamodel.license.ModuleLicenseInfo;
import com.welvitro.license.LicenseCode40;
import com.welvitro.license.LicenseCodeList;
import com.welvitro.license.LicenseData;
import com.welvitro.license.LicenseDecodingException;
import com.welvitro.license.LicenseProduct;
import com.welvitro.license.LicenseType;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.TimingLogger;
import com.welvitro.utils.Hashing;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Static-only holder; the private constructor prevents instances, and all shared state lives in
 * the static cache fields declared further down.
 */
public final class LicenseManager {
    private LicenseManager() { }

    /**
     * Company key used for trial requests; reloadLicenseCodeFromPublicServerNow substitutes it for
     * a null key on trial requests, and getCollaboratorLicenseInfo shows it when no company key is
     * stored.
     */
    public static final String COMPANY_KEY_TRIAL = "trial";
    /**
     * Company key used for free-license requests; reloadLicenseCodeFromPublicServerNow picks it
     * instead of the trial key when the product is FREE_FIXED.
     */
    public static final String COMPANY_KEY_FREE = "reviewer-free";
    public static final String LICENSE_LOG = "com.welvitro.ccollab.license";
    /**
     * Compared with the text produced by LicenseUtils.formatDateForExpiredSeats; when the
     * formatted expiration matches exactly, the info screens show "No expiration date" instead of
     * the date.
     */
    public static final String PERETUAL_EXPIRATION_DATE = "2099-12-31 00:00:00 UTC";
    /**
     * Compared case-insensitively with licenseType.getValue() in checkModuleLicenseForUser, to
     * skip admin notification and logging for that module's failures.
     */
    public static final String SIMULINK_LICENSE_TYPE = "SIMULINK";
    /**
     * Also used as the window, in days, for the denied-access counts and their labels in
     * getCollaboratorLicenseInfo.
     */
    public static final int DAYS_IN_TRIAL_PERIOD = 30;
    public static final int SEATS_IN_TRIAL_PERIOD = 40;
    /**
     * Appears both in the URL built by getPublicServer and in the debug messages written when a
     * fetch fails.
     */
    private static final int LICENSE_PORT = 443;
    private static final String LICENSE_SERVER_HOST = "activation.vendor.example";
    private static final String LICENSE_SERVER_PATH = "/contact-java.php";

    /**
     * True when the server has no valid code or runs a trial. It matches the start of the two
     * messages getLicenseWarning produces for those cases, so the two methods must keep the same
     * message text.
     */
    static boolean isUnofficialLicense(Engine engine) {
        String licenseStatusMessage = getLicenseWarning(engine);
        return licenseStatusMessage != null && (licenseStatusMessage.startsWith("THIS IS AN UNLICENSED SERVER")
                || licenseStatusMessage.startsWith("EVALUATION COPY - Expires "));
    }

    /**
     * Separate logger for license audit events, such as denied logins and free-license fallbacks;
     * general diagnostics go to the class logger declared further down.
     */
    private static final Log licenseLog = LogFactory.getLog(LICENSE_LOG);

    /**
     * Checks license for user while user login or logon to Code Collaborator
     *
     * @param currentUser current user user
     * @param userEventSource event source from logon or login
     * @return error message in case of invalid license, null if there is no any problems
     */
    public synchronized static String checkLicenseForUserLogin(User currentUser, String userEventSource) {
        // Activity is recorded only when the license check passes, so a refused sign-in leaves the
        // user's last-login and activity stamps untouched.
        String licenseProblem = checkLicenseForUserLogin(currentUser);

        if (licenseProblem == null) {
            // JSON API sign-ins also register with ActiveUserCounterSingleton. A user who is
            // already logged in only gets the activity time refreshed, while a new session records
            // a last login instead.
            if (userEventSource.equals("JSON API")) {
                if (currentUser.isLoggedIn()) {
                    currentUser.updateLastActivity(true, userEventSource);
                } else {
                    currentUser.setLastLogin(userEventSource);
                }
                ActiveUserCounterSingleton.getInstance().updateUserActivity(currentUser, true, userEventSource);
            } else if (userEventSource.equals("Web UI")) {
                // Web UI passes false to updateLastActivity, while JSON API and every other source
                // pass true.
                currentUser.updateLastActivity(false, userEventSource);
            } else {
                currentUser.updateLastActivity(true, userEventSource);
            }
        }

        return licenseProblem;
    }

    /**
     * Runs the login checks in a fixed order: presence, validity, expiry, illegal upgrade, then
     * seat count. It returns the first failure message, or null when all pass. The first three
     * failures send a notification through the system user, with a template per cause. A seat
     * overflow goes through processLicenseExceededAdminNotification instead, which also saves a
     * LicenseCountReached record. System administrators return before any check, including the
     * seat limit.
     */
    public static String checkLicenseForUserLogin(User currentUser) {

        if (currentUser.isSystemAdministrator()) {
            return null;
        }

        // The cached code can be up to an hour old, so validity and expiry are checked again below
        // rather than assumed.
        final LicenseCode licenseCode = getStoredLicenseCode(currentUser.getEngine());

        // getStoredLicenseCode returns null when the stored code fails checkValid, so this message
        // covers both a missing and an undecodable license.
        if (licenseCode == null) {
            logLicenseEvent("no valid license", currentUser.getLogin(), "this server has no currently valid license.");
            return "This server has no currently valid license.";
        }

        String errorString = licenseCode.checkValid();
        if (errorString != null) {
            NotificationMessageFactory.sendNotifications(currentUser.getEngine(), currentUser,
                    currentUser.getEngine().userGetSystem(), null, null, NotificationTemplate.TemplateType.LICENSE_NOT_VALID);
            logLicenseEvent("invalid License Status", currentUser.getLogin(), errorString);
            return errorString;
        }
        errorString = licenseCode.checkExpired();
        if (errorString != null) {
            NotificationMessageFactory.sendNotifications(currentUser.getEngine(), currentUser,
                    currentUser.getEngine().userGetSystem(), null, null, NotificationTemplate.TemplateType.LICENSE_EXPIRED);
            logLicenseEvent("invalid License Status", currentUser.getLogin(), errorString);
            return errorString;
        }

        errorString = licenseCode.checkIllegalUpgrade();
        if (errorString != null) {
            NotificationMessageFactory.sendNotifications(currentUser.getEngine(), currentUser,
                    currentUser.getEngine().userGetSystem(), null, null, NotificationTemplate.TemplateType.LICENSE_ILLEGAL_UPGRADE);
            logLicenseEvent("invalid License Status", currentUser.getLogin(), errorString);
            return errorString;
        }
        // The only check whose error doesn't stop the method early. Its message is still returned
        // to the caller like the others, after the admin notification and the audit log.
        errorString = licenseCode.checkExceededForUser(currentUser);
        if (errorString != null) {
            processLicenseExceededAdminNotification(currentUser);
            logLicenseEvent("invalid License Status", currentUser.getLogin(), errorString);
        }
        return errorString;
    }

    /**
     * Module variant of the login check. It also decodes the module's stored code list again and
     * requires an entry bound to this server's node ID; a decoding failure is reported with the
     * same no-license message. No per-user seat count is checked here. System administrators skip
     * everything, as in the main check.
     */
    public static String checkModuleLicenseForUser(User currentUser, LicenseType licenseType) {

        if (currentUser.isSystemAdministrator()) {
            return null;
        }

        final LicenseCode licenseCode = getStoredModuleLicenseCode(currentUser.getEngine(), licenseType);
        if (licenseCode == null) {
            // The log event name is built from getValue(), while the returned message formats the
            // enum itself, so the two may spell the module differently.
            logLicenseEvent("no valid " + licenseType.getValue() + " license", currentUser.getLogin(),
                    String.format("This server has no currently valid %s integration license.", licenseType));
            return String.format("This server has no currently valid %s integration license.", licenseType);
        }
        try {
            LicenseCodeList licenseList = new LicenseCodeList(licenseCode.getCompanyKey(), licenseType);
            licenseList.addLicenses(currentUser.getEngine().getSystemGlobals().getModuleLicenseList(licenseType));
            // Null when no code in the list is tied to this node. For example, codes taken from
            // another server decode fine but still fail here.
            LicenseData data = licenseList.getLicenseDataForMachine(currentUser.getEngine().getSystemGlobals().getServerLicenseNodeID());
            if (data == null) {
                return "None of the licenses in the " + licenseType.getValue()
                          + " License Codes list were associated with this server's Node ID.";
            }
        }
        catch (LicenseDecodingException ex) {
            return String.format("This server has no currently valid %s integration license.", licenseType);
        }

        // The remaining checks are chained, so only the first failure is kept and later checks are
        // skipped once one fails.
        String errorString = licenseCode.checkValid();
        if (errorString == null) {
            errorString = licenseCode.checkExpired();
        }
        if (errorString == null) {
            errorString = licenseCode.checkIllegalUpgrade();
        }
        // Any failure sends the users-exceeding notification, saves a LicenseCountReached record
        // and logs, except for the SIMULINK module, whose error is returned silently.
        if (errorString != null && !licenseType.getValue().equalsIgnoreCase(SIMULINK_LICENSE_TYPE)) {
            processLicenseExceededAdminNotification(currentUser);
            logLicenseEvent("invalid " + licenseType.getValue() + " License Status", currentUser.getLogin(), errorString);
        }
        return errorString;
    }

    /**
     * Refuses a new trial when the stored main code is a trial that fails validation and has a
     * positive expiration time. Otherwise it fetches a trial for the requested product from the
     * license server, and for the main product also tries trials for the integration modules.
     */
    public static String setNewTrialLicenseCode(Engine engine, LicenseProduct licenseProduct) {
        LicenseCode prevLicence = LicenseCode.loadFromEngineDataStore(engine, LicenseType.COLLAB);
        if (isInvalidTrialLicence(prevLicence)) {
            return "Customer needs to contact sales to request new trial licence";
        }

        // Passing true marks this as a first-contact request, which adds the product token to the
        // URL and turns an empty reply into a denial message.
        String errorMsg = reloadLicenseCodeFromPublicServerNow(engine, COMPANY_KEY_TRIAL, true, licenseProduct);
        if (errorMsg == null && licenseProduct.isCollab()) {
            // Module trials run only after the main trial succeeded. Their results are discarded,
            // so the caller sees only the main fetch result.
            setNewTrialLicenseCodeForModules(engine);
        }
        return errorMsg;
    }

    /**
     * Pairs each module type with the product it is fetched as, SIMULINK with SIMULINK_FIXED and
     * DOORS with DOORS, and requests a trial for each module that isn't blocked by
     * isInvalidTrialLicence. Failures are not collected.
     */
    private static void setNewTrialLicenseCodeForModules(Engine engine) {
        Map<LicenseType, LicenseProduct> productMap = Stream.of(
                new AbstractMap.SimpleImmutableEntry<>(LicenseType.SIMULINK, LicenseProduct.SIMULINK_FIXED),
                new AbstractMap.SimpleImmutableEntry<>(LicenseType.DOORS, LicenseProduct.DOORS))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        productMap.forEach((licenseType, licenseProduct) -> {
                final LicenseCode prevModuleLicence = LicenseCode.loadFromEngineDataStore(engine, licenseType);
                if (!isInvalidTrialLicence(prevModuleLicence)) {
                    reloadLicenseCodeFromPublicServerNow(engine, COMPANY_KEY_TRIAL, true, licenseProduct);
                }
        });

    }

    /**
     * True only for a stored trial that fails checkValid and whose expiration time is after the
     * epoch. A null code, a non-trial code, a valid trial, or a trial whose getTime() is zero or
     * less all allow a new trial.
     */
    private static boolean isInvalidTrialLicence(LicenseCode prevLicence) {
        return prevLicence != null && prevLicence.isTrial() && prevLicence.checkValid() != null && prevLicence.getExpirationDate().getTime() > 0;
    }

    /**
     * Only a non-FREE_FIXED product gets an error back; after that, this method returns null on
     * every path. A failed fetch is logged and replaced by a free license generated locally.
     */
    public static String setNewFreeLicenseCode(Engine engine, LicenseProduct licenseProduct) {

        if (licenseProduct != LicenseProduct.FREE_FIXED) {
            return "Attempted to use a free license for a non-free product.";
        }

        String errorMessage = reloadLicenseCodeFromPublicServerNow(engine, COMPANY_KEY_FREE, true, licenseProduct);

        if (StringUtils.isNotEmpty(errorMessage)) {
            licenseLog.warn("Couldn't get a free license from the central license server, so generating one internally.  "
                    + "Error string from license fetch request: " + errorMessage);


            // storeLicenseCode clears the cache again after writing, so this call only guarantees
            // a clean state before generateFreeLicense runs.
            invalidateCurrentLicenseCodeCache();
            // The generated code is stored with an empty string as its raw license list, so the
            // info screen shows no code text for it.
            LicenseManager.storeLicenseCode(engine, LicenseCode.generateFreeLicense(), "");
        }

        return null;
    }

    /**
     * Defaults checkExpired to true, so an expired code is rejected before anything is stored.
     */
    public static String setCollaboratorLicenseCodes(Engine engine, String licenseCompanyKey, String licenseCodeList) {
        return setCollaboratorLicenseCodes(engine, licenseCompanyKey, licenseCodeList, Boolean.TRUE);
    }

    /**
     * Decodes the given list twice: into a LicenseCodeList, whose getLicenseCodes output is what
     * gets stored, and through loadFromRawLicenseData4 into the single LicenseCode tied to this
     * server's node ID, hostname and system. Validity, and expiry when requested, must pass before
     * anything is written. verifyLicenseDecodingResult runs only after the save, so its error
     * means some codes were stored and the rest were dropped.
     */
    public static String setCollaboratorLicenseCodes(Engine engine, String licenseCompanyKey, String licenseCodeList, boolean checkExpired) {
        String errorString;
        LicenseCode licenseCode;

        final LicenseCodeList licenseCodes = new LicenseCodeList(licenseCompanyKey, LicenseType.COLLAB);
        try {
            licenseCodes.addLicenses(licenseCodeList);
            licenseCode = LicenseCode.loadFromRawLicenseData4(licenseCompanyKey, licenseCodeList,
                            engine.getSystemGlobals().getServerLicenseNodeID(),
                            engine.getSystemGlobals().getLicenseHostname(),
                            engine.getSystemGlobals().getLicenseSystem(), LicenseType.COLLAB);

        } catch (LicenseDecodingException ex) {
            // Decoding errors return the exception message without the "License Error: " prefix
            // used by the later checks.
            return ex.getMessage();
        }

        errorString = licenseCode.checkValid();
        if (errorString != null) {
            return "License Error: " + errorString;
        }

        // Passing false lets an expired but otherwise valid code be stored.
        if (checkExpired) {
            errorString = licenseCode.checkExpired();
            if (errorString != null) {
                return "License Error: " + errorString;
            }
        }

        storeLicenseCode(engine, licenseCode, licenseCodes.getLicenseCodes());

        // Null when no input line was lost in decoding; otherwise a message listing the dropped
        // lines, even though the accepted codes are already saved.
        return verifyLicenseDecodingResult(licenseCodes, licenseCodeList);

    }

    /**
     * Splits both lists into lines. Only when the input has more lines than the decoded list does
     * it remove the decoded lines from the input and report what remains. Example: input A, B, C
     * with decoded A, C reports "Invalid codes: B". When the counts are equal it returns null
     * without comparing contents.
     */
    private static String verifyLicenseDecodingResult(LicenseCodeList licenseCodes, String licenseCodesListString) {
        List<String> originalCodeList = Strings.breakIntoLinesList(licenseCodesListString);
        List<String> decodedCodeList = Strings.breakIntoLinesList(licenseCodes.getLicenseCodes());

        if (originalCodeList.size() > decodedCodeList.size()) {
            try {
                originalCodeList.removeAll(decodedCodeList);
                // The exception is thrown and caught at once; it only carries the message that is
                // returned.
                throw new LicenseDecodingException(
                        "Invalid license codes, or codes from different collaborator product was not saved.\n Invalid codes:\n" +
                                Joiner.on(", ").join(originalCodeList));
            } catch (LicenseDecodingException ex) {
                return ex.getMessage();
            }
        }

        return null;
    }

    /**
     * Defaults checkExpired to true, as the main-product variant does.
     */
    public static String setModuleLicenseCodes(Engine engine, String licenseCompanyKey, String licenseCodeList, LicenseType licenseType) {
        return setModuleLicenseCodes(engine, licenseCompanyKey, licenseCodeList, licenseType, Boolean.TRUE);
    }

    /**
     * Same flow as setCollaboratorLicenseCodes, using the module's own hostname and system, with
     * an extra step that shrinks fixed-seat assignments before the new code is saved. Validation
     * failures return before any seat is released.
     */
    public static String setModuleLicenseCodes(Engine engine, String licenseCompanyKey, String licenseCodeList, LicenseType licenseType, boolean checkExpired) {
        String errorString;
        LicenseCode licenseCode;

        final LicenseCodeList licenseCodes = new LicenseCodeList(licenseCompanyKey, licenseType);

        try {
            licenseCodes.addLicenses(licenseCodeList);
                licenseCode = LicenseCode.loadFromRawLicenseData4(licenseCompanyKey, licenseCodeList,
                        engine.getSystemGlobals().getServerLicenseNodeID(),
                        engine.getSystemGlobals().getModuleLicenseHostname(licenseType),
                        engine.getSystemGlobals().getModuleLicenseSystem(licenseType), licenseType);
        }
        catch (LicenseDecodingException ex) {
            return ex.getMessage();
        }

        errorString = licenseCode.checkValid();
        if (errorString != null) {
            return "License Error: " + errorString;
        }

        if (checkExpired) {
            errorString = licenseCode.checkExpired();
            if (errorString != null) {
                return "License Error: " + errorString;
            }
        }

        // If the new code has fewer fixed seats than are currently assigned, the surplus is
        // released first. Example: 10 seats in use and a new code with 6 fixed seats gives 10 - 6
        // = 4 users to release. A code with 0 fixed seats therefore releases every assigned fixed
        // user.
        ModuleFixedLicenseTracker fixedLicenseTracker = ModuleFixedLicenseTracker.getInstance();
        if (licenseCode.getNumFixedUsers() < fixedLicenseTracker.getSeatsInUse(engine, licenseType)) {
            int usersToRemove = fixedLicenseTracker.getSeatsInUse(engine, licenseType)
                    - licenseCode.getNumFixedUsers();
            licenseLog.warn("New license code have less amount of seats then old one, have to remove "
                    + usersToRemove + " " + licenseType + " integration licenses from users");
            fixedLicenseTracker.releaseExtraUsers(engine, usersToRemove, licenseType);
        }

        // Unlike storeLicenseCode, this doesn't refresh Product features; it only writes the code
        // and list and clears the caches.
        storeModuleLicenseCode(engine, licenseCode, licenseCodes.getLicenseCodes(), licenseType);

        return verifyLicenseDecodingResult(licenseCodes, licenseCodeList);
    }

    /**
     * Upgrade-time setter that reads server-guid, hostname and system directly through stored
     * procedures rather than through engine.getSystemGlobals(), and writes with
     * setStoredLicenseCodeBootstrapped. Validity and expiry are checked, but checkIllegalUpgrade
     * is not called. Missing globals become empty strings through defaultString.
     */
    public static String setLicenseCodesWhenUpgrade(Engine engine, String licenseCompanyKey, String licenseCodeList) {
        String errorString;
        LicenseCode licenseCode;

        try {
            ICollaboratorStoredProcedures procs = engine.getImplData().getStoredProcedures();
            String serverGuid = StringUtils.defaultString(procs.querySystemGlobalString("server-guid"));
            String licenseHostname = StringUtils.defaultString(procs.querySystemGlobalString("license-hostname"));
            String licenseSystem = StringUtils.defaultString(procs.querySystemGlobalString("license-system"));
            // The node ID comes from the GUID hex string, turned into bytes and then passed to
            // LicenseCode40.getNodeIdFromBytes, the same derivation
            // getStoredServerLicenseInfosBootstrapped reports.
            licenseCode = LicenseCode.loadFromRawLicenseData4(licenseCompanyKey, licenseCodeList, LicenseCode40.getNodeIdFromBytes(Hashing.getBytesFromHex(serverGuid)), licenseHostname, licenseSystem, LicenseType.COLLAB);
        } catch (LicenseDecodingException ex) {
            return ex.getMessage();
        }

        errorString = licenseCode.checkValid();
        if (errorString != null) {
            return "License Error: " + errorString;
        }
        errorString = licenseCode.checkExpired();
        if (errorString != null) {
            return "License Error: " + errorString;
        }

        engine.getImplData().getStoredProcedures().setStoredLicenseCodeBootstrapped(licenseCompanyKey, licenseCodeList);
        // Cleared after the write, so later getStoredLicenseCode calls decode the new list instead
        // of returning the code cached before the upgrade.
        invalidateCurrentLicenseCodeCache();

        // Reads back through the bootstrapped reader, so the features come from what was just
        // written. If that reader fails it returns null, and this line throws.
        Product.setFeatures(getStoredLicenseCodeBootstrapped(engine).getProductFeatures());
        engine.getSystemGlobals().onFeatureChanged();

        return null;
    }

    /**
     * Returns a two-element list: first the node ID in uppercase hex, then the company key. For
     * example, node ID 0x1a2b gives "1A2B". Absent globals become empty strings before decoding.
     */
    public static ArrayList<String> getStoredServerLicenseInfosBootstrapped(Engine engine) {
        ICollaboratorStoredProcedures procs = engine.getImplData().getStoredProcedures();
        ArrayList<String> licenseInfos = new ArrayList<>();
        String serverGuid = StringUtils.defaultString(procs.querySystemGlobalString("server-guid"));
        int nodeId = LicenseCode40.getNodeIdFromBytes(Hashing.getBytesFromHex(serverGuid));
        String nodeIdString = Integer.toHexString(nodeId).toUpperCase();
        String licenseCompanyKey = StringUtils.defaultString(procs.querySystemGlobalString("license-company-key"));
        licenseInfos.add(nodeIdString);
        licenseInfos.add(licenseCompanyKey);

        return licenseInfos;
    }

    /**
     * Decodes the stored main license the same way as the upgrade path, but from the stored
     * company key and list. Any Throwable is logged as a warning and turned into null. The finally
     * block purges engine caches with true on every exit, including success.
     */
    public static LicenseCode getStoredLicenseCodeBootstrapped(Engine engine) {
        try {
            ICollaboratorStoredProcedures procs = engine.getImplData().getStoredProcedures();
            String licenseCompanyKey = StringUtils.defaultString(procs.querySystemGlobalString("license-company-key"));
            String licenseList = StringUtils.defaultString(procs.querySystemGlobalStringBig("license-list"));
            String serverGuid = StringUtils.defaultString(procs.querySystemGlobalString("server-guid"));
            String licenseHostname = StringUtils.defaultString(procs.querySystemGlobalString("license-hostname"));
            String licenseSystem = StringUtils.defaultString(procs.querySystemGlobalString("license-system"));
            return LicenseCode.loadFromRawLicenseData4(licenseCompanyKey, licenseList, LicenseCode40.getNodeIdFromBytes(Hashing.getBytesFromHex(serverGuid)), licenseHostname, licenseSystem, LicenseType.COLLAB);
        } catch (Throwable error) {
            log.warn("Unable to get stored license code through bootstrapped technique", error);
            return null;
        } finally {
            engine.purgeCaches(true);
        }
    }

    /**
     * Process-wide cache of the decoded main code and its load time. It is read and written only
     * inside the class's synchronized static methods, which share the class lock.
     */
    private static LicenseCode cachedCurrentLicenseCode = null;
    private static long cachedCurrentLicenseTimestamp = 0;
    /**
     * Per-module caches keyed by license type, with a parallel map of load times; a type missing
     * from the time map is treated as loaded at time 0.
     */
    private static Map<LicenseType, LicenseCode> cachedCurrentModuleLicenseCodes = new EnumMap<>(LicenseType.class);
    private static Map<LicenseType, Long> cachedCurrentModuleLicenseTimestampMap = new EnumMap<>(LicenseType.class);
    /**
     * A cached code older than this, 3,600,000 ms, is decoded again even without invalidation.
     */
    private static final long LICENSE_CACHE_TIMEOUT_MS = 60 * 60 * 1000; // One hour

    /**
     * Returns the cached main code, reloading it when empty or older than an hour. A reload tries
     * the v4.0-style loader first and uses the original loader when that throws or returns null. A
     * code that fails checkValid yields null and is not cached, so the next call loads again. Each
     * call that returns a code pushes its floating and fixed seat counts into
     * ActiveUserCounterSingleton.
     */
    public synchronized static LicenseCode getStoredLicenseCode(Engine engine) {
        final TimingLogger timing = new TimingLogger(log, "LicenseCode.getStoredLicenseCode took {0}.", 1000);
        timing.start();

        if (cachedCurrentLicenseCode == null || (System.currentTimeMillis() - cachedCurrentLicenseTimestamp) > LICENSE_CACHE_TIMEOUT_MS) {
            LicenseCode licenseCode = null;
            try {
                licenseCode = LicenseCode.loadFromEngineDataStore4(engine, LicenseType.COLLAB);
            } catch (LicenseDecodingException ex) {
                // Logged only at debug level, because the original loader is tried next and a
                // decoding error here is not final.
                log.debug("Error loading v4.0-style license; falling back to original license: ", ex);
            }

            if (licenseCode == null) {
                licenseCode = LicenseCode.loadFromEngineDataStore(engine, LicenseType.COLLAB);
            }

            //if invalid - return no code
            if (licenseCode.checkValid() != null) {
                return null;
            }

            cachedCurrentLicenseCode = licenseCode;
            cachedCurrentLicenseTimestamp = System.currentTimeMillis();
        }

        timing.stop();
        // Runs on cache hits too, so the seat limits in ActiveUserCounterSingleton follow the
        // current code whether or not it was reloaded.
        ActiveUserCounterSingleton.setFloatingSeatsAmount(cachedCurrentLicenseCode.getNumFloatingUsers());
        ActiveUserCounterSingleton.setFixedSeatsAmount(cachedCurrentLicenseCode.getNumFixedUsers());
        return cachedCurrentLicenseCode;
    }

    /**
     * Per-type version of getStoredLicenseCode, with the same loader order, null-on-invalid rule
     * and one-hour expiry. Its seat counts go into the fixed and floating module trackers for that
     * type.
     */
    public synchronized static LicenseCode getStoredModuleLicenseCode(Engine engine, LicenseType licenseType) {
        final TimingLogger timing = new TimingLogger(log, "LicenseManager.getStoredModuleLicenseCode took {0}.", 1000);
        timing.start();

        // getOrDefault supplies 0 for a type that was never loaded, so the age check reads as
        // stale and cannot fail on a missing key.
        if (cachedCurrentModuleLicenseCodes.get(licenseType) == null
                || (System.currentTimeMillis() - cachedCurrentModuleLicenseTimestampMap.getOrDefault(licenseType, 0L)) > LICENSE_CACHE_TIMEOUT_MS) {
            LicenseCode licenseCode = null;
            try {
                licenseCode = LicenseCode.loadFromEngineDataStore4(engine, licenseType);
            } catch (LicenseDecodingException ex) {
                log.debug("Error loading v4.0-style license; falling back to original license: ", ex);
            }

            if (licenseCode == null) {
                licenseCode = LicenseCode.loadFromEngineDataStore(engine, licenseType);
            }

            //if invalid - return no code
            if (licenseCode.checkValid() != null) {
                return null;
            }

            cachedCurrentModuleLicenseCodes.put(licenseType, licenseCode);
            cachedCurrentModuleLicenseTimestampMap.put(licenseType, System.currentTimeMillis());
        }

        timing.stop();
        LicenseCode cachedCurrentModuleLicenseCode = cachedCurrentModuleLicenseCodes.get(licenseType);
        ModuleFixedLicenseTracker.setSeatsAmount(licenseType, cachedCurrentModuleLicenseCode.getNumFixedUsers());
        ModuleFloatingLicenseTracker.setSeatsAmount(licenseType, cachedCurrentModuleLicenseCode.getNumFloatingUsers());
        return cachedCurrentModuleLicenseCode;
    }

    /**
     * Clears the main code and every module code at once. The timestamps are left as they are,
     * because a null cache entry alone forces a reload.
     */
    private synchronized static void invalidateCurrentLicenseCodeCache() {
        cachedCurrentLicenseCode = null;
        cachedCurrentModuleLicenseCodes.clear();
    }

    /**
     * Picks one banner message; the first matching case wins. Days left are whole days until
     * expiration, truncated, plus one. Example: 36 hours left gives 1 + 1 = 2 and "in 2 days"; 10
     * hours left gives 0 + 1 = 1 and "TODAY"; an expiration 30 hours ago gives -1 + 1 = 0 and
     * "LICENSE HAS EXPIRED".
     */
    public static String getLicenseWarning(Engine engine) {
        LicenseCode code = LicenseManager.getStoredLicenseCode(engine);

        if (code == null) {
            return "THIS IS AN UNLICENSED SERVER";
        }

        final long daysUntilExpired = ((code.getExpirationDate().getTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)) + 1;
        // Built before the expiry test, but used only by the trial and the under-60-days messages.
        final String daysUntilExpiredString = (daysUntilExpired > 1) ? "in " + daysUntilExpired + " days" : "TODAY";
        if (daysUntilExpired <= 0) {
            return "LICENSE HAS EXPIRED";
        }

        // Trials always get the evaluation banner, whatever the number of days left.
        if (code.isTrial()) {
            return "EVALUATION COPY - Expires " + daysUntilExpiredString;
        } else if (daysUntilExpired < 60) {
            return "License expires " + daysUntilExpiredString;
        } else if (!code.isTrial() && engine.isDatabaseTrialOnly()) {
            return "This licensed server is running with a trial-only database";
        }

        return null;
    }

    /**
     * Periodic reload entry point. It does nothing when canPhoneHome is false; otherwise it
     * fetches for COLLAB_FIXED with the given key, and a null key makes the fetch use the stored
     * company key.
     */
    public static String reloadLicenseCodeFromPublicServer(Engine engine, String licenseCompanyKey) {
        if (!canPhoneHome()) {
            return "Automatic license reloading has been disabled";
        }

        return reloadLicenseCodeFromPublicServerNow(engine, licenseCompanyKey, false, LicenseProduct.COLLAB_FIXED);
    }

    /**
     * Phoning home is enabled unless the noperiodicupdate system property holds a non-blank value;
     * an unset property counts as blank.
     */
    public static boolean canPhoneHome() {
        return StringUtils.isBlank(System.getProperty("com.welvitro.ccollab.license.noperiodicupdate", ""));
    }

    /**
     * Writes the code and its raw list, clears the caches, then reads back through
     * getStoredLicenseCode to set Product features. The read must follow invalidation, or the
     * cached old code would supply the features. If the stored code fails checkValid, the
     * read-back returns null and this throws.
     */
    private static void storeLicenseCode(Engine engine, LicenseCode licenseCode, String licenseCodeList) {
        licenseCode.storeToEngineDataStore(engine, LicenseType.COLLAB);
        engine.getSystemGlobals().setLicenseList(licenseCodeList);
        invalidateCurrentLicenseCodeCache();

        Product.setFeatures(getStoredLicenseCode(engine).getProductFeatures());
        engine.getSystemGlobals().onFeatureChanged();
    }

    /**
     * Writes the module code and its list and clears all caches, so the next module lookup decodes
     * the new code.
     */
    private static void storeModuleLicenseCode(Engine engine, LicenseCode licenseCode,
                                               String licenseCodeList, LicenseType licenseType) {
        licenseCode.storeToEngineDataStore(engine, licenseType);
        engine.getSystemGlobals().setModuleLicenseList(licenseCodeList, licenseType);
        invalidateCurrentLicenseCodeCache();
    }

    /**
     * Reads a license XML from the classpath, choosing the trial or the regular file by flag. It
     * returns null when the resource is absent. The stream is closed in the finally block even if
     * parsing throws.
     */
    private static LicenseCode loadLicenseCodeFromDisk(String companyKey, boolean checkTrial) throws IOException, SAXException, DataModelException {
        ClassLoader loader = LicenseCode.class.getClassLoader();
        String filename = checkTrial ? "ccollab-trial.txt" : "ccollab-license.txt";
        final URL resourceUrl = loader.getResource(filename);
        if (resourceUrl == null) {
            return null;
        }
        final InputStream inputStream = resourceUrl.openStream();
        try {
            return LicenseCode.loadFromXmlInputStream(inputStream, companyKey, resourceUrl.toExternalForm());
        } finally {
            inputStream.close();
        }
    }

    /**
     * Fetches a code list from the remote license server and stores it through the same setters as
     * manual entry. Success returns null. Network, XML, server-reported and storage errors all end
     * in the outer Throwable handler, which returns the exception message. An empty list gives a
     * denial message for trial or free requests, but null for a periodic reload, leaving the
     * stored code unchanged.
     */
    private static String reloadLicenseCodeFromPublicServerNow(Engine engine, String companyKey, boolean requestTrialOrFree,
                                                               LicenseProduct licenseProduct) {
        try {
            // A null key is filled in: the trial key, or the free key for FREE_FIXED, on
            // first-contact requests; otherwise the stored company key.
            if (companyKey == null) {
                if (requestTrialOrFree) {
                    if (licenseProduct != LicenseProduct.FREE_FIXED) {
                        companyKey = COMPANY_KEY_TRIAL;
                    } else {
                        companyKey = COMPANY_KEY_FREE;
                    }
                } else {
                    companyKey = engine.getSystemGlobals().getLicenseCompanyKey();
                }
            }

            // Set user agent for http requests to license server.
            System.setProperty("http.agent", Product.current.getUserAgent());

            // Set up proxy authentication if configured
            String useProxyAuthentication = System.getProperty("proxyUseAuthentication");
            // Proxy credentials come from JVM system properties. Authentication is used only when
            // proxyUseAuthentication parses as true and a username is set, and a missing password
            // is sent as empty.
            String proxyUser = System.getProperty("proxyUsername");
            String proxyPassword = System.getProperty("proxyPassword");
            boolean useProxy = false;

            if (BooleanUtils.toBoolean(useProxyAuthentication)) {
                log.debug("Proxy authentication requested: " + proxyUser);
                if (proxyUser == null) {
                    log.warn("Proxy authentication requested without username.  Ignoring proxy authentication.");
                } else if (proxyPassword == null) {
                    log.warn("Proxy authentication requested without password.  Using empty password.");
                    useProxy = true;
                    proxyPassword = "";
                } else {
                    useProxy = true;
                }
            }

            // Gathers host:port and the exception message for each failure, separated by <br>,
            // because the final error is shown as HTML.
            final StringBuffer accumulatedErrors = new StringBuffer(100);

            InputStream licenseDataStream = null;
            final URL licenseServerUrl = getPublicServer(engine, companyKey, requestTrialOrFree, licenseProduct.getProductToken());
            try {
                URLConnection urlConnection = licenseServerUrl.openConnection();

                if (useProxy) {
                    log.debug("Using proxy authorization.");
                    String login = proxyUser + ":" + proxyPassword;
                    // Basic scheme: "user:password" encoded as UTF-8 bytes, then base64, then
                    // decoded back into a string for the header value.
                    String encodedLogin = new String(Base64.encodeBase64(login.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                    urlConnection.addRequestProperty("Proxy-Authorization", "Basic " + encodedLogin);
                    log.debug("Including proxy authorization header.");
                }

                try {
                    licenseDataStream = urlConnection.getInputStream();
                    SmartBearUtils.setupXmlParser();
                    final XMLReader xmlReader = XMLReaderFactory.createXMLReader();
                    // external entities resolve to nothing
                    xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                    final LicenseResponseHandler xmlHandler = new LicenseResponseHandler();
                    xmlReader.setContentHandler(xmlHandler);
                    // The handler fills errorMessage and licenseList during this single parse;
                    // both are read only after it returns.
                    xmlReader.parse(new InputSource(licenseDataStream));

                    // An error element in the reply takes precedence over any code list that came
                    // with it.
                    if (xmlHandler.errorMessage != null) {
                        log.debug("License server reported an error: " + xmlHandler.errorMessage);
                        throw new DataModelException("License server reported an error: " + xmlHandler.errorMessage);
                    }

                    String licenseList = xmlHandler.licenseList.toString();
                    if (StringUtils.isNotEmpty(licenseList)) {
                        final String error;
                        // The product decides where the codes go: SIMULINK_FIXED and DOORS go to
                        // their module lists, and every other product, including the free one,
                        // goes to the main list. A setter error, including a partial-decoding
                        // report, becomes an exception, which the inner catches don't handle, so
                        // it reaches the outer handler.
                        switch (licenseProduct) {
                            case SIMULINK_FIXED:
                                error = setModuleLicenseCodes(engine, companyKey, licenseList, LicenseType.SIMULINK);
                                break;
                            case DOORS:
                                error = setModuleLicenseCodes(engine, companyKey, licenseList, LicenseType.DOORS);
                                break;
                            default:
                                error = setCollaboratorLicenseCodes(engine, companyKey, licenseList);
                                break;
                        }
                        if (error != null) {
                            throw new DataModelException("Error setting license code list: " + error);
                        }
                    } else if (requestTrialOrFree) {
                        return "License server denied our attempt to get a trial license code automatically.";
                    }

                    // Also reached when a periodic reload receives an empty list; nothing is
                    // stored in that case.
                    return null;
                } catch (SAXException e) {
                    // XML that can't be parsed is recorded, not rethrown, so control falls through
                    // to the final "could not contact" error.
                    accumulatedErrors.append(licenseServerUrl.getHost()).append(':').append(licenseServerUrl.getPort());
                    accumulatedErrors.append(":  Invalid XML.<br>").append(e.getMessage()).append("<br>");
                    log.debug("Connection to licensing server on port " + LICENSE_PORT + " returned invalid XML", e);
                } catch (IOException e) {
                    accumulatedErrors.append(licenseServerUrl.getHost()).append(':').append(licenseServerUrl.getPort());
                    accumulatedErrors.append(":  Network IO Error.<br>").append(e.getMessage()).append("<br>");
                    log.debug("Exception reading from license server on port " + LICENSE_PORT + ".", e);
                } finally {
                    if (licenseDataStream != null) {
                        licenseDataStream.close();
                    }
                }
            } catch (IOException e) {
                accumulatedErrors.append(licenseServerUrl.getHost()).append(':').append(licenseServerUrl.getPort());
                accumulatedErrors.append(":  Network IO Error.<br>").append(e.getMessage()).append("<br>");
                log.debug("Could not connect to licensing server on port " + LICENSE_PORT + ".", e);
            }
            // Reached only after an XML or network failure was recorded above; every successful
            // path has already returned.
            log.debug("Licensing server could not be reached to validate license code.");
            throw new DataModelException("Could not contact license server to validate license code:<br>" +
                                             accumulatedErrors.toString());
        } catch (Throwable e) {
            log.debug("Unable to load license codes from public web server.", e);
            return e.getMessage();
        }
    }

    /**
     * Builds the GET URL carrying server identity and usage counts. Admin fields come from the
     * user loaded with ID 2, or from the system user when that load returns null; without a
     * configured real name, "Administrator" is sent. Seat figures are the fixed seats in use, a
     * grace count derived from them, the active seats, and a constant -1 for active grace. A
     * malformed URL is logged and null is returned.
     */
    private static URL getPublicServer(Engine engine, String licenseCompanyKey,
                                       boolean requestTrialOrFreeLicense, String productToken) {
        User admin = (User) engine.loadById(UserData.class, 2);
        if (admin == null) {
            admin = engine.userGetSystem();
        }
        String adminName;
        if (admin.isRealNameConfigured()) {
            adminName = admin.getRealName();
        } else {
            adminName = "Administrator";
        }

        String safeServerGuid = StringUtils.defaultString(engine.getSystemGlobals().getServerGuid());
        // Counts the entries of the array returned by getFixedSeatsInUse, so usersNamed and the
        // grace figure both come from this one count.
        int numFixedUsers = LicenseCode.getFixedSeatsInUse(engine).length;
        int numFixedGrace = LicenseCode.getNumGraceFromNumFixed(numFixedUsers);
        long activeUsers = LicenseCode.getSeatsInUse();

        String url = "https://" + LICENSE_SERVER_HOST + ":" + LICENSE_PORT + LICENSE_SERVER_PATH +
                "?key=" + Strings.urlEncode(licenseCompanyKey) +
                "&name=" + Strings.urlEncode(SmartBearUtils.getLocalHostName()) +
                "&system=" + Strings.urlEncode(SystemUtils.OS_NAME + " " + SystemUtils.OS_VERSION + " " + SystemUtils.OS_ARCH) +
                "&sysguid=" + Strings.urlEncode(safeServerGuid) +
                "&nodeid=" + engine.getSystemGlobals().getServerLicenseNodeID() +
                "&build=" + Product.current.getProductBuild() +
                "&users=" + LicenseCode.getNumUsers(engine) +
                "&usersNamed=" + numFixedUsers +
                "&usersActive=" + activeUsers +
                "&usersNamedGrace=" + numFixedGrace +
                "&usersActiveGrace=" + -1 +
                "&adminCompany=" + Strings.urlEncode(engine.getSystemGlobals().getCompanyName().trim()) +
                "&adminName=" + Strings.urlEncode(adminName.trim()) +
                "&adminEmail=" + Strings.urlEncode(admin.getEmail().trim()) +
                "&adminPhone=" + Strings.urlEncode(admin.getPhone().trim());
        if (requestTrialOrFreeLicense) {
            // Only first-contact requests name a product, so a periodic reload always asks with
            // the key alone.
            url += "&first-contact=1&product=" + productToken;
        }
        try {
            log.info("Back Server URL: " + url);
            return new URL(url);
        } catch (MalformedURLException e) {
            log.error("getting public server: " + url, e);
            return null;
        }
    }

    /**
     * SAX handler that collects the reply: the message attribute of an error element, and all text
     * inside license-list elements, joined together. It matches by local name, so a namespace
     * prefix doesn't affect matching.
     */
    private static final class LicenseResponseHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String name, String qName,
                                 Attributes attributes) throws SAXException {
            if (!name.equals("license")) {
                if (name.equals("error")) {
                    // A later error element overwrites an earlier one's message; a missing
                    // attribute sets null, which then counts as no error.
                    errorMessage = attributes.getValue("message");
                } else if (name.equals("license-list")) {
                    // Only a license-list end tag clears this flag, so text inside nested elements
                    // of the list is collected as well.
                    inLicenseCode = true;
                }
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            if (name.equals("license-list")) {
                inLicenseCode = false;
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            if (inLicenseCode) {
                // SAX may deliver one text node in several calls, so chunks are appended, never
                // assigned.
                licenseList.append(ch, start, length);
            }
        }

        String errorMessage = null;
        StringBuilder licenseList = new StringBuilder();
        private boolean inLicenseCode = false;
    }

    /**
     * Each level is guarded separately, so with debug logging on, one event writes both the debug
     * and the info line.
     */
    private static void logLicenseEvent(String event, String user, String reason) {
        if (licenseLog.isDebugEnabled()) {
            licenseLog.debug("User " + user + " license action denied with " + event + ". The reason is " + reason);
        }
        if (licenseLog.isInfoEnabled()) {
            licenseLog.info("User " + user + " " + event + " " + reason);
        }
    }

    /**
     * Depending on the system-admin notification setting, notifies either the system user alone or
     * each user returned by usersFind with its two Boolean.TRUE arguments. Then it saves a
     * LicenseCountReached record for the user. The same template is used for every cause passed
     * in, including module validity failures.
     */
    private static void processLicenseExceededAdminNotification(User user) {
        if (user.getEngine().getSystemGlobals().getLicenseNotificationToSystemAdmin()) {
            NotificationMessageFactory.sendNotifications(user.getEngine(), user, user.getEngine().userGetSystem(),
                    null, null, NotificationTemplate.TemplateType.LICENSE_USERS_EXCEEDING);
        } else {
            List<User> listOfAdminUsers = user.getEngine().usersFind(null, null, null, null, null,
                    null, Boolean.TRUE, Boolean.TRUE, null);
            NotificationMessageFactory.sendNotificationsToAdminUsers(user.getEngine(), user, listOfAdminUsers,
                    null, null, NotificationTemplate.TemplateType.LICENSE_USERS_EXCEEDING);
        }

        LicenseCountReached license = user.getEngine().licenseCountReachedCreate(user.getId());
        license.save();
    }

    /**
     * Class logger for diagnostics, such as fetch failures, cache loads and URLs; license audit
     * events go to licenseLog.
     */
    private static final Log log = LogFactory.getLog(LicenseManager.class);

    /**
     * With a valid code, fills the product, seats, expiration dates and denied-access counts from
     * it; otherwise only the stored company key is set. An empty key falls back to the trial key
     * in both cases. Node ID and the raw code list come from system globals either way, for
     * example "3 users denied access in the last 30 days".
     */
    public static CollaboratorLicenseInfo getCollaboratorLicenseInfo(Engine engine) {
        CollaboratorLicenseInfo licenseData = new CollaboratorLicenseInfo();

        LicenseCode displayLicenseCode = LicenseManager.getStoredLicenseCode(engine);

        if (displayLicenseCode != null) {
            licenseData.setProduct(displayLicenseCode.getProductFeatures().getName());
            licenseData.setSeats(getSeatsString(displayLicenseCode, engine));
            licenseData.setUpgradesExpireOn(LicenseUtils.formatDateForExpiredSeats(displayLicenseCode.getUpgradeExpirationDate()));
            String expirationDate = LicenseUtils.formatDateForExpiredSeats(displayLicenseCode.getExpirationDate());
            licenseData.setSeatsExpireOn(Objects.equals(expirationDate, PERETUAL_EXPIRATION_DATE) ?
                                                 "No expiration date" : expirationDate);
            licenseData.setCompanyKey(displayLicenseCode.getCompanyKey());
            licenseData.setUsersDeniedAccess(engine.getLicenseCountReachedForDaysInterval(DAYS_IN_TRIAL_PERIOD,
                    true) + " users denied access in the last " + DAYS_IN_TRIAL_PERIOD + " days");
            licenseData.setAccessAttemptsDenied(engine.getLicenseCountReachedForDaysInterval(DAYS_IN_TRIAL_PERIOD,
                    false) + " sign in attempts denied in the last " + DAYS_IN_TRIAL_PERIOD + " days.");
        } else {
            licenseData.setCompanyKey(engine.getSystemGlobals().getLicenseCompanyKey());
        }
        if (Strings.isNullOrEmpty(licenseData.getCompanyKey())) {
            licenseData.setCompanyKey(COMPANY_KEY_TRIAL);
        }
        licenseData.setNodeId(engine.getSystemGlobals().getServerLicenseNodeIDString());
        licenseData.setLicenseCodes(engine.getSystemGlobals().getLicenseList());
        return licenseData;
    }

    /**
     * The total is the size of the list just built, so it equals the number of entries in the
     * active-user map at call time.
     */
    public static AdminLicenseUsageInfo getLicenseUsageInfo(Engine engine) {
        AdminLicenseUsageInfo adminlicenseUsageData = new AdminLicenseUsageInfo();
        List<ActiveUserInfo> activeUsers = getActiveUsers(engine);
        adminlicenseUsageData.setTotalActiveUser(activeUsers.size());
        adminlicenseUsageData.setActiveUserList(activeUsers);
        return adminlicenseUsageData;
    }

    /**
     * Walks the map in ActiveUserCounterSingleton, refreshing each stamp's user from the engine
     * before reading it. A new SimpleDateFormat is created per call, since instances of that class
     * are not thread-safe.
     */
    public static List<ActiveUserInfo> getActiveUsers(Engine engine) {
        List<ActiveUserInfo> activeUsers = new ArrayList<>();
        DateFormat dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Map.Entry<Integer, UserActivityStamp> entry : ActiveUserCounterSingleton.getInstance().getActiveUsersMap().entrySet()) {
            ActiveUserInfo user = new ActiveUserInfo();
            UserActivityStamp userActivityStamp = entry.getValue();
            userActivityStamp.updateUser(engine);
            user.setId(userActivityStamp.getUser().getId());
            user.setLogin(userActivityStamp.getUserLogin());
            user.setDisplayName(userActivityStamp.getUser().getDisplayName());
            user.setLastActivity(dtf.format(userActivityStamp.getUserLastActivity()));
            user.setLastLogin(dtf.format(userActivityStamp.getUserLastLogin()));
            user.setSource(userActivityStamp.getSource());
            activeUsers.add(user);
        }
        return activeUsers;
    }

    /**
     * Any positive fixed count makes the text describe fixed seats and ignore floating seats.
     * Example: 25 fixed seats with 12 assigned gives "25 fixed-seat licenses
     * purchased.<br>Currently using 12 seats."
     */
    private static String getSeatsString(LicenseCode displayLicenseCode, Engine engine) {
        int fixed = displayLicenseCode.getNumFixedUsers();
        if (fixed > 0) {
            int inUse = LicenseCode.getFixedSeatsInUse(engine).length;
            return fixed + " fixed-seat licenses purchased.<br>" +
                           "Currently using " + inUse + " seats.";
        } else {
            // Floating use comes from the static seat counter, with no engine argument, unlike the
            // fixed count above.
            long inUse = LicenseCode.getSeatsInUse();
            int floating = displayLicenseCode.getNumFloatingUsers();
            return floating + " floating-seat licenses; currently using " + inUse + ".";
        }


    }

    /**
     * Node ID and the code list are always filled; seats, dates and the code's company key only
     * when a valid module code exists. When active users are shown, each login is looked up. A
     * login with no matching user is skipped, and for fixed-seat modules it is also removed from
     * the stored list and the tracker reloaded, so reading this info can change stored data.
     */
    public static ModuleLicenseInfo getModuleLicenseInfo(Engine engine, LicenseType licenseType) {
        ModuleLicenseInfo licenseData = new ModuleLicenseInfo();

        LicenseCode displayLicenseCode = LicenseManager.getStoredModuleLicenseCode(engine, licenseType);

        licenseData.setNodeId(engine.getSystemGlobals().getServerLicenseNodeIDString());
        licenseData.setLicenseCodes(engine.getSystemGlobals().getModuleLicenseList(licenseType));

        if (displayLicenseCode == null) {
            licenseData.setCompanyKey(engine.getSystemGlobals().getModuleLicenseCompanyKey(licenseType));
        } else {
            String expirationDate = LicenseUtils.formatDateForExpiredSeats(displayLicenseCode.getExpirationDate());
            licenseData.setSeats(getModuleSeatsString(displayLicenseCode, engine, licenseType));
            licenseData.setSeatsExpireOn(Objects.equals(expirationDate, PERETUAL_EXPIRATION_DATE) ?
                    "No expiration date" : expirationDate);
            licenseData.setUpgradesExpireOn(LicenseUtils.formatDateForExpiredSeats(
                        displayLicenseCode.getUpgradeExpirationDate()));
            licenseData.setCompanyKey(displayLicenseCode.getCompanyKey());
        }

        // Month-first format, unlike the year-first format in getActiveUsers.
        DateFormat dtf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        List<ModuleActiveUser> activeUsers = new ArrayList<>();

        if (engine.getSystemGlobals().getShowActiveUsers()) {

            List<String> users = LicenseUtils.getModuleLicenseTracker(licenseType).getModuleUsersLogins(engine,
                    licenseType);

            for (String moduleUserLogin : users) {
                User user = engine.userByLogin(moduleUserLogin);
                if (user == null) {
                    if (LicenseUtils.isModuleLicenseFixed(licenseType)) {
                        List<String> moduleLicenseUserList = engine.getSystemGlobals().getModuleLicenseUserList(licenseType);
                        moduleLicenseUserList.remove(moduleUserLogin);

                        // Writes the trimmed list back before reloadList, so the tracker reloads
                        // from the updated list.
                        engine.getSystemGlobals().setModuleLicenseUserList(moduleLicenseUserList, licenseType);
                        ModuleFixedLicenseTracker.getInstance().reloadList(engine, licenseType);
                    }
                    continue;
                }

                ModuleLicenseStatistic moduleLicenseStatistic = engine.getModuleLicenseStatisticDao().find(user, licenseType);
                // A user with no statistic row gets one created here, so the assigned date
                // reflects what create records.
                if (Objects.isNull(moduleLicenseStatistic)) {
                    moduleLicenseStatistic = engine.getModuleLicenseStatisticDao().create(user, licenseType);
                }

                ModuleActiveUser consumer = new ModuleActiveUser();
                consumer.setId(user.getId());
                consumer.setLogin(user.getLogin());
                consumer.setDisplayName(user.getDisplayName());
                consumer.setLicenseAssigned(dtf.format(moduleLicenseStatistic.getLicenseAssignedDate()));
                activeUsers.add(consumer);
            }

            // Set only when active users are shown; otherwise the field keeps whatever
            // ModuleLicenseInfo starts with.
            licenseData.setActiveModuleUsers(activeUsers);
        }
        return licenseData;
    }

    /**
     * Fixed usage comes from ModuleFixedLicenseTracker with the engine, floating usage from
     * ModuleFloatingLicenseTracker without it. Example: 0 fixed and 15 floating seats with 4 in
     * use gives "15 floating-seat licenses purchased.<br>Currently using 4 seats."
     */
    private static String getModuleSeatsString(LicenseCode displayLicenseCode, Engine engine, LicenseType type) {
        int fixed = displayLicenseCode.getNumFixedUsers();
        if (fixed > 0) {
            int inUse = ModuleFixedLicenseTracker.getInstance().getSeatsInUse(engine, type);
            return fixed + " fixed-seat licenses purchased.<br>" +
                           "Currently using " + inUse + " seats.";
        }

        int inUse = ModuleFloatingLicenseTracker.getInstance().getSeatsInUse(type);
        return displayLicenseCode.getNumFloatingUsers() + " floating-seat licenses purchased.<br>" +
                       "Currently using " + inUse + " seats.";

    }

}
