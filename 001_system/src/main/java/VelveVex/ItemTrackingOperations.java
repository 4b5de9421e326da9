/*
 * Exposes work-item tracking commands as public static methods, each forwarding one request to the
 * connection reached through ServerOperations.client and handing back what it returns. Each
 * command reaches that connection only after a get_LoggedIntoDragnet check, calling
 * InitDragnetService when it reports false. Most commands pass ObjectRefWrapper holders from
 * Boxer.Box as by-reference arguments and read the result back out of the holder after the call.
 * Overloads taking a project name list the projects, resolve the name to an ID by linear search
 * and delegate to the ID overload, or throw when no name matches. The nested
 * ItemTrackingOperationsAttrib describes these methods, their parameters and their attributes to
 * the clr type layer, and _GetType returns its shared instance.
 */
package VelveVex;

import FenveVio.CloudColl;
import FenveVio.CloudItem;
import FenveVio.MantisCategory;
import FenveVio.MantisCustomLabel;
import FenveVio.MantisItem;
import FenveVio.MantisItemAttachmentFullDetail;
import FenveVio.MantisItemComment;
import FenveVio.MantisItemExpanded;
import FenveVio.MantisItemFullDetail;
import FenveVio.MantisItemQueryFilter;
import FenveVio.MantisItemType;
import FenveVio.MantisMilestone;
import FenveVio.MantisPlatform;
import FenveVio.MantisPriority;
import FenveVio.MantisProject;
import FenveVio.MantisStatus;
import FenveVio.MantisTimeEstimate;
import FenveVio.MantisUser;
import FenveVio.MilestoneAaG;
import FenveVio.SavedQuery;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt64;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * The class keeps no instance state; apart from the static commands it carries only two
 * constructors and _GetType, which link instances to the ItemTrackingOperationsAttrib metadata.
 */
public class ItemTrackingOperations extends system.Object implements Cloneable, ITypeableImplementable
{
	/**
	 * Does nothing; the commands are static, so no instance is needed to call them.
	 */
	public ItemTrackingOperations()
	{
	}

	/**
	 * Returns the projects exactly as ListDragnetProjects supplies them, with no filtering or
	 * sorting. The name-based commands below repeat this same listing to turn a project name into
	 * an ID.
	 */
	public static MantisProject[] ProcessCommandListFortressProjects()
	{
		MantisProject[] result = null;
		
    	MantisProject[] projects = null;    	
	    // Boxer.Box wraps the still-null local; later assignments to projects do not reach the
	    // holder, which is why the result is read from projectsRef and not from the local.
	    ObjectRefWrapper projectsRef = Boxer.Box(projects);		
		// Seeding the holder with a zero-length array means that if the connection call leaves it
		// untouched, the caller gets an empty array rather than null and can iterate it directly.
		projectsRef.setValue(projects = new MantisProject[0]);			
		
		// Lazy connection setup: the service is initialised only when get_LoggedIntoDragnet
		// reports false. Because every command repeats this check instead of relying on one
		// startup step, any command may be the first to call InitDragnetService, and the order in
		// which commands are called does not matter for login.
		if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
			ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	
		// The client is a static shared through ServerOperations, so all commands in this class
		// talk to the same client instance and connection. The call replaces the holder's value
		// with the fetched projects.
		ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);

	    // The cast assumes the holder now holds a MantisProject[]; a value of any other type would
	    // raise ClassCastException at this point.
	    result = (MantisProject[])projectsRef.getValue();					

