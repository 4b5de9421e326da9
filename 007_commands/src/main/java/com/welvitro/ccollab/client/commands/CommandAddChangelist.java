/*
 * Implements the "addchangelist" command, which attaches existing changelists, given by ID, to a
 * review. A static descriptor builds help text whose wording and example IDs depend on the
 * selected SCM. The instance holds the optional include and exclude patterns and the changelist
 * references bound from the command arguments. Its one override, getClientConfiguration, supplies
 * the SCM client configuration to the inherited command logic. That configuration is either the
 * one passed to the constructor or, when none was given, one obtained from requireScm limited to
 * changelist-capable SCMs.
 */
package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientAskIOException;
import com.welvitro.ccollab.client.CollabClientFilesNotManagedException;
import com.welvitro.ccollab.client.commands.argrefs.IChangelistRef;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.clearcase.ClearCaseSystem;
import com.welvitro.scm.impl.mks.MksSystem;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.scm.impl.tfs.TfsSystem;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandAddChangelist extends AbstractAddChangelistCommand implements ICommandAddChangelist {


    /**
     * Anonymous descriptor that registers the command name "addchangelist" and overrides the
     * recommended SCMs and the long help text.
     */
    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
            CommandAddChangelist.class,
            "addchangelist",
            "attaches an atomic changelist to a review" ) {

        @Override
        public Collection<IScmSystem> getRecommendedScms() {
            // The same CHANGELIST_SCMS set is used for the help wording below and to restrict SCM
            // detection in getClientConfiguration, so these three places stay in step.
            return ScmUtils.CHANGELIST_SCMS;
        }

        @Override
        public String getLongDescription( IScmSystem scmSystem ) {
            String scmName;
            String changelistsText;
            // Only SCMs in CHANGELIST_SCMS get their own name and changelist term; any other SCM
            // gets the generic wording "an SCM" and "changelists".
            if( ScmUtils.CHANGELIST_SCMS.contains( scmSystem ) ) {
                scmName = scmSystem.getName();
                changelistsText = ScmUtils.getChangelistsText( scmSystem, true );
            } else {
                scmName = "an SCM";
                changelistsText = "changelists";
            }

            // 3000 is only the initial capacity; the builder grows if the text is longer.
            StringBuilder help = new StringBuilder( 3000 );

            help.append( "Uploads " ).append( changelistsText ).append( " from " ).append( scmName ).append( " to the " ).append(
                    Product.current.getProductName() ).append( " server.\n" ).append( "\n" ).append(
                    "The first argument is the review specifier, subsequent arguments are the " ).append( "IDs of the " ).append( changelistsText ).append(
                    " to upload." ).append( "\n" );

            if( PerforceSystem.INSTANCE.equals( scmSystem ) ) {
                help.append( "You cannot specify the default changelist." ).append( "\n" );
            }

            String changelistText1;
            String changelistText2;
            String id1a;
            String id1b;
            String id2a;
            String id2b;
            String formattedId1a;
            String formattedId1b;
            String formattedId2a;
            String formattedId2b;

            // Each branch fills two example commands: the first uploads changelistText1 items id1a
            // and id1b to a new review, the second uploads changelistText2 items id2a and id2b to
            // review 111. The formatted IDs appear in the prose, and the raw IDs appear on the
            // command line.
            if( ClearCaseSystem.INSTANCE.equals( scmSystem ) ) {
                changelistText1 = scmSystem.getLocalAtomicChangelistsText();
                changelistText2 = changelistText1;

                id1a = "add_new_scm_support";
                id1b = "add_extended_version_parsing";
                id2a = "AnActivity";
                id2b = "AnotherActivity";

                formattedId1a = id1a;
                formattedId1b = id1b;
                formattedId2a = id2a;
                formattedId2b = id2b;
            } else if( TfsSystem.INSTANCE.equals( scmSystem ) ) {
                changelistText1 = scmSystem.getLocalAtomicChangelistsText();
                changelistText2 = scmSystem.getSubmittedAtomicChangelistsText();

                id1a = "MyShelveset";
                id1b = "todays_work";
                id2a = "3";
                id2b = "12654";

                formattedId1a = id1a;
                formattedId1b = id1b;
                formattedId2a = "C" + id2a;
                formattedId2b = "C" + id2b;

                // Appended before the examples, so this note follows the general argument
                // description in the output.
                help.append(
                        "Note that the Changesets are searched first - if a Changeset is found, it will be added to the review; to avoid any naming conflicts, always use at least one non-numeric character in your Shelveset names." )
                        .append( "\n" );
            } else if( MksSystem.INSTANCE.equals( scmSystem ) ) {
                changelistText1 = scmSystem.getLocalAtomicChangelistsText();
                changelistText2 = scmSystem.getSubmittedAtomicChangelistsText();

                // MKS example IDs are passed through unchanged in both the prose and the command.
                id1a = "1:2";
                id1b = "3:2";
                id2a = "1:1";
                id2b = "3:1";

                formattedId1a = id1a;
                formattedId1b = id1b;
                formattedId2a = id2a;
                formattedId2b = id2b;
            } else {
                id1a = "4321";
                id2a = "5432";
                id1b = "7568";
                id2b = "12654";

                if( scmSystem != null ) {

                    formattedId1a = scmSystem.formatChangelist( id1a );
                    formattedId1b = scmSystem.formatChangelist( id1b );
                    formattedId2a = scmSystem.formatChangelist( id2a );
                    formattedId2b = scmSystem.formatChangelist( id2b );

                    // Both terms default to "changelist". The first example prefers the
                    // local-changelist term and the second prefers the submitted term, so an SCM
                    // that supports only one kind uses that single term in both examples.
                    changelistText2 = changelistText1 = "changelist";

                    if( scmSystem.supportsLocalAtomicChangelists() ) {
                        changelistText1 = scmSystem.getLocalAtomicChangelistsText();
                    } else if( scmSystem.supportsSubmittedAtomicChangelists() ) {
                        changelistText1 = scmSystem.getSubmittedAtomicChangelistsText();
                    }

                    if( scmSystem.supportsSubmittedAtomicChangelists() ) {
                        changelistText2 = scmSystem.getSubmittedAtomicChangelistsText();
                    } else if( scmSystem.supportsLocalAtomicChangelists() ) {
                        changelistText2 = scmSystem.getLocalAtomicChangelistsText();
                    }
                } else {
                    // With no SCM selected, the IDs stay unformatted and both examples use the
                    // plain word "changelist".
                    changelistText2 = changelistText1 = "changelist";

                    formattedId1a = id1a;
                    formattedId1b = id1b;
                    formattedId2a = id2a;
                    formattedId2b = id2b;
                }
            }

            // With no SCM this produces "For example, to upload changelist 4321 and 7568 to a new
            // review:", followed by a tab-indented "ccollab addchangelist new 4321 7568". The
            // second example is built the same way for 5432 and 12654 and review 111.
            help.append( "\n" ).append( "For example, to upload " ).append( changelistText1 ).append( " " ).append( formattedId1a ).append(
                    " and " ).append( formattedId1b ).append( " to a new review:" ).append( "\n" ).append( "\n" ).append(
                    "\tccollab addchangelist new " ).append( id1a ).append( " " ).append( id1b ).append( "\n" ).append( "\n" ).append(
                    "For example, to upload " ).append( changelistText2 ).append( " " ).append( formattedId2a ).append(
                    " and " ).append( formattedId2b ).append( " to review 111:" ).append( "\n" ).append( "\n" ).append(
                    "\tccollab addchangelist 111 " ).append( id2a ).append( " " ).append( id2b ).append( "\n" );

            return help.toString();
        }
    };

    /**
     * Optional file patterns, stored exactly as given; they are read through the getters.
     */
    private String exclude;
    private String include;
    /**
     * Positional changelist arguments; the array reference from the setter is kept as passed.
     */
    private IChangelistRef[] changelistRefs;
    /**
     * Fixed at construction; null means the configuration is looked up on demand in
     * getClientConfiguration.
     */
    private final IScmClientConfiguration clientConfig;

    @Override
    @ValidateBean.Optional
    @ValidateBean.Description( "Excluded files from the changelist which is added to the review" )
    public void setExclude( String exclude ) {
        this.exclude = exclude;
    }

    @Override
    public String getExclude() {
        return exclude;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Description( "Included files to the changelist which is added to the review" )
    public void setInclude( String include ) {
        this.include = include;
    }

    @Override
    public String getInclude() {
        return include;
    }


    /**
     * Bound as positional arguments at ordering 2, after the review specifier. Each value is
     * converted to an IChangelistRef.
     */
    @Override
    @Command.Argument
    @ValidateBean.Token( "changelist" )
    @ValidateBean.Ordering( 2 )
    @ValidateBean.Description( "SCM-specific ID of an atomic set of changes" )
    public void setChangelists( IChangelistRef... changelists ) {
        this.changelistRefs = changelists;
    }

    @Override
    public IChangelistRef[] getChangelists() {
        return changelistRefs;
    }

    /**
     * The no-argument constructor leaves clientConfig null, so every call to
     * getClientConfiguration goes through requireScm.
     */
    public CommandAddChangelist() {
        this.clientConfig = null;
    }

    public CommandAddChangelist( IScmClientConfiguration config ) {
        this.clientConfig = config;
    }

    @Override
    protected final IScmClientConfiguration getClientConfiguration( final IProgressMonitor monitor ) throws ScmConfigurationException, CollabClientInvalidInputException, CollabClientAskIOException, CollabClientFilesNotManagedException {
        // An injected configuration wins. Otherwise requireScm is asked for an SCM from
        // CHANGELIST_SCMS, and this lookup is repeated on each call because its result is not
        // stored.
        return null != clientConfig ? clientConfig : requireScm( null, monitor, ScmUtils.CHANGELIST_SCMS );
    }
}
