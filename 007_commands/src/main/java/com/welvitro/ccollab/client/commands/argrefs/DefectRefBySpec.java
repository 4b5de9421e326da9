package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.util.NumberUtils;

/**
 * A defect given as an integer id or "last".
 */
public class DefectRefBySpec implements IDefectRef {
    private final String spec;

    public DefectRefBySpec(String spec) {
        this.spec = spec;
    }

    public Integer getId() throws CollabClientInvalidInputException {
        if ("last".equalsIgnoreCase(spec)) {
            int defectId = ConfigUtils.getLastDefect();
            if (defectId == -1) {
                throw new CollabClientInvalidInputException("No 'last' defect has been recorded");
            }
            return defectId;
        }
        int defectId = NumberUtils.parseInteger(spec, -1);
        if (defectId <= 0) {
            throw new CollabClientInvalidInputException("Invalid defect ID '" + spec + "'");
        }
        return defectId;
    }

    @Override
    public String toString() {
        return spec;
    }
}
