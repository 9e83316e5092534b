/*
 * Logs in with stored credentials on a background thread and routes the outcome through the owning
 * ApiRequest. doInBackground sends the saved token, username and password in an encrypted header
 * to the GToken path, then reads IsSuccess, Message and CurrentUserID from the JSON reply into
 * fields. onPostExecute chooses between onError, saving a new token and then calling onLoggedIn or
 * onLoginFailed, or onSuccess2 with an empty string.
 */
package app.util;

import app.base.BackgroundTask;

import android.content.Context;
import android.os.StrictMode;

import app.net.ApiRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenLoginTask extends BackgroundTask {

	public int userId = 0;
	public boolean isSuccess = false;
	public String message = "";
	public final boolean rememberMe;
	public final Context context;
	public final ApiRequest owner;
	
	
	public TokenLoginTask(ApiRequest owner, Context context, boolean rememberMe)
	{
		super(2);
		this.owner = owner;
		this.context = context;
		this.rememberMe = rememberMe;
	}
	
	@Override
	public final void onPreExecute()
	{
		try
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public final void doInBackground()
	{
		try {
			final String METHOD_NAME = "WSRest/KCaller.svc/GToken";
			// METHOD_NAME contains no scheme, so the test is false and the URL becomes the base
			// URL from AppUtils followed by this path.
			String url = METHOD_NAME.toLowerCase(Locale.ROOT).contains("http:") || METHOD_NAME.toLowerCase(Locale.ROOT).contains("https:") ? METHOD_NAME : AppUtils.getBaseUrl(context) + METHOD_NAME;
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("AuthKey", AppUtils.getString(context, "Token"));
			jsonObject.put("Username", AppUtils.getString(context, "Username"));
			jsonObject.put("Password", AppUtils.getString(context, "Password"));
			HashMap<String, String> headers = new HashMap<String, String>();
			String data = AppUtils.encrypt(jsonObject.toString());
			String key = AppUtils.getHeaderKey();
			headers.put("Xauth-sec-header", data);
			headers.put("Xauth-key", key);
			final String body = owner.send(url, headers);
			jsonObject = new JSONObject(body);
			// Each field is overwritten only when its key is present; a missing key keeps the
			// default of false, an empty message or user id 0.
			if (jsonObject.has("IsSuccess"))
			{
				isSuccess = jsonObject.getBoolean("IsSuccess");
			}
			if (jsonObject.has("Message"))
			{
				message = jsonObject.getString("Message");
			}
			if (jsonObject.has("CurrentUserID"))
			{
				userId = jsonObject.getInt("CurrentUserID");
			}
		}
		catch (JSONException ex)
		{
			// A reply that is not valid JSON leaves all three defaults in place, which leads
			// onPostExecute to call onSuccess2 with an empty string.
			ex.printStackTrace();
		}
	}
	
	@Override
	public final void onPostExecute()
	{
		// This case-insensitive message check comes first, so it wins even when IsSuccess was
		// true.
		if (message.toLowerCase(Locale.ROOT).contains("invalid username and password"))
		{
			((ResultCallback) owner.callback).onError(999999999, message);
		}
		else
		{
			// Both a true IsSuccess and a positive CurrentUserID are required. The Message value
			// is then passed to savePreference under the name Token.
			if (isSuccess && userId > 0)
			{
				AppUtils.savePreference(context, message, "Token");
				if (rememberMe)
				{
					owner.onLoggedIn();
				}
				else
				{
					owner.onLoginFailed();
				}
			}
			else
			{
				((ResultCallback) owner.callback).onSuccess2("");
			}
		}
		owner.getClass();
	}
	
}
