/*
 * Checks the ways a chat is started: from a friend's profile, through Messages "+" with one
 * friend, and through "+" with several friends to form a group. Each flow ends with Chat.next
 * returning the activity type expected. The backend store's DIALOGS and PARTICIPANTS rows are then
 * compared with the intent's message-object id and with the friends picked. The private-chat
 * picker tests wait for a new own-profile request before tapping a friend. That wait is done
 * through profileLoads and ownProfileLoaded.
 */
package si.mimedex.message;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.ui.message.base.BaseMessagingActivity;
import si.mimedex.ui.message.dialog.DialogFragmentCreateMessageDialog;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.util.GsonHelper;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A private chat from a person's profile or from Messages "+", and a new group chat. */
@RunWith(RobolectricTestRunner.class)
public class StartChatTest extends ChatTest {

    @Test
    public void sendMessageOnAFriendsProfileOpensTheirPrivateChat() throws Exception {
        befriend(bob, me);
        Activity main = AppHost.launch();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppHost.idle();
        click(main, string(R.string.tab_friends_all_text_content));
        open(main, "Bob Kranjc");
        // The friend label confirms the profile shows Bob as a friend before send message is
        // tapped.
        waitText(main, string(R.string.label_already_in_friend_text_content));
        main.findViewById(R.id.tvSendMessage).performClick();
        Activity chat = Chat.next(main);
        assertTrue(chat instanceof PrivateDialogActivity);
        waitText(chat, "Bob Kranjc");
        // The chat's intent carries the id of the only dialog row, which is private and has two
        // participant rows, one each for Ana and Bob.
        assertEquals(backend.store().rows(Store.DIALOGS).get(0).get("Id").getAsString(),
                chat.getIntent().getStringExtra(BaseMessagingActivity.ARG_MESSAGE_OBJECT_ID));
        assertEquals(2, backend.store().count(Store.PARTICIPANTS, p -> true));
        assertTrue(backend.store().rows(Store.DIALOGS).get(0).get("IsPrivate").getAsBoolean());
    }

    @Test
    public void plusPrivatePicksAFriendAndOpensTheNewChat() throws Exception {
        befriend(bob, me);
        Activity main = messagesTab();
        // The count is taken before the picker opens, so the later wait only passes on a profile
        // request made after this point.
        long loads = profileLoads();
        Activity picker = plus(main, R.id.tvCreatePrivateDialog);
        waitText(picker, "Bob Kranjc");
        ownProfileLoaded(loads);
        click(picker, "Bob Kranjc");
        Activity chat = Chat.next(picker);
        assertTrue(chat instanceof PrivateDialogActivity);
        waitText(chat, "Bob Kranjc");
        JsonObject created = backend.store().rows(Store.DIALOGS).get(0);
        assertTrue(created.get("IsPrivate").getAsBoolean());
        assertEquals(created.get("Id").getAsString(), chat.getIntent().getStringExtra(BaseMessagingActivity.ARG_MESSAGE_OBJECT_ID));
    }

    @Test
    public void aFriendWhoBlockedMeCannotBeWrittenTo() throws Exception {
        befriend(bob, me);
        Activity main = messagesTab();
        long loads = profileLoads();
        Activity picker = plus(main, R.id.tvCreatePrivateDialog);
        waitText(picker, "Bob Kranjc");
        ownProfileLoaded(loads);
        // Bob blocks Ana only after the picker has loaded, so the picker still lists him, but
        // creating the dialog fails.
        bob.call("POST", "/UserNFriendsWebApiV2/apiV2/UserBlacklist/AddToBlacklist?initiatorId=" + bob.id + "&lockedUserId=" + me.id, null);
        click(picker, "Bob Kranjc");
        // The 403 comes as an error (the client maps every status but 200 to an exception): the picker says so and closes.
        AppHost.waitFor(() -> toast() != null);
        assertTrue(toast(), toast().startsWith("Create dialog response is empty."));
        assertTrue(picker.isFinishing());
        // The failed create leaves no dialog row.
        assertEquals(0, backend.store().count(Store.DIALOGS, d -> true));
    }

