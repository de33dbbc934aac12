/*
 * Draws a letter header above each run of followers whose user names begin with the same
 * character. It must be given, through setDataList, the very list the adapter shows and in the
 * same order, because the positions passed in by the base class are looked up in that list. The
 * header height comes from a dimension resource.
 */
package si.mimedex.ui.follower.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.widget.recycler_view.item_decoration.section.BaseCompoundRecyclerSectionItemDecoration;

public class FragmentFollowerHeader extends BaseCompoundRecyclerSectionItemDecoration<TextView, String> {
    private static final String TAG = FragmentFollowerHeader.class.getSimpleName();

    private Context mContext;
    private List<FriendFollower> mList;

    public FragmentFollowerHeader(Context context, List<FriendFollower> list) {
        super(context.getResources().getDimensionPixelSize(R.dimen.fragment_friends_all_list_header_height),
                false);

        mContext = context;
        mList = (list == null) ? new ArrayList<>() : list;
    }

    @Override
    protected View onInflateHeaderLayout(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_all_list_item_header, parent, false);
    }

    @Override
    protected TextView onViewCreated(View headerLayout) {
        return headerLayout.findViewById(R.id.list_item_section_text);
    }

    @Override
    protected void onBindView(TextView headerView, @NonNull String headerName) {
        headerView.setText(headerName);
    }

    /**
     * Position 0 always starts a section. Any other position starts one when its first character,
     * after upper-casing and trimming, differs from the previous item's. Example: "anna", " Alex",
     * "bob" gives true, false, true.
     */
    @Override
    public boolean isSection(int position) {
        boolean isSection = true;

        if (position != 0) {
            final String prevName = mList.get(position - 1).getUserName().toUpperCase().trim();
            final String currentName = mList.get(position).getUserName().toUpperCase().trim();
            isSection = currentName.charAt(0) != prevName.charAt(0);
        }

        return isSection;
    }

    @NonNull
    @Override
    public String getSectionHeaderContent(int position) {
        // The header text is that same first character, e.g. "B" for "bob".
        return mList.get(position).getUserName().toUpperCase().trim().substring(0, 1);
    }

    public void setDataList(List<FriendFollower> list) {
        mList = (list == null) ? new ArrayList<>() : list;
    }
}
