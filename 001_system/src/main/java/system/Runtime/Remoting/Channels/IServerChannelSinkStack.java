/*
 * Declares the server sink stack contract on top of IServerResponseChannelSinkStack, adding calls
 * to push and pop a sink with its state, store a sink and state with or without dispatch, and
 * receive an async callback. The nested descriptor registers only these five added methods; the
 * inherited response methods are registered by the parent interface's descriptor.
 */
package system.Runtime.Remoting.Channels;

import system.Reflection.ParameterInfo;

public interface IServerChannelSinkStack extends IServerResponseChannelSinkStack, clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  
  /**
   * Push, Store and StoreAndDispatch take the same sink and state pair; Pop takes only the sink
   * and returns an Object.
   */
  void Push(system.Runtime.Remoting.Channels.IServerChannelSink sink, java.lang.Object state);
  
  public java.lang.Object Pop(system.Runtime.Remoting.Channels.IServerChannelSink sink);
  
  void Store(system.Runtime.Remoting.Channels.IServerChannelSink sink, java.lang.Object state);
  
  void StoreAndDispatch(system.Runtime.Remoting.Channels.IServerChannelSink sink, java.lang.Object state);
  
  /**
   * Takes an IAsyncResult, the completion object of an asynchronous call, and returns nothing.
   */
  void ServerCallback(system.IAsyncResult ar);
  

  
  public static class IServerChannelSinkStackAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Shared descriptor built once through the static factory below when the nested class loads.
     */
    public static final IServerChannelSinkStackAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IServerChannelSinkStackAttrib() {
      
    }
    
    public void createMethodData() {
      // Pop returns System.Object, so slot 0 holds that unnamed return type and slot 1 the sink.
      ParameterInfo[] params0 = new ParameterInfo[2];
      params0[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.Object",0,0);
      params0[1]= clr.compiler.TypeInfo.createParameterInfo("sink","System.Runtime.Remoting.Channels.IServerChannelSink",1,0);
      addMethodData("Pop",null,1478,0,null,null,params0);
      // Push, Store and StoreAndDispatch each get a 3-slot array with slot 0 null, since they
      // return void and take a sink and a state.
      ParameterInfo[] params1 = new ParameterInfo[3];
      params1[1]= clr.compiler.TypeInfo.createParameterInfo("sink","System.Runtime.Remoting.Channels.IServerChannelSink",1,0);
      params1[2]= clr.compiler.TypeInfo.createParameterInfo("state","System.Object",2,0);
      addMethodData("Push",null,1478,0,null,null,params1);
      // ServerCallback returns void and takes one argument, so only slot 1 is set.
      ParameterInfo[] params2 = new ParameterInfo[2];
      params2[1]= clr.compiler.TypeInfo.createParameterInfo("ar","System.IAsyncResult",1,0);
      addMethodData("ServerCallback",null,1478,0,null,null,params2);
      ParameterInfo[] params3 = new ParameterInfo[3];
      params3[1]= clr.compiler.TypeInfo.createParameterInfo("sink","System.Runtime.Remoting.Channels.IServerChannelSink",1,0);
      params3[2]= clr.compiler.TypeInfo.createParameterInfo("state","System.Object",2,0);
      addMethodData("Store",null,1478,0,null,null,params3);
      ParameterInfo[] params4 = new ParameterInfo[3];
      params4[1]= clr.compiler.TypeInfo.createParameterInfo("sink","System.Runtime.Remoting.Channels.IServerChannelSink",1,0);
      params4[2]= clr.compiler.TypeInfo.createParameterInfo("state","System.Object",2,0);
      addMethodData("StoreAndDispatch",null,1478,0,null,null,params4);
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
      super.addTypeData("System.Runtime.Remoting.Channels.IServerChannelSinkStack","corlib",161,null);
    }
    
    public IServerChannelSinkStackAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IServerChannelSinkStackAttrib __CreateClass__0x00000000() {
      return new IServerChannelSinkStackAttrib();
    }
  }
}
