/*
 * Declares how a collection hands out an enumerator over its elements.
 */
package system.Collections;

/**
 * <code>GetEnumerator(IEnumerator)</code>
 */

public interface IEnumerable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   IEnumerator GetEnumerator();
}
