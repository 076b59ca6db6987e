/*
 * Static helpers that read device, network, memory, CPU and location data from Android system
 * services and /proc. They also pack versions, IPv4 addresses and language codes into numeric
 * fields. Many readers catch failures, log them and return a fallback such as 0, null, an empty
 * string or the default address constants, so callers get a value instead of an exception. Packing
 * goes through convertToLong and versionToLong, which OR up to four numbers into byte positions
 * from bit 24 downward. The class keeps no mutable state, and many methods need a Context only to
 * reach system services.
 */
package tv.qualelor.agent;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class MonitorUtils {

  private final static String TAG = MonitorUtils.class.getSimpleName();
  final static long MILLISECONDS_IN_SECOND = 1000;
  /**
   * Upper clamp used by toUnsignedInteger.
   */
  final static long MAX_UINT32 = 0xFFFFFFFEl;
  /**
   * getFreeMemory and getUsedMemory divide byte counts by this, so both report kilobytes.
   */
  private final static int BYTES_IN_KBYTE = 1024;
  private static final String IP_ADDRESS_PATTERN =
          "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
  final static String LOG_DATE_FORMAT = "yyyy-MM-dd:kk:mm:ss.SSS z";
  /**
   * These two are the fallbacks returned by getIpAddress, getIpAddressOld and getMacAddress when
   * nothing better is found or the lookup throws.
   */
  final static String DEFAULT_IP_ADDRESS = "0.0.0.0";
  final static String DEFAULT_MAC_ADDRESS = "00:00:00:00:00:00";

  /**
   * Private so the class is used only through its static methods.
   */
  private MonitorUtils() {
  }

  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Prefixes a fixed 2.5.4 to the generated build number and logs the result on every call;
   * getAgentVersionLong packs this string.
   */
  public static String getAgentVersion() {
    String agentVersion = "2.5.4." + BuildConfig.JENKINS_BUILD_VERSION;
    Log.d(TAG, "AgentVersion=" + agentVersion);
    return agentVersion;
  }

  public static String getBuildVersion() {
    return BuildConfig.JENKINS_BUILD_VERSION;
  }

  /**
   * Generates long number from string agent version numeric part.
   *
   * @return result
   */
  static long getAgentVersionLong() {
    return getVersionLong(MonitorUtils.getAgentVersion());
  }

  /**
   * Generates long number from app version numeric part.
   *
   * @return result
   */
  static long getAppVersionLong(Context context) {
    return getVersionLong(MonitorUtils.getAppVersion(context));
  }

  /**
   * Generates long number from string agent version numeric part.
   *
   * @return result
   */
  static long getVersionLong(String version) {
    long result = 0;
    if (!TextUtils.isEmpty(version)) {
      String[] versionNumbers = version.split("\\.");
      try {
        long[] arrayDetectedValues = new long[]{
                versionNumbers.length >= 1 ? Long.parseLong(versionNumbers[0]) : 0,
                versionNumbers.length >= 2 ? Long.parseLong(versionNumbers[1]) : 0,
                versionNumbers.length >= 3 ? Long.parseLong(versionNumbers[2]) : 0,
                versionNumbers.length >= 4 ? Long.parseLong(versionNumbers[3]) : 0
        };
        result = convertToLong(arrayDetectedValues);
      } catch (NumberFormatException e) {
        Log.e(TAG, "Can't detect numeric parent agent version - wrong format", e);
      }
    }
    return result;
  }

  /**
   * Returns the bare versionName, or "" if any exception occurs, unlike getAppVersion, which
   * appends the versionCode.
   */
  public static String getAppVersionName(Context context) {
    String version = "";
    try {
      PackageManager manager = context.getPackageManager();
      PackageInfo info = manager.getPackageInfo(
              context.getPackageName(), 0);
      version = info.versionName;
    } catch (Exception e) {
      Log.e(TAG, "getAppVersion() Error get app version", e);
    }
    return version;
  }

  public static String getAppVersion(Context context) {
    // Returned unchanged if the package lookup fails, and getVersionLong turns it into 0.
    String version = "0";
    PackageManager manager = context.getPackageManager();
    try {
      PackageInfo info = manager.getPackageInfo(
              context.getPackageName(), 0);
      // Joins name and code so getVersionLong sees the code as the last part: versionName "1.2"
      // with versionCode 7 gives "1.2.7", packed as 1<<24 | 2<<16 | 7<<8.
      version = info.versionName + "." + info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, "Can't detect parent app version", e);
    }
    Log.d(TAG, "AppVersion=" + version);
    return version;
  }

  /**
   * Packs codes with the first character in the lowest byte: index 0 holds two characters, and
   * index 1 holds three characters or 0.
   */
  static long[] parseLanguage(String language) {
    long[] preferredLanguage = new long[2];
    // Null, empty or one-character input is reported and replaced by "un" and "und", giving [0] =
    // 0x6E75 and [1] = 0x646E75.
    if (TextUtils.isEmpty(language) || language.length() < 2) { //language = "und" as undefined
      MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "audioLanguage:" + language);
      String languageName = "un";
      String countryName = "und";
      preferredLanguage[0] = Character.codePointAt(languageName, 0)
              | (((long) Character.codePointAt(languageName, 1)) << 8);
      preferredLanguage[1] = Character.codePointAt(countryName, 0)
              | (((long) Character.codePointAt(countryName, 1)) << 8)
              | (((long) Character.codePointAt(countryName, 2)) << 16);
    } else if (language.length() == 2) {//language = "ru"
      // Two characters fill only index 0; for "ru" that is 'r' | 'u'<<8 = 0x7572, and index 1
      // stays 0.
      preferredLanguage[0] = Character.codePointAt(language, 0)
              | (((long) Character.codePointAt(language, 1)) << 8);
      preferredLanguage[1] = 0;
    } else { //language with country code as ru_RUS
      preferredLanguage[0] = Character.codePointAt(language, 0)
              | (((long) Character.codePointAt(language, 1)) << 8);
      // Index 1 takes the first three characters of the whole string, so "ru_RUS" gives 'r' |
      // 'u'<<8 | '_'<<16; characters after the third are ignored.
      preferredLanguage[1] = Character.codePointAt(language, 0)
              | (((long) Character.codePointAt(language, 1)) << 8)
              | (Character.codePointAt(language, 2) << 16);
    }
    return preferredLanguage;
  }

  static String getDeviceManufacturer() {
    return Build.MANUFACTURER;
  }

  static String getDeviceModel() {
    return Build.MODEL;
  }

  static String getMacAddress(Context context) {
    String macAddress;
    // Kept when the Wi-Fi service reports no address or any step throws, including a null service
    // or null connection info.
    macAddress = DEFAULT_MAC_ADDRESS;
    try {
      WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo information = manager.getConnectionInfo();
      if (information.getMacAddress() != null) {
        macAddress = information.getMacAddress();
      }
    } catch (Exception e) {
      Log.e(TAG, "Can't get MAC address", e);
    }
    return macAddress;
  }

  static String getIpAddressOld(Context context) {
    String ip = DEFAULT_IP_ADDRESS;
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      // Every interface and address is visited without breaking out, so the result comes from the
      // last non-loopback address in enumeration order.
      for (NetworkInterface intf : interfaces) {
        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
        for (InetAddress addr : addrs) {
          if (!addr.isLoopbackAddress()) {
            ip = addr.getHostAddress().toUpperCase(Locale.US);
            // For a non-IPv4 string, a '%' scope suffix is cut off, so "FE80::1%WLAN0" becomes
            // "FE80::1"; text without '%' keeps the upper-cased form already stored in ip.
            if (!InetAddressUtils.isIPv4Address(ip)) {
              int delimiter = ip.indexOf('%');
              if (delimiter < 0) {
                continue;
              } else {
                ip = ip.substring(0, delimiter);
              }
            }
          }
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "Can't detect ip address", e);
    }
    return ip;
  }

  public static String getIpAddress() {
    String ip = DEFAULT_IP_ADDRESS;
    try {
      // Returns the first non-loopback IPv4 address found. If there is none, ip ends as the last
      // non-loopback address seen, which may be IPv6. It ends as DEFAULT_IP_ADDRESS when every
      // address is loopback or enumeration throws.
      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
        NetworkInterface intf = en.nextElement();
        for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
          InetAddress inetAddress = enumIpAddress.nextElement();
          if (!inetAddress.isLoopbackAddress()) {
            ip = inetAddress.getHostAddress();
            if (InetAddressUtils.isIPv4Address(ip)) {
              return inetAddress.getHostAddress();
            }
          }
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "IP Address detection error", e);
    }
    return ip;
  }

  static String getNetMask(Context context) {
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    DhcpInfo d = wifi.getDhcpInfo();
    return String.format(Locale.US, "%d.%d.%d.%d", (d.netmask & 0xff), (d.netmask >> 8 & 0xff),
            (d.netmask >> 16 & 0xff), (d.netmask >> 24 & 0xff));
  }

  static long ipAddressToLong(String ipAddress) {
    long result = 0;
    if (!TextUtils.isEmpty(ipAddress)) {
      String[] addrArray = ipAddress.split("\\.");
      // Only strings with exactly four dot-separated parts are converted; others, such as IPv6
      // text or "1.2.3", give 0.
      if (4 == addrArray.length) {
        try {
          long[] arrayDetectedValues = new long[]{
                  Long.parseLong(addrArray[0]),
                  Long.parseLong(addrArray[1]),
                  Long.parseLong(addrArray[2]),
                  Long.parseLong(addrArray[3])
          };
          result = convertToLong(arrayDetectedValues);
        } catch (NumberFormatException e) {
          Log.e(TAG, "Error while converting ip address to int", e);
        }
      }
    }
    return result;
  }

  /**
   * Resolves the name with InetAddress.getByName, which may block on a DNS lookup, and packs the
   * text form. An unknown host gives 0, and an IPv6 result also gives 0 because it does not split
   * into four parts.
   */
  static long getIpAddress(String domain) {
    long result = 0;
    try {
      InetAddress inetAddress = InetAddress.getByName(domain);
      result = ipAddressToLong(inetAddress.getHostAddress());
    } catch (UnknownHostException e) {
      Log.e(TAG, "Can not get domain from ip address");
    }
    return result;
  }

  /**
   * Parses the text as a plain decimal long. Null, empty or non-numeric text gives 0, and no
   * 0-65535 range check is applied.
   */
  static long portToLong(String port) {
    long result = 0;
    if (!TextUtils.isEmpty(port)) {
      try {
        result = Long.parseLong(port);
      } catch (NumberFormatException e) {
        Log.e(TAG, "Error while converting ip address to int", e);
      }
    }
    return result;
  }

  /**
   * Configuration versions put the third part in the low byte, where a fourth part is also ORed.
   */
  static long configurationVersionToLong(String configurationVersion) {
    return versionToLong(configurationVersion, LongEncoding.CONFIGURATION);
  }

  /**
   * Application versions shift the third part into bits 8-15 and keep the fourth in bits 0-7, the
   * same layout as convertToLong.
   */
  static long versionToLong(String configurationVersion) {
    return versionToLong(configurationVersion, LongEncoding.APPLICATION);
  }

  private static long versionToLong(String configurationVersion, LongEncoding encoding) {
    long result = 0;
    if (!TextUtils.isEmpty(configurationVersion)) {
      // Unlike getVersionLong, each part is parsed on its own. A bad part is logged and skipped
      // while the others still count, so "1.x.3" gives 1<<24 | 3<<8 for APPLICATION.
      String[] arrayVersion = configurationVersion.split("\\.");
      if (arrayVersion.length > 0) {
        try {
          result |= Long.parseLong(arrayVersion[0]) << 24;
        } catch (NumberFormatException e) {
          Log.e(TAG, "Can't get version major", e);
        }
        if (2 <= arrayVersion.length) {
          try {
            result |= (Long.parseLong(arrayVersion[1])) << 16;
          } catch (NumberFormatException e) {
            Log.e(TAG, "Can't get version minor", e);
          }
        }
        if (3 <= arrayVersion.length) {
          try {
            //application version build number is expected to be in range 0-255
            long buildNumber = encoding.equals(LongEncoding.APPLICATION)
                    ? Long.parseLong(arrayVersion[2]) << 8 : Long.parseLong(arrayVersion[2]);
            result |= buildNumber;
          } catch (NumberFormatException e) {
            Log.e(TAG, "Can't get version build_number", e);
          }
        }
        if (4 <= arrayVersion.length) {
          try {
            result |= (Long.parseLong(arrayVersion[3]));
          } catch (NumberFormatException e) {
            Log.e(TAG, "Can't get version patch", e);
          }
        }
      }
    }
    return result;
  }

  /**
   * ORs up to four values into bits 24, 16, 8 and 0; null or empty gives 0 and extra entries are
   * ignored. Values are not masked, so anything above 255 spills into the next field up.
   */
  static long convertToLong(long[] array) {
    long result = 0;
    if ((array != null) && (array.length > 0)) {
      result |= (array[0] << 24);
      if (2 <= array.length) {
        result |= (array[1] << 16);
      }
      if (3 <= array.length) {
        result |= (array[2] << 8);
      }
      if (4 <= array.length) {
        result |= (array[3]);
      }
    }
    return result;
  }

  static long getFNVHashByModule(String moduleName) {
    //32-bit FNV-1a hash
    long hash = 2166136261l;
    // A null name throws NullPointerException here; an empty name returns the starting value
    // unchanged.
    int len = moduleName.length();
    for (int i = 0; i < len; i++) {
      // Each UTF-16 char is XORed in whole, not byte by byte. Masking after the XOR and after the
      // multiply keeps hash within 32 bits, so the product never exceeds the range of a long.
      hash ^= (int) moduleName.charAt(i);
      hash &= 0xffffffffL;
      hash *= 0x01000193;
      hash &= 0xffffffffL;
    }
    return Math.abs(hash);
  }

  static long getFreeMemory(Context context) {
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(mi);
    // availMem is in bytes, so the result is kilobytes the system reports as available.
    return mi.availMem / BYTES_IN_KBYTE;
  }

  static long getUsedMemory(Context context) {
    long used = 0;
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(mi);
    // totalMem is read through MemoryInfoNewApiWrapper only on API 16 and above; older releases
    // report 0 used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // Example: 2 GiB total and 512 MiB available give (2147483648 - 536870912) / 1024 = 1572864.
      used = (MemoryInfoNewApiWrapper.getTotalMemory(mi) - mi.availMem) / BYTES_IN_KBYTE;
    }
    return used;
  }

  static long getDeviceUptime() {
    // Counts milliseconds since boot, leaving out time spent in deep sleep.
    return SystemClock.uptimeMillis();
  }

  static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  /**
   * Reads the first /proc/stat line twice, 360 ms apart, blocking the caller. That line starts
   * "cpu" followed by two spaces, so split(" ") yields an empty token at index 1. The result is
   * the growth of columns 2-4,6-8 over that growth plus column 5, a fraction from 0 to 1. If
   * nothing changed, the division is 0/0 and gives NaN. Only IOException is caught; parse errors
   * propagate.
   */
  static float readCpuUsage() {
    try {
      RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
      long total = 0;
      long idle = 0;
      String load = reader.readLine();
      String[] values = load.split(" ");
      idle = Long.parseLong(values[5]);
      total = Long.parseLong(values[2]) + Long.parseLong(values[3])
              + Long.parseLong(values[4]) + Long.parseLong(values[6])
              + Long.parseLong(values[7]) + Long.parseLong(values[8]);
      long lastCpuTotal = total;
      long lastCpuIdle = idle;
      SystemClock.sleep(360);
      // Both reads use the same open file; seek(0) rewinds it so the second readLine returns the
      // refreshed first line.
      reader.seek(0);
      load = reader.readLine();
      reader.close();
      values = load.split(" ");
      idle = Long.parseLong(values[5]);
      total = Long.parseLong(values[2]) + Long.parseLong(values[3]) + Long.parseLong(values[4])
              + Long.parseLong(values[6]) + Long.parseLong(values[7]);
      total += Long.parseLong(values[8]);
      // Example: if columns 2-4 and 6-8 grow by 90 and column 5 by 270 between the reads, the
      // result is 90 / (90 + 270) = 0.25.
      return (float) (total - lastCpuTotal) / ((total + idle) - (lastCpuTotal + lastCpuIdle));
    } catch (IOException ex) {
      Log.e(TAG, "Can't get CPU load", ex);
    }
    return 0;
  }

  static double[] readCpuLoadAverage() {
    double[] result = new double[]{0.0, 0.0, 0.0};
    try {
      RandomAccessFile reader = new RandomAccessFile("/proc/loadavg", "r");
      String load = reader.readLine();
      reader.close();
      // The first three space-separated fields fill the array in order. Any failure is caught and
      // logged, keeping the fields parsed before it and 0.0 for the rest.
      String[] values = load.split(" ");
      result[0] = Double.parseDouble(values[0]);
      result[1] = Double.parseDouble(values[1]);
      result[2] = Double.parseDouble(values[2]);
    } catch (Exception ex) {
      Log.e(TAG, "Can't get CPU load average (1/5/10 min)", ex);
    }
    return result;
  }

  static long readCpuIdle() {
    try {
      RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
      // Returns the same column 5 that readCpuUsage treats as idle.
      String load = reader.readLine();
      reader.close();
      // The value is the cumulative counter from the file, not a fraction. Only IOException is
      // caught, so a parse failure reaches the caller.
      return Long.parseLong(load.split(" ")[5]);
    } catch (IOException ex) {
      Log.e(TAG, "Can't get CPU idle", ex);
    }
    return 0;
  }

  static NetStat getNetStat() {
    NetStat result = new NetStat();
    // The wifi fields receive TrafficStats totals since boot over all interfaces, mobile included,
    // and the wwan fields receive the mobile-only counters. A counter the device does not support
    // comes back as TrafficStats.UNSUPPORTED and is stored as is.
    result.wifiUnicastPacketsTx = TrafficStats.getTotalTxPackets();
    // No multicast counts are read, so every multicast field stays 0.
    result.wifiMulticastPacketsTx = 0;
    result.wifiBytesTx = TrafficStats.getTotalTxBytes();
    result.wifiUnicastPacketsRx = TrafficStats.getTotalRxPackets();
    result.wifiMulticastPacketsRx = 0;
    result.wifiBytesRx = TrafficStats.getTotalRxBytes();
    result.wwanUnicastPacketsTx = TrafficStats.getMobileTxPackets();
    result.wwanMulticastPacketsTx = 0;
    result.wwanBytesTx = TrafficStats.getMobileTxBytes();
    result.wwanUnicastPacketsRx = TrafficStats.getMobileRxPackets();
    result.wwanMulticastPacketsRx = 0;
    result.wwanBytesRx = TrafficStats.getMobileRxBytes();
    return result;
  }

  static Location getBestLastKnownLocation(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location gpsLocation = getLocationByProvider(locationManager, LocationManager.GPS_PROVIDER);
    Location networkLocation = getLocationByProvider(locationManager, LocationManager.NETWORK_PROVIDER);

    // A provider yields null when it is disabled or inaccessible; null is returned only if both
    // do.
    if (gpsLocation == null) {
      Log.d(TAG, "No GPS Location available");
      return networkLocation;
    }
    if (networkLocation == null) {
      Log.d(TAG, "No Network Location available");
      return gpsLocation;
    }

    // Picks the fix with the later getTime, and equal times go to the network fix; neither fix is
    // checked for age.
    if (gpsLocation.getTime() > networkLocation.getTime()) {
      Log.d(TAG, "Both are old, returning gps(newer)");
      return gpsLocation;
    } else {
      Log.d(TAG, "Both are old, returning network(newer)");
      return networkLocation;
    }
  }

  /**
   * Checks isProviderEnabled first, and turns a missing permission or unknown provider into null
   * instead of an exception.
   */
  private static Location getLocationByProvider(LocationManager locationManager, String provider) {
    Location location = null;
    try {
      if (locationManager.isProviderEnabled(provider))
        location = locationManager.getLastKnownLocation(provider);
    } catch (SecurityException | IllegalArgumentException e) {
      Log.e(TAG, "Cannot access Provider " + provider, e);
    }
    return location;
  }

  static boolean isLocalFile(String url) {
    // Case-insensitive prefix test on the raw text: anything starting "file" or "android.resource"
    // counts as local, and null or empty does not.
    return !TextUtils.isEmpty(url) && (url.toLowerCase(Locale.US).startsWith("file")
            || url.toLowerCase(Locale.US).startsWith("android.resource"));
  }

  static long calculateLRC(String message) {
    long lrc_sum = 0;
    if (!TextUtils.isEmpty(message)) {
      long ptr = 0;
      // count rounds the length up past the last partial block, so the loop covers every
      // character. For length 6, count is 4 + 1 = 5, ptr takes 0 and 4, and the second block is
      // padded with two zeros.
      long count = message.length() / 4 * 4 + (message.length() % 4 > 0 ? 1 : 0);
      long c0;
      long c1;
      long c2;
      long c3;
      while (count > ptr) {
        c0 = ptr < message.length() ? message.charAt((int) ptr) : 0;
        c1 = (ptr + 1) < message.length() ? message.charAt((int) (ptr + 1)) : 0;
        c2 = (ptr + 2) < message.length() ? message.charAt((int) (ptr + 2)) : 0;
        c3 = (ptr + 3) < message.length() ? message.charAt((int) (ptr + 3)) : 0;
        // Each block forms a big-endian 32-bit word of char codes, summed modulo 2^32; chars above
        // 0xFF are not masked and overlap the neighbouring byte.
        lrc_sum += (c0 << 24 | c1 << 16 | c2 << 8 | c3);
        lrc_sum &= 0xFFFFFFFFl;
        ptr += 4;
      }
      // XOR with all ones plus one is the two's-complement negation, so the word sum plus the
      // result is 0 modulo 2^32. For "ABCD", the word 0x41424344 gives 0xBEBDBCBC.
      lrc_sum = (lrc_sum ^ 0xFFFFFFFFl) + 1;
      lrc_sum &= 0xFFFFFFFFl;
    } else {
      // Null or empty input returns -1 with all 64 bits set, outside the 32-bit range of the other
      // results.
      lrc_sum = ~0l;
    }
    return lrc_sum;
  }

  /**
   * Selects whether versionToLong shifts the third version part left by 8 (APPLICATION) or leaves
   * it in the low byte (CONFIGURATION).
   */
  private enum LongEncoding {
    CONFIGURATION,
    APPLICATION
  }

  /**
   * Returns ConnectivityManager's type constant for the active network, or null when there is no
   * active network or the service is missing.
   */
  static Integer getConnectionSystemType(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null && cm.getActiveNetworkInfo() != null) {
      return cm.getActiveNetworkInfo().getType();
    }
    return null;
  }

  /**
   * Same null rules as getConnectionSystemType, but returns the subtype, which for mobile is a
   * TelephonyManager network type.
   */
  static Integer getConnectionSubType(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null && cm.getActiveNetworkInfo() != null) {
      return cm.getActiveNetworkInfo().getSubtype();
    }
    return null;
  }

  static boolean isBluetoothEnable() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // false both when the device has no Bluetooth adapter and when the adapter is switched off.
    return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
  }

  /**
   * Returns the RSSI of the current Wi-Fi connection in dBm, not a link speed.
   */
  static int getWiFiConnectionSpeed(Context context) {
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    return wifiManager.getConnectionInfo().getRssi();
  }

  /**
   * The same listener instance must later be passed to unsubscribeMobileSignalStrength, whose
   * LISTEN_NONE stops its callbacks.
   */
  static void subscribeMobileSignalStrength(Context context, PhoneStateListener mobileSignalListener) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    tm.listen(mobileSignalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
  }

  static void unsubscribeMobileSignalStrength(Context context, PhoneStateListener mobileSignalListener) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    tm.listen(mobileSignalListener, PhoneStateListener.LISTEN_NONE);
  }

  static boolean isWiFi(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return (activeNetwork != null &&
            activeNetwork.isConnected() &&
            activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
  }

  /**
   * Unlike isWiFi, this also accepts a network that is still connecting, of any type.
   */
  static boolean isOnline(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    return netInfo != null && netInfo.isConnectedOrConnecting();
  }

  /**
   * Keeps the totalMem field access in its own class, which getUsedMemory calls only on API 16 and
   * above.
   */
  static class MemoryInfoNewApiWrapper {
    static long getTotalMemory(ActivityManager.MemoryInfo mi) {
      return mi.totalMem;
    }
  }


  /**
   * Null or empty is false; otherwise the whole string must match IP_ADDRESS_PATTERN, which is
   * compiled again on every call.
   */
  static boolean isIpAddress(String deviceIpAddress) {
    boolean result = false;
    if (deviceIpAddress != null && deviceIpAddress.length() > 0) {
      Pattern pattern = Pattern.compile(IP_ADDRESS_PATTERN);
      Matcher matcher = pattern.matcher(deviceIpAddress);
      result = matcher.matches();
    }
    return result;
  }

  /**
   * Form-encodes as UTF-8, then turns '+' into %20 and also escapes '-', '_', '.' and '*', which
   * URLEncoder leaves as is, so "a b-c.d" becomes "a%20b%2Dc%2Ed". Null or empty input is returned
   * unchanged.
   */
  static String urlEncode(String string) throws UnsupportedEncodingException {
    return !TextUtils.isEmpty(string)
            ? URLEncoder.encode(string, "UTF-8")
            .replaceAll("\\+", "%20")
            .replaceAll("-", "%2D")
            .replaceAll("_", "%5F")
            .replaceAll("\\.", "%2E")
            .replaceAll("\\*", "%2A")
            : string;
  }

  /**
   * Rounds to the nearest second, with halves going up: 1499 gives 1, 1500 gives 2 and -1500 gives
   * -1.
   */
  static long millisecondsToSeconds(long milliseconds) {
    return Math.round(milliseconds / (double) MILLISECONDS_IN_SECOND);
  }

  /**
   * Counts set bits by clearing the lowest one on each pass, so a mask of 0xFFFFFF00 gives 24;
   * zero or a negative value gives 0.
   */
  static long getNetMaskLongSum(long tunnelMask) {
    long count = 0;
    while (0 < tunnelMask) {
      tunnelMask &= (tunnelMask - 1);
      count++;
    }
    return count;
  }

  /**
   * Values from 0 to MAX_UINT32 pass through; negatives and anything larger are replaced by
   * MAX_UINT32.
   */
  static long toUnsignedInteger(long value) {
    return value >= 0 && value <= MAX_UINT32 ? value : MAX_UINT32;
  }

}
