/*
 * Scans for short videos behind a Lottie animation, then offers to view or clear them. Once
 * storage permission is confirmed, startAnimation plays the animation. It starts the presenter's
 * scan when playback begins and registers for ScanEvents. When playback ends, the presenter's
 * total decides between the result page with a no-data message and a panel showing the size with
 * detail and clear buttons. Clear counts the shown size down to zero, then opens the result page.
 * The destroyed flag guards callbacks that arrive after onDestroy, and finish posts a PageEvent
 * the first time it runs.
 */
package app.home;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airpandroidog.cleanquctsor.R;

import cleaner.main.core.event.message.PageEvent;
import cleaner.main.core.event.message.ScanEvent;
import cleaner.main.core.util.ButtonStyler;
import app.cleaner.core.util.PermissionUtil;
import cleaner.main.core.ui.shortvideo.presenter.ShortVideoPresenter;
import cleaner.main.core.ui.shortvideo.view.ShortVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoActivity extends BaseActivity<ShortVideoPresenter, ShortVideoView> implements ShortVideoView,
        View.OnClickListener {
    public static final String TAG = ShortVideoActivity.class.getSimpleName();
    @BindView(R.id.short_video_header)
    public HeaderView headerView;
    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.tv_shortvideo_size)
    public CountingTextView tvShortvideoSize;
    @BindView(R.id.tv_shortvideo_size_unit)
    public TextView tvShortvideoSizeUnit;
    @BindView(R.id.ll_shortvideo)
    public LinearLayout llShortvideo;
    @BindView(R.id.tv_shortvideo_detail)
    public Button tvShortvideoDetail;
    @BindView(R.id.tv_shortvideo_clear)
    public Button tvShortvideoClear;

    /**
     * Picks the result-page message: set to true only when the scan total is zero; the clear path
     * sets it back to false.
     */
    public boolean noData = false;
    /**
     * Set in onDestroy so that late animation and bus callbacks do nothing once the activity is
     * gone.
     */
    public boolean destroyed = false;
    /**
     * Set by the first finish, so the close event goes out once although onBackPressed finishes
     * twice.
     */
    public boolean pageClosed = false;

    @Override
    public void finish() {
        if (!pageClosed)
            EventBus.getDefault().post(new PageEvent(1, TAG));
        pageClosed = true;
        super.finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        headerView.setup(getResources().getString(R.string.shortvideo), this);
        // Without storage permission the scan is put off: the answer handled in
        // onRequestPermissionsResult either starts the animation or closes the page.
        if (!PermissionUtil.hasPermissions(
                ShortVideoActivity.this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}
        )) {
            ActivityCompat.requestPermissions(
                    ShortVideoActivity.this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1001);
            return;
        }
        startAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops a running animation so it does not go on playing while the page closes.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }

        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_left) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        // Clearing the end listener keeps a count-down that is still running from calling
        // showResultPage after destruction.
        if (tvShortvideoSize != null)
            tvShortvideoSize.setOnEnd(null);
        super.onDestroy();
        destroyed = true;
        // Registration happens only in startAnimation, so this also runs for an activity that
        // never registered, such as after a refused permission.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a scan result posted before registration is still delivered when the activity
     * registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ScanEvent event) {
        String key = event.getTag();
        // Events for other screens share this type and are told apart by tag; they are returned
        // from early and stay sticky for their own subscribers.
        if (destroyed || !ShortVideoActivity.TAG.equals(key)) {
            return;
        }
        int value = event.getState();
        // States 0, 2, 3 and -1 close this page; any other state is consumed without action.
        if (value == 0 || 3 == value || 2 == value || -1 == value) {
            showResultPage();
        }
        // Removing the event keeps it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            boolean isPermissionAvailable = true;
            // A single denial is enough to close the page; the animation starts only when no
            // result is a denial.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isPermissionAvailable = false;
                    break;
                }
            }
            if (isPermissionAvailable)
                startAnimation();
            else {

                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startAnimation() {
        lottieAnimationView.setAnimation("shortvideo/data.json");
        lottieAnimationView.setImageAssetsFolder("shortvideo/images/");
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The scan starts with playback, so it only runs after initView or the permission
                // result has confirmed access.
                if (mPresenter != null)
                    mPresenter.startScan();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (destroyed) return;
                    // A total of zero goes straight to the result page with the no-data message;
                    // otherwise the size, its unit and both buttons are shown for the user to
                    // choose.
                    if (mPresenter.getTotalSize() == 0) {
                        noData = true;
                        showResultPage();
                    } else {
                        llShortvideo.setVisibility(View.VISIBLE);
                        // startSizeCounter later parses this text with Float.parseFloat, so it
                        // must be a plain number, with the unit kept in the separate view.
                        tvShortvideoSize.setText(mPresenter.getSizeText());
                        tvShortvideoSizeUnit.setText(mPresenter.getSizeUnit());
                        ButtonStyler.applyBackground(ShortVideoActivity.this, tvShortvideoDetail, R.drawable.shortvideo_detail);
                        ButtonStyler.applyBackground(ShortVideoActivity.this, tvShortvideoClear, R.drawable.default_button_white);

                        /*绑定点击事件*/
                        tvShortvideoDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /*短视频详情*/
                                Intent intent = new Intent();
                                intent.setClass(ShortVideoActivity.this, ShortVideoDetailActivity.class);
                                startActivity(intent);
                                // Opening the detail screen closes this one, which also posts the
                                // close event from finish.
                                finish();
                            }
                        });

                        tvShortvideoClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /*短视频快速清理*/
                                startSizeCounter();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions thrown while building the result panel are only printed; the page
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottieAnimationView.playAnimation();
        EventBus.getDefault().register(this);
    }

    private void showResultPage() {
        if (lottieAnimationView != null) lottieAnimationView.setVisibility(View.GONE);
        if (llShortvideo != null) llShortvideo.setVisibility(View.GONE);
        // finish runs before the result screen starts, so the close event is posted first; the
        // message shown depends on noData.
        finish();
        ResultActivity.startActivity(ShortVideoActivity.this, R.string.shortvideo,
                R.drawable.acdb_vaawt,
                getString(noData ? R.string.shortvideo_nodata : R.string.freed));
    }

    @Override
    public int initLayoutId() {
        return R.layout.acl_fabrd;
    }

    @Override
    public ShortVideoPresenter initPresenter() {
        return new ShortVideoPresenter(this);
    }

    private void startSizeCounter() {
        // The size text is read after clean, so the count starts from whatever getSizeText returns
        // at that point.
        mPresenter.clean();
        // Example: a size text of "12.5" counts from 12.5 down to 0 over a duration of 1000, and
        // the end listener then opens the result page with the freed message.
        tvShortvideoSize.setStartValue(Float.parseFloat(mPresenter.getSizeText()));
        tvShortvideoSize.setEndValue(0f);
        tvShortvideoSize.setDuration(1000L);
        tvShortvideoSize.start();
        // The listener is attached after start; onDestroy clears it so it cannot fire on a
        // destroyed page.
        tvShortvideoSize.setOnEnd(new CountingTextView.OnEndListener() {
            @Override
            public void onEnd(float value) {
                noData = false;
                showResultPage();
            }

            @Override
            public void onUpdate(float value, float fraction) {

            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
