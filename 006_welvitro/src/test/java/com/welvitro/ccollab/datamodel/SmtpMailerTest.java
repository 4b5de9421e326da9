package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Notification e-mail sent through an SMTP server the test runs on localhost.
 */
class SmtpMailerTest {

    private ServerSocket server;

    @BeforeEach
    void setUp() throws IOException {
        // Port 0 takes any free port, and the socket listens on the loopback address only; the
        // backlog is 1 because each test connects once.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    @AfterEach
    void tearDown() throws IOException {
        // Closing here also ends an accept that no client reached.
        server.close();
    }

    /**
     * Answers one SMTP session, rejecting the recipient "nobody@example.com", and gives back the
     * commands and the message it received.
     */
    private CompletableFuture<List<String>> serveOneSession() {
        // The server runs on another thread so the test thread can act as the mail client.
        return CompletableFuture.supplyAsync(() -> {
            List<String> received = new ArrayList<>();
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = socket.getOutputStream();
                // The greeting is sent first, before any command is read.
                reply(out, "220 test ready");
                String line;
                while ((line = in.readLine()) != null) {
                    received.add(line);
                    if (line.startsWith("EHLO")) {
                        // Two-line EHLO reply: "250-" marks a line that continues, "250 " the last
                        // one; offering AUTH PLAIN lets the client sign in.
                        reply(out, "250-test\r\n250 AUTH PLAIN");
                    } else if (line.startsWith("AUTH")) {
                        reply(out, "235 ok");
                    } else if (line.equals("RCPT TO:<nobody@example.com>")) {
                        reply(out, "550 no such user");
                    } else if (line.equals("DATA")) {
                        reply(out, "354 go on");
                        // Message lines are recorded up to the line holding a single dot.
                        while (!(line = in.readLine()).equals(".")) {
                            received.add(line);
                        }
                        reply(out, "250 queued");
                    } else if (line.equals("QUIT")) {
                        reply(out, "221 bye");
                        // The session ends after QUIT; try-with-resources closes the socket.
                        break;
                    } else {
                        reply(out, "250 ok");
                    }
                }
            } catch (IOException e) {
                // A failure goes into the returned lines instead of being thrown, so it shows up
                // in the assertions.
                received.add("server failed: " + e);
            }
            return received;
        });
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * Decodes the base64 body of the last part whose Content-Type starts with partType.
     */
    private static String decode(List<String> lines, String partType) {
        int start = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).startsWith("Content-Type: " + partType)) {
                // The body begins three lines after the Content-Type line. With no matching part,
                // start stays -1 and get(-1) throws.
                start = i + 3;
            }
        }
        StringBuilder encoded = new StringBuilder();
        // The body ends at the next line starting with "--", the boundary.
        for (int i = start; i < lines.size() && !lines.get(i).startsWith("--"); i++) {
            encoded.append(lines.get(i));
        }
        return new String(Base64.getDecoder().decode(encoded.toString()), StandardCharsets.UTF_8);
    }

    private SmtpMailer.Mail mail(String... to) {
        SmtpMailer.Mail mail = new SmtpMailer.Mail();
        mail.from = "review@example.com";
        mail.to.addAll(Arrays.asList(to));
        mail.cc.add("lead@example.com");
        mail.subject = "Review #12: Überarbeitung";
        mail.text = "Please look at review 12.";
        mail.html = "<p>Please look at <b>review 12</b>.</p>";
        return mail;
    }

    @Test
    void messageGoesToEveryRecipientWithTextAndHtml() throws Exception {
        CompletableFuture<List<String>> session = serveOneSession();

        new SmtpMailer("127.0.0.1", server.getLocalPort(), "mailer", "secret", false).send(mail("dev@example.com"));

        List<String> received = session.get(10, TimeUnit.SECONDS);
        assertEquals("AUTH PLAIN " + Base64.getEncoder().encodeToString("\0mailer\0secret".getBytes(StandardCharsets.UTF_8)),
                received.get(1));
        assertEquals("MAIL FROM:<review@example.com>", received.get(2));
        // RCPT TO goes out for the To address first, then for the Cc address.
        assertEquals("RCPT TO:<dev@example.com>", received.get(3));
        assertEquals("RCPT TO:<lead@example.com>", received.get(4));
        assertTrue(received.contains("To: dev@example.com"));
        assertTrue(received.contains("Cc: lead@example.com"));
        // The subject is sent as a UTF-8 base64 encoded word.
        assertTrue(received.contains("Subject: =?UTF-8?B?"
                + Base64.getEncoder().encodeToString("Review #12: Überarbeitung".getBytes(StandardCharsets.UTF_8)) + "?="));
        assertEquals("Please look at review 12.", decode(received, "text/plain"));
        assertEquals("<p>Please look at <b>review 12</b>.</p>", decode(received, "text/html"));
        // The client ended the session with QUIT.
        assertEquals("QUIT", received.get(received.size() - 1));
    }

    @Test
    void invitationCarriesCalendarPartAndNoSignInWithoutAccount() throws Exception {
        CompletableFuture<List<String>> session = serveOneSession();
        SmtpMailer.Mail invitation = mail("dev@example.com");
        invitation.calendar = "BEGIN:VCALENDAR\r\nEND:VCALENDAR\r\n";

        new SmtpMailer("127.0.0.1", server.getLocalPort(), "", null, false).send(invitation);

        List<String> received = session.get(10, TimeUnit.SECONDS);
        assertTrue(received.get(1).startsWith("MAIL FROM:"));
        // The invitation's calendar part carries method=REQUEST in its content type.
        assertEquals("BEGIN:VCALENDAR\r\nEND:VCALENDAR\r\n", decode(received, "text/calendar; method=REQUEST"));
    }

    @Test
    void refusedRecipientFailsTheSending() throws Exception {
        CompletableFuture<List<String>> session = serveOneSession();

        IOException error = assertThrows(IOException.class,
                () -> new SmtpMailer("127.0.0.1", server.getLocalPort(), null, null, false).send(mail("nobody@example.com")));

        // The server's 550 reply is passed on in the exception message.
        assertEquals("SMTP server answered: 550 no such user", error.getMessage());
        session.cancel(true);
    }
}
