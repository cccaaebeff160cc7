// Stand-in for the premium helper's settings-screen config; holds only what the holders read.
package settings;

import android.os.Bundle;

public final class SettingsConfig {
   public final String supportEmail;
   public final String supportVipEmail;
   public final String deleteAccountUrl;
   public final String screenTitle;

   // Arguments 4 to 29 are settings no caller here reads.
   public SettingsConfig(String supportEmail, String supportVipEmail, String deleteAccountUrl, Object a4, Object a5,
         Object a6, Object a7, Object a8, Object a9, Object a10, Object a11, Object a12, Object a13, Object a14,
         Object a15, Object a16, Object a17, Object a18, Object a19, Object a20, Object a21, Object a22, Object a23,
         Object a24, Object a25, Object a26, Object a27, Object a28, boolean a29, String screenTitle) {
      this.supportEmail = supportEmail;
      this.supportVipEmail = supportVipEmail;
      this.deleteAccountUrl = deleteAccountUrl;
      this.screenTitle = screenTitle;
   }

   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putString("support_email", supportEmail);
      bundle.putString("support_vip_email", supportVipEmail);
      bundle.putString("delete_account_url", deleteAccountUrl);
      bundle.putString("screen_title", screenTitle);
      return bundle;
   }

   public static final class Builder {
      public String screenTitle;

      public Builder(String supportEmail, String supportVipEmail) {
      }
   }
}
