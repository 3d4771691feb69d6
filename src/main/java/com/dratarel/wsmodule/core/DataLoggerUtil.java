/*
 * Uploads data-logger output to the server in the background. sendDataLoggerFiles derives a key
 * from the web-service username and has processZip decrypt the stored datalog.xml, pack it into a
 * timestamped datalog_*.zip and encrypt both files again. It then posts every datalog_*.zip in the
 * app files directory to the DATA_LOGGER endpoint. Each posted file and datalog.xml are deleted
 * afterwards, whatever the response. Zipping runs before the directory is listed, so the newly
 * written archive goes out in the same pass.
 */
package com.dratarel.wsmodule.core;

import android.content.Context;

import c.a.a.a_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

class DataLoggerUtil {
	private static final String LOG_TAG = "DataLogger";

	/**
	 * The work goes to a fresh single-thread executor, so the caller returns at once. Calling
	 * shutdown after submit lets the queued task finish and then ends the thread. Nothing is sent
	 * unless both the endpoint and the key are non-null.
	 */
	static void sendDataLoggerFiles(final Context context, final byte[] ivKey) {
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.submit(new Callable<Void>() {
			@Override
			public Void call() {
				
				String endPoint = (ServiceUpdater.getInstance(context)).
						getEndpoint(ServicesConstant.DATA_LOGGER.serviceUpdaterId);
				
				String key = getKey(context);
				if(endPoint != null && key != null){
					DataLoggerUtil.processZip(context,key, ivKey);
					ArrayList<File> fileList = DataLoggerUtil.getDatalogFiles(context);
					if (fileList != null) {
						for (int i = 0; i < fileList.size(); i++) {
							Log.i(LOG_TAG, "Sending data logger file.........");
							DataLoggerUtil.sendRequest(context, fileList.get(i), endPoint);
						}
					}
				}
				return null;
			}
		});
		executorService.shutdown();
	}

      /**
       * Posts the file's bytes exactly as stored, which for archives made by processZip is the
       * encrypted zip. buffer is cleared and restarted with "Basic " before a_2.a is called with
       * the "username:password" bytes and that buffer. Every CRLF pair is then stripped from the
       * header value.
       */
      private static void sendRequest(Context context, File file, String sendDataLoggerXmlURL) {

		HttpClient httpClient = null;
		HttpPost httpPost;
		HttpResponse httpResponse = null;

		byte[] dataLoggerContent = getBytesForFile(file);
		
		String userName = ApplicationInfo.getWsUsername(context);
		String passWord = ApplicationInfo.getWsPassword(context);
		
		try {
			StringBuffer buffer = new StringBuffer(userName);
			buffer.append(":")
			.append(passWord);
			
			byte[] byteBuffer = buffer.toString().getBytes();
			buffer.setLength(0);
			buffer.append("Basic ");
			a_2.a(byteBuffer, 0, byteBuffer.length, buffer);

			String headerValue = buffer.toString().replace("\r\n", "");
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(sendDataLoggerXmlURL);
			String userAgentName = "kSOAP/2.0; "
					+ SDKPreferences.getPlatformVersion(context) + "; "
					+ SDKPreferences.getBrandType(context) + "; " + SDKPreferences.getAppVersion(context);

			httpPost.addHeader("User-Agent", userAgentName);
			httpPost.addHeader("Content-Type", "application/vpzip-p5");
			httpPost.addHeader("Accept-Encoding", "gzip, deflate");
			httpPost.addHeader("Authorization", headerValue);
                  
			ByteArrayEntity entity = new ByteArrayEntity(dataLoggerContent);

			httpPost.setEntity(entity);

			httpResponse = httpClient.execute(httpPost);

			// Only a 200 status is logged as success. No branch retries the post.
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			 
			if (responseCode == HttpStatus.SC_OK) {
				Log.i(LOG_TAG, "Sending data logger file sending success !!!");
			}

		} catch (MalformedURLException e) {
			Log.i(LOG_TAG, "MalformedURLException - Event trigger sending failed ! " + e.getMessage());
		} catch (java.io.IOException e) {
			Log.i(LOG_TAG, "IOException - Event trigger sending failed ! " + e.getMessage());
		} catch (Exception e) {
			Log.i(LOG_TAG, "Exception - Event trigger sending failed ! " + e.getMessage());
		} finally {
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// Deletion follows every outcome, including a failed post. datalog.xml is also removed on
		// each call, so with several archives it is gone after the first one.
		if (file.exists())
			file.delete();

		File dataLoggerXmlFile = getXmlFile(context);
		if (dataLoggerXmlFile.exists())
			dataLoggerXmlFile.delete();
	}

	/**
	 * Returns null when there is no web-service username or the UTF-8 conversion fails, and
	 * sendDataLoggerFiles then skips the upload. Otherwise the key is the string from
	 * AES256Clipher.md5 of the username, turned into UTF-8 bytes and back into a String with the
	 * platform default charset.
	 */
	static String getKey(Context context){
		byte[] keyBytes = null;
		String keyString = null;
		String wsUserName = ApplicationInfo.getWsUsername(context);
		if(wsUserName != null){
		try {
			keyBytes = AES256Clipher.md5(wsUserName).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "Error generating user key for Data logger xml file.");
		}
		}
		if (keyBytes != null) {
			keyString = new String(keyBytes);
		}
		return keyString;
	}
	
