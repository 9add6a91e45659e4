// Stand-in for the player SDK's report entity (vendor library not available): public fields that
// ParamMapper turns into report parameters.
package com.hunantv.media.report.entity;

import java.util.Map;

public class ServiceEntity {
    public String ct, et, vts, bsid, pay, fpid, ap, def, fpn, url, vid, cdnip, plid, fpa, cid, istry, isad,
            pt, cf, switcher, submit, bdid, cpn, datano, refmdid, acp, td, idx;
    public Map<String, String> exServiceFields;
}
