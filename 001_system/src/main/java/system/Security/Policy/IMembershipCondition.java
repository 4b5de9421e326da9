/*
 * Combines both security encodable interfaces with equality, text, Copy, and a boolean Check
 * against an Evidence.
 */
package system.Security.Policy;

import system.Security.ISecurityEncodable;
import system.Security.ISecurityPolicyEncodable;

public interface IMembershipCondition extends ISecurityEncodable, ISecurityPolicyEncodable {
    public boolean equals(Object o);
    public String toString();
    public IMembershipCondition Copy();
    public boolean Check(Evidence e);    
}
