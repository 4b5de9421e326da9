package system;

import clr.compiler.ITypeable;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import system.Collections.CaseInsensitiveComparer;
import system.Collections.CaseInsensitiveHashCodeProvider;
import system.Collections.Hashtable;
import system.Collections.IDictionary;

public final class EnvironmentVariablesManager
{	
    /**
     * Command for obtaining environment variables in Windows NT, 2000 and XP OSes.
     */
    private static String WIN_NT_CMD  = "cmd.exe /c set";
    
    /**
     * Command for obtaining environment variables in Windows 95, 98 and ME OSes.
     */
    private static String WIN_9X_CMD  = "command.exe set";
    
    /**
     * Command for obtaining environment variables for Linux and Solaris.
     */
    private static String LIN_SOL_CMD = "env";
    
    /**
     * Command for obtaining environment variables for AIX.
     */
    private static String AIX_CMD = "printenv";
    
    /**
     * Default command for obtaining environment variables.
     */     
    private static String DEFAULT_CMD = LIN_SOL_CMD;
	
    
    /**
     * The only instance of the class
     */
    private static EnvironmentVariablesManager _instance;
    
    /**
     * Hashtable that holds environment variable names and values.
     */    
    private Hashtable _envData;
    
    /**
     * Command corresponding to a particular operating system.
     */
    private String _command;
  
    /**
     * Status of getting environment variables.
     */
    private StatusEnum _status= StatusEnum.FAILED;

    public EnvironmentVariablesManager(ITypeable iTypeable)
    {
    }

   /**
     * Gets the only instance of the class.
     * 
     * @return The instance.
     */
   public static synchronized EnvironmentVariablesManager getInstance()
   {
      // Synchronized, so the variables are loaded once, at the first call. Later changes to the
      // process environment are not seen.
      if (_instance == null) 
              _instance = new EnvironmentVariablesManager();
      
      return _instance;
   }

   /**
     * Gets the corresponding command depending on the operating system.
     * 
     * @return Command to be executed.
     */
    private String getCommand() {
        try {
            String osName = java.lang.System.getProperty("os.name");
            
            if(osName == null || osName.equals("")) {
                return null;
            }
            
            osName = osName.toLowerCase();
            
            // Windows names containing "xp", "nt" or "2000" get cmd.exe, and every other Windows
            // name gets command.exe. Other systems resolve a full command path, or get null when
            // the command is missing.
            if(osName.indexOf("windows") != -1) {
                if(osName.indexOf("xp") != -1 || osName.indexOf("nt") != -1 || osName.indexOf("2000") != -1)
                    return WIN_NT_CMD;
                else
                    return WIN_9X_CMD;
            } else if(osName.indexOf("linux") != -1||osName.indexOf("sunos") != -1||osName.indexOf("solaris") != -1) {
                return getFullPathToCommand(LIN_SOL_CMD);
            } else if(osName.indexOf("aix") != -1) {
                // On AIX printenv is preferred and env is the fallback.
                String cmd = getFullPathToCommand(AIX_CMD);
                if(cmd != null) //printenv exists!
                    return cmd;
                return getFullPathToCommand(LIN_SOL_CMD);
            }
            return getFullPathToCommand(DEFAULT_CMD);
        } catch(SecurityException e) {
            return null;
        }
    }
    
    private String getFullPathToCommand(String cmd) {
        // Only /usr/bin and then /bin are searched. Null means neither holds the command.
        File f = new File("/usr/bin", cmd);
        if(!f.exists()) {
            f = new File("/bin", cmd);
            if(!f.exists())
                return null;
        }
        return f.getAbsolutePath();
    }
  
   /**
     * Obtains environment variable names and associated values.
     * 
     * @return Status of the operation.
     */
    private StatusEnum loadEnv() {
        try {
            // The map is read from System.getenv where available. Otherwise the OS command is
            // run, and FAILED is returned when no command was found.
            if(loadFromGetEnv() == StatusEnum.SUCCESS) {
                return StatusEnum.SUCCESS;
            }
            if(_command == null) 
                return StatusEnum.FAILED;

            //Start process with appropriate command.
            Process p = java.lang.Runtime.getRuntime().exec(_command); 

            // Access standard output.
            BufferedReader commandResult = new BufferedReader(new InputStreamReader(p.getInputStream()));

            // Store process output.
            String line = null;
            ArrayList varsHolder = new ArrayList();
            int i = 0;
            // Output is read to the end before waitFor. A line without '=' continues the previous
            // variable and is joined to it with "\n". Such lines before the first variable are
            // dropped. Output "A=1", "two", "B=3" is stored as "A=1\ntwo" and "B=3". i always
            // equals the number of stored entries.
            while((line = commandResult.readLine()) != null)
            {
	            //The current line does not contain a variable definition.
	            if(line.equals("") || line.indexOf('=') == -1)
	            {
		            //There is no variable corresponding to current line.
		            if(i <= 0)
		               continue;
		
		            //Get previous line.
		            String oldLine = (String)varsHolder.get(i - 1);
		            
		            //Some environment variables values might be split into multiple
		            //lines. We need to merge them into a single line.
		            oldLine += "\n" + line;
		            
		            //Store the merged line.
		            varsHolder.remove(i - 1);
		            varsHolder.add(i - 1, oldLine);
	            }
	            else
	            {
	               //Store the new line.
	               varsHolder.add(line);
	               i++;
	            }      
            }
            
            // Access the exit value of the running process. 
            if(p.waitFor() != 0)
               return StatusEnum.FAILED;
            
            //Parse stored data.
            _envData = parseEnv(varsHolder);
        } catch (java.lang.Exception exc) {
            exc.printStackTrace();
            return StatusEnum.FAILED;
        }
        return StatusEnum.SUCCESS;
    }

