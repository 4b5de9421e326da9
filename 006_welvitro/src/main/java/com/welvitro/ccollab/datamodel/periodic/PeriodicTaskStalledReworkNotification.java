package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Date;
import java.util.List;

/**
 * Tells the author of a review stalled in rework to rework it, and the other participants who it waits for.
 */
public class PeriodicTaskStalledReworkNotification extends AbstractStalledReviewTask
{
   @Override
   public long getInitialDelay(Engine engine)
   {
      // 150000 ms is two and a half minutes after start, between the inspection task at two and
      // the annotation task at three.
      return 150000L;
   }

   @Override
   public String getTitle()
   {
      return "PeriodicTaskStalledReworkNotification";
   }

   @Override
   List<Assignment> findStalledAssignments(Engine engine, int maxNumEmails, Date commentDateThreshold, Date notificationDateThreshold)
   {
      // No state filter (null), so assignments in any state in the rework phase are returned;
      // getTemplateType then picks the template by state.
      return engine.assignmentsFindStalled(maxNumEmails, Phase.REWORK, null, false,
            commentDateThreshold, notificationDateThreshold, true);
   }

   /**
    * The active participant (the author reworking) is reminded; the others learn who the review
    * waits for.
    */
   @Override
   NotificationTemplate.TemplateType getTemplateType(Assignment assignment)
   {
      // Any state other than ACTIVE, including null, gets the list template.
      return assignment.getState() == AssignmentState.ACTIVE
            ? NotificationTemplate.TemplateType.REVIEW_STALLED_AUTHOR_NOT_REWORKING
            : NotificationTemplate.TemplateType.LIST_REVIEW_STALLED_AUTHOR_NOT_REWORKING;
   }
}
