package com.welvitro.ccollab.datamodel;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.util.PoolThreadFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends each notification as e-mail: to its user, or to every member of its group, and to its cc
 * addresses. Meeting invitations carry a calendar part. The message is put together at once and
 * sent in the background unless it is to be sent immediately.
 */
public class EmailNotifier implements INotifier
{
	private static final Log LOG = LogFactory.getLog( EmailNotifier.class );

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true );

	private final SmtpMailer mailer;

	/**
	 * A single background thread, so queued mails go out one at a time in the order queued.
	 */
	private final ExecutorService sender = Executors.newSingleThreadExecutor( new PoolThreadFactory( "email-notifier", true ) );

	public EmailNotifier( SmtpMailer mailer )
	{
		this.mailer = mailer;
	}

	@Override
	public void sendNotification( Notification notif, boolean sendImmediately )
	{
		final SmtpMailer.Mail mail = toMail( notif );
		// With no recipient and no cc address, nothing is sent or queued.
		if( mail.to.isEmpty() && mail.cc.isEmpty() )
			return;
		// Immediate sending blocks the caller until the SMTP exchange ends. Either way an
		// IOException is only logged.
		if( sendImmediately )
			send( mail );
		else
			sender.execute( () -> send( mail ) );
	}

	private void send( SmtpMailer.Mail mail )
	{
		try
		{
			mailer.send( mail );
		}
		catch( IOException e )
		{
			LOG.error( "Could not send e-mail \"" + mail.subject + "\" to " + mail.to, e );
		}
	}

	static SmtpMailer.Mail toMail( Notification notif )
	{
		SystemGlobals globals = notif.getEngine().getSystemGlobals();
		SmtpMailer.Mail mail = new SmtpMailer.Mail();

		User user = notif.getUser();
		GroupDescription group = notif.getGroup();
		// A user takes precedence; the group is used only when there is no user. Members without
		// an address are skipped.
		if( user != null )
			addAddress( mail, user );
		else if( group != null )
			for( User member : notif.getEngine().usersByGroup( group ) )
				addAddress( mail, member );
		// Entries are separated by ';' and trimmed, and blank ones are dropped. For example "a;
		// ;b" gives "a" and "b".
		for( String cc : StringUtils.split( StringUtils.defaultString( notif.getCcList() ), ';' ) )
			if( StringUtils.isNotBlank( cc ) )
				mail.cc.add( cc.trim() );

		User creator = notif.getCreator();
		// The creator's address is used only when the global setting allows it and the creator has
		// one.
		mail.from = globals.getSendEmailFromUser() && creator != null && StringUtils.isNotEmpty( creator.getEmail() )
				? creator.getEmail() : globals.getDefaultFromAddress();
		// A null prefix counts as empty.
		mail.subject = StringUtils.defaultString( globals.getMailSubjectPrefix() ) + notif.getTitle();

		// Messages a user writes to participants keep their details as JSON in the text and the
		// message itself in the HTML.
		NotificationEmailAll details = readDetails( notif );
		if( details == null )
		{
			mail.text = notif.getBodyPlainText();
			mail.html = notif.getBodyHtml();
		}
		else
		{
			// Here the HTML body becomes the plain-text part, and no HTML part is set.
			mail.text = StringUtils.defaultString( notif.getBodyHtml() );
			if( details instanceof NotificationICal )
				mail.calendar = toCalendar( (NotificationICal) details, notif.getId() + "@" + StringUtils.substringAfter( mail.from, "@" ),
						mail.from, mail.text );
		}
		return mail;
	}

	private static void addAddress( SmtpMailer.Mail mail, User user )
	{
		if( StringUtils.isNotEmpty( user.getEmail() ) )
			mail.to.add( user.getEmail() );
	}

	private static NotificationEmailAll readDetails( Notification notif )
	{
		String text = StringUtils.trimToEmpty( notif.getBodyPlainText() );
		// Only a body that starts with '{' after trimming is tried as JSON.
		if( !text.startsWith( "{" ) )
			return null;
		try
		{
			// Calendar notifications are read with the type that carries meeting dates.
			Class<? extends NotificationEmailAll> type = notif.isCalendar() ? NotificationICal.class : NotificationEmailAll.class;
			return MAPPER.readValue( text, type );
		}
		catch( IOException e )
		{
			// ordinary text that only looks like JSON
			return null;
		}
	}

	/**
	 * An iCalendar meeting request; an all-day event is given by its dates only.
	 */
	static String toCalendar( NotificationICal invitation, String uid, String organizer, String description )
	{
		// New formatters on every call, because SimpleDateFormat is not thread-safe.
		SimpleDateFormat dateTime = new SimpleDateFormat( "yyyyMMdd'T'HHmmss'Z'" );
		dateTime.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
		// Has no time zone set, so all-day dates use the JVM default zone, while date-times use
		// UTC.
		SimpleDateFormat date = new SimpleDateFormat( "yyyyMMdd" );
		StringBuilder ics = new StringBuilder();
		// iCalendar lines end in CRLF. METHOD:REQUEST makes the event a meeting request.
		ics.append( "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Code Review//Notifications//EN\r\nMETHOD:REQUEST\r\n" );
		ics.append( "BEGIN:VEVENT\r\n" );
		ics.append( "UID:" ).append( uid ).append( "\r\n" );
		ics.append( "DTSTAMP:" ).append( dateTime.format( new Date() ) ).append( "\r\n" );
		// An all-day event gets no DTEND; the end date is not written.
		if( invitation.isAllDayEvent() )
		{
			ics.append( "DTSTART;VALUE=DATE:" ).append( date.format( invitation.getStartDate() ) ).append( "\r\n" );
		}
		else
		{
			ics.append( "DTSTART:" ).append( dateTime.format( invitation.getStartDate() ) ).append( "\r\n" );
			ics.append( "DTEND:" ).append( dateTime.format( invitation.getEndDate() ) ).append( "\r\n" );
		}
		ics.append( "ORGANIZER:mailto:" ).append( organizer ).append( "\r\n" );
		ics.append( "SUMMARY:" ).append( escape( invitation.getSubject() ) ).append( "\r\n" );
		if( StringUtils.isNotEmpty( invitation.getLocation() ) )
			ics.append( "LOCATION:" ).append( escape( invitation.getLocation() ) ).append( "\r\n" );
		ics.append( "DESCRIPTION:" ).append( escape( description ) ).append( "\r\n" );
		ics.append( "END:VEVENT\r\nEND:VCALENDAR\r\n" );
		return ics.toString();
	}

	private static String escape( String text )
	{
		// Backslash goes first, so the backslashes added before ';' and ',' are not doubled. CRLF
		// goes before LF, so it becomes one "\n", not a stray CR. Example: "a;b,c" gives
		// "a\;b\,c".
		return StringUtils.defaultString( text ).replace( "\\", "\\\\" ).replace( ";", "\\;" ).replace( ",", "\\," )
				.replace( "\r\n", "\\n" ).replace( "\n", "\\n" );
	}
}
