/*
 * Shows a people-search screen: filters for name, surname, country, city, gender, age range and
 * relationship status sit in an end-side drawer, and paged results fill the main list. Every
 * filter widget writes into a plain field, where null means no filter, and sets mIsDirty.
 * doApiCall passes all those fields to the view model. Results come back through the LiveData
 * observed from onActivityCreated, are merged into one HashSet, and are pushed to the list
 * adapter. onCreate must run before initViews, because it builds the view model and the
 * placeholder catalog items that initViews inserts into its lists.
 */
package si.mimedex.ui.search;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.friend.adapter.OnFriendClickCallback;
import si.mimedex.ui.search.adapter.CityAdapter;
import si.mimedex.ui.search.adapter.CountryAdapter;
import si.mimedex.ui.search.adapter.SearchPeopleByParamAdapter;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.widget.BaseSpinnerAdapter;
import si.mimedex.widget.recycler_view.EndlessScrollListener;

public class SearchPeopleByParamFragment extends BaseInteractionFragment implements OnFriendClickCallback {
    private static final String TAG = SearchPeopleByParamFragment.class.getSimpleName();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivOpenFilters)
    ImageView ivOpenFilters;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSurname)
    EditText etSurname;
    @BindView(R.id.tvCountryName)
    TextView tvCountryName;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbAny)
    RadioButton rbAny;
    @BindView(R.id.spinnerAgeFrom)
    AppCompatSpinner spinnerAgeFrom;
    @BindView(R.id.spinnerAgeTo)
    AppCompatSpinner spinnerAgeTo;
    @BindView(R.id.spinnerRelationType)
    AppCompatSpinner spinnerRelationType;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvShow)
    TextView tvShow;
    @BindView(R.id.recyclerViewSearchResult)
    RecyclerView recyclerViewSearchResult;
    @BindView(R.id.llCountryContainer)
    ViewGroup llCountryContainer;
    @BindView(R.id.llCityContainer)
    ViewGroup llCityContainer;
    @BindView(R.id.viewGroupSearchCountry)
    ViewGroup viewGroupSearchCountry;
    @BindView(R.id.etSearchCountry)
    EditText etSearchCountry;
    @BindView(R.id.recyclerViewCountry)
    RecyclerView recyclerViewCountry;
    @BindView(R.id.viewGroupSearchCity)
    ViewGroup viewGroupSearchCity;
    @BindView(R.id.etSearchCity)
    EditText etSearchCity;
    @BindView(R.id.recyclerViewCity)
    RecyclerView recyclerViewCity;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.viewGroupParams)
    ViewGroup viewGroupParams;
    @BindView(R.id.viewGroupButtons)
    ViewGroup viewGroupButtons;

    /**
     * Read once, when the fragment instance is constructed, and used only as the sender id when a
     * message dialog is created.
     */
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();

    /**
     * Current filter values, sent exactly as stored. A null value leaves that filter out of the
     * request, and the text watchers store null instead of an empty string.
     */
    private String name, surname, countryId, cityId;
    private String genderId;
    private Integer ageFrom, ageTo;
    private String relationStatusId;

    private SearchPeopleByParamAdapter mAdapter;
    private CountryAdapter mCountryAdapter;
    private CityAdapter mCityAdapter;
    private BaseSpinnerAdapter<Integer> mAgeFromAdapter;
    private BaseSpinnerAdapter<Integer> mAgeToAdapter;
    private BaseSpinnerAdapter<CatalogRelationshipStatus> mRelationAdapter;

    /**
     * Placeholder entries with a null id, put at index 0 of each catalog list. Picking one stores
     * a null id, which drops that filter.
     */
    private CatalogCountry NON_SELECTED_COUNTRY;
    private CatalogCity NON_SELECTED_CITY;
    private CatalogRelationshipStatus NON_SELECTED_RELATION_STATUS;

    /**
     * Accumulates every page received since the last fresh search. Whether two Friend objects
     * count as one depends on Friend's equals and hashCode. The displayed order follows HashSet
     * iteration order, not the order the pages arrived in.
     */
    private HashSet<Friend> mSearchResult = new HashSet<>();

    private OnFragmentInteractionListener mInteractionListener;
    private FriendsViewModel mViewModel;
    private TextWatcher mCountrySearchWatcher;
    private TextWatcher mCitySearchWatcher;

    /**
     * Any status other than SUCCESS or ERROR, and a null resource, are ignored. On SUCCESS the
     * page is added to the set and the whole list is rebuilt from it.
     */
    private final Observer<Resource<List<Friend>>> mObserver = resource -> {
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    mSearchResult.addAll(resource.data);
                    updateSearchResultViews();
                    break;
                case ERROR:
                    handleNetworkExceptionOrShowOwnMessage(resource.error, R.string.common_error_simple);
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement OnFragmentInteractionListener, or this cast throws
        // ClassCastException.
        mInteractionListener = (OnFragmentInteractionListener) getActivity();
        // Scoped to this fragment, so the same view model and its LiveData outlive configuration
        // changes along with the fragment.
        mViewModel = ViewModelProviders.of(this).get(FriendsViewModel.class);
        // getString needs the fragment attached, which holds by onCreate. These items must exist
        // before initViews adds them to the lists.
        NON_SELECTED_RELATION_STATUS = new CatalogRelationshipStatus(null, getString(R.string.common_non_select_text_content));
        NON_SELECTED_COUNTRY = new CatalogCountry(null, getString(R.string.common_non_select_text_content));
        NON_SELECTED_CITY = new CatalogCity(null, getString(R.string.common_non_select_text_content), null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_people_by_param, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which touches nearly every bound view.
        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {

        //main recycler list & API setup
        recyclerViewSearchResult.setHasFixedSize(true);
        // The same manager is handed to EndlessScrollListener, which reads it to detect when the
        // last rows come into view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewSearchResult.setLayoutManager(layoutManager);

        mAdapter = new SearchPeopleByParamAdapter(getContext(), this);
        recyclerViewSearchResult.setAdapter(mAdapter);
        // initViews runs again from the cancel button, so old listeners are cleared first. Without
        // this, each cancel would add another listener and fire duplicate page requests.
        recyclerViewSearchResult.clearOnScrollListeners();
        recyclerViewSearchResult.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The next page starts after the rows already loaded. For example, with 25 rows
                // shown the call is skip 25, take 25.
                doApiCall(totalItemsCount, 25);
            }
        });

        //country recycler list get data from database, fill the recycler and set click callback
        List<CatalogCountry> countries = AppDatabase.getAppDatabase().catalogCountryDao().getAll();
        // The placeholder goes first so it sits at the top of the list, which requires the DAO to
        // return a mutable list. This query runs on the calling thread.
        countries.add(0, NON_SELECTED_COUNTRY);
        recyclerViewCountry.setHasFixedSize(true);
        LinearLayoutManager countryListManager = new LinearLayoutManager(getContext());
        recyclerViewCountry.setLayoutManager(countryListManager);
        mCountryAdapter = new CountryAdapter(getContext());
        recyclerViewCountry.setAdapter(mCountryAdapter);
        mCountryAdapter.setDataSet(countries);
        // A new country invalidates the old city, so the city is reset to the placeholder with a
        // null id, and the city list is reloaded for the chosen country before the parameter pane
        // is shown again.
        mCountryAdapter.setBaseListener((item, position) -> {
            mIsDirty = true;
            tvCountryName.setText(item.getName());
            countryId = item.getId();
            tvCityName.setText(NON_SELECTED_CITY.getName());
            cityId = null;
            List<CatalogCity> cities = AppDatabase.getAppDatabase().catalogCityDao().getAllByCountryId(item.getId());
            cities.add(0, NON_SELECTED_CITY);
            mCityAdapter.setDataSet(cities);
            showParamView();
        });

        //city recycler list and click callback, filled when a country is selected
        recyclerViewCity.setHasFixedSize(true);
        LinearLayoutManager cityListManager = new LinearLayoutManager(getContext());
        recyclerViewCity.setLayoutManager(cityListManager);
        mCityAdapter = new CityAdapter(getContext());
        recyclerViewCity.setAdapter(mCityAdapter);
        // The city adapter has no data until a country is picked; the city container opens the
        // country picker while countryId is null.
        mCityAdapter.setBaseListener((item, position) -> {
            mIsDirty = true;
            tvCityName.setText(item.getName());
            cityId = item.getId();
            showParamView();
        });


        // The name and surname watchers are final fields, so removing them before adding keeps
        // exactly one of each attached when initViews reruns.
        etName.removeTextChangedListener(mNameTextWatcher);
        etSurname.removeTextChangedListener(mSurnameTextWatcher);
        etName.addTextChangedListener(mNameTextWatcher);
        etSurname.addTextChangedListener(mSurnameTextWatcher);

        // Each run creates a new watcher. The one stored by the previous run is removed first, so
        // repeated cancels don't stack filters.
        etSearchCountry.removeTextChangedListener(mCountrySearchWatcher);
        etSearchCountry.addTextChangedListener(mCountrySearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the country list through the adapter's own Filter.
                mCountryAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearchCity.removeTextChangedListener(mCitySearchWatcher);
        etSearchCity.addTextChangedListener(mCitySearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters only the cities loaded for the currently chosen country.
                mCityAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each button writes its own id when checked and clears genderId when unchecked while it
        // still holds its id: the group unchecks the previous button after the new one is checked.
        // A null genderId sends no gender filter.
        rbAny.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Set on both check and uncheck, so any gender change forces a fresh search.
            mIsDirty = true;
            if (isChecked)
                genderId = "DFD7C880-04AC-4442-B069-8F45FBCA6742";
            else if ("DFD7C880-04AC-4442-B069-8F45FBCA6742".equals(genderId))
                genderId = null;
        });
        rbFemale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsDirty = true;
            if (isChecked)
                genderId = "0D29E08B-51B5-47F2-A30C-E4FF9789D6A6";
            else if ("0D29E08B-51B5-47F2-A30C-E4FF9789D6A6".equals(genderId))
                genderId = null;
        });
        rbMale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsDirty = true;
            if (isChecked)
                genderId = "7DF2057B-949E-42F6-89DD-1FC08020F5B0";
            else if ("7DF2057B-949E-42F6-89DD-1FC08020F5B0".equals(genderId))
                genderId = null;
        });

        // The sentinel comes first, followed by ages 18 to 100 inclusive, 84 entries in total.
        // Both age spinners share this one list instance.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0, DEFAULT_AGE_VALUE);
        for (int i = 18; i <= 100; ++i) {
            list.add(i);
        }

        List<CatalogRelationshipStatus> relationshipStatuses = AppDatabase.getAppDatabase().catalogRelationshipDao().getAll();
        relationshipStatuses.add(0, NON_SELECTED_RELATION_STATUS);

        // In the closed spinner the sentinel shows a "from" prompt; in the dropdown it shows the
        // common non-select text.
        mAgeFromAdapter = new BaseSpinnerAdapter<Integer>(getContext(), R.layout.common_spinner_item, R.id.textView, list) {
            @NonNull
            @Override
            public View bindView(View view, int position) {
                Integer item = getItem(position);
                if (DEFAULT_AGE_VALUE.equals(item))
                    ((TextView) view).setText(R.string.spinner_age_from_text);
                else
                    ((TextView) view).setText("" + String.valueOf(getItem(position)));
                return view;
            }

            @Override
            public View bindDropDownView(View view, int position) {
                Integer item = getItem(position);
                if (DEFAULT_AGE_VALUE.equals(item))
                    ((TextView) view).setText(R.string.common_non_select_text_content);
                else
                    ((TextView) view).setText("" + String.valueOf(getItem(position)));
                return view;
            }
        };
        // Same as the "from" adapter, except the closed spinner shows the "to" prompt for the
        // sentinel.
        mAgeToAdapter = new BaseSpinnerAdapter<Integer>(getContext(), R.layout.common_spinner_item, R.id.textView, list) {
            @NonNull
            @Override
            public View bindView(View view, int position) {
                Integer item = getItem(position);
                if (DEFAULT_AGE_VALUE.equals(item))
                    ((TextView) view).setText(R.string.spinner_age_to_text);
                else
                    ((TextView) view).setText("" + String.valueOf(getItem(position)));
                return view;
            }

            @Override
            public View bindDropDownView(View view, int position) {
                Integer item = getItem(position);
                if (DEFAULT_AGE_VALUE.equals(item))
                    ((TextView) view).setText(R.string.common_non_select_text_content);
                else
                    ((TextView) view).setText("" + String.valueOf(getItem(position)));
                return view;
            }
        };
        // The list comes from the local database with the null-id placeholder at index 0, so
        // position 0 means no relationship filter.
        mRelationAdapter = new BaseSpinnerAdapter<CatalogRelationshipStatus>(getContext(), R.layout.common_spinner_item, R.id.textView, relationshipStatuses) {
            @NonNull
            @Override
            public View bindView(View view, int position) {
                CatalogRelationshipStatus item = getItem(position);
                if (item != null) {
                    ((TextView) view).setText(item.getName());
                }
                return view;
            }

            @Override
            public View bindDropDownView(View view, int position) {
                CatalogRelationshipStatus item = getItem(position);
                if (item != null) {
                    ((TextView) view).setText(item.getName());
                }
                return view;
            }
        };

        spinnerAgeFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mIsDirty = true;
                // Picking the sentinel stores null, so no lower age bound is sent. Any other item
                // is stored as the age itself, for example 30.
                Integer item = mAgeFromAdapter.getItem(position);
                if (DEFAULT_AGE_VALUE.equals(item))
                    ageFrom = null;
                else
                    ageFrom = item;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAgeTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mIsDirty = true;
                // The upper bound follows the same rule. No check ties it to ageFrom; both go out
                // exactly as chosen.
                Integer item = mAgeToAdapter.getItem(position);
                if (DEFAULT_AGE_VALUE.equals(item))
                    ageTo = null;
                else
                    ageTo = item;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerRelationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mIsDirty = true;
                // The placeholder's null id clears the filter. A null item leaves the previous
                // relationStatusId unchanged.
                CatalogRelationshipStatus item = mRelationAdapter.getItem(position);
                if (item != null)
                    relationStatusId = item.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listeners are attached before the adapters, so the spinner's initial selection
        // callback goes through them and also sets mIsDirty.
        spinnerAgeFrom.setAdapter(mAgeFromAdapter);
        spinnerAgeTo.setAdapter(mAgeToAdapter);
        spinnerRelationType.setAdapter(mRelationAdapter);

        //open main fragment
        ivBack.setOnClickListener(v -> mInteractionListener.showSearchPeopleMainFragment());

        //open filter menu
        ivOpenFilters.setOnClickListener(v -> {
            // The filter drawer is anchored at the END edge, so the same icon toggles it open and
            // closed.
            if (drawerLayout.isDrawerOpen(GravityCompat.END))
                drawerLayout.closeDrawer(GravityCompat.END);
            else
                drawerLayout.openDrawer(GravityCompat.END);
        });

        //open search country view
        llCountryContainer.setOnClickListener(v -> showCountryView());

        //if a country is selected, open search city view, otherwise open search country view first
        llCityContainer.setOnClickListener(v -> {
            if (countryId == null)
                showCountryView();
            else
                showCityView();
        });

        //cancel dialog, clear selected data and return to initial state
        tvCancel.setOnClickListener(v -> {
            // The fields are nulled first. Clearing the text fields and radio buttons then fires
            // their listeners, which set the same fields to null again. Existing results stay
            // visible until the next show.
            name = null;
            surname = null;
            countryId = null;
            cityId = null;
            genderId = null;
            ageFrom = null;
            ageTo = null;
            relationStatusId = null;

            etName.setText(null);
            etSurname.setText(null);
            rbAny.setChecked(false);
            rbFemale.setChecked(false);
            rbMale.setChecked(false);
            // Set to null rather than to the placeholder name, so both labels are empty after a
            // cancel.
            tvCountryName.setText(null);
            tvCityName.setText(null);
            mIsDirty = true;

            // Rebuilds every adapter and catalog list, which also puts all spinners back at
            // position 0.
            initViews();
        });

        //show search result
        tvShow.setOnClickListener(v -> {
            // Closes the drawer before searching. doSearchRequest sends nothing if no filter
            // changed since the last search.
            drawerLayout.closeDrawer(GravityCompat.END);
            doSearchRequest();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The owner is the fragment, not its view, so the observer is removed explicitly in
        // onDestroyView. It is added again here when the view is recreated.
        mViewModel.getFriendsByParams().observe(this, mObserver);
    }

    @Override
    public void onResume() {
        // Each resume asks for the page after what is already held. The first time this is skip 0
        // with every filter null, which returns an unfiltered first page.
        doApiCall(mSearchResult.size(), 25);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        mViewModel.getFriendsByParams().removeObservers(this);
        super.onDestroyView();
    }

    private void updateSearchResultViews() {
        // The set is copied into a new list and the adapter's whole data set is replaced on every
        // page.
        ArrayList<Friend> list = new ArrayList<>(mSearchResult);
        mAdapter.setDataSet(list);
    }

    @Override
    public void onOpenFriendProfile(String userId) {
        mInteractionListener.showDestinationProfileFragmentForId(userId);
    }

    @Override
    public void onSendMessageToFriend(String userId) {
        // A new dialog opens only if the response is successful and its body is non-null. Every
        // other outcome, including a thrown error, shows the same failure text.
        mViewModel.sendMessageToFriend(mDeviceUserId, userId)
                .subscribe(response -> {
                    if (!response.isSuccessful())
                        showError(R.string.error_create_dialog_failed);
                    else {
                        MessageObject dialog = response.body();
                        if (dialog == null)
                            showError(R.string.error_create_dialog_failed);
                        else
                            mInteractionListener.openMessageDialogActivity(dialog.getId());
                    }
                }, throwable -> handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_create_dialog_failed));
    }

    /**
     * These three helpers show exactly one of the country, city or parameter panes. The buttons
     * appear only with the parameters. INVISIBLE keeps each hidden pane's layout space.
     */
    private void showCountryView() {
        viewGroupSearchCountry.setVisibility(View.VISIBLE);
        viewGroupSearchCity.setVisibility(View.INVISIBLE);
        viewGroupParams.setVisibility(View.INVISIBLE);
        viewGroupButtons.setVisibility(View.INVISIBLE);
    }

    private void showCityView() {
        viewGroupSearchCity.setVisibility(View.VISIBLE);
        viewGroupSearchCountry.setVisibility(View.INVISIBLE);
        viewGroupParams.setVisibility(View.INVISIBLE);
        viewGroupButtons.setVisibility(View.INVISIBLE);
    }

    private void showParamView() {
        viewGroupParams.setVisibility(View.VISIBLE);
        viewGroupButtons.setVisibility(View.VISIBLE);
        viewGroupSearchCountry.setVisibility(View.INVISIBLE);
        viewGroupSearchCity.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts true, so the first press of show always sends a request.
     */
    private boolean mIsDirty = true;

    /**
     * The flag is cleared as soon as the request is issued, not when it succeeds. After a failed
     * search, show does nothing until some filter changes.
     */
    private void doSearchRequest() {
        if (mIsDirty) {
            // Clearing first means old pages never mix with the new filter. The new first page
            // then starts at skip 0.
            mSearchResult.clear();
            doApiCall(0, 25);
            mIsDirty = false;
        }
    }

    private void doApiCall(int skip, int take) {
        // Every caller passes take 25, so pages are always 25 rows.
        mViewModel.searchPeopleByParam(name, surname, countryId, cityId, genderId, ageFrom, ageTo, relationStatusId, skip, take);
    }

    private final TextWatcher mNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIsDirty = true;
            // An empty field becomes null, so no name filter is sent. Whitespace-only text is not
            // empty and is sent as it is.
            if (s.toString().equalsIgnoreCase(""))
                name = null;
            else
                name = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private final TextWatcher mSurnameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIsDirty = true;
            // Same rule as the name watcher, applied to the surname.
            if (s.toString().equalsIgnoreCase(""))
                surname = null;
            else
                surname = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * A sentinel of -1, which lies outside the real ages 18 to 100. It is an instance initializer,
     * so it is set at construction, before initViews uses it, even though it is declared last.
     */
    private final Integer DEFAULT_AGE_VALUE = -1;
}
