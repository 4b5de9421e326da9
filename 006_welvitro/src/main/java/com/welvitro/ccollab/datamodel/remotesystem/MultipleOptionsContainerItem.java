package com.welvitro.ccollab.datamodel.remotesystem;

/**
 * One option of a setting that holds several on/off options.
 */
public interface MultipleOptionsContainerItem {

    String getName();

    String getDescription();

    String getDescriptionForUser();
}
