/*
 * Connects SearchPeopleMainFragment's back button, two entry rows and two lists to its fields, and
 * releases them again in unbind. Each field is found by id under the source view and cast to its
 * declared type. The held fragment reference allows only one unbind; a repeated call throws
 * IllegalStateException.
 */
package si.mimedex.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import si.mimedex.R;

public class SearchPeopleMainFragment_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run, which is the state its guard checks.
     */
    private SearchPeopleMainFragment target;


    @UiThread
    public SearchPeopleMainFragment_ViewBinding(SearchPeopleMainFragment target, View source) {
        this.target = target;


        target.ivBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.llShowFriendsAround = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.llShowFriendsAround, "field 'llShowFriendsAround'", ViewGroup.class);
        target.llShowByParams = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.llShowByParams, "field 'llShowByParams'", ViewGroup.class);
        target.recyclerViewPopular = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerViewPopular, "field 'recyclerViewPopular'", RecyclerView.class);
        target.recyclerViewNew = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerViewNew, "field 'recyclerViewNew'", RecyclerView.class);
                }

    @Override
    @CallSuper
    public void unbind() {
        SearchPeopleMainFragment target = this.target;

        // Rejects a second unbind, since the reference was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Dropping these view references lets the destroyed view hierarchy be collected.
        target.ivBack = null;
        target.llShowFriendsAround = null;
        target.llShowByParams = null;
        target.recyclerViewPopular = null;
        target.recyclerViewNew = null;
    }

}
