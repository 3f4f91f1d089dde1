// Stand-in for the NetEase live player SDK's NEMediaPlayer, the player that callers create; the work is in NELivePlayer.
package com.netease.neliveplayer;

public class NEMediaPlayer extends NELivePlayer {
}
