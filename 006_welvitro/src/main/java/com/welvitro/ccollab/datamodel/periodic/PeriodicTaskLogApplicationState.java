package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * Records the application state in the database once a day.
 */
public class PeriodicTaskLogApplicationState implements IPeriodicTask
{
   private static final long ONE_DAY = 24 * 3600000L;

   @Override
   public long getInitialDelay(Engine engine)
   {
      // 900000 ms, that is 15 minutes after start; then once every day.
      return 900000L;
   }

   @Override
   public long getTimeBetweenRuns(Engine engine)
   {
      return ONE_DAY;
   }

   @Override
   public String getTitle()
   {
      return "Log application state";
   }

   @Override
   public void run(Engine engine)
   {
      engine.appStateLogCurrentState();
   }
}
