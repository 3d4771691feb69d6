/*
 * Builds intents that carry each operation and its arguments to PelvatixService, with one static
 * factory per service action. Every factory starts from createServiceIntent, which sets the action
 * name and the target class, then adds the arguments as extras. Some factories take a
 * ResultReceiver from the caller. Others wrap a PelvatixOperationCompletionHandler in a
 * ResultReceiverToCompletionHandler whose parseResult pulls the typed result out of the returned
 * Bundle under a chosen Extra key. Factories that attach no receiver give the caller no result.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.PelvatixMessage;
import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;
import com.pelvatix.sdk.android.datatypes.ChannelPreferences;
import com.pelvatix.sdk.android.datatypes.InboxMessageCount;

import java.util.ArrayList;

/**
 * Builds explicit intents for PelvatixService. Every extra is keyed by Extra.fullName(), and
 * results come back through a ResultReceiver carried in the intent.
 */
class PelvatixServiceIntents {
    /**
     * The caller's receiver is passed through unchanged; the only other thing set is the action.
     */
    static Intent registerUaIntent(Context context, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.REGISTER_UA
            ).putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * Same shape as registerUaIntent: the action plus the caller's receiver, with no arguments.
     */
    static Intent fetchApplicationTokenIntent(Context context, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.FETCH_PELVATIX_APPLICATION_TOKEN
        ).putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * Carries no arguments; the outcome goes back only through the caller's receiver.
     */
    static Intent registerWithGcmIntent(Context context, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.REGISTER_WITH_GCM
            ).putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * The Bitplace goes under BITPLACE, which the service reads with the same key; creating and
     * updating differ only in the action.
     */
    static Intent createBitplaceIntent(Context context, Bitplace bitplace, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.CREATE_BITPLACE
        ).putExtra(PelvatixService.Extra.BITPLACE.fullName(), bitplace)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    static Intent updateBitplaceIntent(Context context, Bitplace bitplace, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.UPDATE_BITPLACE
        ).putExtra(PelvatixService.Extra.BITPLACE.fullName(), bitplace)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * The id is stored as a long, so it must be read back with the long getter under BITPLACE_ID.
     */
    static Intent fetchBitplaceIntent(Context context, long bitplaceId, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.FETCH_BITPLACE
        ).putExtra(PelvatixService.Extra.BITPLACE_ID.fullName(), bitplaceId)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * Each query argument gets its own extra: latitude, longitude and radius as doubles, tagIds as
     * a long array and bitplaceTypes as an int, so each must be read with the matching typed
     * getter.
     */
    static Intent fetchPelvatixInRegionIntent(Context context, double latitude, double longitude, double radius, long[] tagIds, int bitplaceTypes, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.FETCH_PELVATIX_IN_REGION
        ).putExtra(PelvatixService.Extra.LATITUDE.fullName(), latitude)
                .putExtra(PelvatixService.Extra.LONGITUDE.fullName(), longitude)
                .putExtra(PelvatixService.Extra.RADIUS.fullName(), radius)
                .putExtra(PelvatixService.Extra.TAG_IDS.fullName(), tagIds)
                .putExtra(PelvatixService.Extra.BITPLACE_TYPES.fullName(), bitplaceTypes)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    static Intent fetchImageIntent(Context context, long imageId, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.FETCH_IMAGE
        ).putExtra(PelvatixService.Extra.IMAGE_ID.fullName(), imageId)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    static Intent getTagTypesIntent(Context context, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.GET_TAG_TYPES
        ).putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * The tag type id is a long under TAG_TYPE_ID, the same key getTagIdsByTagsIntent uses
     * alongside the names.
     */
    static Intent getTagsByTagTypeIntent(Context context, long tagTypeId, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.GET_TAGS_BY_TAG_TYPE
        ).putExtra(PelvatixService.Extra.TAG_TYPE_ID.fullName(), tagTypeId)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * Sends the name array under TAG_NAMES together with one tag type id.
     */
    static Intent getTagIdsByTagsIntent(Context context, String[] tagNames, long tagTypeId, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.GET_TAG_IDS_BY_TAGS
        ).putExtra(PelvatixService.Extra.TAG_NAMES.fullName(), tagNames)
                .putExtra(PelvatixService.Extra.TAG_TYPE_ID.fullName(), tagTypeId)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * Takes an array of bitplace ids, under BITPLACE_IDS, not the single BITPLACE_ID.
     */
    static Intent getTagsByPelvatixIntent(Context context, long[] bitplaceIds, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.GET_TAGS_BY_PELVATIX
        ).putExtra(PelvatixService.Extra.BITPLACE_IDS.fullName(), bitplaceIds)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * The tracking, region, push and restore factories attach no receiver, so the service cannot
     * report back to the caller through these intents.
     */
    static Intent startLocationTrackingIntent(Context context) {
        return createServiceIntent(context, PelvatixService.Action.START_LOCATION_TRACKING);
    }

