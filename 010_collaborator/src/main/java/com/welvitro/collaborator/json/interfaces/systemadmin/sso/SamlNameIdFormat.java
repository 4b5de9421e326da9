/*
 * Lists the two name ID formats a SAML configuration may choose.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso;

public enum SamlNameIdFormat {
    EMAIL_ADDRESS,
    UNSPECIFIED
}
