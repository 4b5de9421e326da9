package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reloads the server's licence from the public licence server once a day, for the stored company
 * key.
 */
public class PeriodicTaskPhoneHome implements IPeriodicTask
{
   private static final Log LOG = LogFactory.getLog(PeriodicTaskPhoneHome.class);

   private static final long ONE_DAY = 24 * 3600000L;

   @Override
   public long getInitialDelay(Engine engine)
   {
      // First reload an hour after start.
      return 3600000L;
   }

   @Override
   public long getTimeBetweenRuns(Engine engine)
   {
      return ONE_DAY;
   }

   @Override
   public String getTitle()
   {
      return "Reload license";
   }

   @Override
   public void run(Engine engine)
   {
      String companyKey = engine.getSystemGlobals().getLicenseCompanyKey();
      if (StringUtils.isEmpty(companyKey))
      {
         // Without a company key nothing is reloaded and nothing is logged.
         return;
      }
      String error = LicenseManager.reloadLicenseCodeFromPublicServer(engine, companyKey);
      if (StringUtils.isNotEmpty(error))
      {
         // A failure is only logged; the next try comes a day later.
         LOG.warn("License was not reloaded: " + error);
      }
   }
}