    static Intent stopLocationTrackingIntent(Context context) {
        return createServiceIntent(context, PelvatixService.Action.STOP_LOCATION_TRACKING);
    }

    static Intent invalidateTrackingRegionIntent(Context context) {
        return createServiceIntent(context, PelvatixService.Action.INVALIDATE_TRACKING_REGION);
    }

    /**
     * Hands a received push message to the service under PUSH_MESSAGE.
     */
    static Intent gcmMessageAvailableIntent(Context context, PelvatixPushMessage pushMessage) {
        return createServiceIntent(
                context,
                PelvatixService.Action.GCM_MESSAGE_AVAILABLE
            ).putExtra(PelvatixService.Extra.PUSH_MESSAGE.fullName(), pushMessage);
    }

    static Intent restoreIntent(Context context) {
        return createServiceIntent(context, PelvatixService.Action.RESTORE);
    }

    static Intent fetchUaPreferenceSettingsIntent(Context context, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.FETCH_UA_PREFERENCE_SETTINGS
        ).putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * The preferences object goes under CHANNEL_PREFERENCES; fetchChannelPreferencesIntent carries
     * only the receiver.
     */
    static Intent sendChannelPreferencesIntent(Context context, ChannelPreferences channelPreferences, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.SEND_CHANNEL_PREFERENCES
        ).putExtra(PelvatixService.Extra.CHANNEL_PREFERENCES.fullName(), channelPreferences)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    static Intent fetchChannelPreferencesIntent(Context context, ResultReceiver resultReceiver) {
        return createServiceIntent(
                context,
                PelvatixService.Action.FETCH_CHANNEL_PREFERENCES
        ).putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(), resultReceiver);
    }

    /**
     * Offset maps to PAGE_ORIGIN and limit to PAGE_SIZE, with sort type and filter options as
     * their own extras. The caller's handler is wrapped so the result Bundle is turned into a
     * message list before the handler sees it.
     */
    static Intent getInboxMessagesIntent(Context context, int offset, int limit,
                                         MessageSortType sortType, MessageFilterOptions filterOptions,
                                         PelvatixOperationCompletionHandler<ArrayList<PelvatixMessage>> completionHandler) {
        return createServiceIntent(
                context,
                PelvatixService.Action.GET_INBOX_MESSAGES
        ).putExtra(PelvatixService.Extra.PAGE_ORIGIN.fullName(), offset)
                .putExtra(PelvatixService.Extra.PAGE_SIZE.fullName(), limit)
                .putExtra(PelvatixService.Extra.SORT_TYPE.fullName(), sortType)
                .putExtra(PelvatixService.Extra.FILTER_OPTIONS.fullName(), filterOptions)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(),
                    new ResultReceiverToCompletionHandler<ArrayList<PelvatixMessage>>(completionHandler, PelvatixService.Extra.MESSAGES) {
                        @Override
                        ArrayList<PelvatixMessage> parseResult(Bundle resultData, PelvatixService.Extra messagesKey) {
                            // Reads the list stored under MESSAGES; Bundle returns null when the
                            // service put no list there.
                            return resultData.getParcelableArrayList(messagesKey.fullName());
                        }
                    }
                );
    }

    /**
     * Uses ParcelableResultReceiverToCompletionHandler configured with the MESSAGE key instead of
     * an inline subclass; the requested id goes under MESSAGE_ID.
     */
    static Intent getMessageIntent(Context context, long messageId, PelvatixOperationCompletionHandler<PelvatixMessage> completionHandler) {
        return createServiceIntent(
                context,
                PelvatixService.Action.GET_MESSAGE
        )
        .putExtra(PelvatixService.Extra.MESSAGE_ID.fullName(), messageId)
        .putExtra(
                PelvatixService.Extra.RESULT_RECEIVER.fullName(),
                new ParcelableResultReceiverToCompletionHandler<PelvatixMessage>(
                        completionHandler,
                        PelvatixService.Extra.MESSAGE)
        );

    }

    /**
     * Takes no arguments beyond the handler; the wrapper is given INBOX_MESSAGE_COUNT as the key
     * for the result.
     */
    public static Intent getInboxMessageCountIntent(Context context, PelvatixOperationCompletionHandler<InboxMessageCount> completionHandler) {
        return createServiceIntent(
                context, PelvatixService.Action.GET_INBOX_MESSAGE_COUNT)
                .putExtra(
                        PelvatixService.Extra.RESULT_RECEIVER.fullName(),
                        new ParcelableResultReceiverToCompletionHandler<InboxMessageCount>(completionHandler,
                                PelvatixService.Extra.INBOX_MESSAGE_COUNT));
    }

    /**
     * MESSAGE_ID serves twice: as the request extra that names the message and as the key the
     * result is read from. Adding the receiver before the id and status is harmless, because
     * extras are keyed, not ordered.
     */
    public static Intent setInboxMessageStatusIntent(Context context, long messageId, PelvatixMessage.MessageStatus messageStatus,
                                                     PelvatixOperationCompletionHandler<Long> completionHandler) {
        return createServiceIntent(context, PelvatixService.Action.SET_INBOX_MESSAGE_STATUS)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(),
                        new ResultReceiverToCompletionHandler<Long>(completionHandler, PelvatixService.Extra.MESSAGE_ID) {
                            @Override
                            Long parseResult(Bundle resultData, PelvatixService.Extra dataKey) {
                                // getLong returns 0 when the key is absent, so a reply without
                                // MESSAGE_ID reaches the handler as 0, not null.
                                return resultData.getLong(dataKey.fullName());
                            }
                        }
                ).putExtra(PelvatixService.Extra.MESSAGE_ID.fullName(), messageId)
                .putExtra(PelvatixService.Extra.MESSAGE_STATUS.fullName(), messageStatus);
    }

    public static Intent clearInboxIntent(Context context,
                                          PelvatixOperationCompletionHandler<Void> completionHandler) {
        return createServiceIntent(context, PelvatixService.Action.CLEAR_INBOX)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(),
                        new ResultReceiverToCompletionHandler<Void>(completionHandler, null) {
                            @Override
                            Void parseResult(Bundle resultData, PelvatixService.Extra dataKey) {
                                return null;
                            }
                        }
                );
    }

    public static Intent markAllMessagesReadIntent(Context context,
                                                   PelvatixOperationCompletionHandler<Void> completionHandler) {
        return createServiceIntent(context, PelvatixService.Action.MARK_ALL_MESSAGES_READ)
                .putExtra(PelvatixService.Extra.RESULT_RECEIVER.fullName(),
                        new ResultReceiverToCompletionHandler<Void>(completionHandler, null) {
                            @Override
                            Void parseResult(Bundle resultData, PelvatixService.Extra dataKey) {
                                return null;
                            }
                        }
                );
    }

    /**
     * Carries only the action; nothing is reported back.
     */
    static Intent resetNotificationsIntent(Context context) {
        return createServiceIntent(
                context,
                PelvatixService.Action.RESET_NOTIFICATIONS
        );
    }

    static Intent refreshGcmRegistrationIntent(Context context, PelvatixOperationCompletionHandler<Void> completionHandler) {
        Intent result = createServiceIntent(
                context,
                PelvatixService.Action.REFRESH_GCM_REGISTRATION
        );
        // The receiver is attached only when a handler is given; with null the intent has no
        // RESULT_RECEIVER extra at all.
        if (completionHandler != null) {
            result.putExtra(
                    PelvatixService.Extra.RESULT_RECEIVER.fullName(),
                    new ResultReceiverToCompletionHandler<Void>(completionHandler, null) {
                        @Override
                        Void parseResult(Bundle resultData, PelvatixService.Extra dataKey) {
                            return null;
                        }
                    }
            );
        }
        return result;
    }

    /**
     * Every factory here goes through this method, so a change to it changes how all of these
     * intents are addressed.
     */
    static Intent createServiceIntent(Context context, PelvatixService.Action serviceAction) {
        // The action string identifies the operation. setClass makes the intent explicit, so it
        // goes only to PelvatixService within this app.
        Intent result = new Intent(serviceAction.fullName());
        result.setClass(context, PelvatixService.class);
        return result;
    }
}
