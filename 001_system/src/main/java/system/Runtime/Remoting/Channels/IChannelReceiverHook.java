/*
 * Declares how an object reports a channel scheme, exposes the head of a server sink chain, says
 * whether it wants to listen, and accepts channel URIs to add. The nested TypeInfo records the
 * three getters as the read-only properties ChannelScheme, ChannelSinkChain and WantsToListen. It
 * lists AddHookChannelUri as the only method with a parameter. Unlike IChannelReceiver, this
 * interface does not extend IChannel, so it carries no name, priority or Parse members.
 */
package system.Runtime.Remoting.Channels;

public  interface IChannelReceiverHook extends clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    public  java.lang.String get_ChannelScheme();
    public  system.Runtime.Remoting.Channels.IServerChannelSink get_ChannelSinkChain();
    /**
     * The Java boolean is recorded in the metadata below as System.Boolean.
     */
    public  boolean get_WantsToListen();
    public  void AddHookChannelUri(java.lang.String channelUri);
    public static class IChannelReceiverHookAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IChannelReceiverHookAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        addMethodData("get_ChannelScheme",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0)});
        // Types are named by their .NET full names as strings, so IServerChannelSink is referenced
        // here by text rather than by a Java class literal.
        addMethodData("get_ChannelSinkChain",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.IServerChannelSink",0,0)});
        addMethodData("get_WantsToListen",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Boolean",0,0)});
        // Returns nothing, so slot 0 is null and the URI string is parameter 1.
        addMethodData("AddHookChannelUri",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("channelUri","System.String",1,0)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        addPropertyData("ChannelScheme","System.String",0,"get_ChannelScheme",null,null,null);
        addPropertyData("ChannelSinkChain","System.Runtime.Remoting.Channels.IServerChannelSink",0,"get_ChannelSinkChain",null,null,null);
        addPropertyData("WantsToListen","System.Boolean",0,"get_WantsToListen",null,null,null);
        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IChannelReceiverHook","corlib",161,null);
        }

        public IChannelReceiverHookAttrib() {
            super();
        }

        public IChannelReceiverHookAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         public static IChannelReceiverHookAttrib __CreateClass__0x00000000(){
            return new IChannelReceiverHookAttrib();
         }
    }
}
