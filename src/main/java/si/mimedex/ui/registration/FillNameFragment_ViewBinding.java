/*
 * Finds each bound view by id in the inflated layout and stores it in the matching package-private
 * field of FillNameFragment. ButterKnife.bind locates this class for the fragment by its name, and
 * unbind clears the fields again.
 */
package si.mimedex.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class FillNameFragment_ViewBinding implements Unbinder {

    private FillNameFragment target;

    /**
     * Each lookup throws when the id is missing or the view has a different type. The quoted field
     * name appears in that error message.
     */
    @UiThread
    public FillNameFragment_ViewBinding(FillNameFragment target, View source) {

        this.target = target;

        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", NestedScrollView.class);
        target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
        target.ilSurname = Utils.findRequiredViewAsType(source, R.id.ilSurname, "field 'ilSurname'", TextInputLayout.class);
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", AppCompatEditText.class);
        // The field name ilNickname differs from its id R.id.ilNick; the error message uses the
        // field name.
        target.ilNickname = Utils.findRequiredViewAsType(source, R.id.ilNick, "field 'ilNickname'", TextInputLayout.class);
        target.etNick = Utils.findRequiredViewAsType(source, R.id.etNick, "field 'etNick'", AppCompatEditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    }

    /**
     * Clears the target first and then every view field, so a second call throws "Bindings already
     * cleared."
     */
    @CallSuper
    @Override
    public void unbind() {

        FillNameFragment target = this.target;
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.parent = null;
        target.ilName = null;
        target.etName = null;
        target.ilSurname = null;
        target.etSurname = null;
        target.ilNickname = null;
        target.etNick = null;
        target.btnNext = null;
        target.tvTerms = null;
    }
}
