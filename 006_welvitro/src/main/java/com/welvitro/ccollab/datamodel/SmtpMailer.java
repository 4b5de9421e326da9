package com.welvitro.ccollab.datamodel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.lang.StringUtils;

/**
 * Sends e-mail through an SMTP server: a plain text part, an HTML part and, for meeting
 * invitations, a calendar part, as one multipart/alternative message.
 */
public class SmtpMailer
{
	/**
	 * Used both for connecting and for every read. A silent server fails the send after 30 s
	 * instead of blocking it.
	 */
	private static final int TIMEOUT_MS = 30000;

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private final boolean ssl;

	/**
	 * @param user     account to sign in with (AUTH PLAIN), or empty to send without signing in
	 * @param ssl      connect with TLS from the start (SMTPS)
	 */
	public SmtpMailer( String host, int port, String user, String password, boolean ssl )
	{
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.ssl = ssl;
	}

	/**
	 * One message. The recipients are the "to" and "cc" addresses.
	 */
	public static class Mail
	{
		public String from;
		public List<String> to = new ArrayList<>();
		public List<String> cc = new ArrayList<>();
		public String subject;
		public String text;
		public String html;
		/** iCalendar text of a meeting invitation, or null. */
		public String calendar;
	}

	public void send( Mail mail ) throws IOException
	{
		// Blank addresses are dropped and the rest are trimmed. If no recipient is left, nothing
		// is sent and no connection is opened.
		List<String> recipients = new ArrayList<>();
		for( String address : mail.to )
			if( StringUtils.isNotBlank( address ) ) recipients.add( address.trim() );
		for( String address : mail.cc )
			if( StringUtils.isNotBlank( address ) ) recipients.add( address.trim() );
		if( recipients.isEmpty() )
			return;

		// With ssl the socket speaks TLS from the start. Without ssl the whole session is plain,
		// since no STARTTLS is sent.
		Socket socket = ssl ? SSLSocketFactory.getDefault().createSocket() : new Socket();
		if( socket instanceof SSLSocket )
		{
			SSLParameters parameters = ( (SSLSocket)socket ).getSSLParameters();
			// Makes the TLS handshake check that the server certificate matches the host name, as
			// HTTPS does.
			parameters.setEndpointIdentificationAlgorithm( "HTTPS" );
			( (SSLSocket)socket ).setSSLParameters( parameters );
		}
		try
		{
			socket.connect( new InetSocketAddress( host, port ), TIMEOUT_MS );
			socket.setSoTimeout( TIMEOUT_MS );
			BufferedReader in = new BufferedReader( new InputStreamReader( socket.getInputStream(), StandardCharsets.US_ASCII ) );
			OutputStream out = socket.getOutputStream();
			// The server greets with 220 before any command may be sent.
			expect( in, 220 );
			command( in, out, "EHLO " + localName(), 250 );
			if( StringUtils.isNotEmpty( user ) )
			{
				// The AUTH PLAIN form is NUL, user, NUL, password, base64 encoded. A null password
				// counts as empty. For example, user "a" with password "b" gives "AGEAYg==".
				String credentials = "\0" + user + "\0" + StringUtils.defaultString( password );
				command( in, out, "AUTH PLAIN " + base64( credentials ), 235 );
			}
			command( in, out, "MAIL FROM:<" + mail.from + ">", 250 );
			// 251 means the server will forward the mail, so it is accepted like 250.
			for( String recipient : recipients )
				command( in, out, "RCPT TO:<" + recipient + ">", 250, 251 );
			command( in, out, "DATA", 354 );
			// A line holding a single dot ends the data. No dot escaping is needed, since every
			// body line is base64.
			write( out, content( mail ) + "\r\n." );
			// This 250 confirms that the server took the message.
			expect( in, 250 );
			command( in, out, "QUIT", 221 );
		}
		finally
		{
			// Runs on every path, including a rejected reply. QUIT is sent only after a successful
			// transfer.
			socket.close();
		}
	}

