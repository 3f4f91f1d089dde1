/*
 * Hosts the circle screen with two tabs, square and mini circle, each backed by a fragment in the
 * circle_fragment container. A tab click records the tab in currentFragmentType and calls
 * showFragment. showFragment creates the fragment on first use, hides every fragment already
 * created, shows the chosen one in a single transaction and restyles the tabs. The add button
 * opens CreateCircleActivity and is visible only on the mini circle tab. The current tab is saved
 * as an integer code and restored when the activity is recreated.
 */
package com.brarotec.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.fragment.MinCircleFragment;
import com.brarotec.fragment.SquareFragment;
import com.brarotec.framework.BaseActivity;

public class CircleActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CircleActivity.class.getSimpleName();
    private TextView squareTab;
    private TextView miniCircleTab;
    private SquareFragment squareFragment;
    private MinCircleFragment miniCircleFragment;
    private Context context;
    private ImageView addCircleButton;
    /**
     * Defaults to SQUARE, which onRestoreInstanceState keeps when the saved code matches neither
     * tab.
     */
    private FRAGMENT_TYPE currentFragmentType = FRAGMENT_TYPE.SQUARE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        setupStatusBar();
        context = this;
        initViews();
        initOptions();
        setupListeners();
        // The first tab is shown directly without going through onClick, so currentFragmentType
        // keeps its SQUARE default.
        showFragment(FRAGMENT_TYPE.SQUARE);
    }

    private void setupListeners() {
        squareTab.setOnClickListener(this);
        miniCircleTab.setOnClickListener(this);
        addCircleButton.setOnClickListener(this);
    }

    private void initOptions() {
    }

    private void initViews() {
        squareTab = (TextView) findViewById(R.id.square);
        miniCircleTab = (TextView) findViewById(R.id.min_circle);
        addCircleButton = (ImageView) findViewById(R.id.add_circle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.square:
                currentFragmentType = FRAGMENT_TYPE.SQUARE;
                showFragment(FRAGMENT_TYPE.SQUARE);
                break;
            case R.id.min_circle:
                currentFragmentType = FRAGMENT_TYPE.MINICIRCLE;
                showFragment(FRAGMENT_TYPE.MINICIRCLE);
                break;
            case R.id.add_circle:
                // The create screen opens only when verifLogin returns true; otherwise this click
                // does nothing further here.
                if (!verifLogin()) {
                } else {
                    startActivity(new Intent(context, CreateCircleActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void showFragment(FRAGMENT_TYPE type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every created fragment first means the transaction ends with only the chosen one
        // visible.
        hideAllFragments(transaction);
        switch (type) {
            case SQUARE:
                // Fragments are created lazily and added once with a tag; later calls only show
                // the kept instance.
                if (squareFragment == null) {
                    squareFragment = new SquareFragment();
                    transaction.add(R.id.circle_fragment, squareFragment, "squre");
                }
                transaction.show(squareFragment);
                deselectTab(miniCircleTab);
                selectTab(squareTab);
                // INVISIBLE hides the add button on the square tab while keeping its space in the
                // layout.
                addCircleButton.setVisibility(View.INVISIBLE);
                break;
            case MINICIRCLE:
                Log.d(TAG, "MINICIRCLE");
                if (miniCircleFragment == null) {
                    Log.d(TAG, "MINICIRCLE");
                    miniCircleFragment = new MinCircleFragment();
                    transaction.add(R.id.circle_fragment, miniCircleFragment, "minCircle");
                }
                transaction.show(miniCircleFragment);
                deselectTab(squareTab);
                selectTab(miniCircleTab);
                addCircleButton.setVisibility(View.VISIBLE);
            default:
                break;
        }
        // All the add, hide and show steps take effect together in this one commit.
        transaction.commit();
    }

    private void selectTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.white));
        tab.setSelected(true);
    }

    private void deselectTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.circle_main_color));
        tab.setSelected(false);
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        Log.d(TAG, "hiddenAllFragment");
        hideFragment(transaction, squareFragment);
        hideFragment(transaction, miniCircleFragment);
    }

    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        // A fragment not yet created is skipped, since there is nothing to hide.
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    enum FRAGMENT_TYPE {
        SQUARE, MINICIRCLE
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        int position = 0;
        if (currentFragmentType == FRAGMENT_TYPE.SQUARE) {
            // 0x0101 stands for SQUARE and 0x0102 for MINICIRCLE; onRestoreInstanceState compares
            // against the same two codes.
            position = 0x0101;
        } else {
            position = 0x0102;
        }
        outState.putInt("position", position);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key reads as 0, which matches neither code, so the current type is left as it
        // is.
        if (savedInstanceState.getInt("position") == 0x0101) {
            currentFragmentType = FRAGMENT_TYPE.SQUARE;
        } else if (savedInstanceState.getInt("position") == 0x0102) {
            currentFragmentType = FRAGMENT_TYPE.MINICIRCLE;
        }
        // The restored tab is shown before super's restore runs.
        showFragment(currentFragmentType);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void setupStatusBar() {
        // From KitKat on, the status bar is made translucent. Setting fitsSystemWindows on the
        // decor view keeps content from being laid out under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

}
