/*
 * Opens one section activity per launcher button, using two parallel arrays: the button id at
 * index i starts the activity class at index i.
 */
package nordalor.android.secretcodes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import nordalor.android.secretcodes.tabcode.Mainmanualcode;
import nordalor.android.secretcodes.testing.Testingmain;

/**
 * The launcher: one button for each of the four sections.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Must keep the same order and length as SECTIONS, since onClick pairs the two arrays by
     * index.
     */
    private static final int[] BUTTONS = {R.id.btn_autocode, R.id.btn_manualcode, R.id.btn_deviceinfo, R.id.btn_testing};
    private static final Class<?>[] SECTIONS = {Autohiddencode.class, Mainmanualcode.class, DeviceInformation.class, Testingmain.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The loop does not stop at a match; because the ids are distinct, each click starts only
        // one activity.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (v.getId() == BUTTONS[i]) {
                startActivity(new Intent(this, SECTIONS[i]));
            }
        }
    }
}
