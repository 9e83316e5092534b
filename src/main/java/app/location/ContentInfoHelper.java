/*
 * Static wrappers around newer platform APIs. They build and configure ContentInfo, read rounded
 * corners from WindowInsets and mark a JobInfo as expedited. Each method makes exactly one
 * platform call.
 */
package app.location;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ContentInfoHelper {
	public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
		// The int argument is the content source passed straight to the builder.
		return new ContentInfo.Builder(clipData, i);
	}

	public static RoundedCorner getTopLeftRoundedCorner(WindowInsets windowInsets) {
		// Position 0 is passed as is; the result may be null when the display reports no corner
		// there.
		return windowInsets.getRoundedCorner(0);
	}

	public static void setExpedited(JobInfo.Builder builder) {
		builder.setExpedited(true);
	}

	public static void setFlags(ContentInfo.Builder builder, int i) {
		builder.setFlags(i);
	}

	public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
		builder.setLinkUri(uri);
	}

	public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
		builder.setExtras(bundle);
	}

	public static RoundedCorner getTopRightRoundedCorner(WindowInsets windowInsets) {
		// Same lookup as getTopLeftRoundedCorner but for position 1.
		return windowInsets.getRoundedCorner(1);
	}
}
