/*
 * Declares the asynchronous friend-service operations. Each one takes a Priority and a
 * ResponseCallback, returns nothing, and delivers its outcome through a callback typed to the
 * expected payload. Operations that only change a relationship (request, accept, decline, quit,
 * block), and saving settings, report through ResponseCallback<Object>. Searches, friend lists,
 * details, settings and membership carry typed models, and avatar upload reports an Integer.
 */
package com.dratarel.modelmodule.friends;

import android.graphics.Bitmap;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.friendservice.FriendDetail;
import com.dratarel.wsmodule.models.friendservice.FriendsMembershipStatus;
import com.dratarel.wsmodule.models.friendservice.InputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.OutputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.SearchedFriends;

public interface FriendsApi extends ApiService {

	public void uploadAvatarImage(Priority priority, Bitmap bitmap, ResponseCallback<Integer> callback);
	public void requestFriendship(Priority priority, Integer userId, ResponseCallback<Object> callback);
	/**
	 * Paged search filtered by searchText; the overload below pages without any text.
	 */
	public void searchFriend(Priority priority, String searchText, Integer pageNumber, Integer pageSize, ResponseCallback<SearchedFriends> callback);
	public void searchFriend(Priority priority, Integer pageNumber, Integer pageSize, ResponseCallback<SearchedFriends> callback);
	public void acceptFriendship(Priority priority, Integer userId, ResponseCallback<Object> callback);
	public void quitFriendship(Priority priority, Integer userId, ResponseCallback<Object> callback);
	public void getMyFriends(Priority priority, Integer page, Integer pageSize, ResponseCallback<SearchedFriends> callback);
	public void blockFriendship(Priority priority, Integer userId, ResponseCallback<Object> callback);
	/**
	 * contextInfo is sent along to the remote call; the overload below leaves it out.
	 */
	public void getFriendDetail(Priority priority, Integer userId, String contextInfo, ResponseCallback<FriendDetail> callback);
	public void getFriendDetail(Priority priority, Integer userId, ResponseCallback<FriendDetail> callback);
	public void declineFriendship(Priority priority, Integer userId, ResponseCallback<Object> callback);

	public void saveFriendSettings(Priority priority, InputFriendSettings friendSettings, ResponseCallback<Object> callback);
	public void loadFriendSettings(Priority priority, ResponseCallback<OutputFriendSettings> callback);

	/**
	 * Sends a membership status and receives the status the service returns in the callback.
	 */
	public void setVpFriendsMembership(Priority priority, FriendsMembershipStatus friendsMembershipStatus, ResponseCallback<FriendsMembershipStatus> callback);
	public void getVpFriendsMembership(Priority priority, ResponseCallback<FriendsMembershipStatus> callback);

}
