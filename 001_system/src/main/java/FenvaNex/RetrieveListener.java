/*
 * Callback contract with one method, ReportStatus, which receives a status string. It also carries
 * a type-info record whose single shared instance is _INSTANCE.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public abstract interface RetrieveListener extends ITypeable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  public abstract void ReportStatus(String s);

  public static class RetrieveListenerAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.RetrieveListener.RetrieveListenerAttrib _INSTANCE = __CreateClass__0x00000000();

    public RetrieveListenerAttrib()
    {
    }

    public void createMethodData()
    {
      ParameterInfo[] parameters = new ParameterInfo[2];
      // Slot 0 would hold the return type, but ReportStatus returns void, so only slot 1 is
      // filled, for the parameter s at position 1.
      parameters[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);
      addMethodData("ReportStatus", null, 1478, 0, null, null, parameters);
    }

    public void createConstructorData()
    {
    }

    public void createPropertyData()
    {
    }

    public void createEventData() {
    }

    public void createFieldData() {
    }

    public void createTypeData() {
      addTypeData("FenvaNex.RetrieveListener", "FenvaNex", 161, null);
    }

    public RetrieveListenerAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static RetrieveListenerAttrib __CreateClass__0x00000000() {
      return new RetrieveListenerAttrib();
    }
  }
}
