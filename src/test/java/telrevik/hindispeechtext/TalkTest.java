/*
 * Runs every test once per dictation activity through Robolectric's parameterized runner.
 * screens() gives each run an activity name, the language the speech dialog must request, and six
 * view ids. startFromLauncher finds that activity among the launcher entries and brings it to
 * resumed before each test. Tests then tap views by their index in ids (0 field, 1 back, 2 speech,
 * 3 copy, 4 share, 5 delete). They check the field text, clipboard, toasts, started intents and
 * shadow speech recognizers.
 */
package telrevik.hindispeechtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** Each job of the two dictation screens, started from the launcher and driven by taps. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TalkTest {
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The order of each row must match the constructor arguments, and every ids array must
        // keep the same index order, because tap() and the tests address views by position.
        return Arrays.asList(
                new Object[] {"EnglishTalk", "en_US", new int[] {R.id.msg_eng, R.id.eng_Back,
                        R.id.engSpeech, R.id.engCopy, R.id.engShare, R.id.engDelete}},
                new Object[] {"HindiTalk", "hi", new int[] {R.id.msg_body, R.id.hin_Back,
                        R.id.hinSpeech, R.id.hinCopy, R.id.hinShare, R.id.hinDelete}});
    }

    private final String screen;
    private final String language;
    private final int[] ids;
    /**
     * The controller is kept so a test can drive the lifecycle on to destroy after setup.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private EditText field;

    public TalkTest(String screen, String language, int[] ids) {
        this.screen = screen;
        this.language = language;
        this.ids = ids;
    }

    @Before
    public void startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the query to this package means only activities declared with MAIN and LAUNCHER
        // are found. A screen missing from the launcher leaves activity null, and the assertion
        // below fails.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            // Compares the full class name, for example "telrevik.hindispeechtext.EnglishTalk",
            // built from this test's own package.
            if (entry.activityInfo.name.equals(getClass().getPackage().getName() + "." + screen)) {
                // setup() runs create, start, postCreate, resume and visible, so views report as
                // shown.
                controller = Robolectric.buildActivity(
                        Class.forName(entry.activityInfo.name).asSubclass(Activity.class),
                        new Intent(main).setClassName(app, entry.activityInfo.name)).setup();
                activity = controller.get();
            }
        }
        assertNotNull("no launcher entry for " + screen, activity);
        field = activity.findViewById(ids[0]);
    }

    private void tap(int index) {
        // performClick returns true only when a click listener is attached, so a view without a
        // handler also fails here.
        assertTrue(activity.findViewById(ids[index]).performClick());
    }

    @Test
    public void opensWithFieldAndFiveIcons() {
        for (int id : ids) {
            // isShown requires the view and all of its ancestors to be visible. The loop covers
            // the field as well as the five icons.
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void dictationAppendsTopMatchOfEachAnswer() {
        field.setText("note");
        tap(2);
        assertNotNull(activity.findViewById(ids[2]).getAnimation());

        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello")));
        // Feeds a result bundle to the recognizer the tap created. The log must contain the list's
        // toString form, "[hello]".
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        assertTrue(ShadowLog.getLogsForTag("SPEECH RESULTS").get(0).msg.contains("[hello]"));

        // The same tap must also have started the speech dialog for a result, with request code 1
        // and the row's language.
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, dialog.intent.getAction());
        assertEquals(language, dialog.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(1, dialog.requestCode);

        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello world", "yellow world")));
        // A RESULT_OK answer appends only the first match after a space, so "note" becomes "note
        // hello world" and "yellow world" is ignored. The cancelled answer changes nothing.
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, answer);
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_CANCELED, answer);
        assertEquals("note hello world", field.getText().toString());
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, answer);
        assertEquals("note hello world hello world", field.getText().toString());
        // The cursor must sit at the end of the text after appending.
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void eachRecognizerIsReleasedByTheNextTapOrClosing() {
        tap(2);
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        tap(2);
        // Tapping speech again must destroy the previous recognizer before using a new one.
        assertTrue(shadowOf(first).isDestroyed());
        SpeechRecognizer second = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertFalse(shadowOf(second).isDestroyed());
        // Destroying the activity must release the last recognizer still alive.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(second).isDestroyed());
    }

    @Test
    public void dictationWithoutSpeechDialogToastsAndStays() {
        // With activity checking on, starting an intent that no activity resolves throws. The
        // screen is expected to catch this, show a toast and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your device is not registered"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void copyPutsFieldOnClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty field is copied as an empty clip and still shows the toast.
        for (String text : new String[] {"", "some words"}) {
            field.setText(text);
            tap(3);
            assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareSendsFieldAsPlainText() {
        field.setText("some words");
        tap(4);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The intent is asserted to be ACTION_SEND itself, so it is started without a chooser
        // wrapper.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("some words", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearEmptiesField() {
        field.setText("some words");
        tap(5);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void backIconFinishes() {
        tap(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyFinishes() {
        // Both halves of the key press are sent because default back handling acts on the up event
        // that follows a tracked down event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
