/*
 * Names the three license kinds used in license requests and responses.
 */
package com.welvitro.collaborator.json.interfaces.license;

public enum LicenseType {
    COLLABORATOR,
    SIMULINK,
    DOORS
}
