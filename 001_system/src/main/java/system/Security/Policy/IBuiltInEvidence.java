/*
 * Declares writing an object into a char buffer from a given position, reading it back, and sizing
 * that output.
 */
package system.Security.Policy;

public interface IBuiltInEvidence {
    
    public int OutputToBuffer(char[] buffer,int position,boolean verbose);
    public int InitFromBuffer(char[] buffer,int position);
    public int GetRequiredSize(boolean verbose);
    
}
