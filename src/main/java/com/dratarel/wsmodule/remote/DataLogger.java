package com.dratarel.wsmodule.remote;

import android.content.Context;
import android.os.AsyncTask;

import com.dratarel.wsmodule.core.DatePattern;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.MobileApplicationEvent;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.MobileApplicationtLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Class to manage the datalogger xml file. This file holds the app events and failures and is stored encrypted
 * inside the internal app storage. If reading or updating an existing file fails, the file gets deleted in order
 * to prevent manipulations.
 */
public class DataLogger extends ServiceManager
{
	/**
	 * Both are built once in the constructor and reused for every read and write of the log file.
	 */
	private Persister       serializer;
	private Format format;

	/**
	 * @param context context to provide key store access and resources
	 */
	DataLogger(Context context)
	{
		super(context, ServicesConstant.DATA_LOGGER);
		// This declaration heads every serialized log, so each written file starts with this UTF-8
		// header.
		format = new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" standalone=\"yes\"?>");
		// AnnotationStrategy lets converters declared by annotations on the model classes take
		// part in reading and writing.
		serializer = new Persister(new AnnotationStrategy(), this.format);
	}

	/**
	 * Method to add an event trigger in the background.
	 *
	 * @param eventType Defines the type of the event trigger. Null here leads to an exception error.
	 * @param objectId  Defines the id of the object.
	 * @param value     Defines the value of the event.
	 */
	void eventTrigger(final MobileApplicationEventType eventType, final String objectId, final String value)
	{
		// The event is written later on the AsyncTask executor, so the caller gets neither a
		// result nor a failure back.
		new CreateXmlFile(eventType, objectId, value).execute();
	}

	/**
	 * Nothing happens if no data logger key is available. Otherwise there are 2 cases:
	 * 1.) The file does exist. It gets decrypted, the event is appended and the file is encrypted again.
	 * If anything fails here, the xml gets deleted in order to prevent file manipulations.
	 * 2.) The file doesn't exist. A new log holding the event is created and encrypted.
	 *
	 * @param eventType Defines the type of the event trigger. Null here leads to an exception error.
	 * @param objectId  Defines the id of the object.
	 * @param value     Defines the value of the event.
	 */
	private void addEventTrigger(final MobileApplicationEventType eventType, final String objectId, final String value)
	{
		MobileApplicationtLog applicationLog;
		MobileApplicationEvent applicationEvent;
		List<MobileApplicationEvent> applications;
		File xmlFile;

		// Null is not allowed. if you will reach this exception, we have done something wrong in the client
		if(eventType == null)
		{
			// This runs inside the background task, so it surfaces there and not at the
			// eventTrigger call.
			throw new NullPointerException("MobileApplicationEventType value cannot be null.");
		}

		// Without a key the event is dropped silently and the file is not touched.
		String key = getDataLoggerKey();

		if(key != null)
		{
			xmlFile = getXmlFile(context);
			if(xmlFile != null && xmlFile.exists())
			{
				try
				{
					// The decrypted bytes replace the file so the serializer can parse it from
					// disk. The order decrypt, parse, append, write, encrypt must stay, since each
					// step works on the file left by the previous one.
					byte[] data = decryptAndRead(xmlFile, key, iv);
					FileOutputStream fileOut = new FileOutputStream(xmlFile.getAbsolutePath());
					try
					{
						fileOut.write(data);
					}
					finally
					{
						fileOut.close();
					}

					applicationLog = this.serializer.read(MobileApplicationtLog.class, xmlFile);

					applicationEvent = new MobileApplicationEvent();
					// The timestamp uses the upload date pattern.
					applicationEvent.setDateAndTime(DatePattern.logUploaderFormat.getSimpleDateFormat().format(Calendar.getInstance().getTime())); //Is the Clients local time.
					applicationEvent.setType(eventType.name());
					// Null ids and values are stored as empty strings, so every event carries both
					// fields.
					applicationEvent.setObjectId(objectId == null ? "" : objectId);
					applicationEvent.setValue(value == null ? "" : value);
					applicationLog.getMobileApplicationEvents().add(applicationEvent);
					this.serializer.write(applicationLog, xmlFile);

					encryptAndWrite(getXmlFile(context), key, iv);
				}
				catch(Exception e)
				{
					// Any failure in the read, append and write sequence discards the whole log,
					// including all earlier events.
					xmlFile.delete(); // File is not valid. Delete it.
				}
			}
			else
			{
				try
				{
					applicationLog = new MobileApplicationtLog();
					applicationEvent = new MobileApplicationEvent();

					applicationEvent.setDateAndTime(DatePattern.logUploaderFormat.getSimpleDateFormat().format(Calendar.getInstance().getTime()));
					applicationEvent.setType(eventType.name());
					applicationEvent.setObjectId(objectId == null ? "" : objectId);
					applicationEvent.setValue(value == null ? "" : value);
					applications = new ArrayList<MobileApplicationEvent>();
					applications.add(applicationEvent);

					// A new log starts with an empty failure list next to its single event.
					applicationLog.setMobileApplicationFailures(new ArrayList<>());
					applicationLog.setMobileApplicationEvents(applications);

					// This is the same path that getXmlFile returns, so encryptAndWrite below
					// finds this file.
					xmlFile = new File(context.getFilesDir(), "datalog.xml");
					this.serializer.write(applicationLog, xmlFile);

					encryptAndWrite(getXmlFile(context), key, iv);
				}
				catch(Exception e)
				{
					// As in the existing-file path, a failure here deletes the file so no
					// unencrypted log stays on disk.
					e.printStackTrace();
					xmlFile.delete();
				}
			}
		}
	}

	/**
	 * The file is located inside the internal app space, so no access is possible from outside.
	 *
	 * @param context via context you can access the internal file memory
	 *
	 * @return the xml file
	 */
	private static File getXmlFile(final Context context)
	{
		// Every call builds a new File for the same fixed name.
		return new File(context.getFilesDir(), "datalog.xml");
	}

	/**
	 * Task to add an event to the file
	 */
	private class CreateXmlFile extends AsyncTask<Void, Void, Boolean>
	{
		/**
		 * These are captured on the calling thread and handed unchanged to addEventTrigger on the
		 * background thread.
		 */
		MobileApplicationEventType eventType;
		String                     objectId;
		String                     value;

		public CreateXmlFile(final MobileApplicationEventType eventType, final String objectId, final String value)
		{
			this.eventType = eventType;
			this.objectId = objectId;
			this.value = value;
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			addEventTrigger(eventType, objectId, value);
			// The result is not used; null is returned whatever happened.
			return null;
		}
	}
}
