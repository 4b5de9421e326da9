package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.manager.FeatureSetDemoServer;
import com.welvitro.ccollab.datamodel.manager.FeatureSetEnterprise;
import com.welvitro.ccollab.datamodel.manager.FeatureSetFree;
import com.welvitro.ccollab.datamodel.manager.FeatureSetProfessional;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds information about the product,
 * including the build number and date, version number, minimum java server version, etc.
 */
public class Product {
    private static final Log log = LogFactory.getLog( Product.class );

    public static final String DEFAULT_PRODUCT_NAME = "Collaborator";
    private static final String DEFAULT_PRODUCT_INSTALLER_ARCHIVE_URL = "http://vendor.example/installer-archive";
    private static final String DEFAULT_PRODUCT_BUILD_PROPERTIES = "com/welvitro/product.build.properties";
    private static final String DEFAULT_PRODUCT_BRANDING_PROPERTIES =
            "com/welvitro/product.branding.properties";
    private static final String DEFAULT_PRODUCT_COMPATIBILITY_PROPERTIES =
            "com/welvitro/product.compatibility.properties";

    // build data
    private static final String KEY_BUILD_PRODUCT_ALLOWED_TOKEN = "product.allowed.token";
    private static final String KEY_BUILD_PRODUCT_STAGE = "product.stage";
    private static final String KEY_BUILD_PRODUCT_VERSION_MAJOR = "product.version.major";
    private static final String KEY_BUILD_PRODUCT_VERSION_MINOR = "product.version.minor";
    private static final String KEY_BUILD_PRODUCT_VERSION_BUILD = "product.version.build";
    private static final String KEY_BUILD_PRODUCT_VERSION_QUALIFIER = "product.version.qualifier";
    private static final String KEY_BUILD_PRODUCT_VERSION_DATE = "product.version.date";
    private static final String KEY_BUILD_PRODUCT_INTERNAL_BUILD_NUMBER = "product.internal.build.number";
    private static final String KEY_BUILD_PRODUCT_VERSION_SCM = "product.version.scm";

    // branding data
    private static final String KEY_BRANDING_PRODUCT_URL = "product.url";
    private static final String KEY_BRANDING_PRODUCT_NAME = "product.name";
    private static final String KEY_BRANDING_PRODUCT_SUPPORT_EMAIL = "product.support.email";
    private static final String KEY_BRANDING_PRODUCT_SUPPORT_PHONE = "product.support.phone";
    private static final String KEY_BRANDING_PRODUCT_SALES_EMAIL = "product.sales.email";
    private static final String KEY_BRANDING_PRODUCT_SALES_PHONE = "product.sales.phone";
    private static final String KEY_BRANDING_PRODUCT_COMPANY_NAME_LEGAL = "product.company.name.legal";
    private static final String KEY_BRANDING_PRODUCT_COMPANY_NAME = "product.company.name";
    private static final String KEY_BRANDING_PRODUCT_COMPANY_URL = "product.company.url";

    // compatibility data
    private static final String KEY_COMPATIBILITY_JAVACLIENT_BUILD_MINIMUM =
            "javaclient.build.minimum";
    private static final String KEY_COMPATIBILITY_JAVASERVER_BUILD_MINIMUM =
            "javaserver.build.minimum";

    private static final Object BUILD_STAGE_PRODUCTION = "final";
    private static final Object BUILD_STAGE_DEVELOPMENT = "development";
    private static final IFeatures DEFAULT_EDITION = FeatureSetEnterprise.SINGLETON;

    // minimum server build on which tickets are enabled
    private static final int SERVER_BUILD_TICKETS_ENABLED = 6014;


    // hold reference to a cached ServerBuild number
    private volatile int cachedServerVersion = 99999;
    // low overhead caching of Login Ticket
    private volatile String cachedLoginTicketId = null;

    private ProductView productView = ProductView.UNKNOWN;

    private final Properties configuration;

