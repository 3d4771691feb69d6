/*
 * Declares the app's sharing actions: emails with an optional chooser title, address, subject or
 * file attachment, a Twitter post, and link sharing with or without a preview image, as
 * ShareInteractorImpl provides.
 */
package com.dratarel.modelmodule.sharing;

import android.app.Activity;

import com.dratarel.modelmodule.model.coupon.ShoppingListItem;

import java.io.File;
import java.util.List;

public interface ShareInteractor {

    void sendEmailWithAttachment(String subject, String text, File attachment);

    void sendEmailWithSubject(String chooserTitle, String subject, String text);

    void sendEmail(String chooserTitle, String emailAddress, String subject, String text);

    void sendEmailToRecipients(List<ShoppingListItem> recipients, String chooserTitle, String subject, String text);

    void shareOnTwitter(Activity activity, String text);

    void shareLink(Activity activity, String title, String subTitle, String link);

    void shareLinkWithImage(Activity activity, String title, String subTitle, String link, String imageUrl);
}
