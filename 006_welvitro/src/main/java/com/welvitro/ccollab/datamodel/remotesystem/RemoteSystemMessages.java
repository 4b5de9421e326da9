/*
 * Fixed user-facing texts about the configured review reopening rules and about Simulink files
 * that are shown as binary when MATLAB is not configured on the server.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

public class RemoteSystemMessages {
    public static final String REVIEW_REOPENING_RULES = "Administrators have configured Collaborator reviews to reopen when there is a: ";
    public static final String REVIEW_NOT_REOPENING_MESSAGE = "Administrators have configured Collaborator reviews to not reopen when there is a: ";
    public static final String SLX_AS_BINARY = "Simulink files are uploaded to review materials as binary files and cannot be reviewed as MATLAB is not configured on Collaborator server. Please contact your administrator";
}
