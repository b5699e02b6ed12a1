/*
 * Ends a clean with a header title, an icon and a message, all passed in the intent by the static
 * startActivity and read once in onCreate.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airpandroidog.cleanquctsor.R;

/**
 * The page that ends a clean: its title in the header, an icon and a message.
 */
public class ResultActivity extends AnimatedActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ICON = "icon";
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Bundles the title and icon resource ids and the message text under the EXTRA keys onCreate
     * reads. The context is used as given, with no flags added to the intent.
     */
    public static void startActivity(Context context, int titleRes, int iconRes, String message) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(EXTRA_TITLE, titleRes);
        intent.putExtra(EXTRA_ICON, iconRes);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // EXTRA_TITLE must hold a real string resource, because setTitle reads it with getString.
        // The default 0 is not one. An icon of 0 leaves the image empty, and a missing message
        // shows as empty text.
        Intent intent = getIntent();
        ((HeaderView) findViewById(R.id.result_header)).setTitle(intent.getIntExtra(EXTRA_TITLE, 0),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((ImageView) findViewById(R.id.iv_result_icon)).setImageResource(intent.getIntExtra(EXTRA_ICON, 0));
        ((TextView) findViewById(R.id.tv_result_message)).setText(intent.getStringExtra(EXTRA_MESSAGE));
    }
}
