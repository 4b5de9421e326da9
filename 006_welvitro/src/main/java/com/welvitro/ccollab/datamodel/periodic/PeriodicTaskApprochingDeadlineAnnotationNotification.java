package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Date;
import java.util.List;

/**
 * Reminds authors who have not finished annotating a review whose deadline is near.
 */
public class PeriodicTaskApprochingDeadlineAnnotationNotification extends AbstractApprochingDeadlineReviewTask
{
   @Override
   public long getInitialDelay(Engine engine)
   {
      // 270000 ms, that is 4.5 minutes after start.
      return 270000L;
   }

   @Override
   public String getTitle()
   {
      return "PeriodicTaskApprochingDeadlineAnnotationNotification";
   }

   @Override
   List<Assignment> findApprochingDeadlineAssignments(Engine engine, int maxNumEmails, long elapsedForApproachingDeadline,
         Date notificationDateThreshold)
   {
      // Only active assignments of reviews in the annotating phase.
      return engine.assignmentsFindApprochingDeadline(maxNumEmails, Phase.ANNOTATING, AssignmentState.ACTIVE, true,
            notificationDateThreshold, true, elapsedForApproachingDeadline);
   }

   @Override
   NotificationTemplate.TemplateType getTemplateType(Assignment assignment)
   {
      return NotificationTemplate.TemplateType.REVIEW_APPROCHING_DEADLINE_AUTHOR_FINISH_ANNOTATING;
   }
}
