/*
 * Static bridge between the game script layer and Android. initJNI stores the activity that almost
 * every other method reads, so it must run first, and passes it to the YSDK and ad classes. The
 * other methods answer script queries about the device, app version, clipboard, screen bars and
 * installed apps. onExcuteTypeScript sends script strings back to run on the game thread. setMac
 * derives a hashed device identifier once and keeps it in a static field for getMac.
 */
package com.cocos.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.cocos.game.CSJAD.CSJAdManager;
import com.cocos.game.CSJAD.CSJRewardAd;
import com.cocos.game.YSDK.YSDKGame;
import com.cocos.game.YSDK.YSDKLogin;
import com.cocos.game.YSDK.YSDKPay;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.tencent.ysdk.api.YSDKApi;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class JniHelper {
	public static String TAG = "JniHelper";

	public static CocosActivity mainActivity = null;

	public static void initJNI(CocosActivity activity) {
		Log.d(TAG, "initJNI: ");
		mainActivity = activity;
		// These two calls come after mainActivity is assigned because both read it.
		setKeepScreenOn(true);
		setMac();

		YSDKGame.create(mainActivity);
		YSDKLogin.create(mainActivity);
		YSDKPay.create(mainActivity);

		CSJAdManager.create(mainActivity);
		CSJRewardAd.create(mainActivity);

		Log.d(TAG, "***ANDROID_ID: " + getAndroidId(mainActivity));
	}

	private static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onResume() {
	}

	/**
	 * Passes activity results on to YSDK.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 检测app是否是外部启动
	 */
	public static String checkAppStart() {
		// Returns the launching URI only for a VIEW intent that carries data; any other start
		// gives an empty string.
		Intent intent = mainActivity.getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				Log.d(TAG, "外部启动 uri:" + uri);
				return uri.toString();
			}
		}
		return "";
	}

	/**
	 * Empty until setMac runs inside initJNI.
	 */
	private static String mac = "";

	public static void setMac() {
		Log.d("***", "setMac0");
		//m_szAndroidID
		String m_szAndroidID = Settings.Secure.getString(mainActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d("***", "setMac1");
		Log.d(TAG, "deviceId = " + m_szAndroidID);
		//m_szLongID
		String m_szBoardID = Build.BOARD;
		String m_szBrandID = Build.BRAND;
		String m_szCPUABI = Build.CPU_ABI;
		String m_szDevID = Build.DEVICE;
		String m_szDisplayID = Build.DISPLAY;
		String m_szHostID = Build.HOST;
		String m_szIDID = Build.ID;
		String m_szManufacturerID = Build.MANUFACTURER;
		String m_szModelID = Build.MODEL;
		String m_szProductID = Build.PRODUCT;
		String m_szTagsID = Build.TAGS;
		String m_szTypeID = Build.TYPE;
		String m_szUserID = Build.USER;
		// The fixed prefix is followed by one digit per build field, that field's length mod 10; a
		// 12-character model adds 2, so the 13 fields always give a 15-character string.
		String m_szLongID = "35" + (m_szBoardID.length() % 10) + (m_szBrandID.length() % 10) + (m_szCPUABI.length() % 10) + (m_szDevID.length() % 10) + (m_szDisplayID.length() % 10) + (m_szHostID.length() % 10) + (m_szIDID.length() % 10) + (m_szManufacturerID.length() % 10) + (m_szModelID.length() % 10) + (m_szProductID.length() % 10) + (m_szTagsID.length() % 10) + (m_szTypeID.length() % 10) + (m_szUserID.length() % 10);

		Log.d(TAG, "devshort = " + m_szLongID);

		// The Android ID and this digit string, joined by an underscore, form the hash input.
		String m_szAndroidIDnew = m_szAndroidID + "_" + m_szLongID;

		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(m_szAndroidIDnew.getBytes(), 0, m_szAndroidIDnew.length());
		byte p_md5Data[] = m.digest();
		String m_szUniqueID = new String();
		// Each of the 16 MD5 bytes becomes two hex digits; byte 0x0A gives b = 10, which gets a
		// leading 0 to make 0a, so the result has 32 characters before uppercasing.
		for (int i = 0; i < p_md5Data.length; i++) {
			int b = (0xFF & p_md5Data[i]);
			if (b <= 0xF)
				m_szUniqueID += "0";
			m_szUniqueID += Integer.toHexString(b);

		}
		m_szUniqueID = m_szUniqueID.toUpperCase();
		Log.e("m_szUniqueID", "" + m_szUniqueID);
		mac = m_szUniqueID;
	}

	public static String getMac() {
		return mac;
	}

	public static String getChannelId() {
		return "1004";
	}

	public static String getDefaultHotfixVersion() {
		return "1.1.0";
	}

	/**
	 * Returns the integer versionCode as a string, or 0 when the package lookup fails.
	 */
	public static String getLocalVersion() {
		int versionCode = 0;
		try {
			PackageManager packageManager = mainActivity.getApplicationContext().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(mainActivity.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			Log.d("TAG", "当前版本号：" + versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode + "";
	}

	//获取应用版本
	public static String getLocalVersionName() {
		// Stays empty when the package lookup fails.
		String versionName = "";
		try {
			PackageManager packageManager = mainActivity.getApplicationContext().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(mainActivity.getPackageName(), 0);
			versionName = packageInfo.versionName;
			Log.d("TAG", "当前版本名称：" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void setKeepScreenOn(boolean on) {
		if (on) {
			mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public static void setSceneLANDSCAPE() {
		mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public static void setScenePORTRAIT() {
		mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static float getBattery() {
		return CocosHelper.getBatteryLevel();
	}

	/**
	 * Reads only the first clip item; an empty clipboard or an item with no text gives an empty
	 * string.
	 */
	public static String getCopyText() {
		Log.d(TAG, "**********getCopyText: ");
		ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboardManager.hasPrimaryClip()) {
			ClipData clipData = clipboardManager.getPrimaryClip();
			ClipData.Item item = clipData.getItemAt(0);
			CharSequence text = item.getText();
			return text == null ? "" : text.toString();
		}
		return "";
	}

	public static void setCopyText(final String content) {
		// The clipboard write is posted to the UI thread, so it happens after this method returns.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content));
				Log.e("设置字符到剪贴板：", "CopyTxt：" + content);
			}
		});
	}

	public static int getNetworkType() {
		return CocosHelper.getNetworkType();
	}

	/**
	 * The script is not run on the calling thread; it is queued and evaluated later on the game
	 * thread.
	 */
	public static void onExcuteTypeScript(final String script) {
		CocosHelper.runOnGameThread(new Runnable() {
			@Override
			public void run() {
				CocosJavascriptJavaBridge.evalString(script);
			}
		});
	}

	//打开指定包名的应用
	public static void OpenAppForPackage(String packageName) {
		// Only logs when the package is not installed, and does nothing when it has no launch
		// intent.
		if (isAvilible(packageName)) {
			PackageManager packageManager = mainActivity.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			if (intent != null) {
				mainActivity.startActivity(intent);
			}
		} else {
			Log.e("---------", " Not Installed" + packageName);
		}
	}

	/*
	 *检测目标包名是否存在
	 */
	public static boolean isAvilible(String packageName) {
		// Compares, ignoring case, against every installed package the package manager returns.
		PackageManager packageManager = mainActivity.getPackageManager();
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		for (int i = 0; i < packageInfos.size(); i++) {
			if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}

	public static void requestPermissions(String permissionsList) {
		// Requires the activity to be an AppActivity; permissions arrive as one string split on |,
		// so A|B becomes two entries.
		AppActivity appActivity = (AppActivity) mainActivity;
		String[] permissions = permissionsList.split("\\|");
		appActivity.RequestAllPermission(permissions);
	}

	public static void requestPermissionCallback() {
		// Notifies script through the game thread that the permission request finished.
		JniHelper.onExcuteTypeScript("AndroidTools.requestPermissionsCallback()");
	}

	/**
	 * Returns the status bar height in pixels, first from the top of the visible window frame,
	 * which can be 0.
	 */
	public static int getNavigationHeight() {
		Rect rectangle = new Rect();
		Window window = mainActivity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		int statusBarHeight = rectangle.top;
		// Falls back to the internal dimen read by reflection; any failure is logged and leaves 0.
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(o).toString());
				statusBarHeight = mainActivity.getResources().getDimensionPixelSize(x);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// The last fallback is 25 dp, for example 75 px at density 3.0.
		if (statusBarHeight == 0) {
			//上面的代码没有获取到 则自己把它算出来
			statusBarHeight = (int) (25 * mainActivity.getResources().getDisplayMetrics().density);
		}
		Log.e("WangJ", "状态栏-方法2:" + statusBarHeight);
		return statusBarHeight;
	}

	public static int getNavigationBarHeight() {
		Resources resources = mainActivity.getApplicationContext().getResources();
		// Looks up the system navigation_bar_height dimen; returns 0 when that resource does not
		// exist.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int navigationBarHeight = 0;
		if (resourceId > 0) {
			navigationBarHeight = resources.getDimensionPixelSize(resourceId);
		}
		Log.d(TAG, "**********安卓导航栏高度: " + navigationBarHeight);
		return navigationBarHeight;
	}

}
