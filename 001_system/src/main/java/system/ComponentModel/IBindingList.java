package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IList;
import system.Reflection.ParameterInfo;

/** 
 * <para>Provides the features required to support both complex and simple scenarios 
 *    when binding to a data source.</para> 
 */
public abstract interface IBindingList extends IList, ICollection, IEnumerable, ITypeable
{
    /** 
     * <para>Gets a value indicating whether you can add items to the list using 
     *    <see cref='System.ComponentModel.IBindingList.AddNew'/>.</para> 
     */
    public abstract boolean get_AllowNew();

    /** 
     * <para>Gets a value indicating whether you can update items in the list.</para> 
     */
    public abstract boolean get_AllowEdit();

    /** 
     * <para>Gets a value indicating whether you can remove items from the list, 
     *    using <see cref='System.Collections.IList.Remove'/>  or <see cref='System.Collections.IList.RemoveAt'/> .</para> 
     */
    public abstract boolean get_AllowRemove();

    /** 
     * <para>Gets a value indicating whether the list supports sorting.</para> 
     */
    public abstract boolean get_SupportsSorting();

    /** 
     * <para>Gets a value indicating whether the list is sorted.</para> 
     */
    public abstract boolean get_IsSorted();

    /** 
     * <para>Gets the <see cref='System.ComponentModel.PropertyDescriptor'/> that is being used for sorting.</para> 
     */
    public abstract PropertyDescriptor get_SortProperty();

    /** 
     * <para>Gets the direction of the sort.</para> 
     */
    public abstract int get_SortDirection();

    /** 
     * <para>Occurs 
     *      when the list changes or an item in the list changes.</para> 
     */
    public abstract void add_ListChanged(ListChangedEventHandler value);

    /** 
     * <para>Occurs 
     *      when the list changes or an item in the list changes.</para> 
     */
    public abstract void remove_ListChanged(ListChangedEventHandler value);

    /** 
     * <para>Adds a new item to the list.</para> 
     */
    public abstract Object AddNew();

    /** 
     * <para>Gets a value indicating whether the list supports searching.</para> 
     */
    public abstract boolean get_SupportsSearching();

    /** 
     * <para>Gets a value indicating whether the list supports <see cref='System.ComponentModel.IBindingList.ListChanged'/> 
     *      events.</para> 
     */
    public abstract boolean get_SupportsChangeNotification();

    /** 
     *      <para>Sorts the list based on a <see cref='System.ComponentModel.PropertyDescriptor'/> 
     *         and a <see cref='System.ComponentModel.ListSortDirection'/> .</para> 
     */
    public abstract void ApplySort(PropertyDescriptor property, int direction);

    /** 
     * <para>Returns the index of the row that has the given <see cref='System.ComponentModel.PropertyDescriptor'/> .</para> 
     */
    public abstract int Find(PropertyDescriptor property, Object key);

    /** 
     * <para>Removes any sort applied using <see cref='System.ComponentModel.IBindingList.ApplySort(System.ComponentModel.PropertyDescriptor,System.ComponentModel.ListSortDirection)'/> .</para> 
     */
    public abstract void RemoveSort();

    /** 
     * <para>Adds the <see cref='System.ComponentModel.PropertyDescriptor'/>  to the indices used to 
     *    search on.</para> 
     */
    public abstract void AddIndex(PropertyDescriptor property);

    /** 
     * <para>Removes the <see cref='System.ComponentModel.PropertyDescriptor'/>  from the indices used 
     *    to search on.</para> 
     */
    public abstract void RemoveIndex(PropertyDescriptor property);


		/**
		 * Reflection metadata for IBindingList. Methods come first, then the properties and the
		 * event that refer to them by accessor name.
		 */
		public static class IBindingListAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
		{

		
		    public static final IBindingListAttrib _INSTANCE = createInstance();

		    public IBindingListAttrib()
		    {
		      super();
		      return;
		    }

