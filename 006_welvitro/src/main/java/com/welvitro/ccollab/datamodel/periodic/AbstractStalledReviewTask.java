/*
 * Sends stalled-review notifications for assignments on a schedule. Subclasses in this package
 * provide the query and pick a template per assignment. When the data model is compatible, the
 * check interval setting is read as minutes, unlike the deadline tasks, which use hours. Otherwise
 * a fixed ten-minute period is used. run turns two hour settings into date cutoffs and passes both
 * to the subclass query. For each assignment found, prepareTargetUser picks an extra "action user"
 * for the notification, and only the author-not-reworking template gets a non-null one.
 */
package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationMessageFactory;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public abstract class AbstractStalledReviewTask implements IPeriodicTask
{
   @Override
   public long getTimeBetweenRuns(Engine engine)
   {
      if (engine.getDatabaseCondition().isDataModelCompatible())
      {
         // Minutes to milliseconds, so a setting of 15 gives 900000 ms.
         return engine.getSystemGlobals().getStalledInspectionCheckInterval() * 60000L;
      }
      else
      {
         // 600000 ms is ten minutes.
         return 600000L;
      }
   }

   @Override
   public void run(Engine engine)
   {
      long elapsedForStalled = engine.getSystemGlobals().getStalledInspectionHours() * SystemGlobals.stat_ms_per_hour;
      // A stalled-hours setting of zero or less turns the task off.
      if (elapsedForStalled > 0)
      {
         long elapsedBetweenNotifications = engine.getSystemGlobals().getStalledInspectionRepeatHours() * SystemGlobals.stat_ms_per_hour;
         // With a 24-hour setting this is the instant 24 hours ago, passed to the query as the
         // comment cutoff.
         Date commentDateThreshold = UtcDateUtils.UTC(System.currentTimeMillis() - elapsedForStalled);
         // currentTimeMillis is read again here, so the two cutoffs can differ by a few
         // milliseconds.
         Date notificationDateThreshold = UtcDateUtils.UTC(System.currentTimeMillis() - elapsedBetweenNotifications);

         // Same per-run cap property and default as the approaching-deadline task.
         int max_num_emails_per_excution = Integer.parseInt(System.getProperty("com.welvitro.server.email.max.num.per.execution", "100"));
         List<Assignment> assignments = findStalledAssignments(engine, max_num_emails_per_excution, commentDateThreshold, notificationDateThreshold);

         for (Assignment assignment : assignments)
         {
            NotificationTemplate.TemplateType templateType = getTemplateType(assignment);

            Review review = assignment.getReview();
            // actionUser stays null for every template except
            // LIST_REVIEW_STALLED_AUTHOR_NOT_REWORKING.
            User actionUser = prepareTargetUser(templateType, review);

            NotificationMessageFactory.sendNotifications(engine, null, assignment.getUser(), actionUser, review, null, templateType);
         }
      }
   }

   abstract List<Assignment> findStalledAssignments(Engine engine, int maxNumEmails, Date commentDateThreshold, Date notificationDateThreshold);

   abstract NotificationTemplate.TemplateType getTemplateType(Assignment assignment);

   public static User prepareTargetUser(NotificationTemplate.TemplateType templateType, Review review)
   {
      User actionUser = null;
      // Objects.equals lets a null templateType fall through and return null instead of throwing.
      if (Objects.equals(templateType, NotificationTemplate.TemplateType.LIST_REVIEW_STALLED_AUTHOR_NOT_REWORKING))
      {
         actionUser = getDefectActionUser(review);
      }
      return actionUser;
   }

   /**
    * One author is chosen as follows. If there is a single author, that author is used. With
    * several authors, the creator is used when listed, otherwise the first author. No authors
    * gives null. Example: authors [A, B] with creator B gives B, and with creator C gives A. The
    * review and its author list must be non-null.
    */
   private static User getDefectActionUser(final Review review) {
      User actionUser = null;
      User reviewCreator = review.getCreator();
      List<User> authors = review.getAuthors();
      if (authors.size() == 1)
      {
         actionUser = authors.get(0);
      }
      else if (authors.size() > 1)
      {
         if (authors.contains(reviewCreator))
         {
            actionUser = reviewCreator;
         }
         else
         {
            actionUser = authors.get(0);
         }
      }
      return actionUser;
   }
}
