// Stand-in for the player SDK's P2P manager (the P2P engine is not available): a task exists while
// it still holds its engine task.
package com.hunantv.media.p2p;

public class P2pMgr {
    public static boolean isTaskExist(IP2pTask task) {
        return task != null && task.getImgoTask() != null;
    }
}
