package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Date;
import java.util.List;

/**
 * Reminds reviewers who hold up an inspection whose deadline is near.
 */
public class PeriodicTaskApprochingDeadlineInspectionNotification extends AbstractApprochingDeadlineReviewTask
{
   @Override
   public long getInitialDelay(Engine engine)
   {
      // 210000 ms, that is 3.5 minutes after start.
      return 210000L;
   }

   @Override
   public String getTitle()
   {
      return "PeriodicTaskApprochingDeadlineInspectionNotification";
   }

   @Override
   List<Assignment> findApprochingDeadlineAssignments(Engine engine, int maxNumEmails, long elapsedForApproachingDeadline,
         Date notificationDateThreshold)
   {
      // Only active assignments of reviews in the inspecting phase.
      return engine.assignmentsFindApprochingDeadline(maxNumEmails, Phase.INSPECTING, AssignmentState.ACTIVE, true,
            notificationDateThreshold, true, elapsedForApproachingDeadline);
   }

   @Override
   NotificationTemplate.TemplateType getTemplateType(Assignment assignment)
   {
      return NotificationTemplate.TemplateType.REVIEW_APPROCHING_DEADLINE_REVIEWER_NOT_FINISHED;
   }
}
