/*
 * Sends one HTTP request for an ApiRequest on a background thread and reports the outcome back to
 * it. Mode 0 sends a GET and any other mode sends a POST. Both turn request.params into JSON,
 * encrypt it into the Xauth-sec-header header next to an Xauth-key header, read the whole response
 * as text and keep the status code. onPreExecute records the start time, doInBackground fills
 * responseCode and responseBody, and onPostExecute hands both, with the elapsed time, to
 * request.onResponse. The three must therefore run in that order on the same instance.
 */
package app.util;

import app.base.BackgroundTask;

import android.content.Context;
import android.os.StrictMode;

import app.net.ApiRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequestTask extends BackgroundTask
{
	public final ApiRequest request;
	/**
	 * 0 selects GET with no request body; any other value selects POST and sends request.body. It
	 * also sets the last argument passed to onResponse.
	 */
	public final int mode;
	public int responseCode = 0;
	public long startTime = 0;
	/**
	 * Stays empty unless a response body was read to the end without an exception.
	 */
	public String responseBody = "";
	
	
	public HttpRequestTask(ApiRequest request, int mode)
	{
		super(2);
		this.mode = mode;
		this.request = request;
	}
	
	@Override
	public final void onPreExecute()
	{
		switch (mode){
			case 0:
			{
				// Taken before the request runs, so the latency reported in onPostExecute covers
				// the background work and everything up to onPostExecute.
				startTime = System.currentTimeMillis();
				try
				{
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				break;
			}
			default:
			{
				startTime = System.currentTimeMillis();
				try
				{
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				break;
			}
		}
	}
	
	@Override
	public final void doInBackground()
	{
		switch (mode){
			case 0:
			{
				ApiRequest request = this.request;
				HashMap<String, String> header = new HashMap<String, String>();
				JSONObject requestObject = new JSONObject();
				try {
					// Every params entry is copied into the JSON object; an empty map yields {}
					// and is still encrypted and sent.
					if (request.params.size() > 0) {
						for (String key : (Set<String>) request.params.keySet())
						{
							// The caller's AuthKey value is dropped and replaced by what
							// AppUtils.getString returns for Token.
							if (key.equals("AuthKey"))
							{
								requestObject.put("AuthKey", AppUtils.getString(request.context, "Token"));
							}
							else
							{
								requestObject.put(key, request.params.get(key));
							}
						}
					}
					// The parameters travel in this encrypted header, not in the URL; for GET this
					// header is the only place they are sent.
					String encryptedRequest = AppUtils.encrypt(requestObject.toString());
					String headerKey = AppUtils.getHeaderKey();
					header.put("Xauth-sec-header", encryptedRequest);
					header.put("Xauth-key", headerKey);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					URL url = new URL(request.url);
					StringBuffer response = new StringBuffer();
					// The branch is picked by the URL scheme, compared case-insensitively.
					if("https".equalsIgnoreCase(url.getProtocol()))
					{
						HttpsURLConnection con = (HttpsURLConnection)url.openConnection();
						con.setConnectTimeout(90 * 1000); // 90 seconds timeout
						con.setReadTimeout(90 * 1000); //90 seconds timeout
						// No output stream is opened on this path, so request.body is not sent
						// with a GET.
						con.setRequestMethod("GET");
						con.setRequestProperty("User-Agent", "User-Agent");
						con.setRequestProperty("content-type", "application/json");
						for (String key : header.keySet())
						{
							con.setRequestProperty(key, header.get(key));
						}
						BufferedReader in = null;
						try {
							// The status code is read first, so responseCode is kept even if
							// reading the body fails afterwards.
							responseCode = con.getResponseCode(); //force the request to send
							// HttpURLConnection.getInputStream throws an IOException for error
							// statuses such as 404 or 500. That exception is caught below, leaving
							// responseBody empty while responseCode holds the status.
							if (con.getInputStream() == null) {
								return;
							}
							String inputLine;
							in = new BufferedReader(
									new InputStreamReader(con.getInputStream()));
							// readLine drops line breaks, so a multi-line body is joined into one
							// string: "a\nb" becomes "ab".
							while ((inputLine = in.readLine()) != null) {
								response.append(inputLine);
							}
						} finally {
							// Also runs on the early return and on exceptions, so the reader is
							// closed and the connection dropped on every exit.
							release(con, in);
						}
					}
					else
					{
						HttpURLConnection con = (HttpURLConnection)url.openConnection();
						con.setConnectTimeout(90 * 1000); // 90 seconds timeout
						con.setReadTimeout(90 * 1000); //90 seconds timeout
						con.setRequestMethod("GET");
						con.setRequestProperty("User-Agent", "User-Agent");
						con.setRequestProperty("content-type", "application/json");
						for (String key : header.keySet())
						{
							con.setRequestProperty(key, header.get(key));
						}
						BufferedReader in = null;
						try {
							responseCode = con.getResponseCode(); //force the request to send
							if (con.getInputStream() == null) {
								return;
							}
							String inputLine;
							in = new BufferedReader(
									new InputStreamReader(con.getInputStream()));
							while ((inputLine = in.readLine()) != null) {
								response.append(inputLine);
							}
						} finally {
							release(con, in);
						}
					}
					responseBody = response.toString();
				} catch (IOException e) {
					// I/O failures, including a malformed URL, are only printed; onPostExecute
					// still reports whatever values were stored.
					e.printStackTrace();
				}
				break;
			}
			default:
			{
				ApiRequest request = this.request;
				HashMap<String, String> header = new HashMap<String, String>();
				JSONObject requestObject = new JSONObject();
				try {
					if (request.params.size() > 0) {
						for (String key : (Set<String>) request.params.keySet())
						{
							if (key.equals("AuthKey"))
							{
								requestObject.put("AuthKey", AppUtils.getString(request.context, "Token"));
							}
							else
							{
								requestObject.put(key, request.params.get(key));
							}
						}
					}
					String encryptedRequest = AppUtils.encrypt(requestObject.toString());
					String headerKey = AppUtils.getHeaderKey();
					header.put("Xauth-sec-header", encryptedRequest);
					header.put("Xauth-key", headerKey);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					URL url = new URL(request.url);
					StringBuffer response = new StringBuffer();
					if("https".equalsIgnoreCase(url.getProtocol()))
					{
						HttpsURLConnection con = (HttpsURLConnection)url.openConnection();
						con.setConnectTimeout(90 * 1000); // 90 seconds timeout
						con.setReadTimeout(90 * 1000); //90 seconds timeout
						con.setRequestMethod("POST");
						con.setRequestProperty("User-Agent", "User-Agent");
						con.setRequestProperty("content-type", "application/json");
						for (String key : header.keySet())
						{
							con.setRequestProperty(key, header.get(key));
						}
						// setDoOutput must be set before getOutputStream. The body is fully
						// written and closed before getResponseCode waits for the reply.
						con.setDoOutput(true);
						OutputStream os = con.getOutputStream();
						os.write(request.body.getBytes());
						os.flush();
						os.close();
						BufferedReader in = null;
						try {
							responseCode = con.getResponseCode(); //force the request to send
							if (con.getInputStream() == null) {
								return;
							}
							String inputLine;
							in = new BufferedReader(
									new InputStreamReader(con.getInputStream()));
							while ((inputLine = in.readLine()) != null) {
								response.append(inputLine);
							}
						} finally {
							release(con, in);
						}
					}
					else
					{
						HttpURLConnection con = (HttpURLConnection)url.openConnection();
						con.setConnectTimeout(90 * 1000); // 90 seconds timeout
						con.setReadTimeout(90 * 1000); //90 seconds timeout
						con.setRequestMethod("POST");
						con.setRequestProperty("User-Agent", "User-Agent");
						con.setRequestProperty("content-type", "application/json");
						for (String key : header.keySet())
						{
							con.setRequestProperty(key, header.get(key));
						}
						con.setDoOutput(true);
						OutputStream os = con.getOutputStream();
						os.write(request.body.getBytes());
						os.flush();
						os.close();
						BufferedReader in = null;
						try {
							responseCode = con.getResponseCode(); //force the request to send
							if (con.getInputStream() == null) {
								return;
							}
							String inputLine;
							in = new BufferedReader(
									new InputStreamReader(con.getInputStream()));
							while ((inputLine = in.readLine()) != null) {
								response.append(inputLine);
							}
						} finally {
							release(con, in);
						}
					}
					responseBody = response.toString();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	/**
	 * Closes the reader if one was opened, printing but not rethrowing a close failure, and then
	 * disconnects in every case. in is null when the early return fired before reading started.
	 */
	private static void release(HttpURLConnection con, BufferedReader in)
	{
		try
		{
			if (in != null)
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		con.disconnect();
	}
	
	@Override
	public final void onPostExecute()
	{
		switch (mode){
			case 0:
			{
				long latency = System.currentTimeMillis() - startTime;
				// The last argument is false for GET and true for the POST branch below.
				request.onResponse(responseCode, responseBody, latency, false);
				break;
			}
			default:
			{
				long latency = System.currentTimeMillis() - startTime;
				request.onResponse(responseCode, responseBody, latency, true);
				break;
			}
		}
	}
}
