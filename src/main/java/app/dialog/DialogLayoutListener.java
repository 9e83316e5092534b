/*
 * Sets view sizes from measured dimensions, which only exist after a layout pass, so it runs as a
 * global layout listener. For an HtmlDialog it fits the container height to the measured message
 * text, with a cap near the screen height. For an ICard_Activity it scales the logo, text sizes,
 * margins and column widths from the card's pixel size, then posts a delayed TaskRunnable. Each
 * case unregisters itself from a view's observer, so the sizing is not repeated on later passes.
 */
package app.dialog;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dispatch.TaskRunnable;

import com.employee.tracker.ICard_Activity;

import java.util.ArrayList;

/**
 * One global layout listener serves several targets. mode decides how target is cast: 0
 * HtmlDialog, 1 ICard_Activity; any other mode does nothing. A mismatched pair throws
 * ClassCastException on the first layout pass.
 */
public final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public DialogLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                HtmlDialog htmlDialog = (HtmlDialog) this.target;
                // Removed before the new params are set. setLayoutParams starts another layout
                // pass, which would otherwise call this listener again.
                htmlDialog.messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Container height follows the message height in dp, capped near the screen height
                int messageHeightDp = (int) (htmlDialog.messageView.getMeasuredHeight() / (htmlDialog.activity.getResources().getDisplayMetrics().densityDpi / 160.0f));
                // densityDpi/160 is pixels per dp. At 480 dpi the factor is 3, so a 900 px message
                // is 300 dp and gets 400 dp. Above 700 dp the height becomes the screen height in
                // dp minus 100; for example, 2400 px / 3 = 800 dp gives 700 dp.
                int finalHeightDp = messageHeightDp > 700
                        ? (int) (Resources.getSystem().getDisplayMetrics().heightPixels / (htmlDialog.activity.getResources().getDisplayMetrics().densityDpi / 160.0f)) - 100
                        : messageHeightDp + 100;
                // Converted back to pixels with the same factor: 400 dp × 3 = 1200 px.
                int finalHeightPx = (int) (finalHeightDp * (htmlDialog.activity.getResources().getDisplayMetrics().densityDpi / 160.0f));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, finalHeightPx);
                params.addRule(13, -1);
                // Side margins of 20 dp each, which is 60 px at 480 dpi. Top and bottom margins
                // are zero.
                params.setMargins((int) (20.0f * (htmlDialog.activity.getResources().getDisplayMetrics().densityDpi / 160.0f)), 0, (int) (20.0f * (htmlDialog.activity.getResources().getDisplayMetrics().densityDpi / 160.0f)), 0);
                htmlDialog.container.setLayoutParams(params);
                break;
            case 1:
                ICard_Activity iCard = (ICard_Activity) this.target;
                // Both sizes are 0 before layout, and every value derived below would then be 0 as
                // well.
                int cardWidth = iCard.cardLayout.getWidth();
                int cardHeight = iCard.cardLayout.getHeight();
                Log.e("iWidth", "-" + cardWidth);
                Log.e("iHeight", "-" + cardHeight);

                // Sizes and margins are scaled against a reference card height of 1561px
                int cardLogoSize = cardWidth / 4;

                // Multiplying before dividing keeps integer precision. For a 780 px card,
                // 175*780/1561 = 87 px.
                int cardLogoTopMargin = cardHeight * 175 / 1561;
                // The logo is square, a quarter of the card width (250 px for a 1000 px card), and
                // centred horizontally.
                RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(cardLogoSize, cardLogoSize);
                logoParams.setMargins(0, cardLogoTopMargin, 0, 0);
                logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iCard.logoImage.setLayoutParams(logoParams);

                // setTextSize reads these ints as sp, so text grows with the card's pixel height.
                // A 1561 px card gives 13 and 10. Any card under 121 px tall gets a title size of
                // 0.
                int h3Size = 13 * cardHeight / 1561;
                int h4Size = 10 * cardHeight / 1561;
                iCard.titleText.setTextSize(h3Size);
                iCard.subtitleText.setTextSize(h4Size);
                RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(-1, -2);
                // The info block starts 501/1561 of the card height down: 250 px on a 780 px card.
                phoneParams.setMargins(0,501 * cardHeight / 1561,0, 0);
                iCard.infoLayout.setLayoutParams(phoneParams);

                // On a 780 px card, the details block is 274 px tall, starts 324 px down, and has
                // start and end margins of 29 px and 9 px.
                RelativeLayout.LayoutParams sysManageParams = new RelativeLayout.LayoutParams(-1, 550 * cardHeight / 1561);
                int sysManageMarginTop = 650 * cardHeight / 1561;
                int sysManageMarginStart = 60 * cardHeight / 1561;
                int sysManageMarginEnd = 20 * cardHeight / 1561;
                sysManageParams.setMargins(sysManageMarginStart, sysManageMarginTop, sysManageMarginEnd, 0);
                iCard.detailsLayout.setLayoutParams(sysManageParams);

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, -2);
                // The first column is 260/1561 of the card height wide. Each row's first label
                // shares this one params object.
                LinearLayout.LayoutParams column3Params = new LinearLayout.LayoutParams(260 * cardHeight / 1561, -2);
                // The row top margin reuses h3Size, so its pixel gap equals the title's sp number
                // (13 px on a 1561 px card).
                linearParams.setMargins(0, h3Size,0,0);

                // Row text is 11 sp on a 1561 px card and scales the same way as the sizes above.
                int rowH5Size = 11 * cardHeight / 1561;
                iCard.nameText.setTextSize(rowH5Size);
                iCard.codeText.setTextSize(rowH5Size);
                iCard.dateText.setTextSize(rowH5Size);

                iCard.nameText.setLayoutParams(column3Params);
                iCard.rowLayout1.setLayoutParams(linearParams);

                iCard.validText.setTextSize(rowH5Size);
                iCard.detailTextA.setTextSize(rowH5Size);
                iCard.detailTextB.setTextSize(rowH5Size);
                iCard.validText.setLayoutParams(column3Params);
                iCard.rowLayout2.setLayoutParams(linearParams);

                iCard.detailTextC.setTextSize(rowH5Size);
                iCard.detailTextD.setTextSize(rowH5Size);
                iCard.detailTextE.setTextSize(rowH5Size);
                iCard.detailTextC.setLayoutParams(column3Params);
                iCard.rowLayout3.setLayoutParams(linearParams);

                iCard.detailTextF.setTextSize(rowH5Size);
                iCard.detailTextG.setTextSize(rowH5Size);
                iCard.detailTextH.setTextSize(rowH5Size);
                iCard.detailTextF.setLayoutParams(column3Params);
                iCard.rowLayout4.setLayoutParams(linearParams);

                iCard.detailTextI.setTextSize(rowH5Size);
                iCard.detailTextJ.setTextSize(rowH5Size);
                iCard.detailTextK.setTextSize(rowH5Size);
                iCard.detailTextI.setLayoutParams(column3Params);
                iCard.rowLayout5.setLayoutParams(linearParams);

                iCard.detailTextL.setTextSize(rowH5Size);
                iCard.detailTextM.setTextSize(rowH5Size);
                iCard.detailTextN.setTextSize(rowH5Size);
                iCard.detailTextL.setLayoutParams(column3Params);
                iCard.rowLayout6.setLayoutParams(linearParams);

                iCard.detailTextO.setTextSize(rowH5Size);
                iCard.detailTextP.setTextSize(rowH5Size);
                iCard.detailTextQ.setTextSize(rowH5Size);
                iCard.detailTextO.setLayoutParams(column3Params);
                iCard.rowLayout7.setLayoutParams(linearParams);

                iCard.detailTextR.setTextSize(rowH5Size);
                iCard.detailTextS.setTextSize(rowH5Size);
                iCard.detailTextT.setTextSize(rowH5Size);
                iCard.detailTextR.setLayoutParams(column3Params);
                iCard.rowLayout8.setLayoutParams(linearParams);

                // The runnable runs on the main looper one second after the sizing is done.
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.postDelayed(new TaskRunnable(iCard, 20), 1000);

                // Removal comes last in this case. If any step above throws, the listener stays
                // registered and runs again on the next pass.
                iCard.cardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
        }
    }
}
