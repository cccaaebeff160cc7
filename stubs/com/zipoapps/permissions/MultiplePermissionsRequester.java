// Stand-in for the premium helper's permission requester; it asks the system for real.
package com.zipoapps.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiplePermissionsRequester {
   public final AppCompatActivity activity;
   public final String[] permissions;
   public final ActivityResultLauncher<String[]> launcher;
   // All granted.
   public Function1<MultiplePermissionsRequester, Unit> f;
   // Denied.
   public Function2<MultiplePermissionsRequester, Map<String, Boolean>, Unit> g;
   // Denied with no rationale to show: permanently denied.
   public Function2<MultiplePermissionsRequester, List<String>, Unit> h;
   // A rationale should be shown before asking.
   public Function2<MultiplePermissionsRequester, List<String>, Unit> i;

   // Registered here, as result launchers must be before the activity starts.
   public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
      this.activity = activity;
      this.permissions = permissions;
      launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
   }

   public final void f() {
      List<String> missing = new ArrayList<>();
      List<String> rationale = new ArrayList<>();
      for (String permission : permissions) {
         if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            missing.add(permission);
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
               rationale.add(permission);
            }
         }
      }
      if (missing.isEmpty()) {
         f.invoke(this);
      } else if (!rationale.isEmpty()) {
         i.invoke(this, rationale);
      } else {
         launcher.launch(permissions);
      }
   }

   private void onResult(Map<String, Boolean> result) {
      List<String> blocked = new ArrayList<>();
      for (Map.Entry<String, Boolean> entry : result.entrySet()) {
         if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
            blocked.add(entry.getKey());
         }
      }
      if (!result.isEmpty() && !result.containsValue(false)) {
         f.invoke(this);
      } else if (!blocked.isEmpty()) {
         h.invoke(this, blocked);
      } else {
         g.invoke(this, result);
      }
   }
}
