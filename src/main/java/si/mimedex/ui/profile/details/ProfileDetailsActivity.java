/*
 * Shows one user profile and, when the id passed in the intent matches the device user, lets that
 * user edit it in place and save it. The ProfileViewModel's profile LiveData feeds an observer
 * that stores each successful result in mCurrentProfile and redraws every field through
 * updateProfileViews. The edit handlers (text watchers, spinners, date and location pickers, and
 * the education, workplace and interest dialogs) change that same object and then refresh the
 * views. A boolean edit flag, flipped by the toolbar's primary action, swaps read-only labels for
 * their editable twins through updateVisibleState. Leaving edit mode hands mCurrentProfile to the
 * view model, whose update status drives a progress dialog and a reload.
 */
package si.mimedex.ui.profile.details;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.catalog.CatalogGender;
import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.domain.profile.UserEducation;
import si.mimedex.domain.profile.UserInterest;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.domain.profile.UserWorkplace;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.catalog.CatalogInterestDao;
import si.mimedex.repository.CatalogRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.profile.details.adapter.EducationInfoAdapter;
import si.mimedex.ui.profile.details.adapter.InterestInfoAdapter;
import si.mimedex.ui.profile.details.adapter.WorkplaceInfoAdapter;
import si.mimedex.ui.profile.details.dialog.EducationDialog;
import si.mimedex.ui.profile.details.dialog.InterestDialog;
import si.mimedex.ui.profile.details.dialog.LocationDialog;
import si.mimedex.ui.profile.details.dialog.WorkplaceDialog;
import si.mimedex.ui.profile.details.util.EducationInfoItem;
import si.mimedex.ui.profile.details.util.InterestInfoItem;
import si.mimedex.ui.util.ProgressDialogFragment;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.time.TimeStampInfo;
import si.mimedex.viewmodel.ProfileViewModel;
import si.mimedex.widget.BaseSpinnerAdapter;
import si.mimedex.widget.MyDatePickerDialog;

/**
 * Is passed as the constructor argument to all three list adapters, and its add, edit and remove
 * methods below are the ones that change the lists inside mCurrentProfile.
 */
public class ProfileDetailsActivity extends BaserFragmentInteractionActivity implements OnEditProfileListener {

    /**
     * Intent extra keys read in onCreate: the id of the profile to show, and a flag asking to open
     * already in edit mode. The flag has an effect only when the profile is the device user's own.
     */
    public static final String ARG_PROFILE_ID = "ARG_PROFILE_ID";
    public static final String ARG_ENABLE_EDIT_MODE = "ARG_ENABLE_EDIT_MODE";

    private static final String TAG = ProfileDetailsActivity.class.getSimpleName();

