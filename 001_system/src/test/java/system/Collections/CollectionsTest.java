package system.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.InvalidOperationException;

class CollectionsTest {
    @Test
    void hashtableStoresReplacesAndRefusesDuplicates() {
        Hashtable table = new Hashtable();
        // Add refuses a key that already exists, while set_Item replaces its value.
        table.Add("a", "1");
        table.set_Item("a", "2");
        assertEquals("2", table.get_Item("a"));
        // A missing key reads as null instead of throwing.
        assertNull(table.get_Item("b"));
        assertThrows(ArgumentException.class, () -> table.Add("a", "3"));
        assertThrows(ArgumentNullException.class, () -> table.Add(null, "3"));
        table.Remove("a");
        assertEquals(0, table.get_Count());
    }

    @Test
    void hashtableComparesKeysThroughItsProviders() {
        // Keys are hashed and compared without case, so "Path", "PATH" and "path" are one key.
        Hashtable table = new Hashtable(CaseInsensitiveHashCodeProvider.get_Default(), CaseInsensitiveComparer.get_Default());
        table.set_Item("Path", "x");
        assertTrue(table.ContainsKey("PATH"));
        assertEquals("x", table.get_Item("path"));
    }

    @Test
    void enumeratorFailsAfterTheTableChanges() {
        Hashtable table = new Hashtable();
        table.set_Item("a", "1");
        IDictionaryEnumerator e = table.GetEnumerator();
        assertTrue(e.MoveNext());
        assertEquals("a", e.get_Key());
        // Any change to the table after GetEnumerator makes the next MoveNext throw.
        table.set_Item("b", "2");
        assertThrows(InvalidOperationException.class, e::MoveNext);
    }

    @Test
    void arrayListSortsSearchesAndChecksIndexes() {
        ArrayList list = new ArrayList();
        list.Add(Integer.valueOf(3));
        list.Add(Integer.valueOf(1));
        list.Add(Integer.valueOf(2));
        list.Sort();
        assertEquals(Integer.valueOf(1), list.get_Item(0));
        // After sorting the list is [1, 2, 3], so 3 is at index 2.
        assertEquals(2, list.BinarySearch(Integer.valueOf(3)));
        // A missing value gives the complement of its insertion point: 5 would go at index 3,
        // giving ~3 = -4.
        assertEquals(~3, list.BinarySearch(Integer.valueOf(5)));
        assertThrows(ArgumentOutOfRangeException.class, () -> list.get_Item(3));
        // Removes 1 and 2, leaving [3].
        list.RemoveRange(0, 2);
        assertEquals(1, list.get_Count());
    }
}
