/*
 * Shows the device user's friends as a sorted list with letter section headers and returns the
 * chosen friend or friends to the calling activity as an activity result. onCreate binds the
 * views, reads whether multiple picking is requested, wires the adapter and then observes the
 * repository's friend LiveData. Each successful emission sorts the list and hands it to the
 * adapter. In single mode the adapter calls onFriendSelected, which finishes at once. In multiple
 * mode the adapter reports selection changes through onMultipleParticipantAttached, which shows
 * the Add/Cancel bar, and Add returns the whole selected set.
 */
package si.mimedex.ui.picker;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.friend.Friend;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.picker.adapter.FriendPickerAdapter;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.GsonHelper;
import si.mimedex.widget.recycler_view.item_decoration.section.BaseRecyclerSectionItemDecoration;
import si.mimedex.widget.recycler_view.item_decoration.section.SectionCallback;

public class FriendPickerActivity extends AppCompatActivity implements FriendPickerAdapter.OnFriendSelectListener {

    private static final String TAG = FriendPickerActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Inject
    public FriendCommonRepository friendRepository;

    /**
     * Read once when the instance is constructed, before onCreate runs; subclasses use it as the
     * owner ID for their own requests.
     */
    protected String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
    /**
     * Uses an exclusion strategy and is shared with subclasses, which use it to serialize request
     * bodies.
     */
    protected Gson gson = GsonHelper.getWithExclusionStrategy();


    private FriendPickerAdapter adapter;
    /**
     * Set once from the intent in onCreate, and the adapter receives the same value, so the mode
     * cannot change while the activity lives.
     */
    private boolean isMultiplePick = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);

        setContentView(R.layout.activity_friend_picker);

        // Injection must happen before the repository call at the end of onCreate, or
        // friendRepository is still null there.
        Application.getAppComponent().inject(this);
        ButterKnife.bind(this);

        // Only the presence of the extra matters. Any non-null string, even an empty one, turns on
        // multiple picking, and its content is never read.
        String multipleValue = getIntent().getStringExtra("FRIEND_PICK_MULTIPLE_TAG");
        isMultiplePick = multipleValue != null ? true : false;

        // The Add/Cancel bar stays hidden until onMultipleParticipantAttached reports at least one
        // selected friend.
        btnContainer.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendPickerAdapter(isMultiplePick, this);
        recyclerView.setAdapter(adapter);


        toolbar.setNavigationIcon(R.drawable.ic_close_dark);
        // Closing through the toolbar finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });


        tvTitle.setText(R.string.activity_friend_picker_title);

        tvAdd.setOnClickListener(view -> {
            HashSet<Friend> nowResults = adapter.getMultiplePickResult();

            // An empty selection only shows a notice and keeps the picker open so the user can
            // keep choosing.
            if (nowResults.size() == 0) {
                Toast.makeText(this, R.string.activity_friend_picker_not_selected_notification, Toast.LENGTH_SHORT).show();
            } else {
                HashSet<Friend> results = adapter.getMultiplePickResult();
                onMultipleFriendsAttached(results);
            }
        });

        tvCancel.setOnClickListener(view -> {
            finish();
        });

        // Observing with the activity as lifecycle owner delivers emissions only while it is
        // active, and every later SUCCESS emission runs updateList again.
        friendRepository.loadFriendsForUser(mDeviceUserId).observe(this, this.observer);
    }

    /**
     * Any status other than SUCCESS or ERROR is ignored, so the list keeps its previous contents
     * until one of those arrives.
     */
    private Observer<Resource<List<Friend>>> observer = friendsListResource -> {
        if (friendsListResource != null) {
            switch (friendsListResource.status) {
                case SUCCESS:
                    updateList(friendsListResource.data);
                    break;
                case ERROR:
                    showError(friendsListResource.error);
                    break;
            }
        }
    };

    private void updateList(List<Friend> data) {
        // Sorts the emitted list in place using Friend's natural ordering. This has to happen
        // before the adapter and the section callback read positions from this same list, because
        // the headers only come out right when names sharing a first letter sit next to each
        // other.
        Collections.sort(data);
        adapter.setDataSet(data);

        // Header views are inflated from the section header layout, the text view inside each is
        // picked out once, and it is bound with the letter the section callback returns for that
        // position.
        BaseRecyclerSectionItemDecoration<TextView, CharSequence> mergeItemDecoration =
                new BaseRecyclerSectionItemDecoration<TextView, CharSequence>(
                        getResources().getDimensionPixelSize(R.dimen.activity_friend_picker_list_header),
                        true) {
                    @Override
                    @NonNull
                    protected SectionCallback<CharSequence> onCreateSectionCallback() {
                        return getSectionCallback(data);
                    }

                    @Override
                    protected View onInflateHeaderLayout(RecyclerView parent) {
                        return LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.activity_friend_picker_list_item_header, parent, false);
                    }

                    @Override
                    protected TextView onViewCreated(View headerLayout) {
                        return (TextView) headerLayout.findViewById(R.id.list_item_section_text);
                    }

                    @Override
                    protected void onBindView(TextView headerView, @NonNull CharSequence data) {
                        headerView.setText(data);
                    }
                };

        recyclerView.addItemDecoration(mergeItemDecoration);
    }

    @Override
    public void onFriendSelected(Friend friend) {
        Intent intent = new Intent();
        intent.putExtra("FRIEND_SINGLE_DATA_TAG", friend);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Multiple-pick path, reached from the Add button; the HashSet is put as a Serializable extra
     * under the multiple-data key before the picker closes.
     */
    public void onMultipleFriendsAttached(HashSet<Friend> friends) {
        Intent intent = new Intent();
        intent.putExtra("FRIEND_MULTIPLE_DATA_TAG", friends);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMultipleParticipantAttached() {
        if (adapter.getMultiplePickResult().size() > 0) {
            btnContainer.setVisibility(View.VISIBLE);
        } else {
            btnContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Groups friends into sections by the first letter of their user name.
     */
    private SectionCallback<CharSequence> getSectionCallback(final List<Friend> fullNameList) {
        // Position 0 always starts a section. Every later position compares the first character of
        // its upper-cased, trimmed user name with the previous item's. For a list ordered anna,
        // Alex, bob, headers appear at positions 0 and 2, because A equals A but B differs.
        return new SectionCallback<CharSequence>() {
            @Override
            public boolean isSection(int position) {
                boolean isSection;

                if (position == 0) {
                    isSection = true;
                } else {
                    char prevLetter = fullNameList.get(position - 1).getUserName().toUpperCase().trim().charAt(0);
                    char nowLetter = fullNameList.get(position).getUserName().toUpperCase().trim().charAt(0);
                    isSection = nowLetter != prevLetter;

                }

                return isSection;
            }

            @Override
            @NonNull
            public CharSequence getSectionHeaderContent(int position) {
                // Returns that same first character as a one-character sequence; for example, "
                // bob" gives "B" because trimming removes the leading space.
                return fullNameList.get(position).getUserName().toUpperCase().trim().subSequence(0, 1);
            }
        };
    }


    private void showError(Throwable error) {
        // Shows the throwable's message under an "Error" line and leaves the current list
        // unchanged.
        Toast.makeText(this, "Error\n" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
