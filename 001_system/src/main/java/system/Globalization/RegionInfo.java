/*
 * Describes a country or region, built either from a culture LCID or from a region name that
 * RegionInfoResources maps to an LCID; both paths end in init, which resolves a CultureInfo and
 * its Java Locale. Names, currency and ISO codes are read lazily from that Locale and from
 * java.util.Currency, then cached in transient fields, and a failure there becomes an
 * ArgumentException. Only m_name and m_dataItem are serialized. OnDeserialization looks the region
 * name up again by m_dataItem in RegionTableResources and reruns initByName.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import java.io.Serializable;
import java.util.Currency;
import java.util.Locale;

import system.ArgumentException;
import system.ArgumentNullException;
import system.Environment;
import system.Runtime.Serialization.IDeserializationCallback;

public class RegionInfo extends system.Object
		implements Serializable, Cloneable, IDeserializationCallback {

	private transient CultureInfo ci;
	private transient Locale locale;

	private transient String currencySymbol;
	private transient String isoCurrencySymbol;
	
	private transient String displayName;
	private transient String englishName;
	
	private transient String iso3LetterName;
	
	private transient boolean isMetric;
	/**
	 * Not transient, and also the value used by equals, hashCode and toString.
	 */
	private String m_name;
	
	/**
	 * Position of the region name in RegionTableResources, or -1 when the name is not listed
	 * there.
	 */
	private int m_dataItem;

	public RegionInfo(ITypeable owner) {
	}

	public RegionInfo(int culture) {
		init(culture);
	}

	public RegionInfo(String name) {
		if (name == null) {
			throw new ArgumentNullException("name");
		}
		// Uppercased before lookup, so "us" and "US" resolve to the same resource key.
		name = name.toUpperCase();
		initByName(name);
	}
	
	private void init(int culture) {
		this.ci = new CultureInfo(culture);
		// Neutral cultures and LCID 0x007F carry no region, so they are rejected before the locale
		// is taken.
		if (ci.get_IsNeutralCulture() || ci.get_LCID() == 0x007F) {
			throw new ArgumentException(Environment.GetResourceString(
					"Argument_CultureIsNeutral", String.valueOf(culture)),
					"culture");
		}
		this.locale = ci.getLocale();
		// Computed once here because get_IsMetric has no lazy path.
		this.isMetric = checkMetric();
		
		// index of the region name, used to restore the region after deserialization
		this.m_dataItem = RegionTableResources.RESOURCE.getIndexOfRegionName(this.get_Name());
	}
	
	private void initByName(String name) {
		int culture = 0;
		try {
			// The resource value is used as the LCID. An ArgumentException from the lookup is
			// rethrown as one naming the name parameter.
			culture = RegionInfoResources.RESOURCE.getResourceInt(name);
		} catch(ArgumentException ex) {
			throw new ArgumentException(Environment.GetResourceString(
					"Argument_InvalidCultureName", name),
					"name");
		}
		init(culture);
	}

	private boolean checkMetric() {
		boolean retVal = true;
		int lcid = ci.get_LCID();
		// Only the seven listed LCIDs report non-metric; e.g. 0x0409 gives false while 0x0809
		// falls to the default and gives true.
		switch (lcid) {
		case (0x0409): // en-US
		case (0x0441): // sw-KE
		case (0x1004): // zh-SG
		case (0x2009): // en-BZ
		case (0x2409): // en-029
		case (0x3009): // en-ZW
		case (0x3409): // en-PH
			retVal = false;
			break;
		default:
			retVal = true;
		}
		return retVal;
	}


	public String get_CurrencySymbol() {
		if (currencySymbol == null) {
			try {
				// Currency.getInstance throws for a locale whose country has no ISO 4217 currency;
				// that and any other exception here become ArgumentException.
				currencySymbol = Currency.getInstance(locale).getSymbol(locale);
			} catch(Exception ex) {
				throw new ArgumentException(Environment.GetResourceString(
				"Argument_InvalidRegionName", this.get_Name()),
				"name");
			}
		}
		return currencySymbol;
	}

	public String get_ISOCurrencySymbol() {
		if (isoCurrencySymbol == null) {
			try {
				isoCurrencySymbol = Currency.getInstance(locale).getCurrencyCode();
			} catch(Exception ex) {
				throw new ArgumentException(Environment.GetResourceString(
				"Argument_InvalidRegionName", this.get_Name()),
				"name");
			}
		}
		return isoCurrencySymbol;
	}

	// RegionInfo's CurrentRegion is set based on the current thread's CurrentCulture.
	public static RegionInfo get_CurrentRegion() {
		return new RegionInfo(CultureInfo.get_CurrentCulture().get_LCID());
	}
	
	public String get_DisplayName() {
		if (displayName == null) {
			try {
				// Country name in the JVM's default locale, unlike get_EnglishName, which fixes
				// en-US.
				displayName = locale.getDisplayCountry();
			} catch(Exception ex) {
				throw new ArgumentException(Environment.GetResourceString(
				"Argument_InvalidRegionName", this.get_Name()),
				"name");
			}
		}
		return displayName;
	}

	public String get_EnglishName() {
		if (englishName == null) {
			try {
				englishName = locale.getDisplayCountry(new Locale("en", "US", ""));
			} catch(Exception ex) {
				throw new ArgumentException(Environment.GetResourceString(
				"Argument_InvalidRegionName", this.get_Name()),
				"name");
			}
		}
		return englishName;
	}

	public boolean get_IsMetric() {
		return isMetric;
	}
	
	public String get_Name() {
		if (m_name == null) {
			try {
				m_name = locale.getCountry();
			} catch(Exception ex) {
				throw new ArgumentException(Environment.GetResourceString(
				"Argument_InvalidRegionName", this.get_Name()),
				"name");
			}
		}
		return m_name;
	}

	public String get_ThreeLetterISORegionName() {
		if (iso3LetterName == null) {
			try {
				iso3LetterName = locale.getISO3Country();
			} catch(Exception ex) {
				throw new ArgumentException(Environment.GetResourceString(
				"Argument_InvalidRegionName", this.get_Name()),
				"name");
			}
		}
		return iso3LetterName;
	}

	public String get_ThreeLetterWindowsRegionName() {
		// Same as the three-letter ISO code; no separate Windows code is kept.
		return get_ThreeLetterISORegionName();
	}

	public String get_TwoLetterISORegionName() {
		// The two-letter code is the Locale country, which is also the stored name.
		return get_Name();
	}

	/**
	 * Regions are equal when their country codes match, so two different LCIDs of the same country
	 * compare equal.
	 */
	public boolean equals(system.Object value) {
		if (value instanceof RegionInfo) {
			if (((RegionInfo) value).get_Name().equals(this.get_Name())) {
				return true;
			}
		}
		return false;
	}
	
	public int hashCode() {
		return this.get_Name().hashCode();
	}
	
	public String toString() {
		return this.get_Name();
	}

	@Override
	public void OnDeserialization(Object sender) {
		// Reverses the lookup done in init: the stored index is turned back into a region name,
		// which then goes through initByName just like a constructor argument.
		String rname = RegionTableResources.RESOURCE.getRegionNameAt(m_dataItem);
		initByName(rname);
	}

}
