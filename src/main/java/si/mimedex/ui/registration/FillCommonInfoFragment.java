/*
 * Collects a registering user's country, city, gender and birthday and passes them to the hosting
 * activity. The country spinner is filled from the local database with a "no selection"
 * placeholder at position 0. Picking a real country reloads the city spinner with that country's
 * cities, and the two spinner listeners keep countryId and cityId in step with what is shown. Any
 * of four birthday views opens a date picker whose callback stores the birthday. Next reports the
 * first missing value in a toast; when none is missing, it maps the checked radio button to a
 * gender identifier and calls onFillCommonInfo.
 */
package si.mimedex.ui.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.profile.details.dialog.LocationDialog;
import si.mimedex.widget.MyDatePickerDialog;

/**
 * One onClick handles all five clickable views, switching on the view id, so each of them must be
 * registered with this fragment as its listener.
 */
public class FillCommonInfoFragment
        extends Fragment
        implements View.OnClickListener {

    private static final String TAG = FillCommonInfoFragment.class.getSimpleName();

    @Inject
    public AppDatabase appDatabase;

    @BindView(R.id.spinnerCountry)
    AppCompatSpinner spinnerCountry;

    @BindView(R.id.spinnerCity)
    AppCompatSpinner spinnerCity;

    @BindView(R.id.rbGroup)
    RadioGroup rbGroup;

    @BindView(R.id.rbMale)
    RadioButton rbMale;

    @BindView(R.id.rbFemale)
    RadioButton rbFemale;

    @BindView(R.id.rbOther)
    RadioButton rbOther;

    @BindView(R.id.rlDateInfoContainer)
    RelativeLayout rlDateInfoContainer;

    @BindView(R.id.tvBirthdayLabel)
    TextView tvBirthdayLabel;

    @BindView(R.id.tvBirthdayDate)
    TextView tvBirthdayDate;

    @BindView(R.id.ivPickerCaller)
    ImageView ivPickerCaller;

    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Placeholder country with a null id, placed first in the country list. The country listener
     * uses equals against this instance to treat a selection as "no country".
     */
    private CatalogCountry mNonSelectedCountry;

    private LocationDialog.CountrySpinnerAdapter countryAdapter;

    /**
     * Placeholder city with a null id, always first in the city list, so position 0 of the city
     * spinner means "no city".
     */
    private CatalogCity mNonSelectCity;

    private LocationDialog.CitySpinnerAdapter cityAdapter;

    private MyDatePickerDialog myDatePickerDialog;

    /**
     * Null means no real country is selected, and processNextStep will not proceed while it is
     * null.
     */
    @Nullable
    private String countryId;

    @Nullable
    private String cityId;

    @Nullable
    private String genderTypeId;

    /**
     * Timestamp from the date picker. It stays null until the picker reports a non-null, non-zero
     * value.
     */
    @Nullable
    private Long birthday;

    /**
     * The hosting activity, cast in onCreate. It receives the four collected values when Next
     * succeeds.
     */
    private RegistrationStepListener listener;

    public static FillCommonInfoFragment getInstance() {

        FillCommonInfoFragment fragment = new FillCommonInfoFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must run before onViewCreated reads appDatabase.
        Application.getAppComponent().inject(this);
        // Throws ClassCastException if the hosting activity does not implement
        // RegistrationStepListener.
        listener = (RegistrationStepListener) getActivity();
        // The placeholders are built here because getString needs the fragment attached. Each new
        // fragment starts with every selection cleared.
        mNonSelectedCountry = new CatalogCountry(null, getString(R.string.common_non_select_text_content));
        mNonSelectCity = new CatalogCity(null, getString(R.string.common_non_select_text_content), null);
        countryId = null;
        cityId = null;
        genderTypeId = null;
        birthday = null;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_registration_fragment_fill_common_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnNext.setOnClickListener(this);
        rlDateInfoContainer.setOnClickListener(this);
        ivPickerCaller.setOnClickListener(this);
        tvBirthdayDate.setOnClickListener(this);
        tvBirthdayLabel.setOnClickListener(this);
        // The country query runs synchronously on the thread calling onViewCreated.
        List<CatalogCountry> items = appDatabase.catalogCountryDao().getAll();
        List<CatalogCountry> catalogCountries = new ArrayList<>();
        // The placeholder goes first, so the spinner's initial position 0 reports no country.
        catalogCountries.add(mNonSelectedCountry);
        catalogCountries.addAll(items);
        countryAdapter = new LocationDialog.CountrySpinnerAdapter(getContext(),
                R.layout.common_spinner_item, R.id.textView, new ArrayList<>());
        countryAdapter.setData(catalogCountries);
        spinnerCountry.setAdapter(countryAdapter);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                CatalogCountry selectedCountry = countryAdapter.getItem(position);
                // A null item or the placeholder falls to the else branch, which clears the
                // country and leaves only the city placeholder.
                if (selectedCountry != null && !selectedCountry.equals(mNonSelectedCountry)) {

                    // Compares against the previous id. If countryId is "A" and "A" is picked
                    // again, the cities reload but cityId and the city selection are kept; picking
                    // "B" instead resets the city to the placeholder.
                    boolean countryChanged = !selectedCountry.getId().equals(countryId);
                    countryId = selectedCountry.getId();
                    List<CatalogCity> catalogCity = appDatabase.catalogCityDao().getAllByCountryId(selectedCountry.getId());
                    List<CatalogCity> catalogCities = new ArrayList<>();
                    catalogCities.add(mNonSelectCity);
                    catalogCities.addAll(catalogCity);
                    cityAdapter.setData(catalogCities);
                    if (countryChanged) {
                        cityId = null;
                        // Position 0 is the city placeholder, so the visible choice matches the
                        // cleared cityId.
                        spinnerCity.setSelection(0);
                    }

                } else {

                    countryId = null;
                    List<CatalogCity> catalogCities = new ArrayList<>();
                    catalogCities.add(mNonSelectCity);
                    cityAdapter.setData(catalogCities);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The country listener calls setData on cityAdapter, so cityAdapter must be assigned
        // before the country spinner delivers its first selection.
        cityAdapter = new LocationDialog.CitySpinnerAdapter(getContext(), R.layout.common_spinner_item,
                R.id.textView, new ArrayList<>());
        spinnerCity.setAdapter(cityAdapter);
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                CatalogCity city = cityAdapter.getItem(position);
                // A null item or the placeholder clears cityId, which makes Next show the city
                // toast.
                if (city != null && !city.equals(mNonSelectCity)) {

                    cityId = city.getId();

                } else {

                    cityId = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onPause() {

        // Closes an open picker when the fragment pauses; the next click builds a fresh one.
        if (myDatePickerDialog != null) {

            myDatePickerDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {

        // Four ids open the date picker; btnNext runs validation.
        switch (v.getId()) {

            case R.id.btnNext:
                processNextStep();
                break;

            case R.id.ivPickerCaller:
                callDatePickerDialog();
                break;

            case R.id.tvBirthdayDate:
                callDatePickerDialog();
                break;

            case R.id.tvBirthdayLabel:
                callDatePickerDialog();
                break;

            case R.id.rlDateInfoContainer:
                callDatePickerDialog();
                break;

            default:
                break;

        }
    }

    /**
     * Dismisses any earlier picker so at most one is open. The new picker's callback sets the
     * label text and the birthday independently: non-null text with a null or zero timestamp
     * changes the label but keeps the previous birthday.
     */
    private void callDatePickerDialog() {

        if (myDatePickerDialog != null) {

            myDatePickerDialog.dismiss();
        }

        myDatePickerDialog = new MyDatePickerDialog();
        myDatePickerDialog.setListener((datePickedAsText, pickedDateTimeStamp) -> {

            if (datePickedAsText != null) {

                tvBirthdayDate.setText(datePickedAsText);
            }
            // Zero is treated the same as null, so no birthday is recorded.
            if (pickedDateTimeStamp != null && pickedDateTimeStamp != 0) {

                birthday = pickedDateTimeStamp;
            }
        });

        // getActivity is null when the fragment is detached; the picker is then not shown.
        if (getActivity() != null) {

            myDatePickerDialog.show(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    private void processNextStep() {

        // When no gender is checked, rbOther is checked so the default is visible. This happens
        // even if a later check stops the step.
        if (rbGroup.getCheckedRadioButtonId() == -1) {

            rbOther.setChecked(true);
        }

        // Checks run in order birthday, country, city, and only the first missing value gets a
        // toast. For example, with a birthday and country set but the city on the placeholder, the
        // city toast shows.
        if (birthday == null) {

            Toast.makeText(getContext(), R.string.input_user_birthday_wrong, Toast.LENGTH_SHORT).show();

        } else if (countryId == null) {

            Toast.makeText(getContext(), R.string.input_user_country_wrong, Toast.LENGTH_SHORT).show();

        } else if (cityId == null) {

            Toast.makeText(getContext(), R.string.input_user_city_wrong, Toast.LENGTH_SHORT).show();

        } else {

            // Each radio id maps to a fixed identifier string. The default branch uses the same
            // string as rbOther.
            switch (rbGroup.getCheckedRadioButtonId()) {

                case R.id.rbMale:
                    genderTypeId = "7DF2057B-949E-42F6-89DD-1FC08020F5B0";
                    break;

                case R.id.rbFemale:
                    genderTypeId = "0D29E08B-51B5-47F2-A30C-E4FF9789D6A6";
                    break;

                case R.id.rbOther:
                    genderTypeId = "DFD7C880-04AC-4442-B069-8F45FBCA6742";
                    break;

                default:
                    genderTypeId = "DFD7C880-04AC-4442-B069-8F45FBCA6742";
                    break;
            }

            // Reached only when birthday, countryId and cityId are all non-null, and genderTypeId
            // was just assigned.
            listener.onFillCommonInfo(countryId, cityId, genderTypeId, birthday);
        }
    }
}
