/*
 * Shows one formatted receipt from the receipt service and downloads that receipt's PDF to
 * external storage. loadReceipt goes through a service callback, while downloadReceiptPdf builds a
 * portal URL and runs PdfDownloadTask, which writes the file on a background thread and reports
 * ready or error on the main thread. Both paths show progress first and hide it at the end, but
 * only while view.isValid() is true, so setView must be called before either one.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.receipts.ReceiptService;
import com.dratarel.modelmodule.receipts.ReceiptServiceImpl;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.Helper;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceipt;

import codec.base64.encoding.Base64Encoder;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ReceiptPresenter extends BasePresenter<ReceiptPresenter.ReceiptView> {

    public interface ReceiptView extends FormView {
        void showReceipt(FormattedReceipt receipt);

        void showEmpty();

        void showPdfReady();

        void showPdfError();
    }

    private final ReceiptService receiptService;
    private ReceiptView view;

    public ReceiptPresenter(Context context) {
        super(context);
        receiptService = new ReceiptServiceImpl(context);
    }

    public ReceiptPresenter(Context context, ReceiptService receiptService)
    {
        super(context);
        this.receiptService = receiptService;
    }


    @Override
    public ReceiptView getView() {
        return view;
    }

    public void setView(ReceiptView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void onPause(){

    }

    /**
     * Unlike the list presenter, a failed load shows only the empty state, with no error message.
     */
    public void loadReceipt(Integer receiptID)
    {
        if(view.isValid())
            view.showProgress();

        Priority priority = new Priority(2, false);

        receiptService.getReceipt(priority, receiptID, new ResponseCallback<FormattedReceipt>() {
            @Override
            public void onSuccess(FormattedReceipt response) {
                handleReceipt(response);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if(view.isValid()){
                    view.hideProgress();
                    view.showEmpty();
                }
            }

            public void handleReceipt(FormattedReceipt response)
            {
                if(view.isValid())
                {
                    view.hideProgress();

                    // A null receipt is shown the same way as a failed request.
                    if(response != null)
                    {
                        view.showReceipt(response);
                    }
                    else
                    {
                        view.showEmpty();
                    }
                }
            }
        });
    }

    public void downloadReceiptPdf(Integer receiptID)
    {
        if(view.isValid())
            view.showProgress();

        String basePath = Helper.getPortalUrlPrefix(context);
        String restOfUrl = "vpserver/web/servlet/receiptPdfDownload?receiptId=" + receiptID;
        String fullURL = basePath.replace("/tsg", "")+restOfUrl;

        // An AsyncTask can run only once, so each download creates a new task.
        new PdfDownloadTask().execute(fullURL);
    }

    /**
     * Returns the absolute path of the written file on success and null after any failure, and
     * onPostExecute chooses between the ready and error views from that value.
     */
    class PdfDownloadTask extends AsyncTask<String, Integer, String>
    {
        @Override
        protected String doInBackground(String... params) {
            String receiptPath = null;

            String pdfPath = Environment.getExternalStorageDirectory().toString();

            // mkdir returns false when the directory already exists, and the result is not
            // checked, so later downloads reuse it.
            File outputDirectory = new File(pdfPath, ".tsg-receipt");
            outputDirectory.mkdir();

            // The file name is fixed, so each download overwrites the previous receipt.
            File receiptFile = new File(outputDirectory, "Receipt.pdf");

            InputStream inputStream = null;
            FileOutputStream fileOutput = null;

            try
            {
                receiptFile.createNewFile();

                URL url = new URL(params[0]);

                String username = ApplicationInfo.getWsUsername(context);
                String password = ApplicationInfo.getWsPassword(context);

                // Basic authentication header built from the web service credentials
                StringBuffer auth = new StringBuffer(username);
                auth.append(':').append(password);

                // getBytes uses the platform default charset for the credentials.
                byte[] raw = auth.toString().getBytes();

                // Reuses the buffer: the plain credentials are cleared and the encoded form is
                // added after the "Basic " prefix.
                auth.setLength(0);
                auth.append("Basic ");

                Base64Encoder.encode(raw, 0, raw.length, auth);

                String encoding = auth.toString();
                // Removes any CRLF in the encoded text so that the header value stays on one line.
                encoding = encoding.replace("\r\n", "");

                URLConnection urlConnection = url.openConnection();

                urlConnection.setRequestProperty("Authorization", encoding);

                urlConnection.connect();

                inputStream = urlConnection.getInputStream();
                BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);

                fileOutput = new FileOutputStream(receiptFile);

                byte buffer[] = new byte[5 * 1024];
                int bufferLength = 0;

                // Copies in 5 KB chunks until read returns -1 at the end of the stream.
                while((bufferLength = bufferedStream.read(buffer)) != -1)
                    fileOutput.write(buffer, 0, bufferLength);

                fileOutput.flush();
                fileOutput.close();
                bufferedStream.close();

                // Set only after the full copy, so any exception above leaves the result null.
                receiptPath = receiptFile.getAbsolutePath();
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs after success or failure; closing the already closed output stream again
                // has no effect, and the raw input stream is closed directly as well.
                closeQuietly(fileOutput);
                closeQuietly(inputStream);
            }

            return receiptPath;
        }

        @Override
        protected void onPostExecute(String receiptPath) {
            // Runs on the main thread once doInBackground has returned.
            if(view.isValid())
            {
                view.hideProgress();

                if(receiptPath != null)
                    view.showPdfReady();
                else
                    view.showPdfError();
            }
        }

        private void closeQuietly(Closeable closeable) {
            if(closeable == null)
                return;
            try
            {
                closeable.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}
