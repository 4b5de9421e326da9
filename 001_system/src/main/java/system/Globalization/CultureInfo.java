package system.Globalization;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.runtime.datastructures.ConcurrentReaderHashMap;

import java.io.Serializable;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.Environment;
import system.ICloneable;
import system.IFormatProvider;
import system.NotImplementedException;
import system.NotSupportedException;
import system.Runtime.Serialization.IDeserializationCallback;
import system.Type;

/**
 * Culture data looked up by name or LCID. The transient fields are rebuilt from cultureID by
 * OnDeserialization. Equality and hashing use cultureID alone.
 */
public class CultureInfo extends system.Object implements ICloneable, IFormatProvider, Serializable, Cloneable, IDeserializationCallback {

	private static final String LCID = "LCID";

	private static volatile CultureInfo[] _allCultures;

	private static volatile CultureInfo[] _neutralCultures;

	private static volatile CultureInfo[] _specificCultures;

	private transient Collator _collator;

	private static CultureInfo _invariantCulture;

	/**
	* The name of the culture
	*/
	private String m_name;

	/**
	* The id of the culture
	*/
	private int cultureID;

	boolean m_useUserOverride;

	/**
	* The DateTimeFormatInfo object that is used to define localizable
	* details about date and time.
	*/
	private DateTimeFormatInfo dateTimeInfo;

	/**
	* The NumberFormatInfo object that is used to define localizable details
	* about numbers.
	*/
	private NumberFormatInfo numInfo;

	/**
	* The java.util.Locale instance for this CultureInfo instance.
	*/
	private transient java.util.Locale _locale;

	/* Culture display name; it is taken from _locale.getDisplayName(),
	* in the language of the JVM
	*/
	private transient String _displayName;

	/* Culture english name; it falls back to the display name,
	* in the language of the JVM
	*/
	private transient String _englishName;

	/* Culture native name; it is taken from _locale.getDisplayName(_locale),
	* in the language of the culture as far as the JVM supports it.
	*/
	private transient String _nativeName;

	/**
	* Whether this CultureInfo is read-only.
	*/
	private boolean m_isReadOnly;

	/* The three letters ISO 639-2 '3' Language name for this culture */
	private transient String _threeLetterISOLanguageName;

	/* The three letters Windows Language name for this culture */
	private transient String _threeLetterWinLanguageName;

	/* The two letters ISO 639-1 language name for this culture */
	private transient String _twoLetterISOLanguageName;

	/**
	 * Set when the name carried a ".java" suffix. It is passed on to every DateTimeFormatInfo and
	 * NumberFormatInfo this culture creates.
	 */
	private transient boolean _javaStyle;

	/**
	 * True for names without a country part and for zh-CHS and zh-CHT. Such cultures refuse to
	 * build format infos.
	 */
	private transient boolean _isNeutral;

	/// <summary>
	/// The compareInfo as used by this CultureInfo.
	/// </summary>
	private CompareInfo compareInfo;

	/// <summary>
	/// The TextInfo as used by this CultureInfo.
	/// </summary>	
	private TextInfo textInfo;

	/**
	* This is the index of the CultureTable culture associated
	* with this culture.
	*/
	int m_dataItem;


	/// <summary>
	/// The Calendar as used by this CultureInfo.
	/// </summary>
	private Calendar calendar;


	/**
	* This array contains all the CollationKeys for all the unicode codepoints
	* from 0x0000 to 0xFFFF.
	*/
	private transient CollationKey[] _unicodeCharsAsCollationKeys;

	/**
	* This hashmap stores all the created CollationKeys arrays.
	*/

	private static final Map COLLATION_KEYS = new ConcurrentReaderHashMap();

	/// <summary>
	/// This is the CultureInfo identifier for our invariant
	/// culture.
	/// </summary>
	public static final int INVARIANT_LCID = 0x007F;

	/**
	 * Cache from raw culture names to formatted ones, filled by getFormattedCultureName.
	 */
	private static HashMap s_formattedNames = new HashMap();

