/*
 * Dagger component that wires the app's objects from four modules in Singleton scope. Application
 * builds it once and keeps it in a static field. Screens, dialogs, view models and the websocket
 * service call the matching inject method to receive their fields, and a few provision methods
 * hand out shared bindings directly. Each class that needs field injection must have its own
 * method here.
 */
package si.mimedex.di;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import si.mimedex.di.modules.ApiModule;
import si.mimedex.di.modules.AppModule;
import si.mimedex.di.modules.DatabaseModule;
import si.mimedex.di.modules.RepositoryModule;
import si.mimedex.network.api.GeoPositionApi;
import si.mimedex.network.api.GroupApi;
import si.mimedex.service.websocket.WebsocketService;
import si.mimedex.ui.SingInActivity;
import si.mimedex.ui.SplashActivity;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.message.MessageObjectListFragment;
import si.mimedex.ui.message.base.BaseMessagingActivity;
import si.mimedex.ui.message.group.MessageCreateGroupDialogFragment;
import si.mimedex.ui.message.group.MessageEditGroupDialogFragment;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.group.MessageInfoGroupDialogFragment;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.music.MusicListFragment;
import si.mimedex.ui.music.PlaylistChooseDialog;
import si.mimedex.ui.photo.AllUserPhotoFragment;
import si.mimedex.ui.photo.CreatePhotoAlbumFragment;
import si.mimedex.ui.photo.OwnPhotoAlbumsListFragment;
import si.mimedex.ui.photo.PhotoAlbumFragment;
import si.mimedex.ui.photo.comment.UserPhotoCommentsActivity;
import si.mimedex.ui.photo.editor.EditPhotoAlbumFragment;
import si.mimedex.ui.photo.editor.EditUserPhotoFragment;
import si.mimedex.ui.photo.viewer.AlbumPhotoViewerFragment;
import si.mimedex.ui.photo.viewer.AllUserPhotoViewerFragment;
import si.mimedex.ui.photo.viewer.PostImageListViewerActivity;
import si.mimedex.ui.photo.viewer.SimplePhotoViewerActivity;
import si.mimedex.ui.picker.FriendPickerActivity;
import si.mimedex.ui.picker.MessageCreateDialogPickerActivity;
import si.mimedex.ui.picker.MessageDialogPickerActivity;
import si.mimedex.ui.picker.UserMusicPickerActivity;
import si.mimedex.ui.picker.UserPhotoPickerActivity;
import si.mimedex.ui.picker.UserVideoPickerActivity;
import si.mimedex.ui.picker.YouTubePickerActivity;
import si.mimedex.ui.post.CreatePostActivity;
import si.mimedex.ui.post.EditPostActivity;
import si.mimedex.ui.post.SinglePostActivity;
import si.mimedex.ui.profile.details.ProfileDetailsActivity;
import si.mimedex.ui.profile.details.dialog.EducationDialog;
import si.mimedex.ui.profile.details.dialog.InterestDialog;
import si.mimedex.ui.profile.details.dialog.LocationDialog;
import si.mimedex.ui.profile.details.dialog.WorkplaceDialog;
import si.mimedex.ui.registration.FillCommonInfoFragment;
import si.mimedex.ui.registration.FillNameFragment;
import si.mimedex.ui.registration.FillReferralCodeFragment;
import si.mimedex.ui.registration.RegistrationProgressActivity;
import si.mimedex.ui.util.AvatarCropActivity;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.viewmodel.MessageViewModel;
import si.mimedex.viewmodel.ProfileViewModel;

@Component(modules = {AppModule.class, ApiModule.class, DatabaseModule.class, RepositoryModule.class})
@Singleton
public interface AppComponent {
    // Members injection picks the overload by the argument's static type and fills the @Inject
    // fields and methods of that type and its supertypes.
    void inject(SplashActivity target);

    void inject(FillReferralCodeFragment target);

    void inject(FillCommonInfoFragment target);

    void inject(FillNameFragment target);

    void inject(RegistrationProgressActivity target);

    void inject(SingInActivity target);

    // Takes the base type, so a subclass passed here gets only the members declared on
    // BaseInteractionFragment and above; fields added in a subclass stay null unless the subclass
    // has its own method.
    void inject(BaseInteractionFragment target);

    void inject(MessageCreateDialogPickerActivity target);

    void inject(MessageDialogPickerActivity target);

    void inject(MessageGroupDialogActivity target);

    void inject(MessageCreateGroupDialogFragment target);

    void inject(MessageInfoGroupDialogFragment target);

    void inject(MessageEditGroupDialogFragment target);

    void inject(CreatePostActivity target);

    void inject(EditPostActivity target);

    void inject(SinglePostActivity target);

    void inject(ProfileDetailsActivity target);

    void inject(InterestDialog target);

    void inject(EducationDialog target);

    void inject(WorkplaceDialog target);

    void inject(LocationDialog target);

    void inject(SimplePhotoViewerActivity target);

    // View models receive their dependencies only once inject is called with them, since they are
    // filled through these methods rather than built by the graph.
    void inject(MessageViewModel target);

    // The same base-type rule as for BaseInteractionFragment applies to activities that extend
    // this class.
    void inject(BaserFragmentInteractionActivity target);

    void inject(AvatarCropActivity target);

    void inject(PostImageListViewerActivity target);

    void inject(PhotoAlbumFragment target);

    void inject(AllUserPhotoFragment target);

    void inject(EditPhotoAlbumFragment target);

    void inject(FriendPickerActivity target);

    // The service gets the same singleton bindings as the screens, since it is injected from this
    // one component.
    void inject(WebsocketService target);

    void inject(PrivateDialogActivity target);

    void inject(AlbumPhotoViewerFragment target);

    void inject(PlaylistChooseDialog target);

    void inject(FriendsViewModel target);

    void inject(ProfileViewModel target);

    void inject(EditUserPhotoFragment target);

    void inject(UserPhotoCommentsActivity target);

    void inject(AllUserPhotoViewerFragment target);

    // Provision methods return bindings from the modules directly, without a target object; a
    // binding scoped @Singleton yields the same instance on each call.
    Context getContext();

    AppPrefs getAppPrefs();

    GroupApi getGroupApi();

    GeoPositionApi getGeoPositionApi();

    // The inject methods after the getters work the same way; the order of members in the
    // interface has no effect on behaviour.
    void inject(UserPhotoPickerActivity target);

    void inject(MusicListFragment target);

    void inject(OwnPhotoAlbumsListFragment target);

    void inject(CreatePhotoAlbumFragment target);

    void inject(UserVideoPickerActivity target);

    void inject(YouTubePickerActivity target);

    void inject(UserMusicPickerActivity target);


    void inject(BaseMessagingActivity target);

    // A new field-injected class needs an overload like this one; without it, Dagger does not fill
    // that class's @Inject fields.
    void inject(MessageObjectListFragment target);
}
