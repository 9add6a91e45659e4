/*
 * Keys missing from the JSON leave the defaults: vc null and videoDuration 0.
 */
package unnamed;

/**
 * One video of a served ad (Gson model; the JSON keys are the field names): its progress report
 * schedule and its duration in milliseconds.
 */
public class AdVideo {
    public ReportSchedule vc;
    public int videoDuration;
}
