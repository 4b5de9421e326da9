/*
 * Declares ten string settings, each read and written through a get_ and set_ method pair, with no
 * behaviour of its own; implementers store and return the values.
 */
package system;

public interface IAppDomainSetup
{
   /**
    * Each getter is paired with a setter that has the same suffix and a String parameter.
    */
   public String get_ApplicationBase();
   public void set_ApplicationBase(String value);
   public String get_ApplicationName();
   public void set_ApplicationName(String value);
   public String get_CachePath();
   public void set_CachePath(String value);
   public String get_ConfigurationFile();
   public void set_ConfigurationFile(String value);
   public String get_DynamicBase();
   public void set_DynamicBase(String value);
   public String get_LicenseFile();
   public void set_LicenseFile(String value);
   public String get_PrivateBinPath();
   public void set_PrivateBinPath(String value);
   public String get_PrivateBinPathProbe();
   public void set_PrivateBinPathProbe(String value);
   public String get_ShadowCopyDirectories();
   public void set_ShadowCopyDirectories(String value);
   public String get_ShadowCopyFiles();
   public void set_ShadowCopyFiles(String value);
}
