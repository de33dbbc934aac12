/*
 * Shows the details of a group message dialog (its name, avatar, participant list and participant
 * count) and lets the device user leave it. onCreate injects the repositories, reads the dialog id
 * from the arguments and subscribes to the view model's message-object LiveData. onViewCreated
 * binds the views and starts the load, and its result reaches messageObjectViewObserver. That
 * observer stores the dialog and calls updateDialogInfo, which starts loading friends for the
 * participant ids; friendsObserver then fills the adapter and the count. Leaving the dialog from
 * the toolbar popup works only after a dialog has been stored.
 */
package si.mimedex.ui.message.group;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.MessageCommonRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.message.adapter.MessageInfoGroupDialogAdapter;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.MessageViewModel;

public class MessageInfoGroupDialogFragment extends BaseInteractionFragment {

  /**
   * Holds the same key text as the activity's constant, but it is a separate private constant, so
   * changing one does not change the other.
   */
  private static final String ARG_MESSAGE_OBJECT_ID = "ARG_MESSAGE_OBJECT_ID";

  private static final String TAG = MessageInfoGroupDialogFragment.class.getSimpleName();

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.ivAvatar)
  ImageView ivAvatar;

  @BindView(R.id.tvTitle)
  TextView tvTitle;

  @BindView(R.id.tvDialogName)
  TextView tvDialogName;

  @BindView(R.id.tvParticipantsCount)
  TextView tvParticipantsCount;

  @BindView(R.id.ivMore)
  ImageView ivMore;

  @Inject
  public FriendCommonRepository friendRepository;

  @Inject
  public MessageCommonRepository messageCommonRepository;

  private MessageInfoGroupDialogAdapter adapter;
  private String mCurrentMessageObjectId;
  /**
   * Read once when the fragment object is constructed; the same id is used both for loading the
   * dialog and for finding the user's own participant entry.
   */
  private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
  private MessageObjectView mCurrentMessageObject;

  private MessageViewModel mViewModel;

  public static MessageInfoGroupDialogFragment getInstance(String messageObjectId) {
    MessageInfoGroupDialogFragment fragment = new MessageInfoGroupDialogFragment();
    Bundle args = new Bundle();
    // Stored with putSerializable and read back with getString in onCreate; a null id passes
    // through as null.
    args.putSerializable(ARG_MESSAGE_OBJECT_ID, messageObjectId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before anything reads friendRepository or messageCommonRepository; both are used
    // only from observers that fire later.
    Application.getAppComponent()
        .inject(this);

    mCurrentMessageObjectId = getArguments().getString(ARG_MESSAGE_OBJECT_ID,
        null);

    // Using this fragment as the scope keeps the same view model across configuration changes. The
    // observer is tied to this fragment's lifecycle, so it receives values only while the fragment
    // is started.
    mViewModel = ViewModelProviders.of(this)
        .get(MessageViewModel.class);
    mViewModel.getMessageObjectLiveData()
        .observe(this, messageObjectViewObserver);
  }

  @Override
  public void onDestroy() {
    mViewModel.getMessageObjectLiveData()
        .removeObserver(messageObjectViewObserver);
    super.onDestroy();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_message_info_group_dialog, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Starts with a null data set; participants arrive later through updateParticipantList.
    adapter = new MessageInfoGroupDialogAdapter(null);
    recyclerView.setAdapter(adapter);

    toolbar.setNavigationIcon(R.drawable.ic_close_dark);
    // The close icon finishes the whole hosting activity, not just this fragment.
    toolbar.setNavigationOnClickListener(v -> getActivity().finish());

    toolbar.setTitle(R.string.title_fragment_message_create_group_dialog);
    tvTitle.setText(R.string.title_fragment_message_create_group_dialog);

    ivMore.setOnClickListener(v -> showToolbarPopup(ivMore));

    // updateDialogInfo writes to the bound views and the adapter, so the load starts only after
    // both exist.
    mViewModel.loadSingleMessageObject(mDeviceUserId, mCurrentMessageObjectId);
  }

  public void showToolbarPopup(View v) {
    PopupMenu popup = new PopupMenu(getContext(), v);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.fragment_info_group_dialog_tollbar_menu, popup.getMenu());
    popup.show();
    // The listener is attached after show() but still handles every click, since clicks come
    // later. Only the leave item returns true; any other item returns false and is left to default
    // handling.
    popup.setOnMenuItemClickListener(item -> {
      boolean handled = false;
      switch (item.getItemId()) {
        case R.id.actionDeleteAndLeftDialog:
          leftGroupDialog();
          handled = true;
          break;
      }
      return handled;
    });
  }

  private void updateDialogInfo(MessageObjectView data) {
    tvDialogName.setText(data.getName());

    // Loads the picture cropped to a circle and shows the group placeholder both while loading and
    // when the load fails.
    GlideApp.with(getContext())
        .load(data.getPicture())
        .apply(RequestOptions.circleCropTransform())
        .placeholder(R.drawable.placeholder_group_pic)
        .error(R.drawable.placeholder_group_pic)
        .into(ivAvatar);

    adapter.setDialogCreatorUserId(data.getUserId());

    // Collects one id per participant in list order; for example, three participants give a list
    // of three ids, even if two of them are equal.
    ArrayList<String> participantsUsersIds = new ArrayList<>();
    List<MessageParticipant> receiver = data.getParticipants();
    for (MessageParticipant participant : receiver) {
      participantsUsersIds.add(participant.getUserOrGroupId());
    }
    friendRepository.loadFriendsByIds(participantsUsersIds)
        .observe(this, friendsObserver);
  }

  private void updateParticipantList(List<Friend> data) {
    adapter.setDataSet(data);
    // The count comes from the adapter after the new data is set, so it shows however many items
    // the adapter holds; concatenating with "" turns the int into text.
    tvParticipantsCount.setText(adapter.getItemCount() + "");
  }

  private void leftGroupDialog() {

    if (mCurrentMessageObject == null) {
      showError(R.string.error_message_dialog_not_found);
    } else {

      MessageParticipant participantForDelete = null;

      // Matches the device user case-insensitively and keeps scanning, so if several entries
      // match, the last one wins.
      for (MessageParticipant participant : mCurrentMessageObject.getParticipants()) {
        if (participant.getUserOrGroupId()
            .equalsIgnoreCase(mDeviceUserId)) {
          participantForDelete = participant;
        }
      }
      if (participantForDelete != null) {
        // Sends the dialog id, the participant record id (not the user id) and the device user id.
        messageCommonRepository.deleteAndLeftGroupDialog(mCurrentMessageObject.getId(),
            participantForDelete.getId(), mDeviceUserId)
            .observe(this, resource -> {
              // Only SUCCESS and ERROR act; any other status is ignored.
              if (resource != null) {
                switch (resource.status) {
                  case SUCCESS:
                    showToast(R.string.notify_dialog_message_left_success);
                    // After a successful leave this opens MainActivity without finishing this
                    // activity.
                    startActivity(new Intent(getContext(), MainActivity.class));
                    break;
                  case ERROR:
                    showError(R.string.toas_client_request_error_text);
                    getActivity().finish();
                    break;
                }
              }
            });
      } else {
        // Reached when the device user has no participant entry in the stored dialog.
        showError(R.string.toas_client_request_error_text);
      }
    }
  }

  private Observer<Resource<MessageObjectView>> messageObjectViewObserver
      = messageObjectViewResource -> {
    if (messageObjectViewResource != null) {
      switch (messageObjectViewResource.status) {
        case SUCCESS:
          // Stored even when the data is null, so a later leave attempt reports the dialog as not
          // found.
          mCurrentMessageObject = messageObjectViewResource.data;
          // The local row is gone once the user has left the dialog: nothing to show then.
          if (messageObjectViewResource.data != null) updateDialogInfo(messageObjectViewResource.data);
          break;
        case ERROR:
          // An error only shows a message and leaves mCurrentMessageObject as it was.
          showError(messageObjectViewResource.error);
      }
    }
  };

  /**
   * Handles the result of each friend lookup started by updateDialogInfo; SUCCESS replaces the
   * adapter's data and refreshes the count.
   */
  private Observer<Resource<List<Friend>>> friendsObserver = friendListResource -> {
    if (friendListResource != null) {
      switch (friendListResource.status) {
        case SUCCESS:
          updateParticipantList(friendListResource.data);
          break;
        case ERROR:
          showError(R.string.error_can_load_participants_list);
          break;
      }
    }
  };
}
