/*
 * Decodes the picture at the detailShowPath extra into an ImageView that fills the screen; a tap
 * anywhere on it finishes the activity.
 */
package app.home;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picture at the "detailShowPath" extra on the whole screen; a tap closes it.
 */
public class PictureDetailActivity extends AnimatedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // FIT_CENTER scales the whole picture to fit while keeping its proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // decodeFile gives null for a missing or undecodable path, and the screen then stays
        // blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("detailShowPath")));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
    }
}
