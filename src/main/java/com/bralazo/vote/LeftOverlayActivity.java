/*
 * The main screen: a left overlay drawer menu over a content area that shows fragments, plus the
 * user's name, avatar and vote, collect and message counts. onCreate attaches the drawer and
 * either restores the saved fragment tag or adds the first fragment, then fills the menu. Fragment
 * changes all go through one pending transaction that ensureTransaction opens, attachFragment and
 * detachFragment fill, and commitTransactions commits and clears. Switches from onMenuItemClicked
 * are committed only when the drawer closes. Each onResume reloads the stored user into the header
 * and fetches fresh counts from the server.
 */
package com.bralazo.vote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.live.config.ImageLoadCfg;
import com.zalvania.utils.ToastUtil;
import com.bralazo.vote.entity.UserProfileVo;
import com.bralazo.vote.entity.user.User;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * 首页
 */
public class LeftOverlayActivity extends FragmentActivity {
    /**
     * Static, so it always holds the drawer attached by the most recently created instance of this
     * activity.
     */
    public static MenuDrawer mDrawer;
    private FragmentManager mFragmentManager;
    /**
     * The pending transaction, or null when nothing is queued; ensureTransaction creates it and
     * commitTransactions commits it and sets it back to null.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Bundle key for the tag of the fragment on screen; onSaveInstanceState stores it and onCreate
     * reads it back when inState is not null.
     */
    private static final String STATE_CURRENT_FRAGMENT = "com.brightbeacon.inspect.app.LeftOverlayActivity";
    /**
     * Tag of the fragment in the content area; onMenuItemClicked detaches the fragment with this
     * tag before attaching the next one.
     */
    private String mCurrentFragmentTag;
    /**
     * Menu position of the fragment on screen, 0 for the first fragment; clicking this position
     * again only closes the menu.
     */
    private int mActivePosition = 0;

    /**
     * 用户头像
     */
    private ImageView avatarImg;

    /**
     * 用户账号
     */
    private TextView accountTextView;

    /**
     * 投票数
     */
    private TextView voteCount;

    /**
     * 收藏数
     */
    private TextView collectCount;

