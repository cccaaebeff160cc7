// Stand-in for the premium helper's rate dialog; its buttons are the app's own click listeners.
package app.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.notifications.CancelClickListener;
import app.notifications.NotificationClickListener;
import app.notifications.ToggleClickListener;

import com.calrinia.icontrol.os.R;

import premium.RateDialogCallback;

public final class RateDialog extends DialogFragment {
   public RateDialogCallback callback;
   public boolean positiveClicked;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.ph_dialog_rate, container, false);
      view.findViewById(R.id.rate_positive).setOnClickListener(new NotificationClickListener(this, 4));
      view.findViewById(R.id.rate_negative).setOnClickListener(new CancelClickListener(this, 3));
      view.findViewById(R.id.rate_dismiss).setOnClickListener(new ToggleClickListener(this, 2));
      return view;
   }

   // Closes the dialog and tells the callback; a dialog restored after recreation has none.
   public final void e() {
      dismiss();
      if (callback != null) {
         callback.onDone();
      }
   }
}