    // a YYYYMMDDHHmm date.
    private static final Pattern PATTERN_PACKED_DATE_YYYYMMDD =
            Pattern.compile("(\\d\\d\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)");


    /**
     * Current build of the Java server or client,
     * with version info and other build properties
     */
    public static final Product current = new Product();

    // currently active feature set
    private static IFeatures featuresCache = FeatureSetEnterprise.SINGLETON;


    // list of all of the feature bundles.
    final static IFeatures[] FEATURES_LIST = new IFeatures[] {
            FeatureSetEnterprise.SINGLETON,
            FeatureSetProfessional.SINGLETON,
            FeatureSetFree.SINGLETON,
            FeatureSetDemoServer.SINGLETON
    };

    Product() {
        this(
                DEFAULT_PRODUCT_BUILD_PROPERTIES,
                DEFAULT_PRODUCT_BRANDING_PROPERTIES,
                DEFAULT_PRODUCT_COMPATIBILITY_PROPERTIES);
    }

    public Product(String build,
                   String branding,
                   String compatibility) {

        // The three sets are chained as defaults: lookups try build, then branding, then
        // compatibility, so a key in an earlier file overrides the same key in a later one.
        Properties compatProps = new Properties();
        Properties brandingProps = new Properties(compatProps);
        Properties buildProps = new Properties(brandingProps);
        // All three loads share one try, so an IOException from the build file skips the branding
        // and compatibility loads; the object is still built with whatever was read.
        try {
            buildProps.load(
                    getClass().getClassLoader().getResourceAsStream(build));
            brandingProps.load(
                    getClass().getClassLoader().getResourceAsStream(branding));
            compatProps.load(
                    getClass().getClassLoader().getResourceAsStream(compatibility));
        } catch (IOException e) {
            log.fatal("Could not initialize product configuration data.", e);
        } catch (NullPointerException e) {
            // a properties resource is absent from the class path
            log.fatal("Could not initialize product configuration data.", e);
        }
        // Only the head of the chain is kept; the other two are reachable solely as its defaults.
        configuration = buildProps;
    }

