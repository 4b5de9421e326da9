/*
 * String constants holding URL query parameter names, shared so that the code building these URLs
 * and the code reading them use the same keys.
 */
package com.welvitro.ccollab.datamodel.client.doors;

public class DoorsUrlParams {
    public static final String FILE_SOURCE="fileSource";
    public static final String CURRENT_VERSION_TYPE ="currentVersionType";
    public static final String ANOTHER_VERSION_ID ="anotherVersionId";
    public static final String PAGE="page";
    public static final String SID="sid";
    public static final String IS_START_PAGE="startPage";
}
