/*
 * Handles clicks for the meeting close screen, with kind choosing the action. Kind 0 saves the
 * transaction; kinds 1 and 2 open a VisitMenuPanel and kinds 3 and 4 build an ErrorDialogFactory,
 * each with a different callback object; kind 5 lists the screen's dealer types and any other kind
 * opens employee selection over selectedDealers. Each callback is built with this listener as its
 * target and its own kind.
 */
package app.ui2;

import android.view.View;

import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.dialog.ErrorDialogFactory;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Meeting_Close_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MeetingCloseClickListener implements View.OnClickListener {
   public final Meeting_Close_Activity activity;
   public final int kind;

   public MeetingCloseClickListener(Meeting_Close_Activity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MultiCallback multiCallback;
      switch(this.kind) {
      case 0:
         this.activity.saveTransaction();
         break;
      case 1: {
         // The panels and factories below are constructed and not kept; no show call is made on
         // them here.
         multiCallback = new MultiCallback(this, 2);
         Meeting_Close_Activity meetingActivity = this.activity;
         new VisitMenuPanel(meetingActivity, multiCallback);
         break;
      }
      case 2: {
         ActivityCallback activityCallback = new ActivityCallback(this, 25);
         Meeting_Close_Activity meetingActivity = this.activity;
         new VisitMenuPanel(meetingActivity, activityCallback);
         break;
      }
      case 3: {
         ClickHandler activityCallbacks = new ClickHandler(this, 11);
         Meeting_Close_Activity meetingActivity = this.activity;
         new ErrorDialogFactory(meetingActivity, activityCallbacks);
         break;
      }
      case 4: {
         EventDispatcher dispatcher = new EventDispatcher(this, 6);
         Meeting_Close_Activity meetingActivity = this.activity;
         new ErrorDialogFactory(meetingActivity, dispatcher);
         break;
      }
      case 5: {
         Meeting_Close_Activity meetingActivity = this.activity;
         ArrayList dealerTypes = meetingActivity.dealerTypes;
         multiCallback = new MultiCallback(this, 3);
         (new ListDialog(meetingActivity, 2131887330, "Text", dealerTypes, multiCallback)).show();
         break;
      }
      // Kind 6 and any other unlisted value land here; the selection dialog starts with an empty
      // selection map and the screen's current selectedDealers list.
      default: {
         Meeting_Close_Activity meetingActivity = this.activity;
         ArrayList selectedDealers = meetingActivity.selectedDealers;
         HashMap selection = new HashMap<>();
         ActivityCallback activityCallback = new ActivityCallback(this, 26);
         (new EmployeeSelectDialog(meetingActivity, true, false, selectedDealers, selection, activityCallback)).show();
      }
      }

   }
}
