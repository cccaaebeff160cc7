// Stand-in for the premium helper's delete-account screen; lets the n0_2 holder compile.
package com.zipoapps.premiumhelper.ui.settings.delete_account;

import androidx.appcompat.app.AppCompatActivity;

public class PhDeleteAccountActivity extends AppCompatActivity {
}
