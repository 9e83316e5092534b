/*
 * Forwards edits on the order screen's two watched inputs to the activity once each edit is
 * finished. Kind 0 calls onFirstInputChanged and every other kind calls onSecondInputChanged. The
 * before-change and during-change callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.employee.tracker.Add_Order_Activity;

public final class AddOrderTextWatcher implements TextWatcher {
  /**
   * Chooses which input this watcher serves. It is fixed at construction, so each watched field
   * needs its own instance.
   */
  public final int kind;
  public final Add_Order_Activity activity;

  private final void beforeFirstInputChanged(int i1, int i2, int i3, CharSequence charSequence) {
  }

  private final void beforeSecondInputChanged(int i1, int i2, int i3, CharSequence charSequence) {
  }

  private final void onFirstInputEdited(int i1, int i2, int i3, CharSequence charSequence) {
  }

  private final void onSecondInputEdited(int i1, int i2, int i3, CharSequence charSequence) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // This runs after the text has already been updated, so the activity reads the new value.
    switch (this.kind) {
      case 0: {
        this.activity.onFirstInputChanged();
        break;
      }
      default: {
        this.activity.onSecondInputChanged();
        break;
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
    switch (this.kind) {
    }
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
    switch (this.kind) {
    }
  }

  public AddOrderTextWatcher(Add_Order_Activity activity, int i1) {
    this.kind = i1;
    this.activity = activity;
  }
}
