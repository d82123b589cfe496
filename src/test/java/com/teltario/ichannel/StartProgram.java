/*
 * Runs the Launch test through JUnitCore as a plain program. Launch builds the sign-in activity
 * under StandInTestRunner and prints the visible texts of its view tree. When start.account is
 * set, it fills the user and password fields and clicks login. It then waits until either a new
 * activity is queued or an answer dialog shows, and prints that screen or dialog. Failures are
 * printed as stack traces.
 */
package com.teltario.ichannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teltario.ichannel.account.SignInActivity;
import com.teltario.ichannel.ww.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Starts the program in its host, Robolectric, with the stand-in server: the application, then the
 * launcher screen, whose texts it prints. With -Dstart.account and -Dstart.password it also signs
 * in on that screen as a user does and prints the texts of the screen that opens.
 * Run: mvn -B -q test-compile exec:exec@start [-Dstart.account=amy.chen -Dstart.password=Sales2024]
 */
public class StartProgram {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only when every test passed and 1 otherwise, so the calling build
        // can tell the outcome from the status.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(StandInTestRunner.class)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Activity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
            print(screen);
            String account = System.getProperty("start.account", "");
            // With no account given, only the launcher screen is printed.
            if (account.isEmpty()) {
                return;
            }
            ((EditText) screen.findViewById(R.id.user)).setText(account);
            ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("start.password", ""));
            screen.findViewById(R.id.login).performClick();
            final Activity signIn = screen;
            // The sign-in answer comes from the app's own threads. The wait ends on whichever
            // appears first: a started activity queued on the shadow, or a showing dialog that is
            // not a ProgressDialog.
            StandInTestRunner.waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null
                    || answer() != null);
            // getNextStartedActivity takes the intent off the queue; peek was used during the wait
            // so that this call still finds it.
            Intent next = shadowOf(signIn).getNextStartedActivity();
            // No started activity means the wait ended on a dialog, so answer() is non-null here
            // and that dialog's window is printed instead.
            if (next == null) {
                View dialog = answer().getWindow().getDecorView();
                System.out.println("-- dialog");
                print(dialog);
                return;
            }
            // The next screen's class is read from the intent's component, and the screen is built
            // with that same intent, so it gets the extras the sign-in screen put there.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(type, next).setup().get());
        }

        /** The dialog with the server's answer, if one shows (not the progress dialog). */
        private static android.app.Dialog answer() {
            // getLatestDialog gives the most recently created dialog. A ProgressDialog is excluded
            // so that a progress spinner never ends the wait as if it were the answer.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog) ? dialog : null;
        }

        private static void print(Activity activity) {
            System.out.println("-- " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that is invisible or gone is skipped together with its whole subtree, so only
            // what a user could see is printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Text wins over hint. An empty field with a hint prints as "EditText: (hint)",
                // and a view with neither prints nothing. EditText and Button are TextViews, so
                // both pass through here.
                String shown = text.getText().length() > 0 ? text.getText().toString()
                        : text.getHint() != null ? "(" + text.getHint() + ")" : "";
                if (!shown.isEmpty()) {
                    System.out.println(view.getClass().getSimpleName() + ": " + shown);
                }
            }
            // Children are visited in index order, which gives a depth-first listing in layout
            // order.
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
