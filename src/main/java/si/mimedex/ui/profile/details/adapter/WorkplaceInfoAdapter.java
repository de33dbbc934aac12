/*
 * Binds UserWorkplace objects directly, with no wrapper item, to the info row layout shared with
 * the education and interest adapters, and hides that layout's type line. Edit mode is a single
 * flag set through setEditMode, which rebinds all rows. Each bind then either wires the remove
 * button and the row tap to the listener with the bound workplace, or clears them.
 */
package si.mimedex.ui.profile.details.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;
import si.mimedex.domain.profile.UserWorkplace;
import si.mimedex.ui.profile.details.OnEditProfileListener;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Workplaces of a profile, one description per row. In edit mode a tap on a row edits the
 * workplace and its remove button removes it, both through OnEditProfileListener.
 */
public class WorkplaceInfoAdapter extends RecyclerViewBaseAdapter<UserWorkplace, WorkplaceInfoAdapter.VH> {

    private static final String TAG = WorkplaceInfoAdapter.class.getSimpleName();

    @NonNull
    private final OnEditProfileListener mListener;
    /**
     * False until setEditMode(true), so a new adapter shows read-only rows.
     */
    private boolean isEditMode = false;

    public WorkplaceInfoAdapter(@NonNull OnEditProfileListener listener) {
        mListener = listener;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Without this full rebind, rows already on screen would keep the mode they were bound
        // with.
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_profile_details_info_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserWorkplace workplace, int position) {
        // A workplace has no catalog type.
        holder.tvType.setVisibility(View.GONE);
        holder.tvDescription.setText(workplace.getDescription());

        if (isEditMode) {
            holder.ivRemove.setVisibility(View.VISIBLE);
            // Both lambdas capture the workplace object rather than the position, so the listener
            // acts on the bound entry.
            holder.ivRemove.setOnClickListener(v -> mListener.onRemoveWorkplace(workplace));
            holder.itemView.setOnClickListener(v -> mListener.onEditWorkplace(workplace));
        } else {
            // A recycled holder may still hold handlers from an edit-mode bind. All of them are
            // cleared, and the row is made unclickable because a null listener still leaves it
            // clickable.
            holder.ivRemove.setVisibility(View.GONE);
            holder.ivRemove.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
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
