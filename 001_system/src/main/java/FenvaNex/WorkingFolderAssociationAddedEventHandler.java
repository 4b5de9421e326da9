/*
 * Wraps a target and method as a multicast delegate that takes a repository folder and a disk
 * folder. Invoke calls the target synchronously. BeginInvoke starts an asynchronous call that
 * EndInvoke_2 later completes with the same IAsyncResult. Both invoke paths pack the two strings
 * into an Object array in parameter order before handing it to the base class. _GetType returns
 * the nested descriptor singleton for exact instances. That descriptor records the three invoke
 * methods, the two-slot constructor and the type name.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderAssociationAddedEventHandler extends MulticastDelegate implements Cloneable, ITypeableImplementable{
	
	public static final long versionSignature = 1355918497;
    public final static long serialVersionUID = 13303790;
    private static Class thisClass;
   
    /**
     * Stores the target and method through the MulticastDelegate constructor; nothing is checked
     * here.
     */
    public WorkingFolderAssociationAddedEventHandler(Object target, MethodInfo method) {
      super(target, method);
    }
    
    public void Invoke(String repositoryFolder, String diskFolder){
    	Object unused = null;
        // The argument order must match the handler's parameters: repository folder first, then
        // disk folder. Whatever DynamicInvoke returns is discarded, since this method is void.
        Object args[] = new Object[2];
        args[0] = repositoryFolder;
        args[1] = diskFolder;
        DynamicInvoke(args);
      }

      /**
       * Packs the same two-element array as Invoke and passes callback and state through
       * unchanged. The returned IAsyncResult is what EndInvoke_2 needs later.
       */
      public IAsyncResult BeginInvoke(String repositoryFolder, String diskFolder, AsyncCallback callback, Object state){
    	Object unused = null;
        Object args[] = new Object[2];
        args[0] = repositoryFolder;
        args[1] = diskFolder;
        return BeginInvoke(args, callback, state);
      }

      /**
       * Hands the result from BeginInvoke to the base EndInvoke and returns nothing to the caller.
       */
      public void EndInvoke_2(IAsyncResult result){
        EndInvoke(result);
      }

      /**
       * Fills the static Class cache on the first call. It returns the descriptor only when
       * getClass() is exactly this class, otherwise null.
       */
      public Type _GetType() throws ClassNotFoundException {
        if(thisClass == null) {
          thisClass = Class.forName("FenvaNex.WorkingFolderAssociationAddedEventHandler");
        }
        boolean flag = (thisClass != getClass()) == false;
        return flag ? WorkingFolderAssociationAddedEventHandlerAttrib._INSTANCE : null;
      }

      /**
       * Forwards to the MulticastDelegate constructor without a target or method.
       */
      public WorkingFolderAssociationAddedEventHandler(ITypeable typeable) {
        super(typeable);
      }

      public static class WorkingFolderAssociationAddedEventHandlerAttrib extends TypeInfo implements java.lang.Cloneable {
    	  public static final long versionSignature = 1355918497;
          public final static long serialVersionUID = 13303790;
          public final static WorkingFolderAssociationAddedEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();

          public WorkingFolderAssociationAddedEventHandlerAttrib() {
          }

          @Override
          public void createMethodData(){
            ParameterInfo unusedInfos[] = null;
            ParameterInfo firstNull[] = null;
            ParameterInfo secondNull[] = null;
            // Invoke returns nothing, so slot 0 of its three-slot array stays unset and the two
            // strings sit at positions 1 and 2.
            ParameterInfo paramInfos[] = new ParameterInfo[3];
            paramInfos[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("diskFolder", "System.String", 2, 0);
            addMethodData("Invoke", null, 198, 3, firstNull, secondNull, paramInfos);
            // BeginInvoke's five slots hold the IAsyncResult return type at 0, then the two
            // strings, the callback and the state object at positions 1 to 4.
            paramInfos = new ParameterInfo[5];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
            paramInfos[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("diskFolder", "System.String", 2, 0);
            paramInfos[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
            paramInfos[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
            addMethodData("BeginInvoke", null, 454, 3, firstNull, secondNull, paramInfos);
            // A two-slot array with slot 0 empty describes a method with one parameter and no
            // return value.
            paramInfos = new ParameterInfo[2];
            paramInfos[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
            addMethodData("EndInvoke", null, 454, 3, firstNull, secondNull, paramInfos);
          }

          @Override
          public void createConstructorData(){
            ParameterInfo firstNull[] = null;
            ParameterInfo secondNull[] = null;
            // Three slots with slot 0 empty; the two parameters sit at positions 1 and 2, and
            // 0x1886 is the decimal 6278 used elsewhere.
            ParameterInfo paramInfos[] = new ParameterInfo[3];
            paramInfos[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
            addConstructorData(".ctor", 0x1886, 3, firstNull, secondNull, paramInfos);
          }

          @Override
          public void createPropertyData(){
          }

          @Override
          public void createEventData(){
          }

          @Override
          public void createFieldData(){
          }

          @Override
          public void createTypeData() {
            addTypeData("FenvaNex.WorkingFolderAssociationAddedEventHandler", "FenvaNex", 257, null);
          }

          public WorkingFolderAssociationAddedEventHandlerAttrib(ITypeable typeable) {
            super(typeable);
          }
          public static WorkingFolderAssociationAddedEventHandlerAttrib __CreateClass__0x00000000() {
            return new WorkingFolderAssociationAddedEventHandlerAttrib();
          }
        }



}
