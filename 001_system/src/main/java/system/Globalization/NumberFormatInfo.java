/*
 * Holds the symbols, separators, digit counts, group sizes and pattern numbers used to format and
 * parse plain numbers, currency and percentages for one culture. The main constructor fills them
 * in one of two ways: from NumberFormatInfoResources keys shaped like
 * "lang-region[-variant].Property", or from an ICU DecimalFormat for a Java Locale. Each setter
 * first calls VerifyWritable, which rejects read-only instances and drops the cached read-only
 * copy. The separator setters then recompute the two parse-validity flags. ReadOnly,
 * get_CurrentInfo and get_InvariantInfo hand out read-only copies, and GetInstance asks an
 * IFormatProvider for this type before falling back to the current culture.
 */
package system.Globalization;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;
import java.util.Locale;
import java.util.StringTokenizer;

import com.ibm.icu.text.DecimalFormat;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrInt32;
import system.Environment;
import system.ICloneable;
import system.IFormatProvider;
import system.InvalidOperationException;
import system.Type;

public final class NumberFormatInfo extends system.Object implements ICloneable,
		IFormatProvider, Serializable, Cloneable {

	/**
	 * Built on the first call to get_InvariantInfo from the empty culture name. That same
	 * read-only instance is returned on every later call.
	 */
	private static NumberFormatInfo invariantInfo = null;

	/**
	 * Digit-group sizes for plain numbers. The setter accepts only arrays that pass
	 * CheckGroupSize, and the getter hands out a copy.
	 */
	private int[] numberGroupSizes = { 3 };

	private int[] currencyGroupSizes = { 3 };

	private int[] percentGroupSizes = { 3 };

	private String numberDecimalSeparator = ".";

	private String numberGroupSeparator = ",";

	private String currencyGroupSeparator = ",";
	private String currencyDecimalSeparator = ".";
	private String percentDecimalSeparator = ".";
	private String percentGroupSeparator = ",";
	private String positiveInfinitySymbol = "Infinity";
	private String ansiCurrencySymbol = null;
	private String negativeInfinitySymbol = "-Infinity";
	private String percentSymbol = "%";
	private String perMilleSymbol = "\u2030";
	private String currencySymbol = "$";
	private String nanSymbol = "NaN";
	private String positiveSign = "+";
	private String negativeSign = "-";
	private int m_dataItem = 0;
	private int numberDecimalDigits = 2;
	private int currencyDecimalDigits = 2;
	private int currencyPositivePattern = 0;
	private int currencyNegativePattern = 0;
	/**
	 * The setter allows 0 to 4. loadNumberFormatAsJava only ever picks 1 or 3.
	 */
	private int numberNegativePattern = 1;
	private int percentPositivePattern = 0;
	private int percentNegativePattern = 0;
	private int percentDecimalDigits = 2;

	/**
	 * Set to true only on the copies made by get_ReadOnlyClone. Clone resets it to false, and
	 * VerifyWritable refuses every setter while it is true.
	 */
	public boolean isReadOnly = false;

	// Whether user chose to override system settings.
	private boolean m_useUserOverride;

	private static final String CURR_DEC_DIGITS = "CurrencyDecimalDigits";
	private static final String CURR_DEC_SEP = "CurrencyDecimalSeparator";
	private static final String CURR_GROUP_SEP = "CurrencyGroupSeparator";
	private static final String CURR_NEG_PAT = "CurrencyNegativePattern";
	private static final String CURR_POS_PAT = "CurrencyPositivePattern";
	private static final String CURR_SYM = "CurrencySymbol";
	private static final String NAN_SYM = "NaNSymbol";
	private static final String NEG_INF_SYM = "NegativeInfinitySymbol";
	private static final String NEG_SIGN = "NegativeSign";
	private static final String NUM_DEC_DIGITS = "NumberDecimalDigits";
	private static final String NUM_DEC_SEP = "NumberDecimalSeparator";
	private static final String NUM_GROUP_SEP = "NumberGroupSeparator";
	private static final String NUM_NEG_PAT = "NumberNegativePattern";
	private static final String PER_DEC_DIGITS = "PercentDecimalDigits";
	private static final String PER_DEC_SEP = "PercentDecimalSeparator";
	private static final String PER_GROUP_SEP = "PercentGroupSeparator";
	private static final String PER_NEG_PAT = "PercentNegativePattern";
	private static final String PER_POS_PAT = "PercentPositivePattern";
	private static final String PER_SYM = "PercentSymbol";
	private static final String PER_MILL_SYM = "PerMilleSymbol";
	private static final String POS_INF_SYM = "PositiveInfinitySymbol";
	private static final String POS_SIGN = "PositiveSign";
	private static final String CURR_GROUP_SIZES = "CurrencyGroupSizes";
	private static final String NUM_GROUP_SIZES = "NumberGroupSizes";
	private static final String PER_GROUP_SIZES = "PercentGroupSizes";

	/**
	 * Both flags start true and change only when UpdateValidParsingState runs, which only the
	 * number and currency separator setters call. Building an instance never updates them.
	 */
	private boolean validForParseAsNumber = true;
	private boolean validForParseAsCurrency = true;

	/**
	 * Cached result of get_ReadOnlyClone. VerifyWritable nulls it, so the next ReadOnly call
	 * copies the changed state instead of returning an old snapshot.
	 */
	private NumberFormatInfo readOnlyClone = null;

	/**
	 * Passes the empty name, which takes the invariant branch. loadNumberFormat then reads keys of
	 * the form ".NumberDecimalSeparator".
	 */
	public NumberFormatInfo() {
		this("", false, false);
	}

	/**
	 * Loads nothing, so every field keeps its initializer value, for example "." and ","
	 * separators and group sizes {3}.
	 */
	public NumberFormatInfo(ITypeable obj) {

	}

	/**
	 * A decimal separator must be non-null and non-empty. Null raises ArgumentNullException naming
	 * propertyName, and "" raises ArgumentException.
	 */
	private void VerifyDecimalSeparator(String decSep, String propertyName) {
		if (decSep == null) {
			throw new ArgumentNullException(propertyName,
					Environment.GetResourceString("ArgumentNull_String"));
		}
		if (decSep.length() == 0) {
			throw new ArgumentException(Environment.GetResourceString(
					"Argument_EmptyDecGroupString"));
		}
	}

	/**
	 * Unlike decimal separators, group separators may be empty. Only null is rejected.
	 */
	private void VerifyGroupSeparator(String groupSep, String propertyName) {
		if (groupSep == null) {
			throw new ArgumentNullException(propertyName,
					Environment.GetResourceString("ArgumentNull_String"));
		}
	}

	/**
	 * The separators are compared with == and !=, so this tests string identity rather than equal
	 * contents.
	 */
	private void UpdateValidParsingState() {
		if (numberDecimalSeparator != numberGroupSeparator) {
			validForParseAsNumber = true;
		} else {
			validForParseAsNumber = false;
		}
		// Currency parsing is flagged invalid when any currency or number decimal separator is the
		// same object as a currency or number group separator. Percent separators play no part in
		// either flag.
		if (numberDecimalSeparator == numberGroupSeparator ||
				numberDecimalSeparator == currencyGroupSeparator ||
				currencyDecimalSeparator == numberGroupSeparator ||
				currencyDecimalSeparator == currencyGroupSeparator) {
			validForParseAsCurrency = false;
		} else {
			validForParseAsCurrency = true;
		}
	}

	/**
	 * Names that are empty, exactly "en", or begin with ":" leave lang, region and variant empty.
	 * Any other name is split on "-" and must hold at least two tokens, or nextToken throws
	 * NoSuchElementException. For example "de-CH-x" gives lang "de", region "CH" and variant "x",
	 * and a fourth token is ignored.
	 */
	public NumberFormatInfo(String name, boolean useUserOverride,
			boolean javaStyle) {
		String lang = "";
		String region = "";
		String variant = "";

		StringTokenizer st = null;
		if (name.length() == 0 || name.equals("en") || name.startsWith(":")) {// invariant
			// locale
		} else {
			st = new StringTokenizer(name, "-");
			lang = st.nextToken();
			region = st.nextToken();

			// After two tokens have been taken, countTokens tells whether a third, the variant, is
			// present.
			if (st.countTokens() > 0) {
				variant = st.nextToken();
			}
		}

		// On the Java path, only the part of region before the first ":" is kept. For example
		// "de-DE:extra" yields region "DE", and an empty region has no tokens so it stays "". An
		// empty lang, which includes the "en" and ":" names, falls back to Locale.getDefault()
		// rather than a fixed locale.
		if (javaStyle) {
			st = new StringTokenizer(region, ":");
			if (st.hasMoreTokens()) {
				region = st.nextToken();
			}
			Locale locale = null;
			if (lang.length() == 0) {
				locale = Locale.getDefault();
			} else {
				locale = new Locale(lang, region, variant);
			}
			loadNumberFormatAsJava(locale);
		} else {
			loadNumberFormat(lang, region, variant);
		}
	}

	/**
	 * Builds the resource key for one property. For example ("de","DE","","NegativeSign") gives
	 * "de-DE.NegativeSign", and variant "x" gives "de-DE-x.NegativeSign". An empty lang gives
	 * ".NegativeSign", the invariant key. The == test works because variant is either the ""
	 * literal set in the constructor or a non-empty token.
	 */
	private String getPropertyName(String lang, String region, String variant,
			String propName) {
		if (lang.length() != 0) {
			return (new StringBuffer()).append(lang).append("-").append(region)
					.append((variant == "") ? "" : ("-" + variant)).append(".")
					.append(propName).toString();
		} else {
			return (new StringBuffer()).append(".").append(propName).toString();
		}
	}

	/**
	 * Every field is read straight from the resources, bypassing the setters, so no range or null
	 * checks apply. Numeric values go through Integer.parseInt, which throws NumberFormatException
	 * on malformed text.
	 */
	private void loadNumberFormat(String lang, String region, String variant) {
		// Group sizes are stored as ";"-separated lists. For example "3;2" becomes {3, 2}.
		String[] array = NumberFormatInfoResources.RESOURCE
				.GetResourceStringArray(getPropertyName(lang, region, variant,
						NUM_GROUP_SIZES), ";");
		numberGroupSizes = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			numberGroupSizes[i] = Integer.parseInt(array[i]);
		}

		negativeSign = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						NEG_SIGN));

		numberDecimalSeparator = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						NUM_DEC_SEP));

		numberGroupSeparator = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						NUM_GROUP_SEP));

		nanSymbol = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						NAN_SYM));

		positiveInfinitySymbol = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						POS_INF_SYM));

		negativeInfinitySymbol = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						NEG_INF_SYM));

		String propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						NUM_NEG_PAT));
		numberNegativePattern = Integer.parseInt(propValue);

		array = NumberFormatInfoResources.RESOURCE.GetResourceStringArray(
				getPropertyName(lang, region, variant, CURR_GROUP_SIZES), ";");
		currencyGroupSizes = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			currencyGroupSizes[i] = Integer.parseInt(array[i]);
		}

		currencyGroupSeparator = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						CURR_GROUP_SEP));

		currencyDecimalSeparator = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						CURR_DEC_SEP));

		currencySymbol = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						CURR_SYM));

		propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						CURR_DEC_DIGITS));
		currencyDecimalDigits = Integer.parseInt(propValue);

		propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						CURR_POS_PAT));
		currencyPositivePattern = Integer.parseInt(propValue);

		propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						CURR_NEG_PAT));
		currencyNegativePattern = Integer.parseInt(propValue);

		array = NumberFormatInfoResources.RESOURCE.GetResourceStringArray(
				getPropertyName(lang, region, variant, PER_GROUP_SIZES), ";");
		percentGroupSizes = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			percentGroupSizes[i] = Integer.parseInt(array[i]);
		}

		percentDecimalSeparator = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						PER_DEC_SEP));

		percentGroupSeparator = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						PER_GROUP_SEP));

		percentSymbol = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						PER_SYM));

		perMilleSymbol = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						PER_MILL_SYM));

		positiveSign = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						POS_SIGN));

		propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						NUM_DEC_DIGITS));
		numberDecimalDigits = Integer.parseInt(propValue);

		propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						PER_POS_PAT));
		percentPositivePattern = Integer.parseInt(propValue);

		propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						PER_NEG_PAT));
		percentNegativePattern = Integer.parseInt(propValue);

		propValue = NumberFormatInfoResources.RESOURCE
				.GetResourceString(getPropertyName(lang, region, variant,
						PER_DEC_DIGITS));
		percentDecimalDigits = Integer.parseInt(propValue);

	}

	/**
	 * Fills the fields from ICU for the locale. Number fields come from decimalFormat, currency
	 * fields from currencyFormat, and percent fields from presentFormat. Fields with no locale
	 * source are then set to fixed values at the end.
	 */
	private void loadNumberFormatAsJava(Locale locale) {
		DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat
				.getInstance(locale);

		DecimalFormat currencyFormat = (DecimalFormat) DecimalFormat
				.getCurrencyInstance(locale);

		DecimalFormat presentFormat = (DecimalFormat) DecimalFormat
				.getCurrencyInstance(locale);

		if (decimalFormat != null) {
			numberGroupSizes = new int[1];
			// Only the primary grouping size is kept, so the result always has exactly one entry.
			numberGroupSizes[0] = decimalFormat.getGroupingSize();

			// The char symbols are turned into one-character strings to fit the String fields.
			negativeSign = new StringBuffer().append("").append(
					decimalFormat.getDecimalFormatSymbols().getMinusSign())
					.toString();

			numberDecimalSeparator = new StringBuffer().append("").append(
					decimalFormat.getDecimalFormatSymbols()
							.getDecimalSeparator()).toString();

			numberGroupSeparator = new StringBuffer().append("").append(
					decimalFormat.getDecimalFormatSymbols()
							.getGroupingSeparator()).toString();

			nanSymbol = decimalFormat.getDecimalFormatSymbols().getNaN();

			positiveInfinitySymbol = decimalFormat.getDecimalFormatSymbols()
					.getInfinity();

			// Built by putting "-" in front of the locale's infinity symbol, not the locale's
			// minus sign. For example "∞" becomes "-∞".
			negativeInfinitySymbol = new StringBuffer().append("-").append(
					decimalFormat.getDecimalFormatSymbols().getInfinity())
					.toString();

			// A non-empty negative prefix, as in "-1.5", gives pattern 1. An empty prefix gives 3.
			numberNegativePattern = (decimalFormat.getNegativePrefix().length() != 0) ? 1
					: 3;
		}

		if (currencyFormat != null) {
			currencyGroupSizes = new int[1];
			currencyGroupSizes[0] = currencyFormat.getGroupingSize();

			currencyGroupSeparator = new StringBuffer().append("").append(
					currencyFormat.getDecimalFormatSymbols()
							.getGroupingSeparator()).toString();

			currencyDecimalSeparator = new StringBuffer().append("").append(
					currencyFormat.getDecimalFormatSymbols()
							.getDecimalSeparator()).toString();

			currencySymbol = currencyFormat.getDecimalFormatSymbols()
					.getCurrencySymbol();

			// The currency's maximum fraction digits become the default decimal count, for example
			// 2 when amounts show cents.
			currencyDecimalDigits = currencyFormat.getMaximumFractionDigits();

			int posPreLen = currencyFormat.getPositivePrefix().length();
			int posSuffLen = currencyFormat.getPositiveSuffix().length();

			// A prefix ending in a space gives 2, as in "€ 5", and any other prefix gives 0, as in
			// "$5". Without a prefix, the suffix decides: a leading space gives 3, as in "5 €",
			// otherwise 1. When the prefix is empty the suffix must be non-empty, because
			// charAt(0) is called on it.
			if (posPreLen != 0) {
				currencyPositivePattern = currencyFormat
						.getPositivePrefix().charAt(posPreLen - 1) == ' ' ? 2
						: 0;
			} else {
				currencyPositivePattern = currencyFormat
						.getPositiveSuffix().charAt(0) == ' ' ? 3 : 1;
			}

			String negPre = currencyFormat.getNegativePrefix();
			String negSuf = currencyFormat.getNegativeSuffix();

			int negPreLen = negPre.length();
			int negSuffLen = negSuf.length();

			// These flags classify where the parenthesis, spaces, currency symbol and minus sign
			// sit. currInPre relies on currencySymbol having been set just above. negSignInPre
			// relies on negativeSign from the decimalFormat block, or on the "-" default when that
			// block did not run.
			boolean close = (negPreLen != 0 && negPre.startsWith("("));

			boolean spaceInPre = (negPre.indexOf(' ') != -1);
			boolean spaceInSuf = (negSuf.indexOf(' ') != -1);

			boolean currInPre = (negPre.indexOf(currencySymbol) != -1);
			boolean negSignInPre = (negPre.indexOf(negativeSign) != -1);

			// Parenthesized negatives: "($5)" gives 0 and "($ 5)" gives 14. Without the symbol in
			// the prefix, "(5 $)" gives 15 and "(5$)" gives 4.
			if (close && currInPre) {
				currencyNegativePattern = spaceInPre ? 14 : 0;
			} else if (close && !currInPre) {
				currencyNegativePattern = spaceInSuf ? 15 : 4;
			} else if (negSignInPre && currInPre && !spaceInPre && !close) {
				currencyNegativePattern = (negPre.indexOf(negativeSign) == 0) ? 1
						: 2;
			} else if (negSignInPre && currInPre && spaceInPre && !close) {
				currencyNegativePattern = (negPre.indexOf(negativeSign) == 0) ? 9
						: 12;
			} else if (negSignInPre && !currInPre && !close) {
				currencyNegativePattern = spaceInSuf ? 8 : 5;
			} else if (!negSignInPre && !currInPre && spaceInSuf && !close) {
				currencyNegativePattern = (negPre.indexOf(negativeSign) == 0) ? 13
						: 10;
			} else if (!negSignInPre && !currInPre && !spaceInSuf && !close) {
				currencyNegativePattern = (negPre.indexOf(negativeSign) == 0) ? 6
						: 7;
			} else if (!negSignInPre && currInPre && !close) {
				currencyNegativePattern = spaceInPre ? 11 : 3;
			} else {
				currencyNegativePattern = 0;// no match for any pattern
			}
		}

		// Percent separators, grouping, percent sign and per-mille sign are read from
		// presentFormat's symbols.
		if (presentFormat != null) {
			percentGroupSizes = new int[1];
			percentGroupSizes[0] = presentFormat.getGroupingSize();

			percentDecimalSeparator = new StringBuffer().append("").append(
					presentFormat.getDecimalFormatSymbols()
							.getDecimalSeparator()).toString();

			percentGroupSeparator = new StringBuffer().append("").append(
					presentFormat.getDecimalFormatSymbols()
							.getGroupingSeparator()).toString();

			percentSymbol = new StringBuffer().append("").append(
					presentFormat.getDecimalFormatSymbols().getPercent())
					.toString();

			perMilleSymbol = new StringBuffer().append("").append(
					presentFormat.getDecimalFormatSymbols().getPerMill())
					.toString();
		}

		// No locale value is read for these, so they get fixed values. This overwrites nothing,
		// since the decimal, currency and percent blocks above never set them.
		positiveSign = "+";

		numberDecimalDigits = 2;

		percentPositivePattern = 0;
		percentNegativePattern = 0;

		percentDecimalDigits = 2;
	}

	/**
	 * Every setter calls this before changing anything. Clearing readOnlyClone keeps ReadOnly from
	 * later returning a copy made before the change.
	 */
	private void VerifyWritable() {
		if (isReadOnly) {
			throw new InvalidOperationException(Environment.GetResourceString(
					"InvalidOperation_ReadOnly"));
		}
		// Clear the cached clone since changes could have happened.
		readOnlyClone = null;

	}

	/**
	 * The cached instance is read-only, so callers cannot change the shared invariant data through
	 * it.
	 */
	public static NumberFormatInfo get_InvariantInfo() {
		if (invariantInfo == null) {
			invariantInfo = ReadOnly(new NumberFormatInfo("", false, false));
		}
		return invariantInfo;
	}

	/**
	 * A null provider, or one whose GetFormat returns null, falls back to get_CurrentInfo, which
	 * returns a read-only instance. A non-null answer is cast directly, so a provider returning
	 * another type causes a ClassCastException.
	 */
	public static NumberFormatInfo GetInstance(IFormatProvider formatProvider) {
		// Ask the provider first
		if (formatProvider != null) {
			// The Class object is loaded once through loadClass and cached in
			// numberFormatInfoClass, then turned into a Type for the request.
			Object o = formatProvider
					.GetFormat(ObjectStaticWrapper
							.GetType(numberFormatInfoClass == null ? numberFormatInfoClass = NumberFormatInfo
									.loadClass("system.Globalization.NumberFormatInfo")
									: numberFormatInfoClass));
			if (o != null) {
				return (NumberFormatInfo) o;
			}
		}

		// Couldn't get anything, just use currentInfo as the default
		return get_CurrentInfo();
	}

	/**
	 * Object.clone makes a shallow copy, so the group-size arrays are shared at first. Setters
	 * replace those arrays rather than write into them, and getters return copies.
	 */
	public Object Clone() {
		NumberFormatInfo n = null;
		try {
			n = (NumberFormatInfo) this.clone();
		} catch (CloneNotSupportedException e) {
			// Shouldn't happen
			throw new InternalError();
		}
		// A copy of a read-only instance starts writable. get_ReadOnlyClone sets the flag back
		// afterwards when it needs a read-only copy.
		n.isReadOnly = false;
		return n;
	}

	public int get_CurrencyDecimalDigits() {
		return currencyDecimalDigits;
	}

	/**
	 * The allowed range is 0 to 99 inclusive. For example 100 or -1 throws
	 * ArgumentOutOfRangeException with the range text formatted with 0 and 99.
	 */
	public void set_CurrencyDecimalDigits(int value) {
		VerifyWritable();
		if (value < 0 || value > 99) {
			throw new ArgumentOutOfRangeException("CurrencyDecimalDigits",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(99)));
		}
		currencyDecimalDigits = value;
	}

	public String get_CurrencyDecimalSeparator() {
		return currencyDecimalSeparator;
	}

	public void set_CurrencyDecimalSeparator(String value) {
		VerifyWritable();
		// The order matters: VerifyWritable runs first, so a read-only instance throws
		// InvalidOperationException before the value is even checked. UpdateValidParsingState runs
		// last so the flags see the new separator.
		VerifyDecimalSeparator(value, "CurrencyDecimalSeparator");
		currencyDecimalSeparator = value;
		UpdateValidParsingState();
	}

	public boolean get_IsReadOnly() {
		return isReadOnly;
	}

	/**
	 * Each entry must be between 1 and 9. The only exception is the last entry, which may be 0.
	 * For example {3}, {3,2} and {3,0} pass, while {0,3}, {3,0,2} and {10} throw
	 * ArgumentException, and null throws ArgumentNullException. An empty array passes because the
	 * loop never runs.
	 */
	private void CheckGroupSize(String propName, int[] groupSize) {
		if (groupSize == null) {
			throw new ArgumentNullException(propName, Environment
					.GetResourceString("ArgumentNull_Obj"));
		}
		for (int i = 0; i < groupSize.length; i++) {
			if (groupSize[i] < 1) {
				if (i == groupSize.length - 1 && groupSize[i] == 0) {
					return;
				}
				throw new ArgumentException(propName, Environment
						.GetResourceString("Argument_InvalidGroupSize"));
			} else if (groupSize[i] > 9) {
				throw new ArgumentException(propName, Environment
						.GetResourceString("Argument_InvalidGroupSize"));
			}
		}
	}

	/**
	 * Returns a copy so callers cannot change the stored array. Any Throwable is rethrown
	 * unchanged through rethrow.
	 */
	public int[] get_CurrencyGroupSizes() {
		try {
			return currencyGroupSizes.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void set_CurrencyGroupSizes(int[] value) {
		VerifyWritable();
		CheckGroupSize("CurrencyGroupSizes", value);
		// The checked array itself is stored, not a copy.
		currencyGroupSizes = value;
	}

	public int[] get_NumberGroupSizes() {
		try {
			return numberGroupSizes.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void set_NumberGroupSizes(int[] value) {
		VerifyWritable();
		CheckGroupSize("NumberGroupSizes", value);
		numberGroupSizes = value;
	}

	public int[] get_PercentGroupSizes() {
		try {
			return percentGroupSizes.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void set_PercentGroupSizes(int[] value) {
		VerifyWritable();
		CheckGroupSize("PercentGroupSizes", value);
		percentGroupSizes = value;
	}

	public String get_CurrencyGroupSeparator() {
		return currencyGroupSeparator;
	}

	public void set_CurrencyGroupSeparator(String value) {
		VerifyWritable();
		VerifyGroupSeparator(value, "CurrencyGroupSeparator");
		currencyGroupSeparator = value;
		// A group separator change can flip validForParseAsCurrency, and through
		// numberGroupSeparator also validForParseAsNumber, so the flags are recomputed.
		UpdateValidParsingState();
	}

	public String get_CurrencySymbol() {
		return currencySymbol;
	}

	public void set_CurrencySymbol(String value) {
		VerifyWritable();
		if (value == null) {
			throw new ArgumentNullException("CurrencySymbol",
					Environment.GetResourceString("ArgumentNull_String"));
		}
		currencySymbol = value;
	}

	/**
	 * Returns the current culture's NumberFormat directly if it is already read-only. Otherwise it
	 * returns that object's cached read-only copy.
	 */
	public static NumberFormatInfo get_CurrentInfo() {
		return ReadOnly(CultureInfo.get_CurrentCulture().get_NumberFormat());
	}

	public String get_NaNSymbol() {
		return nanSymbol;
	}

	public void set_NaNSymbol(String value) {
		VerifyWritable();
		if (value == null) {
			throw new ArgumentNullException("NaNSymbol",
					Environment.GetResourceString("ArgumentNull_String"));
		}
		nanSymbol = value;
	}

	public int get_CurrencyNegativePattern() {
		return currencyNegativePattern;
	}

	public void set_CurrencyNegativePattern(int value) {
		VerifyWritable();
		// Allows 0 to 15, the same range of values that loadNumberFormatAsJava can derive.
		if (value < 0 || value > 15) {
			throw new ArgumentOutOfRangeException("CurrencyNegativePattern",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(15)));
		}
		currencyNegativePattern = value;
	}

	public int get_NumberNegativePattern() {
		return numberNegativePattern;
	}

	public void set_NumberNegativePattern(int value) {
		VerifyWritable();
		// Allows 0 to 4.
		if (value < 0 || value > 4) {
			throw new ArgumentOutOfRangeException("NumberNegativePattern",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(4)));
		}
		numberNegativePattern = value;
	}

	public int get_PercentPositivePattern() {
		return percentPositivePattern;
	}

	public void set_PercentPositivePattern(int value) {
		VerifyWritable();
		// Allows 0 to 2. The percent negative pattern setter uses the same bounds.
		if (value < 0 || value > 2) {
			throw new ArgumentOutOfRangeException("PercentPositivePattern",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(2)));
		}
		percentPositivePattern = value;
	}

	public int get_PercentNegativePattern() {
		return percentNegativePattern;
	}

	public void set_PercentNegativePattern(int value) {
		VerifyWritable();
		if (value < 0 || value > 2) {
			throw new ArgumentOutOfRangeException("PercentNegativePattern",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(2)));
		}
		percentNegativePattern = value;
	}

	public String get_NegativeInfinitySymbol() {
		return negativeInfinitySymbol;
	}

	public void set_NegativeInfinitySymbol(String value) {
		VerifyWritable();
		if (value == null) {
			throw new ArgumentNullException("NegativeInfinitySymbol",
					Environment.GetResourceString("ArgumentNull_String"));
		}
		negativeInfinitySymbol = value;
	}

	public String get_NegativeSign() {
		return negativeSign;
	}

	public void set_NegativeSign(String value) {
		VerifyWritable();
		if (value == null) {
			throw new ArgumentNullException("NegativeSign",
					Environment.GetResourceString("ArgumentNull_String"));
		}
		negativeSign = value;
	}

	public int get_NumberDecimalDigits() {
		return numberDecimalDigits;
	}

	public void set_NumberDecimalDigits(int value) {
		VerifyWritable();
		if (value < 0 || value > 99) {
			throw new ArgumentOutOfRangeException("NumberDecimalDigits",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(99)));
		}
		numberDecimalDigits = value;
	}

	public String get_NumberDecimalSeparator() {
		return numberDecimalSeparator;
	}

	public void set_NumberDecimalSeparator(String value) {
		VerifyWritable();
		VerifyDecimalSeparator(value, "NumberDecimalSeparator");
		numberDecimalSeparator = value;
		UpdateValidParsingState();
	}

	public String get_NumberGroupSeparator() {
		return numberGroupSeparator;
	}

	public void set_NumberGroupSeparator(String value) {
		VerifyWritable();
		VerifyGroupSeparator(value, "NumberGroupSeparator");
		numberGroupSeparator = value;
		UpdateValidParsingState();
	}

	public int get_CurrencyPositivePattern() {
		return currencyPositivePattern;
	}

	public void set_CurrencyPositivePattern(int value) {
		VerifyWritable();
		// Allows 0 to 3, matching the four cases picked from the prefix and suffix in
		// loadNumberFormatAsJava.
		if (value < 0 || value > 3) {
			throw new ArgumentOutOfRangeException("CurrencyPositivePattern",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(3)));
		}
		currencyPositivePattern = value;
	}

	public String get_PositiveInfinitySymbol() {
		return positiveInfinitySymbol;
	}

	public void set_PositiveInfinitySymbol(String value) {
		VerifyWritable();
		if (value == null) {
			throw new ArgumentNullException("PositiveInfinitySymbol",
					Environment.GetResourceString("ArgumentNull_String"));
		}
		positiveInfinitySymbol = value;
	}

	public String get_PositiveSign() {
		return positiveSign;
	}

	public void set_PositiveSign(String value) {
		VerifyWritable();
		positiveSign = value;
	}

	public int get_PercentDecimalDigits() {
		return percentDecimalDigits;
	}

	public void set_PercentDecimalDigits(int value) {
		VerifyWritable();
		if (value < 0 || value > 99) {
			throw new ArgumentOutOfRangeException("PercentDecimalDigits",
					StringStaticWrapper.Format(Environment.GetResourceString(
							"ArgumentOutOfRange_Range"), new ClrInt32(0),
							new ClrInt32(99)));
		}
		percentDecimalDigits = value;
	}

	public String get_PercentDecimalSeparator() {
		return percentDecimalSeparator;
	}

	public void set_PercentDecimalSeparator(String value) {
		VerifyWritable();
		VerifyDecimalSeparator(value, "PercentDecimalSeparator");
		// The percent separators take no part in the parse-validity flags, so this setter and the
		// percent group setter do not call UpdateValidParsingState.
		percentDecimalSeparator = value;
	}

	public String get_PercentGroupSeparator() {
		return percentGroupSeparator;
	}

	public void set_PercentGroupSeparator(String value) {
		VerifyWritable();
		VerifyGroupSeparator(value, "PercentGroupSeparator");
		percentGroupSeparator = value;
	}

	public String get_PercentSymbol() {
		return percentSymbol;
	}

	public void set_PercentSymbol(String value) {
		VerifyWritable();
		if (value == null) {
			throw new ArgumentNullException("PercentSymbol",
					Environment.GetResourceString("ArgumentNull_String"));
		}
		percentSymbol = value;
	}

	public String get_PerMilleSymbol() {
		return perMilleSymbol;
	}

	public void set_PerMilleSymbol(String value) {
		VerifyWritable();
		if (value == null) {
			throw new ArgumentNullException("PerMilleSymbol",
					Environment.GetResourceString("ArgumentNull_String"));
		}
		perMilleSymbol = value;
	}

	/**
	 * Returns this only when formatType is the very Type object for this class, compared by
	 * identity. Any other request gets null.
	 */
	public Object GetFormat(Type formatType) {
		return (formatType == ObjectStaticWrapper.GetType((numberFormatInfoClass == null ? numberFormatInfoClass = NumberFormatInfo
				.loadClass("system.Globalization.NumberFormatInfo")
				: numberFormatInfoClass)) ? this : null);
	}

	/**
	 * A null argument throws. An instance that is already read-only is returned as is, and a
	 * writable one yields its cached read-only copy.
	 */
	public static NumberFormatInfo ReadOnly(NumberFormatInfo nfi) {
		if (nfi == null) {
			throw new ArgumentNullException("nfi");
		}
		if (nfi.get_IsReadOnly()) {
			return nfi;
		}
		return nfi.get_ReadOnlyClone();
	}

	/**
	 * Repeated calls return the same copy until a setter on this instance clears readOnlyClone.
	 * The copy shares no writability with this object.
	 */
	private NumberFormatInfo get_ReadOnlyClone() {
		if (readOnlyClone == null) {
			readOnlyClone = (NumberFormatInfo) Clone();
			readOnlyClone.isReadOnly = true;
		}
		return readOnlyClone;
	}

	public static void ValidateParseStyle(int style) {
		// The hex specifier may only be combined with the hex number flags
		if (((style & 0x200) != 0) && (style & ~0x203) != 0) {
			throw new ArgumentException(Environment
					.GetResourceString("Arg_InvalidHexStyle"));
		}
	}

	/**
	 * Same check as the int overload, applied to the value behind the NumberStyles.
	 */
	public static void ValidateParseStyle(NumberStyles style) {
		// The hex specifier may only be combined with the hex number flags
		if (((style.getValue() & 0x200) != 0)
				&& (style.getValue() & ~0x203) != 0) {
			throw new ArgumentException(Environment
					.GetResourceString("Arg_InvalidHexStyle"));
		}
	}

	/**
	 * Filled on first use by GetInstance or GetFormat through loadClass, then reused.
	 */
	static Class numberFormatInfoClass;

	/**
	 * ClassNotFoundException is turned into NoClassDefFoundError, an unchecked error, so callers
	 * need no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable, checked or not, propagates
		// unchanged and the method never returns normally. The RuntimeException return type only
		// lets callers write "throw rethrow(e)" so that the compiler sees the path end.
		throw (T) thrown;
	}

}
