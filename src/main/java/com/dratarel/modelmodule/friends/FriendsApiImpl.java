/*
 * Implements the friend operations by wrapping each call on a Friends client in a Request. That
 * Request's run() issues the call and hands the ServiceResult to dispatchResult, together with the
 * operation name and the caller's callback. Every interface method follows the same order: build
 * the Request, set its priority and cancelled flag from the Priority, attach the callback, then
 * call submitRequest. Calls whose remote result is ServiceResult<Void> are rewrapped into
 * ServiceResult<Object>, so callers typed ResponseCallback<Object> receive a result. Avatar upload
 * also shrinks the bitmap and encodes it as PNG before sending.
 */
package com.dratarel.modelmodule.friends;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.core.Log;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.friendservice.FriendDetail;
import com.dratarel.wsmodule.models.friendservice.FriendsMembershipStatus;
import com.dratarel.wsmodule.models.friendservice.InputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.OutputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.SearchedFriends;
import com.dratarel.wsmodule.remote.Friends;

import java.io.ByteArrayOutputStream;

public class FriendsApiImpl extends BaseInteractor implements FriendsApi{

	/**
	 * Operation names given both to each Request and to dispatchResult; uploadAvatarImage,
	 * saveFriendSettings and loadFriendSettings use string literals instead.
	 */
	private static final String BLOCK_FRIENDSHIP = "blockFriendship";
	private static final String GET_MY_FRIENDS = "getMyFriends";
	private static final String GET_FRIEND_DETAIL = "getFriendDetail";
	private static final String SEARCH_FRIEND = "searchFriend";
	private static final String ACCEPT_FRIENDSHIP = "acceptFriendship";
	private static final String DECLINE_FRIENDSHIP = "declineFriendship";
	private static final String REQUEST_FRIENDSHIP = "requestFriendship";
	private static final String GET_VP_FRIENDS_MEMBERGHIP = "getVpFriendsMembership";
	private static final String SET_VP_FRIENDS_MEMBERGHIP = "setVpFriendsMembership";
	private static final String QUIT_FRIENDSHIP = "quitFriendship";

	/**
	 * Remote client shared by every request of this instance; each run() calls into it, and it is
	 * created in the constructor, so it exists before any request is submitted.
	 */
	private Friends friends;

	public FriendsApiImpl(Context context) {
		super(context);
		friends = new Friends(context);
	}

	/**
	 * Resizes to the wanted height and width; passing -1 for one side derives it from the other so
	 * the aspect ratio is kept. The height is derived first, so a derived width uses the final
	 * height. Example: a bitmap 1600 wide and 1200 high, with wantedHeight -1 and wantedWidth 800,
	 * gives height 800 / 1600 * 1200 = 600, a scale of 0.5 on both axes and an 800 by 600 result.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		int resizedWidth = wantedWidth;
		int resizedHeight = wantedHeight;

		if (wantedHeight==-1){
			// The int cast truncates toward zero, so 888.9 becomes 888.
			resizedHeight = (int) ((float) resizedWidth / (float) width * (float) height);
		}
		if (wantedWidth==-1){
			resizedWidth = (int) ((float) resizedHeight / (float) height * (float) width);
		}

		float scaleHeight = (float) resizedHeight / height;
		float scaleWidth = (float) resizedWidth / width;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// The whole source is drawn through the scale matrix with filtering off; the input bitmap
		// is not recycled here.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		return bitmap;
	}


	/**
	 * Caps the avatar at 800 pixels on one side, encodes it as PNG and uploads the bytes; the
	 * callback gets the Integer from the service. The caller's bitmap is recycled inside run(), so
	 * it must not be used after this call.
	 */
	@Override
	public void uploadAvatarImage(Priority priority, final Bitmap avatar, final ResponseCallback callback) {
		Request request = new Request("uploadAvatarImage") {
			@Override
			public void run() {
				Bitmap resizedAvatar = avatar;
				// Height is checked first: a bitmap taller than 800 is scaled to height 800
				// whatever its width, so 1000 wide by 900 high becomes 888 by 800. The width
				// branch runs only for bitmaps at most 800 high.
				if (resizedAvatar.getHeight() > 800) {
					resizedAvatar = scaleBitmap(resizedAvatar, 800, -1);
				} else if (resizedAvatar.getWidth() > 800) {
					resizedAvatar = scaleBitmap(resizedAvatar, -1, 800);
				}
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 100 has no effect; the bytes are
				// taken before any recycle because recycling frees the pixel data.
				resizedAvatar.compress(Bitmap.CompressFormat.PNG, 100, bos);
				final byte[] byteArray = bos.toByteArray();

				// When no scaling happened, resizedAvatar is the same object as avatar; the
				// isRecycled checks keep the second block from recycling it twice.
				if (resizedAvatar != null && !resizedAvatar.isRecycled()) {
					resizedAvatar.recycle();
				}
				if (avatar != null && !avatar.isRecycled()) {
					avatar.recycle();
				}

				// Only the byte array goes into the remote call, so both bitmaps are already
				// released when the upload starts.
				friends.uploadAvatarImage(byteArray, new Response<Integer>() {
					@Override
					public void onFinished(ServiceResult<Integer> result) {
						Log.i("IMAGEUPLOAD", "" + result.getHttpStatus());
						dispatchResult("uploadAvatarImage", result, callback);
					}
				});
			}
		};
		// Shared tail of every operation: the Request takes the numeric priority and a cancelled
		// flag read from isUrgent, keeps the callback, and is handed to BaseInteractor through
		// submitRequest.
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}


