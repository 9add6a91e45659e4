// Stand-in for the player SDK's report entity (vendor library not available): public fields that
// ParamMapper turns into report parameters.
package com.hunantv.media.report.entity;

public class ErrorEntity {
    public String et, sc, exr, dsc, cdtp, dectp, hddc, ptst, cip;
    public CommonEntity common;
}
