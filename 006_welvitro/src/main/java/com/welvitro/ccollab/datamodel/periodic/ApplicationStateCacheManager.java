package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.annotations.Immutable;
import com.welvitro.annotations.Mutable;
import com.welvitro.annotations.ThreadSafe;
import com.welvitro.ccollab.datamodel.ActiveUserCounterSingleton;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseCode;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.UsersStatistic;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ArrayUtils;

import java.util.Date;

/**
 * This manages a cache of certain application-level information.
 * Various infrequently used but expensive-to-compute application-level facts are computed once and cached here.
 * There is a background task ({@link com.welvitro.ccollab.datamodel.periodic.PeriodicTaskUpdateApplicationState})
 * that automatically updates the cache.
 * Normal client requests can trigger opportunistic updates if certain update timing conditions are met.
 * <p/>
 * The class is logically a singleton, with a global static instance availble via {@link #INSTANCE}.
 */
@Mutable
@ThreadSafe
public enum ApplicationStateCacheManager
{
   /**
    * The only instance; every caller shares the one cached snapshot.
    */
   INSTANCE;

   /**
    * The extracted, immutable, information about the current state of the application, as read from the database with accesor methods to expose the information outwards.
    */
   @ThreadSafe
   @Immutable
   public static class Snapshot
   {
      /**
       * Built only by the manager, which fills the fields right after creating it.
       */
      private Snapshot()
      {
      }

      public String getProductName()
      {
         return productName;
      }

      public int getNumReviews()
      {
         return numReviews;
      }

      public int getNumReviewsInProgress()
      {
         return numReviewsInProgress;
      }

      public int getNumReviewsCompleted()
      {
         return numReviewsCompleted;
      }

      public int getNumDefects()
      {
         return numDefects;
      }

      public int getNumUsers()
      {
         return numRegisteredUsers;
      }

      public int getNumUsersDisabled()
      {
         return numDisabled;
      }

      public int getNumUsersWithAdminAccess()
      {
         return numAdmins;
      }

      public int getNumUsersCurrentlyLoggedIn()
      {
         return numUsersLoggedInNow;
      }

      public int getNumUsersActivePast24Hours()
      {
         return numUsersActiveInPast24Hours;
      }

      public int getNumUsersActivePast30Days()
      {
         return numUsersActiveInPast30Days;
      }

      public String getLicenseType()
      {
         return licenseType;
      }

      public int getLicenseSeatsAllowed()
      {
         return licenseSeatsAllowed;
      }

      public int getLicenseSeatsAllowedGrace()
      {
         return licenseSeatsAllowedGrace;
      }

      public int getLicenseSeatsInUse()
      {
         return licenseSeatsInUse;
      }

      public Date getLicenseExpirationDate()
      {
         // Copies are returned so callers cannot change the snapshot's Date; this throws if the
         // date was never set on an unpopulated snapshot.
         Date d = (Date)licenseExpirationDate.clone();
         return d;
      }

      public Date getLicenseUpgradesExpirationDate()
      {
         Date d = (Date)licenseUpgradesExpirationDate.clone();
         return d;
      }

      public String getLicenseNodeId()
      {
         return licenseNodeId;
      }

      public String getLicenseCompanyKey()
      {
         return licenseCompanyKey;
      }

      public String[] getLicenseCodes()
      {
         // Copy of the array, so callers cannot change the snapshot's entries.
         String[] a = (String[])licenseCodes.clone();
         return a;
      }

      /**
       * @return milliseconds since this snapshot was populated, or -1 if this Snapshot hasn't been populated yet
       */
      public long getMillisSinceLastUpdate()
      {
         // Zero marks a snapshot that was never populated.
         if (millisWhenlastUpdated == 0L)
            return -1L;
         return (System.currentTimeMillis() - millisWhenlastUpdated);
      }


      /**
       * {@code System.currentTimeMillis()} when this snapshot was populated.
       * A value of 0 indicates that this object hasn't been populated yet.
       */
      private long millisWhenlastUpdated = 0L;

      // Product information
      // These values indicate "don't know" or "not ready", and can be compared against with identity (==) operator, instead of the equals() method.
      // They are replaced when the snapshot is populated.
      private String productName = NOT_READY;
      /**
       * -1 means not yet known; the real counts are never negative.
       */
      private int numReviews = -1;
      private int numReviewsInProgress = -1;
      private int numReviewsCompleted = -1;
      private int numDefects = -1;

      // Licensing information
      private String licenseType = NOT_READY;
      private int licenseSeatsInUse = -1;
      private int licenseSeatsAllowed = -1;
      private int licenseSeatsAllowedGrace = -1;
      private Date licenseExpirationDate;
      private Date licenseUpgradesExpirationDate;
      private String licenseNodeId = NOT_READY;
      private String licenseCompanyKey = NOT_READY;
      private String[] licenseCodes = ArrayUtils.EMPTY_STRING_ARRAY;

      // Users information
      private int numRegisteredUsers = -1;
      private int numDisabled = -1;
      private int numAdmins = -1;
      private int numUsersLoggedInNow = -1;
      private int numUsersActiveInPast24Hours = -1;
      private int numUsersActiveInPast30Days = -1;

