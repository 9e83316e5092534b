/*
 * Turns the current agronomy visit form into one suggestion entry. onPreExecute reads the hybrid
 * and crop-type inputs into productName and problemName. runInBackground then looks up their ids
 * in the activity's stageList and productTypeList. onPostExecute packs the ids, names and the
 * other form values into a map, appends it to visitItems, rebinds the product list and resets the
 * form. The four string fields carry state between these steps, so the lookups rely on
 * onPreExecute having filled the names first.
 */
package app.ui2;

import com.employee.tracker.Agronomy_Visit_Add_Activity;

import app.base.BackgroundTask;
import app.request.RequestParams;
import app.util.StringUtils;

import java.util.HashMap;

public final class AgronomyEntryTask extends BackgroundTask {
    public final Agronomy_Visit_Add_Activity activity;
    /**
     * Ids start as "", so a name with no match in its list stays an empty id rather than null.
     */
    public String productId = "";
    public String productName = "";
    public String mProblemId = "";
    public String problemName = "";

    public AgronomyEntryTask(Agronomy_Visit_Add_Activity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void runInBackground() {
        final Agronomy_Visit_Add_Activity activity = this.activity;
        // The product name is matched against each stage row's "Code", not a name field; the first
        // equal row wins, so duplicate codes resolve to the earliest entry.
        for (int i = 0; i < activity.stageList.size(); i++) {
            if (StringUtils.nonNullString(((HashMap<String, Object>) activity.stageList.get(i)).get("Code")).equals(productName)) {
                productId = StringUtils.nonNullString(((HashMap<String, Object>) activity.stageList.get(i)).get("ProductID"));
                break;
            }
        }
        // The problem name is compared with "Description" and the id comes from "Prod_CropCodeID";
        // the match is exact and case-sensitive.
        for (int k = 0; k < activity.productTypeList.size(); k++) {
            if (StringUtils.nonNullString(((HashMap<String, Object>) activity.productTypeList.get(k)).get("Description")).equals(problemName)) {
                mProblemId = StringUtils.nonNullString(((HashMap<String, Object>) activity.productTypeList.get(k)).get("Prod_CropCodeID"));
                break;
            }
        }
    }

    @Override
    public final void onPostExecute() {
        final HashMap<String, Object> sAgro = new HashMap<>();
        sAgro.put("ProductId", productId);
        sAgro.put("ProductName", productName);
        sAgro.put("ProblemId", mProblemId);
        sAgro.put("ProblemName", problemName);
        final Agronomy_Visit_Add_Activity activity = this.activity;
        // These keys are the ones PdfPageTask reads back when it builds SuggestionList: "Date"
        // becomes SuggestedDate, "Time" becomes DripTime and "WaterInLtr" becomes WaterVolume.
        RequestParams.putFieldValue(activity.dateInput, "Date", sAgro);
        RequestParams.putFieldValue(activity.cropInput, "Time", sAgro);
        sAgro.put("TotalLand", activity.seasonInput.getText().toString());
        // Amount and unit are joined with one space, e.g. "5" and "L" give "5 L"; TotalVolume is
        // built the same way.
        sAgro.put("Volume", (activity.areaInput.getText().toString() + " " + activity.quantiryInput.getText().toString()));
        sAgro.put("TotalVolume", activity.rateInput.getText().toString() + " " + activity.rateUnitInput.getText().toString());
        RequestParams.putFieldValue(activity.yieldInput, "WaterInLtr", sAgro);
        RequestParams.putFieldValue(activity.remarksInput, "Comments", sAgro);

        // PdfPageTask sets InDrip from this "Type" value, checking whether it contains "drip" in
        // any case.
        RequestParams.putFieldValue(activity.irrigationInput, "Type", sAgro);
        activity.visitItems.add(sAgro);
        // A new adapter is set after each append so the list shows the added entry; resetForm runs
        // last because every input has already been read.
        final EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
        activity.productList.setAdapter(adapter);
        activity.resetForm();
    }

    @Override
    public final void onPreExecute() {
        final Agronomy_Visit_Add_Activity activity = this.activity;
        productName = activity.hybridInput.getText().toString();
        problemName = activity.cropTypeInput.getText().toString();
    }
}
