package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A dealer's documents: from the visit screen's menu, Documents lists them (GETEMPLOYEEDOCUMENTS);
 * its add button opens the form (title, type, a photo from the app's camera) that saves through
 * ManageDocuments, and the saved document then shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PartyDocumentTest {

    @Before
    public void start() {
        AppRun.start();
    }

    @Test
    public void aDocumentWithAPhotoShowsInTheDealersDocuments() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        DealersTest.tapTile(home, "Dealers");
        DealerListActivity dealers = AppRun.next(DealerListActivity.class);
        Party_Visit_Details_Activity visit = VisitsTest.visitScreen(dealers);
        visit.tabTwoLayout.performClick();
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Documents");

        Party_Doc_List_Activity docs = AppRun.next(Party_Doc_List_Activity.class);
        assertEquals("Krishna Agro Centre", docs.headerView.getText().toString());
        AppRun.await("the documents", () -> docs.docListView.getAdapter() != null);
        docs.addButton.performClick();
        Party_Doc_Add_Activity add = AppRun.next(Party_Doc_Add_Activity.class);
        AppRun.await("the dealer", () -> add.headerView.getText().length() > 0);
        assertEquals("Krishna Agro Centre", add.headerView.getText().toString());

        // nothing chosen yet: the save stops at the title, then at the photo
        add.pickerCard.performClick();
        assertEquals("Please enter a title", String.valueOf(add.titleInput.getError()));

        AppRun.await("the document types", () -> add.documentTypes.size() > 0);
        add.documentTypeInput.performClick();
        PickerSteps.pick("Seed Licence");
        assertEquals("Seed Licence", add.documentTypeInput.getText().toString());
        add.titleInput.setText("Seed licence 2026");
        add.pickerCard.performClick();
        assertEquals("Please add a photo or document", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        add.fileLayout.performClick();
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Camera");
        VisitsTest.takePhoto(add);
        assertTrue(add.fileLabel.getText().toString().endsWith(".jpg"));
        add.pickerCard.performClick();
        AppRun.await("the save", add::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        docs.onStart();
        AppRun.await("the new document", () -> docs.docListView.getAdapter() != null && docs.docListView.getAdapter().getCount() > 0);
        List<String> row = AppRun.texts(docs.docListView.getAdapter().getView(0, null, docs.docListView));
        assertTrue(String.valueOf(row), row.contains("Seed licence 2026"));
    }
}
