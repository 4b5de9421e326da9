package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * What identifies this server to its licence: its node id and the company key, shown when a
 * licence is entered.
 */
@SuppressWarnings("serial")
public class DMLicenseInfo implements IsSerializable {
    private String nodeId;
    private String companyKey;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMLicenseInfo() {
    }

    public DMLicenseInfo(String nodeId, String companyKey) {
        this.nodeId = nodeId;
        this.companyKey = companyKey;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getCompanyKey() {
        return companyKey;
    }
}
