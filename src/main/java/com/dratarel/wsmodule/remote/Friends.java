package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.friendservice.FriendDetail;
import com.dratarel.wsmodule.models.friendservice.FriendService;
import com.dratarel.wsmodule.models.friendservice.FriendsMembershipStatus;
import com.dratarel.wsmodule.models.friendservice.InputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.OutputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.SearchedFriends;

/**
 * Forwards every call unchanged to FriendService, except the avatar upload, which goes to
 * ImageUploader. No argument is checked or converted here.
 */
public class Friends {

    private ImageUploader imageUploader;
    private FriendService friendService;

    public Friends(final Context context) {
        // Both collaborators are created once per Friends instance with the same context and live
        // as long as it does.
        this.imageUploader = new ImageUploader(context);
        this.friendService = new FriendService(context);
    }

    /**
     * Uploads a picture which will be set as avatar. After the image is stored on
     * the server, you will receive back an id value that you can set.
     *
     * @param image image data
     * @param callback called when finished
     */
    public void uploadAvatarImage(final byte[] image, final Response<Integer> callback) {
        // The callback receives the picture id: 0 when the upload failed or no id came back, and
        // -1 when no endpoint was available.
        this.imageUploader.sendPicture(image, callback);
    }

    /**
     * Saves the friend settings for the user
     *
     * @param settings friend settings
     * @param callback called when finished
     */
    public void saveFriendSettings(InputFriendSettings settings, final Response<Void> callback) {
        // The settings object is passed on as given, null included.
        this.friendService.saveFriendSettings(settings, callback);
    }

    /**
     * Loads the friend settings for the user
     *
     * @param callback called when finished
     */
    public void loadFriendSettings(final Response<OutputFriendSettings> callback) {
        this.friendService.loadFriendSettings(callback);
    }

    /**
     * Sends the membership status of the friend service to the backend so that the membership can be set.
     *
     * @param membership the status to send
     * @param callback called when finished
     */
    public void setVpFriendsMembership(FriendsMembershipStatus membership, final Response<FriendsMembershipStatus> callback) {
        // The callback gets a FriendsMembershipStatus back, not only a success signal.
        this.friendService.setVpFriendsMembership(membership, callback);
    }

    /**
     * Returns the status of your membership to the friend service.
     *
     * @param callback called when finished
     */
    public void getVpFriendsMembership(final Response<FriendsMembershipStatus> callback) {
        this.friendService.getVpFriendsMembership(callback);
    }

    /**
     * Returns all friends with a list of detailed information
     *
     * @param page the starting point of the list
     * @param max the amount of items required
     * @param callback called when finished
     */
    public void getMyFriends(Integer page, Integer max, final Response<SearchedFriends> callback) {
        // The boxed page and max are passed on as given, including null.
        this.friendService.getMyFriends(page, max, callback);
    }

    /**
     * Deletes an existing friendship and blocks the friend.
     *
     * @param friendId id of the friend
     * @param callback called when finished
     */
    public void blockFriendship(Integer friendId, final Response<Void> callback) {
        // This also blocks the friend. quitFriendship ends the friendship without blocking.
        this.friendService.blockFriendship(friendId, callback);
    }

    /**
     * Returns information about this friend based on the friend's ID.
     *
     * @param friendId id of the friend
     * @param shortProfileUrl short profile url
     * @param callback called when finished
     */
    public void getFriendDetail(Integer friendId, String shortProfileUrl, final Response<FriendDetail> callback) {
        // With a short profile URL this calls the FriendService overload that takes it. The
        // overload below omits it.
        this.friendService.getFriendDetail(friendId, shortProfileUrl, callback);
    }

    /**
     * Returns information about this friend based on the friend's ID.
     *
     * @param friendId id of the friend
     * @param callback called when finished
     */
    public void getFriendDetail(Integer friendId, final Response<FriendDetail> callback) {
        // This calls the FriendService overload without a short profile URL.
        this.friendService.getFriendDetail(friendId, callback);
    }

    /**
     * Declines a received friend request
     *
     * @param friendId id of the friend
     * @param callback called when finished
     */
    public void declineFriendship(Integer friendId, final Response<Void> callback) {
        this.friendService.declineFriendship(friendId, callback);
    }

    /**
     * Sends a request for a friendship to another user.
     *
     * @param friendId id of the friend
     * @param callback called when finished
     */
    public void requestFriendship(Integer friendId, final Response<Void> callback) {
        this.friendService.requestFriendship(friendId, callback);
    }

    /**
     * Search the list of eligible friends who are available to be requested as friends.
     *
     * @param parameterHeader search parameter
     * @param page    the starting point of the list
     * @param max     the amount of items required
     * @param callback called when finished
     */
    public void searchFriend(String parameterHeader, Integer page, Integer max, final Response<SearchedFriends> callback) {
        // The search parameter, page and max are forwarded unchanged, null included.
        this.friendService.searchFriend(parameterHeader, page, max, callback);
    }

    /**
     * Search the list of eligible friends who are available to be requested as friends.
     *
     * @param page    the starting point of the list
     * @param max     the amount of items required
     * @param callback called when finished
     */
    public void searchFriend(Integer page, Integer max, final Response<SearchedFriends> callback) {
        // This calls the FriendService overload without a search parameter.
        this.friendService.searchFriend(page, max, callback);
    }

    /**
     * Accepts a pending invitation for a friendship.
     *
     * @param friendId id of the friend
     * @param callback called when finished
     */
    public void acceptFriendship(Integer friendId, final Response<Void> callback) {
        this.friendService.acceptFriendship(friendId, callback);
    }

    /**
     * Quits a friendship without blocking the user.
     *
     * @param friendId id of the friend
     * @param callback called when finished
     */
    public void quitFriendship(Integer friendId, final Response<Void> callback) {
        this.friendService.quitFriendship(friendId, callback);
    }
}
