package com.dratarel.wsmodule.remote;

import android.content.Context;
import android.os.AsyncTask;

import c.a.a.a_2;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.core.ServicesConstant;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class for uploading images to the valuephone service platform
 */
public class ImageUploader extends ServiceManager
{
	/**
	 * The same value separates the parts in the body and is announced in the Content-Type header.
	 * It must not occur inside the form fields or the image bytes.
	 */
	private static String BOUNDARY = "----------V2ymHFg03ehbqgZCaKO6jy";

	public ImageUploader(final Context context)
	{
		super(context, ServicesConstant.IMAGE_UPLOADER);
	}

	/**
	 * <p>
	 * Takes a byte array and sends it to the server,
	 * which returns an integer value identifying the uploaded picture.
	 * </p>
	 * The file is sent as multipart form data in the http post body.
	 *
	 * <pre>
	 * Example:
	 * POST &lt;endpoint&gt; HTTP/1.1
	 * Accept: *&#47;*
	 * Content-Type: multipart/form-data; boundary=---1234
	 * Publicly-Accessible: true
	 *
	 * -----1234
	 * Content-Disposition: form-data; name="vpid"
	 * &lt;user id&gt;
	 * -----1234
	 * Content-Disposition: form-data; name="upload_field"; filename="image.jpg"
	 * Content-Type: image/jpg
	 * &lt; image bytes, no Base64 encoding &gt;
	 * -----1234--
	 * </pre>
	 *
	 * @param image    Array of bytes the image
	 * @param callback the callback when result is calculated
	 */
	public void sendPicture(final byte[] image, final Response<Integer> callback)
	{
		new SendPicture(image, callback).execute();
	}

	/**
	 * Uploads the image. The result is the picture id read from the "id=" parameter of the response
	 * Content-Type header, 0 if no id was found or the upload failed, -1 if no endpoint is available.
	 */
	public class SendPicture extends AsyncTask<Integer, Void, Integer>
	{
		private       int                    responseCode;
		final private Response<Integer>      callback;
		private       String                 error = null;
		private final byte[]                 image;

		public SendPicture(byte[] image, final Response<Integer> callback)
		{
			this.image = image;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute()
		{
			//Do nothing
		}

		@Override
		protected void onProgressUpdate(Void... values)
		{
			//Do nothing
		}

		@Override
		protected Integer doInBackground(Integer... notNeeded)
		{
			String username = getUsername(context);
			// The value from getPassword is used both in the Basic credentials and as the vpid
			// form field.
			String userId = getPassword(context);
			Object urlRaw;
			HttpURLConnection con = null;
			InputStream is = null;
			OutputStream os = null;
			StringBuffer buffer;

			urlRaw = getEndpointSync();
			// Anything but a String from getEndpointSync means no endpoint. The task then returns
			// -1 without connecting.
			if(!(urlRaw instanceof String))
			{
				return -1;
			}
			try
			{
				String url = (String)urlRaw;
				con = (HttpURLConnection)new URL(url).openConnection();
				con.setUseCaches(false);
				con.setDoOutput(true);
				con.setDoInput(true);
				// 15 seconds each for connecting and for reading.
				con.setConnectTimeout(15000);
				con.setReadTimeout(15000);
				con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				con.setRequestProperty("Publicly-Accessible", "true");
				con.setRequestProperty("Accept", "*/*");
				con.setRequestMethod("POST");
				buffer = new StringBuffer(username);
				buffer.append(':').append(userId);
				byte[] authBytes = buffer.toString().getBytes();
				// The buffer is reused here. It is cleared after the credentials are taken as
				// bytes, then holds the header prefix.
				buffer.setLength(0);
				buffer.append("Basic ");

				a_2.a(authBytes, 0, authBytes.length, buffer);
				// Line breaks are stripped from the header value, since a CR LF inside it would
				// end the header.
				con.setRequestProperty("Authorization", buffer.toString().replace("\r\n", ""));
				con.connect();
				os = con.getOutputStream();
				buffer = new StringBuffer("--").append(BOUNDARY).append("\r\n");
				buffer.append("Content-Disposition: form-data; name=\"vpid\"").append("\r\n").append("\r\n");
				buffer.append(userId).append("\r\n");
				buffer.append("--").append(BOUNDARY).append("\r\n");
				buffer.append("Content-Disposition: form-data; name=\"upload_field\"; filename=").append("\"image.jpg\"").append("\r\n");
				buffer.append("Content-Type: ").append("image/jpg").append("\r\n\r\n");
				os.write(buffer.toString().getBytes());
				// For example, 25000 bytes go out as 10240, 10240 and 4520, each followed by a
				// flush.
				int bytesToSend = 1024 * 10;

				for(int i = 0; i < image.length; i += bytesToSend)
				{// up to 10kb
					os.write(image, i, Math.min(bytesToSend, image.length - i));
					os.flush();
				}
				// The leading CR LF ends the image part, and the trailing "--" marks the end of
				// the multipart body.
				os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes());
				os.flush();
				os.close();
				os = null;
				con.connect();
				// The status is kept in a field because onPostExecute reports it even when the
				// result is 0.
				responseCode = con.getResponseCode();
				is = con.getInputStream();

				if(responseCode == HttpURLConnection.HTTP_OK)
				{
					String contentType = con.getContentType();
					int nextIndex;
					// For example, "text/plain; id=42; charset=UTF-8" yields 42, and without a
					// following semicolon the rest of the header is parsed. A missing header or a
					// non-numeric id throws, and the task ends with 0.
					int startIndex = contentType.indexOf("id=");

					if(startIndex > -1)
					{
						nextIndex = contentType.indexOf(";", startIndex);
						if(nextIndex > -1)
						{
							return Integer.valueOf(contentType.substring(startIndex + 3, nextIndex));
						}
						return Integer.valueOf(contentType.substring(startIndex + 3));
					}
				}
				return 0;
			}
			catch(Exception e)
			{
				// This message reaches the callback as the SOAP fault.
				error = e.getMessage();
				e.printStackTrace();
			}
			finally
			{
				// Each close has its own try, so a stream that is null or fails to close does not
				// stop the others.
				try
				{
					os.close();
				}
				catch(Exception e)
				{}
				try
				{
					is.close();
				}
				catch(Exception e)
				{}
				try
				{
					con.disconnect();
				}
				catch(Exception ignore)
				{
				}
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer response)
		{
			// This runs on the main thread. Without a callback the result is discarded.
			if(callback != null)
			{
				ServiceResult<Integer> serviceResult = new ServiceResult<Integer>();
				serviceResult.setHttpStatus(responseCode);
				serviceResult.setUpdateLevel(getUpdateLevel());
				serviceResult.setResult(response);
				serviceResult.setSoapFault(error);
				callback.onFinished(serviceResult);
			}
		}
	}
}
