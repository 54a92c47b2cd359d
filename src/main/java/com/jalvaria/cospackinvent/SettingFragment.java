/*
 * Builds the settings screen from the main_settings XML resource and wires two of its preferences.
 * Picking a language applies that locale to the app's resources, saves its code through
 * SharedPreferencesAll, and sets the list's summary and value by hand. Choosing logout opens
 * LoginActivity and finishes the host activity.
 */
package com.jalvaria.cospackinvent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Locale;

public class SettingFragment extends PreferenceFragmentCompat {

    private ListPreference languageListPreference;
    private SharedPreferencesAll sharedPreferencesAll;
    private Preference logoutFromSession;

    public SettingFragment() {
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.main_settings, rootKey);


        sharedPreferencesAll = new SharedPreferencesAll(requireActivity());
        languageListPreference = findPreference("languag_choice_setting");
        logoutFromSession =  findPreference("logout");

        // Shows the stored value as the summary when the screen opens.
        languageListPreference.setSummary(languageListPreference.getValue());

        languageListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Only these three labels do anything; any other value changes nothing, because
                // the callback returns false.
                switch (newValue.toString()) {
                    case "English":
                        changeLang(requireActivity(), "en");
                        languageListPreference.setSummary("English");
                        // setValueIndex picks by position among the list's entry values in the XML
                        // resource, so these positions must match that order.
                        languageListPreference.setValueIndex(2);
                        break;
                    case "Français":
                        changeLang(requireActivity(), "fr");
                        languageListPreference.setSummary("Français");
                        languageListPreference.setValueIndex(1);
                        break;
                    case "العربية":
                        changeLang(requireActivity(), "ar");
                        languageListPreference.setSummary("العربية");
                        languageListPreference.setValueIndex(0);
                        break;
                }


                // Returning false stops the preference from storing newValue itself; the value set
                // through setValueIndex above is what is kept.
                return false;
            }
        });

        logoutFromSession.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                return false;
            }
        });
    }




    public void changeLang(Context context , String lang) {
        // Sets the process-wide default locale and the context's resource configuration, then
        // stores the code so readAppLang can return it. Views already drawn are not reloaded here.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        sharedPreferencesAll.writeAppLang(lang);
    }
}
