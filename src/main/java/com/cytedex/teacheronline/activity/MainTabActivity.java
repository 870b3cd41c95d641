/*
 * Hosts four main tabs (home, search, hours card and user) in one container. Tabs switch by hiding
 * and showing fragments rather than replacing them, so a fragment is kept once it has been
 * created. Only home is created at start; the others are built the first time their radio button
 * is checked. onAttachFragment records any of the four types the fragment manager attaches, so
 * fragments restored after recreation are reused rather than added twice. currentF must always be
 * the visible fragment, because each switch hides it first. Back must be pressed twice within two
 * seconds to finish.
 */
package com.cytedex.teacheronline.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.fragment.HomeFragment;
import com.cytedex.teacheronline.fragment.HomeFragment_;
import com.cytedex.teacheronline.fragment.HoursCardFragment;
import com.cytedex.teacheronline.fragment.HoursCardFragment_;
import com.cytedex.teacheronline.fragment.SearchFragment;
import com.cytedex.teacheronline.fragment.SearchFragment_;
import com.cytedex.teacheronline.fragment.UserFragment;
import com.cytedex.teacheronline.fragment.UserFragment_;
import com.cytedex.teacheronline.widget.SystemBarTintManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_maintab)
public class MainTabActivity extends FragmentActivity {

    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private HoursCardFragment hoursCardFragment;
    private UserFragment userFragment;
    private FragmentManager fm;
    /**
     * Reused for every change; a fresh transaction is begun each time because a committed one
     * cannot be used again.
     */
    private FragmentTransaction ft;
    private Fragment currentF;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    private SystemBarTintManager tintManager;

    @AfterViews
    public void initViews(){
        initSystemBar(this);

        fm = getSupportFragmentManager();
        setDefaultFragment();
    }

    /**
     * Fills only a reference that is still null, and only the first matching type, so references
     * set by setDefaultFragment or the tab switch are kept.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        } else if (searchFragment == null && fragment instanceof SearchFragment) {
            searchFragment = (SearchFragment) fragment;
        } else if (hoursCardFragment == null && fragment instanceof HoursCardFragment) {
            hoursCardFragment = (HoursCardFragment) fragment;
        } else if (userFragment == null && fragment instanceof UserFragment) {
            userFragment = (UserFragment) fragment;
        }
    }

    /**
     * The translucent status flag is set only on API 19 and above, but the tint manager is set up
     * on every version with the arg_00000000 color resource.
     */
    public void initSystemBar(Activity activity) {
        //4.4 以上才有沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.arg_00000000));
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS through the window's layout params; the only caller
     * here passes true.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * If home was already restored through onAttachFragment, it is not added again, only made
     * current; the transaction is committed either way.
     */
    private void setDefaultFragment() {
        ft = fm.beginTransaction();
        if (homeFragment == null) {
            homeFragment = HomeFragment_.builder().build();
            ft.add(R.id.tabContent, homeFragment);
        }
        currentF = homeFragment;
        ft.commit();
    }

    /**
     * Acts only when a button becomes checked, so the uncheck of the previous tab is ignored and
     * each switch runs once. The current fragment is hidden, the target is shown or, on first use,
     * built and added, and currentF is updated before the commit.
     */
    @CheckedChange({R.id.radioButton1, R.id.radioButton2, R.id.radioButton4, R.id.radioButton5})
    void checkedChangedOnSomeCheckBoxs(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ft = fm.beginTransaction();
            ft.hide(currentF);
            if (buttonView.getId() == R.id.radioButton1) {
                if (homeFragment == null) {
                    homeFragment = HomeFragment_.builder().build();
                    ft.add(R.id.tabContent, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                currentF = homeFragment;
            }
            if (buttonView.getId() == R.id.radioButton2) {
                if (searchFragment == null) {
                    searchFragment = SearchFragment_.builder().build();
                    ft.add(R.id.tabContent, searchFragment);
                } else {
                    ft.show(searchFragment);
                }
                currentF = searchFragment;
            }
            if (buttonView.getId() == R.id.radioButton4) {
                if (hoursCardFragment == null) {
                    hoursCardFragment = HoursCardFragment_.builder().build();
                    ft.add(R.id.tabContent, hoursCardFragment);
                } else {
                    ft.show(hoursCardFragment);
                }
                currentF = hoursCardFragment;
            }
            if (buttonView.getId() == R.id.radioButton5) {
                if (userFragment == null) {
                    userFragment = UserFragment_.builder().build();
                    ft.add(R.id.tabContent, userFragment);
                } else {
                    ft.show(userFragment);
                }
                currentF = userFragment;
            }
            ft.commit();
        }
    }

    /**
     * The back key is always consumed. Example: mExitTime is 0, so a press at 10000 ms shows the
     * hint and stores 10000. A press at 11500 falls within 2000 ms and finishes, while one at
     * 12500 shows the hint again. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
