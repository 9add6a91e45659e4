/*
 * Builds lookup tables that turn constants of a local source-kind enum and of enums from the
 * player and report libraries into small integer case numbers. Each array is sized to its enum's
 * value count and indexed by ordinal; listed constants get 1, 2, 3 and so on in the order shown,
 * and any constant not listed keeps the default 0. All tables are filled once in the static
 * initializer when the class loads.
 */
package unnamed;

import com.hunantv.media.player.MgtvMediaPlayer;
import com.hunantv.media.report.ReportParams;

public class EnumSwitchMaps {
    /**
     * Only two targets are listed, so slots read 1, 2 or 0 for any other target.
     */
    public static final int[] endTargetMap;
    /**
     * The 17 listed video types map to 1 through 17; for example VOD reads 1 and AUDIO reads 17.
     */
    public static final int[] videoTypeMap;
    public static final int[] renderTypeMap;
    public static final int[] hw2SwTypeMap;
    public static final int[] sourceKindMap;

    static {
        // Sizing by values().length makes every ordinal a valid index, so a lookup with any
        // constant of the loaded enum stays in bounds, even for unlisted ones.
        sourceKindMap = new int[DataSource.SourceKind.values().length];
        try {
            // If a named constant is absent from the enum loaded at run time, the access throws
            // NoSuchFieldError; catching it per entry leaves that slot 0 and lets the remaining
            // entries still be filled.
            sourceKindMap[DataSource.SourceKind.LOCAL_BROADCAST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sourceKindMap[DataSource.SourceKind.BROADCAST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sourceKindMap[DataSource.SourceKind.HTTP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The four listed Hw2SwType constants map to 1 through 4 in the order shown.
        hw2SwTypeMap = new int[MgtvMediaPlayer.Hw2SwType.values().length];
        try {
            hw2SwTypeMap[MgtvMediaPlayer.Hw2SwType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            hw2SwTypeMap[MgtvMediaPlayer.Hw2SwType.HW_2_SW_RESET.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            hw2SwTypeMap[MgtvMediaPlayer.Hw2SwType.HW_2_SW_DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            hw2SwTypeMap[MgtvMediaPlayer.Hw2SwType.HW_2_SW_OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Filled after the hw2Sw table, though each table is independent, so the order of these
        // blocks has no effect on the results.
        endTargetMap = new int[ReportParams.End.Target.values().length];
        try {
            endTargetMap[ReportParams.End.Target.CHANGE_SOURCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            endTargetMap[ReportParams.End.Target.CHANGE_DEFINITION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        videoTypeMap = new int[ReportParams.VideoType.values().length];
        try {
            videoTypeMap[ReportParams.VideoType.VOD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.LIVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.LOCAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.AD_PRE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.AD_MID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.SHORT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.HOME.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.FILM.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.AD_BOOT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.GAME.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.HOME_PREVIEW.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.IMMERSIVE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.VOD_FEED.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.FANTUAN.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.VIP_RECOMMEND.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.INTERACTIVE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            videoTypeMap[ReportParams.VideoType.AUDIO.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        // Only the two listed render types get nonzero slots, NATIVE_WINDOW 1 and OPENGL_ES 2.
        renderTypeMap = new int[MgtvMediaPlayer.RenderType.values().length];
        try {
            renderTypeMap[MgtvMediaPlayer.RenderType.NATIVE_WINDOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            renderTypeMap[MgtvMediaPlayer.RenderType.OPENGL_ES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
