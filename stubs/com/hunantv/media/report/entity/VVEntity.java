// Stand-in for the player SDK's report entity (vendor library not available): public fields that
// ParamMapper turns into report parameters.
package com.hunantv.media.report.entity;

public class VVEntity {
    public String cdtp, ltst, dectp, hddc, mp, cip, t1, t2, t3, t4, t5, t6, vvt, vvs, netd;
    public CommonEntity common;
}
