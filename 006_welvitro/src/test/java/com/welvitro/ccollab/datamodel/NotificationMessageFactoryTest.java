package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.welvitro.ccollab.datamodel.NotificationTemplate.TemplateType;
import com.welvitro.collections.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Notification text made from the default templates of a new database, and which recipients the
 * level and channel preferences let a notification reach.
 */
class NotificationMessageFactoryTest {

    /**
     * One engine for all tests of the class; each test creates its own users and review.
     */
    private static Engine engine;

    @BeforeAll
    static void startEngine() throws Exception {
        engine = HsqldbTestEngine.get();
    }

    private static List<String> titlesFor(User user, Review review) {
        List<String> titles = new ArrayList<>();
        Iterator<Notification> it = engine.notificationsFind(null, user, review, 10);
        while (it.hasNext()) {
            titles.add(it.next().getTitle());
        }
        return titles;
    }

    @Test
    void templateVariablesAreFilledFromReviewActorAndRole() throws Exception {
        User author = HsqldbTestEngine.newUser("ann");
        User reviewer = HsqldbTestEngine.newUser("bob");
        Review review = engine.reviewCreate(author, "Parser fix");
        engine.saveAll();
        Role reviewerRole = HsqldbTestEngine.role(review, false);

        // Title and message come from the default USER_CANCEL template: getA is the title, getB
        // the message.
        Pair<String, String> text = NotificationMessageFactory.getTitleAndMessage(engine, review, reviewerRole, author, null,
                reviewer, null, TemplateType.USER_CANCEL);

        // The id is read after saveAll and appears in both expected texts.
        int id = review.getId();
        assertEquals("Review #" + id + " was cancelled: Parser fix", text.getA());
        assertEquals(author.getLogin() + " cancelled review #" + id + " \"Parser fix\", in which you were Reviewer.", text.getB());
    }

    @Test
    void levelAndChannelDecideWhoIsNotified() throws Exception {
        User author = HsqldbTestEngine.newUser("ann");
        User all = HsqldbTestEngine.newUser("all");
        User none = HsqldbTestEngine.newUser("none");
        Review review = engine.reviewCreate(author, "Parser fix");
        // Three recipients: "all" gets every notice by e-mail, "none" gets nothing, and the author
        // is on the minimal level.
        all.setNotificationPreference(User.NotificationLevel.NOTIFICATION_ALL);
        all.setNotificationChannel(User.NotificationChannel.EMAIL);
        none.setNotificationPreference(User.NotificationLevel.NOTIFICATION_NONE);
        author.setNotificationPreference(User.NotificationLevel.NOTIFICATION_MINIMAL);
        author.setNotificationChannel(User.NotificationChannel.EMAIL);
        engine.saveAll();

        // The author pokes each user, himself included.
        for (User to : new User[] { all, none, author }) {
            NotificationMessageFactory.sendNotifications(engine, author, to, review, "Please look", "Text", null, TemplateType.USER_POKE);
        }
        engine.saveAll();

        // Only the user on the full level keeps the poke.
        assertEquals(List.of("Please look"), titlesFor(all, review));
        assertEquals(List.of(), titlesFor(none, review));
        // minimal: no notice of one's own action
        assertEquals(List.of(), titlesFor(author, review));
    }

    @Test
    void suppressedTemplateSendsNothing() throws Exception {
        User author = HsqldbTestEngine.newUser("ann");
        User reviewer = HsqldbTestEngine.newUser("bob");
        // The full level with e-mail makes the first rejection reach the reviewer, so the later
        // count has something to compare with.
        reviewer.setNotificationPreference(User.NotificationLevel.NOTIFICATION_ALL);
        reviewer.setNotificationChannel(User.NotificationChannel.EMAIL);
        Review review = engine.reviewCreate(author, "Parser fix");
        engine.saveAll();
        Role reviewerRole = HsqldbTestEngine.role(review, false);

        NotificationMessageFactory.sendNotifications(engine, author, reviewer, review, reviewerRole, TemplateType.USER_REJECT);
        engine.saveAll();
        assertEquals(List.of("Review #" + review.getId() + " was rejected: Parser fix"), titlesFor(reviewer, review));

        // The template is saved so that the next send reads it as suppressed.
        NotificationTemplate reject = engine.notificationTemplateByTemplateType(TemplateType.USER_REJECT);
        reject.setSuppressed(true);
        reject.save();
        try {
            NotificationMessageFactory.sendNotifications(engine, author, reviewer, review, reviewerRole, TemplateType.USER_REJECT);
            engine.saveAll();
            // Still one: the suppressed template added no notification.
            assertEquals(1, titlesFor(reviewer, review).size());
        } finally {
            reject.setSuppressed(false);
            reject.save();
        }
        assertFalse(engine.notificationTemplateByTemplateType(TemplateType.USER_REJECT).isSuppressed());
    }
}
