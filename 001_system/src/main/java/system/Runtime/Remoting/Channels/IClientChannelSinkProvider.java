/*
 * Declares a provider that builds client sinks for a sender channel and links to a next provider.
 * Those links form a chain of providers that can be read and replaced through get_Next and
 * set_Next. The nested TypeInfo records Next as a read-write property backed by both accessors. It
 * records CreateSink as a method taking the channel, URL and remote channel data.
 */
package system.Runtime.Remoting.Channels;

public  interface IClientChannelSinkProvider extends clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    public  system.Runtime.Remoting.Channels.IClientChannelSinkProvider get_Next();
    /**
     * Paired with get_Next so that a chain of providers can be assembled or re-linked one step at
     * a time.
     */
    public  void set_Next(system.Runtime.Remoting.Channels.IClientChannelSinkProvider value);
    /**
     * Takes the IChannelSender interface declared alongside, so only sender channels are accepted,
     * and returns an IClientChannelSink.
     */
    public  system.Runtime.Remoting.Channels.IClientChannelSink CreateSink(system.Runtime.Remoting.Channels.IChannelSender channel,java.lang.String url,java.lang.Object remoteChannelData);
    public static class IClientChannelSinkProviderAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IClientChannelSinkProviderAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        addMethodData("get_Next",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.IClientChannelSinkProvider",0,0)});
        // set_Next is void, so slot 0 is null and the new provider is parameter 1.
        addMethodData("set_Next",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("value","System.Runtime.Remoting.Channels.IClientChannelSinkProvider",1,0)});
        addMethodData("CreateSink",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.IClientChannelSink",0,0),clr.compiler.TypeInfo.createParameterInfo("channel","System.Runtime.Remoting.Channels.IChannelSender",1,0),clr.compiler.TypeInfo.createParameterInfo("url","System.String",2,0),clr.compiler.TypeInfo.createParameterInfo("remoteChannelData","System.Object",3,0)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        // Naming both accessors makes Next readable and writable, unlike NextChannelSink on the
        // sink interface.
        addPropertyData("Next","System.Runtime.Remoting.Channels.IClientChannelSinkProvider",0,"get_Next","set_Next",null,null);
        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IClientChannelSinkProvider","corlib",161,null);
        }

        public IClientChannelSinkProviderAttrib() {
            super();
        }

        public IClientChannelSinkProviderAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         /**
          * Called by the static _INSTANCE initializer, and can also be called to make further
          * descriptors.
          */
         public static IClientChannelSinkProviderAttrib __CreateClass__0x00000000(){
            return new IClientChannelSinkProviderAttrib();
         }
    }
}
