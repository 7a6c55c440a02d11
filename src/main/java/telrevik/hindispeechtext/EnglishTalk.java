/*
 * Turns spoken Hindi into text in an editable field and lets the user copy, share or clear that
 * text. onCreate inflates the layout and calls onbind, which finds the views, gets the clipboard
 * service and attaches every click handler. A tap on the speech button starts recognition in
 * "en_US" twice: through an in-process SpeechRecognizer and through the system recognition
 * activity. onActivityResult then stops the in-process session and appends the activity's first
 * result to the field, while the in-process listener only logs what it hears.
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

public class EnglishTalk extends AppCompatActivity {
    private EditText msg;

    private ImageView eng_Back, engSpeech, engCopy, engShare, engDelete;
    private SpeechRecognizer mSpeechRecognizer;
    private RecognitionListener mRecognitionListener;
    private Intent mRecognizerIntent;
    /**
     * Request code sent with the recognition launch and checked in onActivityResult, so only that
     * launch's result reaches the field.
     */
    private int REQUEST_OK=1;
    private ArrayList<String> thingsYouSaid;
    private BaseInputConnection textFieldInputConnection;
    private ClipboardManager clipboard;
    private String share_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_talk);
        onbind();
    }

    /**
     * Must run after setContentView, because each findViewById searches that layout. The listener
     * field is assigned last, after the handlers are registered; this works because the speech
     * handler reads mRecognitionListener only when tapped.
     */
    private void onbind() {
        msg=findViewById(R.id.msg_eng);
        eng_Back=findViewById(R.id.eng_Back);
        engSpeech=findViewById(R.id.engSpeech);
        engCopy=findViewById(R.id.engCopy);
        engShare=findViewById(R.id.engShare);
        engDelete=findViewById(R.id.engDelete);
        textFieldInputConnection = new BaseInputConnection(msg, true);
        clipboard = (ClipboardManager)getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        eng_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        engSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(EnglishTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);
                // A new recognizer is created on every tap, after the previous one is released.
                // The same intent also opens the system speech dialog below, so two recognition
                // sessions start at once.
                if (mSpeechRecognizer != null) {
                    mSpeechRecognizer.destroy();
                }
                mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
                // Uses the listener built at the end of onbind.
                mSpeechRecognizer.setRecognitionListener(mRecognitionListener);
                mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
                // Inside the anonymous handler, this is the handler object, whose class sits in
                // this same package, so the value is the app's package name.
                mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());
                mSpeechRecognizer.startListening(mRecognizerIntent);

                // Any exception from the launch, for example when no installed activity handles
                // the recognition action, is logged and shown as a toast instead of ending the
                // app.
                try {
                    startActivityForResult(mRecognizerIntent, REQUEST_OK);

                } catch (Exception e) {
                    Log.e("Speech recognizer intent", e.toString());
                    Toast.makeText(getApplicationContext(), "Your device is not registered with TextToSpeech engine, please register through your device settings.", Toast.LENGTH_SHORT).show();
                }
            }

        });

        engCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(EnglishTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);
                // Copies whatever the field holds at tap time, an empty string included, replacing
                // the previous clipboard content.
                clipboard.setText(msg.getText());
                Toast.makeText(getApplicationContext(),"Text Copied",Toast.LENGTH_SHORT).show();

            }

        });
        engShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(EnglishTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);
                // Read at tap time and sent as plain text through ACTION_SEND, so any app
                // accepting text/plain can receive it.
                share_txt=msg.getText().toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_txt);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });engDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(EnglishTalk.this, R.anim.viewpush);
                v.startAnimation(myAnim);

                // onActivityResult still adds its leading space afterwards, so empty text plus
                // "hello" becomes " hello".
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

            // Only logs the in-process candidates; text reaches the field solely through
            // onActivityResult.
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

        // Ends the in-process session started next to the dialog so it stops listening once the
        // dialog returns. Any exception is ignored, including the one thrown when no recognizer
        // exists yet.
        try{
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
        }catch(Exception e){}

        // A cancelled dialog or another request code leaves the field unchanged.
        if(requestCode == REQUEST_OK && resultCode == RESULT_OK) {
            thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Appends the first candidate after one space: " hello" plus "world" gives " hello
            // world".
            msg.setText(msg.getText().toString() + " " + thingsYouSaid.get(0));


            // Moves the cursor past the appended text so typing continues at the end.
            msg.setSelection(msg.getText().length());


        }
    }

    @Override
    protected void onDestroy() {
        // Releases the recognizer from the last tap; earlier ones were destroyed by the speech
        // handler before being replaced.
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
