/*
 * Declares no members, so implementing it adds only the type itself.
 */
package system.Security.Policy;

public interface IConstantMembershipCondition {
    
}