	static Class cultureInfoClass;
	static Class numberFormatInfoClass;
	static Class dateTimeFormatInfoClass;

	public CultureInfo( String name )
	{
		this(name, true);
	}

	public CultureInfo(ITypeable iTypeable) {
	}
	
	/// <summary>
	/// Construct a CultureInfo based on the name passed in.  By
	/// default, we require the name to be in the format of
	/// &lt;languagecode2&gt;-&lt;country/regioncode2&gt;.  An empty
	/// name gives the invariant culture.
	/// </summary>
	public CultureInfo( String name, boolean useUserOverride )
	{
		m_useUserOverride = useUserOverride;	
		// The name can be:
		// a) <language name> ("aa").  
		// b) <language name>-<country name> ("aa-BB"), where language is specified in ISO-639-1 or ISO-639-2 table
		//  and country is specified in ISO-3166 table

		if (name == null)
			throw new ArgumentNullException("name");
		// An empty name gives the invariant culture, with the override flag passed in here.
		if (name.length() == 0)
		{
			initInvariant();
		} else
		{		
			// Text from the first ".java" onward is cut off before lookup, so "en-US.java"
			// resolves like "en-US" but with _javaStyle set.
			int usStyleSpecifIndex = name.indexOf(".java");
			if (usStyleSpecifIndex != -1) 
			{
				name = name.substring(0, name.indexOf(".java"));
				// culture name is of the style "Language-Country.java"				
				this.init( name );
				this._javaStyle = true;
			} else				
				// culture name is of the style " Language-Country"
				this.init( name );
		}
	}

	public  CultureInfo( int culture )
	{
		this(culture, true);
	}

	public CultureInfo( int culture, boolean useUserOverride )
	{
		if (culture < 0) {
			throw new ArgumentOutOfRangeException("culture",
				 Environment.GetResourceString("ArgumentOutOfRange_NeedPosNum"));
		}
		// The decimal LCID is itself the resource key and its value is the culture name. An empty
		// value stands for the invariant culture.
		final String name  = CultureInfoResources.RESOURCE.GetResourceString( String.valueOf(culture));
		if (name == null) {
			throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Argument_CultureNotSupported"), new Integer(culture)), "culture");
		} 
		m_useUserOverride = useUserOverride;	
		
		if (name.length() == 0) 
			initInvariant();		
		else
			init( name );
	}
	
	private void initInvariant()
	{
		cultureID = INVARIANT_LCID;
		m_name = "";
		_isNeutral = false;
		_nativeName = "Invariant Language (Invariant Country)";
		_threeLetterISOLanguageName = "IVL";
		_threeLetterWinLanguageName = "IVL";
		_twoLetterISOLanguageName = "iv";
		_displayName = "Invariant Language (Invariant Country)";
		_englishName = "Invariant Language (Invariant Country)";
		// The invariant culture formats through en-US and is not neutral, so its format getters
		// never throw NotSupportedException.
		_locale = new Locale( "en","US");
		// This is -1 if the culture table has no entry for the empty name.
		m_dataItem = CultureTableResources.RESOURCE.getIndexOfCultureName( m_name );
		textInfo = new TextInfo(this);	
		compareInfo = CompareInfo.GetCompareInfo(this);
	}

	/**
		Format the cultureName through the following sample transformations:
		foo -> foo
		iW-iL -> he-IL
	*/

	private static String formatCultureName(String name)
	{	
		String lang = null;
		String country = null;
		String variant = null;

		// Splits on the first two hyphens: "no-no-ny" gives lang "no", country "NO" and variant
		// "ny". Only the country is upper-cased here; the language is lower-cased later and the
		// variant keeps its case.
		int index = name.indexOf("-");
		if (index < 0)
			lang = name;
		else
		{
			lang = name.substring(0, index);
				
			int nextIndex = name.indexOf('-', index + 1);
			if (nextIndex < 0)
				country = name.substring(index+1).toUpperCase();
			else
			{
				country = name.substring(index+1, nextIndex).toUpperCase();
				variant = name.substring(nextIndex+1);
			}
		}

		return createCultureName(lang, country, variant);
	}
	
