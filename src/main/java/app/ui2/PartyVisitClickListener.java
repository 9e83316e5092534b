/*
 * Handles clicks on the party visit screen, with kind choosing the action. Kinds 0, 4 and any
 * other value switch the filter tab (filterType 2, 1 and 0), mark a first load, go back to page 1,
 * recolour the tabs and reload; kind 2 reloads page 1 keeping the current filter. Kind 1 opens an
 * employee search dialog over selectedItems and kind 3 a list dialog of filteredParties, each
 * answering through its own callback.
 */
package app.ui2;

import android.view.View;

import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import com.employee.tracker.Party_Visit_Activity;

import java.util.ArrayList;

public final class PartyVisitClickListener implements View.OnClickListener {
   public final Party_Visit_Activity activity;
   public final int kind;

   public PartyVisitClickListener(Party_Visit_Activity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         Party_Visit_Activity visitActivity = this.activity;
         visitActivity.firstLoad = true;
         // pageIndex is reset before loadParties is called, so the reload requests page 1.
         visitActivity.pageIndex = 1;
         visitActivity.filterType = 2;
         visitActivity.updateTabColors();
         visitActivity.loadParties();
         break;
      }
      case 1: {
         Party_Visit_Activity visitActivity = this.activity;
         (new SearchDialog(visitActivity, 2131886587, "EmployeeName", "", "", visitActivity.selectedItems, new EventDispatcher(this, 27))).show();
         break;
      }
      case 2: {
         Party_Visit_Activity visitActivity = this.activity;
         // Unlike the tab clicks, firstLoad and filterType are left as they are.
         visitActivity.pageIndex = 1;
         visitActivity.loadParties();
         break;
      }
      case 3: {
         Party_Visit_Activity visitActivity = this.activity;
         ArrayList filteredParties = visitActivity.filteredParties;
         CallbackHandler callbackHandler = new CallbackHandler(this, 18);
         (new ListDialog(visitActivity, 2131886889, "Text", filteredParties, callbackHandler)).show();
         break;
      }
      case 4: {
         Party_Visit_Activity visitActivity = this.activity;
         visitActivity.firstLoad = true;
         visitActivity.pageIndex = 1;
         visitActivity.filterType = 1;
         visitActivity.updateTabColors();
         visitActivity.loadParties();
         break;
      }
      default: {
         Party_Visit_Activity visitActivity = this.activity;
         visitActivity.firstLoad = true;
         visitActivity.pageIndex = 1;
         visitActivity.filterType = 0;
         visitActivity.updateTabColors();
         visitActivity.loadParties();
      }
      }

   }
}
