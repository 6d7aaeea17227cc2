/*
 * Runs the app's main screen: a list of stored times read from TimeBeanSqlUtil, with controls to
 * add, edit, delete and enable each one, plus a side drawer for account, membership and settings
 * entries. onCreate builds the views and listeners once. onResume re-reads the ad flag, the login
 * state and the stored times, and through showTime it starts or cancels the timer alarm. freshView
 * works out the account display from the session ID, login type and VIP flag held by YYPaySDK, and
 * it runs again after every network lookup or logout. Users without VIP may store at most two
 * times before a membership prompt appears.
 */
package com.syvolin.xyblackrun.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.xyblackrun.AD.ADSDK;
import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.AD.OnBasicListener;
import com.syvolin.xyblackrun.Bean.TimeBean;
import com.syvolin.xyblackrun.Bean.TimeBeanSqlUtil;
import com.syvolin.xyblackrun.R;
import com.syvolin.xyblackrun.Util.ActivityUtil;
import com.syvolin.xyblackrun.Util.AlarmUtil;
import com.syvolin.xyblackrun.Util.DataUtil;
import com.syvolin.xyblackrun.Util.DebugUtli;
import com.syvolin.xyblackrun.Util.FloatButtomUtils;
import com.syvolin.xyblackrun.Util.LayoutDialogUtil;
import com.syvolin.xyblackrun.wxapi.AboutUsActivity;
import com.syvolin.xyblackrun.wxapi.DelUserActivity;
import com.syvolin.xyblackrun.wxapi.HttpUtilXYPro;
import com.syvolin.xyblackrun.wxapi.LoginActivity;
import com.syvolin.xyblackrun.wxapi.PayVIPActivity;
import com.syvolin.xyblackrun.wxapi.PhoneUtil;
import com.syvolin.xyblackrun.wxapi.YYPaySDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * Serves as the click listener for the add, share and clock buttons. The drawer entries use
 * anonymous listeners set up in initSetting.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    private TitleBarView mIdTitleBar;
    private MyNameDetailView mIdFloatLayout;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdGdtLayout;
    private LinearLayout mIdLoginLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;
    private TextView mIdAdd;
    private ListView mIdListview;
    /**
     * Shared by the service-agreement and privacy handlers. Each click overwrites it before
     * starting WebViewActivity, so it holds only the last intent built.
     */
    private Intent mIntent;
    private LinearLayout mIdEmpty;
    /**
     * Left drawer panel. In debug builds onCreate also gives it a long-click that opens the tool
     * pages.
     */
    private LinearLayout mIdLeft;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    private LinearLayout mBtClock01;
    private LinearLayout mBtClock02;
    private TextView mBtAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_main);
        // initView must run before initSetting, because initSetting attaches listeners to fields
        // that initView assigns. In the reverse order those fields would still be null.
        initView();
        initSetting();

        // The floating button is restored at launch only when YYPerUtils.hasOp() is true and the
        // stored float-lock flag is on. If either is false, the button stays hidden.
        if (YYPerUtils.hasOp() && DataUtil.getFloatLock(MyApp.getContext())) {
            FloatButtomUtils.getInstance().show();
        }

        // Release builds check the app signature against SignEnum.alijia2021 and exit the whole
        // app on a mismatch. Debug builds skip the check.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
                MyApp.getInstance().exit();
            }
        }


        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            //调试版本，长按左侧栏打开工具页面
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Both pages are started one after the other, so the second ends up on top and
                    // the first is reached by pressing back from it.
                    ActivityUtil.skipActivity(MainActivity.this, xyblacktoolBaseSetActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, xybrunToolActivity001.class);
                    return true;
                }
            });
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // ADSDK.mIsGDT chooses between two drawer layouts. When it is true, the account row and
        // the logout and delete-user entries are hidden and no user data is fetched. Otherwise
        // they are shown and getUserData refreshes them.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
        // Puts the float switch back in line with the stored flag on every resume, so a change
        // made outside this screen shows up here.
        if (DataUtil.getFloatLock(MyApp.getContext())) {
            mIdFloatLayout.setChecked(true);
        } else {
            mIdFloatLayout.setChecked(false);
        }
        if (DataUtil.getFloatLock(MyApp.getContext())) {
            mIdFloatLayout.setChecked(true);
        } else {
            mIdFloatLayout.setChecked(false);
        }
        // Runs last so that the list and alarm reflect any rows added or changed while the screen
        // was paused.
        showTime();
    }

    /**
     * Reads every stored time. With at least one row it starts the timer alarm and rebuilds the
     * list. With none it cancels the alarm and leaves the list and empty view as they were. Either
     * way the list is reset to full opacity.
     */
    public void showTime() {
        List<TimeBean> list = TimeBeanSqlUtil.getInstance().searchAll();
        if (list.size() > 0) {
            AlarmUtil.startTimerAlarm();
            showListView();
        } else {
            AlarmUtil.cancelTimer();
        }
        mIdListview.setAlpha(1.0f);
    }

    private void initView() {
        mIdFloatLayout = findViewById(R.id.id_float_layout);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        // The back icon slides the drawer open from the start edge, the menu icon opens
        // LockSettingActivity, and the title does nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, LockSettingActivity.class);
            }
        });
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);

        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);

        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        mIdLeft = findViewById(R.id.id_left);
        mIdAdd = findViewById(R.id.id_add);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        // Both add buttons, bt_add and id_add, lead to the same case in onClick, so they act the
        // same way.
        mIdAdd.setOnClickListener(this);
        mBtAdd = findViewById(R.id.bt_add);
        mBtAdd.setOnClickListener(this);

        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mBtClock01 = findViewById(R.id.bt_clock01);
        mBtClock02 = findViewById(R.id.bt_clock02);
        mBtClock01.setOnClickListener(this);
        mBtClock02.setOnClickListener(this);

        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                // When YYPerUtils.hasOp() is false, the permission flow opens and the switch is
                // forced back off before anything is saved. The stored flag therefore stays
                // unchanged.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdFloatLayout.setChecked(false);
                    return;
                }
                // Each branch sets the stored flag and the floating button together, so the check
                // in onCreate restores the same state at the next launch.
                if (checked) {

                    ToastUtil.success("熄屏悬浮球已开启");
                    FloatButtomUtils.getInstance().show();
                    DataUtil.setFloatLock(MyApp.getContext(), true);
                } else {

                    DataUtil.setFloatLock(MyApp.getContext(), false);
                    FloatButtomUtils.getInstance().hide();
                    ToastUtil.warning("熄屏悬浮球已关闭");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
            case R.id.id_add:
                // Users without VIP may hold at most two times. With 0 or 1 stored rows addTime
                // runs; with 2 or more the VIP prompt appears and nothing is added. VIP users skip
                // the count.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    if (TimeBeanSqlUtil.getInstance().searchAll().size() >= 2) {
                        YYPaySDK.checkVIP(this, "请先开通会员后再使用哦！");
                        return;
                    }
                }
                addTime();
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;

            case R.id.bt_clock01:
                ActivityUtil.skipActivity(this, FullNumClockActivity.class);
                break;
            case R.id.bt_clock02:
                ActivityUtil.skipActivity(this, FullCircleClockActivity.class);
                break;
        }
    }

    private void initSetting() {
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of checkLogin decides whether the payment page opens. When it returns
                // true the click ends here; PayVIPActivity opens only when it returns false.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only calls checkLogin and ignores its result. Any change it makes shows up
                // through freshView on a later resume.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });
        // The version label is set once during setup, from PhoneUtil.getAPPVersionName.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getAPPVersionName());
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            // The app exits only when the confirm button is chosen. Cancelling
                            // simply closes the dialog.
                            MyApp.getInstance().exit();
                        }
                    }
                });
            }
        });


        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView shows as the user ID, so
                // the copied text matches what is on screen.
                MainActivity.this.setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            // loginOut clears the session, and freshView then switches the drawer
                            // to the logged-out layout straight away, without waiting for the next
                            // resume.
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });


        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The page address is ADSDK.HOST plus a fixed path, and the title extra names the
                // agreement that WebViewActivity shows.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getPackageName points the store at this app's own details page.
                openByMarket(MainActivity.this, getPackageName());

            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
    }


    /**
     * The server lookup runs only when the device is connected and the session ID is not empty. In
     * every other case the drawer is redrawn from values stored locally.
     */
    private void getUserData() {
        Log.d("SettingFragment", "getUserData001");
        if (isNetworkConnected(MyApp.getContext())) {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                findUserBean();
                return;
            }
        }
        Log.d("SettingFragment", "getUserData002");
        freshView();
    }

    /**
     * Returns false when the context is null or there is no active network. Otherwise it returns
     * what NetworkInfo.isAvailable reports.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    void findUserBean() {
        // Redraws first so the cached account data shows while the request is pending. The result
        // callback redraws again whatever isOK is.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isOK, String msg) {
                Log.d("SettingFragment", "getUserData003");
                freshView();

            }

        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // When the server reports the session as offline, the drawer is redrawn and a
                // dialog opens. Its confirm button leads to LoginActivity and its cancel button
                // exits the app.
                if (isOffLine) {
                    freshView();
                    LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                Intent back = new Intent(MyApp.getContext(), LoginActivity.class);
                                // The activity is started from the application context, which is
                                // not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(back);
                            } else {
                                MyApp.getInstance().exit();
                            }


                        }
                    });
                }
            }
        });

    }

    /**
     * Picks one of three layouts. With no session ID it shows the login prompt and hides the
     * account actions. A session with VIP shows the expiry line and the VIP badge. A session
     * without VIP shows the ordinary-user text and the upgrade row. Any exception is caught and
     * printed, and views already set keep their new values.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                // A login through WeChat uses the stored nickname and avatar. Any other login
                // shows the device brand and model with the app icon.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    // Inside the VIP branch, the expiry line ends up visible unless ADSDK.mIsGDT
                    // is true.
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // If the stored expiry text starts with "21", the permanent-member label is
                    // shown. Otherwise the raw text is appended after the label.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    //普通用户
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);

                }
            } else {
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到应用市场app详情界面
     *
     * @param context
     * @param packageName app的包名
     */
    public void openByMarket(Context context, String packageName) {
        try {
            // A market: URI is handled only by installed store apps. If none is installed,
            // startActivity throws, and the catch only prints the stack trace, so the tap has no
            // visible effect.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto: URI limits the possible handlers to mail apps.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // 构建mailto URI ,在其后拼接邮件的各种属性
            StringBuilder uriString = new StringBuilder("mailto:");
            String brandLabel = getString(R.string.pbb);
            String modelLabel = getString(R.string.pdn);
            String problemLabel = getString(R.string.qsn);
            // Builds the body line by line from the brand, device model, Android version and user
            // ID, with the problem label at the end for the user to fill in.
            String body = brandLabel + PhoneUtil.getBrand() + "\n" + modelLabel + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + problemLabel;
            uriString.append("feedback@support.example");
            data.setData(Uri.parse(uriString.toString()));
            // The subject line ends with the app version name, so each message records the version
            // it came from.
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersionName());
            data.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(data);

        } catch (Exception e) {
            // Reached when no app can send mail or any earlier step throws. The user gets a
            // warning toast instead.
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }

    }

    /**
     * 分享应用
     */
    private void ShareApk() {
        // 分享软件
        Intent intent = new Intent();
        // 意图，动作
        intent.setAction(Intent.ACTION_SEND);
        // 分享内容
        String url = "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName();
        // The shared text is a store-page address built from this app's package name.
        // createChooser shows the system picker on every share, listing apps that accept plain
        // text.
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // 设置分享内容的类型-文本
        intent.setType("text/plain");
        // 开启activity
        startActivity(Intent.createChooser(intent, "分享到"));
    }


    /**
     * Puts text on the system clipboard as plain text under the label "Label". Any exception is
     * caught and only printed.
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            // 设置剪贴板中存放的数据
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", text));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void addTime() {
        // The time picker opens at 00:00:00, and its callback fires only after the user confirms a
        // time.
        YYSDK.getInstance().choseTime(this, "添加时间", true, true, 0, 0, 0, new OnTimeBack() {
            @Override
            public void result(int hour, int minute, int second) {
                try {
                    // Pads each part to two digits. For example, 7, 5 and 0 become "07:05:00",
                    // which is the form getSplit later splits on ":".
                    String time = String.format("%02d:%02d:%02d", hour, minute, second);
                    // New rows start enabled. Only the list is rebuilt here; starting the alarm is
                    // left to showTime at the next onResume.
                    TimeBeanSqlUtil.getInstance().add(new TimeBean(null, time, 0L, "", true));
                    showListView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * When the table is empty, it shows the empty view and leaves the current adapter in place.
     * Otherwise it hides the empty view and sets a new MyAdapter over a fresh list.
     */
    private void showListView() {

        List<TimeBean> list = TimeBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setAdapter(new MyAdapter(list));
        }
    }

    /**
     * Returns one field of an "HH:MM:SS" string by index. For example, "08:05:30" with type 0
     * gives "08", which is trimmed to "8" and returns 8. An empty string, an index out of range or
     * a field that is not a number all return 0.
     */
    private int getSplit(String time, int type) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            String[] split = time.split(":");
            String part = split[type];
            if (part.length() == 2) {
                if (part.startsWith("0")) {
                    part = part.substring(1, 2);
                }
            }
            return Integer.parseInt(part);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Holds the list passed to it. Deleting a row removes the entry from that same list, so the
     * row count follows deletes without a new query.
     */
    private class MyAdapter extends BaseAdapter {

        private List<TimeBean> mList;

        public MyAdapter(List<TimeBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is not reused, so every row gets
            // its own newly bound listeners.
            View inflate = View.inflate(MainActivity.this, R.layout.d_item_time, null);
            LinearLayout mIdMainLayout1 = inflate.findViewById(R.id.id_main_layout);
            SwitchCompat switchCompat = inflate.findViewById(R.id.id_switch);
            TextView mIdTime = inflate.findViewById(R.id.id_time);
            ImageView mIdMore = inflate.findViewById(R.id.id_more);
            mIdMainLayout1.setVisibility(View.VISIBLE);
            final TimeBean timeBean = mList.get(position);
            mIdTime.setText(timeBean.getTime());
            // The saved state is applied before the listener is attached, so drawing a row does
            // not itself trigger a database write.
            switchCompat.setChecked(timeBean.getEnable());
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Updates the bean captured for this row and passes it back to
                    // TimeBeanSqlUtil.add, so the on/off state is saved.
                    timeBean.setEnable(isChecked);
                    TimeBeanSqlUtil.getInstance().add(timeBean);
                }
            });
            mIdMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Popup index 0 is edit and index 1 is delete, matching the cases handled in
                    // onSelect.
                    String[] more = new String[]{"编辑", "删除"};
                    YYSDK.getInstance().showPopup(MainActivity.this, more, null, v, new OnSelectListener() {
                        @Override
                        public void onSelect(int index, String text) {
                            switch (index) {
                                case 0:
                                    // Splits the current time back into hours, minutes and seconds
                                    // so the picker opens on the existing value.
                                    int hour = getSplit(timeBean.getTime(), 0);
                                    int min = getSplit(timeBean.getTime(), 1);
                                    int sec = getSplit(timeBean.getTime(), 2);
                                    YYSDK.getInstance().choseTime(MainActivity.this, "编辑时间", true, true, hour, min, sec, new OnTimeBack() {
                                        @Override
                                        public void result(int hour, int minute, int second) {
                                            try {
                                                String time = String.format("%02d:%02d:%02d", hour, minute, second);
                                                // The new time is stored and the list rebuilt.
                                                timeBean.setTime(time);
                                                TimeBeanSqlUtil.getInstance().add(timeBean);
                                                showListView();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    // Removes the stored row by the entry's time text, then
                                    // removes the item at this position from the adapter's list.
                                    TimeBeanSqlUtil.getInstance().delByID(timeBean.getTime());
                                    mList.remove(position);
                                    // When the last row is deleted, showListView brings back the
                                    // empty view. Otherwise notifyDataSetChanged redraws the
                                    // remaining rows.
                                    if (mList.size() == 0) {
                                        showListView();
                                    } else {
                                        MyAdapter.this.notifyDataSetChanged();
                                    }
                                    break;
                            }
                        }
                    });
                }

            });
            return inflate;
        }
    }


}
