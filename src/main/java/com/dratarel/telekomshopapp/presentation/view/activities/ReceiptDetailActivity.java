/*
 * Shows one receipt in a ReceiptDetailFragment, built from a receipt id, an optional date and a
 * forGcm flag passed in the launch intent. The receipt PDF is referenced by a fixed path,
 * Receipt.pdf in a .tsg-receipt folder on external storage. Sharing hands that file to the
 * navigator, and the fragment's action opens it in PdfViewActivity.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.presentation.view.fragments.ReceiptDetailFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShareBottomSheetFragment;

import de.telekom.telekomshop.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceiptDetailActivity extends BaseActivity implements ReceiptDetailFragment.ReceiptDetailListener, ShareBottomSheetFragment.ShareTargetListener {
    private static final String RECEIPT_ID = "RECEIPT_ID";
    private static final String RECEIPT_DATE_TIME = "RECEIPT_DATE_TIME";
    private static final String FOR_GCM = "FOR_GCM";

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    private Integer receiptId;
    private Date receiptDate;
    private Boolean forGcm;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(toolbar, getResources().getString(R.string.header_receipt_detail));

        readIntentExtras();

        // Reused by tag after recreation, so a second fragment is not added.
        ReceiptDetailFragment detailFragment = (ReceiptDetailFragment) getSupportFragmentManager().findFragmentByTag("receipt_list");
        if (detailFragment == null) {
            detailFragment = ReceiptDetailFragment.newInstance(receiptId, receiptDate, forGcm);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, detailFragment, "receipt_list").commit();
        }
    }

    private void readIntentExtras() {
        // Missing extras give an id of -1, a flag of false and a null date.
        receiptId = getIntent().getIntExtra(RECEIPT_ID, -1);
        forGcm = getIntent().getBooleanExtra(FOR_GCM, false);
        // The date travels as milliseconds, with -1 meaning none, matching createIntent.
        receiptDate = getIntent().getLongExtra(RECEIPT_DATE_TIME, -1) != -1 ? new Date(getIntent().getLongExtra(RECEIPT_DATE_TIME, -1)) : null;
    }

    @Override
    protected void onDestroyHook() {

    }

    @Override
    public void onBackPressed() {
        // From API 22 on, the shared element return is started before the normal back handling
        // runs.
        if (SystemUtils.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            supportFinishAfterTransition();
        }
        super.onBackPressed();
    }

    public static Intent createIntent(final Context context, final Integer receiptId, final Date receiptDate, final Boolean forGcm) {
        Intent i = new Intent(context, ReceiptDetailActivity.class);
        i.putExtra(RECEIPT_ID, receiptId);
        // A null date is encoded as -1, so readIntentExtras can turn it back into null.
        i.putExtra(RECEIPT_DATE_TIME, receiptDate != null ? receiptDate.getTime() : -1);
        i.putExtra(FOR_GCM, forGcm);
        return i;
    }

    @Override
    public void onShareTargetSelected(String packageName, ResolveInfo target) {
        // This method and onAction build the same path; mkdir only ensures the folder exists, and
        // the PDF itself is not written here.
        String file = Environment.getExternalStorageDirectory().toString();
        File outputFile = new File(file, ".tsg-receipt");
        outputFile.mkdir();
        outputFile = new File(outputFile, "Receipt.pdf");
        navigator.sharePdf(outputFile, packageName, target);
    }

    @Override
    public void onAction() {
        String file = Environment.getExternalStorageDirectory().toString();
        File outputFile = new File(file, ".tsg-receipt");
        outputFile.mkdir();
        outputFile = new File(outputFile, "Receipt.pdf");
        // Opens the PDF viewer with the receipt header as its title.
        startActivity(PdfViewActivity.createIntent(this, getString(R.string.header_receipt_detail), outputFile));
    }
}
