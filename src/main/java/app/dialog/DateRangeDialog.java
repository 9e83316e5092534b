/*
 * A dialog for picking a start and end date, shown over a transparent window and closed by a tap
 * outside. The constructor stores the clear flag, the starting dates and a DateRangeListener.
 * onCreate binds the views, fills the date fields, and sends clicks on both fields, close and
 * apply to one DialogButtonListener2, told apart by a code. The close button and content start
 * invisible while a BounceInUp animation plays on the content with a DialogShowListener attached.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.R;
import app.util.AppUtils;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;

public final class DateRangeDialog extends Dialog
{
    public final Activity activity;
    public View closeButton;
    public TextInputEditText endDateInput;
    public TextInputEditText startDateInput;
    public LinearLayout startDateLayout;
    public LinearLayout endDateLayout;
    public LinearLayout contentLayout;
    public RelativeLayout clearLayout;
    public boolean clear=true;
    /**
     * These defaults are replaced by the constructor's arguments, so a caller can pass null dates
     * to leave the fields empty.
     */
    public Date startDate=new Date(),endDate=new Date();
    public final DateRangeListener dateRangeListener;

    public DateRangeDialog(Activity activity, boolean clear, Date startDate, Date endDate, DateRangeListener dateRangeListener) {
        super(activity, R.style.Theme_NoTitle_Dialog1);
        this.activity = activity;
        this.clear = clear;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dateRangeListener = dateRangeListener;

        // A transparent window background leaves only the inflated layout visible, and the soft
        // keyboard stays hidden when the dialog opens.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daterange);

        closeButton=findViewById(R.id.closebutton);
        contentLayout=findViewById(R.id.layoutdata);
        startDateInput =findViewById(R.id.startdate);
        endDateInput =findViewById(R.id.enddate);
        startDateLayout=findViewById(R.id.start_date_layout);
        endDateLayout=findViewById(R.id.end_date_layout);
        // Apply is needed only for its click listener, so it is kept in a local variable rather
        // than a field.
        RelativeLayout applyLayout=findViewById(R.id.apply);
        clearLayout=findViewById(R.id.clear);



        // Both views start invisible ahead of the entry animation.
        closeButton.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        // The clear flag only switches the clear area between visible and gone; no listener is
        // attached to that area here.
        if(clear)
            clearLayout.setVisibility(View.VISIBLE);
        else
            clearLayout.setVisibility(View.GONE);
        // A null date leaves its field empty; any other date is shown through AppUtils.formatDate.
        if(startDate!=null) {
            startDateInput.setText(AppUtils.formatDate(startDate));

        }
        if(endDate!=null) {
            endDateInput.setText(AppUtils.formatDate(endDate));

        }
        // The codes 0 to 3 tell the shared listener: start date, end date, close, apply.
        startDateInput.setOnClickListener(new DialogButtonListener2(this, 0));
        endDateInput.setOnClickListener(new DialogButtonListener2(this, 1));
        closeButton.setOnClickListener(new DialogButtonListener2(this, 2));
        applyLayout.setOnClickListener(new DialogButtonListener2(this, 3));
        contentLayout.requestLayout();
        // The one-second bounce runs on the content layout with this dialog passed to its
        // listener.
        YoYo.with(Techniques.BounceInUp).withListener(new DialogShowListener(this)).duration(1000L).playOn(contentLayout);
    }
}
