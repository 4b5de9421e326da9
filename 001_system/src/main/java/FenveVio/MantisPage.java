/*
 * Collects page addresses as string constants, so callers refer to pages by name instead of
 * repeating literals. Most values are bare page names, two are rooted paths under
 * /VaultService/Admin/, and two are written in upper case. The nested MantisPageAttrib registers
 * every constant as a string field and describes a single parameterless constructor, and _GetType
 * returns that metadata. No instance state or methods beyond _GetType are defined.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class MantisPage
   extends system.Object implements Cloneable,
   ITypeableImplementable
{
   public static final long serialVersionUID = 13303790l;
   public static final long versionSignature = 1355918497l;
   /**
    * Bare names like this carry no directory, so they only resolve relative to the location of
    * whichever page uses them.
    */
   public static final String SERVER_ERROR="ServerError.aspx";
   public static final String INDEX="Default.aspx";
   public static final String ADMIN_PROJECTS="ListProjects.aspx";
   /**
    * A rooted path, unlike its neighbours, so it resolves the same way from any page.
    */
   public static final String ADMIN_GROUPS="/VaultService/Admin/Groups.aspx";
   public static final String ADMIN_DATABASE="ListDatabaseOpts.aspx";
   public static final String ERROR="Error.aspx";
   public static final String MOD_GROUP="ModifyGroup.aspx";
   public static final String LIST_MILESTONES="ListMilestones.aspx";
   public static final String LIST_ITEMS="ListItems.aspx";
   public static final String LIST_PROJECT_ITEMS="ListItemsAllProjects.aspx";
   public static final String LIST_CATEGORIES="ListCategories.aspx";
   /**
    * Also rooted under /VaultService/Admin/, like ADMIN_GROUPS.
    */
   public static final String SECURITY_HOME="/VaultService/Admin/ProjectAccess.aspx";
   public static final String PROJ_ADMIN_GROUPS="ProjectGroups.aspx";
   public static final String TRACKING_HOME="Recent.aspx";
   public static final String MY_RECENT="MyRecent.aspx";
   public static final String MY_OPEN="MyOpenItems.aspx";
   public static final String ADD_ITEM="AddItem.aspx";
   public static final String QUERY="QueryItems.aspx";
   public static final String QUERY_ALL="QueryAllProjects.aspx";
   public static final String SUMMARIES="Summaries.aspx";
   public static final String OPEN_ITEMS="OpenItems.aspx";
   public static final String MODIFY_MILESTONE="ModifyMilestone.aspx";
   public static final String SHOWITEM="ShowItem.aspx";
   public static final String MODIFY_ITEM="ModifyItem.aspx";
   public static final String CUSTOMIZE_QUERY="CustomizeQuery.aspx";
   public static final String ITEMS_GROUPED="ItemsByMilestone.aspx";
   public static final String VIEW_ATTACHMENT="GetAttachment.aspx";
   public static final String AUDIT="Audit.aspx";
   public static final String DISPLAY_PREF="DisplayPrefs.aspx";
   public static final String EMAIL_PREF="EmailPrefs.aspx";
   public static final String PASSWORD="Password.aspx";
   public static final String BATCH_EDIT="BatchEdit.aspx";
   public static final String MY_OPEN_ALL="MyOpenItemsAllProjects.aspx";
   /**
    * Holds the same value as INDEX, so the two name one page, and changing either constant does
    * not change the other.
    */
   public static final String PROJECTS="Default.aspx";
   public static final String OPEN_ALL="OpenItemsAllProjects.aspx";
   public static final String MANAGE_QUERIES="ManageQueries.aspx";
   /**
    * Differs from VIEW_ATTACHMENT only in letter case, so a case-sensitive string comparison
    * treats the two as different values.
    */
   public static final String GLOBAL_GETATTACHMENTPAGE="GETATTACHMENT.ASPX";
   /**
    * Written in upper case like GLOBAL_GETATTACHMENTPAGE, so a comparison against it must ignore
    * case to match a mixed-case page name.
    */
   public static final String GLOBAL_LOGINPAGE="LOGIN.ASPX";
   // Constants holder, not meant to be instantiated
   private MantisPage()
   {
      super();      
   }
   private static Class thisClass;
   /**
    * The class is final, so getClass always equals the loaded class and every instance receives
    * the shared MantisPageAttrib.
    */
   public Type _GetType()
      throws ClassNotFoundException
   {
      if (MantisPage.thisClass == null)
      {
         MantisPage.thisClass =  Class.forName("FenveVio.MantisPage");
      }
      if (MantisPage.thisClass == this.getClass())
      {
         return(MantisPageAttrib._INSTANCE);
      }
      return(null);
   }
   /**
    * Public, unlike the parameterless constructor, and not among the constructors registered in
    * createConstructorData.
    */
   public MantisPage(ITypeable typeCreator)
   {
      super(typeCreator);
   }
   public static class MantisPageAttrib
      extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790l;
      public static final long versionSignature = 1355918497l;
      public MantisPageAttrib()
      {
         super();      
      }
      /**
       * Built once during class initialization, and _GetType returns this same object on every
       * call.
       */
      public static final MantisPageAttrib _INSTANCE = MantisPageAttrib.__CreateClass__0x00000000();
      public static MantisPageAttrib __CreateClass__0x00000000()
      {
         return new MantisPageAttrib();
      }
      public void createMethodData()
      {
         
      }
      public void createConstructorData()
      {
         ParameterInfo[] tempParam=null;
         tempParam = new ParameterInfo[1];
         // The one-slot array with nothing set describes a constructor that takes no parameters.
         addConstructorData(".ctor",6273,0,null,null,tempParam);
         
      }
      public void createPropertyData()
      {
         
      }
      public void createEventData()
      {
         
      }
      /**
       * Each of the 38 constants is registered by its exact field name as System.String with one
       * shared flag value. A constant added to the class is missing from this metadata until a
       * matching line is added here.
       */
      public void createFieldData()
      {
         addFieldData("SERVER_ERROR","System.String",32854,null);
         addFieldData("INDEX","System.String",32854,null);
         addFieldData("ADMIN_PROJECTS","System.String",32854,null);
         addFieldData("ADMIN_GROUPS","System.String",32854,null);
         addFieldData("ADMIN_DATABASE","System.String",32854,null);
         addFieldData("ERROR","System.String",32854,null);
         addFieldData("MOD_GROUP","System.String",32854,null);
         addFieldData("LIST_MILESTONES","System.String",32854,null);
         addFieldData("LIST_ITEMS","System.String",32854,null);
         addFieldData("LIST_PROJECT_ITEMS","System.String",32854,null);
         addFieldData("LIST_CATEGORIES","System.String",32854,null);
         addFieldData("SECURITY_HOME","System.String",32854,null);
         addFieldData("PROJ_ADMIN_GROUPS","System.String",32854,null);
         addFieldData("TRACKING_HOME","System.String",32854,null);
         addFieldData("MY_RECENT","System.String",32854,null);
         addFieldData("MY_OPEN","System.String",32854,null);
         addFieldData("ADD_ITEM","System.String",32854,null);
         addFieldData("QUERY","System.String",32854,null);
         addFieldData("QUERY_ALL","System.String",32854,null);
         addFieldData("SUMMARIES","System.String",32854,null);
         addFieldData("OPEN_ITEMS","System.String",32854,null);
         addFieldData("MODIFY_MILESTONE","System.String",32854,null);
         addFieldData("SHOWITEM","System.String",32854,null);
         addFieldData("MODIFY_ITEM","System.String",32854,null);
         addFieldData("CUSTOMIZE_QUERY","System.String",32854,null);
         addFieldData("ITEMS_GROUPED","System.String",32854,null);
         addFieldData("VIEW_ATTACHMENT","System.String",32854,null);
         addFieldData("AUDIT","System.String",32854,null);
         addFieldData("DISPLAY_PREF","System.String",32854,null);
         addFieldData("EMAIL_PREF","System.String",32854,null);
         addFieldData("PASSWORD","System.String",32854,null);
         addFieldData("BATCH_EDIT","System.String",32854,null);
         addFieldData("MY_OPEN_ALL","System.String",32854,null);
         addFieldData("PROJECTS","System.String",32854,null);
         addFieldData("OPEN_ALL","System.String",32854,null);
         addFieldData("MANAGE_QUERIES","System.String",32854,null);
         addFieldData("GLOBAL_GETATTACHMENTPAGE","System.String",32854,null);
         addFieldData("GLOBAL_LOGINPAGE","System.String",32854,null);
         
      }
      public void createTypeData()
      {
         // Passes null as the final argument, where MantisMilestoneColl passes its own class name.
         addTypeData("FenveVio.MantisPage","DragnetLib",1048833,null);
         
      }
      public MantisPageAttrib(ITypeable typeCreator)
      {
         super(typeCreator);
      }
      
   }
   
}
