/*
 * Fragment that displays a user's personal-question answer and lets the user email it to their own
 * address. The User travels in the fragment arguments. newInstance stores it through setUser, and
 * onViewCreated reads it back into the user field and fills the text view. The bound send click
 * then builds a message from string templates and hands it to a ShareInteractor.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.sharing.ShareInteractor;
import com.dratarel.modelmodule.sharing.ShareInteractorImpl;
import com.dratarel.wsmodule.models.User;

import de.telekom.telekomshop.R;

public class RegistrationPukFragment extends BaseFragment {
    private static final String USER = "user";

    /**
     * setUser keeps the user in the arguments, so it stays when the system re-creates the
     * fragment. It must be set before onViewCreated, which reads it into the field.
     */
    public static RegistrationPukFragment newInstance(User user) {
        RegistrationPukFragment fragment = new RegistrationPukFragment();
        fragment.setUser(user);
        return fragment;
    }
    /**
     * Set only in onViewCreated; onPukSendClick dereferences it, so clicks depend on the view
     * having been created.
     */
    private User user;
    private ShareInteractor mailSender;

    @Bind(R.id.registration_puk_puk)
    TextView pukTV;

    /**
     * Replaces any earlier arguments with a new Bundle that holds only the user, so a second call
     * overwrites the first. putSerializable requires User to be Serializable.
     */
    public void setUser(User user) {
        Bundle args = new Bundle();
        args.putSerializable(USER, user);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration_puk;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because it needs a Context, and getContext returns one only while the
        // fragment is attached.
        mailSender = new ShareInteractorImpl(getContext());
        // Requires that setUser ran before the fragment was shown: without arguments getArguments
        // returns null and this line throws. A null user fails on the next line.
        user = (User) getArguments().getSerializable(USER);
        pukTV.setText(user.getPersonalQuestionAnswer());
    }

    @OnClick(R.id.registration_puk_send)
    public void onPukSendClick() {
        String subject = getString(R.string.registration_puk_email_subject);
        String message = getString(R.string.registration_puk_email_message);
        // Each replace swaps every occurrence of its placeholder, so {vorname} gets the first
        // name, {nachname} the last name and {puk} the answer shown in pukTV. String.replace
        // throws if any of these user values is null.
        message = message.replace("{vorname}", user.getFirstName());
        message = message.replace("{nachname}", user.getLastName());
        message = message.replace("{puk}", user.getPersonalQuestionAnswer());

        // Passes null as the first argument and the user's own address as the recipient, with the
        // localized subject and the filled-in message.
        mailSender.sendEmail(null, user.getEmail(), subject, message);
    }
}
