// Stand-in for the player SDK's report entity (vendor library not available): public fields that
// ParamMapper turns into report parameters.
package com.hunantv.media.report.entity;

import java.util.Map;

public class CommonEntity {
    public ServiceEntity service = new ServiceEntity();
    public String psuuid, aver, time, mod, mf, net, sver, psdkv, logver, prottp, vtp, sctp, ptp, renvtp,
            dnst, s3, appgn, suuid, retry, reschg, proxy, abt, vid, url, chash, p2ps, s2;
    // Appended to before any other write.
    public String snum1 = "";
    public String rdtp = "";
    public Map<String, String> exCommonFields;
}
