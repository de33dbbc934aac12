/*
 * Shows the user's photos as square cells. Picking, the limit and keeping picks across setDataSet
 * are all done by the base class through idOf and bindCheckBox.
 */
package si.mimedex.ui.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.widget.SquareImageView;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Grid of the user's photos to pick from, with a check box per cell.
 */
public class UserPhotoPickerActivityAdapter extends UserMediaPickerAdapter<UserPhoto, UserPhotoPickerActivityAdapter.VH> {

    public UserPhotoPickerActivityAdapter(int maxObjects) {
        super(maxObjects);
    }

    /**
     * Picks are kept by this id. A photo that comes back after a page reload stays checked.
     */
    @Override
    protected String idOf(UserPhoto item) {
        return item.getId();
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_photo_picker_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, UserPhoto item, int position) {
        // centerCrop fills the square cell and trims the overflow. The placeholder also stands in
        // when the load fails.
        GlideApp.with(holder.ivImage.getContext())
                .load(item.getPhotoLocation())
                .centerCrop()
                .placeholder(R.drawable.placeholder_picture)
                .error(R.drawable.placeholder_picture)
                .into(holder.ivImage);

        // Done after the image request, on each bind. It sets the check state from the picks and
        // swaps in a listener for this photo.
        bindCheckBox(holder.itemView, holder.checkbox, item);
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivImage)
        SquareImageView ivImage;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
