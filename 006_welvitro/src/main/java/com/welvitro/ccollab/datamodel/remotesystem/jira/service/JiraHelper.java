/*
 * Static helpers that tie a remote system to its Jira configuration. One fetches the project list
 * from whichever config form is present. The other turns the configured project keys into link
 * patterns for the external-link service.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraLegacyConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraProcessor;
import com.welvitro.ccollab.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class JiraHelper {

    public static String getJiraProjects(RemoteSystem remoteSystem) throws RemoteSystemIntegrationException {
        RemoteSystemConfig rsConfig = remoteSystem.getJsonConfig();
        if (null == rsConfig) {
            return null;
        }
        // Stays empty when the config is neither Jira form, and the check below then throws.
        String projects = "";

        if (rsConfig instanceof JiraLegacyConfigJson) {
            projects = ((JiraLegacyConfigJson) rsConfig).serverJiraProjects();
        } else if (rsConfig instanceof JiraConfigJson) {
            // The newer config delegates to the system's workitem processor, which must be a
            // JiraProcessor for this cast to succeed.
            projects =  ((JiraProcessor) remoteSystem.getWorkitemProcessor()).serverJiraProjects();
        }

        if (projects.length() == 0) {
            throw new RemoteSystemIntegrationException("The \"JIRA project list\" field is empty. Please fill it manually.");
        } else {
            return projects;
        }
    }

    public static void createExternalLinks(RemoteSystem remoteSystem) {

        // Only the newer Jira config is handled; for any other config this method does nothing.
        if (remoteSystem.getJsonConfig() instanceof JiraConfigJson) {

            Engine engine = remoteSystem.getEngine();
            JiraConfigJson loadsProjects = (JiraConfigJson) remoteSystem.getJsonConfig();
            List<String> projList = loadsProjects.getProjectList();

            List<String> newExternalLinks = new ArrayList<>();

            for (String project : projList) {
                // Matches the key followed by a dash and digits when no letter precedes it: for
                // project ABC, "ABC-12" in "see ABC-12" matches, but "XABC-12" does not.
                String regExp = "(^|[^a-zA-Z])(" + project + "-\\d+)";
                if (regExp.length() > 255) { // keep the pattern within 255 characters
                    // Keeps the first 254 characters and closes the group with ")", giving exactly
                    // 255.
                    regExp = regExp.substring(0, 254) + ")";
                }
                newExternalLinks.add(regExp);
            }

            ServiceFactory.getExternalLinkService(engine).setExternalLinksForRemoteSystem(remoteSystem, newExternalLinks);

        }
    }



}
