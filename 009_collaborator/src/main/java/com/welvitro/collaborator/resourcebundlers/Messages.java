package com.welvitro.collaborator.resourcebundlers;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized texts of the plugin, read from messages.properties beside this class.
 */
public class Messages
{
	private static final String BUNDLE_NAME = "com.welvitro.collaborator.resourcebundlers.messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes. A missing bundle makes that initialization fail, not
	 * each call.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	/**
	 * @return the text of the key, or the key between exclamation marks when the bundle lacks it
	 */
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// e.g. a missing "ReviewJob.name.newReview" shows as "!ReviewJob.name.newReview!"
			// instead of failing.
			return '!' + key + '!';
		}
	}

	/**
	 * @return the text of the key with {0}, {1}, ... replaced by the arguments
	 */
	public static String getString(String key, Object[] args)
	{
		// The missing-key text is formatted too. MessageFormat treats single quotes in a text as
		// quoting.
		return MessageFormat.format(getString(key), args);
	}
}
