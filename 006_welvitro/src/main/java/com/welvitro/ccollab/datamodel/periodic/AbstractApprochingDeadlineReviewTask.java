/*
 * Sends approaching-deadline notifications for review assignments on a schedule. Subclasses in
 * this package supply the assignment query and the template for each assignment. When the data
 * model is compatible, the check interval setting is read as hours. Otherwise the interval is a
 * fixed six hours. In run, the inspection-hours setting turns the task on or off. Each assignment
 * the subclass returns is sent through NotificationMessageFactory, except those whose review has
 * no deadline.
 */
package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationMessageFactory;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.List;

public abstract class AbstractApprochingDeadlineReviewTask implements IPeriodicTask
{
   @Override
   public long getTimeBetweenRuns(Engine engine)
   {
      if (engine.getDatabaseCondition().isDataModelCompatible())
      {
         // The interval setting is in hours, so a setting of 2 gives 2 * stat_ms_per_hour
         // milliseconds.
         return engine.getSystemGlobals().getDeadlineInspectionCheckInterval() * SystemGlobals.stat_ms_per_hour;
      }
      else
      {
         // Fallback period used while the database is not data-model compatible.
         return 6 * engine.getSystemGlobals().stat_ms_per_hour;
      }
   }

   @Override
   public void run(Engine engine)
   {
      long elapsedForApproachingDeadline = engine.getSystemGlobals().getDeadlineInspectionHours() * SystemGlobals.stat_ms_per_hour;
      // A setting of zero or less turns the task off, so no query runs and nothing is sent.
      if (elapsedForApproachingDeadline > 0)
      {
         long elapsedBetweenNotifications = engine.getSystemGlobals().getDeadlineInspectionRepeatHours() * SystemGlobals.stat_ms_per_hour;

         // This is the moment the repeat-hours setting lies before now, handed to the subclass
         // query as its notification cutoff.
         Date notificationDateThreshold = UtcDateUtils.UTC(System.currentTimeMillis() - elapsedBetweenNotifications);

         // Caps how many assignments one run handles, default 100. A non-numeric property value
         // throws NumberFormatException out of run.
         int max_num_emails_per_excution = Integer.parseInt(System.getProperty("com.welvitro.server.email.max.num.per.execution", "100"));

         List<Assignment> assignments = findApprochingDeadlineAssignments(engine, max_num_emails_per_excution,
               elapsedForApproachingDeadline, notificationDateThreshold);

         for (Assignment assignment : assignments)
         {
            // Only a review that exists but lacks a deadline is skipped. An assignment whose
            // review is null still gets a notification.
            if (assignment.getReview() != null && assignment.getReview().getDeadline() == null)
            {
               continue;
            }
            NotificationMessageFactory.sendNotifications(engine, null, assignment.getUser(), assignment.getReview(), null, getTemplateType(assignment));
         }
      }
   }

   abstract List<Assignment> findApprochingDeadlineAssignments(Engine engine, int maxNumEmails, long elapsedForApproachingDeadline, Date notificationDateThreshold);

   abstract NotificationTemplate.TemplateType getTemplateType(Assignment assignment);
}
