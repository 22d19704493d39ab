package app.game;

import app.core.ui.BaseGameActivity;

/**
 * Implemented by the game: receives the collection switch's state, 1 when no entry applies.
 */
public interface CollectionSwitchCallback extends BaseGameActivity.GameSwitchCallback {
    void onResult(int state);
}
