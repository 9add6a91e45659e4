// Stand-in for the player SDK's report entity (vendor library not available): public fields that
// ParamMapper turns into report parameters.
package com.hunantv.media.report.entity;

public class SeekEntity {
    public String seek_type;
    public CommonEntity common;
}
