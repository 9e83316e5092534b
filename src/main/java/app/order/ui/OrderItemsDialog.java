/*
 * Modal dialog listing the cart items before an order is placed, opened by HeaderClickListener
 * with the activity's cart list and an OrderCallbackHandler. The constructor configures the window
 * and stores the arguments. onCreate binds the list and two cards, wires each card to a
 * DialogButtonListener and starts UiTask action 4. Back press and outside taps cannot close it, so
 * it stays open until code dismisses it.
 */
package app.order.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listener2.OrderCallbackHandler;
import app.util.RippleDialog;

import com.employee.utils.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderItemsDialog extends Dialog {

    public final Activity activity;
    public final OrderCallbackHandler callback;
    /** Same as activity (the list adapter inflates its rows with it). */
    public final Context context;

    public TextView titleText;
    public TextView subtitleText;
    public CardView firstCard;
    public CardView secondCard;
    public ExpandableHeightListView itemList;

    /**
     * The constructor replaces this with the caller's list, so changes made through it reach the
     * activity's cart.
     */
    public ArrayList<HashMap<String, Object>> items = new ArrayList();
    public float startX = 0.0f;
    public float startY = 0.0f;

    public OrderItemsDialog( androidx.fragment.app.FragmentActivity activity, ArrayList items, OrderCallbackHandler callback ) {
        super( activity, 2131951908 );
        // Colour 0 gives the window a transparent background.
        getWindow().setBackgroundDrawable( new ColorDrawable( 0 ) );
        setCanceledOnTouchOutside( false );
        setCancelable( false );
        // 2 is the soft-input state that keeps the keyboard hidden when the dialog opens.
        getWindow().setSoftInputMode( 2 );
        this.activity = activity;
        this.context = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( 2131492948 );
        itemList = (ExpandableHeightListView) findViewById( 2131297181 );
        secondCard = (CardView) findViewById( 2131296452 );
        firstCard = (CardView) findViewById( 2131296428 );
        subtitleText = (TextView) findViewById( 2131297871 );
        titleText = (TextView) findViewById( 2131297851 );
        itemList.setExpanded( true );
        new RippleDialog( this.activity );
        // firstCard uses action 0 and secondCard action 1.
        firstCard.setOnClickListener( new DialogButtonListener( this, 0 ) );
        secondCard.setOnClickListener( new DialogButtonListener( this, 1 ) );
        new UiTask( this, 4 ).execute();
    }
}
