// Stand-in for the player SDK's codec black lists (vendor library not available): empty lists.
package com.hunantv.media.player.helper;

import java.util.ArrayList;
import java.util.List;

public class MediaCodecHelp {
    public static final List<String> sCreateCodecBlackList = new ArrayList<>();
    public static final List<String> sFlushCodecBlackList = new ArrayList<>();
}
