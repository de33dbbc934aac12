/*
 * Shows a menu screen of text items and wires some of them to navigation once the view exists.
 * After inflation, onViewCreated binds the TextView fields through ButterKnife and attaches click
 * handlers: profile and photos pass the device user id to the activity's interaction listener,
 * help opens support, music swaps in a music list through MainActivity, and exit opens a
 * confirmation dialog. The other bound items get no handler here. The exit dialog reference is
 * shared state: it is dismissed before a new one is made and again on pause, and the binder is
 * released in onDestroyView.
 */
package si.mimedex.ui.additional;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.music.MusicListFragment;

public class AdditionalFragment extends BaseInteractionFragment {
    public static final String TAG = AdditionalFragment.class.getSimpleName();

    private DialogExitFromApp dialogExitFromApp;
    private Unbinder unbinder;

    @BindView(R.id.tvMyProfile)
    TextView tvMyProfile;
    @BindView(R.id.tvMyPhoto)
    TextView tvMyPhoto;
    @BindView(R.id.tvMyVideo)
    TextView tvMyVideo;
    @BindView(R.id.tvMyMusic)
    TextView tvMyMusic;
    @BindView(R.id.tvNews)
    TextView tvNews;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.tvGroups)
    TextView tvGroups;
    @BindView(R.id.tvWaller)
    TextView tvWaller;
    @BindView(R.id.tvMarketplace)
    TextView tvMarketplace;
    @BindView(R.id.tvAboutEmolument)
    TextView tvAboutEmolument;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvExit)
    TextView tvExit;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_additional, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because the view fields stay null until ButterKnife fills them;
        // the Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        tvMyProfile.setOnClickListener((v) -> getInteractionListener().showDestinationProfileFragmentForId(getDeviceUserId()));
        tvMyPhoto.setOnClickListener((v) -> getInteractionListener().showOwnPhotoAlbumsFragment(getDeviceUserId()));
        tvHelp.setOnClickListener((v)-> getInteractionListener().showSupportFragment());
        // Requires the host activity to be MainActivity, since the cast throws ClassCastException
        // for any other host.
        tvMyMusic.setOnClickListener((v) -> ((MainActivity) getActivity()).replaceFragment(MusicListFragment.getInstance()));
        tvExit.setOnClickListener((v) -> {
            // Dismissing a dialog that is still added keeps repeated taps from stacking several
            // exit dialogs.
            if (dialogExitFromApp != null && dialogExitFromApp.isAdded()) dialogExitFromApp.dismiss();
            dialogExitFromApp = DialogExitFromApp.getInstance(new DialogExitFromApp.Callback() {
                @Override
                public void onAccept() {
                    FragmentActivity activity = getActivity();
                    // The callback may run after the fragment has left its activity; in that case
                    // getActivity() is null and nothing happens.
                    if (activity != null) {
                        Application app = ((Application) activity.getApplication());
                        app.logOut();
                        getActivity().finish();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // Using the child fragment manager ties the dialog to this fragment rather than to the
            // activity.
            dialogExitFromApp.show(getChildFragmentManager(), DialogExitFromApp.TAG);
        });
    }




    @Override
    public void onDestroyView() {
        // Unbinding twice would throw IllegalStateException from the binding, so the reference is
        // cleared after the first unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The dialog is closed whenever the fragment pauses, so it is not left showing over
        // another screen.
        if (dialogExitFromApp != null && dialogExitFromApp.isAdded()) dialogExitFromApp.dismiss();
        super.onPause();
    }
}
