/*
 * Handles the two buttons on the survey entry screen. Mode 0 opens an employee picker whose result
 * returns to the activity through a forwarding callback. Any other mode checks the rating and
 * packs the answered questions into a JSON array. It then builds a header map with employee,
 * dealer, location, rating and remarks, and posts both to the InvokeCRUD service. The response is
 * routed to the activity through a CallbackDispatcher.
 */
package app.dealer.ui;

import app.callbacks2.CallbackDispatcher;

import app.dialog.EmployeeSelectDialog;

import app.net.ApiRequest;

import app.util.AppUtils;

import app.util.StringUtils;

import app.util2.ForwardingCallback;

import app.request.RequestParams;

import android.util.Log;
import android.view.View;

import com.employee.dealer.SuvayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SurveyEntrySubmitListener implements View.OnClickListener
{

    public final int mode;
    public final SuvayEntryActivity activity;

    public SurveyEntrySubmitListener(SuvayEntryActivity host, int mode)
    {
        this.mode = mode;
        activity = host;
    }

    @Override
    public void onClick(View view)
    {
        final SuvayEntryActivity entryActivity = activity;
        switch (mode)
        {
            case 0:
                EmployeeSelectDialog empSelectDialog = new EmployeeSelectDialog(entryActivity, false, false, new ArrayList<>(), new HashMap<>(), new ForwardingCallback(entryActivity, 10));
                empSelectDialog.show();
                break;

            default:

                // A rating of 0, meaning none chosen, stops submission with a toast. Only the
                // lower bound is checked here.
                if (entryActivity.ratingBar.getRating() <= 0)
                {
                    AppUtils.showToast(1, entryActivity.getApplicationContext(), "Please give customer rating 1 to 5");
                    return;
                }

                // This runs before the questions are read below, so whatever it writes into them
                // is included in the request.
                entryActivity.adapter.commitEdits();

                JSONArray detailArray = new JSONArray();

                try
                {
                    // A JSONException is caught and ignored, so the array keeps only the rows
                    // added before the failure.
                    for (int i = 0; i < entryActivity.questions.size(); i++)
                    {
                        HashMap q = (HashMap) (entryActivity.questions.get(i));
                        // Only questions with an answer or a comment are sent. For example, five
                        // questions with two answered give a two-element array.
                        if (!StringUtils.asString(q.get("MyAnswer")).isEmpty() || !StringUtils.asString(q.get("MyComments")).isEmpty())
                        {
                            JSONObject obj = new JSONObject();
                            obj.put("SurveyTransactionID", 0);
                            obj.put("FSurveyQuestionID", StringUtils.asInt(q.get("SurveyQuestionID")));
                            obj.put("SurveyQuestion", StringUtils.asString(q.get("Question")));
                            obj.put("Answer", StringUtils.asString(q.get("MyAnswer")));
                            obj.put("Narration", StringUtils.asString(q.get("MyComments")));
                            obj.put("IsDelete", false);
                            // Putting at index length() appends the object to the end of the
                            // array.
                            detailArray.put(detailArray.length(), obj);
                        }
                    }
                } catch (JSONException ex)
                {
                }


                //CREATING HEADER OBJECT
                HashMap headData = new HashMap<>();
                // The same stored EmployeeID fills both the employee field and the entered-by
                // field.
                headData.put("FEmployeeID", AppUtils.getPreference(entryActivity.getApplicationContext(), "EmployeeID"));
                headData.put("EntryByID", AppUtils.getPreference(entryActivity.getApplicationContext(), "EmployeeID"));
                headData.put("FDealerID", entryActivity.surveyId);

                headData.put("EntryIP", AppUtils.getIpAddress());
                // Concatenating with "" turns the numeric coordinates into strings.
                headData.put("LAT", "" + AppUtils.getLatitude(entryActivity.getApplicationContext()));
                headData.put("LNG", "" + AppUtils.getLongitude(entryActivity.getApplicationContext()));
                headData.put("SurveyMasterID", 0);

                headData.put("EntryVia", 2);
                headData.put("IsActive", true);
                // Math.round on the float rating gives an int; for example, 3.5 stars is sent as
                // 4.
                headData.put("Rating", Math.round(entryActivity.ratingBar.getRating()));
                headData.put("Comment", entryActivity.remarksInput.getText().toString());


                //CREATING DETAIL OBJECT
                HashMap detailMap = new HashMap<>();

                String selectedPortName;
                // If at least one question row exists, the request is MANAGESURVEY with the rows
                // under SURVEYTRANSACTION. Otherwise it is MANAGESURVEYONLYRATING with an empty
                // detail map, so a rating alone is still submitted.
                if (detailArray.length() > 0)
                {
                    detailMap.put("SURVEYTRANSACTION", detailArray);
                    // Logs the whole detail JSON at error level.
                    Log.e("TRANSACTION", "=" + detailArray.toString());
                    selectedPortName = "MANAGESURVEY";
                }
                else selectedPortName = "MANAGESURVEYONLYRATING";

                String requestData = AppUtils.buildRequest(selectedPortName, headData, detailMap, 2);

                //SETTING REQUEST HEADER
                HashMap<String, String> headMap = RequestParams.mapOf("AuthKey", "");

                // The callback is given the same activity as entryActivity, so the response is
                // handled by the screen that submitted it.
                ApiRequest apiRequest = new ApiRequest(entryActivity.getApplicationContext(), "WSRest/KCaller.svc/InvokeCRUD", headMap, requestData, new CallbackDispatcher(SurveyEntrySubmitListener.this.activity, 8));
                apiRequest.execute();
                break;
        }
    }

}
