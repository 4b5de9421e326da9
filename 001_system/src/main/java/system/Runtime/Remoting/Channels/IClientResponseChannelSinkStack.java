/*
 * Declares the client response dispatch contract: deliver a reply message, deliver an exception,
 * or hand back transport headers and a stream for asynchronous processing. The nested descriptor
 * registers the three methods with their CLR parameter types, and IClientChannelSinkStack extends
 * this interface so its stacks expose these calls too.
 */
package system.Runtime.Remoting.Channels;

import system.Reflection.ParameterInfo;

public interface IClientResponseChannelSinkStack extends clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  
  void DispatchReplyMessage(system.Runtime.Remoting.Messaging.IMessage msg);
  
  /**
   * Takes a Java Throwable, while the descriptor registers this parameter as System.Exception.
   */
  void DispatchException(java.lang.Throwable e);
  
  void AsyncProcessResponse(system.Runtime.Remoting.Channels.ITransportHeaders headers, system.IO.Stream stream);
  

  
  public static class IClientResponseChannelSinkStackAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Shared descriptor, created once through the static factory when the nested class loads.
     */
    public static final IClientResponseChannelSinkStackAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IClientResponseChannelSinkStackAttrib() {
      
    }
    
    public void createMethodData() {
      // Each array has one slot more than the method has parameters; all three methods return
      // void, so slot 0 is left null, e.g. two parameters give length 3 with slots 1 and 2 filled.
      ParameterInfo[] params0 = new ParameterInfo[3];
      params0[1]= clr.compiler.TypeInfo.createParameterInfo("headers","System.Runtime.Remoting.Channels.ITransportHeaders",1,0);
      params0[2]= clr.compiler.TypeInfo.createParameterInfo("stream","System.IO.Stream",2,0);
      addMethodData("AsyncProcessResponse",null,1478,0,null,null,params0);
      ParameterInfo[] params1 = new ParameterInfo[2];
      // The Java Throwable parameter is described with the CLR type System.Exception.
      params1[1]= clr.compiler.TypeInfo.createParameterInfo("e","System.Exception",1,0);
      addMethodData("DispatchException",null,1478,0,null,null,params1);
      ParameterInfo[] params2 = new ParameterInfo[2];
      params2[1]= clr.compiler.TypeInfo.createParameterInfo("msg","System.Runtime.Remoting.Messaging.IMessage",1,0);
      addMethodData("DispatchReplyMessage",null,1478,0,null,null,params2);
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
      super.addTypeData("System.Runtime.Remoting.Channels.IClientResponseChannelSinkStack","corlib",161,null);
    }
    
    public IClientResponseChannelSinkStackAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IClientResponseChannelSinkStackAttrib __CreateClass__0x00000000() {
      return new IClientResponseChannelSinkStackAttrib();
    }
  }
}
