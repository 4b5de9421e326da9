/*
 * Declares the server response contract: process a response message, its headers and its stream
 * asynchronously, or obtain a stream to write a response into. IServerChannelSinkStack extends it,
 * and the nested descriptor registers both methods with their CLR parameter types.
 */
package system.Runtime.Remoting.Channels;

import system.Reflection.ParameterInfo;

public interface IServerResponseChannelSinkStack extends clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  
  /**
   * Takes the same message and headers as GetResponseStream below plus the stream itself, and
   * returns nothing.
   */
  void AsyncProcessResponse(system.Runtime.Remoting.Messaging.IMessage msg, system.Runtime.Remoting.Channels.ITransportHeaders headers, system.IO.Stream stream);
  
  /**
   * Same first two arguments as AsyncProcessResponse, but returns a stream instead of taking one.
   */
  system.IO.Stream GetResponseStream(system.Runtime.Remoting.Messaging.IMessage msg, system.Runtime.Remoting.Channels.ITransportHeaders headers);
  

  
  public static class IServerResponseChannelSinkStackAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Shared descriptor built once through the static factory when the nested class is
     * initialised.
     */
    public static final IServerResponseChannelSinkStackAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IServerResponseChannelSinkStackAttrib() {
      
    }
    
    public void createMethodData() {
      // AsyncProcessResponse has three parameters and a void return, so the array has 4 slots with
      // slot 0 left null.
      ParameterInfo[] params0 = new ParameterInfo[4];
      params0[1]= clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",1,0);
      params0[2]= clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",2,0);
      params0[3]= clr.compiler.TypeInfo.createParameterInfo("stream","System.IO.Stream",3,0);
      addMethodData("AsyncProcessResponse",null,1478,0,null,null,params0);
      // GetResponseStream returns System.IO.Stream, so slot 0 carries that type unnamed and slots
      // 1 and 2 carry msg and headers.
      ParameterInfo[] params1 = new ParameterInfo[3];
      params1[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.IO.Stream",0,0);
      params1[1]= clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",1,0);
      params1[2]= clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",2,0);
      addMethodData("GetResponseStream",null,1478,0,null,null,params1);
    }

    public void createConstructorData() {
    }

    public void createPropertyData() {
    }

    public void createEventData() {
    }

    public void createFieldData() {
    }

    public void createTypeData() {
      super.addTypeData("System.Runtime.Remoting.Channels.IServerResponseChannelSinkStack","corlib",161,null);
    }
    
    public IServerResponseChannelSinkStackAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IServerResponseChannelSinkStackAttrib __CreateClass__0x00000000() {
      return new IServerResponseChannelSinkStackAttrib();
    }
  }
}
