/*
 * Sorts an inclusive range of a keys array in place and, when an items array is given, moves each
 * item to the same position as its key. Each public SortX entry sends keys that are arrays of Clr
 * wrapper objects to SortObject. Otherwise it builds a sorter for the element type over the
 * primitive array or Clr*Array holder. Those sorters run a middle-pivot quicksort, comparing
 * natively when the comparer is null or Comparer.Default, and otherwise boxing keys into reused
 * Clr wrapper fields for an IComparer. Object keys go through ObjectSorter, which puts nulls first
 * and sorts the rest with Arrays.sort, or through GenericSorter when items is not an Object[];
 * comparer failures surface as ArgumentException or InvalidOperationException built from
 * Environment resource strings.
 */
package clr.System;

import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import system.ArgumentException;
import system.ClrBoolean;
import system.ClrByte;
import system.ClrChar;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSByte;
import system.ClrSingle;
import system.ClrUInt16;
import system.ClrUInt16Array;
import system.ClrUInt32;
import system.ClrUInt32Array;
import system.ClrUInt64;
import system.ClrUInt64Array;
import system.ClrUInt8Array;
import system.Collections.Comparer;
import system.Collections.IComparer;
import system.Environment;
import system.IndexOutOfRangeException;
import system.InvalidOperationException;

public class SortHelper {
	/**
	 * Neither constructor sets anything up; every entry point is static, so an instance carries no
	 * state.
	 */
	public SortHelper(ITypeable iTypeable) {
	}

	public SortHelper() {
	}

	/**
	 * Like every entry here, index and length become the inclusive bounds index and index + length
	 * - 1; for example, index 3 and length 4 sort positions 3 through 6.
	 */
	public static void SortString(Object keys, Object items, int index,
			int length, IComparer comparer) {
		// A null or default comparer is replaced, so keys are cast to String and ordered by
		// StringStaticWrapper.Compare rather than by the general default comparer.
		if ((comparer == null) || (comparer == Comparer.Default))
			comparer = new StringDefaultComparer();
		SortObject(keys, items, index, length, comparer);
	}

	/**
	 * keys must be an Object[], or the cast throws ClassCastException. The sorter depends on
	 * items. Null or an Object[] selects ObjectSorter, which gives a nulls-first, stable result.
	 * Any other array, such as an int[], selects GenericSorter, which quicksorts in place and
	 * swaps items by index.
	 */
	public static void SortObject(Object keys, Object items, int index,
			int length, IComparer comparer) {
		Object[] keysArr = (Object[]) keys;
		if ((items == null) || (items instanceof Object[])) {
			ObjectSorter sorter = new ObjectSorter(keysArr, (Object[]) items,
					comparer);
			sorter.ObjectSort(index, index + length - 1);
		} else {
			GenericSorter sorter = new GenericSorter(keysArr, items, comparer);
			sorter.GenericSort(index, index + length - 1);
		}
	}

