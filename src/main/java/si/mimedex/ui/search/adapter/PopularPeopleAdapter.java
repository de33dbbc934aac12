/*
 * Binds Friend entries to avatar-and-name rows with Glide; NewPeopleAdapter reuses this class
 * unchanged. The constructor's context goes only to the base adapter, and images load through the
 * context of each row's ImageView.
 */
package si.mimedex.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.friend.Friend;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

/**
 * Horizontal strip of popular people: round avatar with the name below. A tap goes to the
 * listener set with setBaseListener.
 */
public class PopularPeopleAdapter extends RecyclerViewBaseAdapter<Friend, PopularPeopleAdapter.VH> {

    private static final String TAG = PopularPeopleAdapter.class.getSimpleName();

    public PopularPeopleAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_people_main_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, Friend person, int position) {
        // Loading into the row's ImageView replaces any load a recycled row still had, so the row
        // never shows the previous person's avatar. The placeholder covers both loading and
        // failure.
        GlideApp.with(holder.ivAvatar.getContext())
                .load(person.getAvatarLocation())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivAvatar);
        holder.tvUserName.setText(person.getUserName());
        // The base listener and the holder position are read when the tap happens. The position is
        // NO_POSITION (-1) if the row is being removed at that moment.
        holder.itemView.setOnClickListener(v -> getBaseListener().onClick(person, holder.getAdapterPosition()));
    }

    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        protected VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
