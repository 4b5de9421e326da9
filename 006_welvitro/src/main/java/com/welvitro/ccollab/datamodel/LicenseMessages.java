/*
 * Holds fixed user-facing text for license states, with the package-private constants visible only
 * inside this package and the public ones available elsewhere.
 */
package com.welvitro.ccollab.datamodel;

public final class LicenseMessages
{
    static final String UNLICENSED_SERVER = "THIS IS AN UNLICENSED SERVER";
    static final String EVALUATION_COPY = "EVALUATION COPY - Expires ";
    static final String LICENSE_EXPIRED = "LICENSE HAS EXPIRED";
    static final String LICENSE_EXPIRES = "License expires ";
    static final String SERVER_RUNNING_WITH_TRIAL_DB_ONLY = "This licensed server is running with a trial-only database";
    public static final String NO_VALID_LICENSE = "This server has no currently valid license.";
    /**
     * The %s placeholder must be filled through a format call with the integration name; used as
     * is, the text shows the literal placeholder.
     */
    public static final String NO_VALID_MODULE_LICENSE = "This server has no currently valid %s integration license.";
    public static final String NO_VALID_FLOATING_LICENSE = "You cannot review Simulink model as soon as all licenses for Simulink integration are being currently consumed.";
    public static final String NO_VALID_FIXED_LICENSE = "You need a license for Simulink integration assigned to your profile to be able to review Simulink models. Please contact your Collaborator Administrator to obtain a license.";
}
