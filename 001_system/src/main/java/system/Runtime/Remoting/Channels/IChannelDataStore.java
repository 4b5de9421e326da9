/*
 * Declares a store that exposes its channel URIs and an Object-keyed item accessor. A nested
 * TypeInfo records these members and can also answer whether DefaultMemberAttribute applies to a
 * given type. Its metadata names Item as a property backed by both get_Item and set_Item.
 */
package system.Runtime.Remoting.Channels;

public  interface IChannelDataStore extends clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    public  java.lang.String[] get_ChannelUris();
    public  java.lang.Object get_Item(java.lang.Object key);
    public  void set_Item(java.lang.Object key,java.lang.Object value);
    public static class IChannelDataStoreAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IChannelDataStoreAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        addMethodData("get_ChannelUris",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.String[]",0,0)});
        addMethodData("get_Item",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Object",0,0),clr.compiler.TypeInfo.createParameterInfo("key","System.Object",1,0)});
        // set_Item returns nothing, so slot 0 is null and key and value take slots 1 and 2.
        addMethodData("set_Item",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("key","System.Object",1,0),clr.compiler.TypeInfo.createParameterInfo("value","System.Object",2,0)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        addPropertyData("ChannelUris","System.String[]",0,"get_ChannelUris",null,null,null);
        // Only this property passes a sixth argument, "System.Object;", which matches the single
        // Object key taken by get_Item and set_Item.
        addPropertyData("Item","System.Object",0,"get_Item","set_Item","System.Object;",null);
        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IChannelDataStore","corlib",161,"IChannelDataStore");
        }

       /**
        * Always returns a one-element array, and the element stays null unless type is assignable
        * from the DefaultMemberAttribute type. In that case inherit false yields
        * DefaultMemberAttribute("Item") and inherit true yields a boxed true. If the attribute
        * class cannot be loaded, the ClassNotFoundException from Class.forName propagates.
        */
       public Object[] IChannelDataStore(system.Type type, boolean inherit) throws ClassNotFoundException
        {
            Object[] attributes = new Object[1];
            // The attribute type is resolved once and kept in the static field below, so later
            // calls skip the reflective lookup.
            if (IChannelDataStoreAttrib.defaultMemberType==null)
            {
                    // Maps the .NET type name to a Java class name, loads that class by reflection
                    // and wraps it as a system.Type.
                    defaultMemberType = system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            }
            if (type.IsAssignableFrom(system.Type.GetTypeFromHandle( IChannelDataStoreAttrib.defaultMemberType)) )
            {
                if (!inherit)
                {
                    attributes[0] = (Object)__CreateClass__0x00000002("Item");
                }
                else if (type!=null)
                {
                    attributes[0] = clr.compiler.Boxer.Box(true);
                }
            }
            return attributes;
        }
        public IChannelDataStoreAttrib() {
            super();
        }

        public IChannelDataStoreAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         public static IChannelDataStoreAttrib __CreateClass__0x00000000(){
            return new IChannelDataStoreAttrib();
         }
        /**
         * Starts null and is filled on first use by the attribute method above.
         */
        private static system.Type defaultMemberType = null;
         /**
          * Builds the attribute naming "Item" as the default member when the method above is asked
          * without inheritance.
          */
         public static system.Reflection.DefaultMemberAttribute __CreateClass__0x00000002(java.lang.String memberName){
            return new system.Reflection.DefaultMemberAttribute(memberName);
         }
    }
}
