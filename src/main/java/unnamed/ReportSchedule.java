/*
 * Gson model for a report schedule. The JSON keys d, t, dd and dt map to integer lists, and ld
 * maps to a single integer that may be absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ReportSchedule
 */
public class ReportSchedule {

    @SerializedName("d")
    public List<Integer> dataList;
    @SerializedName("t")
    public List<Integer> times;
    @SerializedName("ld")
    public Integer lastDay;
    @SerializedName("dd")
    public List<Integer> dataDetails;
    @SerializedName("dt")
    public List<Integer> dataTimes;
}