    /**
     * 消息数
     */
    private TextView msgCount;


    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Registers this activity with VoteApplication, the same object whose exit() LoginActivity
        // calls.
        VoteApplication.getInstance().putActivity(LeftOverlayActivity.this);
        mFragmentManager = getSupportFragmentManager();
        // The drawer must be attached before the content container id is read, because fragments
        // are placed in the drawer's content container.
        mDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, getDrawerPosition(), getDragMode());
        mDrawer.setDropShadowEnabled(false);
        int mContentId = mDrawer.getContentContainer().getId();
        // On recreation super.onCreate has already restored the fragments, so only the tag is read
        // back and nothing is added again.
        if (inState != null) {
            mCurrentFragmentTag = inState.getString(STATE_CURRENT_FRAGMENT);
        } else {
            mCurrentFragmentTag = "com.selvivel.daolan.IndexFragment.text";
            Fragment f = getFragment(mCurrentFragmentTag);
            attachFragment(mContentId, f, mCurrentFragmentTag);
            // Committed at once, since no drawer-close event has happened yet to commit the first
            // fragment.
            commitTransactions();
        }
        View menu = getLayoutInflater().inflate(R.layout.slidmenu_menu_layout, null);
        initMenu(menu);
        mDrawer.setMenuView(menu);
        // Fragment switches from onMenuItemClicked are only queued; they are committed when the
        // drawer is closed, so the swap is not seen behind the sliding menu.
        mDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {

            @Override
            public void onDrawerStateChange(int oldState, int newState) {
                if (newState == MenuDrawer.STATE_CLOSED) {
                    commitTransactions();
                }
            }

            @Override
            public void onDrawerSlide(float openRatio, int offsetPixels) {

            }
        });
    }

    /**
     * 左侧菜单初始化
     */
    private void initMenu(View menu) {
        accountTextView = (TextView) menu.findViewById(R.id.sliding_tv_account);
        avatarImg = (ImageView) menu.findViewById(R.id.sliding_iv_avatar);
        voteCount = (TextView) menu.findViewById(R.id.sliding_tv_vote_count);
        collectCount = (TextView) menu.findViewById(R.id.sliding_tv_collect_count);
        msgCount = (TextView) menu.findViewById(R.id.sliding_tv_msg_count);

        // 我的投票
        menu.findViewById(R.id.sliding_layout_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user, login opens with LOGIN set to true, so after a successful
                // login LoginActivity only finishes and returns here instead of opening a second
                // main screen.
                if (AppConfig.getUser(LeftOverlayActivity.this) == null) {
                    Intent toLogin = new Intent(LeftOverlayActivity.this, LoginActivity.class);
                    toLogin.putExtra("LOGIN", true);
                    startActivity(toLogin);
                } else {
                    Intent intent = new Intent(LeftOverlayActivity.this, MyVoteActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 我的收藏
        menu.findViewById(R.id.sliding_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.getUser(LeftOverlayActivity.this) == null) {
                    Intent toLogin = new Intent(LeftOverlayActivity.this, LoginActivity.class);
                    toLogin.putExtra("LOGIN", true);
                    startActivity(toLogin);
                } else {
                    Intent intent = new Intent(LeftOverlayActivity.this, MyCollectActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 消息中心
        menu.findViewById(R.id.sliding_layout_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.getUser(LeftOverlayActivity.this) == null) {
                    Intent toLogin = new Intent(LeftOverlayActivity.this, LoginActivity.class);
                    toLogin.putExtra("LOGIN", true);
                    startActivity(toLogin);
                } else {
                    Intent intent = new Intent(LeftOverlayActivity.this, MyMsgActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 设置
        menu.findViewById(R.id.sliding_layout_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftOverlayActivity.this, SetActivity.class);
                // Started for a result so that onActivityResult reloads the name and avatar when
                // settings returns; request code 1234 is not checked there.
                startActivityForResult(intent, 1234);
            }
        });
    }

    private void queryUserProfile() {
        // With no stored user, no request is made and the counts keep whatever text they already
        // show.
        if (AppConfig.getUser(LeftOverlayActivity.this) != null) {
            NutMap params = new NutMap();
            params.put("userId", AppConfig.getUser(LeftOverlayActivity.this).getUserId());
            // Posts the user id and, on success, maps the result map onto UserProfileVo; each
            // count is turned into text by appending an empty string.
            HttpAsyncTask asyncTask = new HttpAsyncTask(LeftOverlayActivity.this, "user/queryUserProfile.do", params, new HttpAsyncTask.HttpCallBack() {
                @Override
                public void onSuccess(NutMap result) {
                    UserProfileVo data = Lang.map2Object(result, UserProfileVo.class);
                    voteCount.setText(data.getVoteNum() + "");
                    collectCount.setText(data.getCollectNum() + "");
                    msgCount.setText(data.getNewMsgCount() + "");
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtil.show(LeftOverlayActivity.this, error);
                }
            });
            // The task's own toast is turned off; errors reach the user only through the ToastUtil
            // call in onError.
            asyncTask.setToast(false);
            asyncTask.execute();
        }
    }

    private void setUser() {
        User user = AppConfig.getUser(LeftOverlayActivity.this);
        if (user != null) {
            // 用户账号
            if (user.getNickName() != null) {
                accountTextView.setText(user.getNickName());
            }

            String avatarUrl = user.getUserAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                if (avatarUrl.startsWith("http://")) {
                    ImageLoadCfg.getInstance().displayAll(LeftOverlayActivity.this, avatarImg, avatarUrl);
                } else {
                    ImageLoadCfg.getInstance().display(LeftOverlayActivity.this, avatarImg, avatarUrl);

                }
            }
        }
    }

    /**
     * Queues a detach of the current fragment and an attach of the one for tag, then closes the
     * menu; the drawer-close listener commits the queued steps. Example: from position 0, clicking
     * position 2 detaches the index fragment, attaches tag 2's fragment and sets mActivePosition
     * to 2.
     */
    protected void onMenuItemClicked(int position, String tag) {
        if (position == mActivePosition) {
            mDrawer.closeMenu();
        } else {
            int mContentId = mDrawer.getContentContainer().getId();

            if (mCurrentFragmentTag != null) {
                Fragment f = getFragment(mCurrentFragmentTag);
                detachFragment(f);
            }

            Fragment mContent = getFragment(tag);
            attachFragment(mContentId, mContent, tag);
            mCurrentFragmentTag = tag;
            mActivePosition = position;
            mDrawer.closeMenu();
        }
    }

    /**
     * ensures a fragment transaction exists
     */
    protected FragmentTransaction ensureTransaction() {
        // Created lazily, so every step queued before the next commit joins one transaction; the
        // fade transition is set once per transaction.
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        return mFragmentTransaction;
    }

    private Fragment getFragment(String tag) {
        // A fragment the manager still knows by this tag is reused, so a detached one is
        // re-attached instead of being created again; otherwise a new IndexFragment is built with
        // the tag as its argument.
        Fragment f = mFragmentManager.findFragmentByTag(tag);
        if (f == null) {
            if ("com.selvivel.daolan.IndexFragment.text".equals(tag)) {
                f = IndexFragment.newInstance(tag);
            } else {
                f = IndexFragment.newInstance(tag);
            }
        }
        return f;
    }

    protected void attachFragment(int layout, Fragment f, String tag) {
        if (f != null) {
            // A detached fragment is re-attached; one never added is added to the container under
            // its tag; one already added and attached queues nothing.
            if (f.isDetached()) {
                ensureTransaction();
                mFragmentTransaction.attach(f);
            } else if (!f.isAdded()) {
                ensureTransaction();
                mFragmentTransaction.add(layout, f, tag);
            }
        }
    }

    /**
     * removes an IndexFragment, detaches any other fragment
     */
    protected void detachFragment(Fragment f) {
        // A null or already detached fragment queues nothing, so no empty transaction is opened
        // for it.
        if (f != null && !f.isDetached()) {
            ensureTransaction();
            if (f instanceof IndexFragment) {
                mFragmentTransaction.remove(f);
            } else {
                mFragmentTransaction.detach(f);
            }
        }
    }

    /**
     * Calls {@link FragmentTransaction#commit()} on the fragment transaction started in
     * {@link #ensureTransaction()}
     */
    protected void commitTransactions() {
        // Empty transactions are skipped; clearing the field afterwards makes the next
        // ensureTransaction begin a new transaction.
        if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
            mFragmentTransaction.commit();
            mFragmentTransaction = null;
        }
    }

    /**
     * Returns the drag mode passed to MenuDrawer.attach in onCreate; a subclass can override it.
     */
    protected int getDragMode() {
        return MenuDrawer.MENU_DRAG_WINDOW;
    }

    /**
     * Returns the side passed to MenuDrawer.attach in onCreate; a subclass can override it.
     */
    protected Position getDrawerPosition() {
        return Position.LEFT;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so counts changed in the vote, collect or message screens show
        // when the user comes back.
        setUser();
        queryUserProfile();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the name and avatar for any request code, including 1234 from the settings
        // screen.
        setUser();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_FRAGMENT, mCurrentFragmentTag);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * one.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back with the menu open exits only on a second press within 2000 ms. Example: a press at
        // 10000 ms shows the toast and stores 10000; a press at 11500 finishes; a press at 12500
        // would show the toast again. With exitTime at 0, the first press always shows the toast.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mDrawer.isMenuVisible()) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            handled = true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !mDrawer.isMenuVisible()) {
            mDrawer.openMenu();
            handled = true;
        }

        return handled;
    }
}
