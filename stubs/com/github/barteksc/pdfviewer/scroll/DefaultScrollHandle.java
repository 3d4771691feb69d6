// Replacement of AndroidPdfViewer's DefaultScrollHandle: the page indicator beside a PDFView.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.TextView;

public class DefaultScrollHandle extends TextView {

    public DefaultScrollHandle(Context context) {
        super(context);
    }

    /** Shows the current page, counted from 1. */
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
