/*
 * Runs queued batch tasks one at a time, in submission order, on a single background thread. Each
 * task borrows an Engine from the engine manager for its run and hands it back afterwards, with a
 * flag telling whether the task completed without throwing.
 */
package com.welvitro.ccollab.datamodel.batch;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BatchTaskManager {
   private static final Log log = LogFactory.getLog(BatchTaskManager.class);
   private final IEngineManager manager;
   private final ExecutorService executor;

   /**
    * The given loader becomes the context class loader of the worker thread, so task code sees
    * that loader rather than whichever thread created this manager.
    */
   public BatchTaskManager(IEngineManager manager, final ClassLoader loader) {
      this.manager = manager;
      final ThreadFactory threadFactory = new WithLoaderThreadFactory(loader);
      executor = Executors.newSingleThreadExecutor(threadFactory);
   }

   private static class WithLoaderThreadFactory implements ThreadFactory {
      final ClassLoader loader;

      public WithLoaderThreadFactory(final ClassLoader loader) {
         this.loader = loader;
      }

      /**
       * Daemon threads do not keep the JVM alive, so still-queued tasks are dropped at exit.
       */
      public Thread newThread(final Runnable r) {
         final Thread result = new Thread(r);
         result.setContextClassLoader(loader);
         result.setDaemon(true);
         return result;
      }
   }

   public interface BatchTask {
      void run(Engine engine) throws Throwable;
   }

   /**
    * After shutdown the executor rejects new tasks with a RejectedExecutionException.
    */
   public void queue(final com.welvitro.ccollab.datamodel.batch.BatchTaskManager.BatchTask task) {
      executor.execute(new BatchRunnable(task, manager));
   }

   /**
    * Attempts to stop all the tasks. 
    */
   public void shutdown() {
      // shutdownNow interrupts the task in progress and discards queued tasks without running
      // them.
      executor.shutdownNow();
   }

   private static final class BatchRunnable implements Runnable {
      private final BatchTask task;
      private final IEngineManager manager;

      BatchRunnable(final BatchTask task, final IEngineManager manager) {
         this.task = task;
         this.manager = manager;
      }

      /**
       * Failures in acquire or in the task are logged and go no further. The engine is returned
       * only if one was acquired, and successful stays false whenever the task threw.
       */
      public void run() {
         Engine engine = null;
         boolean successful = false;
         try {
            engine = manager.acquire();
            task.run(engine);
            successful = true;
         } catch (Throwable t) {
            log.warn("Problem running Batch Task", t);
         } finally {
            if (engine != null) {
               manager.putBack(engine, successful);
            }
         }
      }
   }
}
