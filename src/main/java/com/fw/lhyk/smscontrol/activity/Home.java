/*
 * Builds the home screen: a grid of menu entries spread over one or two table pages in a
 * ViewFlipper, plus a motorbike control page when the session's device model is 370. On creation
 * it starts the Alert service, sends a login check and asks for location and storage permissions.
 * While the screen is resumed, a background thread asks for device status every 15 seconds. Every
 * network answer comes back through onCommandResult, keyed by the id its request was created with.
 * Status values are stored in fields and drawn later by handlers, and an accepted motorbike
 * command starts a short response poll driven by pollHandler and pollCount. Horizontal swipes move
 * between the pages.
 */
package com.fw.lhyk.smscontrol.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.fw.gps.model.HomeMenuItem;
import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.gps.util.CommandRequestTask.CommandResultListener;
import com.fw.lhyk.R;
import com.fw.lhyk.service.Alert;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: a paged menu grid, an optional motorbike control page, and periodic device status
 * polling, with all network results routed through onCommandResult.
 */
@TargetApi(Build.VERSION_CODES.O)
public class Home extends Activity implements OnGestureListener, OnClickListener, CommandResultListener {

    /**
     * Entries in the order addMenuItem was called. onCreate pads the list to a multiple of three,
     * and that order alone decides each entry's row, column and page.
     */
    private List<HomeMenuItem> menuItems;
    /**
     * The loop inside the thread reads this field rather than its own Thread reference. onResume
     * assigns a new thread on every resume, and onPause interrupts whatever the field holds.
     */
    private Thread refreshThread = null;
    private GestureDetector gestureDetector;
    /**
     * Inflated once in onCreate and added to the flipper again on each resume. It holds every
     * status view and control button that refreshHandler and onClick use.
     */
    private RelativeLayout motorbikePage;
    LinearLayout leftPage;
    LinearLayout rightPage;
    ViewFlipper viewFlipper;
    TextView voltageText;
    TextView gsmText;
    TextView gpsText;
    TextView titleView;
    TextView alarmText;
    LinearLayout alarmLayout;
    /**
     * Written by the id 1 branch of onCommandResult on a good status answer and read by
     * refreshHandler to pick drawables.
     */
    int gsmSignal;
    int gpsSignal;
    int warnType;
    String voltage;
    /**
     * Id of the last command the server accepted. pollHandler reads it when a delayed poll fires,
     * so a newer accepted command replaces the one being polled.
     */
    int commandId;
    /**
     * accState decides whether unlocking asks for confirmation first and whether the start button
     * sends anything at all.
     */
    int accState, scfState;
    ImageView gpsIcon, gsmIcon, voltageIcon, backgroundIcon;
    ImageButton lockButton, unlockButton, startButton;
    private ImageButton searchButton;
    /**
     * Number of GetResponse requests sent for the current command. It is compared with 3 in the id
     * 3 branch.
     */
    private int pollCount = 0;
    private int permissionRequestCode = 1;
    /**
     * Read only in onResume. A value of 1 puts the motorbike page after the menu pages; any other
     * value puts it first.
     */
    int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.home);
        // A launcher tap that lands on a task already running below another screen finishes this
        // new copy at once. It returns before any view, service or request below is set up.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // Fed from onTouchEvent, with this activity as the listener, so that onFling can switch
        // pages.
        gestureDetector = new GestureDetector(this);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        // Inflated with no parent so they can be attached to the flipper later. They take their
        // layout parameters from whatever container they are added to.
        leftPage = (LinearLayout) getLayoutInflater().inflate(R.layout.home_left, null);
        rightPage = (LinearLayout) getLayoutInflater().inflate(R.layout.home_right, null);
        motorbikePage = (RelativeLayout) getLayoutInflater().inflate(R.layout.motrobike, null);
        voltageText = motorbikePage.findViewById(R.id.tv_v);
        gpsText = motorbikePage.findViewById(R.id.tvGPS);
        gsmText = motorbikePage.findViewById(R.id.tvGSM);
        lockButton = motorbikePage.findViewById(R.id.btnLock);
        unlockButton = motorbikePage.findViewById(R.id.btnUnlock);
        searchButton = motorbikePage.findViewById(R.id.btnSearch);
        gpsIcon = motorbikePage.findViewById(R.id.iv_gps);
        gsmIcon = motorbikePage.findViewById(R.id.iv_wifi);
        voltageIcon = motorbikePage.findViewById(R.id.iv_v);
        backgroundIcon = motorbikePage.findViewById(R.id.iv_bg);
        startButton = motorbikePage.findViewById(R.id.btnStart);
        // All five controls share onClick, which tells them apart by view id.
        lockButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        backgroundIcon.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // Adding the motorbike page before the left page makes it the first page shown. The right
        // page is added only after the grid shows whether it is needed.
        if (AppSession.getInstance(this).getDeviceModel() == 370) {
            viewFlipper.addView(motorbikePage);
        }
        viewFlipper.addView(leftPage);

        titleView = (TextView) findViewById(R.id.textView_Title);
        alarmLayout = (LinearLayout) findViewById(R.id.linearlayout_alarm);
        alarmLayout.setVisibility(View.GONE);
        alarmText = (TextView) findViewById(R.id.textView_alarm);
        menuItems = new LinkedList<>();

        // Tapping the alarm banner sends the warning reset (request id 4), whose answer clears the
        // notification and refreshes status.
        findViewById(R.id.linearlayout_alarm).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        updateWarnType();
                    }
                }
        );

        // Entries are placed in call order. Each conditional entry below therefore moves every
        // later entry, including logout, one cell on.
        addMenuItem(R.drawable.tracking, R.string.Tracking, new HomeOpenTrackingListener(this));
        addMenuItem(R.drawable.history, R.string.History, new HomeOpenHistoryListener(this));
        addMenuItem(R.drawable.electronic, R.string.Electronic, new HomeOpenZoneListener(this));
        addMenuItem(R.drawable.command, R.string.Command, new HomeOpenSettingListener(this));
        addMenuItem(R.drawable.device, R.string.DeviceInfo, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Home.this, DeviceInfo.class);
                startActivity(intent);
            }

        });
        addMenuItem(R.drawable.message, R.string.DeviceMessage, new HomeOpenMessageListener(this));
        // Map type 2 adds both Navigation here and Offline Map further down.
        if (AppSession.getInstance(this).getMapType() == 2) {
            addMenuItem(R.drawable.navi, R.string.Navigation, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Home.this, Navigation.class);
                    startActivity(intent);
                }

            });
        }
        // The user info entry appears only for login type 0.
        if (AppSession.getInstance(this).getLoginType() == 0) {
            addMenuItem(R.drawable.user, R.string.UserInfo, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Home.this, UserInfo.class);
                    startActivity(intent);
                }

            });
        }
        addMenuItem(R.drawable.alarm, R.string.AlarmSetting, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Home.this, AlarmSet.class);
                startActivity(intent);
            }

        });
        if (AppSession.getInstance(this).canChangePassword()) {
            addMenuItem(R.drawable.change_password, R.string.change_password, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Home.this, Password.class);
                    startActivity(intent);
                }
            });
        }
        if (AppSession.getInstance(this).getMapType() == 2) {
            addMenuItem(R.drawable.offlinemap, R.string.offlinemap, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Home.this, OfflineMap.class);
                    startActivity(intent);
                }
            });
        }
        // Matches any locale whose string contains "zh". For example "zh_CN" or "zh_TW" adds
        // Recharge, and "en_US" does not.
        if (Locale.getDefault().toString().indexOf("zh") > -1) {
            addMenuItem(R.drawable.recharge, R.string.recharge, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Home.this, Recharge.class);
                    startActivity(intent);
                }

            });
        }
        // Logout clears the stored account and password and turns off auto login before opening
        // Login and finishing this screen.
        addMenuItem(R.drawable.logout, R.string.logout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSession.getInstance(Home.this).setPassword("");
                AppSession.getInstance(Home.this).setAccount("");
                AppSession.getInstance(Home.this).setAutoLogin(false);

                Intent intent = new Intent();
                intent.setClass(Home.this, Login.class);
                startActivity(intent);
                finish();
            }

        });

        // fill the last row with empty cells
        while (menuItems.size() % 3 != 0) {
            menuItems.add(new HomeMenuItem());
        }

        // The first nine cells, three rows of three, go into the left table.
        TableLayout mainTable = leftPage.findViewById(R.id.home_tableLayout_left);
        TableRow row = null;
        // Trace with 12 entries: i 0, 3 and 6 start rows on the left table; i 9 switches to the
        // right table and starts its first row; i 12 would start a fifth row, but the loop stops
        // at 11.
        for (int i = 0; i < menuItems.size(); i++) {
            // items from the tenth on go to the second page
            if (i == 9) {
                mainTable = rightPage.findViewById(R.id.home_tableLayout_right);
            }
            if (i % 3 == 0) {
                row = new TableRow(this);
                TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tableParams.weight = 1.0f;
                // Each row after the first on a page gets a 10dp top gap. Rows at i 3 and 6 get
                // it, i 9 does not because it opens the right page, and a row at i 12 would get
                // it.
                if ((i / 3) > 0 && i != 9) {
                    tableParams.setMargins(0, dpToPx(this, 10), 0, 0);
                }

                row.setLayoutParams(tableParams);
                mainTable.addView(row);
            }
            // Each cell has weight 1 inside its row, so the three cells of a row share its width
            // equally.
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            TableRow.LayoutParams rowPar = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            rowPar.weight = 1.0f;

            item.setLayoutParams(rowPar);
            // An entry whose textRes is 0 is drawn as an empty label of the same size. Padding
            // cells therefore keep the row height and column widths in line with full rows.
            if (menuItems.get(i).textRes != 0) {
                // The icon and the label get the same listener, so a tap on either opens the
                // entry.
                Button menuIcon = new Button(this);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(this, 60), dpToPx(this, 60));
                iconParams.gravity = Gravity.CENTER_HORIZONTAL;
                menuIcon.setLayoutParams(iconParams);
                menuIcon.setBackgroundResource(menuItems.get(i).iconRes);
                menuIcon.setOnClickListener(menuItems.get(i).listener);
                item.addView(menuIcon);

                TextView text = new TextView(this);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(dpToPx(this, 70), dpToPx(this, 20));
                textParams.gravity = Gravity.CENTER_HORIZONTAL;
                textParams.setMargins(0, dpToPx(this, 5), 0, 0);
                text.setLayoutParams(textParams);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setTextColor(Color.WHITE);
                text.setBackgroundResource(R.drawable.main_button_bg);
                text.setText(menuItems.get(i).textRes);
                text.setOnClickListener(menuItems.get(i).listener);
                item.addView(text);
            } else {
                TextView text = new TextView(this);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(dpToPx(this, 70), dpToPx(this, 20));
                textParams.gravity = Gravity.CENTER_HORIZONTAL;
                textParams.setMargins(0, dpToPx(this, 5), 0, 0);
                text.setLayoutParams(textParams);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                item.addView(text);
            }
            row.addView(item);
        }
        // After padding, more than nine entries means at least twelve, so the right page always
        // has at least one full row when it is added.
        if (menuItems.size() > 9) {
            viewFlipper.addView(rightPage);
        }
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(Home.this, Alert.class);
        // From Android 8 (O) on, the service must be started with startForegroundService, which
        // requires it to call startForeground shortly after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(notificationIntent);
        } else {
            this.startService(notificationIntent);
        }
        // Both run on every creation that gets this far. The login check result is handled by the
        // id 200 branch.
        validateLogin();
        checkPermissions();
    }

    /**
     * Asks for both permissions together whenever either one is missing, under request code 1.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //runtime permissions exist from Android 6 on
            boolean accessLocationGranted = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean accessStorageGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!accessLocationGranted || !accessStorageGranted) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        }
    }

    /**
     * Permission answers are not acted on here, so the screen keeps working the same way whether
     * they are granted or refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Login check with id 200. The outcome is handled in onCommandResult.
     */
    private void validateLogin() {
        // Unlike the other requests in this class, this one names its service address itself. It
        // sends the session's URL as the "URL" parameter.
        CommandRequestTask getDeviceDataRequestTask = new CommandRequestTask(this, "http://api2.tracker.example/MobileApp.asmx", 200, false, "ValidAppLogin");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("URL", AppSession.getInstance(this).getUrl());
        getDeviceDataRequestTask.setResultListener(this);
        getDeviceDataRequestTask.request(params);
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel.
     * At density 1.5, 10dp gives 15.5 and then 15 px, and 5dp gives 8.0 and then 8 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Appends to menuItems. The grid is built from the list only once, in onCreate, so entries
     * added after that are never drawn.
     */
    private void addMenuItem(int icon, int text, OnClickListener listener) {
        HomeMenuItem menuItem = new HomeMenuItem();
        menuItem.iconRes = icon;
        menuItem.textRes = text;
        menuItem.listener = listener;
        menuItems.add(menuItem);
    }

    /**
     * Status request sent with id 1. It runs from onResume, from the refresh thread, and after
     * command and warning responses. Its fields are read in onCommandResult. The title status and
     * alarm banner (id 0) are asked for with it through statusHandler.
     */
    final void requestDeviceStatus() {
        Log.e("print", "getData--------");
        statusHandler.sendEmptyMessage(0);
        // Request id 1, sent with the device id and the locale string, such as "en_US". A state 0
        // answer fills the status fields.
        CommandRequestTask getDeviceDataRequestTask = new CommandRequestTask(this, 1, false, "GetDeviceStatus2ByDDC");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DeviceID", AppSession.getInstance(this).getDeviceId());
        params.put("Language", Locale.getDefault().toString());
        getDeviceDataRequestTask.setResultListener(this);
        getDeviceDataRequestTask.request(params);
    }

    /**
     * Request id 2. Only CommandType changes between calls; SN and Paramter are empty and Model is
     * 0. The answer is a plain string read in the id 2 branch.
     */
    void sendCommand(String cmd) {
        CommandRequestTask sendCommandRequestTask = new CommandRequestTask(this, 2, true, "SendCommandByAPP");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("SN", "");
        params.put("DeviceID", AppSession.getInstance(this).getDeviceId());
        params.put("CommandType", cmd);
        params.put("Model", 0);
        params.put("Paramter", "");
        sendCommandRequestTask.setResultListener(this);
        sendCommandRequestTask.request(params);
    }

    /**
     * pollCount rises on every call, including the first, so one command gets at most three
     * GetResponse requests, spaced five seconds apart. The count goes back to 0 when a command is
     * accepted and when that limit is reached.
     */
    private void requestResponse(int commandId) {
        pollCount++;
        // Request id 3. Its answer in onCommandResult either schedules the next poll through
        // pollHandler or ends polling.
        CommandRequestTask getResponseRequestTask = new CommandRequestTask(this, 3, true, "GetResponse");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("CommandID", commandId);
        params.put("TimeZones", AppSession.getInstance(this).getTimeZone());
        getResponseRequestTask.setResultListener(this);
        getResponseRequestTask.request(params);
    }

    /**
     * Request id 4, created with the loading text resource as its third argument instead of a
     * boolean. The id 4 branch does not read the answer's content.
     */
    final void updateWarnType() {
        CommandRequestTask updateWarnRequestTask = new CommandRequestTask(this, 4,
                (String) this.getResources().getText(R.string.loading), "UpdateWarnTypeByDDC");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DeviceID", AppSession.getInstance(this).getDeviceId());

        updateWarnRequestTask.setResultListener(this);
        updateWarnRequestTask.request(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("print", "-onResume---");
        // Fills the status fields at once on return to the screen. The loop's first pass below
        // also sends a request straight away, before its first 15-second sleep.
        requestDeviceStatus();
        // Shows the bare device name until an id 0 answer adds the status text after it.
        titleView.setText(AppSession.getInstance(this).getDeviceName());
        // Repeats the status request every 15 seconds. Before each request the loop checks
        // refreshThread and that thread's interrupt flag. onPause interrupts it (an interrupt in
        // the sleep ends the loop too), and each onResume creates a new thread.
        refreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (refreshThread == null || refreshThread.isInterrupted()) {
                        break;
                    }
                    requestDeviceStatus();
                    try {
                        Thread.sleep(15000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
        refreshThread.start();
        // Rebuilding the page list on every resume resets the flipper to its first child. Example
        // for model 370 with 12 entries: pageIndex 0 gives motorbike, left, right; pageIndex 1
        // gives left, right, motorbike.
        viewFlipper.removeAllViews();
        if (AppSession.getInstance(this).getDeviceModel() == 370) {
            if (pageIndex == 1) {
                viewFlipper.addView(leftPage);
                if (menuItems.size() > 9) {
                    viewFlipper.addView(rightPage);
                }
                viewFlipper.addView(motorbikePage);
            } else {
                viewFlipper.addView(motorbikePage);
                viewFlipper.addView(leftPage);
                if (menuItems.size() > 9) {
                    viewFlipper.addView(rightPage);
                }
            }
        } else {
            viewFlipper.addView(leftPage);
            if (menuItems.size() > 9) {
                viewFlipper.addView(rightPage);
            }
        }

    }

    /**
     * Called when an id 0 answer has state 3001. It stops the Alert service using an intent
     * limited to this package, opens Login and finishes this screen.
     */
    final void returnToLogin() {
        Intent intent = new Intent(this, Alert.class);
        intent.setPackage(getPackageName());
        this.stopService(intent);

        Intent intent2 = new Intent();
        intent2.setClass(this, Login.class);
        startActivity(intent2);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop while the screen is not in front. onResume starts a fresh thread
        // rather than reusing this one.
        if (refreshThread != null)
            refreshThread.interrupt();
    }

    /**
     * id is the number each CommandRequestTask was created with: 0 title status and alarm banner,
     * 1 device status, 2 command send, 3 command response, 4 warning reset, 200 login check. Each
     * branch parses the result in its own format.
     */
    @Override
    public void onCommandResult(String tag, int id, String result) {
        // The id 0 answer is JSON with state, status, warnTxt and warnTime. A missing key throws
        // JSONException, which is printed and leaves the title and banner as they were.
        if (id == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int returnState = jsonObject.getInt("state");
                if (returnState == 0) {
                    int status = 0;
                    String date = "";
                    // the status may carry extra text after a '-'
                    if (jsonObject.getString("status").indexOf("-") >= 0) {
                        // Only the first two pieces are used. For example "3-x" gives status 3 and
                        // suffix "x", and "3-x-y" gives suffix "x".
                        String statusStrings[] = jsonObject.getString("status").split("-");
                        status = Integer.parseInt(statusStrings[0]);
                        if (statusStrings.length > 1) {
                            date = statusStrings[1];
                        }
                    } else {
                        status = jsonObject.getInt("status");
                    }

                    String txt = "";
                    // A status outside 0 to 4 leaves txt empty, so the title becomes the device
                    // name followed by a space.
                    switch (status) {
                        case 0:
                            txt = getResources().getString(R.string.notenabled) + " " + date;
                            break;
                        case 1:
                            txt = getResources().getString(R.string.movement) + " " + date;
                            break;
                        case 2:
                            txt = getResources().getString(R.string.stationary) + " " + date;
                            break;
                        case 3:
                            txt = getResources().getString(R.string.offline) + " " + date;
                            break;
                        case 4:
                            txt = getResources().getString(R.string.arrears) + " " + date;
                            break;
                    }
                    titleView.setText(AppSession.getInstance(this).getDeviceName() + " " + txt);
                    // The banner is shown only for a non-empty warnTxt, with warnTime in front of
                    // it.
                    if (jsonObject.getString("warnTxt") != null && jsonObject.getString("warnTxt").length() > 0) {
                        alarmLayout.setVisibility(View.VISIBLE);
                        alarmText.setText(jsonObject.getString("warnTime") + " " + jsonObject.getString("warnTxt"));
                    } else {
                        alarmLayout.setVisibility(View.GONE);
                    }
                } else if (returnState == 3001) {
                    returnToLogin();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == 1) {
            // An empty answer or any state other than 0 leaves all six status fields with their
            // previous values.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int returnState = jsonObject.getInt("state");
                    switch (returnState) {
                        case 0:
                            voltage = jsonObject.getString("dianya");
                            gsmSignal = jsonObject.getInt("gsm");
                            gpsSignal = jsonObject.getInt("gps");
                            warnType = jsonObject.getInt("warnType");
                            scfState = jsonObject.getInt("scf");
                            accState = jsonObject.getInt("acc");
                            // The fields are drawn by refreshHandler, reached through dataHandler.
                            // Both handlers are created with the activity on the main thread, so
                            // the views are changed there.
                            dataHandler.sendEmptyMessage(0);
                            break;
                        default:
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == 2) {
            // A result from -1 to -5 is an error code shown as a toast, and so is non-numeric text.
            // Any other result is a numeric command id, which starts response polling.
            if (result.equals("-1")) {
                Toast.makeText(this, R.string.device_notexist, 3000).show();
            } else if (result.equals("-2")) {
                Toast.makeText(this, R.string.device_offline, 3000).show();
            } else if (result.equals("-3")) {
                Toast.makeText(this, R.string.command_send_failed, 3000).show();
            } else if (result.equals("-4")) {
                Toast.makeText(this, R.string.command_invalid, 3000).show();
            } else if (result.equals("-5")) {
                Toast.makeText(this, R.string.command_save, 3000).show();
            } else if (!result.matches("-?\\d+")) {
                Toast.makeText(this, R.string.getdataerror, 3000).show();
            } else {
                commandId = Integer.parseInt(result);
                // Reset before the first poll, so that first request raises the count to 1.
                pollCount = 0;
                requestResponse(commandId);
                Toast.makeText(this, R.string.commandsending, 3000).show();
            }

        } else if (id == 3) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int returnState = jsonObject.getInt("state");
                    switch (returnState) {
                        case 0:
                            int isResponse = jsonObject.getInt("isResponse");
                            jsonObject.getString("responseMsg");
                            // no answer yet: poll again, at most three times
                            if (isResponse == 0) {
                                // Trace: accepted gives poll 1; unanswered with count 1 gives poll
                                // 2 after 5 s; with 2, poll 3; with 3 the count resets to 0 and
                                // polling stops.
                                if (pollCount < 3) {
                                    pollHandler.sendEmptyMessageDelayed(0, 5000);
                                } else {
                                    pollCount = 0;
                                }
                            } else if (isResponse == 1) {
                                // Once the device has answered, status is fetched again so the
                                // buttons and icons show the state the command produced.
                                requestDeviceStatus();
                            }
                            break;
                        default:
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (id == 4) {
            ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE)).cancel(1);
            requestDeviceStatus();
        } else if (id == 200) {
            // State 0 signs the user out: it clears the saved credentials and auto login, stops
            // Alert and opens Login. Any other number keeps the user on this screen.
            int returnState = Integer.parseInt(result);
            if (returnState == 0) {
                AppSession.getInstance(this).setPassword("");
                AppSession.getInstance(this).setPassword("");
                AppSession.getInstance(this).setAccount("");
                AppSession.getInstance(this).setAutoLogin(false);

                Intent intent = new Intent();
                intent.setClass(this, Alert.class);
                this.stopService(intent);

                Intent intent2 = new Intent();
                intent2.setClass(this, Login.class);
                startActivity(intent2);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of closing the activity, and its repeats are consumed.
        // Other keys keep their usual handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        // Repeated back events are swallowed by returning true without showing the dialog again.
        // Other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Hands back to the default handling only while the activity is not already finishing.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    protected void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.sure_to_exit);
        builder.setTitle(R.string.notice);
        // Confirming hands off to HomeExitListener, built with this activity. Cancel only closes
        // the dialog.
        builder.setPositiveButton(R.string.confirm, new HomeExitListener(this));

        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only touches that no child view consumed reach here. Swipes over the buttons themselves
        // may never get to the detector.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {

        // Reporting the down event as handled marks the start of every gesture as consumed.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // The threshold is 100 raw pixels of horizontal travel, not dp, and vertical travel and
        // velocity are ignored. Starting at x 400 and ending at 250 gives 150, the next page;
        // ending at 550 gives -150, the previous page.
        if (e1.getX() - e2.getX() > 100) {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));
            viewFlipper.showNext();
            return true;
        } else if (e1.getX() - e2.getX() < -100) {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));
            viewFlipper.showPrevious();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLock:
                // Command strings are sent exactly as written. The server's verdict arrives in the
                // id 2 branch of onCommandResult.
                sendCommand("S71SHEFANG");
                break;
            case R.id.btnUnlock:
                // ask before unlocking while the ignition is on
                if (accState == 1) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.whether_flameout)
                            .setTitle(R.string.notice)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    sendCommand("S71CHEFANG");
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create().show();
                } else {
                    sendCommand("S71CHEFANG");
                }
                break;
            // Tapping the background image asks for confirmation before sending the same warning
            // reset as the alarm banner.
            case R.id.iv_bg:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.whether_alarm)
                        .setTitle(R.string.notice)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                updateWarnType();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .create().show();
                break;
            case R.id.btnSearch:
                sendCommand("S71XUNCHE");
                break;
            case R.id.btnStart:
                // The start command is sent only when accState is 0. With accState 1, or any other
                // value, the tap does nothing.
                if(accState==0){
                    sendCommand("S71QD");
                }
                break;
        }
    }


    /**
     * Any message switches the start button's background to exit_car.
     */
    Handler startHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startButton.setBackgroundResource(R.drawable.exit_car);
        }
    };
    // shows the latest device status on the motorbike page
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Parses the stored voltage string and shows one decimal, so "12.46" becomes "12.5V".
            // String.format follows the default locale, so the decimal separator can be a comma.
            voltageText.setText(String.format("%.1f", Float.valueOf(voltage)) + "V");
            // acc 1 lights the unlock button's LED and scf 1 lights the lock button's LED. Any
            // other value shows the unlit drawable.
            if (accState == 1) {
                unlockButton.setBackgroundResource(R.drawable.unlocked_led);
            } else {
                unlockButton.setBackgroundResource(R.drawable.unlocked_led_not);
            }
            if (scfState == 1) {
                lockButton.setBackgroundResource(R.drawable.locked_led);
            } else {
                lockButton.setBackgroundResource(R.drawable.locked_led_not);
            }

            // Values outside the listed cases leave the icon's previous drawable in place. That
            // means warnType other than 0 or 1, gpsSignal outside 0 to 4, and gsmSignal outside 0
            // to 3.
            switch (warnType) {
                case 0:
                    backgroundIcon.setBackgroundResource(R.drawable.alarmclose);
                    break;
                case 1:
                    backgroundIcon.setBackgroundResource(R.drawable.alarmopen);
                    break;
            }
            switch (gpsSignal) {
                case 0:
                    gpsIcon.setBackgroundResource(R.drawable.gps0);
                    break;
                case 1:
                    gpsIcon.setBackgroundResource(R.drawable.gps1);
                    break;
                case 2:
                    gpsIcon.setBackgroundResource(R.drawable.gps2);
                    break;
                case 3:
                    gpsIcon.setBackgroundResource(R.drawable.gps3);
                    break;
                case 4:
                    gpsIcon.setBackgroundResource(R.drawable.gps4);
                    break;
            }

            switch (gsmSignal) {
                case 0:
                    gsmIcon.setBackgroundResource(R.drawable.gsm0);
                    break;
                case 1:
                    gsmIcon.setBackgroundResource(R.drawable.gsm1);
                    break;
                case 2:
                    gsmIcon.setBackgroundResource(R.drawable.gsm2);
                    break;
                case 3:
                    gsmIcon.setBackgroundResource(R.drawable.gsm3);
                    break;
            }
        }
    };
    /**
     * Receives the signal from the id 1 branch and forwards it as a new message to refreshHandler,
     * which does the drawing.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Receives message 0 from every requestDeviceStatus call and is constructed with this
     * activity.
     */
    private Handler statusHandler = new HomeDeviceStatusHandler(this);

    /**
     * Fired 5 seconds after an unanswered id 3 result. It sends the next GetResponse for whatever
     * commandId holds at that moment.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestResponse(commandId);
        }
    };
}
