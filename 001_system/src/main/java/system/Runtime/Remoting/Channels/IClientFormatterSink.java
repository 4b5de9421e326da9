/*
 * Declares a client formatter sink type that combines the message sink, client channel sink and
 * channel sink base contracts without adding members of its own. Its nested descriptor registers
 * only the type's CLR name and assembly.
 */
package system.Runtime.Remoting.Channels;

public interface IClientFormatterSink extends system.Runtime.Remoting.Messaging.IMessageSink, system.Runtime.Remoting.Channels.IClientChannelSink, system.Runtime.Remoting.Channels.IChannelSinkBase, clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  

  public static class IClientFormatterSinkAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Single shared descriptor, created by the static factory when the nested class is
     * initialised.
     */
    public static final IClientFormatterSinkAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IClientFormatterSinkAttrib() {
      
    }
    
    /**
     * Left empty, like the other create callbacks apart from createTypeData, because the interface
     * declares no methods, constructors, properties, events or fields.
     */
    public void createMethodData() {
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
      super.addTypeData("System.Runtime.Remoting.Channels.IClientFormatterSink","corlib",161,null);
    }
    
    public IClientFormatterSinkAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IClientFormatterSinkAttrib __CreateClass__0x00000000() {
      return new IClientFormatterSinkAttrib();
    }
  }
}
