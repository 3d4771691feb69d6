// Replacement of AndroidPdfViewer's PDFView: loads a PDF file and counts its pages (it draws no page content).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends FrameLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private boolean doubleTapEnabled = true;
    private DefaultScrollHandle scrollHandle;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The pages of the loaded document; 0 before a load or when the file is not a readable PDF. */
    public int getPageCount() {
        return pageCount;
    }

    private void load(File file) {
        pageCount = 0;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            String text = new String(out.toByteArray(), "ISO-8859-1");
            if (!text.startsWith("%PDF"))
                return;
            // Unlike AndroidPdfViewer, which opens the document with Pdfium, this stub counts
            // matches of /Type /Page in the raw bytes; the lookahead keeps /Type /Pages from
            // counting.
            Matcher matcher = PAGE.matcher(text);
            while (matcher.find())
                pageCount++;
        } catch (IOException e) {
            pageCount = 0;
        }
        if (scrollHandle != null && pageCount > 0)
            scrollHandle.setPageNum(1);
        invalidate();
    }

    public class Configurator {
        private final File file;
        private boolean swipe = true;
        private boolean horizontal;
        private boolean doubleTap = true;
        private DefaultScrollHandle handle;

        private Configurator(File file) {
            this.file = file;
        }

        /** enableSwipe */
        public Configurator a(boolean enable) {
            swipe = enable;
            return this;
        }

        /** swipeHorizontal */
        public Configurator d(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        /** enableDoubletap */
        public Configurator c(boolean enable) {
            doubleTap = enable;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            this.handle = handle;
            return this;
        }

        public void load() {
            swipeEnabled = swipe;
            swipeHorizontal = horizontal;
            doubleTapEnabled = doubleTap;
            if (scrollHandle != null)
                removeView(scrollHandle);
            scrollHandle = handle;
            if (scrollHandle != null)
                addView(scrollHandle);
            // The library decodes the document in a background task, but this stub reads the whole
            // file on the calling thread before returning.
            PDFView.this.load(file);
        }
    }
}
