/*
 * Holds a server's license terms and checks them for correctness, expiration, upgrade rights and
 * seat limits. Instances come only from static loaders: the automatic free license, values kept in
 * the engine's system globals, a raw encoded license list matched to this server's node ID, or an
 * XML reply from a license server. The v4 loader also pushes its seat count into shared static
 * trackers, which later seat checks read. storeToEngineDataStore writes a code back into system
 * globals and saves, storing expiration dates as whole seconds. Each check method returns an error
 * message, or null when the check passes.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.license.ModuleFixedLicenseTracker;
import com.welvitro.ccollab.datamodel.license.ModuleFloatingLicenseTracker;
import com.welvitro.ccollab.datamodel.manager.FeatureSetDemoServer;
import com.welvitro.ccollab.datamodel.manager.FeatureSetEnterprise;
import com.welvitro.ccollab.datamodel.manager.FeatureSetFree;
import com.welvitro.ccollab.datamodel.manager.FeatureSetProfessional;
import com.welvitro.license.LicenseCodeList;
import com.welvitro.license.LicenseData;
import com.welvitro.license.LicenseDecodingException;
import com.welvitro.license.LicenseType;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.DateFormats;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.TimingLogger;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.utils.Hashing;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This code wraps around license data, and checks the license for
 * correctness, expiration and seat limits.
 */
public final class LicenseCode {
    private static final Log LOG = LogFactory.getLog(LicenseCode.class);
    private static final String ORIGIN_VERSION_4 = "v4";
    /**
     * Thirty days in milliseconds, 2,592,000,000, which is more than an int can hold; the trailing
     * L makes the last multiplication happen in long arithmetic.
     */
    public static final long FIXED_SEAT_IDLE_MS = 30 * 24 * 60 * 60 * 1000L;
    /**
     * One hour, 3,600,000 ms; getFloatingSeatsInUse uses it as the idle cutoff.
     */
    public static final long FLOATING_SEAT_IDLE_MS = 60 * 60 * 1000L;
    public static final String LICENSE_COUNT_RESTRICTION = "License count restriction. ";
    /**
     * checkExceededForUser fills {0} with the system user's email.
     */
    private static final String FIXED_LICENSE_EXCEEDED_MESSAGE_FORMAT = "License count restriction. Unfortunately, you do not " +
            "have an active account in Collaborator. \n" +
            "Please contact your administrator at {0}\n";
    /**
     * Placeholders are filled in this order: {0} seats allowed, {1} that number plus one, {2}
     * admin email, {3} the HTML list of logged-in users or an empty string.
     */
    private static final String FLOATING_LICENSE_EXCEEDED_MESSAGE_FORMAT = "License count restriction. Unfortunately, you cannot " +
            "use Collaborator because you have met the concurrent license maximum of {0} users, " +
            "and you would be user #{1}.\n" +
            "Please contact your administrator at {2}\n" +
            " {3}";
    /**
     * Appended to the fixed-seat message only when isFree() is true.
     */
    private static final String FREE_LICENSE_EXCEEDED_MESSAGE_ADDENDUM = "\n\n" +
            "To upgrade, Go Pro at <a href=\"http://upgrade.example/go-pro.html\">http://upgrade.example/go-pro.html</a>";

    private static final Log log = LogFactory.getLog(LicenseCode.class);

    /**
     * Set once, when the class is loaded, and shared by every free license generated afterwards.
     */
    private static final Date FREE_LICENSE_EXPIRATION_DATE;

    static {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December: loaded in year Y, this gives December
        // 31 of Y+50 at 23:59:59 in the default time zone. The millisecond field keeps whatever
        // value the current time had.
        cal.set(cal.get(Calendar.YEAR) + 50, 11, 31, 23, 59, 59);
        FREE_LICENSE_EXPIRATION_DATE = cal.getTime();
    }

    public boolean isTrial() {
        // Exact, case-sensitive match, while isFree ignores case.
        return "trial".equals(getCompanyKey());
    }

