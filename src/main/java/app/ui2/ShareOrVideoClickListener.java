/*
 * Both actions build the watch URL from the row's YOUTUBELINK_ENG value. Sharing composes text
 * from FUNCTIONNAME, ShortInformation and the URL, joins the non-empty parts with newlines, and
 * sends the result as plain text through a chooser. Playing a video passes the URL through a
 * static field of Video_View_Activity, not an intent extra.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.request.RequestParams;
import app.util.StringUtils;

import com.employee.tracker.Help_Tutorial_Activity;
import com.employee.tracker.Video_View_Activity;

import java.util.HashMap;

/**
 * Handles one tutorial row tap. Action 0 shares the row's text and link; any other action plays
 * the video. owner.host is always cast to Help_Tutorial_Activity.
 */
public final class ShareOrVideoClickListener implements View.OnClickListener {
    public final int action;
    public final EmployeeListAdapter owner;
    public final HashMap data;

    public ShareOrVideoClickListener(EmployeeListAdapter owner, HashMap data, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
    	HashMap data = this.data;

        switch (action) {
            case 0: {
                String functionName = StringUtils.nullToEmpty(data.get("FUNCTIONNAME"));
                String shortInfo = StringUtils.nullToEmpty(data.get("ShortInformation"));
                // The prefix keeps youtubeLink non-empty even when the link value is missing.
                String youtubeLink = "https://www.youtube.com/watch?v=" + StringUtils.nullToEmpty(data.get("YOUTUBELINK_ENG"));

                // Join with a newline, but only if the other part is not empty
                if (functionName.equals("")) functionName = "";
                // With name "A" and info "B", functionName becomes "A\nB". With an empty name it
                // becomes "B", and with empty info it stays "A".
                if (!shortInfo.equals("")) functionName = functionName.equals("") ? shortInfo : RequestParams.join(functionName, "\n", shortInfo);

                // Process shortInfo with newline separation
                if (!shortInfo.equals("")) shortInfo = functionName.equals("") ? shortInfo :
                								functionName;
                else shortInfo = functionName;

                // Process youtubeLink before using it
                youtubeLink = youtubeLink.equals("") ? shortInfo :
                							shortInfo.equals("") ? youtubeLink :
                							RequestParams.join(shortInfo, "\n", youtubeLink);

                // Inter-app sharing
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The subject comes from a string resource, read through the application context.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, ((Help_Tutorial_Activity) owner.host).getApplicationContext().getResources().getString(2131886114));
                shareIntent.putExtra(Intent.EXTRA_TEXT, youtubeLink);
                shareIntent.setType("text/plain");
                ((Help_Tutorial_Activity) owner.host).startActivity(Intent.createChooser(shareIntent, "Share URL"));
                break;
            }

            default: {
                // The URL is set before startActivity, so it is already in place when the video
                // screen starts.
                Video_View_Activity.videoUrl = "https://www.youtube.com/watch?v=" + StringUtils.nullToEmpty(data.get("YOUTUBELINK_ENG"));
                Intent called = new Intent((Help_Tutorial_Activity) owner.host, Video_View_Activity.class);
                ((Help_Tutorial_Activity) owner.host).startActivity(called);
            }
        }
    }
}