		return result;		
	}	
			
	/**
	 * Runs an ad-hoc query described by qf and returns the matching items; sendDetails is passed
	 * straight through to QueryDragnetItems and is not interpreted here.
	 */
	public static MantisItemExpanded[] ProcessCommandQueryFortressItems(MantisItemQueryFilter qf, boolean sendDetails)
	{				
		MantisItemExpanded[] result = null;
		
    	MantisItemExpanded[] items = null;
	    ObjectRefWrapper itemsRef = Boxer.Box(items);
	    // Starts as an empty array, so an untouched holder yields zero items rather than null.
	    itemsRef.setValue(items = new MantisItemExpanded[0]);		    
	    
	    CloudColl clouds = null;
	    // A second by-reference holder that QueryDragnetItems takes; this method never reads it
	    // back, so only the item array reaches the caller.
	    ObjectRefWrapper cloudsRef = Boxer.Box(clouds);
	    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();	    
	    
	    // Fills itemsRef with the results and cloudsRef with a CloudColl; the clouds output is
	    // dropped once this call returns.
	    ServerOperations.client.get_ClientInstance().get_Connection().QueryDragnetItems(qf, sendDetails, itemsRef, cloudsRef);
						
		result = (MantisItemExpanded[])itemsRef.getValue();

		return result;		
	}

	/**
	 * Resolves projectName to a project ID from the full project list, then delegates to the int
	 * overload for the actual category fetch.
	 */
	public static MantisCategory[] ProcessCommandListFortressCategories(String projectName)
	{						
		// The try/catch sends anything thrown, including the exception built below for an unknown
		// project, through rethrow, which lets it leave unchanged even though this method declares
		// no throws clause.
		try
		{
			MantisCategory[] result = null;
			
	    	MantisProject[] projects = null;
		    ObjectRefWrapper projectsRef = Boxer.Box(projects);		
		    // This empty array is replaced by the delegate's result on success; on failure the
		    // method throws, so the initial value is never returned.
		    MantisCategory[] categories = new MantisCategory[0];
			    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();

			// The holder is seeded only after the login check here, unlike
			// ProcessCommandListFortressProjects; either order works because nothing reads the
			// holder before ListDragnetProjects.
			projectsRef.setValue(projects = new MantisProject[0]);				    	
		    	
	    	ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
	    	
	    	// -1 is the not-found marker; the test below relies on real project IDs differing from
	    	// -1.
	    	int pid = -1;
		    // Linear scan in the order the server returned the projects; with duplicate names the
		    // first match wins because the break stops the scan. For example, projects ("Alpha",
		    // 3) and ("Beta", 7) with projectName "Beta" give pid 7.
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		// The names are compared through StringStaticWrapper.Equals, so its case and
	    		// culture rules decide whether two names match.
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	
	    
	    	// here category list id actually refers to projectID
	    	if(pid != -1)
	    	{	
	    		categories = ProcessCommandListFortressCategories(pid);
	    		
	    		result = categories;
	    	}
	    	else
	    	{
	    		// An unknown name ends the command with an exception whose message has projectName
	    		// put in place of {0}, e.g. "The work item project Gamma could not be found."
	    		throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
	    	}
					
			return result;		
		}
		catch(Throwable e)
		{
			// Reached for both the not-found exception above and any failure inside the listing or
			// delegate calls; the throwable keeps its original type.
			throw rethrow(e);
		}
	}	
	
	/**
	 * Fetches categories for a project ID the caller already knows; no check that the ID exists is
	 * made here, so an unknown ID is handled however ListDragnetCategories handles it.
	 */
	public static MantisCategory[] ProcessCommandListFortressCategories(int projectID)
	{					
		MantisCategory[] result = null;
		
	    MantisCategory[] categories = new MantisCategory[0];
	    // The array is boxed and then set into the holder again; either way the holder starts as
	    // the empty array.
	    ObjectRefWrapper categoriesRef = Boxer.Box(categories);
	    categoriesRef.setValue(categories);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    // The connection replaces the holder's value with the project's categories.
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetCategories(projectID, categoriesRef);
						
		// An untouched holder returns the zero-length array seeded above.
		result = (MantisCategory[])categoriesRef.getValue();

		return result;		
	}

	/**
	 * Custom labels are listed without a project ID, unlike categories and milestones.
	 */
	public static MantisCustomLabel[] ProcessCommandListFortressCustomLabels()
	{						
		MantisCustomLabel[] result = null;
		
	    MantisCustomLabel[] labels = new MantisCustomLabel[0];
	    ObjectRefWrapper labelsRef = Boxer.Box(labels);
	    labelsRef.setValue(labels);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetCustomLabels(labelsRef);
						
		result = (MantisCustomLabel[])labelsRef.getValue();

		return result;		
	}

	/**
	 * Same name-to-ID resolution as ProcessCommandListFortressCategories(String), delegating to
	 * the int overload of this command; an unknown name throws the same message.
	 */
	public static MantisMilestone[] ProcessCommandListFortressMilestones(String projectName)
	{		
		try
		{
			MantisMilestone[] result = null;
			
	    	MantisProject[] projects = null;
		    ObjectRefWrapper projectsRef = Boxer.Box(projects);		
		    MantisMilestone[] milestones = new MantisMilestone[0];	    			
			    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();

			projectsRef.setValue(projects = new MantisProject[0]);				    	
		    	
	    	ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
	    	
	    	int pid = -1;
		    // First match by name wins; the scan order is the server's project order.
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	        
		    
	    	// here milestone list id actually refers to projectID
	    	if(pid != -1)
	    	{	
	    		milestones = ProcessCommandListFortressMilestones(pid);
	    		
	    		result = milestones;    		
	    	}
	    	else
	    	{
	    		// Unknown project names end here with a formatted exception, which the catch below
	    		// passes on unchanged.
	    		throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
	    	}
			
			return result;		
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	/**
	 * Fetches milestones for a known project ID through ListDragnetMilestones; the holder starts
	 * empty so an unfilled result is a zero-length array.
	 */
	public static MantisMilestone[] ProcessCommandListFortressMilestones(int projectID)
	{					
		MantisMilestone[] result = null;
		
	    MantisMilestone[] milestones = new MantisMilestone[0];
	    ObjectRefWrapper milestonesRef = Boxer.Box(milestones);
	    milestonesRef.setValue(milestones);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetMilestones(projectID, milestonesRef);
						
		result = (MantisMilestone[])milestonesRef.getValue();

		return result;		
	}

	/**
	 * Platforms are listed globally, with no project argument; an untouched holder yields an empty
	 * array.
	 */
	public static MantisPlatform[] ProcessCommandListFortressPlatforms()
	{						
		MantisPlatform[] result = null;
		
	    MantisPlatform[] platforms = new MantisPlatform[0];
	    ObjectRefWrapper platformsRef = Boxer.Box(platforms);
	    platformsRef.setValue(platforms);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetPlatforms(platformsRef);
						
		result = (MantisPlatform[])platformsRef.getValue();

		return result;		
	}
		
	/**
	 * Priorities are listed globally, with no project argument; an untouched holder yields an
	 * empty array.
	 */
	public static MantisPriority[] ProcessCommandListFortressPriorities()
	{								
		MantisPriority[] result = null;
		
	    MantisPriority[] priorities = new MantisPriority[0];
	    ObjectRefWrapper prioritiesRef = Boxer.Box(priorities);
	    prioritiesRef.setValue(priorities);							
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetPriorities(prioritiesRef);
						
		result = (MantisPriority[])prioritiesRef.getValue();

		return result;		
	}

	/**
	 * Statuses are listed globally, with no project argument; an untouched holder yields an empty
	 * array.
	 */
	public static MantisStatus[] ProcessCommandListFortressStatuses()
	{						
		MantisStatus[] result = null;
		
	    MantisStatus[] statuses = new MantisStatus[0];
	    ObjectRefWrapper statusesRef = Boxer.Box(statuses);
	    statusesRef.setValue(statuses);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetStatuses(statusesRef);
						
		result = (MantisStatus[])statusesRef.getValue();

		return result;		
	}

	/**
	 * Time estimates are listed globally, with no project argument; an untouched holder yields an
	 * empty array.
	 */
	public static MantisTimeEstimate[] ProcessCommandListFortressTimeEstimates()
	{						
		MantisTimeEstimate[] result = null;
		
	    MantisTimeEstimate[] estimates = new MantisTimeEstimate[0];
	    ObjectRefWrapper estimatesRef = Boxer.Box(estimates);
	    estimatesRef.setValue(estimates);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetTimeEstimates(estimatesRef);
						
		result = (MantisTimeEstimate[])estimatesRef.getValue();

		return result;		
	}

	/**
	 * Item types are listed through ListDragnetTypes, with no project argument; an untouched
	 * holder yields an empty array.
	 */
	public static MantisItemType[] ProcessCommandListFortressItemTypes()
	{						
		MantisItemType[] result = null;
		
	    MantisItemType[] types = new MantisItemType[0];
	    ObjectRefWrapper typesRef = Boxer.Box(types);
	    typesRef.setValue(types);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetTypes(typesRef);
						
		result = (MantisItemType[])typesRef.getValue();

		return result;		
	}

	/**
	 * Resolves projectName to an ID and returns that project's users through the int overload;
	 * unknown names throw.
	 */
	public static MantisUser[] ProcessCommandListFortressUsers(String projectName)
	{			
		try
		{
			MantisUser[] result = null;
			
	    	MantisProject[] projects = null;     	
		    ObjectRefWrapper projectsRef = Boxer.Box(projects);
		    MantisUser[] users = new MantisUser[0];    
			    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
		    	    
			projectsRef.setValue(projects = new MantisProject[0]);				    	
			    	
	    	ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
	    	
	    	int pid = -1;
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	        
		    
	    	// here user list id actually refers to projectID
	    	if(pid != -1)
	    	{	
	    		// The delegate does its own login check, so the one above is repeated for this
	    		// path; both are cheap when already logged in.
	    		users = ProcessCommandListFortressUsers(pid);
	    		
	    		result = users;
	    	}
	    	else
	    	{
	    		throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
	    	}
			
			return result;		
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}	
	
	/**
	 * Lists users for a project ID through ListDragnetUsers. ProcessCommandAddFortressItemComment
	 * calls this with -1 and searches the result for the logged-in user.
	 */
	public static MantisUser[] ProcessCommandListFortressUsers(int projectID)
	{					
		MantisUser[] result = null;
		
	    MantisUser[] users = new MantisUser[0];
	    ObjectRefWrapper usersRef = Boxer.Box(users);
	    usersRef.setValue(users);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetUsers(projectID, usersRef);
						
		result = (MantisUser[])usersRef.getValue();

		return result;		
	}

	/**
	 * Fetches the full detail record for one item. Unlike the list commands, the holder starts as
	 * null, so if ListItemFullDetails does not fill it the method returns null.
	 */
	public static MantisItemFullDetail ProcessCommandListFortressItemFullDetails(int itemID)
	{													
		MantisItemFullDetail result = null;
		
	    MantisItemFullDetail mifd = null;    
	    ObjectRefWrapper mifdRef = Boxer.Box(mifd);
	    // Setting the holder to the null local leaves it at null; there is no seed object for this
	    // command.
	    mifdRef.setValue(mifd);								
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    // The connection writes the detail record for itemID into mifdRef.
	    ServerOperations.client.get_ClientInstance().get_Connection().ListItemFullDetails(itemID, mifdRef);
						
		// Callers here, ProcessCommandAddFortressItem and ProcessCommandAddFortressItemComment,
		// pass this result on without a null check.
		result = (MantisItemFullDetail)mifdRef.getValue();

		return result;		
	}

	/**
	 * Resolves projectName to an ID and returns the project's MilestoneAaG records through the int
	 * overload; unknown names throw.
	 */
	public static MilestoneAaG[] ProcessCommandFortressListAtAGlance(String projectName)
	{			
		try
		{
			MilestoneAaG[] result = null;

			MantisProject[] projects = null;      	    		
			ObjectRefWrapper projectsRef = Boxer.Box(projects);
		    MilestoneAaG[] ataglance = new MilestoneAaG[0];    	    	    
			    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
		    	    
			projectsRef.setValue(projects = new MantisProject[0]);				    	
			    
		    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
			    	
			int pid = -1;
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	        
		    
		    // here milestone list id actually refers to projectID
		    if(pid != -1)
		    {	
		    	// The result of the int overload becomes the command result unchanged.
		    	ataglance = ProcessCommandFortressListAtAGlance(pid);
		    	
		    	result = ataglance;
		    }
		    else
		    {
		    	throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
		    }
			
			return result;		
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}	
	
	/**
	 * Fetches MilestoneAaG records for a known project ID through ListAtAGlance.
	 */
	public static MilestoneAaG[] ProcessCommandFortressListAtAGlance(int projectID)
	{		
		MilestoneAaG[] result = null;

	    MilestoneAaG[] ataglance = new MilestoneAaG[0];    
		ObjectRefWrapper ataglanceRef = Boxer.Box(ataglance);	    
	    ataglanceRef.setValue(ataglance);
	    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	    
	    // ListAtAGlance replaces the seeded empty array with the project's records.
	    ServerOperations.client.get_ClientInstance().get_Connection().ListAtAGlance(projectID, ataglanceRef);
	    
	    result = (MilestoneAaG[])ataglanceRef.getValue();	    		        							
		
		return result;
	}

	
	/**
	 * Resolves projectName to an ID and returns that project's open items through the int
	 * overload; unknown names throw.
	 */
	public static MantisItemExpanded[] ProcessCommandListOpenFortressItems(String projectName)
	{					
		try
		{
			MantisItemExpanded[] result = null;
			
	    	MantisProject[] projects = null;       	    	
		    ObjectRefWrapper projectsRef = Boxer.Box(projects);
		    	    		
		    MantisItemExpanded[] items = new MantisItemExpanded[0];
		    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
		    	    
			projectsRef.setValue(projects = new MantisProject[0]);				    	
			    
		    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
		    	
		    int pid = -1;
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	        
		    
		    // here item list id actually refers to projectID
		    if(pid != -1)
		    {	
		    	items = ProcessCommandListOpenFortressItems(pid);
		
		    	result = items;
		    }
		    else
		    {
		    	throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
		    }
			
			return result;		
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	/**
	 * Lists open items for a project ID. The boolean argument is a constant true here rather than
	 * a caller choice, and the clouds output is discarded as in ProcessCommandQueryFortressItems.
	 */
	public static MantisItemExpanded[] ProcessCommandListOpenFortressItems(int projectID)
	{									
		MantisItemExpanded[] result = null;

	    MantisItemExpanded[] items = new MantisItemExpanded[0];
	    ObjectRefWrapper itemsRef = Boxer.Box(items);	    
	    
	    CloudColl clouds = null;
	    ObjectRefWrapper cloudsRef = Boxer.Box(clouds);	    
	    	    	    
	    itemsRef.setValue(items);
	    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	    	    
	    // itemsRef receives the open items; cloudsRef is filled but not read afterwards.
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetOpenItems(projectID, true, itemsRef, cloudsRef);
	    
	    result = (MantisItemExpanded[])itemsRef.getValue();
		
		return result;
	}	
	
	/**
	 * Resolves projectName to an ID and returns the open items belonging to the current user
	 * through the int overload; unknown names throw.
	 */
	public static MantisItemExpanded[] ProcessCommandListMyOpenFortressItems(String projectName)
	{					
		try
		{
			MantisItemExpanded[] result = null;
			
	    	MantisProject[] projects = null;      	    		
		    ObjectRefWrapper projectsRef = Boxer.Box(projects);
		    
		    MantisItemExpanded[] items = new MantisItemExpanded[0];
		    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
		    
			projectsRef.setValue(projects = new MantisProject[0]);				    	
			    
		    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
		    	
		    int pid = -1;
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	        
		    
		    // here item list id actually refers to projectID
		    if(pid != -1)
		    {	
		    	items = ProcessCommandListMyOpenFortressItems(pid);
		    	
		    	result = items;
		    }
		    else
		    {
		    	throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
		    }
			
			return result;		
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	/**
	 * Differs from ProcessCommandListOpenFortressItems(int) only in calling
	 * ListDragnetMyOpenItems; which items count as the user's own is decided by that call.
	 */
	public static MantisItemExpanded[] ProcessCommandListMyOpenFortressItems(int projectID)
	{				
		MantisItemExpanded[] result = null;
	    MantisItemExpanded[] items = new MantisItemExpanded[0];	
	    ObjectRefWrapper itemsRef = Boxer.Box(items);	    
	    
	    CloudColl clouds = null;
	    ObjectRefWrapper cloudsRef = Boxer.Box(clouds);	    	    
	    
	    itemsRef.setValue(items);
	    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet())
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	    
	    // Same fixed true flag and discarded clouds output as the open-items variant.
	    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetMyOpenItems(projectID, true, itemsRef, cloudsRef);
	    
	    result = (MantisItemExpanded[])itemsRef.getValue();
	    
		return result;
	}	

	/**
	 * Looks up detail for one attachment, identified by msgID and attID. This command goes through
	 * get_DragnetServiceInstance() instead of calling the connection object directly.
	 */
	public static MantisItemAttachmentFullDetail ProcessCommandListFortressItemAttachmentInfo(int msgID, int attID)
	{	
		MantisItemAttachmentFullDetail result = null;
	    
	    MantisItemAttachmentFullDetail miafd = null;
	    ObjectRefWrapper miafdRef = Boxer.Box(miafd);
	    // Reassigning the local after boxing does not change the holder; the setValue below is
	    // what stores the new object.
	    miafd = new MantisItemAttachmentFullDetail();
	    
	    // The holder starts with a freshly constructed detail object, so an untouched holder
	    // returns that object rather than null.
	    miafdRef.setValue(miafd);
        
		if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
		            
		// ListAttachmentInfo writes the attachment detail into miafdRef.
		ServerOperations.client.get_ClientInstance().get_Connection().get_DragnetServiceInstance().ListAttachmentInfo(msgID, attID, miafdRef);
        	    
	    result = (MantisItemAttachmentFullDetail)miafdRef.getValue();
        
		return result;
	}
	
	/**
	 * Sends item for modification through the client instance's ModifyItem2, not through the
	 * connection, and returns whatever the holder holds afterwards.
	 */
	public static MantisItem ProcessCommandModifyFortressItem(MantisItem item)
	{						
		MantisItem result = null;
		
	    MantisItem mi = null;
	    ObjectRefWrapper miRef = Boxer.Box(mi);
	    // mi is reassigned after boxing, so the holder still holds null until setValue puts item
	    // into it.
	    mi = item;
	    
	    miRef.setValue(mi);
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    // ModifyItem2 takes the holder, so it can replace the item it was given.
	    ServerOperations.client.get_ClientInstance().ModifyItem2(miRef);
						
	    // The returned item may be a different object from the argument if ModifyItem2 swapped it
	    // in the holder.
	    result = (MantisItem)miRef.getValue();

		return result;
	}	

	/**
	 * Adds a new item and then refreshes the caller's object from the server. The MantisItem
	 * overload returns the stored item, its ID selects the full details, and
	 * UpdateWithNewMantisItem copies them into item, which is returned.
	 */
	public static FortressItemExpanded ProcessCommandAddFortressItem(FortressItemExpanded item)
	{				
		try
		{
			FortressItemExpanded result = null;
			MantisItem addedItem = null;
				
			// item.GetMantisItem() supplies the plain MantisItem that AddItem receives.
			addedItem = ProcessCommandAddFortressItem(item.GetMantisItem());
						
			// A positive ID is the success test. For example, an assigned ID of 42 leads to a
			// details fetch for item 42, while an ID of 0 or below raises the generic error below.
			if(addedItem.get_ID() > 0) 
			{
				MantisItemFullDetail mifd = ProcessCommandListFortressItemFullDetails(addedItem.get_ID());
			
				// item is updated in place and returned, so the caller's reference and the result
				// are the same object.
				item.UpdateWithNewMantisItem(mifd);
			
				result = item;
			}
			else
			{
				throw ExceptionStaticWrapper.ExceptionCtor("An unknown error occurred while attempting to add a work item.");
			}
								
			return result;		
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	/**
	 * Submits item through the client instance's AddItem and returns the holder's final value,
	 * which carries the ID that ProcessCommandAddFortressItem(FortressItemExpanded) checks.
	 */
	public static MantisItem ProcessCommandAddFortressItem(MantisItem item)
	{						
		MantisItem result = null;
		
	    MantisItem mi = null;
	    ObjectRefWrapper miRef = Boxer.Box(mi);
	    mi = item;
	    
	    miRef.setValue(mi);
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    // AddItem works on the holder, so the item it stores there after adding is what the caller
	    // receives.
	    ServerOperations.client.get_ClientInstance().AddItem(miRef);
						
	    result = (MantisItem)miRef.getValue();

		return result;
	}

	/**
	 * Saves qf under queryName and returns the SavedQuery that SaveNewDragnetQuery places in the
	 * holder.
	 */
	public static SavedQuery ProcessCommandSaveNewFortressQuery(String queryName, MantisItemQueryFilter qf)
	{									
		SavedQuery result = null;
		
	    SavedQuery sq = null;    
	    ObjectRefWrapper sqRef = Boxer.Box(sq);
	    
	    // A new SavedQuery seeds the holder, so an untouched holder returns that blank object
	    // instead of null.
	    sqRef.setValue(sq = new SavedQuery());
		
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().SaveNewDragnetQuery(queryName, qf, sqRef);
						
	    result = (SavedQuery)sqRef.getValue();

		return result;		
	}
	
	/**
	 * Runs a saved query found by project name and query name in three steps: resolve the project
	 * ID, list that project's saved queries to find the query ID, then fetch the query and run it
	 * through the int overload.
	 */
	public static MantisItemExpanded[] ProcessCommandRunSavedFortressQuery(String projectName, String queryName, boolean sendDetails)
	{	
		try
		{
			MantisItemExpanded[] result = null;
			
	    	MantisProject[] projects = null;          	
		    ObjectRefWrapper projectsRef = Boxer.Box(projects);
	    	int pid = -1;
		    // Three by-reference holders are prepared for the three lookups: projects, the
		    // project's saved queries, and the single query record.
		    SavedQuery[] queries = null;
	    	ObjectRefWrapper queriesRef = Boxer.Box(queries);
			int qid = -1;
			SavedQuery sq = null;		    
			ObjectRefWrapper sqRef = Boxer.Box(sq);
		    MantisItemExpanded[] items = new MantisItemExpanded[0];
		    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
		    	    
			projectsRef.setValue(projects = new MantisProject[0]);				    	
			    
		    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
		    	
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	        
		    
		    // here query list id actually refers to projectID
		    if(pid != -1)
		    {	
		    	// Saved queries are listed per project, so this step needs the pid resolved above.
		    	queriesRef.setValue(queries = new SavedQuery[0]);	    
			    	
		    	ServerOperations.client.get_ClientInstance().get_Connection().ListSavedQueries(pid, queriesRef);
		    	
		    	qid = -1;
		    	
		    	// Second linear scan, by query name within that project; the first matching name
		    	// supplies qid. For example, queries ("Open", 12) and ("Mine", 15) with queryName
		    	// "Mine" give qid 15.
		    	for(SavedQuery q : (SavedQuery[])queriesRef.getValue())
		    	{	    	
		    		if(StringStaticWrapper.Equals(q.get_Name(), queryName))
		    		{
		    			qid = q.get_QueryID();
		    			break;
		    		}
		    	}	 
		    	
			    // here item list id actually refers to queryID
			    if(qid != -1)
			    {	
			    	// The holder is cleared to null before GetSavedQuery so the null test below
			    	// can tell whether that call supplied a query.
			    	sqRef.setValue(sq = null);
						        	
			    	ServerOperations.client.get_ClientInstance().get_Connection().GetSavedQuery(qid, sqRef);		    	
			    	
			    	// The holder is read twice; both reads see the value GetSavedQuery left there.
			    	if((SavedQuery)sqRef.getValue() != null) // just to be sure
			    	{			
			    		// Runs with both the ID and the fetched SavedQuery, the latter taken from
			    		// the holder.
			    		items = ProcessCommandRunSavedFortressQuery(qid, sendDetails, (SavedQuery)sqRef.getValue());
			    	
			    		result = items;
			    	}
			    	else
			    	{
			    		// Three failures end this command with different messages: unknown
			    		// project, unknown query name, and a query lookup that produced null.
			    		throw ExceptionStaticWrapper.ExceptionCtor("An unknown error occurred while retrieving the saved query.");		    		
			    	}
			    }
			    else
			    {
			    	// Raised when no saved query in the resolved project has queryName.
			    	throw ExceptionStaticWrapper.ExceptionCtor("The requested saved query could not be found.");
			    }
		    }
		    else
		    {
		    	throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
		    }
			
			return result;
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	/**
	 * Runs saved query qid and returns the matching items. sq is boxed into its own holder because
	 * RunSavedDragnetQuery takes it by reference, but that holder is not read back; only the items
	 * reach the caller and the clouds output is dropped.
	 */
	public static MantisItemExpanded[] ProcessCommandRunSavedFortressQuery(int qid, boolean sendDetails, SavedQuery sq)
	{
		MantisItemExpanded[] result = null;
	    MantisItemExpanded[] items = new MantisItemExpanded[0];
	    ObjectRefWrapper itemsRef = Boxer.Box(items);
	    // Boxing sq makes the holder start with the caller's query object.
	    ObjectRefWrapper sqRef = Boxer.Box(sq);
	    
	    CloudColl clouds = null;
	    ObjectRefWrapper cloudsRef = Boxer.Box(clouds);
		
	    itemsRef.setValue(items);
	    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	    	    
	    // RunSavedDragnetQuery receives the query both as qid and as the boxed record, plus the
	    // item and clouds holders.
	    ServerOperations.client.get_ClientInstance().get_Connection().RunSavedDragnetQuery(qid, sendDetails, sqRef, itemsRef, cloudsRef);
	    
	    result = (MantisItemExpanded[])itemsRef.getValue();
	    
		return result;
	}
	
	/**
	 * Hands sq to ModifyDragnetQuery; this command returns nothing and has no holder, so the
	 * caller's sq is the only copy it sees.
	 */
	public static void ProcessCommandModifySavedFortressQuery(SavedQuery sq)
	{	
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	    
	    ServerOperations.client.get_ClientInstance().get_Connection().ModifyDragnetQuery(sq);
	}
	
	/**
	 * Resolves projectName to an ID and returns that project's saved queries through the int
	 * overload; unknown names throw.
	 */
	public static SavedQuery[] ProcessCommandListFortressSavedQueries(String projectName)
	{			
		try
		{
			SavedQuery[] result = null;
			
	    	MantisProject[] projects = null;        	    	
		    ObjectRefWrapper projectsRef = Boxer.Box(projects);
	    	int pid = -1;
		    SavedQuery[] queries = new SavedQuery[0];
			    
		    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
		    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
		    	    
			projectsRef.setValue(projects = new MantisProject[0]);				    	
			    
		    ServerOperations.client.get_ClientInstance().get_Connection().ListDragnetProjects(projectsRef);
		    	
		    for(MantisProject p : (MantisProject[])projectsRef.getValue())
		    {	    	
	    		if(StringStaticWrapper.Equals(p.get_Name(), projectName))
	    		{
	    			pid = p.get_ID();
	    			break;
	    		}
		    }	        
		    
		    // here query list id actually refers to projectID
		    if(pid != -1)
		    {	
		    	queries = ProcessCommandListFortressSavedQueries(pid);
		    	
		    	result = queries;
		    }
		    else
		    {
		    	throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The work item project {0} could not be found.", projectName));
		    }
			
			return result;		
		}
		catch(Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	/**
	 * Lists saved queries for a known project ID; an untouched holder yields an empty array.
	 */
	public static SavedQuery[] ProcessCommandListFortressSavedQueries(int projectID)
	{					
		SavedQuery[] result = null;
		
	    SavedQuery[] queries = new SavedQuery[0];
	    ObjectRefWrapper queriesRef = Boxer.Box(queries);
	    queriesRef.setValue(queries);							
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().ListSavedQueries(projectID, queriesRef);
						
		result = (SavedQuery[])queriesRef.getValue();

		return result;		
	}
	
	/**
	 * Fetches tag data for a project's open items as a jagged CloudItem array. projID,
	 * bOrderFlatAlpha and pageby are passed through unchanged, so how they shape the rows is
	 * decided by GetDragnetOpenItemTags.
	 */
	public static CloudItem[][] ProcessCommandGetOpenItemTags(int projID, boolean bOrderFlatAlpha, int pageby)
	{									
		CloudItem[][] result = null;
		
	    CloudItem[][] items = null;
	    ObjectRefWrapper itemsRef = Boxer.Box(items);
	    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	    
	    // The empty outer array is seeded after the login check; new CloudItem[0][] has no rows,
	    // so an untouched holder returns zero rows rather than null.
	    items = new CloudItem[0][];
	    itemsRef.setValue(items);												        
		    
	    ServerOperations.client.get_ClientInstance().get_Connection().GetDragnetOpenItemTags(projID, bOrderFlatAlpha, pageby, itemsRef);
						
	    result = (CloudItem[][])itemsRef.getValue();
	    
		return result;		
	}

	/**
	 * Deletes saved query queryID; no lookup or existence check is made before the call.
	 */
	public static void ProcessCommandDeleteFortressQuery(int queryID)
	{		
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().DeleteDragnetQuery(queryID);						
	}

	/**
	 * Fetches one saved query by ID. The holder starts with a new SavedQuery, so a lookup that
	 * leaves the holder alone returns that blank object rather than null, unlike the null-seeded
	 * lookup in ProcessCommandRunSavedFortressQuery(String, String, boolean).
	 */
	public static SavedQuery ProcessCommandGetFortressSavedQuery(int queryID)
	{								
		SavedQuery result = null;
		
	    SavedQuery query = null;
		ObjectRefWrapper queryRef = Boxer.Box(query);
		
	    // Seeding with a fresh object means callers cannot use a null test to detect a missing
	    // query here.
	    queryRef.setValue(query = new SavedQuery());							
		    
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    ServerOperations.client.get_ClientInstance().get_Connection().GetSavedQuery(queryID, queryRef);
						
		result = (SavedQuery)queryRef.getValue();

		return result;		
	}

	/**
	 * Downloads an attachment and returns the path of the received file. strReceivedFilePath seeds
	 * the path holder, so if DownloadDragnetAttachment leaves it unchanged the method returns the
	 * caller's own path. Here msgID and attID are strings, while the attachment-info command takes
	 * ints.
	 */
	public static String ProcessCommandDownloadFortressAttachment(String msgID, String attID, String filename, String strReceivedFilePath)
	{	
		long bytesRead = 0;		
		ObjectRefWrapper strReceivedFilePathRef = Boxer.Box(strReceivedFilePath);
		// The count is boxed as a ClrInt64, the holder used for a long by-reference value, rather
		// than as an ObjectRefWrapper.
		ClrInt64 bytesReadRef = Boxer.Box(bytesRead);
	
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
	    
	    // The count starts the call at 0; the number of bytes written to it is not returned by
	    // this method.
	    bytesReadRef.setValue(bytesRead = 0);
	    
	    ServerOperations.client.get_ClientInstance().get_Connection().DownloadDragnetAttachment(msgID, attID, filename, strReceivedFilePathRef, bytesReadRef);
	    	    	    
		// The received path comes from the holder, so a path set by the download replaces the one
		// the caller passed in.
		return (String)strReceivedFilePathRef.getValue();
	}
	
	/**
	 * Adds a comment to item bugID as the logged-in user. It fetches the item's full details to
	 * build a MantisItem, finds the user's ID and login, builds a MantisItemComment and submits
	 * both through AddItemComment.
	 */
	public static void ProcessCommandAddFortressItemComment(int bugID, String subject, String comment, boolean useHtml)
	{							
		MantisItemFullDetail mifd = null;		
		MantisItem mi = null;
		int uid = 0;
		String ulogin = null;
	    MantisUser[] users = null;
		
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    // AddItemComment takes a MantisItem, so the item is rebuilt from its full details rather
	    // than passed as the bare bugID.
	    mifd = ProcessCommandListFortressItemFullDetails(bugID);
	    mi = new MantisItem(mifd);		    
	    // The user ID is stored in the comment and also used below to look up that user's login.
	    uid = ProcessCommandGetFortressLoggedInUserID();
	    
		// An empty login is the fallback kept when no listed user has ID uid.
		ulogin = "";

		// The user list is requested with -1 as the project ID. The loop then takes the first
		// entry whose ID equals uid; e.g. with uid 5 and users (3, "u3") and (5, "u5"), ulogin
		// becomes "u5".
		users = ProcessCommandListFortressUsers(-1);				    				    
				    
	    for(MantisUser user : users)
	    {	    	
	    	if(uid == user.get_ID())
	    	{
	    		ulogin = user.get_Login();
	    		break;
	    	}
	    }	    
	    
		// The comment carries bugID, the user's ID and login, subject and text; the login may be
		// empty if the search above found no match.
		MantisItemComment mic = new MantisItemComment(bugID, uid, ulogin, subject, comment); // create comment
		// The HTML flag is set after construction, before the comment is sent.
		mic.set_Html(useHtml);
		
	    // The comment is submitted together with the MantisItem built from the fetched details.
	    ServerOperations.client.get_ClientInstance().get_Connection().AddItemComment(mi, mic);								
	}
	
	/**
	 * Subject-less overload: delegates with an empty subject, so both overloads go through the
	 * same code path.
	 */
	public static void ProcessCommandAddFortressItemComment(int bugID, String comment, boolean useHtml)
	{					
		ProcessCommandAddFortressItemComment(bugID, "", comment, useHtml);
	}

	/**
	 * Returns the user ID the connection reports for the current login;
	 * ProcessCommandAddFortressItemComment uses it to attribute comments.
	 */
	public static int ProcessCommandGetFortressLoggedInUserID()
	{					
		int result = 0;
		
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    result = ServerOperations.client.get_ClientInstance().get_Connection().GetDragnetLoggedInUserID();
						
		return result;		
	}
	
	/**
	 * Asks the connection whether id refers to an existing item; no local check is made.
	 */
	public static boolean ProcessCommandIsBugIDValid(int id)
	{					
		boolean result = false;
		
	    if(!ServerOperations.client.get_ClientInstance().get_Connection().get_LoggedIntoDragnet()) 
	    	ServerOperations.client.get_ClientInstance().get_Connection().InitDragnetService();
			    
	    result = ServerOperations.client.get_ClientInstance().get_Connection().IsBugIDValid(id);
						
		return result;		
	}

	// rethrows any throwable without having to declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// Because of erasure the cast to T is not checked at runtime, so the original throwable is
		// thrown unchanged, checked or not, and callers need no throws clause. The
		// RuntimeException return type is never produced; it only lets callers write throw
		// rethrow(e) so the compiler sees the branch end.
		throw (T) thrown;
	}

	/**
	 * Runtime type description for ItemTrackingOperations. It supplies method, constructor and
	 * type data through its create*Data methods, and answers attribute queries through the
	 * methodAttr_N methods named in createMethodData.
	 */
	public static class ItemTrackingOperationsAttrib extends TypeInfo implements Cloneable
	{	
		/**
		 * Serialization number, equal to the outer class's own serialVersionUID.
		 */
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Created when this nested class is initialised; _GetType returns this shared instance for
		 * exact ItemTrackingOperations objects.
		 */
		public static final ItemTrackingOperationsAttrib _INSTANCE = new ItemTrackingOperationsAttrib();
		
		public ItemTrackingOperationsAttrib() {	}

		/**
		 * Passes the described instance to the TypeInfo base.
		 */
		public ItemTrackingOperationsAttrib(ITypeable instance)
		{
			super(instance);
		}
	
		/**
		 * Registers one entry per public command, overloads included, in declaration order. Each
		 * ParameterInfo array puts the return type in slot 0 with a null name, then the parameters
		 * in slots 1 to n with their positions; types use CLR names such as System.Int32 and
		 * System.String. Each entry also names the methodAttr_N method supplying its attributes,
		 * so adding, removing or reordering entries must keep those names and the methodAttr_N
		 * bodies in step.
		 */
		public void createMethodData()
		{
			ParameterInfo params[] = new ParameterInfo[1];						
			// A method with no parameters gets a one-slot array holding only its return type, here
			// FenveVio.MantisProject[].
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisProject[]", 0, 0);			
			// The entry is linked to methodAttr_1, which reports DoesNotRequireRepository for this
			// command.
			addMethodData("ProcessCommandListFortressProjects", null, 150, 0, "methodAttr_1", null, params);
			
			params = new ParameterInfo[3];
			params[0] = TypeInfo.createParameterInfo( null, "FenveVio.MantisItemExpanded[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("qf", "FenveVio.MantisItemQueryFilter", 1, 0);
			params[2] = TypeInfo.createParameterInfo("sendDetails", "System.Boolean", 2, 0);			
			addMethodData("ProcessCommandQueryFortressItems", null, 150, 0, "methodAttr_2", null, params);
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisCategory[]", 0, 0);			
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			addMethodData("ProcessCommandListFortressCategories", null, 150, 0, "methodAttr_3", null, params);		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisCategory[]", 0, 0);			
			params[1] = TypeInfo.createParameterInfo("projectID", "System.Int32", 1, 0);
			// Overloads share a name and differ here only in their parameter arrays and in the
			// attribute method they point to.
			addMethodData("ProcessCommandListFortressCategories", null, 150, 0, "methodAttr_4", null, params);				
			
			params = new ParameterInfo[1];			
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisCustomLabel[]", 0, 0);
			addMethodData("ProcessCommandListFortressCustomLabels", null, 150, 0, "methodAttr_5", null, params);
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisMilestone[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			addMethodData("ProcessCommandListFortressMilestones", null, 150, 0, "methodAttr_6", null, params);					
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisMilestone[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandListFortressMilestones", null, 150, 0, "methodAttr_7", null, params);					
			
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisPlatform[]", 0, 0);
			addMethodData("ProcessCommandListFortressPlatforms", null, 150, 0, "methodAttr_8", null, params);
			
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisPriority[]", 0, 0);
			addMethodData("ProcessCommandListFortressPriorities", null, 150, 0, "methodAttr_9", null, params);		
			
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisStatus[]", 0, 0);
			addMethodData("ProcessCommandListFortressStatuses", null, 150, 0, "methodAttr_10", null, params);					
			
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisTimeEstimate[]", 0, 0);
			addMethodData("ProcessCommandListFortressTimeEstimates", null, 150, 0, "methodAttr_11", null, params);		
			
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemType[]", 0, 0);
			addMethodData("ProcessCommandListFortressItemTypes", null, 150, 0, "methodAttr_12", null, params);		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisUser[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			addMethodData("ProcessCommandListFortressUsers", null, 150, 0, "methodAttr_13", null, params);		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisUser[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandListFortressUsers", null, 150, 0, "methodAttr_14", null, params);									
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemFullDetail", 0, 0);
			params[1] = TypeInfo.createParameterInfo("itemID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandListFortressItemFullDetails", null, 150, 0, "methodAttr_15", null, params);					
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MilestoneAaG[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			addMethodData("ProcessCommandFortressListAtAGlance", null, 150, 0, "methodAttr_16", null, params);		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MilestoneAaG[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandFortressListAtAGlance", null, 150, 0, "methodAttr_17", null, params);					
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemExpanded[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			addMethodData("ProcessCommandListOpenFortressItems", null, 150, 0, "methodAttr_18", null, params);		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemExpanded[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandListOpenFortressItems", null, 150, 0, "methodAttr_19", null, params);										

			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemExpanded[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			addMethodData("ProcessCommandListMyOpenFortressItems", null, 150, 0, "methodAttr_20", null, params);		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemExpanded[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandListMyOpenFortressItems", null, 150, 0, "methodAttr_21", null, params);						
			
			params = new ParameterInfo[3];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemAttachmentFullDetail", 0, 0);
			params[1] = TypeInfo.createParameterInfo("msgID", "System.Int32", 1, 0);
			params[2] = TypeInfo.createParameterInfo("attID", "System.Int32", 2, 0);
			addMethodData("ProcessCommandListFortressItemAttachmentInfo", null, 150, 0, "methodAttr_22", null, params);									
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItem", 0, 0);
			// Parameter names match the Java parameter names, e.g. item here and qf, projectName
			// or projectID elsewhere.
			params[1] = TypeInfo.createParameterInfo("item", "FenveVio.MantisItem", 1, 0);
			addMethodData("ProcessCommandModifyFortressItem", null, 150, 0, "methodAttr_23", null, params);										
			
			params = new ParameterInfo[2];
			// FortressItemExpanded is named under its own VelveVex package, unlike the FenveVio
			// types around it.
			params[0] = TypeInfo.createParameterInfo(null, "VelveVex.FortressItemExpanded", 0, 0);
			params[1] = TypeInfo.createParameterInfo("item", "VelveVex.FortressItemExpanded", 1, 0);
			addMethodData("ProcessCommandAddFortressItem", null, 150, 0, "methodAttr_24", null, params);															
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItem", 0, 0);
			params[1] = TypeInfo.createParameterInfo("item", "FenveVio.MantisItem", 1, 0);
			addMethodData("ProcessCommandAddFortressItem", null, 150, 0, "methodAttr_25", null, params);															
			
			params = new ParameterInfo[3];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.SavedQuery", 0, 0);
			params[1] = TypeInfo.createParameterInfo("queryName", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("qf", "FenveVio.MantisItemQueryFilter", 2, 0);
			addMethodData("ProcessCommandSaveNewFortressQuery", null, 150, 0, "methodAttr_26", null, params);																		
			
			params = new ParameterInfo[4];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemExpanded[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("queryName", "System.String", 2, 0);
			params[3] = TypeInfo.createParameterInfo("sendDetails", "System.Boolean", 3, 0);
			addMethodData("ProcessCommandRunSavedFortressQuery", null, 150, 0, "methodAttr_27", null, params);
			
			params = new ParameterInfo[4];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemExpanded[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("qid", "System.Int32", 1, 0);
			params[2] = TypeInfo.createParameterInfo("sendDetails", "System.Boolean", 2, 0);
			params[3] = TypeInfo.createParameterInfo("sq", "FenveVio.SavedQuery", 3, 0);
			addMethodData("ProcessCommandRunSavedFortressQuery", null, 150, 0, "methodAttr_28", null, params);															
			
			// This method returns nothing, so slot 0 is left null and only the sq parameter is
			// described.
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("sq", "FenveVio.SavedQuery", 1, 0);
			addMethodData("ProcessCommandModifySavedFortressQuery", null, 150, 0, "methodAttr_29", null, params);																							
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.SavedQuery[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectName", "System.String", 1, 0);
			addMethodData("ProcessCommandListFortressSavedQueries", null, 150, 0, "methodAttr_30", null, params);		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.SavedQuery[]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projectID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandListFortressSavedQueries", null, 150, 0, "methodAttr_31", null, params);																		
			
			params = new ParameterInfo[4];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.CloudItem[][]", 0, 0);
			params[1] = TypeInfo.createParameterInfo("projID", "System.Int32", 1, 0);
			params[2] = TypeInfo.createParameterInfo("bOrderFlatAlpha", "System.Boolean", 2, 0);
			params[3] = TypeInfo.createParameterInfo("pageby", "System.Int32", 3, 0);			
			addMethodData("ProcessCommandGetOpenItemTags", null, 150, 0, "methodAttr_32", null, params);																		
			
			params = new ParameterInfo[2];
			// A void command again: slot 0 stays null and only queryID is described.
			params[1] = TypeInfo.createParameterInfo("queryID", "System.Int32", 1, 0);			
			addMethodData("ProcessCommandDeleteFortressQuery", null, 150, 0, "methodAttr_33", null, params);																		
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "FenveVio.SavedQuery", 0, 0);
			params[1] = TypeInfo.createParameterInfo("queryID", "System.Int32", 1, 0);
			addMethodData("ProcessCommandGetFortressSavedQuery", null, 150, 0, "methodAttr_34", null, params);						
			
			params = new ParameterInfo[5];
			// Return type and all four parameters are strings, matching the Java signature,
			// whereas the attachment-info entry declares msgID and attID as System.Int32.
			params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			params[1] = TypeInfo.createParameterInfo("msgID", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("attID", "System.String", 2, 0);
			params[3] = TypeInfo.createParameterInfo("filename", "System.String", 3, 0);
			params[4] = TypeInfo.createParameterInfo("strReceivedFilePath", "System.String", 4, 0);
			addMethodData("ProcessCommandDownloadFortressAttachment", null, 150, 0, "methodAttr_35", null, params);									
			
			// Void command with four parameters in slots 1 to 4; slot 0 stays null.
			params = new ParameterInfo[5];
			params[1] = TypeInfo.createParameterInfo("bugID", "System.Int32", 1, 0);			
			params[2] = TypeInfo.createParameterInfo("subject", "System.String", 2, 0);
			params[3] = TypeInfo.createParameterInfo("comment", "System.String", 3, 0);
			params[4] = TypeInfo.createParameterInfo("useHtml", "System.Boolean", 4, 0);			
			addMethodData("ProcessCommandAddFortressItemComment", null, 150, 0, "methodAttr_36", null, params);																		
			
			// The three-parameter comment overload, also void, described in slots 1 to 3.
			params = new ParameterInfo[4];
			params[1] = TypeInfo.createParameterInfo("bugID", "System.Int32", 1, 0);			
			params[2] = TypeInfo.createParameterInfo("comment", "System.String", 2, 0);
			params[3] = TypeInfo.createParameterInfo("useHtml", "System.Boolean", 3, 0);			
			addMethodData("ProcessCommandAddFortressItemComment", null, 150, 0, "methodAttr_37", null, params);																						
			
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("ProcessCommandGetFortressLoggedInUserID", null, 150, 0, "methodAttr_38", null, params);																						
			
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			params[1] = TypeInfo.createParameterInfo("id", "System.Int32", 1, 0);
			addMethodData("ProcessCommandIsBugIDValid", null, 150, 0, "methodAttr_39", null, params);																														
		}
		
		/**
		 * Describes the no-argument constructor with a single unset parameter slot; the ITypeable
		 * constructor is not registered here.
		 */
		public void createConstructorData()
		{
			ParameterInfo[] params = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}
		
		/**
		 * Left empty: no properties, events or fields are registered for this type.
		 */
		public void createPropertyData()
		{
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
		}
		
		/**
		 * Registers the type under its qualified name and namespace; the flags number is passed
		 * through as given.
		 */
		public void createTypeData()
		{
			addTypeData("VelveVex.ItemTrackingOperations", "VelveVex", 1048577, null);
		}
		
		/**
		 * Answers an attribute query for ProcessCommandListFortressProjects. When attribType is
		 * assignable from DoesNotRequireRepository, slot 0 gets a new attribute instance if
		 * doDefaultCheck is false, or a boxed true if it is true; otherwise the one-slot array
		 * comes back with a null entry. The other methodAttr_N methods follow this pattern with
		 * their own attribute types and cache fields.
		 */
		public Object[] methodAttr_1(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType == null)
			{
				// The attribute's Type is resolved by name once and cached in a static field; the
				// field is read and set without locking, so concurrent first calls may each
				// perform the lookup.
				__doesNotRequireRepositoryType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			// Assignability from the attribute type means a query for the attribute itself or for
			// one of its supertypes matches.
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType)))
			{
				// With doDefaultCheck false the caller gets a real attribute object.
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					// With doDefaultCheck true the caller gets only a boxed true marking that the
					// attribute is present.
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		/**
		 * Cache used by methodAttr_1 alone; each methodAttr_N has its own field even when the
		 * attribute class is the same.
		 */
		private static Type __doesNotRequireRepositoryType;

		/**
		 * Two attributes for ProcessCommandQueryFortressItems: a RecommendedOptionDefault giving
		 * sendDetails the string "true", and DoesNotRequireRepository. The array has two slots, so
		 * a query matching only one attribute type leaves the other slot null.
		 */
		public Object[] methodAttr_2(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[2];

			// recommended option default
			if(__recommendedOptionDefaultType == null)
			{
				__recommendedOptionDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__recommendedOptionDefaultType)))
			{
				if(doDefaultCheck == false)
				{
					// Parameter name and default value are both strings; the name sendDetails
					// matches the parameter registered for this method in createMethodData.
					attrs[0] = new RecommendedOptionDefault("sendDetails", "true");
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}

			// do not require repository
			if(__doesNotRequireRepositoryType2 == null)
			{
				// Second cache field in this method, resolved the same way for
				// DoesNotRequireRepository.
				__doesNotRequireRepositoryType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType2)))
			{
				if(doDefaultCheck == false)
				{
					attrs[1] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		/**
		 * Cache fields for methodAttr_2, one per attribute type it checks.
		 */
		private static Type __recommendedOptionDefaultType;
		private static Type __doesNotRequireRepositoryType2;

		/**
		 * For ProcessCommandListFortressCategories(String): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_3(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType3 == null)
			{
				__doesNotRequireRepositoryType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType3)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType3;

		/**
		 * For ProcessCommandListFortressCategories(int): Hidden. The project-name overloads carry
		 * DoesNotRequireRepository while their project-ID counterparts carry Hidden.
		 */
		public Object[] methodAttr_4(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType == null)
			{
				// Hidden is resolved the same way as the other attributes, by name through
				// TypeUtils.getJavaClassName.
				__hiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType;

		/**
		 * For ProcessCommandListFortressCustomLabels: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_5(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType4 == null)
			{
				__doesNotRequireRepositoryType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType4)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType4;

		/**
		 * For ProcessCommandListFortressMilestones(String): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_6(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType5 == null)
			{
				__doesNotRequireRepositoryType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType5)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType5;

		/**
		 * For ProcessCommandListFortressMilestones(int): Hidden.
		 */
		public Object[] methodAttr_7(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType2 == null)
			{
				__hiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType2)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType2;

		/**
		 * For ProcessCommandListFortressPlatforms: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_8(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType6 == null)
			{
				__doesNotRequireRepositoryType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType6)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType6;

		/**
		 * For ProcessCommandListFortressPriorities: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_9(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType7 == null)
			{
				__doesNotRequireRepositoryType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType7)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType7;

		/**
		 * For ProcessCommandListFortressStatuses: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_10(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType8 == null)
			{
				__doesNotRequireRepositoryType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType8)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType8;

		/**
		 * For ProcessCommandListFortressTimeEstimates: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_11(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType9 == null)
			{
				__doesNotRequireRepositoryType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType9)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType9;

		/**
		 * For ProcessCommandListFortressItemTypes: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_12(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType10 == null)
			{
				__doesNotRequireRepositoryType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType10)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType10;

		/**
		 * For ProcessCommandListFortressUsers(String): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_13(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType11 == null)
			{
				__doesNotRequireRepositoryType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType11)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType11;

		/**
		 * For ProcessCommandListFortressUsers(int): Hidden.
		 */
		public Object[] methodAttr_14(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType3 == null)
			{
				__hiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType3)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType3;

		/**
		 * For ProcessCommandListFortressItemFullDetails: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_15(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType12 == null)
			{
				__doesNotRequireRepositoryType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType12)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType12;

		/**
		 * For ProcessCommandFortressListAtAGlance(String): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_16(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType13 == null)
			{
				__doesNotRequireRepositoryType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType13)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType13;

		/**
		 * For ProcessCommandFortressListAtAGlance(int): Hidden.
		 */
		public Object[] methodAttr_17(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType4 == null)
			{
				__hiddenType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType4)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType4;

		/**
		 * For ProcessCommandListOpenFortressItems(String): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_18(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType14 == null)
			{
				__doesNotRequireRepositoryType14 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType14)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType14;

		/**
		 * For ProcessCommandListOpenFortressItems(int): Hidden.
		 */
		public Object[] methodAttr_19(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType5 == null)
			{
				__hiddenType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType5)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType5;

		/**
		 * For ProcessCommandListMyOpenFortressItems(String): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_20(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType15 == null)
			{
				__doesNotRequireRepositoryType15 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType15)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType15;

		/**
		 * For ProcessCommandListMyOpenFortressItems(int): Hidden.
		 */
		public Object[] methodAttr_21(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType6 == null)
			{
				__hiddenType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType6)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType6;

		/**
		 * For ProcessCommandListFortressItemAttachmentInfo: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_22(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType16 == null)
			{
				__doesNotRequireRepositoryType16 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType16)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType16;

		/**
		 * For ProcessCommandModifyFortressItem: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_23(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType17 == null)
			{
				__doesNotRequireRepositoryType17 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType17)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType17;

		/**
		 * For ProcessCommandAddFortressItem(FortressItemExpanded): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_24(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType18 == null)
			{
				__doesNotRequireRepositoryType18 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType18)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType18;

		/**
		 * For ProcessCommandAddFortressItem(MantisItem): Hidden, while the FortressItemExpanded
		 * overload in methodAttr_24 is not.
		 */
		public Object[] methodAttr_25(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType7 == null)
			{
				__hiddenType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType7)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType7;

		/**
		 * For ProcessCommandSaveNewFortressQuery: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_26(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType19 == null)
			{
				__doesNotRequireRepositoryType19 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType19)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType19;

		/**
		 * For ProcessCommandRunSavedFortressQuery(String, String, boolean):
		 * DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_27(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType20 == null)
			{
				__doesNotRequireRepositoryType20 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType20)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType20;

		/**
		 * For ProcessCommandRunSavedFortressQuery(int, boolean, SavedQuery): Hidden.
		 */
		public Object[] methodAttr_28(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType8 == null)
			{
				__hiddenType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType8)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType8;

		/**
		 * For ProcessCommandModifySavedFortressQuery: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_29(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType21 == null)
			{
				__doesNotRequireRepositoryType21 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType21)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType21;

		/**
		 * For ProcessCommandListFortressSavedQueries(String): DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_30(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType22 == null)
			{
				__doesNotRequireRepositoryType22 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType22)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType22;

		/**
		 * For ProcessCommandListFortressSavedQueries(int): Hidden.
		 */
		public Object[] methodAttr_31(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType9 == null)
			{
				__hiddenType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType9)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType9;

		/**
		 * For ProcessCommandGetOpenItemTags: Hidden, although it has no name-based twin.
		 */
		public Object[] methodAttr_32(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType10 == null)
			{
				__hiddenType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType10)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType10;

		/**
		 * For ProcessCommandDeleteFortressQuery: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_33(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType23 == null)
			{
				__doesNotRequireRepositoryType23 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType23)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType23;

		/**
		 * For ProcessCommandGetFortressSavedQuery: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_34(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType24 == null)
			{
				__doesNotRequireRepositoryType24 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType24)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType24;

		/**
		 * For ProcessCommandDownloadFortressAttachment: DoesNotRequireRepository only.
		 */
		public Object[] methodAttr_35(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// do not require repository
			if(__doesNotRequireRepositoryType25 == null)
			{
				__doesNotRequireRepositoryType25 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType25)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType25;

		/**
		 * For the four-parameter ProcessCommandAddFortressItemComment: a RecommendedOptionDefault
		 * giving useHtml the string "false", plus DoesNotRequireRepository, in a two-slot array
		 * laid out like methodAttr_2.
		 */
		public Object[] methodAttr_36(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[2];

			// recommended option default
			if(__recommendedOptionDefaultType2 == null)
			{
				__recommendedOptionDefaultType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__recommendedOptionDefaultType2)))
			{
				if(doDefaultCheck == false)
				{
					// The name useHtml matches the parameter registered for this overload in
					// createMethodData.
					attrs[0] = new RecommendedOptionDefault("useHtml", "false");
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}

			// do not require repository
			if(__doesNotRequireRepositoryType26 == null)
			{
				__doesNotRequireRepositoryType26 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.DoesNotRequireRepository")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__doesNotRequireRepositoryType26)))
			{
				if(doDefaultCheck == false)
				{
					attrs[1] = new DoesNotRequireRepository();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __doesNotRequireRepositoryType26;
		private static Type __recommendedOptionDefaultType2;

		/**
		 * For the three-parameter ProcessCommandAddFortressItemComment: Hidden.
		 */
		public Object[] methodAttr_37(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType11 == null)
			{
				__hiddenType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType11)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType11;

		/**
		 * For ProcessCommandGetFortressLoggedInUserID: Hidden.
		 */
		public Object[] methodAttr_38(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType12 == null)
			{
				__hiddenType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType12)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType12;

		/**
		 * For ProcessCommandIsBugIDValid: Hidden.
		 */
		public Object[] methodAttr_39(Type attribType, boolean doDefaultCheck) throws ClassNotFoundException
		{
			Object[] attrs = null;
			attrs = new Object[1];

			// hidden
			if(__hiddenType13 == null)
			{
				__hiddenType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
			}
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(__hiddenType13)))
			{
				if(doDefaultCheck == false)
				{
					attrs[0] = new Hidden();
				}
				else if(attribType != null)
				{
					attrs[0] = Boxer.Box(true);
				}
			}
			return attrs;
		}
		private static Type __hiddenType13;
	}

	/**
	 * Passes instance to the system.Object base constructor; this class adds no state of its own.
	 */
	public ItemTrackingOperations(ITypeable instance)
	{
		super(instance);
	}

	/**
	 * Resolves this class's Class object by name on first call, caches it, and compares it with
	 * the runtime class of this object.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			// Class.forName can throw ClassNotFoundException, which _GetType declares.
			thisClass = Class.forName("VelveVex.ItemTrackingOperations");
		}
		boolean haveSameRuntimeType = thisClass == this.getClass(); // subclass instances get no type info of their own here
		return haveSameRuntimeType ? ItemTrackingOperationsAttrib._INSTANCE : null;
	}

	/**
	 * Same values as the constants in ItemTrackingOperationsAttrib.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled by _GetType on first use and shared by all instances.
	 */
	private static Class thisClass;
}
