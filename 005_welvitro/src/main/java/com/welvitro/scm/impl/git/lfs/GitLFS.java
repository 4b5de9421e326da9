package com.welvitro.scm.impl.git.lfs;

import com.google.common.base.Charsets;
import com.welvitro.scm.impl.git.GitChangelist;
import com.welvitro.scm.impl.git.GitClientConfiguration;
import com.welvitro.scm.impl.git.GitFindBranchByCommitCmd;
import com.welvitro.scm.impl.git.GitVersion;
import com.welvitro.util.Strings;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GitLFS
{
    private static final Log log = LogFactory.getLog( GitVersion.class );

    private File gitLfsObjectsDirectory;
    private String realFileContentHash;

    /**
     * This function is used to get sub-directory or sub-file from the specified directory or file with given name
     * @param currentObject - directory or file where we are looking for
     * @param childName - directory or file name for searching
     * @return - directory or file with specified name
     */
    private File getChildObject( File currentObject, final String childName )
    {
        if( currentObject == null )
        {
            return null;
        }

        File[] childsArray = currentObject.listFiles( new FilenameFilter()
        {
            @Override
            public boolean accept( final File dir, final String name )
            {
                // Names are lower-cased before comparison, so a child is found whatever its case
                // on disk, provided childName is already lower case.
                return name.toLowerCase().equals( childName );
            }
        } );

        // An unreadable directory gives null and is reported as not found; more than one
        // case-insensitive match is also treated as not found, so the lookup never guesses between
        // them.
        if( childsArray == null || childsArray.length != 1 )
        {
            return null;
        }

        return childsArray[0];
    }

    /**
     * This function is used to get '.gitattributes' file from the Git directory.
     * @param gitClientConfiguration - Git configuration
     * @return - '.gitattributes' file content
     */
    private File getAttributesFile( GitClientConfiguration gitClientConfiguration )
    {
        if( gitClientConfiguration == null )
        {
            return null;
        }

        File localGitRepository = gitClientConfiguration.checkout;
        // Only the attributes file at the checkout root is examined; nested attribute files in
        // subdirectories are not consulted.
        File dotGitAttributes = getChildObject( localGitRepository, ".gitattributes" );
        return dotGitAttributes;
    }

    /**
     * This function is used to get file content
     * @param fileAttributes - file
     * @return - file content in UTF_8
     */
    private String getFileContent( File fileAttributes )
    {
        byte[] attributesContent = null;
        try
        {
            // An unreadable file is logged to standard error and the method returns null, which
            // callers treat as "LFS not in use".
            attributesContent = Files.readAllBytes( fileAttributes.toPath() );
        }
        catch( IOException e1 )
        {
            e1.printStackTrace();
        }
        if( attributesContent == null )
        {
            return null;
        }

        String attributesContentString = null;

        try
        {
            attributesContentString = new String( attributesContent, Charsets.UTF_8 );
        }
        catch( Exception e )
        {
        }
        return attributesContentString;
    }

    /**
     * This function is used to detect if Git Large File Storage is used for current operation.
     * It tries to find '.gitattributes' file in the current work directory and if this file exists we try read it.
     * If '.gitattributes' file exists and contains "filter=lfs" it means it use Git Large File Storage
     * @param gitClientConfiguration - Git configuration
     * @return True if Git Large File Storage is used to store current file
     */
    private boolean isActivated( GitClientConfiguration gitClientConfiguration )
    {
        File dotGitAttributes = getAttributesFile( gitClientConfiguration );

        if( dotGitAttributes == null )
        {
            return false;
        }

        String attributesContent = getFileContent( dotGitAttributes );

        if( attributesContent == null )
        {
            return false;
        }

        // The match ignores case and does not check which paths the filter applies to, so any LFS
        // entry in the file activates processing for every file.
        return attributesContent.toLowerCase().contains( "filter=lfs" );
    }

    /**
     * This function is used to parse content of the file to get internal file ID.
     * The file have type like: "version https://git-lfs.github.com/spec/v1 oid sha256:...  size ..."
     * This content should be parsed to get "..." - which is a Hash in SHA-256 type.
     * @param content - mock file content
     * @return - Hash in SHA-256 type.
     */
    private String getLfsHash( byte[] content )
    {
        try
        {
            String lfsFileContent = new String( content, Charsets.UTF_8 );

            // Pointer text must begin with "version" and mention "oid"; anything else, such as
            // ordinary file content, yields null and the caller keeps the default content.
            if( !lfsFileContent.startsWith( "version" ) )
            {
                return null;
            }

            if( !lfsFileContent.contains( "oid" ) )
            {
                return null;
            }

            String[] split = lfsFileContent.split( "\n" );

            // The pointer must have exactly three newline-separated lines; String.split drops
            // trailing empty strings, so a single final newline still gives three lines.
            if( split.length != 3 )
            {
                return null;
            }

            // The second line, such as "oid sha256:abcd...", is cut after its first colon to keep
            // only the hex digest.
            int colonPosition = split[1].indexOf( ":" );

            if( colonPosition < 0 )
            {
                return null;
            }
            String fileHash = split[1].substring( colonPosition + 1 );

            // Removing the line separator and trimming strips a trailing carriage return, so
            // pointers with CRLF endings give the same hash.
            fileHash = fileHash.replaceAll( System.lineSeparator(), "" );
            fileHash = fileHash.trim();
            return fileHash;
        }
        catch( Exception exception )
        {
            // Any parse failure, including a null content array, means "not an LFS pointer" rather
            // than an error.
            return null;
        }
    }

    /**
     * This function is used to get Git Large File Storage directory
     * @param gitClientConfiguration - Git configuration
     * @return - Git Large File Storage directory
     */
    private File getLfsObjectsDirectory( GitClientConfiguration gitClientConfiguration )
    {
        if( gitClientConfiguration == null )
        {
            return null;
        }

        File localGitRepository = gitClientConfiguration.checkout;

        File dotGitDirectory = getChildObject( localGitRepository, ".git" );

        if( dotGitDirectory == null )
        {
            return null;
        }
        // Each path step uses the case-insensitive child lookup, so a missing or ambiguous level
        // stops the search with null.
        File lfsDirectory = getChildObject( dotGitDirectory, "lfs" );

        if( lfsDirectory == null )
        {
            return null;
        }

        File objectsDirectory = getChildObject( lfsDirectory, "objects" );
        return objectsDirectory;
    }

    /**
     * This function is used to find file in the Git Large File Storage directory.
     * Function should get two first chars from Git Large File Storage hash and create two level tree.
     * In the case with hash "123456789" first two levels have names "12" and "34".
     * @param lfsDirectory - Git Large File Storage directory
     * @param lfsFileName - file Git Large File Storage hash
     * @return - file from Git Large File Storage directory.
     */
    private File findFile( File lfsDirectory, String lfsFileName )

    {
        if( lfsDirectory == null )
        {
            return null;
        }

        if( lfsFileName == null )
        {
            return null;
        }

        // At least four characters are needed to build both two-character directory levels, for
        // example "abcdef..." maps to objects/ab/cd/abcdef....
        if( lfsFileName.length() < 4 )
        {
            return null;
        }

        int directoryNameLength = 2;
        String firstTreeLevelName = lfsFileName.substring( 0, directoryNameLength );
        File firstTreeLevel = getChildObject( lfsDirectory, firstTreeLevelName );

        if( firstTreeLevel == null )
        {
            return null;
        }

        String secondTreeLevelName = lfsFileName.substring( directoryNameLength, 2 * directoryNameLength );
        File secondTreeLevel = getChildObject( firstTreeLevel, secondTreeLevelName );
        if( secondTreeLevel == null )
        {
            return null;
        }

        // The object file name is the full hash, matched case-insensitively like the directory
        // levels.
        File resultObject = getChildObject( secondTreeLevel, lfsFileName );
        return resultObject;
    }

    /**
     * This function is used to get file content.
     * If file cannot be opened or File cannot be read then defaultContent will be returned.
     * @param file - file what we read
     * @param defaultContent - default result if we have some problem with file
     * @return - file content or defaultContent
     */
    private byte[] getFileContent( File file, byte[] defaultContent )
    {
        if( file == null )
        {
            return defaultContent;
        }

        byte[] lfsContent = null;
        try
        {
            lfsContent = Files.readAllBytes( file.toPath() );
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        if( lfsContent != null )
        {
            return lfsContent;
        }
        return defaultContent;
    }

    /**
     * This function is used to do all initialization and check the state of Git repository.
     * If we detect some problem in this function then I can be sure that we definitely do not use Git Large File Storage
     * @param defaultContent - content of the "mock" file
     * @param gitClientConfiguration  - Git configuration
     * @return - True - if we can continue Git Large File Storage processing or False otherwise
     * @throws Exception
     */
    private boolean prepareData( byte[] defaultContent, GitClientConfiguration gitClientConfiguration ) throws Exception
    {
        // Both fields are cleared first so a failed call cannot leave the previous file's hash or
        // directory for loadLfsFileContent.
        gitLfsObjectsDirectory = null;
        realFileContentHash = null;
        if( !isActivated( gitClientConfiguration ) )
        {
            return false;
        }
        realFileContentHash = getLfsHash( defaultContent );
        // Detection happens before parsing so repositories without LFS skip reading the content as
        // a pointer.
        if( !Strings.containsData( realFileContentHash ) )
        {
            return false;
        }

        gitLfsObjectsDirectory = getLfsObjectsDirectory( gitClientConfiguration );
        if( gitLfsObjectsDirectory == null )
        {
            return false;
        }

        return true;
    }

    /**
     * This function is used to obtain file from the physical storage by Git Large File Storage hash
     * @param gitChangelist Git change list
     * @return file - file content
     * @throws Exception
     */
    private byte[] loadLfsFileContent( GitChangelist gitChangelist ) throws Exception
    {
        // Relies on prepareData having filled gitLfsObjectsDirectory and realFileContentHash on
        // this instance, so calls on a shared instance must not interleave.
        File targetFile = findFile( gitLfsObjectsDirectory, realFileContentHash );

        if( targetFile == null )
        {
            // When the object is not in the local store, the first branch holding the commit is
            // used to fetch LFS content, then the store is searched again.
            String commitHash = gitChangelist.getCommitInfo().getAtomicTransactionId();
            GitFindBranchByCommitCmd findBranchesCmd = new GitFindBranchByCommitCmd( commitHash );
            gitChangelist.getGitClientConfiguration().runStreamCmd( findBranchesCmd );

            List<String> branches = findBranchesCmd.getBranches();
            // With no branch containing the commit, no fetch is attempted and the caller falls
            // back to the default content.
            if( 0 < branches.size() )
            {
                GitLFSLoadFileContent loadFileContentCmd = new GitLFSLoadFileContent( branches.get( 0 ), commitHash );
                gitChangelist.getGitClientConfiguration().runStreamCmd( loadFileContentCmd );
                targetFile = findFile( gitLfsObjectsDirectory, realFileContentHash );
            }
        }

        if( targetFile != null )
        {
            // A null default makes a read failure come back as null, which the public method turns
            // into defaultContent.
            return getFileContent( targetFile, null );
        }

        return null;
    }

    /**
     * This function is used to get Git Large File Storage content.
     * The target file is connected to some file from the Git Large File Storage directory or git objects.
     * First of all function tries to find '.gitattributes' file in the current work directory and detect Git Large File Storage directory.
     * We need to parse our default content to get Git Large File Storage file hash.
     * Next step is find a file with the known hash and read it content.
     * @param gitClientConfiguration  - Git configuration
     * @param gitChangelist Git change list
     * @param fileName - file for searching
     * @param defaultContent - defaul result if we cannot get real file content
     * @return - real file content
     */
    public byte[] getBigFileStorageContent( GitClientConfiguration gitClientConfiguration, GitChangelist gitChangelist,
            String fileName, byte[] defaultContent )
    {
        try
        {
            // Every failure path returns defaultContent, so callers always get the pointer file
            // bytes when the real content cannot be obtained.
            if( !prepareData( defaultContent, gitClientConfiguration ) )
            {
                return defaultContent;
            }

            byte[] results = loadLfsFileContent( gitChangelist );
            if( results == null )
            {
                return defaultContent;
            }

            return results;
        }
        catch( Exception exception )
        {
            // Exceptions are logged and swallowed so an LFS problem never stops the caller from
            // getting content.
            String errorMessage = "Unexpected error has occurred while working with Git Large File Storage.";
            log.error( errorMessage, exception );
        }

        return defaultContent;
    }
}