	/**
	 * Headers and body of the message; every part is base64 encoded, so no line starts with a dot.
	 */
	static String content( Mail mail )
	{
		// '_' is not a base64 character, so no encoded body line can contain the boundary.
		String boundary = "=_part_" + UUID.randomUUID();
		StringBuilder message = new StringBuilder();
		message.append( "From: " ).append( mail.from ).append( "\r\n" );
		// An empty list gets no header. The recipients still come from RCPT TO in send.
		if( !mail.to.isEmpty() )
			message.append( "To: " ).append( StringUtils.join( mail.to, ", " ) ).append( "\r\n" );
		if( !mail.cc.isEmpty() )
			message.append( "Cc: " ).append( StringUtils.join( mail.cc, ", " ) ).append( "\r\n" );
		message.append( "Subject: " ).append( encodeHeader( StringUtils.defaultString( mail.subject ) ) ).append( "\r\n" );
		// Locale.US keeps the day and month names in English whatever the default locale is.
		message.append( "Date: " ).append( new SimpleDateFormat( "EEE, d MMM yyyy HH:mm:ss Z", Locale.US ).format( new Date() ) ).append( "\r\n" );
		message.append( "MIME-Version: 1.0\r\n" );
		message.append( "Content-Type: multipart/alternative; boundary=\"" ).append( boundary ).append( "\"\r\n\r\n" );
		// The plain part is always present, and empty when text is null. In multipart/alternative
		// later parts are preferred, so keep the order plain, HTML, calendar.
		part( message, boundary, "text/plain; charset=UTF-8", StringUtils.defaultString( mail.text ) );
		if( mail.html != null )
			part( message, boundary, "text/html; charset=UTF-8", mail.html );
		if( mail.calendar != null )
			part( message, boundary, "text/calendar; method=REQUEST; charset=UTF-8", mail.calendar );
		// The closing boundary ends with two extra dashes.
		message.append( "--" ).append( boundary ).append( "--" );
		return message.toString();
	}

	private static void part( StringBuilder message, String boundary, String type, String body )
	{
		message.append( "--" ).append( boundary ).append( "\r\n" );
		message.append( "Content-Type: " ).append( type ).append( "\r\n" );
		message.append( "Content-Transfer-Encoding: base64\r\n\r\n" );
		String encoded = base64( body );
		// Splits the base64 into lines of at most 76 characters. For example, 200 characters
		// become lines of 76, 76 and 48.
		for( int i = 0; i < encoded.length(); i += 76 )
			message.append( encoded, i, Math.min( encoded.length(), i + 76 ) ).append( "\r\n" );
	}

	/**
	 * Non-ASCII header text as an RFC 2047 encoded word.
	 */
	private static String encodeHeader( String text )
	{
		// ASCII text passes unchanged. Otherwise the whole text becomes one encoded word, for
		// example "é" gives "=?UTF-8?B?w6k=?=".
		return StandardCharsets.US_ASCII.newEncoder().canEncode( text ) ? text : "=?UTF-8?B?" + base64( text ) + "?=";
	}

	private static String base64( String text )
	{
		return Base64.getEncoder().encodeToString( text.getBytes( StandardCharsets.UTF_8 ) );
	}

	private static String localName()
	{
		try
		{
			return java.net.InetAddress.getLocalHost().getHostName();
		}
		catch( IOException e )
		{
			// If the local host name cannot be resolved, EHLO still gets a name.
			return "localhost";
		}
	}

	private static void command( BufferedReader in, OutputStream out, String line, int... expected ) throws IOException
	{
		write( out, line );
		expect( in, expected );
	}

	private static void write( OutputStream out, String line ) throws IOException
	{
		out.write( ( line + "\r\n" ).getBytes( StandardCharsets.UTF_8 ) );
		// Flushes each line, because its reply is read right after.
		out.flush();
	}

	/**
	 * Reads one (possibly multi-line) reply and checks its code.
	 */
	private static void expect( BufferedReader in, int... expected ) throws IOException
	{
		// Every line of a multi-line reply except the last has '-' after the code. The last has a
		// space or nothing there.
		String line;
		do
		{
			line = in.readLine();
			// End of stream, or a line too short for a code, is treated as a closed connection.
			if( line == null || line.length() < 3 )
				throw new IOException( "SMTP server closed the connection" );
		}
		while( line.length() > 3 && line.charAt( 3 ) == '-' );
		int code = Integer.parseInt( line.substring( 0, 3 ) );
		for( int accepted : expected )
			if( code == accepted )
				return;
		throw new IOException( "SMTP server answered: " + line );
	}
}
