package com.welvitro.ccollab.datamodel;

import com.google.common.collect.ImmutableMap;
import com.welvitro.ccollab.datamodel.client.AllowUsersToMoveComments;
import com.welvitro.ccollab.datamodel.utils.EncryptUtils;
import com.welvitro.license.LicenseCode40;
import com.welvitro.license.LicenseType;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Typed accessors over one MetaDataObject of system-wide settings. Each setting lives under a
 * fixed string key, and each getter supplies its own default when the key has no value. Renaming a
 * key leaves any value already stored under the old key unreachable.
 */
public final class SystemGlobals implements IReviewSettings {
    private MetaDataObject globals;

    public String getBinaryFilePatterns() {
        // The default comes from Product, so with nothing stored, the list depends on the product
        // build.
        return globals.getString("binary-file-patterns-big", Product.getDefaultBinaryFilePatterns());
    }
    public void setBinaryFilePatterns(String pattern) { globals.setString("binary-file-patterns-big", pattern); }

    /**
     * Keeps the stored binary list in step with the product's features. With document review on,
     * pdf and spreadsheet files are taken out of the list; otherwise they are put back in. The add
     * and remove helpers ignore entries already present or absent, so this can run on every start
     * without piling up duplicates.
     */
    public void updateBinaryFilePattern() {
        String binaryFilePatterns = getBinaryFilePatterns();
        if (Product.getFeatures().supportsDocumentReview()) {
            binaryFilePatterns = removePattern(binaryFilePatterns, ',', "*.pdf");
            binaryFilePatterns = removePattern(binaryFilePatterns, ',', "*.xls");
            binaryFilePatterns = removePattern(binaryFilePatterns, ',', "*.xlsx");
        } else {
            binaryFilePatterns = addPattern(binaryFilePatterns, ',', "*.pdf");
            binaryFilePatterns = addPattern(binaryFilePatterns, ',', "*.xls");
            binaryFilePatterns = addPattern(binaryFilePatterns, ',', "*.xlsx");
        }
        setBinaryFilePatterns(binaryFilePatterns);
    }

    /**
     * Splits on the separator and drops every entry equal to the pattern, ignoring case, then
     * joins the rest. The whole list is rebuilt, so empty entries from doubled separators are
     * lost. Example: ("*.PDF,*.txt,*.pdf", ',', "*.pdf") gives "*.txt".
     */
    public static String removePattern(String listOfPatterns, char separator, String patternToRemove) {
        String[] patterns = StringUtils.split(listOfPatterns, separator);
        // Walks from the end so that removing index i only shifts entries already visited. This
        // lets one pass remove every duplicate without skipping any.
        int i = patterns.length;
        while (--i >= 0) {
            if (patterns[i].equalsIgnoreCase(patternToRemove)) {
                patterns = (String[]) ArrayUtils.remove(patterns, i);
            }
        }
        return StringUtils.join(patterns, separator);
    }

    /**
     * Appends the pattern only if no entry already matches it, ignoring case, and the pattern is
     * not blank. Example: ("*.gif", ',', "*.PNG") gives "*.gif,*.PNG", while ("*.png", ',',
     * "*.PNG") returns "*.png" unchanged.
     */
    public static String addPattern(String listOfPatterns, char separator, String patternToAdd) {
        String[] patterns = StringUtils.split(listOfPatterns, separator);
        boolean patternPresent = false;
        int i = patterns.length;
        while (--i >= 0) {
            if (patterns[i].equalsIgnoreCase(patternToAdd)) {
                patternPresent = true;
                break;
            }
        }
        if (!patternPresent && StringUtils.isNotBlank(patternToAdd))
            patterns = (String[]) ArrayUtils.add(patterns, patternToAdd);
        return StringUtils.join(patterns, separator);
    }

    public String getImageFilePatterns() {
        // Patterns are comma-separated wildcards. The add and remove helpers above rely on ',' as
        // the separator.
        return globals.getString("image-file-patterns-big", "*.gif,*.jpg,*.jpeg,*.png,*.bmp");
    }
    public void setImageFilePatterns(String pattern) { globals.setString("image-file-patterns-big", pattern); }

    public String getTextFilePatterns() { return globals.getString("text-file-patterns-big", ""); }
    public void setTextFilePatterns(String pattern) { globals.setString("text-file-patterns-big", pattern); }

