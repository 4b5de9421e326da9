package system.Collections;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ICloneable;
import system.Type;

/**
 * A list of objects whose size grows as needed; also a java.util.List over the same elements.
 */
public class ArrayList extends java.util.ArrayList implements IList, ICloneable {
    public static final long serialVersionUID = 13303790L;

    public ArrayList() {
        super();
    }

    public ArrayList(int capacity) {
        // Checked before super, so a negative capacity gives ArgumentOutOfRangeException, not
        // IllegalArgumentException.
        super(checkCapacity(capacity));
    }

    public ArrayList(ICollection c) {
        super();
        if (c == null) {
            throw new ArgumentNullException("c");
        }
        AddRange(c);
    }

    private static int checkCapacity(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        return capacity;
    }

    private void checkIndex(int index, int limit) {
        if (index < 0 || index > limit) {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    public int get_Count() {
        return size();
    }

    public int get_Capacity() {
        // java.util.ArrayList does not expose its capacity, so this reports the size, never below
        // 4.
        return Math.max(size(), 4);
    }

    public void set_Capacity(int value) {
        if (value < size()) {
            throw new ArgumentOutOfRangeException("value");
        }
        // Only grows; a value below the real capacity frees nothing.
        ensureCapacity(value);
    }

    public boolean get_IsSynchronized() {
        return false;
    }

    public Object get_SyncRoot() {
        return this;
    }

    public boolean get_IsReadOnly() {
        return false;
    }

    public boolean get_IsFixedSize() {
        return false;
    }

    public Object get_Item(int index) {
        // With limit size()-1 an empty list rejects every index. Errors are
        // ArgumentOutOfRangeException, not IndexOutOfBoundsException.
        checkIndex(index, size() - 1);
        return get(index);
    }

    public void set_Item(int index, Object value) {
        checkIndex(index, size() - 1);
        set(index, value);
    }

    public int Add(Object value) {
        add(value);
        // add always appends, so this is the index of the new element.
        return size() - 1;
    }

    public void AddRange(ICollection c) {
        InsertRange(size(), c);
    }

    public void InsertRange(int index, ICollection c) {
        if (c == null) {
            throw new ArgumentNullException("c");
        }
        // The index may equal size, which appends.
        checkIndex(index, size());
        // Every item is read before any is inserted, so inserting a list into itself copies its
        // elements once.
        java.util.ArrayList items = new java.util.ArrayList();
        IEnumerator e = c.GetEnumerator();
        while (e.MoveNext()) {
            items.add(e.get_Current());
        }
        addAll(index, items);
    }

    public boolean Contains(Object value) {
        return IndexOf(value) >= 0;
    }

    public void Clear() {
        clear();
    }

    public int IndexOf(Object value) {
        return IndexOf(value, 0, size());
    }

    public int IndexOf(Object value, int startIndex) {
        // count runs to the end of the list. A startIndex equal to size finds nothing; a larger
        // one makes count negative and throws.
        return IndexOf(value, startIndex, size() - startIndex);
    }

    public int IndexOf(Object value, int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex + count > size()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        for (int i = startIndex; i < startIndex + count; i++) {
            Object o = get(i);
            // value's own equals decides, and null matches only null.
            if (value == null ? o == null : value.equals(o)) {
                return i;
            }
        }
        return -1;
    }

    public int LastIndexOf(Object value) {
        for (int i = size() - 1; i >= 0; i--) {
            Object o = get(i);
            if (value == null ? o == null : value.equals(o)) {
                return i;
            }
        }
        return -1;
    }

    public void Insert(int index, Object value) {
        checkIndex(index, size());
        add(index, value);
    }

    public void Remove(Object value) {
        // Removes only the first match; finding no match is not an error.
        int i = IndexOf(value);
        if (i >= 0) {
            remove(i);
        }
    }

    public void RemoveAt(int index) {
        checkIndex(index, size() - 1);
        remove(index);
    }

    public void RemoveRange(int index, int count) {
        if (index < 0 || count < 0 || index + count > size()) {
            throw new ArgumentException("index and count do not denote a valid range of elements");
        }
        // removeRange takes an exclusive end index, hence index + count.
        removeRange(index, index + count);
    }

    public void Reverse() {
        java.util.Collections.reverse(this);
    }

    public void Sort() {
        Sort(null);
    }

    public void Sort(final IComparer comparer) {
        final IComparer c = comparer == null ? Comparer.Default : comparer;
        // List.sort is stable, so equal elements keep their order.
        sort(new java.util.Comparator() {
            public int compare(Object a, Object b) {
                return c.Compare(a, b);
            }
        });
    }

    public int BinarySearch(Object value) {
        return BinarySearch(value, null);
    }

    /**
     * The index of value in the sorted list, else the bitwise complement of the index of the
     * first larger element.
     */
    public int BinarySearch(Object value, IComparer comparer) {
        IComparer c = comparer == null ? Comparer.Default : comparer;
        int lo = 0;
        int hi = size() - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int r = c.Compare(get(mid), value);
            if (r == 0) {
                return mid;
            }
            if (r < 0) {
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        // ~lo is negative, and its complement is the insertion point. For example, searching 4 in
        // [1,3,5] ends with lo 2 and returns -3.
        return ~lo;
    }

    public Object[] ToArray() {
        return toArray();
    }

    /**
     * The elements in a new array whose element class is the one type stands for.
     */
    public Object ToArray(Type type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        // The array has exactly size() elements, so CopyTo always fits.
        Object array = java.lang.reflect.Array.newInstance(type.getWrappedClass(), size());
        CopyTo(array, 0);
        return array;
    }

    public void CopyTo(Object array) {
        CopyTo(array, 0);
    }

    public void CopyTo(Object array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Checked up front, so a short array gets no partial copy.
        if (arrayIndex < 0 || arrayIndex + size() > java.lang.reflect.Array.getLength(array)) {
            throw new ArgumentException("Destination array is not long enough");
        }
        for (int i = 0; i < size(); i++) {
            clr.System.ArrayStaticWrapper.set_Item(array, arrayIndex + i, get(i));
        }
    }

    public IEnumerator GetEnumerator() {
        return new Enumerator((java.util.Collection) this);
    }

    public Object Clone() {
        // Shallow: the copy holds the same element objects.
        ArrayList copy = new ArrayList(size());
        copy.addAll(this);
        return copy;
    }
    /** Adds the elements of an array, which .NET code passes as a collection. */
    public void AddRange(Object[] c) {
        if (c == null) {
            throw new ArgumentNullException("c");
        }
        // The array's elements are added, not the array itself; null elements are kept.
        addAll(java.util.Arrays.asList(c));
    }
    /** Typeable constructor used by subclasses; starts empty. */
    public ArrayList(clr.compiler.ITypeable typeable) {
        super();
    }

    /** A list of the array's values, each boxed as a ClrInt32. */
    public ArrayList(int[] values) {
        super(values.length);
        for (int v : values) {
            // Each value is boxed as a ClrInt32, the element type .NET code reads back.
            add(new system.ClrInt32(v));
        }
    }
    /** A list of the elements of a collection or array passed as a plain object. */
    public ArrayList(Object c) {
        super();
        if (c == null) {
            throw new ArgumentNullException("c");
        }
        if (c instanceof ICollection) {
            AddRange((ICollection) c);
        } else if (c instanceof Object[]) {
            AddRange((Object[]) c);
        } else if (c instanceof int[]) {
            for (int v : (int[]) c) {
                add(new system.ClrInt32(v));
            }
        } else {
            // Any other object is refused rather than added as a single element.
            throw new system.InvalidCastException("Not a collection: " + c.getClass().getName());
        }
    }
}
