package com.galrarel.customer.signin.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's launcher: the sign-in task screen, one ADSignTaskFragment filling the window.
 */
public class SignTaskActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            // Replaces into android.R.id.content, so the fragment fills the window and the
            // activity needs no layout of its own.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ADSignTaskFragment())
                    .commit();
        }
    }
}
