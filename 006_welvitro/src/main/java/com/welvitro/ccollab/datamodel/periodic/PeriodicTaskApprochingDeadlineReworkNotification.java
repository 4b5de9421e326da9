package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Date;
import java.util.List;

/**
 * Tells the author of a review in rework whose deadline is near to rework it, and the other participants who it waits for.
 */
public class PeriodicTaskApprochingDeadlineReworkNotification extends AbstractApprochingDeadlineReviewTask
{
   @Override
   public long getInitialDelay(Engine engine)
   {
      // 240000 ms, that is 4 minutes after start.
      return 240000L;
   }

   @Override
   public String getTitle()
   {
      return "PeriodicTaskApprochingDeadlineReworkNotification";
   }

   @Override
   List<Assignment> findApprochingDeadlineAssignments(Engine engine, int maxNumEmails, long elapsedForApproachingDeadline,
         Date notificationDateThreshold)
   {
      // Null state with false: assignments in rework are found whatever their state, so
      // participants who are not active are found too.
      return engine.assignmentsFindApprochingDeadline(maxNumEmails, Phase.REWORK, null, false,
            notificationDateThreshold, true, elapsedForApproachingDeadline);
   }

   @Override
   NotificationTemplate.TemplateType getTemplateType(Assignment assignment)
   {
      // The active assignment gets the direct reminder; every other participant gets the list
      // template.
      return assignment.getState() == AssignmentState.ACTIVE
            ? NotificationTemplate.TemplateType.REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING
            : NotificationTemplate.TemplateType.LIST_REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING;
   }
}
