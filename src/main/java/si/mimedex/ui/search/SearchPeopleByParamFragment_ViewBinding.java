/*
 * Connects SearchPeopleByParamFragment's fields to the views of its layout and later releases
 * them. The constructor looks up each id under the given source view, casts the view to the
 * field's declared type and stores it on the fragment. unbind drops the fragment reference and
 * sets every bound field back to null. Between those two calls the instance holds the fragment, so
 * each binding can be cleared once; a second unbind throws.
 */
package si.mimedex.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class SearchPeopleByParamFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind. A null value marks the binding as cleared, and
     * the guard in unbind tests for exactly that.
     */
    private SearchPeopleByParamFragment target;


    /**
     * Must run on the UI thread. source is the root view whose subtree contains every listed id.
     * The quoted text passed with each lookup names the field in the error raised when a view is
     * missing or has the wrong type.
     */
    @UiThread
    public SearchPeopleByParamFragment_ViewBinding(SearchPeopleByParamFragment target, View source) {
        this.target = target;


        // The lookups have no ordering dependency on each other, but all of them must succeed,
        // because every call is a required lookup.
        target.ivBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivOpenFilters = (ImageView) Utils.findRequiredViewAsType(source, R.id.ivOpenFilters, "field 'ivOpenFilters'", ImageView.class);
        target.drawerLayout = (DrawerLayout) Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.viewGroupParams = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.viewGroupParams, "field 'viewGroupParams'", ViewGroup.class);
        target.etName = (EditText) Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etSurname = (EditText) Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
        target.llCountryContainer = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.llCountryContainer, "field 'llCountryContainer'", ViewGroup.class);
        target.tvCountryName = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
        target.llCityContainer = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.llCityContainer, "field 'llCityContainer'", ViewGroup.class);
        target.tvCityName = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
        target.rbAny = (RadioButton) Utils.findRequiredViewAsType(source, R.id.rbAny, "field 'rbAny'", RadioButton.class);
        target.rbFemale = (RadioButton) Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
        target.rbMale = (RadioButton) Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
        target.spinnerAgeFrom = (AppCompatSpinner) Utils.findRequiredViewAsType(source, R.id.spinnerAgeFrom, "field 'spinnerAgeFrom'", AppCompatSpinner.class);
        target.spinnerAgeTo = (AppCompatSpinner) Utils.findRequiredViewAsType(source, R.id.spinnerAgeTo, "field 'spinnerAgeTo'", AppCompatSpinner.class);
        target.spinnerRelationType = (AppCompatSpinner) Utils.findRequiredViewAsType(source, R.id.spinnerRelationType, "field 'spinnerRelationType'", AppCompatSpinner.class);
        target.tvCancel = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvShow = (TextView) Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
        target.viewGroupButtons = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.viewGroupButtons, "field 'viewGroupButtons'", ViewGroup.class);
        // The country and city pickers each come as a group of container, search EditText and
        // RecyclerView, bound one after the other.
        target.viewGroupSearchCountry = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.viewGroupSearchCountry, "field 'viewGroupSearchCountry'", ViewGroup.class);
        target.etSearchCountry = (EditText) Utils.findRequiredViewAsType(source, R.id.etSearchCountry, "field 'etSearchCountry'", EditText.class);
        target.recyclerViewCountry = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerViewCountry, "field 'recyclerViewCountry'", RecyclerView.class);
        target.viewGroupSearchCity = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.viewGroupSearchCity, "field 'viewGroupSearchCity'", ViewGroup.class);
        target.etSearchCity = (EditText) Utils.findRequiredViewAsType(source, R.id.etSearchCity, "field 'etSearchCity'", EditText.class);
        target.recyclerViewCity = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerViewCity, "field 'recyclerViewCity'", RecyclerView.class);
        target.recyclerViewSearchResult = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchResult, "field 'recyclerViewSearchResult'", RecyclerView.class);
                }

    /**
     * Subclass overrides have to call through to this method so that these fields are cleared as
     * well.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchPeopleByParamFragment target = this.target;

        // Guards against a double unbind, since the fragment reference is gone after the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the reference before the fields, so a later call fails at the guard even though
        // the local copy is still used below.
        this.target = null;


        // Nulling each view field lets the old view hierarchy be garbage collected while the
        // fragment object itself lives on.
        target.ivBack = null;
        target.ivOpenFilters = null;
        target.drawerLayout = null;
        target.viewGroupParams = null;
        target.etName = null;
        target.etSurname = null;
        target.llCountryContainer = null;
        target.tvCountryName = null;
        target.llCityContainer = null;
        target.tvCityName = null;
        target.rbAny = null;
        target.rbFemale = null;
        target.rbMale = null;
        target.spinnerAgeFrom = null;
        target.spinnerAgeTo = null;
        target.spinnerRelationType = null;
        target.tvCancel = null;
        target.tvShow = null;
        target.viewGroupButtons = null;
        target.viewGroupSearchCountry = null;
        target.etSearchCountry = null;
        target.recyclerViewCountry = null;
        target.viewGroupSearchCity = null;
        target.etSearchCity = null;
        target.recyclerViewCity = null;
        target.recyclerViewSearchResult = null;
    }

}
