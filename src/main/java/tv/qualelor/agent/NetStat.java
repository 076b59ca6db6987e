/*
 * Plain holder for cumulative packet and byte counters, filled by MonitorUtils.getNetStat and
 * split into wifi and wwan groups.
 */
package tv.qualelor.agent;

class NetStat {
  //Wi-Fi
  long wifiUnicastPacketsTx = 0;
  long wifiMulticastPacketsTx = 0;
  long wifiBytesTx = 0;
  long wifiUnicastPacketsRx = 0;
  long wifiMulticastPacketsRx = 0;
  long wifiBytesRx = 0;
  //WWAN
  long wwanUnicastPacketsTx = 0;
  long wwanMulticastPacketsTx = 0;
  long wwanBytesTx = 0;
  long wwanUnicastPacketsRx = 0;
  long wwanMulticastPacketsRx = 0;
  long wwanBytesRx = 0;
}
