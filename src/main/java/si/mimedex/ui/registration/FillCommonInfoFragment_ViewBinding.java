/*
 * Finds each bound view by id in the inflated layout and stores it in the matching package-private
 * field of FillCommonInfoFragment. ButterKnife.bind locates this class for the fragment by its
 * name, and unbind later clears the fields. Field names and ids must stay in step with the
 * BindView annotations and the layout.
 */
package si.mimedex.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class FillCommonInfoFragment_ViewBinding implements Unbinder {

    private FillCommonInfoFragment target;

    /**
     * Each lookup throws when the id is absent from source or the view has a different type. The
     * quoted field name appears in that error message. Fields are filled in order, so a failure
     * partway leaves the earlier fields set.
     */
    @UiThread
    public FillCommonInfoFragment_ViewBinding(FillCommonInfoFragment target, View source) {

        this.target = target;

        target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", AppCompatSpinner.class);
        target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", AppCompatSpinner.class);
        target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rbGroup, "field 'rbGroup'", RadioGroup.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
        target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
        target.rlDateInfoContainer = Utils.findRequiredViewAsType(source, R.id.rlDateInfoContainer, "field 'rlDateInfoContainer'", RelativeLayout.class);
        target.tvBirthdayLabel = Utils.findRequiredViewAsType(source, R.id.tvBirthdayLabel, "field 'tvBirthdayLabel'", TextView.class);
        target.tvBirthdayDate = Utils.findRequiredViewAsType(source, R.id.tvBirthdayDate, "field 'tvBirthdayDate'", TextView.class);
        target.ivPickerCaller = Utils.findRequiredViewAsType(source, R.id.ivPickerCaller, "field 'ivPickerCaller'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    /**
     * Clears the target first and then every view field, so the fragment no longer holds the
     * views. A second call throws because the target is already null.
     */
    @CallSuper
    @Override
    public void unbind() {

        FillCommonInfoFragment target = this.target;

        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.spinnerCountry = null;
        target.spinnerCity = null;
        target.rbGroup = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.rbOther = null;
        target.rlDateInfoContainer = null;
        target.tvBirthdayLabel = null;
        target.tvBirthdayDate = null;
        target.ivPickerCaller = null;
        target.btnNext = null;
    }
}
