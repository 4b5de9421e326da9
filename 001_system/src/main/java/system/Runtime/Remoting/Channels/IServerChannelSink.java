/*
 * Declares the server channel sink contract: a link to the next sink, synchronous request
 * processing, asynchronous response processing and response stream lookup. The nested descriptor
 * mirrors these in CLR terms, registering four methods with their parameters and a read-only
 * NextChannelSink property backed by get_NextChannelSink. Several Java signatures differ from
 * their registered CLR forms, so the descriptor, not the Java types, carries the CLR shape.
 */
package system.Runtime.Remoting.Channels;

import system.Reflection.ParameterInfo;

public interface IServerChannelSink extends system.Runtime.Remoting.Channels.IChannelSinkBase, clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  
  /**
   * Accessor for the next sink in the chain; the descriptor exposes it as the read-only
   * NextChannelSink property.
   */
  public system.Runtime.Remoting.Channels.IServerChannelSink get_NextChannelSink();
  
  // Returns the ServerProcessing value; the response message, headers and stream come back through the ref wrappers.
  int ProcessMessage(system.Runtime.Remoting.Channels.IServerChannelSinkStack sinkStack, system.Runtime.Remoting.Messaging.IMessage requestMsg, system.Runtime.Remoting.Channels.ITransportHeaders requestHeaders, system.IO.Stream requestStream, system.ObjectRefWrapper responseMsg_ref, system.ObjectRefWrapper responseHeaders_ref, system.ObjectRefWrapper responseStream_ref);
  
  /**
   * Shares sinkStack, state, msg and headers with GetResponseStream below, adding the stream.
   */
  void AsyncProcessResponse(system.Runtime.Remoting.Channels.IServerResponseChannelSinkStack sinkStack, java.lang.Object state, system.Runtime.Remoting.Messaging.IMessage msg, system.Runtime.Remoting.Channels.ITransportHeaders headers, system.IO.Stream stream);
  
  /**
   * Takes the same first four arguments as AsyncProcessResponse but returns a stream rather than
   * taking one.
   */
  system.IO.Stream GetResponseStream(system.Runtime.Remoting.Channels.IServerResponseChannelSinkStack sinkStack, java.lang.Object state, system.Runtime.Remoting.Messaging.IMessage msg, system.Runtime.Remoting.Channels.ITransportHeaders headers);
  

  
  public static class IServerChannelSinkAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Shared descriptor built once through the static factory when the nested class is
     * initialised.
     */
    public static final IServerChannelSinkAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IServerChannelSinkAttrib() {
      
    }
    
    public void createMethodData() {
      // Only the return type is recorded, in slot 0 without a name, since the accessor takes no
      // parameters.
      ParameterInfo[] params0 = new ParameterInfo[1];
      params0[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.IServerChannelSink",0,0);
      // Registered with a different flag value from the ordinary methods below, just as the
      // accessors of IServerChannelSinkProvider are.
      addMethodData("get_NextChannelSink",null,3526,0,null,null,params0);
      // AsyncProcessResponse has five parameters and returns void, so slots 1 to 5 are filled and
      // slot 0 stays null.
      ParameterInfo[] params1 = new ParameterInfo[6];
      params1[1]= clr.compiler.TypeInfo.createParameterInfo("sinkStack","System.Runtime.Remoting.Channels.IServerResponseChannelSinkStack",1,0);
      params1[2]= clr.compiler.TypeInfo.createParameterInfo("state","System.Object",2,0);
      params1[3]= clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",3,0);
      params1[4]= clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",4,0);
      params1[5]= clr.compiler.TypeInfo.createParameterInfo("stream","System.IO.Stream",5,0);
      addMethodData("AsyncProcessResponse",null,1478,0,null,null,params1);
      ParameterInfo[] params2 = new ParameterInfo[5];
      // GetResponseStream has four parameters plus a System.IO.Stream return value, so all five
      // slots are filled.
      params2[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.IO.Stream",0,0);
      params2[1]= clr.compiler.TypeInfo.createParameterInfo("sinkStack","System.Runtime.Remoting.Channels.IServerResponseChannelSinkStack",1,0);
      params2[2]= clr.compiler.TypeInfo.createParameterInfo("state","System.Object",2,0);
      params2[3]= clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",3,0);
      params2[4]= clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",4,0);
      addMethodData("GetResponseStream",null,1478,0,null,null,params2);
      // ProcessMessage has seven parameters plus a return value, so the array needs 8 slots.
      ParameterInfo[] params3 = new ParameterInfo[8];
      // The Java method returns int, while the return type is registered here as
      // System.Runtime.Remoting.Channels.ServerProcessing.
      params3[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.ServerProcessing",0,0);
      params3[1]= clr.compiler.TypeInfo.createParameterInfo("sinkStack","System.Runtime.Remoting.Channels.IServerChannelSinkStack",1,0);
      params3[2]= clr.compiler.TypeInfo.createParameterInfo("requestMsg","System.Runtime.Remoting.Messaging.IMessage",2,0);
      params3[3]= clr.compiler.TypeInfo.createParameterInfo("requestHeaders","System.Runtime.Remoting.Channels.ITransportHeaders",3,0);
      params3[4]= clr.compiler.TypeInfo.createParameterInfo("requestStream","System.IO.Stream",4,0);
      // These three entries are the only ones with a nonzero last argument; each is registered
      // under its underlying type, IMessage, ITransportHeaders or Stream, whereas the Java
      // signature passes all three as ObjectRefWrapper.
      params3[5]= clr.compiler.TypeInfo.createParameterInfo("responseMsg","System.Runtime.Remoting.Messaging.IMessage",5,32770);
      params3[6]= clr.compiler.TypeInfo.createParameterInfo("responseHeaders","System.Runtime.Remoting.Channels.ITransportHeaders",6,32770);
      params3[7]= clr.compiler.TypeInfo.createParameterInfo("responseStream","System.IO.Stream",7,32770);
      addMethodData("ProcessMessage",null,1478,0,null,null,params3);
    }

    public void createConstructorData() {
    }

    public void createPropertyData() {
      // Names get_NextChannelSink as getter and passes null for the setter, so the property is
      // read-only.
      addPropertyData("NextChannelSink","System.Runtime.Remoting.Channels.IServerChannelSink",0,"get_NextChannelSink",null,null,null);
    }

    public void createEventData() {
    }

    public void createFieldData() {
    }

    public void createTypeData() {
      super.addTypeData("System.Runtime.Remoting.Channels.IServerChannelSink","corlib",161,null);
    }
    
    public IServerChannelSinkAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IServerChannelSinkAttrib __CreateClass__0x00000000() {
      return new IServerChannelSinkAttrib();
    }
  }
}
