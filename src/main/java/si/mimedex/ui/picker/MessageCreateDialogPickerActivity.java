/*
 * Reuses the friend picker to start a private conversation: picking a friend posts a new message
 * object naming the device user and that friend, then opens the conversation screen. onCreate runs
 * the parent setup first, then injects profileRepository and observes the device user's own
 * profile. That profile must arrive before a selection can post anything. The post runs on an io
 * scheduler with its result delivered on the main thread, and the subscription is held in
 * mDisposables until the activity is destroyed.
 */
package si.mimedex.ui.picker;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.domain.message.MessageObjectPost;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.MessageApi;
import si.mimedex.repository.ProfileRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.message.privats.PrivateDialogActivity;

/**
 * UI to create new dialog with certain friend.
 * This is an extention of FriendPickerActivity.
 * <p>
 * Use `onFriendSelected` callback method
 */

public class MessageCreateDialogPickerActivity extends FriendPickerActivity {

    private static final String TAG = MessageCreateDialogPickerActivity.class.getSimpleName();

    @Inject
    public ProfileRepository profileRepository;

    private UserProfile mDeviceUserProfile = null;
    private MessageApi mMessageApi = null;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // profileRepository has to be set before the observe call below; by this point the
        // parent's onCreate has already run its own injection.
        Application.getAppComponent().inject(this);

        mMessageApi = RestApiManager.getInstance().getMessageApi();

        profileRepository.getOwnUserProfile(mDeviceUserId).observe(this, mProfileObserver);
    }

    /**
     * On SUCCESS it caches the profile that onFriendSelected needs. On ERROR it logs and shows a
     * toast, including the throwable's message when there is one, and leaves mDeviceUserProfile
     * null so selections keep being refused.
     */
    Observer<Resource<UserProfile>> mProfileObserver = userProfileResource -> {
        if (userProfileResource != null) {
            switch (userProfileResource.status) {
                case SUCCESS:
                    mDeviceUserProfile = userProfileResource.data;
                    break;
                case ERROR:
                    if (userProfileResource.error != null) {
                        Log.wtf(TAG, "Profile request error.\n" + userProfileResource.error.getMessage());
                        Toast.makeText(getApplicationContext(), "Profile request error.\n" + userProfileResource.error.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.wtf(TAG, "Profile request error.");
                        Toast.makeText(getApplicationContext(), "Profile request error.", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Create new dialog, with selected friend ID
     *
     * @param friend so Object with information and user ID
     */
    @Override
    public void onFriendSelected(Friend friend) {

        // A tap before the profile has loaded, or after loading failed, only shows a notice; the
        // picker stays open so the user can try again.
        if (mDeviceUserProfile == null) {
            Toast.makeText(this, "Profile not loaded yet", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both participants get the same false flag. The device user's ID here comes from the
        // loaded profile, while the request below is sent under mDeviceUserId from preferences.
        MessageObjectPost.UserInfo me =
                new MessageObjectPost.UserInfo(mDeviceUserProfile.getUserId(), false);
        MessageObjectPost.UserInfo toUser =
                new MessageObjectPost.UserInfo(friend.getUserId(), false);
        MessageObjectPost messageObjectPost =
                new MessageObjectPost(me, toUser);


        // Serialized with the Gson inherited from the parent and passed to the API as a string.
        String postData = gson.toJson(messageObjectPost);

        mDisposables.add(mMessageApi.postMessageObject(postData, mDeviceUserId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A non-2xx HTTP response only shows a toast and keeps the picker open, unlike
                    // a thrown error below, which also closes it.
                    if (!response.isSuccessful()) {
                        Toast.makeText(this, "Create dialog failed", Toast.LENGTH_SHORT).show();
                    } else {
                        MessageObject newObject = response.body();


                        if (newObject == null) {
                            Toast.makeText(this, "Create dialog response is empty", Toast.LENGTH_SHORT).show();
                        } else {
                            // The new object's ID and the device user's ID go to the conversation
                            // screen, and the picker finishes so Back does not return to it.
                            Intent intent = new Intent(this, PrivateDialogActivity.class);
                            intent.putExtra("ARG_MESSAGE_OBJECT_ID", newObject.getId());
                            intent.putExtra("ARG_USER_OR_GROUP_ID", mDeviceUserId);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, throwable -> {
                    // Network or conversion failures land here, and the picker closes without
                    // setting a result.
                    Toast.makeText(this, "Create dialog response is empty. " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any pending post so its callbacks cannot run against this destroyed
        // activity; clear, unlike dispose, leaves the container usable.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onMultipleFriendsAttached(HashSet<Friend> friends) {
        super.onMultipleFriendsAttached(friends);
    }
}
