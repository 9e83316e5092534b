/*
 * Survey entry screen. onCreate reads the survey id and name from the intent, binds the title,
 * question list, rating bar, remarks field and submit card, and shows the questions section only
 * for a positive survey id. It then requests the survey questions through loadQuestions, whose
 * reply goes to CallbackRouter mode 10. One RippleDialog instance is stored in both adapter and
 * dialog, and it must exist before loadQuestions builds its parameters from it.
 */
package com.employee.dealer;

import com.employee.tracker.R;

import app.callbacks.CallbackRouter;
import app.data.ActivityTracker;
import app.dealer.ui.SurveyEntrySubmitListener;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Survey entry screen for the dealer given by the "ID" intent extra (kept in surveyId and sent as
 * the answers' FDealerID). Its "NAME" extra becomes the title.
 */
public class SuvayEntryActivity extends BaseActivity {
    public int dealerId;
    public String dealerName = "";
    public TextView dealerField;
    /**
     * After onCreate this refers to the same RippleDialog object as adapter.
     */
    public RippleDialog dialog;

    public RippleDialog adapter;
    public LinearLayout questionsContainer;
    public ExpandableHeightListView questionList;
    public RatingBar ratingBar;
    public TextInputEditText remarksInput;
    public CardView submitCard;
    public TextView titleView;

    public ArrayList questions = new ArrayList();
    /**
     * Filled from the intent "ID" extra; a value above 0 turns on the questions section.
     */
    public int surveyId = 0;
    public String surveyName = "";


    /**
     * Requests GETSURVEYQUESTION with SurveyQuestionID 0. surveyId is not put into postParams
     * here.
     */
    public final void loadQuestions() {
        HashMap postParams = RequestParams.createParams(adapter);
        postParams.put("SurveyQuestionID", 0);
        String jsonParams = AppUtils.encodeRequest("GETSURVEYQUESTION", postParams);

        HashMap params = RequestParams.createAuthParams("AuthKey", "");

        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", params, jsonParams, new CallbackRouter(this, 10)).sendWithBody();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_entry);

        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.heading)).setText(getResources().getString(R.string.survey_entry));

        Intent intent = getIntent();
        if (intent != null) {
            // A missing ID extra leaves surveyId at 0, and a missing NAME extra makes surveyName
            // null.
            surveyId = getIntent().getIntExtra("ID", 0);
            surveyName = getIntent().getStringExtra("NAME");
        }

        // Created before loadQuestions runs at the end of onCreate, because that method builds its
        // parameters from adapter.
        this.adapter =new RippleDialog(this);
        dialog = adapter;
        titleView =(TextView) findViewById(R.id.title);
        dealerField = (TextView) findViewById(R.id.dealer);
        questionsContainer = (LinearLayout) findViewById(R.id.questions_container);
        questionList = (ExpandableHeightListView) findViewById(R.id.question_list);
        submitCard = (CardView) findViewById(R.id.done);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        remarksInput = (TextInputEditText) findViewById(R.id.remarks);

        questionList.setExpanded(true);
        // Example: ID 5 sets the title to surveyName and shows the questions. A missing ID gives
        // 0, which leaves the layout's title unchanged and hides the container, yet loadQuestions
        // still runs.
        if (surveyId > 0) {
            titleView.setText(surveyName);
            questionsContainer.setVisibility(View.VISIBLE);
        } else {
            questionsContainer.setVisibility(View.GONE);
        }

        // The container and the submit card share SurveyEntrySubmitListener, told apart by modes 0
        // and 1.
        questionsContainer.setOnClickListener(new SurveyEntrySubmitListener(this, 0));
        submitCard.setOnClickListener(new SurveyEntrySubmitListener(this, 1));
        loadQuestions();
    }
}
