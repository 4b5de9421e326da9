/*
 * Declares the client sink stack contract, which adds Push and Pop to the reply and exception
 * dispatch methods it inherits from IClientResponseChannelSinkStack. A nested TypeInfo subclass
 * describes the type under its CLR name; its createMethodData registers only the two methods
 * declared here, while inherited methods are registered by the parent interface's own descriptor.
 */
package system.Runtime.Remoting.Channels;

import system.Reflection.ParameterInfo;

public interface IClientChannelSinkStack extends IClientResponseChannelSinkStack, clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  
  void Push(system.Runtime.Remoting.Channels.IClientChannelSink sink, java.lang.Object state);
  
  public java.lang.Object Pop(system.Runtime.Remoting.Channels.IClientChannelSink sink);
  

  
  public static class IClientChannelSinkStackAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Shared descriptor, built once when the nested class is initialised, through the static
     * factory at the end of the class.
     */
    public static final IClientChannelSinkStackAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IClientChannelSinkStackAttrib() {
      
    }
    
    public void createMethodData() {
      // Slot 0 of each parameter array holds the return type with no name, and the later slots
      // hold the parameters, each with its own slot number as position; Pop takes one sink and
      // returns System.Object, so it needs 2 slots.
      ParameterInfo[] params0 = new ParameterInfo[2];
      params0[0]= clr.compiler.TypeInfo.createParameterInfo(null,"System.Object",0,0);
      params0[1]= clr.compiler.TypeInfo.createParameterInfo("sink","System.Runtime.Remoting.Channels.IClientChannelSink",1,0);
      addMethodData("Pop",null,1478,0,null,null,params0);
      // Push returns void, so slot 0 stays null and only slots 1 and 2 are filled.
      ParameterInfo[] params1 = new ParameterInfo[3];
      params1[1]= clr.compiler.TypeInfo.createParameterInfo("sink","System.Runtime.Remoting.Channels.IClientChannelSink",1,0);
      params1[2]= clr.compiler.TypeInfo.createParameterInfo("state","System.Object",2,0);
      addMethodData("Push",null,1478,0,null,null,params1);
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
      super.addTypeData("System.Runtime.Remoting.Channels.IClientChannelSinkStack","corlib",161,null);
    }
    
    public IClientChannelSinkStackAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IClientChannelSinkStackAttrib __CreateClass__0x00000000() {
      return new IClientChannelSinkStackAttrib();
    }
  }
}