    public String getRestrictedFilePatterns() { return globals.getString("restricted-file-patterns-big", "*.exe,*.bat,*.msi,*.dmg,*.sh"); }
    public void setRestrictedFilePatterns(String pattern) { globals.setString("restricted-file-patterns-big", pattern); }

    public String getClientInstallerLink() { return globals.getString("client-installer-link", "https://support.example/downloads/client/"); }
    public void setClientInstallerLink(String url) { globals.setString("client-installer-link", url); }

    /**
     * An empty stored key reads back as "trial", so a caller cannot tell an unset key from one
     * explicitly stored as "trial".
     */
    public String getLicenseCompanyKey() { 
        String result = globals.getString("license-company-key", "");
        if(result.length() == 0) {
            result = "trial";
        }
        return result; 
    }
    public void setLicenseCompanyKey(String key) { globals.setString("license-company-key", key); }

    public String getLicenseHostname() { return globals.getString("license-hostname", ""); }
    public void setLicenseHostname(String key) { globals.setString("license-hostname", key); }

    public String getLicenseSystem() { return globals.getString("license-system", ""); }
    public void setLicenseSystem(String key) { globals.setString("license-system", key); }

    public String getLicenseSignature() { return globals.getString("license-signature", ""); }
    public void setLicenseSignature(String key) { globals.setString("license-signature", key); }

    public String getLicenseIssueDate() { return globals.getString("license-issue-date", ""); }
    public void setLicenseIssueDate(String key) { globals.setString("license-issue-date", key); }

    /**
     * Unlike the other date fields, which default to "", this one defaults to "0" when unset.
     */
    public String getLicenseExpirationDate() { return globals.getString("license-expiration-date", "0"); }
    public void setLicenseExpirationDate(String key) { globals.setString("license-expiration-date", key); }

    public String getLicenseList() { return globals.getString("license-list", ""); }
    public void setLicenseList(String list) { globals.setString("license-list", list); }

    public String getLicenseProductToken() { return globals.getString("license-product", ""); }
    public void setLicenseProductToken(String productToken) { globals.setString("license-product", productToken); }

    public String getLicenseOrigin() { return globals.getString("license-origin", "Currently installed license code"); }
    public void setLicenseOrigin(String origin) { globals.setString("license-origin", origin); }

    /**
     * Default is -1 rather than 0, so a count that was never stored stays distinct from a stored
     * count of zero.
     */
    public int getLicenseFixedUsers() { return globals.getInt("license-fixed-users", -1); }
    public void setLicenseFixedUsers(int x) { globals.setInt("license-fixed-users", x); }

    public int getLicenseFloatingUsers() { return globals.getInt("license-floating-users", -1); }
    public void setLicenseFloatingUsers(int x) { globals.setInt("license-floating-users", x); }

    public int getLicenseFixedUsersGrace() { return globals.getInt("license-fixed-users-grace", 0); }
    public void setLicenseFixedUsersGrace(int x) { globals.setInt("license-fixed-users-grace", x); }

    public int getLicenseFloatingUsersGrace() { return globals.getInt("license-floating-users-grace", 0); }
    public void setLicenseFloatingUsersGrace(int x) { globals.setInt("license-floating-users-grace", x); }

    public String getServerGuid() {
        return globals.getString("server-guid", "1234");
    }

