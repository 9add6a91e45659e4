// Stand-in for the player SDK's data source marker type (vendor library not available).
package com.hunantv.media.player.libnative;

public interface IMediaDataSource {
}
