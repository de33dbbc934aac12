/*
 * Shows a dialog for choosing a country and then a city from two spinners, and passes the chosen
 * ids to a callback. getInstance stores the callback in the fragment arguments, and onCreate reads
 * it back. onCreateView builds empty adapters and wires the listeners, and onViewCreated starts
 * the country load. Each country selection starts a city load whose result refills the city
 * spinner. Accept reads both spinners' current items and calls the callback only when both exist.
 * A failed load shows a toast and closes the dialog.
 */
package si.mimedex.ui.profile.details.dialog;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.repository.CatalogRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.widget.BaseSpinnerAdapter;

public class LocationDialog extends DialogFragment {

    public static final String TAG = LocationDialog.class.getSimpleName();
    /**
     * Bundle key for the callback; getInstance writes it and onCreate reads it, so both must use
     * this same key.
     */
    private static final String SELECT_CALLBACK_ARG = "SELECT_CALLBACK_ARG";

    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.spinnerCity) AppCompatSpinner spinnerCity;
    @BindView(R.id.spinnerCountry) AppCompatSpinner spinnerCountry;

    /**
     * Set by the injection in the constructor, before any lifecycle method runs. It serves both
     * the country load and each per-country city load.
     */
    @Inject CatalogRepository catalogRepository;

    private CountrySpinnerAdapter countryAdapter;
    private CitySpinnerAdapter cityAdapter;
    /**
     * Written by the spinner listeners and again on Accept from the selected items, so the
     * callback always gets the values read at Accept time.
     */
    private String mCountryId;
    private String mCityId;
    /**
     * The latest city load, kept so the next country selection can detach its observer; null until
     * the first country is selected.
     */
    @Nullable
    private LiveData<Resource<List<CatalogCity>>> mCityLiveData;

    private SelectCallback selectCallback;

    /**
     * Extends Serializable so the callback can be stored in the argument Bundle through
     * putSerializable.
     */
    public interface SelectCallback extends Serializable {
        void onLocationSelected(String countryId, String cityId);
    }

    /**
     * The callback goes into the arguments rather than a field, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static LocationDialog getInstance(@NonNull SelectCallback selectCallback) {
        LocationDialog fragment = new LocationDialog();
        Bundle args = new Bundle();
        args.putSerializable(SELECT_CALLBACK_ARG, selectCallback);
        fragment.setArguments(args);

        return fragment;

    }

    public LocationDialog() {
        // Injection runs here so catalogRepository is set even when the framework recreates the
        // dialog through this no-argument constructor.
        Application.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectCallback = (SelectCallback) getArguments().getSerializable(SELECT_CALLBACK_ARG);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_profile_details_location_dialog, container);
        ButterKnife.bind(this, rootView);

        // Both adapters start with empty lists; the observers fill them later through setData.
        countryAdapter = new CountrySpinnerAdapter(getContext(), R.layout.common_spinner_item, R.id.textView, new ArrayList<>());
        cityAdapter = new CitySpinnerAdapter(getContext(), R.layout.common_spinner_item, R.id.textView, new ArrayList<>());

        spinnerCountry.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // getItem may return null, so the id is only updated for a real item.
                        CatalogCountry item = countryAdapter.getItem(position);
                        if (item != null) {
                            mCountryId = item.getId();
                            // Every country selection starts a fresh city load for that id and
                            // replaces the city list on success. The observer is bound to this
                            // fragment's lifecycle. The load of the previous country is no longer
                            // observed: it would report its cities again whenever the city table
                            // changes (e.g. when this load stores fetched cities).
                            if (mCityLiveData != null) {
                                mCityLiveData.removeObservers(LocationDialog.this);
                            }
                            // Each call returns a new LiveData for the given country, which is
                            // stored so the next selection can detach from it.
                            mCityLiveData = catalogRepository.getCatalogCity(mCountryId);
                            mCityLiveData.observe(LocationDialog.this, resource -> {
                                if (resource != null) {
                                    switch (resource.status) {
                                        case SUCCESS:
                                            // Replaces the city list with the cities loaded for
                                            // the current country.
                                            cityAdapter.setData(resource.data);
                                            break;
                                        case ERROR:
                                            Toast.makeText(getContext(), "2131820588\n" +
                                                    resource.error.getMessage(), Toast.LENGTH_LONG).show();
                                            // A failed city load closes the whole dialog, not only
                                            // the city spinner.
                                            LocationDialog.this.dismiss();
                                            break;

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        spinnerCity.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        CatalogCity item = cityAdapter.getItem(position);
                        if (item != null) {
                            // Only records the id; Accept reads the selection again anyway.
                            mCityId = item.getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        // The adapters are attached only after both listeners are in place, so selections made as
        // the lists fill reach the listeners.
        spinnerCountry.setAdapter(countryAdapter);
        spinnerCity.setAdapter(cityAdapter);

        btnAccept.setOnClickListener(v -> {
            // Reads the spinners' current positions instead of the stored ids, so the result
            // matches what the user sees.
            CatalogCountry catalogCountry = countryAdapter.getItem(spinnerCountry.getSelectedItemPosition());
            CatalogCity catalogCity = cityAdapter.getItem(spinnerCity.getSelectedItemPosition());

            // If either spinner has no item, a toast is shown and the dialog stays open so the
            // user can finish.
            if (catalogCountry != null && catalogCity != null) {
                mCityId = catalogCity.getId();
                mCountryId = catalogCountry.getId();

                selectCallback.onLocationSelected(mCountryId, mCityId);
                dismiss();
            } else {
                Toast.makeText(getContext(), "Fill all fields", Toast.LENGTH_SHORT).show();
            }
        });

        btnCancel.setOnClickListener(v -> dismiss());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Makes the dialog window full width with height fitting its content; skipped when the
        // dialog or its window is not there.
        if (getDialog() != null && getDialog().getWindow() != null) {
            //noinspection ConstantConditions
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Observed with this fragment as lifecycle owner, so the country list loads each time the
        // view is created. LOADING is ignored, and every status other than SUCCESS is treated as
        // an error.
        catalogRepository.getCatalogCountry().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        countryAdapter.setData(resource.data);
                        break;
                    case LOADING:
                        break;
                    case ERROR:
                    default:
                        // In this branch error may be null, so the toast then shows only the fixed
                        // text.
                        boolean hasMessage = resource.error != null;

                        Toast.makeText(getContext(), "2131820588\n" +
                                (hasMessage ? resource.error.getMessage() : ""), Toast.LENGTH_LONG).show();
                        this.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Shows each country's name in both the closed spinner and its drop-down. The given view is
     * cast to TextView, so the base adapter must pass a TextView root.
     */
    public static class CountrySpinnerAdapter extends BaseSpinnerAdapter<CatalogCountry> {
        public CountrySpinnerAdapter(final Context context,
                                     final int textResId, final int textViewResId, final List<CatalogCountry> categories)
        {
            super(context, textResId, textViewResId, categories);
        }

        @NonNull
        @Override
        public View bindView(final View view, final int position)
        {
            final TextView tv = (TextView) view;
            tv.setText(getValues().get(position).getName());

            return view;
        }

        @Override
        public View bindDropDownView(View dropDownView, int position)
        {
            final TextView tv = (TextView) dropDownView;
            tv.setText(getValues().get(position).getName());

            return dropDownView;
        }
    }

    /**
     * Same rendering as CountrySpinnerAdapter, applied to cities.
     */
    public static class CitySpinnerAdapter extends BaseSpinnerAdapter<CatalogCity> {
        public CitySpinnerAdapter(final Context context,
                                  final int textResId, final int textViewResId, final List<CatalogCity> categories)
        {
            super(context, textResId, textViewResId, categories);
        }

        @NonNull
        @Override
        public View bindView(final View view, final int position)
        {
            final TextView tv = (TextView) view;
            tv.setText(getValues().get(position).getName());

            return view;
        }

        @Override
        public View bindDropDownView(View dropDownView, int position)
        {
            final TextView tv = (TextView) dropDownView;
            tv.setText(getValues().get(position).getName());

            return dropDownView;
        }
    }
}
