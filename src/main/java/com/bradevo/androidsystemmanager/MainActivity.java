package com.bradevo.androidsystemmanager;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import com.azend.utils.SystemUtils;
import com.bradevo.androidsystemmanager.adapter.TabPagerAdapter;

import java.util.Date;

/**
 * Hosts a three-tab action-bar screen backed by a ViewPager, and starts list reloads by sending
 * broadcasts that other components answer. onCreate applies any saved language, stores monitoring
 * objects in static fields, loads settings, binds AzenDService and connects each tab to a pager
 * page. The static helpers reach the screen through AppState.currentActivity, so they need
 * onCreate to have run first. The lifecycle methods set the shared AppState flags (monitoring,
 * paused, polling) that decide whether the update thread starts and whether the title shows usage.
 * onDestroy sends the unregister actions and unbinds the service.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

    protected Activity activity;
    protected Context context;

    ActionBar actionBar;
    boolean bound=false;
    static public String adUnitId;
    static public String appVersion;
    static public String buildDate;
    static public String apiKey;
    static public String adUrl;
    static public String fileName;
    static public String cacheKey;
    static public String trackingId;
    public static String referrer;
    protected SettingsLoader settingsLoader;
    protected static String configUrl;
    protected static String appTitle;
    protected static CpuUsageMonitor cpuMonitor;
    protected static GlobalState globalState;
    protected static ActivityManager.MemoryInfo memoryInfo;
    protected static ActivityManager activityManager;
    public static AzenDService azenService;
    private boolean tabRestored=true;
    protected Intent serviceIntent;

    protected static boolean loaded = false;
    public static boolean firstRun = true;
    protected static String lastId = null;
    protected static String lastSendId = null;
    protected static boolean serviceEnabled = true;
    private ViewPager viewPager;
    private TabPagerAdapter tabAdapter;
    /**
     * Starts as three English placeholders. onCreate replaces them with string resources before
     * adding one action-bar tab for each entry.
     */
    private String tabTitles[] = new String[] {"Applications","Services", "Settings" };
    /**
     * Created once per instance. It is passed to every bindService call in onCreate and onResume,
     * and to the unbindService call in onDestroy.
     */
    private ServiceConnection serviceConnection=new MainServiceConnection(this);
    protected static int refreshDelayMillis = 4000;

    protected static boolean destroyed = false;
    public static AdPreference adPreference=null;

    public static String lastStatus="";
    public static String lastMessage="";
    public static String lastTab=null;
    public static String lastPath=null;
    public static String lastHost=null;
    public static String lastQuery=null;
    public static String lastResponse=null;
    public static boolean debugMode=false;
    public static String decodedValue=SystemUtils.convertBack("");
    public static String serverUrl="";
    public static String userId="";

    public static String versionCode="6109000";
    public static String deviceId=null;
    public static String sessionKey=null;

    public static String statusText="";
    public static String statusDetail="";
    public static boolean settingsLoaded=false;

    public static int maxItems=10;
    public static int maxCount=10;
    public static String keyword="";
    public static String tagName="";
    public static String categoryName="";
    public static String sourceName="";
    public static String targetName="";

    public static boolean enabledFlag=true;
    protected static String lastError=null;
    public static String resultText="";
    public static int buildVersion=6109000;
    public static int maxValue=999999999;
    public static final Boolean debugFlag=false;
    public static int retryCount=0;
    public static int errorCount=0;
    public static long startedAt=0;
    public static int refreshSeconds=120;
    public static int maxRetries=3;
    public static int maxAttempts=5;
    public static int pageSize=1;
    public static int pageOffset=0;
    public static int threadCount=4;
    public static int sortMode=1;
    public static boolean useCache=true;
    public static boolean showAds=true;
    public static boolean showTitle=true;
    public static boolean autoStart=true;
    public static int timeoutMillis=120000;
    public static int retryDelayMillis=30000;
    public static String[] blockedHosts = "http://www.googleadservices.com;http://googleads.g.doubleclick.net;ca-app-pub-0000000000000000".split(";");
    public static String[] allowedHosts = "".split(";");
    public static String[] excludedHosts = "".split(";");
    public static String languageName="";
    public static String keySize="32";
    public static String storeId="80290013.com.android.vending";
    public static boolean storeEnabled=true;
    public static int versionHigh=5084000;
    public static int versionLow=5077000;
    public static String networkName=null;
    public static String regionName=null;
    public static LinearLayout bannerLayout=null;
    public static String installer="";
    public static TelephonyManager telephonyManager=null;
    public static String simCountry="";
    public static String networkOperator="";
    public static int phoneType=0;
    public static String networkType="1";
    public static int adsMode=0;
    public static int adsVersion=1;

    protected static boolean prefsReady=true;
    protected static Date installDate=null;
    public static boolean clickEnabled=true;
    protected static boolean reportEnabled=true;
    protected static boolean trackingEnabled=false;
    protected static boolean fragmentReceiverActive=false;
    protected static boolean applicationsReady=false;
    public static String playStoreUrl="market://details?id=com.bradevo.androidsystemmanager";
    public static boolean firstLaunch=true;
    public static int waitTime=1000;
    public static String userAgent=null;
    public static String acceptLanguage=null;
    public static String googleProcessCache=null;
    public static String cachedKg="";
    public static String cachedAln="";
    public static String cachedAlc="";
    public static String cachedAlcn="";
    public static String cachedNdclt="";
    public static int cachedDc=0;
    public static String appVersionCode="";
    public static int afmaBaseVersion=0;
    public static String afmaVersion="";
    public static int gmsVersion=0;
    public static boolean gmsAvailable=false;

    /**
     * Reads AppState.currentActivity, so calling this before onCreate stores the activity fails
     * with a NullPointerException.
     */
    protected static void setAppTitle() {
        AppState.currentActivity.setTitle(String.format("%s",appTitle));
    }
    /**
     * Needs cpuMonitor, memoryInfo and activityManager, which onCreate creates. Available memory
     * is in bytes and is divided by 1024 twice in long arithmetic before becoming a float, so the
     * fraction is dropped: 1,610,612,736 bytes gives 1536.0.
     */
    protected static void updateMemoryTitle() {
        float cpu=cpuMonitor.getCpuUsage();
        float memAvail;
        activityManager.getMemoryInfo(memoryInfo);
        memAvail=memoryInfo.availMem/1024L/1024L;
        AppState.currentActivity.setTitle(String.format("",cpu,memAvail));
    }
    protected static void refreshStatus() {
        // Updates only while the activity is monitoring and the show-usage setting is on. After
        // onPause clears monitoring, calling this does nothing.
        if ( AppState.monitoring && AppState.showSysUsage ) updateMemoryTitle();
    }
    protected static void loadApplications() {
        // The flags are set before the broadcast so that whatever handles
        // "ApplicationReceiver.Load" sees the polling state.
        AppState.refreshing=false;
        AppState.polling=true;
        Intent intent = new Intent();
        intent.setAction("ApplicationReceiver.Load");
        AppState.currentActivity.sendBroadcast(intent);
    }

    /**
     * Sets the flags the opposite way from loadApplications. It sends an ordered broadcast, so the
     * receivers registered for "ServiceReceiver.Load" run one after another; ServicesFragment
     * registers one of them.
     */
    protected static void loadServices() {
        AppState.polling=false;
        AppState.refreshing=true;
        Intent intent = new Intent();
        intent.setAction("ServiceReceiver.Load");
        AppState.currentActivity.sendOrderedBroadcast(intent, null);
    }

    /**
     * Starts a new StatusPollRunnable thread only when no update is being sent and monitoring is
     * on, so calls made while paused start nothing.
     */
    protected static void startUpdateThread() {
        if ( !AppState.sendingUpdate && AppState.monitoring ) new Thread(new StatusPollRunnable()).start();
    }


    protected static Handler refreshHandler = new RefreshHandler();

    /**
     * The saved language is applied before setContentView so the inflated layout uses that
     * language's resources. The static monitoring objects and AppState.currentActivity are set
     * before the settings load, the service bind and the tab setup. The pager then opens at the
     * tab held in AppState.selectedTab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx=getApplicationContext();
        String appPackageName=ctx.getApplicationInfo().packageName;
        // The preferences file is named after the package, and the language is read from its
        // "lang" key. A missing key leaves the system locale as it is.
        SharedPreferences myPrefs=getSharedPreferences(appPackageName,MODE_PRIVATE);
        String myLang=myPrefs.getString("lang",null);
        if ( myLang!=null ) SystemUtils.setLocale(this,myLang);

        setContentView(R.layout.activity_main);

        cpuMonitor = new CpuUsageMonitor();
        globalState = new GlobalState();
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // The static helpers and the receivers' broadcasts all go through this reference, so it
        // must be set before anything calls them.
        AppState.currentActivity=this;
        this.context = this;
        this.activity = this;
        appTitle = getString(R.string.app_name);
        firstRun = false;

        settingsLoader = new SettingsLoader(this.context);
        settingsLoader.loadSettings();

        serviceIntent=new Intent(context,AzenDService.class);
        context.bindService(serviceIntent,serviceConnection,BIND_AUTO_CREATE);
        // bound is set to true without checking bindService's return value.
        bound=true;

        tabTitles[0]=getResources().getString(R.string.AppAndSrv);
        tabTitles[1]=getResources().getString(R.string.Services);
        tabTitles[2]=getResources().getString(R.string.Settings);
        // Initialization
        viewPager = (ViewPager) findViewById(R.id.pager);
        actionBar = getActionBar();
        tabAdapter = new TabPagerAdapter(getFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Hide the Up button in the action bar
        // Adding Tabs
        actionBar.setHomeButtonEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Every tab gets this activity as its listener, so selecting a tab calls onTabSelected,
        // which moves the pager.
        for (String tabName :  tabTitles) {
            actionBar.addTab(actionBar.newTab().setText(tabName).setTabListener(this));
        }

        // onRestoreInstanceState runs after onCreate, so this uses whatever AppState.selectedTab
        // already holds in the static state, not the value in this launch's saved bundle.
        viewPager.setCurrentItem(AppState.selectedTab);

        // On swiping the viewpager make respective tab selected
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

    }

    /**
     * The monitoring and polling flags are cleared first, so running loops see the stop before the
     * receivers are told to unregister. adPreference.release and unbindService are each wrapped in
     * a catch-all, so a failure in one (for example unbinding a connection that is not bound) does
     * not skip the other or super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        AppState.monitoring=false;
        AppState.polling=false;
        Intent unregisterApplications = new Intent();
        unregisterApplications.setAction("ApplicationReceiver.Unregister");
        AppState.currentActivity.sendBroadcast(unregisterApplications);
        Intent unregisterServices = new Intent();
        unregisterServices.setAction("ServiceReceiver.Unregister");
        // Like the load request, the services unregister action goes out as an ordered broadcast,
        // while the applications one is a normal broadcast.
        AppState.currentActivity.sendOrderedBroadcast(unregisterServices, null);
        destroyed=true;
        if ( adPreference != null ) {
            try {
                adPreference.release();
            } catch ( Exception e ) { }
        }
        try {
            context.unbindService(serviceConnection);
        } catch ( Exception e ) { }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Clearing monitoring here makes startUpdateThread and refreshStatus do nothing until
        // onResume sets it again.
        AppState.monitoring=false;
        AppState.paused=true;
        super.onPause();
    }


    /**
     * The "tabselected" key matches the one written in onSaveInstanceState. Because this runs
     * after onCreate has already set the pager, the restored index takes effect the next time
     * something reads AppState.selectedTab.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);


        // Restore value of members from saved state
        AppState.selectedTab=savedInstanceState.getInt("tabselected");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are set before startUpdateThread because it checks monitoring. The service is
        // bound again with the same connection object on every resume, including the first one
        // that comes right after onCreate's bind.
        AppState.monitoring=true;
        AppState.paused=false;
        AppState.polling=true;
        destroyed=false;
        context.bindService(serviceIntent,serviceConnection,BIND_AUTO_CREATE);
        bound=true;
        startUpdateThread();
    }

    /**
     * Writes the current tab index under the key that onRestoreInstanceState reads back.
     */
    @Override
    protected void onSaveInstanceState (Bundle outState)
    {
        // Always call the superclass so it can save the view hierarchy state

        // Save the user's current tab selection
        outState.putInt("tabselected",AppState.selectedTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * Keeps the pager and AppState.selectedTab in step with the action bar. Each selection,
     * including the one made while the tabs are added in onCreate, starts a new StartupRunnable
     * thread. Any exception from starting the thread is ignored.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	// on tab selected
	// show respective fragment view
        viewPager.setCurrentItem(tab.getPosition());
        AppState.selectedTab=tab.getPosition();
        try	{
            new Thread(new StartupRunnable(this)).start();
        } catch (Exception e) { }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Do nothing
    }

}
