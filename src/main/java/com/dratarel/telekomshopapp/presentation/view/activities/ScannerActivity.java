/*
 * Scans codes with the camera and turns each QR or Data Matrix result into a lookup for the stored
 * shop, handing it to ShopActionPresenter. The presenter answers through the ShopActionView
 * methods. showQrCode dispatches on the object type to an external URL, the in-app web view, or a
 * further load by numeric id, and the other show methods open the matching detail screen through
 * the navigator. A sticky ResultEvent carrying one of two LoginActivity request codes triggers a
 * coupon or gift certificate load. A single lazily built dialog held in progressDialog shows
 * progress.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.event.ResultEvent;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.presenters.ShopActionPresenter;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.telekomshopapp.presentation.view.dialog.DialogHelper;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.offerfinderservice.ObjectType;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScannerActivity extends BaseActivity implements ShopActionPresenter.ShopActionView
{

  /**
   * Request code used in onResume when asking for the camera, and matched in
   * onRequestPermissionsResult.
   */
  private static final int REQUEST_CAMERA_PERMISSION = 1;

  @Bind(R.id.toolbar)
  Toolbar toolbar;

  @Bind(R.id.torch_container)
  RelativeLayout torchContainer;
  @Bind(R.id.scanner_torch_status_txt)
  VpTextView torchStatusTV;
  @Bind(R.id.torch_img)
  ImageView torchIV;
  @Bind(R.id.zxing_barcode_scanner)
  BarcodeView barcodeView;

  private ShopActionPresenter scannerPresenter;

  /**
   * Tracks the torch state last passed to barcodeView.setTorch. It starts false, and only
   * switchFlashlight changes it.
   */
  private boolean torchOn = false;

  /**
   * Null while no progress dialog is held. showProgress creates one, and hideProgress dismisses it
   * and clears the field.
   */
  private Dialog progressDialog;

  private BarcodeCallback callback = new BarcodeCallback()
  {
    @Override
    public void barcodeResult(BarcodeResult result)
    {
      // A result is handled only when result.d() and result.g() are both non-null. Anything else
      // returns without calling barcodeView.
      if (result != null && result.d() != null && result.g() != null)
      {
        barcodeView.d();

        // Only QR_CODE and DATA_MATRIX lead to a lookup. Every other format goes to default, which
        // calls barcodeView.e() straight away.
        switch (result.g())
        {
          case QR_CODE:
          case DATA_MATRIX:
            // No lookup is made without a selected shop. Confirming opens shop selection and
            // closes the scanner, while declining or cancelling resumes scanning.
            if (SharedShopStorage.getInstance(ScannerActivity.this).getShop() == null)
            {
              DialogHelper.showConfirmDialog(ScannerActivity.this,
                                             getString(R.string.hinweis),
                                             getString(R.string.no_shop_message),
                                             getString(R.string.no),
                                             getString(R.string.yes),
                                             false, new ConfirmDialog.ConfirmCallback()
                                             {
                                               @Override
                                               public void onConfirm()
                                               {
                                                 navigator.openShop();
                                                 finish();
                                               }

                                               @Override
                                               public void onDecline()
                                               {
                                                 barcodeView.e();
                                               }

                                               @Override
                                               public void onCancel()
                                               {
                                                 barcodeView.e();
                                               }
                                             }
              );
            } else
            {
              // The shop is read from storage again for the call and passed along with the decoded
              // value result.d().
              scannerPresenter.handleQrCode(SharedShopStorage.getInstance(ScannerActivity.this).getShop(), result.d());
            }
            break;
          default:
            barcodeView.e();
            break;
        }

      }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> results)
    {
    }
  };

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_scanner;
  }

  @Override
  protected void onDestroyHook()
  {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setupToolbar(toolbar, getString(R.string.header_scanner));

    // The presenter is built with this activity as its context argument and then given this
    // activity as its view.
    scannerPresenter = new ShopActionPresenter(this);
    scannerPresenter.setView(this);

    barcodeView.b(callback);

    // hide the torch toggle on devices without a flash
    if (!hasFlash())
    {
      torchContainer.setVisibility(View.GONE);
    } else
    {
      torchContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onStart()
  {
    // Registration happens before super.onStart and is guarded by isRegistered, because EventBus
    // throws when the same subscriber registers twice. Because onEvent subscribes to sticky
    // events, a ResultEvent posted while the activity was stopped is delivered as soon as it
    // registers.
    if (!EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().register(this);
    }

    super.onStart();
  }

  @Override
  protected void onStop()
  {
    // Pairs with onStart, so events reach this activity only between onStart and onStop.
    if (EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().unregister(this);
    }

    super.onStop();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode)
    {
      case REQUEST_CAMERA_PERMISSION:
        // Each returned permission is checked. If the camera was granted, the activity finishes
        // and restarts itself with the same intent, now with camera access. Any other outcome only
        // finishes it. An empty permissions array, as when the request is interrupted, leaves the
        // activity open.
        for (int i = 0; i < permissions.length; i++)
        {
          if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED)
          {
            finish();
            startActivity(getIntent());
          } else
          {
            finish();
          }
        }
        break;
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // The camera permission is requested on every resume while it is missing. barcodeView.e() is
    // called afterwards whatever the permission state.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED)
    {
      requestPermissions(new String[]{Manifest.permission.CAMERA},
                         REQUEST_CAMERA_PERMISSION);
    }

    barcodeView.e();
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    barcodeView.d();
  }

  /**
   * Delivered on the main thread, including sticky events. The event is removed after handling,
   * whether it succeeded or not, so it is not delivered again on the next registration.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(ResultEvent event)
  {
    if (event.isSuccess())
    {
      // Only the two scanner login request codes start a load, using the event's object id and the
      // stored shop. Failed events and other codes are ignored.
      switch (event.getRequestCode())
      {
        case LoginActivity.LOGIN_FOR_GET_COUPON_SCANNER:
          scannerPresenter.loadCoupon(event.getObjectId(), SharedShopStorage.getInstance(ScannerActivity.this).getShop());
          break;
        case LoginActivity.LOGIN_FOR_GET_GIFT_CERTIFICATE_SCANNER:
          scannerPresenter.loadGiftCertificate(event.getObjectId(), SharedShopStorage.getInstance(ScannerActivity.this).getShop());
          break;
      }
    }
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Override
  public void showQrCode(String qrCode, ObjectType objectType)
  {
    // URL_EXTERN opens qrCode through navigator.openUrl, while URL and URL_INTERN open it in the
    // web view with an empty title. The remaining listed types parse qrCode as an integer id, and
    // types not listed do nothing.
    switch (objectType)
    {
      case URL_EXTERN:
        navigator.openUrl(ScannerActivity.this, qrCode);
        break;
      case URL:
      case URL_INTERN:
        navigator.openWebview("", qrCode);
        break;
      case CONTENT:
      case NEWS:
        try
        {
          // For example, qrCode "42" loads content 42 at the current screen width. "abc", or
          // "99999999999", which overflows int, raises NumberFormatException and shows the
          // no-result dialog.
          Integer contentId = Integer.valueOf(qrCode);
          scannerPresenter.loadShopCode(contentId, SystemUtils.getScreenWidth(this));
        } catch (NumberFormatException ex)
        {
          // not a numeric id
          showNoResult();
        }
        break;
      case OFFER:
        try
        {
          Integer offerId = Integer.valueOf(qrCode);
          // Offers also need the device's alpha-2 country code and the stored shop besides the id.
          scannerPresenter.loadOffer(offerId, DeviceInfo.getCountryAlpha2(this), SharedShopStorage
            .getInstance(this).getShop());
        } catch (NumberFormatException ex)
        {
          // not a numeric id
          showNoResult();
        }
        break;
      case CAMPAIGN_COUPON:
        try
        {
          Integer couponId = Integer.valueOf(qrCode);
          scannerPresenter.loadCoupon(couponId, SharedShopStorage.getInstance(this).getShop());
        } catch (NumberFormatException ex)
        {
          // not a numeric id
          showNoResult();
        }
        break;
      case CAMPAIGN_GIFTCERTIFICATE:
        try
        {
          Integer giftId = Integer.valueOf(qrCode);
          scannerPresenter.loadGiftCertificate(giftId, SharedShopStorage.getInstance(this).getShop());
        } catch (NumberFormatException ex)
        {
          // not a numeric id
          showNoResult();
        }
        break;
    }
  }

  @Override
  public void showNoResult()
  {
    // Dismissing the alert calls barcodeView.e(), the same call that ends the other paths that
    // stay on this screen.
    DialogHelper.showAlert(this, getString(R.string.hinweis), getString(R.string.scanner_not_found),
                           getString(R.string.ok), false, new ConfirmDialog.DismissCallback()
                           {
                             @Override
                             public void onDismiss()
                             {
                               barcodeView.e();
                             }
                           });
  }

  @Override
  public void showCoupon(CampaignCoupon coupon)
  {
    // The detail screen takes a list and a start position, so the single coupon is wrapped in a
    // one-item list opened at index 0. The gift certificate argument is null here, the reverse of
    // showGiftCertificate.
    ArrayList<ListItem> campaignItems = new ArrayList<>();
    ListItem campaignItem = new CampaignItem(coupon, null);
    campaignItems.add(campaignItem);
    navigator.openCouponDetail(campaignItems, 0);
  }

  @Override
  public void showGiftCertificate(CampaignGiftCertificate campaignGiftCertificate)
  {
    ArrayList<ListItem> campaignItems = new ArrayList<>();
    ListItem campaignItem = new CampaignItem(null, campaignGiftCertificate);
    campaignItems.add(campaignItem);
    navigator.openCouponDetail(campaignItems, 0);
  }

  @Override
  public void showOffer(Offer offer)
  {
    // The offer gets the same one-element wrapping, in an OffersList opened at position 0.
    OffersList offers = new OffersList();
    offers.add(offer);
    navigator.openOfferDetail(offers, 0);

  }

  @OnClick(R.id.torch_container)
  public void switchFlashlight(View view)
  {
    // Flips torchOn and keeps barcodeView, the status text and the icon in step with it. For
    // example, from off, one tap turns the torch on and sets the on text and on icon, and a second
    // tap restores all three.
    if (torchOn)
    {
      torchOn = false;
      barcodeView.setTorch(false);
      torchStatusTV.setText(R.string.scanner_torch_off_txt);
      torchIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_scanner_light_off));
    } else
    {
      torchOn = true;
      barcodeView.setTorch(true);
      torchStatusTV.setText(R.string.scanner_torch_on_txt);
      torchIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_scanner_light_on));
    }
  }

  private boolean hasFlash()
  {
    // Uses the application context's package manager to query the camera-flash system feature.
    return getApplicationContext().getPackageManager()
                                  .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
  }

  @Override
  public void showProgress()
  {
    // A dialog already held is left as it is, so repeated calls leave one dialog. It is built
    // without a title, on a transparent background, not cancellable, with the spinner tinted by
    // colorMagenta using MULTIPLY.
    if (progressDialog == null)
    {
      progressDialog = new Dialog(this);
      progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      progressDialog.setContentView(R.layout.progress_default);

      progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
      progressDialog.setCancelable(false);

      ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress);
      progressBar.getIndeterminateDrawable().setColorFilter(
        getResources().getColor(R.color.colorMagenta), android.graphics.PorterDuff.Mode.MULTIPLY);


      progressDialog.setOnKeyListener(new Dialog.OnKeyListener()
      {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
          // Back still dismisses the dialog, on the first key event of a press where the repeat
          // count is 0. Returning false lets the key event continue to other handlers.
          if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
          {
            progressDialog.dismiss();
          }
          return false;
        }
      });

      progressDialog.show();
    }
  }

  @Override
  public void hideProgress()
  {
    // Does nothing when no dialog is held. Otherwise it dismisses the dialog and clears the field,
    // so the next showProgress builds a fresh one.
    if (progressDialog != null)
    {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void showError(String error)
  {
    // The snackbar appears only if a CoordinatorLayout is available, and its text may wrap to five
    // lines. barcodeView.e() is called in either case.
    CoordinatorLayout parentView = getCoordinatorLayout();
    if (parentView != null)
    {
      Snackbar snackbar = Snackbar.make(parentView, error, Snackbar.LENGTH_LONG);
      TextView view = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
      view.setMaxLines(5);
      snackbar.show();
    }

    barcodeView.e();
  }

  @Override
  public void showCode(String barcode, String link)
  {
    // The barcode string becomes the web view title and link becomes the loaded URL.
    navigator.openWebview(barcode, link);
  }
}
