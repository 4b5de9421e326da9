/*
 * Declares the root sink contract, a single getter for a dictionary of properties. A nested
 * TypeInfo records it both as the method get_Properties and as the read-only property Properties.
 * IClientChannelSink extends this interface, so every client sink exposes that dictionary.
 */
package system.Runtime.Remoting.Channels;

public  interface IChannelSinkBase extends clr.compiler.ITypeable {

    public static final long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;
    public  system.Collections.IDictionary get_Properties();
    public static class IChannelSinkBaseAttrib extends clr.compiler.TypeInfo  implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IChannelSinkBaseAttrib _INSTANCE=__CreateClass__0x00000000();
        public void createMethodData(){

        addMethodData("get_Properties",null,3526,0,null,null,new system.Reflection.ParameterInfo[]{clr.compiler.TypeInfo.createParameterInfo(null,"System.Collections.IDictionary",0,0)});
        }
        public void createConstructorData(){

        }
        public void createPropertyData(){

        // The property refers to its getter by the same string registered in createMethodData, so
        // renaming one without the other leaves the two entries out of step.
        addPropertyData("Properties","System.Collections.IDictionary",0,"get_Properties",null,null,null);
        }
        public void createEventData(){

        }
        public void createFieldData(){

        }

        public void createTypeData(){
             addTypeData("System.Runtime.Remoting.Channels.IChannelSinkBase","corlib",161,null);
        }

        public IChannelSinkBaseAttrib() {
            super();
        }

        public IChannelSinkBaseAttrib(clr.compiler.ITypeable attributedType) {
            super(attributedType);
        }
         public static IChannelSinkBaseAttrib __CreateClass__0x00000000(){
            return new IChannelSinkBaseAttrib();
         }
    }
}
