/*
 * Declares a client formatter sink provider type that narrows IClientChannelSinkProvider and adds
 * no members. The nested descriptor records only the CLR type name under corlib.
 */
package system.Runtime.Remoting.Channels;

public interface IClientFormatterSinkProvider extends system.Runtime.Remoting.Channels.IClientChannelSinkProvider, clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  

  
  public static class IClientFormatterSinkProviderAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Shared descriptor built once by the static factory below when the nested class is
     * initialised.
     */
    public static final IClientFormatterSinkProviderAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IClientFormatterSinkProviderAttrib() {
      
    }
    
    /**
     * Nothing is registered here or in the following callbacks, since the interface has no members
     * of its own to describe.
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
      super.addTypeData("System.Runtime.Remoting.Channels.IClientFormatterSinkProvider","corlib",161,null);
    }
    
    public IClientFormatterSinkProviderAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IClientFormatterSinkProviderAttrib __CreateClass__0x00000000() {
      return new IClientFormatterSinkProviderAttrib();
    }
  }
}