	private static String createCultureName(String lang, String country, String variant)
	{
		lang = getNewStandardLangName(lang);

		if (country == null)
			return lang;
		else if ("no".equals(lang)) 
		{
			// Norwegian: the NY variant maps to nn, anything else to nb
			if (variant != null && "NY".equalsIgnoreCase(variant))
				lang = "nn";
			else
				lang = "nb";
			
			// The variant is folded into the language, so "no-NO-NY" becomes "nn-NO" and "no-NO"
			// becomes "nb-NO".
			variant = null;
		}
	
		if (variant == null) 
		{
			return new StringBuffer().append(lang).append('-').append(country).toString();
		} 
		else 
		{
			return new StringBuffer().append(lang).append('-').append(country).append('-').append(variant).toString();
		}
	}
	
	private static String getNewStandardLangName(String name)
	{
		String lowName = name.toLowerCase();
		// Interning lets == match the string literals below, which the language interns.
		String lowNameIntern = lowName.intern();

		if (lowNameIntern == "iw")
			return "he";
		else if (lowNameIntern == "in")
			return "id";
		else if (lowNameIntern == "ji")
			return "yi";
		
		return lowName;	
	}
	
	private String getFormattedCultureName(String name)
	{
		// The map is read again under its lock, so each raw name is formatted and stored once.
		String formattedName = (String) s_formattedNames.get(name);
		if (formattedName == null) 
		{
			synchronized (s_formattedNames) 
			{
				formattedName = (String) s_formattedNames.get(name);
				if (formattedName == null) 
				{
					formattedName = formatCultureName(name);
					s_formattedNames.put(name, formattedName);
				}
			}
		}
		return formattedName;
	}

	private void init( String name )
	{
		// The formatted name becomes m_name and forms the "<name>.LCID" key; for example, input
		// "iw-il" looks up "he-IL.LCID".
		name = this.getFormattedCultureName(name);
		final String prefix = new StringBuffer().append(name).append(".").toString();	
		m_name = name;
		try 
		{
			cultureID = CultureInfoResources.RESOURCE.getResourceInt( new StringBuffer().append( prefix ).append( LCID ).toString() );		
		} catch (ArgumentException e ) 
		{
			// A failed lookup is reported as an invalid name, quoting the formatted name rather
			// than the caller's.
			throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Argument_InvalidCultureName"), name), "name");
		} 
		
		m_dataItem = CultureTableResources.RESOURCE.getIndexOfCultureName( m_name );		
		// Sets _locale and _isNeutral before TextInfo and CompareInfo are given this instance.
		initTransientFields();
		if( ! get_IsNeutralCulture() ) 
		{
		}
		textInfo = new TextInfo(this);	
		compareInfo = CompareInfo.GetCompareInfo(this);
	}

	/**
	* @return the array of CollationKeys for all unicode chars
	*/
	public CollationKey[] getUnicodeCharsAsCollationKeys()
	{
		// Returns the array shared by all instances with the same LCID. It has 0x10000 slots, one
		// per UTF-16 code unit. It is created empty, and this method fills none of the slots.
		if( this._unicodeCharsAsCollationKeys == null ) 
		{
			Integer lcidWrapper = new Integer(cultureID);
			this._unicodeCharsAsCollationKeys =
				(CollationKey[]) COLLATION_KEYS.get( lcidWrapper );
		
			if( this._unicodeCharsAsCollationKeys != null )
				return this._unicodeCharsAsCollationKeys;

			// Read again under the lock, so two threads never publish different arrays for one
			// LCID.
			synchronized( COLLATION_KEYS ) 
			{
                this._unicodeCharsAsCollationKeys =
                    (CollationKey[]) COLLATION_KEYS.get( lcidWrapper );
                
                if( this._unicodeCharsAsCollationKeys == null )
                {
                    this._unicodeCharsAsCollationKeys = new CollationKey[0x10000];
                    COLLATION_KEYS.put( lcidWrapper, _unicodeCharsAsCollationKeys );
                }
            }
		}
		
		return this._unicodeCharsAsCollationKeys; 
	}