    /**
     * Any failure, including a missing key (parseInt of null) or non-numeric text, yields the
     * default rather than an exception.
     */
    private int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(configuration.getProperty(key));
        }
        catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Accepts only exactly 12 digits, e.g. "202401311530" becomes 2024-01-31 15:30 in the default
     * time zone; null, other lengths or non-digits give null.
     */
    static Date parseAntDateTimeStamp(String yyyymmddhhmm) {
        if ((yyyymmddhhmm != null) && (yyyymmddhhmm.length() == 12)) {
            if (!PATTERN_PACKED_DATE_YYYYMMDD.matcher(yyyymmddhhmm).matches()) {
                return null;
            }

            try {
                // A new format per call, since SimpleDateFormat is not thread-safe and this method
                // is static.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                return format.parse(yyyymmddhhmm);
            } catch (ParseException x) {
                return null;
            }
        }
        return null;
    }

    public int getProductBuild() {
        // Unlike getBuildNumber, a missing or bad build property falls back to 8500 here, not
        // 99999.
        return this.getInt(KEY_BUILD_PRODUCT_VERSION_BUILD, 8500);
    }

    public String getBuildNumber() {
        return String.valueOf(this.getInt(KEY_BUILD_PRODUCT_VERSION_BUILD, 99999));
    }

    public void setCachedServerVersion(final int cachedServerVersion) {
        this.cachedServerVersion = cachedServerVersion;
    }

    /**
     * Tickets are enabled when the cached server version is at least
     * SERVER_BUILD_TICKETS_ENABLED. They are always disabled in internal dev mode.
     *
     * @return true if tickets are enabled for this context.
     */
    public boolean areTicketsEnabledOnServer() {
        // Internal dev mode overrides the server version check entirely.
        if (SmartBearUtils.INTERNAL_DEV_MODE) return false;

        // cachedServerVersion starts at 99999, so before setCachedServerVersion is called tickets
        // count as enabled.
        return (cachedServerVersion >= SERVER_BUILD_TICKETS_ENABLED);
    }


    public void setCachedLoginTicketId(final String cachedLoginTicketId) {
        this.cachedLoginTicketId = cachedLoginTicketId;
    }
    public String getCachedLoginTicketId() {
        return cachedLoginTicketId;
    }

    public String getProductInternalBuildNumber() {
        return configuration.getProperty(KEY_BUILD_PRODUCT_INTERNAL_BUILD_NUMBER);
    }

    /**
     * @return date that the build was created (default is Engine.MAX_DATABASE_DATE)
     */
    public Date getProductBuildDate() {
        // A missing or malformed date logs at fatal level but does not fail; the caller receives
        // Engine.MAX_DATABASE_DATE instead.
        String dateString = configuration.getProperty(KEY_BUILD_PRODUCT_VERSION_DATE);
        Date result = parseAntDateTimeStamp(dateString);
        if (result == null) {
            log.fatal("Cannot load product build date.  " +
                    "key=" + KEY_BUILD_PRODUCT_VERSION_DATE +
                    "; value=" + dateString);
            return Engine.MAX_DATABASE_DATE;
        } else {
            return result;
        }
    }

    public String getProductStage() {
        return configuration.getProperty(KEY_BUILD_PRODUCT_STAGE);
    }

    public String getProductAllowedToken() {
        // A JVM system property of the same name takes precedence over the build file value.
        String allowedToken = System.getProperty(
                KEY_BUILD_PRODUCT_ALLOWED_TOKEN,
                configuration.getProperty(KEY_BUILD_PRODUCT_ALLOWED_TOKEN));
        return allowedToken;
    }

    /**
     * Determines if the build that we are in is a production-style build.
     *
     * @return true if the build is production
     */
    public boolean isProduction() {
        // Dev mode forces non-production even when the stage property is "final".
        return !SmartBearUtils.INTERNAL_DEV_MODE && BUILD_STAGE_PRODUCTION.equals(getProductStage());
    }

    /**
     * Use this to determine if the build is a development build.
     * @return true if the build is a development build.
     */
    public boolean isDevelopment() {
        // Not the inverse of isProduction: a stage other than "final" or "development", or a
        // missing one, makes both false.
        return BUILD_STAGE_DEVELOPMENT.equals(getProductStage());
    }

    public String getProductInstallerArchiveUrl() {
        return DEFAULT_PRODUCT_INSTALLER_ARCHIVE_URL;
    }

    /**
     * @return the minimum server version that this build is compatible with.
     */
    public int getMinimumJavaServerBuild() {
        return getInt(KEY_COMPATIBILITY_JAVASERVER_BUILD_MINIMUM, 99999);
    }

    /**
     * @return the minimum client version that this build is compatible with.
     */
    public int getMinimumJavaClientBuild() {
        return getInt(KEY_COMPATIBILITY_JAVACLIENT_BUILD_MINIMUM, 99999);
    }

    /**
     * @return build, and version info
     */
    public String getVersionInfo() {
        // Missing or unparsable parts each show as 99999, e.g. only major=5 set gives
        // "5.99999.99999".
        int major = getInt(KEY_BUILD_PRODUCT_VERSION_MAJOR, 99999);
        int minor = getInt(KEY_BUILD_PRODUCT_VERSION_MINOR, 99999);
        int build = getInt(KEY_BUILD_PRODUCT_VERSION_BUILD, 99999);

        return (major + "." + minor + "." + build);
    }


    public String getCommunityPageUrl() {
        int major = getInt(KEY_BUILD_PRODUCT_VERSION_MAJOR, 99999);
        int minor = getInt(KEY_BUILD_PRODUCT_VERSION_MINOR, 99999);
        return getFeatures().getCommunityPageURL(major, minor);
    }

    /**
     * Use this method to get the one-off version description for display.
     * <p>
     * <strong>IMPORTANT: </strong>Do not use this method where you are specifically looking for a
     * version or build number (for example - the results of this method do not replace the
     * results of <code>getBuildNumber()</code>)
     * <p>
     *
     * @return version, build, qualifier (if set) and stage (if non-production)
     */
    public String getRawVersion() {
        StringBuilder result = new StringBuilder();
        result.append(getVersionInfo());

        String buildVersionQualifier =
                configuration.getProperty(KEY_BUILD_PRODUCT_VERSION_QUALIFIER, "");
        // A qualifier starting with "@" is skipped, as is an empty one.
        if (StringUtils.isNotEmpty(buildVersionQualifier) &&
                !buildVersionQualifier.startsWith("@")) {
            result.append('.').append(buildVersionQualifier);
        }

        // Non-production appends the stage, e.g. "12.3.4 (development)"; a missing stage appears
        // as "(null)".
        if (isProduction() == false) {
            result.append(" (").append(getProductStage()).append(')');
        }

        return result.toString();
    }

    public String getProductVersionNumber() {
        return getVersionInfo();
    }

    public boolean isMajorVersionOrGreater(int testMajorVersion) {
        int major = getInt(KEY_BUILD_PRODUCT_VERSION_MAJOR, 99999);
        return (major >= testMajorVersion);
    }

    public String getProductVersionScm() {
        return configuration.getProperty(KEY_BUILD_PRODUCT_VERSION_SCM);
    }

    public String getProductVersion() {
        StringBuilder result = new StringBuilder(getProductVersionNumber());

        String buildVersionQualifier =
                configuration.getProperty(KEY_BUILD_PRODUCT_VERSION_QUALIFIER, "");
        if (StringUtils.isNotEmpty(buildVersionQualifier) &&
                !buildVersionQualifier.startsWith("@")) {
            result.append('.').append(buildVersionQualifier);
        }

        if (isProduction() == false) {
            result.append(" (").append(getProductStage()).append(')');
        }

        return result.toString();
    }


    /**
     * Returns the product version string, adorned with a leading "v"
     *
     * @return String - product version
     */
    public String getDisplayProductVersion() {
        return "v" + getProductVersion();
    }

    /**
     * @return name of the product
     */
    public String getProductName() {
        // The active feature set's name wins; the branding property and then DEFAULT_PRODUCT_NAME
        // apply only when it is null.
        String name = getFeatures().getName();
        if (name==null) {
            name=configuration.getProperty(KEY_BRANDING_PRODUCT_NAME, DEFAULT_PRODUCT_NAME);
        }
        return name;
    }

    public String getUserAgent() {
        return getProductName() + " " + getProductVersion();
    }

    /**
     * @return url of the main product website
     */
    public String getProductUrl() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_URL, "http://www.vendor.example");
    }

    /**
     * @return single email address appropriate for product support
     */
    public String getProductSupportEmail() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_SUPPORT_EMAIL,
                "support@vendor.example");
    }

    /**
     * @return single phone number appropriate for product support
     */
    public String getProductSupportPhone() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_SUPPORT_PHONE, "555.555.0100");
    }

    /**
     * @return single email address appropriate for product sales
     */
    public String getProductSalesEmail() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_SALES_EMAIL,
                "sales@vendor.example");
    }

    /**
     * @return single phone number appropriate for product sales
     */
    public String getProductSalesPhone() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_SALES_PHONE, "555.555.0100");
    }

    /**
     * @return legal name of the company that makes the product
     */
    public String getCompanyLegalName() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_COMPANY_NAME_LEGAL,
                "Vendor Software, Inc.");
    }

    public String getCompanyNormalName() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_COMPANY_NAME, "Vendor");
    }

    /**
     * @return url of the main corporate website
     */
    public String getCompanyUrl() {
        return configuration.getProperty(KEY_BRANDING_PRODUCT_COMPANY_URL, "http://www.vendor.example");
    }

    /**
     * @return short detail string about the product for display
     *         Customers often copy this information in their bug reports,
     *         so please try to keep it concise and readable.
     */
    public String getCopyrightDetail() {
        // Uses the constant name, not getProductName, so feature-set naming does not change this
        // string.
        return DEFAULT_PRODUCT_NAME + " " + getRawVersion()
                + " \u00a9\u00a0" + getCopyrightYears() + " " + getCompanyLegalName();

    }

    /**
     * @return the year range, e.g. "2005-2006", for use in copyright attributions.
     */
    public String getCopyrightYears() {
        return "2005-2026";
    }

    /**
     * Returns "" when both document features are supported; otherwise the list begins with a
     * comma, and some entries carry a space after the comma.
     */
    public static String getDefaultBinaryFilePatterns() {
        StringBuilder sb = new StringBuilder();
        if (!getFeatures().supportsDocumentDiff()){
            sb.append(",*.doc,*.docx, *.ppt, *.pptx, *.vsd, *.vsdx");
        }
        if (!getFeatures().supportsDocumentReview()){
            sb.append(",*.xls,*.xlsx");
        }
        return sb.toString();
    }


    /**
     * A fresh EnumSet per call, so callers may modify the result.
     */
    public static Set<ReviewAccess> getSupportedReviewAccessSet() {
        Set<ReviewAccess> options = EnumSet.allOf(ReviewAccess.class);
        if (!Product.getFeatures().supportsGroups()){
            // remove the group-based options
            options.remove(ReviewAccess.GROUP_OR_PARTICIPANTS);
            options.remove(ReviewAccess.GROUP);
            options.remove(ReviewAccess.GROUP_PARTICIPANTS);
        }
        // Both checks may remove the same constants; removing an absent element is a no-op.
        if (!Product.getFeatures().canRestrictAccessToReviewContent()) {
            // remove the "Group or Participants" , "Group" , "Participants" and "Group and Participants"
            options.remove(ReviewAccess.GROUP_OR_PARTICIPANTS);
            options.remove(ReviewAccess.GROUP);
            options.remove(ReviewAccess.PARTICIPANTS);
            options.remove(ReviewAccess.GROUP_PARTICIPANTS);
        }
        return options;
    }

    public ProductView getProductView() { return productView; }


    /**
     * Null is stored as UNKNOWN so getProductView never returns null.
     */
    public void setProductView(ProductView productView) {
        if (productView == null)
            this.productView = ProductView.UNKNOWN;
        else
            this.productView = productView;
    }

    /**
     * Null, empty or unmatched tokens all fall back to the Enterprise feature set.
     */
    public static IFeatures getFeaturesByProductToken(String productToken){
        if(StringUtils.isNotEmpty(productToken)){
            for(IFeatures feature : FEATURES_LIST){
                if(feature.getToken().equals(productToken)) return feature;
            }
        }
        return DEFAULT_EDITION;
    }

    /**
     * Queries for list of allowed Product types.
     * @param productToken
     * @return true if the build allows the product token or allows any product, false otherwise
     */
    public static boolean isProductTokenAllowed(String productToken) {
        // An unset or empty allow list permits every token.
        String allowedTokens = current.getProductAllowedToken();
        log.debug("Build allows the following products: " + allowedTokens);

        log.debug("Checking for: '" + productToken + "'");
        if ((null != allowedTokens) && (0 != allowedTokens.length())) {
            // This is a substring test on the whole list, so a token contained within a longer
            // allowed token also matches, and a null productToken throws.
            if (allowedTokens.contains(productToken))
                return true;
        } else
            return true;

        return false;
    }

    /**
     * Static and shared across all Product instances; setFeatures replaces it for the whole JVM
     * without synchronization.
     */
    public static IFeatures getFeatures(){
        return featuresCache;
    }
    public static void setFeatures(IFeatures features){
        featuresCache = features;
    }
}
