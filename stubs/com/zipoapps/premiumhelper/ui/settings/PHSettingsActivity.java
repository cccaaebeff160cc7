// Stand-in for the premium helper's settings screen; lets the p0_2 holder compile.
package com.zipoapps.premiumhelper.ui.settings;

import androidx.appcompat.app.AppCompatActivity;

public class PHSettingsActivity extends AppCompatActivity {
}