    private StatusEnum loadFromGetEnv() {
        Method method = null;
        //try to obtain map with environment variables using java.lang.System.getEnv().
        try {
            // getenv is looked up reflectively and the class object is cached in systemClass. Any
            // failure returns FAILED, and the constructor then installs an empty table.
            method = 
                (systemClass != null ? systemClass : 
                 (systemClass = classForName("java.lang.System"))).getMethod("getenv");
        } catch (NoSuchMethodException e) {
            return StatusEnum.FAILED;
        } catch (java.lang.Exception e) {
            return StatusEnum.FAILED;
        } 
        
        Map map = null;
        try {
            map = (Map)method.invoke(null, (java.lang.Object[])null);
        } catch (java.lang.Exception e) {
            return StatusEnum.FAILED;
        }
        
        // An empty map also counts as a failure.
        if(map == null || map.size() == 0) {
            return StatusEnum.FAILED;
        }
        
        Hashtable table = new Hashtable(
          CaseInsensitiveHashCodeProvider.get_Default(),
          CaseInsensitiveComparer.get_Default());

        try {
            Iterator iterator = map.keySet().iterator();
		    while(iterator.hasNext()) {
	            String key = (String)iterator.next();
	            String value = (String)map.get(key);
	            table.set_Item(key, value);
		    }
        } catch (java.lang.Exception e) {
            return StatusEnum.FAILED;
        }
	    
	    _envData = table;
	    
        return StatusEnum.SUCCESS;
    }

    static Class systemClass;
    static Class classForName(String className) 
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ie) {
            // This is an Error, so the catch of Exception in loadFromGetEnv does not stop it. The
            // constructor's catch of Throwable does.
            throw new NoClassDefFoundError(ie.getMessage());
        }
    }

    /**
    * Puts obtained data into a Hashtable.
    * 
    * @param vars List with stored data.
    */
   private Hashtable parseEnv(List vars)
   {
	    Hashtable table = new Hashtable(vars.size(), CaseInsensitiveHashCodeProvider.get_Default(),
        CaseInsensitiveComparer.get_Default());
      
      for (Iterator i = vars.iterator(); i.hasNext(); ){
         
         String s = (String)i.next();
         
         // The split is at the first '=', so "A=b=c" stores key "A" with value "b=c". Entries
         // without '=' are skipped.
         int j = s.indexOf("=");
         if(j == -1){
            continue;
         }
         // Put variable name and value into map.
         String key = s.substring(0, j);
         table.set_Item(key, s.substring(j + 1));
      }
      
      return table;
   }

   /**
    * Looks for the environment variable by the specified name. 
    * 
    * @param s Environment variable name.
    * @return Environment variable value.
    */
   public String getEnv(String s)
   {
      return (String)_envData.get_Item(s);
   }

   /**
    * Returns the map that contains environment variable names and values.
    * @return Map that contains environment variable names and values.
    */
   public IDictionary getEnvironment()
   {
      // Returns the live table, not a copy.
      return _envData;
   }
   
   /**
     * Private constructor, the class is a singleton.
     */
    private EnvironmentVariablesManager(){
        
        // The load runs even when no command was found, so getenv can still be used.
        _command= getCommand(); //returns null in case security manager rejects operation
        
        try {
        	    _status= loadEnv();
        }catch(Throwable t) {
        	t.printStackTrace();
        }
        
        
        // On failure an empty table with the same hash provider and comparer replaces whatever was
        // loaded. After construction _envData is therefore never null, and lookups return null
        // instead of throwing.
        if(_status == StatusEnum.FAILED){
        	java.lang.System.err.println("Cannot load env. variables from underlying system.");
        	_envData = 
        	    new Hashtable(CaseInsensitiveHashCodeProvider.get_Default(), 
        				      CaseInsensitiveComparer.get_Default());
        }
    }
 
    /**
     * Status of environment variables loading operation.
     */
    private static class StatusEnum
    {
        /**
           * Failed status.
           */
        private static StatusEnum FAILED = new StatusEnum(0);
            
        /**
           * Successful status.
           */
        private static StatusEnum SUCCESS = new StatusEnum(1);
           
         /**
          * Stored value.
          */
         private int _value;

         public StatusEnum(ITypeable iTypeable)
         {
         }
         
         /**
       * Constructor.
       * 
       * @param val Value to be stored.
       */
         public StatusEnum(int val)
         {
            _value = val;
         }
            
         /**
          * Getter method.
          *
          * @return The stored value.
          */
         public int getValue()
         {
            return _value;
         }
    }

}
