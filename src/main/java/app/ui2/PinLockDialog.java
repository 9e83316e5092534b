/*
 * Runs a full-screen PIN keypad with two modes, chosen by whether a PIN is stored under "mPin".
 * Each keypad view gets a KeypadClickListener carrying its code, and verifyPin is called to check
 * the current entry. With no stored PIN, an entry of four or more digits is saved and the dialog
 * closes. With a stored PIN, a match closes it and a fourth digit that does not match clears the
 * entry. Both closing paths call the listener's onDismiss after dismiss.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;

import com.employee.tracker.R;

/**
 * Keypad dialog that sets a new PIN when none is stored, or unlocks with the stored one.
 */
public final class PinLockDialog extends Dialog {

// - [ Instance Fields ] -------------------------------- //

	public final ItemActionListener2 listener;
	public final Activity            activity;

// - [ Ctor ] ------------------------------------------- //

    public PinLockDialog(final Activity activity, ItemActionListener2 action) {

    	// The fullscreen theme, together with the transparent background below, lets the keypad
    	// layout cover the whole activity.
    	super(activity, R.style.Theme_Material_Light_NoActionBar_Fullscreen);

        getWindow()  	   .setBackgroundDrawable(
        	new ColorDrawable(Color.TRANSPARENT));
    	setCanceledOnTouchOutside(true);
    	setCancelable(true);

        // The keypad is made of views, so the soft keyboard starts hidden.
        getWindow().	   setSoftInputMode(
        	WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    	this.activity = activity;
        this.listener = action;
    }

// - [ View Fields ] ------------------------------------ //
    public	   			 LinearLayout	keyLayout3;
    public	   			 LinearLayout	keyLayout4;
    public	   			 LinearLayout	keyLayout5;
    public	   			 LinearLayout	keyLayout6;
    public	   			 LinearLayout    keyLayout7;
    public	   			 LinearLayout    keyLayout8;
    public	   			 LinearLayout    keyLayout9;
    public	   			 LinearLayout   keyLayout10;
    public	   			 LinearLayout   keyLayout11;
    public	   			 LinearLayout    keyLayout0;
	public				 ImageView    backspaceButton;
    public	   			 LinearLayout 	 keyLayout2;
    public	        	 TextView         promptText;
    public	   			 View               pinDot1;
    public	   			 View               pinDot2;
    public	   			 View               pinDot3;
    public	   			 View               pinDot4;

// - [ State ] ------------------------------------------ //

    /** Digits entered so far. */
    public String enteredPin = "";

// - [ Methods ] ---------------------------------------- //

    /**
     * Updates the PIN dots; stores a new PIN of four or more digits, or unlocks
     * when the entry matches the stored PIN.
     */
    public final
    	void verifyPin() {

		// Read on every call, so a PIN saved by an earlier call switches later calls to unlock
		// mode.
		String savedPin = AppUtils.getPref(this.activity, "mPin");

		// Saving happens only when no PIN is stored and at least four digits are in; every other
		// case goes to matching or dot updates.
		if (!savedPin.equals("") || enteredPin.length() < 4) {

			// Requiring a non-empty stored PIN keeps an empty entry from matching in set mode.
			if (!savedPin.equals("") && savedPin.equals(enteredPin)) {
			    pinDot4.setVisibility(View.VISIBLE);
			    dismiss();
			    listener.onDismiss();
			}
			else {

				 // Dots track the entry length: with 0 digits dots 1 to 3 are hidden, with 2
				 // digits dots 1 and 2 show, with 3 digits all three show.
				 if (enteredPin.equals("")) {

					     pinDot1.setVisibility(View.GONE);
					     pinDot2.setVisibility(View.GONE);
			     pinDot3.setVisibility(View.GONE);
				 }
				 else if (enteredPin.length() == 1) {


					     pinDot1.setVisibility(View.VISIBLE);
			     pinDot2.setVisibility(View.GONE);
			     pinDot3.setVisibility(View.GONE);
				 }
				 else if (enteredPin.length() == 2) {

					    pinDot1.setVisibility(View.VISIBLE    );
					    pinDot2.setVisibility(View.VISIBLE    );

			    pinDot3.setVisibility(View.GONE);
				 }
				 else if (enteredPin.length()  == 3) {

						pinDot1.setVisibility(View.VISIBLE);
			    pinDot2.setVisibility(View.VISIBLE);
			    pinDot3.setVisibility(View.VISIBLE);
				 }
				 else {
					     // wrong PIN: reset the entry
					     pinDot1.setVisibility(View.GONE);
					     // Reached only when a PIN is stored, because with none stored four or
					     // more digits take the save branch. For example, stored "1234" and
					     // entered "1235" clears the entry here.
					     pinDot2.setVisibility(View.GONE);
					     pinDot3.setVisibility(View.GONE);
					     pinDot4.setVisibility(View.GONE);
					     enteredPin = "";
					     Toast.makeText(this.activity,
					    		 "!Oops Wrong Pin", Toast.LENGTH_SHORT).show();
				 }

				 // Dot 4 is hidden on every path that does not close the dialog; it is shown only
				 // just before a save or unlock.
				 pinDot4.setVisibility(View.GONE);
			}
		}
		else {

			pinDot4.setVisibility(View.VISIBLE);
			// The whole current entry is stored, so a new PIN is saved as soon as its fourth digit
			// is entered.
			AppUtils.putPref(this.activity, enteredPin, "mPin");
			dismiss();
			listener.onDismiss();
		}
	}

// - [ Lifecycle ] -------------------------------------- //

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_lock_dialog);
        // The four dots are looked up as plain Views, since only their visibility is changed.
        pinDot1 	= findViewById(R.id.rippled_page_walks);
        pinDot2 	= findViewById(R.id.rippled_page_walkw);
        pinDot3 	= findViewById(R.id.rippled_page_walkt);
        pinDot4 	= findViewById(R.id.rippled_page_walkv);
        keyLayout3	= (LinearLayout) findViewById(R.id.keyLayout3);
        keyLayout4 	= (LinearLayout) findViewById(R.id.keyLayout4);
        keyLayout5 	= (LinearLayout) findViewById(R.id.keyLayout5);
        keyLayout6 	= (LinearLayout) findViewById(R.id.keyLayout6);
        keyLayout7  = (LinearLayout) findViewById(R.id.keyLayout7);
        keyLayout8  = (LinearLayout) findViewById(R.id.keyLayout8);
        keyLayout9  = (LinearLayout) findViewById(R.id.keyLayout9);
        keyLayout10	= (LinearLayout)findViewById(R.id.keyLayout10);
        keyLayout11	= (LinearLayout)findViewById(R.id.keyLayout11);
        keyLayout0  = (LinearLayout) findViewById(R.id.keyLayout0);
     backspaceButton	=
        (ImageView	   ) findViewById(R.id.rippled_np_backsd);
     keyLayout2	= (LinearLayout) findViewById(R.id.keyLayout2);
        promptText  = 	   findViewById(R.id.n_pintxt9);

