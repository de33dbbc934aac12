package si.mimedex.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Horizontal strip of newly registered people. The items and taps are those of the popular people
 * strip.
 */
public class NewPeopleAdapter extends PopularPeopleAdapter {

    public NewPeopleAdapter(@NonNull Context context) {
        super(context);
    }
}
