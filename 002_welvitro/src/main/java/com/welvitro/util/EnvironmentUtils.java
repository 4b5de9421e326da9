package com.welvitro.util;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;

/**
 * <p>
 * Wrapper for {@link System#getenv(String)} that falls back to a cached copy of the environment
 * once looking up a single variable has failed.
 */
public final class EnvironmentUtils
{
   private static HashMap<String, String> cachedEnv = null;

   /**
    * To avoid long try-catch for getting environment variable once the API is found broken
    * no more attempts are made to use {@link System#getenv(String)} for this JVM
    */
   private static boolean isSystemGetenvBroken = false;

   /**
    * Synchronized with getEnv() so the broken flag and the cache are updated together.
    */
   private static synchronized String getEnv( String name, String defaultValue )
   {
      if( name == null )
      {
         return defaultValue;
      }
      if( !isSystemGetenvBroken )
      {
         try
         {
            String value = System.getenv( name );
            // The exact name is tried first and the upper-cased name second, so "path" still finds
            // PATH on systems with case-sensitive names.
            if( value == null )
            {
               // If lowercase didn't work, try uppercasing.
               value = System.getenv( name.toUpperCase() );
            }

            return value != null ? value : defaultValue;
         }
         catch( Throwable e )
         {
            // After the first failure every later lookup goes through the cached map for the rest
            // of the JVM's life.
            isSystemGetenvBroken = true;
         }
      }

      // The cache is looked up only by the upper-cased name, so a variable whose real name has
      // lower-case letters is not found here.
      return MoreObjects.firstNonNull(getEnv().get( name.toUpperCase() ), defaultValue );
   }

   public static String getEnv( String name )
   {
      return getEnv( name, null );
   }

   public static boolean isCygwin()
   {
      return "cygwin".equals( getEnv( "TERM" ) );
   }

   public static String[] getEnvNames()
   {
      // The cache is created on first use and never refreshed, so variables changed later are not
      // seen.
      return getEnv().keySet().toArray(new String[getEnv().keySet().size()]);
   }

   public static File resolvePath( String applicationName )
   {
      // PATH is searched first, then java.library.path; the first regular file found wins.
      File result = resolvePath( applicationName, StringUtils.split( getEnv( "PATH" ), SystemUtils.PATH_SEPARATOR ) );
      if( result != null )
      {
         return result;
      }
      result = resolvePath( applicationName, StringUtils.split( System.getProperty( "java.library.path", null ),
              SystemUtils.PATH_SEPARATOR ) );
      if( result != null )
      {
         return result;
      }
      return null;
   }

   public static File resolvePath( String applicationName, String[] scanList )
   {
      if( scanList != null )
      {
         // On Windows, always try to append .exe
         String scanName = applicationName;
         // Windows names without .exe get it appended, so only executables are matched there.
         if( SystemUtils.IS_OS_WINDOWS && !( scanName.toLowerCase().endsWith( ".exe" ) ) )
         {
            scanName = scanName + ".exe";
         }

         for( int i = 0; i < scanList.length; i++ )
         {
            // Empty entries, such as one from "a::b", are skipped rather than meaning the current
            // directory.
            if( scanList[i] != null && scanList[i].length() > 0 )
            {
               File file = new File( scanList[i], scanName );
               if( file.exists() && !file.isDirectory() )
               {
                  return file;
               }
            }
         }
      }

      return null;
   }

   public static Map<String, String> getEnvironment( Map<String, String> overrides )
   {
      // Copied so that overrides never touch the shared cache.
      Map<String, String> result = new HashMap<>( getEnv() );
      if( overrides != null && overrides.size() > 0 )
      {
         result = combineEnvironmentVariables( result, overrides );
      }

      return result;
   }

   /**
    * Returns new map with environment variables combined with newEnv.
    * Resolves conflicts case-ignoring, keeping the existing key name.
    * For example, combining {"Env1":"123"} with newEnv {"ENV1":"value"} will give {"Env1":"value"}
    */
   static Map<String, String> combineEnvironmentVariables( Map<String, String> currEnv, Map<String, String> newEnv )
   {
      HashMap<String, String> result = new HashMap<>( currEnv );
      for( Map.Entry<String, String> pair : newEnv.entrySet() )
      { // check if key is already defined
         String newKey = pair.getKey();
         boolean foundKey = false;
         // Only keys already present are checked, so two override keys differing only in case both
         // end up in the result as separate entries.
         for( String currKey : currEnv.keySet() )
         {
            if( currKey.equalsIgnoreCase( newKey ) )
            {
               foundKey = true;
               result.put( currKey, pair.getValue() );
               break;
            }
         }

         if( !foundKey )
         {
            result.put( newKey, pair.getValue() );
         }
      }
      return result;
   }

   private static synchronized HashMap<String, String> getEnv()
   {
      if( cachedEnv == null )
      {
         cachedEnv = new HashMap<>( System.getenv() );
      }

      return cachedEnv;
   }

   public static void logEnvironment(Log log)
   {
      log.debug( "Logging environment variables." );

      HashMap<String,String> environment = getEnv();
      // Values of keys containing "passwd" or "password" are logged as a fixed mask, so nothing
      // derived from the secret is written.
      LoggingUtils.logMap(log, Maps.transformEntries(environment, new Maps.EntryTransformer<String, String, String>() {
         @Override
         public String transformEntry(@Nonnull String key, @Nonnull String value) {
            String keyToMatch = key.toLowerCase();
            if(keyToMatch.contains("passwd") || keyToMatch.contains("password"))
            {
               return  "MASKED: ***";
            }

            return value;
         }
      }));
   }
}
