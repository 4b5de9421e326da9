package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Date;
import java.util.List;

/**
 * Reminds authors who have not finished annotating a review for the configured time.
 */
public class PeriodicTaskStalledAnnotationNotification extends AbstractStalledReviewTask
{
   @Override
   public long getInitialDelay(Engine engine)
   {
      // 180000 ms is three minutes after start; the inspection task starts at two minutes and the
      // rework task at two and a half, so the three are staggered.
      return 180000L;
   }

   @Override
   public String getTitle()
   {
      return "PeriodicTaskStalledAnnotationNotification";
   }

   @Override
   List<Assignment> findStalledAssignments(Engine engine, int maxNumEmails, Date commentDateThreshold, Date notificationDateThreshold)
   {
      // Only active assignments in the annotating phase are looked up.
      return engine.assignmentsFindStalled(maxNumEmails, Phase.ANNOTATING, AssignmentState.ACTIVE, true,
            commentDateThreshold, notificationDateThreshold, true);
   }

   @Override
   NotificationTemplate.TemplateType getTemplateType(Assignment assignment)
   {
      return NotificationTemplate.TemplateType.REVIEW_STALLED_AUTHOR_FINISH_ANNOTATING;
   }
}
