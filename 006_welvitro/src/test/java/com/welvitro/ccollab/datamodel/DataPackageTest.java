/*
 * Writes data packages from the shared HsqldbTestEngine with DataPackageUtils and reads them back
 * with DataPackageWriter.visitDataPackage. An adapter collects only the rows of the integer
 * metadata value table, and the tests check which of those rows a package holds. A third test
 * imports rows through Engine.importData. Because the engine is shared, the first test undoes its
 * change in finally, and the later tests create their own fields and reviews.
 */
package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.manager.DataPackageVisitorAdapter;
import com.welvitro.ccollab.datamodel.manager.DataPackageWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/**
 * Data packages of the engine of this package's tests, written and read back.
 */
class DataPackageTest {

    /** The default defect fields of new templates are global values of a template field: written once. */
    @Test
    void configurationPackageHoldsEachIntegerValueOnce() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        // The defaults object holds template-wide values for the custom template fields; its
        // DEFECT_FIELDS value is set below to the ids of every AdminDefectFields description.
        MetaDataObject defaults = MetaDataObject.createForDefaults(engine, ReviewTemplate.TEMPLATE_CUSTOM_FIELDS);
        Set<Integer> defectFields = new HashSet<>();
        for (MetaDataDescription field : engine.metaDataDescriptionsForCategory("AdminDefectFields")) {
            defectFields.add(field.getId());
        }
        defaults.setObject(ReviewTemplate.DEFECT_FIELDS, defectFields);
        defaults.save(true);
        // saveAll stores the defaults before the dump, so the package reads them from the
        // database.
        engine.saveAll();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataPackageUtils.dumpEverything(out, engine, null, true, false, false, new NullProgressMonitor());

            List<Map> rows = new ArrayList<>();
            DataPackageWriter.visitDataPackage(new DataPackageVisitorAdapter() {
                @Override
                public void visitTableDataRow(String table, Map row) {
                    // Only rows of the integer value table are kept; the package names that table
                    // by its data class name.
                    if (table.equals(MetaDataValueIntegerData.class.getName())) {
                        rows.add(row);
                    }
                }
            }, new ByteArrayInputStream(out.toByteArray()), new NullProgressMonitor());
            Set<Object> ids = new HashSet<>();
            Set<Object> defaultDefectFields = new HashSet<>();
            for (Map row : rows) {
                ids.add(row.get("id"));
                // Rows with targetId 0 for the DEFECT_FIELDS field are taken as the defaults
                // written above, and their values must form the same set of ids that was saved.
                if (row.get("targetId").equals(0) && row.get("fieldId").equals(defaults.getField(ReviewTemplate.DEFECT_FIELDS).getId())) {
                    defaultDefectFields.add(row.get("value"));
                }
            }
            // Every row id must be distinct: a value written twice would repeat its id, making the
            // set smaller than the list.
            assertEquals(rows.size(), ids.size(), rows.toString());
            assertEquals(defectFields, defaultDefectFields);
        } finally {
            // Unset and saved again so that later tests on the shared engine see no default defect
            // fields.
            defaults.unset(ReviewTemplate.DEFECT_FIELDS);
            engine.saveAll();
        }
    }

    /** A review's package holds the integer field values of that review, not those of other reviews. */
    @Test
    void reviewPackageHoldsOnlyTheIntegerValuesOfItsReview() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        MetaDataDescription field = engine.metaDataDescriptionCreate("EstimateFields", "Story points", MetaDataDescription.Type.INTEGER, Review.class);
        User author = HsqldbTestEngine.newUser("author");
        List<Review> reviews = new ArrayList<>();
        // points takes 3 and then 5, giving two reviews, each with its own Story points value.
        for (int points = 3; points <= 5; points += 2) {
            Review review = engine.reviewCreate(author, "Estimate " + points);
            MetaDataObject fields = MetaDataObject.createFromCategory(engine, "EstimateFields", review);
            fields.setInteger("Story points", points);
            fields.save(true);
            reviews.add(review);
        }
        engine.saveAll();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the first review, with 3 points, is dumped; the review with 5 points is left out.
        DataPackageUtils.dumpReview(out, null, engine, reviews.subList(0, 1), false, false, new NullProgressMonitor());

        Set<Object> points = new HashSet<>();
        DataPackageWriter.visitDataPackage(new DataPackageVisitorAdapter() {
            @Override
            public void visitTableDataRow(String table, Map row) {
                if (table.equals(MetaDataValueIntegerData.class.getName()) && field.getId().equals(row.get("fieldId"))) {
                    points.add(row.get("value"));
                }
            }
        }, new ByteArrayInputStream(out.toByteArray()), new NullProgressMonitor());
        // Exactly {3}: a 5 here would mean the other review's value got into the package.
        assertEquals(Set.of(3), points);
    }

    /** Imported rows with and without an id, as an import of initial data may give them: the one without gets a new id. */
    @Test
    void importTakesRowsWithAndWithoutIds() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        // The first row names id 9001 and the second has none, so the engine must assign one to
        // the second.
        engine.importData(RemoteSystemReviewTemplateRelationData.class, List.of(
                Map.of("id", 9001, "reviewTemplateId", 91, "remoteSystemId", 92, "defaultProject", "First"),
                Map.of("reviewTemplateId", 93, "remoteSystemId", 94, "defaultProject", "Second")));
        // The row without an id is found by its template and remote system ids, 93 and 94, since
        // its new id is not known in advance.
        assertEquals("Second", engine.getRemoteSystemReviewTemplateRelations(10, 93, 94, false).get(0).getDefaultProject());
        assertEquals("First", engine.loadEngineObjectById(RemoteSystemReviewTemplateRelation.class, 9001).getDefaultProject());
    }
}
