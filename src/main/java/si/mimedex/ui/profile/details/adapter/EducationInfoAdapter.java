/*
 * Binds each EducationInfoItem, which pairs a catalog type with one user education entry, to the
 * info row layout that the interest and workplace adapters also use. A single isEditMode flag
 * decides at each bind whether the row shows a remove button and answers taps. setEditMode flips
 * the flag and rebinds every row. Both callbacks get the item's type and education object captured
 * at bind time, not a position, so the listener acts on the entry itself.
 */
package si.mimedex.ui.profile.details.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;
import si.mimedex.ui.profile.details.OnEditProfileListener;
import si.mimedex.ui.profile.details.util.EducationInfoItem;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Education entries of a profile: the catalog type above the place name and description. In edit
 * mode a tap on a row edits the entry and its remove button removes it, both through
 * OnEditProfileListener; outside edit mode the rows are read-only.
 */
public class EducationInfoAdapter extends RecyclerViewBaseAdapter<EducationInfoItem, EducationInfoAdapter.VH> {

    private static final String TAG = EducationInfoAdapter.class.getSimpleName();

    @NonNull
    private final OnEditProfileListener mListener;
    /**
     * Starts false, so rows stay read-only until setEditMode(true) is called.
     */
    private boolean isEditMode = false;

    public EducationInfoAdapter(@NonNull OnEditProfileListener listener) {
        mListener = listener;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Makes every visible row bind again, so rows already on screen gain or lose the remove
        // button and click handling. Without it, only rows bound later would follow the new mode.
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_profile_details_info_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, EducationInfoItem item, int position) {
        // WorkplaceInfoAdapter hides this line in the same row layout, so the visibility is set
        // here on every bind rather than left to the layout default.
        holder.tvType.setVisibility(View.VISIBLE);
        holder.tvType.setText(item.type.getName());

        // "Name, description", or whichever of the two is present.
        String name = item.education.getName();
        String description = item.education.getDescription();
        // Example: name "Faculty" with description "Physics" gives "Faculty, Physics". An empty
        // name with "Physics" gives "Physics". When both are empty, the description value, null or
        // empty, becomes the text, which shows as blank.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(description)) {
            holder.tvDescription.setText(name + ", " + description);
        } else {
            holder.tvDescription.setText(!TextUtils.isEmpty(name) ? name : description);
        }

        if (isEditMode) {
            holder.ivRemove.setVisibility(View.VISIBLE);
            holder.ivRemove.setOnClickListener(v -> mListener.onRemoveEducation(item.type, item.education));
            holder.itemView.setOnClickListener(v -> mListener.onEditEducationPlace(item.type, item.education));
        } else {
            // Holders are recycled, so a row last bound in edit mode would otherwise keep a
            // visible button and handlers that act on an earlier item.
            holder.ivRemove.setVisibility(View.GONE);
            holder.ivRemove.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when the listener is null. This call
            // is what removes the press feedback from rows recycled out of edit mode.
            holder.itemView.setClickable(false);
        }
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.ivRemove)
        ImageView ivRemove;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