	public Object GetFormat( Type formatType ) {
		
		// The Class objects are resolved once and kept in static fields. Any type other than these
		// three yields null.
		if( formatType == ObjectStaticWrapper.GetType( cultureInfoClass == null ? (  cultureInfoClass = classForName("system.Globalization.CultureInfo")) : cultureInfoClass ) )
			return this;
		else if( formatType == ObjectStaticWrapper.GetType( numberFormatInfoClass == null ? ( numberFormatInfoClass = classForName("system.Globalization.NumberFormatInfo")) : numberFormatInfoClass ) )
			return this.get_NumberFormat();
		else
			if( formatType == ObjectStaticWrapper.GetType( dateTimeFormatInfoClass == null ? (  dateTimeFormatInfoClass = classForName("system.Globalization.DateTimeFormatInfo") ) : dateTimeFormatInfoClass ) )
				return this.get_DateTimeFormat();
		return null;
	}

	public Object Clone() {
		try 
		{
			// Object.clone makes a shallow copy, so the clone shares the cached format, text and
			// compare info objects with this instance.
			return this.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, as this class is Cloneable
			throw new InternalError();
		}
	}

	/**
	@return the array with all the optional calendars supported by this culture
	*/
	public Calendar[] get_OptionalCalendars()
	{		
		throw new NotImplementedException("The method get_OptionalCalendars in class CultureInfo is not supported");
	}

	/**
	@return the default calendar for this culture
	*/

	public Calendar get_Calendar()
	{
		if (calendar == null)
		{
			// Taken from the DateTimeFormatInfo on first use and kept from then on.
			calendar = get_DateTimeFormat().get_Calendar();
		}
		return calendar;
	}

	/**	
	@param value the new DateTimeInfo
	@exception throws an ArgumentNullException if value is null
	*/
	
	public void set_DateTimeFormat(DateTimeFormatInfo value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		dateTimeInfo = value;	
	}

	/**	
	@return the default DateTimeFormatInfo for this culture
	*/
	public DateTimeFormatInfo get_DateTimeFormat()
	{
		// Built on first use. A neutral culture throws unless a value was given through
		// set_DateTimeFormat. A read-only culture gets a read-only instance.
		if (dateTimeInfo == null)
		{			
			if (get_IsNeutralCulture()) 
			{
				throw new NotSupportedException( Environment.GetResourceString("Argument_CultureInvalidFormat", new Object[] { get_Name() } ) );
			}	

			if (m_isReadOnly == true)
			{
				dateTimeInfo = DateTimeFormatInfo.ReadOnly(new DateTimeFormatInfo(_locale, m_name, _javaStyle));
			}
			else
			{
				dateTimeInfo = new DateTimeFormatInfo(_locale, m_name, _javaStyle);	
			}			
		}
		return dateTimeInfo;
	}

	/**
	@param value the new NumberFormatInfo
	@exception throws an ArgumentNullException if value is null
	*/
	public void set_NumberFormat(NumberFormatInfo value)
	{		
		if (value == null)
		{
			 throw new ArgumentNullException("value");			
		}
		numInfo = value;		
	}

	/**
	@return the default NumberFormatInfo for this culture
	*/
	public NumberFormatInfo get_NumberFormat()
	{
		// Same rules as get_DateTimeFormat: a neutral culture throws unless a value was set, and a
		// read-only culture gets a read-only instance.
		if (numInfo == null)
		{			
			if (get_IsNeutralCulture()) 
			{
				throw new NotSupportedException(Environment.GetResourceString("Argument_CultureInvalidFormat", new Object[]{(get_Name())}));
			}
			if (m_isReadOnly == true)
			{
				numInfo = NumberFormatInfo.ReadOnly(new NumberFormatInfo(m_name, false, this._javaStyle));
			}
			else
			{
				numInfo = new NumberFormatInfo(m_name, false, this._javaStyle);					
			}		
		}		
		return numInfo;
	}	
	