    public boolean isFree() {
        return "reviewer-free".equalsIgnoreCase(getCompanyKey());
    }

    /**
     * @return The number of 'fixed' (aka “pre-paid”) seats paid for
     * by this license code
     */
    public int getNumFixedUsers() {
        return numFixedUsers;
    }

    /**
     * @return The number of 'floating' (aka 'concurrent') seats paid for
     * by this license code
     */
    public int getNumFloatingUsers() {
        return numFloatingUsers;
    }

    /**
     * Grace seats are not granted.
     *
     * @return Number of fixed seats allowed beyond the 'paid for'
     */
    public int getNumFixedUsersGrace() {
        // Returns zero whatever numFixedUsersGrace holds, so toString always shows "+0" for grace.
        return 0;
    }

    public int getNumFloatingUsersGrace() {
        return 0;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public Date getExpirationDate() {
        // Returns a copy, so callers cannot change this code's stored date.
        return (Date) expirationDate.clone();
    }

    public Date getUpgradeExpirationDate() {
        return (Date) upgradeExpirationDate.clone();
    }

    public String getHostName() {
        return hostname;
    }

    public String getSystemInformation() {
        return system;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * The "v4" origin is set only by loadFromRawLicenseData4. It turns off signature checking in
     * checkValid and makes the store methods write placeholder values.
     */
    private boolean is40LicenseCode() {
        return ORIGIN_VERSION_4.equals(origin);
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public IFeatures getProductFeatures() {
        return features;
    }

    /**
     * -1 marks a seat count that no loader has set; checkValid rejects any negative count.
     */
    private int numFixedUsers = -1;
    private int numFloatingUsers = -1;
    private int numFixedUsersGrace = 0;
    private int numFloatingUsersGrace = 0;
    private String signature = "";
    private String hostname = "";
    private String system = "";
    private String issueDate = "";
    private String companyKey = "";
    /**
     * Defaults to the moment of construction, the same call checkExpired treats as "now". A loader
     * that never sets it yields a code that is already expired.
     */
    private Date expirationDate = UtcDateUtils.UTC();

    /**
     * Fixed far-future upgrade limit. The generateFreeLicense and loadFromRawLicenseData4 loaders
     * replace it; the others leave it in place.
     */
    private Date upgradeExpirationDate = UtcDateUtils.UTC(UtcDateUtils.createYear(2040), 0, 1);

    private String origin = "";
    private String errorMessage = null;
    /**
     * Default feature set. The module and XML loaders never replace it, so their codes report
     * Enterprise features.
     */
    private IFeatures features = FeatureSetEnterprise.SINGLETON;

    /**
     * Static and shared by every instance; floating-seat checks and getSeatsInUse read its live
     * count.
     */
    private static ActiveUserCounterSingleton activeUserCounter = ActiveUserCounterSingleton.getInstance();

    /**
     * Private, so each instance is built and filled by one of the static loaders in this class.
     */
    private LicenseCode() {
    }

    // Builds the automatic free license.
    static LicenseCode generateFreeLicense() {
        LicenseCode code = new LicenseCode();

        // Ten fixed seats and no floating seats. The signature stays empty because checkValid
        // skips the signature test for free codes.
        code.numFixedUsers = 10;
        code.numFloatingUsers = 0;
        code.numFixedUsersGrace = 0;
        code.numFloatingUsersGrace = 0;
        code.signature = "";
        code.hostname = SmartBearUtils.getLocalHostName();
        code.system = SystemUtils.OS_NAME + " " + SystemUtils.OS_VERSION + " " + SystemUtils.OS_ARCH;
        // Issue date is the product build date, formatted in one fixed time zone so it does not
        // depend on the server's zone.
        code.issueDate = DateFormats.DATE.format(Product.current.getProductBuildDate(), TimeZone.getTimeZone("America/Chicago"));

        code.companyKey = "reviewer-free";
        code.expirationDate = LicenseCode.FREE_LICENSE_EXPIRATION_DATE;
        code.upgradeExpirationDate = LicenseCode.FREE_LICENSE_EXPIRATION_DATE;
        code.origin = "Automatic free license";
        code.features = FeatureSetFree.SINGLETON;
        return code;
    }

    static LicenseCode loadFromEngineDataStore(Engine engine, LicenseType licenseType) {
        // DOORS and SIMULINK read the per-module globals; every other type reads the main collab
        // globals.
        switch (licenseType) {
            case DOORS:
            case SIMULINK:
                return createModuleLicenseCode(engine, licenseType);
            default:
                return createCollabLicenseCode(engine);
        }
    }

    /**
     * Module codes set no floating count or features, so numFloatingUsers stays -1 and features
     * stay at their default.
     */
    private static LicenseCode createModuleLicenseCode(Engine engine, LicenseType licenseType) {
        LicenseCode code = new LicenseCode();
        code.numFixedUsers = engine.getSystemGlobals().getModuleLicenseFixedUsers(licenseType);
        code.numFixedUsersGrace = engine.getSystemGlobals().getModuleLicenseFixedUsersGrace(licenseType);
        code.signature = engine.getSystemGlobals().getModuleLicenseSignature(licenseType);
        code.hostname = engine.getSystemGlobals().getModuleLicenseHostname(licenseType);
        code.system = engine.getSystemGlobals().getModuleLicenseSystem(licenseType);
        code.issueDate = engine.getSystemGlobals().getModuleLicenseIssueDate(licenseType);
        code.companyKey = engine.getSystemGlobals().getModuleLicenseCompanyKey(licenseType);
        // Expiration is kept as a string of seconds since the epoch; convertLong gets 0 as its
        // fallback value.
        code.expirationDate = getDateFromSecondsString(engine.getSystemGlobals().getModuleLicenseExpirationDate(licenseType));
        code.origin = engine.getSystemGlobals().getModuleLicenseOrigin(licenseType);
        return code;
    }

    private static LicenseCode createCollabLicenseCode(Engine engine) {
        LicenseCode code = new LicenseCode();
        code.numFixedUsers = engine.getSystemGlobals().getLicenseFixedUsers();
        code.numFloatingUsers = engine.getSystemGlobals().getLicenseFloatingUsers();
        code.numFixedUsersGrace = engine.getSystemGlobals().getLicenseFixedUsersGrace();
        code.numFloatingUsersGrace = engine.getSystemGlobals().getLicenseFloatingUsersGrace();
        code.signature = engine.getSystemGlobals().getLicenseSignature();
        code.hostname = engine.getSystemGlobals().getLicenseHostname();
        code.system = engine.getSystemGlobals().getLicenseSystem();
        code.issueDate = engine.getSystemGlobals().getLicenseIssueDate();
        code.companyKey = engine.getSystemGlobals().getLicenseCompanyKey();
        code.expirationDate = getDateFromSecondsString(engine.getSystemGlobals().getLicenseExpirationDate());
        code.origin = engine.getSystemGlobals().getLicenseOrigin();
        // Restores the feature set from the product token that storeCollabLicense saved.
        code.features = Product.getFeaturesByProductToken(engine.getSystemGlobals().getLicenseProductToken());
        return code;
    }

    static int getNumGraceFromNumFixed(int n) {
        // Returns zero for any seat count, so v4 fixed licenses get no grace seats.
        return 0;
    }

    // Decodes the license list and builds a LicenseCode from the entry
    // that belongs to this server's node ID.
    static LicenseCode loadFromRawLicenseData4(String companyName,
                                               String rawLicenseData,
                                               int nodeID,
                                               String licenseHostName,
                                               String licenseSystem,
                                               LicenseType licenseType) throws LicenseDecodingException {
        LicenseCodeList licenseData = new LicenseCodeList(companyName, licenseType);
        // Decodes the whole raw list first; a decoding failure is thrown to the caller as
        // LicenseDecodingException.
        licenseData.addLicenses(rawLicenseData);

        // find the license specific to this server's node ID.

        LicenseData relevantData = licenseData.getLicenseDataForMachine(nodeID);

        if (relevantData == null)
            throw new LicenseDecodingException("None of the licenses in the list were associated with this server's Node ID.");

        // Exactly one seat count gets the license's seats and the other gets 0. For example, a
        // floating product with 25 seats gives numFixedUsers=0 and numFloatingUsers=25.
        boolean isFloatingLicense = relevantData.getProduct().isFloatingSeat();
        LicenseCode code = new LicenseCode();

        code.numFixedUsers = isFloatingLicense ? 0 : relevantData.getSeats();
        code.numFloatingUsers = isFloatingLicense ? relevantData.getSeats() : 0;
        code.numFixedUsersGrace = isFloatingLicense ? 0 : getNumGraceFromNumFixed(code.numFixedUsers);
        code.numFloatingUsersGrace = 0;
        code.signature = "";
        code.hostname = licenseHostName;
        code.system = licenseSystem;
        // No issue date for v4 codes, so wasIssuedToday returns false for them.
        code.issueDate = null;
        code.companyKey = companyName;
        code.expirationDate = relevantData.getExpiration();
        code.upgradeExpirationDate = relevantData.getUpgradeExpiration();
        code.origin = ORIGIN_VERSION_4;
        // Product tests are tried in this order: collab gives Enterprise, reviewer gives
        // Professional, free gives Free, Simulink gives null, anything else gives DemoServer.
        // checkValid skips the product-token test when features is null.
        code.features = relevantData.getProduct().isCollab() ? FeatureSetEnterprise.SINGLETON :
                relevantData.getProduct().isReviewer() ? FeatureSetProfessional.SINGLETON :
                        relevantData.getProduct().isFree() ? FeatureSetFree.SINGLETON :
                                relevantData.getProduct().isSimulink() ? null :
                                        FeatureSetDemoServer.SINGLETON;
        // Loading has a side effect: the shared seat trackers now enforce this license's count.
        setSeats(licenseType, isFloatingLicense, code);
        return code;
    }

    private static void setSeats(LicenseType licenseType, boolean isFloatingLicense, LicenseCode code) {
        // COLLAB seats go to ActiveUserCounterSingleton; module seats go to the module trackers,
        // keyed by license type.
        if (LicenseType.COLLAB == licenseType) {
            if (isFloatingLicense) {
                ActiveUserCounterSingleton.setFloatingSeatsAmount(code.numFloatingUsers);
            } else {
                ActiveUserCounterSingleton.setFixedSeatsAmount(code.numFixedUsers);
            }
        } else {
            if (isFloatingLicense) {
                ModuleFloatingLicenseTracker.setSeatsAmount(licenseType, code.numFloatingUsers);
            } else {
                ModuleFixedLicenseTracker.setSeatsAmount(licenseType, code.numFixedUsers);
            }
        }
    }

    static LicenseCode loadFromEngineDataStore4(Engine engine, LicenseType licenseType) throws LicenseDecodingException {
        switch (licenseType) {
            case DOORS:
            case SIMULINK:
                return loadFromRawLicenseData4(engine.getSystemGlobals().getModuleLicenseCompanyKey(licenseType),
                        engine.getSystemGlobals().getModuleLicenseList(licenseType),
                        engine.getSystemGlobals().getServerLicenseNodeID(),
                        engine.getSystemGlobals().getModuleLicenseHostname(licenseType),
                        engine.getSystemGlobals().getModuleLicenseSystem(licenseType),
                        licenseType);
            default:
                String companyKey = engine.getSystemGlobals().getLicenseCompanyKey();
                // The free company key, matched in any case, short-circuits to the automatic free
                // license without decoding any license list.
                if ("reviewer-free".equalsIgnoreCase(companyKey)) {
                    return generateFreeLicense();
                }
                return loadFromRawLicenseData4(engine.getSystemGlobals().getLicenseCompanyKey(),
                        engine.getSystemGlobals().getLicenseList(),
                        engine.getSystemGlobals().getServerLicenseNodeID(),
                        engine.getSystemGlobals().getLicenseHostname(),
                        engine.getSystemGlobals().getLicenseSystem(),
                        licenseType);
        }
    }

    void storeToEngineDataStore(Engine engine, LicenseType licenseType) {
        // License types other than COLLAB, DOORS and SIMULINK are not stored at all.
        switch (licenseType) {
            case COLLAB:
                storeCollabLicense(engine);
                break;
            case DOORS:
            case SIMULINK:
                storeModuleLicense(engine, licenseType);
                break;
            default:
        }
    }

    private void storeCollabLicense(Engine engine) {
        SystemGlobals systemGlobals = engine.getSystemGlobals();
        // v4 codes store -1 seat counts and an empty signature and issue date in place of their
        // real values. Expiration, company key, host, system, origin and token are written for
        // both kinds.
        if (is40LicenseCode()) {
            systemGlobals.setLicenseFixedUsers(-1);
            systemGlobals.setLicenseFloatingUsers(-1);
            systemGlobals.setLicenseFixedUsersGrace(-1);
            systemGlobals.setLicenseFloatingUsersGrace(-1);
            systemGlobals.setLicenseSignature("");
            systemGlobals.setLicenseIssueDate("");
        } else {
            systemGlobals.setLicenseFixedUsers(numFixedUsers);
            systemGlobals.setLicenseFloatingUsers(numFloatingUsers);
            systemGlobals.setLicenseFixedUsersGrace(numFixedUsersGrace);
            systemGlobals.setLicenseFloatingUsersGrace(numFloatingUsersGrace);
            systemGlobals.setLicenseSignature(signature);
            systemGlobals.setLicenseIssueDate(issueDate);
        }
        // Milliseconds are lost here. For example, 1,700,000,000,999 ms is stored as "1700000000".
        systemGlobals.setLicenseExpirationDate(getSecondsStringFromDate(expirationDate));
        systemGlobals.setLicenseCompanyKey(companyKey);
        systemGlobals.setLicenseHostname(hostname);
        systemGlobals.setLicenseSystem(system);
        systemGlobals.setLicenseOrigin(origin);
        // Saved so createCollabLicenseCode can rebuild the same feature set later.
        systemGlobals.setLicenseProductToken(features.getToken());
        // Persists only after every field has been set, so all the values are saved together.
        engine.saveAll();
    }

    private void storeModuleLicense(Engine engine, LicenseType licenseType) {
        SystemGlobals systemGlobals = engine.getSystemGlobals();
        if (is40LicenseCode()) {
            systemGlobals.setModuleLicenseFixedUsers(-1, licenseType);
            systemGlobals.setModuleLicenseFixedUsersGrace(-1, licenseType);
            systemGlobals.setModuleLicenseSignature("", licenseType);
            systemGlobals.setModuleLicenseIssueDate("", licenseType);
        } else {
            systemGlobals.setModuleLicenseFixedUsers(numFixedUsers, licenseType);
            systemGlobals.setModuleLicenseFixedUsersGrace(numFixedUsersGrace, licenseType);
            systemGlobals.setModuleLicenseSignature(signature, licenseType);
            systemGlobals.setModuleLicenseIssueDate(issueDate, licenseType);
        }
        systemGlobals.setModuleLicenseExpirationDate(getSecondsStringFromDate(expirationDate), licenseType);
        systemGlobals.setModuleLicenseCompanyKey(companyKey, licenseType);
        systemGlobals.setModuleLicenseHostname(hostname, licenseType);
        systemGlobals.setModuleLicenseSystem(system, licenseType);
        systemGlobals.setModuleLicenseOrigin(origin, licenseType);
        // Module codes store the license type's value as their product token, not a token from the
        // feature set.
        systemGlobals.setModuleLicenseProductToken(licenseType.getValue(), licenseType);
        engine.saveAll();
    }

    /**
     * Returns true only when the issue date, read as yyyy-MM-dd, falls on the same calendar day as
     * now. A null or unparseable issue date gives false.
     */
    public boolean wasIssuedToday() {
        try {
            if (getIssueDate() == null) {
                return false;
            }
            // SimpleDateFormat is not thread-safe, so a new one is made on each call. It parses in
            // the JVM's default time zone.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date licenseDate = sdf.parse(getIssueDate());

            return DateUtils.isSameDay(UtcDateUtils.UTC(), licenseDate);
        } catch (ParseException exc) {
            // an unparseable date is treated as not issued today
        }
        return false;
    }

    static LicenseCode loadFromXmlInputStream(InputStream inputStream,
                                              String companyName,
                                              String origin) throws IOException, SAXException, DataModelException {
        // Only companyKey and origin come from the arguments. Features and upgrade expiration keep
        // their defaults, and every other field comes from the XML.
        final LicenseCode code = new LicenseCode();
        code.companyKey = companyName;
        code.origin = origin;
        SmartBearUtils.setupXmlParser();
        XMLReader xmlReader = XMLReaderFactory.createXMLReader();
        xmlReader.setContentHandler(new DefaultHandler() {
            @Override
            public void startElement(String uri, String name, String qName, Attributes attrs) throws SAXException {
                // Each "license" element overwrites the fields. Integer.parseInt throws
                // NumberFormatException if a seat attribute is missing, and that exception ends
                // the parse.
                if (name.equals("license")) {
                    code.numFixedUsers = Integer.parseInt(attrs.getValue("fixed-users"));
                    code.numFloatingUsers = Integer.parseInt(attrs.getValue("floating-users"));
                    code.numFixedUsersGrace = Integer.parseInt(attrs.getValue("fixed-users-grace"));
                    code.numFloatingUsersGrace = Integer.parseInt(attrs.getValue("floating-users-grace"));
                    code.expirationDate = getDateFromSecondsString(attrs.getValue("expiration-date"));
                    code.signature = attrs.getValue("signature");

                    code.hostname = attrs.getValue("hostname");
                    code.system = attrs.getValue("system");
                    code.issueDate = attrs.getValue("issue-date");

                } else if (name.equals("error")) {
                    // The error is only recorded here; it is thrown after parsing ends.
                    code.errorMessage = attrs.getValue("message");
                }
            }
        });
        xmlReader.parse(new InputSource(inputStream));
        // If the reply holds both a license and an error element, the error wins and no code is
        // returned.
        if (code.errorMessage != null)
            throw new DataModelException("License server reported an error: " + code.errorMessage);
        return code;
    }

    @Override
    public String toString() {
        // For example, the free license prints "fixed=10+0; floating=0+0".
        return "fixed=" + getNumFixedUsers() + "+" + getNumFixedUsersGrace() +
                "; floating=" + getNumFloatingUsers() + "+" + getNumFloatingUsersGrace();
    }

    // Returns an error message, or null when the license code is valid.
    public String checkValid() {
        // Checks run in order and the first failure is returned: signature (not for v4 or free
        // codes), negative seats, zero-and-zero seats for v4 only, then product token. A non-v4
        // code with zero fixed and zero floating seats passes.
        if (!is40LicenseCode() && !isFree() && !signature.equals(computeSignature()))
            return "Invalid license code data: signature is incorrect";
        if (numFixedUsers < 0 || numFloatingUsers < 0)
            return "Invalid license code data: seat field values are invalid";
        if (is40LicenseCode() && numFixedUsers == 0 && numFloatingUsers == 0)
            return "Invalid license code data: seat field values cannot be unlimited";
        if (Objects.nonNull(features) && !Product.isProductTokenAllowed(features.getToken())) {
            return "Invalid license code data: This license code is for a different product";
        }
        return null;
    }

    public String checkExpired() {
        Date currentDate = UtcDateUtils.UTC();
        Date expires = getExpirationDate();
        // A positive comparison means the current time is past the expiration date.
        if (CompareUtils.compareDates(currentDate, expires) > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return "License code expired at: " + sdf.format(expires);
        }
        return null;
    }

    public String checkIllegalUpgrade() {
        Date productBuildDate = Product.current.getProductBuildDate();
        Date expires = getUpgradeExpirationDate();
        // Fails when this build is newer than the license's upgrade limit, even if the license
        // itself has not expired.
        if (CompareUtils.compareDates(productBuildDate, expires) > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return "License code is valid for software upgrades through: " + sdf.format(expires) + "; this version (" +
                    Product.current.getProductVersionNumber() + ") " + " was built on " + sdf.format(productBuildDate) +
                    ".  You can download older installers from: " + Product.current.getProductInstallerArchiveUrl();
        }
        return null;
    }

    String checkExceededForUser(User user) {
        Engine engine = user.getEngine();
        // stop() runs in the finally block, so timing ends on every return path and on exceptions.
        TimingLogger timing = new TimingLogger(LOG, "LicenseCode.checkExceededForUser took {0}.", 1000L);
        timing.start();
        try {
            // Skipped when the fixed count is zero; the floating check below runs only if this
            // check did not already return a message.
            if (numFixedUsers > 0) {
                // Users active within the last 30 days (FIXED_SEAT_IDLE_MS) hold fixed seats.
                Integer[] activeUserIds = getFixedSeatsInUse(engine);
                int fixedSeatsAllowed = numFixedUsers + numFixedUsersGrace;
                // On denial, active users are logged before the message is built.
                if (!isUserAllowed(user, activeUserIds, fixedSeatsAllowed)) {
                    String adminEmail = engine.userGetSystem().getEmail();
                    LicenseUtils.processActiveUsersForLog(engine);
                    return MessageFormat.format(FIXED_LICENSE_EXCEEDED_MESSAGE_FORMAT,
                            adminEmail) + (isFree() ? FREE_LICENSE_EXCEEDED_MESSAGE_ADDENDUM : "");
                }
            }

            if (numFloatingUsers > 0) {
                int floatingSeatsAllowed = numFloatingUsers + numFloatingUsersGrace;
                // Allowed users may be recorded in the shared counter as a side effect; see
                // isFloatingLicenseUserAllowed.
                if (!isFloatingLicenseUserAllowed(user, floatingSeatsAllowed)) {
                    String adminEmail = engine.userGetSystem().getEmail();
                    LicenseUtils.processActiveUsersForLog(engine);
                    // For example, 20 allowed seats reads "maximum of 20 users, and you would be
                    // user #21".
                    return MessageFormat.format(
                            FLOATING_LICENSE_EXCEEDED_MESSAGE_FORMAT,
                            floatingSeatsAllowed,
                            floatingSeatsAllowed + 1,
                            adminEmail,
                            getMessagePartAboutLoggedInUsers(engine));
                }
            }
        } finally {
            timing.stop();
        }
        return null;
    }

    private String getMessagePartAboutLoggedInUsers(Engine engine) {
        // The user list is added only when the system globals enable it, and only if someone is
        // active.
        if (!engine.getSystemGlobals().isShowUsageLicenseListWhenAccessDenied()) {
            return "";
        }

        Collection<UserActivityStamp> activeUsers = activeUserCounter.getActiveUsers();
        if (activeUsers.isEmpty()) {
            return "";
        }

        StringBuilder resultString = new StringBuilder("<br>Users currently logged in Smartbear Collaborator: ");
        int currentUserPositionInList = 1;
        // Numbering starts at 1 and goes up with the iterator, in the order the counter returns
        // active users.
        for (Iterator<UserActivityStamp> activeUserIterator = activeUsers.iterator(); activeUserIterator.hasNext(); currentUserPositionInList++) {
            UserActivityStamp activeUser = activeUserIterator.next();
            resultString.append("<br>")
                    .append(currentUserPositionInList + ". ")
                    .append(activeUser.getUserShowedName());
        }

        return resultString.toString();
    }

    private static boolean isUserAllowed(User user, Integer[] activeUserIds, int maxAllowedUsers) {
        // Below the limit everyone is admitted. At or above it, only users among the first
        // maxAllowedUsers ids are. For example, with a limit of 10 and 12 active ids, a user at
        // index 11 is denied.
        if (activeUserIds.length >= maxAllowedUsers) {
            return isIntegerInArray(activeUserIds, user.getId(), maxAllowedUsers);
        }
        return true;
    }

    private static boolean isFloatingLicenseUserAllowed(User user, int maxAllowedUsers) {
        // Once the limit is reached only users the counter already lists are admitted. Below it, a
        // logged-in user is recorded as active and so takes a seat; a user who is not logged in
        // passes without being recorded.
        if (activeUserCounter.getActiveUsersCount() >= maxAllowedUsers) {
            return activeUserCounter.isUserLogged(user);
        } else if (user.isLoggedIn()) {
            // seats remain, so record the logged-in user's activity
            activeUserCounter.updateUserActivity(user, false, "");
        }
        return true;
    }


    static boolean isIntegerInArray(Integer[] list, Integer target, int nToCheck) {
        // Only the first min(length, nToCheck) entries are searched, so ids beyond the seat limit
        // never match.
        final int max = Math.min(list.length, nToCheck);
        // Unboxing a null target, or a null array element in the comparison below, throws
        // NullPointerException.
        final int targetValue = target;
        for (int k = 0; k < max; k++) {
            if (list[k] == targetValue)
                return true;
        }
        return false;
    }

    private String computeSignature() {
        // MD5 over the fields joined by semicolons, expiration in seconds. Changing any field, its
        // format or its order changes the result, and stored signatures would stop matching.
        return Hashing.getMD5Ascii(7891011 + ";" + companyKey + ";" + issueDate + ";" +
                getSecondsStringFromDate(expirationDate) + ";" + hostname + ";" + system + ";" +
                numFixedUsers + ";" + numFloatingUsers);
    }


    public static int getNumUsers(Engine engine) {
        // Counts all users, whether or not they are active.
        return engine.usersNumTotal();
    }

    // Ids of users active within the fixed-seat idle period.
    public static Integer[] getFixedSeatsInUse(Engine engine) {
        // The cutoff is now minus 30 days, the same window checkExceededForUser uses for fixed
        // seats.
        return engine.userFindIds(100000, false,
                UtcDateUtils.UTC(System.currentTimeMillis() - FIXED_SEAT_IDLE_MS), true, false);
    }

    public static Integer[] getFloatingSeatsInUse(Engine engine) {
        // The cutoff is now minus one hour.
        return engine.userFindIds(100000, false,
                UtcDateUtils.UTC(System.currentTimeMillis() - FLOATING_SEAT_IDLE_MS), false, true);
    }

    public static Long getSeatsInUse() {
        // Reads the live shared counter, not the database.
        return activeUserCounter.getActiveUsersCount();
    }

    private static Date getDateFromSecondsString(String secs) {
        // Seconds are turned into milliseconds. For example, "1700000000" becomes
        // 1,700,000,000,000 ms.
        return UtcDateUtils.UTC(NumberUtils.convertLong(secs, 0L) * 1000L);
    }

    private static String getSecondsStringFromDate(Date date) {
        // Integer division drops the sub-second part, matching what getDateFromSecondsString reads
        // back.
        return String.valueOf(date.getTime() / 1000L);
    }
}
