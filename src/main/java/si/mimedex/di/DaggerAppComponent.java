/*
 * Builds and holds one object graph for the app. Builder collects the module objects, build()
 * checks them and calls the private constructor, and initialize() wires every dependency once.
 * Each module-backed dependency is wrapped in DoubleCheck.provider, so its first get() runs the
 * module's provide method and every later get() on this component returns that same instance.
 * Members injectors are built over those shared providers, and each inject overload hands its
 * target to the matching injector, which fills the target's fields right away. Two components
 * built separately share nothing, because every provider lives in instance fields.
 */
package si.mimedex.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import si.mimedex.di.modules.ApiModule;
import si.mimedex.di.modules.ApiModule_ProvideAccountApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideCatalogApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideCommentLikeApiiFactory;
import si.mimedex.di.modules.ApiModule_ProvideComplaintApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideFileExchangeApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideGeoPositionApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideGroupApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideMessageApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideMusicApiFactory;
import si.mimedex.di.modules.ApiModule_ProvidePhotoApiFactory;
import si.mimedex.di.modules.ApiModule_ProvidePostApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideUserApiFactory;
import si.mimedex.di.modules.ApiModule_ProvideVideoApiFactory;
import si.mimedex.di.modules.AppModule;
import si.mimedex.di.modules.AppModule_ProvideAppPrefsFactory;
import si.mimedex.di.modules.AppModule_ProvideContextFactory;
import si.mimedex.di.modules.DatabaseModule;
import si.mimedex.di.modules.DatabaseModule_ProvideDataBaseFactory;
import si.mimedex.di.modules.RepositoryModule;
import si.mimedex.di.modules.RepositoryModule_CatalogRepositoryFactory;
import si.mimedex.di.modules.RepositoryModule_FriendRepositoryFactory;
import si.mimedex.di.modules.RepositoryModule_MessageCommonRepositoryFactory;
import si.mimedex.di.modules.RepositoryModule_MusicCommonRepositoryFactory;
import si.mimedex.di.modules.RepositoryModule_PostRepositoryFactory;
import si.mimedex.di.modules.RepositoryModule_ProfileProfileRepositoryFactory;
import si.mimedex.di.modules.RepositoryModule_VideoCommonRepositoryFactory;
import si.mimedex.di.modules.RetrofitModule;
import si.mimedex.network.api.AccountApi;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.ComplaintApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.GeoPositionApi;
import si.mimedex.network.api.GroupApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.MusicApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.network.api.VideoApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.repository.CatalogRepository;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.MessageCommonRepository;
import si.mimedex.repository.MusicCommonRepository;
import si.mimedex.repository.PostRepository;
import si.mimedex.repository.ProfileRepository;
import si.mimedex.repository.VideoCommonRepository;
import si.mimedex.service.websocket.WebsocketService;
import si.mimedex.service.websocket.WebsocketService_MembersInjector;
import si.mimedex.ui.SingInActivity;
import si.mimedex.ui.SingInActivity_MembersInjector;
import si.mimedex.ui.SplashActivity;
import si.mimedex.ui.SplashActivity_MembersInjector;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.BaseInteractionFragment_MembersInjector;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.base.BaserFragmentInteractionActivity_MembersInjector;
import si.mimedex.ui.message.MessageObjectListFragment;
import si.mimedex.ui.message.MessageObjectListFragment_MembersInjector;
import si.mimedex.ui.message.base.BaseMessagingActivity;
import si.mimedex.ui.message.base.BaseMessagingActivity_MembersInjector;
import si.mimedex.ui.message.group.MessageCreateGroupDialogFragment;
import si.mimedex.ui.message.group.MessageCreateGroupDialogFragment_MembersInjector;
import si.mimedex.ui.message.group.MessageEditGroupDialogFragment;
import si.mimedex.ui.message.group.MessageEditGroupDialogFragment_MembersInjector;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.group.MessageGroupDialogActivity_MembersInjector;
import si.mimedex.ui.message.group.MessageInfoGroupDialogFragment;
import si.mimedex.ui.message.group.MessageInfoGroupDialogFragment_MembersInjector;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity_MembersInjector;
import si.mimedex.ui.music.MusicListFragment;
import si.mimedex.ui.music.MusicListFragment_MembersInjector;
import si.mimedex.ui.music.PlaylistChooseDialog;
import si.mimedex.ui.music.PlaylistChooseDialog_MembersInjector;
import si.mimedex.ui.photo.AllUserPhotoFragment;
import si.mimedex.ui.photo.AllUserPhotoFragment_MembersInjector;
import si.mimedex.ui.photo.CreatePhotoAlbumFragment;
import si.mimedex.ui.photo.CreatePhotoAlbumFragment_MembersInjector;
import si.mimedex.ui.photo.OwnPhotoAlbumsListFragment;
import si.mimedex.ui.photo.OwnPhotoAlbumsListFragment_MembersInjector;
import si.mimedex.ui.photo.PhotoAlbumFragment;
import si.mimedex.ui.photo.PhotoAlbumFragment_MembersInjector;
import si.mimedex.ui.photo.comment.UserPhotoCommentsActivity;
import si.mimedex.ui.photo.comment.UserPhotoCommentsActivity_MembersInjector;
import si.mimedex.ui.photo.editor.EditPhotoAlbumFragment;
import si.mimedex.ui.photo.editor.EditPhotoAlbumFragment_MembersInjector;
import si.mimedex.ui.photo.editor.EditUserPhotoFragment;
import si.mimedex.ui.photo.editor.EditUserPhotoFragment_MembersInjector;
import si.mimedex.ui.photo.viewer.AlbumPhotoViewerFragment;
import si.mimedex.ui.photo.viewer.AlbumPhotoViewerFragment_MembersInjector;
import si.mimedex.ui.photo.viewer.AllUserPhotoViewerFragment;
import si.mimedex.ui.photo.viewer.AllUserPhotoViewerFragment_MembersInjector;
import si.mimedex.ui.photo.viewer.PostImageListViewerActivity;
import si.mimedex.ui.photo.viewer.PostImageListViewerActivity_MembersInjector;
import si.mimedex.ui.photo.viewer.SimplePhotoViewerActivity;
import si.mimedex.ui.photo.viewer.SimplePhotoViewerActivity_MembersInjector;
import si.mimedex.ui.picker.FriendPickerActivity;
import si.mimedex.ui.picker.FriendPickerActivity_MembersInjector;
import si.mimedex.ui.picker.MessageCreateDialogPickerActivity;
import si.mimedex.ui.picker.MessageCreateDialogPickerActivity_MembersInjector;
import si.mimedex.ui.picker.MessageDialogPickerActivity;
import si.mimedex.ui.picker.MessageDialogPickerActivity_MembersInjector;
import si.mimedex.ui.picker.UserMusicPickerActivity;
import si.mimedex.ui.picker.UserMusicPickerActivity_MembersInjector;
import si.mimedex.ui.picker.UserPhotoPickerActivity;
import si.mimedex.ui.picker.UserPhotoPickerActivity_MembersInjector;
import si.mimedex.ui.picker.UserVideoPickerActivity;
import si.mimedex.ui.picker.UserVideoPickerActivity_MembersInjector;
import si.mimedex.ui.picker.YouTubePickerActivity;
import si.mimedex.ui.picker.YouTubePickerActivity_MembersInjector;
import si.mimedex.ui.post.CreatePostActivity;
import si.mimedex.ui.post.CreatePostActivity_MembersInjector;
import si.mimedex.ui.post.EditPostActivity;
import si.mimedex.ui.post.EditPostActivity_MembersInjector;
import si.mimedex.ui.post.SinglePostActivity;
import si.mimedex.ui.post.SinglePostActivity_MembersInjector;
import si.mimedex.ui.profile.details.ProfileDetailsActivity;
import si.mimedex.ui.profile.details.ProfileDetailsActivity_MembersInjector;
import si.mimedex.ui.profile.details.dialog.EducationDialog;
import si.mimedex.ui.profile.details.dialog.EducationDialog_MembersInjector;
import si.mimedex.ui.profile.details.dialog.InterestDialog;
import si.mimedex.ui.profile.details.dialog.InterestDialog_MembersInjector;
import si.mimedex.ui.profile.details.dialog.LocationDialog;
import si.mimedex.ui.profile.details.dialog.LocationDialog_MembersInjector;
import si.mimedex.ui.profile.details.dialog.WorkplaceDialog;
import si.mimedex.ui.registration.FillCommonInfoFragment;
import si.mimedex.ui.registration.FillCommonInfoFragment_MembersInjector;
import si.mimedex.ui.registration.FillNameFragment;
import si.mimedex.ui.registration.FillNameFragment_MembersInjector;
import si.mimedex.ui.registration.FillReferralCodeFragment;
import si.mimedex.ui.registration.FillReferralCodeFragment_MembersInjector;
import si.mimedex.ui.registration.RegistrationProgressActivity;
import si.mimedex.ui.registration.RegistrationProgressActivity_MembersInjector;
import si.mimedex.ui.util.AvatarCropActivity;
import si.mimedex.ui.util.AvatarCropActivity_MembersInjector;
import si.mimedex.util.AppPrefs;
import si.mimedex.viewmodel.FriendsViewModel;
import si.mimedex.viewmodel.FriendsViewModel_MembersInjector;
import si.mimedex.viewmodel.MessageViewModel;
import si.mimedex.viewmodel.MessageViewModel_MembersInjector;
import si.mimedex.viewmodel.ProfileViewModel;
import si.mimedex.viewmodel.ProfileViewModel_MembersInjector;

