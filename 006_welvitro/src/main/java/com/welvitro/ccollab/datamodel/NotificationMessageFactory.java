/*
 * Delivers review notifications to users over two routes: a notification created through the
 * engine, and an in-app notification created through the user notification service. The
 * template-based overloads first check that the template for a type is not suppressed. They then
 * fill in its title and message through getTitleAndMessage, build an external link, and hand off
 * to the text-based sendNotifications. That method applies the recipient's active flag, level
 * preference and channel preference. Group sends create one engine group notification, plus in-app
 * notifications for pool users who are not already review participants.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.collections.Pair;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotificationMessageFactory
{
    /**
     * Class-level logger used only for debug messages about suppressed templates; errors go to the
     * engine's own log instead.
     */
    private static final Log LOG = LogFactory.getLog( NotificationMessageFactory.class );

    /**
     * Sends an already-rendered title and text to one recipient: the engine notification is made
     * for channel ALL or EMAIL and the in-app one for ALL or IN_APP, so ALL yields both and any
     * other channel value yields neither.
     */
    public static void sendNotifications( Engine engine, User creator, User to, Review review, String messageTitle,
            String messageText, String webAddress, NotificationTemplate.TemplateType templateType )
    {
        // A null template type is recorded as code 0.
        int templateCode = ( templateType != null ) ? templateType.getTypeCode() : 0;
        // Without a recipient the notification is created with no user attached.
        if( to == null )
        {
            engine.notificationCreate( creator, null, review, messageTitle, messageText, webAddress, templateCode );
            return;
        }

        // Inactive recipients get nothing, not even a log entry.
        if( !to.isActive() )
            return;

        User.NotificationLevel levelPreference = to.getNotificationPreference();
        User.NotificationChannel channelPreference = to.getNotificationChannel();

        if( User.NotificationLevel.NOTIFICATION_NONE == levelPreference )
            return;

        // MINIMAL skips notifications about the recipient's own actions, that is when the
        // recipient equals the creator.
        if( User.NotificationLevel.NOTIFICATION_MINIMAL == levelPreference && to.equals( creator ) )
            return;

        // MINIMAL with the recipient equal to the creator has already returned by here, so this
        // reduces to: any level other than ALL or MINIMAL, including null, logs a warning and
        // sends nothing.
        if( User.NotificationLevel.NOTIFICATION_ALL != levelPreference &&
                ( User.NotificationLevel.NOTIFICATION_MINIMAL != levelPreference || to.equals( creator ) ) )
        {
            engine.getLog().warn( "Unknown user notification level preference: " + levelPreference +
                    "  User: " + to.getDisplayName() );
            return;
        }

        if( channelPreference == User.NotificationChannel.ALL || channelPreference == User.NotificationChannel.EMAIL )
        {
            // Runs before the web address fallback below, so this notification gets the caller's
            // webAddress as given, which may be null.
            engine.notificationCreate( creator, to, review, messageTitle, messageText, webAddress, templateCode );
        }

        if( channelPreference == User.NotificationChannel.ALL || channelPreference == User.NotificationChannel.IN_APP )
        {
            String reviewName = "";
            String link = "";

            // Falling back to the review's own web link affects only the in-app notification.
            if( webAddress == null && review != null )
            {
                webAddress = review.getWebLink();
            }

            if( webAddress != null )
            {
                // Made relative before storing; with neither an address nor a review, the link
                // stays the empty string.
                link = engine.getSystemGlobals().getUrlRelative( webAddress, true );
            }

            if( review != null )
            {
                reviewName = review.getDisplayText( true );
            }

            ServiceFactory.getUserNotificationService( engine ).createNotification( creator, to, review, templateCode,
                    messageTitle, messageText, link, reviewName );
        }
    }

    /**
     * Template-based send with no second user and no locatable object, so the notification carries
     * no link of its own.
     */
    public static void sendNotifications( Engine engine, User creator, User to, Review review,
            Role role, NotificationTemplate.TemplateType templateType )
    {
        sendNotifications( engine, creator, to, null, review, null, role, templateType );
    }

    /**
     * Same as the overload above, but anotherUser is passed on as the action user for the template
     * replacements.
     */
    public static void sendNotifications( Engine engine, User creator, User to, User anotherUser, Review review,
            Role role, NotificationTemplate.TemplateType templateType )
    {
        sendNotifications( engine, creator, to, anotherUser, review, null, role, templateType );
    }

    public static void sendNotificationsToAdminUsers( Engine engine, User creator, List<User> users, Review review,
            Role role, NotificationTemplate.TemplateType templateType )
    {
        // Nulls are removed from the caller's list in place, so the caller sees the list shortened
        // afterwards.
        users.removeIf(Objects::isNull);
        for ( User user : users )
        {
            // Only enabled administrators are sent to, and each one still passes through the
            // active, level and channel checks of the text-based send.
            if ( user.isAdministrator() && user.isEnabled() )
                sendNotifications( engine, creator, /* to = */ user, /* actionUser = */ null, review,
                        /* locatableObject = */ null, role, templateType );
        }
    }

    /**
     * Renders the template for one recipient and forwards it. Any exception from rendering,
     * building the link or sending is logged to the engine log and swallowed, so callers never see
     * a failure.
     */
    static void sendNotifications( Engine engine, User creator, User to, User anotherUser, Review review,
            VersionLocatableEngineObjectBase locatableObject, Role role, NotificationTemplate.TemplateType templateType )
    {
        if( shouldSendMessage( engine, templateType ) )
        {
            try
            {
                Pair<String, String> ptc = getTitleAndMessage( engine, review, role, creator, locatableObject, to, anotherUser, templateType );
                String title = ptc.getA();
                String message = ptc.getB();

                URI link = null;
                // The link points to the review summary by default and is replaced by a file link
                // when the object has a version; with no locatable object, the link stays null.
                if ( Objects.nonNull( locatableObject ) ) {
                    link = WebUi.getGoReviewSummaryLink( locatableObject.getReview().getId() );
                    if ( locatableObject.getVersion() != null )
                        link = WebUi.getNotificationReviewFileURL( locatableObject.getReview().getId(),
                                locatableObject.getVersion().getId(), locatableObject.getLocator(), true );
                }

                String externalUrlString = null;
                if ( Objects.nonNull( link ) )
                {
                    // The link is turned into an external URL; if that yields null,
                    // externalUrlString stays null and the text-based send falls back to the
                    // review's web link for in-app delivery.
                    URL externalURL = engine.getSystemGlobals().getUrlExternalObject( link.toString(), false );
                    if ( Objects.nonNull( externalURL ) )
                        externalUrlString = externalURL.toExternalForm();
                }
                sendNotifications( engine, creator, to, review, title, message, externalUrlString, templateType );
            }
            catch ( Exception ex )
            {
                engine.getLog().error( "Problem sending notification: ", ex );
            }
        }
        else
        {
            // Reached when the template for this type is suppressed.
            if ( LOG.isDebugEnabled() ) LOG.debug( "Empty message template for " + templateType.getDisplayName() + ". Not sending." );
        }
    }

    /**
     * Title and message are rendered with no recipient, action user or locatable object, so every
     * member of the group pool receives the same text.
     */
    public static void sendGroupNotifications( Engine engine, User creator, GroupDescription group, Review review,
            Role role, NotificationTemplate.TemplateType templateType )
    {
        if( shouldSendMessage( engine, templateType ) )
        {
            try
            {
                Pair<String, String> ptc = getTitleAndMessage( engine, review, role, creator, null, null, null, templateType );
                String title = ptc.getA();
                String message = ptc.getB();
                int templateCode = templateType.getTypeCode();

                // One group-level notification is created through the engine before the per-user
                // in-app loop.
                engine.notificationGroupCreate( creator, group, review, title, message, templateCode );

                String reviewName = "";
                String link = "";

                // Without a review, both the review name and the link stay empty strings.
                if ( review != null )
                {
                    reviewName = review.getDisplayText( true );
                    link = engine.getSystemGlobals().getUrlRelative( review.getWebLink(), true );
                }

                List<User> users = engine.usersCanTakeReviewPool( group );

                for ( User to : users )
                {
                    // only sent to the users who are not participants
                    if ( review != null && review.isParticipant( to ) )
                        continue;

                    // Unlike the single-recipient path, neither isActive nor the level preference
                    // is consulted here; only the channel decides in-app delivery.
                    User.NotificationChannel channelPreference = to.getNotificationChannel();

                    if( channelPreference == User.NotificationChannel.ALL || channelPreference == User.NotificationChannel.IN_APP )
                    {
                        ServiceFactory.getUserNotificationService( engine ).createNotification( creator, to, review,
                                templateCode, title, message, link, reviewName );
                    }
                }
            }
            catch ( Exception ex )
            {
                engine.getLog().error( "Problem sending notification: ", ex );
            }
        }
        else
        {
            if ( LOG.isDebugEnabled() )  LOG.debug( "Empty message template for " + templateType.getDisplayName() + ". Not sending." );
        }
    }

    /**
     * Title and message go through the same replacement object, so they share one set of values;
     * the returned Pair holds the title as A and the message as B.
     */
    public static Pair<String, String> getTitleAndMessage( Engine engine, Review review, Role role, User creator, VersionLocatableEngineObjectBase locatableObject, User recipient, User actionUser, NotificationTemplate.TemplateType templateType )
    {
        Defect defect = null;
        // Only a Defect is passed on as the defect, but every locatable object, defect or not, is
        // still given to setComment.
        if (locatableObject instanceof Defect) {
            defect = (Defect) locatableObject;
        }
        DataModelStringReplacements repl = new DataModelStringReplacements( review, recipient, role, null, defect, creator );
        repl.setComment( locatableObject );
        repl.setActionUser(actionUser);

        // The template is looked up here again, after shouldSendMessage has already looked it up
        // once for the same type.
        NotificationTemplate nt = engine.notificationTemplateByTemplateType( templateType );
        return Pair.of(
                repl.replaceStrings( nt.getTitleTemplate() ),
                repl.replaceStrings( nt.getMessageTemplate() ));
    }

    /**
     * Returns true if the notification message template has not been suppressed.
     */
    private static boolean shouldSendMessage( Engine engine, NotificationTemplate.TemplateType templateType )
    {
        NotificationTemplate nt = engine.notificationTemplateByTemplateType( templateType );
        return !nt.isSuppressed();
    }
}
