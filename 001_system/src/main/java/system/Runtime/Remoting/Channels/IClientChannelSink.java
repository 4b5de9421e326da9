/*
 * Declares one link of a client-side sink chain. Each sink exposes the next sink and offers a
 * synchronous ProcessMessage, separate asynchronous request and response calls, and a way to
 * obtain a request stream. It inherits the Properties dictionary from IChannelSinkBase. The nested
 * TypeInfo records the five methods with their parameters by .NET type name and publishes
 * NextChannelSink as a read-only property. The Properties entries stay in IChannelSinkBase's own
 * metadata.
 */
package system.Runtime.Remoting.Channels;

public  interface IClientChannelSink extends system.Runtime.Remoting.Channels.IChannelSinkBase,clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    /**
     * Returns the following sink, which lets callers walk the chain one link at a time.
     */
    public  system.Runtime.Remoting.Channels.IClientChannelSink get_NextChannelSink();
    /**
     * The request side receives the sink stack, message, headers and stream. The response side
     * below instead takes the response sink stack type and an Object state in place of the
     * message.
     */
    public  void AsyncProcessRequest(system.Runtime.Remoting.Channels.IClientChannelSinkStack sinkStack,system.Runtime.Remoting.Messaging.IMessage msg,system.Runtime.Remoting.Channels.ITransportHeaders headers,system.IO.Stream stream);
    public  void AsyncProcessResponse(system.Runtime.Remoting.Channels.IClientResponseChannelSinkStack sinkStack,java.lang.Object state,system.Runtime.Remoting.Channels.ITransportHeaders headers,system.IO.Stream stream);
    public  system.IO.Stream GetRequestStream(system.Runtime.Remoting.Messaging.IMessage msg,system.Runtime.Remoting.Channels.ITransportHeaders headers);
    /**
     * Request headers and stream go in as plain values. The two response values are passed as
     * system.ObjectRefWrapper, and the metadata marks both with the flag value used for the other
     * wrapper-typed parameters in these interfaces.
     */
    public  void ProcessMessage(system.Runtime.Remoting.Messaging.IMessage msg,system.Runtime.Remoting.Channels.ITransportHeaders requestHeaders,system.IO.Stream requestStream,system.ObjectRefWrapper responseHeaders,system.ObjectRefWrapper responseStream);
    public static class IClientChannelSinkAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IClientChannelSinkAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        addMethodData("get_NextChannelSink",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.IClientChannelSink",0,0)});
        // The void async methods leave slot 0 null and list their four parameters at positions 1
        // to 4, in the same order as the Java signatures.
        addMethodData("AsyncProcessRequest",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("sinkStack","System.Runtime.Remoting.Channels.IClientChannelSinkStack",1,0),clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",2,0),clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",3,0),clr.compiler.TypeInfo.createParameterInfo("stream","System.IO.Stream",4,0)});
        addMethodData("AsyncProcessResponse",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("sinkStack","System.Runtime.Remoting.Channels.IClientResponseChannelSinkStack",1,0),clr.compiler.TypeInfo.createParameterInfo("state","System.Object",2,0),clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",3,0),clr.compiler.TypeInfo.createParameterInfo("stream","System.IO.Stream",4,0)});
        addMethodData("GetRequestStream",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.IO.Stream",0,0),clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",1,0),clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",2,0)});
        // responseHeaders and responseStream are recorded under their underlying types,
        // ITransportHeaders and Stream, at positions 4 and 5 rather than as wrappers.
        addMethodData("ProcessMessage",null,1478,0,null,null,new system.Reflection.ParameterInfo[]{null,clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",1,0),clr.compiler.TypeInfo.createParameterInfo("requestHeaders","System.Runtime.Remoting.Channels.ITransportHeaders",2,0),clr.compiler.TypeInfo.createParameterInfo("requestStream","System.IO.Stream",3,0),clr.compiler.TypeInfo.createParameterInfo("responseHeaders","System.Runtime.Remoting.Channels.ITransportHeaders",4,32770),clr.compiler.TypeInfo.createParameterInfo("responseStream","System.IO.Stream",5,32770)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        // No setter is given, so NextChannelSink appears read-only in the metadata.
        addPropertyData("NextChannelSink","System.Runtime.Remoting.Channels.IClientChannelSink",0,"get_NextChannelSink",null,null,null);
        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IClientChannelSink","corlib",161,null);
        }

        public IClientChannelSinkAttrib() {
            super();
        }

        public IClientChannelSinkAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         public static IClientChannelSinkAttrib __CreateClass__0x00000000(){
            return new IClientChannelSinkAttrib();
         }
    }
}