	/**
	 * Pattern shared by the typed entries below: a ClrBoolean[] already holds boxed keys and goes
	 * to SortObject, anything else is cast to boolean[], and a ClassCastException escapes if keys
	 * is neither.
	 */
	public static void SortBoolean(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrBoolean[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		// The sorter keeps references to keys and items, so the caller's arrays are the ones
		// reordered.
		BooleanSorter boolSorter = new BooleanSorter((boolean[]) keys, items);

		// Null and Comparer.Default both take the comparer-free overload, which orders false
		// before true without calling any comparer; any other comparer is asked about every pair
		// the scans examine.
		if ((comparer == null) || (comparer == Comparer.Default))
			boolSorter.sort(index, index + length - 1);
		else
			boolSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Same dispatch with char[] keys; the default path compares chars with <, that is as unsigned
	 * 16-bit code units.
	 */
	public static void SortChar(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrChar[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		CharSorter charSorter = new CharSorter((char[]) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			charSorter.sort(index, index + length - 1);
		else
			charSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Byte keys arrive as a ClrUInt8Array holder rather than a byte[]; ClrByte[] keys still take
	 * the object path.
	 */
	public static void SortByte(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrByte[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		ByteSorter byteSorter = new ByteSorter((ClrUInt8Array) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			byteSorter.sort(index, index + length - 1);
		else
			byteSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Keys here are a plain signed byte[], so the default path orders -128 first and 127 last.
	 */
	public static void SortSByte(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrSByte[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		SByteSorter byteSorter = new SByteSorter((byte[]) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			byteSorter.sort(index, index + length - 1);
		else
			byteSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Same dispatch with short[] keys and signed 16-bit order on the default path.
	 */
	public static void SortShort(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrInt16[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		ShortSorter shortSorter = new ShortSorter((short[]) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			shortSorter.sort(index, index + length - 1);
		else
			shortSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Keys arrive as a ClrUInt16Array; the default path compares the int values its getValue
	 * returns.
	 */
	public static void SortUShort(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrUInt16[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		UShortSorter shortSorter = new UShortSorter((ClrUInt16Array) keys,
				items);

		if ((comparer == null) || (comparer == Comparer.Default))
			shortSorter.sort(index, index + length - 1);
		else
			shortSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Same dispatch with int[] keys; IntSorter carries a traced example of the partition shared by
	 * all sorters.
	 */
	public static void SortInt(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrInt32[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		IntSorter intSorter = new IntSorter((int[]) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			intSorter.sort(index, index + length - 1);
		else
			intSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Keys arrive as a ClrUInt32Array; the default path ranks raw ints in unsigned order, not
	 * signed.
	 */
	public static void SortUInt(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrUInt32[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		UIntSorter intSorter = new UIntSorter((ClrUInt32Array) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			intSorter.sort(index, index + length - 1);
		else
			intSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Same dispatch with long[] keys and signed 64-bit order on the default path.
	 */
	public static void SortLong(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrInt64[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		LongSorter longSorter = new LongSorter((long[]) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			longSorter.sort(index, index + length - 1);
		else
			longSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Keys arrive as a ClrUInt64Array; the default path ranks raw longs in unsigned order.
	 */
	public static void SortULong(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrUInt64[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		ULongSorter longSorter = new ULongSorter((ClrUInt64Array) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			longSorter.sort(index, index + length - 1);
		else
			longSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Same dispatch with float[] keys; FloatSorter notes how < treats NaN and signed zero.
	 */
	public static void SortFloat(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrSingle[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		FloatSorter floatSorter = new FloatSorter((float[]) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			floatSorter.sort(index, index + length - 1);
		else
			floatSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Same dispatch with double[] keys, handled like the float case.
	 */
	public static void SortDouble(Object keys, Object items, int index,
			int length, IComparer comparer) {
		if (keys instanceof ClrDouble[]) {
			SortObject(keys, items, index, length, comparer);
			return;
		}
		DoubleSorter doubleSorter = new DoubleSorter((double[]) keys, items);

		if ((comparer == null) || (comparer == Comparer.Default))
			doubleSorter.sort(index, index + length - 1);
		else
			doubleSorter.sort(index, index + length - 1, comparer);
	}

	/**
	 * Builds the Arg_BogusIComparer message that the typed sorters throw when a comparer's answers
	 * let a scan leave the array. Its arguments are the pivot's toString, the pivot's type name
	 * converted by TypeUtils and cut with substring, and the comparer's converted type name. Every
	 * caller passes a freshly boxed pivot, so x is not null here.
	 */
	private static String getICompareExceptionString(Object x, IComparer comparer) {
		return StringStaticWrapper
				.Format(
						Environment.GetResourceString("Arg_BogusIComparer"),
						x.toString(),
						TypeUtils.getDotNetTypeName(x.getClass().getName())
								.substring(7), TypeUtils.getDotNetTypeName(comparer
								.getClass().getName()));
	}

	/**
	 * Adapts an IComparer to java.util.Comparator so that ObjectSorter can hand it to Arrays.sort.
	 */
	public static class ObjectComparer implements Comparator {

		/**
		 * Set by the IComparer constructor; the ITypeable constructor leaves it null.
		 */
		private IComparer _comparer;

		public ObjectComparer(ITypeable iTypeable) {
		}

		public ObjectComparer(IComparer comparer) {
			_comparer = comparer;
		}

		/**
		 * When both arguments are Pairs, only their _key values reach the comparer; otherwise the
		 * raw objects do, which ObjectSorter never causes since it sorts Pairs alone. An
		 * IllegalArgumentException from the comparer becomes InvalidOperationException; other
		 * runtime exceptions reach the caller of Arrays.sort unchanged.
		 */
		public int compare(Object o1, Object o2) {
			int ret = 0;
			try {
				if ((o1 instanceof Pair) && (o2 instanceof Pair))
					ret = _comparer.Compare(((Pair) o1)._key,
							((Pair) o2)._key);
				else
					ret = _comparer.Compare(o1, o2);
			} catch (IllegalArgumentException exp) {
				throw new InvalidOperationException(Environment
						.GetResourceString("InvalidOperation_IComparerFailed"));
			}
			return ret;
		}

		/**
		 * Defers to the wrapped comparer's equals with obj exactly as given; hashCode is not
		 * overridden.
		 */
		public boolean equals(Object obj) {
			return _comparer.equals(obj);
		}
	}

	/**
	 * Sorts a range of an Object[] of keys, with an optional Object[] of items, by copying it into
	 * Pairs, sorting those, and writing them back.
	 */
	public static class ObjectSorter {
		/**
		 * Sorted in place; holds any Object, including null.
		 */
		Object[] keys;

		/**
		 * Parallel to keys and may be null; when present, each item moves with the key at the same
		 * index.
		 */
		Object[] items;

		/**
		 * Passed on to each Pair and used for the sort; null here means Comparer.Default.
		 */
		IComparer comparer;

		public ObjectSorter(ITypeable iTypeable) {
		}

		ObjectSorter(Object[] keys, Object[] items, IComparer comparer) {
			this.keys = keys;
			this.items = items;
			this.comparer = comparer;
		}

		/**
		 * left and right are inclusive. The scan also stops at keys.length, so a right past the
		 * end is clipped, and items must be at least as long as the visited part of keys. Example:
		 * keys {"c", null, "a"}, items {1, 2, 3}, left 0, right 2. nullList holds (null,2) and the
		 * sorted values are (a,3),(c,1), so the write-back gives keys {null, "a", "c"} and items
		 * {2, 3, 1}.
		 */
		public void ObjectSort(int left, int right) {

			ArrayList nullList;
			ArrayList valueList;

			// null keys are kept apart and placed before the sorted values
			nullList = new ArrayList();
			valueList = new ArrayList();
			// The two loops differ only in whether items[i] is read; each Pair carries its item so
			// the item follows the key through the sort.
			if (items != null) {
				for (int i = left; (i < keys.length) && (i < right + 1); i++) {
					if (keys[i] != null)
						valueList.add(new Pair(keys[i], items[i], comparer));
					else
						nullList.add(new Pair(keys[i], items[i], comparer));
				}
			} else {
				for (int i = left; (i < keys.length) && (i < right + 1); i++) {
					if (keys[i] != null)
						valueList.add(new Pair(keys[i], null, comparer));
					else
						nullList.add(new Pair(keys[i], null, comparer));
				}
			}

			Object[] tmpArr;
			tmpArr = valueList.toArray();
			if (tmpArr == null)
				return;

			// nullSize is the offset after left where the sorted values begin in the write-back.
			int nullSize = nullList.size();
			// Arrays.sort on objects is stable, so keys that compare equal keep their original
			// relative order, unlike the in-place quicksorts in the other sorters.
			if (comparer != null)
				Arrays.sort(tmpArr, 0, tmpArr.length, new ObjectComparer(
						comparer));
			else
				Arrays.sort(tmpArr, 0, tmpArr.length, new ObjectComparer(
						Comparer.Default));

			Pair current = null;

			// Nulls are written first, starting at left, in the order they were found.
			for (int i = 0; i < nullSize; i++) {
				current = (Pair) nullList.get(i);
				keys[i + left] = current._key;
				if (items != null)
					items[i + left] = current._value;

			}
			// Sorted values follow the nulls; nullSize plus tmpArr.length equals the number of
			// visited slots, so exactly the positions that were read are rewritten.
			for (int i = 0; i < tmpArr.length; i++) {
				current = (Pair) tmpArr[i];
				keys[i + left + nullSize] = current._key;
				if (items != null)
					items[i + left + nullSize] = current._value;
			}
		}
	}

	/**
	 * Holds a key with its item for ObjectSorter. Arrays.sort there is given an ObjectComparer, so
	 * compareTo is not what orders the Pairs in this file.
	 */
	public static class Pair implements Comparable {
		Object _key;

		Object _value;

		IComparer _comparer;

		public Pair(ITypeable iTypeable) {
		}

		public Pair(Object key, Object value, IComparer comparer) {
			_key = key;
			_value = value;
			_comparer = comparer;
		}

		/**
		 * With a Pair argument the two keys are compared; any other argument is compared as a bare
		 * key against this key.
		 */
		public int compareTo(Object o) {

			if (o instanceof Pair)
				return _comparer.Compare(_key, ((Pair) o)._key);
			else
				return _comparer.Compare(_key, o);
		}
	}

	/**
	 * Quicksorts an Object[] of keys with an IComparer, swapping the same positions in an items
	 * array of any array type; SortObject uses it when items is not an Object[].
	 */
	public static class GenericSorter {

		Object keys;

		Object items;

		IComparer comparer;

		public GenericSorter(ITypeable iTypeable) {
		}

		/**
		 * keys is stored as Object and cast back to Object[] in GenericSort; all reads and writes
		 * of keys and items go through ArrayStaticWrapper.
		 */
		GenericSorter(Object[] keys, Object items, IComparer comparer) {
			this.keys = keys;
			this.items = items;
			this.comparer = comparer;
		}

		/**
		 * Hoare-style quicksort on the inclusive range left..right. It takes the middle key as
		 * pivot, moves i right past keys below it and j left past keys above it, swaps that pair,
		 * and repeats until i and j cross. The smaller resulting part is sorted by recursion and
		 * the larger by another pass of the outer loop, so nesting stays near log2 of the range
		 * length.
		 */
		public void GenericSort(int left, int right) {
			while (((Object[]) keys).length > 1) {
				int i = left;
				int j = right;

				// i + j >> 1 parses as (i + j) >> 1 because + binds tighter than >>; for left 2
				// and right 7 the pivot index is 4.
				int x = i + j >> 1;
				// The pivot value is captured once, so later swaps that move the element at x do
				// not change what the scans compare against.
				Object ix = ArrayStaticWrapper.GetValue(keys, x);
				Object iy = ix;
				do {
					try {
						// With a consistent comparer, the pivot value or a key swapped past it
						// stops each scan inside the range. A comparer that always returns -1 lets
						// i run past the end, and the catch below reports an
						// IndexOutOfBoundsException from that read as an ArgumentException naming
						// the pivot and the comparer.
						while (comparer.Compare(
								ArrayStaticWrapper.GetValue(keys, i), iy) < 0)
							i++;

						while (comparer.Compare(iy,
								ArrayStaticWrapper.GetValue(keys, j)) < 0)
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(
								StringStaticWrapper
										.Format(
												Environment
														.GetResourceString("Arg_BogusIComparer"),
												iy,
												ObjectStaticWrapper.GetType(
														iy.getClass())
														.toString(), comparer));
					} catch (Exception e) {
						// Any other failure, including one the comparer throws itself, becomes
						// InvalidOperationException carrying only the IComparerFailed resource
						// message.
						e.getMessage();
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					// Crossed indices end the pass without a swap.
					if (i > j)
						break;
					// When i equals j the element is already on the correct side of the pivot, so
					// only the indices move.
					if (i < j) {
						Object y1 = ArrayStaticWrapper.GetValue(keys, i);
						ArrayStaticWrapper.SetValue(keys, ArrayStaticWrapper
								.GetValue(keys, j), i);
						ArrayStaticWrapper.SetValue(keys, y1, j);

						// items is swapped at the same i and j, so each item keeps following its
						// key.
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper
									.GetValue(items, j), i);

							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}

					// Both indices step inward after each swap; the pass continues while the
					// decremented j is still at or after i.
					i++;
				} while (--j >= i);

				// After the pass, left..j holds keys not above the pivot and i..right holds keys
				// not below it; comparing j - left with right - i recurses into the shorter side
				// and narrows the bounds to the longer one.
				if ((j - left) <= (right - i)) {
					if (left < j)
						GenericSort(left, j);
					left = i;
				} else {
					if (i < right)
						GenericSort(i, right);
					right = j;
				}
				// Ends once the part left for this loop has at most one element.
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Sorts keys held in a ClrUInt8Array, reading each key as the int that getValue returns and
	 * swapping within the byte[] that getArray returns.
	 */
	public static class ByteSorter {

		ClrUInt8Array keys;

		Object items;

		/**
		 * Scratch boxes reused on every comparison by the comparer overload, so the comparer
		 * receives the same objects each time and must not keep them.
		 */
		ClrByte leftItem = new ClrByte();

		ClrByte rightItem = new ClrByte();

		ClrByte currentItem = new ClrByte();

		public ByteSorter(ITypeable iTypeable) {
		}

		ByteSorter(ClrUInt8Array keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer-free overload: same partition and recursion as GenericSort, using < on the int
		 * values from getValue.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;

				int x = i + j >> 1;

				// ix keeps the pivot in the same int form the scans read, so the pivot and the
				// keys are compared on equal terms.
				int ix = keys.getValue(x);
				int iy = ix;

				do {
					try {
						while (keys.getValue(i) < iy)
							i++;
						while (iy < keys.getValue(j))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						// No comparer is involved on this path, so an out-of-range read becomes a
						// plain IndexOutOfRangeException.
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						// Swaps write into the array returned by getArray, while the scans read
						// through getValue; both use the same index.
						byte[] arr = keys.getArray();
						byte y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);
				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer overload. Each comparison boxes the keys at i and j and the pivot into the
		 * scratch fields via setValue and asks comparer.Compare. The outer condition skips a whole
		 * array of length 0 or 1, regardless of left and right.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.getLength() > 1) {
				int i = left;
				int j = right;

				int x = i + j >> 1;

				int ix = keys.getValue(x);
				int iy = ix;

				do {
					try {
						// leftItem and rightItem are refreshed before the scans and after every
						// index move, so the comparer always sees the keys currently at i and j.
						leftItem.setValue(keys.getValue(i));
						rightItem.setValue(keys.getValue(j));
						currentItem.setValue(iy);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue(keys.getValue(i));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue(keys.getValue(j));
						}
					} catch (IndexOutOfBoundsException exp) {
						// The pivot is boxed afresh through a byte cast of ix, independent of the
						// scratch fields.
						throw new ArgumentException(getICompareExceptionString(
								new ClrByte((byte) ix),
								comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						byte[] arr = keys.getArray();
						byte y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Same scheme as ByteSorter over a plain signed byte[], so pivot and scans use byte values
	 * directly and order -128 first.
	 */
	public static class SByteSorter {

		byte[] keys;

		Object items;

		ClrSByte leftItem = new ClrSByte();

		ClrSByte rightItem = new ClrSByte();

		ClrSByte currentItem = new ClrSByte();

		public SByteSorter(ITypeable iTypeable) {
		}

		SByteSorter(byte[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				// The pivot is read straight from the array; ix is the copy the scans compare
				// with.
				byte x = keys[i + j >> 1];
				byte ix = x;
				do {
					try {
						while (keys[i] < ix)
							i++;
						while (ix < keys[j])
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						byte y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);
				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer overload with ClrSByte scratch boxes filled from the raw bytes; the order then
		 * comes only from the comparer.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.length > 1) {
				int i = left;
				int j = right;
				byte x = keys[i + j >> 1];
				byte ix = x;
				do {
					try {
						leftItem.setValue((keys[i]));
						rightItem.setValue((keys[j]));
						currentItem.setValue(ix);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((keys[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((keys[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						// The message boxes the saved pivot ix in a new ClrSByte.
						throw new ArgumentException(getICompareExceptionString(
								new ClrSByte(ix), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {

						byte y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {

					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Sorts a boolean[] of keys with items following by index; the default order puts false before
	 * true.
	 */
	public static class BooleanSorter {
		boolean[] keys;

		Object items;

		ClrBoolean leftItem = new ClrBoolean();

		ClrBoolean rightItem = new ClrBoolean();

		ClrBoolean currentItem = new ClrBoolean();

		public BooleanSorter(ITypeable iTypeable) {
		}

		BooleanSorter(boolean[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer overload; the outer condition skips arrays of length 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {

			while (keys.length > 1) {
				int i = left;
				int j = right;

				boolean x = keys[i + j >> 1];
				boolean ix = x;

				do {
					try {
						// Instead of mutating scratch objects, leftItem, rightItem and currentItem
						// are pointed at ClrBoolean.TRUE or FALSE, so the comparer always receives
						// those shared constants and the objects created at construction are
						// replaced on first use.
						leftItem = keys[i] ? ClrBoolean.TRUE
								: ClrBoolean.FALSE;
						rightItem = keys[j] ? ClrBoolean.TRUE
								: ClrBoolean.FALSE;
						currentItem = ix ? ClrBoolean.TRUE
								: ClrBoolean.FALSE;
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem = keys[i] ? ClrBoolean.TRUE
									: ClrBoolean.FALSE;

						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem = keys[j] ? ClrBoolean.TRUE
									: ClrBoolean.FALSE;
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(
								getICompareExceptionString(
										new ClrBoolean(ix), comparer));
					} catch (Exception e) {

						throw new InvalidOperationException(
								Environment
										.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						boolean y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper
									.GetValue(items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {

					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}

		/**
		 * Comparer-free overload: only the value pairs false-before-true count as out of order.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				boolean x = keys[i + j >> 1];
				boolean x1 = x;

				do {
					try {
						// false orders before true
						while ((keys[i]) == false && x1 == true)
							i++;
						// The mirror of the i scan: j moves left over true keys only when the
						// pivot is false. Traced on true, false over 0..1: the pivot is true and
						// neither scan moves. The swap gives false, true, and both sides are then
						// too short to recurse.
						while (x1 == false && (keys[j]) == true)
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(
								Environment
										.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						boolean y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper
									.GetValue(items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);
				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}
	}

	/**
	 * Sorts a char[] of keys; the default path compares chars as unsigned 16-bit values, and the
	 * comparer path boxes them in ClrChar.
	 */
	public static class CharSorter {
		char[] keys;

		Object items;

		ClrChar leftItem = new ClrChar();

		ClrChar rightItem = new ClrChar();

		ClrChar currentItem = new ClrChar();

		public CharSorter(ITypeable iTypeable) {
		}

		CharSorter(char[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer overload with reused ClrChar boxes; the outer condition skips arrays of length
		 * 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.length > 1) {
				int i = left;
				int j = right;

				char x = keys[i + j >> 1];
				char ix = x;
				do {
					try {
						leftItem.setValue((keys[i]));
						rightItem.setValue((keys[j]));
						currentItem.setValue(ix);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((keys[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((keys[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						// The saved pivot ix is boxed in a new ClrChar for the message.
						throw new ArgumentException(getICompareExceptionString(
								new ClrChar(ix), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						char y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}

					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {

					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}

		/**
		 * Comparer-free overload using < on chars; x1 is the pivot copy the scans use.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				char x = keys[i + j >> 1];
				char x1 = x;
				do {
					try {
						while ((keys[i]) < x1)
							i++;
						while (x1 < (keys[j]))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						char y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);
				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}
	}

	/**
	 * Sorts a short[] of keys in signed order by default, or through ClrInt16 boxes when a
	 * comparer is given.
	 */
	public static class ShortSorter {
		short[] keys;

		Object items;

		ClrInt16 leftItem = new ClrInt16();

		ClrInt16 rightItem = new ClrInt16();

		ClrInt16 currentItem = new ClrInt16();

		public ShortSorter(ITypeable iTypeable) {
		}

		ShortSorter(short[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer-free overload; same partition and smaller-side recursion as the other sorters.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				short x = keys[i + j >> 1];
				short x1 = x;
				do {
					try {
						while ((keys[i]) < x1)
							i++;
						while (x1 < (keys[j]))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						short y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer overload with reused ClrInt16 boxes; the outer condition skips arrays of length
		 * 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.length > 1) {
				int i = left;
				int j = right;

				short x = keys[i + j >> 1];
				short ix = x;

				do {
					try {
						leftItem.setValue(keys[i]);
						rightItem.setValue(keys[j]);
						currentItem.setValue(ix);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue(keys[i]);
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue(keys[j]);
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(getICompareExceptionString(
								new ClrInt16(ix), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						short y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Sorts keys held in a ClrUInt16Array, reading them as ints through getValue and swapping
	 * within the short[] from getArray.
	 */
	public static class UShortSorter {
		ClrUInt16Array keys;

		Object items;

		ClrUInt16 leftItem = new ClrUInt16();

		ClrUInt16 rightItem = new ClrUInt16();

		ClrUInt16 currentItem = new ClrUInt16();

		public UShortSorter(ITypeable iTypeable) {
		}

		UShortSorter(ClrUInt16Array keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer-free overload; comparing the ints from getValue, not the raw shorts, decides
		 * the order.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				int x = keys.getValue(i + j >> 1);
				int ix = x;
				do {
					try {
						while (keys.getValue(i) < ix)
							i++;

						while (ix < keys.getValue(j))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {

						// The swap works on the raw short[] at the same indices the scans read
						// through getValue.
						short[] arr = keys.getArray();
						short y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);
				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer overload with reused ClrUInt16 boxes filled from getValue; the outer condition
		 * skips holders of length 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.getLength() > 1) {
				int i = left;
				int j = right;

				// x serves directly as the pivot copy; it is never reassigned during the pass.
				int x = keys.getValue(i + j >> 1);

				do {
					try {
						leftItem.setValue(keys.getValue(i));
						rightItem.setValue(keys.getValue(j));
						currentItem.setValue(x);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue(keys.getValue(i));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue(keys.getValue(j));
						}
					} catch (IndexOutOfBoundsException exp) {

						// x is narrowed to short to build the ClrUInt16 for the message.
						throw new ArgumentException(getICompareExceptionString(
								new ClrUInt16((short) x), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						short arr[] = keys.getArray();
						short y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Sorts an int[] of keys in signed order by default, or through ClrInt32 boxes when a comparer
	 * is given.
	 */
	public static class IntSorter {
		int[] keys;

		Object items;

		ClrInt32 leftItem = new ClrInt32();

		ClrInt32 rightItem = new ClrInt32();

		ClrInt32 currentItem = new ClrInt32();

		public IntSorter(ITypeable iTypeable) {
		}

		IntSorter(int[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Traced on keys 5,1,4,2,3 over 0..4: the pivot index is 2 (value 4). The first swap
		 * exchanges 5 and 3, and the second exchanges 4 and 2, giving 3,1,2,4,5 with i 3 and j 2.
		 * The right side 3..4 is shorter, so it is sorted by recursion and the loop continues on
		 * 0..2.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				int x = keys[i + j >> 1];
				int x1 = x;
				do {
					try {
						while ((keys[i]) < x1)
							i++;
						while (x1 < (keys[j]))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						int y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {

					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer overload with reused ClrInt32 boxes; the outer condition skips arrays of length
		 * 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.length > 1) {
				int i = left;
				int j = right;

				int x = keys[i + j >> 1];
				int x1 = x;

				do {
					try {
						leftItem.setValue((keys[i]));
						rightItem.setValue((keys[j]));
						currentItem.setValue(x1);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((keys[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((keys[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(getICompareExceptionString(
								new ClrInt32(x1), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;

					if (i < j) {
						int y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Sorts raw ints from a ClrUInt32Array in unsigned order, swapping within the int[] that
	 * getArray returns.
	 */
	public static class UIntSorter {
		ClrUInt32Array keys;

		Object items;

		ClrUInt32 leftItem = new ClrUInt32();

		ClrUInt32 rightItem = new ClrUInt32();

		ClrUInt32 currentItem = new ClrUInt32();

		public UIntSorter(ITypeable iTypeable) {
		}

		UIntSorter(ClrUInt32Array keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		public void sort(int left, int right) {
			do {
				// arr is fetched again on every pass of the outer loop; all reads and swaps of the
				// pass use it.
				int arr[] = keys.getArray();
				int i = left;
				int j = right;
				int x = arr[i + j >> 1];
				int ix = x;
				do {
					try {
						// unsigned order: negative raw values rank above non-negative ones
						boolean isXPositive = (x >= 0);
						boolean isComparedPositive = (arr[i] >= 0);

						// i keeps moving while arr[i] is below the pivot in unsigned terms: a
						// non-negative key under a negative pivot, or a key of the pivot's sign
						// that is smaller as a signed int. For pivot -1, which is 4294967295
						// unsigned, and key 5, the first case holds, so i passes the 5.
						while (((!isXPositive && isComparedPositive) || (!isXPositive
								&& !isComparedPositive && arr[i] < ix))
								|| ((isXPositive && isComparedPositive && arr[i] < ix))) {

							i++;
							isComparedPositive = (arr[i] >= 0);
						}
						// isComparedPositive held the sign of arr[i], so it is recomputed for
						// arr[j] before the second scan.
						isComparedPositive = (arr[j] >= 0);

						// j keeps moving while arr[j] is above the pivot in unsigned terms: a
						// negative key over a non-negative pivot, or a key of the pivot's sign
						// that is larger as a signed int.
						while ((isXPositive && !isComparedPositive)
								|| (!isXPositive && !isComparedPositive && arr[j] > ix)
								|| (isXPositive && isComparedPositive && arr[j] > ix)) {

							j--;
							isComparedPositive = (arr[j] >= 0);
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						int y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);
				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer overload: raw ints are boxed into ClrUInt32 scratch fields, so the order comes
		 * only from the comparer; the outer condition skips holders of length 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.getLength() > 1) {
				int arr[] = keys.getArray();
				int i = left;
				int j = right;

				int x = arr[i + j >> 1];
				int ix = x;

				do {
					try {
						leftItem.setValue((arr[i]));
						rightItem.setValue((arr[j]));
						currentItem.setValue(ix);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((arr[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((arr[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(getICompareExceptionString(
								new ClrUInt32(ix), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						int y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Sorts a long[] of keys in signed order by default, or through ClrInt64 boxes when a comparer
	 * is given.
	 */
	public static class LongSorter {
		long[] keys;

		Object items;

		ClrInt64 leftItem = new ClrInt64();

		ClrInt64 rightItem = new ClrInt64();

		ClrInt64 currentItem = new ClrInt64();

		public LongSorter(ITypeable iTypeable) {
		}

		LongSorter(long[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer-free overload; same partition and smaller-side recursion as IntSorter.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				long x = keys[i + j >> 1];
				long x1 = x;
				do {
					try {
						while ((keys[i]) < x1)
							i++;
						while (x1 < (keys[j]))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						long y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer overload with reused ClrInt64 boxes; the outer condition skips arrays of length
		 * 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.length > 1) {
				int i = left;
				int j = right;

				long x = keys[i + j >> 1];
				long x1 = x;

				do {
					try {
						leftItem.setValue((keys[i]));
						rightItem.setValue((keys[j]));
						currentItem.setValue(x1);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((keys[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((keys[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(getICompareExceptionString(
								new ClrInt64(x1), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;

					if (i < j) {
						long y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}
	}

	/**
	 * Sorts raw longs from a ClrUInt64Array, in unsigned order by default or through ClrUInt64
	 * boxes when a comparer is given.
	 */
	public static class ULongSorter {
		ClrUInt64Array keys;

		Object items;

		ClrUInt64 leftItem = new ClrUInt64();

		ClrUInt64 rightItem = new ClrUInt64();

		ClrUInt64 currentItem = new ClrUInt64();

		public ULongSorter(ITypeable iTypeable) {
		}

		ULongSorter(ClrUInt64Array keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer overload; its outer loop is the do-while form of the comparer-free sorts,
		 * ending once left reaches right.
		 */
		public void sort(int left, int right, IComparer comparer) {
			do {
				long arr[] = keys.getArray();
				int i = left;
				int j = right;

				// The parentheses here match the meaning of the unparenthesised i + j >> 1 used
				// elsewhere.
				long x = arr[(i + j) >> 1];
				long x1 = x;

				do {
					try {
						leftItem.setValue(arr[i]);
						rightItem.setValue(arr[j]);
						currentItem.setValue(x1);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((arr[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((arr[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(getICompareExceptionString(
								new ClrUInt64(x1), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						long y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}

					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
			} while (left < right);
		}

		/**
		 * Comparer-free overload, applying the unsigned scheme of UIntSorter to longs.
		 */
		public void sort(int left, int right) {
			do {
				long arr[] = keys.getArray();
				int i = left;
				int j = right;

				long x = arr[(i + j) >> 1];
				long ix = x;

				do {
					try {
						// unsigned order: negative raw values rank above non-negative ones
						boolean isXPositive = (x >= 0);
						boolean isComparedPositive = (arr[i] >= 0);

						// The same three unsigned cases as in UIntSorter. With pivot 1 and key -2,
						// which is 2^64 - 2 unsigned, the key counts as larger: i stops on it, and
						// the j scan moves past it.
						while (((!isXPositive && isComparedPositive) || (!isXPositive
								&& !isComparedPositive && arr[i] < ix))
								|| ((isXPositive && isComparedPositive && arr[i] < ix))) {

							i++;
							isComparedPositive = (arr[i] >= 0);
						}
						isComparedPositive = (arr[j] >= 0);

						while ((isXPositive && !isComparedPositive)
								|| (!isXPositive && !isComparedPositive && arr[j] > ix)
								|| (isXPositive && isComparedPositive && arr[j] > ix)) {

							j--;
							isComparedPositive = (arr[j] >= 0);
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;

					if (i < j) {
						long y1 = arr[i];
						arr[i] = arr[j];
						arr[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}
	}

	/**
	 * Sorts a float[] of keys, using < by default or ClrSingle boxes when a comparer is given.
	 */
	public static class FloatSorter {
		float[] keys;

		Object items;

		ClrSingle leftItem = new ClrSingle();

		ClrSingle rightItem = new ClrSingle();

		ClrSingle currentItem = new ClrSingle();

		public FloatSorter(ITypeable iTypeable) {
		}

		FloatSorter(float[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer overload with reused ClrSingle boxes; the outer condition skips arrays of
		 * length 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.length > 1) {
				int i = left;
				int j = right;

				float x = keys[i + j >> 1];
				float x1 = x;

				do {
					try {
						leftItem.setValue((keys[i]));
						rightItem.setValue((keys[j]));
						currentItem.setValue(x1);

						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((keys[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((keys[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(getICompareExceptionString(
								new ClrSingle(x1), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;
					if (i < j) {
						float y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;
						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}

					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}

		/**
		 * Comparer-free overload using <, under which -0.0f and 0.0f count as equal.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;
				float x = keys[i + j >> 1];
				float x1 = x;

				do {
					try {
						// Every < involving NaN is false, so no scan moves past a NaN key, and
						// neither scan moves at all when the pivot is NaN.
						while ((keys[i]) < x1)
							i++;
						while (x1 < (keys[j]))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						float y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);
				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}
	}

	/**
	 * Sorts a double[] of keys, using < by default or ClrDouble boxes when a comparer is given.
	 */
	public static class DoubleSorter {

		double[] keys;

		Object items;

		ClrDouble leftItem = new ClrDouble();

		ClrDouble rightItem = new ClrDouble();

		ClrDouble currentItem = new ClrDouble();

		public DoubleSorter(ITypeable iTypeable) {
		}

		DoubleSorter(double[] keys, Object items) {
			this.keys = keys;
			this.items = items;
		}

		/**
		 * Comparer overload with reused ClrDouble boxes; the outer condition skips arrays of
		 * length 0 or 1.
		 */
		public void sort(int left, int right, IComparer comparer) {
			while (keys.length > 1) {
				int i = left;
				int j = right;

				double x = keys[i + j >> 1];
				double ix = x;

				do {
					try {
						leftItem.setValue((keys[i]));
						rightItem.setValue((keys[j]));
						currentItem.setValue(ix);
						while (comparer.Compare(leftItem, currentItem) < 0) {
							i++;
							leftItem.setValue((keys[i]));
						}
						while (comparer.Compare(currentItem, rightItem) < 0) {
							j--;
							rightItem.setValue((keys[j]));
						}
					} catch (IndexOutOfBoundsException exp) {
						throw new ArgumentException(getICompareExceptionString(
								new ClrDouble(ix), comparer));
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}
					if (i > j)
						break;

					if (i < j) {
						double y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j, comparer);
					left = i;
				} else {
					if (i < right)
						sort(i, right, comparer);
					right = j;
				}
				if (left >= right)
					break;
			}
		}

		/**
		 * Comparer-free overload; as with floats, -0.0 equals 0.0 under <, and any comparison with
		 * NaN is false, which stops the scans at NaN.
		 */
		public void sort(int left, int right) {
			do {
				int i = left;
				int j = right;

				double x = keys[i + j >> 1];
				double x1 = x;

				do {
					try {
						while ((keys[i]) < x1)
							i++;
						while (x1 < (keys[j]))
							j--;
					} catch (IndexOutOfBoundsException exp) {
						throw new IndexOutOfRangeException();
					} catch (Exception e) {
						throw new InvalidOperationException(Environment
								.GetResourceString("InvalidOperation_IComparerFailed"));
					}

					if (i > j)
						break;
					if (i < j) {
						double y1 = keys[i];
						keys[i] = keys[j];
						keys[j] = y1;

						if (items != null) {
							Object tmp = ArrayStaticWrapper.GetValue(items, i);
							ArrayStaticWrapper.SetValue(items, ArrayStaticWrapper.GetValue(
									items, j), i);
							ArrayStaticWrapper.SetValue(items, tmp, j);
						}
					}
					i++;
				} while (--j >= i);

				if ((j - left) <= (right - i)) {
					if (left < j)
						sort(left, j);
					left = i;
				} else {
					if (i < right)
						sort(i, right);
					right = j;
				}
			} while (left < right);
		}
	}

	/**
	 * String comparer that SortString puts in place of a null or default comparer.
	 */
	public static class StringDefaultComparer implements IComparer {
		public StringDefaultComparer(ITypeable iTypeable) {
		}

		public StringDefaultComparer() {
		}

		/**
		 * Both arguments are cast to String, so a non-String key throws ClassCastException; a null
		 * key passes the cast and reaches StringStaticWrapper.Compare as null.
		 */
		public int Compare(Object o1, Object o2) {
			String str1 = (String) o1;
			String str2 = (String) o2;

			return StringStaticWrapper.Compare(str1, str2);
		}

		/**
		 * Forwards to Compare so that both method names give the same result.
		 */
		public int compare(Object o1, Object o2) {
			return Compare(o1, o2);
		}

		/**
		 * Same as Object.equals: an instance equals only itself.
		 */
		public boolean equals(Object obj) {
			return super.equals(obj);
		}
	}

}
