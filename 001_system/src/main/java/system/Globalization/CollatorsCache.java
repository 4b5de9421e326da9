package system.Globalization;

import clr.compiler.ITypeable;

import java.util.HashMap;
import java.util.Map;

import com.ibm.icu.text.RuleBasedCollator;
import com.ibm.icu.util.ULocale;

import system.ArgumentNullException;
import system.Environment;
import system.NotSupportedException;

/**
 * Caches one collator per culture and options combination. Building a RuleBasedCollator is done
 * only on a cache miss.
 */
public class CollatorsCache extends system.Object {
    private Map _collators;

    CollatorsCache() {
        this._collators = new HashMap(10);
    }

    public CollatorsCache(ITypeable iTypeable) {
    }

    /**
     * A null culture throws ArgumentNullException. Lookups use CultureInfo as a map key, so they
     * depend on its equality.
     */
    public RuleBasedCollator getCollator(CultureInfo cultureInfo, int options) {
        if (cultureInfo == null)
            throw new ArgumentNullException("culture");

        //get HashMap for specified culture
        HashMap cultures = (HashMap) this._collators.get(cultureInfo);
        if (cultures == null) {
            cultures = new HashMap(10);
            this._collators.put(cultureInfo, cultures);
        }
        // The option bits are boxed so the same combination finds the same cached collator.
        Integer optionsWrapper = new Integer(options);

        //get collator for specified options
        RuleBasedCollator collator = (RuleBasedCollator) cultures.get(optionsWrapper);
        if (collator != null)
            return collator;

        //if not found we should create new one
        collator = this.createRuleBasedCollator(cultureInfo, options);
        // Only successfully created collators are stored. A failed creation throws before reaching
        // this point.
        cultures.put(optionsWrapper, collator);

        return collator;
    }

    private RuleBasedCollator createRuleBasedCollator(CultureInfo cultureInfo, int options) {
        // IgnoreWidth is rejected whenever its bit is set, even when combined with other options.
        if ((options & CompareOptions.IgnoreWidth) == CompareOptions.IgnoreWidth) {
            throw new NotSupportedException(Environment.GetResourceString("NotSupported_Option", "CompareOptions.IgnoreWidth"));
        }


        RuleBasedCollator rbCol = null;
        try {
            ULocale loc = ULocale.forLocale(cultureInfo.getLocale());
            rbCol = (RuleBasedCollator) com.ibm.icu.text.Collator.getInstance(loc);
        } catch (Exception e) {
            e.printStackTrace();
            // Any creation failure is rethrown as NotSupportedException, wrapping the cause.
            throw new NotSupportedException("Error during creation RuleBasedCollator", e);
        }
        
        if ((options & CompareOptions.IgnoreSymbols) == CompareOptions.IgnoreSymbols) {
            //IgnoreSymbols is approximated by shifted handling of alternate characters
            rbCol.setAlternateHandlingShifted(true);
            // The strength settings run in order, so later ones override earlier ones.
            // IgnoreNonSpace (PRIMARY) beats IgnoreCase (SECONDARY), which beats IgnoreSymbols
            // (TERTIARY).
            rbCol.setStrength(RuleBasedCollator.TERTIARY);
        }
        //
        // here we use LowerCaseFirst strategy for collator and support of IgnoreCase and IgnoreNonSpace strategies
        //
        if ((options & CompareOptions.IgnoreCase) == CompareOptions.IgnoreCase) {
            //comparisons at this strength ignore case.
            rbCol.setStrength(RuleBasedCollator.SECONDARY);
        } else {
            //sort lowercase before uppercase.
            rbCol.setLowerCaseFirst(true);
        }

        // Primary strength also ignores case, so case level is turned back on unless IgnoreCase
        // was also requested.
        if ((options & CompareOptions.IgnoreNonSpace) == CompareOptions.IgnoreNonSpace) {
            rbCol.setStrength(RuleBasedCollator.PRIMARY);
            if ((options & CompareOptions.IgnoreCase) != CompareOptions.IgnoreCase) {
                //primary strength ignores case, so the case level keeps case differences.
                rbCol.setCaseLevel(true);
            }
        }

        return rbCol;
    }
}