    /**
     * Every module-license accessor maps the LicenseType to a module-specific key through the
     * static maps below. Only SIMULINK and DOORS have entries; any other type throws
     * IllegalArgumentException before the settings are read or written.
     */
    public String getModuleLicenseCompanyKey(LicenseType type) {
        String licenseCompanyKey = licenseCompanyKeyMap.get(type);
        if (licenseCompanyKey == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        String result = globals.getString(licenseCompanyKey, "");
        if(result.length() == 0) {
            result = "trial";
        }
        return result;
    }
    public void setModuleLicenseCompanyKey(String key, LicenseType type) {
        String licenseCompanyKey = licenseCompanyKeyMap.get(type);
        if (licenseCompanyKey == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseCompanyKey, key);
    }

    public String getModuleLicenseHostname(LicenseType type) {
        String licenseHostname = licenseHostnameMap.get(type);
        if (licenseHostname == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseHostname, "");
    }
    public void setModuleLicenseHostname(String key, LicenseType type) {
        String licenseHostname = licenseHostnameMap.get(type);
        if (licenseHostname == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseHostname, key);
    }

    public String getModuleLicenseSystem(LicenseType type) {
        String licenseSystem = licenseSystemMap.get(type);
        if (licenseSystem == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseSystem, "");
    }
    public void setModuleLicenseSystem(String key, LicenseType type) {
        String licenseSystem = licenseSystemMap.get(type);
        if (licenseSystem == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseSystem, key);
    }

    public String getModuleLicenseSignature(LicenseType type) {
        String licenseSignature = licenseSignatureMap.get(type);
        if (licenseSignature == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseSignature, "");
    }
    public void setModuleLicenseSignature(String key, LicenseType type) {
        String licenseSignature = licenseSignatureMap.get(type);
        if (licenseSignature == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseSignature, key);
    }

    public String getModuleLicenseIssueDate(LicenseType type) {
        String licenseIssueDate = licenseIssueDateMap.get(type);
        if (licenseIssueDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseIssueDate, "");
    }
    public void setModuleLicenseIssueDate(String key, LicenseType type) {
        String licenseIssueDate = licenseIssueDateMap.get(type);
        if (licenseIssueDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseIssueDate, key);
    }

    public String getModuleLicenseExpirationDate(LicenseType type) {
        String licenseExpirationDate = licenseExpirationDateMap.get(type);
        if (licenseExpirationDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseExpirationDate, "0");
    }
    public void setModuleLicenseExpirationDate(String key, LicenseType type) {
        String licenseExpirationDate = licenseExpirationDateMap.get(type);
        if (licenseExpirationDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseExpirationDate, key);
    }

    public String getModuleLicenseList(LicenseType type) {
        String licenseList = licenseListMap.get(type);
        if (licenseList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseList, "");
    }
    public void setModuleLicenseList(String list, LicenseType type) {
        String licenseList = licenseListMap.get(type);
        if (licenseList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseList, list);
    }

    public String getModuleLicenseProductToken(LicenseType type) {
        String licenseProduct = licenseProductMap.get(type);
        if (licenseProduct == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseProduct, "");
    }
    public void setModuleLicenseProductToken(String productToken, LicenseType type) {
        String licenseProduct = licenseProductMap.get(type);
        if (licenseProduct == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseProduct, productToken);
    }

    public String getModuleLicenseOrigin(LicenseType type) {
        String licenseOrigin = licenseOriginMap.get(type);
        if (licenseOrigin == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseOrigin, "Currently installed license code");
    }
    public void setModuleLicenseOrigin(String origin, LicenseType type) {
        String licenseOrigin = licenseOriginMap.get(type);
        if (licenseOrigin == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseOrigin, origin);
    }

    public int getModuleLicenseFixedUsers(LicenseType type) {
        String licenseFixedUsers = licenseFixedUsersMap.get(type);
        if (licenseFixedUsers == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getInt(licenseFixedUsers, -1);
    }
    public void setModuleLicenseFixedUsers(int x, LicenseType type) {
        String licenseFixedUsers = licenseFixedUsersMap.get(type);
        if (licenseFixedUsers == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setInt(licenseFixedUsers, x);
    }

    public int getModuleLicenseFixedUsersGrace(LicenseType type) {
        String licenseFixedUsersGrace = licenseFixedUsersGraceMap.get(type);
        if (licenseFixedUsersGrace == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getInt(licenseFixedUsersGrace, 0);
    }
    public void setModuleLicenseFixedUsersGrace(int x, LicenseType type) {
        String licenseFixedUsersGrace = licenseFixedUsersGraceMap.get(type);
        if (licenseFixedUsersGrace == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setInt(licenseFixedUsersGrace, x);
    }

    public List<String> getModuleLicenseUserList(LicenseType type) {
        String licenseUserList = licenseUserListMap.get(type);
        if (licenseUserList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        // Stored value is the comma-joined login list, encrypted with DES. Logins are split back
        // on ',', so a login that contains a comma would come back as two entries. The result is a
        // fresh ArrayList that callers may modify without touching the stored setting.
        return new ArrayList<>(Arrays.asList(StringUtils.split(EncryptUtils.decryptUsingDES(globals.getString(licenseUserList, "")), ",")));
    }
    public void setModuleLicenseUserList(List<String> moduleUserLogins, LicenseType type) {
        String licenseUserList = licenseUserListMap.get(type);
        if (licenseUserList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        // Join and encrypt must stay the exact mirror of the decrypt and split in the getter. If
        // either side changes alone, the stored list can no longer be read back.
        globals.setString(licenseUserList, EncryptUtils.encryptUsingDES(StringUtils.join(moduleUserLogins, ',')));
    }

    /**
     * One map per module-license field. A new module type needs an entry in every map, or the
     * accessors for the fields it lacks will throw.
     */
    private static final Map<LicenseType, String> licenseCompanyKeyMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-company-key",
            LicenseType.DOORS, "doors-license-company-key"
    );

    private static final Map<LicenseType, String> licenseFixedUsersMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-fixed-users",
            LicenseType.DOORS, "doors-license-fixed-users"
    );

    private static final Map<LicenseType, String> licenseFixedUsersGraceMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-fixed-users-grace",
            LicenseType.DOORS, "doors-license-fixed-users-grace"
    );

    private static final Map<LicenseType, String> licenseSignatureMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-signature",
            LicenseType.DOORS, "doors-license-signature"
    );

    private static final Map<LicenseType, String> licenseHostnameMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-hostname",
            LicenseType.DOORS, "doors-license-hostname"
    );

    private static final Map<LicenseType, String> licenseSystemMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-system",
            LicenseType.DOORS, "doors-license-system"
    );

    private static final Map<LicenseType, String> licenseIssueDateMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-issue-date",
            LicenseType.DOORS, "doors-license-issue-date"
    );

