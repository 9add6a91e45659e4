// Stand-in for the player SDK's report entity (vendor library not available): public fields that
// ParamMapper turns into report parameters.
package com.hunantv.media.report.entity;

public class BufferEntity {
    public String buffer_type, buffer_kind;
    public CommonEntity common;
}
