/*
 * Base activity that inflates a two-button layout and exposes both buttons to subclasses through
 * protected fields.
 */
package app.menu;

import android.os.Bundle;
import android.widget.Button;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ww.R;

/**
 * Base of the management hubs: a toolbar and two buttons. Subclasses give the buttons their texts
 * and actions after super.onCreate, and the toolbar its title.
 */
public class TwoButtonMenuActivity extends BaseActivity {

    protected Button firstButton;
    protected Button secondButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_button_menu);
        // These fields stay null until this point, so subclasses may use them only after
        // super.onCreate returns.
        firstButton = (Button) findViewById(R.id.first_button);
        secondButton = (Button) findViewById(R.id.second_button);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow just closes this screen and returns to whatever started it.
        finish();
        return true;
    }
}
