package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.IFunFactData;

/**
 * A fun fact as sent to the web client.
 */
public class DMFunFactData implements IFunFactData, IsSerializable {
    private String funFact;
    /**
     * Returned to the server unchanged with the next request.
     */
    private String refreshMomento;

    /** For serialization. */
    @SuppressWarnings("unused")
    private DMFunFactData() {
    }

    /**
     * Package-private: instances come from code in this package or from GWT through the private
     * constructor.
     */
    DMFunFactData(String funFact, String refreshMomento) {
        this.funFact = funFact;
        this.refreshMomento = refreshMomento;
    }

    @Override
    public String getFunFact() {
        return funFact;
    }

    @Override
    public String getRefreshMomento() {
        return refreshMomento;
    }
}
