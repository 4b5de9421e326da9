package FenveVio;

import java.io.Serializable;

import system.DateTime;

/**
 * A milestone of a project, with the date it is due.
 */
public class MantisMilestone extends system.Object implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected int _nID;
    protected String _strName;
    protected String _strDescription;
    /**
     * Starts at EmptyDate rather than null, so a milestone read without a goal date still holds a
     * date.
     */
    protected DateTime _dtGoalDate = MantisDate.EmptyDate();

    /**
     * VaultConnection.ReadArray fills these setters from attributes of the same names, so the
     * names are the wire format.
     */
    public int get_ID() { return _nID; }
    public void set_ID(int value) { _nID = value; }
    public String get_Name() { return _strName; }
    public void set_Name(String value) { _strName = value; }
    public String get_Description() { return _strDescription; }
    public void set_Description(String value) { _strDescription = value; }
    public DateTime get_GoalDate() { return _dtGoalDate; }
    public void set_GoalDate(DateTime value) { _dtGoalDate = value; }
}
