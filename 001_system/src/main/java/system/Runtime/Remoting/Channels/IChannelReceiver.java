/*
 * Extends the channel contract with what a listening channel needs: its channel data, the URLs for
 * an object URI, and starting and stopping listening, each taking an opaque data object. The
 * nested TypeInfo records these four methods plus ChannelData as a read-only property. Members
 * inherited from IChannel are not listed again here, because IChannel's own nested class describes
 * them.
 */
package system.Runtime.Remoting.Channels;

public  interface IChannelReceiver extends system.Runtime.Remoting.Channels.IChannel,clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    public  java.lang.Object get_ChannelData();
    public  java.lang.String[] GetUrlsForUri(java.lang.String objectUri);
    public  void StartListening(java.lang.Object data);
    public  void StopListening(java.lang.Object data);
    public static class IChannelReceiverAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once when the nested class loads, through the static factory at the bottom of
         * the class.
         */
        public static final IChannelReceiverAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        addMethodData("get_ChannelData",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Object",0,0)});
        addMethodData("GetUrlsForUri",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.String[]",0,0),clr.compiler.TypeInfo.createParameterInfo("objectUri","System.String",1,0)});
        // StartListening and StopListening return nothing, so slot 0 of each array is null and
        // data sits at position 1.
        addMethodData("StartListening",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("data","System.Object",1,0)});
        addMethodData("StopListening",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("data","System.Object",1,0)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        // Passing null for the setter leaves ChannelData read-only in the metadata.
        addPropertyData("ChannelData","System.Object",0,"get_ChannelData",null,null,null);
        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IChannelReceiver","corlib",161,null);
        }

        public IChannelReceiverAttrib() {
            super();
        }

        public IChannelReceiverAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         public static IChannelReceiverAttrib __CreateClass__0x00000000(){
            return new IChannelReceiverAttrib();
         }
    }
}
