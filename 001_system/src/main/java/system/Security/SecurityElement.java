package system.Security;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Collections.Hashtable;
import system.IStub;
import system.NotImplementedException;

public final class SecurityElement
  extends system.Object
  implements IStub, Serializable {

   /**
    * This is the one constructor that completes. It ignores the argument, so the new object
    * carries no tag, text, attributes or children.
    */
   public SecurityElement(final ITypeable typeable) {
   }

   /**
    * Both public constructors that take a tag throw before returning. Code that builds an element
    * from a tag fails at construction rather than on first use.
    */
   public SecurityElement(final String tag) {
     throw new NotImplementedException("This constructor in class SecurityElement is not supported");
  }

   public SecurityElement(final String tag, final String text) {
     throw new NotImplementedException("This constructor in class SecurityElement is not supported");
  }

   /**
    * Java string conversion calls toString on non-null objects. Concatenating, formatting or
    * logging an instance therefore throws NotImplementedException here.
    */
   public String toString() {
     throw new NotImplementedException("The method ToString in class SecurityElement is not supported");
  }

   public String get_Tag() {
     throw new NotImplementedException("The method get_Tag in class SecurityElement is not supported");
  }

   public void set_Tag(final String value) {
     throw new NotImplementedException("The method set_Tag in class SecurityElement is not supported");
  }

   public Hashtable get_Attributes() {
     throw new NotImplementedException("The method get_Attributes in class SecurityElement is not supported");
  }

   public void set_Attributes(final Hashtable value) {
     throw new NotImplementedException("The method set_Attributes in class SecurityElement is not supported");
  }

   public String get_Text() {
     throw new NotImplementedException("The method get_Text in class SecurityElement is not supported");
  }

   public void set_Text(final String value) {
     throw new NotImplementedException("The method set_Text in class SecurityElement is not supported");
  }

   public ArrayList get_Children() {
     throw new NotImplementedException("The method get_Children in class SecurityElement is not supported");
  }

   public void set_Children(final ArrayList value) {
     throw new NotImplementedException("The method set_Children in class SecurityElement is not supported");
  }

   /**
    * The add methods throw as well, so an element cannot be filled in step by step.
    */
   public void AddAttribute(final String name, final String value) {
     throw new NotImplementedException("The method AddAttribute in class SecurityElement is not supported");
  }

   public void AddChild(final SecurityElement child) {
     throw new NotImplementedException("The method AddChild in class SecurityElement is not supported");
  }

   public boolean Equal(final SecurityElement other) {
     throw new NotImplementedException("The method Equal in class SecurityElement is not supported");
  }

   /**
    * The static validity checks throw too. Callers cannot use them to pre-check a tag, text or
    * attribute before building an element.
    */
   public static boolean IsValidTag(final String tag) {
     throw new NotImplementedException("The method IsValidTag in class SecurityElement is not supported");
  }

   public static boolean IsValidText(final String text) {
     throw new NotImplementedException("The method IsValidText in class SecurityElement is not supported");
  }

   public static boolean IsValidAttributeName(final String name) {
     throw new NotImplementedException("The method IsValidAttributeName in class SecurityElement is not supported");
  }

   public static boolean IsValidAttributeValue(final String value) {
     throw new NotImplementedException("The method IsValidAttributeValue in class SecurityElement is not supported");
  }

   /**
    * The escaping helper throws on every input, including null and empty strings.
    */
   public static String Escape(final String str) {
     throw new NotImplementedException("The method Escape in class SecurityElement is not supported");
  }

   public String Attribute(final String name) {
     throw new NotImplementedException("The method Attribute in class SecurityElement is not supported");
  }

   /**
    * Both lookups throw instead of returning a not-found result, so callers get no null to test
    * for.
    */
   public SecurityElement SearchForChildByTag(final String tag) {
     throw new NotImplementedException("The method SearchForChildByTag in class SecurityElement is not supported");
  }

   public String SearchForTextOfTag(final String tag) {
     throw new NotImplementedException("The method SearchForTextOfTag in class SecurityElement is not supported");
  }



}
