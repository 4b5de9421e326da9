package com.welvitro.ccollab.datamodel;

/**
 * The product edition in use does not include the requested feature.
 */
public class FeatureUnavailableException extends DataModelException {

    /**
     * Unchecked like its parent, so handlers of DataModelException catch it too.
     */
    public FeatureUnavailableException(String message) {
        super(message);
    }
}
