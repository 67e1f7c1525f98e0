// Stand-in for the game center SDK, a host service that is not rebuilt here.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
