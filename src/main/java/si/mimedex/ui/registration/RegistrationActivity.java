/*
 * Runs a four-page registration wizard whose pages cannot be swiped. Each step fragment reports
 * its input through RegistrationStepListener, and the activity stores it in a UserProfile and a
 * RegisterEntity, moves the pager on and grows the progress bar. The referral step ends the wizard
 * by starting RegistrationProgressActivity with both objects and the referral owner id. Back and
 * the toolbar home arrow step back one page and shrink the bar, leaving the activity only from the
 * first page. All three values are saved in onSaveInstanceState and restored in onCreate.
 */
package si.mimedex.ui.registration;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import si.mimedex.R;
import si.mimedex.domain.account.util.RegisterEntity;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.widget.CustomViewPagerH;

public class RegistrationActivity extends BaserFragmentInteractionActivity implements RegistrationStepListener {
    private static final String TAG = RegistrationActivity.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vpRegSteps)
    public CustomViewPagerH mViewPager;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    /**
     * Keys shared by the saved-state bundle and the intent sent to RegistrationProgressActivity.
     */
    public static final String REGISTER_ENTITY_ARG = "REGISTER_ENTITY_ARG";
    public static final String PROFILE_ARG = "PROFILE_ARG ";
    public static final String ARG_REFERRAL_CODE_OWNER_USER_ID = "ARG_REFERRAL_CODE_OWNER_USER_ID";

    private ViewPagerAdapter viewPagerAdapter;

    private RegisterEntity mRegisterEntity;
    private UserProfile mProfile;
    private String mReferralCodeOwnerUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);

        // Saved state takes priority over the launching intent. Only the register entity can come
        // from the intent; the profile and referral id are read from saved state alone. Anything
        // still missing is replaced below with an empty object, so the step callbacks find both
        // objects present.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (extras != null) {
            mRegisterEntity = (RegisterEntity) extras.getSerializable(REGISTER_ENTITY_ARG);
        }
        if (savedInstanceState != null) {
            mProfile = (UserProfile) savedInstanceState.getSerializable(PROFILE_ARG);
            mReferralCodeOwnerUserId = savedInstanceState.getString(ARG_REFERRAL_CODE_OWNER_USER_ID);
        }
        if (mRegisterEntity == null) {
            mRegisterEntity = new RegisterEntity();
        }

        tvToolbarTitle.setText("Title");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With swiping off, pages change only through setCurrentItem in the step callbacks and in
        // onBackPressed.
        mViewPager.setPagingEnabled(false);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);

        if (mProfile == null) {
            mProfile = new UserProfile();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(REGISTER_ENTITY_ARG, mRegisterEntity);
        outState.putSerializable(PROFILE_ARG, mProfile);
        outState.putString(ARG_REFERRAL_CODE_OWNER_USER_ID, mReferralCodeOwnerUserId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            // The toolbar up arrow acts like back, so it moves one page back rather than always
            // leaving the activity.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        int currentItem = mViewPager.getCurrentItem();

        // On the first page back behaves as usual; on later pages it steps back one page and
        // shrinks the bar by one step.
        if (currentItem <= 0) {
            super.onBackPressed();
        } else {
            mViewPager.setCurrentItem(currentItem - 1);
            animateProgressBar(false);
        }
    }

    @Override
    protected void onUserIdNotFound() {
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onFillName(String name, String surname, String nickname) {
        mProfile.setName(name);
        mProfile.setSurname(surname);
        mProfile.setNickname(nickname);

        // Page indices follow the adapter order: 0 name, 1 common info, 2 password, 3 referral
        // code.
        mViewPager.setCurrentItem(1);
        animateProgressBar(true);
    }

    @Override
    public void onFillCommonInfo(String countryId, String cityId, String genderCatalogId, long birthday) {
        mProfile.setCountryId(countryId);
        mProfile.setCityId(cityId);
        mProfile.setGenderId(genderCatalogId);
        mProfile.setBirthday(birthday);

        mViewPager.setCurrentItem(2);
        animateProgressBar(true);
    }

    @Override
    public void onFillPassword(String email, String password) {
        // The email is stored in both objects; the password is kept only in the register entity.
        mProfile.setEmail(email);
        mRegisterEntity.setEmail(email);
        mRegisterEntity.setPassword(password);

        mViewPager.setCurrentItem(3);
        animateProgressBar(true);
    }

    @Override
    public void onFillReferralCode(String referralCodeOwnerUserId) {
        // Null when the user skipped the step. The bar is not advanced here, and this activity
        // stays underneath the progress screen it starts.
        mReferralCodeOwnerUserId = referralCodeOwnerUserId;
        onRegister();
    }

    @Override
    public void onRegister() {
        Intent intent = new Intent(getApplicationContext(), RegistrationProgressActivity.class);
        intent.putExtra(REGISTER_ENTITY_ARG, mRegisterEntity);
        intent.putExtra(PROFILE_ARG, mProfile);
        intent.putExtra(ARG_REFERRAL_CODE_OWNER_USER_ID, mReferralCodeOwnerUserId);
        startActivity(intent);
    }

    /**
     * Animates the bar's progress property over half a second, by 34 per step. Starting from 0,
     * the three forward steps reach 34, 68 and 102, and one back step from 68 returns to 34.
     */
    private void animateProgressBar(boolean increase) {
        int currentProgress = mProgressBar.getProgress();
        int newProgress = 0;
        if (increase) {
            newProgress = currentProgress + 34;
        } else {
            newProgress = currentProgress - 34;
        }

        ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
        animation.setDuration(500); // 0.5 second
        animation.start();
    }


    /**
     * Holds the four step fragments, built once in the constructor; getItem returns those same
     * instances rather than creating new ones. Their order must match the page indices the
     * callbacks pass to setCurrentItem.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(FillNameFragment.getInstance());
            fragments.add(FillCommonInfoFragment.getInstance());
            fragments.add(FillPasswordFragment.getInstance());
            fragments.add(FillReferralCodeFragment.getInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
