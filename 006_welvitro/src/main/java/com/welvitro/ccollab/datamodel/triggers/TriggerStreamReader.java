package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

/**
 * Reads the trigger events a {@link TriggerStreamWriter} wrote and fires them at a trigger, with
 * the objects loaded again from an engine by their ids.
 */
public class TriggerStreamReader
{
	private final Engine engine;
	private final ITriggers trigger;
	private final ObjectInputStream input;

	public TriggerStreamReader(Engine engine, ITriggers trigger, ObjectInputStream input)
	{
		this.engine = engine;
		this.trigger = trigger;
		this.input = input;
	}

	/**
	 * True when bytes of the next event are waiting.
	 */
	public boolean isReady() throws IOException
	{
		// Counts only bytes readable without blocking, so false can mean the writer has not
		// written yet, not that the stream has ended.
		return input.available() > 0;
	}

	/**
	 * Reads one event and fires it.
	 *
	 * @throws StreamCorruptedException when the stream is not at the start of an event or names
	 *                                  an unknown one
	 */
	public void processOne() throws IOException
	{
		// Two markers before and two after the command name must match the writer's; a mismatch
		// throws instead of reading the rest as an event, so a stream out of step fails at once.
		expect(TriggerStreamWriter.MAGIC_1);
		expect(TriggerStreamWriter.MAGIC_2);
		String command = input.readUTF();
		expect(TriggerStreamWriter.MAGIC_3);
		expect(TriggerStreamWriter.MAGIC_4);
		switch (command)
		{
			case "reviewCreated":
				trigger.reviewCreated(read(Review.class));
				break;
			case "reviewPhaseChanging":
			{
				Review review = read(Review.class);
				// Reading order must match the writer's: review id, old phase code, new phase
				// code, then the user id.
				Phase oldPhase = Phase.fromDbCode(input.readInt());
				Phase newPhase = Phase.fromDbCode(input.readInt());
				trigger.reviewPhaseChanging(review, oldPhase, newPhase, read(User.class));
				break;
			}
			case "reviewPhaseChanged":
			{
				Review review = read(Review.class);
				Phase oldPhase = Phase.fromDbCode(input.readInt());
				Phase newPhase = Phase.fromDbCode(input.readInt());
				trigger.reviewPhaseChanged(review, oldPhase, newPhase, read(User.class));
				break;
			}
			case "addedFiles":
			{
				Review review = read(Review.class);
				// This argument is not in the stream and is null on replay; the same holds for the
				// last argument of deletedFile, roleChanged and reviewDeleted.
				trigger.addedFiles(review, read(Changelist.class), null);
				break;
			}
			case "deletedFiles":
			{
				Review review = read(Review.class);
				trigger.deletedFiles(review, read(Changelist.class), null);
				break;
			}
			case "deletedFile":
			{
				Review review = read(Review.class);
				trigger.deletedFile(review, read(Version.class), null);
				break;
			}
			case "notificationSent":
				trigger.notificationSent(read(Notification.class));
				break;
			case "defectActivity":
			{
				// The actor is read before the defect, in the writer's order.
				User actor = read(User.class);
				trigger.defectActivity(actor, read(Defect.class));
				break;
			}
			case "roleChanged":
			{
				Review review = read(Review.class);
				User user = read(User.class);
				trigger.roleChanged(review, user, read(Role.class), null);
				break;
			}
			case "userCreated":
				trigger.userCreated(read(User.class));
				break;
			case "reviewDeleted":
				trigger.reviewDeleted(read(Review.class), null);
				break;
			case "reviewMerged":
				trigger.mergeSignedReview(read(Review.class));
				break;
			default:
				throw new StreamCorruptedException("unknown trigger event: " + command);
		}
	}

	private void expect(int magic) throws IOException
	{
		if (input.readInt() != magic)
		{
			throw new StreamCorruptedException("trigger stream out of step");
		}
	}

	/**
	 * Id 0 stands for no object.
	 */
	private <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> E read(Class<E> type) throws IOException
	{
		// Each object travels as one int id; 0 gives null, any other id is loaded again from this
		// reader's engine.
		int id = input.readInt();
		return id == 0 ? null : engine.loadEngineObjectById(type, id);
	}
}
