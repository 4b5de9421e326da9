/*
 * Declares a server formatter sink provider type that narrows IServerChannelSinkProvider and adds
 * no members. The nested descriptor records only the CLR type name under corlib.
 */
package system.Runtime.Remoting.Channels;

public interface IServerFormatterSinkProvider extends IServerChannelSinkProvider, clr.compiler.ITypeable {
  
  final static long serialVersionUID =13303790L;
  
  final static long versionSignature =1355918497L;
  

  
  public static class IServerFormatterSinkProviderAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
    
    public static final    long serialVersionUID =13303790L;
    
    public static final    long versionSignature =1355918497L;
    
    /**
     * Single shared descriptor, created by the static factory when the nested class is
     * initialised.
     */
    public static final IServerFormatterSinkProviderAttrib _INSTANCE =__CreateClass__0x00000000();
    
    public IServerFormatterSinkProviderAttrib() {
      
    }
    
    /**
     * Empty, as are the other callbacks apart from createTypeData, since the interface has no
     * members of its own to register.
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
      super.addTypeData("System.Runtime.Remoting.Channels.IServerFormatterSinkProvider","corlib",161,null);
    }
    
    public IServerFormatterSinkProviderAttrib(clr.compiler.ITypeable p0) {
      super(p0);
    }
    
    public static IServerFormatterSinkProviderAttrib __CreateClass__0x00000000() {
      return new IServerFormatterSinkProviderAttrib();
    }
  }
}
