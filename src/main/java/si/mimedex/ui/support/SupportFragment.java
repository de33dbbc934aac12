/*
 * Lets the user write a support message with a topic and a body, and sends it by SMTP email along
 * with the device user's email, full name and age. onViewCreated binds the views and sets up
 * toolbar back navigation and the send button. It also adds two text watchers that re-run field
 * validation after every edit. sendMessage validates again and reads the device user's profile
 * from the local database before the send starts. It then builds the message text and passes it to
 * an AsyncTask, whose boolean result comes back on the main thread as a toast or an error.
 */
package si.mimedex.ui.support;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import si.mimedex.R;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.util.time.DateHelper;

/**
 * Support form fragment.
 */

public class SupportFragment
        extends BaseInteractionFragment {

    private static final String TAG = SupportFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ilTopic)
    TextInputLayout ilTopic;
    @BindView(R.id.etTopic)
    AppCompatEditText etTopic;
    @BindView(R.id.ilMessage)
    TextInputLayout ilMessage;
    @BindView(R.id.etMessage)
    AppCompatEditText etMessage;
    @BindView(R.id.btnSend)
    Button btnSend;

    public SupportFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_support, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        // Binding must come first, because every view field used below stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        if (getActivity() != null) {
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The toolbar replaces the action bar only when the activity already has one;
            // otherwise the toolbar gets no navigation icon and no back listener.
            if (actionBar != null) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                toolbar.setNavigationOnClickListener(v -> goBack());
            }
        }

        btnSend.setOnClickListener(v -> sendMessage());

        // Validating after each edit makes the field's error appear or clear as the user types,
        // not only on send.
        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s,
                                          final int start,
                                          final int count,
                                          final int after) {
                // NOP
            }

            @Override
            public void onTextChanged(final CharSequence s,
                                      final int start,
                                      final int before,
                                      final int count) {
                // NOP
            }

            @Override
            public void afterTextChanged(final Editable s) {
                validateTopic();
            }
        });

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s,
                                          final int start,
                                          final int count,
                                          final int after) {
                // NOP
            }

            @Override
            public void onTextChanged(final CharSequence s,
                                      final int start,
                                      final int before,
                                      final int count) {
                // NOP
            }

            @Override
            public void afterTextChanged(final Editable s) {
                validateMessage();
            }
        });
    }

    private void sendMessage() {
        // The && short-circuits: when the topic is invalid, validateMessage is not called, so the
        // message field's error state is not refreshed on that click.
        if (!(validateTopic() && validateMessage())) {
            return;
        }

        // This lookup runs synchronously before the background task is created, so the profile is
        // ready when the message text is built.
        final UserProfile deviceUserProfile = AppDatabase.getAppDatabase()
                .userProfileDao()
                .findByIdUserId(getDeviceUserId());
        // With no stored profile for the device user, the send stops here without showing anything
        // to the user.
        if (deviceUserProfile == null) {
            return;
        }

        // The texts are read on the main thread and captured as final locals, so the background
        // task never touches the views.
        final String topic = etTopic.getText().toString();
        final String rawMessage = etMessage.getText().toString();
        // The result is a parenthesised header followed by the body, e.g. email E, name N and age
        // string A give "(Сообщение пришло от: E; Имя пользователя: N; Возраст: A), \n " plus the
        // typed text. A is whatever DateHelper returns for the birthday.
        final String fullMassage = "(Сообщение пришло от: " + deviceUserProfile.getEmail() + "; " +
                "Имя пользователя: " + deviceUserProfile.getFullName() + "; " +
                "Возраст: " + DateHelper.getProfileAgeString(getContext(), deviceUserProfile.getBirthday()) + "), \n " +
                rawMessage;

        (new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(final Void... params) {
                // Sender and recipient are the same support address from resources, so the message
                // is sent from that address to itself.
                final String to = getString(R.string.support_email);
                final String from = getString(R.string.support_email);
                final String host = getString(R.string.support_email_hots);
                Boolean sent = false;

                // System.getProperties returns the process-wide property set, so setting
                // mail.smtp.host here changes it for the whole process and for every later send.
                Properties properties = System.getProperties();
                properties.setProperty("mail.smtp.host", host);

                // getDefaultInstance builds the shared default session on its first call and
                // returns that same session on later calls.
                final Session session = Session.getDefaultInstance(properties);

                try {
                    MimeMessage message = new MimeMessage(session);

                    message.setFrom(new InternetAddress(from));

                    message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));

                    message.setSubject(topic);

                    message.setText(fullMassage);

                    // Transport.send connects to the configured host, delivers the message and
                    // closes the connection. Any failure throws MessagingException, which leaves
                    // sent false.
                    Transport.send(message);

                    sent = true;
                } catch (MessagingException mex) {
                    mex.printStackTrace();
                }

                return sent;
            }

            @Override
            protected void onPostExecute(final Boolean aBoolean) {
                // onPostExecute already runs on the main thread. Posting to a Handler created here
                // defers the toast or error to a later pass of the main loop.
                if(aBoolean) {
                    new Handler().post(() -> showToast(R.string.label_send_massage_to_support_success));
                } else {
                    new Handler().post(() -> showError(R.string.error_cannot_send_mail_support));
                }
            }
        }).execute();
    }

    /**
     * A topic is invalid when it is empty or longer than the layout's counter maximum; e.g. with a
     * maximum of 50, a 51-character topic fails. The error text is set or cleared to match, and
     * the boolean is returned for sendMessage.
     */
    private boolean validateTopic() {
        boolean valid = true;

        final String topic = etTopic.getText().toString();
        if (TextUtils.isEmpty(topic) || (topic.length() > ilTopic.getCounterMaxLength())) {
            ilTopic.setErrorEnabled(true);
            ilTopic.setError(getString(R.string.common_notify_enter_correct_data));
            valid = false;
        } else {
            ilTopic.setError(null);
            ilTopic.setErrorEnabled(false);
        }

        return valid;
    }

    /**
     * Applies the same empty-or-too-long rule as validateTopic, but to the message field and its
     * own layout's counter maximum.
     */
    private boolean validateMessage() {
        boolean valid = true;

        final String message = etMessage.getText().toString();
        if (TextUtils.isEmpty(message) || (message.length() > ilMessage.getCounterMaxLength())) {
            ilMessage.setErrorEnabled(true);
            ilMessage.setError(getString(R.string.common_notify_enter_correct_data));
            valid = false;
        } else {
            ilMessage.setError(null);
            ilMessage.setErrorEnabled(false);
        }

        return valid;
    }
}
