/*
 * Fragment that shows four lines of text, each drawn as its own bulleted paragraph. getLayoutId
 * supplies the layout, and the generated ViewBinder binds the four TextViews. Once the view
 * exists, onViewCreated fills each TextView with a string resource wrapped in a BulletSpan.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import de.telekom.telekomshop.R;

public class RegistrationPasswordFragment extends BaseFragment {

    public static RegistrationPasswordFragment newInstance() {
        return new RegistrationPasswordFragment();
    }

    /**
     * These fields are package-private rather than private because the generated binder in the
     * same package assigns them directly.
     */
    @Bind(R.id.registration_password_info_info1)
    TextView infoInfo1TV;
    @Bind(R.id.registration_password_info_info2)
    TextView infoInfo2TV;
    @Bind(R.id.registration_password_info_info3)
    TextView infoInfo3TV;
    @Bind(R.id.registration_password_info_info4)
    TextView infoInfo4TV;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only after the view has been created, because the bound TextViews do not exist
        // before then.
        populateInfoBullets();
    }

    /**
     * Repeats one pattern per line. getText keeps any styling stored in the resource, and a
     * SpannableString wraps that text. A BulletSpan with a 15-pixel gap is then set from 0 to the
     * text's length, so the whole text is marked with a bullet and indented by that gap.
     */
    private void populateInfoBullets() {
        CharSequence info1 = getText(R.string.registration_password_info_info1);
        SpannableString ss1 = new SpannableString(info1);
        // The span covers every character, so the bullet applies to the paragraph that starts at
        // index 0; for an empty string the span has zero length.
        ss1.setSpan(new BulletSpan(15), 0, info1.length(), 0);
        infoInfo1TV.setText(ss1);

        CharSequence info2 = getText(R.string.registration_password_info_info2);
        SpannableString ss2 = new SpannableString(info2);
        ss2.setSpan(new BulletSpan(15), 0, info2.length(), 0);
        infoInfo2TV.setText(ss2);

        CharSequence info3 = getText(R.string.registration_password_info_info3);
        SpannableString ss3 = new SpannableString(info3);
        ss3.setSpan(new BulletSpan(15), 0, info3.length(), 0);
        infoInfo3TV.setText(ss3);

        CharSequence info4 = getText(R.string.registration_password_info_info4);
        SpannableString ss4 = new SpannableString(info4);
        ss4.setSpan(new BulletSpan(15), 0, info4.length(), 0);
        infoInfo4TV.setText(ss4);
    }
}
