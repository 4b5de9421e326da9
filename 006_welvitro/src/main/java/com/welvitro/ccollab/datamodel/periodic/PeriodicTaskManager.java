/*
 * Runs the built-in and externally added periodic tasks on a shared two-thread scheduled executor.
 * startPeriodicTasks creates the executor and borrows one engine to build the task list. That
 * engine also reads each task's initial delay and period before it is returned. Each task is
 * wrapped in a PeriodicTaskRunnable, which borrows its own engine per run and checks it before
 * calling the task. After each run the runnable compares the task's period with the one it started
 * with. If the period changed, it schedules a fresh runnable through reschedulePeriodicTask and
 * throws to end its own schedule. The manager's public methods synchronize on the manager.
 */
package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.DatabaseCondition;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.PoolThreadFactory;
import com.welvitro.util.UtcDateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PeriodicTaskManager
{
   private static final Log LOG = LogFactory.getLog(PeriodicTaskManager.class);

   private static final String PERIODIC_TASK_THREAD_NAME = "PeriodicTaskManager";
   /**
    * Every task shares these two threads, so tasks due at once wait for a free thread.
    */
   private static final int THREAD_POOL_SIZE = 2;

   /**
    * Non-null means started. Start and stop both test this field to make repeat calls do nothing.
    */
   private ScheduledExecutorService executor;

   /**
    * Contains the tasks that are built into the base Collaborator distribution.
    * One task (PeriodicTaskPhoneHome) is only added if the LicenseManager allows
    * phoning home. All other tasks in this list are always run for every Collaborator service.
    */
   private List<IPeriodicTask> builtInTasks;

   /**
    * Contains the tasks that are added externally via {@link #addPeriodicTask(IPeriodicTask)}.
    */
   private List<IPeriodicTask> externalTasks = new ArrayList<>();

   /**
    * Every engine taken with acquire here is given back with putBack in a finally block.
    */
   private final IEngineManager engineManager;

   public PeriodicTaskManager(IEngineManager engineManager)
   {
      this.engineManager = engineManager;
   }

   public synchronized void startPeriodicTasks()
   {
      if (executor != null)
      {
         // Early return if we've already started (and not subsequently stopped) the periodic
         // tasks (Note that we want to protect against re-running setup logic, but we don't
         // need to protect against re-starting/re-adding tasks that have since been stopped.)
         return;
      }

      LOG.info("Starting periodic tasks.");
      executor = Executors.newScheduledThreadPool(THREAD_POOL_SIZE, new PoolThreadFactory(PERIODIC_TASK_THREAD_NAME, true));

      Engine engine = null;
      try
      {
         engine = engineManager.acquire();
         List<IPeriodicTask> taskList = getTaskList(engine);
         for (IPeriodicTask task : taskList)
         {
            LOG.info("Starting task: " + task.getTitle());
            PeriodicTaskRunnable taskRunnable = new PeriodicTaskRunnable(engineManager, task);
            // The delay and period are read once, in milliseconds, from the task with the borrowed
            // engine.
            executor.scheduleAtFixedRate(taskRunnable, task.getInitialDelay(engine), task.getTimeBetweenRuns(engine), TimeUnit.MILLISECONDS);
         }
         LOG.info("Done starting periodic tasks.");
      }
      catch (Exception e)
      {
         // If the loop fails partway, the tasks scheduled so far keep running and executor stays
         // set. A later start call then returns early rather than retrying.
         LOG.error("Exception occurred initializing periodic tasks.", e);
      }
      finally
      {
         if (engine != null)
         {
            engineManager.putBack(engine, false);
         }
      }
   }

   public synchronized void stopPeriodicTasks()
   {
      if (executor == null)
      {
         // Early return if we've already stopped (and not subsequently started) the periodic tasks
         return;
      }

      LOG.info("Stopping periodic tasks.");
      // shutdown lets a run in progress finish. By the executor's default policy, no further
      // periodic runs start. Clearing the field allows a later start to build a new executor.
      executor.shutdown();
      executor = null;
   }

   public synchronized void addPeriodicTask(IPeriodicTask periodicTask)
   {
      // A task added after start is scheduled only by a later start after a stop. Adding the same
      // task twice schedules it twice.
      externalTasks.add(periodicTask);
   }

   private synchronized List<IPeriodicTask> getTaskList(Engine engine)
   {
      // Built once, on the first start, and reused across restarts. The phone-home and feature
      // checks are therefore evaluated only at that time.
      if (builtInTasks == null)
      {
         builtInTasks = new ArrayList<>(16);
         if (LicenseManager.canPhoneHome())
         {
            builtInTasks.add(new PeriodicTaskPhoneHome());
         }
         builtInTasks.add(new PeriodicTaskUpdateApplicationState());
         builtInTasks.add(new PeriodicTaskLogApplicationState());
         builtInTasks.add(new PeriodicTaskRemoteSystemAutoPulling());
         if (Product.getFeatures().supportsStalledReviewNotifications())
         {
            builtInTasks.add(new PeriodicTaskStalledInspectionNotification());
            builtInTasks.add(new PeriodicTaskStalledReworkNotification());
            builtInTasks.add(new PeriodicTaskStalledAnnotationNotification());
            builtInTasks.add(new PeriodicTaskApprochingDeadlineInspectionNotification());
            builtInTasks.add(new PeriodicTaskApprochingDeadlineReworkNotification());
            builtInTasks.add(new PeriodicTaskApprochingDeadlineAnnotationNotification());
         }
         builtInTasks.add(new PeriodicTaskUserNotificationsCleanup());
         builtInTasks.add(new PeriodicTaskPRNotMergedUserNotifications());

         // Use the database dialect to add any periodic tasks that are specific to it
         IDatabaseDialect dialect = engine.getImplData().getStoredProcedures().getDatabaseDialect();
         // Dialect-specific tasks come before the L2 cache task in the list.
         builtInTasks.addAll(dialect.createPeriodicTasks());
         builtInTasks.add(new PeriodicTaskL2CacheState());
         builtInTasks = Collections.unmodifiableList(builtInTasks);
      }
      // A new list on each call, built-in tasks first, then external ones in the order they were
      // added.
      final List<IPeriodicTask> allTasks = new ArrayList<>();
      allTasks.addAll(builtInTasks);
      allTasks.addAll(externalTasks);
      return allTasks;
   }

   /**
    * Called from the runnable's synchronized rescheduleIfRequired, so it takes the runnable's lock
    * and then the manager's. The new runnable's constructor borrows another engine to read the
    * period.
    */
   synchronized void reschedulePeriodicTask(PeriodicTaskRunnable taskRunnable)
   {
      IPeriodicTask task = taskRunnable.task;
      LOG.info("Rescheduling task: " + task.getTitle());
      PeriodicTaskRunnable newTaskRunnable = new PeriodicTaskRunnable(engineManager, task);
      Engine engine = null;
      try
      {
         engine = engineManager.acquire();
         // The new period is used as the first delay too. If the period drops from 60 to 30
         // minutes, the next run comes 30 minutes after rescheduling.
         executor.scheduleAtFixedRate(newTaskRunnable, task.getTimeBetweenRuns(engine), task.getTimeBetweenRuns(engine), TimeUnit.MILLISECONDS);
      }
      catch (Exception e)
      {
         LOG.error("Could not acquire engine to reschedule task: " + task.getTitle());
      }
      finally
      {
         if (engine != null)
         {
            engineManager.putBack(engine, true);
         }
      }
   }

   private class PeriodicTaskRunnable implements Runnable
   {
      final IPeriodicTask task;
      /**
       * Set for the length of a run. A call that finds it already set only logs a warning with the
       * start time.
       */
      private final AtomicBoolean isRunning = new AtomicBoolean(false);
      /**
       * The period read at construction. If the constructor could not get an engine, it stays 0.
       * The first run then sees a different value and reschedules.
       */
      private long timeBetweenRuns;
      private long startTime = 0;

      private PeriodicTaskRunnable(IEngineManager engineManager, IPeriodicTask task)
      {
         this.task = task;
         Engine engine = null;
         try
         {
            engine = engineManager.acquire();
            this.timeBetweenRuns = task.getTimeBetweenRuns(engine);
         }
         catch (Exception e)
         {
            LOG.error("Could not acquire engine to start periodic task: " + task.getTitle());
         }
         finally
         {
            if (engine != null)
            {
               engineManager.putBack(engine, true);
            }
         }
      }

      @Override
      public void run()
      {
         Engine engine = null;
         try
         {
            try
            {
               if (isRunning.compareAndSet(false, true))
               {
                  startTime = System.currentTimeMillis();
                  LOG.debug("Running task: " + task.getTitle());
                  engine = PeriodicTaskManager.this.engineManager.acquire();

                  // These early returns still pass through the finally blocks. isRunning is reset,
                  // the reschedule check runs when an engine exists, and the engine is put back.
                  if (engine == null || !engine.isValid())
                  {
                     LOG.error("Cannot run task because engine isn't valid: " + engine + ": " + task.getTitle());
                     return;
                  }

                  DatabaseCondition databaseCondition = engine.getDatabaseCondition();
                  if (!databaseCondition.isDataModelCompatible())
                  {
                     LOG.warn("Cannot run task because database state is: " + databaseCondition + ": " + task.getTitle());
                     return;
                  }

                  // No implementation data means this engine is not a server, and the task does
                  // not run.
                  if (engine.getImplData() == null)
                  {
                     LOG.warn("Cannot run task because this is not a server.");
                     return;
                  }

                  task.run(engine);

                  long completionTime = System.currentTimeMillis();
                  long duration = completionTime - startTime;
                  // With a period of 60000 ms and a run taking 75000 ms, this logs the overrun
                  // warning.
                  if (duration > timeBetweenRuns)
                  {
                     LOG.warn("Task completed: " + task.getTitle() + ". Execution time exceeded period. ET: " + duration + " P: " + timeBetweenRuns);
                  }
                  else
                  {
                     LOG.debug("Task completed: " + task.getTitle() + ". Finished in " + duration + "ms.");
                  }
               }
               else
               {
                  LOG.warn("Task already running: " + task.getTitle() + ". Start time: " + UtcDateUtils.getUTCString(UtcDateUtils.UTC(startTime)));
               }
            }
            catch (Throwable t)
            {
               // Catching Throwable keeps one failing run from ending the task's schedule. An
               // executor stops later runs of a periodic task whose run throws.
               LOG.error("Task couldn't execute normally", t);
            }
            finally
            {
               isRunning.set(false);
            }
            // Placed outside the inner try, so the exception thrown on reschedule is not caught
            // there. It ends this runnable's fixed-rate schedule.
            if (engine != null)
            {
               rescheduleIfRequired(engine);
            }
         }
         finally
         {
            if (engine != null)
            {
               PeriodicTaskManager.this.engineManager.putBack(engine, true);
            }
         }
      }

      private synchronized void rescheduleIfRequired(Engine engine)
      {
         long timeBetween = task.getTimeBetweenRuns(engine);
         // For example, when an admin changes a task's interval setting, the next run sees a new
         // period here.
         if (timeBetween != timeBetweenRuns)
         {
            timeBetweenRuns = timeBetween;
            // The new runnable is scheduled before the exception below ends this one, so the task
            // is never left without a schedule.
            reschedulePeriodicTask(this);
            // Ends the current schedule of this runnable; the new one takes over
            throw new ReschedulePeriodicTaskException();
         }
      }
   }
}