	public boolean get_IsNeutralCulture() 
	{
		return _isNeutral;
	}

	public TextInfo get_TextInfo()
	{
		if (textInfo == null)		
		{
			textInfo = new TextInfo(this);
		}
		return textInfo;
	}

	public CompareInfo get_CompareInfo()
	{
		if (compareInfo == null)
		{				
			compareInfo = CompareInfo.GetCompareInfo( this );		
		}
		return compareInfo;				
	}

	/**
	* @return the three letter word representing the language, as specified in Windows. Unlike the ISO
	* representation, this WIndows representation uses three letters to represent language names.
	*/
	public String get_ThreeLetterWindowsLanguageName()
	{
		throw new NotImplementedException("The method get_ThreeLetterWindowsLanguageName in class CultureInfo is not supported");
	}

	public String get_ThreeLetterISOLanguageName()
	{
		// getISO3Language throws MissingResourceException when the locale has no three-letter
		// code. The empty string is then cached so the lookup is not retried. The invariant
		// culture has "IVL" preset.
		if( this._threeLetterISOLanguageName == null ) {
			try {
				this._threeLetterISOLanguageName = this._locale.getISO3Language();
			} catch( MissingResourceException e ) {
				this._threeLetterISOLanguageName = "";
			}
		}
		return this._threeLetterISOLanguageName;
	}

	public String get_TwoLetterISOLanguageName()
	{
		return this._twoLetterISOLanguageName;
	}

	public String get_EnglishName()
	{
		if (_englishName == null)
		{
			_englishName = get_DisplayName();
		}
		return _englishName;
	}
	
	public String get_NativeName()
	{
		if (_nativeName == null)
		{
			_nativeName = _locale.getDisplayName(_locale);
		}
		return _nativeName;
	}

	public String get_DisplayName()
	{
		if( this._displayName == null ) {
			this._displayName  = this._locale.getDisplayName();	
		}
		return this._displayName;
	}

	public String get_Name()
	{
		return this.m_name;
	}

	public  int get_LCID()
	{
		return this.cultureID;
	}

	public CultureInfo get_Parent()
	{
		// The invariant culture is its own parent, which ends any walk up the parent chain.
		if (this.cultureID == INVARIANT_LCID)
			return this;

		// _locale is transient, so it is null after deserialization until OnDeserialization runs;
		// the invariant culture is returned then.
		if (this._locale == null)
			return CultureInfo.get_InvariantCulture();

		String country = this._locale.getCountry();
		if (country != null && ! country.equals("") )
		{
			try
			{
				// Drops the country: "fr-FR" gives "fr". If the language alone is not a known
				// culture, the invariant culture is returned.
				return new CultureInfo(this._locale.getLanguage());
			} catch (ArgumentException e)
			{
				return CultureInfo.get_InvariantCulture();
			}		
		} else
			return CultureInfo.get_InvariantCulture();
	}

	/**
	 * Keyed by LCID only, so "en-US" and "en-US.java", or a culture and its read-only copy, are
	 * equal and hash alike.
	 */
	public int hashCode()
	{
		return this.cultureID;
	}

	public boolean equals(Object value)
	{
		if (value instanceof CultureInfo && ((CultureInfo) value).cultureID == this.cultureID)
			return true;
		else
			return false;
	}

	public String toString()
	{
		return this.m_name;
	}

