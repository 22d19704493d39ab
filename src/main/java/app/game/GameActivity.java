package app.game;

import app.core.ui.BaseGameActivity;

/**
 * The example game screen that the splash's "leyun_game_content" meta-data names.
 */
public class GameActivity extends BaseGameActivity {
}
