// Stand-in for the player SDK's report parameters (vendor library not available): public fields
// that the host fills, read through getters.
package com.hunantv.media.report;

import java.util.Map;

public class ReportParams {

    public enum VideoType {
        VOD, LIVE, LOCAL, AD_PRE, AD_MID, SHORT, HOME, FILM, AD_BOOT, GAME, HOME_PREVIEW, IMMERSIVE,
        VOD_FEED, FANTUAN, VIP_RECOMMEND, INTERACTIVE, AUDIO
    }

    // ordinals follow the controller's data source types: 0 native, 1 proxy, 2 P2P direct
    public enum ProxyType {
        NONE, PROXY, P2P_DIRECT
    }

    public static class End {
        public enum Target {
            CHANGE_SOURCE, CHANGE_DEFINITION
        }

        public boolean innerRetry;
        public Target target = Target.CHANGE_SOURCE;

        public boolean isInnerRetry() { return innerRetry; }

        public void setInnerRetry(boolean innerRetry) { this.innerRetry = innerRetry; }

        public Target getTarget() { return target; }

        public void setTarget(Target target) { this.target = target; }
    }

    public static class GlobalSet {
        public static String sAppVersionName;

        public static String getsAppVersionName() { return sAppVersionName; }
    }

    public End end = new End();
    public long leaveTimeS;
    public VideoType videoType = VideoType.VOD;
    public ProxyType proxyType = ProxyType.NONE;
    public int addrInfoInt, retryIndex, caseType, renderType, enhanceQualityType, p2ps, lastErrorCodeExtra;
    public String vid, downloadSDKVersion, videoSession, localMd5, remoteMd5, abt, cdnip, def, bsid, pay,
            fpid, ap, fpn, url, plid, fpa, cid, istry, isad, cf, switcher, submit, bdid, cpn, datano,
            refmdid, acp;
    public Map<String, String> exCommonFields, exServiceFields;

    public End getEnd() { return end; }
    public long getLeaveTimeS() { return leaveTimeS; }
    public VideoType getVideoType() { return videoType; }
    public ProxyType getProxyType() { return proxyType; }
    public int getAddrInfoInt() { return addrInfoInt; }
    public int getRetryIndex() { return retryIndex; }
    public int getCaseType() { return caseType; }
    public int getRenderType() { return renderType; }
    public int getEnhanceQualityType() { return enhanceQualityType; }
    public int getP2ps() { return p2ps; }
    public void setP2ps(int p2ps) { this.p2ps = p2ps; }
    public String getVid() { return vid; }
    public String getDownloadSDKVersion() { return downloadSDKVersion; }
    public String getVideoSession() { return videoSession; }
    public String getLocalMd5() { return localMd5; }
    public String getRemoteMd5() { return remoteMd5; }
    public String getAbt() { return abt; }
    public String getCdnip() { return cdnip; }
    public String getDef() { return def; }
    public String getBsid() { return bsid; }
    public String getPay() { return pay; }
    public String getFpid() { return fpid; }
    public String getAp() { return ap; }
    public String getFpn() { return fpn; }
    public String getUrl() { return url; }
    public String getPlid() { return plid; }
    public String getFpa() { return fpa; }
    public String getCid() { return cid; }
    public String getIstry() { return istry; }
    public String getIsad() { return isad; }
    public String getCf() { return cf; }
    public String getSwitcher() { return switcher; }
    public String getSubmit() { return submit; }
    public String getBdid() { return bdid; }
    public String getCpn() { return cpn; }
    public String getDatano() { return datano; }
    public String getRefmdid() { return refmdid; }
    public String getAcp() { return acp; }
    public int getLastErrorCodeExtra() { return lastErrorCodeExtra; }
    public Map<String, String> getExCommonFields() { return exCommonFields; }
    public Map<String, String> getExServiceFields() { return exServiceFields; }
}