/**
 * Implements AppComponent with one provider or injector field per dependency or injection target.
 * Every field is assigned inside initialize during construction and nowhere else, so all getter
 * and inject calls after construction see the same wiring.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized Context from AppModule, returned by getContext.
   */
  private Provider<Context> provideContextProvider;

  /**
   * AppPrefs provider shared by getAppPrefs and by the splash, create-post and edit-post
   * injectors. Because it is memoized, all of them read and write through one AppPrefs object.
   */
  private Provider<AppPrefs> provideAppPrefsProvider;

  /**
   * No injector built in initialize takes this provider; callers reach the GroupApi through
   * getGroupApi.
   */
  private Provider<GroupApi> provideGroupApiProvider;

  /**
   * Like the GroupApi provider, this one is read only by its getter, getGeoPositionApi.
   */
  private Provider<GeoPositionApi> provideGeoPositionApiProvider;

  /**
   * The most widely shared provider. Most injectors and the catalog repository's factory take it,
   * so they all see one CatalogApi object for this component's lifetime.
   */
  private Provider<CatalogApi> provideCatalogApiProvider;

  /**
   * Created with only the CatalogApi provider, so injecting sets just that one dependency on the
   * activity.
   */
  private MembersInjector<BaserFragmentInteractionActivity> baserFragmentInteractionActivityMembersInjector;

  /**
   * Created with only the CatalogApi provider, like the activity injector above.
   */
  private MembersInjector<BaseInteractionFragment> baseInteractionFragmentMembersInjector;

  private Provider<AccountApi> provideAccountApiProvider;

  private Provider<UserApi> provideUserApiProvider;

  /**
   * Fed the CatalogApi, AccountApi and UserApi providers. The sign-in activity's injector uses the
   * same set.
   */
  private MembersInjector<RegistrationProgressActivity>
      registrationProgressActivityMembersInjector;

  private MembersInjector<FillReferralCodeFragment> fillReferralCodeFragmentMembersInjector;

  private Provider<MusicApi> provideMusicApiProvider;

  private MembersInjector<PlaylistChooseDialog> playlistChooseDialogMembersInjector;

  /**
   * ProfileRepository provider built from RepositoryModule alone, with no API provider passed to
   * its factory.
   */
  private Provider<ProfileRepository> profileProfileRepositoryProvider;

  /**
   * The only repository whose factory receives another provider, the CatalogApi one. That provider
   * must therefore be assigned before this field.
   */
  private Provider<CatalogRepository> catalogRepositoryProvider;

  /**
   * FriendCommonRepository provider, memoized. It is shared by ProfileViewModel, FriendsViewModel,
   * the friend and dialog pickers and several message fragments, so all of them hold one
   * repository object.
   */
  private Provider<FriendCommonRepository> friendRepositoryProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<MessageApi> provideMessageApiProvider;

  private Provider<ComplaintApi> provideComplaintApiProvider;

  private Provider<CommentLikeApi> provideCommentLikeApiiProvider;

  private Provider<PostApi> providePostApiProvider;

  private MembersInjector<ProfileViewModel> profileViewModelMembersInjector;

  /**
   * AppDatabase provider from DatabaseModule, memoized. The interest, education, splash,
   * profile-details and fill-common-info injectors therefore all receive one database object.
   */
  private Provider<AppDatabase> provideDataBaseProvider;

  private MembersInjector<InterestDialog> interestDialogMembersInjector;

  private MembersInjector<EducationDialog> educationDialogMembersInjector;

  private MembersInjector<LocationDialog> locationDialogMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<ProfileDetailsActivity> profileDetailsActivityMembersInjector;

  private Provider<PhotoApi> providePhotoApiProvider;

  private MembersInjector<UserPhotoPickerActivity> userPhotoPickerActivityMembersInjector;

  private Provider<VideoCommonRepository> videoCommonRepositoryProvider;

  private MembersInjector<UserVideoPickerActivity> userVideoPickerActivityMembersInjector;

  private Provider<MusicCommonRepository> musicCommonRepositoryProvider;

  private MembersInjector<UserMusicPickerActivity> userMusicPickerActivityMembersInjector;

  private MembersInjector<YouTubePickerActivity> youTubePickerActivityMembersInjector;

  private Provider<FileExchangeApi> provideFileExchangeApiProvider;

  private Provider<VideoApi> provideVideoApiProvider;

  private MembersInjector<CreatePostActivity> createPostActivityMembersInjector;

  /**
   * MessageCommonRepository provider shared by MessageViewModel, WebsocketService and the
   * edit-group and info-group fragments. The service and these screens therefore hold the same
   * repository object.
   */
  private Provider<MessageCommonRepository> messageCommonRepositoryProvider;

  private MembersInjector<MessageViewModel> messageViewModelMembersInjector;

  private MembersInjector<PrivateDialogActivity> privateDialogActivityMembersInjector;

  /**
   * Fed only the message repository provider, so injecting the service sets that single
   * dependency.
   */
  private MembersInjector<WebsocketService> websocketServiceMembersInjector;

  private MembersInjector<MusicListFragment> musicListFragmentMembersInjector;

  private MembersInjector<SingInActivity> singInActivityMembersInjector;

  private MembersInjector<FriendPickerActivity> friendPickerActivityMembersInjector;

  private MembersInjector<MessageCreateDialogPickerActivity>
      messageCreateDialogPickerActivityMembersInjector;

  private MembersInjector<BaseMessagingActivity> baseMessagingActivityMembersInjector;

  private MembersInjector<MessageGroupDialogActivity> messageGroupDialogActivityMembersInjector;

  private MembersInjector<MessageEditGroupDialogFragment>
      messageEditGroupDialogFragmentMembersInjector;

  private MembersInjector<MessageInfoGroupDialogFragment>
      messageInfoGroupDialogFragmentMembersInjector;

  private MembersInjector<MessageObjectListFragment> messageObjectListFragmentMembersInjector;

  private MembersInjector<MessageDialogPickerActivity> messageDialogPickerActivityMembersInjector;

  private MembersInjector<FriendsViewModel> friendsViewModelMembersInjector;

  private MembersInjector<EditPostActivity> editPostActivityMembersInjector;

  private MembersInjector<FillCommonInfoFragment> fillCommonInfoFragmentMembersInjector;

  private MembersInjector<FillNameFragment> fillNameFragmentMembersInjector;

  private MembersInjector<OwnPhotoAlbumsListFragment> ownPhotoAlbumsListFragmentMembersInjector;

  private MembersInjector<CreatePhotoAlbumFragment> createPhotoAlbumFragmentMembersInjector;

  private MembersInjector<PhotoAlbumFragment> photoAlbumFragmentMembersInjector;

  private MembersInjector<MessageCreateGroupDialogFragment>
      messageCreateGroupDialogFragmentMembersInjector;

  private MembersInjector<EditPhotoAlbumFragment> editPhotoAlbumFragmentMembersInjector;

  private MembersInjector<AllUserPhotoFragment> allUserPhotoFragmentMembersInjector;

  private MembersInjector<AlbumPhotoViewerFragment> albumPhotoViewerFragmentMembersInjector;

  private MembersInjector<AllUserPhotoViewerFragment> allUserPhotoViewerFragmentMembersInjector;

  private MembersInjector<EditUserPhotoFragment> editUserPhotoFragmentMembersInjector;

  private MembersInjector<UserPhotoCommentsActivity> userPhotoCommentsActivityMembersInjector;

  private MembersInjector<SimplePhotoViewerActivity> simplePhotoViewerActivityMembersInjector;

  private MembersInjector<SinglePostActivity> singlePostActivityMembersInjector;

  private MembersInjector<AvatarCropActivity> avatarCropActivityMembersInjector;

  private MembersInjector<PostImageListViewerActivity> postImageListViewerActivityMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked or defaulted every
   * module before passing the Builder here.
   */
  private DaggerAppComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() always passes its own
    // Builder, so the condition holds either way.
    assert builder != null;
    // All wiring finishes before the constructor returns, so no getter or inject call can observe
    // a field that has not been assigned yet.
    initialize(builder);
  }

  /**
   * Callers chain the module setters on the returned Builder and finish with build(); the Builder
   * starts with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields in dependency order. A create call receives the field's current value, not
   * the field itself, so a provider must be assigned before any later statement passes it on. For
   * example, the catalog repository's factory reads provideCatalogApiProvider, which is assigned a
   * few statements earlier. Moving that repository above it would hand its factory null. No module
   * method runs in this method: DoubleCheck.provider and the create calls only store references,
   * and the real objects are made on the first get().
   */
  private void initialize(final Builder builder) {

    // The Context provider and the AppPrefs provider below share the same AppModule instance.
    // DoubleCheck makes each module provide method run only on the first get(); later calls return
    // the cached object.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    this.provideAppPrefsProvider =
        DoubleCheck.provider(AppModule_ProvideAppPrefsFactory.create(builder.appModule));

    // Here builder.apiModule is either the module set on the Builder or the default made in
    // build(), so it is never null at this point.
    this.provideGroupApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGroupApiFactory.create(builder.apiModule));

    this.provideGeoPositionApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGeoPositionApiFactory.create(builder.apiModule));

    // Assigned early because the first two injectors and the catalog repository, all wired below,
    // read this provider.
    this.provideCatalogApiProvider =
            DoubleCheck.provider(ApiModule_ProvideCatalogApiFactory.create(builder.apiModule));

    // Injectors are not wrapped in DoubleCheck. They keep no instance of their own and call get()
    // on their providers each time injectMembers runs, which returns the shared memoized objects.
    this.baserFragmentInteractionActivityMembersInjector =
        BaserFragmentInteractionActivity_MembersInjector.create(provideCatalogApiProvider);

    this.baseInteractionFragmentMembersInjector =
        BaseInteractionFragment_MembersInjector.create(provideCatalogApiProvider);

    // AccountApi and UserApi are assigned right before the registration injector, the first
    // statement that needs them.
    this.provideAccountApiProvider =
            DoubleCheck.provider(ApiModule_ProvideAccountApiFactory.create(builder.apiModule));

    this.provideUserApiProvider =
            DoubleCheck.provider(ApiModule_ProvideUserApiFactory.create(builder.apiModule));

    // Receives three providers that are each already assigned above. The create arguments follow
    // that injector's parameter order.
    this.registrationProgressActivityMembersInjector =
        RegistrationProgressActivity_MembersInjector.create(
            provideCatalogApiProvider, provideAccountApiProvider, provideUserApiProvider);

    // Reuses the CatalogApi and UserApi providers, so the referral-code fragment and the
    // registration activity get the same two API objects.
    this.fillReferralCodeFragmentMembersInjector =
        FillReferralCodeFragment_MembersInjector.create(
            provideCatalogApiProvider, provideUserApiProvider);

    // MusicApi is assigned right before the playlist dialog's injector and is read again later by
    // the music list fragment's injector.
    this.provideMusicApiProvider =
            DoubleCheck.provider(ApiModule_ProvideMusicApiFactory.create(builder.apiModule));

    this.playlistChooseDialogMembersInjector =
        PlaylistChooseDialog_MembersInjector.create(provideMusicApiProvider);

    // Unlike the catalog repository, this repository's factory gets only the module, so where it
    // sits in this method does not depend on any other provider.
    this.profileProfileRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProfileProfileRepositoryFactory.create(
                builder.repositoryModule));

    // Takes both the RepositoryModule and the CatalogApi provider. The repository object is made
    // once, on its first get(), and any CatalogApi it receives comes from the same shared provider
    // the injectors use.
    this.catalogRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_CatalogRepositoryFactory.create(
                builder.repositoryModule, provideCatalogApiProvider));

    this.friendRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_FriendRepositoryFactory.create(builder.repositoryModule));

    this.postRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_PostRepositoryFactory.create(builder.repositoryModule));

    // The message, complaint, comment-like and post API providers are assigned together because
    // the ProfileViewModel injector right below needs all four.
    this.provideMessageApiProvider =
        DoubleCheck.provider(ApiModule_ProvideMessageApiFactory.create(builder.apiModule));

    this.provideComplaintApiProvider =
        DoubleCheck.provider(ApiModule_ProvideComplaintApiFactory.create(builder.apiModule));

    this.provideCommentLikeApiiProvider =
        DoubleCheck.provider(ApiModule_ProvideCommentLikeApiiFactory.create(builder.apiModule));

    this.providePostApiProvider =
        DoubleCheck.provider(ApiModule_ProvidePostApiFactory.create(builder.apiModule));

    // Gets nine providers: four repositories and five APIs, all memoized, so the view model shares
    // each object with the screens injected elsewhere. Each argument is a Provider of a distinct
    // type, so a reordering against the create parameters fails type checking rather than wiring
    // the wrong object.
    this.profileViewModelMembersInjector =
        ProfileViewModel_MembersInjector.create(
            profileProfileRepositoryProvider,
            catalogRepositoryProvider,
            friendRepositoryProvider,
            postRepositoryProvider,
            provideUserApiProvider,
            provideMessageApiProvider,
            provideComplaintApiProvider,
            provideCommentLikeApiiProvider,
            providePostApiProvider);

    // Assigned before the dialog, splash, details and fill-common-info injectors that need it. The
    // AppDatabase itself is made only when one of them is first injected.
    this.provideDataBaseProvider =
            DoubleCheck.provider(DatabaseModule_ProvideDataBaseFactory.create(builder.databaseModule));

    // The interest and education dialogs both receive only the database provider, so each gets the
    // single shared AppDatabase when injected.
    this.interestDialogMembersInjector =
        InterestDialog_MembersInjector.create(provideDataBaseProvider);
    this.educationDialogMembersInjector =
        EducationDialog_MembersInjector.create(provideDataBaseProvider);
    // LocationDialog gets the CatalogRepository instead of the database, so it depends on
    // catalogRepositoryProvider having been assigned earlier in this method.
    this.locationDialogMembersInjector =
        LocationDialog_MembersInjector.create(catalogRepositoryProvider);

    // Receives the database and AppPrefs. Both are memoized, so whatever the splash screen stores
    // through them is held in the same objects later screens receive.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideDataBaseProvider, provideAppPrefsProvider);

    // Mixes an API, a repository and the database. All three providers are assigned above it,
    // which is required for the create call to receive non-null values.
    this.profileDetailsActivityMembersInjector =
        ProfileDetailsActivity_MembersInjector.create(
            provideCatalogApiProvider, catalogRepositoryProvider, provideDataBaseProvider);

    // PhotoApi is assigned just before the photo picker, the first injector that needs it. Many
    // photo, post and messaging injectors below reuse it.
    this.providePhotoApiProvider =
            DoubleCheck.provider(ApiModule_ProvidePhotoApiFactory.create(builder.apiModule));

    this.userPhotoPickerActivityMembersInjector =
        UserPhotoPickerActivity_MembersInjector.create(
            provideCatalogApiProvider, providePhotoApiProvider);

    // The video and music repositories are built from the module alone. Each is assigned directly
    // before the first picker that takes it.
    this.videoCommonRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_VideoCommonRepositoryFactory.create(
                builder.repositoryModule));

    this.userVideoPickerActivityMembersInjector =
        UserVideoPickerActivity_MembersInjector.create(
            provideCatalogApiProvider, videoCommonRepositoryProvider);

    this.musicCommonRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_MusicCommonRepositoryFactory.create(
                builder.repositoryModule));

    this.userMusicPickerActivityMembersInjector =
        UserMusicPickerActivity_MembersInjector.create(musicCommonRepositoryProvider);

    // Takes the CatalogApi and the music repository, so it must follow the assignment of
    // musicCommonRepositoryProvider just above.
    this.youTubePickerActivityMembersInjector =
        YouTubePickerActivity_MembersInjector.create(provideCatalogApiProvider, musicCommonRepositoryProvider);

    // FileExchangeApi and VideoApi are assigned here because CreatePostActivity, right below, is
    // the first injector to use them.
    this.provideFileExchangeApiProvider =
        DoubleCheck.provider(ApiModule_ProvideFileExchangeApiFactory.create(builder.apiModule));

    this.provideVideoApiProvider =
            DoubleCheck.provider(ApiModule_ProvideVideoApiFactory.create(builder.apiModule));

    // Needs six providers. Every one, including AppPrefs from the start of this method, is already
    // assigned at this point.
    this.createPostActivityMembersInjector =
        CreatePostActivity_MembersInjector.create(
            provideCatalogApiProvider,
            provideFileExchangeApiProvider,
            provideVideoApiProvider,
            providePostApiProvider,
            providePhotoApiProvider,
            provideAppPrefsProvider);

    // Assigned before the MessageViewModel and WebsocketService injectors, which both need it.
    this.messageCommonRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_MessageCommonRepositoryFactory.create(
                builder.repositoryModule));

    this.messageViewModelMembersInjector =
        MessageViewModel_MembersInjector.create(messageCommonRepositoryProvider);

    // The private dialog, base messaging and group dialog activities are wired with the same four
    // providers in the same order, so all three get identical API objects.
    this.privateDialogActivityMembersInjector =
        PrivateDialogActivity_MembersInjector.create(
            provideCatalogApiProvider,
            provideMessageApiProvider,
            providePhotoApiProvider,
            provideFileExchangeApiProvider);

    // The service and MessageViewModel both receive the one memoized MessageCommonRepository, so
    // they hold the same repository object.
    this.websocketServiceMembersInjector =
        WebsocketService_MembersInjector.create(messageCommonRepositoryProvider);

    // Combines FileExchangeApi and MusicApi, both assigned earlier in this method.
    this.musicListFragmentMembersInjector =
        MusicListFragment_MembersInjector.create(provideFileExchangeApiProvider, provideMusicApiProvider);

    // Same three providers as the registration activity, so sign-in and registration use the same
    // AccountApi and UserApi objects.
    this.singInActivityMembersInjector =
        SingInActivity_MembersInjector.create(
            provideCatalogApiProvider, provideAccountApiProvider, provideUserApiProvider);

    this.friendPickerActivityMembersInjector =
        FriendPickerActivity_MembersInjector.create(friendRepositoryProvider);

    // Reads both the friend and profile repositories, both memoized and assigned earlier in this
    // method.
    this.messageCreateDialogPickerActivityMembersInjector =
        MessageCreateDialogPickerActivity_MembersInjector.create(
            friendRepositoryProvider, profileProfileRepositoryProvider);

    this.baseMessagingActivityMembersInjector =
        BaseMessagingActivity_MembersInjector.create(
            provideCatalogApiProvider,
            provideMessageApiProvider,
            providePhotoApiProvider,
            provideFileExchangeApiProvider);

    this.messageGroupDialogActivityMembersInjector =
        MessageGroupDialogActivity_MembersInjector.create(
            provideCatalogApiProvider,
            provideMessageApiProvider,
            providePhotoApiProvider,
            provideFileExchangeApiProvider);

    // Takes four providers, including the message and friend repositories, so this fragment works
    // on the same repository objects as MessageViewModel and FriendsViewModel.
    this.messageEditGroupDialogFragmentMembersInjector =
        MessageEditGroupDialogFragment_MembersInjector.create(
            provideCatalogApiProvider,
            providePhotoApiProvider,
            messageCommonRepositoryProvider,
            friendRepositoryProvider);

    this.messageInfoGroupDialogFragmentMembersInjector =
            MessageInfoGroupDialogFragment_MembersInjector.create(
                    provideCatalogApiProvider,
                    messageCommonRepositoryProvider,
                    friendRepositoryProvider);

    this.messageObjectListFragmentMembersInjector =
            MessageObjectListFragment_MembersInjector.create(
                    provideCatalogApiProvider,
                    profileProfileRepositoryProvider,
                    friendRepositoryProvider);

    this.messageDialogPickerActivityMembersInjector =
            MessageDialogPickerActivity_MembersInjector.create(
                    provideCatalogApiProvider,
                    profileProfileRepositoryProvider,
                    friendRepositoryProvider);

    this.friendsViewModelMembersInjector =
        FriendsViewModel_MembersInjector.create(friendRepositoryProvider);

    // Takes the same six dependencies as CreatePostActivity, but here AppPrefs comes second rather
    // than last; each injector's create fixes its own parameter order.
    this.editPostActivityMembersInjector =
        EditPostActivity_MembersInjector.create(
            provideCatalogApiProvider,
            provideAppPrefsProvider,
            provideFileExchangeApiProvider,
            provideVideoApiProvider,
            providePostApiProvider,
            providePhotoApiProvider);

    // Receives only the database provider, like the interest and education dialogs.
    this.fillCommonInfoFragmentMembersInjector =
        FillCommonInfoFragment_MembersInjector.create(provideDataBaseProvider);

    this.fillNameFragmentMembersInjector =
        FillNameFragment_MembersInjector.create(provideUserApiProvider);

    // Each photo-related injector from here on takes CatalogApi and PhotoApi first, followed by
    // whatever else that screen needs.
    this.ownPhotoAlbumsListFragmentMembersInjector =
        OwnPhotoAlbumsListFragment_MembersInjector.create(
            provideCatalogApiProvider, providePhotoApiProvider, provideUserApiProvider);

    this.createPhotoAlbumFragmentMembersInjector =
        CreatePhotoAlbumFragment_MembersInjector.create(provideCatalogApiProvider, providePhotoApiProvider);

    this.photoAlbumFragmentMembersInjector =
        PhotoAlbumFragment_MembersInjector.create(
            provideCatalogApiProvider, providePhotoApiProvider, provideFileExchangeApiProvider);

    this.messageCreateGroupDialogFragmentMembersInjector =
        MessageCreateGroupDialogFragment_MembersInjector.create(
            provideCatalogApiProvider,
            friendRepositoryProvider,
            provideFileExchangeApiProvider,
            providePhotoApiProvider);

    this.editPhotoAlbumFragmentMembersInjector =
        EditPhotoAlbumFragment_MembersInjector.create(
                provideCatalogApiProvider,
                providePhotoApiProvider);

    this.allUserPhotoFragmentMembersInjector =
        AllUserPhotoFragment_MembersInjector.create(provideCatalogApiProvider, providePhotoApiProvider);

    // The album viewer and the all-photos viewer below get identical provider lists, so both
    // viewers act on the same API objects.
    this.albumPhotoViewerFragmentMembersInjector =
        AlbumPhotoViewerFragment_MembersInjector.create(
            provideCatalogApiProvider,
            providePhotoApiProvider,
            provideCommentLikeApiiProvider,
            providePostApiProvider);

    this.allUserPhotoViewerFragmentMembersInjector =
        AllUserPhotoViewerFragment_MembersInjector.create(
            provideCatalogApiProvider,
            providePhotoApiProvider,
            provideCommentLikeApiiProvider,
            providePostApiProvider);

    this.editUserPhotoFragmentMembersInjector =
        EditUserPhotoFragment_MembersInjector.create(provideCatalogApiProvider, providePhotoApiProvider);

    this.userPhotoCommentsActivityMembersInjector =
        UserPhotoCommentsActivity_MembersInjector.create(
            provideCatalogApiProvider,
            providePhotoApiProvider,
            provideCommentLikeApiiProvider,
            provideFileExchangeApiProvider);

    this.simplePhotoViewerActivityMembersInjector =
        SimplePhotoViewerActivity_MembersInjector.create(
            provideCatalogApiProvider, providePhotoApiProvider);

    this.singlePostActivityMembersInjector =
        SinglePostActivity_MembersInjector.create(
            provideCatalogApiProvider,
            providePhotoApiProvider,
            provideFileExchangeApiProvider);

    // Takes five providers, the most among the photo screens: CatalogApi, PhotoApi,
    // FileExchangeApi, UserApi and PostApi.
    this.avatarCropActivityMembersInjector =
        AvatarCropActivity_MembersInjector.create(
            provideCatalogApiProvider,
            providePhotoApiProvider,
            provideFileExchangeApiProvider,
            provideUserApiProvider,
            providePostApiProvider);

    // Last assignment in this method. After it every field has been set, which the getters and
    // inject methods below rely on.
    this.postImageListViewerActivityMembersInjector =
        PostImageListViewerActivity_MembersInjector.create(
            provideCatalogApiProvider,
            providePhotoApiProvider,
            providePostApiProvider,
            provideCommentLikeApiiProvider);
  }

  @Override
  public Context getContext() {
    // Returns the same Context on every call; AppModule is asked only on the first one.
    return provideContextProvider.get();
  }

  @Override
  public AppPrefs getAppPrefs() {
    // Same AppPrefs object the injectors receive, so changes made through it are visible to every
    // holder.
    return provideAppPrefsProvider.get();
  }

  @Override
  public GroupApi getGroupApi() {
    // Each call returns the one cached GroupApi for this component.
    return provideGroupApiProvider.get();
  }

  @Override
  public GeoPositionApi getGeoPositionApi() {
    // Each call returns the one cached GeoPositionApi for this component.
    return provideGeoPositionApiProvider.get();
  }

  /**
   * Java picks an inject overload by the argument's static type. A subclass instance passed here
   * as BaserFragmentInteractionActivity therefore gets only what this injector sets, the
   * CatalogApi.
   */
  @Override
  public void inject(BaserFragmentInteractionActivity baserFragmentInteractionActivity) {
    baserFragmentInteractionActivityMembersInjector.injectMembers(baserFragmentInteractionActivity);
  }

  /**
   * As with the activity base class, a fragment passed with this static type gets only the
   * CatalogApi from this injector.
   */
  @Override
  public void inject(BaseInteractionFragment baseInteractionFragment) {
    baseInteractionFragmentMembersInjector.injectMembers(baseInteractionFragment);
  }

  /**
   * The injector calls get() on each provider during this call, so injecting again sets the same
   * three instances.
   */
  @Override
  public void inject(RegistrationProgressActivity registrationProgressActivity) {
    registrationProgressActivityMembersInjector.injectMembers(registrationProgressActivity);
  }

  @Override
  public void inject(FillReferralCodeFragment fillReferralCodeFragment) {
    fillReferralCodeFragmentMembersInjector.injectMembers(fillReferralCodeFragment);
  }

  @Override
  public void inject(PlaylistChooseDialog playlistChooseDialog) {
    playlistChooseDialogMembersInjector.injectMembers(playlistChooseDialog);
  }

  @Override
  public void inject(ProfileViewModel profileViewModel) {
    // Fills all nine dependencies at once. Each comes from a memoized provider, so repeated
    // injection never creates new repositories or APIs.
    profileViewModelMembersInjector.injectMembers(profileViewModel);
  }

  @Override
  public void inject(InterestDialog interestDialog) {
    // The first injection that reaches the database provider makes the AppDatabase; later ones
    // reuse it.
    interestDialogMembersInjector.injectMembers(interestDialog);
  }

  @Override
  public void inject(EducationDialog educationDialog) {
    educationDialogMembersInjector.injectMembers(educationDialog);
  }

  @Override
  public void inject(LocationDialog locationDialog) {
    // Sets only the CatalogRepository; the database is not involved for this dialog.
    locationDialogMembersInjector.injectMembers(locationDialog);
  }

  /**
   * WorkplaceDialog has no stored injector.
   */
  @Override
  public void inject(WorkplaceDialog workplaceDialog) {
    // The no-op injector sets nothing, so every field of the dialog keeps whatever value it
    // already had.
    MembersInjectors.<WorkplaceDialog>noOp().injectMembers(workplaceDialog);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Sets the database and AppPrefs on the activity from their shared providers.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(ProfileDetailsActivity profileDetailsActivity) {
    profileDetailsActivityMembersInjector.injectMembers(profileDetailsActivity);
  }

  @Override
  public void inject(UserPhotoPickerActivity userPhotoPickerActivity) {
    userPhotoPickerActivityMembersInjector.injectMembers(userPhotoPickerActivity);
  }

  @Override
  public void inject(UserVideoPickerActivity userVideoPickerActivity) {
    userVideoPickerActivityMembersInjector.injectMembers(userVideoPickerActivity);
  }

  @Override
  public void inject(UserMusicPickerActivity userMusicPickerActivity) {
    userMusicPickerActivityMembersInjector.injectMembers(userMusicPickerActivity);
  }

  @Override
  public void inject(YouTubePickerActivity youTubePickerActivity) {
    youTubePickerActivityMembersInjector.injectMembers(youTubePickerActivity);
  }

  @Override
  public void inject(CreatePostActivity createPostActivity) {
    // Fills all six dependencies; the file-exchange and video APIs are made on first use if no
    // earlier injection has needed them.
    createPostActivityMembersInjector.injectMembers(createPostActivity);
  }

  @Override
  public void inject(MessageViewModel messageViewModel) {
    messageViewModelMembersInjector.injectMembers(messageViewModel);
  }

  @Override
  public void inject(PrivateDialogActivity privateDialogActivity) {
    privateDialogActivityMembersInjector.injectMembers(privateDialogActivity);
  }

  @Override
  public void inject(WebsocketService websocketService) {
    // Gives the service the same message repository MessageViewModel receives.
    websocketServiceMembersInjector.injectMembers(websocketService);
  }

  @Override
  public void inject(MusicListFragment musicListFragment) {
    musicListFragmentMembersInjector.injectMembers(musicListFragment);
  }

  @Override
  public void inject(SingInActivity singInActivity) {
    singInActivityMembersInjector.injectMembers(singInActivity);
  }

  @Override
  public void inject(FriendPickerActivity friendPickerActivity) {
    friendPickerActivityMembersInjector.injectMembers(friendPickerActivity);
  }

  @Override
  public void inject(MessageCreateDialogPickerActivity messageCreateDialogPickerActivity) {
    messageCreateDialogPickerActivityMembersInjector.injectMembers(messageCreateDialogPickerActivity);
  }

  @Override
  public void inject(BaseMessagingActivity baseMessagingActivity) {
    // Injecting through this overload sets the four messaging dependencies declared for
    // BaseMessagingActivity.
    baseMessagingActivityMembersInjector.injectMembers(baseMessagingActivity);
  }

  @Override
  public void inject(MessageGroupDialogActivity messageGroupDialogActivity) {
    messageGroupDialogActivityMembersInjector.injectMembers(messageGroupDialogActivity);
  }

  @Override
  public void inject(MessageEditGroupDialogFragment messageEditGroupDialogFragment) {
    messageEditGroupDialogFragmentMembersInjector.injectMembers(messageEditGroupDialogFragment);
  }

  @Override
  public void inject(MessageInfoGroupDialogFragment messageInfoGroupDialogFragment) {
    messageInfoGroupDialogFragmentMembersInjector.injectMembers(messageInfoGroupDialogFragment);
  }

  @Override
  public void inject(MessageObjectListFragment messageObjectListFragment) {
    messageObjectListFragmentMembersInjector.injectMembers(messageObjectListFragment);
  }

  @Override
  public void inject(MessageDialogPickerActivity messageDialogPickerActivity) {
    messageDialogPickerActivityMembersInjector.injectMembers(messageDialogPickerActivity);
  }

  @Override
  public void inject(FriendsViewModel friendsViewModel) {
    // Sets only the friend repository, the same object the pickers and ProfileViewModel get.
    friendsViewModelMembersInjector.injectMembers(friendsViewModel);
  }

  @Override
  public void inject(EditPostActivity editPostActivity) {
    editPostActivityMembersInjector.injectMembers(editPostActivity);
  }

  @Override
  public void inject(FillCommonInfoFragment fillCommonInfoFragment) {
    fillCommonInfoFragmentMembersInjector.injectMembers(fillCommonInfoFragment);
  }

  @Override
  public void inject(FillNameFragment fillNameFragment) {
    fillNameFragmentMembersInjector.injectMembers(fillNameFragment);
  }

  @Override
  public void inject(OwnPhotoAlbumsListFragment ownPhotoAlbumsListFragment) {
    ownPhotoAlbumsListFragmentMembersInjector.injectMembers(ownPhotoAlbumsListFragment);
  }

  @Override
  public void inject(CreatePhotoAlbumFragment createPhotoAlbumFragment) {
    createPhotoAlbumFragmentMembersInjector.injectMembers(createPhotoAlbumFragment);
  }

  @Override
  public void inject(PhotoAlbumFragment photoAlbumFragment) {
    photoAlbumFragmentMembersInjector.injectMembers(photoAlbumFragment);
  }

  @Override
  public void inject(MessageCreateGroupDialogFragment messageCreateGroupDialogFragment) {
    // Sets four dependencies, one of them the shared friend repository.
    messageCreateGroupDialogFragmentMembersInjector.injectMembers(messageCreateGroupDialogFragment);
  }

  @Override
  public void inject(EditPhotoAlbumFragment editPhotoAlbumFragment) {
    editPhotoAlbumFragmentMembersInjector.injectMembers(editPhotoAlbumFragment);
  }

  @Override
  public void inject(AllUserPhotoFragment allUserPhotoFragment) {
    allUserPhotoFragmentMembersInjector.injectMembers(allUserPhotoFragment);
  }

  @Override
  public void inject(AlbumPhotoViewerFragment albumPhotoViewerFragment) {
    albumPhotoViewerFragmentMembersInjector.injectMembers(albumPhotoViewerFragment);
  }

  @Override
  public void inject(AllUserPhotoViewerFragment allUserPhotoViewerFragment) {
    allUserPhotoViewerFragmentMembersInjector.injectMembers(allUserPhotoViewerFragment);
  }

  @Override
  public void inject(EditUserPhotoFragment editUserPhotoFragment) {
    editUserPhotoFragmentMembersInjector.injectMembers(editUserPhotoFragment);
  }

  @Override
  public void inject(UserPhotoCommentsActivity userPhotoCommentsActivity) {
    userPhotoCommentsActivityMembersInjector.injectMembers(userPhotoCommentsActivity);
  }

  @Override
  public void inject(SimplePhotoViewerActivity simplePhotoViewerActivity) {
    simplePhotoViewerActivityMembersInjector.injectMembers(simplePhotoViewerActivity);
  }

  @Override
  public void inject(SinglePostActivity singlePostActivity) {
    singlePostActivityMembersInjector.injectMembers(singlePostActivity);
  }

  @Override
  public void inject(AvatarCropActivity avatarCropActivity) {
    // Sets five dependencies from the shared providers.
    avatarCropActivityMembersInjector.injectMembers(avatarCropActivity);
  }

  @Override
  public void inject(PostImageListViewerActivity postImageListViewerActivity) {
    // Sets four dependencies, including the shared CommentLikeApi.
    postImageListViewerActivityMembersInjector.injectMembers(postImageListViewerActivity);
  }

  /**
   * Collects module instances until build(). Calling build() twice makes two separate components,
   * each with its own memoized objects.
   */
  public static final class Builder {
    /**
     * Required; build() rejects a Builder without it.
     */
    private AppModule appModule;

    /**
     * Optional; build() fills in a fresh ApiModule when it is unset.
     */
    private ApiModule apiModule;

    /**
     * Required; build() rejects a Builder without it.
     */
    private RepositoryModule repositoryModule;

    /**
     * Required; build() rejects a Builder without it.
     */
    private DatabaseModule databaseModule;

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private Builder() {}

    /**
     * Checks modules in a fixed order, and the first missing required one raises
     * IllegalStateException naming its class. For example, with only AppModule and DatabaseModule
     * set, the error names RepositoryModule, and no component is created.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // ApiModule is the only module with a fallback. The new instance is stored on the Builder,
      // so a later build() call reuses it.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      // At this point all four module fields are non-null, which initialize relies on when it
      // reads them.
      return new DaggerAppComponent(this);
    }

    /**
     * A null is rejected immediately by checkNotNull with a NullPointerException, so it never
     * reaches build(). Calling this setter twice keeps the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Replaces the default ApiModule that build() would otherwise create.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      // Nothing is stored, but a null argument still fails here the same way as in the other
      // setters.
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * Required; omitting this call makes build() throw.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Required; omitting this call makes build() throw, and null is rejected here immediately.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }
}
