/*
 * Adds element count, synchronization details and copying into an array from an index to
 * enumeration.
 */
package system.Collections;

public interface ICollection
   extends IEnumerable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   int get_Count();
   boolean get_IsSynchronized();
   Object get_SyncRoot();

   void CopyTo(Object array, int index);
}
