package com.welvitro.ccollab.datamodel.customfields;

import com.welvitro.ccollab.datamodel.client.CustomFieldModifyRole;

/**
 * Who may change a custom field's value.
 */
public class ModifyRoleManager {
  private final CustomFieldModifyRole modifyRole;

  public ModifyRoleManager(CustomFieldModifyRole modifyRole) {
    // The role is kept as given, and null is not replaced.
    this.modifyRole = modifyRole;
  }

  public CustomFieldModifyRole getModifyRole() {
    return modifyRole;
  }
}