    private static final Map<LicenseType, String> licenseExpirationDateMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-expiration-date",
            LicenseType.DOORS, "doors-license-expiration-date"
    );

    private static final Map<LicenseType, String> licenseOriginMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-origin",
            LicenseType.DOORS, "doors-license-origin"
    );

    private static final Map<LicenseType, String> licenseListMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-list",
            LicenseType.DOORS, "doors-license-list"
    );

    private static final Map<LicenseType, String> licenseProductMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-product",
            LicenseType.DOORS, "doors-license-product"
    );

    private static final Map<LicenseType, String> licenseUserListMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-user-list",
            LicenseType.DOORS, "doors-license-user-list"
    );

    /**
     * Replaces the GUID with a newly generated one on every call. The old value is not kept.
     */
    public void regenerateServerGuid() {
        globals.setString("server-guid", Hashing.getGuid());
    }

    /**
     * Node ID is derived from the hex bytes of the server GUID. Regenerating the GUID therefore
     * changes the node ID that license codes are matched against.
     */
    public int getServerLicenseNodeID() {
        return LicenseCode40.getNodeIdFromBytes(Hashing.getBytesFromHex(getServerGuid()));
    }

    public String getServerLicenseNodeIDString() {
        // Upper-case hex of the node ID, for example 255 becomes "FF". No zero padding is added.
        return Integer.toHexString(getServerLicenseNodeID()).toUpperCase();
    }

    public int getMinimumRefreshInterval() { return globals.getInt("min-refresh-interval", 30); }
    public void setMinimumRefreshInterval(int seconds) { globals.setInt("min-refresh-interval", seconds); }

    public int getMinimumAbbreviationLength() { return globals.getInt("min-abbrev-length", 2); }
    public void setMinimumAbbreviationLength(int n) { globals.setInt("min-abbrev-length", n); }

    public String getDefectLabelSingular() { return globals.getString("defect-label-singular", "defect"); }
    public void setDefectLabelSingular(String label) { globals.setString("defect-label-singular", label); }

    public String getDefectsLabelPlural() { return globals.getString("defects-label-plural", "defects"); }
    public void setDefectsLabelPlural(String label) { globals.setString("defects-label-plural", label); }

    public String getGroupLabelSingular() { return globals.getString("group-label-singular", "Group"); }
    public void setGroupLabelSingular(String label) { globals.setString("group-label-singular", label); }

    public String getGroupsLabelPlural() { return globals.getString("groups-label-plural", "Groups"); }
    public void setGroupsLabelPlural(String label) { globals.setString("groups-label-plural", label); }

    /**
     * Each call overwrites both the instance id and the info, and returns the new id.
     */
    public String generateInstanceId(String info) {
        String id = Hashing.getGuid();
        globals.setString("instance-id", id);
        globals.setString("instance-info", info);
        return id;
    }
    public String getInstanceId() { return globals.getString("instance-id"); }
    public String getInstanceInfo() { return globals.getString("instance-info"); }

    /**
     * Unsupported charset names are dropped only from the returned array. The stored list stays
     * unchanged, so a name becomes usable again on a runtime that supports it.
     */
    public String[] getDiffCharsets() {
        String allCharsets = globals.getString("diff-charsets", "UTF-8\nUTF-16LE\nUTF-16BE\nISO-8859-1\nISO-8859-15\nWindows-1252\nEUC-JP\nEUC-KR");

        // Remove unsupported names
        String[] charsets = StringUtils.split(allCharsets, "\n\r");
        int i = charsets.length;
        // Walks backwards so removing an entry does not shift the ones still to be checked.
        while (i-->0) {
            if (!SmartBearUtils.isCharsetSupported(charsets[i]))
                charsets = (String[]) ArrayUtils.remove(charsets, i);
        }
        return charsets;
    }

    /**
     * Joined with '\n' so the getter's split reads the list back unchanged.
     */
    public void setDiffCharsets(String[] charsets) {
        globals.setString("diff-charsets", StringUtils.join(charsets, '\n'));
    }

    public void setCompactView(boolean valueBoolean)
    {
        globals.setChar("compact-view", valueBoolean ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean useCompactView() {
        // Only 'Y' means on. An unset value or any other character reads as off.
        return globals.getChar("compact-view") == 'Y';
    }

    public AllowUsersToMoveComments getAllowMovingComments() {
        // The stored character is decoded by AllowUsersToMoveComments.fromCode; the setter stores
        // getCode(), so both must use the same codes.
        char result = globals.getChar("allow-moving-comments");
        return AllowUsersToMoveComments.fromCode(result);
    }

    public void setAllowMovingComments(AllowUsersToMoveComments allowUsersToMoveComments) {
        globals.setChar("allow-moving-comments", allowUsersToMoveComments.getCode());
    }

    public void setAllowDuplicateGroupNames(boolean allowDuplicate) { globals.setChar("allow-duplicate-group-name", allowDuplicate ? Engine.CHAR_Y : Engine.CHAR_N); }
    public boolean getAllowDuplicateGroupNames() { return globals.getChar("allow-duplicate-group-name") == 'Y'; }

    public void setAllowEditDisplayNames(boolean allowEdit) { globals.setChar("allow-edit-display-name", allowEdit ? Engine.CHAR_Y : Engine.CHAR_N); }
    public boolean getAllowEditDisplayNames() { return globals.getChar("allow-edit-display-name") == 'Y'; }

    public void setAllowSeeAllProjects(boolean allowEdit) { globals.setChar("allow-see-all-projects", allowEdit ? Engine.CHAR_Y : Engine.CHAR_N); }
    public boolean getAllowSeeAllProjects() { return globals.getChar("allow-see-all-projects") == 'Y'; }

    public void setAllowEveryoneToCreateProjects(boolean allow) { globals.setChar("allow-create-projects", allow ? Engine.CHAR_Y : Engine.CHAR_N); }
    /**
     * Tests for != 'N', so an unset or unrecognised value counts as allowed, unlike the flags
     * above that need 'Y'.
     */
    public boolean getAllowEveryoneToCreateProjects() { return globals.getChar("allow-create-projects") != 'N'; }

    public void setIsUserActivityDurationEnabled(boolean isEnabled) { globals.setChar("user_activity_duration_enabled", isEnabled ? 'Y' : 'N'); }

    /**
     * Same rule as project creation: enabled unless explicitly stored as 'N'.
     */
    public boolean getUserActivityDurationEnabled() {
        char result = globals.getChar("user_activity_duration_enabled");
        return result != 'N';
    }

    public String getNewsTickerRssURL() {
        String url = globals.getString("newsticker-rss-url");
        // A null or empty value gives "". Otherwise every "http:" in the string becomes "https:",
        // not only the one at the start.
        return StringUtils.isEmpty(url) ? "" : url.replace("http:", "https:");
    }
}
