/*
 * Finishes a download once the media scanner has handled the file. It settles on a URI, tells the
 * download listener the file is ready, and for a download that is not resumable either offers the
 * file through a share chooser or opens it in a viewer. The ApiClient holder supplies the file
 * path, the context and a FileDownloader, whose DownloadHost holds the listener, the share-or-view
 * flag and the optional share text. The MIME type for both intents comes from matching extensions
 * in the final path.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.data.DownloadListener2;
import app.data.FileDownloader;

import app.api.ApiClient;

import app.download.DownloadHost;

import java.io.File;

public final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
	public final ApiClient holder;
	
	
	public ShareScanListener(ApiClient holder)
	{
		this.holder = holder;
	}
	
	@Override
	public final void onScanCompleted(String path, Uri scannedUri)
	{
							ApiClient holder = this.holder;
							holder.getClass();
							Uri uri = scannedUri;
							// Concatenating a null Uri gives "null", so this test catches both a
							// missing and an empty scan result and falls back to a file URI for
							// holder.filePath.
							if (holder.filePath != null && ((uri + "").equals("") || (uri + "").toLowerCase().equals("null"))) {
								uri = Uri.fromFile(new File((String) holder.filePath));
							}
							// From API 24 on, the URI is always replaced by a FileProvider URI for
							// holder.filePath. Its authority "<package>.fileprovider" must match
							// the provider declared in the manifest.
							if (Build.VERSION.SDK_INT >= 24) {
								Context context = holder.context;
								uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File((String) holder.filePath));
							}
							// The listener is told before anything else, with the URI chosen above
							// and the downloader's final path.
							FileDownloader data = (FileDownloader) holder.adapter;
							((DownloadListener2) data.host.listener).onFileReady(uri, data.finalPath);
							// Resumable downloads stop after this notification; only the others go
							// on to share or view.
							if (!data.resumable) {
								String finalPath = data.finalPath;
								DownloadHost host = data.host;
								host.getClass();
								try {
									// The same null-or-empty test as above, now falling back to a
									// file URI for finalPath; an exception here ends the method
									// without sharing or viewing.
									if ((uri + "").equals("") || (uri + "").toLowerCase().equals("null")) {
										uri = Uri.fromFile(new File(finalPath));
									}
								} catch (Exception e) {
									return;
								}
								// host.context must be an Activity; if it is not, the cast fails
								// and the outer catch drops the request.
								Activity activity = (Activity) host.context;
								try {
									// When host.flag is true the file is shared through a chooser;
									// when false it is opened directly with ACTION_VIEW.
									if (host.flag) {
										Intent shareIntent = new Intent();
										shareIntent.setAction("android.intent.action.SEND");
										// Types are picked by substring anywhere in the path, and
										// the first match wins. ".doc" already covers ".docx", and
										// "notes.pdf.txt" is typed as application/pdf because the
										// pdf test comes before the txt test.
										if (finalPath.toString().contains(".doc") || finalPath.contains(".docx")) {

											shareIntent.setDataAndType(uri, "application/msword");
										} else if (finalPath.contains(".pdf")) {

											shareIntent.setDataAndType(uri, "application/pdf");
										} else if (finalPath.contains(".ppt") || finalPath.contains(".pptx")) {

											shareIntent.setDataAndType(uri, "application/vnd.ms-powerpoint");
										} else if (finalPath.contains(".xls") || finalPath.contains(".xlsx")) {

											shareIntent.setDataAndType(uri, "application/vnd.ms-excel");
										} else if (finalPath.contains(".zip") || finalPath.contains(".rar")) {

											// Inside a combined branch a second test splits the
											// pair, so "a.rar" gets application/x-rar-compressed.
											shareIntent.setDataAndType(uri, finalPath.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
										} else if (finalPath.contains(".rtf")) {

											shareIntent.setDataAndType(uri, "application/rtf");
										} else if (finalPath.contains(".wav") || finalPath.contains(".mp3")) {

											shareIntent.setDataAndType(uri, finalPath.contains(".mp3") ? "audio/mpeg" : "audio/x-wav");
										} else if (finalPath.contains(".gif")) {

											shareIntent.setDataAndType(uri, "image/gif");
										} else if (finalPath.contains(".jpg") || finalPath.contains(".jpeg") || finalPath.contains(".png")) {

											shareIntent.setDataAndType(uri, finalPath.contains(".png") ? "image/png" : "image/jpeg");
										} else if (finalPath.contains(".txt")) {

											shareIntent.setDataAndType(uri, "text/plain");
										} else if (finalPath.contains(".3gp") || finalPath.contains(".mpg") || finalPath.contains(".mpeg") || finalPath.contains(".mpe") || finalPath.contains(".mp4") || finalPath.contains(".avi")) {

											shareIntent.setDataAndType(uri, "video/*");
										} else {
											shareIntent.setDataAndType(uri, "*/*");
										}
										// The file goes into EXTRA_STREAM as well as the data URI;
										// share text is added only when host.text is non-empty.
										shareIntent.putExtra("android.intent.extra.STREAM", uri);
										if (!host.text.isEmpty()) {
											shareIntent.putExtra("android.intent.extra.TEXT", host.text);
										}
										activity.startActivity(Intent.createChooser(shareIntent, "Share file"));
									} else {
										Intent viewIntent = new Intent();
										viewIntent.setAction("android.intent.action.VIEW");

										// Uses the same extension-to-type table as the share
										// branch.
										if (finalPath.toString().contains(".doc") || finalPath.contains(".docx")) {
											viewIntent.setDataAndType(uri, "application/msword");
										} else if (finalPath.contains(".pdf")) {
											viewIntent.setDataAndType(uri, "application/pdf");
										} else if (finalPath.contains(".ppt") || finalPath.contains(".pptx")) {
											viewIntent.setDataAndType(uri, "application/vnd.ms-powerpoint");
										} else if (finalPath.contains(".xls") || finalPath.contains(".xlsx")) {
											viewIntent.setDataAndType(uri, "application/vnd.ms-excel");
										} else if (finalPath.contains(".zip") || finalPath.contains(".rar")) {
											viewIntent.setDataAndType(uri, finalPath.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
										} else if (finalPath.contains(".rtf")) {
											viewIntent.setDataAndType(uri, "application/rtf");
										} else if (finalPath.contains(".wav") || finalPath.contains(".mp3")) {
											viewIntent.setDataAndType(uri, finalPath.contains(".mp3") ? "audio/mpeg" : "audio/x-wav");
										} else if (finalPath.contains(".gif")) {
											viewIntent.setDataAndType(uri, "image/gif");
										} else if (finalPath.contains(".jpg") || finalPath.contains(".jpeg") || finalPath.contains(".png")) {
											viewIntent.setDataAndType(uri, finalPath.contains(".png") ? "image/png" : "image/jpeg");
										} else if (finalPath.contains(".txt")) {
											viewIntent.setDataAndType(uri, "text/plain");
										} else if (finalPath.contains(".3gp") || finalPath.contains(".mpg") || finalPath.contains(".mpeg") || finalPath.contains(".mpe") || finalPath.contains(".mp4") || finalPath.contains(".avi")) {
											viewIntent.setDataAndType(uri, "video/*");
										} else {
											viewIntent.setDataAndType(uri, "*/*");
										}
										try {
											// NO_HISTORY keeps the viewer out of the back stack,
											// and the grant flags let the receiving app read and
											// write the given URI.
											viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
										} catch (Exception e) {
											e.printStackTrace();
										}
										activity.startActivity(viewIntent);
									}
								} catch (Exception e) {
									// failures to share or open the file are ignored
								}
							}
	}
	
}
