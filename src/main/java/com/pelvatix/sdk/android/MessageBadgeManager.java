package com.pelvatix.sdk.android;

import android.content.Context;

import com.pelvatix.sdk.android.datatypes.PelvatixMessage;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Keeps the unread inbox count (and the ids of the unread messages) in the badge store and, while
 * the app has the badge switched on, shows it on the launcher icon.
 */
class MessageBadgeManager {

    private final SettingsStore badgeStore;

    MessageBadgeManager(PelvatixPreferences preferences) {
        this.badgeStore = preferences;
    }

    /**
     * The fetched messages replace the stored unread ids.
     */
    void setUnreadMessagesBadge(Context context, List<PelvatixMessage> messages) {
        List<Long> unreadIds = new ArrayList<>();
        for (PelvatixMessage message : messages) {
            if (message.getStatus() == PelvatixMessage.MessageStatus.Unread) {
                unreadIds.add(message.getId());
            }
        }
        badgeStore.setTimestamps(unreadIds);
        setUnreadMessagesBadge(context, unreadIds.size());
    }

    /**
     * One message changed its status: it joins or leaves the unread ids.
     */
    void setUnreadMessagesBadge(Context context, long messageId, PelvatixMessage.MessageStatus status) {
        List<Long> unreadIds = storedUnreadIds();
        unreadIds.remove(Long.valueOf(messageId));
        if (status == PelvatixMessage.MessageStatus.Unread) {
            unreadIds.add(messageId);
        }
        badgeStore.setTimestamps(unreadIds);
        setUnreadMessagesBadge(context, unreadIds.size());
    }

    void setUnreadMessagesBadge(Context context, int unreadCount) {
        badgeStore.setCapacity(unreadCount);
        if (badgeStore.isRecording()) {
            if (unreadCount > 0) {
                ShortcutBadger.applyCount(context, unreadCount);
            } else {
                ShortcutBadger.removeCount(context);
            }
        }
    }

    void clearUnreadMessagesBadge(Context context) {
        badgeStore.setTimestamps(new ArrayList<Long>());
        setUnreadMessagesBadge(context, 0);
    }

    /**
     * The stored ids without the empty entries that an empty store reads back as.
     */
    private List<Long> storedUnreadIds() {
        List<Long> ids = new ArrayList<>();
        for (Long id : badgeStore.getTimestamps()) {
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }
}
