/*
 * Holds per-thread Visual Basic runtime state: each thread lazily gets its own ProjectData from a
 * ThreadLocal in GetProjectData, carrying an ErrObject and a random seed. The static error helpers
 * all act on the calling thread's ErrObject, so errors set on one thread are not seen by another.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.ErrObject;
import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import java.util.HashMap;

import system.Environment;

public class ProjectData
{
    static private ThreadLocal s_projectData = new ThreadLocal();

    private HashMap    m_AssemblyData;
    private int        _rndSeed;
    private ErrObject  m_Err;

    public ProjectData( ITypeable ref )
    {
    }

    private ProjectData()
    {
        m_AssemblyData = new HashMap();
        // Starting seed, kept until set_RndSeed replaces it.
        _rndSeed       = 327680; /*65536 * 5*/
        m_Err          = new ErrObject();
    }

    static public void ClearProjectError()
    {
        GetErrorObject().Clear();
    }

    static public ErrObject GetErrorObject()
    {
        return GetProjectData().m_Err;
    }

    static public ProjectData GetProjectData()
    {
        ProjectData pData = (ProjectData)s_projectData.get();
        if ( pData == null )
        {
            pData = new ProjectData();
            s_projectData.set( pData );
        }

        return pData;
    }

    public void set_RndSeed( int newSeed )
    {
        _rndSeed = newSeed;
    }

    public int get_RndSeed()
    {
        return _rndSeed;
    }

    /**
     * Clears the thread's error state, maps hr to an error number, and builds the exception from
     * hr and that number's resource message.
     */
    static public Throwable CreateProjectError( int hr )
    {
        final ErrObject err = ProjectData.GetErrorObject();

        err.Clear();

        final int i = err.MapErrorNumber( hr );
        return err.CreateException( hr, VBUtils.GetResourceString( i ) );
    }

    /**
     * Ends the process with exit code 0.
     */
    static public void EndApp()
    {
        Environment.Exit( 0 );
    }

    static public void SetProjectError( Throwable ex )
    {
        GetErrorObject().CaptureException( ex );
    }

    static public void SetProjectError( Throwable ex, int lErl )
    {
        GetErrorObject().CaptureException( ex, lErl );
    }
}
