/*
 * A dialog offering call, WhatsApp, email and SMS for one contact, plus a close button. Callers
 * must set phoneNumber, email and activity before showing it, because onCreate and the click
 * listeners read them. onCreate inflates the layout, binds the buttons and gives each one a
 * ContactOptionsClickListener with its action code. It then bounces the content in, and
 * FadeInAnimatorListener makes the content visible and fades in the close button when that
 * animation starts.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.R;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ContactOptionsDialog extends Dialog
{
    public LinearLayout callButton;
    public LinearLayout whatsappButton;
    public LinearLayout emailButton;
    public LinearLayout smsButton;
    public LinearLayout contentLayout;
    public View closeButton;
    public String phoneNumber;
    public String email;
    public Activity activity;
    public ContactOptionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btn_contact_option_dialog);

        closeButton=findViewById(R.id.closebutton);
        contentLayout=findViewById(R.id.layoutdata);
        callButton=findViewById(R.id.btn_call);
        whatsappButton=findViewById(R.id.btn_whatsapp);
        emailButton=findViewById(R.id.btn_email);
        smsButton=findViewById(R.id.btn_sms);

        // An empty email hides the email button. email must be non-null here, or equals throws.
        if(email.equals(""))
            emailButton.setVisibility(View.GONE);
        else
            emailButton.setVisibility(View.VISIBLE);

        // Codes 0 to 4 are what ContactOptionsClickListener switches on: close, WhatsApp, email,
        // call, SMS.
        closeButton.setOnClickListener(new ContactOptionsClickListener(this, 0));
        whatsappButton.setOnClickListener(new ContactOptionsClickListener(this, 1));
        emailButton.setOnClickListener(new ContactOptionsClickListener(this, 2));
        callButton.setOnClickListener(new ContactOptionsClickListener(this, 3));
        smsButton.setOnClickListener(new ContactOptionsClickListener(this, 4));
        contentLayout.requestLayout();
        // The one-second bounce runs on the content layout, and its listener starts the close
        // button's fade-in.
        YoYo.with(Techniques.BounceInUp).withListener(new FadeInAnimatorListener(this)).duration(1000L).playOn(contentLayout);
    }
}
