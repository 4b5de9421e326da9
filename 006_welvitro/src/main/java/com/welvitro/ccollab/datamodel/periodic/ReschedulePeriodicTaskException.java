package com.welvitro.ccollab.datamodel.periodic;

/**
 * Thrown out of a periodic task's run to end its current schedule after it was scheduled anew
 * with a changed period.
 */
public class ReschedulePeriodicTaskException extends RuntimeException
{
   /**
    * Unchecked, so run can throw it without declaring it.
    */
   public ReschedulePeriodicTaskException()
   {
      super("Periodic task rescheduled");
   }
}
