package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

// NOTICE: a CollectionItem is used as ITEM in a DICTIONARY
// this means that values are representes as key and having a condition
// of equality for those keys like "A" = "a" or whatever
// this is the reason for the upper case in constructors

/** Represents an item in a collection.
 */
public final class CollectionItem {

	/** Used as key to manage Hashtable. if value IS-A String 
	 *  it is converted into uppercase in the constructor
	 */
	public Object Data_O;


	/** overrides to compare the string forms of the keys.
	 */
	public boolean equals(Object obj) {

		if (obj == this)
			return true;

		if (obj instanceof CollectionItem) {

			CollectionItem item = (CollectionItem) obj;

			// A null key never equals another item, even another item with a null key, unless both
			// are the same object.
			if ((this.Data_O == null) || (item.Data_O == null)) {
				return false;
			}

			String left = this.Data_O.toString();
			String right = item.Data_O.toString();

			return (StringType.StrCmp(left, right, false) == 0);
		}

		return false;
	}


	/** overrides to build the hash code from the string form
	 *  of the key.
	 *
	 *@return      The hash code
	 */
	public int hashCode() {
		if (Data_O == null) {
			return 0;
		}

		String tmp = this.Data_O.toString();
		// The hash uses the exact text while equality goes through StrCmp; these agree only if
		// StrCmp matches exactly equal strings.
		return tmp.hashCode();
	}


	/** @Constructor
	 */
	public CollectionItem(String key) {
		if (key == null) {
			this.Data_O = null;
		}
		else {
			// Upper-casing String keys here makes "abc" and "ABC" the same key, while the Object
			// constructor keeps keys as given.
			this.Data_O = key.toUpperCase();
		}
	}


	/** @Constructor
	 */
	public CollectionItem(Object key) {
		this.Data_O = key;
	}

        /** @Constructor
         */
        public CollectionItem(ITypeable self) {
        }



	/** @Constructor
	 */
	public CollectionItem() {}

}
