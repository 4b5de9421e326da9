package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * Reading the groups document that a group sync is given.
 */
class GroupSyncXMLParserTest {

    @Test
    void documentNamingItsDtdIsReadWithoutTheDtd() throws Exception {
        String xml = "<?xml version=\"1.0\"?>\n"
                + "<!DOCTYPE groups SYSTEM \"groups.dtd\">\n"
                + "<groups><group guid=\"g1\" title=\"Team\"><member-user login=\"ann\"/></group></groups>";

        Map<GroupSyncXMLParser.GroupInfo, List<GroupSyncXMLParser.Member>> groups =
                GroupSyncXMLParser.parse(new InputSource(new StringReader(xml)));

        assertEquals(1, groups.size());
        GroupSyncXMLParser.GroupInfo group = groups.keySet().iterator().next();
        assertEquals("Team", group.title);
        // A member's name is read from its login attribute.
        assertEquals("ann", groups.get(group).get(0).name);
    }
}
