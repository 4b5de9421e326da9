/*
 * Checked exception carrying a message and, optionally, the cause behind it.
 */
package com.welvitro.ccollab.datamodel.exception;

public class ModuleLicenseException extends Exception {

    private static final long serialVersionUID = 1L;

    public ModuleLicenseException(String s) {
        super(s);
    }

    public ModuleLicenseException(String s, Throwable e) {
        super(s, e);
    }
}