       // Digit views get codes that match their names. No view is named keyLayout1, and code 1
       // goes to the backspace button.
       keyLayout3.setOnClickListener(		new   KeypadClickListener(this, 3));
       keyLayout4.setOnClickListener(		new   KeypadClickListener(this, 4));
       keyLayout5.setOnClickListener(		new   KeypadClickListener(this, 5));
       keyLayout6.setOnClickListener(		new   KeypadClickListener(this, 6));
       keyLayout7.setOnClickListener(		new   KeypadClickListener(this, 7));
       keyLayout8.setOnClickListener(		new   KeypadClickListener(this, 8));
       keyLayout9.setOnClickListener(		new   KeypadClickListener(this, 9));
      keyLayout10.setOnClickListener(		new   KeypadClickListener(this, 10));
      keyLayout11.setOnClickListener(		new   KeypadClickListener(this, 11));
       keyLayout0.setOnClickListener(		new   KeypadClickListener(this, 0));
       backspaceButton.setOnClickListener(  new   KeypadClickListener(this, 1));
       keyLayout2.setOnClickListener(		new   KeypadClickListener(this, 2));

       // The prompt follows the same rule as verifyPin: no stored PIN means set mode.
       String oldPin = AppUtils.getPref(activity, "mPin");
       if (oldPin.equals("")) {
    	   promptText.setText("Enter new pin to set pin lock");
       }
       else {
    	   promptText.setText("Enter your pin to unlock");
       }
       // With enteredPin empty this only hides all four dots; it never saves or unlocks, because a
       // non-empty stored PIN cannot equal "".
       verifyPin();
    }

}
