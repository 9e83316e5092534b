/*
 * Uploads one file together with three form fields to the owner's URL as a multipart request on a
 * background thread, then hands the server's reply to the owner's callback. onPreExecute relaxes
 * StrictMode. doInBackground writes the fields and the file through a MultipartUploader and keeps
 * the text that finish returns. onPostExecute passes that text to ResultCallback.onSuccess2.
 */
package app.util;

import app.base.BackgroundTask;

import android.content.Context;
import android.os.StrictMode;

import app.net.ApiRequest;

import java.io.File;
import java.io.IOException;

import app.callback.CancelCallback;

public final class FileUploadTask extends BackgroundTask {
	public final String employeeId;
	public final String filePath;
	public final String recordId;
	public final String type;
	public String result = "";
	public final ApiRequest owner;
	
	
	public FileUploadTask(ApiRequest owner, String filePath, String recordId, String employeeId)
	{
		super(2);
		this.owner = owner;
		this.filePath = filePath;
		this.recordId = recordId;
		this.type = "1";
		this.employeeId = employeeId;
	}
	
	@Override
	public final void onPreExecute()
	{
		try
		{
			// permitAll lifts the StrictMode checks for the thread this runs on; if setting it
			// fails, the error is only printed.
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
            File uploadFile = new File(this.filePath);

            try {

				ApiRequest request = this.owner;
                MultipartUploader multipartUploader = new MultipartUploader((Context) request.context, (String) request.url, new CancelCallback(18));


                // add form data
                multipartUploader.writer.append("User-Agent: CodeJava").append("\r\n");
                // The raw User-Agent line is flushed before any field is added, so it comes before
                // the first part in the stream.
                multipartUploader.writer.flush();
                multipartUploader.addFormField("RecID", recordId);
                multipartUploader.addFormField("Tp", type);
                multipartUploader.addFormField("EmpID", employeeId);

                // attach file
                multipartUploader.addFilePart(uploadFile);

                result = multipartUploader.finish();

            } catch (IOException ex) {
                // On an IOException, result stays the empty string, and onPostExecute still
                // delivers it to onSuccess2.
                System.err.println(ex);
            }

	}
	
	@Override
	public final void onPostExecute()
	{
		((ResultCallback) owner.callback).onSuccess2(result);
	}
	
}
