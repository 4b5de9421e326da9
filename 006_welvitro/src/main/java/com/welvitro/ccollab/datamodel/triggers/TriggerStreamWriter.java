/*
 * Encodes each trigger event as a framed record on an ObjectOutputStream so that a reader
 * elsewhere can replay it. Every callback first calls startCommand, which writes the event name
 * between two pairs of fixed int markers. It then writes its arguments as ints: engine objects by
 * id and phases by database code. A reader must consume the same sequence in the same order. An
 * IOException is logged and not rethrown, so the code that raised the event carries on.
 */
package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.IEngineObject;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Trigger listener which serializes the events to a stream, so that a reader
 * on the other end can pick them up and execute the triggers.
 */
public class TriggerStreamWriter implements ITriggers 
{
	/**
	 * Fixed markers that surround every command name; they carry no event data and have to be
	 * identical on the writing and reading sides.
	 */
	static final int MAGIC_1 = -559038737;
	static final int MAGIC_2 = -17958194;
	static final int MAGIC_3 = 195948557;
	static final int MAGIC_4 = -1354109181;
	
	public TriggerStreamWriter(ObjectOutputStream output)
	{
		this.output = output;
	}
	
	@Override
	public void reviewCreated(Review review)
	{
		try { startCommand("reviewCreated"); write(review); }
		catch(IOException e) { log.error("stream error",e); }
	}

	@Override
	public void reviewPhaseChanging(Review review, Phase oldPhase, Phase newPhase, User actor)
	{
		// The record body is review id, old phase code, new phase code, then actor id; reordering
		// these changes the wire format.
		try { startCommand("reviewPhaseChanging"); write(review); write(oldPhase.getDbCode()); write(newPhase.getDbCode()); write(actor); }
		catch(IOException e) { log.error("stream error",e); }
	}
	
	@Override
	public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor)
	{
		try { startCommand("reviewPhaseChanged"); write(review); write(oldPhase.getDbCode()); write(newPhase.getDbCode()); write(actor); }
		catch(IOException e) { log.error("stream error",e); }
	}

    @Override
    public void addedFiles(Review review, Changelist changelist, User actor)
    {
        try { startCommand("addedFiles"); write(review); write(changelist); }
        catch(IOException e) { log.error("stream error",e); }
    }
    @Override
    public void deletedFiles(Review review, Changelist changelist, User actor)
    {
        try { startCommand("deletedFiles"); write(review); write(changelist); }
        catch(IOException e) { log.error("stream error",e); }
    }

    @Override
    public void deletedFile(Review review, Version version, User actor)
    {
        try { startCommand("deletedFile"); write(review); write(version); }
        catch(IOException e) { log.error("stream error",e); }
    }
    
	@Override
	public void notificationSent(Notification notif)
	{
		try { startCommand("notificationSent"); write(notif); }
		catch(IOException e) { log.error("stream error",e); }
	}

	@Override
	public void defectActivity(User actor, Defect defect)
	{
		try { startCommand("defectActivity"); write(actor); write(defect); }
		catch(IOException e) { log.error("stream error",e); }
	}

	@Override
	public void roleChanged(Review review, User user, Role role, User actor)
	{
		// This record carries three values: the review id, the user id and the role id.
		try { startCommand("roleChanged"); write(review); write(user); write(role); }
		catch(IOException e) { log.error("stream error",e); }
	}

	@Override
	public void userCreated(User user)
	{
		try { startCommand("userCreated"); write(user); }
		catch(IOException e) { log.error("stream error",e); }
	}
	
	@Override
	public void reviewDeleted(Review review, User actor)
	{
		try { startCommand("reviewDeleted"); write(review); }
		catch(IOException e) { log.error("stream error",e); }
	}
	
	@Override
	public void mergeSignedReview(Review review) {
		// The name written to the stream is reviewMerged, which differs from this method's name.
		try { startCommand("reviewMerged"); write(review); }
		catch(IOException e) { log.error("stream error",e); }
	}
	
	/**
	 * Example record for userCreated with user id 7: two marker ints, the writeUTF form of
	 * "userCreated" (a 2-byte length of 11 followed by the bytes), two more marker ints, then the
	 * int 7.
	 */
	private void startCommand (String name) throws IOException
	{
		output.writeInt(MAGIC_1);
		output.writeInt(MAGIC_2);
		output.writeUTF(name);
		output.writeInt(MAGIC_3);
		output.writeInt(MAGIC_4);
	}
	
	private void write (Integer x) throws IOException
	{
		// A null is written as 0, so on the stream a null cannot be told apart from an id of 0.
		output.writeInt(x == null ? 0 : x);
	}
	
	private void write (IEngineObject<?> obj) throws IOException
	{
		// A null object writes 0 directly; otherwise its id is written through write(Integer),
		// which also maps a null id to 0.
		if (obj == null) output.writeInt(0);
		else write(obj.getId());
	}
	
	/**
	 * This class never flushes or closes the stream, so records stay buffered until whoever
	 * supplied the stream flushes it.
	 */
	private final ObjectOutputStream output;
	private static final Log log = LogFactory.getLog(TriggerStreamWriter.class);
}
