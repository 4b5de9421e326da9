/*
 * Holds the restricted file patterns as one string that is read and written whole.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.response;

public interface RestrictedFilePatternsResponse {
	String getRestrictedFilePatterns();
    void setRestrictedFilePatterns(String filePatterns);
}
