package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A dealer's documents: from the visit screen's menu, Documents lists them (GETEMPLOYEEDOCUMENTS);
 * its add button opens the form (title, type, a photo from the app's camera) that saves through
 * ManageDocuments, and the saved document then shows in the list. The download screen
 * (Document_Download_Activity), which the host starts with the dealer's ID and NAME, lists the
 * dealer's documents and downloads one, which it then opens in the device's viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PartyDocumentTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** The first dealer's documents, from the dealer list's visit screen and its Documents menu entry. */
    static Party_Doc_List_Activity documents() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        DealersTest.tapTile(home, "Dealers");
        DealerListActivity dealers = AppRun.next(DealerListActivity.class);
        Party_Visit_Details_Activity visit = VisitsTest.visitScreen(dealers);
        AppRun.tap(visit.tabTwoLayout);
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Documents");
        return AppRun.next(Party_Doc_List_Activity.class);
    }

    /** Adds a document of the type with a photo from the app's camera through the list's add button. */
    static void addDocument(Party_Doc_List_Activity docs, String type, String title) {
        AppRun.await("the documents", () -> docs.docListView.getAdapter() != null);
        docs.addButton.performClick();
        Party_Doc_Add_Activity add = AppRun.next(Party_Doc_Add_Activity.class);
        AppRun.await("the document types", () -> add.documentTypes.size() > 0);
        add.documentTypeInput.performClick();
        PickerSteps.pick(type);
        add.titleInput.setText(title);
        add.fileLayout.performClick();
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Camera");
        VisitsTest.takePhoto(add);
        add.pickerCard.performClick();
        AppRun.await("the save", add::isFinishing);
    }

    @Test
    public void aDocumentWithAPhotoShowsInTheDealersDocuments() throws java.io.IOException {
        Party_Doc_List_Activity docs = documents();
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
        add.detailsInput.setText("Renewed till March 2027");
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
        assertTrue(String.valueOf(row), row.contains("Seed licence 2026") && row.contains("Renewed till March 2027"));

        // dealer details that fail their check are asked for again: the server restarted (the
        // app's session gone), the app's sign-in again is answered 503 (its answer, empty, fails
        // the form's checks), and the form, asking again, shows the dealer
        AppRun.settle();
        AppRun.restartServer(null);
        AppRun.signInFails(2);
        AppRun.tap(docs.addButton);
        Party_Doc_Add_Activity again = AppRun.next(Party_Doc_Add_Activity.class);
        AppRun.await("the dealer again", () -> again.headerView.getText().length() > 0);
        assertEquals("Krishna Agro Centre", again.headerView.getText().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void theDownloadScreenListsTheDealersDocumentsAndDownloadsOne() throws java.io.IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Party_Doc_List_Activity docs = documents();
        addDocument(docs, "GST Certificate", "GST certificate 2026");
        addDocument(docs, "Cancelled Cheque", "Cheque for NEFT");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), Document_Download_Activity.class)
                .putExtra("ID", docs.getIntent().getIntExtra("ID", 0)).putExtra("NAME", "Krishna Agro Centre");
        Document_Download_Activity download = Robolectric.buildActivity(Document_Download_Activity.class, start).setup().get();
        ListView list = download.documentListView;
        AppRun.await("the documents", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        List<String> shown = List.of(AppRun.texts(list.getAdapter().getView(0, null, list)).get(0),
                AppRun.texts(list.getAdapter().getView(1, null, list)).get(0));
        assertTrue(shown.toString(), shown.containsAll(List.of("GST certificate 2026", "Cheque for NEFT")));

        list.getAdapter().getView(0, null, list).findViewById(R.id.id_7f090289).performClick();
        // once downloaded, the file opens in the device's viewer for its type
        AppRun.await("the file opened", () -> shadowOf(download).peekNextStartedActivity() != null);
        Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_VIEW, "image/jpeg"), List.of(view.getAction(), view.getType()));
        try (java.io.InputStream in = download.getContentResolver().openInputStream(view.getData())) {
            assertTrue(view.getData() + "", in.readAllBytes().length > 0);
        }
    }
}
