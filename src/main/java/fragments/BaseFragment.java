package fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification;

import helpers.AppSettings;

/**
 * A settings screen shown over the home screen in R.id.frame.
 */
public class BaseFragment extends Fragment {

    public BaseFragment(int layout) {
        super(layout);
    }

    public final SharedPreferences prefs() {
        return AppSettings.prefs(requireContext());
    }

    /** Tells ServiceNotification to apply a change, as the home screen's toggles do. */
    public final void sendUpdate(int id) {
        Intent svc = new Intent(requireContext(), ServiceNotification.class);
        svc.putExtra("data_id_notification", id);
        requireContext().startService(svc);
    }

    /**
     * The options of group id stand for the values 1, 2, ... in their order: each gets listener,
     * and the one for value is marked.
     */
    public final void bindChoice(View root, int id, int value, View.OnClickListener listener) {
        ViewGroup options = root.findViewById(id);
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setOnClickListener(listener);
        }
        showChoice(options, value);
    }

    public final void showChoice(ViewGroup options, int value) {
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setBackgroundResource(i + 1 == value ? R.drawable.ic_choose : R.drawable.ic_not_choose);
        }
    }

    /** Stores the tapped option's value under key, marks it and sends command. */
    public final void choose(View option, String key, int command) {
        ViewGroup options = (ViewGroup) option.getParent();
        int value = options.indexOfChild(option) + 1;
        prefs().edit().putInt(key, value).apply();
        showChoice(options, value);
        sendUpdate(command);
    }
}
