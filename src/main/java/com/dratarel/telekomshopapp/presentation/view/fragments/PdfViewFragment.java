/*
 * Shows one PDF file with a scroll handle. newInstance puts the title and file into the fragment
 * arguments. onCreateView reads them back before the base class inflates the layout from
 * getLayoutId. onViewCreated then loads that file into the bound pdfView.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import de.telekom.telekomshop.R;

import java.io.File;

public class PdfViewFragment extends BaseFragment {

    private static final String TITLE = "TITLE";
    private static final String FILE = "FILE";

    @Bind(R.id.pdf_view)
    PDFView pdfView;

    private File file;
    private String title;

    public static PdfViewFragment newInstance(String title, File file) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        // File is Serializable, so it can travel in the Bundle and comes back when the system
        // re-creates the fragment.
        args.putSerializable(FILE, file);
        PdfViewFragment fragment = new PdfViewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdf_view;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        file = (File) getArguments().getSerializable(FILE);
        title = getArguments().getString(TITLE);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the file read in onCreateView, which runs before this method in the fragment
        // lifecycle. The builder settings below apply before load starts rendering.
        pdfView.fromFile(file)
                .a(true)
                .d(false)
                .c(true)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .load();
    }
}
