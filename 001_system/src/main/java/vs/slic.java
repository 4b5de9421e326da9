/*
 * Validates and decodes key strings of 25 symbols drawn from a 32-symbol alphabet. d is the entry
 * point. vb first rejects keys found in bl. x_from_Base32 then cleans the text, turns each group
 * of five symbols into three bytes and XORs the 15 bytes with x. x_unpack recomputes four checksum
 * bytes with h and, if they match, reads the remaining fields into an ssd. c runs d over a list of
 * keys, skips repeats and totals n for keys of the requested type and version. slicAttrib supplies
 * the reflection metadata for the class.
 */
package vs;

import clr.System.ArrayOps.Copy;
import clr.System.ArrayOps.CopyTo;
import clr.System.Collections.ICollectionStaticWrapper;
import clr.System.Collections.IListStaticWrapper;
import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.ClrChar;
import system.ClrInt32;
import system.ClrUInt8Array;
import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Runtime.CompilerServices.RuntimeHelpers;
import system.Type;

public class slic
	extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class __ThisClass__0x00000000;
	/**
	 * Digit alphabet: a symbol's index is its 5-bit value, e.g. '2' is 0, 'B' is 1, 'A' is 24 and
	 * '9' is 31. I, O, 0 and 1 are absent, so x_digit_val rejects them.
	 */
	public static final String a = "2BCDEFGHJKLMNPQRSTUVWXYZA3456789";
	/**
	 * 15-byte mask XORed into every decoded key; it is set once by the static block and must exist
	 * before any key is decoded.
	 */
	public static ClrUInt8Array x;
	/**
	 * Keys that d rejects with status -2; they are compared after clean, so spacing, dashes and
	 * case on either side do not matter.
	 */
	private static String[] bl;

	static
	{
		try {
			ClrUInt8Array key = ArraysOps.CreateUInt8Array(15);
			RuntimeHelpers.InitializeArray(key, "475822<0?33?17>96344399;587;<9");
			x = key;
			String[] blacklist = new String[1];
			blacklist[0] = "REYBD-NM639-HH4MH-KNQL9-FU855";
			bl = blacklist;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Проверочная сумма.
	 * @param pBytes
	 * @return
	 */
	public static ClrUInt8Array h(ClrUInt8Array pBytes) {
		String salt = "wtt42motf";

		// Appends each of the first 15 bytes as two lowercase hex digits, so byte 0x0A adds "0a";
		// pBytes needs at least 15 entries.
		for (int i = 0; i < 15; i++) {
			salt = StringStaticWrapper.Concat(salt,
					StringStaticWrapper.Format("{0:x2}", Boxer.BoxU((byte) pBytes.getValue(i))));
		}

		// The md object is built over prefix, hex text and suffix; calc must run before its A to D
		// fields are read.
		md md5 = __CreateClass__0x00000000(StringStaticWrapper.Concat(salt, "cde#&^mjs{}~jdl"));
		md5.calc();

		// The result keeps the low byte of A, B, C and D in that order; x_unpack compares these
		// with key bytes 0, 3, 11 and 14.
		ClrUInt8Array sig = ArraysOps.CreateUInt8Array(4);

		sig.setValue(0, UnsignedConvert.toUByte(md5.A));
		sig.setValue(1, UnsignedConvert.toUByte(md5.B));
		sig.setValue(2, UnsignedConvert.toUByte(md5.C));
		sig.setValue(3, UnsignedConvert.toUByte(md5.D));

		return sig;
	}

	private static int x_digit_val(char ch) {
		try {
			char uch = ClrChar.ToUpper(ch);

			// Linear search over a; the lookup ignores case because ch was uppercased first.
			for (int i = 0; i < 32; i++) {
				if (StringStaticWrapper.get_Chars(a, i) == uch) {
					return i;
				}
			}

			// Thrown for any symbol outside a; d catches it and reports -1.
			throw ExceptionStaticWrapper.ExceptionCtor("x_digit_val failed");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private static ClrUInt8Array x_5to3(String p5) {
		// Packs five 5-bit digits into one number with the first digit highest, e.g. "2222B" gives
		// 1 and "B2222" gives 0x100000.
		int num = x_digit_val(StringStaticWrapper.get_Chars(p5, 0)) << 20
				| x_digit_val(StringStaticWrapper.get_Chars(p5, 1)) << 15
				| x_digit_val(StringStaticWrapper.get_Chars(p5, 2)) << 10
				| x_digit_val(StringStaticWrapper.get_Chars(p5, 3)) << 5
				| x_digit_val(StringStaticWrapper.get_Chars(p5, 4));

		ClrUInt8Array bytes = ArraysOps.CreateUInt8Array(3);

		// Only bits 23..0 go into the bytes, so "B2222" yields 0x10, 0x00, 0x00; bit 24, the top
		// bit of the first digit, is not stored.
		bytes.setValue(0, UnsignedConvert.toUByte(num >> 16 & 0xff));
		bytes.setValue(1, UnsignedConvert.toUByte(num >> 8 & 0xff));
		bytes.setValue(2, UnsignedConvert.toUByte(num & 0xff));

		return bytes;
	}

	/**
	 * Удаляет разделители и кавычки, переводит в верхний регистр.
	 * @param s
	 * @return
	 */
	public static String clean(String s) {
		// Example: "ab-cd e" becomes "ABCDE"; only the listed characters are removed, and anything
		// else is left for x_digit_val to reject.
		String str = s;
		str = StringStaticWrapper.Replace(str, "-", "");
		str = StringStaticWrapper.Replace(str, " ", "");
		str = StringStaticWrapper.Replace(str, "\t", "");
		str = StringStaticWrapper.Replace(str, "\r", "");
		str = StringStaticWrapper.Replace(str, "\n", "");
		str = StringStaticWrapper.Replace(str, ".", "");
		str = StringStaticWrapper.Replace(str, "!", "");
		str = StringStaticWrapper.Replace(str, "<", "");
		str = StringStaticWrapper.Replace(str, ">", "");
		str = StringStaticWrapper.Replace(str, "'", "");
		str = StringStaticWrapper.Replace(str, "\"", "");

		str = StringStaticWrapper.ToUpper(str);

		return str;
	}

	private static ClrUInt8Array x_from_Base32(String pszBase32) {
		String pszB32 = clean(pszBase32);

		// Any other length after cleaning, e.g. a key missing a group, yields null.
		if (StringStaticWrapper.get_Length(pszB32) != 25) {
			return null;
		}

		// Each five-symbol group becomes three bytes at offsets 0, 3, 6, 9 and 12 of the 15-byte
		// result.
		ClrUInt8Array b1 = x_5to3(StringStaticWrapper.Substring(pszB32, 0, 5));
		ClrUInt8Array b2 = x_5to3(StringStaticWrapper.Substring(pszB32, 5, 5));
		ClrUInt8Array b3 = x_5to3(StringStaticWrapper.Substring(pszB32, 10, 5));
		ClrUInt8Array b4 = x_5to3(StringStaticWrapper.Substring(pszB32, 15, 5));
		ClrUInt8Array b5 = x_5to3(StringStaticWrapper.Substring(pszB32, 20, 5));

		ClrUInt8Array result = ArraysOps.CreateUInt8Array(15);

		Copy.Copy(b1, 0, (Object) result, 0, 3);
		Copy.Copy(b2, 0, (Object) result, 3, 3);
		Copy.Copy(b3, 0, (Object) result, 6, 3);
		Copy.Copy(b4, 0, (Object) result, 9, 3);
		Copy.Copy(b5, 0, (Object) result, 12, 3);

		// Removes the mask x byte by byte; x_unpack checks the resulting bytes.
		for (int i = 0; i < 15; i++) {
			result.setValue(i, UnsignedConvert.toUByte(result.getValue(i) ^ x.getValue(i)));
		}

		return result;
	}

	/**
	 * Байты 0, 3, 11 и 14 содержат проверочную сумму остальных.
	 */
	private static ssd x_unpack(ClrUInt8Array b) {
		// Works on a copy so that b keeps its checksum bytes for the comparison below.
		ClrUInt8Array bTemp = ArraysOps.CreateUInt8Array(15);

		CopyTo.CopyTo(b, bTemp, 0);

		// Checksum positions are zeroed before hashing, so h covers only the other eleven bytes.
		bTemp.setValue(0, 0);
		bTemp.setValue(3, 0);
		bTemp.setValue(11, 0);
		bTemp.setValue(14, 0);

		ClrUInt8Array b1 = h(bTemp);

		// All four checksum bytes must match; a single mismatch returns null.
		if (b.getValue(0) == b1.getValue(0) && b.getValue(3) == b1.getValue(1)
				&& b.getValue(11) == b1.getValue(2) && b.getValue(14) == b1.getValue(3)) {
			ssd sig = __CreateClass__0x00000001();

			// Layout, high byte first: bytes 1–2 give e, byte 12 gives v, byte 4 gives t, bytes
			// 5–6 give n and bytes 7–9 give u; bytes 10 and 13 are not read.
			sig.e = b.getValue(1) << 8 | b.getValue(2);
			sig.v = b.getValue(12);
			sig.t = b.getValue(4);
			sig.n = b.getValue(5) << 8 | b.getValue(6);
			sig.u = b.getValue(7) << 16 | b.getValue(8) << 8 | b.getValue(9);

			return sig;
		}

		return null;
	}

	/**
	 * Заблокирован ли ключ?
	 * @param s
	 * @return
	 */
	public static boolean vb(String s) {
		String[] blacklist = slic.bl;

		for (int i = 0; i < blacklist.length; i++) {
			// Both sides are cleaned for each entry, so "ab cd" matches a listed "AB-CD".
			if (StringStaticWrapper.op_Equality(clean(blacklist[i]), clean(s))) {
				return true;
			}
		}

		return false;
	}

	public static int c(Object list, int type, int minVersion) {
		// The clone of DateTime.MinValue receives the expiry that the four-argument overload
		// writes, so that value is discarded.
		return c(list, type, minVersion, (DateTime) DateTime.MinValue.__Clone__());
	}

	/**
	 * Суммирует количество по действительным ключам без повторов.
	 * Если бессрочных нет, учитывается срок первого ключа.
	 */
	public static int c(Object list, int type, int minVersion, DateTime time) {
		// The boxed ints act as out-parameters for d; this method never reads their codes.
		ClrInt32 status = Boxer.Box(0);
		ClrInt32 status2 = Boxer.Box(0);
		int count = 0;

		for (int i = 0; i < ICollectionStaticWrapper.get_Count(list); i++) {
			String key = StringStaticWrapper.StringCastClass(IListStaticWrapper.get_Item(list, i));
			int dup_flag = 0;

			// A key whose cleaned form equals an earlier item's is skipped, so each distinct key
			// counts once.
			for (int j = 0; j < i; j++) {
				String other = StringStaticWrapper.StringCastClass(IListStaticWrapper.get_Item(list, j));
				if (StringStaticWrapper.op_Equality(clean(key), clean(other))) {
					dup_flag = 1;
					break;
				}
			}

			if (dup_flag == 0) {
				status.setValue(0);
				ssd result = d(key, status);

				// Sums n only for keys whose t equals type, whose v is at least minVersion and
				// whose e is 0; keys with e above 0 are left to the fallback below.
				if (result != null && result.v >= minVersion && result.t == type && result.e == 0) {
					count += result.n;
				}
			}
		}

		// Fallback when nothing was counted: only the first list item is checked, and only if its
		// e is above 0.
		if (count == 0 && ICollectionStaticWrapper.get_Count(list) > 0) {
			String key = StringStaticWrapper.StringCastClass(IListStaticWrapper.get_Item(list, 0));
			status2.setValue(0);
			ssd result = d(key, status2);

			if (result != null && result.v >= minVersion && result.t == type && result.e > 0) {
				// e counts days from 2004-01-01, e.g. e = 366 gives 2005-01-01; that date is
				// copied into time even when it has already passed.
				DateTime expires = __CreateClass__0x00000002(2004, 1, 1).AddDays(result.e);
				time.__Copy__((DateTime) expires.__Clone__());

				// n is added only while the expiry date is later than the current time.
				if (DateTime.op_GreaterThan((DateTime) expires.__Clone__(), DateTime.get_Now())) {
					count += result.n;
				}
			}
		}

		return count;
	}

	/**
	 * Разбирает ключ.
	 * Код результата: 0 - ключ верен, -1 - неверный ключ, -2 - ключ в чёрном списке.
	 */
	public static ssd d(String s, ClrInt32 status) {
		// status is an out-parameter: -2 for a listed key, 0 for a key that passes the checksum,
		// and -1 otherwise.
		ssd res;

		try {
			// The list is checked before decoding, so a listed key returns -2 even if its checksum
			// would pass.
			if (vb(s)) {
				status.setValue(-2);
				res = null;
			} else {
				ssd unpacked = x_unpack(x_from_Base32(s));

				if (unpacked != null) {
					status.setValue(0);
					res = unpacked;
				} else {
					status.setValue(-1);
					res = null;
				}
			}
		} catch (Throwable e) {
			// Any throw while decoding, such as a symbol outside a, is reported as -1 and not
			// passed on.
			status.setValue(-1);
			res = null;
		}

		return res;
	}

	public slic() {}

	/**
	 * Caches the Class object, then returns slicAttrib._INSTANCE only when the runtime class is
	 * exactly slic; subclasses get null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (__ThisClass__0x00000000 == null) {
			__ThisClass__0x00000000 = Class.forName("vs.slic");
		}
		return __ThisClass__0x00000000 == getClass() ? slicAttrib._INSTANCE : null;
	}

	public slic(ITypeable typeable) {
		super(typeable);
	}

	public static md5 __CreateClass__0x00000000(String s) {
		return new md5(s);
	}

	public static ssd __CreateClass__0x00000001() {
		return new ssd();
	}

	public static DateTime __CreateClass__0x00000002(int year, int month, int day) {
		DateTime time = new DateTime();
		time.__Ctor__(year, month, day);
		return time;
	}

	/**
	 * The unchecked cast to T lets any Throwable, including checked ones, leave methods that do
	 * not declare it.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static class slicAttrib
		extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final slicAttrib _INSTANCE = __CreateClass__0x00000000();

		public slicAttrib() {}

		/**
		 * Registers a reflection entry for each static method; in each array, index 0 describes
		 * the return type and the later slots describe the parameters, using the names that
		 * reflection reports.
		 */
		public void createMethodData() {
			ParameterInfo[] infos = new ParameterInfo[2];
			infos[0] = TypeInfo.createParameterInfo(null, "System.Byte[]", 0, 0);
			infos[1] = TypeInfo.createParameterInfo("pBytes", "System.Byte[]", 1, 0);
			addMethodData("h", null, 150, 0, null, null, infos);
			ParameterInfo[] infos1 = new ParameterInfo[2];
			infos1[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			infos1[1] = TypeInfo.createParameterInfo("ch", "System.Char", 1, 0);
			addMethodData("x_digit_val", null, 145, 0, null, null, infos1);
			ParameterInfo[] infos2 = new ParameterInfo[2];
			infos2[0] = TypeInfo.createParameterInfo(null, "System.Byte[]", 0, 0);
			infos2[1] = TypeInfo.createParameterInfo("p5", "System.String", 1, 0);
			addMethodData("x_5to3", null, 145, 0, null, null, infos2);
			ParameterInfo[] infos3 = new ParameterInfo[2];
			infos3[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			infos3[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);
			addMethodData("clean", null, 150, 0, null, null, infos3);
			ParameterInfo[] infos4 = new ParameterInfo[2];
			infos4[0] = TypeInfo.createParameterInfo(null, "System.Byte[]", 0, 0);
			infos4[1] = TypeInfo.createParameterInfo("pszBase32", "System.String", 1, 0);
			addMethodData("x_from_Base32", null, 145, 0, null, null, infos4);
			ParameterInfo[] infos5 = new ParameterInfo[2];
			infos5[0] = TypeInfo.createParameterInfo(null, "vs.ssd", 0, 0);
			infos5[1] = TypeInfo.createParameterInfo("b", "System.Byte[]", 1, 0);
			addMethodData("x_unpack", null, 145, 0, null, null, infos5);
			ParameterInfo[] infos6 = new ParameterInfo[2];
			infos6[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			infos6[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);
			addMethodData("vb", null, 150, 0, null, null, infos6);
			ParameterInfo[] infos7 = new ParameterInfo[4];
			infos7[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			infos7[1] = TypeInfo.createParameterInfo("a", "System.Collections.IList", 1, 0);
			infos7[2] = TypeInfo.createParameterInfo("t", "System.Int32", 2, 0);
			infos7[3] = TypeInfo.createParameterInfo("v", "System.Int32", 3, 0);
			addMethodData("c", null, 150, 0, null, null, infos7);
			ParameterInfo[] infos8 = new ParameterInfo[5];
			infos8[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			infos8[1] = TypeInfo.createParameterInfo("a", "System.Collections.IList", 1, 0);
			infos8[2] = TypeInfo.createParameterInfo("t", "System.Int32", 2, 0);
			infos8[3] = TypeInfo.createParameterInfo("v", "System.Int32", 3, 0);
			infos8[4] = TypeInfo.createParameterInfo("e", "System.DateTime", 4, 32768);
			addMethodData("c", null, 150, 0, null, null, infos8);
			ParameterInfo[] infos9 = new ParameterInfo[3];
			infos9[0] = TypeInfo.createParameterInfo(null, "vs.ssd", 0, 0);
			infos9[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);
			infos9[2] = TypeInfo.createParameterInfo("result", "System.Int32", 2, 32768);
			addMethodData("d", null, 150, 0, null, null, infos9);
		}

		public void createConstructorData() {
			addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createPropertyData() {}

		public void createEventData() {}

		public void createFieldData() {
			addFieldData("a", "System.String", 32854, null);
			addFieldData("x", "System.Byte[]", 22, null);
			addFieldData("bl", "System.String[]", 17, null);
		}

		public void createTypeData() {
			addTypeData("vs.slic", "vs", 1048577, null);
		}

		public slicAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static slicAttrib __CreateClass__0x00000000() {
			return new slicAttrib();
		}
	}
}
