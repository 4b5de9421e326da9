package com.welvitro.ccollab.client.commands.argrefs;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.lang.StringUtils;

/**
 * A group given by its GUID.
 */
public class GroupRefByGuid implements IGroupRef {
    private final String guid;

    public GroupRefByGuid(String guid) throws ConversionException {
        if (StringUtils.isBlank(guid)) {
            throw new ConversionException("A group GUID must not be blank");
        }
        this.guid = guid.trim();
    }

    public String getGuid() {
        return guid;
    }

    @Override
    public String toString() {
        return guid;
    }
}