	/**
	 * Acts only when datalog.xml exists and decrypts to a non-null array. The plaintext is written
	 * back over datalog.xml and zipped as a single datalog.xml entry into a new timestamped
	 * archive. Both the xml and the archive are then encrypted in place with the same key and
	 * ivKey. Any exception is swallowed, and the finally block closes whichever streams were
	 * opened.
	 */
	private static void processZip(Context context, String key,
			byte[] ivKey) {
		File tempFile = getXmlFile(context);
		ZipOutputStream zos = null;
		FileInputStream in = null;

		try {
			if (tempFile.exists()) {
				byte[] temp = decryptAndRead(tempFile, key, ivKey);
				if (temp == null)
					return;
				BufferedOutputStream out = new BufferedOutputStream(
						new FileOutputStream(tempFile));
				out.write(temp);
				out.flush();
				out.close();
				// buffer holds the whole plaintext but serves only as a read buffer sized to the
				// file. For an empty file it has length 0, read returns 0, and the entry is
				// written empty.
				byte[] buffer = getBytesForFile(tempFile);
				 File fileZip = getZipFile(context);
				zos = new ZipOutputStream(
						new FileOutputStream(fileZip));
				zos.setLevel(java.util.zip.Deflater.DEFLATED);
				zos.putNextEntry(new ZipEntry("datalog.xml"));
				in = new FileInputStream(
						tempFile.getAbsoluteFile());
				int length = 0;
				while ((length = in.read(buffer)) > 0) {
					zos.write(buffer, 0, length);
				}

				in.close();
				zos.closeEntry();

				zos.close();

				encryptAndWrite(tempFile, key, ivKey);
				encryptAndWrite(fileZip, key, ivKey);

			}
		} catch (Exception e) {
			
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
			try {
				if (zos != null)
					zos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Reads the whole file with one read into an array of file.length() bytes, then overwrites the
	 * file with AES256Clipher.encryp of that data. Failures are only logged.
	 */
	private static void encryptAndWrite(File file, String key, byte[] ivKey) {
		byte[] plainData = null;
		FileInputStream fileInputStream;
		try {
			fileInputStream = new FileInputStream(file);
			plainData = new byte[(int) file.length()];
			fileInputStream.read(plainData);
			fileInputStream.close();
			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			byte[] encrypted = AES256Clipher.encryp(ivKey, plainData, 
					(key.getBytes()) );
			bos.write(encrypted);
			bos.close();
		} catch (IOException e) {
			Log.i(LOG_TAG, "Error while encrypting");
		} catch (Exception e) {
			Log.i(LOG_TAG, "Error while encrypting");
		}

	}

	/**
	 * Returns null if the file cannot be opened or decryption throws; processZip treats null as a
	 * signal to stop.
	 */
	private static byte[] decryptAndRead(File file, String key, byte[] ivKey) {
		byte[] encrypted = null;
		FileInputStream fileInputStream = null;
		byte[] decrypted = null;
		try {
			fileInputStream = new FileInputStream(file.getAbsoluteFile());
			encrypted = new byte[(int) file.length()];
			fileInputStream.read(encrypted);
			 decrypted = AES256Clipher.decryp(ivKey, encrypted, (key.getBytes()));
			fileInputStream.close();
		} catch (FileNotFoundException e) {
			Log.i(LOG_TAG, "File not found for decrypting");
		} catch (Exception e) {
			Log.i(LOG_TAG, "Error while decrypting");
		} finally {
			try {
				if (fileInputStream != null)
					fileInputStream.close();
			} catch (IOException e) {
			}
		}
		return decrypted;

	}

	/**
	 * The millisecond timestamp gives names like datalog_<millis>.zip, matching the prefix and
	 * suffix that getDatalogFiles filters on.
	 */
	private static File getZipFile(Context context) {
		// create file name with timestamp
		String fileName = "datalog_" + Calendar.getInstance().getTimeInMillis()
				+ ".zip";
		return new File(context.getFilesDir() + "/" + fileName);
	}

	/**
	 * Returns null if the file cannot be opened. An IOException after allocation returns the array
	 * as far as it was filled.
	 */
	private static byte[] getBytesForFile(File file) {

		byte[] bufferBytes = null;

		FileInputStream fis;
		try {
			fis = new FileInputStream(file);
			bufferBytes = new byte[(int) file.length()];
			fis.read(bufferBytes);
			fis.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		return bufferBytes;
	}

	/**
	 * mkdirs makes sure the files directory exists before it is listed. Only names starting with
	 * datalog_ and ending in .zip are kept, so datalog.xml itself is never uploaded. An empty list
	 * is returned when nothing matches.
	 */
	private static ArrayList<File> getDatalogFiles(Context context) {
		String path = context.getFilesDir().getAbsolutePath();
		File f = new File(path);
		f.mkdirs();
		File[] files = f.listFiles();
		ArrayList<File> filesList = new ArrayList<File>();
		if (files.length != 0) {
			for (int i = 0; i < files.length; i++) {

				if (files[i].getName().endsWith(".zip")
						&& files[i].getName().startsWith("datalog_")) {
					filesList.add(files[i]);
					Log.i(LOG_TAG, "file " + i + ": " + files[i].getName());

				}
			}
		}

		return filesList;
	}

	/**
	 * Fixed location shared by processZip, which decrypts and re-encrypts it, and sendRequest,
	 * which deletes it.
	 */
	private static File getXmlFile(Context context) {
		return new File(context.getFilesDir() + "/" + "datalog.xml");
	}

}
