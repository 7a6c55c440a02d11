/*
 * Turns spoken Hindi into text in an editable field and offers copy, share and clear buttons.
 * onCreate sets the layout and calls onbind, which finds the views, gets the clipboard service and
 * registers the click handlers. The speech button starts recognition with language "hi", both
 * through an in-process SpeechRecognizer and through the system recognition activity. When that
 * activity returns, onActivityResult stops the in-process session and appends its first result to
 * the field; the in-process listener only logs.
 */
package telrevik.hindispeechtext;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

public class HindiTalk extends AppCompatActivity {
    private EditText msg;
    private ImageView hin_Back, hinSpeech, hinCopy, hinShare, hinDelete;
    private BaseInputConnection textFieldInputConnection;
    private ClipboardManager clipboard;


    private SpeechRecognizer mSpeechRecognizer;
    private RecognitionListener mRecognitionListener;
    private Intent mRecognizerIntent;
    private ArrayList<String> thingsYouSaid;
    private String share_txt;
    /**
     * Request code used for the recognition launch and compared in onActivityResult so only that
     * result is appended.
     */
    int REQUEST_OK=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_talk);
        onbind();
    }


    /**
     * Needs setContentView to have run first, as each lookup searches that layout.
     * mRecognitionListener is set at the end, after the handlers; the speech handler reads it only
     * when tapped, so it is ready by then.
     */
    private void onbind() {
        msg=findViewById(R.id.msg_body);
        hin_Back=findViewById(R.id.hin_Back);
        hinSpeech=findViewById(R.id.hinSpeech);
        hinCopy=findViewById(R.id.hinCopy);
        hinShare=findViewById(R.id.hinShare);
        hinDelete=findViewById(R.id.hinDelete);
        textFieldInputConnection = new BaseInputConnection(msg, true);

        clipboard = (ClipboardManager)getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        hin_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hinSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(HindiTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);
                // A new recognizer is created per tap, after the previous one is released. The
                // same intent also opens the system speech dialog below, so two sessions start
                // together.
                if (mSpeechRecognizer != null) {
                    mSpeechRecognizer.destroy();
                }
                mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
                // Uses the logging listener built at the end of onbind.
                mSpeechRecognizer.setRecognitionListener(mRecognitionListener);
                mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"hi");
                // Here this is the anonymous click handler, whose class is in this package, so the
                // app's package name is passed.
                mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());
                mSpeechRecognizer.startListening(mRecognizerIntent);
                // Launch failures, such as no activity handling the recognition action, are logged
                // and reported by toast rather than ending the app.
                try {
                    startActivityForResult(mRecognizerIntent, REQUEST_OK);

                } catch (Exception e) {
                    Log.e("Speech recognizer intent", e.toString());
                    Toast.makeText(getApplicationContext(), "Your device is not registered with TextToSpeech engine, please register through your device settings.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        hinCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(HindiTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);
                // Copies the field's text as it is at tap time, empty or not, replacing the
                // clipboard's previous content.
                clipboard.setText(msg.getText());
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });

        hinShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(HindiTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);
                // Text is taken at tap time and offered to any app accepting text/plain.
                share_txt=msg.getText().toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_txt);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });
        hinDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(HindiTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);

                // The next appended result still gets a leading space, so clearing then saying
                // "namaste" gives " namaste".
                msg.setText("");
            }
        });
        mRecognitionListener = new RecognitionListener() {
            @Override
            public void onBeginningOfSpeech() {}

            @Override
            public void onBufferReceived(byte[] buffer) {}

            @Override
            public void onEndOfSpeech() {}

            @Override
            public void onError(int error) {}

            @Override
            public void onEvent(int eventType, Bundle params) {}

            @Override
            public void onPartialResults(Bundle partialResults) {}

            @Override
            public void onReadyForSpeech(Bundle params) {}

            // Logging only; the field is updated solely in onActivityResult.
            @Override
            public void onResults(Bundle results) {
                Log.d("SPEECH RESULTS", ">>> onResults"
                        + results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).toString());

            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

        };
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Stops and cancels the in-process session launched with the dialog so it does not keep
        // listening. Exceptions are swallowed, including the one raised when no recognizer was
        // ever created.
        try{
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
        }catch(Exception e){}

        // A cancelled dialog or a different request code changes nothing.
        if(requestCode == REQUEST_OK && resultCode == RESULT_OK) {
            thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Joins the first candidate with one space: " a" plus "b" gives " a b".
            msg.setText(msg.getText().toString() + " " + thingsYouSaid.get(0));


            // Places the cursor after the new text so typing continues at the end.
            msg.setSelection(msg.getText().length());


        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the recognizer from the last tap; the speech handler destroyed earlier ones
        // before replacing them.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
