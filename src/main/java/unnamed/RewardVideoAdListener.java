/*
 * Only onError carries data: an AdError describing the failure. The other callbacks have no
 * arguments.
 */
package unnamed;

/**
 * What a shown reward video does: shown, rewarded, failed, closed, clicked, played to the end.
 */
public interface RewardVideoAdListener {
    void onAdShow();

    void onReward();

    void onError(AdError error);

    void onAdClose();

    void onAdClicked();

    void onVideoComplete();
}
