package com.welvitro.ccollab.datamodel;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.DelayQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class count active users.
 * 
 * It uses a ConcurrentMap to store current users, keyed by user id.
 * 
 * For tracking of user activity a BlockingQueue is used. In this queue
 * <code>UserActivityStamp</code>s were kept. The instance of
 * <code>UserActivityStamp</code> which is now in the queue represent last user
 * activity.
 * 
 */
public class ActiveUserCounterSingleton {
	/**
	 * licenseLog is a separate channel so inactivity logouts can be traced apart from general
	 * logging.
	 */
	private static final Log log = LogFactory.getLog(ActiveUserCounterSingleton.class);
	private static final Log licenseLog = LogFactory.getLog("com.welvitro.ccollab.license");

	/**
	 * Created eagerly at class load, so getInstance needs no locking.
	 */
	private static ActiveUserCounterSingleton instance = new ActiveUserCounterSingleton();

	/**
	 * Seat counts are static, so they are shared process-wide and exist apart from the instance.
	 */
	private static int fixedSeatsAmount;
	private static int floatingSeatsAmount;
	

	/**
	 * A DelayQueue inside.
	 */
	private BlockingQueue<UserActivityStamp> delayQueue = new DelayQueue<UserActivityStamp>();

	/**
	 * ConcurrentMap is used for storing unique users login currently
	 * connected to CCollab
	 * */
	private ConcurrentMap<Integer, UserActivityStamp> activeUsersMap = new ConcurrentHashMap<Integer, UserActivityStamp>();


	private ActiveUserCounterSingleton() {
	}

	/**
	 * Read-only view; it reflects later changes and is not purged of expired users by this call.
	 */
	public Map<Integer, UserActivityStamp> getActiveUsersMap() {
		return Collections.unmodifiableMap(activeUsersMap);
	}

	public static ActiveUserCounterSingleton getInstance() {
		return instance;
	}

	
	public static int getFixedSeatsAmount() {
		return fixedSeatsAmount;
	}

	public static void setFixedSeatsAmount(int fixedSeatsAmount) {
		ActiveUserCounterSingleton.fixedSeatsAmount = fixedSeatsAmount;
	}

	
	public static int getFloatingSeatsAmount() {
		return floatingSeatsAmount;
	}

	public static void setFloatingSeatsAmount(int floatingSeatsAmount) {
		ActiveUserCounterSingleton.floatingSeatsAmount = floatingSeatsAmount;
	}

	/**
	 * Get a number of active users.
	 * 
	 * @return number of active users.
	 */
	public synchronized long getActiveUsersCount() {
		removeExpiredUserActivities();

		return activeUsersMap.size();
	}

	public synchronized Collection<UserActivityStamp> getActiveUsers() {
		removeExpiredUserActivities();

		// Returns the live values view, so it can change after the lock is released.
		return activeUsersMap.values();
	}

	/**
	 * Update activity or register logged in user.
	 * 
	 * The user's previous UserActivityStamp in delayQueue is replaced by a new one.
	 * 
	 * @param registerUserActivity if it's true method register new activity for the user, otherwise updates existing.               
	 */
	public synchronized void updateUserActivity(User user,
			boolean registerUserActivity, String source) {
		if (user == null) {
			throw new IllegalArgumentException("User should not be null");
		}

		// System administrators are never counted as active users.
		if (user.isSystemAdministrator()) {
			return;
		}
		
		// Without the register flag, only users already in the map get refreshed; others are
		// ignored.
		if (!registerUserActivity && !activeUsersMap.containsKey(user.getId())) {
			log.debug("user id=" + user.getId() + " " + user.getDisplayName()
					+ " is not logged in");
			return;
		}

		UserActivityStamp userActivity = new UserActivityStamp(user, source);

		// Removes the old stamp so the user has one queue entry whose delay restarts now; this
		// depends on UserActivityStamp equality matching by user.
		if (delayQueue.contains(userActivity)) {
			delayQueue.remove(userActivity);
		}

		if (!delayQueue.offer(userActivity)) {
			log.warn("Was not able add user activity to queue " + userActivity);
		}

		// The map keeps the first stamp; expiry compares against queue contents, not this value.
		if (!activeUsersMap.containsKey(user.getId())) {
			activeUsersMap.put(user.getId(), userActivity);
		}
	}

	public synchronized void logout(User user) {
		if (user == null) {
			throw new IllegalArgumentException("User should not be null");
		}

		if (activeUsersMap.containsKey(user.getId())) {
			activeUsersMap.remove(user.getId());
			// Built only to match the queued stamp for removal.
			UserActivityStamp userActivity = new UserActivityStamp(user);
			delayQueue.remove(userActivity);
		}
	}

	public boolean isUserLogged(User user) {
		if (user == null) {
			throw new IllegalArgumentException("User should not be null");
		}

		removeExpiredUserActivities();
		if (activeUsersMap.containsKey(user.getId())) {
			// Checking login also counts as activity and extends the session.
			updateUserActivity(user, false, "");
			return true;
		}
		return false;
	}
	
	public boolean isUserLoggedViewOnly(User user) {
		if (user == null) {
			throw new IllegalArgumentException("User should not be null");
		}

		// Same as isUserLogged but never extends the session.
		removeExpiredUserActivities();
		if (activeUsersMap.containsKey(user.getId())) {
			return true;
		}
		return false;
	}

	/*
	 * We need this method because this implementation do it lazy. It means that it
	 * remove expired items only when active users are queried.
	 */
	private void removeExpiredUserActivities() {
		List<UserActivityStamp> expiredItems = new LinkedList<UserActivityStamp>();

		synchronized (this) {
			// drainTo on a DelayQueue removes only stamps whose delay has expired.
			delayQueue.drainTo(expiredItems);

			for (UserActivityStamp activityStamp : expiredItems) {
				// We need this because it's possible for expired UserActivityStamp
				// to be replaced with a new one, but it still in queue
				// that case, we don't want to remove it
				if (!delayQueue.contains(activityStamp)) {
					if (licenseLog.isDebugEnabled()) {
						LicenseUtils.logLicenseEvent(activityStamp.getUser(),
								"logout after inactivity", activityStamp.getSource());
					}
					// Two-argument remove drops the entry only if it still maps to this exact
					// stamp.
					activeUsersMap.remove(activityStamp.getUserId(), activityStamp);
				}
					
			}
		}

	}

}
