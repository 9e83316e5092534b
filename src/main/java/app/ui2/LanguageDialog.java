/*
 * Shows a dialog with a grid of app languages to choose from. onCreate inflates the layout, sizes
 * the grid to the screen, reads the current language code and wires the close card and item
 * clicks. It then fills languages with eleven title and code pairs before attaching
 * RecordListAdapter.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import app.dialog.ActionClickListener;
import app.callback.CancelCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class LanguageDialog extends Dialog {

    public int columnWidth;
    public int columnCount;
    public CardView closeCard;
    public Activity activity;
    public GridView gridView;
    public ArrayList<HashMap<String, Object>> languages;
    public static final int INITIAL_INDEX = 0;
    public String languageCode;
    public CancelCallback pickerHelper;

    public LanguageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds one grid entry as a map holding a Title to display and a Code naming the language.
     */
    public static HashMap<String, Object> createLanguageItem(String title, String code) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("Title", title);
        item.put("Code", code);
        return item;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131493044);

        gridView = (GridView) findViewById(2131296862);
        closeCard = (CardView) findViewById(2131296428);
        RelativeLayout layout = (RelativeLayout) findViewById(2131297073);

        // Uses the full device display width from system resources, not the dialog's own width.
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Allows one column per 350 pixels, with at least three. For example, 1440 px gives 4,
        // 1080 px gives 3, and 720 px gives 2, which is raised to 3.
        columnCount = widthPixels / 350;

        if (columnCount <= 2)
            columnCount = 3;
        gridView.setNumColumns(columnCount);
        languageCode = AppUtils.getLanguageCode(this.activity);

        // Each column gets an equal share of the width less 20 pixels. For example, 1080 px and 3
        // columns give 1060 / 3 = 353 px after integer division.
        columnWidth = (widthPixels - 20) / columnCount;

        closeCard.setOnClickListener(new ActionClickListener(this, 16));
        gridView.setOnItemClickListener(new ListItemClickListener(this, 3));

        // The list is filled before the adapter is created, so the grid is built from the complete
        // list.
        languages = new ArrayList<>();

        // Add language items using helper method
        languages.add(createLanguageItem("English", "en"));
        languages.add(createLanguageItem("हिन्दी", "hi"));
        languages.add(createLanguageItem("ગુજરાતી", "gu"));
        languages.add(createLanguageItem("தமிழ்", "ta"));
        languages.add(createLanguageItem("मराठी", "mr"));
        languages.add(createLanguageItem("বাংলা", "bn"));
        languages.add(createLanguageItem("తెలుగు", "te"));
        languages.add(createLanguageItem("ಕನ್ನಡ", "kn"));
        languages.add(createLanguageItem("മലയാളം", "ml"));
        languages.add(createLanguageItem("Kashmiri", "ks"));
        languages.add(createLanguageItem("नेपाली", "ne"));

        RecordListAdapter adapter = new RecordListAdapter(this);
        gridView.setAdapter(adapter);
    }
}
