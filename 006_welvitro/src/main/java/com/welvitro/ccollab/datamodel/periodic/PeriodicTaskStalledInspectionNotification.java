package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Date;
import java.util.List;

/**
 * Reminds reviewers who hold up an inspection nobody has commented on for the configured time.
 */
public class PeriodicTaskStalledInspectionNotification extends AbstractStalledReviewTask
{
   @Override
   public long getInitialDelay(Engine engine)
   {
      // 120000 ms is two minutes after start, the earliest of the three stalled-review tasks.
      return 120000L;
   }

   @Override
   public String getTitle()
   {
      return "PeriodicTaskStalledInspectionNotification";
   }

   @Override
   List<Assignment> findStalledAssignments(Engine engine, int maxNumEmails, Date commentDateThreshold, Date notificationDateThreshold)
   {
      // Only active assignments in the inspecting phase are looked up, and every one gets the same
      // reminder template.
      return engine.assignmentsFindStalled(maxNumEmails, Phase.INSPECTING, AssignmentState.ACTIVE, true,
            commentDateThreshold, notificationDateThreshold, true);
   }

   @Override
   NotificationTemplate.TemplateType getTemplateType(Assignment assignment)
   {
      return NotificationTemplate.TemplateType.REVIEW_STALLED_REVIEWER_NOT_FINISHED;
   }
}
