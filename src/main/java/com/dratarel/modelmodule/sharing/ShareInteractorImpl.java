/*
 * Implements the sharing actions with Android intents and the Facebook share SDK. The four email
 * methods all funnel into startEmailIntent, which builds one mailto intent from whichever of
 * chooser title, address, subject, text and attachment are non-null. Twitter sharing prefers the
 * installed app's composer and otherwise opens the web tweet page. Every intent starts through the
 * Context passed to the constructor, not through the Activity arguments.
 */
package com.dratarel.modelmodule.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.f;
import com.dratarel.modelmodule.model.coupon.ShoppingListItem;

import java.io.File;
import java.util.List;

public class ShareInteractorImpl implements ShareInteractor {

    private static final String LOG_TAG = "RecommendInteractorImpl";
    private Context       context;

    public ShareInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sendEmail(String chooserTitle, String emailAddress, String subject, String text) {
        startEmailIntent(chooserTitle, emailAddress, subject, text, null);
    }

    @Override
    public void sendEmailWithAttachment(String subject, String text, File attachment) {
        startEmailIntent(null, null, subject, text, attachment);
    }

    @Override
    public void sendEmailWithSubject(String chooserTitle, String subject, String text) {

        startEmailIntent(chooserTitle, null, subject, text, null);
    }

    @Override
    public void shareLinkWithImage(Activity activity, String title, String subTitle, String link, String imageUrl) {
        // Builds link content from title, subtitle, link and image URL and passes it to the f
        // object built for the given activity.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .b(Uri.parse(imageUrl))
                .b(title)
                .a(subTitle)
                .a(Uri.parse(link))
                .build();
        f shareDialog = new f(activity);
        shareDialog.b(content);
    }

    @Override
    public void shareLink(Activity activity, String title, String subTitle, String link) {
        // Same as shareLinkWithImage, without an image URL.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .b(title)
                .a(subTitle)
                .a(Uri.parse(link))
                .build();
        f shareDialog = new f(activity);
        shareDialog.b(content);
    }

    @Override
    public void shareOnTwitter(Activity activity, String text) {
        // Any exception in this block, including a missing app or a failed activity start, sends
        // control to the catch, which opens the tweet web page with the text as a query parameter.
        try {
            // Throws if the Twitter app is not installed
            activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            context.startActivity(shareIntent);
        } catch (Exception e) {
            String url = "http://www.twitter.com/intent/tweet?url=" + "YOURURL" + "&text=" + text;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }
    }

    @Override
    public void sendEmailToRecipients(List<ShoppingListItem> shoppingList, String chooserTitle, String subject, String text) {
        startEmailIntent(chooserTitle, null, subject, text, null);
    }

    private void startEmailIntent(String chooserTitle, String emailAddress, String subject, String text, File attachment) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/html");
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The text is treated as HTML and flattened to plain text, so "<b>Hi</b>" is sent as "Hi";
        // API 24 and later pass the legacy mode explicitly.
        if (text != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString());
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text).toString());
            }
        }
        if (emailAddress != null) {
            String[] recipients = new String[] {emailAddress};
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        if (attachment != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));

        // Without a chooser title the intent starts directly, leaving the system to pick the
        // handling app or ask for one.
        if (chooserTitle != null) {
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        } else {
            context.startActivity(intent);
        }
    }
}
