/*
 * Declares the server sink provider contract: a settable link to the next provider, a factory that
 * builds a server sink for a channel receiver, and a hook that fills a channel data store. The
 * nested descriptor registers the four methods and ties get_Next and set_Next together as one Next
 * property.
 */
package system.Runtime.Remoting.Channels;

import system.Reflection.ParameterInfo;

public interface IServerChannelSinkProvider extends clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  
  /**
   * Paired with set_Next below; the descriptor exposes the two as one read-write Next property.
   */
  public system.Runtime.Remoting.Channels.IServerChannelSinkProvider get_Next();
  
  public void set_Next(system.Runtime.Remoting.Channels.IServerChannelSinkProvider value);
  
  system.Runtime.Remoting.Channels.IServerChannelSink CreateSink(system.Runtime.Remoting.Channels.IChannelReceiver channel);
  
  void GetChannelData(system.Runtime.Remoting.Channels.IChannelDataStore channelData);
  

  
  public static class IServerChannelSinkProviderAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Shared descriptor, created once by the static factory when the nested class is initialised.
     */
    public static final IServerChannelSinkProviderAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IServerChannelSinkProviderAttrib() {
      
    }
    
    public void createMethodData() {
      ParameterInfo[] params0 = new ParameterInfo[1];
      params0[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.IServerChannelSinkProvider",0,0);
      // get_Next and set_Next share a flag value that differs from CreateSink and GetChannelData.
      addMethodData("get_Next",null,3526,0,null,null,params0);
      // set_Next returns void, so slot 0 stays null and only the value parameter in slot 1 is set.
      ParameterInfo[] params1 = new ParameterInfo[2];
      params1[1]= clr.compiler.TypeInfo.createParameterInfo("value","System.Runtime.Remoting.Channels.IServerChannelSinkProvider",1,0);
      addMethodData("set_Next",null,3526,0,null,null,params1);
      // CreateSink fills both slots: the returned IServerChannelSink in slot 0 and the channel in
      // slot 1.
      ParameterInfo[] params2 = new ParameterInfo[2];
      params2[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.Runtime.Remoting.Channels.IServerChannelSink",0,0);
      params2[1]= clr.compiler.TypeInfo.createParameterInfo("channel","System.Runtime.Remoting.Channels.IChannelReceiver",1,0);
      addMethodData("CreateSink",null,1478,0,null,null,params2);
      ParameterInfo[] params3 = new ParameterInfo[2];
      params3[1]= clr.compiler.TypeInfo.createParameterInfo("channelData","System.Runtime.Remoting.Channels.IChannelDataStore",1,0);
      addMethodData("GetChannelData",null,1478,0,null,null,params3);
    }

    public void createConstructorData() {
    }

    public void createPropertyData() {
      // Gives both getter and setter names, so the property can be read and written.
      addPropertyData("Next","System.Runtime.Remoting.Channels.IServerChannelSinkProvider",0,"get_Next","set_Next",null,null);
    }

    public void createEventData() {
    }

    public void createFieldData() {
    }

    public void createTypeData() {
      super.addTypeData("System.Runtime.Remoting.Channels.IServerChannelSinkProvider","corlib",161,null);
    }
    
    public IServerChannelSinkProviderAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IServerChannelSinkProviderAttrib __CreateClass__0x00000000() {
      return new IServerChannelSinkProviderAttrib();
    }
  }
}