    @Test
    public void plusGroupCreatesANamedGroupWithAvatarAndMembers() throws Exception {
        Peer carol = new Peer(backend, "carol@example.si", "Carol", "Zupan");
        befriend(bob, me);
        befriend(carol, me);
        UserPhoto avatar = GsonHelper.getWithExclusionStrategy().fromJson(me.uploadPhoto("group.png"), UserPhoto.class);
        Activity main = messagesTab();
        Activity picker = plus(main, R.id.tvCreateGroupDialog);
        waitText(picker, "Bob Kranjc");
        click(picker, "Bob Kranjc");
        click(picker, "Carol Zupan");
        picker.findViewById(R.id.tvAdd).performClick();
        // The two picks are confirmed with tvAdd and returned to main, which shows the
        // create-group screen; the count of 2 does not include Ana.
        returnResult(main, picker);
        waitText(main, string(R.string.title_fragment_message_create_group_dialog));
        assertEquals("2", ((TextView) main.findViewById(R.id.tvParticipantsCount)).getText().toString());

        // A group needs a name.
        main.findViewById(R.id.ivDone).performClick();
        AppHost.idle();
        // The missing name is reported on the name field, and no dialog row is created.
        assertEquals(string(R.string.input_error_required_field), ((TextInputLayout) main.findViewById(R.id.ilDialogName)).getError().toString());
        assertEquals(0, backend.store().count(Store.DIALOGS, d -> true));

        ((EditText) main.findViewById(R.id.etDialogName)).setText("Hiking");
        main.findViewById(R.id.ivAvatar).performClick();
        // The avatar comes through the pick-my-photo menu entry, with the uploaded photo passed
        // back in the result extras.
        menu(R.string.menu_pick_my_photo);
        answer(main, Activity.RESULT_OK, new android.content.Intent().putExtra("USER_PHOTO_PICK_DATA_TAG", new ArrayList<>(Arrays.asList(avatar))));
        main.findViewById(R.id.ivDone).performClick();
        Activity chat = Chat.next(main);
        assertTrue(chat instanceof MessageGroupDialogActivity);
        waitText(chat, "Hiking");

        JsonObject group = backend.store().rows(Store.DIALOGS).get(0);
        assertEquals("Hiking", group.get("Name").getAsString());
        assertEquals(avatar.getPhotoLocation(), group.get("Picture").getAsString());
        assertFalse(group.get("IsPrivate").getAsBoolean());
        assertEquals(me.id, group.get("UserId").getAsString());
        List<JsonObject> members = backend.store().find(Store.PARTICIPANTS, p -> true);
        // Three participants: Ana as creator (the group's UserId) plus the two friends; the chat
        // header shows the same count of 3.
        assertEquals(3, members.size());
        assertTrue(shows(chat, string(R.string.label_participants_count_text_content) + " 3"));
        // No toast appeared during creation.
        assertNull(toast());
    }

    /** The picker needs the own profile before a friend is tapped; it loads it from the server when it opens. */
    void ownProfileLoaded(long before) {
        AppHost.waitFor(() -> profileLoads() > before);
        // A new request in the log shows only that it was sent, so a further fixed settle follows
        // before the caller taps a friend.
        settle(500);
    }

    long profileLoads() {
        // Counts the logged requests for Ana's own profile; stream count returns a long.
        return backend.requestLog().stream().filter(l -> l.contains("GetProfile?userId=" + me.id)).count();
    }

    /** Taps Messages "+" and one of the two choices; returns the friend picker it opens. */
    static Activity plus(Activity main, int choice) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, the "+" being one of them. The choice
        // dialog is then found by its tag, and follow returns the activity the choice started.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        click(dialog(main, DialogFragmentCreateMessageDialog.TAG), choice);
        return AppHost.follow(main);
    }
}
