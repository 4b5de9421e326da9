package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * Keeps the application state snapshot (reviews, users, licence use) no older than one period.
 */
public class PeriodicTaskUpdateApplicationState implements IPeriodicTask
{
   /**
    * 600000 ms is ten minutes; it is both the time between runs and the age limit passed to the
    * cache.
    */
   private static final long PERIOD = 600000L;

   @Override
   public long getInitialDelay(Engine engine)
   {
      // 60000 ms is one minute after start.
      return 60000L;
   }

   @Override
   public long getTimeBetweenRuns(Engine engine)
   {
      return PERIOD;
   }

   @Override
   public String getTitle()
   {
      return "Update application state";
   }

   @Override
   public void run(Engine engine)
   {
      ApplicationStateCacheManager.INSTANCE.updateIfStale(engine, PERIOD);
   }
}
