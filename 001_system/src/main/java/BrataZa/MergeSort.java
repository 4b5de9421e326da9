/*
 * Sorts a list in place with a caller-supplied comparer, using a stable top-down merge sort. Sort
 * stores the list, the comparer and a scratch buffer in fields. DoSort then halves the index range
 * recursively, and Merge joins adjacent sorted runs through that buffer. Because the whole
 * recursion shares these fields, one instance must not run two sorts at once.
 */
package BrataZa;

import clr.System.Collections.ICollectionStaticWrapper;
import clr.System.Collections.IListStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IComparer;
import system.Reflection.ParameterInfo;
import system.Type;

public class MergeSort extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	private Object a;
	private Object b;
	private IComparer _comparer;

	public void Sort(Object itemList, IComparer comparer)
	{
		int n = 0;
		this._comparer = comparer;
		this.a = itemList;
		n = ICollectionStaticWrapper.get_Count(this.a);
		// The buffer only ever holds a lower half, whose length m-lo+1 is at most (n+1)/2; for n=5
		// that is 3. An empty list gives a zero-length buffer, and DoSort(0,-1) then does nothing.
		this.b = new Object[(n + 1) / 2];
		this.DoSort(0, n - 1);
	}
	private void DoSort(int lo, int hi)
	{
		int m = 0;
		if (lo < hi)
		{
			// The lower half takes the middle element: for lo=0, hi=2, m=1, so the halves are 0..1
			// and 2..2.
			m = (lo + hi) / 2;
			this.DoSort(lo, m);
			this.DoSort(m + 1, hi);
			this.Merge(lo, m, hi);
		}
	}
	private void Merge(int lo, int m, int hi)
	{
		int i = 0;
		int j = 0;
		int k = 0;
		int bufferIndex = 0;
		i = lo;
		// Copy the lower half into the buffer before merging back
		while (i <= m)
		{
			IListStaticWrapper.set_Item(this.b, bufferIndex++, IListStaticWrapper.get_Item(this.a, i++));
		}
		j = 0;
		k = lo;
		// The loop runs while both runs have items: buffer items remain while k<i, and upper items
		// remain while i<=hi. On a tie (<= 0) the buffer item is taken, which keeps equal elements
		// in their original order. Example: merging [1,3] with [2], 1 versus 2 writes 1, then 3
		// versus 2 writes 2.
		while (k < i && i <= hi)
		{
			if (this._comparer.Compare(IListStaticWrapper.get_Item(this.b, j), IListStaticWrapper.get_Item(this.a, i)) <= 0)
			{
				IListStaticWrapper.set_Item(this.a, k++, IListStaticWrapper.get_Item(this.b, j++));
			}
			else
			{
				IListStaticWrapper.set_Item(this.a, k++, IListStaticWrapper.get_Item(this.a, i++));
			}
		}
		// Leftover buffer items are copied back, as 3 lands at index 2 in the example above.
		// Leftover upper items need no move, because they already sit at the end.
		while (k < i)
		{
			IListStaticWrapper.set_Item(this.a, k++, IListStaticWrapper.get_Item(this.b, j++));
		}
	}
	public MergeSort()
	{
	}
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.MergeSort");
		}

		if (((thisClass != this.getClass()) ? 0 : 1) != 0)
		{
			return MergeSort.MergeSortAttrib._INSTANCE;
		}
		return null;
	}
	public MergeSort(ITypeable typeable)
	{
		super(typeable);
	}

	public static class MergeSortAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public MergeSortAttrib()
		{
		}
		public void createMethodData()
		{
			ParameterInfo[] pars = null;
			pars = new ParameterInfo[3];
			pars[1] = TypeInfo.createParameterInfo("itemList", "System.Collections.IList", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("comparer", "System.Collections.IComparer", 2, 0);
			addMethodData("Sort", null, 134, 0, null, null, pars);
			pars = new ParameterInfo[3];
			pars[1] = TypeInfo.createParameterInfo("lo", "System.Int32", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("hi", "System.Int32", 2, 0);
			addMethodData("DoSort", null, 129, 0, null, null, pars);
			pars = new ParameterInfo[4];
			pars[1] = TypeInfo.createParameterInfo("lo", "System.Int32", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("m", "System.Int32", 2, 0);
			pars[3] = TypeInfo.createParameterInfo("hi", "System.Int32", 3, 0);
			addMethodData("Merge", null, 129, 0, null, null, pars);
		}
		public void createConstructorData()
		{
			ParameterInfo[] pars = null;
			pars = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, pars);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		public void createFieldData()
		{
			addFieldData("a", "System.Collections.IList", 1, null);
			addFieldData("b", "System.Collections.IList", 1, null);
			addFieldData("_comparer", "System.Collections.IComparer", 1, null);
		}
		public void createTypeData()
		{
			addTypeData("BrataZa.MergeSort", "BrataZa", 1048577, null);
		}
		public MergeSortAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		public static MergeSortAttrib __CreateClass__0x00000000()
		{
			return new MergeSortAttrib();
		}
		public static final MergeSortAttrib _INSTANCE = __CreateClass__0x00000000();
	}
}
