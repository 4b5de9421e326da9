/*
 * Reads a group synchronisation XML document through SAX callbacks into an ordered map from each
 * group's attributes to that group's list of members. parse builds a reader and registers one
 * handler instance as both content and error handler, then returns the map the callbacks filled.
 * startDocument resets the shared state. startElement checks each tag against the inGroups flag
 * and the current group, and throws SAXParseException for unknown tags, unknown attributes,
 * missing keys and duplicates. endElement closes those scopes, and the first exception ends the
 * parse, so parse returns no map in that case.
 */
package com.welvitro.ccollab.datamodel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.converters.BooleanConverter;
import org.apache.commons.lang.StringUtils;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class GroupSyncXMLParser extends DefaultHandler {
    /**
     * Callbacks for MemberType.accept; each constant calls the one method for its kind, so callers
     * branch on member kind without a switch.
     */
    interface IMemberTypeVisitor<T> {
        T visitGroupAdmin();

        T visitUser();

        T visitGroup();
    }

    /**
     * Attributes of one group tag; since no equals or hashCode is defined here, instances act as
     * map keys by identity, and guid uniqueness is checked separately while parsing.
     */
    public static class GroupInfo {
        public String guid;

        /**
         * Defaults to the empty string so that a missing title attribute fails the isEmpty check
         * in startElement and correctFor can call equals on it without a null check.
         */
        public String title = "";

        /**
         * Stored exactly as given, with no trim unlike guid and title; stays null when the
         * attribute is absent.
         */
        public String description = null;

        /**
         * The Boolean fields stay null when their attribute is absent, which lets a caller tell
         * unset from false.
         */
        public Boolean reportingOnly = null;

        public Boolean includesAllUsers = null;

        public Boolean reviewPool = null;

        public Boolean enabled = null;

        /**
         * True only when guid, title, description, reportingOnly, reviewPool and enabled are all
         * set and equal the group's values, with enabled compared against isActive; any absent
         * attribute (a null field) gives false, and includesAllUsers takes no part.
         */
        public boolean correctFor(GroupDescription group) {
            if (group == null) return false;

            return guid != null && guid.equals(group.getGuid())
                    && title.equals(group.getTitle())
                    && description != null && description.equals(group.getDescription())
                    && reportingOnly != null && reportingOnly.booleanValue() == group.isReportingOnly()
                    && reviewPool != null && reviewPool.booleanValue() == group.isReviewPool()
                    && enabled != null && enabled.booleanValue() == group.isActive();
        }
    }

    /**
     * Member tag kinds, each holding its element name, which startElement compares against the
     * incoming tag.
     */
    public enum MemberType {
        GROUP_ADMIN("group-admin") {
            @Override
            public <T> T accept(IMemberTypeVisitor<T> visitor) {
                return visitor.visitGroupAdmin();
            }
        },
        USER("member-user") {
            @Override
            public <T> T accept(IMemberTypeVisitor<T> visitor) {
                return visitor.visitUser();
            }
        },
        GROUP("member-group") {
            @Override
            public <T> T accept(IMemberTypeVisitor<T> visitor) {
                return visitor.visitGroup();
            }
        };

        private final String tag;

        MemberType(String tag) {
            this.tag = tag;
        }

        public abstract <T> T accept(IMemberTypeVisitor<T> visitor);

        /**
         * Lets endElement accept the closing tags of member elements; matching is exact and
         * case-sensitive.
         */
        private static boolean isMemberTypeTag(String tag) {
            for (MemberType type : values()) {
                if (type.tag.equals(tag)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class Member {
        public final MemberType type;

        /**
         * Holds the login for group-admin and member-user entries and the referenced group's guid
         * for member-group entries; it is trimmed and never empty once added to a list.
         */
        public String name;

        Member(MemberType t) {
            type = t;
        }
    }

    /**
     * True between the opening and closing groups tags; group tags outside it are rejected.
     */
    private boolean inGroups;

    /**
     * Group whose members are being read; null outside a group element, so member tags found there
     * are rejected.
     */
    private GroupInfo curGroup;

    /**
     * Insertion-ordered, so iteration follows the document order of the groups; each value list
     * holds members in document order too.
     */
    private Map<GroupInfo, List<Member>> groupData;

    /**
     * Resets state at the start of each document and creates a fresh map, so a map returned from
     * an earlier parse is not changed.
     */
    @Override
    public void startDocument() {
        inGroups = false;
        curGroup = null;
        groupData = new LinkedHashMap<GroupInfo, List<Member>>();
    }

    /**
     * Null until a document has started.
     */
    protected Map<GroupInfo, List<Member>> getGroupData() {
        return groupData;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts)
            throws SAXException {
        // Elements without a namespace are matched by qName, which is filled even when the reader
        // isn't namespace-aware; namespaced elements are matched by local name, so a prefix
        // doesn't matter.
        String name = "".equals(uri) ? qName : localName;
        if ("groups".equals(name)) {
            // A second groups tag met while already inside one is passed over without the
            // attribute check.
            if (!inGroups) {
                if (atts.getLength() > 0) {
                    String badAttrib = atts.getLocalName(0);
                    throw new SAXParseException("groups tag takes no attributes "
                            + "and you tried to set " + badAttrib, null);
                } else
                    inGroups = true;
            }
        } else if ("group".equals(name)) {
            if (!inGroups) {
                throw new SAXParseException("group tag must be "
                        + "in an enclosing 'groups' tag.", null);
            }
            GroupInfo newGroup = new GroupInfo();
            for (int i = 0; i < atts.getLength(); i++) {
                // Attribute names follow the same qName or local-name rule as element names.
                String attName = "".equals(atts.getURI(i)) ? atts.getQName(i) : atts.getLocalName(i);
                String value = atts.getValue(i);
                if ("description".equals(attName))
                    newGroup.description = value;
                else if ("guid".equals(attName))
                    newGroup.guid = value.trim();
                else if ("title".equals(attName))
                    newGroup.title = value.trim();
                else if ("allow-associate-with-reviews".equals(attName))
                    newGroup.reportingOnly = !booleanFrom(value);
                else if ("review-pool".equals(attName))
                    newGroup.reviewPool = booleanFrom(value);
                else if ("includes-all-users".equals(attName))
                    newGroup.includesAllUsers = booleanFrom(value);
                else if ("enabled".equals(attName))
                    newGroup.enabled = booleanFrom(value);
                else {
                    throw new SAXParseException("Invalid attribute on group tag: " + attName, null);
                }
            }
            // Checked after all attributes are read, so attribute order doesn't matter; a title
            // that is absent or only spaces trims to empty and fails.
            if (StringUtils.isEmpty(newGroup.guid)) {
                throw new SAXParseException("Group must have a guid attribute.", null);
            }
            if (StringUtils.isEmpty(newGroup.title)) {
                throw new SAXParseException("Group with guid '" + newGroup.guid
                        + "' must have a title attribute.", null);
            }
            // Guids must differ across the whole document; the check scans every group read so
            // far.
            if (hasGroupInfoWithGuid(newGroup.guid, groupData.keySet())) {
                throw new SAXParseException("Group guids must be unique - you've got two named '"
                        + newGroup.guid + "'", null);
            }
            // Member tags that follow attach to this group until its end tag clears curGroup.
            curGroup = newGroup;
            groupData.put(newGroup, new ArrayList<Member>());
        } else if (MemberType.GROUP_ADMIN.tag.equals(name)) {
            if (curGroup == null) {
                throw new SAXParseException(name + " must be in an enclosing 'group'", null);
            }
            Member groupAdmin = new Member(MemberType.GROUP_ADMIN);
            for (int i = 0; i < atts.getLength(); i++) {
                String attName = "".equals(atts.getURI(i)) ? atts.getQName(i) : atts.getLocalName(i);
                String value = atts.getValue(i);
                if ("login".equals(attName)) {
                    groupAdmin.name = value.trim();
                } else {
                    throw new SAXParseException("Invalid attribute on " + name + " tag: " + attName
                            + " in group " + curGroup.guid, null);
                }
            }
            if (StringUtils.isEmpty(groupAdmin.name)) {
                throw new SAXParseException(name + " in group " + curGroup.guid
                        + " must have a login attribute.", null);
            }
            List<Member> members = groupData.get(curGroup);
            // Duplicates are judged by name and kind together, so one login may appear once as
            // group-admin and once as member-user in the same group.
            if (hasMemberLike(groupAdmin.name, groupAdmin.type, members)) {
                throw new SAXParseException(name + " logins must be unique within a group "
                        + "(login '" + groupAdmin.name + "' is in group '"
                        + curGroup.guid + "' more than once)", null);
            }
            members.add(groupAdmin);
        } else if (MemberType.GROUP.tag.equals(name)) {
            if (curGroup == null) {
                throw new SAXParseException("member-group must be "
                        + "in an enclosing 'group'", null);
            }
            Member member = new Member(MemberType.GROUP);
            for (int i = 0; i < atts.getLength(); i++) {
                String attName = "".equals(atts.getURI(i)) ? atts.getQName(i) : atts.getLocalName(i);
                String value = atts.getValue(i);
                if ("guid".equals(attName)) {
                    member.name = value.trim();
                } else {
                    throw new SAXParseException("Invalid attribute on member-group tag: "
                            + attName, null);
                }
            }
            if (StringUtils.isEmpty(member.name)) {
                throw new SAXParseException("member-group must have a guid attribute. "
                        + "(One in group '" + curGroup.guid + "' doesn't)", null);
            }
            List<Member> members = groupData.get(curGroup);
            if (hasMemberLike(member.name, member.type, members)) {
                throw new SAXParseException("member-group guids must be unique within a group "
                        + "(m-g '" + member.name + "' is in group '"
                        + curGroup.guid + "' twice)", null);
            }
            members.add(member);
        } else if (MemberType.USER.tag.equals(name)) {
            if (curGroup == null) {
                throw new SAXParseException("member-user must be "
                        + "in an enclosing 'group'", null);
            }
            Member member = new Member(MemberType.USER);
            for (int i = 0; i < atts.getLength(); i++) {
                String attName = "".equals(atts.getURI(i)) ? atts.getQName(i) : atts.getLocalName(i);
                String value = atts.getValue(i);
                // is-admin is rejected by name, with a message pointing to the group-admin tag
                // instead.
                if ("is-admin".equals(attName)) {
                    throw new SAXParseException("Invalid attribute on member-user tag: 'is-admin' is "
                            + "no longer supported - create an <group-admin> tag instead"
                            + " in group " + curGroup.guid, null);
                } else if ("login".equals(attName)) {
                    member.name = value.trim();
                } else {
                    throw new SAXParseException("Invalid attribute on member-user tag: " + attName
                            + " in group " + curGroup.guid, null);
                }
            }
            if (StringUtils.isEmpty(member.name)) {
                throw new SAXParseException("member-user in group " + curGroup.guid
                        + " must have a login attribute.", null);
            }
            List<Member> members = groupData.get(curGroup);
            if (hasMemberLike(member.name, member.type, members)) {
                throw new SAXParseException("member-user logins must be unique within a group "
                        + "(login '" + member.name + "' is in group '"
                        + curGroup.guid + "' twice)", null);
            }
            members.add(member);
        } else {
            // Any other element, including a root element other than groups, stops the parse.
            throw new SAXParseException("Unknown start tag: " + name, null);
        }
    }

    /**
     * Closing tags only adjust scope: groups clears inGroups and group clears curGroup, member end
     * tags pass with no action, and any other name is rejected.
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXParseException {
        String name = "".equals(uri) ? qName : localName;
        if ("groups".equals(name)) {
            inGroups = false;
        } else if ("group".equals(name)) {
            if (inGroups)
                curGroup = null;
        } else if (!MemberType.isMemberTypeTag(name)) {
            throw new SAXParseException("Unknown end tag: " + name, null);
        }
    }

    private boolean hasGroupInfoWithGuid(String guid, Collection<GroupInfo> info) {
        for (GroupInfo groupInfo : info) {
            if (guid.equals(groupInfo.guid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan over the group's current members; every stored member has a non-null name, so
     * equals is called on it directly.
     */
    private boolean hasMemberLike(String name, MemberType type, Collection<Member> members) {
        for (Member member : members) {
            if (member.name.equals(name) && member.type == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the beanutils BooleanConverter, which accepts words such as true/false, yes/no, on/off
     * and 1/0 regardless of case; any other text ends the parse with a SAXParseException naming
     * the value.
     */
    private static boolean booleanFrom(String value) throws SAXParseException {
        BooleanConverter converter = new BooleanConverter();
        try {
            return converter.convert(Boolean.class, value).booleanValue();
        } catch (ConversionException e) {
            throw new SAXParseException("Invalid value for boolean attribute: "
                    + value, null);
        }
    }

    /**
     * A null source gives an empty immutable map rather than an exception; otherwise the reader
     * calls startDocument and then the element callbacks in document order before the filled map
     * is returned.
     */
    public static Map<GroupInfo, List<Member>> parse(InputSource xmlSource)
            throws SAXException, IOException {
        if (xmlSource == null)
            return Collections.emptyMap();
        GroupSyncXMLParser handler = new GroupSyncXMLParser();
        // setFeature throws SAXNotRecognizedException or SAXNotSupportedException if the default
        // reader does not support a feature, and parsing then fails before any input is read.
        XMLReader xmlReader = XMLReaderFactory.createXMLReader();
        // Do not resolve external entities from the uploaded XML
        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // A DOCTYPE is still accepted, but its external DTD is not loaded, and secure processing
        // caps how far entities expand.
        xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        xmlReader.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        xmlReader.setContentHandler(handler);
        // As error handler, DefaultHandler ignores warnings and recoverable errors and rethrows
        // fatal ones, so only fatal parse errors and the handler's own exceptions stop the parse.
        xmlReader.setErrorHandler(handler);
        xmlReader.parse(xmlSource);
        return handler.getGroupData();
    }
}
