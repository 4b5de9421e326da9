/*
 * Turns a batch XML document into a BatchCommands that holds global options, SCM options and an
 * ordered list of configured commands, and can also write the XML Schema for that format.
 * getBatchCommands resets the per-parse fields, copies the default options and runs a SAX parser
 * with this object as the handler. startElement, characters and endElement then drive the
 * ParseState machine, collecting each option element's text in optionsBuffer until the enclosing
 * global-options or command element closes. At that point the buffered values are set on the
 * option beans, or on a newly instantiated Command that is then validated and appended. Handler
 * errors travel as the cause of a SAXException and are unwrapped back into CollabClientException,
 * and because all parse state lives in instance fields one instance should not run two parses at
 * the same time.
 */
package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.ConfigOptions;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.GlobalOptions;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.beans.IScmOptions;
import com.welvitro.beans.ScmOptions;
import com.welvitro.beans.ValidateBean;
import com.welvitro.beans.ValidateBeanConversionException;
import com.welvitro.beans.ValidateBeanProperty;
import com.welvitro.beans.ValidateBeanUtils;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.CommandUtils;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.ISimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.ISubCommanderDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collections.Pair;
import com.welvitro.io.XmlSchemaWriter;
import com.welvitro.scm.IScmSystem;
import com.welvitro.util.commons.ArrayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang.StringUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Obtains {@link BatchCommands BatchCommands} from XML read from a spec or an input stream.
 *
 * <p>The XML has a <tt>&lt;batch-commands&gt;</tt> root element holding at most one
 * <tt>&lt;global-options&gt;</tt> element followed by command elements.  Command element names
 * join the names of the sub-commands with <tt>_</tt>; each child of a command element names an
 * option of that command.  {@link #printFullSchema} writes the XML Schema.</p>
 */
public class BatchCommandsRefByXml extends DefaultHandler implements IBatchCommandsRef {

    /**
     * Element names used both by the parser and by the schema writer, so the two formats stay in
     * step; the -type suffix turns an element name into the name of its schema type.
     */
    private static final String BATCH_COMMANDS_XML = "batch-commands";
    private static final String GLOBAL_OPTIONS_XML = "global-options";
    private static final String COMMAND_NAME_SEPARATOR = "_";
    private static final String SCHEMA_TYPE_SUFFIX = "-type";
    private static final String SCHEMA_REVIEW_REF_TYPE = "review-ref-type";
    private static final String SCHEMA_DEFECT_REF_TYPE = "defect-ref-type";
    private static final String SCHEMA_BOOLEAN_TYPE = "boolean-type";

    /**
     * Source of the XML, opened once per getBatchCommands call.
     */
    private final IInputStreamRef input;

    /**
     * BATCH_COMMANDS is before the root element, GLOBAL_OPTIONS_OR_COMMANDS is right after it,
     * GLOBAL_OPTIONS is inside global-options, COMMANDS follows global-options or a finished
     * command, COMMAND is inside a command element, and DONE follows the root's end tag. No later
     * state leads back to GLOBAL_OPTIONS, so global-options is accepted only as the root's first
     * child.
     */
    enum ParseState {BATCH_COMMANDS, GLOBAL_OPTIONS_OR_COMMANDS, GLOBAL_OPTIONS, COMMANDS, COMMAND, DONE}

    /**
     * Root of the command tree that command element names are resolved against; set by
     * getBatchCommands before parsing starts.
     */
    protected ISubCommanderDescriptor main;
    protected ParseState parseState = ParseState.BATCH_COMMANDS;
    protected GlobalOptions globalOptions;
    protected ScmOptions scmOptions;
    /**
     * Commands in the order their elements close in the XML, each paired with the descriptor it
     * was resolved from.
     */
    protected List<Pair<ISimpleCommandDescriptor, Command>> commands;

    /**
     * Descriptor of the command element currently open; null between commands.
     */
    private ISimpleCommandDescriptor command;
    /**
     * Values for the element currently open, keyed by property: a String for a single-valued
     * option, or the accumulated values for an array option. Null outside global-options and
     * command elements.
     */
    private Map<ValidateBeanProperty<?>, Object> optionsBuffer;
    /**
     * Text of the option element currently open; non-null only from that option's start tag to its
     * end tag, so text anywhere else is dropped.
     */
    private StringBuilder characterBuffer;

    /**
     * Reads the XML from a spec string resolved by InputStreamRefBySpec.
     */
    public BatchCommandsRefByXml(String input) {
        this.input = new InputStreamRefBySpec(input);
    }

    /**
     * Reads the XML from a stream that is already open, labelled Batch Input.
     */
    public BatchCommandsRefByXml(InputStream input) {
        this.input = new InputStreamRefByObject(input, "Batch Input");
    }

    /**
     * Throws CollabClientInvalidInputException if the stream can't be opened, the XML is
     * malformed, the root element is missing or no command is given.
     */
    @Override
    public BatchCommands getBatchCommands(IGlobalOptions defaultGlobalOptions,
                                          IScmOptions defaultScmOptions,
                                          ISubCommanderDescriptor main) throws CollabClientException {
        final InputStream inputStream;
        try {
            inputStream = input.getInputStream();
        } catch (IOException e) {
            throw new CollabClientInvalidInputException(e.getMessage(), e);
        }
        // Resetting every per-parse field lets a second call on the same instance start clean.
        parseState = ParseState.BATCH_COMMANDS;

        // Options from global-options are applied on top of these copies of the defaults.
        globalOptions = (GlobalOptions) GlobalOptions.copy(defaultGlobalOptions);
        scmOptions = (ScmOptions) ScmOptions.copy(defaultScmOptions);
        commands = new ArrayList<Pair<ISimpleCommandDescriptor, Command>>();
        this.main = main;

        try {
            final SAXParser parser;
            try {
                final SAXParserFactory factory = SAXParserFactory.newInstance();
                // external entities and DTDs are never needed for batch XML
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                parser = factory.newSAXParser();
            } catch (ParserConfigurationException e) {
                throw new CollabClientException("Could not setup XML parser", e);
            }
            // Drives startElement, characters and endElement on this handler; all results land in
            // the fields set above.
            parser.parse(inputStream, this);
        } catch (SAXException e) {
            // Handler methods may throw only SAXException, so they wrap the real
            // CollabClientException as its cause; unwrapping here hands the caller the original
            // exception.
            if (e.getCause() instanceof CollabClientException) {
                throw (CollabClientException) e.getCause();
            }
            throw new CollabClientInvalidInputException("Invalid XML: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new CollabClientException(e);
        }
        // The state leaves BATCH_COMMANDS only when a batch-commands element starts, so still
        // being here means the root element never appeared.
        if (this.parseState == ParseState.BATCH_COMMANDS) {
            throw new CollabClientInvalidInputException("XML must contain a <" + BATCH_COMMANDS_XML + "> element");
        }
        if (commands.size() == 0) {
            throw new CollabClientInvalidInputException("XML must specify at least one command");
        }
        return new BatchCommands(this.globalOptions, this.scmOptions, this.commands);
    }

    /**
     * Walks the command tree one underscore-separated segment at a time. For x_y_z it looks up x,
     * and because x_y_z is longer than x, x must be a sub-commander; the walk then descends with
     * y_z, then with z, and z must name a simple command. An unknown segment, a simple command
     * with segments left over, or a sub-commander at the last segment each throw a SAXException
     * wrapping CollabClientInvalidInputException.
     */
    private static ISimpleCommandDescriptor resolveCommandElement(
            String elementName,
            ISubCommanderDescriptor allCommands)
            throws SAXException {
        ISimpleCommandDescriptor command = null;
        while (command == null) {
            // When no separator is left, substringBefore returns the whole name, which makes the
            // equality test below true.
            final String commandName = StringUtils.substringBefore(elementName, COMMAND_NAME_SEPARATOR);
            final ICommandDescriptor commandDesc = allCommands.getCommand(commandName);
            if (commandDesc == null) {
                throw new SAXException(new CollabClientInvalidInputException(allCommands.getFullName()
                        + " does not have a sub-command " + commandName));
            }
            if (!StringUtils.equals(commandName, elementName)) {
                if (commandDesc instanceof ISubCommanderDescriptor) {
                    allCommands = (ISubCommanderDescriptor) commandDesc;
                    // descend into the sub-commander
                    elementName = StringUtils.substringAfter(elementName, COMMAND_NAME_SEPARATOR);
                } else {
                    throw new SAXException(new CollabClientInvalidInputException(commandDesc.getFullName()
                            + " does not have any sub-commands"));
                }
            } else {
                if (commandDesc instanceof ISubCommanderDescriptor) {
                    throw new SAXException(new CollabClientInvalidInputException(commandDesc.getFullName()
                            + " is not a concrete command - specify a sub-command"));
                }
                command = (ISimpleCommandDescriptor) commandDesc;
                break;
            }
        }
        return command;
    }

    /**
     * Inverse of resolveCommandElement: it joins the names from the command up to, but not
     * including, the topmost descriptor, whose parent is null. For command z under y under the
     * root it yields y_z. The command must have a parent, since the loop reads the parent's
     * parent.
     */
    private static String toCommandElementName(final ICommandDescriptor command) {
        final StringBuilder commandElementName = new StringBuilder(command.getName());
        ICommandDescriptor current = command.getParent();
        while (current.getParent() != null) {
            commandElementName.insert(0, COMMAND_NAME_SEPARATOR);
            commandElementName.insert(0, current.getName());
            current = current.getParent();
        }
        return commandElementName.toString();
    }

    // implement DefaultHandler
    @Override
    public void startElement(String uri, String localName, String elementName, Attributes attributes) throws SAXException {
        switch (this.parseState) {
            case BATCH_COMMANDS:
                // Elements before the root are ignored; the state moves on only when
                // batch-commands starts.
                if (BATCH_COMMANDS_XML.equals(elementName)) {
                    this.parseState = ParseState.GLOBAL_OPTIONS_OR_COMMANDS;
                }
                break;
            case GLOBAL_OPTIONS_OR_COMMANDS:
                // Any first child other than global-options falls through to the COMMANDS case and
                // is resolved as a command.
                if (GLOBAL_OPTIONS_XML.equals(elementName)) {
                    parseState = ParseState.GLOBAL_OPTIONS;
                    optionsBuffer = new HashMap<ValidateBeanProperty<?>, Object>();
                    break;
                }
            case COMMANDS:
                // The element must name a simple command or resolveCommandElement throws; each
                // command gets a fresh, empty buffer.
                command = resolveCommandElement(elementName, main);
                optionsBuffer = new HashMap<ValidateBeanProperty<?>, Object>();
                this.parseState = ParseState.COMMAND;
                break;
            case GLOBAL_OPTIONS:
            case COMMAND:
                // Inside global-options or a command, every child start tag opens an option
                // element, whose text is collected afresh.
                characterBuffer = new StringBuilder();
                break;
            default:
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text is collected only while an option element is open, and it is appended because SAX
        // may deliver one text node across several calls.
        if (characterBuffer != null) {
            characterBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        switch (parseState) {
            case GLOBAL_OPTIONS_OR_COMMANDS:
            case COMMANDS:
                // Closing the root ends parsing; other end tags in these states have no effect.
                if (BATCH_COMMANDS_XML.equals(name)) {
                    parseState = ParseState.DONE;
                }
                break;
            case GLOBAL_OPTIONS:
                // The global-options end tag applies the whole buffer; any other end tag here
                // closes an option element, whose text is buffered.
                if (GLOBAL_OPTIONS_XML.equals(name)) {
                    try {
                        // Each buffered property is routed by its bean type to globalOptions or
                        // scmOptions, matching the two lookups in bufferGlobalOptionValue.
                        for (Map.Entry<ValidateBeanProperty<?>, Object> entry : optionsBuffer.entrySet()) {
                            final ValidateBeanProperty<?> prop = entry.getKey();
                            final Object value = entry.getValue();
                            if (GlobalOptions.class.equals(prop.beanType)) {
                                ValidateBeanUtils.set((ValidateBeanProperty) prop, value, globalOptions);
                                // Giving user or password in the XML marks the authentication as
                                // supplied by the user.
                                if (prop.token.equals("user") || prop.token.equals("password")) {
                                    globalOptions.setUserProvidedAuth(true);
                                }
                            } else if (ScmOptions.class.equals(prop.beanType)) {
                                ValidateBeanUtils.set((ValidateBeanProperty) prop, value, scmOptions);
                            } else throw new RuntimeException("Unexpected bean type: " + prop.beanType);
                        }
                    } catch (ValidateBeanConversionException e) {
                        throw new SAXException(new CollabClientInvalidInputException("Invalid Global Option: "
                                + e.getMessage()));
                    }
                    this.optionsBuffer = null;
                    // Only command elements may follow global-options.
                    this.parseState = ParseState.COMMANDS;
                } else {
                    bufferGlobalOptionValue(name, characterBuffer.toString());
                    this.characterBuffer = null;
                }
                break;
            case COMMAND:
                final ISimpleCommandDescriptor command = this.command;
                // A match means the command's own end tag, so the command is built, filled and
                // validated; any other end tag belongs to one of its option elements.
                if (toCommandElementName(command).equals(name)) {
                    Command commandObject;
                    try {
                        // Class.newInstance needs an accessible no-argument constructor on the
                        // command class.
                        commandObject = command.getCommand().newInstance();
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Could not instantiate command", e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Could not instantiate command", e);
                    }
                    try {
                        // Values are converted and set only now, after every option element has
                        // been read, so duplicate single values have already been rejected.
                        for (Map.Entry<ValidateBeanProperty<?>, Object> entry : optionsBuffer.entrySet()) {
                            ValidateBeanUtils.set((ValidateBeanProperty) entry.getKey(), entry.getValue(), commandObject);
                        }
                    } catch (ValidateBeanConversionException e) {
                        throw new SAXException(new CollabClientInvalidInputException("Invalid " + name + " option or argument: "
                                + e.getMessage()));
                    }
                    try {
                        // Validation runs after every option is set, so it sees all the values
                        // given in the XML.
                        commandObject.validate();
                    } catch (ValidateBean.ValidationException e) {
                        throw new SAXException(new CollabClientInvalidInputException("Command '" + command.getFullName()
                                + "' is invalid: " + e.getMessage(), e));
                    }
                    // The schema text states that commands run in the order found in the XML,
                    // which is the order they are added here.
                    commands.add(new Pair<ISimpleCommandDescriptor, Command>(command, commandObject));
                    this.command = null;
                    commandObject = null;
                    optionsBuffer = null;
                    // Returning to COMMANDS lets the next sibling be read as another command.
                    this.parseState = ParseState.COMMANDS;
                } else {
                    // The option name is looked up on the command class, not on its descriptor.
                    bufferCommandOptionValue(this.command.getCommand(), name, this.characterBuffer.toString());
                    this.characterBuffer = null;
                }
                break;
            default:
        }
    }

    /**
     * Looks the name up on GlobalOptions first and then on ScmOptions, so a name present in both
     * is applied to GlobalOptions.
     */
    private void bufferGlobalOptionValue(String name, String xmlValue) throws SAXException {
        ValidateBeanProperty<? extends ConfigOptions> prop = ValidateBeanUtils.
                getValidateBeanProperty(name, GlobalOptions.class);
        if (prop == null) {
            prop = ValidateBeanUtils.getValidateBeanProperty(name, ScmOptions.class);
        }
        if (prop == null) {
            throw new SAXException(new CollabClientInvalidInputException("No Global Option named '" + name + "'"));
        }
        bufferOptionValue(prop, xmlValue, true);
    }

    /**
     * Rejects any option name that the command class does not declare.
     */
    private void bufferCommandOptionValue(
            Class<? extends Command> commandType,
            String name,
            String xmlValue) throws SAXException {
        final ValidateBeanProperty<Command> prop = ValidateBeanUtils.getValidateBeanProperty(name, commandType);
        if (prop == null) {
            throw new SAXException(new CollabClientInvalidInputException("Command '" + toCommandElementName(command)
                    + "' does not have an option named '" + name + "'"));
        }
        bufferOptionValue(prop, xmlValue, false);
    }

    /**
     * Stores the text of one option element. A Boolean option with empty text counts as true, so
     * an empty flag element turns the flag on. For an array property each repeat appends its value
     * to those already buffered; for any other property a second element throws, naming either the
     * global option or the command.
     */
    @SuppressWarnings({"unchecked"})
    private void bufferOptionValue(
            ValidateBeanProperty<?> prop,
            String xmlValue,
            boolean isGlobalOptions) throws SAXException {
        final String beanValue;
        if (Boolean.class.equals(prop.beanProp.getPropertyType())) {
            beanValue = StringUtils.defaultIfEmpty(xmlValue, Boolean.TRUE.toString());
        } else {
            beanValue = xmlValue;
        }
        final Object existingValue = optionsBuffer.get(prop);
        if (prop.beanProp.getPropertyType().isArray()) {
            optionsBuffer.put(prop, ArrayUtils.add((Object[]) existingValue, beanValue));
        } else {
            if (existingValue != null) {
                throw new SAXException(new CollabClientInvalidInputException(
                        (isGlobalOptions ? "Global Option"
                                : "Command '" + toCommandElementName(command)
                                + "' option")
                                + " can only have 1 value"));
            }
            optionsBuffer.put(prop, beanValue);
        }
    }

    /**
     * Writes an XML Schema matching what the parser accepts: the batch-commands element and its
     * type, the global-options type, one complex type per documented simple command, then the
     * shared review-ref, defect-ref and boolean simple types. The command tree is walked twice
     * with the same stack traversal, once for the element list and once for the types, so every
     * command element in the choice has a type of matching name.
     */
    public static void printFullSchema(ISubCommanderDescriptor main, OutputStream stream) throws IOException {
        final XmlSchemaWriter writer = new XmlSchemaWriter(stream);
        writer.printDocumentStart();
        writer.printSchemaStart("XML accepted by 'ccollab admin batch'");

        writer.printSchemaElementWhole(BATCH_COMMANDS_XML, BATCH_COMMANDS_XML + SCHEMA_TYPE_SUFFIX,
                "Group of commands and global options");

        writer.printComplexTypeStart(BATCH_COMMANDS_XML + SCHEMA_TYPE_SUFFIX,
                "List of commands to run with the same connection."
                        + "  Commands are run in order found in XML.  May also contain at most one global-options element"
                        + " with options applied to all commands");
        writer.printSequenceStart();
        writer.printSchemaElementWhole(GLOBAL_OPTIONS_XML, GLOBAL_OPTIONS_XML + SCHEMA_TYPE_SUFFIX,
                0, 1, // 0-or-1 global-options element
                "Options applied to all commands");
        writer.printChoiceStart(0, XmlSchemaWriter.MAX_OCCURS_UNBOUNDED);  // 0 - infinity of any command

        final Stack<ICommandDescriptor> traversalStack = new Stack<ICommandDescriptor>();
        traversalStack.push(main);
        // Depth-first walk in which sub-commanders only add their children, so an undocumented
        // sub-commander hides its whole subtree; because of the stack, children come out in
        // reverse of getCommands order.
        while (!traversalStack.isEmpty()) {
            final ICommandDescriptor command = traversalStack.pop();
            if (command.isUndocumented()) continue;
            if (command instanceof ISubCommanderDescriptor) {
                for (ICommandDescriptor subCommand : ((ISubCommanderDescriptor) command).getCommands()) {
                    traversalStack.push(subCommand);
                }
            } else {
                writer.printSchemaElementWhole(toCommandElementName(command),
                        toCommandElementName(command) + SCHEMA_TYPE_SUFFIX,
                        command.getOneLineDescription());
            }
        }

        writer.printChoiceEnd();
        writer.printSequenceEnd();
        writer.printComplexTypeEnd();

        // write Global Options
        writer.printComplexTypeStart(GLOBAL_OPTIONS_XML + SCHEMA_TYPE_SUFFIX,
                "Options applied to all commands");
        writer.printSequenceStart();

        // Options are grouped by SCM system, and an entry with a null system is written without a
        // heading comment.
        for (Map.Entry<IScmSystem, SortedSet<ValidateBeanProperty<? extends ConfigOptions>>> scmSpecificGlobalOptions
                : ConfigUtils.getConfigProperties().entrySet()) {
            final IScmSystem scmSystem = scmSpecificGlobalOptions.getKey();
            if (scmSystem != null) {
                writer.printCommentWhole(scmSystem.getName() + "-specific Options");
            }
            for (ValidateBeanProperty<? extends ConfigOptions> globalOption : scmSpecificGlobalOptions.getValue()) {
                printOptionSchemaElement(globalOption, writer);
            }
        }

        writer.printSequenceEnd();
        writer.printComplexTypeEnd();

        // write each command as a complex type
        traversalStack.clear();
        traversalStack.push(main);
        while (!traversalStack.isEmpty()) {
            final ICommandDescriptor command = traversalStack.pop();
            if (command.isUndocumented()) continue;
            if (command instanceof ISubCommanderDescriptor) {
                for (ICommandDescriptor subCommand : ((ISubCommanderDescriptor) command).getCommands()) {
                    traversalStack.push(subCommand);
                }
            } else {
                writer.printComplexTypeStart(toCommandElementName(command) + SCHEMA_TYPE_SUFFIX,
                        command.getLongDescription(null));
                writer.printSequenceStart();

                // Only simple commands reach this branch, since sub-commanders are handled above,
                // so the cast holds.
                final ISimpleCommandDescriptor simpleCommandDescriptor = (ISimpleCommandDescriptor) command;
                final Class<? extends Command> commandClass = simpleCommandDescriptor.getCommand();
                final List<CommandUtils.CommandPart<Command>> optionsList =
                        CommandUtils.getOptions(commandClass);
                for (CommandUtils.CommandPart<Command> commandOption : optionsList) {
                    printOptionSchemaElement(commandOption, writer);
                }
                writer.printSequenceEnd();
                writer.printComplexTypeEnd();
            }
        }

        // Simple types referenced by printOptionSchemaElement for review, defect and Boolean
        // options.
        writer.printSimpleTypeStart(SCHEMA_REVIEW_REF_TYPE,
                "Must be either an integer review-id, 'new', 'ask', or 'last' - note some commands may not allow 'new'");
        writer.printRestrictionStart("xsd:string"); // has to be a string to allow for new & last & ask
        writer.printPatternWhole("\\d+", "Existing Review id");
        writer.printPatternWhole("new", "Create a new Review");
        writer.printPatternWhole("last", "The last review accessed with this client");
        writer.printPatternWhole("ask", "Interactively prompt for a review");
        writer.printRestrictionEnd();
        writer.printSimpleTypeEnd();

        writer.printSimpleTypeStart(SCHEMA_DEFECT_REF_TYPE,
                "Must be either an integer defect-id or 'last'");
        writer.printRestrictionStart("xsd:string");
        writer.printPatternWhole("\\d+", "Existing Defect id");
        writer.printPatternWhole("last", "The last defect accessed with this client");
        writer.printRestrictionEnd();
        writer.printSimpleTypeEnd();

        writer.printSimpleTypeStart(SCHEMA_BOOLEAN_TYPE, "Boolean value (empty implies true)");
        writer.printRestrictionStart("xsd:string");
        writer.printEnumeration("y", "true");
        writer.printEnumeration("n", "true");
        writer.printEnumeration("yes", "true");
        writer.printEnumeration("no", "true");
        writer.printEnumeration("true", "true");
        writer.printEnumeration("false", "true");
        writer.printEnumeration("on", "true");
        writer.printEnumeration("off", "true");
        writer.printEnumeration("", "true");
        writer.printRestrictionEnd();
        writer.printSimpleTypeEnd();

        writer.printSchemaEnd();
        writer.flush();
    }

    /**
     * Writes one option as an element named by its token, leaving out undocumented options and
     * those without command-line affinity. The type follows the property type and falls back to
     * xsd:string. minOccurs is 1 only for required options and maxOccurs is unbounded only for
     * array properties, matching the one-value rule in bufferOptionValue.
     */
    private static void printOptionSchemaElement(
            ValidateBeanProperty<?> option,
            XmlSchemaWriter writer) throws IOException {
        if (option.isUndocumented()) return;
        // only options usable on the command line go into the schema
        if (!option.hasAffinity(ValidateBean.ClientAffinity.Client.CMDLINE)) return;
        final String xsdType;
        final Class<?> optionType = option.beanProp.getPropertyType();
        if (URL.class.equals(optionType) || URI.class.equals(optionType)) xsdType = "xsd:anyURI";
        else if (IReviewRef.class.equals(optionType)) xsdType = SCHEMA_REVIEW_REF_TYPE;
        else if (IDefectRef.class.equals(optionType)) xsdType = SCHEMA_DEFECT_REF_TYPE;
        else if (Boolean.class.equals(optionType)) xsdType = SCHEMA_BOOLEAN_TYPE;
        else xsdType = "xsd:string";
        writer.printSchemaElementWhole(
                option.token,
                xsdType,
                Integer.valueOf(option.isRequired() ? 1 : 0),
                Integer.valueOf(option.beanProp.getPropertyType().isArray() ?
                        XmlSchemaWriter.MAX_OCCURS_UNBOUNDED : 1),
                option.description);
    }
}
