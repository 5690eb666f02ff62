package br.com.prirofen.matematica;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Settings screen, opened from the home screen's menu. Its one switch stores "som" in the
 * preferences file "pre": 1 plays the levels' sounds, 0 silences them.
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        Switch som = findViewById(R.id.som);
        // Most levels read a missing "som" as 1, so the switch starts on until it is changed.
        som.setChecked(prefs.getInt("som", 1) == 1);
        som.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putInt("som", isChecked ? 1 : 0);
                ed.apply();
            }
        });
    }
}
