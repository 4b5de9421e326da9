/*
 * Tracks when one user was last active and counts down an inactivity window, measured in
 * milliseconds, from that moment. The window comes from a system property given in minutes and
 * capped at DEFAULT_DELAY. Callers push the deadline back with update(), and getDelay and
 * compareTo expose the remaining time through the Delayed contract so that stamps order by which
 * expires first. Equality is based on the user together with the license type. The stamp also
 * forwards user details and can refresh the last login and last activity dates from the engine by
 * login.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.license.LicenseType;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * A stamp for checking the inactivity of a user.<br>
 * The stamp is a holder for a {@link User} object and the time when the {@link User} was last active.
 * It implements the {@link Delayed} interface so that it expires once the inactivity delay has passed.
 */
public class UserActivityStamp implements Delayed {
    private static final long DEFAULT_DELAY = 60L; // minutes
    /**
     * Epoch milliseconds of the last recorded activity; each call to update() moves it to the
     * current time.
     */
    private long lastUpdated;
    /**
     * Inactivity window in milliseconds; setDelay replaces it with a raw millisecond value and
     * skips the cap.
     */
    private long delay;
    private final User user;

    private String source = "Collab";

    private LicenseType licenseType = LicenseType.COLLAB;

    public UserActivityStamp(User user) {
        if (null == user) throw new IllegalArgumentException();
        this.user = user;
        this.lastUpdated = System.currentTimeMillis();

        // The property is read in minutes, and DEFAULT_DELAY is passed to the parse call as the
        // fallback.
        long delayVM = NumberUtils.parseLong(System.getProperty("com.welvitro.license.floating.lifetime"), DEFAULT_DELAY);
        // values above the default delay are capped to it
        if (delayVM > DEFAULT_DELAY) delayVM = DEFAULT_DELAY;
        // Converts minutes to milliseconds: 30 gives 1,800,000, and a property of 120 is first
        // capped to 60, giving 3,600,000. Values at or below the cap, zero or negative included,
        // pass through unchanged.
        this.delay = delayVM * 60 * 1000;
    }


    public void update() {
        this.lastUpdated = System.currentTimeMillis();
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public UserActivityStamp(User user, String source) {
        this(user);
        setSource(source);
    }

    public UserActivityStamp(User user, LicenseType licenseType) {
        this(user);
        this.licenseType = licenseType;
    }


    public LicenseType getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(LicenseType licenseType) {
        this.licenseType = licenseType;
    }

    public int getUserId() {
        return user.getId();
    }

    public String getUserShowedName() {
        return user.getDisplayName();
    }

    public String getUserLogin() {
        return user.getLogin();
    }

    public Date getUserLastLogin() {
        return user.getLastLogin();
    }

    public String getUserDepartment() {
        return user.getDepartment();
    }

    public Date getUserLastActivity() {
        return user.getLastActivity();
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        // A null or empty source is ignored and the previous value is kept ("Collab" by default).
        if (source != null && !source.isEmpty())
            this.source = source;
    }

    public void logoutUser() {
        user.setLastLogout(this.getClass().getName());
    }

    public long timeLeft() {
        // Remaining time in milliseconds, negative once the window has passed: a delay of
        // 3,600,000 with the last update 3,000,000 ms ago leaves 600,000.
        return delay - (System.currentTimeMillis() - lastUpdated);
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public User getUser() {
        return user;
    }

    public void updateUser(Engine engine) {
        final Map<String, String> criteria = Collections.singletonMap(UserData.Fields.LOGIN, user.getLogin());
        // Looks the user up again by login, asking for at most one row.
        final List<User> users = engine.queryObjectsSimple(UserData.class, criteria, 1);

        final User updatedUser = SmartBearUtils.getFirstObject(users);

        // When no user is found the held user is left as it is; only the last login and last
        // activity dates are copied, no other fields.
        if (updatedUser != null) {
            user.setLastLogin(updatedUser.getLastLogin());
            user.setLastActivity(updatedUser.getLastActivity());
        }
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // The same value as timeLeft, converted to the requested unit; zero or less means the
        // inactivity window has passed.
        return unit.convert(delay - (System.currentTimeMillis() - lastUpdated), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed delayed) {
        if (delayed == this)
            return 0;

        // Orders stamps by remaining delay so the one expiring sooner sorts first: 10 minutes left
        // against 20 gives -1. The sign is reduced to -1, 0 or 1 instead of casting the long
        // difference to int.
        final long d = (getDelay(TimeUnit.MILLISECONDS) - delayed.getDelay(TimeUnit.MILLISECONDS));
        return (d == 0) ? 0 : ((d < 0) ? -1 : 1);
    }


    /**
     * The hash code follows the user, consistent with {@link #equals(Object)}.
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return user.hashCode();
    }

    /**
     * Stamps are equal when they hold the same user and license type.
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof UserActivityStamp)) return false;
        // Two stamps for the same user with different license types are not equal, yet they still
        // share a hash code because the hash depends only on the user.
        return user.equals(((UserActivityStamp) obj).user) &&
                licenseType.equals(((UserActivityStamp) obj).licenseType);
    }

    @Override
    public String toString() {
        return "UserActivityStamp{" +
                "lastUpdated=" + lastUpdated +
                ", delay=" + delay +
                ", user=" + user +
                ", licenseType=" + licenseType.getValue() +
                ", DEFAULT_DELAY=" + DEFAULT_DELAY +
                '}';
    }

}
