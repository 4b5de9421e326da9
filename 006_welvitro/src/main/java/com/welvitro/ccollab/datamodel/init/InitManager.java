package com.welvitro.ccollab.datamodel.init;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.ProductInfo;
import com.welvitro.ccollab.datamodel.manager.FeatureSetEnterprise;
import com.welvitro.ccollab.datamodel.manager.FeatureSetFree;
import com.welvitro.ccollab.datamodel.manager.FeatureSetProfessional;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.license.LicenseProduct;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maintains engine first run initialization
 */
public class InitManager implements IInitManager {
    /**
     * When this JVM system property is true, the interactive first-run choice is skipped and a
     * floating trial license is requested instead.
     */
    private static final String PROPERTY_SMARTBEAR_SKIP_FIRST_RUN_INIT = "smartbear.skip.first.run.init";

    /**
     * Key under which a license code entered during first run is stored.
     */
    private static final String TRIAL_KEY = "trial";

    private static final Log LOG = LogFactory.getLog(InitManager.class);

    private Engine engine;

    public InitManager(Engine engine) {
        this.engine = engine;
    }

    /**
     * @return A collection of product info suitable for displaying in the initial startup screen that asks what license type to use
     */
    @Override
    public ArrayList<ProductInfo> getProductItems() throws ServiceException {
        // Offers are filtered by the product tokens the build allows and by the database in use.
        // Professional needs the integrated Hypersonic database, MySQL or MariaDB, and Free needs
        // Hypersonic only. The list can come back empty.
        ArrayList<ProductInfo> items = new ArrayList<>();

        // Any stored license code means first run is over, so offering products again is refused.
        if (LicenseManager.getStoredLicenseCode(engine) != null) {
            throw new ServiceException("Collaborator has already been initialized");
        }

        if (Product.isProductTokenAllowed(FeatureSetEnterprise.SINGLETON.getToken())) {
            items.add(new ProductInfo(FeatureSetEnterprise.SINGLETON.getPrimaryName(),
                    FeatureSetEnterprise.SINGLETON.getSecondaryName(), LicenseProduct.COLLAB_FIXED.name(),
                    "All supported authentication and databases; Supports teams throughout the enterprise; Full support. Trial license"));

        }
        if (Product.isProductTokenAllowed(FeatureSetProfessional.SINGLETON.getToken()) && (engine.isDatabaseHypersonic() || engine.isDatabaseMySQL() || engine.isDatabaseMariaDB())) {
            items.add(new ProductInfo(FeatureSetProfessional.SINGLETON.getPrimaryName(),
                    FeatureSetProfessional.SINGLETON.getSecondaryName(), LicenseProduct.REVIEWER_FIXED.name(),
                    "Integrated or LDAP/AD authentication with integrated database or MySQL; Supports teams of 25 or fewer; Full support. Trial license"));
        }
        if (Product.isProductTokenAllowed(FeatureSetFree.SINGLETON.getToken()) && engine.isDatabaseHypersonic()) {
            items.add(new ProductInfo(FeatureSetFree.SINGLETON.getPrimaryName(),
                    FeatureSetFree.SINGLETON.getSecondaryName(), LicenseProduct.FREE_FIXED.name(),
                    "Integrated authentication and database; Supports teams of 10 or fewer; Community support; Free license"));
        }
        return items;
    }

    /**
     * Decides if the administrator starter should be shown for the given user
     */
    @Override
    public boolean showAdminStarter(User user) {
        Engine engine = user.getEngine();
        // The starter only matters before a license exists. Once a code is stored, it is never
        // shown.
        if (LicenseManager.getStoredLicenseCode(engine) == null) {
            // if the skip first run init system property is set, acquire a floating trial license instead
            if (Boolean.getBoolean(PROPERTY_SMARTBEAR_SKIP_FIRST_RUN_INIT)) {
                // A failed trial request is only logged and is not thrown. The starter stays
                // hidden either way, so the server can come up unlicensed.
                String error = LicenseManager.setNewTrialLicenseCode(engine, LicenseProduct.COLLAB_FLOATING);
                if (StringUtils.isNotBlank(error)) {
                    LOG.error(error);
                }
                return false;
            }
            return user.isAdministrator();
        }
        return false;
    }

    /**
     * Attempts to activate a specific license type - either free, or by using the specified license code, or by fetching a trial code
     *
     * @param productToken   Name of a {@link LicenseProduct} value
     * @param licenseCodeStr Either a license code or blank - if blank, attempt to fetch a trial code. An
     *                       exception is thrown if no valid license resulted - a retry can be made with a license code specified
     * @throws com.welvitro.ccollab.service.api.v7001.ServiceException
     *
     */
    @Override
    public void activateProductFirstRun(String productToken, String licenseCodeStr) throws ServiceException {
        LicenseProduct licenseProduct;
        try {
            // The token must match a LicenseProduct constant name exactly. Anything else becomes a
            // ServiceException instead of an IllegalArgumentException.
            licenseProduct = LicenseProduct.valueOf(productToken);
        } catch (IllegalArgumentException ex) {
            throw new ServiceException("Incorrect product token");
        }

        // This is checked after the token is parsed, so a bad token is reported even on a server
        // that is already initialized.
        if (LicenseManager.getStoredLicenseCode(engine) != null) {
            throw new ServiceException("Collaborator has already been initialized");
        }

        // The free product needs no code or trial fetch, and any supplied license code is ignored.
        if (licenseProduct.equals(LicenseProduct.FREE_FIXED)) {
            LicenseManager.setNewFreeLicenseCode(engine, LicenseProduct.FREE_FIXED);
        } else {
            String error, initialSentence;
            if (StringUtils.isNotBlank(licenseCodeStr)) {
                error = LicenseManager.setCollaboratorLicenseCodes(engine, TRIAL_KEY, licenseCodeStr);
                initialSentence = "Unfortunately, that does not appear to be a valid license code.<br>";
            } else {
                error = LicenseManager.setNewTrialLicenseCode(engine, licenseProduct);
                initialSentence = "Unfortunately, we were unable to automatically acquire a trial license.<br>";
            }

            // A non-blank error string means activation failed. The message is HTML with the sales
            // contacts and this server's node ID, so a code can be obtained and the call retried
            // with it.
            if (StringUtils.isNotBlank(error)) {
                initialSentence += String.format("Please contact sales support for a trial license code at %s or %s.<br>They will need your Node ID: <strong>%s</strong><br><br>",
                        Product.current.getProductSalesEmail(),
                        Product.current.getProductSalesPhone(),
                        engine.getSystemGlobals().getServerLicenseNodeIDString()
                );
                throw new ServiceException(initialSentence);
            }
        }
    }
}
