package com.welvitro.ccollab.datamodel.init;

import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.ProductInfo;
import com.welvitro.ccollab.service.api.v7001.ServiceException;

import java.util.ArrayList;

/**
 * The first-run setup of a server: which products can be chosen, and activating one.
 */
public interface IInitManager {

    /**
     * The products that can be chosen during first-run setup.
     */
    ArrayList<ProductInfo> getProductItems() throws ServiceException;

    /** @return true if the administrator should be shown the first-run starter */
    boolean showAdminStarter(User user);

    /**
     * Activates the chosen product with the licence code. Failures surface as ServiceException.
     */
    void activateProductFirstRun(String productToken, String licenseCodeStr) throws ServiceException;
}