	public static CultureInfo CreateSpecificCulture(String name)
	{
		CultureInfo info = new CultureInfo(name);
		if (! info.get_IsNeutralCulture())
			return  info;
		else 
		{
			int lcid = info.get_LCID();
			// These two neutral LCIDs have no specific form and are rejected.
			if( lcid == 0X7C04 || lcid == 0X4)
				throw new ArgumentException("There is no specific culture for culture: " + info.get_Name());
			else {
			    // Setting bit 0x0400 turns a neutral LCID into a specific one: 0x0C gives 0x040C.
			    int specificCultureLCID = lcid | 0x0400;
			    
			    // the neutral culture with lcid 10 maps to 0xc0a instead
			    if( lcid == 10 ) {
			    	specificCultureLCID = 0xc0a;
			    }

		   	 return new CultureInfo( specificCultureLCID );
			}
		}
	}

	public static CultureInfo get_CurrentCulture()
	{
		return system.Threading.Thread.get_CurrentThread().get_CurrentCulture();
	}

	public static CultureInfo get_CurrentUICulture()
	{
		return system.Threading.Thread.get_CurrentThread().get_CurrentUICulture();
	}

	public static CultureInfo get_InstalledUICulture()
	{
		// Same object as the current thread's culture.
		return CultureInfo.get_CurrentCulture();
	}

	public static CultureInfo get_InvariantCulture()
	{
		if( _invariantCulture == null )
			_invariantCulture = new CultureInfo("", false);
		return _invariantCulture;
	}


	public static CultureInfo[] GetCultures(int types)
	{
		// Lazily build the list of all cultures
		if (_allCultures == null)
		{	
			Class c;
			if (cultureInfoClass == null) 
			{	 				
				c = CultureInfo.classForName("system.Globalization.CultureInfo");
			    cultureInfoClass = c;
			}
			else
			    c = CultureInfo.cultureInfoClass;
			
			// The Class object is the lock for every lazily built list. The null check is repeated
			// inside the lock so each list is built once.
			synchronized(c)
			{			
				if (_allCultures == null)
				{
					ArrayList sKeyList = CultureInfo.getKeys();					
					CultureInfo[] allCultures = new CultureInfo[ sKeyList.size() ];
					for ( int i = 0; i <  sKeyList.size() ; i++)
					{
						allCultures[i] = new CultureInfo( (String) sKeyList.get(i) );
					}
					_allCultures = allCultures;
				}	
			}
		}
		if(   (types & (CultureTypes.NeutralCultures|CultureTypes.SpecificCultures) ) == (CultureTypes.NeutralCultures|CultureTypes.SpecificCultures)    )	
			return _allCultures;			
		else
		// Should be either Neutral or Specific
		if (_neutralCultures == null) 
		{	
			Class c;
			if (cultureInfoClass == null) 
			{	 				
				c = CultureInfo.classForName("system.Globalization.CultureInfo");
			    cultureInfoClass = c;
			}
			else
			    c = CultureInfo.cultureInfoClass;
			
			synchronized(c)
			{							
				if (_neutralCultures == null) 
				{					
					// _allCultures was set by the block above. Both buffers are sized for the
					// worst case and trimmed by the arraycopy calls below.
					CultureInfo[] neutralCultures = new CultureInfo[_allCultures.length];
					CultureInfo[] specificCultures = new CultureInfo[_allCultures.length];					
					int neutralCount  = 0;
					int specificCount = 0;
					for (int i = 0; i < _allCultures.length; i++) 
					{
						// The invariant culture is not neutral, but it goes into the neutral list,
						// never the specific one.
						if (!_allCultures[i]._isNeutral && _allCultures[i].cultureID != CultureInfo.INVARIANT_LCID)
						{
							specificCultures[specificCount] = _allCultures[i];							
							specificCount++;
						}
						else
						{
							neutralCultures[neutralCount] = _allCultures[i];
							neutralCount++;							
						}
						
					}
					CultureInfo[] neutralResult = new CultureInfo[neutralCount];
					CultureInfo[] specificResult = new CultureInfo[specificCount];
					System.arraycopy(neutralCultures, 0, neutralResult, 0, neutralCount);
					System.arraycopy(specificCultures, 0, specificResult, 0, specificCount);
					_specificCultures = specificResult;
					_neutralCultures = neutralResult;
				}				
			}
		}		
		if ((types & CultureTypes.NeutralCultures) == CultureTypes.NeutralCultures)
		{
			return _neutralCultures;	
		}
		else if ((types & CultureTypes.SpecificCultures) == CultureTypes.SpecificCultures)
		{
			return _specificCultures;
		} else
		    // InstalledWin32Cultures
			throw new NotSupportedException("InstalledWin32Cultures enum value is not supported");					
	}

