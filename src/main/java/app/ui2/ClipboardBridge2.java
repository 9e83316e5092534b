/*
 * Exposes a JavaScript-callable copy method to the web view screen: text from the page becomes the
 * plain-text primary clip labelled Copy, and a toast confirms the copy.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.webkit.JavascriptInterface;

import app.util.AppUtils;

import com.employee.tracker.WebView_Activity;

public final class ClipboardBridge2 {
 public final WebView_Activity activity;

 public ClipboardBridge2(WebView_Activity webView_Activity) {
  this.activity = webView_Activity;
 }

 @JavascriptInterface
 public void copyToClipboard(String str) {
  WebView_Activity webView_Activity = this.activity;
  ((ClipboardManager) webView_Activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", str));
  AppUtils.showToast(1, webView_Activity.getApplicationContext(), "Text Copied");
 }
}
