/*
 * Logs one line per entry in the engine's L2 data cache map. Each line holds the class name, the
 * configured maximum size, the current entry count and the Guava cache statistics. The first run
 * is five minutes after scheduling, and later runs come hourly.
 */
package com.welvitro.ccollab.datamodel.periodic;

import com.google.common.cache.Cache;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes various L2 cache statistics to the log.
 * <p/>
 * invoked infrequently
 */
public class PeriodicTaskL2CacheState implements IPeriodicTask
{
   private static final Log LOG = LogFactory.getLog("cache");

   @Override
   public long getInitialDelay(Engine engine)
   {
      // 300000 ms, or five minutes.
      return 300000L;
   }

   @Override
   public long getTimeBetweenRuns(Engine engine)
   {
      // 3600000 ms, or one hour.
      return 3600000L;
   }

   @Override
   public String getTitle()
   {
       return "L2 cache state";
   }

   @Override
   public void run(Engine engine)
   {
      for (Map.Entry<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>> entry : Engine.getDataCacheL2().entrySet())
      {
         Class<? extends DataObjectBase> dataClass = entry.getKey();
         int cacheSize = Engine.getDataCacheSize(dataClass);
         Cache<Integer, Map<String, Comparable>> cache = entry.getValue();
         StringBuilder builder = new StringBuilder();
         // rightPad only pads. A class name longer than 40 characters is kept whole and shifts the
         // later columns.
         builder.append(StringUtils.rightPad(dataClass.getSimpleName(), 40));
         builder.append(StringUtils.rightPad(" maxCacheSize: " + cacheSize, 20));
         builder.append(StringUtils.rightPad(" currentCacheSize: " + cache.size(), 24));
         builder.append("; ");
         // Guava's stats counters stay at zero unless the cache was built with recordStats.
         builder.append(cache.stats());

         LOG.info(builder.toString());
      }
   }

}