		    public void createMethodData()
		    {
		      // AddIndex returns nothing, so slot 0 is left null and only the parameter slot is
		      // filled.
		      ParameterInfo[] infos = new ParameterInfo[2];
		      infos[1] = clr.compiler.TypeInfo.createParameterInfo("property", "System.ComponentModel.PropertyDescriptor", 1, 0);
		      this.addMethodData("AddIndex", null, 1478, 0, null, null, infos);
		      // A one-slot array holds just the return type, because AddNew takes no arguments.
		      ParameterInfo[] infos1 = new ParameterInfo[1];
		      infos1[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
		      this.addMethodData("AddNew", null, 1478, 0, null, null, infos1);
		      // direction is registered as ListSortDirection even though the Java signature takes
		      // an int, so the metadata keeps the enum type name.
		      ParameterInfo[] infos2 = new ParameterInfo[3];
		      infos2[1] = clr.compiler.TypeInfo.createParameterInfo("property", "System.ComponentModel.PropertyDescriptor", 1, 0);
		      infos2[2] = clr.compiler.TypeInfo.createParameterInfo("direction", "System.ComponentModel.ListSortDirection", 2, 0);
		      this.addMethodData("ApplySort", null, 1478, 0, null, null, infos2);
		      // Find is the only non-accessor method here with a return value and parameters both,
		      // so all three slots are filled.
		      ParameterInfo[] infos3 = new ParameterInfo[3];
		      infos3[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
		      infos3[1] = clr.compiler.TypeInfo.createParameterInfo("property", "System.ComponentModel.PropertyDescriptor", 1, 0);
		      infos3[2] = clr.compiler.TypeInfo.createParameterInfo("key", "System.Object", 2, 0);
		      this.addMethodData("Find", null, 1478, 0, null, null, infos3);
		      ParameterInfo[] infos4 = new ParameterInfo[2];
		      infos4[1] = clr.compiler.TypeInfo.createParameterInfo("property", "System.ComponentModel.PropertyDescriptor", 1, 0);
		      this.addMethodData("RemoveIndex", null, 1478, 0, null, null, infos4);
		      // RemoveSort has neither a return value nor parameters, so its single slot stays
		      // null.
		      ParameterInfo[] infos5 = new ParameterInfo[1];
		      this.addMethodData("RemoveSort", null, 1478, 0, null, null, infos5);
		      ParameterInfo[] infos6 = new ParameterInfo[1];
		      infos6[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
		      // Property getters are registered with a different flag value than the plain methods
		      // above. The properties added in createPropertyData refer to these getters by name.
		      this.addMethodData("get_AllowEdit", null, 3526, 0, null, null, infos6);
		      ParameterInfo[] infos7 = new ParameterInfo[1];
		      infos7[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
		      this.addMethodData("get_AllowNew", null, 3526, 0, null, null, infos7);
		      ParameterInfo[] infos8 = new ParameterInfo[1];
		      infos8[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
		      this.addMethodData("get_AllowRemove", null, 3526, 0, null, null, infos8);
		      ParameterInfo[] infos9 = new ParameterInfo[1];
		      infos9[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
		      this.addMethodData("get_IsSorted", null, 3526, 0, null, null, infos9);
		      // Like direction in ApplySort, the return type is recorded as ListSortDirection
		      // although get_SortDirection returns int in Java.
		      ParameterInfo[] infos10 = new ParameterInfo[1];
		      infos10[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.ListSortDirection", 0, 0);
		      this.addMethodData("get_SortDirection", null, 3526, 0, null, null, infos10);
		      ParameterInfo[] infos11 = new ParameterInfo[1];
		      infos11[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptor", 0, 0);
		      this.addMethodData("get_SortProperty", null, 3526, 0, null, null, infos11);
		      ParameterInfo[] infos12 = new ParameterInfo[1];
		      infos12[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
		      this.addMethodData("get_SupportsChangeNotification", null, 3526, 0, null, null, infos12);
		      ParameterInfo[] infos13 = new ParameterInfo[1];
		      infos13[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
		      this.addMethodData("get_SupportsSearching", null, 3526, 0, null, null, infos13);
		      ParameterInfo[] infos14 = new ParameterInfo[1];
		      infos14[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
		      this.addMethodData("get_SupportsSorting", null, 3526, 0, null, null, infos14);
		      // The event accessors return nothing, so slot 0 is null. They take the handler in
		      // slot 1 and carry an extra value that the other methods do not have.
		      ParameterInfo[] infos15 = new ParameterInfo[2];
		      infos15[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.ComponentModel.ListChangedEventHandler", 1, 0);
		      this.addMethodData("add_ListChanged", null, 3526, 32, null, null, infos15);
		      ParameterInfo[] infos16 = new ParameterInfo[2];
		      infos16[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.ComponentModel.ListChangedEventHandler", 1, 0);
		      this.addMethodData("remove_ListChanged", null, 3526, 32, null, null, infos16);
		      return;
		    }

		    public void createConstructorData()
		    {
		      return;
		    }

		    public void createPropertyData()
		    {
		      // Each property names only a getter, so every property here is read-only in
		      // metadata. Each getter name must match an entry in createMethodData.
		      this.addPropertyData("AllowEdit", "System.Boolean", 0, "get_AllowEdit", null, null, null);
		      this.addPropertyData("AllowNew", "System.Boolean", 0, "get_AllowNew", null, null, null);
		      this.addPropertyData("AllowRemove", "System.Boolean", 0, "get_AllowRemove", null, null, null);
		      this.addPropertyData("IsSorted", "System.Boolean", 0, "get_IsSorted", null, null, null);
		      this.addPropertyData("SortDirection", "System.ComponentModel.ListSortDirection", 0, "get_SortDirection", null, null, null);
		      this.addPropertyData("SortProperty", "System.ComponentModel.PropertyDescriptor", 0, "get_SortProperty", null, null, null);
		      this.addPropertyData("SupportsChangeNotification", "System.Boolean", 0, "get_SupportsChangeNotification", null, null, null);
		      this.addPropertyData("SupportsSearching", "System.Boolean", 0, "get_SupportsSearching", null, null, null);
		      this.addPropertyData("SupportsSorting", "System.Boolean", 0, "get_SupportsSorting", null, null, null);
		      return;
		    }

		    public void createEventData()
		    {
		      // The event is tied to its add and remove accessors by name. Renaming either method
		      // means updating this string and the method registration too.
		      this.addEventData("ListChanged", "System.ComponentModel.ListChangedEventHandler", 0, "add_ListChanged", "remove_ListChanged", null, null);
		      return;
		    }

		    public void createFieldData()
		    {
		      return;
		    }

		    public void createTypeData()
		    {
		      // This type-data value differs from the one GuidConverter registers as a class.
		      this.addTypeData("System.ComponentModel.IBindingList", "System", 161, null);
		      return;
		    }

		    public IBindingListAttrib(ITypeable self)
		    {
		      super(self);
		      return;
		    }

		    /**
		     * Called once by the static _INSTANCE initializer. Further calls build separate,
		     * unshared instances.
		     */
		    public static IBindingListAttrib createInstance()
		    {
		      IBindingListAttrib instance = new IBindingListAttrib();
		      return (instance);
		    }

		    public static final long serialVersionUID = 13303790L;

		    public static final long versionSignature = 1355918497L;

		}

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;
}
