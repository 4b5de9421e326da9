/*
 * Declares an empty marker interface with no members to implement.
 */
package system;

public interface IStub {

}
