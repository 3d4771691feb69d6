/*
 * Drives FriendsApiImpl through the standIn rule, whose callback returns the value handed to the
 * callback: a result or an ErrorResponse. The test first calls with no user set, then acts as user
 * 1. It checks each step both through the returned objects and through the server's "friendships"
 * and "images" tables. The steps build on each other, so their order matters: accepting, quitting,
 * requesting and blocking each change rows that later checks look up.
 */
package com.dratarel.modelmodule.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.wsmodule.models.Gender;
import com.dratarel.wsmodule.models.FriendshipState;
import com.dratarel.wsmodule.models.friendservice.FriendDetail;
import com.dratarel.wsmodule.models.friendservice.FriendsMembershipStatus;
import com.dratarel.wsmodule.models.friendservice.InputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.OutputFriendSettings;
import com.dratarel.wsmodule.models.friendservice.SearchedFriends;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import standin.StandInRule;
import standin.Store;

/**
 * The friend service of the model module through the Friends facade to the stand-in server: the
 * member's friends, a request answered, a friend found and asked, blocked, and the avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsApiImplTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private final Priority priority = new Priority(Priority.PRIORITY_ONE);

    @Test
    public void aMemberAnswersFindsAsksAndBlocksFriendsAndSetsAnAvatar() {
        FriendsApiImpl friends = new FriendsApiImpl(standIn.context);
        // Run before asUser, so it covers the case without a user; the answer carries error code
        // RESPONSE_500.
        ErrorResponse anonymous = (ErrorResponse) standIn.callback(c -> friends.getMyFriends(priority, 0, 10, c));
        assertEquals(ErrorResponse.ErrorCode.RESPONSE_500, anonymous.getErrorCode());
        standIn.asUser("1");
        // find takes column and value pairs and gives null when no row matches, as the block check
        // below relies on.
        Store.Table friendships = standIn.server.store().table("friendships");

        assertEquals(FriendsMembershipStatus.ENABLED, standIn.callback(c -> friends.getVpFriendsMembership(priority, c)));
        // User 1 starts with two entries: a friend and a pending request.
        SearchedFriends mine = (SearchedFriends) standIn.callback(c -> friends.getMyFriends(priority, 0, 10, c));
        assertEquals(Integer.valueOf(2), mine.getCount());
        assertEquals("Claasen", mine.getUsers().get(0).getLastName());
        assertEquals(FriendshipState.REQUESTED, mine.getUsers().get(1).getState());

        // Accepting user 3 changes the row stored with user 3 as userId and user 1 as friendId.
        standIn.callback(c -> friends.acceptFriendship(priority, 3, c));
        assertEquals("ACCEPTED", friendships.find("userId", "3", "friendId", "1").get("state"));
        FriendDetail carla = (FriendDetail) standIn.callback(c -> friends.getFriendDetail(priority, 3, c));
        assertEquals("Berlin", carla.getCity());

        // After user 2 is quit, the search on "claa" lists that user first. A new request to user
        // 2 is then stored with user 2 as userId and user 1 as friendId.
        standIn.callback(c -> friends.quitFriendship(priority, 2, c));
        SearchedFriends found = (SearchedFriends) standIn.callback(c -> friends.searchFriend(priority, "claa", 0, 10, c));
        assertEquals(Integer.valueOf(2), found.getUsers().get(0).getId());
        standIn.callback(c -> friends.requestFriendship(priority, 2, c));
        assertEquals("REQUESTED", friendships.find("userId", "2", "friendId", "1").get("state"));
        // Blocking user 3 leaves a BLOCKED row from user 1 to user 3 and removes the accepted row
        // in the other direction.
        standIn.callback(c -> friends.blockFriendship(priority, 3, c));
        assertEquals("BLOCKED", friendships.find("userId", "1", "friendId", "3").get("state"));
        assertNull(friendships.find("userId", "3", "friendId", "1"));

        // A bitmap filled with one colour, so the stored colour must equal it, written as the hex
        // string "e20074".
        Bitmap avatar = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.rgb(0xe2, 0x00, 0x74));
        Integer imageId = (Integer) standIn.callback(c -> friends.uploadAvatarImage(priority, avatar, c));
        Map<String, String> image = standIn.server.store().table("images").find("id", String.valueOf(imageId));
        assertEquals("e20074", image.get("color"));
        // The stored image is narrower than the bitmap: 800 against 1000 pixels.
        assertEquals("800", image.get("width"));
        // Only the image id is set, so the saved id must come back unchanged, while the FEMALE
        // gender comes from what the server already held.
        InputFriendSettings settings = new InputFriendSettings();
        settings.setImageId(imageId);
        standIn.callback(c -> friends.saveFriendSettings(priority, settings, c));
        OutputFriendSettings saved = (OutputFriendSettings) standIn.callback(c -> friends.loadFriendSettings(priority, c));
        assertEquals(imageId, saved.getImageId());
        assertEquals(Gender.FEMALE, saved.getGender());

        // Turning membership off is answered with the new status, after which getMyFriends fails
        // again.
        assertEquals(FriendsMembershipStatus.DISABLED,
                standIn.callback(c -> friends.setVpFriendsMembership(priority, FriendsMembershipStatus.DISABLED, c)));
        assertTrue(standIn.callback(c -> friends.getMyFriends(priority, 0, 10, c)) instanceof ErrorResponse);
    }
}
