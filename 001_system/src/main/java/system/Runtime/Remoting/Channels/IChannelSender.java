/*
 * Extends the channel contract with one factory call that builds a message sink from a URL and
 * remote channel data. The nested TypeInfo records only CreateMessageSink and no properties. As a
 * result, its property, event, field and constructor callbacks register nothing.
 */
package system.Runtime.Remoting.Channels;

public  interface IChannelSender extends system.Runtime.Remoting.Channels.IChannel,clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    /**
     * As with IChannel.Parse, objectURI arrives as a system.ObjectRefWrapper. The metadata lists
     * it as System.String at position 3, with the same flag value Parse gives its objectURI.
     */
    public  system.Runtime.Remoting.Messaging.IMessageSink CreateMessageSink(java.lang.String url,java.lang.Object remoteChannelData,system.ObjectRefWrapper objectURI);
    public static class IChannelSenderAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IChannelSenderAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        addMethodData("CreateMessageSink",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Messaging.IMessageSink",0,0),clr.compiler.TypeInfo.createParameterInfo("url","System.String",1,0),clr.compiler.TypeInfo.createParameterInfo("remoteChannelData","System.Object",2,0),clr.compiler.TypeInfo.createParameterInfo("objectURI","System.String",3,32770)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IChannelSender","corlib",161,null);
        }

        public IChannelSenderAttrib() {
            super();
        }

        public IChannelSenderAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         public static IChannelSenderAttrib __CreateClass__0x00000000(){
            return new IChannelSenderAttrib();
         }
    }
}
