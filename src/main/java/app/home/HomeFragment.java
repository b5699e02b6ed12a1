/*
 * Runs the home screen: it shows the scanned junk total, storage and memory usage bars, four
 * shortcut buttons and a scrolling list of more functions, and it launches the feature screens
 * from them. HomePresenter is built with this fragment as its HomeView and pushes results back
 * through setBaseFun, setMoreFun, refreshStorage, refreshMemory, startScanPre and
 * refreshRubbishTotal. The cleanReady and lastRubbishSize fields are shared between these
 * callbacks and choose the health or danger theme and the start point of the count animation. Most
 * launchers first check three runtime permissions; if any is missing they request all three under
 * a feature-specific request code, and onRequestPermissionsResult maps that code back to the same
 * launcher once every permission is granted. A "param" extra on the host activity's intent is
 * dispatched to a launcher shortly after the views are set up.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airpandroidog.cleanquctsor.R;

import app.cleaner.main.scan.model.MemoryInfo;
import app.cleaner.main.scan.model.StorageInfo;
import app.cleaner.core.settings.SettingsManager;
import app.cleaner.main.ui.home.FunAdapter;
import app.cleaner.main.ui.home.FunItem;
import app.cleaner.main.ui.home.HomePresenter;
import app.cleaner.main.ui.home.HomeView;
import app.cleaner.core.util.NetworkUtil;
import app.cleaner.core.util.PermissionUtil;
import app.cleaner.core.util.SizeFormatter;
import app.cleaner.core.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseFragment's type parameters tie this fragment to HomePresenter; the presenter comes from
 * initPresenter and is reached through the inherited mPresenter field for rescans and for loading
 * the function lists.
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeView> implements HomeView {

    /**
     * Extra keys read by the launched feature screens; the QQ, WeChat and short-video launchers
     * put the entry location under the literal key whereEnter instead of EXTRA_WHERE_ENTER.
     */
    public static final String EXTRA_WHERE_ENTER   = "WHERE_ENTER";
    public static final String EXTRA_IS_AUTO_CLEAN = "IS_AUTO_CLEAN";
    public static final String EXTRA_IS_BEST_STATE = "IS_BEST_STATE";

    @BindView(R.id.home_header)       public HeaderView       headerView;
    @BindView(R.id.layout_theme)      public LinearLayout     layoutTheme;
    /**
     * The storage and memory rows contain the same child ids (tv_used, pb_used, tv_used_label), so
     * their children are looked up per row in initView rather than bound directly.
     */
    @BindView(R.id.layout_used_storage)
    public LinearLayout     layoutUsedStorage;
    @BindView(R.id.layout_used_memory)
    public LinearLayout     layoutUsedMemory;
    /**
     * Shows the numeric part of the junk total, or a text such as the not-scanned or good label;
     * refreshRubbishTotal animates it from a start value to the new one.
     */
    @BindView(R.id.tv_rubbish_size)   public AnimatedCountView tvRubbishSize;
    @BindView(R.id.tv_rubbish_size_label)
    public TextView         tvRubbishSizeLabel;
    @BindView(R.id.iv_rubbish_anim)   public ImageView        ivRubbishAnim;
    @BindView(R.id.layout_rubbish_content)
    public RelativeLayout   layoutRubbishContent;
    @BindView(R.id.tv_to_clean)       public TextView         tvToClean;
    @BindView(R.id.tv_base_fun_1)     public TextView         tvBaseFun1;
    @BindView(R.id.tv_base_fun_2)     public TextView         tvBaseFun2;
    @BindView(R.id.tv_base_fun_3)     public TextView         tvBaseFun3;
    @BindView(R.id.tv_base_fun_4)     public TextView         tvBaseFun4;
    @BindView(R.id.rv_fun)            public RecyclerView     rvFun;
    @BindView(R.id.iv_arrow)          public ImageView        ivArrow;

    public String className = HomeFragment.class.getSimpleName();
    /**
     * Filled in initView from the two usage rows; they stay null until initView has run.
     */
    public ProgressBar pbUsedStorage;
    public TextView    tvUsedStorage;
    public TextView    tvUsedStorageLabel;
    public ProgressBar pbUsedMemory;
    public TextView    tvUsedMemory;
    public TextView    tvUsedMemoryLabel;
    public FunAdapter  funAdapter;

    /**
     * Each code is passed to requestPermissions by one launcher and comes back in
     * onRequestPermissionsResult to choose which launcher runs after the grant; REQUEST_CODE_INIT
     * only triggers the rescan.
     */
    public final int REQUEST_CODE_INIT             = 10001;
    public final int REQUEST_CODE_RUBBISH          = 10002;
    public final int REQUEST_CODE_MEMORY           = 10003;
    public final int REQUEST_CODE_CPU              = 10004;
    public final int REQUEST_CODE_BATTERY          = 10005;
    public final int REQUEST_CODE_WECHAT           = 10006;
    public final int REQUEST_CODE_QQ               = 10007;
    public final int REQUEST_CODE_SHORT_VIDEO      = 10008;
    public final int REQUEST_CODE_STORAGE          = 10009;
    /**
     * True selects the health theme in updateThemeByState, false the danger theme; it becomes
     * false when permissions are missing at start or when the junk total reaches 100 MiB.
     */
    public       boolean cleanReady                = true;
    /**
     * The number shown by the last refreshRubbishTotal, reused as the animation start when the
     * next total has the same unit.
     */
    public       float   lastRubbishSize           = 0;
    /**
     * Every entry must be granted before a scan runs or a gated feature screen opens.
     */
    public String[] requiredPermissions = new String[] {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    /**
     * Fragments are re-created by the framework through this public no-argument constructor, so it
     * has to stay.
     */
    public HomeFragment() {

    }

    /**
     * Attaches an empty arguments bundle; nothing is read from it in this class.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.acl_fabsf;
    }

    /**
     * With all permissions granted, the spinner turns while the presenter rescans; otherwise the
     * not-scanned state is shown in the danger theme and only the missing permissions are
     * requested.
     */
    @Override
    public void initData() {
        startAnim(ivRubbishAnim, R.anim.rotate);
        tvRubbishSize.setTextSize(30f);
        tvRubbishSizeLabel.setText("");
        if (PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            mPresenter.rescan();
        } else {
            cleanReady = false;
            tvToClean.setText(R.string.home_label_scan_rubbish);
            tvRubbishSize.setText(R.string.home_label_not_scan);
            updateThemeByState();
            // Collects only the permissions not yet granted; for example, if READ_PHONE_STATE is
            // already held, just the two storage permissions are requested.
            List<String> permissions = new ArrayList<>();
            for (String permission : requiredPermissions) {
                if (!PermissionUtil.hasPermission(getContext(), permission)) {
                    permissions.add(permission);
                }
            }
            String[] missingPermissions = new String[permissions.size()];
            permissions.toArray(missingPermissions);
            // Skips the request when the filtered list turns out empty.
            if (missingPermissions.length != 0) {
                requestPermissions(missingPermissions, REQUEST_CODE_INIT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Starts the arrow bounce, wires the usage rows and the function list, then handles any launch
     * parameter on the host activity's intent.
     */
    @Override
    public void initView(View convertView) {
        startArrowAnimation();
        headerView.setTitle(R.string.app_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvUsedStorage = layoutUsedStorage.findViewById(R.id.tv_used);
        pbUsedStorage = layoutUsedStorage.findViewById(R.id.pb_used);
        tvUsedStorageLabel = layoutUsedStorage.findViewById(R.id.tv_used_label);
        tvUsedMemory = layoutUsedMemory.findViewById(R.id.tv_used);
        pbUsedMemory = layoutUsedMemory.findViewById(R.id.pb_used);
        tvUsedMemoryLabel = layoutUsedMemory.findViewById(R.id.tv_used_label);
        tvUsedStorageLabel.setText(R.string.used_storage);
        tvUsedMemoryLabel.setText(R.string.used_memory);

        // Both usage rows stay hidden until refreshStorage or refreshMemory fades them in with
        // data.
        layoutUsedStorage.setVisibility(View.GONE);
        layoutUsedMemory.setVisibility(View.GONE);

        //滚动展示
        funAdapter = new FunAdapter(getActivity());
        // Clicks in the scrolling list use the same type dispatch as the four shortcut buttons.
        funAdapter.setListener(new FunAdapter.OnFunClickListener() {
            @Override
            public void onFunClick(Activity activity, int position, FunItem item) {
                handleFunItemClick(item);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvFun.setLayoutManager(linearLayoutManager);
        rvFun.setItemAnimator(new DefaultItemAnimator());
        rvFun.setAdapter(funAdapter);
        // turnIntent reads the host activity's intent, not this fragment's arguments, so a launch
        // parameter is acted on each time the view is created.
        turnIntent(getActivity().getIntent());
    }

    /**
     * Maps items by index onto the four shortcut views; items past the fourth are ignored, and
     * with fewer than four the remaining views keep their earlier content.
     */
    @Override
    public void setBaseFun(ArrayList<FunItem> data) {
        for (int i = 0; i < data.size(); i++) {
            FunItem funItem = data.get(i);
            // The icon is the top compound drawable; setCompoundDrawables draws using the
            // drawable's own bounds, so the bounds are set to its minimum size first or it would
            // have zero size.
            Drawable drawable = getResources().getDrawable(funItem.getIcon());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (i == 0) {
                // The tag carries the item so onViewClicked can dispatch on it later.
                tvBaseFun1.setTag(funItem);
                tvBaseFun1.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun1.setText(funItem.getTitle());
            } else if (i == 1) {
                tvBaseFun2.setTag(funItem);
                tvBaseFun2.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun2.setText(funItem.getTitle());
            } else if (i == 2) {
                tvBaseFun3.setTag(funItem);
                tvBaseFun3.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun3.setText(funItem.getTitle());
            } else if (i == 3) {
                tvBaseFun4.setTag(funItem);
                tvBaseFun4.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun4.setText(funItem.getTitle());
            }
        }
    }

    @Override
    public void setMoreFun(ArrayList<FunItem> data) {
        // Replaces the whole list content rather than appending.
        funAdapter.replaceItems(data);
    }

    /**
     * On each resume the header is refreshed, the good state is shown if the rubbish best flag is
     * set, and the function lists are reloaded when possible.
     */
    @Override
    public void onResume() {
        super.onResume();
        headerView.refresh();
        boolean isBestState = SettingsManager.get(getContext()).getSettings().isRubbishBest();
        if (isBestState) {// 优秀状态
            showGoodState();
        }
        loadHeaderData();
    }

    /**
     * Returns early on empty arrays, as when a request is interrupted, and also unless all three
     * required permissions are now held; it checks the actual permission state rather than reading
     * grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || permissions.length == 0) {
            return;
        } else if (grantResults == null || grantResults.length == 0) {
            return;
        }
        if (!PermissionUtil.hasPermissions(getContext(),
                requiredPermissions)) {
            return;
        }
        // The host intent's "where" extra is passed as the entry location to the relaunched
        // screen.
        String locationContext = getActivity().getIntent().getStringExtra("where");
        // Every full grant rescans. REQUEST_CODE_INIT has no branch below, so for it the rescan
        // is all that happens.
        mPresenter.rescan();
        if (REQUEST_CODE_RUBBISH == requestCode) {
            // A relaunch after a grant never auto-cleans and passes an empty size, unlike the
            // notification path in turnIntent.
            startRubbishCleanActivity(locationContext, false, "");
        } else if (REQUEST_CODE_MEMORY == requestCode) {
            startMemoryBoostActivity(locationContext, false);
        } else if (REQUEST_CODE_CPU == requestCode) {
            startCpuCoolerActivity(locationContext, false);
        } else if (REQUEST_CODE_BATTERY == requestCode) {
            startBatterySaverActivity(locationContext);
        } else if (REQUEST_CODE_QQ == requestCode) {
            startQqCleanActivity(locationContext);
        } else if (REQUEST_CODE_WECHAT == requestCode) {
            startWechatCleanActivity(locationContext);
        } else if (REQUEST_CODE_SHORT_VIDEO == requestCode) {
            startShortVideoActivity(locationContext);
        } else if (REQUEST_CODE_STORAGE == requestCode) {
            startStorageActivity();
        }
    }

    /**
     * Shortcut views dispatch on their tagged item; a shortcut without an item from setBaseFun
     * does nothing.
     */
    @OnClick({R.id.tv_to_clean, R.id.tv_home_fun_voice, R.id.tv_home_fun_pic,
            R.id.tv_home_fun_video, R.id.tv_base_fun_1, R.id.tv_base_fun_2,
            R.id.tv_base_fun_3, R.id.tv_base_fun_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_base_fun_1:
            case R.id.tv_base_fun_2:
            case R.id.tv_base_fun_3:
            case R.id.tv_base_fun_4:
                if (view.getTag() instanceof FunItem) {
                    handleFunItemClick((FunItem) view.getTag());
                }
                break;
            case R.id.tv_to_clean:
                // The main button always routes through the rubbish launcher, which requests
                // permissions first if any are missing.
                startRubbishCleanActivity("", false, "");
                break;
            case R.id.tv_home_fun_voice:
                // The voice, picture and video screens open without a permission check.
                startVoiceActivity();
                break;
            case R.id.tv_home_fun_pic:
                startPicActivity();
                break;
            case R.id.tv_home_fun_video:
                startVideoActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshStorage(StorageInfo storageInfo) {
        // Presenter results can arrive after the fragment is detached or its activity is
        // finishing, so the views are left untouched then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (storageInfo == null) {
            return;
        }
        double usedPercentage = storageInfo.getUsedPercent();
        tvUsedStorage.setText(SizeFormatter.format(storageInfo.getUsedSize())
                .toString());
        // getUsedPercent is a fraction; the cast truncates, so 0.637 gives progress 63.
        pbUsedStorage.setProgress((int) (100 * usedPercentage));
        startAnim(layoutUsedStorage, R.anim.fade_in);
        layoutUsedStorage.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshMemory(MemoryInfo memoryInfo) {
        // Same detach and null guards as refreshStorage.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (memoryInfo == null) {
            return;
        }
        double usedPercentage = memoryInfo.getUsedPercent();
        boolean isBestState = SettingsManager.get(getContext()).getSettings().isMemoryBest();
        // The best state shows two points less: the fraction 0.25 shows as 23 percent.
        if (isBestState) {
            usedPercentage = usedPercentage - 0.02;
        }
        tvUsedMemory
                .setText(SizeFormatter.format(memoryInfo.getUsedSize()).toString());
        // Truncates like the storage bar: 0.637 less the best-state 0.02 is 0.617, shown as 61.
        pbUsedMemory.setProgress((int) (100 * usedPercentage));
        startAnim(layoutUsedMemory, R.anim.fade_in);
        layoutUsedMemory.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables the main button that startScanPre disabled; in best state the good label replaces
     * any count, otherwise the total is split into a number and a unit and animated.
     */
    @Override
    public void refreshRubbishTotal(final long totalSize) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        tvToClean.setEnabled(true);
        boolean isBestState = SettingsManager.get(getContext()).getSettings().isRubbishBest();
        if (isBestState) {// 优秀状态
            showGoodState();
            return;
        }
        tvToClean.setText(R.string.home_label_clean_now);
        tvRubbishSize.setTextSize(44f);
        tvRubbishSizeLabel.setTextSize(20f);

        final SizeFormatter.SizeResult sizeResult = SizeFormatter.format(totalSize);
        // sizeResult.value is parsed as a float, so it has to be a plain decimal number string.
        final float value = Float.parseFloat(sizeResult.value);
        final String unitText = sizeResult.unit.text;
        float start = 0;
        // Start point: an empty label, as after startScanPre or showGoodState, starts at 0 and
        // sets the unit right away; a changed unit starts at 1, so going from 900 MB to 1.2 GB
        // animates 1 to 1.2; the same unit continues from the last value, so 45.3 MB to 52.1 MB
        // animates 45.3 to 52.1.
        if (TextUtils.isEmpty(tvRubbishSizeLabel.getText().toString())) {
            start = 0;
            tvRubbishSizeLabel.setText(unitText);
        } else if (!unitText.equals(tvRubbishSizeLabel.getText().toString())) {
            start = 1;
        } else {
            start = lastRubbishSize;
        }
        // Stored before the animation runs, so a later call starts from this target even if the
        // animation is still running.
        lastRubbishSize = value;
        tvRubbishSize.animateCount(start, value, new AnimatedCountView.OnCountAnimListener() {

            @Override
            public void onCountUpdate(float current) {
                // The fragment can detach while the count animation is still running, so each
                // update checks again.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // 100 * 1024 * 1024 is 104,857,600 bytes; a smaller total keeps the health theme
                // and anything larger or equal switches to danger.
                cleanReady = totalSize < 100 * 1024 * 1024;
                updateThemeByState();
                // The unit label is only updated here for a changed unit, so during that animation
                // the old unit stays until the first update.
                tvRubbishSizeLabel.setText(unitText);
                // The text sizes shrink as the number grows: 52.1 stays at 44/20, 512 drops to
                // 36/18, and 1000 or more drops to 24/16.
                if (value < 100) {
                    tvRubbishSize.setTextSize(44f);
                    tvRubbishSizeLabel.setTextSize(20f);
                } else if (value < 1000) {
                    tvRubbishSize.setTextSize(36f);
                    tvRubbishSizeLabel.setTextSize(18f);
                } else {
                    tvRubbishSize.setTextSize(24f);
                    tvRubbishSizeLabel.setTextSize(16f);
                }
                cleanReady = totalSize < 100 * 1024 * 1024;
                updateThemeByState();
                startAnim(ivRubbishAnim, R.anim.rotate);
            }

            @Override
            public void onCountRange(float start, float end) {
            }
        });
    }

    /**
     * Resets to the health theme and clears both the count and unit texts, so the next
     * refreshRubbishTotal starts its count from 0; the button stays disabled until that total
     * arrives.
     */
    @Override
    public void startScanPre() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        cleanReady = true;
        updateThemeByState();
        tvRubbishSize.setText("");
        tvRubbishSizeLabel.setText("");
        tvToClean.setText(R.string.home_label_scan_now);
        tvToClean.setEnabled(false);
        startAnim(ivRubbishAnim, R.anim.fast_rotate);
    }

    /**
     * Forces a linear interpolator on every loaded animation so the rotations turn at a constant
     * speed; starting a new one replaces the view's current animation.
     */
    public void startAnim(View view, int animRes) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Gated launcher: if any permission is missing it requests all three under its own code and
     * returns, and onRequestPermissionsResult calls it again after the grant. The host activity
     * must be an AnimatedActivity or the cast throws ClassCastException.
     */
    public void startCpuCoolerActivity(String locationContext, boolean isAutoClean) {
        if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, REQUEST_CODE_CPU);
            return;
        }
        Intent intent = new Intent(getContext(), CpuCoolerActivity.class);
        intent.putExtra(EXTRA_IS_AUTO_CLEAN, isAutoClean);
        intent.putExtra(EXTRA_WHERE_ENTER, locationContext);

        boolean isBestState = SettingsManager.get(getContext()).getSettings().isCpuBest();
        intent.putExtra(EXTRA_IS_BEST_STATE, isBestState);
        ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * Same gating as the CPU launcher, but any exception, including a failed AnimatedActivity
     * cast, is caught and only printed.
     */
    public void startMemoryBoostActivity(String locationContext, boolean isAutoClean) {
        try {
            if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
                requestPermissions(requiredPermissions, REQUEST_CODE_MEMORY);
                return;
            }
            Intent intent = new Intent(getContext(), MemoryBoostActivity.class);
            intent.putExtra(EXTRA_IS_AUTO_CLEAN, isAutoClean);
            intent.putExtra(EXTRA_WHERE_ENTER, locationContext);
            boolean isBestState = SettingsManager.get(getContext()).getSettings().isMemoryBest();
            intent.putExtra(EXTRA_IS_BEST_STATE, isBestState);
            ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens without a permission check and through the host activity's plain startActivity, with
     * no transition animation.
     */
    public void startPermissionRepairActivity(String locationContext) {
        Intent intent = new Intent(getContext(), PermissionRepairActivity.class);
        intent.putExtra(EXTRA_WHERE_ENTER, locationContext);
        getActivity().startActivity(intent);
    }

    /**
     * dangerSize travels under "extra_rubbish_size"; the notification path forwards the size from
     * its intent, while the main button and the relaunch after a grant pass an empty string.
     */
    public void startRubbishCleanActivity(String locationContext, boolean isAutoClean,
                                          String dangerSize) {
        if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, REQUEST_CODE_RUBBISH);
            return;
        }
        Intent intent = new Intent(getContext(), RubbishCleanActivity.class);
        intent.putExtra("extra_rubbish_size", dangerSize);
        intent.putExtra(EXTRA_IS_AUTO_CLEAN, isAutoClean);
        intent.putExtra(EXTRA_WHERE_ENTER, locationContext);
        boolean isBestState = SettingsManager.get(getContext()).getSettings().isRubbishBest();
        intent.putExtra(EXTRA_IS_BEST_STATE, isBestState);
        ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * With no network or a header that is not ready, nothing is requested and both function lists
     * keep their current content.
     */
    private void loadHeaderData() {
        if (!NetworkUtil.isConnected(getContext())) {// 无网，不请求
            return;
        }
        if (headerView == null || !headerView.isReady()) {
            return;
        }
        mPresenter.setupBaseFun(getContext());
        mPresenter.setupMoreFun(getContext());
    }

    /**
     * Moves the arrow 6.5 dp down and back; on a 3.0 density screen that is 19.5 px, cast to 19.
     * CycleInterpolator(1) runs one full sine wave per 1900 ms pass, so the arrow swings down,
     * back, up by the same amount and back, repeating forever.
     */
    private void startArrowAnimation() {
        ivArrow.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f, Resources.getSystem()
                                .getDisplayMetrics()));
        animation.setInterpolator(new CycleInterpolator(1));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1900);
        ivArrow.startAnimation(animation);
    }

    /**
     * Shows the good label in the health theme with the button enabled; emptying the unit label
     * makes the next non-best refreshRubbishTotal count up from 0.
     */
    private void showGoodState() {
        tvRubbishSize.setText(R.string.good);
        tvRubbishSize.setTextSize(30f);
        tvToClean.setText(R.string.home_label_scan_rubbish);
        tvToClean.setEnabled(true);
        tvRubbishSizeLabel.setText("");
        cleanReady = true;
        startAnim(ivRubbishAnim, R.anim.rotate);
        updateThemeByState();
    }

    /**
     * Called after every cleanReady change so the background and button colors follow it.
     */
    private void updateThemeByState() {
        if (cleanReady) {
            layoutTheme.setBackground(getResources().getDrawable(R.drawable.health_theme_bg));
            tvToClean.setTextColor(getResources().getColor(R.color.health_status_bar));
            tvToClean.setBackgroundResource(R.drawable.home_clean_heath_btn_selected);
        } else {
            layoutTheme.setBackground(getResources().getDrawable(R.drawable.danger_theme_bg));
            tvToClean.setTextColor(getResources().getColor(R.color.danger_status_bar));
            tvToClean.setBackgroundResource(R.drawable.home_clean_danger_btn_selected);
        }
    }

    /**
     * Gated like the other launchers, but it opens with plain startActivity and puts the location
     * under whereEnter.
     */
    private void startQqCleanActivity(String locationContext) {
        if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, REQUEST_CODE_QQ);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), QqCleanActivity.class);
        intent.putExtra("whereEnter", locationContext);
        startActivity(intent);
    }

    private void startShortVideoActivity(String locationContext) {
        if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, REQUEST_CODE_SHORT_VIDEO);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ShortVideoActivity.class);
        intent.putExtra("whereEnter", locationContext);
        startActivity(intent);
    }

    /**
     * Gated launcher that also passes the battery best flag; it has no auto-clean extra.
     */
    private void startBatterySaverActivity(String locationContext) {
        if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, REQUEST_CODE_BATTERY);
            return;
        }
        Intent intent = new Intent(getContext(), BatterySaverActivity.class);
        intent.putExtra(EXTRA_WHERE_ENTER, locationContext);
        boolean isBestState = SettingsManager.get(getContext()).getSettings().isBatteryBest();
        intent.putExtra(EXTRA_IS_BEST_STATE, isBestState);
        ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
    }

    private void startWechatCleanActivity(String locationContext) {
        if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, REQUEST_CODE_WECHAT);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), WechatCleanActivity.class);
        intent.putExtra("whereEnter", locationContext);
        startActivity(intent);
    }

    /**
     * Dispatches on the integer from getType(), codes 0 to 8. Any other value does nothing.
     */
    private void handleFunItemClick(FunItem item) {
        if(item.getType() == 0){
            startMemoryBoostActivity("", false);
        }else if(item.getType() == 1){
            startWechatCleanActivity("");
        }else if(item.getType() == 2){
            startQqCleanActivity("");
        }else if(item.getType() == 3){
            startShortVideoActivity("");
        }else if(item.getType() == 4){
            startBatterySaverActivity("");
        }else if(item.getType() == 5){
            startCpuCoolerActivity("", false);
        }else if(item.getType() == 6){
            // The file manager (6) and permission repair (8) entries open without the permission
            // check used by the others.
            startFileManagerActivity();
        }else if(item.getType() == 7){
            startStorageActivity();
        }else if(item.getType() == 8){
            startPermissionRepairActivity("");
        }
    }

    private void startFileManagerActivity() {
        Intent intent = new Intent(getContext(), FileManagerActivity.class);
        ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * Gated under REQUEST_CODE_STORAGE and opened without an animated transition or location
     * extra.
     */
    private void startStorageActivity() {
        if (!PermissionUtil.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, REQUEST_CODE_STORAGE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), StorageCleanActivity.class);
        startActivity(intent);
    }

    /**
     * Ungated launchers that open with the host's animated transition and no extras.
     */
    private void startVoiceActivity() {
        Intent intent = new Intent(getContext(), AudioCleanActivity.class);
        ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
    }

    private void startPicActivity() {
        Intent intent = new Intent(getContext(), PicCleanActivity.class);
        ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
    }

    private void startVideoActivity() {
        Intent intent = new Intent(getContext(), VideoCleanActivity.class);
        ((AnimatedActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * A null "param" means a normal launch and nothing happens; otherwise the matching launcher
     * runs after a 200 ms delay. The rubbish, memory and CPU screens get isAutoClean true, unknown
     * param values do nothing, and any exception is printed and dropped.
     */
    public void turnIntent(final Intent intent) {
        final String param = intent.getStringExtra("param");
        if (param != null) {
            ThreadUtil.runDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        String title = intent.getStringExtra("title");
                        String where = intent.getStringExtra("where");
                        switch (param) {
                            case "NOTICE_TURN_CLEAN_RUBBISH":
                                String extraRubbishSize = intent.getStringExtra("extra_rubbish_size");
                                startRubbishCleanActivity(where, true, extraRubbishSize);
                                break;
                            case "NOTICE_TURN_CLEAN_MEMORY":
                            case "NOTICE_TURN_CLEAN_MEMORY_NUMBER":
                                startMemoryBoostActivity(where, true);
                                break;
                            case "NOTICE_TURN_CLEAN_HOT":
                                startCpuCoolerActivity(where, true);
                                break;
                            case "NOTICE_TURN_CLEAN_BATTERY":
                                startBatterySaverActivity(where);
                                break;

                            case "NOTICE_TURN_CLEAN_PERMISSION_1":
                            case "NOTICE_TURN_CLEAN_PERMISSION_2":
                            case "NOTICE_TURN_CLEAN_LIMIT":
                            case "NOTICE_TURN_CLEAN_BUG":
                                startPermissionRepairActivity(where);
                                break;

                            case "NOTICE_TURN_CLEAN_WX":
                                startWechatCleanActivity(where);
                                break;
                            case "NOTICE_TURN_CLEAN_QQ":
                                startQqCleanActivity(where);
                                break;
                            case "NOTICE_TURN_CLEAN_VIDEO":
                                startShortVideoActivity(where);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }

    }
}
