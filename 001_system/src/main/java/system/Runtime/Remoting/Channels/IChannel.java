/*
 * Declares the contract for a channel that reports a name and a priority and can split a URL. It
 * pairs that contract with a nested TypeInfo subclass that describes the same members by their
 * .NET names. The nested class builds one shared instance when it loads. Its create* callbacks
 * pass method, property and type entries to the inherited add* calls, and the two get_ methods
 * back the ChannelName and ChannelPriority properties.
 */
package system.Runtime.Remoting.Channels;

public  interface IChannel extends clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    public  java.lang.String get_ChannelName();
    public  int get_ChannelPriority();
    /**
     * Returns a string and also takes objectURI as a system.ObjectRefWrapper. The metadata below
     * still records that parameter as System.String, with a flag value that differs from the one
     * given to url.
     */
    public  java.lang.String Parse(java.lang.String url,system.ObjectRefWrapper objectURI);
    public static class IChannelAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IChannelAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        // In each ParameterInfo array, slot 0 describes the return value and slots 1 onward match
        // the Java parameters in order, with the position repeated as the third argument.
        addMethodData("get_ChannelName",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0)});
        addMethodData("get_ChannelPriority",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Int32",0,0)});
        addMethodData("Parse",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0),clr.compiler.TypeInfo.createParameterInfo("url","System.String",1,0),clr.compiler.TypeInfo.createParameterInfo("objectURI","System.String",2,32770)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        addPropertyData("ChannelName","System.String",0,"get_ChannelName",null,null,null);
        addPropertyData("ChannelPriority","System.Int32",0,"get_ChannelPriority",null,null,null);
        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IChannel","corlib",161,null);
        }

        public IChannelAttrib() {
            super();
        }

        public IChannelAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         public static IChannelAttrib __CreateClass__0x00000000(){
            return new IChannelAttrib();
         }
    }
}
