package unnamed;

import android.content.Context;

import java.util.Locale;

public class LanguagePreferences {
    public final Context context;

    public LanguagePreferences(Context context) {
        this.context = context;
    }

    /** The language saved in the app's settings, else the device's. */
    public String getLanguage() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("language", Locale.getDefault().getLanguage());
    }
}