      /**
       * A shared constant, so callers can test for it with == as noted above.
       */
      private static final String NOT_READY = "Not ready; try back soon";
   }

   /**
    * Returns a snapshot.  This is the available snapshot available at the time of the call.
    */
   public synchronized Snapshot getSnapshot()
   {
      // Synchronized so a reader sees the latest fully assigned reference.
      return snapshot;
   }

   /**
    * Attempts to update the snapshot is it's currently considered to be stale.
    *
    * @param engine                a pre-acquired engine, which has been tested for valid
    * @param millisConsideredStale {@code System.currentTimeMillis()} duration to consider a snapshot to be stale.
    * @return a snapshot.  This is the available snapshot available at the time of the call.
    */
   public synchronized Snapshot updateIfStale(Engine engine, long millisConsideredStale)
   {
      long millisLastUpdate = snapshot.getMillisSinceLastUpdate();
      // A negative age means never populated, so the first call always updates.
      if (millisLastUpdate < 0L || millisLastUpdate > millisConsideredStale)
      {
         updateNow(engine);
      }
      return snapshot;
   }

   private synchronized void updateNow(Engine engine)
   {
      // A fresh instance is filled in place; callers of getSnapshot wait on the lock until
      // updateNow returns.
      snapshot = new Snapshot();   // swap in a new instance and let the old one get garbage collected eventually
      snapshot.productName = Product.getFeatures().getName();
      updateUsers(engine);
      updateLicensing(engine);
      snapshot.numReviews = engine.reviewCount();
      // In progress counts both the inspecting and the rework phases.
      snapshot.numReviewsInProgress = engine.reviewCountInPhase(Phase.INSPECTING) + engine.reviewCountInPhase(Phase.REWORK);
      snapshot.numReviewsCompleted = engine.reviewCountInPhase(Phase.COMPLETED);
      snapshot.numDefects = engine.defectCount();
      // Set last, so a failed update leaves the new snapshot looking unpopulated and the next call
      // retries.
      snapshot.millisWhenlastUpdated = System.currentTimeMillis();
   }

   private void updateUsers(Engine engine)
   {
      UsersStatistic usersStatistic = engine.getImplData().getStoredProcedures().getUserStatistics();
      snapshot.numRegisteredUsers = usersStatistic.getUsersCount();
      snapshot.numDisabled = usersStatistic.getDisabledUsersCount();
      snapshot.numAdmins = usersStatistic.getAdminsCount();
      snapshot.numUsersLoggedInNow = usersStatistic.getLoggedInNowUsersCount();
      snapshot.numUsersActiveInPast24Hours = usersStatistic.getActiveLast24HoursUsersCount();
      snapshot.numUsersActiveInPast30Days = usersStatistic.getActiveLast30DaysUsersCount();
   }

   private void updateLicensing(Engine engine)
   {
      snapshot.licenseNodeId = engine.getSystemGlobals().getServerLicenseNodeIDString();
      snapshot.licenseCompanyKey = engine.getSystemGlobals().getLicenseCompanyKey();
      snapshot.licenseCodes = Strings.breakIntoLines(engine.getSystemGlobals().getLicenseList());
      LicenseCode licenseCode = LicenseManager.getStoredLicenseCode(engine);
      // With no readable license, the seat fields keep -1 and both dates use the minimum database
      // date so the getters still return a value.
      if (licenseCode == null)
      {
         snapshot.licenseType = "Unable to read license code";
         snapshot.licenseSeatsInUse = -1;
         snapshot.licenseSeatsAllowed = -1;
         snapshot.licenseSeatsAllowedGrace = -1;
         snapshot.licenseExpirationDate = Engine.MIN_DATABASE_DATE;
         snapshot.licenseUpgradesExpirationDate = Engine.MIN_DATABASE_DATE;
      }
      else
      {
         snapshot.licenseExpirationDate = (Date)licenseCode.getExpirationDate().clone();
         snapshot.licenseUpgradesExpirationDate = (Date)licenseCode.getUpgradeExpirationDate().clone();


         // A positive fixed-seat count makes it a fixed-seat license; otherwise it is counted as
         // floating.
         if (licenseCode.getNumFixedUsers() > 0)
         {
            snapshot.licenseType = "Fixed-seat";
            snapshot.licenseSeatsInUse = LicenseCode.getFixedSeatsInUse(engine).length;
            snapshot.licenseSeatsAllowed = licenseCode.getNumFixedUsers();
            snapshot.licenseSeatsAllowedGrace = licenseCode.getNumFixedUsersGrace();
         }
         else
         {
            snapshot.licenseType = "Floating-seat";
            // Floating seats in use are the users active now, narrowed to int.
            snapshot.licenseSeatsInUse = (int)ActiveUserCounterSingleton.getInstance().getActiveUsersCount();
            snapshot.licenseSeatsAllowed = licenseCode.getNumFloatingUsers();
            snapshot.licenseSeatsAllowedGrace = licenseCode.getNumFloatingUsersGrace();
         }
      }
   }

   private Snapshot snapshot = new Snapshot();
}