	/**
		@return an List<String> including all the supported language 
		under the form <language>-<REGION>
	*/

	private static ArrayList getKeys()
	{
		// Culture names are the resource key prefixes before the first '.'
		ArrayList keyList  = new ArrayList();
		Enumeration e = CultureInfoResources.RESOURCE.getKeys();
		while (e.hasMoreElements())
		{
			String s = (String) e.nextElement();
			// Keys without a dot, such as the decimal LCID keys read by the int constructor, carry
			// no culture name and are skipped.
			int index = s.indexOf('.');
			if( index != -1 ) {

				s = s.substring( 0, index );
				keyList.add( s );
			}
		}

		return keyList;
	}

	public void ClearCachedData()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method ClearCachedData in class CultureInfo is not supported");
	}

	public boolean get_UseUserOverride()
	{
	    return m_useUserOverride;
	}
	
	public static CultureInfo ReadOnly(CultureInfo ci)
	{	
		if (ci == null)
		{
		    throw new ArgumentNullException("ci");
		}

		// Only the clone is marked, so ci stays writable. Format infos already cached on ci are
		// carried over as they are; ones created later on the clone are wrapped read-only.
		CultureInfo clone = (CultureInfo)ci.Clone();
		clone.m_isReadOnly = true;

		return clone;
	}

	public boolean get_IsReadOnly()
	{
		return m_isReadOnly;		
	}

	public static void set_CurrentCulture(CultureInfo culture)
	{
            system.Threading.Thread.get_CurrentThread().set_CurrentCulture(culture);
	}

	public Locale getLocale()
	{
		return _locale;
	}

	public void setLocale(Locale locale)
	{
		_locale = locale;
	}

	public void OnDeserialization(Object sender)
    {
		// Rebuilds the name and the transient state from the serialized cultureID.
		// m_useUserOverride and m_isReadOnly keep their serialized values.
		String name  = CultureInfoResources.RESOURCE.GetResourceString( String.valueOf(cultureID));
		if (name == null) {
			throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Argument_CultureNotSupported"), new Integer(cultureID)), "culture");
		} 
		
		if (name.length() == 0) 
			initInvariant();		
		else
			init( name );
    }
	
	private static Locale getLocale(String name) 
    { 				
		String country = "";
		// Splits on the first hyphen: "en-US" gives Locale("en","US",""), "en" gives an empty
		// country, and "zh-CHS" gives country "CHS".
		int index=name.indexOf('-');

		if (index== -1)
			index = name.length();

		String lang = name.substring(0, index);
		if (index!=name.length())
			country = name.substring(index+1);

		return new Locale(lang, country, "");
    }
	
	private void initTransientFields() 
    {		
		// An empty name reuses the invariant setup, which already builds TextInfo and CompareInfo;
		// init then builds them again.
		if ( m_name.equals( "" )) 
		{
			initInvariant();
		}
		else
		{										
			_locale = getLocale(m_name);
			_englishName = this._displayName;
			_twoLetterISOLanguageName = _locale.getLanguage();			
			// zh-CHS and zh-CHT are listed by name because getLocale gives them a non-empty
			// country.
			if (_locale.getCountry().equals("") 
				|| m_name.equals("zh-CHS")
				|| m_name.equals("zh-CHT"))
			_isNeutral = true;
		}		
    }

	static Class classForName(String className)
	{
		try
		{
			// Turns the checked ClassNotFoundException into an Error, so callers need no throws
			// clause.
			return Class.forName(className);
		}		
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
