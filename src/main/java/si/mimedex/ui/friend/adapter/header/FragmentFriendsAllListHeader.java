/*
 * Draws alphabetical section headers over a friends RecyclerView, starting a new header wherever
 * the first letter of a user name changes and showing that letter in a TextView. The overridden
 * hooks inflate the header layout, find its text view and bind the letter to it. isSection and
 * getSectionHeaderContent both read the same friend list, which setDataList replaces.
 */
package si.mimedex.ui.friend.adapter.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.friend.Friend;
import si.mimedex.widget.recycler_view.item_decoration.section.BaseCompoundRecyclerSectionItemDecoration;

public class FragmentFriendsAllListHeader extends BaseCompoundRecyclerSectionItemDecoration<TextView, String> {

  private static final String TAG = FragmentFriendsAllListHeader.class.getSimpleName();

  private Context mContext;

  private List<Friend> mList;

  /**
   * A null list becomes an empty list, so mList is never null; the header height is read from a
   * dimension resource in pixels.
   */
  public FragmentFriendsAllListHeader(Context context, @Nullable List<Friend> list) {
    super(
        context.getResources().getDimensionPixelSize(R.dimen.fragment_friends_all_list_header_height),
        false
    );

    this.mContext = context;
    this.mList = (list == null) ? new ArrayList<Friend>() : list;
  }

  @Override
  protected View onInflateHeaderLayout(RecyclerView parent) {
    return LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_friends_all_list_item_header, parent, false);
  }

  @Override
  protected TextView onViewCreated(View headerLayout) {
    // The header layout must hold a TextView with this id, and the cast hands it to onBindView as
    // the view that shows the letter.
    return (TextView) headerLayout.findViewById(R.id.list_item_section_text);
  }

  @Override
  protected void onBindView(TextView headerView, @NonNull String data) {
    headerView.setText(data);
  }

  @Override
  public boolean isSection(int position) {
    // Position 0 always starts a section; any other position starts one when its upper-cased,
    // trimmed first letter differs from the previous item's, so "alex" after "Anna" stays under A
    // while "Bob" after it opens B. Only neighbours are compared, so the list must be grouped by
    // initial or a letter repeats as several headers; a name that is empty after trimming makes
    // charAt throw.
    return  (position == 0) ? true
        :   mList.get(position - 1).getUserName().toUpperCase().trim().charAt(0)
        !=  mList.get(position).getUserName().toUpperCase().trim().charAt(0);
  }

  @NonNull
  @Override
  public String getSectionHeaderContent(int position) {
    // Takes the first character of the upper-cased, trimmed name, so " maja" gives "M", the same
    // letter isSection compares.
    return mList.get(position).getUserName().toUpperCase().trim().substring(0, 1);
  }

  /**
   * Replaces the old data list with the new list, e.g. before RecyclerView#invalidateItemDecorations() is called.
   *
   * @param newList The new list
   *
   * @see RecyclerView#invalidateItemDecorations()
   */
  public void setDataList(@Nullable List<Friend> newList) {
    this.mList = (newList == null) ? new ArrayList<Friend>() : newList;
  }
}