	/**
	 * Sends the settings; the Void reply is rewrapped so that the callback receives a
	 * ServiceResult<Object>.
	 */
	@Override
	public void saveFriendSettings(Priority priority, final InputFriendSettings friendSettings, final ResponseCallback callback) {
		Request request = new Request("saveFriendSettings") {
			@Override
			public void run() {
				friends.saveFriendSettings(friendSettings, new Response<Void>() {
					@Override
					public void onFinished(ServiceResult<Void> result) {
						// A new Object is set as the payload, so a ServiceResult<Object> with a
						// non-null result reaches the callback. Fault, server fault string, HTTP
						// status, update level and user message are copied only when the remote
						// result is not null; otherwise only the payload is set.
						ServiceResult<Object> tempResult = new ServiceResult<Object>();
						tempResult.setResult(new Object());
						if(result!= null) {
							tempResult.setSoapFault(result.getSoapFault());
							tempResult.setCompleteServerFaultString(result.getCompleteServerFaultString());
							tempResult.setHttpStatus(result.getHttpStatus());
							tempResult.setUpdateLevel(result.getUpdateLevel());
							tempResult.setUserMessage(result.getUserMessage());
						}
						// Return the result
						dispatchResult("saveFriendSettings", tempResult, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Passes the remote OutputFriendSettings result to the callback unchanged.
	 */
	@Override
	public void loadFriendSettings(Priority priority, final ResponseCallback callback) {
		Request request = new Request("loadFriendSettings") {
			@Override
			public void run() {
				friends.loadFriendSettings(new Response<OutputFriendSettings>() {
					@Override
					public void onFinished(ServiceResult<OutputFriendSettings> result) {
						// Return the result
						dispatchResult("loadFriendSettings", result, callback);
					}
				});

			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Sends the membership status and forwards the status returned by the service unchanged.
	 */
	@Override
	public void setVpFriendsMembership(Priority priority, final FriendsMembershipStatus friendsMembershipStatus, final ResponseCallback<FriendsMembershipStatus> callback) {
		Request request = new Request(SET_VP_FRIENDS_MEMBERGHIP) {
			@Override
			public void run() {
				friends.setVpFriendsMembership(friendsMembershipStatus, new Response<FriendsMembershipStatus>() {
					@Override
					public void onFinished(ServiceResult<FriendsMembershipStatus> result) {
						// Return the result
						dispatchResult(SET_VP_FRIENDS_MEMBERGHIP, result, callback);
					}
				});

			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);

	}

	/**
	 * Reads the current membership status; it takes no input besides the callback.
	 */
	@Override
	public void getVpFriendsMembership(Priority priority, final ResponseCallback<FriendsMembershipStatus> callback) {
		Request request = new Request(GET_VP_FRIENDS_MEMBERGHIP) {
			@Override
			public void run() {
				friends.getVpFriendsMembership(new Response<FriendsMembershipStatus>() {
					@Override
					public void onFinished(ServiceResult<FriendsMembershipStatus> result) {
						// Return the result
						dispatchResult(GET_VP_FRIENDS_MEMBERGHIP, result, callback);
					}
				});

			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * page and pageSize go to the remote call exactly as given, including null, and the result is
	 * forwarded unchanged.
	 */
	@Override
	public void getMyFriends(Priority priority, final Integer page, final Integer pageSize, final ResponseCallback<SearchedFriends> callback) {
		Request request = new Request(GET_MY_FRIENDS) {
			@Override
			public void run() {
				friends.getMyFriends(page, pageSize, new Response<SearchedFriends>() {
					@Override
					public void onFinished(ServiceResult<SearchedFriends> result) {
						// Return the result
						dispatchResult(GET_MY_FRIENDS, result, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Blocks userId; like the other relationship calls, the Void reply is rewrapped as a
	 * ServiceResult<Object> using the same copy of status and fault fields as saveFriendSettings.
	 */
	@Override
	public void blockFriendship(Priority priority, final Integer userId, final ResponseCallback<Object> callback) {
		Request request = new Request(BLOCK_FRIENDSHIP) {
			@Override
			public void run() {
				friends.blockFriendship(userId, new Response<Void>() {
					@Override
					public void onFinished(ServiceResult<Void> result) {
						ServiceResult<Object> tempResult = new ServiceResult<Object>();
						tempResult.setResult(new Object());
						if(result!= null) {
							tempResult.setSoapFault(result.getSoapFault());
							tempResult.setCompleteServerFaultString(result.getCompleteServerFaultString());
							tempResult.setHttpStatus(result.getHttpStatus());
							tempResult.setUpdateLevel(result.getUpdateLevel());
							tempResult.setUserMessage(result.getUserMessage());
						}
						dispatchResult(BLOCK_FRIENDSHIP, tempResult, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Both getFriendDetail overloads pass the same GET_FRIEND_DETAIL name to Request and
	 * dispatchResult; this one also sends contextInfo.
	 */
	@Override
	public void getFriendDetail(Priority priority, final Integer userId, final String contextInfo, final ResponseCallback<FriendDetail> callback) {
		Request request = new Request(GET_FRIEND_DETAIL) {
			@Override
			public void run() {
				friends.getFriendDetail(userId, contextInfo, new Response<FriendDetail>() {
					@Override
					public void onFinished(ServiceResult<FriendDetail> result) {
						// Return the result
						dispatchResult(GET_FRIEND_DETAIL, result, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Same as the overload above without contextInfo, calling the two-argument remote
	 * getFriendDetail.
	 */
	@Override
	public void getFriendDetail(Priority priority, final Integer userId, final ResponseCallback<FriendDetail> callback) {
		Request request = new Request(GET_FRIEND_DETAIL) {
			@Override
			public void run() {
				friends.getFriendDetail(userId, new Response<FriendDetail>() {
					@Override
					public void onFinished(ServiceResult<FriendDetail> result) {
						// Return the result
						dispatchResult(GET_FRIEND_DETAIL, result, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Declines friendship with userId; the Void reply is rewrapped as above.
	 */
	@Override
	public void declineFriendship(Priority priority, final Integer userId, final ResponseCallback<Object> callback) {
		Request request = new Request(DECLINE_FRIENDSHIP) {
			@Override
			public void run() {
				friends.declineFriendship(userId, new Response<Void>() {
					@Override
					public void onFinished(ServiceResult<Void> result) {
						ServiceResult<Object> tempResult = new ServiceResult<Object>();
						tempResult.setResult(new Object());
						if(result!= null) {
							tempResult.setSoapFault(result.getSoapFault());
							tempResult.setCompleteServerFaultString(result.getCompleteServerFaultString());
							tempResult.setHttpStatus(result.getHttpStatus());
							tempResult.setUpdateLevel(result.getUpdateLevel());
							tempResult.setUserMessage(result.getUserMessage());
						}
						dispatchResult(DECLINE_FRIENDSHIP, tempResult, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Requests friendship with userId; the Void reply is rewrapped as above.
	 */
	@Override
	public void requestFriendship(Priority priority, final Integer userId, final ResponseCallback<Object> callback) {
		Request request = new Request(REQUEST_FRIENDSHIP) {
			@Override
			public void run() {
				friends.requestFriendship(userId, new Response<Void>() {
					@Override
					public void onFinished(ServiceResult<Void> result) {
						ServiceResult<Object> tempResult = new ServiceResult<Object>();
						tempResult.setResult(new Object());
						if(result!= null) {
							tempResult.setSoapFault(result.getSoapFault());
							tempResult.setCompleteServerFaultString(result.getCompleteServerFaultString());
							tempResult.setHttpStatus(result.getHttpStatus());
							tempResult.setUpdateLevel(result.getUpdateLevel());
							tempResult.setUserMessage(result.getUserMessage());
						}
						dispatchResult(REQUEST_FRIENDSHIP, tempResult, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Text search with paging; both searchFriend overloads use SEARCH_FRIEND and forward
	 * SearchedFriends unchanged.
	 */
	@Override
	public void searchFriend(Priority priority, final String searchText, final Integer pageNumber, final Integer pageSize, final ResponseCallback<SearchedFriends> callback) {
		Request request = new Request(SEARCH_FRIEND) {
			@Override
			public void run() {
				friends.searchFriend(searchText, pageNumber, pageSize, new Response<SearchedFriends>() {
					@Override
					public void onFinished(ServiceResult<SearchedFriends> result) {
						dispatchResult(SEARCH_FRIEND, result, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Paged search without text, calling the remote overload that takes only page number and page
	 * size.
	 */
	@Override
	public void searchFriend(Priority priority, final Integer pageNumber, final Integer pageSize, final ResponseCallback<SearchedFriends> callback) {
		Request request = new Request(SEARCH_FRIEND) {
			@Override
			public void run() {
				friends.searchFriend(pageNumber, pageSize, new Response<SearchedFriends>() {
					@Override
					public void onFinished(ServiceResult<SearchedFriends> result) {
						dispatchResult(SEARCH_FRIEND, result, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Accepts friendship with userId; the Void reply is rewrapped as above.
	 */
	@Override
	public void acceptFriendship(Priority priority, final Integer userId, final ResponseCallback<Object> callback) {
		Request request = new Request(ACCEPT_FRIENDSHIP) {
			@Override
			public void run() {
				friends.acceptFriendship(userId, new Response<Void>() {
					@Override
					public void onFinished(ServiceResult<Void> result) {
						ServiceResult<Object> tempResult = new ServiceResult<Object>();
						tempResult.setResult(new Object());
						if(result!= null) {
							tempResult.setSoapFault(result.getSoapFault());
							tempResult.setCompleteServerFaultString(result.getCompleteServerFaultString());
							tempResult.setHttpStatus(result.getHttpStatus());
							tempResult.setUpdateLevel(result.getUpdateLevel());
							tempResult.setUserMessage(result.getUserMessage());
						}
						dispatchResult(ACCEPT_FRIENDSHIP, tempResult, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}

	/**
	 * Quits friendship with userId; the Void reply is rewrapped as above.
	 */
	@Override
	public void quitFriendship(Priority priority, final Integer userId, final ResponseCallback<Object> callback) {
		Request request = new Request(QUIT_FRIENDSHIP) {
			@Override
			public void run() {
				friends.quitFriendship(userId, new Response<Void>() {
					@Override
					public void onFinished(ServiceResult<Void> result) {
						ServiceResult<Object> tempResult = new ServiceResult<Object>();
						tempResult.setResult(new Object());
						if(result!= null) {
							tempResult.setSoapFault(result.getSoapFault());
							tempResult.setCompleteServerFaultString(result.getCompleteServerFaultString());
							tempResult.setHttpStatus(result.getHttpStatus());
							tempResult.setUpdateLevel(result.getUpdateLevel());
							tempResult.setUserMessage(result.getUserMessage());
						}
						dispatchResult(QUIT_FRIENDSHIP, tempResult, callback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(callback);
		submitRequest(request);
	}
}
