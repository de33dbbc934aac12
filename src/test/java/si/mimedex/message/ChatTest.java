package si.mimedex.message;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.service.websocket.WebsocketService;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the chat tests share: the backend, the signed-in user Ana ("me") and her contact Bob, each a client of the
 * backend, the app's real WebsocketService, and ways to reach and work the chat screens.
 */
abstract class ChatTest {

    static final String TEXT = "35D40AC9-D089-4A48-BEA5-98E88383BAC7";

    BackendServer backend;
    Peer me;
    Peer bob;
    WebsocketService service;

    @Before
    public void startBackendAndSignIn() throws Exception {
        backend = AppHost.startBackend();
        me = new Peer(backend, "ana@example.si", "Ana", "Novak");
        bob = new Peer(backend, "bob@example.si", "Bob", "Kranjc");
        // As a sign-in does: the local tables of an earlier user go (the database outlives one test in this JVM).
        ((si.mimedex.Application) RuntimeEnvironment.getApplication()).clearDatabaseForNewUser();
        AppHost.signIn(me.id, me.token);
        service = Chat.startServices();
    }

    @After
    public void stopBackend() throws Exception {
        if (bob != null) bob.close();
        AppHost.shutDown(backend);
    }

    // ------------------------------------------------------------------ backend side

    /** Makes two users friends, by a request and its acceptance. */
    static void befriend(Peer a, Peer b) throws Exception {
        String request = a.call("POST", "/UserNFriendsWebApiV2/apiV2/Friend/NewFriendRequest?senderId=" + a.id + "&recipientId=" + b.id, null)
                .getAsJsonObject().get("Id").getAsString();
        b.call("POST", "/UserNFriendsWebApiV2/apiV2/Friend/ResponseToFriendRequest?friendFollowerRecordId=" + request + "&resultAnswer=true", null);
    }

    /** The stored messages of a dialog, oldest first. */
    List<JsonObject> messages(String dialogId) {
        List<JsonObject> all = backend.store().find(Store.MESSAGES, m -> dialogId.equalsIgnoreCase(m.get("MessageObjectId").getAsString()));
        all.sort((a, b) -> Long.compare(a.get("CreatedOn").getAsLong(), b.get("CreatedOn").getAsLong()));
        return all;
    }

    JsonObject message(String dialogId, String text) {
        for (JsonObject m : messages(dialogId)) {
            if (m.has("Text") && text.equals(m.get("Text").getAsString())) return m;
        }
        return null;
    }

    /** The local (Room) copies of a dialog's messages. */
    static List<MessageContentView> local(String dialogId) {
        return AppDatabase.getAppDatabase().messageCommonDao().getAllMessageContentViewByMessageObjectIdAsList(dialogId);
    }

    static MessageContentView local(String dialogId, String text) {
        for (MessageContentView m : local(dialogId)) {
            if (text.equals(m.getText())) return m;
        }
        return null;
    }

    // ------------------------------------------------------------------ app side

    /** Starts the app signed in and opens the Messages tab. */
    static Activity messagesTab() {
        Activity main = AppHost.launch();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.idle();
        AppHost.waitFor(() -> !((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        return main;
    }

    /** Taps the row (or view) that shows a text and follows the screen it opens. */
    static Activity open(Activity from, String text) {
        waitText(from, text);
        click(from, text);
        return AppHost.follow(from);
    }

    /** Opens a dialog from the Messages tab and waits for it to load. */
    static Activity chat(String rowName) {
        return loaded(open(messagesTab(), rowName));
    }

    /** Waits until a chat screen has loaded its dialog and messages. */
    static Activity loaded(Activity chat) {
        AppHost.waitFor(() -> !((SwipeRefreshLayout) chat.findViewById(R.id.swipeRefreshLayout)).isRefreshing()
                && ((TextView) chat.findViewById(R.id.tvTitle)).length() > 0);
        return chat;
    }

    /** Lets the main looper run a while, so that what other threads post to it arrives. */
    static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        AppHost.waitFor(() -> System.currentTimeMillis() > until);
    }

    static void waitText(Activity activity, String text) {
        AppHost.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    static void waitGone(Activity activity, String text) {
        AppHost.waitFor(() -> find(activity.getWindow().getDecorView(), text) == null);
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** A shown view whose text is exactly this one. */
    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing a text, or the nearest clickable view holding it (a list row). */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppHost.idle();
    }

    /** The message row that shows a text. */
    static View row(Activity chat, String text) {
        View row = find(chat.getWindow().getDecorView(), text);
        while (row.getId() != R.id.parent) row = (View) row.getParent();
        return row;
    }

    /** Picks an item of the popup menu on screen (a support PopupMenu shows its items in a list popup window). */
    static void menu(int titleId) {
        AppHost.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup menu is shown");
        ListView list = list(popup.getContentView());
        String title = string(titleId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("the popup menu has no item " + title);
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long-presses the message row that shows a text. */
    static void longPress(Activity chat, String text) {
        View v = find(chat.getWindow().getDecorView(), text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        AppHost.idle();
    }

    static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.emojiEditText)).setText(text);
    }

    static void send(Activity chat) {
        chat.findViewById(R.id.ivKeyboardSend).performClick();
        AppHost.idle();
    }

    /** The dialog fragment shown with a tag; its views are in its own window. */
    static DialogFragment dialog(Activity activity, String tag) {
        AppHost.idle();
        DialogFragment d = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        if (d == null || d.getDialog() == null || !d.getDialog().isShowing()) throw new AssertionError("dialog " + tag + " is not shown");
        return d;
    }

    static void click(DialogFragment dialog, int viewId) {
        dialog.getDialog().findViewById(viewId).performClick();
        AppHost.idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Hands the result a picker activity finished with to the screen that started it, as Android does. */
    static void returnResult(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (!picker.getComponentName().equals(request.intent.getComponent()));
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idle();
    }

    /** Gives a started picker's result back to the screen that asked for it, as Android does when the picker finishes. */
    static void answer(Activity caller, int resultCode, Intent data) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(caller).receiveResult(request, resultCode, data);
        AppHost.idle();
    }
}
