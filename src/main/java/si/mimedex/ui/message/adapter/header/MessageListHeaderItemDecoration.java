/*
 * Adds date section headers to a RecyclerView of messages by comparing each message's date header
 * string with the one before it. The base decoration inflates the header layout through
 * onInflateHeaderLayout, gets the TextView from onViewCreated, and fills it through onBindView
 * with the text from getSectionHeaderContent. isSection and getSectionHeaderContent share
 * mHeaderCache, which stores the header string for each message so it is formatted only once.
 * setDataList swaps in a new message list without clearing that cache.
 */
package si.mimedex.ui.message.adapter.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import si.mimedex.R;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.exception.legacy.NullableTimeStampException;
import si.mimedex.util.time.DateHelper;
import si.mimedex.util.time.TimeStampInfo;
import si.mimedex.widget.recycler_view.item_decoration.section.BaseCompoundRecyclerSectionItemDecoration;

public class MessageListHeaderItemDecoration extends BaseCompoundRecyclerSectionItemDecoration<TextView, String> {

    private static final String TAG = MessageListHeaderItemDecoration.class.getSimpleName();

    private List<MessageContentView> mList;
    private HashMap<MessageContentView, String> mHeaderCache;
    private Context mContext;

    public MessageListHeaderItemDecoration(Context context, List<MessageContentView> list) {
        // The header height comes from a dimension resource in pixels. A null list becomes an
        // empty list, so mList is never null when isSection or getSectionHeaderContent index into
        // it.
        super(context.getResources().getDimensionPixelSize(R.dimen.activity_message_dialog_list_header_height), false);
        mContext = context;
        mList = (list == null) ? new ArrayList<>() : list;
        mHeaderCache = new HashMap<>();
    }

    @Override
    protected View onInflateHeaderLayout(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_base_messaing_list_item_header, parent, false);
    }

    @Override
    protected TextView onViewCreated(View headerLayout) {
        // The cast assumes the tvDate view in the header layout is a TextView.
        return (TextView) headerLayout.findViewById(R.id.tvDate);
    }

    @Override
    protected void onBindView(TextView headerView, @NonNull String data) {
        headerView.setText(data);
    }

    @Override
    public boolean isSection(int position) {
        boolean result;

        // The first item always opens a section because it has no earlier message to compare with.
        if (position == 0) {
            result = true;
        } else {
            MessageContentView previousObject = mList.get(position - 1);
            Long previousDate = previousObject.getCreatedOn();

            MessageContentView currentObject = mList.get(position);
            Long currentDate = currentObject.getCreatedOn();

            String previousSimpleDate;
            // Entries are looked up by message object, so a message seen at an earlier position
            // reuses its stored string.
            if (mHeaderCache.containsKey(previousObject)) {
                previousSimpleDate = mHeaderCache.get(previousObject);
            } else {
                previousSimpleDate = DateHelper.getDialogMessageListDateHeadersString(mContext, previousDate);
                mHeaderCache.put(previousObject, previousSimpleDate);
            }

            String currentSimpleDate;
            if (mHeaderCache.containsKey(currentObject)) {
                currentSimpleDate = mHeaderCache.get(currentObject);
            } else {
                currentSimpleDate = DateHelper.getDialogMessageListDateHeadersString(mContext, currentDate);
                mHeaderCache.put(currentObject, currentSimpleDate);
            }

            // Messages are grouped by equal header text, not by raw timestamps. For example,
            // "Today" followed by "Today" gives false, and "Yesterday" followed by "Today" gives
            // true and starts a new header.
            result = !currentSimpleDate.equals(previousSimpleDate);
        }

        return result;
    }

    @NonNull
    @Override
    public String getSectionHeaderContent(int position) {
        MessageContentView object = mList.get(position);

        String dateString;
        if (mHeaderCache.containsKey(object)) {
            dateString = mHeaderCache.get(object);
        } else {
            // The empty string is returned when the timestamp check below throws. That result is
            // not cached, so the check runs again on the next call for that message.
            dateString = "";
            try {
                // The TimeStampInfo is built only so its constructor can reject the createdOn
                // value, and the instance is then discarded.
                new TimeStampInfo(mContext, mList.get(position).getCreatedOn());
            } catch (NullableTimeStampException e) {
                return dateString;
            }

            dateString = DateHelper.getDialogMessageListDateHeadersString(mContext, mList.get(position).getCreatedOn());
            mHeaderCache.put(object, dateString);
        }

        return dateString;
    }

    /**
     * A null list becomes an empty list here as well. Entries already in mHeaderCache stay in
     * place.
     */
    public void setDataList(List<MessageContentView> list) {
        mList = (list == null) ? new ArrayList<>() : list;
    }
}
