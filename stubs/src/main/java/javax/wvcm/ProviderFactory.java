package javax.wvcm;

import com.ibm.rational.wvcm.stp.StpProvider;

/**
 * Stand-in for ProviderFactory of the JSR-147 WVCM API. It makes providers of the IBM Rational
 * ClearCase remote client stand-in, which read the repository kept in the folder of their server URL.
 */
public final class ProviderFactory
{
	private ProviderFactory()
	{
	}

	/**
	 * Asked for the login when a provider first needs one.
	 */
	public interface Callback
	{
		/**
		 * A login name and password.
		 */
		interface Authentication
		{
			String loginName();

			String password();
		}

		Authentication getAuthentication(String realm, int retryCount) throws WvcmException;
	}

	/**
	 * The class name is ignored, while WVCM loads and instantiates that class.
	 */
	public static Object createProvider(String providerClassName, Callback callback) throws WvcmException
	{
		return new StpProvider(callback);
	}
}
