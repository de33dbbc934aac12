/*
 * Binds the views of the profile details screen onto fields of ProfileDetailsActivity and clears
 * them again. The constructor looks up each view by resource id under a root view and assigns it,
 * cast to the expected widget type. unbind nulls the same fields and drops the activity reference.
 * A binding can be released only once, because a second unbind throws.
 */
package si.mimedex.ui.profile.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class ProfileDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ProfileDetailsActivity target;

    @UiThread
    public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
        // activity's window, and the content view must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the requested
        // class. The quoted field name only appears in that error message. On failure,
        // construction stops at the first bad id, and fields bound before it stay assigned.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
        target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tvSurname, "field 'tvSurname'", TextView.class);
        target.ilSurname = Utils.findRequiredViewAsType(source, R.id.ilSurname, "field 'ilSurname'", TextInputLayout.class);
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", AppCompatEditText.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.ilNickname = Utils.findRequiredViewAsType(source, R.id.ilNickname, "field 'ilNickname'", TextInputLayout.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", AppCompatEditText.class);
        target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
        // Birth date and location each bind two text views, the plain one and the editable one, so
        // both ids must be present in the layout.
        target.tvBirthDateEditable = Utils.findRequiredViewAsType(source, R.id.tvBirthDateEditable, "field 'tvBirthDateEditable'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        // Gender and relation are edited through spinners rather than text inputs.
        target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", AppCompatSpinner.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvLocationEditable = Utils.findRequiredViewAsType(source, R.id.tvLocationEditable, "field 'tvLocationEditable'", TextView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
        target.spinnerRelation = Utils.findRequiredViewAsType(source, R.id.spinnerRelation, "field 'spinnerRelation'", AppCompatSpinner.class);
        // Education, workplace and interest each bind a header layout, a RecyclerView and an add
        // button. Their order here only affects which missing id is reported first.
        target.rlEducationHeader = Utils.findRequiredViewAsType(source, R.id.rlEducationHeader, "field 'rlEducationHeader'", RelativeLayout.class);
        target.rlWorkplaceHeader = Utils.findRequiredViewAsType(source, R.id.rlWorkplaceHeader, "field 'rlWorkplaceHeader'", RelativeLayout.class);
        target.recyclerViewEducationInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewEducationInfo, "field 'recyclerViewEducationInfo'", RecyclerView.class);
        target.rlInterestHeader = Utils.findRequiredViewAsType(source, R.id.rlInterestHeader, "field 'rlInterestHeader'", RelativeLayout.class);
        target.recyclerViewWorkInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewWorkInfo, "field 'recyclerViewWorkInfo'", RecyclerView.class);
        target.recyclerViewInterestInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInterestInfo, "field 'recyclerViewInterestInfo'", RecyclerView.class);
        target.ibAddEducation = Utils.findRequiredViewAsType(source, R.id.ibAddEducation, "field 'ibAddEducation'", ImageButton.class);
        target.ibAddWorkplace = Utils.findRequiredViewAsType(source, R.id.ibAddWorkplace, "field 'ibAddWorkplace'", ImageButton.class);
        target.ibAddInterest = Utils.findRequiredViewAsType(source, R.id.ibAddInterest, "field 'ibAddInterest'", ImageButton.class);
    }

    /**
     * CallSuper means a subclass that overrides unbind must still call this implementation so the
     * fields get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProfileDetailsActivity target = this.target;
        // The target is read into a local and cleared before the fields are nulled, so a second
        // call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set back to null here, so the activity keeps no
        // view references. Any field added to the constructor needs a matching line in this
        // method.
        target.toolbar = null;
        target.tvName = null;
        target.ilName = null;
        target.etName = null;
        target.tvSurname = null;
        target.ilSurname = null;
        target.etSurname = null;
        target.tvNickname = null;
        target.ilNickname = null;
        target.etNickname = null;
        target.tvBirthDate = null;
        target.tvBirthDateEditable = null;
        target.tvGender = null;
        target.spinnerGender = null;
        target.tvLocation = null;
        target.tvLocationEditable = null;
        target.tvRelation = null;
        target.spinnerRelation = null;
        target.rlEducationHeader = null;
        target.rlWorkplaceHeader = null;
        target.recyclerViewEducationInfo = null;
        target.rlInterestHeader = null;
        target.recyclerViewWorkInfo = null;
        target.recyclerViewInterestInfo = null;
        target.ibAddEducation = null;
        target.ibAddWorkplace = null;
        target.ibAddInterest = null;
    }
}
