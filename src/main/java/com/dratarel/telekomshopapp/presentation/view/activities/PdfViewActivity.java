/*
 * Shows a PDF file under a title, both passed in the launch intent, by placing a PdfViewFragment
 * in the container, and lets the user share that file. The share menu item opens a bottom sheet in
 * PDF mode. This activity implements the sheet's target listener, so the chosen app arrives in
 * onShareTargetSelected, which hands the same file to the navigator.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.telekomshopapp.presentation.view.fragments.PdfViewFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShareBottomSheetFragment;

import de.telekom.telekomshop.R;

import java.io.File;

public class PdfViewActivity extends BaseActivity implements ShareBottomSheetFragment.ShareTargetListener {
    private static final String TITLE = "TITLE";
    private static final String FILE = "FILE";
    private String title;
    private File file;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The extra keys must match those read in loadExtras; the File is stored as a Serializable
     * extra.
     */
    public static Intent createIntent(final Context context, final String title, final File file) {
        Intent detailIntent = new Intent(context, PdfViewActivity.class);
        detailIntent.putExtra(TITLE, title);
        detailIntent.putExtra(FILE, file);
        return detailIntent;
    }

    /**
     * Must run before the toolbar and fragment are set up in onCreate, which read both fields.
     */
    public void loadExtras() {
        title = getIntent().getExtras().getString(TITLE);
        file = (File) getIntent().getSerializableExtra(FILE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadExtras();

        // Falls back to an empty toolbar title when StringUtils.hasText rejects the title.
        setupToolbar(toolbar, StringUtils.hasText(title) ? title : "");

        // The fragment is replaced on every creation, including after rotation.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, PdfViewFragment.newInstance(title, file), "pdf_view").commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onDestroyHook() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdf_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                ShareBottomSheetFragment dialog = ShareBottomSheetFragment.newInstance(ShareBottomSheetFragment.ShareType.PDF);
                getSupportFragmentManager().beginTransaction().add(dialog, "bottom_sheet_share_fragment").commit();
                break;
        }
        // The share item is still passed on to the base class, and its return value is used for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShareTargetSelected(final String packageName, final ResolveInfo target) {
        navigator.sharePdf(file, packageName, target);
    }
}
