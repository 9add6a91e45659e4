// Stand-in for the player SDK's report entity (vendor library not available): public fields that
// ParamMapper turns into report parameters.
package com.hunantv.media.report.entity;

public class PVEntity {
    public CommonEntity common;
}
