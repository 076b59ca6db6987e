package tv.qualelor.agent;

import android.content.Context;
import android.location.Location;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Builds monitoring events (heartbeat, network, device status, CPU, memory, traffic, location) and
 * adds them to the shared EventQueue. Every event carries the registers from getRegisters().
 */
final class Heartbeat {
    private static final String TAG = "Heartbeat";
    private Stream stream = null;
    private Context context;
    private Configuration configuration;
    private NetStat lastNetStat;
    private int lastHeadsetPluggedStatus = -1;
    private int lastBatteryLevel = -1;
    private int lastVolumeLevel = -1;

    /**
     * Added to a negative scaled coordinate so the value sent is never negative. For example,
     * -33.5 scales to -335000000 and is sent as 3265000000.
     */
    private final static long MAX_LATITUDE = 3600000000l;
    private final static long MAX_LONGITUDE = 3600000000l;

    public Heartbeat(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * With a stream, events take their registers from it and the configuration comes from the
     * stream too.
     */
    public Heartbeat(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
        this.configuration = stream.configuration;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * With addSpecialEvent, sends event 82 with uptime, address, mask and subnetServer, then a
     * forced device status event and a network info event. Otherwise it sends only event 70, with
     * no data.
     */
    void heartbeatUpdate(final Context context, final boolean addSpecialEvent) {
        MonitorLog.info(context, configuration, "start heartbeat");
        long uptimeSec = MonitorUtils.getDeviceUptime() / 1000l;
        String ipAddressStr = configuration.is("ip_address_active") ? MonitorUtils.getIpAddress() : "0.0.0.0";

        long ipAddressLong = MonitorUtils.ipAddressToLong(ipAddressStr);
        long netmaskStrLong = MonitorUtils.ipAddressToLong(MonitorUtils.getNetMask(context));

        long subnetServer = MonitorUtils.getNetMaskLongSum(netmaskStrLong);

        if (addSpecialEvent) {
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 82, new long[]{uptimeSec, ipAddressLong, netmaskStrLong, subnetServer}, getRegisters()));
            addDeviceStatusEvent(context, true);
            addNetworkInfoEvent(context);
        } else {
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 70, null, getRegisters()));
        }
    }

    /**
     * Sends no event when the connection system type is null. Unknown system types are sent as
     * OTHER.
     */
    void addNetworkInfoEvent(final Context context) {
        Integer connectionTypeSystemId = MonitorUtils.getConnectionSystemType(context);
        if (connectionTypeSystemId == null) return;
        int connectionTypeId = ConnectionType.getConnectionTypeId(connectionTypeSystemId);

        // Wi-Fi is reported at once. Mobile must wait for the first signal strength callback.
        if (MonitorUtils.isWiFi(context)) {
            int wifiRssi = MonitorUtils.getWiFiConnectionSpeed(context);
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 418, new long[]{connectionTypeId, Math.abs(wifiRssi), SignalType.WIFI.getAppId()}, getRegisters()));
        } else {
            MonitorUtils.subscribeMobileSignalStrength(context, new PhoneStateListener() {
                // Guards against sending more than one event if further callbacks arrive before
                // the unsubscribe takes effect.
                boolean isListenerActive = true;

                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    if (isListenerActive) {
                        isListenerActive = false;

                        int mobileDataSignalType = SignalType.UNKNOWN.getAppId();

                        Integer mobileKindSystemId = MonitorUtils.getConnectionSubType(context);
                        if (mobileKindSystemId != null) {
                            mobileDataSignalType = SignalType.getSignalTypeId(mobileKindSystemId);
                        }

                        //In order to visualize the data in the right format, the GSM signal strength must be multiplied by 2 and subtracted by 113
                        int mobileDataSignalStrength;
                        if (signalStrength.isGsm()) {
                            // 99 is passed through without conversion. Other values are converted;
                            // for example, 20 gives 20 * 2 - 113 = -73.
                            if (signalStrength.getGsmSignalStrength() == 99)
                                mobileDataSignalStrength = signalStrength.getGsmSignalStrength();
                            else
                                mobileDataSignalStrength = (signalStrength.getGsmSignalStrength() * 2) - 113;

                        } else
                            mobileDataSignalStrength = signalStrength.getCdmaDbm();

                        // The sign is dropped: -73 dBm is sent as 73, and 99 is still sent as 99.
                        EventQueue.getInstance().add(EventsFactory.create(context, configuration, 418, new long[]{connectionTypeId, Math.abs(mobileDataSignalStrength), mobileDataSignalType}, getRegisters()));
                    }

                    // Runs on every callback, so the listener is removed even when it has already
                    // reported.
                    MonitorUtils.unsubscribeMobileSignalStrength(context, this);
                }
            });
        }
    }

    /**
     * Reads Bluetooth headset state, then volume, then sends event 419 when forced, on the first
     * reading, or when headset, battery or volume differs from the last reading.
     */
    void addDeviceStatusEvent(final Context context, final boolean forceGenerateEvent) {
        HeadsetUtils.isHeadsetBluetoothOn(context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
            @Override
            public void onStatusChanged(final boolean isBluetoothActive) {
                VolumeUtils.getCurrentVolumeLevel(context, new VolumeUtils.OnChangeVolumeLevelListener2() {
                    @Override
                    public void onLevelChanged(int volumeLevel, boolean success) {
                        boolean isHeadsetPlugged = HeadsetUtils.isHeadsetOn(context);
                        // Bluetooth counts only when the volume read succeeded.
                        boolean isHeadsetBluetoothOn = isBluetoothActive && success;
                        int headsetState = (isHeadsetBluetoothOn || isHeadsetPlugged) ? 1 : 0;
                        int newBatteryLevel = BatteryUtils.getCurrentBatteryLevel(context);

                        boolean isStatesSame =
                                lastHeadsetPluggedStatus == headsetState
                                        && lastBatteryLevel == newBatteryLevel
                                        && lastVolumeLevel == volumeLevel;

                        // -1 is the starting value, so the first reading always produces an event.
                        boolean isFirstEvent = lastHeadsetPluggedStatus == -1 || lastBatteryLevel == -1 || lastVolumeLevel == -1;
                        boolean isStatesChanged = !isStatesSame;

                        if (forceGenerateEvent || isFirstEvent || isStatesChanged)
                            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 419, new long[]{volumeLevel * 100 / 15, headsetState, newBatteryLevel}, getRegisters()));

                        // The last values are stored even when no event was sent, so a change is
                        // measured against the latest reading.
                        lastHeadsetPluggedStatus = headsetState;
                        lastBatteryLevel = newBatteryLevel;
                        lastVolumeLevel = volumeLevel;
                    }
                });
            }
        });
    }

    void cpuLoadUpdate(final Context context) {
        double[] cpuLoad = MonitorUtils.readCpuLoadAverage();
        // Load averages are multiplied by 100 and truncated: 1.578 is sent as 157.
        long cpuLoad1Min = (long) (cpuLoad[0] * 100.0);
        long cpuLoad5Min = (long) (cpuLoad[1] * 100.0);
        long cpuLoad10Min = (long) (cpuLoad[2] * 100.0);
        // Idle is sent multiplied by 100. The log divides it back.
        long cpuIdle = MonitorUtils.readCpuIdle() * 100l;

        MonitorLog.info(context, configuration, "Cpu load", new String[]{
                "load_avg(1m)=" + cpuLoad[0],
                "load_avg(5m)=" + cpuLoad[1],
                "load_avg(10m)=" + cpuLoad[2],
                "idle=" + cpuIdle / 100l
        });

        EventQueue.getInstance().add(EventsFactory.create(context, configuration, 80, new long[]{cpuLoad1Min, cpuLoad5Min, cpuLoad10Min, cpuIdle}, getRegisters()));
    }

    void memoryUsageUpdate(Context context) {
        long ramUsedInMB = MonitorUtils.getUsedMemory(context);
        long ramFreeInMB = MonitorUtils.getFreeMemory(context);

        MonitorLog.info(context, configuration, "Memory usage", new String[]{
                "used=" + ramUsedInMB,
                "free=" + ramFreeInMB
        });

        EventQueue.getInstance().add(EventsFactory.create(context, configuration, 116, new long[]{ramUsedInMB, ramFreeInMB}, getRegisters()));
    }

    /**
     * The first call only stores a baseline and sends nothing. Later calls send the Wi-Fi plus
     * mobile differences since the previous call.
     */
    void networkStatsUpdate(Context context) {
        if (lastNetStat != null) {
            NetStat netStat = MonitorUtils.getNetStat();

            long packetsSent = (netStat.wifiUnicastPacketsTx - lastNetStat.wifiUnicastPacketsTx) + (netStat.wwanUnicastPacketsTx - lastNetStat.wwanUnicastPacketsTx);
            long bytesSent = (netStat.wifiBytesTx - lastNetStat.wifiBytesTx) + (netStat.wwanBytesTx - lastNetStat.wwanBytesTx);

            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 194, new long[]{packetsSent, bytesSent, 0}, getRegisters()));

            long packetsReceivedUnicast = (netStat.wifiUnicastPacketsRx - lastNetStat.wifiUnicastPacketsRx) + (netStat.wwanUnicastPacketsRx - lastNetStat.wwanUnicastPacketsRx);
            long packetsReceivedMulticast = (netStat.wifiMulticastPacketsRx - lastNetStat.wifiMulticastPacketsRx) + (netStat.wwanMulticastPacketsRx - lastNetStat.wwanMulticastPacketsRx);
            long bytesReceived = (netStat.wifiBytesRx - lastNetStat.wifiBytesRx) + (netStat.wwanBytesRx - lastNetStat.wwanBytesRx);
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 190, new long[]{packetsReceivedUnicast, bytesReceived, 0, packetsReceivedMulticast}, getRegisters()));

            MonitorLog.info(context, configuration, "Network statistics", new String[]{
                    "packets(tx)=" + packetsSent,
                    "bytes(tx)=" + bytesSent,
                    "packets(rx)=" + packetsReceivedUnicast,
                    "bytes(rx)=" + bytesReceived
            });

            // The baseline moves only after both events are queued.
            lastNetStat = netStat;
        } else lastNetStat = MonitorUtils.getNetStat();
    }

    void locationUpdate(Context context) {
        Location location = MonitorUtils.getBestLastKnownLocation(context);
        // No event is sent when the location is null or either coordinate is exactly 0.0.
        if (location != null && Double.compare(0.0, location.getLatitude()) != 0 && Double.compare(0.0, location.getLongitude()) != 0) {
            // Degrees scaled by 10^7 and truncated: 51.5074 becomes 515074000.
            long locationLatitude = (long) (location.getLatitude() * 10000000.0);
            if (locationLatitude < 0)
                locationLatitude = MAX_LATITUDE + locationLatitude;
            long locationLongitude = (long) (location.getLongitude() * 10000000.0);
            if (locationLongitude < 0)
                locationLongitude = MAX_LONGITUDE + locationLongitude;

            // Speed and bearing are sent in tenths, truncated: 12.34 becomes 123.
            long locationSpeedLong = (long) (location.getSpeed() * 10.0F);
            long locationBearingLong = (long) (location.getBearing() * 10.0F);

            MonitorLog.info(context, configuration, "Location", new String[]{
                    "lat=" + location.getLatitude(),
                    "lon=" + location.getLongitude(),
                    "speed=" + location.getSpeed(),
                    "bearing=" + location.getBearing()
            });

            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 90, new long[]{locationLatitude, locationLongitude, locationSpeedLong, locationBearingLong}, getRegisters()));
        } else {
            MonitorLog.info(context, configuration, "Location", new String[]{"unavailable"});
        }
    }

    /**
     * Without a stream the registers are -1, -1, the IDLE media type and -1.
     */
    private long[] getRegisters() {
        if (stream != null) {
            return stream.getRegisters();
        } else {
            return new long[]{-1, -1, Monitor.MediaType.IDLE.getValue(), -1};
        }
    }

    /**
     * Maps a system connection type to the id sent in events. The first match wins, and anything
     * unmatched becomes OTHER (1005).
     */
    private enum ConnectionType {
        WIFI(1, 1000), WIMAX(6, 1001), BLUETOOTH(7, 1002),
        ETHERNET(9, 1003), MOBILE(0, 1004), OTHER(-1, 1005);

        private final int systemId;
        private final int appId;

        ConnectionType(int systemId, int id) {
            this.systemId = systemId;
            this.appId = id;
        }

        public int getAppId() {
            return appId;
        }

        public static int getConnectionTypeId(int systemNetworkType) {
            ConnectionType connectionType = OTHER;

            for (ConnectionType type : ConnectionType.values()) {
                if (type.systemId == systemNetworkType) {
                    connectionType = type;
                    break;
                }
            }

            return connectionType.getAppId();
        }
    }


    /**
     * WIFI and WWAN keep systemId Integer.MAX_VALUE, so the lookup reaches them only for that
     * input. Input 0 matches UNKNOWN and gives -1. CDMA and SCDMA both give 2.
     */
    private enum SignalType {
        UNKNOWN(0, -1), WIFI(0), WWAN(1), CDMA(TelephonyManager.NETWORK_TYPE_CDMA, 2), SCDMA(NETWORK_TYPE_TD_SCDMA, 2), EDGE(TelephonyManager.NETWORK_TYPE_EDGE, 3), GPRS(TelephonyManager.NETWORK_TYPE_GPRS, 4), LTE(TelephonyManager.NETWORK_TYPE_LTE, 5),
        HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA, 6), HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA, 7), HRPD(TelephonyManager.NETWORK_TYPE_EHRPD, 8), UMTS(TelephonyManager.NETWORK_TYPE_UMTS, 9), EVD_0(TelephonyManager.NETWORK_TYPE_EVDO_0, 10),
        EVD_A(TelephonyManager.NETWORK_TYPE_EVDO_A, 11), EVD_B(TelephonyManager.NETWORK_TYPE_EVDO_B, 12), RTT(TelephonyManager.NETWORK_TYPE_1xRTT, 13), HSPA(TelephonyManager.NETWORK_TYPE_HSPA, 14),
        HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP, 15), IDEN(TelephonyManager.NETWORK_TYPE_IDEN, 16),  GSM(NETWORK_TYPE_GSM, 18), WLAN(NETWORK_TYPE_IWLAN, 19);

        private final int appId;
        private int systemId = Integer.MAX_VALUE;

        SignalType(int appId) {
            this.appId = appId;
        }

        SignalType(int systemId, int appId) {
            this(appId);
            this.systemId = systemId;
        }

        public int getAppId() {
            return appId;
        }

        public static int getSignalTypeId(int mobileDataType) {
            SignalType signalType = UNKNOWN;

            for (SignalType type : SignalType.values()) {
                if (type.systemId == mobileDataType) {
                    signalType = type;
                    break;
                }
            }

            return signalType.getAppId();
        }
    }

    public static final int NETWORK_TYPE_IWLAN = 18;
    public static final int NETWORK_TYPE_TD_SCDMA = 17;
    public static final int NETWORK_TYPE_GSM = 16;
}
