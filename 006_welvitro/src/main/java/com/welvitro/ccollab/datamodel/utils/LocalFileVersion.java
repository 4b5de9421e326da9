package com.welvitro.ccollab.datamodel.utils;

import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.util.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for search previous File version in review 
 *
 */
public class LocalFileVersion {
    
    public static final int INVALID_VERSION_ID = -1;
    
    /**
     * Returns versions
     * found in review by local file path or server file path  
     * 
     * @param review - review to search a version in
     * @param targetFilePath - server file path to search
     * @param targetLocalFilePath - local file path to search 
     * @param removeDoorsBaseline - flag for enabling Doors baseline removing 
     * @return - list of versions of the target file
     */
    private static List<Version> findAllFileVersions(Review review, String targetFilePath,
            String targetLocalFilePath, boolean removeDoorsBaseline){
        List<Version> result = new ArrayList<Version>();
        if(targetFilePath == null && targetLocalFilePath == null)
            return result;
        List<Version> reviewVersions = review.getAllVersions();
        for(Version version:reviewVersions){
            // When a local path is given it alone decides the match; the server path and baseline
            // removal are ignored.
            if(targetLocalFilePath != null ){
                // Paths compare case-insensitively after normalising; versions whose path
                // normalises to null are skipped.
                String path = PathUtils.normalize(version.getLocalFilePath(), true);
                if(path == null)continue;
                String localFilePath = PathUtils.normalize(targetLocalFilePath, true);
                if(path.equalsIgnoreCase(localFilePath)){
                    result.add(version);
                }
                continue;
            }
            String path = PathUtils.normalize(version.getFilePath(), true);
            if(path == null)continue;
            String localPath = PathUtils.normalize(targetFilePath, true);
            if (removeDoorsBaseline) {
            	path = removeDoorsBaseline(path);
            	localPath = removeDoorsBaseline(localPath);
            }
            if(path.equalsIgnoreCase(localPath)){
                result.add(version);
            }
        }
        return result;
    }
    
    private static String removeDoorsBaseline(String path) {
    	// Removes a parenthesised part before ".htm", e.g. "a(B1).htm" becomes "a.htm"; being
    	// greedy, it takes from the first "(" to the last ").htm".
    	return path.replaceAll( "\\(.*\\).htm", ".htm" );
	}

	private static boolean containsParentElement(List<Version> possibleParentsList, int elementId){
        for(Version current: possibleParentsList){
            Version previousVersion = current.getPreviousVersion();
            if(previousVersion!= null && previousVersion.getId() == elementId){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Find PreviousFileVersion 
     * @param review - review to search in
     * @param targetFilePath - server path to file
     * @param targetLocalFilePath - local path to file, if null will be ignored
     * @param tempVersionsStorage - storage of not yet saved versions, if null will be ignored
     * @param versionId - current version id
     * @param removeDoorsBaseline - flag for enabling Doors baseline removing 
     * @return the found version, or null if there is none
     */
    public static Version findPreviousFileVersion(Review review, String targetFilePath,
            String targetLocalFilePath, TempVersionsStorage tempVersionsStorage, int versionId, boolean removeDoorsBaseline) {
        /* Right version = [all file versions]\[parents of file versions] 
         * because each version has at most one previous version(tree) */
        List<Version> fileVersions = findAllFileVersions(review, targetFilePath, targetLocalFilePath, removeDoorsBaseline);
		if ( tempVersionsStorage != null ) {
			fileVersions = tempVersionsStorage.getUnitedVersionsList(fileVersions, targetFilePath);
		}
        List<Version> possibleResultList = new ArrayList<Version>();
        for(Version current: fileVersions){ 
            // The version being placed is excluded so it cannot be its own predecessor.
            if(versionId != INVALID_VERSION_ID && current.getId() == versionId){
                continue;
            }
            // Any version that another listed version points back to is an ancestor, so only chain
            // tips remain; the first tip found is returned.
            if(containsParentElement(fileVersions, current.getId())){
                continue;
            }
            possibleResultList.add(current); 
        }
        return possibleResultList.isEmpty() ? null : possibleResultList.get(0);
    }
    
    public static Version findPreviousFileVersion(Review review, String targetFilePath,
            String targetLocalFilePath, TempVersionsStorage tempVersionsStorage, int versionId) {
    	return findPreviousFileVersion(review, targetFilePath, targetLocalFilePath, tempVersionsStorage, versionId, false);
    }
    
    public static Version findPreviousFileVersion(Review review, String targetFilePath,
            String targetLocalFilePath) {
    	return findPreviousFileVersion(review, targetFilePath, targetLocalFilePath, null, INVALID_VERSION_ID, false);
    }
    
    public static Version findPreviousFileVersion(Review review, String targetFilePath) {
    	return findPreviousFileVersion(review, targetFilePath, null, null, INVALID_VERSION_ID, false);
    }
    
	public static Version findPreviousFileVersionDoors(Review review, String targetFilePath) {
		return findPreviousFileVersion(review, targetFilePath, null, null, INVALID_VERSION_ID, true);
	}

}
