/*
 * Serializable record of one history entry: a version number, a VaultDateTime timestamp and five
 * strings for user, action, comment, label and label comment, all public and mutable. The
 * no-argument constructor gives every field a non-null starting value. The nested
 * VaultExternalHistoryItemAttrib lists these seven fields and that constructor for the TypeInfo
 * type system, and _GetType hands out its shared instance.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**@attribute System.Serializable()
    */
public class VaultExternalHistoryItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  
  static private Class thisClass;
    public int Version;
    public VaultDateTime DateTime;
    public String User;
    public String Action;
    public String Comment;
    public String Label;
    public String LabelComment;

    public VaultExternalHistoryItem() {
        super();
        this.Version =0;
        // The timestamp starts at VaultDateTime.get_MinValue() rather than null, so an unset entry
        // carries the minimum date.
        this.DateTime = VaultDateTime.get_MinValue();
        // The five strings start as StringStaticWrapper.Empty, so readers of an object from this
        // constructor need no null check on them.
        this.User = StringStaticWrapper.Empty;
        this.Action = StringStaticWrapper.Empty;
        this.Comment = StringStaticWrapper.Empty;
        this.Label = StringStaticWrapper.Empty;
        this.LabelComment = StringStaticWrapper.Empty;
    }
    
  
  // Type info is only returned for this exact class, not for subclasses.
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultExternalHistoryItem"); return this.getClass() != thisClass?null: VaultExternalHistoryItemAttrib._INSTANCE;
  }
  
  /**
   * Unlike the no-argument constructor, this one assigns none of the seven fields itself, so they
   * hold Java defaults (0 and null) unless the base sets them.
   */
  public VaultExternalHistoryItem(ITypeable typeable) {
      super(typeable);
  }
  

public static class VaultExternalHistoryItemAttrib extends TypeInfo implements Cloneable 
{
	public static VaultExternalHistoryItemAttrib __CreateClass__0x00000000() { return new VaultExternalHistoryItemAttrib(); }
  
	public VaultExternalHistoryItemAttrib() {
	}

	public VaultExternalHistoryItemAttrib(ITypeable typeable) {
      super(typeable);
	}

	public void createTypeData() { 
      addTypeData("BrataZa.VaultExternalHistoryItem", "BrataZa", 1056769, null);
	}

	public void createEventData() {
	}

	public void createPropertyData() {
	}

	public void createConstructorData() { 
      ParameterInfo params[];
      addConstructorData(".ctor", 6278, 0,null,null,params = new ParameterInfo[1]);
	}

	public void createMethodData() { 
	}
	public void createFieldData() { 
      // The names must track the public fields above, with System.Int32 and System.String standing
      // for the Java int and String types.
      addFieldData("Version","System.Int32",6,null);
      addFieldData("DateTime","BrataZa.VaultDateTime",6,null);
      addFieldData("User","System.String",6,null);
      addFieldData("Action","System.String",6,null);
      addFieldData("Comment","System.String",6,null);
      addFieldData("Label","System.String",6,null);
      addFieldData("LabelComment","System.String",6,null);
	}
		
  public static final VaultExternalHistoryItemAttrib _INSTANCE = __CreateClass__0x00000000();
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  	
}
}