    @Inject AppDatabase appDatabase;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.ilName) TextInputLayout ilName;
    @BindView(R.id.etName) AppCompatEditText etName;
    @BindView(R.id.tvSurname) TextView tvSurname;
    @BindView(R.id.ilSurname) TextInputLayout ilSurname;
    @BindView(R.id.etSurname) AppCompatEditText etSurname;
    @BindView(R.id.tvNickname) TextView tvNickname;
    @BindView(R.id.ilNickname) TextInputLayout ilNickname;
    @BindView(R.id.etNickname) AppCompatEditText etNickname;
    @BindView(R.id.tvBirthDate) TextView tvBirthDate;
    @BindView(R.id.tvBirthDateEditable) TextView tvBirthDateEditable;
    @BindView(R.id.tvGender) TextView tvGender;
    @BindView(R.id.spinnerGender) AppCompatSpinner spinnerGender;

    @BindView(R.id.tvLocation) TextView tvLocation;
    @BindView(R.id.tvLocationEditable) TextView tvLocationEditable;

    @BindView(R.id.tvRelation) TextView tvRelation;
    @BindView(R.id.spinnerRelation) AppCompatSpinner spinnerRelation;

    @BindView(R.id.rlEducationHeader) RelativeLayout rlEducationHeader;
    @BindView(R.id.recyclerViewEducationInfo) RecyclerView recyclerViewEducationInfo;
    @BindView(R.id.ibAddEducation) ImageButton ibAddEducation;

    @BindView(R.id.rlWorkplaceHeader) RelativeLayout rlWorkplaceHeader;
    @BindView(R.id.recyclerViewWorkInfo) RecyclerView recyclerViewWorkInfo;
    @BindView(R.id.ibAddWorkplace) ImageButton ibAddWorkplace;

    @BindView(R.id.rlInterestHeader) RelativeLayout rlInterestHeader;
    @BindView(R.id.recyclerViewInterestInfo) RecyclerView recyclerViewInterestInfo;
    @BindView(R.id.ibAddInterest) ImageButton ibAddInterest;

    private ProfileViewModel mProfileViewModel;

    private String mDestinationProfileId;
    /**
     * Read once when the activity object is constructed; onCreate compares it with the requested
     * id to decide isOwnProfile.
     */
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();

    /**
     * The profile being shown and edited. It is null until the first SUCCESS result arrives. Every
     * edit handler writes into it directly, so changes exist only here until sendUpdateRequest
     * passes it to the view model.
     */
    private UserProfile mCurrentProfile;
    /**
     * Kept from onCreateOptionsMenu so changeMode can swap the primary action icon later; it is
     * null until the menu has been created.
     */
    private Menu mOptionsMenu;

    private boolean isOwnProfile = false;
    /**
     * Set from ARG_ENABLE_EDIT_MODE and read only once, together with isOwnProfile, at the end of
     * onCreate.
     */
    private boolean isNeedEnableEditModeOnStart = false;

    /**
     * True while the editable widgets are shown. It can only become true for the own profile,
     * because changeMode ignores the requested mode for anyone else.
     */
    private boolean isEditMode = false;

    private GenderSpinnerAdapter genderSpinnerAdapter;
    private RelationStatusSpinnerAdapter relationStatusSpinnerAdapter;

    private EducationInfoAdapter educationInfoAdapter;

    private WorkplaceInfoAdapter workplaceInfoAdapter;

    private InterestInfoAdapter interestInfoAdapter;

    /**
     * Bound to the looper of the thread that constructs the activity, so posted runnables run on
     * that thread as separate messages after the current one finishes.
     */
    private Handler handler = new Handler(Looper.myLooper());

    /**
     * One dialog instance is reused for every save instead of being created per request.
     */
    private ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();

    /**
     * Handles profile loads. EMPTY and ERROR only notify the user and leave mCurrentProfile
     * unchanged. SUCCESS replaces it, even with null data, but redraws only when data is present.
     * A NetworkException gets an indefinite snackbar whose OK action dismisses it, and any other
     * error gets a long toast. An ERROR without an error object shows nothing.
     */
    private Observer<Resource<UserProfile>> observer = resource -> {
        if (resource != null) {
            switch (resource.status) {
                case EMPTY:
                    Toast.makeText(ProfileDetailsActivity.this, R.string.app_error_profile_not_found, Toast.LENGTH_LONG).show();
                    break;
                case SUCCESS:
                    mCurrentProfile = resource.data;
                    if (resource.data != null) {
                        updateProfileViews(resource.data);
                    }
                    break;
                case ERROR:
                    if (resource.error != null) {
                        if (resource.error instanceof NetworkException) {
                            // The interest list is only the anchor view that Snackbar uses to find
                            // a parent in this layout to attach to.
                            Snackbar snackbar = Snackbar.make(recyclerViewInterestInfo, R.string.snackbar_network_connection_failed_text, Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction(getString(R.string.button_ok_text), v -> snackbar.dismiss());
                            snackbar.setActionTextColor(Color.RED);
                            snackbar.show();
                        } else {
                            Toast.makeText(ProfileDetailsActivity.this, R.string.app_error_profile_request_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * A single picker instance is shared by all birth date edits; onEditBirthDate replaces its
     * listener each time.
     */
    MyDatePickerDialog myDatePickerDialog = new MyDatePickerDialog();

    /**
     * Handles the save status, posting each UI change to the handler instead of running it inline.
     * On SUCCESS the profile is reloaded with the same id, so the profile observer redraws from
     * the stored version. On ERROR the dialog is only hidden and a toast shown, so the local edits
     * in mCurrentProfile are kept.
     */
    private Observer<Resource<Boolean>> updateObserver = updateResource -> {
        if (updateResource != null) {
            switch (updateResource.status) {
                case LOADING:
                    handler.post(this::showProgress);
                    break;
                case SUCCESS:
                    mProfileViewModel.loadOwnUserProfile(mDestinationProfileId);
                    handler.post(() -> {
                        hideProgress();
                        Toast.makeText(ProfileDetailsActivity.this, R.string.app_result_profile_update_success, Toast.LENGTH_SHORT).show();
                    });
                    break;
                case ERROR:
                    handler.post(() -> {
                        hideProgress();
                        Toast.makeText(ProfileDetailsActivity.this, R.string.app_error_profile_update_failed, Toast.LENGTH_LONG).show();
                    });
                    break;
            }
        }
    };
    @Inject CatalogRepository repository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
        setContentView(R.layout.activity_profile_details);
        // Injection fills appDatabase and repository. It must come before any updateProfileViews
        // call, because that method queries appDatabase.
        Application.getAppComponent().inject(this);

        // Without extras the id stays null, isOwnProfile stays false, and onStart later calls
        // loadOwnUserProfile with null.
        if (getIntent().getExtras() != null) {
            mDestinationProfileId = getIntent().getExtras().getString(ARG_PROFILE_ID, null);
            isNeedEnableEditModeOnStart = getIntent().getExtras().getBoolean(ARG_ENABLE_EDIT_MODE, false);
        }

        // The profile counts as own only when a non-null id equals the device user id. For
        // example, if both are "42" the profile is own. An id of null or "43" gives a foreign
        // profile with the options icon.
        if (mDestinationProfileId != null && mDestinationProfileId.equals(mDeviceUserId)) {
            isOwnProfile = true;
        }

        mProfileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);

        // Views must be bound before the toolbar, spinners, text watchers and lists below are
        // configured.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (isOwnProfile) {
                getSupportActionBar().setTitle(R.string.title_profile_details_own);
            } else {
                getSupportActionBar().setTitle(R.string.title_profile);
            }
        }

        // Spinners start with empty lists; updateProfileViews fills them from the catalog tables
        // on every redraw.
        genderSpinnerAdapter = new GenderSpinnerAdapter(this, R.layout.common_spinner_item, R.id.textView, new ArrayList<>());
        spinnerGender.setAdapter(genderSpinnerAdapter);

        // Selecting a gender writes its catalog id into mCurrentProfile and redraws everything
        // from that object, which also re-selects the matching spinner entry.
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CatalogGender gender = genderSpinnerAdapter.getItem(position);
                if (gender != null) {
                    mCurrentProfile.setGenderId(gender.getId());
                    updateProfileViews(mCurrentProfile);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Works like the gender spinner: the chosen status id goes into mCurrentProfile, followed
        // by a full redraw.
        relationStatusSpinnerAdapter = new RelationStatusSpinnerAdapter(this, R.layout.common_spinner_item, R.id.textView, new ArrayList<>());
        spinnerRelation.setAdapter(relationStatusSpinnerAdapter);
        spinnerRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CatalogRelationshipStatus item = relationStatusSpinnerAdapter.getItem(position);
                if (item != null) {
                    mCurrentProfile.setRelationshipStatusId(item.getId());
                    updateProfileViews(mCurrentProfile);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each change copies the field into mCurrentProfile through onEditName. updateProfileViews
        // also calls etName.setText, which fires this watcher again with the same text, so the
        // value written back does not change.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ProfileDetailsActivity.this.onEditName(s.toString());
            }
        });

        // Same pattern for the surname: each text change goes through onEditSurname into the
        // profile and its label.
        etSurname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ProfileDetailsActivity.this.onEditSurname(s.toString());
            }
        });

        // Same pattern for the nickname through onEditNickname.
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ProfileDetailsActivity.this.onEditNickname(s.toString());
            }
        });

        // The editable location and birth date views open dialogs instead of accepting typed text.
        tvLocationEditable.setOnClickListener(v -> {
            ProfileDetailsActivity.this.onEditLocation();
        });
        tvBirthDateEditable.setOnClickListener(v -> {
            ProfileDetailsActivity.this.onEditBirthDate();
        });


        //region Education list init

        recyclerViewEducationInfo.setHasFixedSize(true);

        // Each list gets its own vertical layout manager, because a RecyclerView cannot share one
        // with another RecyclerView.
        LinearLayoutManager educationLM = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerViewEducationInfo.setLayoutManager(educationLM);
        // The adapter receives this activity as its listener; the entries it shows come from
        // setDataSet in updateProfileViews.
        educationInfoAdapter = new EducationInfoAdapter(this);
        recyclerViewEducationInfo.setAdapter(educationInfoAdapter);
        //endregion

        //region Workplace list init
        recyclerViewWorkInfo.setHasFixedSize(true);

        LinearLayoutManager workplaceLM = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerViewWorkInfo.setLayoutManager(workplaceLM);
        workplaceInfoAdapter = new WorkplaceInfoAdapter(this);
        recyclerViewWorkInfo.setAdapter(workplaceInfoAdapter);
        //endregion

        //region Interest list init
        recyclerViewInterestInfo.setHasFixedSize(true);

        LinearLayoutManager interestLM = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerViewInterestInfo.setLayoutManager(interestLM);
        interestInfoAdapter = new InterestInfoAdapter(this);
        recyclerViewInterestInfo.setAdapter(interestInfoAdapter);
        //endregion

        ibAddEducation.setOnClickListener(v -> onAddEducation());
        ibAddWorkplace.setOnClickListener(v -> onAddWorkplace());
        ibAddInterest.setOnClickListener(v -> onAddInterest());

        // Observers are attached only after every adapter exists, because the profile observer
        // calls updateProfileViews, which uses all three adapters and both spinners.
        mProfileViewModel.getOwnProfile().observe(this, observer);
        mProfileViewModel.getUpdateProfileStatusLiveData().observe(this, updateObserver);

        // This runs before the options menu exists, so changeMode only sets isEditMode;
        // onCreateOptionsMenu then reads that flag to pick the accept icon. updateVisibleState has
        // no effect yet and takes effect once the first profile arrives and updateProfileViews
        // calls it.
        if (isOwnProfile && isNeedEnableEditModeOnStart) {
            changeMode(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The profile is reloaded on every start, so when a new SUCCESS result arrives it replaces
        // mCurrentProfile, including any unsaved edits.
        mProfileViewModel.loadOwnUserProfile(mDestinationProfileId);
    }

    @Override
    protected void onDestroy() {
        // Detaches both observers before the base class tears down.
        mProfileViewModel.getOwnProfile().removeObserver(observer);
        mProfileViewModel.getUpdateProfileStatusLiveData().removeObserver(updateObserver);
        super.onDestroy();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The icon matches the current state: accept while editing the own profile, edit while
        // viewing it, and user options for anyone else. This is also how an edit mode requested in
        // onCreate ends up with the right icon.
        getMenuInflater().inflate(R.menu.activity_profile_info_menu, menu);

        MenuItem item = menu.findItem(R.id.primaryAction);
        if (isOwnProfile) {
            if (isEditMode) {
                item.setIcon(R.drawable.ic_accept_white_24px);
            } else {
                item.setIcon(R.drawable.ic_edit_info_white_24px);
            }
        } else {
            item.setIcon(R.drawable.icon_user_options_white);
        }

        mOptionsMenu = menu;

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed and then finishes the activity explicitly.
                onBackPressed();
                finish();
                break;
            case R.id.primaryAction:
                // The mode is flipped before it is checked. On the own profile, tapping accept
                // moves isEditMode from true to false, so the check below sees false and saves.
                // Tapping edit moves it from false to true, and nothing is sent. For another
                // profile changeMode leaves isEditMode false, and only the options path runs.
                changeMode(!isEditMode);
                if (!isOwnProfile) {
                    // Passes the shown profile id to showDestinationProfileFragmentForId,
                    // inherited from the base activity.
                    showDestinationProfileFragmentForId(mDestinationProfileId);
                } else {
                    if (!isEditMode) {
                        sendUpdateRequest();
                    }
                }
                break;
            default:
                // Unhandled items fall through to the base class, and its result is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onEditName(String name) {
        // Keeps the read-only label in step with the edit field, so leaving edit mode shows the
        // typed name without a reload.
        mCurrentProfile.setName(name);
        tvName.setText(name);
    }

    @Override
    public void onEditSurname(String surname) {
        mCurrentProfile.setSurname(surname);
        tvSurname.setText(surname);
    }

    @Override
    public void onEditNickname(String nickname) {
        mCurrentProfile.setNickname(nickname);
        tvNickname.setText(nickname);
    }

    @Override
    public void onEditBirthDate() {
        // The listener is replaced on each call so it writes into the current mCurrentProfile. A
        // null timestamp keeps the old birthday, but the views are still redrawn.
        myDatePickerDialog.setListener(( datePickedAsText,  pickedDateTimeStamp) -> {
            if (pickedDateTimeStamp != null) {
                mCurrentProfile.setBirthday(pickedDateTimeStamp);
            }
            updateProfileViews(mCurrentProfile);
        });
        // The isAdded check stops the same fragment instance from being shown a second time while
        // it is already attached, for example after a quick double tap.
        if(!myDatePickerDialog.isAdded()){
            myDatePickerDialog.show(getSupportFragmentManager(), TAG);
        }
    }


    @Override
    public void onEditLocation() {
        // The dialog reports a country id and a city id, and both are written into the profile
        // before the redraw.
        LocationDialog.getInstance((countryId, cityId) -> {
            mCurrentProfile.setCountryId(countryId);
            mCurrentProfile.setCityId(cityId);
            updateProfileViews(mCurrentProfile);
        }).show(getSupportFragmentManager(), LocationDialog.TAG);
    }

    @Override
    public void onEditEducationPlace(CatalogEducationType type, UserEducation education) {
        // Opens the dialog on an existing entry, and only the edited callback is used. The
        // original entry is removed by the collection's remove, which matches by equals. The
        // edited entry is then added, so the result is a replacement rather than a change made in
        // place.
        EducationDialog.getInstance(new EducationDialog.SelectCallback() {
            @Override
            public void onUserEducationSelect(UserEducation userEducation) {

            }

            @Override
            public void onUserEducationEdited(UserEducation placeInfo) {
                mCurrentProfile.getUserEducation().remove(education);
                mCurrentProfile.getUserEducation().add(placeInfo);
                updateProfileViews(mCurrentProfile);
            }
        }, education).show(getSupportFragmentManager(), EducationDialog.TAG);
    }

    @Override
    public void onAddEducation() {
        // Passing null as the entry makes this an add. The new entry is tagged with the current
        // profile id before it joins the profile's list.
        EducationDialog.getInstance(new EducationDialog.SelectCallback() {
            @Override
            public void onUserEducationSelect(UserEducation userEducation) {
                userEducation.setUserProfileId(mCurrentProfile.getId());
                mCurrentProfile.getUserEducation().add(userEducation);

                updateProfileViews(mCurrentProfile);

            }

            @Override
            public void onUserEducationEdited(UserEducation userEducation) {

            }
        }, null).show(getSupportFragmentManager(), EducationDialog.TAG);
    }

    @Override
    public void onRemoveEducation(CatalogEducationType type, UserEducation education) {
        // Removes the entry by equality and redraws; in view mode, a list left empty hides its
        // whole section.
        mCurrentProfile.getUserEducation().remove(education);
        updateProfileViews(mCurrentProfile);
    }

    @Override
    public void onEditWorkplace(UserWorkplace workplace) {
        // Same remove-then-add replacement as for education, applied to the profile's workplace
        // list.
        WorkplaceDialog.getInstance(new WorkplaceDialog.SelectCallback() {
            @Override
            public void onWorkPlaceCreated(UserWorkplace userWorkplace) {

            }

            @Override
            public void onWorkplaceEdit(UserWorkplace placeInfo) {
                mCurrentProfile.getUserWorkplace().remove(workplace);
                mCurrentProfile.getUserWorkplace().add(placeInfo);
                updateProfileViews(mCurrentProfile);
            }
        }, workplace).show(getSupportFragmentManager(), WorkplaceDialog.TAG);
    }

    @Override
    public void onAddWorkplace() {
        // A new workplace gets the current profile id and is added to the list before the redraw.
        WorkplaceDialog.getInstance(new WorkplaceDialog.SelectCallback() {
            @Override
            public void onWorkPlaceCreated(UserWorkplace userWorkplace) {
                userWorkplace.setUserProfileId(mCurrentProfile.getId());
                mCurrentProfile.getUserWorkplace().add(userWorkplace);

                updateProfileViews(mCurrentProfile);
            }

            @Override
            public void onWorkplaceEdit(UserWorkplace userWorkplace) {

            }
        }, null).show(getSupportFragmentManager(), WorkplaceDialog.TAG);
    }

    @Override
    public void onRemoveWorkplace(UserWorkplace item) {
        mCurrentProfile.getUserWorkplace().remove(item);
        updateProfileViews(mCurrentProfile);
    }

    @Override
    public void onAddInterest() {
        // A selected interest is tagged with the current profile id and added, then everything is
        // redrawn.
        InterestDialog.getInstance(new InterestDialog.SelectCallback() {
            @Override
            public void onInterestSelected(UserInterest interest) {
                interest.setUserProfileId(mCurrentProfile.getId());
                mCurrentProfile.getUserInterest().add(interest);
                updateProfileViews(mCurrentProfile);
            }

            @Override
            public void onInterestEdited(UserInterest interest) {

            }
        }, null).show(getSupportFragmentManager(), InterestDialog.TAG);
    }

    @Override
    public void onEditInterest(UserInterest interest) {
        // Replaces the interest being edited with the dialog's result by removing the old one and
        // adding the new one.
        InterestDialog.getInstance(new InterestDialog.SelectCallback() {
            @Override
            public void onInterestSelected(UserInterest interest) {

            }

            @Override
            public void onInterestEdited(UserInterest result) {
                mCurrentProfile.getUserInterest().remove(interest);
                mCurrentProfile.getUserInterest().add(result);
                updateProfileViews(mCurrentProfile);
            }
        }, interest).show(getSupportFragmentManager(), InterestDialog.TAG);
    }

    @Override
    public void onRemoveInterest(UserInterest item) {
        mCurrentProfile.getUserInterest().remove(item);
        updateProfileViews(mCurrentProfile);
    }

    /**
     * Rebuilds every view from data in one pass: name fields and their labels, birth date, the
     * gender and relation spinners from the catalog tables, the location label, and the three
     * lists, then applies visibility. The catalog lookups here call the DAOs directly on the
     * calling thread.
     */
    private void updateProfileViews(UserProfile data) {
        List<EducationInfoItem> educationInfoItems = new ArrayList<>();
        List<InterestInfoItem> interestInfoItems = new ArrayList<>();

        tvName.setText(data.getName());
        etName.setText(data.getName());
        tvSurname.setText(data.getSurname());
        etSurname.setText(data.getSurname());
        tvNickname.setText(data.getNickname());
        etNickname.setText(data.getNickname());

        // TimeStampInfo formats the birthday, and its simpleDate text goes to both the plain label
        // and the clickable editable view.
        tvBirthDate.setText(TimeStampInfo.opt(getApplicationContext(), data.getBirthday()).simpleDate);
        tvBirthDateEditable.setText(TimeStampInfo.opt(getApplicationContext(), data.getBirthday()).simpleDate);
        // Gender ids are upper-cased for the lookup, so a profile id "ab" is looked up as "AB". A
        // missing id or an id not found in the table leaves the label empty.
        CatalogGender catalogGender = data.getGenderId() != null
                ? appDatabase.catalogGenderDao().findById(data.getGenderId().toUpperCase())
                : null;
        tvGender.setText(catalogGender != null ? catalogGender.getName(): "");
        List<CatalogGender> genderList = appDatabase.catalogGenderDao().getAll();
        genderSpinnerAdapter.setData(genderList);
        // With no scheduler this Flowable runs synchronously inside forEach. Each catalog gender
        // whose id matches ignoring case selects its own index. With one match the spinner lands
        // on that entry; with none, the current selection is left as it is.
        Flowable.fromIterable(genderList)
                .filter(cg -> data.getGenderId() != null && data.getGenderId().equalsIgnoreCase(cg.getId()))
                .forEach(cg -> spinnerGender.setSelection(genderList.indexOf(cg)));

        // The read-only relation text comes from the profile's own name field, while the spinner
        // is positioned by matching the id against the catalog list.
        tvRelation.setText(data.getRelationshipStatusName());
        List<CatalogRelationshipStatus> relationshipStatusList = appDatabase.catalogRelationshipDao().getAll();
        relationStatusSpinnerAdapter.setData(relationshipStatusList);
        Flowable.fromIterable(relationshipStatusList)
                .filter(rs -> data.getRelationshipStatusId() != null && data.getRelationshipStatusId().equalsIgnoreCase(rs.getId()))
                .forEach(rs -> spinnerRelation.setSelection(relationshipStatusList.indexOf(rs)));


        // Location label: with both names it reads "city, country", so Maribor and Slovenia give
        // "Maribor, Slovenia". With one name it shows just that name, and with neither it is
        // empty.
        if (data.getCityName() == null && data.getCountryName() == null) {
            tvLocation.setText("");
            tvLocationEditable.setText("");
        } else {
            // Objects.toString with a null default returns the value's toString, or null when the
            // value is absent, so the null checks below still tell the three cases apart.
            String cityName = Objects.toString(data.getCityName(), null);
            String countryName = Objects.toString(data.getCountryName(), null);

            if (cityName != null && countryName != null) {
                tvLocation.setText(String.format("%s, %s", cityName, countryName));
                tvLocationEditable.setText(String.format("%s, %s", cityName, countryName));
            } else if (cityName != null) {
                tvLocation.setText(cityName);
                tvLocationEditable.setText(cityName);
            } else if (countryName != null) {
                tvLocation.setText(countryName);
                tvLocationEditable.setText(countryName);
            }
        }

        // Each education entry is paired with its catalog type. Entries whose type id is not found
        // in the catalog table are left out of the displayed list.
        if (data.getUserEducation() != null && data.getUserEducation().size() > 0) {
            for (UserEducation userEducation : data.getUserEducation()) {
                CatalogEducationType educationType = AppDatabase.getAppDatabase().catalogEducationTypeDao().findById(userEducation.getTypeId());
                if (educationType != null) {
                    EducationInfoItem item = new EducationInfoItem(educationType, userEducation);
                    educationInfoItems.add(item);
                }
            }
        } else {
            // With no entries the adapter is only refreshed here; the empty list set further down
            // is what clears it.
            educationInfoAdapter.notifyDataSetChanged();
        }

        if (data.getUserWorkplace() != null && data.getUserWorkplace().size() > 0) {
            // Workplaces are handed to their adapter as the profile's own list, without any
            // catalog lookup.
            workplaceInfoAdapter.setDataSet(data.getUserWorkplace());
        } else {
            workplaceInfoAdapter.clearDataSet();
        }

        // Interests are paired with catalog interest types the same way, and entries with unknown
        // type ids are dropped.
        if (data.getUserInterest() != null && data.getUserInterest().size() > 0) {
            CatalogInterestDao catalogInterestDao = AppDatabase.getAppDatabase().catalogInterestDao();
            for (UserInterest object : data.getUserInterest()) {
                CatalogInterestType type = catalogInterestDao.findById(object.getInterestTypeId());
                if (type != null) {
                    interestInfoItems.add(new InterestInfoItem(type, object));
                }
            }
        }
        // Both adapters always receive freshly built lists, which may be empty, after the optional
        // filling above.
        educationInfoAdapter.setDataSet(educationInfoItems);
        interestInfoAdapter.setDataSet(interestInfoItems);
        // Visibility is applied last, so section hiding reflects the lists that were just drawn.
        updateVisibleState();
    }

    /**
     * Shows each catalog gender's name. Both bind methods cast the row view to TextView, so the
     * row layout's view must be one.
     */
    public class GenderSpinnerAdapter extends BaseSpinnerAdapter<CatalogGender> {
        public GenderSpinnerAdapter(Context context, int layout, int textViewResourceId, List<CatalogGender> values) {
            super(context, layout, textViewResourceId, values);
        }

        @NonNull
        @Override
        public View bindView(View view, int position) {
            ((TextView) view).setText(getValues().get(position).getName());
            return view;
        }

        @Override
        public View bindDropDownView(View dropDownView, int position) {
            ((TextView) dropDownView).setText(getValues().get(position).getName());
            return dropDownView;
        }
    }

    /**
     * Same as the gender adapter, but it reads through getItem and leaves the text unchanged when
     * that returns null.
     */
    public class RelationStatusSpinnerAdapter extends BaseSpinnerAdapter<CatalogRelationshipStatus> {
        public RelationStatusSpinnerAdapter(Context context, int layout, int textViewResourceId, List<CatalogRelationshipStatus> data) {
            super(context, layout, textViewResourceId, data);
        }

        @NonNull
        @Override
        public View bindView(View view, int position) {
            CatalogRelationshipStatus item = getItem(position);
            if (item != null)
                ((TextView) view).setText(item.getName());

            return view;
        }

        @Override
        public View bindDropDownView(View view, int position) {
            CatalogRelationshipStatus item = getItem(position);
            if (item != null)
                ((TextView) view).setText(item.getName());

            return view;
        }
    }

    /**
     * For the own profile it stores the mode and, once the menu exists, sets the accept or edit
     * icon. For other profiles the mode is ignored and only the options icon is set. Visibility is
     * re-applied in both cases.
     */
    void changeMode(boolean mode) {
        if (isOwnProfile) {
            isEditMode = mode;
            if (mOptionsMenu != null) {
                if (isEditMode) {
                    mOptionsMenu.findItem(R.id.primaryAction).setIcon(R.drawable.ic_accept_white_24px);
                } else {
                    mOptionsMenu.findItem(R.id.primaryAction).setIcon(R.drawable.ic_edit_info_white_24px);
                }
            }
        } else {
            mOptionsMenu.findItem(R.id.primaryAction).setIcon(R.drawable.icon_user_options_white);
        }

        updateVisibleState();
    }

    /**
     * Does nothing before the first profile has loaded. Each plain label and its editable
     * counterpart are toggled as a pair, so exactly one of the two is shown, and the list adapters
     * receive the same flag.
     */
    public void updateVisibleState() {
        if (mCurrentProfile != null) {
            tvName.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            ilName.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            tvSurname.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            ilSurname.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            tvNickname.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            ilNickname.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            tvBirthDate.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            tvBirthDateEditable.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            tvGender.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            spinnerGender.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            tvLocation.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            tvLocationEditable.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            tvRelation.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            spinnerRelation.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            educationInfoAdapter.setEditMode(isEditMode);
            workplaceInfoAdapter.setEditMode(isEditMode);
            interestInfoAdapter.setEditMode(isEditMode);

            // Edit mode shows every add button and every section, including empty ones, so entries
            // can be added to them.
            if (isEditMode) {
                ibAddInterest.setVisibility(View.VISIBLE);
                ibAddEducation.setVisibility(View.VISIBLE);
                ibAddWorkplace.setVisibility(View.VISIBLE);
                rlEducationHeader.setVisibility(View.VISIBLE);
                recyclerViewEducationInfo.setVisibility(View.VISIBLE);
                rlWorkplaceHeader.setVisibility(View.VISIBLE);
                recyclerViewWorkInfo.setVisibility(View.VISIBLE);
                rlInterestHeader.setVisibility(View.VISIBLE);
                recyclerViewInterestInfo.setVisibility(View.VISIBLE);
            } else {
                ibAddInterest.setVisibility(View.GONE);
                ibAddEducation.setVisibility(View.GONE);
                ibAddWorkplace.setVisibility(View.GONE);

                // In view mode empty sections are hidden. Sections with entries keep whatever
                // visibility they already have, since this branch never sets them to VISIBLE.
                if (mCurrentProfile.getUserEducation() == null || mCurrentProfile.getUserEducation().size() == 0) {
                    rlEducationHeader.setVisibility(View.GONE);
                    recyclerViewEducationInfo.setVisibility(View.GONE);
                }

                if (mCurrentProfile.getUserWorkplace() == null || mCurrentProfile.getUserWorkplace().size() == 0) {
                    rlWorkplaceHeader.setVisibility(View.GONE);
                    recyclerViewWorkInfo.setVisibility(View.GONE);
                }

                if (mCurrentProfile.getUserInterest() == null || mCurrentProfile.getUserInterest().size() == 0) {
                    rlInterestHeader.setVisibility(View.GONE);
                    recyclerViewInterestInfo.setVisibility(View.GONE);
                }
            }

        }
    }

    void sendUpdateRequest() {
        // Hands the locally edited profile to the view model; the outcome comes back through
        // updateObserver.
        mProfileViewModel.updateDeviceUserProfile(mCurrentProfile);
    }

    /**
     * Both progress helpers check isVisible, so a repeated status neither dismisses nor shows the
     * dialog a second time.
     */
    private void hideProgress() {
        if (progressDialogFragment != null && progressDialogFragment.isVisible()) {
            progressDialogFragment.dismiss();
        }
    }

    private void showProgress() {
        if (progressDialogFragment != null && !progressDialogFragment.isVisible()) {
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
        }
    }
}
